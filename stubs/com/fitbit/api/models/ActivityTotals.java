// Stand-in for the Fitbit API module (not served here): the day's totals of a daily summary.
package com.fitbit.api.models;

public final class ActivityTotals {
    private final int steps;

    /** Used by the stand-in service. */
    public ActivityTotals(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }
}

// Stand-in for the Fitbit API module (not served here): the day's totals of a daily summary.
package com.fitbit.api.models;

public final class ActivityTotals {
    private int steps;

    public int getSteps() {
        return steps;
    }
}

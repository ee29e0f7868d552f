// Stand-in for the Fitbit API module (not served here): one activity of a daily summary.
package com.fitbit.api.models;

public final class LoggedActivity {
    private String name;
    private int calories;
    private long duration;
    private int steps;

    public String getName() {
        return name;
    }

    public int getCalories() {
        return calories;
    }

    /** In milliseconds. */
    public long getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }
}

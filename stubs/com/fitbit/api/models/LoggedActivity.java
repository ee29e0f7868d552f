// Stand-in for the Fitbit API module (not served here): one activity of a daily summary.
package com.fitbit.api.models;

public final class LoggedActivity {
    private final String name;
    private final int calories;
    private final long duration;
    private final int steps;

    /** Used by tests to record an activity (duration in milliseconds). */
    public LoggedActivity(String name, int calories, long duration, int steps) {
        this.name = name;
        this.calories = calories;
        this.duration = duration;
        this.steps = steps;
    }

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

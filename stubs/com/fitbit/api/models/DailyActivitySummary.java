// Stand-in for the Fitbit API module (not served here): a day's activities and totals.
package com.fitbit.api.models;

import java.util.List;

public final class DailyActivitySummary {
    private final List<LoggedActivity> activities;
    private final ActivityTotals summary;

    /** Used by the stand-in service. */
    public DailyActivitySummary(List<LoggedActivity> activities, ActivityTotals summary) {
        this.activities = activities;
        this.summary = summary;
    }

    public List<LoggedActivity> getActivities() {
        return activities;
    }

    public ActivityTotals getSummary() {
        return summary;
    }
}

// Stand-in for the Fitbit API module (not served here): a day's activities and totals.
package com.fitbit.api.models;

import java.util.List;

public final class DailyActivitySummary {
    private List<LoggedActivity> activities;
    private ActivityTotals summary;

    public List<LoggedActivity> getActivities() {
        return activities;
    }

    public ActivityTotals getSummary() {
        return summary;
    }
}

// Stand-in for the Fitbit API module (not served here): a signed-in account whose device's days
// (steps and activities) are kept in memory; empty until recordDay records a day.
package com.fitbit.api.services;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.os.Handler;
import android.os.Looper;

import com.fitbit.api.loaders.ResourceLoaderResult;
import com.fitbit.api.models.ActivityTotals;
import com.fitbit.api.models.DailyActivitySummary;
import com.fitbit.api.models.LoggedActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ActivityService {
    private static final Map<String, DailyActivitySummary> DAYS = new HashMap<>();

    private ActivityService() {
    }

    /**
     * Used by tests: what the device recorded on the given day (its steps
     * and its activities), in place of anything recorded for that day before.
     */
    public static synchronized void recordDay(Date day, int steps, LoggedActivity... activities) {
        DAYS.put(key(day), new DailyActivitySummary(Arrays.asList(activities), new ActivityTotals(steps)));
    }

    /** The day as recorded; a day with nothing recorded has no activities and no steps. */
    private static synchronized DailyActivitySummary summary(Date day) {
        DailyActivitySummary summary = DAYS.get(key(day));
        return summary != null ? summary
                : new DailyActivitySummary(new ArrayList<LoggedActivity>(), new ActivityTotals(0));
    }

    private static String key(Date day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day);
    }

    /** A loader whose every load delivers, on the main looper, the summary of the day asked. */
    public static Loader<ResourceLoaderResult<DailyActivitySummary>> getDailyActivitySummaryLoader(
            Activity activity, Date day) {
        return new DailySummaryLoader(activity, day);
    }

    private static final class DailySummaryLoader extends Loader<ResourceLoaderResult<DailyActivitySummary>> {
        private final Date day;
        private boolean loadPending;

        DailySummaryLoader(Context context, Date day) {
            super(context);
            this.day = day;
        }

        @Override
        protected void onStartLoading() {
            forceLoad();
        }

        @Override
        protected void onForceLoad() {
            if (loadPending) {
                return;
            }
            loadPending = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadPending = false;
                    if (isStarted()) {
                        deliverResult(ResourceLoaderResult.success(summary(day)));
                    }
                }
            });
        }

        @Override
        protected void onReset() {
            loadPending = false;
        }
    }
}

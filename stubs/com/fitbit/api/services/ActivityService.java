// Stand-in for the Fitbit API module (not served here): no Fitbit account is ever connected.
package com.fitbit.api.services;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.os.Handler;
import android.os.Looper;

import com.fitbit.api.loaders.ResourceLoaderResult;
import com.fitbit.api.models.DailyActivitySummary;

import java.util.Date;

public final class ActivityService {
    private ActivityService() {
    }

    /**
     * A loader whose every load delivers, on the main looper, a result that is not successful:
     * there is no web service and no account behind this stand-in.
     */
    public static Loader<ResourceLoaderResult<DailyActivitySummary>> getDailyActivitySummaryLoader(
            Activity activity, Date day) {
        return new NotConnectedLoader(activity);
    }

    private static final class NotConnectedLoader extends Loader<ResourceLoaderResult<DailyActivitySummary>> {
        private boolean loadPending;

        NotConnectedLoader(Context context) {
            super(context);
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
                        deliverResult(ResourceLoaderResult.<DailyActivitySummary>failure());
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

/*
 * Posts a fixed-title notification naming the meal from the intent's meal_type extra. Tapping it
 * opens Pager_activity.
 */
package belvarex.diet.tracker.update_version.Notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils_Reminder.NotificationUtil;

public class Notification_reciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String mealtype = intent.getStringExtra("meal_type");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notification1 = new Intent(context, Pager_activity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
        // PendingIntent; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notification1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later a notification posted to a channel that does not exist is not
        // shown, so the channel is ensured before building.
        NotificationUtil.ensureChannel(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationUtil.CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_mdd_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_mdd_logo))
                .setContentTitle("ProTracker")
                .setContentText("Its time for " + mealtype);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // Auto-cancel removes the notification once it is tapped.
        mBuilder.setAutoCancel(true);

        // A fixed id of 1 means each new meal notification replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(1, mBuilder.build());
    }
}

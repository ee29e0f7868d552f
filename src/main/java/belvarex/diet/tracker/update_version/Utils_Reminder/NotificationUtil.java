package belvarex.diet.tracker.update_version.Utils_Reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.SplashActivity;
import belvarex.diet.tracker.update_version.Notification.DismissReceiver;
import belvarex.diet.tracker.update_version.Notification.NagReceiver;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

/**
 * Posts and removes reminder notifications. Each notification uses the reminder id as its
 * notification id; tapping it opens the app, and its "Dismiss" action (also sent when it is
 * swiped away) goes to DismissReceiver with the NOTIFICATION_ID extra.
 */
public class NotificationUtil {

    /**
     * The app's one notification channel, shared with the FCM messages.
     */
    public static final String CHANNEL_ID = "FCM_CHENNEL_ID";
    private static final String CHANNEL_NAME = "Reminders";
    /**
     * Delay before NagReceiver shows a reminder again while the default-prefs flag
     * "checkBoxNagging" is set and the notification has not been dismissed.
     */
    private static final int NAG_MINUTES = 10;

    public static void createNotification(Context context, Reminder reminder) {
        // The reminder id serves as the notification id and the PendingIntent request code.
        // Posting the same reminder again therefore replaces its notification and updates its
        // intents.
        int id = reminder.getId();
        ensureChannel(context);

        Intent openIntent = new Intent(context, SplashActivity.class);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Activity and broadcast PendingIntents are kept apart by their type, so both can share
        // the id as request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, openIntent, pendingFlags());

        Intent dismissIntent = new Intent(context, DismissReceiver.class);
        dismissIntent.putExtra("NOTIFICATION_ID", id);
        // One PendingIntent serves as both the delete intent and the Dismiss action, so a swipe
        // and a tap on Dismiss arrive the same way.
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, id, dismissIntent, pendingFlags());

        String title = reminder.getTitle();
        if (title == null || title.trim().isEmpty()) {
            // A blank title falls back to the app name, so the notification never shows without a
            // title.
            title = context.getString(R.string.app_name);
        }
        // On Android 8.0 and later the channel decides sound and importance; priority and
        // DEFAULT_SOUND only apply on older versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_mdd_logo)
                .setContentTitle(title)
                .setTicker(title)
                .setContentIntent(contentIntent)
                .setDeleteIntent(dismissPendingIntent)
                .addAction(0, "Dismiss", dismissPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_SOUND);
        String content = reminder.getContent();
        // Without content the notification shows the title alone, with no expanded style.
        if (content != null && !content.trim().isEmpty()) {
            builder.setContentText(content)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }
        // An unset or malformed colour leaves the system's default colour in place.
        Integer colour = parseColour(reminder.getColour());
        if (colour != null) {
            builder.setColor(colour);
        }

        // Nagging re-posts the reminder until it is dismissed; DismissReceiver cancels this alarm.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("checkBoxNagging", false)) {
            Calendar nagTime = Calendar.getInstance();
            // Counted from the moment of posting. For example, a reminder posted at 08:30 nags at
            // 08:40.
            nagTime.add(Calendar.MINUTE, NAG_MINUTES);
            AlarmUtil.setAlarm(context, new Intent(context, NagReceiver.class), id, nagTime);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, builder.build());
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /**
     * Creates the channel on Android 8.0 and later when nothing has registered it yet.
     */
    public static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Whoever registers CHANNEL_ID first sets its name and importance; this only fills in the
        // channel when it is missing.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private static int pendingFlags() {
        // Android 12 and later require the mutability to be stated; these intents are never filled in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * The reminder's "#RRGGBB" colour, or null when it is unset or malformed.
     */
    private static Integer parseColour(String colour) {
        if (colour == null || colour.trim().isEmpty()) {
            return null;
        }
        try {
            // parseColor also accepts "#AARRGGBB" and some colour names.
            return Color.parseColor(colour.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

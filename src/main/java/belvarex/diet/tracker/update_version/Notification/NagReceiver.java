/*
 * Re-posts a reminder notification when a nag alarm fires, but only for a valid id whose reminder
 * is still stored.
 */
package belvarex.diet.tracker.update_version.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Utils_Reminder.NotificationUtil;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

public class NagReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(context);
        int nId = intent.getIntExtra("NOTIFICATION_ID", 0);

        // Id 0 is the default for a missing extra, so it is ignored.
        if (nId != 0) {
            // Checking presence first means a reminder deleted since the alarm was set posts
            // nothing.
            if (reminderDatabase.isNotificationPresent(nId)) {
                Reminder notification = reminderDatabase.getNotification(nId);
                NotificationUtil.createNotification(context, notification);
            }
        }
        // The database is closed on every path, including when nothing is posted.
        reminderDatabase.close();
    }
}

/*
 * Handles dismissal of a reminder notification. It removes the notification by id and, when
 * nagging is enabled, also cancels the NagReceiver alarm registered under that id.
 */
package belvarex.diet.tracker.update_version.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import belvarex.diet.tracker.update_version.Utils_Reminder.AlarmUtil;
import belvarex.diet.tracker.update_version.Utils_Reminder.NotificationUtil;

public class DismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        int nId = intent.getIntExtra("NOTIFICATION_ID", 0);
        NotificationUtil.cancelNotification(context, nId);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The nagging flag is read from default shared preferences, and false is assumed when it
        // is unset.
        boolean checkbox = sharedPreferences.getBoolean("checkBoxNagging", false);
        if(checkbox) {
            // The intent must target NagReceiver with the same request code for the cancel to
            // match the alarm that was set.
            Intent intentCanceler = new Intent(context, NagReceiver.class);
            AlarmUtil.cancelAlarm(context, intentCanceler, nId);
        }
    }
}

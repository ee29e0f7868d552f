/*
 * Re-registers an alarm for each reminder returned by getNotificationList(1), using the reminder's
 * stored date and time. This restores scheduling when the system broadcast that triggers this
 * receiver arrives.
 */
package belvarex.diet.tracker.update_version.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Utils_Reminder.AlarmUtil;
import belvarex.diet.tracker.update_version.Utils_Reminder.DateAndTimeUtil;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(context);
        // The list is read into memory, so the database can be closed before the loop.
        List<Reminder> notificationList = reminderDatabase.getNotificationList(1);
        reminderDatabase.close();

        // One intent is reused; each alarm is kept distinct by using the reminder id as its
        // request code.
        Intent startAlarm = new Intent(context, AlarmReceiver.class);
        for (Reminder notification : notificationList) {
            int requestCode = notification.getId();
            Calendar date = DateAndTimeUtil.parseDateAndTime(notification.getDateAndTime());
            // Seconds are zeroed so the alarm fires at the start of the stored minute.
            date.set(Calendar.SECOND, 0);
            AlarmUtil.setAlarm(context, startAlarm, requestCode, date);
        }
    }
}

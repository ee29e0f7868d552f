/*
 * Schedules and cancels one-shot wake-up alarms that deliver a broadcast, keyed by a notification
 * id used as the PendingIntent request code. setNextAlarm moves a reminder's stored date forward
 * by its repeat interval, hands the updated reminder to the database, then calls setAlarm with an
 * intent for AlarmReceiver. Scheduling again with the same id and an equivalent intent replaces
 * the earlier alarm, and cancelAlarm removes it.
 */
package belvarex.diet.tracker.update_version.Utils_Reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Notification.AlarmReceiver;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

public class AlarmUtil {

    /**
     * Cancelling only works when the PendingIntent matches the scheduled one: same request code
     * and an Intent equal by filterEquals (component, action, data, categories). Extras are
     * ignored, so the caller's intent does not need the NOTIFICATION_ID extra.
     */
    public static void cancelAlarm(Context context, Intent intent, int notificationId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
    }

    public static void setAlarm(Context context, Intent intent, int notificationId, Calendar time) {
        // The extra is added before the PendingIntent is built; FLAG_UPDATE_CURRENT then
        // overwrites the extras of any existing matching PendingIntent, so the receiver always
        // sees this id.
        intent.putExtra("NOTIFICATION_ID", notificationId);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From KitKat on, plain set() is inexact, so setExact is used there and set() only on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // fires even while the device is in Doze mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        }
    }

    public static void setNextAlarm(Context context, Reminder reminder, ReminderDatabase db) {

        // Seconds are zeroed so the alarm lands on the start of the minute.
        Calendar calendar = DateAndTimeUtil.parseDateAndTime(reminder.getDateAndTime());
        calendar.set(Calendar.SECOND, 0);

        // repeat types: 0 hourly, 1 daily, 2 weekly, 3 monthly, 4-7 hour based, 8 yearly
        switch (reminder.getRepeatType()) {
            case 0:
                calendar.add(Calendar.HOUR, reminder.getInterval());
                break;
            case 1:
                calendar.add(Calendar.DATE, reminder.getInterval());
                break;
            case 2:
                calendar.add(Calendar.WEEK_OF_YEAR, reminder.getInterval());
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                calendar.add(Calendar.HOUR, reminder.getInterval());
                break;
            case 3:
                calendar.add(Calendar.MONTH, reminder.getInterval());
                break;
            case 8:
                calendar.add(Calendar.YEAR, reminder.getInterval());
                break;
        }

        // The stored date is updated before persisting, so the next call advances from the new
        // time rather than the old one.
        reminder.setDateAndTime(DateAndTimeUtil.toStringDateAndTime(calendar));
        db.addNotification(reminder);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The reminder id is the request code, so this replaces any earlier alarm for the same
        // reminder.
        setAlarm(context, intent, reminder.getId(), calendar);
    }
}

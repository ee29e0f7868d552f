/*
 * Handles a fired reminder alarm. It loads the reminder by the intent's id and, if one is stored,
 * decides whether to post it. Water reminders may be held back once the water goal is met, and
 * meal reminders are held back when that meal already has entries. Posted reminders have their
 * shown count saved, their next alarm set and a refresh broadcast sent.
 */
package belvarex.diet.tracker.update_version.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils_Reminder.AlarmUtil;
import belvarex.diet.tracker.update_version.Utils_Reminder.NotificationUtil;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onReceive(Context context, Intent intent) {
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(context);
        Database_App app_Database=Database_App.getInstance(context);
        // Today's date is formatted as day/month/year for the water lookup below.
        SimpleDateFormat format1=new SimpleDateFormat("dd/MM/yyyy");

        // Stays 0 for any type other than "3", "4" or "5", so such reminders always take the
        // posting path.
        int meal_count_available=0;

        // A missing extra gives id 0.
        int mId = intent.getIntExtra("NOTIFICATION_ID", 0);
        Reminder notification = reminderDatabase.getNotification(mId);




        if (notification != null) {

            // types "1" and "2" are water reminders
            if (notification.getType().equals("1") ||
                    notification.getType().equals("2")) {

                // Only reminders whose forever state is the string "true" are handled; any other
                // value leaves the alarm unhandled and schedules nothing further.
                if (notification.getForeverState().equals("true")) {
                    // The shown count is incremented and saved before posting, so the stored count
                    // includes this firing.
                    notification.setNumberShown(notification.getNumberShown() + 1);
                    reminderDatabase.addNotification(notification);

                    boolean isPresent = false;

                    // When water_reward (the water goal was met) holds, the reminder is posted
                    // only if today's water for this id is still below the goal.
                    if (Utils.water_reward(context)) {

                        isPresent=app_Database.check_water_notification(format1.format(Calendar.getInstance().getTime()), notification.getId(), context);

                        if (!isPresent) {
                            NotificationUtil.createNotification(context, notification);
                        }
                    } else {
                        NotificationUtil.createNotification(context, notification);
                    }

                    // Inside this branch the forever state is "true", so parseBoolean makes the
                    // condition hold and the next alarm is always scheduled.
                    if (notification.getNumberToShow() > notification.getNumberShown() || Boolean.parseBoolean(notification.getForeverState())) {
                        AlarmUtil.setNextAlarm(context, notification, reminderDatabase);
                    }

                    // BROADCAST_REFRESH lets in-process listeners reload the reminder list after
                    // the count change.
                    Intent toCurrentReminder = new Intent("BROADCAST_REFRESH");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(toCurrentReminder);
                    reminderDatabase.close();
                }
            } else {
                if (notification.getForeverState().equals("true")) {

                    String type_meal=notification.getType();

                    // meal reminders: "3" breakfast, "4" lunch, "5" dinner
                    if (notification.getType().equals("3") || notification.getType().equals("5") || notification.getType().equals("4")) {

                        // Picks the count for the meal type; for example, type "4" reads
                        // lunch_count, and a result of 2 skips the notification.
                        if (type_meal.equals("3")) {
                            meal_count_available = app_Database.breakfast_count();
                        }
                        if (type_meal.equals("4")) {
                            meal_count_available = app_Database.lunch_count();
                        }
                        if (type_meal.equals("5")) {
                            meal_count_available = app_Database.dinner_count();
                        }
                    }


                    // A reminder is posted only while nothing is logged for that meal.
                    if (meal_count_available == 0) {


                        notification.setNumberShown(notification.getNumberShown() + 1);
                        reminderDatabase.addNotification(notification);
                        NotificationUtil.createNotification(context, notification);
                        if (notification.getNumberToShow() > notification.getNumberShown() || Boolean.parseBoolean(notification.getForeverState())) {
                            AlarmUtil.setNextAlarm(context, notification, reminderDatabase);
                        }

                        Intent toCurrentReminder = new Intent("BROADCAST_REFRESH");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(toCurrentReminder);
                        reminderDatabase.close();
                    } else {
                        // With the meal already logged, the reminder is only rescheduled; the
                        // shown count is not changed and no refresh is broadcast.
                        AlarmUtil.setNextAlarm(context, notification, reminderDatabase);
                    }
                }
            }

        }

    }
}

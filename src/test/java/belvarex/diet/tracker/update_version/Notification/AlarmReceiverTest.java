/*
 * Sends broadcasts to AlarmReceiver and the boot action under Robolectric, then checks what the
 * notification and alarm manager shadows record. save stores reminders in ReminderDatabase as
 * daily repeats, and fire triggers them by id. The tests check four cases. A due reminder is
 * posted and rescheduled a day later. Meal and water reminders are skipped when today's diary
 * already covers them, yet still move on. Boot schedules each stored reminder again. Diary state
 * comes from Database_App opened from its bundled file, and both database singletons are reset
 * before each test.
 */
package belvarex.diet.tracker.update_version.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Utils_Reminder.DateAndTimeUtil;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * The fields are initialised per test instance, after Robolectric has set up that test's
     * application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    @Before
    public void freshSingletons() throws Exception {
        // the database singletons outlive a test's application
        for (Class<?> helper : new Class<?>[]{ReminderDatabase.class, Database_App.class}) {
            // Clearing the private static instance field makes getInstance build a helper bound to
            // this test's application.
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private Reminder save(int id, String title, String type, Calendar time) {
        // Repeat type 1 with interval 1 and forever set to true is the setup these tests expect to
        // come back one day later; among the type strings, 3 is checked against breakfast, 4
        // against lunch and 1 against the water goal.
        Reminder reminder = new Reminder().setId(id).setTitle(title).setType(type)
                .setDateAndTime(DateAndTimeUtil.toStringDateAndTime(time))
                .setRepeatType(1).setForeverState("true").setInterval(1);
        ReminderDatabase.getInstance(context).addNotification(reminder);
        return reminder;
    }

    private void fire(int id) {
        // An explicit intent to AlarmReceiver carries the id; idling the main looper lets
        // onReceive and any work it posts finish before the checks.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class).putExtra("NOTIFICATION_ID", id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsTheReminderMovesItOnADayAndItsActionDismissesIt() throws Exception {
        Calendar now = Calendar.getInstance();
        save(7, "Stretch", "0", now);

        fire(7);

        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Stretch", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // now is advanced only after firing, so tomorrow is the saved time plus one day, formatted
        // the same way as the stored value.
        now.add(Calendar.DATE, 1);
        String tomorrow = DateAndTimeUtil.toStringDateAndTime(now);
        assertEquals(tomorrow, ReminderDatabase.getInstance(context).getNotification(7).getDateAndTime());
        // Compared as formatted strings at the formatter's precision rather than as raw
        // milliseconds.
        assertEquals(tomorrow, DateAndTimeUtil.toStringDateAndTime(timeOf(alarms.getNextScheduledAlarm())));

        // The first action's pending intent is sent directly, and handling it cancels the posted
        // notification.
        posted.get(0).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    /**
     * Default-locale dd/MM/yyyy, the same form as the date strings given to the diary entries and
     * the water check.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    private Database_App bundledDatabase() {
        Database_App database_app = Database_App.getInstance(context);
        // Closed before openDatabase, as in TabsTestUser.signUp, so the bundled database backs the
        // meal and water checks.
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        return database_app;
    }

    @Test
    public void mealReminderPostsNothingWhenThatMealIsLoggedToday() {
        ((App) context).setDate_is(today);
        // The app's day was set to today just above, so the breakfast insert and the receiver's
        // lookup refer to the same day.
        Database_App database_app = bundledDatabase();
        DatamodelApiVersion1 food = new DatamodelApiVersion1();
        food.setItem_name("Oatmeal");
        food.setNf_calories("150");
        food.setDate(today);
        database_app.insertBreckfast(food, null, 1);
        save(3, "Breakfast time", "3", Calendar.getInstance());
        save(4, "Lunch time", "4", Calendar.getInstance());

        fire(3);
        // Breakfast has an item today, so its reminder is dropped.
        assertTrue(notifications.getAllNotifications().isEmpty());

        // lunch is not logged, so its reminder is posted
        fire(4);
        assertEquals("Lunch time", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void mealReminderSkippedForALoggedMealStillMovesOnADay() {
        ((App) context).setDate_is(today);
        DatamodelApiVersion1 food = new DatamodelApiVersion1();
        food.setItem_name("Oatmeal");
        food.setNf_calories("150");
        food.setDate(today);
        bundledDatabase().insertBreckfast(food, null, 1);
        Calendar now = Calendar.getInstance();
        save(3, "Breakfast time", "3", now);

        fire(3);

        assertTrue(notifications.getAllNotifications().isEmpty());
        now.add(Calendar.DATE, 1);
        String tomorrow = DateAndTimeUtil.toStringDateAndTime(now);
        // Skipping still moves the stored time and the next alarm on by one day, so tomorrow's
        // reminder is kept.
        assertEquals(tomorrow, ReminderDatabase.getInstance(context).getNotification(3).getDateAndTime());
        assertEquals(tomorrow, DateAndTimeUtil.toStringDateAndTime(timeOf(alarms.getNextScheduledAlarm())));
    }

    @Test
    public void waterReminderIsSkippedOnceTheDayGoalIsMet() {
        // A goal of 8 with 8 logged meets it exactly.
        context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit().putString("water_needed", "8").apply();
        Database_App database_app = bundledDatabase();
        DatamodeL_Checks checks = new DatamodeL_Checks();
        checks.setWater("8");
        checks.setDate(today);
        database_app.insertChecks(checks, null);
        // as the diary does when it shows the day: this writes the goal flag
        assertTrue(database_app.check_water_reward(context));
        save(2, "Drink water", "1", Calendar.getInstance());

        fire(2);

        // The goal flag written by check_water_reward stops the water reminder.
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void bootReArmsEverySavedReminderAtItsTime() {
        Calendar time = Calendar.getInstance();
        // Two hours ahead keeps the time in the future, so boot schedules it at that time rather
        // than moving it.
        time.add(Calendar.HOUR_OF_DAY, 2);
        save(5, "Weigh in", "6", time);

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(DateAndTimeUtil.toStringDateAndTime(time), DateAndTimeUtil.toStringDateAndTime(timeOf(alarm)));
        // The alarm's pending intent carries the reminder id that the receiver reads when it
        // fires.
        assertEquals(5, shadowOf(alarm.operation).getSavedIntent().getIntExtra("NOTIFICATION_ID", 0));
    }

    private static Calendar timeOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Turns the trigger milliseconds into a Calendar for DateAndTimeUtil's formatter.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.getTriggerAtMs());
        return calendar;
    }
}

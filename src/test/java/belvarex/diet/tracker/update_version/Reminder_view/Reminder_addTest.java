/*
 * Drives the reminder screens from the dashboard's Settings tab and checks both the stored
 * reminder and the alarm set for it. The reminder database singleton is reset before each test, so
 * rows from an earlier test cannot show up in the list. One test goes from the dashboard to
 * Reminder_show to Reminder_add, then back to the list, taking each screen from the
 * started-activity queue. The other test opens the editor alone and picks the time before the
 * repeat, to check that the order of choices does not matter. Both read the scheduled alarm from
 * the shadow AlarmManager.
 */
package belvarex.diet.tracker.update_version.Reminder_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Notification.AlarmReceiver;
import belvarex.diet.tracker.update_version.Fragment.TabsTestUser;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

@RunWith(RobolectricTestRunner.class)
public class Reminder_addTest {

    /**
     * Robolectric gives each test a fresh application, but a static field stays alive in the same
     * JVM. Without this reset, the database from an earlier test and its context would be reused.
     */
    @Before
    public void freshReminderDatabase() throws Exception {
        // the singleton outlives a test's application
        Field instance = ReminderDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first argument is null because the field is static, and setting it to null makes the
        // next access build a new instance.
        instance.set(null, null);
    }

    @Test
    public void reminderAddedFromTheSettingsTabIsListedAndItsAlarmIsSetForTheChosenTime() {
        // a signed-up guest on the dashboard: Settings, then its Reminders row, then the add button
        TabsTestUser.signUp();
        maindashboard dashboard = Robolectric.buildActivity(maindashboard.class).setup().get();
        dashboard.findViewById(R.id.tab_settings).performClick();
        // Idling commits the Settings tab's fragment, so its reminder row exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.reminder_layout).performClick();
        Reminder_show reminders = Robolectric.buildActivity(Reminder_show.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        reminders.findViewById(R.id.btn_add_reminder).performClick();
        Reminder_add add = Robolectric.buildActivity(Reminder_add.class, shadowOf(reminders).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edtName)).setText("Drink green tea");

        add.findViewById(R.id.txtDay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView repeats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the repeat dialog's list is the daily repeat.
        shadowOf(repeats).performItemClick(1); // "Daily"

        add.findViewById(R.id.txtTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Done saves the reminder, sets its alarm and starts Reminder_show.
        add.findViewById(R.id.txtDone).performClick();

        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(Reminder_show.class.getName(), next.getComponent().getClassName());
        Reminder_show show = Robolectric.buildActivity(Reminder_show.class, next).setup().get();
        RecyclerView list = show.findViewById(R.id.reminder_list);
        // Without a measure and layout pass, the RecyclerView creates no child views and
        // `getChildAt(0)` would return null. The 480 by 800 size is just enough to hold one row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Drink green tea", ((TextView) list.getChildAt(0).findViewById(R.id.txt_reminder_title)).getText().toString());

        // 07:30 today, or tomorrow when that has passed
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 7);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        // For example, a run at 09:00 finds 07:30 today already past, so the expected trigger
        // becomes 07:30 tomorrow.
        if (expected.before(Calendar.getInstance())) {
            expected.add(Calendar.DATE, 1);
        }
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Both times are divided down to whole minutes, so the seconds and milliseconds of the
        // moment the test ran cannot make the check fail.
        assertEquals(expected.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
        // The alarm's PendingIntent must target AlarmReceiver, the receiver that fires the
        // reminder.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void timeChosenBeforeTheDailyRepeatIsKept() {
        // Built without an Intent: the editor opens the same way as when the list's add button
        // starts it.
        Reminder_add add = Robolectric.buildActivity(Reminder_add.class).setup().get();
        ((EditText) add.findViewById(R.id.edtName)).setText("Weigh in");

        add.findViewById(R.id.txtTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The repeat is chosen after the time, the reverse of the first test. Choosing the daily
        // repeat must not reset the 07:30 already picked.
        add.findViewById(R.id.txtDay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // "Daily"

        add.findViewById(R.id.txtDone).performClick();

        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class))
                .getNextScheduledAlarm().getTriggerAtMs());
        // Only hour and minute are checked; the day may be today or tomorrow.
        assertEquals(7, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, alarm.get(Calendar.MINUTE));
    }
}

/*
 * Checks that a meal reminder notification leads into the app and through the older profile setup.
 * The test posts the notification straight from the receiver, then starts Pager_activity from the
 * Intent inside its PendingIntent. From there it follows each screen the app starts in turn,
 * taking them from Robolectric's started-activity queue with `next`. Most pickers keep their
 * defaults through `pick`; only birthday and height are set by hand. The test ends on the diary's
 * daily points, so the order of `next` calls must match the order in which the screens start one
 * another.
 */
package belvarex.diet.tracker.update_version.Notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import belvarex.diet.tracker.Oldversion_.activity.Macronutrient_Goals;
import belvarex.diet.tracker.Oldversion_.activity.Macronutrient_GoalsTest;
import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.Oldversion_.activity.Setting_mygoal;
import belvarex.diet.tracker.Oldversion_.activity.Setting_myprofile;
import belvarex.diet.tracker.Oldversion_.spinnerwheel.AbstractWheel;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Fragment.TabsTestUser;

@RunWith(RobolectricTestRunner.class)
public class Notification_reciverTest {

    @Test
    public void mealNotificationAfterOnboardingOpensTheOldProfileAndThenTheOldDiaryOnItsPoints() throws InterruptedException {
        // onboarding: a man of 80 kg aiming at 70 kg, sedentary, macro split 45/30/25
        Context app = TabsTestUser.signUp();

        // The receiver is called directly with an Intent that carries only the "meal_type" extra,
        // and the content text asserted below echoes that value.
        new Notification_reciver().onReceive(app, new Intent().putExtra("meal_type", "Lunch"));

        // The notification is looked up by id 1; if it were posted under any other id,
        // `getNotification` would return null and the next line would throw.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("Its time for Lunch", shadowOf(notification).getContentText().toString());
        // `getSavedIntent` returns the Intent wrapped in the PendingIntent without starting
        // anything, so the pager is built by hand with it on the next line.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Pager_activity.class.getName(), opened.getComponent().getClassName());
        // `setup` runs create, start and resume, and that is when Pager_activity queues the
        // profile screen that `next` picks up.
        Robolectric.buildActivity(Pager_activity.class, opened).setup();

        // the older profile does not exist yet: its profile screen comes first
        Setting_myprofile profile = next(Setting_myprofile.class).get();
        // Each of these pickers is confirmed without moving its wheel, so every field keeps the
        // picker's first, default choice.
        pick(profile, R.id.program_textview);
        pick(profile, R.id.sex_textview);
        pick(profile, R.id.Weight_textview);
        pick(profile, R.id.water_par_textview);
        pick(profile, R.id.start_of_week_textview);
        profile.findViewById(R.id.Birthday_textview).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 of the year 30 years back has already passed in the current year, so the
        // profile age is 30 whatever day the test runs.
        birth.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.JANUARY, 1);
        birth.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work from the date dialog's button before the height picker is
        // opened.
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.height_textview).performClick();
        PopupWindow height = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the feet wheel is turned, to the row labelled "6".
        Macronutrient_GoalsTest.tapRow((AbstractWheel) height.getContentView().findViewById(R.id.country_ft), "6");
        height.getContentView().findViewById(R.id.ok_button).performClick();
        // The toolbar button saves the profile, and the app then starts Pager_activity again.
        profile.findViewById(R.id.toolbar_track).performClick();

        // then the macro split, which starts at the onboarding's
        ActivityController<Pager_activity> pager = next(Pager_activity.class);
        Macronutrient_Goals goals = next(Macronutrient_Goals.class).get();
        assertEquals("45 %", ((TextView) goals.findViewById(R.id.carb_select_textview)).getText().toString());
        goals.findViewById(R.id.toolbar_track).performClick();
        // Plus, male, 30 years, 6 ft (1.83 m), 80 kg, sedentary: 2254 Cal a day
        Setting_mygoal mygoal = next(Setting_mygoal.class).get();
        assertEquals("2254 Cal", ((TextView) mygoal.findViewById(R.id.mygoal_calories_text)).getText().toString());
        // Finishing the goal screen hands control back to the pager for the resume below.
        mygoal.finish();

        // Pausing and resuming makes the pager run its resume path again, now with the finished
        // profile and goals in place.
        pager.pause().resume();
        // Each round moves the looper clock 300 ms and then sleeps 50 ms of real time. Over five
        // rounds that is 1.5 s of looper time, which lets work finishing off the main thread post
        // its results before the diary is read.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        Activity diary = pager.get();
        assertEquals("Today", ((TextView) diary.findViewById(R.id.date_text)).getText().toString());
        // 864 - 9.72 x 30 + 1.12 x (14.2 x 80 + 503 x 1.83) = 2875; less 10 %, plus 200: 2787;
        // (2787 - 1000) / 35 = 51, less 11 to lose weight: 40 points a day
        assertEquals("40", ((TextView) diary.findViewById(R.id.remaining_today)).getText().toString());
    }

    /** Opens a picker on the older profile screen and takes its first choice. */
    private static void pick(Activity profile, int id) {
        // The latest popup is the picker this click just opened. Pressing its OK button without
        // turning a wheel takes the default choice.
        profile.findViewById(id).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_button).performClick();
    }

    /** The screen the app opened last, started as it asked. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // `getNextStartedActivity` removes the Intent from the queue, so each call moves on to the
        // following screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built with the very Intent the app sent, so any extras it passed reach the
        // new screen.
        return Robolectric.buildActivity(type, intent).setup();
    }
}

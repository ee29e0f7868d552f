/*
 * Exercises the diary tab of the dashboard for a freshly onboarded user. Food is written straight
 * into the database through the breakfast helper, and the dashboard is then built with openDiary,
 * which idles the main looper so the diary has loaded. The layout helper makes RecyclerView rows
 * exist before they are read. The tests cover meal and day totals, long press and delete, the
 * check counters, the weekly point remainder, a spoken exercise answered by NutritionServer, the
 * rating prompt and app sharing. Static fields that tests set are reset after each test.
 */
package belvarex.diet.tracker.update_version.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.checks_activity;
import belvarex.diet.tracker.update_version.AppSelectorReceiver;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils_Reminder.Constant;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;
import servers.NutritionServer;

/** The diary tab of the dashboard (dairy_fragment). */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * Each test gets a fresh App from signUp; database_app reads and writes the same database that
     * the diary shows.
     */
    private App app;
    private Database_App database_app;

    @Before
    public void newUserAfterOnboarding() {
        // male, 80 kg, 1.80 m, 30, sedentary, losing weight: 1736 Cal a day (Utils.BMR)
        app = (App) TabsTestUser.signUp();
        // The start weekday and dairy_show are committed before any dashboard is built, so the
        // diary opens with them.
        app.getSharedPreferences("ProTracker", 0).edit().putString("Weekday", "Monday")
                .putBoolean("dairy_show", true).commit();
        database_app = new Database_App(app);
    }

    @After
    public void clearProcessState() {
        // Both fields are static, so values set by the sharing and spoken-exercise tests would
        // otherwise carry into later tests.
        Constant.APP_NAME = "";
        Config.BASE_URL = "";
    }

    @Test
    public void foodLoggedTodayShowsInItsMealAndTheDayTotalsUntilDeleted() {
        // Today's date in the diary's dd/MM/yyyy format, so the row belongs to the day the
        // dashboard opens on.
        breakfast("Oatmeal", new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "150");

        View diary = openDiary().get().findViewById(R.id.dashboard_container);
        RecyclerView breakfast = diary.findViewById(R.id.breakfast_recycleview);
        layout(breakfast);
        assertEquals("Oatmeal", text(breakfast.getChildAt(0), R.id.name_textview));
        // The day's budget less the 150 Cal eaten: 1736 − 150 = 1586 remaining.
        assertEquals("150 cal", text(diary, R.id.total_breakfast_points));
        assertEquals("150", text(diary, R.id.tv_daily_min));
        assertEquals("1586", text(diary, R.id.remaining_today_textview));

        // A long press and then the dialog's positive button delete the row; the idle lets the
        // diary reload.
        breakfast.getChildAt(0).findViewById(R.id.contain_view).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // What remains is the blank item the list ends with, so the food is gone and the totals go
        // back to the full budget.
        assertEquals(1, database_app.getbreakfast(app.getDate_is()).size());
        assertEquals("0 cal", text(diary, R.id.total_breakfast_points));
        assertEquals("1736", text(diary, R.id.remaining_today_textview));
    }

    @Test
    public void longPressOnALoggedFoodOpensOnlyTheDeleteDialog() {
        breakfast("Oatmeal", new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "150");
        ActivityController<maindashboard> dashboard = openDiary();
        RecyclerView breakfast = dashboard.get().findViewById(R.id.breakfast_recycleview);
        layout(breakfast);
        View row = breakfast.getChildAt(0).findViewById(R.id.contain_view);

        // the finger stays down past the long-press timeout, then lifts
        long down = SystemClock.uptimeMillis();
        // Only the down event is sent first; the clock then moves past the long-press timeout, so
        // the pending long-press callback fires before the up event arrives.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The up event after the long press must not also act as a tap that opens another screen.
        assertNull(shadowOf(dashboard.get()).getNextStartedActivity());
    }

    @Test
    public void checksSavedInChecksActivityShowInTheDiaryCounts() {
        ActivityController<maindashboard> dashboard = openDiary();
        dashboard.get().findViewById(R.id.check_layout).performClick();
        // The intent the check row started is used to build checks_activity, so that screen gets
        // whatever extras the diary passed.
        checks_activity checks = Robolectric.buildActivity(checks_activity.class,
                shadowOf(dashboard.get()).getNextStartedActivity()).setup().get();
        checks.findViewById(R.id.fruite_add_button).performClick();
        checks.findViewById(R.id.fruite_add_button).performClick();
        // Four water taps give 1.00 liter, so each tap adds 0.25 l; the two fruit taps give 2 of
        // 8.
        for (int i = 0; i < 4; i++) {
            checks.findViewById(R.id.water_add_button).performClick();
        }
        checks.findViewById(R.id.done_button).performClick();

        // Pausing and resuming makes the dashboard reload, and that is when the counts saved by
        // checks_activity appear.
        dashboard.pause().resume();
        View diary = dashboard.get().findViewById(R.id.dashboard_container);
        assertEquals("2/8", text(diary, R.id.fruite_show));
        assertTrue(text(diary, R.id.water_taken_textview).startsWith("Water Intake: 1.00 Liters"));
    }

    @Test
    public void weeklyRemainderCountsOverrunsFromTheStartWeekdayOn() {
        SharedPreferences.Editor profile = app.getSharedPreferences("ProTracker", 0).edit();
        // CLASSIC: 35 a week; 31 a day for this profile (Utils.getclassic_point)
        profile.putString("body_program", "CLASSIC").commit();
        // 2000 Cal is 40 classic points, 9 over the day's 31: on the Sunday before the week
        // (Monday 14/12/2026), on its Monday and on its Sunday
        breakfast("Pizza", "13/12/2026", "2000");
        breakfast("Pizza", "14/12/2026", "2000");
        breakfast("Pizza", "20/12/2026", "2000");
        // The diary opens on Wednesday 16/12/2026, inside the week that starts Monday 14/12; its
        // two overruns of 9 give 35 − 18 = 17.
        app.setDate_is("16/12/2026");

        View diary = openDiary().get().findViewById(R.id.dashboard_container);
        assertEquals("17", text(diary, R.id.weekly_remain_textview));
        // the day before is in the same week; the Sunday before is not
        diary.findViewById(R.id.left_arrow_button).performClick();
        assertEquals("17", text(diary, R.id.weekly_remain_textview));
        // Two more steps back reach Sunday 13/12, which belongs to the week before, where only its
        // own overrun counts: 35 − 9 = 26.
        diary.findViewById(R.id.left_arrow_button).performClick();
        diary.findViewById(R.id.left_arrow_button).performClick();
        assertEquals("13/12/2026", app.getDate_is());
        assertEquals("26", text(diary, R.id.weekly_remain_textview));
    }

    @Test
    public void spokenExerciseFromTheActivityCardIsTrackedAndCounted() throws Exception {
        NutritionServer server = NutritionServer.start();
        // Points the app's API calls at the local NutritionServer for this test; the After method
        // clears the URL again.
        Config.BASE_URL = server.url();
        try {
            ActivityController<maindashboard> dashboard = openDiary();
            RecyclerView activities = dashboard.get().findViewById(R.id.activity_recycleview);
            layout(activities);
            // The speak icon sits in the last row of the activity card.
            activities.getChildAt(activities.getChildCount() - 1).findViewById(R.id.speak_iv).performClick();

            ShadowActivity.IntentForResult speech = shadowOf(dashboard.get()).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
            Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(Collections.singletonList("30 minutes running")));
            // Delivers the recognised phrase as the result of the speech request.
            shadowOf(dashboard.get()).receiveResult(speech.intent, android.app.Activity.RESULT_OK, said);

            // The first entry exists with no name until the reply fills it in, so the loop below
            // polls for up to 5 seconds.
            List<Datamodel_exercies> day = database_app.getAllContacts_Activity(app.getDate_is());
            // the reply comes on OkHttp's thread and is handed to the main looper
            for (long end = System.currentTimeMillis() + 5000; day.get(0).getName() == null
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                day = database_app.getAllContacts_Activity(app.getDate_is());
            }
            // running is MET 9.8, high intensity: 30 min x 176.32 lb x 0.00117 = 6.2 -> 6 points;
            // 1864/24 x 9.8 x 0.5 h = 381 Cal
            assertEquals("running", day.get(0).getName());
            // The entry is stored with type A, and it is counted once in the track_activity list.
            assertEquals("A", day.get(0).getE_type());
            // The 176.32 lb is the profile's 80 kg × 2.204.
            assertEquals("6", day.get(0).getActivity_points());
            assertEquals("381", day.get(0).getActivity_calories());
            assertEquals(1, database_app.getAllContacts_track_activity().size());
            // one of the two free spoken entries is used
            assertEquals(1, new CustomSharedPreference(app).getintkeyvalue("mic_check"));
        } finally {
            // The server is stopped even when an assertion fails, which frees its port for later
            // tests.
            server.stop();
        }
    }

    @Test
    public void ratingPromptAfterThreeLaunchesSendsLowStarsToTheFeedbackMail() {
        // three diary launches counted
        new CustomSharedPreference(app).setintkeyvalue("counter", 3);
        // With the counter at 3, opening the dashboard shows the prompt at once; Yeah leads on to
        // the star dialog.
        ActivityController<maindashboard> dashboard = openDiary();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYeah).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(3);
        // Three stars is a low rating here, so submitting opens the advice dialog.
        rating.findViewById(R.id.ratingSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdviceUs).performClick();

        // The chooser is started from the application context, and the mail intent is wrapped
        // inside it under EXTRA_INTENT.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The prompt's outcome is stored as RAte = 1.
        assertEquals(1, new CustomSharedPreference(app).getIntkeyvalue("RAte"));
    }

    @Test
    public void sharingTheAppRecordsThePickedAppAndHidesTheExportButton() throws Exception {
        ActivityController<maindashboard> dashboard = openDiary();
        dashboard.get().findViewById(R.id.iv_export_data).performClick();
        // Export starts a share chooser rather than a direct share.
        Intent chooser = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // the chooser reports the app picked through the IntentSender it was given (API 35
        // passes it under this key)
        IntentSender picked = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        // Sending through the IntentSender delivers the chosen component to the app's receiver;
        // the idle lets that broadcast run.
        picked.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.example.chat", "com.example.chat.Share")), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.chat", Constant.APP_NAME);
        // on Android 12+ the broadcast must be made mutable, for the chooser to add the app to it
        PendingIntent sender = PendingIntent.getBroadcast(app, 0, new Intent(app, AppSelectorReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // With FLAG_NO_CREATE, getBroadcast returns only a PendingIntent the diary already made,
        // so this also checks that one exists; its flags must include FLAG_MUTABLE.
        assertTrue((shadowOf(sender).getFlags() & PendingIntent.FLAG_MUTABLE) != 0);

        // After the resume, the diary sees the recorded app and hides the export button.
        dashboard.pause().resume();
        assertEquals(View.GONE, dashboard.get().findViewById(R.id.iv_export_data).getVisibility());
    }

    /**
     * Stores one breakfast row for the given day; classic_points is left empty, and the calories
     * carry the value the tests check.
     */
    private void breakfast(String name, String day, String calories) {
        DatamodelApiVersion1 food = new DatamodelApiVersion1();
        food.setItem_name(name);
        food.setNf_calories(calories);
        food.setClassic_points("");
        food.setFruite("1");
        food.setNf_serving_size_qty("1");
        food.setNf_serving_size_unit("cup");
        food.setDate(day);
        database_app.insertBreckfast(food, null, 1);
    }

    private static ActivityController<maindashboard> openDiary() {
        // setup builds the dashboard, and the idle runs posted work so the diary has loaded before
        // the test reads it.
        ActivityController<maindashboard> dashboard = Robolectric.buildActivity(maindashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static void layout(RecyclerView list) {
        // Measuring with unspecified sizes and laying out at 1000 × 5000 leaves room for every row
        // the tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }

    /**
     * Throws if the id is missing under parent or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

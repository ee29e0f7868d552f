/*
 * Follows the app's start-up chain. The splash screen goes to onboarding on a fresh install, or to
 * the dashboard when a username is stored. The body-profile screen stores BMR and calories, and
 * choosing the calorie program opens the dashboard. The main looper is paused, so `nextStarted`
 * has to advance it itself, while also sleeping real time for the splash screen's own thread.
 * Values are read back from the "ProTracker" SharedPreferences file and through ProgramCustomSP.
 */
package belvarex.diet.tracker.update_version.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.SplashActivity;
import belvarex.diet.tracker.update_version.Utils.ProgramCustomSP;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartChainTest {

    private static SharedPreferences proTracker() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ProTracker", 0);
    }

    /** Runs the main looper and waits (real time, for the splash thread) until a screen is started. */
    private static Intent nextStarted(long millis) throws InterruptedException {
        // Each round advances the looper by 500 ms, checks the start queue, and then sleeps 100 ms
        // of real time. When the deadline passes it returns null, so callers fail on a null
        // dereference or on `assertNotNull`.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void freshInstallGoesFromSplashToOnboarding() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(OnBoardActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void storedUsernameGoesFromSplashToDashboard() throws Exception {
        // `commit` writes synchronously, so the username is stored before the splash screen reads
        // it.
        proTracker().edit().putString("username", "Guest_u").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(maindashboard.class.getName(), nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void finishedBodyProfileStoresBmrAndCalories() throws Exception {
        Activity screen = Robolectric.buildActivity(your_body_value.class).setup().get();
        screen.findViewById(R.id.female_button).performClick();
        screen.findViewById(R.id.nursing_layout).performClick();
        screen.findViewById(R.id.sup_nursing_button).performClick();
        screen.findViewById(R.id.moderately_active_button).performClick();

        screen.findViewById(R.id.datebirth_layout).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1, 1990 makes the age the current year minus 1990, the same value computed
        // below.
        birth.updateDate(1990, Calendar.JANUARY, 1);
        birth.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // start weight 80.0 kg, goal weight 65.0 kg (the pickers' defaults), both in kg
        screen.findViewById(R.id.start_weight_layout).performClick();
        PopupWindow weight = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) weight.getContentView().findViewById(R.id.segmentedButtonGroup)).getChildAt(0).performClick();
        weight.getContentView().findViewById(R.id.save_button).performClick();
        screen.findViewById(R.id.goal_weight_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.save_button).performClick();

        screen.findViewById(R.id.next_button).performClick();

        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        // ruler height 170 cm; female formula, moderately active x1.55, weight loss -500, supplemental nursing +250
        float bmr = (float) ((float) ((float) (9.56 * 80f) + 1.85 * 170.0) - 4.68 * age + 655);
        assertEquals(String.valueOf((int) Math.ceil(bmr)), proTracker().getString("BMR", ""));
        assertEquals(String.valueOf((int) Math.ceil((float) (1.55 * bmr) - 500 + 250)), proTracker().getString("Calories", ""));
        // Checks the value this screen writes under "body_value_first"; the free-program test
        // below expects a different value.
        assertEquals(11, new ProgramCustomSP(screen).getintkeyvalue("body_value_first"));
        assertEquals(GetStartedActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingFreeProgramStoresItAndOpensDashboard() throws Exception {
        Activity screen = Robolectric.buildActivity(Firstview.class).setup().get();
        screen.findViewById(R.id.calories_button).performClick();
        // Up to 6 s of real time is allowed before the dashboard must have been started.
        Intent next = nextStarted(6000);
        assertNotNull(next);
        assertEquals(maindashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("CALORIE", proTracker().getString("body_program", ""));
        assertEquals(33, new ProgramCustomSP(screen).getintkeyvalue("body_value_first"));
    }
}

/*
 * Walks the app from its launcher intent to every dashboard tab using only simulated taps, with
 * the nutrition, recipe and forum URLs pointed at local servers first. After each tap that should
 * change screens, next() runs the paused main looper until Robolectric records a started activity,
 * and open() builds that activity anew. touch() checks that a control is visible, has a size, has
 * its centre on the screen and is the view hit-testing reaches, using reached(). Only then does it
 * send a down and an up event. Every step relies on the one before it having opened the screen or
 * popup it works on.
 */
package belvarex.diet.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import me.toptas.fancyshowcase.FancyShowCaseView;
import servers.ForumServer;
import servers.NutritionServer;
import servers.RecipeServer;

/**
 * A new user's way from the launcher to each dashboard tab on a 360 x 740 dp phone, by touch only:
 * each control is scrolled into view, must have a size, lie on the screen and be the view that a
 * touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    @Test
    public void newUserReachesEachTabByTouch() throws Exception {
        // The three static URL fields are set before the first activity is built, so anything
        // reading them during the walk sees the local servers.
        belvarex.diet.tracker.update_version.Utils.Config.BASE_URL = NutritionServer.start().url();
        belvarex.diet.tracker.update_version.Utils.Config.RECIPE_BASE_URL = RecipeServer.start().url();
        belvarex.diet.tracker.update_version.Utils.Config.FORUM_URL = ForumServer.start().url();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher screen is built directly from the launch intent, and the screen it starts
        // afterwards is the onboarding screen.
        Activity onboard = open(next(start(launch)));

        touch(onboard.findViewById(R.id.onboard_get_started_button));
        Activity body = open(next(onboard));
        touch(body.findViewById(R.id.loose_weight_button));
        touch(body.findViewById(R.id.activity_layout));
        touch(body.findViewById(R.id.light_active_button));
        touch(body.findViewById(R.id.gender_layout));
        touch(body.findViewById(R.id.male_button));
        touch(body.findViewById(R.id.start_weight_layout));
        // The previous tap opens a popup window, and the latest popup recorded for the application
        // is the one it opened, so its save button goes through the same touch checks.
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.save_button));
        touch(body.findViewById(R.id.goal_weight_layout));
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.save_button));
        touch(body.findViewById(R.id.datebirth_layout));
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 selects the fifth month.
        birth.updateDate(1988, 4, 3);
        touch(birth.getButton(DatePickerDialog.BUTTON_POSITIVE));
        touch(body.findViewById(R.id.next_button));

        Activity getStarted = open(next(body));
        touch(getStarted.findViewById(R.id.get_started_guest_button));
        Activity program = open(next(getStarted));
        touch(program.findViewById(R.id.calories_button));
        Activity dashboard = open(next(program));
        // Checks that the calories choice led to the dashboard class rather than some other
        // screen.
        assertEquals(maindashboard.class, dashboard.getClass());

        // An absent fragment in the container ends with a NullPointerException rather than an
        // assertion message.
        for (int tab : new int[]{R.id.tab_statistics, R.id.tab_recipes, R.id.tab_forum, R.id.tab_settings, R.id.tab_diary}) {
            // a tab's one-time introductions lie over the screen until they are touched away
            for (View intro; (intro = introduction(dashboard.getWindow().getDecorView())) != null; ) {
                touch(intro);
            }
            touch(dashboard.findViewById(tab));
            assertNotNull(((androidx.fragment.app.FragmentActivity) dashboard).getSupportFragmentManager()
                    .findFragmentById(R.id.dashboard_container).getView());
        }
    }

    /**
     * The component's class name is resolved by reflection, and setup() takes the activity through
     * create, start, resume and visible. An intent without a component would throw here.
     */
    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static Activity open(Intent intent) throws Exception {
        // Asserting first turns a screen that never opened into a readable failure instead of a
        // NullPointerException inside start().
        assertNotNull("no screen was opened", intent);
        return start(intent);
    }

    /** The screen the last one opened, waiting (in real time too, for the splash) until it is asked for. */
    private static Intent next(Activity from) throws InterruptedException {
        // Each round idles 200 ms of looper time and sleeps 50 ms of real time, for up to 8 s of
        // real time. getNextStartedActivity removes what it returns, so each started screen is
        // handed out only once.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order and returns the first shown FancyShowCaseView, or null
     * once none is left.
     */
    private static View introduction(View view) {
        if (view instanceof FancyShowCaseView && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = introduction(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the view into sight and touches its centre through its window, as a finger would. */
    private static void touch(View view) throws InterruptedException {
        // Views without an id (NO_ID is -1) are named by toString() in failure messages.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        // With immediate set, scrolling parents jump without animation, and the idle afterwards
        // lets the resulting layout finish.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // For a view at screen (40, 600) sized 280 x 96, the tap lands at (180, 648).
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        assertTrue(name + " is off the screen at " + x + "," + y,
                x >= 0 && y >= 0 && x < screen.widthPixels && y < screen.heightPixels);
        View root = view.getRootView();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        // Hit-testing and the events use window coordinates, so the window's own screen offset is
        // subtracted, which matters for popups and dialogs.
        View reached = reached(root, x - window[0], y - window[1]);
        assertEquals(name + " is covered", view, reached);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up carry the same time and point, so this is a tap with no movement and no
            // meta keys.
            MotionEvent event = MotionEvent.obtain(now, now, action, x - window[0], y - window[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // the user looks at the result a moment, while the screen's background work comes back
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The topmost clickable view under a point of the window, as touch dispatch finds it. */
    private static View reached(View view, int x, int y) {
        // Hidden views and their children can never be reached.
        if (!view.isShown()) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Children are tried from last to first because later children are drawn on top. The first
        // one that yields a match wins.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = reached(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // A point on a non-clickable label inside a clickable row returns the row. A clickable
        // button inside a plain layout returns the button.
        return view.isClickable() ? view : null;
    }
}

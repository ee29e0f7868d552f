package belvarex.diet.tracker;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

import belvarex.diet.tracker.update_version.Utils.Config;
import servers.BillingService;
import servers.ForumServer;
import servers.NutritionServer;
import servers.RecipeServer;

/**
 * The start command (see README): starts the app in its host, Robolectric, through the manifest's
 * launcher intent, lets each screen run until it opens the next one, and prints the class name and
 * the visible text of every screen it reaches. The servers in stubs/ run on loopback first and the
 * app's settings point at them; the store's billing service stand-in is registered with the host.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The servers start before any activity, so the first screen's requests already go to
        // loopback.
        Config.BASE_URL = NutritionServer.start().url();
        Config.RECIPE_BASE_URL = RecipeServer.start().url();
        Config.FORUM_URL = ForumServer.start().url();
        Intent bind = BillingService.bindIntent();
        // The service must be known to the package manager, matched by the bind intent's action,
        // and bound to this BillingService instance; without all three the billing client cannot
        // connect.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(BillingService.COMPONENT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(BillingService.COMPONENT, new IntentFilter(bind.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, BillingService.COMPONENT, new BillingService());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops after ten screens or when a screen starts none, so two screens opening each other
        // cannot loop forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Cleared so the wait below ends only on an activity this screen starts.
            intent = null;
            // give the screen's own timers and threads (the splash waits about two seconds) time to run
            for (long end = System.currentTimeMillis() + 4000; intent == null && System.currentTimeMillis() < end; ) {
                // In PAUSED mode, main-thread tasks run only when idled, here 100 ms of virtual
                // time per step. The sleep gives background threads real time to post their
                // results.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            StringBuilder text = new StringBuilder();
            collectText(activity.getWindow().getDecorView(), text);
            System.out.println("== " + activity.getClass().getName() + "\n" + text);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // A hidden view's children are skipped with it, so only visible text is printed.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

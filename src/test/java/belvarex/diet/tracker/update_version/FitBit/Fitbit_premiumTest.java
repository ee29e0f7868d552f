package belvarex.diet.tracker.update_version.FitBit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;

/** The tracker row of the diary's activity card opens Fitbit_premium. */
@RunWith(RobolectricTestRunner.class)
public class Fitbit_premiumTest {

    @Test
    public void withoutPurchaseConnectingLeadsToTheSubscription() {
        Fitbit_premium screen = Robolectric.buildActivity(Fitbit_premium.class).setup().get();
        screen.findViewById(R.id.connect_button).performClick();
        assertEquals(Inapp_purchase_subscription.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedGoogleFitPermissionConnectsTheTracker() {
        Utils.sharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("Purchase", true).commit();
        new CustomSharedPreference(RuntimeEnvironment.getApplication()).setfitnesskeyvalue("select_fitness", "Google Fit");
        Fitbit_premium screen = Robolectric.buildActivity(Fitbit_premium.class).setup().get();
        screen.findViewById(R.id.connect_button).performClick();

        ShadowActivity.IntentForResult permission = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(permission.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(Utils.fit_sync(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fitbitWithoutAnAccountStaysUnconnected() {
        Utils.sharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("Purchase", true).commit();
        Fitbit_premium screen = Robolectric.buildActivity(Fitbit_premium.class).setup().get();
        screen.findViewById(R.id.connect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in Fitbit module has no account behind it: the day's summary does not load
        assertEquals("Fitbit could not be connected", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.fit_sync(screen));
    }
}

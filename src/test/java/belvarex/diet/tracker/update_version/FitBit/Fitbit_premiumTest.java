/*
 * Checks the Fitbit_premium connect flow. Without the Purchase flag, the connect button leads to
 * the subscription paywall; with the flag, it connects whichever tracker select_fitness names. For
 * Google Fit the connection waits for a permission result, and for Fitbit it completes once the
 * main looper idles; both are checked through Utils.fit_sync. The last test then records a Fitbit
 * day and opens the dashboard to check that the diary's activity list shows the imported workouts.
 */
package belvarex.diet.tracker.update_version.FitBit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fitbit.api.models.LoggedActivity;
import com.fitbit.api.services.ActivityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Fragment.TabsTestUser;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

/** The tracker row of the diary's activity card opens Fitbit_premium. */
@RunWith(RobolectricTestRunner.class)
public class Fitbit_premiumTest {

    @Test
    public void withoutPurchaseConnectingLeadsToTheSubscription() {
        // No preferences are set here, so the Purchase flag is absent and reads as unpaid.
        Fitbit_premium screen = Robolectric.buildActivity(Fitbit_premium.class).setup().get();
        screen.findViewById(R.id.connect_button).performClick();
        assertEquals(Inapp_purchase_subscription.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedGoogleFitPermissionConnectsTheTracker() {
        // commit rather than apply, so the flag is written before the screen is built.
        Utils.sharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("Purchase", true).commit();
        new CustomSharedPreference(RuntimeEnvironment.getApplication()).setfitnesskeyvalue("select_fitness", "Google Fit");
        Fitbit_premium screen = Robolectric.buildActivity(Fitbit_premium.class).setup().get();
        screen.findViewById(R.id.connect_button).performClick();

        // The connect button asks for permission through startActivityForResult; sending back
        // RESULT_OK makes the screen turn sync on and finish.
        ShadowActivity.IntentForResult permission = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(permission.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(Utils.fit_sync(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void connectedFitbitDayIsImportedByTheDiary() {
        // Begins from a user who finished onboarding, with the premium and diary flags set before
        // any screen is built.
        Context app = TabsTestUser.signUp();
        Utils.sharedPreferences(app).edit().putBoolean("Purchase", true).putBoolean("dairy_show", true).commit();
        new CustomSharedPreference(app).setfitnesskeyvalue("select_fitness", "FitBit");
        Fitbit_premium screen = Robolectric.buildActivity(Fitbit_premium.class).setup().get();
        screen.findViewById(R.id.connect_button).performClick();
        // The Fitbit connection finishes through posted callbacks, so the looper is idled before
        // the sync flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Utils.fit_sync(screen));

        // GregorianCalendar months are zero-based, so Calendar.MARCH with day 4 is the same day as
        // the diary date 04/03/2025 below.
        Date day = new GregorianCalendar(2025, Calendar.MARCH, 4).getTime();
        ActivityService.recordDay(day, 9000, new LoggedActivity("Running", 320, 1800000, 4000),
                new LoggedActivity("Swimming", 250, 2700000, 0));
        ((App) app).setDate_is("04/03/2025");
        // The dashboard is built only after the day is recorded, so the import it runs on opening
        // finds both activities.
        RecyclerView activities = Robolectric.buildActivity(maindashboard.class).setup().get()
                .findViewById(R.id.activity_recycleview);
        shadowOf(Looper.getMainLooper()).idle();
        // Without an explicit measure and layout, the RecyclerView creates no child rows and
        // getChildAt returns null.
        activities.measure(0, 0);
        activities.layout(0, 0, 1000, 5000);
        // Rows keep the order in which the activities were recorded, and each row shows the
        // tracker icon.
        for (int i = 0; i < 2; i++) {
            View row = activities.getChildAt(i);
            assertEquals(i == 0 ? "Running" : "Swimming", ((TextView) row.findViewById(R.id.name_textview)).getText().toString());
            assertEquals(i == 0 ? "320 Cal" : "250 Cal", ((TextView) row.findViewById(R.id.calories_textview)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_fitbit).getVisibility());
        }
    }
}

/*
 * Checks the zero-point tab of the food hub. Under SMART the tab lists a fixed set of foods, and
 * tapping one looks it up and opens the detail screen at 0 points. One test runs its own HTTP
 * service with a fixed apple reply to check that nutrients are matched by attr_id, and the last
 * test checks that CLASSIC hides the tab. The shared server is started before each test and
 * stopped after it.
 */
package belvarex.diet.tracker.update_version.food;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the program's zero-point foods; a tap looks the food up and opens it at 0 points. */
@RunWith(RobolectricTestRunner.class)
public class ZeroPointFoodTest {

    private NutritionServer server;

    @Before
    public void setUp() {
        server = server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void zeroPointFoodOpensAtZeroPoints() {
        app("SMART");
        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.tab_zero_button).performClick();
        RecyclerView zero = hub.findViewById(R.id.zero_recycleview);
        // SMART is expected to list 24 zero-point foods, taken from the zero_Cal_food list.
        assertEquals(24, zero.getAdapter().getItemCount());   // the SMART list, zero_Cal_food
        clickRow(hub, zero, 0);   // Apple
        // The tap first looks the food up, so the next screen starts only once that lookup is
        // answered; until then nothing has been started.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        MainActivity_food_show detail = next(MainActivity_food_show.class);
        // The detail screen shows a dialog while it loads, and its views are read only after the
        // latest dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The name comes from the lookup's "apple" in lowercase, not from the "Apple" label of the
        // list row.
        assertEquals("apple", ((TextView) detail.findViewById(R.id.food_name_textview)).getText().toString());
        assertEquals("0 Pts", ((TextView) detail.findViewById(R.id.point_textview)).getText().toString());
    }

    @Test
    public void nutrientsAreTakenByTheirNumberNotTheirPlace() throws Exception {
        // the service's order: by USDA number, with others (207 ash, 255 water) in between
        HttpServer service = service("{\"foods\": [{\"food_name\": \"apple\", \"serving_qty\": 1, \"serving_unit\": \"medium\", "
                + "\"nf_calories\": 94.6, \"full_nutrients\": [{\"attr_id\": 203, \"value\": 0.5}, {\"attr_id\": 204, \"value\": 0.3}, "
                + "{\"attr_id\": 205, \"value\": 25.1}, {\"attr_id\": 207, \"value\": 0.4}, {\"attr_id\": 208, \"value\": 94.6}, "
                + "{\"attr_id\": 255, \"value\": 156.2}, {\"attr_id\": 269, \"value\": 18.9}, {\"attr_id\": 291, \"value\": 4.4}, "
                + "{\"attr_id\": 307, \"value\": 1.8}, {\"attr_id\": 606, \"value\": 0.1}]}]}");
        // The finally block stops this test's own service whatever the assertions do.
        try {
            app("SMART");
            Food_main_activity hub = start(Food_main_activity.class);
            hub.findViewById(R.id.tab_zero_button).performClick();
            clickRow(hub, hub.findViewById(R.id.zero_recycleview), 0);   // Apple
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

            Intent detail = nextIntent();
            // Traced by number: attr_id 291 gives fiber 4.4, 269 gives sugar 18.9 and 606 gives
            // saturated fat 0.1, even with 207 and 255 placed in between.
            assertEquals("4.4", detail.getStringExtra("fiber"));
            assertEquals("18.9", detail.getStringExtra("sugar"));
            assertEquals("0.1", detail.getStringExtra("saturatedfat"));
            assertEquals("0.0", detail.getStringExtra("cholesterol"));   // not listed
        } finally {
            service.stop(0);
        }
    }

    @Test
    public void classicHasNoZeroPointTab() {
        app("CLASSIC");
        // GONE, not just INVISIBLE, so under CLASSIC the tab takes no room in the layout.
        assertEquals(View.GONE, start(Food_main_activity.class).findViewById(R.id.tab_zero_button).getVisibility());
    }
}

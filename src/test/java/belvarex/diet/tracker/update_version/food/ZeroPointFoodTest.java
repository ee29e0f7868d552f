package belvarex.diet.tracker.update_version.food;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // The SMART program lists 24 zero-point foods.
        assertEquals(24, zero.getAdapter().getItemCount());   // the SMART list, zero_Cal_food
        clickRow(hub, zero, 0);   // Apple
        // The tap looks the food up on the server first. The detail screen starts only once that
        // answer is in.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        MainActivity_food_show detail = next(MainActivity_food_show.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The looked-up name is shown, "apple", not the list's "Apple".
        assertEquals("apple", ((TextView) detail.findViewById(R.id.food_name_textview)).getText().toString());
        // Whatever the lookup returns, a zero-point food opens at 0 points.
        assertEquals("0 Pts", ((TextView) detail.findViewById(R.id.point_textview)).getText().toString());
    }

    @Test
    public void classicHasNoZeroPointTab() {
        app("CLASSIC");
        // Under CLASSIC the zero-point tab is hidden, not just empty.
        assertEquals(View.GONE, start(Food_main_activity.class).findViewById(R.id.tab_zero_button).getVisibility());
    }
}

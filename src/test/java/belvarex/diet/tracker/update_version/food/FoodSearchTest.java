/*
 * Two Robolectric tests search the food hub against a local nutrition server, open the single
 * result from a chosen list and track it. They then read the diary tables directly. searchAndOpen
 * is the shared path: type, press search, wait for exactly one row, tap it, take the detail screen
 * the app asked to open and wait for its loading dialog to close. One test checks a SMART user's
 * snack row and its FoodRecent row. The other checks that a serving count typed on a USDA result
 * changes the stored calories.
 */
package belvarex.diet.tracker.update_version.food;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6/23: from a meal card's add row, find a food online, open it and track it. */
@RunWith(RobolectricTestRunner.class)
public class FoodSearchTest {

    private NutritionServer server;

    @Before
    public void setUp() {
        server = server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Searches the hub for text and opens the only row of the list, once its nutrients have arrived. */
    private static MainActivity_food_show searchAndOpen(String text, int list) {
        Food_main_activity hub = start(Food_main_activity.class);
        ((EditText) hub.findViewById(R.id.search_edittext)).setText(text);
        hub.findViewById(R.id.search_button).performClick();
        RecyclerView rows = hub.findViewById(list);
        // A reply that gives zero or two rows never meets this condition, so the test ends with
        // "timed out" after 5 s.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(hub, rows, 0);

        // next asserts that the tapped row asked to open the detail screen, and starts it with
        // that intent.
        MainActivity_food_show detail = next(MainActivity_food_show.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the nutrients have arrived
        return detail;
    }

    @Test
    public void searchedFoodIsTrackedToTheMealOfTheCard() {
        App app = app("SMART");
        // Overrides the 5 that app() sets; the rows below are then expected in the Snack table.
        app.setDirect_insert(2);   // the snack card's add row
        MainActivity_food_show detail = searchAndOpen("banana", R.id.common_recycleview);
        detail.findViewById(R.id.track_button).performClick();

        List<String> snack = rows("SELECT Name, Calories, ServingQty, ServingUnit, SmartPoints FROM Snack WHERE Date_new=?", DAY);
        assertEquals(1, snack.size());
        // The row string lists columns in SELECT order, so this prefix checks Name and Calories
        // and leaves ServingQty, ServingUnit and SmartPoints unchecked.
        assertTrue(snack.get(0), snack.get(0).startsWith("Name=banana Calories=105"));
        assertEquals(1, rows("SELECT * FROM FoodRecent WHERE Name='banana'").size());
        // Asserts that tracking asked to open the dashboard next.
        next(maindashboard.class);
    }

    @Test
    public void typedAmountFromTheUsdaListIsTrackedAtTheServersCaloriesForTheChosenServing() {
        app("CALORIE").setDirect_insert(0);   // the breakfast card
        MainActivity_food_show detail = searchAndOpen("3 large eggs", R.id.usda_recycleview);
        // 216 for three eggs is 72 each, so a serving of 2 should store 72 × 2 = 144, as the final
        // assertion expects.
        assertEquals("216 cal", ((TextView) detail.findViewById(R.id.point_textview)).getText().toString());
        detail.findViewById(R.id.contain_textview).performClick();   // the serving popup: 2 of them
        // The serving picker is a PopupWindow, not a dialog, so it is fetched through the
        // application's shadow.
        View serving = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) serving.findViewById(R.id.serving_edittext)).setText("2");
        serving.findViewById(R.id.ok_button).performClick();
        detail.findViewById(R.id.track_button).performClick();

        // Both the chosen count and the unit from the result are stored, along with the recomputed
        // calories.
        assertEquals("[Name=egg ServingQty=2.0 ServingUnit=large Calories=144]",
                rows("SELECT Name, ServingQty, ServingUnit, Calories FROM Breakfast WHERE Date_new=?", DAY).toString());
    }
}

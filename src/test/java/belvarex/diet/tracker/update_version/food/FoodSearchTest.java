package belvarex.diet.tracker.update_version.food;

import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    @Test
    public void searchedFoodIsTrackedToTheMealOfTheCard() {
        App app = app("SMART");
        app.setDirect_insert(2);   // the snack card's add row
        Food_main_activity hub = start(Food_main_activity.class);

        ((EditText) hub.findViewById(R.id.search_edittext)).setText("banana");
        hub.findViewById(R.id.search_button).performClick();
        RecyclerView common = hub.findViewById(R.id.common_recycleview);
        waitFor(() -> common.getAdapter().getItemCount() == 1);
        clickRow(hub, common, 0);

        MainActivity_food_show detail = next(MainActivity_food_show.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the nutrients have arrived
        detail.findViewById(R.id.track_button).performClick();

        List<String> snack = rows("SELECT Name, Calories, ServingQty, ServingUnit, SmartPoints FROM Snack WHERE Date_new=?", DAY);
        assertEquals(1, snack.size());
        assertTrue(snack.get(0), snack.get(0).startsWith("Name=banana Calories=105"));
        assertEquals(1, rows("SELECT * FROM FoodRecent WHERE Name='banana'").size());
        next(maindashboard.class);
    }
}

package belvarex.diet.tracker.update_version.food;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Activity.Recent_food;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 19: recent foods, newest first; ticked ones are deleted, "Select all" deletes the rest. */
@RunWith(RobolectricTestRunner.class)
public class RecentFoodTest {

    @Test
    public void tickedRecentFoodsAreDeleted() {
        App app = app("CALORIE");
        for (String name : new String[]{"oatmeal", "banana", "coffee"}) {
            DatamodelApiVersion1 food = new DatamodelApiVersion1();
            food.setItem_name(name);
            food.setNf_calories("100");
            // Each insert is one tracked food, so the recent list holds three foods, coffee being
            // the last added.
            new Database_App(app).insertTrackfood(food, null);   // as tracking a food does
        }
        start(Food_main_activity.class).findViewById(R.id.see_all_recent_button).performClick();
        Recent_food recent = next(Recent_food.class);
        RecyclerView list = recent.findViewById(R.id.recent_food_recycleview);

        // The list is newest first, so row 0 is coffee.
        row(recent, list, 0).findViewById(R.id.cb_recent_food).performClick();   // coffee, the newest
        recent.findViewById(R.id.iv_delete).performClick();
        // The remaining rows stay in the order they were added.
        assertEquals("[Name=oatmeal, Name=banana]", rows("SELECT Name FROM FoodRecent").toString());

        // After the delete, banana is the newest, and a tap opens it with its name as "item_name".
        clickRow(recent, list, 0);
        assertEquals("banana", nextIntent().getStringExtra("item_name"));

        // "Select all" ticks both remaining foods, so one delete empties the table.
        recent.findViewById(R.id.cb_select_all).performClick();
        recent.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, rows("SELECT Name FROM FoodRecent").size());
    }
}

/*
 * Checks the recent-foods screen that opens from the food hub's "see all recent" button. Foods are
 * written straight into the database as tracking does, rows are ticked and deleted on screen, and
 * the FoodRecent table is then read back with SQL. The second test ticks a row and scrolls its
 * view out of sight so the list reuses that view for other foods, and checks that only the ticked
 * food is deleted.
 */
package belvarex.diet.tracker.update_version.food;

import android.view.View;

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
        // Inserted in this order, coffee is the newest, so the newest-first list shows coffee,
        // banana, oatmeal and row 0 is coffee.
        for (String name : new String[]{"oatmeal", "banana", "coffee"}) {
            DatamodelApiVersion1 food = new DatamodelApiVersion1();
            food.setItem_name(name);
            food.setNf_calories("100");
            new Database_App(app).insertTrackfood(food, null);   // as tracking a food does
        }
        start(Food_main_activity.class).findViewById(R.id.see_all_recent_button).performClick();
        Recent_food recent = next(Recent_food.class);
        RecyclerView list = recent.findViewById(R.id.recent_food_recycleview);

        row(recent, list, 0).findViewById(R.id.cb_recent_food).performClick();   // coffee, the newest
        recent.findViewById(R.id.iv_delete).performClick();
        // Only coffee is gone; the two other rows are expected to remain in the order they were
        // inserted.
        assertEquals("[Name=oatmeal, Name=banana]", rows("SELECT Name FROM FoodRecent").toString());

        // With coffee deleted, banana is now row 0, and tapping it hands its name to the next
        // screen as "item_name".
        clickRow(recent, list, 0);
        assertEquals("banana", nextIntent().getStringExtra("item_name"));

        // Select all ticks every remaining row, so one delete empties the table; zero rows, not
        // two, is the expected result.
        recent.findViewById(R.id.cb_select_all).performClick();
        recent.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, rows("SELECT Name FROM FoodRecent").size());
    }

    @Test
    public void aTickedFoodScrolledOutOfSightIsDeletedAlone() {
        App app = app("CALORIE");
        // Fifteen foods make the list far taller than the 200-pixel window set below, so scrolling
        // must reuse row views.
        for (int i = 1; i <= 15; i++) {
            DatamodelApiVersion1 food = new DatamodelApiVersion1();
            food.setItem_name("food " + i);
            food.setNf_calories("100");
            new Database_App(app).insertTrackfood(food, null);
        }
        start(Food_main_activity.class).findViewById(R.id.see_all_recent_button).performClick();
        Recent_food recent = next(Recent_food.class);
        RecyclerView list = recent.findViewById(R.id.recent_food_recycleview);
        row(recent, list, 0).findViewById(R.id.cb_recent_food).performClick();   // food 15, the newest
        // An exact 1080 by 200 size lets only a few rows be bound at once; without a fixed size,
        // every row could get its own view and nothing would be reused.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        // Scrolling 2000 pixels down moves food 15's row out of sight, and its view is rebound to
        // older foods that were never ticked.
        list.scrollBy(0, 2000);   // to the oldest, in rows that food 15's row is reused for
        idle();
        recent.findViewById(R.id.iv_delete).performClick();

        // Fourteen rows left and no food 15 among them: exactly the ticked food was deleted, not a
        // food whose row took over its view.
        assertEquals(14, rows("SELECT Name FROM FoodRecent").size());
        assertEquals(0, rows("SELECT Name FROM FoodRecent WHERE Name=?", "food 15").size());
    }
}

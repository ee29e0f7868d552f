/*
 * Drives the food detail screen for a pear given through intent extras. It taps the heart and then
 * Track, and checks for one fav_food row. It then opens Favourites from the hub and swipes its
 * first row open to tap the rightmost button. The test expects fav_food to be empty while the
 * pear's FoodRecent row, written by Track, stays.
 */
package belvarex.diet.tracker.update_version.food;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Favourite_food;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 20: the detail screen's heart saves a favourite; swiping it away in Favourites deletes it. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    private NutritionServer server;

    @Before
    public void setUp() {
        // server() also points Config.BASE_URL at this local server, so the detail screen's
        // nutrient request reaches it.
        server = server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void favouriteIsSavedThenRemovedWithoutTouchingRecentFoods() {
        // Replaces the direct-insert value 5 that app() leaves, before the detail screen starts.
        app("PLUS").setDirect_insert(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_food_show.class)
                .putExtra("item_name", "pear").putExtra("item_id", "").putExtra("brand_name", "")
                .putExtra("serving_qty", "1.0").putExtra("serving_unit", "medium")
                .putExtra("calories", "101").putExtra("total_fat", "0.25").putExtra("carbs", "27.07")
                .putExtra("fiber", "5.5").putExtra("protein", "0.64");
        MainActivity_food_show detail = start(MainActivity_food_show.class, intent);
        // waitFor idles the main looper in 50 ms steps for up to 5 s, so the loading dialog must
        // close before the heart is tapped.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.iv_fav_food).performClick();
        detail.findViewById(R.id.track_button).performClick();   // also a recent food now
        assertEquals(1, rows("SELECT * FROM fav_food WHERE fav_name='pear'").size());

        start(Food_main_activity.class).findViewById(R.id.favourite_button).performClick();
        Favourite_food favourites = next(Favourite_food.class);
        // Button index 0 is the rightmost underlay button of the swiped-open row, which the
        // trailing comment marks as Delete.
        swipeAndTap(favourites, favourites.findViewById(R.id.recent_food_recycleview), 0, 0);   // "Delete"

        assertEquals(0, rows("SELECT * FROM fav_food").size());
        assertEquals(1, rows("SELECT * FROM FoodRecent WHERE Name='pear'").size());
    }
}

/*
 * Tests the diary's breakfast card through its adapter alone, hosted in a bare Activity. A
 * breakfast row is inserted through Database_App and the adapter is given that day's rows. The add
 * row must open the food hub with direct insert 0. Opening the logged row, switching it to lunch
 * and tracking it must remove the breakfast row and add a lunch row. A local NutritionServer runs
 * around each test.
 */
package belvarex.diet.tracker.update_version.food;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.delete_interface;
import belvarex.diet.tracker.update_version.adapter.breakfast_show_adapter;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/**
 * Jobs 6-7 from the diary's breakfast card (its adapter, shown here without the rest of the
 * diary): the add row opens the hub for breakfast; a logged food opens for edit, and moving it to
 * lunch replaces the breakfast row.
 */
@RunWith(RobolectricTestRunner.class)
public class EditLoggedFoodTest {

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
    public void loggedFoodMovesToAnotherMeal() {
        App app = app("CALORIE");
        Database_App database_app = new Database_App(app);
        DatamodelApiVersion1 toast = new DatamodelApiVersion1();
        toast.setItem_name("bread");
        toast.setNf_calories("81");
        toast.setNf_serving_size_qty("1");
        toast.setNf_serving_size_unit("slice");
        toast.setFruite("1");
        toast.setDate(DAY);
        // The row is stored through the same insert the app uses, so `getbreakfast(DAY)` returns
        // it for the adapter.
        database_app.insertBreckfast(toast, null, 1);

        // A plain Activity is enough to host the RecyclerView, which is built by hand with a
        // linear layout manager.
        Activity diary = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView card = new RecyclerView(diary);
        card.setLayoutManager(new LinearLayoutManager(diary));
        // The callbacks do nothing, since neither voice input nor deletion is tested here.
        card.setAdapter(new breakfast_show_adapter(diary, database_app.getbreakfast(DAY), new delete_interface() {
            @Override
            public void call_voice(int position) {
            }

            @Override
            public void delete_data(int position, int weightid) {
            }
        }));
        diary.setContentView(card);

        // With one food at position 0, the add row sits at position 1.
        row(diary, card, 1).findViewById(R.id.add_view).performClick();
        assertEquals(Food_main_activity.class.getName(), nextIntent().getComponent().getClassName());
        // Breakfast is direct insert 0, against 2 for snack and 3 for dinner in the other tests.
        assertEquals(0, app.getDirect_insert());

        // Clicking the food row opens it in the detail screen for editing.
        row(diary, card, 0).findViewById(R.id.contain_view).performClick();
        MainActivity_food_show detail = next(MainActivity_food_show.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Choosing lunch before tracking moves the food to lunch.
        detail.findViewById(R.id.imgLunch).performClick();
        detail.findViewById(R.id.track_button).performClick();

        // No breakfast row left and exactly one matching lunch row means the entry was moved, not
        // copied.
        assertEquals(0, rows("SELECT * FROM Breakfast WHERE Date_new=?", DAY).size());
        assertEquals("[Name=bread Calories=81]", rows("SELECT Name, Calories FROM Lunch WHERE Date_new=?", DAY).toString());
    }
}

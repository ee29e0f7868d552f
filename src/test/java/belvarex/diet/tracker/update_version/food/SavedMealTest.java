/*
 * Builds a saved meal named Cheese plate on the Add_meal screen. Its ingredient is chosen by
 * searching the hub for cheese and pressing Add on the detail screen, and the test checks the
 * NewMeal row. It then brings Add_meal back to the front, opens the saved meal from its list and
 * tracks it. The test expects one Breakfast row for DAY carrying the meal's name and the
 * ingredient's 114 calories.
 */
package belvarex.diet.tracker.update_version.food;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Add_meal;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 21: a saved meal is built from a searched food ("ADD MEAL"), then tracked as one food. */
@RunWith(RobolectricTestRunner.class)
public class SavedMealTest {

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
    public void savedMealIsBuiltAndTracked() {
        app("CALORIE").setDirect_insert(0);   // the breakfast card
        start(Food_main_activity.class).findViewById(R.id.meal_button).performClick();
        // The controller is kept so that Add_meal can later be paused and resumed, as when the
        // screens it opened close.
        ActivityController<Add_meal> meals = nextController(Add_meal.class);
        Add_meal add_meal = meals.get();
        add_meal.findViewById(R.id.layout_create_meal).performClick();
        ((EditText) add_meal.findViewById(R.id.meal_name_edittext)).setText("Cheese plate");
        add_meal.findViewById(R.id.choose_ingrident_button).performClick();

        // Choosing an ingredient must open the hub; next fails otherwise.
        Food_main_activity hub = next(Food_main_activity.class);
        ((EditText) hub.findViewById(R.id.search_edittext)).setText("cheese");
        hub.findViewById(R.id.search_button).performClick();
        RecyclerView common = hub.findViewById(R.id.common_recycleview);
        waitFor(() -> common.getAdapter().getItemCount() == 1);
        clickRow(hub, common, 0);
        MainActivity_food_show ingredient = next(MainActivity_food_show.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // add_button, not track_button: the food goes into the meal being built, so the row lands
        // in NewMeal under the typed meal name.
        ingredient.findViewById(R.id.add_button).performClick();
        assertEquals("[MealName=Cheese plate Name=cheddar cheese Calories=114]",
                rows("SELECT MealName, Name, Calories FROM NewMeal").toString());

        // Add_meal is paused and resumed before its meal list is opened, as when the hub and
        // detail screens close over it.
        comeBack(meals);
        add_meal.findViewById(R.id.layout_add_meal).performClick();
        // Row 0 is expected to be the saved meal just built.
        clickRow(add_meal, add_meal.findViewById(R.id.meal_list_recycleview), 0);
        MainActivity_food_show meal = next(MainActivity_food_show.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        meal.findViewById(R.id.track_button).performClick();

        // The tracked row takes the meal's name, not the ingredient's, and its calories equal
        // those of its single ingredient.
        assertEquals("[Name=Cheese plate Calories=114]",
                rows("SELECT Name, Calories FROM Breakfast WHERE Date_new=?", DAY).toString());
        next(maindashboard.class);
    }
}

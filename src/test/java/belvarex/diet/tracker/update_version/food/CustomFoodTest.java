/*
 * Creates a custom food in the editor and then tracks it from the custom food list into the dinner
 * table. Screens are reached through the FoodScreens helpers in the order the app starts them. The
 * list's controller is kept, so the list can be brought back after the editor closes. Database
 * rows are checked after saving and after tracking.
 */
package belvarex.diet.tracker.update_version.food;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Custom_food_list;
import belvarex.diet.tracker.update_version.Activity.Custome_food;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Custom_food_MainActivity_food_show;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 22: a custom food is made in the editor, then tracked from the custom food list. */
@RunWith(RobolectricTestRunner.class)
public class CustomFoodTest {

    @Test
    public void customFoodIsSavedAndTracked() {
        // Direct insert 3 points tracking at dinner, which is why the last query reads the Dinner
        // table.
        app("CALORIE").setDirect_insert(3);   // the dinner card
        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.custom_food_button).performClick();
        // The controller is kept, not just the activity, so `comeBack` can return to this same
        // list after the editor.
        ActivityController<Custom_food_list> list = nextController(Custom_food_list.class);
        list.get().findViewById(R.id.Create_food_tv).performClick();

        Custome_food editor = next(Custome_food.class);
        type(editor, R.id.food_name, "Grandma's stew");
        type(editor, R.id.brand_name_edittext, "Home");
        type(editor, R.id.serving_edittext, "1");
        type(editor, R.id.serving_unit_edittext, "bowl");
        type(editor, R.id.serving_container_edittext, "4");
        type(editor, R.id.calories_edittext, "320");
        type(editor, R.id.fat_edittext, "12");
        type(editor, R.id.carbs_edittext, "30");
        type(editor, R.id.fiber_edittext, "5");
        type(editor, R.id.protin_edittext, "22");
        editor.findViewById(R.id.add_button).performClick();
        // Exactly one row in custom_food means the editor saved the food once.
        assertEquals(1, rows("SELECT * FROM custom_food").size());

        comeBack(list);
        // Row 0 is the food just created, the only row in the table.
        clickRow(list.get(), list.get().findViewById(R.id.custome_food_list_rv), 0);
        Custom_food_MainActivity_food_show detail = next(Custom_food_MainActivity_food_show.class);
        detail.findViewById(R.id.track_button).performClick();

        // Only the logged name, calories and serving unit are checked, with the custom_food flag
        // set to Y, for today's dinner.
        assertEquals("[Name=Grandma's stew Calories=320 ServingUnit=bowl custom_food=Y]",
                rows("SELECT Name, Calories, ServingUnit, custom_food FROM Dinner WHERE Date_new=?", DAY).toString());
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

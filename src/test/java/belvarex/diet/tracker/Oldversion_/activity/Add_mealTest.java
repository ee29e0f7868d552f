package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Checks that a meal saved as several items appears as one row in Add_meal and opens New_Meal for
 * logging.
 */
@RunWith(RobolectricTestRunner.class)
public class Add_mealTest {

    @Test
    public void savedMealIsListedOnceAndOpensForLogging() {
        Application app = RuntimeEnvironment.getApplication();
        Database_App database_app = new Database_App(app);
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        // Two items share one meal name, so the single row shows that the list groups items by
        // meal name.
        for (String food : new String[]{"Oats", "Milk"}) {
            DatamodelApiVersion1 item = new DatamodelApiVersion1();
            item.setMeal_name("Oats bowl");
            item.setItem_name(food);
            database_app.insertAddMeal(item, null);
        }

        Add_meal meals = Robolectric.buildActivity(Add_meal.class).setup().get();
        ListView list = meals.findViewById(R.id.meal_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Oats bowl", ((TextView) row.findViewById(R.id.food_contain_name)).getText().toString());

        row.performClick();
        Intent next = shadowOf(meals).getNextStartedActivity();
        assertEquals(New_Meal.class.getName(), next.getComponent().getClassName());
        assertEquals("Oats bowl", next.getStringExtra("meal_name"));
        // Tapping the row passes the meal name and lunch_show "1" on to New_Meal.
        assertEquals("1", next.getStringExtra("lunch_show"));
    }
}

/*
 * Robolectric tests of the saved-meals list. Each test writes one meal straight into the app
 * database as two item rows that share a meal name, then builds the list screen. One test taps the
 * row and checks the intent it starts. The other long-presses the row, confirms the delete in the
 * popup, and checks that the screen restarts itself with the table emptied.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

@RunWith(RobolectricTestRunner.class)
public class Add_mealTest {

    /**
     * Saves "Oats bowl" as two item rows, yet the first test expects the list to show one row. The
     * helper is returned so that a test can query the same database afterwards.
     */
    private static Database_App savedMeal() {
        Database_App database_app = new Database_App(RuntimeEnvironment.getApplication());
        // Getting and closing a readable database makes SQLiteOpenHelper create the database file,
        // so the file exists before openDatabase runs.
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        for (String food : new String[]{"Oats", "Milk"}) {
            DatamodelApiVersion1 item = new DatamodelApiVersion1();
            item.setMeal_name("Oats bowl");
            item.setItem_name(food);
            database_app.insertAddMeal(item, null);
        }
        return database_app;
    }

    @Test
    public void savedMealIsListedOnceAndOpensForLogging() {
        savedMeal();
        Add_meal meals = Robolectric.buildActivity(Add_meal.class).setup().get();
        ListView list = meals.findViewById(R.id.meal_list);
        assertEquals(1, list.getAdapter().getCount());
        // With a null convertView, getView inflates a fresh row, and the test reads and clicks
        // that row directly.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Oats bowl", ((TextView) row.findViewById(R.id.food_contain_name)).getText().toString());

        row.performClick();
        Intent next = shadowOf(meals).getNextStartedActivity();
        assertEquals(New_Meal.class.getName(), next.getComponent().getClassName());
        assertEquals("Oats bowl", next.getStringExtra("meal_name"));
        assertEquals("1", next.getStringExtra("lunch_show"));
    }

    @Test
    public void confirmedDeleteClosesThePopupAndReopensTheList() {
        Database_App database_app = savedMeal();
        Add_meal meals = Robolectric.buildActivity(Add_meal.class).setup().get();
        ListView list = meals.findViewById(R.id.meal_list);
        list.getAdapter().getView(0, null, list).performLongClick();
        // A long press must not open the meal; it only shows the delete popup, which is found as
        // the latest popup the application shadow knows of.
        assertNull(shadowOf(meals).getNextStartedActivity());

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ok_button).performClick();
        assertFalse(popup.isShowing());
        // After the confirm, the activity finishes and starts a new Add_meal, so the list is
        // rebuilt by a new screen rather than refreshed in place.
        assertTrue(meals.isFinishing());
        assertEquals(Add_meal.class.getName(), shadowOf(meals).getNextStartedActivity().getComponent().getClassName());
        assertTrue(database_app.getAllContacts_New_meal_list_show().isEmpty());
    }
}

/*
 * Opens the food hub for a PLUS user with direct insert 1, goes to the quick-add screen and checks
 * the quick_food table. The first test types a name and value, expects one row for DAY and then
 * the dashboard to be opened. The second taps Add on an empty form and expects no row at all.
 */
package belvarex.diet.tracker.update_version.food;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.Quick_add_activity;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/** Job 8: quick add from the hub writes a quick_food row for the card's meal and program. */
@RunWith(RobolectricTestRunner.class)
public class QuickAddTest {

    @Test
    public void quickAddStoresTheValueForTheProgramAndMeal() {
        app("PLUS").setDirect_insert(1);   // the lunch card
        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.quick_add_button).performClick();

        Quick_add_activity quick = next(Quick_add_activity.class);
        ((EditText) quick.findViewById(R.id.food_name)).setText("Office cake");
        ((EditText) quick.findViewById(R.id.calories_point_edittext)).setText("6");
        quick.findViewById(R.id.add_button).performClick();

        // The stored program is PLU and the meal type L, not the full program string "PLUS" passed
        // to app().
        assertEquals("[quick_food_name=Office cake quick_food_value=6 quick_food_program=PLU quick_food_meal_type=L]",
                rows("SELECT quick_food_name, quick_food_value, quick_food_program, quick_food_meal_type FROM quick_food WHERE quick_food_date=?", DAY).toString());
        next(maindashboard.class);
    }

    @Test
    public void tappingAddBeforeANameAndValueAreTypedSavesNothing() {
        app("PLUS").setDirect_insert(1);   // the lunch card
        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.quick_add_button).performClick();

        Quick_add_activity quick = next(Quick_add_activity.class);
        View add = quick.findViewById(R.id.add_button);
        long tap = SystemClock.uptimeMillis();
        // A down and an up event at (1, 1) make a tap that goes through the button's touch
        // handling, not a direct call to its click listener.
        add.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets anything the tap posted to the main looper run before the table is read.
        idle();

        // The whole table is queried, not only DAY, so a row written for any date fails the test.
        assertEquals(0, rows("SELECT * FROM quick_food").size());
    }
}

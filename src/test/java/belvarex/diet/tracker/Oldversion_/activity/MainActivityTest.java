/*
 * Runs MainActivity's food and workout point calculators with typed input. page finds each
 * calculator's view by matching fragment classes among those the support fragment manager holds.
 * The food calculator works out its points when Enter is pressed in the protein field. The workout
 * calculator works them out when the spinners are picked. The second test checks that pressing
 * Enter with carbs and fiber left empty shows no result.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belvarex.diet.tracker.Oldversion_.Fragment.Food_fragmetn_Calu;
import belvarex.diet.tracker.Oldversion_.Fragment.Fragment_workout_calc;
import belvarex.diet.tracker.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bothCalculatorsWorkOutPointsFromTypedInput() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the fragment transactions posted during setup, so the fragments have views
        // before page reads them.
        shadowOf(Looper.getMainLooper()).idle();
        View food = page(activity, Food_fragmetn_Calu.class);
        View workout = page(activity, Fragment_workout_calc.class);

        // Food: 10 g fat, 20 g carbs, 5 g fiber, 8 g protein give 4.74, shown rounded
        ((EditText) food.findViewById(R.id.fat_editext)).setText("10");
        ((EditText) food.findViewById(R.id.carbs_edittext)).setText("20");
        ((EditText) food.findViewById(R.id.fiber_edittext)).setText("5");
        EditText protein = food.findViewById(R.id.protien_edittext);
        protein.setText("8");
        // Only an ACTION_DOWN Enter event is sent; that is enough to start the food calculation.
        protein.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("5 pts", ((TextView) food.findViewById(R.id.calculate_text_show)).getText().toString());

        // Workout: 30 minutes at high intensity for 154 lbs give 5.4; picking the weight computes
        ((EditText) workout.findViewById(R.id.carbs_edittext)).setText("30");
        ((Spinner) workout.findViewById(R.id.intensity_spinner)).setSelection(2);
        // Spinner selection callbacks are posted to the main looper, so idling after each
        // setSelection delivers them in order.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) workout.findViewById(R.id.weight_spinner)).setSelection(154);
        shadowOf(Looper.getMainLooper()).idle();
        // The workout result is the bare rounded number "5", with no " pts" suffix as on the food
        // side.
        assertEquals("5", ((TextView) workout.findViewById(R.id.activity_cal_text)).getText().toString());
    }

    @Test
    public void enterWithAFoodFieldLeftEmptyShowsNoPoints() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View food = page(activity, Food_fragmetn_Calu.class);

        ((EditText) food.findViewById(R.id.fat_editext)).setText("10");
        EditText protein = food.findViewById(R.id.protien_edittext);
        protein.setText("8");
        protein.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // With carbs and fiber empty, the text stays empty rather than showing a partial result.
        assertEquals("", ((TextView) food.findViewById(R.id.calculate_text_show)).getText().toString());
    }

    private static View page(MainActivity activity, Class<? extends Fragment> type) {
        // This returns the view of the first attached fragment of the given type. If none is
        // attached it throws an AssertionError instead of returning null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}

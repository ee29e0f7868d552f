/*
 * Checks that changing the start of the week on the profile screen saves it and recalculates the
 * calorie figures. The test seeds a male 70 kg, 1.75 m, 30-year-old sedentary profile with Sunday
 * as the week start. It picks Monday on the popup wheel through Macronutrient_GoalsTest.tapRow and
 * confirms with ok. On tracking, the day, BMR and Calories are written to the shared "ProTracker"
 * preferences and Pager_activity is started.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.Oldversion_.spinnerwheel.AbstractWheel;
import belvarex.diet.tracker.R;

@RunWith(RobolectricTestRunner.class)
public class Setting_myprofileTest {

    @Test
    public void weekStartPickedOnTheWheelIsSavedWithTheCaloriesAndTheDiaryOpens() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        // Weight and activity are read from the keys Weight_new and Activity_new, and the activity
        // value is the string "Sendentary" as seeded. Height is the bit pattern of 1.75 metres
        // stored through putLong.
        prefs.edit().putString("day_Select", "Sunday").putString("measure_weight", "Kilogram")
                .putString("measure_height", "Feet").putString("water_measure", "Liters").putString("Program", "Plus")
                .putString("Sex", "Male").putString("Weight_new", "70").putString("Age", "30")
                .putString("Activity_new", "Sendentary").putLong("Height", Double.doubleToLongBits(1.75))
                .putLong("PA", Double.doubleToLongBits(1.12)).commit();
        Setting_myprofile profile = Robolectric.buildActivity(Setting_myprofile.class).setup().get();

        profile.findViewById(R.id.start_of_week_textview).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The wheel popup uses the same layout ids as the carb picker, so the same tapRow helper
        // finds the "Monday" row.
        Macronutrient_GoalsTest.tapRow((AbstractWheel) popup.getContentView().findViewById(R.id.country), "Monday");
        popup.getContentView().findViewById(R.id.ok_button).performClick();
        // The chosen day shows on the profile screen once ok is pressed, before anything is saved.
        assertEquals("Monday", ((TextView) profile.findViewById(R.id.start_of_week_textview)).getText().toString());

        profile.findViewById(R.id.toolbar_track).performClick();
        assertEquals("Monday", prefs.getString("day_Select", null));
        // 70 kg, 1.75 m, 30 years, male: BMR 1701; sedentary x 1.2 gives 2041
        assertEquals("1701", prefs.getString("BMR", null));
        assertEquals("2041", prefs.getString("Calories", null));
        assertEquals(Pager_activity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}

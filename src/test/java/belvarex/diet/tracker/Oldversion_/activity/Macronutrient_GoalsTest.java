/*
 * Tests the carb percentage picker on the macronutrient goals screen and how its value carries
 * over to the goal summary. The test seeds 50/55/30 percent and 2000 calories, opens the carb
 * wheel popup, taps 15 and confirms with ok. It then checks the new total and the carb grams, and
 * that tracking saves "15" and starts Setting_mygoal, which shows the new split. tapRow is shared
 * with Setting_myprofileTest; it scrolls a wheel by tapping its last visible row until a row with
 * the wanted label shows.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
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
public class Macronutrient_GoalsTest {

    @Test
    public void carbsPickedOnTheWheelAreSavedAndShownOnTheGoalScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        prefs.edit().putString("carb_percentage", "50").putString("protien_percentage", "55")
                .putString("fat_percentage", "30").putLong("calories_final", Double.doubleToLongBits(2000)).commit();
        Macronutrient_Goals goals = Robolectric.buildActivity(Macronutrient_Goals.class).setup().get();

        // the picker starts at 5 %; tapping 15 makes 15 + 55 + 30 = 100
        goals.findViewById(R.id.carb_select_textview).performClick();
        // The wheel lives in a PopupWindow, so it is reached through the application shadow's
        // latest popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The wheel and its row labels reuse the ids country and country_name, even though this
        // wheel holds percentages.
        tapRow((AbstractWheel) popup.getContentView().findViewById(R.id.country), "15");
        popup.getContentView().findViewById(R.id.ok_button).performClick();
        assertFalse(popup.isShowing());
        // The total and the grams update once ok is pressed. The grams work out as 300 Cal / 75 g,
        // which is 4 Cal per gram.
        assertEquals("100%", ((TextView) goals.findViewById(R.id.percentage_total)).getText().toString());
        // 15 % of 2000 Cal is 300 Cal, 75 g of carbs
        assertEquals("75g", ((TextView) goals.findViewById(R.id.carb_gram)).getText().toString());

        goals.findViewById(R.id.toolbar_track).performClick();
        // The percentage is saved as a string, in the same key the test seeded.
        assertEquals("15", prefs.getString("carb_percentage", null));
        Intent next = shadowOf(goals).getNextStartedActivity();
        assertEquals(Setting_mygoal.class.getName(), next.getComponent().getClassName());
        Setting_mygoal mygoal = Robolectric.buildActivity(Setting_mygoal.class, next).setup().get();
        // The goal screen writes "15 %" with a space, while the goals screen writes "100%" without
        // one; each assertion matches its own screen.
        assertEquals("15 %", ((TextView) mygoal.findViewById(R.id.mygoal_carb_text)).getText().toString());
        assertEquals("2000 Cal", ((TextView) mygoal.findViewById(R.id.mygoal_calories_text)).getText().toString());
    }

    /** Taps the row; a row out of sight is brought up first by tapping the last row shown. */
    public static void tapRow(AbstractWheel wheel, String text) {
        // At most 30 rounds are tried. Each round scans the visible rows for a country_name label
        // equal to the text and skips rows that have no label. The target must lie at or after the
        // rows shown, since each miss moves the wheel forward only. After 30 misses an
        // AssertionError names the row.
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < wheel.getChildCount(); i++) {
                View row = wheel.getChildAt(i);
                TextView label = row.findViewById(R.id.country_name);
                if (label != null && text.equals(label.getText().toString())) {
                    row.performClick();
                    return;
                }
            }
            // Tapping the last visible row is what scrolls the wheel, bringing later rows into
            // view for the next round.
            wheel.getChildAt(wheel.getChildCount() - 1).performClick();
        }
        throw new AssertionError("no row " + text + " on the wheel");
    }
}

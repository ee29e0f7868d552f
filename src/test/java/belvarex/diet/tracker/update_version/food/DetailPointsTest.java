/*
 * Opens the food detail screen for one cheddar serving under each program and checks the points
 * and grade it shows. It also checks that tracking with the second segment logs the food at zero
 * points. `open` fills the same Intent extras a search row sends, and the class comment traces the
 * expected numbers. A local NutritionServer is started before each test and stopped after, so no
 * test leaves it running.
 */
package belvarex.diet.tracker.update_version.food;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Database.Database_App;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;

/**
 * The detail screen's points for one food (1 oz cheddar: 114 kcal, fat 9.4 g, sat. fat 5.3 g,
 * carbs 0.36 g, sugar 0.15 g, protein 6.45 g, no fiber) in each program, worked out by hand:
 * PLUS round(6.45*.0914)+round(.36*.1085)+round(9.4*.2571)-0 = 1+0+2 = 3; CLASSIC 114/50+9.4/12 =
 * 3.06 -> 3 (total fat counts); SMART-type round(114*.0305)+round(5.3*.275)+round(.15*.12)-round(6.45*.098)
 * = 3+1+0-1 = 3; grade .71-.0538*9.4-.423*5.3-.00398*28-.00254*174-.03*.36-.0245*.15+.123*6.45 = -1.81 -> C-.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPointsTest {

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
    public void pointsOfEachProgram() {
        // Each pair is a program and its expected label. The calorie program shows calories; every
        // other program shows the 3 points traced in the class comment.
        String[][] expected = {
                {"CALORIE", "114 cal"}, {"PLUS", "3 Pts"}, {"CLASSIC", "3 Pts"}, {"SMART", "3 Pts"},
                {"FLEX", "3 Pts"}, {"SMART PLUS (GREEN)", "3 Pts"}, {"FLEX PRO (PURPLE)", "3 Pts"},
        };
        for (String[] program : expected) {
            // The program is set before each open, so each detail screen reads the program under
            // test.
            app(program[0]);
            MainActivity_food_show detail = open("cheddar cheese", "114", "9.4", "5.3", "0.36", "0.15", "6.45", "0");
            // The program name is the assertion message, so a failure names the program that
            // differed.
            assertEquals(program[0], program[1], ((TextView) detail.findViewById(R.id.point_textview)).getText().toString());
            // The grade does not depend on the program: the −1.81 score in the class comment gives
            // C- for all seven.
            assertEquals("C-", ((TextView) detail.findViewById(R.id.grade_textview)).getText().toString());
        }
    }

    @Test
    public void secondSegmentTracksTheFoodAsZeroPoint() {
        // Direct insert 2 points tracking at the snack meal, so the row is read from the Snack
        // table below.
        app("SMART").setDirect_insert(2);   // the snack card's add row
        MainActivity_food_show detail = open("cheddar cheese", "114", "9.4", "5.3", "0.36", "0.15", "6.45", "0");
        ((ViewGroup) detail.findViewById(R.id.segmentedButtonGroup)).getChildAt(1).performClick();
        assertEquals("0 Pts", ((TextView) detail.findViewById(R.id.point_textview)).getText().toString());
        detail.findViewById(R.id.track_button).performClick();
        // The food is stored with Fruite=0.
        assertEquals("[Name=cheddar cheese Fruite=0]", rows("SELECT Name, Fruite FROM Snack WHERE Date_new=?", DAY).toString());
        // The diary's snack point total for the day must also be 0, not the food's 3 points.
        assertEquals(0, new Database_App(detail).get_snack_point(DAY));   // the diary's snack points
    }

    /** The detail screen as a search row opens it. */
    private static MainActivity_food_show open(String name, String calories, String fat, String saturated, String carbs, String sugar, String protein, String fiber) {
        // The cholesterol 28 and sodium 174 extras are the .00398 × 28 and .00254 × 174 terms of
        // the grade. The item id and brand name are left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_food_show.class)
                .putExtra("item_name", name).putExtra("item_id", "").putExtra("brand_name", "")
                .putExtra("serving_qty", "1.0").putExtra("serving_unit", "oz")
                .putExtra("calories", calories).putExtra("total_fat", fat).putExtra("saturatedfat", saturated)
                .putExtra("polysaturatedfat", "0").putExtra("monosaturatedfat", "0").putExtra("transfat", "0")
                .putExtra("carbs", carbs).putExtra("fiber", fiber).putExtra("sugar", sugar)
                .putExtra("cholesterol", "28").putExtra("sodium", "174").putExtra("potassium", "21")
                .putExtra("protein", protein).putExtra("vitaminA", "0").putExtra("vitaminC", "0")
                .putExtra("calcium", "0").putExtra("iron", "0");
        MainActivity_food_show detail = start(MainActivity_food_show.class, intent);
        // The screen is returned only once its latest dialog has stopped showing, so tests do not
        // read labels before they are filled in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }
}

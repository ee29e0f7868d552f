/*
 * Robolectric tests of the dashboard's statistics tab and the screens it opens: macro totals
 * against targets, the over-target bar colour, premium gating, the weight log and micronutrient
 * goals. Each test starts from a freshly signed-up user whose current day is DAY and writes foods
 * or weights straight into the database. It then builds maindashboard and taps the statistics tab.
 * Helpers follow the app from screen to screen by taking the intent it last started and building
 * that activity from it. They also force RecyclerView layout so that rows exist to be read or
 * clicked.
 */
package belvarex.diet.tracker.update_version.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Additional_nutirition_goals;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Activity.Weight_activity;
import belvarex.diet.tracker.update_version.Activity.Weight_show;
import belvarex.diet.tracker.update_version.Activity.micronutrition_view;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

/** The dashboard's statistics tab, the weight log and the micronutrient screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class staticstic_fragmentTest {

    /**
     * The day the foods are logged on and the day the app opens on; food() stamps every food row
     * with it.
     */
    private static final String DAY = "14/12/2026";
    private Context context;

    @Before
    public void newUser() {
        // The value returned by TabsTestUser.signUp is cast to App, so it must be the application
        // itself; setting its date makes the dashboard open on DAY.
        context = TabsTestUser.signUp();
        ((App) context).setDate_is(DAY);
    }

    /** A food as the food screens store it in a meal table. */
    private static DatamodelApiVersion1 food(String name, String calories, String carbs, String protein, String fat) {
        DatamodelApiVersion1 food = new DatamodelApiVersion1();
        food.setItem_name(name);
        food.setNf_calories(calories);
        food.setNf_total_carbohydrate(carbs);
        food.setNf_protein(protein);
        food.setNf_total_fat(fat);
        // setFruite gets "NO" and the date is DAY, so each food lands on the day the dashboard
        // shows first.
        food.setFruite("NO");
        food.setDate(DAY);
        return food;
    }

    /**
     * Fails the test unless the intent targets expected, then builds and sets up that activity
     * with the same intent so that its extras reach it. getNextStartedActivity removes the intent
     * it returns, so repeated calls walk through the started screens in order.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private maindashboard statisticsTab() {
        maindashboard dashboard = Robolectric.buildActivity(maindashboard.class).setup().get();
        // Idling the main looper runs the posted work that fills the tab before any test reads its
        // views.
        dashboard.findViewById(R.id.tab_statistics).performClick();
        ShadowLooper.idleMainLooper();
        return dashboard;
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Robolectric does not lay views out by itself, so the list is measured unspecified and
        // laid out 5000 px tall to give the first rows view holders. A row that is not laid out
        // has no holder, and the lookup would then return null.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 5000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps YES on the dialog shown last; the dialog hands the click on through the main looper. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the click handler the dialog posts would not have run when the test next
        // checks the database.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void foodsLoggedForTheDayGiveTheMacroTotalsAgainstTheTargets() {
        Database_App database_app = new Database_App(context);
        database_app.insertBreckfast(food("Oatmeal", "300", "50", "10", "5"), null, 1);
        database_app.insertLunch(food("Chicken salad", "400", "30", "25", "12"), null, 1);

        View tab = statisticsTab().findViewById(R.id.dashboard_container);

        // 10 + 25 g protein, 50 + 30 g carbs, 5 + 12 g fat
        assertEquals("35 g", text(tab, R.id.protin_text_count1));
        assertEquals("80 g", text(tab, R.id.text_count1));
        assertEquals("17 g", text(tab, R.id.fat_text_count1));
        // 1736 Cal (CALORIE program): 30 % protein / 4, 45 % carbs / 4, 25 % fat / 9
        assertEquals("130 g", text(tab, R.id.protin_text_count2));
        assertEquals("195 g", text(tab, R.id.text_count2));
        assertEquals("48 g", text(tab, R.id.fat_text_count2));
    }

    /** The red of the carbs bar, which marks a day over the target; null when it is not red. */
    private static ColorFilter carbsRed(Activity activity) {
        ProgressBar carbs = activity.findViewById(R.id.progressbar_Carbs);
        // android.R.id.progress names the filled layer of a standard progress drawable, and
        // getColorFilter returns null when no filter is set.
        return ((LayerDrawable) carbs.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getColorFilter();
    }

    @Test
    public void carbsBarIsRedOnlyOnADayOverTheTarget() {
        // 250 g carbs against the 195 g target
        new Database_App(context).insertBreckfast(food("Pasta", "1000", "250", "10", "5"), null, 1);
        maindashboard dashboard = statisticsTab();
        assertNotNull(carbsRed(dashboard));

        dashboard.findViewById(R.id.left_arrow_button).performClick();   // 13/12, nothing eaten
        // The day before has zero carbs, and its bar must have the red filter removed again. This
        // shows the colour is reset on every day change, not only set.
        assertEquals("0 g", text(dashboard.findViewById(R.id.dashboard_container), R.id.text_count1));
        assertNull(carbsRed(dashboard));
    }

    @Test
    public void headingNamesTheDayChangedOnAnotherScreenMeanwhile() {
        // The controller is kept so that this dashboard can be paused and resumed, as happens when
        // another screen covers it.
        ActivityController<maindashboard> statistics = Robolectric.buildActivity(maindashboard.class).setup();
        statistics.get().findViewById(R.id.tab_statistics).performClick();
        ShadowLooper.idleMainLooper();
        statistics.pause();
        // a second dashboard on top (as the paywall opens one) opens on the diary; a day back there
        Robolectric.buildActivity(maindashboard.class).setup().get().findViewById(R.id.left_arrow_button).performClick();
        // On resume the heading must be rebuilt from the app's current date, which the second
        // dashboard moved back by one day.
        statistics.resume();
        assertEquals("Sunday, 13 Dec", text(statistics.get().findViewById(R.id.dashboard_container), R.id.day_show_textview));
    }

    @Test
    public void leavingTheTabBeforeTheWeightFiguresAreReadKeepsTheAppRunning() {
        List<Runnable> background = new ArrayList<>();
        // Async tasks are queued instead of run, so the test decides when the weight reading
        // happens: after the diary tab has replaced the statistics views.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        maindashboard dashboard = statisticsTab();
        dashboard.findViewById(R.id.tab_diary).performClick();
        ShadowLooper.idleMainLooper();
        // the weight figures are read only now, after the user has left the tab
        for (int i = 0; i < background.size(); i++) {
            background.get(i).run();
        }
        ShadowLooper.idleMainLooper();
        // Reaching this point without an exception, with a diary view on screen, shows that the
        // late weight results did not crash the app.
        assertNotNull(dashboard.findViewById(R.id.weekly_remain_textview));   // the diary
    }

    @Test
    public void mealBreakdownIsShownOnlyToPremiumUsers() {
        new Database_App(context).insertBreckfast(food("Oatmeal", "300", "50", "10", "5"), null, 1);
        maindashboard dashboard = statisticsTab();
        PieChart pieChart = dashboard.findViewById(R.id.piechart);

        // highlightValue(0, 0) selects the first slice of data set 0 as a tap would, which runs
        // the chart's selection handling; the only food is a breakfast food.
        pieChart.highlightValue(0, 0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rl_blur).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.rl_meal_breakdown).getVisibility());
        dashboard.findViewById(R.id.tv_upgrade_premium).performClick();
        assertEquals(Inapp_purchase_subscription.class.getName(),
                Shadows.shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // commit writes the flag synchronously. The same dashboard is reused, so the purchase flag
        // must be read when a slice is selected, not when the tab was built.
        context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit().putBoolean("Purchase", true).commit();
        pieChart.highlightValue(0, 0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rl_meal_breakdown).getVisibility());
        View tab = dashboard.findViewById(R.id.dashboard_container);
        assertEquals("Breakfast Breakdown", text(tab, R.id.tv_meal_breakdown_name));
        // The breakfast calories are shown as a decimal, so "300" is shown as "300.0 Cal".
        assertEquals("300.0 Cal", text(tab, R.id.clories_textview));
    }

    @Test
    public void weightSavedInLbsIsStoredInKgAndListed() {
        // With Lbs chosen, the typed 220.4 is stored in kilograms, which must come to 100 within
        // the 0.01 tolerance checked below.
        context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit().putString("unit_of_measure", "Lbs").commit();
        maindashboard dashboard = statisticsTab();
        dashboard.findViewById(R.id.weight_button).performClick();
        Weight_show weight_show = next(dashboard, Weight_show.class);
        weight_show.findViewById(R.id.addweight_button).performClick();
        Weight_activity weight_activity = next(weight_show, Weight_activity.class);

        ((EditText) weight_activity.findViewById(R.id.weight_edittext)).setText("220.4");
        weight_activity.findViewById(R.id.add_weight_button).performClick();

        assertTrue(weight_activity.isFinishing());
        List<Datamodel_weight> weights = new Database_App(context).getAllContacts_weight(context);
        assertEquals(1, weights.size());
        assertEquals(100.0, Double.parseDouble(weights.get(0).getWeight()), 0.01);
        // The weight is dated by the device clock, not by the app's DAY, so the expected value is
        // today formatted in the same dd/MM/yyyy pattern.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().getTime()), weights.get(0).getDate());

        // the list again, as the statistics tab's weight button opens it
        weight_show = Robolectric.buildActivity(Weight_show.class).setup().get();
        // The list converts the stored kilograms back to the chosen unit and shows the typed value
        // again.
        assertEquals("220.4 Lbs", text(row(weight_show, R.id.weight_recycleview, 0), R.id.weight_text));
    }

    @Test
    public void firstWeightRowIsKeptAndOthersAreDeleted() {
        Database_App database_app = new Database_App(context);
        // Row 0 of the list is the first weight inserted, as the date check at the end confirms.
        for (String[] weight : new String[][]{{"01/12/2026", "80.0"}, {"08/12/2026", "79.0"}}) {
            Datamodel_weight datamodel_weight = new Datamodel_weight();
            datamodel_weight.setDate(weight[0]);
            datamodel_weight.setWeight(weight[1]);
            database_app.insertWeight(datamodel_weight, null);
        }
        Weight_show weight_show = Robolectric.buildActivity(Weight_show.class).setup().get();

        row(weight_show, R.id.weight_recycleview, 0).performLongClick();
        confirm();
        // Confirming the delete on row 0 still leaves both weights in the table.
        assertEquals(2, database_app.getAllContacts_weight(context).size());

        row(weight_show, R.id.weight_recycleview, 1).performLongClick();
        confirm();
        List<Datamodel_weight> weights = database_app.getAllContacts_weight(context);
        assertEquals(1, weights.size());
        assertEquals("01/12/2026", weights.get(0).getDate());
        // The adapter is refreshed as well, so the list shrinks to one row without the screen
        // being reopened.
        assertEquals(1, ((RecyclerView) weight_show.findViewById(R.id.weight_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void editedMicronutrientGoalIsWhatThePremiumViewComparesAgainst() {
        context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit().putBoolean("Purchase", true).commit();
        maindashboard dashboard = statisticsTab();
        dashboard.findViewById(R.id.see_more_tv).performClick();
        micronutrition_view view = next(dashboard, micronutrition_view.class);
        // rows 12-15: Vitamin A, Vitamin C, Calcium, Iron, in % of the daily value
        assertEquals("Iron", text(row(view, R.id.micro_rv, 15), R.id.name_tv));
        // Before any edit, the Iron row shows 100% in this column.
        assertEquals("100%", text(row(view, R.id.micro_rv, 15), R.id.text_count2));

        view.findViewById(R.id.edit_button).performClick();
        Additional_nutirition_goals goals = next(view, Additional_nutirition_goals.class);
        goals.findViewById(R.id.calcium_lay).performClick();
        // The calcium row opens a dialog with a value field and a set button, which the test finds
        // as the latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nutri_value)).setText("80");
        dialog.findViewById(R.id.set_button).performClick();
        // The goals screen shows the new value at once, as a percent.
        assertEquals("80%", ((TextView) goals.findViewById(R.id.calcium_value)).getText().toString());

        // A new micronutrition_view is opened from the same dashboard, so the 80% must come from
        // stored goals, not from the earlier view.
        dashboard.findViewById(R.id.see_more_tv).performClick();
        view = next(dashboard, micronutrition_view.class);
        assertEquals("Calcium", text(row(view, R.id.micro_rv, 14), R.id.name_tv));
        assertEquals("80%", text(row(view, R.id.micro_rv, 14), R.id.text_count2));
    }

    @Test
    public void micronutrientsStayBehindThePremiumCheck() {
        maindashboard dashboard = statisticsTab();
        dashboard.findViewById(R.id.see_more_tv).performClick();
        micronutrition_view view = next(dashboard, micronutrition_view.class);

        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_blur).getVisibility());
        // Without the Purchase flag the blur layer covers the list and editing is disabled, which
        // leaves the upgrade link to the purchase screen.
        assertFalse(view.findViewById(R.id.edit_button).isEnabled());
        view.findViewById(R.id.tv_upgrade_premium).performClick();
        assertEquals(Inapp_purchase_subscription.class.getName(),
                Shadows.shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }
}

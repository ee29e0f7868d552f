/*
 * Robolectric tests of the older diary screen (Pager_activity) and Checks_activity, all driven
 * through real view clicks and checked by reading on-screen texts. Each test first stores a fixed
 * profile and prepares the database with olderProfile, then builds the activities. settle is
 * needed after every action that reloads the diary, because the diary loads on a background thread
 * after a delay. The selected day is shared through App's date_is, which lets one test carry a
 * date across screens and another pin one.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import belvarex.diet.tracker.Oldversion_.activity.Checks_activity;
import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

@RunWith(RobolectricTestRunner.class)
public class dairy_fragmentTest {

    /** The older UI's profile of a 30-year-old man of 70 kg on calories, as Setting_myprofile stores it. */
    private static void olderProfile() {
        // Height and PA are stored as the raw bits of a double, because SharedPreferences has no
        // double type.
        RuntimeEnvironment.getApplication().getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Calories", "2000").putString("nursing_point", "0").putString("water_measure", "Liters")
                .putString("Program", "Calories").putString("Sex", "Male").putString("Weight", "70")
                .putString("Age", "30").putString("day_Select", "Monday").putString("Activity_level", "Sendentary")
                .putString("Program_weight", "Lose Weight").putString("carb_percentage", "45")
                .putLong("Height", Double.doubleToLongBits(1.75)).putLong("PA", Double.doubleToLongBits(1.12))
                .commit();
        // The helper's database is opened once and closed, then openDatabase is called, so every
        // activity starts with the database in the same state.
        Database_App database_app = new Database_App(RuntimeEnvironment.getApplication());
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
    }

    @Test
    public void dayChosenInTheDiaryIsKeptThroughTheChecksScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        olderProfile();
        // setup() runs the activity through create, start and resume, and settle then lets the
        // first diary load finish before the first date is asserted.
        Pager_activity pager = Robolectric.buildActivity(Pager_activity.class).setup().get();
        settle();
        assertEquals("Today", dateText(pager));

        pager.findViewById(R.id.increment_date).performClick();
        settle();
        assertEquals("Tomorrow", dateText(pager));
        String tomorrow = ((App) app).getDate_is();

        pager.findViewById(R.id.check_lay_card).performClick();
        // The checks card only records an intent under Robolectric, so the test builds
        // Checks_activity from that intent itself; its save click then records the intent that
        // reopens the diary.
        Intent checks = shadowOf(pager).getNextStartedActivity();
        assertEquals(Checks_activity.class.getName(), checks.getComponent().getClassName());
        Checks_activity checksActivity = Robolectric.buildActivity(Checks_activity.class, checks).setup().get();
        checksActivity.findViewById(R.id.toolbar_save).performClick();

        Pager_activity back = Robolectric.buildActivity(Pager_activity.class, shadowOf(checksActivity).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Tomorrow", dateText(back));
        // The reopened diary must show the same day and leave App's date unchanged.
        assertEquals(tomorrow, ((App) app).getDate_is());
    }

    @Test
    public void dateArrowTappedBeforeTheFirstLoadFinishesMovesTheDay() throws InterruptedException {
        olderProfile();
        Pager_activity pager = Robolectric.buildActivity(Pager_activity.class).setup().get();

        // The click comes before any settle, so it lands while the first delayed load is still
        // pending.
        pager.findViewById(R.id.increment_date).performClick();
        settle();
        assertEquals("Tomorrow", dateText(pager));
    }

    @Test
    public void storedWeightsShowOnTheProgressAndSummaryTabs() throws InterruptedException {
        olderProfile();
        RuntimeEnvironment.getApplication().getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Goal_weight", "65").putString("measure_weight", "Kilogram")
                .putString("protien_percentage", "25").putString("fat_percentage", "30").commit();
        Database_App database_app = new Database_App(RuntimeEnvironment.getApplication());
        // Two weights are inserted, and the progress tab is expected to show the later entry,
        // 70.5, as the current weight.
        for (String[] weight : new String[][]{{"01/12/2026", "72.0"}, {"08/12/2026", "70.5"}}) {
            Datamodel_weight datamodel_weight = new Datamodel_weight();
            datamodel_weight.setDate(weight[0]);
            datamodel_weight.setWeight(weight[1]);
            database_app.insertWeight(datamodel_weight, null);
        }
        Pager_activity pager = Robolectric.buildActivity(Pager_activity.class).setup().get();
        settle();

        pager.findViewById(R.id.pager_tab_progress).performClick();
        settle();
        assertEquals("70.5", text(pager, R.id.currrent_weight));
        assertEquals("0.5", text(pager, R.id.period_weight_change));
        assertEquals(2, ((ListView) pager.findViewById(R.id.weight_list)).getAdapter().getCount());

        pager.findViewById(R.id.pager_tab_summary).performClick();
        settle();
        assertEquals("5.5", text(pager, R.id.Daily_allowance));
    }

    @Test
    public void checksSavedForTheDayAreShownWhenTheScreenOpensAgain() {
        olderProfile();
        ((App) RuntimeEnvironment.getApplication()).setDate_is("18/12/2026");
        Checks_activity checks = Robolectric.buildActivity(Checks_activity.class).setup().get();
        checks.findViewById(R.id.plus_water).performClick();
        checks.findViewById(R.id.dairy_plus).performClick();
        checks.findViewById(R.id.toolbar_save).performClick();

        checks = Robolectric.buildActivity(Checks_activity.class).setup().get();
        // After one water tap and one dairy tap are saved, a newly built screen must show the
        // stored counts.
        assertEquals("0.25cups", text(checks, R.id.text_count1));
        assertEquals("1", text(checks, R.id.dairy_count1));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the diary's delayed load (200 ms) run on its background thread and post its result. */
    private static void settle() throws InterruptedException {
        // Five rounds advance the main looper by 1500 ms in total and sleep 250 ms in real time,
        // giving the background thread time to finish and post its result.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static String dateText(Pager_activity pager) {
        return ((TextView) pager.findViewById(R.id.date_text)).getText().toString();
    }
}

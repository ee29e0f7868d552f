/*
 * Drives the dashboard's recipe tab under Robolectric against a local recipe server. Before each
 * test the server's address goes into Config, the bundled database is opened, and a minimal body
 * profile is stored so the diary the dashboard opens on can read it. Each test opens the tab with
 * openRecipeTab, which waits for the first page to arrive. It then acts on the list, the search
 * field, the filter screen or the tracking screen, and checks the list, the favourites table or
 * the diary. Server answers arrive on another thread, so every check that depends on one goes
 * through waitFor rather than a single looper idle.
 */
package belvarex.diet.tracker.update_version.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Custom_food_MainActivity_food_show;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Recipy.Datamodel_recipy_fav;
import belvarex.diet.tracker.update_version.Recipy.filter_recipy_latest;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import servers.NutritionServer;
import servers.RecipeServer;

/** The dashboard's recipe tab against the recipe stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class recipy_fragmentTest {

    /**
     * Started anew in every setUp and stopped in tearDown; Config.RECIPE_BASE_URL is set from it
     * each time, so each test's requests reach the server that test started.
     */
    private RecipeServer server;
    private Context context;
    private Database_App database;
    /**
     * Set by openRecipeTab and null until a test calls it, so list, row and shownLabels all need
     * that call first.
     */
    private maindashboard dashboard;

    @Before
    public void setUp() {
        server = RecipeServer.start();
        Config.RECIPE_BASE_URL = server.url();
        context = RuntimeEnvironment.getApplication();
        // the bundled database, as onboarding leaves it
        database = new Database_App(context);
        // The same open sequence as TabsTestUser.signUp: a readable database is fetched and closed
        // before openDatabase, and the favourites and diary queries below read through this
        // instance.
        database.getReadableDatabase().close();
        database.openDatabase();
        // Calories 1736 is what BMR gives for this profile (80 kg, 1.80 m, 30, sedentary, losing
        // weight), so the diary shows the allowance onboarding would have left.
        context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                // the body profile onboarding leaves: the dashboard opens on the diary, which reads it
                .putString("Gender_new", "Male").putString("Weight_new", "80").putString("Height_new", "1.80")
                .putInt("Age_new", 30).putString("Activity_new", "Sendentary").putString("Goal_new", "Lose Weight")
                .putString("Calories", "1736").putString("water_needed", "2.6666667").putString("Weekday", "Monday")
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchWithFilterShowsOnlyMatchingRecipes() {
        openRecipeTab();
        ((EditText) dashboard.findViewById(R.id.recipy_search_et)).setText("chicken");
        // After the search the list holds 2 rows, so the later count of 1 shows that the filter
        // narrowed the search results rather than the first page.
        dashboard.findViewById(R.id.recipy_search_tv).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 2); // the caesar salad and the stir-fry
        dashboard.findViewById(R.id.recipy_filter_tv).performClick();
        // The filter screen is started for a result, so it is built from that intent and its
        // result intent is handed back through receiveResult, the way the dashboard would get it.
        Intent filterIntent = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        Activity filter = Robolectric.buildActivity(filter_recipy_latest.class, filterIntent).setup().get();
        filter.findViewById(R.id.tv_high_protein).performClick();
        filter.findViewById(R.id.tv_lunch).performClick();
        filter.findViewById(R.id.done_button).performClick();
        shadowOf(dashboard).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // High protein and lunch together leave only the salad of the two chicken recipes.
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(List.of("Chicken Caesar Salad"), shownLabels());
    }

    @Test
    public void favouriteTappedInListIsStoredAndRemovedOnSecondTap() {
        openRecipeTab();
        // row needs a bound view holder; position 0 exists because openRecipeTab waited for a
        // non-empty list.
        View fav = row(0).findViewById(R.id.fav_button);

        // Each tap toggles the favourite; the row is written before performClick returns, so the
        // table is read without waiting.
        fav.performClick();
        List<Datamodel_recipy_fav> favourites = database.get_recipy_fav_list();
        assertEquals(1, favourites.size());
        assertEquals("Chicken Caesar Salad", favourites.get(0).getName());
        assertEquals("416.0", favourites.get(0).getR_cal()); // 832 kcal over 2 servings
        assertEquals("44.0", favourites.get(0).getR_procnt());

        fav.performClick();
        assertTrue(database.get_recipy_fav_list().isEmpty());
    }

    @Test
    public void trackWritesOneServingIntoTheChosenMeal() {
        // the tracking screen also asks the nutrition service about the item; it knows no recipe
        NutritionServer nutrition = NutritionServer.start();
        // The tracking screen's lookup goes to this server, which is stopped only after the track
        // button has written the diary entry.
        Config.BASE_URL = nutrition.url();
        Utils.sharedPreferences(context).edit().putBoolean("Purchase", true).apply();
        ((App) context).setDate_is("14/12/2026");
        // setDate_is picked the diary day as 14/12/2026; getlunch and getbreakfast below read that
        // same day string.
        openRecipeTab();
        row(0).performClick();
        // Idling runs the work the row click posted, so the dashboard's track button is ready to
        // be clicked.
        idle();
        dashboard.findViewById(R.id.track_button).performClick();

        Intent track = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Custom_food_MainActivity_food_show.class.getName(), track.getComponent().getClassName());
        Activity show = Robolectric.buildActivity(Custom_food_MainActivity_food_show.class, track).setup().get();
        show.findViewById(R.id.imgLunch).performClick();
        show.findViewById(R.id.track_button).performClick();
        nutrition.stop();

        List<DatamodelApiVersion1> lunch = database.getlunch("14/12/2026");
        assertEquals("Chicken Caesar Salad", lunch.get(0).getItem_name());
        // One serving of the 832 kcal recipe: the diary stores calories as a whole number, while
        // the favourites table keeps 416.0.
        assertEquals("416", lunch.get(0).getNf_calories());
        assertEquals("44.0", lunch.get(0).getNf_protein());
        assertEquals(1, database.getbreakfast("14/12/2026").size()); // just the list's closing blank item
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        openRecipeTab();
        // The first page holds 10 recipes; showing position 9, the last one, requests the next
        // page, which brings the total to 12.
        assertEquals(10, list().getAdapter().getItemCount());
        list().scrollToPosition(9);
        waitFor(() -> list().getAdapter().getItemCount() == 12);
    }

    @Test
    public void searchWithoutAnswerSaysSo() {
        openRecipeTab();
        // Stopping the server after the first page has loaded makes only the search request fail.
        server.stop();
        ((EditText) dashboard.findViewById(R.id.recipy_search_et)).setText("soup");
        dashboard.findViewById(R.id.recipy_search_tv).performClick();

        TextView status = dashboard.findViewById(R.id.recipy_status_tv);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        // On failure the status line shows the load-failed string instead of staying hidden over
        // an empty list.
        assertEquals(context.getString(R.string.recipy_load_failed), status.getText().toString());
    }

    private void openRecipeTab() {
        // setup takes the dashboard through create, start and resume; the tab click plus an idle
        // shows the recipe fragment.
        dashboard = Robolectric.buildActivity(maindashboard.class).setup().get();
        dashboard.findViewById(R.id.tab_recipes).performClick();
        idle();
        waitFor(() -> list().getAdapter().getItemCount() > 0);
    }

    private RecyclerView list() {
        return dashboard.findViewById(R.id.recipy_rv);
    }

    private View row(int position) {
        // Works only for positions the RecyclerView has bound; an unbound position has no view
        // holder to take itemView from.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the names of the rows currently attached as children, which are the visible ones, in
     * screen order.
     */
    private List<String> shownLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            labels.add(((TextView) list().getChildAt(i).findViewById(R.id.rc_name_tv)).getText().toString());
        }
        return labels;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the recipe server answers on its own thread. */
    private static void waitFor(BooleanSupplier condition) {
        // A five-second deadline in wall time, checked after each poll, so a condition that holds
        // on the first idle returns without sleeping.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives the server thread time to answer before the looper is
                // idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

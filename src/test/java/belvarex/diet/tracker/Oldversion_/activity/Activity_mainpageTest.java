/*
 * Tests the exercise search of the older activity picker and the points it gives. It seeds weight,
 * program and BMR, and opens Database_App. It types an exact exercise name and expects a single
 * result, whose click starts Activity_activity with "High intensity". On that screen it enters 30
 * minutes, tracks, and checks that "5 pts" is shown and Pager_activity is started.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;

@RunWith(RobolectricTestRunner.class)
public class Activity_mainpageTest {

    @Test
    public void exerciseFoundBySearchIsScoredForTheTypedDurationAndTracked() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Weight", "70").putString("Program", "Plus").putString("BMR", "1680").commit();
        Database_App database_app = new Database_App(app);
        // The database is opened for reading and closed once before openDatabase. The other test
        // in this document that uses Database_App follows the same order.
        database_app.getReadableDatabase().close();
        database_app.openDatabase();

        Activity_mainpage picker = Robolectric.buildActivity(Activity_mainpage.class).setup().get();
        FloatingSearchView search = picker.findViewById(R.id.floating_search_view_activity);
        ((EditText) search.getChildAt(0)).setText("Running, general");
        ListView results = picker.findViewById(R.id.listview_activity);
        assertEquals(1, results.getAdapter().getCount());
        // getView builds the row directly from the adapter, because the ListView has not been laid
        // out and has no child views to click.
        results.getAdapter().getView(0, null, results).performClick();
        Intent chosen = shadowOf(picker).getNextStartedActivity();
        assertEquals("High intensity", chosen.getStringExtra("Intensity"));

        // 70 kg is 154.3 lbs; 30 minutes at high intensity give 5.4 points
        Activity_activity activity = Robolectric.buildActivity(Activity_activity.class, chosen).setup().get();
        ((EditText) activity.findViewById(R.id.duration_edittext)).setText("30");
        activity.findViewById(R.id.toolbar_track).performClick();
        // The 5.4 points are shown rounded down to a whole number with a " pts" suffix. The same
        // click also starts Pager_activity, which is checked next.
        assertEquals("5 pts", ((TextView) activity.findViewById(R.id.point_count)).getText().toString());
        assertEquals(Pager_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

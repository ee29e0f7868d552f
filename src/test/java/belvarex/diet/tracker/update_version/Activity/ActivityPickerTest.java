/*
 * Robolectric tests of the activity flow in the newer screens. Each test starts from the state set
 * in @Before: the database is opened, and the preferences hold a calorie-program user who has
 * finished onboarding. The tests follow the dashboard's activity card into the Activity picker,
 * then into Activity_insert, which saves a dated row to Database_App. Create_Activity stores
 * custom activities that the picker's custom tab then offers. A further test feeds a speech result
 * to the picker while a local NutritionServer answers, and checks the intent that opens the insert
 * screen.
 */
package belvarex.diet.tracker.update_version.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;
import servers.NutritionServer;

/** The activity picker (the diary's activity card "Add Activity"), Activity_insert and Create_Activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPickerTest {

    /**
     * This is typed as App because the first test reads today's rows with app.getDate_is().
     */
    private App app;
    private Database_App database_app;

    @Before
    public void newUserAfterOnboarding() {
        app = (App) RuntimeEnvironment.getApplication();
        // Each test opens the database the same way as the older tests: one readable open and
        // close, then openDatabase.
        database_app = new Database_App(app);
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        // male, 70 kg, 1.80 m, 30, sedentary, losing weight: BMR 1726, 1571 Cal a day (Utils.BMR)
        app.getSharedPreferences("ProTracker", 0).edit().putString("body_program", "CALORIE")
                .putString("Gender_new", "Male").putString("Weight_new", "70").putString("Height_new", "1.80")
                .putInt("Age_new", 30).putString("Activity_new", "Sendentary").putString("Goal_new", "Lose Weight")
                .putString("Calories", "1571").putString("BMR", "1726")
                .putString("water_needed", "2.3333333").putString("unit_of_water", "Liters")
                .putInt("carb_per", 45).putInt("protein_per", 25).putInt("fat_per", 30)
                .putString("Weekday", "Monday").putBoolean("dairy_show", true).commit();
    }

    @Test
    public void activityChosenFromTheDiaryIsTrackedWithThePointsOfItsIntensity() {
        // The controller is kept so the dashboard can later be paused and resumed, which makes it
        // show the new row.
        ActivityController<maindashboard> dashboard = Robolectric.buildActivity(maindashboard.class).setup();
        RecyclerView card = dashboard.get().findViewById(R.id.activity_recycleview);
        // The card is laid out by hand, since no window lays it out in the test; otherwise it
        // would have no child rows.
        layout(card);
        // The add button sits in the card's last row.
        card.getChildAt(card.getChildCount() - 1).findViewById(R.id.add_view).performClick();

        ActivityController<Activity> picker = Robolectric.buildActivity(Activity.class,
                shadowOf(dashboard.get()).getNextStartedActivity()).setup();
        ((EditText) picker.get().findViewById(R.id.search_activity_edittext)).setText("Running, general");
        clickRow(picker.get().findViewById(R.id.all_activity_recycleview), 0);

        Intent insert = shadowOf(picker.get()).getNextStartedActivity();
        Activity_insert screen = Robolectric.buildActivity(Activity_insert.class, insert).setup().get();
        ((EditText) screen.findViewById(R.id.duration_edittext)).setText("30");
        screen.findViewById(R.id.track_button).performClick();

        // MET 8 is high intensity: 30 min x 70 kg x 2.204 lb/kg x 0.00117 = 5.4 -> 5 points;
        // 1726/24 x 8 x 0.5 h = 288 Cal
        Datamodel_exercies row = database_app.getAllContacts_Activity(app.getDate_is()).get(0);
        assertEquals("Running, general", row.getName());
        assertEquals("A", row.getE_type());
        assertEquals("5", row.getActivity_points());
        assertEquals("288", row.getActivity_calories());
        assertEquals(maindashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Pausing and resuming makes the dashboard reload the card. The looper is idled and the
        // card laid out again so that the new row has a view.
        dashboard.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        layout(card);
        assertEquals("Running, general", ((TextView) card.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());
        assertEquals("288 Cal", ((TextView) card.getChildAt(0).findViewById(R.id.calories_textview)).getText().toString());
        // and it heads the picker's recent list
        picker.pause().resume();
        // Resuming the picker refreshes its recent list, which now holds the one activity just
        // tracked.
        assertEquals(1, ((RecyclerView) picker.get().findViewById(R.id.recent_activity_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void activityOfExactlyThreeMetsIsModerate() {
        ActivityController<Activity> picker = Robolectric.buildActivity(Activity.class).setup();
        ((EditText) picker.get().findViewById(R.id.search_activity_edittext)).setText("Walking the dog");
        RecyclerView all = picker.get().findViewById(R.id.all_activity_recycleview);
        clickRow(all, 0);

        // MET 3.0: 3 up to 6 is moderate, in the row and on the insert screen
        assertEquals("Moderate intensity", ((TextView) all.getChildAt(0).findViewById(R.id.count_text)).getText().toString());
        // The intensity label shown in the row and the one put in the intent must agree.
        assertEquals("Moderate intensity", shadowOf(picker.get()).getNextStartedActivity().getStringExtra("Intensity"));
    }

    @Test
    public void customActivityIsSavedWithItsIntensityAndOfferedInThePicker() {
        // a points program: the points come from the weight band and the intensity
        app.getSharedPreferences("ProTracker", 0).edit().putString("body_program", "PLUS").commit();
        ActivityController<Activity> picker = Robolectric.buildActivity(Activity.class).setup();
        picker.get().findViewById(R.id.custom_tab).performClick();
        picker.get().findViewById(R.id.create_activity_textview).performClick();

        ActivityController<Create_Activity> create = Robolectric.buildActivity(Create_Activity.class,
                shadowOf(picker.get()).getNextStartedActivity()).setup();
        ((EditText) create.get().findViewById(R.id.activity_name_edittext)).setText("Rowing machine");
        create.get().findViewById(R.id.activity_intensity_edittext).performClick();
        // the intensity picker opens on "High"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        create.get().findViewById(R.id.save_button).performClick();

        // 70 kg is in the 70 to 90 kg band: "High" earns 7 points
        List<Datamodel_exercies> custom = database_app.getAllContacts_custome_activity();
        assertEquals(1, custom.size());
        assertEquals("Rowing machine", custom.get(0).getName());
        assertEquals("High", custom.get(0).getIntensity());
        // Points and METs are stored as strings, so the assertions compare "7.0" and "9.5"
        // exactly, decimal part included.
        assertEquals("7.0", custom.get(0).getActivity_points());
        assertEquals("9.5", custom.get(0).getMets());

        // Resuming reloads the custom list from the database.
        picker.pause().resume();
        RecyclerView list = picker.get().findViewById(R.id.custom_activity_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list, 0);
        Intent insert = shadowOf(picker.get()).getNextStartedActivity();
        assertEquals("Rowing machine", insert.getStringExtra("activity_name"));
        // The stored intensity "High" is passed on to the insert screen as "High intensity".
        assertEquals("High intensity", insert.getStringExtra("Intensity"));
    }

    @Test
    public void spokenActivityOpensTheInsertScreenWithItsDuration() throws Exception {
        NutritionServer server = NutritionServer.start();
        // Config.BASE_URL is static, so the finally block stops the server and resets the field;
        // that way later tests do not reach a stopped server.
        Config.BASE_URL = server.url();
        try {
            ActivityController<Activity> picker = Robolectric.buildActivity(Activity.class).setup();
            picker.get().findViewById(R.id.speak_activity_iv).performClick();
            // The mic click starts the recognizer for a result. receiveResult then hands the
            // spoken text back, as the recognizer would.
            ShadowActivity.IntentForResult speech = shadowOf(picker.get()).getNextStartedActivityForResult();
            shadowOf(picker.get()).receiveResult(speech.intent, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("walked for 45 minutes"))));

            // after the recognizer, the insert screen is started once the reply is in
            Intent insert = null;
            // getNextStartedActivity takes intents off the queue one at a time, so each round can
            // return a different one. An intent without a component is not the insert screen, so
            // polling goes on for up to 5 seconds, idling the main looper every 50 ms so the
            // server's reply is handled.
            for (long end = System.currentTimeMillis() + 5000; (insert == null || insert.getComponent() == null)
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                insert = shadowOf(picker.get()).getNextStartedActivity();
            }
            assertEquals("walking", insert.getStringExtra("activity_name"));
            assertEquals("Moderate intensity", insert.getStringExtra("Intensity"));
            assertEquals("45", insert.getStringExtra("voice_duration"));
            // The value 111 in from_mic and 1 in the mic_check preference mark that the insert
            // screen was reached by voice.
            assertEquals(111, insert.getIntExtra("from_mic", 0));
            assertEquals(1, new CustomSharedPreference(app).getintkeyvalue("mic_check"));
            // the screen opens with the duration filled in and its calories worked out:
            // 1726/24 x 3.5 x 0.75 h = 189 Cal
            Activity_insert screen = Robolectric.buildActivity(Activity_insert.class, insert).setup().get();
            // 1726/24 x 3.5 x 0.75 comes to 188.78, which rounds up to 189.
            assertEquals("189 Cal", ((EditText) screen.findViewById(R.id.activity_value_edittext)).getText().toString());
        } finally {
            server.stop();
            Config.BASE_URL = "";
        }
    }

    private static void clickRow(RecyclerView list, int position) {
        // Idling first applies any adapter update that was posted, such as the filter run by the
        // search text.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        // Without the layout step there would be no view holder at that position, and this call
        // would fail with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layout(RecyclerView list) {
        // Measuring with the value 0 gives an unspecified size. The fixed 1000 by 5000 layout then
        // gives the list enough room to create views for its first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }
}

/*
 * Robolectric tests of speech entry on the food hub. Each test clicks the mic and answers the
 * recognizer intent with a sentence. It then waits for the app's lookup against a local
 * NutritionServer, ticks rows in the popup list and adds them. Results are read back with raw SQL
 * from the Dinner table for DAY and from FoodRecent. A fresh server is started before each test
 * and stopped after it. One test swaps in a bare HTTP service with a handwritten reply.
 */
package belvarex.diet.tracker.update_version.food;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import servers.NutritionServer;

import static belvarex.diet.tracker.update_version.food.FoodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9 in the hub: spoken foods are looked up, ticked and added to the card's meal; two free uses. */
@RunWith(RobolectricTestRunner.class)
public class HubVoiceTest {

    private NutritionServer server;

    @Before
    public void setUp() {
        // server() also points Config.BASE_URL at the new server, so the app's lookups go to it.
        server = server();
    }

    @After
    public void tearDown() {
        // Stopping after each test frees the server before the next test starts another.
        server.stop();
    }

    @Test
    public void spokenFoodsAreAddedToTheMeal() {
        app("PLUS").setDirect_insert(3);   // the dinner card
        Food_main_activity hub = start(Food_main_activity.class);
        hub.findViewById(R.id.speak_iv).performClick();
        // getNextStartedActivityForResult keeps the request code, so receiveResult can hand the
        // reply to the hub as the recognizer would.
        Intent speech = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The spoken text travels as the first entry of EXTRA_RESULTS, and the hub looks it up
        // over HTTP.
        shadowOf(hub).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("2 eggs and a banana"))));

        // The lookup replies on another thread, so waitFor idles the looper until the popup
        // exists, failing after 5 s.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView foods = content.findViewById(R.id.voice_recycleview);
        // The popup content is never laid out by a window here, so it is measured and laid out by
        // hand so that the RecyclerView binds its rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        idle();
        // "2 eggs and a banana" yields two foods, and each row stays unticked until its checkbox
        // is clicked.
        assertEquals(2, foods.getAdapter().getItemCount());
        foods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_check_cb).performClick();
        foods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selected_check_cb).performClick();
        content.findViewById(R.id.voice_add_button).performClick();

        // ServingQty follows the spoken counts, 2 eggs and one banana, and the calories come from
        // the server's reply.
        assertEquals("[Name=egg ServingQty=2.0 Calories=144.0, Name=banana ServingQty=1.0 Calories=105.0]",
                rows("SELECT Name, ServingQty, Calories FROM Dinner WHERE Date_new=?", DAY).toString());
        // This first use is counted in mic_check; at 2, the mic asks for premium instead, as the
        // last test shows.
        assertEquals(1, new CustomSharedPreference(hub).getintkeyvalue("mic_check"));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void onlyTheAddedFoodsBecomeRecentFoods() {
        app("PLUS").setDirect_insert(3);
        Food_main_activity hub = start(Food_main_activity.class);
        View content = speak(hub, "2 eggs and a banana");
        RecyclerView foods = content.findViewById(R.id.voice_recycleview);
        foods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_check_cb).performClick();
        content.findViewById(R.id.voice_add_button).performClick();

        // Only the ticked egg was added, and only it reaches FoodRecent; the unticked banana
        // leaves no row there.
        assertEquals("[Name=egg]", rows("SELECT Name FROM FoodRecent").toString());
    }

    @Test
    public void anEditedServingKeepsTheFoodsOwnNutrients() {
        app("CALORIE").setDirect_insert(3);
        Food_main_activity hub = start(Food_main_activity.class);
        View content = speak(hub, "a banana and 2 eggs");
        RecyclerView foods = content.findViewById(R.id.voice_recycleview);
        View banana = foods.findViewHolderForAdapterPosition(0).itemView;
        banana.findViewById(R.id.selected_check_cb).performClick();
        for (String quantity : new String[]{"3", "2"}) {   // ticked, then set to 3, then to 2
            banana.findViewById(R.id.serving_tv).performClick();
            View serving = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) serving.findViewById(R.id.serving_edittext)).setText(quantity);
            serving.findViewById(R.id.ok_button).performClick();
        }
        content.findViewById(R.id.voice_add_button).performClick();

        // two medium bananas (236 g)
        assertEquals("[ServingQty=2.0 Calories=210 Sodium=2.4 Saturated=0.26 Carbs=53.9 Fiber=6.2 Sugar=28.86]",
                rows("SELECT ServingQty, Calories, ROUND(Sodium, 2) AS Sodium, ROUND(Saturated, 2) AS Saturated, ROUND(Carbs, 2) AS Carbs,"
                        + " ROUND(Fiber, 2) AS Fiber, ROUND(Sugar, 2) AS Sugar FROM Dinner WHERE Date_new=?", DAY).toString());
    }

    @Test
    public void aFoodWithoutOtherMeasuresIsEditedInItsOwnServing() throws Exception {
        // two eggs of 50 g; the reply gives the egg an empty list of other measures, the pancake none
        String food = "{\"food_name\": \"%s\", \"serving_qty\": 2, \"serving_unit\": \"%s\", \"serving_weight_grams\": 100, "
                + "\"full_nutrients\": [{\"attr_id\": 208, \"value\": 144}]%s}";
        HttpServer service = service("{\"foods\": [" + String.format(food, "egg", "large", ", \"alt_measures\": []") + ", "
                + String.format(food, "pancake", "small", "") + "]}");
        try {
            app("CALORIE").setDirect_insert(3);
            Food_main_activity hub = start(Food_main_activity.class);
            View content = speak(hub, "2 eggs and 2 pancakes");
            RecyclerView foods = content.findViewById(R.id.voice_recycleview);
            for (int i = 0; i < 2; i++) {
                View row = foods.findViewHolderForAdapterPosition(i).itemView;
                row.findViewById(R.id.selected_check_cb).performClick();
                row.findViewById(R.id.serving_tv).performClick();
                View serving = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                // Before editing, the serving popup shows the reply's 144 for the stated two
                // servings.
                assertEquals("144", ((TextView) serving.findViewById(R.id.point_calories_textview)).getText().toString());
                ((EditText) serving.findViewById(R.id.serving_edittext)).setText("3");
                serving.findViewById(R.id.ok_button).performClick();
            }
            content.findViewById(R.id.voice_add_button).performClick();

            // Both foods end at 216: 144 for 2 servings is 72 each, and 72 × 3 = 216, with the
            // unit from the reply kept whether alt_measures is empty or absent.
            assertEquals("[Name=egg ServingQty=3.0 ServingUnit=large Calories=216, Name=pancake ServingQty=3.0 ServingUnit=small Calories=216]",
                    rows("SELECT Name, ServingQty, ServingUnit, Calories FROM Dinner WHERE Date_new=?", DAY).toString());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the service bound for
            // later tests.
            service.stop(0);
        }
    }

    @Test
    public void aRowShownInATickedRowsPlaceIsNotTicked() {
        app("CALORIE").setDirect_insert(3);
        Food_main_activity hub = start(Food_main_activity.class);
        View content = speak(hub, "apple, banana, broccoli, cabbage, carrot, celery, cucumber, egg, grapes, lettuce, orange, peach, pear, spinach and tomato");
        RecyclerView foods = content.findViewById(R.id.voice_recycleview);
        // A 200 px list holds only a few of the fifteen foods, so scrolling makes RecyclerView
        // reuse row views, including the apple's.
        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        foods.layout(0, 0, 1080, 200);
        foods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_check_cb).performClick();   // apple
        foods.scrollBy(0, 2000);   // down to the tomato, in rows that the apple's row is reused for
        idle();
        for (int i = 1; i < 15; i++) {
            RecyclerView.ViewHolder row = foods.findViewHolderForAdapterPosition(i);
            // A null holder means the row is off screen; every shown row must be unticked, even
            // one drawn in the apple's reused view.
            assertTrue(row == null || !((Checkable) row.itemView.findViewById(R.id.selected_check_cb)).isChecked());
        }
        foods.scrollBy(0, -2000);
        idle();
        // Back at the top, the apple's tick is set again from the list's data rather than lost
        // with its recycled view.
        assertTrue(((Checkable) foods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_check_cb)).isChecked());
        content.findViewById(R.id.voice_add_button).performClick();

        assertEquals("[Name=apple]", rows("SELECT Name FROM Dinner WHERE Date_new=?", DAY).toString());
    }

    @Test
    public void afterTwoUsesTheMicAsksForPremium() {
        app("PLUS");
        Food_main_activity hub = start(Food_main_activity.class);
        // Two recorded uses spend the free ones, so the click starts no recognizer and shows a
        // dialog instead.
        new CustomSharedPreference(hub).setintkeyvalue("mic_check", 2);
        hub.findViewById(R.id.speak_iv).performClick();
        assertNull(shadowOf(hub).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Speaks the sentence on the hub; the popup's content, its list of foods laid out. */
    private static View speak(Food_main_activity hub, String sentence) {
        // Same steps as the first test: click the mic, answer it, wait for the popup, and lay out
        // its content so that rows can be clicked.
        hub.findViewById(R.id.speak_iv).performClick();
        Intent speech = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(sentence))));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        idle();
        return content;
    }
}

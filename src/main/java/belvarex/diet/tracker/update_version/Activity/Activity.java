/*
 * Ties three RecyclerViews to one tab row through current_tab. show_tab alone decides which list,
 * empty text and create link are visible, and it is called again after each change to a list's
 * contents. The adapters are built once in onCreate and later only refilled through updateList:
 * the recent and own ones in onResume, the exercise one by the search field. The voice path runs
 * promptSpeechInput, then onActivityResult, then an asynchronous Retrofit call whose callback ends
 * in open_insert.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise.Exercise;
import belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise.activity_datamodel;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.adapter.Activity_list_adapter;
import belvarex.diet.tracker.update_version.adapter.Activity_list_remove_adapter;
import belvarex.diet.tracker.update_version.cutomeview.SwipeHelper;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity picker, opened from the diary's activity card. Three lists: the recently tracked
 * activities (ActivityRecent), the user's own activities (ActivityCustom) and every exercise of
 * the exercise table, which the search field filters. A row opens Activity_insert for that
 * activity; recent and own rows can also be swiped away. "Create activity" opens Create_Activity,
 * and its new activity is listed on return. The microphone sends the spoken sentence to the
 * nutrition service's exercise call and opens Activity_insert for the first exercise it finds,
 * with the spoken duration filled in.
 */
public class Activity extends AppCompatActivity {

    /**
     * Matched in onActivityResult, so only the recognizer's result is read there.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 110;
    private static final int TAB_RECENT = 0;
    private static final int TAB_CUSTOM = 1;
    private static final int TAB_ALL = 2;

    private Database_App database_app;
    private CustomSharedPreference Pref;
    private EditText search_edittext;
    private TextView[] tabs;
    private RecyclerView[] lists;
    private TextView empty_textview;
    private TextView create_activity_textview;
    private Activity_list_remove_adapter recent_adapter, custom_adapter;
    private Activity_list_adapter all_adapter;
    /**
     * -1 means no tab has been shown in this instance yet, and onResume uses it to choose the
     * opening tab. current_tab is not saved, so a recreated screen starts again at -1.
     */
    private int current_tab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        database_app = new Database_App(this);
        Pref = new CustomSharedPreference(this);

        ImageButton back_button = findViewById(R.id.done_button);
        ImageView speak_iv = findViewById(R.id.speak_activity_iv);
        search_edittext = findViewById(R.id.search_activity_edittext);
        empty_textview = findViewById(R.id.empty_activity_textview);
        create_activity_textview = findViewById(R.id.create_activity_textview);
        tabs = new TextView[]{findViewById(R.id.recent_tab), findViewById(R.id.custom_tab), findViewById(R.id.all_tab)};
        lists = new RecyclerView[]{findViewById(R.id.recent_activity_recycleview),
                findViewById(R.id.custom_activity_recycleview), findViewById(R.id.all_activity_recycleview)};
        for (RecyclerView list : lists) {
            list.setLayoutManager(new LinearLayoutManager(this));
        }

        // Both removable lists start empty; onResume, which runs after onCreate, fills them before
        // they are drawn.
        recent_adapter = new Activity_list_remove_adapter(this, new ArrayList<Datamodel_exercies>());
        custom_adapter = new Activity_list_remove_adapter(this, new ArrayList<Datamodel_exercies>());
        // The full exercise list is read once here and afterwards replaced only by the search
        // field.
        all_adapter = new Activity_list_adapter(this, database_app.get_exersice_list());
        lists[TAB_RECENT].setAdapter(recent_adapter);
        lists[TAB_CUSTOM].setAdapter(custom_adapter);
        lists[TAB_ALL].setAdapter(all_adapter);
        // The table code tells removeAt which table the swiped row belongs to; the exercise list
        // gets no swipe at all.
        swipe_to_delete(lists[TAB_RECENT], recent_adapter, 0);
        swipe_to_delete(lists[TAB_CUSTOM], custom_adapter, 2);

        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show_tab(tab);
                }
            });
        }
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        create_activity_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity.this, Create_Activity.class));
            }
        });
        // Typing searches the exercise table by name; clearing the field lists every exercise.
        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes a field of only spaces count as cleared, so it lists every
                // exercise rather than searching for blanks.
                String query = s.toString().trim();
                all_adapter.updateList(query.isEmpty() ? database_app.get_exersice_list() : database_app.getListProduct_search(query));
                // Any edit, clearing included, switches to the exercise list, so the user sees its
                // result and its empty text.
                show_tab(TAB_ALL);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The same allowance as the diary's microphone: two spoken entries, then only with a
        // purchase.
        speak_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mic_check is raised only in onResponse, after an exercise was found, so a failed
                // or unmatched attempt does not use up the allowance. For example, at 0 or 1 the
                // microphone opens, and at 2 it needs Utils.Premium.
                if (Pref.getintkeyvalue("mic_check") < 2 || Utils.Premium(Activity.this)) {
                    promptSpeechInput();
                } else {
                    Utils.PremiumDialog(Activity.this, R.layout.dialog_voice_premium);
                }
            }
        });
    }

    /**
     * The recent and own lists are read again on every return, so an activity just tracked or
     * created is listed. The first visit opens on the recent list, or on all exercises while
     * nothing has been tracked yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are read again from their tables, which picks up rows tracked, created or
        // removed while this screen was stopped.
        recent_adapter.updateList(database_app.getAllContacts_track_activity());
        custom_adapter.updateList(database_app.getAllContacts_custome_activity());
        if (current_tab == -1) {
            // For example, on a first run with nothing tracked, the recent count is 0, so the
            // exercise list opens.
            show_tab(recent_adapter.getItemCount() > 0 ? TAB_RECENT : TAB_ALL);
        } else {
            // Showing the same tab again re-checks the empty text, since the reload above may have
            // emptied or filled that list.
            show_tab(current_tab);
        }
    }

    private void show_tab(int tab) {
        current_tab = tab;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setAlpha(i == tab ? 1f : 0.4f);
            lists[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        create_activity_textview.setVisibility(tab == TAB_CUSTOM ? View.VISIBLE : View.GONE);
        // The empty text follows the visible list's adapter at call time, so show_tab has to run
        // again after any change to a list.
        if (lists[tab].getAdapter().getItemCount() > 0) {
            empty_textview.setVisibility(View.GONE);
        } else {
            empty_textview.setVisibility(View.VISIBLE);
            // The message depends on the tab; on the exercise list an empty result is shown with
            // the search message.
            empty_textview.setText(tab == TAB_RECENT ? R.string.picker_empty_recent
                    : tab == TAB_CUSTOM ? R.string.picker_empty_custom : R.string.picker_empty_search);
        }
    }

    /**
     * Swiping a row reveals Delete, which removes it from its table: 0 = ActivityRecent,
     * 2 = ActivityCustom (Activity_list_remove_adapter.removeAt).
     */
    private void swipe_to_delete(RecyclerView list, final Activity_list_remove_adapter adapter, final int table) {
        new SwipeHelper(this, list) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new UnderlayButton("Delete", 0, Color.parseColor("#FF5E49"),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                adapter.removeAt(pos, table);
                                // Running show_tab again shows the empty text once the last row of
                                // the list has been removed.
                                show_tab(current_tab);
                            }
                        }));
            }
        };
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The device language is requested, so the sentence later sent to the exercise call is in
        // that language.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.picker_speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition returns a code other than RESULT_OK, so nothing is sent to the
        // service.
        if (requestCode != REQ_CODE_SPEECH_INPUT || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first hypothesis is used, and only when Utils.check_null_string accepts it;
        // recognizers list their results best first.
        if (result == null || result.isEmpty() || !Utils.check_null_string(result.get(0))) {
            return;
        }
        JsonObject object = new JsonObject();
        // The request body is a JSON object with one "query" field that holds the spoken sentence.
        object.addProperty("query", result.get(0));
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can show toasts and start activities directly.
        RetrofitClient.getInstance().getApi().getNatural_Language_exercise(object).enqueue(new Callback<activity_datamodel>() {
            @Override
            public void onResponse(Call<activity_datamodel> call, Response<activity_datamodel> response) {
                if (response.body() == null || response.body().getExercises() == null || response.body().getExercises().isEmpty()) {
                    Toast.makeText(Activity.this, getString(R.string.picker_voice_not_found), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Counted only here, after a usable answer and before the insert screen opens.
                Pref.setintkeyvalue("mic_check", Pref.getintkeyvalue("mic_check") + 1);
                // When the sentence names several exercises, only the first one is opened.
                open_insert(response.body().getExercises().get(0));
            }

            @Override
            public void onFailure(Call<activity_datamodel> call, Throwable t) {
                // String.valueOf logs "null" when the throwable carries no message, rather than
                // passing null to Log.d.
                Log.d("retro_resopnse", String.valueOf(t.getMessage()));
                Toast.makeText(Activity.this, getString(R.string.picker_voice_not_found), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens Activity_insert as the list rows do, with the spoken duration ("voice_duration") and
     * the microphone mark from_mic = 111. Intensity follows the MET bands of the lists.
     */
    private void open_insert(Exercise exercise) {
        double met = exercise.getMet();
        String intensity = "";
        // For example, MET 2.5 gives light, 3 and 4.5 give moderate, and 6 or more gives high. A
        // NaN MET fails all three tests and leaves the intensity empty.
        if (met < 3) {
            intensity = "light intensity";
        } else if (met >= 3 && met < 6) {
            intensity = "Moderate intensity";
        } else if (met >= 6) {
            intensity = "High intensity";
        }
        Intent i = new Intent(this, Activity_insert.class);
        // The MET travels as text, so 4.5 becomes "4.5".
        i.putExtra("MET", String.valueOf(met));
        i.putExtra("activity_name", exercise.getName());
        i.putExtra("Intensity", intensity);
        // When the answer has no duration, the extra is left out altogether rather than sent
        // empty.
        if (exercise.getDurationMin() != null) {
            i.putExtra("voice_duration", String.valueOf(exercise.getDurationMin()));
        }
        i.putExtra("from_mic", 111);
        startActivity(i);
    }
}

/*
 * Drives the add-food screen, with all shared state coming from App: a non-empty meal_name means a
 * saved meal is being built, direct_insert 0 to 3 fixes the diary meal, and date_is gives the day
 * of every inserted row. onCreate binds the views and tabs and creates the three search adapters;
 * onResume rebuilds the recent list each time the screen returns. One search fires two independent
 * asynchronous requests that fill three lists, and every server food becomes a
 * DatamodelApiVersion1 row through food_model, which also computes the points of each program. The
 * restaurant tab reads the newest last-known location before querying nearby places. The mic sends
 * the recognized sentence to the natural-language endpoint and shows a popup whose ticked foods
 * are written straight into the database.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Retrofit.Datamodel_retro;
import belvarex.diet.tracker.update_version.Retrofit.Datamodel_search;
import belvarex.diet.tracker.update_version.Retrofit.Food;
import belvarex.diet.tracker.update_version.Retrofit.FullNutrient;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.adapter.PaginationAdapter;
import belvarex.diet.tracker.update_version.adapter.PaginationAdapter_common;
import belvarex.diet.tracker.update_version.adapter.PaginationAdapter_gorcery;
import belvarex.diet.tracker.update_version.adapter.PaginationAdapter_usda;
import belvarex.diet.tracker.update_version.adapter.nearby_resturant_adapter;
import belvarex.diet.tracker.update_version.adapter.voice_adapter;
import belvarex.diet.tracker.update_version.adapter.zero_item_list_adapter;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.Branded;
import belvarex.diet.tracker.update_version.datamodel.Resturant.Datamodel_resturant;
import belvarex.diet.tracker.update_version.dialog.Nointernet_dialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The add-food hub, opened by a meal card's "add" row (App.direct_insert = that meal, 0-3) or by
 * Add_meal while a saved meal is built (App.meal_name set). Everything it needs comes through App.
 * Tabs: recent foods, the online search (common foods, branded items, and the nutrients of the
 * typed words), the zero-point foods of the program, and nearby restaurants. Links lead to the
 * favourites, saved meals, custom foods and quick add; the mic adds spoken foods directly.
 * Picking a food opens MainActivity_food_show, which tracks it (or adds it to the saved meal).
 */
public class Food_main_activity extends AppCompatActivity {

    /**
     * The two request codes must differ, because onActivityResult routes on the speech code and
     * onRequestPermissionsResult routes on the location code.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    private static final int REQ_CODE_LOCATION = 101;

    private App mApp;
    private Database_App database_app;
    /**
     * A single writable handle is opened in Init and passed to every insert made from the voice
     * popup.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Holds "mic_check", the number of successful spoken lookups, which the mic button compares
     * against the free limit.
     */
    private CustomSharedPreference Pref;

    private TextView meal_title_textview, search_empty_textview, resturant_empty_textview;
    private EditText search_edittext;
    private Button search_button, tab_recent_button, tab_search_button, tab_zero_button, tab_resturant_button, see_all_recent_button;
    private View recent_layout, search_layout, zero_layout, resturant_layout;
    private RecyclerView recent_recycleview, common_recycleview, branded_recycleview, usda_recycleview, zero_recycleview, resturant_recycleview;
    private ImageView speak_iv;

    /**
     * recent_adapter is replaced on every get_recent_food call, while the other three adapters are
     * created once in onCreate and emptied at the start of each search.
     */
    private PaginationAdapter recent_adapter;
    private PaginationAdapter_common common_adapter;
    private PaginationAdapter_gorcery branded_adapter;
    private PaginationAdapter_usda usda_adapter;

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     * Each list gets its own LinearLayoutManager because RecyclerView rejects a layout manager
     * that is already attached to another list.
     */
    private void Init() {
        mApp = (App) getApplicationContext();
        database_app = new Database_App(this);
        sqLiteDatabase = database_app.getWritableDatabase();
        Pref = new CustomSharedPreference(this);

        meal_title_textview = findViewById(R.id.meal_title_textview);
        search_edittext = findViewById(R.id.search_edittext);
        search_button = findViewById(R.id.search_button);
        speak_iv = findViewById(R.id.speak_iv);
        tab_recent_button = findViewById(R.id.tab_recent_button);
        tab_search_button = findViewById(R.id.tab_search_button);
        tab_zero_button = findViewById(R.id.tab_zero_button);
        tab_resturant_button = findViewById(R.id.tab_resturant_button);
        recent_layout = findViewById(R.id.recent_layout);
        search_layout = findViewById(R.id.search_layout);
        zero_layout = findViewById(R.id.zero_layout);
        resturant_layout = findViewById(R.id.resturant_layout);
        see_all_recent_button = findViewById(R.id.see_all_recent_button);
        search_empty_textview = findViewById(R.id.search_empty_textview);
        resturant_empty_textview = findViewById(R.id.resturant_empty_textview);
        recent_recycleview = findViewById(R.id.recent_recycleview);
        common_recycleview = findViewById(R.id.common_recycleview);
        branded_recycleview = findViewById(R.id.branded_recycleview);
        usda_recycleview = findViewById(R.id.usda_recycleview);
        zero_recycleview = findViewById(R.id.zero_recycleview);
        resturant_recycleview = findViewById(R.id.resturant_recycleview);
        for (RecyclerView recyclerView : new RecyclerView[]{recent_recycleview, common_recycleview, branded_recycleview, usda_recycleview, zero_recycleview, resturant_recycleview}) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_main);
        Init();

        // A saved meal being built takes the foods; otherwise the meal fixed by the diary card.
        if (Utils.check_null_string(mApp.getMeal_name())) {
            meal_title_textview.setText(mApp.getMeal_name());
        } else if (mApp.getDirect_insert() >= 0 && mApp.getDirect_insert() <= 3) {
            meal_title_textview.setText(meal_label(mApp.getDirect_insert()));
        } else {
            meal_title_textview.setText(R.string.food_add_food);
        }

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.favourite_button).setOnClickListener(v -> startActivity(new Intent(this, Favourite_food.class)));
        findViewById(R.id.meal_button).setOnClickListener(v -> startActivity(new Intent(this, Add_meal.class)));
        findViewById(R.id.custom_food_button).setOnClickListener(v -> startActivity(new Intent(this, Custom_food_list.class)));
        findViewById(R.id.quick_add_button).setOnClickListener(v -> startActivity(new Intent(this, Quick_add_activity.class)));
        see_all_recent_button.setOnClickListener(v -> startActivity(new Intent(this, Recent_food.class)));

        // Only the restaurant tab loads data when it is tapped, so its results are fetched again
        // every time it is opened.
        tab_recent_button.setOnClickListener(v -> show_tab(recent_layout));
        tab_search_button.setOnClickListener(v -> show_tab(search_layout));
        tab_zero_button.setOnClickListener(v -> show_tab(zero_layout));
        tab_resturant_button.setOnClickListener(v -> {
            show_tab(resturant_layout);
            get_nearby_resturant();
        });

        search_button.setOnClickListener(v -> search(search_edittext.getText().toString()));
        // Handles the keyboard's search key; returning true consumes that action, while any other
        // action returns false so the default editor handling still runs.
        search_edittext.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(search_edittext.getText().toString());
                return true;
            }
            return false;
        });

        speak_iv.setOnClickListener(v -> {
            // The same limit as the diary's meal cards: two spoken entries, then premium.
            if (Pref.getintkeyvalue("mic_check") >= 2 && !Utils.Premium(this)) {
                Utils.PremiumDialog(this, R.layout.dialog_voice_premium);
            } else {
                promptSpeechInput();
            }
        });

        // The adapters must exist before any search runs, since search calls clear_data on all
        // three before its requests are sent.
        common_adapter = new PaginationAdapter_common(this);
        common_recycleview.setAdapter(common_adapter);
        branded_adapter = new PaginationAdapter_gorcery(this);
        branded_recycleview.setAdapter(branded_adapter);
        usda_adapter = new PaginationAdapter_usda(this);
        usda_recycleview.setAdapter(usda_adapter);

        set_zero_list();
        // The recent tab is shown by default, but its rows are only filled in onResume, which runs
        // after onCreate.
        show_tab(recent_layout);
        Utils.log_an_event(this, "food_main_activity", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        get_recent_food();
    }

    /**
     * Indexes 0 to 3 map to breakfast, lunch, snack and dinner, the same numbering voice_popup
     * uses for its meal choice; any other index throws, so callers check the range first.
     */
    private String meal_label(int meal) {
        String[] meals = {getString(R.string.food_breakfast), getString(R.string.food_lunch), getString(R.string.food_snack), getString(R.string.food_dinner)};
        return meals[meal];
    }

    /**
     * Makes exactly the given layout visible and hides the other three; a view not among the four
     * would leave all of them hidden.
     */
    private void show_tab(View tab) {
        for (View layout : new View[]{recent_layout, search_layout, zero_layout, resturant_layout}) {
            layout.setVisibility(layout == tab ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The recent foods (FoodRecent), newest first.
     */
    private void get_recent_food() {
        List<DatamodelApiVersion1> recent = database_app.getall_track_food();
        // Reversing the stored order puts the newest food first.
        Collections.reverse(recent);
        // A new adapter is made on every call rather than adding to the previous one, so each
        // resume shows exactly the list just read.
        recent_adapter = new PaginationAdapter(this);
        recent_recycleview.setAdapter(recent_adapter);
        recent_adapter.addAll(recent);
    }

    /**
     * The zero-point foods of the user's program, the same lists Utils.check_zero_point_food
     * reads; CALORIE and CLASSIC have none, so the tab is hidden for them.
     */
    private void set_zero_list() {
        String program = Utils.program(this);
        int array;
        // The program name must match one of these strings exactly. For example, "PLUS" loads the
        // plus_smart list, while "CALORIE" falls through to the else branch and hides the tab
        // button.
        if (program.equals("FLEX") || program.equals("SMART") || program.equals("SMART PLUS (GREEN)")) {
            array = R.array.zero_Cal_food;
        } else if (program.equals("PLUS")) {
            array = R.array.plus_smart_zero_Cal_food_name;
        } else if (program.equals("FLEX PRO (PURPLE)")) {
            array = R.array.zero_Cal_food_flexpro;
        } else {
            tab_zero_button.setVisibility(View.GONE);
            return;
        }
        // The resource array is copied into an ArrayList before it is handed to the adapter.
        List<String> zero_food = new ArrayList<>(Arrays.asList(getResources().getStringArray(array)));
        zero_recycleview.setAdapter(new zero_item_list_adapter(this, zero_food));
    }

    /**
     * Searches the nutrition service: common foods and branded items by name, and the nutrients
     * of the typed words themselves ("2 eggs") for the third list.
     */
    private void search(String text) {
        // Text that fails Utils.check_null_string after trimming returns silently, with no message
        // and no change to the current lists.
        if (!Utils.check_null_string(text.trim())) {
            return;
        }
        // Being offline is detected before any view changes, so the previous results stay on
        // screen behind the dialog.
        if (!Utils.isConnected(this)) {
            new Nointernet_dialog(this).show();
            return;
        }
        // All three lists are cleared and the empty message hidden before the two requests start,
        // so old rows never mix with new ones.
        show_tab(search_layout);
        common_adapter.clear_data();
        branded_adapter.clear_data();
        usda_adapter.clear_data();
        search_empty_textview.setVisibility(View.GONE);
        Utils.log_an_event(this, "search_food", "", "");

        // The by-name search sends the trimmed text together with the flag true; Retrofit delivers
        // the callback on the main thread, so the adapters can be updated directly.
        RetrofitClient.getInstance().getApi().getsearch(text.trim(), true).enqueue(new Callback<Datamodel_search>() {
            @Override
            public void onResponse(Call<Datamodel_search> call, Response<Datamodel_search> response) {
                // A response without a body, such as one with an error status, shows the empty
                // message instead of results.
                if (response.body() == null) {
                    search_empty_textview.setVisibility(View.VISIBLE);
                    return;
                }
                if (response.body().getCommon() != null) {
                    for (Food food : response.body().getCommon()) {
                        common_adapter.add(food_model(food.getFoodName(), "", "", food.getServingQty(), food.getServingUnit(), food.getFullNutrients()));
                    }
                }
                if (response.body().getBranded() != null) {
                    for (Branded branded : response.body().getBranded()) {
                        branded_adapter.add(food_model(branded.getFoodName(), branded.getBrandName(), branded.getNixItemId(), branded.getServingQty(), branded.getServingUnit(), to_full_nutrients(branded)));
                    }
                }
                // The empty message looks only at the common and branded lists, because the third
                // list is filled by a separate request that can finish before or after this one.
                if (common_adapter.getItemCount() == 0 && branded_adapter.getItemCount() == 0) {
                    search_empty_textview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Datamodel_search> call, Throwable t) {
                Log.d("retro_resopnse", String.valueOf(t.getMessage()));
                search_empty_textview.setVisibility(View.VISIBLE);
            }
        });

        // The natural-language endpoint takes a JSON body of the form {"query": text}.
        JsonObject object = new JsonObject();
        object.addProperty("query", text.trim());
        RetrofitClient.getInstance().getApi().getNatural_Language(object).enqueue(new Callback<Datamodel_retro>() {
            @Override
            public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {
                // If this request fails or returns no list, the third list simply stays empty and
                // nothing is shown to the user.
                if (response.body() != null && response.body().getContacts() != null) {
                    for (Food food : response.body().getContacts()) {
                        // These are the common-food (USDA) figures for the typed quantity; the
                        // list hands them over as the Recent list does (double_value 555), so the
                        // detail screen scales the by-name answer to that quantity once.
                        usda_adapter.add(food_model(food.getFoodName(), "USDA", "", food.getServingQty(), food.getServingUnit(), food.getFullNutrients()));
                    }
                }
            }

            @Override
            public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                Log.d("retro_resopnse", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Copies the branded result's own nutrient type into the Retrofit FullNutrient, so food_model
     * can read common and branded items the same way. A null list yields an empty list, which
     * food_model turns into all-zero values.
     */
    private static List<FullNutrient> to_full_nutrients(Branded branded) {
        List<FullNutrient> list = new ArrayList<>();
        if (branded.getFullNutrients() != null) {
            for (belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.FullNutrient nutrient : branded.getFullNutrients()) {
                FullNutrient fullNutrient = new FullNutrient();
                fullNutrient.setAttrId(nutrient.getAttrId());
                fullNutrient.setValue(nutrient.getValue());
                list.add(fullNutrient);
            }
        }
        return list;
    }

    /**
     * A list row for one food: the nutrients by their USDA numbers, and the points of each
     * program from the Utils formulas the rest of the app uses.
     */
    private DatamodelApiVersion1 food_model(String name, String brand, String item_id, Double serving_qty, String serving_unit, List<FullNutrient> nutrients) {
        // Every nutrient starts at 0, so a missing one is stored as "0.0". Entries with a null id
        // or value are skipped, unknown ids are ignored, and for a repeated id the last value
        // wins. For example, [{208, 95.0}, {203, 0.5}] gives calories "95.0", protein "0.5", and
        // "0.0" for everything else.
        double calories = 0, fat = 0, saturated = 0, mono = 0, poly = 0, trans = 0, cholesterol = 0, sodium = 0, carbs = 0,
                fiber = 0, sugar = 0, protein = 0, vitamin_a = 0, vitamin_c = 0, calcium = 0, iron = 0, potassium = 0;
        if (nutrients != null) {
            for (FullNutrient nutrient : nutrients) {
                if (nutrient.getAttrId() == null || nutrient.getValue() == null) {
                    continue;
                }
                double value = nutrient.getValue();
                switch (nutrient.getAttrId()) {
                    case 208: calories = value; break;
                    case 204: fat = value; break;
                    case 606: saturated = value; break;
                    case 645: mono = value; break;
                    case 646: poly = value; break;
                    case 605: trans = value; break;
                    case 601: cholesterol = value; break;
                    case 307: sodium = value; break;
                    case 205: carbs = value; break;
                    case 291: fiber = value; break;
                    case 269: sugar = value; break;
                    case 203: protein = value; break;
                    case 318: vitamin_a = value; break;
                    case 401: vitamin_c = value; break;
                    case 301: calcium = value; break;
                    case 303: iron = value; break;
                    case 306: potassium = value; break;
                    default: break;
                }
            }
        }
        DatamodelApiVersion1 model = new DatamodelApiVersion1();
        model.setItem_name(name);
        model.setBrand_name(brand);
        model.setNx_item_id(item_id);
        // A null serving quantity is stored as "1.0".
        model.setNf_serving_size_qty(String.valueOf(serving_qty != null ? serving_qty : 1.0));
        model.setNf_serving_size_unit(serving_unit);
        model.setNf_calories(String.valueOf(calories));
        model.setNf_total_fat(String.valueOf(fat));
        model.setNf_saturated_fat(String.valueOf(saturated));
        model.setNf_monounsaturated_fat(String.valueOf(mono));
        model.setNf_polyunsaturated_fat(String.valueOf(poly));
        model.setNf_trans_fatty_acid(String.valueOf(trans));
        model.setNf_cholesterol(String.valueOf(cholesterol));
        model.setNf_sodium(String.valueOf(sodium));
        model.setNf_total_carbohydrate(String.valueOf(carbs));
        model.setNf_dietary_fiber(String.valueOf(fiber));
        model.setNf_sugars(String.valueOf(sugar));
        model.setNf_protein(String.valueOf(protein));
        model.setNf_vitamin_a_dv(String.valueOf(vitamin_a));
        model.setNf_vitamin_c_dv(String.valueOf(vitamin_c));
        model.setNf_calcium_dv(String.valueOf(calcium));
        model.setNf_iron_dv(String.valueOf(iron));
        model.setNf_potassium(String.valueOf(potassium));
        // The points are computed from the same doubles passed as strings: classic from calories,
        // fat and fiber; plus from protein, carbs, fat and fiber; smart from calories, saturated
        // fat, sugar and protein.
        model.setClassic_points(String.valueOf(Utils.clacClassic(String.valueOf(calories), String.valueOf(fat), String.valueOf(fiber))));
        model.setPlus_points(String.valueOf(Utils.calcPlusPoints(String.valueOf(protein), String.valueOf(carbs), String.valueOf(fat), String.valueOf(fiber))));
        model.setSmart_points(String.valueOf(Utils.calcSmartPoints(String.valueOf(calories), String.valueOf(saturated), String.valueOf(sugar), String.valueOf(protein))));
        return model;
    }

    /**
     * Restaurants near the device's last known position; asks for the location permission first.
     */
    private void get_nearby_resturant() {
        // Without the permission this only asks for it and returns; onRequestPermissionsResult
        // calls this method again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQ_CODE_LOCATION);
            return;
        }
        Location location = null;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Only enabled providers are read, and the newest fix by getTime wins; for example, a
            // fix at time 2000 replaces one at time 1000.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            Log.d("location", String.valueOf(e.getMessage()));
        }
        if (location == null) {
            resturant_empty_textview.setText(R.string.food_no_location);
            resturant_empty_textview.setVisibility(View.VISIBLE);
            return;
        }
        // Locale.US keeps the decimal point in both numbers, since a locale that writes decimal
        // commas would break the "lat,lng" form.
        String ll = String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
        RetrofitClient.getInstance().getApi().getlocations(ll, "5km").enqueue(new Callback<Datamodel_resturant>() {
            @Override
            public void onResponse(Call<Datamodel_resturant> call, Response<Datamodel_resturant> response) {
                // Only a non-empty list hides the message; the adapter is replaced on every
                // response.
                if (response.body() != null && response.body().getLocations() != null && !response.body().getLocations().isEmpty()) {
                    resturant_empty_textview.setVisibility(View.GONE);
                    resturant_recycleview.setAdapter(new nearby_resturant_adapter(response.body().getLocations()));
                } else {
                    resturant_empty_textview.setText(R.string.food_no_resturant);
                    resturant_empty_textview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Datamodel_resturant> call, Throwable t) {
                Log.d("retro_resopnse", String.valueOf(t.getMessage()));
                resturant_empty_textview.setText(R.string.food_no_resturant);
                resturant_empty_textview.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or any other request code, leaves the tab as it was.
        if (requestCode == REQ_CODE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            get_nearby_resturant();
        }
    }

    private void promptSpeechInput() {
        // Uses the free-form model in the device's default language; ActivityNotFoundException
        // means no speech recognizer is installed, and a toast reports it.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful speech result is used, and only its first entry, which is then sent as
        // the query.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result == null || result.isEmpty() || !Utils.check_null_string(result.get(0))) {
                return;
            }
            JsonObject object = new JsonObject();
            object.addProperty("query", result.get(0));
            RetrofitClient.getInstance().getApi().getNatural_Language(object).enqueue(new Callback<Datamodel_retro>() {
                @Override
                public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {
                    if (response.body() != null && response.body().getContacts() != null) {
                        // The counter rises only when the body holds a food list, so failed
                        // lookups do not count toward the free limit checked on the mic button.
                        Pref.setintkeyvalue("mic_check", Pref.getintkeyvalue("mic_check") + 1);
                        Utils.log_an_event(Food_main_activity.this, "speak_food", "", "");
                        voice_popup(response.body().getContacts());
                    } else {
                        Toast.makeText(Food_main_activity.this, R.string.food_not_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                    Log.d("retro_resopnse", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * The spoken foods, each with its serving and points (voice_adapter); the ticked ones go to
     * the recent foods and to the saved meal being built, else to the meal of the diary card (or
     * the one picked here).
     */
    private void voice_popup(List<Food> foods) {
        // The popup fills the screen and is focusable, so it takes input until it is cancelled or
        // the foods are added.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_voice_food, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView voice_recycleview = view.findViewById(R.id.voice_recycleview);
        RadioGroup meal_radiogroup = view.findViewById(R.id.meal_radiogroup);
        boolean to_saved_meal = Utils.check_null_string(mApp.getMeal_name());
        boolean meal_fixed = mApp.getDirect_insert() >= 0 && mApp.getDirect_insert() <= 3;
        // The meal choice is shown only when neither a saved meal nor a fixed diary meal decides
        // where the foods go.
        meal_radiogroup.setVisibility(to_saved_meal || meal_fixed ? View.GONE : View.VISIBLE);
        voice_adapter adapter = new voice_adapter(foods, this);
        voice_recycleview.setLayoutManager(new LinearLayoutManager(this));
        voice_recycleview.setAdapter(adapter);
        view.findViewById(R.id.voice_cancel_button).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.voice_add_button).setOnClickListener(v -> {
            int meal = mApp.getDirect_insert();
            if (!meal_fixed) {
                int checked = meal_radiogroup.getCheckedRadioButtonId();
                // With no fixed meal, the radio group decides: lunch gives 1, snack 2, dinner 3,
                // and anything else, including nothing checked, gives 0 for breakfast. When a
                // saved meal is being built this value is computed but not used.
                meal = checked == R.id.lunch_radio ? 1 : checked == R.id.snack_radio ? 2 : checked == R.id.dinner_radio ? 3 : 0;
            }
            // Each ticked food is stamped with the App date and first inserted as a recent food,
            // then into exactly one destination: the saved meal, or the table of the chosen diary
            // meal.
            for (DatamodelApiVersion1 food : adapter.get_selected_list()) {
                food.setDate(mApp.getDate_is());
                food.setFruite("1");
                database_app.insertTrackfood(food, sqLiteDatabase);
                if (to_saved_meal) {
                    database_app.insertAddMeal(food, sqLiteDatabase);
                } else if (meal == 0) {
                    database_app.insertBreckfast(food, sqLiteDatabase, 0);
                } else if (meal == 1) {
                    database_app.insertLunch(food, sqLiteDatabase, 0);
                } else if (meal == 2) {
                    database_app.insertSnack(food, sqLiteDatabase, 0);
                } else {
                    database_app.insertDinner(food, sqLiteDatabase, 0);
                }
            }
            if (meal_fixed) {
                // as after tracking from the detail screen: the next open is not tied to this meal
                mApp.setDirect_insert(5);
            }
            // After inserting, both the popup and the screen close, returning to the screen that
            // opened this one.
            popupWindow.dismiss();
            finish();
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
    }
}

/*
 * Shows one food's nutrition facts and lets the user rescale the serving, mark the food
 * zero-point, pick a meal slot and save it to the local SQLite tables. onCreate creates two
 * DatamodelApiVersion1 records. It then loads serving measures from one of three sources: a
 * parcelable serving list in the intent, a Retrofit lookup by item id, or a Retrofit lookup by
 * item name. After that it runs Init, getIntentdata and first_time_click in that order, because
 * each relies on views or fields the previous one set. The serving popup calls get_point_popup on
 * every edit and set_serving on OK, which rewrites the labels and the count record. The track and
 * add buttons then write that record to the meal tables and close the screen.
 */
package belvarex.diet.tracker.update_version;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Retrofit.AltMeasure;
import belvarex.diet.tracker.update_version.Retrofit.Datamodel_retro;
import belvarex.diet.tracker.update_version.Retrofit.Food;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.Custome_Food_Serving;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.loader.Loader;

public class Custom_food_MainActivity_food_show extends AppCompatActivity {

    /**
     * Per-serving protein, carbs, total fat and fiber from the last get_point_popup run (PLUS or
     * CLASSIC branch); set_serving rounds them again to redraw the points label after OK.
     */
    double plus_protein, plus_carb, plus_total_fat, plus_fiber;
    /**
     * Id from the "item_id" extra, read in onCreate and copied to both records as the nx item id
     * by getIntentdata.
     */
    private String item_id;
    private SegmentedButtonGroup segmentedButtonGroup;
    private String item_name;
    private String potassium;
    /**
     * Per-serving inputs to the SMART-family formula from the last get_point_popup run;
     * smart_calories also feeds the CLASSIC formula in set_serving.
     */
    double smart_calories, smart_saturated_fat, smart_sugar, smart_protein;
    /**
     * serving_unit starts from the intent ("Serving" when missing) and is replaced by the picked
     * measure name when the popup's OK is pressed. serving_size_qty keeps the intent quantity
     * string and is the divisor in per_serving_calculation.
     */
    private String serving_unit, serving_size_qty;
    private TextView total_fat_textview, calories_textview, saturated_textview, polysaturated_textview, monosaturated_textview, trans_acid_textview, carb_textview, fiber_textview, sugar_textview,
            cholesterol_textview, sodium_textview, potassium_textview, protein_textview, vitamin_a_textview, vitamin_c_textview, vitain_d_textview, iron_textview, contain_textview, item_name_textview, point_textview, fatty_acid_textview;
    /**
     * Nutrient strings as received in the intent extras; most become "0" when missing. serving_set
     * is the quantity the popup's edit box opens with, "1" until getIntentdata or set_serving
     * changes it. The three point strings are replaced by values recomputed through Utils.
     */
    private String calories, total_fat, saturated_fat, polysaturated_fat, monosaturadted_fat, fatty_acid, carb, fiber, sugars, cholesterol, sodium, protein, vitamin_a, vitamin_c, vitamin_d, iron, classic_point, plus_point,
            smart_point, date_show, serving_set = "1";
    private LinearLayout food_time_layout;
    private RelativeLayout type_layout, point_rv;
    private Button done_button, track_button, add_button;
    private ImageView imgBreakfast, imgLunch, imgSnack, imgDinner, iv_fav_food;
    /**
     * datamodelApiVersion1 keeps the values as received and goes to insertTrackfood.
     * datamodelApiVersion_count is rewritten with serving-scaled values by set_serving, the
     * segment listener and the track button, and is what the meal inserts and add/update store.
     */
    private DatamodelApiVersion1 datamodelApiVersion1, datamodelApiVersion_count;
    private TextView grade_textview, head_text, total_point_label;

    private Loader loader;
    /**
     * Serving description from the nutrition source: unit label, gram weight and the quantity that
     * weight covers. serving_weight_grams_api is the divisor in ser, so every fallback branch in
     * onCreate gives it a non-null value.
     */
    private String serving_unit_api;
    private Double serving_weight_grams_api;
    /**
     * The chained assignment sets both serving_weight_grams_api and serving_quantity_api to 1.0
     * when the activity is constructed.
     */
    private Double serving_quantity_api = serving_weight_grams_api = 1.0;
    private int position;
    /**
     * Quantity the source's serving weight applies to, taken from the intent, then from the first
     * parcelable serving or the API response; the fallback measures use it as their qty.
     */
    private double serving_qty = 0;
    private App mApp;
    /**
     * Point totals parsed from the recomputed point strings. After a network response,
     * per_serving_calculation scales them, and ser scales them again when tracking.
     */
    double classic_points_value = 0, plus_points_value = 0;
    double smart_points_value = 0;
    String[] serving_names;
    private List<String> first_serving = new ArrayList<>();
    private Database_App database_app;
    /**
     * Row key from the "Id" extra, used to delete the old entry when an edit is tracked.
     */
    private String Id;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Slot of the entry being edited, from the "food_time" extra, 0 when absent; it chooses the
     * table the old row is deleted from.
     */
    int meal_time;
    /**
     * Row id from the "id" extra, -1 when absent; it decides between insert and update in
     * add-to-meal mode.
     */
    private int id;
    double polyunsaturated_fat_value = 0, monounsaturated_fat_value = 0, trans_fat_value = 0, cholesterol_value = 0, sodium_value = 0, potassium_value = 0, vitamin_a_value = 0, vitamin_c_value = 0, calcium_value = 0, iron_value = 0;
    /**
     * Float copy of the last quantity confirmed in the popup, passed along to ser.
     */
    float serving_fraction = 0;
    /**
     * Labels for the popup's NumberPicker, one per entry of alt_measure_list and in the same
     * order, so a picker index is also a measure index.
     */
    String[] measure_names = new String[]{};
    /**
     * Chosen meal slot: 0 breakfast, 1 lunch, 2 snack, 3 dinner, matching the highlighted icon and
     * the insert method the track button calls.
     */
    int meal_index = 0;
    /**
     * Selected segment: 0 counts points normally, 1 treats the food as zero-point and forces the
     * labels and stored points to zero.
     */
    private int segmant_position = 0;
    /**
     * Measures offered in the popup; its index is the position passed to serving_cal and ser.
     */
    private List<AltMeasure> alt_measure_list = new ArrayList<>();
    private List<String> measure_item_list = new ArrayList<>();
    /**
     * Index of the measure selected in the popup's picker; reset to 0 each time the popup opens.
     */
    private int aPosition = 0;
    /**
     * Quantity from the "serving_qty" extra, 1 when missing, used by the track button's point
     * scaling.
     */
    private double serving = 0;
    /**
     * 1 for a normal entry, 0 for zero-point; read from the "fruit" extra when editing and stored
     * on the count record through setFruite.
     */
    private int fruite = 1;
    private String trans_acid;
    /**
     * Each _dd field holds a value read from a network response and is copied to the matching _d
     * field, which get_all_double_value then rescales. The _d fields first get their values from
     * the intent extras in getIntentdata.
     */
    private double sug_dd, sug_d;
    private double carb_dd, carb_d;
    private double fiber_d;
    private double pro_d;
    private double pro_dd;
    private double satf_d;
    private double satf_dd;
    private double totalf_d;

    private double cal_d;
    private double fiber_dd;
    /**
     * "0" means a new entry; a non-empty "type" extra switches to edit mode, where tracking
     * deletes the old row before inserting again.
     */
    private String type = "0";
    private double cal_dd;
    private RelativeLayout total_point_rl;
    private int food_tag = 0;
    /**
     * Servings passed as a parcelable list when "item_id_firebase" is present; entry 0 supplies
     * the default measure.
     */
    private List<Custome_Food_Serving> list_Serving = new ArrayList<>();
    private double totalf_dd;
    private CustomSharedPreference Pref;

    /**
     * Binds every view, resolves the App object and its selected date, and opens the writable
     * database. getIntentdata and the listeners in onCreate use all of these, so it must run
     * before them.
     */
    private void Init() {
        total_point_label = findViewById(R.id.total_point_label);
        // Calorie mode labels the total in calories; every other program value shows points.
        if (Utils.program(this).equals("CALORIE"))
            total_point_label.setText("TOTAL CALORIE");
        else total_point_label.setText("TOTAL PTS");
        grade_textview = findViewById(R.id.grade_textview);
        point_rv = findViewById(R.id.point_rv);
        total_point_rl = findViewById(R.id.total_point_rl);
        head_text = findViewById(R.id.head_text);
        imgBreakfast = findViewById(R.id.imgBreakfast);
        type_layout = findViewById(R.id.type_layout);
        imgLunch = findViewById(R.id.imgLunch);
        imgSnack = findViewById(R.id.imgSnack);
        imgDinner = findViewById(R.id.imgDinner);
        done_button = findViewById(R.id.done_button);
        segmentedButtonGroup = findViewById(R.id.segmentedButtonGroup);
        food_time_layout = findViewById(R.id.food_time_layout);
        item_name_textview = findViewById(R.id.food_name_textview);
        contain_textview = findViewById(R.id.contain_textview);
        point_textview = findViewById(R.id.point_textview);
        calories_textview = findViewById(R.id.clories_textview);
        saturated_textview = findViewById(R.id.saturated_textview);
        polysaturated_textview = findViewById(R.id.polysaturated_textview);
        monosaturated_textview = findViewById(R.id.monosatrated_textview);
        trans_acid_textview = findViewById(R.id.transfat_textview);
        carb_textview = findViewById(R.id.carb_textview);
        fiber_textview = findViewById(R.id.fiber_textview);
        sugar_textview = findViewById(R.id.sugar_textview);
        cholesterol_textview = findViewById(R.id.cholesterol_textview);
        sodium_textview = findViewById(R.id.sodium_textview);
        potassium_textview = findViewById(R.id.potassium_textview);
        protein_textview = findViewById(R.id.protin_textview);
        vitamin_a_textview = findViewById(R.id.vitamin_a_textview);
        vitamin_c_textview = findViewById(R.id.vitamin_c_textview);
        vitain_d_textview = findViewById(R.id.calcium_textview);
        iron_textview = findViewById(R.id.iron_textview);
        total_fat_textview = findViewById(R.id.total_fat_textview);
        track_button = findViewById(R.id.track_button);
        add_button = findViewById(R.id.add_button);
        mApp = ((App) getApplicationContext());
        date_show = mApp.getDate_is();

        database_app = new Database_App(this);
        // One writable handle is kept for all the insert, update and delete calls made by the
        // buttons.
        sqLiteDatabase = database_app.getWritableDatabase();

        // The zero-point segment row is made visible only for these six point programs; CALORIE
        // and any other value leave it at its layout visibility.
        if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("SMART") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
            type_layout.setVisibility(View.VISIBLE);
        }
        // A non-empty meal name in App puts the screen in add-to-meal mode. The meal slot picker
        // and the track button are hidden, and the add button writes through insertAddMeal or
        // updateFoodDetails.
        if (Utils.check_null_string(mApp.getMeal_name())) {
            food_time_layout.setVisibility(View.GONE);
            track_button.setVisibility(View.GONE);
            add_button.setVisibility(View.VISIBLE);
        }
        // The App's list is copied into a String array of the same size, so toArray fills that
        // array in place.
        first_serving = mApp.getIntegers();
        serving_names = new String[first_serving.size()];
        serving_names = first_serving.toArray(serving_names);
    }

    /**
     * Chooses the initial meal slot and highlights its icon. In edit mode, a meal_time of 1, 2 or
     * 3 selects lunch, snack or dinner. Anything else, including a new entry, selects breakfast.
     * For example, editing with food_time 2 sets meal_index 2 and turns only the snack icon blue.
     */
    private void first_time_click() {
        // Only an edit (non-empty type) with a non-zero meal_time skips the breakfast default;
        // meal_time 0 falls to the else branch, which also means breakfast.
        if (Utils.check_null_string(type) && meal_time != 0) {
            if (meal_time == 1) {
                meal_index = 1;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.bluelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            } else if (meal_time == 2) {
                meal_index = 2;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.bluesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            } else if (meal_time == 3) {
                meal_index = 3;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.bluedinner);
            }
        } else {
            meal_index = 0;
            imgBreakfast.setImageResource(R.drawable.bluebread);
            imgLunch.setImageResource(R.drawable.whitelunch);
            imgSnack.setImageResource(R.drawable.whitesnack);
            imgDinner.setImageResource(R.drawable.whitedinner);
        }

        // A direct_insert value of 0 to 3 in App fixes the slot to that index and hides the
        // picker, overriding both choices above. The track button later sets it to 5 and opens the
        // dashboard.
        if (mApp.getDirect_insert() == 0 || mApp.getDirect_insert() == 1 || mApp.getDirect_insert() == 2 || mApp.getDirect_insert() == 3) {
            if (mApp.getDirect_insert() == 0) {
                meal_index = 0;
            } else if (mApp.getDirect_insert() == 1) {
                meal_index = 1;
            } else if (mApp.getDirect_insert() == 2) {
                meal_index = 2;
            } else if (mApp.getDirect_insert() == 3) {
                meal_index = 3;
            }
            food_time_layout.setVisibility(View.GONE);
        }
    }

    // Food grade from a weighted sum of the nutrient values
    private void food_grade_calculation(double total_fat, double saturated_fat, double cholesterol, double sodium, double carb, double fiber,
                                        double sugars, double protein, double vitamin_a, double vitamin_c, double calcium, double iron) {
        // Starts from 0.71 and adds or subtracts each nutrient times its weight: fiber, protein,
        // vitamins A and C and calcium raise the score, and the others lower it. For example, a
        // food with every input 0 scores 0.71, which is above 0.5 but not above 1.0, so it gets
        // "B+". The only caller passes the intent-derived values.
        double final_grade = .71 - (.0538 * total_fat) - (.4230 * saturated_fat) - (.003980 * cholesterol) - (0.0025400 * sodium) - (0.03 * carb) + (0.5610 * fiber) - (0.024500 * sugars) + (0.1230 * protein) + (0.005620 * vitamin_a) + (0.013700 * vitamin_c) + (0.068500 * calcium) - (0.0186 * iron);
        // Bands are tested from the top with strict greater-than, so a score exactly on a boundary
        // falls to the lower band; for example, 1.5 gives "A-". Only a score of exactly -2.5, or
        // NaN, reaches the final else and clears the text.
        if (final_grade > 1.5) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_textview);
            grade_textview.setText("A");
        } else if (final_grade > 1.0) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_textview);
            grade_textview.setText("A-");
        } else if (final_grade > .5) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_second);
            grade_textview.setText("B+");
        } else if (final_grade > 0) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_second);
            grade_textview.setText("B");
        } else if (final_grade > -.5) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_second);
            grade_textview.setText("B-");
        } else if (final_grade > -1) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_four);
            grade_textview.setText("C+");
        } else if (final_grade > -1.5) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_four);
            grade_textview.setText("C");
        } else if (final_grade > -2) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_four);
            grade_textview.setText("C-");
        } else if (final_grade > -2.5) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_third);
            grade_textview.setText("D+");
        } else if (final_grade < -2.5) {
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_third);
            grade_textview.setText("D");
        } else {
            grade_textview.setText("");
        }
    }

    /**
     * Reads every nutrient and serving extra, copies the strings into both records, parses them
     * into the working doubles and fills the labels. It then recomputes the three point values
     * through Utils and sets the grade. It needs the records created in onCreate and the views
     * bound by Init.
     */
    private void getIntentdata() {
        // A non-empty "type" extra marks an edit. It brings the stored row Id, the zero-point flag
        // and the meal slot, and relabels the heading and the track button.
        if (Utils.check_null_string(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
            Id = getIntent().getStringExtra("Id");
            // "fruit" goes through Integer.parseInt, so when present it has to be an integer
            // string; when absent, fruite keeps its default of 1.
            if (getIntent().getStringExtra("fruit") != null)
                fruite = Integer.parseInt(getIntent().getStringExtra("fruit"));

            meal_time = getIntent().getIntExtra("food_time", 0);
            if (fruite == 0) {
                segmant_position = 1;
                segmentedButtonGroup.setPosition(1);
            }
            track_button.setText("Update");
            head_text.setText("Edit Food");
        }

        // The presence of "custom_food", whatever its value, marks both records "Y"; its absence
        // marks them "N".
        if (getIntent().getStringExtra("custom_food") != null) {
            datamodelApiVersion1.setCustom_food("Y");
            datamodelApiVersion_count.setCustom_food("Y");
        } else {
            datamodelApiVersion1.setCustom_food("N");
            datamodelApiVersion_count.setCustom_food("N");
        }
        item_name = getIntent().getStringExtra("item_name");
        datamodelApiVersion_count.setBrand_name(getIntent().getStringExtra("brand_name"));
        datamodelApiVersion1.setBrand_name(getIntent().getStringExtra("brand_name"));
        datamodelApiVersion1.setDate(date_show);
        datamodelApiVersion_count.setDate(date_show);
        datamodelApiVersion1.setItem_name(item_name);
        datamodelApiVersion_count.setItem_name(item_name);
        // item_id was read from the intent in onCreate before this method runs.
        datamodelApiVersion1.setNx_item_id(item_id);
        datamodelApiVersion_count.setNx_item_id(item_id);

        item_name_textview.setText(item_name);
        serving_unit = getIntent().getStringExtra("serving_unit");
        // A missing or empty unit is shown and stored as "Serving".
        if (!Utils.check_null_string(serving_unit)) {
            serving_unit = "Serving";
        }
        datamodelApiVersion1.setNf_serving_size_unit(serving_unit);
        datamodelApiVersion_count.setNf_serving_size_unit(serving_unit);

        serving_size_qty = getIntent().getStringExtra("serving_qty");
        // The records receive the quantity extra as received, possibly null, before the local
        // default of "1" is applied below.
        datamodelApiVersion1.setNf_serving_size_qty(serving_size_qty);
        datamodelApiVersion_count.setNf_serving_size_qty(serving_size_qty);

        // Without a quantity, both serving_size_qty and serving become 1. Otherwise serving_set
        // and serving take the extra, so the popup opens with it.
        if (!Utils.check_null_string(serving_size_qty)) {
            serving_size_qty = "1";
            serving = 1;
        } else {
            serving_set = serving_size_qty;
            serving = Double.parseDouble(Utils.replacement(serving_set));
        }
        // serving_qty here is the intent quantity; the parcelable list or a network response later
        // replaces it with the source's own quantity.
        serving_qty = Double.parseDouble(Utils.replacement(serving_size_qty));
        contain_textview.setText(Utils.replacement(serving_size_qty) + " | " + serving_unit);

        classic_point = getIntent().getStringExtra("classic_points");
        datamodelApiVersion_count.setClassic_points(classic_point);
        datamodelApiVersion1.setClassic_points(classic_point);

        // The assignment inside the call reads the value back from the count record, so
        // classic_point equals the extra when it is parsed. The plus and smart points below repeat
        // this pattern.
        classic_points_value = Double.parseDouble(Utils.replacement(classic_point = datamodelApiVersion_count.getClassic_points()));
        plus_point = getIntent().getStringExtra("plus_points");
        datamodelApiVersion_count.setPlus_points(plus_point);
        datamodelApiVersion1.setPlus_points(plus_point);
        plus_points_value = Double.parseDouble(Utils.replacement(plus_point = datamodelApiVersion_count.getPlus_points()));

        smart_point = getIntent().getStringExtra("smart_points");
        datamodelApiVersion_count.setSmart_points(smart_point);
        datamodelApiVersion1.setSmart_points(smart_point);
        smart_points_value = Double.parseDouble(Utils.replacement(smart_point = datamodelApiVersion_count.getSmart_points()));

        total_fat = getIntent().getStringExtra("total_fat");
        datamodelApiVersion1.setNf_total_fat(total_fat);
        datamodelApiVersion_count.setNf_total_fat(total_fat);

        // Missing calories become "0.0". The records store the value rounded to a whole number, so
        // "152.6" is stored as "153", while the label shows the string as received.
        calories = getIntent().getStringExtra("calories");
        if (!Utils.check_null_string(calories)) {
            calories = "0.0";
        }
        cal_d = Double.parseDouble(Utils.replacement(calories));
        datamodelApiVersion1.setNf_calories(String.valueOf(Math.round(cal_d)));
        datamodelApiVersion_count.setNf_calories(String.valueOf(Math.round(cal_d)));

        calories_textview.setText(Utils.replacement(calories) + " Cal");

        // totalf_d is parsed only when the extra is present. Otherwise it keeps its previous value
        // and the string becomes "0", so the label reads "0.0 g".
        if (Utils.check_null_string(total_fat)) {
            totalf_d = Double.parseDouble(Utils.replacement(total_fat));
        } else {
            total_fat = "0";
        }
        total_fat_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(total_fat))) + " g");

        saturated_fat = getIntent().getStringExtra("saturatedfat");
        datamodelApiVersion1.setNf_saturated_fat(saturated_fat);
        datamodelApiVersion_count.setNf_saturated_fat(saturated_fat);

        // Saturated, poly-, monounsaturated and trans fat get no "0" default. When missing, their
        // labels keep the layout text and their doubles keep their previous value.
        if (Utils.check_null_string(saturated_fat)) {
            satf_d = Double.parseDouble(Utils.replacement(saturated_fat));
            saturated_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(saturated_fat))) + " g");
        }
        polysaturated_fat = getIntent().getStringExtra("polysaturatedfat");
        datamodelApiVersion_count.setNf_polyunsaturated_fat(polysaturated_fat);
        datamodelApiVersion1.setNf_polyunsaturated_fat(polysaturated_fat);
        if (Utils.check_null_string(polysaturated_fat)) {
            polyunsaturated_fat_value = Double.parseDouble(Utils.replacement(polysaturated_fat));
            polysaturated_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(polysaturated_fat))) + " g");
        }

        monosaturadted_fat = getIntent().getStringExtra("monosaturatedfat");
        datamodelApiVersion_count.setNf_monounsaturated_fat(monosaturadted_fat);
        datamodelApiVersion1.setNf_monounsaturated_fat(monosaturadted_fat);
        if (Utils.check_null_string(monosaturadted_fat)) {
            monounsaturated_fat_value = Double.parseDouble(Utils.replacement(monosaturadted_fat));
            monosaturated_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(monosaturadted_fat))) + " g");
        }

        fatty_acid = getIntent().getStringExtra("transfat");
        datamodelApiVersion_count.setNf_trans_fatty_acid(fatty_acid);
        datamodelApiVersion1.setNf_trans_fatty_acid(fatty_acid);
        if (Utils.check_null_string(fatty_acid)) {
            trans_fat_value = Double.parseDouble(Utils.replacement(fatty_acid));
            trans_acid_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(fatty_acid))) + " g");
        }

        // Carbs, fiber, sugar, cholesterol, sodium, potassium, protein and the percentage
        // nutrients below share one pattern. The string is stored in both records, parsed when
        // non-empty, and replaced by "0" for the label otherwise.
        carb = getIntent().getStringExtra("carbs");
        datamodelApiVersion_count.setNf_total_carbohydrate(carb);
        datamodelApiVersion1.setNf_total_carbohydrate(carb);
        if (Utils.check_null_string(carb)) {
            carb_d = Double.parseDouble(Utils.replacement(carb));
        } else {
            carb = "0";
        }
        carb_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(carb))) + " g");

        fiber = getIntent().getStringExtra("fiber");
        datamodelApiVersion_count.setNf_dietary_fiber(fiber);
        datamodelApiVersion1.setNf_dietary_fiber(fiber);
        if (Utils.check_null_string(fiber)) {
            fiber_d = Double.parseDouble(Utils.replacement(fiber));
        } else {
            fiber = "0";
        }
        fiber_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(fiber))) + " g");

        sugars = getIntent().getStringExtra("sugar");
        datamodelApiVersion_count.setNf_sugars(sugars);
        datamodelApiVersion1.setNf_sugars(sugars);
        if (Utils.check_null_string(sugars)) {
            sug_d = Double.parseDouble(Utils.replacement(sugars));
        } else {
            sugars = "0";
        }
        sugar_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(sugars))) + " g");

        cholesterol = getIntent().getStringExtra("cholesterol");
        datamodelApiVersion1.setNf_cholesterol(cholesterol);
        datamodelApiVersion_count.setNf_cholesterol(cholesterol);
        if (Utils.check_null_string(cholesterol)) {
            cholesterol_value = Double.parseDouble(Utils.replacement(cholesterol));
        } else {
            cholesterol = "0";
        }
        cholesterol_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(cholesterol))) + " mg");

        sodium = getIntent().getStringExtra("sodium");
        datamodelApiVersion1.setNf_sodium(sodium);
        datamodelApiVersion_count.setNf_sodium(sodium);
        if (Utils.check_null_string(sodium)) {
            sodium_value = Double.parseDouble(Utils.replacement(sodium));
        } else {
            sodium = "0";
        }
        sodium_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(sodium))) + " mg");

        potassium = getIntent().getStringExtra("potassium");
        datamodelApiVersion1.setNf_potassium(potassium);
        datamodelApiVersion_count.setNf_potassium(potassium);
        if (Utils.check_null_string(potassium)) {
            potassium_value = Double.parseDouble(Utils.replacement(potassium));
        } else {
            potassium = "0";
        }
        potassium_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(potassium))) + " mg");

        protein = getIntent().getStringExtra("protein");
        datamodelApiVersion1.setNf_protein(protein);
        datamodelApiVersion_count.setNf_protein(protein);
        if (Utils.check_null_string(protein)) {
            pro_d = Double.parseDouble(Utils.replacement(protein));
        } else {
            protein = "0";
        }
        protein_textview.setText(String.format("%.1f", Double.parseDouble(Utils.replacement(protein))) + " g");

        vitamin_a = getIntent().getStringExtra("vitaminA");
        datamodelApiVersion1.setNf_vitamin_a_dv(vitamin_a);
        datamodelApiVersion_count.setNf_vitamin_a_dv(vitamin_a);

        if (Utils.check_null_string(vitamin_a)) {
            vitamin_a_value = Double.parseDouble(Utils.replacement(vitamin_a));
        } else {
            vitamin_a = "0";
        }
        // The label shows the value converted by Utils.vitamin_a_value, while the records keep the
        // string as received; vitamin C, calcium and iron do the same with their own Utils
        // helpers.
        vitamin_a_textview.setText(String.format("%.1f", Utils.vitamin_a_value(Double.parseDouble(Utils.replacement(vitamin_a)), this)) + " %");

        vitamin_c = getIntent().getStringExtra("vitaminC");
        datamodelApiVersion1.setNf_vitamin_c_dv(vitamin_c);
        datamodelApiVersion_count.setNf_vitamin_c_dv(vitamin_c);

        if (Utils.check_null_string(vitamin_c)) {
            vitamin_c_value = Double.parseDouble(Utils.replacement(vitamin_c));
        } else {
            vitamin_c = "0";
        }
        vitamin_c_textview.setText(String.format("%.1f", Utils.vitamin_c_value(Double.parseDouble(Utils.replacement(vitamin_c)), this)) + " %");

        // Calcium is kept in the vitamin_d field
        vitamin_d = getIntent().getStringExtra("calcium");
        datamodelApiVersion1.setNf_calcium_dv(vitamin_d);
        datamodelApiVersion_count.setNf_calcium_dv(vitamin_d);

        if (Utils.check_null_string(vitamin_d)) {
            calcium_value = Double.parseDouble(Utils.replacement(vitamin_d));
        } else {
            vitamin_d = "0";
        }
        vitain_d_textview.setText(String.format("%.1f", Utils.calcium_value(Double.parseDouble(Utils.replacement(vitamin_d)), this)) + " %");

        iron = getIntent().getStringExtra("iron");
        datamodelApiVersion_count.setNf_iron_dv(iron);
        datamodelApiVersion1.setNf_iron_dv(iron);
        if (Utils.check_null_string(iron)) {
            iron_value = Double.parseDouble(Utils.replacement(iron));
        } else {
            iron = "0";
        }
        iron_textview.setText(String.format("%.1f", Utils.iron_value(Double.parseDouble(Utils.replacement(iron)), this)) + " %");
        // The three point strings are recomputed from the nutrient strings through Utils. Here
        // they are stored only on the count record, replacing the intent's point extras; onCreate
        // later copies them to datamodelApiVersion1 as well.
        smart_points_value = Double.parseDouble(Utils.replacement(smart_point = String.valueOf((Utils.calcSmartPoints(calories, saturated_fat, sugars, protein)))));
        datamodelApiVersion_count.setSmart_points(smart_point);
        classic_points_value = Double.parseDouble(Utils.replacement(classic_point = String.valueOf(Utils.clacClassic(calories, total_fat, fiber))));
        datamodelApiVersion_count.setClassic_points(classic_point);
        plus_points_value = Double.parseDouble(Utils.replacement(plus_point = String.valueOf(Utils.calcPlusPoints(protein, carb, total_fat, fiber))));
        datamodelApiVersion_count.setPlus_points(plus_point);

        // The main label shows whole calories in CALORIE mode and the recomputed point string for
        // the other listed programs; an unlisted program leaves the label as it is.
        if (Utils.program(this).equals("CALORIE")) {
            point_textview.setText(String.format("%.0f", Double.parseDouble(Utils.replacement(calories))) + " cal");

        } else if (Utils.program(this).equals("PLUS")) {
            point_textview.setText(Utils.replacement(plus_point) + " Pts");
        } else if (Utils.program(this).equals("CLASSIC")) {
            point_textview.setText(Utils.replacement(classic_point) + " Pts");
        } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
            point_textview.setText(Utils.replacement(smart_point) + " Pts");
        }

        // Foods recognised by name through Utils.check_zero_point_food start on the zero-point
        // segment with a "0 Pts" label.
        if (Utils.check_zero_point_food(item_name, this)) {
            segmant_position = 1;
            segmentedButtonGroup.setPosition(1);
            point_textview.setText("0 Pts");

        }
        // Whenever fruite is 0, as set from the "fruit" extra, the zero-point segment is selected
        // and the label reads "0 Pts", whatever the program.
        if ((!Utils.program(this).equals("CALORIE") || !Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) && fruite == 0) {
            segmant_position = 1;
            segmentedButtonGroup.setPosition(1);
            point_textview.setText("0 Pts");
        }
        // The grade uses the intent-derived doubles; neither a network response nor a serving
        // change recalculates it.
        food_grade_calculation(totalf_d, satf_d, cholesterol_value, sodium_value, carb_d, fiber_d, sug_d, pro_d, vitamin_a_value, vitamin_c_value, calcium_value, iron_value);
    }

    /**
     * Rescales every working nutrient and point double once through per_serving_calculation. Each
     * network success handler calls it right after loading the response values. Each result
     * replaces its own input, so a second call would scale the values again.
     */
    private void get_all_double_value() {
        cal_d = (per_serving_calculation(cal_d));
        carb_d = per_serving_calculation(carb_d);
        totalf_d = per_serving_calculation(totalf_d);
        satf_d = per_serving_calculation(satf_d);
        polyunsaturated_fat_value = per_serving_calculation(polyunsaturated_fat_value);
        monounsaturated_fat_value = per_serving_calculation(monounsaturated_fat_value);
        trans_fat_value = per_serving_calculation(trans_fat_value);
        fiber_d = per_serving_calculation(fiber_d);
        sug_d = per_serving_calculation(sug_d);
        cholesterol_value = per_serving_calculation(cholesterol_value);
        sodium_value = per_serving_calculation(sodium_value);
        potassium_value = per_serving_calculation(potassium_value);
        pro_d = per_serving_calculation(pro_d);
        vitamin_a_value = per_serving_calculation(vitamin_a_value);
        vitamin_c_value = per_serving_calculation(vitamin_c_value);
        calcium_value = per_serving_calculation(calcium_value);
        iron_value = per_serving_calculation(iron_value);
        // The point doubles are scaled the same way as the nutrients.
        plus_points_value = per_serving_calculation(plus_points_value);
        smart_points_value = per_serving_calculation(smart_points_value);
        classic_points_value = per_serving_calculation(classic_points_value);

    }

    /**
     * Multiplies value by the source's serving weight and divides by the intent quantity. A unit
     * of "g" or "grams" uses serving_weight_grams_api; any other unit uses serving_quantity_api.
     * For example, unit "g", weight 100, serving_size_qty "2" and value 10 give 10 × 100 / 2 =
     * 500. A quantity of "0" gives infinity or NaN, since this is double arithmetic.
     */
    private double per_serving_calculation(double value) {
        double return_value = 0;
        double serving = Double.parseDouble(Utils.replacement(serving_size_qty));
        Double s_weight;

        if (serving_unit.equals("g") || serving_unit.equals("grams")) {
            // Guards the unboxing below when no gram weight is set; a weight of 1.0 leaves the
            // value unchanged apart from the division.
            if (serving_weight_grams_api == null) serving_weight_grams_api = 1.0;
            s_weight = serving_weight_grams_api;
        } else {
            s_weight = serving_quantity_api;
        }
        return_value = value * s_weight;
        return_value = return_value / serving;
        return return_value;
    }

    private int round(double x) {
        int sign;
        if (x < 0) sign = -1;
        else sign = 1;
        double xx = Math.abs(x);
        int xxx = (int) xx;
        double xxxx = xxx;
        if (xx - xxxx < 0.5) return sign * xxx;
        else return sign * (xxx + 1);
    }

    /**
     * Returns the weight of the given number of units of the measure at position: serving ×
     * serving weight ÷ qty. For example, a measure of qty 1 weighing 240, with serving 2, gives
     * 480. With no measures it uses serving_weight_grams_api over a qty of 1. position has to be a
     * valid index into alt_measure_list.
     */
    private double serving_cal(int position, double serving) {
        Double weight = 0.0;
        double qty = 0;
        Double serving_weight;
        if (alt_measure_list == null || alt_measure_list.size() == 0) {
            serving_weight = serving_weight_grams_api;
            qty = 1;
        } else {
            alt_measure_list.get(position).getMeasure();
            qty = alt_measure_list.get(position).getQty();
            serving_weight = alt_measure_list.get(position).getServingWeight();

        }
        // A measure qty of 0 makes this double division infinite or NaN.
        weight = serving * serving_weight / qty;

        return weight;
    }

    /**
     * Applies the quantity confirmed in the popup. Every nutrient is rescaled with ser for the
     * chosen measure, shown with one decimal and written as a string to the count record;
     * datamodelApiVersion1 only gets the new unit. The OK handler passes the entered number as
     * both ser and serving.
     */
    private void set_serving(double ser, int position, double serving) {
        // Converts through String and Float to get a float copy for serving_fraction, so precision
        // beyond a float is dropped.
        float value = (float) Float.parseFloat(String.valueOf(ser));
        serving_set = String.valueOf(ser);
        serving_fraction = value + 0.0f;
        datamodelApiVersion_count.setNf_serving_size_qty(ser + "");
        datamodelApiVersion1.setNf_serving_size_unit(serving_unit);
        datamodelApiVersion_count.setNf_serving_size_unit(serving_unit);
        // The label is built from the double as is, so 2 and "cup" give "2.0 | cup".
        contain_textview.setText(ser + " | " + serving_unit + "");
        calories_textview.setText(String.format("%.1f", ser(serving_fraction, cal_d, position, serving)) + " Cal");
        // Calories are stored with no decimals and most nutrients with one. The percentage
        // nutrients below are stored through String.valueOf at full precision, while their labels
        // go through the Utils conversions.
        datamodelApiVersion_count.setNf_calories(String.format("%.0f", ser(serving_fraction, cal_d, position, serving)));

        saturated_textview.setText(String.format("%.1f", ser(serving_fraction, satf_d, position, serving)) + " g");
        datamodelApiVersion_count.setNf_saturated_fat(String.format("%.1f", ser(serving_fraction, satf_d, position, serving)));

        polysaturated_textview.setText(String.format("%.1f", ser(serving_fraction, polyunsaturated_fat_value, position, serving)) + " g");
        datamodelApiVersion_count.setNf_polyunsaturated_fat(String.format("%.1f", ser(serving_fraction, polyunsaturated_fat_value, position, serving)));

        monosaturated_textview.setText(String.format("%.1f", ser(serving_fraction, monounsaturated_fat_value, position, serving)) + " g");
        datamodelApiVersion_count.setNf_monounsaturated_fat(String.format("%.1f", ser(serving_fraction, monounsaturated_fat_value, position, serving)));

        trans_acid_textview.setText(String.format("%.1f", ser(serving_fraction, trans_fat_value, position, serving)) + " g");
        datamodelApiVersion_count.setNf_trans_fatty_acid(String.format("%.1f", ser(serving_fraction, trans_fat_value, position, serving)));

        carb_textview.setText(String.format("%.1f", ser(serving_fraction, carb_d, position, serving)) + " g");
        datamodelApiVersion_count.setNf_total_carbohydrate(String.format("%.1f", ser(serving_fraction, carb_d, position, serving)));

        fiber_textview.setText(String.format("%.1f", ser(serving_fraction, fiber_d, position, serving)) + " g");
        datamodelApiVersion_count.setNf_dietary_fiber(String.format("%.1f", ser(serving_fraction, fiber_d, position, serving)));

        sugar_textview.setText(String.format("%.1f", ser(serving_fraction, sug_d, position, serving)) + " g");
        datamodelApiVersion_count.setNf_sugars(String.format("%.1f", ser(serving_fraction, sug_d, position, serving)));

        cholesterol_textview.setText(String.format("%.1f", ser(serving_fraction, cholesterol_value, position, serving)) + " mg");
        datamodelApiVersion_count.setNf_cholesterol(String.format("%.1f", ser(serving_fraction, cholesterol_value, position, serving)));

        sodium_textview.setText(String.format("%.1f", ser(serving_fraction, sodium_value, position, serving)) + " mg");
        datamodelApiVersion_count.setNf_sodium(String.format("%.1f", ser(serving_fraction, sodium_value, position, serving)));

        potassium_textview.setText(String.format("%.1f", ser(serving_fraction, potassium_value, position, serving)) + " mg");
        datamodelApiVersion_count.setNf_potassium(String.format("%.1f", ser(serving_fraction, potassium_value, position, serving)));

        protein_textview.setText(String.format("%.1f", ser(serving_fraction, pro_d, position, serving)) + " g");
        datamodelApiVersion_count.setNf_protein(String.format("%.1f", ser(serving_fraction, pro_d, position, serving)));

        vitamin_a_textview.setText(String.format("%.1f", Utils.vitamin_a_value(ser(serving_fraction, vitamin_a_value, position, serving), this)) + "%");
        datamodelApiVersion_count.setNf_vitamin_a_dv(String.valueOf(ser(serving_fraction, vitamin_a_value, position, serving)));

        vitamin_c_textview.setText(String.format("%.1f", Utils.vitamin_c_value(ser(serving_fraction, vitamin_c_value, position, serving), this)) + "%");
        datamodelApiVersion_count.setNf_vitamin_c_dv(String.valueOf(ser(serving_fraction, vitamin_c_value, position, serving)));

        vitain_d_textview.setText(String.format("%.1f", Utils.calcium_value(ser(serving_fraction, calcium_value, position, serving), this)) + "%");
        datamodelApiVersion_count.setNf_calcium_dv(String.valueOf(ser(serving_fraction, calcium_value, position, serving)));

        iron_textview.setText(String.format("%.1f", Utils.iron_value(ser(serving_fraction, iron_value, position, serving), this)) + "%");
        datamodelApiVersion_count.setNf_iron_dv(String.valueOf(ser(serving_fraction, iron_value, position, serving)));

        total_fat_textview.setText(String.format("%.1f", ser(serving_fraction, totalf_d, position, serving)) + " g");
        datamodelApiVersion_count.setNf_total_fat(String.format("%.1f", ser(serving_fraction, totalf_d, position, serving)));


        // The points label reuses the plus_ and smart_ fields that get_point_popup computed while
        // the popup was open. The popup makes one such call as soon as it opens, so these fields
        // match the measure shown when OK is pressed.
        if (Utils.program(this).equals("CALORIE")) {
            point_textview.setText((int) Math.round(ser(serving_fraction, cal_d, position, serving)) + "");

        } else if (Utils.program(this).equals("PLUS")) {
            // PLUS rounds each per-serving nutrient to a whole number before the formula, matching
            // the popup's figure.
            point_textview.setText(Utils.calcPlusPoints(String.valueOf(Math.round(plus_protein)), String.valueOf(Math.round(plus_carb)), String.valueOf(Math.round(plus_total_fat)), String.valueOf(Math.round(plus_fiber))) + "");

        } else if (Utils.program(this).equals("CLASSIC")) {
            // CLASSIC takes calories from smart_calories and fat and fiber from the plus_ fields,
            // as the CLASSIC branch of get_point_popup sets them.
            point_textview.setText(Utils.clacClassic(String.valueOf(Math.round(smart_calories)), String.valueOf(Math.round(plus_total_fat)), String.valueOf(Math.round(plus_fiber))) + "");
        } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
            point_textview.setText(Utils.calcSmartPoints(String.valueOf(Math.round(smart_calories)), String.valueOf(Math.round(smart_saturated_fat)), String.valueOf(Math.round(smart_sugar)), String.valueOf(Math.round(smart_protein))) + "");

        }
        // Classic points are always rescaled. Smart and plus points are rescaled only outside the
        // zero-point segment, where the segment listener has already stored "0".
        datamodelApiVersion_count.setClassic_points(String.format("%.0f", ser(serving_fraction, classic_points_value, position, serving)));
        if (segmant_position == 0) {
            datamodelApiVersion_count.setSmart_points(String.format("%.0f", ser(serving_fraction, smart_points_value, position, serving)));
            datamodelApiVersion_count.setPlus_points(String.format("%.0f", ser(serving_fraction, plus_points_value, position, serving)));
        }
        // On the zero-point segment the label is forced to zero for CALORIE, PLUS, CLASSIC and
        // SMART; FLEX and the two colour variants keep the computed figure here.
        if (segmant_position == 1) {

            if (Utils.program(this).equals("CALORIE")) {
                point_textview.setText("0 Cal");

            } else if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("SMART") ) {

                point_textview.setText("0 Pts");
            }

        }
    }

    // Scales a per-gram value to the weight of the chosen measure and quantity
    public double ser(float serving_fraction, double value, int position, double serving) {
        // Example: value 200 with serving_weight_grams_api 100, and serving_cal returning 480 for
        // two units of a 240-gram measure, gives 200 / 100 × 480 = 960.
        double v = ((value / serving_weight_grams_api) * serving_cal(position, serving));
        return v;
    }

    /**
     * Runs a three-step tutorial over the meal picker, the zero-point row and the points box, in
     * that order. The "food_show" preference is set to true before the tour starts, and onCreate
     * calls this only while Utils.food_show returns false.
     */
    private void showcase_view() {
        Utils.sharedPreferences_editer(this).putBoolean("food_show", true).apply();
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(this).focusOn(food_time_layout).focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(90).title("Log breakfast, lunch, dinner and snacks by selecting right option.").titleSize(22, 2).titleGravity(Gravity.TOP).build();
        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(this).focusOn(type_layout).focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(90).title("Zero Point food! No problem just tap here and you\u2019re good to go!").titleSize(22, 2).titleGravity(Gravity.TOP).build();
        FancyShowCaseView fancyShowCaseView3 = new FancyShowCaseView.Builder(this).focusOn(point_rv).focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(90).title("You can change serving as your need.").titleSize(22, 2).titleGravity(Gravity.TOP).build();
        new FancyShowCaseQueue().add(fancyShowCaseView1).add(fancyShowCaseView2).add(fancyShowCaseView3).show();
    }


    private double test(int hh) {
        Double serving_weight;
        if (alt_measure_list == null || alt_measure_list.size() == 0) {
            serving_weight = serving_weight_grams_api;
        } else {
            alt_measure_list.get(hh).getMeasure();
            alt_measure_list.get(hh).getQty().doubleValue();
            serving_weight = alt_measure_list.get(hh).getServingWeight();
        }
        return serving_weight;
    }

    /**
     * Computes the popup's figure for the given quantity and measure index, using the active
     * program's formula on rounded per-serving nutrients. It stores the intermediate nutrients in
     * the plus_ and smart_ fields for set_serving. For zero-point foods and the zero-point segment
     * it also writes to the main points label, before OK is pressed.
     */
    public void get_point_popup(int position, double serving, TextView textView, TextView measure) {
        if (Utils.program(this).equals("CALORIE")) {
            measure.setText("Cal");
            textView.setText((int) Math.round(ser(0, cal_d, position, serving)) + "");

        } else if (Utils.program(this).equals("PLUS")) {
            measure.setText("pts");
            // Each nutrient is scaled to the chosen measure and quantity by ser, kept unrounded in
            // the field, and rounded only as it is passed to the formula.
            plus_protein = (ser(0, pro_d, position, serving));
            plus_carb = (ser(0, carb_d, position, serving));
            plus_total_fat = (ser(0, totalf_d, position, serving));
            plus_fiber = (ser(0, fiber_d, position, serving));
            textView.setText("" + Utils.calcPlusPoints(String.valueOf(Math.round(plus_protein)), String.valueOf(Math.round(plus_carb)), String.valueOf(Math.round(plus_total_fat)), String.valueOf(Math.round(plus_fiber))));

        } else if (Utils.program(this).equals("CLASSIC")) {
            smart_calories = ser(0, cal_d, position, serving);
            plus_total_fat = ser(0, totalf_d, position, serving);
            plus_fiber = ser(0, fiber_d, position, serving);
            measure.setText("pts");
            textView.setText("" + Utils.clacClassic(String.valueOf(Math.round(smart_calories)), String.valueOf(Math.round(plus_total_fat)), String.valueOf(Math.round(plus_fiber))));
        } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {

            if (Utils.program(this).equals("SMART") || Utils.program(this).equals("SMART PLUS (GREEN)")) {

            } else if (Utils.program(this).equals("FLEX") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
            }
            measure.setText("pts");
            // SMART, FLEX and their colour variants all use the calorie, saturated fat, sugar and
            // protein formula.
            smart_calories = ser(0, cal_d, position, serving);
            smart_saturated_fat = ser(0, satf_d, position, serving);
            smart_sugar = ser(0, sug_d, position, serving);
            smart_protein = ser(0, pro_d, position, serving);
            textView.setText("" + Utils.calcSmartPoints(String.valueOf(Math.round(smart_calories)), String.valueOf(Math.round(smart_saturated_fat)), String.valueOf(Math.round(smart_sugar)), String.valueOf(Math.round(smart_protein))));
        }
        // Foods recognised by name as zero-point show 0 in both the popup and the main label,
        // overwriting the figure just computed.
        if (Utils.check_zero_point_food(item_name, this)) {
            point_textview.setText(0 + " ");
            textView.setText(0 + " ");
        }
        // The zero-point segment zeroes only the main label; the popup keeps showing the computed
        // figure.
        if (segmant_position == 1) {
            if (Utils.program(this).equals("CALORIE")) {
                point_textview.setText("0 Cal");
            } else if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                point_textview.setText("0 Pts");
            }
        }

    }

    /**
     * Sets up the records and serving measures, fills the screen, then wires the listeners. The
     * loader is shown before the source branch, so each branch can dismiss it when its measures
     * are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_food_show);
        loader = new Loader(this);
        Pref = new CustomSharedPreference(this);
        // Both records are created here, before any source branch or getIntentdata writes to them.
        datamodelApiVersion1 = new DatamodelApiVersion1();
        datamodelApiVersion_count = new DatamodelApiVersion1();
        item_name = getIntent().getStringExtra("item_name");
        // Provisional unit, weight and quantity from the intent; each source branch below replaces
        // them.
        serving_unit_api = getIntent().getStringExtra("serving_unit");
        if (!Utils.check_null_string(serving_unit_api)) {
            serving_unit_api = "Serving";
        }
        serving_weight_grams_api = 1.0;
        serving_size_qty = getIntent().getStringExtra("serving_qty");
        item_id = getIntent().getStringExtra("item_id");
        // The parcelable branch dismisses the loader immediately, and the network branches dismiss
        // it when their callback runs.
        loader.show();

        // Three sources are tried in order: a parcelable serving list when "item_id_firebase" is
        // non-empty, then a lookup by item id, and otherwise a lookup by item name.
        if (Utils.check_null_string(getIntent().getStringExtra("item_id_firebase"))) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }

            list_Serving = new ArrayList<>();
            // Replaces the empty list just created. The extra has to hold at least one serving,
            // since entry 0 is read without a check.
            list_Serving = getIntent().getParcelableArrayListExtra("serving_Array");

            // The first serving sets the default unit, gram weight and quantity that ser and
            // serving_cal use.
            serving_unit_api = list_Serving.get(0).getMeasure();
            serving_weight_grams_api = list_Serving.get(0).getServing_weight();
            serving_quantity_api = list_Serving.get(0).getQty();
            serving_qty = list_Serving.get(0).getQty();
            for (Custome_Food_Serving custome_food_serving : list_Serving) {
                // Each serving becomes an AltMeasure built from its weight, measure name and qty,
                // so the popup and serving_cal treat it like an API measure.
                AltMeasure altMeasure = new AltMeasure(custome_food_serving.getServing_weight(), custome_food_serving.getMeasure(), 0, custome_food_serving.getQty());
                alt_measure_list.add(altMeasure);

            }

            measure_item_list = new ArrayList<>();
            for (int i = 0; i < alt_measure_list.size(); i++) {
                measure_item_list.add(alt_measure_list.get(i).getMeasure());
            }
            // One picker label per measure, in list order, so a picker index equals a list index.
            measure_names = measure_item_list.toArray(new String[]{});

            // Servings joined as "measure,qty,weight" entries separated by '#'
            String serving_array = "";
            // Example: servings ("cup", 1.0, 240.0) and ("slice", 2.0, 60.0) give
            // "cup,1.0,240.0#slice,2.0,60.0"; the first entry gets no leading '#'.
            for (int i = 0; i < list_Serving.size(); i++) {
                if (serving_array.equals("")) {
                    serving_array = list_Serving.get(i).getMeasure() + "," + list_Serving.get(i).getQty() + "," + list_Serving.get(i).getServing_weight();
                } else {
                    String temp = list_Serving.get(i).getMeasure() + "," + list_Serving.get(i).getQty() + "," + list_Serving.get(i).getServing_weight();

                    serving_array = serving_array + "#" + temp;
                }
            }
            // Both records carry the same joined serving string.
            datamodelApiVersion1.setServing_array(serving_array);
            datamodelApiVersion_count.setServing_array(serving_array);
        } else if (Utils.check_null_string(getIntent().getStringExtra("item_id"))) {
            // Retrofit delivers callbacks on the Android main thread, so this handler runs after
            // onCreate returns. It overwrites the doubles that getIntentdata set from the intent.
            RetrofitClient.getInstance().getApi().getbrand_nutrition(getIntent().getStringExtra("item_id")).enqueue(new Callback<Datamodel_retro>() {
                @Override
                public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    // A non-null body is read at entry 0 of getContacts without a size check.
                    if (response.body() != null) {
                        response.body().getContacts().get(0).getFoodName();
                        // The looked-up food's unit, gram weight and quantity replace the
                        // provisional ones before the values are scaled.
                        serving_unit_api = response.body().getContacts().get(0).getServingUnit();
                        serving_weight_grams_api = response.body().getContacts().get(0).getServingWeightGrams();
                        serving_quantity_api = response.body().getContacts().get(0).getServingQty();
                        serving_qty = response.body().getContacts().get(0).getServingQty();
                        // Every macro nutrient follows the same pattern: the response value goes
                        // to its _dd field, and then to the working _d field that
                        // get_all_double_value rescales.
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfCalories()))) {
                            cal_dd = response.body().getContacts().get(0).getNfCalories();
                        } else {
                            cal_dd = 0;
                        }
                        cal_d = cal_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSaturatedFat()))) {
                            satf_dd = response.body().getContacts().get(0).getNfSaturatedFat();
                        } else {
                            satf_dd = 0;
                        }
                        satf_d = satf_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSugars()))) {
                            sug_dd = response.body().getContacts().get(0).getNfSugars();
                        } else {
                            sug_dd = 0;
                        }
                        sug_d = sug_dd;

                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfProtein()))) {
                            pro_dd = response.body().getContacts().get(0).getNfProtein();
                        } else {
                            pro_dd = 0;
                        }
                        pro_d = pro_dd;

                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalCarbohydrate()))) {
                            carb_dd = response.body().getContacts().get(0).getNfTotalCarbohydrate();
                        } else {
                            carb_dd = 0;
                        }
                        carb_d = carb_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalFat()))) {
                            totalf_dd = response.body().getContacts().get(0).getNfTotalFat();
                        } else {
                            totalf_dd = 0;
                        }
                        totalf_d = totalf_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfDietaryFiber()))) {
                            fiber_dd = response.body().getContacts().get(0).getNfDietaryFiber();
                        } else {
                            fiber_dd = 0;
                        }
                        fiber_d = fiber_dd;
                        // Potassium is updated only when the response has one; the label, the
                        // string and both records then use one decimal.
                        if (response.body().getContacts().get(0).getNfPotassium() != null) {
                            potassium = String.format("%.1f", response.body().getContacts().get(0).getNfPotassium());
                            potassium_value = response.body().getContacts().get(0).getNfPotassium();
                            potassium_textview.setText(String.format("%.1f", response.body().getContacts().get(0).getNfPotassium()) + " mg");
                            datamodelApiVersion1.setNf_potassium(potassium);
                            datamodelApiVersion_count.setNf_potassium(potassium);
                        }
                        // Runs after all the _d fields are loaded and after the serving weight and
                        // quantity above are set, because per_serving_calculation reads both.
                        get_all_double_value();

                        alt_measure_list = response.body().getContacts().get(0).getAltMeasures();

                        measure_item_list = new ArrayList<>();
                        // Without alternative measures, the picker gets a "grams" entry of qty 1
                        // and weight 1 (only when a gram weight is known), followed by the
                        // response's own unit. Example: weight 150 and unit "medium" give
                        // ["grams", "medium"]; choosing grams with 30 makes ser return value / 150
                        // × 30.
                        if (alt_measure_list == null || alt_measure_list.size() == 0) {
                            alt_measure_list = new ArrayList<>();
                            if (serving_weight_grams_api != null) {
                                AltMeasure altMeasure2 = new AltMeasure();
                                altMeasure2.setQty(1.0);
                                altMeasure2.setServingWeight(1.0);
                                alt_measure_list.add(altMeasure2);
                                measure_item_list.add("grams");
                            } else {
                                // With no gram weight, 1.0 keeps ser's divisor non-null, and the
                                // response unit's measure below then weighs 1.0.
                                serving_weight_grams_api = 1.0;

                            }
                            AltMeasure altMeasure = new AltMeasure();
                            altMeasure.setQty(serving_qty);
                            altMeasure.setServingWeight(serving_weight_grams_api);
                            alt_measure_list.add(altMeasure);
                            measure_item_list.add(serving_unit_api);
                            measure_names = measure_item_list.toArray(new String[]{});
                        } else {
                            // Names are taken in list order, so a picker index equals a measure
                            // index.
                            for (int j = 0; j < alt_measure_list.size(); j++) {
                                measure_item_list.add(alt_measure_list.get(j).getMeasure());
                            }
                            measure_names = measure_item_list.toArray(new String[]{});

                        }
                    } else {
                        // Empty body: a single "Serving" measure whose qty and weight both equal
                        // serving_qty, with the gram weight set to the same value. ser then gives
                        // value × serving / serving_qty; for example, value 100, serving 2 and
                        // serving_qty 1 give 200.
                        AltMeasure altMeasure = new AltMeasure();
                        altMeasure.setQty(serving_qty);
                        altMeasure.setServingWeight(serving_qty);
                        alt_measure_list.add(altMeasure);
                        measure_item_list.add("Serving");
                        serving_weight_grams_api = serving_qty;
                        measure_names = measure_item_list.toArray(new String[]{});
                    }
                }

                @Override
                public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                    Log.d("retro_resopnse", t.getMessage());
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    AltMeasure altMeasure = new AltMeasure();
                    // On failure the list gets a single "Serving" measure of qty 1 and weight 1,
                    // and the gram weight becomes 1.0, so ser reduces to value × serving.
                    altMeasure.setQty(1.0);
                    altMeasure.setServingWeight(1.0);
                    alt_measure_list.add(altMeasure);
                    measure_item_list.add("Serving");
                    serving_weight_grams_api = 1.0;
                    measure_names = measure_item_list.toArray(new String[]{});

                }
            });
        } else {
            // Same handling as the item-id lookup, but the food is looked up by item_name.
            RetrofitClient.getInstance().getApi().getnutrition(item_name).enqueue(new Callback<Datamodel_retro>() {
                @Override
                public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    if (response.body() != null) {
                        response.body().getContacts().get(0).getFoodName();

                        serving_unit_api = response.body().getContacts().get(0).getServingUnit();
                        serving_weight_grams_api = response.body().getContacts().get(0).getServingWeightGrams();
                        serving_quantity_api = response.body().getContacts().get(0).getServingQty();
                        serving_qty = response.body().getContacts().get(0).getServingQty();

                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfCalories()))) {
                            cal_dd = response.body().getContacts().get(0).getNfCalories();
                        } else {
                            cal_dd = 0;
                        }
                        cal_d = cal_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSaturatedFat()))) {
                            satf_dd = response.body().getContacts().get(0).getNfSaturatedFat();
                        } else {
                            satf_dd = 0;
                        }
                        satf_d = satf_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSugars()))) {
                            sug_dd = response.body().getContacts().get(0).getNfSugars();
                        } else {
                            sug_dd = 0;
                        }
                        sug_d = sug_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfProtein()))) {
                            pro_dd = response.body().getContacts().get(0).getNfProtein();
                        } else {
                            pro_dd = 0;
                        }
                        pro_d = pro_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalCarbohydrate()))) {
                            carb_dd = response.body().getContacts().get(0).getNfTotalCarbohydrate();
                        } else {
                            carb_dd = 0;
                        }
                        carb_d = carb_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalFat()))) {
                            totalf_dd = response.body().getContacts().get(0).getNfTotalFat();
                        } else {
                            totalf_dd = 0;
                        }
                        totalf_d = totalf_dd;
                        if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfDietaryFiber()))) {
                            fiber_dd = response.body().getContacts().get(0).getNfDietaryFiber();
                        } else {
                            fiber_dd = 0;
                        }
                        fiber_d = fiber_dd;
                        if (response.body().getContacts().get(0).getNfPotassium() != null) {
                            potassium = String.format("%.1f", response.body().getContacts().get(0).getNfPotassium());
                            potassium_value = response.body().getContacts().get(0).getNfPotassium();
                            potassium_textview.setText(String.format("%.1f", response.body().getContacts().get(0).getNfPotassium()) + " mg");
                            datamodelApiVersion1.setNf_potassium(potassium);
                            datamodelApiVersion_count.setNf_potassium(potassium);
                        }
                        get_all_double_value();

                        alt_measure_list = response.body().getContacts().get(0).getAltMeasures();

                        measure_item_list = new ArrayList<>();
                        if (alt_measure_list == null || alt_measure_list.size() == 0) {
                            alt_measure_list = new ArrayList<>();

                            if (serving_weight_grams_api != null) {
                                AltMeasure altMeasure2 = new AltMeasure();
                                altMeasure2.setQty(1.0);
                                altMeasure2.setServingWeight(1.0);
                                alt_measure_list.add(altMeasure2);
                                measure_item_list.add("grams");
                            } else {
                                serving_weight_grams_api = 1.0;

                            }
                            AltMeasure altMeasure = new AltMeasure();
                            altMeasure.setQty(serving_qty);
                            altMeasure.setServingWeight(serving_weight_grams_api);
                            alt_measure_list.add(altMeasure);
                            measure_item_list.add(serving_unit_api);
                            measure_names = measure_item_list.toArray(new String[]{});
                        } else {
                            for (int j = 0; j < alt_measure_list.size(); j++) {
                                measure_item_list.add(alt_measure_list.get(j).getMeasure());
                            }
                            measure_names = measure_item_list.toArray(new String[]{});

                        }
                    } else {
                        // This empty-body case differs from the item-id branch: the measure weighs
                        // 1.0 while its qty is serving_qty, so ser gives value × serving /
                        // serving_qty.
                        AltMeasure altMeasure = new AltMeasure();
                        altMeasure.setQty(serving_qty);
                        altMeasure.setServingWeight(1.0);
                        alt_measure_list.add(altMeasure);
                        measure_item_list.add("Serving");
                        serving_weight_grams_api = 1.0;
                        measure_names = measure_item_list.toArray(new String[]{});
                    }
                }

                @Override
                public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                    // Failure here only dismisses the loader. With no measures, the popup falls
                    // back to serving_unit, and serving_cal falls back to the gram weight of 1.0
                    // over a qty of 1.
                    Log.d("retro_resopnse", t.getMessage());
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                }
            });

        }
        // The order matters: Init binds views and reads the App date, getIntentdata fills the
        // views and records, and first_time_click needs the meal_time read from the intent.
        Init();
        getIntentdata();
        first_time_click();

        if (!Utils.food_show(this)) {
            showcase_view();
        }

        // Copies the points recomputed in getIntentdata onto datamodelApiVersion1, so it also
        // holds them instead of the intent's point extras.
        datamodelApiVersion1.setPlus_points(plus_point);
        datamodelApiVersion1.setClassic_points(classic_point);
        datamodelApiVersion1.setSmart_points(smart_point);
        datamodelApiVersion_count.setFruite(String.valueOf(fruite));

        // Segment 0 puts the unscaled strings from getIntentdata back on the label. Segment 1
        // shows zero and stores "0" smart and plus points on the count record; classic points are
        // zeroed only when tracking.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int i) {
                segmant_position = i;

                if (i == 0) {
                    fruite = 1;
                    datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                    if (Utils.program(Custom_food_MainActivity_food_show.this).equals("CALORIE")) {
                        // The calorie label uses the intent string, so it can differ from a
                        // rescaled figure shown after a serving change.
                        point_textview.setText(calories + " cal");

                    } else if (Utils.program(Custom_food_MainActivity_food_show.this).equals("PLUS")) {
                        point_textview.setText(plus_point + " Pts");
                    } else if (Utils.program(Custom_food_MainActivity_food_show.this).equals("CLASSIC")) {
                        point_textview.setText(classic_point + " Pts");
                    } else if (Utils.program(Custom_food_MainActivity_food_show.this).equals("SMART") || Utils.program(Custom_food_MainActivity_food_show.this).equals("FLEX") || Utils.program(Custom_food_MainActivity_food_show.this).equals("SMART PLUS (GREEN)") || Utils.program(Custom_food_MainActivity_food_show.this).equals("FLEX PRO (PURPLE)")) {
                        point_textview.setText(smart_point + " Pts");
                    }

                } else {
                    fruite = 0;
                    datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                    if (Utils.program(Custom_food_MainActivity_food_show.this).equals("CALORIE")) {
                        point_textview.setText("0 cal");

                    } else if (Utils.program(Custom_food_MainActivity_food_show.this).equals("PLUS") || Utils.program(Custom_food_MainActivity_food_show.this).equals("CLASSIC") || Utils.program(Custom_food_MainActivity_food_show.this).equals("SMART") || Utils.program(Custom_food_MainActivity_food_show.this).equals("FLEX") || Utils.program(Custom_food_MainActivity_food_show.this).equals("SMART PLUS (GREEN)") || Utils.program(Custom_food_MainActivity_food_show.this).equals("FLEX PRO (PURPLE)")) {
                        point_textview.setText("0 Pts");
                    }
                    datamodelApiVersion_count.setSmart_points("0");
                    datamodelApiVersion_count.setPlus_points("0");
                }

            }
        });

        // An "id" extra of -1, or no extra, means a new meal item; any other value updates that
        // row.
        id = getIntent().getIntExtra("id", -1);
        if (id == -1) add_button.setText("ADD MEAL");
        else add_button.setText("UPDATE MEAL");

        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Meal quantity and name are read from App at click time; the count record is then
                // inserted or updated, and the screen closes.
                datamodelApiVersion_count.setMeal_quantity(mApp.getMeal_quantity());
                datamodelApiVersion_count.setMeal_name(mApp.getMeal_name());
                if (id == -1)
                    database_app.insertAddMeal(datamodelApiVersion_count, sqLiteDatabase);
                else
                    database_app.updateFoodDetails(datamodelApiVersion_count, sqLiteDatabase, id);
                finish();


            }
        });

        // Saves the count record into the slot chosen by meal_index, then stores
        // datamodelApiVersion1 in the track table.
        track_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New entries are inserted with flag 0. Edits delete the old row by Id from the
                // table of meal_time and insert again with flag 1, so moving an entry to another
                // slot is a delete plus an insert.
                if (type.equals("0")) {

                    if (segmant_position == 0) {
                        datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                        // Outside the zero-point segment, the three point values are rescaled by
                        // ser using the position and serving fields.
                        datamodelApiVersion_count.setClassic_points(String.format("%.0f", ser(serving_fraction, classic_points_value, position, serving)));
                        datamodelApiVersion_count.setSmart_points(String.format("%.0f", ser(serving_fraction, smart_points_value, position, serving)));
                        datamodelApiVersion_count.setPlus_points(String.format("%.0f", ser(serving_fraction, plus_points_value, position, serving)));
                    } else {
                        // Zero-point entries store "0" for all three point programs.
                        datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                        datamodelApiVersion_count.setSmart_points("0");
                        datamodelApiVersion_count.setPlus_points("0");
                        datamodelApiVersion_count.setClassic_points("0");
                    }
                    if (meal_index == 0)
                        database_app.insertBreckfast(datamodelApiVersion_count, sqLiteDatabase, 0);
                    else if (meal_index == 1)
                        database_app.insertLunch(datamodelApiVersion_count, sqLiteDatabase, 0);
                    else if (meal_index == 2)
                        database_app.insertSnack(datamodelApiVersion_count, sqLiteDatabase, 0);
                    else if (meal_index == 3)
                        database_app.insertDinner(datamodelApiVersion_count, sqLiteDatabase, 0);
                } else {
                    // meal_time 0 to 3 maps to breakfast, lunch, snack and dinner, the same order
                    // as meal_index.
                    if (meal_time == 0)
                        database_app.delete_breakfast(Id);
                    else if (meal_time == 1)
                        database_app.delete_lunch(Id);
                    else if (meal_time == 2)
                        database_app.delete_snack(Id);
                    else if (meal_time == 3)
                        database_app.delete_dinner(Id);
                    if (segmant_position == 0) {
                        datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                        datamodelApiVersion_count.setClassic_points(String.format("%.0f", ser(serving_fraction, classic_points_value, position, serving)));
                        datamodelApiVersion_count.setSmart_points(String.format("%.0f", ser(serving_fraction, smart_points_value, position, serving)));
                        datamodelApiVersion_count.setPlus_points(String.format("%.0f", ser(serving_fraction, plus_points_value, position, serving)));
                    } else {
                        datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                        datamodelApiVersion_count.setSmart_points("0");
                        datamodelApiVersion_count.setPlus_points("0");
                        datamodelApiVersion_count.setClassic_points("0");
                    }
                    if (meal_index == 0)
                        database_app.insertBreckfast(datamodelApiVersion_count, sqLiteDatabase, 1);
                    else if (meal_index == 1)
                        database_app.insertLunch(datamodelApiVersion_count, sqLiteDatabase, 1);
                    else if (meal_index == 2)
                        database_app.insertSnack(datamodelApiVersion_count, sqLiteDatabase, 1);
                    else if (meal_index == 3)
                        database_app.insertDinner(datamodelApiVersion_count, sqLiteDatabase, 1);
                }
                // When the stored "first_food_enter" value is 10, it is replaced by the chosen
                // slot index.
                if (Utils.first_food_enter(Custom_food_MainActivity_food_show.this) == 10) {
                    Utils.sharedPreferences_editer(Custom_food_MainActivity_food_show.this).putInt("first_food_enter", meal_index).apply();
                }
                // The track table gets datamodelApiVersion1, which holds the values as received
                // rather than the serving-scaled ones.
                database_app.insertTrackfood(datamodelApiVersion1, sqLiteDatabase);
                // After a direct insert from App (0 to 3), the flag becomes 5 and one analytics
                // event is logged for the slot. A "recipy" event is added when "from_recipy" is
                // 222, and the dashboard opens before this screen finishes.
                if (mApp.getDirect_insert() == 0 || mApp.getDirect_insert() == 1 || mApp.getDirect_insert() == 2 || mApp.getDirect_insert() == 3) {
                    mApp.setDirect_insert(5);
                    if (meal_index == 0)
                        Utils.log_an_event(Custom_food_MainActivity_food_show.this, "breakfast", "", "");
                    else if (meal_index == 1)
                        Utils.log_an_event(Custom_food_MainActivity_food_show.this, "lunch", "", "");
                    else if (meal_index == 2)
                        Utils.log_an_event(Custom_food_MainActivity_food_show.this, "snack", "", "");
                    else if (meal_index == 3)
                        Utils.log_an_event(Custom_food_MainActivity_food_show.this, "dinner", "", "");
                    if (getIntent().getIntExtra("from_recipy", 0) == 222) {
                        Utils.log_an_event(Custom_food_MainActivity_food_show.this, "recipy", "", "");
                    }
                    Intent intent = new Intent(Custom_food_MainActivity_food_show.this, maindashboard.class);
                    startActivity(intent);
                }
                finish();
            }
        });


        // Opens the serving popup: an edit box for the quantity and a NumberPicker over
        // measure_names, with the popup figure refreshed on every change.
        contain_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aPosition = 0;

                LayoutInflater layoutInflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup_serving, null);
                // A width and height of -1 are MATCH_PARENT, so the focusable popup covers the
                // screen.
                final PopupWindow popupWindow = new PopupWindow(popupView, -1, -1, true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                View shadowView = popupView.findViewById(R.id.shadowView);

                shadowView.setVisibility(View.VISIBLE);

                Button ok, cancel;
                ok = popupView.findViewById(R.id.ok_button);
                cancel = popupView.findViewById(R.id.cancel_button);
                TextView point_cal_popup, point_measure;

                point_cal_popup = popupView.findViewById(R.id.point_calories_textview);
                point_measure = popupView.findViewById(R.id.point_calories_program_textview);
                EditText number = popupView.findViewById(R.id.serving_edittext);
                NumberPicker np = popupView.findViewById(R.id.third_serving);
                number.setText(serving_set);
                // With saved state turned off, the picker cannot restore an old value over the one
                // set below.
                np.setSaveFromParentEnabled(false);
                np.setSaveEnabled(false);
                // With no measures loaded, the current unit is the only choice.
                if (measure_names.length == 0) {
                    measure_names = new String[1];
                    measure_names[0] = serving_unit;
                }
                np.setMinValue(0);
                np.setMaxValue(measure_names.length - 1);
                np.setDisplayedValues(measure_names);
                // Preselects the measure whose name equals serving_unit. With duplicates the last
                // match wins; with no match the index stays 0.
                for (int p = 0; p < measure_names.length; p++) {
                    if (measure_names[p].equals(serving_unit)) {
                        aPosition = p;
                        np.setValue(aPosition);
                    }
                }
                // The first figure is computed from serving_set, which has to parse as a double.
                get_point_popup(aPosition, Double.parseDouble(number.getText().toString()), point_cal_popup, point_measure);
                number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Empty text or a lone "." is not given to parseDouble; the figure keeps
                        // its last value.
                        if (charSequence.length() == 0 || number.getText().toString().equals(".")) {
                        } else {
                            get_point_popup(aPosition, Double.parseDouble(number.getText().toString()), point_cal_popup, point_measure);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                        // A new measure keeps the entered quantity. Empty text counts as 0, and a
                        // lone "." skips the update.
                        aPosition = numberPicker.getValue();
                        double d;
                        if (Utils.check_null_string(number.getText().toString())) {
                            if (number.getText().toString().equals(".")) {
                                return;
                            } else {
                                d = Double.parseDouble(number.getText().toString());
                            }
                        } else {
                            if (number.getText().toString().equals(".")) {
                                return;
                            }
                            d = 0;
                        }
                        get_point_popup(aPosition, d, point_cal_popup, point_measure);
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK does nothing for empty text or a lone ".", and the popup stays open.
                        if (Utils.check_null_string(number.getText().toString())) {
                            if (number.getText().toString().equals(".")) {
                            } else {
                                // serving_unit becomes the picked name before set_serving runs, so
                                // the label and records show the new measure and the next popup
                                // preselects it.
                                serving_unit = measure_names[aPosition];
                                set_serving(Double.parseDouble(number.getText().toString()), aPosition, Double.parseDouble(number.getText().toString()));
                                popupWindow.dismiss();
                            }
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the popup without changing serving_unit or the records.
                        popupWindow.dismiss();
                    }
                });
            }
        });
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without saving anything.
                finish();
            }
        });


        // Each meal icon sets meal_index and highlights only itself in blue.
        imgBreakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meal_index = 0;
                meal_index = 0;
                imgBreakfast.setImageResource(R.drawable.bluebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            }
        });

        imgLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meal_index = 1;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.bluelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);

            }
        });

        imgSnack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meal_index = 2;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.bluesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);

            }
        });
        imgDinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meal_index = 3;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.bluedinner);

            }
        });

        // Opens a full-screen popup with the grade_popupview layout; no views inside it are wired
        // here.
        grade_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.grade_popupview, null);
                PopupWindow popupWindow = new PopupWindow(popupView, -1, -1, true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
        });
    }
}

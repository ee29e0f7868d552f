/*
 * Shows one food's nutrition and lets the user scale it by measure and quantity, mark it
 * zero-point, pick a meal slot, and write it to the local SQLite tables through Database_App.
 * onCreate builds two DatamodelApiVersion1 records and starts loading serving measures, either
 * from an intent list or from a Retrofit lookup. It then runs Init, getIntentdata and
 * first_time_click in that order and wires the listeners. Nutrients live in shared fields: ser and
 * serving_cal convert them for a measure index and quantity, and set_serving pushes the results
 * into the views and the scaled record. Retrofit callbacks arrive only after onCreate returns, so
 * they rescale values getIntentdata has already filled.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.Custome_Food_Serving;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.loader.Loader;

public class MainActivity_food_show extends AppCompatActivity {
    /**
     * Nutrient doubles. The _d fields are the working values that ser scales. The _dd fields keep
     * the raw numbers copied from an API response. get_point_popup and set_serving read the _dd
     * set only when the double_value extra equals 555 and the food is not custom; every other path
     * reads the _d set, so a maintainer adding a nutrient must fill both sets for the two paths to
     * agree.
     */
    private double cal_d, cal_dd, cal_d_, carb_d, carb_dd, carb_d_;
    /**
     * Two records for the same food. datamodelApiVersion1 keeps the values as they arrived plus
     * the computed point strings, and favourites and insertTrackfood store it.
     * datamodelApiVersion_count receives the serving-scaled values from set_serving and the
     * zero-point overrides, and the meal tables and the add-meal path store it. Both are created
     * in onCreate before getIntentdata, which writes to them and would throw on null otherwise.
     */
    private DatamodelApiVersion1 datamodelApiVersion1, datamodelApiVersion_count;
    private Button track_button, add_button, done_button;
    /**
     * Filled in Init as an array copy of the App's getIntegers list, sized to that list.
     */
    String[] servingUnits;
    private List<String> first_serving = new ArrayList<>();
    /**
     * Text prefilled into the serving popup's edit box. It starts at "1", takes the serving_qty
     * extra in getIntentdata when that extra is usable, and becomes String.valueOf of each
     * quantity committed through set_serving, so committing 2 makes the next popup show "2.0".
     */
    private String serving_set = "1";
    /**
     * Nutrients scaled to a chosen measure and quantity. get_point_popup writes them for the
     * active program, and getIntentdata precomputes them for non-container custom foods.
     * set_serving rounds them and passes them to the Utils point formulas, so the points
     * set_serving displays come from the last preview, not from the p and n passed to set_serving
     * itself.
     */
    double scaledProtein, scaledCarb, scaledTotalFat, scaledFiber, scaledCalories, scaledSaturatedFat, scaledSugar, scaledProteinPoints;
    private TextView item_name_textview, calories_textview, saturated_textview, polysaturated_textview, monosaturated_textview,
            trans_acid_textview, carb_textview, fiber_textview, sugar_textview, cholesterol_textview, sodium_textview, potassium_textview,
            protein_textview, vitamin_a_textview, vitamin_c_textview, vitain_d_textview, iron_textview, point_textview, contain_textview, total_fat_textview, total_point_label, fatty_acid_textview;
    /**
     * Quantity of the default serving. getIntentdata parses it from serving_qty; the serving list
     * or an API response then overwrite it, and the fallback AltMeasure entries built in the
     * callbacks use it as their quantity.
     */
    double servingQty = 0;
    /**
     * Per-nutrient doubles parsed from intent strings or copied from the API. As above, the _dd
     * variants hold raw API numbers, while the others are what ser scales and what
     * food_grade_calculation scores. They default to 0, so a nutrient that never arrives
     * contributes nothing to points or grade.
     */
    private double fiber_d, fiber_dd, sug_dd, sug_d, satf_dd, satf_d, totalf_dd, totalf_d, satf_d_, totalf_d_, sug_d_, fiber_d_, chole_d_, sodium_d_, potassium_d_, pro_d, pro_dd, pro_d_, vitA_d_, vitC_d_
            , iron_d_, vitD_d, fatty_d_, poly_d_, mono_d, tranc_d_;

    private TextView grade_textview;
    /**
     * Writable handle opened in Init and passed to every Database_App insert and update below, so
     * any handler that writes must run after Init.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Row id from the "id" extra. The default -1 makes the add button insert a new meal row; any
     * other value makes it update that row instead.
     */
    private int id;
    private String custom_food;
    /**
     * Meal slot for tracking: 0 breakfast, 1 lunch, 2 snack, 3 dinner, matching the icon handlers
     * and the track button's insert branches. first_time_click sets it first, icon taps change it
     * later, and the first_food_enter preference may store it.
     */
    int mealIndex = 0;
    /**
     * item_id is read from the intent in onCreate and stored as the records' Nx_item_id by
     * getIntentdata; item_name is also the key for favourites and zero-point checks.
     */
    private String item_id, item_name;
    private App mApp;
    private RelativeLayout type_layout;
    private TextView head_text;
    private RelativeLayout point_rv, total_point_rl;
    private String date_show, classic_point, plus_point, smart_point;
    private ImageView imgBreakfast, imgLunch, imgSnack, imgDinner, iv_fav_food;
    private LinearLayout food_time_layout;
    private SegmentedButtonGroup segmentedButtonGroup;
    /**
     * 0 means the food counts toward points, 1 means zero-point. The segment listener sets it,
     * getIntentdata sets it for zero-point names and for fruit-0 entries, and get_point_popup,
     * set_serving and the track button read it to force zero values.
     */
    private int segmant_position = 0;
    private Loader loader;
    /**
     * Measures the serving picker indexes into; serving_cal reads entry p for its weight and
     * quantity. It is filled from the serving_Array extra or from an API callback, and the
     * callbacks append fallback entries when the API gives none, so after loading it is never
     * empty.
     */
    private List<AltMeasure> alt_measure_list = new ArrayList<>();
    /**
     * Display names kept in the same order as alt_measure_list, then copied into measureNames so
     * picker index i names entry i.
     */
    private List<String> measure_item_list = new ArrayList<>();
    /**
     * Nutrient strings as read from the intent. Missing ones are replaced by "0" before parsing,
     * so the display and the Utils point formulas always receive a number for the fields that have
     * that fallback.
     */
    private String serving_unit_api, serving_unit, serving_size_qty, fatty_acid, polysaturated_fat, protein, sugars, carb, fiber, cholesterol, sodium, potassium, vitamin_a, vitamin_c, vitamin_d, iron, calories, total_fat, saturated_fat, monosaturadted_fat,
            trans_acid, fatty_acid_, polysaturated_fat_, protein_, sugars_, carb_, fiber_, cholesterol_, sodium_, potassium_, vitamin_a_, vitamin_c_, vitamin_d_, iron_, calories_, total_fat_, saturated_fat_, monosaturadted_fat_, trans_acid_;
    /**
     * serving_weight_grams_api is the divisor ser uses to turn a value into per-gram terms;
     * serving_quantity_api is the default measure's quantity that per_serving_calculation uses for
     * non-gram units. Both start at 1.0 so ser returns finite numbers before any serving data
     * arrives.
     */
    private Double serving_weight_grams_api = 1.0, serving_quantity_api = 1.0;
    private CustomSharedPreference Pref;

    /**
     * Float copy of the last committed quantity, set in set_serving and passed as the first
     * argument of ser, which computes its result from the other three arguments only.
     */
    float servingSize = 0;
    /**
     * Point totals parsed from the intent. getIntentdata replaces them with Utils formula results,
     * API callbacks rescale them through get_all_double_value, and the track button and
     * set_serving scale them again with ser before storing.
     */
    double classicPointsValue = 0;
    double plusPointsValue = 0;
    double smartPointsValue = 0;
    double polyunsaturatedFatValue = 0;
    double monounsaturatedFatValue = 0;
    double transFatValue = 0;
    double cholesterolValue = 0;
    double sodiumValue = 0;
    double potassiumValue = 0;
    double vitaminAValue = 0;
    double vitaminCValue = 0;
    double calciumValue = 0;
    double ironValue = 0;
    /**
     * Measure index used when the track button and getIntentdata's precompute call ser. Nothing in
     * this class assigns it after 0, so those calls always use the first measure.
     */
    private int position = 0;
    /**
     * Labels for the serving picker. It stays empty until the serving list or an API callback
     * fills it; the popup fills it with a single label when it is still empty.
     */
    String[] measureNames = new String[0];
    /**
     * Meal slot of an entry being edited, read from the food_time extra only in edit mode.
     * first_time_click highlights it and the track button deletes the old row from the matching
     * table.
     */
    int foodTime;
    /**
     * Quantity parsed in getIntentdata, 1 when serving_qty is unusable. The track button and the
     * precompute step pass it to ser as n; set_serving does not update it, so it keeps the intent
     * quantity.
     */
    private double serving = 0;
    /**
     * Row id of the entry being edited, passed to the delete_* call before the entry is
     * re-inserted.
     */
    private String Id;
    /**
     * aPosition is the picker index chosen in the popup and is reset to 0 each time the popup
     * opens. fruite is 1 for a counted food and 0 for zero-point; getIntentdata parses it from the
     * fruit extra and the segment listener flips it.
     */
    private int aPosition = 0, fruite = 1;
    /**
     * Stays "0" for a new entry; a usable type extra switches the screen to edit mode, in which
     * the track button deletes and re-inserts instead of only inserting.
     */
    private String type = "0";
    private Database_App database_app;
    private int food_tag = 0;
    /**
     * Servings passed as a parcelable list when the item_id_firebase extra is present; entry 0
     * becomes the default measure.
     */
    private List<Custome_Food_Serving> list_Serving = new ArrayList<>();


    /**
     * Binds every view and opens the database. It must run after setContentView and before
     * getIntentdata, which writes into these views and stamps date_show on the records.
     */
    private void Init() {
        total_point_label = findViewById(R.id.total_point_label);
        // Only the CALORIE program labels the total as calories; every other program string gets
        // the points label.
        if (Utils.program(this).equals("CALORIE")) {
            total_point_label.setText("TOTAL CALORIE");
        } else {
            total_point_label.setText("TOTAL PTS");
        }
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
        iv_fav_food = findViewById(R.id.iv_fav_food);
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
        // The App object is the shared source for the current date, the meal name, the
        // direct-insert slot and the serving list read here.
        mApp = (App) getApplicationContext();
        date_show = mApp.getDate_is();
        // The counted/zero-point toggle row is shown only for these six point programs, so a
        // CALORIE user never sees it, though getIntentdata may still move the segment.
        if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("SMART") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
            type_layout.setVisibility(View.VISIBLE);
        }
        // A meal name in the App means the food is being added to a named meal: the slot chooser
        // and track button are hidden, and the add button, which writes through insertAddMeal or
        // updateFoodDetails, is shown instead.
        if (Utils.check_null_string(mApp.getMeal_name())) {
            food_time_layout.setVisibility(View.GONE);
            track_button.setVisibility(View.GONE);
            add_button.setVisibility(View.VISIBLE);
        }
        // first_serving is replaced by the App's list and then copied into servingUnits, whose
        // size is taken from that list first so toArray fills it in place.
        first_serving = mApp.getIntegers();
        servingUnits = new String[first_serving.size()];
        servingUnits = first_serving.toArray(servingUnits);
        // The writable handle is opened once here and reused by every write on this screen and by
        // the favourite toggle.
        database_app = new Database_App(this);
        sqLiteDatabase = database_app.getWritableDatabase();
    }

    /**
     * Chooses the initial meal slot and highlighted icon. An edit with a usable type and foodTime
     * 1, 2 or 3 selects lunch, snack or dinner; otherwise breakfast is selected. Example: editing
     * a dinner entry (foodTime 3) gives mealIndex 3 and the blue dinner icon. A direct-insert
     * value from the App may then override that choice.
     */
    private void first_time_click() {
        if (Utils.check_null_string(type) && foodTime != 0) {
            if (foodTime == 1) {
                mealIndex = 1;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.bluelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            } else if (foodTime == 2) {
                mealIndex = 2;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.bluesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            } else if (foodTime == 3) {
                mealIndex = 3;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.bluedinner);
            }
        } else {
            mealIndex = 0;
            imgBreakfast.setImageResource(R.drawable.bluebread);
            imgLunch.setImageResource(R.drawable.whitelunch);
            imgSnack.setImageResource(R.drawable.whitesnack);
            imgDinner.setImageResource(R.drawable.whitedinner);
        }

        // Direct-insert values 0 to 3 map straight to the mealIndex of the same number and hide
        // the chooser, so such a caller fixes the slot. Other values, such as the 5 the track
        // button writes, keep the earlier choice and leave the chooser visible.
        if (mApp.getDirect_insert() == 0 || mApp.getDirect_insert() == 1 || mApp.getDirect_insert() == 2 || mApp.getDirect_insert() == 3) {
            if (mApp.getDirect_insert() == 0) {
                mealIndex = 0;
            } else if (mApp.getDirect_insert() == 1) {
                mealIndex = 1;
            } else if (mApp.getDirect_insert() == 2) {
                mealIndex = 2;
            } else if (mApp.getDirect_insert() == 3) {
                mealIndex = 3;
            }

            food_time_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Scores the food with a fixed linear formula over twelve nutrient amounts and maps the score
     * to a letter and background. Fiber, protein, vitamin A, vitamin C and calcium carry positive
     * weights; the other seven lower the score. The bands compare strictly, so a score of exactly
     * 1.5 gets "A-" rather than "A".
     */
    private void food_grade_calculation(double fat, double
            satf, double chole, double sodium, double carb, double
                                                fiber, double sugar, double pro, double vitA, double vitC, double calc, double iron) {
        String food_grade = "";
        // Worked example: with every input 0 the score is the constant 0.71, which is above 0.5
        // and yields "B+". Adding 5 g of fiber adds 0.561*5 = 2.805 for 3.515, an "A". Adding 20 g
        // of sugar instead subtracts 0.0245*20 = 0.49 for 0.22, a "B".
        double score = 0.71 - 0.0538 * fat - 0.423 * satf - 0.00398 * chole - 0.00254 * sodium
                - 0.0300 * carb + 0.561 * fiber - 0.0245 * sugar + 0.123 * pro + 0.00562 * vitA
                + 0.0137 * vitC + 0.0685 * calc - 0.0186 * iron;
        // A and A- use the first background, B+ to B- the second drawable, C+ to C- the fourth and
        // D+ and D the third, so the colour changes only at scores 1.0, -0.5 and -2.0.
        if (score > 1.5) {
            food_grade = "A";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_textview);
        } else if (score > 1.0) {
            food_grade = "A-";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_textview);
        } else if (score > 0.5) {
            food_grade = "B+";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_second);
        } else if (score > 0.0) {
            food_grade = "B";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_second);
        } else if (score > -0.5) {
            food_grade = "B-";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_second);
        } else if (score > -1) {
            food_grade = "C+";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_four);
        } else if (score > -1.5) {
            food_grade = "C";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_four);
        } else if (score > -2) {
            food_grade = "C-";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_four);
        } else if (score > -2.5) {
            food_grade = "D+";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_third);
        } else if (score < -2.5) {
            food_grade = "D";
            grade_textview.setBackgroundResource(R.drawable.rounded_grade_tv_third);
        }
        grade_textview.setText(food_grade);
    }

    /**
     * Reads the food from the intent into both records, the views and the numeric fields, and
     * computes program points. Custom foods with unit container read the plain keys and then the
     * underscore keys; other custom foods read only underscore keys and then rescale through
     * set_serving; non-custom foods read the plain keys. It ends by applying zero-point rules and
     * grading the food.
     */
    private void getIntentdata() {
        // A usable type extra marks an edit of a tracked entry: the row Id, zero-point flag and
        // meal slot come with it, and the button and header switch to Update and Edit Food.
        if (Utils.check_null_string(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
            Id = getIntent().getStringExtra("Id");
            // The fruit extra is parsed as an int. When it is absent fruite stays 1, meaning
            // counted; a value of 0 preselects the zero-point segment.
            if (getIntent().getStringExtra("fruit") != null) {
                fruite = Integer.parseInt(getIntent().getStringExtra("fruit"));
            }

            foodTime = getIntent().getIntExtra("food_time", 0);
            if (fruite == 0) {
                segmant_position = 1;
                segmentedButtonGroup.setPosition(1);
            }


            track_button.setText("Update");
            head_text.setText("Edit Food");
        }

        // A missing custom_food extra becomes "N", so the later equals("Y") checks never see null.
        // Any value other than "Y" is stored on both records as "N".
        custom_food = getIntent().getStringExtra("custom_food");
        if (custom_food != null) {
            if (custom_food.equals("Y")) {
                datamodelApiVersion1.setCustom_food("Y");
                datamodelApiVersion_count.setCustom_food("Y");
            } else {
                datamodelApiVersion1.setCustom_food("N");
                datamodelApiVersion_count.setCustom_food("N");
            }
        } else {
            custom_food = "N";
            datamodelApiVersion1.setCustom_food("N");
            datamodelApiVersion_count.setCustom_food("N");
        }

        // Name, brand, date and item id go to both records unchanged, and the title shows the raw
        // item_name extra.
        item_name = getIntent().getStringExtra("item_name");
        datamodelApiVersion_count.setBrand_name(getIntent().getStringExtra("brand_name"));
        datamodelApiVersion1.setBrand_name(getIntent().getStringExtra("brand_name"));
        datamodelApiVersion1.setDate(date_show);
        datamodelApiVersion_count.setDate(date_show);
        datamodelApiVersion1.setItem_name(item_name);
        datamodelApiVersion_count.setItem_name(item_name);
        datamodelApiVersion1.setNx_item_id(item_id);
        datamodelApiVersion_count.setNx_item_id(item_id);
        item_name_textview.setText(item_name);
        // An unusable serving_unit extra falls back to "Serving". This unit is what the popup
        // selects by default and what per_serving_calculation compares with g or grams.
        serving_unit = getIntent().getStringExtra("serving_unit");
        if (!(Utils.check_null_string(serving_unit))) {
            serving_unit = "Serving";
        }
        datamodelApiVersion1.setNf_serving_size_unit(serving_unit);
        datamodelApiVersion_count.setNf_serving_size_unit(serving_unit);
        // Both records receive the raw serving_qty extra before the default below, so they can
        // hold null while the local string becomes "1".
        serving_size_qty = getIntent().getStringExtra("serving_qty");
        datamodelApiVersion1.setNf_serving_size_qty(serving_size_qty);
        datamodelApiVersion_count.setNf_serving_size_qty(serving_size_qty);
        // With no usable quantity, serving is 1 and serving_set stays "1"; otherwise both follow
        // the extra, so "2" gives serving 2.0 and a popup prefilled with "2".
        if (!(Utils.check_null_string(serving_size_qty))) {
            serving_size_qty = "1";
            serving = 1;
        } else {
            serving_set = serving_size_qty;
            serving = Double.parseDouble(Utils.replacement(serving_size_qty));
        }

        servingQty = Double.parseDouble(Utils.replacement(serving_size_qty));
        // Custom foods take one of two layouts: unit container in the next block, or any other
        // unit in the else block at the end of this branch.
        if (custom_food.equals("Y")) {
            // Container foods: the plain keys fill the views and fields first, then the underscore
            // keys overwrite the fields and records without touching the views. The screen
            // therefore shows the plain-key values while points, grade and stored data follow the
            // underscore keys where those are present.
            if (serving_unit.equals("container")) {
                contain_textview.setText((Utils.replacement(serving_size_qty) + " | " + serving_unit));
                // Points from the intent are parsed right away, and parseDouble needs a numeric
                // string after Utils.replacement; they are replaced by Utils formula results a few
                // lines below.
                classic_point = getIntent().getStringExtra("classic_points");
                datamodelApiVersion_count.setClassic_points(classic_point);
                datamodelApiVersion1.setClassic_points(classic_point);
                classic_point = datamodelApiVersion_count.getClassic_points();
                classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
                plus_point = getIntent().getStringExtra("plus_points");
                datamodelApiVersion_count.setPlus_points(plus_point);
                datamodelApiVersion1.setPlus_points(plus_point);
                plus_point = datamodelApiVersion_count.getPlus_points();
                plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
                smart_point = getIntent().getStringExtra("smart_points");
                datamodelApiVersion_count.setSmart_points(smart_point);
                datamodelApiVersion1.setSmart_points(smart_point);
                smart_point = datamodelApiVersion_count.getSmart_points();
                smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
                total_fat = getIntent().getStringExtra("total_fat");
                datamodelApiVersion1.setNf_total_fat(total_fat);
                datamodelApiVersion_count.setNf_total_fat(total_fat);
                calories = getIntent().getStringExtra("calories");
                if (!(Utils.check_null_string(calories))) {
                    calories = "0.0";
                }
                // Calories are stored rounded to a whole number, so 99.6 becomes "100", while the
                // view keeps the unrounded text with " Cal".
                cal_d = Double.parseDouble(Utils.replacement(calories));
                datamodelApiVersion1.setNf_calories(String.valueOf(Math.round(cal_d)));
                datamodelApiVersion_count.setNf_calories(String.valueOf(Math.round(cal_d)));
                calories_textview.setText((Utils.replacement(calories) + " Cal"));
                // Missing total fat becomes "0" for display; totalf_d then keeps whatever it
                // already held, which is 0 unless set earlier.
                if (Utils.check_null_string(total_fat)) {
                    totalf_d = Double.parseDouble(Utils.replacement(total_fat));
                } else {
                    total_fat = "0";
                }
                total_fat_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(total_fat))) + " g"));
                // Saturated, poly, mono and trans fat have no "0" fallback: when missing, the view
                // is left unchanged and the field keeps its previous value.
                saturated_fat = getIntent().getStringExtra("saturatedfat");
                datamodelApiVersion1.setNf_saturated_fat(saturated_fat);
                datamodelApiVersion_count.setNf_saturated_fat(saturated_fat);
                if (Utils.check_null_string(saturated_fat)) {
                    satf_d = Double.parseDouble(Utils.replacement(saturated_fat));
                    saturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(saturated_fat))) + " g"));
                }
                polysaturated_fat = getIntent().getStringExtra("polysaturatedfat");
                datamodelApiVersion_count.setNf_polyunsaturated_fat(polysaturated_fat);
                datamodelApiVersion1.setNf_polyunsaturated_fat(polysaturated_fat);
                if (Utils.check_null_string(polysaturated_fat)) {
                    polyunsaturatedFatValue = Double.parseDouble(Utils.replacement(polysaturated_fat));
                    polysaturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(polysaturated_fat))) + " g"));
                }
                monosaturadted_fat = getIntent().getStringExtra("monosaturatedfat");
                datamodelApiVersion_count.setNf_monounsaturated_fat(monosaturadted_fat);
                datamodelApiVersion1.setNf_monounsaturated_fat(monosaturadted_fat);
                if (Utils.check_null_string(monosaturadted_fat)) {
                    monounsaturatedFatValue = Double.parseDouble(Utils.replacement(monosaturadted_fat));
                    monosaturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(monosaturadted_fat))) + " g"));
                }
                fatty_acid = getIntent().getStringExtra("transfat");
                datamodelApiVersion_count.setNf_trans_fatty_acid(fatty_acid);
                datamodelApiVersion1.setNf_trans_fatty_acid(fatty_acid);
                if (Utils.check_null_string(fatty_acid)) {
                    transFatValue = Double.parseDouble(Utils.replacement(fatty_acid));
                    trans_acid_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(fatty_acid))) + " g"));
                }
                carb = getIntent().getStringExtra("carbs");
                datamodelApiVersion_count.setNf_total_carbohydrate(carb);
                datamodelApiVersion1.setNf_total_carbohydrate(carb);
                if (Utils.check_null_string(carb)) {
                    carb_d = Double.parseDouble(Utils.replacement(carb));
                } else {
                    carb = "0";
                }
                carb_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(carb))) + " g"));
                fiber = getIntent().getStringExtra("fiber");
                datamodelApiVersion_count.setNf_dietary_fiber(fiber);
                datamodelApiVersion1.setNf_dietary_fiber(fiber);
                if (Utils.check_null_string(fiber)) {
                    fiber_d = Double.parseDouble(Utils.replacement(fiber));
                } else {
                    fiber = "0";
                }
                fiber_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(fiber))) + " g"));
                sugars = getIntent().getStringExtra("sugar");
                datamodelApiVersion_count.setNf_sugars(sugars);
                datamodelApiVersion1.setNf_sugars(sugars);
                if (Utils.check_null_string(sugars)) {
                    sug_d = Double.parseDouble(Utils.replacement(sugars));
                } else {
                    sugars = "0";
                }
                sugar_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(sugars))) + " g"));
                cholesterol = getIntent().getStringExtra("cholesterol");
                datamodelApiVersion1.setNf_cholesterol(cholesterol);
                datamodelApiVersion_count.setNf_cholesterol(cholesterol);
                if (Utils.check_null_string(cholesterol)) {
                    cholesterolValue = Double.parseDouble((Utils.replacement(cholesterol)));
                } else {
                    cholesterol = "0";
                }
                cholesterol_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(cholesterol))) + " mg"));
                sodium = getIntent().getStringExtra("sodium");
                datamodelApiVersion1.setNf_sodium(sodium);
                datamodelApiVersion_count.setNf_sodium(sodium);
                if (Utils.check_null_string(sodium)) {
                    sodiumValue = Double.parseDouble((Utils.replacement(sodium)));
                } else {
                    sodium = "0";
                }
                sodium_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(sodium))) + " mg"));
                potassium = getIntent().getStringExtra("potassium");
                datamodelApiVersion1.setNf_potassium(potassium);
                datamodelApiVersion_count.setNf_potassium(potassium);
                if (Utils.check_null_string(potassium)) {
                    potassiumValue = Double.parseDouble((Utils.replacement(potassium)));
                } else {
                    potassium = "0";
                }
                potassium_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(potassium))) + " mg"));
                protein = getIntent().getStringExtra("protein");
                datamodelApiVersion1.setNf_protein(protein);
                datamodelApiVersion_count.setNf_protein(protein);
                if (Utils.check_null_string(protein)) {
                    pro_d = Double.parseDouble(Utils.replacement(protein));
                } else {
                    protein = "0";
                }
                protein_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(protein))) + " g"));
                vitamin_a = getIntent().getStringExtra("vitaminA");
                datamodelApiVersion1.setNf_vitamin_a_dv(vitamin_a);
                datamodelApiVersion_count.setNf_vitamin_a_dv(vitamin_a);
                if (Utils.check_null_string(vitamin_a)) {
                    vitaminAValue = Double.parseDouble((Utils.replacement(vitamin_a)));
                } else {
                    vitamin_a = "0";
                }
                // Vitamins and minerals are shown after conversion by the matching Utils value
                // helper with a percent sign; the field keeps the unconverted number for scaling
                // and grading.
                vitamin_a_textview.setText((String.format("%.1f", Utils.vitamin_a_value(Double.parseDouble(Utils.replacement(vitamin_a)), this)) + " %"));
                vitamin_c = getIntent().getStringExtra("vitaminC");
                datamodelApiVersion1.setNf_vitamin_c_dv(vitamin_c);
                datamodelApiVersion_count.setNf_vitamin_c_dv(vitamin_c);
                if (Utils.check_null_string(vitamin_c)) {
                    vitaminCValue = Double.parseDouble((Utils.replacement(vitamin_c)));
                } else {
                    vitamin_c = "0";
                }
                vitamin_c_textview.setText((String.format("%.1f", Utils.vitamin_c_value(Double.parseDouble(Utils.replacement(vitamin_c)), this)) + " %"));
                vitamin_d = getIntent().getStringExtra("calcium");
                datamodelApiVersion1.setNf_calcium_dv(vitamin_d);
                datamodelApiVersion_count.setNf_calcium_dv(vitamin_d);
                if (Utils.check_null_string(vitamin_d)) {
                    calciumValue = Double.parseDouble((Utils.replacement(vitamin_d)));
                } else {
                    vitamin_d = "0";
                }
                vitain_d_textview.setText((String.format("%.1f", Utils.calcium_value(Double.parseDouble(Utils.replacement(vitamin_d)), this)) + " %"));
                iron = getIntent().getStringExtra("iron");
                datamodelApiVersion_count.setNf_iron_dv(iron);
                datamodelApiVersion1.setNf_iron_dv(iron);
                if (Utils.check_null_string(iron)) {
                    ironValue = Double.parseDouble((Utils.replacement(iron)));
                } else {
                    iron = "0";
                }
                iron_textview.setText((String.format("%.1f", Utils.iron_value(Double.parseDouble(Utils.replacement(iron)), this)) + " %"));

                // Points are computed from the string values: smart from calories, saturated fat,
                // sugar and protein; classic from calories, total fat and fiber; plus from
                // protein, carbs, total fat and fiber. Only the count record gets them here;
                // onCreate later copies the same strings into datamodelApiVersion1.
                smart_point = String.valueOf(Utils.calcSmartPoints(calories, saturated_fat, sugars, protein));
                smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
                datamodelApiVersion_count.setSmart_points(smart_point);

                classic_point = String.valueOf(Utils.clacClassic(calories, total_fat, fiber));
                classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
                datamodelApiVersion_count.setClassic_points(classic_point);
                plus_point = String.valueOf(Utils.calcPlusPoints(protein, carb, total_fat, fiber));
                plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
                datamodelApiVersion_count.setPlus_points(plus_point);

                // The header figure depends on the program: whole calories with " cal" for
                // CALORIE, otherwise the matching point string with " Pts". Any other program
                // string leaves the text unchanged.
                if (Utils.program(this).equals("CALORIE")) {
                    point_textview.setText(String.format("%.0f", Double.parseDouble(Utils.replacement(calories))) + " cal");
                } else if (Utils.program(this).equals("PLUS")) {
                    point_textview.setText(Utils.replacement(plus_point) + " Pts");
                } else if (Utils.program(this).equals("CLASSIC")) {
                    point_textview.setText(Utils.replacement(classic_point) + " Pts");
                } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                    point_textview.setText(Utils.replacement(smart_point) + " Pts");
                }

                // Second pass with underscore keys: every field and both records are overwritten
                // and points are recomputed from these values, but no view is updated in this
                // pass.
                classic_point = getIntent().getStringExtra("classic_points_");
                datamodelApiVersion_count.setClassic_points(classic_point);
                datamodelApiVersion1.setClassic_points(classic_point);
                classic_point = datamodelApiVersion_count.getClassic_points();
                classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
                plus_point = getIntent().getStringExtra("plus_points_");
                datamodelApiVersion_count.setPlus_points(plus_point);
                datamodelApiVersion1.setPlus_points(plus_point);
                plus_point = datamodelApiVersion_count.getPlus_points();
                plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
                smart_point = getIntent().getStringExtra("smart_points_");
                datamodelApiVersion_count.setSmart_points(smart_point);
                datamodelApiVersion1.setSmart_points(smart_point);
                smart_point = datamodelApiVersion_count.getSmart_points();
                smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
                total_fat = getIntent().getStringExtra("total_fat_");
                datamodelApiVersion1.setNf_total_fat(total_fat);
                datamodelApiVersion_count.setNf_total_fat(total_fat);
                calories = getIntent().getStringExtra("calories_");
                if (!(Utils.check_null_string(calories))) {
                    calories = "0.0";
                }
                cal_d = Double.parseDouble(Utils.replacement(calories));
                datamodelApiVersion1.setNf_calories(String.valueOf(Math.round(cal_d)));
                datamodelApiVersion_count.setNf_calories(String.valueOf(Math.round(cal_d)));
                if (Utils.check_null_string(total_fat)) {
                    totalf_d = Double.parseDouble(Utils.replacement(total_fat));
                } else {
                    total_fat = "0";
                }
                saturated_fat = getIntent().getStringExtra("saturatedfat_");
                datamodelApiVersion1.setNf_saturated_fat(saturated_fat);
                datamodelApiVersion_count.setNf_saturated_fat(saturated_fat);
                if (Utils.check_null_string(saturated_fat)) {
                    satf_d = Double.parseDouble(Utils.replacement(saturated_fat));
                }
                polysaturated_fat = getIntent().getStringExtra("polysaturatedfat_");
                datamodelApiVersion_count.setNf_polyunsaturated_fat(polysaturated_fat);
                datamodelApiVersion1.setNf_polyunsaturated_fat(polysaturated_fat);
                if (Utils.check_null_string(polysaturated_fat)) {
                    polyunsaturatedFatValue = Double.parseDouble(Utils.replacement(polysaturated_fat));
                }
                monosaturadted_fat = getIntent().getStringExtra("monosaturatedfat_");
                datamodelApiVersion_count.setNf_monounsaturated_fat(monosaturadted_fat);
                datamodelApiVersion1.setNf_monounsaturated_fat(monosaturadted_fat);
                if (Utils.check_null_string(monosaturadted_fat)) {
                    monounsaturatedFatValue = Double.parseDouble(Utils.replacement(monosaturadted_fat));
                }
                fatty_acid = getIntent().getStringExtra("transfat_");
                datamodelApiVersion_count.setNf_trans_fatty_acid(fatty_acid);
                datamodelApiVersion1.setNf_trans_fatty_acid(fatty_acid);
                if (Utils.check_null_string(fatty_acid)) {
                    transFatValue = Double.parseDouble(Utils.replacement(fatty_acid));
                }
                carb = getIntent().getStringExtra("carbs_");
                datamodelApiVersion_count.setNf_total_carbohydrate(carb);
                datamodelApiVersion1.setNf_total_carbohydrate(carb);
                if (Utils.check_null_string(carb)) {
                    carb_d = Double.parseDouble(Utils.replacement(carb));
                } else {
                    carb = "0";
                }

                fiber = getIntent().getStringExtra("fiber_");
                datamodelApiVersion_count.setNf_dietary_fiber(fiber);
                datamodelApiVersion1.setNf_dietary_fiber(fiber);
                if (Utils.check_null_string(fiber)) {
                    fiber_d = Double.parseDouble(Utils.replacement(fiber));
                } else {
                    fiber = "0";
                }
                sugars = getIntent().getStringExtra("sugar_");
                datamodelApiVersion_count.setNf_sugars(sugars);
                datamodelApiVersion1.setNf_sugars(sugars);
                if (Utils.check_null_string(sugars)) {
                    sug_d = Double.parseDouble(Utils.replacement(sugars));
                } else {
                    sugars = "0";
                }

                cholesterol = getIntent().getStringExtra("cholesterol_");
                datamodelApiVersion1.setNf_cholesterol(cholesterol);
                datamodelApiVersion_count.setNf_cholesterol(cholesterol);
                if (Utils.check_null_string(cholesterol)) {
                    cholesterolValue = Double.parseDouble((Utils.replacement(cholesterol)));
                } else {
                    cholesterol = "0";
                }
                sodium = getIntent().getStringExtra("sodium_");
                datamodelApiVersion1.setNf_sodium(sodium);
                datamodelApiVersion_count.setNf_sodium(sodium);
                if (Utils.check_null_string(sodium)) {
                    sodiumValue = Double.parseDouble((Utils.replacement(sodium)));
                } else {
                    sodium = "0";
                }
                potassium = getIntent().getStringExtra("potassium_");
                datamodelApiVersion1.setNf_potassium(potassium);
                datamodelApiVersion_count.setNf_potassium(potassium);
                if (Utils.check_null_string(potassium)) {
                    potassiumValue = Double.parseDouble((Utils.replacement(potassium)));
                } else {
                    potassium = "0";
                }

                protein = getIntent().getStringExtra("protein_");
                datamodelApiVersion1.setNf_protein(protein);
                datamodelApiVersion_count.setNf_protein(protein);
                if (Utils.check_null_string(protein)) {
                    pro_d = Double.parseDouble(Utils.replacement(protein));
                } else {
                    protein = "0";
                }


                vitamin_a = getIntent().getStringExtra("vitaminA_");
                datamodelApiVersion1.setNf_vitamin_a_dv(vitamin_a);
                datamodelApiVersion_count.setNf_vitamin_a_dv(vitamin_a);
                if (Utils.check_null_string(vitamin_a)) {
                    vitaminAValue = Double.parseDouble((Utils.replacement(vitamin_a)));
                } else {
                    vitamin_a = "0";
                }


                vitamin_c = getIntent().getStringExtra("vitaminC_");
                datamodelApiVersion1.setNf_vitamin_c_dv(vitamin_c);
                datamodelApiVersion_count.setNf_vitamin_c_dv(vitamin_c);
                if (Utils.check_null_string(vitamin_c)) {
                    vitaminCValue = Double.parseDouble((Utils.replacement(vitamin_c)));
                } else {
                    vitamin_c = "0";
                }

                vitamin_d = getIntent().getStringExtra("calcium_");
                datamodelApiVersion1.setNf_calcium_dv(vitamin_d);
                datamodelApiVersion_count.setNf_calcium_dv(vitamin_d);
                if (Utils.check_null_string(vitamin_d)) {
                    calciumValue = Double.parseDouble((Utils.replacement(vitamin_d)));
                } else {
                    vitamin_d = "0";
                }
                iron = getIntent().getStringExtra("iron_");
                datamodelApiVersion_count.setNf_iron_dv(iron);
                datamodelApiVersion1.setNf_iron_dv(iron);
                if (Utils.check_null_string(iron)) {
                    ironValue = Double.parseDouble((Utils.replacement(iron)));
                } else {
                    iron = "0";
                }
                smart_point = String.valueOf(Utils.calcSmartPoints(calories, saturated_fat, sugars, protein));
                smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
                datamodelApiVersion_count.setSmart_points(smart_point);

                classic_point = String.valueOf(Utils.clacClassic(calories, total_fat, fiber));
                classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
                datamodelApiVersion_count.setClassic_points(classic_point);
                plus_point = String.valueOf(Utils.calcPlusPoints(protein, carb, total_fat, fiber));
                plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
                datamodelApiVersion_count.setPlus_points(plus_point);


                if (Utils.program(this).equals("CALORIE")) {
                } else if (Utils.program(this).equals("PLUS")) {
                } else if (Utils.program(this).equals("CLASSIC")) {
                } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                }

            } else {
                // Non-container custom foods read only the underscore keys and display them. They
                // then compute points, precompute scaled values and call set_serving, so every
                // view is rescaled for measure 0 and the intent quantity.
                contain_textview.setText((Utils.replacement(serving_size_qty) + " | " + serving_unit));
                classic_point = getIntent().getStringExtra("classic_points_");
                datamodelApiVersion_count.setClassic_points(classic_point);
                datamodelApiVersion1.setClassic_points(classic_point);
                classic_point = datamodelApiVersion_count.getClassic_points();
                classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
                plus_point = getIntent().getStringExtra("plus_points_");
                datamodelApiVersion_count.setPlus_points(plus_point);
                datamodelApiVersion1.setPlus_points(plus_point);
                plus_point = datamodelApiVersion_count.getPlus_points();
                plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
                smart_point = getIntent().getStringExtra("smart_points_");
                datamodelApiVersion_count.setSmart_points(smart_point);
                datamodelApiVersion1.setSmart_points(smart_point);
                smart_point = datamodelApiVersion_count.getSmart_points();
                smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
                total_fat = getIntent().getStringExtra("total_fat_");
                datamodelApiVersion1.setNf_total_fat(total_fat);
                datamodelApiVersion_count.setNf_total_fat(total_fat);
                calories = getIntent().getStringExtra("calories_");
                if (!(Utils.check_null_string(calories))) {
                    calories = "0.0";
                }
                cal_d = Double.parseDouble(Utils.replacement(calories));
                datamodelApiVersion1.setNf_calories(String.valueOf(Math.round(cal_d)));
                datamodelApiVersion_count.setNf_calories(String.valueOf(Math.round(cal_d)));
                calories_textview.setText((Utils.replacement(calories) + " Cal"));
                if (Utils.check_null_string(total_fat)) {
                    totalf_d = Double.parseDouble(Utils.replacement(total_fat));
                } else {
                    total_fat = "0";
                }
                total_fat_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(total_fat))) + " g"));
                saturated_fat = getIntent().getStringExtra("saturatedfat_");
                datamodelApiVersion1.setNf_saturated_fat(saturated_fat);
                datamodelApiVersion_count.setNf_saturated_fat(saturated_fat);
                if (Utils.check_null_string(saturated_fat)) {
                    satf_d = Double.parseDouble(Utils.replacement(saturated_fat));
                    saturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(saturated_fat))) + " g"));
                }
                polysaturated_fat = getIntent().getStringExtra("polysaturatedfat_");
                datamodelApiVersion_count.setNf_polyunsaturated_fat(polysaturated_fat);
                datamodelApiVersion1.setNf_polyunsaturated_fat(polysaturated_fat);
                if (Utils.check_null_string(polysaturated_fat)) {
                    polyunsaturatedFatValue = Double.parseDouble(Utils.replacement(polysaturated_fat));
                    polysaturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(polysaturated_fat))) + " g"));
                }
                monosaturadted_fat = getIntent().getStringExtra("monosaturatedfat_");
                datamodelApiVersion_count.setNf_monounsaturated_fat(monosaturadted_fat);
                datamodelApiVersion1.setNf_monounsaturated_fat(monosaturadted_fat);
                if (Utils.check_null_string(monosaturadted_fat)) {
                    monounsaturatedFatValue = Double.parseDouble(Utils.replacement(monosaturadted_fat));
                    monosaturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(monosaturadted_fat))) + " g"));
                }
                fatty_acid = getIntent().getStringExtra("transfat_");
                datamodelApiVersion_count.setNf_trans_fatty_acid(fatty_acid);
                datamodelApiVersion1.setNf_trans_fatty_acid(fatty_acid);
                if (Utils.check_null_string(fatty_acid)) {
                    transFatValue = Double.parseDouble(Utils.replacement(fatty_acid));
                    trans_acid_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(fatty_acid))) + " g"));

                }
                carb = getIntent().getStringExtra("carbs_");
                datamodelApiVersion_count.setNf_total_carbohydrate(carb);
                datamodelApiVersion1.setNf_total_carbohydrate(carb);
                if (Utils.check_null_string(carb)) {
                    carb_d = Double.parseDouble(Utils.replacement(carb));
                } else {
                    carb = "0";
                }
                carb_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(carb))) + " g"));
                fiber = getIntent().getStringExtra("fiber_");
                datamodelApiVersion_count.setNf_dietary_fiber(fiber);
                datamodelApiVersion1.setNf_dietary_fiber(fiber);
                if (Utils.check_null_string(fiber)) {
                    fiber_d = Double.parseDouble(Utils.replacement(fiber));
                } else {
                    fiber = "0";
                }
                fiber_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(fiber))) + " g"));
                sugars = getIntent().getStringExtra("sugar_");
                datamodelApiVersion_count.setNf_sugars(sugars);
                datamodelApiVersion1.setNf_sugars(sugars);
                if (Utils.check_null_string(sugars)) {
                    sug_d = Double.parseDouble(Utils.replacement(sugars));
                } else {
                    sugars = "0";
                }
                sugar_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(sugars))) + " g"));
                cholesterol = getIntent().getStringExtra("cholesterol_");
                datamodelApiVersion1.setNf_cholesterol(cholesterol);
                datamodelApiVersion_count.setNf_cholesterol(cholesterol);
                if (Utils.check_null_string(cholesterol)) {
                    cholesterolValue = Double.parseDouble((Utils.replacement(cholesterol)));
                } else {
                    cholesterol = "0";
                }
                cholesterol_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(cholesterol))) + " mg"));
                sodium = getIntent().getStringExtra("sodium_");
                datamodelApiVersion1.setNf_sodium(sodium);
                datamodelApiVersion_count.setNf_sodium(sodium);
                if (Utils.check_null_string(sodium)) {
                    sodiumValue = Double.parseDouble((Utils.replacement(sodium)));
                } else {
                    sodium = "0";
                }
                sodium_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(sodium))) + " mg"));
                potassium = getIntent().getStringExtra("potassium_");
                datamodelApiVersion1.setNf_potassium(potassium);
                datamodelApiVersion_count.setNf_potassium(potassium);
                if (Utils.check_null_string(potassium)) {
                    potassiumValue = Double.parseDouble((Utils.replacement(potassium)));
                } else {
                    potassium = "0";
                }
                potassium_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(potassium))) + " mg"));
                protein = getIntent().getStringExtra("protein_");
                datamodelApiVersion1.setNf_protein(protein);
                datamodelApiVersion_count.setNf_protein(protein);
                if (Utils.check_null_string(protein)) {
                    pro_d = Double.parseDouble(Utils.replacement(protein));
                } else {
                    protein = "0";
                }
                protein_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(protein))) + " g"));
                vitamin_a = getIntent().getStringExtra("vitaminA_");
                datamodelApiVersion1.setNf_vitamin_a_dv(vitamin_a);
                datamodelApiVersion_count.setNf_vitamin_a_dv(vitamin_a);
                if (Utils.check_null_string(vitamin_a)) {
                    vitaminAValue = Double.parseDouble((Utils.replacement(vitamin_a)));
                } else {
                    vitamin_a = "0";
                }
                vitamin_a_textview.setText((String.format("%.1f", Utils.vitamin_a_value(Double.parseDouble(Utils.replacement(vitamin_a)), this)) + " %"));
                vitamin_c = getIntent().getStringExtra("vitaminC_");
                datamodelApiVersion1.setNf_vitamin_c_dv(vitamin_c);
                datamodelApiVersion_count.setNf_vitamin_c_dv(vitamin_c);
                if (Utils.check_null_string(vitamin_c)) {
                    vitaminCValue = Double.parseDouble((Utils.replacement(vitamin_c)));
                } else {
                    vitamin_c = "0";
                }
                vitamin_c_textview.setText((String.format("%.1f", Utils.vitamin_c_value(Double.parseDouble(Utils.replacement(vitamin_c)), this)) + " %"));
                vitamin_d = getIntent().getStringExtra("calcium_");
                datamodelApiVersion1.setNf_calcium_dv(vitamin_d);
                datamodelApiVersion_count.setNf_calcium_dv(vitamin_d);
                if (Utils.check_null_string(vitamin_d)) {
                    calciumValue = Double.parseDouble((Utils.replacement(vitamin_d)));
                } else {
                    vitamin_d = "0";
                }
                vitain_d_textview.setText((String.format("%.1f", Utils.calcium_value(Double.parseDouble(Utils.replacement(vitamin_d)), this)) + " %"));
                iron = getIntent().getStringExtra("iron_");
                datamodelApiVersion_count.setNf_iron_dv(iron);
                datamodelApiVersion1.setNf_iron_dv(iron);
                if (Utils.check_null_string(iron)) {
                    ironValue = Double.parseDouble((Utils.replacement(iron)));
                } else {
                    iron = "0";
                }
                iron_textview.setText((String.format("%.1f", Utils.iron_value(Double.parseDouble(Utils.replacement(iron)), this)) + " %"));

                smart_point = String.valueOf(Utils.calcSmartPoints(calories, saturated_fat, sugars, protein));
                smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
                datamodelApiVersion_count.setSmart_points(smart_point);

                classic_point = String.valueOf(Utils.clacClassic(calories, total_fat, fiber));
                classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
                datamodelApiVersion_count.setClassic_points(classic_point);
                plus_point = String.valueOf(Utils.calcPlusPoints(protein, carb, total_fat, fiber));
                plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
                datamodelApiVersion_count.setPlus_points(plus_point);

                if (Utils.program(this).equals("CALORIE")) {
                    point_textview.setText(String.format("%.0f", Double.parseDouble(Utils.replacement(calories))) + " cal");
                } else if (Utils.program(this).equals("PLUS")) {
                    point_textview.setText(Utils.replacement(plus_point) + " Pts");
                } else if (Utils.program(this).equals("CLASSIC")) {
                    point_textview.setText(Utils.replacement(classic_point) + " Pts");
                } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                    point_textview.setText(Utils.replacement(smart_point) + " Pts");
                }
                // Precomputes the values set_serving reads for its point text, using measure index
                // position (0) and quantity serving. Without this step the first set_serving would
                // compute points from the zero defaults.
                scaledProtein = ser(0, pro_d, position, serving);
                scaledCarb = ser(0, carb_d, position, serving);
                scaledTotalFat = ser(0, totalf_d, position, serving);
                scaledFiber = ser(0, fiber_d, position, serving);
                scaledCalories = ser(0, cal_d, position, serving);
                scaledSaturatedFat = ser(0, satf_d, position, serving);
                scaledSugar = ser(0, sug_d, position, serving);
                scaledProteinPoints = ser(0, pro_d, position, serving);
                // The same quantity goes in as serving_qty and as n: set_serving records it and
                // scales every nutrient with ser for measure aPosition, which is 0 at this point.
                set_serving(Double.parseDouble(serving_size_qty), aPosition, Double.parseDouble(serving_size_qty));
            }
        } else {
            // Non-custom foods read the plain keys once, display them and compute points. No
            // rescaling happens here, so the views show the values as passed in until a serving is
            // committed in the popup.
            contain_textview.setText((Utils.replacement(serving_size_qty) + " | " + serving_unit));
            classic_point = getIntent().getStringExtra("classic_points");
            datamodelApiVersion_count.setClassic_points(classic_point);
            datamodelApiVersion1.setClassic_points(classic_point);
            classic_point = datamodelApiVersion_count.getClassic_points();
            classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
            plus_point = getIntent().getStringExtra("plus_points");
            datamodelApiVersion_count.setPlus_points(plus_point);
            datamodelApiVersion1.setPlus_points(plus_point);
            plus_point = datamodelApiVersion_count.getPlus_points();
            plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
            smart_point = getIntent().getStringExtra("smart_points");
            datamodelApiVersion_count.setSmart_points(smart_point);
            datamodelApiVersion1.setSmart_points(smart_point);
            smart_point = datamodelApiVersion_count.getSmart_points();
            smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
            total_fat = getIntent().getStringExtra("total_fat");
            datamodelApiVersion1.setNf_total_fat(total_fat);
            datamodelApiVersion_count.setNf_total_fat(total_fat);
            calories = getIntent().getStringExtra("calories");
            if (!(Utils.check_null_string(calories))) {
                calories = "0.0";
            }
            cal_d = Double.parseDouble(Utils.replacement(calories));
            datamodelApiVersion1.setNf_calories(String.valueOf(Math.round(cal_d)));
            datamodelApiVersion_count.setNf_calories(String.valueOf(Math.round(cal_d)));
            calories_textview.setText((Utils.replacement(calories) + " Cal"));
            if (Utils.check_null_string(total_fat)) {
                totalf_d = Double.parseDouble(Utils.replacement(total_fat));
            } else {
                total_fat = "0";
            }
            total_fat_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(total_fat))) + " g"));
            saturated_fat = getIntent().getStringExtra("saturatedfat");
            datamodelApiVersion1.setNf_saturated_fat(saturated_fat);
            datamodelApiVersion_count.setNf_saturated_fat(saturated_fat);
            if (Utils.check_null_string(saturated_fat)) {
                satf_d = Double.parseDouble(Utils.replacement(saturated_fat));
                saturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(saturated_fat))) + " g"));
            }
            polysaturated_fat = getIntent().getStringExtra("polysaturatedfat");
            datamodelApiVersion_count.setNf_polyunsaturated_fat(polysaturated_fat);
            datamodelApiVersion1.setNf_polyunsaturated_fat(polysaturated_fat);
            if (Utils.check_null_string(polysaturated_fat)) {
                polyunsaturatedFatValue = Double.parseDouble(Utils.replacement(polysaturated_fat));
                polysaturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(polysaturated_fat))) + " g"));
            }
            monosaturadted_fat = getIntent().getStringExtra("monosaturatedfat");
            datamodelApiVersion_count.setNf_monounsaturated_fat(monosaturadted_fat);
            datamodelApiVersion1.setNf_monounsaturated_fat(monosaturadted_fat);
            if (Utils.check_null_string(monosaturadted_fat)) {
                monounsaturatedFatValue = Double.parseDouble(Utils.replacement(monosaturadted_fat));
                monosaturated_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(monosaturadted_fat))) + " g"));
            }
            fatty_acid = getIntent().getStringExtra("transfat");
            datamodelApiVersion_count.setNf_trans_fatty_acid(fatty_acid);
            datamodelApiVersion1.setNf_trans_fatty_acid(fatty_acid);
            if (Utils.check_null_string(fatty_acid)) {
                transFatValue = Double.parseDouble(Utils.replacement(fatty_acid));
                trans_acid_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(fatty_acid))) + " g"));
            }
            carb = getIntent().getStringExtra("carbs");
            datamodelApiVersion_count.setNf_total_carbohydrate(carb);
            datamodelApiVersion1.setNf_total_carbohydrate(carb);
            if (Utils.check_null_string(carb)) {
                carb_d = Double.parseDouble(Utils.replacement(carb));
            } else {
                carb = "0";
            }
            carb_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(carb))) + " g"));
            fiber = getIntent().getStringExtra("fiber");
            datamodelApiVersion_count.setNf_dietary_fiber(fiber);
            datamodelApiVersion1.setNf_dietary_fiber(fiber);
            if (Utils.check_null_string(fiber)) {
                fiber_d = Double.parseDouble(Utils.replacement(fiber));
            } else {
                fiber = "0";
            }
            fiber_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(fiber))) + " g"));
            sugars = getIntent().getStringExtra("sugar");
            datamodelApiVersion_count.setNf_sugars(sugars);
            datamodelApiVersion1.setNf_sugars(sugars);
            if (Utils.check_null_string(sugars)) {
                sug_d = Double.parseDouble(Utils.replacement(sugars));
            } else {
                sugars = "0";
            }
            sugar_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(sugars))) + " g"));
            cholesterol = getIntent().getStringExtra("cholesterol");
            datamodelApiVersion1.setNf_cholesterol(cholesterol);
            datamodelApiVersion_count.setNf_cholesterol(cholesterol);
            if (Utils.check_null_string(cholesterol)) {
                cholesterolValue = Double.parseDouble((Utils.replacement(cholesterol)));
            } else {
                cholesterol = "0";
            }
            cholesterol_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(cholesterol))) + " mg"));
            sodium = getIntent().getStringExtra("sodium");
            datamodelApiVersion1.setNf_sodium(sodium);
            datamodelApiVersion_count.setNf_sodium(sodium);
            if (Utils.check_null_string(sodium)) {
                sodiumValue = Double.parseDouble((Utils.replacement(sodium)));
            } else {
                sodium = "0";
            }
            sodium_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(sodium))) + " mg"));
            potassium = getIntent().getStringExtra("potassium");
            datamodelApiVersion1.setNf_potassium(potassium);
            datamodelApiVersion_count.setNf_potassium(potassium);
            if (Utils.check_null_string(potassium)) {
                potassiumValue = Double.parseDouble((Utils.replacement(potassium)));
            } else {
                potassium = "0";
            }
            potassium_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(potassium))) + " mg"));
            protein = getIntent().getStringExtra("protein");
            datamodelApiVersion1.setNf_protein(protein);
            datamodelApiVersion_count.setNf_protein(protein);
            if (Utils.check_null_string(protein)) {
                pro_d = Double.parseDouble(Utils.replacement(protein));
            } else {
                protein = "0";
            }
            protein_textview.setText((String.format("%.1f", Double.parseDouble(Utils.replacement(protein))) + " g"));
            vitamin_a = getIntent().getStringExtra("vitaminA");
            datamodelApiVersion1.setNf_vitamin_a_dv(vitamin_a);
            datamodelApiVersion_count.setNf_vitamin_a_dv(vitamin_a);
            if (Utils.check_null_string(vitamin_a)) {
                vitaminAValue = Double.parseDouble((Utils.replacement(vitamin_a)));
            } else {
                vitamin_a = "0";
            }
            vitamin_a_textview.setText((String.format("%.1f", Utils.vitamin_a_value(Double.parseDouble(Utils.replacement(vitamin_a)), this)) + " %"));
            vitamin_c = getIntent().getStringExtra("vitaminC");
            datamodelApiVersion1.setNf_vitamin_c_dv(vitamin_c);
            datamodelApiVersion_count.setNf_vitamin_c_dv(vitamin_c);
            if (Utils.check_null_string(vitamin_c)) {
                vitaminCValue = Double.parseDouble((Utils.replacement(vitamin_c)));
            } else {
                vitamin_c = "0";
            }
            vitamin_c_textview.setText((String.format("%.1f", Utils.vitamin_c_value(Double.parseDouble(Utils.replacement(vitamin_c)), this)) + " %"));
            vitamin_d = getIntent().getStringExtra("calcium");
            datamodelApiVersion1.setNf_calcium_dv(vitamin_d);
            datamodelApiVersion_count.setNf_calcium_dv(vitamin_d);
            if (Utils.check_null_string(vitamin_d)) {
                calciumValue = Double.parseDouble((Utils.replacement(vitamin_d)));
            } else {
                vitamin_d = "0";
            }
            vitain_d_textview.setText((String.format("%.1f", Utils.calcium_value(Double.parseDouble(Utils.replacement(vitamin_d)), this)) + " %"));
            iron = getIntent().getStringExtra("iron");
            datamodelApiVersion_count.setNf_iron_dv(iron);
            datamodelApiVersion1.setNf_iron_dv(iron);
            if (Utils.check_null_string(iron)) {
                ironValue = Double.parseDouble((Utils.replacement(iron)));
            } else {
                iron = "0";
            }
            iron_textview.setText((String.format("%.1f", Utils.iron_value(Double.parseDouble(Utils.replacement(iron)), this)) + " %"));

            smart_point = String.valueOf(Utils.calcSmartPoints(calories, saturated_fat, sugars, protein));
            smartPointsValue = Double.parseDouble(Utils.replacement(smart_point));
            datamodelApiVersion_count.setSmart_points(smart_point);

            classic_point = String.valueOf(Utils.clacClassic(calories, total_fat, fiber));
            classicPointsValue = Double.parseDouble(Utils.replacement(classic_point));
            datamodelApiVersion_count.setClassic_points(classic_point);
            plus_point = String.valueOf(Utils.calcPlusPoints(protein, carb, total_fat, fiber));
            plusPointsValue = Double.parseDouble(Utils.replacement(plus_point));
            datamodelApiVersion_count.setPlus_points(plus_point);

            if (Utils.program(this).equals("CALORIE")) {
                point_textview.setText(String.format("%.0f", Double.parseDouble(Utils.replacement(calories))) + " cal");
            } else if (Utils.program(this).equals("PLUS")) {
                point_textview.setText(Utils.replacement(plus_point) + " Pts");
            } else if (Utils.program(this).equals("CLASSIC")) {
                point_textview.setText(Utils.replacement(classic_point) + " Pts");
            } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                point_textview.setText(Utils.replacement(smart_point) + " Pts");
            }

        }

        // Names that Utils.check_zero_point_food accepts are switched to the zero-point segment
        // and show 0 Pts regardless of the computed points.
        if (Utils.check_zero_point_food(item_name, this)) {
            segmant_position = 1;
            segmentedButtonGroup.setPosition(1);
            point_textview.setText("0 Pts");
        }

        // Entries arriving with fruite 0 are also switched to the zero-point segment with 0 Pts
        // shown.
        if ((!Utils.program(this).equals("CALORIE") || !Utils.program(this).equals("CLASSIC")) && fruite == 0) {
            segmant_position = 1;
            segmentedButtonGroup.setPosition(1);
            point_textview.setText("0 Pts");
        }


        // The grade uses the values as read, before any serving scaling, so it scores the serving
        // the caller passed rather than a quantity chosen later in the popup.
        food_grade_calculation(totalf_d, satf_d, cholesterolValue, sodiumValue, carb_d, fiber_d, sug_d, pro_d, vitaminAValue, vitaminCValue, calciumValue, ironValue);
    }

    /**
     * Previews points or calories for measure index a_position and quantity value inside the
     * serving popup. It uses the raw _dd values only when double_value is 555 and the food is not
     * custom, scales each needed nutrient with ser, and stores the results in the scaled fields
     * that set_serving reads when OK is pressed. The parameter point_textview shadows the field,
     * so this.point_textview names the main screen's view.
     */
    public void get_point_popup(int a_position, double value, TextView point_textview, TextView program_textview) {
        if (Utils.program(this).equals("CALORIE")) {
            program_textview.setText("Cal");
            if (getIntent().getIntExtra("double_value", 0) == 555) {
                if (custom_food.equals("Y")) {
                    // Example: cal_d 250 and serving_weight_grams_api 100 with a measure of qty 1
                    // weighing 50 g and value 2 give serving_cal 2*50/1 = 100 g, times 250/100 per
                    // gram = 250, shown as "250".
                    point_textview.setText((int) Math.round(ser(0, cal_d, a_position, value)) + "");
                } else {
                    point_textview.setText((int) Math.round(ser(0, cal_dd, a_position, value)) + "");
                }
            } else {
                point_textview.setText((int) Math.round(ser(0, cal_d, a_position, value)) + "");
            }

        } else if (Utils.program(this).equals("PLUS")) {
            program_textview.setText("pts");
            if (getIntent().getIntExtra("double_value", 0) == 555) {
                if (custom_food.equals("Y")) {
                    // For PLUS only protein, carbs, total fat and fiber are scaled, because those
                    // are the four inputs calcPlusPoints takes below.
                    scaledProtein = ser(0, pro_d, a_position, value);
                    scaledCarb = ser(0, carb_d, a_position, value);
                    scaledTotalFat = ser(0, totalf_d, a_position, value);
                    scaledFiber = ser(0, fiber_d, a_position, value);
                } else {
                    scaledProtein = ser(0, pro_dd, a_position, value);
                    scaledCarb = ser(0, carb_dd, a_position, value);
                    scaledTotalFat = ser(0, totalf_dd, a_position, value);
                    scaledFiber = ser(0, fiber_dd, a_position, value);
                }
            } else {
                scaledProtein = ser(0, pro_d, a_position, value);
                scaledCarb = ser(0, carb_d, a_position, value);
                scaledTotalFat = ser(0, totalf_d, a_position, value);
                scaledFiber = ser(0, fiber_d, a_position, value);
            }

            // The preview passes the unrounded scaled values, while set_serving rounds them first,
            // so the preview and the committed figure can differ by rounding.
            point_textview.setText("" + (Utils.calcPlusPoints(String.valueOf(scaledProtein), String.valueOf(scaledCarb), String.valueOf(scaledTotalFat), String.valueOf(scaledFiber))));
        } else if (Utils.program(this).equals("CLASSIC")) {
            program_textview.setText("pts");
            if (getIntent().getIntExtra("double_value", 0) == 555) {
                if (custom_food.equals("Y")) {
                    // For CLASSIC only calories, total fat and fiber are scaled, matching the
                    // three inputs clacClassic takes.
                    scaledCalories = ser(0, cal_d, a_position, value);
                    scaledTotalFat = ser(0, totalf_d, a_position, value);
                    scaledFiber = ser(0, fiber_d, a_position, value);
                } else {
                    scaledCalories = ser(0, cal_dd, a_position, value);
                    scaledTotalFat = ser(0, totalf_dd, a_position, value);
                    scaledFiber = ser(0, fiber_dd, a_position, value);
                }
            } else {
                scaledCalories = ser(0, cal_d, a_position, value);
                scaledTotalFat = ser(0, totalf_d, a_position, value);
                scaledFiber = ser(0, fiber_d, a_position, value);
            }
            point_textview.setText("" + (Utils.clacClassic(String.valueOf(scaledCalories), String.valueOf(scaledTotalFat), String.valueOf(scaledFiber))));
        } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
            if (Utils.program(this).equals("SMART") || Utils.program(this).equals("SMART PLUS (GREEN)")) {

            } else if (Utils.program(this).equals("FLEX PRO (PURPLE)")) {

            }
            program_textview.setText("pts");
            if (getIntent().getIntExtra("double_value", 0) == 555) {
                if (custom_food.equals("Y")) {
                    // The smart-style programs scale calories, saturated fat, sugar and protein,
                    // the four inputs calcSmartPoints takes.
                    scaledCalories = ser(0, cal_d, a_position, value);
                    scaledSaturatedFat = ser(0, satf_d, a_position, value);
                    scaledSugar = ser(0, sug_d, a_position, value);
                    scaledProteinPoints = ser(0, pro_d, a_position, value);
                } else {
                    scaledCalories = ser(0, cal_dd, a_position, value);
                    scaledSaturatedFat = ser(0, satf_dd, a_position, value);
                    scaledSugar = ser(0, sug_dd, a_position, value);
                    scaledProteinPoints = ser(0, pro_dd, a_position, value);
                }
            } else {
                scaledCalories = ser(0, cal_d, a_position, value);
                scaledSaturatedFat = ser(0, satf_d, a_position, value);
                scaledSugar = ser(0, sug_d, a_position, value);
                scaledProteinPoints = ser(0, pro_d, a_position, value);
            }


            point_textview.setText("" + (Utils.calcSmartPoints(String.valueOf(scaledCalories), String.valueOf(scaledSaturatedFat), String.valueOf(scaledSugar), String.valueOf(scaledProteinPoints))));
        }
        // Zero-point names override both the popup text and the main screen's point text with "0
        // ".
        if (Utils.check_zero_point_food(item_name, this)) {
            this.point_textview.setText("0 ");
            point_textview.setText("0 ");
        }
        // In zero-point mode only the main screen's text is zeroed; the popup keeps showing the
        // computed figure.
        if (segmant_position == 1) {
            if (Utils.program(this).equals("CALORIE")) {
                this.point_textview.setText(("0 Cal"));

            } else if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                this.point_textview.setText("0 Pts");
            }

        }
    }

    // Converts a per-gram value into the amount for the chosen measure and quantity
    public double ser(float servingSize, double value, int p, double n) {
        // serving_weight_grams_api is unboxed here, so it must be non-null whenever ser runs;
        // value divided by it gives the per-gram amount.
        double nut_val = value / serving_weight_grams_api;
        // Example: 120 kcal for a 30 g serving gives 4 per gram; for 2 units of a 45 g measure
        // serving_cal returns 90 g, so the result is 360. With an empty measure list serving_cal
        // returns n*30, so the result is simply n*120.
        double temp = serving_cal(p, n) * nut_val;
        return temp;
    }

    /**
     * Rounds half away from zero: 2.5 gives 3, -2.5 gives -3 and 2.49 gives 2. Casting the
     * absolute value truncates toward zero before the 0.5 comparison, so the sign is reapplied
     * afterwards.
     */
    private int round(double value) {
        double abs = Math.abs(value);
        int number = (int) abs;
        if (abs - number < 0.5) {
            if (value < 0) {
                return -number;
            } else {
                return number;
            }
        } else {
            if (value < 0) {
                return -number - 1;
            } else {
                return number + 1;
            }
        }
    }

    /**
     * Returns the serving weight of measure p, or serving_weight_grams_api when there are no
     * measures; the quantity it reads is not part of the result. An index past the end of the list
     * throws IndexOutOfBoundsException.
     */
    private double test(int p) {
        Double measure_quantity, serving_weight;
        if (alt_measure_list == null || alt_measure_list.size() == 0) {
            measure_quantity = 1.0;
            serving_weight = serving_weight_grams_api;
        } else {
            alt_measure_list.get(p).getMeasure();
            measure_quantity = alt_measure_list.get(p).getQty().doubleValue();
            serving_weight = alt_measure_list.get(p).getServingWeight();

        }
        return serving_weight;
    }

    // Grams for n units of the measure at index p
    private double serving_cal(int p, double n) {
        double measure_quantity, serving_weight;
        // With no measures one unit counts as serving_weight_grams_api grams, which makes ser
        // return n times the stored value.
        if (alt_measure_list == null || alt_measure_list.size() == 0) {
            measure_quantity = 1.0;
            serving_weight = serving_weight_grams_api;
        } else {
            alt_measure_list.get(p).getMeasure();
            measure_quantity = alt_measure_list.get(p).getQty().doubleValue();
            serving_weight = alt_measure_list.get(p).getServingWeight().doubleValue();
        }
        // Example: a measure of qty 0.5 cup weighing 120 g with n 2 gives 2*120/0.5 = 480 g. A
        // quantity of 0 produces an infinite or NaN result rather than an exception, because this
        // is double division.
        return (n * serving_weight / measure_quantity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_food_show);
        // The loader stays up until serving data is ready: it is dismissed at once on the
        // parcelable path, or by whichever Retrofit callback fires.
        loader = new Loader(this);
        Pref = new CustomSharedPreference(this);
        // Both records must exist before getIntentdata, which sets fields on both of them.
        datamodelApiVersion1 = new DatamodelApiVersion1();
        datamodelApiVersion_count = new DatamodelApiVersion1();

        // item_name and serving_qty are read here because the API lookup and
        // per_serving_calculation rely on them; getIntentdata reads them again.
        item_name = getIntent().getStringExtra("item_name");
        serving_unit_api = getIntent().getStringExtra("serving_unit");
        if (!(Utils.check_null_string(serving_unit_api))) {
            serving_unit_api = "Serving";
        }
        // Reset to 1.0 so ser has a nonzero divisor until a serving list or API response supplies
        // the real weight.
        serving_weight_grams_api = 1.0;
        serving_size_qty = getIntent().getStringExtra("serving_qty");
        item_id = getIntent().getStringExtra("item_id");
        loader.show();

        // Foods with an item_id_firebase extra bring their own servings in serving_Array. Entry 0
        // supplies the default unit, gram weight and quantity, and no network call is made; an
        // empty list would make get(0) throw.
        if (Utils.check_null_string(getIntent().getStringExtra("item_id_firebase"))) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }

            list_Serving = new ArrayList<>();
            list_Serving = getIntent().getParcelableArrayListExtra("serving_Array");
            serving_unit_api = list_Serving.get(0).getMeasure();
            serving_weight_grams_api = list_Serving.get(0).getServing_weight();
            serving_quantity_api = list_Serving.get(0).getQty();
            servingQty = list_Serving.get(0).getQty();

            // Each serving becomes an AltMeasure in the same order, so picker index i refers to
            // list_Serving entry i in both serving_cal and the names.
            for (Custome_Food_Serving pt : list_Serving) {
                alt_measure_list.add(new AltMeasure(pt.getServing_weight(), pt.getMeasure(), 0, pt.getQty()));
            }
            measure_item_list = new ArrayList<>();
            for (int m = 0; m < alt_measure_list.size(); m++) {
                measure_item_list.add(alt_measure_list.get(m).getMeasure());
            }

            measureNames = measure_item_list.toArray(new String[0]);

            // Servings are stored as "measure,qty,weight" entries joined by '#'
            String data = "";
            for (int a = 0; a < list_Serving.size(); a++) {
                if (data.equals("")) {
                    // The first serving starts the string without a leading "#" because data is
                    // still empty; the finished string goes to both records' serving array.
                    data = list_Serving.get(a).getMeasure() + "," + list_Serving.get(a).getQty() + "," + list_Serving.get(a).getServing_weight();
                } else {
                    String item = list_Serving.get(a).getMeasure() + "," + list_Serving.get(a).getQty() + "," + list_Serving.get(a).getServing_weight();
                    data = data + "#" + item;
                }
            }

            datamodelApiVersion1.setServing_array(data);
            datamodelApiVersion_count.setServing_array(data);

        } else {
            // Without a usable item_id extra the food is looked up by name through getnutrition;
            // with one, getbrand_nutrition looks it up by id.
            if (!Utils.check_null_string(getIntent().getStringExtra("item_id"))) {
                RetrofitClient.getInstance().getApi().getnutrition(item_name).enqueue(new Callback<Datamodel_retro>() {
                    @Override
                    public void onResponse(Call<Datamodel_retro> call, retrofit2.Response<Datamodel_retro> response) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                        // Only the first contact of the response is used. A null body falls
                        // through to a single Serving measure instead.
                        if (response.body() != null) {
                            String food_name_nutrition = response.body().getContacts().get(0).getFoodName();
                            serving_unit_api = response.body().getContacts().get(0).getServingUnit();
                            serving_weight_grams_api = response.body().getContacts().get(0).getServingWeightGrams();
                            serving_quantity_api = response.body().getContacts().get(0).getServingQty();
                            servingQty = response.body().getContacts().get(0).getServingQty();


                            // Each macro goes into both its _dd field, the raw API value kept for
                            // the 555 branches, and its _d field, which get_all_double_value
                            // rescales below.
                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfCalories()))) {
                                cal_dd = response.body().getContacts().get(0).getNfCalories();
                            } else {
                                cal_dd = 0.0;
                            }
                            cal_d = cal_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSaturatedFat()))) {
                                satf_dd = response.body().getContacts().get(0).getNfSaturatedFat();
                            } else {
                                satf_dd = 0.0;
                            }
                            satf_d = satf_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSugars()))) {
                                sug_dd = response.body().getContacts().get(0).getNfSugars();
                            } else {
                                sug_dd = 0.0;
                            }
                            sug_d = sug_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfProtein()))) {
                                pro_dd = response.body().getContacts().get(0).getNfProtein();
                            } else {
                                pro_dd = 0.0;
                            }
                            pro_d = pro_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalCarbohydrate()))) {
                                carb_dd = response.body().getContacts().get(0).getNfTotalCarbohydrate();
                            } else {
                                carb_dd = 0.0;
                            }
                            carb_d = carb_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalFat()))) {
                                totalf_dd = response.body().getContacts().get(0).getNfTotalFat();
                            } else {
                                totalf_dd = 0.0;
                            }
                            totalf_d = totalf_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfDietaryFiber()))) {
                                fiber_dd = response.body().getContacts().get(0).getNfDietaryFiber();
                            } else {
                                fiber_dd = 0.0;
                            }
                            fiber_d = fiber_dd;


                            // Potassium is taken from the API only when present; it then replaces
                            // the intent value in the field, the view and both records, formatted
                            // to one decimal.
                            if (response.body().getContacts().get(0).getNfPotassium() != null) {
                                potassium = String.format("%.1f", response.body().getContacts().get(0).getNfPotassium());
                                potassiumValue = response.body().getContacts().get(0).getNfPotassium();
                                potassium_textview.setText(String.format("%.1f", response.body().getContacts().get(0).getNfPotassium()) + " mg");
                                datamodelApiVersion1.setNf_potassium(potassium);
                                datamodelApiVersion_count.setNf_potassium(potassium);
                            }

                            // Must follow the copies above: it rescales the _d fields by
                            // per_serving_calculation while the _dd fields keep the raw values.
                            // Fields the API does not supply here, such as the fat subtypes, are
                            // rescaled from the intent values getIntentdata stored.
                            get_all_double_value();
                            // The API's alternative measures become the picker list when there are
                            // any.
                            alt_measure_list = response.body().getContacts().get(0).getAltMeasures();
                            measure_item_list = new ArrayList<>();
                            // With no alternative measures and a known gram weight the list gets
                            // two entries: index 0 is "grams" (qty 1, weight 1) and index 1 is the
                            // API serving. Example: unit cup, qty 1, weight 240 gives 1 g per gram
                            // unit and 240 g per cup. A null weight is set to 1.0 and only the
                            // serving entry is added.
                            if (alt_measure_list == null || alt_measure_list.size() == 0) {
                                alt_measure_list = new ArrayList<>();
                                if (serving_weight_grams_api != null) {
                                    AltMeasure altMeasure = new AltMeasure();
                                    altMeasure.setQty(1.0);
                                    altMeasure.setServingWeight(1.0);
                                    alt_measure_list.add(altMeasure);
                                    measure_item_list.add("grams");
                                } else {
                                    serving_weight_grams_api = 1.0;
                                }
                                AltMeasure altMeasure = new AltMeasure();
                                altMeasure.setQty(servingQty);
                                altMeasure.setServingWeight(serving_weight_grams_api);
                                alt_measure_list.add(altMeasure);
                                measure_item_list.add(serving_unit_api);
                                measureNames = measure_item_list.toArray(new String[0]);

                            } else {
                                // Names are copied in list order so measureNames[i] matches
                                // alt_measure_list entry i.
                                for (int m = 0; m < alt_measure_list.size(); m++) {
                                    measure_item_list.add(alt_measure_list.get(m).getMeasure());
                                }
                                measureNames = measure_item_list.toArray(new String[0]);
                            }

                        } else {
                            // A null body leaves one Serving measure of weight 1 and quantity
                            // servingQty and sets the gram weight to 1.0, so ser returns
                            // n*value/servingQty.
                            AltMeasure altMeasure = new AltMeasure();
                            altMeasure.setQty(servingQty);
                            altMeasure.setServingWeight(1.0);
                            alt_measure_list.add(altMeasure);
                            measure_item_list.add("Serving");
                            serving_weight_grams_api = 1.0;
                            measureNames = measure_item_list.toArray(new String[0]);
                        }

                    }

                    @Override
                    public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                        // Failure here dismisses the loader and logs; measureNames stays as it was.
                        // The popup then falls back to serving_unit when the array is empty.
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                        Log.d("retro_resopnse", t.getMessage());
                    }
                });
            } else {
                // Brand lookup by id; the response handling matches the name lookup above except
                // for the null-body and failure fallbacks.
                RetrofitClient.getInstance().getApi().getbrand_nutrition(getIntent().getStringExtra("item_id")).enqueue(new Callback<Datamodel_retro>() {
                    @Override
                    public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                        if (response.body() != null) {
                            String food_name_nutrition = response.body().getContacts().get(0).getFoodName();
                            serving_unit_api = response.body().getContacts().get(0).getServingUnit();
                            serving_weight_grams_api = response.body().getContacts().get(0).getServingWeightGrams();
                            serving_quantity_api = response.body().getContacts().get(0).getServingQty();
                            servingQty = response.body().getContacts().get(0).getServingQty();


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfCalories()))) {
                                cal_dd = response.body().getContacts().get(0).getNfCalories();
                            } else {
                                cal_dd = 0.0;
                            }
                            cal_d = cal_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSaturatedFat()))) {
                                satf_dd = response.body().getContacts().get(0).getNfSaturatedFat();
                            } else {
                                satf_dd = 0.0;
                            }
                            satf_d = satf_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfSugars()))) {
                                sug_dd = response.body().getContacts().get(0).getNfSugars();
                            } else {
                                sug_dd = 0.0;
                            }
                            sug_d = sug_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfProtein()))) {
                                pro_dd = response.body().getContacts().get(0).getNfProtein();
                            } else {
                                pro_dd = 0.0;
                            }
                            pro_d = pro_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalCarbohydrate()))) {
                                carb_dd = response.body().getContacts().get(0).getNfTotalCarbohydrate();
                            } else {
                                carb_dd = 0.0;
                            }
                            carb_d = carb_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfTotalFat()))) {
                                totalf_dd = response.body().getContacts().get(0).getNfTotalFat();
                            } else {
                                totalf_dd = 0.0;
                            }
                            totalf_d = totalf_dd;


                            if (Utils.check_null_string(String.valueOf(response.body().getContacts().get(0).getNfDietaryFiber()))) {
                                fiber_dd = response.body().getContacts().get(0).getNfDietaryFiber();
                            } else {
                                fiber_dd = 0.0;
                            }
                            fiber_d = fiber_dd;


                            if (response.body().getContacts().get(0).getNfPotassium() != null) {
                                potassium = String.format("%.1f", response.body().getContacts().get(0).getNfPotassium());
                                potassiumValue = response.body().getContacts().get(0).getNfPotassium();
                                potassium_textview.setText(String.format("%.1f", response.body().getContacts().get(0).getNfPotassium()) + " mg");
                                datamodelApiVersion1.setNf_potassium(potassium);
                                datamodelApiVersion_count.setNf_potassium(potassium);
                            }

                            // Same ordering rule as in the name lookup: the raw copies above must
                            // come before this rescaling.
                            get_all_double_value();
                            alt_measure_list = response.body().getContacts().get(0).getAltMeasures();
                            measure_item_list = new ArrayList<>();
                            if (alt_measure_list == null || alt_measure_list.size() == 0) {
                                alt_measure_list = new ArrayList<>();
                                if (serving_weight_grams_api != null) {
                                    AltMeasure altMeasure = new AltMeasure();
                                    altMeasure.setQty(1.0);
                                    altMeasure.setServingWeight(1.0);
                                    alt_measure_list.add(altMeasure);
                                    measure_item_list.add("grams");
                                } else {
                                    serving_weight_grams_api = 1.0;
                                }
                                AltMeasure altMeasure = new AltMeasure();
                                altMeasure.setQty(servingQty);
                                altMeasure.setServingWeight(serving_weight_grams_api);
                                alt_measure_list.add(altMeasure);
                                measure_item_list.add(serving_unit_api);
                                measureNames = measure_item_list.toArray(new String[0]);

                            } else {
                                for (int m = 0; m < alt_measure_list.size(); m++) {
                                    measure_item_list.add(alt_measure_list.get(m).getMeasure());
                                }
                                measureNames = measure_item_list.toArray(new String[0]);
                            }

                        } else {
                            // Here the null-body fallback uses servingQty as both quantity and
                            // weight, so serving_cal returns n grams and ser returns
                            // n*value/servingQty.
                            AltMeasure altMeasure = new AltMeasure();
                            altMeasure.setQty(servingQty);
                            altMeasure.setServingWeight(servingQty);
                            alt_measure_list.add(altMeasure);
                            measure_item_list.add("Serving");
                            serving_weight_grams_api = servingQty;
                            measureNames = measure_item_list.toArray(new String[0]);
                        }
                    }

                    @Override
                    public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                        // On failure this path builds a single Serving measure of qty 1 and weight
                        // 1 and sets the gram weight to 1.0, so ser returns n times the stored
                        // value and the popup has one entry.
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                        Log.d("retro_resopnse", t.getMessage());
                        AltMeasure altMeasure = new AltMeasure();
                        altMeasure.setQty(1.0);
                        altMeasure.setServingWeight(1.0);
                        alt_measure_list.add(altMeasure);
                        measure_item_list.add("Serving");
                        serving_weight_grams_api = 1.0;
                        measureNames = measure_item_list.toArray(new String[0]);
                    }
                });
            }

        }

        // Order matters: Init binds views and reads the date, getIntentdata fills them, and
        // first_time_click reads the type and foodTime that getIntentdata set.
        Init();
        getIntentdata();
        first_time_click();
        // The guided tour runs only while the food_show preference is unset; showcase_view sets it
        // before showing anything.
        if (!Utils.food_show(this)) {
            showcase_view();
        }
        // Copies the computed point strings into datamodelApiVersion1, replacing the intent values
        // it was given, so favourites and the track table store the formula results.
        datamodelApiVersion1.setPlus_points(plus_point);
        datamodelApiVersion1.setClassic_points(classic_point);
        datamodelApiVersion1.setSmart_points(smart_point);
        // The count record starts with the fruit flag read from the intent, 1 when absent.
        datamodelApiVersion_count.setFruite(String.valueOf(fruite));
        // Segment 0 marks the food counted and restores the stored strings to the point text.
        // Segment 1 shows zero and sets smart and plus to "0" on the count record; classic is not
        // zeroed here, and the track button zeroes all three when segment 1 is active.
        segmentedButtonGroup.setOnClickedButtonListener(position -> {
            segmant_position = position;
            if (position == 0) {
                fruite = 1;
                datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                if (Utils.program(this).equals("CALORIE")) {
                    // The calories string is shown as stored, so "120.0" appears as "120.0 cal".
                    point_textview.setText(calories + " cal");
                } else if (Utils.program(this).equals("PLUS")) {
                    point_textview.setText(plus_point + " Pts");
                } else if (Utils.program(this).equals("CLASSIC")) {
                    point_textview.setText(classic_point + " Pts");
                } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                    point_textview.setText(smart_point + " Pts");
                }
            } else {
                fruite = 0;
                datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                if (Utils.program(this).equals("CALORIE")) {
                    point_textview.setText("0 cal");
                } else if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                    point_textview.setText("0 Pts");
                }
                datamodelApiVersion_count.setSmart_points("0");
                datamodelApiVersion_count.setPlus_points("0");
            }
        });

        // The heart marks a favourite (fav_food, matched by name): a tap saves the food as it
        // came in, or removes it again.
        iv_fav_food.setImageResource(database_app.check_fav_food(item_name) ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_black_24dp);
        // The database is checked on every tap rather than a local flag being kept, so the toggle
        // follows the stored state; the saved record is datamodelApiVersion1, not the scaled one.
        iv_fav_food.setOnClickListener(v -> {
            if (database_app.check_fav_food(item_name)) {
                database_app.delete_fav_food(item_name);
                iv_fav_food.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            } else {
                database_app.insertFavFood(datamodelApiVersion1, sqLiteDatabase);
                iv_fav_food.setImageResource(R.drawable.ic_favorite_black_24dp);
            }
        });

        // The add button's label reflects whether an id extra arrived.
        id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            add_button.setText("ADD MEAL");
        } else {
            add_button.setText("UPDATE MEAL");
        }
        // Add-to-meal path: the meal name and quantity from the App are stamped on the count
        // record, which is inserted as a new row or updates row id, then the screen closes.
        add_button.setOnClickListener(v -> {
            datamodelApiVersion_count.setMeal_quantity(mApp.getMeal_quantity());
            datamodelApiVersion_count.setMeal_name(mApp.getMeal_name());
            if (id == -1) {
                database_app.insertAddMeal(datamodelApiVersion_count, sqLiteDatabase);
            } else {
                database_app.updateFoodDetails(datamodelApiVersion_count, sqLiteDatabase, id);
            }
            finish();
        });

        // Track path. A new entry (type "0") is inserted with flag 0 into the table for mealIndex.
        // An edit deletes the old row from the table for foodTime and inserts with flag 1 into the
        // table for mealIndex, which lets an edit move the food to another meal.
        track_button.setOnClickListener(v -> {
            if (type.equals("0")) {
                // When counted, the three point values are rescaled with ser using the position
                // field and serving, replacing what set_serving stored; when zero-point, all three
                // become "0".
                if (segmant_position == 0) {
                    datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                    datamodelApiVersion_count.setClassic_points(String.format("%.0f", ser(servingSize, classicPointsValue, position, serving)));
                    datamodelApiVersion_count.setSmart_points(String.format("%.0f", ser(servingSize, smartPointsValue, position, serving)));
                    datamodelApiVersion_count.setPlus_points(String.format("%.0f", ser(servingSize, plusPointsValue, position, serving)));
                } else {
                    datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                    datamodelApiVersion_count.setSmart_points("0");
                    datamodelApiVersion_count.setPlus_points("0");
                    datamodelApiVersion_count.setClassic_points("0");
                }

                if (mealIndex == 0) {
                    database_app.insertBreckfast(datamodelApiVersion_count, sqLiteDatabase, 0);
                } else if (mealIndex == 1) {
                    database_app.insertLunch(datamodelApiVersion_count, sqLiteDatabase, 0);
                } else if (mealIndex == 2) {
                    database_app.insertSnack(datamodelApiVersion_count, sqLiteDatabase, 0);
                } else if (mealIndex == 3) {
                    database_app.insertDinner(datamodelApiVersion_count, sqLiteDatabase, 0);
                }
            } else {
                if (foodTime == 0) {
                    // foodTime uses the same 0 to 3 slot numbers as mealIndex, so each value maps
                    // to the table of the same meal.
                    database_app.delete_breakfast(Id);
                } else if (foodTime == 1) {
                    database_app.delete_lunch(Id);
                } else if (foodTime == 2) {
                    database_app.delete_snack(Id);
                } else if (foodTime == 3) {
                    database_app.delete_dinner(Id);
                }
                if (segmant_position == 0) {
                    datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                    datamodelApiVersion_count.setClassic_points(String.format("%.0f", ser(servingSize, classicPointsValue, position, serving)));
                    datamodelApiVersion_count.setSmart_points(String.format("%.0f", ser(servingSize, smartPointsValue, position, serving)));
                    datamodelApiVersion_count.setPlus_points(String.format("%.0f", ser(servingSize, plusPointsValue, position, serving)));
                } else {
                    datamodelApiVersion_count.setFruite(String.valueOf(fruite));
                    datamodelApiVersion_count.setSmart_points("0");
                    datamodelApiVersion_count.setPlus_points("0");
                    datamodelApiVersion_count.setClassic_points("0");
                }
                if (mealIndex == 0) {
                    database_app.insertBreckfast(datamodelApiVersion_count, sqLiteDatabase, 1);
                } else if (mealIndex == 1) {
                    database_app.insertLunch(datamodelApiVersion_count, sqLiteDatabase, 1);
                } else if (mealIndex == 2) {
                    database_app.insertSnack(datamodelApiVersion_count, sqLiteDatabase, 1);
                } else if (mealIndex == 3) {
                    database_app.insertDinner(datamodelApiVersion_count, sqLiteDatabase, 1);
                }
            }

            // When Utils.first_food_enter returns 10, the chosen meal slot is saved under
            // first_food_enter.
            if (Utils.first_food_enter(this) == 10) {
                SharedPreferences.Editor editor = Utils.sharedPreferences_editer(this);
                editor.putInt("first_food_enter", mealIndex).apply();
            }

            // The track table gets datamodelApiVersion1, the unscaled record carrying the computed
            // points.
            database_app.insertTrackfood(datamodelApiVersion1, sqLiteDatabase);

            // A direct insert is consumed by setting it to 5, which first_time_click treats as no
            // fixed slot. An analytics event named after the meal is logged and the dashboard
            // opens before this screen finishes.
            if (mApp.getDirect_insert() == 0 || mApp.getDirect_insert() == 1 || mApp.getDirect_insert() == 2 || mApp.getDirect_insert() == 3) {
                mApp.setDirect_insert(5);
                if (mealIndex == 0) {
                    Utils.log_an_event(this, "breakfast", "", "");
                } else if (mealIndex == 1) {
                    Utils.log_an_event(this, "lunch", "", "");
                } else if (mealIndex == 2) {
                    Utils.log_an_event(this, "snack", "", "");
                } else if (mealIndex == 3) {
                    Utils.log_an_event(this, "dinner", "", "");
                }
                Intent intent_track = new Intent(this, maindashboard.class);
                startActivity(intent_track);
            }
            finish();
        });

        // Serving popup: a full-screen focusable window with a quantity box and a measure picker.
        // aPosition is reset to 0 on each open, then moved to the entry whose name equals
        // serving_unit; with duplicate names the last match wins.
        contain_textview.setOnClickListener(v -> {
            aPosition = 0;
            LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.popup_serving, null);
            PopupWindow mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
            customView.findViewById(R.id.shadowView).setVisibility(View.VISIBLE);
            Button ok_button = customView.findViewById(R.id.ok_button);
            Button cancel_button = customView.findViewById(R.id.cancel_button);
            TextView point_textview = customView.findViewById(R.id.point_calories_textview);
            TextView program_textview = customView.findViewById(R.id.point_calories_program_textview);
            EditText serving_edittext = customView.findViewById(R.id.serving_edittext);
            NumberPicker third_serving = customView.findViewById(R.id.third_serving);
            serving_edittext.setText(serving_set);
            // State saving is off for the picker, so its range, labels and value come only from
            // the assignments below.
            third_serving.setSaveFromParentEnabled(false);
            third_serving.setSaveEnabled(false);

            // The substitute array with serving_unit as its only entry stays in measureNames, and
            // a later API callback replaces it as a whole.
            if (measureNames.length == 0) {
                measureNames = new String[1];
                measureNames[0] = serving_unit;
            }


            // setDisplayedValues needs at least max-min+1 labels, which holds because the maximum
            // is length-1.
            third_serving.setMinValue(0);
            third_serving.setMaxValue(measureNames.length - 1);
            third_serving.setDisplayedValues(measureNames);

            for (int i = 0; i < measureNames.length; i++) {
                if (measureNames[i].equals(serving_unit)) {
                    aPosition = i;
                    third_serving.setValue(aPosition);
                }
            }
            // The first preview parses serving_set, so it reflects the last committed quantity and
            // measure.
            get_point_popup(aPosition, Double.parseDouble(serving_edittext.getText().toString()), point_textview, program_textview);
            serving_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text and a lone "." are skipped because Double.parseDouble throws on
                    // them; partial inputs such as "1." parse normally.
                    if (s.length() != 0) {
                        if (!serving_edittext.getText().toString().equals(".")) {
                            get_point_popup(aPosition, Double.parseDouble(serving_edittext.getText().toString()), point_textview, program_textview);

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            third_serving.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Changing the measure re-previews with the current quantity, or with 0 when
                    // the box is empty.
                    aPosition = picker.getValue();
                    if (Utils.check_null_string(serving_edittext.getText().toString())) {
                        if (!serving_edittext.getText().toString().equals(".")) {
                            get_point_popup(aPosition, Double.parseDouble(serving_edittext.getText().toString()), point_textview, program_textview);
                        }
                    } else {
                        if (!serving_edittext.getText().toString().equals("."))
                            get_point_popup(aPosition, 0, point_textview, program_textview);
                    }
                }
            });

            // OK commits the measure name and quantity: serving_unit takes the picked label, and
            // set_serving rescales the screen and the count record with that index and quantity.
            // Empty or "." input leaves the popup open.
            ok_button.setOnClickListener(v1 -> {
                if (Utils.check_null_string(serving_edittext.getText().toString())) {
                    if (!serving_edittext.getText().toString().equals(".")) {
                        serving_unit = measureNames[aPosition];
                        set_serving(Double.parseDouble(serving_edittext.getText().toString()),  aPosition, Double.parseDouble(serving_edittext.getText().toString()));
                        mPopupWindow.dismiss();
                    }

                }
            });

            // Cancel closes the popup without calling set_serving, though the preview already
            // overwrote the scaled fields.
            cancel_button.setOnClickListener(v12 -> mPopupWindow.dismiss());
        });

        done_button.setOnClickListener(v -> {
            finish();
        });

        // Icon taps select the meal slot: the tapped icon switches to its blue drawable and the
        // others to white.
        imgBreakfast.setOnClickListener(v -> {
            mealIndex = 0;

            mealIndex = 0;
            imgBreakfast.setImageResource(R.drawable.bluebread);
            imgLunch.setImageResource(R.drawable.whitelunch);
            imgSnack.setImageResource(R.drawable.whitesnack);
            imgDinner.setImageResource(R.drawable.whitedinner);
        });
        imgLunch.setOnClickListener(v -> {
            mealIndex = 1;
            imgBreakfast.setImageResource(R.drawable.whitebread);
            imgLunch.setImageResource(R.drawable.bluelunch);
            imgSnack.setImageResource(R.drawable.whitesnack);
            imgDinner.setImageResource(R.drawable.whitedinner);
        });

        imgSnack.setOnClickListener(v -> {
            mealIndex = 2;
            imgBreakfast.setImageResource(R.drawable.whitebread);
            imgLunch.setImageResource(R.drawable.whitelunch);
            imgSnack.setImageResource(R.drawable.bluesnack);
            imgDinner.setImageResource(R.drawable.whitedinner);
        });

        imgDinner.setOnClickListener(v -> {
            mealIndex = 3;
            imgBreakfast.setImageResource(R.drawable.whitebread);
            imgLunch.setImageResource(R.drawable.whitelunch);
            imgSnack.setImageResource(R.drawable.whitesnack);
            imgDinner.setImageResource(R.drawable.bluedinner);
        });

        // Tapping the grade opens a focusable full-screen popup inflated from grade_popupview.
        grade_textview.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.grade_popupview, null);
            PopupWindow mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

        });
    }

    /**
     * Commits a quantity and measure: stores the quantity text, writes unit and quantity to the
     * records, then scales each nutrient with ser(p, n) into its view and into the count record.
     * Source fields follow the get_point_popup rule, raw _dd macros only for 555 with a non-custom
     * food. The point text comes from the scaled fields last set by get_point_popup or the
     * precompute, rounded before the Utils formulas.
     */
    private void set_serving(double serving_qty, int p, double n) {
        // The double goes through String.valueOf before parseFloat, so 1.5 stays 1.5 and
        // servingSize holds the same value.
        float serving_size_qty_ = Float.parseFloat(String.valueOf(serving_qty));
        serving_set = String.valueOf(serving_qty);
        servingSize = serving_size_qty_ + 0;
        datamodelApiVersion_count.setNf_serving_size_qty(String.valueOf(serving_qty));
        datamodelApiVersion1.setNf_serving_size_unit(serving_unit);
        datamodelApiVersion_count.setNf_serving_size_unit(serving_unit);
        // The summary line reads like "2.0 | cup", using the double's default string form.
        contain_textview.setText(serving_qty + " | " + serving_unit);
        // Three source choices follow: custom 555 foods use _d fields, non-custom 555 foods use
        // raw _dd macros, and all others use _d fields.
        if (getIntent().getIntExtra("double_value", 0) == 555) {
            if (custom_food.equals("Y")) {
                calories_textview.setText((String.format("%.1f", ser(servingSize, cal_d, p, n))) + " Cal");
                datamodelApiVersion_count.setNf_calories(String.format("%.0f", ser(servingSize, cal_d, p, n)));

                calories_textview.setText((String.format("%.1f", ser(servingSize, cal_d, p, n))) + " Cal");
                datamodelApiVersion_count.setNf_calories(String.format("%.0f", ser(servingSize, cal_d, p, n)));

                saturated_textview.setText((String.format("%.1f", ser(servingSize, satf_d, p, n))) + " g");
                datamodelApiVersion_count.setNf_saturated_fat(String.format("%.1f", ser(servingSize, satf_d, p, n)));

                polysaturated_textview.setText((String.format("%.1f", ser(servingSize, polyunsaturatedFatValue, p, n))) + " g");
                datamodelApiVersion_count.setNf_polyunsaturated_fat(String.format("%.1f", ser(servingSize, polyunsaturatedFatValue, p, n)));

                monosaturated_textview.setText((String.format("%.1f", ser(servingSize, monounsaturatedFatValue, p, n))) + " g");
                datamodelApiVersion_count.setNf_monounsaturated_fat(String.format("%.1f", ser(servingSize, monounsaturatedFatValue, p, n)));

                trans_acid_textview.setText((String.format("%.1f", ser(servingSize, transFatValue, p, n))) + " g");
                datamodelApiVersion_count.setNf_trans_fatty_acid(String.format("%.1f", ser(servingSize, transFatValue, p, n)));

                carb_textview.setText((String.format("%.1f", ser(servingSize, carb_d, p, n))) + " g");
                datamodelApiVersion_count.setNf_total_carbohydrate(String.format("%.1f", ser(servingSize, carb_d, p, n)));

                fiber_textview.setText((String.format("%.1f", ser(servingSize, fiber_d, p, n))) + " g");
                datamodelApiVersion_count.setNf_dietary_fiber(String.format("%.1f", ser(servingSize, fiber_d, p, n)));

                sugar_textview.setText((String.format("%.1f", ser(servingSize, sug_d, p, n))) + " g");
                datamodelApiVersion_count.setNf_sugars(String.format("%.1f", ser(servingSize, sug_d, p, n)));

                cholesterol_textview.setText((String.format("%.1f", ser(servingSize, cholesterolValue, p, n))) + " mg");
                datamodelApiVersion_count.setNf_cholesterol(String.format("%.1f", ser(servingSize, cholesterolValue, p, n)));

                sodium_textview.setText((String.format("%.1f", ser(servingSize, sodiumValue, p, n))) + " mg");
                datamodelApiVersion_count.setNf_sodium(String.format("%.1f", ser(servingSize, sodiumValue, p, n)));

                potassium_textview.setText((String.format("%.1f", ser(servingSize, potassiumValue, p, n))) + " mg");
                datamodelApiVersion_count.setNf_potassium(String.format("%.1f", ser(servingSize, potassiumValue, p, n)));

                protein_textview.setText((String.format("%.1f", ser(servingSize, pro_d, p, n))) + " g");
                datamodelApiVersion_count.setNf_protein(String.format("%.1f", ser(servingSize, pro_d, p, n)));

                // Vitamin and mineral views show the Utils-converted percentage, while the record
                // stores the unconverted scaled amount at full precision.
                vitamin_a_textview.setText((String.format("%.1f", Utils.vitamin_a_value(ser(servingSize, vitaminAValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_vitamin_a_dv(String.valueOf(ser(servingSize, vitaminAValue, p, n)));

                vitamin_c_textview.setText((String.format("%.1f", Utils.vitamin_c_value(ser(servingSize, vitaminCValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_vitamin_c_dv(String.valueOf(ser(servingSize, vitaminCValue, p, n)));

                vitain_d_textview.setText((String.format("%.1f", Utils.calcium_value(ser(servingSize, calciumValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_calcium_dv(String.valueOf(ser(servingSize, calciumValue, p, n)));

                iron_textview.setText((String.format("%.1f", Utils.iron_value(ser(servingSize, ironValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_iron_dv(String.valueOf(ser(servingSize, ironValue, p, n)));

                total_fat_textview.setText((String.format("%.1f", ser(servingSize, totalf_d, p, n)) + " g"));
                datamodelApiVersion_count.setNf_total_fat(String.format("%.1f", ser(servingSize, totalf_d, p, n)));
                if (Utils.program(this).equals("CALORIE")) {
                    point_textview.setText("" + (int) Math.round(ser(servingSize, cal_d, p, n)));
                } else if (Utils.program(this).equals("PLUS")) {
                    // Example: a scaledProtein of 12.6 is passed as "13", while the preview passed
                    // the unrounded 12.6, so the two figures can differ.
                    point_textview.setText("" + Utils.calcPlusPoints(String.valueOf(Math.round(scaledProtein)), String.valueOf(Math.round(scaledCarb)), String.valueOf(Math.round(scaledTotalFat)), String.valueOf(Math.round(scaledFiber))));
                } else if (Utils.program(this).equals("CLASSIC")) {
                    point_textview.setText("" + (Utils.clacClassic(String.valueOf(Math.round(scaledCalories)), String.valueOf(Math.round(scaledTotalFat)), String.valueOf(Math.round(scaledFiber)))));
                } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                    point_textview.setText("" + Utils.calcSmartPoints(String.valueOf(Math.round(scaledCalories)), String.valueOf(Math.round(scaledSaturatedFat)), String.valueOf(Math.round(scaledSugar)), String.valueOf(Math.round(scaledProteinPoints))) + "");
                }
            } else {
                // Non-custom 555 foods scale the raw API macros here, while the fat subtypes,
                // minerals and vitamins use the same working fields as the other paths.
                calories_textview.setText((String.format("%.1f", ser(servingSize, cal_dd, p, n))) + " Cal");
                datamodelApiVersion_count.setNf_calories(String.format("%.0f", ser(servingSize, cal_dd, p, n)));
                saturated_textview.setText((String.format("%.1f", ser(servingSize, satf_dd, p, n))) + " g");
                datamodelApiVersion_count.setNf_saturated_fat(String.format("%.1f", ser(servingSize, satf_dd, p, n)));

                polysaturated_textview.setText((String.format("%.1f", ser(servingSize, polyunsaturatedFatValue, p, n))) + " g");
                datamodelApiVersion_count.setNf_polyunsaturated_fat(String.format("%.1f", ser(servingSize, polyunsaturatedFatValue, p, n)));

                monosaturated_textview.setText((String.format("%.1f", ser(servingSize, monounsaturatedFatValue, p, n))) + " g");
                datamodelApiVersion_count.setNf_monounsaturated_fat(String.format("%.1f", ser(servingSize, monounsaturatedFatValue, p, n)));

                trans_acid_textview.setText((String.format("%.1f", ser(servingSize, transFatValue, p, n))) + " g");
                datamodelApiVersion_count.setNf_trans_fatty_acid(String.format("%.1f", ser(servingSize, transFatValue, p, n)));

                carb_textview.setText((String.format("%.1f", ser(servingSize, carb_dd, p, n))) + " g");
                datamodelApiVersion_count.setNf_total_carbohydrate(String.format("%.1f", ser(servingSize, carb_dd, p, n)));

                fiber_textview.setText((String.format("%.1f", ser(servingSize, fiber_dd, p, n))) + " g");
                datamodelApiVersion_count.setNf_dietary_fiber(String.format("%.1f", ser(servingSize, fiber_dd, p, n)));

                sugar_textview.setText((String.format("%.1f", ser(servingSize, sug_dd, p, n))) + " g");
                datamodelApiVersion_count.setNf_sugars(String.format("%.1f", ser(servingSize, sug_dd, p, n)));

                cholesterol_textview.setText((String.format("%.1f", ser(servingSize, cholesterolValue, p, n))) + " mg");
                datamodelApiVersion_count.setNf_cholesterol(String.format("%.1f", ser(servingSize, cholesterolValue, p, n)));

                sodium_textview.setText((String.format("%.1f", ser(servingSize, sodiumValue, p, n))) + " mg");
                datamodelApiVersion_count.setNf_sodium(String.format("%.1f", ser(servingSize, sodiumValue, p, n)));

                potassium_textview.setText((String.format("%.1f", ser(servingSize, potassiumValue, p, n))) + " mg");
                datamodelApiVersion_count.setNf_potassium(String.format("%.1f", ser(servingSize, potassiumValue, p, n)));

                protein_textview.setText((String.format("%.1f", ser(servingSize, pro_dd, p, n))) + " g");
                datamodelApiVersion_count.setNf_protein(String.format("%.1f", ser(servingSize, pro_dd, p, n)));

                vitamin_a_textview.setText((String.format("%.1f", Utils.vitamin_a_value(ser(servingSize, vitaminAValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_vitamin_a_dv(String.valueOf(ser(servingSize, vitaminAValue, p, n)));

                vitamin_c_textview.setText((String.format("%.1f", Utils.vitamin_c_value(ser(servingSize, vitaminCValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_vitamin_c_dv(String.valueOf(ser(servingSize, vitaminCValue, p, n)));

                vitain_d_textview.setText((String.format("%.1f", Utils.calcium_value(ser(servingSize, calciumValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_calcium_dv(String.valueOf(ser(servingSize, calciumValue, p, n)));

                iron_textview.setText((String.format("%.1f", Utils.iron_value(ser(servingSize, ironValue, p, n), this)) + "%"));
                datamodelApiVersion_count.setNf_iron_dv(String.valueOf(ser(servingSize, ironValue, p, n)));

                total_fat_textview.setText((String.format("%.1f", ser(servingSize, totalf_dd, p, n)) + " g"));
                datamodelApiVersion_count.setNf_total_fat(String.format("%.1f", ser(servingSize, totalf_dd, p, n)));

                if (Utils.program(this).equals("CALORIE")) {
                    point_textview.setText("" + (int) Math.round(ser(servingSize, cal_dd, p, n)));
                } else if (Utils.program(this).equals("PLUS")) {
                    point_textview.setText("" + Utils.calcPlusPoints(String.valueOf(Math.round(scaledProtein)), String.valueOf(Math.round(scaledCarb)), String.valueOf(Math.round(scaledTotalFat)), String.valueOf(Math.round(scaledFiber))));
                } else if (Utils.program(this).equals("CLASSIC")) {
                    point_textview.setText("" + (Utils.clacClassic(String.valueOf(Math.round(scaledCalories)), String.valueOf(Math.round(scaledTotalFat)), String.valueOf(Math.round(scaledFiber)))));
                } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                    point_textview.setText("" + Utils.calcSmartPoints(String.valueOf(Math.round(scaledCalories)), String.valueOf(Math.round(scaledSaturatedFat)), String.valueOf(Math.round(scaledSugar)), String.valueOf(Math.round(scaledProteinPoints))));
                }
            }

        } else {
            // Default path: every nutrient uses the working _d or Value fields.
            calories_textview.setText((String.format("%.1f", ser(servingSize, cal_d, p, n))) + " Cal");
            datamodelApiVersion_count.setNf_calories(String.format("%.0f", ser(servingSize, cal_d, p, n)));

            saturated_textview.setText((String.format("%.1f", ser(servingSize, satf_d, p, n))) + " g");
            datamodelApiVersion_count.setNf_saturated_fat(String.format("%.1f", ser(servingSize, satf_d, p, n)));

            polysaturated_textview.setText((String.format("%.1f", ser(servingSize, polyunsaturatedFatValue, p, n))) + " g");
            datamodelApiVersion_count.setNf_polyunsaturated_fat(String.format("%.1f", ser(servingSize, polyunsaturatedFatValue, p, n)));

            monosaturated_textview.setText((String.format("%.1f", ser(servingSize, monounsaturatedFatValue, p, n))) + " g");
            datamodelApiVersion_count.setNf_monounsaturated_fat(String.format("%.1f", ser(servingSize, monounsaturatedFatValue, p, n)));

            trans_acid_textview.setText((String.format("%.1f", ser(servingSize, transFatValue, p, n))) + " g");
            datamodelApiVersion_count.setNf_trans_fatty_acid(String.format("%.1f", ser(servingSize, transFatValue, p, n)));

            carb_textview.setText((String.format("%.1f", ser(servingSize, carb_d, p, n))) + " g");
            datamodelApiVersion_count.setNf_total_carbohydrate(String.format("%.1f", ser(servingSize, carb_d, p, n)));

            fiber_textview.setText((String.format("%.1f", ser(servingSize, fiber_d, p, n))) + " g");
            datamodelApiVersion_count.setNf_dietary_fiber(String.format("%.1f", ser(servingSize, fiber_d, p, n)));

            sugar_textview.setText((String.format("%.1f", ser(servingSize, sug_d, p, n))) + " g");
            datamodelApiVersion_count.setNf_sugars(String.format("%.1f", ser(servingSize, sug_d, p, n)));

            cholesterol_textview.setText((String.format("%.1f", ser(servingSize, cholesterolValue, p, n))) + " mg");
            datamodelApiVersion_count.setNf_cholesterol(String.format("%.1f", ser(servingSize, cholesterolValue, p, n)));

            sodium_textview.setText((String.format("%.1f", ser(servingSize, sodiumValue, p, n))) + " mg");
            datamodelApiVersion_count.setNf_sodium(String.format("%.1f", ser(servingSize, sodiumValue, p, n)));

            potassium_textview.setText((String.format("%.1f", ser(servingSize, potassiumValue, p, n))) + " mg");
            datamodelApiVersion_count.setNf_potassium(String.format("%.1f", ser(servingSize, potassiumValue, p, n)));

            protein_textview.setText((String.format("%.1f", ser(servingSize, pro_d, p, n))) + " g");
            datamodelApiVersion_count.setNf_protein(String.format("%.1f", ser(servingSize, pro_d, p, n)));

            vitamin_a_textview.setText((String.format("%.1f", Utils.vitamin_a_value(ser(servingSize, vitaminAValue, p, n), this)) + "%"));
            datamodelApiVersion_count.setNf_vitamin_a_dv(String.valueOf(ser(servingSize, vitaminAValue, p, n)));

            vitamin_c_textview.setText((String.format("%.1f", Utils.vitamin_c_value(ser(servingSize, vitaminCValue, p, n), this)) + "%"));
            datamodelApiVersion_count.setNf_vitamin_c_dv(String.valueOf(ser(servingSize, vitaminCValue, p, n)));

            vitain_d_textview.setText((String.format("%.1f", Utils.calcium_value(ser(servingSize, calciumValue, p, n), this)) + "%"));
            datamodelApiVersion_count.setNf_calcium_dv(String.valueOf(ser(servingSize, calciumValue, p, n)));

            iron_textview.setText((String.format("%.1f", Utils.iron_value(ser(servingSize, ironValue, p, n), this)) + "%"));
            datamodelApiVersion_count.setNf_iron_dv(String.valueOf(ser(servingSize, ironValue, p, n)));

            total_fat_textview.setText((String.format("%.1f", ser(servingSize, totalf_d, p, n)) + " g"));
            datamodelApiVersion_count.setNf_total_fat(String.format("%.1f", ser(servingSize, totalf_d, p, n)));

            if (Utils.program(this).equals("CALORIE")) {

                point_textview.setText("" + (int) Math.round(ser(servingSize, cal_d, p, n)));
            } else if (Utils.program(this).equals("PLUS")) {
                point_textview.setText("" + Utils.calcPlusPoints(String.valueOf(Math.round(scaledProtein)), String.valueOf(Math.round(scaledCarb)), String.valueOf(Math.round(scaledTotalFat)), String.valueOf(Math.round(scaledFiber))));
            } else if (Utils.program(this).equals("CLASSIC")) {
                point_textview.setText("" + (Utils.clacClassic(String.valueOf(Math.round(scaledCalories)), String.valueOf(Math.round(scaledTotalFat)), String.valueOf(Math.round(scaledFiber)))));
            } else if (Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                point_textview.setText("" + Utils.calcSmartPoints(String.valueOf(Math.round(scaledCalories)), String.valueOf(Math.round(scaledSaturatedFat)), String.valueOf(Math.round(scaledSugar)), String.valueOf(Math.round(scaledProteinPoints))));
            }
        }
        // Classic points are always rescaled onto the count record; smart and plus only when
        // counted, so a zero-point food keeps the "0" the segment listener wrote for them.
        datamodelApiVersion_count.setClassic_points(String.format("%.0f", ser(servingSize, classicPointsValue, p, n)));
        if (segmant_position == 0) {
            datamodelApiVersion_count.setSmart_points(String.format("%.0f", ser(servingSize, smartPointsValue, p, n)));
            datamodelApiVersion_count.setPlus_points(String.format("%.0f", ser(servingSize, plusPointsValue, p, n)));
        }
        // Zero-point mode replaces the point text computed above with zero.
        if (segmant_position == 1) {
            if (Utils.program(this).equals("CALORIE")) {
                point_textview.setText(("0 Cal"));

            } else if (Utils.program(this).equals("PLUS") || Utils.program(this).equals("CLASSIC") || Utils.program(this).equals("SMART") || Utils.program(this).equals("FLEX") || Utils.program(this).equals("SMART PLUS (GREEN)") || Utils.program(this).equals("FLEX PRO (PURPLE)")) {
                point_textview.setText("0 Pts");
            }
        }
    }

    /**
     * Rescales the working fields from the API serving to the passed serving via
     * per_serving_calculation. Only the API callbacks call it, right after copying raw values, so
     * each field is rescaled once per response and the _dd copies stay raw.
     */
    private void get_all_double_value() {
        cal_d = per_serving_calculation(cal_d);
        carb_d = per_serving_calculation(carb_d);
        totalf_d = per_serving_calculation(totalf_d);
        satf_d = per_serving_calculation(satf_d);
        polyunsaturatedFatValue = per_serving_calculation(polyunsaturatedFatValue);
        monounsaturatedFatValue = per_serving_calculation(monounsaturatedFatValue);
        transFatValue = per_serving_calculation(transFatValue);
        fiber_d = per_serving_calculation(fiber_d);
        sug_d = per_serving_calculation(sug_d);
        cholesterolValue = per_serving_calculation(cholesterolValue);
        sodiumValue = per_serving_calculation(sodiumValue);
        potassiumValue = per_serving_calculation(potassiumValue);
        pro_d = per_serving_calculation(pro_d);
        vitaminAValue = per_serving_calculation(vitaminAValue);
        vitaminCValue = per_serving_calculation(vitaminCValue);
        calciumValue = per_serving_calculation(calciumValue);
        ironValue = per_serving_calculation(ironValue);
        plusPointsValue = per_serving_calculation(plusPointsValue);
        smartPointsValue = per_serving_calculation(smartPointsValue);
        classicPointsValue = per_serving_calculation(classicPointsValue);
    }

    // Rescales a value from the API serving to the serving quantity passed in
    private double per_serving_calculation(double value) {
        // serving_size_qty is the intent quantity, "1" when absent because getIntentdata ran
        // first; a value of 0 makes the result infinite or NaN.
        double serving_qty = Double.parseDouble(Utils.replacement(serving_size_qty));
        Double serving_g;
        // Gram units scale by the API gram weight, other units by the API quantity. Example: unit
        // "g", quantity "100", API weight 50 and value 200 give 200*50/100 = 100; unit cup,
        // quantity "2", API quantity 1 and value 300 give 150.
        if (serving_unit.equals("g") || serving_unit.equals("grams")) {
            // Only the gram branch guards against a null weight, and the 1.0 it sets also becomes
            // the divisor for later ser calls.
            if (serving_weight_grams_api == null) {
                serving_weight_grams_api = 1.0;
            }
            serving_g = serving_weight_grams_api;
        } else {
            serving_g = serving_quantity_api;
        }
        double fina = (value * serving_g) / serving_qty;
        return fina;
    }

    /**
     * Runs the first-visit tour. The food_show flag is written first so the tour appears once,
     * then three FancyShowCaseView steps are queued for the meal chooser, the zero-point toggle
     * and the serving row.
     */
    private void showcase_view() {
        SharedPreferences.Editor editor = Utils.sharedPreferences_editer(this);
        editor.putBoolean("food_show", true).apply();
            FancyShowCaseView mFirstSequence = new FancyShowCaseView.Builder(this)
                    .focusOn(food_time_layout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(90)
                    .title("Log breakfast, lunch, dinner and snacks by selecting right option.")
                    .titleSize(22, 2)
                    .titleGravity(Gravity.TOP)
                    .build();

        FancyShowCaseView mFirstSequence1 = new FancyShowCaseView.Builder(this)
                    .focusOn(type_layout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(90)
                    .title("Zero Point food! No problem just tap here and you\u2019re good to go!")
                    .titleSize(22, 2)
                    .titleGravity(Gravity.TOP)
                    .build();

        FancyShowCaseView mFirstSequence2 = new FancyShowCaseView.Builder(this)
                    .focusOn(point_rv)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(90)
                    .title("You can change serving as your need.")
                    .titleSize(22, 2)
                    .titleGravity(Gravity.TOP)
                    .build();

        // The queue shows the steps one after another in the order they were added.
        FancyShowCaseQueue mExampleQueue = new FancyShowCaseQueue()
                    .add(mFirstSequence)
                    .add(mFirstSequence1)
                    .add(mFirstSequence2);
            mExampleQueue.show();

    }
}

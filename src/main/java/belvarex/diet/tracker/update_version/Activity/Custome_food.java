/*
 * Shows a form for entering a custom food, optionally prefilled from the launching Intent's string
 * extras, and saves it as a DatamodelApiVersion1 record through Database_App. Every text watcher
 * and the add button go through check_button_show, which dims the add button and returns false
 * until all ten required fields are filled. On add, each value is normalised from comma to dot
 * decimals, and empty optional nutrients become "0". The four vitamin and mineral inputs are
 * scaled by fixed factors, three point values are computed through Utils, and a two-entry serving
 * list is encoded into one string. The record is then written and the screen finishes.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Custome_Food_Serving;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Activity holding the custom-food form; the writable SQLiteDatabase opened in onCreate is later
 * handed to insertCustomFood.
 */
public class Custome_food extends AppCompatActivity {
    Button addButton,doneButton;
    EditText foodNameEditText;
    EditText servingUnitEditText, servingContainerEditText,brandNameEditText,servingEditText;
    EditText caloriesEditText, fatEditText, carbsEditText, fiberEditText, proteinEditText;
    EditText saturatedFatEditText,transFatEditText,monoSaturatedFatEditText,polyUnsaturatedFatEditText,cholesterolEditText,sodiumEditText,sugarEditText;
    EditText vitaminAEditText,vitaminCEditText,calciumEditText,ironEditText;
    private Database_App database_app;
    private  SQLiteDatabase sqLiteDatabase;
    private CustomSharedPreference Pref;
    private int tag_cal = 9;
    private App mApp;
    /**
     * Serving entries built only inside the add click, two per successful click, and then
     * flattened into the serving_array string.
     */
    private List<Custome_Food_Serving> custome_food_servings = new ArrayList<>();

    /**
     * Sets the add button to half opacity, then raises it to full opacity and returns true only
     * when all ten required fields are non-empty. The nine required fields other than food name
     * must also not be a lone ".". The add click uses the return value as its gate, while the text
     * watchers call it only for the opacity side effect.
     */
    private boolean check_button_show()
    {  addButton.setAlpha(0.5f);

        // The food name is checked only for emptiness, so a name of "." passes while the same text
        // in any other required field fails. Optional fields such as sugar or the vitamins are not
        // checked at all.
        if (!TextUtils.isEmpty(foodNameEditText.getText().toString()) && !TextUtils.isEmpty(caloriesEditText.getText().toString()) && !TextUtils.isEmpty(fatEditText.getText().toString()) && !TextUtils.isEmpty(carbsEditText.getText().toString()) && !TextUtils.isEmpty(fiberEditText.getText().toString()) && !TextUtils.isEmpty(proteinEditText.getText().toString()) && !TextUtils.isEmpty(servingEditText.getText().toString()) && !TextUtils.isEmpty(brandNameEditText.getText().toString()) && !TextUtils.isEmpty(servingUnitEditText.getText().toString()) && !TextUtils.isEmpty(servingContainerEditText.getText().toString()) && !caloriesEditText.getText().toString().equals(".") && !fatEditText.getText().toString().equals(".") && !carbsEditText.getText().toString().equals(".") && !fiberEditText.getText().toString().equals(".") && !proteinEditText.getText().toString().equals(".") && !servingEditText.getText().toString().equals(".") && !brandNameEditText.getText().toString().equals(".") && !servingUnitEditText.getText().toString().equals(".") && !servingContainerEditText.getText().toString().equals("."))
        {  addButton.setAlpha(1f);

            // Reached only after the opacity has been raised to 1.
            return true;
        }
        // The button stays at the 0.5 opacity set on entry.
        return false;
    }

    /**
     * Copies up to twenty Intent extras into their matching fields, each under its own key. An
     * extra is copied only when Utils.check_null_string accepts it; otherwise the field keeps its
     * layout content. The keys "polysaturatedfat" and "monosaturatedfat" feed the polyunsaturated
     * and monounsaturated fields respectively.
     */
    private void getIntentData() {

        // Reads the extra twice, once for the check and once to set the text; the same pattern
        // repeats for every key below.
        if(Utils.check_null_string(getIntent().getStringExtra("item_name")))

        {
            foodNameEditText.setText(getIntent().getStringExtra("item_name"));
        }

        if(Utils.check_null_string(getIntent().getStringExtra("brand_name")))
        {
            brandNameEditText.setText(getIntent().getStringExtra("brand_name"));
        }

        if(Utils.check_null_string(getIntent().getStringExtra("serving_qty")))
        {
            servingEditText.setText(getIntent().getStringExtra("serving_qty"));
        }

        if(Utils.check_null_string(getIntent().getStringExtra("serving_unit")))
        {
            servingUnitEditText.setText(getIntent().getStringExtra("serving_unit"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("serving_container")))
        {
            servingContainerEditText.setText(getIntent().getStringExtra("serving_container"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("carbs")))
        {
            carbsEditText.setText(getIntent().getStringExtra("carbs"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("calories")))
        {
            caloriesEditText.setText(getIntent().getStringExtra("calories"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("fiber")))
        {
            fiberEditText.setText(getIntent().getStringExtra("fiber"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("sugar")))
        {
            sugarEditText.setText(getIntent().getStringExtra("sugar"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("protein")))
        {
            proteinEditText.setText(getIntent().getStringExtra("protein"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("cholesterol")))
        {
            cholesterolEditText.setText(getIntent().getStringExtra("cholesterol"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("sodium")))
        {
            sodiumEditText.setText(getIntent().getStringExtra("sodium"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("total_fat")))
        {
            fatEditText.setText(getIntent().getStringExtra("total_fat"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("saturatedfat")))
        {
            saturatedFatEditText.setText(getIntent().getStringExtra("saturatedfat"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("polysaturatedfat")))
        {
            polyUnsaturatedFatEditText.setText(getIntent().getStringExtra("polysaturatedfat"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("monosaturatedfat")))
        {
            monoSaturatedFatEditText.setText(getIntent().getStringExtra("monosaturatedfat"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("transfat")))
        {
            transFatEditText.setText(getIntent().getStringExtra("transfat"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("vitaminA")))
        {
            vitaminAEditText.setText(getIntent().getStringExtra("vitaminA"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("vitaminC")))
        {
            vitaminCEditText.setText(getIntent().getStringExtra("vitaminC"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("calcium")))
        {
            calciumEditText.setText(getIntent().getStringExtra("calcium"));
        }
        if(Utils.check_null_string(getIntent().getStringExtra("iron")))
        {
            ironEditText.setText(getIntent().getStringExtra("iron"));
        }
    }

    /**
     * Setup order matters: the views are looked up, then the Intent data fills them, then the
     * opacity is set. The text watchers are attached only after that, so the prefill's setText
     * calls do not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_food);
        database_app = new Database_App(this);
        // Opened once here and kept in a field for the insert at submit time.
        sqLiteDatabase = database_app.getWritableDatabase();
        Pref = new CustomSharedPreference(this);
        // The application object supplies the date stamped onto the saved food.
        mApp = (App) getApplicationContext();

        // Every findViewById below must run before getIntentData and check_button_show, both of
        // which dereference these fields.
        doneButton = (Button) findViewById(R.id.done_button);
        addButton = (Button) findViewById(R.id.add_button);
        foodNameEditText = (EditText) findViewById(R.id.food_name);
        servingUnitEditText =(EditText) findViewById(R.id.serving_unit_edittext);
        servingContainerEditText =(EditText) findViewById(R.id.serving_container_edittext);
        caloriesEditText = (EditText) findViewById(R.id.calories_edittext);
        fatEditText = (EditText) findViewById(R.id.fat_edittext);
        carbsEditText = (EditText) findViewById(R.id.carbs_edittext);
        fiberEditText = (EditText) findViewById(R.id.fiber_edittext);
        proteinEditText = (EditText) findViewById(R.id.protin_edittext);
        servingEditText = (EditText) findViewById(R.id.serving_edittext);
        brandNameEditText = (EditText) findViewById(R.id.brand_name_edittext);
        saturatedFatEditText = (EditText) findViewById(R.id. saturated_edittext);
        transFatEditText = (EditText) findViewById(R.id. trans_edittext);
        monoSaturatedFatEditText = (EditText) findViewById(R.id.monosaturated_edittext);
        polyUnsaturatedFatEditText = (EditText) findViewById(R.id.polyunsaturated_edittext);
        cholesterolEditText = (EditText) findViewById(R.id.cholestrol_edittext);
        sodiumEditText = (EditText) findViewById(R.id.sodium_edittext);
        sugarEditText = (EditText) findViewById(R.id.sugar_edittext);
        vitaminAEditText = (EditText) findViewById(R.id.vitamin_a_edittext);
        vitaminCEditText = (EditText) findViewById(R.id.vitamin_c_edittext);
        calciumEditText = (EditText) findViewById(R.id.calcium_edittext);
        ironEditText = (EditText) findViewById(R.id.iron_edittext);
        // Prefilled values count toward the required-field check that runs on the next line.
        getIntentData();
        // Sets the initial opacity from the prefilled content; the return value is ignored here.
        check_button_show();

/***************done button listener********************/

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the form without saving anything.
                finish();
            }
        });

        /*************text-watcher************/
        foodNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The food name watcher re-evaluates on every change, with no lone-dot exception.
                check_button_show();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        caloriesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field holds just ".", the opacity is left as the previous evaluation
                // set it. The add click calls check_button_show again, so a lone "." is still
                // rejected at submit. The same pattern is used in the eight watchers below.
                if(!caloriesEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!fatEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        carbsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!carbsEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fiberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!fiberEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        proteinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!proteinEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        brandNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!brandNameEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        servingUnitEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!servingUnitEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        servingContainerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!servingContainerEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        servingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!servingEditText.getText().toString().equals("."))
                {
                    check_button_show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

/*************add button submission*************/

        addButton.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {

                           // Re-checks all required fields at click time rather than trusting the
                           // button's current opacity.
                           if(check_button_show())
                           {
                               // Logs a "custom_food" event with empty extra parameters before the
                               // record is built.
                               Utils.log_an_event(Custome_food.this,"custom_food","","");

                               // Name and brand are stored as typed. Numeric fields have each ","
                               // replaced by "." so that a decimal comma such as "2,5" is stored
                               // as "2.5".
                               DatamodelApiVersion1 datamodelApiVersion1 = new DatamodelApiVersion1();
                               datamodelApiVersion1.setMeal_name(foodNameEditText.getText().toString());
                               datamodelApiVersion1.setBrand_name(brandNameEditText.getText().toString());
                               datamodelApiVersion1.setNf_serving_size_qty(servingEditText.getText().toString().replace(",","."));
                               datamodelApiVersion1.setNf_serving_size_unit(servingUnitEditText.getText().toString().replace(",","."));
                               datamodelApiVersion1.setServing_container(servingContainerEditText.getText().toString().replace(",","."));
                               datamodelApiVersion1.setNf_calories(caloriesEditText.getText().toString().replace(",","."));
                               datamodelApiVersion1.setNf_total_fat(fatEditText.getText().toString().replace(",","."));
                               // The optional fat, sugar, cholesterol and sodium fields use their
                               // normalised text when Utils.check_null_string accepts it, and "0"
                               // otherwise. Unlike the vitamin blocks, a lone "." is not excluded
                               // here.
                               if(Utils.check_null_string(saturatedFatEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_saturated_fat(saturatedFatEditText.getText().toString().replace(",","."));
                               }
                               else
                               {
                                   datamodelApiVersion1.setNf_saturated_fat("0");
                               }
                               if(Utils.check_null_string(polyUnsaturatedFatEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_polyunsaturated_fat(polyUnsaturatedFatEditText.getText().toString().replace(",","."));                               }
                                    else
                               {
                                   datamodelApiVersion1.setNf_polyunsaturated_fat("0");

                               }
                               if(Utils.check_null_string(monoSaturatedFatEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_monounsaturated_fat(monoSaturatedFatEditText.getText().toString().replace(",","."));
                               }
                               else
                               {
                                   datamodelApiVersion1.setNf_monounsaturated_fat("0");

                               }
                               if(Utils.check_null_string(transFatEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_trans_fatty_acid(transFatEditText.getText().toString().replace(",","."));
                               }
                               else
                               {
                                   datamodelApiVersion1.setNf_trans_fatty_acid("0");

                               }
                               datamodelApiVersion1.setNf_total_carbohydrate(carbsEditText.getText().toString().replace(",","."));
                               datamodelApiVersion1.setNf_dietary_fiber(fiberEditText.getText().toString().replace(",","."));
                               if(Utils.check_null_string(sugarEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_sugars(sugarEditText.getText().toString().replace(",","."));
                               }
                               else
                               {
                                   datamodelApiVersion1.setNf_sugars("0");

                               }
                               if(Utils.check_null_string(cholesterolEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_cholesterol(cholesterolEditText.getText().toString().replace(",","."));
                               }
                               else
                               {
                                   datamodelApiVersion1.setNf_cholesterol("0");

                               }
                               if(Utils.check_null_string(sodiumEditText.getText().toString().replace(",","."))) {
                                   datamodelApiVersion1.setNf_sodium(sodiumEditText.getText().toString().replace(",","."));
                               }
                               else
                               {
                                   datamodelApiVersion1.setNf_sodium("0");

                               }
                               // Potassium has no input field and is always saved as "0".
                               datamodelApiVersion1.setNf_potassium("0");
                               datamodelApiVersion1.setNf_protein(proteinEditText.getText().toString().replace(",","."));
                               // The saved date comes from the App object, not from the system
                               // clock.
                               datamodelApiVersion1.setDate(mApp.getDate_is());
                               //vitamin_a

                               String vitaminAString = vitaminAEditText.getText().toString().replace(",",".");
                               // Both a rejected string and a lone "." (after trimming) fall
                               // through to "0". Any other text reaches Double.parseDouble.
                               if(Utils.check_null_string(vitaminAString) && !vitaminAString.trim().equals(".")) {
                                  double vitaminA = Double.parseDouble(vitaminAString);


                                  // The vitamin A input is multiplied by 9 before storage; for
                                  // example, an input of 5 is stored as String.valueOf(45.0),
                                  // which is "45.0".
                                  double vitaminAfinal = vitaminA * 9;
                                  datamodelApiVersion1.setNf_vitamin_a_dv(String.valueOf(vitaminAfinal));
                              }
                              else
                               {
                                   datamodelApiVersion1.setNf_vitamin_a_dv("0");
                               }

                               //vitamin c
                               String vitaminCString = vitaminCEditText.getText().toString().replace(",",".");
                                  // Same guard as vitamin A: an empty input or a lone "." stores
                                  // "0".
                                  if(Utils.check_null_string(vitaminCString) && !vitaminCString.trim().equals(".")) {

                                      double vitaminC = Double.parseDouble(vitaminCString);

                                      // Multiplies by 9, then divides by 10; for example, 10
                                      // becomes 90.0 / 10 = 9.0. Because vitaminC is a double, the
                                      // division is floating point, so 3 becomes 2.7 rather than
                                      // being truncated.
                                      double vitaminCfinal = (vitaminC * 9) / 10;

                                      datamodelApiVersion1.setNf_vitamin_c_dv(String.valueOf(vitaminCfinal));
                                  }

                                      else

                                  {
                                      datamodelApiVersion1.setNf_vitamin_c_dv("0");

                                  }
                                 //calcium
                               String calciumString = calciumEditText.getText().toString().replace(",",".");
                               // Same guard as the vitamin fields above.
                               if(Utils.check_null_string(calciumString) && !calciumString.trim().equals(".")) {
                                  double calcium = Double.parseDouble(calciumString);

                                   // Calcium is multiplied by 13; for example, 2 becomes 26.0.
                                   double calciumfinal = calcium * 13;

                                   datamodelApiVersion1.setNf_calcium_dv(String.valueOf(calciumfinal));
                               }

                               else
                               {
                                   datamodelApiVersion1.setNf_calcium_dv("0");
                               }

                               //iron
                               String ironString = ironEditText.getText().toString().replace(",",".");
                               // Same guard; only non-empty text other than a lone "." is parsed.
                               if(Utils.check_null_string(ironString) && !ironString.trim().equals(".")) {

                                   double iron = Double.parseDouble(ironString);

                                  // Multiplies by 18, then divides by 100 in floating point; for
                                  // example, 50 becomes 900.0 / 100 = 9.0.
                                  double ironfinal = (iron * 18) / 100  ;

                                  datamodelApiVersion1.setNf_iron_dv(String.valueOf(ironfinal));
                              }

                               else
                               {
                                   datamodelApiVersion1.setNf_iron_dv("0");
                               }

                               /***************calculation of points*******************/

                               String plus_point = String.valueOf(Utils.calcPlusPoints(proteinEditText.getText().toString().replace(",","."), carbsEditText.getText().toString().replace(",","."), fatEditText.getText().toString().replace(",","."), fiberEditText.getText().toString().replace(",",".")));
                               // Smart points receive the saturated fat and sugar text as typed
                               // and normalised, even when empty. They do not receive the "0"
                               // substituted into the model above.
                               String smart_point = String.valueOf(Utils.calcSmartPoints(caloriesEditText.getText().toString().replace(",","."), saturatedFatEditText.getText().toString().replace(",","."), sugarEditText.getText().toString().replace(",","."), proteinEditText.getText().toString().replace(",",".")));
                               String classic_point = String.valueOf(Utils.clacClassic(caloriesEditText.getText().toString().replace(",","."), fatEditText.getText().toString().replace(",","."), fiberEditText.getText().toString().replace(",",".")));

                               /****************Arraylist of serving form*************/

                               int quantity_ = Integer.parseInt(servingEditText.getText().toString().trim());
                               // The serving quantity and container counts are parsed with
                               // Integer.parseInt on the trimmed text without the comma-to-dot
                               // replacement.
                               int serving_container = Integer.parseInt(servingContainerEditText.getText().toString().trim());
                               // The first entry uses the typed unit, with both its quantity and
                               // its serving weight set to the serving quantity; for example, unit
                               // "g" with quantity 2 gives "g", 2, 2.
                               custome_food_servings.add(new Custome_Food_Serving(servingUnitEditText.getText().toString(), (double) quantity_, (double) quantity_));
                               // The second entry is a "container" measure of quantity 1, whose
                               // weight is the container count times the serving quantity; for
                               // example, container 3 with serving 2 gives weight 6.
                               custome_food_servings.add(new Custome_Food_Serving("container", 1.0, serving_container*quantity_));

                                   String servings_array = "";
                               // Joins the entries as "measure,qty,weight", separated by "#". The
                               // first entry is written without a leading "#", and each later one
                               // is appended after one.
                               for (int i =0; i< custome_food_servings.size(); i++)
                               {
                                   // An empty accumulator marks the first entry, which therefore
                                   // starts the string without a separator.
                                   if(servings_array.equals(""))
                                   {
                                       servings_array = custome_food_servings.get(i).getMeasure()+","+custome_food_servings.get(i).getQty()+","+custome_food_servings.get(i).getServing_weight();
                                   }

                                   else
                                   {
                                       String string_appending = custome_food_servings.get(i).getMeasure()+","+custome_food_servings.get(i).getQty()+","+custome_food_servings.get(i).getServing_weight();
                                       // With the example above, the result has the shape: unit
                                       // entry, then "#", then the container entry.
                                       servings_array = servings_array + "#" + string_appending;
                                   }
                               }
                               // Stores the encoded serving string on the record; the three point
                               // values are then attached before saving.
                               datamodelApiVersion1.setServing_array(servings_array);
                               Log.d("vndskfuvbhkdsfbh", "onClick: "+servings_array);
                               datamodelApiVersion1.setClassic_points(classic_point);
                               datamodelApiVersion1.setSmart_points(smart_point);
                               datamodelApiVersion1.setPlus_points(plus_point);

                               // The meal name is passed to delete_new_food before the insert, so
                               // this call must stay ahead of insertCustomFood.
                               database_app.delete_new_food(datamodelApiVersion1.getMeal_name());
                               // Writes the finished record through the database handle opened in
                               // onCreate.
                               database_app.insertCustomFood(datamodelApiVersion1,sqLiteDatabase);
                               // Closes the form after the save, so the servings list is built at
                               // most once per screen instance.
                               finish();
                           }

                           else
                           {
                               // Shown whenever check_button_show fails at click time.
                               Utils.toast_set(Custome_food.this, "Please fill required field to proceed!");
                           }
                       }
                   });

         }



}

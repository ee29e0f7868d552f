/*
 * Lets the user split a stored daily calorie figure into carbohydrate, protein and fat percentages
 * and shows the calories and grams each share gives. onCreate reads the calorie total and the
 * current split from the ProTracker preferences. Each macro label opens a wheel popup over a fixed
 * list from 5 to 95, and every change calls calculate, which redraws all figures and makes Update
 * clickable only when the three add up to 100. Update writes the three strings back and opens
 * Setting_mygoal. Cancel in a popup puts back that macro's value as it was read at start-up.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.Oldversion_.spinnerwheel.AbstractWheel;
import belvarex.diet.tracker.Oldversion_.spinnerwheel.OnWheelChangedListener;
import belvarex.diet.tracker.Oldversion_.spinnerwheel.adapters.AbstractWheelTextAdapter;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class Macronutrient_Goals extends AppCompatActivity {
    Button trackButton;
    TextView carbSelectText;
    TextView proteinSelectText;
    TextView fatSelectText;
    Button resetButton;
    /**
     * These are the working split, stored as strings and changed by the wheels, Cancel and reset.
     * Each is passed through Integer.parseInt on every recalculation, so it must hold a whole
     * number.
     */
    String carbPercentage;
    String proteinPercentage;
    String fatPercentage;
    TextView totalPercentView;
    TextView carbPercentView;
    TextView proteinPercentView;
    TextView fatPercentView;
    TextView carbGramView;
    TextView proteinGramView;
    TextView fatGramView;
    TextView carbCalView;
    TextView proteinCalView;
    TextView fatCalView;
    SharedPreferences.Editor prefsEditor;
    /**
     * This is the daily calorie figure that calculate divides among the three macros. It is read
     * once in onCreate and not changed afterwards.
     */
    double caloriesFinal;
    /**
     * Nineteen choices from 5 to 95 in steps of 5. A wheel position n stands for
     * percentageOptions[n], and the adapter's item count is this array's length, so the adapter
     * and the listeners index the same range.
     */
    String[] percentageOptions = {"5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60", "65", "70", "75", "80", "85",
            "90", "95"};

    /**
     * These hold the values read at start-up. Every popup's Cancel restores from them, and nothing
     * in the activity changes them later.
     */
    String savedCarbPercentage;
    String savedProteinPercentage;
    String savedFatPercentage;


    /**
     * Back opens Setting_mygoal as a new activity and closes this one without writing the working
     * split, so any unsaved changes are dropped.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(Macronutrient_Goals.this, Setting_mygoal.class);
        startActivity(in);
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macronutrient__goals);

        TextView title_toolbar=(TextView)findViewById(R.id.toolbar_title2);



        // One editor is created here and reused by the Update click. It writes to the same
        // ProTracker file that prefs2 reads.
        prefsEditor = getSharedPreferences("ProTracker", MODE_PRIVATE).edit();

        // The calorie total below is stored as the raw bits of a double, so it is read with
        // getLong and turned back with Double.longBitsToDouble. With no stored value the bits are
        // 0, which gives 0.0 and makes every calorie and gram figure show 0.
        SharedPreferences prefs2 = getSharedPreferences("ProTracker", MODE_PRIVATE);

        /**final_calorie getvalue */
        caloriesFinal = Double.longBitsToDouble(prefs2.getLong("calories_final", 0));
        Log.d("jordan_test_data", String.valueOf(caloriesFinal));


        title_toolbar.setText("Macronutrient Goals");

        trackButton=findViewById(R.id.toolbar_track);
        // The button is relabelled Update, and calculate decides on each recalculation whether it
        // responds to touch.
        trackButton.setText("Update");



        // The saved copies are kept apart from the working values so that Cancel can put back what
        // was stored. The key "protien_percentage" is spelled as it is written, so any other
        // reader must use the same spelling. Until a split is saved here, it is the one the app's
        // body profile stored.
        savedCarbPercentage = prefs2.getString("carb_percentage", String.valueOf(prefs2.getInt("carb_per", 0)));
        savedProteinPercentage = prefs2.getString("protien_percentage", String.valueOf(prefs2.getInt("protein_per", 0)));
        savedFatPercentage = prefs2.getString("fat_percentage", String.valueOf(prefs2.getInt("fat_per", 0)));

        //**** take out from shared preference
        carbPercentage = savedCarbPercentage;
        // Example: with no saved split and no profile ints, all three strings are "0", so the
        // first calculate shows 0% in red and leaves Update unclickable.
        proteinPercentage = savedProteinPercentage;
        fatPercentage = savedFatPercentage;


        totalPercentView = (TextView) findViewById(R.id.percentage_total);

        carbPercentView = (TextView) findViewById(R.id.carb_per);
        carbPercentView.setText(savedCarbPercentage+" %");

        proteinPercentView = (TextView) findViewById(R.id.protein_per);
        proteinPercentView.setText(savedProteinPercentage+" %");
        fatPercentView = (TextView) findViewById(R.id.fat_per);
        fatPercentView.setText(savedFatPercentage+" %");
        carbGramView = (TextView) findViewById(R.id.carb_gram);
        proteinGramView = (TextView) findViewById(R.id.protein_gram);
        fatGramView = (TextView) findViewById(R.id.fat_gram);
        carbCalView = (TextView) findViewById(R.id.carb_cal);
        proteinCalView = (TextView) findViewById(R.id.protein_cal);
        fatCalView = (TextView) findViewById(R.id.fat_cal);


        carbSelectText = (TextView) findViewById(R.id.carb_select_textview);
        proteinSelectText = (TextView) findViewById(R.id.protien_select_textview);
        fatSelectText = (TextView) findViewById(R.id.fat_select_textview);
        resetButton = (Button) findViewById(R.id.reset_button);


        // Before the first change the labels show the saved values.
        carbSelectText.setText(savedCarbPercentage + " %");
        proteinSelectText.setText(savedProteinPercentage + " %");
        fatSelectText.setText(savedFatPercentage + " %");

        // Saves the working split under the same three keys read above. commit writes
        // synchronously before Setting_mygoal is opened and this screen is finished, and the three
        // log lines follow the save.
        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                prefsEditor.putString("carb_percentage",carbPercentage);
                prefsEditor.putString("protien_percentage",proteinPercentage);
                prefsEditor.putString("fat_percentage",fatPercentage);
                prefsEditor.commit();


                Intent intent = new Intent(Macronutrient_Goals.this, Setting_mygoal.class);
                startActivity(intent);
                finish();
                Log.d("carb_per_final",carbPercentage);
                Log.d("carb_per_final_2",proteinPercentage);
                Log.d("carb_per_final_3",fatPercentage);

            }
        });

        // Each tap inflates a fresh popup and wheel, so no listener from an earlier popup is
        // reused. The carb value is set to "5", the first entry of percentageOptions, and
        // recalculated at once. For example, from 45/25/30 the total shows 60% in red until the
        // wheel or Cancel changes it.
        carbSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View popupView1;


                LayoutInflater layoutInflaterAndroid = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                popupView1 = layoutInflaterAndroid.inflate(R.layout.popup_setting, null);

                AbstractWheel spin =  (AbstractWheel) popupView1.findViewById(R.id.country);
                spin.setVisibleItems(4);
                carbPercentage = "5";

                carbSelectText.setText(carbPercentage + " %");
                calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);

                CountryAdapter_1 itemsAdapter = new CountryAdapter_1(v.getContext());

                spin.setViewAdapter(itemsAdapter);
                spin.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        // newValue is a wheel position; for example, position 8 gives "45". The
                        // label and totals update live while the wheel turns, before OK or Cancel
                        // is pressed.
                        carbPercentage = percentageOptions[newValue];

                        carbSelectText.setText(carbPercentage + " %");
                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                    }
                });
                // The popup is full-screen and focusable (last argument true), so it takes input
                // while shown, and OK and Cancel both dismiss it.
                final PopupWindow popupWindow = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setAnimationStyle(R.style.animationName_down);
                popupWindow.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
                Button ok_button = (Button) popupView1.findViewById(R.id.ok_button);
                Button cancel_button = (Button) popupView1.findViewById(R.id.cancel_button);


                // OK keeps whatever the wheel listener last stored, and it only redraws the label
                // and totals with those same values.
                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carbSelectText.setText(carbPercentage + " %");

                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                        popupWindow.dismiss();

                    }
                });
                // Cancel goes back to the value read in onCreate, not to the value held when this
                // popup opened. If carb was set to 50 and accepted, then the popup is reopened and
                // cancelled, carb returns to the saved figure rather than 50.
                cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carbPercentage = savedCarbPercentage;


                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);

                        carbSelectText.setText(carbPercentage + " %");
                        popupWindow.dismiss();

                    }
                });
            }

        });
        // Same flow as the carb popup, for protein: opening sets protein to "5" and recalculates,
        // the wheel writes proteinPercentage, and Cancel restores savedProteinPercentage.
        proteinSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View popupView1;


                LayoutInflater layoutInflaterAndroid = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                popupView1 = layoutInflaterAndroid.inflate(R.layout.popup_setting, null);

                AbstractWheel spin =  (AbstractWheel) popupView1.findViewById(R.id.country);
                spin.setVisibleItems(4);

                proteinPercentage = "5";
                proteinSelectText.setText(proteinPercentage + " %");
                calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                CountryAdapter_1 itemsAdapter = new CountryAdapter_1(v.getContext());
                spin.setViewAdapter(itemsAdapter);
                spin.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        proteinPercentage = percentageOptions[newValue];
                        proteinSelectText.setText(proteinPercentage + " %");
                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                    }
                });

                final PopupWindow popupWindow = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.animationName_down);
                popupWindow.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
                Button ok_button = (Button) popupView1.findViewById(R.id.ok_button);
                Button cancel_button = (Button) popupView1.findViewById(R.id.cancel_button);


                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proteinSelectText.setText(proteinPercentage + " %");
                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);

                        popupWindow.dismiss();

                    }
                });
                cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proteinPercentage = savedProteinPercentage;
                        proteinSelectText.setText(proteinPercentage + " %");
                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                        popupWindow.dismiss();

                    }
                });
            }

        });
        // Same flow again for fat, with Cancel restoring savedFatPercentage. In each of these
        // popups the other two working values are left as they are.
        fatSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View popupView1;


                LayoutInflater layoutInflaterAndroid = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                popupView1 = layoutInflaterAndroid.inflate(R.layout.popup_setting, null);

                AbstractWheel spin =  (AbstractWheel) popupView1.findViewById(R.id.country);
                spin.setVisibleItems(4);
                fatPercentage = "5";
                fatSelectText.setText(fatPercentage + " %");
                calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                CountryAdapter_1 itemsAdapter = new CountryAdapter_1(v.getContext());
                spin.setViewAdapter(itemsAdapter);
                spin.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        fatPercentage = percentageOptions[newValue];
                        fatSelectText.setText(fatPercentage + " %");
                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                    }
                });

                final PopupWindow popupWindow = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setAnimationStyle(R.style.animationName_down);
                popupWindow.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
                Button ok_button = (Button) popupView1.findViewById(R.id.ok_button);
                Button cancel_button = (Button) popupView1.findViewById(R.id.cancel_button);

                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fatSelectText.setText(fatPercentage + " %");

                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                        popupWindow.dismiss();

                    }
                });
                cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fatPercentage = savedFatPercentage;
                        fatSelectText.setText(fatPercentage + " %");
                        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
                        popupWindow.dismiss();

                    }
                });
            }

        });


        // Reset puts in a fixed 45/25/30 split, which adds up to 100 and so makes Update
        // clickable. Nothing is stored until Update is pressed.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carbPercentage = "45";
                proteinPercentage = "25";
                fatPercentage = "30";

                carbSelectText.setText(carbPercentage + " %");
                proteinSelectText.setText(proteinPercentage + " %");
                fatSelectText.setText(fatPercentage + " %");
                calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);
            }
        });
        // Runs after trackButton.setOnClickListener, which sets the button clickable.
        calculate(Integer.parseInt(carbPercentage), Integer.parseInt(proteinPercentage), Integer.parseInt(fatPercentage), caloriesFinal);

    }

    /**
     * Recomputes every figure from the three percentages and the calorie total, and decides
     * whether Update can be pressed. The caloriesFinal parameter hides the field of the same name,
     * and all callers pass that field. Example with 2000 calories and 45/25/30: 900, 500 and 600
     * Cal, then 225 g, 125 g and 66.67 g, the last shown as 67g.
     */
    public void calculate(int carbper, int proper, int fatper, double caloriesFinal) {
        //percentages
        int carbPer = carbper;
        int proPer = proper;
        int fatPer = fatper;

        //calorie consumption
        double calCon = caloriesFinal;

        //Calorie sum
        double calCar, calPro, calFat;
        // Each macro's calories are its percentage of the total. The int is cast to double first,
        // so the division by 100 keeps the fraction.
        calCar = (double) carbPer * calCon / 100;
        calPro = (double) proPer * calCon / 100;
        calFat = (double) fatPer * calCon / 100;

        //gram weight
        double carbWeightGram, proteinWeightGram, fatWeightGram;
        // Grams use 4 calories per gram for carbohydrate and protein and 9 for fat.
        carbWeightGram = calCar / 4;
        proteinWeightGram = calPro / 4;
        fatWeightGram = calFat / 9;

        int totalPer = carbper + proper + fatper;

        // Only an exact sum of 100 turns the total green and the button clickable. For example,
        // 50/25/30 gives 105%, shown in red with Update blocked.
        if (totalPer == 100){
            totalPercentView.setTextColor(Color.parseColor("#32CD32"));

            totalPercentView.setText(totalPer + "%");
            trackButton.setClickable(true);

        } else {
            totalPercentView.setTextColor(Color.parseColor("#FF0000"));

            totalPercentView.setText(totalPer + "%");
            trackButton.setClickable(false);
        }



        // These overwrite the "x %" texts set in onCreate with the "x%" form.
        carbPercentView.setText(carbPer + "%");
        proteinPercentView.setText(proPer + "%");
        fatPercentView.setText(fatPer + "%");

        // "%.0f" rounds to a whole number with halves going up, so 66.5 becomes 67, and it uses
        // the default locale. The result is passed through Utils.replacement before the unit is
        // appended.
        carbCalView.setText(Utils.replacement(String.format("%.0f", calCar)) + " Cal");
        proteinCalView.setText(Utils.replacement(String.format("%.0f", calPro)) + " Cal");
        fatCalView.setText(Utils.replacement(String.format("%.0f", calFat)) + " Cal");

        carbGramView.setText(Utils.replacement(String.format("%.0f", carbWeightGram)) + "g");
        proteinGramView.setText(Utils.replacement(String.format("%.0f", proteinWeightGram)) + "g");
        fatGramView.setText(Utils.replacement(String.format("%.0f", fatWeightGram)) + "g" +
                "");
    }

    /**
     * Adapter for the percentage options
     */
    private class CountryAdapter_1 extends AbstractWheelTextAdapter {
        /**
         * Each wheel row inflates country_item_popup and shows its text in the country_name view.
         */
        protected CountryAdapter_1(Context context) {
            super(context, R.layout.country_item_popup, 0);
            setItemTextResource(R.id.country_name);
        }


        @Override
        public View getItem(int index, View cachedView, ViewGroup parent, int type) {
            return super.getItem(index, cachedView, parent, type);
        }

        @Override
        public int getItemsCount() {
            // Nineteen rows, one per entry of percentageOptions, so positions run from 0 to 18 and
            // match the indexing in the change listeners.
            return percentageOptions.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return percentageOptions[index];
        }
    }

}

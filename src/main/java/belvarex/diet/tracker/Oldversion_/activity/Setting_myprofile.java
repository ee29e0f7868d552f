/*
 * Edits a stored user profile on one screen: program, sex, birthday, height, weight unit, height
 * unit, water unit and start of week, each read from the "ProTracker" preferences in onCreate.
 * Most rows open a full-screen popup with a wheel whose items come from CountryAdapter, which
 * picks its list from the shared pickerMode field that each click handler sets just before
 * building the adapter; the birthday row opens a date picker instead. Wheel moves change the
 * working fields and labels at once, and Cancel restores the value read at start. Nothing is
 * stored until the Track button queues every working field, runs BMR to add BMR and calorie
 * values, commits once and opens Pager_activity. Height is held in metres in heightMeters and only
 * rendered in feet and inches or in centimetres according to heightUnit.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.Oldversion_.spinnerwheel.AbstractWheel;
import belvarex.diet.tracker.Oldversion_.spinnerwheel.OnWheelChangedListener;
import belvarex.diet.tracker.Oldversion_.spinnerwheel.adapters.AbstractWheelTextAdapter;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * Most settings exist twice in the fields below: a working value that the pickers change and a
 * saved* copy read in onCreate that Cancel restores. Only the working values reach storage,
 * through the Track handler.
 */
public class Setting_myprofile extends AppCompatActivity{


    /**
     * Working program: read from "Program", changed by the program wheel, and reset to "Plus"
     * whenever that picker opens.
     */
    String program;
    String weekDay, activityLevel;

    /**
     * Each array is the item list that one picker mode shows. The wheel listeners index the same
     * array with the wheel position, so the order and length here must match what CountryAdapter
     * returns for that mode.
     */
    String[] programOptions = {"Plus","Classic","Calories","SmartPoints"};
    String[] sexOptions = {"Male","Female"};
    String[] weightUnitOptions = {"Kilogram","Pounds"};
    /**
     * These texts are compared verbatim with heightUnit in several handlers and saved under
     * "measure_height", so the stored values and every equals check depend on this exact spelling.
     */
    String[] heightUnitOptions = {"Feet","Centimeeter"};
    String[] waterUnitOptions = {"Liters","Cups"};

   /**
    * Filled with "60" through "300" in onCreate and copied into cmValues; cleared again in
    * onDestroy.
    */
   ArrayList<String> cmValueListBuilder = new ArrayList<>();
    /**
     * Centimetre wheel items, 241 entries; wheel index i stands for i + 60 cm.
     */
    String[] cmValues;
    String[] weekDayOptions = {"Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};

    /**
     * Feet wheel items 1 to 9. The feet-inch OK handler parses the chosen text with
     * Double.parseDouble, so every entry must stay numeric.
     */
    String[] feetOptions = {"1","2","3","4","5","6","7","8","9"};
    /**
     * Inch wheel items 0 to 11, served by CountryAdapter_2 and parsed as numbers on OK.
     */
    String[] inchOptions = {"0","1","2","3","4","5","6","7","8","9","10","11"};

    // Items shown depend on which picker is open (pickerMode)
    private class CountryAdapter extends AbstractWheelTextAdapter {
        /**
         * Each row is inflated from country_item_popup, and the item text is written into its
         * country_name view.
         */
        protected CountryAdapter(Context context) {
            super(context, R.layout.country_item_popup, 0);
            setItemTextResource(R.id.country_name);
        }

        /**
         * Returns the view built by the base adapter unchanged, so the row look comes only from
         * country_item_popup.
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent, int textViewResourceId) {
            View view = super.getItem(index, convertView, parent, textViewResourceId);

            return view;
        }

        /**
         * The count and the texts must agree for each mode, because the wheel asks for texts only
         * at indexes below this count. Mode 2 also depends on heightUnit: "Feet" gives the 9 feet
         * entries, any other unit the 241 centimetre values. Any mode outside 0 to 6 falls back to
         * the week days.
         */
        @Override
        public int getItemsCount() {
            if (pickerMode==0){
                return programOptions.length;
            }else if (pickerMode==1){
                return sexOptions.length;
            }else if (pickerMode==2){
                if (heightUnit.equals("Feet")){
                    return feetOptions.length;
                }else {
                    return cmValues.length;
                }
            }else if (pickerMode==3){
                return weightUnitOptions.length;
            }else if (pickerMode==4){
                return heightUnitOptions.length;
            }else if (pickerMode==5){
                return weekDayOptions.length;
            }else if (pickerMode==6){
                return waterUnitOptions.length;
            }
            return weekDayOptions.length;
        }

        /**
         * pickerMode and heightUnit are read on each call, not fixed when the adapter is
         * constructed, so the handlers set pickerMode before calling setViewAdapter.
         */
        @Override
        protected CharSequence getItemText(int index) {


            if (pickerMode==0){
                return programOptions[index];
            }else if (pickerMode==1){
                return sexOptions[index];
            }else if (pickerMode==2){

                if (heightUnit.equals("Feet")){
                    return feetOptions[index];
                }else {
                   return cmValues[index];
                }
            }else if (pickerMode==3){
                return weightUnitOptions[index];
            }else if (pickerMode==4){
                return heightUnitOptions[index];
            }else if (pickerMode==5){
                return weekDayOptions[index];
            }else if (pickerMode==6){
                return waterUnitOptions[index];
            }
            return weekDayOptions[index];
        }

    }
    /**
     * feetPart and inchesPart are filled when the height unit picker renders feet. heightFeet and
     * heightInches hold the two feet-inch wheel choices as text, and heightCm holds the centimetre
     * wheel choice.
     */
    String feetPart, heightCm, heightFeet,  heightInches;
    int inchesPart;

    // Inch wheel of the feet/inch height picker
    private class CountryAdapter_2 extends AbstractWheelTextAdapter {
        /**
         * Uses a single fixed list that ignores pickerMode, so the inch wheel can sit beside the
         * feet wheel, which uses CountryAdapter in mode 2.
         */
        protected CountryAdapter_2(Context context) {
            super(context, R.layout.country_item_popup, 0);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent, int textViewResourceId) {
            View view = super.getItem(index, convertView, parent, textViewResourceId);

            return view;
        }

        @Override
        public int getItemsCount() {

            return inchOptions.length;
        }

        @Override
        protected CharSequence getItemText(int index) {

            return inchOptions[index];
        }


    }

    /**
     * Labels on the main screen. Each one except trackButton also acts as the control that opens
     * its own picker.
     */
    TextView heightTextView, weightTextView, heightUnitTextView, sexTextView,
            programTextView, birthdayTextView, weekDayTextView,waterTextView;
   Button trackButton;
    /**
     * Working values paired with saved* copies from onCreate. weight and age are not picked here;
     * weight comes from "Weight_new", and age comes from "Age" or the date picker.
     */
    String savedProgram,weightUnit,savedWeightUnit,heightUnit,
            savedHeightUnit, waterUnit,savedWaterUnit,weight,sex,savedSex,birthday,
            age;

    /**
     * Height in metres, stored under "Height" as the bit pattern of a double. The feet and
     * centimetre pickers convert into it on OK, and every height label is derived from it. A
     * missing key reads as 0 bits, which is 0.0 m.
     */
    double heightMeters;
   /**
    * Read from "PA" as double bits in onCreate and set to 1.12 or 1.14 by the sex picker's OK;
    * Track stores it back under "PA". BMR uses the activity level string, not this value.
    */
   double  activityFactor;
   long activityFactorBits;

    /**
     * Shared selector read by CountryAdapter: 0 program, 1 sex, 2 height, 3 weight unit, 4 height
     * unit, 5 week day, 6 water unit.
     */
    int pickerMode;
    String savedWeekDay;

    App app;

    /**
     * Last results of BMR in kcal, each rounded up to a whole number.
     */
    int calories;
    int bmr;
    /**
     * Read from the default preferences under "Premium". When it is false, the program picker's OK
     * refuses "Calories" and "SmartPoints".
     */
    Boolean premium;

    /**
     * One editor serves the whole screen. Puts from the Track handler and from BMR collect in it
     * and reach storage only when the Track handler calls commit.
     */
    SharedPreferences.Editor prefsEditor;


    // Selected birthday, also used to compute the age

    final Calendar calendar = Calendar.getInstance();


    /**
     * The month is zero-based, as DatePickerDialog delivers it and Calendar.set expects. The age
     * is the difference in calendar years, minus one when today's day of the year comes before the
     * birth day of the year. For example, a birth on day 200 and today on day 100, thirty years
     * later, gives 29. The result is kept in the age field, which Track saves under "Age", and is
     * also passed to app.setAge.
     */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);
        int years = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }

        Integer ageInt = years;
        age = ageInt.toString();
        
        app.setAge(age);
        return age;
    }

    /**
     * android.icu.text.SimpleDateFormat needs API 24, so the annotation is required, and the
     * listener that calls this method carries the same one. The date is written as two-digit day,
     * month and year with Locale.US, and the same string is kept in birthday for Track to save
     * under "Birthday".
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        birthdayTextView.setText(sdf.format(calendar.getTime()));
        birthday = sdf.format(calendar.getTime());

    }

    /**
     * Computes BMR and daily calories from height in meters, weight, age, sex and activity level,
     * then queues both values as strings under "BMR" and "Calories" in prefsEditor, and the
     * calories as "calories_final" (double bits) for the goal screens. It does not commit; the
     * caller's commit writes them. A null or non-numeric weight or age makes the parse calls throw.
     */
    public void BMR(Double h,  String w, String a , String sex , String l) {

        // weightFinal collects the BMR itself, not a weight. It stays 0 when sex is neither "Male"
        // nor "Female", which gives a BMR and calories of 0; a null sex throws at sex.equals.
        float weightFinal = 0.0f;
        float bmrPlus = 0.0f;

        // Height arrives in metres and the formulas use centimetres, so 1.75 becomes 175.0.
        Double m =   h*100 ;

        float weightNew = Float.parseFloat(w);
        int ageNew = Integer.parseInt(a) ;

        // Worked case, male with weight 70, height 175 cm and age 30: 13.75*70 = 962.5, plus 5*175
        // gives 1837.5, minus 6.76*30 = 202.8, plus 66 gives about 1700.7.
        if (sex.equals("Male")) {

            weightFinal = (float)(13.75*weightNew);
            bmrPlus = 66;
            weightFinal+=5 * m;
            weightFinal = (float) (weightFinal - 6.76 * ageNew + bmrPlus);
        } else if (sex.equals("Female")) {
            weightFinal = (float)(9.56*weightNew);
            weightFinal+= 1.85 * m;
           bmrPlus=655;
            weightFinal = (float) (weightFinal - 4.68 * ageNew + bmrPlus);

        }

        // Rounding up means any fraction adds one, so about 1700.7 becomes 1701.
        this.bmr = (int) Math.ceil(weightFinal);

       float caloriesFinal = 0.0f;

        // The level must match one of these strings exactly, including "Sendentary". Any other
        // value, such as the empty default read in onCreate, leaves calories at 0. The factor is
        // applied to the unrounded BMR: "Moderately Active" turns about 1700.7 into about 2636.1.
        if (l.equals("Sendentary")){

            caloriesFinal = (float) (weightFinal * 1.2);
        }else if (l.equals("Lightly Active")){

            caloriesFinal = (float) (weightFinal * 1.375);

        }else if (l.equals("Moderately Active")){

            caloriesFinal =(float) (weightFinal * 1.55);

        }else if (l.equals("Very Active")){
            caloriesFinal =(float) (weightFinal * 1.725);

        }else if (l.equals("Extra Active")){

            caloriesFinal = (float) (weightFinal * 1.9);
        }

        // Rounded up as well, so about 2636.1 is stored as 2637.
        this.calories = (int) Math.ceil(caloriesFinal);






        // "BMR" and "Calories" hold whole numbers as text. "calories_final" holds the int calories
        // widened to a double and stored as its bit pattern, so readers must decode it with
        // Double.longBitsToDouble.
        prefsEditor.putString("BMR", String.valueOf(this.bmr));
        prefsEditor.putString("Calories", String.valueOf( this.calories));
        prefsEditor.putLong("calories_final", Double.doubleToLongBits(this.calories));


    }

    /**
     * Leaving by back only defers to the default behaviour. Pending picker changes are dropped,
     * because only the Track handler commits the editor.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_myprofile);
        app = (App) getApplication();


        // The premium flag lives in the default preferences file, not in "ProTracker".
        premium = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Premium", false);
        // Builds "60" through "300" inclusive, 241 strings, before any height picker can ask
        // CountryAdapter for centimetre items.
        for (int i = 60; i <= 300; i++) {

            cmValueListBuilder.add(String.valueOf(i));
        }
         // toArray fills the presized array and returns it, so cmValues ends up holding the 241
         // strings in order.
         cmValues = new String[cmValueListBuilder.size()];
         cmValues = cmValueListBuilder.toArray(cmValues);



        // Mode 0 is the value of Context.MODE_PRIVATE, so this handle and prefsSetting open the
        // same "ProTracker" file. Writes go through prefsEditor and reads go through prefsSetting.
        SharedPreferences Items = getSharedPreferences("ProTracker", 0);
        this.prefsEditor = Items.edit();

        final SharedPreferences prefsSetting = getSharedPreferences("ProTracker",
                Context.MODE_PRIVATE);

        weekDayTextView = (TextView) findViewById(R.id.start_of_week_textview);
        waterTextView = (TextView) findViewById(R.id.water_par_textview);
        trackButton = (Button) findViewById(R.id.toolbar_track);

        // Each setting is read twice, once into the working value and once into its saved copy for
        // Cancel. Missing keys give null, except the height unit, which defaults to "Feet".
        weekDay = prefsSetting.getString("day_Select", null);
        savedWeekDay = prefsSetting.getString("day_Select", null);
        weightUnit = prefsSetting.getString("measure_weight", null);
        savedWeightUnit = prefsSetting.getString("measure_weight", null);
        heightUnit = prefsSetting.getString("measure_height", "Feet");
        savedHeightUnit = prefsSetting.getString("measure_height", "Feet");
        waterUnit = prefsSetting.getString("water_measure", null);
        savedWaterUnit = prefsSetting.getString("water_measure", null);

        age = prefsSetting.getString("Age",null);
        // This screen has no picker for the weight (kg) and the activity level: they are the ones
        // the app's body profile stored (its "Extremely Active" is "Extra Active" here), and Track
        // saves them for the older screens.
        weight = prefsSetting.getString("Weight_new",null);
        // The empty default keeps replace from failing on a missing key; BMR then matches no level
        // and returns 0 calories.
        activityLevel = prefsSetting.getString("Activity_new", "").replace("Extremely", "Extra");

       waterTextView.setText(waterUnit);
        weekDayTextView.setText(weekDay);

        // Every working value is queued first, BMR adds its three keys, and then a single commit
        // writes everything together. BMR must run before commit because it only queues. If it
        // throws, for example on a null weight or age, the commit and the navigation are both
        // skipped.
        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // putString with a null value acts as remove, so any setting that is still null
                // here, such as a birthday never set, deletes its key on commit.
                prefsEditor.putString("water_measure", waterUnit);
                prefsEditor.putString("Program", program);
                prefsEditor.putString("measure_weight", weightUnit);
                prefsEditor.putString("measure_height", heightUnit);
                prefsEditor.putString("Birthday", birthday);
                prefsEditor.putString("Age", age);
                prefsEditor.putString("day_Select"
                        , weekDay);
                // Height is stored as the raw bits of the double, the same encoding onCreate
                // decodes with Double.longBitsToDouble.
                prefsEditor.putLong("Height", Double.doubleToLongBits(heightMeters));

                BMR(heightMeters, weight, age, sex, activityLevel);

                prefsEditor.putLong("PA", Double.doubleToLongBits(activityFactor));
                prefsEditor.putString("Sex", sex);
                prefsEditor.putString("Weight", weight);
                prefsEditor.putString("Activity_level", activityLevel);
                // Both goal values are read at click time from prefsSetting and copied under new
                // key names in the same commit.
                prefsEditor.putString("Goal_weight", prefsSetting.getString("goal_Weight_new", null));
                prefsEditor.putString("Program_weight", prefsSetting.getString("Goal_new", null));
                // commit writes synchronously before the next screen starts.
                prefsEditor.commit();

                final Intent intent = new Intent(Setting_myprofile.this, Pager_activity.class);
                startActivity(intent);
                // finish removes this screen, so going back from Pager_activity does not return to
                // it.
                finish();
            }
        });
        // The week day picker follows the pattern the unit, sex and program pickers repeat. It
        // sets pickerMode, shows popup_setting in a focusable full-screen PopupWindow with a
        // CountryAdapter wheel, and resets the working value to the first option. OK keeps the
        // current value, and Cancel restores the saved one.
        weekDayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Must be set before setViewAdapter, because the adapter reads it for the item
                // count and texts.
                pickerMode = 5;

                LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                // The last argument makes the popup focusable, so it takes touch and key input
                // while shown.
                final PopupWindow popupWindow =  new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true);


                final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);
                TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                hedaingPp.setText("Week Day");
                country.setVisibleItems(4);
                country.setViewAdapter(new CountryAdapter(view.getContext()));

                // newValue is the wheel index and indexes weekDayOptions, the same list
                // CountryAdapter shows in mode 5.
                country.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        String selected = weekDayOptions[newValue];
                        weekDay = selected;
                        weekDayTextView.setText(selected);


                    }
                });


                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                Button okButton = (Button) popupView.findViewById(R.id.ok_button);

                Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

                // Opening resets the choice to "Sunday", the first entry of weekDayOptions, so OK
                // without scrolling keeps Sunday.
                weekDay = "Sunday";

                weekDayTextView.setText("Sunday");

                // OK only confirms the label. The value reaches storage only through Track.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        weekDayTextView.setText(weekDay);

                        popupWindow.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                // Restores the day read in onCreate, not a day confirmed in an earlier popup,
                // because savedWeekDay never changes after onCreate.
                weekDay = savedWeekDay;
                        weekDayTextView.setText(weekDay);
                        popupWindow.dismiss();
                    }
                });
            }
        });


        weightTextView = (TextView) findViewById(R.id.Weight_textview);

        weightTextView.setText(weightUnit);

        weightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode 3 makes CountryAdapter list weightUnitOptions.
                pickerMode = 3;

                LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                final PopupWindow popupWindow =  new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true);


                final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);
                TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                hedaingPp.setText("Weight Unit");
                country.setVisibleItems(2);

                country.setViewAdapter(new CountryAdapter(view.getContext()));
               // Like the other pickers, opening shows and selects "Kilogram", the first option,
               // before any scroll.
               weightTextView.setText("Kilogram");
                weightUnit = "Kilogram";
                country.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        String selected = weightUnitOptions[newValue];
                        weightUnit = selected;
                        weightTextView.setText(selected);
                    }
                });
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                Button okButton = (Button) popupView.findViewById(R.id.ok_button);
                Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

                weightUnit = "Kilogram";

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        weightTextView.setText(weightUnit);
                        popupWindow.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // savedWeightUnit is the value from "measure_weight" at start, or null
                        // when none was stored.
                        weightUnit = savedWeightUnit;
                        weightTextView.setText(weightUnit);
                        popupWindow.dismiss();
                    }
                });
            }
        });



        heightUnitTextView = (TextView) findViewById(R.id.height_par_textview);
        heightUnitTextView.setText(heightUnit);

        heightUnitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode 4 picks the unit only. heightMeters is not touched; the height label is
                // just redrawn in the chosen unit.
                pickerMode = 4;



                LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                final PopupWindow popupWindow =  new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true);


                final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);
                TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                hedaingPp.setText("Height Unit");
                country.setVisibleItems(2);
               // The reset to "Feet" changes the unit label at once. The height text is redrawn
               // only on the next wheel change or on OK.
               heightUnit = "Feet";
                heightUnitTextView.setText("Feet");
                country.setViewAdapter(new CountryAdapter(view.getContext()));

                country.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        // The selected unit also changes what the height picker shows next,
                        // because CountryAdapter mode 2 reads heightUnit.
                        String selected = heightUnitOptions[newValue];
                        heightUnit = selected;

                        // Feet rendering divides metres by 0.3048 and formats to one decimal. The
                        // part before the point becomes feetPart, and that single decimal digit
                        // plus 2 becomes inchesPart. For example, 1.75 m is about 5.74 ft,
                        // formatted "5.7", shown as 5 ft 9 inch. After Utils.replacement the text
                        // must still contain a '.', or reading s[1] throws.
                        if (heightUnit.equals("Feet")) {

                            Double m = (heightMeters) / .3048;

                            String x = String.format("%.1f", Double.valueOf(m.toString()));
                            x = Utils.replacement(x);
                            String s[] = x.split("\\.");
                            feetPart = s[0];

                            int z = Integer.parseInt(s[1]);
                            z += 2;
                            inchesPart = z;

                            int meter = m.intValue();


                            heightTextView.setText(feetPart+ " ft " + inchesPart+" inch" );

                            heightUnitTextView.setText("Feet");


                        } else if (heightUnit.equals("Centimeeter")) {
                            // Centimetres are metres times 100 with no decimals, so 1.75 shows
                            // "175 cm".
                            double m = (heightMeters ) * 100;
                            String x = String.format("%.0f", m);
                            x = Utils.replacement(x);
                            heightTextView.setText(x+" cm");

                            heightUnitTextView.setText("Centimeeter");

                        }


                    }
                });
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                Button okButton = (Button) popupView.findViewById(R.id.ok_button);
                Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);


                // OK repeats the listener's rendering for the current heightUnit, so the label
                // matches the unit even when the wheel never moved after the reset to "Feet".
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (heightUnit.equals("Feet")) {

                            Double m = (heightMeters) / .3048;

                            String x = String.format("%.1f", Double.valueOf(m.toString()));
                            x = Utils.replacement(x);
                            String s[] = x.split("\\.");
                            feetPart = s[0];

                            int z = Integer.parseInt(s[1]);
                            z += 2;
                            inchesPart = z;

                            int meter = m.intValue();


                            heightTextView.setText(feetPart+ " ft "+ inchesPart +" inch");

                            heightUnitTextView.setText("Feet");

                        } else if (heightUnit.equals("Centimeeter")) {
                            double m = (heightMeters) * 100;
                            String x = String.format("%.0f", m);
                            x = Utils.replacement(x);
                            heightTextView.setText(x+" cm");

                            heightUnitTextView.setText("Centimeeter");

                        }

                        heightUnitTextView.setText(heightUnit);
                        popupWindow.dismiss();
                    }
                });

                // Cancel restores savedHeightUnit, the unit read in onCreate, and redraws the
                // unchanged heightMeters in it.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        heightUnit = savedHeightUnit;

                        if (heightUnit.equals("Feet")) {

                            Double m = (heightMeters) / .3048;

                            String x = String.format("%.1f", Double.valueOf(m.toString()));
                            x = Utils.replacement(x);
                            String s[] = x.split("\\.");
                            feetPart = s[0];
                            int z = Integer.parseInt(s[1]);
                            z += 2;
                            inchesPart = z;
                            int meter = m.intValue();


                            heightTextView.setText(feetPart +" ft "+ inchesPart +" inch");

                            heightUnitTextView.setText("Feet");

                        } else if (heightUnit.equals("Centimeeter")) {
                            double m = (heightMeters) * 100;
                            String x = String.format("%.0f", m);
                            x = Utils.replacement(x);
                            heightTextView.setText(x+" cm");

                            heightUnitTextView.setText("Centimeeter");

                        }



                        heightUnitTextView.setText(heightUnit);
                        popupWindow.dismiss();
                    }
                });
            }
        });


        // Mode 6 makes CountryAdapter list waterUnitOptions.
        waterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pickerMode = 6;

                LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                final PopupWindow popupWindow =  new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true);


                final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);
                TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                hedaingPp.setText("Water Unit");
                country.setVisibleItems(2);

                country.setViewAdapter(new CountryAdapter(view.getContext()));
                // Opening shows and selects "Liters", the first option.
                waterTextView.setText("Liters");
                waterUnit = "Liters";
                country.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        String selected = waterUnitOptions[newValue];
                        waterUnit = selected;
                        waterTextView.setText(selected);
                    }
                });
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                Button okButton = (Button) popupView.findViewById(R.id.ok_button);
                Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

                waterUnit = "Liters";

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        waterTextView.setText(waterUnit);
                        popupWindow.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // savedWaterUnit is the value from "water_measure" at start, or null when
                        // none was stored.
                        waterUnit = savedWaterUnit;
                        waterTextView.setText(waterUnit);
                        popupWindow.dismiss();
                    }
                });
            }
        });


        // program and sex again have working and saved copies, so Cancel in their pickers restores
        // these start values.
        program = prefsSetting.getString("Program", null);
        savedProgram = prefsSetting.getString("Program", null);
        prefsSetting.getString("Program_weight", null);
        prefsSetting.getString("Activity_level", null);
        sex = prefsSetting.getString("Sex",null);
        savedSex = prefsSetting.getString("Sex",null);
        // A missing "PA" reads as 0 bits, which is 0.0.
        activityFactorBits = prefsSetting.getLong("PA", 0);
        activityFactor =  Double.longBitsToDouble(activityFactorBits);

        // A missing "Height" gives 0.0 m, which the feet rendering below shows as "0 ft 2 inch".
        long xyz = prefsSetting.getLong("Height", 0);
        heightMeters = Double. longBitsToDouble(xyz);

        // This is the same feet conversion as in the height unit picker. It runs before the unit
        // check, so it also runs when the unit is centimetres, and the same need for a '.' in the
        // text applies.
        Double m = (heightMeters) / .3048;

        String x = String.format("%.1f", Double.valueOf(m.toString()));
        x = Utils.replacement(x);
        String s[] = x.split("\\.");
        String feet = s[0];
        String inch = s[1];
        int z = Integer.parseInt(inch);
        z += 2;
        inch = z + "" ;


        int meter = m.intValue();

        // Assigned here in onCreate, before any handler that uses it can fire, because clicks are
        // delivered only after onCreate returns.
        heightTextView = (TextView) findViewById(R.id.height_textview);


        // heightUnit comes from "measure_height", or is "Feet" until a unit is saved.
        if (heightUnit.equals("Feet")) {


            // Uses the feet and inch strings computed above, for example "5 ft 9 inch" for 1.75 m.
            heightTextView.setText(feet + " ft "+ inch +" inch");



        }  else if (heightUnit.equals("Centimeeter")) {
            double m2 = (heightMeters) * 100;
            String x2 = String.format("%.0f", m2);
            x2 = Utils.replacement(x2);
            heightTextView.setText(x2+" cm");

        }

        // The popup layout depends on heightUnit at click time: two wheels for "Feet", one
        // centimetre wheel for any other unit.
        heightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // In mode 2, CountryAdapter gives feetOptions when heightUnit is "Feet" and
                // cmValues otherwise, which matches the branch below.
                pickerMode = 2;


                if (heightUnit.equals("Feet")) {

                    LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);


                    // popupsetting_height holds the two wheels, country_ft and country_inch. This
                    // layout shows no heading text.
                    final View popupView = layoutInflater.inflate(R.layout.popupsetting_height, null);
                    final PopupWindow popupWindow =  new PopupWindow(
                            popupView,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            true);


                    final AbstractWheel feetCountry = (AbstractWheel) popupView.findViewById(R.id.country_ft);

                    final AbstractWheel inchCountry = (AbstractWheel) popupView.findViewById(R.id.country_inch);


                    feetCountry.setVisibleItems(4);
                    inchCountry.setVisibleItems(4);

                    // The feet wheel uses CountryAdapter in mode 2 and the inch wheel uses
                    // CountryAdapter_2, so each wheel's index matches the array its listener
                    // reads.
                    feetCountry.setViewAdapter(new CountryAdapter(view.getContext()));
                    inchCountry.setViewAdapter(new CountryAdapter_2(view.getContext()));
                    feetCountry.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                            // Each listener updates one part and redraws the label with the other
                            // part's current text.
                            heightFeet = feetOptions[newValue];
                            heightTextView.setText(heightFeet + " ft " + heightInches +" inch") ;


                        }
                    });



                    inchCountry.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                            heightInches = inchOptions[newValue] ;
                            heightTextView.setText(heightFeet + " ft " + heightInches +" inch") ;

                        }
                    });



                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);


                    Button okButton = (Button) popupView.findViewById(R.id.ok_button);
                    Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

                    // Both parts reset to the first wheel entries, 1 ft 0 in. A later move of only
                    // the feet wheel to 5 therefore shows "5 ft 0 inch".
                    heightFeet = "1";
                    heightInches = "0";

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            heightTextView.setText(heightFeet + " ft " + heightInches + " inch");

                            // Converts to metres as (feet * 12 + inches) * 0.0254. For example, 5
                            // ft 9 in is 60 + 9 = 69 in, or 1.7526 m. The result is kept only in
                            // heightMeters until Track saves it.
                            Double feet = Double.parseDouble(heightFeet);
                            Double inches = Double.parseDouble(heightInches);

                            Double inchesTometres = 0.0254;

                            feet *= 12;
                            inches += feet;

                            inches *= inchesTometres;

                            heightMeters = inches;


                            popupWindow.dismiss();
                        }
                    });


                    // Closes without touching heightMeters, so Track still saves the height held
                    // before this popup.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            popupWindow.dismiss();
                        }
                    });

                }else {

                    // Any unit other than "Feet" takes this single-wheel centimetre branch.
                    LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                    final PopupWindow popupWindow =  new PopupWindow(
                            popupView,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            true);


                    final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);
                    country.setVisibleItems(2);
                    TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                    hedaingPp.setText("Height");
                    country.setViewAdapter(new CountryAdapter(view.getContext()));

                    country.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                            // The wheel index maps into cmValues, so index 115 gives "175".
                            heightCm = cmValues[newValue];
                            heightTextView.setText(heightCm+" cm");
                        }
                    });
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    Button okButton = (Button) popupView.findViewById(R.id.ok_button);
                    Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

                    // Resets to "60", the first entry of cmValues, so OK without scrolling sets
                    // 0.6 m.
                    heightCm="60";

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // This local cmValues shadows the field and holds the chosen height in
                            // cm; "175" becomes 1.75 m.
                            double cmValues = Double.parseDouble(heightCm);



                            double m = cmValues / 100.0;

                            heightMeters = m;
                            popupWindow.dismiss();
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Cancel redraws from the unchanged heightMeters, undoing label
                            // changes made by wheel moves.
                            double m = (heightMeters) * 100;
                            String x = String.format("%.0f", m);
                            x = Utils.replacement(x);
                            heightTextView.setText(x+" cm");
                            popupWindow.dismiss();
                        }
                    });
                }
            }
        });


        prefsSetting.getString("Weight", null);
        prefsSetting.getString("Goal_weight", null);
        // The birthday is shown exactly as stored and changes only through the date picker's
        // onDateSet.
        birthday = prefsSetting.getString("Birthday", null);
        prefsSetting.getString("Age", null);

        long xy = prefsSetting.getLong("calories_final",0 );
        double finalCalories = Double.longBitsToDouble(xy);






        programTextView = (TextView) findViewById(R.id.program_textview);
            programTextView.setText(program);

        birthdayTextView = (TextView) findViewById(R.id.Birthday_textview);

        birthdayTextView.setText(birthday);

        sexTextView = (TextView) findViewById(R.id.sex_textview);
        sexTextView.setText(sex);

        // Mode 1 makes CountryAdapter list sexOptions.
        sexTextView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                pickerMode = 1;

                LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                final PopupWindow popupWindow =  new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true);

                final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);

                TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                hedaingPp.setText("Gender");
                country.setVisibleItems(2);
                country.setViewAdapter(new CountryAdapter(view.getContext()));

                country.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        String selected = sexOptions[newValue];
                         sex = selected;
                        sexTextView.setText(sex);
                    }
                });
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                Button okButton = (Button) popupView.findViewById(R.id.ok_button);
                Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);


                // Opening resets the choice to "Male", the first option.
                sex = "Male";
              sexTextView.setText("Male");
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexTextView.setText(sex);
                        // OK also sets activityFactor by sex, and Track stores that value under
                        // "PA".
                        if (sex.equals("Male")){

                            activityFactor = 1.12;

                        }else if (sex.equals("Female")){

                            activityFactor = 1.14;
                        }

                        popupWindow.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // savedSex is the value from "Sex" at start, or null when none was stored.
                        sex = savedSex;
                        sexTextView.setText(sex);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // Birthday picker; also updates the age



        final DatePickerDialog.OnDateSetListener dateDob = new DatePickerDialog.OnDateSetListener() {

            // The annotation is needed because updateLabel requires API 24.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // calendar keeps the picked date so the next dialog opens on it. It must be set
                // before updateLabel, which formats calendar, not the arguments.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // getAge sets age first, then updateLabel sets birthday. Track saves both
                // together.
                getAge(year, monthOfYear, dayOfMonth);
                updateLabel();
            }

        };


        birthdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog opens on the date held in calendar: the current date at first, then
                // the last picked date.
                new DatePickerDialog(Setting_myprofile .this, dateDob, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });




        TextView toolbarHeading = (TextView) findViewById(R.id.toolbar_title2);
        toolbarHeading.setText("My Profile");


        programTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode 0 makes CountryAdapter list programOptions.
                pickerMode = 0;

                LayoutInflater layoutInflater = (LayoutInflater)  view.getContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_setting, null);
                final PopupWindow popupWindow =  new PopupWindow(
                        popupView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true);


                final AbstractWheel country = (AbstractWheel) popupView.findViewById(R.id.country);
                TextView hedaingPp = (TextView) popupView.findViewById(R.id.hedaing_popup);
                hedaingPp.setText("Program");
                country.setVisibleItems(3);

                country.setViewAdapter(new CountryAdapter(view.getContext()));

                country.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                        String selected = programOptions[newValue];
                      program = selected;
                        programTextView.setText(selected);
                    }
                });


                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                Button okButton = (Button) popupView.findViewById(R.id.ok_button);

                Button cancelButton = (Button) popupView.findViewById(R.id.cancel_button);

                // Opening resets the choice to "Plus", the first option.
                program = "Plus";

                programTextView.setText("Plus");

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With premium, any program is accepted.
                        if (premium == true) {

                            //allow to select program
                            programTextView.setText(program);
                            popupWindow.dismiss();

                        } else {

                            // Without premium, OK with "Calories" or "SmartPoints" does nothing:
                            // the popup stays open, with program still set to that value, until a
                            // free program is chosen or Cancel restores savedProgram.
                            if (!program.equals("Calories") && !program.equals("SmartPoints")) {

                                programTextView.setText(program);
                                popupWindow.dismiss();

                            }
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Restores the program read in onCreate, not one confirmed in an earlier
                        // popup.
                        program = savedProgram;
                        programTextView.setText(program);
                        popupWindow.dismiss();
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // After this, cmValues is null, so no CountryAdapter in mode 2 with a centimetre unit may
        // be queried.
        cmValueListBuilder.clear();
        cmValues = null;
        super.onDestroy();
    }

}

/*
 * Shows a one-day nutrition summary: remaining points or calories, activity burn, a per-meal pie
 * chart, and carb, protein and fat progress against targets derived from the stored profile.
 * onCreateView reads the profile from the "ProTracker" shared preferences. A 500 ms delayed
 * runnable and the previous/next-day buttons then start ca_pr_fa and get_food_counting for the
 * selected date key. ca_pr_fa first calls fat_carb_protin_cal to set the macro targets, then
 * totals the per-meal macro lists. get_food_counting loads weight history in the background, then
 * on the UI thread totals the meal and activity lists into the remaining and allowance views; both
 * tasks work through the fragment's shared fields.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_weekly_point;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_weight_show;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Fragment.BaseFragment;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

/**
 * Caches its inflated view in rootView until onDestroy, so returning to the fragment reuses the
 * same widgets and the values last written to them.
 */
public class Summary_fragment extends BaseFragment {
    SQLiteDatabase database;
    TextView weeklyAllowanceView;
    View rootView;
    TextView dailyRemainView, activityBurnView;
    TextView dailyAllowanceView;
    /**
     * Profile values are read once in onCreateView. program selects between calorie display
     * ("Calories") and points display, and "Classic" changes the weekly base; weight and
     * goalWeight stay strings and are parsed at each use.
     */
    String program;
    String sex;
    double age;
    String activityLevel;
    String weight;
    double height;
    String programWeight;
    String goalWeight;
    TextView carbsTotalView, proteinTotalView, fatTotalView;
    /**
     * The macro split is read as strings from preferences and parsed to whole percents;
     * fat_carb_protin_cal applies each percent to the daily calorie figure.
     */
    String carbPercentage, proteinPercentage, fatPercentage;
    int carbPercent, proteinPercent, fatPercent;
    ProgressBar carbsProgress, proteinProgress, fatProgress;
    String calorieGoalText;
    /**
     * calorieGoal is the parsed "Calories" preference; the meal and activity totals are reset to
     * zero and rebuilt in each get_food_counting.onPostExecute.
     */
    int calorieGoal, breakfastPoints, lunchPoints, dinnerPoints, snackPoints, activityPoints, breakfastCalories, lunchCalories, dinnerCalories, snackCalories;
    ImageButton incrementButton, decrementButton;
    TextView carbsGramsView, proteinGramsView, fatGramsView, dateText;
    /**
     * selectedDate moves one day per button press; the other three calendars are fixed when the
     * view is created and are used only to label the date text.
     */
    Calendar selectedDate, todayCalendar, yesterdayCalendar, tomorrowCalendar;
    Date parsedDate;
    /**
     * keyFormat yields "yyyy-MM-dd" keys that are passed to both tasks; displayFormat gives the
     * label shown when the day is not today, yesterday or tomorrow.
     */
    SimpleDateFormat keyFormat, displayFormat;
    String dateKey, displayDate;
    /**
     * Week number of selectedDate, computed in get_food_counting.onPreExecute under the first day
     * of week chosen in onCreateView.
     */
    int weekOfYear;

    /**
     * Entries for the selected day by meal; get_food_counting sums their points and calories, and
     * onDestroyView empties them.
     */
    private List<Datamodel_App> datamodel_apps_breakfast = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_lunch = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_dinner = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_snack = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_Activity = new ArrayList<>();
    /**
     * Only its first entry's step count is read, to compute step-based calories and points.
     */
    private List<Datamodel_App> datamodel_git_Activity = new ArrayList<>();
    /**
     * Per-meal entries whose carbs, fat and protein ca_pr_fa multiplies by the serving count and
     * sums.
     */
    private List<Datamodel_App> datamodel_apps_pr_ft_ca_Snack = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_pr_ft_ca_Breakfast = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_pr_ft_ca_Lunch = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_pr_ft_ca_Dinner = new ArrayList<>();

    Datamodel_App appData;
    Datamodel_weight weightData;
    private List<Datamodel_weight> list_weights = new ArrayList<>();
    /**
     * Weight history with parsed dates; each get_food_counting run rebuilds it and sorts it newest
     * first before the current weight is read.
     */
    ArrayList<Datamodel_weight_show> weightShowList = new ArrayList<Datamodel_weight_show>();
    Datamodel_weekly_point weeklyPoint;

    /**
     * Entries whose extra points get_food_counting adds to the weekly allowance.
     */
    private List<Datamodel_weekly_point> weekly_point_list = new ArrayList<>();
    private Database_App database_weight;

    PieChart pieChart;
    private PieChart mChart;
    /**
     * These hold the calorie share of each macro (percent × daily calories / 100), not grams.
     * Grams come from dividing by 4 for carbs and protein and by 9 for fat.
     */
    double carbsGrams;
    double proteinGrams;
    double fatGrams;

    /**
     * Gram targets that ca_pr_fa divides intake by. They start at 0 and change only when
     * fat_carb_protin_cal matches both a sex and an activity level.
     */
    double carbsTarget;
    double proteinTarget;
    double fatTarget;
    private Database_App database_app;
    /**
     * Editor and reader for the same "ProTracker" file; fat_carb_protin_cal writes through the
     * editor and commits.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;
    /**
     * loadHandler delays the first task launch, and allowanceHandler delays the weekly allowance
     * label. get_food_counting removes any still-pending callbacks from both when it finishes.
     */
    Handler loadHandler, allowanceHandler;


    /**
     * Step-based points, set only as a side effect of Fit_Calories_burn and added to the remaining
     * points. The field keeps its last value when no step entry is present.
     */
    double stepActivityPoints = 0.0;


    App app;

    protected Typeface mTfLight;

    /**
     * Builds the "Meal\nBreakdown" label. The string is 14 characters (4, a newline, then 9), so
     * each span from length − 14 to length covers all of it: the whole text is 1.7× larger, italic
     * and holo blue.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Meal\nBreakdown");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }


    /**
     * Step-based calories from Fit_Calories_burn, added to the remaining calories. Like
     * stepActivityPoints, it keeps its previous value when no step entry is found.
     */
    double fitCaloriesBurned = 0.0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Estimates calories burned by steps and, as a side effect, sets stepActivityPoints to
     * calories / 50. It multiplies weight by 2.20462 (kilograms to pounds), uses 0.57 calories per
     * pound per mile, and 2200 steps per mile. For weight "70" and 10000 steps: 154.32 lb, 87.96
     * per mile, 0.03998 per step, 399.8 calories and about 8.0 points. Both strings go through
     * Double.parseDouble, so null throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    public double Fit_Calories_burn(String weight, String step_count) {
        double caloriesPerMile, caloriesPerStep, caloriesBurned;

        double lb = Double.parseDouble(weight);
        double lb2 = lb * 2.20462;
        caloriesPerMile = 0.57 * lb2;
        caloriesPerStep = caloriesPerMile / 2200;
        caloriesBurned = Double.parseDouble(step_count) * caloriesPerStep;
        stepActivityPoints = caloriesBurned / 50;

        // The value goes to a string and back only for the debug log; the method returns
        // caloriesBurned itself.
        Double d = Double.parseDouble(String.valueOf(caloriesBurned));

        Log.d("checking_data", String.valueOf(d));

        return caloriesBurned;

    }

    /**
     * Sets the daily carb, protein and fat targets and their gram labels from a BMR formula, and
     * stores the daily calorie figure as "calories_final". Sex picks the coefficients, the level
     * picks the multiplier (1.2, 1.375, 1.55, 1.72 or 1.9), and "Lose Weight" subtracts 500. Sex
     * or level text that is not matched exactly leaves the targets and labels unchanged, but the
     * editor is still committed. It writes TextViews, so it must run on the UI thread; ca_pr_fa
     * calls it from onPreExecute.
     */
    public void fat_carb_protin_cal(String sex_para, double age_para, String level_para, double height_para, double weight_para, String program_para) {
        if (sex_para.equals("Male")) {

            double weightTermInt, ageTermInt, heightTerm, heightInches, subtotal, bmr;

            double weightTerm;
            double ageTerm;
            double dailyCalories;


            // Weight and age terms are truncated to whole numbers before summing. height_para is
            // treated as metres, since 12.7 × h / 0.0254 equals 12.7 × height in inches. Example,
            // a male of 80 kg, 1.8 m and 30 years: weight term 1098, height term 900, age term
            // 204, so bmr = 1998 − 204 + 66 = 1860.
            weightTerm = ((int) (6.23 * weight_para * 2.204));
            weightTermInt = (int) weightTerm;
            ageTerm = ((int) (6.8 * age_para));
            ageTermInt = (int) ageTerm;
            heightTerm = 12.7 * height_para;
            heightInches = heightTerm / 0.0254;
            subtotal = weightTermInt + heightInches;
            bmr = subtotal - ageTermInt + 66;


            Log.d("BMR_is", String.valueOf(bmr));

            //(66 + (6.23 x weight in pounds) + (12.7 x height in inches) - (6.8 x age in years)).
            if (level_para.equals("Sendentary")) {
                // The level string is compared exactly, including the spelling "Sendentary". A bmr
                // of 1860 gives 2232 here, or 1732 on "Lose Weight".
                dailyCalories = bmr * 1.2;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;
                    // With 40/30/30 percents and 1732 calories: carbs 692.8 calories → 173 g,
                    // protein 519.6 → 130 g, fat 519.6 → 58 g. The labels round with "%.0f" while
                    // the targets keep the fractions.
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;

                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");

                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;

                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                // The double is stored as its raw long bits, so any reader must decode
                // "calories_final" with Double.longBitsToDouble. The value is taken after any 500
                // reduction.
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }

            else if (level_para.equals("Lightly Active")) {
                // Same steps with multiplier 1.375; a bmr of 1860 gives 2557.5.
                dailyCalories = bmr * 1.375;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;

                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }

            else if (level_para.equals("Moderately Active")) {
                // Same steps with multiplier 1.55; 1860 gives 2883.
                dailyCalories = bmr * 1.55;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }
            else if (level_para.equals("Very Active")) {
                // Same steps with multiplier 1.72; 1860 gives 3199.2.
                dailyCalories = bmr * 1.72;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }
            else if (level_para.equals("Extra Active")) {
                // Same steps with multiplier 1.9; 1860 gives 3534, or 3034 when losing weight.
                dailyCalories = bmr * 1.9;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }

        }
        else if (sex_para.equals("Female")) {


            double weightTermInt, ageTermInt, heightTerm, heightInches, subtotal, bmr;

            double weightTerm;
            double ageTerm;
            double dailyCalories;


            // Female coefficients: 4.35 per pound, 4.72 per inch and 4.7 per year, plus 655.
            // Example, 60 kg, 1.65 m and 30 years: weight term 575, height term about 306.6, age
            // term 141, so bmr ≈ 1395.6.
            weightTerm = ((int) (4.35 * weight_para * 2.204));

            weightTermInt = weightTerm;

            ageTerm = ((int) (4.7 * age_para));

            ageTermInt = (ageTerm);

            heightTerm = 4.72 * height_para;

            heightInches = heightTerm / 0.0254;

            subtotal = heightInches + weightTermInt;

            bmr = subtotal - ageTermInt + 655;



            //655 + (4.35 x weight in pounds) + (4.72 x height in inches) - (4.7 x age in years)
            if (level_para.equals("Sendentary")) {
                // With the bmr above, the Sedentary figure is about 1674.7, or 1174.7 on "Lose
                // Weight".
                dailyCalories = bmr * 1.2;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;

                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");

                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }
            else if (level_para.equals("Lightly Active")) {
                dailyCalories = bmr * 1.375;

                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;

                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }

            else if (level_para.equals("Moderately Active")) {
                dailyCalories = bmr * 1.55;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;

                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }
            else if (level_para.equals("Very Active")) {
                dailyCalories = bmr * 1.72;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;

                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }

            else if (level_para.equals("Extra Active")) {
                dailyCalories = bmr * 1.9;
                if (program_para.equals("Lose Weight")) {
                    dailyCalories -= 500;

                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                else {
                    carbsGrams = carbPercent * dailyCalories / 100;
                    proteinGrams = proteinPercent * dailyCalories / 100;
                    fatGrams = fatPercent * dailyCalories / 100;
                    carbsTarget = carbsGrams / 4;
                    proteinTarget = proteinGrams / 4;
                    fatTarget = fatGrams / 9;
                    carbsGramsView.setText(String.format("%.0f", carbsGrams / 4) + " g");
                    proteinGramsView.setText(String.format("%.0f", proteinGrams / 4) + " g");
                    fatGramsView.setText(String.format("%.0f", fatGrams / 9) + " g");
                }
                prefsEditor.putLong("calories_final", Double.doubleToLongBits(dailyCalories));

            }
        }
        // commit writes synchronously and runs whichever branch was taken, so an unmatched profile
        // still commits any edits already pending on the shared editor.
        prefsEditor.commit();
    }



    /**
     * Loads weight history off the UI thread. On the UI thread it turns the day's meal, activity
     * and weekly lists into the remaining, burn and allowance figures and the meal pie chart. The
     * date argument is read, but the only lookup here is the weight table. Results pass through
     * fragment fields, so onPostExecute depends on what onPreExecute reset and doInBackground
     * filled.
     */
    public class get_food_counting extends AsyncTask<String, String, String> {

        /**
         * Profile point total captured from App in onPreExecute; it is the base for remaining
         * points.
         */
        int totalProfilePoint;

        @Override
        protected String doInBackground(String... strings) {
            appData = new Datamodel_App();
            String date = strings[0];

            weightData = new Datamodel_weight();
            // Runs on a worker thread, where getContext() returns null if the fragment has already
            // been detached.
            list_weights = database_weight.getAllContacts_weight(getContext());
            for (int i = 0; i < list_weights.size(); i++) {
                String date_weight = list_weights.get(i).getDate();
                // Stored weight dates use "dd/MM/yyyy", unlike the "yyyy-MM-dd" key format. On a
                // ParseException the field parsedDate keeps the previous entry's date (null on the
                // first), and the entry is still added.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                try {
                    parsedDate = sdf.parse(date_weight);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                weightShowList.add(new Datamodel_weight_show(parsedDate, list_weights.get(i).getWeight(), list_weights.get(i).getYear(), list_weights.get(i).getId()));
            }


            // Nothing is returned through the task result; onPostExecute receives null and reads
            // the fields instead.
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d("is_cancel_check","done_this");

        }


        @Override
        protected void onPostExecute(String b) {

            // Step calories and points come from the first step entry only, and use the profile
            // weight string rather than the latest logged weight.
            if (!datamodel_git_Activity.isEmpty()) {
                fitCaloriesBurned = Fit_Calories_burn(weight, datamodel_git_Activity.get(0).getStep_count());
            }
            if (!list_weights.isEmpty()) {
                // Sorts newest first. An entry with a null date compares equal to everything, so
                // its place in the order is not fixed. Index 0 is then the most recent dated
                // weight.
                Collections.sort(weightShowList, new Comparator<Datamodel_weight_show>() {
                    @Override
                    public int compare(Datamodel_weight_show obj1, Datamodel_weight_show obj2) {
                        if (obj1.getDate() != null && obj2.getDate() != null) {
                            return obj2.getDate().compareTo(obj1.getDate());
                        }
                        return 0;
                    }
                });

                String current_we = weightShowList.get(0).getWeight();

                // Runs only for the "Calories" program, which does not later overwrite this view,
                // so it shows current weight minus goal weight, e.g. 82.5 − 75 = 7.5.
                if (program.equals("Calories")) {
                    double c_we = Double.parseDouble(current_we);
                    double de_we=Double.parseDouble(goalWeight);
                    double total_we=c_we-de_we;
                    Log.d("test_current_We",String.valueOf(total_we));
                    dailyAllowanceView.setText(String.valueOf(total_we));
                }
            } else {
                // With no weight history, the profile weight is used as the current weight.
                if (program.equals("Calories")) {
                    String current_we = weight;
                    double c_we = Double.parseDouble(current_we);
                    double de_we=Double.parseDouble(goalWeight);
                    double total_we=c_we-de_we;
                    Log.d("test_current_We",String.valueOf(total_we));
                    dailyAllowanceView.setText(String.valueOf(total_we));
                }
            }

            // Activity points and calories are parsed with Integer.parseInt, so a decimal string
            // such as "12.5" throws NumberFormatException.
            activityPoints = 0;
            int caloriasActivity = 0;
            for (Datamodel_App a : datamodel_apps_Activity) {
                int p = Integer.parseInt(a.getActivity_points().toString());
                int c = Integer.parseInt(a.getSetActivity_calories().toString());
                caloriasActivity += c;
                activityPoints += p;
            }

            // The burn view shows summed calories for "Calories", otherwise summed points; this
            // replaces the App value written in onCreateView.
            if (program.equals("Calories")) {
                activityBurnView.setText(String.valueOf(caloriasActivity));
            }
            else {
                activityBurnView.setText(String.valueOf(activityPoints));
            }

            breakfastPoints = 0;
            breakfastCalories = 0;

            // Points must be integer strings, while calories are parsed as floats and each entry
            // is rounded up before summing, e.g. 120.2 and 80.0 add up to 121 + 80 = 201.
            for (Datamodel_App a : datamodel_apps_breakfast) {

                String s = a.getFood_Points().toString();
                String s_ca = a.getFood_Calories().toString();
                float fal = Float.parseFloat(s_ca);
                int caloriesround = (int) Math.ceil(fal);

                int r = Integer.parseInt(s);

                breakfastPoints += r;

                breakfastCalories += caloriesround;
                Log.d("data_from_database", s + "/////total" + breakfastPoints);
            }

            lunchPoints = 0;
            lunchCalories = 0;
            for (Datamodel_App a : datamodel_apps_lunch) {

                String s = a.getFood_Points().toString();
                String cc = a.getFood_Calories().toString();

                int r = Integer.parseInt(s);

                float fal = Float.parseFloat(cc);
                int caloriesround = (int) Math.ceil(fal);

                lunchPoints += r;
                lunchCalories += caloriesround;
                Log.d("data_from_database", s + "/////total" + breakfastPoints);
            }
            dinnerPoints = 0;
            dinnerCalories = 0;
            for (Datamodel_App a : datamodel_apps_dinner) {

                String s = a.getFood_Points().toString();
                String cc = a.getFood_Calories().toString();

                int r = Integer.parseInt(s);
                dinnerPoints += r;

                float fal = Float.parseFloat(cc);
                int caloriesround = (int) Math.ceil(fal);

                dinnerCalories += caloriesround;
                Log.d("data_from_database", s + "/////total" + breakfastPoints);
            }
            snackPoints = 0;
            snackCalories = 0;
            for (Datamodel_App a : datamodel_apps_snack) {

                String s = a.getFood_Points().toString();
                String cc = a.getFood_Calories().toString();

                int r = Integer.parseInt(s);
                snackPoints += r;

                float fal = Float.parseFloat(cc);
                int caloriesround = (int) Math.ceil(fal);

                snackCalories += caloriesround;

                Log.d("data_from_database", s + "/////total" + breakfastPoints);
            }

            int total_food_calories = 0;

            total_food_calories = breakfastCalories + dinnerCalories + lunchCalories + snackCalories;

            int total_food_points = 0;
            total_food_points = breakfastPoints + dinnerPoints + lunchPoints + snackPoints;

            int reminaing_points = 0;

            // Remaining points = profile points − food points + whole step points, e.g. 30 − 22 +
            // 7 = 15; the cast truncates 7.99 to 7.
            reminaing_points = (totalProfilePoint - total_food_points) + (int) stepActivityPoints;

            int remaining_calories = 0;
            // Remaining calories = goal − food + logged activity calories + truncated step
            // calories, e.g. 2000 − 1500 + 200 + 399 = 1099.
            remaining_calories = calorieGoal - total_food_calories + caloriasActivity + (int) fitCaloriesBurned;

            if (program.equals("Calories")) {
                dailyRemainView.setText(String.valueOf(remaining_calories));
            } else {
                dailyRemainView.setText(String.valueOf(reminaing_points));
            }

            Log.d("today_remain_summery", String.valueOf(reminaing_points));

            // Meal shares are percentages of the day's food points, not calories, e.g. breakfast
            // with 6 of 24 points gives 25.0. Skipping this branch when the total is 0 avoids
            // dividing by zero.
            if (total_food_points != 0) {
                float t_for_p = breakfastPoints * 100.0f;

                float breakfast_para;

                breakfast_para = t_for_p / total_food_points;
                float lunch_para;
                float dinner_para;
                float snack_para;

                dinner_para = dinnerPoints * 100.0f;
                dinner_para /= total_food_points;

                lunch_para = lunchPoints * 100.0f;
                lunch_para /= total_food_points;

                snack_para = snackPoints * 100.0f;
                snack_para /= total_food_points;

                String s = String.format("%.2f", breakfast_para);
                String s1 = String.format("%.2f", dinner_para);
                String s2 = String.format("%.2f", lunch_para);
                String s3 = String.format("%.2f", snack_para);
                String b1 = String.valueOf(snack_para);
                Log.d("data_tobin", b1);

                // Each Entry carries the percentage as x and the slice index as y. The PieEntry
                // loop reads getX, so the slice sizes are the percentages, labelled Breakfast,
                // Dinner, Lunch, Snack in the order added.
                ArrayList<Entry> vals = new ArrayList<>();
                vals.add(new Entry(breakfast_para, 0f));
                vals.add(new Entry(dinner_para, 1f));
                vals.add(new Entry(lunch_para, 2f));
                vals.add(new Entry(snack_para, 3f));

                ArrayList<String> xvalue = new ArrayList<>();

                xvalue.add("Breakfast");
                xvalue.add("Dinner");
                xvalue.add("Lunch");
                xvalue.add("Snack");

                ArrayList<PieEntry> pieVals = new ArrayList<>();
                for (int i = 0; i < vals.size(); i++) {
                    pieVals.add(new PieEntry(vals.get(i).getX(), xvalue.get(i)));
                }
                // The empty label keeps the dataset name blank; setData replaces the previous
                // day's data and invalidate redraws.
                PieDataSet dataSet = new PieDataSet(pieVals, "");
                dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
                pieChart.setData(new PieData(dataSet));
                pieChart.invalidate();

                pieChart.setClickable(true);
                pieChart.setVisibility(View.VISIBLE);

            }
            else {
                // With no food points the chart is cleared, so a day without entries shows no
                // slices.
                pieChart.clear();
                if (total_food_points == 0) {
                    ArrayList<Entry> vals = new ArrayList<>();
                    vals.add(new Entry(0f, 0f));
                    vals.add(new Entry(0f, 1f));
                    vals.add(new Entry(0f, 2f));
                    vals.add(new Entry(0f, 3f));

                    ArrayList<String> xvalue = new ArrayList<>();

                    xvalue.add("Breakfast");
                    xvalue.add("Dinner");
                    xvalue.add("Lunch");
                    xvalue.add("Snack");
                }

            }

            // Weekly allowance = sum of extra points in weekly_point_list plus a base of 35 for
            // "Classic" or 49 for other point programs, e.g. 4 + 35 = 39. For "Calories" the total
            // is set to calorieGoal but not displayed here.
            int total_post_points = 0;
            for (int k = 0; k < weekly_point_list.size(); k++) {
                Log.d("total_day_counbt", String.valueOf(weekly_point_list.get(k).getExtra_point()));
                total_post_points += weekly_point_list.get(k).getExtra_point();
                int extra_cal = weekly_point_list.get(k).getExtra_calories();
                Log.d("extra_point", String.valueOf(weekly_point_list.get(k).getExtra_point()) + "  " + weekly_point_list.get(k).getDate());
            }
            if (program.equals("Classic")) {
                total_post_points+=35;
                dailyAllowanceView.setText(String.valueOf(total_post_points));
            } else {
                if (program.equals("Calories")) {
                    total_post_points = calorieGoal;
                } else {
                    total_post_points+=49;
                    dailyAllowanceView.setText(String.valueOf(total_post_points));
                }
            }

            // If a button-started run finishes before the delayed callbacks fire, removing them
            // stops the delayed first launch and the allowance label. Once they have fired, this
            // has no effect.
            loadHandler.removeCallbacksAndMessages(null);
            allowanceHandler.removeCallbacksAndMessages(null);

            super.onPostExecute(b);
        }

        @Override
        protected void onPreExecute() {
            weightShowList = new ArrayList<>();
            list_weights = new ArrayList<>();
            weekOfYear = selectedDate.get(Calendar.WEEK_OF_YEAR);
            totalProfilePoint = app.getTotal_profile_point();
            weeklyPoint = new Datamodel_weekly_point();
            new ArrayList<>();
            super.onPreExecute();
        }
    }

    /**
     * Totals the day's carbs, protein and fat across the four meal lists and shows them as grams
     * and as progress against the targets. onPreExecute recalculates the targets first, so the
     * progress divides by values for the current profile; doInBackground only replaces appData.
     */
    public class ca_pr_fa extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            appData = new Datamodel_App();
            String de = strings[0];

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            double snackCarbs, snackFat, snackProtein, breakfastCarbs, breakfastFat, breakfastProtein, lunchCarbs, lunchFat, lunchProtein, dinnerCarbs, dinnerFat, dinnerProtein;
            snackCarbs = 0.0;
            snackFat = 0.0;
            snackProtein = 0.0;

            breakfastCarbs = 0.0;
            breakfastFat = 0.0;
            breakfastProtein = 0.0;

            lunchCarbs = 0.0;
            lunchFat = 0.0;
            lunchProtein = 0.0;

            dinnerCarbs = 0.0;
            dinnerFat = 0.0;
            dinnerProtein = 0.0;

            // Each food's per-serving values are scaled by its serving count, e.g. 20 g carbs ×
            // 1.5 servings = 30 g. All are parsed with Double.parseDouble, so they must be numeric
            // strings.
            for (Datamodel_App a : datamodel_apps_pr_ft_ca_Snack) {
                String carbs = a.getFood_Carbs().toString();
                String fat = a.getFood_Fat().toString();
                String protein = a.getFood_Protein().toString();
                double serving = Double.parseDouble(a.getServing().toString());

                double d_f = Double.parseDouble(fat);
                double serving_f;

                serving_f = d_f * serving;

                double d_g = Double.parseDouble(carbs);
                double serving_g;

                serving_g = d_g * serving;

                double d_h = Double.parseDouble(protein);
                double serving_h;

                serving_h = d_h * serving;

                snackCarbs += serving_g;
                snackFat += serving_f;
                snackProtein += serving_h;

                Log.d("data_from_database", serving_g + "////" + serving_f + "/////" + serving_h);
            }

            for (Datamodel_App b : datamodel_apps_pr_ft_ca_Breakfast) {
                String carbs_b = b.getFood_Carbs().toString();
                String fat_b = b.getFood_Fat().toString();
                String protein_b = b.getFood_Protein().toString();

                double serving = Double.parseDouble(b.getServing().toString());

                double d_f = Double.parseDouble(fat_b);
                double serving_f;
                serving_f = d_f * serving;

                double d_g = Double.parseDouble(carbs_b);
                double serving_g;
                serving_g = d_g * serving;

                double d_h = Double.parseDouble(protein_b);
                double serving_h;
                serving_h = d_h * serving;

                breakfastCarbs += serving_g;
                breakfastFat += serving_f;
                breakfastProtein += serving_h;

                Log.d("data_from_database", serving_g + "////" + serving_f + "/////" + serving_h);
            }

            for (Datamodel_App d : datamodel_apps_pr_ft_ca_Lunch) {
                String carbs_d = d.getFood_Carbs().toString();
                String fat_d = d.getFood_Fat().toString();
                String protein_d = d.getFood_Protein().toString();

                double serving = Double.parseDouble(d.getServing().toString());

                double d_f = Double.parseDouble(fat_d);
                double serving_f;

                serving_f = d_f * serving;

                double d_g = Double.parseDouble(carbs_d);
                double serving_g;

                serving_g = d_g * serving;

                double d_h = Double.parseDouble(protein_d);
                double serving_h;

                serving_h = d_h * serving;

                lunchCarbs += serving_g;
                lunchFat += serving_f;
                lunchProtein += serving_h;

                Log.d("data_from_database", serving_g + "////" + serving_f + "/////" + serving_h);
            }

            for (Datamodel_App e : datamodel_apps_pr_ft_ca_Dinner) {
                String carbs_e = e.getFood_Carbs().toString();
                String fat_e = e.getFood_Fat().toString();
                String protein_e = e.getFood_Protein().toString();

                double serving = Double.parseDouble(e.getServing().toString());

                double d_f = Double.parseDouble(fat_e);
                double serving_f;

                serving_f = d_f * serving;

                double d_g = Double.parseDouble(carbs_e);
                double serving_g;

                serving_g = d_g * serving;

                double d_h = Double.parseDouble(protein_e);
                double serving_h;

                serving_h = d_h * serving;

                dinnerCarbs += serving_g;
                dinnerFat += serving_f;
                dinnerProtein += serving_h;

                Log.d("data_from_database", serving_g + "////" + serving_f + "/////" + serving_h);
            }

            // Progress values are percentages of the daily targets, capped at 100
            double carbs_total = snackCarbs + breakfastCarbs + dinnerCarbs + lunchCarbs;
            // With 30 g against a 173.2 g target this is 17.3, shown as 17. A target of 0 (no
            // profile branch matched) gives infinity, capped to 100, or NaN when intake is also 0,
            // which the int cast turns into 0.
            float ff = (float) (carbs_total * 100 / carbsTarget);
            if (ff > 100) {
                ff = 100;
            }
            // The labels show the rounded intake in grams, while the progress bars use the capped
            // percentages.
            String current_ca = String.format("%.0f", carbs_total);
            carbsTotalView.setText(current_ca + " g");

            double pr = snackProtein + breakfastProtein + dinnerProtein + lunchProtein;
            float pr_h = (float) (pr * 100 / proteinTarget);
            if (pr_h > 100) {
                pr_h = 100;
            }
            String current_protein = String.format("%.0f", pr);
            proteinTotalView.setText(current_protein + " g");

            double fat_total = snackFat + breakfastFat + dinnerFat + lunchFat;
            float hh = (float) (100 * fat_total / fatTarget);
            if (hh > 100) {
                hh = 100;
            }
            String current_fa = String.format("%.0f", fat_total);
            fatTotalView.setText(current_fa + " g");

            carbsProgress.setProgress((int) ff);
            proteinProgress.setProgress((int) pr_h);
            fatProgress.setProgress((int) hh);

            Log.d("total_amount", ff + "  carbs" + pr_h + " protin" + hh + "  fat");

        }

        @Override
        protected void onPreExecute() {

            // Recomputes the targets on the UI thread just before the background step;
            // Double.parseDouble throws if the stored weight is null or not numeric. The
            // "Program_weight" preference, not program, decides the "Lose Weight" deduction.
            fat_carb_protin_cal(sex, age, activityLevel, height, Double.parseDouble(weight), programWeight
            );
            super.onPreExecute();
        }
    }



    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the cached view. The early return skips everything below, so no new tasks or
        // handlers start and the selected date stays where it was left.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.summary, container, false);

        // App supplies values shared with other screens: activity burn points, daily points and
        // total profile points.
        app = (App) getActivity().getApplication();

        pieChart = (PieChart) rootView.findViewById(R.id.piechart);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
        TextView toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title2);
        weeklyAllowanceView = (TextView) rootView.findViewById(R.id.weekly_allowance);
        carbsProgress = (ProgressBar) rootView.findViewById(R.id.progressbar_Carbs);
        fatProgress = (ProgressBar) rootView.findViewById(R.id.progressbar_fat);
        proteinProgress = (ProgressBar) rootView.findViewById(R.id.progressbar_Protin);
        incrementButton = (ImageButton) rootView.findViewById(R.id.increment_date);
        carbsTotalView = (TextView) rootView.findViewById(R.id.text_count1);
        carbsGramsView = (TextView) rootView.findViewById(R.id.text_count2);
        proteinTotalView = (TextView) rootView.findViewById(R.id.protin_text_count1);
        proteinGramsView = (TextView) rootView.findViewById(R.id.protin_text_count2);
        fatTotalView = (TextView) rootView.findViewById(R.id.fat_text_count1);
        fatGramsView = (TextView) rootView.findViewById(R.id.fat_text_count2);
        dailyAllowanceView = (TextView) rootView.findViewById(R.id.Daily_allowance);
        dailyRemainView = (TextView) rootView.findViewById(R.id.daily_remain);
        activityBurnView = (TextView) rootView.findViewById(R.id.Activity_burn);

        // Two Database_App helpers are opened. database ends up holding database_app's writable
        // handle, while database_weight serves the weight query.
        database_weight = new Database_App(getContext());
        database = database_weight.getWritableDatabase();

        // App's stored burn points show until get_food_counting replaces the text.
        String activityBurnPoints = app.getActivity_burn_points();
        activityBurnView.setText(activityBurnPoints);

        prefsEditor = getActivity().getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit();
        preferences = getActivity().getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        database_app = new Database_App(getContext());
        database = database_app.getWritableDatabase();

        // These preferences must already exist: Integer.parseInt(null) throws
        // NumberFormatException and Double.parseDouble(null) throws NullPointerException. The
        // profile must therefore be saved before this view is first created.
        calorieGoalText = preferences.getString("Calories", null);
        calorieGoal = Integer.parseInt(calorieGoalText);
        carbPercentage = preferences.getString("carb_percentage", null);
        proteinPercentage = preferences.getString("protien_percentage", null);
        fatPercentage = preferences.getString("fat_percentage", null);
        carbPercent = Integer.parseInt(carbPercentage);
        proteinPercent = Integer.parseInt(proteinPercentage);
        fatPercent = Integer.parseInt(fatPercentage);

        activityLevel = preferences.getString("Activity_level", null);
        sex = preferences.getString("Sex", null);

        preferences.getLong("PA", 0L);
        // Height is saved as the long bits of a double; a missing key yields bits 0, which decode
        // to 0.0.
        long heightBits = preferences.getLong("Height", 0L);
        height = Double.longBitsToDouble(heightBits);

        program = preferences.getString("Program", null);
        programWeight = preferences.getString("Program_weight", null);
        weight = preferences.getString("Weight", null);
        goalWeight = preferences.getString("Goal_weight", null);
        String birth_day = preferences.getString("Birthday", null);
        age = Double.parseDouble(preferences.getString("Age", null));
        String start_day = preferences.getString("day_Select", null);

        // After 200 ms, writes the weekly allowance label: the calorie goal text for "Calories",
        // otherwise App's daily points.
        allowanceHandler= new Handler();
        allowanceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (program.equals("Calories")) {
                    weeklyAllowanceView.setText(calorieGoalText);
                }
                else {
                    weeklyAllowanceView.setText(app.getDaily_points());
                }
            }
        }, 200);


        //decrement_date

        decrementButton = (ImageButton)

                rootView.findViewById(R.id.decrement_date);

        dateText = (TextView)

                rootView.findViewById(R.id.date_text);

        selectedDate = Calendar.getInstance();

        // start_day must be present, because calling equals on null throws NullPointerException.
        // The chosen first day changes how WEEK_OF_YEAR is counted for weekOfYear; an unmatched
        // name keeps the locale default.
        if (start_day.

                equals("Sunday")) {
            selectedDate.setFirstDayOfWeek(Calendar.SUNDAY);
        } else if (start_day.

                equals("Monday")) {
            selectedDate.setFirstDayOfWeek(Calendar.MONDAY);
        } else if (start_day.

                equals("Tuesday")) {
            selectedDate.setFirstDayOfWeek(Calendar.TUESDAY);
        } else if (start_day.

                equals("Wednesday")) {
            selectedDate.setFirstDayOfWeek(Calendar.WEDNESDAY);
        } else if (start_day.

                equals("Thursday")) {
            selectedDate.setFirstDayOfWeek(Calendar.THURSDAY);
        } else if (start_day.

                equals("Friday")) {
            selectedDate.setFirstDayOfWeek(Calendar.FRIDAY);
        } else if (start_day.

                equals("Saturday")) {
            selectedDate.setFirstDayOfWeek(Calendar.SATURDAY);
        }

        // The label pattern gives an abbreviated weekday, a two-digit day, a short month name and
        // a four-digit year.
        displayFormat = new SimpleDateFormat("E dd-MMM-yyyy");

        keyFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The initial key and label are for the current day.
        displayDate = displayFormat.format(selectedDate.getTime());

        dateKey =

                keyFormat.format(selectedDate.getTime());

        todayCalendar = Calendar.getInstance();

        loadHandler= new Handler();
        // After 500 ms, starts the macro task before the counting task with today's key.
        // AsyncTask.execute queues them on a shared serial executor, so ca_pr_fa's background step
        // runs first.
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("test_handler","done");
                String s_date = dateKey;
                new ca_pr_fa().execute(s_date);
                new get_food_counting().execute(s_date);
            }
        }, 500);

        //display and set today,yesterday and tommorow

        if (selectedDate.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR))

        {
            // Only DAY_OF_YEAR is compared, so the year of selectedDate takes no part in choosing
            // the label.
            dateText.setText("Today");
        } else {
            dateText.setText(displayDate);
        }

        yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

        tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1);

        boolean clas = program.equals("Calories");

        incrementButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Each press moves one day, starts both tasks at once with the new key, then picks
                // a label. The yesterday and tomorrow calendars are fixed, so "Yesterday" and
                // "Tomorrow" refer to the days around the view's creation day.
                selectedDate.add(Calendar.DAY_OF_YEAR, 1);
                displayDate = displayFormat.format(selectedDate.getTime());
                dateKey = keyFormat.format(selectedDate.getTime());
                new ca_pr_fa().execute(dateKey);
                new get_food_counting().execute(dateKey);
                if (selectedDate.

                        get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR))

                {
                    dateText.setText("Today");

                }
                else if (selectedDate.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.

                        get(Calendar.DAY_OF_YEAR))

                {
                    dateText.setText("Yesterday");

                }
                else if (selectedDate.get(Calendar.DAY_OF_YEAR) == tomorrowCalendar.

                        get(Calendar.DAY_OF_YEAR))

                {
                    dateText.setText("Tomorrow");

                }
                else

                {
                    dateText.setText(displayDate);
                }
                Log.d("this_heart", "increment_clicked");
            }
        });

        decrementButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Mirrors the increment handler one day back, starting both tasks the same way.
                selectedDate.add(Calendar.DAY_OF_YEAR, -1);
                displayDate = displayFormat.format(selectedDate.getTime());
                dateKey = keyFormat.format(selectedDate.getTime());
                new ca_pr_fa().execute(dateKey);
                new get_food_counting().execute(dateKey);
                if (selectedDate.

                        get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR))

                {
                    dateText.setText("Today");

                }
                else if (selectedDate.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.

                        get(Calendar.DAY_OF_YEAR))

                {
                    dateText.setText("Yesterday");

                }
                else if (selectedDate.get(Calendar.DAY_OF_YEAR) == tomorrowCalendar.

                        get(Calendar.DAY_OF_YEAR))

                {
                    dateText.setText("Tomorrow");

                }
                else

                {
                    dateText.setText(displayDate);
                }

            }
        });

        toolbar_title.setText("Summary");

        return rootView;
    }


    @Override
    public void onDestroy() {
        // Dropping the cached view means the next onCreateView inflates a fresh layout and rereads
        // the preferences.
        super.onDestroy();
        rootView=null;
    }

    @Override
    public void onDestroyView() {
        // Empties the meal and macro lists when the view is torn down. rootView stays cached until
        // onDestroy, so a reused view shows its last values until a task runs again.
        super.onDestroyView();

        Log.d("on_destroy", "summery");
        datamodel_apps_Activity.clear();
        datamodel_apps_breakfast.clear();
        datamodel_apps_dinner.clear();
        datamodel_apps_lunch.clear();
        datamodel_apps_snack.clear();
        datamodel_apps_pr_ft_ca_Breakfast.clear();
        datamodel_apps_pr_ft_ca_Dinner.clear();
        datamodel_apps_pr_ft_ca_Lunch.clear();
        datamodel_apps_pr_ft_ca_Snack.clear();
        System.gc();
    }

    /**
     * Marks the chart clickable and visible, then redraws it with the data it already holds.
     */
    public void setData(float breakfast, float lunch, float dinner, float snack) {

        ArrayList<Entry> vals = new ArrayList<>();
        vals.add(new Entry(breakfast, 0f));
        vals.add(new Entry(lunch, 1f));
        vals.add(new Entry(dinner, 2f));
        vals.add(new Entry(snack, 3f));

        pieChart.setClickable(true);
        pieChart.setVisibility(View.VISIBLE);
        pieChart.invalidate();

    }
}

/*
 * Shows one day's nutrition statistics and a weight history on a single scrollable screen. Init
 * binds the views and sets up the calendars and formats, and must run before any other method
 * because they all use those fields. date_change then drives the per-day panels: it starts
 * get_weight_data for the weight-loss figures, rebuilds the meal pie chart in getpia_chart_data,
 * recomputes the macro bars in getmicronutridata, and writes the day back to App so that onResume
 * and other screens start from it. The weight line chart in setWeight_data uses the list returned
 * by getAllContacts_weight and does not depend on the day. Tapping a pie slice adds that meal's
 * nutrients into shared float fields through count_micro, shows them, then sets the fields back to
 * zero; users without the Purchase flag see an upgrade overlay instead.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Activity.Weight_show;
import belvarex.diet.tracker.update_version.Activity.micronutrition_view;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.DemoBase;
import belvarex.diet.tracker.update_version.Utils.OnSwipeTouchListener;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

/**
 * Also serves as the weight line chart's OnChartValueSelectedListener, registered in Init; the pie
 * chart gets its own anonymous listener in getpia_chart_data.
 */
public class staticstic_fragment extends DemoBase implements OnChartValueSelectedListener {

    /**
     * Root of the inflated layout. onCreateView assigns it before calling Init, which looks up
     * every child view through it.
     */
    private View view;
    private LineChart lineChart;
    /**
     * Running sums filled by count_micro for one meal. They are fields, not locals, so count_micro
     * adds onto whatever they already hold; the pie click handler reads them, shows them and sets
     * them all back to 0. total is shared by two uses: getpia_chart_data stores the meal entry
     * count in it, and the click handler overwrites it with the calories from fat, carbs and
     * protein.
     */
    private float totalCalories = 0, totalFat = 0, totalSaturated = 0, totalPolysaturated = 0, totalMonosaturated = 0, totalTransAcid = 0,
            total = 0, totalCarb = 0, totalFiber = 0, totalSugar = 0, totalCholesterol = 0, totalSodium = 0,
            totalPotassium = 0, totalProtein = 0, totalVitaminA = 0, totalVitaminC = 0, totalVitaminD = 0, totalIron = 0;
    private PieChart pieChart;
    private TextView lost_in_7days, lost_in_30days, lost_in_90days, lost_all_time, date_textview, protien_text1, carbs_text1, fat_text1,
            protien_text2, carbs_text2, fat_text2, see_more_tv;
    /**
     * Source of meal lists, pie points and weight records. It is created in Init, so every loader
     * needs Init to have run first.
     */
    private Database_App database_app;
    /**
     * The day the per-day panels show. date_change moves it one day at a time, and Init and
     * onResume set it from the dd/MM/yyyy string held in App.
     */
    private Calendar calendar_show;
    /**
     * dateFormat (dd/MM/yyyy) is the key format for database queries and for the date kept in App.
     * simpleDateFormat builds the heading text from the full weekday name, the two-digit day and
     * the short month name.
     */
    private SimpleDateFormat dateFormat, simpleDateFormat;
    private ProgressBar carbs_progressbar, protien_progressbar, fat_progressbar;
    /**
     * The App date string, read in Init and again in onResume. Those methods pass it to the
     * loaders directly, while the pie listener uses the date argument of getpia_chart_data.
     */
    private String date;
    /**
     * Application object that keeps the shown date across screens. get_weight_data also uses it as
     * the Context for reading preferences.
     */
    private App mApp;
    private CardView cv_meal_breakdown, water_check_lay_card, piechart_cardview;
    private RelativeLayout stat_rv, micro_relative, rl_meal_breakdown, rl_blur;
    private ScrollView scrollView;

    /**
     * Reference days, set once in Init relative to when Init runs. date_change compares
     * calendar_show against them to choose the heading word.
     */
    private Calendar yesterday;
    private Calendar tomorrow;
    private Calendar Today;

    private TextView tv_meal_breakdown_name, carbs_tv, fat_tv, protein_tv,
            calories_textview, total_fat_textview, saturated_textview, polysaturated_textview,
            monosaturated_textview, trans_acid_textview, carb_textview, fiber_textview, sugar_textview,
            cholesterol_textview, sodium_textview, potassium_textview, protein_textview,
            vitamin_a_textview, vitamin_c_textview, vitamin_d_textview, iron_textview;

    private ImageView blur_image;
    private Button weight_button;
    /**
     * Circular bars in the meal breakdown card. They show each macro's share of that meal's
     * calories, not progress toward a daily target.
     */
    private ProgressBar circle_carbs_progressbar, circle_fat_progressbar, circle_protien_progressbar;

    private ImageButton left_button, right_button;

    /**
     * Made visible in Init when the Purchase preference is false. Otherwise it keeps whatever
     * visibility the layout gives it.
     */
    private LinearLayout ll_pro_see_more;
    private TextView tv_upgrade_premium;

    public staticstic_fragment() {
        Color.rgb(140, 234, 255);
    }

    /**
     * Binds every view, reads the shown date from App, prepares the calendars and formats, and
     * loads the first day. It reads view, so onCreateView must inflate the layout first.
     * date_change needs the calendars, formats and views assigned above its call.
     */
    private void Init() {
        // The cast assumes the application class is App. getActivity() is non-null here because
        // Init runs from onCreateView and onResume, while the fragment is attached.
        mApp = (App) getActivity().getApplicationContext();
        // This read happens before date_change stores calendar_show's day, so it holds whatever
        // App had when Init began.
        date = mApp.getDate_is();

        blur_image = view.findViewById(R.id.blur_image);

        micro_relative = view.findViewById(R.id.micro_relative);
        lineChart = view.findViewById(R.id.chart);
        // A new Database_App is made on each Init, which means once for each view creation.
        database_app = new Database_App(getContext());

        scrollView = view.findViewById(R.id.scroll_view);
        water_check_lay_card = view.findViewById(R.id.water_check_lay_card);
        piechart_cardview = view.findViewById(R.id.piechart_cardview);
        pieChart = view.findViewById(R.id.piechart);
        lost_in_7days = view.findViewById(R.id.lost_in_7days);
        lost_in_30days = view.findViewById(R.id.lost_in_30days);
        lost_in_90days = view.findViewById(R.id.lost_in_90days);
        lost_all_time = view.findViewById(R.id.lost_all_time);

        left_button = view.findViewById(R.id.left_arrow_button);
        right_button = view.findViewById(R.id.right_arrow_button);
        date_textview = view.findViewById(R.id.day_show_textview);
        protien_text1 = view.findViewById(R.id.protin_text_count1);
        protien_text2 = view.findViewById(R.id.protin_text_count2);
        carbs_text1 = view.findViewById(R.id.text_count1);
        carbs_text2 = view.findViewById(R.id.text_count2);
        fat_text1 = view.findViewById(R.id.fat_text_count1);
        fat_text2 = view.findViewById(R.id.fat_text_count2);
        see_more_tv = view.findViewById(R.id.see_more_tv);
        weight_button = view.findViewById(R.id.weight_button);
        carbs_progressbar = view.findViewById(R.id.progressbar_Carbs);
        protien_progressbar = view.findViewById(R.id.progressbar_Protin);
        fat_progressbar = view.findViewById(R.id.progressbar_fat);

        stat_rv = view.findViewById(R.id.stat_rv);

        //Micronutrition
        cv_meal_breakdown = view.findViewById(R.id.cv_meal_breakdown);
        // The meal breakdown card starts hidden. Only the pie click handler makes it visible.
        cv_meal_breakdown.setVisibility(View.GONE);
        tv_meal_breakdown_name = view.findViewById(R.id.tv_meal_breakdown_name);
        calories_textview = view.findViewById(R.id.clories_textview);
        saturated_textview = view.findViewById(R.id.saturated_textview);
        polysaturated_textview = view.findViewById(R.id.polysaturated_textview);
        monosaturated_textview = view.findViewById(R.id.monosatrated_textview);
        trans_acid_textview = view.findViewById(R.id.transfat_textview);
        carb_textview = view.findViewById(R.id.carb_textview);
        fiber_textview = view.findViewById(R.id.fiber_textview);
        sugar_textview = view.findViewById(R.id.sugar_textview);
        cholesterol_textview = view.findViewById(R.id.cholesterol_textview);
        sodium_textview = view.findViewById(R.id.sodium_textview);
        potassium_textview = view.findViewById(R.id.potassium_textview);
        protein_textview = view.findViewById(R.id.protin_textview);
        vitamin_a_textview = view.findViewById(R.id.vitamin_a_textview);
        vitamin_c_textview = view.findViewById(R.id.vitamin_c_textview);
        vitamin_d_textview = view.findViewById(R.id.calcium_textview);
        iron_textview = view.findViewById(R.id.iron_textview);
        total_fat_textview = view.findViewById(R.id.total_fat_textview);

        circle_carbs_progressbar = view.findViewById(R.id.carbs_progressbar);
        circle_fat_progressbar = view.findViewById(R.id.fat_progressbar);
        circle_protien_progressbar = view.findViewById(R.id.protein_progressbar);

        carbs_tv = view.findViewById(R.id.carbs_tv);
        fat_tv = view.findViewById(R.id.fat_tv);
        protein_tv = view.findViewById(R.id.protein_tv);

        //pro
        tv_upgrade_premium = view.findViewById(R.id.tv_upgrade_premium);
        rl_blur = view.findViewById(R.id.rl_blur);
        rl_meal_breakdown = view.findViewById(R.id.rl_meal_breakdown);

        ll_pro_see_more = view.findViewById(R.id.ll_pro_see_more);

        Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false);

        // The flag comes from the app's shared preferences. Without a purchase, the pro see-more
        // row is shown.
        if (!Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
            ll_pro_see_more.setVisibility(View.VISIBLE);
        }



        // All four calendars start at the current instant. yesterday and tomorrow are then shifted
        // by one day so the heading can name the neighbouring days.
        calendar_show = Calendar.getInstance();
        Today = Calendar.getInstance();
        yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The pattern must match the strings App and the database use for dates. Otherwise parse
        // throws ParseException in Init and onResume.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        simpleDateFormat = new SimpleDateFormat("EEEE, dd MMM");
        // Selections on the weight chart are delivered to this fragment's onValueSelected.
        lineChart.setOnChartValueSelectedListener(this);
        blur_image.setVisibility(View.GONE);
        micro_relative.setVisibility(View.VISIBLE);

        // When App holds a date, calendar_show jumps to it. On ParseException the stack trace is
        // printed and calendar_show stays at the current instant.
        if (Utils.check_null_string(mApp.getDate_is())) {
            try {
                calendar_show.setTime(dateFormat.parse(mApp.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Flag 0 keeps the day and sets the heading. It reloads all three per-day panels for
        // calendar_show and stores that day back in App.
        date_change(0);
        // The weight chart does not depend on the shown day. It is built here and rebuilt in
        // onResume.
        setWeight_data();

        // The three loaders run again with date, the App string read at the top of Init before
        // date_change stored calendar_show's day.
        new get_weight_data().execute(date);

        getpia_chart_data(date);
        getmicronutridata(date);

        scrollView.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeBottom() {
            }

        });


    }

    //micro nutrition totals for a meal list
    private void count_micro(List<DatamodelApiVersion1> list) {

        // Adds each nutrient of the entries from index 0 to size()-2 into the total fields; the
        // last entry is not added, and the pie percentages likewise count each list as size()-1. A
        // value for which check_null_string returns false adds 0. Text that Float.parseFloat
        // cannot read after Utils.replacement throws NumberFormatException, and the sums added
        // before it stay in the fields. A list with zero or one element adds nothing.
        for (int i = 0; i < list.size() - 1; i++) {

            //Calories
            totalCalories = Utils.check_null_string(list.get(i).getNf_calories()) ? (totalCalories + Float.parseFloat(Utils.replacement(list.get(i).getNf_calories()))) : (totalCalories + 0);

            //Fat
            totalFat = Utils.check_null_string(list.get(i).getNf_total_fat()) ? (totalFat + Float.parseFloat(Utils.replacement(list.get(i).getNf_total_fat()))) : (totalFat + 0);
            totalSaturated = Utils.check_null_string(list.get(i).getNf_saturated_fat()) ? (totalSaturated + Float.parseFloat(Utils.replacement(list.get(i).getNf_saturated_fat()))) : (totalSaturated + 0);
            totalPolysaturated = Utils.check_null_string(list.get(i).getNf_polyunsaturated_fat()) ? (totalPolysaturated + Float.parseFloat(Utils.replacement(list.get(i).getNf_polyunsaturated_fat()))) : (totalPolysaturated + 0);
            totalMonosaturated = Utils.check_null_string(list.get(i).getNf_monounsaturated_fat()) ? (totalMonosaturated + Float.parseFloat(Utils.replacement(list.get(i).getNf_monounsaturated_fat()))) : (totalMonosaturated + 0);
            totalTransAcid = Utils.check_null_string(list.get(i).getNf_trans_fatty_acid()) ? (totalTransAcid + Float.parseFloat(Utils.replacement(list.get(i).getNf_trans_fatty_acid()))) : (totalTransAcid + 0);
            totalCarb = Utils.check_null_string(list.get(i).getNf_total_carbohydrate()) ? (totalCarb + Float.parseFloat(Utils.replacement(list.get(i).getNf_total_carbohydrate()))) : (totalCarb + 0);
            totalFiber = Utils.check_null_string(list.get(i).getNf_dietary_fiber()) ? (totalFiber + Float.parseFloat(Utils.replacement(list.get(i).getNf_dietary_fiber()))) : (totalFiber + 0);
            totalSugar = Utils.check_null_string(list.get(i).getNf_sugars()) ? (totalSugar + Float.parseFloat(Utils.replacement(list.get(i).getNf_sugars()))) : (totalSugar + 0);
            totalCholesterol = Utils.check_null_string(list.get(i).getNf_cholesterol()) ? (totalCholesterol + Float.parseFloat(Utils.replacement(list.get(i).getNf_cholesterol()))) : (totalCholesterol + 0);
            totalSodium = Utils.check_null_string(list.get(i).getNf_sodium()) ? (totalSodium + Float.parseFloat(Utils.replacement(list.get(i).getNf_sodium()))) : (totalSodium + 0);
            totalPotassium = Utils.check_null_string(list.get(i).getNf_potassium()) ? (totalPotassium + Float.parseFloat(Utils.replacement(list.get(i).getNf_potassium()))) : (totalPotassium + 0);
            totalProtein = Utils.check_null_string(list.get(i).getNf_protein()) ? (totalProtein + Float.parseFloat(Utils.replacement(list.get(i).getNf_protein()))) : (totalProtein + 0);
            // Vitamin A, vitamin C, calcium and iron values are parsed as double and passed
            // through the matching Utils converter with the activity. Each result becomes a String
            // and is parsed back to float before it is added. totalVitaminD receives the calcium
            // value.
            totalVitaminA = Utils.check_null_string(list.get(i).getNf_vitamin_a_dv()) ? (totalVitaminA + Float.parseFloat(String.valueOf(Utils.vitamin_a_value(Double.parseDouble(Utils.replacement(list.get(i).getNf_vitamin_a_dv())), getActivity())))) : (totalVitaminA + 0);
            totalVitaminC = Utils.check_null_string(list.get(i).getNf_vitamin_c_dv()) ? (totalVitaminC + Float.parseFloat(String.valueOf(Utils.vitamin_c_value(Double.parseDouble(Utils.replacement(list.get(i).getNf_vitamin_c_dv())), getActivity())))) : (totalVitaminC + 0);
            totalVitaminD = Utils.check_null_string(list.get(i).getNf_calcium_dv()) ? (totalVitaminD + Float.parseFloat(String.valueOf(Utils.calcium_value(Double.parseDouble(Utils.replacement(list.get(i).getNf_calcium_dv())), getActivity())))) : (totalVitaminD + 0);
            totalIron = Utils.check_null_string(list.get(i).getNf_iron_dv()) ? (totalIron + Float.parseFloat(String.valueOf(Utils.iron_value(Double.parseDouble(Utils.replacement(list.get(i).getNf_iron_dv())), getActivity())))) : (totalIron + 0);

        }
    }

    //for change date
    private void date_change(int flag) {

        // Flag 1 moves one day forward and flag 2 one day back. Any other value, such as the 0
        // used at start-up and on resume, only refreshes the day already shown.
        if (flag == 1) {
            calendar_show.add(Calendar.DATE, 1);
        } else if (flag == 2) {
            calendar_show.add(Calendar.DATE, -1);
        }

        // The heading word is chosen by comparing only the day of year with Today, yesterday and
        // tomorrow from Init, in that order.
        if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
            date_textview.setText("Today");
        } else if (calendar_show.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            date_textview.setText("Yesterday");
        } else if (calendar_show.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            date_textview.setText("Tomorrow");
        } else {
            // Any other day is written with simpleDateFormat as full weekday, day and short month
            // name.
            date_textview.setText(simpleDateFormat.format(calendar_show.getTime()));
        }

        // Each loader gets the day freshly formatted as dd/MM/yyyy. The weight task runs off the
        // UI thread, while the pie and macro loaders query the database on the calling thread
        // before this method returns.
        new get_weight_data().execute(dateFormat.format(calendar_show.getTime()));
        getpia_chart_data(dateFormat.format(calendar_show.getTime()));
        getmicronutridata(dateFormat.format(calendar_show.getTime()));

        // The day is stored in App after the loaders run, using the same calendar_show value.
        // onResume and other screens can then start from this day.
        mApp.setDate_is(dateFormat.format(calendar_show.getTime()));

    }

    /**
     * Sums protein, carbs and fat over the four meal lists of date, writes consumed and target
     * grams, and sets the three linear bars to the percent of target eaten. Any value that
     * isNumeric rejects, such as null or non-numeric text, is skipped, so one bad entry does not
     * stop the totals.
     */
    private void getmicronutridata(String date) {

        protien_progressbar.setProgress(0);
        carbs_progressbar.setProgress(0);
        fat_progressbar.setProgress(0);

        // Each list is read for the dd/MM/yyyy date, and every entry of each list is summed below.
        // Datamodel_App holds the gram values as strings.
        List<Datamodel_App> breakfast_list = database_app.getcontain_breakfast(date);
        List<Datamodel_App> lunch_list = database_app.getcontain_lunch(date);
        List<Datamodel_App> snak_list = database_app.getcontain_snack(date);
        List<Datamodel_App> dinner_list = database_app.getcontain_dinner(date);

        // Breakfast
        double break_Protien = 0;
        double break_carbs = 0;
        double break_fat = 0;

        // Protein, carbs and fat are checked separately, so an entry with unreadable protein text
        // still adds its carbs and fat.
        for (Datamodel_App datamodel_app : breakfast_list) {
            if (isNumeric(datamodel_app.getFood_Protein())) {
                break_Protien += Double.parseDouble(datamodel_app.getFood_Protein());
            }

            if (isNumeric(datamodel_app.getFood_Carbs())) {
                break_carbs += Double.parseDouble(datamodel_app.getFood_Carbs());
            }

            if (isNumeric(datamodel_app.getFood_Fat())) {
                break_fat += Double.parseDouble(datamodel_app.getFood_Fat());
            }
        }

        // Lunch
        double lunch_Protien = 0;
        double lunch_carbs = 0;
        double lunch_fat = 0;

        for (Datamodel_App datamodel_app : lunch_list) {
            if (isNumeric(datamodel_app.getFood_Protein())) {
                lunch_Protien += Double.parseDouble(datamodel_app.getFood_Protein());
            }

            if (isNumeric(datamodel_app.getFood_Carbs())) {
                lunch_carbs += Double.parseDouble(datamodel_app.getFood_Carbs());
            }

            if (isNumeric(datamodel_app.getFood_Fat())) {
                lunch_fat += Double.parseDouble(datamodel_app.getFood_Fat());
            }
        }

        // Dinner
        double dinner_Protien = 0;
        double dinner_carbs = 0;
        double dinner_fat = 0;

        for (Datamodel_App datamodel_app : dinner_list) {
            if (isNumeric(datamodel_app.getFood_Protein())) {
                dinner_Protien += Double.parseDouble(datamodel_app.getFood_Protein());
            }

            if (isNumeric(datamodel_app.getFood_Carbs())) {
                dinner_carbs += Double.parseDouble(datamodel_app.getFood_Carbs());
            }

            if (isNumeric(datamodel_app.getFood_Fat())) {
                dinner_fat += Double.parseDouble(datamodel_app.getFood_Fat());
            }
        }

        // Snack
        double snack_carbs = 0;
        double snack_Protein = 0;
        double snack_fat = 0;

        for (Datamodel_App datamodel_app : snak_list) {
            if (isNumeric(datamodel_app.getFood_Protein())) {
                snack_Protein += Double.parseDouble(datamodel_app.getFood_Protein());
            }

            if (isNumeric(datamodel_app.getFood_Carbs())) {
                snack_carbs += Double.parseDouble(datamodel_app.getFood_Carbs());
            }

            if (isNumeric(datamodel_app.getFood_Fat())) {
                snack_fat += Double.parseDouble(datamodel_app.getFood_Fat());
            }
        }

        // Daily targets in grams come from Utils, read with the fragment's context. They are the
        // divisors of the percentages below.
        double protien = Utils.protien(getContext());
        double carb = Utils.carb(getContext());
        double fat = Utils.fat(getContext());

        // %.0f rounds half up to whole grams, so a target of 62.5 shows as "63 g".
        carbs_text2.setText(String.format("%.0f", carb) + " g");
        protien_text2.setText(String.format("%.0f", protien) + " g");
        fat_text2.setText(String.format("%.0f", fat) + " g");

        for (Datamodel_App datamodel_app : breakfast_list) {

        }

        // Each day total is the sum of that macro over breakfast, dinner, lunch and snack.
        double protien_show = break_Protien + dinner_Protien + lunch_Protien + snack_Protein;
        double fat_data_show = break_fat + dinner_fat + lunch_fat + snack_fat;
        double carbs_show = break_carbs + dinner_carbs + lunch_carbs + snack_carbs;

        carbs_text1.setText(String.format("%.0f", carbs_show) + " g");
        protien_text1.setText(String.format("%.0f", protien_show) + " g");
        fat_text1.setText(String.format("%.0f", fat_data_show) + " g");

        // Percent of target, truncated toward zero by the int cast. For example, 45 g of carbs
        // against a 200 g target gives 4500 / 200 = 22.5, shown as 22.
        int protein_present = (int) ((protien_show * 100) / protien);
        int carb_present = (int) ((carbs_show * 100) / carb);
        int fat_present = (int) ((fat_data_show * 100) / fat);

        // Above 100 % the bar turns red to show the target is exceeded. Otherwise the red of a
        // day shown before is cleared.
        if (carb_present > 100)
            carbs_progressbar.getProgressDrawable().setColorFilter(Color.parseColor("#FF0000"), PorterDuff.Mode.SRC_IN);
        else
            carbs_progressbar.getProgressDrawable().clearColorFilter();
        if (protein_present > 100)
            protien_progressbar.getProgressDrawable().setColorFilter(Color.parseColor("#FF0000"), PorterDuff.Mode.SRC_IN);
        else
            protien_progressbar.getProgressDrawable().clearColorFilter();
        if (fat_present > 100)
            fat_progressbar.getProgressDrawable().setColorFilter(Color.parseColor("#FF0000"), PorterDuff.Mode.SRC_IN);
        else
            fat_progressbar.getProgressDrawable().clearColorFilter();

        // ProgressBar clamps the value to its range, so a bar past 100 percent looks full and only
        // the red tint set above marks the excess.
        protien_progressbar.setProgress((int) protein_present);
        carbs_progressbar.setProgress((int) carb_present);
        fat_progressbar.setProgress((int) fat_present);

    }

    //format value to one decimal place
    @SuppressLint("DefaultLocale")
    private String round_two_decimal(String value) {
        // Double.parseDouble throws NumberFormatException for non-numeric text. %.1f uses the
        // default locale, so "3.46" becomes "3.5" before Utils.replacement is applied.
        return Utils.replacement(String.format("%.1f", Double.parseDouble(value)));
    }

    /**
     * Shows a one-time spotlight on stat_rv with a rounded rectangle and a title about the
     * nutrition breakdown.
     */
    private void showcase_view() {

        // The preference is written before the showcase is built and shown, so it is stored even
        // if showing does not finish.
        Utils.sharedPreferences_editer(getActivity()).putBoolean("statstic_show", true).apply();
        final FancyShowCaseView showcase = new FancyShowCaseView.Builder(getActivity())
                .focusOn(stat_rv)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(90)
                .title("Nutrition breakdown of everything you eat.")
                .titleSize(22, 2)
                .titleGravity(Gravity.TOP)
                .build();

        // Posting waits until the scroll view has been laid out, so piechart_cardview.getBottom()
        // has a measured value. Scrolling to it brings the focused view on screen before the
        // spotlight appears.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, piechart_cardview.getBottom());
                showcase.show();
            }
        });


    }

    /**
     * Returns true only when check_null_string accepts str and Double.parseDouble reads it. For
     * example, "12.5" gives true, and "abc" gives false. This lets getmicronutridata parse values
     * without catching exceptions.
     */
    boolean isNumeric(String str) {
        if (Utils.check_null_string(str)) {
            try {
                Double.parseDouble(str);
            } catch (NumberFormatException nfe) {
                return false;
            }
            return true;
        }
        return false;

    }

    /**
     * Rebuilds the meal pie chart for date and attaches the slice click handler that fills the
     * meal breakdown card. Slice sizes come from entry counts per meal. The breakfast, lunch,
     * snack and dinner points only decide whether the card is hidden and whether a meal gets a
     * slice.
     */
    public void getpia_chart_data(String date) {

        // Clearing first drops the previous day's data. When no data is set below, the chart is
        // empty instead of showing an older day.
        pieChart.clear();

        // Each meal's points are its regular points plus its quick-food points for the same day.
        int break_fast_point = database_app.get_brakfast_point(date) + database_app.get_quick_food_brakfast_point(date);
        int lunch_point = database_app.get_lunch_point(date) + database_app.get_quick_food_lunch_point(date);
        int snak_point = database_app.get_snack_point(date) + database_app.get_quick_food_snack_point(date);
        int dinner_point1 = database_app.get_dinner_point(date) + database_app.get_quick_food_dinner_point(date);
        int total_points_show = break_fast_point + lunch_point + snak_point + dinner_point1;

        // A negative point sum hides the breakdown card and leaves the cleared chart with no data.
        // A sum of 0 or more goes on to the count branch.
        if (total_points_show < 0) {
            cv_meal_breakdown.setVisibility(View.GONE);

        } else {

            // Each meal list counts as its size minus one. Lists of sizes 3, 2, 1 and 1 give 7 - 4
            // = 3. The count is stored in the shared total field.
            total = (database_app.getbreakfast(date).size() + database_app.getlunch(date).size() + database_app.getSnack(date).size() + database_app.getDinner(date).size()) - 4;
            float percent1, percent2, percent3, percent4;

            // When the count is 0 or less, no pie data is set and no slice listener is attached,
            // so the chart stays cleared.
            if (total <= 0) {

                if (total_points_show > 0) {

                    int break_fast_point1 = break_fast_point * 100 / total_points_show;
                    int lunch_point1 = lunch_point * 100 / total_points_show;
                    int dinner_point = dinner_point1 * 100 / total_points_show;
                    int snak_point1 = snak_point * 100 / total_points_show;


                }

            } else {
                // Each share is (size - 1) * 100 / total, or 0 for a list of size 0 or 1. With
                // sizes 3, 2, 1 and 1, breakfast is 2 * 100 / 3 = 66.7, lunch is 33.3, and snack
                // and dinner are 0. total is a float, so the shares keep their decimals.
                percent1 = 0;
                percent2 = 0;
                percent3 = 0;
                percent4 = 0;

                if (database_app.getbreakfast(date).size() <= 1) {
                    percent1 = 0;
                } else {
                    percent1 = (float) ((database_app.getbreakfast(date).size() - 1) * 100) / total;
                }

                if (database_app.getlunch(date).size() <= 1) {
                    percent2 = 0;
                } else {
                    percent2 = (float) ((database_app.getlunch(date).size() - 1) * 100) / total;
                }

                if (database_app.getSnack(date).size() <= 1) {
                    percent3 = 0;
                } else {
                    percent3 = (float) ((database_app.getSnack(date).size() - 1) * 100) / total;
                }

                if (database_app.getDinner(date).size() <= 1) {
                    percent4 = 0;
                } else {
                    percent4 = (float) ((database_app.getDinner(date).size() - 1) * 100) / total;
                }

                // entries and labels are filled in the same order: Breakfast, Lunch, Dinner,
                // Snack. Index i of one matches index i of the other, and the click handler
                // depends on this. A meal is included only when its points are 0 or more. The
                // second PieEntry argument is stored as entry data and is not read in this code.
                ArrayList<PieEntry> entries = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();

                if (break_fast_point >= 0) {
                    entries.add(new PieEntry(percent1, 0));
                    labels.add("Breakfast");
                }

                if (lunch_point >= 0) {
                    entries.add(new PieEntry(percent2, 2));
                    labels.add("Lunch");
                }

                if (dinner_point1 >= 0) {
                    entries.add(new PieEntry(percent4, 1));
                    labels.add("Dinner");
                }

                if (snak_point >= 0) {
                    entries.add(new PieEntry(percent3, 3));
                    labels.add("Snack");
                }

                // The data set gets an empty label. PercentFormatter writes each slice value as a
                // percentage.
                PieDataSet dataSet = new PieDataSet(entries, "");
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());

                if (!data.equals("")) {
                    pieChart.setData(data);
                }
                // Colors and text styles set after setData still affect drawing, because the chart
                // holds these same data objects. Hole and transparent circle both use radius 50,
                // half of the pie radius.
                pieChart.getDescription().setEnabled(false);
                pieChart.setDrawHoleEnabled(true);
                pieChart.setTransparentCircleRadius(50f);
                pieChart.setHoleRadius(50f);
                dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                data.setValueTextSize(13f);
                data.setValueTextColor(Color.DKGRAY);

                pieChart.setClickable(true);
                pieChart.setVisibility(View.VISIBLE);
                tv_meal_breakdown_name.setVisibility(View.VISIBLE);

                // A new listener is built on each call and captures date and labels from that
                // call, so a tap reads the lists of the day the chart was built for. It reads and
                // resets the shared total fields at tap time.
                pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onValueSelected(Entry entry, Highlight h) {
                        // Users with the Purchase flag get the full breakdown. Others see the
                        // blurred panel and an upgrade link.
                        if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false) == true) {
                            rl_blur.setVisibility(View.GONE);
                            rl_meal_breakdown.setVisibility(View.VISIBLE);

                            // For a pie chart the highlight's x is the index of the tapped entry.
                            // That index picks the matching name from labels.
                            switch (labels.get((int) h.getX())) {
                                case "Breakfast":
                                    cv_meal_breakdown.setVisibility(View.VISIBLE);
                                    tv_meal_breakdown_name.setText("Breakfast Breakdown");

                                    // The meal list is queried again at tap time, so it reflects
                                    // the database as it is then. An empty list leaves the card
                                    // visible with its earlier values.
                                    List<DatamodelApiVersion1> break_point = database_app.getbreakfast(date);

                                    if (break_point.size() <= 0) {

                                    } else {
                                        // The scroll is delayed by 100 ms so the card made visible
                                        // above has been laid out and getBottom() includes it.
                                        scrollView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                scrollView.scrollTo(0, cv_meal_breakdown.getBottom());
                                            }
                                        }, 100);

                                        // The sums add onto the field values, which are zeroed
                                        // only at the end of each case. They start from 0 as long
                                        // as every earlier tap reached that reset.
                                        count_micro(break_point);
                                        // Calories come from the macros: 9 per gram of fat and 4
                                        // per gram of carbs or protein. With carbs 50, fat 20 and
                                        // protein 30, total = 180 + 200 + 120 = 500. The carb
                                        // share is 50 * 400 / 500 = 40, fat is 20 * 900 / 500 = 36
                                        // and protein is 30 * 400 / 500 = 24, which add up to 100.
                                        total = (totalFat * 9) + (totalCarb * 4) + (totalProtein * 4);

                                        // Math.round of a float returns an int, which the circular
                                        // bar takes as whole-percent progress. The label shows the
                                        // same value with %.0f.
                                        circle_carbs_progressbar.setProgress(Math.round((totalCarb * 400) / total));
                                        carbs_tv.setText("Carbs\n" + Utils.replacement(String.format("%.0f", ((totalCarb * 400) / total))) + "%");

                                        circle_fat_progressbar.setProgress(Math.round((totalFat * 900) / total));
                                        fat_tv.setText("Fat\n" + Utils.replacement(String.format("%.0f", ((totalFat * 900) / total))) + "%");

                                        circle_protien_progressbar.setProgress(Math.round((totalProtein * 400) / total));
                                        protein_tv.setText("Protein\n" + Utils.replacement(String.format("%.0f", ((totalProtein * 400) / total))) + "%");

                                        // Grams are shown with one decimal. Cholesterol and sodium
                                        // are labelled mg, the four converted values are labelled
                                        // with a percent sign, and potassium is written as a fixed
                                        // "0.0 mg".
                                        calories_textview.setText(String.format("%.1f", totalCalories) + " Cal");
                                        total_fat_textview.setText(String.format("%.1f", totalFat) + " g");
                                        saturated_textview.setText(String.format("%.1f", totalSaturated) + " g");
                                        trans_acid_textview.setText(String.format("%.1f", totalTransAcid) + " g");

                                        polysaturated_textview.setText(String.format("%.1f", totalPolysaturated) + " g");
                                        monosaturated_textview.setText(String.format("%.1f", totalMonosaturated) + " g");
                                        carb_textview.setText(String.format("%.1f", totalCarb) + " g");
                                        fiber_textview.setText(String.format("%.1f", totalFiber) + " g");
                                        sugar_textview.setText(String.format("%.1f", totalSugar) + " g");
                                        cholesterol_textview.setText(String.format("%.1f", totalCholesterol) + " mg");
                                        sodium_textview.setText(String.format("%.1f", totalSodium) + " mg");
                                        potassium_textview.setText("0.0" + " mg");
                                        protein_textview.setText(String.format("%.1f", totalProtein) + " g");
                                        vitamin_a_textview.setText(String.format("%.1f", totalVitaminA) + " %");
                                        vitamin_c_textview.setText(String.format("%.1f", totalVitaminC) + " %");
                                        vitamin_d_textview.setText(String.format("%.1f", totalVitaminD) + " %");
                                        iron_textview.setText(String.format("%.1f", totalIron) + " %");


                                        // Every sum, including total, goes back to 0 so the next
                                        // tap on any meal starts from nothing.
                                        totalCalories = 0;
                                        totalFat = 0;
                                        totalSaturated = 0;
                                        totalPolysaturated = 0;
                                        totalMonosaturated = 0;
                                        totalTransAcid = 0;
                                        total = 0;
                                        totalCarb = 0;
                                        totalFiber = 0;
                                        totalSugar = 0;
                                        totalCholesterol = 0;
                                        totalSodium = 0;
                                        totalPotassium = 0;
                                        totalProtein = 0;
                                        totalVitaminA = 0;
                                        totalVitaminC = 0;
                                        totalVitaminD = 0;
                                        totalIron = 0;

                                    }
                                    break;

                                case "Lunch":
                                    cv_meal_breakdown.setVisibility(View.VISIBLE);
                                    tv_meal_breakdown_name.setText("Lunch Breakdown");

                                    List<DatamodelApiVersion1> launch_point = database_app.getlunch(date);
                                    if (launch_point.size() <= 0) {

                                    } else {
                                        scrollView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                scrollView.scrollTo(0, cv_meal_breakdown.getBottom());
                                            }
                                        }, 100);

                                        // An exception from count_micro is shown as a short toast
                                        // with its text. The sums reached before it are still
                                        // displayed and then reset.
                                        try {
                                            count_micro(launch_point);
                                        } catch (Exception e) {
                                            Toast.makeText(mApp, "" + e, Toast.LENGTH_SHORT).show();
                                        }

                                        total = (totalFat * 9) + (totalCarb * 4) + (totalProtein * 4);

                                        circle_carbs_progressbar.setProgress(Math.round((totalCarb * 400) / total));
                                        carbs_tv.setText("Carbs\n" + Utils.replacement(String.format("%.0f", ((totalCarb * 400) / total))) + "%");

                                        circle_fat_progressbar.setProgress(Math.round((totalFat * 900) / total));
                                        fat_tv.setText("Fat\n" + Utils.replacement(String.format("%.0f", ((totalFat * 900) / total))) + "%");

                                        circle_protien_progressbar.setProgress(Math.round((totalProtein * 400) / total));
                                        protein_tv.setText("Protein\n" + Utils.replacement(String.format("%.0f", ((totalProtein * 400) / total))) + "%");

                                        calories_textview.setText(String.format("%.1f", totalCalories) + " Cal");
                                        total_fat_textview.setText(String.format("%.1f", totalFat) + " g");
                                        saturated_textview.setText(String.format("%.1f", totalSaturated) + " g");
                                        trans_acid_textview.setText(String.format("%.1f", totalTransAcid) + " g");

                                        polysaturated_textview.setText(String.format("%.1f", totalPolysaturated) + " g");
                                        monosaturated_textview.setText(String.format("%.1f", totalMonosaturated) + " g");
                                        carb_textview.setText(String.format("%.1f", totalCarb) + " g");
                                        fiber_textview.setText(String.format("%.1f", totalFiber) + " g");
                                        sugar_textview.setText(String.format("%.1f", totalSugar) + " g");
                                        cholesterol_textview.setText(String.format("%.1f", totalCholesterol) + " mg");
                                        sodium_textview.setText(String.format("%.1f", totalSodium) + " mg");
                                        potassium_textview.setText("0.0" + " mg");
                                        protein_textview.setText(String.format("%.1f", totalProtein) + " g");
                                        vitamin_a_textview.setText(String.format("%.1f", totalVitaminA) + " %");
                                        vitamin_c_textview.setText(String.format("%.1f", totalVitaminC) + " %");
                                        vitamin_d_textview.setText(String.format("%.1f", totalVitaminD) + " %");
                                        iron_textview.setText(String.format("%.1f", totalIron) + " %");

                                        totalCalories = 0;
                                        totalFat = 0;
                                        totalSaturated = 0;
                                        totalPolysaturated = 0;
                                        totalMonosaturated = 0;
                                        totalTransAcid = 0;
                                        total = 0;
                                        totalCarb = 0;
                                        totalFiber = 0;
                                        totalSugar = 0;
                                        totalCholesterol = 0;
                                        totalSodium = 0;
                                        totalPotassium = 0;
                                        totalProtein = 0;
                                        totalVitaminA = 0;
                                        totalVitaminC = 0;
                                        totalVitaminD = 0;
                                        totalIron = 0;

                                    }
                                    break;

                                case "Snack":
                                    cv_meal_breakdown.setVisibility(View.VISIBLE);
                                    tv_meal_breakdown_name.setText("Snack Breakdown");

                                    List<DatamodelApiVersion1> snack_point = database_app.getSnack(date);
                                    if (snack_point.size() <= 0) {

                                    } else {
                                        scrollView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                scrollView.scrollTo(0, cv_meal_breakdown.getBottom());
                                            }
                                        }, 100);
                                        try {
                                            count_micro(snack_point);
                                        } catch (Exception e) {
                                            Toast.makeText(mApp, "" + e, Toast.LENGTH_SHORT).show();
                                        }

                                        total = (totalFat * 9) + (totalCarb * 4) + (totalProtein * 4);

                                        circle_carbs_progressbar.setProgress(Math.round((totalCarb * 400) / total));
                                        carbs_tv.setText("Carbs\n" + Utils.replacement(String.format("%.0f", ((totalCarb * 400) / total))) + "%");

                                        circle_fat_progressbar.setProgress(Math.round((totalFat * 900) / total));
                                        fat_tv.setText("Fat\n" + Utils.replacement(String.format("%.0f", ((totalFat * 900) / total))) + "%");

                                        circle_protien_progressbar.setProgress(Math.round((totalProtein * 400) / total));
                                        protein_tv.setText("Protein\n" + Utils.replacement(String.format("%.0f", ((totalProtein * 400) / total))) + "%");

                                        calories_textview.setText(String.format("%.1f", totalCalories) + " Cal");
                                        total_fat_textview.setText(String.format("%.1f", totalFat) + " g");
                                        saturated_textview.setText(String.format("%.1f", totalSaturated) + " g");
                                        trans_acid_textview.setText(String.format("%.1f", totalTransAcid) + " g");

                                        polysaturated_textview.setText(String.format("%.1f", totalPolysaturated) + " g");
                                        monosaturated_textview.setText(String.format("%.1f", totalMonosaturated) + " g");
                                        carb_textview.setText(String.format("%.1f", totalCarb) + " g");
                                        fiber_textview.setText(String.format("%.1f", totalFiber) + " g");
                                        sugar_textview.setText(String.format("%.1f", totalSugar) + " g");
                                        cholesterol_textview.setText(String.format("%.1f", totalCholesterol) + " mg");
                                        sodium_textview.setText(String.format("%.1f", totalSodium) + " mg");
                                        potassium_textview.setText("0.0" + " mg");
                                        protein_textview.setText(String.format("%.1f", totalProtein) + " g");
                                        vitamin_a_textview.setText(String.format("%.1f", totalVitaminA) + " %");
                                        vitamin_c_textview.setText(String.format("%.1f", totalVitaminC) + " %");
                                        vitamin_d_textview.setText(String.format("%.1f", totalVitaminD) + " %");
                                        iron_textview.setText(String.format("%.1f", totalIron) + " %");

                                        totalCalories = 0;
                                        totalFat = 0;
                                        totalSaturated = 0;
                                        totalPolysaturated = 0;
                                        totalMonosaturated = 0;
                                        totalTransAcid = 0;
                                        total = 0;
                                        totalCarb = 0;
                                        totalFiber = 0;
                                        totalSugar = 0;
                                        totalCholesterol = 0;
                                        totalSodium = 0;
                                        totalPotassium = 0;
                                        totalProtein = 0;
                                        totalVitaminA = 0;
                                        totalVitaminC = 0;
                                        totalVitaminD = 0;
                                        totalIron = 0;
                                    }
                                    break;

                                case "Dinner":
                                    cv_meal_breakdown.setVisibility(View.VISIBLE);
                                    tv_meal_breakdown_name.setText("Dinner Breakdown");

                                    List<DatamodelApiVersion1> dinner_point = database_app.getDinner(date);
                                    if (dinner_point.size() <= 0) {

                                    } else {
                                        scrollView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                scrollView.scrollTo(0, cv_meal_breakdown.getBottom());
                                            }
                                        }, 100);
                                        try {
                                            count_micro(dinner_point);
                                        } catch (Exception e) {
                                            Toast.makeText(mApp, "" + e, Toast.LENGTH_SHORT).show();
                                        }

                                        total = (totalFat * 9) + (totalCarb * 4) + (totalProtein * 4);

                                        circle_carbs_progressbar.setProgress(Math.round((totalCarb * 400) / total));
                                        carbs_tv.setText("Carbs\n" + Utils.replacement(String.format("%.0f", ((totalCarb * 400) / total))) + "%");

                                        circle_fat_progressbar.setProgress(Math.round((totalFat * 900) / total));
                                        fat_tv.setText("Fat\n" + Utils.replacement(String.format("%.0f", ((totalFat * 900) / total))) + "%");

                                        circle_protien_progressbar.setProgress(Math.round((totalProtein * 400) / total));
                                        protein_tv.setText("Protein\n" + Utils.replacement(String.format("%.0f", ((totalProtein * 400) / total))) + "%");

                                        calories_textview.setText(String.format("%.1f", totalCalories) + " Cal");
                                        total_fat_textview.setText(String.format("%.1f", totalFat) + " g");
                                        saturated_textview.setText(String.format("%.1f", totalSaturated) + " g");
                                        trans_acid_textview.setText(String.format("%.1f", totalTransAcid) + " g");

                                        polysaturated_textview.setText(String.format("%.1f", totalPolysaturated) + " g");
                                        monosaturated_textview.setText(String.format("%.1f", totalMonosaturated) + " g");
                                        carb_textview.setText(String.format("%.1f", totalCarb) + " g");
                                        fiber_textview.setText(String.format("%.1f", totalFiber) + " g");
                                        sugar_textview.setText(String.format("%.1f", totalSugar) + " g");
                                        cholesterol_textview.setText(String.format("%.1f", totalCholesterol) + " mg");

                                        sodium_textview.setText(String.format("%.1f", totalSodium) + " mg");
                                        potassium_textview.setText("0.0" + " mg");
                                        protein_textview.setText(String.format("%.1f", totalProtein) + " g");
                                        vitamin_a_textview.setText(String.format("%.1f", totalVitaminA) + " %");
                                        vitamin_c_textview.setText(String.format("%.1f", totalVitaminC) + " %");
                                        vitamin_d_textview.setText(String.format("%.1f", totalVitaminD) + " %");
                                        iron_textview.setText(String.format("%.1f", totalIron) + " %");

                                        totalCalories = 0;
                                        totalFat = 0;
                                        totalSaturated = 0;
                                        totalPolysaturated = 0;
                                        totalMonosaturated = 0;
                                        totalTransAcid = 0;
                                        total = 0;
                                        totalCarb = 0;
                                        totalFiber = 0;
                                        totalSugar = 0;
                                        totalCholesterol = 0;
                                        totalSodium = 0;
                                        totalPotassium = 0;
                                        totalProtein = 0;
                                        totalVitaminA = 0;
                                        totalVitaminC = 0;
                                        totalVitaminD = 0;
                                        totalIron = 0;
                                    }
                                    break;
                            }
                        } else {
                            // The card is shown with its detail layout hidden and the blur overlay
                            // visible, then scrolled into view after 100 ms.
                            cv_meal_breakdown.setVisibility(View.VISIBLE);
                            rl_meal_breakdown.setVisibility(View.GONE);
                            rl_blur.setVisibility(View.VISIBLE);

                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(0, cv_meal_breakdown.getBottom());
                                }
                            }, 100);

                            // The click listener is set again on every tap. It opens
                            // Inapp_purchase_subscription.
                            tv_upgrade_premium.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                                }
                            });
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

            }

        }

    }

    /**
     * Inflates the layout into view before Init, which needs it. The showcase runs if
     * Utils.statstic_show returns false. The click listeners then send the blur image to the
     * subscription screen, the weight button to Weight_show, the arrows to date_change and
     * see-more to micronutrition_view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_staticstic_fragment, container, false);
        Init();

        if (!Utils.statstic_show(getContext())) {
            showcase_view();
        }

        blur_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), Inapp_purchase_subscription.class);
                startActivity(intent);
            }
        });



        weight_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Weight_show.class);
                startActivity(intent);
            }
        });

        // Flag 2 moves the shown day back one day and reloads every per-day panel. The right
        // arrow's flag 1 moves it forward.
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_change(2);
            }
        });

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_change(1);
            }
        });

        see_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), micronutrition_view.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Weight line chart selections, registered in Init, arrive here. No action is taken.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * On first display this runs right after onCreateView, so the panels Init loaded are loaded
     * again. After a return from another screen it picks up changed data and the App date.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The shown day is re-read from App on resume, so a day changed on another screen is
        // picked up, and named in the heading, before the panels reload.
        if (Utils.check_null_string(mApp.getDate_is())) {
            try {
                calendar_show.setTime(dateFormat.parse(mApp.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        date_change(0);

        // date is read after date_change(0) has stored calendar_show's day in App, so the calls
        // below load that same day.
        date = mApp.getDate_is();
        setWeight_data();
        getpia_chart_data(date);
        getmicronutridata(date);
        new get_weight_data().execute(date);
    }

    @Override
    protected void saveToGallery() {

    }

    /**
     * Builds the weight line chart from the records of getAllContacts_weight. x is the list index,
     * labelled with the record's date as MM/dd/yy, and y is the weight in the user's unit. Later
     * calls give the existing data set new values; the first call creates and styles it.
     */
    public void setWeight_data() {
        // Records are drawn left to right in the order the database returns them.
        List<Datamodel_weight> list = database_app.getAllContacts_weight(getActivity());

        ArrayList<String> xvalue = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            String show_date = null;
            try {
                // Each stored date is parsed as dd/MM/yyyy and reformatted with the month first.
                // On ParseException the stack trace is printed and show_date stays null.
                SimpleDateFormat ff = new SimpleDateFormat("MM/dd/yyyy");
                show_date = ff.format(new SimpleDateFormat("dd/MM/yyyy").parse(list.get(i).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // The year is cut to its last two digits, so dd/MM/yyyy text ends up as MM/dd/yy.
            String[] raw_date = show_date.split("/");

            String month = raw_date[0];
            String day = raw_date[1];
            String year = raw_date[2];

            show_date = month+ "/" + day + "/" + year.substring(2, year.length());

            xvalue.add(show_date);

            Log.d("stored_weight_date", list.get(i).getDate());
        }

        // IndexAxisValueFormatter labels axis value i with xvalue.get(i), which ties each label to
        // the entry index set below.
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xvalue));

        ArrayList<Entry> lineEntries = new ArrayList<Entry>();

        for (int i = 0; i < list.size(); i++) {
            float lineValue = 0;
            // Weights are treated as kilograms. Any unit other than "KG" multiplies by 2.205, so
            // 70 becomes 154.35. Text that Float.parseFloat cannot read throws
            // NumberFormatException.
            if (Utils.unit_of_measure(getContext()).equals("KG")) {
                lineValue = Float.parseFloat(list.get(i).getWeight());
            } else {
                lineValue = Float.parseFloat(list.get(i).getWeight()) * 2.205f;
            }
            lineEntries.add(new Entry(i, lineValue));
        }


        LineDataSet set1;

        // When the chart already has data, the first data set is reused and the set, the data and
        // the chart are each told that values changed. Styling from the first build stays as it
        // was.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(lineEntries);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(lineEntries, "weight");

            set1.setDrawIcons(false);

            set1.enableDashedLine(0f, 1f, 0f);

            set1.setColor(Color.parseColor("#ffba01"));
            set1.setCircleColor(Color.parseColor("#ffba01"));

            // point size
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            // customize legend entry
            set1.setFormSize(15f);

            // text size of values
            set1.setValueTextSize(9f);

            // set the filled area
            set1.setFillColor(ContextCompat.getColor(getActivity(), R.color.appcolortext));
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);

            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // The x axis can zoom out no further than 1.5 times, so not all points need to fit at
            // once.
            lineChart.setScaleMinima(1.5f, 1f);
            lineChart.zoom(-10f, 0f, 0f, 0f);
            lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xvalue));
            // Granularity 1 keeps axis labels on whole indexes, so each label matches exactly one
            // entry's date.
            lineChart.getXAxis().setGranularity(1f);
            Log.e("hello", "setWeight_data: " + xvalue.size());
            lineChart.getAxisRight().setEnabled(false);


            // The library helper returns the device SDK level. Below level 18 the fill is plain
            // black.
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.graph_gradient));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // The new data set is wrapped in LineData and set on the chart. The grid, axis, zoom
            // and formatter settings above are applied only on this first build.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
        }

    }

    /**
     * Loads the weight-loss figures for one dd/MM/yyyy date off the UI thread and writes them to
     * the four lost text views. A new task starts from each date_change, Init and onResume call.
     * With AsyncTask's default serial executor, tasks finish in start order, so the last day
     * requested is written last.
     */
    private class get_weight_data extends AsyncTask<String, String, String> {
        /**
         * Holds the result. onPreExecute gives it an empty model, and doInBackground replaces it
         * with the database result.
         */
        Datamodel_weight datamodel_weight;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            datamodel_weight = new Datamodel_weight();
        }

        @Override
        protected String doInBackground(String... strings) {

            String date = strings[0];
            // The database call runs on the background thread. The method returns null because the
            // result travels in the field.
            datamodel_weight = database_app.weight_counting(date, getContext());
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // The start weight is kept as text in preferences and parsed here. Non-numeric text
            // throws NumberFormatException. The preferences are read through mApp, which stays
            // when the user has left the screen before the task ends.
            double startweight =  Double.parseDouble(Utils.weight(mApp));

            // Each period value from weight_counting is subtracted from the start weight, and the
            // absolute difference is shown.
            double firstweight_7days = (double) datamodel_weight.getLost_in_7days();
            double firstweight_30days = (double) datamodel_weight.getLost_in_30days();
            double firstweight_90days = (double) datamodel_weight.getLost_in_90days();
            double firstweight_alldays = (double) datamodel_weight.getLostalltime();

            // For example, a start weight of 80 and a 7-day value of 77.5 give 2.5. A period value
            // of 0 gives a difference equal to the start weight, which the checks below show as 0.
            double store_value_7days = Math.abs(startweight - firstweight_7days);
            double store_value_30days = Math.abs(startweight - firstweight_30days);
            double store_value_90days = Math.abs(startweight - firstweight_90days);
            double store_value_alldays = Math.abs(startweight - firstweight_alldays);

            // In KG mode the difference goes through Utils.round_two_decimal. Otherwise it is
            // multiplied by 2.205 and shown with one decimal, so 2.5 becomes 5.5125 and shows as
            // "5.5".
            if (Utils.unit_of_measure(mApp).equals("KG")) {

                if (store_value_7days != startweight) {
                    lost_in_7days.setText(Utils.round_two_decimal(store_value_7days));
                } else {
                    lost_in_7days.setText(String.valueOf(0));
                }

                if (store_value_30days != startweight) {
                    lost_in_30days.setText((Utils.round_two_decimal(store_value_30days)));
                } else {
                    lost_in_30days.setText(String.valueOf(0));
                }

                if (store_value_90days != startweight) {
                    lost_in_90days.setText((Utils.round_two_decimal(store_value_90days)));
                } else {
                    lost_in_90days.setText(String.valueOf(0));
                }

                if (store_value_alldays != startweight) {
                    lost_all_time.setText((Utils.round_two_decimal(store_value_alldays)));
                } else {
                    lost_all_time.setText(String.valueOf(0));
                }
            } else {

                if (store_value_7days != startweight) {
                    lost_in_7days.setText(String.format("%.1f", store_value_7days * 2.205));
                } else {
                    lost_in_7days.setText("0");
                }

                if (store_value_30days != startweight) {
                    lost_in_30days.setText(String.format("%.1f", store_value_30days * 2.205));
                } else {
                    lost_in_30days.setText("0");
                }

                if (store_value_90days != startweight) {
                    lost_in_90days.setText(String.format("%.1f", store_value_90days * 2.205));
                } else {
                    lost_in_90days.setText("0");
                }

                if (store_value_alldays != startweight) {
                    lost_all_time.setText(String.format("%.1f", store_value_alldays * 2.205));
                } else {
                    lost_all_time.setText("0");
                }

            }
            super.onPostExecute(s);
        }
    }
}

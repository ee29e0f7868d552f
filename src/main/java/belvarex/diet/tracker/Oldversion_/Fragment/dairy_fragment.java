/*
 * Shows one day's food diary. It covers meal, activity and step entries, water and supplement
 * counters, and consumed, remaining and weekly totals in points or calories depending on the
 * chosen program. onCreateView reads the profile from the "ProTracker" preferences and picks the
 * day to show. It then runs get_data to reset the intake counters and posts the get_food task on
 * foodHandler 200 ms later. get_food clears the entry lists, rebinds the list adapters, sums each
 * meal and derives the daily target from sex, age, height, weight and activity level, writing
 * results to the views, to weeklyPointData and to the shared App object. The arrow buttons shift
 * calendar and dateKey by one day and repeat the same load, with a progress dialog covering each
 * load until dismissHandler closes it.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_Activty_adapter;
import belvarex.diet.tracker.Oldversion_.Adapter.List_breakfast_adapter;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_weekly_point;
import belvarex.diet.tracker.Oldversion_.activity.Checks_activity;
import belvarex.diet.tracker.Oldversion_.activity.NonScrollListView;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Fragment.BaseFragment;

/**
 * Fields are shared by onCreateView, both arrow handlers, get_food and TEE, and all of them are
 * used on the main thread except currentApp, which doInBackground assigns. calendar and dateKey
 * name the day shown, the datamodel lists hold its entries, and profile values parsed once in
 * onCreateView feed every target formula. Because onCreateView returns the cached rootView, what
 * it sets up happens once per fragment instance.
 */
public class dairy_fragment extends BaseFragment {
    /**
     * These three are fixed when the view is first built. Only their DAY_OF_YEAR is compared with
     * calendar to choose the Today, Yesterday or Tomorrow label, so they keep the day on which the
     * screen was opened.
     */
    Calendar todayCalendar;
    Calendar yesterdayCalendar;
    Calendar tomorrowCalendar;
    /**
     * Holds the dialog from the latest showOnlyProgressDialog call. Each call replaces the
     * reference, so dismissDialog can close only the most recent one, which is why the arrow
     * handlers dismiss before showing a new one.
     */
    Dialog progressDialog;
    /**
     * Reassigned to a new instance on every get_data call; writableDb stays tied to the instance
     * created in onCreateView.
     */
    private Database_App database_app;
    SQLiteDatabase writableDb;
    View rootView;
    /**
     * Summary labels per meal, for activities and steps, for the weekly allowance and for today's
     * consumed and remaining amounts. get_food fills them with calories in the Calories program
     * and with points otherwise.
     */
    TextView pointTotal, lunchPointTotal, dinnerPointTotal, snackPointTotal, fitPointTotal,activityPointTotal,weeklyRemainView,remainingToday,consumedToday,dailyActivityRemain;
    SharedPreferences defaultPrefs;
    NonScrollListView breakfastList;
    NonScrollListView dinnerList;
    NonScrollListView lunchList;
    NonScrollListView snackList;
    NonScrollListView activityList;
    List_breakfast_adapter breakfastAdapter;
    List_Activty_adapter activityAdapter;
    /**
     * Entry lists for the shown day, one per meal plus activities. get_food clears them in
     * onPreExecute and reads them in onPostExecute. onDestroy empties them and sets the meal and
     * activity lists to null, leaving datamodel_fit and datamodel_apps non-null.
     */
    private List<Datamodel_App> datamodel_apps_breakfast = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_lunch = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_dinner = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_snack = new ArrayList<>();
    private List<Datamodel_App> datamodel_apps_Activity = new ArrayList<>();
    /**
     * Step entries. get_food reads only the first element's step count, and an empty list hides
     * the fit card and resets fitPoints to 0.
     */
    private List<Datamodel_App> datamodel_fit = new ArrayList<>();
    /**
     * Intake rows for water, dairy, fruit, vitamin and oil that get_data walks to fill the Count1
     * labels; get_data clears it at the start of every call.
     */
    private  List<Datamodel_App> datamodel_apps = new ArrayList<>();
    /**
     * Stored per-day overspends. Their extra points are summed onto the weekly base of 49 or 35,
     * and whether the list is empty chooses between the two large branches of onPostExecute. The
     * extras this class writes are 0 or negative, so overspent days lower the weekly figure.
     */
    private List<Datamodel_weekly_point> weekly_point_list = new ArrayList<>();
    Datamodel_App currentApp;
    /**
     * Record for the shown day, recreated in every onPreExecute. onPostExecute and TEE set its
     * year, week, date, weekly points text and the day's extra points and calories.
     */
    Datamodel_weekly_point weeklyPointData;
    /**
     * heightMeters and paValue are decoded from the long bit patterns in height and
     * physicalActivity, while ageValue and weightValue are parsed from strings. fitPoints is
     * written by Fit_Calories_burn as a side effect and set to 0 when there is no step data; the
     * daily remainder adds its truncated int value.
     */
    double heightMeters,paValue,ageValue,weightValue,fitPoints;
    /**
     * Raw getLong results for "PA" and "Height". They are Double bit patterns, so a missing key
     * (0) decodes to 0.0, and a PA of 0.0 cancels the whole weight-and-height term of the energy
     * estimate.
     */
    long physicalActivity,height;
    /**
     * Profile strings read in onCreateView. The code compares gender with "Male" and "Female",
     * program with "Calories", "Plus", "SmartPoints" and "Classic", programWeight with "Lose
     * Weight" and selectedDay with weekday names, calling equals on them without a null check.
     */
    String  gender,genderValue,weight, age,selectedDay,activityLevel,nursingPoint,program,programWeight;

    /**
     * Intake counts and their targets, the calorie budget parsed from "Calories", and the nursing
     * bonus added to every daily target. It also holds the consumed totals of the last get_food
     * run, which the daily remainder subtracts.
     */
    int  dairyTaken,fruitTaken
            ,vitaminTaken,oilTaken,dairyTarget, fruitTarget, vitaminTarget,oilTarget,calories,curChoice,nursingPoints,consumedCalories,consumedPoints;
    // Calendar.MONDAY
    int monday = 2;
    /**
     * The unparsed "Calories" preference; the Calories program shows this text as the weekly
     * figure instead of a computed sum.
     */
    String caloriesText;

    /**
     * Weekly allowance: 49 for Plus and SmartPoints and 35 for the other point programs, plus the
     * summed extra points. With extras of -3 and -2, a Plus user sees 49 - 5 = 44.
     */
    Integer weeklyPoints;
    /**
     * The energy estimate, less 1000, is clamped to 1000..2500, divided by 35 and rounded. For
     * finite input that puts it between 29 (1000 / 35 = 28.6) and 71 (2500 / 35 = 71.4).
     */
    double baseTarget;
    /**
     * Daily target before formatting: the estimate-based paths floor it at 26, and the banded
     * paths clamp it to 18..44.
     */
    double profilePoints;
    /**
     * Count1 views show what was taken on the shown day and Count2 views show the target;
     * stepCountView shows the first step entry's count.
     */
    TextView waterCount1, waterCount2, dairyCount1, dairyCount2, fruitCount1, fruitCount2, vitaminCount1, vitaminCount2, oilCount1, oilCount2,stepCountView;
    ImageButton incrementButton, decrementButton;
    TextView dateText;
    /**
     * The day being shown, which the arrow handlers step by one day. Its first day of week comes
     * from "day_Select" and affects the WEEK_OF_YEAR read in onPreExecute.
     */
    Calendar calendar;
    /**
     * Shared application object. It supplies the water target and the date kept between launches,
     * and receives the selected date, daily target, remaining points and activity burn.
     */
    App app;
    Double waterValue;
    /**
     * dateKey is the yyyy-MM-dd key of the shown day. Pending get_food runnables read this field
     * when they fire, not when they are posted, so they load the day set by the tap that posted
     * them.
     */
    String displayDate,dateKey,waterMeasure,dateChange;
    SimpleDateFormat displayFormat,dateKeyFormat;
    /**
     * Water target in liters; cup figures are liters × 4.22.
     */
    double waterNeed;
    /**
     * Year and week of the shown day, copied from calendar in onPreExecute and stored in
     * weeklyPointData.
     */
    int year,weekOfYear;
    /**
     * Queue for the delayed get_food start. Arrow taps empty it so that only the last tap's load
     * runs.
     */
    Handler foodHandler;
    /**
     * Queue for the delayed dialog dismissal posted at the end of onPostExecute; it stays null
     * until the first load finishes.
     */
    Handler dismissHandler;

    /**
     * Private "ProTracker" preferences holding the profile and screen settings read in
     * onCreateView.
     */
    SharedPreferences prefs;
    /**
     * Section cards. get_food hides each meal, activity or fit card when its list is empty, and
     * the water and check cards open Checks_activity.
     */
    CardView activityCard, breakfastCard, lunchCard, dinnerCard, snackCard,waterCard,checkCard,fitCard;

    /**
     * Daily calorie budget plus summed extra calories, recomputed by several point-program
     * branches of onPostExecute.
     */
    int weeklyCalories;



    /**
     * Builds the screen the first time and returns the cached rootView afterwards, so listeners,
     * targets and the first load are set up only once. API 24 is required for
     * android.icu.text.SimpleDateFormat. "water_measure", "day_Select", "date_change", "Age" and
     * "Weight" must be present in "ProTracker"; they are compared or parsed without a null check,
     * so a missing one throws while the view is being built.
     */
    @Override
    @RequiresApi(api = 24)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second request gets the same view object with its listeners, labels and shown day
        // unchanged, and nothing below runs again.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.dairy, container, false);
        app = (App) getActivity().getApplication();
        // Profile and settings come from the private "ProTracker" file; defaultPrefs below is a
        // separate store.
        prefs = getActivity().getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        String a= prefs.getString("Total_step","");
        String b= prefs.getString("mail_id","");
        String c= prefs.getString("Username","");
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = defaultPrefs.edit();
        // "Liters" selects liter labels and any other value selects cups, both here and in
        // get_data.
        waterMeasure =prefs.getString("water_measure",null);
        nursingPoint= prefs.getString("nursing_point","0");
        caloriesText = prefs.getString("Calories",null);
        // "Calories" and "nursing_point" must be stored as integer strings; no nursing adds 0
        // points. A missing "Calories" or a non-numeric value throws here and the screen is never
        // built.
        calories = Integer.parseInt(caloriesText);
        nursingPoints =Integer.parseInt(nursingPoint);
        Log.d("data_for_test", String.valueOf(app.getPass_weekly_point()));
        waterCard =(CardView) rootView.findViewById(R.id.water_check_lay_card);
        checkCard =(CardView) rootView.findViewById(R.id.check_lay_card);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        stepCountView=(TextView) rootView.findViewById(R.id.foot_step_count);
        fitPointTotal=(TextView) rootView.findViewById(R.id.activity_fit_point_total);
        Log.d("day_of_week", String.valueOf(weekOfYear));
        weeklyRemainView =(TextView) rootView.findViewById(R.id.weekly_remain);
        dailyActivityRemain=(TextView) rootView.findViewById(R.id.daily_activity_remain);
        ImageView first_image=(ImageView) rootView.findViewById(R.id.image);
        consumedToday=(TextView) rootView.findViewById(R.id.cousumed_today);
        remainingToday=(TextView) rootView.findViewById(R.id.remaining_today);
        activityList = (NonScrollListView) rootView.findViewById(R.id.list_activity);
        breakfastList = (NonScrollListView) rootView.findViewById(R.id.list_breckfast);
        lunchList = (NonScrollListView) rootView.findViewById(R.id.list_lunch);
        dinnerList = (NonScrollListView) rootView.findViewById(R.id.list_dinner);
        snackList = (NonScrollListView) rootView.findViewById(R.id.list_snack);
        lunchCard = (CardView) rootView.findViewById(R.id.lunch_lay_card);
        breakfastCard = (CardView) rootView.findViewById(R.id.breckfast_lay_card);
        dinnerCard = (CardView) rootView.findViewById(R.id.dinner_lay_card);
        snackCard = (CardView) rootView.findViewById(R.id.snack_lay_card);
        activityCard = (CardView) rootView.findViewById(R.id.activity_lay_card);
        fitCard = (CardView) rootView.findViewById(R.id.activity_fit_card);
        TextView textView_day = (TextView) rootView.findViewById(R.id.weekly_remain);
        TextView title = (TextView) rootView.findViewById(R.id.toolbar_title2);
        activityPointTotal = (TextView) rootView.findViewById(R.id.activity_point_total);
        pointTotal = (TextView) rootView.findViewById(R.id.point_total);
        lunchPointTotal = (TextView) rootView.findViewById(R.id.lunch_point_total);
        dinnerPointTotal = (TextView) rootView.findViewById(R.id.dinner_point_total);
        snackPointTotal = (TextView) rootView.findViewById(R.id.snack_point_total);
        incrementButton = (ImageButton) rootView.findViewById(R.id.increment_date);
        decrementButton = (ImageButton) rootView.findViewById(R.id.decrement_date);
        dateText = (TextView) rootView.findViewById(R.id.date_text);
        waterCount1 = (TextView) rootView.findViewById(R.id.text_count1);
        waterCount2 = (TextView) rootView.findViewById(R.id.text_count2);
        // The target is kept in liters and converted for display: 2.00 L shows as "2.00L", or in
        // cups as 2 × 4.22 = "8.44cups".
        waterNeed = app.getWater_need();
        if (waterMeasure.equals("Liters")) {
            String target=(String.format("%.2f",waterNeed));
            waterCount2.setText(target+"L");
        } else {
            String target=(String.format("%.2f",waterNeed*4.22));
            waterCount2.setText(target+"cups");
        }
        dairyCount1 = (TextView) rootView.findViewById(R.id.dairy_count1);
        dairyCount2 = (TextView) rootView.findViewById(R.id.dairy_count2);
        // Targets for the four supplement counters are fixed in code rather than read from the
        // profile; only the water target comes from App.
        dairyTarget = 3;

        dairyCount2.setText(String.valueOf(dairyTarget));
        fruitCount1 = (TextView) rootView.findViewById(R.id.fruite_count1);
        fruitCount2 = (TextView) rootView.findViewById(R.id.fruite_count2);
        fruitTarget = 8;

        fruitCount2.setText(String.valueOf(fruitTarget));
        vitaminCount1 = (TextView) rootView.findViewById(R.id.multivitmin_count1);
        vitaminCount2 = (TextView) rootView.findViewById(R.id.multivitamin_count2);
        vitaminTarget = 1;
        vitaminCount2.setText(String.valueOf(vitaminTarget));
        oilCount1 = (TextView) rootView.findViewById(R.id.oil_count1);
        oilCount2 = (TextView) rootView.findViewById(R.id.oil_count2);
        oilTarget = 3;
        oilCount2.setText(String.valueOf(oilTarget));

        // Profile values for the target formulas in get_food. Height and PA are read with getLong
        // because they hold Double bit patterns, which are decoded further down.
        program = prefs.getString("Program", null);
        programWeight = prefs.getString("Program_weight", null);
        activityLevel = prefs.getString("Activity_level", null);
        gender = prefs.getString("Sex", null);
        physicalActivity = prefs.getLong("PA", 0);
        height = prefs.getLong("Height", 0);
        weight = prefs.getString("Weight", null);
        String goal = prefs.getString("Goal_weight", null);
        String birthday = prefs.getString("Birthday", null);
        age = prefs.getString("Age", null);
        selectedDay = prefs.getString("day_Select", null);
        // Both check cards open Checks_activity and finish the hosting activity instead of keeping
        // it on the back stack; System.gc only requests a collection.
        waterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Checks_activity.class);
                    startActivity(intent);
                    getActivity().finish();
                    System.gc();

            }
        });
        checkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(getContext(), Checks_activity.class);
                    startActivity(intent);
                    getActivity().finish();
                    System.gc();

            }
        });
        title.setText("Dairy");
        calendar = Calendar.getInstance();
        // The week start follows "day_Select", which moves the WEEK_OF_YEAR boundaries used in
        // onPreExecute. An unlisted name keeps the locale's default first day.
        if(selectedDay.equals("Sunday")){
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        }else if(selectedDay.equals("Monday")){
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
        }else if(selectedDay.equals("Tuesday")){
            calendar.setFirstDayOfWeek(Calendar.TUESDAY);
        }else if(selectedDay.equals("Wednesday")){
            calendar.setFirstDayOfWeek(Calendar.WEDNESDAY);
        }else if(selectedDay.equals("Thursday")){
            calendar.setFirstDayOfWeek(Calendar.THURSDAY);
        }else if(selectedDay.equals("Friday")){
            calendar.setFirstDayOfWeek(Calendar.FRIDAY);
        }else if(selectedDay.equals("Saturday")){
            calendar.setFirstDayOfWeek(Calendar.SATURDAY);
        }
        // displayFormat yields the weekday abbreviation, two-digit day, short month and four-digit
        // year for the label. dateKeyFormat yields the yyyy-MM-dd key used by get_data, get_food
        // and App. Both use the default locale.
        displayFormat = new SimpleDateFormat("E dd-MMM-yyyy");
        dateKeyFormat = new SimpleDateFormat("yyyy-MM-dd");
        displayDate = displayFormat.format(calendar.getTime());
        dateKey = dateKeyFormat.format(calendar.getTime());
        // Yesterday and tomorrow are today shifted by one day each, with Calendar handling month
        // and year rollover.
        todayCalendar = Calendar.getInstance();
        yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DATE, -1);
        tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DATE, 1);

        // "date_change" chooses the start day: "new_activity" loads today and stores it in App,
        // and "old_activity" reopens the day stored earlier. Any other value loads nothing, shows
        // no dialog and leaves foodHandler null.
        dateChange = prefs.getString("date_change", null);
        if (dateChange.equals("new_activity")) {
            // The dialog stays up until dismissHandler closes it after get_food finishes.
            showOnlyProgressDialog(getContext());
            app.setDate_is(dateKey);
            get_data(dateKey);
            // Delaying the task by 200 ms gives the arrow handlers a pending callback they can
            // cancel. get_data has already run synchronously, so the counters are reset before the
            // lists are rebuilt.
            foodHandler = new Handler();
            foodHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new get_food().execute(dateKey);
                }
            }, 200);
            // calendar and todayCalendar were both just taken from the clock, so this normally
            // shows "Today".
            if (calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateText.setText("Today");
            } else {
                dateText.setText(displayDate);
            }
        } else if (dateChange.equals("old_activity")) {
            showOnlyProgressDialog(getContext());
            // Reopens the key App holds from an earlier load. calendar is moved to that day so the
            // arrows and labels start from it; a parse failure is only printed and leaves calendar
            // on today.
            dateKey = app.getDate_is();
            get_data(dateKey);
            foodHandler = new Handler();
            foodHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new get_food().execute(dateKey);
                }
            }, 200);
            Date c_date = null;
            try {
                calendar.setTime(dateKeyFormat.parse(dateKey));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The key is parsed a second time, into c_date, only to build the long label date2.
            SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                c_date = sd1.parse(dateKey);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdformat = new SimpleDateFormat("E dd-MMM-yyyy");
            String date2 = sdformat.format(c_date);

            // The labels compare DAY_OF_YEAR alone, so calendar's year plays no part.
            if (calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {

                dateText.setText("Today");
            } else if (calendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateText.setText("Yesterday");
            } else if (calendar.get(Calendar.DAY_OF_YEAR) == tomorrowCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateText.setText("Tomorrow");
            } else {
                dateText.setText(date2);
            }
        }

        // Age and Weight must be numeric strings. longBitsToDouble reverses
        // Double.doubleToLongBits, so Height and PA must have been stored as bit patterns; a plain
        // long such as 175 would decode to a value near 8.6E-322.
        ageValue = Double.parseDouble(age);
        heightMeters = Double.longBitsToDouble(height);
        paValue = Double.longBitsToDouble(physicalActivity);
        genderValue = gender;
        weightValue = Double.parseDouble(weight);


        //create new database object

        database_app = new Database_App(getContext());
        Datamodel_App App_db = new Datamodel_App();
        weeklyPointData = new Datamodel_weekly_point();

        // Opens the writable database once when the view is built and keeps it in writableDb.
        writableDb = database_app.getWritableDatabase();

        // Steps forward one day. Pending loads and dismissals are cancelled and the old dialog is
        // closed before a new one is shown, so quick repeated taps end in a single load of the
        // last day. The runnable posted here fires after this handler has returned, and therefore
        // reads the dateKey assigned further down.
        incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // foodHandler must already exist; it is created by the first load. dismissHandler
                // is created by the first get_food result and may still be null.
                foodHandler.removeCallbacksAndMessages(null);
                if (dismissHandler != null) {
                    dismissHandler.removeCallbacksAndMessages(null);
                }
                dismissDialog();
                showOnlyProgressDialog(getContext());
                foodHandler = new Handler();
                foodHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new get_food().execute(dateKey);
                    }
                }, 200);

                // The weekly label is refreshed from the stored extras right away and written
                // again when get_food finishes. For example, a Classic user with extras of -1 and
                // -4 sees 35 - 5 = 30.
                int total_day_extra_point = 0;
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                    int total_day_extra_calories = weekly_point_list.get(i).getExtra_calories();



                }
                // Plus and SmartPoints share the 49 base, Calories shows the raw budget text, and
                // every other program uses 35.
                if (program.equals("Plus") || program.equals("SmartPoints")) {
                    weeklyPoints = 49 + total_day_extra_point;

                    weeklyRemainView.setText(String.valueOf(weeklyPoints));
                }
                else if(program.equals("Calories")) {
                    weeklyRemainView.setText(String.valueOf(caloriesText));
                }
                else {
                    weeklyPoints = 35 + total_day_extra_point;
                    weeklyRemainView.setText(String.valueOf(weeklyPoints));
                }

                // calendar is re-synced from dateKey before stepping, so the step starts from the
                // last loaded key; a parse failure is only printed.
                try {
                    calendar.setTime(dateKeyFormat.parse(dateKey));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Calendar.add rolls over month and year ends, so the last day of a year steps to
                // the first day of the next.
                calendar.add(Calendar.DATE, 1);
                Date date1 = calendar.getTime();
                int day = calendar.get(Calendar.DAY_OF_WEEK);

                // Reaching a Monday only writes a log entry.
                if (monday == day) {
                    Log.d("day_of_week", String.valueOf(day));
                }

                // The new key is in place before get_data, App.setDate_is and the 200 ms runnable
                // use it, so all three see the same day.
                displayDate = displayFormat.format(calendar.getTime());
                dateKey = dateKeyFormat.format(calendar.getTime());
                get_data(dateKey);
                // Storing the key lets an "old_activity" start reopen this day.
                app.setDate_is(dateKey);
                if (calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
                    dateText.setText("Today");
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)) {
                    dateText.setText("Yesterday");
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == tomorrowCalendar.get(Calendar.DAY_OF_YEAR)) {
                    dateText.setText("Tomorrow");
                } else {
                    dateText.setText(displayDate);
                }
            }
        });


        // Steps back one day with the same cancel, dialog and delayed-load sequence as the forward
        // arrow. Here calendar is shifted from its current value without re-reading dateKey.
        decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foodHandler.removeCallbacksAndMessages(null);
                if (dismissHandler != null) {
                    dismissHandler.removeCallbacksAndMessages(null);
                }
                dismissDialog();
                showOnlyProgressDialog(getContext());
                foodHandler = new Handler();
                foodHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("test_handler", "done");

                        new get_food().execute(dateKey);
                    }
                }, 200);

                // Same weekly-label refresh as the forward arrow, with each stored extra and its
                // date written to the log.
                int total_day_extra_point = 0;
                Log.d("tobin_test",dateKey);
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    Log.d("total_day_counbt", String.valueOf(weekly_point_list.get(i).getExtra_point()));
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                    int total_day_extra_calories = weekly_point_list.get(i).getExtra_calories();

                    Log.d("extra_point", String.valueOf(weekly_point_list.get(i).getExtra_point()) + "  " + weekly_point_list.get(i).getDate());
                }
                Log.d("toal_extra", String.valueOf(total_day_extra_point));

                if (program.equals("Plus") || program.equals("SmartPoints")) {
                    weeklyPoints = 49 + total_day_extra_point;

                    weeklyRemainView.setText(String.valueOf(weeklyPoints));
                }
                else if(program.equals("Calories")) {
                    weeklyRemainView.setText(String.valueOf(caloriesText));

                }
                else {


                    weeklyPoints = 35 + total_day_extra_point;
                    weeklyRemainView.setText(String.valueOf(weeklyPoints));
                }

                // Moving back also rolls over month and year, so the first day of a month steps to
                // the last day of the previous one.
                calendar.add(Calendar.DATE, -1);
                displayDate = displayFormat.format(calendar.getTime());
                dateKey = dateKeyFormat.format(calendar.getTime());
                get_data(dateKey);
                app.setDate_is(dateKey);
                if (calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
                    dateText.setText("Today");
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)) {
                    dateText.setText("Yesterday");
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == tomorrowCalendar.get(Calendar.DAY_OF_YEAR)) {
                    dateText.setText("Tomorrow");
                } else {
                    dateText.setText(displayDate);
                }

            }
        });

        return rootView;
    }

    /**
     * Restores curChoice when state was saved. onSaveInstanceState always stores 0, so the
     * restored value is 0.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            curChoice = savedInstanceState.getInt("curChoice", 0);
            Log.d("dtataa", String.valueOf(curChoice));
        }
        Log.d("tag_for_check", "Activity_cre_view_d");


    }

    /**
     * Writes a local curChoice of 0, not the field, so the saved value is 0 whatever the field
     * holds.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int curChoice = 0;
        outState.putInt("curChoice", curChoice);

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the cached view and the entry lists, and drops a load still waiting on foodHandler
     * (as when another tab is chosen at once), which would meet the null lists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose view never started a load, for instance when
        // date_change matched neither value.
        if (foodHandler != null) {
            foodHandler.removeCallbacksAndMessages(null);
        }
        rootView = null;
        // datamodel_apps is cleared but kept and datamodel_fit is left untouched, so both stay
        // non-null after this method.
        datamodel_apps.clear();
        datamodel_apps_Activity.clear();
        datamodel_apps_snack.clear();
        datamodel_apps_lunch.clear();
        datamodel_apps_dinner.clear();
        datamodel_apps_breakfast.clear();
        datamodel_apps_breakfast = null;
        datamodel_apps_dinner = null;
        datamodel_apps_snack = null;
        datamodel_apps_lunch = null;
        datamodel_apps_Activity = null;
        weekly_point_list = null;
        // System.gc only requests a collection, which the runtime may ignore.
        System.gc();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("tag_for_check", "view_created_view_d");
    }
    /**
     * One load of the shown day. onPreExecute resets the lists on the main thread, doInBackground
     * only creates currentApp and returns null, and onPostExecute does all binding and arithmetic
     * back on the main thread. onPostExecute uses the views, lists, profile fields and App
     * directly, so it expects the view to exist and the profile values from onCreateView to be
     * parsed.
     */
    public class get_food extends AsyncTask<String, String, String> {
        /**
         * A per-task field, so each run starts at 0.0. Only the Calories program assigns it, which
         * means the calorie remainder in other programs adds no step calories.
         */
        double fitCaloriesBurned;

        @Override
        protected void onPreExecute() {
            // The activity list is replaced by a new empty one, while the meal lists are cleared
            // in place. Adapters from the previous run share those meal lists and so see them
            // empty. A list already nulled by onDestroy is skipped.
            datamodel_apps_Activity =new ArrayList<>();
            program.equals("Calories");
            if (datamodel_apps_snack != null) {
                datamodel_apps_snack.clear();
            }
            if (datamodel_apps_lunch != null) {
                datamodel_apps_lunch.clear();
            }

            if (datamodel_apps_dinner != null) {
                datamodel_apps_dinner.clear();
            }

            if (datamodel_apps_breakfast != null) {
                datamodel_apps_breakfast.clear();
            }
            if (datamodel_apps_Activity != null) {
                datamodel_apps_Activity.clear();
            }

            if (datamodel_fit != null) {
                datamodel_fit.clear();
            }
             // Year and week come from calendar at start time, after an arrow handler has already
             // moved it, so they match the day being loaded. WEEK_OF_YEAR follows the first day of
             // week set from "day_Select": with Monday first, a Sunday counts in the week that
             // began six days earlier.
             year = calendar.get(Calendar.YEAR);
            weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

            Log.d("week_last_tobin_test", String.valueOf(weekOfYear));

            super.onPreExecute();
            // A fresh record per run, so no extras from the previous day carry over.
            weeklyPointData = new Datamodel_weekly_point();
        }

        /**
         * The date argument is read but nothing is loaded here. The null result is passed to
         * onPostExecute, which only forwards it to super.
         */
        @Override
        protected String doInBackground(String... strings) {

            currentApp = new Datamodel_App();
            String menuItemId = strings[0];
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        protected void onPostExecute(String s) {
            // Without step data the fit card is hidden and fitPoints is 0, so the remainder below
            // gets no step bonus.
            if (datamodel_fit.isEmpty()){

                fitPoints = 0;
                fitCard.setVisibility(View.GONE);
            }
            else{
                fitCard.setVisibility(View.VISIBLE);

                stepCountView.setText(datamodel_fit.get(0).getStep_count());
                if(program.equals("Calories")) {

                    // The Calories program rounds the burn with %.0f and parses it back. For
                    // example, 70 kg and 10000 steps give about 399.8, stored as 400.0 and shown
                    // as "400.0C", since a double keeps its decimal point when concatenated.
                    fitCaloriesBurned = Double.parseDouble(String.format("%.0f", Fit_Calories_burn(weight, datamodel_fit.get(0).getStep_count())));

                    fitPointTotal.setText(fitCaloriesBurned + "C");
                }
                else{
                    // Here the call matters only for its side effect on fitPoints. The label
                    // rounds with %.0f while the remainder later truncates with (int), so 7.997
                    // shows as "8  Point" but adds 7.
                    Fit_Calories_burn(weight, datamodel_fit.get(0).getStep_count());
                    fitPointTotal.setText(String.format("%.0f",fitPoints)+"  Point");
                }
            }

            // Activity entries are summed both as points and as calories; the program decides
            // which sum is shown.
            activityPointTotal.setText("0 points");
            if (datamodel_apps_Activity != null && !datamodel_apps_Activity.isEmpty()) {
                activityCard.setVisibility(View.VISIBLE);
            } else {
                activityCard.setVisibility(View.GONE);
            }
            // The adapter is rebound even for an empty list, so the previous day's rows disappear.
            activityAdapter = new List_Activty_adapter(getContext(), datamodel_apps_Activity);
            activityList.setAdapter(activityAdapter);
            int activity_total_point_total = 0;
            int total_calories = 0;
            // Each activity must carry integer strings for points and calories. parseInt rejects
            // decimals such as "12.5", and the resulting exception ends onPostExecute at that
            // entry.
            if (datamodel_apps_Activity == null && datamodel_apps_Activity.isEmpty()) {
            } else {
                for (Datamodel_App activity : datamodel_apps_Activity) {
                    int activityPoint = Integer.parseInt(activity.getActivity_points().toString());
                    String activityCalories = activity.getSetActivity_calories().toString();
                    int activityCaloriesInt = Integer.parseInt(activityCalories);
                    total_calories = activityCaloriesInt+total_calories;
                    activity_total_point_total = activityPoint + activity_total_point_total;
                }
            }

            // The sum shown is also written to App as the activity burn. For example, activities
            // worth 2 and 3 points give "5  points", and burns of 150 and 200 calories give "350
            // C".
            if(program.equals("Calories")){
                String b= String.valueOf(total_calories);
                activityPointTotal.setText(b+"  C");
                dailyActivityRemain.setText(b);
                app.setActivity_burn_points(b);
            }
            else {
                String b= String.valueOf(activity_total_point_total);
                activityPointTotal.setText(b+"  points");
                dailyActivityRemain.setText(b);
                app.setActivity_burn_points(b);
            }
            // Breakfast defaults to "0 points" in every program. The label changes only inside the
            // loop, so an empty list keeps this text.
            pointTotal.setText("0 points");
            if (!datamodel_apps_breakfast.isEmpty() && datamodel_apps_breakfast != null) {
                breakfastCard.setVisibility(View.VISIBLE);
            } else {
                breakfastCard.setVisibility(View.GONE);
            }
            breakfastAdapter = new List_breakfast_adapter(getContext(), datamodel_apps_breakfast);
            breakfastList.setAdapter(breakfastAdapter);
            Integer itemCalories = 0;
            int total_breackfast_point_total = 0;
            int total_breakfast_calories = 0;
            if (datamodel_apps_breakfast == null && datamodel_apps_breakfast.isEmpty()) {
            } else {
                // Calories may arrive as the text "null", which counts as 0. Other values are
                // parsed as floats and rounded up one item at a time, so 120.2 and 80.5 add 121 +
                // 81 = 202. Points must be integer strings.
                for (Datamodel_App food : datamodel_apps_breakfast) {
                    String itemPointsStr = food.getFood_Points().toString();
                    String itemCaloriesStr = food.getFood_Calories().toString();
                    if(itemCaloriesStr.equals("null")){
                        itemCaloriesStr= "0";
                    }
                    int calories_int = (int) Math.ceil(Float.parseFloat(itemCaloriesStr));
                    total_breackfast_point_total = Integer.parseInt(itemPointsStr) + total_breackfast_point_total;
                    total_breakfast_calories = total_breakfast_calories + calories_int;

                    // The label is rewritten on each pass, so after the loop it shows the full
                    // breakfast total.
                    if(program.equals("Calories")) {

                        pointTotal.setText(String.valueOf(total_breakfast_calories)+"  C");
                    }
                    else{
                        pointTotal.setText(String.valueOf(total_breackfast_point_total)+"  points");
                    }


                }

            }


            // Lunch's empty-list text matches the program: "0 C" for Calories and "0 points"
            // otherwise.
            if(program.equals("Calories")) {

                lunchPointTotal.setText("0 C");
            }
            else{
                lunchPointTotal.setText("0 points");


            }
            if (!datamodel_apps_lunch.isEmpty() && datamodel_apps_lunch != null) {
                lunchCard.setVisibility(View.VISIBLE);
            } else {
                lunchCard.setVisibility(View.GONE);
            }
            // The breakfastAdapter field is reused for lunch, dinner and snack, so after
            // onPostExecute it refers to the snack adapter.
            breakfastAdapter = new List_breakfast_adapter(getContext(), datamodel_apps_lunch);
            lunchList.setAdapter(breakfastAdapter);
            int total_lunch_point_total = 0;
            int total_lunch_calories = 0;
            // Same steps as breakfast: calories are rounded up per item and points parsed as
            // integers; here itemCaloriesInt holds the entry's points.
            if (datamodel_apps_lunch == null || datamodel_apps_lunch.isEmpty()) {
            } else {
                for (Datamodel_App food : datamodel_apps_lunch) {
                    String calories_lunch = food.getFood_Calories().toString();
                    if(calories_lunch.equals("null")){
                        calories_lunch= "0";
                    }
                    int calories_value = (int) Math.ceil(Float.parseFloat(calories_lunch));
                    String itemPoint_lunch = food.getFood_Points().toString();
                    int itemCaloriesInt = Integer.parseInt(itemPoint_lunch);
                    total_lunch_calories = calories_value + total_lunch_calories;
                    total_lunch_point_total = itemCaloriesInt + total_lunch_point_total;
                    if(program.equals("Calories")) {

                        lunchPointTotal.setText(String.valueOf(total_lunch_calories)+"  C");

                    }
                    else{
                        lunchPointTotal.setText(String.valueOf(total_lunch_point_total)+"  points");

                    }


                }

            }

            dinnerPointTotal.setText("0 points");
            // Dinner defaults to "0 points" in every program, like breakfast.
            breakfastAdapter = new List_breakfast_adapter(getContext(), datamodel_apps_dinner);
            if (!datamodel_apps_dinner.isEmpty() && datamodel_apps_dinner != null) {
                dinnerCard.setVisibility(View.VISIBLE);
            } else {
                dinnerCard.setVisibility(View.GONE);
            }
            dinnerList.setAdapter(breakfastAdapter);
            int total_dinner_point_total = 0;
            int total_dinner_calories = 0;
            if (datamodel_apps_dinner == null || datamodel_apps_dinner.isEmpty()) {
            } else {
                for (Datamodel_App food : datamodel_apps_dinner) {
                    String calories_lunch = food.getFood_Calories().toString();
                    if(calories_lunch.equals("null")){
                        calories_lunch= "0";
                    }
                    // Because rounding happens per item, three items of 100.1 calories add 101
                    // each, 303 in all rather than 301.
                    float calories_value1 =  Float.parseFloat(calories_lunch);
                    int calories_int = (int) Math.ceil(calories_value1);
                    String itemPoint_lunch = food.getFood_Points().toString();
                    int itemCaloriesInt = Integer.parseInt(itemPoint_lunch);
                    total_dinner_calories = calories_int + total_dinner_calories;
                    total_dinner_point_total = itemCaloriesInt + total_dinner_point_total;
                    if(program.equals("Calories")) {

                        dinnerPointTotal.setText(String.valueOf(total_dinner_calories) + "  C");

                    }
                    else{
                        dinnerPointTotal.setText(String.valueOf(total_dinner_point_total) + "  points");
                    }


                }

            }

            // Snack also defaults to "0 points" whatever the program.
            snackPointTotal.setText("0 points");
            if (!datamodel_apps_snack.isEmpty() && datamodel_apps_snack != null) {
                snackCard.setVisibility(View.VISIBLE);
            } else {
                snackCard.setVisibility(View.GONE);
            }
            breakfastAdapter = new List_breakfast_adapter(getContext(), datamodel_apps_snack);
            snackList.setAdapter(breakfastAdapter);
            int total_snack_point_total = 0;
            int total_snack_calories = 0;

            if (datamodel_apps_snack == null || datamodel_apps_snack.isEmpty()) {
            } else {
                for (Datamodel_App food : datamodel_apps_snack) {
                    // An entry with an empty name is only logged and is still counted below.
                    if (food.getFood_name().toString().isEmpty()) {
                        String empty = (food.getFood_name().toString());
                        if (empty.equals("")) {
                            Log.d("empty_tobin_in", "empty");

                        }
                    }
                    String calories_lunch = food.getFood_Calories().toString();
                    if(calories_lunch.equals("null")){
                        calories_lunch= "0";
                    }

                    // Snack calories are rounded up, turned into a string and parsed back, which
                    // yields the same number as the other meals' ceiling step.
                    int calories_value1 =(int) Math.ceil(Float.parseFloat(calories_lunch));
                    String calories_int = String.valueOf(calories_value1);
                    String itemPoint_lunch = food.getFood_Points().toString();
                    int itemCaloriesInt = Integer.parseInt(itemPoint_lunch);
                    total_snack_calories = Integer.parseInt(calories_int) + total_snack_calories;
                    total_snack_point_total = itemCaloriesInt + total_snack_point_total;
                    if(program.equals("Calories")) {

                        snackPointTotal.setText(String.valueOf(total_snack_calories)+"  C");

                    }
                    else{
                        snackPointTotal.setText(String.valueOf(total_snack_point_total)+"  points");
                    }


                }

            }



                 // The consumed totals cover the four meals only; activity and step burn are added
                 // to the allowance below rather than subtracted here. For example, meals of 5, 8,
                 // 10 and 3 points give a consumedPoints of 26.
                 consumedCalories = total_breakfast_calories+total_lunch_calories+total_dinner_calories+total_snack_calories;

                 consumedPoints = total_breackfast_point_total+total_lunch_point_total+total_dinner_point_total+total_snack_point_total;


            if(program.equals("Calories")){
                consumedToday.setText(String.valueOf(consumedCalories));
            }
            else {
                consumedToday.setText(String.valueOf(consumedPoints));
            }



            // The two branches that follow differ on whether weekly_point_list holds stored days.
            // In this first branch the list is empty, so every loop over it runs zero times: the
            // weekly bases stay exactly 49 or 35, and weeklyCalories equals calories.
            if (weekly_point_list.isEmpty()) {
                // itemCalories is 0 and never changes, so weeklyPoints starts at 0. In this branch
                // it stays 0 in the Calories paths, which do not set it.
                weeklyPoints=itemCalories;
                weeklyPointData.setYear(String.valueOf(year));
                app.setDate_is(dateKey);
                weeklyPointData.setWeek_of_year(String.valueOf(weekOfYear));
                weeklyPointData.setDate(dateKey);

                // Only "Male" and "Female" are handled; any other value skips the target, the
                // remainder and the extras for this day.
                if (genderValue.equals("Male")) {
                    // Male estimate: 864 - 9.72·age + PA·(14.2·kg + 503·m). Age 30, 80 kg, 1.80 m
                    // and PA 1.25 give 572.4 + 1.25 × 2041.4 = 3124.2. After the 10 % cut and +200
                    // it is 3011.7; less 1000 that is 2011.7, and 2011.7 / 35 rounds to a
                    // baseTarget of 57.
                    double eer = (864 - (9.72 * ageValue) + paValue * ((14.2 * weightValue) + (503 * heightMeters)));
                    double eer_round = (eer - (eer * 0.10)) + 200;

                    baseTarget= (Math.min(Math.max(eer_round - 1000, 1000), 2500)) / 35;
                    baseTarget = Math.round(baseTarget);
                    // Men on Plus or SmartPoints use the estimate. The target is baseTarget less
                    // 11 to lose weight or less 5 otherwise, plus the nursing bonus, floored at
                    // 26. A baseTarget of 57 gives 46 or 52, while 29 gives 18 and is raised to
                    // 26.
                    if (program.equals("Plus")|| program.equals("SmartPoints")) {

                        int total_day_extra_point = 0;
                        int total_day_extra_calories = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                            total_day_extra_calories = weekly_point_list.get(i).getExtra_calories() + total_day_extra_calories;
                        }

                        weeklyCalories = calories + total_day_extra_calories;
                        weeklyPoints = 49 + total_day_extra_point;

                        weeklyRemainView.setText(String.valueOf(weeklyPoints));

                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = baseTarget - 11 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                             dailyPoints= String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = baseTarget -5 + nursingPoints;

                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        // profilePoints is already whole (a rounded baseTarget plus integers), so
                        // formatting with %.0f and parsing back only turns it into an int.
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        // Calories left = daily calories + fit calories + activity calories -
                        // calories eaten.
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        // Remaining points add the truncated step points and the activity points
                        // to the target and subtract meal points, for example 46 + 7 + 2 - 30 =
                        // 25. The calorie remainder z is built the same way from calories.
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;

                        // The record's weekly points text is set only in the 49-base paths.
                        weeklyPointData.setWeekly_points("49");

                        // Only an overspent day records extras. It then stores both the negative
                        // point remainder and z, whatever z's sign; otherwise both extras are 0.
                        // For example, -3 points with z = 150 stores -3 and 150.
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }
                        // App receives the formatted target and the point remainder, and the view
                        // shows the same remainder.
                        app.setDaily_points(dailyPoints);
                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    }

                    else if(program.equals("Calories")){
                        // Men on the Calories program get their target from age, height, activity
                        // and weight bands rather than the energy estimate. The extras loop reads
                        // values without summing them, and the weekly label shows the raw budget
                        // text.
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            weekly_point_list.get(i).getExtra_point();
                            weekly_point_list.get(i).getExtra_calories();
                        }

                        weeklyRemainView.setText(String.valueOf(caloriesText));
                        // height in inches
                        int dayAge = (int) (heightMeters / 0.0254);
                        double age_point;
                        double height_point = 0;
                        double activity_point = 0;
                        Log.d("data_for_this", String.valueOf(dayAge));
                        // Age bands score 4, 3, 2 and 1 for 17–26, 27–37, 38–47 and 48–58, and 0
                        // otherwise. Because ageValue is a double, a value between bands such as
                        // 26.5 also scores 0.
                        if (ageValue >= 17 && ageValue <= 26) {
                            age_point = 4;
                        } else if (ageValue >= 27 && ageValue <= 37) {
                            age_point = 3;
                        } else if (ageValue >= 38 && ageValue <= 47) {
                            age_point = 2;
                        } else if (ageValue >= 48 && ageValue <= 58) {
                            age_point = 1;

                        } else {
                            age_point = 0;
                        }
                        // Height in whole inches scores 0 below 61, 1 from 61 to 71 and 2 above
                        // 71. For example, 1.55 m is 61 inches and scores 1, while 1.83 m is 72
                        // inches and scores 2.
                        if (dayAge >= 61) {
                            if (dayAge < 61) {

                            } else if (dayAge <= 71) {
                                height_point = 1;
                            } else if (dayAge > 71) {
                                height_point = 2;

                            }
                        } else {
                            height_point = 0;

                        }
                        // Activity levels score 0, 2, 3, 4 or 6. The strings must match exactly,
                        // and an unmatched level keeps 0.
                        if (activityLevel.equals("Sendentary")) {
                            activity_point = 0;
                        } else if (activityLevel.equals("Lightly Active")) {
                            activity_point = 2;
                        } else if (activityLevel.equals("Moderately Active")) {
                            activity_point = 3;
                        } else if (activityLevel.equals("Very Active")) {
                            activity_point = 4;
                        } else if (activityLevel.equals("Extra Active")) {
                            activity_point = 6;
                        }

                        // Kilograms become pounds (÷ 0.454), then tens of pounds, truncated: 80 kg
                        // is 176.2 lb, giving 17.
                        double weightValue_temp = (int) (weightValue / 0.454 / 10);
                        // The banded score is 8 plus the age, height, activity and weight points.
                        // Age 30, 1.80 m, Moderately Active and 80 kg give 8 + 3 + 1 + 3 + 17 =
                        // 32.
                        double base_value_point = ((8 + age_point) + height_point + activity_point + weightValue_temp);
                        int point_eer = 0;

                        point_eer = (int) base_value_point;
                        String dailyPoints;
                        // Both goal branches compute the same value here: the score plus the
                        // nursing bonus, clamped to 18..44. So 32 stays 32 and 50 becomes 44.
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = point_eer + nursingPoints;
                            if (profilePoints < 18) {
                                profilePoints = 18;
                            } else if (profilePoints > 44) {
                               profilePoints  = 44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = point_eer+nursingPoints;

                            if (profilePoints < 18) {
                                profilePoints=18;
                            } else if (profilePoints > 44) {
                                profilePoints=  44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }

                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        // With an 1800 budget, 400 step calories, 350 activity calories and 1500
                        // eaten, z is 1050.
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;

                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;
                        app.setDaily_points(dailyPoints);


                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {

                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }

                        // The view shows calories left (z), while App stores the point remainder.
                        remainingToday.setText(String.valueOf(z));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    }
                    else {

                        // Every other program for men, Classic included, uses the 35 base and the
                        // same banded score starting from 8. Extras are summed for both points and
                        // calories.
                        int total_day_extra_point = 0;
                        int total_day_extra_calories = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                            total_day_extra_calories = weekly_point_list.get(i).getExtra_calories() + total_day_extra_calories;
                        }

                        weeklyCalories = calories + total_day_extra_calories;
                        weeklyPoints = 35 + total_day_extra_point;
                        weeklyRemainView.setText(String.valueOf(weeklyPoints));
                        int dayAge = (int) (heightMeters / 0.0254);
                        double age_point;
                        double height_point = 0;
                        double activity_point = 0;
                        if (ageValue >= 17 && ageValue <= 26) {
                            age_point = 4;
                        } else if (ageValue >= 27 && ageValue <= 37) {
                            age_point = 3;
                        } else if (ageValue >= 38 && ageValue <= 47) {
                            age_point = 2;
                        } else if (ageValue >= 48 && ageValue <= 58) {
                            age_point = 1;

                        } else {
                            age_point = 0;
                        }
                        if (dayAge >= 61) {
                            if (dayAge < 61) {

                            } else if (dayAge <= 71) {
                                height_point = 1;
                            } else if (dayAge > 71) {
                                height_point = 2;

                            }
                        } else {
                            height_point = 0;

                        }
                        if (activityLevel.equals("Sendentary")) {
                            activity_point = 0;
                        } else if (activityLevel.equals("Lightly Active")) {
                            activity_point = 2;
                        } else if (activityLevel.equals("Moderately Active")) {
                            activity_point = 3;
                        } else if (activityLevel.equals("Very Active")) {
                            activity_point = 4;
                        } else if (activityLevel.equals("Extra Active")) {
                            activity_point = 6;
                        }

                        double weightValue_temp = (int) (weightValue / 0.454 / 10);
                        double base_value_point = ((8 + age_point) + height_point + activity_point + weightValue_temp);
                        int point_eer = 0;

                        point_eer = (int) base_value_point;
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = point_eer + nursingPoints;
                            if (profilePoints < 18) {
                                profilePoints = 18;
                            } else if (profilePoints > 44) {
                               profilePoints  = 44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = point_eer+nursingPoints;

                            if (profilePoints < 18) {
                                profilePoints=18;
                            } else if (profilePoints > 44) {
                                profilePoints=  44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;


                        app.setDaily_points(dailyPoints);
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);

                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }
                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));

                    }
                } else if (genderValue.equals("Female")) {

                    // Female estimate: 387 - 7.31·age + PA·(10.9·kg + 660.7·m). Age 30, 65 kg,
                    // 1.65 m and PA 1.2 give 167.7 + 1.2 × 1798.7 = 2326.1. After the 10 % cut and
                    // +200 that is 2293.5, and (2293.5 - 1000) / 35 rounds to 37.
                    double eer = (387 - (7.31 * ageValue) + paValue * ((10.9 * weightValue) + (660.7 * heightMeters)));
                    double eer_round = (eer - (eer * 0.10)) + 200;

                    baseTarget=(Math.min(Math.max((eer_round - 1000), 1000), 2500) / 35);
                    baseTarget = Math.round(baseTarget);
                    // For women, Calories, Plus and SmartPoints use this estimate and Classic uses
                    // the banded score. These four are the only programs matched, so any other
                    // program string sets no target, remainder or extras.
                    if (program.equals("Calories")) {

                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            weekly_point_list.get(i).getExtra_point();
                            weekly_point_list.get(i).getExtra_calories();
                        }

                        weeklyRemainView.setText(String.valueOf(caloriesText));
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = baseTarget - 11 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = baseTarget -5 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            // Outside "Lose Weight", women on the Calories program get 6 more in
                            // the formatted target than profilePoints holds. A baseTarget of 37
                            // gives profilePoints 32 and a target of 38, while "Lose Weight" gives
                            // 37 - 11 = 26.
                            dailyPoints= String.format("%.0f",profilePoints+6);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);

                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;

                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;
                        app.setDaily_points(dailyPoints);

                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }

                        // Calories users see calories left here, while App still receives the
                        // point remainder.
                        remainingToday.setText(String.valueOf(z));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    }
                    else if (program.equals("Plus")|| program.equals("SmartPoints")) {

                        // Women on Plus or SmartPoints follow the men's estimate rules using the
                        // female estimate. A baseTarget of 37 gives 26 to lose weight and 32
                        // otherwise, without the +6 of the Calories path.
                        int total_day_extra_point = 0;
                        int total_day_extra_calories = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                            total_day_extra_calories = weekly_point_list.get(i).getExtra_calories() + total_day_extra_calories;
                        }

                        weeklyCalories = calories + total_day_extra_calories;
                        weeklyPoints = 49 + total_day_extra_point;
                        weeklyRemainView.setText(String.valueOf(weeklyPoints));
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = baseTarget - 11 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = baseTarget -5 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;
                        app.setDaily_points(dailyPoints);
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }

                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    } else if (program.equals("Classic")) {

                        // Women on Classic use the banded score, with a weekly base of 35 and both
                        // extras summed.
                        int total_day_extra_point = 0;
                        int total_day_extra_calories = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                            total_day_extra_calories = weekly_point_list.get(i).getExtra_calories() + total_day_extra_calories;
                        }

                        weeklyCalories = calories + total_day_extra_calories;
                        weeklyPoints = 35 + total_day_extra_point;
                        weeklyRemainView.setText(String.valueOf(weeklyPoints));

                        int dayAge = (int) (heightMeters / 0.0254);
                        double age_point;
                        double height_point = 0;
                        double activity_point = 0;
                        if (ageValue >= 17 && ageValue <= 26) {
                            age_point = 4;
                        } else if (ageValue >= 27 && ageValue <= 37) {
                            age_point = 3;
                        } else if (ageValue >= 38 && ageValue <= 47) {
                            age_point = 2;
                        } else if (ageValue >= 48 && ageValue <= 58) {
                            age_point = 1;

                        } else {
                            age_point = 0;
                        }
                        if (dayAge >= 61) {
                            if (dayAge < 61) {

                            } else if (dayAge <= 71) {
                                height_point = 1;
                            } else if (dayAge > 71) {
                                height_point = 2;

                            }
                        } else {
                            height_point = 0;

                        }
                        if (activityLevel.equals("Sendentary")) {
                            activity_point = 0;
                        } else if (activityLevel.equals("Lightly Active")) {
                            activity_point = 2;
                        } else if (activityLevel.equals("Moderately Active")) {
                            activity_point = 3;
                        } else if (activityLevel.equals("Very Active")) {
                            activity_point = 4;
                        } else if (activityLevel.equals("Extra Active")) {
                            activity_point = 6;
                        }

                        double weightValue_temp = (int) (weightValue / 0.454 / 10);
                        // Classic starts the banded score from 2 instead of 8, so the earlier
                        // example values (3, 1, 3, 17) give 26 instead of 32; the 18..44 clamp
                        // still applies.
                        double base_value_point = ((2 + age_point) + height_point + activity_point + weightValue_temp);
                        int point_eer = 0;

                        point_eer = (int) base_value_point;
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints= point_eer + nursingPoints;
                            if (profilePoints < 18) {
                                profilePoints=18;
                            } else if (profilePoints > 44) {
                                profilePoints=44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = point_eer + nursingPoints;

                            if (profilePoints < 18) {
                                profilePoints = 18;
                            } else if (profilePoints > 44) {
                                profilePoints = 44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);

                        app.setTotal_profile_point(point);
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;

                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }
                        app.setDaily_points(dailyPoints);
                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));

                    }

                }
            }else{
                // This branch runs when stored days exist. weeklyPoints starts at 0 and the loop
                // repeats that assignment once per stored day; the program branches below set the
                // real figure.
                weeklyPoints = itemCalories;

                for (Datamodel_weekly_point list : weekly_point_list) {
                    weeklyPoints = itemCalories;
                }
                weeklyPointData.setYear(String.valueOf(year));
                app.setDate_is(dateKey);
                weeklyPointData.setWeek_of_year(String.valueOf(weekOfYear));
                weeklyPointData.setDate(dateKey);

                if (genderValue.equals("Male")) {
                    // Same male estimate as in the first branch.
                    double eer = (864 - (9.72 * ageValue) + paValue * ((14.2 * weightValue) + (503 * heightMeters)));
                    double eer_round = (eer - (eer * 0.10)) + 200;

                    baseTarget= (Math.min(Math.max(eer_round - 1000, 1000), 2500)) / 35;
                    baseTarget = Math.round(baseTarget);
                    // Here men on Calories, Plus and SmartPoints all take the estimate path with
                    // the 49 base, unlike the first branch, where Calories uses the banded score.
                    // Only extra points are summed; the extra calories read in the loop stay
                    // local.
                    if (program.equals("Calories") || program.equals("Plus")|| program.equals("SmartPoints")) {

                        int total_day_extra_point = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                            int total_day_extra_calories = weekly_point_list.get(i).getExtra_calories();


                        }


                        weeklyPoints = 49 + total_day_extra_point;

                        weeklyRemainView.setText(String.valueOf(weeklyPoints));

                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = baseTarget - 11 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = baseTarget -5 + nursingPoints;

                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;

                        weeklyPointData.setWeekly_points("49");

                        // Calorie and point overspends are recorded independently here, each only
                        // when negative. For example, z = -120 with 4 points left stores -120 and
                        // 0.
                        if (z < 0) {
                            weeklyPointData.setExtra_calories(z);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                        }
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_point(0);
                        }
                        app.setDaily_points(dailyPoints);
                        // Calories users see calories left and others see points left; App
                        // receives points either way.
                        if (program.equals("Calories")) {
                            remainingToday.setText(String.valueOf(z));
                        } else {
                            remainingToday.setText(String.valueOf(daliyPoints));
                        }
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    }
                    else {

                        // Other male programs, Classic included, take the banded path with the 35
                        // base.
                        int total_day_extra_point = 0;
                        int total_day_extra_calories = 0;
                        // The loop assigns extra calories instead of adding them, so
                        // weeklyCalories uses only the last stored day: extras of -50 then -30
                        // give calories - 30. Points, by contrast, are summed.
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_calories = weekly_point_list.get(i).getExtra_calories();
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                        }

                        weeklyCalories = calories + total_day_extra_calories;
                        weeklyPoints = 35 + total_day_extra_point;
                        weeklyRemainView.setText(String.valueOf(weeklyPoints));
                        int dayAge = (int) (heightMeters / 0.0254);
                        double age_point;
                        double height_point = 0;
                        double activity_point = 0;
                        Log.d("data_for_this", String.valueOf(dayAge));
                        if (ageValue >= 17 && ageValue <= 26) {
                            age_point = 4;
                        } else if (ageValue >= 27 && ageValue <= 37) {
                            age_point = 3;
                        } else if (ageValue >= 38 && ageValue <= 47) {
                            age_point = 2;
                        } else if (ageValue >= 48 && ageValue <= 58) {
                            age_point = 1;

                        } else {
                            age_point = 0;
                        }
                        if (dayAge >= 61) {
                            if (dayAge < 61) {

                            } else if (dayAge <= 71) {
                                height_point = 1;
                            } else if (dayAge > 71) {
                                height_point = 2;

                            }
                        } else {
                            height_point = 0;

                        }
                        if (activityLevel.equals("Sendentary")) {
                            activity_point = 0;
                        } else if (activityLevel.equals("Lightly Active")) {
                            activity_point = 2;
                        } else if (activityLevel.equals("Moderately Active")) {
                            activity_point = 3;
                        } else if (activityLevel.equals("Very Active")) {
                            activity_point = 4;
                        } else if (activityLevel.equals("Extra Active")) {
                            activity_point = 6;
                        }

                        double weightValue_temp = (int) (weightValue / 0.454 / 10);
                        double base_value_point = ((8 + age_point) + height_point + activity_point + weightValue_temp);
                        int point_eer = 0;

                        point_eer = (int) base_value_point;
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = point_eer + nursingPoints;
                            if (profilePoints < 18) {
                                profilePoints = 18;
                            } else if (profilePoints > 44) {
                                profilePoints  = 44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = point_eer+nursingPoints;

                            if (profilePoints < 18) {
                                profilePoints=18;
                            } else if (profilePoints > 44) {
                                profilePoints=  44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;


                        app.setDaily_points(dailyPoints);
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);

                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }
                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));

                    }
                } else if (genderValue.equals("Female")) {

                    // Same female estimate as in the first branch.
                    double eer = (387 - (7.31 * ageValue) + paValue * ((10.9 * weightValue) + (660.7 * heightMeters)));
                    double eer_round = (eer - (eer * 0.10)) + 200;

                    baseTarget=(Math.min(Math.max((eer_round - 1000), 1000), 2500) / 35);
                    baseTarget = Math.round(baseTarget);
                    // Women on Calories get the estimate-based target with the +6 outside "Lose
                    // Weight". The extras loop reads values without summing them.
                    if (program.equals("Calories")) {

                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            weekly_point_list.get(i).getExtra_calories();
                            weekly_point_list.get(i).getExtra_point();
                        }

                        weeklyRemainView.setText(String.valueOf(caloriesText));
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = baseTarget - 11 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = baseTarget -5 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints+6);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);

                        // The step burn is copied to a local before use and adds the same amount
                        // as in the other paths.
                        double burn_activity_fit = fitCaloriesBurned;
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;
                        int z = calories + (int) burn_activity_fit + total_calories - consumedCalories;
                        app.setDaily_points(dailyPoints);

                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }

                        remainingToday.setText(String.valueOf(z));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    }
                    else if (program.equals("Plus")|| program.equals("SmartPoints")) {

                        // Women on Plus or SmartPoints: both extras are summed and the week starts
                        // at 49.
                        int total_day_extra_point = 0;
                        int total_day_extra_calories = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_calories = weekly_point_list.get(i).getExtra_calories() + total_day_extra_calories;
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                        }

                        weeklyCalories = calories + total_day_extra_calories;
                        weeklyPoints = 49 + total_day_extra_point;
                        weeklyRemainView.setText(String.valueOf(weeklyPoints));
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = baseTarget - 11 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = baseTarget -5 + nursingPoints;
                            if (profilePoints < 26) {
                                profilePoints = 26;
                            }
                            dailyPoints= String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);
                        app.setTotal_profile_point(point);
                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;
                        app.setDaily_points(dailyPoints);
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }

                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));
                    } else if (program.equals("Classic")) {

                        // Women on Classic: only extra points are summed here, and weeklyCalories
                        // is left as it was.
                        int total_day_extra_point = 0;
                        for (int i = 0; i < weekly_point_list.size(); i++) {
                            total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                            int total_day_extra_calories = weekly_point_list.get(i).getExtra_calories();


                        }

                        weeklyPoints = 35 + total_day_extra_point;
                        weeklyRemainView.setText(String.valueOf(weeklyPoints));

                        int dayAge = (int) (heightMeters / 0.0254);
                        double age_point;
                        double height_point = 0;
                        double activity_point = 0;
                        if (ageValue >= 17 && ageValue <= 26) {
                            age_point = 4;
                        } else if (ageValue >= 27 && ageValue <= 37) {
                            age_point = 3;
                        } else if (ageValue >= 38 && ageValue <= 47) {
                            age_point = 2;
                        } else if (ageValue >= 48 && ageValue <= 58) {
                            age_point = 1;

                        } else {
                            age_point = 0;
                        }
                        if (dayAge >= 61) {
                            if (dayAge < 61) {

                            } else if (dayAge <= 71) {
                                height_point = 1;
                            } else if (dayAge > 71) {
                                height_point = 2;

                            }
                        } else {
                            height_point = 0;

                        }
                        if (activityLevel.equals("Sendentary")) {
                            activity_point = 0;
                        } else if (activityLevel.equals("Lightly Active")) {
                            activity_point = 2;
                        } else if (activityLevel.equals("Moderately Active")) {
                            activity_point = 3;
                        } else if (activityLevel.equals("Very Active")) {
                            activity_point = 4;
                        } else if (activityLevel.equals("Extra Active")) {
                            activity_point = 6;
                        }

                        double weightValue_temp = (int) (weightValue / 0.454 / 10);
                        // Banded score with base 2, as in the other Classic path.
                        double base_value_point = ((2 + age_point) + height_point + activity_point + weightValue_temp);
                        int point_eer = 0;

                        point_eer = (int) base_value_point;
                        String dailyPoints;
                        if(programWeight.equals("Lose Weight")) {
                            profilePoints = point_eer + nursingPoints;
                            if (profilePoints < 18) {
                                profilePoints = 18;
                            } else if (profilePoints > 44) {
                                profilePoints = 44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        else {

                            profilePoints = point_eer + nursingPoints;

                            if (profilePoints < 18) {
                                profilePoints = 18;
                            } else if (profilePoints > 44) {
                                profilePoints = 44;
                            }
                            dailyPoints = String.format("%.0f",profilePoints);
                        }
                        int point = Integer.parseInt(dailyPoints);

                        app.setTotal_profile_point(point);
                        int daliyPoints = point + (int) fitPoints + activity_total_point_total - consumedPoints;

                        int z = calories + (int) fitCaloriesBurned + total_calories - consumedCalories;
                        if (daliyPoints < 0) {
                            weeklyPointData.setExtra_calories(z);
                            weeklyPointData.setExtra_point(daliyPoints);
                        } else {
                            weeklyPointData.setExtra_calories(0);
                            weeklyPointData.setExtra_point(0);
                        }
                        app.setDaily_points(dailyPoints);
                        remainingToday.setText(String.valueOf(daliyPoints));
                        app.setDaily_remain_points(String.valueOf(daliyPoints));

                    }
                }
            }

            // This pass runs after every branch and writes the weekly label last, so it decides
            // what stays on screen. That is the raw budget text for Calories, otherwise the base
            // plus summed extras; for example, Plus with extras of -2 and -3 shows 44.
            int total_day_extra_point = 0;
            int total_day_extra_calories = 0;
            for (int i = 0; i < weekly_point_list.size(); i++) {
                total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                total_day_extra_calories = weekly_point_list.get(i).getExtra_calories() + total_day_extra_calories;
            }
            if (program.equals("Plus")|| program.equals("SmartPoints")) {
                weeklyPoints = 49 + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));

            }
            else if(program.equals("Calories")){
                weeklyRemainView.setText(String.valueOf(caloriesText));
            }
            else {
                weeklyCalories = calories + total_day_extra_calories;
                weeklyPoints = 35 + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));
            }
// The dialog closes 200 ms after a day with no meal points and 500 ms otherwise. When the runnable
// fires, it also empties both handlers' queues, dropping any load or dismissal still pending.
if(consumedPoints<=0) {
    dismissHandler = new Handler();
    dismissHandler.postDelayed(new Runnable() {
        @Override
        public void run() {

                dismissDialog();


            foodHandler.removeCallbacksAndMessages(null);
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }, 200);
}
else{

    dismissHandler = new Handler();
    dismissHandler.postDelayed(new Runnable() {
        @Override
        public void run() {

            dismissDialog();


            foodHandler.removeCallbacksAndMessages(null);
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }, 500);
}

            super.onPostExecute(s);
        }
    }

    /**
     * Converts kilograms to pounds (× 2.20462), multiplies by 0.57 and divides by 2200 to get a
     * per-step figure, then multiplies by the step count. For 70 kg and 10000 steps that is about
     * 0.03998 per step and a total of about 399.8. It returns the total and sets fitPoints as a
     * side effect. Non-numeric weight or steps throw NumberFormatException, and zero steps give 0.
     */
    public double Fit_Calories_burn(String weight,String Step_count){
        double a = Double.parseDouble(weight)*2.20462*.57/2200;
        double w= Double.parseDouble(Step_count);
        double total = w * a;
        // Points are the calorie total divided by 50, so 399.8 calories give 7.996 points.
        fitPoints =total/50;

        // The value is only logged.
        Double newTOtal = Double.parseDouble(String.valueOf(total));
        Log.d("checking_data",String.valueOf(newTOtal));
        return total;

    }

    /**
     * Parameterised form of the target arithmetic in onPostExecute, writing to weeklyPointData,
     * App and the weekly and remaining views; its remainder adds activityPoints but no step
     * points. Men take the estimate path for Calories and Plus and the banded path for every other
     * program, SmartPoints included; women are handled for Calories, Plus and Classic. Any other
     * sex or female program returns before App gets a remainder, after the date fields were
     * already set.
     */
    public void TEE(String sex, double ageYears, double heightM, double pa, double weightKg, String goal, String programName, int extraValue, String level, int activityPoints) {
        weeklyPointData.setYear(String.valueOf(year));
        app.setDate_is(dateKey);
        weeklyPointData.setWeek_of_year(String.valueOf(weekOfYear));
        weeklyPointData.setDate(dateKey);
        // height_point starts at 1 and changes only outside 61..71 inches: below 61 it becomes 0
        // and above 71 it becomes 2.
        double height_point = 1;
        double activity_point = 0;
        int remainingPoints;
        if (sex.equals("Male")) {
            // Same estimate as in onPostExecute with the PA factor written last; the order of
            // multiplication does not change the value.
            double eer = (864 - (9.72 * ageYears) + ((14.2 * weightKg) + (503 * heightM)) * pa);
            double eer_round = (eer - (eer * 0.10)) + 200;
            // Math.round returns a long, which is widened back to a double; the clamp keeps the
            // result between 29 and 71 for finite input.
            baseTarget = Math.round(Math.min(Math.max(eer_round - 1000, 1000), 2500) / 35);
            if (programName.equals("Calories") || programName.equals("Plus")) {
                int total_day_extra_point = 0;
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                }
                weeklyPoints = 49 + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));
                String dailyPoints;
                if (goal.equals("Lose Weight")) {
                    profilePoints = baseTarget - 11 + nursingPoints;
                    if (profilePoints < 26) {
                        profilePoints = 26;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                } else {
                    profilePoints = baseTarget - 5 + nursingPoints;
                    if (profilePoints < 26) {
                        profilePoints = 26;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                }
                int point = Integer.parseInt(dailyPoints);
                app.setTotal_profile_point(point);
                // Unlike onPostExecute, no fit points enter the remainder: 46 + 3 activity - 40
                // consumed leaves 9.
                remainingPoints = point + activityPoints - consumedPoints;
                weeklyPointData.setWeekly_points("49");
                if (remainingPoints < 0) {
                    weeklyPointData.setExtra_point(remainingPoints);
                } else {
                    weeklyPointData.setExtra_point(0);
                }
                app.setDaily_points(dailyPoints);
            } else {
                // Banded path for men, with a weekly base of 35.
                int total_day_extra_point = 0;
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                }
                weeklyPoints = 35 + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));
                // height in inches
                int dayAge = (int) (heightM / 0.0254);
                double age_point;
                if (ageYears >= 17 && ageYears <= 26) {
                    age_point = 4;
                } else if (ageYears >= 27 && ageYears <= 37) {
                    age_point = 3;
                } else if (ageYears >= 38 && ageYears <= 47) {
                    age_point = 2;
                } else if (ageYears >= 48 && ageYears <= 58) {
                    age_point = 1;
                } else {
                    age_point = 0;
                }
                if (dayAge >= 61) {
                    if (dayAge > 71) {
                        height_point = 2;
                    }
                } else {
                    height_point = 0;
                }
                if (level.equals("Sendentary")) {
                    activity_point = 0;
                } else if (level.equals("Lightly Active")) {
                    activity_point = 2;
                } else if (level.equals("Moderately Active")) {
                    activity_point = 3;
                } else if (level.equals("Very Active")) {
                    activity_point = 4;
                } else if (level.equals("Extra Active")) {
                    activity_point = 6;
                }
                double weightValue_temp = (int) (weightKg / 0.454 / 10);
                // The banded score starts from 8 and is truncated to an int before the clamp.
                int point_eer = (int) ((8 + age_point) + height_point + activity_point + weightValue_temp);
                String dailyPoints;
                if (goal.equals("Lose Weight")) {
                    profilePoints = point_eer + nursingPoints;
                    if (profilePoints < 18) {
                        profilePoints = 18;
                    } else if (profilePoints > 44) {
                        profilePoints = 44;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                } else {
                    profilePoints = point_eer + nursingPoints;
                    if (profilePoints < 18) {
                        profilePoints = 18;
                    } else if (profilePoints > 44) {
                        profilePoints = 44;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                }
                int point = Integer.parseInt(dailyPoints);
                app.setTotal_profile_point(point);
                remainingPoints = point + activityPoints - consumedPoints;
                app.setDaily_points(dailyPoints);
                // Negative remainders are recorded as the day's extra points; TEE sets no extra
                // calories anywhere.
                if (remainingPoints >= 0) {
                    weeklyPointData.setExtra_point(0);
                } else {
                    weeklyPointData.setExtra_point(remainingPoints);
                }
            }
            // Both male paths show the point remainder, Calories included.
            remainingToday.setText(String.valueOf(remainingPoints));
        } else if (sex.equals("Female")) {
            double eer = (387 - (7.31 * ageYears) + ((10.9 * weightKg) + (660.7 * heightM)) * pa);
            double eer_round = (eer - (eer * 0.10)) + 200;
            baseTarget = Math.round(Math.min(Math.max(eer_round - 1000, 1000), 2500) / 35);
            // For women on Calories, the weekly figure is the calorie budget plus summed extra
            // points: 1800 with extras of -3 shows 1797. The target gets +6 outside "Lose Weight".
            if (programName.equals("Calories")) {
                int total_day_extra_point = 0;
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                    weekly_point_list.get(i).getExtra_calories();
                }
                weeklyPoints = calories + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));
                String dailyPoints;
                if (goal.equals("Lose Weight")) {
                    profilePoints = baseTarget - 11 + nursingPoints;
                    if (profilePoints < 26) {
                        profilePoints = 26;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                } else {
                    profilePoints = baseTarget - 5 + nursingPoints;
                    if (profilePoints < 26) {
                        profilePoints = 26;
                    }
                    dailyPoints = String.format("%.0f", profilePoints + 6);
                }
                int point = Integer.parseInt(dailyPoints);
                app.setTotal_profile_point(point);
                // Calories left adds activityPoints to the budget, so 1800 + 5 - 1200 = 605 is
                // what the view shows.
                int remainingCalories = calories + activityPoints - consumedCalories;
                remainingPoints = point + activityPoints - consumedPoints;
                app.setDaily_points(dailyPoints);
                if (remainingPoints < 0) {
                    weeklyPointData.setExtra_point(remainingPoints);
                } else {
                    weeklyPointData.setExtra_point(0);
                }
                remainingToday.setText(String.valueOf(remainingCalories));
            } else if (programName.equals("Plus")) {
                // Women on Plus: weekly base 49, with only extra points summed.
                int total_day_extra_point = 0;
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                }
                weeklyPoints = 49 + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));
                String dailyPoints;
                if (goal.equals("Lose Weight")) {
                    profilePoints = baseTarget - 11 + nursingPoints;
                    if (profilePoints < 26) {
                        profilePoints = 26;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                } else {
                    // The floor check runs before the new value is assigned, so it tests the
                    // previous profilePoints and the assigned value is not floored: a baseTarget
                    // of 29 gives 24.
                    if (profilePoints < 26) {
                        profilePoints = 26;
                    }
                    profilePoints = baseTarget - 5 + nursingPoints;
                    dailyPoints = String.format("%.0f", profilePoints);
                }
                int point = Integer.parseInt(dailyPoints);
                app.setTotal_profile_point(point);
                remainingPoints = point + activityPoints - consumedPoints;
                app.setDaily_points(dailyPoints);
                if (remainingPoints >= 0) {
                    weeklyPointData.setExtra_point(0);
                } else {
                    weeklyPointData.setExtra_point(remainingPoints);
                }
                remainingToday.setText(String.valueOf(remainingPoints));
            } else if (programName.equals("Classic")) {
                // Women on Classic: banded score from base 2, with a weekly base of 35.
                int total_day_extra_point = 0;
                for (int i = 0; i < weekly_point_list.size(); i++) {
                    total_day_extra_point = weekly_point_list.get(i).getExtra_point() + total_day_extra_point;
                }
                weeklyPoints = 35 + total_day_extra_point;
                weeklyRemainView.setText(String.valueOf(weeklyPoints));
                int dayAge = (int) (heightM / 0.0254);
                double age_point;
                if (ageYears >= 17 && ageYears <= 26) {
                    age_point = 4;
                } else if (ageYears >= 27 && ageYears <= 37) {
                    age_point = 3;
                } else if (ageYears >= 38 && ageYears <= 47) {
                    age_point = 2;
                } else if (ageYears >= 48 && ageYears <= 58) {
                    age_point = 1;
                } else {
                    age_point = 0;
                }
                if (dayAge >= 61) {
                    if (dayAge > 71) {
                        height_point = 2;
                    }
                } else {
                    height_point = 0;
                }
                // "Sendentary" and unmatched levels both leave activity_point at 0.
                if (!level.equals("Sendentary")) {
                    if (level.equals("Lightly Active")) {
                        activity_point = 2;
                    } else if (level.equals("Moderately Active")) {
                        activity_point = 3;
                    } else if (level.equals("Very Active")) {
                        activity_point = 4;
                    } else if (level.equals("Extra Active")) {
                        activity_point = 6;
                    }
                }
                double weightValue_temp = (int) (weightKg / 0.454 / 10);
                int point_eer = (int) ((2 + age_point) + height_point + activity_point + weightValue_temp);
                String dailyPoints;
                if (goal.equals("Lose Weight")) {
                    profilePoints = point_eer + nursingPoints;
                    if (profilePoints < 18) {
                        profilePoints = 18;
                    } else if (profilePoints > 44) {
                        profilePoints = 44;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                } else {
                    profilePoints = point_eer + nursingPoints;
                    if (profilePoints < 18) {
                        profilePoints = 18;
                    } else if (profilePoints > 44) {
                        profilePoints = 44;
                    }
                    dailyPoints = String.format("%.0f", profilePoints);
                }
                int point = Integer.parseInt(dailyPoints);
                app.setTotal_profile_point(point);
                remainingPoints = point + activityPoints - consumedPoints;
                if (remainingPoints < 0) {
                    weeklyPointData.setExtra_point(remainingPoints);
                } else {
                    weeklyPointData.setExtra_point(0);
                }
                app.setDaily_points(dailyPoints);
                // Only this path logs the estimate and the target.
                Log.d("tee_count", String.valueOf(eer));
                Log.d("tee_count", String.valueOf(eer_round));
                Log.d("tee_count_round", String.valueOf(dailyPoints));
                remainingToday.setText(String.valueOf(remainingPoints));
            } else {
                // Other female programs return here without touching the remaining view or App's
                // remainder.
                return;
            }
        } else {
            return;
        }
        // Reached only by the handled cases, each of which sets remainingPoints.
        app.setDaily_remain_points(String.valueOf(remainingPoints));
    }

    /**
     * Closes the latest dialog if it is on screen; an exception while closing, for instance when
     * its window is already gone, is printed and ignored.
     */
    public void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates and shows a new titleless, transparent, full-width dialog with the custom progress
     * layout on every call. It is cancelable, so the user can close it with Back before the load
     * ends. Any exception is printed, and the load goes on without a dialog.
     */
    public void showOnlyProgressDialog(Context con) {


        try {
            progressDialog = new Dialog(con);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setContentView(R.layout.custom_only_progress_dialog);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Resets the water and supplement counters and then fills them from datamodel_apps. Resetting
     * first keeps the previous day's counts from staying on screen when the new day has no row.
     */
    public void get_data(String date){
        datamodel_apps.clear();
        // A new Database_App replaces the field on each call.
        database_app = new Database_App(getContext());
        Datamodel_App App_db = new Datamodel_App();
        // The reset labels match the chosen unit, "0L" or "0cups".
        if (waterMeasure.equals("Liters")) {
            waterCount1.setText("0L");
        } else {
            waterCount1.setText("0cups");
        }
        dairyCount1.setText("0");
        fruitCount1.setText("0");
        vitaminCount1.setText("0");
        oilCount1.setText("0");

        for (Datamodel_App app : datamodel_apps) {
            waterValue = Double.parseDouble(app.getWater_take().toString());
            // Negative water shows as 0.00 in either unit. Otherwise liters are shown as stored or
            // multiplied by 4.22 for cups, so 1.5 becomes "1.50L" or "6.33cups".
            if (waterValue < 0) {
                String waterAfterFormate= String.format("%.2f", 0.00);
                if (!waterMeasure.equals("Liters")) {

                    waterCount1.setText(waterAfterFormate + "cups");
                } else {
                    waterCount1.setText(waterAfterFormate + "L");
                }
            } else {
                if (!waterMeasure.equals("Liters")) {
                    String waterAfterFormate= String.format("%.2f",waterValue*4.22);
                    waterCount1.setText(waterAfterFormate + "cups");
                } else {
                    String waterAfterFormate= String.format("%.2f",waterValue);

                    waterCount1.setText(waterAfterFormate + "L");
                }

            }
            // Supplement counts must be integer strings, and since each row overwrites the labels,
            // the last row in the list sets them.
            dairyTaken = Integer.parseInt(app.getDairy_take().toString());
            dairyCount1.setText(String.valueOf(dairyTaken));
            fruitTaken = Integer.parseInt(app.getFruit_take().toString());
            fruitCount1.setText(String.valueOf(fruitTaken));
            vitaminTaken = Integer.parseInt(app.getVitamin_take().toString());
            vitaminCount1.setText(String.valueOf(vitaminTaken));
            oilTaken = Integer.parseInt(app.getOil_take().toString());
            oilCount1.setText(String.valueOf(oilTaken));
            String datecheck = app.getDate().toString();
            Log.d("data_from_database", waterValue + "////////" + dairyTaken + fruitTaken + datecheck);
        }
    }
}

/*
 * Shows one day of the diet diary: the food logged for breakfast, lunch, snack and dinner, the
 * activities, macro progress bars, daily checks, and a ring of consumed against allowed points or
 * calories. The day lives in calendar_show. date_change formats it as dd/MM/yyyy through df2 and
 * copies it into the App object, and every Database_App query takes that string. date_change,
 * onResume and the delete paths each rerun the list, macro and ring refreshers to redraw the
 * screen. Spoken input goes from promptSpeechInput through onActivityResult to a Retrofit
 * natural-language call, and calulate_data_intent or calculate_data turns the foods or exercises
 * it returns into stored rows. A Fitbit daily-summary loader and Google Fit step and session reads
 * write activity rows tagged "F" and "G", which the swipe handlers refuse to edit or delete.
 * voice_type must be set before the recognizer returns, and the shown lists must match their
 * adapters, because the swipe and delete code index them by position.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fitbit.api.loaders.ResourceLoaderResult;
import com.fitbit.api.models.DailyActivitySummary;
import com.fitbit.api.services.ActivityService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.gson.JsonObject;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.target.SimpleTarget;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import me.tankery.lib.circularseekbar.CircularSeekBar;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Activity_insert;
import belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise.Exercise;
import belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise.activity_datamodel;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Activity.Quick_add_activity;
import belvarex.diet.tracker.update_version.Activity.checks_activity;
import belvarex.diet.tracker.update_version.AppSelectorReceiver;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.delete_interface;
import belvarex.diet.tracker.update_version.Retrofit.Datamodel_retro;
import belvarex.diet.tracker.update_version.Retrofit.Food;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.OnSwipeTouchListener;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils_Reminder.Constant;
import belvarex.diet.tracker.update_version.adapter.Activity_show_adapter;
import belvarex.diet.tracker.update_version.adapter.breakfast_show_adapter;
import belvarex.diet.tracker.update_version.adapter.dinner_show_adapter;
import belvarex.diet.tracker.update_version.adapter.lunch_show_adapter;
import belvarex.diet.tracker.update_version.adapter.snack_show_adapter;
import belvarex.diet.tracker.update_version.cutomeview.MyBounceInterpolator;
import belvarex.diet.tracker.update_version.cutomeview.SwipeHelper;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

/**
 * The implemented interfaces supply the overridden delete_data, call_voice and getPoint, plus
 * onCreateLoader, onLoadFinished and onLoaderReset for the Fitbit daily summary. date_change
 * starts that loader with this fragment as its callback.
 */
public class dairy_fragment extends Fragment implements delete_interface, LoaderManager.LoaderCallbacks<ResourceLoaderResult<DailyActivitySummary>>,
        maindashboard.FitbitPoint{
    private View view;
    private CircularSeekBar circularSeekBar;
    private LinearLayout ll;
    private LinearLayout ll_export;
    private ImageButton right_arrow_button;
    private ImageButton left_arrow_button;
    private ImageView iv_export_data;
    private ImageView breakfast_check_iv;
    private ImageView activity_check_iv;
    private ImageView lunch_check_iv;
    private ImageView snack_check_iv;
    private ImageView dinner_check_iv;
    private ImageView water_intake_check_iv;
    private ImageView reward_done_iv;
    private LinearLayoutManager linearLayoutManager, linearLayoutManager_lunch, linearLayoutManager_dinner,
            linearLayoutManager_breakfast, linearLayoutManager_snack;
    private Activity_show_adapter list_exercies_adapter;
    private NestedScrollView scrollView;
    /**
     * Activity rows for the shown date, reloaded by get_activity_data and consume_today. The
     * activity swipe handlers and delete_activity read it by adapter position, so it is expected
     * to hold the same rows in the same order as the adapter.
     */
    private List<Datamodel_exercies> recent_Activity_list = new ArrayList<>();
    /**
     * Each meal list holds quick-add rows first and regular foods after them, as
     * get_breakfast_list and its siblings build it. The swipe handlers and delete methods read
     * these lists by position, and get_rate_Dialoug reads their sizes.
     */
    private List<DatamodelApiVersion1> breakfast_list = new ArrayList<>();
    private List<DatamodelApiVersion1> lunch_list = new ArrayList<>();
    private List<DatamodelApiVersion1> dinner_list = new ArrayList<>();
    private List<DatamodelApiVersion1> snack_list = new ArrayList<>();
    private RecyclerView activity_recycelview, breakfast_recycleview,
            lunch_recycleview, snack_recycleview, dinner_recycleview;
    private LinearLayout activity_layout, breakfast_layout, lunch_layout, snack_layout, dinner_layout, check_layout;
    private RelativeLayout rl_consum_remaining;
    private CardView reward_cardview;
    /**
     * Meal slot for the next spoken entry: 0 breakfast, 1 lunch, 2 snack and 3 dinner, as
     * calulate_data_intent stores them, and 4 for an exercise, which onActivityResult sends to the
     * exercise endpoint. call_voice sets it before the recognizer starts.
     */
    private int voice_type = 0;
    private SQLiteDatabase sqLiteDatabase;
    private dinner_show_adapter dinner_show_adapter;
    private lunch_show_adapter lunch_show_adapter;
    private breakfast_show_adapter breakfast_show_adapter;
    private snack_show_adapter snack_show_adapter;
    private Database_App database_app;
    private TextView vitamin_textview, milk_textview, oil_textview, fruite_textview, remaining_today_textview,
            consume_today_textview, day_show_textview, water_taken_textview, tv_health_checks,
            tv_daily_min, tv_daily_max, protien_text1, protien_text2, carbs_text1, carbs_text2, fat_text1, fat_text2,
            tv_consum_remaining, daily_Activity_textview;
    private ProgressBar protien_progressbar, fat_progressbar, carbs_progressbar;
    private int smart_point_double;
    private int classic_point_double;
    private int plus_point_double;
    private double protien_double;
    private double carb_double;
    private double fat_double;

    /**
     * Nutrient values of the food being converted in calulate_data_intent. Each is zeroed at the
     * start of a food, so after the loop they hold only the last food's values.
     */
    private double calories_double, saturated_fat_double, poly_saturated_fat_double,
            mono_saturated_fat_double, trans_fatty_acid_double, cholestrol_double, sodium_double, sugars_double,
            vitamon_a_double, vitamin_c_double, calcium_double, iran_double, potasium_double, fiber_double;

    /**
     * Fixed when Init runs, with yesterday and tomorrow one day either side of that moment.
     * date_change and the reward checks compare calendar_show with them by DAY_OF_YEAR only.
     */
    private Calendar Today, yesterday, tomorrow;
    /**
     * The day on screen. Every database query, the App date and the Google Fit request windows are
     * derived from it. Only date_change, the date picker and Init move it.
     */
    private Calendar calendar_show;
    private belvarex.diet.tracker.update_version.Application.App mApp;
    private TextView weekly_remain_textview, weekly_remain_header_textview, total_breakfast_points, total_lunch_points,
            total_snack_points, total_dinner_points, total_activity_points, total_coin_tv, coin_reward_tv, date_reward_tv;
    /**
     * df2 gives the dd/MM/yyyy key used for every database query and for the App date.
     * simpleDateFormat gives the weekday label used when the shown day is not today, yesterday or
     * tomorrow.
     */
    private SimpleDateFormat simpleDateFormat, df2;
    private String food_name;
    private final static String TAG = "test_dev";
    private static final int REQUEST_OAUTH_REQUEST_CODE = 1;
    /**
     * Request code that onActivityResult matches to pick out the speech recognizer's result; any
     * other code is ignored there.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 109;
    private int position = 0;
    private int tag_rating1 = 0;
    private int tag = 0, lottietag = 0;
    private CustomSharedPreference Pref;
    /**
     * Launch counter read from and written back to the "counter" preference in onCreateView.
     * tagcount starts at 0 and onResume sets it to 1, so the counter grows only on a view creation
     * that comes before this instance's first onResume.
     */
    private int totalCount = 0;
    private int tagcount = 0;
    /**
     * 0 while the ring label reads remaining, 1 while it reads consumed. The rl_consum_remaining
     * click handler toggles it, but consume_today decides by the label text, not by this field.
     */
    private int flipTag = 0;
    private int shareTag=0;

    /**
     * Direction of the last arrow move: 1 forward, 2 back. date_change(0) leaves the previous
     * value in place, and both Google Fit request builders read it.
     */
    private int date_tag =0;

    /**
     * Set to the current time by the session reader and by the date_tag branches of the request
     * builders; elsewhere it is only logged.
     */
    Date fitDate;

    /**
     * GoogleFitSteps holds the day's step total from the last successful history read and is
     * written into every "G" row. GoogleFitActivitySteps is the running step sum across the
     * sessions of one session read.
     */
    private double GoogleFitSteps = 0, GoogleFitActivitySteps = 0;
    /**
     * Shared scratch calendar. Both request builders rebuild it and each session overwrites it, so
     * no value in it survives between calls.
     */
    private Calendar cal_fit;


    /**
     * Builds the view, counts launches for the rating prompt and refreshes the shown day. It then
     * wires the date controls, checks screens, swipe menus, share button and ring toggle, and
     * finally syncs Google Fit. Init must run first, because every later step uses the views,
     * calendars, formats and database that Init creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because Init and the other methods look up their views through it.
        view = inflater.inflate(R.layout.fragment_dairy, container, false);
        Pref = new CustomSharedPreference(getActivity());

        Init();

        circularSeekBar.setCircleColor(ContextCompat.getColor(getActivity(), R.color.circle_color));
        circularSeekBar.setPointerAlpha(100);

        // Unless the "RAte" preference is 1, the stored count rises by one per qualifying view
        // creation while it is under 3. A count of exactly 3 is reset to 0 and the rating dialog
        // is shown. Trace: 0 to 1, 1 to 2, 2 to 3, and the fourth creation sees 3, shows the
        // dialog and stores 0. A stored value above 3 changes nothing.
        totalCount = Pref.getintkeyvalue("counter");
        if (Pref.getintkeyvalue("RAte") != 1) {
            if(totalCount<=3){
                if (totalCount == 3) {
                    Pref.setintkeyvalue("counter", 0);
                    Utils.DialougeYeah(getActivity(), getActivity(), tag, Pref);
                } else if (tagcount == 0) {
                    totalCount = totalCount + 1;
                    Pref.setintkeyvalue("counter", totalCount);
                }
            }
            Log.e("countLaunch", String.valueOf(Pref.getintkeyvalue("counter")));
        }


        calendar_show.set(Calendar.YEAR, calendar_show.get(Calendar.YEAR));
        calendar_show.set(Calendar.MONTH, calendar_show.get(Calendar.MONTH));
        calendar_show.set(Calendar.DAY_OF_MONTH, calendar_show.get(Calendar.DAY_OF_MONTH));
        // Refreshes the shown day again without moving it; date_change(0) only relabels and
        // reloads.
        date_change(0);

        // The picked date goes into calendar_show field by field, which keeps its clock time.
        // date_change(0) then reloads every panel for that day.
        final DatePickerDialog.OnDateSetListener dateSetListener_is = new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                calendar_show.set(Calendar.YEAR, year);
                calendar_show.set(Calendar.MONTH, month);
                calendar_show.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                date_change(0);
            }
        };


        day_show_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the shown day, and its maximum is the current time, so the
                // picker offers no future days. The right arrow can still move past today, because
                // date_change(1) has no limit.
                DatePickerDialog discreteDatePicker = new DatePickerDialog(getActivity(), dateSetListener_is, calendar_show.get(Calendar.YEAR), calendar_show.get(Calendar.MONTH), calendar_show.get(Calendar.DAY_OF_MONTH));
                discreteDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                discreteDatePicker.show();
            }
        });
        remaining_today_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), checks_activity.class);
                startActivity(intent);
            }
        });

        tv_health_checks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), checks_activity.class);
                startActivity(intent);
            }
        });
        // The header reads "DAILY ALLOWANCE" for the CALORIE program and "WEEKLY REMAINING" for
        // every other program string; onResume sets the same text again.
        if (Utils.program(getActivity()).equals("CALORIE")) {
            weekly_remain_header_textview.setText("DAILY ALLOWANCE");
        } else {
            weekly_remain_header_textview.setText("WEEKLY REMAINING");
        }
        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));

        // Swipe menu for activity rows. No buttons are built for the row at adapter position size
        // - 1 of recent_Activity_list, so that last row cannot be swiped to delete or edit.
        SwipeHelper swipeHelper = new SwipeHelper(getActivity(), activity_recycelview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                if (viewHolder.getAdapterPosition() != (recent_Activity_list.size() - 1)) {
                    underlayButtons.add(new UnderlayButton(
                            "Delete",
                            0,
                            Color.parseColor("#FF5E49"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    // A row with a null name is skipped entirely, and a row named
                                    // "Fit_bit" is ignored. Rows tagged "G" or "F" are the ones
                                    // written by this class's Google Fit and Fitbit paths, and
                                    // they only get a toast; other rows are deleted. When the
                                    // shown day is today, the reward icons are then rechecked,
                                    // whether or not a row was removed.
                                    if (recent_Activity_list.get(pos).getName() != null) {
                                        if (recent_Activity_list.get(pos).getName().equals("Fit_bit")) {

                                        } else {
                                            if (recent_Activity_list.get(pos).getE_type().equals("G") || recent_Activity_list.get(pos).getE_type().equals("F")) {
                                                Toast.makeText(mApp, "You can't delete", Toast.LENGTH_SHORT).show();
                                            } else {
                                                delete_activity(pos);
                                            }
                                            if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
                                                check_reward_activity();
                                            }
                                        }
                                    }
                                }
                            }
                    ));
                    underlayButtons.add(new UnderlayButton(
                            "Edit",
                            0,
                            Color.parseColor("#3A6CFE"),
                            new UnderlayButtonClickListener() {
                                @SuppressLint("UseRequireInsteadOfGet")
                                @Override
                                public void onClick(int pos) {
                                    // Only rows with a type are editable, and rows tagged "G" or
                                    // "F" are refused. Other rows open Activity_insert with their
                                    // stored id, points, calories, duration, MET string, name and
                                    // an intensity label built from the MET, so a MET of "4.5"
                                    // sends "Moderate intensity". The MET string is parsed as a
                                    // double, so it must be numeric.
                                    if (recent_Activity_list.get(pos).getE_type() != null) {
                                        if (recent_Activity_list.get(pos).getE_type().equals("G") || recent_Activity_list.get(pos).getE_type().equals("F")) {
                                            Toast.makeText(mApp, "You can't edit", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent(getActivity(), Activity_insert.class);

                                            intent.putExtra("ID", recent_Activity_list.get(pos).getId());
                                            intent.putExtra("Points", recent_Activity_list.get(pos).getActivity_points());
                                            intent.putExtra("Calories", recent_Activity_list.get(pos).getActivity_calories());
                                            intent.putExtra("Duration", recent_Activity_list.get(pos).getDuration());
                                            String met = recent_Activity_list.get(pos).getMets();
                                            double mets = Double.parseDouble(met);
                                            String intensity = "";
                                            // A MET of exactly 3.0 counts as moderate.
                                            if (mets < 3.0) {
                                                intensity = "light intensity";
                                            } else if (mets >= 3.0 && mets < 6.0) {
                                                intensity = "Moderate intensity";
                                            } else if (mets >= 6.0) {
                                                intensity = "High intensity";
                                            }
                                            intent.putExtra("MET", met);
                                            intent.putExtra("activity_name", recent_Activity_list.get(pos).getName());

                                            intent.putExtra("Intensity", intensity);

                                            // requireNonNull makes a detached fragment throw a
                                            // NullPointerException right here, before
                                            // startActivity is called on a null activity.
                                            Objects.requireNonNull(getActivity()).startActivity(intent);
                                        }
                                    }

                                }
                            }
                    ));
                }
            }
        };
        // Breakfast swipe menu, with the same last-row rule as the activity menu. Delete removes
        // the row through delete_beakfast and, only when the shown day is today, rechecks the
        // reward icons; the result of breakfast_count is not used.
        SwipeHelper swipeHelper_beakfast = new SwipeHelper(getActivity(), breakfast_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                if (viewHolder.getAdapterPosition() != (breakfast_list.size() - 1)) {
                    underlayButtons.add(new UnderlayButton(
                            "Delete",
                            0,
                            Color.parseColor("#FF5E49"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    delete_beakfast(pos);

                                    if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
                                        check_reward_activity();
                                        database_app.breakfast_count();
                                    }
                                }
                            }
                    ));
                    underlayButtons.add(new UnderlayButton(
                            "Edit",
                            0,
                            Color.parseColor("#3A6CFE"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {

                                    Intent intent;
                                    // A row with a quick-food program opens Quick_add_activity
                                    // with only its id, name and value. Any other row opens
                                    // MainActivity_food_show with all its stored nutrients. Across
                                    // the four menus food_time is 0 for breakfast, 1 for lunch, 2
                                    // for snack and 3 for dinner; potassium is always sent as "0"
                                    // and double_value is always 555.
                                    if (breakfast_list.get(pos).getQuick_food_program() != null) {
                                        intent = new Intent(getActivity(), Quick_add_activity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("quick_food_id", breakfast_list.get(pos).getQuick_food_id());
                                        intent.putExtra("quick_food_name", breakfast_list.get(pos).getQuick_food_name());
                                        intent.putExtra("quick_food_value", breakfast_list.get(pos).getQuick_food_value());
                                    } else {
                                        intent = new Intent(getActivity(), MainActivity_food_show.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("food_time", 0);
                                        intent.putExtra("Id", breakfast_list.get(pos).getId());
                                        intent.putExtra("item_id", breakfast_list.get(pos).getNx_item_id());
                                        intent.putExtra("fruit", breakfast_list.get(pos).getFruite());
                                        intent.putExtra("item_name", breakfast_list.get(pos).getItem_name());
                                        intent.putExtra("brand_name", breakfast_list.get(pos).getBrand_name());
                                        intent.putExtra("serving_qty", breakfast_list.get(pos).getNf_serving_size_qty());
                                        intent.putExtra("serving_unit", breakfast_list.get(pos).getNf_serving_size_unit());
                                        intent.putExtra("classic_points", breakfast_list.get(pos).getClassic_points());
                                        intent.putExtra("plus_points", breakfast_list.get(pos).getPlus_points());
                                        intent.putExtra("smart_points", breakfast_list.get(pos).getSmart_points());
                                        intent.putExtra("calories", breakfast_list.get(pos).getNf_calories());
                                        intent.putExtra("total_fat", breakfast_list.get(pos).getNf_total_fat());
                                        intent.putExtra("saturatedfat", breakfast_list.get(pos).getNf_saturated_fat());
                                        intent.putExtra("polysaturatedfat", breakfast_list.get(pos).getNf_polyunsaturated_fat());
                                        intent.putExtra("monosaturatedfat", breakfast_list.get(pos).getNf_monounsaturated_fat());
                                        intent.putExtra("transfat", breakfast_list.get(pos).getNf_trans_fatty_acid());
                                        intent.putExtra("carbs", breakfast_list.get(pos).getNf_total_carbohydrate());
                                        intent.putExtra("fiber", breakfast_list.get(pos).getNf_dietary_fiber());
                                        intent.putExtra("sugar", breakfast_list.get(pos).getNf_sugars());
                                        intent.putExtra("cholesterol", breakfast_list.get(pos).getNf_cholesterol());
                                        intent.putExtra("sodium", breakfast_list.get(pos).getNf_sodium());
                                        intent.putExtra("potassium", "0");
                                        intent.putExtra("protein", breakfast_list.get(pos).getNf_protein());
                                        intent.putExtra("vitaminA", breakfast_list.get(pos).getNf_vitamin_a_dv());
                                        intent.putExtra("vitaminC", breakfast_list.get(pos).getNf_vitamin_c_dv());
                                        intent.putExtra("calcium", breakfast_list.get(pos).getNf_calcium_dv());
                                        intent.putExtra("iron", breakfast_list.get(pos).getNf_iron_dv());
                                        intent.putExtra("custom_food", breakfast_list.get(pos).getCustom_food());
                                        intent.putExtra("double_value", 555);
                                    }
                                    getActivity().startActivity(intent);
                                }
                            }
                    ));
                }
            }
        };
        // Lunch swipe menu, built like the breakfast one but with food_time 1; it also logs the
        // adapter position of each swiped row.
        SwipeHelper swipeHelper_lunch = new SwipeHelper(getActivity(), lunch_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                Log.d("dev_check", "instantiateUnderlayButton: " + viewHolder.getAdapterPosition());
                if (viewHolder.getAdapterPosition() != (lunch_list.size() - 1)) {
                    underlayButtons.add(new UnderlayButton(
                            "Delete",
                            0,
                            Color.parseColor("#FF5E49"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    delete_lunch(pos);
                                    if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
                                        check_reward_activity();
                                        database_app.lunch_count();
                                    }
                                }
                            }
                    ));
                    underlayButtons.add(new UnderlayButton(
                            "Edit",
                            0,
                            Color.parseColor("#3A6CFE"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    Intent intent;
                                    if (lunch_list.get(pos).getQuick_food_program() != null) {
                                        intent = new Intent(getActivity(), Quick_add_activity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("quick_food_id", lunch_list.get(pos).getQuick_food_id());
                                        intent.putExtra("quick_food_name", lunch_list.get(pos).getQuick_food_name());
                                        intent.putExtra("quick_food_value", lunch_list.get(pos).getQuick_food_value());
                                    } else {
                                        intent = new Intent(getActivity(), MainActivity_food_show.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("food_time", 1);
                                        intent.putExtra("Id", lunch_list.get(pos).getId());
                                        intent.putExtra("item_id", lunch_list.get(pos).getNx_item_id());
                                        intent.putExtra("item_id", lunch_list.get(pos).getNx_item_id());
                                        intent.putExtra("fruit", lunch_list.get(pos).getFruite());
                                        intent.putExtra("item_name", lunch_list.get(pos).getItem_name());
                                        intent.putExtra("brand_name", lunch_list.get(pos).getBrand_name());
                                        intent.putExtra("serving_qty", lunch_list.get(pos).getNf_serving_size_qty());
                                        intent.putExtra("serving_unit", lunch_list.get(pos).getNf_serving_size_unit());
                                        intent.putExtra("classic_points", lunch_list.get(pos).getClassic_points());
                                        intent.putExtra("plus_points", lunch_list.get(pos).getPlus_points());
                                        intent.putExtra("smart_points", lunch_list.get(pos).getSmart_points());
                                        intent.putExtra("calories", lunch_list.get(pos).getNf_calories());
                                        intent.putExtra("total_fat", lunch_list.get(pos).getNf_total_fat());
                                        intent.putExtra("saturatedfat", lunch_list.get(pos).getNf_saturated_fat());
                                        intent.putExtra("polysaturatedfat", lunch_list.get(pos).getNf_polyunsaturated_fat());
                                        intent.putExtra("monosaturatedfat", lunch_list.get(pos).getNf_monounsaturated_fat());
                                        intent.putExtra("transfat", lunch_list.get(pos).getNf_trans_fatty_acid());
                                        intent.putExtra("carbs", lunch_list.get(pos).getNf_total_carbohydrate());
                                        intent.putExtra("fiber", lunch_list.get(pos).getNf_dietary_fiber());
                                        intent.putExtra("sugar", lunch_list.get(pos).getNf_sugars());
                                        intent.putExtra("cholesterol", lunch_list.get(pos).getNf_cholesterol());
                                        intent.putExtra("sodium", lunch_list.get(pos).getNf_sodium());
                                        intent.putExtra("potassium", "0");
                                        intent.putExtra("protein", lunch_list.get(pos).getNf_protein());
                                        intent.putExtra("vitaminA", lunch_list.get(pos).getNf_vitamin_a_dv());
                                        intent.putExtra("vitaminC", lunch_list.get(pos).getNf_vitamin_c_dv());
                                        intent.putExtra("calcium", lunch_list.get(pos).getNf_calcium_dv());
                                        intent.putExtra("iron", lunch_list.get(pos).getNf_iron_dv());
                                        intent.putExtra("custom_food", lunch_list.get(pos).getCustom_food());
                                        intent.putExtra("double_value", 555);
                                    }
                                    getActivity().startActivity(intent);
                                }
                            }
                    ));
                }
            }
        };
        // Snack swipe menu with food_time 2. On today's date, delete also logs snack_count and
        // then calls it once more before the reward check; neither result feeds the logic.
        SwipeHelper swipeHelper_snack = new SwipeHelper(getActivity(), snack_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                if (viewHolder.getAdapterPosition() != (snack_list.size() - 1)) {
                    underlayButtons.add(new UnderlayButton(
                            "Delete",
                            0,
                            Color.parseColor("#FF5E49"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {

                                    delete_snack(pos);

                                    if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
                                        Log.d("check_remain", String.valueOf(database_app.snack_count()));
                                        database_app.snack_count();
                                        check_reward_activity();
                                    }
                                }
                            }
                    ));
                    underlayButtons.add(new UnderlayButton(
                            "Edit",
                            0,
                            Color.parseColor("#3A6CFE"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {

                                    Intent intent;
                                    if (snack_list.get(pos).getQuick_food_program() != null) {
                                        intent = new Intent(getActivity(), Quick_add_activity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("quick_food_id", snack_list.get(pos).getQuick_food_id());
                                        intent.putExtra("quick_food_name", snack_list.get(pos).getQuick_food_name());
                                        intent.putExtra("quick_food_value", snack_list.get(pos).getQuick_food_value());
                                    } else {
                                        intent = new Intent(getActivity(), MainActivity_food_show.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("food_time", 2);
                                        intent.putExtra("Id", snack_list.get(pos).getId());
                                        intent.putExtra("item_id", snack_list.get(pos).getNx_item_id());
                                        intent.putExtra("fruit", snack_list.get(pos).getFruite());
                                        intent.putExtra("item_name", snack_list.get(pos).getItem_name());
                                        intent.putExtra("brand_name", snack_list.get(pos).getBrand_name());
                                        intent.putExtra("serving_qty", snack_list.get(pos).getNf_serving_size_qty());
                                        intent.putExtra("serving_unit", snack_list.get(pos).getNf_serving_size_unit());
                                        intent.putExtra("classic_points", snack_list.get(pos).getClassic_points());
                                        intent.putExtra("plus_points", snack_list.get(pos).getPlus_points());
                                        intent.putExtra("smart_points", snack_list.get(pos).getSmart_points());
                                        intent.putExtra("calories", snack_list.get(pos).getNf_calories());
                                        intent.putExtra("total_fat", snack_list.get(pos).getNf_total_fat());
                                        intent.putExtra("saturatedfat", snack_list.get(pos).getNf_saturated_fat());
                                        intent.putExtra("polysaturatedfat", snack_list.get(pos).getNf_polyunsaturated_fat());
                                        intent.putExtra("monosaturatedfat", snack_list.get(pos).getNf_monounsaturated_fat());
                                        intent.putExtra("transfat", snack_list.get(pos).getNf_trans_fatty_acid());
                                        intent.putExtra("carbs", snack_list.get(pos).getNf_total_carbohydrate());
                                        intent.putExtra("fiber", snack_list.get(pos).getNf_dietary_fiber());
                                        intent.putExtra("sugar", snack_list.get(pos).getNf_sugars());
                                        intent.putExtra("cholesterol", snack_list.get(pos).getNf_cholesterol());
                                        intent.putExtra("sodium", snack_list.get(pos).getNf_sodium());
                                        intent.putExtra("potassium", "0");
                                        intent.putExtra("protein", snack_list.get(pos).getNf_protein());
                                        intent.putExtra("vitaminA", snack_list.get(pos).getNf_vitamin_a_dv());
                                        intent.putExtra("vitaminC", snack_list.get(pos).getNf_vitamin_c_dv());
                                        intent.putExtra("calcium", snack_list.get(pos).getNf_calcium_dv());
                                        intent.putExtra("iron", snack_list.get(pos).getNf_iron_dv());
                                        intent.putExtra("custom_food", snack_list.get(pos).getCustom_food());
                                        intent.putExtra("double_value", 555);
                                    }
                                    getActivity().startActivity(intent);
                                }
                            }
                    ));
                }
            }
        };
        // Dinner swipe menu with food_time 3. Unlike the other meal menus, dinner_count is called
        // after every delete, not only on today's date; its result is not used.
        SwipeHelper swipe_dinner = new SwipeHelper(getActivity(), dinner_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                if (viewHolder.getAdapterPosition() != (dinner_list.size() - 1)) {
                    underlayButtons.add(new UnderlayButton(
                            "Delete",
                            0,
                            Color.parseColor("#FF5E49"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    delete_dinner(pos);
                                    if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
                                        check_reward_activity();
                                    }
                                    database_app.dinner_count();
                                }
                            }
                    ));
                    underlayButtons.add(new UnderlayButton(
                            "Edit",
                            0,
                            Color.parseColor("#3A6CFE"),
                            new UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    Intent intent;

                                    if (dinner_list.get(pos).getQuick_food_program() != null) {
                                        intent = new Intent(getActivity(), Quick_add_activity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("quick_food_id", dinner_list.get(pos).getQuick_food_id());
                                        intent.putExtra("quick_food_name", dinner_list.get(pos).getQuick_food_name());
                                        intent.putExtra("quick_food_value", dinner_list.get(pos).getQuick_food_value());
                                    } else {
                                        intent = new Intent(getActivity(), MainActivity_food_show.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("food_time", 3);
                                        intent.putExtra("Id", dinner_list.get(pos).getId());
                                        intent.putExtra("item_id", dinner_list.get(pos).getNx_item_id());
                                        intent.putExtra("fruit", dinner_list.get(pos).getFruite());
                                        intent.putExtra("item_name", dinner_list.get(pos).getItem_name());
                                        intent.putExtra("brand_name", dinner_list.get(pos).getBrand_name());
                                        intent.putExtra("serving_qty", dinner_list.get(pos).getNf_serving_size_qty());
                                        intent.putExtra("serving_unit", dinner_list.get(pos).getNf_serving_size_unit());
                                        intent.putExtra("classic_points", dinner_list.get(pos).getClassic_points());
                                        intent.putExtra("plus_points", dinner_list.get(pos).getPlus_points());
                                        intent.putExtra("smart_points", dinner_list.get(pos).getSmart_points());
                                        intent.putExtra("calories", dinner_list.get(pos).getNf_calories());
                                        intent.putExtra("total_fat", dinner_list.get(pos).getNf_total_fat());
                                        intent.putExtra("saturatedfat", dinner_list.get(pos).getNf_saturated_fat());
                                        intent.putExtra("polysaturatedfat", dinner_list.get(pos).getNf_polyunsaturated_fat());
                                        intent.putExtra("monosaturatedfat", dinner_list.get(pos).getNf_monounsaturated_fat());
                                        intent.putExtra("transfat", dinner_list.get(pos).getNf_trans_fatty_acid());
                                        intent.putExtra("carbs", dinner_list.get(pos).getNf_total_carbohydrate());
                                        intent.putExtra("fiber", dinner_list.get(pos).getNf_dietary_fiber());
                                        intent.putExtra("sugar", dinner_list.get(pos).getNf_sugars());
                                        intent.putExtra("cholesterol", dinner_list.get(pos).getNf_cholesterol());
                                        intent.putExtra("sodium", dinner_list.get(pos).getNf_sodium());
                                        intent.putExtra("potassium", "0");
                                        intent.putExtra("protein", dinner_list.get(pos).getNf_protein());
                                        intent.putExtra("vitaminA", dinner_list.get(pos).getNf_vitamin_a_dv());
                                        intent.putExtra("vitaminC", dinner_list.get(pos).getNf_vitamin_c_dv());
                                        intent.putExtra("calcium", dinner_list.get(pos).getNf_calcium_dv());
                                        intent.putExtra("iron", dinner_list.get(pos).getNf_iron_dv());
                                        intent.putExtra("custom_food", dinner_list.get(pos).getCustom_food());
                                        intent.putExtra("double_value", 555);
                                    }
                                    getActivity().startActivity(intent);

                                }
                            }
                    ));
                }
            }
        };

        // The arrows move the shown day one day forward (1) or back (2). date_change records the
        // direction in date_tag for the Google Fit windows and reloads everything.
        right_arrow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_change(1);
            }
        });
        left_arrow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_change(2);
            }
        });

        reward_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // With Google Fit permission, the step and session reads refresh the "G" rows for the App
        // date. Without it, any "G" rows for that date are deleted, so the list shows no Google
        // Fit data.
        if (hasOAuthPermission()) {
            verifySession();

        } else {
            database_app.delete_fit_activity("G", mApp.getDate_is());
        }


        // Shares a fixed text message through a chooser. The chooser gets an IntentSender for a
        // broadcast to AppSelectorReceiver, so that receiver is told which app was picked.
        iv_export_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Download MyDietDaily app" + " " + "https://play.google.com/store/apps/details?id=belvarex.diet.tracker");
                intent.setType("text/plain");
                Intent chooseIntent = null;
                Intent receiver = new Intent(getActivity(), AppSelectorReceiver.class);


                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                // request code 0, so repeated shares reuse one broadcast to AppSelectorReceiver.
                // It must be mutable (a must from API 31), as the chooser adds the chosen app to it.
                PendingIntent senderIntent = PendingIntent.getBroadcast(getActivity(), 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
                // The three-argument createChooser that takes an IntentSender exists only from API
                // 22, so the chooser is built only on those versions.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    chooseIntent = Intent.createChooser(intent, null, senderIntent.getIntentSender());
                }

                startActivity(chooseIntent);
            }
        });

        // Each tap flips both flipTag and the ring label, plays the bounce, then reruns
        // consume_today. consume_today picks consumed or remaining by comparing the label with
        // these exact strings, spaces included, so editing one string without the other changes
        // which number shows.
        rl_consum_remaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (flipTag == 0) {
                    flipTag = 1;
                    tv_consum_remaining.setText("  CONSUMED   TODAY");
                } else {
                    flipTag = 0;
                    tv_consum_remaining.setText("  REMAINING   TODAY");

                }
                FlipAnim(rl_consum_remaining);
                consume_today(df2.format(calendar_show.getTime()));

            }
        });


        return view;
    }


    /**
     * Writes a session of type "other" into Google Fit for the given span, using the last
     * signed-in account. The raw activity-segment data set gets two points, one at startTime and
     * one at endTime. The data set and the session both carry fixed names, and success or failure
     * is only logged.
     */
    private void AddActivitytoGoogleFit(long startTime, long endTime, String sessionName) {
        DataSet activityDataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(getActivity().getPackageName())
                .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                .setName("My Diet Daily-activity segments")
                .setType(DataSource.TYPE_RAW)
                .build());

        DataPoint endPoint = activityDataSet.createDataPoint().setTimeInterval(endTime, endTime, TimeUnit.MILLISECONDS);
        endPoint.getValue(Field.FIELD_ACTIVITY).setActivity("other");
        activityDataSet.add(endPoint);

        DataPoint startPoint = activityDataSet.createDataPoint().setTimeInterval(startTime, startTime, TimeUnit.MILLISECONDS);
        startPoint.getValue(Field.FIELD_ACTIVITY).setActivity("other");
        activityDataSet.add(startPoint);

        Session session = new Session.Builder()
                .setName(sessionName)
                .setDescription("Long run around Shoreline Park")
                .setIdentifier("UniqueIdentifierHere")
                .setActivity("other")
                .setStartTime(startTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .build();

        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(activityDataSet)
                .build();

        Log.i(TAG, "Inserting the session in the Sessions API");
        Fitness.getSessionsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                .insertSession(insertRequest)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.i(TAG, "Session insert was successful!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "There was a problem inserting the session: " + e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Loads a new Animation instance on each call, so a quick second tap starts the bounce again
     * on its own instance.
     */
    private void FlipAnim(RelativeLayout relativeLayout) {
        final Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // Use bounce interpolator with amplitude 0.05 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.05, 20);
        myAnim.setInterpolator(interpolator);
        relativeLayout.startAnimation(myAnim);
    }

    /**
     * Binds every view, opens the database, creates the calendars and formats, moves calendar_show
     * to the date the App object already holds, and runs the first full refresh. date_change and
     * the other refreshers need database_app, mApp, the calendars and both formats, so they run
     * only after all of these are set.
     */
    @SuppressLint("SimpleDateFormat")
    private void Init() {

        remaining_today_textview = view.findViewById(R.id.remaining_today_textview);


        List<SimpleTarget> targets = new ArrayList<>();

        int[] viewLocation = new int[2];
        remaining_today_textview.getLocationInWindow(viewLocation);
        PointF pointF = new PointF(viewLocation[0] + remaining_today_textview.getWidth() / 2f, viewLocation[1] + remaining_today_textview.getHeight() / 2f);

        SimpleTarget firstTarget = new SimpleTarget.Builder(getActivity())
                .setPoint(pointF)
                .setShape(new Circle(100f))
                .setTitle("the title")
                .setDescription("the description")
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                    @Override
                    public void onStarted(SimpleTarget target) {

                    }

                    @Override
                    public void onEnded(SimpleTarget target) {

                    }
                })
                .build();
        targets.add(firstTarget);

        daily_Activity_textview = view.findViewById(R.id.daily_Activity_textview);
        weekly_remain_textview = view.findViewById(R.id.weekly_remain_textview);
        day_show_textview = view.findViewById(R.id.day_show_textview);
        right_arrow_button = view.findViewById(R.id.right_arrow_button);
        left_arrow_button = view.findViewById(R.id.left_arrow_button);
        check_layout = view.findViewById(R.id.check_layout);
        fruite_textview = view.findViewById(R.id.fruite_show);
        milk_textview = view.findViewById(R.id.milk_show);
        vitamin_textview = view.findViewById(R.id.vitamin_show);
        oil_textview = view.findViewById(R.id.oil_show);
        water_taken_textview = view.findViewById(R.id.water_taken_textview);
        scrollView = view.findViewById(R.id.scrollview);
        ll = view.findViewById(R.id.ll);
        tv_health_checks = view.findViewById(R.id.tv_health_checks);
        circularSeekBar = view.findViewById(R.id.circular_seekbar);
        // Disabled so the ring only displays progress and the user cannot drag it.
        circularSeekBar.setEnabled(false);

        tv_daily_min = view.findViewById(R.id.tv_daily_min);
        tv_daily_max = view.findViewById(R.id.tv_daily_max);
        carbs_progressbar = view.findViewById(R.id.progressbar_Carbs);
        protien_progressbar = view.findViewById(R.id.progressbar_Protin);
        fat_progressbar = view.findViewById(R.id.progressbar_fat);
        protien_text1 = view.findViewById(R.id.protin_text_count1);
        protien_text2 = view.findViewById(R.id.protin_text_count2);
        carbs_text1 = view.findViewById(R.id.text_count1);
        carbs_text2 = view.findViewById(R.id.text_count2);
        fat_text1 = view.findViewById(R.id.fat_text_count1);
        fat_text2 = view.findViewById(R.id.fat_text_count2);
        rl_consum_remaining = view.findViewById(R.id.rl_consum_remaining);
        tv_consum_remaining = view.findViewById(R.id.tv_consum_remaining);
        iv_export_data = view.findViewById(R.id.iv_export_data);
        ll_export = view.findViewById(R.id.ll_export);

        // The export controls show only while the "Purchase" preference is false. onResume
        // reapplies this and hides them when Constant.APP_NAME passes Utils.check_null_string.
        if (!Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
            iv_export_data.setVisibility(View.VISIBLE);
            ll_export.setVisibility(View.VISIBLE);
        } else {
            iv_export_data.setVisibility(View.GONE);
            ll_export.setVisibility(View.GONE);
        }

        scrollView.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeBottom() {

            }
        });
        weekly_remain_header_textview = view.findViewById(R.id.weekly_remain_header_textview);

        activity_layout = view.findViewById(R.id.activity_layout);
        total_activity_points = view.findViewById(R.id.total_activity_points);
        activity_recycelview = view.findViewById(R.id.activity_recycleview);
        // Nested scrolling is off so the activity list scrolls with the surrounding
        // NestedScrollView instead of on its own.
        activity_recycelview.setNestedScrollingEnabled(false);


        breakfast_recycleview = view.findViewById(R.id.breakfast_recycleview);

        breakfast_layout = view.findViewById(R.id.breakfast_layout);
        total_breakfast_points = view.findViewById(R.id.total_breakfast_points);

        lunch_recycleview = view.findViewById(R.id.lunch_recycleview);

        lunch_layout = view.findViewById(R.id.lunch_layout);
        total_lunch_points = view.findViewById(R.id.total_lunch_points);


        snack_recycleview = view.findViewById(R.id.snack_recycleview);

        snack_layout = view.findViewById(R.id.snack_layout);
        total_snack_points = view.findViewById(R.id.total_snack_points);


        dinner_recycleview = view.findViewById(R.id.dinner_recycleview);

        dinner_layout = view.findViewById(R.id.dinner_layout);
        total_dinner_points = view.findViewById(R.id.total_dinner_points);

        reward_cardview = view.findViewById(R.id.reward_cardview);
        total_coin_tv = view.findViewById(R.id.total_coin_tv);
        coin_reward_tv = view.findViewById(R.id.coin_reward_tv);
        date_reward_tv = view.findViewById(R.id.date_reward_tv);
        reward_done_iv = view.findViewById(R.id.reward_done_iv);


        // One writable database handle is opened here and passed to every insert in this class.
        database_app = new Database_App(getActivity());
        sqLiteDatabase = database_app.getWritableDatabase();
        // The application object carries the shown date as a dd/MM/yyyy string. date_change writes
        // it; the Fitbit loader, calculate_data, calulate_data_intent and the Google Fit deletes
        // read it.
        mApp = (App) getActivity().getApplicationContext();

        // All four calendars start at the current moment, with yesterday and tomorrow shifted by
        // one day. Only calendar_show moves later.
        calendar_show = Calendar.getInstance();
        Today = Calendar.getInstance();
        yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);

        // Pattern for the date keys. onCreateLoader parses the App date with the same pattern, so
        // the two must stay in step.
        df2 = new SimpleDateFormat("dd/MM/yyyy");

        simpleDateFormat = new SimpleDateFormat("EEEE, dd MMM");
        Calendar calendar_reward = Calendar.getInstance();
        // The reward card always shows today's date, whatever day the diary shows.
        date_reward_tv.setText(simpleDateFormat.format(calendar_reward.getTime()));

        // Premium users do not see the reward card.
        if (getActivity()!=null && Utils.Premium(getActivity())) {
            reward_cardview.setVisibility(View.GONE);
        }

        breakfast_check_iv = view.findViewById(R.id.breakfast_check_iv);
        activity_check_iv = view.findViewById(R.id.activity_check_iv);
        dinner_check_iv = view.findViewById(R.id.dinner_check_iv);
        snack_check_iv = view.findViewById(R.id.snack_check_iv);
        lunch_check_iv = view.findViewById(R.id.lunch_check_iv);
        water_intake_check_iv = view.findViewById(R.id.water_intake_check_iv);

        scrollView.scrollTo(0, 0);


        // When the App object already holds a date, the diary reopens on that day. A string that
        // does not parse leaves calendar_show at the current moment, and the stack trace is only
        // printed.
        if (Utils.check_null_string(mApp.getDate_is())) {
            try {
                calendar_show.setTime(df2.parse(mApp.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // First full refresh. It runs from Init, before onCreateView wires the click listeners,
        // and onCreateView then calls date_change(0) again.
        date_change(0);
        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));

        //Firestore get data to check
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseFirestore.getInstance().collection("User").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).
                    addSnapshotListener(new EventListener<DocumentSnapshot>() {
                        @Override
                        public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {

                        }
                    });
        }

    }

    /**
     * Converts the exercises from the spoken-exercise endpoint into activity rows for the App
     * date. Each row gets type "A", the parsed MET and its intensity band, points from
     * workout_calc and calories from workout_Calories, and is inserted into both the tracking
     * table and the activity table. The macro, activity and ring views are redrawn after every
     * exercise, and an empty list inserts and redraws nothing. Example: 30 min at MET 7, for a 70
     * kg user with a stored BMR of 1680, gives High intensity, 5 points and 245 calories.
     */
    private void calculate_data(List<Exercise> exerciseList) {
        String intensity = "";
        double mets;
        // Intensity uses the same bands as the Edit button: below 3 is light, 3 or more and below
        // 6 is moderate, and 6 or more is high.
        for (int i = 0; i < exerciseList.size(); i++) {
            int duration_is = exerciseList.get(i).getDurationMin();
            mets = exerciseList.get(i).getMet();
            if (mets < 3.0) {
                intensity = "light intensity";
            } else if (mets >= 3.0 && mets < 6.0) {
                intensity = "Moderate intensity";
            } else if (mets >= 6.0) {
                intensity = "High intensity";
            }
            Datamodel_exercies datamodel_exercies = new Datamodel_exercies();
            datamodel_exercies.setDate(mApp.getDate_is());
            datamodel_exercies.setName(exerciseList.get(i).getName());
            datamodel_exercies.setMets(String.valueOf(mets));
            datamodel_exercies.setIntensity(intensity);
            datamodel_exercies.setE_type("A");
            datamodel_exercies.setDuration(String.valueOf(duration_is));
            datamodel_exercies.setActivity_points(String.valueOf(workout_calc(intensity, duration_is)));
            datamodel_exercies.setActivity_calories(String.valueOf(workout_Calories(mets, duration_is)));
            database_app.insert_Activity_track(datamodel_exercies, sqLiteDatabase);
            database_app.insertActivity(datamodel_exercies, sqLiteDatabase, 0);
            getmicronutridata(df2.format(calendar_show.getTime()));
            get_activity_data(df2.format(calendar_show.getTime()));
            consume_today(df2.format(calendar_show.getTime()));
        }


    }

    /**
     * Turns the foods from the spoken-food endpoint into food rows for the App date. For each food
     * it zeroes the running nutrient fields and copies every recognised attribute id from the
     * food's nutrient list into the matching field. It then computes plus, classic and smart
     * points from protein, carbs, fat, fiber, saturated fat and sugar, and stores the row in the
     * tracking table and in the meal table chosen by voice_type. The views are redrawn once, after
     * the loop, even when the list is empty.
     */
    private void calulate_data_intent(List<Food> foodList) {
        // These running fields are cleared at the start of each food.
        for (int i = 0; i < foodList.size(); i++) {
        calories_double = 0;
        fat_double = 0;
        saturated_fat_double = 0;
        poly_saturated_fat_double = 0;
        mono_saturated_fat_double = 0;
        trans_fatty_acid_double = 0;
        carb_double = 0;
        fiber_double = 0;
        sugars_double = 0;
        cholestrol_double = 0;
        sodium_double = 0;
        protien_double = 0;
        vitamon_a_double = 0;
        vitamin_c_double = 0;
        calcium_double = 0;
        iran_double = 0;
        potasium_double = 0;
        classic_point_double = 0;
        plus_point_double = 0;
        smart_point_double = 0;
        food_name = "";
            food_name = foodList.get(i).getFoodName();
            double nf_fat_is = 0;
            double nf_saturated_fat_is = 0;
            double nf_carbs_is = 0;
            double protin = 0;
            double fiber = 0;
            double sugar = 0;


            // An attribute id that is not recognised is skipped, so that nutrient stays at 0 for
            // this food; if one id occurs twice, the later value wins.
            for (int j = 0; j < foodList.get(i).getFullNutrients().size(); j++) {
                String name = foodList.get(i).getFullNutrients().get(j).getAttrId().toString();
                Double name_int = foodList.get(i).getFullNutrients().get(j).getValue();


                // The calorie id is checked in its own if, apart from the else-if chain below,
                // though an id can match only one of them.
                if (name.equals("208")) {
                    calories_double = name_int;

                }
                if (name.equals("204")) {
                    fat_double = name_int;
                    nf_fat_is = name_int;
                } else if (name.equals("606")) {
                    saturated_fat_double = name_int;
                    nf_saturated_fat_is = name_int;
                } else if (name.equals("645")) {
                    mono_saturated_fat_double = name_int;
                } else if (name.equals("646")) {
                    poly_saturated_fat_double = name_int;

                } else if (name.equals("605")) {
                    trans_fatty_acid_double = name_int;
                } else if (name.equals("601")) {
                    cholestrol_double = name_int;
                } else if (name.equals("307")) {
                    sodium_double = name_int;
                } else if (name.equals("205")) {
                    carb_double = name_int;
                    nf_carbs_is = name_int;
                } else if (name.equals("291")) {
                    fiber_double = name_int;
                    fiber = name_int;
                } else if (name.equals("269")) {
                    sugars_double = name_int;
                    sugar = name_int;
                } else if (name.equals("203")) {
                    protien_double = name_int;
                    protin = name_int;
                } else if (name.equals("320")) {
                    vitamon_a_double = name_int;
                } else if (name.equals("401")) {
                    vitamin_c_double = name_int;
                } else if (name.equals("301")) {
                    calcium_double = name_int;
                } else if (name.equals("303")) {
                    iran_double = name_int;
                } else if (name.equals("306")) {
                    potasium_double = name_int;
                }


            }

            // The points use the per-food locals, passed as strings. carb_double and nf_carbs_is
            // are set from the same attribute, so plus and classic points see the same carb value.
            int plus_point_double = Utils.calcPlusPoints(String.valueOf(protin), String.valueOf(carb_double), String.valueOf(nf_fat_is), String.valueOf(fiber));

            int classic_point_double = Utils.clacClassic(String.valueOf(nf_carbs_is), String.valueOf(nf_fat_is), String.valueOf(fiber));

            int smart_point_double = Utils.calcSmartPoints(String.valueOf(nf_carbs_is), String.valueOf(nf_saturated_fat_is), String.valueOf(sugar), String.valueOf(protin));

            DatamodelApiVersion1 dm = new DatamodelApiVersion1();
            // These fixed fields mark a spoken entry: fruit "1", no brand and no item id.
            dm.setFruite("1");
            dm.setItem_name(food_name);
            dm.setNf_serving_size_unit(foodList.get(i).getServingUnit());
            dm.setNf_serving_size_qty(String.valueOf(foodList.get(i).getServingQty()));
            dm.setBrand_name("");
            dm.setNx_item_id("");
            // The cast truncates calories, so 245.9 is stored as "245"; the other nutrients keep
            // their decimals.
            dm.setNf_calories(String.valueOf((int) calories_double));
            dm.setNf_total_fat(String.valueOf(nf_fat_is));
            dm.setNf_saturated_fat(String.valueOf(saturated_fat_double));
            dm.setNf_polyunsaturated_fat(String.valueOf(poly_saturated_fat_double));
            dm.setNf_monounsaturated_fat(String.valueOf(mono_saturated_fat_double));
            dm.setNf_trans_fatty_acid(String.valueOf(trans_fatty_acid_double));
            dm.setNf_cholesterol(String.valueOf(cholestrol_double));
            dm.setNf_sodium(String.valueOf(sodium_double));
            dm.setNf_total_carbohydrate(String.valueOf(carb_double));
            dm.setNf_dietary_fiber(String.valueOf(fiber_double));
            dm.setNf_sugars(String.valueOf(sugars_double));
            dm.setNf_protein(String.valueOf(protien_double));
            dm.setNf_potassium(String.valueOf(potasium_double));
            dm.setNf_vitamin_a_dv(String.valueOf(vitamon_a_double));
            dm.setNf_vitamin_c_dv(String.valueOf(vitamin_c_double));
            dm.setNf_calcium_dv(String.valueOf(calcium_double));
            dm.setNf_iron_dv(String.valueOf(iran_double));
            dm.setClassic_points(String.valueOf(classic_point_double));
            dm.setPlus_points(String.valueOf(plus_point_double));
            dm.setSmart_points(String.valueOf(smart_point_double));
            dm.setDate(mApp.getDate_is());

            Pref.setintkeyvalue("mic_percent", 99);

            database_app.insertTrackfood(dm, sqLiteDatabase);
            // Values 0 to 3 pick the breakfast, lunch, snack or dinner table; any other value
            // stores the food only in the tracking table.
            if (voice_type == 0) {
                database_app.insertBreckfast(dm, sqLiteDatabase, 0);
            } else if (voice_type == 1) {
                database_app.insertLunch(dm, sqLiteDatabase, 0);
            } else if (voice_type == 2) {
                database_app.insertSnack(dm, sqLiteDatabase, 0);
            } else if (voice_type == 3) {
                database_app.insertDinner(dm, sqLiteDatabase, 0);
            }
        }


        // After all foods are stored, redraws the checks, activity, the four meal lists, macros
        // and the ring for the shown day.
        get_check_Date(df2.format(calendar_show.getTime()));
        get_activity_data(df2.format(calendar_show.getTime()));
        get_breakfast_list(df2.format(calendar_show.getTime()));
        get_dinner_list(df2.format(calendar_show.getTime()));
        get_lunch_list(df2.format(calendar_show.getTime()));
        get_snack_list(df2.format(calendar_show.getTime()));
        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
    }

    /**
     * Sets each reward icon to done or pending. On today's date, a meal or activity count of 0, or
     * a false water check, shows pending and hides reward_done_iv, while a count above 0 shows
     * done. On any other day all six icons show pending and reward_done_iv is hidden. No branch
     * here makes reward_done_iv visible.
     */
    private void check_reward_activity() {


        if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
            if (database_app.breakfast_count() == 0) {
                reward_done_iv.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.pending).into(breakfast_check_iv);
            } else {
                Glide.with(getActivity()).load(R.drawable.done).into(breakfast_check_iv);
            }

            if (database_app.lunch_count() == 0) {
                reward_done_iv.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.pending).into(lunch_check_iv);
            } else {
                Glide.with(getActivity()).load(R.drawable.done).into(lunch_check_iv);
            }
            if (database_app.snack_count() == 0) {
                reward_done_iv.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.pending).into(snack_check_iv);
            } else {
                Glide.with(getActivity()).load(R.drawable.done).into(snack_check_iv);
            }
            if (database_app.dinner_count() == 0) {
                reward_done_iv.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.pending).into(dinner_check_iv);

            } else {
                Glide.with(getActivity()).load(R.drawable.done).into(dinner_check_iv);
            }
            if (database_app.actvity_count() == 0) {
                reward_done_iv.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.pending).into(activity_check_iv);
            } else {
                Glide.with(getActivity()).load(R.drawable.done).into(activity_check_iv);
            }
            if (database_app.check_water_reward(getActivity()) == true) {
                Glide.with(getActivity()).load(R.drawable.done).into(water_intake_check_iv);
            } else {
                reward_done_iv.setVisibility(View.GONE);
                Glide.with(getActivity()).load(R.drawable.pending).into(water_intake_check_iv);
            }
        } else {
            reward_done_iv.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.drawable.pending).into(breakfast_check_iv);
            Glide.with(getActivity()).load(R.drawable.pending).into(lunch_check_iv);
            Glide.with(getActivity()).load(R.drawable.pending).into(snack_check_iv);
            Glide.with(getActivity()).load(R.drawable.pending).into(dinner_check_iv);
            Glide.with(getActivity()).load(R.drawable.pending).into(activity_check_iv);
            Glide.with(getActivity()).load(R.drawable.pending).into(water_intake_check_iv);
        }


    }

    /**
     * Moves the shown day (1 forward, 2 back, any other value stays), relabels it and redraws
     * every panel. The App date is written before the Fitbit loader restarts, because
     * onCreateLoader reads it, and before the Google Fit step, which deletes by it.
     * get_rate_Dialoug runs last because it reads the list sizes just reloaded. The Fitbit and
     * Google Fit results arrive later and write rows without redrawing.
     */
    private void date_change(int tag_date) {
        if (tag_date == 1) {
            date_tag = 1;
            calendar_show.add(Calendar.DATE, 1);
        } else if (tag_date == 2) {
            date_tag = 2;
            calendar_show.add(Calendar.DATE, -1);
        }
        // Labels compare only DAY_OF_YEAR with the calendars captured in Init; any other day gets
        // its formatted weekday and date.
        if (calendar_show.get(Calendar.DAY_OF_YEAR) == Today.get(Calendar.DAY_OF_YEAR)) {
            day_show_textview.setText("Today");
        } else if (calendar_show.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            day_show_textview.setText("Yesterday");
        } else if (calendar_show.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            day_show_textview.setText("Tomorrow");
        } else {
            day_show_textview.setText(simpleDateFormat.format(calendar_show.getTime()));
        }

        mApp.setDate_is(df2.format(calendar_show.getTime()));

        int loaderId = 4;
        // restartLoader discards any earlier loader with id 4, so a quick second arrow tap
        // replaces the pending summary, and forceLoad starts the load at once. This goes through
        // the host activity's framework LoaderManager.
        getActivity().getLoaderManager().restartLoader(
                loaderId, /* optional arguments */ null, /* LoaderManager.LoaderCallbacks */ this).forceLoad();


        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));
        get_check_Date(df2.format(calendar_show.getTime()));

        if(hasOAuthPermission()){
            verifySession();

        }else{
            database_app.delete_fit_activity("G", mApp.getDate_is());
        }

        // FetchActivity does no background work; its onPostExecute reloads the activity list on
        // the main thread once the current main-thread work, including the rest of this method,
        // has finished.
        new FetchActivity().execute();
        get_breakfast_list(df2.format(calendar_show.getTime()));
        get_lunch_list(df2.format(calendar_show.getTime()));
        get_dinner_list(df2.format(calendar_show.getTime()));
        get_snack_list(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        getmicronutridata(df2.format(calendar_show.getTime()));
        check_reward_activity();
        get_rate_Dialoug();
    }

    /**
     * Logs a session's name, description and start and end times; DateFormat.getTimeInstance
     * prints only the time of day, in the default locale.
     */
    private void dumpSession(Session session) {
        DateFormat dateFormat = DateFormat.getTimeInstance();
        Log.i(TAG, "Data returned for Session: " + session.getName()
                + "\n\tDescription: " + session.getDescription()
                + "\n\tStart: " + dateFormat.format(session.getStartTime(TimeUnit.MILLISECONDS))
                + "\n\tEnd: " + dateFormat.format(session.getEndTime(TimeUnit.MILLISECONDS)));
    }

    /**
     * Loads the activity rows for date s and sets the activity total: stored activity points plus
     * the untracked steps. Untracked steps are the App day's step count minus the steps summed
     * from all rows except the last three, scaled by 0.04 for calories or 0.001 for points and
     * truncated. Example: 8000 daily steps with 2000 in those rows adds 240 calories, or 6 points.
     * The adapter is rebuilt only when rows exist.
     */
    @SuppressLint("SetTextI18n")
    private void get_activity_data(String s) {
        recent_Activity_list = new ArrayList<>();
        if (getActivity() != null) {
            recent_Activity_list = new ArrayList<>();
            recent_Activity_list = database_app.getAllContacts_Activity(s);
            double totalStep = 0;

            // With three or fewer rows the loop bound is not positive, so nothing is summed.
            for (int j = 0; j < recent_Activity_list.size() - 3; j++) {
                if (recent_Activity_list.get(j).getSteps() != null) {
                    totalStep += Double.parseDouble(recent_Activity_list.get(j).getSteps());
                }
            }
            if (Utils.program(getActivity()).equals("CALORIE")) {
                // The stored step string goes through Utils.replacement, and an empty result
                // counts as 0. Integer.parseInt then reads it, so it must be a whole number.
                String step = Utils.replacement(database_app.get_stepsS(mApp.getDate_is()));
                if (step.equals("") || step == null) {
                    step = "0";
                }
                total_activity_points.setText(database_app.get_activity_point(s, getActivity()) + (int) ((Integer.parseInt(step) - (int) totalStep) * 0.04) + " cal");
            } else {
                String step = Utils.replacement(database_app.get_stepsS(mApp.getDate_is()));
                if (step.equals("") || step == null) {
                    step = "0";
                }
                total_activity_points.setText(database_app.get_activity_point(s, getActivity()) + (int) ((Integer.parseInt(step) - (int) totalStep) * 0.001) + " pts");
            }

            // The adapter receives this same list object, which is what lets the swipe handlers
            // and delete_activity index recent_Activity_list by adapter position.
            recent_Activity_list = database_app.getAllContacts_Activity(s);
            if (recent_Activity_list.size() > 0) {
                activity_layout.setVisibility(View.VISIBLE);
                Log.d("vkjdsfyubvjksdhdfhjv", "get_activity_data: "+database_app.get_stepsS(mApp.getDate_is()));
                list_exercies_adapter = new Activity_show_adapter(getActivity(), recent_Activity_list, this, database_app.get_stepsS(mApp.getDate_is()));
                linearLayoutManager = new LinearLayoutManager(getActivity());
                activity_recycelview.setLayoutManager(linearLayoutManager);
                activity_recycelview.setHasFixedSize(true);
                activity_recycelview.setAdapter(list_exercies_adapter);
                list_exercies_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the breakfast total to regular points plus quick-food points, with " cal" or " pts" by
     * program. It then rebuilds the list with quick-add rows first and regular foods after them. A
     * new adapter and layout manager are attached each time, so no old adapter state carries over.
     */
    private void get_breakfast_list(String date_is) {
        breakfast_list = new ArrayList<>();
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_breakfast_points.setText((database_app.get_brakfast_point(date_is) + database_app.get_quick_food_brakfast_point(date_is)) + " cal");
            } else {
                total_breakfast_points.setText((database_app.get_brakfast_point(date_is) + database_app.get_quick_food_brakfast_point(date_is)) + " pts");
            }
        }

        breakfast_list = database_app.getQuickFoodsForBrakFast(date_is);
        breakfast_list.addAll(database_app.getbreakfast(date_is));
        if (breakfast_list.size() > 0) {
            breakfast_layout.setVisibility(View.VISIBLE);

            breakfast_show_adapter = new breakfast_show_adapter(getActivity(), breakfast_list, this);
            linearLayoutManager_breakfast = new LinearLayoutManager(getActivity());
            breakfast_recycleview.setLayoutManager(linearLayoutManager_breakfast);
            breakfast_recycleview.setHasFixedSize(true);
            breakfast_recycleview.setAdapter(breakfast_show_adapter);
            breakfast_show_adapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills the water line and the fruit, milk, vitamin and oil counters for date s. The defaults
     * show 0 taken against fixed goals of 8, 3, 1 and 3. Each check row then overwrites all five
     * texts, so with several rows the last one wins. The water goal comes from Utils.water_needed,
     * converted to the user's unit.
     */
    private void get_check_Date(String s) {
        List<DatamodeL_Checks> datamodeL_checks = new ArrayList<>();
        double water;
        if (getActivity() != null) {
            // Taken water prints with two decimals and the goal with one, so 1.25 taken shows
            // against a 2.5 goal.
            water = Utils.get_water_with_unit(Double.parseDouble(Utils.water_needed(getActivity())), getActivity());
            water_taken_textview.setText("Water Intake: " + "0" + " " + Utils.unit_of_water(getActivity()) + "  / " + String.format("%.1f", water) + " " + Utils.unit_of_water(getActivity()));
        } else {
            // When detached, the goal is 0 and the water line keeps its old text, because the loop
            // below also skips it.
            water = 0;
        }
        fruite_textview.setText("0" + "/" + "8");
        milk_textview.setText("0" + "/" + "3");
        vitamin_textview.setText("0" + "/" + "1");
        oil_textview.setText("0" + "/" + "3");
        datamodeL_checks = database_app.getAllContacts_checks(s);

        for (DatamodeL_Checks contacts : datamodeL_checks) {
            if (getActivity() != null) {
                water_taken_textview.setText("Water Intake: " + String.format("%.2f", Utils.get_water_with_unit(Double.parseDouble(contacts.getWater()), getActivity())) + " " + Utils.unit_of_water(getActivity()) + " / " + String.format("%.1f", water) + " " + Utils.unit_of_water(getContext()));
            }
            fruite_textview.setText(contacts.getFruit() + "/" + "8");
            milk_textview.setText(contacts.getMilk() + "/" + "3");
            vitamin_textview.setText(contacts.getVitamins() + "/" + "1");
            oil_textview.setText(contacts.getOils() + "/" + "3");

        }
    }

    /**
     * Same steps as get_breakfast_list, for dinner: the total label, then quick-add rows followed
     * by regular dinner rows, with a new adapter when any rows exist.
     */
    private void get_dinner_list(String date_is) {
        dinner_list = new ArrayList<>();
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_dinner_points.setText((database_app.get_dinner_point(date_is) + database_app.get_quick_food_dinner_point(date_is)) + " cal");
            } else {
                total_dinner_points.setText((database_app.get_dinner_point(date_is) + database_app.get_quick_food_dinner_point(date_is)) + " pts");
            }
        }

        dinner_list = database_app.getQuickFoodsForDinner(date_is);
        dinner_list.addAll(database_app.getDinner(date_is));
        List<DatamodelApiVersion1> datamodelApiVersion1 = new ArrayList<>();
        datamodelApiVersion1 = database_app.getQuickFoodsForDinner(date_is);

        if (dinner_list.size() > 0) {


            dinner_layout.setVisibility(View.VISIBLE);

            dinner_show_adapter = new dinner_show_adapter(getActivity(), dinner_list, this);
            linearLayoutManager_dinner = new LinearLayoutManager(getActivity());
            dinner_recycleview.setLayoutManager(linearLayoutManager_dinner);
            dinner_recycleview.setHasFixedSize(true);
            dinner_recycleview.setAdapter(dinner_show_adapter);
            dinner_show_adapter.notifyDataSetChanged();


        }

    }

    /**
     * Same steps for lunch. The new layout manager is stored in linearLayoutManager_snack, but the
     * RecyclerView keeps its own reference, so get_snack_list later reassigning that field does
     * not affect lunch.
     */
    private void get_lunch_list(String date_is) {
        lunch_list = new ArrayList<>();
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_lunch_points.setText((database_app.get_lunch_point(date_is) + database_app.get_quick_food_lunch_point(date_is)) + " cal");
            } else {
                total_lunch_points.setText((database_app.get_lunch_point(date_is) + database_app.get_quick_food_lunch_point(date_is)) + " pts");
            }
        }

        lunch_list = database_app.getQuickFoodsForLunch(date_is);
        lunch_list.addAll(database_app.getlunch(date_is));

        List<DatamodelApiVersion1> datamodelApiVersion1 = new ArrayList<>();
        datamodelApiVersion1 = database_app.getQuickFoodsForLunch(date_is);


        if (lunch_list.size() > 0) {


            lunch_layout.setVisibility(View.VISIBLE);

            lunch_show_adapter = new lunch_show_adapter(getActivity(), lunch_list, this);
            linearLayoutManager_snack = new LinearLayoutManager(getActivity());
            lunch_recycleview.setLayoutManager(linearLayoutManager_snack);
            lunch_recycleview.setHasFixedSize(true);
            lunch_recycleview.setAdapter(lunch_show_adapter);
            lunch_show_adapter.notifyDataSetChanged();

        }

    }

    /**
     * Same steps for snacks: total label, quick-add rows followed by regular snack rows, and a new
     * adapter when any rows exist.
     */
    @SuppressLint("SetTextI18n")
    private void get_snack_list(String date_is) {
        snack_list = new ArrayList<>();
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_snack_points.setText((database_app.get_snack_point(date_is) + database_app.get_quick_food_snack_point(date_is)) + " cal");
            } else {
                total_snack_points.setText((database_app.get_snack_point(date_is) + database_app.get_quick_food_snack_point(date_is)) + " pts");
            }
        }

        snack_list = database_app.getQuickFoodsForSnacks(date_is);
        snack_list.addAll(database_app.getSnack(date_is));
        List<DatamodelApiVersion1> datamodelApiVersion1 = new ArrayList<>();
        datamodelApiVersion1 = database_app.getQuickFoodsForSnacks(date_is);

        if (snack_list.size() > 0) {


            snack_layout.setVisibility(View.VISIBLE);

            snack_show_adapter = new snack_show_adapter(getActivity(), snack_list, this);
            linearLayoutManager_snack = new LinearLayoutManager(getActivity());
            snack_recycleview.setLayoutManager(linearLayoutManager_snack);
            snack_recycleview.setHasFixedSize(true);
            snack_recycleview.setAdapter(snack_show_adapter);
            snack_show_adapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when Utils.check_null_string accepts the value and Double.parseDouble parses it:
     * "12.5" and "1e3" pass, "12g" fails. Used to skip non-numeric nutrient values when summing
     * macros.
     */
    boolean isNumber(String protin_value) {
        if (Utils.check_null_string(protin_value)) {
            try {
                double d = Double.parseDouble(protin_value);
                return true;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sums protein, carbs and fat over the four meal tables for date_is, skipping non-numeric
     * values, and shows each total against its target from Utils. Progress is total * 100 /
     * target, truncated, so 45 g of protein against a 120 g target gives 37. The bars are zeroed
     * before the sums.
     */
    private void getmicronutridata(String date_is) {

        double protin_int_bf = 0, carbs_int_bf = 0, fat_int_bf = 0, protin_int_lu = 0, carbs_int_lu = 0, fat_int_lu = 0,
                protin_int_di = 0, carbs_int_di = 0, fat_int_di = 0, protin_int_sn = 0, carbs_int_sn = 0, fat_int_sn = 0;

        protien_progressbar.setProgress(0);
        carbs_progressbar.setProgress(0);
        fat_progressbar.setProgress(0);
        List<Datamodel_App> datamodel_app_bf = database_app.getcontain_breakfast(date_is);
        List<Datamodel_App> datamodel_app_lu = database_app.getcontain_lunch(date_is);
        List<Datamodel_App> datamodel_app_sn = database_app.getcontain_snack(date_is);
        List<Datamodel_App> datamodel_app_di = database_app.getcontain_dinner(date_is);
        for (Datamodel_App dm : datamodel_app_bf) {
            if (isNumber(dm.getFood_Protein())) {
                protin_int_bf = protin_int_bf + Double.parseDouble(dm.getFood_Protein());
            }
            if (isNumber(dm.getFood_Carbs())) {
                carbs_int_bf = carbs_int_bf + Double.parseDouble(dm.getFood_Carbs());
            }
            if (isNumber(dm.getFood_Fat())) {
                fat_int_bf = fat_int_bf + Double.parseDouble(dm.getFood_Fat());
            }
        }
        for (Datamodel_App dm : datamodel_app_lu) {
            if (isNumber(dm.getFood_Protein())) {
                protin_int_lu = protin_int_lu + Double.parseDouble(dm.getFood_Protein());
            }
            if (isNumber(dm.getFood_Carbs())) {
                carbs_int_lu = carbs_int_lu + Double.parseDouble(dm.getFood_Carbs());
            }
            if (isNumber(dm.getFood_Fat())) {
                fat_int_lu = fat_int_lu + Double.parseDouble(dm.getFood_Fat());
            }
        }
        for (Datamodel_App dm : datamodel_app_di) {
            if (isNumber(dm.getFood_Protein())) {
                protin_int_di = protin_int_di + Double.parseDouble(dm.getFood_Protein());
            }
            if (isNumber(dm.getFood_Carbs())) {
                carbs_int_di = carbs_int_di + Double.parseDouble(dm.getFood_Carbs());
            }

            if (isNumber(dm.getFood_Fat())) {
                fat_int_di = fat_int_di + Double.parseDouble(dm.getFood_Fat());
            }
        }
        for (Datamodel_App dm : datamodel_app_sn) {
            if (isNumber(dm.getFood_Protein())) {
                protin_int_sn = protin_int_sn + Double.parseDouble(dm.getFood_Protein());
            }
            if (isNumber(dm.getFood_Carbs())) {
                carbs_int_sn = carbs_int_sn + Double.parseDouble(dm.getFood_Carbs());
            }
            if (isNumber(dm.getFood_Fat())) {
                fat_int_sn = fat_int_sn + Double.parseDouble(dm.getFood_Fat());
            }
        }

        // Targets print with no decimals, so 120.4 shows as "120 g".
        double C_int = Utils.carb(getContext());
        double P_int = Utils.protien(getContext());
        double F_int = Utils.fat(getContext());
        carbs_text2.setText(String.format("%.0f", C_int) + " g");
        protien_text2.setText(String.format("%.0f", P_int) + " g");
        fat_text2.setText(String.format("%.0f", F_int) + " g");

        double protien_int = 0;
        double carbs_int = 0;
        double fat_int = 0;
        for (Datamodel_App dt : datamodel_app_bf) {

        }


        protien_int = protin_int_bf + protin_int_di + protin_int_lu + protin_int_sn;
        fat_int = fat_int_bf + fat_int_di + fat_int_lu + fat_int_sn;
        carbs_int = carbs_int_bf + carbs_int_di + carbs_int_lu + carbs_int_sn;


        carbs_text1.setText(String.format("%.0f", carbs_int) + " g");
        protien_text1.setText(String.format("%.0f", protien_int) + " g");
        fat_text1.setText(String.format("%.0f", fat_int) + " g");


        protien_progressbar.setProgress((int) ((protien_int * 100) / P_int));
        carbs_progressbar.setProgress((int) ((carbs_int * 100) / C_int));
        fat_progressbar.setProgress((int) ((fat_int * 100) / F_int));

    }

    /**
     * Maps the adapter's delete_tag to a list: 0 breakfast, 1 lunch, 2 snack, 3 dinner, 4
     * activity; other tags do nothing. Unlike the swipe menus, this path does not recheck the
     * reward icons.
     */
    @Override
    public void delete_data(int pos, int delete_tag) {
        if (delete_tag == 0) {
            delete_beakfast(pos);

        } else if (delete_tag == 1) {
            delete_lunch(pos);
        } else if (delete_tag == 2) {
            delete_snack(pos);
        } else if (delete_tag == 3) {
            delete_dinner(pos);
        } else if (delete_tag == 4) {
            delete_activity(pos);
        }
    }


    /**
     * Deletes the row at pos from the activity tracking table by its id, removes it from the
     * adapter, then redraws the macros, ring, activity list and weekly figure. The activity total
     * set here leaves out the step term, but get_activity_data resets it with steps a few calls
     * later.
     */
    private void delete_activity(int pos) {

        database_app.delete_track_activity(recent_Activity_list.get(pos).getId());
        list_exercies_adapter.removeAt(pos);
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_activity_points.setText((database_app.get_activity_point(df2.format(calendar_show.getTime()), getActivity())) + " cal");
            } else {
                total_activity_points.setText((database_app.get_activity_point(df2.format(calendar_show.getTime()), getActivity())) + " pts");
            }
        }


        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        get_activity_data(df2.format(calendar_show.getTime()));
        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));
    }

    /**
     * Deletes by the row id from the breakfast table and by the quick-food id from the quick-food
     * table, for either kind of row. It then removes the item from the adapter and redraws the
     * totals, macros, ring, list and weekly figure. pos must be valid in breakfast_list, which is
     * read before anything changes.
     */
    private void delete_beakfast(int pos) {
        database_app.delete_breakfast(breakfast_list.get(pos).getId());
        database_app.delete_quick_food(breakfast_list.get(pos).getQuick_food_id());
        breakfast_show_adapter.removeAt(pos);
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_breakfast_points.setText((database_app.get_brakfast_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_brakfast_point(df2.format(calendar_show.getTime()))) + " cal");
            } else {
                total_breakfast_points.setText((database_app.get_brakfast_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_brakfast_point(df2.format(calendar_show.getTime()))) + " pts");
            }
        }

        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        get_breakfast_list(df2.format(calendar_show.getTime()));

        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));

    }

    /**
     * Same steps as delete_beakfast, for lunch: deletes by both ids, removes the adapter item,
     * then redraws totals, macros, ring, list and weekly figure.
     */
    private void delete_lunch(int pos) {
        database_app.delete_lunch(lunch_list.get(pos).getId());
        database_app.delete_quick_food(lunch_list.get(pos).getQuick_food_id());
        lunch_show_adapter.removeAt(pos);

        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_lunch_points.setText((database_app.get_lunch_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_lunch_point(df2.format(calendar_show.getTime()))) + " cal");
            } else {
                total_lunch_points.setText((database_app.get_lunch_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_lunch_point(df2.format(calendar_show.getTime()))) + " pts");
            }
        }

        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        get_lunch_list(df2.format(calendar_show.getTime()));

        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));


    }

    /**
     * Same steps as delete_beakfast, for dinner.
     */
    private void delete_dinner(int pos) {
        database_app.delete_dinner(dinner_list.get(pos).getId());
        database_app.delete_quick_food(dinner_list.get(pos).getQuick_food_id());
        dinner_show_adapter.removeAt(pos);
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_dinner_points.setText((database_app.get_dinner_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_dinner_point(df2.format(calendar_show.getTime()))) + " cal");
            } else {
                total_dinner_points.setText((database_app.get_dinner_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_dinner_point(df2.format(calendar_show.getTime()))) + " pts");
            }
        }

        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        get_dinner_list(df2.format(calendar_show.getTime()));

        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));


    }

    /**
     * Same steps as delete_beakfast, for snacks.
     */
    private void delete_snack(int pos) {
        database_app.delete_snack(snack_list.get(pos).getId());
        database_app.delete_quick_food(snack_list.get(pos).getQuick_food_id());
        snack_show_adapter.removeAt(pos);
        if (getActivity() != null) {
            if (Utils.program(getActivity()).equals("CALORIE")) {
                total_snack_points.setText((database_app.get_snack_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_snack_point(df2.format(calendar_show.getTime()))) + " cal");
            } else {
                total_snack_points.setText((database_app.get_snack_point(df2.format(calendar_show.getTime())) + database_app.get_quick_food_snack_point(df2.format(calendar_show.getTime()))) + " pts");
            }
        }

        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        get_snack_list(df2.format(calendar_show.getTime()));

        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));

    }

    /**
     * Redraws the activity list, macros and ring for the shown day without reloading the meal
     * lists.
     */
    public void call() {
        get_activity_data(df2.format(calendar_show.getTime()));
        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
    }


    /**
     * voice_type is stored before the recognizer starts, because onActivityResult reads it when
     * the spoken result comes back.
     */
    @Override
    public void call_voice(int voice_type_is) {
        voice_type = voice_type_is;
        promptSpeechInput();
    }

    /**
     * Computes the day's consumed total from the four meal tables and their quick-food tables. It
     * then draws the ring, its min and max labels, the activity figure and the
     * remaining-or-consumed number. The allowance depends on the program and always has the day's
     * activity points added; remaining is allowance plus activity minus consumed, shown as 0 once
     * it reaches 0 or below. Example, CALORIE: a 1800 allowance, 200 activity and 1500 eaten give
     * a max of 2000, 500 remaining and the ring at 1500; with 2100 eaten it shows 0 remaining and
     * the ring stops at 2000.
     */
    public void consume_today(String date_is) {
        int lunch_data = 0, breakfast_data = 0, snack_data = 0, dinner_data = 0;
        breakfast_data = database_app.get_brakfast_point(date_is);
        lunch_data = database_app.get_lunch_point(date_is);
        dinner_data = database_app.get_dinner_point(date_is);
        snack_data = database_app.get_snack_point(date_is);

        int quick_breakfast = database_app.get_quick_food_brakfast_point(date_is);
        int quick_lunch = database_app.get_quick_food_lunch_point(date_is);
        int quick_dinner = database_app.get_quick_food_dinner_point(date_is);
        int quick_snack = database_app.get_quick_food_snack_point(date_is);
        int remain = 0, steps = 0;


        int total_points = breakfast_data + lunch_data + dinner_data + snack_data + quick_breakfast + quick_lunch + quick_dinner + quick_snack;
        int add_data = 0;

        // Replaces the shared recent_Activity_list field, which the activity swipe and delete code
        // index by position, with a new list for date_is.
        recent_Activity_list = new ArrayList<>();
        recent_Activity_list = database_app.getAllContacts_Activity(date_is);
        double totalStep = 0;


        for (int j = 0; j < recent_Activity_list.size() - 3; j++) {
            if (recent_Activity_list.get(j).getSteps() != null) {
                totalStep += Double.parseDouble(recent_Activity_list.get(j).getSteps());
            }
        }

        // Same activity figure as get_activity_data: activity points plus untracked steps times
        // 0.04 or 0.001, truncated.
        if (Utils.program(getActivity()).equals("CALORIE")) {
            String step = Utils.replacement(database_app.get_stepsS(mApp.getDate_is()));
            if (step.equals("") || step == null) {
                step = "0";
            }
            daily_Activity_textview.setText(String.valueOf(database_app.get_activity_point(date_is, getActivity()) + (int) ((Integer.parseInt(step) - (int) totalStep) * 0.04)));
        } else {

            String step = Utils.replacement(database_app.get_stepsS(mApp.getDate_is()));
            if (step.equals("") || step == null) {
                step = "0";
            }
            daily_Activity_textview.setText(String.valueOf(database_app.get_activity_point(date_is, getActivity()) + (int) ((Integer.parseInt(step) - (int) totalStep) * 0.001)));
        }

        // A negative sum is clamped to 0 before it is displayed and before the remaining value is
        // computed.
        if (total_points < 0) {
            total_points = 0;
        }
        tv_daily_min.setText(String.valueOf(total_points));
        if (getActivity() != null) {

            // CALORIE parses the allowance string from Utils.calories, and PLUS and CLASSIC use
            // their own point allowances. SMART, FLEX, SMART PLUS (GREEN) and FLEX PRO (PURPLE)
            // all use the smart point allowance. Any other program string leaves add_data at 0 and
            // the ring labels unchanged.
            if (Utils.program(getActivity()).equals("CALORIE")) {
                remain = Integer.parseInt(Utils.calories(getActivity()));
                remain = remain + database_app.get_activity_point(date_is, getActivity());
                remain = remain - total_points;

                circularSeekBar.setMax(Integer.parseInt(Utils.calories(getActivity())) + database_app.get_activity_point(date_is, getActivity()));
                tv_daily_max.setText(String.valueOf(Integer.parseInt(Utils.calories(getActivity())) + database_app.get_activity_point(date_is, getActivity())));

                // The consumed text is compared with the exact string the toggle handler sets.
                if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                    remaining_today_textview.setText(String.valueOf(total_points));
                } else {

                    if (remain <= 0) {

                        remaining_today_textview.setText(String.valueOf("0"));

                    } else {

                        remaining_today_textview.setText(String.valueOf(Integer.parseInt(Utils.calories(getActivity())) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                    }
                }
                add_data = Integer.parseInt(Utils.calories(getActivity())) + database_app.get_activity_point(date_is, getActivity());
            } else {
                if (Utils.program(getActivity()).equals("PLUS")) {
                    remain = Utils.getpluspoints(getActivity());
                    remain = remain + database_app.get_activity_point(date_is, getActivity());
                    remain = remain - total_points;

                    circularSeekBar.setMax(Utils.getpluspoints(getActivity()) + database_app.get_activity_point(date_is, getActivity()));
                    tv_daily_max.setText(String.valueOf(Utils.getpluspoints(getActivity()) + database_app.get_activity_point(date_is, getActivity())));

                    add_data = Utils.getpluspoints(getActivity()) + database_app.get_activity_point(date_is, getActivity());

                    if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                        remaining_today_textview.setText(String.valueOf(total_points));
                    } else {
                        if (remain <= 0) {
                            remaining_today_textview.setText(String.valueOf("0"));
                        } else {
                            remaining_today_textview.setText(String.valueOf(Utils.getpluspoints(getActivity()) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                        }
                    }
                } else if (Utils.program(getActivity()).equals("CLASSIC")) {
                    remain = Utils.getclassic_point(getActivity());
                    remain = remain + database_app.get_activity_point(date_is, getActivity());
                    remain = remain - total_points;

                    circularSeekBar.setMax(Utils.getclassic_point(getActivity()) + database_app.get_activity_point(date_is, getActivity()));
                    tv_daily_max.setText(String.valueOf(Utils.getclassic_point(getActivity()) + database_app.get_activity_point(date_is, getActivity())));
                    add_data = Utils.getclassic_point(getActivity()) + database_app.get_activity_point(date_is, getActivity());
                    if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                        remaining_today_textview.setText(String.valueOf(total_points));
                    } else {
                        if (remain <= 0) {
                            remaining_today_textview.setText(String.valueOf("0"));
                        } else {
                            remaining_today_textview.setText(String.valueOf(Utils.getclassic_point(getActivity()) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                        }
                    }
                } else if (Utils.program(getActivity()).equals("SMART")) {

                    remain = Utils.getsmartpoint(getActivity());
                    remain = remain + database_app.get_activity_point(date_is, getActivity());
                    remain = remain - total_points;

                    circularSeekBar.setMax(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()));
                    tv_daily_max.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity())));
                    add_data = Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity());

                    if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                        remaining_today_textview.setText(String.valueOf(total_points));
                    } else {
                        if (remain <= 0) {
                            remaining_today_textview.setText(String.valueOf("0"));
                        } else {
                            remaining_today_textview.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                        }
                    }
                } else if (Utils.program(getActivity()).equals("FLEX")) {

                    remain = Utils.getsmartpoint(getActivity());
                    remain = remain + database_app.get_activity_point(date_is, getActivity());
                    remain = remain - total_points;

                    circularSeekBar.setMax(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()));
                    tv_daily_max.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity())));
                    add_data = Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity());

                    if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                        remaining_today_textview.setText(String.valueOf(total_points));
                    } else {
                        if (remain <= 0) {
                            remaining_today_textview.setText(String.valueOf("0"));
                        } else {
                            remaining_today_textview.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                        }
                    }
                } else if (Utils.program(getActivity()).equals("SMART PLUS (GREEN)")) {

                    remain = Utils.getsmartpoint(getActivity());
                    remain = remain + database_app.get_activity_point(date_is, getActivity());
                    remain = remain - total_points;

                    circularSeekBar.setMax(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()));
                    tv_daily_max.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity())));
                    add_data = Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity());

                    if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                        remaining_today_textview.setText(String.valueOf(total_points));
                    } else {
                        if (remain <= 0) {
                            remaining_today_textview.setText(String.valueOf("0"));
                        } else {
                            remaining_today_textview.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                        }
                    }
                } else if (Utils.program(getActivity()).equals("FLEX PRO (PURPLE)")) {

                    remain = Utils.getsmartpoint(getActivity());
                    remain = remain + database_app.get_activity_point(date_is, getActivity());
                    remain = remain - total_points;

                    circularSeekBar.setMax(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()));
                    tv_daily_max.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity())));
                    add_data = Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity());

                    if (tv_consum_remaining.getText().equals("  CONSUMED   TODAY")) {
                        remaining_today_textview.setText(String.valueOf(total_points));
                    } else {
                        if (remain <= 0) {
                            remaining_today_textview.setText(String.valueOf("0"));
                        } else {
                            remaining_today_textview.setText(String.valueOf(Utils.getsmartpoint(getActivity()) + database_app.get_activity_point(date_is, getActivity()) - total_points));
                        }
                    }
                }
            }
        }
        // Progress never passes the ring's max: it is the smaller of consumed and allowance plus
        // activity. With an unknown program add_data is 0, so progress becomes 0.
        if (total_points > add_data) {
            total_points = add_data;
        }

        circularSeekBar.setProgress(total_points);

    }

    /**
     * Redraws the ring for the shown day when the implemented interface asks for it.
     */
    @Override
    public void getPoint() {
        consume_today(df2.format(calendar_show.getTime()));
    }

    /**
     * Whole days from startDate to endDate, truncated toward zero, so 36 hours gives 1 and -36
     * hours gives -1. The day length of 86,400,000 ms fits in an int, so its product does not
     * overflow.
     */
    public int printDifference(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();

        long daysInMilli = 1000 * 60 * 60 * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        return (int) elapsedDays;
    }

    /**
     * Has no background work. Its only effect is that onPostExecute reloads the activity list on
     * the main thread after the code that started the task has finished.
     */
    private class FetchActivity extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            get_activity_data(df2.format(calendar_show.getTime()));

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    //fitbit
    @Override
    public Loader<ResourceLoaderResult<DailyActivitySummary>> onCreateLoader(int id, Bundle args) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            String Change_date = df2.format(sdf.parse(mApp.getDate_is()));
            return ActivityService.getDailyActivitySummaryLoader(getActivity(), df2.parse(Change_date));
        } catch (ParseException e) {
            e.printStackTrace();
            return ActivityService.getDailyActivitySummaryLoader(getActivity(), new Date());
        }
    }

    /**
     * On a successful result with an activity list, replaces the "F" rows for the App date with
     * one row per Fitbit activity: name, calories, duration in minutes, the activity's steps and
     * the day's steps. An empty activity list still stores one "none" row that carries the day's
     * step total. A failed result leaves the stored rows unchanged, and nothing here redraws the
     * views.
     */
    @Override
    public void onLoadFinished(Loader<ResourceLoaderResult<DailyActivitySummary>> loader, ResourceLoaderResult<DailyActivitySummary> result) {
        if (result.isSuccessful() == true) {

            if (result.getResult().getActivities() != null) {

                // Deleting first means a second load for the same date replaces the Fitbit rows
                // instead of adding duplicates.
                database_app.delete_fit_activity("F", mApp.getDate_is());
                int steps = result.getResult().getSummary().getSteps();

                if (!result.getResult().getActivities().isEmpty()) {
                    for (int i = 0; i < result.getResult().getActivities().size(); i++) {
                        double step_activity = result.getResult().getActivities().get(i).getSteps();
                        // Duration arrives in milliseconds and is divided as a double, so
                        // 1,800,000 ms becomes 30.0 minutes.
                        database_app.insertActivity(database_app.fitbit_actvity_search(result.getResult().getActivities().get(i).getName(), result.getResult().getActivities().get(i).getCalories(), (double) result.getResult().getActivities().get(i).getDuration() / (1000 * 60), "F", String.valueOf(result.getResult().getActivities().get(i).getSteps()), String.valueOf(result.getResult().getSummary().getSteps())), sqLiteDatabase, 0);
                    }
                } else {
                    database_app.insertActivity(database_app.fitbit_actvity_search("none", 0, 0, "F", "0", String.valueOf(result.getResult().getSummary().getSteps())), sqLiteDatabase, 0);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ResourceLoaderResult<DailyActivitySummary>> loader) {

    }


    /**
     * Reapplies the export visibility, shows the one-time premium message, starts the first-run
     * tours and recomputes BMR from the stored profile. It then resyncs Google Fit and redraws
     * every panel for the shown day. Unlike date_change, it does not move the date, restart the
     * Fitbit loader or check the rating dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
            iv_export_data.setVisibility(View.VISIBLE);
            ll_export.setVisibility(View.VISIBLE);
        } else {
            iv_export_data.setVisibility(View.GONE);
            ll_export.setVisibility(View.GONE);
        }

        CustomSharedPreference preference = new CustomSharedPreference(getActivity());
        // The "rate" preference is cleared right after the dialog is shown, so the message appears
        // once each time that preference is set to "true".
        if (preference.getkeyvalue("rate").equals("true")) {

            // The code point lies above 0xFFFF, so Character.toChars returns a surrogate pair of
            // two chars for the String.
            String message = getResources().getString(R.string.congrats) + new String(Character.toChars(0x1F389)) + " you have successfully unlocked premium features !";

            new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.congrats))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            preference.setkeyvalue("rate", "");
        }

        // When Constant.APP_NAME passes Utils.check_null_string, the export controls are hidden
        // whatever the purchase flag says.
        if (Utils.check_null_string(Constant.APP_NAME)) {
            iv_export_data.setVisibility(View.GONE);
            ll_export.setVisibility(View.GONE);
        }

        // From here on, this instance no longer raises the launch counter in onCreateView.
        tagcount = 1;
        // showcase_view sets the "dairy_show" flag before showing, so the tour runs once;
        // show_case_food_insert likewise sets "first_enter_show".
        if (Utils.dairy_show(getActivity()) != true) {
            showcase_view();

        }

        if (Utils.first_enter_show(getActivity()) == false) {
            show_case_food_insert();


        }


        if (getActivity() != null) {
            // BMR needs numeric height and weight strings; Double.parseDouble and Float.parseFloat
            // throw otherwise.
            Utils.BMR(Double.parseDouble(Utils.height(getActivity())), Float.parseFloat(Utils.weight(getActivity())), Utils.age(getActivity()), Utils.gender(getActivity()), Utils.Activity_new(getActivity()), getContext());
            if (Utils.program(getActivity()).equals("CALORIE")) {
                weekly_remain_header_textview.setText("DAILY ALLOWANCE");
            } else {
                weekly_remain_header_textview.setText("WEEKLY REMAINING");
            }


        }

        if(hasOAuthPermission()){
            verifySession();

        }else{
            database_app.delete_fit_activity("G", mApp.getDate_is());
        }




        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));
        get_check_Date(df2.format(calendar_show.getTime()));


        // Same redraw order as date_change; the activity list is reloaded once the task posts
        // back.
        new FetchActivity().execute();
        get_breakfast_list(df2.format(calendar_show.getTime()));
        get_dinner_list(df2.format(calendar_show.getTime()));

        get_lunch_list(df2.format(calendar_show.getTime()));
        get_snack_list(df2.format(calendar_show.getTime()));
        getmicronutridata(df2.format(calendar_show.getTime()));
        consume_today(df2.format(calendar_show.getTime()));
        check_reward_activity();
    }

    /**
     * Unless first_food_enter is 10, marks the food tour as shown and, for values 0 to 3, scrolls
     * and then highlights the breakfast, lunch, snack or dinner list. Other values only set the
     * flag, and a value of 10 returns without setting it. The scroll and highlight are posted to
     * the scroll view so they run after layout, when getTop and getBottom hold measured values.
     */
    private void show_case_food_insert() {
        if (Utils.first_food_enter(getActivity()) != 10) {
            int first_food_enter = Utils.first_food_enter(getActivity());
            Utils.sharedPreferences_editer(getActivity()).putBoolean("first_enter_show", true).apply();

            if (first_food_enter == 0) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each case scrolls to the top of the list below the highlighted one
                        // (lunch for breakfast, snack for lunch, dinner for snack), and the dinner
                        // case scrolls to the bottom of the dinner list.
                        scrollView.scrollTo(0, lunch_recycleview.getTop());

                        new FancyShowCaseView.Builder(getActivity())
                                .focusOn(breakfast_recycleview)
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .roundRectRadius(90)
                                .title("Edit tracked food by simply taping on food items.")
                                .titleSize(22, 2)
                                .titleGravity(Gravity.TOP)
                                .build()
                                .show();
                    }
                });
            } else if (first_food_enter == 1) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, snack_recycleview.getTop());

                        new FancyShowCaseView.Builder(getActivity())
                                .focusOn(lunch_recycleview)
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .roundRectRadius(90)
                                .title("Edit tracked food by simply taping on food items.")
                                .titleSize(22, 2)
                                .titleGravity(Gravity.TOP)
                                .build()
                                .show();
                    }
                });
            } else if (first_food_enter == 2) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, dinner_recycleview.getTop());

                        new FancyShowCaseView.Builder(getActivity())
                                .focusOn(snack_recycleview)
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .roundRectRadius(90)
                                .title("Edit tracked food by simply taping on food items.")
                                .titleSize(22, 2)
                                .titleGravity(Gravity.TOP)
                                .build()
                                .show();
                    }
                });
            } else if (first_food_enter == 3) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, dinner_recycleview.getBottom());

                        new FancyShowCaseView.Builder(getActivity())
                                .focusOn(dinner_recycleview)
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .roundRectRadius(90)
                                .title("Edit tracked food by simply taping on food items.")
                                .titleSize(22, 2)
                                .titleGravity(Gravity.TOP)
                                .build()
                                .show();
                    }
                });
            }
        }


    }

    /**
     * Marks the diary tour as shown, then queues two highlights, breakfast list first and activity
     * list second, which FancyShowCaseQueue shows one after the other.
     */
    private void showcase_view() {

        Utils.sharedPreferences_editer(getActivity()).putBoolean("dairy_show", true).apply();


        FancyShowCaseView reward = new FancyShowCaseView.Builder(getActivity())
                .focusOn(reward_cardview)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(90)
                .title("Earn rewards by completing daily tasks.")
                .titleSize(22, 2)
                .build();
        FancyShowCaseView activity_doodle = new FancyShowCaseView.Builder(getActivity())
                .focusOn(activity_recycelview)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(90)
                .title("Add an activity or track your workout from here")
                .titleSize(22, 2)
                .build();
        FancyShowCaseView food_doodle = new FancyShowCaseView.Builder(getActivity())
                .focusOn(breakfast_recycleview)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(90)
                .title("Track all of your foods quickly.")
                .titleSize(22, 2)
                .build();


        new FancyShowCaseQueue()
                .add(food_doodle)
                .add(activity_doodle)

                .show();
    }


    /**
     * Points for a workout from the minutes, the stored weight turned into weight_lb by the factor
     * 2.204, and an intensity factor: 0.00033 for "light intensity", 0.00117 for "High intensity"
     * and 0.00047 for anything else. The result is rounded. Example: 45 min at 80 kg, moderate:
     * 176.32 × 45 × 0.00047 = 3.73, so 4 points. Intensity strings must match exactly, or the
     * moderate factor applies.
     */
    public int workout_calc(String intensity, int duration_is) {
        int workout_points = 0;

        double calculate_duration = 0, weight_lb = 0, weight_is = 0;
        weight_is = Double.parseDouble(Utils.weight(getActivity()));
        weight_lb = weight_is * 2.204;
        if (intensity.equals("light intensity")) {
            calculate_duration = (duration_is * weight_lb) * .00033;

        } else if (intensity.equals("High intensity")) {

            calculate_duration = (duration_is * weight_lb) * .00117;

        } else {
            calculate_duration = (duration_is * weight_lb) * .00047;

        }
        workout_points = (int) Math.round(calculate_duration);
        return workout_points;
    }


    //activity calcualation
    public int workout_Calories(double mets_number, int duration_is) {
        double calories = 0, workout_Calories = 0, rem_cal = 0, mets_check = 0, total_cal_rest = 0, bmr = 0;
        mets_check = mets_number;
        bmr = Double.parseDouble(Utils.bmr(getActivity()));
        calories = bmr / 24;
        calories = calories * mets_check;
        workout_Calories = duration_is;
        workout_Calories = workout_Calories * .0166667;
        total_cal_rest = calories * workout_Calories;
        rem_cal = (int) Math.round(total_cal_rest);

        return (int) rem_cal;
    }

    //speech input
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the spoken result. Only RESULT_OK with data is used, and only the first hypothesis
     * in the recognizer's list. Non-blank text is sent as {"query": text} to the food endpoint, or
     * to the exercise endpoint when voice_type is 4. A response with a body is stored and the
     * weekly figure redrawn; a failure is only logged. Retrofit delivers these callbacks on the
     * main thread, so they can touch the views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                if (resultCode == android.app.Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Log.d("get_data_speech", result.get(0));

                    if (voice_type != 4) {

                        if(Utils.check_null_string((result.get(0)))) {
                        JsonObject object = new JsonObject (); object.addProperty ( "query", result.get(0) );

                            Call<Datamodel_retro> call = RetrofitClient.getInstance().getApi().getNatural_Language(object);
                            call.enqueue(new Callback<Datamodel_retro>() {
                                @Override
                                public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {

                                    if (response.body() != null) {
                                        // One more spoken entry on the "mic_check" counter that
                                        // the microphones read; the exercise path counts too.
                                        Pref.setintkeyvalue("mic_check", Pref.getintkeyvalue("mic_check") + 1);
                                        // calulate_data_intent stores these foods under the App
                                        // date and redraws the day; the weekly figure is updated
                                        // after it.
                                        List<Food> food_retro = response.body().getContacts ();
                                       calulate_data_intent(food_retro);
                                       Utils.log_an_event(getActivity(), "speak_food", "", "");

                                        weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                                    Log.d("retro_resopnse", t.getMessage());
                                }
                            });
                        }
                    } else {
                        if (voice_type == 4) {
                            if(Utils.check_null_string(result.get(0))) {
                                    JsonObject object = new JsonObject (); object.addProperty ( "query", result.get(0) );

                                Call<activity_datamodel> call = RetrofitClient.getInstance().getApi().getNatural_Language_exercise(object);
                                call.enqueue(new Callback<activity_datamodel>() {
                                    @Override
                                    public void onResponse(Call<activity_datamodel> call, Response<activity_datamodel> response) {
                                        if (response.body() != null) {
                                            Pref.setintkeyvalue("mic_check", Pref.getintkeyvalue("mic_check") + 1);
                                            List<Exercise> exerciseList = response.body().getExercises();

                                            // calculate_data stores each exercise under the App
                                            // date and redraws after each one; the weekly figure
                                            // follows.
                                            calculate_data(exerciseList);
                                            Utils.log_an_event(getActivity(), "speak_activity", "", "");

                                            weekly_remain_textview.setText(String.valueOf(database_app.getweekly_data(getActivity(), df2.format(calendar_show.getTime()))));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<activity_datamodel> call, Throwable t) {
                                        Log.d("retro_resopnse", t.getMessage());
                                    }
                                });
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Calls the rating dialog helper once for each meal list holding exactly 4 items, so several
     * meals at 4 items make several calls in one pass. It runs at the end of date_change, after
     * the lists are reloaded.
     */
    public void get_rate_Dialoug() {
        if (getActivity() != null) {

            if (breakfast_list.size() == 4) {
                CustomSharedPreference pref = new CustomSharedPreference(getActivity());
                Utils.DialougeRateItListSize(getActivity(), getActivity(), tag, pref);
            }
            if (lunch_list.size() == 4) {
                CustomSharedPreference pref = new CustomSharedPreference(getActivity());
                Utils.DialougeRateItListSize(getActivity(), getActivity(), tag, pref);
            }
            if (dinner_list.size() == 4) {
                CustomSharedPreference pref = new CustomSharedPreference(getActivity());
                Utils.DialougeRateItListSize(getActivity(), getActivity(), tag, pref);
            }
            if (snack_list.size() == 4) {
                CustomSharedPreference pref = new CustomSharedPreference(getActivity());
                Utils.DialougeRateItListSize(getActivity(), getActivity(), tag, pref);
            }


        }
    }


    //google fit .........................

    public Task<SessionReadResponse> verifySession() {
        // The session read starts only after the step read has finished, so the session rows use
        // the GoogleFitSteps from this step read, or the earlier value if that read failed.
        final Task<DataReadResponse> stepTask = googlefitStpes();
        // Both request windows come from calendar_show and date_tag as they are at this call, so a
        // date change while the reads run does not alter them. The deletes and inserts, however,
        // use the App date at the time the results arrive.
        final SessionReadRequest readRequest = readFitnessSession();

        // continueWithTask runs its continuation once the step task completes, whether it failed
        // or not, and the listeners below attach to the session-read task that it returns.
        return stepTask.continueWithTask(new Continuation<DataReadResponse, Task<SessionReadResponse>>() {
                    @Override
                    public Task<SessionReadResponse> then(@NonNull Task<DataReadResponse> task) {
                        return Fitness.getSessionsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                                .readSession(readRequest);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<SessionReadResponse>() {
                    @Override
                    public void onSuccess(SessionReadResponse sessionReadResponse) {

                        List<Session> sessions = sessionReadResponse.getSessions();
                        Log.i(TAG, "Session read was successful. Number of returned sessions is: "
                                + sessions.size());
                        // When any session came back, every "G" row for the App date is removed
                        // and rebuilt from the sessions, each row carrying the day's
                        // GoogleFitSteps. With no sessions, the stored rows are left alone.
                        if (!sessions.isEmpty()) {
                            database_app.delete_fit_activity("G", mApp.getDate_is());
                        }
                        GoogleFitActivitySteps = 0;
                        for (int i = 0; i < sessions.size(); i++) {
                            // Process the session
                            Session session = sessions.get(i);
                            String session_name = sessions.get(i).getName();
                            // Process the data sets for this session
                            List<DataSet> dataSets = sessionReadResponse.getDataSet(session);
                            // Start and end come from the first point of the first data set of
                            // each session.
                            long start_time = dataSets.get(0)
                                    .getDataPoints()
                                    .get(0)
                                    .getStartTime(TimeUnit.MILLISECONDS);


                            long end_time = dataSets.get(0)
                                    .getDataPoints()
                                    .get(0)
                                    .getEndTime(TimeUnit.MILLISECONDS);

                            // Formatting to HH:mm:ss and parsing back keeps only the time of day,
                            // so time_diff is the gap between the two clock times. 09:15:00 to
                            // 09:45:30 gives 1,830,000 ms, which the insert turns into 30 minutes
                            // by long division.
                            DateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.US);

                            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.US);

                            Date d1 = null;
                            Date d2 = null;
                            try {
                                d1 = sdf1.parse(df.format(start_time));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            try {
                                d2 = sdf1.parse(df.format(end_time));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            long time_diff = 0;

                            if (d2 != null && d1 != null) {

                                time_diff = d2.getTime() - d1.getTime();
                            }

                            // Every field of that first point is parsed as a double, but only the
                            // field named "calories" writes a row.
                            for (Field field : dataSets.get(0).getDataPoints().get(0).getDataType().getFields()) {
                                Log.i(TAG, "\tField: " + field.getName() +
                                        " Value: " + dataSets.get(0).getDataPoints().get(0).getValue(field)+" desc : "+sessions.get(i).getAppPackageName());
                                double Google_calories = Double.parseDouble(dataSets.get(0).getDataPoints().get(0).getValue(field).toString());

                                if (field.getName().equals("calories")) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                                    Date Got_date = calendar_show.getTime();
                                    Log.d("vnaksdfvbksdjhfsv", "now date : " + fitDate + " change date :" + Got_date);
                                    double new_step = 0;

                                    // The third data set adds its steps to the running sum only
                                    // when its type is step-count delta; this relies on the read
                                    // order set in readFitnessSession.
                                    if (dataSets.get(2).getDataType().equals(DataType.TYPE_STEP_COUNT_DELTA)) {

                                        if (dataSets != null && !dataSets.isEmpty()) {
                                            if (!dataSets.get(2).getDataPoints().isEmpty()) {
                                                if (dataSets.get(2).getDataPoints().get(0).getDataType().getFields() != null && !dataSets.get(2).getDataPoints().get(0).getDataType().getFields().isEmpty()) {
                                                    List<Field> fields = dataSets.get(2).getDataPoints().get(0).getDataType().getFields();
                                                    new_step = Double.parseDouble(dataSets.get(2).getDataPoints().get(0).getValue(fields.get(0)).toString());
                                                    // GoogleFitActivitySteps starts at 0 on each read and
                                                    // keeps adding across its sessions, so the stored
                                                    // value is a running total for that read.
                                                    GoogleFitActivitySteps += new_step;

                                                }
                                            }
                                        }
                                    }


                                    Log.i(TAG, "Session read was successful. Number of returned sessions is: "
                                            + new_step);
                                    // Each row gets the session activity as its name, the calorie
                                    // value, whole minutes, type "G", the running session step sum
                                    // and the day's step total, both steps values truncated to
                                    // int.
                                    database_app.insertActivity(database_app.fitbit_actvity_search(sessions.get(i).getActivity(), Double.parseDouble(dataSets.get(0).getDataPoints().get(0).getValue(field).toString()), time_diff / (1000 * 60), "G", String.valueOf((int) GoogleFitActivitySteps), String.valueOf((int) GoogleFitSteps)), sqLiteDatabase, 0);
                                }
                            }

                            cal_fit = Calendar.getInstance();
                            fitDate = new Date();
                            cal_fit.setTime(fitDate);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "Failed to read session");
                    }
                });
    }

    /**
     * Reads the day's aggregated step count over the window from dataReadRequest. It deletes the
     * App date's "G" rows and stores the count as a steps-only "G" row with name "none", 0
     * calories and 0 minutes. It returns the read task so verifySession can chain the session read
     * after it; a failure changes nothing.
     */
    public Task<DataReadResponse> googlefitStpes() {
        DataReadRequest readRequest = dataReadRequest();
        return Fitness.getHistoryClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                .readData(readRequest)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse) {

                        if (dataReadResponse.getBuckets() != null && !dataReadResponse.getBuckets().isEmpty()) {

                            List<Bucket> buckets = dataReadResponse.getBuckets();
                            if (buckets != null && !buckets.isEmpty()) {

                                List<DataSet> dataSet = buckets.get(0).getDataSets();
                                if (dataSet != null && !dataSet.isEmpty()) {

                                    // Reset only when a data set exists; a read with no buckets or
                                    // data sets keeps the previous total.
                                    GoogleFitSteps = 0;
                                    // Process the data sets for this session
                                    if (dataSet.get(0).getDataPoints() != null && !dataSet.get(0).getDataPoints().isEmpty()) {
                                        if (dataSet.get(0).getDataPoints().get(0).getDataType() != null && dataSet.get(0).getDataPoints().get(0).getDataType().getFields() != null && !dataSet.get(0).getDataPoints().get(0).getDataType().getFields().isEmpty()) {

                                            for (Field field : dataSet.get(0).getDataPoints().get(0).getDataType().getFields()) {
                                                Log.i(TAG, "\tField: " + field.getName() +
                                                        " Value: " + dataSet.get(0).getDataPoints().get(0).getValue(field));
                                                GoogleFitSteps = Double.parseDouble(dataSet.get(0).getDataPoints().get(0).getValue(field).toString());

                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                                                Date Got_date = calendar_show.getTime();
                                                Log.d("vnaksdfvbksdjhfsv", "now date : " + fitDate + " change date :" + Got_date);

                                                // Deleting before inserting keeps a repeated read
                                                // from stacking several steps-only rows for the same
                                                // date.
                                                database_app.delete_fit_activity("G", mApp.getDate_is());

                                                database_app.insertActivity(database_app.fitbit_actvity_search("none", 0f, 0, "G", "0", String.valueOf((int) GoogleFitSteps)), sqLiteDatabase, 0);
                                                Log.i(TAG, "Session read was successful. Number of returned sessions is: "
                                                        + GoogleFitSteps);


                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }


                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    /**
     * Returns a request for one day's steps, aggregated from step-count deltas into one-day
     * buckets over the window computed below; googlefitStpes reads only the first bucket.
     */
    private DataReadRequest dataReadRequest() {
        Log.i(TAG, "Reading History API results for session: " + "test");
        // Starts from the current moment and swaps in the shown day's date, so the current clock
        // time is kept.
        cal_fit = Calendar.getInstance();
        cal_fit.set(calendar_show.get(Calendar.YEAR), calendar_show.get(Calendar.MONTH), calendar_show.get(Calendar.DAY_OF_MONTH));

        // This window is built the same way as readFitnessSession, so the step total and the
        // sessions always cover the same span. The date is first set to the shown day, so the gap
        // that the date_tag branches compute is under a day and moves nothing. Only the date
        // moves: the time of day stays at the current clock time.
        if (date_tag == 1) {
            int diff = printDifference(cal_fit.getTime(), calendar_show.getTime());
            if (diff > 0) {
                cal_fit.add(Calendar.DATE, diff);
            }
            fitDate = cal_fit.getTime();
            cal_fit.setTime(fitDate);
        } else if (date_tag == 2) {
            int diff = printDifference(calendar_show.getTime(), cal_fit.getTime());

            if (diff > 0) {
                cal_fit.add(Calendar.DATE, -diff);
            }
            fitDate = cal_fit.getTime();
            cal_fit.setTime(fitDate);
        }

        // The end of the window is the shown day at the current clock time. For a past day it is
        // moved to the end of that day below.
        long endTime = cal_fit.getTimeInMillis();
        // The start is exact midnight of the shown day. For example, at 14:25:10 today the
        // window is 00:00:00 to 14:25:10.
        cal_fit.set(Calendar.HOUR_OF_DAY, 0);
        cal_fit.set(Calendar.MINUTE, 0);
        cal_fit.set(Calendar.SECOND, 0);
        cal_fit.set(Calendar.MILLISECOND, 0);
        long startTime = cal_fit.getTimeInMillis();
        // dayEnd is the midnight after the shown day. It has passed only when the shown day is
        // before today, so today and later days keep the clock-time end; for yesterday the window
        // runs from midnight to midnight.
        Calendar dayEnd = (Calendar) cal_fit.clone();
        dayEnd.add(Calendar.DATE, 1);
        if (dayEnd.getTimeInMillis() <= System.currentTimeMillis()) {
            endTime = dayEnd.getTimeInMillis();
        }
        // Start equals end only at exact midnight. Calendar is lenient, so an
        // hour of -1 rolls back to 23 o'clock of the previous day, which gives the request a range
        // that is not empty.
        if (endTime == startTime) {

            cal_fit.set(Calendar.HOUR_OF_DAY, -1);
            startTime = cal_fit.getTimeInMillis();

        }

        // enableServerQueries lets the read include data held on the Google Fit server as well as
        // on the device.
        return new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .enableServerQueries()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Builds the session request over a window computed the same way as in dataReadRequest, for
     * sessions from all apps. It reads calories, activity segments and step deltas in that order,
     * and verifySession takes calories from the first data set and steps from the third.
     */
    private SessionReadRequest readFitnessSession() {
        Log.i(TAG, "Reading History API results for session: " + "test");
        cal_fit = Calendar.getInstance();
        cal_fit.set(calendar_show.get(Calendar.YEAR), calendar_show.get(Calendar.MONTH), calendar_show.get(Calendar.DAY_OF_MONTH));

        if (date_tag == 1) {
            int diff = printDifference(cal_fit.getTime(), calendar_show.getTime());
            if (diff > 0) cal_fit.add(Calendar.DATE, diff);
            fitDate = cal_fit.getTime();
            cal_fit.setTime(fitDate);
        } else if (date_tag == 2) {
            int diff = printDifference(calendar_show.getTime(), cal_fit.getTime());

            if (diff > 0) cal_fit.add(Calendar.DATE, -diff);
            fitDate = cal_fit.getTime();
            cal_fit.setTime(fitDate);
        }

        long endTime = cal_fit.getTimeInMillis();
        cal_fit.set(Calendar.HOUR_OF_DAY, 0);
        cal_fit.set(Calendar.MINUTE, 0);
        cal_fit.set(Calendar.SECOND, 0);
        cal_fit.set(Calendar.MILLISECOND, 0);
        long startTime = cal_fit.getTimeInMillis();
        Calendar dayEnd = (Calendar) cal_fit.clone();
        dayEnd.add(Calendar.DATE, 1);
        if (dayEnd.getTimeInMillis() <= System.currentTimeMillis()) {
            endTime = dayEnd.getTimeInMillis();
        }
        if (endTime == startTime) {

            cal_fit.set(Calendar.HOUR_OF_DAY, -1);
            startTime = cal_fit.getTimeInMillis();

        }

        return new SessionReadRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .read(DataType.AGGREGATE_CALORIES_EXPENDED)
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .readSessionsFromAllApps()
                .enableServerQueries()
                .build();
    }

    /**
     * Checks whether the last signed-in Google account has the scopes from
     * getFitnessSignInOptions; date_change, onCreateView and onResume use the answer to choose
     * between reading Google Fit and deleting its rows.
     */
    private boolean hasOAuthPermission() {
        FitnessOptions fitnessOptions = getFitnessSignInOptions();
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions);
    }

    /**
     * The check covers only write access to activity segments and speed, not the read types
     * requested elsewhere in this class.
     */
    private FitnessOptions getFitnessSignInOptions() {
        return FitnessOptions.builder()
                // add more data types when needed
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_WRITE)
                .build();
    }
}

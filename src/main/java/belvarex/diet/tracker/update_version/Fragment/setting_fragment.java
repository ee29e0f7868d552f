/*
 * Runs the settings tab of the diet tracker. It reads the user's profile from shared preferences
 * into labelled, expandable rows: program, goal, activity, gender, height, weights, birthday,
 * weekday and macros. It writes changes back as the user picks them. onCreateView inflates the
 * layout, runs Init to look up views and register the inline rows, fills them through
 * getAllsharedprefrence, then attaches click handlers; onResume refills the rows and attaches a
 * Firestore listener that onPause removes. Rows open and close through expand_collapse, which
 * shares the temp_layout field with the row handlers, and closing the height row is what saves the
 * height. Start and goal weight are edited in popups that convert between kilograms and pounds and
 * store kilograms; logout and reset clear local data and return to Firstview.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Activity.UserGuideActivity;
import belvarex.diet.tracker.update_version.Activity.appPrefrences;
import belvarex.diet.tracker.update_version.Activity.micronutrition_data;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Reminder_view.Reminder_show;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.ProgramCustomSP;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.Firstview;
import belvarex.diet.tracker.update_version.dashboard.GetStartedActivity;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

/**
 * Fragment behind the settings screen. It implements View.OnClickListener for a switch-based
 * handler, and PurchasesUpdatedListener and GoogleApiClient.ConnectionCallbacks with empty
 * callbacks. Its state is mostly view references looked up in Init, plus string fields caching
 * stored weight and height so the popups and row handlers can read them without going back to
 * preferences.
 */
@SuppressLint("ValidFragment")
public class setting_fragment extends Fragment implements View.OnClickListener, PurchasesUpdatedListener, GoogleApiClient.ConnectionCallbacks {
    private static final int REQUEST_INVITE = 100;
    private static Uri mInvitationUrl;
    private View view;
    private TextView weight_textview, weight_result_textview;
    private RelativeLayout weight_layout, gender_layout, height_layout, datebirth_layout, weekday_layout,
            goal_weight_layout, nutrition_layout, goal_layout, activity_layout, inapp_layout, rl_user_guide, fitness_tracker_layout, sync_layout;
    private LinearLayout weight_result_layout, goal_weight_result_layout, height_result_layout, datebirth_expand_layout,
            gender_result_layout, weekday_expand_layout, goal_result_layout, activity_result_layout, program_result_layout, set_layout,
            temp_layout, fitness_tracker_expand_layout;
    private Button loose_weight_button, maintain_weight_button, sendentary_button, light_activity_button,
            moderate_activity_button, very_active_button, extremely_active_button, female_button, male_button, classic_button,
            smartpoint_button, smartpluspoint_button, plus_button, flex_button, flexpro_button, fitbit_button, googlefit_button;
    private TextView kg_textview, pound_textview, gender_textview,
            centimeter_textview, kg_pound_tag_textview, feet_textview, goal_weight_textview,
            datebirthday_textview, fitness_textview, weekday_textview, micronutirtion_result_textview,
            height_textview, goal_textview, activity_textview;
    private TextView program_textview, program_result_textview,
            weekday_result_textview, gender_result_textview, height_result_textview, datebirth_result_textview, fitness_result_textview,
            goal_result_textview, activity_result_textview, premium_tv, ex_date_tv, goal_kg_textview, goal_kg_pound_tag_textview, goal_pound_textview,
            goal_weight_result_textview;
    private ScrollView scrollView;
    private NumberPicker weight_number_picker, goal_weight_number_picker, weight_point_number_picker, goal_weight_point_number_picker;
    /**
     * Date the birthday dialog opens on. Init sets it to now, getAllsharedprefrence moves it to
     * the stored birthday when that parses, and dateSetListener writes the picked date into it
     * before updateLabel reads it back.
     */
    private Calendar myCalendar;
    /**
     * Created in Init and passed to the DatePickerDialog that the birthday row handler builds, so
     * a picked date flows into myCalendar and then updateLabel.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Editor on the private "ProTracker" preferences file, opened in Init; updateLabel writes
     * Age_new and Birthday through it with apply().
     */
    SharedPreferences.Editor preferencesEditor;
    /**
     * ProgramCustomSP store for int flags such as setting_signup and selectP; it is created in
     * onCreateView before Init and is also used by LogoutClickListener to reset setting_signup.
     */
    ProgramCustomSP Pref;
    /**
     * CustomSharedPreference store holding the fitness tracker choice under select_fitness; it
     * must exist before getAllsharedprefrence runs, because that method reads it.
     */
    private CustomSharedPreference Pref1;
    private Button Logout_button;
    private RelativeLayout layout_login, About_option_layout, other_option_layout, program_layout;
    private ImageView ic_pro, ic_pro_smartplus, ic_pro_flex_pro;
    private Button next_button, calories_button;
    private NumberPicker weekly_number_picker;
    private RulerValuePicker weight_rulerpicker;
    /**
     * kg_string_value takes the raw Weight_new text in getAllsharedprefrence, while weight and
     * goal_weight keep the stored kilograms with commas turned into dots, ready for
     * Double.parseDouble.
     */
    private String kg_string_value = "", weight, goal_weight_in_string, weight_in_string, weight_in_point_string, goal_weight_point_in_string, goal_weight;
    /**
     * height is Height_new (metres) and height_cms is Height_new_cen with spaces removed;
     * message_for_expand_view parses height_cms to place the ruler when the height row opens.
     */
    private String height, height_cms;
    private String kg_string = "", kg_point_string = "";
    private int pound_int = 0, kg_int = 0;
    private String goal_kg_string = "", goal_kg_point_string = "";
    private int goal_pound_int = 0, goal_kg_int = 0;
    /**
     * Result labels of the inline rows, appended in Init in the same order as the layouts in
     * expandview_layout_array.
     */
    private List<TextView> check_textview = new ArrayList<>();
    /**
     * Unit mode of whichever weight popup is open: 0 for kilograms, 1 for pounds. Both
     * popup_weight and popup_goal_weight use segment_position_weight_popup, and their save
     * handlers read it to choose which pair of pickers holds the value.
     */
    private int segment_position_weight_popup = 0, segment_position_goal_weight_popup = 0;
    /**
     * The eight inline rows registered by Init, in order: program, goal, fitness tracker,
     * activity, gender, height, birthday and weekday. expand_collapse walks this list to open one
     * row and close the rest; the two weight rows open popups and are not in it.
     */
    private List<LinearLayout> expandview_layout_array = new ArrayList<>();
    private String kg_string_value_send = "", pound_string_value = "", pound_string_value_send = "",
            goal_kg_string_value_send = "", goal_pound_string_value_send = "";
    private String goal_kg_string_value, goal_pound_string_value;

    private View kg_view, pound_view, goal_kg_view, goal_pound_view;

    /**
     * Index 0 is Sunday through 6 Saturday. Both weekday pickers use this array as displayed
     * values with range 0..6, so a picker value is the index, and the stored preference is the
     * English day name.
     */
    final String weekDays[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Height in metres. It stays 0 until heightconvert sets it to centimetres / 100 from the
     * ruler, or message_for_collapse_view loads it from Utils.height; closing the height row
     * writes it as Height_new.
     */
    private double height_meter = 0;
    private String weight_send = "", goal_weight_send = "";
    /**
     * Weekday currently selected in popup_weekday; the picker listener updates it on every change,
     * and only the Save button writes it to preferences.
     */
    private String week_day;
    private int age_send = 0;
    /**
     * Sign-in client built in onCreateView with email requested; the logout path signs out through
     * it before clearing data.
     */
    GoogleSignInClient mGoogleSignInClient;

    /**
     * Fitness API client built in onCreateView with the history, sessions, recording and goals
     * APIs; this fragment is registered for its connection callbacks.
     */
    private GoogleApiClient mApiClient;

    /**
     * Handle of the Firestore snapshot listener, live from onResume until onPause removes it and
     * sets it back to null.
     */
    private ListenerRegistration rewardRegistration;

    /**
     * Looks up the views of the inflated layout and registers each inline row's result label and
     * expand layout in check_textview and expandview_layout_array, in the order expand_collapse
     * later visits them. It also sets visibility that depends on the account and on premium state.
     * It reads the `view` field and getContext(), so it has to run from onCreateView after
     * inflation and before getAllsharedprefrence fills the labels.
     */
    private void Init() {
        inapp_layout = view.findViewById(R.id.inapp_layout);
        rl_user_guide = view.findViewById(R.id.rl_user_guide);
        scrollView = view.findViewById(R.id.scrollview);
        ImageButton back_button_toolbar = view.findViewById(R.id.back_button_toolbar);
        back_button_toolbar.setVisibility(View.GONE);
        set_layout = view.findViewById(R.id.set_layout);
        myCalendar = Calendar.getInstance();
        premium_tv = view.findViewById(R.id.premium_tv);
        Logout_button = view.findViewById(R.id.logout_button);
        layout_login = view.findViewById(R.id.layout_login);
        ex_date_tv = view.findViewById(R.id.ex_date_tv);
        ex_date_tv.setVisibility(View.GONE);
        // A guest account (username Guest_u) keeps the login row and has its bottom button
        // relabelled RESET, which LogoutClickListener checks by text to choose its dialog; a
        // signed-in user gets the login row hidden instead.
        if (Utils.username(getContext()).equals("Guest_u")) {
            Logout_button.setText("RESET");
        } else {
            layout_login.setVisibility(View.GONE);
        }

        About_option_layout = view.findViewById(R.id.About_option_layout);
        preferencesEditor = getContext().getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit();

        nutrition_layout = view.findViewById(R.id.nutrition_layout);
        micronutirtion_result_textview = view.findViewById(R.id.micronutirtion_result_textview);
        other_option_layout = view.findViewById(R.id.other_option_layout);

        // Copies the picked year, month and day into myCalendar, keeping its time of day, then
        // hands over to updateLabel, which validates the age and saves the birthday.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }


        };

        ic_pro = view.findViewById(R.id.ic_pro);
        ic_pro_smartplus = view.findViewById(R.id.ic_pro_smartplus);
        ic_pro_flex_pro = view.findViewById(R.id.ic_pro_flex_pro);
        program_layout = view.findViewById(R.id.program_layout);
        program_textview = view.findViewById(R.id.program_textview);
        program_result_textview = view.findViewById(R.id.program_result_textview);
        program_result_layout = view.findViewById(R.id.program_expand_layout);
        calories_button = view.findViewById(R.id.calorie_button);
        plus_button = view.findViewById(R.id.plus_button);
        smartpoint_button = view.findViewById(R.id.smartpoint_button);
        classic_button = view.findViewById(R.id.classic_button);
        flex_button = view.findViewById(R.id.flex_button);
        smartpluspoint_button = view.findViewById(R.id.smartpluspoint_button);
        flexpro_button = view.findViewById(R.id.flexpro_button);
        check_textview.add(program_result_textview);
        expandview_layout_array.add(program_result_layout);
        goal_layout = view.findViewById(R.id.goal_layout);
        goal_layout.setOnClickListener(this);
        goal_textview = view.findViewById(R.id.goal_textview);
        goal_result_textview = view.findViewById(R.id.goal_result_textview);
        loose_weight_button = view.findViewById(R.id.loose_weight_button);
        loose_weight_button.setOnClickListener(this);
        maintain_weight_button = view.findViewById(R.id.maintain_weight_button);
        maintain_weight_button.setOnClickListener(this);
        goal_result_layout = view.findViewById(R.id.goal_expand_layout);
        check_textview.add(goal_result_textview);
        expandview_layout_array.add(goal_result_layout);

        fitness_tracker_layout = view.findViewById(R.id.fitness_tracker_layout);
        fitness_tracker_expand_layout = view.findViewById(R.id.fitness_tracker_expand_layout);
        fitness_textview = view.findViewById(R.id.fitness_textview);
        fitness_result_textview = view.findViewById(R.id.fitness_result_textview);
        fitbit_button = view.findViewById(R.id.fitbit_button);
        googlefit_button = view.findViewById(R.id.googlefit_button);
        check_textview.add(fitness_result_textview);
        expandview_layout_array.add(fitness_tracker_expand_layout);
        // The fitness tracker row is shown only when Utils.Premium reports a premium user;
        // otherwise it is hidden completely.
        if (Utils.Premium(getActivity())) {
            fitness_tracker_layout.setVisibility(View.VISIBLE);
        } else {
            fitness_tracker_layout.setVisibility(View.GONE);
        }

        activity_layout = view.findViewById(R.id.activity_layout);
        activity_layout.setOnClickListener(this);
        activity_textview = view.findViewById(R.id.activity_textview);
        activity_result_textview = view.findViewById(R.id.activity_result_textview);
        activity_result_layout = view.findViewById(R.id.activity_expand_layout);
        sendentary_button = view.findViewById(R.id.sedentary_button);
        sendentary_button.setOnClickListener(this);
        light_activity_button = view.findViewById(R.id.light_active_button);
        light_activity_button.setOnClickListener(this);
        moderate_activity_button = view.findViewById(R.id.moderately_active_button);
        moderate_activity_button.setOnClickListener(this);
        very_active_button = view.findViewById(R.id.very_active_button);
        very_active_button.setOnClickListener(this);
        extremely_active_button = view.findViewById(R.id.extremely_active_button);
        extremely_active_button.setOnClickListener(this);
        check_textview.add(activity_result_textview);
        expandview_layout_array.add(activity_result_layout);

        gender_layout = view.findViewById(R.id.gender_layout);
        gender_layout.setOnClickListener(this);
        gender_textview = view.findViewById(R.id.gender_textview);
        gender_result_textview = view.findViewById(R.id.gender_result_textview);
        gender_result_layout = view.findViewById(R.id.gender_expand_layout);
        male_button = view.findViewById(R.id.male_button);
        male_button.setOnClickListener(this);
        female_button = view.findViewById(R.id.female_button);
        female_button.setOnClickListener(this);
        check_textview.add(gender_result_textview);
        expandview_layout_array.add(gender_result_layout);

        height_layout = view.findViewById(R.id.height_layout);
        height_layout.setOnClickListener(this);
        height_textview = view.findViewById(R.id.height_textview);
        height_result_textview = view.findViewById(R.id.height_result_textview);
        height_result_layout = view.findViewById(R.id.height_expand_layout);
        centimeter_textview = view.findViewById(R.id.centimeter_textview);
        weight_rulerpicker = view.findViewById(R.id.ruler_picker);
        weight_rulerpicker.setTextSize(16);
        feet_textview = view.findViewById(R.id.feet_textview);
        check_textview.add(height_result_textview);
        expandview_layout_array.add(height_result_layout);

        weight_layout = view.findViewById(R.id.start_weight_layout);
        weight_textview = view.findViewById(R.id.start_weight_textview);
        weight_result_textview = view.findViewById(R.id.start_weight_result_textview);
        weight_result_layout = view.findViewById(R.id.start_weight_expand_layout);
        weight_number_picker = view.findViewById(R.id.kg_number_picker);
        weight_point_number_picker = view.findViewById(R.id.kg_point_number_picker);
        kg_textview = view.findViewById(R.id.kg_textview);
        pound_textview = view.findViewById(R.id.pound_textview);
        kg_view = view.findViewById(R.id.kg_view);
        pound_view = view.findViewById(R.id.pound_view);
        pound_view.setVisibility(View.GONE);
        kg_pound_tag_textview = view.findViewById(R.id.kg_pound_tag_textview);

        goal_weight_layout = view.findViewById(R.id.goal_weight_layout);
        goal_weight_layout.setOnClickListener(this);
        goal_weight_textview = view.findViewById(R.id.goal_weight_textview);
        goal_weight_result_textview = view.findViewById(R.id.goal_weight_result_textview);
        goal_weight_result_layout = view.findViewById(R.id.goal_weight_expand_layout);
        goal_weight_number_picker = view.findViewById(R.id.kg_goal_number_picker);
        goal_weight_point_number_picker = view.findViewById(R.id.kg_goal_point_number_picker);
        goal_kg_textview = view.findViewById(R.id.kg_goal_textview);
        goal_pound_textview = view.findViewById(R.id.pound_goal_textview);
        goal_kg_view = view.findViewById(R.id.kg_goal_view);
        goal_pound_view = view.findViewById(R.id.pound_goal_view);
        goal_pound_view.setVisibility(View.GONE);
        goal_kg_pound_tag_textview = view.findViewById(R.id.kg_pound_goal_tag_textview);

        datebirth_layout = view.findViewById(R.id.datebirth_layout);
        datebirth_layout.setOnClickListener(this);
        datebirth_expand_layout = view.findViewById(R.id.datebirth_expand_layout);
        datebirthday_textview = view.findViewById(R.id.datebirthday_textview);
        datebirth_result_textview = view.findViewById(R.id.datebirth_result_textview);
        check_textview.add(datebirth_result_textview);
        expandview_layout_array.add(datebirth_expand_layout);

        weekday_layout = view.findViewById(R.id.weekday_layout);
        weekday_layout.setOnClickListener(this);
        weekday_expand_layout = view.findViewById(R.id.weekday_expand_layout);
        weekday_textview = view.findViewById(R.id.weekday_textview);
        weekday_result_textview = view.findViewById(R.id.startweek_result_textview);
        weekly_number_picker = view.findViewById(R.id.wekkly_number_picker);
        check_textview.add(weekday_result_textview);
        expandview_layout_array.add(weekday_expand_layout);
        // Colors the program label by plan: the two color-suffixed names and FLEX each get their
        // own color, and any other name gets the default. getAllsharedprefrence repeats this check
        // after reading the name, and each program button sets the same color when it is picked.
        if (Utils.check_null_string(Utils.program(getContext()))) {
            if (Utils.program(getContext()).equals("SMART PLUS (GREEN)")) {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_smartplus));
            } else if (Utils.program(getContext()).equals("FLEX PRO (PURPLE)")) {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_flexpro));
            } else if (Utils.program(getContext()).equals("FLEX")) {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_flex));
            } else {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click));
            }
        }

    }


    /**
     * Returns the first decimal digit of value after rounding to one decimal, for the 0–9 tenth
     * pickers in the weight popups. Example: 68.06 → Math.round(680.6) = 681 → 68.1 → "68.1" → 1;
     * 70.0 gives "70.0" and 0. Taking the digits after the last dot relies on Double.toString
     * giving plain notation, which it does for numbers in the pickers' ranges.
     */
    private int after_point_value(double value) {
        long mid_value = Math.round(value * 10);
        String mid_value_string = String.valueOf(((double) mid_value / 10));
        //value before point
        mid_value_string.substring(0, mid_value_string.lastIndexOf("."));
        //value after point
        return Integer.parseInt(mid_value_string.substring(mid_value_string.lastIndexOf(".") + 1));

    }


    /**
     * Opens or closes inline rows. temp_layout remembers the row opened last, and the callers set
     * it right after this returns. Tapping that same row again toggles it, and closing it resets
     * temp_layout to set_layout, so the next tap is treated as a different row. Otherwise the
     * chosen row expands and every other entry in expandview_layout_array collapses. Each change
     * also swaps the row heading through message_for_expand_view or message_for_collapse_view.
     */
    private void expand_collapse(LinearLayout expand_layout) {

        if (temp_layout == expand_layout) {
            if (temp_layout.getVisibility() == View.VISIBLE) {
                Utils.collapse(temp_layout);
                message_for_collapse_view(temp_layout);
                temp_layout = set_layout;
            } else {
                Utils.expand(temp_layout);
                message_for_expand_view(temp_layout);
            }

        } else {
            // Example: with the goal row open and activity tapped, the loop expands activity and
            // collapses the seven others, goal included. message_for_collapse_view runs for all
            // seven even when they were already closed, so the height-saving branch there fires
            // each time another row opens.
            for (int i = 0; i < expandview_layout_array.size(); i++) {
                if (expand_layout == expandview_layout_array.get(i)) {
                    Utils.expand(expandview_layout_array.get(i));
                    message_for_expand_view(expandview_layout_array.get(i));
                } else {
                    Utils.collapse(expandview_layout_array.get(i));
                    message_for_collapse_view(expandview_layout_array.get(i));
                }
            }
        }
    }

    /**
     * Whole years between the given date and today: the difference of the year fields, minus one
     * when today's day of the year is earlier than the birthday's. Example: a birth year 30 years
     * back, birthday on day 200, today on day 150 → 30 − 1 = 29.
     */
    private int getAge(int _year, int _month, int _day, String dob) {

        Calendar dob_month = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob_month.set(_year, _month, _day);

        int age = today.get(Calendar.YEAR) - dob_month.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob_month.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        Integer ageInt = new Integer(age);
        return Integer.valueOf(ageInt);
    }

    /**
     * Fills the result labels from shared preferences and caches weight, goal_weight, height and
     * height_cms for the row handlers and popups. It runs in onCreateView and again in onResume,
     * so changes made on other screens, such as the program or macros, show up when the user
     * returns. Weight_new, goal_Weight_new and Height_new_cen must hold numbers, because
     * Double.parseDouble throws on empty text; a comma decimal separator is turned into a dot
     * before parsing.
     */
    private void getAllsharedprefrence() {

        //program

        String program_string = Utils.sharedPreferences(getContext()).getString("body_program", "PLUS");
        // The SMART PLUS and FLEX PRO buttons store their names with a color suffix (see the
        // store_program calls), so those names are shown here without it; PLUS is shown when
        // nothing has been stored.
        if (program_string.equals("SMART PLUS (GREEN)")) {
            program_result_textview.setText("SMART PLUS");
        } else if (program_string.equals("FLEX PRO (PURPLE)")) {
            program_result_textview.setText("FLEX PRO");
        } else {
            program_result_textview.setText(program_string);
        }

        if (Utils.check_null_string(Utils.program(getContext()))) {
            if (Utils.program(getContext()).equals("SMART PLUS (GREEN)")) {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_smartplus));
            } else if (Utils.program(getContext()).equals("FLEX PRO (PURPLE)")) {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_flexpro));
            } else if (Utils.program(getContext()).equals("FLEX")) {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_flex));
            } else {
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click));
            }
        }
        //goal

        final String goal = Utils.sharedPreferences(getContext()).getString("Goal_new", "");
        goal_result_textview.setText(goal);


        //Fitness tracker
        final String fitness = Pref1.getfitnesskeyvalue("select_fitness");
        fitness_result_textview.setText(fitness);

        //activity

        final String activity = Utils.sharedPreferences(getContext()).getString("Activity_new", "");

        activity_result_textview.setText(activity);

        //gender
        String gender = Utils.sharedPreferences(getContext()).getString("Gender_new", "");
        gender_result_textview.setText(gender);
        //weekday
        String weekday = Utils.sharedPreferences(getContext()).getString("Weekday", "");
        weekday_result_textview.setText(weekday);

        //weight

        kg_string_value = Utils.sharedPreferences(getContext()).getString("Weight_new", "");

        // Weight is kept in kilograms. When unit_of_measure is not KG it is shown in pounds at
        // 2.205 lb per kg, rounded to one decimal: "70.0" → 70 × 2.205 = 154.35 →
        // Math.round(1543.5) / 10 = 154.4 Lbs.
        weight = Utils.sharedPreferences(getContext()).getString("Weight_new", "");
        weight = weight.replace(",", ".");
        Double aDouble = Double.parseDouble(weight);
        if (Utils.unit_of_measure(getContext()).equals("KG")) {
            double scale = Math.pow(10, 1);
            weight_result_textview.setText((Math.round(aDouble * scale) / scale) + " kg");
        } else {
            double value = aDouble * 2.205;
            double scale1 = Math.pow(10, 1);
            weight_result_textview.setText((Math.round(value * scale1) / scale1) + " Lbs");
        }

        //goal weight
        goal_weight_send = Utils.sharedPreferences(getContext()).getString("goal_Weight_new", "");
        goal_weight_send = goal_weight_send.replace(",", ".");
        goal_weight = Utils.sharedPreferences(getContext()).getString("goal_Weight_new", "");
        goal_weight = goal_weight.replace(",", ".");
        Double double1 = Double.parseDouble(goal_weight);
        if (Utils.unit_of_measure(getContext()).equals("KG")) {
            double scale = Math.pow(10, 1);
            goal_weight_result_textview.setText((Math.round(double1 * scale) / scale) + " kg");
        } else {
            double scale = Math.pow(10, 1);
            goal_weight_result_textview.setText((Math.round(double1 * 2.205 * scale) / scale) + " Lbs");
        }
        //height
        height = Utils.sharedPreferences(getContext()).getString("Height_new", "");
        height = height.replace(",", ".");
        // message_for_collapse_view saves Height_new_cen as the label text before "cms", for
        // example "175 " with a trailing space, so spaces are stripped here before parsing.
        height_cms = Utils.sharedPreferences(getContext()).getString("Height_new_cen", "").replace(" ", "").replace(",", ".");
        double height_int = Double.parseDouble(height_cms);
        // Centimetres to feet and inches, both truncated: 175 × 0.3937 = 68.90 in → 68.90 / 12 = 5
        // feet and 68.90 % 12 = 8 inches, shown as "5 Feet 8 Inch".
        float double2 = (float) (height_int * 0.3937);
        int height_ft = (int) (double2 / 12);
        int height_int_new = (int) (double2 % 12);

        feet_textview.setText(height_ft + " Feet " + height_int_new + " Inch");


        centimeter_textview.setText(height_cms + " cms");
        height_result_textview.setText(height_ft + " Feet " + height_int_new + " Inch");

        // age
        Utils.sharedPreferences(getContext()).getInt("Age_new", 0);


        String birthDay = Utils.sharedPreferences(getContext()).getString("Birthday", "");
        datebirth_result_textview.setText(birthDay);

        // The "MMM d, yyyy" pattern in Locale.US matches what updateLabel writes, so the stored
        // birthday parses back and the date dialog opens on it. An empty or unparsable value is
        // caught and logged, and myCalendar keeps the date Init gave it.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy", Locale.US);

        try {
            Date dob = sdf.parse(birthDay);
            myCalendar.setTime(dob);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Macro split label in carb, protein and fat order; percentages of 50, 25 and 25 produce
        // "50C|25P|25F".
        micronutirtion_result_textview.setText(Utils.carb_percentage(getContext()) + "C" + "|" + Utils.protien_percentage(getContext()) + "P" + "|" + Utils.fat_percentage(getContext()) + "F");

    }

    /**
     * Called by the ruler listener with centimetres. It sets height_meter (175 → 1.75) for saving
     * when the height row closes, and rewrites both feet-and-inch labels with the same truncation
     * as getAllsharedprefrence. It stores nothing itself.
     */
    private void heightconvert(int progess) {
        double height_int = progess;
        height_meter = height_int / 100;
        float double2 = (float) (height_int * 0.3937);
        int height_ft = (int) (double2 / 12);
        int height_int_new = (int) (double2 % 12);

        feet_textview.setText(height_ft + " Feet " + height_int_new + " Inch");
        height_result_textview.setText(height_ft + " Feet " + height_int_new + " Inch");

    }


    /**
     * Appends a weight entry for today to the local database: the date formatted dd/MM/yyyy in
     * Locale.US, and Utils.weight formatted to one decimal and passed through Utils.replacement.
     * popup_weight calls it after committing the new Weight_new.
     */
    private void insert_weight() {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date today_date = Calendar.getInstance().getTime();

        String current_date = simpleDateFormat1.format(today_date);

        Datamodel_weight datamodel_weight = new Datamodel_weight();

        datamodel_weight.setDate(current_date);
        datamodel_weight.setWeight(Utils.replacement(String.format("%.1f", Double.parseDouble(Utils.weight(getContext())))));

        Database_App database_app = new Database_App(getContext());

        database_app.getWritableDatabase();


        SQLiteDatabase db_obj = database_app.getWritableDatabase();

        // The entry is inserted through Database_App on the writable handle opened just above.
        database_app.insertWeight(datamodel_weight, db_obj);

    }

    /**
     * Puts back a row's short heading when it closes, using the click animation; for the height
     * row it also saves the height. height_meter is filled from Utils.height first if the ruler
     * has not been moved since the fragment started, so closing the row without moving the ruler
     * writes back the stored height.
     */
    private void message_for_collapse_view(LinearLayout expand_layout) {
        if (height_meter == 0.0) {
            height_meter = Double.parseDouble(Utils.height(getContext()));
        }

        if (expand_layout == goal_result_layout) {
            goal_textview.setAnimation(Utils.clickAnimation());
            goal_textview.setText("Goal");
        } else if (expand_layout == activity_result_layout) {
            activity_textview.setAnimation(Utils.clickAnimation());
            activity_textview.setText("Activity");
        } else if (expand_layout == gender_result_layout) {
            gender_textview.setAnimation(Utils.clickAnimation());
            gender_textview.setText("Gender");
        } else if (expand_layout == height_result_layout) {
            height_textview.setAnimation(Utils.clickAnimation());
            height_textview.setText("Height");


            // Saves centimetres as the label text up to "cms" ("175 cms" becomes "175 ", trailing
            // space kept), and metres from height_meter as Height_new. Both writes happen every
            // time the height row collapses, including when another row is opened.
            Utils.sharedPreferences_editer(getContext()).putString("Height_new_cen", centimeter_textview.getText().toString().substring(0, centimeter_textview.getText().toString().indexOf("cms"))).apply();
            Utils.sharedPreferences_editer(getContext()).putString("Height_new", String.valueOf(height_meter)).apply();
        } else if (expand_layout == weight_result_layout) {
            weight_textview.setAnimation(Utils.clickAnimation());
            weight_textview.setText("Start Weight");

            String kg_string_value_send;
            if (kg_view.getVisibility() == View.VISIBLE) {
                if (Utils.check_null_string(kg_string_value)) {
                    kg_string_value_send = kg_string_value;
                } else {
                    kg_string_value_send = Utils.weight(getContext());
                }

            } else {
                kg_string_value_send = Utils.replacement(String.format("%.1f", Double.parseDouble(pound_string_value_send) / 2.204));
            }
            Log.d("user_weight_check", kg_string_value_send);

            Utils.sharedPreferences_editer(getContext()).putString("Weight_new", kg_string_value_send).apply();


        } else if (expand_layout == goal_weight_result_layout) {
            goal_weight_textview.setAnimation(Utils.clickAnimation());
            goal_weight_textview.setText("Goal Weight");
            String goal_kg_string_value_send;
            if (goal_kg_view.getVisibility() == View.VISIBLE) {
                if (Utils.check_null_string(goal_pound_string_value)) {
                    goal_kg_string_value_send = goal_kg_string;
                } else {
                    goal_kg_string_value_send = Utils.goal_Weight_new(getContext());
                }
            } else {

                goal_kg_string_value_send = Utils.replacement(String.format("%.1f", Double.parseDouble(goal_kg_string) / 2.204));

            }
            Utils.sharedPreferences_editer(getContext()).putString("goal_Weight_new", String.valueOf(goal_kg_string_value_send)).apply();


        } else if (expand_layout == datebirth_expand_layout) {
            datebirthday_textview.setAnimation(Utils.clickAnimation());
            datebirthday_textview.setText("Date of Birth");
        } else if (expand_layout == weekday_expand_layout) {
            weekday_textview.setAnimation(Utils.clickAnimation());
            weekday_textview.setText("Start week");
        } else if (expand_layout == program_result_layout) {
            program_textview.setAnimation(Utils.clickAnimation());
            program_textview.setText("Program");
        }
    }

    /**
     * Replaces the opening row's heading with its question. For the height row it also moves the
     * ruler to the stored centimetres, truncated to an int, so the picker starts at the saved
     * height.
     */
    private void message_for_expand_view(LinearLayout expand_layout) {
        if (expand_layout == goal_result_layout) {
            goal_textview.setAnimation(Utils.clickAnimation());
            goal_textview.setText("What is your goal?");
        } else if (expand_layout == activity_result_layout) {
            activity_textview.setAnimation(Utils.clickAnimation());
            activity_textview.setText("What is your Activity level?");
        } else if (expand_layout == gender_result_layout) {
            gender_textview.setAnimation(Utils.clickAnimation());
            gender_textview.setText("Select your Gender");
        } else if (expand_layout == height_result_layout) {
            height_textview.setAnimation(Utils.clickAnimation());
            height_textview.setText("Select your Height");

            // height_cms comes from the last getAllsharedprefrence call; if the ruler has moved
            // since then without a refresh, the ruler jumps back to the value read at that time.
            double x = Double.parseDouble(height_cms);
            weight_rulerpicker.selectValue((int) x);

        } else if (expand_layout == weight_result_layout) {
            weight_number_picker.setValue(Integer.parseInt(weight.replace(".", "")));
            weight_textview.setAnimation(Utils.clickAnimation());
            weight_textview.setText("Select Start Weight");
        } else if (expand_layout == goal_weight_result_layout) {
            goal_weight_number_picker.setValue(Integer.parseInt(goal_weight.replace(".", "")));
            goal_weight_textview.setAnimation(Utils.clickAnimation());
            goal_weight_textview.setText("Select Goal Weight");
        } else if (expand_layout == datebirth_expand_layout) {
            datebirthday_textview.setAnimation(Utils.clickAnimation());
            datebirthday_textview.setText("Select your Date of Birth");
        } else if (expand_layout == weekday_expand_layout) {
            weekday_textview.setAnimation(Utils.clickAnimation());
            weekday_textview.setText("When do you weight in?");
        } else if (expand_layout == program_result_layout) {
            program_textview.setAnimation(Utils.clickAnimation());
            program_textview.setText("Select your Program");
        }
    }


    /**
     * Shows a full-screen popup for the goal weight. It has kilogram pickers (20–280 whole, 0–9
     * tenths) and pound pickers (50–500, 0–9), and starts in the unit given by unit_of_measure.
     * Saving checks that the goal is not above the current weight, stores it in kilograms under
     * goal_Weight_new and updates the labels. The unit toggle writes unit_of_measure straight
     * away, so the unit stays switched even if the popup is dismissed without saving.
     */
    private void popup_goal_weight(final View anchorView) {
        // Starts in kilogram mode; the pound branch below sets 1 when the stored unit is not KG.
        segment_position_weight_popup = 0;
        final LayoutInflater layoutInflater = (LayoutInflater) anchorView.getContext().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_weight_new, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final LinearLayout lbs_layout = popupView.findViewById(R.id.lbs_layout);
        final LinearLayout kg_layout = popupView.findViewById(R.id.kg_layout);
        final NumberPicker before_point_kg = popupView.findViewById(R.id.before_point_kg);
        before_point_kg.setMinValue(20);
        before_point_kg.setMaxValue(280);
        before_point_kg.setValue(55);
        final NumberPicker after_point_kg = popupView.findViewById(R.id.after_point_kg);
        after_point_kg.setMinValue(0);
        after_point_kg.setMaxValue(9);
        final NumberPicker before_point_lbs = popupView.findViewById(R.id.before_point_lbs);
        before_point_lbs.setMinValue(50);
        before_point_lbs.setMaxValue(500);
        before_point_lbs.setValue(150);
        final NumberPicker after_point_lbs = popupView.findViewById(R.id.after_point_lbs);
        after_point_lbs.setMinValue(0);
        after_point_lbs.setMaxValue(9);

        // With state saving turned off, these pickers do not restore a saved state, so their
        // values come only from the setup code here.
        before_point_kg.setSaveFromParentEnabled(false);
        before_point_kg.setSaveEnabled(false);
        after_point_kg.setSaveFromParentEnabled(false);
        after_point_kg.setSaveEnabled(false);

        before_point_lbs.setSaveFromParentEnabled(false);
        before_point_lbs.setSaveEnabled(false);
        after_point_lbs.setSaveFromParentEnabled(false);
        after_point_lbs.setSaveEnabled(false);
        final SegmentedButtonGroup segmentedButtonGroup = popupView.findViewById(R.id.segmentedButtonGroup);
        RelativeLayout realtive_layout_popup = popupView.findViewById(R.id.realtive_layout_popup);
        // A no-op click handler on the popup card means taps inside it do nothing, while a tap on
        // the view with id view dismisses the popup without saving.
        realtive_layout_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        popupView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        if (Utils.unit_of_measure(getContext()).equals("KG")) {
            kg_layout.setVisibility(View.VISIBLE);
            lbs_layout.setVisibility(View.INVISIBLE);
            double goal_weight_double = 0;
            // An empty goal_Weight_new leaves 0, and a whole part of 0 falls back to the 55 kg
            // default with tenth after_point_value(0) = 0. A stored "62.4" gives 62 and 4.
            if (Utils.check_null_string(Utils.sharedPreferences(getContext()).getString("goal_Weight_new", ""))) {
                goal_weight_double = Double.parseDouble(Utils.sharedPreferences(getContext()).getString("goal_Weight_new", ""));
            }
            int goal_weight_int = (int) goal_weight_double;

            if (goal_weight_int == 0) {
                before_point_kg.setValue(55);
            } else {
                before_point_kg.setValue(goal_weight_int);
            }

            after_point_kg.setValue(after_point_value(goal_weight_double));

        } else {
            segmentedButtonGroup.setPosition(1);
            segment_position_weight_popup = 1;
            double goal_weight_double = 0;
            // In pound mode the stored kilograms are converted at 2.205: 62.4 kg → 137.592 lb →
            // whole 137 and tenth after_point_value(137.592) = 6.
            if (Utils.check_null_string(Utils.sharedPreferences(getContext()).getString("goal_Weight_new", ""))) {
                goal_weight_double = (Double.parseDouble(Utils.sharedPreferences(getContext()).getString("goal_Weight_new", "")) * 2.205);
            }

            before_point_lbs.setValue((int) goal_weight_double);
            after_point_lbs.setValue(after_point_value(goal_weight_double));
            kg_layout.setVisibility(View.INVISIBLE);
            lbs_layout.setVisibility(View.VISIBLE);

        }

        final Button save_button = popupView.findViewById(R.id.save_button);

        // Switching unit resets the visible pickers to defaults (55 kg or 150 lb) rather than
        // converting the current value, and saves unit_of_measure with commit(), so the label code
        // in the save handler reads the new unit.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
                                                            @Override
                                                            public void onClickedButton(int position) {
                                                                if (position == 0) {
                                                                    Utils.sharedPreferences_editer(getContext()).putString("unit_of_measure", "KG").commit();
                                                                    segment_position_weight_popup = 0;
                                                                    kg_layout.setVisibility(View.VISIBLE);
                                                                    lbs_layout.setVisibility(View.INVISIBLE);
                                                                    before_point_kg.setValue(55);
                                                                    after_point_kg.setValue(0);


                                                                } else if (position == 1) {
                                                                    Utils.sharedPreferences_editer(getContext()).putString("unit_of_measure", "Lbs").commit();
                                                                    before_point_lbs.setValue(150);
                                                                    after_point_lbs.setValue(0);
                                                                    segment_position_weight_popup = 1;
                                                                    kg_layout.setVisibility(View.INVISIBLE);
                                                                    lbs_layout.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }

        );

        save_button.

                setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {

                                           // The save handler reads segment_position_weight_popup
                                           // to pick the active pickers; the tenth is clamped at 0
                                           // and joined as text, so 62 and 4 become "62.4".
                                           if (segment_position_weight_popup == 0) {

                                               int after_point_b1 = after_point_kg.getValue();
                                               if (after_point_b1 < 0) {
                                                   after_point_b1 = 0;
                                               }

                                               // Rejects a goal above the current weight from
                                               // Utils.weight in kilograms, while an equal value is
                                               // allowed. On rejection only a toast is shown and
                                               // the popup stays open for another try.
                                               if (Double.parseDouble(before_point_kg.getValue() + "." + after_point_b1) <= Double.parseDouble(Utils.weight(getContext()))) {

                                                   // Kilogram input is stored exactly as joined, for
                                                   // example "62.4", with commit() so it is on disk
                                                   // before the labels are refreshed.
                                                   Utils.sharedPreferences_editer(getContext()).putString("goal_Weight_new", before_point_kg.getValue() + "." + after_point_b1).commit();

                                                   if (Utils.unit_of_measure(getContext()).equals("KG")) {
                                                       goal_weight_result_textview.setText(before_point_kg.getValue() + "." + after_point_b1 + " Kg");
                                                   } else {
                                                       double guide_weight_send = Double.parseDouble(before_point_kg.getValue() + "." + after_point_b1);
                                                       goal_weight_result_textview.setText(String.format("%.1f", guide_weight_send * 2.205) + " Lbs");
                                                   }


                                                   popupWindow.dismiss();


                                                   // After saving, the start weight label is rewritten
                                                   // in the current unit when its text lacks that
                                                   // unit's suffix, because the toggle may have changed
                                                   // the unit. The match is case-sensitive, so a " kg"
                                                   // label written by getAllsharedprefrence counts as
                                                   // missing and is replaced by the " Kg" form.
                                                   if (Utils.check_null_string(weight_result_textview.getText().toString())) {
                                                       if (Utils.unit_of_measure(getContext()).equals("KG")) {
                                                           if (weight_result_textview.getText().toString().contains("Kg")) {

                                                           } else {
                                                               Double weight_double = Double.parseDouble(Utils.weight(getContext()));
                                                               weight_result_textview.setText(String.format("%.1f", weight_double) + " Kg");
                                                           }

                                                       } else {

                                                           if (weight_result_textview.getText().toString().contains("Lbs")) {

                                                           } else {
                                                               Double weight_double = Double.parseDouble(Utils.weight(getContext()));

                                                               weight_result_textview.setText(String.format("%.1f", weight_double * 2.205) + " Lbs");

                                                           }
                                                       }

                                                   }

                                               } else {

                                                   Utils.toast_set(getActivity(), "Goal Weight must Less than or equal to Current Weight!");

                                               }


                                           } else {

                                               // Pound mode builds the value the same way from the
                                               // pound pickers, with the tenth clamped at 0.
                                               int after_point_b = after_point_lbs.getValue();
                                               if (after_point_b < 0) {
                                                   after_point_b = 0;
                                               }
                                               // Pound input is compared with the current weight
                                               // converted to pounds at 2.205: for 70 kg that is
                                               // 154.35 lb, so 154.3 passes and 154.4 is rejected
                                               // with the toast.
                                               if (Double.parseDouble(before_point_lbs.getValue() + "." + after_point_b) <= Double.parseDouble(Utils.weight(getContext())) * 2.205) {

                                                   double goal_weight_lbs = Double.parseDouble(before_point_lbs.getValue() + "." + after_point_b);

                                                   // The goal is stored back in kg, for example 150.0
                                                   // lbs / 2.204 = 68.06, stored as "68.1", with a '.'
                                                   // in every locale, as the popup parses it.
                                                   Utils.sharedPreferences_editer(getContext()).putString("goal_Weight_new", String.format(Locale.US, "%.1f", goal_weight_lbs / 2.204)).commit();

                                                   if (Utils.unit_of_measure(getContext()).equals("KG")) {

                                                       goal_weight_result_textview.setText(String.format("%.1f", goal_weight_lbs / 2.204) + " KG");
                                                   } else {
                                                       // In pound mode the label shows the entered pounds
                                                       // as a double, for example "150.0 Lbs", rather than
                                                       // the stored kilograms converted back.
                                                       goal_weight_result_textview.setText(goal_weight_lbs + " Lbs");
                                                   }

                                                   popupWindow.dismiss();
                                                   // This is the same unit refresh of the start weight
                                                   // label as in the kilogram branch, run after the
                                                   // popup closes.
                                                   if (Utils.check_null_string(weight_result_textview.getText().toString())) {
                                                       if (Utils.unit_of_measure(getContext()).equals("KG")) {
                                                           if (weight_result_textview.getText().toString().contains("Kg")) {

                                                           } else {
                                                               Double weight_double = Double.parseDouble(Utils.weight(getContext()));
                                                               weight_result_textview.setText(String.format("%.1f", weight_double) + " Kg");


                                                           }

                                                       } else {

                                                           if (weight_result_textview.getText().toString().contains("Lbs")) {

                                                           } else {
                                                               Double weight_double = Double.parseDouble(Utils.weight(getContext()));

                                                               weight_result_textview.setText(String.format("%.1f", weight_double * 2.205) + " Lbs");

                                                           }
                                                       }

                                                   }
                                               } else {
                                                   Utils.toast_set(getActivity(), "Goal Weight must Less than or equal to Current Weight!");
                                               }

                                           }


                                       }
                                   }

        );

    }


    /**
     * Popup with a weekday picker opened on the stored Utils.Weekday. Scrolling only updates
     * week_day; Save writes it to the Weekday preference and to the row label. Dismissing without
     * Save leaves the stored day unchanged.
     */
    private void popup_weekday(final View anchorView) {
        week_day = Utils.Weekday(getContext());
        // indexOf needs an exact match against weekDays, so the stored day must be one of those
        // English names; "Monday" maps to 1.
        int weekday_position = Arrays.asList(weekDays).indexOf(week_day);

        final LayoutInflater layoutInflater = (LayoutInflater) anchorView.getContext().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_weekday_setting, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final NumberPicker weekday_number_picker = popupView.findViewById(R.id.weekday_np);
        final View view = popupView.findViewById(R.id.view);

        final Button save_button = popupView.findViewById(R.id.save_button);
        RelativeLayout realtive_layout_popup = popupView.findViewById(R.id.realtive_layout_popup);
        realtive_layout_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Range 0..6 with weekDays as the displayed text, so the picker value is the array index
        // the change listener looks up.
        weekday_number_picker.setMinValue(0);
        weekday_number_picker.setMaxValue(weekDays.length - 1);
        weekday_number_picker.setDisplayedValues(weekDays);
        weekday_number_picker.setValue(weekday_position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // Saves week_day as it stands when Save is pressed, which is the stored day if the picker
        // was never scrolled.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weekday_result_textview.setText(week_day);
                Utils.sharedPreferences_editer(getContext()).putString("Weekday", week_day).apply();
                popupWindow.dismiss();
            }
        });

        weekday_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                week_day = weekDays[i1];
            }
        });
    }


    /**
     * Start weight popup, built on the same layout and unit logic as popup_goal_weight, with
     * defaults of 60 kg and 180 lb and no upper limit. After saving it refreshes the goal weight
     * label's unit and appends a weight entry through insert_weight.
     */
    private void popup_weight(final View anchorView) {
        segment_position_weight_popup = 0;

        final LayoutInflater layoutInflater = (LayoutInflater) anchorView.getContext().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_weight_new, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final LinearLayout lbs_layout = popupView.findViewById(R.id.lbs_layout);
        final LinearLayout kg_layout = popupView.findViewById(R.id.kg_layout);
        final NumberPicker before_point_kg = popupView.findViewById(R.id.before_point_kg);
        before_point_kg.setMinValue(20);
        before_point_kg.setMaxValue(280);
        before_point_kg.setValue(60);
        final NumberPicker after_point_kg = popupView.findViewById(R.id.after_point_kg);
        after_point_kg.setMinValue(0);
        after_point_kg.setMaxValue(9);
        final NumberPicker before_point_lbs = popupView.findViewById(R.id.before_point_lbs);
        before_point_lbs.setMinValue(50);
        before_point_lbs.setMaxValue(500);
        before_point_lbs.setValue(180);
        final NumberPicker after_point_lbs = popupView.findViewById(R.id.after_point_lbs);
        after_point_lbs.setMinValue(0);
        after_point_lbs.setMaxValue(9);

        before_point_kg.setSaveFromParentEnabled(false);
        before_point_kg.setSaveEnabled(false);
        after_point_kg.setSaveFromParentEnabled(false);
        after_point_kg.setSaveEnabled(false);

        before_point_lbs.setSaveFromParentEnabled(false);
        before_point_lbs.setSaveEnabled(false);
        after_point_lbs.setSaveFromParentEnabled(false);
        after_point_lbs.setSaveEnabled(false);
        final SegmentedButtonGroup segmentedButtonGroup = popupView.findViewById(R.id.segmentedButtonGroup);
        RelativeLayout realtive_layout_popup = popupView.findViewById(R.id.realtive_layout_popup);
        realtive_layout_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        popupView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // A stored "72.5" becomes 72 in the whole picker and 5 in the tenth picker; empty or zero
        // falls back to 60 kg.
        if (Utils.unit_of_measure(getContext()).equals("KG")) {
            kg_layout.setVisibility(View.VISIBLE);
            lbs_layout.setVisibility(View.INVISIBLE);
            double weight_double = 0;
            if (Utils.check_null_string(Utils.sharedPreferences(getContext()).getString("Weight_new", ""))) {
                weight_double = Double.parseDouble(Utils.sharedPreferences(getContext()).getString("Weight_new", ""));
            }
            int weight_int = (int) weight_double;

            if (weight_int == 0) {
                before_point_kg.setValue(60);
            } else {
                before_point_kg.setValue(weight_int);
            }
            int after_point = after_point_value(weight_double);
            after_point_kg.setValue(after_point);
        } else {
            // In pound mode the stored kilograms are shown at 2.205 lb per kg, split into whole
            // and tenth with after_point_value.
            segmentedButtonGroup.setPosition(1);
            segment_position_weight_popup = 1;
            double weight_double = 0;
            if (Utils.check_null_string(Utils.sharedPreferences(getContext()).getString("Weight_new", ""))) {
                weight_double = (Double.parseDouble(Utils.sharedPreferences(getContext()).getString("Weight_new", "")) * 2.205);
            }

            before_point_lbs.setValue((int) weight_double);
            after_point_lbs.setValue(after_point_value(weight_double));
            kg_layout.setVisibility(View.INVISIBLE);
            lbs_layout.setVisibility(View.VISIBLE);

        }

        final Button save_button = popupView.findViewById(R.id.save_button);

        // This is the same toggle as in the goal popup: it commits unit_of_measure at once and
        // resets the pickers to 60 kg or 180 lb instead of converting the current value.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
                                                            @Override
                                                            public void onClickedButton(int position) {
                                                                if (position == 0) {
                                                                    Utils.sharedPreferences_editer(getContext()).putString("unit_of_measure", "KG").commit();
                                                                    segment_position_weight_popup = 0;
                                                                    kg_layout.setVisibility(View.VISIBLE);
                                                                    lbs_layout.setVisibility(View.INVISIBLE);
                                                                    before_point_kg.setValue(60);
                                                                    after_point_kg.setValue(0);


                                                                } else if (position == 1) {
                                                                    Utils.sharedPreferences_editer(getContext()).putString("unit_of_measure", "Lbs").commit();
                                                                    before_point_lbs.setValue(180);
                                                                    after_point_lbs.setValue(0);
                                                                    segment_position_weight_popup = 1;
                                                                    kg_layout.setVisibility(View.INVISIBLE);
                                                                    lbs_layout.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }

        );

        save_button.

                setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {

                                           // Kilogram mode stores the joined text, so 72 and 5
                                           // become "72.5"; the int-and-dot concatenation keeps a
                                           // dot whatever the locale.
                                           if (segment_position_weight_popup == 0) {
                                               int after_point_b1 = after_point_kg.getValue();
                                               if (after_point_b1 < 0) {
                                                   after_point_b1 = 0;
                                               }

                                               Utils.sharedPreferences_editer(getContext()).putString("Weight_new", before_point_kg.getValue() + "." + after_point_b1).commit();

                                               if (Utils.unit_of_measure(getContext()).equals("KG")) {
                                                   weight_result_textview.setText(before_point_kg.getValue() + "." + after_point_b1 + " Kg");
                                               } else {

                                                   double weight_send = Double.parseDouble(before_point_kg.getValue() + "." + after_point_b1);
                                                   weight_result_textview.setText(String.format("%.1f", weight_send * 2.205) + " Lbs");
                                               }

                                           } else {

                                               // Pound mode clamps the tenth at 0 like the kilogram
                                               // branch, then parses the joined pound value.
                                               int after_point_b = after_point_lbs.getValue();
                                               if (after_point_b < 0) {
                                                   after_point_b = 0;
                                               }

                                               double weight_send = Double.parseDouble(before_point_lbs.getValue() + "." + after_point_b);
                                               // The pounds are converted at 2.204 and stored with
                                               // a dot through Locale.US: 180.0 lb / 2.204 = 81.67
                                               // → "81.7".
                                               Utils.sharedPreferences_editer(getContext()).putString("Weight_new", String.format(Locale.US, "%.1f", weight_send / 2.204)).commit();

                                               if (Utils.unit_of_measure(getContext()).equals("KG")) {
                                                   weight_result_textview.setText(String.format("%.1f", weight_send / 2.204) + " KG");
                                               } else {
                                                   weight_result_textview.setText(weight_send + " Lbs");
                                               }

                                           }

                                           popupWindow.dismiss();
                                           // Mirrors the refresh in the goal popup: the goal
                                           // weight label is redrawn in the current unit when it
                                           // lacks that unit's case-sensitive suffix.
                                           if (Utils.check_null_string(goal_weight_result_textview.getText().toString())) {
                                               if (Utils.unit_of_measure(getContext()).equals("KG")) {
                                                   if (goal_weight_result_textview.getText().toString().contains("Kg")) {

                                                   } else {
                                                       Double goal_weight_double = Double.parseDouble(Utils.goal_Weight_new(getContext()));
                                                       goal_weight_result_textview.setText(String.format("%.1f", goal_weight_double) + " Kg");


                                                   }

                                               } else {

                                                   if (goal_weight_result_textview.getText().toString().contains("Lbs")) {

                                                   } else {
                                                       Double goal_weight_double = Double.parseDouble(Utils.goal_Weight_new(getContext()));

                                                       goal_weight_result_textview.setText(String.format("%.1f", goal_weight_double * 2.205) + " Lbs");

                                                   }
                                               }

                                           }

                                           // Runs after Weight_new has been committed and the
                                           // popup dismissed, so today's database entry uses the
                                           // weight just saved.
                                           insert_weight();
                                       }
                                   }

        );

    }

    private void save_weight() {

        if (goal_weight_result_textview.getText().toString().contains("kg")) {
            String weight_kg_string = goal_weight_result_textview.getText().toString().substring(0, goal_weight_result_textview.getText().toString().indexOf("Kg"));

        } else {
            String weight_kg_string = goal_weight_result_textview.getText().toString().substring(0, goal_weight_result_textview.getText().toString().indexOf("Pounds"));

        }
    }

    /**
     * Runs a three-step guided tour over the program row, the nutrition row and the upgrade row.
     * setting_show is written as true before any step appears, and onCreateView only calls this
     * when Utils.setting_show is false. Only step_1 is queued; each later step is started from the
     * previous step's dismiss listener, so skipping a step (its onSkipped is empty) ends the tour.
     * The steps are built in reverse so each listener can refer to the next step.
     */
    private void showcase_view() {
        Utils.sharedPreferences_editer(getActivity()).putBoolean("setting_show", true).apply();

        // The final step highlights the upgrade row and has no listener, so the chain ends there.
        final FancyShowCaseView step_3 = new FancyShowCaseView.Builder(getActivity()).focusOn(inapp_layout).focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(90)
                .title("Upgrade to premium for the uninterrupted experience.").titleSize(22, 2).build();

        final FancyShowCaseView step_2 = new FancyShowCaseView.Builder(getActivity()).focusOn(nutrition_layout).focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(90).dismissListener(new DismissListener() {
            @Override
            public void onSkipped(String s) {

            }

            @Override
            public void onDismiss(String s) {
                step_3.show();

            }
        })
                .title("Change your macronutrients goals from here.").titleSize(22, 2).titleGravity(Gravity.TOP).build();

        // The first step highlights the program row; dismissing it scrolls down and starts step_2.
        final FancyShowCaseView step_1 = new FancyShowCaseView.Builder(getActivity()).focusOn(program_layout).focusShape(FocusShape.ROUNDED_RECTANGLE).roundRectRadius(90).dismissListener(new DismissListener() {
            @Override
            public void onSkipped(String s) {

            }

            @Override
            public void onDismiss(String s) {
                // post() puts the scroll on the UI message queue, then scrolls the nutrition row
                // into view before step_2 focuses on it.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, nutrition_layout.getTop());
                        step_2.show();
                    }
                });

            }
        })
                .title(" Change your program from here.").titleSize(22, 2).build();

        new FancyShowCaseQueue().add(step_1).show();
    }

    /**
     * Inflates the layout into the `view` field, creates the preference helpers, and then calls
     * Init and getAllsharedprefrence in that order, because the second fills views the first looks
     * up and reads Pref1. It then sets the click handlers for rows and buttons, replacing
     * listeners that Init registered on the same views, and builds the Google sign-in and fitness
     * clients.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_setting_fragment, container, false);
        Pref = new ProgramCustomSP(getActivity());
        Pref1 = new CustomSharedPreference(getActivity());
        // setting_signup is 10 while the login flow started from layout_login is in progress; it
        // is reset to 0 when the screen is created again, and also in onResume.
        if (Pref.getintkeyvalue("setting_signup") == 10) {
            Pref.setintkeyvalue("setting_signup", 0);
        }
        Init();
        getAllsharedprefrence();
        if (!Utils.setting_show(getContext())) {
            showcase_view();
        }
        // The start weight row opens popup_weight instead of expanding inline.
        weight_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_weight(view);

            }
        });
        // Opens the app's own store listing, built from the package name, with ACTION_VIEW.
        view.findViewById(R.id.About_review_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri ur = Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                Intent iv = new Intent(Intent.ACTION_VIEW, ur);
                startActivity(iv);
            }
        });

        // Premium users get a toast from the upgrade row and, when Utils.ex_date is set, a "Valid
        // till" line; other users open Inapp_purchase_subscription from the same row.
        if (Utils.Premium(getContext())) {
            view.findViewById(R.id.inapp_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getContext(), "Premium User", Toast.LENGTH_SHORT).show();
                }
            });
            premium_tv.setText("Premium User");
            ex_date_tv.setVisibility(View.VISIBLE);

            if (Utils.check_null_string(Utils.ex_date(getActivity()))) {
                ex_date_tv.setText("Valid till - " + Utils.ex_date(getActivity()));
            }
        } else {

            premium_tv.setText("Upgrade to Premium");
            ex_date_tv.setVisibility(View.GONE);
            view.findViewById(R.id.inapp_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent myIntent = new Intent(getContext(), Inapp_purchase_subscription.class);
                    startActivity(myIntent);

                }
            });
        }

        other_option_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getContext(), appPrefrences.class);
                startActivity(myIntent);


            }
        });

        view.findViewById(R.id.reminder_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Reminder_show.class));
            }
        });

        // The nutrition row opens micronutrition_data; on return, onResume reruns
        // getAllsharedprefrence, which redraws the macro label.
        nutrition_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getContext(), micronutrition_data.class);
                startActivity(myIntent);

            }
        });

        About_option_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a feedback email whose body starts with blank lines and a separator,
                // followed by the product name, device model, Android release and a fixed app
                // version string, and opens it through a chooser.
                String mnn = Build.MODEL;
                String version = Build.VERSION.RELEASE;

                String install_on = "\n\n\n------------------------------------------------------\nPlease do not remove this portion\n\n";
                String product_name = "Product Name:  My Diet Daily";
                String device_model = "Device Model:  " + mnn;
                String android_version = "\nAndroid Version:  " + version;
                String app_version = "\nApp Version:  43";


                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "feedback@studio.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, install_on + product_name + device_model + android_version + app_version);
                startActivity(Intent.createChooser(intent, "Send Mail"));

            }
        });


        // Goal row: highlights the button whose label equals the displayed goal, leaves the
        // backgrounds alone when neither matches, then toggles the row and records it in
        // temp_layout for the next expand_collapse call.
        goal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String goal = goal_result_textview.getText().toString();

                if (goal.equals(loose_weight_button.getText().toString())) {
                    maintain_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    loose_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (goal.equals(maintain_weight_button.getText().toString())) {
                    loose_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    maintain_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(goal_result_layout);
                temp_layout = goal_result_layout;
            }
        });


        // Fitness row: highlights the matching tracker button by label, then opens or closes the
        // row and records it in temp_layout.
        fitness_tracker_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String fitness = fitness_result_textview.getText().toString();

                if (fitness.equals(fitbit_button.getText().toString())) {
                    googlefit_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    fitbit_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (fitness.equals(googlefit_button.getText().toString())) {
                    fitbit_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    googlefit_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(fitness_tracker_expand_layout);
                temp_layout = fitness_tracker_expand_layout;
            }
        });

        // Picking a tracker toggles the open fitness row closed, shows the button label and stores
        // a fixed tracker name in Pref1 under select_fitness; getAllsharedprefrence reads that
        // name back on the next refresh.
        fitbit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(fitness_tracker_expand_layout);
                fitness_result_textview.setAnimation(Utils.clickAnimation());
                fitness_result_textview.setText(fitbit_button.getText().toString());
                Pref1.setfitnesskeyvalue("select_fitness", "FitBit");

            }
        });

        googlefit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(fitness_tracker_expand_layout);
                fitness_result_textview.setAnimation(Utils.clickAnimation());
                fitness_result_textview.setText(googlefit_button.getText().toString());
                Pref1.setfitnesskeyvalue("select_fitness", "Google Fit");

            }
        });

        // A goal button toggles the goal row closed, shows its own label and commits a fixed value
        // to Goal_new, which need not match the button text.
        loose_weight_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(goal_result_layout);
                goal_result_textview.setAnimation(Utils.clickAnimation());
                goal_result_textview.setText(loose_weight_button.getText());

                Utils.sharedPreferences_editer(getContext()).putString("Goal_new", "Lose Weight").commit();


            }
        });

        maintain_weight_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                expand_collapse(goal_result_layout);
                goal_result_textview.setAnimation(Utils.clickAnimation());
                Utils.sharedPreferences_editer(getContext()).putString("Goal_new", "Maintain Weight").commit();

                goal_result_textview.setText(maintain_weight_button.getText());

            }
        });


        // Activity row: sets the selected background on the one of the five buttons whose label
        // equals the shown activity and the deselected one on the other four, then toggles the
        // row.
        activity_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String activity = activity_result_textview.getText().toString();
                if (activity.equals(sendentary_button.getText().toString())) {
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(light_activity_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(moderate_activity_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(very_active_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(extremely_active_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(activity_result_layout);
                temp_layout = activity_result_layout;

            }
        });
        // Each activity button closes the row, shows its label and saves a fixed activity name to
        // Activity_new with apply().
        sendentary_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(sendentary_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Sendentary").apply();

            }
        });
        light_activity_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(light_activity_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Lightly Active").apply();

            }
        });
        moderate_activity_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(moderate_activity_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Moderately Active").apply();
            }
        });
        very_active_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(very_active_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Very Active").apply();
            }
        });
        extremely_active_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(extremely_active_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Extremely Active").apply();
            }
        });

        // Gender row: highlights the male or female button matching the shown gender, then toggles
        // the row and records it in temp_layout.
        gender_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String gender = gender_result_textview.getText().toString();
                if (gender.equals(male_button.getText().toString())) {
                    female_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    male_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (gender.equals(female_button.getText().toString())) {
                    male_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    female_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(gender_result_layout);
                temp_layout = gender_result_layout;

            }
        });

        male_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(gender_result_layout);
                gender_result_textview.setAnimation(Utils.clickAnimation());
                gender_result_textview.setText(male_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Gender_new", "Male").apply();
            }
        });
        female_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(gender_result_layout);
                gender_result_textview.setAnimation(Utils.clickAnimation());
                gender_result_textview.setText(female_button.getText());
                // Choosing female also resets nursing_mode to "None"; the male handler leaves
                // nursing_mode alone.
                Utils.sharedPreferences_editer(getContext()).putString("nursing_mode", "None").apply();

                Utils.sharedPreferences_editer(getContext()).putString("Gender_new", "Female").apply();
            }
        });

        // Height row: message_for_expand_view places the ruler on opening, and
        // message_for_collapse_view saves the height when the row closes.
        height_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand_collapse(height_result_layout);
                temp_layout = height_result_layout;
            }
        });


        goal_weight_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard for the tapped row's window before the goal weight popup
                // covers the screen.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                popup_goal_weight(view);
            }
        });


        // Shows the date dialog at the date in myCalendar, with today as the latest allowed date,
        // and opens the birthday row. After a pick, updateLabel toggles the row closed because
        // temp_layout points at it; cancelling the dialog leaves the row open.
        datebirth_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog date_dialog = new DatePickerDialog(getContext(), dateSetListener,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                date_dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                date_dialog.show();
                expand_collapse(datebirth_expand_layout);
                temp_layout = datebirth_expand_layout;
            }

        });


        weekday_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_weekday(view);

            }
        });

        // The program row opens Firstview with selectP set to 13, instead of expanding in place.
        program_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Pref.setintkeyvalue("selectP", 13);
                startActivity(new Intent(getActivity(), Firstview.class));


            }
        });


        // Each program button sets health_checks and manual_allowance, toggles the program row,
        // recolors the label and stores the name through store_program. Only plus_button sets
        // health_checks to true, and all seven set manual_allowance to false.
        classic_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",false).apply();
                Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();

                expand_collapse(program_result_layout);
                program_result_textview.setAnimation(Utils.clickAnimation());
                program_result_textview.setText(classic_button.getText());
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click));
                store_program(classic_button.getText().toString());
            }
        });


        smartpoint_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",false).apply();
                Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();
                expand_collapse(program_result_layout);

                program_result_textview.setAnimation(Utils.clickAnimation());
                program_result_textview.setText(smartpoint_button.getText());
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click));
                store_program(smartpoint_button.getText().toString());

                Utils.log_an_event(getActivity(), "user_program", "smartpoint_button", smartpoint_button.getText().toString());
            }
        });

        smartpluspoint_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SMART PLUS, FLEX and FLEX PRO check the Purchase flag first; without it the
                // purchase screen opens and neither the program nor the flags change.
                if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
                    Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",false).apply();
                    Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();
                    expand_collapse(program_result_layout);
                    program_result_textview.setAnimation(Utils.clickAnimation());
                    program_result_textview.setText(smartpluspoint_button.getText());
                    program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_smartplus));
                    // Stored with " (GREEN)" appended so Init and getAllsharedprefrence recognise
                    // the name for coloring; getAllsharedprefrence strips the suffix again for
                    // display.
                    store_program(smartpluspoint_button.getText().toString() + " (GREEN)");
                    Utils.log_an_event(getActivity(), "user_program", "smartpluspoint_button", smartpluspoint_button.getText().toString());
                } else {


                    getActivity().startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                }

            }
        });


        calories_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",false).apply();
                Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();
                expand_collapse(program_result_layout);
                program_result_textview.setAnimation(Utils.clickAnimation());
                program_result_textview.setText(calories_button.getText());
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click));
                store_program(calories_button.getText().toString());

                Utils.log_an_event(getActivity(), "user_program", "calories_button", calories_button.getText().toString());
            }
        });
        plus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",true).apply();
                Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();
                expand_collapse(program_result_layout);
                program_result_textview.setAnimation(Utils.clickAnimation());
                program_result_textview.setText(plus_button.getText());
                program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click));
                store_program(plus_button.getText().toString());
                Utils.log_an_event(getActivity(), "user_program", "plus_button", plus_button.getText().toString());
            }
        });
        flex_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
                    Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",false).apply();
                    Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();
                    expand_collapse(program_result_layout);
                    program_result_textview.setAnimation(Utils.clickAnimation());
                    program_result_textview.setText(flex_button.getText());
                    program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_flex));
                    store_program(flex_button.getText().toString());
                    Utils.log_an_event(getActivity(), "user_program", "flex_button", flex_button.getText().toString());
                } else {
                    getActivity().startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                }

            }
        });
        flexpro_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.sharedPreferences(getActivity()).getBoolean("Purchase", false)) {
                    Utils.sharedPreferences_editer(getContext()).putBoolean("health_checks",false).apply();
                    Utils.sharedPreferences_editer(getContext()).putBoolean("manual_allowance",false).apply();
                    expand_collapse(program_result_layout);
                    program_result_textview.setAnimation(Utils.clickAnimation());
                    program_result_textview.setText(flexpro_button.getText());
                    program_result_textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_button_click_flexpro));
                    // Stored with " (PURPLE)" appended, matching the FLEX PRO name that the
                    // coloring and display code compare against.
                    store_program(flexpro_button.getText().toString() + " (PURPLE)");
                    Utils.log_an_event(getActivity(), "user_program", "flexpro_button", flexpro_button.getText().toString());
                } else {
                    getActivity().startActivity(new Intent(getActivity(), Inapp_purchase_subscription.class));
                }

            }
        });


        // The inline weekday picker uses the same 0..6 index mapping over weekDays as
        // popup_weekday.
        weekly_number_picker.setMinValue(0);
        weekly_number_picker.setMaxValue(weekDays.length - 1);
        weekly_number_picker.setDisplayedValues(weekDays);

        weekly_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //Display the newly selected weekday from picker
                weekday_result_textview.setText(weekDays[newVal]);
                // Writes Weekday on every value change while scrolling, unlike popup_weekday,
                // which waits for Save.
                Utils.sharedPreferences_editer(getContext()).putString("Weekday", weekDays[newVal]).apply();
            }
        });


//height

        weight_rulerpicker.setValuePickerListener(new RulerValuePickerListener() {
            // The final value and every intermediate scroll value both update the cms label and
            // height_meter through heightconvert. Nothing is stored until the height row
            // collapses, when message_for_collapse_view reads that label and height_meter.
            @Override
            public void onValueChange(int selectedValue) {
                // Handle the final selected value.
                centimeter_textview.setText(selectedValue + " cms");
                heightconvert(selectedValue);
            }

            @Override
            public void onIntermediateValueChange(int selectedValue) {
                // Update the intermediate values (if any) when user is on scrolling.
                centimeter_textview.setText(selectedValue + " cms");
                heightconvert(selectedValue);
            }
        });

//height end

        layout_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the signup flag to 10 before opening GetStartedActivity; onResume puts it
                // back to 0 when the user returns here.
                Pref.setintkeyvalue("setting_signup", 10);
                startActivity(new Intent(getActivity(), GetStartedActivity.class));


            }
        });

        // Sign-in options request the email address; the client built from them is the one
        // LogoutClickListener signs out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Fitness client with the history, sessions, recording and goals APIs, plus activity-write
        // and nutrition-read scopes; its connection callbacks come back to this fragment, where
        // they are empty.
        mApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.SESSIONS_API)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.GOALS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.nutrition.read"))
                .addConnectionCallbacks(this)
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        //Google sign in


        GoogleSignInAccount alreadyloggedAccount = GoogleSignIn.getLastSignedInAccount(getActivity());

        // The bottom button's handler gets this fragment and the account from
        // getLastSignedInAccount, which is null when no Google account is signed in.
        Logout_button.setOnClickListener(new belvarex.diet.tracker.update_version.Fragment.LogoutClickListener(this, alreadyloggedAccount));
        rl_user_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserGuideActivity.class));
            }
        });

        return view;

    }

    /**
     * Writes the program name to body_program with apply(); getAllsharedprefrence reads it back,
     * with PLUS as the default.
     */
    private void store_program(String program) {
        Utils.sharedPreferences_editer(getContext()).putString("body_program", program).apply();
    }


    /**
     * Clears the signup flag, refreshes the rows from preferences and starts listening to a
     * Firestore reward document. onPause removes the listener, so only one is attached while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Pref.getintkeyvalue("setting_signup") == 10) {
            Pref.setintkeyvalue("setting_signup", 0);
        }
        getAllsharedprefrence();
        rewardRegistration = FirebaseFirestore.getInstance().collection("reawrd_collection").document("reward_tag").addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@javax.annotation.Nullable DocumentSnapshot documentSnapshot, @javax.annotation.Nullable FirebaseFirestoreException error) {
                // The snapshot is used only when no error is reported and the document exists. A
                // true reward field shows the upgrade row, which is then hidden again for premium
                // users; a false value changes nothing.
                if (error == null && documentSnapshot.exists()) {
                    Boolean reward = documentSnapshot.getBoolean("reward");

                    if (reward) {
                        inapp_layout.setVisibility(View.VISIBLE);

                        if (Utils.Premium(getContext())) {
                            inapp_layout.setVisibility(View.GONE);
                        }
                    }

                }
            }


        });
    }

    /**
     * Detaches the Firestore listener and clears the handle, so no snapshot callbacks reach the
     * paused fragment and the next onResume registers a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rewardRegistration != null) {
            rewardRegistration.remove();
            rewardRegistration = null;
        }
    }

    /**
     * Runs after a date is picked. It first collapses the birthday row, the one opened last, then
     * computes the age. When the age is above 14 it shows the date as MMM d, yyyy and saves
     * Age_new and Birthday through preferencesEditor. Otherwise it shows a toast and saves
     * nothing, though myCalendar keeps the picked date for the next dialog.
     */
    private void updateLabel() {
        String myFormat = "MMM d, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        expand_collapse(datebirth_expand_layout);

        // getAge works from the calendar fields; for a birthday later in the year than today it
        // returns the year difference minus one.
        int mid_age = getAge(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), sdf.format(myCalendar.getTime()));

        if (mid_age > 14) {
            datebirth_result_textview.setText(sdf.format(myCalendar.getTime()));
            preferencesEditor.putInt("Age_new", mid_age).apply();
            preferencesEditor.putString("Birthday", sdf.format(myCalendar.getTime())).apply();
        } else {
            Utils.toast_set(getActivity(), "You must be at-least 14 year old to use this app.");
        }

    }


    /**
     * Builds a long dynamic link carrying user_id as the invitedby value, asks Firebase to shorten
     * it, and on success opens a plain-text ACTION_SEND with the short link. Failures are only
     * logged. The completion listener is tied to the given activity, so it is dropped if that
     * activity stops first.
     */
    public void generate_deeplink(String user_id, final Activity activity) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()

                .setLongLink(Uri.parse("https://invite.example/?link=https://app.example/?invitedby=" + user_id + "&apn=belvarex.diet.tracker" + "&ibn=com.example.dietapp"))
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            String msg = shortLink.toString();
                            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("check_new ", e.getMessage());
            }
        });

    }


    /**
     * Switch-based click handler whose cases mirror the anonymous listeners in onCreateView. Row
     * cases highlight the stored choice, toggle the row and set temp_layout; button cases show the
     * choice and save it. Here the saves use commit(), which writes synchronously, where the
     * onCreateView handlers use apply() for activity and gender.
     */
    @Override
    public void onClick(View v) {
        switch (view.getId()) {

            case R.id.activity_layout:

                final String activity = activity_result_textview.getText().toString();
                if (activity.equals(sendentary_button.getText().toString())) {
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(light_activity_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(moderate_activity_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(very_active_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity.equals(extremely_active_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(activity_result_layout);

                temp_layout = activity_result_layout;
                break;

            // Same steps as the birthday row listener: a date dialog at myCalendar with today as
            // the maximum, then the row toggled and recorded in temp_layout.
            case R.id.datebirth_layout:


                DatePickerDialog date_dialog = new DatePickerDialog(getContext(), dateSetListener,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                date_dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                date_dialog.show();

                expand_collapse(datebirth_expand_layout);
                temp_layout = datebirth_expand_layout;
                break;
            case R.id.extremely_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(extremely_active_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Extremely Active").commit();
                break;


            case R.id.female_button:

                expand_collapse(gender_result_layout);
                gender_result_textview.setAnimation(Utils.clickAnimation());
                gender_result_textview.setText(female_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Gender_new", "Female").commit();
                break;
            case R.id.gender_layout:

                final String gender = gender_result_textview.getText().toString();
                if (gender.equals(male_button.getText().toString())) {
                    female_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    male_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (gender.equals(female_button.getText().toString())) {
                    male_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    female_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(gender_result_layout);
                temp_layout = gender_result_layout;
                break;
            case R.id.goal_layout:


                final String goal = goal_result_textview.getText().toString();

                if (goal.equals(loose_weight_button.getText().toString())) {
                    maintain_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    loose_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (goal.equals(maintain_weight_button.getText().toString())) {
                    loose_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    maintain_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(goal_result_layout);
                temp_layout = goal_result_layout;
                break;
            case R.id.height_layout:
                int height_progess = Integer.parseInt(height) * 100;
                weight_rulerpicker.selectValue(height_progess);
                expand_collapse(height_result_layout);
                temp_layout = height_result_layout;
                break;
            case R.id.light_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(light_activity_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Lightly Active").commit();
                break;
            case R.id.loose_weight_button:
                expand_collapse(goal_result_layout);
                goal_result_textview.setAnimation(Utils.clickAnimation());
                goal_result_textview.setText(loose_weight_button.getText());

                Utils.sharedPreferences_editer(getContext()).putString("Goal_new", "Lose Weight").commit();
                break;

            case R.id.maintain_weight_button:
                expand_collapse(goal_result_layout);
                goal_result_textview.setAnimation(Utils.clickAnimation());
                Utils.sharedPreferences_editer(getContext()).putString("Goal_new", "Maintain Weight").commit();
                goal_result_textview.setText(maintain_weight_button.getText());
                break;
            case R.id.male_button:

                expand_collapse(gender_result_layout);
                gender_result_textview.setAnimation(Utils.clickAnimation());
                gender_result_textview.setText(male_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Gender_new", "Male").commit();
                break;
            case R.id.moderately_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(moderate_activity_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Moderately Active").commit();
                break;
            case R.id.sedentary_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(sendentary_button.getText());

                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Sendentary").commit();
                break;
            case R.id.very_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(very_active_button.getText());
                Utils.sharedPreferences_editer(getContext()).putString("Activity_new", "Very Active").commit();
                break;
            case R.id.weekday_layout:
                expand_collapse(weekday_expand_layout);
                temp_layout = weekday_expand_layout;
                break;


        }
    }


    /**
     * Required by GoogleApiClient.ConnectionCallbacks; nothing is done when the fitness client
     * connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    /**
     * Required by GoogleApiClient.ConnectionCallbacks; a suspended connection is ignored.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Required by PurchasesUpdatedListener; purchase updates are not handled on this screen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {

    }

    /**
     * Confirmation dialog for the bottom account button. The RESET label, which Init sets for
     * guest users, selects a reset prompt, and any other label selects a logout prompt. It keeps
     * the fragment and account passed to it, and also reaches the enclosing fragment's Pref and
     * activity.
     */
    private class LogoutClickListener implements View.OnClickListener {
        private final GoogleSignInAccount alreadyloggedAccount;
        private final setting_fragment fragment;

        LogoutClickListener(setting_fragment fragment, GoogleSignInAccount alreadyloggedAccount) {
            this.fragment = fragment;
            this.alreadyloggedAccount = alreadyloggedAccount;
        }

        @Override
        public void onClick(View v) {
            // Chooses the dialog by the button text that Init set, not by re-reading the username.
            if (setting_fragment.this.Logout_button.getText().toString().equals("RESET")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(setting_fragment.this.getActivity());
                builder.setTitle("Warning");
                builder.setMessage("Are you sure you want to reset this app?");
                builder.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(setting_fragment.this.getActivity());
                builder.setTitle("Warning");
                builder.setMessage("Are you sure you want to logout?");
                builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A guest skips the Google sign-out. Four database tables are deleted, the
                        // default shared preferences are cleared, setting_signup is reset, the
                        // task's activities are finished and Firstview is started.
                        if (Utils.username(fragment.getContext()).equals("Guest_u")) {
                            Database_App database_app = new Database_App(fragment.getContext());
                            SQLiteDatabase db = database_app.getReadableDatabase();
                            database_app.deletetable(db, "목_테이블");
                            database_app.deletetable(db, "매일_식사_테이블");
                            database_app.deletetable(db, "강도_테이블");
                            database_app.deletetable(db, "물_테이블");
                            SharedPreferences preferences;
                            SharedPreferences.Editor editor;


                            // clear() empties the default shared preferences file, and apply()
                            // writes that to disk asynchronously.
                            preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
                            editor = preferences.edit();
                            editor.clear();
                            editor.apply();
                            Pref.setintkeyvalue("setting_signup", 0);
                            // finishAffinity finishes this activity and the ones below it in the
                            // task, so Back cannot return to screens showing the cleared data.
                            getActivity().finishAffinity();
                            Intent i = new Intent(fragment.getActivity(), Firstview.class);
                            startActivity(i);
                        } else {
                            // A signed-in user is signed out of Google first, and the same cleanup
                            // runs in the completion callback whatever the task result. Firstview
                            // is then started with FLAG_ACTIVITY_CLEAR_TOP and the current
                            // activity finishes. When mGoogleSignInClient is null, confirming does
                            // nothing.
                            if (fragment.mGoogleSignInClient != null) {
                                // The completion listener is bound to the fragment's activity, so
                                // the cleanup runs only while that activity is still started.
                                fragment.mGoogleSignInClient.signOut().addOnCompleteListener(fragment.getActivity(), new OnCompleteListener<Void>() {
                                    public void onComplete(@NonNull Task<Void> task) {
                                        Database_App database_app = new Database_App(fragment.getContext());
                                        SQLiteDatabase db = database_app.getReadableDatabase();
                                        database_app.deletetable(db, "목_테이블");
                                        database_app.deletetable(db, "매일_식사_테이블");
                                        database_app.deletetable(db, "강도_테이블");
                                        database_app.deletetable(db, "물_테이블");
                                        SharedPreferences preferences;
                                        SharedPreferences.Editor editor;


                                        preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getContext());
                                        editor = preferences.edit();
                                        editor.clear();
                                        editor.apply();

                                        // Resets the signup flag after the preferences are
                                        // cleared, matching the guest branch, before Firstview is
                                        // launched.
                                        Pref.setintkeyvalue("setting_signup", 0);
                                        Intent intent = new Intent(fragment.getContext(), Firstview.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        fragment.startActivity(intent);
                                        fragment.getActivity().finish();
                                    }
                                });
                            }

                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        }
    }
}

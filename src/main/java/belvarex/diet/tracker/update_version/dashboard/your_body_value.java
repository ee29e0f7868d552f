/*
 * Collects a new user's physical profile: goal, activity level, gender, height, start and goal
 * weight, date of birth, weigh-in weekday and nursing mode. Each item is a tappable row whose
 * option panel opens one at a time. expand_collapse runs that accordion: it tracks the open panel
 * in temp_layout, swaps each row header between a question and a short label, and reruns
 * check_field, which dims and disables the next button while any required result label is empty.
 * Init must run before check_field and before any panel is toggled, because it fills the two lists
 * those methods walk. Most choices go to shared preferences as they are made, with weights kept in
 * kilograms. The next button converts the shown values, stores them, runs the BMR calculation and
 * database setup, then starts GetStartedActivity.
 */
package belvarex.diet.tracker.update_version.dashboard;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.DatabaseHelper;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.ProgramCustomSP;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * One onClick serves the goal, activity, gender, height, date-of-birth and weekday rows, their
 * option buttons and the next button, by switching on the view id. The weight, goal-weight and
 * nursing rows and the nursing buttons get their own listeners in onCreate.
 */
public class your_body_value extends AppCompatActivity implements View.OnClickListener {
    private Button next_button;
    private String kg_string = "";
    private String kg_point_string = "";
    private String kg_string_value;
    private String pound_string_value;
    private int pound_int = 0;
    private int kg_int = 0;
    private ImageButton back_button_toolbar;
    private TextView kg_textview;
    private TextView pound_textview;

    private RelativeLayout goal_layout;
    private RelativeLayout weight_layout;
    private RelativeLayout goal_weight_layout;
    private RelativeLayout activity_layout;
    private RelativeLayout gender_layout;
    private RelativeLayout height_layout;
    private RelativeLayout weekday_layout;
    private RelativeLayout datebirth_layout;
    private RelativeLayout nursing_layout;

    private TextView nursing_mode_textview;
    private TextView kg_pound_tag_textview;
    private TextView weekday_textview;

    private TextView goal_textview;
    private TextView activity_textview;
    private TextView gender_textview;
    private TextView height_textview;
    private TextView weight_textview;
    private TextView goal_weight_textview;
    private TextView datebirthday_textview;
    private TextView feet_textview;
    private TextView centimeter_textview;

    private TextView goal_result_textview;
    private TextView activity_result_textview;
    private TextView gender_result_textview;
    private TextView height_result_textview;
    private TextView weight_result_textview;
    private TextView goal_weight_result_textview;
    private TextView datebirth_result_textview;
    private TextView weekday_result_textview;

    private Button loose_weight_button;
    private Button maintain_weight_button;


    private Button light_activity_button;
    private Button moderate_activity_button;
    private Button very_active_button;
    private Button extremely_active_button;
    private Button sendentary_button;

    private Button none_button;
    private Button ex_nursing_button;
    private Button sup_nursing_button;


    private Button female_button;
    private Button male_button;

    private NumberPicker weight_number_picker;
    private NumberPicker weight_point_number_picker;

    private NumberPicker weekly_number_picker;

    private RulerValuePicker weight_rulerpicker;

    /**
     * The panel expand_collapse treats as current; a tap on this same panel toggles it, while a
     * tap on any other panel switches to it. expand_collapse resets it to set_layout after a
     * collapse, but most callers assign the panel again right after the call. So a second tap on a
     * just-collapsed row still takes the toggle path and reopens it.
     */
    private LinearLayout temp_layout;
    private View kg_view;
    private View pound_view;

    private TextView goal_kg_textview;
    private TextView goal_pound_textview;
    private View goal_kg_view;
    private View goal_pound_view;

    private Database_App database_app;
    /**
     * Used as the "no panel open" value for temp_layout. It is never added to
     * expandview_layout_array, so comparing a real panel against it always takes the switch path
     * in expand_collapse.
     */
    private LinearLayout set_layout;

    private String goal_pound_string_value;
    private String goal_kg_string_value;
    private String goal_kg_string = "";
    private String goal_kg_point_string = "";
    private int goal_pound_int = 0;
    private int goal_kg_int = 0;
    private TextView goal_kg_pound_tag_textview;
    private NumberPicker goal_weight_point_number_picker;
    private NumberPicker goal_weight_number_picker;
    /**
     * Built in Init. It copies the picked date into myCalendar and then calls updateLabel, which
     * validates the age before anything is shown or stored.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Holds the chosen birth date and seeds the DatePickerDialog. Init sets its year to 1990 and
     * keeps today's month and day, so the first dialog opens on that day in 1990.
     */
    private Calendar myCalendar;
    /**
     * Editor on the "ProTracker" preferences file; in this class only updateLabel writes through
     * it, storing "Age_new" and "Birthday".
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Result labels that must all hold text before next is enabled. Init adds six of them:
     * activity, gender, height, start weight, goal weight and date of birth. The goal, weekday and
     * nursing labels are not in it, so they never hold the button back.
     */
    private List<TextView> check_textview = new ArrayList<>();

    /**
     * Every panel in the accordion, in the order Init adds them: goal, activity, gender, height,
     * start weight, goal weight, date of birth, weekday and nursing mode. The switch path of
     * expand_collapse opens the requested one and collapses all the others.
     */
    private List<LinearLayout> expandview_layout_array = new ArrayList<>();
    private LinearLayout goal_result_layout;
    private LinearLayout activity_result_layout;
    private LinearLayout gender_result_layout;
    private LinearLayout height_result_layout;
    private LinearLayout weight_result_layout;
    private LinearLayout goal_weight_result_layout;
    private LinearLayout datebirth_expand_layout;
    private LinearLayout weekday_expand_layout;
    private LinearLayout nusring_mode_expand_layout;


    /**
     * Display names for the weekday picker; index 0 is Sunday, and the picker's 0..6 range matches
     * these indices directly.
     */
    final String[] weekdays = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Height in metres. Only heightconvert sets it, from the ruler listener, and the next button
     * stores it and passes it to the BMR calculation.
     */
    private double height_meter = 0;
    /**
     * Start weight in kilograms, taken from the weight label when next is pressed and passed to
     * the BMR calculation.
     */
    float weightFloat;
    /**
     * Number text cut from the start-weight label on the next press, before the unit word. It may
     * keep a trailing space, which Double.parseDouble and Float.parseFloat ignore.
     */
    private String weight_send = "";
    private String goal_weight_send = "";
    /**
     * Age in whole years, set by updateLabel and passed on to the BMR calculation.
     */
    private int age_send = 0;
    /**
     * 0 means the kilogram pickers are active and 1 means the pound pickers. Both popups read and
     * write segment_position_weight_popup, and each popup's save handler branches on it.
     */
    private int segment_position_weight_popup = 0, segment_position_goal_weight_popup = 0;
    /**
     * 0 until the height row is opened for the first time; that first open moves the ruler back to
     * 170 and sets this to 1, so later opens keep the user's value.
     */
    private int height_tag = 0;

    private ProgramCustomSP Pref;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Init, because every view lookup in Init reads from it.
        setContentView(R.layout.activity_your_body_value);
        Pref = new ProgramCustomSP(your_body_value.this);
        // Init fills check_textview and expandview_layout_array. check_field on the next line then
        // finds every result label empty on a fresh screen and dims the next button.
        Init();
        check_field();
        back_button_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens or closes the nursing panel and highlights the button whose text equals the
        // current nursing label. When none matches, the button colours are left as they were.
        nursing_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(nusring_mode_expand_layout);
                temp_layout = nusring_mode_expand_layout;
                if (nursing_mode_textview.getText().equals(none_button.getText().toString())) {
                    none_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                    ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
                    sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (nursing_mode_textview.getText().equals(ex_nursing_button.getText().toString())) {
                    ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                    none_button.setBackgroundColor(getResources().getColor(R.color.white));
                    sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));

                } else if (nursing_mode_textview.getText().equals(sup_nursing_button.getText().toString())) {
                    sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                    none_button.setBackgroundColor(getResources().getColor(R.color.white));
                    ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });

        // A nursing button saves its own text as "nursing_mode" and shows it on the row. Because
        // temp_layout is already the nursing panel when it is tapped, expand_collapse takes the
        // toggle path and closes the visible panel. The other two buttons below do the same with
        // their own text.
        none_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the value is already stored when the label
                // changes on the next line.
                Utils.sharedPreferences_editer(your_body_value.this).putString("nursing_mode", none_button.getText().toString()).commit();
                nursing_mode_textview.setText(none_button.getText().toString());
                expand_collapse(nusring_mode_expand_layout);
                temp_layout = nusring_mode_expand_layout;
                none_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
                sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));

            }
        });

        ex_nursing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(your_body_value.this).putString("nursing_mode", ex_nursing_button.getText().toString()).commit();
                nursing_mode_textview.setText(ex_nursing_button.getText().toString());
                expand_collapse(nusring_mode_expand_layout);
                temp_layout = nusring_mode_expand_layout;
                ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                none_button.setBackgroundColor(getResources().getColor(R.color.white));
                sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));

            }
        });

        sup_nursing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(your_body_value.this).putString("nursing_mode", sup_nursing_button.getText().toString()).commit();
                nursing_mode_textview.setText(sup_nursing_button.getText().toString());
                expand_collapse(nusring_mode_expand_layout);
                temp_layout = nusring_mode_expand_layout;
                sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                none_button.setBackgroundColor(getResources().getColor(R.color.white));
                ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));

            }
        });

        // The start-weight panel is toggled, then the popup opens on top; only the popup's save
        // button fills the weight label.
        weight_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(weight_result_layout);
                temp_layout = weight_result_layout;
                popup_weight(v);
            }
        });

        // Same pattern for the goal weight: the panel is toggled and popup_goal_weight supplies
        // the label when saved.
        goal_weight_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(goal_weight_result_layout);
                temp_layout = goal_weight_result_layout;
                popup_goal_weight(v);
            }
        });

        // Bounds 0..6 match the weekdays array, so the picker value indexes the array directly and
        // shows day names instead of numbers.
        weekly_number_picker.setMinValue(0);
        weekly_number_picker.setMaxValue(weekdays.length - 1);
        weekly_number_picker.setDisplayedValues(weekdays);
        weekly_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the displayed label changes here. The next button later writes "Weekday" as
                // "Sunday" whatever is shown.
                weekday_result_textview.setText(weekdays[newVal]);
            }
        });

        // Both the in-drag and the settled values update the labels, so the text follows the ruler
        // as it moves. For example, 180 gives "180 cms", 1.8 m and "5 Feet 10 Inch".
        weight_rulerpicker.setValuePickerListener(new RulerValuePickerListener() {
            @Override
            public void onIntermediateValueChange(int pick_value) {
                centimeter_textview.setText(pick_value + " cms");
                heightconvert(pick_value);
            }

            @Override
            public void onValueChange(int pick_value) {
                centimeter_textview.setText(pick_value + " cms");
                heightconvert(pick_value);
            }
        });

    }


    /**
     * Finds every view, wires the rows that use this class as listener, and registers each result
     * label and panel in the two lists in a fixed order. It then sets the height defaults and
     * copies the bundled databases if their files do not exist yet.
     */
    private void Init() {
        next_button = (Button) findViewById(R.id.next_button);
        next_button.setOnClickListener(this);

        set_layout = findViewById(R.id.set_layout);


        // The calendar starts at the current instant, so only the year is replaced below and the
        // month and day stay today's.
        myCalendar = Calendar.getInstance();
        prefsEditor = getSharedPreferences("ProTracker",
                Context.MODE_PRIVATE).edit();

        myCalendar.set(Calendar.YEAR, 1990);
        // The listener is created once and reused by every DatePickerDialog opened from the
        // date-of-birth row.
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

        back_button_toolbar = (ImageButton) findViewById(R.id.back_button_toolbar);

        //goal views init
        goal_layout = (RelativeLayout) findViewById(R.id.goal_layout);
        // Goal panel registration follows: the panel joins the accordion, but its label is not
        // added to check_textview.
        goal_layout.setOnClickListener(this);

        goal_textview = (TextView) findViewById(R.id.goal_textview);
        goal_result_textview = (TextView) findViewById(R.id.goal_result_textview);

        loose_weight_button = (Button) findViewById(R.id.loose_weight_button);
        loose_weight_button.setOnClickListener(this);

        maintain_weight_button = (Button) findViewById(R.id.maintain_weight_button);
        maintain_weight_button.setOnClickListener(this);

        goal_result_layout = (LinearLayout) findViewById(R.id.goal_expand_layout);
        expandview_layout_array.add(goal_result_layout);


        //activity views init
        activity_layout = (RelativeLayout) findViewById(R.id.activity_layout);
        activity_layout.setOnClickListener(this);

        activity_textview = (TextView) findViewById(R.id.activity_textview);
        activity_result_textview = (TextView) findViewById(R.id.activity_result_textview);
        activity_result_layout = (LinearLayout) findViewById(R.id.activity_expand_layout);

        sendentary_button = (Button) findViewById(R.id.sedentary_button);
        sendentary_button.setOnClickListener(this);

        light_activity_button = (Button) findViewById(R.id.light_active_button);
        light_activity_button.setOnClickListener(this);

        moderate_activity_button = (Button) findViewById(R.id.moderately_active_button);
        moderate_activity_button.setOnClickListener(this);

        very_active_button = (Button) findViewById(R.id.very_active_button);
        very_active_button.setOnClickListener(this);

        extremely_active_button = (Button) findViewById(R.id.extremely_active_button);
        extremely_active_button.setOnClickListener(this);


        check_textview.add(activity_result_textview);
        expandview_layout_array.add(activity_result_layout);

        //Gendeer views init
        gender_layout = (RelativeLayout) findViewById(R.id.gender_layout);
        gender_layout.setOnClickListener(this);

        gender_textview = (TextView) findViewById(R.id.gender_textview);
        gender_result_textview = (TextView) findViewById(R.id.gender_result_textview);
        gender_result_layout = (LinearLayout) findViewById(R.id.gender_expand_layout);

        male_button = (Button) findViewById(R.id.male_button);
        male_button.setOnClickListener(this);

        female_button = (Button) findViewById(R.id.female_button);
        female_button.setOnClickListener(this);


        check_textview.add(gender_result_textview);
        expandview_layout_array.add(gender_result_layout);

        //Height view init
        height_layout = (RelativeLayout) findViewById(R.id.height_layout);
        height_layout.setOnClickListener(this);

        height_textview = (TextView) findViewById(R.id.height_textview);
        height_result_textview = (TextView) findViewById(R.id.height_result_textview);
        height_result_layout = (LinearLayout) findViewById(R.id.height_expand_layout);


        centimeter_textview = (TextView) findViewById(R.id.centimeter_textview);
        weight_rulerpicker = (RulerValuePicker) findViewById(R.id.ruler_picker);

        feet_textview = (TextView) findViewById(R.id.feet_textview);




        check_textview.add(height_result_textview);
        expandview_layout_array.add(height_result_layout);

        //weight view init
        weight_layout = (RelativeLayout) findViewById(R.id.start_weight_layout);
        weight_textview = (TextView) findViewById(R.id.start_weight_textview);
        weight_result_textview = (TextView) findViewById(R.id.start_weight_result_textview);
        weight_result_layout = (LinearLayout) findViewById(R.id.start_weight_expand_layout);
        expandview_layout_array.add(weight_result_layout);
        check_textview.add(weight_result_textview);

        //Goal_weight view init
        goal_weight_layout = (RelativeLayout) findViewById(R.id.goal_weight_layout);
        goal_weight_textview = (TextView) findViewById(R.id.goal_weight_textview);
        goal_weight_result_textview = (TextView) findViewById(R.id.goal_weight_result_textview);
        goal_weight_result_layout = (LinearLayout) findViewById(R.id.goal_weight_expand_layout);
        expandview_layout_array.add(goal_weight_result_layout);
        check_textview.add(goal_weight_result_textview);

        //Date of birth view init
        datebirth_layout = (RelativeLayout) findViewById(R.id.datebirth_layout);
        datebirth_layout.setOnClickListener(this);
        datebirth_expand_layout = (LinearLayout) findViewById(R.id.datebirth_expand_layout);
        datebirthday_textview = (TextView) findViewById(R.id.datebirthday_textview);
        datebirth_result_textview = (TextView) findViewById(R.id.datebirth_result_textview);
        check_textview.add(datebirth_result_textview);
        expandview_layout_array.add(datebirth_expand_layout);

        //Week-day view init
        weekday_layout = (RelativeLayout) findViewById(R.id.weekday_layout);
        weekday_layout.setOnClickListener(this);
        weekday_expand_layout = (LinearLayout) findViewById(R.id.weekday_expand_layout);
        weekday_textview = (TextView) findViewById(R.id.weekday_textview);
        weekday_result_textview = (TextView) findViewById(R.id.startweek_result_textview);
        // Its range, display names and listener are set in onCreate, after Init returns.
        weekly_number_picker = (NumberPicker) findViewById(R.id.wekkly_number_picker);
        expandview_layout_array.add(weekday_expand_layout);


        // The nursing row's visibility is switched only by the gender buttons: female shows it and
        // male hides it.
        nursing_layout = (RelativeLayout) findViewById(R.id.nursing_layout);
        nusring_mode_expand_layout = (LinearLayout) findViewById(R.id.nusring_mode_expand_layout);
        sup_nursing_button = (Button) findViewById(R.id.sup_nursing_button);
        ex_nursing_button = (Button) findViewById(R.id.ex_nursing_button);
        none_button = (Button) findViewById(R.id.none_button);

        nursing_mode_textview = (TextView) findViewById(R.id.nursing_mode_textview);
        expandview_layout_array.add(nusring_mode_expand_layout);

        // These defaults agree with heightconvert: 170 cm times 0.3937 is 66.93 inches, which is 5
        // feet and 6.93 inches, cut to "5 Feet 6 Inch".
        feet_textview.setText("5 Feet 6 Inch");
        centimeter_textview.setText("170 cms");
        // Moves the ruler to 170. height_result_textview stays empty, and height_meter stays 0,
        // until the ruler listener runs heightconvert.
        weight_rulerpicker.selectValue(170);


        database_app = new Database_App(your_body_value.this);
        // The asset copy runs only when the database file is absent from the app's database path,
        // so an existing file is never overwritten.
        boolean check_exsist_database = getApplicationContext().getDatabasePath("iTrackPoints.sqlite").exists();
        if (check_exsist_database == false) {
            // The helper is opened before the copy, and the copy then writes the asset over the
            // path that getDatabasePath returns for the file.
            database_app.getReadableDatabase();
            boolean check = copydatabase(your_body_value.this);
            if (check == true) {
                Log.d("app_database", "copydatabase successfully");
            } else {
                Log.d("app_database", "error");
            }
        }

        // The exercise database follows the same check-open-copy order with its own helper and
        // file name.
        DatabaseHelper mDatabaseHelper = new DatabaseHelper(your_body_value.this);

        boolean check_exsist_exercise_database = getApplicationContext().getDatabasePath("exercise.sqlite").exists();
        if (check_exsist_exercise_database == false) {
            mDatabaseHelper.getReadableDatabase();
            // Success or failure of this copy does not change what happens next; both branches are
            // empty.
            boolean check1 = copyDatabase_exercise(your_body_value.this);
            if (check1 == true) {

            } else {

            }
        }

    }

    /**
     * Returns the digits after the decimal point of value once it is rounded to two places, parsed
     * as an int. For 72.5, the rounding keeps 72.5, its text is "72.5" and the result is 5; for
     * 0.0 the text is "0.0" and the result is 0. The popups use it to prefill the tenths picker
     * from a stored weight.
     */
    private int after_point_value(double value) {
        Double after_point = ((double) Math.round(value * 100)) / 100;
        String value1 = String.valueOf(after_point);
        // The text of a rounded double always has a point here, so the split just before and after
        // it is well defined for ordinary weights.
        int index = value1.lastIndexOf(".");
        String before_point = value1.substring(0, index);
        String after_point_string = value1.substring(index + 1);
        int after_points = Integer.parseInt(after_point_string);
        return after_points;
    }

    /**
     * Recomputes the next button from scratch on every call: first enabled at full opacity, then
     * dimmed to 0.4 and made unclickable if any label in check_textview is empty. Enabled or not
     * depends only on the labels at call time, so it must be called again after a label changes.
     */
    private void check_field() {
        next_button.setClickable(true);
        next_button.setAlpha((float) 1);
        for (int i = 0; i < check_textview.size(); i++) {
            if (TextUtils.isEmpty(check_textview.get(i).getText().toString())) {
                next_button.setAlpha((float) 0.4);
                next_button.setClickable(false);
            }
        }
    }

    /**
     * Copies the bundled database from the assets to getDatabasePath, in 1 KB chunks. Any exception
     * returns false, and a partly written file may be left behind.
     */
    private boolean copydatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("iTrackPoints.sqlite");
            String outfileName = context.getDatabasePath("iTrackPoints.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outfileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the asset, which ends the loop, and only the bytes
            // actually read are written each pass.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();

            Log.d("check_database", "Copied");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Does the same chunked copy as copydatabase for the exercise database. It catches only
     * IOException, so any other exception thrown during the copy reaches the caller.
     */
    private boolean copyDatabase_exercise(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("exercise.sqlite");
            String outfileName = context.getDatabasePath("exercise.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outfileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();


            Log.v("App_data", "DB Copied");

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Opens or closes panels and updates their headers. If src is the current temp_layout it is
     * toggled: a visible panel collapses, gets its short header and temp_layout becomes
     * set_layout, and a hidden one expands with its question header. Any other src is expanded and
     * every other panel in the list is collapsed. For example, with gender open, tapping height
     * opens height and closes gender and the rest. check_field runs before and after each step.
     */
    private void expand_collapse(LinearLayout src) {
        check_field();
        if (temp_layout == src) {
            if (temp_layout.getVisibility() == View.VISIBLE) {
                Utils.collapse(temp_layout);
                check_field();
                message_for_collapse_view(temp_layout);
                // Callers in onClick assign temp_layout again right after this returns, so this
                // reset lasts only for callers that do not, such as updateLabel and the popup
                // buttons.
                temp_layout = set_layout;
            } else {
                Utils.expand(temp_layout);
                check_field();
                message_for_expand_view(temp_layout);
            }
        } else {
            // If src is not in the list, every panel is collapsed and none is expanded.
            for (int i = 0; i < expandview_layout_array.size(); i++) {
                if (src == expandview_layout_array.get(i)) {
                    Utils.expand(expandview_layout_array.get(i));
                    check_field();
                    message_for_expand_view(expandview_layout_array.get(i));
                } else {
                    Utils.collapse(expandview_layout_array.get(i));
                    check_field();
                    message_for_collapse_view(expandview_layout_array.get(i));
                }
            }
        }
    }

    /**
     * Maps a panel to the question shown on its row while the panel is open. The nursing panel has
     * no entry, so its header never changes.
     */
    private void message_for_expand_view(LinearLayout src1) {
        if (src1 == goal_result_layout) {
            goal_textview.setAnimation(Utils.clickAnimation());
            goal_textview.setText("What is your goal?");
        } else if (src1 == activity_result_layout) {
            activity_textview.setAnimation(Utils.clickAnimation());
            activity_textview.setText("What is your Activity level?");
        } else if (src1 == gender_result_layout) {
            gender_textview.setAnimation(Utils.clickAnimation());
            gender_textview.setText("Select your Gender");
        } else if (src1 == height_result_layout) {
            height_textview.setAnimation(Utils.clickAnimation());
            height_textview.setText("Select your Height");


        } else if (src1 == weight_result_layout) {
            weight_textview.setAnimation(Utils.clickAnimation());
            weight_textview.setText("Select Start Weight");
        } else if (src1 == goal_weight_result_layout) {
            goal_weight_textview.setAnimation(Utils.clickAnimation());
            goal_weight_textview.setText("Select Goal Weight");
        } else if (src1 == datebirth_expand_layout) {
            datebirthday_textview.setAnimation(Utils.clickAnimation());
            datebirthday_textview.setText("Date of Birth");
        } else if (src1 == weekday_expand_layout) {
            weekday_textview.setAnimation(Utils.clickAnimation());
            weekday_textview.setText("When do you weight in?");
        }
    }

    /**
     * Maps a panel to the short label shown while it is closed. The date-of-birth header reads
     * "Date of Birth" both ways, so toggling it only replays the animation.
     */
    private void message_for_collapse_view(LinearLayout src2) {
        if (src2 == goal_result_layout) {
            goal_textview.setAnimation(Utils.clickAnimation());
            goal_textview.setText("Goal");
        } else if (src2 == activity_result_layout) {
            activity_textview.setAnimation(Utils.clickAnimation());
            activity_textview.setText("Activity");
        } else if (src2 == gender_result_layout) {
            gender_textview.setAnimation(Utils.clickAnimation());
            gender_textview.setText("Gender");
        } else if (src2 == height_result_layout) {
            height_textview.setAnimation(Utils.clickAnimation());
            height_textview.setText("Height");
        } else if (src2 == weight_result_layout) {
            weight_textview.setAnimation(Utils.clickAnimation());
            weight_textview.setText("Start Weight");
        } else if (src2 == goal_weight_result_layout) {
            goal_weight_textview.setAnimation(Utils.clickAnimation());
            goal_weight_textview.setText("Goal Weight");
        } else if (src2 == datebirth_expand_layout) {
            datebirthday_textview.setAnimation(Utils.clickAnimation());
            datebirthday_textview.setText("Date of Birth");
        } else if (src2 == weekday_expand_layout) {
            weekday_textview.setAnimation(Utils.clickAnimation());
            weekday_textview.setText("Start week");
        }
    }

    /**
     * Each row case first syncs its option highlights with the current label, then toggles its
     * panel and records it in temp_layout. Each option case toggles the panel, shows the chosen
     * text and saves a fixed preference string.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The highlight follows the label text. With an empty label neither goal button
            // changes, and unlike activity and gender no default is filled in.
            case R.id.goal_layout:
                String goal_from_textview = goal_result_textview.getText().toString();
                if (goal_from_textview.equals(loose_weight_button.getText().toString())) {
                    maintain_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    loose_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (goal_from_textview.equals(maintain_weight_button.getText().toString())) {
                    loose_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    maintain_weight_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }
                expand_collapse(goal_result_layout);
                temp_layout = goal_result_layout;

                break;

            // When Utils.check_null_string rejects the current label, sedentary becomes the shown
            // and saved default. The row therefore has a value as soon as it is first opened, and
            // the matching highlight below then applies.
            case R.id.activity_layout:
                String activity_from_textview = activity_result_textview.getText().toString();

                if (!Utils.check_null_string(activity_from_textview)) {
                    activity_from_textview = sendentary_button.getText().toString();
                    activity_result_textview.setAnimation(Utils.clickAnimation());
                    activity_result_textview.setText(sendentary_button.getText());
                    // The string saved here is the same one the sedentary button saves, so both
                    // paths leave the same preference value.
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Activity_new", "Sendentary").commit();
                }

                // Exactly one of the five activity buttons gets the selected drawable and the
                // other four are reset. Text that matches no button leaves all five as they were.
                if (activity_from_textview.equals(sendentary_button.getText().toString())) {
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity_from_textview.equals(light_activity_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity_from_textview.equals(moderate_activity_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity_from_textview.equals(very_active_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (activity_from_textview.equals(extremely_active_button.getText().toString())) {
                    sendentary_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    light_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    moderate_activity_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    very_active_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    extremely_active_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }


                expand_collapse(activity_result_layout);
                temp_layout = activity_result_layout;
                break;

            case R.id.gender_layout:
                String gender_from_textview = gender_result_textview.getText().toString();

                // Male is filled in as the default gender on the first open, shown and saved the
                // same way the male button would save it. The nursing row is not hidden here.
                if (!Utils.check_null_string(gender_from_textview)) {
                    gender_from_textview = male_button.getText().toString();
                    gender_result_textview.setAnimation(Utils.clickAnimation());
                    gender_result_textview.setText(male_button.getText());
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Gender_new", "Male").commit();
                }

                if (gender_from_textview.equals(male_button.getText().toString())) {
                    female_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    male_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                } else if (gender_from_textview.equals(female_button.getText().toString())) {
                    male_button.setBackgroundResource(R.drawable.newdesign_round_button_diselect);
                    female_button.setBackgroundResource(R.drawable.newdesign_round_button_selected);
                }

                expand_collapse(gender_result_layout);
                temp_layout = gender_result_layout;
                break;

            // The ruler is moved back to 170 only on the first open of this row in the activity's
            // life.
            case R.id.height_layout:
                if(height_tag==0){
                    height_tag = 1;
                    weight_rulerpicker.selectValue(170);
                }

                expand_collapse(height_result_layout);
                temp_layout = height_result_layout;
                break;
            case R.id.datebirth_layout:
                // The dialog opens on the date held in myCalendar, which is the last accepted or
                // last picked date, or the 1990 start value.
                DatePickerDialog datePicker = new DatePickerDialog(your_body_value.this, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // Future dates cannot be picked; age limits are checked later in updateLabel.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePicker.show();
                // The panel toggles as soon as the dialog opens. updateLabel calls expand_collapse
                // again when a date is set.
                expand_collapse(datebirth_expand_layout);
                temp_layout = datebirth_expand_layout;
                break;

            case R.id.weekday_layout:
                expand_collapse(weekday_expand_layout);
                temp_layout = weekday_expand_layout;
                break;

            // Converts the shown values into stored ones in a fixed order. Water unit and weekday
            // defaults come first, then goal and start weights in kilograms, then the goal derived
            // from them. Then the macro split, height in centimetres and metres, the BMR
            // calculation, the completion marker and the database writes, and last the next
            // activity.
            case R.id.next_button:
                Utils.sharedPreferences_editer(your_body_value.this).putString("unit_of_water",
                        "Liters").commit();
                Utils.sharedPreferences_editer(your_body_value.this).putString("Weekday",
                        "Sunday").commit();



                // A label containing "Kg" is cut before that word and stored as is. Any other
                // label is cut before "Lbs" and converted with the 0.454 kg-per-pound factor:
                // "150.0 Lbs" stores 68.1.
                if (goal_weight_result_textview.getText().toString().contains("Kg")) {
                    goal_weight_send = goal_weight_result_textview.getText().toString().trim().substring(0, goal_weight_result_textview.getText().toString().trim().indexOf("Kg"));
                    Utils.sharedPreferences_editer(your_body_value.this).putString("goal_Weight_new", String.valueOf(goal_weight_send)).commit();
                } else {
                    goal_weight_send = goal_weight_result_textview.getText().toString().trim().substring(0, goal_weight_result_textview.getText().toString().trim().indexOf("Lbs"));
                    Double goal_send = Double.parseDouble(goal_weight_send) * 0.454;
                    Utils.sharedPreferences_editer(your_body_value.this).putString("goal_Weight_new", String.valueOf(goal_send)).commit();
                }


                // Same parsing for the start weight, and weightFloat gets the kilogram value. For
                // example, "160.0 Lbs" gives 160 times 0.454, which is 72.64 kg.
                if (weight_result_textview.getText().toString().contains("Kg")) {
                    weight_send = weight_result_textview.getText().toString().trim().substring(0, weight_result_textview.getText().toString().trim().indexOf("Kg"));
                    weightFloat = Float.parseFloat(weight_send);
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Weight_new", String.valueOf(weight_send)).commit();
                } else {
                    weight_send = weight_result_textview.getText().toString().trim().substring(0, weight_result_textview.getText().toString().trim().indexOf("Lbs"));
                    Double kg_value = Double.parseDouble(weight_send) * 0.454;
                    weightFloat = Float.parseFloat(String.valueOf(kg_value));
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Weight_new", String.valueOf(kg_value)).commit();
                }

                Log.d("kg_send", weight_send);
                // The weights are read back through Utils after the writes above. A start weight
                // above the goal stores "Lose Weight", and an equal or lower one stores "Maintain
                // Weight", replacing whatever the goal row saved. Start 80 and goal 70 gives "Lose
                // Weight".
                Double start_weight = Double.parseDouble(Utils.weight(your_body_value.this));
                Double goal_weight = Double.parseDouble(Utils.goal_Weight_new(your_body_value.this));
                if (start_weight > goal_weight) {
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Goal_new", "Lose Weight").commit();
                } else {
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Goal_new", "Maintain Weight").commit();
                }

                // The macro split is saved with fixed defaults of 45% carbs, 30% protein and 25%
                // fat, which add up to 100.
                Utils.sharedPreferences_editer(your_body_value.this).putInt("carb_per",
                        45).commit();
                Utils.sharedPreferences_editer(your_body_value.this).putInt("protein_per",
                        30).commit();
                Utils.sharedPreferences_editer(your_body_value.this).putInt("fat_per",
                        25).commit();



                // The centimetre label is cut before "cms", so "170 cms" stores "170 " with its
                // trailing space.
                Utils.sharedPreferences_editer(your_body_value.this).putString("Height_new_cen",
                        centimeter_textview.getText().toString().trim().substring(0, centimeter_textview.getText().toString().trim().indexOf("cms"))).commit();
                Utils.sharedPreferences_editer(your_body_value.this).putString("Height_new", String.valueOf(height_meter)).commit();


                // age_send is still 0 when no birth date has passed the age check in updateLabel.
                Utils.BMR(height_meter, weightFloat, age_send,
                        gender_result_textview.getText().toString().trim(),
                        activity_result_textview.getText().toString().trim(), your_body_value.this);
                Utils.log_an_event(your_body_value.this, "PhysicalProfile_Success", "", "");
                // Stores the value 11 under "body_value_first" through ProgramCustomSP.
                Pref.setintkeyvalue("body_value_first", 11);
                // The database is opened before the micro and profile data are written into it,
                // and Utils.set_micro_value runs after both writes.
                database_app.openDatabase();
                database_app.set_data_micro(your_body_value.this);
                database_app.set_Data_profile(your_body_value.this);
                Utils.set_micro_value(your_body_value.this);
                // This activity is not finished here, so it stays on the back stack under
                // GetStartedActivity.
                startActivity(new Intent(your_body_value.this, GetStartedActivity.class));


                break;

            // Goal option buttons: temp_layout is the open goal panel, so expand_collapse closes
            // it. The label and "Goal_new" then take the chosen value, which the next button later
            // overrides from the weights.
            case R.id.loose_weight_button:
                expand_collapse(goal_result_layout);
                goal_result_textview.setAnimation(Utils.clickAnimation());
                goal_result_textview.setText(loose_weight_button.getText());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Goal_new", "Lose Weight").commit();

                break;
            case R.id.maintain_weight_button:
                expand_collapse(goal_result_layout);
                goal_result_textview.setAnimation(Utils.clickAnimation());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Goal_new", "Maintain Weight").commit();
                goal_result_textview.setText(maintain_weight_button.getText());
                break;
            // Activity option buttons: each closes the open activity panel, shows its own text and
            // saves its own fixed string under "Activity_new".
            case R.id.sedentary_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(sendentary_button.getText());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Activity_new", "Sendentary").commit();
                break;
            case R.id.light_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(light_activity_button.getText());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Activity_new", "Lightly Active").commit();
                break;
            case R.id.moderately_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(moderate_activity_button.getText());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Activity_new", "Moderately Active").commit();
                break;
            case R.id.very_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(very_active_button.getText());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Activity_new", "Very Active").commit();
                break;
            case R.id.extremely_active_button:
                expand_collapse(activity_result_layout);
                activity_result_textview.setAnimation(Utils.clickAnimation());
                activity_result_textview.setText(extremely_active_button.getText());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Activity_new", "Extremely Active").commit();

                break;
            // Choosing female shows the nursing row and resets nursing mode to the none button's
            // text, both on screen and in preferences.
            case R.id.female_button:
                expand_collapse(gender_result_layout);
                gender_result_textview.setAnimation(Utils.clickAnimation());
                gender_result_textview.setText(female_button.getText());
                nursing_layout.setVisibility(View.VISIBLE);
                Utils.sharedPreferences_editer(your_body_value.this).putString("nursing_mode", none_button.getText().toString()).commit();
                nursing_mode_textview.setText(none_button.getText().toString());
                Utils.sharedPreferences_editer(your_body_value.this).putString("Gender_new", "Female").commit();
                break;
            // Choosing male hides the nursing row; the stored "nursing_mode" value is left as it
            // was.
            case R.id.male_button:
                expand_collapse(gender_result_layout);
                gender_result_textview.setAnimation(Utils.clickAnimation());
                gender_result_textview.setText(male_button.getText());
                nursing_layout.setVisibility(View.GONE);
                Utils.sharedPreferences_editer(your_body_value.this).putString("Gender_new", "Male").commit();
                break;
        }
    }

    /**
     * Turns a centimetre reading into metres for height_meter and into a feet-and-inches label.
     * Both parts are cut, not rounded: 175 cm times 0.3937 is 68.9 inches, which gives 5 feet and
     * 8 inches, not 9. The result label is one of the fields check_field requires.
     */
    private void heightconvert(int pick_value) {
        // Dividing by 100.0 keeps the fraction: 170 gives 1.7, where integer division would give
        // 1.
        double value = pick_value / 100.0;
        height_meter = value;

        double separate = pick_value * 0.3937;

        float convert_feet_inch = (float) separate;
        int feet_get_int = (int) (convert_feet_inch / 12);
        int inch_get_int = (int) (convert_feet_inch % 12);
        feet_textview.setText(feet_get_int + " Feet " + inch_get_int + " Inch");
        height_result_textview.setText(feet_get_int + " Feet " + inch_get_int + " Inch");
    }

    /**
     * Shows a full-screen, focusable popup for the start weight. The kilogram pickers run 20 to
     * 280 and the pound pickers 50 to 500, each with a 0 to 9 tenths picker. It prefills the
     * visible pair from the stored kilogram weight in the current unit, lets the segment switch
     * units, and on save stores kilograms and relabels both weight rows.
     */
    private void popup_weight(View view) {
        // Reset to kilograms for each new popup; the pound branch below sets it to 1 when pounds
        // are the saved unit.
        segment_position_weight_popup = 0;
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_weight_new, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final LinearLayout lbs_layout, kg_layout;
        lbs_layout = (LinearLayout) popupView.findViewById(R.id.lbs_layout);
        kg_layout = (LinearLayout) popupView.findViewById(R.id.kg_layout);
        final NumberPicker number_picker_before_point_kg = (NumberPicker) popupView.findViewById(R.id.before_point_kg);
        number_picker_before_point_kg.setMinValue(20);
        number_picker_before_point_kg.setMaxValue(280);
        number_picker_before_point_kg.setValue(80);
        final NumberPicker number_picker_after_point_kg = (NumberPicker) popupView.findViewById(R.id.after_point_kg);
        number_picker_after_point_kg.setMinValue(0);
        number_picker_after_point_kg.setMaxValue(9);


        final NumberPicker number_picker_before_point_lbs = (NumberPicker) popupView.findViewById(R.id.before_point_lbs);
        number_picker_before_point_lbs.setMinValue(50);
        number_picker_before_point_lbs.setMaxValue(500);
        number_picker_before_point_lbs.setValue(170);
        final NumberPicker number_picker_after_point_lbs = (NumberPicker) popupView.findViewById(R.id.after_point_lbs);
        number_picker_after_point_lbs.setMinValue(0);
        number_picker_after_point_lbs.setMaxValue(9);


        // Saving and restoring are off for all four pickers, so no saved instance state is applied
        // to them over the values set here.
        number_picker_before_point_kg.setSaveFromParentEnabled(false);
        number_picker_before_point_kg.setSaveEnabled(false);
        number_picker_after_point_kg.setSaveFromParentEnabled(false);
        number_picker_after_point_kg.setSaveEnabled(false);
        number_picker_before_point_lbs.setSaveFromParentEnabled(false);
        number_picker_before_point_lbs.setSaveEnabled(false);
        number_picker_after_point_lbs.setSaveFromParentEnabled(false);
        number_picker_after_point_lbs.setSaveEnabled(false);


        RelativeLayout realtivelayout_popup = (RelativeLayout) popupView.findViewById(R.id.realtive_layout_popup);
        // A no-op listener makes the popup's content area clickable, so taps on it are consumed
        // there.
        realtivelayout_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        check_field();

        final SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) popupView.findViewById(R.id.segmentedButtonGroup);
        View view_layout = popupView.findViewById(R.id.view);

        // Tapping this view dismisses the popup without saving anything.
        view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // Prefill: with KG units a stored 72.5 sets the pickers to 72 and 5. The pound branch
        // multiplies by 2.204 first. When nothing is stored, the value 0 falls back to 60 kg or
        // 170 lb, replacing the 80 and 170 set above.
        if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
            kg_layout.setVisibility(View.VISIBLE);
            lbs_layout.setVisibility(View.INVISIBLE);
            double value = 0;
            if (Utils.check_null_string(Utils.sharedPreferences(your_body_value.this).getString("Weight_new", ""))) {
                value = Double.parseDouble(Utils.sharedPreferences(your_body_value.this).getString("Weight_new", ""));
            }
            int before_point = (int) value;
            if (before_point == 0) {
                number_picker_before_point_kg.setValue(60);
            } else
                number_picker_before_point_kg.setValue(before_point);
            number_picker_after_point_kg.setValue(after_point_value(value));
        } else {
            segmentedButtonGroup.setPosition(1);
            kg_layout.setVisibility(View.INVISIBLE);
            lbs_layout.setVisibility(View.VISIBLE);
            segment_position_weight_popup = 1;
            double value = 0;
            if (Utils.check_null_string(Utils.sharedPreferences(your_body_value.this).getString("Weight_new", ""))) {
                value = (Double.parseDouble(Utils.sharedPreferences(your_body_value.this).getString("Weight_new", "")) * 2.204);
            }
            int before_point = (int) value;
            if (before_point == 0) {
                number_picker_before_point_lbs.setValue(170);
            } else
                number_picker_before_point_lbs.setValue(before_point);

            number_picker_after_point_lbs.setValue(after_point_value(value));

        }

        Button save_button = (Button) popupView.findViewById(R.id.save_button);
        // Switching the segment saves the new unit in preferences at once, even if the popup is
        // later dismissed. It also resets the pickers to 80.0 kg or 170.0 lb and updates the
        // shared position field.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                switch (position) {
                    case 0: {
                        Utils.sharedPreferences_editer(your_body_value.this).putString("unit_of_measure",
                                "KG").commit();
                        segment_position_weight_popup = 0;
                        kg_layout.setVisibility(View.VISIBLE);
                        lbs_layout.setVisibility(View.INVISIBLE);
                        number_picker_before_point_kg.setValue(80);
                        number_picker_after_point_kg.setValue(0);
                    }
                    break;

                    case 1: {
                        Utils.sharedPreferences_editer(your_body_value.this).putString("unit_of_measure",
                                "Lbs").commit();

                        number_picker_before_point_lbs.setValue(170);
                        number_picker_after_point_lbs.setValue(0);
                        segment_position_weight_popup = 1;
                        kg_layout.setVisibility(View.INVISIBLE);
                        lbs_layout.setVisibility(View.VISIBLE);
                    }
                    break;

                    // Any other position returns early, before check_field.
                    default:
                        return;
                }
                check_field();

            }
        });
        // Save always stores kilograms under "Weight_new" and picks the label unit from the saved
        // unit preference. It then dismisses the popup and, if the goal label is filled, rewrites
        // it in the current unit from its stored kilogram value.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kilogram pickers at 72 and 5 store "72.5". The label is "72.5 Kg", or "159.8
                // Lbs" when pounds are the unit, since 72.5 times 2.204 is 159.79.
                if (segment_position_weight_popup == 0) {
                    // kg
                    int after_point_value = 0;
                    after_point_value = number_picker_after_point_kg.getValue();
                    if (after_point_value < 0) {
                        after_point_value = 0;
                    }
                    Utils.sharedPreferences_editer(your_body_value.this).putString("Weight_new", number_picker_before_point_kg.getValue() + "." + after_point_value).commit();
                    if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
                        weight_result_textview.setText(number_picker_before_point_kg.getValue() + "." + after_point_value + " Kg");
                    } else {
                        Double lbs = Double.parseDouble(number_picker_before_point_kg.getValue() + "." + after_point_value);
                        weight_result_textview.setText(Utils.replacement(String.format("%.1f", lbs * 2.204)) + " Lbs");
                    }
                } else {
                    // lbs
                    int after_point_value = 0;
                    after_point_value = number_picker_after_point_lbs.getValue();
                    if (after_point_value < 0) {
                        after_point_value = 0;
                    }

                    // Pound pickers at 160 and 0 give 160.0. That stores "72.6" kg, since 160
                    // divided by 2.204 is 72.59, formatted to one decimal and passed through
                    // Utils.replacement.
                    Double lbs = Double.parseDouble(number_picker_before_point_lbs.getValue() + "." + after_point_value);

                    Utils.sharedPreferences_editer(your_body_value.this).putString("Weight_new", Utils.replacement(String.format("%.1f", lbs / 2.204))).commit();

                    if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
                        weight_result_textview.setText(Utils.replacement(String.format("%.1f", (lbs / 2.204))) + " KG");
                    } else {
                        // In pound units the label uses the double's own text, so 160.0 shows as
                        // "160.0 Lbs".
                        weight_result_textview.setText(lbs + " Lbs");

                    }
                }
                check_field();
                popupWindow.dismiss();

                // Refresh the goal weight display in the current unit

                if (Utils.check_null_string(goal_weight_result_textview.getText().toString())) {
                    // The goal label is rewritten only when it lacks the current unit word. For
                    // example, a stored goal of 65.0 shown as "65.0 Kg" becomes "143.3 Lbs" after
                    // a switch to pounds (65 times 2.204 is 143.26).
                    if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
                        if (!goal_weight_result_textview.getText().toString().contains("Kg")) {
                            Double value = Double.parseDouble(Utils.goal_Weight_new(your_body_value.this));
                            goal_weight_result_textview.setText(Utils.replacement(String.format("%.1f", (value))) + " Kg");
                        }
                    } else {
                        if (!goal_weight_result_textview.getText().toString().contains("Lbs")) {
                            Double pound = Double.parseDouble(Utils.goal_Weight_new(your_body_value.this));
                            goal_weight_result_textview.setText(Utils.replacement(String.format("%.1f", pound * 2.204)) + " Lbs");
                        }
                    }
                    check_field();
                }
            }
        });
    }

    /**
     * Goal-weight counterpart of popup_weight, with defaults of 65 kg or 150 lb. It reads and
     * writes "goal_Weight_new", and after saving refreshes the start-weight label instead of the
     * goal label. It drives the same segment_position_weight_popup field as the start-weight
     * popup.
     */
    private void popup_goal_weight(View view) {
        segment_position_weight_popup = 0;
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_weight_new, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final LinearLayout lbs_layout, kg_layout;
        lbs_layout = (LinearLayout) popupView.findViewById(R.id.lbs_layout);
        kg_layout = (LinearLayout) popupView.findViewById(R.id.kg_layout);
        final NumberPicker number_picker_before_point_kg = (NumberPicker) popupView.findViewById(R.id.before_point_kg);
        number_picker_before_point_kg.setMinValue(20);
        number_picker_before_point_kg.setMaxValue(280);
        number_picker_before_point_kg.setValue(65);
        final NumberPicker number_picker_after_point_kg = (NumberPicker) popupView.findViewById(R.id.after_point_kg);
        number_picker_after_point_kg.setMinValue(0);
        number_picker_after_point_kg.setMaxValue(9);


        final NumberPicker number_picker_before_point_lbs = (NumberPicker) popupView.findViewById(R.id.before_point_lbs);
        number_picker_before_point_lbs.setMinValue(50);
        number_picker_before_point_lbs.setMaxValue(500);
        number_picker_before_point_lbs.setValue(150);
        final NumberPicker number_picker_after_point_lbs = (NumberPicker) popupView.findViewById(R.id.after_point_lbs);
        number_picker_after_point_lbs.setMinValue(0);
        number_picker_after_point_lbs.setMaxValue(9);


        number_picker_before_point_kg.setSaveFromParentEnabled(false);
        number_picker_before_point_kg.setSaveEnabled(false);
        number_picker_after_point_kg.setSaveFromParentEnabled(false);
        number_picker_after_point_kg.setSaveEnabled(false);
        number_picker_before_point_lbs.setSaveFromParentEnabled(false);
        number_picker_before_point_lbs.setSaveEnabled(false);
        number_picker_after_point_lbs.setSaveFromParentEnabled(false);
        number_picker_after_point_lbs.setSaveEnabled(false);


        RelativeLayout realtivelayout_popup = (RelativeLayout) popupView.findViewById(R.id.realtive_layout_popup);
        realtivelayout_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        check_field();

        final SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) popupView.findViewById(R.id.segmentedButtonGroup);
        View view_layout = popupView.findViewById(R.id.view);

        view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // A stored goal of 68.5 prefills 68 and 5. An empty or zero value falls back to 65 kg, or
        // to 150 lb in pound units.
        if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
            kg_layout.setVisibility(View.VISIBLE);
            lbs_layout.setVisibility(View.INVISIBLE);
            double value = 0;
            if (Utils.check_null_string(Utils.sharedPreferences(your_body_value.this).getString("goal_Weight_new", ""))) {
                value = Double.parseDouble(Utils.sharedPreferences(your_body_value.this).getString("goal_Weight_new", ""));
            }
            int before_point = (int) value;
            if (before_point == 0) {
                number_picker_before_point_kg.setValue(65);
            } else
                number_picker_before_point_kg.setValue(before_point);
            number_picker_after_point_kg.setValue(after_point_value(value));
        } else {
            segmentedButtonGroup.setPosition(1);
            segment_position_weight_popup = 1;
            kg_layout.setVisibility(View.INVISIBLE);
            lbs_layout.setVisibility(View.VISIBLE);
            double value = 0;
            if (Utils.check_null_string(Utils.sharedPreferences(your_body_value.this).getString("goal_Weight_new", ""))) {
                value = (Double.parseDouble(Utils.sharedPreferences(your_body_value.this).getString("goal_Weight_new", "")) * 2.204);
            }
            int before_point = (int) value;
            if (before_point == 0) {
                number_picker_before_point_lbs.setValue(150);
            } else
                number_picker_before_point_lbs.setValue(before_point);

            number_picker_after_point_lbs.setValue(after_point_value(value));

        }

        Button save_button = (Button) popupView.findViewById(R.id.save_button);
        // As in popup_weight, a segment change saves the unit at once and resets the pickers, here
        // to 65.0 kg or 150.0 lb.
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                switch (position) {
                    case 0: {
                        Utils.sharedPreferences_editer(your_body_value.this).putString("unit_of_measure",
                                "KG").commit();
                        segment_position_weight_popup = 0;
                        kg_layout.setVisibility(View.VISIBLE);
                        lbs_layout.setVisibility(View.INVISIBLE);
                        number_picker_before_point_kg.setValue(65);
                        number_picker_after_point_kg.setValue(0);
                    }
                    break;

                    case 1: {
                        Utils.sharedPreferences_editer(your_body_value.this).putString("unit_of_measure",
                                "Lbs").commit();

                        number_picker_before_point_lbs.setValue(150);
                        number_picker_after_point_lbs.setValue(0);
                        segment_position_weight_popup = 1;
                        kg_layout.setVisibility(View.INVISIBLE);
                        lbs_layout.setVisibility(View.VISIBLE);
                    }
                    break;

                    default:
                        return;
                }
                check_field();

            }
        });
        // Same conversion rules as the start-weight save, but the result goes to "goal_Weight_new"
        // and the goal label. For example, pound pickers at 150 and 0 store "68.1", since 150
        // divided by 2.204 is 68.06.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (segment_position_weight_popup == 0) {
                    // kg
                    int after_point_value = 0;
                    after_point_value = number_picker_after_point_kg.getValue();
                    if (after_point_value < 0) {
                        after_point_value = 0;
                    }
                    Utils.sharedPreferences_editer(your_body_value.this).putString("goal_Weight_new", number_picker_before_point_kg.getValue() + "." + after_point_value).commit();
                    if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
                        goal_weight_result_textview.setText(number_picker_before_point_kg.getValue() + "." + after_point_value + " Kg");
                    } else {
                        Double lbs = Double.parseDouble(number_picker_before_point_kg.getValue() + "." + after_point_value);
                        goal_weight_result_textview.setText(Utils.replacement(String.format("%.1f", lbs * 2.204)) + " Lbs");
                    }
                } else {
                    // lbs
                    int after_point_value = 0;
                    after_point_value = number_picker_after_point_lbs.getValue();
                    if (after_point_value < 0) {
                        after_point_value = 0;
                    }

                    Double lbs = Double.parseDouble(number_picker_before_point_lbs.getValue() + "." + after_point_value);

                    Utils.sharedPreferences_editer(your_body_value.this).putString("goal_Weight_new", Utils.replacement(String.format("%.1f", lbs / 2.204))).commit();

                    if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
                        goal_weight_result_textview.setText(Utils.replacement(String.format("%.1f", (lbs / 2.204))) + " KG");
                    } else {
                        goal_weight_result_textview.setText(lbs + " Lbs");

                    }
                }
                check_field();
                popupWindow.dismiss();

                // Refresh the start weight display in the current unit

                if (Utils.check_null_string(weight_result_textview.getText().toString())) {
                    // A start label that lacks the current unit word is rebuilt from the stored
                    // kilogram weight, multiplied by 2.204 for pounds.
                    if (Utils.unit_of_measure(your_body_value.this).equals("KG")) {
                        if (!weight_result_textview.getText().toString().contains("Kg")) {
                            Double value = Double.parseDouble(Utils.weight(your_body_value.this));
                            weight_result_textview.setText(Utils.replacement(String.format("%.1f", (value))) + " Kg");
                        }
                    } else {
                        if (!weight_result_textview.getText().toString().contains("Lbs")) {
                            Double pound = Double.parseDouble(Utils.weight(your_body_value.this));
                            weight_result_textview.setText(Utils.replacement(String.format("%.1f", pound * 2.204)) + " Lbs");
                        }
                    }
                    check_field();
                }


            }
        });
    }

    /**
     * Formats myCalendar as "MMM d, yyyy" in US English, such as "Jan 5, 1990", then toggles the
     * date panel. It shows and stores the date only when the computed age passes the check below.
     */
    private void updateLabel() {
        String myFormat = "MMM d, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // temp_layout is usually the date panel here, so this call takes the toggle path, closing
        // the panel if the row tap had opened it.
        expand_collapse(datebirth_expand_layout);
        int age = getAge(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), sdf.format(myCalendar.getTime()));
        // Only ages above 14, that is 15 and up, are accepted. A rejected date leaves the label
        // empty, age_send unchanged and nothing stored, so check_field keeps next disabled if no
        // date was accepted before.
        if (age > 14) {
            datebirth_result_textview.setText(sdf.format(myCalendar.getTime()));
            check_field();
            age_send = age;
            // apply writes in the background, and the two puts go through the same editor one
            // after the other.
            prefsEditor.putInt("Age_new", age).apply();
            prefsEditor.putString("Birthday", sdf.format(myCalendar.getTime())).apply();
        } else {
            Utils.toast_set(your_body_value.this, "You must be at-least 14 year old to use this app.");
        }
    }

    /**
     * Subtracts the birth year from the current year, then takes one off when today's day of the
     * year comes before the birth date's day of the year. For example, with today on day 100 and a
     * birthday on day 120, a 20-year difference becomes 19.
     */
    private int getAge(int DOByear, int DOBmonth, int DOBday, String get_date) {
        int age;
        final Calendar calenderToday, calenderDOB;
        calenderToday = Calendar.getInstance();
        calenderDOB = Calendar.getInstance();
        // Calendar months are zero-based here, matching the month value DatePickerDialog passes to
        // the listener.
        calenderDOB.set(DOByear, DOBmonth, DOBday);

        age = calenderToday.get(Calendar.YEAR) - calenderDOB.get(Calendar.YEAR);
        if (calenderToday.get(Calendar.DAY_OF_YEAR) < calenderDOB.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // The caller stores an accepted age in age_send, which the next button passes to the BMR
        // calculation.
        return age;
    }


    /**
     * Sets the start-weight pickers' ranges: 0 to 250 for position 0 and 0 to 500 for position 1,
     * with tenths from 0 to 9, then selects value. Any other position changes nothing.
     */
    private void kg_to_lbs(int position, int value) {
        if (position == 0) {
            weight_number_picker.setMinValue(0);
            weight_number_picker.setMaxValue(250);
            weight_number_picker.setValue(value);
            weight_point_number_picker.setMaxValue(9);
            weight_point_number_picker.setMinValue(0);
        } else if (position == 1) {
            weight_number_picker.setMinValue(0);
            weight_number_picker.setMaxValue(500);
            weight_number_picker.setValue(value);
            weight_point_number_picker.setMaxValue(9);
            weight_point_number_picker.setMinValue(0);
        }
    }

    /**
     * Same range switch for the goal-weight pickers: 0 to 250 at position 0 and 0 to 500 at
     * position 1.
     */
    private void goal_kg_to_lbs(int position, int value) {
        if (position == 0) {
            goal_weight_number_picker.setMinValue(0);
            goal_weight_number_picker.setMaxValue(250);
            goal_weight_number_picker.setValue(value);
            goal_weight_point_number_picker.setMaxValue(9);
            goal_weight_point_number_picker.setMinValue(0);
        } else if (position == 1) {
            goal_weight_number_picker.setMinValue(0);
            goal_weight_number_picker.setMaxValue(500);
            goal_weight_number_picker.setValue(value);
            goal_weight_point_number_picker.setMaxValue(9);
            goal_weight_point_number_picker.setMinValue(0);
        }
    }

    /**
     * Back uses the default handling, which leaves the screen in the same way as the toolbar
     * button's finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

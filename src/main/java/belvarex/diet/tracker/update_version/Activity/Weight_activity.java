/*
 * Screen for logging a body weight against a chosen date. The weight is typed in the user's unit
 * ("Lbs" or another unit treated as kilograms), range-checked, converted to kilograms when needed
 * and inserted through Database_App with a writable database opened in Init. A date picker and a
 * "previous day" step share one Calendar; updateLabel and update_multiple_entery keep the stored
 * string date_is, the parsed strtdate and the on-screen label in step. A segmented control decides
 * whether a save closes the screen or clears the form for another entry one day earlier.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Weight_activity extends AppCompatActivity {


    private TextView kilogram_textview;
    private EditText weight_edittext;
    private TextView date_edittext;
    private App mApp;
    /**
     * weight_measure holds the unit from Utils.unit_of_measure; date_is is the dd/MM/yyyy string
     * saved with each entry.
     */
    private String weight_measure, date_is, year_is;
    private SQLiteDatabase sqLiteDatabase;
    private Database_App database_weight;
    private Button save_button;
    private Datamodel_weight datamodel_weight;
    /**
     * Value actually stored, always in kilograms after conversion.
     */
    private double weight_d;
    /**
     * Selected entry date; the date picker and the previous-day step both move this calendar.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private Date strtdate;
    private SegmentedButtonGroup segmentedButtonGroup;
    /**
     * 0 means close after saving; any other segment keeps the screen open for a further entry.
     */
    private int segmant_position = 0;
    private Button add_weight_button;

    /**
     * Needs the content view already set. The add button starts half transparent and unclickable
     * until the text watcher sees input.
     */
    private void Init() {
        mApp = (App) getApplication();
        kilogram_textview = findViewById(R.id.kilogram);
        weight_edittext = findViewById(R.id.weight_edittext);
        date_edittext = findViewById(R.id.date_eiditeext);
        database_weight = new Database_App(this);
        sqLiteDatabase = database_weight.getWritableDatabase();
        save_button = findViewById(R.id.done_button);
        segmentedButtonGroup = findViewById(R.id.segmentedButtonGroup);
        add_weight_button = findViewById(R.id.add_weight_button);
        add_weight_button.setAlpha((float) 0.5);
        add_weight_button.setClickable(false);
    }

    /**
     * The bounds are in the unit the user typed: 600 for "Lbs", 272 for anything else. 600 lbs
     * divided by 2.204 is about 272.2 kg, so both limits describe nearly the same weight.
     */
    private boolean check_value(double weight) {

        if (weight_measure.equals("Lbs")) {

            return Utils.isBetween_double(weight, 0, 600);

        } else {

            return Utils.isBetween_double(weight, 0, 272);

        }
    }

    /**
     * Formats the calendar as dd/MM/yyyy into date_is, parses it back into strtdate, then shows
     * strtdate as MM/dd/yyyy, so the saved string and the label swap day and month. If parsing
     * fails, strtdate keeps its previous value.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat get_year = new SimpleDateFormat("yyyy", Locale.US);
        date_is = sdf.format(myCalendar.getTime());

        try {
            strtdate = sdf.parse(date_is);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat);
        date_edittext.setText(sdf1.format(strtdate));
        year_is = get_year.format(myCalendar.getTime());

    }


    /**
     * Resets the form after a saved entry and moves the date one day back from strtdate, so
     * repeated entries fill consecutive earlier days; Calendar handles month and year rollover.
     * year_is is not updated here.
     */
    private void update_multiple_entery() {

        weight_edittext.setText("");

        kilogram_textview.setText(weight_measure);


        add_weight_button.setClickable(false);
        add_weight_button.setAlpha(0.5f);


        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat get_year = new SimpleDateFormat("yyyy", Locale.US);

        myCalendar.setTime(strtdate);

        // Stepping back by DAY_OF_MONTH from the first of a month lands on the last day of the
        // previous month.
        myCalendar.add(Calendar.DAY_OF_MONTH, -1);

        date_is = sdf.format(myCalendar.getTime());

        try {
            strtdate = sdf.parse(date_is);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat);
        date_edittext.setText(sdf1.format(strtdate));

    }

    public void dismissKeyboard(Activity activity ) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();

        if (view != null) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_activity);


        Init();

        // Read before any listener fires, because check_value and the click handler compare
        // against it and would throw on null.
        weight_measure = Utils.unit_of_measure(this);

        if (weight_measure.equals("KG")) {

        } else {

        }

        weight_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only enables the button; clearing the field leaves it enabled, and the click
                // handler's empty check covers that case.
                if (charSequence.length() != 0) {
                    add_weight_button.setAlpha(1);
                    add_weight_button.setClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        add_weight_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (weight_edittext.getText().toString() != null && !weight_edittext.getText().toString().equals("")) {

                    double entered_weight;
                    try {
                        entered_weight = Double.parseDouble(weight_edittext.getText().toString());
                    } catch (NumberFormatException e) {
                        Utils.toast_set(Weight_activity.this,"Enter Valid Weight !");
                        return;
                    }
                    // Only parseable numbers reach the range check; anything else already returned
                    // with a toast.
                    if (check_value(entered_weight)) {

                        Utils.log_an_event(Weight_activity.this,"weight_log","","");
                        if (weight_measure.equals("Lbs")) {
                            // Pounds to kilograms: 150 lbs / 2.204 gives about 68.06 kg.
                            weight_d = Double.parseDouble(weight_edittext.getText().toString()) / 2.204;
                        } else {
                            weight_d = Double.parseDouble(weight_edittext.getText().toString());
                        }

                        datamodel_weight = new Datamodel_weight();
                        datamodel_weight.setDate(date_is);
                        datamodel_weight.setWeight(String.valueOf(weight_d));
                        // Uses the writable database opened once in Init rather than opening one
                        // per save.
                        database_weight.insertWeight(datamodel_weight, sqLiteDatabase);

                        if(segmant_position==0){
                            finish();
                        }else{

                            String addString = "";

                            // The message is built before update_multiple_entery clears the field
                            // and moves the date, so it names the value and date just saved.
                            if(Utils.check_null_string(weight_edittext.getText().toString())){

                                addString = weight_edittext.getText().toString() + " "+ weight_measure + " on "+ date_edittext.getText().toString() + " recorded to logbook.";
                            }else {

                                addString = " 0 "+ weight_measure + " on "+ date_edittext.getText().toString() + " recorded to logbook.";

                            }


                            Toast.makeText(Weight_activity.this,addString ,Toast.LENGTH_SHORT).show();

                            update_multiple_entery();
                        }


                    } else {

                        Utils.toast_set(Weight_activity.this,"Enter Valid Weight !");
                    }


                } else {

                    Toast.makeText(Weight_activity.this, "Enter Weight", Toast.LENGTH_LONG).show();
                    Utils.toast_set(Weight_activity.this,"Enter Weight");
                }

            }
        });

        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                segmant_position = position;
            }
        });


        // The three set calls write back the current fields, so the calendar simply starts at now
        // and updateLabel fills the initial date.
        myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR));
        myCalendar.set(Calendar.MONTH, myCalendar.get(Calendar.MONTH));
        myCalendar.set(Calendar.DAY_OF_MONTH, myCalendar.get(Calendar.DAY_OF_MONTH));
        updateLabel();

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }
        };


        date_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Weight_activity.this, dateSetListener, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // The picker cannot go past the current time, so future dates cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Closes the screen without saving whatever is still typed in the weight field.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismissKeyboard(Weight_activity.this);

                finish();
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        database_weight.getAllContacts_weight(Weight_activity.this);
        Runtime.getRuntime().gc();
    }
}

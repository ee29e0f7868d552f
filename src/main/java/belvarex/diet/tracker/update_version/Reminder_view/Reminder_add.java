/*
 * Activity that creates or edits a reminder and schedules its alarm. onCreate reads the id and
 * weight flag from the intent. It either assigns a fresh id or loads a stored reminder through
 * assignReminderValues. The date and time pickers, the RepeatSelector callback and the day popup
 * all write into the shared calendar, repeatType and interval fields. Done runs validateInput,
 * which rolls a past time forward and calls saveNotification. saveNotification stores the
 * reminder, sets the alarm through AlarmUtil and returns to Reminder_show.
 */
package belvarex.diet.tracker.update_version.Reminder_view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Notification.AlarmReceiver;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils_Reminder.AlarmUtil;
import belvarex.diet.tracker.update_version.Utils_Reminder.DateAndTimeUtil;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;
import belvarex.diet.tracker.update_version.dialog.RepeatSelector;

public class Reminder_add extends AppCompatActivity implements RepeatSelector.RepeatSelectionListener {

    /**
     * Holds the reminder's chosen moment. It is replaced when a stored reminder loads, changed in
     * place by every picker, then saved as a string and passed to the alarm.
     */
    private Calendar calendar;
    private TextView txtdate, txtTime, txtDay, day_at;
    private LinearLayout foreverRow;
    Button doneButton;
    private EditText edtName;
    private SwitchCompat foreverSwitch;
    /**
     * The reminder's key. An intent value of 0 means a new reminder; onCreate then replaces it
     * with the next free id.
     */
    private int id;
    private String icon;
    private String colour;
    private TextView txt_Time_up;

    /**
     * Index into R.array.repeat_array. Value 2 asks for a day of the week and 3 for a day of the
     * month.
     */
    private int repeatType;
    private int timesShown = 0;
    private int timesToShow = 1;
    /**
     * Stays 0 until a repeat type is picked or a stored reminder supplies one. validateInput
     * refuses to save while it is 0.
     */
    private int interval = 0;
    /**
     * The value 1 marks a weight reminder, which is saved with type "6" and reuses an existing
     * type "6" reminder when one is found.
     */
    private int weight_reminder;
    private LinearLayout week_month_layout;
    private TextView txt_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_add);

        AnimationUtils.loadAnimation(Reminder_add.this, R.anim.bounce);

        txtdate = (TextView) findViewById(R.id.txtdate);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtDay = (TextView) findViewById(R.id.txtDay);
        doneButton = (Button) findViewById(R.id.txtDone);
        edtName = (EditText) findViewById(R.id.edtName);
        foreverRow = (LinearLayout) findViewById(R.id.forever_row);
        foreverSwitch = (SwitchCompat) findViewById(R.id.switch_toggle);
        week_month_layout = (LinearLayout) findViewById(R.id.week_month_layout);
        day_at = (TextView) findViewById(R.id.day_at);
        txt_Time_up = (TextView) findViewById(R.id.txt_Time_up);

        calendar = Calendar.getInstance();

        icon = getString(R.string.default_icon_value);
        colour = getString(R.string.default_colour_value);

        repeatType = 0;

        // Both extras default to 0, so a plain launch opens a new, non-weight reminder.
        weight_reminder = getIntent().getIntExtra("Weight_reminder", 0);
        id = getIntent().getIntExtra("NOTIFICATION_ID", 0);

        ReminderDatabase db = ReminderDatabase.getInstance(Reminder_add.this);

        // A new reminder takes one more than the highest stored id; for example, a last id of 7
        // gives 8.
        if (id == 0) {
            id = db.getLastNotificationId() + 1;
            db.close();
        } else {
            assignReminderValues();
        }
        // This runs after the id branch, so a stored type "6" reminder overrides the id from the
        // intent and its values fill the screen.
        if (weight_reminder == 1) {
            // type "6" marks the weight reminder
            Reminder data = db.check_data("6");
            if (data != null) {
                id = data.getId();
                assignReminderValues();
            }
        }

        // Passes the current repeatType so the popup offers week days for 2 or month days for 3.
        txt_Time_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_weight(view, repeatType);
            }
        });

        txtdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the date fields change; the hour and minute already in the calendar stay as
                // they were.
                DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        txtdate.setText(DateAndTimeUtil.toStringReadableDate(calendar));
                    }
                };
                new DatePickerDialog(Reminder_add.this, d, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        txtTime.setText(DateAndTimeUtil.toStringReadableTime(calendar, getApplicationContext()));
                    }
                };
                // The dialog uses the 12- or 24-hour clock that the device is set to.
                new TimePickerDialog(Reminder_add.this, t, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(Reminder_add.this)).show();
            }
        });

        txtDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The activity implements RepeatSelector.RepeatSelectionListener, and
                // onRepeatSelection is where a chosen type and label get applied.
                RepeatSelector dialogFragment = new RepeatSelector();
                dialogFragment.show(getSupportFragmentManager(), "RepeatSelector");
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput either shows a toast and stays on screen, or saves the reminder
                // and finishes the activity.
                validateInput();

            }
        });

        foreverRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foreverSwitch.toggle();
                foreverSwitch.isChecked();
            }
        });
    }

    /**
     * Fills the fields and the form from the stored reminder with the current id, but only if that
     * id is present in the database. It hides the soft keyboard because the title is already
     * filled in.
     */
    private void assignReminderValues() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ReminderDatabase db = ReminderDatabase
                .getInstance(Reminder_add.this);
        Reminder values = db.getNotification(id);
        if (db.isNotificationPresent(id)) {
            this.timesShown = values.getNumberShown();
            this.repeatType = values.getRepeatType();
            this.interval = values.getInterval();

            this.icon = values.getIcon();
            this.colour = values.getColour();

            this.calendar = DateAndTimeUtil.parseDateAndTime(values
                    .getDateAndTime());

            edtName.setText(values.getTitle());
            txtdate.setText(DateAndTimeUtil.toStringReadableDate(calendar));
            txtTime.setText(DateAndTimeUtil.toStringReadableTime(calendar, Reminder_add.this));

            // Calendar DAY_OF_WEEK runs from 1 to 7 while the names array starts at 0. For
            // example, Calendar.TUESDAY, which is 3, reads index 2.
            if (repeatType == 2) {
                week_month_layout.setVisibility(View.VISIBLE);
                day_at.setText("Day of week");
                txt_Time_up.setText(DateAndTimeUtil.getWeekDays()[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            } else if (repeatType == 3) {
                week_month_layout.setVisibility(View.VISIBLE);
                day_at.setText("Day of Month");
                txt_Time_up.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            }

            // Shows the repeat label at the stored repeatType's index. showFrequency(true) then
            // turns the forever switch on and hides its row.
            if (values.getRepeatType() != 0) {
                if (values.getInterval() > 1) {
                    txtDay.setText(this.getResources()
                            .getStringArray(R.array.repeat_array)[values
                            .getRepeatType()]);
                } else {
                    txtDay.setText(this.getResources()
                            .getStringArray(R.array.repeat_array)[values
                            .getRepeatType()]);
                }
                showFrequency(true);
            }
            // The forever state is stored as the text "true" or "false".
            if (Boolean.parseBoolean(values.getForeverState())) {
                foreverSwitch.setChecked(true);
            }
        }

        db.close();
    }

    /**
     * Opens a full-screen, focusable popup with a NumberPicker. For tpe 2 the picker lists
     * week-day names; for tpe 3 it lists days 1 to 30. Any other tpe leaves the picker
     * unconfigured. Each value change writes straight into the calendar and the label, so Save and
     * a tap on the background only dismiss the popup.
     */
    private void popup_weight(View w, int tpe) {
        LayoutInflater inflater = (LayoutInflater) w.getContext().getSystemService(w.getContext().LAYOUT_INFLATER_SERVICE);
        View g = inflater.inflate(R.layout.popup_reminder, null);
        final PopupWindow popup = new PopupWindow(g, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(g, Gravity.CENTER, 0, 0);
        NumberPicker number_picker = (NumberPicker) g.findViewById(R.id.wekkly_number_picker);
        Button save = (Button) g.findViewById(R.id.save_button);

        if (tpe == 2) {
            number_picker.setMinValue(0);
            number_picker.setMaxValue(DateAndTimeUtil.getWeekDays().length - 1);
            number_picker.setDisplayedValues(DateAndTimeUtil.getWeekDays());

            // The picker opens on the calendar's current week day, so closing it keeps that day.
            number_picker.setValue(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                    txt_Time_up.setText(DateAndTimeUtil.getWeekDays()[i1]);
                    // Converts the picker index back to Calendar numbering. For example, index 0
                    // sets DAY_OF_WEEK 1, which moves the date within its current week.
                    calendar.set(Calendar.DAY_OF_WEEK, i1 + 1);
                }
            });
        } else if (tpe == 3) {
            // The range stops at 30, so day 31 cannot be picked. Each change sets DAY_OF_MONTH
            // directly.
            number_picker.setMinValue(1);
            number_picker.setMaxValue(30);
            number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                    txt_Time_up.setText("" + i1);
                    calendar.set(Calendar.DAY_OF_MONTH, i1);
                }
            });
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens Reminder_show and finishes this screen, whatever activity launched it.
        Intent f=new Intent(getApplicationContext(),Reminder_show.class);
        startActivity(f);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onRepeatSelection(DialogFragment dialog, int repeatType, String repeatLabel) {
        interval = 1;
        this.repeatType = repeatType;
        if (this.repeatType == 0 || this.repeatType == 1) {
            week_month_layout.setVisibility(View.GONE);
            // Once or daily keeps the date and time already chosen.
        } else if (this.repeatType == 2) {
            week_month_layout.setVisibility(View.VISIBLE);
            day_at.setText("Day of week");
            // The label shows the name for DAY_OF_WEEK 1, the first day of the week in Calendar
            // numbering, which is the day the calendar is set to.
            txt_Time_up.setText(DateAndTimeUtil.getWeekDays()[0]);
            calendar.set(Calendar.DAY_OF_WEEK, 1);
        } else if (this.repeatType == 3) {
            week_month_layout.setVisibility(View.VISIBLE);
            day_at.setText("Day of Month");
            txt_Time_up.setText("1");
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        txtDay.setText(repeatLabel);
        if (this.interval == 0) {
            showFrequency(false);
        } else {
            showFrequency(true);
        }
    }

    /**
     * Builds a Reminder from the form and stores it through ReminderDatabase. It then schedules an
     * AlarmReceiver intent under the reminder's id at the calendar time, and opens Reminder_show.
     */
    public void saveNotification() {
        // Daily repeats always get interval 1, even if a stored reminder loaded another value.
        if (repeatType == 1) {
            interval = 1;
        }

        Reminder notification;

        // The two builders differ only in type: "6" for a weight reminder and "0" for all others.
        if (weight_reminder == 1) {
            notification = new Reminder().setId(id)
                    .setTitle(edtName.getText().toString())
                    .setType("6")
                    .setDateAndTime(
                            DateAndTimeUtil.toStringDateAndTime(calendar))
                    .setRepeatType(repeatType)
                    .setForeverState(
                            Boolean.toString(foreverSwitch.isChecked()))
                    .setInterval(interval);
        } else {
            notification = new Reminder().setId(id)
                    .setTitle(edtName.getText().toString())
                    .setType("0")
                    .setDateAndTime(
                            DateAndTimeUtil.toStringDateAndTime(calendar))
                    .setRepeatType(repeatType)
                    .setForeverState(
                            Boolean.toString(foreverSwitch.isChecked()))
                    .setInterval(interval);
        }
        ReminderDatabase db = ReminderDatabase
                .getInstance(Reminder_add.this);
        db.addNotification(notification);
        db.close();

        Intent i = new Intent(Reminder_add.this,
                AlarmReceiver.class);

        // Seconds are cleared before scheduling so the alarm is set at the start of the chosen
        // minute. The date string has already been built by this point.
        calendar.set(Calendar.SECOND, 0);
        AlarmUtil.setAlarm(Reminder_add.this, i, notification.getId(),
                calendar);

        Intent t = new Intent(Reminder_add.this, Reminder_show.class);
        startActivity(t);
        finish();
    }

    /**
     * Sets the forever switch to the flag, and hides the forever row in both cases.
     */
    public void showFrequency(boolean checked) {
        foreverSwitch.setChecked(checked ? true : false);
        foreverRow.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: an empty or blank title, then an unset interval, each showing a toast.
     * If both pass, it logs an event, moves a past time forward by one period and saves. For
     * example, a weekly Monday 08:00 reminder entered at 09:00 on a Monday becomes next Monday
     * 08:00. Only one period is added, so a time more than one period in the past stays in the
     * past.
     */
    public void validateInput() {
        String toastText = null;
        if (edtName.getText().toString().trim().isEmpty()) {
            toastText = "Title can not be empty";
            Utils.toast_set(this, toastText);
        } else if (interval == 0) {
            toastText = "Select Repeat Type";
            Utils.toast_set(this, toastText);
        } else {
            if (weight_reminder == 1) {
                Utils.log_an_event(Reminder_add.this, "reminder_weight", "", "");
            } else {
                Utils.log_an_event(Reminder_add.this, "reminder_add", "", "");
            }
            if (calendar.getTime().before(
                    Calendar.getInstance().getTime())) {
                if (repeatType == 2) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                } else if (repeatType == 3) {
                    calendar.add(Calendar.MONTH, 1);
                } else {
                    calendar.add(Calendar.DATE, 1);
                }
            }
            saveNotification();



        }

    }

    /**
     * Computes 1 − e^(−t/mAmplitude)·cos(mFrequency·t), a cosine swing around 1 that shrinks as t
     * grows. With a positive amplitude, t = 0 returns 0.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude;
        private double mFrequency;

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }



}

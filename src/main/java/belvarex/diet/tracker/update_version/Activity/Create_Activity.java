/*
 * Collects a user-defined activity (a name, an intensity chosen in a High/Medium/Low dialog, and a
 * derived per-hour value), builds a Datamodel_exercies with type "A", passes it to
 * Database_App.insert_Activity_custome and closes. Confirming an intensity fills the intensity
 * field and stores the matching MET value in mets_send. It also shows either weight-banded points
 * or, when the program preference is "CALORIE", calories for 60 minutes from the BMR read at
 * startup. check_validation gates the save button and is re-run after each name edit and each
 * confirmed intensity.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Create_Activity extends AppCompatActivity {

    private ImageButton back_button;
    private TextView activity_textview,point_tv;
    private EditText activity_name_edittext, activity_intensity_edittext,activity_points_edittext;
    private Button save_button;

    private SQLiteDatabase sqLiteDatabase;
    private Database_App database_app;


    /**
     * Picker entries; index 0 is also where the picker starts, which is why popup_for_intensity
     * resets intensity_level to "High" each time the dialog opens.
     */
    private final String[] intensity_arry = {"High", "Medium", "Low"};
    /**
     * Shared between the picker's change listener, which writes it, and the dialog's Ok handler,
     * which reads it.
     */
    private String intensity_level = "High";
    /**
     * MET value of the last confirmed intensity, saved into the row as a string; it stays 0 until
     * Ok is pressed in the intensity dialog.
     */
    private double mets_send = 0;

    private void Init() {

        back_button=findViewById(R.id.done_button);
        activity_textview=findViewById(R.id.activity_textview);
        activity_name_edittext=findViewById(R.id.activity_name_edittext);
        activity_intensity_edittext=findViewById(R.id.activity_intensity_edittext);
        activity_points_edittext=findViewById(R.id.activity_points_edittext);
        save_button=findViewById(R.id.save_button);
        point_tv=findViewById(R.id.point_tv);

        // Sets the caption at startup so it matches the program before any intensity is chosen;
        // the Ok handler sets it again.
        if (Utils.program(Create_Activity.this).equals("CALORIE")){
            point_tv.setText("Calories Earned (per hour)");
        }
        // BMR is read once here and reused by every calorie calculation while the screen is open.
        bmr=Utils.bmr(Create_Activity.this);

        database_app = new Database_App(this);
        sqLiteDatabase = database_app.getWritableDatabase();

        // Save starts unclickable; only check_validation makes it clickable later.
        save_button.setClickable(false);



    }
    // points by weight band and intensity level
    private double calcPoints(Float fw, String activity) {
        // Weight bands in kg: 50 to under 70, 70 to under 90, 90 to under 110, 110 to under 130,
        // and 130 or more. Below 50 kg scores 0.
        if (fw >= 50 && fw < 70) {
            // Example: 80 kg falls in the 70 to under 90 band, so "Medium" returns 4 and "High"
            // returns 7; a label other than the three falls through to the final return of 0.
            if (activity == "Low") {
                return 2;
            } else if (activity == "Medium") {
                return 3;
            } else if (activity == "High") {
                return 5;
            }
        } else if (fw >= 70 && fw < 90) {
            if (activity == "Low") {
                return 2.5;
            } else if (activity == "Medium") {
                return 4;
            } else if (activity == "High") {
                return 7;
            }
        } else if (fw >= 90 && fw < 110) {
            if (activity == "Low") {
                return 3;
            } else if (activity == "Medium") {
                return 5.5;
            } else if (activity == "High") {
                return 9;
            }
        } else if (fw >= 110 && fw < 130) {
            if (activity == "Low") {
                return 4;
            } else if (activity == "Medium") {
                return 6.5;
            } else if (activity == "High") {
                return 10.5;
            }
        } else if (fw >= 130) {
            if (activity == "Low") {
                return 4.5;
            } else if (activity == "Medium") {
                return 7.5;
            } else if (activity == "High") {
                return 13;
            }
        }
        // Reached for weights under 50 kg or an unmatched label, so the points field then shows
        // "0.0".
        return 0;
    }
    /**
     * Both the name and the intensity text must be non-empty; otherwise the button is made
     * unclickable at half opacity. The boolean result also guards the insert in the save handler.
     */
    private boolean check_validation()
    {
        if (TextUtils.isEmpty(activity_name_edittext.getText().toString()) || TextUtils.isEmpty(activity_intensity_edittext.getText().toString()))
        {
            save_button.setClickable(false);
            save_button.setAlpha(.5f);
            return false;
        }
        else
        {
            save_button.setClickable(true);
            save_button.setAlpha(1f);
            return true;
        }
    }

    /**
     * Kept as text and parsed in workout_Calories; a non-numeric value makes Double.parseDouble
     * throw when an intensity is confirmed under the calorie program.
     */
    private String bmr;

    /**
     * MET per intensity: Low 1.5, Medium 4.5, High 9.5; any other label yields 0, which also makes
     * the calorie result 0.
     */
    private double mets_calculation(String selected_activity)
    {
        double mets = 0;
        if (selected_activity.equals("Low"))
        {
            mets=1.5;

        }
        else if (selected_activity.equals("Medium"))
        {
            mets=4.5;
        }
        else if (selected_activity.equals("High"))
        {
            mets=9.5;
        }

        return mets;
    }
    private void popup_for_intensity() {
        LinearLayout add_goal_dialogue_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.intensity_dialouge_layout, null);
        intensity_level = intensity_arry[0];
        NumberPicker intensity_picker = add_goal_dialogue_layout.findViewById(R.id.intensity_picker);
        intensity_picker.setMinValue(0);
        intensity_picker.setMaxValue(intensity_arry.length - 1);
        intensity_picker.setDisplayedValues(intensity_arry);
        // Fires only when the wheel moves, so pressing Ok without scrolling keeps the reset value
        // "High", matching what the picker displays.
        intensity_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                intensity_level = intensity_arry[newVal];

            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setPositiveButton("Ok", null).setNegativeButton("Cancel", null)
                .setView(add_goal_dialogue_layout).setCancelable(false).create();

        dialog.show();
        // AlertDialog.getButton returns the button only after show(), so this lookup must stay
        // below it; the listener set here replaces the automatic dismiss, hence the explicit
        // dismiss at the end.
        Button ok_button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                activity_intensity_edittext.setText(intensity_level);
                // Points are written first and overwritten below under the calorie program, so the
                // field ends up holding one or the other.
                activity_points_edittext.setText(String.valueOf(calcPoints(Float.valueOf(Utils.weight(Create_Activity.this)),intensity_level)));
                 mets_send=mets_calculation(intensity_level);

                if (Utils.program(Create_Activity.this).equals("CALORIE")){
                    point_tv.setText("Calories Earned (per hour)");
                    activity_points_edittext.setText(String.valueOf(workout_Calories(bmr,mets_send,60)));

                }

                // Re-checks the form now that the intensity field has text, making save clickable
                // if a name is present.
                check_validation();

                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_);

        Init();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        activity_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Re-validated at tap time; with an empty field nothing is inserted and the screen
                // stays open.
                if (check_validation())
                {
                    Datamodel_exercies datamodel_exercies=new Datamodel_exercies();
                    datamodel_exercies.setName(activity_name_edittext.getText().toString());
                    datamodel_exercies.setIntensity(activity_intensity_edittext.getText().toString());
                    // The saved points string below holds points or calories depending on the
                    // program, while this MET value is the same either way.
                    datamodel_exercies.setMets(String.valueOf(mets_send));
                    datamodel_exercies.setE_type("A");
                    datamodel_exercies.setActivity_points(activity_points_edittext.getText().toString());
                    datamodel_exercies.setSteps("0");
                    datamodel_exercies.setStepsS("0");
                    database_app.insert_Activity_custome(datamodel_exercies,sqLiteDatabase);
                    finish();
                }


            }
        });
        activity_intensity_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popup_for_intensity();
            }
        });

        // Only name edits re-run validation here; the intensity field changes through the dialog,
        // whose Ok handler calls check_validation itself.
        activity_name_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check_validation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Calories = BMR / 24 × MET × minutes, with 0.0166667 standing for 1/60. Example: BMR "1800",
     * MET 4.5, 60 minutes gives 75 × 4.5 × 1.000002 ≈ 337.5007, rounded to 338; the rounded long
     * is returned widened to double.
     */
    public double workout_Calories(String BMR, double MET_values, int duration_in_minutes)
    {
        //minutes calculation
        double calculated_calorie= (((Double.parseDouble(BMR))/24)*MET_values)*(duration_in_minutes*0.0166667);

        return Math.round(calculated_calorie);

    }

}

/*
 * Shows one exercise passed in by Intent extras (name, intensity, MET) and turns a duration in
 * minutes into either calories or points, depending on the "Program" preference. onCreate reads
 * the user's weight, BMR and program from the "ProTracker" preferences, reads the extras, and then
 * wires three triggers: Enter in the duration field, the heart button and the track button. Each
 * trigger parses the duration and calls workout_Calories and workout_calc. Those two helpers hand
 * their results back through the calories and points fields, which the triggers then display and
 * copy into a Datamodel_App. The track button then opens Pager_activity, and back opens
 * Activity_mainpage.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class Activity_activity extends AppCompatActivity {

    TextView nameTextView,intensityTextView,pointCountTextView;
    EditText durationEditText;
    FloatingActionButton likeButton;
    Button trackButton;
    /**
     * Heart-button toggle state; it starts false on each creation and is not read from storage
     * here, so the first tap always takes the fill branch.
     */
    Boolean favourite=false;
    /**
     * points is written only by workout_calc as a rounded string, and the listeners read it only
     * after calling that method, so that call order matters.
     */
    String activityName,intensity,points,date,met;
    int calories,duration;
    double metValue;
    private Database_App database_app;
    Datamodel_App datamodel;
    App app;
    SQLiteDatabase database;
    double weight,weightLbs;
    String bmr,program;
    SharedPreferences preferences;
    /**
     * Hides the soft keyboard using the window token of the focused view; with nothing focused
     * there is no token, so nothing happens.
     */
    public void dismissKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager)    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Only hide the keyboard when some view currently has focus.

        if (activity.getCurrentFocus() != null) {

            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 0);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens a fresh Activity_mainpage after the default back handling, so back leads to the
        // exercise list rather than to the previous screen.
        startActivity(new Intent(Activity_activity.this,Activity_mainpage.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);

        // The date put on the logged entry comes from the Application object as it stood when this
        // screen was created.
        app= (App) getApplication();
        date=app.getDate_is();
        database_app=new Database_App(this);
        datamodel=new Datamodel_App();
        database=database_app.getWritableDatabase();

        preferences =getSharedPreferences("ProTracker", MODE_PRIVATE);
        // Weight has no default, so the parse below needs it stored as a numeric string or
        // Double.parseDouble throws.
        String getweight=preferences.getString("Weight",null);
        program=preferences.getString("Program","");
        bmr=preferences.getString("BMR","");

        weight= Double.parseDouble(getweight);
        // 2.2046 is the kilogram-to-pound factor, so workout_calc receives pounds; for example, 70
        // becomes 154.322.
        weightLbs=weight*2.2046;

        activityName=getIntent().getStringExtra("activity_name");
        intensity=getIntent().getStringExtra("Intensity");
        met=getIntent().getStringExtra("MET");
        // The MET extra must be a numeric string for this parse; the raw text is also kept in met
        // for the data model.
        metValue=Double.parseDouble(met);



        nameTextView=(TextView)findViewById(R.id.name_activity_textview);
        intensityTextView=(TextView)findViewById(R.id.intencity_textview);
        pointCountTextView=(TextView)findViewById(R.id.point_count);

        durationEditText=(EditText)findViewById(R.id.duration_edittext);

        likeButton=(FloatingActionButton)findViewById(R.id.fab_like_activity);
        FloatingActionButton editButton=(FloatingActionButton)findViewById(R.id.fab_edit_activity);
        trackButton=(Button)findViewById(R.id.toolbar_track);

        nameTextView.setText(activityName);
        intensityTextView.setText(intensity);

        // The hint shows the same unit the listeners later write into this label.
        if(program.equals("Calories"))
        {
            pointCountTextView.setHint("0 C");
        }
        else
        {
            pointCountTextView.setHint("0 points");
        }




        durationEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                 // Key listeners fire on both press and release, so testing ACTION_DOWN makes one
                 // Enter press compute once. Returning true consumes Enter, and returning false
                 // passes every other key to the field.
                 if(keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                    (i == KeyEvent.KEYCODE_ENTER)) {
                     if (durationEditText.getText().toString().isEmpty()) {
                         Toast.makeText(Activity_activity.this, "Enter duration", Toast.LENGTH_LONG).show();
                         return true;
                     }
                     // parseInt throws on text that is not a whole number; empty text is already
                     // caught just above.
                     duration = Integer.parseInt(durationEditText.getText().toString());
                     double calCalories=workout_Calories(bmr, metValue, duration);
                     calories=(int)calCalories;
                     // workout_calc also writes a points label, and the branch below overwrites it
                     // with the unit this program uses. Negative results show as zero.
                     workout_calc(intensity, duration, weightLbs);

                     if (program.equals("Calories"))
                     {
                             pointCountTextView.setText(calories < 0 ? "0 C" : calories + " C");
                     }
                     else
                     {
                         pointCountTextView.setText(Integer.parseInt(points) < 0 ? "0 pts" : points + " pts");
                     }

                    return true;
                }
                return false;
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Unliking removes the stored favourite by activity name and needs no
                    // duration. Liking requires a duration so the model can carry calories and
                    // points.
                    if (favourite == true) {
                        likeButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        database_app.deletefavourite_activity(activityName);
                        favourite = false;
                    } else {
                        if(!durationEditText.getText().toString().isEmpty()) {
                            likeButton.setImageResource(R.drawable.ic_favorite_black_24dp);

                            duration = Integer.parseInt(durationEditText.getText().toString());
                            double calCalories = workout_Calories(bmr, metValue, duration);
                            calories = (int) calCalories;
                            workout_calc(intensity, duration, weightLbs);

                        if (program.equals("Calories"))
                        {
                            pointCountTextView.setText(calories < 0 ? "0 C" : calories + " C");
                        }
                        else
                            {
                            pointCountTextView.setText(Integer.parseInt(points) < 0 ? "0 pts" : points + " pts");
                             }

                        // These setters only fill the in-memory model; the track button sets the
                        // same fields.
                        datamodel.setDate(date);
                        datamodel.setSetActivity_calories(String.valueOf(calories));
                        datamodel.setActivity_name(activityName);
                        datamodel.setAcitivity_duration(String.valueOf(duration));
                        datamodel.setActivity_intensity(intensity);
                        datamodel.setActivity_points(points);
                        datamodel.setMET(met);
                        favourite = true;

                    }
                    else{
                        Toast.makeText(Activity_activity.this, "Enter duration", Toast.LENGTH_LONG).show();
                        }
                    }
            }
        });



        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard closes first, whether or not the duration is valid.
                dismissKeyboard(Activity_activity.this);
                if(!durationEditText.getText().toString().isEmpty())
                {
                    duration = Integer.parseInt(durationEditText.getText().toString());
                    workout_calc(intensity, duration, weightLbs);

                    double calCalories = workout_Calories(bmr, metValue, duration);
                    calories = (int) calCalories;

                    if (program.equals("Calories"))
                    {
                        pointCountTextView.setText(calories < 0 ? "0 C" : calories + " C");
                    }
                    else
                    {
                        pointCountTextView.setText(Integer.parseInt(points) < 0 ? "0 pts" : points + " pts");
                    }


                    datamodel.setDate(date);
                    datamodel.setSetActivity_calories(String.valueOf(calories));
                    datamodel.setActivity_name(activityName);
                    datamodel.setAcitivity_duration(String.valueOf(duration));
                    datamodel.setActivity_intensity(intensity);
                    datamodel.setActivity_points(points);
                    datamodel.setMET(met);

                    // This screen is not finished, so back from Pager_activity can return here.
                    Intent intent=new Intent(Activity_activity.this,Pager_activity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(Activity_activity.this,"Enter duration",Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Points grow linearly with pounds times minutes, at a rate picked by an exact, case-sensitive
     * match on the intensity text; any other text gets the middle rate. Example: 154.322 lb for 30
     * minutes gives 1.53 at light intensity, 5.42 at High intensity and 2.18 otherwise.
     */
    public double workout_calc(String activityIntencity,int time,double weight)
    {
        double pointsForActivity;

        if(activityIntencity.equals("light intensity")) {

            pointsForActivity = weight * time * 0.00033;

        }
        else if(activityIntencity.equals("High intensity")){

            pointsForActivity=weight*time*0.00117;

        }
        else
        {

            pointsForActivity=weight*time*0.00047;

        }

        // %.0f rounds to a whole number using the default locale, so 1.53 becomes "2". The result
        // goes into points for the callers to read.
        points=Utils.replacement(String.format("%.0f",pointsForActivity));
        // This label always says pts; callers on the Calories program replace it right after.
        pointCountTextView.setText(pointsForActivity < 0 ? "0 pts" : points + " pts");

        return pointsForActivity;

    }

    // Calories burned: hourly BMR times MET times the duration converted from minutes to hours
    public double workout_Calories(String bmr,double MET,int duration)
    {
        // bmr comes from preferences with an empty default, so it must be numeric or parseDouble
        // throws.
        double bmrc=Double.parseDouble(bmr);
        double met=MET;
        double in_minutes=duration;

        // Example: BMR 1680, MET 8 and 30 minutes give 1680 / 24 = 70, times 8 = 560, times
        // 0.500001 ≈ 280.0, which the callers truncate to 280.
        return bmrc / 24 * met * (in_minutes * 0.0166667);
    }

}

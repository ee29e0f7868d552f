/*
 * Lets the user log or edit one activity entry for the date held by the App object. The activity
 * name, intensity and MET value arrive as Intent extras, and each change to the duration field
 * recomputes a calorie figure (from the stored BMR and MET) and a point figure (from intensity and
 * body weight in pounds). The field shows calories when the program is "CALORIE" and points
 * otherwise, but both numbers are saved. Tapping track writes the entry through Database_App,
 * removing the old row first when opened with a "Points" extra, and may open the dashboard before
 * closing.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Activity_insert extends AppCompatActivity {


    private static final String TAG = "test_dev";
    /**
     * Date taken from the App object in Init; every saved entry is stamped with it.
     */
    private String date_selected;
    private Button track_button;
    private ImageButton back_button;
    private TextView name_textview;
    private TextView intensity_textview;
    private EditText duration_edittext;
    private EditText activity_value_edittext;
    private String activity_name_get;
    private String activity_intensity_get;
    /**
     * Raw MET text from the Intent, stored as-is in the saved entry; MET_D is its parsed form used
     * for the calorie math.
     */
    private String met;

    private double MET_D;
    private TextView activity_textview;
    private String program;
    private String bmr;
    /**
     * Latest computed calories and points; get_intent_data and the duration watcher overwrite
     * them, an empty duration resets both to 0, and the track button saves whatever they hold at
     * that moment.
     */
    private int workout_caloires = 0;
    private int workout_point = 0;
    private double weight_pound;
    private App mApp;
    private SQLiteDatabase sqLiteDatabase;
    private Database_App database_app;
    private TextView track_header;
    /**
     * 1 when the screen was opened to edit an existing entry (a "Points" extra was present), which
     * makes the track button delete the row with ID before inserting; 0 otherwise.
     */
    private int tag_update = 0;
    private String ID;


    /**
     * Reads program, BMR and weight before calling get_intent_data, which needs all three to
     * compute the initial values, so that call has to stay last.
     */
    private void Init() {
        back_button = (ImageButton) findViewById(R.id.done_button);
        name_textview = (TextView) findViewById(R.id.name_textview);
        intensity_textview = (TextView) findViewById(R.id.intensity_textview);
        duration_edittext = (EditText) findViewById(R.id.duration_edittext);
        activity_value_edittext = (EditText) findViewById(R.id.activity_value_edittext);
        track_button = (Button)findViewById(R.id.track_button);
        activity_textview = (TextView)findViewById(R.id.activity_textview);
        track_header = (TextView)findViewById(R.id.track_header);
        mApp = (App) getApplicationContext();
        date_selected = mApp.getDate_is();
        database_app = new Database_App(this);
        sqLiteDatabase = database_app.getWritableDatabase();
        program = Utils.program(this);
        bmr = Utils.bmr(this);
        // The hint matches the unit the field will show: calories for the "CALORIE" program,
        // points for any other.
        if (program.equals("CALORIE")){
            activity_value_edittext.setHint("0 Cal");
        }else {
            activity_value_edittext.setHint("0 Pts");
        }
        // The stored weight is taken as kilograms and turned into pounds for workout_calc, e.g.
        // "70" gives 70 × 2.204 = 154.28.
        weight_pound = Double.parseDouble(Utils.weight(this))*2.204;
        get_intent_data();
    }

    private void get_intent_data() {
        activity_name_get = getIntent().getStringExtra("activity_name");
        activity_intensity_get = getIntent().getStringExtra("Intensity");
        met = getIntent().getStringExtra("MET");
        // parseDouble throws if the "MET" extra is missing or not a number, so callers must always
        // send it.
        MET_D = Double.parseDouble(met);
        name_textview.setText(activity_name_get);
        intensity_textview.setText(activity_intensity_get);

        // A duration passed from voice input pre-fills the field; this setText runs before the
        // watcher is attached in onCreate, so the values are computed here explicitly.
        if (Utils.check_null_string(getIntent().getStringExtra("voice_duration"))){
            track_button.setClickable(true);
            track_button.setAlpha(1f);
            duration_edittext.setText(getIntent().getStringExtra("voice_duration"));
            workout_caloires = (int)workout_Calories(bmr, MET_D, Integer.parseInt(  getIntent().getStringExtra("voice_duration")));
            workout_point=(int)workout_calc(activity_intensity_get,Integer.parseInt(getIntent().getStringExtra("voice_duration")),weight_pound);
            if (program.equals("CALORIE")){
                activity_value_edittext.setText(String.valueOf(workout_caloires)+" Cal");
            }else {
                activity_value_edittext.setText(String.valueOf(workout_point + " Pts"));
            }
        }

        // A "Points" extra marks edit mode, and the old entry's "ID" and "Duration" are read; this
        // block runs after the voice block, so its duration wins if both are given.
        if (Utils.check_null_string(getIntent().getStringExtra("Points"))){
            track_header.setText("Edit Activity");
            track_button.setText("Update");
            tag_update = 1;
            track_button.setClickable(true);
            track_button.setAlpha(1f);
            ID = getIntent().getStringExtra("ID");
            duration_edittext.setText(getIntent().getStringExtra("Duration"));
            workout_caloires = (int)workout_Calories(bmr, MET_D, Integer.parseInt(getIntent().getStringExtra("Duration")));
            workout_point=(int)workout_calc(activity_intensity_get,Integer.parseInt(getIntent().getStringExtra("Duration")),weight_pound);
            if (program.equals("CALORIE")){
                activity_value_edittext.setText(String.valueOf(workout_caloires)+" Cal");
            }else {
                activity_value_edittext.setText(String.valueOf(workout_point + " Pts"));
            }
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
        setContentView(R.layout.activity_insert);
        Init();
        track_button.setClickable(false);
        // Recomputes on every edit; the text goes through Integer.parseInt, so the field is
        // expected to hold whole minutes.
        duration_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()!=0){
                    track_button.setClickable(true);
                    track_button.setAlpha(1f);
                    workout_caloires = (int)workout_Calories(bmr, MET_D, Integer.parseInt(s.toString()));
                    workout_point=(int)workout_calc(activity_intensity_get,Integer.parseInt(s.toString()),weight_pound);
                    if (program.equals("CALORIE")){
                        activity_value_edittext.setText(String.valueOf(workout_caloires)+" Cal");
                    }else {
                        activity_value_edittext.setText(String.valueOf(workout_point + " Pts"));
                    }
                }else {
                    // An empty duration disables and dims the button and zeroes both totals so no
                    // stale value is shown or saved.
                    track_button.setClickable(false);
                    track_button.setAlpha(.5f);
                    workout_point = 0;
                    workout_caloires = 0;
                    if (program.equals("CALORIE")){
                        activity_value_edittext.setText("");
                        activity_value_edittext.setHint("0 Cal");
                    }else {
                        activity_value_edittext.setText("");
                        activity_value_edittext.setHint("0 Pts");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The activity label and the back button both just close the screen without saving.
        activity_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the entry with type "A" and both calories and points, whichever of the two the
        // program displays.
        track_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (TextUtils.isEmpty(duration_edittext.getText().toString()) ){
                    Utils.toast_set(Activity_insert.this,"Insert Duration! ");
                }else {
                   Datamodel_exercies datamodel_exercies = new Datamodel_exercies();
                   datamodel_exercies.setDate(date_selected);
                   datamodel_exercies.setName(activity_name_get);
                   datamodel_exercies.setMets(met);
                   datamodel_exercies.setE_type("A");
                   datamodel_exercies.setIntensity(activity_intensity_get);
                   datamodel_exercies.setDuration(duration_edittext.getText().toString());
                   datamodel_exercies.setActivity_points(String.valueOf(workout_point));
                   datamodel_exercies.setActivity_calories(String.valueOf(workout_caloires));
                   if (tag_update==1){
                       // Editing is done as a delete of the row with ID followed by fresh inserts;
                       // insertActivity gets 1 here and 0 for a new entry.
                       database_app.delete_track_activity(ID);
                       database_app.insert_Activity_track(datamodel_exercies, sqLiteDatabase);
                       database_app.insertActivity(datamodel_exercies, sqLiteDatabase, 1);
                   }else {
                       database_app.insert_Activity_track(datamodel_exercies, sqLiteDatabase);
                       database_app.insertActivity(datamodel_exercies, sqLiteDatabase, 0);
                   }
                   // The App flag gates the dashboard jump: only when it is 0 is it set to 1, an
                   // event logged ("speak_activity" when from_mic is 111, else "activity") and
                   // maindashboard started; the screen finishes either way.
                   int direct = mApp.getDirect_insert_activity();
                   if (direct==0){
                       mApp.setDirect_insert_activity(1);
                       if (getIntent().getIntExtra("from_mic",0)==111){
                           Utils.log_an_event(Activity_insert.this,"speak_activity","","");
                       }else {
                           Utils.log_an_event(Activity_insert.this,"activity","","");
                       }
                       Intent i = new Intent(Activity_insert.this, maindashboard.class);
                       startActivity(i);
                   }
                    finish();
                }
            }
        });
    }


   /**
    * Calories = BMR/24 per hour × MET × hours, with minutes turned to hours by 0.0166667 and the
    * result rounded; e.g. BMR "1680", MET 8, 30 min gives 70 × 8 × 0.500001 ≈ 280.
    */
   public double workout_Calories(String bmr,double met,int min){
        double  B = Double.parseDouble(bmr);
        double T  = min;
        return  Math.round((B/24.0)*met*((0.0166667*T)));
   }
   /**
    * Points = minutes × pounds × a factor picked by exact, case-sensitive match: "light intensity"
    * uses 0.00033, "High intensity" 0.00117, any other text 0.00047; e.g. 30 min at 154.28 lb is
    * 4628.4, which rounds to 2, 5 or 2.
    */
   public double workout_calc(String activity_intensity,int duration,double weight_pound){

        if(activity_intensity.equals("light intensity")){
            return  Math.round((duration*weight_pound)*0.00033);
        }
        else if (activity_intensity.equals("High intensity")){

            return  Math.round((duration*weight_pound)*0.00117);
        }
        else{
            return  Math.round((duration*weight_pound)*0.00047);
        }

   }
}

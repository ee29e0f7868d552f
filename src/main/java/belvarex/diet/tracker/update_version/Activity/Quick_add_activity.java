/*
 * Lets the user enter a food name with a calorie or point value, choose one of four meals, and
 * save the result as a quick food row in the local SQLite database. Init binds the views and reads
 * the intent extras, and first_time_click picks the starting meal. onCreate then applies any meal
 * code from the intent and, in type "1", pre-fills the fields before the save handler is attached.
 * The chosen meal lives in food_time (0 breakfast, 1 lunch, 2 snack, 3 dinner) and becomes a meal
 * letter only on save. Saving inserts or updates depending on type, logs an event and returns to
 * the dashboard.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Quick_add_activity extends AppCompatActivity {
    private ImageView imgBreakfast,imgLunch, imgSnack, imgDinner;
    private TextView selected_program, caloris_point_textview;
    private EditText food_name, calories_point_edittext;
    private Button add_button;
    /**
     * Index of the chosen meal: 0 breakfast, 1 lunch, 2 snack, 3 dinner. The save handler maps it
     * to "B", "L", "S" or "D", and any other value saves nothing.
     */
    private int food_time = 0;
    private App mApp;
    private Database_App database_app;
    private SQLiteDatabase sqLiteDatabase;
    private DatamodelApiVersion1 datamodelApiVersion_count;
    /**
     * Set to 1 by edits to the value field and back to 0 by edits to the name field;
     * add_button_show enables the button only while it is 1.
     */
    private int button_visibility_tag;
    /**
     * Mode flag from the intent. "1" pre-fills the fields from extras, and any value other than
     * "0" makes the save handler update instead of insert. It stays "0" (insert) when no extras
     * bundle arrives.
     */
    private String type = "0";
    /**
     * Row id passed to updateQuickFood. It is read from extras only in type "1", otherwise it
     * stays 0.
     */
    int quick_food_id;
    /**
     * Compared against 1 to 3 in first_time_click; at its default of 0 the breakfast branch is
     * taken there.
     */
    private int food_time_get;
    private String Id;
    /**
     * Holds the four meal icons. It is hidden when Utils.check_null_string accepts the app's meal
     * name, or when a direct-insert meal is set on the app.
     */
    private LinearLayout food_time_layout;

    /**
     * Opens one writable database handle, reused by every save, and creates the single data model
     * that the save handler fills. Then it binds the views and reads the intent extras. It must
     * run after setContentView, because findViewById needs the inflated layout, and before
     * first_time_click, which reads type and the views.
     */
    private void Init(){
        database_app = new Database_App(this);
        sqLiteDatabase = database_app.getWritableDatabase();
        datamodelApiVersion_count = new DatamodelApiVersion1();

        food_time_layout = findViewById(R.id.food_time_layout);
        imgBreakfast = findViewById(R.id.imgBreakfast);
        imgLunch = findViewById(R.id.imgLunch);
        imgSnack = findViewById(R.id.imgSnack);
        imgDinner = findViewById(R.id.imgDinner);
        caloris_point_textview = findViewById(R.id.caloris_point_textview);
        food_name = findViewById(R.id.food_name);
        calories_point_edittext = findViewById(R.id.calories_point_edittext);
        selected_program = findViewById(R.id.selected_program);
        add_button = findViewById(R.id.add_button);

        mApp = (App)getApplicationContext();

        if(Utils.check_null_string(mApp.getMeal_name())){
            food_time_layout.setVisibility(View.GONE);
        }

        // Only the CALORIE program is labelled in calories. Every other program shows "Point(s)"
        // and its own name, matching the save handler, where each non-CALORIE branch stores a
        // points value.
        if(Utils.program(Quick_add_activity.this).equals("CALORIE")) {
            caloris_point_textview.setText("Calorie(s)");
            selected_program.setText("CALORIE");
        }else {
            caloris_point_textview.setText("Point(s)");
            selected_program.setText(Utils.program(Quick_add_activity.this));
        }

        Id = getIntent().getStringExtra("Id");

        Bundle b = getIntent().getExtras();

        // Without an extras bundle, type stays "0" and selected_meal_type stays null, so the
        // screen opens as a fresh insert on the meal chosen by first_time_click.
        if (b != null) {
            type = b.getString("type");
            selected_meal_type = b.getString("quick_food_meal_type");
        }
    }

    /**
     * Starts by dimming the button to half alpha and making it unclickable. It restores full alpha
     * and clickability only when the value field was the last one edited and both fields hold
     * text. Example: name "Apple" and value "95", typed in that order, give true. Typing in the
     * name field afterwards sets the tag to 0, but the button keeps its state until the next value
     * edit or call. Callers ignore the returned flag.
     */
    private boolean add_button_show(){
        add_button.setAlpha((float)0.5);
        add_button.setClickable(false);
        boolean is_visible = false;
        if(button_visibility_tag == 1){
            if(!TextUtils.isEmpty(food_name.getText().toString()) ){
                if(!TextUtils.isEmpty(calories_point_edittext.getText().toString()) ){
                    add_button.setClickable(true);
                    add_button.setAlpha((float)1.0);
                    is_visible = true;
                }
            }
        }
        return is_visible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_add_activity);

        // Init comes first because first_time_click touches the meal icons and reads type.
        Init();
        first_time_click();
        food_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the name clears the tag without re-evaluating the button.
                button_visibility_tag = 0;
            }
        });

        calories_point_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated on every value edit; the setText calls made later in onCreate also
                // pass through here.
                button_visibility_tag = 1;
                add_button_show();
            }
        });


        imgBreakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Breakfast goes through first_time_click instead of setting food_time directly,
                // so a direct-insert meal set on the app is applied again over the breakfast
                // choice.
                first_time_click();
            }
        });

        imgLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each meal icon stores its index and highlights only itself by showing its blue
                // drawable and white drawables for the other three.
                food_time = 1;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.bluelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            }
        });
        imgSnack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                food_time = 2;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.bluesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            }
        });
        imgDinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                food_time = 3;
                imgBreakfast.setImageResource(R.drawable.whitebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.bluedinner);
            }
        });

        // Runs after first_time_click, so a "B", "L", "S" or "D" extra overrides the meal chosen
        // there, including one forced by the direct-insert value. Any other code leaves food_time
        // as it was.
        if(selected_meal_type != null){
            switch (selected_meal_type) {
                case "B":
                    food_time = 0;
                    imgBreakfast.setImageResource(R.drawable.bluebread);
                    imgLunch.setImageResource(R.drawable.whitelunch);
                    imgSnack.setImageResource(R.drawable.whitesnack);
                    imgDinner.setImageResource(R.drawable.whitedinner);
                    break;
                case "L":
                    food_time = 1;
                    imgBreakfast.setImageResource(R.drawable.whitebread);
                    imgLunch.setImageResource(R.drawable.bluelunch);
                    imgSnack.setImageResource(R.drawable.whitesnack);
                    imgDinner.setImageResource(R.drawable.whitedinner);
                    break;
                case "S":
                    food_time = 2;
                    imgBreakfast.setImageResource(R.drawable.whitebread);
                    imgLunch.setImageResource(R.drawable.whitelunch);
                    imgSnack.setImageResource(R.drawable.bluesnack);
                    imgDinner.setImageResource(R.drawable.whitedinner);
                    break;
                case "D":
                    food_time = 3;
                    imgBreakfast.setImageResource(R.drawable.whitebread);
                    imgLunch.setImageResource(R.drawable.whitelunch);
                    imgSnack.setImageResource(R.drawable.whitesnack);
                    imgDinner.setImageResource(R.drawable.bluedinner);
                    break;
            }
        }

        // In edit mode, setText fires both watchers, so the tag ends at 1 and add_button_show
        // enables the button when both values are non-empty. Alpha is then forced to full either
        // way.
        if(type.equals("1")){
            food_name.setText(getIntent().getStringExtra("quick_food_name"));
            calories_point_edittext.setText(getIntent().getStringExtra("quick_food_value"));
            // A missing id extra falls back to 0.
            quick_food_id = getIntent().getIntExtra("quick_food_id", 0);
            add_button.setAlpha((float)1.0);
        }

        // Android's setOnClickListener makes an unclickable view clickable, so after this call the
        // button is clickable whatever add_button_show decided earlier.
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and value are trimmed. The value text is stored both as the quick food
                // value and in the field that matches the active program.
                datamodelApiVersion_count.setQuick_food_name(food_name.getText().toString().trim());
                datamodelApiVersion_count.setQuick_food_value(calories_point_edittext.getText().toString().trim());
                datamodelApiVersion_count.setQuick_food_date(mApp.getDate_is());

                // Program names map to short codes; for example "PLUS" becomes "PLU" with the
                // value in plus points. SMART, FLEX and both coloured variants all store into
                // smart points under different codes. A program name outside this chain sets
                // neither a code nor a points field.
                if(Utils.program(Quick_add_activity.this).equals("CALORIE")){
                    datamodelApiVersion_count.setQuick_food_program("CAL");
                    datamodelApiVersion_count.setNf_calories(calories_point_edittext.getText().toString().trim());
                }else{
                    if(Utils.program(Quick_add_activity.this).equals("PLUS")){
                        datamodelApiVersion_count.setQuick_food_program("PLU");
                        datamodelApiVersion_count.setPlus_points(calories_point_edittext.getText().toString().trim());
                    }else{
                        if(Utils.program(Quick_add_activity.this).equals("CLASSIC")){
                            datamodelApiVersion_count.setQuick_food_program("CLA");
                            datamodelApiVersion_count.setClassic_points(calories_point_edittext.getText().toString().trim());
                        }else{
                            if(Utils.program(Quick_add_activity.this).equals("SMART")){
                                datamodelApiVersion_count.setQuick_food_program("SMA");
                                datamodelApiVersion_count.setSmart_points(calories_point_edittext.getText().toString().trim());
                            }else{
                                if(Utils.program(Quick_add_activity.this).equals("FLEX")){
                                    datamodelApiVersion_count.setQuick_food_program("FLE");
                                    datamodelApiVersion_count.setSmart_points(calories_point_edittext.getText().toString().trim());
                                }else{
                                    if(Utils.program(Quick_add_activity.this).equals("SMART PLUS (GREEN)")){
                                        datamodelApiVersion_count.setQuick_food_program("SMAP");
                                        datamodelApiVersion_count.setSmart_points(calories_point_edittext.getText().toString().trim());
                                    }else{
                                        if(Utils.program(Quick_add_activity.this).equals("FLEX PRO (PURPLE)")){
                                            datamodelApiVersion_count.setQuick_food_program("FLEP");
                                            datamodelApiVersion_count.setSmart_points(calories_point_edittext.getText().toString().trim());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Example: tapping the snack icon gives food_time 2, so a new row is inserted with
                // meal type "S". Inserts put the meal letter on the model, while updates pass it
                // to updateQuickFood as an argument along with quick_food_id.
                if(type.equals("0")){
                    //insert quick food
                    if(food_time == 0){
                        datamodelApiVersion_count.setQuick_food_meal_type("B");
                        database_app.insertQuickFood(datamodelApiVersion_count,sqLiteDatabase);
                    }else if(food_time == 1){
                        datamodelApiVersion_count.setQuick_food_meal_type("L");
                        database_app.insertQuickFood(datamodelApiVersion_count,sqLiteDatabase);
                    }else if(food_time == 2){
                        datamodelApiVersion_count.setQuick_food_meal_type("S");
                        database_app.insertQuickFood(datamodelApiVersion_count,sqLiteDatabase);
                    }else if(food_time == 3){
                        datamodelApiVersion_count.setQuick_food_meal_type("D");
                        database_app.insertQuickFood(datamodelApiVersion_count,sqLiteDatabase);
                    }
                }else {
                    //update quick food
                    if(food_time == 0){
                        database_app.updateQuickFood(datamodelApiVersion_count,sqLiteDatabase,quick_food_id, "B");
                    }else if(food_time == 1){
                        database_app.updateQuickFood(datamodelApiVersion_count,sqLiteDatabase,quick_food_id, "L");
                    }else if(food_time == 2){
                        database_app.updateQuickFood(datamodelApiVersion_count,sqLiteDatabase,quick_food_id, "S");
                    }else if(food_time == 3){
                        database_app.updateQuickFood(datamodelApiVersion_count,sqLiteDatabase,quick_food_id, "D");
                    }
                }

                Utils.log_an_event(Quick_add_activity.this,"quick_add_food","","");

                // Opens the dashboard and finishes this screen, so Back does not return to the
                // filled form.
                startActivity(new Intent(Quick_add_activity.this, maindashboard.class));
                finish();
            }

        });
        // Must follow setOnClickListener: that call made the button clickable, and this re-check
        // disables it again until both fields are filled. Edit mode skips it, so the pre-filled
        // button stays usable.
        if(type.equals("0")){
            add_button_show();
        }
    }

    /**
     * Meal code from the "quick_food_meal_type" extra. It is read in Init and applied in onCreate
     * after first_time_click.
     */
    private String selected_meal_type;

    /**
     * Chooses the starting meal and highlights its icon. When Utils.check_null_string accepts
     * type, a food_time_get of 1, 2 or 3 selects lunch, snack or dinner, and anything else selects
     * breakfast. Otherwise breakfast is chosen. The direct-insert check below then runs on every
     * call, including breakfast taps.
     */
    private void first_time_click(){
        if (Utils.check_null_string(type)) {
            if (food_time_get != 0) {
                if (food_time_get == 1) {
                    food_time = 1;
                    imgBreakfast.setImageResource(R.drawable.whitebread);
                    imgLunch.setImageResource(R.drawable.bluelunch);
                    imgSnack.setImageResource(R.drawable.whitesnack);
                    imgDinner.setImageResource(R.drawable.whitedinner);
                } else if (food_time_get == 2) {
                    food_time = 2;
                    imgBreakfast.setImageResource(R.drawable.whitebread);
                    imgLunch.setImageResource(R.drawable.whitelunch);
                    imgSnack.setImageResource(R.drawable.bluesnack);
                    imgDinner.setImageResource(R.drawable.whitedinner);
                } else if (food_time_get == 3) {
                    food_time = 3;
                    imgBreakfast.setImageResource(R.drawable.whitebread);
                    imgLunch.setImageResource(R.drawable.whitelunch);
                    imgSnack.setImageResource(R.drawable.whitesnack);
                    imgDinner.setImageResource(R.drawable.bluedinner);
                }
            } else {
                food_time = 0;
                imgBreakfast.setImageResource(R.drawable.bluebread);
                imgLunch.setImageResource(R.drawable.whitelunch);
                imgSnack.setImageResource(R.drawable.whitesnack);
                imgDinner.setImageResource(R.drawable.whitedinner);
            }
        }else{
            food_time = 0;
            imgBreakfast.setImageResource(R.drawable.bluebread);
            imgLunch.setImageResource(R.drawable.whitelunch);
            imgSnack.setImageResource(R.drawable.whitesnack);
            imgDinner.setImageResource(R.drawable.whitedinner);
        }

        // a meal preset by the app fixes the meal and hides the picker
        if (mApp.getDirect_insert() == 0) {
            // Only food_time changes here; the icons keep what was highlighted above, which no
            // longer shows once the layout is gone. A direct-insert value outside 0 to 3 leaves
            // both food_time and the picker as they were.
            food_time = 0;
            food_time_layout.setVisibility(View.GONE);
        } else if (mApp.getDirect_insert() == 1) {
            food_time = 1;
            food_time_layout.setVisibility(View.GONE);
        } else if (mApp.getDirect_insert() == 2) {
            food_time = 2;
            food_time_layout.setVisibility(View.GONE);
        } else if (mApp.getDirect_insert() == 3) {
            food_time = 3;
            food_time_layout.setVisibility(View.GONE);
        }
    }
}

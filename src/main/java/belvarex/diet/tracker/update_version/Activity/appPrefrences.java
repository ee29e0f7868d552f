/*
 * Lets the user view and change stored preferences: daily and weekly allowances, a
 * manual-allowance switch, a health-checks switch, and single-choice groups for activity
 * allowance, nursing mode, unit of measure and unit of water. onCreate binds views through Init,
 * fills them from stored values through getappprefrence_value, and only then attaches listeners,
 * so restoring the switch states fires no listener. Each option button writes its own label text
 * to SharedPreferences through Utils, updates its summary text, recolours its group and toggles
 * its section through expand_collapse. expand_collapse and the listeners share the last-handled
 * section in temp_layout. Tapping either allowance number opens a popup that checks the input and
 * stores a manual value under keys that depend on the program Utils.program reports.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class appPrefrences extends AppCompatActivity {
    private RelativeLayout weekly_allowance_layout,allowance_layout,nursing_layout,unit_of_water_layout,unit_measure_layout;
    private ImageButton back_button;
    private TextView setting_textview,activity_allowances_textview,unitof_measure_textview,unitof_water_textview,nursing_mode_textview,weekly_allowance_textview,daily_allowance_textview;
    private Switch health_switch,allowance_switch;
    private Button donot_use_points_button,use_activity_points_button,sup_nursing_button,ex_nursing_button,none_button,kg_button,lbs_button,liters_button,cups_button,ounces_button;
    /**
     * temp_layout starts null. Each click listener sets it only after expand_collapse returns, so
     * inside expand_collapse it still names the section handled by the previous click.
     */
    private LinearLayout activiy_allowance_expand_layout,nusring_mode_expand_layout,unit_of_water_expand_layout,unit_measure_expand_layout,temp_layout,allowance_expand_layout;
    /**
     * Sections expand_collapse may open, filled once by Init. allowance_expand_layout is not in
     * this list, so only the manual-allowance switch expands or collapses it, and option clicks
     * never close it.
     */
    private List<LinearLayout> view_list = new ArrayList<>();
    /**
     * Must run after setContentView, because each findViewById searches the content view set
     * there; called earlier, it would find none of these views.
     */
    private void Init(){
        weekly_allowance_layout=findViewById(R.id.weekly_allowance_layout);
        back_button=findViewById(R.id.back_button);
        setting_textview=findViewById(R.id.setting_textview);
        allowance_switch=findViewById(R.id.allownace_switch);
        allowance_expand_layout=findViewById(R.id.allowance_expand_layout);
        activiy_allowance_expand_layout=findViewById(R.id.activiy_allowance_expand_layout);
        allowance_layout=findViewById(R.id.activity_allowance_layout);
        activity_allowances_textview=findViewById(R.id.activity_allowances_textview);
        use_activity_points_button=findViewById(R.id.use_activity_points_button);
        donot_use_points_button=findViewById(R.id.donot_use_points_button);
        health_switch=findViewById(R.id.health_switch);
        nursing_layout=findViewById(R.id.nursing_layout);
        nusring_mode_expand_layout=findViewById(R.id.nusring_mode_expand_layout);
        sup_nursing_button=findViewById(R.id.sup_nursing_button);
        ex_nursing_button=findViewById(R.id.ex_nursing_button);
        none_button=findViewById(R.id.none_button);
        nursing_mode_textview=findViewById(R.id.nursing_mode_textview);
        kg_button=findViewById(R.id.kg_button);
        lbs_button=findViewById(R.id.lbs_button);
        unitof_water_textview=findViewById(R.id.unitof_water_textview);
        unit_of_water_layout=findViewById(R.id.unit_of_water_layout);
        unit_of_water_expand_layout=findViewById(R.id.unit_of_water_expand_layout);
        liters_button=findViewById(R.id.liters_button);
        cups_button=findViewById(R.id.cups_button);
        ounces_button=findViewById(R.id.ounces_button);
        unit_measure_layout=findViewById(R.id.unit_measure_layout);
        unit_measure_expand_layout=findViewById(R.id.unit_measure_expand_layout);
        unitof_measure_textview=findViewById(R.id.unitof_measure_textview);
        daily_allowance_textview=findViewById(R.id.daily_allowance_textview);
        weekly_allowance_textview=findViewById(R.id.weekly_allowance_textview);
        // Every section passed to expand_collapse must be listed here. For one that is missing,
        // the loop matches nothing and collapses all four without expanding it. Order does not
        // matter, since the loop checks every entry.
        view_list.add(unit_of_water_expand_layout);
        view_list.add(nusring_mode_expand_layout);
        view_list.add(activiy_allowance_expand_layout);
        view_list.add(unit_measure_expand_layout);
    }
    /**
     * Picks the daily figure from the program string Utils.program returns: the stored calorie
     * string parsed as an int for CALORIE, otherwise the points value from the matching Utils
     * getter, with SMART and FLEX sharing one getter. Any other program string leaves 0. For
     * CALORIE the stored string must parse as a decimal int, or parseInt throws
     * NumberFormatException to the caller. It reads no manual key, but under CALORIE the popup
     * rewrites the Calories string itself, so a manual calorie edit does come back through here.
     */
    private int daily_allowness(Context context){
        int daily_allowness =0;
        if (Utils.program(context).equals("CALORIE")) {
            daily_allowness = Integer.parseInt(Utils.calories(context));
        }else if (Utils.program(context).equals("PLUS")) {
            daily_allowness = Utils.getpluspoints(context);
        }else if (Utils.program(context).equals("CLASSIC")) {
            daily_allowness = Utils.getclassic_point(context);
        }else if (Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX")) {
            daily_allowness=Utils.getsmartpoint(context);
        }
return  daily_allowness;
    }
    /**
     * Same program dispatch as daily_allowness, but PLUS and CLASSIC get the fixed values 49 and
     * 35, and CALORIE reuses the calorie figure. An unknown program with manual off gives 0.
     */
    private int weekly_allowness(Context context){
        int weekly_allowness =0;
        if (Utils.program(context).equals("CALORIE")) {
            weekly_allowness = Integer.parseInt(Utils.calories(context));
        }else if (Utils.program(context).equals("PLUS")) {
            weekly_allowness = 49;
        }else if (Utils.program(context).equals("CLASSIC")) {
            weekly_allowness = 35;
        }else if (Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX")) {
            weekly_allowness=Utils.weeklyallownce_smart_ponits(context);
        }
        // The manual check runs last, so it overrides every branch above. Under PLUS with manual
        // off the result is 49; with manual on and Utils.manual_weekly_allowancess returning 60,
        // the result is 60.
        if(Utils.manual_allowance(context)){
            weekly_allowness=Utils.manual_weekly_allowancess(context);
        }
        return  weekly_allowness;
    }

    // Toggles the section opened last; any other section is opened and the rest collapsed.
    private void expand_collapse(LinearLayout linearLayout){
        // Same section as the previous click: flip it by its current visibility, so a header tap
        // opens it and a second tap, or an option tap inside it, closes it. Trace: tap the nursing
        // header while temp_layout is null, so the loop below opens nursing and closes the rest.
        // Then tap a nursing option: temp_layout is now nursing and visible, so it collapses.
        if(temp_layout==linearLayout){
            if(temp_layout.getVisibility()==View.VISIBLE){
                Utils.collapse(temp_layout);
            }else {
                Utils.expand(temp_layout);
            }
        }else {
            // A different section, or the first click while temp_layout is null. The loop requests
            // expand for the matching entry and collapse for each of the other entries.
            for(int i=0;i<view_list.size();i++){
                if(linearLayout==view_list.get(i)){
                        Utils.expand(view_list.get(i));
                }else {
                    Utils.collapse(view_list.get(i));
                }
            }
        }
    }
    /**
     * True when Integer.parseInt accepts the text, which means an optionally signed decimal within
     * int range. So "1800" and "-5" pass, while "12.5", " 30" and "2147483648" fail. The popup's
     * OK handler calls this first, so its later parseInt calls get only values that parse.
     */
    private boolean is_int(String value){
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Opens a full-screen, focusable popup for editing the allowance shown in textView. The id of
     * textView decides which keys the OK handler writes, and v_view only supplies the context used
     * to get the inflater.
     */
    private void popup_point(View v_view, Context context, TextView textView){
        LayoutInflater inflater = (LayoutInflater) v_view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_weight, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        TextView unit_textview=popupView.findViewById(R.id.unit_textview);
        SegmentedButtonGroup segmentedButtonGroup=popupView.findViewById(R.id.segmentedButtonGroup);
        // The segmented selector in popup_weight is hidden; only the number field and the Cal or
        // Points label are used.
        segmentedButtonGroup.setVisibility(View.GONE);
        EditText weightEditText = (EditText)popupView.findViewById(R.id.weight_edittext);
        unit_textview.setText(Utils.program(context).equals("CALORIE") ? "Cal" : "Points");
        // Prefills the field with the number currently shown, when Utils.check_null_string accepts
        // it, so pressing OK without edits stores the same value again.
        if(Utils.check_null_string(textView.getText().toString())){
            weightEditText.setText(textView.getText().toString());
        }
        Button ok_button=(Button)popupView.findViewById(R.id.ok_button);
        Button cancel_button=(Button) popupView.findViewById(R.id.cancel_button);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input, or input that does not parse as an int, keeps the popup open and
                // shows a toast, so parseInt below only sees valid values.
                if(Utils.check_null_string(weightEditText.getText().toString()) && is_int(weightEditText.getText().toString())) {
                    // Daily edit. Under CALORIE one number feeds three keys: the Calories string
                    // that both allowance methods parse, plus both manual integers. Entering 1800
                    // stores "1800", 1800 and 1800. Other programs store only
                    // manual_daily_allowances.
                    if(textView.getId()==R.id.daily_allowance_textview){
                        if (Utils.program(context).equals("CALORIE")) {
                            Utils.sharedPreferences_editer(appPrefrences.this).putString("Calories", String.valueOf(weightEditText.getText().toString())).apply();
                            Utils.sharedPreferences_editer(appPrefrences.this).putInt("manual_daily_allowances",Integer.parseInt(weightEditText.getText().toString())).apply();
                            Utils.sharedPreferences_editer(appPrefrences.this).putInt("manual_weekly_allowancess",Integer.parseInt(weightEditText.getText().toString())).apply();
                        }else {
                            Utils.sharedPreferences_editer(appPrefrences.this).putInt("manual_daily_allowances",Integer.parseInt(weightEditText.getText().toString())).apply();
                        }
                        // The shown text comes straight from the input rather than being
                        // recomputed. Under a points program, "0042" is shown as typed while 42 is
                        // stored.
                        daily_allowance_textview.setText(weightEditText.getText().toString());
                    }else if (textView.getId()==R.id.weekly_allowance_textview){
                        if (Utils.program(context).equals("CALORIE")) {
                            Utils.sharedPreferences_editer(appPrefrences.this).putString("Calories", String.valueOf(weightEditText.getText().toString())).apply();
                        }else {
                            Utils.sharedPreferences_editer(appPrefrences.this).putInt("manual_weekly_allowancess",Integer.parseInt(weightEditText.getText().toString())).apply();
                        }
                        weekly_allowance_textview.setText(weightEditText.getText().toString());
                    }
                    popupWindow.dismiss();
                }else {
                    Utils.toast_set(appPrefrences.this,"Insert Manual Allowance!");
                }
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Fills every view from stored values and selects the matching button in each option group.
     * Stored values are compared with button label text, so the stored values are the labels
     * themselves. If a label changes, old values stop matching and fall to the default branch,
     * which rewrites the preference.
     */
    private void getappprefrence_value(){
        daily_allowance_textview.setText(String.valueOf(daily_allowness(appPrefrences.this)));
        weekly_allowance_textview.setText(String.valueOf(weekly_allowness(appPrefrences.this)));
        if(Utils.program(appPrefrences.this).equals("CALORIE")){
            allowance_layout.setVisibility(View.GONE);
        }
        // Restores the manual state without the switch listener firing, because onCreate attaches
        // that listener only after this method returns. If the listener were attached first,
        // setChecked(true) would run it and rewrite both manual values from the program figures.
        if(Utils.manual_allowance(appPrefrences.this)){
            Utils.expand(allowance_expand_layout);
            allowance_switch.setChecked(true);
            // Under CALORIE with manual on, only the daily row stays visible; the daily popup
            // already writes manual_weekly_allowancess under CALORIE.
            if(Utils.program(appPrefrences.this).equals("CALORIE")){
                weekly_allowance_layout.setVisibility(View.GONE);
            }
        }
        if(Utils.health_checks(appPrefrences.this)){
            health_switch.setChecked(true);
        }
        activity_allowances_textview.setText(Utils.activity_allowance(appPrefrences.this));
        // Two-way choice. Any stored value other than the do-not-use label, including an empty or
        // unknown one, is treated as using points and is written back with that button's label.
        if(Utils.activity_allowance(appPrefrences.this).equals(donot_use_points_button.getText().toString())){
            donot_use_points_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else {
            use_activity_points_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
            Utils.sharedPreferences_editer(appPrefrences.this).putString("activity_allowance",use_activity_points_button.getText().toString()).commit();
            activity_allowances_textview.setText(use_activity_points_button.getText().toString());
        }
        nursing_mode_textview.setText(Utils.nursing_mode(appPrefrences.this));
        // The three labels are checked in turn. An unmatched value selects none and writes the
        // none label, so an unknown nursing value is replaced on this load.
        if(Utils.nursing_mode(appPrefrences.this).equals(none_button.getText().toString())){
            none_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else  if(Utils.nursing_mode(appPrefrences.this).equals(ex_nursing_button.getText().toString())){
            ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else  if(Utils.nursing_mode(appPrefrences.this).equals(sup_nursing_button.getText().toString())){
            sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else {
            Utils.sharedPreferences_editer(appPrefrences.this).putString("nursing_mode",none_button.getText().toString()).apply();
            none_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
            nursing_mode_textview.setText(none_button.getText().toString());
        }
        unitof_measure_textview.setText(Utils.unit_of_measure(appPrefrences.this));
        // An unrecognised unit falls back to the kg button's label, which is also written back.
        if(Utils.unit_of_measure(appPrefrences.this).equals(kg_button.getText().toString())){
            kg_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else if(Utils.unit_of_measure(appPrefrences.this).equals(lbs_button.getText().toString())){
            lbs_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else {
            kg_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
            Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_measure",kg_button.getText().toString()).apply();
            unitof_measure_textview.setText(kg_button.getText().toString());
        }
        unitof_water_textview.setText(Utils.unit_of_water(appPrefrences.this));
        // Same fallback for water units, defaulting to the liters label.
        if(Utils.unit_of_water(appPrefrences.this).equals(liters_button.getText().toString())){
            liters_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else if(Utils.unit_of_water(appPrefrences.this).equals(cups_button.getText().toString())){
            cups_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else if(Utils.unit_of_water(appPrefrences.this).equals(ounces_button.getText().toString())){
            ounces_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
        }else {
            liters_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
            Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_water",liters_button.getText().toString()).commit();
            unitof_water_textview.setText(liters_button.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_prefrences);
        Init();
        getappprefrence_value();
        // Both back_button and setting_textview just finish the activity. Every control has
        // already stored its value when it changed, so nothing is left to save here.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setting_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Writes isChecked to health_checks on each change; apply queues the write without
        // blocking the UI thread.
        health_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Utils.sharedPreferences_editer(appPrefrences.this).putBoolean("health_checks",true).apply();
                }else {
                    Utils.sharedPreferences_editer(appPrefrences.this).putBoolean("health_checks",false).apply();
                }
            }
        });
        allowance_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning manual on seeds both manual keys from the program figures before the
                // flag is set. While the flag is still off, weekly_allowness returns the program
                // figure rather than an older manual value. For example, under PLUS with an old
                // manual weekly value of 60, the seeded weekly value is 49.
                if(isChecked){
                    Utils.log_an_event(appPrefrences.this,"manual_allowance","","");
                    Utils.sharedPreferences_editer(appPrefrences.this).putInt("manual_daily_allowances",daily_allowness(appPrefrences.this)).apply();
                    Utils.sharedPreferences_editer(appPrefrences.this).putInt("manual_weekly_allowancess",weekly_allowness(appPrefrences.this)).apply();
                    daily_allowance_textview.setText(String.valueOf(daily_allowness(appPrefrences.this)));
                    weekly_allowance_textview.setText(String.valueOf(weekly_allowness(appPrefrences.this)));
                    Utils.sharedPreferences_editer(appPrefrences.this).putBoolean("manual_allowance",true).commit();
                    Utils.expand(allowance_expand_layout);
                    if(Utils.program(appPrefrences.this).equals("CALORIE")){
                        weekly_allowance_layout.setVisibility(View.GONE);
                    }
                }else {
                    // Turning manual off changes only the flag and leaves the manual values
                    // stored. weekly_allowness then goes back to program figures, and turning
                    // manual on again reseeds both keys.
                    Utils.sharedPreferences_editer(appPrefrences.this).putBoolean("manual_allowance",false).commit();
                    Utils.collapse(allowance_expand_layout);
                }
            }
        });
        // Section headers only toggle their section and record it as temp_layout for the next
        // click.
        allowance_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(activiy_allowance_expand_layout);
                temp_layout=activiy_allowance_expand_layout;
            }
        });
        donot_use_points_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option stores its own label, so the stored value is the exact text
                // getappprefrence_value compares against on the next load.
                Utils.sharedPreferences_editer(appPrefrences.this).putString("activity_allowance",donot_use_points_button.getText().toString()).commit();
                activity_allowances_textview.setText(donot_use_points_button.getText().toString());
                donot_use_points_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                use_activity_points_button.setBackgroundColor(getResources().getColor(R.color.white));
                // After its header was tapped, this section is already temp_layout and visible, so
                // this call collapses it once a choice is made.
                expand_collapse(activiy_allowance_expand_layout);
                temp_layout=activiy_allowance_expand_layout;
            }
        });
        use_activity_points_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("activity_allowance",use_activity_points_button.getText().toString()).commit();
                activity_allowances_textview.setText(use_activity_points_button.getText().toString());
                use_activity_points_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                donot_use_points_button.setBackgroundColor(getResources().getColor(R.color.white));
                expand_collapse(activiy_allowance_expand_layout);
                temp_layout=activiy_allowance_expand_layout;
            }
        });
        nursing_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(nusring_mode_expand_layout);
                temp_layout=nusring_mode_expand_layout;
            }
        });
        none_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("nursing_mode",none_button.getText().toString()).commit();
                nursing_mode_textview.setText(none_button.getText().toString());
                expand_collapse(nusring_mode_expand_layout);
                temp_layout=nusring_mode_expand_layout;
                // Each nursing button sets its own colour to selected and the other two to white,
                // so only the last choice stays highlighted.
                none_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
                sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        ex_nursing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two nursing choices are passed to Utils.log_an_event; choosing none is
                // not.
                Utils.log_an_event(appPrefrences.this,"exclusive_nursing","","");
                Utils.sharedPreferences_editer(appPrefrences.this).putString("nursing_mode",ex_nursing_button.getText().toString()).commit();
                nursing_mode_textview.setText(ex_nursing_button.getText().toString());
                expand_collapse(nusring_mode_expand_layout);
                temp_layout=nusring_mode_expand_layout;
                ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                none_button.setBackgroundColor(getResources().getColor(R.color.white));
                sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        sup_nursing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(appPrefrences.this,"supplemental_nursing","","");
                Utils.sharedPreferences_editer(appPrefrences.this).putString("nursing_mode",sup_nursing_button.getText().toString()).commit();
                nursing_mode_textview.setText(sup_nursing_button.getText().toString());
                expand_collapse(nusring_mode_expand_layout);
                temp_layout=nusring_mode_expand_layout;
                sup_nursing_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                none_button.setBackgroundColor(getResources().getColor(R.color.white));
                ex_nursing_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        unit_measure_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(unit_measure_expand_layout);
                temp_layout=unit_measure_expand_layout;
            }
        });
        // kg and lbs form a two-button group. Each click highlights itself, whites out the other
        // and collapses the units section the same way the nursing buttons do.
        kg_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_measure",kg_button.getText().toString()).commit();
                unitof_measure_textview.setText(kg_button.getText().toString());
                expand_collapse(unit_measure_expand_layout);
                temp_layout=unit_measure_expand_layout;
                kg_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                lbs_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        lbs_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_measure",lbs_button.getText().toString()).commit();
                unitof_measure_textview.setText(lbs_button.getText().toString());
                expand_collapse(unit_measure_expand_layout);
                temp_layout=unit_measure_expand_layout;
                kg_button.setBackgroundColor(getResources().getColor(R.color.white));
                lbs_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
            }
        });
        unit_of_water_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand_collapse(unit_of_water_expand_layout);
                temp_layout=unit_of_water_expand_layout;
            }
        });
        // A three-way group like nursing: it stores the label, updates the summary and collapses
        // the section, with no event logging.
        liters_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_water",liters_button.getText().toString()).commit();
                unitof_water_textview.setText(liters_button.getText().toString());
                expand_collapse(unit_of_water_expand_layout);
                temp_layout=unit_of_water_expand_layout;
                liters_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                cups_button.setBackgroundColor(getResources().getColor(R.color.white));
                ounces_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        cups_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_water",cups_button.getText().toString()).commit();
                unitof_water_textview.setText(cups_button.getText().toString());
                expand_collapse(unit_of_water_expand_layout);
                temp_layout=unit_of_water_expand_layout;
                cups_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                liters_button.setBackgroundColor(getResources().getColor(R.color.white));
                ounces_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        ounces_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sharedPreferences_editer(appPrefrences.this).putString("unit_of_water",ounces_button.getText().toString()).commit();
                unitof_water_textview.setText(ounces_button.getText().toString());
                expand_collapse(unit_of_water_expand_layout);
                temp_layout=unit_of_water_expand_layout;
                ounces_button.setBackgroundColor(getResources().getColor(R.color.selected_button_click));
                liters_button.setBackgroundColor(getResources().getColor(R.color.white));
                cups_button.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Passing the tapped view as v_view gives popup_point its context, and passing
        // daily_allowance_textview selects the daily keys in the OK handler.
        daily_allowance_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_point(v,appPrefrences.this,daily_allowance_textview);
            }
        });
        // Same popup for the weekly figure. The weekly_allowance_textview id routes the OK handler
        // to the weekly keys.
        weekly_allowance_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_point(v,appPrefrences.this,weekly_allowance_textview);
            }
        });
    }

}

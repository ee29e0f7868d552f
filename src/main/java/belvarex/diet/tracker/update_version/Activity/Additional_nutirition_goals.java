/*
 * Shows thirteen optional nutrient goals and lets the user change each one. Every goal is an int
 * in the preferences returned by Utils.sharedPreferences, keyed by its display name; set_value
 * reads all of them into the labels, defaulting to 0 when unset. Tapping a row opens dialoug for
 * that key and unit, which pre-fills the stored value, writes the new whole number on Set and then
 * calls set_value again so the list reflects the change. The activity keeps no goal values of its
 * own; the preferences are where they live.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class Additional_nutirition_goals extends AppCompatActivity {

    /**
     * Tappable rows, one per nutrient, each wired in onCreate to dialoug with its key and unit.
     */
    private RelativeLayout saturated_fat_lay,polysaturated_fat_lay,monosaturate_fat_lay,trans_fat_lay,cholesterol_lay,sodium_lay,potassium_lay,fiber_lay,sugar_lay,vitamina_lay,vitaminc_lay,calcium_lay,iron_lay;
    /**
     * Value labels filled by set_value; each pairs with the row of the same nutrient.
     */
    private TextView s_fat_value,Polyunsaturated_value,trans_value,calcium_value,iron_value,sugar_value,vitaminc_value,vitamina_value,fiber_value,sodium_value,potassium_value,cholestrol_value,monounsaturated_value;



    /**
     * Each constant is both the preference key and the title shown in the edit dialog, so changing
     * the text changes the key: goals saved under the old text would then read back as the default
     * 0.
     */
    public static final  String saturated_fat_share="Saturated Fat";
    public static final  String polyunsaturated_fat_share="Polyunsaturated Fat";
    public static final  String monosaturated_fat_share="Monounsaturated Fat";
    public static final  String trans_fat_share="Trans Fat";
    public static final  String cholesterol_share="Cholesterol";
    public static final  String sodium_share="Sodium";
    public static final  String potassium_share="Potassium";
    public static final  String fiber_share="Fiber";
    public static final  String sugars_share="Sugars";
    public static final  String vitamina_share="Vitamin A";
    public static final  String vitaminc_share="Vitamin C";
    public static final  String calcium_share="Calcium";
    public static final  String iron_share="Iron";

    /**
     * Every view must be looked up before set_value runs, since it writes into each value label.
     */
    private void Init() {

        saturated_fat_lay = (RelativeLayout)findViewById(R.id.saturated_fat_lay);
        polysaturated_fat_lay = (RelativeLayout)findViewById(R.id.polysaturated_fat_lay);
        monosaturate_fat_lay = (RelativeLayout)findViewById(R.id.monosaturate_fat_lay);
        trans_fat_lay = (RelativeLayout)findViewById(R.id.trans_fat_lay);
        cholesterol_lay = (RelativeLayout)findViewById(R.id.cholesterol_lay);
        sodium_lay = (RelativeLayout)findViewById(R.id.sodium_lay);
        potassium_lay = (RelativeLayout)findViewById(R.id.potassium_lay);
        fiber_lay = (RelativeLayout)findViewById(R.id.fiber_lay);
        sugar_lay = (RelativeLayout)findViewById(R.id.sugar_lay);
        vitamina_lay = (RelativeLayout)findViewById(R.id.vitamina_lay);
        vitaminc_lay = (RelativeLayout)findViewById(R.id.vitaminc_lay);
        calcium_lay = (RelativeLayout)findViewById(R.id.calcium_lay);
        iron_lay = (RelativeLayout)findViewById(R.id.iron_lay);



        s_fat_value = (TextView)findViewById(R.id.s_fat_value);
        Polyunsaturated_value = (TextView)findViewById(R.id.Polyunsaturated_value);
        monounsaturated_value = (TextView)findViewById(R.id.monounsaturated_value);
        trans_value = (TextView)findViewById(R.id.trans_value);
        cholestrol_value = (TextView)findViewById(R.id.cholestrol_value);
        sodium_value = (TextView)findViewById(R.id.sodium_value);
        potassium_value = (TextView)findViewById(R.id.potassium_value);
        fiber_value = (TextView)findViewById(R.id.fiber_value);
        sugar_value = (TextView)findViewById(R.id.sugar_value);
        vitamina_value = (TextView)findViewById(R.id.vitamina_value);
        vitaminc_value = (TextView)findViewById(R.id.vitaminc_value);
        calcium_value = (TextView)findViewById(R.id.calcium_value);
        iron_value = (TextView)findViewById(R.id.iron_value);
        set_value();


    }

    /**
     * key selects the preference and titles the dialog; s is only the unit label beside the input,
     * e.g. "mg" or "% DV".
     */
    private void dialoug(final String key, String s){
        AlertDialog.Builder dialog = new AlertDialog.Builder(Additional_nutirition_goals.this);
        View view = getLayoutInflater().inflate(R.layout.alert_label_editor,null);
        dialog.setView(view);
        TextView nutri_name = (TextView) view.findViewById(R.id.nutri_name);
        final EditText nutri_value = (EditText)view.findViewById(R.id.nutri_value);
        TextView nutri_unit = (TextView)view.findViewById(R.id.nutri_unit);
        nutri_unit.setText(s);
        Button cancel_button = (Button)view.findViewById(R.id.cancel_button);
        Button set_button = (Button)view.findViewById(R.id.set_button);
        nutri_name.setText(key);
        // Pre-fills with the saved goal, so a nutrient never set shows 0.
        nutri_value.setText(String.valueOf(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(key,0)));
        // The dialog is shown right away; the button listeners below sit on views inside the
        // inflated layout, so attaching them after show() still takes effect.
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without writing anything.
                alertDialog.dismiss();
            }
        });
        set_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored and the dialog stays open. A decimal entry is truncated
                // toward zero, so "12.9" is saved as 12. Non-numeric text is ignored the same way.
                if (Utils.check_null_string(nutri_value.getText().toString())){
                    final double parsed;
                    try {
                        parsed = Double.parseDouble(nutri_value.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Narrowing from double clamps out-of-range input, so "1e12" is saved as
                    // 2147483647; "NaN" is accepted by parseDouble and saved as 0, and negative
                    // numbers are stored unchanged.
                    Utils.sharedPreferences_editer(Additional_nutirition_goals.this).putInt(key, (int) parsed).apply();
                    alertDialog.dismiss();
                    // Refreshed after the save so the list behind the dialog shows the new goal.
                    set_value();
                }
            }
        });
    }
    /**
     * Units appended here (g, mg, %) must match what onCreate passes to dialoug for the same
     * nutrient; the dialog shows "% DV" where the list shows only "%".
     */
    private void set_value() {
        // getInt with default 0 means a goal that was never saved displays as "0g" rather than
        // blank.
        s_fat_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(saturated_fat_share,0)+"g");
        Polyunsaturated_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(polyunsaturated_fat_share,0)+"g");
        monounsaturated_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(monosaturated_fat_share,0)+"g");
        trans_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(trans_fat_share,0)+"g");
        cholestrol_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(cholesterol_share,0)+"mg");
        sodium_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(sodium_share,0)+"mg");
        potassium_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(potassium_share,0)+"mg");
        fiber_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(fiber_share,0)+"g");
        sugar_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(sugars_share,0)+"g");
        vitamina_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(vitamina_share,0)+"%");
        vitaminc_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(vitaminc_share,0)+"%");
        calcium_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(calcium_share,0)+"%");
        iron_value.setText(Utils.sharedPreferences(Additional_nutirition_goals.this).getInt(iron_share,0)+"%");
    }

    /**
     * Each row opens the editor for its own constant and unit: fats, fiber and sugars in grams,
     * cholesterol, sodium and potassium in milligrams, and vitamins A and C, calcium and iron as
     * percent of daily value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_nutirition_goals);
        Init();
        // Adding a nutrient needs a constant, a row, a label, a line in set_value and a listener
        // here with its unit, all kept in step.
        saturated_fat_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(saturated_fat_share,"g");
            }
        });
        polysaturated_fat_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(polyunsaturated_fat_share,"g");
            }
        });
        monosaturate_fat_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(monosaturated_fat_share,"g");
            }
        });
        trans_fat_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(trans_fat_share,"g");
            }
        });
        cholesterol_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(cholesterol_share,"mg");
            }
        });
        sodium_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(sodium_share,"mg");
            }
        });
        potassium_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(potassium_share,"mg");
            }
        });
        fiber_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(fiber_share,"g");
            }
        });
        sugar_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(sugars_share,"g");
            }
        });
        // The percent-based nutrients pass "% DV" as the unit shown in the dialog.
        vitamina_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(vitamina_share,"% DV");
            }
        });
        vitaminc_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(vitaminc_share,"% DV");
            }
        });
        calcium_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(calcium_share,"% DV");
            }
        });
        iron_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoug(iron_share,"% DV");
            }
        });
    }

}

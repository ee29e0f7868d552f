/*
 * Turns four nutrient amounts typed by the user into a whole-number points value shown on screen.
 * onCreateView inflates the layout, keeps the views in instance fields and wires two listeners.
 * Pressing Enter in the protein field reads and parses all four fields, then passes the numbers to
 * food_cal, which weights each amount, writes the rounded result into resultText and returns the
 * unrounded value. The clear button empties the fields and the result. food_cal writes into
 * resultText, so it can only run after onCreateView has bound the views.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belvarex.diet.tracker.R;

public class Food_fragmetn_Calu extends Fragment {

    EditText fatEdit, carbsEdit, fiberEdit, proteinEdit;
    TextView resultText;

    String fatText,carbsText,proteinText,fiberText;

    Button clearButton;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    //fat, carbs, fiber and protein calculation for weight loss point
    public double food_cal(double fat,double carbs,double fiber,double protein){

        Log.d("pro", String.valueOf(fat));
        Log.d("pro", String.valueOf(carbs));
        Log.d("pro", String.valueOf(fiber));
        Log.d("pro", String.valueOf(protein));

        // Each nutrient gets its own weight, and fiber is subtracted. For example, fat 10, carbs
        // 20, fiber 5 and protein 8 give 0.914 + 2.17 + 2.0568 - 0.4 = 4.7408.
        double fat_calc = fat*0.0914;
        double carbs_calc = carbs*0.1085;
        double protein_calc = protein*0.2571;
        double fiber_calc = fiber*0.0800;
        Log.d("pro", String.valueOf(fat_calc));
        Log.d("pro", String.valueOf(carbs_calc));
        Log.d("pro", String.valueOf(fiber_calc));
        Log.d("pro", String.valueOf(protein_calc));


        double store_final_fat_calc_value = fat_calc + carbs_calc + protein_calc- fiber_calc;
        // %.0f rounds half up and uses the default locale, so 4.7408 is shown as "5 pts". The
        // value returned to the caller stays unrounded.
        String round_value = String.format("%.0f", store_final_fat_calc_value);

        // rounded value shown on the result text; negative results show as 0
        if(store_final_fat_calc_value<0){
            resultText.setText("0" + " pts");
        }
        else {
            resultText.setText(round_value + " pts");
        }


        Log.d("round_value",round_value);
        return  store_final_fat_calc_value;

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView1 = inflater.inflate(R.layout.food_calc, container, false);

        resultText = rootView1.findViewById(R.id.calculate_text_show);
        fatEdit = rootView1.findViewById(R.id.fat_editext);
        carbsEdit = rootView1.findViewById(R.id.carbs_edittext);
        fiberEdit = rootView1.findViewById(R.id.fiber_edittext);
        proteinEdit = rootView1.findViewById(R.id.protien_edittext);
        clearButton = rootView1.findViewById(R.id.food_clear);


        // pressing Enter in the protein field runs the calculation
        proteinEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs the calculation
                // once. Other keys return false, so the field still receives normal typing.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {


                    // The texts are kept in fields, but only the locally parsed numbers go on to
                    // food_cal.
                    fatText  = fatEdit.getText().toString();
                    carbsText  = carbsEdit.getText().toString();
                    fiberText  = fiberEdit.getText().toString();
                    proteinText  = proteinEdit.getText().toString();



                    // Double.parseDouble throws on an empty or non-numeric field, so the
                    // calculation is skipped unless all four fields hold numbers.
                    double fat, carbs, fiber, protein;
                    try {
                        fat = Double.parseDouble(fatText);
                        carbs = Double.parseDouble(carbsText);
                        fiber = Double.parseDouble(fiberText);
                        protein = Double.parseDouble(proteinText);
                    } catch (NumberFormatException e) {
                        // Returning true still consumes the Enter press. Nothing is calculated and
                        // the previous result stays on screen.
                        return true;
                    }

                    // check data which is we entered
                    Log.d("data_clicked",fatText + "//"  + carbsText + "//" +proteinText + "//s" + fiberText);

                    // this calls the main calculation
                    food_cal( fat, carbs,fiber, protein);
                    return true;
                }
                return false;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing does not recalculate. The next Enter with empty fields stops at the
                // parse step.
                fatEdit.setText("");
                carbsEdit.setText("");
                fiberEdit.setText("");
                proteinEdit.setText("");
                resultText.setText("");
            }
        });


        return rootView1;
    }

}

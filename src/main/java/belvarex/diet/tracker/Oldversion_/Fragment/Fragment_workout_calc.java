/*
 * Estimates workout points from an intensity, a duration and a body weight chosen on screen.
 * onCreateView fills a list with the strings "0" to "499" for the weight spinner, preselects 150
 * and wires the listeners. The intensity spinner stores its current text in a field. Each weight
 * selection reads the duration field and calls workout_calc with that stored intensity.
 * workout_calc picks a rate by intensity, multiplies it by duration times weight and shows the
 * rounded result. A changed duration or intensity alone does not recalculate; in this code only a
 * weight selection does. The clear button resets the duration, both spinners and the result.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;

public class Fragment_workout_calc extends Fragment {

    Spinner intensitySpinner,weightSpinner;
    EditText durationEdit;

    String intensity, durationText;

    /**
     * Each label's position equals its number, so setSelection(150) picks the text "150".
     */
    List numberOptions=new ArrayList();


    double duration;


    TextView activityCalText;

    Button clearButton;


    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView1 = inflater.inflate(R.layout.activity_calc, container, false);


        // Adds 500 entries, 0 through 499, on each call of onCreateView.
        for(Integer i=0;i<500;i++) {
            numberOptions.add(i.toString());
        }


        intensitySpinner = rootView1.findViewById(R.id.intensity_spinner);
        weightSpinner = rootView1.findViewById(R.id.weight_spinner);
        durationEdit = rootView1.findViewById(R.id.carbs_edittext);
        activityCalText = rootView1.findViewById(R.id.activity_cal_text);
        RelativeLayout linear_main = rootView1.findViewById(R.id.work_lay);
        clearButton = rootView1.findViewById(R.id.clear_workout);


        durationText = durationEdit.getText().toString();

        ArrayAdapter numberAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, numberOptions);

        weightSpinner.setAdapter(numberAdapter);
        weightSpinner.setSelection(150);


        intensitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Kept in a field so the weight listener can pass the latest intensity to
                // workout_calc.
                intensity  = intensitySpinner.getSelectedItem().toString();


                Log.d("data_is_this",intensity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int pos = i;


                // Position 0 stands for a weight of 0 and is ignored, so no result is shown for
                // it.
                if(pos==0) {

                }
                else {

                    // An empty duration gets a reminder toast instead of a calculation. Text that
                    // is not a number gets the same toast from the catch below.
                    if (durationEdit.getText().toString().isEmpty()){
                        Toast.makeText(getContext(), "Enter Workout Duration", Toast.LENGTH_LONG).show();


                    }
                    else {

                        // The label text parses back to the same number as its position; for
                        // example, position 150 gives a weight of 150.
                        int weight = (int)Integer.parseInt(weightSpinner.getSelectedItem().toString());

                        durationText = durationEdit.getText().toString();

                        try {
                            duration = Double.parseDouble(durationText);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Enter Workout Duration", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d("data_is_this_duration", String.valueOf(duration));

                        workout_calc(intensity, duration, weight);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityCalText.setText("");
                durationEdit.setText("");
                intensitySpinner.setSelection(0);
                // Resets to the same default weight that onCreateView selects.
                weightSpinner.setSelection(150);

            }
        });

 return rootView1;
    }


    //calculation method for weight loss point
    public double workout_calc(String intensity,double duration,double weight){
        double store_final_work_value;
        // The intensity text must match "Low" or "High" exactly, and any other text uses the
        // middle rate. For 30 minutes at weight 150, duration times weight is 4500, which gives
        // 1.485 for Low, 5.265 for High and 2.115 otherwise.
        if (intensity.equals("Low")) {
            store_final_work_value = (duration * weight) * 0.00033;

        }else if(intensity.equals("High")){
            store_final_work_value = (duration * weight) * 0.00117;

        }
        else{  // any other intensity

            store_final_work_value = (duration * weight) * 0.00047;

        }


        // %.0f rounds to whole numbers, so those three results show as 1, 5 and 2. A positive
        // result is shown as the number alone, while a negative one shows "0 pts".
        String round_value = String.format("%.0f", store_final_work_value);
        if(store_final_work_value<0){
            activityCalText.setText("0" + " pts");
        }
        else {
            activityCalText.setText(round_value);
        }


        // Returns the unrounded value; the only call in this file ignores it.
        return  store_final_work_value;

    }



}

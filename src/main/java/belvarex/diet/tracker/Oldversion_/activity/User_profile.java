/*
 * Fills a profile form from values stored on the App object and shows a daily target computed from
 * sex, age, height, activity factor and weight. Age and weight are stored as text and parsed with
 * Double.parseDouble, which throws an uncaught NumberFormatException on non-numeric text. TEE
 * picks a formula by sex and writes the rounded result into targetText.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;

public class User_profile extends AppCompatActivity {


    EditText genderEdit, ageEdit, heightEdit, weightEdit, goalWeightEdit, activityEdit;
    App app;
    double height,weight;
    /**
     * Parsed or read once in onCreate and passed to TEE; rawCalories and roundedTarget keep TEE's
     * intermediate results.
     */
    double activityFactor,age,rawCalories,roundedTarget;
    String sex;

    TextView targetText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile2);


        app = (App) getApplication();
        targetText=(TextView)findViewById(R.id.target_text_data);
        genderEdit = (EditText) findViewById(R.id.gender_edittext);
        ageEdit = (EditText) findViewById(R.id.age_edittext);
        heightEdit = (EditText) findViewById(R.id.Height_edittext);
        weightEdit = (EditText) findViewById(R.id.weight_edittext);
        goalWeightEdit = (EditText) findViewById(R.id.goal_weight_edittext);
        activityEdit = (EditText) findViewById(R.id.activity_edittext);


        genderEdit.setText(app.getmSex());
        ageEdit.setText(app.getAge());
        weightEdit.setText(app.getmWeight());
        goalWeightEdit.setText(app.getmGoalweight());

        activityEdit.setText(app.getmActivity_level());

        // Throws NumberFormatException, which is not caught here, if the stored age isn't numeric;
        // the same applies to weight below.
        age = Double.parseDouble(app.getAge());

        height = app.getmHeight();
        heightEdit.setText(String.valueOf(height));
        activityFactor = app.getPA();
        sex = app.getmSex();
        weight = Double.parseDouble(app.getmWeight());

       TEE(sex,age, height, activityFactor, weight);





    }

    /**
     * Sex must be exactly "Male" or "Female" (case-sensitive); any other value returns without
     * touching targetText, and a null sex throws NullPointerException.
     */
    public void TEE(String sex, double age, double heightCm, double PA, double weightKg) {
        String roundedTargetStr;

        if (sex.equals("Male"))
        {
            // Total Energy Expenditure
            double TEE = 864 - (9.72 * age) + PA * ((14.2 * weightKg) + (503 * heightCm));

            // Reduce by 10%, add 200 kcal and subtract 1000 kcal
            double target = TEE - (0.10 * TEE) + 200 - 1000;

            rawCalories = target / 35.0;
            // Male target is clamped to 1000–2500, divided by 35 and rounded. Example: age 30,
            // factor 1, weight 70, height 1.75 gives TEE 2446.65, target 1401.985, 1401.985/35 =
            // 40.06, which rounds to 40.
            double targetCalories = Math.round(Math.min(Math.max(target, 1000), 2500) / 35.0);
            roundedTarget = targetCalories;
            // Subtracts 11 before formatting, so the example above shows "29".
            roundedTargetStr = String.format("%.0f", roundedTarget - 11.0);
        }
        else if (sex.equals("Female"))
        {
            // Total Energy Expenditure (TEE) for females
            double TEE = 387 - (7.31 * age) + PA * ((10.9 * weightKg) + (660.7 * heightCm));

            // Reduce by 10%, add 200 kcal and subtract 1000 kcal
            double target = TEE - (0.10 * TEE) + 200 - 1000;

            rawCalories = target / 35.0;
            // The female result isn't clamped, and +7−11 nets to −4. Example: age 30, factor 1,
            // weight 60, height 1.65 gives TEE 1911.855, target 920.67, /35 = 26.31, which is
            // shown as "22".
            roundedTargetStr = String.format("%.0f", rawCalories + 7.0 - 11.0);
        }
        else
        {
            // Leaves whatever targetText already showed.
            return;
        }

        targetText.setText(roundedTargetStr);  // Set the text to the targetText TextView
    }
}

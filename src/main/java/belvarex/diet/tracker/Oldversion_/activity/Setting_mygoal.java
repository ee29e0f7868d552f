package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

/**
 * The goal settings: the daily calories ("calories_final", stored as the raw bits of a double)
 * and the carb, protein and fat percentages that Macronutrient_Goals saves. The macronutrient row
 * opens Macronutrient_Goals, which comes back to a new copy of this screen, so this one closes.
 */
public class Setting_mygoal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mygoal);

        SharedPreferences prefs = getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.toolbar_title2)).setText(R.string.old_my_goal_title);
        // The value is stored as the raw bits of a double. A missing key reads 0 bits, which is
        // 0.0 and is shown as "0 Cal".
        double calories = Double.longBitsToDouble(prefs.getLong("calories_final", 0));
        ((TextView) findViewById(R.id.mygoal_calories_text)).setText(String.format("%.0f", calories) + " Cal");
        // The protein key is spelled "protien_percentage", as Macronutrient_Goals writes it.
        ((TextView) findViewById(R.id.mygoal_carb_text)).setText(prefs.getString("carb_percentage", null) + " %");
        ((TextView) findViewById(R.id.mygoal_protein_text)).setText(prefs.getString("protien_percentage", null) + " %");
        ((TextView) findViewById(R.id.mygoal_fat_text)).setText(prefs.getString("fat_percentage", null) + " %");

        findViewById(R.id.mygoal_macronutrient_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Setting_mygoal.this, Macronutrient_Goals.class));
                // Closed so that the copy Macronutrient_Goals opens on return is the only one on
                // the stack.
                finish();
            }
        });
    }
}

/*
 * Lets the user split a daily calorie target into carbohydrate, protein and fat shares with three
 * seek bars in 5% steps, and saves the split only when the shares add up to 100%. Init reads the
 * stored shares and calorie total through Utils. show_calculation turns any three percentages into
 * calories, grams and a running total, colored by whether the total hits 100. Each bar's listener
 * updates its own value_* field and redraws through show_calculation. percentage_total, which
 * show_calculation writes, is what the done button checks before it writes the three values to
 * shared preferences and closes the screen.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class micronutrition_data extends AppCompatActivity {
    private TextView percentage_textview;
    private TextView carbs_cal_textview,carbs_gram_textview,protein_cal_textview,protein_gram_textview,fat_cal_textview,fat_gram_textview,carb_per_show_textview,protein_per_show_textview,fat_per_show_textview,carbs_percentage_textview,fat_percentage_textview,protein_percentage_textview;
    private SeekBar fat_seekbar,protein_seekbar,carb_seekbar;
    /**
     * step, min and max define the bar scale. value_* hold the current shares in percent, and
     * calories_show is the daily calorie total that every share is applied to. percentage_total is
     * the last sum written by show_calculation and is what the done button reads.
     */
    private int step = 5,max = 100,min = 0,value_carb =0,value_protein=0,value_fat =0,calories_show,percentage_total = 0;
    private Button reset_button,update_button;
    /**
     * Must run after setContentView, because every view lookup here needs the inflated layout. The
     * closing show_calculation call fills all figures from the stored shares before any bar is
     * touched.
     */
    private void Init()
    {
        reset_button = findViewById(R.id.reset_to_default_button);
        update_button = findViewById(R.id.done_button);
        fat_seekbar = findViewById(R.id.fat_seekbar);
        protein_seekbar = findViewById(R.id.protein_seekbar);
        carb_seekbar = findViewById(R.id.carb_seekbar);
        carbs_cal_textview = findViewById(R.id.carbs_cal_textview);
        carbs_gram_textview = findViewById(R.id.carbs_gram_textview);
        carb_per_show_textview = findViewById(R.id.carb_per_show_textview);
        carbs_percentage_textview = findViewById(R.id.carbs_percentage_textview);
        // This plain number is replaced with a "%"-suffixed text by the show_calculation call at
        // the end of Init.
        carb_per_show_textview.setText(String.valueOf(Utils.carb_percentage(this)));
        protein_cal_textview = findViewById(R.id.protein_cal_textview);
        protein_gram_textview = findViewById(R.id.protein_gram_textview);
        protein_per_show_textview = findViewById(R.id.protein_per_show_textview);
        protein_percentage_textview = findViewById(R.id.protein_percentage_textview);
        protein_per_show_textview.setText(String.valueOf(Utils.protien_percentage(this)));
        fat_cal_textview = findViewById(R.id.fat_cal_textview);
        fat_gram_textview = findViewById(R.id.fat_gram_textview);
        fat_per_show_textview = findViewById(R.id.fat_per_show_textview);
        fat_percentage_textview = findViewById(R.id.fat_percentage_textview);
        fat_per_show_textview.setText(String.valueOf(Utils.fat_percentage(this)));
        // Integer.parseInt throws NumberFormatException if the stored calorie value is not a plain
        // integer, which would stop the screen from opening.
        calories_show = Integer.parseInt(Utils.calories(this));
        percentage_textview = findViewById(R.id.percentage_textview);
        show_calculation(Utils.carb_percentage(this),Utils.protien_percentage(this),Utils.fat_percentage(this));
    }
    /**
     * Recomputes every derived figure from the three percentages passed in and does not touch the
     * value_* fields, so callers pass exactly the values they want shown.
     */
    private void show_calculation(int val_carb,int val_prot,int val_fat)
    {
        protein_per_show_textview.setText(String.valueOf(val_prot)+" %");
        carb_per_show_textview.setText(String.valueOf(val_carb)+" %");
        fat_per_show_textview.setText(String.valueOf(val_fat)+" %");
        // Integer math truncates: with 2000 calories and a 45% carb share, 45*2000/100 = 900 cal.
        // Multiplying before dividing matters, because 45/100 in int math is 0 and would zero
        // every figure.
        int carb_cal_show = (val_carb*calories_show)/100,fat_cal_show = (val_fat*calories_show)/100,protien_cal_show = (val_prot*calories_show)/100;
        carbs_percentage_textview.setText(String.valueOf(val_carb)+" %");
        fat_percentage_textview.setText(String.valueOf(val_fat)+" %");
        protein_percentage_textview.setText(String.valueOf(val_prot)+" %");
        carbs_cal_textview.setText(carb_cal_show+" cal");
        // Carbs and protein use 4 calories per gram and fat uses 9, each truncated: 900/4 = 225
        // gm, while a 25% fat share of 2000 gives 500/9 = 55 gm.
        carbs_gram_textview.setText(carb_cal_show/4+" gm");
        protein_cal_textview.setText(protien_cal_show+" cal");
        protein_gram_textview.setText(protien_cal_show/4+" gm");
        fat_cal_textview.setText(fat_cal_show+" cal");
        fat_gram_textview.setText(fat_cal_show/9+" gm");
        percentage_total = val_carb + val_prot + val_fat;
        percentage_textview.setText(String.valueOf(percentage_total)+" %");

        // Blue marks a valid split. Any other total, above or below 100, shows red, and the done
        // button will then refuse to save.
        if (percentage_total == 100)
        {
            percentage_textview.setTextColor(Color.parseColor("#0288D1"));
        }
        else
        {
            percentage_textview.setTextColor(Color.RED);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micronutrition_data);
        Init();

        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on percentage_total from the last show_calculation call, so it reflects
                // whatever the bars or the reset last reported.
                if(percentage_total == 100)
                {
                    Utils.log_an_event(micronutrition_data.this,"macro_goal","","");
                    // Each key gets its own editor and apply call, so the three writes are
                    // separate rather than one combined commit.
                    Utils.sharedPreferences_editer(micronutrition_data.this).putInt("carb_per",value_carb).apply();
                    Utils.sharedPreferences_editer(micronutrition_data.this).putInt("protein_per",value_protein).apply();
                    Utils.sharedPreferences_editer(micronutrition_data.this).putInt("fat_per",value_fat).apply();
                    finish();
                }
                else
                {
                    Utils.toast_set(micronutrition_data.this,"Total must equal to 100%");
                }
            }
        });

        // (100-0)/5 = 20, so each bar has 21 positions, 0 through 20, which map to 0%, 5%, ...
        // 100%.
        protein_seekbar.setMax((max - min) / step);
        fat_seekbar.setMax((max - min) / step);
        carb_seekbar.setMax((max - min)/ step);
        // MULTIPLY tints each bar's progress drawable with the given color.
        protein_seekbar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffba01"), PorterDuff.Mode.MULTIPLY));
        carb_seekbar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffba01"), PorterDuff.Mode.MULTIPLY));
        fat_seekbar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffba01"), PorterDuff.Mode.MULTIPLY));
        value_carb = Utils.carb_percentage(this);
        value_fat = Utils.fat_percentage(this);
        value_protein = Utils.protien_percentage(this);
        // Converts a stored percentage to a bar position: 20*45/100 = 9. A share that is not a
        // multiple of 5 lands on the lower step; for example 47 also gives 9. The listeners are
        // attached only after these calls, so these setProgress calls leave value_* as read from
        // Utils.
        carb_seekbar.setProgress(carb_seekbar.getMax() * value_carb  / 100);
        fat_seekbar.setProgress(fat_seekbar.getMax() * value_fat / 100);
        protein_seekbar.setProgress(protein_seekbar.getMax() * value_protein / 100);

        protein_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the setup mapping: position 6 gives 0 + 6*5 = 30%. The other two
                // shares come from their fields, so the redraw always uses all three current
                // values.
                value_protein = min + (progress * step);
                protein_per_show_textview.setText(String.valueOf(value_protein)+" %");
                show_calculation(value_carb,value_protein,value_fat);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        fat_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                value_fat = min + (progress * step);
                fat_per_show_textview.setText(String.valueOf(value_fat)+" %");
                show_calculation(value_carb,value_protein,value_fat);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        carb_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                value_carb = min + (progress * step);
                carb_per_show_textview.setText(String.valueOf(value_carb)+" %");
                show_calculation(value_carb,value_protein,value_fat);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The defaults of 45/25/30 map to positions 9, 5 and 6. The bar listeners fire
                // only when a position actually changes, so the explicit call below redraws the
                // figures even when a bar was already at its default.
                carb_seekbar.setProgress(carb_seekbar.getMax() * 45  / 100);
                fat_seekbar.setProgress(fat_seekbar.getMax() * 25  / 100);
                protein_seekbar.setProgress(protein_seekbar.getMax() * 30 / 100);
                show_calculation(45,30,25);
            }
        });
    }
}

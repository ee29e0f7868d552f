/*
 * Shows and edits one day's checklist of water intake and four serving counters (dairy, fruit,
 * vitamin, oil) for the date held by the App object. onCreate reads the stored checks for that
 * date through Database_App and turns them into the taken fields. It then wires the buttons, whose
 * listeners change those same fields and the matching texts, progress bar and check images.
 * Storage keeps water in the Liters unit, but when the chosen unit is not Liters it is shown and
 * counted in cups, scaled by 4.22 on load, on save and for the goal. Save copies the fields into
 * the checks row, writes it with insertChecks, sets the date_change preference and opens
 * Pager_activity; cancel and back open Pager_activity without writing.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class Checks_activity extends AppCompatActivity
{
    Button saveButton, cancelButton;
    TextView totalWaterText;
    TextView waterCountText, waterGoalText, dairyCountText, fruitCountText, vitaminCountText, oilCountText;
    TextView dairyTargetText, fruitTargetText, vitaminTargetText, oilTargetText;
    /**
     * Daily targets for the four counters, set to fixed values in onCreate: 3 dairy, 8 fruit, 1
     * vitamin, 3 oil.
     */
    int dairyTarget, fruitTarget, vitaminTarget, oilTarget;
    /**
     * Counts for the date, loaded from the stored row or left at zero, changed by the plus and
     * minus listeners and written back on save.
     */
    int dairyTaken, fruitTaken, vitaminTaken, oilTaken;
    String date;
    ImageView waterImage, checkImage ;
    ImageView dairyCheckImage, fruitCheckImage, vitaminCheckImage, oilCheckImage;
    ImageView minusWater, plusWater;
    LinearLayout glassContainer;
    /**
     * Amount one plus or minus click adds or removes, in the displayed unit; the three amount
     * buttons set it, and it starts at the smallest amount.
     */
    double waterStep;
    /**
     * waterNeed is the App's goal in the Liters unit, waterGoal is that goal in the displayed unit
     * rounded to two decimals, waterTaken is the running intake in the displayed unit and
     * waterTakenValue is the raw stored number.
     */
    double waterNeed,waterGoal,waterGoalValue,waterTaken,waterTakenValue;
    String waterText;
    ImageView waterGlass;
    ProgressBar progressBar;
    /**
     * progress is the bar's percent of the goal; progressStep is the whole-number percent that one
     * waterStep adds to it.
     */
    int progressStep,progress;
    double waterPercent;

    ImageView dairyMinus,dairyPlus,fruitMinus,fruitPlus,vitaminMinus,vitaminPlus,oilMinus,oilPlus;
    Button ml250Button, ml50Button, ml500Button;
    private Database_App database_app;
    SQLiteDatabase database;
    /**
     * Records built from the stored checks for the date; they are read only inside onCreate and
     * cleared in onDestroy.
     */
    private List<Datamodel_App> datamodel_apps = new ArrayList<>();
    Datamodel_App datamodel;
    /**
     * Row that save writes: the last stored row for the date when one exists, so the fields this
     * screen does not edit keep their stored values, otherwise a fresh object.
     */
    DatamodeL_Checks checks = new DatamodeL_Checks();
    App app;
    /**
     * Editor for the ProTracker preferences, which the save listener uses to set date_change.
     */
    SharedPreferences.Editor prefsEditor;



    /**
     * Swaps the picture with a fade: the fade-out runs first, and its end listener sets the new
     * bitmap and only then starts the fade-in, so the new picture appears once the old one has
     * faded away.
     */
    public static void ImageViewAnimatedChange(Context c, final ImageView v, final Bitmap new_image) {
        final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
        final Animation anim_in  = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
        anim_out.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) 
            {
                v.setImageBitmap(new_image);
                anim_in.setAnimationListener(new Animation.AnimationListener() 
                {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationRepeat(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation) {}
                });
                v.startAnimation(anim_in);
            }
        });
        v.startAnimation(anim_out);
    }



        /**
         * Moves a progress bar between two values; every use in this class passes the same from
         * and to, so each frame simply sets that value, e.g. from 40 to 40 sets 40 throughout.
         */
        public class ProgressBarAnimation extends Animation
    {
        private ProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to)
        {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        /**
         * Called for each frame with interpolatedTime running from 0 to 1; the interpolated value
         * is truncated to an int before setProgress.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            super.applyTransformation(interpolatedTime, t);
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);

        }

    }

   /**
    * Appends an empty-glass image to glassContainer in a box of 70 by 110 pixels, with 20-pixel
    * side margins and 5-pixel top and bottom margins, stretched by FIT_XY to fill that box.
    */
   public  void addwater(){
        waterGlass = new ImageView(this);
        waterGlass.setImageResource(R.drawable.glass_empty);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 110);
        params.setMargins(20, 5, 20, 5);
        waterGlass.setLayoutParams(params);
        waterGlass.setScaleType(ImageView.ScaleType.FIT_XY);
        glassContainer.addView(waterGlass);
    }

  /**
   * Returns to Pager_activity and finishes this activity, so changes made here are not written.
   */
  @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent intent = new Intent(Checks_activity.this, Pager_activity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checks_activity);
        app = (App) getApplication();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        waterImage = (ImageView) findViewById(R.id.water_image);




        // Same preferences file whose date_change key the save listener sets.
        SharedPreferences prefs = getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Every load and save on this screen uses this date from the App object.
        date = app.getDate_is();

        database_app = new Database_App(Checks_activity.this);
        datamodel = new Datamodel_App();
        // Writable handle that is handed to insertChecks on save.
        database = database_app.getWritableDatabase();

        // The checks stored for this date, if any; with none the taken counts keep their field
        // defaults of zero.
        for (DatamodeL_Checks stored : database_app.getAllContacts_checks(date)) {
            checks = stored;
            Datamodel_App storedApp = new Datamodel_App();
            storedApp.setDate(stored.getDate());
            storedApp.setWater_take(stored.getWater());
            storedApp.setDairy_take(stored.getMilk());
            storedApp.setFruit_take(stored.getFruit());
            storedApp.setVitamin_take(stored.getVitamins());
            storedApp.setOil_take(stored.getOils());
            datamodel_apps.add(storedApp);
        }
        // If several records come back, each pass overwrites the taken fields, so the last one
        // wins; with none the body never runs.
        for (Datamodel_App datamodel_app : datamodel_apps) {


            // Utils.unit_of_water gives the chosen unit; this screen treats exactly "Liters" as
            // liters and any other value as cups.
            if (Utils.unit_of_water(this).equals("Liters"))
            {
                // Commas are stripped first because Double.parseDouble rejects them; any other
                // non-numeric text throws NumberFormatException.
                waterTakenValue = Double.parseDouble(datamodel_app.getWater_take().replace(",", ""));
                waterTaken = waterTakenValue;
            }
            else
            {
                waterTakenValue = Double.parseDouble(datamodel_app.getWater_take().replace(",", ""));
                // Stored water is in the Liters unit, so for cups it is scaled by 4.22, e.g. a
                // stored 1.5 becomes 6.33 cups.
                waterTaken = waterTakenValue * 4.22;

            }

            // The counts are parsed as whole numbers; text that is not an integer throws
            // NumberFormatException and stops onCreate.
            dairyTaken = Integer.parseInt(datamodel_app.getDairy_take().toString());
            fruitTaken = Integer.parseInt(datamodel_app.getFruit_take().toString());
            vitaminTaken = Integer.parseInt(datamodel_app.getVitamin_take().toString());
            oilTaken = Integer.parseInt(datamodel_app.getOil_take().toString());
            datamodel_app.getDate().toString();

        }

        saveButton = (Button)findViewById(R.id.toolbar_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // commit writes synchronously, so the flag is stored before Pager_activity starts.
                prefsEditor.putString("date_change", "old_activity");
                prefsEditor.commit();

                datamodel = new Datamodel_App();



                datamodel.setDate(date);


                if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                {
                    datamodel.setWater_take(String.valueOf(waterTaken));

                }
                else
                {
                    // Converts cups back to the stored unit, e.g. 6.33 cups is saved as about 1.5;
                    // String.valueOf can leave many decimals in the stored text.
                    datamodel.setWater_take(String.valueOf(waterTaken / 4.22));

                }




                datamodel.setDairy_take(String.valueOf(dairyTaken));
                datamodel.setFruit_take(String.valueOf(fruitTaken));
                datamodel.setOil_take(String.valueOf(oilTaken));
                datamodel.setVitamin_take(String.valueOf(vitaminTaken));
                prefsEditor.putString("date_change", "old_activity");
                prefsEditor.commit();

                Log.d("date_is", date);
                Log.d("date_is_water_taken", String.valueOf(waterTaken));
                Log.d("date_is", String.valueOf(dairyTaken));
                Log.d("date_is", String.valueOf(fruitTaken));
                Log.d("date_is", String.valueOf(vitaminTaken));
                Log.d("date_is", String.valueOf(oilTaken));
                // The row keeps the lean protein and whole grain counts stored for the date.
                checks.setDate(date);
                checks.setWater(datamodel.getWater_take());
                checks.setMilk(datamodel.getDairy_take());
                checks.setFruit(datamodel.getFruit_take());
                checks.setVitamins(datamodel.getVitamin_take());
                checks.setOils(datamodel.getOil_take());
                // insertChecks receives the writable database opened in onCreate.
                database_app.insertChecks(checks, database);
                // Opens the pager without finishing this activity, unlike onBackPressed.
                Intent i = new Intent(Checks_activity.this, Pager_activity.class);
                startActivity(i);

            }
        });


        // Leaves without writing anything to the database or the preferences.
        cancelButton = (Button)findViewById(R.id.toolbar_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent i = new Intent(Checks_activity.this,Pager_activity.class);
                 startActivity(i);
            }
        });


        // The initial step matches the 50 ml button, which is styled as selected further down:
        // 0.05 L or a quarter cup.
        if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
        {
            waterStep = 0.05;
        }
        else
        {
            waterStep = 0.25;

        }

        totalWaterText = (TextView)findViewById(R.id.total_water);

        plusWater = (ImageView)findViewById(R.id.plus_water);
        minusWater= (ImageView)findViewById(R.id.minus_water);
        checkImage= (ImageView)findViewById(R.id.check_image);
        waterCountText = (TextView)findViewById(R.id.text_count1);
        waterGoalText = (TextView)findViewById(R.id.text_count2);

        // Negative totals are shown as zero; String.format uses the default locale, so the decimal
        // separator follows the device.
        if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
        {
            if (waterTaken < 0)
            {
                waterTaken = 0;

            }
            waterText = String.format("%.2f", waterTaken);
            waterCountText.setText(waterText + "L");
            totalWaterText.setText(waterText + "L");

        }
        else
        {
            if (waterTaken < 0)
            {
                waterTaken = 0;

            }
            waterText = String.format("%.2f", waterTaken);
            waterCountText.setText(waterText + "cups");
            totalWaterText.setText(waterText + "cups");
        }

        // The goal from App is in the Liters unit; the cup branch below scales it by 4.22.
        waterNeed = app.getWater_need();
        app.setWater_need(waterNeed);
        // Percent of the goal that one step adds, e.g. a 0.05 step with a 2.0 goal gives 2.5,
        // which Math.round turns into 3.
        waterPercent = (double) (waterStep * 100) / waterNeed;
        progressStep = (int) Math.round(waterPercent);

        // Percent of the goal already taken, truncated to int, e.g. 1.0 of 2.0 gives 50.
        progress = (int) ((100 * waterTaken) / waterNeed);

        if (!Utils.unit_of_water(Checks_activity.this).equals("Liters"))
        {
            // In cups waterTaken was scaled by 4.22 while waterNeed was not, so the percent is
            // divided back; the compound assignment casts to int, e.g. 4.22 cups of a 2.0 goal
            // gives 211, then 50.
            progress /= 4.22;
        }

        String snip2;
        if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
        {
            snip2 = String.format("%.2f", waterNeed);
            // Parsed through Locale.US because Double.parseDouble needs a dot separator, which the
            // default-locale snip2 may lack; this also rounds the goal to two decimals.
            waterGoalValue = Double.parseDouble(String.format(Locale.US, "%.2f", waterNeed));
            waterGoal = waterGoalValue;
             waterGoalText.setText(snip2 + "L");

        }
        else
        {
            // Goal shown in cups, e.g. a 2.0 goal becomes 8.44.
            snip2 = String.format("%.2f", (waterNeed * 4.22));
            waterGoalValue = Double.parseDouble(String.format(Locale.US, "%.2f", (waterNeed * 4.22)));
            waterGoal = waterGoalValue;
             waterGoalText.setText(snip2 + "cups");

        }

        // from and to are equal, so this just sets the bar to progress.
        Animation anim = new ProgressBarAnimation(progressBar, (float) progress, (float) progress);
        anim.setDuration(1000);
        progressBar.setAnimation(anim);

        // Goal and intake are both in the displayed unit here; reaching the goal fades the check
        // image to the selected picture.
        if (waterGoal <= waterTaken)
        {

                Bitmap img = BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
                ImageViewAnimatedChange(getApplication(), checkImage, img);
        }

        // Adds one step to the intake, updates both water texts, raises progress by progressStep
        // and selects the check image once the goal is reached.
        plusWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Minus can leave waterTaken slightly below zero, so this branch starts over at
                // exactly one step, e.g. −0.02 with a 0.05 step becomes 0.05 rather than 0.03.
                if (waterTaken <= 0)
                {
                      // restart from zero, even if a previous decrement went below it
                      waterTaken = waterStep;
                      waterText = String.format("%.2f", waterTaken);
                      if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                      {
                          waterCountText.setText(waterText + "L");
                          totalWaterText.setText(waterText + "L");
                      }
                      else
                      {
                          waterCountText.setText(waterText + "cups");
                          totalWaterText.setText(waterText + "cups");
                      }


                      // Both arms of the ternary add progressStep, so every click raises progress
                      // by one step.
                      progress += (progress==0 ? progressStep + 0 : progressStep);

                    Log.d("round_value",String.valueOf(progress));

                }
                else if (waterTaken > 0)
                {
                       waterTaken += waterStep;
                       waterText = String.format("%.2f", waterTaken);


                    if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                    {
                        waterCountText.setText(waterText + "L");
                        totalWaterText.setText(waterText + "L");
                    }
                    else
                    {
                        waterCountText.setText(waterText + "cups");
                        totalWaterText.setText(waterText + "cups");
                    }


                     progress += (progress==0 ? progressStep + 0 : progressStep);
                    Log.d("round_value", String.valueOf(progress));

                    Log.d("water_counting", String.valueOf(waterGoal));
                    Log.d("water_counting2", String.valueOf(waterTaken));

                }

                Animation anim = new ProgressBarAnimation(progressBar, progress, progress);
                anim.setDuration(1000);
                progressBar.setAnimation(anim);

                // Only this listener sets the selected picture; minus leaves the check image as it
                // is.
                if (waterGoal <= waterTaken){

                    Bitmap img = BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
                    ImageViewAnimatedChange(getApplication(), checkImage, img);
                }

            }
        });

        // Removes one step from the intake; if that takes it below zero, the texts show "0".
        minusWater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {


                // Progress can finish a click below zero when it was smaller than progressStep,
                // e.g. 2 minus 3 gives −1; the next click resets it here.
                if (progress <= 0)
                {
                    progress = 0;

                }

                 // Once waterTaken is negative no further step is removed, so it stays less than
                 // one step below zero.
                 if (waterTaken >= 0)
                {
                    waterTaken -= waterStep;
                     if (waterTaken < 0)
                     {
                         // Shows a plain "0", while waterTaken keeps the small negative value that
                         // the plus listener later resets.
                         waterText = "0";
                         if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                         {
                             waterCountText.setText(waterText + "L");
                             totalWaterText.setText(waterText + "L");
                         }
                         else
                         {
                             waterCountText.setText(waterText + "cups");
                             totalWaterText.setText(waterText + "cups");
                         }

                         if (progress > 0)
                         {
                             progress -= progressStep;
                         }

                         }
                     else
                     {
                         waterText = String.format("%.2f", waterTaken);
                          if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                          {
                              waterCountText.setText(waterText + "L");
                              totalWaterText.setText(waterText + "L");
                          }
                          else
                          {
                              waterCountText.setText(waterText + "cups");
                              totalWaterText.setText(waterText + "cups");
                          }


                          if (progress > 0)
                          {
                              progress -= progressStep;

                          }
                         Log.d("round_value",String.valueOf(progress));
                     }

                }


                Animation anim = new ProgressBarAnimation(progressBar, progress, progress);
                anim.setDuration(1000);
                progressBar.setAnimation(anim);
            }
        });

        ml50Button = (Button)findViewById(R.id.ml50_button);
        ml250Button = (Button)findViewById(R.id.ml250ml);
        ml500Button = (Button)findViewById(R.id.ml500ml);



        // The 50 ml button starts out styled as selected, matching the initial waterStep.
        ml50Button.setBackgroundColor(Color.parseColor("#C1E2F3"));
        ml50Button.setTextColor(Color.parseColor("#606873"));

                ml50Button.setTextSize(18);


        // The labels change only when the unit is exactly "Cups"; for any other value they keep
        // the layout's text.
        if (Utils.unit_of_water(Checks_activity.this).equals("Cups"))
        {
            ml50Button.setText("1/4 cup");
            ml250Button.setText("1 cup");
            ml500Button.setText("2 cups");

        }





        // Each amount button restyles all three so that only itself looks selected, sets waterStep
        // for the current unit and recomputes progressStep; the intake and progress already
        // counted stay unchanged.
        ml50Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ml250Button.setBackgroundColor(Color.TRANSPARENT);
                ml500Button.setBackgroundColor(Color.TRANSPARENT);
                ml50Button.setTextColor(Color.parseColor("#606873"));
                ml50Button.setBackgroundColor(Color.parseColor("#C1E2F3"));
                ml250Button.setTextColor(Color.parseColor("#ffffff"));
                ml500Button.setTextColor(Color.parseColor("#ffffff"));
                if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                {
                    waterStep = 0.05;

                }
                else
                {
                    waterStep = 0.25;

                }
                ml50Button.setTextSize(18);
                ml250Button.setTextSize(13);
                ml500Button.setTextSize(13);
                waterPercent=(double) (waterStep*100) / waterNeed;
                progressStep=(int)Math.round(waterPercent);
            }
        });

        ml250Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ml250Button.setBackgroundColor(Color.parseColor("#C1E2F3"));
                ml500Button.setBackgroundColor(Color.TRANSPARENT);
                ml50Button.setBackgroundColor(Color.TRANSPARENT);
                // Loads the one-glass picture into waterImage; the 50 ml listener leaves this
                // picture as it is.
                Picasso.with(Checks_activity.this).load(R.drawable.one_glass).into(waterImage);
                ml250Button.setTextColor(Color.parseColor("#606873"));
                ml50Button.setTextColor(Color.parseColor("#ffffff"));
                ml500Button.setTextColor(Color.parseColor("#ffffff"));
                // The 250 ml step is a quarter liter or one cup.
                if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                {
                    waterStep = 0.25;

                }
                else
                {
                    waterStep = 1;

                }

                ml50Button.setTextSize(13);
                ml250Button.setTextSize(18);
                ml500Button.setTextSize(13);
                waterPercent=(double) (waterStep*100) / waterNeed;
                progressStep=(int)Math.round(waterPercent);
                Log.d("Water_contain",String.valueOf(progressStep));
            }
        });

        ml500Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ml250Button.setBackgroundColor(Color.TRANSPARENT);
                ml500Button.setBackgroundColor(Color.parseColor("#C1E2F3"));
                ml50Button.setTextColor(Color.parseColor("#ffffff"));
                Picasso.with(Checks_activity.this).load(R.drawable.two_glass).into(waterImage);
                ml500Button.setTextColor(Color.parseColor("#606873"));
                ml250Button.setTextColor(Color.parseColor("#ffffff"));
                ml50Button.setBackgroundColor(Color.TRANSPARENT);
                // The 500 ml step is half a liter or two cups.
                if (Utils.unit_of_water(Checks_activity.this).equals("Liters"))
                {
                    waterStep = 0.5;

                }
                else
                {
                    waterStep = 2;

                }

                ml50Button.setTextSize(13);
                ml250Button.setTextSize(13);
                ml500Button.setTextSize(18);
                waterPercent=(double) (waterStep*100) / waterNeed;
                progressStep=(int)Math.round(waterPercent);
            }
        });


        // Values for checkList Dairy
        dairyTarget = 3;
        // Each counter below follows one pattern: show the target and the count, select the
        // picture if the stored count equals the target, then wire plus and minus.
        dairyCheckImage =(ImageView)findViewById(R.id.dairycheck_image);
        dairyCountText =(TextView)  findViewById(R.id.dairy_count1);
        dairyTargetText= (TextView) findViewById(R.id.dairy_count2);
        dairyTargetText.setText(String.valueOf(dairyTarget));
        dairyCountText.setText(String.valueOf(dairyTaken));

        // On load only an exact match selects the picture.
        if (dairyTarget == dairyTaken){
            Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
            ImageViewAnimatedChange(getApplication(),dairyCheckImage,image);
        }

        dairyMinus =(ImageView)findViewById(R.id.dairy_minus);
        dairyPlus =(ImageView) findViewById(R.id.dairy_plus);

        dairyPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // At the target the count is left alone, so plus stops there, e.g. 3 of 3 stays 3.
                if (dairyTarget == dairyTaken){

                }
                else
                {
                    dairyTaken ++;
                    dairyCountText.setText((String.valueOf(dairyTaken)));
                }
                // Checked again after the increment, so the click that reaches the target, 2 to 3,
                // selects the picture.
                if (dairyTarget == dairyTaken)
                {



                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
                   ImageViewAnimatedChange(getApplication(),dairyCheckImage,image);



                }
            }
        });
        dairyMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // At zero the count stays zero; the zero-target branch also leaves the count
                // unchanged.
                if (dairyTaken == 0) {
                    dairyCountText.setText("0");
                } else if (dairyTarget == 0) {

                } else {
                    dairyTaken--;
                    dairyCountText.setText((String.valueOf(dairyTaken)));
                }
                // Any count other than the target fades in the unselected picture on every click,
                // even when the count stayed at zero.
                if (dairyTarget != dairyTaken)
                {
                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.unselected_water);
                  ImageViewAnimatedChange(getApplication(),dairyCheckImage,image);


                }
            }
        });

        //Values for items in check_List Fruits
        fruitTarget = 8;
        fruitCheckImage = (ImageView) findViewById(R.id.fruite_check_image);
        fruitCountText =(TextView)  findViewById(R.id.fruite_count1);
        fruitTargetText=(TextView)  findViewById(R.id.fruite_count2);
        fruitTargetText.setText(String.valueOf(fruitTarget));
        fruitCountText.setText(String.valueOf(fruitTaken));

        // Fruit works like dairy, with a target of 8.
        if (fruitTarget == fruitTaken)
        {
            Bitmap image = BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
            ImageViewAnimatedChange(getApplication(),fruitCheckImage,image);
        }
        fruitMinus = (ImageView) findViewById(R.id.fruite_minus);

        fruitPlus = (ImageView) findViewById(R.id.fruite_plus);
        // Stops at 8 and selects the fruit picture on the click that reaches it.
        fruitPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fruitTarget == fruitTaken ){

                }
                else
                {
                    fruitTaken++;
                    fruitCountText.setText(String.valueOf(fruitTaken));
                }
                if (fruitTarget == fruitTaken){


                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
                   ImageViewAnimatedChange(getApplication(),fruitCheckImage,image);



                }
            }
        });
        fruitMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (fruitTaken == 0){
                    fruitCountText.setText("0");

                }
                else if (fruitTarget == 0){
                }
                else
                    {
                    fruitTaken--;
                    fruitCountText.setText(String.valueOf(fruitTaken));
                        }

                if (fruitTarget != fruitTaken){


                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.unselected_water);
                    ImageViewAnimatedChange(getApplication(),fruitCheckImage,image);

                }
            }
        });





        // The vitamin target is one, so a single plus click selects the picture and one minus
        // click clears it.
        vitaminTarget = 1;
        vitaminCheckImage=(ImageView) findViewById(R.id.vitamin_check_image);
        vitaminCountText =(TextView) findViewById(R.id.vitamin_count1);
        vitaminTargetText = (TextView) findViewById(R.id.vitamin_count2);
        vitaminTargetText.setText(String.valueOf(vitaminTarget));

        vitaminMinus=(ImageView) findViewById(R.id.vitamin_minus);
        vitaminPlus=(ImageView)findViewById(R.id.vitamin_plus);

        vitaminCountText.setText(String.valueOf(vitaminTaken));

        if (vitaminTarget == vitaminTaken)
        {
            Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
            ImageViewAnimatedChange(getApplication(),vitaminCheckImage,image);
        }

        vitaminPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vitaminTarget == vitaminTaken){

                }
                else
                {
                    vitaminTaken++;
                    vitaminCountText.setText(String.valueOf(vitaminTaken));
                }
                if (vitaminTarget == vitaminTaken){


                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
                   ImageViewAnimatedChange(getApplication(),vitaminCheckImage,image);



                }
            }
        });
        vitaminMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vitaminTaken == 0){

                    vitaminCountText.setText("0");
                }
                else if (vitaminTarget == 0){

                }
                else
                {
                    vitaminTaken--;
                    vitaminCountText.setText(String.valueOf(vitaminTaken));
                }
                if (vitaminTarget != vitaminTaken)
                {
                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.unselected_water);
                   ImageViewAnimatedChange(getApplication(),vitaminCheckImage,image);


                }
            }
        });



        // Oil follows the dairy rules with a target of 3.
        oilTarget = 3;
        oilCheckImage = (ImageView)findViewById(R.id.oil_check_image);
        oilCountText =(TextView) findViewById(R.id.oils_count1);
        oilTargetText = (TextView)findViewById(R.id.oils_count2);
        oilTargetText.setText(String.valueOf(oilTarget));
        oilCountText.setText(String.valueOf(oilTaken));
        if (oilTarget == oilTaken){

            Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
           ImageViewAnimatedChange(getApplication(),oilCheckImage,image);
        }


        oilMinus =(ImageView) findViewById(R.id.oils_minus);
        oilPlus = (ImageView)findViewById(R.id.oils_plus);

        oilPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oilTarget == oilTaken){


                }
                else
                {
                    oilTaken++;

                    oilCountText.setText(String.valueOf(oilTaken));

                }
                if (oilTarget == oilTaken){


                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.selected_water);
                   ImageViewAnimatedChange(getApplication(),oilCheckImage,image);



                }
            }
        });
        // At zero the oil count stays zero; any click that leaves it off the target shows the
        // unselected picture.
        oilMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oilTaken == 0){
                    oilCountText.setText("0");
                }
                else if (oilTarget == 0){


                }
                else
                {
                    oilTaken--;
                    oilCountText.setText(String.valueOf(oilTaken));

                }

                if (oilTarget != oilTaken){


                    Bitmap image =BitmapFactory.decodeResource(getApplication().getResources(),R.drawable.unselected_water);
                   ImageViewAnimatedChange(getApplication(),oilCheckImage,image);



                }
            }
        });

    }

    /**
     * Drops references held by the screen: it clears and nulls the loaded records, removes the
     * water picture and the three amount-button listeners, then calls System.gc, which is only a
     * request to the runtime.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        datamodel_apps.clear();
        datamodel_apps = null;
        waterImage.setImageDrawable(null);
        ml50Button.setOnClickListener(null);
        ml250Button.setOnClickListener(null);
        ml500Button.setOnClickListener(null);
        System.gc();
    }
}

/*
 * Lets the user pick recipe filters and hands them back to the calling activity as a map from a
 * filter key ("Health", "Diet", "mealType", "calories", "ingr") to a list of string values. On
 * creation it reads the incoming "filter" map, copies its Health and Diet values into working
 * lists, and repaints the chips, meal choice and sliders to match. Chip taps flip an int flag,
 * repaint the chip and rewrite the "Health" or "Diet" entry. Meal taps replace "mealType", and the
 * two sliders store their values only when released. The done button turns those stored values
 * into "calories" and "ingr" entries, returns the map with RESULT_OK and finishes, while the clear
 * button resets flags, looks, lists and sliders.
 */
package belvarex.diet.tracker.update_version.Recipy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * An Activity whose result is the filter map. It holds a mutable copy of the caller's filters in
 * list_diet for its whole lifetime and edits that copy in place until done or clear.
 */
public class filter_recipy_latest extends AppCompatActivity {
    private static int Tag;
    private static List<String> List = new ArrayList<>();
    /**
     * Selectable filter chips. Their look (background and text colour) is the only visible record
     * of whether a filter is on.
     */
    private TextView tv_vegitarian,tv_vegan,tv_alcohol_free,tv_balanced,tv_high_fiber,tv_high_protein,tv_low_carb,tv_low_suger,tv_low_sodium,tv_low_fat,
    tv_paleo,tv_gulten,tv_fish,tv_dairy,tv_shellfish,tv_eggs,tv_tree_nuts,tv_soy,tv_peanuts,tv_wheat;
    private TextView tv_breakfast,tv_lunch,tv_snack,tv_dinner;
    /**
     * One flag per chip: 0 means unselected, 1 means selected. Only the click handlers and
     * clear_filter change them, so a chip repainted from the incoming map still starts at 0.
     */
    private int tag_vegitarian=0,tag_vegan=0,tag_alcohol_free=0,tag_balanced=0,tag_high_fiber=0,tag_high_protein=0,tag_low_carb=0,tag_low_suger=0,
    tag_low_sodium=0,tag_low_fat=0,tag_paleo=0,tag_gulten=0,tag_fish=0,tag_dairy=0,tag_shellfish=0,tag_eggs=0,tag_tree_nuts=0,tag_soy=0,tag_peanuts=0,tag_wheat=0;
    private TextView tv_ingrediant;
    private RangeSeekBar rangeSeekBar;
    private SeekBar seekBar;
    private TextView tv_min_range,tv_max_range;
    private Button clear_filter_bv,done_button;
    /**
     * Working value lists. list_h backs "Health", list_d backs "Diet", list_m backs "mealType",
     * and list_c and list_i are rebuilt on each done tap for "calories" and "ingr".
     */
    private List<String> list_h=new ArrayList<>(),list_d=new ArrayList<>(),list_c=new ArrayList<>(),list_i=new ArrayList<>(),list_m=new ArrayList<>();
    /**
     * The map returned to the caller. set_data replaces this empty instance with the one from the
     * intent, and clear_filter replaces it with a new empty map.
     */
    private HashMap<String,List<String>> list_diet=new HashMap<>();
    /**
     * These hold the values last committed when a slider was released, not the live thumb
     * positions. The done handler reads these, and the flags tell whether a slider was released.
     */
    private int seekbar_min_value,seekbar_max_value,seekbar_progress_value;
    /**
     * Set once the range or ingredient slider has been released at least once, so the done handler
     * can tell "moved back to 0" apart from "never touched".
     */
    private boolean calories_changed,ingr_changed;
    /**
     * Last calories string built by the done handler, in one of the forms "min-max", "min+" or
     * "max".
     */
    private String calories;
    /**
     * Finds every view, sets the calorie range to 0..5000 and the ingredient bar to 0..50, and
     * zeroes the labels. It then calls set_data, which must run after the views exist because it
     * repaints them. Listeners are attached only later in onCreate. setMin exists only from API 26
     * (O), hence the version guard and the lint suppression; older devices keep the SeekBar
     * default minimum.
     */
    @SuppressLint("NewApi")
    private void Init() {
        tv_vegitarian = (TextView) findViewById(R.id.tv_vegitarian);
        tv_vegan = (TextView) findViewById(R.id.tv_vegan);
        tv_alcohol_free = (TextView) findViewById(R.id.tv_alcohol_free);
        tv_balanced = (TextView) findViewById(R.id.tv_balanced);
        tv_high_fiber = (TextView) findViewById(R.id.tv_high_fiber);
        tv_high_protein = (TextView) findViewById(R.id.tv_high_protein);
        tv_low_carb = (TextView) findViewById(R.id.tv_low_carb);
        tv_low_suger = (TextView) findViewById(R.id.tv_low_suger);
        tv_low_sodium = (TextView) findViewById(R.id.tv_low_sodium);
        tv_low_fat = (TextView) findViewById(R.id.tv_low_fat);
        tv_paleo = (TextView) findViewById(R.id.tv_paleo);
        tv_gulten = (TextView) findViewById(R.id.tv_gulten);
        tv_fish = (TextView) findViewById(R.id.tv_fish);
        tv_dairy = (TextView) findViewById(R.id.tv_dairy);
        tv_shellfish = (TextView) findViewById(R.id.tv_shellfish);
        tv_eggs = (TextView) findViewById(R.id.tv_eggs);
        tv_tree_nuts = (TextView) findViewById(R.id.tv_tree_nuts);
        tv_soy = (TextView) findViewById(R.id.tv_soy);
        tv_peanuts = (TextView) findViewById(R.id.tv_peanuts);
        tv_wheat = (TextView) findViewById(R.id.tv_wheat);
        clear_filter_bv=(Button)findViewById(R.id.clear_filter_bv);
        done_button=(Button)findViewById(R.id.done_button);
        tv_breakfast=(TextView)findViewById(R.id.tv_breakfast);
        tv_lunch=(TextView)findViewById(R.id.tv_lunch);
        tv_snack=(TextView)findViewById(R.id.tv_snack);
        tv_dinner=(TextView)findViewById(R.id.tv_dinner);
        rangeSeekBar=(RangeSeekBar)findViewById(R.id.rangeSeekBar);
        rangeSeekBar.setRange(0,5000);
        tv_min_range=(TextView)findViewById(R.id.tv_min_range);
        tv_max_range=(TextView)findViewById(R.id.tv_max_range);
        tv_min_range.setText(String.valueOf(0));
        tv_max_range.setText(String.valueOf(0));
        seekBar=(SeekBar)findViewById(R.id.seekBar);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            seekBar.setMin(0);
        }
        seekBar.setMax(50);
        tv_ingrediant=(TextView)findViewById(R.id.tv_ingrediant);
        tv_ingrediant.setText("Ingrediant(s) upto : "+0);
        set_data();
    }

    /**
     * Leaves without calling setResult, so the caller receives the Activity default
     * RESULT_CANCELED and no filter map. The transition is then swapped for the slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Init runs first so the views and the restored state are in place before any listener is
     * attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_recipy_latest);
        Init();
        // Two pairs of values are kept here. rangeMin and rangeMax follow the thumbs live and
        // drive the labels. They are copied into the activity fields only when a touch ends, so
        // the done handler sees the last released range.
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            // Live thumb positions, truncated from float to int, e.g. 249.7 becomes 249.
            int rangeMin;
            int rangeMax;
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                tv_min_range.setText(""+(int)min);
                tv_max_range.setText(""+(int)max);
                rangeMin=(int)min;
                rangeMax=(int)max;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            // Commits the live range and marks calories as changed. Without this release step,
            // seekbar_min_value and seekbar_max_value stay at whatever they last were, which is 0
            // on a fresh screen.
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                Log.d("bszkhyvbjahvb",rangeMin+" and "+rangeMax);
                seekbar_min_value=rangeMin;
                seekbar_max_value=rangeMax;
                calories_changed=true;

            }
        });
        // Same pattern as the range bar. The label follows each progress change, but
        // seekbar_progress_value is only written when the thumb is released.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_ingrediant.setText("Ingrediant(s) upto : "+progress);
                this.progress=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Commits the ingredient limit and records that the user touched the bar, which lets
            // the done handler drop an "ingr" entry when the limit is released at 0.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                        seekbar_progress_value=progress;
                        ingr_changed=true;
            }
        });
        // Each chip handler follows the same toggle: repaint, add or remove one fixed string in
        // list_h or list_d, flip the flag, then put the list back into list_diet under its key.
        tv_vegitarian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_vegitarian==0){
                    enableVegiterian();
                    // set_data can already have put "vegetarian" into list_h while tag_vegitarian
                    // is still 0. The contains check keeps the first tap from adding it a second
                    // time.
                    if(!list_h.contains("vegetarian"))
                    list_h.add("vegetarian");
                    tag_vegitarian=1;
                }
                else
                {
                    disableVegiterian();
                    list_h.remove("vegetarian");
                    tag_vegitarian=0;
                }
                // The put runs on every tap, so a key stays even with an empty list. For example,
                // tapping vegetarian twice on a fresh screen leaves "Health" -> [].
                list_diet.put("Health",list_h);
            }
        });
        tv_vegan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_vegan==0){
                    enableVegan();
                    if(!list_h.contains("vegan"))
                    list_h.add("vegan");
                    tag_vegan=1;
                }
                else
                {
                    disableVegan();
                    list_h.remove("vegan");
                    tag_vegan=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_alcohol_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_alcohol_free==0){
                    enableAlcoholeFree();
                    if(!list_h.contains("alcohol-free"))
                    list_h.add("alcohol-free");
                    tag_alcohol_free=1;
                }
                else
                {
                    disableAlcoholeFree();
                    list_h.remove("alcohol-free");
                    tag_alcohol_free=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        // The diet chips (balanced, high-fiber, high-protein, low-carb, low-sugar, low-sodium,
        // low-fat) write to list_d under "Diet". The rest, including paleo, write to list_h under
        // "Health".
        tv_balanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_balanced==0){
                    enableBalanced();
                    if(!list_d.contains("balanced"))
                    list_d.add("balanced");
                    tag_balanced=1;
                }
                else
                {
                    disableBalanced();
                    list_d.remove("balanced");
                    tag_balanced=0;
                }
                // Putting list_d replaces the list that came with the intent, so the values
                // restored by set_data carry over only through the addAll copy.
                list_diet.put("Diet",list_d);
            }
        });
        tv_high_fiber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_high_fiber==0){
                    enableHighFiber();
                    if(!list_d.contains("high-fiber"))
                    list_d.add("high-fiber");
                    tag_high_fiber=1;
                }
                else
                {
                    disableHighFiber();
                    list_d.remove("high-fiber");

                    tag_high_fiber=0;
                }
                list_diet.put("Diet",list_d);
            }
        });
        tv_high_protein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_high_protein==0){
                    enableHighProtein();
                    if(!list_d.contains("high-protein"))
                    list_d.add("high-protein");
                    tag_high_protein=1;
                }
                else
                {
                    disableHighProtein();
                    list_d.remove("high-protein");

                    tag_high_protein=0;
                }
                list_diet.put("Diet",list_d);
            }
        });
        tv_low_carb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_low_carb==0){
                    enableLowCarb();
                    if(!list_d.contains("low-carb"))
                    list_d.add("low-carb");
                    tag_low_carb=1;
                }
                else
                {
                    disableLowCarb();
                    list_d.remove("low-carb");

                    tag_low_carb=0;
                }
                list_diet.put("Diet",list_d);
            }
        });
        tv_low_suger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_low_suger==0){
                    enableLowSuger();
                    if(!list_d.contains("low-sugar"))
                    list_d.add("low-sugar");
                    tag_low_suger=1;
                }
                else
                {
                    disableLowSuger();
                    list_d.remove("low-sugar");

                    tag_low_suger=0;
                }
                list_diet.put("Diet",list_d);
            }
        });
        tv_low_sodium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_low_sodium==0){
                    enableLowSodium();
                    if(!list_d.contains("low-sodium"))
                    list_d.add("low-sodium");
                    tag_low_sodium=1;
                }
                else
                {
                    disableLowSodium();
                    list_d.remove("low-sodium");

                    tag_low_sodium=0;
                }
                list_diet.put("Diet",list_d);
            }
        });
        tv_low_fat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_low_fat==0){
                    enableLowFat();
                    if(!list_d.contains("low-fat"))
                    list_d.add("low-fat");
                    tag_low_fat=1;
                }
                else
                {
                    disableLowFat();
                    list_d.remove("low-fat");

                    tag_low_fat=0;
                }
                list_diet.put("Diet",list_d);
            }
        });
        // Paleo goes into list_h and "Health", not "Diet". set_Value_data checks it under "Health"
        // as well, so both sides agree.
        tv_paleo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_paleo==0){
                    enablePaleo();
                    if(!list_h.contains("paleo"))
                    list_h.add("paleo");
                    tag_paleo=1;
                }
                else
                {
                    disablePaleo();
                    list_h.remove("paleo");
                    tag_paleo=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_gulten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_gulten==0){
                    enableGulten();
                    if(!list_h.contains("gluten-free"))
                    list_h.add("gluten-free");
                    tag_gulten=1;
                }
                else
                {
                    disableGulten();
                    list_h.remove("gluten-free");
                    tag_gulten=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_fish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_fish==0){
                    enableFish();
                    if(!list_h.contains("fish-free"))
                    list_h.add("fish-free");
                    tag_fish=1;
                }
                else
                {
                    disableFish();
                    list_h.remove("fish-free");
                    tag_fish=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_dairy==0){
                    enableDiary();
                    if(!list_h.contains("dairy-free"))
                    list_h.add("dairy-free");
                    tag_dairy=1;
                }
                else
                {
                    disableDiary();
                    list_h.remove("dairy-free");
                    tag_dairy=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_shellfish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_shellfish==0){
                    enableShellFish();
                    if(!list_h.contains("shellfish-free"))
                    list_h.add("shellfish-free");
                    tag_shellfish=1;
                }
                else
                {
                    disableShellFish();
                    list_h.remove("shellfish-free");
                    tag_shellfish=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_eggs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_eggs==0){
                    enableEggs();
                    if(!list_h.contains("egg-free"))
                    list_h.add("egg-free");
                    tag_eggs=1;
                }
                else
                {
                    disableEggs();
                    list_h.remove("egg-free");
                    tag_eggs=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_tree_nuts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_tree_nuts==0){
                    enableTreeNuts();
                    if(!list_h.contains("tree-nut-free"))
                    list_h.add("tree-nut-free");
                    tag_tree_nuts=1;
                }
                else
                {
                    disableTreeNuts();
                    list_h.remove("tree-nut-free");
                    tag_tree_nuts=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_soy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_soy==0){
                    enableSoy();
                    // The value "soy-free" is matched exactly in set_Value_data. Both places must
                    // stay the same for this chip to round-trip.
                    if(!list_h.contains("soy-free"))
                    list_h.add("soy-free");
                    tag_soy=1;
                }
                else
                {
                    disableSoy();
                    list_h.remove("soy-free");
                    tag_soy=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_peanuts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_peanuts==0){
                    enablePeanuts();
                    if(!list_h.contains("peanut-free"))
                    list_h.add("peanut-free");
                    tag_peanuts=1;
                }
                else
                {
                    disablePeanuts();
                    list_h.remove("peanut-free");
                    tag_peanuts=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        tv_wheat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag_wheat==0){
                    enableWheat();
                    if(!list_h.contains("wheat-free"))
                    list_h.add("wheat-free");
                    tag_wheat=1;
                }
                else
                {
                    disableWheat();
                    list_h.remove("wheat-free");
                    tag_wheat=0;
                }
                list_diet.put("Health",list_h);
            }
        });
        // Meal chips are exclusive. Each tap goes through set_meal, which selects one chip and
        // overwrites "mealType" with a one-element list.
        tv_breakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_meal(0);
            }
        });
        tv_lunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_meal(1);
            }
        });
        tv_snack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_meal(2);
            }
        });
        tv_dinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_meal(3);
            }
        });
        // Builds the result map. "Health", "Diet" and "mealType" are already up to date from the
        // taps, so only "calories" and "ingr" are derived here from the values committed on slider
        // release.
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh lists each time, so a second done tap can never add a value to a list
                // already placed in the map.
                list_c=new ArrayList<>();
                list_i=new ArrayList<>();
                // calories are sent as "min-max", "min+" or "max"
                if(seekbar_min_value!=0 && seekbar_max_value!=0){
                    // Both ends are non-zero, e.g. a released range of 200 and 800 gives
                    // "calories" -> ["200-800"].
                    calories= seekbar_min_value+"-"+seekbar_max_value;
                    list_c.add(calories);
                    list_diet.put("calories",list_c);
                }
                else if(seekbar_max_value==0){
                    // Upper end is 0 and lower end is non-zero, e.g. 300 gives "300+".
                    // set_Value_data reads that form back as 300 up to the slider top of 5000.
                    if(seekbar_min_value!=0){
                        calories= seekbar_min_value+"+";
                        list_c.add(calories);
                        list_diet.put("calories",list_c);
                    }
                    else if(calories_changed){
                        // Both ends are 0 after a release, which drops any calories entry. If the
                        // slider was never released, the flag is false and an entry that came with
                        // the intent is kept as it was.
                        list_diet.remove("calories");
                    }
                }
                else if(seekbar_min_value!=0){
                    if(seekbar_min_value==0 && seekbar_max_value==0){
                        calories="0";
                        list_c.add(calories);
                        list_diet.put("calories",list_c);
                    }
                }
                else if(seekbar_max_value!=0){
                    // Only the upper end is set, e.g. 0 and 600 give "600", which set_Value_data
                    // restores as the range 0..600.
                    calories=seekbar_max_value+"";
                    list_c.add(calories);
                    list_diet.put("calories",list_c);
                }
                // An ingredient limit of 0 means no limit and writes no value; a limit moved back
                // to 0 drops the entry. For example, 12 gives "ingr" -> ["12"].
                if(seekbar_progress_value!=0){
                    // The limit is sent as a decimal string, which set_Value_data parses back with
                    // Integer.parseInt.
                    list_i.add(""+seekbar_progress_value);
                list_diet.put("ingr",list_i);}
                else if(ingr_changed){
                    list_diet.remove("ingr");
                }
                Utils.log_an_event(filter_recipy_latest.this,"filter_recipy","","");
                Intent intent=new Intent();
                // The HashMap of ArrayLists travels as a Serializable extra under the same
                // "filter" key that set_data reads from the launching intent.
                intent.putExtra("filter",list_diet);
                // Set before finish so the caller receives RESULT_OK together with the map.
                setResult(RESULT_OK,intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                finish();
            }
        });
        clear_filter_bv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear_filter();
            }
        });
    }

    /**
     * Resets everything the user can change. Flags go to 0, every chip is repainted as unselected,
     * working lists and the result map are replaced, and both sliders and their labels go back to
     * 0.
     */
    private void clear_filter() {
        // Mode 4 only repaints the meal chips as unselected and skips the "mealType" put. The map
        // is replaced a few steps later anyway.
        set_meal(4);
        tag_vegitarian=0;
        tag_vegan=0;
        tag_alcohol_free=0;
        tag_balanced=0;
        tag_high_fiber=0;
        tag_high_protein=0;
        tag_low_carb=0;
        tag_low_suger=0;
        tag_low_sodium=0;
        tag_low_fat=0;
        tag_paleo=0;
        tag_gulten=0;
        tag_fish=0;
        tag_dairy=0;
        tag_shellfish=0;
        tag_eggs=0;
        tag_tree_nuts=0;
        tag_soy=0;
        tag_peanuts=0;
        tag_wheat=0;
        disableVegiterian();
        disableVegan();
        disableAlcoholeFree();
        disableBalanced();
        disableHighFiber();
        disableHighProtein();
        disableLowCarb();
        disableLowSuger();
        disableLowSodium();
        disableLowFat();
        disablePaleo();
        disableGulten();
        disableFish();
        disableDiary();
        disableShellFish();
        disableEggs();
        disableTreeNuts();
        disableSoy();
        disablePeanuts();
        disableWheat();
        // New instances rather than clear(), so lists already handed to the previous list_diet are
        // left unchanged.
        list_d=new ArrayList<>();
        list_h=new ArrayList<>();
        list_m=new ArrayList<>();
        // The map that came from the intent is discarded here. A done tap after clearing returns
        // only what is chosen afterwards.
        list_diet=new HashMap<>();
        seekbar_min_value=0;
        seekbar_max_value=0;
        seekbar_progress_value=0;
        // The committed values are zeroed just above, but calories_changed and ingr_changed keep
        // their values. Because the map is now empty, their remove calls in the done handler have
        // nothing to drop.
        rangeSeekBar.setProgress(0,0);
        seekBar.setProgress(0);
        tv_min_range.setText("0");
        tv_max_range.setText("0");
        tv_ingrediant.setText("Ingrediant(s) upto : "+0);
    }

    /**
     * Each disable method paints one chip with the unselected background and grey text. It touches
     * neither its flag nor any list, so callers must keep those in step themselves.
     */
    private void disableWheat() {
        tv_wheat.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_wheat.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disablePeanuts() {
        tv_peanuts.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_peanuts.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableSoy() {
        tv_soy.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_soy.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableTreeNuts() {
        tv_tree_nuts.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_tree_nuts.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableEggs() {
        tv_eggs.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_eggs.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableShellFish() {
        tv_shellfish.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_shellfish.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableDiary() {
        tv_dairy.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_dairy.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableFish() {
        tv_fish.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_fish.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableGulten() {
        tv_gulten.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_gulten.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disablePaleo() {
        tv_paleo.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_paleo.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableLowFat() {
        tv_low_fat.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_low_fat.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableLowSodium() {
        tv_low_sodium.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_low_sodium.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableLowSuger() {
        tv_low_suger.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_low_suger.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableLowCarb() {
        tv_low_carb.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_low_carb.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableHighProtein() {
        tv_high_protein.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_high_protein.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableHighFiber() {
        tv_high_fiber.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_high_fiber.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableBalanced() {
        tv_balanced.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_balanced.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableAlcoholeFree() {
        tv_alcohol_free.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_alcohol_free.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableVegan() {
        tv_vegan.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_vegan.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    private void disableVegiterian() {
        tv_vegitarian.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_round_filter));
        tv_vegitarian.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
    }

    /**
     * Each enable method paints one chip with the selected background and white text. Like the
     * disable methods it changes only the look, which is why set_Value_data can use it to repaint
     * restored filters.
     */
    private void enableWheat() {
        tv_wheat.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_wheat.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enablePeanuts() {
        tv_peanuts.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_peanuts.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableSoy() {
        tv_soy.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_soy.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableTreeNuts() {
        tv_tree_nuts.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_tree_nuts.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableEggs() {
        tv_eggs.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_eggs.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableShellFish() {
        tv_shellfish.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_shellfish.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableDiary() {
        tv_dairy.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_dairy.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableFish() {
        tv_fish.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_fish.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableGulten() {
        tv_gulten.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_gulten.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enablePaleo() {
        tv_paleo.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_paleo.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableLowFat() {
        tv_low_fat.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_low_fat.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableLowSodium() {
        tv_low_sodium.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_low_sodium.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableLowSuger() {
        tv_low_suger.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_low_suger.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableLowCarb() {
        tv_low_carb.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_low_carb.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableHighProtein() {
        tv_high_protein.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_high_protein.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableHighFiber() {
        tv_high_fiber.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_high_fiber.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableBalanced() {
        tv_balanced.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_balanced.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableAlcoholeFree() {
        tv_alcohol_free.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_alcohol_free.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableVegan() {
        tv_vegan.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_vegan.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    private void enableVegiterian() {
        tv_vegitarian.setBackground(ContextCompat.getDrawable(this,R.drawable.round_ract_filter_selected));
        tv_vegitarian.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    /**
     * Repaints the views for one key/value pair from the incoming map. Keys other than those
     * listed below, and values that match no chip, are ignored. It sets no flags and writes
     * nothing back into the lists or the map.
     */
    private void set_Value_data(String key, String value) {
        // The value must be a whole number, or Integer.parseInt throws. It is applied only to the
        // bar and label, so seekbar_progress_value stays 0 until the user releases the bar.
        if(key.equals("ingr")){
            tv_ingrediant.setText("Ingrediant(s) upto : "+value);
            seekBar.setProgress(Integer.parseInt(value));
        }
        if(key.equals("calories")){
            // "+" is tested before "-", so "300+" takes this branch even though the other forms
            // also use digits.
            if(value.contains("+")){
                // The plus sign is escaped because split takes a regular expression, where a bare
                // + is a quantifier. "300+" splits to ["300"], and the range is set to 300..5000.
                String[] parts = value.split("\\+");
                tv_min_range.setText(parts[0]);
                rangeSeekBar.setProgress(Float.parseFloat(parts[0]),5000);
            }
            else if(value.contains("-")){
                // "200-800" splits to ["200", "800"]. Both halves are trimmed for the labels, but
                // parts[0] is parsed untrimmed for the range. The max label keeps the value it was
                // given in Init unless set here.
                String[] parts = value.split("-");
                tv_min_range.setText(parts[0].trim());
                tv_max_range.setText(parts[1].trim());
                rangeSeekBar.setProgress(Float.parseFloat(parts[0]),Float.parseFloat(parts[1].trim()));
            }
            else if(Utils.check_null_string(value))
            {
                // A value with neither "+" nor "-" that Utils.check_null_string accepts is read as
                // an upper bound only, e.g. "600" gives the range 0..600.
                tv_min_range.setText(String.valueOf(0));
                tv_max_range.setText(value);
                rangeSeekBar.setProgress(Float.parseFloat("0.0"),Float.parseFloat(value));

            }
            else
            {
                // Otherwise only the max label is written and the range bar keeps its position.
                tv_max_range.setText(value);
            }

        }
        // Each remaining check pairs a key with one exact string that a chip handler writes.
        // Changing a string on one side alone stops that chip from showing as selected when the
        // screen reopens.
        if(key.equals("Health") && value.equals("vegetarian")){
            enableVegiterian();
        }
        if(key.equals("Diet") && value.equals("low-fat")){
            enableLowFat();
        }
        if(key.equals("Health") && value.equals("vegan")){
            enableVegan();
        }
        if(key.equals("Diet") && value.equals("low-sodium")){
            enableLowSodium();
        }
        if(key.equals("Health") && value.equals("paleo")){
            enablePaleo();
        }
        if(key.equals("Diet") && value.equals("low-sugar")){
            enableLowSuger();
        }
        if(key.equals("Diet") && value.equals("high-fiber")){
            enableHighFiber();
        }
        if(key.equals("Health") && value.equals("alcohol-free")){
            enableAlcoholeFree();
        }
        if(key.equals("Diet") && value.equals("high-protein")){
            enableHighProtein();
        }
        if(key.equals("Diet") && value.equals("balanced")){
            enableBalanced();
        }
        if(key.equals("Diet") && value.equals("low-carb")){
            enableLowCarb();
        }
        if(key.equals("Health") && value.equals("gluten-free")){
            enableGulten();
        }
        if(key.equals("Health") && value.equals("fish-free")){
            enableFish();
        }
        if(key.equals("Health") && value.equals("dairy-free")){
            enableDiary();
        }
        if(key.equals("Health") && value.equals("shellfish-free")){
            enableShellFish();
        }
        if(key.equals("Health") && value.equals("egg-free")){
            enableEggs();
        }
        if(key.equals("Health") && value.equals("tree-nut-free")){
            enableTreeNuts();
        }
        if(key.equals("Health") && value.equals("soy-free")){
            enableSoy();
        }
        if(key.equals("Health") && value.equals("peanut-free")){
            enablePeanuts();
        }
        if(key.equals("Health") && value.equals("wheat-free")){
            enableWheat();
        }
        // Meal values go through set_meal, which both repaints and puts a new "mealType" list into
        // list_diet while set_data is still iterating that map.
        if(key.equals("mealType") && value.equals("breakfast")){
            set_meal(0);
        }
        if(key.equals("mealType") && value.equals("lunch")){
            set_meal(1);
        }
        if(key.equals("mealType") && value.equals("snack")){
            set_meal(2);
        }
        if(key.equals("mealType") && value.equals("dinner")){
            set_meal(3);
        }

    }

    /**
     * Restores the screen from the launching intent. The intent must carry the "filter" extra,
     * since the map is iterated directly without a null check.
     */
    private void set_data() {
        // From here on, list_diet is the caller's map instance, and all later puts and removes
        // edit it.
        list_diet = (HashMap<String, List<String>>) getIntent().getSerializableExtra("filter");
        for (Map.Entry<String, List<String>> entry : list_diet.entrySet()) {
            System.out.printf("%s -> %s%n", entry.getKey(), entry.getValue());
            // Health and Diet values are copied into the working lists, so later chip taps build
            // on what was already chosen. The tap handlers then put these copies back under the
            // same keys.
            if(entry.getKey().equals("Health")){
                list_h.addAll(entry.getValue());
            }
            if(entry.getKey().equals("Diet"))
            {
                list_d.addAll(entry.getValue());
            }
            // Every value of every key is passed on, so a list with several Health values repaints
            // each matching chip.
            for(int i=0;i<entry.getValue().size();i++){
                set_Value_data(entry.getKey(),entry.getValue().get(i));
            }
        }
    }


    /**
     * Mode 0 to 3 selects breakfast, lunch, snack or dinner with its own highlighted background
     * and white text, and greys the others. Mode 4 greys all four chips.
     */
    private void  set_meal(int setm){
        // A new list on every call keeps "mealType" at no more than one value, e.g. breakfast then
        // dinner leaves ["dinner"].
        list_m = new ArrayList<>();
        if(setm==0){
            tv_breakfast.setBackgroundResource(R.drawable.brakfast_filter_round);
            tv_lunch.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_snack.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_dinner.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_breakfast.setTextColor(Color.WHITE);
            tv_lunch.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_snack.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_dinner.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            list_m.add("breakfast");
        }
        if(setm==1){
            tv_breakfast.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_lunch.setBackgroundResource(R.drawable.lunch_filter_round_1);
            tv_snack.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_dinner.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_breakfast.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_lunch.setTextColor(Color.WHITE);
            tv_snack.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_dinner.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            list_m.add("lunch");

        }
        if(setm==2){
            tv_breakfast.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_lunch.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_snack.setBackgroundResource(R.drawable.snack_filter_round);
            tv_dinner.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_breakfast.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_lunch.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_snack.setTextColor(Color.WHITE);
            tv_dinner.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            list_m.add("snack");

        }
        if(setm==3){
            tv_breakfast.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_lunch.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_snack.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_dinner.setBackgroundResource(R.drawable.dinner_filter_round);
            tv_breakfast.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_lunch.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_snack.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_dinner.setTextColor(Color.WHITE);
            list_m.add("dinner");

        }
        // Mode 4 leaves list_m empty and, because of the check below, does not touch the
        // "mealType" entry.
        if(setm==4){
            tv_breakfast.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_lunch.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_snack.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_dinner.setBackgroundResource(R.drawable.unselected_round_filter);
            tv_breakfast.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_lunch.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_snack.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
            tv_dinner.setTextColor(ContextCompat.getColor(this,R.color.grey_600));
        }
        // When called from set_data, "mealType" is already a key, so this put only replaces its
        // value. HashMap does not count that as a structural change, so the entry-set loop there
        // continues normally.
        if(setm!=4)
        list_diet.put("mealType",list_m);

    }

}

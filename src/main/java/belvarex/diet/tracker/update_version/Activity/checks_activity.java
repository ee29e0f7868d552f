/*
 * Tracks one day's health checks: water plus counts of fruit, milk, vitamins, oils, protein and
 * grain. The day comes from the App's date, and Init loads that day's stored row into the counter
 * fields. Plus and minus buttons change those fields in memory only, and the change is written
 * through Database_App.insertChecks when Done is tapped or the unit menu is opened. Water is kept
 * and shown in the unit chosen in preferences, with Utils converting it on load and on save.
 * Changing the unit saves first and then reruns Init, so the stored amount is read back in the new
 * unit.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;

public class checks_activity extends AppCompatActivity {
    private Button done_button;
    private App mApp;
    /**
     * Taken from App.getDate_is in Init; it is both the key used to load checks and the date
     * written into each saved row.
     */
    private String date_set;
    private Database_App database_app;
    private SQLiteDatabase sqLiteDatabase;
    private TextView water_result_textview;
    private ProgressBar progressBar;
    private TextView water_show_textview;
    private ImageButton water_add_button;
    private ImageButton water_minuse_button;
    private TextView fruit_contain_textview;
    private ImageButton fruite_add_button;
    private ImageButton fruit_minus_button;
    private TextView milk_contain_textview;
    private ImageButton milk_minuse_button;
    private TextView vitamin_contain_textview;
    private ImageButton vitamin_minus_button;
    private TextView oil_contain_textview;
    private ImageButton oil_minus_button;
    private ImageButton oil_add_button;
    private ImageButton vitamin_add_button;
    private ImageButton milk_add_button;
    private TextView protein_contain_textview;
    private ImageButton protein_add_button;
    private ImageButton protein_minus_button;
    private TextView grain_contain_textview;
    private ImageButton grain_add_button;
    private ImageButton grain_minuse_button;
    private ImageButton option_menu_button;
    /**
     * The daily water target, in the same display unit as water_get, so the two can be compared
     * and divided in set_water.
     */
    private double water_needed;
    /**
     * The fixed daily targets; each add button stops once its counter reaches its target, and the
     * target is shown after the slash.
     */
    private int fruite_need = 5;
    private int milk_need = 3;
    private int vitamin_need = 2;
    private int oil_need = 2;
    /**
     * Counters for the day, starting at 0 when the database has no row for date_set.
     */
    private int fruite_get = 0;
    private int milk_get = 0;
    private int vitamin_get = 0;
    private int oil_get = 0;
    private int protein_get = 0;
    private int protein_need = 3;
    private int grain_get = 0;
    private int grain_need = 2;
    /**
     * Held in the unit currently shown, as set_water labels it with Utils.unit_of_water; it has no
     * upper limit, unlike the other counters.
     */
    private double water_get = 0;
    private List<DatamodeL_Checks> checklist_array = new ArrayList<>();

    /**
     * Also rerun after a unit change, so it reloads the counters from storage and finds the same
     * views again; the listeners set in onCreate stay on those views.
     */
    private void Init() {
        done_button = findViewById(R.id.done_button);
        mApp = (App) getApplicationContext();
        date_set = mApp.getDate_is();
        database_app = new Database_App(checks_activity.this);
        sqLiteDatabase = database_app.getWritableDatabase();
        checklist_array = database_app.getAllContacts_checks(date_set);
        option_menu_button = findViewById(R.id.option_menu_button);
        // When several rows exist for the date, each pass overwrites the fields, so the last row
        // in the list wins. When none exist, the fields keep their current values.
        if (!checklist_array.isEmpty()) {
            for (int i = 0; i < checklist_array.size(); i++) {
                // The stored strings must parse as numbers, or Double.parseDouble or
                // Integer.parseInt throws NumberFormatException and Init fails.
                water_get = Utils.get_water_with_unit(Double.parseDouble(checklist_array.get(i).getWater()), this);
                fruite_get = Integer.parseInt(checklist_array.get(i).getFruit());
                milk_get = Integer.parseInt(checklist_array.get(i).getMilk());
                vitamin_get = Integer.parseInt(checklist_array.get(i).getVitamins());
                oil_get = Integer.parseInt(checklist_array.get(i).getOils());
                protein_get = Integer.parseInt(checklist_array.get(i).getProtein());
                grain_get = Integer.parseInt(checklist_array.get(i).getGrain());
            }
        }
        progressBar = findViewById(R.id.ProgressBar);
        // The target comes back from Utils as a string and is converted into the display unit,
        // matching how water_get was converted above.
        water_needed = Double.parseDouble(Utils.water_needed(this));
        water_needed = Utils.get_water_with_unit(water_needed, this);
        water_result_textview = findViewById(R.id.water_result_textview);
        water_show_textview = findViewById(R.id.water_show_textview);
        set_water(water_get, water_needed);
        water_add_button = findViewById(R.id.water_add_button);
        water_minuse_button = findViewById(R.id.water_minuse_button);
        fruit_contain_textview = findViewById(R.id.fruit_contain_textview);
        fruit_contain_textview.setText(fruite_get + "/" + fruite_need);
        fruite_add_button = findViewById(R.id.fruite_add_button);
        fruit_minus_button = findViewById(R.id.fruit_minus_button);
        milk_contain_textview = findViewById(R.id.milk_contain_textview);
        milk_contain_textview.setText(milk_get + "/" + milk_need);
        milk_add_button = findViewById(R.id.milk_add_button);
        milk_minuse_button = findViewById(R.id.milk_minuse_button);
        protein_contain_textview = findViewById(R.id.protein_contain_textview);
        protein_contain_textview.setText(protein_get + "/" + protein_need);
        protein_add_button = findViewById(R.id.protein_add_button);
        protein_minus_button = findViewById(R.id.protein_minus_button);
        grain_contain_textview = findViewById(R.id.grain_contain_textview);
        grain_contain_textview.setText(grain_get + "/" + grain_need);
        grain_add_button = findViewById(R.id.grain_add_button);
        grain_minuse_button = findViewById(R.id.grain_minuse_button);
        vitamin_contain_textview = findViewById(R.id.vitamin_contain_textview);
        vitamin_contain_textview.setText(vitamin_get + "/" + vitamin_need);
        vitamin_add_button = findViewById(R.id.vitamin_add_button);
        vitamin_minus_button = findViewById(R.id.vitamin_minus_button);
        oil_contain_textview = findViewById(R.id.oil_contain_textview);
        oil_contain_textview.setText(oil_get + "/" + oil_need);
        oil_add_button = findViewById(R.id.oil_add_button);
        oil_minus_button = findViewById(R.id.oil_minus_button);
    }

    /**
     * Builds one row from the current counters and passes it to insertChecks with the writable
     * database opened in Init.
     */
    private void save_check_data() {
        DatamodeL_Checks c = new DatamodeL_Checks();
        c.setDate(date_set);
        // Converts water back from the display unit with set_water_with_unit, so what is stored
        // matches what get_water_with_unit reads in Init.
        c.setWater(String.valueOf(Utils.set_water_with_unit(water_get, checks_activity.this)));
        c.setFruit(String.valueOf(fruite_get));
        c.setVitamins(String.valueOf(vitamin_get));
        c.setOils(String.valueOf(oil_get));
        c.setMilk(String.valueOf(milk_get));
        c.setProtein(String.valueOf(protein_get));
        c.setGrain(String.valueOf(grain_get));
        database_app.insertChecks(c, sqLiteDatabase);
    }

    /**
     * Updates the progress bar and both water labels from the two amounts, then logs a completion
     * event if the target is met.
     */
    private void set_water(double get_water, double needed_water) {
        // Percent of target, truncated to int: for example 1.5 of 2.0 liters gives 150/2.0 = 75;
        // going past the target gives a value over 100.
        progressBar.setProgress((int) ((get_water * 100) / needed_water));
        water_result_textview.setText(String.format("%.1f", get_water) + " " + Utils.unit_of_water(this) + "  " + "/" + " " + String.format("%.1f", needed_water) + " " + Utils.unit_of_water(this));
        water_show_textview.setText(String.format("%.1f", get_water) + " " + Utils.unit_of_water(this));
        // Logs on every call where the target is met, including calls from Init and later plus
        // taps, not just the first time it is crossed.
        if (get_water >= needed_water) {
            Utils.log_an_event(this, "water", "target_complated", Utils.replacement(String.valueOf(get_water)));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checks_activity2);
        Init();
        // finish only marks the activity to close, so the event log and the save below still run
        // in this click.
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Utils.log_an_event(checks_activity.this, "health_checks", "", "");
                save_check_data();
            }
        });
        water_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Step size follows the unit: 1 for "Cups", 8 for "Ounces", and 0.25 for any other
                // setting, such as "Liters".
                if (Utils.unit_of_water(checks_activity.this).equals("Cups")) {
                    water_get += (double) 1;
                } else if (Utils.unit_of_water(checks_activity.this).equals("Ounces")) {
                    water_get += (double) 8;
                } else {
                    water_get += (double) 0.25;
                }
                set_water(water_get, water_needed);
            }
        });

        water_minuse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts a full step while the value is positive, then stops at 0, so a
                // value below one step becomes 0. For example, 0.1 cups minus 1 gives 0.
                if (water_get > 0) {
                    if (Utils.unit_of_water(checks_activity.this).equals("Cups")) {
                        water_get -= (double) 1;
                    } else if (Utils.unit_of_water(checks_activity.this).equals("Ounces")) {
                        water_get -= (double) 8;
                    } else {
                        water_get -= (double) 0.25;
                    }
                    water_get = Math.max(0, water_get);
                    set_water(water_get, water_needed);
                }

            }
        });

        fruite_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Raises the count by one until it equals the target, so with a target of 5 the
                // value goes 4 to 5 and further taps do nothing.
                if (fruite_get >= 0 && fruite_get < fruite_need) {
                    fruite_get += 1;
                    fruit_contain_textview.setText(fruite_get + "/" + fruite_need);
                }

            }
        });

        fruit_minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Never goes below 0, so a tap at 0 leaves the count and label unchanged. The
                // other food groups below follow the same add and minus pattern with their own
                // targets.
                if (fruite_get > 0) {
                    fruite_get -= 1;
                    fruit_contain_textview.setText(fruite_get + "/" + fruite_need);
                }

            }
        });


        milk_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (milk_get >= 0 && milk_get < milk_need) {
                    milk_get += 1;
                    milk_contain_textview.setText(milk_get + "/" + milk_need);
                }

            }
        });

        milk_minuse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (milk_get > 0) {
                    milk_get -= 1;
                    milk_contain_textview.setText(milk_get + "/" + milk_need);
                }

            }
        });
        protein_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (protein_get >= 0 && protein_get < protein_need) {
                    protein_get += 1;
                    protein_contain_textview.setText(protein_get + "/" + protein_need);
                }

            }
        });

        protein_minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (protein_get > 0) {
                    protein_get -= 1;
                    protein_contain_textview.setText(protein_get + "/" + protein_need);
                }

            }
        });


        grain_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (grain_get >= 0 && grain_get < grain_need) {
                    grain_get += 1;
                    grain_contain_textview.setText(grain_get + "/" + grain_need);
                }

            }
        });

        grain_minuse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (grain_get > 0) {
                    grain_get -= 1;
                    grain_contain_textview.setText(grain_get + "/" + grain_need);
                }

            }
        });

        vitamin_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vitamin_get >= 0 && vitamin_get < vitamin_need) {
                    vitamin_get += 1;
                    vitamin_contain_textview.setText(vitamin_get + "/" + vitamin_need);
                }

            }
        });

        vitamin_minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vitamin_get > 0) {
                    vitamin_get -= 1;
                    vitamin_contain_textview.setText(vitamin_get + "/" + vitamin_need);
                }

            }
        });

        oil_add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (oil_get >= 0 && oil_get < oil_need) {
                    oil_get += 1;
                    oil_contain_textview.setText(oil_get + "/" + oil_need);
                }

            }
        });

        oil_minus_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oil_get > 0) {
                    oil_get -= 1;
                    oil_contain_textview.setText(oil_get + "/" + oil_need);
                }

            }
        });
        // Opens a menu for choosing the water unit from the water_menu resource.
        option_menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves before the unit changes, so taps made so far are stored using the old
                // unit's conversion and are not lost when Init reloads.
                save_check_data();
                PopupMenu popup = new PopupMenu(checks_activity.this, option_menu_button);
                popup.getMenuInflater().inflate(R.menu.water_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.Liters:
                                // Each choice writes the unit name to the "unit_of_water"
                                // preference that Utils.unit_of_water reads. Init then reconverts
                                // the saved water and the target and redraws every label.
                                SharedPreferences.Editor editor = Utils.sharedPreferences_editer(checks_activity.this);
                                editor.putString("unit_of_water", "Liters").apply();
                                Init();
                                break;
                            case R.id.Cups:
                                editor = Utils.sharedPreferences_editer(checks_activity.this);
                                editor.putString("unit_of_water", "Cups").apply();
                                Init();
                                break;
                            case R.id.Ounces:
                                editor = Utils.sharedPreferences_editer(checks_activity.this);
                                editor.putString("unit_of_water", "Ounces").apply();
                                Init();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

    }
}

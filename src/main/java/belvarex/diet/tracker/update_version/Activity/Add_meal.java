/*
 * Lets the user browse saved meals, build a new meal from ingredients, or edit an existing one,
 * all on one screen that swaps between a list view and an editor view. Meal names, ingredient
 * lists, serving quantities, points and nutrient totals are read from and written to Database_App,
 * while the shared App object carries the current meal name and quantity to the ingredient-picking
 * screens. Picking ingredients happens in Food_main_activity, and editing one happens in
 * MainActivity_food_show. When either returns, onResume reloads the editor from the database using
 * the name in the meal-name field. Swipe buttons and adapter callbacks both send deletes and edits
 * through the same helper methods.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.meal_edit_delete_interface;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.adapter.Meal_list_adapter;
import belvarex.diet.tracker.update_version.adapter.meal_list_data_adapter;
import belvarex.diet.tracker.update_version.cutomeview.SwipeHelper;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Implements meal_edit_delete_interface so the meal-list adapter can forward delete and edit
 * requests to the same helpers that the swipe buttons call.
 */
public class Add_meal extends AppCompatActivity implements meal_edit_delete_interface {
    private Button done_button;
    private RelativeLayout addnew_layout;
    private LinearLayout meal_layout;
    private RecyclerView meal_list_recycleview, meal_contain_list_recycleview;
    private EditText meal_name_edittext;
    private RelativeLayout add_ingtredients_button;
    private Database_App database_app;
    /**
     * Saved meals shown in meal_list_recycleview. getmeal_list replaces this list, and edit_meal_r
     * indexes it with adapter positions, so it must stay in step with the adapter.
     */
    private List<DatamodelApiVersion1> meal_list = new ArrayList<>();
    /**
     * Ingredients of the meal currently open in the editor. get_meal_contain only checks its size,
     * so get_meal_data must reload it first.
     */
    private List<DatamodelApiVersion1> meal_contain_list = new ArrayList<>();
    private Meal_list_adapter meal_list_adapter;
    private meal_list_data_adapter meal_list_data_adapter;
    /**
     * Application-wide state that carries the meal name and serving quantity to the other
     * activities opened from here.
     */
    private App mApp;
    private LinearLayout empty_meal_image;
    private TextView points_textview;
    private TextView calories_textview, total_fat_textview, saturated_textview, polysaturated_textview, monosaturated_textview, trans_acid_textview, carb_textview, fiber_textview,
            sugar_textview, cholesterol_textview, sodium_textview, potassium_textview, protein_textview, vitamin_a_textview, vitamin_c_textview, vitain_d_textview, iron_textview;
    private RelativeLayout total_layout, serving_layout, meal_contain_layout;
    private EditText serving_edittext;
    private SegmentedButtonGroup segmentedButtonGroup;
    private int Segment_position = 0;

    private LinearLayout layout_create_meal, layout_add_meal;
    private LinearLayout linear_card;
    private TextView tv_food_items;

    /**
     * Must run before anything touches mApp or database_app. onCreate calls it before the views
     * are bound and before the first list load.
     */
    private void Init() {
        mApp = (App) getApplicationContext();
        database_app = new Database_App(this);

    }

    /**
     * Removes the row through the adapter, then uses the adapter's new item count to decide
     * whether the empty-list placeholder shows.
     */
    private void delete_meal_r(int pos) {
        meal_list_adapter.removeAt(pos);
        check_image_show(meal_list_adapter.getItemCount());
    }

    /**
     * Switches to the editor for the saved meal at pos and fills in its ingredients, totals,
     * serving size and points from the database.
     */
    private void edit_meal_r(int pos) {
        addnew_layout.setVisibility(View.VISIBLE);
        meal_layout.setVisibility(View.GONE);
        meal_name_edittext.setText(meal_list.get(pos).getNew_meal_name());
        // Locks the name field, because every query and every quantity update on this screen is
        // keyed by this text. Renaming the meal here would point them at a different meal.
        meal_name_edittext.setEnabled(false);
        meal_name_edittext.setFocusable(false);
        // get_meal_data must come before get_meal_contain, because the latter reads
        // meal_contain_list to decide whether to show totals.
        get_meal_data(meal_list.get(pos).getNew_meal_name());
        get_meal_contain(meal_list.get(pos).getNew_meal_name());
        total_layout.setVisibility(View.VISIBLE);
        serving_layout.setVisibility(View.VISIBLE);
        meal_contain_layout.setVisibility(View.VISIBLE);
        // Setting this text fires the serving watcher, which writes the same quantity back to the
        // database for this meal.
        serving_edittext.setText(String.valueOf(database_app.get_meal_quanity(meal_list.get(pos).getNew_meal_name())));

        /*for points and calories here */
        if (Utils.program(Add_meal.this).equals("CALORIE")) {
            // Utils.program returning "CALORIE" makes the value show as calories. Any other
            // program shows it as points. The same choice is repeated after an ingredient is
            // deleted and in onResume.
            points_textview.setText((String.valueOf(database_app.get_meal_point(meal_list.get(pos).getNew_meal_name()))) + " Cal");
        } else {
            points_textview.setText((String.valueOf(database_app.get_meal_point(meal_list.get(pos).getNew_meal_name()))) + " Points");
        }

        layout_add_meal.setVisibility(View.VISIBLE);
        layout_create_meal.setVisibility(View.GONE);
    }

    /**
     * Reloads the ingredient list for the named meal and rebuilds its adapter from scratch instead
     * of updating the old one. With zero ingredients, the heading and card holding the list are
     * hidden.
     */
    private void get_meal_data(String name) {
        meal_contain_list = new ArrayList<>();
        name.replace("'", " ");
        meal_contain_list = database_app.get_meal_list(name);
        if (meal_contain_list.size() > 0) {
            tv_food_items.setVisibility(View.VISIBLE);
            linear_card.setVisibility(View.VISIBLE);
        } else {
            tv_food_items.setVisibility(View.GONE);
            linear_card.setVisibility(View.GONE);
        }
        meal_list_data_adapter = new meal_list_data_adapter(this, meal_contain_list);
        LinearLayoutManager Manager = new LinearLayoutManager(this);
        meal_contain_list_recycleview.setLayoutManager(Manager);
        meal_contain_list_recycleview.setHasFixedSize(true);
        meal_contain_list_recycleview.setAdapter(meal_list_data_adapter);
        meal_list_data_adapter.notifyDataSetChanged();
    }

    /**
     * Fills the nutrient totals for the named meal, or resets the editor when the meal has no
     * ingredients. Apostrophes in the name are turned into spaces before the database lookups.
     */
    private void get_meal_contain(String name) {
        name = name.replace("'", " ");
        // Only meaningful after get_meal_data has refreshed meal_contain_list for the same meal.
        if (meal_contain_list.size() > 0) {

            if (Utils.check_null_string(name)) {
                DatamodelApiVersion1 item = database_app.get_meal_contain(name);
                calories_textview.setText(round_two_decimal(item.getNf_calories()) + " Cal");
                total_fat_textview.setText(round_two_decimal(item.getNf_total_fat()) + " g");
                saturated_textview.setText(round_two_decimal(item.getNf_saturated_fat()) + " g");
                trans_acid_textview.setText(round_two_decimal(item.getNf_trans_fatty_acid()) + " g");
                polysaturated_textview.setText(round_two_decimal(item.getNf_polyunsaturated_fat()) + " g");
                monosaturated_textview.setText(round_two_decimal(item.getNf_monounsaturated_fat()) + " g");
                carb_textview.setText(round_two_decimal(item.getNf_total_carbohydrate()) + " g");
                fiber_textview.setText(round_two_decimal(item.getNf_dietary_fiber()) + " g");
                sugar_textview.setText(round_two_decimal(item.getNf_sugars()) + " g");
                cholesterol_textview.setText(round_two_decimal(item.getNf_cholesterol()) + " mg");
                sodium_textview.setText(round_two_decimal(item.getNf_sodium()) + " mg");
                // Potassium is always shown as fixed text here, not read from the totals item.
                potassium_textview.setText("0.0 mg");
                protein_textview.setText(round_two_decimal(item.getNf_protein()) + " g");
                vitamin_a_textview.setText(round_two_decimal(item.getNf_vitamin_a_dv()) + " %");
                vitamin_c_textview.setText(round_two_decimal(item.getNf_vitamin_c_dv()) + " %");
                // This view is bound to the calcium view id and shows the calcium daily value.
                vitain_d_textview.setText(round_two_decimal(item.getNf_calcium_dv()) + " %");
                iron_textview.setText(round_two_decimal(item.getNf_iron_dv()) + " %");
            }
            // Rewriting the serving field fires its watcher, which stores this quantity again
            // under the name currently in meal_name_edittext.
            serving_edittext.setText(String.valueOf(database_app.get_meal_quanity(name)));
        } else {
            // A meal with no ingredients gets a default quantity of "1" in App. Totals are hidden,
            // but the serving field stays visible.
            mApp.setMeal_quantity("1");
            meal_contain_layout.setVisibility(View.GONE);
            total_layout.setVisibility(View.GONE);
            serving_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats a numeric string to one decimal place using the default locale, then passes it
     * through Utils.replacement twice. For example, "12.345" becomes "12.3" before replacement. A
     * non-numeric value throws NumberFormatException, and a null value throws
     * NullPointerException.
     */
    @SuppressLint("DefaultLocale")
    private String round_two_decimal(String value) {
        double double_value = Double.parseDouble(value);
        String length = String.format("%.1f", double_value);
        String toReplaced1 = Utils.replacement(length);
        String toReplaced = Utils.replacement(toReplaced1);
        return toReplaced;
    }

    /**
     * Reloads all saved meals into a new adapter that gets this activity as its callback, then
     * shows the empty-list placeholder when there are none.
     */
    private void getmeal_list() {
        meal_list = new ArrayList<>();
        meal_list = database_app.getAllContacts_New_meal_list_show();
        meal_list_adapter = new Meal_list_adapter(this, (ArrayList) meal_list, this);
        LinearLayoutManager Manager = new LinearLayoutManager(this);
        meal_list_recycleview.setLayoutManager(Manager);
        meal_list_recycleview.setHasFixedSize(true);
        meal_list_recycleview.setAdapter(meal_list_adapter);
        meal_list_adapter.notifyDataSetChanged();
        if (meal_list.size() == 0) {
            empty_meal_image.setVisibility(View.VISIBLE);
        } else {
            empty_meal_image.setVisibility(View.GONE);
        }
    }

    private void check_image_show(int items) {
        if (items == 0) {
            empty_meal_image.setVisibility(View.VISIBLE);
        } else {
            empty_meal_image.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out the add-ingredients button and blocks clicks first, then re-enables it only when
     * the name field is non-empty. Whitespace-only text still counts as non-empty. Returns whether
     * the button ended up enabled.
     */
    private boolean check_button_show() {
        add_ingtredients_button.setAlpha(0.5f);
        add_ingtredients_button.setClickable(false);
        boolean isEnabled = false;
        if (!TextUtils.isEmpty(meal_name_edittext.getText().toString())) {
            add_ingtredients_button.setClickable(true);
            add_ingtredients_button.setAlpha(1.0f);
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     * The super call closes the screen. The shared meal name is then cleared so later screens do
     * not treat themselves as adding to this meal.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mApp.setMeal_name("");

    }

    /**
     * Binds the views, loads the meal list, and wires the serving watcher, the mode toggles, the
     * swipe buttons and the name field. Init has to run before Intiliaze and the list load because
     * both helpers need the database.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meal2);
        Init();
        Intiliaze();
        addnew_layout.setVisibility(View.GONE);
        meal_layout.setVisibility(View.VISIBLE);
        getmeal_list();

        // Each edit to the serving field is saved straight away, both to App and to the database
        // row of the meal named in the name field.
        serving_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    // An empty field or a lone "." cannot be parsed as a double, so both are
                    // skipped. Partial input such as "1." parses to 1.0 and is saved.
                    if (!serving_edittext.getText().toString().equals(".")) {
                        mApp.setMeal_quantity(serving_edittext.getText().toString());
                        database_app.updateMealquantity(meal_name_edittext.getText().toString(), Double.parseDouble(serving_edittext.getText().toString()));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Clears the shared meal name before closing, as the back button does.
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApp.setMeal_name("");
                finish();

            }
        });


        addnew_layout.setVisibility(View.GONE);
        meal_layout.setVisibility(View.VISIBLE);
        getmeal_list();

        // Switches to the editor for a brand-new meal. It empties the ingredient list and adapter,
        // unlocks the name field, and hides totals until ingredients exist.
        layout_create_meal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meal_contain_list.size() != 0)
                    meal_contain_list.clear();
                meal_contain_list = new ArrayList<>();
                meal_list_data_adapter = new meal_list_data_adapter(Add_meal.this, meal_contain_list);
                LinearLayoutManager Manager = new LinearLayoutManager(Add_meal.this);
                meal_contain_list_recycleview.setLayoutManager(Manager);
                meal_contain_list_recycleview.setHasFixedSize(true);
                meal_contain_list_recycleview.setAdapter(meal_list_data_adapter);
                meal_name_edittext = findViewById(R.id.meal_name_edittext);
                // Clearing the text fires the name watcher, which disables the add-ingredients
                // button until a name is typed.
                meal_name_edittext.setText("");
                meal_name_edittext.setEnabled(true);
                meal_name_edittext.setFocusable(true);
                // setFocusable(false) from edit mode also turns off touch focus, so it has to be
                // switched back on here for the field to be typeable again.
                meal_name_edittext.setFocusableInTouchMode(true);
                empty_meal_image.setVisibility(View.GONE);
                addnew_layout.setVisibility(View.VISIBLE);
                meal_layout.setVisibility(View.GONE);
                meal_contain_layout.setVisibility(View.GONE);
                total_layout.setVisibility(View.GONE);
                serving_layout.setVisibility(View.VISIBLE);
                layout_add_meal.setVisibility(View.VISIBLE);
                layout_create_meal.setVisibility(View.GONE);
            }
        });

        // Returns from the editor to the list and reloads it from the database, so a meal built in
        // the editor shows up. The two toggle layouts swap visibility so only one mode button
        // shows at a time.
        layout_add_meal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addnew_layout.setVisibility(View.GONE);
                meal_layout.setVisibility(View.VISIBLE);
                Utils.log_an_event(Add_meal.this, "add_meal", "", "");
                getmeal_list();
                layout_add_meal.setVisibility(View.GONE);
                layout_create_meal.setVisibility(View.VISIBLE);
            }
        });

        // Swipe actions on the saved-meal list call the same delete and edit helpers as the
        // adapter callbacks.
        SwipeHelper swipeHelper = new SwipeHelper(this, meal_list_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Delete",
                        0,
                        Color.parseColor("#FF5E49"),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                delete_meal_r(pos);
                            }
                        }
                ));
                underlayButtons.add(new UnderlayButton(
                        "Edit", 0,
                        Color.parseColor("#3A6CFE"),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(final int pos) {
                                edit_meal_r(pos);
                            }
                        }
                ));
            }
        };
        // Swipe actions on the ingredient list of the meal open in the editor.
        SwipeHelper swipeHelper1 = new SwipeHelper(this, meal_contain_list_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons1) {
                underlayButtons1.add(new SwipeHelper.UnderlayButton(
                        "Delete",
                        0,
                        Color.parseColor("#FF5E49"),
                        new UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // After removing the row, the list, points and totals are all
                                // reloaded for the meal named in the field. get_meal_data runs
                                // before get_meal_contain so the totals see the updated list.
                                meal_list_data_adapter.removeAt(pos);
                                get_meal_data(meal_name_edittext.getText().toString());

                                /*For points and calories */
                                if (Utils.program(Add_meal.this).equals("CALORIE")) {
                                    points_textview.setText((String.valueOf(database_app.get_meal_point(meal_name_edittext.getText().toString()))) + " Cal");
                                } else {
                                    points_textview.setText((String.valueOf(database_app.get_meal_point(meal_name_edittext.getText().toString()))) + " Points");
                                }

                                get_meal_contain(meal_name_edittext.getText().toString());
                            }
                        }
                ));

                underlayButtons1.add(new UnderlayButton(
                        "Edit", 0,
                        Color.parseColor("#3A6CFE"),
                        new UnderlayButtonClickListener() {
                            // Opens the ingredient's full detail in MainActivity_food_show, with
                            // every value sent as a string extra.
                            @Override
                            public void onClick(final int pos) {
                                // Stores the meal name in App so the detail screen knows which
                                // meal the ingredient belongs to.
                                mApp.setMeal_name(meal_name_edittext.getText().toString());
                                String item_name = meal_contain_list.get(pos).getItem_name();
                                // The ingredient id is stored as a string. A non-numeric id throws
                                // NumberFormatException here.
                                int food_id_new = Integer.parseInt(meal_contain_list.get(pos).getId());
                                // The detail lookup uses both name and id. Only the first result
                                // is used, and an empty result throws IndexOutOfBoundsException at
                                // get(0).
                                ArrayList<DatamodelApiVersion1> user_data = database_app.getFoodDetail(item_name, food_id_new);
                                Intent intent = new Intent(Add_meal.this, MainActivity_food_show.class);
                                intent.putExtra("item_name",
                                        String.valueOf(user_data.get(0).getItem_name()));
                                // Brand is always sent empty and the unit is always "serving",
                                // whatever the stored item holds.
                                intent.putExtra("brand_name",
                                        "");
                                intent.putExtra("serving_qty",
                                        String.valueOf(user_data.get(0).getNf_serving_size_qty()));
                                intent.putExtra("serving_unit",
                                        "serving");
                                intent.putExtra("classic_points",
                                        String.valueOf(user_data.get(0).getClassic_points()));
                                intent.putExtra("plus_points",
                                        String.valueOf(user_data.get(0).getPlus_points()));
                                intent.putExtra("smart_points",
                                        String.valueOf(user_data.get(0).getSmart_points()));

                                intent.putExtra("calories",
                                        String.valueOf(user_data.get(0).getNf_calories()));
                                intent.putExtra("total_fat",
                                        String.valueOf(user_data.get(0).getNf_total_fat()));
                                intent.putExtra("saturatedfat",
                                        String.valueOf(user_data.get(0).getNf_saturated_fat()));
                                intent.putExtra("polysaturatedfat",
                                        String.valueOf(user_data.get(0).getNf_polyunsaturated_fat()));
                                intent.putExtra("monosaturatedfat",
                                        String.valueOf(user_data.get(0).getNf_monounsaturated_fat()));

                                intent.putExtra("transfat",
                                        String.valueOf(user_data.get(0).getNf_trans_fatty_acid()));
                                intent.putExtra("carbs",
                                        String.valueOf(user_data.get(0).getNf_total_carbohydrate()));
                                intent.putExtra("fiber",
                                        String.valueOf(user_data.get(0).getNf_dietary_fiber()));
                                intent.putExtra("sugar",
                                        String.valueOf(user_data.get(0).getNf_sugars()));
                                intent.putExtra("cholesterol",
                                        String.valueOf(user_data.get(0).getNf_cholesterol()));
                                intent.putExtra("sodium",
                                        String.valueOf(user_data.get(0).getNf_sodium()));

                                intent.putExtra("potassium",
                                        String.valueOf(user_data.get(0).getNf_potassium()));
                                intent.putExtra("protein",
                                        String.valueOf(user_data.get(0).getNf_protein()));
                                intent.putExtra("vitaminA",
                                        String.valueOf(user_data.get(0).getNf_vitamin_a_dv()));
                                intent.putExtra("vitaminC",
                                        String.valueOf(user_data.get(0).getNf_vitamin_c_dv()));
                                intent.putExtra("calcium",
                                        String.valueOf(user_data.get(0).getNf_calcium_dv()));

                                intent.putExtra("iron",
                                        String.valueOf(user_data.get(0).getNf_iron_dv()));
                                intent.putExtra("id", Integer.parseInt(user_data.get(0).getId()));
                                intent.putExtra("double_value", 555);

                                startActivity(intent);
                            }
                        }

                ));
            }
        };
        // Sets the initial disabled state before any text has been typed.
        check_button_show();
        add_ingtredients_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks the name, because ingredients added in Food_main_activity are stored under
                // the name placed in App next. onResume later reloads this meal by the same field
                // text.
                meal_name_edittext.setFocusable(false);
                meal_name_edittext.setEnabled(false);
                mApp.setMeal_name(meal_name_edittext.getText().toString());
                Intent intent = new Intent(Add_meal.this, Food_main_activity.class);
                startActivity(intent);
            }
        });

        // Rejects any insertion that contains one of the listed punctuation characters by
        // returning an empty replacement. Returning null accepts the input unchanged. For example,
        // pasting "a-b" inserts nothing, because of the '-'.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                char[] array = {'\'', '"', ',', '.', '+', '-', ':', ';', '?', ')', '(', '*', '&', '^', '%', '$', '#', '@', '!', '/', '=', '<', '>', '|'};
                for (int i = start; i < end; i++) {
                    if (new String(array).contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // Re-checks the add-ingredients button on every change to the meal name.
        meal_name_edittext.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check_button_show();
            }
        });
    }

    /**
     * Binds every view field by id. Note that vitain_d_textview is bound to the calcium view.
     */
    private void Intiliaze() {
        done_button = findViewById(R.id.done_button);
        add_ingtredients_button = findViewById(R.id.choose_ingrident_button);
        empty_meal_image = findViewById(R.id.empty_meal_image);
        meal_layout = findViewById(R.id.meal_layout);
        serving_layout = findViewById(R.id.serving_layout);
        addnew_layout = findViewById(R.id.addnew_layout);
        meal_name_edittext = findViewById(R.id.meal_name_edittext);
        meal_list_recycleview = findViewById(R.id.meal_list_recycleview);
        meal_contain_list_recycleview = findViewById(R.id.meal_contain_list_recycleview);
        points_textview = findViewById(R.id.points_textview);
        total_layout = findViewById(R.id.total_layout);
        meal_contain_layout = findViewById(R.id.meal_contain_view);
        calories_textview = findViewById(R.id.clories_textview);
        saturated_textview = findViewById(R.id.saturated_textview);
        polysaturated_textview = findViewById(R.id.polysaturated_textview);
        monosaturated_textview = findViewById(R.id.monosatrated_textview);
        trans_acid_textview = findViewById(R.id.transfat_textview);
        carb_textview = findViewById(R.id.carb_textview);
        fiber_textview = findViewById(R.id.fiber_textview);
        sugar_textview = findViewById(R.id.sugar_textview);
        cholesterol_textview = findViewById(R.id.cholesterol_textview);
        sodium_textview = findViewById(R.id.sodium_textview);
        potassium_textview = findViewById(R.id.potassium_textview);
        protein_textview = findViewById(R.id.protin_textview);
        vitamin_a_textview = findViewById(R.id.vitamin_a_textview);
        vitamin_c_textview = findViewById(R.id.vitamin_c_textview);
        vitain_d_textview = findViewById(R.id.calcium_textview);
        iron_textview = findViewById(R.id.iron_textview);
        total_fat_textview = findViewById(R.id.total_fat_textview);
        serving_edittext = findViewById(R.id.serving_edittext);
        layout_create_meal = findViewById(R.id.layout_create_meal);
        layout_add_meal = findViewById(R.id.layout_add_meal);
        tv_food_items = findViewById(R.id.tv_food_items);
        linear_card = findViewById(R.id.linear_card);

    }

    /**
     * Runs after onCreate and again on return from the ingredient screens, reloading the editor
     * for whatever name is in the field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get_meal_data(meal_name_edittext.getText().toString());
        total_layout.setVisibility(View.VISIBLE);
        serving_layout.setVisibility(View.VISIBLE);
        meal_contain_layout.setVisibility(View.VISIBLE);
        // Runs after the three layouts are made visible, so a meal with no ingredients can hide
        // the totals again.
        get_meal_contain(meal_name_edittext.getText().toString());

        if (Utils.program(Add_meal.this).equals("CALORIE")) {
            points_textview.setText((String.valueOf(database_app.get_meal_point(meal_name_edittext.getText().toString()))) + " Cal");
        } else {
            points_textview.setText((String.valueOf(database_app.get_meal_point(meal_name_edittext.getText().toString()))) + " Points");
        }
    }

    /**
     * Adapter callback that deletes exactly as the swipe Delete button does.
     */
    @Override

    public void delete_meal(int pos) {
        delete_meal_r(pos);
    }

    /**
     * Adapter callback that opens the editor exactly as the swipe Edit button does.
     */
    @Override
    public void edit_meal(int pos) {
        edit_meal_r(pos);
    }
}

/*
 * Shows one saved meal, built from ingredient rows, and lets the user create it, view it for
 * logging, or edit it, depending on the mode number passed in the "lunch_show" extra. onCreate
 * reads the tracking program from the "ProTracker" preferences, loads the meal's ingredients for
 * the ingredient list, and starts the data_get task. That task sums every ingredient's nutrients
 * into totalCalories, totalPoints, foodModel and the sixteen-row nutrition list. The serving field
 * and the toolbar button then multiply those totals by the serving count, and the meal-type icons
 * pick which meal slot foodModel is tagged with. Renaming is committed through a confirmation
 * popup that calls Database_App.updateMealNamae.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ButtonBarLayout;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;

/**
 * Its mode comes from the "lunch_show" extra: 0 builds a new meal, 1 views a meal with its totals
 * so it can be logged, and 2 edits an existing meal's name and ingredients.
 */
public class New_Meal extends AppCompatActivity {

    private ArrayList<Datamodel_App> new_meal_list_show;
    private Database_App database_app;
    /**
     * Filled on the AsyncTask's background thread with every stored row of the meal, then read
     * only in onPostExecute on the main thread.
     */
    private List<Datamodel_App> data_contain;
    /**
     * Ingredient rows for mealName; the save button refuses to save a meal while this list is
     * empty.
     */
    private ArrayList<Datamodel_App> new_meal_list;
    myadapter nutritionAdapter;
    myadapter_list ingredientAdapter;

    /**
     * Holds the meal as a whole: onPostExecute writes the summed nutrients into it, and the
     * serving handlers and toolbar button later overwrite its points, calories, time and name.
     */
    Datamodel_App foodModel;
    /**
     * Value of the "Program" preference; only the exact text "Calories" switches the screen to
     * calories, and any other value shows points.
     */
    String program;

    Button saveCancelButton;
    Button toolbarCancel;
    NonScrollListView nutritionList;
    NonScrollListView ingredientList;
    ButtonBarLayout addIngredientLayout;
    String mealName;
    App app;
    String date;
    ArrayList<String> nutritionLabels = new ArrayList<>();
    ArrayList<String> nutritionValues = new ArrayList<>();
    ArrayList<Food_detail_Model> foodDetails;
    ImageView breakfastImage, lunchImage, dinnerImage, snackImage;
    TextView breakfastText, lunchText, dinnerText, snackText, pointsText, nutritionText;
    LinearLayout imageLayout, nameTextLayout, servingLayout;
    FloatingActionButton editMealFab;
    EditText servingEditText, nameInfoEditText, mealNameEditText;
    String mealTypeExtra;
    /**
     * Stays 0 when the intent carries no "lunch_show" extra, so a missing extra opens the screen
     * in new-meal mode.
     */
    int mealMode;
    /**
     * 0 to 3 for breakfast, lunch, dinner and snack; the toolbar button maps it to the text saved
     * as the food time.
     */
    int selectedMealIndex = 0;
    SQLiteDatabase database;
    Cursor cursor = null;
    /**
     * Unscaled sums over all ingredients, built up by data_get from the zeros set in onCreate;
     * serving changes multiply these and never write back to them.
     */
    int totalPoints;
    int totalCalories;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set when an ingredient row is long-pressed; the rename popups show selectedFoodName as their
     * label text.
     */
    String selectedFoodId, selectedFoodName;
    /**
     * New meal name typed by the user, held until the rename popup's cancel button commits it to
     * the database.
     */
    String pendingName;

    /**
     * The screen closes first, and then Add_meal is started as a fresh screen on top of whatever
     * lies beneath.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(New_Meal.this, Add_meal.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__meal);
        //initialize total points and calories
        totalPoints = 0;
        totalCalories = 0;
        // Both values have to be read before any listener or the data_get task runs, because every
        // display branch calls program.equals.
        SharedPreferences prefs = getSharedPreferences("ProTracker",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        program = prefs.getString("Program", null);
        // intialize array list
        foodDetails = new ArrayList<>();
        //initialize views
        editMealFab = findViewById(R.id.fab_edit_meal);
        servingLayout = findViewById(R.id.serving_layout);
        servingEditText = findViewById(R.id.serving_edittext);
        nutritionText = findViewById(R.id.nutirition);
        // change points according to serving
        servingEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // An empty field shows a toast and falls back to a serving of 1. Nothing
                        // is recalculated in that case, so the displayed value stays as it was.
                        if (servingEditText.getText().toString().equals("")) {
                            Toast.makeText(New_Meal.this, "Enter Valid Serving", Toast.LENGTH_SHORT).show();
                            servingEditText.setText("1");
                        } else {
                            // Both branches store the same scaled points and calories in foodModel
                            // and differ only in which of the two is shown.
                            if (program.equals("Calories")) {
                                int cal = totalCalories;
                                int pint = totalPoints;
                                int qe = Integer.parseInt(servingEditText.getText().toString());
                                String cal_show = String.valueOf(cal * qe);
                                String point_show = String.valueOf(pint * qe);
                                foodModel.setFood_Points(point_show);
                                foodModel.setFood_Calories(cal_show);
                                pointsText.setText(cal_show + " " + "C");
                            } else {
                                int cal = totalCalories;
                                int pint = totalPoints;
                                int qe = Integer.parseInt(servingEditText.getText().toString());
                                String cal_show = String.valueOf(cal * qe);
                                String point_show = String.valueOf(pint * qe);
                                foodModel.setFood_Points(point_show);
                                foodModel.setFood_Calories(cal_show);
                                pointsText.setText(point_show + " " + "pts");
                            }
                        }
                        // Returning true consumes the Enter key, so the field gets no newline and
                        // no other key handling for it.
                        return true;
                    }
                }
                return false;
            }
        });
        // get date from the application
        app = ((App) getApplication());
        date = app.getDate_is();
        // intialise database
        database_app = new Database_App(New_Meal.this);
        foodModel = new Datamodel_App();
        toolbarCancel = findViewById(R.id.toolbar_cancel);
        saveCancelButton = findViewById(R.id.save_cancel);
        breakfastImage = findViewById(R.id.breckfast_image);
        breakfastText = findViewById(R.id.breckfast_text);
        // Breakfast starts highlighted to match the default selectedMealIndex of 0.
        breakfastImage.setAlpha(1f);
        breakfastText.setAlpha(1f);
        lunchImage = findViewById(R.id.lunch_image);
        dinnerImage = findViewById(R.id.dinner_image);
        snackImage = findViewById(R.id.snack_image);
        lunchText = findViewById(R.id.lunch_text);
        dinnerText = findViewById(R.id.dinner_text);
        snackText = findViewById(R.id.snack_text);
        // Each of the four icon listeners shows its own icon and label fully opaque and dims the
        // other three icons to 0.2 and their labels to 0.5. It then records its slot index, which
        // the toolbar button reads later.
        breakfastImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakfastImage.setAlpha(1f);
                lunchImage.setAlpha(0.2f);
                dinnerImage.setAlpha(0.2f);
                snackImage.setAlpha(0.2f);

                breakfastText.setAlpha(1f);
                lunchText.setAlpha(0.5f);
                dinnerText.setAlpha(0.5f);
                snackText.setAlpha(0.5f);
                selectedMealIndex = 0;
            }
        });
        lunchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakfastImage.setAlpha(0.2f);
                lunchImage.setAlpha(1f);
                dinnerImage.setAlpha(0.2f);
                snackImage.setAlpha(0.2f);
                breakfastText.setAlpha(0.5f);
                lunchText.setAlpha(1f);
                dinnerText.setAlpha(0.5f);
                snackText.setAlpha(0.5f);
                selectedMealIndex = 1;
            }
        });
        dinnerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakfastImage.setAlpha(0.2f);
                lunchImage.setAlpha(0.2f);
                dinnerImage.setAlpha(1f);
                snackImage.setAlpha(0.2f);
                breakfastText.setAlpha(0.5f);
                lunchText.setAlpha(0.5f);
                dinnerText.setAlpha(1f);
                snackText.setAlpha(0.5f);
                selectedMealIndex = 2;
            }
        });
        snackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakfastImage.setAlpha(0.2f);
                lunchImage.setAlpha(0.2f);
                dinnerImage.setAlpha(0.2f);
                snackImage.setAlpha(1f);
                breakfastText.setAlpha(0.5f);
                lunchText.setAlpha(0.5f);
                dinnerText.setAlpha(0.5f);
                snackText.setAlpha(1f);
                selectedMealIndex = 3;
            }
        });
        addIngredientLayout = findViewById(R.id.add_ingredient);
        imageLayout = findViewById(R.id.image_lay);
        nameTextLayout = findViewById(R.id.name_text_lay);
        // The writable handle is kept open for the rest of the screen's life and is used for the
        // duplicate-name query in the add-ingredient handler.
        database = database_app.getWritableDatabase();
        mealNameEditText = findViewById(R.id.meal_name_edittext);
        mealName = getIntent().getStringExtra("meal_name");
        mealTypeExtra = getIntent().getStringExtra("lunch_show");
        // Integer.parseInt only runs when the extra is present; its text must be a whole number.
        if (!((mealTypeExtra) == null)) {
            mealMode = Integer.parseInt(mealTypeExtra);
        }
        // Mode 0 hides the logging controls (serving, meal-type icons, totals label, edit button)
        // and leaves only naming, ingredients and the save button.
        if (mealMode == 0) {
            editMealFab.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            nameTextLayout.setVisibility(View.GONE);
            servingLayout.setVisibility(View.GONE);
            nutritionText.setVisibility(View.GONE);
            saveCancelButton.setVisibility(View.VISIBLE);
        } else if (mealMode == 1) {
            addIngredientLayout.setVisibility(View.GONE);
            mealNameEditText.setEnabled(false);
            nutritionText.setVisibility(View.VISIBLE);
            toolbarCancel.setVisibility(View.VISIBLE);
        } else if (mealMode == 2) {
            editMealFab.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            nameTextLayout.setVisibility(View.GONE);
            nutritionText.setVisibility(View.VISIBLE);
            saveCancelButton.setVisibility(View.VISIBLE);
            servingLayout.setVisibility(View.GONE);
            addIngredientLayout.setVisibility(View.VISIBLE);
            mealNameEditText.setEnabled(true);
            toolbarCancel.setVisibility(View.GONE);
        }
        // Editing opens a new instance of this screen in mode 2 for the same meal name, on top of
        // the current one.
        editMealFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(New_Meal.this, New_Meal.class);
                intent.putExtra("meal_name", mealName);
                intent.putExtra("lunch_show", "2");
                startActivity(intent);
            }
        });
        // The toolbar button repeats the serving scaling of the Enter handler, tags foodModel with
        // the selected meal slot and the current name, and then opens Pager_activity. An empty
        // serving field stops everything with a toast.
        toolbarCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (servingEditText.getText().toString().equals("")) {
                    Toast.makeText(New_Meal.this, "Enter Valid Serving", Toast.LENGTH_SHORT).show();
                } else {
                    if (program.equals("Calories")) {
                        int cal = totalCalories;
                        int pint = totalPoints;
                        int qe = Integer.parseInt(servingEditText.getText().toString());
                        String cal_show = String.valueOf(cal * qe);
                        String point_show = String.valueOf(pint * qe);
                        foodModel.setFood_Points(point_show);
                        foodModel.setFood_Calories(cal_show);
                        pointsText.setText(cal_show + " " + "C");
                    } else {
                        int cal = totalCalories;
                        int pint = totalPoints;
                        int qe = Integer.parseInt(servingEditText.getText().toString());
                        String cal_show = String.valueOf(cal * qe);
                        String point_show = String.valueOf(pint * qe);
                        foodModel.setFood_Points(point_show);
                        foodModel.setFood_Calories(cal_show);
                        pointsText.setText(point_show + " " + "pts");
                    }
                    // The stored slot texts are "Breckfast", "Lunch", "Dinner" and "Snack",
                    // spelled exactly as written here.
                    if (selectedMealIndex == 0) {
                        foodModel.setFood_time("Breckfast");
                        foodModel.setFood_name(mealName);
                    } else if (selectedMealIndex == 1) {
                        foodModel.setFood_time("Lunch");
                        foodModel.setFood_name(mealName);
                    } else if (selectedMealIndex == 2) {
                        foodModel.setFood_time("Dinner");
                        foodModel.setFood_name(mealName);
                    } else if (selectedMealIndex == 3) {
                        foodModel.setFood_time("Snack");
                        foodModel.setFood_name(mealName);
                    }
                    // Written with commit, which is synchronous, so the flag is already on disk
                    // when Pager_activity starts and reads the preferences.
                    prefsEditor.putString("date_change","old_activity");
                    prefsEditor.commit();
                    Intent intent = new Intent(New_Meal.this, Pager_activity.class);
                    startActivity(intent);
                }
            }
        });
        // Save checks, in order: a name is present, then at least one ingredient exists, then
        // whether the name differs from the one the screen was opened with. A changed name opens a
        // confirmation popup; an unchanged one switches the layout straight to the view layout of
        // mode 1.
        saveCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mealsave) {
                if (mealNameEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplication(), "Insert Meal Name", Toast.LENGTH_SHORT).show();
                } else if (new_meal_list.isEmpty()) {
                    Toast.makeText(getApplication(), "Insert Ingredient ", Toast.LENGTH_SHORT).show();
                } else {
                    // new_meal_list is known to be non-empty at this point, so only the name
                    // comparison decides the branch. mealName comes from the intent, and for a
                    // meal not yet saved it will usually differ from the typed name.
                    if ((!new_meal_list.isEmpty()) && (!mealName.equals(mealNameEditText.getText().toString()))) {
                        pendingName = mealNameEditText.getText().toString();
                        LayoutInflater inflater = (LayoutInflater) mealsave.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = inflater.inflate(R.layout.meal_popup, null);
                        // The popup fills the screen and takes focus (the last argument), so the
                        // screen behind it cannot be used until a button dismisses it.
                        final PopupWindow popupWindow = new PopupWindow(popupView,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setAnimationStyle(R.style.animationName_down);
                        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                        View shadeView = popupView.findViewById(R.id.shadowView);
                        shadeView.setVisibility(View.VISIBLE);
                        Button btn_ok = popupView.findViewById(R.id.ok_button);
                        Button btn_cancel = popupView.findViewById(R.id.cancel_button);
                        TextView name = popupView.findViewById(R.id.name_contain_popup);
                        name.setText(selectedFoodName);
                        // In this popup the cancel button is the one that renames the meal in the
                        // database, moves mealName to the new name, and switches to view mode. The
                        // ok button only restores the old name in the text field.
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // updateMealNamae gets the old name first; mealName has to be
                                // updated after this call, or the rename would target the new
                                // name.
                                database_app.updateMealNamae(mealName, pendingName);
                                mealName = pendingName;
                                imageLayout.setVisibility(View.VISIBLE);
                                nameTextLayout.setVisibility(View.VISIBLE);
                                servingLayout.setVisibility(View.VISIBLE);
                                editMealFab.setVisibility(View.VISIBLE);
                                addIngredientLayout.setVisibility(View.GONE);
                                mealNameEditText.setEnabled(false);
                                toolbarCancel.setVisibility(View.VISIBLE);
                                saveCancelButton.setVisibility(View.GONE);
                                popupWindow.dismiss();
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mealNameEditText.setText(mealName);
                                popupWindow.dismiss();
                            }
                        });
                    } else {
                        imageLayout.setVisibility(View.VISIBLE);
                        nameTextLayout.setVisibility(View.VISIBLE);
                        editMealFab.setVisibility(View.VISIBLE);
                        servingLayout.setVisibility(View.VISIBLE);
                        addIngredientLayout.setVisibility(View.GONE);
                        mealNameEditText.setEnabled(false);
                        toolbarCancel.setVisibility(View.VISIBLE);
                        saveCancelButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Loaded before the name check below. The save and add-ingredient handlers read this list
        // when they are clicked, after onCreate has finished.
        new_meal_list = database_app.getAllContacts_New_meal(mealName);
        // pointsText is looked up before data_get starts, because onPostExecute writes the totals
        // into it.
        pointsText = findViewById(R.id.meal_point);
        // Only a non-empty name starts the nutrient totals, so a brand-new meal keeps its totals
        // at zero until reopened.
        if (!mealName.equals("")) {
            mealNameEditText.setText(mealName);
            // onPostExecute runs on the main thread after onCreate returns, so nutritionList,
            // which is looked up a few lines below, is set by the time it is used.
            new data_get().execute(mealName);
        }
        nameInfoEditText = findViewById(R.id.name_info);
        TextView title = findViewById(R.id.toolbar_title2);
        nutritionList = findViewById(R.id.nutrition_data_lay);
        ingredientList = findViewById(R.id.nutrition_data_lay_1);
        ingredientAdapter = new myadapter_list(new_meal_list, New_Meal.this);
        // The adapter is attached only when ingredients exist, so an empty meal shows an empty
        // ingredient list.
        if (!new_meal_list.isEmpty()) {
            ingredientList.setAdapter(ingredientAdapter);
        }
        Log.d("Dev_database", String.valueOf(new_meal_list));
        title.setText("New Meal");
        nameInfoEditText.requestFocus();
        // Before an ingredient is added, the typed name must be non-empty. In mode 0 it is checked
        // against existing NewMeal rows; in modes 1 and 2 a changed name goes through the same
        // rename popup used by save.
        addIngredientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ingredientClick) {
                Log.d("meal_name", String.valueOf(mealMode));
                if (mealNameEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplication(), "Insert Meal Name", Toast.LENGTH_SHORT).show();
                } else {
                    if (mealMode == 0) {
                        String Query = "SELECT * FROM NewMeal WHERE MealName=?";
                        // A bound parameter keeps the typed name out of the SQL text. Any row with
                        // that exact MealName counts as a duplicate.
                        cursor = database.rawQuery(Query, new String[]{mealNameEditText.getText().toString()});
                        // A duplicate only shows a toast, and the else branch only logs, so
                        // neither case adds anything here.
                        if (cursor.getCount() > 0) {
                            Toast.makeText(New_Meal.this, "Meal Name is already Exists", Toast.LENGTH_SHORT).show();

                        } else {
                            Log.d("data_inserted_found", "data insert_not");
                        }

                    } else if (mealMode == 2) {
                        // An unchanged name needs no confirmation, so this branch does nothing.
                        if (mealName.equals(mealNameEditText.getText().toString())) {

                        } else {
                            pendingName = mealNameEditText.getText().toString();
                            LayoutInflater inflater = (LayoutInflater) ingredientClick.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.meal_popup, null);
                            final PopupWindow popupWindow = new PopupWindow(popupView,
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                            popupWindow.setAnimationStyle(R.style.animationName_down);
                            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                            View shadeView = popupView.findViewById(R.id.shadowView);
                            shadeView.setVisibility(View.VISIBLE);
                            Button btn_ok = popupView.findViewById(R.id.ok_button);
                            Button btn_cancel = popupView.findViewById(R.id.cancel_button);
                            TextView name = popupView.findViewById(R.id.name_contain_popup);
                            name.setText(selectedFoodName);
                            // This cancel handler renames the meal and updates mealName but does
                            // not dismiss the popup, unlike the mode 1 version below.
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    database_app.updateMealNamae(mealName, pendingName);
                                    mealName = pendingName;
                                }
                            });
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mealNameEditText.setText(mealName);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    } else if (mealMode == 1) {
                        // Mode 1 follows the same rename flow as mode 2; its cancel button also
                        // dismisses the popup after the rename.
                        if (mealName.equals(mealNameEditText.getText().toString())) {

                        } else {
                            pendingName = mealNameEditText.getText().toString();
                            LayoutInflater inflater = (LayoutInflater) ingredientClick.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.meal_popup, null);
                            final PopupWindow popupWindow = new PopupWindow(popupView,
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                            popupWindow.setAnimationStyle(R.style.animationName_down);
                            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                            View shadeView = popupView.findViewById(R.id.shadowView);
                            shadeView.setVisibility(View.VISIBLE);
                            Button btn_ok = popupView.findViewById(R.id.ok_button);
                            Button btn_cancel = popupView.findViewById(R.id.cancel_button);
                            TextView name = popupView.findViewById(R.id.name_contain_popup);
                            name.setText(selectedFoodName);
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    database_app.updateMealNamae(mealName, pendingName);
                                    mealName = pendingName;
                                    popupWindow.dismiss();
                                }
                            });
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mealNameEditText.setText(mealName);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the sixteen label/value pairs of the nutrition list, one Food_detail_Model per row, in
     * the order data_get builds them.
     */
    public class myadapter extends BaseAdapter {

        public Context context;
        public ArrayList<Food_detail_Model> profileList;

        private myadapter(ArrayList<Food_detail_Model> profileList, Context context) {
            this.profileList = profileList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return profileList.size();
        }

        @Override
        public Object getItem(int position) {
            return profileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            TextView foodName, foodContain;

        }

        /**
         * Rows are inflated once and reused: the ViewHolder stored in the view's tag keeps the two
         * TextViews so recycled rows skip findViewById.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final myadapter.ViewHolder holder;
            LayoutInflater inflater = getLayoutInflater();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.single_food_detail, parent, false);
                holder = new myadapter.ViewHolder();
                holder.foodName = convertView.findViewById(R.id.food_contain_name);
                holder.foodContain = convertView.findViewById(R.id.food_contain_con);
                convertView.setTag(holder);
            } else {
                holder = (myadapter.ViewHolder) convertView.getTag();
            }

            holder.foodName.setText(profileList.get(position).getFood_name_text());
            holder.foodContain.setText(profileList.get(position).getFood_contain_text());


            return convertView;
        }
    }

    /**
     * Binds the meal's ingredient rows. Each row shows brand, name, serving amount and unit, and
     * points or calories according to the program. In modes 0 and 2 a long press also opens an
     * ingredient popup.
     */
    public class myadapter_list extends BaseAdapter {

        public Context context;
        public ArrayList<Datamodel_App> profileList;

        private myadapter_list(ArrayList<Datamodel_App> profileList, Context context) {
            this.profileList = profileList;
            this.context = context;
            // Called before the adapter is attached to any list, so it has no visible effect at
            // this point.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return profileList.size();
        }

        @Override
        public Object getItem(int position) {
            return profileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            TextView itemName, servingQuantity, servingUnit, brandName, pointsUnit;
            ImageView imageLine;

        }

        /**
         * Uses the same ViewHolder recycling as the nutrition adapter, with the holder kept in the
         * row view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final myadapter_list.ViewHolder holder;
            LayoutInflater inflater = getLayoutInflater();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.common_food_list, parent, false);
                holder = new myadapter_list.ViewHolder();
                holder.brandName = convertView.findViewById(R.id.brand_name);
                holder.itemName = convertView.findViewById(R.id.item_name);
                holder.imageLine = convertView.findViewById(R.id.image_line);
                holder.servingQuantity = convertView.findViewById(R.id.serving_quentity);
                holder.servingUnit = convertView.findViewById(R.id.serving_quentity_unit);
                holder.pointsUnit = convertView.findViewById(R.id.points_unit);
                convertView.setTag(holder);
            } else {
                holder = (myadapter_list.ViewHolder) convertView.getTag();
            }
            holder.brandName.setText(profileList.get(position).getFood_Brand());
            holder.itemName.setText(profileList.get(position).getFood_name());
            holder.servingQuantity.setText(profileList.get(position).getServing());
            // The separator image is hidden on every row of this list.
            holder.imageLine.setVisibility(View.GONE);
            holder.imageLine.setVisibility(View.GONE);
            holder.servingUnit.setText(profileList.get(position).getServing_que());
            if (program.equals("Calories")) {
                holder.pointsUnit.setText(profileList.get(position).getFood_Calories() + " " + "C");
            } else {
                holder.pointsUnit.setText(profileList.get(position).getFood_Points() + " " + "points");
            }
            // The long-press listener is only attached in new and edit modes, so rows in view mode
            // (1) respond to no long press.
            if ((mealMode == 0) || (mealMode == 2)) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View shortcode) {
                        // Records which ingredient was pressed; selectedFoodName also becomes the
                        // label in the rename popups opened later.
                        selectedFoodId = profileList.get(position).getFood_id();
                        selectedFoodName = profileList.get(position).getFood_name();
                        Log.d("Dev_data", selectedFoodId);
                        LayoutInflater inflater = (LayoutInflater) shortcode.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = inflater.inflate(R.layout.popup_delete, null);
                        final PopupWindow popupWindow = new PopupWindow(popupView,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                        View shadeView = popupView.findViewById(R.id.shadowView);
                        shadeView.setVisibility(View.VISIBLE);
                        Button btn_ok = popupView.findViewById(R.id.ok_button);
                        Button btn_cancel = popupView.findViewById(R.id.cancel_button);
                        TextView name = popupView.findViewById(R.id.name_contain_popup);
                        name.setText(selectedFoodName);
                        // The ok button does not remove the row itself; it opens a fresh edit-mode
                        // instance of this screen for the same meal.
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(New_Meal.this, New_Meal.class);
                                intent.putExtra("meal_name", mealName);
                                intent.putExtra("lunch_show", "2");
                                view.getContext().startActivity(intent);
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Returning false leaves the long press unconsumed, so the view's normal
                        // click handling can still run after it.
                        return false;
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Loads every stored row of the meal in the background and, back on the main thread, sums
     * their nutrients into the meal totals, foodModel and the nutrition list. onCreate runs it
     * once, after totalCalories and totalPoints have been set to zero.
     */
    public class data_get extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // intialize name and value array
            nutritionLabels = new ArrayList<>();
            nutritionValues = new ArrayList<>();
            nutritionLabels.add("Calories (Cal)");
            nutritionLabels.add("Fat (g)");
            nutritionLabels.add("Saturated (g)");
            nutritionLabels.add("Polyunsaturated (g)");
            nutritionLabels.add("Monounsaturated (g)");
            nutritionLabels.add("Trans (g)");
            nutritionLabels.add("Cholesterol (mg)");
            nutritionLabels.add("Sodium (mg)");
            nutritionLabels.add("Carbs (g)");
            nutritionLabels.add("Fiber (g)");
            nutritionLabels.add("Sugars (g)");
            nutritionLabels.add("Protein (g)");
            nutritionLabels.add("Vitamin A (%)");
            nutritionLabels.add("Vitamin C (%)");
            nutritionLabels.add("Calcium (%)");
            nutritionLabels.add("Iron (%)");
        }

        @Override
        protected String doInBackground(String... name) {
            // Only the database read runs off the main thread; the result goes back through the
            // data_contain field, not through the return value.
            data_contain = database_app.getAllContacts_New_meal_alldata(name[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            float cal_value, fat_value, sat_value, poly_un, monou;
            float trans_value, cholstrol_value, sodium_value;
            float carbs_value, fiber_value, sugar_value, protine_value, vitaminA_value, vitaminc_value, calcium_value, iron_value;
            float fat_total = 0, sat_total = 0, poly_un_total = 0, monou_total = 0;
            float trans_total = 0, cholstrol_total = 0, sodium_total = 0;
            float carbs_total = 0, fiber_total = 0, sugar_total = 0, protine_total = 0, vitaminA_total = 0, vitaminc_total = 0, calcium_total = 0, iron_total = 0;
            String points = "", calories = "", fat = "", saturated = "", polyunsaturated = "", monounsaturated = "", trans = "",
                    cholesterol = "", sodium = "", carbs = "", fiber = "", sugars = "", protein = "", vitamin_A = "", vitamin_C = "",
                    calcium = "", iron = "";
            // For each ingredient, a field whose text is "null" counts as 0 before parsing, so
            // missing nutrients add nothing to the totals.
            for (Datamodel_App item11 : data_contain) {
                points = item11.getFood_Points().toString();
                if (points.equals("null")) {
                    points = "0";
                }
                calories = item11.getFood_Calories().toString();
                if (calories.equals("null")) {
                    calories = "0";
                }
                fat = item11.getFood_Fat().toString();
                if (fat.equals("null")) {
                    fat = "0";
                }
                saturated = item11.getFood_Saturated().toString();
                if (saturated.equals("null")) {
                    saturated = "0";
                }
                polyunsaturated = item11.getFood_Polyunsaturated().toString();
                if (polyunsaturated.equals("null")) {
                    polyunsaturated = "0";
                }
                monounsaturated = item11.getFood_Monounsaturated().toString();
                if (monounsaturated.equals("null")) {
                    monounsaturated = "0";
                }
                trans = item11.getFood_Trans().toString();
                if (trans.equals("null")) {
                    trans = "0";
                }
                cholesterol = item11.getFood_Cholesterol().toString();
                if (cholesterol.equals("null")) {
                    cholesterol = "0";
                }
                sodium = item11.getFood_Sodium().toString();
                if (sodium.equals("null")) {
                    sodium = "0";
                }
                carbs = item11.getFood_Carbs().toString();
                if (carbs.equals("null")) {
                    carbs = "0";
                }
                fiber = item11.getFood_Fiber().toString();
                if (fiber.equals("null")) {
                    fiber = "0";
                }
                sugars = item11.getFood_Sugars().toString();
                if (sugars.equals("null")) {
                    sugars = "0";
                }
                protein = item11.getFood_Protein().toString();
                if (protein.equals("null")) {
                    protein = "0";
                }
                vitamin_A = item11.getFood_Vitamin_A().toString();
                if (vitamin_A.equals("null")) {
                    vitamin_A = "0";
                }
                vitamin_C = item11.getFood_Vitamin_C().toString();
                if (vitamin_C.equals("null")) {
                    vitamin_C = "0";
                }
                calcium = item11.getFood_Calcium().toString();
                if (calcium.equals("null")) {
                    calcium = "0";
                }
                iron = item11.getFood_Iron().toString();
                if (iron.equals("null")) {
                    iron = "0";
                }
                cal_value = Float.parseFloat(calories);
                fat_value = Float.parseFloat(fat);
                sat_value = Float.parseFloat(saturated);
                poly_un = Float.parseFloat(polyunsaturated);
                monou = Float.parseFloat(monounsaturated);
                trans_value = Float.parseFloat(trans);
                cholstrol_value = Float.parseFloat(cholesterol);
                sodium_value = Float.parseFloat(sodium);
                carbs_value = Float.parseFloat(carbs);
                fiber_value = Float.parseFloat(fiber);
                sugar_value = Float.parseFloat(sugars);
                protine_value = Float.parseFloat(protein);
                vitaminA_value = Float.parseFloat(vitamin_A);
                vitaminc_value = Float.parseFloat(vitamin_C);
                calcium_value = Float.parseFloat(calcium);
                iron_value = Float.parseFloat(iron);

                // Calories are rounded up for each ingredient before summing, while points must
                // already be whole numbers. Example: 120.2 and 80.5 calories give 121 + 81 = 202,
                // not 201.
                int soo = (int) Math.ceil(cal_value);
                int sop = Integer.parseInt(points);
                // These add to the activity fields rather than to locals, so the totals are
                // correct only because onCreate set them to zero before this task started.
                totalCalories = totalCalories + soo;
                fat_total = fat_total + fat_value;
                sat_total = sat_total + sat_value;
                poly_un_total = poly_un_total + poly_un;
                monou_total = monou_total + monou;
                trans_total = trans_total + trans_value;
                cholstrol_total = cholstrol_total + cholstrol_value;
                sodium_total = sodium_total + sodium_value;
                carbs_total = carbs_total + carbs_value;
                fiber_total = fiber_total + fiber_value;
                sugar_total = sugar_total + sugar_value;
                protine_total = protine_total + protine_value;
                vitaminA_total = vitaminA_total + vitaminA_value;
                vitaminc_total = vitaminc_total + vitaminc_value;
                calcium_total = calcium_total + calcium_value;
                iron_total = iron_total + iron_value;
                totalPoints = totalPoints + sop;
                Log.d("points_total", String.valueOf(totalPoints));
                // The label is rewritten on every pass, so it ends up showing the full total. With
                // no rows it keeps whatever text the layout gave it.
                if (program.equals("Calories")) {
                    pointsText.setText(String.valueOf(totalCalories) + "  " + "C");
                } else {
                    pointsText.setText(String.valueOf(totalPoints) + "  " + "points");
                }
            }
            // Calories are shown as the whole-number total. Every other value is shown with two
            // decimals in the device's default locale, which may use a comma as the separator.
            nutritionValues.add(String.valueOf(totalCalories));
            nutritionValues.add(String.format("%.2f", fat_total));
            nutritionValues.add(String.format("%.2f", sat_total));
            nutritionValues.add(String.format("%.2f", poly_un_total));
            nutritionValues.add(String.format("%.2f", monou_total));
            nutritionValues.add(String.format("%.2f", trans_total));
            nutritionValues.add(String.format("%.2f", cholstrol_total));
            nutritionValues.add(String.format("%.2f", sodium_total));
            nutritionValues.add(String.format("%.2f", carbs_total));
            nutritionValues.add(String.format("%.2f", fiber_total));
            nutritionValues.add(String.format("%.2f", sugar_total));
            nutritionValues.add(String.format("%.2f", protine_total));
            nutritionValues.add(String.format("%.2f", vitaminA_total));
            nutritionValues.add(String.format("%.2f", vitaminc_total));
            nutritionValues.add(String.format("%.2f", calcium_total));
            nutritionValues.add(String.format("%.2f", iron_total));
            // foodModel describes exactly one serving of the whole meal, dated with the app's
            // current date and with an empty brand. The serving handlers later scale its points
            // and calories.
            foodModel.setDate(date);
            foodModel.setFood_name(mealName);
            foodModel.setFood_Brand("");
            foodModel.setServing("1");
            foodModel.setFood_Calories(String.valueOf(totalCalories));
            foodModel.setFood_Fat(String.format("%.2f", fat_total));
            foodModel.setFood_Saturated(String.format("%.2f", sat_total));
            foodModel.setFood_Polyunsaturated(String.format("%.2f", poly_un_total));
            foodModel.setFood_Monounsaturated(String.format("%.2f", monou_total));
            foodModel.setFood_Trans(String.format("%.2f", trans_total));
            foodModel.setFood_Cholesterol(String.format("%.2f", cholstrol_total));
            foodModel.setFood_Sodium(String.format("%.2f", sodium_total));
            foodModel.setFood_Carbs(String.format("%.2f", carbs_total));
            foodModel.setFood_Fiber(String.format("%.2f", fiber_total));
            foodModel.setFood_Sugars(String.format("%.2f", sugar_total));
            foodModel.setFood_Protein(String.format("%.2f", protine_total));
            foodModel.setFood_Vitamin_A(String.format("%.2f", vitaminA_total));
            foodModel.setFood_Vitamin_C(String.format("%.2f", vitaminc_total));
            foodModel.setFood_Calcium(String.format("%.2f", calcium_total));
            foodModel.setFood_Iron(String.format("%.2f", iron_total));
            foodModel.setFood_Points(String.valueOf(totalPoints));
            // Each pass adds one row and attaches a new adapter over the growing list, so after
            // the last pass the list shows all sixteen label/value rows.
            for (int i = 0; i < nutritionValues.size(); i++) {
                String serving_qunti = nutritionLabels.get(i);
                String serving_qunti1 = nutritionValues.get(i);
                foodDetails.add(new Food_detail_Model(serving_qunti, serving_qunti1));
                nutritionAdapter = new myadapter(foodDetails, New_Meal.this);
                nutritionAdapter.notifyDataSetChanged();
                nutritionList.setAdapter(nutritionAdapter);

            }
        }
    }
}

package belvarex.diet.tracker.update_version.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_micro_show;

/**
 * Opens the app database and reads and writes the MacroNutrient, UserDetails, Snack, NewMeal and
 * quick_food tables. Several methods close the connection when they finish, so each call gets a
 * fresh one from getWritableDatabase().
 */
public class Database_App extends SQLiteOpenHelper {
    private static Database_App instance;
    private SQLiteDatabase mDatabase;
    App app;
    private Calendar calendar;
    private SimpleDateFormat df2;


    /**
     * Saves the current macro targets from Utils. It updates the existing row if there is one and
     * inserts a row otherwise.
     */
    public void set_data_micro(Context context) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        cv1.put("fatPercentage", Utils.fat_percentage(context));
        cv1.put("totalCalories", Utils.calories(context));
        cv1.put("proteinPercentage", Utils.protien_percentage(context));
        cv1.put("carbPercentage", Utils.carb_percentage(context));

        Cursor check1 = mDatabase.rawQuery("SELECT * FROM " + "MacroNutrient", null);
        if (check1.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }
        // The row count decides between insert and update, so the MacroNutrient table is expected
        // to hold at most one row.
        if (check1.getCount() > 0) {
            // update If exists
            long id1 = mDatabase.update("MacroNutrient", cv1, "ID='1'", null);
            if (id1 == -1) {
                Log.d("come_here_else_update", "something_wrong");
            } else {
                Log.d("come_here_checks_update", String.valueOf(id1));
            }


        } else {

            //insert
            long id = mDatabase.insert("MacroNutrient", null, cv1);
            if (id == -1) {
                Log.d("come_here_else", "something_wrong");
            } else {
                Log.d("come_here", String.valueOf(id));
            }
        }
        Log.d("data_insert_", "data_insert_done");
        check1.close();
        // The connection is closed here, so later calls must reopen it through
        // getWritableDatabase().
        mDatabase.close();

    }


    /**
     * Builds the per-day nutrient rows for the given date. Each row holds a name, a goal, the
     * amount consumed and a unit.
     */
    public List<Datamodel_micro_show> set_micro_nutri_value(String dates, Context context) {
        List<Datamodel_micro_show> micro = new ArrayList<>();
        // All four meals are summed the same way into one set of totals, so the order of the loops
        // does not change the result. If every list is empty, the totals stay at 0.
        List<Datamodel_App> breakfast = getcontain_breakfast_all(dates);
        List<Datamodel_App> lunch = getcontain_lunch_all(dates);
        List<Datamodel_App> snack = getcontain_snack_all(dates);
        List<Datamodel_App> dinner = getcontain_dinner_all(dates);
        double protein = 0;
        double carb = 0;
        double fat = 0;
        double fiber = 0;
        double sugar = 0;
        double saturated = 0;
        double poly = 0;
        double mono = 0;
        double trans = 0;
        double cholesterol = 0;
        double sodium = 0;

        double vita_a = 0;
        double vita_c = 0;
        double calcium = 0;
        double iron = 0;
        double potassium = 0;

        for (Datamodel_App temp : breakfast) {
            // Values that fail isNumeric, such as empty or text fields, are skipped rather than
            // parsed, so one bad field only leaves out that nutrient for that entry.
            if (isNumeric(temp.getFood_Protein())) {
                protein = protein + Double.parseDouble(temp.getFood_Protein());
            }
            if (isNumeric(temp.getFood_Carbs())) {
                carb = carb + Double.parseDouble(temp.getFood_Carbs());
            }
            if (isNumeric(temp.getFood_Fat())) {
                fat = fat + Double.parseDouble(temp.getFood_Fat());
            }
            if (isNumeric(temp.getFood_Fiber())) {
                fiber = fiber + Double.parseDouble(temp.getFood_Fiber());
            }
            if (isNumeric(temp.getFood_Sugars())) {
                sugar = sugar + Double.parseDouble(temp.getFood_Sugars());
            }
            if (isNumeric(temp.getFood_Saturated())) {
                saturated = saturated + Double.parseDouble(temp.getFood_Saturated());
            }
            if (isNumeric(temp.getFood_Polyunsaturated())) {
                poly = poly + Double.parseDouble(temp.getFood_Polyunsaturated());
            }
            if (isNumeric(temp.getFood_Monounsaturated())) {
                mono = mono + Double.parseDouble(temp.getFood_Monounsaturated());
            }
            if (isNumeric(temp.getFood_Trans())) {
                trans = trans + Double.parseDouble(temp.getFood_Trans());
            }
            if (isNumeric(temp.getFood_Cholesterol())) {
                cholesterol = cholesterol + Double.parseDouble(temp.getFood_Cholesterol());
            }
            if (isNumeric(temp.getFood_Sodium())) {
                sodium = sodium + Double.parseDouble(temp.getFood_Sodium());
            }
            if (isNumeric(temp.getFood_Vitamin_A())) {
                // Vitamins, calcium and iron go through Utils conversions before they are summed,
                // unlike the other nutrients, which are added as stored. Each entry is converted
                // on its own, then the results are totalled.
                vita_a = vita_a + Utils.vitamin_a_value(Double.parseDouble(temp.getFood_Vitamin_A()), context);
            }
            if (isNumeric(temp.getFood_Vitamin_C())) {
                vita_c = vita_c + Utils.vitamin_c_value(Double.parseDouble(temp.getFood_Vitamin_C()), context);
            }
            if (isNumeric(temp.getFood_Calcium())) {
                calcium = calcium + Utils.calcium_value(Double.parseDouble(temp.getFood_Calcium()), context);
            }
            if (isNumeric(temp.getFood_Iron())) {
                iron = iron + Utils.iron_value(Double.parseDouble(temp.getFood_Iron()), context);
            }
            if (isNumeric(temp.getFood_pottasium())) {
                potassium = potassium + Double.parseDouble(temp.getFood_pottasium());
            }

        }

        for (Datamodel_App temp : lunch) {
            if (isNumeric(temp.getFood_Protein())) {
                protein = protein + Double.parseDouble(temp.getFood_Protein());
            }
            if (isNumeric(temp.getFood_Carbs())) {
                carb = carb + Double.parseDouble(temp.getFood_Carbs());
            }
            if (isNumeric(temp.getFood_Fat())) {
                fat = fat + Double.parseDouble(temp.getFood_Fat());
            }
            if (isNumeric(temp.getFood_Fiber())) {
                fiber = fiber + Double.parseDouble(temp.getFood_Fiber());
            }
            if (isNumeric(temp.getFood_Sugars())) {
                sugar = sugar + Double.parseDouble(temp.getFood_Sugars());
            }
            if (isNumeric(temp.getFood_Saturated())) {
                saturated = saturated + Double.parseDouble(temp.getFood_Saturated());
            }
            if (isNumeric(temp.getFood_Polyunsaturated())) {
                poly = poly + Double.parseDouble(temp.getFood_Polyunsaturated());
            }
            if (isNumeric(temp.getFood_Monounsaturated())) {
                mono = mono + Double.parseDouble(temp.getFood_Monounsaturated());
            }
            if (isNumeric(temp.getFood_Trans())) {
                trans = trans + Double.parseDouble(temp.getFood_Trans());
            }
            if (isNumeric(temp.getFood_Cholesterol())) {
                cholesterol = cholesterol + Double.parseDouble(temp.getFood_Cholesterol());
            }
            if (isNumeric(temp.getFood_Sodium())) {
                sodium = sodium + Double.parseDouble(temp.getFood_Sodium());
            }

            if (isNumeric(temp.getFood_Vitamin_A())) {
                vita_a = vita_a + Utils.vitamin_a_value(Double.parseDouble(temp.getFood_Vitamin_A()), context);
            }
            if (isNumeric(temp.getFood_Vitamin_C())) {
                vita_c = vita_c + Utils.vitamin_c_value(Double.parseDouble(temp.getFood_Vitamin_C()), context);
            }
            if (isNumeric(temp.getFood_Calcium())) {
                calcium = calcium + Utils.calcium_value(Double.parseDouble(temp.getFood_Calcium()), context);
            }
            if (isNumeric(temp.getFood_Iron())) {
                iron = iron + Utils.iron_value(Double.parseDouble(temp.getFood_Iron()), context);
            }
            if (isNumeric(temp.getFood_pottasium())) {
                potassium = potassium + Double.parseDouble(temp.getFood_pottasium());
            }
        }
        for (Datamodel_App temp : dinner) {
            if (isNumeric(temp.getFood_Protein())) {
                protein = protein + Double.parseDouble(temp.getFood_Protein());
            }
            if (isNumeric(temp.getFood_Carbs())) {
                carb = carb + Double.parseDouble(temp.getFood_Carbs());
            }
            if (isNumeric(temp.getFood_Fat())) {
                fat = fat + Double.parseDouble(temp.getFood_Fat());
            }
            if (isNumeric(temp.getFood_Fiber())) {
                fiber = fiber + Double.parseDouble(temp.getFood_Fiber());
            }
            if (isNumeric(temp.getFood_Sugars())) {
                sugar = sugar + Double.parseDouble(temp.getFood_Sugars());
            }
            if (isNumeric(temp.getFood_Saturated())) {
                saturated = saturated + Double.parseDouble(temp.getFood_Saturated());
            }
            if (isNumeric(temp.getFood_Polyunsaturated())) {
                poly = poly + Double.parseDouble(temp.getFood_Polyunsaturated());
            }
            if (isNumeric(temp.getFood_Monounsaturated())) {
                mono = mono + Double.parseDouble(temp.getFood_Monounsaturated());
            }
            if (isNumeric(temp.getFood_Trans())) {
                trans = trans + Double.parseDouble(temp.getFood_Trans());
            }
            if (isNumeric(temp.getFood_Cholesterol())) {
                cholesterol = cholesterol + Double.parseDouble(temp.getFood_Cholesterol());
            }
            if (isNumeric(temp.getFood_Sodium())) {
                sodium = sodium + Double.parseDouble(temp.getFood_Sodium());
            }

            if (isNumeric(temp.getFood_Vitamin_A())) {
                vita_a = vita_a + Utils.vitamin_a_value(Double.parseDouble(temp.getFood_Vitamin_A()), context);
            }
            if (isNumeric(temp.getFood_Vitamin_C())) {
                vita_c = vita_c + Utils.vitamin_c_value(Double.parseDouble(temp.getFood_Vitamin_C()), context);
            }
            if (isNumeric(temp.getFood_Calcium())) {
                calcium = calcium + Utils.calcium_value(Double.parseDouble(temp.getFood_Calcium()), context);
            }
            if (isNumeric(temp.getFood_Iron())) {
                iron = iron + Utils.iron_value(Double.parseDouble(temp.getFood_Iron()), context);
            }
            if (isNumeric(temp.getFood_pottasium())) {
                potassium = potassium + Double.parseDouble(temp.getFood_pottasium());
            }
        }
        for (Datamodel_App temp : snack) {
            if (isNumeric(temp.getFood_Protein())) {
                protein = protein + Double.parseDouble(temp.getFood_Protein());
            }
            if (isNumeric(temp.getFood_Carbs())) {
                carb = carb + Double.parseDouble(temp.getFood_Carbs());
            }
            if (isNumeric(temp.getFood_Fat())) {
                fat = fat + Double.parseDouble(temp.getFood_Fat());
            }
            if (isNumeric(temp.getFood_Fiber())) {
                fiber = fiber + Double.parseDouble(temp.getFood_Fiber());
            }
            if (isNumeric(temp.getFood_Sugars())) {
                sugar = sugar + Double.parseDouble(temp.getFood_Sugars());
            }
            if (isNumeric(temp.getFood_Saturated())) {
                saturated = saturated + Double.parseDouble(temp.getFood_Saturated());
            }
            if (isNumeric(temp.getFood_Polyunsaturated())) {
                poly = poly + Double.parseDouble(temp.getFood_Polyunsaturated());
            }
            if (isNumeric(temp.getFood_Monounsaturated())) {
                mono = mono + Double.parseDouble(temp.getFood_Monounsaturated());
            }
            if (isNumeric(temp.getFood_Trans())) {
                trans = trans + Double.parseDouble(temp.getFood_Trans());
            }
            if (isNumeric(temp.getFood_Cholesterol())) {
                cholesterol = cholesterol + Double.parseDouble(temp.getFood_Cholesterol());
            }
            if (isNumeric(temp.getFood_Sodium())) {
                sodium = sodium + Double.parseDouble(temp.getFood_Sodium());
            }

            if (isNumeric(temp.getFood_Vitamin_A())) {
                vita_a = vita_a + Utils.vitamin_a_value(Double.parseDouble(temp.getFood_Vitamin_A()), context);
            }
            if (isNumeric(temp.getFood_Vitamin_C())) {
                vita_c = vita_c + Utils.vitamin_c_value(Double.parseDouble(temp.getFood_Vitamin_C()), context);
            }
            if (isNumeric(temp.getFood_Calcium())) {
                calcium = calcium + Utils.calcium_value(Double.parseDouble(temp.getFood_Calcium()), context);
            }
            if (isNumeric(temp.getFood_Iron())) {
                iron = iron + Utils.iron_value(Double.parseDouble(temp.getFood_Iron()), context);
            }
            if (isNumeric(temp.getFood_pottasium())) {
                potassium = potassium + Double.parseDouble(temp.getFood_pottasium());
            }
        }

        // Both branches add the same sixteen entries in the same order, so any screen that reads
        // the list by position sees the same layout. Only the calorie base used for scaling
        // differs.
        if (Utils.program(context).equals("CALORIE")) {
            micro.add(new Datamodel_micro_show("Protein", Utils.protien(context), protein, "g"));
            micro.add(new Datamodel_micro_show("Carbohydrates", Utils.carb(context), carb, "g"));
            // Each daily goal scales with the calorie target, using 2000 kcal as the base. For
            // example, at 1800 kcal the fiber goal is 28 * 1800 / 2000 = 25.2 g and the sodium
            // goal is 2300 * 1800 / 2000 = 2070 mg.
            micro.add(new Datamodel_micro_show("Fiber", (28 * Double.parseDouble(Utils.calories(context))) / 2000, fiber, "g"));
            micro.add(new Datamodel_micro_show("Sugar", (50 * Double.parseDouble(Utils.calories(context))) / 2000, sugar, "g"));
            micro.add(new Datamodel_micro_show("Fat", Utils.fat(context), fat, "g"));
            micro.add(new Datamodel_micro_show("Saturated", (50 * Double.parseDouble(Utils.calories(context))) / 2000, saturated, "g"));
            // Poly, mono and trans fat get a goal of 0, so only the consumed amount is shown for
            // them.
            micro.add(new Datamodel_micro_show("Polyunsaturated", 0, poly, "g"));
            micro.add(new Datamodel_micro_show("Monounsaturated", 0, mono, "g"));
            micro.add(new Datamodel_micro_show("Trans", 0, trans, "g"));
            // Cholesterol has a fixed 300 mg goal that does not scale with calories.
            micro.add(new Datamodel_micro_show("Cholesterol", 300, cholesterol, "mg"));
            micro.add(new Datamodel_micro_show("Sodium", (2300 * Double.parseDouble(Utils.calories(context))) / 2000, sodium, "mg"));
            micro.add(new Datamodel_micro_show("potassium", (4700 * Double.parseDouble(Utils.calories(context))) / 2000, potassium, "mg"));
            // Vitamin A, vitamin C, calcium and iron are shown as percentages against a goal of
            // 100.
            micro.add(new Datamodel_micro_show("Vitamin A", 100, vita_a, "%"));
            micro.add(new Datamodel_micro_show("Vitamin C", 100, vita_c, "%"));
            micro.add(new Datamodel_micro_show("Calcium", 100, calcium, "%"));
            micro.add(new Datamodel_micro_show("Iron", 100, iron, "%"));


        } else {
            // Programs other than CALORIE scale their goals from the calorie target minus 500. For
            // example, 2000 becomes 1500, so fiber is 28 * 1500 / 2000 = 21 g. Integer.parseInt
            // throws NumberFormatException if the stored calories are not a whole number, while
            // the CALORIE branch uses parseDouble.
            String calorieminus = String.valueOf(Integer.parseInt(Utils.calories(context)) - 500);
            micro.add(new Datamodel_micro_show("Protein", Utils.protien(context), protein, "g"));
            micro.add(new Datamodel_micro_show("Carbohydrates", Utils.carb(context), carb, "g"));
            micro.add(new Datamodel_micro_show("Fiber", (28 * Double.parseDouble(calorieminus)) / 2000, fiber, "g"));
            micro.add(new Datamodel_micro_show("Sugar", (50 * Double.parseDouble(calorieminus)) / 2000, sugar, "g"));
            micro.add(new Datamodel_micro_show("Fat", Utils.fat(context), fat, "g"));
            micro.add(new Datamodel_micro_show("Saturated", (50 * Double.parseDouble(calorieminus)) / 2000, saturated, "g"));
            micro.add(new Datamodel_micro_show("Polyunsaturated", 0, poly, "g"));
            micro.add(new Datamodel_micro_show("Monounsaturated", 0, mono, "g"));
            micro.add(new Datamodel_micro_show("Trans", 0, trans, "g"));
            micro.add(new Datamodel_micro_show("Cholesterol", 300, cholesterol, "mg"));
            micro.add(new Datamodel_micro_show("Sodium", (2300 * Double.parseDouble(calorieminus)) / 2000, sodium, "mg"));
            micro.add(new Datamodel_micro_show("potassium", (4700 * Double.parseDouble(calorieminus)) / 2000, potassium, "mg"));
            micro.add(new Datamodel_micro_show("Vitamin A", 100, vita_a, "%"));
            micro.add(new Datamodel_micro_show("Vitamin C", 100, vita_c, "%"));
            micro.add(new Datamodel_micro_show("Calcium", 100, calcium, "%"));
            micro.add(new Datamodel_micro_show("Iron", 100, iron, "%"));

        }
        return micro;
    }

    /**
     * Copies the stored user profile into shared preferences and then recomputes the dependent
     * values.
     */
    public void set_userdefault(Context context) {
        // Gender is selected twice, at index 3 and index 10, so BMR and Gender_new get the same
        // value.
        Cursor data = this.getWritableDatabase().rawQuery("SELECT Program,Goal,Activity,Gender,StartDay,StartWeightInKg,GoalWeightInKg,HeightInMeters,Age,Birthdate,Gender FROM UserDetails", null);
        if (data.moveToFirst()) {
            // Every row is written to the same preference keys, so if there are several rows, the
            // last one wins.
            do {
                Utils.sharedPreferences_editer(context).putString("body_program", data.getString(0)).commit();
                Utils.sharedPreferences_editer(context).putString("Goal_new", data.getString(1)).commit();
                Utils.sharedPreferences_editer(context).putString("Activity_new", data.getString(2)).commit();
                Utils.sharedPreferences_editer(context).putString("Gender_new", data.getString(3)).commit();
                Utils.sharedPreferences_editer(context).putString("Weekday", data.getString(4)).commit();
                Utils.sharedPreferences_editer(context).putString("Weight_new", data.getString(5)).commit();
                Utils.sharedPreferences_editer(context).putString("goal_Weight_new", data.getString(6)).commit();
                Utils.sharedPreferences_editer(context).putString("Height_new", data.getString(7)).commit();
                // Height is stored in meters and also saved in centimeters. For example, 1.75 is
                // saved as "175.0".
                double height = Double.parseDouble(data.getString(7));
                Utils.sharedPreferences_editer(context).putString("Height_new_cen", String.valueOf(height * 100)).commit();
                // Age must parse as an integer, or parseInt throws and the remaining preferences
                // in this pass are not written.
                Utils.sharedPreferences_editer(context).putInt("Age_new", Integer.parseInt(data.getString(8))).commit();
                Utils.sharedPreferences_editer(context).putString("Birthday", data.getString(9)).commit();
                // The default split is 45 % carbs, 30 % protein and 25 % fat, which adds up to
                // 100.
                Utils.sharedPreferences_editer(context).putInt("carb_per", 45).commit();
                Utils.sharedPreferences_editer(context).putInt("protein_per", 30).commit();
                Utils.sharedPreferences_editer(context).putInt("fat_per", 25).commit();
                // BMR runs after the preferences above are committed, so anything in Utils that
                // reads them sees the new values.
                Utils.BMR(Double.parseDouble(data.getString(7)), Float.parseFloat(data.getString(5)), Integer.parseInt(data.getString(8)), data.getString(10),data.getString(2),context);
                // This reads the program that was just stored under body_program.
                if (Utils.program(context).equals("CALORIE")) {
                    Utils.sharedPreferences_editer(context).putBoolean("health_checks", false).commit();
                }
            } while (data.moveToNext());
        }
        data.close();
        // The database is closed before set_micro_value runs.
        this.closeDatabase();
        Utils.set_micro_value(context);
    }

    /**
     * Returns the number of Snack rows for today. It returns 500 when no date is set, when the set
     * date is not today, or when the cursor is null.
     */
    public int snack_count() {
        int count = 500;
        if (Utils.check_null_string(app.getDate_is())) {
            Calendar cal = Calendar.getInstance();
            try {
                // If parsing fails, the stack trace is printed and cal stays at the current time.
                cal.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only DAY_OF_YEAR is compared, so the same calendar day in a different year also
            // counts as a match.
            if (cal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                // The query matches Date_new against today formatted with df2, so the stored dates
                // must use that same format.
                String get = "SELECT * FROM Snack WHERE Date_new='" + df2.format(calendar.getTime()) + "'";
                Cursor table = this.getWritableDatabase().rawQuery(get, null);
                count = table != null ? table.getCount() : 500;
                table.close();
                closeDatabase();

            }
        }
        return count;
    }

    /**
     * Overwrites every stored field of the NewMeal row whose ID equals food_id. Any column not set
     * here keeps its old value.
     */
    public void updateFoodDetails(DatamodelApiVersion1 computation, SQLiteDatabase mDatabase, int food_id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        cv1.put("MealName", computation.getMeal_name());
        cv1.put("Name", computation.getItem_name());
        cv1.put("Brand", computation.getBrand_name());

        cv1.put("Calories", computation.getNf_calories());
        cv1.put("Fat", computation.getNf_total_fat());
        cv1.put("Saturated", computation.getNf_saturated_fat());
        cv1.put("Polyunsaturated", computation.getNf_polyunsaturated_fat());
        cv1.put("Monounsaturated", computation.getNf_monounsaturated_fat());
        cv1.put("Trans", computation.getNf_trans_fatty_acid());
        cv1.put("Cholesterol", computation.getNf_cholesterol());
        cv1.put("Sodium", computation.getNf_sodium());
        cv1.put("Carbs", computation.getNf_total_carbohydrate());
        cv1.put("Fiber", computation.getNf_dietary_fiber());
        cv1.put("Sugar", computation.getNf_sugars());
        cv1.put("Protein", computation.getNf_protein());
        cv1.put("VitaminA", computation.getNf_vitamin_a_dv());
        cv1.put("VitaminC", computation.getNf_vitamin_c_dv());
        cv1.put("Calcium", computation.getNf_calcium_dv());
        cv1.put("Iron", computation.getNf_iron_dv());
        cv1.put("potassium", computation.getNf_potassium());

        //Serving size
        cv1.put("ServingQty", computation.getNf_serving_size_qty());
        cv1.put("ServingUnit", computation.getNf_serving_size_unit());

        //Points
        cv1.put("ClassicPoints", computation.getClassic_points());
        cv1.put("PlusPoints", computation.getPlus_points());
        cv1.put("SmartPoints", computation.getSmart_points());
        //time stamp
        cv1.put("Date_new", computation.getDate());
        cv1.put("Fruite", computation.getFruite());

        cv1.put("Meal_quantity", computation.getMeal_quantity());
        // food_id is an int, so concatenating it into the where clause can only produce a number.
        long id1 = sqLiteDatabase.update("NewMeal", cv1, "ID=" + food_id, null);
        if (id1 == -1) {
            Log.d("come_here_meal", "something_wrong");
        } else {
            Log.d("come_here_meal", String.valueOf(id1));
        }
        Log.d("come_here_meal", "data_insert_done");
        // Only the connection opened here is closed. The SQLiteDatabase passed in is not touched.
        sqLiteDatabase.close();


    }

    /**
     * Renames every NewMeal row whose MealName equals old_id, not just one row.
     */
    public void updateMealNamae(String old_id, String newmame) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();

        cv1.put("MealName", newmame);
        long id = mDatabase.update("NewMeal", cv1, "MealName=?", new String[]{old_id});
        if (id == -1) {
            Log.d("meal_name", "something_wrong");
        } else {
            Log.d("meal_name", String.valueOf(id));
        }
    }

    public void updateMealquantity(String name, Double quantity) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        // Apostrophes become spaces before matching, so this only finds meal names that were
        // stored in that form.
        name = name.replace("'", " ");
        cv1.put("Meal_quantity", quantity);
        // Sets the same quantity on every row with this meal name. update returns the number of
        // rows changed, so 0 means none matched.
        long id = mDatabase.update("NewMeal", cv1, "MealName=?", new String[]{name});
        if (id == -1) {
            Log.d("meal_name", "something_wrong");
        } else {
            Log.d("meal_name", String.valueOf(id));
        }
    }

    /**
     * Rewrites the name, value and meal type of the quick_food row whose id equals food_id, then
     * closes its own connection.
     */
    public void updateQuickFood(DatamodelApiVersion1 computation, SQLiteDatabase mDatabase, int food_id, String meal_type) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues quick = new ContentValues();
        quick.put("quick_food_name", computation.getQuick_food_name());
        quick.put("quick_food_value", computation.getQuick_food_value());
        quick.put("quick_food_meal_type", meal_type);
        long id1 = sqLiteDatabase.update("quick_food", quick, "id =" + food_id, null);
        if (id1 == -1) {
            Log.d("come_here_meal", "something_wrong");
        } else {
            Log.d("come_here_meal", String.valueOf(id1));
        }
        Log.d("come_here_meal", "data_update_done");
        sqLiteDatabase.close();
    }
}

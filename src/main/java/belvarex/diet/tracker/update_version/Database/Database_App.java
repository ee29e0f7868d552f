/*
 * Stores and reads the data of a points-and-calorie diet tracker in one SQLite file, through a
 * single shared SQLiteOpenHelper. The data covers the four meal diaries, saved meals, custom,
 * favourite, recent and quick foods, activities, weights, daily checks and the user profile. The
 * file comes from an app asset: openDatabase copies that asset in when the MacroNutrient table is
 * absent, then adds any tables and columns that older files lack. Many read methods follow one
 * path: getWritableDatabase, a query, a loop that copies cursor columns by index into model
 * objects, then closeDatabase on the shared mDatabase handle. Point totals pick their column from
 * Utils.program, and getweekly_data combines the per-day meal and activity totals into the
 * remaining weekly allowance, with "today" taken from a Calendar captured when the instance is
 * built.
 */
package belvarex.diet.tracker.update_version.Database;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.update_version.Activity.Additional_nutirition_goals;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Recipy.Datamodel_recipy_fav;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.MicSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_micro_show;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

/**
 * Extends SQLiteOpenHelper, but onCreate and onUpgrade build no tables; the schema arrives with
 * the copied asset and is patched by openDatabase. Callers are meant to use getInstance, so they
 * all share mDatabase, the preference wrappers and the one calendar captured at construction.
 */
public class Database_App extends SQLiteOpenHelper {
    private static final String LOGCAT = "this_heart";
    /**
     * Name of both the bundled asset and the file in the app's database directory; copydatabase
     * opens one and writes the other under this same name. openDatabase repeats the same literal
     * instead of using this constant, so a rename has to change both places.
     */
    public static final String DATABASE_NAME = "iTrackPoints.sqlite";
    /**
     * Set once by getInstance and never cleared, so the helper lives as long as the process and
     * keeps its calendar from the first call.
     */
    private static Database_App instance;
    /**
     * Shared handle assigned by openDatabase and by several methods that call getWritableDatabase;
     * closeDatabase closes whatever this field refers to at that moment. SQLiteOpenHelper caches
     * its connection, so this field often holds that same connection, and after a close the next
     * getWritableDatabase call opens a new one.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Application object whose getDate_is value is the date selected in the app as dd/MM/yyyy
     * text; the *_count methods, insertActivity and fitbit_actvity_search read it.
     */
    App app;
    /**
     * Taken once in the constructor and never advanced, so every "is the selected date today" test
     * and every count query formats the day this instance was built, not the current day.
     */
    private Calendar calendar;
    /**
     * dd/MM/yyyy, the same text form the Date and Date_new columns hold, so a formatted day can be
     * matched with a plain '=' in SQL. SimpleDateFormat is not thread-safe, and this single
     * instance is shared by every method.
     */
    private SimpleDateFormat df2;
    private Context mContext;
    public static final String DBLOCATION = "/data/data/belvarex.diet.tracker/databases/";
    /**
     * Sunday-first order that getweekly_data's index arithmetic depends on, where index 0 and
     * index 6 are the wrap-around cases. The names are compared with equals against Utils.Weekday
     * and against EEEE day names in the default locale, so the spellings have to agree with both.
     */
    final String[] weekDayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    /**
     * Schema for Fav_Recipy, run by openDatabase only when that table is absent. r_sugar and
     * r_procnt have no declared type, which SQLite accepts. The column order here is the index
     * order get_recipy_fav_list reads, name at 1 through r_image at 11.
     */
    private String query_recipy = "CREATE TABLE Fav_Recipy ( ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name TEXT," +
            "r_brand TEXT," +
            "r_uri TEXT," +
            "r_cal TEXT," +
            "r_carbs TEXT," +
            "r_fat TEXT," +
            "r_fibtg TEXT," +
            "r_fastat TEXT," +
            "r_sugar," +
            "r_procnt," +
            "r_image TEXT" +
            ")";

    /**
     * ID is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, and insertQuickFood supplies it
     * from a preference counter. SQLite column names are case-insensitive, so the lower-case "id"
     * used in insertQuickFood and updateQuickFood refers to this column. Positions 0 to 5 are what
     * the getQuickFoodsFor* methods read.
     */
    private String quick_food = "CREATE TABLE quick_food ( ID INTEGER PRIMARY KEY ," +
            "quick_food_name TEXT," +
            "quick_food_value TEXT," +
            "quick_food_date TEXT," +
            "quick_food_program TEXT," +
            "quick_food_meal_type TEXT" +
            ")";

    /**
     * Holds one row, kept by set_data_micro, which updates ID '1' once any row exists. Besides
     * holding data, the table's absence is the signal in openDatabase to replace the whole file
     * with the bundled asset.
     */
    private String macro = "CREATE TABLE MacroNutrient ( ID INTEGER PRIMARY KEY AUTOINCREMENT, fatPercentage TEXT, totalCalories TEXT, proteinPercentage TEXT, carbPercentage TEXT)";

    /**
     * Column names must match those insertFavFood writes and getFavFood selects. getFavFood asks
     * for fav_Sodium, which resolves to fav_sodium because SQLite identifiers ignore case.
     */
    private String fav_food = "CREATE TABLE fav_food ( ID INTEGER PRIMARY KEY AUTOINCREMENT,fav_name TEXT,fav_brand TEXT,fav_calories TEXT,fav_fat TEXT,fav_satfat TEXT,fav_polyfat TEXT,fav_monofat TEXT,fav_trans TEXT,fav_cholesterol TEXT,fav_sodium TEXT,fav_carbs TEXT,fav_fiber TEXT,fav_suger TEXT,fav_protein TEXT,fav_vitaminA TEXT,fav_vitaminC TEXT,fav_calcium TEXT,fav_iron TEXT,fav_potassium TEXT,fav_servingQty TEXT,fav_servingUnit TEXT,fav_classicPoint TEXT,fav_plusPoint TEXT,fav_smartPoint TEXT,fav_date_new DATE,fav_fruite TEXT,fav_item_id TEXT,is_fav_food TEXT " + ")";

    /**
     * One profile row, written by set_Data_profile and read back by set_userdefault. Every value
     * is TEXT, so numbers such as height and age are parsed again on the way out and fail there if
     * the text is not numeric.
     */
    private String user_details = "CREATE TABLE UserDetails ( ID INTEGER PRIMARY KEY AUTOINCREMENT, SmartPoints TEXT, ManualAllowance TEXT, StartDay TEXT, PlusPoints TEXT, Program TEXT, GoalWeightInKg TEXT, ManualWeeklyAllowance TEXT, UnitOfWater TEXT, WaterPerDay TEXT, Gender TEXT, BMR TEXT, ManualDailyAllowance TEXT, ClassicPoints TEXT, StartWeightInKg TEXT, UnitOfMeasure TEXT, NursingMode TEXT, Goal TEXT, HeightInMeters TEXT, Activity TEXT, Birthdate TEXT, Age TEXT, ActivityAllowance TEXT "+")";

    /**
     * Date is declared DATE but holds dd/MM/yyyy text, so ORDER BY Date compares strings, which is
     * why getAllContacts_weight sorts again in memory. WeightInKG may hold a comma as decimal
     * separator, and both readers turn it into a dot before parsing.
     */
    private String Weight = "CREATE TABLE Weight ( ID INTEGER PRIMARY KEY AUTOINCREMENT, WeightInKG TEXT, Date DATE)";

    /**
     * Index order matters here: getAllContacts_Custom_food_alldata and getCustomFoodDetail read by
     * position, from name at 1 to serving_array at 27.
     */
    private String custom_food = "CREATE TABLE custom_food ( ID INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,brand_name TEXT,servingQty TEXT,servingUnit TEXT,srvingContainer TEXT,calories TEXT,fat TEXT,satfat TEXT,polyfat TEXT,monofat TEXT,trans TEXT,cholesterol TEXT,sodium TEXT,carbs TEXT,fiber TEXT,suger TEXT,protein TEXT,vitaminA TEXT,vitaminC TEXT,calcium TEXT,iron TEXT,potassium TEXT,classicPoint TEXT,plusPoint TEXT,smartPoint TEXT,date_new DATE, serving_array TEXT "+" )";
    /**
     * Preference wrapper that holds the quick-food ID counter under "id" and the chosen fitness
     * source under "select_fitness".
     */
    private CustomSharedPreference Pref;
    private MicSharedPreference mPref;


    /**
     * The constructor runs on the application context when reached through getInstance.
     */
    public Database_App(Context context) {
        // Schema version 21 goes to SQLiteOpenHelper; since onCreate and onUpgrade change no
        // tables, the number only decides when onUpgrade runs and logs.
        super(context, DATABASE_NAME, null, 21);
        // The cast requires the application class to be App; any other Application subclass makes
        // construction throw ClassCastException.
        this.app = (App) context.getApplicationContext();
        this.calendar = Calendar.getInstance();
        this.df2 = new SimpleDateFormat("dd/MM/yyyy");
        mContext = context;
        Pref = new CustomSharedPreference(context);
        mPref = new MicSharedPreference(context);
    }

    /**
     * Looks the name up in sqlite_master with a bound parameter, so table names need no quoting. A
     * true result only says a table entry exists; it says nothing about its columns, which the
     * check_colum* probes test separately.
     */
    private boolean checkForTableExists(SQLiteDatabase db, String tableName) {
        // type='table' keeps indexes, views and triggers of the same name from counting as the
        // table.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        // table exists
        if(cursor.getCount() > 0)
            return true;
        cursor.close();
        return false;
    }


    /**
     * Each column probe runs SELECT * only to read the result's column names, and getColumnIndex
     * returns -1 for a column the table lacks. The query throws if the table itself is absent, so
     * the table must exist before the probe runs. This one guards the E_type migration in
     * openDatabase.
     */
    private boolean check_colum_activity() {
        // Opens the helper's own connection, separate from the mDatabase handle on which
        // openDatabase runs its ALTER statements.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from ActivityTrack", null);
        int index = cursor.getColumnIndex("E_type");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports whether ActivityTrack has a steps column. openDatabase adds it as TEXT with no
     * default, so older rows read null, while insertActivity writes "0" when it is given no steps
     * value.
     */
    private boolean check_colum_activity_steps() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from ActivityTrack", null);
        int index = cursor.getColumnIndex("steps");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same probe for stepsS, the column get_stepsS reads for the selected fitness source; older
     * rows read null after the migration.
     */
    private boolean check_colum_activity_stepsS() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from ActivityTrack", null);
        int index = cursor.getColumnIndex("stepsS");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only NewMeal is probed, but openDatabase adds potassium to six tables when it is absent
     * here. If one of the other five already had the column, that ALTER would throw and the catch
     * in openDatabase would skip every later step.
     */
    private boolean check_colum_potassium() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from NewMeal", null);
        int index = cursor.getColumnIndex("potassium");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Guards the first migration in openDatabase. The column is added with DEFAULT 1, so saved
     * meals that existed before read a quantity of 1, the same value get_meal_quanity falls back
     * to.
     */
    private boolean check_column() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from NewMeal", null);
        int index = cursor.getColumnIndex("Meal_quantity");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports whether UserDetails has a FlexPoints column. The UserDetails schema in user_details
     * does not declare one.
     */
    private boolean check_column_FlexPoints() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from UserDetails", null);
        int index = cursor.getColumnIndex("FlexPoints");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports whether UserDetails has a FlexProPoints column. It works like the FlexPoints probe.
     */
    private boolean check_column_FlexProPoints() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from UserDetails", null);
        int index = cursor.getColumnIndex("FlexProPoints");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * Reports whether UserDetails has a Healthchecks column; the result is -1 based, like the
     * other probes.
     */
    private boolean check_column_Healthchecks() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from UserDetails", null);
        int index = cursor.getColumnIndex("Healthchecks");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Breakfast for serving_array, which openDatabase adds when absent. getbreakfast
     * selects serving_array by name, so that query throws on a file that lacks the column.
     */
    private boolean check_column_Recipe_B() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Breakfast", null);
        int index = cursor.getColumnIndex("serving_array");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Dinner for serving_array, which getDinner selects by name.
     */
    private boolean check_column_Recipe_D() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Dinner", null);
        int index = cursor.getColumnIndex("serving_array");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Lunch for serving_array, which getlunch selects by name.
     */
    private boolean check_column_Recipe_L() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Lunch", null);
        int index = cursor.getColumnIndex("serving_array");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Snack for serving_array, which getSnack selects by name.
     */
    private boolean check_column_Recipe_S() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Snack", null);
        int index = cursor.getColumnIndex("serving_array");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }




    /**
     * Reports whether MacroNutrient has a caloriesGram column. The macro schema string does not
     * declare one.
     */
    private boolean check_column_caloriesGram() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from MacroNutrient", null);
        int index = cursor.getColumnIndex("caloriesGram");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Breakfast for custom_food, the flag that insertBreckfast writes as "N" when the food
     * model carries none.
     */
    private boolean check_column_custom_food_B() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Breakfast", null);
        int index = cursor.getColumnIndex("custom_food");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Dinner for custom_food, which insertDinner fills with "N" by default.
     */
    private boolean check_column_custom_food_D() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Dinner", null);
        int index = cursor.getColumnIndex("custom_food");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Lunch for custom_food, which insertLunch fills with "N" by default.
     */
    private boolean check_column_custom_food_L() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Lunch", null);
        int index = cursor.getColumnIndex("custom_food");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes FoodRecent for custom_food. getall_track_food reads position 27 as this flag, so the
     * column is expected in that position.
     */
    private boolean check_column_custom_food_Recent() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from FoodRecent", null);
        int index = cursor.getColumnIndex("custom_food");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Snack for custom_food, which insertSnack fills with "N" by default.
     */
    private boolean check_column_custom_food_S() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Snack", null);
        int index = cursor.getColumnIndex("custom_food");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Breakfast for a column named Recipe.
     */
    private boolean check_column_flexpro_B() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Breakfast", null);
        int index = cursor.getColumnIndex("Recipe");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Dinner for a column named FlexproPoint.
     */
    private boolean check_column_flexpro_D() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Dinner", null);
        int index = cursor.getColumnIndex("FlexproPoint");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Lunch for a column named Recipe.
     */
    private boolean check_column_flexpro_L() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Lunch", null);
        int index = cursor.getColumnIndex("Recipe");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Snack for a column named FlexproPoint.
     */
    private boolean check_column_flexpro_S() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from Snack", null);
        int index = cursor.getColumnIndex("FlexproPoint");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes FoodRecent for a column named FlexproPoint.
     */
    private boolean check_column_flexpro_foodrecent() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from FoodRecent", null);
        int index = cursor.getColumnIndex("FlexproPoint");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes NewMeal for a column named FlexproPoint.
     */
    private boolean check_column_flexpro_newmeal() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from NewMeal", null);
        int index = cursor.getColumnIndex("FlexproPoint");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Breakfast for a column named ItemID. The insert methods write a column called
     * Item_id, a different name.
     */
    private boolean check_column_itemid_B() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Breakfast", null);
        int index = cursor.getColumnIndex("ItemID");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Dinner for ItemID.
     */
    private boolean check_column_itemid_D() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Dinner", null);
        int index = cursor.getColumnIndex("ItemID");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes FoodRecent for ItemID.
     */
    private boolean check_column_itemid_FR() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from FoodRecent", null);
        int index = cursor.getColumnIndex("ItemID");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Lunch for ItemID.
     */
    private boolean check_column_itemid_L() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Lunch", null);
        int index = cursor.getColumnIndex("ItemID");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes NewMeal for ItemID.
     */
    private boolean check_column_itemid_NM() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from NewMeal", null);
        int index = cursor.getColumnIndex("ItemID");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes Snack for ItemID.
     */
    private boolean check_column_itemid_S() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Snack", null);
        int index = cursor.getColumnIndex("ItemID");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Guards the lean_protein migration on Checks. getAllContacts_checks reads this column at
     * position 7 and substitutes "0" when it is empty.
     */
    private boolean check_column_lean_protein() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Checks", null);
        int index = cursor.getColumnIndex("lean_protein");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Guards the meal-type migration on quick_food. Rows written before the column existed have a
     * null meal type, so the B, L, D and S filters in the quick-food readers never return them.
     */
    private boolean check_column_quick_food_meal_type() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from quick_food", null);
        int index = cursor.getColumnIndex("quick_food_meal_type");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports whether UserDetails has a smartPlusPoints column.
     */
    private boolean check_column_smartPlusPoints() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from UserDetails", null);
        int index = cursor.getColumnIndex("smartPlusPoints");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes FoodRecent for a column named SmartplusPoint.
     */
    private boolean check_column_smartplus_foodrecent() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from FoodRecent", null);
        int index = cursor.getColumnIndex("SmartplusPoint");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Probes NewMeal for a column named SmartplusPoint.
     */
    private boolean check_column_smartplus_newmeal() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from NewMeal", null);
        int index = cursor.getColumnIndex("SmartplusPoint");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Guards the whole_grain migration on Checks. getAllContacts_checks reads the column at
     * position 8 and substitutes "0" when it is empty.
     */
    private boolean check_column_whole_grain() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from Checks", null);
        int index = cursor.getColumnIndex("whole_grain");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the bundled asset byte for byte over the database file at getDatabasePath; returns true
     * only when the whole copy finished, and false after logging any exception.
     */
    private boolean copydatabase(Context context) {
        try {
            InputStream myInput = context.getAssets().open(DATABASE_NAME);

            String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
            // FileOutputStream cannot create directories, so the databases folder is created first
            // for a fresh install where it does not exist yet.
            context.getDatabasePath(DATABASE_NAME).getParentFile().mkdirs();

            OutputStream myOutput = new FileOutputStream(outFileName);

            // A 1 KB buffer is reused for every chunk, and each write passes only the count
            // actually read, so the last short chunk adds no stale bytes.
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which ends the loop. A zero-length read
            // would also end it, but a blocking read into a non-empty buffer does not return 0.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // The flush and close run only on the success path. The input stream is never closed
            // here.
            myOutput.flush();
            myOutput.close();
            Log.d("check_database", "Copied");

            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    /**
     * synchronized so that two threads making the first call at the same time still build only one
     * instance.
     */
    public static synchronized Database_App getInstance(Context context) {

        // Later calls ignore their context argument and return the instance built by the first
        // call.
        if (instance == null) {
            // Passes the application context, so the shared instance does not keep a caller's
            // Activity reachable for the life of the process.
            instance = new Database_App(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * True only for text that passes Utils.check_null_string and parses with Double.parseDouble.
     * "12.5" counts as numeric, while "1,5" fails the parse and returns false, so a comma-decimal
     * value is left out of the set_micro_nutri_value totals.
     */
    boolean isNumeric(String str) {
        boolean result = false;


        // Text that Utils.check_null_string rejects goes straight to false without attempting a
        // parse.
        if (!Utils.check_null_string(str)) {
            return result;
        } else {
            try {
                // The parsed value is discarded; the parse only decides the result.
                Double d = Double.parseDouble(str);
                result = true;
            } catch (NumberFormatException nfex) {
                return result;
            }
        }

        return result;
    }



    /**
     * Counts ActivityTrack rows whose Date equals the construction-day date, and returns 0 when
     * the cursor is null.
     */
    public int actvity_count() {
        // The date is built by df2, not taken from the user, so only dd/MM/yyyy text is ever
        // placed in the SQL.
        String select_query = "SELECT * FROM ActivityTrack WHERE Date='" + df2.format(calendar.getTime()) + "'";
        Cursor cursor = getWritableDatabase().rawQuery(select_query, null);
        int cursor_is = 0;
        if (cursor != null)
            cursor_is = cursor.getCount();
        cursor.close();
        closeDatabase();
        return cursor_is;
    }


    /**
     * Returns the number of Breakfast rows for the construction day, but only when the app's
     * selected date falls on that same day. Otherwise it returns 500. For example, with a selected
     * date "05/03/2024", an instance built on 05/03/2024 and three rows, the result is 3; a
     * selected date of 04/03/2024 gives 500.
     */
    public int breakfast_count() {
        // 500 is the result whenever no count is taken, including when getDate_is is rejected by
        // Utils.check_null_string.
        int cursor_is = 500;
        if (Utils.check_null_string(app.getDate_is())) {
            Calendar calendar1;
            calendar1 = Calendar.getInstance();
            try {
                // If parsing fails, calendar1 keeps the current time, and the comparison below
                // then asks whether the instance was built on the current day.
                calendar1.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only DAY_OF_YEAR is compared, so the same day number in a different year also passes
            // this test.
            if (calendar1.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                String select_query = "SELECT * FROM Breakfast WHERE Date_new='" + df2.format(calendar.getTime()) + "'";
                Cursor cursor = getWritableDatabase().rawQuery(select_query, null);

                if (cursor != null)
                    cursor_is = cursor.getCount();
                cursor.close();
                closeDatabase();
            }
        }
        return cursor_is;
    }

    /**
     * Returns true when any Fav_Recipy row has this r_uri. insert_fav_recipy uses the same lookup
     * to decide whether to add a recipe or remove it.
     */
    public boolean check_fav(String uri) {
        mDatabase = getWritableDatabase();
        // The uri is bound as a parameter, so quotes and other characters in recipe URIs need no
        // escaping.
        String select_query = "SELECT * FROM Fav_Recipy WHERE r_uri=?";
        Cursor cursor = mDatabase.rawQuery(select_query, new String[]{uri});

        if (cursor.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }

        return (cursor.getCount() > 0);

    }

    /**
     * Returns true when fav_food already holds a row with exactly this fav_name. Callers can check
     * this before insertFavFood, which adds duplicates without looking.
     */
    public boolean check_fav_food(String fav_name) {
        mDatabase = getWritableDatabase();
        String select_query = "SELECT * FROM fav_food WHERE fav_name=?";
        Cursor cursor = mDatabase.rawQuery(select_query, new String[]{fav_name});

        if (cursor.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }
        Log.d("cursor_is", String.valueOf(cursor.getCount()));
        // The count is read before the close below, because a cursor's data cannot be read once
        // its database is closed.
        boolean cursor_is = (cursor.getCount() > 0);
        // Closes the shared handle that was assigned from getWritableDatabase above.
        mDatabase.close();
        return cursor_is;

    }

    /**
     * Reports whether the water logged in Checks for the given date has reached
     * Utils.water_needed, and does so only when reminder ID is enabled in ReminderDatabase. With
     * no Checks row, water stays "0". For example, water "6" against a need of "8" gives false,
     * and "8" gives true.
     */
    public boolean check_water_notification(String date, int ID, Context context) {
        String water = "0";
        DatamodeL_Checks datamodeL_checks;
        datamodeL_checks = new DatamodeL_Checks();
        // The date is bound, so any text the caller passes is matched literally.
        String selectQuery = "SELECT  * FROM " + "Checks WHERE Date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{date});
        // the last matching row's water value is used
        if (cursor.moveToFirst()) {
            do {
                datamodeL_checks.setWater(cursor.getString(1));
                water = cursor.getString(1);
                datamodeL_checks.setMilk(cursor.getString(2));
                datamodeL_checks.setFruit(cursor.getString(3));
                datamodeL_checks.setVitamins(cursor.getString(4));
                datamodeL_checks.setOils(cursor.getString(5));
                datamodeL_checks.setDate(cursor.getString(6));
                datamodeL_checks.setProtein(cursor.getString(7));
                datamodeL_checks.setGrain(cursor.getString(8));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {

            cursor.close();
        }
        closeDatabase();

        // When the reminder check returns false, the result is false whatever the logged amount.
        boolean check_importance = ReminderDatabase.getInstance(context).check_water_reminder(ID);
        if (check_importance) {
            // Both values are parsed as doubles; non-numeric text in either throws
            // NumberFormatException out of this method.
            double userwater = Double.parseDouble(water);
            double waterneeded = Double.parseDouble(Utils.water_needed(context));
            if (userwater >= waterneeded) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }


    }

    /**
     * Compares water logged for the construction day with Utils.water_needed, returns whether the
     * goal is met, and keeps the "water_reward" preference in step with that result.
     */
    public boolean check_water_reward(Context context) {
        String water = "0";
        DatamodeL_Checks datamodeL_checks;
        datamodeL_checks = new DatamodeL_Checks();
        String selectQuery = "SELECT  * FROM " + "Checks WHERE Date='" + df2.format(calendar.getTime()) + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row's water value is used
        if (cursor.moveToFirst()) {
            do {
                datamodeL_checks.setWater(cursor.getString(1));
                water = cursor.getString(1);
                datamodeL_checks.setMilk(cursor.getString(2));
                datamodeL_checks.setFruit(cursor.getString(3));
                datamodeL_checks.setVitamins(cursor.getString(4));
                datamodeL_checks.setOils(cursor.getString(5));
                datamodeL_checks.setDate(cursor.getString(6));
                datamodeL_checks.setProtein(cursor.getString(7));
                datamodeL_checks.setGrain(cursor.getString(8));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        closeDatabase();

        double userwater = Double.parseDouble(water);
        double waterneeded = Double.parseDouble(Utils.water_needed(context));
        // The stored flag is read first, so the preference below is written only when its value
        // actually changes.
        boolean water_reward = Utils.water_reward(context);
        // As an example, logged "8.0" against a need of "8" passes because the comparison is on
        // parsed doubles, not on text.
        if (userwater >= waterneeded) {
            if (!water_reward) {
                Utils.sharedPreferences_editer(context).putBoolean("water_reward", true).apply();
            }
            return true;
        } else {
            if (water_reward) {
                Utils.sharedPreferences_editer(context).putBoolean("water_reward", false).apply();
            }
            return false;
        }
    }

    /**
     * Closes only what the shared mDatabase field refers to. The null check covers calls made
     * before any method has assigned the field.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }


    }

    public String customFoodTag(String uri) {
        String select_query = "SELECT custom_food FROM table_name";
        Cursor cursor = getWritableDatabase().rawQuery(select_query, null);
        String tag = null;
        if (cursor != null)
            tag = cursor.getString(0);

        cursor.close();
        closeDatabase();
        return tag;
    }


    /**
     * Every delete helper below sends its key as a bound argument, so quotes in IDs or names reach
     * SQLite as data.
     */
    public void delete_Weight(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Weight where ID=?", new Object[]{ID});
    }

    /**
     * Removes one Breakfast diary entry by its ID.
     */
    public void delete_breakfast(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Breakfast where ID=?", new Object[]{ID});
    }

    /**
     * Removes one ActivityCustom entry by its ID.
     */
    public void delete_custome_activity(String ID) {
        getWritableDatabase().execSQL("DELETE FROM ActivityCustom where ID=?", new Object[]{ID});
    }

    // clears every table except "exercise"
    public void delete_database() {
        SQLiteDatabase database = getWritableDatabase();
        // sqlite_master also lists SQLite's own tables, such as sqlite_sequence when AUTOINCREMENT
        // tables exist, so those rows are cleared too, which restarts AUTOINCREMENT numbering.
        Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                // exercise is the reference list that getListProduct_search, get_exersice_list and
                // fitbit_actvity_search read, so it is kept while user data is cleared.
                if (!c.getString(0).equals("exercise")){
                    database.execSQL("delete from " + c.getString(0));}
                c.moveToNext();
            }

        }
    }

    /**
     * Removes one Dinner diary entry by its ID.
     */
    public void delete_dinner(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Dinner where ID=?", new Object[]{ID});
    }

    /**
     * The argument is matched against fav_name, so every favourite with that exact name is
     * removed, not one row by ID.
     */
    public void delete_fav_food(String fav_id) {
        getWritableDatabase().execSQL("DELETE FROM fav_food where fav_name=?", new Object[]{fav_id});
    }

    /**
     * Removes the saved recipe with this r_uri. insert_fav_recipy performs the same delete when it
     * toggles a saved recipe off.
     */
    public void delete_fav_recipy(String fav_id) {
        getWritableDatabase().execSQL("DELETE FROM Fav_Recipy where r_uri=?", new Object[]{fav_id});
    }

    /**
     * Removes every ActivityTrack row of one source type on one date. Types seen in this class are
     * 'A' (the migration default), 'F' and 'G' (see get_stepsS).
     */
    public void delete_fit_activity(String ID, String date) {
        getWritableDatabase().execSQL("DELETE FROM ActivityTrack where E_type=? AND Date=?", new Object[]{ID, date});
    }

    public void delete_lunch(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Lunch where ID=?", new Object[]{ID});
    }

    /**
     * Apostrophes become spaces before the match, the same rewriting get_customfood_point applies,
     * so only names stored in that rewritten form are matched.
     */
    public void delete_new_food(String ID) {
        // A null name throws NullPointerException here.
        ID = ID.replace("'", " ");
        getWritableDatabase().execSQL("DELETE FROM custom_food where name=?", new Object[]{ID});
    }

    /**
     * Removes every NewMeal row of a saved meal, matched on MealName after the same
     * apostrophe-to-space rewrite used by the get_meal_* readers.
     */
    public void delete_new_meal(String ID) {
        ID = ID.replace("'", " ");
        getWritableDatabase().execSQL("DELETE FROM NewMeal where MealName=?", new Object[]{ID});
    }

    /**
     * Removes one food from a saved meal by its row ID; the meal's other rows stay.
     */
    public void delete_new_meal_food(String ID) {
        getWritableDatabase().execSQL("DELETE FROM NewMeal where ID=?", new Object[]{ID});
    }

    /**
     * The ID is an int, so string concatenation can only place digits in the SQL.
     */
    public void delete_quick_food(int ID) {
        getWritableDatabase().execSQL("DELETE FROM quick_food where ID=" + ID);
    }

    /**
     * Removes one ActivityRecent entry by its ID.
     */
    public void delete_recent_activity(String ID) {
        getWritableDatabase().execSQL("DELETE FROM ActivityRecent where ID=?", new Object[]{ID});
    }

    /**
     * Removes one Snack diary entry by its ID.
     */
    public void delete_snack(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Snack where ID=?", new Object[]{ID});
    }

// Deletes rows and reads activity, food, meal, check and weight records from the database.
    public void delete_track_activity(String activity_id)
    {
        // Removes one ActivityTrack row by its ID, unlike delete_fit_activity, which removes by
        // type and date.
        SQLiteDatabase db_new = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM ActivityTrack where ID=?";
        db_new.execSQL(DELETE_ENTRY_details, new Object[]{activity_id});
    }

    public void delete_track_food(String food_id)
    {
        // Removes one FoodRecent row by its ID.
        SQLiteDatabase db_new = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM FoodRecent where ID=?";
        db_new.execSQL(DELETE_ENTRY_details, new Object[]{food_id});
    }

    /**
     * Deletes every row of the named table through the given handle (the inner logout listener of
     * setting_fragment calls it for the tables it clears).
     */
    public void deletetable(SQLiteDatabase db, String table_name) {
        db.delete(table_name, null, null);
    }

    /**
     * Despite the parameter name, the value is matched against the ID column of the Activity
     * table.
     */
    public void deletedata(String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM Activity where ID=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * Chooses the diary table from a label and deletes the row whose ID equals name. The breakfast
     * label is spelled "Breckfast"; any label outside the four known ones returns without running
     * a delete.
     */
    public void deletedata_food(String name, String table_new_name) {

        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = null;

        // Exact, case-sensitive matches, so "Breakfast" or "lunch" fall through to the early
        // return.
        if (table_new_name.equals("Breckfast")) {
            DELETE_ENTRY_details = "DELETE FROM Breakfast where ID=?";
        } else if (table_new_name.equals("Lunch")) {
            DELETE_ENTRY_details = "DELETE FROM Lunch where ID=?";
        } else if (table_new_name.equals("Dinner")) {
            DELETE_ENTRY_details = "DELETE FROM Dinner where ID=?";
        } else if (table_new_name.equals("Snack")) {
            DELETE_ENTRY_details = "DELETE FROM Snack where ID=?";
        } else {
            return;
        }
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * Removes every row in the Faviorite table whose Name equals the argument.
     */
    public void deletefavourite(String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM Faviorite where Name=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * Removes every activity_fav row whose Name equals the argument.
     */
    public void deletefavourite_activity(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM activity_fav where Name=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * Removes every Track row whose Name equals the argument.
     */
    public void deletetrack(String getname_new) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM Track where Name=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{getname_new});
    }

    /**
     * Same rule as breakfast_count, applied to Dinner: it counts the construction day's rows only
     * when the selected date falls on the same day of the year, and otherwise returns 500.
     */
    public int dinner_count() {
        // 500 is returned unchanged when getDate_is is rejected or names another day.
        int dinner_count = 500;

        if (Utils.check_null_string(app.getDate_is())) {
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only count dinner entries when the selected date is today
            if (cal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                String selectQuery = "SELECT * FROM Dinner WHERE Date_new='" + df2.format(calendar.getTime()) + "'";
                SQLiteDatabase db_ = this.getWritableDatabase();
                Cursor cursor_ = db_.rawQuery(selectQuery, null);

                if (cursor_ != null) {
                    dinner_count = cursor_.getCount();
                }
                cursor_.close();
                closeDatabase();
            }
        }
        return dinner_count;
    }

    /**
     * Builds, but does not store, an activity entry for a workout from a fitness source. It finds
     * the METs value in the exercise table, picks an intensity band from it, computes points with
     * workout_calc and copies the given calories, type and step counts. The caller passes the
     * result to insertActivity.
     */
    public Datamodel_exercies fitbit_actvity_search(String description,double caloris,double time,String type,String Steps,String StepsS)
    {
        // Used when no exercise name matches the description.
        double Mets = 3.5;
        String intensity="";
        // Casting truncates, so 245.9 calories is stored as "245" and a 30.8-minute duration as
        // 30.
        int Charoris = (int) caloris;
        int duration = (int) time;
        Datamodel_exercies datamodel_exercies=new Datamodel_exercies();
        datamodel_exercies.setActivity_points("0");
        // The description is wrapped in % on both sides and bound, so a partial name matches, and
        // % or _ inside the description act as LIKE wildcards.
        String selectQuery = "SELECT  * FROM exercise WHERE Name LIKE ?";
        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{"%" + description + "%"});

        // With several matches, only the first row the cursor returns is used.
        if (cursor_.getCount() > 0)
        {
            cursor_.moveToFirst();
            // Column 2 of exercise holds the METs text; non-numeric text throws here.
            Mets = Double.parseDouble(cursor_.getString(2));
        }
       cursor_.close();
       closeDatabase();

        // Bands: below 3 is light, 3 up to but not including 6 is moderate, 6 and above is high.
        // For example 3.5 is moderate and 8.0 is high. The strings must match exactly what
        // workout_calc compares against.
        if (Mets < 3)
        {
            intensity = "light intensity";
        }
        else if (Mets >= 3 && Mets < 6)
        {
            intensity = "Moderate intensity";
        }
        else if (Mets >= 6)
        {
            intensity = "High intensity";
        }
        // Points depend on the user's stored weight, the band and the truncated duration; see
        // workout_calc for a worked figure.
        int workpoints=workout_calc(intensity,duration);

        // The entry's date is the date selected in the app, not a date supplied with the workout.
        datamodel_exercies.setDate(app.getDate_is());
        datamodel_exercies.setName(description);
        datamodel_exercies.setMets(String.valueOf(Mets));
        datamodel_exercies.setE_type(type);
        datamodel_exercies.setIntensity(intensity);
        datamodel_exercies.setDuration(String.valueOf(duration));
        datamodel_exercies.setActivity_points(String.valueOf(workpoints));
        datamodel_exercies.setActivity_calories(String.valueOf(Charoris));
        datamodel_exercies.setSteps(Steps);
        datamodel_exercies.setStepsS(StepsS);

        return datamodel_exercies;
    }

    /**
     * Returns the ActivityTrack rows for one date, then adds display-only entries: one when steps
     * are not synced, one named "Fit_bit" when the fitness source is not synced, and always a
     * blank one at the end. The list therefore has at least one element even on a day with no
     * activity.
     */
    public List<Datamodel_exercies> getAllContacts_Activity(String valueof)
    {
        List<Datamodel_exercies> contactList = new ArrayList<Datamodel_exercies>();

        String selectQuery = "SELECT  * FROM ActivityTrack WHERE Date=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{valueof});

        // Column positions follow ActivityTrack's layout; position 7, the date, is not copied,
        // because every row already has the requested date.
        if (cursor_.moveToFirst())
        {
            do
            {
                // Rows named "none" are left out of the list. A null Name would throw
                // NullPointerException here.
                if(!cursor_.getString(1).equals("none"))
                {
                    Datamodel_exercies datamodel = new Datamodel_exercies();
                    datamodel.setId(cursor_.getString(0));
                    datamodel.setName(cursor_.getString(1));
                    datamodel.setIntensity(cursor_.getString(2));
                    datamodel.setDuration(cursor_.getString(3));
                    datamodel.setActivity_points(cursor_.getString(4));
                    datamodel.setActivity_calories(cursor_.getString(5));
                    datamodel.setMets(cursor_.getString(6));
                    datamodel.setE_type(cursor_.getString(8));
                    datamodel.setSteps(cursor_.getString(9));
                    datamodel.setStepsS(cursor_.getString(10));

                    // Points must be numeric
                    Integer.parseInt(cursor_.getString(4));

                    contactList.add(datamodel);
                }
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        // The steps_view marker has only that field set; a list reader can tell it from real
        // entries by that field.
        if(!Utils.steps_sync(mContext))
        {
            Datamodel_exercies datamodel = new Datamodel_exercies();
            datamodel.setSteps_view("steps_view");
            contactList.add(datamodel);
        }
        // This placeholder carries only the name "Fit_bit" and no ID, points or date.
        if(!Utils.fit_sync(mContext))
        {
            Datamodel_exercies datamodel = new Datamodel_exercies();
            datamodel.setName("Fit_bit");
            contactList.add(datamodel);
        }

        // The trailing blank entry is added in every case, after the optional markers.
        Datamodel_exercies datamodel = new Datamodel_exercies();
        contactList.add(datamodel);

        return contactList;
    }

    /**
     * Returns every custom_food row with exactly this name as full nutrient models. Position 1,
     * the name itself, is not copied, because the caller already knows it.
     */
    public ArrayList<Datamodel_App> getAllContacts_Custom_food_alldata(String Name)
    {
        ArrayList<Datamodel_App> contactList = new ArrayList<Datamodel_App>();
        String selectQuery = "SELECT  * FROM custom_food WHERE name=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{Name});

        if (cursor_.moveToFirst())
        {
            do
            {
                // Positions follow the custom_food schema, from brand at 2 through serving_array
                // at 27.
                Datamodel_App datamodel = new Datamodel_App();
                datamodel.setFood_Brand(cursor_.getString(2));
                datamodel.setServing(cursor_.getString(3));
                datamodel.setServing_que(cursor_.getString(4));
                datamodel.setFood_container(cursor_.getString(5));
                datamodel.setFood_Calories(cursor_.getString(6));
                datamodel.setFood_Fat(cursor_.getString(7));
                datamodel.setFood_Saturated(cursor_.getString(8));
                datamodel.setFood_Polyunsaturated(cursor_.getString(9));
                datamodel.setFood_Monounsaturated(cursor_.getString(10));
                datamodel.setFood_Trans(cursor_.getString(11));
                datamodel.setFood_Cholesterol(cursor_.getString(12));
                datamodel.setFood_Sodium(cursor_.getString(13));
                datamodel.setFood_Carbs(cursor_.getString(14));
                datamodel.setFood_Fiber(cursor_.getString(15));
                datamodel.setFood_Sugars(cursor_.getString(16));
                datamodel.setFood_Protein(cursor_.getString(17));
                datamodel.setFood_Vitamin_A(cursor_.getString(18));
                datamodel.setFood_Vitamin_C(cursor_.getString(19));
                datamodel.setFood_Calcium(cursor_.getString(20));
                datamodel.setFood_Iron(cursor_.getString(21));
                datamodel.setFood_pottasium(cursor_.getString(22));
                datamodel.setClassicPoint(cursor_.getString(23));
                datamodel.setPlusPoint(cursor_.getString(24));
                datamodel.setSmartPoint(cursor_.getString(25));
                datamodel.setDate(cursor_.getString(26));
                datamodel.setServing_array(cursor_.getString(27));

                Log.d("Debug_data",datamodel.getFood_Points());

                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Lists each distinct custom food name once. The name goes into the new_meal_name field, the
     * same field the meal list uses, so both lists can be shown the same way.
     */
    public ArrayList<DatamodelApiVersion1> getAllContacts_Custom_food_list_show()
    {
        ArrayList<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();
        // DISTINCT collapses several rows with the same name into one entry; no order is
        // requested.
        String selectQuery = "SELECT DISTINCT(name) FROM custom_food";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, null);

        if (cursor_.moveToFirst())
        {
            do
            {
                DatamodelApiVersion1 datamodel = new DatamodelApiVersion1();
                datamodel.setNew_meal_name(cursor_.getString(0));

                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns each food row of one saved meal with only ID, name, brand, calories, the value at
     * position 20 as points and position 21 as serving.
     */
    public ArrayList<Datamodel_App> getAllContacts_New_meal(String meal_name_new)
    {
        ArrayList<Datamodel_App> contactList = new ArrayList<Datamodel_App>();
        String selectQuery = "SELECT  * FROM NewMeal WHERE MealName=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{meal_name_new});

        if (cursor_.moveToFirst())
        {
            do
            {
                Datamodel_App datamodel = new Datamodel_App();
                datamodel.setFood_id(cursor_.getString(0));
                datamodel.setFood_Brand(cursor_.getString(3));
                datamodel.setFood_name(cursor_.getString(2));
                datamodel.setFood_Calories(cursor_.getString(4));

                // Positions 20 and 21 are read by index alone; getFoodDetail and get_meal_contain
                // treat positions 19 to 21 differently, so these positions have to match the real
                // NewMeal column order.
                datamodel.setFood_Points(cursor_.getString(20));
                datamodel.setServing(cursor_.getString(21));
                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns the nutrient values of every food row in a saved meal, without IDs or names, for
     * callers that total a meal themselves.
     */
    public ArrayList<Datamodel_App> getAllContacts_New_meal_alldata(String meal_name_new)
    {
        ArrayList<Datamodel_App> contactList = new ArrayList<Datamodel_App>();
        String selectQuery = "SELECT  * FROM NewMeal WHERE MealName=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{meal_name_new});

        if (cursor_.moveToFirst())
        {
            do
            {
                Datamodel_App datamodel = new Datamodel_App();

                datamodel.setFood_Calories(cursor_.getString(4));
                datamodel.setFood_Fat(cursor_.getString(5));
                datamodel.setFood_Saturated(cursor_.getString(6));
                datamodel.setFood_Polyunsaturated(cursor_.getString(7));
                datamodel.setFood_Monounsaturated(cursor_.getString(8));
                datamodel.setFood_Trans(cursor_.getString(9));
                datamodel.setFood_Cholesterol(cursor_.getString(10));
                datamodel.setFood_Sodium(cursor_.getString(11));
                datamodel.setFood_Carbs(cursor_.getString(12));
                datamodel.setFood_Fiber(cursor_.getString(13));
                datamodel.setFood_Sugars(cursor_.getString(14));
                datamodel.setFood_Protein(cursor_.getString(15));
                datamodel.setFood_Vitamin_A(cursor_.getString(16));
                datamodel.setFood_Vitamin_C(cursor_.getString(17));
                datamodel.setFood_Calcium(cursor_.getString(18));
                datamodel.setFood_Iron(cursor_.getString(19));
                datamodel.setFood_Points(cursor_.getString(20));

                Log.d("Debug_data",datamodel.getFood_Points());

                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Lists each saved meal once by name; a meal is any group of NewMeal rows sharing a MealName.
     */
    public ArrayList<DatamodelApiVersion1> getAllContacts_New_meal_list_show()
    {
        ArrayList<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();
        String selectQuery = "SELECT DISTINCT(MealName) FROM NewMeal";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, null);

        if (cursor_.moveToFirst())
        {
            do
            {
                DatamodelApiVersion1 datamodel = new DatamodelApiVersion1();
                datamodel.setNew_meal_name(cursor_.getString(0));

                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns the Checks rows for one date. Protein and grain fall back to "0" when empty, because
     * those two columns were added later by openDatabase and older rows hold null there.
     */
    public List<DatamodeL_Checks> getAllContacts_checks(String value)
    {
        List<DatamodeL_Checks> contactList = new ArrayList<DatamodeL_Checks>();

        String selectQuery = "SELECT  * FROM Checks WHERE Date=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{value});

        if (cursor_.moveToFirst())
        {
            do
            {
                DatamodeL_Checks datamodel=new DatamodeL_Checks();
                datamodel.setWater(cursor_.getString(1));
                datamodel.setMilk(cursor_.getString(2));
                datamodel.setFruit(cursor_.getString(3));
                datamodel.setVitamins(cursor_.getString(4));
                datamodel.setOils(cursor_.getString(5));
                datamodel.setDate(cursor_.getString(6));

                // Only protein and grain get the fallback; water, milk, fruit, vitamins and oils
                // are passed through as stored.
                if(Utils.check_null_string(cursor_.getString(7)))
                {
                    datamodel.setProtein(cursor_.getString(7));
                }
                else
                {
                    datamodel.setProtein("0");
                }
                if(Utils.check_null_string(cursor_.getString(8)))
                {
                    datamodel.setGrain(cursor_.getString(8));
                }
                else
                {
                    datamodel.setGrain("0");
                }
                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }
    /**
     * Returns every user-defined activity, newest first. The descending Id order relies on
     * AUTOINCREMENT IDs growing with each insert.
     */
    public List<Datamodel_exercies> getAllContacts_custome_activity()
    {
        List<Datamodel_exercies> contactList = new ArrayList<Datamodel_exercies>();

        // The schema's ID column is written here as Id; SQLite names are case-insensitive, so this
        // refers to the same column.
        String selectQuery = "SELECT  * FROM ActivityCustom order by Id desc";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            do
            {
                Datamodel_exercies datamodel = new Datamodel_exercies();
                datamodel.setId(cursor.getString(0));
                datamodel.setName(cursor.getString(1));
                datamodel.setIntensity(cursor.getString(2));
                datamodel.setActivity_points(cursor.getString(3));
                datamodel.setMets(cursor.getString(4));

                contactList.add(datamodel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns every recently tracked activity, newest first. insert_Activity_track keeps one row
     * per name, so each name appears at most once.
     */
    public List<Datamodel_exercies> getAllContacts_track_activity()
    {
        List<Datamodel_exercies> contactList = new ArrayList<Datamodel_exercies>();

        String selectQuery = "SELECT  * FROM ActivityRecent order by Id desc";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            do
            {
                Datamodel_exercies datamodel = new Datamodel_exercies();
                datamodel.setId(cursor.getString(0));
                datamodel.setName(cursor.getString(1));
                datamodel.setIntensity(cursor.getString(2));
                datamodel.setDuration(cursor.getString(3));
                datamodel.setActivity_points(cursor.getString(4));
                datamodel.setActivity_calories(cursor.getString(5));
                datamodel.setMets(cursor.getString(6));

                contactList.add(datamodel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns all weight entries sorted by real date, with commas in the weight changed to dots.
     * It also stores the earliest entry's weight in the "Weight_new" preference whenever at least
     * one entry exists.
     */
    public List<Datamodel_weight> getAllContacts_weight(Context mContext)
    {
        List<Datamodel_weight> contactList = new ArrayList<Datamodel_weight>();
        // The SQL ordering compares dd/MM/yyyy text, so "02/01/2024" sorts before "15/12/2023".
        // The comparator below puts them in date order instead.
        String selectQuery = "SELECT  * FROM Weight ORDER BY Date ASC";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, null);

        if (cursor_.moveToFirst())
        {
            do
            {
                Datamodel_weight datamodel = new Datamodel_weight();
                datamodel.setId(cursor_.getString(0));
                datamodel.setDate(cursor_.getString(2));
                // "72,5" becomes "72.5" so that later Double.parseDouble calls accept it.
                datamodel.setWeight(cursor_.getString(1).replace(",", "."));
                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }

        if (contactList.size() != 0)
        {
            new SimpleDateFormat("dd/MM/yyyy");
            // A date that df2 cannot parse makes the comparison return 0, so that entry keeps no
            // defined place relative to the others.
            Collections.sort(contactList , new Comparator<Datamodel_weight>() {
                @Override
                public int compare(Datamodel_weight lhs, Datamodel_weight rhs) {
                    try {
                        Date lhsDate = df2.parse(lhs.getDate());
                        Date rhsDate = df2.parse(rhs.getDate());
                        return lhsDate.compareTo(rhsDate);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        return 0;
                    }
                }
            });

            // After sorting, index 0 is the earliest dated entry. With entries on 15/12/2023
            // (80.0) and 02/01/2024 (79.1), "Weight_new" becomes "80.0".
            Utils.sharedPreferences_editer(mContext).putString("Weight_new", contactList.get(0).getWeight()).commit();
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns every custom_food row with this name as full API models, including ID and serving
     * array, for editing a custom food.
     */
    public ArrayList<DatamodelApiVersion1> getCustomFoodDetail(String food_name)
    {
        ArrayList<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();

        String selectQuery = "SELECT  * FROM custom_food where name=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{food_name});

        if (cursor_.moveToFirst())
        {
            do
            {
                DatamodelApiVersion1 datamodel=new DatamodelApiVersion1();
                datamodel.setId(cursor_.getString(0));
                datamodel.setMeal_name(cursor_.getString(1));
                datamodel.setBrand_name(cursor_.getString(2));
                datamodel.setNf_serving_size_qty(cursor_.getString(3));
                datamodel.setNf_serving_size_unit(cursor_.getString(4));
                datamodel.setServing_container(cursor_.getString(5));

                // The point and date positions 23 to 27 are read before the nutrient positions;
                // only the index matters, not the order of these calls.
                datamodel.setClassic_points(cursor_.getString(23));
                datamodel.setPlus_points(cursor_.getString(24));
                datamodel.setSmart_points(cursor_.getString(25));
                datamodel.setDate(cursor_.getString(26));
                datamodel.setServing_array(cursor_.getString(27));

                datamodel.setNf_calories(cursor_.getString(6));
                datamodel.setNf_total_fat(cursor_.getString(7));
                datamodel.setNf_saturated_fat(cursor_.getString(8));
                datamodel.setNf_polyunsaturated_fat(cursor_.getString(9));
                datamodel.setNf_monounsaturated_fat(cursor_.getString(10));
                datamodel.setNf_trans_fatty_acid(cursor_.getString(11));
                datamodel.setNf_total_carbohydrate(cursor_.getString(14));
                datamodel.setNf_dietary_fiber(cursor_.getString(15));
                datamodel.setNf_sugars(cursor_.getString(16));
                datamodel.setNf_cholesterol(cursor_.getString(12));
                datamodel.setNf_sodium(cursor_.getString(13));
                datamodel.setNf_potassium(cursor_.getString(22));
                datamodel.setNf_protein(cursor_.getString(17));
                datamodel.setNf_vitamin_a_dv(cursor_.getString(18));
                datamodel.setNf_vitamin_c_dv(cursor_.getString(19));
                datamodel.setNf_calcium_dv(cursor_.getString(20));
                datamodel.setNf_iron_dv(cursor_.getString(21));

                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Returns one date's Dinner rows with the full nutrient set, then a blank entry at the end, so
     * a day with no dinner still gives a list of one.
     */
    public List<DatamodelApiVersion1> getDinner(String date)
    {
        List<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();
        // The columns are listed by name, so the indexes used below follow this SELECT list and
        // not the table's physical order.
        String selectQuery = "SELECT  ID,Name,Brand,Calories,ClassicPoints,PlusPoints,SmartPoints,Fruite,ServingQty,ServingUnit,Fat,Saturated,"
                + "Polyunsaturated,Monounsaturated,Trans,Carbs,Fiber,Sugar,Cholesterol,Sodium,Protein,VitaminA,VitaminC,Calcium,Iron,potassium,Item_id,custom_food,serving_array FROM Dinner WHERE Date_new=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{date});

        if (cursor_.moveToFirst())
        {
            do
            {
                DatamodelApiVersion1 datamodel=new DatamodelApiVersion1();
                datamodel.setId(cursor_.getString(0));
                datamodel.setItem_name(cursor_.getString(1));
                datamodel.setBrand_name(cursor_.getString(2));
                datamodel.setNf_calories(cursor_.getString(3));
                datamodel.setSetclassic_getdata(cursor_.getString(4));
                datamodel.setSetplus_getdata(cursor_.getString(5));
                // Foods that Utils.check_zero_point_food names count as 0 smart points; classic
                // and plus points are passed through as stored.
                if(Utils.check_zero_point_food(cursor_.getString(1),mContext))
                {
                    datamodel.setSetsmart_getdata("0");
                }
                else
                {
                    datamodel.setSetsmart_getdata(cursor_.getString(6));
                }

                datamodel.setFruite(cursor_.getString(7));
                datamodel.setNf_serving_size_qty(cursor_.getString(8));
                datamodel.setNf_serving_size_unit(cursor_.getString(9));
                datamodel.setNf_total_fat(cursor_.getString(10));
                datamodel.setNf_saturated_fat(cursor_.getString(11));
                datamodel.setNf_polyunsaturated_fat(cursor_.getString(12));
                datamodel.setNf_monounsaturated_fat(cursor_.getString(13));
                datamodel.setNf_trans_fatty_acid(cursor_.getString(14));
                datamodel.setNf_total_carbohydrate(cursor_.getString(15));
                datamodel.setNf_dietary_fiber(cursor_.getString(16));
                datamodel.setNf_sugars(cursor_.getString(17));
                datamodel.setNf_cholesterol(cursor_.getString(18));
                datamodel.setNf_sodium(cursor_.getString(19));
                datamodel.setNf_protein(cursor_.getString(20));
                datamodel.setNf_vitamin_a_dv(cursor_.getString(21));
                datamodel.setNf_vitamin_c_dv(cursor_.getString(22));
                datamodel.setNf_calcium_dv(cursor_.getString(23));
                datamodel.setNf_iron_dv(cursor_.getString(24));
                datamodel.setNf_potassium(cursor_.getString(25));
                datamodel.setNx_item_id(cursor_.getString(26));
                datamodel.setCustom_food(cursor_.getString(27));
                datamodel.setServing_array(cursor_.getString(28));

                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }
        cursor_.close();
        closeDatabase();

        // The blank entry has no fields set and is added even when rows were found.
        DatamodelApiVersion1 datamodel = new DatamodelApiVersion1();
        contactList.add(datamodel);

        return contactList;
    }

	/**
	 * Lists every saved favourite food with the same fields as the diary lists, so a favourite can
	 * be copied into a meal, followed by a blank entry.
	 */
	public List<DatamodelApiVersion1> getFavFood()
	{
		List<DatamodelApiVersion1> tabl = new ArrayList<DatamodelApiVersion1>();
	    // Select All Query
        String selectQuery = "SELECT ID,fav_name,fav_brand,fav_calories,fav_classicPoint,fav_plusPoint,fav_smartPoint,fav_fruite,fav_servingQty,fav_servingUnit,fav_fat,fav_satfat,fav_polyfat,fav_monofat,fav_trans,fav_carbs,fav_fiber,fav_suger,fav_cholesterol,fav_Sodium,fav_protein,fav_vitaminA,fav_vitaminC,fav_calcium,fav_iron,fav_potassium,fav_item_id from fav_food";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1
                dm = new DatamodelApiVersion1();
                dm.setId(cursor.getString(0));
                dm.setItem_name(cursor.getString(1));
                dm.setBrand_name(cursor.getString(2));
                dm.setNf_calories(cursor.getString(3));
                dm.setSetclassic_getdata(cursor.getString(4));
                dm.setSetplus_getdata(cursor.getString(5));
                    // zero point foods count as 0 smart points
                    String smartPoints = "";
                    if (Utils.check_zero_point_food(cursor.getString(1),mContext)){
                        smartPoints="0";
                    }else {
                        smartPoints = cursor.getString(6);
                    }
                dm.setSetsmart_getdata(smartPoints);
                dm.setFruite(cursor.getString(7));
                dm.setNf_serving_size_qty(cursor.getString(8));
                dm.setNf_serving_size_unit(cursor.getString(9));
                dm.setNf_total_fat(cursor.getString(10));
                dm.setNf_saturated_fat(cursor.getString(11));
                dm.setNf_polyunsaturated_fat(cursor.getString(12));
                dm.setNf_monounsaturated_fat(cursor.getString(13));
                dm.setNf_trans_fatty_acid(cursor.getString(14));
                dm.setNf_total_carbohydrate(cursor.getString(15));
                dm.setNf_dietary_fiber(cursor.getString(16));
                dm.setNf_sugars(cursor.getString(17));
                dm.setNf_cholesterol(cursor.getString(18));
                dm.setNf_sodium(cursor.getString(19));
                dm.setNf_protein(cursor.getString(20));
                dm.setNf_vitamin_a_dv(cursor.getString(21));
                dm.setNf_vitamin_c_dv(cursor.getString(22));
                dm.setNf_calcium_dv(cursor.getString(23));
                dm.setNf_iron_dv(cursor.getString(24));
                dm.setNf_potassium(cursor.getString(25));
                dm.setNx_item_id(cursor.getString(26));
                tabl.add(dm);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        // As with the diary lists, a blank entry ends the list, so an empty table yields one
        // element.
        DatamodelApiVersion1 dm = new DatamodelApiVersion1();
        tabl.add(dm);
	    return tabl;

	}

    /**
     * Returns the NewMeal row with this ID as a one-element list, or an empty list if no row has
     * that ID. programVal is not used in the query.
     */
    public ArrayList<DatamodelApiVersion1> getFoodDetail(String programVal, int id) {
        ArrayList<DatamodelApiVersion1> datamodelApiVersion1s= new ArrayList<>();
        // The ID is an int, so concatenation only ever places digits in the SQL.
        String selectQuery = "SELECT  * FROM NewMeal where ID="+id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 record = new DatamodelApiVersion1();
                record.setId(cursor.getString(0));
                record.setItem_name(cursor.getString(1));
                record.setBrand_name(cursor.getString(2));
                // Serving and point fields are read at positions 19 to 23, with potassium at 28,
                // the position it takes as the column openDatabase appended.
                record.setNf_serving_size_qty(cursor.getString(19));
                record.setNf_serving_size_unit(cursor.getString(20));
                record.setClassic_points(cursor.getString(21));
                record.setPlus_points(cursor.getString(22));
                record.setSmart_points(cursor.getString(23));
                record.setNf_calories(cursor.getString(3));
                record.setNf_total_fat(cursor.getString(4));
                record.setNf_saturated_fat(cursor.getString(5));
                record.setNf_polyunsaturated_fat(cursor.getString(6));
                record.setNf_monounsaturated_fat(cursor.getString(7));
                record.setNf_trans_fatty_acid(cursor.getString(8));
                record.setNf_total_carbohydrate(cursor.getString(11));
                record.setNf_dietary_fiber(cursor.getString(12));
                record.setNf_sugars(cursor.getString(13));
                record.setNf_cholesterol(cursor.getString(9));
                record.setNf_sodium(cursor.getString(10));
                record.setNf_potassium(cursor.getString(28));
                record.setNf_protein(cursor.getString(14));
                record.setNf_vitamin_a_dv(cursor.getString(15));
                record.setNf_vitamin_c_dv(cursor.getString(16));
                record.setNf_calcium_dv(cursor.getString(17));
                record.setNf_iron_dv(cursor.getString(18));
                datamodelApiVersion1s.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return datamodelApiVersion1s;
    }

    /**
     * Searches the exercise list by a name fragment and returns name and METs pairs. It uses
     * openDatabase, so the first search on a freshly opened handle also runs the schema checks.
     */
    public List<Datamodel_exercies> getListProduct_search(String search_data) {

        List<Datamodel_exercies> stringLabels = new ArrayList<Datamodel_exercies>();
        openDatabase();
        Log.d("searech_data_in", search_data);
        // The fragment is bound inside % wildcards, so "run" matches every name containing "run".
        Cursor cursor = this.mDatabase.rawQuery("SELECT Name,mets FROM exercise " + "WHERE Name LIKE ?", new String[]{"%" + search_data + "%"});
        // looping through all rows and adding to list
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Datamodel_exercies dm = new Datamodel_exercies(cursor.getString(0),cursor.getString(1));
            stringLabels.add(dm);
        }
        cursor.close();
        closeDatabase();
        return stringLabels;
    }

    /**
     * Returns one date's quick foods logged for meal type 'B', across every program code. The
     * point totals filter by program separately.
     */
    public ArrayList<DatamodelApiVersion1> getQuickFoodsForBrakFast(String selected_Date) {
        ArrayList<DatamodelApiVersion1> response = new ArrayList<>();
        // The meal type letters B, L, D and S are literals shared with the quick-food point
        // totals; updateQuickFood and insertQuickFood store whatever letter the caller supplies.
        String selectQuery = "SELECT * FROM quick_food where quick_food_meal_type = 'B' AND quick_food_date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{selected_Date});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 record = new DatamodelApiVersion1();
                record.setQuick_food_id(cursor.getInt(0));
                record.setQuick_food_name(cursor.getString(1));
                record.setQuick_food_value(cursor.getString(2));
                record.setQuick_food_date(cursor.getString(3));
                record.setQuick_food_program(cursor.getString(4));
                record.setQuick_food_meal_type(cursor.getString(5));
                response.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return response;
    }

    /**
     * Same as the breakfast version, for meal type 'D'.
     */
    public ArrayList<DatamodelApiVersion1> getQuickFoodsForDinner(String selected_Date) {
        ArrayList<DatamodelApiVersion1> response = new ArrayList<>();
        String selectQuery = "SELECT * FROM quick_food where quick_food_meal_type = 'D' AND quick_food_date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{selected_Date});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 record = new DatamodelApiVersion1();
                record.setQuick_food_id(cursor.getInt(0));
                record.setQuick_food_name(cursor.getString(1));
                record.setQuick_food_value(cursor.getString(2));
                record.setQuick_food_date(cursor.getString(3));
                record.setQuick_food_program(cursor.getString(4));
                record.setQuick_food_meal_type(cursor.getString(5));
                response.add(record);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        return response;
    }

    /**
     * Same as the breakfast version, for meal type 'L'.
     */
    public ArrayList<DatamodelApiVersion1> getQuickFoodsForLunch(String selected_Date) {
        ArrayList<DatamodelApiVersion1> response = new ArrayList<>();
        String selectQuery = "SELECT * FROM quick_food where quick_food_meal_type = 'L' AND quick_food_date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{selected_Date});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 record = new DatamodelApiVersion1();
                record.setQuick_food_id(cursor.getInt(0));
                record.setQuick_food_name(cursor.getString(1));
                record.setQuick_food_value(cursor.getString(2));
                record.setQuick_food_date(cursor.getString(3));
                record.setQuick_food_program(cursor.getString(4));
                record.setQuick_food_meal_type(cursor.getString(5));
                response.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return response;
    }

    /**
     * Same as the breakfast version, for meal type 'S'.
     */
    public ArrayList<DatamodelApiVersion1> getQuickFoodsForSnacks(String selected_Date) {
        ArrayList<DatamodelApiVersion1> response = new ArrayList<>();
        String selectQuery = "SELECT * FROM quick_food where quick_food_meal_type = 'S' AND quick_food_date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{selected_Date});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 record = new DatamodelApiVersion1();
                record.setQuick_food_id(cursor.getInt(0));
                record.setQuick_food_name(cursor.getString(1));
                record.setQuick_food_value(cursor.getString(2));
                record.setQuick_food_date(cursor.getString(3));
                record.setQuick_food_program(cursor.getString(4));
                record.setQuick_food_meal_type(cursor.getString(5));
                response.add(record);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        return response;
    }

    /**
     * Returns one date's Snack rows with the full nutrient set, with smart points zeroed for
     * zero-point foods, and a blank entry at the end.
     */
    public List<DatamodelApiVersion1> getSnack(String s) {
        List<DatamodelApiVersion1> tabl = new ArrayList<DatamodelApiVersion1>();
        String selectQuery = "SELECT ID,Name,Brand,Calories,ClassicPoints,PlusPoints,SmartPoints,Fruite,ServingQty,ServingUnit,Fat,Saturated,Polyunsaturated,Monounsaturated,Trans,Carbs,Fiber,Sugar,Cholesterol,Sodium,Protein,VitaminA,VitaminC,Calcium,Iron,potassium,Item_id,custom_food,serving_array FROM Snack WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{s});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1
                        dm = new DatamodelApiVersion1();
                dm.setId(cursor.getString(0));
                dm.setItem_name(cursor.getString(1));
                dm.setBrand_name(cursor.getString(2));
                dm.setNf_calories(cursor.getString(3));
                dm.setSetclassic_getdata(cursor.getString(4));
                dm.setSetplus_getdata(cursor.getString(5));
                // zero point foods count as 0 smart points
                String smartPoints ="";
                if (Utils.check_zero_point_food(cursor.getString(1),mContext)){
                    smartPoints="0";
                }else {
                    smartPoints = cursor.getString(6);
                }
                dm.setSetsmart_getdata(smartPoints);
                dm.setFruite(cursor.getString(7));
                dm.setNf_serving_size_qty(cursor.getString(8));
                dm.setNf_serving_size_unit(cursor.getString(9));
                dm.setNf_total_fat(cursor.getString(10));
                dm.setNf_saturated_fat(cursor.getString(11));
                dm.setNf_polyunsaturated_fat(cursor.getString(12));
                dm.setNf_monounsaturated_fat(cursor.getString(13));
                dm.setNf_trans_fatty_acid(cursor.getString(14));
                dm.setNf_total_carbohydrate(cursor.getString(15));
                dm.setNf_dietary_fiber(cursor.getString(16));
                dm.setNf_sugars(cursor.getString(17));
                dm.setNf_cholesterol(cursor.getString(18));
                dm.setNf_sodium(cursor.getString(19));
                dm.setNf_protein(cursor.getString(20));
                dm.setNf_vitamin_a_dv(cursor.getString(21));
                dm.setNf_vitamin_c_dv(cursor.getString(22));
                dm.setNf_calcium_dv(cursor.getString(23));
                dm.setNf_iron_dv(cursor.getString(24));
                dm.setNf_potassium(cursor.getString(25));
                dm.setNx_item_id(cursor.getString(26));
                dm.setCustom_food(cursor.getString(27));
                dm.setServing_array(cursor.getString(28));
                tabl.add(dm);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();
        // The blank trailing entry is added whether or not rows were found.
        DatamodelApiVersion1 dm = new DatamodelApiVersion1();
        tabl.add(dm);
        return tabl;
    }

    /**
     * Sums the activity values for one date: calories under the CALORIE program, points otherwise.
     * Each row is truncated before adding, so "2.9" and "1.2" give 3, not 4. The total becomes 0
     * when the activity allowance setting is "Do Not Use Activity Points".
     */
    public int get_activity_point(String getdate, Context context) {
        int oldpoint=0;
        String selectQuery;
        // The program is read through mContext here, while the allowance setting below is read
        // through the context argument.
        if (Utils.program(mContext).equals("CALORIE")){
            selectQuery = "SELECT calories,Name FROM ActivityTrack WHERE Date=?";
        }else{
            selectQuery = "SELECT points,Name FROM ActivityTrack WHERE Date=?";
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{getdate});
        int getoldpoint = 0;
        // sum the points of all rows
        if (cursor.moveToFirst()) {
            do {
                // Any non-numeric or null value in the chosen column throws, which aborts the
                // whole total.
                double n = Double.parseDouble(cursor.getString(0));
                getoldpoint = (int) n;
                oldpoint += getoldpoint;
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        // The query still runs under this setting and its sum is discarded, so the result stays 0
        // however many activities exist.
        if (Utils.activity_allowance(context).equals("Do Not Use Activity Points")){
            oldpoint = 0;
        }
        return oldpoint;
    }

    /**
     * Sums the breakfast points for one date in the column that fits the current program: calories
     * for CALORIE, PlusPoints for PLUS, ClassicPoints for CLASSIC, and SmartPoints for the SMART,
     * FLEX and two coloured programs. A date rejected by Utils.check_null_string gives 0 without a
     * query.
     */
    public int get_brakfast_point(String s) {
        int oldpoint = 0;
        // getweekly_data calls this once for each of the seven days it walks, so it runs seven
        // times per weekly total.
        if (Utils.check_null_string(s)) {
            String selectQuery;

            // Utils.program is called again for every comparison; each call returns the current
            // setting, so a change made mid-method would change which branch matches.
            if (Utils.program(mContext).equals("CALORIE")) {
                selectQuery = "SELECT Calories,Fruite,Name FROM Breakfast"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("PLUS")) {
                selectQuery = "SELECT PlusPoints,Fruite,Name FROM Breakfast"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                selectQuery = "SELECT ClassicPoints,Fruite,Name FROM Breakfast"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")
                    || Utils.program(mContext).equals("SMART PLUS (GREEN)")
                    || Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                selectQuery = "SELECT SmartPoints,Fruite,Name FROM Breakfast"
                        + " WHERE Date_new=?";
            } else {
                // Every program name outside the listed ones falls here.
                selectQuery = "";
            }
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{s});
            int getoldpoint = 0;
            double n = 0;
            // sum the points of all rows
            if (cursor.moveToFirst()) {
                do {
                    // Each row is truncated to an int before it is added; 2.7 and 3.9 add up to 5,
                    // not 6.
                    n = Double.parseDouble(cursor.getString(0));
                    getoldpoint = (int)n;
                    // any fruit value other than "NO" or "0" counts as fruit
                    boolean fruite_str = true;
                    if (cursor.getString(1).equals("NO")) {
                        fruite_str = false;
                    } else if (cursor.getString(1).equals("YES")) {
                        fruite_str = true;
                    } else if (cursor.getString(1).equals("0")) {
                        fruite_str = false;
                    }
                    int fruite_int = 0;
                    if (fruite_str) {
                        fruite_int = 1;
                    }


            // Whether a row counts at all is decided by Utils.fruite_point_check from the fruit
            // flag; a counted zero-point food adds 0.
            if (Utils.fruite_point_check(fruite_int, mContext) == 1) {
                String item_name = cursor.getString(2);
                if (Utils.check_zero_point_food(item_name,mContext)){
                    getoldpoint = 0;
                }
                oldpoint += getoldpoint;
            }



                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }

        return oldpoint;
    }

    /**
     * Sums the current program's points column over every custom_food row with this name; several
     * rows with the same name add together.
     */
    public int get_customfood_point(String s) {
        // Apostrophes become spaces before the lookup, the same rewrite delete_new_food applies,
        // so only names stored that way match.
        String get_date = s.replace("'", " ");
        String selectQuery;
        if (Utils.program(mContext).equals("CALORIE")) {
            selectQuery = "SELECT calories FROM custom_food WHERE name=?";
        } else if (Utils.program(mContext).equals("PLUS")) {
            selectQuery = "SELECT plusPoint FROM custom_food WHERE name=?";
        } else if (Utils.program(mContext).equals("CLASSIC")) {
            selectQuery = "SELECT classicPoint FROM custom_food WHERE name=?";
        } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")
                || Utils.program(mContext).equals("SMART PLUS (GREEN)")
                || Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
            selectQuery = "SELECT smartPoint FROM custom_food WHERE name=?";
        } else {
            selectQuery = "";
        }
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{get_date});
            // Starts at 0, so an unknown name, or the empty query chosen for an unknown program,
            // gives 0 when no rows come back.
            int oldpoint = 0;
        int getoldpoint = 0;
        double n = 0;
            // sum the points of all rows
            if (cursor.moveToFirst()) {
                do {
                    n = Double.parseDouble(cursor.getString(0));
                    getoldpoint = (int)n;
                    oldpoint += getoldpoint;
                } while (cursor.moveToNext());
            }
        cursor.close();
        closeDatabase();
        return oldpoint;
    }

    /**
     * Returns the weight logged for one dd/MM/yyyy date, or 0 when none is logged. With several
     * rows on the same date, the last one the cursor returns wins. weight_counting calls this once
     * for each of 90 days.
     */
    public double get_daily_weight(String s) {
        String selectQuery = "SELECT WeightInKG"
                + " FROM Weight"
                + " WHERE Date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{s});
        double oldpoint = 0;

        double n = 0;
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                // A comma decimal is normalised first, so "72,5" reads as 72.5.
                n = Double.parseDouble(cursor.getString(0).replace(",", "."));
                oldpoint=n;
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return oldpoint;
    }

    /**
     * Same program-to-column choice and per-row rules as get_brakfast_point, applied to Dinner.
     */
    public int get_dinner_point(String s) {
        int oldpoint = 0;
        if (Utils.check_null_string(s)) {
            String selectQuery;

            if (Utils.program(mContext).equals("CALORIE")) {
                selectQuery = "SELECT Calories,Fruite,Name FROM Dinner"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("PLUS")) {
                selectQuery = "SELECT PlusPoints,Fruite,Name FROM Dinner"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                selectQuery = "SELECT ClassicPoints,Fruite,Name FROM Dinner"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")
                    || Utils.program(mContext).equals("SMART PLUS (GREEN)")
                    || Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                selectQuery = "SELECT SmartPoints,Fruite,Name FROM Dinner"
                        + " WHERE Date_new=?";
            } else {
                selectQuery = "";
            }
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{s});
            int getoldpoint = 0;
            double n = 0;
            // sum the points of all rows
            if (cursor.moveToFirst()) {
                do {
                    n = Double.parseDouble(cursor.getString(0));
                    getoldpoint = (int)n;
                    // any fruit value other than "NO" or "0" counts as fruit
                    boolean fruite_str = true;
                    if (cursor.getString(1).equals("NO")) {
                        fruite_str = false;
                    } else if (cursor.getString(1).equals("YES")) {
                        fruite_str = true;
                    } else if (cursor.getString(1).equals("0")) {
                        fruite_str = false;
                    }
                    int fruite_int = 0;
                    if (fruite_str) {
                        fruite_int = 1;
                    }


                    // Counted only when Utils.fruite_point_check returns 1 for this row's fruit
                    // flag; zero-point foods add 0.
                    if (Utils.fruite_point_check(fruite_int, mContext) == 1) {
                        String item_name = cursor.getString(2);
                        if (Utils.check_zero_point_food(item_name,mContext)){
                            getoldpoint = 0;
                        }
                        oldpoint += getoldpoint;
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }

        return oldpoint;
    }

    /**
     * Returns the whole exercise reference list, name and METs, through the openDatabase path.
     */
    public List<Datamodel_exercies> get_exersice_list() {
        List<Datamodel_exercies> tabl = new ArrayList<Datamodel_exercies>();
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM exercise",null);
        // looping through all rows and adding to list
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Positions 1 and 2 are name and METs, the same pair getListProduct_search selects by
            // name.
            Datamodel_exercies dm = new Datamodel_exercies(cursor.getString(1),cursor.getString(2));
            tabl.add(dm);
        }
        cursor.close();
        closeDatabase();
        return tabl;
    }

    /**
     * Sums Lunch points for one date like the other meal totals, with one difference: a row whose
     * fruit flag is "NO" or "0" is skipped before Utils.fruite_point_check is consulted. Any other
     * flag, including "YES" or an unrecognised text, makes the row eligible.
     */
    public int get_lunch_point(String s) {
        int oldpoint = 0;
        if (Utils.check_null_string(s)) {
            String selectQuery;

            if (Utils.program(mContext).equals("CALORIE")) {
                selectQuery = "SELECT Calories,Fruite,Name FROM Lunch"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("PLUS")) {
                selectQuery = "SELECT PlusPoints,Fruite,Name FROM Lunch"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                selectQuery = "SELECT ClassicPoints,Fruite,Name FROM Lunch"
                        + " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")
                    || Utils.program(mContext).equals("SMART PLUS (GREEN)")
                    || Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                selectQuery = "SELECT SmartPoints,Fruite,Name FROM Lunch"
                        + " WHERE Date_new=?";
            } else {
                selectQuery = "";
            }
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{s});
            int getoldpoint = 0;
            double n = 0;
            // sum the points of all rows
            if (cursor.moveToFirst()) {
                do {
                    // any fruit value other than "NO" or "0" counts as fruit
                    boolean fruite_str = true;
                    if (cursor.getString(1).equals("NO")) {
                        fruite_str = false;
                    } else if (cursor.getString(1).equals("YES")) {
                        fruite_str = true;
                    } else if (cursor.getString(1).equals("0")) {
                        fruite_str = false;
                    }
                    int fruite_int = 0;
                    if (fruite_str) {
                        fruite_int = 1;
                    }
                    // Here the number is parsed after the fruit flag has been read, and a null
                    // flag throws in the equals calls above before this line is reached.
                    n = Double.parseDouble(cursor.getString(0));
                    getoldpoint = (int)n;
                    // Only rows with fruite_int 1 continue, so fruite_point_check is only ever
                    // asked about 1 in this method.
                    if (fruite_int == 1) {
                        if (Utils.fruite_point_check(fruite_int, mContext) == 1) {
                            String item_name = cursor.getString(2);
                            if (Utils.check_zero_point_food(item_name,mContext)){
                                getoldpoint = 0;
                            }
                            oldpoint += getoldpoint;
                        }
                    }


                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }

        return oldpoint;
    }

    /**
     * Adds up the nutrients and the three point systems over every food row of a saved meal and
     * returns one summary model. It returns null when the meal has no rows, so callers have to
     * handle a null result.
     */
    public DatamodelApiVersion1 get_meal_contain(String meal_name) {

        DatamodelApiVersion1  datamodelApiVersion1_array=null;

        // The apostrophe-to-space rewrite also keeps this quoted literal well-formed, and matches
        // the stored form used by the other meal methods.
        String query ="SELECT * FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            // Totals start at 0, so a nutrient left empty in every row ends up as "0.0".
            double calories =0,fat=0,saturated_fat=0,polyunsaturated_fat=0,monounsaturated_fat=0,trans_fatty_acid=0,cholesterol=0,total_carbohydrate=0,dietary_fiber=0,sugars=0,sodium=0,protein=0;
            double nf_vitamin_a_dv=0,nf_vitamin_c_dv=0,nf_calcium_dv=0,nf_iron_dv=0,nf_potassium=0;
            int classic_point=0,normal_point=0,plus_point=0;

            do {
                // Empty values are skipped; a present but non-numeric value after
                // Utils.replacement throws NumberFormatException and ends the method.
                if(Utils.check_null_string(cursor.getString(3)))
                calories+=Double.parseDouble(Utils.replacement(cursor.getString(3)));

                if(Utils.check_null_string(cursor.getString(4)))
                fat+=Double.parseDouble(Utils.replacement(cursor.getString(4)));

                if(Utils.check_null_string(cursor.getString(5)))
                saturated_fat+=Double.parseDouble(Utils.replacement(cursor.getString(5)));

                if(Utils.check_null_string(cursor.getString(6)))
                polyunsaturated_fat+=Double.parseDouble(Utils.replacement(cursor.getString(6)));

                if(Utils.check_null_string(cursor.getString(7)))
                monounsaturated_fat+=Double.parseDouble(Utils.replacement(cursor.getString(7)));

                if(Utils.check_null_string(cursor.getString(8)))
                trans_fatty_acid+=Double.parseDouble(Utils.replacement(cursor.getString(8)));

                if(Utils.check_null_string(cursor.getString(11)))
                total_carbohydrate+=Double.parseDouble(Utils.replacement(cursor.getString(11)));

                if(Utils.check_null_string(cursor.getString(12)))
                dietary_fiber+=Double.parseDouble(Utils.replacement(cursor.getString(12)));

                if(Utils.check_null_string(cursor.getString(13)))
                sugars+=Double.parseDouble(Utils.replacement(cursor.getString(13)));

                if(Utils.check_null_string(cursor.getString(9)))
                cholesterol+=Double.parseDouble(Utils.replacement(cursor.getString(9)));

                if(Utils.check_null_string(cursor.getString(10)))
                sodium+=Double.parseDouble(Utils.replacement(cursor.getString(10)));

                if(Utils.check_null_string(cursor.getString(14)))
                protein+=Double.parseDouble(Utils.replacement(cursor.getString(14)));

                if(Utils.check_null_string(cursor.getString(15)))
                nf_vitamin_a_dv+=Double.parseDouble(Utils.replacement(cursor.getString(15)));

                if(Utils.check_null_string(cursor.getString(16)))
                nf_vitamin_c_dv+=Double.parseDouble(Utils.replacement(cursor.getString(16)));

                if(Utils.check_null_string(cursor.getString(17)))
                nf_calcium_dv+=Double.parseDouble(Utils.replacement(cursor.getString(17)));

                if(Utils.check_null_string(cursor.getString(18)))
                nf_iron_dv+=Double.parseDouble(Utils.replacement(cursor.getString(18)));

                if(Utils.check_null_string(cursor.getString(28)))
                nf_potassium+=Double.parseDouble(Utils.replacement(cursor.getString(28)));

                // The points use Integer.parseInt with no emptiness check, so every row needs
                // whole-number point text; "3.5" or an empty value throws here.
                classic_point+=Integer.parseInt(Utils.replacement(cursor.getString(21)));
                normal_point+=Integer.parseInt(Utils.replacement(cursor.getString(23)));
                plus_point+=Integer.parseInt(Utils.replacement(cursor.getString(22)));

            } while (cursor.moveToNext());



            // Created only once at least one row has been read; the null initial value is what a
            // meal with no rows returns.
            datamodelApiVersion1_array = new DatamodelApiVersion1();


            // %.1f rounds to one decimal place in the default locale, so 120 and 80.46 give
            // "200.5". Utils.replacement is then applied to the formatted text.
            datamodelApiVersion1_array.setNf_calories(Utils.replacement(String.format("%.1f", calories)));
            datamodelApiVersion1_array.setNf_total_fat(Utils.replacement(String.format("%.1f", fat)));
            datamodelApiVersion1_array.setNf_saturated_fat(Utils.replacement(String.format("%.1f", saturated_fat)));
            datamodelApiVersion1_array.setNf_polyunsaturated_fat(Utils.replacement(String.format("%.1f", polyunsaturated_fat)));
            datamodelApiVersion1_array.setNf_monounsaturated_fat(Utils.replacement(String.format("%.1f", monounsaturated_fat)));
            datamodelApiVersion1_array.setNf_trans_fatty_acid(Utils.replacement(String.format("%.1f", trans_fatty_acid)));
            datamodelApiVersion1_array.setNf_total_carbohydrate(Utils.replacement(String.format("%.1f", total_carbohydrate)));
            datamodelApiVersion1_array.setNf_dietary_fiber(Utils.replacement(String.format("%.1f", dietary_fiber)));
            datamodelApiVersion1_array.setNf_sugars(Utils.replacement(String.format("%.1f", sugars)));
            datamodelApiVersion1_array.setNf_cholesterol(Utils.replacement(String.format("%.1f", cholesterol)));
            datamodelApiVersion1_array.setNf_sodium(Utils.replacement(String.format("%.1f", sodium)));
            datamodelApiVersion1_array.setNf_potassium(Utils.replacement(String.format("%.1f", nf_potassium)));
            datamodelApiVersion1_array.setNf_protein(Utils.replacement(String.format("%.1f", protein)));

            // The four percentage fields use String.valueOf instead of %.1f, so 10 + 15 gives
            // "25.0" and long fractions are kept in full.
            datamodelApiVersion1_array.setNf_vitamin_a_dv(String.valueOf(nf_vitamin_a_dv));
            datamodelApiVersion1_array.setNf_vitamin_c_dv(String.valueOf(nf_vitamin_c_dv));
            datamodelApiVersion1_array.setNf_calcium_dv(String.valueOf(nf_calcium_dv));
            datamodelApiVersion1_array.setNf_iron_dv(String.valueOf(nf_iron_dv));

            // Positions 21, 22 and 23 are classic, plus and smart, in that order; normal_point is
            // the smart total.
            datamodelApiVersion1_array.setPlus_points(String.valueOf(plus_point));
            datamodelApiVersion1_array.setClassic_points(String.valueOf(classic_point));
            datamodelApiVersion1_array.setSmart_points(String.valueOf(normal_point));




        }
        cursor.close();
        closeDatabase();
        // Null when the meal had no rows.
        return datamodelApiVersion1_array;
    }

    /**
     * Lists each food row of a saved meal with its ID, name and the single points value for the
     * current program, taken from Calories, PlusPoints, ClassicPoints or SmartPoints.
     */
    public List<DatamodelApiVersion1> get_meal_list(String meal_name) {
        List<DatamodelApiVersion1> datamodelApiVersion1_array = new ArrayList<>();
        // Stays empty for any program outside the four branches.
        String query="";
        if(Utils.program(mContext).equals("CALORIE"))
        {
            query ="SELECT ID,Name,Calories FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }
        else if(Utils.program(mContext).equals("PLUS"))
        {
            query ="SELECT ID,Name,PlusPoints FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }
        else if(Utils.program(mContext).equals("CLASSIC"))
        {
            query ="SELECT ID,Name,ClassicPoints FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }
        else if(Utils.program(mContext).equals("SMART")||Utils.program(mContext).equals("FLEX")||Utils.program(mContext).equals("SMART PLUS (GREEN)")||Utils.program(mContext).equals("FLEX PRO (PURPLE)"))
        {
            query ="SELECT ID,Name,SmartPoints FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                DatamodelApiVersion1 dm = new DatamodelApiVersion1();
                dm.setId(cursor.getString(0));
                dm.setItem_name(cursor.getString(1));
                dm.setPoints(cursor.getString(2));

                datamodelApiVersion1_array.add(dm);

            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return datamodelApiVersion1_array;
    }

    /**
     * Adds up the current program's points over a saved meal's rows. Each row is truncated before
     * adding, so 2.7 and 3.9 give 5. The Fruite column is read but does not change the total.
     */
    public int get_meal_point(String meal_name) {


        int point=0;
        String query="";
        if(Utils.program(mContext).equals("CALORIE"))
        {
            query ="SELECT Calories,Fruite FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }
        else if(Utils.program(mContext).equals("PLUS"))
        {
            query ="SELECT PlusPoints,Fruite FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }
        else if(Utils.program(mContext).equals("CLASSIC"))
        {
            query ="SELECT ClassicPoints,Fruite FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }
        else if(Utils.program(mContext).equals("SMART")||Utils.program(mContext).equals("FLEX")||Utils.program(mContext).equals("SMART PLUS (GREEN)")||Utils.program(mContext).equals("FLEX PRO (PURPLE)"))
        {
            query ="SELECT SmartPoints,Fruite FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        }

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            do {
                // A non-numeric value in the chosen column throws and ends the sum.
                double p = Double.parseDouble(cursor.getString(0));
                String is_fruite = cursor.getString(1);

                point+=(int)p;

            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return point;
    }

    /**
     * Returns the Meal_quantity of a saved meal as a double. When several rows exist, the last one
     * read wins. It is 1 when the meal has no rows or the value is null.
     */
    public double get_meal_quanity(String meal_name) {

        double quanity_value = 1;

        String query ="SELECT Meal_quantity FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";


        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // Starts as "1", so a meal with no rows reports a quantity of 1.
        String quanity="1";
        if (cursor.moveToFirst()) {

            do {
                quanity = cursor.getString(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();

        // Rows saved before the column existed take its DEFAULT 1, but an explicit null written by
        // insertAddMeal or updateFoodDetails reaches this check.
        if(quanity==null)
            quanity = "1";

        // Non-numeric quantity text throws here.
        quanity_value = Double.parseDouble(quanity);

        return quanity_value;
    }



    /**
     * Adds up the breakfast quick-food values for one date, limited to rows whose program code
     * matches the current program. Each row is truncated to an int first, and empty values are
     * skipped.
     */
    public int get_quick_food_brakfast_point(String quick_food_date) {

        int point=0;
        // A date rejected by Utils.check_null_string gives 0 without querying.
        if(Utils.check_null_string(quick_food_date))
        {
            String query="";
            // Each program has its own stored code, one per branch, so values logged under one
            // program never add to another program's total.
            if(Utils.program(mContext).equals("CALORIE"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CAL' AND quick_food_meal_type = 'B'";
            }
            else if(Utils.program(mContext).equals("PLUS"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'PLU' AND quick_food_meal_type = 'B'";
            }
            else if(Utils.program(mContext).equals("CLASSIC"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CLA' AND quick_food_meal_type = 'B'";
            }
            else if(Utils.program(mContext).equals("SMART"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMA' AND quick_food_meal_type = 'B'";
            }
            else if(Utils.program(mContext).equals("FLEX"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLE' AND quick_food_meal_type = 'B'";

            }
            else if(Utils.program(mContext).equals("SMART PLUS (GREEN)"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMAP' AND quick_food_meal_type = 'B'";
            }
            else if(Utils.program(mContext).equals("FLEX PRO (PURPLE)"))
            {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLEP' AND quick_food_meal_type = 'B'";
            }

            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // With an unknown program the query text is empty and no argument is bound; otherwise
            // the date fills the single placeholder.
            Cursor cursor = sqLiteDatabase.rawQuery(query, query.isEmpty() ? null : new String[]{quick_food_date});

            if (cursor.moveToFirst()) {

                do {
                    String p = (cursor.getString(0));
                    // Rows whose value fails Utils.check_null_string add nothing; a non-numeric
                    // value still throws on the parse.
                    if (Utils.check_null_string(p)) {
                        int value = (int) Double.parseDouble(cursor.getString(0));
                        point += value;
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }

        return point;
    }

    /**
     * Same filtering and truncating sum as the breakfast quick-food total, for meal type 'D'.
     */
    public int get_quick_food_dinner_point(String  quick_food_date) {



        int point=0;
        if(Utils.check_null_string(quick_food_date)) {

            String query = "";
            if (Utils.program(mContext).equals("CALORIE")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CAL' AND quick_food_meal_type = 'D'";
            } else if (Utils.program(mContext).equals("PLUS")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'PLU' AND quick_food_meal_type = 'D'";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CLA' AND quick_food_meal_type = 'D'";
            } else if (Utils.program(mContext).equals("SMART")) {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMA' AND quick_food_meal_type = 'D'";
            } else if (Utils.program(mContext).equals("FLEX")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLE' AND quick_food_meal_type = 'D'";
            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMAP' AND quick_food_meal_type = 'D'";
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLEP' AND quick_food_meal_type = 'D'";
            }

            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(query, query.isEmpty() ? null : new String[]{quick_food_date});

            if (cursor.moveToFirst()) {

                do {
                    String p = (cursor.getString(0));
                    if (Utils.check_null_string(p)) {
                        int value = (int) Double.parseDouble(cursor.getString(0));
                        point += value;
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }
        return point;
    }

    /**
     * Same filtering and truncating sum as the breakfast quick-food total, for meal type 'L'.
     */
    public int get_quick_food_lunch_point(String quick_food_date) {



        int point=0;
        if(Utils.check_null_string(quick_food_date)) {

            String query = "";
            if (Utils.program(mContext).equals("CALORIE")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CAL' AND quick_food_meal_type = 'L'";
            } else if (Utils.program(mContext).equals("PLUS")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'PLU' AND quick_food_meal_type = 'L'";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CLA' AND quick_food_meal_type = 'L'";
            } else if (Utils.program(mContext).equals("SMART")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMA' AND quick_food_meal_type = 'L'";
            } else if (Utils.program(mContext).equals("FLEX")) {
                query ="SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLE' AND quick_food_meal_type = 'L'";

            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMAP' AND quick_food_meal_type = 'L'";
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLEP' AND quick_food_meal_type = 'L'";
            }

            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(query, query.isEmpty() ? null : new String[]{quick_food_date});

            if (cursor.moveToFirst()) {

                do {
                    String p = (cursor.getString(0));
                    if (Utils.check_null_string(p)) {
                        int value = (int) Double.parseDouble(cursor.getString(0));
                        point += value;
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }
        return point;
    }



    /**
     * Same filtering and truncating sum as the breakfast quick-food total, for meal type 'S'.
     */
    public int get_quick_food_snack_point(String quick_food_date) {



        int point=0;

        if(Utils.check_null_string(quick_food_date)) {

            String query = "";
            if (Utils.program(mContext).equals("CALORIE")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CAL' AND quick_food_meal_type = 'S'";
            } else if (Utils.program(mContext).equals("PLUS")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'PLU' AND quick_food_meal_type = 'S'";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'CLA' AND quick_food_meal_type = 'S'";
            } else if (Utils.program(mContext).equals("SMART")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMA' AND quick_food_meal_type = 'S'";
            } else if (Utils.program(mContext).equals("FLEX")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLE' AND quick_food_meal_type = 'S'";

            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'SMAP' AND quick_food_meal_type = 'S'";
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                query = "SELECT quick_food_value FROM quick_food WHERE quick_food_date=? AND quick_food_program = 'FLEP' AND quick_food_meal_type = 'S'";
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(query, query.isEmpty() ? null : new String[]{quick_food_date});

            if (cursor.moveToFirst()) {

                do {
                    String p = (cursor.getString(0));
                    if (Utils.check_null_string(p)) {
                        int value = (int) Double.parseDouble(cursor.getString(0));
                        point += value;
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }
        return point;
    }

    /**
     * Returns every saved recipe, newest first, with all stored recipe fields.
     */
    public List<Datamodel_recipy_fav> get_recipy_fav_list() {
        List<Datamodel_recipy_fav> Search_List = new ArrayList<>();
        String Search_QUERY = "SELECT  * FROM Fav_Recipy order by Id desc";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor_app = db.rawQuery(Search_QUERY, null);
        // looping through all rows and adding to list
        if (cursor_app.moveToFirst()) {
            do {
                Datamodel_recipy_fav search = new Datamodel_recipy_fav();
                // Positions follow query_recipy: 1 is name through 11 is r_image, and the ID at 0
                // is not copied.
                search.setName(cursor_app.getString(1));

                search.setR_brand(cursor_app.getString(2));
                search.setR_uri(cursor_app.getString(3));
                search.setR_cal(cursor_app.getString(4));
                search.setR_carbs(cursor_app.getString(5));
                search.setR_fat(cursor_app.getString(6));
                search.setR_fiber(cursor_app.getString(7));
                search.setR_fasat(cursor_app.getString(8));
                search.setR_sugar(cursor_app.getString(9));
                search.setR_procnt(cursor_app.getString(10));
                search.setR_image(cursor_app.getString(11));


                Search_List.add(search);
            } while (cursor_app.moveToNext());
        }
        cursor_app.close();
        closeDatabase();
        return Search_List;
    }

    /**
     * Sums Snack points for one date like get_brakfast_point: the column depends on the program,
     * each row is truncated, and a row counts only when Utils.fruite_point_check returns 1. A
     * zero-point food is skipped instead of being added as 0.
     */
    public int get_snack_point(String date_new) {
        int get_point = 0;
        if (Utils.check_null_string(date_new)) {
            String Select_date = "";
            if (Utils.program(mContext).equals("CALORIE")) {
                Select_date = "SELECT Calories,Fruite,Name FROM Snack" +
                        " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("PLUS")) {
                Select_date = "SELECT PlusPoints,Fruite,Name FROM Snack" +
                        " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                Select_date = "SELECT ClassicPoints,Fruite,Name FROM Snack" +
                        " WHERE Date_new=?";
            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX") ||
                    Utils.program(mContext).equals("SMART PLUS (GREEN)") || Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                Select_date = "SELECT SmartPoints,Fruite,Name FROM Snack" +
                        " WHERE Date_new=?";
            }

            SQLiteDatabase db = this.getWritableDatabase();

            Cursor cursor = db.rawQuery(Select_date,
                    Select_date.isEmpty() ? null : new String[]{String.valueOf(date_new)});
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    // The value is parsed before the fruit test, so a non-numeric value throws
                    // even for a row that would not be counted.
                    double app_points = Double.parseDouble(cursor.getString(0));
                    String Fruit = cursor.getString(1);
                    String Food_name = cursor.getString(2);

                    // "NO" and "0" map to 0 and every other flag maps to 1; a null flag throws on
                    // equals.
                    int shwFruitePoints = 1;
                    if (Fruit.equals("NO")) {
                        shwFruitePoints = 0;
                    } else if (Fruit.equals("YES")) {
                        shwFruitePoints = 1;
                    } else if (Fruit.equals("0")) {
                        shwFruitePoints = 0;
                    } else {
                        shwFruitePoints = 1;
                    }

                    // The same check the other meal totals use, so the four meals agree on which
                    // fruit rows count.
                    int check_fruite = Utils.fruite_point_check(shwFruitePoints, mContext);

                    if (check_fruite == 1) {

                        // The result is the same as adding 0, which is what the other meal totals
                        // do for these foods.
                        if (!Utils.check_zero_point_food(Food_name, mContext)) {
                            get_point += (int) app_points;
                        }
                    }


                } while (cursor.moveToNext());
            }
            cursor.close();
            closeDatabase();
        }

        return get_point;
    }

    /**
     * Returns the stepsS value logged for a date by the current fitness source. Type 'F' is used
     * when "select_fitness" is "FitBit" and 'G' otherwise. The result is an empty string when no
     * such row exists.
     */
    public String get_stepsS(String this_date) {
        String select_query = "";
        // A null preference value throws NullPointerException here.
        if (Pref.getfitnesskeyvalue("select_fitness").equals("FitBit")) {
            select_query = "SELECT stepsS FROM ActivityTrack WHERE Date=?" + " AND E_type = 'F'";
        } else {
            select_query = "SELECT stepsS FROM ActivityTrack WHERE Date=?" + " AND E_type = 'G'";
        }

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(select_query, new String[]{String.valueOf(this_date)});
        // moveToNext on a fresh cursor moves to the first row, so only the first matching row is
        // read.
        if (cursor.moveToNext()) {
            return cursor.getString(0);
        } else {
            return "";
        }
    }

    /**
     * Returns every FoodRecent row as a full food model so that a recent food can be logged again.
     */
    public List<DatamodelApiVersion1> getall_track_food() {
        List<DatamodelApiVersion1> get_track_list = new ArrayList<>();
        String Search_QUERY = "SELECT  * FROM FoodRecent";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(Search_QUERY, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 track_food = new DatamodelApiVersion1();
                track_food.setId(cursor.getString(0));
                track_food.setItem_name(cursor.getString(1));
                track_food.setBrand_name(cursor.getString(2));
                track_food.setNf_calories(cursor.getString(3));
                track_food.setNf_total_fat(cursor.getString(4));
                track_food.setNf_saturated_fat(cursor.getString(5));
                track_food.setNf_polyunsaturated_fat(cursor.getString(6));
                track_food.setNf_monounsaturated_fat(cursor.getString(7));
                track_food.setNf_trans_fatty_acid(cursor.getString(8));
                track_food.setNf_cholesterol(cursor.getString(9));
                track_food.setNf_sodium(cursor.getString(10));
                track_food.setNf_total_carbohydrate(cursor.getString(11));
                track_food.setNf_dietary_fiber(cursor.getString(12));
                track_food.setNf_sugars(cursor.getString(13));
                track_food.setNf_protein(cursor.getString(14));
                track_food.setNf_vitamin_a_dv(cursor.getString(15));
                track_food.setNf_vitamin_c_dv(cursor.getString(16));
                track_food.setNf_calcium_dv(cursor.getString(17));
                track_food.setNf_iron_dv(cursor.getString(18));
                track_food.setNf_serving_size_qty(cursor.getString(19));
                track_food.setNf_serving_size_unit(cursor.getString(20));

                track_food.setClassic_points(cursor.getString(21));
                track_food.setPlus_points(cursor.getString(22));
                track_food.setSmart_points(cursor.getString(23));

                // Positions 24 and 26 are not copied; 25 holds the item ID and 27 the custom_food
                // flag, an order that the appended migration columns determine.
                track_food.setNx_item_id(cursor.getString(25));
                track_food.setCustom_food(cursor.getString(27));


                get_track_list.add(track_food);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return get_track_list;
    }

    /**
     * Returns one date's Breakfast rows with the full nutrient set, with smart points zeroed for
     * zero-point foods.
     */
    public List<DatamodelApiVersion1> getbreakfast(String date_new) {
        List<DatamodelApiVersion1> contactList = new ArrayList<>();

        String selectQuery_diary = "SELECT  ID,Name,Brand,Calories,ClassicPoints,PlusPoints,SmartPoints," +
                "Fruite,ServingQty,ServingUnit,Fat,Saturated,Polyunsaturated," +
                "Monounsaturated,Trans,Carbs,Fiber,Sugar,Cholesterol,Sodium,Protein," +
                "VitaminA,VitaminC,Calcium,Iron,potassium,Item_id,custom_food,serving_array FROM Breakfast WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 app = new DatamodelApiVersion1();
                app.setId(cursor.getString(0));
                app.setItem_name(cursor.getString(1));
                app.setBrand_name(cursor.getString(2));
                app.setNf_calories(cursor.getString(3));
                app.setSetclassic_getdata(cursor.getString(4));
                app.setSetplus_getdata(cursor.getString(5));
                // zero point foods always show 0 smart points
                String san_points = "";
                // The zero-point test uses the food name at position 1, so renaming a stored food
                // changes whether it counts.
                if (Utils.check_zero_point_food(cursor.getString(1), mContext)) {
                    san_points = "0";
                } else {
                    san_points = cursor.getString(6);
                }

                app.setSetsmart_getdata(san_points);

                app.setFruite(cursor.getString(7));
                app.setNf_serving_size_qty(cursor.getString(8));
                app.setNf_serving_size_unit(cursor.getString(9));
                app.setNf_total_fat(cursor.getString(10));
                app.setNf_saturated_fat(cursor.getString(11));
                app.setNf_polyunsaturated_fat(cursor.getString(12));
                app.setNf_monounsaturated_fat(cursor.getString(13));
                app.setNf_trans_fatty_acid(cursor.getString(14));
                app.setNf_total_carbohydrate(cursor.getString(15));
                app.setNf_dietary_fiber(cursor.getString(16));
                app.setNf_sugars(cursor.getString(17));
                app.setNf_cholesterol(cursor.getString(18));
                app.setNf_sodium(cursor.getString(19));
                app.setNf_protein(cursor.getString(20));
                app.setNf_vitamin_a_dv(cursor.getString(21));
                app.setNf_vitamin_c_dv(cursor.getString(22));
                app.setNf_calcium_dv(cursor.getString(23));
                app.setNf_iron_dv(cursor.getString(24));
                app.setNf_potassium(cursor.getString(25));
                app.setNx_item_id(cursor.getString(26));
                app.setCustom_food(cursor.getString(27));
                app.setServing_array(cursor.getString(28));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        // a blank item is always appended after the rows
        DatamodelApiVersion1 app = new DatamodelApiVersion1();
        contactList.add(app);
        return contactList;
    }

    /**
     * Returns one date's breakfast carbs, protein and fat, one model per row. The list always
     * starts with an extra model holding "0" in all three fields, so it is never empty; a day with
     * two rows gives three elements.
     */
    public List<Datamodel_App> getcontain_breakfast(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();
        // The leading zero model lets a caller that reads the first element, or sums the list,
        // work on a day with no rows.
        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");

        // Added before the query, so it stays at index 0 and the real rows follow in cursor order.
        contactList.add(app1);
        String selectQuery_diary = "SELECT Carbs,Protein,Fat FROM Breakfast" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Carbs(cursor.getString(0));
                app.setFood_Protein(cursor.getString(1));
                app.setFood_Fat(cursor.getString(2));

                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Returns one date's full breakfast nutrient set per row, after a leading model that has only
     * carbs, protein and fat set to "0". Its other nutrient fields stay unset, and
     * set_micro_nutri_value passes them through isNumeric.
     */
    public List<Datamodel_App> getcontain_breakfast_all(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();
        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");

        contactList.add(app1);
        String selectQuery_diary = "SELECT Protein,Carbs,Fiber,Sugar,Fat,Saturated,Polyunsaturated," +
                "Monounsaturated,Trans,Cholesterol,Sodium,VitaminA,VitaminC,Calcium ,Iron,potassium FROM " +
                "Breakfast WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Protein(cursor.getString(0));
                app.setFood_Carbs(cursor.getString(1));
                app.setFood_Fiber(cursor.getString(2));
                app.setFood_Sugars(cursor.getString(3));
                app.setFood_Fat(cursor.getString(4));
                app.setFood_Saturated(cursor.getString(5));
                app.setFood_Polyunsaturated(cursor.getString(6));
                app.setFood_Monounsaturated(cursor.getString(7));
                app.setFood_Trans(cursor.getString(8));
                app.setFood_Cholesterol(cursor.getString(9));
                app.setFood_Sodium(cursor.getString(10));
                app.setFood_Vitamin_A(cursor.getString(11));
                app.setFood_Vitamin_C(cursor.getString(12));
                app.setFood_Calcium(cursor.getString(13));
                app.setFood_Iron(cursor.getString(14));
                app.setFood_pottasium(cursor.getString(15));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Dinner version of getcontain_breakfast: a leading zero model, then carbs, protein and fat
     * per row.
     */
    public List<Datamodel_App> getcontain_dinner(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();

        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");
        contactList.add(app1);
        String selectQuery_diary = "SELECT Carbs,Protein,Fat FROM Dinner" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Carbs(cursor.getString(0));
                app.setFood_Protein(cursor.getString(1));
                app.setFood_Fat(cursor.getString(2));

                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Dinner version of getcontain_breakfast_all, with the same partly filled leading model.
     */
    public List<Datamodel_App> getcontain_dinner_all(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<Datamodel_App>();

        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");

        contactList.add(app1);
        String selectQuery_diary = "SELECT Protein,Carbs,Fiber,Sugar,Fat,Saturated,Polyunsaturated," +
                "Monounsaturated,Trans,Cholesterol,Sodium,VitaminA,VitaminC,Calcium ,Iron,potassium FROM " +
                "Dinner" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Protein(cursor.getString(0));
                app.setFood_Carbs(cursor.getString(1));
                app.setFood_Fiber(cursor.getString(2));
                app.setFood_Sugars(cursor.getString(3));
                app.setFood_Fat(cursor.getString(4));
                app.setFood_Saturated(cursor.getString(5));
                app.setFood_Polyunsaturated(cursor.getString(6));
                app.setFood_Monounsaturated(cursor.getString(7));
                app.setFood_Trans(cursor.getString(8));
                app.setFood_Cholesterol(cursor.getString(9));
                app.setFood_Sodium(cursor.getString(10));
                app.setFood_Vitamin_A(cursor.getString(11));
                app.setFood_Vitamin_C(cursor.getString(12));
                app.setFood_Calcium(cursor.getString(13));
                app.setFood_Iron(cursor.getString(14));
                app.setFood_pottasium(cursor.getString(15));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Lunch version of getcontain_breakfast: a leading zero model, then carbs, protein and fat per
     * row.
     */
    public List<Datamodel_App> getcontain_lunch(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();

        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");
        contactList.add(app1);
        String selectQuery_diary = "SELECT Carbs,Protein,Fat FROM Lunch" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Carbs(cursor.getString(0));
                app.setFood_Protein(cursor.getString(1));
                app.setFood_Fat(cursor.getString(2));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Lunch version of getcontain_breakfast_all, with the same partly filled leading model.
     */
    public List<Datamodel_App> getcontain_lunch_all(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();

        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");
        contactList.add(app1);
        String selectQuery_diary = "SELECT Protein,Carbs,Fiber,Sugar,Fat,Saturated,Polyunsaturated," +
                "Monounsaturated,Trans,Cholesterol,Sodium,VitaminA,VitaminC,Calcium ,Iron,potassium FROM " +
                "Lunch" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Protein(cursor.getString(0));
                app.setFood_Carbs(cursor.getString(1));
                app.setFood_Fiber(cursor.getString(2));
                app.setFood_Sugars(cursor.getString(3));
                app.setFood_Fat(cursor.getString(4));
                app.setFood_Saturated(cursor.getString(5));
                app.setFood_Polyunsaturated(cursor.getString(6));
                app.setFood_Monounsaturated(cursor.getString(7));
                app.setFood_Trans(cursor.getString(8));
                app.setFood_Cholesterol(cursor.getString(9));
                app.setFood_Sodium(cursor.getString(10));
                app.setFood_Vitamin_A(cursor.getString(11));
                app.setFood_Vitamin_C(cursor.getString(12));
                app.setFood_Calcium(cursor.getString(13));
                app.setFood_Iron(cursor.getString(14));
                app.setFood_pottasium(cursor.getString(15));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Snack version of getcontain_breakfast: a leading zero model, then carbs, protein and fat per
     * row.
     */
    public List<Datamodel_App> getcontain_snack(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();

        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");
        contactList.add(app1);
        String selectQuery_diary = "SELECT Carbs,Protein,Fat FROM Snack" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Carbs(cursor.getString(0));
                app.setFood_Protein(cursor.getString(1));
                app.setFood_Fat(cursor.getString(2));

                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Snack version of getcontain_breakfast_all, with the same partly filled leading model.
     */
    public List<Datamodel_App> getcontain_snack_all(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();

        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");
        contactList.add(app1);
        String selectQuery_diary = "SELECT Protein,Carbs,Fiber,Sugar,Fat," +
                "Saturated,Polyunsaturated,Monounsaturated,Trans,Cholesterol,Sodium," +
                "VitaminA,VitaminC,Calcium ,Iron,potassium FROM " +
                "Snack" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_App app = new Datamodel_App();
                app.setFood_Protein(cursor.getString(0));
                app.setFood_Carbs(cursor.getString(1));
                app.setFood_Fiber(cursor.getString(2));
                app.setFood_Sugars(cursor.getString(3));
                app.setFood_Fat(cursor.getString(4));
                app.setFood_Saturated(cursor.getString(5));
                app.setFood_Polyunsaturated(cursor.getString(6));
                app.setFood_Monounsaturated(cursor.getString(7));
                app.setFood_Trans(cursor.getString(8));
                app.setFood_Cholesterol(cursor.getString(9));
                app.setFood_Sodium(cursor.getString(10));
                app.setFood_Vitamin_A(cursor.getString(11));
                app.setFood_Vitamin_C(cursor.getString(12));
                app.setFood_Calcium(cursor.getString(13));
                app.setFood_Iron(cursor.getString(14));
                app.setFood_pottasium(cursor.getString(15));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Returns one date's Lunch rows with the full nutrient set, with smart points zeroed for
     * zero-point foods, and a blank entry at the end.
     */
    public List<DatamodelApiVersion1> getlunch(String date_new) {
        List<DatamodelApiVersion1> contactList = new ArrayList<>();
        String selectQuery_diary = "SELECT  ID,Name,Brand,Calories,ClassicPoints," +
                "PlusPoints,SmartPoints,Fruite,ServingQty,ServingUnit,Fat," +
                "Saturated,Polyunsaturated,Monounsaturated,Trans,Carbs," +
                "Fiber,Sugar,Cholesterol,Sodium,Protein,VitaminA," +
                "VitaminC,Calcium,Iron,potassium,Item_id,custom_food,serving_array FROM Lunch" +
                " WHERE Date_new=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery_diary, new String[]{String.valueOf(date_new)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 app = new DatamodelApiVersion1();
                app.setId(cursor.getString(0));
                app.setItem_name(cursor.getString(1));
                app.setBrand_name(cursor.getString(2));
                app.setNf_calories(cursor.getString(3));
                app.setSetclassic_getdata(cursor.getString(4));
                app.setSetplus_getdata(cursor.getString(5));
                // zero point foods always show 0 smart points
                String san_points = "";
                if (Utils.check_zero_point_food(cursor.getString(1), mContext)) {
                    san_points = "0";
                } else {
                    san_points = cursor.getString(6);
                }

                app.setSetsmart_getdata(san_points);

                app.setFruite(cursor.getString(7));
                app.setNf_serving_size_qty(cursor.getString(8));
                app.setNf_serving_size_unit(cursor.getString(9));
                app.setNf_total_fat(cursor.getString(10));
                app.setNf_saturated_fat(cursor.getString(11));
                app.setNf_polyunsaturated_fat(cursor.getString(12));
                app.setNf_monounsaturated_fat(cursor.getString(13));
                app.setNf_trans_fatty_acid(cursor.getString(14));
                app.setNf_total_carbohydrate(cursor.getString(15));
                app.setNf_dietary_fiber(cursor.getString(16));
                app.setNf_sugars(cursor.getString(17));
                app.setNf_cholesterol(cursor.getString(18));
                app.setNf_sodium(cursor.getString(19));
                app.setNf_protein(cursor.getString(20));
                app.setNf_vitamin_a_dv(cursor.getString(21));
                app.setNf_vitamin_c_dv(cursor.getString(22));
                app.setNf_calcium_dv(cursor.getString(23));
                app.setNf_iron_dv(cursor.getString(24));
                app.setNf_potassium(cursor.getString(25));
                app.setNx_item_id(cursor.getString(26));
                app.setCustom_food(cursor.getString(27));
                app.setServing_array(cursor.getString(28));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        // a blank item is always appended after the rows
        DatamodelApiVersion1 app = new DatamodelApiVersion1();
        contactList.add(app);
        return contactList;
    }

    /**
     * Works out the allowance left in the week that holds current_date. It starts from the
     * program's weekly allowance, subtracts every point by which a day's net intake (meals minus
     * activity) went over the daily allowance, and adds back rollover from under-used past days on
     * the FLEX, SMART PLUS and FLEX PRO programs. Under CALORIE the week is ignored and the daily
     * calorie figure, or the manual weekly value, is returned.
     */
    public int getweekly_data(Context context, String current_date)
    {
        int weekly_allowance = 0, daily_allowances = 0;
        int value2 = 0, total = 0;
        // Every program name outside the listed ones leaves both allowances at 0.
        if (Utils.program(context).equals("CALORIE")) {

            weekly_allowance = Integer.parseInt(Utils.calories(context));
            daily_allowances = Integer.parseInt(Utils.calories(context));
            if (Utils.manual_allowance(context) == true) {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
                daily_allowances = Utils.manual_daily_allowances(context);
            }

        } else if (Utils.program(context).equals("PLUS")) {
            // 49 and 35 below are the fixed weekly allowances used for PLUS and CLASSIC when
            // manual allowance is off.
            daily_allowances = Utils.getpluspoints(context);
            if (Utils.manual_allowance(context) == false) {
                weekly_allowance = 49;
            } else {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
            }
        } else if (Utils.program(context).equals("CLASSIC")) {
            // CLASSIC takes its daily allowance from Utils.getclassic_point; the manual setting
            // changes only the weekly figure.
            daily_allowances = Utils.getclassic_point(context);
            if (Utils.manual_allowance(context) == false) {
                weekly_allowance = 35;
            } else {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
            }
        } else if (Utils.program(context).equals("SMART") || (Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART PLUS (GREEN)")) || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
            // For these four programs the manual setting replaces only the weekly allowance; the
            // daily allowance always comes from Utils.getsmartpoint.
            weekly_allowance = Utils.weeklyallownce_smart_ponits(context);
            daily_allowances = Utils.getsmartpoint(context);
            if (Utils.manual_allowance(context) == true) {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
            }

        }
        // cal walks forward and cal2 walks backward, both starting from current_date.
        Date data = null;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
        // On a parse failure data stays null, and format1.format(data) inside the loop then
        // throws.
        try {
            data = format1.parse(current_date);
            cal2.setTime(data);
            cal.setTime(data);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String strdate;
        String current_day_name;
        // The start-day name has to be one of the seven in weekDayNames; any other value gives
        // index -1, which leads to weekDayNames[-2] and an ArrayIndexOutOfBoundsException.
        current_day_name = Utils.Weekday(context);
        List<String> daysList = Arrays.asList(weekDayNames);
        // Index of the week's first day, where Sunday is 0.
        int currentindex = daysList.indexOf(current_day_name);
        int previous_day_index = 0;
        // The three branches all pick the day before the start day. Start Saturday (6) gives index
        // 6, so [5] is Friday. Start Sunday (0) gives 7, so [6] is Saturday. Start Monday (1)
        // gives 1, so [0] is Sunday.
        if (currentindex == weekDayNames.length - 1) {
            previous_day_index = 6;
        } else if (currentindex == 0){
            previous_day_index = weekDayNames.length;
        } else {
            previous_day_index = currentindex;
        }

        // previous_day is the last day of the user's week; reaching it ends the forward walk.
        String previous_day = weekDayNames[previous_day_index - 1];

        // Days are walked forward from the given date until previous_day is reached, then backward
        String after_sunday = "N";

        // Exactly seven days are visited. For example, with the week starting Monday and
        // current_date a Wednesday, the order is Wed, Thu, Fri, Sat, Sun, then Tue and Mon, so the
        // whole Monday-to-Sunday week is covered.
        for (int i = 0; i < 7; i++) {

            if (i != 0) {
                if (after_sunday.equalsIgnoreCase("N")) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    try {
                        data = format1.parse(format1.format(cal.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {

                    cal2.add(Calendar.DAY_OF_MONTH, -1);
                    try {

                        data = format1.parse(format1.format(cal2.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Each visited day runs five database totals: the activity total and the four meal
            // totals.
            strdate = format1.format(data);
            int excersize_point = get_activity_point(strdate, context);

            // Quick foods are not part of this sum; only the four diary tables count.
            int intake_total = get_brakfast_point(strdate) + get_lunch_point(strdate) + get_snack_point(strdate) + get_dinner_point(strdate);


            // Activity offsets intake, so 35 eaten with 5 earned gives a net of 30.
            int net_total = intake_total - excersize_point;

            // Positive means over the daily allowance; with a daily allowance of 30, a net of 33
            // gives 3.
            int value1 = net_total - daily_allowances;

            Log.d("total", String.valueOf(value1));

            // Overages add up across the week; days under the allowance do not offset them here.
            if (value1 > 0)
                total = total + value1;

            int unused_points;
            // For the rollover programs, a day under its allowance that has logged food and a
            // non-zero net adds its unused points, up to 4, except for current_date itself. With a
            // daily allowance of 30: net 28 adds 2, net 20 adds 4, and an empty future day adds
            // nothing. The three branches below apply the same rule.
            if (value1 < 0 && Utils.program(context).equals("FLEX") && intake_total != 0) {
                if (net_total != 0) {
                    unused_points = Math.abs(value1);
                    if (unused_points <= 4) {
                        if (!strdate.equals(current_date))
                            value2 = value2 + unused_points;
                    } else {
                        if (!strdate.equals(current_date))
                            value2 = value2 + 4;
                    }
                }
            }
            else if (value1 < 0 && Utils.program(context).equals("SMART PLUS (GREEN)") && intake_total != 0) {
                if (net_total != 0) {

                    unused_points = Math.abs(value1);
                    if (unused_points <= 4) {
                        if (!strdate.equals(current_date))
                            value2 = value2 + unused_points;
                    } else {
                        if (!strdate.equals(current_date))
                            value2 = value2 + 4;
                    }
                }
            }
            else if (value1 < 0 && Utils.program(context).equals("FLEX PRO (PURPLE)") && intake_total != 0 && net_total != 0) {

                unused_points = Math.abs(value1);
                if (unused_points <= 4) {
                    if (!strdate.equals(current_date))
                        value2 = value2 + unused_points;
                } else {
                    if (!strdate.equals(current_date))
                        value2 = value2 + 4;
                }
            }


            Log.d("date_change",String.valueOf(data));
            String day_name = new SimpleDateFormat("EEEE").format(data);
            if (previous_day.equals(day_name)) {
                after_sunday = "Y";
            }

        }
        // Worked example under FLEX: weekly 42, one day 5 over, one past day 2 under and one past
        // day 10 under gives 42 - 5 + 2 + 4 = 43.
        int total_allowance = weekly_allowance - total;
        total_allowance = total_allowance + (value2);
        // Under CALORIE everything computed above is replaced, so the result does not depend on
        // the days.
        if (Utils.program(context).equals("CALORIE") ) {
            total_allowance = Integer.parseInt(Utils.calories(context));
            if (Utils.manual_allowance(context) == true) {
                total_allowance = Utils.manual_weekly_allowancess(context);
            }


        }
        return Integer.valueOf(total_allowance);
    }


    /**
     * Stores one tracked activity in ActivityTrack for the entry's own date, turning empty step
     * values into "0". sqLiteDatabase is not used, because the method opens its own connection. A
     * sup_id of 0 together with a selected date equal to the construction day also runs
     * actvity_count after the insert.
     */
    public void insertActivity(Datamodel_exercies datamodelActivity, SQLiteDatabase sqLiteDatabase, int sup_id)
    {
        actvity_count();

        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Name", datamodelActivity.getName());
        values.put("intensity", datamodelActivity.getIntensity());
        values.put("duration", datamodelActivity.getDuration());
        values.put("points", datamodelActivity.getActivity_points());
        values.put("calories", datamodelActivity.getActivity_calories());
        values.put("mets", datamodelActivity.getMets());
        values.put("Date", datamodelActivity.getDate());
        values.put("E_type", datamodelActivity.getE_type());
        // Setting "0" on the model itself means the caller's object also shows "0" afterwards.
        if(datamodelActivity.getSteps()==null || datamodelActivity.getSteps().equals(""))
        {
            datamodelActivity.setSteps("0");
        }
        if(datamodelActivity.getStepsS()==null || datamodelActivity.getStepsS().equals(""))
        {
            datamodelActivity.setStepsS("0");
        }
        values.put("steps", datamodelActivity.getSteps());
        values.put("stepsS", datamodelActivity.getStepsS());
        // insert returns -1 on failure and does not throw, so a failed insert is only visible in
        // the log.
        long id = db.insert("ActivityTrack", null, values);
        if (id != -1) {
            Log.d("come_here_breakfast", String.valueOf(id));
        } else {
            Log.d("come_here_else", "something_wrong");

        }
        Log.d("data_insert_", "data_insert_done");
        db.close(); // Closing database connection

        // The date check uses the same day-of-year comparison as breakfast_count.
        if(sup_id==0 && Utils.check_null_string(app.getDate_is())) {
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (cal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                actvity_count();

            }
        }



    }




    /**
     * Adds one food as a row of a saved meal; the rows of a meal are tied together only by sharing
     * the same MealName text.
     */
    public void insertAddMeal(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase)
    {

        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("MealName", contentValues.getMeal_name());
        values.put("Name", contentValues.getItem_name());
        values.put("Brand", contentValues.getBrand_name());

        values.put("Calories", contentValues.getNf_calories());
        values.put("Fat", contentValues.getNf_total_fat());
        values.put("Saturated", contentValues.getNf_saturated_fat());
        values.put("Polyunsaturated", contentValues.getNf_polyunsaturated_fat());
        values.put("Monounsaturated", contentValues.getNf_monounsaturated_fat());
        values.put("Trans", contentValues.getNf_trans_fatty_acid());
        values.put("Cholesterol", contentValues.getNf_cholesterol());

        values.put("Sodium", contentValues.getNf_sodium());
        values.put("Carbs", contentValues.getNf_total_carbohydrate());
        values.put("Fiber", contentValues.getNf_dietary_fiber());
        values.put("Sugar", contentValues.getNf_sugars());
        values.put("Protein", contentValues.getNf_protein());
        values.put("VitaminA", contentValues.getNf_vitamin_a_dv());
        values.put("VitaminC", contentValues.getNf_vitamin_c_dv());
        values.put("Calcium", contentValues.getNf_calcium_dv());
        values.put("Iron", contentValues.getNf_iron_dv());
        values.put("potassium", contentValues.getNf_potassium());
        values.put("ServingQty", contentValues.getNf_serving_size_qty());
        values.put("ServingUnit", contentValues.getNf_serving_size_unit());


        values.put("ClassicPoints", contentValues.getClassic_points());
        values.put("PlusPoints", contentValues.getPlus_points());
        values.put("SmartPoints", contentValues.getSmart_points());
        values.put("Date_new", contentValues.getDate());
        values.put("Fruite", contentValues.getFruite());

        // A null quantity from the model is stored as null, which get_meal_quanity reads back as
        // 1.
        values.put("Meal_quantity", contentValues.getMeal_quantity());

        // A failed insert is only logged; the caller is not told.
        long id = db.insert("NewMeal", null, values);
        if (id != -1) {
            Log.d("come_here_meal", String.valueOf(id));
        } else {
            Log.d("come_here_meal", "something_wrong");

        }


        Log.d("come_here_meal", "data_insert_done");
        db.close(); // Closing database connection

    }

    // Insert Breakfast
    public void insertBreckfast(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase, int date_check)
    {
        // With date_check 0, breakfast_count is evaluated before the insert; it does not change
        // what is written.
        if (date_check == 0) {
            if (breakfast_count() == 0) {

                breakfast_count();

            }
        }
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The column set is the same as in insertLunch, insertDinner and insertSnack, so the four
        // diary tables stay readable by the same getters.
        values.put("Name", contentValues.getItem_name());
        values.put("Brand",contentValues.getBrand_name());
        values.put("Item_id", contentValues.getNx_item_id());
        values.put("Calories", contentValues.getNf_calories());
        values.put("Fat", contentValues.getNf_total_fat());
        values.put("Saturated", contentValues.getNf_saturated_fat());
        values.put("Polyunsaturated", contentValues.getNf_polyunsaturated_fat());
        values.put("Monounsaturated", contentValues.getNf_monounsaturated_fat());
        values.put("Trans", contentValues.getNf_trans_fatty_acid());
        values.put("Cholesterol", contentValues.getNf_cholesterol());

        values.put("Sodium", contentValues.getNf_sodium());
        values.put("Carbs", contentValues.getNf_total_carbohydrate());
        values.put("Fiber", contentValues.getNf_dietary_fiber());
        values.put("Sugar", contentValues.getNf_sugars());
        values.put("Protein", contentValues.getNf_protein());
        values.put("VitaminA", contentValues.getNf_vitamin_a_dv());
        values.put("VitaminC", contentValues.getNf_vitamin_c_dv());
        values.put("Calcium", contentValues.getNf_calcium_dv());
        values.put("Iron", contentValues.getNf_iron_dv());
        values.put("potassium", contentValues.getNf_potassium());
        values.put("ServingQty", contentValues.getNf_serving_size_qty());
        values.put("ServingUnit", contentValues.getNf_serving_size_unit());
        // A null custom_food flag is stored as "N", so readers always see a flag for new rows.
        String check = "";
        if(contentValues.getCustom_food()!=null){

            check = contentValues.getCustom_food();
        }else{
            check = "N";
        }

        values.put("custom_food", check);
        values.put("serving_array", contentValues.getServing_array());
        values.put("SmartPoints", contentValues.getSmart_points());
        values.put("ClassicPoints", contentValues.getClassic_points());
        values.put("PlusPoints", contentValues.getPlus_points());
        values.put("Date_new", contentValues.getDate());
        values.put("Fruite", contentValues.getFruite());


        // The insert result is logged only on success; a failure leaves no trace.
        long id = db.insert("Breakfast", null, values);
        if (id != -1) {
            Log.d("come_here_snack", String.valueOf(id));
        }


        db.close(); // Closing database connection

    }

    /**
     * Lunch version of insertBreckfast: the same columns and the same "N" default for custom_food,
     * with lunch_count evaluated first when date_check is 0.
     */
    public void insertLunch(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase, int date_check)
    {
        if (date_check == 0) {
            if (lunch_count() == 0) {

                lunch_count();

            }
        }
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Name", contentValues.getItem_name());
        values.put("Brand",contentValues.getBrand_name());
        values.put("Item_id", contentValues.getNx_item_id());
        values.put("Calories", contentValues.getNf_calories());
        values.put("Fat", contentValues.getNf_total_fat());
        values.put("Saturated", contentValues.getNf_saturated_fat());
        values.put("Polyunsaturated", contentValues.getNf_polyunsaturated_fat());
        values.put("Monounsaturated", contentValues.getNf_monounsaturated_fat());
        values.put("Trans", contentValues.getNf_trans_fatty_acid());
        values.put("Cholesterol", contentValues.getNf_cholesterol());

        values.put("Sodium", contentValues.getNf_sodium());
        values.put("Carbs", contentValues.getNf_total_carbohydrate());
        values.put("Fiber", contentValues.getNf_dietary_fiber());
        values.put("Sugar", contentValues.getNf_sugars());
        values.put("Protein", contentValues.getNf_protein());
        values.put("VitaminA", contentValues.getNf_vitamin_a_dv());
        values.put("VitaminC", contentValues.getNf_vitamin_c_dv());
        values.put("Calcium", contentValues.getNf_calcium_dv());
        values.put("Iron", contentValues.getNf_iron_dv());
        values.put("potassium", contentValues.getNf_potassium());
        values.put("ServingQty", contentValues.getNf_serving_size_qty());
        values.put("ServingUnit", contentValues.getNf_serving_size_unit());
        String check = "";
        if(contentValues.getCustom_food()!=null){

            check = contentValues.getCustom_food();
        }else{
            check = "N";
        }

        values.put("custom_food", check);
        values.put("serving_array", contentValues.getServing_array());
        values.put("SmartPoints", contentValues.getSmart_points());
        values.put("ClassicPoints", contentValues.getClassic_points());
        values.put("PlusPoints", contentValues.getPlus_points());
        values.put("Date_new", contentValues.getDate());
        values.put("Fruite", contentValues.getFruite());


        long id = db.insert("Lunch", null, values);
        if (id != -1) {
            Log.d("come_here_snack", String.valueOf(id));
        }



        db.close(); // Closing database connection

    }


    /**
     * Dinner version of insertBreckfast: the same columns and the same "N" default for
     * custom_food, with dinner_count evaluated first when date_check is 0.
     */
    public void insertDinner(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase, int date_check)
    {

        if (date_check == 0) {
            if (dinner_count() == 0) {

                dinner_count();

            }
        }
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Name", contentValues.getItem_name());
        values.put("Brand",contentValues.getBrand_name());
        values.put("Item_id", contentValues.getNx_item_id());
        values.put("Calories", contentValues.getNf_calories());
        values.put("Fat", contentValues.getNf_total_fat());
        values.put("Saturated", contentValues.getNf_saturated_fat());
        values.put("Polyunsaturated", contentValues.getNf_polyunsaturated_fat());
        values.put("Monounsaturated", contentValues.getNf_monounsaturated_fat());
        values.put("Trans", contentValues.getNf_trans_fatty_acid());
        values.put("Cholesterol", contentValues.getNf_cholesterol());

        values.put("Sodium", contentValues.getNf_sodium());
        values.put("Carbs", contentValues.getNf_total_carbohydrate());
        values.put("Fiber", contentValues.getNf_dietary_fiber());
        values.put("Sugar", contentValues.getNf_sugars());
        values.put("Protein", contentValues.getNf_protein());
        values.put("VitaminA", contentValues.getNf_vitamin_a_dv());
        values.put("VitaminC", contentValues.getNf_vitamin_c_dv());
        values.put("Calcium", contentValues.getNf_calcium_dv());
        values.put("Iron", contentValues.getNf_iron_dv());
        values.put("potassium", contentValues.getNf_potassium());
        values.put("ServingQty", contentValues.getNf_serving_size_qty());
        values.put("ServingUnit", contentValues.getNf_serving_size_unit());
        String check = "";
        if(contentValues.getCustom_food()!=null){

            check = contentValues.getCustom_food();
        }else{
            check = "N";
        }

        values.put("custom_food", check);
        values.put("serving_array", contentValues.getServing_array());
        values.put("SmartPoints", contentValues.getSmart_points());
        values.put("ClassicPoints", contentValues.getClassic_points());
        values.put("PlusPoints", contentValues.getPlus_points());
        values.put("Date_new", contentValues.getDate());
        values.put("Fruite", contentValues.getFruite());


        long id = db.insert("Dinner", null, values);
        if (id != -1) {
            Log.d("come_here_snack", String.valueOf(id));
        }

        db.close(); // Closing database connection

    }

    /**
     * Saves one day's check values: it updates the Checks row for that date when one exists and
     * inserts one otherwise, so each date has at most one row written here.
     */
    public void insertChecks( DatamodeL_Checks data, SQLiteDatabase sqLiteDatabase) {


        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put("Water", data.getWater());
        values.put("Milk", data.getMilk());
        values.put("Fruit", data.getFruit());
        values.put("Vitamins", data.getVitamins());
        values.put("Oils", data.getOils());
        values.put("Date", data.getDate());
        values.put("lean_protein", data.getProtein());
        values.put("whole_grain", data.getGrain());

        // The same bound date array serves both the lookup and the update's WHERE clause.
        String[] dateArgs = new String[]{String.valueOf(data.getDate())};
        String check = "SELECT * FROM Checks WHERE Date=?";
        Cursor cur = db.rawQuery(check, dateArgs);
        if (cur.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }
        Log.d("cursor_is", String.valueOf(cur.getCount()));
        // update returns the number of rows changed; with several rows for a date, all of them
        // receive the new values.
        if (cur.getCount() > 0) {
            long id = db.update("Checks", values, "Date=?", dateArgs);
            if (id != -1) {
                Log.d("come_here_checks_update", String.valueOf(id));
            } else {
                Log.d("come_here_else_update", "something_wrong");

            }
        } else {
            long id = db.insert("Checks", null, values);
            if (id != -1) {
                Log.d("come_here_checks", String.valueOf(id));
            } else {
                Log.d("come_here_else", "something_wrong");

            }
        }


        Log.d("data_insert_", "data_insert_done");

        db.close(); // Closing database connection

    }
    /**
     * Inserts a custom food. The food's name is taken from getMeal_name, not getItem_name, and no
     * duplicate check is made.
     */
    public  void insertCustomFood(DatamodelApiVersion1 datamodelFoodAllow , SQLiteDatabase sqLiteDatabase)
    {



        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        // getCustomFoodDetail returns the name in the same meal_name field, so the value
        // round-trips.
        values.put("name",  datamodelFoodAllow.getMeal_name());
        values.put("brand_name",  datamodelFoodAllow.getBrand_name());
        values.put("calories", datamodelFoodAllow.getNf_calories());
        values.put("fat", datamodelFoodAllow.getNf_total_fat());
        values.put("satfat", datamodelFoodAllow.getNf_saturated_fat());
        values.put("polyfat", datamodelFoodAllow.getNf_polyunsaturated_fat());
        values.put("monofat", datamodelFoodAllow.getNf_monounsaturated_fat());
        values.put("trans", datamodelFoodAllow.getNf_trans_fatty_acid());
        values.put("cholesterol", datamodelFoodAllow.getNf_cholesterol());

        values.put("sodium", datamodelFoodAllow.getNf_sodium());
        values.put("carbs",  datamodelFoodAllow.getNf_total_carbohydrate());
        values.put("fiber",  datamodelFoodAllow.getNf_dietary_fiber());
        values.put("suger",  datamodelFoodAllow.getNf_sugars());
        values.put("protein",  datamodelFoodAllow.getNf_protein());
        values.put("vitaminA",  datamodelFoodAllow.getNf_vitamin_a_dv());
        values.put("vitaminC", datamodelFoodAllow.getNf_vitamin_c_dv());
        values.put("calcium",  datamodelFoodAllow.getNf_calcium_dv());
        values.put("iron",  datamodelFoodAllow.getNf_iron_dv());
        values.put("potassium",  datamodelFoodAllow.getNf_potassium());
        values.put("servingQty",  datamodelFoodAllow.getNf_serving_size_qty());
        values.put("servingUnit",  datamodelFoodAllow.getNf_serving_size_unit());


        values.put("srvingContainer",  datamodelFoodAllow.getServing_container());
        values.put("classicPoint",  datamodelFoodAllow.getClassic_points());
        values.put("plusPoint",  datamodelFoodAllow.getPlus_points());
        values.put("smartPoint",  datamodelFoodAllow.getSmart_points());
        values.put("date_new",  datamodelFoodAllow.getDate());
        values.put("serving_array", datamodelFoodAllow.getServing_array());

        long id = db.insert("custom_food", null, values);
        if (id != -1) {
            Log.d("come_here_meal", String.valueOf(id));
        } else {
            Log.d("come_here_meal", "something_wrong");

        }

        Log.d("come_here_meal", "data_insert_done");
        db.close(); // Closing database connection


    }


    /**
     * Inserts a favourite food with every nutrient and point field. Duplicates are not checked
     * here; check_fav_food tells whether a name is already stored.
     */
    public void insertFavFood(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase) {


        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put("fav_name", contentValues.getItem_name());
        values.put("fav_brand", contentValues.getBrand_name());
        values.put("fav_item_id", contentValues.getNx_item_id());
        values.put("fav_calories", contentValues.getNf_calories());
        values.put("fav_fat", contentValues.getNf_total_fat());
        values.put("fav_satfat", contentValues.getNf_saturated_fat());
        values.put("fav_polyfat", contentValues.getNf_polyunsaturated_fat());
        values.put("fav_monofat", contentValues.getNf_monounsaturated_fat());
        values.put("fav_trans", contentValues.getNf_trans_fatty_acid());
        values.put("fav_cholesterol", contentValues.getNf_cholesterol());

        values.put("fav_sodium", contentValues.getNf_sodium());
        values.put("fav_carbs", contentValues.getNf_total_carbohydrate());
        values.put("fav_fiber", contentValues.getNf_dietary_fiber());
        values.put("fav_suger", contentValues.getNf_sugars());
        values.put("fav_protein", contentValues.getNf_protein());
        values.put("fav_vitaminA", contentValues.getNf_vitamin_a_dv());
        values.put("fav_vitaminC", contentValues.getNf_vitamin_c_dv());
        values.put("fav_calcium", contentValues.getNf_calcium_dv());
        values.put("fav_iron", contentValues.getNf_iron_dv());
        values.put("fav_potassium", contentValues.getNf_potassium());
        values.put("fav_servingQty", contentValues.getNf_serving_size_qty());
        values.put("fav_servingUnit", contentValues.getNf_serving_size_unit());

        values.put("fav_smartPoint", contentValues.getSmart_points());
        values.put("fav_classicPoint", contentValues.getClassic_points());
        values.put("fav_plusPoint", contentValues.getPlus_points());
        values.put("fav_date_new", contentValues.getDate());
        values.put("fav_fruite", contentValues.getFruite());
        values.put("is_fav_food", contentValues.getIs_fav_food());


        long id = db.insert("fav_food", null, values);
        if (id != -1) {
            Log.d("come_here_fav_food", String.valueOf(id));
        }


        db.close(); // Closing database connection

    }
    /**
     * Inserts a quick food with an ID taken from the "id" preference counter instead of letting
     * SQLite choose one. A counter at 0 is treated as 1.
     */
    public void insertQuickFood(DatamodelApiVersion1 allowance, SQLiteDatabase sqLiteDatabase)
    {


        SQLiteDatabase db;
        int i;
        db = this.getWritableDatabase();


        // First use: a stored 0 becomes 1, the row gets ID 1 and the counter is then set to 2.
        if (Pref.getintkeyvalue("id") == 0) {
            Pref.setintkeyvalue("id",1);
            i = 1;
        } else {
            i = Pref.getintkeyvalue("id");
        }
        ContentValues values = new ContentValues();

        // The lower-case key matches the ID column because SQLite column names ignore case. A
        // value already in use makes insert fail and return -1.
        values.put("id", i);
        values.put("quick_food_name",  allowance.getQuick_food_name());
        values.put("quick_food_value",  allowance.getQuick_food_value());
        values.put("quick_food_date",  allowance.getQuick_food_date());
        values.put("quick_food_program",  allowance.getQuick_food_program());
        values.put("quick_food_meal_type",  allowance.getQuick_food_meal_type());
        long id = db.insert("quick_food", null, values);
        if (id != -1) {
            Log.d("come_here_meal", String.valueOf(id));
        } else {
            Log.d("come_here_meal", "something_wrong");

        }
        // The counter moves on even after a failed insert, and delete_database does not reset it,
        // so IDs keep growing after the table is emptied.
        i = i + 1;
        Pref.setintkeyvalue("id", i);

        Log.d("come_here_meal", "data_insert_done");
        db.close(); // Closing database connection
    }

    /**
     * Inserts one Snack diary row with the same columns as the other diary inserts. position 0
     * first evaluates snack_count.
     */
    public  void insertSnack(final DatamodelApiVersion1 s, SQLiteDatabase mDatabase,int position) {

        if(position == 0 && snack_count() == 0 ){
            snack_count();
        }

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Name",s.getItem_name());
        values.put("Brand",s.getBrand_name());
        values.put("Item_id",s.getNx_item_id());
        values.put("Calories",s.getNf_calories());
        values.put("Fat",s.getNf_total_fat());
        values.put("Saturated",s.getNf_saturated_fat());
        values.put("Polyunsaturated",s.getNf_polyunsaturated_fat());
        values.put("Monounsaturated",s.getNf_monounsaturated_fat());
        values.put("Trans",s.getNf_trans_fatty_acid());
        values.put("Cholesterol",s.getNf_cholesterol());
        values.put("Sodium",s.getNf_sodium());
        values.put("Carbs",s.getNf_total_carbohydrate());
        values.put("Fiber",s.getNf_dietary_fiber());
        values.put("Sugar",s.getNf_sugars());
        values.put("Protein",s.getNf_protein());
        values.put("VitaminA",s.getNf_vitamin_a_dv());
        values.put("VitaminC",s.getNf_vitamin_c_dv());
        values.put("Calcium",s.getNf_calcium_dv());
        values.put("Iron",s.getNf_iron_dv());
        values.put("potassium",s.getNf_potassium());
        values.put("ServingQty",s.getNf_serving_size_qty());
        values.put("ServingUnit",s.getNf_serving_size_unit());
        // A null custom_food flag is stored as "N", as in the other diary inserts.
        values.put("custom_food",s.getCustom_food() != null ? s.getCustom_food() : "N");
        values.put("serving_array",s.getServing_array());
        values.put("SmartPoints",s.getSmart_points());
        values.put("ClassicPoints",s.getClassic_points());
        values.put("PlusPoints",s.getPlus_points());
        values.put("Date_new",s.getDate());
        values.put("Fruite",s.getFruite());


        long data=database.insert("Snack",null,values);

        if(data!=-1) {
            Log.d("come_here_snack",String.valueOf(data));
        }

        database.close();

    }
    /**
     * Records a food in FoodRecent, updating the existing row with the same name or inserting a
     * new one, so each name appears once.
     */
    public  void insertTrackfood(final DatamodelApiVersion1 s, SQLiteDatabase mDatabase) {
        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Name",s.getItem_name());
        values.put("Brand",s.getBrand_name());
        values.put("Calories",s.getNf_calories());
        values.put("Item_id",s.getNx_item_id());
        values.put("Fat",s.getNf_total_fat());
        values.put("Saturated",s.getNf_saturated_fat());
        values.put("Polyunsaturated",s.getNf_polyunsaturated_fat());
        values.put("Monounsaturated",s.getNf_monounsaturated_fat());
        values.put("Trans",s.getNf_trans_fatty_acid());
        values.put("Cholesterol",s.getNf_cholesterol());
        values.put("Sodium",s.getNf_sodium());
        values.put("Carbs",s.getNf_total_carbohydrate());
        values.put("Fiber",s.getNf_dietary_fiber());
        values.put("Sugar",s.getNf_sugars());
        values.put("Protein",s.getNf_protein());
        values.put("VitaminA",s.getNf_vitamin_a_dv());
        values.put("VitaminC",s.getNf_vitamin_c_dv());
        values.put("Calcium",s.getNf_calcium_dv());
        values.put("Iron",s.getNf_iron_dv());
        values.put("potassium",s.getNf_potassium());
        values.put("ServingQty",s.getNf_serving_size_qty());
        values.put("ServingUnit",s.getNf_serving_size_unit());
        values.put("custom_food",s.getCustom_food() != null ? s.getCustom_food() : "N");
        values.put("SmartPoints",s.getSmart_points());
        values.put("ClassicPoints",s.getClassic_points());
        values.put("PlusPoints",s.getPlus_points());
        values.put("Date_new",s.getDate());
        // Apostrophes are removed for the lookup below, so "Kid's Meal" is looked up as "Kids
        // Meal". A null or rejected name turns into the empty string.
        String item_name=s.getItem_name();
        String name="";
        if(Utils.check_null_string(item_name)){
            name=item_name.replace("'","");

        }


        // Removing apostrophes keeps this quoted literal well-formed, since the name is placed
        // inside single quotes.
        Cursor cursor=database.rawQuery("SELECT * FROM FoodRecent WHERE Name='" + name + "'",null);
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }

        Log.d("cursor_is",String.valueOf(cursor.getCount()));

        // The update uses the same stripped-name condition, so it changes exactly the rows the
        // lookup found.
        if(cursor.getCount() > 0) {
            long data=database.update("FoodRecent",values,"Name='" + name + "'",null);
            if(data==-1){
                Log.d("come_here_else_update","something_wrong");
                Log.d("data_insert_","data_insert_done");

            }else{
                Log.d("come_here_checks_update",String.valueOf(data));
            }

        }else{
            long data=database.insert("FoodRecent",null,values);
            if(data==-1){
                Log.d("come_here_else","something_wrong");
                Log.d("data_insert_","data_insert_done");

            }else{
                Log.d("come_here_checks",String.valueOf(data));
            }
        }


   database.close();

    }

    /**
     * Saves a weight for a date: it replaces the existing entry for that date or adds a new one,
     * so weight history has one value per day.
     */
    public  void insertWeight(Datamodel_weight model, SQLiteDatabase mDatabase) {

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("Date",model.getDate());
        values.put("WeightInKG",model.getWeight());

        // String.valueOf turns a null date into the text "null", which is then matched and stored
        // literally.
        String date=String.valueOf(model.getDate());

        Cursor cursor=database.rawQuery("SELECT * FROM Weight WHERE Date=?",new String[]{date});
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }

        // The date is bound in both the lookup and the update condition.
        if(cursor.getCount() > 0) {
            long data=database.update("Weight",values,"Date=?",new String[]{date});
            if(data == -1){
                Log.d("come_here_else_update","something_wrong");

            }else{
                Log.d("come_here_checks_update",String.valueOf(data));
            }

        }else{
            long data=database.insert("Weight",null,values);
            if(data==-1){
                Log.d("come_here_else","something_wrong");

            }else{
                Log.d("come_here",String.valueOf(data));
            }
        }


        Log.d("data_insert_","data_insert_done")           ;



        database.close();


    }
    /**
     * Inserts a user-defined activity with name, intensity, points and METs.
     * getAllContacts_custome_activity reads back these four fields and the ID.
     */
    public  void insert_Activity_custome(Datamodel_exercies custom_exercies, SQLiteDatabase mDatabase) {

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Name",custom_exercies.getName());
        values.put("intensity",custom_exercies.getIntensity());
        values.put("points",custom_exercies.getActivity_points());
        values.put("mets",custom_exercies.getMets());
        long data=database.insert("ActivityCustom",null,values);

        if(data!=-1) {
            Log.d("come_here_checks",String.valueOf(data));
        }else{
            Log.d("come_here_else","something_wrong");
        }

        database.close();
    }

    /**
     * Records an activity in ActivityRecent, updating the row with the same name or inserting a
     * new one, so the recent list keeps one row per name.
     */
    public  void insert_Activity_track(Datamodel_exercies track_exercise, SQLiteDatabase mDatabase) {

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Name",track_exercise.getName());
        values.put("intensity",track_exercise.getIntensity());
        values.put("duration",track_exercise.getDuration());
        values.put("points",track_exercise.getActivity_points());
        values.put("calories",track_exercise.getActivity_calories());
        values.put("mets",track_exercise.getMets());
        values.put("Date",track_exercise.getDate());

        // getName must not be null, because replace is called on it. Apostrophes are removed so
        // the name can sit inside a quoted literal.
        Cursor cursor=database.rawQuery("SELECT * FROM ActivityRecent WHERE Name='" + track_exercise.getName().replace("'","") + "'",null);
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data_track")           ;
        }else{
            Log.d("data_found","data_track")           ;

        }

        Log.d("cursor_is",String.valueOf(cursor.getCount()));

        if(cursor.getCount() > 0) {
            long data=database.update("ActivityRecent",values,"Name=?",new String[]{track_exercise.getName()});
            if(data==-1){
                Log.d("come_here_else_update","something_wrong");

            }else{
                Log.d("come_here_checks_update",String.valueOf(data));
            }

        }else{
            long data=database.insert("ActivityRecent",null,values);
            if(data==-1){
                Log.d("come_here_else","something_wrong");

            }else{
                Log.d("come_here_checks",String.valueOf(data));
            }
        }


        Log.d("data_insert_","data_insert_done_track")           ;
        database.close();

    }
    /**
     * Toggles a saved recipe: a recipe whose r_uri is already stored is deleted, and any other
     * recipe is inserted. Calling it twice with the same recipe therefore leaves nothing saved.
     */
    public  void insert_fav_recipy(Datamodel_recipy_fav model) {

        mDatabase=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("name",model.getName());
        values.put("r_brand",model.getR_brand());
        values.put("r_uri",model.getR_uri());
        values.put("r_cal",model.getR_cal());
        values.put("r_carbs",model.getR_carbs());
        values.put("r_fat",model.getR_fat());
        values.put("r_fibtg",model.getR_fiber());
        values.put("r_fastat",model.getR_fasat());
        values.put("r_sugar",model.getR_sugar());
        values.put("r_procnt",model.getR_procnt());
        values.put("r_image",model.getR_image());


        // String.valueOf turns a null uri into "null", which is then both looked up and stored as
        // that text.
        String uri = String.valueOf(model.getR_uri());

        String rowQuery = "SELECT * FROM Fav_Recipy WHERE r_uri=?";

        Cursor cursor = mDatabase.rawQuery(rowQuery, new String[]{uri});

        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;
        }

        // an already saved recipe is toggled off
        if(cursor.getCount()>0) {
         getWritableDatabase().execSQL("DELETE FROM Fav_Recipy where r_uri=?", new Object[]{uri});


        }else{
              // The insert runs on the same handle as the lookup, and that handle is closed after
              // the cursor.
              long data = mDatabase.insert("Fav_Recipy", null, values);
              if (data != -1) {
                  Log.d("fav", String.valueOf(data));


              } else {
                  Log.d("fav", "something_wrong");

              }
          }

 cursor.close();
        mDatabase.close();




    }

    /**
     * Opens mDatabase directly on the file and brings older files up to the current schema. It
     * replaces the file with the bundled asset when MacroNutrient is absent, creates absent tables
     * from the schema strings, and adds absent columns. It runs the checks only when it actually
     * opens the handle.
     */
    public void openDatabase(){
        // Repeats the literal name instead of DATABASE_NAME.
        String path = mContext.getDatabasePath("iTrackPoints.sqlite").getPath();
        // An open handle returns at once, so the schema checks run only on the first call after a
        // close.
        if(mDatabase != null && mDatabase.isOpen()){
            return;
        }
        // OPEN_READWRITE without CREATE_IF_NECESSARY requires the file to exist already;
        // getWritableDatabase creates an empty one. This call sits outside the try, so a failure
        // here reaches the caller.
        mDatabase = SQLiteDatabase.openDatabase(path ,null, SQLiteDatabase.OPEN_READWRITE);
        try {
            // An absent MacroNutrient table is taken as a sign that the file does not come from
            // the asset, so the file is replaced as a whole. Whatever rows the old file held are
            // lost.
            if(!checkForTableExists(mDatabase, "MacroNutrient")) {
                mDatabase.close();
// The handle is closed first so that no connection stays open on the file being overwritten. A
// false result from the copy is not checked before reopening.
copydatabase(mContext);
                mDatabase = SQLiteDatabase.openDatabase(path ,null, SQLiteDatabase.OPEN_READWRITE);
            }
            // Each probe runs on the helper's connection while the ALTER runs on mDatabase. The
            // statements are in autocommit, so the next probe sees the change.
            if(!check_column()){
               String q= "ALTER TABLE NewMeal ADD COLUMN Meal_quantity TEXT DEFAULT 1";
                mDatabase.execSQL(q);
            }
            // The six ALTERs run one after another; the first one that throws ends all remaining
            // steps through the catch below.
            if(!check_colum_potassium()){
                mDatabase.execSQL("ALTER TABLE NewMeal ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Breakfast ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Lunch ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Dinner ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Snack ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE FoodRecent ADD COLUMN potassium TEXT DEFAULT 0");

            }
            // The 'A' default gives existing ActivityTrack rows a type, so a filter on E_type sees
            // them as 'A'.
            if(!check_colum_activity()){
                mDatabase.execSQL("ALTER TABLE ActivityTrack ADD COLUMN E_type TEXT DEFAULT 'A'");

            }
            // Without a default, existing rows read null for steps.
            if(!check_colum_activity_steps()){
                mDatabase.execSQL("ALTER TABLE ActivityTrack ADD COLUMN steps TEXT");

            }
            if(!check_colum_activity_stepsS()){
                mDatabase.execSQL("ALTER TABLE ActivityTrack ADD COLUMN stepsS TEXT");

            }
            // Table creation comes before the quick_food column probe further down, because that
            // probe queries quick_food and would throw if the table did not exist.
            if(!checkForTableExists(mDatabase,"Fav_Recipy")){
                mDatabase.execSQL(query_recipy);

            }
            // A newly created quick_food table already has quick_food_meal_type, so the later
            // probe finds it and adds nothing.
            if(!checkForTableExists(mDatabase,"quick_food")){
                mDatabase.execSQL(quick_food);

            }
            // Only reached if the copy above did not produce the table; it creates an empty one so
            // that set_data_micro has somewhere to write.
            if(!checkForTableExists(mDatabase,"MacroNutrient")){
                mDatabase.execSQL(macro);

            }

            // A newly created UserDetails table is empty until set_Data_profile inserts its row.
            if(!checkForTableExists(mDatabase,"UserDetails")){
                mDatabase.execSQL(user_details);

            }
            if(!checkForTableExists(mDatabase,"fav_food")){
                mDatabase.execSQL(fav_food);

            }
            if(!checkForTableExists(mDatabase,"custom_food")){
                mDatabase.execSQL(custom_food);

            }
            if(!checkForTableExists(mDatabase,"Weight")){
                mDatabase.execSQL(Weight);

            }
            // Needs the quick_food table to exist, which the creation step above ensures.
            if(!check_column_quick_food_meal_type()){

                mDatabase.execSQL("ALTER TABLE quick_food ADD COLUMN quick_food_meal_type TEXT");
            }
            // The Checks probes assume the table came with the asset; no schema string for Checks
            // exists in this class.
            if(!check_column_lean_protein()){

                mDatabase.execSQL("ALTER TABLE Checks ADD COLUMN lean_protein TEXT");
            }
            if(!check_column_whole_grain()){

                mDatabase.execSQL("ALTER TABLE Checks ADD COLUMN whole_grain TEXT");
            }
            // The custom_food columns are added without a default, so existing diary rows read
            // null, while new inserts write "N".
            if(!check_column_custom_food_B()){

                mDatabase.execSQL("ALTER TABLE Breakfast ADD COLUMN custom_food TEXT");
            }
            if(!check_column_custom_food_L()){

                mDatabase.execSQL("ALTER TABLE Lunch ADD COLUMN custom_food TEXT");
            }
            if(!check_column_custom_food_S()){

                mDatabase.execSQL("ALTER TABLE Snack ADD COLUMN custom_food TEXT");
            }
            if(!check_column_custom_food_D()){

                mDatabase.execSQL("ALTER TABLE Dinner ADD COLUMN custom_food TEXT");
            }
            if(!check_column_custom_food_Recent()){

                mDatabase.execSQL("ALTER TABLE FoodRecent ADD COLUMN custom_food TEXT");
            }
            // serving_array is added to all four diary tables, because each diary getter selects
            // it by name.
            if(!check_column_Recipe_B()){

                mDatabase.execSQL("ALTER TABLE Breakfast ADD COLUMN serving_array TEXT");
            }
            if(!check_column_Recipe_L()){

                mDatabase.execSQL("ALTER TABLE Lunch ADD COLUMN serving_array TEXT");
            }
            if(!check_column_Recipe_S()){

                mDatabase.execSQL("ALTER TABLE Snack ADD COLUMN serving_array TEXT");
            }
            if(!check_column_Recipe_D()){

                mDatabase.execSQL("ALTER TABLE Dinner ADD COLUMN serving_array TEXT");
            }


        }catch (Exception e)
        {
            // Any exception in the steps above is only logged, the remaining steps are skipped,
            // and mDatabase stays open.
            Log.d("execepo",String.valueOf(e.getMessage()));
        }

    }

    /**
     * Creates no tables, since the schema comes from the asset and openDatabase. It only refreshes
     * app from the stored context.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // mContext is the context given to the constructor, which is the application context when
        // the instance comes from getInstance.
        app = (App) mContext.getApplicationContext();

    }

    /**
     * Handles a version change by logging and calling onCreate, which also changes no tables;
     * existing data is kept.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("database_version",oldVersion+"new version"+newVersion);
        // onCreate only reassigns app, so nothing in the file changes on an upgrade.
        onCreate(db);
    }


    /**
     * Same rule as breakfast_count, applied to Lunch: it returns the construction day's row count
     * when the selected date has the same day of the year, and 500 otherwise.
     */
    public int lunch_count(){

        int data_count=0;
        if(Utils.check_null_string(app.getDate_is())){
            Calendar calendar_check = Calendar.getInstance();
            try {
                calendar_check.setTime(df2.parse(app.getDate_is()));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // As in the other count methods, an unparseable selected date leaves calendar_check at
            // the current time.
            if (calendar_check.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)){
                String rowQuery = "SELECT * FROM Lunch WHERE Date_new='" +  df2.format(calendar.getTime()) + "'";

                Cursor cursor = getWritableDatabase().rawQuery(rowQuery, null);
                // Set to 500 before the count so that a null cursor keeps the same value as the
                // other "not counted" cases.
                data_count = 500;
                if (cursor != null) {
                    data_count = cursor.getCount();
                }

                cursor.close();
                closeDatabase();
            }else{
                data_count=500;

            }

        }else{
            data_count=500;
        }

        return  data_count;

    }

    /**
     * Writes the profile held in preferences into the single UserDetails row, updating ID '1' when
     * any row exists and inserting otherwise. ManualAllowance, ManualWeeklyAllowance and
     * ManualDailyAllowance are always written as the fixed texts "30", "49" and "30".
     */
    public void set_Data_profile(Context app){

        mDatabase=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("SmartPoints", Utils.getsmartpoint(app));
        // Fixed texts, not values read from preferences.
        values.put("ManualAllowance","30");
        values.put("StartDay", Utils.Weekday(app));
        values.put("PlusPoints",Utils.getpluspoints(app));
        values.put("Program", Utils.program(app));
        values.put("GoalWeightInKg", Utils.goal_Weight_new(app));
        values.put("ManualWeeklyAllowance","49");
        values.put("UnitOfWater","");
        values.put("WaterPerDay",Utils.water_needed(app));
        values.put("Gender", Utils.gender(app));
        values.put("BMR",Utils.bmr(app));
        values.put("ManualDailyAllowance","30");
        values.put("ClassicPoints",Utils.getclassic_point(app));
        values.put("StartWeightInKg", Utils.weight(app));
        values.put("UnitOfMeasure","");
        values.put("NursingMode","");
        values.put("Goal",Utils.goal(app));
        values.put("HeightInMeters",Utils.height(app));
        values.put("Activity",Utils.Activity_new(app));
        values.put("Birthdate", Utils.birthdate(app));
        values.put("Age", Utils.age(app));
        values.put("ActivityAllowance","");

        // Any row counts here, but the update below targets ID '1' only, so a table whose single
        // row has another ID is left unchanged.
        Cursor cursor=mDatabase.rawQuery("SELECT * FROM UserDetails",null);
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }



        if(cursor.getCount() > 0) {
            // SQLite compares the integer ID with the text '1' by converting it, so ID 1 matches.
            long data=mDatabase.update("UserDetails",values,"ID=" + "'" + "1" + "'",null);
            if(data == -1){
                Log.d("come_here_else_update","something_wrong");

            }else{
                Log.d("come_here_checks_update",String.valueOf(data));
            }

        }else{
            long data=mDatabase.insert("UserDetails",null,values);
            if(data==-1){
                Log.d("come_here_else","something_wrong");

            }else{
                Log.d("come_here",String.valueOf(data));
            }
        }


        Log.d("data_insert_","data_insert_done")           ;

        cursor.close();
        mDatabase.close();


    }

    /**
     * Saves the step count for a date in activity_fit, replacing that date's entry or adding a new
     * one, so each Date_new holds one step value.
     */
    public  void insert_fit_activity(Datamodel_App model, SQLiteDatabase mDatabase) {

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("Date_new",model.getDate());
        values.put("Step",model.getStep_count());

        String date=String.valueOf(model.getDate());

        // The date is bound in both the lookup and the update condition.
        Cursor cursor=database.rawQuery("SELECT * FROM activity_fit WHERE Date_new=?",new String[]{date});
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }

        // update changes every row with that date, so repeated saves keep overwriting the same
        // day.
        if(cursor.getCount() > 0) {
            long data=database.update("activity_fit",values,"Date_new=?",new String[]{date});
            if(data == -1){
                Log.d("come_here_else_update","something_wrong");

            }else{
                Log.d("come_here_checks_update",String.valueOf(data));
            }

        }else{
            long data=database.insert("activity_fit",null,values);
            if(data==-1){
                Log.d("come_here_else","something_wrong");

            }else{
                Log.d("come_here",String.valueOf(data));
            }
        }


        Log.d("data_insert_","data_insert_done")           ;



        database.close();


    }
    /**
     * Runs on every connection the helper opens.
     */
    @Override
    public void onOpen(SQLiteDatabase db_new) {
        super.onOpen(db_new);
        // Keeps the helper's connection in rollback-journal mode instead of write-ahead logging.
        db_new.disableWriteAheadLogging();
    }

    /**
     * Stores the current macro settings (fat, protein and carb percentages and total calories)
     * from Utils in the single MacroNutrient row, updating ID '1' when any row exists and
     * inserting otherwise.
     */
    public void set_data_micro(Context context) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        cv1.put("fatPercentage", Utils.fat_percentage(context));
        cv1.put("totalCalories", Utils.calories(context));
        cv1.put("proteinPercentage", Utils.protien_percentage(context));
        cv1.put("carbPercentage", Utils.carb_percentage(context));

        // Any row counts here, but the update targets ID '1' only.
        Cursor check1 = mDatabase.rawQuery("SELECT * FROM " + "MacroNutrient", null);
        if (check1.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }
        // update returns the number of rows changed, never -1, so the failure branch reports
        // nothing for an update.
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
        mDatabase.close();

    }


    /**
     * Builds the day's nutrient summary for the given date. It adds up sixteen nutrients over the
     * breakfast, lunch, dinner and snack rows from the getcontain_*_all methods, and pairs each
     * total with a goal and a unit for display.
     */
    public List<Datamodel_micro_show> set_micro_nutri_value(String dates, Context context) {
        List<Datamodel_micro_show> micro = new ArrayList<>();
        // Each of the four calls opens and closes the database on its own.
        List<Datamodel_App> breakfast = getcontain_breakfast_all(dates);
        List<Datamodel_App> lunch = getcontain_lunch_all(dates);
        List<Datamodel_App> snack = getcontain_snack_all(dates);
        List<Datamodel_App> dinner = getcontain_dinner_all(dates);
        // The totals start at 0, so a day with no rows shows 0 for every nutrient.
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

        // The leading zero model of each list adds 0 to carbs, protein and fat. Its unset fields
        // fail isNumeric and are skipped, as are blank or comma-decimal values in real rows.
        for (Datamodel_App temp : breakfast) {
            // Each field is tested on its own, so one bad value skips only that nutrient for that
            // row.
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
            // The four percentage nutrients pass through Utils conversion functions before they
            // are added, while the gram and milligram nutrients are added as stored.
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

        // Same per-field summing as the breakfast loop, for the lunch rows.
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
        // Same per-field summing, for the dinner rows.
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
        // Same per-field summing, for the snack rows.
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
        // differs. A goal stored in Additional_nutirition_goals replaces the default goal given
        // here (micro_goal).
        if (Utils.program(context).equals("CALORIE")) {
            // Protein, carbohydrate and fat goals come from Utils directly, not from micro_goal,
            // so a stored additional goal does not apply to them.
            micro.add(new Datamodel_micro_show("Protein", Utils.protien(context), protein, "g"));
            micro.add(new Datamodel_micro_show("Carbohydrates", Utils.carb(context), carb, "g"));
            micro.add(new Datamodel_micro_show("Fiber", micro_goal(context, Additional_nutirition_goals.fiber_share, (28 * Double.parseDouble(Utils.calories(context))) / 2000), fiber, "g"));
            micro.add(new Datamodel_micro_show("Sugar", micro_goal(context, Additional_nutirition_goals.sugars_share, (50 * Double.parseDouble(Utils.calories(context))) / 2000), sugar, "g"));
            micro.add(new Datamodel_micro_show("Fat", Utils.fat(context), fat, "g"));
            micro.add(new Datamodel_micro_show("Saturated", micro_goal(context, Additional_nutirition_goals.saturated_fat_share, (50 * Double.parseDouble(Utils.calories(context))) / 2000), saturated, "g"));
            // Poly, mono and trans fat get a default goal of 0, so only the consumed amount is shown
            // for them.
            micro.add(new Datamodel_micro_show("Polyunsaturated", micro_goal(context, Additional_nutirition_goals.polyunsaturated_fat_share, 0), poly, "g"));
            micro.add(new Datamodel_micro_show("Monounsaturated", micro_goal(context, Additional_nutirition_goals.monosaturated_fat_share, 0), mono, "g"));
            micro.add(new Datamodel_micro_show("Trans", micro_goal(context, Additional_nutirition_goals.trans_fat_share, 0), trans, "g"));
            // Cholesterol's default goal is a fixed 300 mg that does not scale with calories.
            micro.add(new Datamodel_micro_show("Cholesterol", micro_goal(context, Additional_nutirition_goals.cholesterol_share, 300), cholesterol, "mg"));
            micro.add(new Datamodel_micro_show("Sodium", micro_goal(context, Additional_nutirition_goals.sodium_share, (2300 * Double.parseDouble(Utils.calories(context))) / 2000), sodium, "mg"));
            micro.add(new Datamodel_micro_show("potassium", micro_goal(context, Additional_nutirition_goals.potassium_share, (4700 * Double.parseDouble(Utils.calories(context))) / 2000), potassium, "mg"));
            // Vitamin A, vitamin C, calcium and iron are shown as percentages against a default goal
            // of 100.
            micro.add(new Datamodel_micro_show("Vitamin A", micro_goal(context, Additional_nutirition_goals.vitamina_share, 100), vita_a, "%"));
            micro.add(new Datamodel_micro_show("Vitamin C", micro_goal(context, Additional_nutirition_goals.vitaminc_share, 100), vita_c, "%"));
            micro.add(new Datamodel_micro_show("Calcium", micro_goal(context, Additional_nutirition_goals.calcium_share, 100), calcium, "%"));
            micro.add(new Datamodel_micro_show("Iron", micro_goal(context, Additional_nutirition_goals.iron_share, 100), iron, "%"));


        } else {
            // The other programs scale their default goals from the calorie figure minus 500. With
            // calories "1800", the base is 1300, giving a fiber goal of 28 × 1300 / 2000 = 18.2 g
            // instead of 25.2 g, and a sodium goal of 1495 mg instead of 2070 mg. Non-numeric
            // calorie text throws here.
            String calorieminus = String.valueOf(Integer.parseInt(Utils.calories(context)) - 500);
            micro.add(new Datamodel_micro_show("Protein", Utils.protien(context), protein, "g"));
            micro.add(new Datamodel_micro_show("Carbohydrates", Utils.carb(context), carb, "g"));
            micro.add(new Datamodel_micro_show("Fiber", micro_goal(context, Additional_nutirition_goals.fiber_share, (28 * Double.parseDouble(calorieminus)) / 2000), fiber, "g"));
            micro.add(new Datamodel_micro_show("Sugar", micro_goal(context, Additional_nutirition_goals.sugars_share, (50 * Double.parseDouble(calorieminus)) / 2000), sugar, "g"));
            micro.add(new Datamodel_micro_show("Fat", Utils.fat(context), fat, "g"));
            micro.add(new Datamodel_micro_show("Saturated", micro_goal(context, Additional_nutirition_goals.saturated_fat_share, (50 * Double.parseDouble(calorieminus)) / 2000), saturated, "g"));
            micro.add(new Datamodel_micro_show("Polyunsaturated", micro_goal(context, Additional_nutirition_goals.polyunsaturated_fat_share, 0), poly, "g"));
            micro.add(new Datamodel_micro_show("Monounsaturated", micro_goal(context, Additional_nutirition_goals.monosaturated_fat_share, 0), mono, "g"));
            micro.add(new Datamodel_micro_show("Trans", micro_goal(context, Additional_nutirition_goals.trans_fat_share, 0), trans, "g"));
            micro.add(new Datamodel_micro_show("Cholesterol", micro_goal(context, Additional_nutirition_goals.cholesterol_share, 300), cholesterol, "mg"));
            micro.add(new Datamodel_micro_show("Sodium", micro_goal(context, Additional_nutirition_goals.sodium_share, (2300 * Double.parseDouble(calorieminus)) / 2000), sodium, "mg"));
            micro.add(new Datamodel_micro_show("potassium", micro_goal(context, Additional_nutirition_goals.potassium_share, (4700 * Double.parseDouble(calorieminus)) / 2000), potassium, "mg"));
            micro.add(new Datamodel_micro_show("Vitamin A", micro_goal(context, Additional_nutirition_goals.vitamina_share, 100), vita_a, "%"));
            micro.add(new Datamodel_micro_show("Vitamin C", micro_goal(context, Additional_nutirition_goals.vitaminc_share, 100), vita_c, "%"));
            micro.add(new Datamodel_micro_show("Calcium", micro_goal(context, Additional_nutirition_goals.calcium_share, 100), calcium, "%"));
            micro.add(new Datamodel_micro_show("Iron", micro_goal(context, Additional_nutirition_goals.iron_share, 100), iron, "%"));

        }
        return micro;
    }

    /**
     * The goal stored for a nutrient in Additional_nutirition_goals, or default_goal while none is
     * stored.
     */
    private double micro_goal(Context context, String key, double default_goal) {
        // The preference store is the one that Utils.sharedPreferences returns.
        SharedPreferences preferences = Utils.sharedPreferences(context);
        // contains is checked first because getInt's fallback of 0 would otherwise replace the
        // default. A goal explicitly stored as 0 still shows as 0.
        return preferences.contains(key) ? preferences.getInt(key, 0) : default_goal;
    }

    /**
     * Copies the stored profile from UserDetails into preferences, recomputes BMR from it, sets
     * the macro split to 45, 30 and 25 percent, turns health checks off under CALORIE, and then
     * calls Utils.set_micro_value.
     */
    public void set_userdefault(Context context) {
        // Gender is selected twice, at positions 3 and 10; position 10 is the one passed to
        // Utils.BMR.
        Cursor data = this.getWritableDatabase().rawQuery("SELECT Program,Goal,Activity,Gender,StartDay,StartWeightInKg,GoalWeightInKg,HeightInMeters,Age,Birthdate,Gender FROM UserDetails", null);
        // With more than one row, every row is written in turn and the last one wins.
        if (data.moveToFirst()) {
            do {
                Utils.sharedPreferences_editer(context).putString("body_program", data.getString(0)).commit();
                Utils.sharedPreferences_editer(context).putString("Goal_new", data.getString(1)).commit();
                Utils.sharedPreferences_editer(context).putString("Activity_new", data.getString(2)).commit();
                Utils.sharedPreferences_editer(context).putString("Gender_new", data.getString(3)).commit();
                Utils.sharedPreferences_editer(context).putString("Weekday", data.getString(4)).commit();
                Utils.sharedPreferences_editer(context).putString("Weight_new", data.getString(5)).commit();
                Utils.sharedPreferences_editer(context).putString("goal_Weight_new", data.getString(6)).commit();
                Utils.sharedPreferences_editer(context).putString("Height_new", data.getString(7)).commit();
                // Height is stored in metres and also in centimetres: "1.75" becomes "175.0" under
                // Height_new_cen. Non-numeric height text throws here.
                double height = Double.parseDouble(data.getString(7));
                Utils.sharedPreferences_editer(context).putString("Height_new_cen", String.valueOf(height * 100)).commit();
                Utils.sharedPreferences_editer(context).putInt("Age_new", Integer.parseInt(data.getString(8))).commit();
                Utils.sharedPreferences_editer(context).putString("Birthday", data.getString(9)).commit();
                // The three fixed percentages add up to 100.
                Utils.sharedPreferences_editer(context).putInt("carb_per", 45).commit();
                Utils.sharedPreferences_editer(context).putInt("protein_per", 30).commit();
                Utils.sharedPreferences_editer(context).putInt("fat_per", 25).commit();
                // Parses height, weight and age again; a non-numeric weight or age throws before
                // the remaining preferences in this iteration are written.
                Utils.BMR(Double.parseDouble(data.getString(7)), Float.parseFloat(data.getString(5)), Integer.parseInt(data.getString(8)), data.getString(10),data.getString(2),context);
                // Checks the program just written at position 0 a few lines above.
                if (Utils.program(context).equals("CALORIE")) {
                    Utils.sharedPreferences_editer(context).putBoolean("health_checks", false).commit();
                }
            } while (data.moveToNext());
        }
        data.close();
        this.closeDatabase();
        // Runs even when UserDetails is empty, using whatever preferences already hold.
        Utils.set_micro_value(context);
    }

    /**
     * Same rule as breakfast_count, applied to Snack: it returns the construction day's row count
     * when the selected date matches on day of year, and 500 otherwise.
     */
    public int snack_count() {
        // 500 is also the result when getDate_is fails Utils.check_null_string.
        int count = 500;
        if (Utils.check_null_string(app.getDate_is())) {
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (cal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                String get = "SELECT * FROM Snack WHERE Date_new='" + df2.format(calendar.getTime()) + "'";
                Cursor table = this.getWritableDatabase().rawQuery(get, null);
                // A null cursor gives 500, the same as the not-counted cases.
                count = table != null ? table.getCount() : 500;
                table.close();
                closeDatabase();

            }
        }
        return count;
    }

    /**
     * Overwrites every field of one saved-meal food row, found by its NewMeal ID. The mDatabase
     * parameter is not used, because the method opens its own connection.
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
        // The ID is an int, so concatenation only places digits in the condition. An ID that
        // matches nothing updates 0 rows and still logs as success.
        long id1 = sqLiteDatabase.update("NewMeal", cv1, "ID=" + food_id, null);
        if (id1 == -1) {
            Log.d("come_here_meal", "something_wrong");
        } else {
            Log.d("come_here_meal", String.valueOf(id1));
        }
        Log.d("come_here_meal", "data_insert_done");
        sqLiteDatabase.close();


    }

    /**
     * Renames a saved meal by rewriting MealName on all its rows at once. Despite the parameter
     * name, old_id is the old meal name, matched exactly.
     */
    public void updateMealNamae(String old_id, String newmame) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();

        cv1.put("MealName", newmame);
        // The old name is bound as given, without the apostrophe-to-space rewrite that the
        // get_meal_* methods apply, so an old name containing an apostrophe must be passed in its
        // stored form.
        long id = mDatabase.update("NewMeal", cv1, "MealName=?", new String[]{old_id});
        if (id == -1) {
            Log.d("meal_name", "something_wrong");
        } else {
            Log.d("meal_name", String.valueOf(id));
        }
    }

    /**
     * Sets the same Meal_quantity on every row of a saved meal; get_meal_quanity reads it back.
     */
    public void updateMealquantity(String name, Double quantity) {
        mDatabase = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        // Rewritten like the other meal-name lookups, so the match uses the stored form.
        name = name.replace("'", " ");
        cv1.put("Meal_quantity", quantity);
        long id = mDatabase.update("NewMeal", cv1, "MealName=?", new String[]{name});
        if (id == -1) {
            Log.d("meal_name", "something_wrong");
        } else {
            Log.d("meal_name", String.valueOf(id));
        }
    }

    /**
     * Changes the name, value and meal type of one quick food by ID. Date and program code keep
     * their original values, so the entry stays in its day's and program's totals.
     */
    public void updateQuickFood(DatamodelApiVersion1 computation, SQLiteDatabase mDatabase, int food_id, String meal_type) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues quick = new ContentValues();
        quick.put("quick_food_name", computation.getQuick_food_name());
        quick.put("quick_food_value", computation.getQuick_food_value());
        quick.put("quick_food_meal_type", meal_type);
        // The int ID is concatenated, so only digits reach the SQL.
        long id1 = sqLiteDatabase.update("quick_food", quick, "id =" + food_id, null);
        if (id1 == -1) {
            Log.d("come_here_meal", "something_wrong");
        } else {
            Log.d("come_here_meal", String.valueOf(id1));
        }
        Log.d("come_here_meal", "data_update_done");
        sqLiteDatabase.close();
    }

    /************* WORKOUT CALCULATION ************/
    public int workout_calc(String workout_type, int time) {

        //getting weight
        String weight_lb = Utils.weight(mContext);
        // Turns a workout into activity points from the stored weight, the intensity label and the
        // minutes. Weight 70 gives 154.28 after the 2.204 factor. For 30 minutes: light gives
        // 154.28 × 30 × 0.00033 = 1.53, rounded to 2; moderate gives × 0.00047 = 2.18, rounded to
        // 2; high gives × 0.00117 = 5.42, rounded to 5.
        double weight_ = Double.parseDouble(weight_lb);
        // Non-numeric weight text throws on the parse above.
        weight_ = weight_ * 2.204;

        int workout_type_significant;

        // Labels are compared exactly. "Moderate intensity" and any unrecognised label both use
        // the moderate factor.
        if(workout_type.equals("light intensity")) {
            weight_ = (weight_ * time );
            weight_= weight_ * 0.00033;
            workout_type_significant = (int) Math.round(weight_);

        }else if(workout_type.equals("High intensity")){
            weight_ = (weight_ * time );
            weight_= weight_ * 0.00117;
            workout_type_significant = (int) Math.round(weight_);

        }else
        {
            weight_ = (weight_ * time );
            weight_= weight_ * 0.00047;
            workout_type_significant = (int) Math.round(weight_);

        }

        return workout_type_significant;
    }

    /********* WEIGHT COUNTING **************/
    public Datamodel_weight weight_counting(String today_date, Context context)
    {

        // Scans 90 days back from today_date and returns the highest logged weight within the last
        // 8 days, within 31 days and within 90 days, plus the highest 90-day value seen. Days with
        // no weight read as 0 and are ignored.
        Calendar cal = Calendar.getInstance();

        double max_7days = 0;
        double max_30days = 0;
        double max_90days = 0;
        double lostalltime = 0;

        // On a parse failure selected_Date stays null, and sfd.format then throws in the first
        // iteration.
        SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy");
        Date selected_Date = null;
            try {
                selected_Date = sfd.parse(today_date);
                cal.setTime(selected_Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        // i is the number of days before today_date, from 0 to 89, and each day runs one
        // get_daily_weight query.
        for(int i=0; i<90;i++ )
        {
            //getting the date
            if(i != 0) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
                String date = sfd.format(cal.getTime());
                try {
                    selected_Date = sfd.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            //getting the weight of the date
            double mweight = get_daily_weight(sfd.format(selected_Date));
            // Within the first window (i from 0 to 7) a new maximum also overwrites the 30- and
            // 90-day values. Example: 80 on day 0, then 82 on day 5, sets all three to 82.
            if(i<= 7){
                if ((max_7days == 0&& mweight != 0) || (mweight > max_7days&& mweight != 0)) {
                    max_90days = mweight ;max_30days = mweight;max_7days = mweight;
                }
            }
            else if(i> 7 && i<=30) {
                // From day 8 to 30 only the 30- and 90-day values can rise. Continuing the
                // example, 85 on day 20 sets both to 85, while the 7-day value stays 82.
                if ((max_30days ==0 && mweight != 0) || (mweight > max_30days && mweight != 0)) {
                    max_90days = mweight ;max_30days = mweight;
                }
            }else if(i< 90 && i> 30)
            {
                // From day 31 to 89 only the 90-day value can rise; 81 on day 60 leaves it at 85.
                if((max_90days == 0&& mweight != 0)|| (mweight != 0 && mweight > max_90days )) {
                    max_90days = mweight;
                }
            }

            // The 90-day value never drops during the scan, so this ends equal to the final 90-day
            // value.
            if(max_90days > lostalltime)
                lostalltime = max_90days;

        }
        // The Lost_in_* fields receive these highest weights as they stand; no difference is
        // computed here.
        Datamodel_weight dm_weight = new Datamodel_weight();

        dm_weight.setLost_in_7days(max_7days);
        dm_weight.setLost_in_30days(max_30days);
        dm_weight.setLost_in_90days(max_90days);
        dm_weight.setLostalltime(lostalltime);

        return dm_weight;
    }

    //day sort
    abstract class StringDateComparator implements Comparator<Datamodel_weight> {
        /**
         * A separate formatter per comparator instance, with the same dd/MM/yyyy pattern as df2.
         */
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");

        /**
         * Compares two dd/MM/yyyy strings by parsed date, so "15/12/2023" sorts before
         * "02/01/2024". An unparseable string makes the pair compare equal. This is an overload
         * taking Strings, which is why the class stays abstract.
         */
        public int compare(String lhs, String rhs) {
            try {
                return dateformat.parse(lhs).compareTo(dateformat.parse(rhs));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}

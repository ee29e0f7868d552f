package belvarex.diet.tracker.update_version.Database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.MicSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;

/**
 * Single SQLite helper for the app's data file; one shared instance is handed out by getInstance,
 * and most queries open the writable handle on each call.
 */
public class Database_App extends SQLiteOpenHelper {
    private static final String LOGCAT = "this_heart";
    public static final String DATABASE_NAME = "iTrackPoints.sqlite";
    private static Database_App instance;
    private SQLiteDatabase mDatabase;
    App app;
    private Calendar calendar;
    private SimpleDateFormat df2;
    private Context mContext;
    public static final String DBLOCATION = "/data/data/belvarex.diet.tracker/databases/";
    final String[] weekDayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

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

    private String quick_food = "CREATE TABLE quick_food ( ID INTEGER PRIMARY KEY ," +
            "quick_food_name TEXT," +
            "quick_food_value TEXT," +
            "quick_food_date TEXT," +
            "quick_food_program TEXT," +
            "quick_food_meal_type TEXT" +
            ")";

    private String macro = "CREATE TABLE MacroNutrient ( ID INTEGER PRIMARY KEY AUTOINCREMENT, fatPercentage TEXT, totalCalories TEXT, proteinPercentage TEXT, carbPercentage TEXT)";

    private String fav_food = "CREATE TABLE fav_food ( ID INTEGER PRIMARY KEY AUTOINCREMENT,fav_name TEXT,fav_brand TEXT,fav_calories TEXT,fav_fat TEXT,fav_satfat TEXT,fav_polyfat TEXT,fav_monofat TEXT,fav_trans TEXT,fav_cholesterol TEXT,fav_sodium TEXT,fav_carbs TEXT,fav_fiber TEXT,fav_suger TEXT,fav_protein TEXT,fav_vitaminA TEXT,fav_vitaminC TEXT,fav_calcium TEXT,fav_iron TEXT,fav_potassium TEXT,fav_servingQty TEXT,fav_servingUnit TEXT,fav_classicPoint TEXT,fav_plusPoint TEXT,fav_smartPoint TEXT,fav_date_new DATE,fav_fruite TEXT,fav_item_id TEXT,is_fav_food TEXT " + ")";

    private String user_details = "CREATE TABLE UserDetails ( ID INTEGER PRIMARY KEY AUTOINCREMENT, SmartPoints TEXT, ManualAllowance TEXT, StartDay TEXT, PlusPoints TEXT, Program TEXT, GoalWeightInKg TEXT, ManualWeeklyAllowance TEXT, UnitOfWater TEXT, WaterPerDay TEXT, Gender TEXT, BMR TEXT, ManualDailyAllowance TEXT, ClassicPoints TEXT, StartWeightInKg TEXT, UnitOfMeasure TEXT, NursingMode TEXT, Goal TEXT, HeightInMeters TEXT, Activity TEXT, Birthdate TEXT, Age TEXT, ActivityAllowance TEXT "+")";

    private String Weight = "CREATE TABLE Weight ( ID INTEGER PRIMARY KEY AUTOINCREMENT, WeightInKG TEXT, Date DATE)";

    private String custom_food = "CREATE TABLE custom_food ( ID INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,brand_name TEXT,servingQty TEXT,servingUnit TEXT,srvingContainer TEXT,calories TEXT,fat TEXT,satfat TEXT,polyfat TEXT,monofat TEXT,trans TEXT,cholesterol TEXT,sodium TEXT,carbs TEXT,fiber TEXT,suger TEXT,protein TEXT,vitaminA TEXT,vitaminC TEXT,calcium TEXT,iron TEXT,potassium TEXT,classicPoint TEXT,plusPoint TEXT,smartPoint TEXT,date_new DATE, serving_array TEXT "+" )";
    private CustomSharedPreference Pref;
    private MicSharedPreference mPref;


    public Database_App(Context context) {
        // 21 is the schema version; raising it makes SQLiteOpenHelper run onUpgrade on existing
        // installs.
        super(context, DATABASE_NAME, null, 21);
        this.app = (App) context.getApplicationContext();
        this.calendar = Calendar.getInstance();
        // "dd/MM/yyyy" is the text form used for every Date and Date_new comparison, so stored
        // dates must use the same pattern, for example "05/03/2024".
        this.df2 = new SimpleDateFormat("dd/MM/yyyy");
        mContext = context;
        Pref = new CustomSharedPreference(context);
        mPref = new MicSharedPreference(context);
    }

    private boolean checkForTableExists(SQLiteDatabase db, String tableName) {
        // The name is passed as a bound argument, so a table name with quotes is matched
        // literally.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        // table exists
        if(cursor.getCount() > 0)
            return true;
        cursor.close();
        return false;
    }


    /**
     * Each check_colum/check_column helper selects all rows only to read the column list;
     * getColumnIndex returns -1 when the column is absent, which is used to decide whether a
     * column still has to be added.
     */
    private boolean check_colum_activity() {
        SQLiteDatabase db = getWritableDatabase();
        // This throws if the ActivityTrack table itself does not exist, so the table must be
        // created before the column check runs.
        Cursor cursor = db.rawQuery("select * from ActivityTrack", null);
        int index = cursor.getColumnIndex("E_type");
        cursor.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }
    }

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

    private boolean check_column_flexpro_B() {
        // This check for Breakfast looks for "Recipe", while the Dinner and Snack variants look
        // for "FlexproPoint"; callers must use the one matching the column they intend to add.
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
     * Copies the bundled asset byte for byte over the database file at DBLOCATION; returns true
     * only when the whole copy finished, and false after logging any exception.
     */
    private boolean copydatabase(Context context) {
        try {
            InputStream myInput = context.getAssets().open(DATABASE_NAME);

            String outFileName = DBLOCATION + DATABASE_NAME;

            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, so the loop stops there; a zero-length read also
            // ends it.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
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
     * synchronized so two threads cannot each create an instance; the application context is kept
     * so no Activity is held by the singleton.
     */
    public static synchronized Database_App getInstance(Context context) {

        if (instance == null) {
            instance = new Database_App(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Returns true only for a string that passes Utils.check_null_string and parses as a double,
     * for example "12.5"; text like "abc" yields false.
     */
    boolean isNumeric(String str) {
        boolean result = false;


        if (!Utils.check_null_string(str)) {
            return result;
        } else {
            try {
                Double d = Double.parseDouble(str);
                result = true;
            } catch (NumberFormatException nfex) {
                return result;
            }
        }

        return result;
    }



    public int actvity_count() {
        // The date is formatted from the calendar captured in the constructor, so "today" means
        // the day this helper was first built, not the current day; the same holds in
        // breakfast_count and check_water_reward.
        String select_query = "SELECT * FROM ActivityTrack WHERE Date='" + df2.format(calendar.getTime()) + "'";
        Cursor cursor = getWritableDatabase().rawQuery(select_query, null);
        int cursor_is = 0;
        if (cursor != null)
            cursor_is = cursor.getCount();
        cursor.close();
        closeDatabase();
        return cursor_is;
    }


    public int breakfast_count() {
        // 500 is returned whenever no date is set in App or the set date is not the same day of
        // year as the captured calendar, so callers get 500 rather than a row count in those
        // cases.
        int cursor_is = 500;
        if (Utils.check_null_string(app.getDate_is())) {
            Calendar calendar1;
            calendar1 = Calendar.getInstance();
            try {
                // If parsing fails the stack trace is printed and calendar1 keeps the current
                // time, so the day-of-year comparison below still runs.
                calendar1.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only DAY_OF_YEAR is compared, so the same day in a different year also matches; for
            // example 05/03/2023 and 05/03/2024 both fall on day 64.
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

    public boolean check_fav(String uri) {
        mDatabase = getWritableDatabase();
        // The uri is bound, so quotes in it need no escaping.
        String select_query = "SELECT * FROM Fav_Recipy WHERE r_uri=?";
        Cursor cursor = mDatabase.rawQuery(select_query, new String[]{uri});

        if (cursor.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }

        // The cursor and handle are left open here, unlike check_fav_food which closes the handle.
        return (cursor.getCount() > 0);

    }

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
        boolean cursor_is = (cursor.getCount() > 0);
        // This closes the handle stored in mDatabase, which is also the shared handle other
        // methods reuse.
        mDatabase.close();
        return cursor_is;

    }

    public boolean check_water_notification(String date, int ID, Context context) {
        String water = "0";
        DatamodeL_Checks datamodeL_checks;
        datamodeL_checks = new DatamodeL_Checks();
        // Column positions 1 to 8 are read by index, so the Checks column order must stay water,
        // milk, fruit, vitamins, oils, date, protein, grain after the ID.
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

        // The water goal is only checked when the reminder with this ID reports true; otherwise
        // the result is false whatever was drunk.
        boolean check_importance = ReminderDatabase.getInstance(context).check_water_reminder(ID);
        if (check_importance) {
            // water stays "0" when no Checks row matches the date, so an empty day compares 0
            // against the goal.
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

    public boolean check_water_reward(Context context) {
        String water = "0";
        DatamodeL_Checks datamodeL_checks;
        datamodeL_checks = new DatamodeL_Checks();
        // Today's date is inserted as a formatted literal; the dd/MM/yyyy pattern contains no
        // quotes, so the text stays valid SQL.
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

        // Both values go through Double.parseDouble, so a null or non-numeric stored value or goal
        // throws here rather than returning false.
        double userwater = Double.parseDouble(water);
        double waterneeded = Double.parseDouble(Utils.water_needed(context));
        boolean water_reward = Utils.water_reward(context);
        // The stored "water_reward" flag is written only when it differs from the new result, so
        // repeated calls on an unchanged day do no preference write.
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
     * Only the handle kept in mDatabase is closed; methods that call getWritableDatabase() without
     * storing it rely on the helper returning that same shared handle.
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
        // The cursor is never moved to a row before getString, so this read happens while it is
        // still before the first row.
        if (cursor != null)
            tag = cursor.getString(0);

        cursor.close();
        closeDatabase();
        return tag;
    }


    public void delete_Weight(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Weight where ID=?", new Object[]{ID});
    }

    public void delete_breakfast(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Breakfast where ID=?", new Object[]{ID});
    }

    public void delete_custome_activity(String ID) {
        getWritableDatabase().execSQL("DELETE FROM ActivityCustom where ID=?", new Object[]{ID});
    }

    // clears every table except "exercise"
    public void delete_database() {
        // Table names come from sqlite_master, so every table in the file, including any added
        // later, is emptied; rows are deleted but the schema is kept.
        SQLiteDatabase database = getWritableDatabase();
        Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                // The "exercise" table is skipped so its rows survive a reset.
                if (!c.getString(0).equals("exercise")){
                    database.execSQL("delete from " + c.getString(0));}
                c.moveToNext();
            }

        }
    }

    public void delete_dinner(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Dinner where ID=?", new Object[]{ID});
    }

    public void delete_fav_food(String fav_id) {
        // Rows are matched on fav_name, not ID, so every favourite sharing that name is removed
        // together.
        getWritableDatabase().execSQL("DELETE FROM fav_food where fav_name=?", new Object[]{fav_id});
    }

    public void delete_fav_recipy(String fav_id) {
        getWritableDatabase().execSQL("DELETE FROM Fav_Recipy where r_uri=?", new Object[]{fav_id});
    }

    public void delete_fit_activity(String ID, String date) {
        getWritableDatabase().execSQL("DELETE FROM ActivityTrack where E_type=? AND Date=?", new Object[]{ID, date});
    }

    public void delete_lunch(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Lunch where ID=?", new Object[]{ID});
    }

    public void delete_new_food(String ID) {
        // Apostrophes are replaced with spaces before matching, so the name must have been stored
        // with the same replacement or no row is deleted.
        ID = ID.replace("'", " ");
        getWritableDatabase().execSQL("DELETE FROM custom_food where name=?", new Object[]{ID});
    }

    public void delete_new_meal(String ID) {
        // Same apostrophe-to-space rule as delete_new_food; a MealName saved with a literal
        // apostrophe will not match.
        ID = ID.replace("'", " ");
        getWritableDatabase().execSQL("DELETE FROM NewMeal where MealName=?", new Object[]{ID});
    }

    public void delete_new_meal_food(String ID) {
        getWritableDatabase().execSQL("DELETE FROM NewMeal where ID=?", new Object[]{ID});
    }

    public void delete_quick_food(int ID) {
        // The int is placed straight into the SQL text; being an int it cannot carry quotes, so no
        // binding is needed.
        getWritableDatabase().execSQL("DELETE FROM quick_food where ID=" + ID);
    }

    public void delete_recent_activity(String ID) {
        getWritableDatabase().execSQL("DELETE FROM ActivityRecent where ID=?", new Object[]{ID});
    }

    public void delete_snack(String ID) {
        getWritableDatabase().execSQL("DELETE FROM Snack where ID=?", new Object[]{ID});
    }

}

package belvarex.diet.tracker.update_version.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Recipy.Datamodel_recipy_fav;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Database_App extends SQLiteOpenHelper {

    private static Database_App instance;
    private  SQLiteDatabase mDatabase;


    private String query_recipy = "CREATE TABLE Fav_Recipy ( ID INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,r_brand TEXT,r_uri TEXT,r_cal TEXT,r_carbs TEXT,r_fat TEXT,r_fibtg TEXT,r_fastat TEXT,r_sugar,r_procnt,r_image TEXT)";
    private String quick_food="CREATE TABLE quick_food ( ID INTEGER PRIMARY KEY ,quick_food_name TEXT,quick_food_value TEXT,quick_food_date TEXT,quick_food_program TEXT,quick_food_meal_type TEXT)" ;
    private String macro="CREATE TABLE MacroNutrient ( ID INTEGER PRIMARY KEY AUTOINCREMENT, fatPercentage TEXT, totalCalories TEXT, proteinPercentage TEXT, carbPercentage TEXT)";
    private String Weight="CREATE TABLE Weight ( ID INTEGER PRIMARY KEY AUTOINCREMENT, WeightInKG TEXT, Date DATE)";
    App app;
    private Calendar calendar;
    private SimpleDateFormat df2;
    private  Context mContext;

    /**
     * Every call inserts a new Snack row with no duplicate check, unlike the FoodRecent and
     * ActivityRecent methods.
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
        // A null custom_food flag is stored as "N".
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

        // The handle from getWritableDatabase is closed after each write, so each call opens the
        // database again.
        database.close();

    }
    /**
     * Saves a food into FoodRecent as an upsert keyed by Name: an existing row with that name is
     * overwritten, otherwise a new row is inserted.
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
        // Apostrophes are removed because the name is placed inside a quoted SQL literal; a name
        // that fails the null check becomes the empty string and matches only rows with an empty
        // name.
        String item_name=s.getItem_name();
        String name="";
        if(Utils.check_null_string(item_name)){
            name=item_name.replace("'","");

        }


        Cursor cursor=database.rawQuery("SELECT * FROM FoodRecent WHERE Name='" + name + "'",null);
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }

        Log.d("cursor_is",String.valueOf(cursor.getCount()));

        // Any match updates every row with that name, so FoodRecent holds at most one entry per
        // name as long as all writes go through here.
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
     * Weight holds one reading per date: a second reading on the same date replaces the first.
     */
    public  void insertWeight(Datamodel_weight model, SQLiteDatabase mDatabase) {

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("Date",model.getDate());
        values.put("WeightInKG",model.getWeight());

        // String.valueOf turns a null date into the text "null", which is then matched like any
        // other date.
        String date=String.valueOf(model.getDate());

        Cursor cursor=database.rawQuery("SELECT * FROM Weight WHERE Date=?",new String[]{date});
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }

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
     * Custom activities are always inserted, so repeated names produce separate rows.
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
     * ActivityRecent is kept as one row per activity name; the lookup uses the name with
     * apostrophes removed while the update binds the name as given.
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

        // getName must not be null here, because replace is called on it directly.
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
     * Acts as a toggle keyed on r_uri: saving a recipe that is already a favourite deletes it, and
     * saving a new one inserts it.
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


        // A null URI becomes the text "null", so all recipes without a URI share that one key.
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

    public void openDatabase(){
        String path = mContext.getDatabasePath("iTrackPoints.sqlite").getPath();
        if(mDatabase != null && mDatabase.isOpen()){
            return;
        }
        // The file is opened directly by path rather than through the helper, so onCreate and
        // onUpgrade play no part in building the schema; every table and column below is added on
        // demand, and an already open handle returns early so this runs at most once per open.
        mDatabase = SQLiteDatabase.openDatabase(path ,null, SQLiteDatabase.OPEN_READWRITE);
        // All schema steps share one try block, so the first statement that throws skips every
        // step after it; the exception is only logged and the method returns normally.
        try {
            // A missing MacroNutrient table is taken as the sign of a database that has to be
            // replaced by the bundled copy, so this must run before any ALTER that assumes the
            // copied tables exist.
            if(!checkForTableExists(mDatabase, "MacroNutrient")) {
copydatabase(mContext);
            }
            // Each check_... method guards one ALTER TABLE, because SQLite rejects adding a column
            // that already exists and the whole try block would stop there.
            if(!check_column()){
               // DEFAULT 1 gives existing NewMeal rows a quantity of one instead of NULL.
               String q= "ALTER TABLE NewMeal ADD COLUMN Meal_quantity TEXT DEFAULT 1";
                mDatabase.execSQL(q);
            }
            // One check guards six ALTER statements, so the potassium column is expected to be
            // absent or present in all six tables together.
            if(!check_colum_potassium()){
                mDatabase.execSQL("ALTER TABLE NewMeal ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Breakfast ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Lunch ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Dinner ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE Snack ADD COLUMN potassium TEXT DEFAULT 0");
                mDatabase.execSQL("ALTER TABLE FoodRecent ADD COLUMN potassium TEXT DEFAULT 0");

            }
            if(!check_colum_activity()){
                // Rows already in ActivityTrack take the type 'A' when the column is added.
                mDatabase.execSQL("ALTER TABLE ActivityTrack ADD COLUMN E_type TEXT DEFAULT 'A'");

            }
            if(!check_colum_activity_steps()){
                mDatabase.execSQL("ALTER TABLE ActivityTrack ADD COLUMN steps TEXT");

            }
            if(!check_colum_activity_stepsS()){
                mDatabase.execSQL("ALTER TABLE ActivityTrack ADD COLUMN stepsS TEXT");

            }
            // CREATE TABLE statements run only when the table is missing, so a table that already
            // exists keeps its columns even if the statement text changes.
            if(!checkForTableExists(mDatabase,"Fav_Recipy")){
                mDatabase.execSQL(query_recipy);

            }
            if(!checkForTableExists(mDatabase,"quick_food")){
                mDatabase.execSQL(quick_food);

            }
            // This can only be reached after copydatabase, when the replacement still lacks
            // MacroNutrient.
            if(!checkForTableExists(mDatabase,"MacroNutrient")){
                mDatabase.execSQL(macro);

            }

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
            if(!check_column_quick_food_meal_type()){

                mDatabase.execSQL("ALTER TABLE NewMeal ADD COLUMN Meal_quantity TEXT");
            }
            if(!check_column_lean_protein()){

                mDatabase.execSQL("ALTER TABLE Checks ADD COLUMN lean_protein TEXT");
            }
            if(!check_column_whole_grain()){

                mDatabase.execSQL("ALTER TABLE Checks ADD COLUMN whole_grain TEXT");
            }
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
            Log.d("execepo",e.getMessage());
        }

    }

    /**
     * No tables are created here; this only stores the App instance that lunch_count reads.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        app = (App) mContext.getApplicationContext();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("database_version",oldVersion+"new version"+newVersion);
        onCreate(db);
    }


    /**
     * Returns the number of Lunch rows for the current day, or 500 when the app date is empty,
     * cannot be parsed into a matching day, or falls on another day of the year.
     */
    public int lunch_count(){

        int data_count=0;
        if(Utils.check_null_string(app.getDate_is())){
            Calendar calendar_check = Calendar.getInstance();
            try {
                // If parsing fails, calendar_check keeps the current time and the comparison below
                // runs against it.
                calendar_check.setTime(df2.parse(app.getDate_is()));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only the day of the year is compared, so the same day in two different years counts
            // as a match.
            if (calendar_check.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)){
                String rowQuery = "SELECT * FROM Lunch WHERE Date_new='" +  df2.format(calendar.getTime()) + "'";

                Cursor cursor = getWritableDatabase().rawQuery(rowQuery, null);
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
     * UserDetails holds a single profile row: the first call inserts it and later calls overwrite
     * the row with ID 1.
     */
    public void set_Data_profile(Context app){

        mDatabase=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("SmartPoints", Utils.getsmartpoint(app));
        // The manual allowances are written as fixed values and replace any earlier values on each
        // call.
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

        Cursor cursor=mDatabase.rawQuery("SELECT * FROM UserDetails",null);
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }



        if(cursor.getCount() > 0) {
            // Only the row with ID 1 is updated; if the single row has another ID, the profile is
            // left unchanged.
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
     * activity_fit stores one step count per Date_new; saving a new count for the same date
     * replaces the old one.
     */
    public  void insert_fit_activity(Datamodel_App model, SQLiteDatabase mDatabase) {

        SQLiteDatabase database=getWritableDatabase();
        ContentValues values=new ContentValues();

        values.put("Date_new",model.getDate());
        values.put("Step",model.getStep_count());

        String date=String.valueOf(model.getDate());

        Cursor cursor=database.rawQuery("SELECT * FROM activity_fit WHERE Date_new=?",new String[]{date});
        if(cursor.moveToFirst()){
            Log.d("data_found","done_data")           ;
        }else{
            Log.d("data_found","data")           ;

        }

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
    @Override
    public void onOpen(SQLiteDatabase db_new) {
        super.onOpen(db_new);
        db_new.disableWriteAheadLogging();
    }
}

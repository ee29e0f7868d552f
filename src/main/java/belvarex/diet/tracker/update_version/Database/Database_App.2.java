package belvarex.diet.tracker.update_version.Database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

// Deletes rows and reads activity, food, meal, check and weight records from the database.
public class Database_App extends SQLiteOpenHelper {
    App app;
    private static Database_App instance;
    private Calendar calendar;
    private SimpleDateFormat df2;
    private Context mContext;

    /**
     * Deletes the ActivityTrack row with this ID. The ID is bound as a parameter, so it needs no
     * quoting or escaping.
     */
    public void delete_track_activity(String activity_id)
    {
        SQLiteDatabase db_new = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM ActivityTrack where ID=?";
        db_new.execSQL(DELETE_ENTRY_details, new Object[]{activity_id});
    }

    public void delete_track_food(String food_id)
    {
        SQLiteDatabase db_new = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM FoodRecent where ID=?";
        db_new.execSQL(DELETE_ENTRY_details, new Object[]{food_id});
    }

    public void deletedata(String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM Activity where ID=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * table_new_name picks the meal table. The key "Breckfast" is matched exactly as spelled and
     * maps to the Breakfast table. Any other name returns without touching the database.
     */
    public void deletedata_food(String name, String table_new_name) {

        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = null;

        if (table_new_name.equals("Breckfast")) {
            DELETE_ENTRY_details = "DELETE FROM Breakfast where ID=?";
        } else if (table_new_name.equals("Lunch")) {
            DELETE_ENTRY_details = "DELETE FROM Lunch where ID=?";
        } else if (table_new_name.equals("Dinner")) {
            DELETE_ENTRY_details = "DELETE FROM Dinner where ID=?";
        } else if (table_new_name.equals("Snack")) {
            DELETE_ENTRY_details = "DELETE FROM Snack where ID=?";
        } else {
            // An unknown meal name stops here, so the statement below only runs with one of the
            // four known DELETE strings.
            return;
        }
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * This removes every Faviorite row whose Name matches, so duplicate names are all deleted
     * together.
     */
    public void deletefavourite(String name) {

        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM Faviorite where Name=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * This removes every activity_fav row with this Name, including duplicates.
     */
    public void deletefavourite_activity(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM activity_fav where Name=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{name});
    }

    /**
     * This removes every Track row with this Name, including duplicates.
     */
    public void deletetrack(String getname_new) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_ENTRY_details = "DELETE FROM Track where Name=?";
        db.execSQL(DELETE_ENTRY_details, new Object[]{getname_new});
    }

    /**
     * Returns 500 unchanged when no date is selected or the selected date is not today. Otherwise
     * it returns the number of Dinner rows stored for today.
     */
    public int dinner_count() {
        int dinner_count = 500;

        if (Utils.check_null_string(app.getDate_is())) {
            Calendar cal = Calendar.getInstance();
            try {
                // If parsing fails, cal keeps the current time, so an unparseable selected date is
                // treated as today.
                cal.setTime(df2.parse(app.getDate_is()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only count dinner entries when the selected date is today
            if (cal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                // The date is formatted with df2, so Dinner rows only match when Date_new was
                // stored in that same format.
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
     * Builds an exercise record for an imported activity. The MET value comes from the first
     * exercise whose Name contains the description; 3.5 is used when nothing matches.
     */
    public Datamodel_exercies fitbit_actvity_search(String description,double caloris,double time,String type,String Steps,String StepsS)
    {
        double Mets = 3.5;
        String intensity="";
        // The casts truncate toward zero. For example, 245.8 calories becomes 245 and a time of
        // 45.9 becomes a duration of 45.
        int Charoris = (int) caloris;
        int duration = (int) time;
        Datamodel_exercies datamodel_exercies=new Datamodel_exercies();
        datamodel_exercies.setActivity_points("0");
        String selectQuery = "SELECT  * FROM exercise WHERE Name LIKE ?";
        SQLiteDatabase db_ = this.getWritableDatabase();
        // The wildcards sit on both sides, so a description of "run" also matches a stored name
        // like "Running".
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{"%" + description + "%"});

        if (cursor_.getCount() > 0)
        {
            cursor_.moveToFirst();
            // Column 2 holds the MET value. If it is not numeric, parseDouble throws and no record
            // is returned.
            Mets = Double.parseDouble(cursor_.getString(2));
        }
       cursor_.close();
       closeDatabase();

        // Worked bands: a MET of 2.5 gives light, 4 gives moderate, and 6 or more gives high
        // intensity.
        if (Mets < 3)
        {
            intensity = "light intensity";
        }
        else if (Mets > 3 && Mets < 6)
        {
            intensity = "Moderate intensity";
        }
        else if (Mets >= 6)
        {
            intensity = "High intensity";
        }
        // Points depend only on the intensity label and the whole-number duration, not on the
        // calories.
        int workpoints=workout_calc(intensity,duration);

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
     * Returns the tracked activities for one date, followed by the placeholder entries that the
     * list display appends.
     */
    public List<Datamodel_exercies> getAllContacts_Activity(String valueof)
    {
        List<Datamodel_exercies> contactList = new ArrayList<Datamodel_exercies>();

        String selectQuery = "SELECT  * FROM ActivityTrack WHERE Date=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{valueof});

        if (cursor_.moveToFirst())
        {
            do
            {
                // Rows named "none" are left out of the list.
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
                    // Column 7 is not read; type, steps and StepsS come from columns 8 to 10.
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

        // When step sync is off, an entry marked "steps_view" is appended.
        if(!Utils.steps_sync(mContext))
        {
            Datamodel_exercies datamodel = new Datamodel_exercies();
            datamodel.setSteps_view("steps_view");
            contactList.add(datamodel);
        }
        // When fit sync is off, an entry named "Fit_bit" is appended.
        if(!Utils.fit_sync(mContext))
        {
            Datamodel_exercies datamodel = new Datamodel_exercies();
            datamodel.setName("Fit_bit");
            contactList.add(datamodel);
        }

        // A blank entry is always added last, so the returned list never has fewer than one
        // element, even for a date with no rows.
        Datamodel_exercies datamodel = new Datamodel_exercies();
        contactList.add(datamodel);

        return contactList;
    }

    /**
     * Reads every custom_food row with this name. The mapping is by column position from 2 to 27,
     * so it depends on the table's column order.
     */
    public ArrayList<Datamodel_App> getAllContacts_Custom_food_alldata(String Name)
    {
        ArrayList<Datamodel_App> contactList = new ArrayList<Datamodel_App>();
        // Binding the name means an exact match. Several rows can share a name, and each one
        // becomes its own list entry.
        String selectQuery = "SELECT  * FROM custom_food WHERE name=?";

        SQLiteDatabase db_ = this.getWritableDatabase();
        Cursor cursor_ = db_.rawQuery(selectQuery, new String[]{Name});

        if (cursor_.moveToFirst())
        {
            do
            {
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

    public ArrayList<DatamodelApiVersion1> getAllContacts_Custom_food_list_show()
    {
        ArrayList<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();
        // Returns each custom food name once, no matter how many rows share it.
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
     * Reads only the fields the meal list shows: columns 0, 2, 3, 4, 20 and 21. The name comes
     * from column 2 and the brand from column 3.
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
     * Reads the nutrient columns 4 to 20 of every NewMeal row for this meal, one list entry per
     * stored food.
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

    public ArrayList<DatamodelApiVersion1> getAllContacts_New_meal_list_show()
    {
        ArrayList<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();
        // Returns each saved meal name once.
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
     * Returns the check rows stored for one date.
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

                // Protein and grain fall back to "0" whenever Utils.check_null_string rejects the
                // stored value, so callers always get a string for these two fields.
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
     * Custom activities come newest first, ordered by descending Id, and only columns 0 to 4 are
     * read.
     */
    public List<Datamodel_exercies> getAllContacts_custome_activity()
    {
        List<Datamodel_exercies> contactList = new ArrayList<Datamodel_exercies>();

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
     * Recent activities come newest first, ordered by descending Id.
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
     * Returns all weight entries in date order and stores the weight of the earliest entry under
     * "Weight_new".
     */
    public List<Datamodel_weight> getAllContacts_weight(Context mContext)
    {
        List<Datamodel_weight> contactList = new ArrayList<Datamodel_weight>();
        // ORDER BY compares Date as text, which can differ from calendar order, so the list is
        // sorted again below by the parsed dates.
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
                // Decimal commas are turned into points, so "72,5" is stored in the model as
                // "72.5".
                datamodel.setWeight(cursor_.getString(1).replace(",", "."));
                contactList.add(datamodel);
            }
            while (cursor_.moveToNext());
        }

        // With no weight rows, the stored "Weight_new" preference is left as it was.
        if (contactList.size() != 0)
        {
            new SimpleDateFormat("dd/MM/yyyy");
            // Entries are compared by their df2-parsed dates. An entry that fails to parse
            // compares as equal to its neighbour instead of throwing.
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

            // After sorting, element 0 is the earliest date. commit() writes the preference
            // synchronously, before this method returns.
            Utils.sharedPreferences_editer(mContext).putString("Weight_new", contactList.get(0).getWeight()).commit();
        }
        cursor_.close();
        closeDatabase();

        return contactList;
    }

    /**
     * Maps one custom food to the API model by position. Points and date come from columns 23 to
     * 27, and nutrients from columns 6 to 22.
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
                // Cholesterol and sodium sit at columns 12 and 13, between trans fat and
                // carbohydrate in the table, even though they are set later here.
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
     * Returns the dinner items for one date, with a blank item always added last.
     */
    public List<DatamodelApiVersion1> getDinner(String date)
    {
        List<DatamodelApiVersion1> contactList = new ArrayList<DatamodelApiVersion1>();
        // The columns are listed explicitly, so the getString indices below follow this list and
        // not the table's own column order.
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
                // Foods that Utils.check_zero_point_food accepts by name get "0" smart points,
                // whatever value is stored.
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

        // The trailing blank item is added even when no dinner rows exist, so the list has at
        // least one element.
        DatamodelApiVersion1 datamodel = new DatamodelApiVersion1();
        contactList.add(datamodel);

        return contactList;
    }

}

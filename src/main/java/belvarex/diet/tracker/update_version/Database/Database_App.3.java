package belvarex.diet.tracker.update_version.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

/**
 * Helper for the tracker's local SQLite tables. Every read method below opens the database, reads
 * all its rows into model objects, then closes the cursor and calls closeDatabase() before
 * returning, so no cursor or model stays tied to an open connection.
 */
public class Database_App extends SQLiteOpenHelper {
	
    private Context mContext;
	private SQLiteDatabase mDatabase;
	
	/**
	 * Reads every favourite food into models. The column positions used below follow the explicit
	 * SELECT list, not the table layout.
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
                    // Zero-point foods are matched by item name, so the stored smart points are
                    // ignored for them and reported as "0".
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
        // After the rows, one extra blank DatamodelApiVersion1 is always appended. The list
        // therefore holds rows + 1 entries (no favourites gives size 1), and callers must allow
        // for that trailing empty item.
        DatamodelApiVersion1 dm = new DatamodelApiVersion1();
        tabl.add(dm);
	    return tabl;

	}

    /**
     * Returns every NewMeal row whose ID equals id, normally zero or one record.
     */
    public ArrayList<DatamodelApiVersion1> getFoodDetail(String programVal, int id) {
        ArrayList<DatamodelApiVersion1> datamodelApiVersion1s= new ArrayList<>();
        // SELECT * reads columns by position, so the indexes below follow the NewMeal column
        // order, which is not the order of the setters. Serving and point columns sit at 19-23 and
        // potassium at 28. Adding or reordering table columns changes which value lands in which
        // field.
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
     * Case-insensitivity follows SQLite's LIKE rules. The term is wrapped in % on both sides, so
     * "run" matches any name containing it. An empty term matches every exercise.
     */
    public List<Datamodel_exercies> getListProduct_search(String search_data) {

        List<Datamodel_exercies> stringLabels = new ArrayList<Datamodel_exercies>();
        openDatabase();
        Log.d("searech_data_in", search_data);
        // The search term is bound as a parameter, so quotes inside it are matched literally and
        // do not end the SQL string.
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
     * Quick foods for one date and meal type. The meal type letter is 'B' here, with 'L', 'D' and
     * 'S' in the sibling methods. Dates must match the stored text exactly.
     */
    public ArrayList<DatamodelApiVersion1> getQuickFoodsForBrakFast(String selected_Date) {
        ArrayList<DatamodelApiVersion1> response = new ArrayList<>();
        String selectQuery = "SELECT * FROM quick_food where quick_food_meal_type = 'B' AND quick_food_date=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{selected_Date});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatamodelApiVersion1 record = new DatamodelApiVersion1();
                // Columns are read by position from SELECT *, so they follow the quick_food table
                // order: id, name, value, date, program, meal type.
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
     * Snack rows for one date, including the custom_food flag and serving_array that the meal
     * totals do not read.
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
        // As in getFavFood, one blank model is appended after the rows, so the size is always rows
        // + 1, even for a date with no snacks.
        DatamodelApiVersion1 dm = new DatamodelApiVersion1();
        tabl.add(dm);
        return tabl;
    }

    /**
     * Sums the calories (CALORIE program) or activity points logged on a date, truncating each row
     * to an int. The total is forced to 0 when the activity allowance setting is "Do Not Use
     * Activity Points".
     */
    public int get_activity_point(String getdate, Context context) {
        int oldpoint=0;
        String selectQuery;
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
                // Each stored value must parse as a number, or Double.parseDouble throws
                // NumberFormatException. For example, "3.8" counts as 3.
                double n = Double.parseDouble(cursor.getString(0));
                getoldpoint = (int) n;
                oldpoint += getoldpoint;
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        // This setting is checked after the query, so the rows are still read but their sum is
        // discarded.
        if (Utils.activity_allowance(context).equals("Do Not Use Activity Points")){
            oldpoint = 0;
        }
        return oldpoint;
    }

    /**
     * Total for the breakfast entries on the given date, using the column that matches the current
     * program. Returns 0 without querying when the date string fails check_null_string.
     */
    public int get_brakfast_point(String s) {
        int oldpoint = 0;
        if (Utils.check_null_string(s)) {
            String selectQuery;

            // The program name selects the column to sum. CALORIE uses Calories, PLUS uses
            // PlusPoints, CLASSIC uses ClassicPoints, and the SMART/FLEX variants use SmartPoints.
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
                    // Only "NO" and "0" clear the flag. "YES" and any other text leave it true.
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


            // A row's points count only when fruite_point_check accepts its 0/1 fruit flag. A
            // zero-point food still passes this check but adds 0.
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
     * Sums the current program's value over every custom_food row with this name. The result is 0
     * when there is no match.
     */
    public int get_customfood_point(String s) {
        // The lookup uses the name with each apostrophe turned into a space, for example "Mom's"
        // becomes "Mom s". Only rows stored in that form will match.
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
            int oldpoint = 0;
        int getoldpoint = 0;
        double n = 0;
            // sum the points of all rows
            if (cursor.moveToFirst()) {
                do {
                    // Each value is truncated to an int before adding. For example, 1.9 adds 1.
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
     * Weight in kilograms logged for the given date, or 0 when none is stored.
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
                // Stored weights may use a decimal comma, so "72,5" is read as 72.5. If several
                // rows share the date, the last one returned wins. With no row the result is 0.
                n = Double.parseDouble(cursor.getString(0).replace(",", "."));
                oldpoint=n;
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return oldpoint;
    }

    /**
     * Same rules as get_brakfast_point, applied to the Dinner table.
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
     * Reads all exercises, taking columns 1 and 2 as name and mets. This relies on the exercise
     * table's column order.
     */
    public List<Datamodel_exercies> get_exersice_list() {
        List<Datamodel_exercies> tabl = new ArrayList<Datamodel_exercies>();
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM exercise",null);
        // looping through all rows and adding to list
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Datamodel_exercies dm = new Datamodel_exercies(cursor.getString(1),cursor.getString(2));
            tabl.add(dm);
        }
        cursor.close();
        closeDatabase();
        return tabl;
    }

    /**
     * Same program-to-column choice as breakfast, applied to the Lunch table, but with the
     * stricter fruit rule below.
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
                // Unlike breakfast and dinner, a row counts here only when its fruit flag is true.
                // Rows flagged "NO" or "0" are skipped entirely and add nothing to the lunch
                // total.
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
                    // The value is parsed and truncated toward zero before summing. For example,
                    // rows "2.5" and "3.9" add 2 + 3 = 5, not 6.
                    n = Double.parseDouble(cursor.getString(0));
                    getoldpoint = (int)n;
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


}

package belvarex.diet.tracker.update_version.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.update_version.Recipy.Datamodel_recipy_fav;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Database_App extends SQLiteOpenHelper {
    private Context mContext;
    private CustomSharedPreference Pref;

    /**
     * Lists the favourite recipes, newest first by Id. Columns are read by position from SELECT *,
     * so column 0 (Id) is skipped and the reads depend on the table's column order.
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
     * Sums the snack points logged for one date, reading the points column that matches the
     * current program. A null date string skips the query entirely and returns 0.
     */
    public int get_snack_point(String date_new) {
        int get_point = 0;
        if (Utils.check_null_string(date_new)) {
            String Select_date = "";
            // The program name picks which points column is read. SMART, FLEX and the two colour
            // variants all share the SmartPoints column.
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

            // The date is bound as an argument only when a query string was built. Otherwise no
            // arguments are passed, since the statement has no placeholder to bind.
            Cursor cursor = db.rawQuery(Select_date,
                    Select_date.isEmpty() ? null : new String[]{String.valueOf(date_new)});
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    // The points column is stored as text and parsed here. A value such as "3.7"
                    // is cut to 3 by the int cast when it is added below, so each row adds only
                    // its whole part.
                    double app_points = Double.parseDouble(cursor.getString(0));
                    String Fruit = cursor.getString(1);
                    String Food_name = cursor.getString(2);

                    // The Fruite column is turned into a flag. "NO" and "0" mean 0, while "YES"
                    // and any other value, including an empty string, mean 1.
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

                    // The helper decides from the flag and the context whether this row counts
                    // toward the total. Only a result of 1 lets the row add points.
                    int check_fruite = Utils.fruite_point_check(shwFruitePoints, mContext);

                    if (check_fruite == 1) {

                        // Rows whose name is a zero point food add nothing, even when the stored
                        // points column holds a non-zero value.
                        if (!Utils.check_zero_point_food(Food_name, mContext)) {
                            // The sum is an int, so the fractional parts of the rows are dropped
                            // one row at a time and never combined. Rows of 1.5 and 1.5 add 2, not
                            // 3.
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
     * Returns the stepsS value of the first ActivityTrack row for the date. Rows are filtered by
     * source type: 'F' when the chosen fitness source is FitBit, 'G' for any other choice.
     */
    public String get_stepsS(String this_date) {
        String select_query = "";
        if (Pref.getfitnesskeyvalue("select_fitness").equals("FitBit")) {
            select_query = "SELECT stepsS FROM ActivityTrack WHERE Date=?" + " AND E_type = 'F'";
        } else {
            select_query = "SELECT stepsS FROM ActivityTrack WHERE Date=?" + " AND E_type = 'G'";
        }

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(select_query, new String[]{String.valueOf(this_date)});
        // Only the first matching row is read, so if several rows share the date and type, which
        // one comes back depends on SQLite's row order. With no match the method returns an empty
        // string, not null.
        if (cursor.moveToNext()) {
            return cursor.getString(0);
        } else {
            return "";
        }
    }

    /**
     * Reads every FoodRecent row by column position from SELECT *. The indexes depend on the
     * physical column order of the table, so adding or reordering columns in the schema shifts
     * every value here.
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

                // Positions 21 to 23 hold the classic, plus and smart points, in that order.
                track_food.setClassic_points(cursor.getString(21));
                track_food.setPlus_points(cursor.getString(22));
                track_food.setSmart_points(cursor.getString(23));

                // Positions 24 and 26 are not read. The item id comes from 25 and the custom food
                // flag from 27.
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
     * Lists the Breakfast rows for one date. The returned list always has one more element than
     * the number of rows, because a blank item goes at the end.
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
                // The classic and plus points are copied as stored. Only the smart points value is
                // replaced for zero point foods.
                app.setSetclassic_getdata(cursor.getString(4));
                app.setSetplus_getdata(cursor.getString(5));
                // zero point foods always show 0 smart points
                String san_points = "";
                // The zero point check uses the food name in column 1, so renaming a food can
                // change the smart points it shows.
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
                // serving_array is column 28, the last column in the SELECT list. The indexes
                // follow the column order written in the query, not the table order.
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
     * Returns the carbs, protein and fat per Breakfast row for a date. The first element is always
     * a row of "0" values, so the list is never empty and has one more element than there are
     * rows.
     */
    public List<Datamodel_App> getcontain_breakfast(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();
        Datamodel_App app1 = new Datamodel_App();

        // The leading zero row gives a starting value that sums or display code can rely on even
        // when nothing was logged.
        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");

        contactList.add(app1);
        // The column order here is Carbs, Protein, Fat. The _all variants select Protein first, so
        // their indexes differ.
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
     * Returns the full nutrient set per Breakfast row for a date, again with the zero row first.
     * That first row sets only carbs, protein and fat, and leaves the other nutrients unset.
     */
    public List<Datamodel_App> getcontain_breakfast_all(String date_new) {
        List<Datamodel_App> contactList = new ArrayList<>();
        Datamodel_App app1 = new Datamodel_App();

        app1.setFood_Carbs("0");
        app1.setFood_Protein("0");
        app1.setFood_Fat("0");

        contactList.add(app1);
        // The query selects Protein before Carbs, and the setter indexes below match that order
        // rather than the one in the three column variant.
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
                // potassium is the sixteenth selected column, index 15.
                app.setFood_pottasium(cursor.getString(15));
                contactList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return contactList;
    }

    /**
     * Same layout as the Breakfast macro list, but for Dinner: a zero row first, then carbs,
     * protein and fat per row.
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
     * Same layout as the full Breakfast nutrient list, but for Dinner. The zero row carries only
     * carbs, protein and fat.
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
     * Same layout as the Breakfast macro list, but for Lunch: a zero row first, then one element
     * per row.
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
     * Same layout as the full Breakfast nutrient list, but for Lunch. The indexes follow the
     * Protein-first column order.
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
     * Same layout as the Breakfast macro list, but for Snack. Unlike get_snack_point, this counts
     * every row regardless of the fruit flag or the zero point status.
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
     * Same layout as the full Breakfast nutrient list, but for Snack. The zero row leads and the
     * indexes follow the Protein-first order.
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
     * Lunch counterpart of getbreakfast, with the same 29 column order and the same blank item
     * appended at the end.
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
                // Zero point foods show "0" smart points no matter what is stored. The other point
                // columns keep their stored values.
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

}

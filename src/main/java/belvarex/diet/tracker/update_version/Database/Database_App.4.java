package belvarex.diet.tracker.update_version.Database;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Read helper over the NewMeal and quick_food tables. Every query method opens the database, reads
 * a cursor to the end, then closes both cursor and database before returning.
 */
public class Database_App extends SQLiteOpenHelper {

    private Context mContext;


    /**
     * Sums all NewMeal rows stored under one meal name into a single DatamodelApiVersion1. Returns
     * null when the meal has no rows, so callers must handle a missing meal.
     */
    public DatamodelApiVersion1 get_meal_contain(String meal_name) {

        DatamodelApiVersion1  datamodelApiVersion1_array=null;

        // Single quotes in the meal name are turned into spaces before the name is put into the
        // literal. A name stored with an apostrophe will therefore only match if it was saved the
        // same way.
        String query ="SELECT * FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        // The totals only exist inside this branch. With no matching row, nothing is built and the
        // initial null is returned.
        if (cursor.moveToFirst()) {

            // Totals start at zero, so a column that is blank in every row still gives "0.0"
            // rather than being left unset.
            double calories =0,fat=0,saturated_fat=0,polyunsaturated_fat=0,monounsaturated_fat=0,trans_fatty_acid=0,cholesterol=0,total_carbohydrate=0,dietary_fiber=0,sugars=0,sodium=0,protein=0;
            double nf_vitamin_a_dv=0,nf_vitamin_c_dv=0,nf_calcium_dv=0,nf_iron_dv=0,nf_potassium=0;
            int classic_point=0,normal_point=0,plus_point=0;

            do {
                // Columns are read by position, so this code depends on the NewMeal column order.
                // Only non-blank cells are parsed; a blank cell adds nothing to its total.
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

                // Cholesterol and sodium sit at positions 9 and 10, ahead of carbohydrate at 11.
                // The reading order here does not matter because each value only goes into its own
                // running total.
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

                // Potassium is read from position 28, well past the vitamin and point columns.
                if(Utils.check_null_string(cursor.getString(28)))
                nf_potassium+=Double.parseDouble(Utils.replacement(cursor.getString(28)));

                // Point columns are parsed as whole numbers and added up across every row of the
                // meal. Positions 21, 22 and 23 hold classic, plus and smart points, so the 23
                // feeds normal_point and ends up as smart points.
                classic_point+=Integer.parseInt(Utils.replacement(cursor.getString(21)));
                normal_point+=Integer.parseInt(Utils.replacement(cursor.getString(23)));
                plus_point+=Integer.parseInt(Utils.replacement(cursor.getString(22)));

            } while (cursor.moveToNext());



            datamodelApiVersion1_array = new DatamodelApiVersion1();


            // Each macro total is rounded to one decimal place, for example 120.25 + 80.5 =
            // 200.75, which formats as "200.8". String.format uses the default locale, so the
            // decimal separator follows the device settings before Utils.replacement is applied.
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

            // Vitamin and mineral totals are not rounded. String.valueOf keeps the full double,
            // for example 10 + 5 gives "15.0".
            datamodelApiVersion1_array.setNf_vitamin_a_dv(String.valueOf(nf_vitamin_a_dv));
            datamodelApiVersion1_array.setNf_vitamin_c_dv(String.valueOf(nf_vitamin_c_dv));
            datamodelApiVersion1_array.setNf_calcium_dv(String.valueOf(nf_calcium_dv));
            datamodelApiVersion1_array.setNf_iron_dv(String.valueOf(nf_iron_dv));

            // Point totals are whole numbers, so they are stored without a decimal part.
            datamodelApiVersion1_array.setPlus_points(String.valueOf(plus_point));
            datamodelApiVersion1_array.setClassic_points(String.valueOf(classic_point));
            datamodelApiVersion1_array.setSmart_points(String.valueOf(normal_point));




        }
        cursor.close();
        closeDatabase();
        return datamodelApiVersion1_array;
    }

    /**
     * Lists every row of a meal as id, name and points. The third column is chosen by the current
     * program, so setPoints holds calories under CALORIE and the matching point type otherwise.
     */
    public List<DatamodelApiVersion1> get_meal_list(String meal_name) {
        List<DatamodelApiVersion1> datamodelApiVersion1_array = new ArrayList<>();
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

        // An empty result gives an empty list, not null.
        if (cursor.moveToFirst()) {

            do {
                DatamodelApiVersion1 dm = new DatamodelApiVersion1();
                dm.setId(cursor.getString(0));
                dm.setItem_name(cursor.getString(1));
                // Position 2 is whichever value column the query above selected.
                dm.setPoints(cursor.getString(2));

                datamodelApiVersion1_array.add(dm);

            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return datamodelApiVersion1_array;
    }

    /**
     * Total of one meal's value for the current program, using the same column choice as
     * get_meal_list.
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
                // Each row is truncated to an int before it is added, so fractions are dropped per
                // row rather than on the total. For example, 2.7 + 1.6 gives 2 + 1 = 3, not 4.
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
     * Quantity of a meal. Defaults to 1 when the meal has no rows or its quantity cell is null.
     */
    public double get_meal_quanity(String meal_name) {

        double quanity_value = 1;

        String query ="SELECT Meal_quantity FROM NewMeal WHERE MealName='"+meal_name.replace("'", " ")+"'";


        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        String quanity="1";
        if (cursor.moveToFirst()) {

            // Each row overwrites the last, so with several rows only the last row's quantity is
            // used.
            do {
                quanity = cursor.getString(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();

        // A null cell falls back to "1" here, so parseDouble is never given null.
        if(quanity==null)
            quanity = "1";

        quanity_value = Double.parseDouble(quanity);

        return quanity_value;
    }



    /**
     * Breakfast ('B') quick-food total for one date under the current program. An empty or null
     * date skips the query entirely and returns 0.
     */
    public int get_quick_food_brakfast_point(String quick_food_date) {

        int point=0;
        if(Utils.check_null_string(quick_food_date))
        {
            String query="";
            // Each program name maps to a short code stored in quick_food_program: CAL, PLU, CLA,
            // SMA, FLE, SMAP, FLEP. Unlike the NewMeal queries, SMART and FLEX and their variants
            // each keep separate rows here.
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
            // The date is bound as a query argument, so no quoting is needed for it.
            Cursor cursor = sqLiteDatabase.rawQuery(query, query.isEmpty() ? null : new String[]{quick_food_date});

            if (cursor.moveToFirst()) {

                do {
                    String p = (cursor.getString(0));
                    // Rows with a blank value are skipped. The rest are truncated to an int before
                    // summing, so 1.9 counts as 1.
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
     * Dinner ('D') counterpart of get_quick_food_brakfast_point, with the same program codes, date
     * guard and per-row truncation.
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
     * Lunch ('L') counterpart of get_quick_food_brakfast_point, with the same program codes, date
     * guard and per-row truncation.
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
     * Snack ('S') counterpart of get_quick_food_brakfast_point, with the same program codes, date
     * guard and per-row truncation.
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


}

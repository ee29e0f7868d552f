package belvarex.diet.tracker.update_version.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodeL_Checks;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Database_App extends SQLiteOpenHelper {

    private static Database_App instance;
    final String[] weekDayNames = new String[]{"Sunday", "Monday",
            "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    App app;

    private CustomSharedPreference Pref;

    private Calendar calendar;
    private SimpleDateFormat df2;


    /**
     * Returns the points left for the week containing current_date, which must be in dd/MM/yyyy
     * form. For the CALORIE program the week's history is ignored and the configured calorie
     * allowance is returned instead.
     */
    public int getweekly_data(Context context, String current_date)
    {
        int weekly_allowance = 0, daily_allowances = 0;
        int value2 = 0, total = 0;
        // CALORIE reads the allowance with Integer.parseInt, so Utils.calories must hold a plain
        // integer string or a NumberFormatException is thrown. A manual allowance replaces both
        // the weekly and the daily value.
        if (Utils.program(context).equals("CALORIE")) {

            weekly_allowance = Integer.parseInt(Utils.calories(context));
            daily_allowances = Integer.parseInt(Utils.calories(context));
            if (Utils.manual_allowance(context) == true) {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
                daily_allowances = Utils.manual_daily_allowances(context);
            }

        } else if (Utils.program(context).equals("PLUS")) {
            daily_allowances = Utils.getpluspoints(context);
            if (Utils.manual_allowance(context) == false) {
                weekly_allowance = 49;
            } else {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
            }
        } else if (Utils.program(context).equals("CLASSIC")) {
            daily_allowances = Utils.getclassic_point(context);
            if (Utils.manual_allowance(context) == false) {
                weekly_allowance = 35;
            } else {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
            }
        } else if (Utils.program(context).equals("SMART") || (Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART PLUS (GREEN)")) || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
            weekly_allowance = Utils.weeklyallownce_smart_ponits(context);
            daily_allowances = Utils.getsmartpoint(context);
            if (Utils.manual_allowance(context) == true) {
                weekly_allowance = Utils.manual_weekly_allowancess(context);
            }

        }
        // Both calendars start on the given date. cal walks forward and cal2 walks backward, so
        // each direction keeps its own position.
        Date data = null;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
        try {
            data = format1.parse(current_date);
            cal2.setTime(data);
            cal.setTime(data);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String strdate;
        String current_day_name;
        // Utils.Weekday must return one of the seven English names in weekDayNames. indexOf gives
        // -1 for any other value, and the array lookup below then fails.
        current_day_name = Utils.Weekday(context);
        List<String> daysList = Arrays.asList(weekDayNames);
        int currentindex = daysList.indexOf(current_day_name);
        // previous_day ends up as the day before the configured week start, wrapping around the
        // week. Sunday (index 0) maps to index 7, which gives Saturday. Monday (1) gives Sunday,
        // and Saturday (6) gives Friday.
        int previous_day_index = 0;
        if (currentindex == weekDayNames.length - 1) {
            previous_day_index = 6;
        } else if (currentindex == 0){
            previous_day_index = weekDayNames.length;
        } else {
            previous_day_index = currentindex;
        }

        String previous_day = weekDayNames[previous_day_index - 1];

        // Days are walked forward from the given date until previous_day is reached, then backward
        String after_sunday = "N";

        // Exactly seven days are visited, starting with current_date itself. The walk goes forward
        // until a day named previous_day has been counted, then continues backward from the day
        // before current_date. For a week starting Monday and a Wednesday date, the order is Wed,
        // Thu, Fri, Sat, Sun, then Tue, Mon, which covers Monday to Sunday.
        for (int i = 0; i < 7; i++) {

            if (i != 0) {
                if (after_sunday.equalsIgnoreCase("N")) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    try {
                        // Formatting and then parsing drops the time of day, so each date string
                        // compares cleanly with current_date.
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

            strdate = format1.format(data);
            int excersize_point = get_activity_point(strdate, context);

            // The meal tables are read separately for each date. The daily intake is the sum of
            // breakfast, lunch, snack and dinner points, minus the activity points earned that
            // day.
            int intake_total = get_brakfast_point(strdate) + get_lunch_point(strdate) + get_snack_point(strdate) + get_dinner_point(strdate);


            int net_total = intake_total - excersize_point;

            // A positive value1 is the amount the day went over the daily allowance. Only overruns
            // are subtracted from the weekly allowance; days under the allowance never add to
            // total.
            int value1 = net_total - daily_allowances;

            Log.d("total", String.valueOf(value1));

            if (value1 > 0)
                total = total + value1;

            int unused_points;
            // FLEX, SMART PLUS (GREEN) and FLEX PRO (PURPLE) bank unused daily points, capped at 4
            // per day. A day counts only if something was eaten, the net total is non-zero, and it
            // is not current_date itself. Unused values of 2 and 7 bank 2 + 4 = 6.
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
            // The day name follows the device's default locale. It matches the English
            // previous_day only when that locale yields English names; otherwise after_sunday
            // stays "N" and all seven days are walked forward.
            String day_name = new SimpleDateFormat("EEEE").format(data);
            if (previous_day.equals(day_name)) {
                after_sunday = "Y";
            }

        }
        // Worked example: a weekly allowance of 35 with overruns of 3 and 5 gives 35 - 8 = 27.
        // Adding 6 banked points makes 33.
        int total_allowance = weekly_allowance - total;
        total_allowance = total_allowance + (value2);
        if (Utils.program(context).equals("CALORIE") ) {
            total_allowance = Integer.parseInt(Utils.calories(context));
            if (Utils.manual_allowance(context) == true) {
                total_allowance = Utils.manual_weekly_allowancess(context);
            }


        }
        return Integer.valueOf(total_allowance);
    }


    /**
     * Calls actvity_count before opening the database. The passed SQLiteDatabase is not used; a
     * writable handle is opened and closed here instead.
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
        // Empty or null step counts are stored as "0". This also changes the caller's model
        // object.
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
        long id = db.insert("ActivityTrack", null, values);
        if (id != -1) {
            Log.d("come_here_breakfast", String.valueOf(id));
        } else {
            Log.d("come_here_else", "something_wrong");

        }
        Log.d("data_insert_", "data_insert_done");
        db.close(); // Closing database connection

        // Only when sup_id is 0 and the app holds a date string is the stored date compared with
        // the calendar field. Just the day of year is compared, so the same day in another year
        // also matches. A date that df2 cannot parse leaves cal at the current time.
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
     * Writes one row to NewMeal with nutrients, points, date and quantity. A failed insert is only
     * logged.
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

        values.put("Meal_quantity", contentValues.getMeal_quantity());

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
        // When date_check is 0, breakfast_count is called once, and a second time if the first
        // call returned 0.
        if (date_check == 0) {
            if (breakfast_count() == 0) {

                breakfast_count();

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
        // A null custom_food flag is stored as "N".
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


        long id = db.insert("Breakfast", null, values);
        if (id != -1) {
            Log.d("come_here_snack", String.valueOf(id));
        }


        db.close(); // Closing database connection

    }

    public void insertLunch(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase, int date_check)
    {
        // Same pattern as breakfast: when date_check is 0, lunch_count runs once, and again if it
        // returned 0.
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
        // A null custom_food flag is stored as "N".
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


    public void insertDinner(DatamodelApiVersion1 contentValues, SQLiteDatabase sqLiteDatabase, int date_check)
    {

        // Same pattern as breakfast: when date_check is 0, dinner_count runs once, and again if it
        // returned 0.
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
        // A null custom_food flag is stored as "N".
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
     * Keeps one Checks row per Date value. An existing row for the date is overwritten, and
     * otherwise a new one is inserted.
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

        // The date goes in as a bound argument, so quoting in the date string cannot change the
        // query.
        String[] dateArgs = new String[]{String.valueOf(data.getDate())};
        String check = "SELECT * FROM Checks WHERE Date=?";
        Cursor cur = db.rawQuery(check, dateArgs);
        if (cur.moveToFirst()) {
            Log.d("data_found", "done_data");
        } else {
            Log.d("data_found", "data");
        }
        Log.d("cursor_is", String.valueOf(cur.getCount()));
        if (cur.getCount() > 0) {
            // For update, the returned value is the number of rows changed, not a row id.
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
     * The custom_food table uses its own lower-case column names. The item name here comes from
     * getMeal_name, not getItem_name.
     */
    public  void insertCustomFood(DatamodelApiVersion1 datamodelFoodAllow , SQLiteDatabase sqLiteDatabase)
    {



        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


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
     * Every call adds a new fav_food row. Repeated calls with the same food create duplicates.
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
    public void insertQuickFood(DatamodelApiVersion1 allowance, SQLiteDatabase sqLiteDatabase)
    {


        SQLiteDatabase db;
        int i;
        db = this.getWritableDatabase();


        // The quick_food id comes from the shared preference "id", which starts at 1 when unset or
        // 0.
        if (Pref.getintkeyvalue("id") == 0) {
            Pref.setintkeyvalue("id",1);
            i = 1;
        } else {
            i = Pref.getintkeyvalue("id");
        }
        ContentValues values = new ContentValues();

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
        // The counter advances even when the insert fails, so a failed insert still consumes an
        // id.
        i = i + 1;
        Pref.setintkeyvalue("id", i);

        Log.d("come_here_meal", "data_insert_done");
        db.close(); // Closing database connection
    }






}

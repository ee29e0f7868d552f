/*
 * Stores weight entries in the Weight table of the SQLite file WeightTracker.db, which onCreate
 * creates on first open and onUpgrade recreates empty. insertWeight keeps one row per date string:
 * it updates a matching row or inserts a new one. Both list methods map rows to Datamodel_weight
 * by column position, so they depend on the column order set in onCreate.
 */
package belvarex.diet.tracker.Oldversion_.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Database_Weight extends SQLiteOpenHelper {

    private static final String LOGCAT ="this_heart" ;
    private Context mContext;
    private SQLiteDatabase mDatabase;
    public static final String DATABASE_NAME = "WeightTracker.db";
    public static final String DBLOCATION = "/data/data/com.example.weightapp/databases/";
    /**
     * Passes version 1. The file is only opened, and onCreate or onUpgrade only run, at the first
     * getWritableDatabase call.
     */
    public Database_Weight(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.mContext = context;
        Log.d(LOGCAT, "Created");

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DATE gives Date_new NUMERIC affinity in SQLite, but slash-separated date strings are not
        // numbers, so they stay stored as text.
        db.execSQL("CREATE TABLE Weight ( ID INTEGER PRIMARY KEY AUTOINCREMENT, Date_new DATE, weight TEXT,year TEXT)");
        Log.d(LOGCAT, "Students Created");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops every stored entry, because the table is rebuilt empty rather
        // than migrated.
        db.execSQL("DROP TABLE IF EXISTS Weight");

        onCreate(db);
    }
    public void closeDatabase() {
        if(mDatabase!=null) {
            mDatabase.close();
        }
    }
    /**
     * An id that matches no row deletes nothing and raises no error.
     */
    public void delete_Weight(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Weight where ID=?", new Object[]{id});
    }
    public void delete_database_weight()
    {
        mContext.deleteDatabase(DATABASE_NAME);
    }
    /**
     * Saving twice for the same date string leaves one row holding the second weight and year. The
     * match is textual, so the same day written in another format makes a new row.
     */
    public void insertWeight(Datamodel_weight dbHelper, SQLiteDatabase db) {

        SQLiteDatabase mDatabase = this.getWritableDatabase();
        Log.d("food_data", dbHelper.getDate());
        ContentValues contentValues = new ContentValues();
        contentValues.put("Date_new", dbHelper.getDate());
        contentValues.put("weight", dbHelper.getWeight());
        contentValues.put("year", dbHelper.getYear());
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM Weight WHERE Date_new=?", new String[]{dbHelper.getDate()});
        String check = "data";
        if (cursor.moveToFirst()) {
            check = "done_data";
        }
        Log.d("data_found", check);
        // an entry for this date is updated, otherwise a new one is inserted
        if (cursor.getCount() > 0) {
            // update returns how many rows with this date string it changed.
            long update_check = mDatabase.update("Weight", contentValues, "Date_new=?", new String[]{dbHelper.getDate()});
            if (update_check == -1) {
                Log.d("come_here_else_update", "something_wrong");
            } else {
                Log.d("come_here_checks_update", String.valueOf(update_check));
            }


        } else {
            // insert returns the new row ID, or -1 on failure.
            long insert_check = mDatabase.insert("Weight", null, contentValues);
            if (insert_check == -1) {
                Log.d("come_here_else", "something_wrong");
            } else {
                Log.d("come_here", String.valueOf(insert_check));
            }
        }

        Log.d("data_insert_", "data_insert_done");

        mDatabase.close();
    }
    /**
     * Rows come back ordered by a descending text comparison of Date_new, and an empty table gives
     * an empty list.
     */
    public List<Datamodel_weight> getAllContacts() {
        List<Datamodel_weight> contactList = new ArrayList<Datamodel_weight>();
// Select All Query
        String selectQuery = "SELECT  * FROM Weight ORDER BY Date_new DESC" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

// looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_weight contact = new Datamodel_weight();
                // Positions follow onCreate's column order: 0 ID, 1 Date_new, 2 weight, 3 year.
                contact.setId(cursor.getString(0));
                contact.setDate(cursor.getString(1));
                contact.setWeight(cursor.getString(2));

                contact.setYear(cursor.getString(3));

// Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
// return contact list
        return contactList;
    }

    /**
     * Keeps rows dated within the last 50 months, in no set order. substr is 1-based, so
     * characters 7 to 10 give the year, 4 to 5 the month and 1 to 2 the day. date('now', '-50
     * months') also yields yyyy-MM-dd, so text order matches date order.
     */
    public List<Datamodel_weight> getAllContacts_month() {
        List<Datamodel_weight> contactList = new ArrayList<Datamodel_weight>();
        // Date_new holds "dd/MM/yyyy", so it is put in yyyy-MM-dd order before the comparison.
        String selectQuery = "select * FROM Weight WHERE substr(Date_new, 7, 4) || '-' || substr(Date_new, 4, 2) || '-' || substr(Date_new, 1, 2)" + " >= " + "date('now', '-50 months')";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

// looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Datamodel_weight contact = new Datamodel_weight();
                contact.setId(cursor.getString(0));
                contact.setDate(cursor.getString(1));
                contact.setWeight(cursor.getString(2));

                contact.setYear(cursor.getString(3));

// Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
// return contact list
        return contactList;
    }

}

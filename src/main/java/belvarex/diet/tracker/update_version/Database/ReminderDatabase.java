/*
 * Stores reminders in an SQLite table of scheduled notifications, plus a second table holding only
 * titles, through one helper that getInstance builds on the application context. Writers change
 * notification rows keyed by ID: addNotification, updater_water and update_water_default.
 * addNotification then calls check_water_notification, which keeps a shared-preferences flag
 * saying whether any reminder of TYPE "1" or "2" has FOREVER set to "true". Readers run SELECT *
 * queries that pick rows by show counts, by the text of FOREVER and by TYPE compared as text, then
 * build a Reminder column by column. onUpgrade migrates older schemas step by step up to version 4
 * and rebuilds the title table each time.
 */
package belvarex.diet.tracker.update_version.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.ModelInactive;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils_Reminder.DateAndTimeUtil;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

/**
 * SQLiteOpenHelper calls onCreate when RECURRENCE_DB is first opened, and calls onUpgrade when the
 * stored version is below DATABASE_VERSION.
 */
public class ReminderDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "RECURRENCE_DB";
    /**
     * When this number is raised, onUpgrade receives the stored version, so an upgraded database
     * must end with the same columns that onCreate makes on a fresh install.
     */
    private static final int DATABASE_VERSION = 4;

    public static final String ID_INACTIVE = "_Id_Inactive";
    public static final String TABLE_INACTIVE = "Reminder_Inactive";
    public static final String INACTIVE_TITLE = "Inactive_Title";

    /**
     * The id column is AUTOINCREMENT, so SQLite assigns ids for this table and insert_inactive
     * never supplies one.
     */
    public static final String CREATE_TABLE_INACTIVE = "CREATE TABLE " + TABLE_INACTIVE + "(" + ID_INACTIVE + " INTEGER PRIMARY KEY AUTOINCREMENT," + INACTIVE_TITLE + " TEXT" + ")";
    public static final String DROP_TABLE_INACTIVE = "DROP TABLE IF EXISTS " + TABLE_INACTIVE;
    /**
     * ICON and COLOUR values written into rows that existed before those columns were added in the
     * version 2 migration.
     */
    private static final String DEFAULT_ICON = "ic_notifications_white_24dp";
    private static final String DEFAULT_COLOUR = "#8E8E8E";

    /**
     * Rows still holding this colour are switched to DEFAULT_COLOUR in the version 4 migration.
     */
    private static final String OLD_COLOUR = "#9E9E9E";
    private static final String NOTIFICATION_TABLE = "NOTIFICATIONS";
    private static final String COL_ID = "ID";
    private static final String COL_TITLE = "TITLE";
    private static final String COL_CONTENT = "CONTENT";
    private static final String COL_ICON = "ICON";
    private static final String COL_COLOUR = "COLOUR";
    private static final String COL_DATE_AND_TIME = "DATE_AND_TIME";
    private static final String COL_REPEAT_TYPE = "REPEAT_TYPE";
    private static final String COL_FOREVER = "FOREVER";
    private static final String COL_NUMBER_TO_SHOW = "NUMBER_TO_SHOW";
      private static final String COL_TYPE = "TYPE";
    private static final String COL_NUMBER_SHOWN = "NUMBER_SHOWN";
    private static final String COL_INTERVAL = "INTERVAL";

    /**
     * One shared helper, created lazily by getInstance.
     */
    private static ReminderDatabase instance;

    /**
     * In the shown code this is used only to reach shared preferences in check_water_notification.
     */
    private Context context;

    public ReminderDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot both see null and build two helpers. The application
     * context is stored rather than the caller's context.
     */
    public static synchronized ReminderDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderDatabase(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // COL_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so ids come from the caller
        // (addNotification puts getId()). A fresh install gets ICON, COLOUR, TYPE and INTERVAL
        // directly here.
        db.execSQL("CREATE TABLE " + NOTIFICATION_TABLE +
                " (" +
                COL_ID + " INTEGER PRIMARY KEY, " +
                COL_TITLE + " TEXT, " +
                COL_CONTENT + " TEXT, " +
                COL_DATE_AND_TIME + " INTEGER, " +
                COL_REPEAT_TYPE + " INTEGER, " +
                COL_FOREVER + " TEXT, " +
                COL_NUMBER_TO_SHOW + " INTEGER, " +
                COL_NUMBER_SHOWN + " INTEGER, " +
                COL_ICON + " TEXT, " +
                COL_COLOUR + " TEXT, " +
                COL_TYPE + " TEXT, " +
                COL_INTERVAL + " INTEGER" +
                ") ");
        db.execSQL(CREATE_TABLE_INACTIVE);
    }

    /**
     * The blocks run in sequence, so a version 1 database runs both of them and a version 3
     * database runs only the second.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Migrating from 1 to 2
        if (oldVersion < 2) {
            // ADD leaves existing rows null in the new columns, so the two UPDATEs after it fill
            // in the defaults.
            db.execSQL("ALTER TABLE " + NOTIFICATION_TABLE + " ADD " + COL_ICON + " TEXT;");
            db.execSQL("ALTER TABLE " + NOTIFICATION_TABLE + " ADD " + COL_COLOUR + " TEXT;");

            db.execSQL("UPDATE " + NOTIFICATION_TABLE + " SET " + COL_ICON + " = '" + DEFAULT_ICON + "';");
            db.execSQL("UPDATE " + NOTIFICATION_TABLE + " SET " + COL_COLOUR + " = '" + DEFAULT_COLOUR + "';");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE " + NOTIFICATION_TABLE + " ADD " + COL_INTERVAL + " INTEGER;");
            // Rows that existed before this step get an interval of 1.
            db.execSQL("UPDATE " + NOTIFICATION_TABLE + " SET " + COL_INTERVAL + " = 1;");
            db.execSQL("UPDATE " + NOTIFICATION_TABLE + " SET " + COL_COLOUR + " = '" + DEFAULT_COLOUR + "' WHERE " + COL_COLOUR + " == '" + OLD_COLOUR + "';");
            // Each nonzero REPEAT_TYPE moves up by one, so 1 becomes 2 and 3 becomes 4, while 0
            // stays 0. The oldVersion < 4 guard keeps this shift from running again on a database
            // that already has it.
            db.execSQL("UPDATE " + NOTIFICATION_TABLE + " SET " + COL_REPEAT_TYPE + " = " + COL_REPEAT_TYPE + " + 1 WHERE " + COL_REPEAT_TYPE + " != 0");
        }
        // This runs on every upgrade whatever the old version, so all rows of the inactive title
        // table are dropped.
        db.execSQL(DROP_TABLE_INACTIVE);
        db.execSQL(CREATE_TABLE_INACTIVE);
    }

    /**
     * Writes a reminder under its own ID, then refreshes the water flag in shared preferences.
     */
    public void addNotification(Reminder notification) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COL_ID, notification.getId());
        values.put(COL_TITLE, notification.getTitle());
        values.put(COL_CONTENT, notification.getContent());
        values.put(COL_DATE_AND_TIME, notification.getDateAndTime());
        values.put(COL_REPEAT_TYPE, notification.getRepeatType());
        values.put(COL_FOREVER, notification.getForeverState());
        values.put(COL_NUMBER_TO_SHOW, notification.getNumberToShow());
        values.put(COL_NUMBER_SHOWN, notification.getNumberShown());
        values.put(COL_ICON, notification.getIcon());
        values.put(COL_COLOUR, notification.getColour());
        values.put(COL_INTERVAL, notification.getInterval());
        values.put(COL_TYPE, notification.getType());

        // replace inserts the row, or on an ID conflict deletes the old row and inserts this one,
        // so this one call both adds and edits a reminder.
        db.replace(NOTIFICATION_TABLE, null, values);
        check_water_notification();
    }

    // Returns the last matching reminder in date order, or null if none
    public Reminder check_data(String type) {
        // Because of the OR, rows of other types that still have NUMBER_SHOWN below NUMBER_TO_SHOW
        // come back as well, which is why the loop checks TYPE.
        String query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " < " + COL_NUMBER_TO_SHOW + " OR " + COL_TYPE + " = " + type + "  ORDER BY " + COL_DATE_AND_TIME;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        Reminder notification = null;

        if (cursor.moveToFirst()) {
            do {
                // Rows of another TYPE are skipped, so only a reminder of this TYPE is returned.
                if (!type.equals(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)))) {
                    continue;
                }
                // A new Reminder is built for each matching row and replaces the last one. For
                // example, rows of the requested type at 9:00 and 21:00 give back the 21:00 row.
                notification = new Reminder();
                notification.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                notification.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)));
                notification.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
                // DATE_AND_TIME is an INTEGER column but is read as text; update_water_default
                // later parses it with DateAndTimeUtil.parseDateAndTime.
                notification.setDateAndTime(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE_AND_TIME)));
                notification.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REPEAT_TYPE)));
                notification.setForeverState(cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));
                notification.setNumberToShow(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_TO_SHOW)));
                notification.setNumberShown(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_SHOWN)));
                notification.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_ICON)));
                notification.setColour(cursor.getString(cursor.getColumnIndexOrThrow(COL_COLOUR)));
                notification.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow(COL_INTERVAL)));
                notification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));

            } while (cursor.moveToNext());
        }

        cursor.close();

        return notification;
    }

    /**
     * Sets FOREVER on every row of TYPE "1" and of TYPE "2". Boolean.toString gives exactly the
     * text "true" or "false" that the queries compare against. The preferences flag is not
     * refreshed here.
     */
    public void updater_water(boolean foreverState) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_FOREVER, Boolean.toString(foreverState));
        db.update(NOTIFICATION_TABLE, cv, COL_TYPE + "='1'", null);
        db.update(NOTIFICATION_TABLE, cv, COL_TYPE + "='2'", null);
    }

    // Default water reminders stay on only between 8:00 and 22:59
    public void update_water_default(boolean foreverState) {
        // This list also holds every row with shows remaining, whatever its TYPE, so only TYPE
        // "1" rows are updated.
        List<Reminder> notificationList = getdefault_water_NotificationList();
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < notificationList.size(); i++) {
            if (!"1".equals(notificationList.get(i).getType())) {
                continue;
            }
            // The hour test is inclusive at both ends. A start of 22:45 has hour 22 and gets
            // "true"; 23:00 and 7:59 get "false".
            Calendar calStartTime = DateAndTimeUtil.parseDateAndTime(notificationList.get(i).getDateAndTime());
            if (calStartTime.get(Calendar.HOUR_OF_DAY) >= 8 && calStartTime.get(Calendar.HOUR_OF_DAY) <= 22) {
                ContentValues cvdefault = new ContentValues();
                cvdefault.put(COL_FOREVER, Boolean.toString(true));
                // Only the FOREVER column of the row with this reminder's ID is changed.
                db.update(NOTIFICATION_TABLE, cvdefault, "ID='" + notificationList.get(i).getId() + "'", null);

            } else {
                ContentValues cvdefault = new ContentValues();
                cvdefault.put(COL_FOREVER, Boolean.toString(false));
                db.update(NOTIFICATION_TABLE, cvdefault, "ID='" + notificationList.get(i).getId() + "'", null);
            }
        }
    }

    /**
     * Any filter other than 2 gives active reminders by time, earliest first: rows with shows left
     * or with FOREVER "true". Filter 2 gives finished reminders, newest first.
     */
    public List<Reminder> getNotificationList(int filter) {
        List<Reminder> notificationList = new ArrayList<>();

        String query;
        if (filter != 2) {
            query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " < " + COL_NUMBER_TO_SHOW + " OR " + COL_FOREVER + " = 'true'  ORDER BY " + COL_DATE_AND_TIME;
        } else {

            // A row with NUMBER_SHOWN 3, NUMBER_TO_SHOW 3 and FOREVER "false" appears only with
            // filter 2. A row with NUMBER_SHOWN above NUMBER_TO_SHOW and FOREVER "false" matches
            // neither query.
            query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " = " + COL_NUMBER_TO_SHOW + " AND " + COL_FOREVER + " = 'false'  ORDER BY " + COL_DATE_AND_TIME + " DESC";
        }
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Reminder notification = new Reminder();
                notification.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                notification.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)));
                notification.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
                notification.setDateAndTime(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE_AND_TIME)));
                notification.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REPEAT_TYPE)));
                notification.setForeverState(cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));
                notification.setNumberToShow(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_TO_SHOW)));
                notification.setNumberShown(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_SHOWN)));
                notification.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_ICON)));
                notification.setColour(cursor.getString(cursor.getColumnIndexOrThrow(COL_COLOUR)));
                notification.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow(COL_INTERVAL)));
                notification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));

                notificationList.add(notification);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return notificationList;
    }


    // Same as getNotificationList, but only custom reminders (TYPE "0")

    public List<Reminder> getcustomeNotificationList(int filter) {
        List<Reminder> notificationList = new ArrayList<>();

        String query;
        // The SQL is the same as in getNotificationList. The TYPE filter is applied in Java after
        // each row has been read.
        if (filter != 2) {
            query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " < " + COL_NUMBER_TO_SHOW + " OR " + COL_FOREVER + " = 'true'  ORDER BY " + COL_DATE_AND_TIME;
        } else {

            query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " = " + COL_NUMBER_TO_SHOW + " AND " + COL_FOREVER + " = 'false'  ORDER BY " + COL_DATE_AND_TIME + " DESC";
        }
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Reminder notification = new Reminder();
                notification.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                notification.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)));
                notification.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
                notification.setDateAndTime(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE_AND_TIME)));
                notification.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REPEAT_TYPE)));
                notification.setForeverState(cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));
                notification.setNumberToShow(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_TO_SHOW)));
                notification.setNumberShown(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_SHOWN)));
                notification.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_ICON)));
                notification.setColour(cursor.getString(cursor.getColumnIndexOrThrow(COL_COLOUR)));
                notification.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow(COL_INTERVAL)));
                notification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));
                // A row whose TYPE is anything other than "0" is built but not added to the list.
                if (cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)).equals("0")) {
                    notificationList.add(notification);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();

        return notificationList;
    }

    public List<Reminder> getcustome_water_NotificationList() {
        List<Reminder> notificationList = new ArrayList<>();

        String query;

        // This returns every TYPE "2" row, whatever its counts, plus any row of any type with
        // shows left. There is no Java filter on TYPE, so callers also get rows of other types.
        query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " < " + COL_NUMBER_TO_SHOW + " OR " + COL_TYPE + " = '2'  ORDER BY " + COL_DATE_AND_TIME;


        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Reminder notification = new Reminder();
                notification.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                notification.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)));
                notification.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
                notification.setDateAndTime(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE_AND_TIME)));
                notification.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REPEAT_TYPE)));
                notification.setForeverState(cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));
                notification.setNumberToShow(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_TO_SHOW)));
                notification.setNumberShown(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_SHOWN)));
                notification.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_ICON)));
                notification.setColour(cursor.getString(cursor.getColumnIndexOrThrow(COL_COLOUR)));
                notification.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow(COL_INTERVAL)));
                notification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));


                notificationList.add(notification);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return notificationList;
    }

    /**
     * Like getcustome_water_NotificationList but for TYPE "1". It is ordered by ID, not by time,
     * and update_water_default filters its result on TYPE.
     */
    public List<Reminder> getdefault_water_NotificationList() {
        List<Reminder> notificationList = new ArrayList<>();

        String query;

        query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_NUMBER_SHOWN + " < " + COL_NUMBER_TO_SHOW + " OR " + COL_TYPE + " = '1'  ORDER BY " + COL_ID;


        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Reminder notification = new Reminder();
                notification.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                notification.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)));
                notification.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
                notification.setDateAndTime(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE_AND_TIME)));
                notification.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REPEAT_TYPE)));
                notification.setForeverState(cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));
                notification.setNumberToShow(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_TO_SHOW)));
                notification.setNumberShown(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_SHOWN)));
                notification.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_ICON)));
                notification.setColour(cursor.getString(cursor.getColumnIndexOrThrow(COL_COLOUR)));
                notification.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow(COL_INTERVAL)));
                notification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));
                // Logs the stored FOREVER text of each row read.
                Log.d("new_forever", "getdefault_water_NotificationList: " + cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));

                notificationList.add(notification);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return notificationList;
    }

    /**
     * Returns the number of rows deleted, which is 0 when no row has this ID. The id is passed as
     * a bound argument, not spliced into the SQL.
     */
    public Integer deleteRecord(String id) {
        return getWritableDatabase().delete(NOTIFICATION_TABLE, COL_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Same as deleteRecord, but for the inactive title table and its id column.
     */
    public Integer deleteInactive(String id) {
        return getWritableDatabase().delete(TABLE_INACTIVE, ID_INACTIVE + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the highest ID in the notification table, or 0 when the table is empty.
     */
    public int getLastNotificationId() {
        int id = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + COL_ID + " FROM " + NOTIFICATION_TABLE + " ORDER BY " + COL_ID + " DESC LIMIT 1", null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Returns the row with this ID as a Reminder, or null when isNotificationPresent finds no such
     * row.
     */
    public Reminder getNotification(int notificationId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_ID + " = ? LIMIT 1", new String[]{String.valueOf(notificationId)});
        // The cursor is positioned before the existence check, which runs a second query for the
        // same ID. Columns are read only after that check succeeds.
        cursor.moveToFirst();

        if (isNotificationPresent(notificationId)) {
            Reminder notification = new Reminder();
            notification.setId(notificationId);
            notification.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)));
            notification.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
            notification.setDateAndTime(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE_AND_TIME)));
            notification.setRepeatType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_REPEAT_TYPE)));
            notification.setForeverState(cursor.getString(cursor.getColumnIndexOrThrow(COL_FOREVER)));
            notification.setNumberToShow(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_TO_SHOW)));
            notification.setNumberShown(cursor.getInt(cursor.getColumnIndexOrThrow(COL_NUMBER_SHOWN)));
            notification.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(COL_ICON)));
            notification.setColour(cursor.getString(cursor.getColumnIndexOrThrow(COL_COLOUR)));
            notification.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow(COL_INTERVAL)));
            notification.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));

            cursor.close();

            return notification;
        } else {
            return null;
        }
    }

    // Stores in preferences whether any water reminder (TYPE 1 or 2) is set to repeat forever
    public boolean check_water_notification() {
        // Counts rows of TYPE "1" with FOREVER "true". The next query counts the same for TYPE
        // "2".
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_FOREVER + " =  " +
                " 'true' " + "  AND " + COL_TYPE + " = '1' " , null);
        Log.d("water_true", "check_water_notification: "+c.getCount());
        boolean value = false;
        Cursor c1 = db.rawQuery("SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_FOREVER + " =  " +
                " 'true' " + "  AND " + COL_TYPE + " = '2' " , null);
        Log.d("water_true", "check_water_notification: "+c.getCount());

        // Both branches write the "water_always" key, so the flag is cleared as well as set. For
        // example, counts of 0 and 2 store true.
        if (c.getCount() != 0 || c1.getCount()!= 0) {
            value = true;
            Utils.sharedPreferences_editer(context).putBoolean("water_always",value).apply();
        }
        else{
            Utils.sharedPreferences_editer(context).putBoolean("water_always",value).apply();

        }
        c1.close();
        c.close();
        return value;
    }

    /**
     * Returns true when the row with this ID has TYPE "1" or "2". It returns false when TYPE is
     * "0" or no row has that ID.
     */
    public boolean check_water_reminder(int notificationId) {
        String query = "SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_ID + " = " + notificationId;
        Cursor cursor = getReadableDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                new Reminder().setId(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)));
                String type = cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE));
                if (type.equals("2") || type.equals("1")) {
                    return true;
                }
            } while (cursor.moveToNext());
        }

        return false;
    }


    /**
     * A LIMIT 1 query: the result is whether moveToFirst finds at least one row with this ID.
     */
    public boolean isNotificationPresent(int notificationId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + NOTIFICATION_TABLE + " WHERE " + COL_ID + " = ? LIMIT 1", new String[]{String.valueOf(notificationId)});
        boolean exists = cursor.moveToFirst();

        cursor.close();

        return exists;
    }


    /**
     * Adds a title row and lets SQLite assign its id. SQLiteDatabase.insert returns -1 when the
     * insert fails, which becomes false here.
     */
    public boolean insert_inactive(ModelInactive mm) {


        SQLiteDatabase db = this.getWritableDatabase();


        ContentValues cv = new ContentValues();
        cv.put(INACTIVE_TITLE, mm.getTitle());

        long id = db.insert(TABLE_INACTIVE, null, cv);

        if (id == -1) {
            return false;
        } else {
            return true;
        }

    }


    public ArrayList<ModelInactive> retrive_inactive() {
        ArrayList<ModelInactive> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        /**
         * here we call query method to which passes table name as the first
         * parameter rest all are null which tells we need to fatch all rows and
         * columns from the table
         */

        Cursor cursor = db.query(TABLE_INACTIVE, null, null, null, null,
                null, null);

        // looping through all rows and adding to list
        while (cursor.moveToNext()) {

            // adding to inactive list
            String title = cursor.getString(1);
            arrayList.add(new ModelInactive(title));

        }

        return arrayList;

    }
}

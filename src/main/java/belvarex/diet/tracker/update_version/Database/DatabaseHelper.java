package belvarex.diet.tracker.update_version.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for exercise.sqlite, the exercise list that your_body_value copies from the
 * assets. The file comes ready-made, so nothing is created or upgraded here; opening it once only
 * makes the databases folder for the copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "exercise.sqlite";

    public DatabaseHelper(Context context) {
        // Version 1 with empty callbacks: raising it only runs onUpgrade, which changes no table.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Also runs if the copied file's user_version is 0. Nothing is added; the file is then stamped
     * version 1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * A copied file with a user_version above 1 fails to open, because onDowngrade keeps its
     * default, which throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

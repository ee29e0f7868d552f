/*
 * Checks that Fit_sync reads today's step count from Google Fit and stores it for the diary. The
 * test first creates and opens the app database. It then inserts a short walking session of 4200
 * steps through the Fitness sessions client and taps the sync button. It expects the steps text on
 * screen and a row in activity_fit for today's date with the same count.
 */
package belvarex.diet.tracker.update_version;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;

@RunWith(RobolectricTestRunner.class)
public class Fit_syncTest {

    @Test
    public void todaysGoogleFitStepsAreKeptForTheOldDiary() {
        Application app = RuntimeEnvironment.getApplication();
        Database_App database_app = new Database_App(app);
        // The helper creates the database file first and openDatabase then fills it, so
        // activity_fit exists before the sync writes to it.
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        Fit_sync sync = Robolectric.buildActivity(Fit_sync.class).setup().get();

        long now = System.currentTimeMillis();
        DataSet steps = DataSet.create(new DataSource.Builder().setAppPackageName(app.getPackageName())
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build());
        // The interval lies wholly before now, so a read of today up to the present covers it.
        DataPoint walk = steps.createDataPoint().setTimeInterval(now - 2000, now - 1000, TimeUnit.MILLISECONDS);
        walk.getValue(DataType.TYPE_STEP_COUNT_DELTA.getFields().get(0)).setInt(4200);
        steps.add(walk);
        // No account is passed; the session is stored before the sync is tapped, because the sync
        // reads it.
        Fitness.getSessionsClient(sync, null).insertSession(new SessionInsertRequest.Builder()
                .setSession(new Session.Builder().setName("walk").setIdentifier("walk").setActivity("walking")
                        .setStartTime(now - 2000, TimeUnit.MILLISECONDS).setEndTime(now - 1000, TimeUnit.MILLISECONDS).build())
                .addDataSet(steps).build());

        sync.findViewById(R.id.fit_sync_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4200 steps", ((TextView) sync.findViewById(R.id.fit_sync_steps_text)).getText().toString());
        // activity_fit keys its rows by yyyy-MM-dd with US digits, unlike the diary's dd/MM/yyyy.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A new helper reads the file the sync wrote; the cursor closes at the end of the try, and
        // Step comes back as the text 4200.
        try (Cursor row = new Database_App(app).getReadableDatabase()
                .rawQuery("SELECT Step FROM activity_fit WHERE Date_new=?", new String[]{today})) {
            row.moveToFirst();
            assertEquals("4200", row.getString(0));
        }
    }
}

/*
 * Each tap of the sync button runs one read of today's steps. The read covers local midnight to
 * now and goes through the Google Fit History client, using the account that last signed in. That
 * account must already hold the Fitness permission, because nothing here requests it. On success,
 * every returned value is added into one total. The total is written to Database_App keyed by the
 * day and shown in stepsText. On failure, the error message appears in a toast and nothing is
 * stored.
 */
package belvarex.diet.tracker.update_version;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;

/**
 * Syncs today's step count from Google Fit (opened from the older UI's settings and activity
 * picker): it reads the day's steps since midnight and keeps them in activity_fit under today's
 * "yyyy-MM-dd" key, the day key of the older diary, whose fit card shows them.
 */
public class Fit_sync extends AppCompatActivity {

    /**
     * Shows the last synced total; it is written only inside the success callback, so it is empty
     * until a read succeeds.
     */
    private TextView stepsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_sync);

        ((TextView) findViewById(R.id.toolbar_title2)).setText(R.string.old_fit_sync_title);
        stepsText = findViewById(R.id.fit_sync_steps_text);
        findViewById(R.id.fit_sync_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncSteps();
            }
        });
    }

    private void syncSteps() {
        // Every field below the day is zeroed so the range starts at 00:00:00.000 local time.
        // Leaving out MILLISECOND would shift the start by up to a second.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Locale.US keeps ASCII digits whatever the device language, so the key always looks like
        // 2-digit month and day, matching the older diary's lookups.
        final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(midnight.getTime());
        // Bucketing by one day over a range that starts at midnight yields a single bucket. For
        // example, 00:00 to 14:30 gives one bucket holding the day's total so far.
        DataReadRequest request = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(midnight.getTimeInMillis(), System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build();

        Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .readData(request)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse response) {
                        // A long total, so summing many points cannot overflow an int.
                        long steps = 0;
                        for (Bucket bucket : response.getBuckets()) {
                            for (DataSet dataSet : bucket.getDataSets()) {
                                for (DataPoint point : dataSet.getDataPoints()) {
                                    // Every field of each point is added. For step deltas that is
                                    // the one steps field, so each point adds once.
                                    for (Field field : point.getDataType().getFields()) {
                                        // The value is parsed through its text form and rounded,
                                        // so an integer value "4321" adds exactly 4321.
                                        steps += Math.round(Double.parseDouble(point.getValue(field).toString()));
                                    }
                                }
                            }
                        }
                        Datamodel_App model = new Datamodel_App();
                        model.setDate(today);
                        model.setStep_count(String.valueOf(steps));
                        // Stores today's total under the yyyy-MM-dd key that the older diary's fit
                        // card reads.
                        new Database_App(Fit_sync.this).insert_fit_activity(model, null);
                        stepsText.setText(steps + " steps");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The exception message is shown as is, for example when no account has
                        // signed in or the permission was never granted.
                        Toast.makeText(Fit_sync.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}

package belvarex.diet.tracker.update_version.FitBit;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fitbit.api.loaders.ResourceLoaderResult;
import com.fitbit.api.models.DailyActivitySummary;
import com.fitbit.api.services.ActivityService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import java.util.Date;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * Connects the fitness tracker chosen in settings (mypref "select_fitness": "FitBit", the default,
 * or "Google Fit"); opened from the tracker row of the diary's activity card. The import itself is
 * the diary's: it reads Google Fit for the shown day once the app holds the Fitness permission, and
 * loads the Fitbit daily summary on every day change. Importing is a Pro feature, as the row's
 * badge says, so without a purchase the button leads to the subscription screen. Once a tracker is
 * connected, PT "fit_sync" is set and the diary no longer lists the tracker row.
 */
public class Fitbit_premium extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<ResourceLoaderResult<DailyActivitySummary>> {

    /**
     * Matches the result of requestPermissions in onActivityResult.
     */
    private static final int REQUEST_OAUTH_REQUEST_CODE = 1;
    /**
     * Only needs to be unique within this activity's LoaderManager.
     */
    private static final int FITBIT_LOADER_ID = 5;

    private String tracker_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitbit_premium);

        // Anything but exactly "FitBit" (letter case counts) is handled as Google Fit.
        final boolean fitbit = new CustomSharedPreference(this).getfitnesskeyvalue("select_fitness").equals("FitBit");
        tracker_name = fitbit ? "Fitbit" : "Google Fit";

        ImageButton back_button = findViewById(R.id.done_button);
        TextView text_textview = findViewById(R.id.fitbit_text_textview);
        Button connect_button = findViewById(R.id.connect_button);
        // Read once for the texts. The click checks again, so a purchase made on the subscription
        // screen counts on the next tap, though the texts keep the old wording.
        final boolean premium = Utils.Premium(this);
        text_textview.setText(premium ? getString(R.string.fitbit_text, tracker_name) : getString(R.string.fitbit_pro_text));
        connect_button.setText(premium ? getString(R.string.fitbit_connect, tracker_name) : getString(R.string.fitbit_upgrade));

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        connect_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.Premium(Fitbit_premium.this)) {
                    startActivity(new Intent(Fitbit_premium.this, Inapp_purchase_subscription.class));
                } else if (fitbit) {
                    // The Fitbit module signs the user in while it loads a resource: a day's summary
                    // that loads is the proof of a connected account.
                    getLoaderManager().restartLoader(FITBIT_LOADER_ID, null, Fitbit_premium.this).forceLoad();
                } else {
                    connect_google_fit();
                }
            }
        });
    }

    /**
     * The same options as the diary's permission check (dairy_fragment.getFitnessSignInOptions),
     * or the diary would not see the permission granted here.
     */
    private void connect_google_fit() {
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_WRITE)
                .build();
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, fitnessOptions);
        // Permission already granted: connected at once, with no prompt.
        if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            connected();
        } else {
            // The answer arrives in onActivityResult with REQUEST_OAUTH_REQUEST_CODE.
            GoogleSignIn.requestPermissions(this, REQUEST_OAUTH_REQUEST_CODE, account, fitnessOptions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == REQUEST_OAUTH_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                connected();
            } else {
                not_connected();
            }
        }
    }

    private void connected() {
        // apply writes to disk in the background, but the in-memory value changes at once, so
        // finishing right away loses nothing.
        Utils.sharedPreferences(this).edit().putBoolean("fit_sync", true).apply();
        Utils.log_an_event(this, "fitness_tracker", "connected", tracker_name);
        finish();
    }

    private void not_connected() {
        Toast.makeText(this, getString(R.string.fitbit_not_connected, tracker_name), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Loader<ResourceLoaderResult<DailyActivitySummary>> onCreateLoader(int id, Bundle args) {
        // Id and args are unused; there is only one loader, and it always asks for today's
        // summary.
        return ActivityService.getDailyActivitySummaryLoader(this, new Date());
    }

    @Override
    public void onLoadFinished(Loader<ResourceLoaderResult<DailyActivitySummary>> loader, ResourceLoaderResult<DailyActivitySummary> result) {
        // Destroyed first so that a later restart of the activity does not deliver the same result
        // again and repeat the toast or the event.
        getLoaderManager().destroyLoader(FITBIT_LOADER_ID);
        if (result.isSuccessful()) {
            connected();
        } else {
            not_connected();
        }
    }

    @Override
    public void onLoaderReset(Loader<ResourceLoaderResult<DailyActivitySummary>> loader) {
    }
}

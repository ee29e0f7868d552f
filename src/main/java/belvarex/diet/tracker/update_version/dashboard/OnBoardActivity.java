package belvarex.diet.tracker.update_version.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils_Reminder.PrefManager;

/**
 * First screen of a fresh install (and after logout): a welcome with a "Get started" button that
 * leads to the body profile. The welcome is shown on the first launch only; later the screen goes
 * straight on to the body profile.
 */
public class OnBoardActivity extends AppCompatActivity {

    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        // After the first launch the welcome is skipped. finish() keeps this screen off the back
        // stack, and return stops onCreate before setContentView.
        if (!prefManager.isFirstTimeLaunch()) {
            startActivity(new Intent(OnBoardActivity.this, your_body_value.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_onboard);

        Button get_started_button = findViewById(R.id.onboard_get_started_button);
        get_started_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared only by this button, so leaving the welcome any other way
                // shows it again next launch.
                prefManager.setFirstTimeLaunch(false);
                Utils.log_an_event(OnBoardActivity.this, "Onboard_GetStarted", "", "");
                // Not finished, so the body profile's back button returns here.
                startActivity(new Intent(OnBoardActivity.this, your_body_value.class));
            }
        });
    }
}

package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

/**
 * Where the older UI sends a signed-out user (after logout, or back from Sign_up). Sign up opens
 * Sign_up; once that has stored "Log_in" = "yes" and closed, this screen goes on to Pager_activity.
 * The old web service offers registration only, so there is no separate password sign-in.
 */
public class Sign_in extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        findViewById(R.id.sign_in_signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign_in stays open, so its onResume checks "Log_in" again once Sign_up closes.
                startActivity(new Intent(Sign_in.this, Sign_up.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also true on first opening when the user is already signed in, which goes straight on to
        // the tabs.
        if ("yes".equals(getSharedPreferences("ProTracker", Context.MODE_PRIVATE).getString("Log_in", null))) {
            startActivity(new Intent(Sign_in.this, Pager_activity.class));
            // Closed so that back from the tabs does not return to sign-in.
            finish();
        }
    }
}

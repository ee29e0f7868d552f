package belvarex.diet.tracker.update_version.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

/**
 * Shows the privacy policy (extra "privacy" = 0) or the terms of use (extra "privacy" = 1), as the
 * paywalls' links ask for.
 */
public class privacy_policy extends AppCompatActivity {

    private TextView tv_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        tv_privacy = findViewById(R.id.tv_privacy);

        // Any value but 1, including a missing extra (default 0), shows the privacy policy.
        if (getIntent().getIntExtra("privacy", 0) == 1) {
            setTitle(R.string.terms_title);
            tv_privacy.setText(R.string.terms_text);
        } else {
            setTitle(R.string.privacy_title);
            tv_privacy.setText(R.string.privacy_text);
        }
    }
}

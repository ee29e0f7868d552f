package belvarex.diet.tracker.update_version.dashboard;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * Sign-up with name and e-mail. The e-mail sign-in service is not part of this build, so the
 * account is an anonymous Firebase one that carries the name and e-mail the app shows.
 */
public class Signupscreen extends AppCompatActivity {

    // LoginScreen is the same form with its own words and event name.
    protected int layout = R.layout.activity_signupscreen;
    protected String event_name = "Signup_Success";
    private EditText name_edittext, email_edittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout is read here, so a subclass must set it in its constructor, and each layout must
        // hold the signup_ ids below.
        setContentView(layout);
        name_edittext = findViewById(R.id.signup_name_edittext);
        email_edittext = findViewById(R.id.signup_email_edittext);
        Button signup_button = findViewById(R.id.signup_button);

        signup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input of only spaces counts as empty and padding spaces don't fail
                // the e-mail pattern.
                String name = name_edittext.getText().toString().trim();
                String email = email_edittext.getText().toString().trim();
                // The name is checked first, so one tap shows at most one toast.
                if (name.isEmpty()) {
                    Toast.makeText(Signupscreen.this, R.string.start_enter_name, Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(Signupscreen.this, R.string.start_enter_email, Toast.LENGTH_SHORT).show();
                } else {
                    // Logged before sign_in, so the event counts taps that passed validation, not
                    // sign-ins that succeeded.
                    Utils.log_an_event(Signupscreen.this, event_name, "", "");
                    GetStartedActivity.sign_in(Signupscreen.this, name, email);
                }
            }
        });
    }
}

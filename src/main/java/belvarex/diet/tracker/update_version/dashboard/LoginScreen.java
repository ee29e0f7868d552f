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
 * Sign-in with name and e-mail. The e-mail sign-in service is not part of this build, so the
 * session is an anonymous Firebase one that carries the name and e-mail the app shows.
 */
public class LoginScreen extends AppCompatActivity {

    private EditText name_edittext, email_edittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        name_edittext = findViewById(R.id.login_name_edittext);
        email_edittext = findViewById(R.id.login_email_edittext);
        Button login_button = findViewById(R.id.login_button);

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = name_edittext.getText().toString().trim();
                String email = email_edittext.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(LoginScreen.this, R.string.start_enter_name, Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(LoginScreen.this, R.string.start_enter_email, Toast.LENGTH_SHORT).show();
                } else {
                    Utils.log_an_event(LoginScreen.this, "Login_Success", "", "");
                    GetStartedActivity.sign_in(LoginScreen.this, name, email);
                }
            }
        });
    }
}

/*
 * Shows a chooser screen with two tappable text views: one opens the sign-up screen and the other
 * the login screen. In both cases this activity finishes itself, so pressing Back from either
 * screen does not return here.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.dashboard.LoginScreen;
import belvarex.diet.tracker.update_version.dashboard.Signupscreen;

public class SignupAndLoginActivity extends AppCompatActivity {


    TextView signupTextView,loginTextView;

    /**
     * Must run after setContentView, because findViewById searches the layout inflated there;
     * calling it earlier would leave both fields null and the listeners in onCreate would crash.
     */
    private void FindViews(){
        signupTextView = findViewById(R.id.signup);
        loginTextView = findViewById(R.id.login);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_and_login);
        FindViews();

        signupTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignupAndLoginActivity.this, Signupscreen.class);
                startActivity(intent);
                // Finishing removes the chooser from the back stack once a path is picked.
                finish();

            }
        });

        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(SignupAndLoginActivity.this, LoginScreen.class);
                startActivity(intent);
                finish();

            }
        });


    }
}

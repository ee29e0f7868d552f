package belvarex.diet.tracker.update_version.dashboard;

import belvarex.diet.tracker.R;

/**
 * Sign-in with name and e-mail: the sign-up form (Signupscreen) under its sign-in words. The e-mail
 * sign-in service is not part of this build, so the session is an anonymous Firebase one that
 * carries the name and e-mail the app shows.
 */
public class LoginScreen extends Signupscreen {

    /**
     * Runs after Signupscreen's field initializers and before onCreate, so these values replace
     * the sign-up ones.
     */
    public LoginScreen() {
        layout = R.layout.activity_login_screen;
        event_name = "Login_Success";
    }
}

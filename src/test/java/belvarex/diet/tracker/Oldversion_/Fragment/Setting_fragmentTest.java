/*
 * Drives the logout flow from the settings tab through to the sign-up form, with each screen built
 * by Robolectric from the intent the previous screen started. It seeds the shared "ProTracker"
 * preferences so Pager_activity can open, switches to the settings tab and confirms logout in its
 * popup. It then checks that the login keys are gone and the pager is finishing. Following the
 * started intents, it opens Sign_in and then Sign_up, and checks that two different passwords
 * raise the "Password not match !" toast.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.Oldversion_.activity.Sign_in;
import belvarex.diet.tracker.Oldversion_.activity.Sign_up;
import belvarex.diet.tracker.R;

@RunWith(RobolectricTestRunner.class)
public class Setting_fragmentTest {

    @Test
    public void logoutLeadsToSignInWhoseSignUpFormChecksThePasswords() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        // The preferences hold the profile values Pager_activity and its tabs read. Height and PA
        // go in through putLong as the bit pattern of a double, not as readable numbers.
        prefs.edit().putString("Calories", "2000").putString("nursing_point", "0").putString("water_measure", "Liters")
                .putString("Program", "Plus").putString("Sex", "Male").putString("Weight", "70").putString("Age", "30")
                .putString("day_Select", "Monday").putString("carb_percentage", "45").putString("Log_in", "yes").putString("mail_id", "ann@example.com")
                .putLong("Height", Double.doubleToLongBits(1.75)).putLong("PA", Double.doubleToLongBits(1.12)).commit();
        Pager_activity pager = Robolectric.buildActivity(Pager_activity.class).setup().get();
        pager.findViewById(R.id.pager_tab_setting).performClick();
        // Idling runs the work the tab click posted to the main looper, so the settings page and
        // its logout button are in place before they are looked up.
        ShadowLooper.idleMainLooper();

        pager.findViewById(R.id.logout_button).performClick();
        // The confirmation is a PopupWindow, not a dialog, so it is reached through the
        // application shadow's latest popup; its ok button performs the logout.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ok_button).performClick();
        // Logout must remove the keys entirely; a blanked value would still make contains return
        // true.
        assertFalse(prefs.contains("Log_in"));
        assertFalse(prefs.contains("mail_id"));
        assertTrue(pager.isFinishing());
        Intent signIn = shadowOf(pager).getNextStartedActivity();
        assertEquals(Sign_in.class.getName(), signIn.getComponent().getClassName());

        // Building Sign_in from the captured intent gives it exactly the extras Pager_activity
        // sent.
        Sign_in signInScreen = Robolectric.buildActivity(Sign_in.class, signIn).setup().get();
        signInScreen.findViewById(R.id.sign_in_signup_button).performClick();
        Intent signUp = shadowOf(signInScreen).getNextStartedActivity();
        assertEquals(Sign_up.class.getName(), signUp.getComponent().getClassName());

        Sign_up form = Robolectric.buildActivity(Sign_up.class, signUp).setup().get();
        ((EditText) form.findViewById(R.id.full_name_edit_text)).setText("Ann");
        ((EditText) form.findViewById(R.id.email_edittext)).setText("ann@example.com");
        ((EditText) form.findViewById(R.id.password_edittext)).setText("secret1");
        ((EditText) form.findViewById(R.id.Re_password_edittext)).setText("secret2");
        form.findViewById(R.id.sign_up_button).performClick();
        // The toast uses a custom view, so its text is read from the texttoast TextView inside
        // that view.
        TextView alert = ShadowToast.getLatestToast().getView().findViewById(R.id.texttoast);
        assertEquals("Password not match !", alert.getText().toString());
    }
}

package belvarex.diet.tracker.update_version.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.SignupAndLoginActivity;
import belvarex.diet.tracker.update_version.Utils.ProgramCustomSP;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * Sign up, sign in or go on as a guest, after the body profile (or from settings and the forum,
 * for a guest). Also holds the sign-in step that Signupscreen and LoginScreen share.
 */
public class GetStartedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);

        Button signup_login_button = findViewById(R.id.get_started_signup_button);
        Button guest_button = findViewById(R.id.get_started_guest_button);

        signup_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GetStartedActivity.this, SignupAndLoginActivity.class));
            }
        });
        guest_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.log_an_event(GetStartedActivity.this, "Guest_Success", "", "");
                // A guest is signed in like any other user, with the name "Guest_u" and an empty
                // e-mail.
                sign_in(GetStartedActivity.this, "Guest_u", "");
            }
        });
    }

    /**
     * Signs in through Firebase Auth, creates the user's Firestore documents (User/{uid} as in
     * Firstview, Marketing_user_data/{uid} for the purchase screens' updates), stores the name and
     * e-mail the app reads ("Guest_u" marks a guest), then goes on.
     */
    static void sign_in(final Activity activity, final String name, final String email) {
        // Read before signing in. When the uid comes back unchanged, the User document is left
        // alone, so its points and referral count are not reset.
        final String previous_uid = FirebaseAuth.getInstance().getCurrentUser() == null
                ? null : FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        Map<String, Object> newUser = new HashMap<>();
                        // Starting values for a new account: 200 points and no referred installs.
                        // Date is filled in by the server when the document is written.
                        newUser.put("points", 200);
                        newUser.put("refer_install_count", 0);
                        newUser.put("Date", FieldValue.serverTimestamp());
                        if (!uid.equals(previous_uid)) {
                            FirebaseFirestore.getInstance().collection("User").document(uid).set(newUser);
                        }

                        Map<String, Object> marketing = new HashMap<>();
                        marketing.put("name", name);
                        marketing.put("email", email);
                        // Written on every sign-in; set replaces the whole document for this uid.
                        FirebaseFirestore.getInstance().collection("Marketing_user_data").document(uid).set(marketing);

                        // The e-mail goes first: a stored username is what counts as signed in.
                        Utils.sharedPreferences_editer(activity).putString("emailid", email).commit();
                        // commit writes synchronously, so both values are stored before go_on
                        // starts the next screen.
                        Utils.sharedPreferences_editer(activity).putString("username", name).commit();
                        go_on(activity);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the user stays on this screen with the error text, and
                        // nothing is stored.
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Back to the dashboard when settings (setting_signup 10) or the forum (forum_signup 11) sent
     * the user here; those tabs clear their marker when they come back. Otherwise progress 22 and
     * on to the program choice, with the onboarding screens cleared away.
     */
    private static void go_on(Activity activity) {
        ProgramCustomSP Pref = new ProgramCustomSP(activity);
        Intent intent;
        // The values 10 and 11 must match what the settings tab and the forum tab store.
        if (Pref.getintkeyvalue("setting_signup") == 10 || Pref.getintkeyvalue("forum_signup") == 11) {
            intent = new Intent(activity, maindashboard.class);
            // CLEAR_TOP together with SINGLE_TOP returns to the existing dashboard instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            Pref.setintkeyvalue("body_value_first", 22);
            intent = new Intent(activity, Firstview.class);
            // A fresh task, so pressing Back on Firstview cannot return to the onboarding or
            // sign-up screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

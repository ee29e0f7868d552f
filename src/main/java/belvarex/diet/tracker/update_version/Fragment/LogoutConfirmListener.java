/*
 * Runs the confirmed logout. It revokes Google access when signed in, wipes the stored profile,
 * local database and Firebase session, restores default preference values, and returns to
 * onboarding. The order matters: preferences are cleared before the database is deleted, and
 * defaults are written back only after the clear.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.Utils_Reminder.Constant;
import belvarex.diet.tracker.update_version.dashboard.OnBoardActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutClickListener logoutListener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.logoutListener = logoutClickListener;

    }

    public void onClick(DialogInterface dialog, int which) {

        // Revocation is asynchronous, so the local wipe below proceeds without waiting for it to
        // finish.
        if (logoutListener.account != null) {
            logoutListener.fragment.mGoogleSignInClient.revokeAccess()
                    .addOnCompleteListener(logoutListener.fragment.getActivity(), new RevokeAccessListener(this));
        }

        logoutListener.fragment.Pref.clearpref();
        Constant.APP_NAME = "";
        // Cleared while the username is still stored, as that is when sharedPreferences_editer
        // copies the profile into UserDetails and MacroNutrient; delete_database then empties them.
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).clear().apply();
        Database_App database_app = new Database_App(logoutListener.fragment.getContext());
        database_app.delete_database();
        FirebaseAuth.getInstance().signOut();
        // After the full clear, these writes put back baseline values: an empty username,
        // body_program "PLUS", purchase and rating flags false, and In_app_count 0.
        Utils.sharedPreferences_editer(logoutListener.fragment.getContext()).putString("username", "").apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getContext()).putString("body_program", "PLUS").apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getContext()).putString("username_optional", "").apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).putBoolean("Purchase", false).apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).putBoolean("Rated", false).apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).putBoolean("Rated_premium", false).apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).putInt("In_app_count", 0).apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).putString("rated_date", "").apply();
        Utils.sharedPreferences_editer(logoutListener.fragment.getActivity()).putBoolean("Recommended", false).apply();

        // The onboarding screen is started before the current activity finishes, so Back cannot
        // return to the logged-out settings screen.
        Intent intent = new Intent(logoutListener.fragment.getContext(), OnBoardActivity.class);
        logoutListener.fragment.startActivity(intent);
        logoutListener.fragment.getActivity().finish();

    }
}

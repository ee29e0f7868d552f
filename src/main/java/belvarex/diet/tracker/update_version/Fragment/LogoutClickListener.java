/*
 * Click handler for the settings logout control that shows a yes/no confirmation dialog. The
 * wording depends on whether the stored username marks a guest, and YES hands off to
 * LogoutConfirmListener.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import belvarex.diet.tracker.update_version.Utils.Utils;

class LogoutClickListener implements View.OnClickListener {
    /**
     * Package-private so LogoutConfirmListener can reach the fragment's sign-in client,
     * preferences and activity through this listener.
     */
    final setting_fragment fragment;
    /**
     * May be null; LogoutConfirmListener revokes Google access only when an account is present.
     */
    final GoogleSignInAccount account;

    LogoutClickListener(setting_fragment fragment, GoogleSignInAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    public void onClick(View view) {


        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle("Log out");
        // A guest account cannot really log out, so it is told its data will be reset instead.
        String msgRest = Utils.username(fragment.getContext()).equals("Guest_u") ?
                "Are you sure you want to reset?\nif you rest, all your data and contain will be lost. "
                : "Are you sure you want to logout?";

        builder.setMessage(msgRest);

        // Passing this listener gives the confirm handler the fragment and the account without
        // copying them.
        builder.setPositiveButton("YES", new LogoutConfirmListener(this));

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }
}

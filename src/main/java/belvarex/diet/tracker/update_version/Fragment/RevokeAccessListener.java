/*
 * Completion callback attached to the Google revoke-access task. The constructor ignores its
 * argument and onComplete does nothing, so the revoke result is not acted on.
 */
package belvarex.diet.tracker.update_version.Fragment;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RevokeAccessListener implements OnCompleteListener<Void> {

    RevokeAccessListener(LogoutConfirmListener logoutConfirmListener) {

    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

    }
}

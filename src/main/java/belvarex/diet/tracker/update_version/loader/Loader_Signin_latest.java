/*
 * Full-screen sign-in loading dialog. The constructor applies the full_screen_dialog theme, and
 * onCreate stretches the window to the parent in both directions around a layout that holds an
 * animation_view.
 */
package belvarex.diet.tracker.update_version.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

import belvarex.diet.tracker.R;

public class Loader_Signin_latest extends Dialog {
    public Activity c;

    public Loader_Signin_latest(Activity a) {
        super(a, R.style.full_screen_dialog);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loader__signin_latest);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LottieAnimationView lottieAnimationView=(LottieAnimationView)findViewById(R.id.animation_view);

    }


}

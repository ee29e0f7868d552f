/*
 * Title-less dialog with a transparent background that shows the online forum loading layout at
 * full width and content height. Unlike Loader it adds no tap handler, so it closes through the
 * standard dialog cancel or a dismiss() call from its owner.
 */
package belvarex.diet.tracker.update_version.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import belvarex.diet.tracker.R;

public class loader_forum extends Dialog {
    public Activity c;

    public loader_forum(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loader_onlineforum);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }
}

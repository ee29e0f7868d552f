/*
 * Loading dialog with a transparent window, full width and a height sized to its content. Once
 * onCreate inflates the layout, tapping its back_view closes the dialog, so the user can dismiss
 * it before its owner does.
 */
package belvarex.diet.tracker.update_version.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import belvarex.diet.tracker.R;

public class Loader extends Dialog {
    public Activity c;

    public Loader(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loader);
        // The transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View back = (View) findViewById(R.id.back_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Loader.this.dismiss();
            }
        });

    }
}

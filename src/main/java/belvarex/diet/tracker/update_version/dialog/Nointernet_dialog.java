/*
 * Full-screen, title-less dialog shown when there is no connection. Its retry button checks
 * connectivity through Utils.isConnected with the stored context, then either dismisses the dialog
 * or calls show() again.
 */
package belvarex.diet.tracker.update_version.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class Nointernet_dialog extends Dialog {
    public Context c;

    public Nointernet_dialog(Context context) {
        super(context);
        this.c = context;
    }

    /**
     * Despite the name, no snackbar appears. A true result dismisses the dialog only if it is
     * still showing, and a false result calls show(), so an offline retry leaves the dialog up.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected)  {
            if (isShowing()) {
                dismiss();
            }
        } else {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.no_internet_connection);
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Button retry_button = (Button) findViewById(R.id.retry_button);
        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isConnected = Utils.isConnected(c);
                showSnack(isConnected);

            }
        });

    }
}

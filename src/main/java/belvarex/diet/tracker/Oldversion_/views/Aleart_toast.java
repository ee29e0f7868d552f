package belvarex.diet.tracker.Oldversion_.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import belvarex.diet.tracker.R;

/**
 * Shows a message as a long toast in the middle of the screen, drawn with the row_toast layout.
 */
public class Aleart_toast {

    private final Context context;

    public Aleart_toast(Context context) {
        this.context = context;
    }

    public void aleart(String message) {
        // Inflated with no parent, because a toast view has none. The layout needs a TextView with
        // the id texttoast.
        View layout = LayoutInflater.from(context).inflate(R.layout.row_toast, null);
        TextView text = layout.findViewById(R.id.texttoast);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}

/*
 * Dialog fragment that lists the strings from R.array.repeat_array and reports the tapped entry to
 * its host. The host is captured in onAttach, and each tap hands back this fragment, the item
 * index and its label.
 */
package belvarex.diet.tracker.update_version.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import belvarex.diet.tracker.R;

public class RepeatSelector extends DialogFragment {
    public interface RepeatSelectionListener {
        void onRepeatSelection(DialogFragment dialog, int which, String RepeatSelection);
    }

    RepeatSelectionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement RepeatSelectionListener; any other host fails here with
        // a ClassCastException.
        listener = (RepeatSelectionListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getResources().getStringArray(R.array.repeat_array);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Dialog);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same array that filled the list, e.g. tapping the third row
                // passes 2 and items[2].
                listener.onRepeatSelection(RepeatSelector.this, which, items[which]);
            }
        });
        return builder.create();
    }
}

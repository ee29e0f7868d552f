// Stand-in for MPAndroidChart (not served here): a plain View that keeps what a chart is given and draws only its background.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends View {
    private final Description description = new Description();
    private OnChartValueSelectedListener selectionListener;

    protected Chart(Context context) {
        super(context);
    }

    protected Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Selects the entry at x of the given data set, as a tap on it does, and tells the listener;
     * with no entry there the selection is cleared (onNothingSelected).
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = entryAt(x, dataSetIndex);
        if (selectionListener == null) {
            return;
        }
        if (entry == null) {
            selectionListener.onNothingSelected();
        } else {
            selectionListener.onValueSelected(entry, new Highlight(x, entry.getY()));
        }
    }

    /** The entry at x of the given data set, or null when the chart has none there. */
    protected Entry entryAt(float x, int dataSetIndex) {
        // Always null here, so bar and line charts select nothing; the library searches their
        // data.
        return null;
    }
}

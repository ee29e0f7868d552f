// Stand-in for MPAndroidChart (not served here): a pie chart View that keeps its data and listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart {
    private PieData data;
    private boolean drawHole = true;
    private float holeRadius;
    private float transparentCircleRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** The data last set, or null. */
    public PieData getData() {
        return data;
    }

    /** A pie has one data set; x is the index of the slice. */
    @Override
    protected Entry entryAt(float x, int dataSetIndex) {
        if (data == null || dataSetIndex != 0 || x < 0 || x >= data.getDataSet().getEntryCount()) {
            return null;
        }
        return data.getDataSet().getEntryForIndex((int) x);
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }
}

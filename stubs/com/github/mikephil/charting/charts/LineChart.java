// Stand-in for MPAndroidChart (not served here): a line chart View that keeps its data, axes and listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private float scaleMinimumX = 1f;
    private float scaleMinimumY = 1f;
    private float zoomX = 1f;
    private float zoomY = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The data last set, or null. */
    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        // Only redraws; the library also recomputes axis ranges and offsets from the data.
        invalidate();
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinimumX = scaleX;
        scaleMinimumY = scaleY;
    }

    /** Keeps the zoom factors (never below the scale minima); x and y, the zoom centre, are not used. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX = Math.max(scaleMinimumX, zoomX * scaleX);
        zoomY = Math.max(scaleMinimumY, zoomY * scaleY);
    }
}

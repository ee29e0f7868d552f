// Stand-in for MPAndroidChart (not served here): the points of one line and how it would be styled.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends BaseDataSet<Entry> implements ILineDataSet {
    public enum Mode {
        CUBIC_BEZIER
    }

    private float dashLength;
    private float dashSpace;
    private float dashPhase;
    private int circleColor;
    private float circleRadius;
    private boolean drawCircleHole = true;
    private int fillColor;
    private Drawable fillDrawable;
    private Mode mode;
    private float cubicIntensity;
    private boolean drawFilled;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
        dashPhase = phase;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /**
     * Only CUBIC_BEZIER exists here, while MPAndroidChart's Mode also has LINEAR, STEPPED and
     * HORIZONTAL_BEZIER.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Any value is kept, while MPAndroidChart clamps the intensity to the range 0.05 to 1.
     */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }
}

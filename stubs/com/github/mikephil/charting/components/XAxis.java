// Stand-in for MPAndroidChart (not served here): the x axis of a chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM is defined here, while MPAndroidChart's enum also has TOP, BOTH_SIDED,
     * TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private ValueFormatter valueFormatter;
    private XAxisPosition position;
    private float granularity;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}

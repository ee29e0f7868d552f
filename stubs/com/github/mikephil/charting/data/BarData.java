// Stand-in for MPAndroidChart (not served here): the bars of a bar chart and the label under each.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    private final List<String> xValues;
    private final BarDataSet dataSet;

    public BarData(List<String> xValues, BarDataSet dataSet) {
        this.xValues = xValues;
        this.dataSet = dataSet;
    }
}

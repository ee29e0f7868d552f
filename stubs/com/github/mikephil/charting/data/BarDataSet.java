// Stand-in for MPAndroidChart (not served here): the entries of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends BaseDataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}

// Stand-in for MPAndroidChart (not served here): the chart position a tap selected.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The x position of the selected entry (for a pie chart, the slice's index). */
    public float getX() {
        return x;
    }
}

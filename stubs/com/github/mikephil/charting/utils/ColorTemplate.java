// Stand-in for MPAndroidChart (not served here): ready-made colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Its VORDIPLOM_COLORS shades differ from the library's.
 */
public final class ColorTemplate {
    /** Five pastel colours for chart slices. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 235, 160), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(150, 215, 245), Color.rgb(255, 150, 160)
    };

    /** Four material colours for chart slices. */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(46, 204, 113), Color.rgb(241, 196, 15), Color.rgb(231, 76, 60),
            Color.rgb(52, 152, 219)
    };

    private ColorTemplate() {
    }

    /** Android's light holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}

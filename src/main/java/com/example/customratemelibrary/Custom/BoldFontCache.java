/*
 * Loads a Typeface from the app's assets on the first request for a path and keeps it in a static
 * map, so every later request for that path returns the same object.
 */
package com.example.customratemelibrary.Custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

class BoldFontCache {
    private static Map<String, Typeface> fontMap = new HashMap<>();
    public static Typeface getFont(Context context, String name) {
        if (fontMap.containsKey(name)) {
            return fontMap.get(name);
        } else {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), name);
            fontMap.put(name, tf);
            return tf;
        }
    }
}

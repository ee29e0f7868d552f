/*
 * A TextView whose setTypeface(Typeface) ignores its argument and always applies one fixed asset
 * font. The font is fetched through BoldFontCache, so the file is read once and the object is
 * shared by all such views. The constructors only pass through to TextView.
 */
package com.example.customratemelibrary.Custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldTextView extends TextView {
    public CustomBoldTextView(Context context) {
        super(context);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf) {
        Typeface customFont = BoldFontCache.getFont(getContext(), "fonts/Avenir-Black.ttf");
        super.setTypeface(customFont);
    }
}

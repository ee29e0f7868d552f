/*
 * A TextView whose setTypeface(Typeface) discards the passed font and always applies one fixed
 * asset font. The font is obtained from MediumFontCache, so the file is read once and the same
 * object is reused by every instance. The constructors only delegate to TextView.
 */
package com.example.customratemelibrary.Custom.Custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomMediumTextview extends TextView {
    public CustomMediumTextview(Context context) {
        super(context);
    }

    public CustomMediumTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediumTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf) {
        Typeface customFont = MediumFontCache.getFont(getContext(), "fonts/Avenir-Medium.ttf");
        super.setTypeface(customFont);
    }
}

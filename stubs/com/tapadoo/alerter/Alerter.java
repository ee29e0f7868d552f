// Stand-in for tapadoo Alerter (not served here): shows its text in a plain TextView over the activity.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * show() adds a TextView at the top of the activity's content (android.R.id.content); it goes
 * away when tapped or after three seconds.
 */
public class Alerter {
    private static final long DURATION_MILLIS = 3000;

    private final Activity activity;
    private CharSequence text;
    private int iconRes;
    private int backgroundColorRes;
    private int iconColorFilter;
    private int textAppearanceRes;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    /** A colour the icon is tinted with; 0 leaves the icon as it is. */
    public Alerter setIconColorFilter(int color) {
        iconColorFilter = color;
        return this;
    }

    public Alerter setTextAppearance(int textAppearanceRes) {
        this.textAppearanceRes = textAppearanceRes;
        return this;
    }

    /**
     * show() returns nothing in this stub, unlike Alerter, whose show() returns the Alert view it
     * adds.
     */
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final TextView alert = new TextView(activity);
        if (textAppearanceRes != 0) {
            alert.setTextAppearance(textAppearanceRes);
        }
        alert.setText(text);
        if (backgroundColorRes != 0) {
            alert.setBackgroundColor(activity.getResources().getColor(backgroundColorRes, activity.getTheme()));
        }
        if (iconRes != 0) {
            Drawable icon = activity.getResources().getDrawable(iconRes, activity.getTheme()).mutate();
            if (iconColorFilter != 0) {
                icon.setTint(iconColorFilter);
            }
            alert.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        alert.setPadding(padding, padding, padding, padding);
        alert.setCompoundDrawablePadding(padding);
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(alert);
            }
        });
        content.addView(alert, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alert.postDelayed(new Runnable() {
            @Override
            public void run() {
                remove(alert);
            }
        }, DURATION_MILLIS);
    }

    private static void remove(View alert) {
        ViewGroup parent = (ViewGroup) alert.getParent();
        if (parent != null) {
            parent.removeView(alert);
        }
    }
}

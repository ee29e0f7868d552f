// Stand-in for toptas FancyShowCaseView (not served here): shows its title in a view over the activity.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * show() covers the activity's content (android.R.id.content) with a dimmed view holding the
 * title; a tap on it removes it and calls the dismiss listener's onDismiss (with a null id). The
 * focused view and shape are kept but not drawn.
 */
public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final View focusView;
    private final FocusShape focusShape;
    private final int roundRectRadius;
    private final DismissListener dismissListener;
    private Runnable afterDismiss;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        focusShape = builder.focusShape;
        roundRectRadius = builder.roundRectRadius;
        dismissListener = builder.dismissListener;

        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
        TextView titleView = new TextView(activity);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        if (builder.titleSize > 0) {
            titleView.setTextSize(builder.titleSizeUnit, builder.titleSize);
        }
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.titleGravity));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows this showcase over the activity; does nothing if it is already showing. */
    public void show() {
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Set by FancyShowCaseQueue: run after this showcase is dismissed. */
    void setAfterDismiss(Runnable afterDismiss) {
        this.afterDismiss = afterDismiss;
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private FocusShape focusShape = FocusShape.ROUNDED_RECTANGLE;
        private int roundRectRadius;
        private String title;
        private int titleSize;
        private int titleSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        private int titleGravity = Gravity.CENTER;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            focusShape = shape;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            roundRectRadius = radius;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** unit is a TypedValue.COMPLEX_UNIT_* constant (2 is sp). */
        public Builder titleSize(int size, int unit) {
            titleSize = size;
            titleSizeUnit = unit;
            return this;
        }

        /** A Gravity constant for where the title sits. */
        public Builder titleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}

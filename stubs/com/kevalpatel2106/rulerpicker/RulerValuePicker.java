// Stand-in for kevalpatel2106 ruler-picker (not served here): a plain View that keeps a picked value.
package com.kevalpatel2106.rulerpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the picked value. selectValue scrolls to the value and calls onValueChange once the
 * scroll is done (posted, so a listener set right after the call hears it); a horizontal drag moves the value by
 * one for every 10 dp (dragging left raises it, as when a ruler scrolls), calling
 * onIntermediateValueChange while moving and onValueChange when released. Draws nothing beyond
 * its background.
 */
public class RulerValuePicker extends View {
    private static final float DP_PER_UNIT = 10f;

    private int value;
    private int textSize;
    private float dragStartX;
    private int dragStartValue;
    private RulerValuePickerListener listener;

    public RulerValuePicker(Context context) {
        super(context);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int textSize) {
        // Only kept; this view draws no labels, unlike the library's ruler.
        this.textSize = textSize;
    }

    public void selectValue(int value) {
        this.value = value;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onValueChange(RulerValuePicker.this.value);
                }
            }
        });
    }

    public void setValuePickerListener(RulerValuePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = event.getX();
                dragStartValue = value;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int moved = valueAt(event.getX());
                if (moved != value) {
                    value = moved;
                    if (listener != null) {
                        listener.onIntermediateValueChange(value);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectValue(valueAt(event.getX()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int valueAt(float x) {
        float pxPerUnit = DP_PER_UNIT * getResources().getDisplayMetrics().density;
        return dragStartValue + Math.round((dragStartX - x) / pxPerUnit);
    }
}

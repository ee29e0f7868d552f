/*
 * Draws a square check box by hand and keeps its checked flag. A click goes through performClick
 * to toggle and then setChecked. setChecked refreshes the drawable state, redraws, and calls the
 * listener once per real change. onCreateDrawableState adds state_checked, so state-aware
 * backgrounds follow the flag. The view measures itself at a default size, and accessibility
 * services see it as a standard CheckBox.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;

/**
 * Square check box drawn by hand: an outlined box when unchecked, a filled box with a white tick
 * when checked. A click toggles it, and every change of state is reported to the listener set
 * with setOnCheckedChangeListener.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int DEFAULT_SIZE_DP = 24;
    private static final int COLOR_CHECKED = Color.parseColor("#FB4846");
    private static final int COLOR_UNCHECKED_STROKE = Color.parseColor("#DFDFDF");
    private static final int COLOR_TICK = Color.WHITE;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private final Path tickPath = new Path();
    /**
     * Two dp in pixels. It is used for both the tick and the unchecked outline, and it is also
     * taken off the box side in onDraw.
     */
    private final float strokeWidth;

    private boolean checked;
    /**
     * Guards against a listener that changes the state again while being told of a change.
     */
    private boolean broadcasting;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tickPaint.setColor(COLOR_TICK);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(strokeWidth);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any OnClickListener already reads the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again is ignored: there is no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        invalidate();
        // When a listener calls setChecked during its callback, the new state is stored and drawn,
        // but the listener is not called again.
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, this.checked);
        }
        broadcasting = false;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked. Without it, mergeDrawableStates would have
        // no room for the added state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, new int[]{android.R.attr.state_checked});
        }
        return state;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return CheckBox.class.getName();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp is the wanted size; resolveSize uses an exact spec as given and caps it by an
        // at-most spec. At density 2 this is 48 px, so an at-most spec of 40 gives 40.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP, getResources().getDisplayMetrics()));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A stroke is centred on the box edge, so one full stroke width is removed to keep it
        // inside the view. For a 48 px view with 4 px strokes, side = 44 and left = 2, and the
        // outline reaches from 0 to 48.
        float side = Math.min(width, height) - strokeWidth;
        if (side <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - side) / 2;
        float top = getPaddingTop() + (height - side) / 2;
        boxRect.set(left, top, left + side, top + side);
        float corner = side / 6;

        if (checked) {
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(COLOR_CHECKED);
            canvas.drawRoundRect(boxRect, corner, corner, boxPaint);

            tickPath.reset();
            // The tick points are fractions of the side, so the tick scales with the box.
            tickPath.moveTo(left + side * 0.25f, top + side * 0.52f);
            tickPath.lineTo(left + side * 0.43f, top + side * 0.70f);
            tickPath.lineTo(left + side * 0.76f, top + side * 0.33f);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            // boxPaint is shared by both branches, so its style, width and colour are set again on
            // every draw.
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(strokeWidth);
            boxPaint.setColor(COLOR_UNCHECKED_STROKE);
            canvas.drawRoundRect(boxRect, corner, corner, boxPaint);
        }
    }

    /**
     * Told of every change of the checked state, whether from a click or from setChecked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}

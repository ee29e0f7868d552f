package belvarex.diet.tracker.Oldversion_.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.spinnerwheel.adapters.AbstractWheelTextAdapter;

/**
 * A vertical wheel picker. It shows a window of rows around the current item, which is drawn at
 * full strength and the others faded. Dragging up or down moves the current item one row per row
 * height dragged, and tapping a row makes it current. Every change is reported to the changing
 * listeners. The first item is current until the user picks another.
 */
public class AbstractWheel extends LinearLayout {

    /**
     * Alpha for every row except the current one.
     */
    private static final float FADED_ALPHA = 0.4f;

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    /**
     * Always within the adapter's items once one is set; setCurrentItem clamps it.
     */
    private int currentItem;
    /**
     * Kept in the order added; every listener is told about every change.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Movement below this distance counts as a tap, so rows still get their clicks.
     */
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How many rows the wheel shows at once. */
    public void setVisibleItems(int count) {
        visibleItems = count;
        // Zero or a negative count lays out no rows.
        rebuild();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Reset directly, so listeners are not told about the jump back to the first item.
        currentItem = 0;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item current, kept within the adapter's items, and tells the listeners when that
     * changes the current item.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // For example, 12 with 10 items becomes 9, and -3 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        // An unchanged index neither rebuilds nor notifies.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // A copy, so a listener may add or remove listeners while it is being told.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Lays out visibleItems rows with the current item in the same place each time (the middle,
     * or just above it for an even count); places before the first or after the last item stay
     * empty.
     */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With 5 rows and current item 7, first is 5, so rows 5 to 9 show with 7 in the middle
        // slot. With 4 rows the offset is 1, so the current item sits just above the middle.
        int first = currentItem - (visibleItems - 1) / 2;
        for (int i = 0; i < visibleItems; i++) {
            final int index = first + i;
            // No row is reused: every change inflates fresh rows.
            View row = viewAdapter.getItem(index, null, this, 0);
            if (row == null) {
                // An empty frame keeps the slot's height, so the current item stays in place at
                // either end.
                row = new FrameLayout(getContext());
            } else {
                row.setAlpha(index == currentItem ? 1f : FADED_ALPHA);
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            }
            // Equal weights split the wheel's height into visibleItems rows of the same size.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > touchSlop) {
            dragging = true;
        }
        // Once a drag passes the slop, the wheel takes the gesture away from the row click
        // listeners.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming DOWN is what lets the later MOVE events reach this wheel.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Zero rows means no row height, so dragging does nothing.
                float rowHeight = visibleItems > 0 ? getHeight() / (float) visibleItems : 0;
                if (rowHeight > 0) {
                    // Dragging up shows later items, dragging down earlier ones.
                    int steps = (int) ((lastY - event.getY()) / rowHeight);
                    if (steps != 0) {
                        // Only the rows used are taken off; the remainder carries over. For
                        // example, with 40 px rows, a 90 px drag moves 2 items and keeps 10 px.
                        lastY -= steps * rowHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next gesture starts as a possible tap again.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

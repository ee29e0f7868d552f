package belvarex.diet.tracker.update_version.cutomeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal helper for a RecyclerView. Swiping a row to the left slides it aside and shows
 * the buttons that instantiateUnderlayButton supplies for that row, drawn as coloured rectangles
 * with their text; the first button added sits at the right edge. A tap on a revealed button
 * closes the row and calls its listener with the row's adapter position, and a touch anywhere else
 * in the list only closes the row. Rows for which no button is supplied cannot be swiped.
 * The constructor attaches the helper to the list, so callers only need to create it.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Width of one revealed button, in dp.
     */
    private static final int BUTTON_WIDTH_DP = 80;

    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Pixel width of one button, for example 80 dp is 240 px at density 3.
     */
    private final int buttonWidth;
    private final int touchSlop;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Buttons for the row being swiped, built at the start of each swipe gesture.
     */
    private List<UnderlayButton> swipingButtons = new ArrayList<>();
    /**
     * Adapter position of the row being swiped. It is set together with swipingButtons in
     * getSwipeDirs.
     */
    private int swipingPos = RecyclerView.NO_POSITION;

    /**
     * Adapter position of the row left open with its buttons showing, or NO_POSITION.
     */
    private int swipedPos = RecyclerView.NO_POSITION;
    private List<UnderlayButton> swipedButtons = new ArrayList<>();

    /**
     * Button under the finger when the current gesture started on an open row, or null.
     */
    private UnderlayButton pressedButton;
    /**
     * Set from a down on an open row until that gesture ends; later events are handled only while
     * it is set.
     */
    private boolean tracking;
    private float downX, downY;

    public SwipeHelper(Context context, RecyclerView recyclerView) {
        // No drag directions and a left swipe only; onMove is never used.
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
        this.recyclerView = recyclerView;
        this.buttonWidth = dpToPx(context, BUTTON_WIDTH_DP);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));

        // The tap listener goes in before the ItemTouchHelper, so it sees a touch on an open row
        // first and can keep the helper from picking that row up again.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return onListTouch(e, true);
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                onListTouch(e, false);
            }
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /**
     * Adds the buttons to show under the given row, first button rightmost. Adding none makes the
     * row not swipeable.
     */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A row that has no adapter position, such as one being removed, cannot be swiped.
        int pos = viewHolder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return 0;
        }
        List<UnderlayButton> buttons = new ArrayList<>();
        // The buttons are built once, when the swipe starts, and kept with the position. Drawing
        // and onSwiped then reuse the same instances, whose clickRegion findButton tests.
        instantiateUnderlayButton(viewHolder, buttons);
        if (buttons.isEmpty()) {
            return 0;
        }
        swipingPos = pos;
        swipingButtons = buttons;
        // Returns the LEFT direction given to the constructor.
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    /**
     * A release past half of the buttons' width leaves the row open.
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        int width = viewHolder.itemView.getWidth();
        List<UnderlayButton> buttons = buttonsFor(viewHolder);
        if (width <= 0 || buttons.isEmpty()) {
            return 0.5f;
        }
        // The threshold is a fraction of the row width. For example, two 240 px buttons on a 1080
        // px row give 0.5 * 480 / 1080 ≈ 0.22, so a release past 240 px keeps the row open. It is
        // capped at 1 when there are many buttons.
        return Math.min(1f, 0.5f * buttons.size() * buttonWidth / width);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        List<UnderlayButton> buttons = buttonsFor(viewHolder);
        // Opening a second row closes the first, so at most one row is open at a time.
        if (swipedPos != RecyclerView.NO_POSITION && swipedPos != pos) {
            recover(swipedPos);
        }
        swipedPos = pos;
        // The row is not restored here. It stays drawn open until close or recover tells the
        // adapter it changed.
        swipedButtons = buttons;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float translationX = dX;
        // Buttons are drawn only for a swipe to the left; every other movement passes through
        // unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> buttons = buttonsFor(viewHolder);
            // The row stops once all its buttons are uncovered, also after the swipe has settled
            // (ItemTouchHelper then reports the full list width).
            translationX = Math.max(dX, -(float) buttons.size() * buttonWidth);
            drawButtons(c, viewHolder.itemView, buttons, translationX);
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Buttons of the open row or of the row being swiped; built anew for any other row.
     */
    private List<UnderlayButton> buttonsFor(RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getAdapterPosition();
        // The open row is checked first, so a row that is open and is swiped again keeps the
        // buttons whose clickRegion taps are matched against.
        if (pos != RecyclerView.NO_POSITION && pos == swipedPos) {
            return swipedButtons;
        }
        if (pos != RecyclerView.NO_POSITION && pos == swipingPos) {
            return swipingButtons;
        }
        // Buttons built here are new on each call, so their click regions are never the ones
        // findButton tests.
        List<UnderlayButton> buttons = new ArrayList<>();
        if (pos != RecyclerView.NO_POSITION) {
            instantiateUnderlayButton(viewHolder, buttons);
        }
        return buttons;
    }

    /**
     * Draws the buttons from the row's right edge leftwards into the uncovered width.
     */
    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buttons, float translationX) {
        if (buttons.isEmpty()) {
            return;
        }
        float right = itemView.getRight();
        // The uncovered width is split evenly. For example, 480 px over two buttons gives 240 px
        // each, and less while the row is still sliding.
        float width = -translationX / buttons.size();
        for (UnderlayButton button : buttons) {
            float left = right - width;
            RectF rect = new RectF(left, itemView.getTop(), right, itemView.getBottom());
            // Kept for findButton. It is in the list's coordinates, like the bounds of itemView.
            button.clickRegion = rect;
            drawButton(c, button, rect);
            right = left;
        }
    }

    private void drawButton(Canvas c, UnderlayButton button, RectF rect) {
        backgroundPaint.setColor(button.color);
        c.drawRect(rect, backgroundPaint);

        c.save();
        // Clipped so a long label or a large icon stays inside its own button while the row is
        // still narrow.
        c.clipRect(rect);
        // The ascent is negative, so this moves the baseline down by half the text height and
        // centres the line vertically.
        float textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        if (button.imageResId != 0) {
            Drawable icon = ContextCompat.getDrawable(context, button.imageResId);
            if (icon != null) {
                // The icon is at most 24 dp and no taller than half the row. It sits just above
                // the centre, with the label placed below it.
                int size = Math.min(dpToPx(context, 24), (int) (rect.height() / 2));
                int left = (int) (rect.centerX() - size / 2f);
                int top = (int) (rect.centerY() - size);
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(c);
                textY = top + size + textPaint.getTextSize();
            }
        }
        if (button.text != null) {
            c.drawText(button.text, rect.centerX(), textY, textPaint);
        }
        c.restore();
    }

    /**
     * Handles a touch while a row is open: the whole gesture is taken from the list, and a tap
     * that starts and ends on the same button runs that button. Returns whether the list should
     * hand the gesture to this helper.
     */
    private boolean onListTouch(MotionEvent e, boolean intercepting) {
        int action = e.getActionMasked();
        // Events of a gesture that did not start while a row was open are left to the list and to
        // ItemTouchHelper.
        if (action != MotionEvent.ACTION_DOWN && !tracking) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            tracking = false;
            if (swipedPos == RecyclerView.NO_POSITION) {
                return false;
            }
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            if (holder == null) {
                // The open row was scrolled away or removed, so there is nothing left to close.
                swipedPos = RecyclerView.NO_POSITION;
                swipedButtons = new ArrayList<>();
                return false;
            }
            tracking = true;
            downX = e.getX();
            downY = e.getY();
            pressedButton = findButton(e.getX(), e.getY(), holder.itemView);
            // Taking the down means ItemTouchHelper and the row's children do not get this
            // gesture, so a touch while a row is open can only close the row or run a button.
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Moving past the touch slop turns the press into a drag, so lifting the finger
                // afterwards runs no button.
                if (pressedButton != null && (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop)) {
                    pressedButton = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                tracking = false;
                UnderlayButton button = pressedButton;
                pressedButton = null;
                int pos = swipedPos;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
                // Must be the same button as at the down, so sliding from one button onto another
                // runs neither.
                boolean onButton = button != null && holder != null
                        && button == findButton(e.getX(), e.getY(), holder.itemView);
                // The row is closed before the listener runs, so the listener finds no row open.
                close();
                // The position is checked again because the adapter may have shrunk since the row
                // was opened.
                if (onButton && pos < adapterCount()) {
                    button.onClick(pos);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                pressedButton = null;
                close();
                break;
            default:
                break;
        }
        return intercepting;
    }

    private UnderlayButton findButton(float x, float y, View itemView) {
        Rect rowRect = new Rect(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        // A point outside the open row never hits a button.
        if (!rowRect.contains((int) x, (int) y)) {
            return null;
        }
        for (UnderlayButton button : swipedButtons) {
            if (button.clickRegion != null && button.clickRegion.contains(x, y)) {
                return button;
            }
        }
        return null;
    }

    /**
     * Slides the open row back by redrawing it from the adapter.
     */
    private void close() {
        int pos = swipedPos;
        swipedPos = RecyclerView.NO_POSITION;
        swipedButtons = new ArrayList<>();
        recover(pos);
    }

    private void recover(int pos) {
        // A position past the end, for example after items were removed, is skipped.
        if (pos != RecyclerView.NO_POSITION && pos < adapterCount()) {
            // Rebinding the row is what brings it back into place.
            recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    private int adapterCount() {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    private static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * One button revealed under a swiped row: its label, an optional drawable (0 for none), its
     * background colour and the action to run.
     */
    public static class UnderlayButton {
        private final String text;
        private final int imageResId;
        private final int color;
        private final UnderlayButtonClickListener clickListener;
        /**
         * Where the button was last drawn, in list coordinates; null until first drawn.
         */
        private RectF clickRegion;

        public UnderlayButton(String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        /**
         * With a null listener, a tap on the button only closes the row.
         */
        public void onClick(int pos) {
            if (clickListener != null) {
                clickListener.onClick(pos);
            }
        }
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }
}

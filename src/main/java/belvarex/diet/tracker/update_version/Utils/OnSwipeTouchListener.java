package belvarex.diet.tracker.update_version.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a fling on its view into onSwipeRight/Left/Top/Bottom calls, which do
 * nothing unless overridden. It never consumes the touch (onTouch returns false), so a scroll view
 * it is set on still scrolls and its children still get clicks.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Minimum travel, in pixels, and minimum speed, in pixels per second, along the main axis for
     * a fling to count as a swipe.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    /**
     * Picks the dominant axis of the fling and reports its direction.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The start event is missing when the down was consumed before this listener saw it.
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // The longer travel decides the axis, so a diagonal fling reports at most one
            // direction. A tie goes to the vertical check.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                // Both limits must be passed. For example, 150 px at 80 px/s is too slow, and 90
                // px at 2000 px/s is too short.
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    // true only tells the detector the fling was handled; onTouch still returns
                    // false.
                    return true;
                }
            } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                // Screen y grows downwards, so a positive diffY is a swipe towards the bottom.
                if (diffY > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
                return true;
            }
            return false;
        }
    }
}

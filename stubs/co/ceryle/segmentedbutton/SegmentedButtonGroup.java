// Stand-in for co.ceryle SegmentedButton (not served here): a row of child buttons, one selected.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal LinearLayout whose children (any views, e.g. Buttons) are the segments. A click
 * on a child selects it and calls the listener with its index; setPosition selects a segment
 * from code without calling the listener.
 */
public class SegmentedButtonGroup extends LinearLayout {
    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    private int position;
    private OnClickedButtonListener onClickedButtonListener;

    public SegmentedButtonGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked) {
                int index = indexOfChild(clicked);
                if (index < 0) {
                    return;
                }
                setPosition(index);
                if (onClickedButtonListener != null) {
                    onClickedButtonListener.onClickedButton(index);
                }
            }
        });
        showSelection();
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        onClickedButtonListener = listener;
    }

    /** Selects the segment at position; the listener is not called. */
    public void setPosition(int position) {
        this.position = position;
        showSelection();
    }

    public int getPosition() {
        return position;
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}

/*
 * A ListView that measures itself tall enough to show all of its rows instead of scrolling inside
 * itself. It also copies the measured height into its layout params.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context)
    {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs)
    {

        super(context, attrs);

    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle)
    {

        super(context, attrs, defStyle);

    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with Integer.MAX_VALUE >> 2 gives the largest size that fits in a MeasureSpec's
        // size bits, so the list takes the height its items need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();

        params.height = getMeasuredHeight();
    }
}

package belvarex.diet.tracker.Oldversion_.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Supplies the rows of an AbstractWheel: each row is inflated from the item layout and the item's
 * text goes into the TextView with the item text id. Subclasses give the count and the texts.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * itemTextResource may be 0 when the item layout is itself a TextView, or when the id is set
     * later with setItemTextResource.
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        // Taken from the context given; all rows are inflated with it.
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    /**
     * index is always in range here; getItem checks it first.
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * The row for one item, or null for an index outside the adapter. convertView, when given, is
     * reused. type is the kind of row asked for; the wheel has one kind, 0.
     */
    public View getItem(int index, View convertView, ViewGroup parent, int type) {
        // The wheel asks for indexes before the first and after the last item, and gets null back
        // for those.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        // With id 0, the whole item layout must be a TextView, or this cast fails.
        TextView textView = itemTextResourceId == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        return view;
    }
}

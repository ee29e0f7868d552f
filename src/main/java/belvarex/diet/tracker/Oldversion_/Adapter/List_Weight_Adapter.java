package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_weight_show;
import belvarex.diet.tracker.R;

/**
 * The progress screen's weight log: one row per entry with its date (dd/MM/yyyy) and weight, in
 * the order of the list given.
 */
public class List_Weight_Adapter extends BaseAdapter {

    private final Context mContext;
    private final List<Datamodel_weight_show> weights;

    public List_Weight_Adapter(Context context, List<Datamodel_weight_show> weights) {
        this.mContext = context;
        this.weights = weights;
    }

    @Override
    public int getCount() {
        return weights.size();
    }

    @Override
    public Object getItem(int i) {
        return weights.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused; both of its fields are set again below.
        View row = view != null ? view : View.inflate(mContext, R.layout.single_weight_list, null);
        Datamodel_weight_show weight = weights.get(position);
        // A date that could not be parsed is null and leaves the date empty.
        String date = weight.getDate() == null ? "" : new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(weight.getDate());
        ((TextView) row.findViewById(R.id.date_text)).setText(date);
        ((TextView) row.findViewById(R.id.weight_text)).setText(weight.getWeight());
        return row;
    }
}

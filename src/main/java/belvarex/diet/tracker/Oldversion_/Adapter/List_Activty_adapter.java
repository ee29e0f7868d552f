/*
 * Backs a ListView over a list the caller owns and reuses the diary's food row layout for
 * activities. The item_name, brand_name and points_unit views are filled with the activity's name,
 * its "duration min, intensity" text and its burn.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;

/**
 * The diary's activity rows: name, duration and intensity, and the burn in calories ("C") on the
 * Calories program or in points on any other.
 */
public class List_Activty_adapter extends BaseAdapter {

    private final Context mContext;
    private final List<Datamodel_App> activities;

    public List_Activty_adapter(Context context, List<Datamodel_App> activities) {
        this.mContext = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int i) {
        return activities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so a row's id changes if items before it are removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is; each of its three texts is set again below, so no
        // text from an earlier activity stays.
        View row = view != null ? view : View.inflate(mContext, R.layout.dairy_food_show, null);
        Datamodel_App activity = activities.get(position);
        // Preferences are read for every row, so a change of program shows the next time the list
        // redraws, with no new adapter.
        SharedPreferences prefs = mContext.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);

        ((TextView) row.findViewById(R.id.item_name)).setText(activity.getActivity_name());
        ((TextView) row.findViewById(R.id.brand_name)).setText(activity.getAcitivity_duration() + " min, " + activity.getActivity_intensity());
        TextView burn = row.findViewById(R.id.points_unit);
        // With the constant on the left, a missing "Program" (null) takes the points branch; for
        // example, on "Calories" a burn of 250 reads "250 C".
        if ("Calories".equals(prefs.getString("Program", null))) {
            burn.setText(activity.getSetActivity_calories() + " C");
        } else {
            burn.setText(activity.getActivity_points() + " points");
        }
        return row;
    }
}

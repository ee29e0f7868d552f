/*
 * Holds a list of Datamodel_weight records for a RecyclerView; add_data_weight appends one and
 * calls notifyDataSetChanged so the view refreshes. The view holder wraps its item view without
 * looking up any children.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Weight_adapter extends RecyclerView.Adapter<Weight_adapter.MyView>{

    private List<Datamodel_weight> dataset=new ArrayList<>();

    public class MyView extends RecyclerView.ViewHolder {

        public MyView( View itemView) {
            super(itemView);

        }
    }
    @Override
    public MyView onCreateViewHolder( ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder( MyView holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public Weight_adapter(Context context) {

    }

    /**
     * Each call triggers a full refresh rather than a single-item insert notification.
     */
    public void add_data_weight(Datamodel_weight d){

        dataset.add(d);
        notifyDataSetChanged();

    }
}

/*
 * Feeds a RecyclerView with exercise entries and opens Activity_insert when a row is tapped.
 * onCreateViewHolder inflates a single_exercies row, and its holder attaches the tap handler.
 * onBindViewHolder shows the entry's name and an intensity label worked out from its MET text. The
 * tap handler reads the entry at the row's current position, works out the label again and sends
 * it as extras. updateList swaps in a new backing list and redraws all rows.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Activity_insert;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Activity_list_adapter  extends RecyclerView.Adapter <Activity_list_adapter.Myview>{

    private Context mContext;
    /**
     * Stored as given by the constructor or updateList, not copied. getItemCount reads its size,
     * so it must not be null.
     */
    private List<Datamodel_exercies> exercise_data ;

    public Activity_list_adapter(Context context, List<Datamodel_exercies> category_datamodelList) {
        mContext = context;
        exercise_data = category_datamodelList;
    }

    @Override
    public int getItemCount() {
        return exercise_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {
        holder.nameText.setText(exercise_data.get(position).getName());
        // getMets must hold a number; Double.parseDouble throws on null or non-numeric text. A MET
        // of exactly 3 counts as moderate.
        double met_double = Double.parseDouble(exercise_data.get(position).getMets());
        if (met_double < 3) {
            holder.intensityText.setText("light intensity");
        } else if (met_double >= 3 && met_double < 6) {
            holder.intensityText.setText("Moderate intensity");
        } else if (met_double >= 6) {
            holder.intensityText.setText("High intensity");
        }
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_exercies, parent, false);

        return new Myview(view);
    }
    public class Myview extends RecyclerView.ViewHolder{
        TextView nameText, intensityText;
        public Myview(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.name_text);
            // The intensity label is shown in the view with id count_text, not in a dedicated
            // intensity view.
            intensityText=(TextView)itemView.findViewById(R.id.count_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String activity="";
                    String mets_value ;

                    // getAdapterPosition gives the row's position at tap time, so a recycled
                    // holder reads the entry it currently shows rather than the one it was created
                    // for.
                    String name=exercise_data.get(getAdapterPosition()).getName();
                    mets_value=exercise_data.get(getAdapterPosition()).getMets();
                    double met_double=Double.parseDouble(mets_value);
                    // Same thresholds as onBindViewHolder: below 3 light, 3 or more and below 6
                    // moderate, 6 or more high.
                    if(met_double<3){
                        activity="light intensity";
                    } else if (met_double >= 3 && met_double < 6) {
                        activity="Moderate intensity";
                    }else if(met_double>=6) {
                        activity="High intensity";
                    }
                    Intent i= new Intent(itemView.getContext(), Activity_insert.class);
                    // The original MET string goes into the extra, not the parsed double. This is
                    // why both the string and the number are kept.
                    i.putExtra("MET",mets_value);
                    i.putExtra("activity_name",name);
                    i.putExtra("Intensity",activity);
                    itemView.getContext().startActivity(i);
                }
            });
        }
    }

    public void updateList(List<Datamodel_exercies> newlist) {

        // No per-item change is tracked, so notifyDataSetChanged makes RecyclerView rebind every
        // visible row against the new list.
        exercise_data = newlist;
        notifyDataSetChanged();
    }
}

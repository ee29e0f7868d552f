/*
 * Lists exercises like the plain listing adapter, and can also delete them from storage through a
 * Database_App created in the constructor. Binding and the tap handler both derive a light,
 * moderate or high label from each entry's MET text, and a tap passes MET, name and label to
 * Activity_insert. removeAt takes a mode code that picks which table, if any, loses the row's
 * record. It then removes the row from the list and notifies RecyclerView. updateList replaces the
 * whole list.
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
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Activity_list_remove_adapter extends RecyclerView.Adapter<Activity_list_remove_adapter.Myview>{


    private Context mContext;
    private List<Datamodel_exercies> exercise_data ;
    /**
     * Built once from the adapter's context and used only by removeAt.
     */
    private Database_App database_app;

    public Activity_list_remove_adapter(Context context, List<Datamodel_exercies> custom_datamodelList) {
        mContext = context;
        exercise_data = custom_datamodelList;
        database_app=new Database_App(mContext);
    }
    @Override
    public int getItemCount() {
        return exercise_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {
        holder.nameText.setText(exercise_data.get(position).getName());
        // MET text must parse as a double. A value of exactly 3 counts as moderate intensity.
        double met_double=Double.parseDouble(exercise_data.get(position).getMets());
        if(met_double<3){
            holder.intensityText.setText("light intensity");
        }else if(met_double>=3&&met_double<6){
            holder.intensityText.setText("Moderate intensity");
        }else if(met_double>=6.0){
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
            intensityText=(TextView)itemView.findViewById(R.id.count_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String activity="";
                    String mets_value ;

                    String name=exercise_data.get(getAdapterPosition()).getName();
                    mets_value=exercise_data.get(getAdapterPosition()).getMets();
                    // The thresholds match onBindViewHolder. The raw MET string, not the double,
                    // goes into the MET extra, so Activity_insert receives the text exactly as
                    // stored.
                    double met_double=Double.parseDouble(mets_value);
                    if(met_double<3){
                        activity="light intensity";
                    } else if (met_double >= 3 && met_double < 6) {
                        activity="Moderate intensity";
                    }else if(met_double>=6) {
                        activity="High intensity";
                    }
                    Intent i= new Intent(itemView.getContext(), Activity_insert.class);
                    i.putExtra("MET",mets_value);
                    i.putExtra("activity_name",name);
                    i.putExtra("Intensity",activity);
                    itemView.getContext().startActivity(i);
                }
            });
        }
    }

    /**
     * remove_recent_activity selects the storage action: 0 deletes the entry's id via
     * delete_recent_activity, and 2 via delete_custome_activity. Any other value removes the row
     * only from the displayed list and leaves storage untouched.
     */
    public void removeAt(int position, int remove_recent_activity) {

        if(remove_recent_activity==0){
            database_app.delete_recent_activity(exercise_data.get(position).getId());
        }else if(remove_recent_activity==2){
            database_app.delete_custome_activity(exercise_data.get(position).getId());
        }

        // The entry's id is read before this removal; if these steps were swapped, the neighbour
        // that moves into this position would be deleted instead. The list must be mutable,
        // because remove throws on a fixed-size or unmodifiable list.
        exercise_data.remove(position);
        notifyItemRemoved(position);
        // notifyItemRemoved animates the removal, and this call rebinds the rows that shifted up
        // so their holders report current positions.
        notifyItemRangeChanged(position, exercise_data.size());
    }
    public void updateList(List<Datamodel_exercies> newlist) {

        exercise_data = newlist;
        notifyDataSetChanged();
    }
}

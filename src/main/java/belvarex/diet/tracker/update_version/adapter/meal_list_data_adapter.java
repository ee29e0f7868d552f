/*
 * Shows meal entries, each with its name and a points or calorie figure, and removes an entry from
 * both the database and the list on request. The label suffix follows Utils.program, and removeAt
 * uses the Database_App set up in onCreateViewHolder.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class meal_list_data_adapter extends RecyclerView.Adapter<meal_list_data_adapter.Myview>
{

   private Context mContext;
   private List<DatamodelApiVersion1> list_meal_data;
    /**
     * Stays null until the first onCreateViewHolder call, so removeAt needs at least one row to
     * have been created first.
     */
    private Database_App database_app;

    public meal_list_data_adapter(Context mContext, List<DatamodelApiVersion1> list_meal_data)
    {
        this.mContext=mContext;
        this.list_meal_data=list_meal_data;

    }


    @Override
    public int getItemCount() {
        return list_meal_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {

        holder.itemNameTextView.setText(list_meal_data.get(position).getItem_name());

        // The same stored points value is labelled " Cal" under the CALORIE program and " Points"
        // under any other program.
        if (Utils.program(mContext).equals("CALORIE"))
            holder.itemPointTextView.setText(list_meal_data.get(position).getPoints() + " Cal");
        else
        holder.itemPointTextView.setText(list_meal_data.get(position).getPoints() + " Points");

    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.new_design_meal_list_data_view,parent,false);
        // Each new holder replaces this field with a fresh Database_App.
        database_app=new Database_App(mContext);

        return new Myview(view);
    }


    public class Myview extends RecyclerView.ViewHolder
    {
        TextView itemNameTextView;
        TextView itemPointTextView;


        public Myview(View view) {
            super(view);

            itemNameTextView=view.findViewById(R.id.item_name_textview);
            itemPointTextView=view.findViewById(R.id.item_point_textview);

        }
    }

    public void removeAt(int position) {

        // The id is read before the list entry is removed, because afterwards this position refers
        // to the next item. The caller's list shrinks too, since the adapter holds it directly.
        // The final notifyDataSetChanged makes RecyclerView rebind every row.
        database_app.delete_new_meal_food(list_meal_data.get(position).getId());
        list_meal_data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list_meal_data.size());
        notifyDataSetChanged();

    }


}

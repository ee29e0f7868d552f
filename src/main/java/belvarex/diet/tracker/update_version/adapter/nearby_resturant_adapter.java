/*
 * Lists nearby restaurant locations by name and, when a row is tapped, opens
 * Resturant_list_activity with that location's name. Only one view type is used:
 * onCreateViewHolder goes through getViewHolder, which inflates single_resturant_view into a
 * Restrant_list holder. onBindViewHolder then casts back to that type.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Resturant_list_activity;

public class nearby_resturant_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference.
     */
    private List<belvarex.diet.tracker.update_version.datamodel.Resturant.Location> resturnat_list=new ArrayList<>();

    public nearby_resturant_adapter(List<belvarex.diet.tracker.update_version.datamodel.Resturant.Location> resturnat_list) {

        this.resturnat_list=resturnat_list;
    }

    /**
     * Builds the only holder type this adapter uses. attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {

        RecyclerView.ViewHolder viewHolder = null;
        View v1 = inflater.inflate(R.layout.single_resturant_view, parent, false);
        viewHolder = new Restrant_list(v1);
        return viewHolder;

    }

    public class Restrant_list extends RecyclerView.ViewHolder{

        private TextView returant_name_textview,address_textview,distance_textview;


        public Restrant_list(@NonNull View itemView) {
            super(itemView);

            returant_name_textview = (TextView)itemView.findViewById(R.id.returant_name_textview);
            address_textview = (TextView)itemView.findViewById(R.id.address_textview);
            distance_textview = (TextView)itemView.findViewById(R.id.distance_textview);

            // The position is read at tap time, so a reused holder opens the location it currently
            // shows. The extra key is "Brand_name" with a capital B, and the receiving activity
            // has to read it under that exact key.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(itemView.getContext(), Resturant_list_activity.class);
                    intent.putExtra("Brand_name",resturnat_list.get(getAdapterPosition()).getName());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return resturnat_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast matches every holder because onCreateViewHolder only ever returns
        // Restrant_list.
        Restrant_list rh = (Restrant_list) holder;
        // Only the name is set; this adapter never writes address_textview or distance_textview.
        rh.returant_name_textview.setText(resturnat_list.get(position).getName());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder=getViewHolder(parent,inflater);
        return viewHolder;
    }


}

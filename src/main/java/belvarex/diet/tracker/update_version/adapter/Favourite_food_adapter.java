/*
 * Shows saved favourite foods, with an optional progress row at the end, and opens a detail screen
 * when a food row is tapped. The rows live in the movies list, and each add or remove helper
 * changes that list before sending the matching RecyclerView notification, so the list and the
 * view stay in step. The isLoadingAdded flag makes the last entry of the list act as the loading
 * row, so the flag and the empty placeholder appended by addLoadingFooter have to change together.
 * Only removeAt also deletes the food from the local database; every other removal works on memory
 * alone.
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

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Favourite_food_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Built in the constructor from the same context and used only by removeAt.
     */
    private  Database_App database_app;
    private Context      context;

    /**
     * True while the last entry of movies is the placeholder added by addLoadingFooter.
     */
    private boolean isLoadingAdded = false;

    /**
     * Returns the live backing list rather than a copy, so changes made through it send no adapter
     * notifications.
     */
    public List<DatamodelApiVersion1> getMovies() {
        return movies;
    }

    /**
     * Swaps the backing list without calling any notify method, so the caller must refresh the
     * view afterwards.
     */
    public void setMovies(List<DatamodelApiVersion1> movies) {
        this.movies = movies;
    }

    private List<DatamodelApiVersion1> movies;

    public Favourite_food_adapter(Context context) {
        this.context = context;
        movies = new ArrayList<>();
        database_app=new Database_App(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the loading row, and only while the flag is set. For
        // example, with 5 entries and the flag on, position 4 is LOADING and positions 0 to 3 are
        // ITEM.
        return (position == movies.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type code other than the two handled below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.new_design_single_food, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The entry is read before the type switch, so the placeholder is also fetched on the
        // loading branch, where it goes unused.
        DatamodelApiVersion1 result = movies.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final MovieVH movieVH = (MovieVH) holder;

                if(Utils.check_null_string(result.getItem_name())){
                    // Upper-cases only the first character, so "apple pie" becomes "Apple pie".
                    movieVH.food_name_textview.setText(result.getItem_name().substring(0,1).toUpperCase()+result.getItem_name().substring(1));
                }
                // Fallbacks used when a serving field does not pass Utils.check_null_string.
                String serving_qty="0.0";
                String serving_unit="";
                if(Utils.check_null_string(result.getNf_serving_size_qty())){
                    serving_qty=result.getNf_serving_size_qty();
                }
                if(Utils.check_null_string(result.getNf_serving_size_unit())){
                    serving_unit=result.getNf_serving_size_unit();
                }
                // With a brand, the quantity is parsed and shown to one decimal place, so quantity
                // "2" with unit "cup" gives the brand, two spaces, then "2.0 cup". A quantity that
                // is not a number makes parseDouble throw. Without a brand, the quantity text is
                // shown exactly as stored.
                if(Utils.check_null_string(result.getBrand_name())){
                    movieVH.food_contain_textview.setText(result.getBrand_name()+"  "+String.format("%.1f",Double.parseDouble(serving_qty))+" "+serving_unit);
                }else {
                    movieVH.food_contain_textview.setText(serving_qty+" "+serving_unit);
                }
                // The points label follows the active program. A program name outside these five
                // clears the label.
                if(Utils.program(context).equals("CALORIE")){
                    // Calories are rounded to a whole number, so "152.6" shows "153 Calorie". A
                    // value that is not numeric throws here.
                    movieVH.food_points_textview.setText(String.format("%.0f",Double.parseDouble(result.getNf_calories()))+" Calorie");
                }else if(Utils.program(context).equals("PLUS")){
                    movieVH.food_points_textview.setText(result.getSetplus_getdata()+" Pts");
                }else if(Utils.program(context).equals("CLASSIC")){
                    movieVH.food_points_textview.setText(result.getSetclassic_getdata()+" Pts");
                }else if(Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX")){
                    movieVH.food_points_textview.setText(result.getSetsmart_getdata()+" Pts");
                }else{
                    movieVH.food_points_textview.setText("");
                }
                // For every program except CALORIE and CLASSIC, including names the chain above
                // did not match, a food that Utils.check_zero_point_food accepts has its label
                // overridden with "0 Pts".
                if(!Utils.program(context).equals("CALORIE") && !Utils.program(context).equals("CLASSIC")) {
                    if(Utils.check_zero_point_food(movies.get(position).getItem_name(),context)){
                        movieVH.food_points_textview.setText("0 Pts");
                    }
                }



                break;

            case LOADING:
//              Do nothing
                break;
        }
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size()-1;
    }

    /*
   Helpers -------------------------------------------------------------------------------------------
    _________________________________________________________________________________________________
     */

    public void add(DatamodelApiVersion1 r) {
        // Appends and notifies at the new last index. For example, a list of 3 becomes 4 and
        // position 3 is reported as inserted.
        movies.add(r);
        notifyItemInserted(movies.size() - 1);
    }

    /**
     * Adds one element at a time, so each element raises its own insert notification.
     */
    public void addAll(List<DatamodelApiVersion1> moveResults) {
        for (DatamodelApiVersion1 result : moveResults) {
            add(result);
        }
    }

    /**
     * Behaves exactly like addAll.
     */
    public void addAll_data(List<DatamodelApiVersion1> moveResults) {
        for (DatamodelApiVersion1 result : moveResults) {
            add(result);
        }
    }

    /**
     * Empties the list and sends a full refresh, but leaves isLoadingAdded as it was.
     */
    public void clear_data() {
        movies.clear();
        notifyDataSetChanged();
    }
    public void removeAt(int position) {
        // The row is deleted from fav_food first (delete_fav_food matches on the food's name), and
        // only then dropped from memory. The range-changed call makes the rows after it rebind
        // with their new positions.
        database_app.delete_fav_food(movies.get(position).getItem_name());
        movies.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, movies.size());
    }
    /**
     * Finds the entry with List.indexOf, which uses equals, and removes it from memory only. An
     * entry not in the list is ignored.
     */
    public void remove(DatamodelApiVersion1 r) {
        int position = movies.indexOf(r);
        if (position > -1) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Resets the loading flag, then removes entries from the front one at a time through
        // remove, each with its own removal notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the empty model is added, so the new last position already
        // reports LOADING when the insert is laid out.
        isLoadingAdded = true;
        add(new DatamodelApiVersion1());
    }

    public void removeLoadingFooter() {
        // Clears the flag, then drops the last entry, which is taken to be the placeholder. On an
        // empty list, the flag is the only thing that changes.
        isLoadingAdded = false;

        if(!movies.isEmpty()) {
            int position = movies.size() - 1;

            DatamodelApiVersion1 result = getItem(position);

            if (result != null) {
                movies.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Reads the list directly and throws IndexOutOfBoundsException for a position outside the
     * list.
     */
    public DatamodelApiVersion1 getItem(int position) {
        return movies.get(position);
    }



    /*
   View Holders _______________________________________________________________________________________
    */


    protected class MovieVH extends RecyclerView.ViewHolder {
        public TextView food_name_textview,food_contain_textview,food_points_textview;

        public MovieVH(View itemView) {
            super(itemView);
            food_name_textview = (TextView) itemView.findViewById(R.id.food_name_textview);
            food_contain_textview = (TextView) itemView.findViewById(R.id.food_contain_textview);
            food_points_textview = (TextView) itemView.findViewById(R.id.food_point_textview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The food is chosen by the row's adapter position at click time, so the
                    // tapped entry is sent even after rows above it have been removed. The points
                    // extras come from getClassic_points, getPlus_points and getSmart_points,
                    // which are separate getters from the setclassic, setplus and setsmart ones
                    // shown on the label.
                    Intent intent = new Intent(itemView.getContext(), MainActivity_food_show.class);
                    intent.putExtra("item_name", movies.get(getAdapterPosition()).getItem_name());
                    intent.putExtra("item_id", movies.get(getAdapterPosition()).getNx_item_id());
                    intent.putExtra("brand_name", movies.get(getAdapterPosition()).getBrand_name());
                    intent.putExtra("serving_qty", movies.get(getAdapterPosition()).getNf_serving_size_qty());
                    intent.putExtra("serving_unit", movies.get(getAdapterPosition()).getNf_serving_size_unit());
                    intent.putExtra("classic_points", movies.get(getAdapterPosition()).getClassic_points());
                    intent.putExtra("plus_points", movies.get(getAdapterPosition()).getPlus_points());
                    intent.putExtra("smart_points", movies.get(getAdapterPosition()).getSmart_points());
                    intent.putExtra("calories", movies.get(getAdapterPosition()).getNf_calories());
                    intent.putExtra("total_fat", movies.get(getAdapterPosition()).getNf_total_fat());
                    intent.putExtra("saturatedfat", movies.get(getAdapterPosition()).getNf_saturated_fat());
                    intent.putExtra("polysaturatedfat", movies.get(getAdapterPosition()).getNf_polyunsaturated_fat());
                    intent.putExtra("monosaturatedfat", movies.get(getAdapterPosition()).getNf_monounsaturated_fat());
                    intent.putExtra("transfat", movies.get(getAdapterPosition()).getNf_trans_fatty_acid());
                    intent.putExtra("carbs", movies.get(getAdapterPosition()).getNf_total_carbohydrate());
                    intent.putExtra("fiber", movies.get(getAdapterPosition()).getNf_dietary_fiber());
                    intent.putExtra("sugar", movies.get(getAdapterPosition()).getNf_sugars());
                    intent.putExtra("cholesterol", movies.get(getAdapterPosition()).getNf_cholesterol());
                    intent.putExtra("sodium", movies.get(getAdapterPosition()).getNf_sodium());
                    intent.putExtra("potassium", movies.get(getAdapterPosition()).getNf_potassium());
                    intent.putExtra("protein",  movies.get(getAdapterPosition()).getNf_protein());
                    intent.putExtra("vitaminA",  movies.get(getAdapterPosition()).getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC",  movies.get(getAdapterPosition()).getNf_vitamin_c_dv());
                    intent.putExtra("calcium",  movies.get(getAdapterPosition()).getNf_calcium_dv());
                    intent.putExtra("iron",  movies.get(getAdapterPosition()).getNf_iron_dv());
                    itemView.getContext().startActivity(intent);
                }
            });

        }
    }


    /**
     * Holds the inflated item_progress view; onBindViewHolder does nothing for it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);

        }
    }


}

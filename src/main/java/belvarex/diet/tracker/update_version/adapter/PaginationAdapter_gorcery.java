/*
 * Feeds a RecyclerView with a paged list of food entries and adds a placeholder row that shows a
 * progress view while the next page loads. Callers append pages with add or addAll and wrap each
 * load in addLoadingFooter and removeLoadingFooter. The isLoadingAdded flag makes getItemViewType
 * treat the last list entry as that progress row. Binding fills the name, brand and serving text
 * and picks a points label from the program returned by Utils.program. Tapping a row copies the
 * entry's nutrition fields into intent extras and opens MainActivity_food_show.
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
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class PaginationAdapter_gorcery extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Backing list read by binding, click handling and every helper. While a load is pending, its
     * last entry is the empty placeholder added by addLoadingFooter.
     */
    private List<DatamodelApiVersion1> movies;
    /**
     * True while the placeholder sits at the end of the list, so that position is drawn with the
     * progress layout.
     */
    private boolean isLoadingAdded = false;
    private Context context;

    public PaginationAdapter_gorcery(Context mContext) {
        context = mContext;
        movies = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING, and getItemViewType produces
        // only those two.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check, so on the footer row this is the empty placeholder, which
        // the LOADING branch ignores.
        DatamodelApiVersion1 result = movies.get(position);


        switch (getItemViewType(position)) {
            case ITEM:
                MovieVH movieVH = (MovieVH) holder;
                String serving_qty = "",serving_unit="";




                // Upper-cases only the first character, so "apple juice" becomes "Apple juice".
                if (Utils.check_null_string(result.getItem_name()))
                {
                    movieVH.food_name_textview.setText(result.getItem_name().substring(0,1).toUpperCase()+result.getItem_name().substring(1));

                }
                // Falls back to "0.0" whenever Utils.check_null_string returns false, so the parse
                // below gets a number string.
                if (!Utils.check_null_string(result.getNf_serving_size_qty()))
                {
                    serving_qty = "0.0";

                }
                else
                {
                    serving_qty = result.getNf_serving_size_qty();

                }
                if (!Utils.check_null_string(result.getNf_serving_size_unit()))
                {
                    serving_unit = "";

                }
                else
                {
                    serving_unit = result.getNf_serving_size_unit();
                }

                // With brand "X", quantity "0.5" and unit "cup" this shows "X, 0.5 cup".
                // String.format uses the default locale for the decimal mark, and a quantity that
                // is not numeric makes parseDouble throw NumberFormatException.
                movieVH.food_contain_textview.setText(result.getBrand_name()+", "+String.format("%.1f", Double.parseDouble(serving_qty))+" "+serving_unit);


                // Only one of these branches sets the points text; for a program that matches none
                // of them the text is cleared.
                if (Utils.program(context).equals("CALORIE"))
                    {
                        // Calories are rounded to whole numbers, so "152.6" is shown as "153
                        // Calorie".
                        if (!Utils.check_null_string(result.getNf_calories()))
                        {
                            movieVH.food_points_textview.setText("0 Calorie");

                        }
                        else
                        {
                            movieVH.food_points_textview.setText(String.format("%.0f", Double.parseDouble(result.getNf_calories()))+" Calorie");

                        }
                    }
                    else if (Utils.program(context).equals("PLUS"))
                    {
                        if (!Utils.check_null_string(result.getPlus_points()))
                        {
                            movieVH.food_points_textview.setText("0 Pts");

                        }
                        else
                            {
                             movieVH.food_points_textview.setText(result.getPlus_points()+" Pts");

                            }

                    }
                    else if(Utils.program(context).equals("CLASSIC"))
                    {
                        if (!Utils.check_null_string(result.getClassic_points()))
                        {
                            movieVH.food_points_textview.setText("0 Pts");
                        }
                        else
                            {
                             movieVH.food_points_textview.setText(result.getClassic_points()+" Pts");
                            }
                    }
                    else if(Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX"))
                    {
                        // SMART and FLEX both show the smart points value.
                        if (!Utils.check_null_string(result.getSmart_points()))
                        {
                            movieVH.food_points_textview.setText("0 Pts");

                        }
                        else
                            {
                             movieVH.food_points_textview.setText(result.getSmart_points()+" Pts");
                            }

                    }
                    else
                    {
                        movieVH.food_points_textview.setText("");
                    }


                if ((!Utils.program(context).equals("CALORIE") || !Utils.program(context).equals("CLASSIC") || Utils.program(context).equals("SMART PLUS (GREEN)") || Utils.program(context).equals("FLEX PRO (PURPLE)")))
                {

                    // When Utils.check_zero_point_food accepts the item name, the label set above
                    // is replaced with "0 Pts".
                    if(Utils.check_zero_point_food(movies.get(position).getItem_name(),context))
                    {
                        movieVH.food_points_textview.setText("0 Pts");
                    }
                }



                break;

            case LOADING:
//                Do nothing
                break;

        }

    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 21 entries and the footer added, position 20 is LOADING and positions 0 to 19 are
        // ITEM. Without the flag, every position is ITEM.
        return (position == movies.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */


    public void add(DatamodelApiVersion1 mc) {
        movies.add(mc);
        // Notifies one insert at the new last index, so existing rows are not rebound.
        notifyItemInserted(movies.size() - 1);
    }

    /**
     * Sends one insert notification per entry through add. addAll_data below does the same.
     */
    public void addAll(List<DatamodelApiVersion1> mcList) {
        for (DatamodelApiVersion1 mc : mcList) {
            add(mc);
        }
    }
    public void addAll_data(List<DatamodelApiVersion1> mcList) {
        for (DatamodelApiVersion1 mc : mcList) {
            add(mc);
        }
    }

    public void remove(DatamodelApiVersion1 city) {
        // Only the first matching entry is removed, and an entry not in the list is ignored.
        int position = movies.indexOf(city);
        if (position > -1) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first because the loop below removes the placeholder like any other
        // entry.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }
    public void clear_data() {
        // Drops every entry with a single full refresh, but leaves isLoadingAdded unchanged.
        movies.clear();
        notifyDataSetChanged();
    }
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the insert, so the bind triggered by it already sees the new last
        // entry as LOADING.
        isLoadingAdded = true;
        add(new DatamodelApiVersion1());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the last entry is the placeholder. On an empty list, getItem(-1) throws
        // IndexOutOfBoundsException.
        int position = movies.size() - 1;
        DatamodelApiVersion1 item = getItem(position);

        if (item != null) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public DatamodelApiVersion1 getItem(int position) {
        return movies.get(position);
    }


    /*
   View Holders
   _________________________________________________________________________________________________
   */

    /**
     * Main list's content ViewHolder
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        private TextView food_name_textview, food_contain_textview, food_points_textview;

        public MovieVH(View itemView) {
            super(itemView);
            food_name_textview = (TextView) itemView.findViewById(R.id.food_name_textview);
            food_contain_textview = (TextView) itemView.findViewById(R.id.food_contain_textview);
            // The points view is looked up by the id food_point_textview.
            food_points_textview = (TextView) itemView.findViewById(R.id.food_point_textview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(itemView.getContext(), MainActivity_food_show.class);
                    // The position is read at click time, so it reflects inserts and removals made
                    // after the row was bound.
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
                    intent.putExtra("polysaturatedfat",movies.get(getAdapterPosition()).getNf_polyunsaturated_fat());
                    intent.putExtra("monosaturatedfat",movies.get(getAdapterPosition()).getNf_monounsaturated_fat());
                    intent.putExtra("transfat", movies.get(getAdapterPosition()).getNf_trans_fatty_acid());
                    intent.putExtra("carbs", movies.get(getAdapterPosition()).getNf_total_carbohydrate());
                    intent.putExtra("fiber", movies.get(getAdapterPosition()).getNf_dietary_fiber());
                    intent.putExtra("sugar", movies.get(getAdapterPosition()).getNf_sugars());
                    intent.putExtra("cholesterol", movies.get(getAdapterPosition()).getNf_cholesterol());
                    intent.putExtra("sodium", movies.get(getAdapterPosition()).getNf_sodium());
                    intent.putExtra("potassium", movies.get(getAdapterPosition()).getNf_potassium());
                    intent.putExtra("protein", movies.get(getAdapterPosition()).getNf_protein());
                    intent.putExtra("vitaminA", movies.get(getAdapterPosition()).getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC", movies.get(getAdapterPosition()).getNf_vitamin_c_dv());
                    intent.putExtra("calcium", movies.get(getAdapterPosition()).getNf_calcium_dv());
                    intent.putExtra("iron", movies.get(getAdapterPosition()).getNf_iron_dv());

                    // Started from the row's own context.
                    itemView.getContext().startActivity(intent);

                }
            });

        }
    }

    /**
     * Loading progress
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live backing list, so changes made through it send no change notifications.
     */
    public List<DatamodelApiVersion1> getMovies() {
        return movies;
    }

    public void setMovies(List<DatamodelApiVersion1> movies) {
        // Replaces the backing list without notifying the RecyclerView, so the caller must notify
        // it.
        this.movies = movies;
    }


}

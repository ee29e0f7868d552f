/*
 * Shows paginated food results in a RecyclerView, with an optional loading row at the end. Callers
 * append pages with add or addAll. They show a spinner with addLoadingFooter, which appends a
 * blank model and sets isLoadingAdded. They call removeLoadingFooter before appending the next
 * page, so the footer stays last. Binding fills each row with the name, the serving text and a
 * points or calorie value chosen by Utils.program(context). Tapping a row opens
 * MainActivity_food_show with that item's fields as extras.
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

public class PaginationAdapter_common extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Holds the data rows and, while the footer is shown, a blank placeholder as the last element.
     * setMovies swaps the reference without notifying the RecyclerView.
     */
    private List<DatamodelApiVersion1> movies;
    private Context context;
    /**
     * While true, the last element of movies is treated as the loading footer rather than a food
     * row.
     */
    private boolean isLoadingAdded = false;

    public PaginationAdapter_common(Context context) {
        this.context = context;
        movies = new ArrayList<>();
    }

    public List<DatamodelApiVersion1> getMovies() {
        return movies;
    }

    public void setMovies(List<DatamodelApiVersion1> movies) {
        this.movies = movies;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 21 elements and the flag set, position 20 is LOADING and positions 0 to 19
        // are ITEM. With the flag clear, every position is ITEM.
        return (position == movies.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, which getItemViewType never
        // returns.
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

    /**
     * Creates the ViewHolder for a food item row.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.new_design_single_food, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type switch, so for the footer the blank placeholder is read but not
        // used.
        DatamodelApiVersion1 result = movies.get(position);
        // Fallbacks for a missing serving quantity or unit. "0.0" keeps the parse in the branded
        // case working when no quantity is present.
        String Ser_qty = "0.0", Ser_unit = "";

        switch (getItemViewType(position)) {
            case ITEM:
                MovieVH movieVH = (MovieVH) holder;

                // Upper-cases only the first character, so "apple pie" becomes "Apple pie".
                if (Utils.check_null_string(result.getItem_name()))
                    movieVH.food_name_textview.setText(new StringBuilder().append(result.getItem_name().substring(0, 1).toUpperCase()).append(result.getItem_name().substring(1)).toString());


                if (Utils.check_null_string(result.getNf_serving_size_qty())) {
                    Ser_qty = result.getNf_serving_size_qty();
                }
                if (Utils.check_null_string(result.getNf_serving_size_unit())) {
                    Ser_unit = result.getNf_serving_size_unit();
                }

                if (Utils.check_null_string(result.getBrand_name())) {
                    // With a brand, the quantity is reformatted to one decimal: quantity "2", unit
                    // "cup" gives "Brand 2.0 cup". Without a brand, the raw string is used: "2
                    // cup".
                    movieVH.food_contain_textview.setText(result.getBrand_name() + " " + String.format("%.1f", Double.parseDouble(Ser_qty)) + " " + Ser_unit);
                } else {
                    movieVH.food_contain_textview.setText(Ser_qty + " " + Ser_unit);
                }


                // The program setting decides which field fills the points text. Calories are
                // rounded to a whole number, so "152.6" shows "153 Calorie". The point fields are
                // shown as stored. If the program matches none of these names, setText is not
                // called and a recycled holder keeps its previous text.
                if (Utils.program(context).equals("CALORIE")) {
                    if (!Utils.check_null_string(result.getNf_calories())) {
                        movieVH.food_points_textview.setText("0 Calorie");
                    } else {
                        movieVH.food_points_textview.setText(String.format("%.0f", Double.parseDouble(result.getNf_calories())) + " Calorie");
                    }
                }
                else if (Utils.program(context).equals("PLUS")) {
                    if (!Utils.check_null_string(result.getPlus_points())) {
                        movieVH.food_points_textview.setText("0 Pts");
                    } else {
                        movieVH.food_points_textview.setText(result.getPlus_points() + " Pts");
                    }
                }
                else if (Utils.program(context).equals("CLASSIC")) {
                    if (!Utils.check_null_string(result.getClassic_points())) {
                        movieVH.food_points_textview.setText("0 Pts");
                    } else {
                        movieVH.food_points_textview.setText(result.getClassic_points() + " Pts");
                    }
                }
                else if (Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX")
                        || Utils.program(context).equals("SMART PLUS (GREEN)") || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
                    if (!Utils.check_null_string(result.getSmart_points())) {
                        movieVH.food_points_textview.setText("0 Pts");
                    } else {
                        movieVH.food_points_textview.setText(result.getSmart_points() + " Pts");
                    }
                }


                // Runs after the branch above, so for point-based programs other than CLASSIC a
                // food flagged by check_zero_point_food overwrites its value with "0 Pts".
                if (!Utils.program(context).equals("CALORIE") && !Utils.program(context).equals("CLASSIC")) {
                    if (Utils.check_zero_point_food(movies.get(position).getItem_name(), context)) {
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
        // Guards against setMovies having stored null.
        return movies == null ? 0 : movies.size();
    }

    /**
     * Main list's content ViewHolder
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created and reused for every item bound to it.
         */
        private TextView food_name_textview, food_contain_textview, food_points_textview;

        public MovieVH(final View itemView) {
            super(itemView);
            food_name_textview = (TextView) itemView.findViewById(R.id.food_name_textview);
            food_contain_textview = (TextView) itemView.findViewById(R.id.food_contain_textview);
            food_points_textview = (TextView) itemView.findViewById(R.id.food_point_textview);

            // Reads getAdapterPosition at click time, so the item matches the row's current place
            // after inserts or removals. Each field is passed under a string key that the opened
            // activity must read with the same name.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    intent.putExtra("protein", movies.get(getAdapterPosition()).getNf_protein());
                    intent.putExtra("vitaminA", movies.get(getAdapterPosition()).getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC", movies.get(getAdapterPosition()).getNf_vitamin_c_dv());
                    intent.putExtra("calcium", movies.get(getAdapterPosition()).getNf_calcium_dv());
                    intent.putExtra("iron", movies.get(getAdapterPosition()).getNf_iron_dv());

                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Appends at the end and notifies only that one position, so existing rows are not rebound.
     */
    public void add(DatamodelApiVersion1 movie) {
        movies.add(movie);
        notifyItemInserted(movies.size() - 1);
    }

    /**
     * Adds one element at a time, so each item gets its own insert notification. If the footer is
     * still present, new items land after it.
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

    public void remove(DatamodelApiVersion1 city) {
        // Finds the first element equal to the argument. If no match is found (-1), nothing
        // changes.
        int position = movies.indexOf(city);
        if (position > -1) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Clearing the flag first means the footer placeholder is removed like any other row.
        // Elements are then removed from index 0, one notification each.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void clear_data() {
        // Drops every element at once with a full refresh. Unlike clear, this leaves
        // isLoadingAdded unchanged.
        movies.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before add, so when notifyItemInserted makes the RecyclerView bind the
        // new last position, it is already typed as LOADING.
        isLoadingAdded = true;
        add(new DatamodelApiVersion1());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is still the last element. On an empty list this index is -1 and
        // getItem throws IndexOutOfBoundsException.
        int position = movies.size() - 1;
        DatamodelApiVersion1 result = getItem(position);

        // Whatever non-null element is last gets removed, without checking that it is the
        // placeholder, so call this only while the footer is last.
        if (result != null) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the raw list element, which may be the footer placeholder if the position is the
     * last one while loading.
     */
    public DatamodelApiVersion1 getItem(int position) {
        return movies.get(position);
    }

    /**
     * Loading ViewHolder
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        /**
         * Wraps the inflated item_progress layout. onBindViewHolder puts no data into it.
         */
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}

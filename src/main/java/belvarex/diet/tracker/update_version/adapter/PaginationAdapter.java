/*
 * Lists food search results with paging. Rows show the food name, brand and serving, plus a points
 * or calorie figure chosen by Utils.program. A loading row is a blank DatamodelApiVersion1
 * appended at the end while isLoadingAdded is true; getItemViewType treats the last position as
 * LOADING only while that flag is set. Tapping a row opens MainActivity_food_show with the food's
 * fields as extras. removeAt deletes a tracked food from Database_App by id.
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

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Each adapter instance holds its own list.
     */
    private List<DatamodelApiVersion1> movies;
    /**
     * True while the blank footer entry is last in the list; read by getItemViewType and reset by
     * clear and removeLoadingFooter.
     */
    private boolean isLoadingAdded = false;
    private Database_App database_app;

    public PaginationAdapter(Context context) {
        this.context = context;
        movies = new ArrayList<>();
        database_app = new Database_App(context);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DatamodelApiVersion1> getMovies() {
        return movies;
    }

    /**
     * Replaces the list without any notify call, so the caller has to trigger a refresh.
     */
    public void setMovies(List<DatamodelApiVersion1> movies) {
        this.movies = movies;
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 entries and the flag set, position 10 is LOADING and 0 to 9 are ITEM; with the
        // flag clear every position is ITEM.
        return (position == movies.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is read before the type check, so the footer's blank model is fetched too but
        // not bound.
        DatamodelApiVersion1 result = movies.get(position);
            switch (getItemViewType(position)) {
            case ITEM:
                final MovieVH movieVH = (MovieVH) holder;
                if (Utils.check_null_string(result.getItem_name())) {
                    // Only the first character is upper-cased: "apple juice" becomes "Apple
                    // juice".
                    movieVH.food_name_textview.setText(result.getItem_name().substring(0, 1).toUpperCase() + result.getItem_name().substring(1));
                }

                // Defaults used when a serving field fails Utils.check_null_string: quantity "0.0"
                // and an empty unit.
                String food_contain_data = "0.0";
                String food_serving_unit = "";

                if (Utils.check_null_string(result.getNf_serving_size_qty())) {
                    food_contain_data = result.getNf_serving_size_qty();
                }

                if (Utils.check_null_string(result.getNf_serving_size_unit())) {
                    food_serving_unit = result.getNf_serving_size_unit();
                }

                if (Utils.check_null_string(result.getBrand_name())) {
                    // With a brand, the quantity is parsed and shown to one decimal after two
                    // spaces, e.g. brand X and quantity "2" give "X  2.0 cup". Without a brand,
                    // the quantity string is shown as it is.
                    movieVH.food_contain_textview.setText(result.getBrand_name() + "  " + String.format("%.1f", Double.parseDouble(food_contain_data)) + " " + food_serving_unit);
                } else {
                    movieVH.food_contain_textview.setText(food_contain_data + " " + food_serving_unit);
                }

                // Outside CALORIE one stored points field is shown: PLUS uses plus points, CLASSIC
                // classic points, and SMART, FLEX and the two named variants smart points. A
                // missing value shows "0 Pts", and any other program leaves the text as it was.
                if (!Utils.program(context).equals("CALORIE")) {
                    if (Utils.program(context).equals("PLUS")) {
                        if (!Utils.check_null_string(result.getPlus_points())) {
                            movieVH.food_points_textview.setText("0" + " Pts");
                        } else {
                            movieVH.food_points_textview.setText(result.getPlus_points() + " Pts");
                        }
                    } else if (Utils.program(context).equals("CLASSIC")) {
                        if (!Utils.check_null_string(result.getClassic_points())) {
                            movieVH.food_points_textview.setText("0" + " Pts");
                        } else {
                            movieVH.food_points_textview.setText(result.getClassic_points() + " Pts");
                        }
                    } else if (Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART PLUS (GREEN)") || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
                        if (!Utils.check_null_string(result.getSmart_points())) {
                            movieVH.food_points_textview.setText("0" + " Pts");
                        } else {
                            movieVH.food_points_textview.setText(result.getSmart_points() + " Pts");
                        }
                    }
                } else {
                    if (!Utils.check_null_string(result.getNf_calories())) {
                        movieVH.food_points_textview.setText("0" + " Calorie");
                    } else {
                        // Calories are rounded to whole numbers, so "152.6" shows as "153
                        // Calorie".
                        movieVH.food_points_textview.setText(String.format("%.0f",Double.parseDouble(result.getNf_calories())) + " Calorie");
                    }
                }

                // Overrides the text set above: outside CALORIE and CLASSIC, a food for which
                // Utils.check_zero_point_food returns true by name shows "0 Pts".
                if (!Utils.program(context).equals("CALORIE") && !Utils.program(context).equals("CLASSIC")
                        && Utils.check_zero_point_food(movies.get(position).getItem_name(), context)) {
                    movieVH.food_points_textview.setText("0" + " Pts");
                }
                break;

            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, which setMovies or updateList could install.
        return movies == null ? 0 : movies.size();
    }

    /**
     * Appends and notifies one insertion at the new last index.
     */
    public void add(DatamodelApiVersion1 r) {
        movies.add(r);
        notifyItemInserted(movies.size() - 1);
    }

    public void addAll(List<DatamodelApiVersion1> moveResults) {
        // Adds and notifies each item separately rather than as one range.
        for (DatamodelApiVersion1 result : moveResults) {
            add(result);
        }
    }

    public void addAll_data(List<DatamodelApiVersion1> moveResults) {
        for (DatamodelApiVersion1 result : moveResults) {
            add(result);
        }
    }

    public void remove(DatamodelApiVersion1 r) {
        // indexOf finds the first equal entry, so with duplicates only that one is removed; an
        // absent item is ignored.
        int position = movies.indexOf(r);
        if (position > -1) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Resets the footer flag first, then removes entries from the front one at a time,
        // notifying each removal.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void clear_data() {
        // Empties the list in one step with a full refresh, and leaves isLoadingAdded as it was.
        movies.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer is a blank model appended like any result, so it counts in getItemCount and
        // is returned by getMovies.
        add(new DatamodelApiVersion1());
    }

    /**
     * Removes whatever entry is last, not necessarily the footer, so it has to run before the next
     * page of results is appended.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (!movies.isEmpty()) {
            int position = movies.size() - 1;
            DatamodelApiVersion1 item = getItem(position);
            if (item != null) {
                movies.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public DatamodelApiVersion1 getItem(int position) {
        return movies.get(position);
    }

    public void updateList(List<DatamodelApiVersion1> list) {
        // The list is replaced by reference, so later changes to the caller's list show here too.
        movies = list;
        notifyDataSetChanged();
    }

    /**
     * Deletes the tracked food from the database by its id, then removes it from the list and
     * rebinds the rows that shifted up.
     */
    public void removeAt(int position) {
        database_app.delete_track_food(movies.get(position).getId());
        movies.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, movies.size());
    }

    /**
     * The click handler reads the adapter position at tap time and copies that item's fields into
     * extras.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        public TextView food_name_textview, food_contain_textview, food_points_textview;

        public MovieVH(View itemView) {
            super(itemView);
            food_name_textview = (TextView) itemView.findViewById(R.id.food_name_textview);
            food_contain_textview = (TextView) itemView.findViewById(R.id.food_contain_textview);
            food_points_textview = (TextView) itemView.findViewById(R.id.food_point_textview);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), MainActivity_food_show.class);
                    intent.putExtra("item_name", movies.get(getAdapterPosition()).getItem_name());
                    movies.get(getAdapterPosition()).getNx_item_id();
                    // Unlike the meal list, this also sends item_id and the item's own brand,
                    // quantity and unit.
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
     * Footer holder with no bound data, using the item_progress layout.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}

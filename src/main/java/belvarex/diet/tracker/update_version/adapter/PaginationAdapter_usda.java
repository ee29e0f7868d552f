/*
 * Shows a paged list of food search results in a RecyclerView, with one row per
 * DatamodelApiVersion1 entry: the capitalised name, a fixed "USDA" source label with the serving
 * size, and a calorie or points figure picked by the string that Utils.program returns. A loading
 * footer is a blank placeholder appended to the same list, and the isLoadingAdded flag makes
 * getItemViewType treat the last position as that footer. The footer must therefore stay last:
 * call removeLoadingFooter before appending the next page. Tapping a row opens
 * MainActivity_food_show with that entry's nutrition fields passed as extras.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.annotation.SuppressLint;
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

public class PaginationAdapter_usda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * While true, whatever sits at the last index is rendered as the progress footer, not as a
     * food row.
     */
    private boolean isLoadingAdded = false;
    private Context context;
    private List<DatamodelApiVersion1> movies;

    public PaginationAdapter_usda(Context context) {
        this.context = context;
        movies = new ArrayList<>();
    }

    public List<DatamodelApiVersion1> getMovies() {
        return movies;
    }

    /**
     * Replaces the backing list reference without any change notification, so the caller must
     * notify the adapter itself.
     */
    public void setMovies(List<DatamodelApiVersion1> movies) {
        this.movies = movies;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the footer; with 10 entries and the flag set, position 9
        // gives LOADING and positions 0 to 8 give ITEM.
        return (position == movies.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only yields ITEM or LOADING, so the null default is never returned for
        // those two types.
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
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched for every position, including the footer placeholder, but only the
        // ITEM branch reads it.
        DatamodelApiVersion1 result = movies.get(position);


        switch (getItemViewType(position)) {
            case ITEM:

                MovieVH movieVH = (MovieVH) holder;

                // Upper-cases only the first character, so "apple pie" is shown as "Apple pie".
                if (Utils.check_null_string(result.getItem_name())) {
                    movieVH.food_name_textview.setText(result.getItem_name().substring(0, 1).toUpperCase() + result.getItem_name().substring(1));

                }
                // Fallbacks used when the serving fields are missing, giving text such as "USDA,
                // 0.0 serving".
                String serving_qty = "0.0", servingUnit = "serving";
                if (Utils.check_null_string(result.getNf_serving_size_qty()))
                    serving_qty = result.getNf_serving_size_qty();
                if (Utils.check_null_string(result.getNf_serving_size_unit()))
                    servingUnit = result.getNf_serving_size_unit();


                if (result.getBrand_name().equals("Nutritionix")) {
                }
                // The source label is always "USDA", whatever the brand name is.
                String Source = "USDA";

                // The quantity string is parsed and reformatted to one decimal, so "2" with unit
                // "cup" becomes "USDA, 2.0 cup"; a non-numeric quantity makes parseDouble throw.
                movieVH.food_contain_textview.setText(Source+", " + String.format("%.1f", Double.parseDouble(serving_qty)) + " " + servingUnit);


                // The program setting picks which field fills the points view; calories are
                // rounded to whole numbers, so "52.6" shows as "53 Calorie".
                if (Utils.program(context).equals("CALORIE")) {

                    if (Utils.check_null_string(result.getNf_calories())) {

                        movieVH.food_points_textview.setText(String.format("%.0f", Double.parseDouble(result.getNf_calories())) + " Calorie");

                    } else {
                        movieVH.food_points_textview.setText("0 Calorie");
                    }
                } else {
                    // Points values are shown as stored, with " Pts" added; a program string that
                    // matches none of these branches sets no text here.
                    if (Utils.program(context).equals("PLUS")) {
                        if (Utils.check_null_string(result.getPlus_points())) {
                            movieVH.food_points_textview.setText(result.getPlus_points() + " Pts");
                        } else {
                            movieVH.food_points_textview.setText("0 Pts");
                        }

                    } else if (Utils.program(context).equals("CLASSIC")) {
                        if (Utils.check_null_string(result.getClassic_points())) {
                            movieVH.food_points_textview.setText(result.getClassic_points() + " Pts");
                        } else {
                            movieVH.food_points_textview.setText("0 Pts");
                        }
                    } else if (Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART PLUS (GREEN)") || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
                        if (Utils.check_null_string(result.getSmart_points())) {
                            movieVH.food_points_textview.setText(result.getSmart_points() + " Pts");
                        } else {
                            movieVH.food_points_textview.setText("0 Pts");
                        }
                    }
                }
                // Runs after the points were set, so for every program except CALORIE and CLASSIC
                // a zero-point food always ends up showing "0 Pts".
                if (!Utils.program(context).equals("CALORIE") && !Utils.program(context).equals("CLASSIC")) {
                   if(Utils.check_zero_point_food(movies.get(position).getItem_name(),context)){
                        movieVH.food_points_textview.setText("0 Pts");

                    }
                }

                break;

        }

    }


    @Override
    public int getItemCount() {
        // Guards against setMovies having been given null.
        return movies == null ? 0 : movies.size();
    }


    /*
     * Helpers
     * _________________________________________________________________________________________________
     */

    public void add(DatamodelApiVersion1 r) {
        movies.add(r);
        // Notifies only the new last index, so existing rows are not rebound.
        notifyItemInserted(movies.size() - 1);
    }

    /**
     * Appends one at a time through add, which sends one insert notification per entry;
     * addAll_data below behaves the same way.
     */
    public void addAll(List<DatamodelApiVersion1> moveResults) {
        for (DatamodelApiVersion1 result : moveResults) {
            add(result);
        }
    }

    public void addAll_data(List<DatamodelApiVersion1> moveResults) {
        for (DatamodelApiVersion1 result : moveResults) {
            add(result);
        }
    }

    /**
     * indexOf removes only the first equal entry; an entry that is not in the list is ignored.
     */
    public void remove(DatamodelApiVersion1 r) {
        int position = movies.indexOf(r);
        if (position > -1) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Unlike clear, this leaves isLoadingAdded as it is and refreshes the whole list at once.
     */
    public void clear_data() {
        movies.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The empty model serves only as the footer placeholder; the flag is set before add, so the
     * inserted last row is already typed LOADING when it binds.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DatamodelApiVersion1());
    }

    /**
     * Removes whatever entry is last, assuming it is the placeholder; on an empty list getItem(-1)
     * throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = movies.size() - 1;
        DatamodelApiVersion1 result = getItem(position);
        if (result != null) {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Resets the footer flag, then removes index 0 until the list is empty, sending one removal
     * notification per entry.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * No bounds check, so an out-of-range position throws from List.get.
     */
    public DatamodelApiVersion1 getItem(int position) {
        return movies.get(position);
    }

    /**
     * Holds the three text views of a food row and starts the detail screen when the row is
     * tapped.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

        private TextView food_name_textview, food_contain_textview,food_points_textview;



        public MovieVH(View itemView) {
            super(itemView);

            food_name_textview = itemView.findViewById(R.id.food_name_textview);
            food_contain_textview = itemView.findViewById(R.id.food_contain_textview);
            // The view id here is food_point_textview, not food_points_textview.
            food_points_textview = itemView.findViewById(R.id.food_point_textview);

            // getAdapterPosition is read at click time, so the extras come from the entry
            // currently bound to this row and not the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(itemView.getContext(), MainActivity_food_show.class);

                    i.putExtra("item_name",movies.get(getAdapterPosition()).getItem_name());
                    i.putExtra("item_id",movies.get(getAdapterPosition()).getNx_item_id());
                    i.putExtra("brand_name",movies.get(getAdapterPosition()).getBrand_name());
                    i.putExtra("serving_qty",movies.get(getAdapterPosition()).getNf_serving_size_qty());
                    i.putExtra("serving_unit",movies.get(getAdapterPosition()).getNf_serving_size_unit());
                    i.putExtra("calories",movies.get(getAdapterPosition()).getNf_calories());
                    i.putExtra("total_fat",movies.get(getAdapterPosition()).getNf_total_fat());
                    i.putExtra("saturatedfat",movies.get(getAdapterPosition()).getNf_saturated_fat());
                    i.putExtra("polysaturatedfat",movies.get(getAdapterPosition()).getNf_polyunsaturated_fat());
                    i.putExtra("monosaturatedfat",movies.get(getAdapterPosition()).getNf_monounsaturated_fat());
                    i.putExtra("transfat",movies.get(getAdapterPosition()).getNf_trans_fatty_acid());
                    i.putExtra("carbs",movies.get(getAdapterPosition()).getNf_total_carbohydrate());
                    i.putExtra("fiber",movies.get(getAdapterPosition()).getNf_dietary_fiber());
                    i.putExtra("sugar",movies.get(getAdapterPosition()).getNf_sugars());
                    i.putExtra("cholesterol",movies.get(getAdapterPosition()).getNf_cholesterol());
                    i.putExtra("sodium",movies.get(getAdapterPosition()).getNf_sodium());
                    i.putExtra("potassium",movies.get(getAdapterPosition()).getNf_potassium());
                    i.putExtra("protein",movies.get(getAdapterPosition()).getNf_protein());
                    i.putExtra("vitaminA",movies.get(getAdapterPosition()).getNf_vitamin_a_dv());
                    i.putExtra("vitaminC",movies.get(getAdapterPosition()).getNf_vitamin_c_dv());
                    i.putExtra("calcium",movies.get(getAdapterPosition()).getNf_calcium_dv());
                    i.putExtra("iron",movies.get(getAdapterPosition()).getNf_iron_dv());
                    i.putExtra("classic_points",movies.get(getAdapterPosition()).getClassic_points());
                    i.putExtra("plus_points",movies.get(getAdapterPosition()).getPlus_points());
                    i.putExtra("smart_points",movies.get(getAdapterPosition()).getSmart_points());
                    i.putExtra("double_value",555);

                    itemView.getContext().startActivity(i);
                }
            });


        }
    }


    /**
     * The footer holder shows only the progress layout and binds no data.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a list of recent foods in a RecyclerView. Each row shows the food's name, its brand and
 * serving, and a value for the user's current program (calories or points), plus a checkbox. The
 * checkbox state lives in the Recent_food activity, in its ticked collection and isSelect_all
 * flag. Tapping a row opens MainActivity_food_show with the food's fields as extras. A blank item
 * appended while isLoadingAdded is true becomes a progress footer, and removeAt and clearAdapter
 * delete a food's tracked record from Database_App as well as dropping its row.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Activity.Recent_food;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Recent_food_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Backing list whose index equals the adapter position; while a footer is added it is the last
     * element. updateList and setMovies swap in the caller's list reference itself.
     */
    private List<DatamodelApiVersion1>movies;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM =0;
    private static final int LOADING=1;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; while true, the last position
     * renders as the progress row.
     */
    private boolean isLoadingAdded=false;
    private  RecyclerOnLongclick recyclerOnLongclick;
    private int checkTag=0;

    private Context context;
    private Database_App database_app;
    /**
     * Activity that owns the shared tick state: selectAll and unselectall write its isSelect_all,
     * and each row's checkbox listener edits its ticked collection.
     */
    private Recent_food recent_food;

    public Recent_food_adapter(Context context,Recent_food recent_food) {
        this.context = context;
        movies=new ArrayList<>();
        database_app = new Database_App(context);
        this.recent_food = recent_food;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only ITEM and LOADING come from getItemViewType, so these are the two cases handled.
        switch (viewType)
        {
            case ITEM:
                viewHolder=getViewHolder(parent,inflater);
                break;
            case LOADING:
                View vi=inflater.inflate(R.layout.item_progress,parent,false);
                viewHolder=new LoadingVH(vi);
                break;
        }
        return viewHolder;
    }

    /**
     * Stores the long-click callback, replacing any earlier one.
     */
    public void LongClickIt(RecyclerOnLongclick onLongclick)
    {
        this.recyclerOnLongclick = onLongclick;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater)
    {
        RecyclerView.ViewHolder holder;
        View view1=inflater.inflate(R.layout.layout_recent_food,parent,false);
        holder=new MovieVH(view1);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Fetched before the switch, so the footer position also reads its blank placeholder item.
        final DatamodelApiVersion1 movie=movies.get(position);
        switch (getItemViewType(position))
        {
            case ITEM:
                final MovieVH movieVh=(MovieVH)holder;
                // A reused row takes this food's tick, with the last food's listener taken off first.
                movieVh.cb_recent_food.setOnCheckedChangeListener(null);
                // While isSelect_all is true, every row binds as checked whatever ticked holds;
                // otherwise membership in ticked decides.
                movieVh.cb_recent_food.setChecked(recent_food.isSelect_all || recent_food.ticked.contains(movie));
                movieVh.cb_recent_food.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        recent_food.ticked.add(movie);
                    } else {
                        recent_food.ticked.remove(movie);
                    }
                });
                // Capitalises only the first letter, e.g. "apple" becomes "Apple"; the rest of the
                // name is left as stored.
                if (Utils.check_null_string(movie.getItem_name()))
                {
                    movieVh.food_name_textview.setText(movie.getItem_name().substring(0, 1).toUpperCase() + movie.getItem_name().substring(1));
                }
                // Defaults to "0.0" so the parseDouble on the brand line always gets a number when
                // the quantity is absent.
                String nfServingSizeQty = "0.0";
                if (Utils.check_null_string(movie.getNf_serving_size_qty())) {
                    nfServingSizeQty = movie.getNf_serving_size_qty();
                }
                String nfServingSizeUnit = "";
                if (Utils.check_null_string(movie.getNf_serving_size_unit())) {
                    nfServingSizeUnit = movie.getNf_serving_size_unit();
                }
               if (Utils.check_null_string(movie.getBrand_name()))
               {
                   // With a brand, the quantity is reformatted to one decimal, so brand X with qty
                   // "2" and unit "cup" shows "X  2.0 cup". String.format uses the default locale,
                   // so the decimal separator may differ.
                   movieVh.food_contain_textview.setText(movie.getBrand_name() + "  " + String.format("%.1f", Double.parseDouble(nfServingSizeQty)) + " " + nfServingSizeUnit);
               }
               else
               {
                   // Without a brand, the raw quantity string is shown unformatted, e.g. "2 cup".
                   movieVh.food_contain_textview.setText(nfServingSizeQty + " " + nfServingSizeUnit);
               }

                // Utils.program is read again for each comparison. For CALORIE, calories are
                // rounded to whole numbers, e.g. "152.6" shows "153 Calorie".
                if(Utils.program(context).equals("CALORIE"))
                {
                    movieVh.food_points_textview.setText(String.format("%.0f",Double.parseDouble(movie.getNf_calories())) + " Calorie");
                }
                else if(Utils.program(context).equals("PLUS"))
                {
                    movieVh.food_points_textview.setText(movie.getPlus_points()+" Pts");
                }
                else if(Utils.program(context).equals("CLASSIC"))
                {
                    movieVh.food_points_textview.setText(movie.getClassic_points()+" Pts");
                }
                else if(Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX")||Utils.program(context).equals("SMART PLUS (GREEN)")||Utils.program(context).equals("FLEX PRO (PURPLE)"))
                {
                    // SMART, FLEX and the two coloured variants all show smart points; a program
                    // matching none of the branches sets no points text here.
                    movieVh.food_points_textview.setText(movie.getSmart_points()+" Pts");
                }

                // Zero-point foods only apply to the points programs
                if(Utils.program(context).equals("CALORIE") || Utils.program(context).equals("CLASSIC"))
                {

                }
                else
                {

                    // Runs after the points text was set, so a zero-point match by item name
                    // overrides it with "0 Pts"; reversing the order would lose the override.
                    if (Utils.check_zero_point_food(movies.get(position).getItem_name(), context))
                    {
                        movieVh.food_points_textview.setText("0 Pts");
                    }
                }

                break;
            // The progress row has no data to bind.
            case LOADING:

                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // Guards against a null list, which updateList or setMovies can install.
        return movies==null ? 0:movies.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: with 5 elements and the footer flag set, position 4 is LOADING and 0 to 3 are
        // ITEM; without the flag all five are ITEM.
        return (position==movies.size()-1 && isLoadingAdded) ? LOADING:ITEM;
    }

    /**
     * Appends and notifies only the new last position, so existing rows are not rebound.
     */
    public void add(DatamodelApiVersion1 temp)
    {
        movies.add(temp);
        notifyItemInserted(movies.size()-1);
    }
    /**
     * Adds each item through add, giving one insert notification per item.
     */
    public void addAll(List<DatamodelApiVersion1>mc)
    {
        for(DatamodelApiVersion1 movie:mc)
        {
            add(movie);
        }
    }
    /**
     * Same as addAll: each item goes through add with its own insert notification.
     */
    public void addAll_data(List<DatamodelApiVersion1>mc)
    {
        for(DatamodelApiVersion1 movie:mc)
        {
            add(movie);
        }
    }
    /**
     * Removes the first element equal to the argument; an absent item leaves the list unchanged.
     */
    public void remove(DatamodelApiVersion1 datamodelApiVersion1)
    {
        int position=movies.indexOf(datamodelApiVersion1);
        if(position > -1)
        {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * Matches rows by item name rather than by object, so rows with the same name as a given food
     * are removed through removeAt, which also deletes their tracked database record.
     */
    public void clearAdapter(List<DatamodelApiVersion1> value_to_delete) {
        for (int i = 0; i < value_to_delete.size(); i++) {
            for (int j = 0; j < movies.size(); j++) {
                if (movies.get(j).getItem_name().equals(value_to_delete.get(i).getItem_name())) {
                    removeAt(j);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears the footer flag first, then removes the head element repeatedly with a notification
     * for each. Unlike removeAt, it does not touch the database.
     */
    public void clear()
    {
        isLoadingAdded=false;
        while(getItemCount()>0)
        {
            remove(getItem(0));
        }
    }
    public void clear_data()
    {
        // Drops all rows at once with one full refresh; the database and the footer flag are left
        // as they are.
        movies.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty()
    {
        return getItemCount()==0;
    }

    /**
     * The given list becomes the backing list itself, so later changes to it by the caller show up
     * here after a notify.
     */
    public void updateList(List<DatamodelApiVersion1> list)
    {
        movies = list;
        notifyDataSetChanged();
    }

    public void addLoadingFooter()
    {
        // The flag is set before the blank item is appended, so that item is typed LOADING as the
        // last position.
        isLoadingAdded=true;
        add(new DatamodelApiVersion1());
    }

    public void removeLoadingFooter()
    {
        isLoadingAdded=false;
        // Assumes the footer is the last element, as addLoadingFooter left it.
        int position=movies.size()-1;
        DatamodelApiVersion1 datamodelApiVersion1 = getItem(position);
        if(datamodelApiVersion1!=null)
        {
            movies.remove(position);
            notifyItemRemoved(position);
        }
    }

    public DatamodelApiVersion1 getItem(int position)
    {
        // Returns the element at that index, which may be the footer placeholder.
        return movies.get(position);
    }

    //Custom view holder
    protected class MovieVH extends RecyclerView.ViewHolder
    {
        private TextView food_name_textview;
        private TextView food_contain_textview;
        private TextView food_points_textview;
        public CheckBox cb_recent_food;
        private View view;

        public MovieVH(View itemView)
        {
            super(itemView);
            food_name_textview = itemView.findViewById(R.id.food_name_textview);
            food_contain_textview = itemView.findViewById(R.id.food_contain_textview);
            food_points_textview = itemView.findViewById(R.id.food_point_textview);
            cb_recent_food = itemView.findViewById(R.id.cb_recent_food);
            view = itemView;

            // Set once per holder. It reads getAdapterPosition at click time, so a recycled holder
            // opens the food it currently shows.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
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
                    intent.putExtra("custom_food",movies.get(getAdapterPosition()).getCustom_food());
                    intent.putExtra("double_value",555);
                    // Launched from the row view's context, which carries all the extras above.
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    public interface RecyclerOnLongclick
    {
        /**
         * Callback type for long clicks, with the row view, its checkbox and an int tag.
         */
        void LongClickIt(View v, CheckBox cb_recent_food, int TAG);
    }

    /**
     * Only flips the activity flag and rebinds all rows so checkboxes reflect it; ticked itself is
     * not changed.
     */
    public void selectAll()
    {
        recent_food.isSelect_all = true;
        notifyDataSetChanged();
    }

    public void unselectall()
    {
        recent_food.isSelect_all = false;
        notifyDataSetChanged();
    }
    public void removeAt(int position) {
        // Deletes the tracked record by the food's id before removing it from the list, since the
        // id is read from the element being removed.
        database_app.delete_track_food(movies.get(position).getId());
        movies.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions are refreshed.
        notifyItemRangeChanged(position, movies.size());
    }

    public List<DatamodelApiVersion1> getMovies()
    {
        return movies;
    }
    /**
     * Replaces the list without any notification, so the caller must notify the adapter for the
     * view to change.
     */
    public void setMovies(List<DatamodelApiVersion1>movies)
    {
        this.movies=movies;
    }
    //Progressbar view holder
    protected class LoadingVH extends RecyclerView.ViewHolder
    {
        /**
         * Holds the inflated item_progress layout; onBindViewHolder binds nothing to it.
         */
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Keeps food search results in a list the adapter owns and binds only each food's name into the
 * item_name text of the shared common_food_list row. Each append tells the RecyclerView about the
 * one new row.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_food_search;
import belvarex.diet.tracker.R;

/**
 * USDA search results: one row per food name. Rows are added on the main thread.
 */
public class Custom_card_food_search extends RecyclerView.Adapter<Custom_card_food_search.MyView> {

    private final Context context;
    private final List<Datamodel_food_search> foods = new ArrayList<>();

    public Custom_card_food_search(Context context) {
        this.context = context;
    }

    public void adddata_food(Datamodel_food_search food) {
        foods.add(food);
        // The new row is last, so its position is the size after adding minus one; for example,
        // the third food added is announced at position 2. Only that row is bound, not the ones
        // already shown.
        notifyItemInserted(foods.size() - 1);
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(context).inflate(R.layout.common_food_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyView holder, int position) {
        holder.nameText.setText(foods.get(position).getFood_name());
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        TextView nameText;

        public MyView(View itemView) {
            super(itemView);
            // Only the name view is looked up; the layout's brand, serving and points texts keep
            // whatever the layout itself holds.
            nameText = itemView.findViewById(R.id.item_name);
        }
    }
}

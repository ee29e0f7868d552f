/*
 * Keeps food rows in a list the adapter owns and binds five of each food's texts into one
 * common_food_list row. add_data_common_food only appends to that list, and getItemCount reads the
 * same list, so the RecyclerView sees exactly the foods appended so far.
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

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_nutinix;
import belvarex.diet.tracker.R;

/**
 * Food search results with their brand, serving and points text. Common_food fills it on the
 * search's worker thread before attaching it, so adding announces no change.
 */
public class Custom_card_common_food extends RecyclerView.Adapter<Custom_card_common_food.MyView> {

    private final Context context;
    /**
     * Grown only by add_data_common_food, never trimmed; a RecyclerView position is an index into
     * this list.
     */
    private final List<Datamodel_nutinix> foods = new ArrayList<>();

    public Custom_card_common_food(Context context) {
        this.context = context;
    }

    public void add_data_common_food(Datamodel_nutinix food) {
        // Appends without any notify call, so the count only reaches the RecyclerView when it asks
        // getItemCount, as it does on attaching.
        foods.add(food);
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(context).inflate(R.layout.common_food_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyView holder, int position) {
        // The RecyclerView only binds positions below getItemCount, and the list only grows, so
        // this lookup stays in range.
        Datamodel_nutinix food = foods.get(position);
        holder.nameText.setText(food.getItem_name());
        holder.brandText.setText(food.getBrand_name());
        holder.servingQuantityText.setText(food.getServing_Qty());
        holder.servingUnitText.setText(food.getServing_unit());
        holder.pointsText.setText(food.getPoints());
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        TextView nameText, brandText, servingQuantityText, servingUnitText, pointsText;

        public MyView(View itemView) {
            super(itemView);
            // The five views are looked up once per inflated row and kept, so binding a recycled
            // row only sets texts.
            nameText = itemView.findViewById(R.id.item_name);
            brandText = itemView.findViewById(R.id.brand_name);
            servingQuantityText = itemView.findViewById(R.id.serving_quentity);
            servingUnitText = itemView.findViewById(R.id.serving_quentity_unit);
            pointsText = itemView.findViewById(R.id.points_unit);
        }
    }
}

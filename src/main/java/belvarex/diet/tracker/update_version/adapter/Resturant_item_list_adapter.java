/*
 * Shows a list of branded restaurant food items, one row per item, and opens a detail screen when
 * a row is tapped. onBindViewHolder fills each row with the food name, the serving size and either
 * calories or points, choosing which by the program name that Utils.program returns. The click
 * handler sends the same item's name, serving, nutrients and points to MainActivity_food_show as
 * string extras. Both paths read nutrient values through nutrient(), which picks entries from the
 * item's full nutrient list by number.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.Branded;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.FullNutrient;

public class Resturant_item_list_adapter extends RecyclerView.Adapter<Resturant_item_list_adapter.Resturant_adapter> {

    /**
     * This is the caller's list itself, not a copy. Binding, clicks and getItemCount all index
     * into it, so it must not change size without the adapter being told.
     */
    private List<Branded> brandedList;
    /**
     * Used only to read the current program setting through Utils.program in onBindViewHolder.
     */
    private Context mContext;

    public Resturant_item_list_adapter(Context context, List<Branded> brandedList) {
        this.brandedList = brandedList;
        this.mContext = context;

    }


    /**
     * Inner rather than static, so its click listener can read brandedList when the tap happens.
     */
    public class Resturant_adapter extends RecyclerView.ViewHolder {

        private TextView activity_name_textview,activity_duration_textview,activity_point_textview,calories_textview;
        private RelativeLayout add_view_rl, contain_view_rl;
        private View bottom_line_view;

        public Resturant_adapter(@NonNull View itemView) {
            super(itemView);

            activity_name_textview = itemView.findViewById(R.id.name_textview);
            activity_duration_textview = itemView.findViewById(R.id.duration_textview);
            activity_point_textview = itemView.findViewById(R.id.point_textview);
            calories_textview = itemView.findViewById(R.id.calories_textview);
            bottom_line_view = itemView.findViewById(R.id.bottom_line_view);

            add_view_rl = itemView.findViewById(R.id.add_view);
            contain_view_rl = itemView.findViewById(R.id.contain_view);

            // The listener is set once per holder, not on every bind. getAdapterPosition is read
            // when the tap happens, so a recycled holder opens the item it currently shows, not
            // the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Every value below is sent as a String extra, and the receiving activity has
                    // to look each one up under these exact keys.
                    Intent intent = new Intent(itemView.getContext(), MainActivity_food_show.class);
                    intent.putExtra("item_name", brandedList.get(getAdapterPosition()).getFoodName());
                    intent.putExtra("brand_name", brandedList.get(getAdapterPosition()).getBrandName());
                    // The quantity is rounded to one decimal in the default locale before
                    // Utils.replacement gets it; for example, 1.25 becomes "1.3". The row text in
                    // onBindViewHolder uses the same formatting.
                    intent.putExtra("serving_qty", Utils.replacement(String.format("%.1f", (brandedList.get(getAdapterPosition()).getServingQty()))));
                    intent.putExtra("serving_unit", brandedList.get(getAdapterPosition()).getServingUnit());
                    // Each nutrient is looked up in getFullNutrients() by its USDA number
                    // (attr_id), whatever the order of the list; one the item does not list counts
                    // as 0. The numbers must stay the same across the click handler and
                    // onBindViewHolder.
                    intent.putExtra("classic_points", Utils.clacClassic(String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 208)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 204)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 291))));
                    // Arguments here (203, 205, 204, 291) match the PLUS call in onBindViewHolder,
                    // so the list row and the detail screen show the same points.
                    intent.putExtra("plus_points", String.valueOf(Utils.calcPlusPoints(String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 203)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 205)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 204)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 291)))));
                    // Arguments (208, 606, 269, 203) match the SMART/FLEX call in onBindViewHolder.
                    intent.putExtra("smart_points", String.valueOf(Utils.calcSmartPoints(String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 208)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 606)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 269)), String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 203)))));
                    intent.putExtra("calories", String.valueOf(brandedList.get(getAdapterPosition()).getNfCalories()));
                    // From here on, each nutrient extra is the nutrient() value for its number
                    // turned into text, so a nutrient the item lacks arrives as "0.0".
                    intent.putExtra("total_fat", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 204)));
                    intent.putExtra("saturatedfat", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 606)));
                    // Polyunsaturated and monounsaturated fat, potassium, and the vitamin and
                    // mineral extras further down are the fixed text "0.0"; they are not looked
                    // up.
                    intent.putExtra("polysaturatedfat", "0.0");
                    intent.putExtra("monosaturatedfat", "0.0");
                    intent.putExtra("transfat", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 605)));

                    intent.putExtra("carbs", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 205)));
                    intent.putExtra("fiber", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 291)));
                    intent.putExtra("sugar", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 269)));

                    intent.putExtra("cholesterol", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 601)));
                    intent.putExtra("sodium", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 307)));
                    intent.putExtra("potassium", "0.0");

                    intent.putExtra("protein", String.valueOf(nutrient(brandedList.get(getAdapterPosition()).getFullNutrients(), 203)));
                    intent.putExtra("vitaminA", "0.0");
                    intent.putExtra("vitaminC", "0.0");
                    intent.putExtra("calcium", "0.0");
                    intent.putExtra("iron", "0.0");

                    // The detail screen is started from the row view's context, not from mContext.
                    itemView.getContext().startActivity(intent);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return brandedList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Resturant_adapter holder, int position) {

        // Only the final row hides its divider; for example, with 5 items only position 4 does.
        if (brandedList.size() == position + 1) {
            holder.bottom_line_view.setVisibility(View.GONE);
        }

        // Rows whose food name Utils.check_null_string accepts get full details. Every other row
        // is switched to the add view in the else branch.
        if (Utils.check_null_string(brandedList.get(position).getFoodName())) {

            // These local names do not match the click handler's extras: 203 is sent there as
            // "protein" and 204 as "total_fat". Only the numbers are passed on, so reorder by
            // number, not by name.
            double totalFat = nutrient(brandedList.get(position).getFullNutrients(), 203);
            double carbs = nutrient(brandedList.get(position).getFullNutrients(), 205);
            double protaine = nutrient(brandedList.get(position).getFullNutrients(), 204);
            double fiber = nutrient(brandedList.get(position).getFullNutrients(), 291);
            double freesaturatedfat = nutrient(brandedList.get(position).getFullNutrients(), 208);
            double saturatedfat = nutrient(brandedList.get(position).getFullNutrients(), 606);
            double sugestmeter = nutrient(brandedList.get(position).getFullNutrients(), 269);

            // Both containers are set on every bind because a holder can be reused between rows of
            // either kind.
            holder.contain_view_rl.setVisibility(View.VISIBLE);
            holder.add_view_rl.setVisibility(View.GONE);

            holder.activity_name_textview.setText(brandedList.get(position).getFoodName());
            // For example, a quantity of 2 is formatted as "2.0" and passed through
            // Utils.replacement, then a space and the serving unit are appended.
            holder.activity_duration_textview.setText(Utils.replacement(String.format("%.1f", (brandedList.get(position).getServingQty()))) + " " + brandedList.get(position).getServingUnit());

            // Utils.program is asked again for each comparison. A value that matches none of the
            // four branches leaves both text views as they were.
            if (Utils.program(mContext).equals("CALORIE")) {

                holder.calories_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setVisibility(View.GONE);
                // The calorie value is appended as given, followed by " Cal".
                holder.calories_textview.setText(brandedList.get(position).getNfCalories() + " Cal");

            } else if (Utils.program(mContext).equals("PLUS")) {

                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // Argument order matters here: the values reach calcPlusPoints as nutrients 203,
                // 205, 204 and 291, in that order.
                holder.activity_point_textview.setText(String.valueOf(Utils.calcPlusPoints(String.valueOf(totalFat), String.valueOf(carbs), String.valueOf(protaine), String.valueOf(fiber))));

            } else if (Utils.program(mContext).equals("CLASSIC")) {

                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // CLASSIC uses nutrients 208, 204 and 291, the same three numbers the click
                // handler sends as "classic_points".
                holder.activity_point_textview.setText(String.valueOf(Utils.clacClassic(String.valueOf(freesaturatedfat), String.valueOf(protaine), String.valueOf(fiber))));

            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")) {

                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // SMART and FLEX share one calculation, built from nutrients 208, 606, 269 and
                // 203.
                holder.activity_point_textview.setText(String.valueOf(Utils.calcSmartPoints(String.valueOf(freesaturatedfat), String.valueOf(saturatedfat), String.valueOf(sugestmeter), String.valueOf(totalFat))));

            }
        } else {

            // Rows without an accepted name show only the add view. Their name, serving and points
            // text are not set, so whatever the recycled holder held stays hidden inside
            // contain_view.
            holder.contain_view_rl.setVisibility(View.GONE);
            holder.add_view_rl.setVisibility(View.VISIBLE);

        }


    }

    /**
     * The value of the nutrient with this USDA number (attr_id) in an item's nutrient list, or 0
     * when the item does not list it.
     */
    private static double nutrient(List<FullNutrient> fullNutrients, int attr_id) {
        // A linear scan in list order: the first entry with this number and a non-null value wins,
        // so a later duplicate of the number is ignored. An empty list gives 0, and a null list
        // throws NullPointerException from the loop.
        for (FullNutrient fullNutrient : fullNutrients) {
            // The null check on getAttrId comes first because comparing a null Integer with an int
            // would unbox it and throw. Entries with a null number or a null value are skipped.
            if (fullNutrient.getAttrId() != null && fullNutrient.getAttrId() == attr_id && fullNutrient.getValue() != null) {
                return fullNutrient.getValue();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public Resturant_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The layout must contain
        // every id the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_exercise_show, parent, false);
        return new Resturant_adapter(view);
    }

}

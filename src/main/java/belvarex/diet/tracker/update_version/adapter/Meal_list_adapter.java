/*
 * Shows a list of saved meals, each row with its name and a value looked up from Database_App by
 * that name. The value is labelled " Cal" when Utils.program returns "CALORIE" and " Points"
 * otherwise. A long press opens a full-screen popup whose edit and delete choices pass the row's
 * adapter position to the meal_edit_delete_interface callback. A plain tap opens
 * MainActivity_food_show with the meal's stored contents and quantity as extras. The database
 * handle and App are only set in onCreateViewHolder, so binding, clicks and removeAt all depend on
 * at least one holder having been created first.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.meal_edit_delete_interface;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Meal_list_adapter extends RecyclerView.Adapter<Meal_list_adapter.Myview> {

    private Context mContext;
    /**
     * Kept by reference, so removeAt also removes the entry from the caller's list.
     */
    private List<DatamodelApiVersion1> meal_data;
    private meal_edit_delete_interface meal_edit_delete_interface;
    /**
     * Null until the first onCreateViewHolder call, which builds a new instance each time; every
     * holder then uses the latest one.
     */
    private Database_App database_app;

    /**
     * Application object cast to App, set alongside database_app; the row tap clears its meal
     * name.
     */
    private App mApp;


    /**
     * Only stores its arguments; no database or App lookup happens here.
     */
    public Meal_list_adapter(Context mContext, List<DatamodelApiVersion1> meal_data, meal_edit_delete_interface meal_edit_delete_interface) {
        this.mContext = mContext;
        this.meal_data = meal_data;
        this.meal_edit_delete_interface = meal_edit_delete_interface;
    }

    @Override
    public int getItemCount() {
        return meal_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final Myview holder, final int position) {
        // Rows are keyed by meal name: both the shown name and the database lookup use
        // getNew_meal_name.
        holder.mealNameText.setText(meal_data.get(position).getNew_meal_name());
        // Both branches show the same database value; only the suffix depends on the program. A
        // stored value V reads "V Cal" under CALORIE and "V Points" under any other program.
        if (Utils.program(mContext).equals("CALORIE")) {
            holder.pointsText.setText(String.valueOf(database_app.get_meal_point(meal_data.get(position).getNew_meal_name())) + " Cal");
        } else {
            holder.pointsText.setText(String.valueOf(database_app.get_meal_point(meal_data.get(position).getNew_meal_name())) + " Points");
        }
    }


    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_list, parent, false);
        database_app = new Database_App(mContext);
        mApp = (App) mContext.getApplicationContext();

        return new Myview(view);
    }

    /**
     * Installs the long-press and tap handlers once per holder; each handler reads
     * getAdapterPosition at click time, so it acts on whatever row the holder shows then.
     */
    public class Myview extends RecyclerView.ViewHolder {

        TextView mealNameText;
        TextView pointsText;

        public Myview(View itemView) {
            super(itemView);
            mealNameText = (TextView) itemView.findViewById(R.id.meal_name_textview);
            pointsText = (TextView) itemView.findViewById(R.id.point_meal_textview);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.popup_meal_edit_delete, null);
                    // Width and height of -1 are MATCH_PARENT, so the popup covers the screen;
                    // focusable true lets it take touches and the back key.
                    final PopupWindow window = new PopupWindow(popupView, -1, -1, true);
                    window.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                    window.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    // The shadow view is made visible behind the choices; tapping it only closes
                    // the popup.
                    View container = popupView.findViewById(R.id.shadowView);
                    container.setVisibility(View.VISIBLE);
                    LinearLayout edit_layout = (LinearLayout) popupView.findViewById(R.id.edit_layout);
                    LinearLayout delete_layout = (LinearLayout) popupView.findViewById(R.id.delete_layout);
                    Button cancel_button = (Button) popupView.findViewById(R.id.cancel_button);

//handle the edit functionality
                    edit_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The adapter changes nothing itself; the callback gets the position,
                            // and the popup closes after it returns.
                            meal_edit_delete_interface.edit_meal(getAdapterPosition());
                            window.dismiss();
                        }
                    });

//handle the delete functionality
                    delete_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is not removed here; any list or database change is left to
                            // the callback.
                            meal_edit_delete_interface.delete_meal(getAdapterPosition());
                            window.dismiss();
                        }
                    });

//handle the dismiss functionality of the popup
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                        }
                    });

                    // Cancel, like the shadow tap, only dismisses and leaves the meal unchanged.
                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                        }
                    });
                    // Returning true consumes the long click, so the view does not also treat it
                    // as a normal click.
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the shared meal name in App before the food screen opens.
                    mApp.setMeal_name("");
                    // Nutrients come from the meal's stored contents looked up by name; the
                    // quantity is a separate lookup by the same name, sent as a string.
                    DatamodelApiVersion1 food_dataset = database_app.get_meal_contain(meal_data.get(getAdapterPosition()).getNew_meal_name());
                    Intent intent = new Intent(itemView.getContext(), MainActivity_food_show.class);
                    intent.putExtra("item_name", meal_data.get(getAdapterPosition()).getNew_meal_name());
                    // A meal always sends an empty brand and the unit "serving", while
                    // PaginationAdapter sends each item's own brand and unit.
                    intent.putExtra("brand_name", "");
                    intent.putExtra("serving_qty", String.valueOf(database_app.get_meal_quanity(meal_data.get(getAdapterPosition()).getNew_meal_name())));
                    intent.putExtra("serving_unit", "serving");
                    // The nutrient extra keys match those PaginationAdapter sends, so
                    // MainActivity_food_show reads the same keys from either list.
                    intent.putExtra("classic_points", food_dataset.getClassic_points());
                    intent.putExtra("plus_points", food_dataset.getPlus_points());
                    intent.putExtra("smart_points", food_dataset.getSmart_points());
                    intent.putExtra("calories", food_dataset.getNf_calories());
                    intent.putExtra("total_fat", food_dataset.getNf_total_fat());
                    intent.putExtra("saturatedfat", food_dataset.getNf_saturated_fat());
                    intent.putExtra("polysaturatedfat", food_dataset.getNf_polyunsaturated_fat());
                    intent.putExtra("monosaturatedfat", food_dataset.getNf_monounsaturated_fat());
                    intent.putExtra("transfat", food_dataset.getNf_trans_fatty_acid());
                    intent.putExtra("carbs", food_dataset.getNf_total_carbohydrate());
                    intent.putExtra("fiber", food_dataset.getNf_dietary_fiber());
                    intent.putExtra("sugar", food_dataset.getNf_sugars());
                    intent.putExtra("cholesterol", food_dataset.getNf_cholesterol());
                    intent.putExtra("sodium", food_dataset.getNf_sodium());
                    intent.putExtra("potassium", food_dataset.getNf_potassium());
                    intent.putExtra("protein", food_dataset.getNf_protein());
                    intent.putExtra("vitaminA", food_dataset.getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC", food_dataset.getNf_vitamin_c_dv());
                    intent.putExtra("calcium", food_dataset.getNf_calcium_dv());
                    intent.putExtra("iron", food_dataset.getNf_iron_dv());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Deletes the meal from the database by name first, then from the list, then notifies.
     * Removing index 2 of 5 meals leaves 4, and rows from index 2 onward are rebound with their
     * new positions.
     */
    public void removeAt(int position) {
        database_app.delete_new_meal(meal_data.get(position).getNew_meal_name());
        meal_data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, meal_data.size());
        notifyDataSetChanged();
    }
}

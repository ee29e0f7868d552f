/*
 * Lists custom foods by name, each with a points or calorie figure read from the local database,
 * and offers edit, delete and open actions on every row. The list passed to the constructor is
 * kept by reference, so removeAt also changes the caller's list. Database_App and App are only
 * fetched in onCreateViewHolder, so binding and removeAt depend on at least one holder having been
 * created first. A long press shows a full-screen popup that hands its edit and delete choices, by
 * position, to the meal_edit_delete_interface callback. A tap loads the full record and opens
 * Custom_food_MainActivity_food_show.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Custom_food_MainActivity_food_show;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.meal_edit_delete_interface;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Custome_Food_Serving;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Food_list_adapter extends RecyclerView.Adapter<Food_list_adapter.Myview> {
    private Context mContext;
    private App mApp;
    /**
     * Receives the edit and delete choices from the popup; this adapter does not act on them
     * itself.
     */
    private meal_edit_delete_interface meal_edit_delete_interface;
    private List<DatamodelApiVersion1

            > meal_data;
    private Database_App database_app;

    /**
     * database_app and mApp remain null after construction and are only set in onCreateViewHolder.
     */
    public Food_list_adapter(Context mContext, List<DatamodelApiVersion1> meal_data, meal_edit_delete_interface meal_edit_delete_interface) {
        this.mContext = mContext;
        this.meal_data = meal_data;
        this.meal_edit_delete_interface = meal_edit_delete_interface;
    }

    @Override
    public int getItemCount() {
        return meal_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview myview, int position) {
        myview.meal_name_textview.setText(meal_data.get(position).getNew_meal_name());
        // Each bind queries the database by the food's name through get_customfood_point. The
        // suffix is "Cal" under the CALORIE program and "Points" under any other.
        if(Utils.program(mContext).equals("CALORIE")){
            myview.meal_point_textview.setText(String.valueOf(database_app.get_customfood_point(meal_data.get(position).getNew_meal_name()))+" Cal");
        }else {
            myview.meal_point_textview.setText(String.valueOf(database_app.get_customfood_point(meal_data.get(position).getNew_meal_name()))+" Points");
        }

    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View meal_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_list, parent, false);
        // A new Database_App is built for every holder and replaces the previous one in the field.
        database_app=new Database_App(mContext);
        Myview viewHolder = new Myview(meal_view);
        // The application context must be the App class, or this cast throws ClassCastException.
        mApp = ((App) mContext.getApplicationContext());
        return viewHolder;
    }
    public void removeAt(int position) {
        // The database row is removed by name before the list entry. The view then gets an
        // item-removed call, a range-changed call and a full data-set refresh.
        database_app.delete_new_food(meal_data.get(position).getNew_meal_name());
        meal_data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, meal_data.size());
        notifyDataSetChanged();
    }
    public class Myview extends RecyclerView.ViewHolder {
        TextView meal_name_textview, meal_point_textview;

        public Myview(View itemView) {

            super(itemView);
            meal_name_textview = itemView.findViewById(R.id.meal_name_textview);
            meal_point_textview = itemView.findViewById(R.id.point_meal_textview);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.popup_meal_edit_delete, null);
                    // Full-screen and focusable (the last argument), so the popup covers the list
                    // and takes touch and key input while it is open.
                    final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                    popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

                    // Made visible when the popup opens; tapping it dismisses the popup, the same
                    // as the cancel button.
                    View shadowView = customView.findViewById(R.id.shadowView);
                    shadowView.setVisibility(View.VISIBLE);

                    LinearLayout edit_layout = (LinearLayout) customView.findViewById(R.id.edit_layout);
                    LinearLayout delete_layout = (LinearLayout) customView.findViewById(R.id.delete_layout);
                    Button cancel_button = (Button) customView.findViewById(R.id.cancel_button);

                    edit_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, and the callback decides what
                            // editing means.
                            meal_edit_delete_interface.edit_meal(getAdapterPosition());
                            popupWindow.dismiss();
                        }
                    });
                    delete_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is left to the callback; this adapter's removeAt only runs
                            // if the callback calls it.
                            meal_edit_delete_interface.delete_meal(getAdapterPosition());
                            popupWindow.dismiss();
                        }
                    });
                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // Returning true consumes the long press, so the tap handler on this view
                    // does not also fire.
                    return true;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the shared meal name held in App before the custom food screen opens.
                    mApp.setMeal_name("");
                    List<DatamodelApiVersion1> result = new ArrayList<>();
                    // Looks the food up again by name and uses only the first returned record, so
                    // the query must return at least one row or get(0) throws.
                    result = database_app.getCustomFoodDetail(meal_data.get(getAdapterPosition()).getNew_meal_name());
                    Intent intent = new Intent(mContext, Custom_food_MainActivity_food_show.class);
                    intent.putExtra("item_id_firebase", "123");
                    intent.putExtra("item_name", result.get(0).getMeal_name());
                    intent.putExtra("brand_name", result.get(0).getBrand_name());
                    intent.putExtra("serving_qty", result.get(0).getNf_serving_size_qty());
                    intent.putExtra("serving_unit", result.get(0).getNf_serving_size_unit());
                    intent.putExtra("serving_container", result.get(0).getServing_container());
                    intent.putExtra("classic_points", result.get(0).getClassic_points());
                    intent.putExtra("plus_points", result.get(0).getPlus_points());
                    intent.putExtra("smart_points", result.get(0).getSmart_points());
                    intent.putExtra("calories", result.get(0).getNf_calories());
                    intent.putExtra("total_fat", result.get(0).getNf_total_fat());
                    intent.putExtra("saturatedfat", result.get(0).getNf_saturated_fat());
                    intent.putExtra("polysaturatedfat", result.get(0).getNf_polyunsaturated_fat());
                    intent.putExtra("monosaturatedfat", result.get(0).getNf_monounsaturated_fat());
                    intent.putExtra("transfat", result.get(0).getNf_trans_fatty_acid());
                    intent.putExtra("carbs", result.get(0).getNf_total_carbohydrate());
                    intent.putExtra("fiber", result.get(0).getNf_dietary_fiber());
                    intent.putExtra("sugar", result.get(0).getNf_sugars());
                    intent.putExtra("cholesterol", result.get(0).getNf_cholesterol());
                    intent.putExtra("sodium", result.get(0).getNf_sodium());
                    intent.putExtra("potassium", result.get(0).getNf_potassium());
                    intent.putExtra("protein", result.get(0).getNf_protein());
                    intent.putExtra("vitaminA", result.get(0).getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC", result.get(0).getNf_vitamin_c_dv());
                    intent.putExtra("calcium", result.get(0).getNf_calcium_dv());
                    intent.putExtra("iron", result.get(0).getNf_iron_dv());
                    intent.putExtra("date", result.get(0).getDate());
                    // The raw serving string is sent under "serving_array", and the parsed list is
                    // sent under "serving_Array"; the two keys differ only in case.
                    intent.putExtra("serving_array", result.get(0).getServing_array());
                    String serving_array = result.get(0).getServing_array();
                    // The stored serving string is two entries joined by '#', each a
                    // comma-separated triple of text and two numbers. For example,
                    // "cup,1,120#slice,2,80" gives ("cup", 1.0, 120.0) and ("slice", 2.0, 80.0).
                    // There must be text after the '#', because String.split drops trailing empty
                    // pieces and index 1 would then be out of range.
                    String[] serving_data1 = serving_array.split("#");
                    String serving1 = serving_data1[0];
                    String serving2 = serving_data1[1];
                    List<Custome_Food_Serving> result_serving = new ArrayList<Custome_Food_Serving>();
                    // A piece is parsed only if it passes Utils.check_null_string. A piece that
                    // passes needs three comma-separated fields with numeric second and third
                    // parts, or the parse throws.
                    if (Utils.check_null_string(serving1)) {
                        String[] item = serving1.split(",");
                        result_serving.add(new Custome_Food_Serving(item[0], Double.parseDouble(item[1]), Double.parseDouble(item[2])));
                    }
                    if (Utils.check_null_string(serving2)) {
                        String[] item = serving2.split(",");
                        result_serving.add(new Custome_Food_Serving(item[0], Double.parseDouble(item[1]), Double.parseDouble(item[2])));
                    }
                    // The cast only changes the static type; the extra holds the same ArrayList
                    // built above.
                    intent.putParcelableArrayListExtra("serving_Array", (ArrayList<? extends Parcelable>) result_serving);
                    intent.putExtra("custom_food", "Y");
                    intent.putExtra("custom_food_values", "cfv");
                    itemView.getContext().startActivity(intent);
                }
            });

        }
    }
}

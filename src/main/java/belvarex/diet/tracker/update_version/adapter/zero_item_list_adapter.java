/*
 * Shows a fast-scrolling list of food names and, when a row is tapped, fetches that food's
 * nutrition by name through the Retrofit API and opens MainActivity_food_show with it. A tap goes
 * from the row's click listener to get_food_data, which queues the call asynchronously. When the
 * response has a body, the first returned food's name, serving, computed points and nutrient
 * amounts go into string extras. The nutrient helper picks each amount from the food's nutrient
 * list by id. Binding, counting, section names and clicks all read the one shared name list, which
 * updateList swaps out.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Retrofit.Datamodel_retro;
import belvarex.diet.tracker.update_version.Retrofit.Food;
import belvarex.diet.tracker.update_version.Retrofit.FullNutrient;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class zero_item_list_adapter  extends RecyclerView.Adapter<zero_item_list_adapter.Resturant_adapter>
        implements FastScrollRecyclerView.SectionedAdapter
{
    /**
     * The caller's list is kept by reference and positions index straight into it, so changes made
     * to it elsewhere show up only after a notify call.
     */
    private List<String> brandedList;
    private Context mContext;

    public zero_item_list_adapter(Context context, List<String> brandedList1) {
        this.brandedList = brandedList1;
        this.mContext = context;
    }

    /**
     * Holds one row's label; the click listener is attached once per holder and reads the row
     * position only when the tap happens, so a recycled holder always looks up the name it
     * currently shows.
     */
    public class Resturant_adapter extends RecyclerView.ViewHolder
    {
        private TextView food_name;

        public Resturant_adapter(@NonNull View itemView)
        {
            super(itemView);
            food_name = itemView.findViewById(R.id.food_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    get_food_data(brandedList.get(getAdapterPosition()),itemView);


                }
            });



        }

    }

    /**
     * Queues the request and returns at once; Retrofit on Android calls onResponse or onFailure
     * later on the main thread, which is why the callback can start an activity directly.
     */
    private void get_food_data(String foodname, View itemView) {


        Call<Datamodel_retro> call = RetrofitClient
                .getInstance()
                .getApi()
                .getnutrition(foodname);

        call.enqueue(new Callback<Datamodel_retro>() {
            @Override
            public void onResponse(Call<Datamodel_retro> call, Response<Datamodel_retro> response) {

                // An HTTP error response has a null body, so such a tap starts nothing and logs
                // nothing; only a body leads to the detail screen.
                if (response.body() != null)
                {
                    Log.d("test_response", response.body().toString());


                    // The activity is started from the tapped row's own context, not from
                    // mContext.
                    Intent intent = new Intent(itemView.getContext(), MainActivity_food_show.class);

                    intent.putExtra("item_name", response.body().getContacts().get(0).getFoodName());
                    intent.putExtra("brand_name", "");
                    Log.d("test_Serving_qty",String.valueOf(response.body().getContacts().get(0).getServingQty()));
                    intent.putExtra("serving_qty", String.valueOf(response.body().getContacts().get(0).getServingQty()));
                    intent.putExtra("serving_unit",response.body().getContacts().get(0).getServingUnit());

                    // Each nutrient is looked up in getFullNutrients() by its USDA number
                    // (attr_id), whatever the order of the list; one the food does not list counts
                    // as 0. Classic points take 208 calories, 204 fat and 291 fiber, the same
                    // values the calories, total_fat and fiber extras send.
                    intent.putExtra("classic_points",Utils.clacClassic(String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 208)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 204)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 291))));
                    // Arguments are 203 protein, 205 carbs, 204 total fat and 291 fiber, as the
                    // extras below also send them.
                    intent.putExtra("plus_points",String.valueOf(Utils. calcPlusPoints(String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 203)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 205)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 204)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 291)))));
                    // Arguments are 208 calories, 606 saturated fat, 269 sugar and 203 protein.
                    intent.putExtra("smart_points", String.valueOf(Utils.calcSmartPoints(String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 208)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 606)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 269)),String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 203)))));
                    // Calories here come from getNfCalories(), not from nutrient 208 in the
                    // nutrient list that the points calculations above use.
                    intent.putExtra("calories",String.valueOf(response.body().getContacts().get(0).getNfCalories()));
                    intent.putExtra("total_fat",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 204)));
                    intent.putExtra("saturatedfat",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 606)));
                    // Fats, minerals and vitamins that are not looked up are sent as the fixed
                    // text "0.0", so the detail screen always receives every key.
                    intent.putExtra("polysaturatedfat","0.0");
                    intent.putExtra("monosaturatedfat","0.0");
                    intent.putExtra("transfat",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 605)));
                    intent.putExtra("carbs",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 205)));
                    intent.putExtra("fiber",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 291)));
                    intent.putExtra("sugar",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 269)));
                    intent.putExtra("cholesterol",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 601)));
                    intent.putExtra("sodium",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 307)));
                    intent.putExtra("potassium","0.0");
                    intent.putExtra("protein",String.valueOf(nutrient(response.body().getContacts().get(0).getFullNutrients(), 203)));
                    intent.putExtra("vitaminA","0.0");
                    intent.putExtra("vitaminC","0.0");
                    intent.putExtra("calcium","0.0");
                    intent.putExtra("iron","0.0");

                    itemView.getContext().startActivity(intent);

                }

            }

            @Override
            public void onFailure(Call<Datamodel_retro> call, Throwable t) {
                // A network or parsing failure is only logged; the tapped row gives no other sign.
                Log.d("retro_resopnse", t.getMessage());

            }
        });
    }


    /**
     * The value of the nutrient with this USDA number (attr_id) in a food's nutrient list, or 0
     * when the food does not list it.
     */
    private static double nutrient(List<FullNutrient> fullNutrients, int attr_id) {
        // Linear scan in list order, and the first matching entry wins. Entries whose id or value
        // is null are skipped. Example: for [{203, 4.2}, {208, 95.0}], id 208 gives 95.0 and id
        // 291 gives 0.
        for (FullNutrient fullNutrient : fullNutrients) {
            if (fullNutrient.getAttrId() != null && fullNutrient.getAttrId() == attr_id && fullNutrient.getValue() != null) {
                return fullNutrient.getValue();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public zero_item_list_adapter.Resturant_adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
        return new zero_item_list_adapter.Resturant_adapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_zero_food_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull zero_item_list_adapter.Resturant_adapter holder, int position) {
        int brandepos = brandedList. size();

        // Binding only sets the name; everything else about a row is fetched when it is tapped.
        holder.food_name.setText(brandedList.get(position));

    }

    @Override
    public int getItemCount() {
        return brandedList.size();
    }

    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the name's first character as its section, for example "A"
        // for "Apple"; an empty name has no first character, so charAt(0) throws
        // StringIndexOutOfBoundsException.
        return String.valueOf(brandedList.get(position).charAt(0));
    }

    /**
     * Replaces the list reference and redraws every row, with no diffing between the old and new
     * lists.
     */
    public  void updateList( List<String> model){
        this.brandedList =model;
        notifyDataSetChanged();
    }

}

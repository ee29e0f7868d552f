/*
 * Lists the user's custom foods from the local database, shows a placeholder when there are none,
 * and lets a row be deleted or opened for editing through swipe buttons or the
 * meal_edit_delete_interface callbacks. Both the delete and edit paths call getmeal_list, which
 * re-queries and recreates the adapter, so positions refer to the latest query. Editing fetches
 * the full stored record by name, copies each field into Intent extras, parses its serving string
 * into Custome_Food_Serving objects, launches Custome_food and closes this screen. A separate link
 * opens Custome_food with no extras, and onResume refreshes the list on return.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.meal_edit_delete_interface;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.adapter.Food_list_adapter;
import belvarex.diet.tracker.update_version.cutomeview.SwipeHelper;
import belvarex.diet.tracker.update_version.datamodel.Custome_Food_Serving;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Custom_food_list extends AppCompatActivity implements meal_edit_delete_interface {


    private Button done_button;
    private RecyclerView custome_food_list_rv;
    private TextView Create_food_tv;
    private SQLiteDatabase sqLiteDatabase;
    private Database_App database_app;
    private LinearLayout empty_customfood_image;
    /**
     * Used only to write the from_custom_food value before the editor is launched.
     */
    private  CustomSharedPreference Pref;

    private void findViews() {
        Pref = new CustomSharedPreference(Custom_food_list.this);
        database_app = new Database_App(this);
        sqLiteDatabase = database_app.getWritableDatabase();
        done_button = (Button) findViewById(R.id.done_button);
        Create_food_tv = (TextView) findViewById(R.id.Create_food_tv);
        custome_food_list_rv=(RecyclerView)findViewById(R.id.custome_food_list_rv);
        empty_customfood_image=(LinearLayout)findViewById(R.id.empty_customfood_image);

         // Loads the list as soon as views are bound; onResume loads it again, so on first start
         // the query runs twice.
         getmeal_list();

    }
    /**
     * Backing list for the adapter and for the position lookups in both edit paths; each reload
     * replaces it rather than changing it in place.
     */
    private List<DatamodelApiVersion1> custom_food_list=new ArrayList<>();

    private Food_list_adapter mealListAdapter;
    /**
     * Each call re-queries the database, builds a new adapter and layout manager, then toggles the
     * empty-state view; callers depend on this to resync positions after a removal or before an
     * edit.
     */
    private void getmeal_list() {
        custom_food_list=new ArrayList<>();
        custom_food_list=database_app.getAllContacts_Custom_food_list_show();
        // The cast requires the database method to return an ArrayList; any other List
        // implementation would throw ClassCastException here.
        ArrayList<DatamodelApiVersion1> custom_foodList=(ArrayList<DatamodelApiVersion1>) custom_food_list;

        mealListAdapter = new Food_list_adapter(Custom_food_list.this, custom_foodList,this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        custome_food_list_rv.setLayoutManager(mLayoutManager);
        custome_food_list_rv.setHasFixedSize(true);
        custome_food_list_rv.setAdapter(mealListAdapter);
        mealListAdapter.notifyDataSetChanged();

        // An empty result shows the placeholder layout in place of a blank list.
        if (custom_food_list.size()==0)
        {
            empty_customfood_image.setVisibility(View.VISIBLE);
        }else {
            empty_customfood_image.setVisibility(View.GONE);
        }


    }

    /**
     * Removal goes through the adapter; the reload afterwards replaces both list and adapter so
     * later positions match the freshly queried rows.
     */
    @Override
    public void delete_meal(int position) {
        mealListAdapter.removeAt(position);

         getmeal_list();

    }

    @Override
    public void edit_meal(int position) {

        // Reloading first makes position index the freshest list; if the stored rows changed since
        // the tap, the same index can name a different food.
        getmeal_list();

        List<DatamodelApiVersion1> Recent_meal_list=new ArrayList<>();

        // Details are fetched by the food's name and only the first returned row is used; an empty
        // result makes get(0) throw IndexOutOfBoundsException.
        Recent_meal_list=database_app.getCustomFoodDetail(custom_food_list.get(position).getNew_meal_name());

        // Written before startActivity so the value is already in preferences when the editor
        // starts.
        Pref.setintkeyvalue("from_custom_food",9);

        // Copies every field of the stored row into its own extra; the raw serving string is sent
        // too, alongside the parsed list built below.
        Intent i = new Intent(Custom_food_list.this, Custome_food.class);
        i.putExtra("item_id_firebase","123");
        i.putExtra("item_name",Recent_meal_list.get(0).getMeal_name());
        i.putExtra("brand_name",Recent_meal_list.get(0).getBrand_name());
        i.putExtra("serving_qty",Recent_meal_list.get(0).getNf_serving_size_qty());
        i.putExtra("serving_unit",Recent_meal_list.get(0).getNf_serving_size_unit());
        i.putExtra("serving_container",Recent_meal_list.get(0).getServing_container());
        i.putExtra("classic_points",Recent_meal_list.get(0).getClassic_points());
        i.putExtra("plus_points",Recent_meal_list.get(0).getPlus_points());
        i.putExtra("smart_points",Recent_meal_list.get(0).getSmart_points());
        i.putExtra("calories",Recent_meal_list.get(0).getNf_calories());
        i.putExtra("total_fat",Recent_meal_list.get(0).getNf_total_fat());
        i.putExtra("saturatedfat",Recent_meal_list.get(0).getNf_saturated_fat());
        i.putExtra("polysaturatedfat",Recent_meal_list.get(0).getNf_polyunsaturated_fat());
        i.putExtra("monosaturatedfat",Recent_meal_list.get(0).getNf_monounsaturated_fat());
        i.putExtra("transfat",Recent_meal_list.get(0).getNf_trans_fatty_acid());
        i.putExtra("carbs",Recent_meal_list.get(0).getNf_total_carbohydrate());
        i.putExtra("fiber",Recent_meal_list.get(0).getNf_dietary_fiber());
        i.putExtra("sugar",Recent_meal_list.get(0).getNf_sugars());
        i.putExtra("cholesterol",Recent_meal_list.get(0).getNf_cholesterol());
        i.putExtra("sodium",Recent_meal_list.get(0).getNf_sodium());
        i.putExtra("potassium",Recent_meal_list.get(0).getNf_potassium());
        i.putExtra("protein",Recent_meal_list.get(0).getNf_protein());
        i.putExtra("vitaminA",Recent_meal_list.get(0).getNf_vitamin_a_dv());
        i.putExtra("vitaminC",Recent_meal_list.get(0).getNf_vitamin_c_dv());
        i.putExtra("calcium",Recent_meal_list.get(0).getNf_calcium_dv());
        i.putExtra("iron",Recent_meal_list.get(0).getNf_iron_dv());
        i.putExtra("date",Recent_meal_list.get(0).getDate());

        i.putExtra("serving_array",Recent_meal_list.get(0).getServing_array());

        // The serving string holds two parts split by '#', a value serving then an oz serving,
        // each as "label,number,number"; for example "Cup,1,240#oz,1,28.35" yields two entries.
        // Because split drops trailing empty strings, a string with no '#' or nothing after it
        // gives a one-element array and index 1 throws ArrayIndexOutOfBoundsException.
        String[] serving_all_array =  Recent_meal_list.get(0).getServing_array().split("#");


        String value_serving = serving_all_array[0];
        String oz_serving = serving_all_array[1];

        ArrayList<Custome_Food_Serving> arrayList = new ArrayList<Custome_Food_Serving>();

        // Each part is parsed only when Utils.check_null_string accepts it, so the list can hold
        // zero, one or two entries; a part with fewer than three comma fields or non-numeric
        // numbers throws while parsing.
        if (Utils.check_null_string(value_serving))
        {
            String[] value_serving_array=   value_serving.split(",");

            Custome_Food_Serving custome_food_serving = new Custome_Food_Serving(value_serving_array[0],
                    Double.parseDouble(value_serving_array[1]),Double.parseDouble(value_serving_array[2]));

            arrayList.add(custome_food_serving);
        }
        if (Utils.check_null_string(oz_serving))
        {
            String[] oz_serving_array=   oz_serving.split(",");

            Custome_Food_Serving custome_food_serving = new Custome_Food_Serving(oz_serving_array[0],
                    Double.parseDouble(oz_serving_array[1]),Double.parseDouble(oz_serving_array[2]));

            arrayList.add(custome_food_serving);
        }
        // Key "serving_Array" differs from the raw "serving_array" extra above only by letter
        // case, so the two must not be confused when read back.
        i.putParcelableArrayListExtra("serving_Array",arrayList);
        i.putExtra("custom_food","Y");
        i.putExtra("custom_food_values","cfv");

        // Finishing right after the launch removes this screen from the back stack, so going back
        // from the editor does not return here.
        startActivity(i);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_food_list);

        findViews();
        // The helper is built on the RecyclerView and supplies a Delete and an Edit button per
        // swiped row; their handlers repeat delete_meal and edit_meal using the swiped position.
        SwipeHelper swipeHelper = new SwipeHelper(this, custome_food_list_rv) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<SwipeHelper.UnderlayButton> underlayButtons) {
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Delete", 0, Color.parseColor("#FF5E49"),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // Same order as delete_meal: adapter removal first, then a full
                                // reload so the adapter and list match the database.
                                mealListAdapter.removeAt(pos);

                                getmeal_list();

                            }
                        }

                ));
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Edit", 0, Color.parseColor("#3A6CFE"),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {

                                // Same reload-then-index order as edit_meal, with the same extras,
                                // serving parsing and failure cases on a missing row or malformed
                                // serving string.
                                getmeal_list();
                                List<DatamodelApiVersion1> Recent_meal_list = new ArrayList<>();

                                Recent_meal_list = database_app.getCustomFoodDetail(custom_food_list.get(pos).getNew_meal_name());
                                Pref.setintkeyvalue("from_custom_food",9);

                                Intent i = new Intent(Custom_food_list.this, Custome_food.class);
                                i.putExtra("item_id_firebase", "123");
                                i.putExtra("item_name", Recent_meal_list.get(0).getMeal_name());
                                i.putExtra("brand_name", Recent_meal_list.get(0).getBrand_name());
                                i.putExtra("serving_qty", Recent_meal_list.get(0).getNf_serving_size_qty());
                                i.putExtra("serving_unit", Recent_meal_list.get(0).getNf_serving_size_unit());
                                i.putExtra("serving_container", Recent_meal_list.get(0).getServing_container());
                                i.putExtra("classic_points", Recent_meal_list.get(0).getClassic_points());
                                i.putExtra("plus_points", Recent_meal_list.get(0).getPlus_points());
                                i.putExtra("smart_points", Recent_meal_list.get(0).getSmart_points());
                                i.putExtra("calories", Recent_meal_list.get(0).getNf_calories());
                                i.putExtra("total_fat", Recent_meal_list.get(0).getNf_total_fat());
                                i.putExtra("saturatedfat", Recent_meal_list.get(0).getNf_saturated_fat());
                                i.putExtra("polysaturatedfat", Recent_meal_list.get(0).getNf_polyunsaturated_fat());
                                i.putExtra("monosaturatedfat", Recent_meal_list.get(0).getNf_monounsaturated_fat());
                                i.putExtra("transfat", Recent_meal_list.get(0).getNf_trans_fatty_acid());
                                i.putExtra("carbs", Recent_meal_list.get(0).getNf_total_carbohydrate());
                                i.putExtra("fiber", Recent_meal_list.get(0).getNf_dietary_fiber());
                                i.putExtra("sugar", Recent_meal_list.get(0).getNf_sugars());
                                i.putExtra("cholesterol", Recent_meal_list.get(0).getNf_cholesterol());
                                i.putExtra("sodium", Recent_meal_list.get(0).getNf_sodium());
                                i.putExtra("potassium", Recent_meal_list.get(0).getNf_potassium());
                                i.putExtra("protein", Recent_meal_list.get(0).getNf_protein());
                                i.putExtra("vitaminA", Recent_meal_list.get(0).getNf_vitamin_a_dv());
                                i.putExtra("vitaminC", Recent_meal_list.get(0).getNf_vitamin_c_dv());
                                i.putExtra("calcium", Recent_meal_list.get(0).getNf_calcium_dv());
                                i.putExtra("iron", Recent_meal_list.get(0).getNf_iron_dv());
                                i.putExtra("date", Recent_meal_list.get(0).getDate());

                                i.putExtra("serving_array", Recent_meal_list.get(0).getServing_array());

                                String[] serving_all_array = Recent_meal_list.get(0).getServing_array().split("#");

                                String value_serving = serving_all_array[0];
                                String oz_serving = serving_all_array[1];

                                ArrayList<Custome_Food_Serving> arrayList = new ArrayList<Custome_Food_Serving>();

                                if (Utils.check_null_string(value_serving)) {
                                    String[] value_serving_array = value_serving.split(",");

                                    Custome_Food_Serving custome_food_serving = new Custome_Food_Serving(value_serving_array[0],
                                            Double.parseDouble(value_serving_array[1]), Double.parseDouble(value_serving_array[2]));

                                    arrayList.add(custome_food_serving);
                                }
                                if (Utils.check_null_string(oz_serving)) {
                                    String[] oz_serving_array = oz_serving.split(",");

                                    Custome_Food_Serving custome_food_serving = new Custome_Food_Serving(oz_serving_array[0],
                                            Double.parseDouble(oz_serving_array[1]), Double.parseDouble(oz_serving_array[2]));

                                    arrayList.add(custome_food_serving);
                                }
                                i.putParcelableArrayListExtra("serving_Array", arrayList);
                                i.putExtra("custom_food", "Y");
                                i.putExtra("custom_food_values", "cfv");

                                startActivity(i);

                                finish();
                            }
                        }

                ));
            }
        };

        // Opens the editor with no extras and keeps this screen open; onResume reloads the list
        // when the user returns.
        Create_food_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Custom_food_list.this, Custome_food.class);
                startActivity(i);
            }
        });
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Re-querying here picks up foods created or changed elsewhere each time the screen returns to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getmeal_list();
    }
}

/*
 * Binds a list of DatamodelApiVersion1 meal entries into rows of one shared layout, where each row
 * shows a logged food, a quick-add entry, or an add prompt. The entry's fields and the active
 * program from Utils.program decide which of these shows and which point value appears. Row clicks
 * lead out of the adapter. The add prompt opens Food_main_activity, the mic icon goes to the host
 * through delete_interface, and a long press confirms a delete and passes it to the host. A tap
 * opens Quick_add_activity or MainActivity_food_show with the entry's values as extras. The mic
 * icon writes a "mic" preference that the tap handler later reads, and the host calls removeAt
 * after deleting so the list and the row positions stay in step.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Food_main_activity;
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show;
import belvarex.diet.tracker.update_version.Activity.Quick_add_activity;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.delete_interface;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.MicSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Custome_Food_Serving;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * The host passes the list and a callback, and the adapter then keeps the list reference it was
 * given.
 */
public class dinner_show_adapter extends RecyclerView.Adapter<dinner_show_adapter.Myview> {

    private Context mContext;
    /**
     * This is the same list object the caller passed in, so removals in removeAt change the
     * caller's list too.
     */
    private List<DatamodelApiVersion1> dinner_data;
    /**
     * The host callback does the actual deleting (delete_data) and starts voice input
     * (call_voice). The adapter only gathers the row position and a fixed value of 3 for it.
     */
    private delete_interface delete_interface;
    private App mApp;
    private Database_App database_app;
    private SQLiteDatabase sqLiteDatabase;

    /**
     * Two separate preference wrappers are used. mPref stores the "mic" flag that the tap handler
     * reads, and Pref supplies the "mic_check" counter that gates voice input.
     */
    private MicSharedPreference mPref;
    private CustomSharedPreference Pref;


    public dinner_show_adapter(Context mContext, List<DatamodelApiVersion1> dinner_data, delete_interface delete_interface) {
        this.mContext = mContext;
        this.dinner_data = dinner_data;
        this.delete_interface = delete_interface;
        // The cast assumes the application object is an App. mApp is used to set the direct-insert
        // value before each activity is launched.
        mApp = (App) mContext.getApplicationContext();
        Pref = new CustomSharedPreference(mContext);

        mPref = new MicSharedPreference(mContext);

        // The tap handler uses database_app to look up stored details for custom foods, and a
        // writable handle is opened once here for the adapter's lifetime.
        database_app = new Database_App(mContext);
        sqLiteDatabase = database_app.getWritableDatabase();
    }

    @Override
    public int getItemCount() {
        // The count covers every entry, including placeholder entries and quick-add entries hidden
        // for another program, because those still occupy a position.
        return dinner_data.size();
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout no matter the viewType. onBindViewHolder then
        // switches between the add prompt and the content view by visibility.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_exercise_show, parent, false);
        return new Myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {
        // The divider is hidden only on the final row. For example, with 4 entries the row at
        // position 3 loses its bottom line.
        if (dinner_data.size() == position + 1) {
            holder.bottom_line_view.setVisibility(View.GONE);
        }

        // Entries without an item name (check_null_string false) are either empty placeholders or
        // quick-add entries. Entries with a name take the else branch and show food details.
        if (!Utils.check_null_string(dinner_data.get(position).getItem_name())) {
            // A nameless entry with no quick-add program is a placeholder, so the row shows only
            // the add prompt.
            if (dinner_data.get(position).getQuick_food_program() == null) {
                holder.contain_view_rl.setVisibility(View.GONE);
                holder.add_view_rl.setVisibility(View.VISIBLE);
            } else {
                // Quick-add entries are shown only when they belong to the current program
                if (Utils.program(mContext).equals("CALORIE")) {
                    // Each program name pairs with one quick-add code: CALORIE with "CAL", PLUS
                    // with "PLU", CLASSIC with "CLA", SMART with "SMA", FLEX with "FLE", SMART
                    // PLUS (GREEN) with "SMAP" and FLEX PRO (PURPLE) with "FLEP".
                    if (dinner_data.get(position).getQuick_food_program().equals("CAL")) {

                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());

                        // Quick-add entries carry no brand or serving data, so the second line is
                        // cleared instead of keeping text from a recycled row.
                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        // A quick-add entry logged under another program hides both views. The row
                        // stays in the adapter but shows nothing.
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }

                } else if (Utils.program(mContext).equals("PLUS")) {
                    if (dinner_data.get(position).getQuick_food_program().equals("PLU")) {
                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());

                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("CLASSIC")) {
                    if (dinner_data.get(position).getQuick_food_program().equals("CLA")) {
                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());

                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }

                } else if (Utils.program(mContext).equals("SMART")) {
                    if (dinner_data.get(position).getQuick_food_program().equals("SMA")) {
                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());

                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }

                } else if (Utils.program(mContext).equals("FLEX")) {
                    if (dinner_data.get(position).getQuick_food_program().equals("FLE")) {
                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());
                        // FLEX, SMART PLUS (GREEN) and FLEX PRO (PURPLE) swap the background of
                        // the point badge. The last two also switch its text to white.
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);

                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                    if (dinner_data.get(position).getQuick_food_program().equals("SMAP")) {
                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                        holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                    if (dinner_data.get(position).getQuick_food_program().equals("FLEP")) {
                        holder.activity_name_textview.setText(dinner_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(dinner_data.get(position).getQuick_food_value());
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                        holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            // Named food rows always show the content view. The add prompt and the add_fit_data
            // view are hidden for them.
            holder.contain_view_rl.setVisibility(View.VISIBLE);
            holder.add_view_rl.setVisibility(View.GONE);
            holder.add_fit_data.setVisibility(View.GONE);

            // Only the first character is upper-cased and the rest is kept, so "rice bowl" becomes
            // "Rice bowl". This assumes the name has at least one character, which
            // check_null_string true implies for the branch.
            holder.activity_name_textview.setText(dinner_data.get(position).getItem_name().substring(0, 1).toUpperCase()
                    + dinner_data.get(position).getItem_name().substring(1));

            // With a brand the second line reads "Brand | 1 | cup". Without one it reads "1 |
            // cup", taking quantity and unit straight from the serving fields.
            if (Utils.check_null_string(dinner_data.get(position).getBrand_name())) {
                holder.activity_duration_textview.setText(dinner_data.get(position).getBrand_name() + " | "
                        + dinner_data.get(position).getNf_serving_size_qty() + " | "
                        + dinner_data.get(position).getNf_serving_size_unit());
            } else {
                holder.activity_duration_textview.setText(dinner_data.get(position).getNf_serving_size_qty() + " | "
                        + dinner_data.get(position).getNf_serving_size_unit());
            }

            // The badge is cleared first because several programs below set text only when
            // getFruite is "1". A recycled holder would otherwise keep the previous row's value.
            holder.activity_point_textview.setText("");
            // CALORIE shows nf_calories and CLASSIC shows the classic value unconditionally. The
            // remaining programs show their value only when getFruite equals "1".
            if (Utils.program(mContext).equals("CALORIE")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setText(dinner_data.get(position).getNf_calories());
            } else if (Utils.program(mContext).equals("PLUS")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // For PLUS, an entry whose getFruite is not "1" leaves the badge visible but
                // empty, because of the reset above.
                if (dinner_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(dinner_data.get(position).getSetplus_getdata());
                }
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setText(dinner_data.get(position).getSetclassic_getdata());
            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")) {
                // SMART and FLEX share the smart value and the same fruit check. FLEX differs only
                // by its badge background.
                if (Utils.program(mContext).equals("FLEX")) {
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                }
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                if (dinner_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(dinner_data.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                // SMART PLUS (GREEN) and FLEX PRO (PURPLE) also show the smart value. They differ
                // from SMART only in badge background and white text.
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                if (dinner_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(dinner_data.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                if (dinner_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(dinner_data.get(position).getSetsmart_getdata());
                }
            }
        }


        // The add prompt records 3 as the direct-insert value on the App object and then opens the
        // food search screen.
        holder.add_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApp.setDirect_insert(3);
                Intent intent = new Intent(mContext, Food_main_activity.class);

                mContext.startActivity(intent);
            }
        });

        holder.speak_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stores 100 under "mic" in mPref on every press, before the gate is checked.
                // The tap handler later uses that flag to choose which point getters fill the
                // extras.
                mPref.setintkeyvalue("mic", 100);
                // Voice input is allowed while the "mic_check" counter is below 2 or the
                // "Purchase" flag is true. For example, a counter of 1 starts voice, while 2
                // without a purchase shows the premium dialog.
                if(Pref.getintkeyvalue("mic_check")<2 || Utils.sharedPreferences(mContext).getBoolean("Purchase",false)){
                    delete_interface.call_voice(3);
                }
                else{
                    Utils.PremiumDialog(mContext, R.layout.dialog_voice_premium);
                }
            }
        });

        // A long press on the content view asks for confirmation. Only the YES button passes the
        // row position to the host.
        holder.contain_view_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete!");
                builder.setMessage("Are you sure you want to delete this record ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The host receives the position and 3 and performs the delete itself. It
                        // can then call removeAt so this adapter's list and positions update.
                        delete_interface.delete_data(position, 3);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the view's click listener does not
                // fire after the dialog opens.
                return true;
            }
        });


        holder.contain_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap records 5 as the direct-insert value, unlike the 3 that the add prompt
                // sets, before either target activity starts.
                mApp.setDirect_insert(5);
                Intent intent;
                // A non-null quick-add program routes to Quick_add_activity with only the quick
                // fields. Every other entry opens the food detail screen with full nutrient
                // extras.
                if (dinner_data.get(position).getQuick_food_program() != null) {


                    intent = new Intent(mContext, Quick_add_activity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("quick_food_id", dinner_data.get(position).getQuick_food_id());
                    intent.putExtra("quick_food_name", dinner_data.get(position).getQuick_food_name());
                    intent.putExtra("quick_food_value", dinner_data.get(position).getQuick_food_value());
                    intent.putExtra("quick_food_meal_type", dinner_data.get(position).getQuick_food_meal_type());

                } else {
                    intent = new Intent(mContext, MainActivity_food_show.class);

                    intent.putExtra("type", "1");
                    intent.putExtra("food_time", 3);
                    intent.putExtra("Id", dinner_data.get(position).getId());
                    intent.putExtra("fruit", dinner_data.get(position).getFruite());
                    intent.putExtra("item_id", dinner_data.get(position).getNx_item_id());
                    intent.putExtra("item_name", dinner_data.get(position).getItem_name());
                    intent.putExtra("brand_name", dinner_data.get(position).getBrand_name());
                    intent.putExtra("serving_qty", dinner_data.get(position).getNf_serving_size_qty());
                    intent.putExtra("serving_unit", dinner_data.get(position).getNf_serving_size_unit());
                    // When the mic flag equals 100, the raw getSmart_points, getClassic_points and
                    // getPlus_points values are sent. Otherwise the Set*_getdata values are sent
                    // under the same keys. This handler never clears the flag.
                    if(mPref.getintkeyvalue("mic")==100)
                    {
                        intent.putExtra("smart_points", dinner_data.get(position).getSmart_points());
                        intent.putExtra("classic_points", dinner_data.get(position).getClassic_points());
                        intent.putExtra("plus_points", dinner_data.get(position).getPlus_points());
                    }
                    else{
                        intent.putExtra("smart_points", dinner_data.get(position).getSetsmart_getdata());
                        intent.putExtra("classic_points", dinner_data.get(position).getSetclassic_getdata());
                        intent.putExtra("plus_points", dinner_data.get(position).getSetplus_getdata());
                    }

                    // The nutrient extras below are passed through as the entry's getters return
                    // them, with no conversion.
                    intent.putExtra("calories", dinner_data.get(position).getNf_calories());

                    intent.putExtra("total_fat", dinner_data.get(position).getNf_total_fat());
                    intent.putExtra("saturatedfat", dinner_data.get(position).getNf_saturated_fat());
                    intent.putExtra("polysaturatedfat", dinner_data.get(position).getNf_polyunsaturated_fat());
                    intent.putExtra("monosaturatedfat", dinner_data.get(position).getNf_monounsaturated_fat());
                    intent.putExtra("transfat", dinner_data.get(position).getNf_trans_fatty_acid());

                    intent.putExtra("carbs", dinner_data.get(position).getNf_total_carbohydrate());
                    intent.putExtra("fiber", dinner_data.get(position).getNf_dietary_fiber());
                    intent.putExtra("sugar", dinner_data.get(position).getNf_sugars());

                    intent.putExtra("cholesterol", dinner_data.get(position).getNf_cholesterol());
                    intent.putExtra("sodium", dinner_data.get(position).getNf_sodium());
                    // Potassium is always sent as "0" here. Only custom foods also get a stored
                    // potassium value, under the "potassium_" key.
                    intent.putExtra("potassium", "0");
                    intent.putExtra("protein", dinner_data.get(position).getNf_protein());

                    intent.putExtra("vitaminA", dinner_data.get(position).getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC", dinner_data.get(position).getNf_vitamin_c_dv());
                    intent.putExtra("calcium", dinner_data.get(position).getNf_calcium_dv());
                    intent.putExtra("iron", dinner_data.get(position).getNf_iron_dv());

                    intent.putExtra("custom_food", dinner_data.get(position).getCustom_food());
                    // For custom foods marked "Y", stored details are fetched by item name. They
                    // are sent a second time under keys ending in an underscore, so the detail
                    // screen receives both the logged values and the stored ones.
                    if (dinner_data.get(position).getCustom_food().equals("Y")) {

                        List<DatamodelApiVersion1> datamodel_list = new ArrayList<>();

                        // Only the first returned record is read. The lookup is expected to return
                        // at least one row for a custom food's name.
                        datamodel_list = database_app.getCustomFoodDetail(dinner_data.get(position).getItem_name());
                        intent.putExtra("item_id_firebase", "123");
                        intent.putExtra("classic_points_", datamodel_list.get(0).getClassic_points());
                        intent.putExtra("plus_points_", datamodel_list.get(0).getPlus_points());
                        intent.putExtra("smart_points_", datamodel_list.get(0).getSmart_points());

                        intent.putExtra("calories_", datamodel_list.get(0).getNf_calories());

                        intent.putExtra("total_fat_", datamodel_list.get(0).getNf_total_fat());
                        intent.putExtra("saturatedfat_", datamodel_list.get(0).getNf_saturated_fat());
                        intent.putExtra("polysaturatedfat_", datamodel_list.get(0).getNf_polyunsaturated_fat());
                        intent.putExtra("monosaturatedfat_", datamodel_list.get(0).getNf_monounsaturated_fat());
                        intent.putExtra("transfat_", datamodel_list.get(0).getNf_trans_fatty_acid());

                        intent.putExtra("carbs_", datamodel_list.get(0).getNf_total_carbohydrate());
                        intent.putExtra("fiber_", datamodel_list.get(0).getNf_dietary_fiber());
                        intent.putExtra("sugar_", datamodel_list.get(0).getNf_sugars());

                        intent.putExtra("cholesterol_", datamodel_list.get(0).getNf_cholesterol());
                        intent.putExtra("sodium_", datamodel_list.get(0).getNf_sodium());
                        intent.putExtra("potassium_", datamodel_list.get(0).getNf_potassium());
                        intent.putExtra("protein_", datamodel_list.get(0).getNf_protein());

                        intent.putExtra("vitaminA_", datamodel_list.get(0).getNf_vitamin_a_dv());
                        intent.putExtra("vitaminC_", datamodel_list.get(0).getNf_vitamin_c_dv());
                        intent.putExtra("calcium_", datamodel_list.get(0).getNf_calcium_dv());
                        intent.putExtra("iron_", datamodel_list.get(0).getNf_iron_dv());

                        intent.putExtra("serving_array_", datamodel_list.get(0).getServing_array());

                        String serving_array = datamodel_list.get(0).getServing_array();

                        // The serving string holds two segments separated by '#', each shaped
                        // "name,qty,size". For example, "cup,1,240#slice,2,30" yields two
                        // servings: cup with qty 1.0 and size 240.0, and slice with qty 2.0 and
                        // size 30.0.
                        String splite_serving_array_data[] = serving_array.split("#");

                        String first_data = splite_serving_array_data[0];
                        String send_data = splite_serving_array_data[1];

                        ArrayList<Custome_Food_Serving> customefoodserving_list = new ArrayList<>();

                        // A segment becomes a serving only when check_null_string accepts it. Its
                        // second and third comma fields must parse as doubles, or
                        // Double.parseDouble throws NumberFormatException.
                        if (Utils.check_null_string(first_data)) {
                            String splite_data[] = first_data.split(",");
                            String servingName = splite_data[0];
                            double servingQty = Double.parseDouble(splite_data[1]);
                            double servingSize = Double.parseDouble(splite_data[2]);
                            Custome_Food_Serving customefood = new Custome_Food_Serving(servingName, servingQty, servingSize);
                            customefoodserving_list.add(customefood);
                        }
                        if (Utils.check_null_string(send_data)) {
                            String splite_data[] = send_data.split(",");
                            String servingName = splite_data[0];
                            double servingQty = Double.parseDouble(splite_data[1]);
                            double servingSize = Double.parseDouble(splite_data[2]);
                            Custome_Food_Serving customefood = new Custome_Food_Serving(servingName, servingQty, servingSize);
                            customefoodserving_list.add(customefood);
                        }

                        // The parsed servings travel as a parcelable list, which needs
                        // Custome_Food_Serving to be Parcelable. That list holds zero, one or two
                        // entries, depending on which segments were accepted.
                        intent.putParcelableArrayListExtra("serving_Array", customefoodserving_list);

                    }

                    // Every non-quick intent carries the constant 555 under "double_value",
                    // whether or not the food is custom.
                    intent.putExtra("double_value", 555);
                }

                // The activity is started from the adapter's stored context with whichever intent
                // the branch above built.
                mContext.startActivity(intent);


            }
        });

    }


    /**
     * The holder looks up each view once per inflated row, so binding reuses these references
     * instead of searching the layout again.
     */
    public class Myview extends RecyclerView.ViewHolder {
        private TextView activity_name_textview, activity_duration_textview, activity_point_textview, calories_textview;
        private View bottom_line_view;
        private RelativeLayout add_view_rl, contain_view_rl, add_fit_data;
        private ImageView speak_iv;
        private ImageView iv_add;

        public Myview(@NonNull View itemView) {
            super(itemView);
            activity_name_textview = itemView.findViewById(R.id.name_textview);
            activity_duration_textview = itemView.findViewById(R.id.duration_textview);
            activity_point_textview = itemView.findViewById(R.id.point_textview);
            calories_textview = itemView.findViewById(R.id.calories_textview);
            bottom_line_view = itemView.findViewById(R.id.bottom_line_view);
            add_view_rl = itemView.findViewById(R.id.add_view);
            contain_view_rl = itemView.findViewById(R.id.contain_view);
            speak_iv = itemView.findViewById(R.id.speak_iv);
            add_fit_data = itemView.findViewById(R.id.add_fit_data);
            // add_fit_data starts hidden in every new holder. The food-row branch hides it again
            // on bind, and no shown path makes it visible.
            add_fit_data.setVisibility(View.GONE);
            iv_add = itemView.findViewById(R.id.add_iv);


        }
    }

    /**
     * The host is meant to call this after deleting the entry, with the same position it received
     * through delete_data.
     */
    public void removeAt(int position) {


        dinner_data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up by one, so they are rebound to refresh the positions
        // their listeners capture. For example, removing position 1 from 5 entries leaves 4 and
        // asks for a refresh starting at position 1 with a count of 4.
        notifyItemRangeChanged(position, dinner_data.size());


    }

}

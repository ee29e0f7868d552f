/*
 * Binds a list of DatamodelApiVersion1 entries into rows of the single_exercise_show layout, where
 * each row shows a regular food, a quick-add entry or an add placeholder. A row's kind follows
 * from its data: a non-empty item name means a regular food, a set quick_food_program means a
 * quick entry, and neither means the add placeholder. The string returned by Utils.program picks
 * which stored point value fills the badge and how the badge is styled. Taps start
 * Food_main_activity, Quick_add_activity or MainActivity_food_show with extras copied from the
 * entry. A long press confirms deletion and hands it to delete_interface, and removeAt then drops
 * the row from the shared list.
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
 * Keeps the caller's list reference rather than a copy, so changes the caller makes to that list
 * show up here once the adapter is notified.
 */
public class snack_show_adapter extends RecyclerView.Adapter<snack_show_adapter.Myview> {

    /**
     * Read-only here: its "mic_check" count decides whether the voice button opens voice input or
     * the premium dialog.
     */
    private CustomSharedPreference Pref;
    private Context mContext;
    private List<DatamodelApiVersion1> snack_data;
    private delete_interface delete_interface;
    private Database_App database_app;
    private SQLiteDatabase sqLiteDatabase;
    private App mApp;
    /**
     * Written and read under the "mic" key: the voice button stores 100, and the row click checks
     * for 100 to choose which point getters fill the extras.
     */
    private MicSharedPreference mPref;

    /**
     * Casts the application context to App, so the app's Application class must be App or the cast
     * throws ClassCastException. The database helper and its writable database are opened once
     * here, not on each bind.
     */
    public snack_show_adapter(Context mContext, List<DatamodelApiVersion1> snack_data, delete_interface delete_interface) {
        this.mContext = mContext;
        this.snack_data = snack_data;
        this.delete_interface = delete_interface;
        this.mApp = (App) mContext.getApplicationContext();
        this.Pref = new CustomSharedPreference(mContext);
        this.mPref = new MicSharedPreference(mContext);
        database_app = new Database_App(mContext);
        sqLiteDatabase = database_app.getWritableDatabase();
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passes attachToRoot false because RecyclerView attaches the row view itself. Every row,
        // whatever its kind, uses this one layout.
        View myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_exercise_show, parent, false);
        return new Myview(myview);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including quick entries whose rows end up hidden, so the count can
        // be larger than the number of visible rows.
        return snack_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, final int position) {

        // Hides the bottom separator only for the last row. For example, with 3 entries the row at
        // position 2 matches 2 + 1 == 3.
        if (snack_data.size() == (position + 1)) {
            holder.bottom_line_view.setVisibility(View.GONE);
        }

        // A regular food is one whose item name passes Utils.check_null_string. Quick entries and
        // the placeholder go to the else branch.
        if (Utils.check_null_string(snack_data.get(position).getItem_name())) {
            holder.contain_view_rl.setVisibility(View.VISIBLE);
            holder.add_view_rl.setVisibility(View.GONE);

            holder.add_fit_data.setVisibility(View.GONE);
            // Upper-cases only the first character and leaves the rest as stored. For example,
            // "greek yogurt" is shown as "Greek yogurt".
            holder.activity_name_textview.setText(snack_data.get(position).getItem_name().substring(0, 1).toUpperCase() + snack_data.get(position).getItem_name().substring(1));

            if (Utils.check_null_string(snack_data.get(position).getBrand_name())) {
                // Builds the subtitle as brand, quantity and unit joined by " | ". For example,
                // brand "Acme", quantity "1" and unit "cup" give "Acme | 1 | cup". Without a brand
                // the first part is left out.
                holder.activity_duration_textview.setText(snack_data.get(position).getBrand_name() + " | " + snack_data.get(position).getNf_serving_size_qty() + " | " + snack_data.get(position).getNf_serving_size_unit());
            } else {
                holder.activity_duration_textview.setText(snack_data.get(position).getNf_serving_size_qty() + " | " + snack_data.get(position).getNf_serving_size_unit());

            }

            // Clears the badge before the program switch because holders are reused. Without this,
            // a row whose branch sets no text would keep the previous row's value.
            holder.activity_point_textview.setText("");
            // The active program string selects which stored value fills the point badge. Any
            // program not listed leaves the badge text empty.
            if (Utils.program(mContext).equals("CALORIE")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);

                holder.activity_point_textview.setText(snack_data.get(position).getNf_calories());

            } else if (Utils.program(mContext).equals("PLUS")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // In these programs the point value is set only when getFruite() is "1". Otherwise
                // the badge text stays empty. getFruite() must not be null here.
                if (snack_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(snack_data.get(position).getSetplus_getdata());
                }
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setText(snack_data.get(position).getSetclassic_getdata());
            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")) {
                if (Utils.program(mContext).equals("FLEX")) {
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                }
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                if (snack_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(snack_data.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                if (snack_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(snack_data.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                if (snack_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(snack_data.get(position).getSetsmart_getdata());
                }
            }
        } else {
            // With no item name and no quick program, the entry is the empty-slot placeholder, so
            // only the add row is shown.
            if (snack_data.get(position).getQuick_food_program() == null) {
                holder.contain_view_rl.setVisibility(View.GONE);
                holder.add_view_rl.setVisibility(View.VISIBLE);

            } else {
                // A quick entry is shown only when its stored code matches the active program:
                // CALORIE needs "CAL", PLUS "PLU", CLASSIC "CLA", SMART "SMA", FLEX "FLE", SMART
                // PLUS (GREEN) "SMAP" and FLEX PRO (PURPLE) "FLEP". For example, a "SMA" entry
                // viewed under CALORIE hides both layouts.
                if (Utils.program(mContext).equals("CALORIE")) {
                    if (snack_data.get(position).getQuick_food_program().equals("CAL")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
                        // Quick entries carry only a name and a value, so the subtitle is blanked
                        // to clear any serving text left by a reused holder.
                        holder.activity_duration_textview.setText("");

                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);

                    } else {
                        // Hiding both layouts leaves the row with no visible content, but it still
                        // counts toward getItemCount.
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("PLUS")) {

                    if (snack_data.get(position).getQuick_food_program().equals("PLU")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");

                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);

                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("CLASSIC")) {

                    if (snack_data.get(position).getQuick_food_program().equals("CLA")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");

                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);

                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("SMART")) {

                    if (snack_data.get(position).getQuick_food_program().equals("SMA")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");

                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);

                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("FLEX")) {

                    if (snack_data.get(position).getQuick_food_program().equals("FLE")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
                        // Quick FLEX entries get the same flex background that regular FLEX rows
                        // get.
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                        holder.activity_duration_textview.setText("");

                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);

                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {

                    // The green program uses the four-letter code "SMAP", so it does not overlap
                    // with the "SMA" entries of SMART.
                    if (snack_data.get(position).getQuick_food_program().equals("SMAP")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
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

                    if (snack_data.get(position).getQuick_food_program().equals("FLEP")) {
                        holder.activity_name_textview.setText(snack_data.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(snack_data.get(position).getQuick_food_value());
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
        }

        // Listeners are set again on every bind so that the position each one captures matches the
        // entry now bound to this holder.
        holder.add_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores 2 on the shared App object before starting the activity; the value is
                // passed as-is.
                mApp.setDirect_insert(2);

                Intent i = new Intent(mContext, Food_main_activity.class);
                mContext.startActivity(i);

            }
        });

        // The long press is attached to the content layout only, so placeholder rows cannot be
        // deleted this way.
        holder.contain_view_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows a confirmation dialog before any delete. Only the YES button reaches the
                // delete callback.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete!");
                builder.setMessage("Are you sure you want to delete this record ?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The adapter does not delete anything itself. It passes the bound
                        // position and 2 to the callback, which is left to remove the data and
                        // then call removeAt.
                        delete_interface.delete_data(position, 2);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        holder.speak_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores 100 under "mic" on every tap, even if the premium dialog appears next.
                // From then on, row clicks send getSmart_points, getClassic_points and
                // getPlus_points instead of the Set*_getdata values.
                mPref.setintkeyvalue("mic", 100);
                // Voice input opens while the "mic_check" count is below 2 or the "Purchase" flag
                // is true. For example, a count of 0 or 1 opens voice, while a count of 2 without
                // a purchase shows the premium dialog.
                if (Pref.getintkeyvalue("mic_check") < 2 || Utils.sharedPreferences(mContext).getBoolean("Purchase", false)) {
                    delete_interface.call_voice(2);
                } else {
                    Utils.PremiumDialog(mContext, R.layout.dialog_voice_premium);
                    return;
                }
            }
        });

        holder.contain_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores 5 on App before either activity starts, a different value from the 2 used
                // by the add placeholder.
                mApp.setDirect_insert(5);
                Intent i;
                // A non-null quick program means a quick entry, which opens the quick-add editor
                // with only its id, name, value and meal type.
                if (snack_data.get(position).getQuick_food_program() != null) {

                    i = new Intent(mContext, Quick_add_activity.class);
                    i.putExtra("type", "1");
                    i.putExtra("quick_food_id", snack_data.get(position).getQuick_food_id());
                    i.putExtra("quick_food_name", snack_data.get(position).getQuick_food_name());
                    i.putExtra("quick_food_value", snack_data.get(position).getQuick_food_value());
                    i.putExtra("quick_food_meal_type", snack_data.get(position).getQuick_food_meal_type());


                } else {

                    // A regular food opens the detail screen. Its extras carry the row's stored
                    // nutrients, plus the custom-food copy further down when the food is custom.
                    i = new Intent(mContext, MainActivity_food_show.class);

                    i.putExtra("type", "1");


                    // Passes 2 as "food_time", the same constant this adapter gives delete_data
                    // and call_voice.
                    i.putExtra("food_time", 2);

                    i.putExtra("Id", snack_data.get(position).getId());
                    i.putExtra("fruit", snack_data.get(position).getFruite());

                    i.putExtra("item_name", snack_data.get(position).getItem_name());
                    i.putExtra("item_id", snack_data.get(position).getNx_item_id());
                    i.putExtra("brand_name", snack_data.get(position).getBrand_name());
                    i.putExtra("serving_qty", snack_data.get(position).getNf_serving_size_qty());
                    i.putExtra("serving_unit", snack_data.get(position).getNf_serving_size_unit());

                    // Chooses the point source from the "mic" flag that the voice button writes.
                    // Only the exact value 100 switches to the raw point getters.
                    if (mPref.getintkeyvalue("mic") == 100) {
                        i.putExtra("smart_points", snack_data.get(position).getSmart_points());
                        i.putExtra("classic_points", snack_data.get(position).getClassic_points());
                        i.putExtra("plus_points", snack_data.get(position).getPlus_points());

                    } else {
                        i.putExtra("smart_points", snack_data.get(position).getSetsmart_getdata());
                        i.putExtra("classic_points", snack_data.get(position).getSetclassic_getdata());
                        i.putExtra("plus_points", snack_data.get(position).getSetplus_getdata());

                    }

                    i.putExtra("calories", snack_data.get(position).getNf_calories());
                    i.putExtra("total_fat", snack_data.get(position).getNf_total_fat());
                    i.putExtra("saturatedfat", snack_data.get(position).getNf_saturated_fat());
                    i.putExtra("polysaturatedfat", snack_data.get(position).getNf_polyunsaturated_fat());
                    i.putExtra("monosaturatedfat", snack_data.get(position).getNf_monounsaturated_fat());
                    i.putExtra("transfat", snack_data.get(position).getNf_trans_fatty_acid());
                    i.putExtra("carbs", snack_data.get(position).getNf_total_carbohydrate());
                    i.putExtra("fiber", snack_data.get(position).getNf_dietary_fiber());
                    i.putExtra("sugar", snack_data.get(position).getNf_sugars());
                    i.putExtra("cholesterol", snack_data.get(position).getNf_cholesterol());
                    i.putExtra("sodium", snack_data.get(position).getNf_sodium());
                    // "potassium" is always sent as "0" for every regular food. Only custom foods
                    // also send a stored potassium value, under "potassium_".
                    i.putExtra("potassium", "0");
                    i.putExtra("protein", snack_data.get(position).getNf_protein());
                    i.putExtra("vitaminA", snack_data.get(position).getNf_vitamin_a_dv());
                    i.putExtra("vitaminC", snack_data.get(position).getNf_vitamin_c_dv());
                    i.putExtra("calcium", snack_data.get(position).getNf_calcium_dv());
                    i.putExtra("iron", snack_data.get(position).getNf_iron_dv());


                    i.putExtra("custom_food", snack_data.get(position).getCustom_food());

                    // Calls equals on getCustom_food directly, so every regular entry needs a
                    // non-null custom_food value.
                    if (snack_data.get(position).getCustom_food().equals("Y")) {
                        // use for custom food
                        i.putExtra("item_id_firebase", "123");

                        List<DatamodelApiVersion1> show_records = new ArrayList<>();
                        // Looks the custom food up by its item name and uses only the first
                        // returned row. The database detail is sent under keys ending in "_",
                        // beside the row's own values.
                        show_records = database_app.getCustomFoodDetail(snack_data.get(position).getItem_name());

                        i.putExtra("item_id_firebase", "123");
                        i.putExtra("classic_points_", show_records.get(0).getClassic_points());
                        i.putExtra("plus_points_", show_records.get(0).getPlus_points());
                        i.putExtra("smart_points_", show_records.get(0).getSmart_points());
                        i.putExtra("calories_", show_records.get(0).getNf_calories());
                        i.putExtra("total_fat_", show_records.get(0).getNf_total_fat());
                        i.putExtra("saturatedfat_", show_records.get(0).getNf_saturated_fat());
                        i.putExtra("polysaturatedfat_", show_records.get(0).getNf_polyunsaturated_fat());
                        i.putExtra("monosaturatedfat_", show_records.get(0).getNf_monounsaturated_fat());
                        i.putExtra("transfat_", show_records.get(0).getNf_trans_fatty_acid());
                        i.putExtra("carbs_", show_records.get(0).getNf_total_carbohydrate());
                        i.putExtra("fiber_", show_records.get(0).getNf_dietary_fiber());
                        i.putExtra("sugar_", show_records.get(0).getNf_sugars());
                        i.putExtra("cholesterol_", show_records.get(0).getNf_cholesterol());
                        i.putExtra("sodium_", show_records.get(0).getNf_sodium());
                        i.putExtra("potassium_", show_records.get(0).getNf_potassium());
                        i.putExtra("protein_", show_records.get(0).getNf_protein());
                        i.putExtra("vitaminA_", show_records.get(0).getNf_vitamin_a_dv());
                        i.putExtra("vitaminC_", show_records.get(0).getNf_vitamin_c_dv());
                        i.putExtra("calcium_", show_records.get(0).getNf_calcium_dv());
                        i.putExtra("iron_", show_records.get(0).getNf_iron_dv());
                        i.putExtra("serving_array_", show_records.get(0).getServing_array());

                        // The stored serving string is split on "#" into two halves, and each half
                        // into name, amount and value on ",". For example, "cup,1,120#slice,2,80"
                        // gives two Custome_Food_Serving entries, ("cup", 1.0, 120.0) and
                        // ("slice", 2.0, 80.0). The string must contain a "#", otherwise
                        // serving[1] does not exist.
                        String[] serving = show_records.get(0).getServing_array().split("#");
                        String temp_1 = serving[0];
                        String temp_2 = serving[1];

                        ArrayList<Custome_Food_Serving> dataArrayList = new ArrayList<>();
                        // Each half is optional. A half that fails Utils.check_null_string adds no
                        // serving, so the list can hold zero, one or two entries.
                        if (Utils.check_null_string(temp_1)) {
                            String[] temp_1_serving = temp_1.split(",");
                            dataArrayList.add(new Custome_Food_Serving(temp_1_serving[0], Double.parseDouble(temp_1_serving[1]), Double.parseDouble(temp_1_serving[2])));
                        }
                        if (Utils.check_null_string(temp_2)) {
                            String[] temp_2_serving = temp_2.split(",");
                            dataArrayList.add(new Custome_Food_Serving(temp_2_serving[0], Double.parseDouble(temp_2_serving[1]), Double.parseDouble(temp_2_serving[2])));
                        }
                        // The list is sent as parcelables, so Custome_Food_Serving must be
                        // Parcelable for putParcelableArrayListExtra to accept it.
                        i.putParcelableArrayListExtra("serving_Array", dataArrayList);
                    }

                    // Every regular food gets "double_value" 555, whether or not it is custom; the
                    // value is passed as-is.
                    i.putExtra("double_value", 555);

                }
                mContext.startActivity(i);
            }
        });
    }

    /**
     * Looks up each child view once per holder, so binding does not search the layout again.
     */
    public class Myview extends RecyclerView.ViewHolder {

        private View bottom_line_view;
        private RelativeLayout contain_view_rl, add_fit_data, add_view_rl;
        private TextView activity_name_textview, activity_duration_textview, activity_point_textview, calories_textview;
        private ImageView iv_add, speak_iv;

        public Myview(View itemView) {
            super(itemView);
            bottom_line_view = (View) itemView.findViewById(R.id.bottom_line_view);
            activity_name_textview = (TextView) itemView.findViewById(R.id.name_textview);
            activity_duration_textview = (TextView) itemView.findViewById(R.id.duration_textview);
            activity_point_textview = (TextView) itemView.findViewById(R.id.point_textview);
            calories_textview = (TextView) itemView.findViewById(R.id.calories_textview);
            add_view_rl = (RelativeLayout) itemView.findViewById(R.id.add_view);
            contain_view_rl = (RelativeLayout) itemView.findViewById(R.id.contain_view);
            speak_iv = (ImageView) itemView.findViewById(R.id.speak_iv);

            add_fit_data = (RelativeLayout) itemView.findViewById(R.id.add_fit_data);
            // Hides the fit-data layout as soon as the holder is built, and regular rows hide it
            // again on every bind.
            add_fit_data.setVisibility(View.GONE);
            // iv_add is looked up but the adapter attaches nothing to it; taps on the add row go
            // to add_view_rl instead.
            iv_add = (ImageView) itemView.findViewById(R.id.add_iv);
        }
    }

    /**
     * Removes the entry from the shared list first, so the size passed next is already reduced.
     * For example, removing position 1 from 5 entries leaves 4 and rebinds from position 1 onward.
     * The rebind lets later rows pick up their shifted positions for their click and delete
     * listeners.
     */
    public void removeAt(int position) {
        snack_data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, snack_data.size());
    }
}

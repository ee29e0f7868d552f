/*
 * Binds a list of DatamodelApiVersion1 breakfast entries to RecyclerView rows. For each row it
 * chooses between a food item, a quick-add entry and an empty add placeholder, and shows a point
 * or calorie value according to the program string returned by Utils.program. Each row wires four
 * listeners: the placeholder opens Food_main_activity, and the microphone icon either shows a
 * premium dialog or calls the delete_interface voice callback. A long press confirms deletion
 * through delete_interface.delete_data, and a tap opens Quick_add_activity or
 * MainActivity_food_show with the entry's fields as extras. The list is kept by reference and
 * shrunk by removeAt, and a "mic" preference written by the microphone listener later decides
 * which point getters the tap listener sends.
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
 * One row per list element at the same index; the same row layout serves food items, quick-add
 * entries and the empty add slot, and the binding step toggles which sub-layout is visible.
 */
public class breakfast_show_adapter extends RecyclerView.Adapter<breakfast_show_adapter.Myview> {
    /**
     * Stored as given, not copied, so removals made through removeAt change the caller's list as
     * well.
     */
    private List<DatamodelApiVersion1> breakfast_list;
    private Context mContext;
    /**
     * Callback supplied by the hosting screen; it receives voice requests and confirmed deletions,
     * each tagged with the bound position or a fixed 0.
     */
    private delete_interface delete_interface;
    private App mApp;
    /**
     * Pref is read only for the mic_check count, while mPref holds the "mic" flag that the speak
     * listener writes and the tap listener reads.
     */
    private CustomSharedPreference Pref;
    private MicSharedPreference mPref;
    /**
     * Used at tap time to reload stored details of custom foods by item name.
     */
    private Database_App database_app;
    private SQLiteDatabase sqLiteDatabase;

    /**
     * The application context is cast to App, so the given context must belong to an app whose
     * Application class is App. The database helper is created and opened for writing once per
     * adapter rather than on every bind.
     */
    public breakfast_show_adapter(final Context mContext, List<DatamodelApiVersion1> breakfast_list, delete_interface delete_interface) {
        this.mContext = mContext;
        this.breakfast_list = breakfast_list;
        this.delete_interface = delete_interface;
        mApp = (App) mContext.getApplicationContext();
        Pref = new CustomSharedPreference(this.mContext);
        mPref = new MicSharedPreference(this.mContext);
        database_app = new Database_App(this.mContext);
        sqLiteDatabase = database_app.getWritableDatabase();
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the shared single_exercise_show row layout; attachToRoot is false because
        // RecyclerView attaches the returned view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_exercise_show, parent, false);
        return new Myview(v);
    }

    @Override
    public int getItemCount() {
        return breakfast_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, final int position) {
        // Hides the divider under the final row: with 3 entries, only position 2 satisfies 3 == 2
        // + 1.
        if (breakfast_list.size() == position + 1) {
            holder.bottom_line_view.setVisibility(View.GONE);
        }

        // Food-item branch, taken when check_null_string accepts the item name; rows it rejects
        // fall through to quick-add or placeholder handling below.
        if (Utils.check_null_string(breakfast_list.get(position).getItem_name())) {
            holder.contain_view_rl.setVisibility(View.VISIBLE);
            holder.add_view_rl.setVisibility(View.GONE);
            holder.add_fit_data.setVisibility(View.GONE);
            // Upper-cases only the first character and keeps the rest as stored, so "scrambled
            // eggs" is shown as "Scrambled eggs".
            holder.activity_name_textview.setText(breakfast_list.get(position).getItem_name().substring(0, 1).toUpperCase() + breakfast_list.get(position).getItem_name().substring(1));
            // Subtitle joins brand, serving quantity and unit with " | ", e.g. "Acme | 2 | cup";
            // when the brand is rejected the subtitle becomes just "2 | cup".
            if (Utils.check_null_string(breakfast_list.get(position).getBrand_name())) {
                holder.activity_duration_textview.setText(breakfast_list.get(position).getBrand_name() + " | " + breakfast_list.get(position).getNf_serving_size_qty() + " | " + breakfast_list.get(position).getNf_serving_size_unit());
            } else {
                holder.activity_duration_textview.setText(breakfast_list.get(position).getNf_serving_size_qty() + " | " + breakfast_list.get(position).getNf_serving_size_unit());
            }
            // Cleared before the program switch so a recycled holder does not keep an earlier
            // value when a branch below leaves the text unset.
            holder.activity_point_textview.setText("");
            // Utils.program is called again for each comparison. Every branch here hides
            // calories_textview and shows the point view, but they differ in which getter fills it
            // and in background and text color. A program string matching none of these leaves the
            // views as the layout or an earlier bind left them.
            if (Utils.program(mContext).equals("CALORIE")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setText(breakfast_list.get(position).getNf_calories());

            } else if (Utils.program(mContext).equals("PLUS")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // Program-specific points are shown only when getFruite() is "1"; otherwise the
                // point text stays empty. A null fruit value throws here.
                if (breakfast_list.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(breakfast_list.get(position).getSetplus_getdata());
                }
            } else if (Utils.program(mContext).equals("CLASSIC")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // CLASSIC fills the value without checking getFruite, unlike the PLUS and
                // SMART-family branches.
                holder.activity_point_textview.setText(breakfast_list.get(position).getSetclassic_getdata());


            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")) {
                // SMART and FLEX read the same getSetsmart_getdata value; FLEX only adds its own
                // rounded background.
                if (Utils.program(mContext).equals("FLEX")) {
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                }
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                if (breakfast_list.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(breakfast_list.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // The green and purple programs each get a dedicated rounded background and white
                // text, and both still read getSetsmart_getdata behind the fruit check.
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                if (breakfast_list.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(breakfast_list.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                if (breakfast_list.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(breakfast_list.get(position).getSetsmart_getdata());
                }
            }
        } else {

            // A row with neither an accepted item name nor a quick-food program is the empty slot,
            // so only the add placeholder is shown.
            if (breakfast_list.get(position).getQuick_food_program() == null) {
                holder.contain_view_rl.setVisibility(View.GONE);
                holder.add_view_rl.setVisibility(View.VISIBLE);
            } else {
                // Quick-add entries carry a short program code and are shown only when it matches
                // the active program: CALORIE with CAL, PLUS with PLU, CLASSIC with CLA, SMART
                // with SMA, FLEX with FLE, SMART PLUS (GREEN) with SMAP and FLEX PRO (PURPLE) with
                // FLEP. A mismatched entry hides both the content and the add view, so the row
                // takes no visible space.
                if (Utils.program(mContext).equals("CALORIE")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("CAL")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        // Quick-add rows have no serving subtitle, so the text is blanked in case
                        // the holder previously showed a food item.
                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("PLUS")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("PLU")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("CLASSIC")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("CLA")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("SMART")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("SMA")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("FLEX")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("FLE")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");
                        // Among quick-add rows only FLEX, SMART PLUS and FLEX PRO set a
                        // background, and none of them changes the text color here.
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("SMAP")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                    if (breakfast_list.get(position).getQuick_food_program().equals("FLEP")) {
                        holder.activity_name_textview.setText(breakfast_list.get(position).getQuick_food_name());
                        holder.activity_point_textview.setText(breakfast_list.get(position).getQuick_food_value());
                        holder.activity_duration_textview.setText("");
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                        holder.contain_view_rl.setVisibility(View.VISIBLE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    } else {
                        holder.contain_view_rl.setVisibility(View.GONE);
                        holder.add_view_rl.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Stores 0 as the App direct-insert value before opening Food_main_activity; the content
        // tap below stores 5 instead, so the two launch paths leave different values in the shared
        // App object.
        holder.add_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApp.setDirect_insert(0);
                Intent intent = new Intent(mContext, Food_main_activity.class);
                mContext.startActivity(intent);
            }
        });

        holder.speak_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mic flag is written before the premium check, so it is 100 even when the
                // premium dialog appears instead of call_voice.
                mPref.setintkeyvalue("mic", 100);
                // Voice entry is gated. Once the mic_check count reaches 2 and the Purchase flag
                // is false, the premium dialog replaces call_voice. A count of 1, or any count
                // with Purchase set, goes straight to call_voice(0).
                if (Pref.getintkeyvalue("mic_check") >= 2 && !Utils.sharedPreferences(mContext).getBoolean("Purchase", false)) {
                    Utils.PremiumDialog(mContext, R.layout.dialog_voice_premium);
                } else {
                    delete_interface.call_voice(0);
                }
            }
        });

        // Long press asks for confirmation. Only YES forwards the bound position to delete_data,
        // and this listener does not touch the list itself; both buttons dismiss the dialog.
        holder.contain_view_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder alert_remove_admin = new AlertDialog.Builder(mContext);
                alert_remove_admin.setTitle("Delete!");
                alert_remove_admin.setMessage("Are you sure you want to delete this record ?");
                alert_remove_admin.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the value captured when this row was bound, which is why
                        // removeAt rebinds the shifted rows after a removal.
                        delete_interface.delete_data(position, 0);
                        dialog.dismiss();
                    }
                });
                alert_remove_admin.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_remove_admin.show();
                // Returning true consumes the long press, so the normal click listener does not
                // also fire after the dialog opens.
                return true;
            }
        });

        // Tap opens an editor for the row: entries with a quick-food program go to
        // Quick_add_activity with only the quick-food fields, and all others go to
        // MainActivity_food_show with the full nutrient set. Both carry type "1".
        holder.contain_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApp.setDirect_insert(5);
                Intent intent;
                // Chooses by quick-food program rather than by item name, the test that decided
                // how the row was drawn, so a row with both an accepted name and a program still
                // opens Quick_add_activity.
                if (breakfast_list.get(position).getQuick_food_program() != null) {
                    intent = new Intent(mContext, Quick_add_activity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("quick_food_id", breakfast_list.get(position).getQuick_food_id());
                    intent.putExtra("quick_food_name", breakfast_list.get(position).getQuick_food_name());
                    intent.putExtra("quick_food_value", breakfast_list.get(position).getQuick_food_value());
                    intent.putExtra("quick_food_meal_type", breakfast_list.get(position).getQuick_food_meal_type());

                } else {
                    intent = new Intent(mContext, MainActivity_food_show.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("food_time", 0);
                    intent.putExtra("Id", breakfast_list.get(position).getId());
                    intent.putExtra("fruit", breakfast_list.get(position).getFruite());
                    intent.putExtra("item_id", breakfast_list.get(position).getNx_item_id());
                    intent.putExtra("item_name", breakfast_list.get(position).getItem_name());
                    intent.putExtra("brand_name", breakfast_list.get(position).getBrand_name());
                    intent.putExtra("serving_qty", breakfast_list.get(position).getNf_serving_size_qty());
                    intent.putExtra("serving_unit", breakfast_list.get(position).getNf_serving_size_unit());
                    // The mic flag chooses the point source. A value of 100 sends getSmart_points,
                    // getClassic_points and getPlus_points; any other value sends the setsmart,
                    // setclassic and setplus getters used for display above.
                    if (mPref.getintkeyvalue("mic") == 100) {
                        intent.putExtra("smart_points", breakfast_list.get(position).getSmart_points());
                        intent.putExtra("classic_points", breakfast_list.get(position).getClassic_points());
                        intent.putExtra("plus_points", breakfast_list.get(position).getPlus_points());
                    } else {
                        intent.putExtra("smart_points", breakfast_list.get(position).getSetsmart_getdata());
                        intent.putExtra("classic_points", breakfast_list.get(position).getSetclassic_getdata());
                        intent.putExtra("plus_points", breakfast_list.get(position).getSetplus_getdata());
                    }
                    intent.putExtra("calories", breakfast_list.get(position).getNf_calories());
                    intent.putExtra("total_fat", breakfast_list.get(position).getNf_total_fat());
                    intent.putExtra("saturatedfat", breakfast_list.get(position).getNf_saturated_fat());
                    intent.putExtra("polysaturatedfat", breakfast_list.get(position).getNf_polyunsaturated_fat());
                    intent.putExtra("monosaturatedfat", breakfast_list.get(position).getNf_monounsaturated_fat());
                    intent.putExtra("transfat", breakfast_list.get(position).getNf_trans_fatty_acid());
                    intent.putExtra("carbs", breakfast_list.get(position).getNf_total_carbohydrate());
                    intent.putExtra("fiber", breakfast_list.get(position).getNf_dietary_fiber());
                    intent.putExtra("sugar", breakfast_list.get(position).getNf_sugars());
                    intent.putExtra("cholesterol", breakfast_list.get(position).getNf_cholesterol());
                    intent.putExtra("sodium", breakfast_list.get(position).getNf_sodium());
                    // On this path potassium is always the string "0"; the custom-food block below
                    // sends the stored potassium under potassium_.
                    intent.putExtra("potassium", "0");
                    intent.putExtra("protein", breakfast_list.get(position).getNf_protein());
                    intent.putExtra("vitaminA", breakfast_list.get(position).getNf_vitamin_a_dv());
                    intent.putExtra("vitaminC", breakfast_list.get(position).getNf_vitamin_c_dv());
                    intent.putExtra("calcium", breakfast_list.get(position).getNf_calcium_dv());
                    intent.putExtra("iron", breakfast_list.get(position).getNf_iron_dv());
                    intent.putExtra("custom_food", breakfast_list.get(position).getCustom_food());
                    // Custom foods are looked up again by item name, and the first match's stored
                    // values are sent under the same keys with a trailing underscore, alongside
                    // the row's own values under the plain keys.
                    if (breakfast_list.get(position).getCustom_food().equals("Y")) {
                        intent.putExtra("item_id_firebase", "123");
                        List<DatamodelApiVersion1> getDetail_ = new ArrayList<>();
                        getDetail_ = database_app.getCustomFoodDetail(breakfast_list.get(position).getItem_name());
                        intent.putExtra("item_id_firebase", "123");
                        intent.putExtra("classic_points_", getDetail_.get(0).getClassic_points());
                        intent.putExtra("plus_points_", getDetail_.get(0).getPlus_points());
                        intent.putExtra("smart_points_", getDetail_.get(0).getSmart_points());
                        intent.putExtra("calories_", getDetail_.get(0).getNf_calories());
                        intent.putExtra("total_fat_", getDetail_.get(0).getNf_total_fat());
                        intent.putExtra("saturatedfat_", getDetail_.get(0).getNf_saturated_fat());
                        intent.putExtra("polysaturatedfat_", getDetail_.get(0).getNf_polyunsaturated_fat());
                        intent.putExtra("monosaturatedfat_", getDetail_.get(0).getNf_monounsaturated_fat());
                        intent.putExtra("transfat_", getDetail_.get(0).getNf_trans_fatty_acid());
                        intent.putExtra("carbs_", getDetail_.get(0).getNf_total_carbohydrate());
                        intent.putExtra("fiber_", getDetail_.get(0).getNf_dietary_fiber());
                        intent.putExtra("sugar_", getDetail_.get(0).getNf_sugars());
                        intent.putExtra("cholesterol_", getDetail_.get(0).getNf_cholesterol());
                        intent.putExtra("sodium_", getDetail_.get(0).getNf_sodium());
                        intent.putExtra("potassium_", getDetail_.get(0).getNf_potassium());
                        intent.putExtra("protein_", getDetail_.get(0).getNf_protein());
                        intent.putExtra("vitaminA_", getDetail_.get(0).getNf_vitamin_a_dv());
                        intent.putExtra("vitaminC_", getDetail_.get(0).getNf_vitamin_c_dv());
                        intent.putExtra("calcium_", getDetail_.get(0).getNf_calcium_dv());
                        intent.putExtra("iron_", getDetail_.get(0).getNf_iron_dv());
                        intent.putExtra("serving_array_", getDetail_.get(0).getServing_array());

                        // The stored serving string holds two parts separated by '#', each of the
                        // form "name,number,number"; e.g. "cup,1,240#slice,2,30" yields two
                        // Custome_Food_Serving objects. A part that check_null_string rejects adds
                        // nothing, so the list ends up with zero, one or two servings.
                        String[] serving_array = getDetail_.get(0).getServing_array().split("#");
                        String serving_array_string = serving_array[0];
                        String serving_array_string_ = serving_array[1];
                        ArrayList<Custome_Food_Serving> serving_array_List = new ArrayList<>();
                        if (Utils.check_null_string(serving_array_string)) {
                            String[] splitCommaArray = serving_array_string.split(",");
                            serving_array_List.add(new Custome_Food_Serving(splitCommaArray[0], Double.parseDouble(splitCommaArray[1]), Double.parseDouble(splitCommaArray[2])));
                        }
                        if (Utils.check_null_string(serving_array_string_)) {
                            String[] splitCommaArray = serving_array_string_.split(",");
                            serving_array_List.add(new Custome_Food_Serving(splitCommaArray[0], Double.parseDouble(splitCommaArray[1]), Double.parseDouble(splitCommaArray[2])));
                        }
                        // putParcelableArrayListExtra takes a list of Parcelable elements, so
                        // Custome_Food_Serving has to implement Parcelable for this to compile.
                        intent.putParcelableArrayListExtra("serving_Array", serving_array_List);
                    }
                    // Sent on every food-item tap, custom or not, after all nutrient extras.
                    intent.putExtra("double_value", 555);

                }

                // mContext is expected to be an Activity context here, since no
                // FLAG_ACTIVITY_NEW_TASK is added to either intent.
                mContext.startActivity(intent);
            }
        });


    }


    /**
     * Caches the row's views once per holder so binding only sets text, visibility and listeners;
     * add_fit_data is hidden here at creation and again in the food-item branch.
     */
    public class Myview extends RecyclerView.ViewHolder {
        private TextView activity_name_textview, activity_duration_textview, calories_textview, activity_point_textview;
        private View bottom_line_view;
        private ImageView iv_add, speak_iv;
        private RelativeLayout add_view_rl, contain_view_rl, add_fit_data;

        public Myview(View view) {
            super(view);
            activity_name_textview = (TextView) view.findViewById(R.id.name_textview);
            activity_duration_textview = (TextView) view.findViewById(R.id.duration_textview);
            activity_point_textview = (TextView) view.findViewById(R.id.point_textview);
            calories_textview = (TextView) view.findViewById(R.id.calories_textview);
            bottom_line_view = view.findViewById(R.id.bottom_line_view);
            add_view_rl = (RelativeLayout) view.findViewById(R.id.add_view);
            contain_view_rl = (RelativeLayout) view.findViewById(R.id.contain_view);
            speak_iv = (ImageView) view.findViewById(R.id.speak_iv);
            add_fit_data = (RelativeLayout) view.findViewById(R.id.add_fit_data);
            add_fit_data.setVisibility(View.GONE);
            iv_add = (ImageView) view.findViewById(R.id.add_iv);
        }
    }

    /**
     * Removes the entry from the shared list and notifies the RecyclerView. The range update
     * passes the new size as the item count, so removing position 1 from 5 entries notifies a
     * range starting at 1 with count 4. Rebinding those rows refreshes the positions captured by
     * their listeners, which would otherwise still point one index too far.
     */
    public void removeAt(int position) {
        breakfast_list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, breakfast_list.size());
    }
}

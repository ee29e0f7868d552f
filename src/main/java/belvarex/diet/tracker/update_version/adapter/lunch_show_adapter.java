/*
 * Binds one meal's list of logged entries into RecyclerView rows, each showing an entry's name,
 * serving details and a value picked by the program string Utils.program returns. An entry with no
 * item name and no quick-add program becomes an add placeholder row instead. Each row wires tap,
 * long-press and microphone handlers. A tap opens either the quick-add screen or the food detail
 * screen with the entry's fields as extras, a long press confirms deletion through
 * delete_interface, and the microphone either calls back for voice input or shows a premium
 * dialog. The adapter keeps the caller's list object, and state also passes through
 * App.setDirect_insert and preference keys written and read here.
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
 * There is a single view type: every row inflates the same layout holding both a content area and
 * an add area, and each bind decides through visibility which one shows.
 */
public class lunch_show_adapter extends RecyclerView.Adapter<lunch_show_adapter.Myview> {
    private Context mContext;
    /**
     * Stored as the caller's reference, so removeAt removes from the same list the host holds.
     */
    private List<DatamodelApiVersion1> lunch_data;
    /**
     * Host callback: the handlers here pass the literal 1 to delete_data, with the bound position,
     * and to call_voice.
     */
    private delete_interface delete_interface;
    /**
     * Cast from the context's application context, so construction throws ClassCastException
     * unless the application object is an App.
     */
    private App mApp;
    private CustomSharedPreference Pref;
    private MicSharedPreference mPref;
    private Database_App database_app;
    private SQLiteDatabase sqLiteDatabase;

    /**
     * Builds both preference helpers and a Database_App from the given context, and opens the
     * writable database during construction, before any row is bound.
     */
    public lunch_show_adapter(Context context, List<DatamodelApiVersion1> list, delete_interface child_delete_interface) {
        mContext = context;
        lunch_data = list;
        delete_interface = child_delete_interface;
        mApp = (App) this.mContext.getApplicationContext();
        Pref = new CustomSharedPreference(mContext);
        mPref = new MicSharedPreference(mContext);
        database_app = new Database_App(mContext);
        sqLiteDatabase = database_app.getWritableDatabase();
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including placeholder rows and quick-add entries hidden for another
        // program; hidden ones keep their position but show neither area.
        return lunch_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {

        // Only the last row hides its divider; with 3 entries, position 2 passes because 3 == 2 +
        // 1.
        if (lunch_data.size() == (position + 1)) {
            holder.bottom_line_view.setVisibility(View.GONE);
        }
        // Three cases come from the data: an entry whose item name passes Utils.check_null_string
        // is a regular food, one with no name and no quick program is the add placeholder, and
        // anything else is a quick-add entry filtered by program.
        if (Utils.check_null_string(lunch_data.get(position).getItem_name())) {
            holder.contain_view_rl.setVisibility(View.VISIBLE);
            holder.add_view_rl.setVisibility(View.GONE);
            holder.add_fit_data.setVisibility(View.GONE);
            // Upper-cases only the first character, e.g. "apple pie" is shown as "Apple pie"; the
            // name needs at least one character for substring(0, 1).
            holder.activity_name_textview.setText(lunch_data.get(position).getItem_name().substring(0, 1).toUpperCase() + lunch_data.get(position).getItem_name().substring(1));
            // With a brand the subtitle reads brand | qty | unit, e.g. "Brand | 2 | slice";
            // without one only "2 | slice" is shown.
            if (Utils.check_null_string(lunch_data.get(position).getBrand_name())) {
                holder.activity_duration_textview.setText(lunch_data.get(position).getBrand_name() + " | " + lunch_data.get(position).getNf_serving_size_qty() + " | " + lunch_data.get(position).getNf_serving_size_unit());
            } else {
                holder.activity_duration_textview.setText(lunch_data.get(position).getNf_serving_size_qty() + " | " + lunch_data.get(position).getNf_serving_size_unit());
            }
            // Cleared before the program branches so a reused row shows no earlier entry's point
            // text when a branch below sets nothing.
            holder.activity_point_textview.setText("");
            // Utils.program is compared against exact strings. A value that matches none of the
            // branches leaves the point text empty and both views otherwise as the layout or an
            // earlier bind left them.
            if (Utils.program(mContext).equals("CALORIE")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // Calorie mode writes getNf_calories into the point view for every food, with no
                // getFruite check, unlike the point programs.
                holder.activity_point_textview.setText(lunch_data.get(position).getNf_calories());

            } else if (Utils.program(mContext).equals("PLUS")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // For these programs the point text is set only when getFruite is "1". Otherwise
                // the text stays empty. getFruite must not be null, since equals is called on it.
                if (lunch_data.get(position).getFruite().equals("1")) {

                    holder.activity_point_textview.setText(lunch_data.get(position).getSetplus_getdata());
                }


            } else if (Utils.program(mContext).equals("CLASSIC")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setText(lunch_data.get(position).getSetclassic_getdata());


            } else if (Utils.program(mContext).equals("SMART") || Utils.program(mContext).equals("FLEX")) {
                // FLEX uses the same value and getFruite rule as SMART and differs only by its
                // background drawable.
                if (Utils.program(mContext).equals("FLEX")) {
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                }
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                if (lunch_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(lunch_data.get(position).getSetsmart_getdata());
                }

            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                // The two coloured programs set their own background and white text, and like
                // SMART they read getSetsmart_getdata.
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                if (lunch_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(lunch_data.get(position).getSetsmart_getdata());
                }
            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                holder.calories_textview.setVisibility(View.GONE);
                holder.activity_point_textview.setVisibility(View.VISIBLE);
                holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                if (lunch_data.get(position).getFruite().equals("1")) {
                    holder.activity_point_textview.setText(lunch_data.get(position).getSetsmart_getdata());
                }
            }


        } else if (lunch_data.get(position).getQuick_food_program() == null) {
            holder.contain_view_rl.setVisibility(View.GONE);
            holder.add_view_rl.setVisibility(View.VISIBLE);

        } else {
            // Quick-add entries are shown only when they belong to the selected program
            if (Utils.program(mContext).equals("CALORIE")) {
                // Quick-add entries store a short program code matched here, e.g. CALORIE matches
                // CAL and SMART PLUS (GREEN) matches SMAP; a non-matching entry hides both areas,
                // leaving an empty row.
                if (lunch_data.get(position).getQuick_food_program().equals("CAL")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    // Quick-add entries have no serving subtitle, so the text is cleared rather
                    // than left from an earlier bind.
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }


            } else if (Utils.program(mContext).equals("PLUS")) {
                if (lunch_data.get(position).getQuick_food_program().equals("PLU")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }


            } else if (Utils.program(mContext).equals("CLASSIC")) {
                if (lunch_data.get(position).getQuick_food_program().equals("CLA")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }


            } else if (Utils.program(mContext).equals("SMART")) {
                if (lunch_data.get(position).getQuick_food_program().equals("SMA")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }


            } else if (Utils.program(mContext).equals("FLEX")) {
                if (lunch_data.get(position).getQuick_food_program().equals("FLE")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                    // A FLEX quick-add row gets the same flex background as a FLEX food row.
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);

                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }

            } else if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                if (lunch_data.get(position).getQuick_food_program().equals("SMAP")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                    holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }

            } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {

                if (lunch_data.get(position).getQuick_food_program().equals("FLEP")) {
                    holder.activity_name_textview.setText(lunch_data.get(position).getQuick_food_name());
                    holder.activity_point_textview.setText(lunch_data.get(position).getQuick_food_value());
                    holder.activity_duration_textview.setText("");
                    holder.contain_view_rl.setVisibility(View.VISIBLE);
                    holder.add_view_rl.setVisibility(View.GONE);
                    holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                    holder.activity_point_textview.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                } else {
                    holder.contain_view_rl.setVisibility(View.GONE);
                    holder.add_view_rl.setVisibility(View.GONE);
                }

            }
        }

        // Listeners are replaced on every bind, so the position each anonymous class captures is
        // the one from this bind.
        holder.add_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared App direct-insert value to 1 before starting Food_main_activity;
                // a tap on a content row sets 5 instead.
                mApp.setDirect_insert(1);
                Intent go_to_food_activity_intent = new Intent(mContext, Food_main_activity.class);
                mContext.startActivity(go_to_food_activity_intent);
            }
        });
        // Asks for confirmation first; only YES calls delete_data, and the adapter removes nothing
        // itself, so whether removeAt runs is up to the host.
        holder.contain_view_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder da = new AlertDialog.Builder(mContext);
                da.setTitle("Delete!");
                da.setMessage("Are you sure you want to delete this record ?");
                da.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the bound position and the literal 1, then dismisses the dialog.
                        delete_interface.delete_data(position, 1);
                        dialog.dismiss();
                    }
                });
                da.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                da.show();
                // Returning true marks the long press as consumed.
                return true;
            }
        });


        // Writes 100 under "mic" before the gate check, so the value is stored even when the
        // premium dialog is shown instead of voice input.
        holder.speak_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPref.setintkeyvalue("mic", 100);
                // Voice input runs while the CustomSharedPreference value "mic_check" is below 2
                // or the "Purchase" flag is true; e.g. a value of 2 without purchase shows
                // dialog_voice_premium. Nothing here changes "mic_check".
                if (Pref.getintkeyvalue("mic_check") < 2 || Utils.sharedPreferences(mContext).getBoolean("Purchase", false)) {
                    delete_interface.call_voice(1);

                } else {

                    Utils.PremiumDialog(mContext, R.layout.dialog_voice_premium);
                }
            }
        });

        // The target screen depends on getQuick_food_program: non-null opens Quick_add_activity
        // with the quick fields, null opens MainActivity_food_show with the full nutrient set.
        holder.contain_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The App value is set to 5 before either screen starts.
                mApp.setDirect_insert(5);
                Intent mMainActivity_food_show_intent;
                if (lunch_data.get(position).getQuick_food_program() != null) {
                    mMainActivity_food_show_intent = new Intent(mContext, Quick_add_activity.class);
                    // Both targets receive type "1"; only the food screen also gets food_time 1.
                    mMainActivity_food_show_intent.putExtra("type", "1");
                    mMainActivity_food_show_intent.putExtra("quick_food_id", lunch_data.get(position).getQuick_food_id());
                    mMainActivity_food_show_intent.putExtra("quick_food_name", lunch_data.get(position).getQuick_food_name());
                    mMainActivity_food_show_intent.putExtra("quick_food_value", lunch_data.get(position).getQuick_food_value());
                    mMainActivity_food_show_intent.putExtra("quick_food_meal_type", lunch_data.get(position).getQuick_food_meal_type());

                } else {

                    mMainActivity_food_show_intent = new Intent(mContext, MainActivity_food_show.class);
                    mMainActivity_food_show_intent.putExtra("type", "1");
                    mMainActivity_food_show_intent.putExtra("food_time", 1);

                    mMainActivity_food_show_intent.putExtra("Id", lunch_data.get(position).getId());
                    mMainActivity_food_show_intent.putExtra("fruit", lunch_data.get(position).getFruite());
                    mMainActivity_food_show_intent.putExtra("item_id", lunch_data.get(position).getNx_item_id());
                    mMainActivity_food_show_intent.putExtra("item_name", lunch_data.get(position).getItem_name());
                    mMainActivity_food_show_intent.putExtra("brand_name", lunch_data.get(position).getBrand_name());

                    mMainActivity_food_show_intent.putExtra("serving_qty", lunch_data.get(position).getNf_serving_size_qty());
                    mMainActivity_food_show_intent.putExtra("serving_unit", lunch_data.get(position).getNf_serving_size_unit());

                    // The point source depends on the "mic" preference. At 100, the value the
                    // microphone handler writes, the raw point fields are sent; any other value
                    // sends the getSet..._getdata values. The handler does not clear the value, so
                    // after one microphone tap later row taps take the first branch.
                    if (mPref.getintkeyvalue("mic") == 100) {
                        mMainActivity_food_show_intent.putExtra("smart_points", lunch_data.get(position).getSmart_points());
                        mMainActivity_food_show_intent.putExtra("classic_points", lunch_data.get(position).getClassic_points());
                        mMainActivity_food_show_intent.putExtra("plus_points", lunch_data.get(position).getPlus_points());

                    } else {
                        lunch_data.get(position).getSetsmart_getdata();
                        mMainActivity_food_show_intent.putExtra("smart_points", lunch_data.get(position).getSetsmart_getdata());
                        mMainActivity_food_show_intent.putExtra("classic_points", lunch_data.get(position).getSetclassic_getdata());
                        mMainActivity_food_show_intent.putExtra("plus_points", lunch_data.get(position).getSetplus_getdata());

                    }
                    mMainActivity_food_show_intent.putExtra("calories", lunch_data.get(position).getNf_calories());
                    mMainActivity_food_show_intent.putExtra("total_fat", lunch_data.get(position).getNf_total_fat());
                    mMainActivity_food_show_intent.putExtra("saturatedfat", lunch_data.get(position).getNf_saturated_fat());
                    mMainActivity_food_show_intent.putExtra("polysaturatedfat", lunch_data.get(position).getNf_polyunsaturated_fat());
                    mMainActivity_food_show_intent.putExtra("monosaturatedfat", lunch_data.get(position).getNf_monounsaturated_fat());
                    mMainActivity_food_show_intent.putExtra("transfat", lunch_data.get(position).getNf_trans_fatty_acid());
                    mMainActivity_food_show_intent.putExtra("carbs", lunch_data.get(position).getNf_total_carbohydrate());
                    mMainActivity_food_show_intent.putExtra("fiber", lunch_data.get(position).getNf_dietary_fiber());
                    mMainActivity_food_show_intent.putExtra("sugar", lunch_data.get(position).getNf_sugars());
                    mMainActivity_food_show_intent.putExtra("cholesterol", lunch_data.get(position).getNf_cholesterol());
                    mMainActivity_food_show_intent.putExtra("sodium", lunch_data.get(position).getNf_sodium());
                    // Potassium is sent as the fixed string "0" for every food; only the
                    // custom-food branch sends a stored potassium, under potassium_.
                    mMainActivity_food_show_intent.putExtra("potassium", "0");
                    mMainActivity_food_show_intent.putExtra("protein", lunch_data.get(position).getNf_protein());
                    mMainActivity_food_show_intent.putExtra("vitaminA", lunch_data.get(position).getNf_vitamin_a_dv());
                    mMainActivity_food_show_intent.putExtra("vitaminC", lunch_data.get(position).getNf_vitamin_c_dv());
                    mMainActivity_food_show_intent.putExtra("calcium", lunch_data.get(position).getNf_calcium_dv());
                    mMainActivity_food_show_intent.putExtra("iron", lunch_data.get(position).getNf_iron_dv());
                    mMainActivity_food_show_intent.putExtra("custom_food", lunch_data.get(position).getCustom_food());

                    // getCustom_food must be non-null, since equals is called on it; only "Y"
                    // triggers the extra lookup below.
                    if (lunch_data.get(position).getCustom_food().equals("Y")) {
                        mMainActivity_food_show_intent.putExtra("item_id_firebase", "123");
                        List<DatamodelApiVersion1> customfooddataargument = new ArrayList<>();
                        // Looks up the custom food by item name and reads only the first result,
                        // so at least one row must match or get(0) throws
                        // IndexOutOfBoundsException.
                        List<DatamodelApiVersion1> customfooddata = database_app.getCustomFoodDetail(lunch_data.get(position).getItem_name());

                        mMainActivity_food_show_intent.putExtra("item_id_firebase", "123");
                        mMainActivity_food_show_intent.putExtra("classic_points_", customfooddata.get(0).getClassic_points());
                        mMainActivity_food_show_intent.putExtra("plus_points_", customfooddata.get(0).getPlus_points());
                        mMainActivity_food_show_intent.putExtra("smart_points_", customfooddata.get(0).getSmart_points());
                        mMainActivity_food_show_intent.putExtra("calories_", customfooddata.get(0).getNf_calories());
                        mMainActivity_food_show_intent.putExtra("total_fat_", customfooddata.get(0).getNf_total_fat());
                        mMainActivity_food_show_intent.putExtra("saturatedfat_", customfooddata.get(0).getNf_saturated_fat());
                        mMainActivity_food_show_intent.putExtra("polysaturatedfat_", customfooddata.get(0).getNf_polyunsaturated_fat());
                        mMainActivity_food_show_intent.putExtra("monosaturatedfat_", customfooddata.get(0).getNf_monounsaturated_fat());
                        mMainActivity_food_show_intent.putExtra("transfat_", customfooddata.get(0).getNf_trans_fatty_acid());
                        mMainActivity_food_show_intent.putExtra("carbs_", customfooddata.get(0).getNf_total_carbohydrate());
                        mMainActivity_food_show_intent.putExtra("fiber_", customfooddata.get(0).getNf_dietary_fiber());
                        mMainActivity_food_show_intent.putExtra("sugar_", customfooddata.get(0).getNf_sugars());
                        mMainActivity_food_show_intent.putExtra("cholesterol_", customfooddata.get(0).getNf_cholesterol());
                        mMainActivity_food_show_intent.putExtra("sodium_", customfooddata.get(0).getNf_sodium());
                        mMainActivity_food_show_intent.putExtra("potassium_", customfooddata.get(0).getNf_potassium());
                        mMainActivity_food_show_intent.putExtra("protein_", customfooddata.get(0).getNf_protein());
                        mMainActivity_food_show_intent.putExtra("vitaminA_", customfooddata.get(0).getNf_vitamin_a_dv());
                        mMainActivity_food_show_intent.putExtra("vitaminC_", customfooddata.get(0).getNf_vitamin_c_dv());
                        mMainActivity_food_show_intent.putExtra("calcium_", customfooddata.get(0).getNf_calcium_dv());
                        mMainActivity_food_show_intent.putExtra("iron_", customfooddata.get(0).getNf_iron_dv());

                        // The raw serving string is sent as serving_array_ and is also parsed
                        // below into the serving_Array list.
                        mMainActivity_food_show_intent.putExtra("serving_array_", customfooddata.get(0).getServing_array());
                        String finalserving_array = customfooddata.get(0).getServing_array();

                        // Expects two serving records joined by "#", each a comma-separated text
                        // and two numbers. For example, "cup,1,240#slice,2,30" splits into
                        // "cup,1,240" and "slice,2,30". Text must follow "#", since split drops
                        // trailing empty parts and index 1 is read regardless.
                        String[] tempArray = finalserving_array.split("#");
                        String servingfirst = tempArray[0];
                        String servingsecond = tempArray[1];
                        ArrayList<Custome_Food_Serving> custom_servingarray = new ArrayList<>();

                        // A part is added only when it passes check_null_string, so "#slice,2,30"
                        // splits into "" and "slice,2,30" and yields a one-element list.
                        if (Utils.check_null_string(servingfirst)) {
                            String[] tempSubArray = servingfirst.split(",");
                            // Fields 1 and 2 go through Double.parseDouble, so a non-numeric field
                            // throws NumberFormatException; "cup,1,240" gives "cup", 1.0 and
                            // 240.0.
                            custom_servingarray.add(new Custome_Food_Serving(tempSubArray[0], Double.parseDouble(tempSubArray[1]), Double.parseDouble(tempSubArray[2])));
                        }
                        if (Utils.check_null_string(servingsecond)) {
                            String[] tempSubArray1 = servingsecond.split(",");
                            custom_servingarray.add(new Custome_Food_Serving(tempSubArray1[0], Double.parseDouble(tempSubArray1[1]), Double.parseDouble(tempSubArray1[2])));
                        }
                        // Sent as a parcelable list, so Custome_Food_Serving has to implement
                        // Parcelable for this call to compile.
                        mMainActivity_food_show_intent.putParcelableArrayListExtra("serving_Array", custom_servingarray);
                    }
                    // The 555 "double_value" extra is added for every non-quick food, custom or
                    // not.
                    mMainActivity_food_show_intent.putExtra("double_value", 555);
                }
                mContext.startActivity(mMainActivity_food_show_intent);
            }

        });

    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context and attachToRoot false so the RecyclerView attaches
        // the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.single_exercise_show, parent, false);
        return new Myview(view);
    }

    /**
     * Looks up each row's views once per inflated row so binds do not repeat findViewById.
     */
    public class Myview extends RecyclerView.ViewHolder {
        private TextView activity_name_textview, activity_point_textview, activity_duration_textview, calories_textview;
        private RelativeLayout add_view_rl, contain_view_rl, add_fit_data;
        private ImageView speak_iv, iv_add;
        private View bottom_line_view;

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
            // Hidden when the holder is created; the food branch of each bind hides it again.
            add_fit_data.setVisibility(View.GONE);
            iv_add = (ImageView) itemView.findViewById(R.id.add_iv);
        }
    }

    /**
     * Removes from the list before notifying, so getItemCount is already smaller when the
     * notifications run. position must be in range or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeAt(int position) {

        lunch_data.remove(position);

        notifyItemRemoved(position);
        // Rebinds from the removed position onward, which refreshes the positions captured by
        // listeners and the last-row divider. Removing index 1 of 4 leaves 3 items, so this passes
        // 1 and 3.
        notifyItemRangeChanged(position, lunch_data.size());


    }
}

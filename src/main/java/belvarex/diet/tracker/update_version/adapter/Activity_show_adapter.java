/*
 * Shows the day's logged activities as a mixed list in which each entry's fields pick one of four
 * row forms: a Fitbit connect prompt, a logged activity, a pedometer steps summary, or an Add
 * Activity placeholder. All four live in one single_exercise_show layout, and each bind shows one
 * form and hides the others. The figure shown depends on Utils.program: calories for CALORIE,
 * otherwise points with a background chosen per program. Row actions either call back to the host
 * through delete_interface, for voice input and confirmed deletes, or start Activity,
 * Fitbit_premium or Activity_insert.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Activity;
import belvarex.diet.tracker.update_version.Activity.Activity_insert;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.FitBit.Fitbit_premium;
import belvarex.diet.tracker.update_version.Interface.delete_interface;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Activity_show_adapter extends RecyclerView.Adapter<Activity_show_adapter.Myview>{

    private Context mContext;
    private List<Datamodel_exercies> exercise_data ;
    /**
     * The host callback. A confirmed long press calls delete_data(position, 4), and an allowed mic
     * tap calls call_voice(4).
     */
    private delete_interface delete_interface;
    private App mApp;
    /**
     * Pedometer step count as text. It may be null or empty, in which case the steps row
     * overwrites this field with "0".
     */
    private String stepsS;
    private CustomSharedPreference Pref;

    public Activity_show_adapter(Context context, List<Datamodel_exercies> activity_datamodelList, delete_interface delete_interface, String stepsS) {
        mContext = context;
        exercise_data = activity_datamodelList;
        this.stepsS=stepsS;
        this.delete_interface =delete_interface;
        // The application context must be an App, or this cast throws. mApp is used only to reset
        // the direct-insert flag before Activity is opened.
        mApp = (App)mContext.getApplicationContext();
        Pref=new CustomSharedPreference(mContext);
    }
    @Override
    public int getItemCount() {
        return exercise_data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, final int position) {
        // Only the row at the last position hides its divider.
        if (exercise_data.size() == position + 1) {
            holder.bottom_line_view.setVisibility(View.GONE);
        }
        // The row form is chosen by which fields Utils.check_null_string accepts. An accepted name
        // gives the Fitbit prompt or an activity row. Otherwise an accepted steps_view gives the
        // pedometer row, and neither gives the Add Activity row.
        if (Utils.check_null_string(exercise_data.get(position).getName())) {
            // An entry named exactly "Fit_bit" shows only the Fitbit connect button. The pro
            // banner is added unless the Purchase preference is true.
            if (exercise_data.get(position).getName().equals("Fit_bit")) {

                holder.contain_view_rl.setVisibility(View.GONE);
                holder.add_view_rl.setVisibility(View.GONE);
                holder.add_fit_data.setVisibility(View.VISIBLE);
                holder.rl_steps.setVisibility(View.GONE);
                if (!Utils.sharedPreferences(mContext).getBoolean("Purchase",false)) {
                    holder.ll_pro_fitbit.setVisibility(View.VISIBLE);
                }else {
                    holder.ll_pro_fitbit.setVisibility(View.GONE);
                }
            } else  {
                holder.contain_view_rl.setVisibility(View.VISIBLE);
                holder.add_view_rl.setVisibility(View.GONE);
                holder.add_fit_data.setVisibility(View.GONE);
                holder.ll_pro_fitbit.setVisibility(View.GONE);
                holder.rl_steps.setVisibility(View.GONE);
                // Uppercases only the first character, so "walking" becomes "Walking".
                // substring(0, 1) needs the name to hold at least one character.
                String activity = (exercise_data.get(position).getName().substring(0, 1).toUpperCase() + exercise_data.get(position).getName().substring(1));
                holder.activity_name_textview.setText(activity);
                holder.activity_duration_textview.setText(exercise_data.get(position).getDuration()+" Minutes");

                // getE_type must be non-null here. "G" shows the Google Fit badge, "F" the Fitbit
                // badge, and any other value the custom activity icon.
                if(exercise_data.get(position).getE_type().equals("G")){
                    holder.iv_googlefit.setVisibility(View.VISIBLE);
                }else if(exercise_data.get(position).getE_type().equals("F")){
                    holder.iv_fitbit.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_activity_custom.setVisibility(View.VISIBLE);
                }
                // Under CALORIE the calories are shown in the selected_button_click colour. Any
                // other program shows points, with a background set for the three named programs
                // and left unchanged for the rest.
                if (Utils.program(mContext).equals("CALORIE")) {
                    holder.calories_textview.setVisibility(View.VISIBLE);
                    holder.activity_point_textview.setVisibility(View.GONE);
                    holder.calories_textview.setText(exercise_data.get(position).getActivity_calories() + " Cal");
                    holder.calories_textview.setTextColor(ContextCompat.getColor(
                            mContext, R.color.selected_button_click));
                } else {
                    holder.calories_textview.setVisibility(View.GONE);
                    holder.activity_point_textview.setVisibility(View.VISIBLE);
                    holder.activity_point_textview.setText(exercise_data.get(position).getActivity_points());
                    if (Utils.program(mContext).equals("SMART PLUS (GREEN)")) {
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_smartplus);
                    } else if (Utils.program(mContext).equals("FLEX PRO (PURPLE)")) {
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flexpro);
                    } else if (Utils.program(mContext).equals("FLEX")) {
                        holder.activity_point_textview.setBackgroundResource(R.drawable.rounded_textview_flex);
                    }
                }
            }
        } else if (Utils.check_null_string(exercise_data.get(position).getSteps_view())) {
            if (exercise_data.get(position).getSteps_view().equals("steps_view")) {
                holder.contain_view_rl.setVisibility(View.GONE);
                holder.add_view_rl.setVisibility(View.GONE);
                holder.add_fit_data.setVisibility(View.GONE);
                holder.rl_steps.setVisibility(View.VISIBLE);
                String steps_cal = "0 Cal";
                if (exercise_data != null && !exercise_data.isEmpty()) {
                    // The pedometer figure is reduced only when there are more than three entries.
                    // In that case, only the entries before the last three are scanned for
                    // matching tracker steps.
                    if (exercise_data.size() > 3){
                        // steps already logged from the selected fitness tracker are not counted again
                        double fit_step=0.0;
                        for (int i = 0; i < exercise_data.size() - 3; i++) {
                        if (exercise_data.get(i).getSteps() != null) {
                            // The preference is read once per entry that has steps. Any
                            // select_fitness value other than "FitBit" maps to "G".
                            String select_fitness = Pref.getfitnesskeyvalue("select_fitness");
                            String g_f = select_fitness.equals("FitBit")?"F":"G";
                            if (g_f.equals(exercise_data.get(i).getE_type())) {
                                // getSteps must parse as a double. Example: with stepsS "5000" and
                                // two matching entries of 1200 and 800 steps, fit_step becomes
                                // 2000 and the row shows "3000 Steps (Pedometer)".
                                fit_step = fit_step + Double.parseDouble(exercise_data.get(i).getSteps());
                            }
                        }
                    }
                    // An empty or null count becomes "0" and is stored back into stepsS, so later
                    // binds read "0" as well.
                    if ((stepsS == null||stepsS.equals(""))) {
                        stepsS="0";
                    }
                        // stepsS passes through Utils.replacement before Integer.parseInt, so the
                        // result must be integer text. fit_step is truncated to int before it is
                        // subtracted.
                        holder.tv_steps.setText(Integer.parseInt(Utils.replacement(stepsS))-(int)fit_step+" Steps (Pedometer)");
                        if (Utils.program(mContext).equals("CALORIE")){
                            // Steps are worth 0.04 Cal or 0.001 Pts each, and the result is
                            // truncated toward zero. For example, 2500 steps give 100 Cal or 2
                            // Pts.
                            steps_cal = ((int)(0.04 * (Integer.parseInt(Utils.replacement(stepsS))-(int)fit_step))) + " Cal";
                        }else {
                            steps_cal=((int)(0.0010 * (Integer.parseInt(Utils.replacement(stepsS))-(int)fit_step))) + " Pts";
                        }
                        holder.tv_steps_cal.setText(steps_cal);
                    }else{
                        if ((stepsS == null||stepsS.equals(""))) {
                            stepsS="0";
                        }
                        // In this branch stepsS is displayed as stored. Only the calorie or point
                        // figure uses the value after Utils.replacement.
                        holder.tv_steps.setText(stepsS + " Steps (Pedometer)");
                        if (Utils.program(mContext).equals("CALORIE")) {
                            steps_cal = ((int)(0.04 * (Integer.parseInt(Utils.replacement(stepsS)))))+ " Cal";
                        } else {
                            steps_cal = ((int)(0.0010 * (Integer.parseInt(Utils.replacement(stepsS)))))+ " Pts";
                        }
                        holder.tv_steps_cal.setText(steps_cal);
                    }
                }
            }
        }else{
            // Holders are reused across row forms, so the other three forms are hidden explicitly
            // before the placeholder is shown.
            holder.add_fit_data.setVisibility(View.GONE);
            holder.ll_pro_fitbit.setVisibility(View.GONE);
            holder.contain_view_rl.setVisibility(View.GONE);
            holder.rl_steps.setVisibility(View.GONE);
            holder.add_view_rl.setVisibility(View.VISIBLE);
            holder.add_tv.setText("Add Activity");
        }
        // Listeners are set on every bind because the handlers capture this bind's position. Each
        // bind replaces the listeners left over from the holder's previous row.
        holder.add_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the app-wide direct-insert flag to 0 before Activity starts.
                mApp.setDirect_insert_activity(0);
                Intent intent = new Intent(mContext,Activity.class);
                mContext.startActivity(intent);
            }
        });

        holder.speak_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mic_limit = Pref.getintkeyvalue("mic_check");
                // Voice entry is allowed while the mic_check counter is below 2, or at any count
                // once Purchase is true. Otherwise the voice premium dialog opens. The counter is
                // only read here.
                if (mic_limit < 2 || Utils.sharedPreferences(mContext).getBoolean("Purchase",false)) {
                    delete_interface.call_voice(4);
                } else {
                    Utils.PremiumDialog(mContext, R.layout.dialog_voice_premium);
                }
            }
        });
        holder.add_fit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, Fitbit_premium.class);
                mContext.startActivity(intent);
            }
        });

        holder.contain_view_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                dialogBuilder.setTitle("Delete!");
                dialogBuilder.setMessage("Are you sure you want to delete this record ?");
                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The adapter does not drop the row itself; the host receives the bound
                        // position and the code 4.
                        delete_interface.delete_data(position, 4);
                        dialog.dismiss();
                    }
                });
                dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
                // Returning true consumes the long press, so a normal click does not fire
                // after the dialog opens.
                return true;
            }
        });

        holder.contain_view_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activity = "";
                String mets_value;
                // Only entries with e_type "A" open Activity_insert. A tap on a row of any other
                // type does nothing. getE_type must not be null here.
                if(exercise_data.get(position).getE_type().equals("A")){
                    String name = exercise_data.get(position).getName();
                    mets_value = exercise_data.get(position).getMets();
                    double met_double = Double.parseDouble(mets_value);
                    if (met_double < 3) {
                        activity = "light intensity";
                    } else if (met_double >= 3 && met_double < 6) {
                        activity = "Moderate intensity";
                    } else if (met_double >= 6) {
                        activity = "High intensity";
                    }
                    // Besides the MET, name and intensity extras that the list adapters send, this
                    // intent also carries the entry's ID, points, calories and duration.
                    Intent i = new Intent(mContext, Activity_insert.class);
                    i.putExtra("ID", exercise_data.get(position).getId());
                    i.putExtra("Points", exercise_data.get(position).getActivity_points());
                    i.putExtra("Calories", exercise_data.get(position).getActivity_calories());
                    i.putExtra("Duration", exercise_data.get(position).getDuration());
                    i.putExtra("MET", mets_value);
                    i.putExtra("activity_name", name);
                    i.putExtra("Intensity", activity);
                    mContext.startActivity(i);
                }
            }
        });
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_exercise_show, parent, false);

        return new Myview(view);
    }

    /**
     * Holds the views for all four row forms, and onBindViewHolder toggles which of them are
     * visible.
     */
    public class Myview extends RecyclerView.ViewHolder{
        private TextView activity_name_textview, activity_duration_textview, calories_textview, activity_point_textview;
        private View bottom_line_view;
        private RelativeLayout add_view_rl;
        private RelativeLayout contain_view_rl;
        private TextView add_tv,tv_steps,tv_steps_cal;
        private ImageView speak_iv;
        private RelativeLayout add_fit_data,rl_steps;
        private LinearLayout ll_pro_fitbit;
        private ImageView iv_activity_custom,iv_add;
        private CircleImageView iv_googlefit,iv_fitbit;

        public Myview(View itemView) {
            super(itemView);
            activity_name_textview = itemView.findViewById(R.id.name_textview);
            activity_duration_textview = itemView.findViewById(R.id.duration_textview);
            activity_point_textview = itemView.findViewById(R.id.point_textview);
            calories_textview = itemView.findViewById(R.id.calories_textview);
            bottom_line_view = itemView.findViewById(R.id.bottom_line_view);
            add_view_rl = itemView.findViewById(R.id.add_view);
            contain_view_rl = itemView.findViewById(R.id.contain_view);
            add_tv = itemView.findViewById(R.id.add_tv);
            tv_steps = itemView.findViewById(R.id.tv_steps);
            tv_steps_cal = itemView.findViewById(R.id.tv_steps_cal);
            speak_iv = itemView.findViewById(R.id.speak_iv);
            add_fit_data = itemView.findViewById(R.id.add_fit_data);
            rl_steps = itemView.findViewById(R.id.rl_steps);
            ll_pro_fitbit = itemView.findViewById(R.id.ll_pro_fitbit);
            iv_googlefit = itemView.findViewById(R.id.iv_googlefit);
            iv_activity_custom = itemView.findViewById(R.id.iv_activity_custom);
            iv_fitbit = itemView.findViewById(R.id.iv_fitbit);
            iv_add=itemView.findViewById(R.id.add_iv);
        }
    }
    /**
     * Removes the row only from the displayed list, with no storage call, so the list must be
     * mutable. The range rebind refreshes the positions captured by the click listeners of the
     * shifted rows.
     */
    public void removeAt(int position) {
        exercise_data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, exercise_data.size());
    }
}

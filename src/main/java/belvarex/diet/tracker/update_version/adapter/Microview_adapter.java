/*
 * Shows one row per micronutrient with its name, the current and target amounts and a progress
 * bar. The bar's percentage is the current amount over the target, truncated to an int, and the
 * bar is tinted red above 100. A fixed set of list positions always shows a full bar in a gray
 * tint, whatever their values.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_micro_show;

public class Microview_adapter extends RecyclerView.Adapter<Microview_adapter.Myview> {
    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference.
     */
    private List<Datamodel_micro_show> list = new ArrayList<>();

    public Microview_adapter(List<Datamodel_micro_show> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {
        holder.nameText.setText(list.get(position).getName());
        // Percent of target, truncated: 45 against a target of 60 gives 75, and 90 against 60
        // gives 150, which turns the bar red. With a target of 0 the double is infinite or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        int progress_value = (int) ((list.get(position).getGet_value() * 100.0) / list.get(position).getMain_value());

        // Amounts are rounded to whole numbers by "%.0f" (12.6 shows as 13), passed through
        // Utils.replacement, then followed by the unit with no space.
        holder.valueText.setText(Utils.replacement(String.format("%.0f", list.get(position).getGet_value())) + list.get(position).getUnit());
        holder.targetText.setText(Utils.replacement(String.format("%.0f", list.get(position).getMain_value())) + list.get(position).getUnit());
        holder.progressBar.setProgress(progress_value);
        // Above 100% the bar is tinted red. Otherwise any tint left on a recycled holder is
        // cleared.
        if (progress_value > 100) {
            holder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#FF0000"), PorterDuff.Mode.SRC_IN);
        } else {
            holder.progressBar.getProgressDrawable().clearColorFilter();
        }

        // Runs after the tint logic above and overrides it, so these positions show a full bar in
        // a gray tint whatever their values.
        if (position == 6 || position == 7 || position == 8 || position == 10 || position == 11) {
            holder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#DCDCDC"), PorterDuff.Mode.SRC_IN);
            holder.progressBar.setProgress(100);
        }

    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_micro_view, parent, false);
        return new Myview(view);
    }

    public class Myview extends RecyclerView.ViewHolder {
        TextView nameText, valueText, targetText;
        ProgressBar progressBar;

        public Myview(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            valueText = (TextView) itemView.findViewById(R.id.text_count1);
            targetText = (TextView) itemView.findViewById(R.id.text_count2);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }
}

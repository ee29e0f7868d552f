/*
 * Lists saved weight records, one row per record. Each row shows the record's date, its weight in
 * kilograms or pounds according to the user's unit setting, and the change against the next record
 * in the list. A long press asks for confirmation and then hands the row position to the
 * delete_interface callback. removeAt deletes a record's database row through the Database_App
 * created in the constructor.
 */
package belvarex.diet.tracker.update_version.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.delete_interface;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Weight_show_adapter extends RecyclerView.Adapter<Weight_show_adapter.Myview> {


    public class Myview extends RecyclerView.ViewHolder{

        private LinearLayout weight_cell;
        private TextView date_textview,weight_textview,difference_textview;
        public Myview(View view) {
            super(view);

            date_textview = (TextView)view.findViewById(R.id.date_text);
            weight_textview = (TextView)view.findViewById(R.id.weight_text);
            difference_textview = (TextView)view.findViewById(R.id.weight_differnce_text);
            weight_cell = (LinearLayout)view.findViewById(R.id.weight_cell);

        }
    }

    private delete_interface delete_interface;
    private Database_App database_app;
    private Context mContext;
    /**
     * Each row compares its weight with the one at position + 1, so the order of this list decides
     * which record a change is measured against.
     */
    private List<Datamodel_weight> weight_data;


    public Weight_show_adapter(Context mContext, List<Datamodel_weight> weight_data, delete_interface delete_interface) {

        this.mContext = mContext;
        this.weight_data = weight_data;
        this.delete_interface=delete_interface;
        // Created once here and used only by removeAt.
        this.database_app=new Database_App(mContext);

    }

    @Override
    public int getItemCount() {
        return weight_data.size();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {
        // This first block only writes a debug log (the reformatted date and the weight times
        // 2.204); it changes no view.
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

            // Dates are stored day-first (dd/MM/yyyy) and shown month-first. On a ParseException
            // the catch only prints the trace, and the date text keeps whatever the recycled
            // holder had.
            Date mm = sdf1.parse(weight_data.get(position).getDate());

            Log.d("bamshvbasjhvjashcvaj", sdf.format(mm) + " weight : " + 2.204 * Double.parseDouble(weight_data.get(position).getWeight()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

            Date mm = sdf1.parse(weight_data.get(position).getDate());

            holder.date_textview.setText(sdf.format(mm));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // weights are stored in kilograms; 2.204 converts to pounds
        if (Utils.unit_of_measure(mContext).equals("KG")) {

            // The weight is stored as text and parsed here; a non-numeric string throws
            // NumberFormatException, which nothing catches. For example, "70" shows as "70.0 Kgs",
            // or as 2.204 × 70 = 154.28, shown as "154.3 Lbs" (each after Utils.replacement).
            holder.weight_textview.setText(Utils.replacement(String.format("%.1f",Double.parseDouble(weight_data.get(position).getWeight()))) + " Kgs");

        } else {

            holder.weight_textview.setText(Utils.replacement(String.format("%.1f",2.204 * Double.parseDouble(weight_data.get(position).getWeight()))) + " Lbs");

        }

        // A new listener replaces the old one on every bind and captures this bind's position.
        // Returning false reports the long press as not consumed.
        holder.weight_cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete!");
                builder.setMessage("Are you sure you want to delete this record ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Passes the row position and the fixed value 4 to the callback. Deleting
                        // the record and refreshing the list are left to the interface's
                        // implementation.
                        delete_interface.delete_data(position,4);
                        dialog.dismiss();

                        }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });
                builder.show();
                return false;
            }
        });

        // The last row has nothing after it to compare with, so it shows "--".
        if (position == weight_data.size() - 1) {
            holder.difference_textview.setText("--");
        } else if (weight_data.size() == position) {

        } else {

            // The change is this record's weight minus the next one's. For example, 70 then 72
            // gives -2, shown as "2.0 kgs", or as 2 × 2.204 = 4.408, shown as "4.4 Lbs". 72 then
            // 70 gives +2, and any positive result is shown as "0.0".
            double weight_differnce = Double.parseDouble(weight_data.get(position).getWeight()) - Double.parseDouble(weight_data.get(position + 1).getWeight());

            if (Utils.unit_of_measure(mContext).equals("KG")) {

                if (weight_differnce > 0) {
                    holder.difference_textview.setText(Utils.replacement(String.format("%.1f",0.0)) + " kgs");
                } else {
                    holder.difference_textview.setText(Utils.replacement(String.format("%.1f",Math.abs(weight_differnce))) + " kgs");
                }

            } else {

                if (weight_differnce > 0) {
                    holder.difference_textview.setText(Utils.replacement(String.format("%.1f",0.0)) + " Lbs");
                } else {
                    holder.difference_textview.setText(Utils.replacement(String.format("%.1f",Math.abs(weight_differnce * 2.204))) + " Lbs");
                }

            }
        }
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_weight_list, parent, false);
        return new Myview(view);
    }

    /**
     * Deletes only the database row with this record's id; weight_data and the displayed rows are
     * not changed here.
     */
    public void removeAt(int position) {
        database_app.delete_Weight(weight_data.get(position).getId());

    }

}

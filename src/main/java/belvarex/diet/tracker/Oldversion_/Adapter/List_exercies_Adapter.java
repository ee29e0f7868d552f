/*
 * Backs an exercise list built from Datamodel_exercies rows, inflating single_exercies with each
 * exercise's name and an intensity label worked out from its MET string. The same thresholds run
 * twice: once when the row is drawn, and again on tap, where the label is sent with the raw MET
 * and name to Activity_activity. A MET below 3 is light, from 3 up to but not including 6 is
 * moderate, and 6 or above is high.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import belvarex.diet.tracker.Oldversion_.activity.Activity_activity;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class List_exercies_Adapter extends  BaseAdapter{
    private Context mContext;
    private List<Datamodel_exercies> datamodel_exercies;
    /**
     * Set only inside the tap handler. If the MET parses to NaN, every comparison is false, so the
     * value left from the previous tap (or null) is sent.
     */
    String intensity;

    public List_exercies_Adapter(Context context, List<Datamodel_exercies> datamodel_exercies) {
        mContext=context;
        this.datamodel_exercies=datamodel_exercies;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return datamodel_exercies.size();
    }

    @Override
    public Object getItem(int i) {
        return datamodel_exercies.get(+i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not reused.
        View view1 = View.inflate(mContext, R.layout.single_exercies,null);

        TextView name_text=(TextView)view1.findViewById(R.id.name_text);
        Typeface typeface = Typeface.createFromAsset(view1.getContext().getAssets(),"font/MyriadPro-Regular.ttf");
        name_text.setTypeface(typeface);
        TextView intenstiy_text =(TextView)view1.findViewById(R.id.count_text);
        String met=datamodel_exercies.get(position).getMets();
        name_text.setText(datamodel_exercies.get(position).getName());
        // The raw MET text set here is replaced by the intensity label further down, unless
        // parsing throws first.
        intenstiy_text.setText(met);

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String ac_name = datamodel_exercies.get(position).getName();
                String AC_mets = datamodel_exercies.get(position).getMets();

                // parseDouble throws NumberFormatException for non-numeric MET text.
                double met_double=Double.parseDouble(AC_mets);

                // Map the MET value to an intensity label
                if(met_double<3.0){
                    // For example, a MET of 2.5 gives light, 3.0 gives moderate and 6.0 gives
                    // high.
                    intensity= "light intensity";
                }else if(met_double>=3.0 && met_double<6.0){
                    intensity= "Moderate intensity";
                }else if(met_double>=6.0){
                    intensity= "High intensity";
                }
                Intent intent = new Intent(view.getContext(), Activity_activity.class);
                intent.putExtra("MET", AC_mets);
                intent.putExtra("activity_name", ac_name);

                intent.putExtra("Intensity",intensity);

                view.getContext().startActivity(intent);
            }
        });
        // Uses the same thresholds as the tap handler, so "3.5" shows Moderate intensity and "8"
        // shows High intensity.
        double met_db=Double.parseDouble(met);

        if(met_db<3){
           intenstiy_text.setText("light intensity");
        }else if(met_db>=3 && met_db<6){
           intenstiy_text.setText("Moderate intensity");
        }else if(met_db>=6){
           intenstiy_text.setText("High intensity");
        }


        return view1;
    }
}

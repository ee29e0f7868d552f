/*
 * Shows the user's weight progress: a start weight, the newest recorded weight, the change between
 * them, an achievement image once the goal is reached, a list of entries and a bar chart.
 * onCreateView inflates and caches the layout. onViewCreated reads the start weight, goal weight
 * and unit from the "ProTracker" shared preferences. onActivityCreated, which the fragment
 * lifecycle calls after onViewCreated, converts those values, opens the database and starts the
 * weight_get task. That task loads the stored rows on a worker thread and turns each into a dated
 * display item. Back on the main thread it sorts them newest first and fills the text views, the
 * list and the chart, with a progress dialog shown while it runs.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_Weight_Adapter;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_weight_show;
import belvarex.diet.tracker.Oldversion_.activity.NonScrollListView;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Fragment.BaseFragment;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Progress_fragment extends BaseFragment {
    NonScrollListView  weightList;
    List_Weight_Adapter weightAdapter;

    ImageView achievementImage;

    BarChart chart;

    private Database_App database_weight;
    SQLiteDatabase database;
    Datamodel_weight weightData;
    /**
     * Held in the unit chosen in the preferences, so both compare directly with the converted
     * newest weight in onPostExecute.
     */
    double startWeight,goalWeight;
    String measureUnit;
    String weightText;
    String goalWeightText;
    private List<Datamodel_weight> list_weights = new ArrayList<>();
    /**
     * Shared across loop iterations in doInBackground. When a date fails to parse, the item gets
     * whatever date this field held before, or null for the first row.
     */
    Date currentDate;



    /**
     * Display items built by weight_get. The list adapter and the chart both read this same list
     * after it has been sorted.
     */
    ArrayList<Datamodel_weight_show> weightShows = new ArrayList<>();

    TextView startWeightText, currentWeightText,weightChangeText;
    TextView noDataText;


    Dialog progressDialog;

    /**
     * Does nothing when no dialog exists or it is already hidden. Any exception while dismissing
     * is printed, not thrown.
     */
    public void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //progress dialog
    public void showOnlyProgressDialog(Context context) {
        try {
            // Each call creates a new dialog and replaces the reference. The dialog has no title
            // and a transparent background, spans the full width and can be cancelled by the user.
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setContentView(R.layout.custom_only_progress_dialog);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Log.d("progress_done", "progress");
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Datamodel_weight();
        database_weight = new Database_App(getContext());
        database= database_weight.getWritableDatabase();



        // measureUnit was read in onViewCreated, which runs before this method. A unit other than
        // Kilogram or Pounds leaves both weights at 0 and the start text unset.
        if(measureUnit.equals("Kilogram")){


            goalWeight = Double.parseDouble(goalWeightText);
            startWeight = Double.parseDouble(weightText);

            startWeightText.setText(String.format("%.1f",startWeight));

        }
        else if(measureUnit.equals("Pounds")){

            // Dividing by 0.454 treats the saved text as kilograms and converts it to pounds; for
            // example, 68.1 gives 150.0.
            goalWeight = (Double.parseDouble(goalWeightText))/0.454;
            startWeight = (Double.parseDouble(weightText))/0.454;

            startWeightText.setText(String.format("%.1f",startWeight));


        }

        // Started only after the unit and both weights are set, because onPostExecute compares
        // against them.
        weight_get weightgetAsyn=new weight_get();
        weightgetAsyn.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A later call returns the cached view, so the lookups below run only once per fragment
        // instance.
        if(rootView!=null)
        {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.progress, container, false);
        noDataText = rootView.findViewById(R.id.no_data_textview);

        achievementImage = rootView.findViewById(R.id.achivement_image);

        chart = rootView.findViewById(R.id.chart);
        weightList = rootView.findViewById(R.id.weight_list);

        startWeightText = rootView.findViewById(R.id.period_start_weight);
        currentWeightText = rootView.findViewById(R.id.currrent_weight);

        TextView text = rootView.findViewById(R.id.toolbar_title2);


        text.setText("Progress");

        weightChangeText = rootView.findViewById(R.id.period_weight_change);


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        weightShows.clear();
        list_weights.clear();
        chart=null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Values stay as text and are parsed in onActivityCreated; a missing key yields null.
        SharedPreferences prefs = view.getContext().getSharedPreferences("ProTracker", Context.MODE_PRIVATE);

        weightText = prefs.getString("Weight", null);
        goalWeightText = prefs.getString("Goal_weight", null);
        measureUnit = prefs.getString("measure_weight", null);


    }


// turns the stored weights into display items and fills the list and chart
    public class weight_get extends AsyncTask {

        @Override
        protected void onPreExecute() {
            // Fresh lists are created each run; doInBackground then loads the stored weights, so
            // the conversion loop starts from them alone.
            weightShows = new ArrayList<>();
            list_weights = new ArrayList<>();
            showOnlyProgressDialog(getContext());
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            weightData=new Datamodel_weight();
            // Runs on a worker thread. The rows from the database helper replace the list created
            // in onPreExecute.
            list_weights = database_weight.getAllContacts_weight(getContext());

            for(int i=0;i<list_weights.size();i++){
                String date= list_weights.get(i).getDate();


                // Stored dates are read as day/month/year text, with a new formatter built for
                // each row.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                try {
                    currentDate = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Weight, year and id pass through unchanged; only the date is converted.
                weightShows.add(new Datamodel_weight_show(currentDate, list_weights.get(i).getWeight(), list_weights.get(i).getYear(),list_weights.get(i).getId()));
            }




            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // An empty result shows the no-data text and a change of 0. The block below is then
            // skipped, so only the dialog is dismissed.
            if(list_weights.isEmpty()) {
                noDataText.setVisibility(View.VISIBLE);
                weightChangeText.setText("0");
            }else if (!list_weights.isEmpty()){
                noDataText.setVisibility(View.GONE);
            }

            if(!(list_weights.isEmpty())) {

                Collections.sort(weightShows, new Comparator<Datamodel_weight_show>() { // sort data from the newest date to the oldest
                    @Override
                    public int compare(Datamodel_weight_show item, Datamodel_weight_show t1) {
                        // An item without a date compares as equal to every other item, so its
                        // place in the order does not follow its date.
                        if (item.getDate() == null || t1.getDate() == null)
                            return 0;
                        return t1.getDate().compareTo(item.getDate());
                    }
                });


                // After the descending sort, index 0 holds the newest weight.
                String weight = weightShows.get(0).getWeight();


                if(measureUnit.equals("Kilogram")){

                    double store_weight = Double.parseDouble(weight);
                    // The goal counts as reached when the newest weight is at or below it. The
                    // image is only ever made visible here, never hidden again.
                    if(store_weight <= goalWeight){
                        achievementImage.setVisibility(View.VISIBLE);
                    }
                    // The change is newest minus start, so a loss shows as negative; for example,
                    // a start of 80.0 and a newest weight of 77.5 show "-2.5".
                    double weightChange = store_weight-startWeight;
                    currentWeightText.setText(String.format("%.1f",store_weight));
                    weightChangeText.setText(String.format("%.1f",weightChange));

                }
                else if(measureUnit.equals("Pounds")){
                    // Uses the same conversion as the start and goal weights, so all three compare
                    // in pounds.
                    double store_weight = (Double.parseDouble(weight))/0.454;
                    if(store_weight <= goalWeight){
                        achievementImage.setVisibility(View.VISIBLE);
                    }
                    double weightChange = store_weight-startWeight;
                    currentWeightText.setText(String.format("%.1f",store_weight));
                    weightChangeText.setText(String.format("%.1f",weightChange));
                }


            // The adapter gets the sorted list, so rows appear newest first.
            weightAdapter = new List_Weight_Adapter(getContext(), weightShows);
            weightList.setAdapter(weightAdapter);


            ArrayList<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < weightShows.size(); i++) {
                    String weightget = weightShows.get(i).getWeight();
                    // Bars use the stored weight text as it is, without the pound conversion.
                    // Index i places the bar at position i on the x axis.
                    float Flaot_weight = Float.parseFloat(weightget);

                    entries.add(new BarEntry(Flaot_weight, i));

                }
                BarDataSet set1 = new BarDataSet(entries, "Weight");
                set1.setColor(Color.rgb(93, 109, 126));

                ArrayList<BaseDataSet<BarEntry>> dataSets = new ArrayList<>();

                dataSets.add(set1);

            ArrayList<String> labels = new ArrayList<String>();
                // Labels are built in the same sorted order, so label i names the date of bar i.
                for(int i=0;i<weightShows.size();i++){
                    Date date = weightShows.get(i).getDate();

                    SimpleDateFormat newformat = new SimpleDateFormat("dd/MM/yyyy");
                    labels.add(newformat.format(date));
                }


                // BarData pairs the labels with the entries of set1 by index.
                chart.setData(new BarData(labels, set1));
                chart.getXAxis().setDrawGridLines(false);
                chart.getAxisLeft().setDrawGridLines(false);
                chart.getAxisRight().setDrawGridLines(false);
                chart.setGridBackgroundColor(Color.parseColor("#0288D1"));
                chart.setBackgroundColor(Color.parseColor("#0288D1"));
                chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                chart.invalidate();
            }


            // Runs whether or not rows were found, closing the dialog opened in onPreExecute.
            dismissDialog();

        }
    }





}

/*
 * Backs a diary list of one meal's food entries (Datamodel_App rows) drawn from dairy_food_show,
 * showing brand, name and an amount whose form depends on the Program value in the ProTracker
 * shared preferences. For "Calories" the calorie string is rounded up and given a C suffix; any
 * other program shows the points string followed by "points". A long press opens a confirmation
 * popup. Confirming passes the food id and time to deletedata_food, pushes the entry's points and
 * the saved date into the App object, sets a weekly-point flag, stores date_change in preferences
 * and restarts Pager_activity.
 */
package belvarex.diet.tracker.Oldversion_.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;

public class List_breakfast_adapter  extends BaseAdapter {

    /**
     * These fields are filled from the pressed row at long-press time and read later by the OK
     * handler, so a second long press before confirming overwrites them.
     */
    String savedDate;
    String foodId;
    String programType;
    String foodTime;
    /**
     * Reopened on each getView call; the OK handler commits through whichever editor was created
     * last.
     */
    SharedPreferences.Editor prefsEditor;
    String foodPoints;
    App app;
    private Database_App database_app;

    private Context mContext;
    private List<Datamodel_App> datamodel_brekfast;
    public List_breakfast_adapter(Context mcontext, List<Datamodel_App> datamodel_brekfast){
        mContext=mcontext;
        this.datamodel_brekfast = datamodel_brekfast;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return datamodel_brekfast.size();
    }

    @Override
    public Object getItem(int i) {
        return datamodel_brekfast.get(+i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {



        // A new row is inflated on every call; the recycled view argument is not reused.
        View view1 = View.inflate(mContext,R.layout.dairy_food_show,null);
        database_app=new Database_App(view1.getContext());
        // Program is read again for each row, so a change of program type shows the next time rows
        // are drawn.
        SharedPreferences prefs = mContext.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        programType = prefs.getString("Program", null);
        prefsEditor = prefs.edit();
        app=(App) view1.getContext().getApplicationContext();

        TextView brand_name = (TextView)view1.findViewById(R.id.brand_name);
        TextView item_name =(TextView)view1.findViewById(R.id.item_name);
        Typeface typeface = Typeface.createFromAsset(view1.getContext().getAssets(),"font/MyriadPro-Regular.ttf");
        item_name.setTypeface(typeface);
        TextView point_unit =(TextView)view1.findViewById(R.id.points_unit);
        brand_name.setText(datamodel_brekfast.get(position).getFood_Brand());
        item_name.setText(datamodel_brekfast.get(position).getFood_name());

        // Only the exact string "Calories" selects the calorie display; any other value falls
        // through to points.
        if(programType.equals("Calories")){

            // parseFloat throws NumberFormatException if the stored calorie text is not a number.
            float calorie=Float.parseFloat(datamodel_brekfast.get(position).getFood_Calories());
            // Rounded up, so 120.2 becomes 121 and shows as "121 C", while 120.0 stays 120.
            int ciel_calorie= (int) Math.ceil(calorie);
            point_unit.setText(ciel_calorie+" "+"C");

        }
        else {
            point_unit.setText(datamodel_brekfast.get(position).getFood_Points() + " " + "points");
        }
        view1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Takes a copy of the App's current date so the OK handler can write the same date
                // back after deleting.
                savedDate=app.getDate_is();
                final String Name=datamodel_brekfast.get(position).getFood_name();
                foodId=datamodel_brekfast.get(position).getFood_id();
                foodTime=datamodel_brekfast.get(position).getFood_time();
                foodPoints=datamodel_brekfast.get(position).getFood_Points();
                Log.d("food_time",foodPoints);

                LayoutInflater layoutInflater
                        = (LayoutInflater)view.getContext()
                        .getSystemService(view.getContext().LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_delete, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0,0 );
                View shadowLayout=popupView.findViewById(R.id.shadowView);
                shadowLayout.setVisibility(View.VISIBLE);
                Button okButton=(Button)popupView.findViewById(R.id.ok_button);
                Button cancelButton=(Button)popupView.findViewById(R.id.cancel_button);
                TextView noContainPopup=(TextView) popupView.findViewById(R.id.name_contain_popup);
                noContainPopup.setText(Name);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is identified by food id and meal time together.
                        database_app.deletedata_food(foodId,foodTime);
                        // Hands the deleted entry's points to App, restores the date saved at long
                        // press and sets the weekly-point pass flag to 1.
                        app.setPoints(foodPoints);
                        app.setDate_is(savedDate);
                        app.setPass_weekly_point(1);

                        prefsEditor.putString("date_change","old_activity");
                        // commit writes synchronously, so date_change is stored before
                        // Pager_activity starts.
                        prefsEditor.commit();
                        Intent intent=new Intent(view.getContext(),Pager_activity.class);
                        view.getContext().startActivity(intent);
                        Toast.makeText(view.getContext(),"Data Delete",Toast.LENGTH_LONG).show();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                // Returning false reports the long press as not consumed, unlike the long-press
                // handlers in the other adapters.
                return false;
            }
        });
        return view1;
    }

}

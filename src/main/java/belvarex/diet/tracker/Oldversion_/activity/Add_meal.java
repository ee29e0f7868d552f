/*
 * Lists the meal names saved in the local database and lets the user add, open or delete them.
 * onCreate copies each stored record's meal name into new_meal_list_show and binds it to
 * myadapter, or shows emptyView instead. The add button opens New_Meal with lunch_show "0" and an
 * empty meal_name. Tapping a row opens New_Meal with lunch_show "1" and that row's name.
 * Long-pressing a row opens a delete popup that removes the meal through database_app.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

public class Add_meal extends AppCompatActivity {
    NonScrollListView mealList;
    SQLiteDatabase database;
    TextView emptyView;
    private Database_App database_app;
    /**
     * Built once in onCreate and shared by reference with the adapter, so the rows only change
     * when the activity is created again.
     */
    private ArrayList<Datamodel_App> new_meal_list_show;
    myadapter adapter;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meal);
        // The same helper is used later by the popup's OK button to delete a meal, so it must be
        // created before any row can be long-pressed.
        database_app = new Database_App(this);
        App app=(App)getApplication();
        database=database_app.getWritableDatabase();
        TextView tooltitle=(TextView)findViewById(R.id.toolbar_title2);
        ImageView btn_add_meal=(ImageView)findViewById(R.id.add_meal_button);
        mealList=(NonScrollListView)findViewById(R.id.meal_list);
        emptyView=(TextView)findViewById(R.id.empty_fav);
        // One row per saved meal name. If there is none, only emptyView shows and no adapter is
        // attached.
        new_meal_list_show = new ArrayList<>();
        // Only the name of each stored record is kept, so any other fields of DatamodelApiVersion1
        // are not shown here.
        for (DatamodelApiVersion1 meal : database_app.getAllContacts_New_meal_list_show()) {
            Datamodel_App row = new Datamodel_App();
            row.setNew_Meal(meal.getNew_meal_name());
            new_meal_list_show.add(row);
        }
        if (new_meal_list_show.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            adapter=new myadapter(new_meal_list_show,Add_meal.this);
            mealList.setAdapter(adapter);
        }

        tooltitle.setText("Meal");
        btn_add_meal.setVisibility(View.VISIBLE);
        btn_add_meal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("clicked_this","clicked_this");
                // New meals are opened with lunch_show "0" and an empty meal_name, while a row tap
                // sends "1" and the row's name.
                Intent intent=new Intent(Add_meal.this,New_Meal.class);
                intent.putExtra("lunch_show","0");
                intent.putExtra("meal_name","");
                startActivity(intent);
            }
        });


    }


    /**
     * Adapts the list of meal names to rows of single_food_detail, attaching the tap and
     * long-press handlers for each row.
     */
    public class myadapter extends BaseAdapter {


        public ArrayList<Datamodel_App> profileList;
        public Context context;

        private myadapter(ArrayList<Datamodel_App> apps, Context context) {
            this.profileList = apps;
            this.context = context;
        }

        @Override
        public int getCount() {
            return profileList.size();
        }

        @Override
        public Object getItem(int i) {
            return profileList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids change whenever the list changes.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // Rows are inflated only when there is no recycled view to reuse, and the ViewHolder
            // is stored in the tag so that reused rows skip findViewById.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.single_food_detail, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) view.findViewById(R.id.food_contain_name);
                TextView textview_serving_qty=(TextView) view.findViewById(R.id.food_contain_con);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.nameView.setText(profileList.get(position).getNew_Meal());
            // Both listeners are set again on every call because a recycled view would otherwise
            // keep handlers bound to the position it showed before.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    final String new_Meal=profileList.get(position).getNew_Meal();
                    LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                    // Inflate a custom view using layout inflater
                    View view1 = inflater.inflate(R.layout.popup_delete, null);

                    // Initialize a new instance of popup window
                    final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    // The popup is full-screen and focusable, so together with the shadow view it
                    // covers the list and takes touches until OK or Cancel dismisses it.
                    popupWindow.showAtLocation(view1, Gravity.CENTER,0, 0);
                    View shadow_view=view1.findViewById(R.id.shadowView);
                    shadow_view.setVisibility(View.VISIBLE);
                    Button btn_ok=view1.findViewById(R.id.ok_button);
                    Button btn_cancel=view1.findViewById(R.id.cancel_button);
                    TextView mealnameVal=view1.findViewById(R.id.name_contain_popup);
                    // The popup shows the name of the meal that OK will delete.
                    mealnameVal.setText(new_Meal);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After deleting, a new Add_meal replaces this one instead of
                            // refreshing the adapter.
                            database_app.delete_new_meal(new_Meal);
                            popupWindow.dismiss();
                            Intent intent = new Intent(Add_meal.this, Add_meal.class);
                            view.getContext().startActivity(intent);
                            finish();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel only closes the popup, leaving the database and the list
                            // unchanged.
                            popupWindow.dismiss();
                        }
                    });
                    // Returning true consumes the long press, so the click listener below does
                    // not fire as well.
                    return true;
                }
            });

            /// Click of one View
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is read from the list when the row is tapped, using the position
                    // captured by this call to getView.
                    final String new_Meal=profileList.get(position).getNew_Meal();
                    Intent intent=new Intent(Add_meal.this,New_Meal.class);
                    intent.putExtra("meal_name",new_Meal);
                    intent.putExtra("lunch_show","1");
                    view.getContext().startActivity(intent);
                    Log.d("meal_name",new_Meal);
                }

            });


            return view;
        }

        /**
         * Caches the name view of one row so that reused rows can be filled without a new lookup.
         */
        public class ViewHolder {


            TextView nameView;

        }


    }
}

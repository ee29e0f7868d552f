/*
 * Shows the saved weight entries in a list and lets the user add new ones or delete old ones. The
 * list comes from Database_App and is bound to a Weight_show_adapter, which also gets this
 * activity as its delete_interface callback. Each load, whether from onCreate, onResume or after a
 * delete, builds a fresh adapter from the database, so the screen always shows what is stored.
 * Deletes come from two places, delete_data and the swipe "Delete" button, and each protects the
 * top entry in its own way. A two-step showcase runs on first visit and then records a preference
 * flag.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Interface.delete_interface;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.adapter.Weight_show_adapter;
import belvarex.diet.tracker.update_version.cutomeview.SwipeHelper;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Weight_show extends AppCompatActivity implements delete_interface {
    private RecyclerView weight_recycleview;
    private App mApp;
    private Weight_show_adapter weight_show_adapter;
    private LinearLayoutManager linearLayoutManager;
    private Database_App database_app;
    private ImageButton add_weight_button;
    private Button done_button;
    private Button addweight_button;
    /**
     * Replaced by each call to set_Weight_data, so the swipe handler, which reads this field, sees
     * the same list the current adapter shows.
     */
    private List<Datamodel_weight> weight_list = new ArrayList<>();

    /**
     * The RecyclerView and database_app must be assigned before set_Weight_data runs, since it
     * uses both at once.
     */
    private void Init() {
        weight_recycleview = findViewById(R.id.weight_recycleview);
        database_app=new Database_App (Weight_show.this);
        add_weight_button = findViewById(R.id.add_weight_button);
        done_button=findViewById(R.id.done_button);
        addweight_button=findViewById(R.id.addweight_button);
        set_Weight_data();
    }

    /**
     * Rebuilds the list from the database and attaches a new adapter and layout manager each time,
     * rather than changing the old adapter in place, so any removal done before the call is
     * reflected from storage.
     */
    private void set_Weight_data() {
        weight_list = database_app.getAllContacts_weight(Weight_show.this);
        weight_show_adapter = new Weight_show_adapter(this, weight_list,Weight_show.this);
        linearLayoutManager = new LinearLayoutManager(this);
        weight_recycleview.setLayoutManager(linearLayoutManager);
        weight_recycleview.setHasFixedSize(true);
        weight_recycleview.setAdapter(weight_show_adapter);
        weight_show_adapter.notifyDataSetChanged();
    }
    /**
     * The "weight_show" flag is stored as true before the views are shown, so a later onCreate
     * that checks Utils.weight_show skips this walkthrough.
     */
    private void showcase_view() {
        SharedPreferences.Editor editor = Utils.sharedPreferences_editer(Weight_show.this);
        editor.putBoolean("weight_show",true).apply();
        FancyShowCaseView fancyShowCaseView1 = new FancyShowCaseView.Builder(this)
                .focusOn(weight_recycleview)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(90)
                .title("Delete weight entry by long tap or swiping left.")
                .titleSize(22, 2)
                .build();
        FancyShowCaseView fancyShowCaseView2 = new FancyShowCaseView.Builder(this)
                .focusOn(addweight_button)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(90)
                .title("Log daily weigh-ins from here.")
                .titleSize(22, 2)
                .build();
        // The add button is highlighted first and the list second, which is the reverse of the
        // order the views are built in.
        new FancyShowCaseQueue()
                .add(fancyShowCaseView2)
                .add(fancyShowCaseView1)
                .show();
    }
    @Override
    public void call_voice(int position) {

    }

    /**
     * Called with the adapter position of the row; position 0 is never removed here and only a
     * toast is shown, whatever its date.
     */
    @Override
    public void delete_data(int positon,int id) {
        if(positon!=0){
            weight_show_adapter.removeAt(positon);
        }
        else Utils.toast_set(Weight_show.this,"Not able to delete Current Weight!");
        // Runs whether or not a row was removed, so the list is reloaded from the database in both
        // cases.
        set_Weight_data();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_show);
        mApp = (App) getApplicationContext();
        Init();
        // The walkthrough only runs when Utils.weight_show reports false for this context.
        if(!Utils.weight_show(Weight_show.this)){
            showcase_view();
        }
        addweight_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Weight_show.this, Weight_activity.class);
                startActivity(intent);
            }
        });
        add_weight_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Weight_show.this, Weight_activity.class);
                startActivity(intent);
            }
        });
        // Each swiped row gets a single red "Delete" underlay button, and its click handler gets
        // the row's adapter position.
        SwipeHelper swipeHelper = new SwipeHelper(this, weight_recycleview) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Delete",
                        0,
                        Color.parseColor ("#FF5E49"),
                        new SwipeHelper.UnderlayButtonClickListener () {
                            @Override
                            public void onClick(int pos) {
                                Log.d ("check_this_data_weight",String.valueOf (pos));
                                // Only the top row is checked against today's date; any other
                                // position is removed without a check.
                                if(pos==0)
                                {
                                    Calendar calendar = Calendar.getInstance();
                                    // The date must match exactly as a string: a top entry stored
                                    // as today's day/month/four-digit year is kept with a toast,
                                    // while an entry stored in any other text form counts as older
                                    // and is removed.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    String formattedDate = sdf.format(calendar.getTime());
                                    Log.d ("check_this_data_date",weight_list.get (pos).getDate ()+" "+formattedDate);
                                    if(weight_list.get (pos).getDate ().equals (formattedDate)){
                                        Utils.toast_set(Weight_show.this,"Not able to delete Current Weight!");
                                    }
                                    else{
                                        weight_show_adapter.removeAt (pos);
                                    }
                                }
                                else{
                                    weight_show_adapter.removeAt (pos);
                                }
                                // Reloads after every click, including the refused case, so the
                                // swiped row redraws in its normal state.
                                set_Weight_data();
                            }
                        }
                ));
            }
        };

        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reloading here makes entries saved in Weight_activity appear when the user comes back to
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        set_Weight_data();
    }
}

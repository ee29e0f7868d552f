/*
 * Lists all recent foods and deletes the chosen ones. getdata reads the recent foods newest first
 * into Recent_food_adapter, which shares the two public fields below with this screen. The delete
 * button takes either every row in the adapter, when isSelect_all is true, or only the ticked
 * list; after clearAdapter it resets the ticks and the select-all box and refreshes the count and
 * the empty image.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.adapter.Recent_food_adapter;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Every recent food (FoodRecent), newest first. A row opens the detail screen; the ticked rows,
 * or all of them with "Select all", are deleted from the recent list.
 */
public class Recent_food extends AppCompatActivity {

    /**
     * Read by Recent_food_adapter when it binds a row: true ticks every row.
     */
    public boolean isSelect_all = false;

    /**
     * The foods whose rows the user ticked, kept by Recent_food_adapter so that a row scrolled
     * away stays ticked.
     */
    public List<DatamodelApiVersion1> ticked = new ArrayList<>();

    private RecyclerView recent_food_recycleview;
    private LinearLayout no_food_yet_iv;
    private CheckBox cb_select_all;
    private ImageView iv_delete;
    private TextView tv_selected_items;
    private Button done_button;
    private Recent_food_adapter recent_food_adapter;
    private Database_App database_app;

    private void Init() {
        database_app = new Database_App(this);
        recent_food_recycleview = findViewById(R.id.recent_food_recycleview);
        no_food_yet_iv = findViewById(R.id.no_food_yet_iv);
        cb_select_all = findViewById(R.id.cb_select_all);
        iv_delete = findViewById(R.id.iv_delete);
        tv_selected_items = findViewById(R.id.tv_selected_items);
        done_button = findViewById(R.id.done_button);
    }

    /**
     * The count shows how many rows remain, not how many are ticked; for example, 3 rows show "3",
     * and 0 rows also show the no-food image.
     */
    private void check_image_show(int data_size) {
        no_food_yet_iv.setVisibility(data_size == 0 ? View.VISIBLE : View.GONE);
        tv_selected_items.setText(String.valueOf(data_size));
    }

    private void getdata() {
        List<DatamodelApiVersion1> recent = database_app.getall_track_food();
        Collections.reverse(recent);
        recent_food_adapter = new Recent_food_adapter(this, this);
        recent_food_recycleview.setLayoutManager(new LinearLayoutManager(this));
        recent_food_recycleview.setAdapter(recent_food_adapter);
        recent_food_adapter.addAll(recent);
        check_image_show(recent_food_adapter.getItemCount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_food);
        Init();
        getdata();

        done_button.setOnClickListener(v -> finish());
        // Unchecking empties the ticked list before the adapter unselects its rows.
        cb_select_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recent_food_adapter.selectAll();
            } else {
                ticked.clear();
                recent_food_adapter.unselectall();
            }
        });
        iv_delete.setOnClickListener(v -> {
            List<DatamodelApiVersion1> selected = new ArrayList<>();
            // The rows are copied into a new list before clearAdapter removes them from the
            // adapter.
            if (isSelect_all) {
                selected.addAll(recent_food_adapter.getMovies());
            } else {
                selected.addAll(ticked);
            }
            recent_food_adapter.clearAdapter(selected);
            ticked.clear();
            // Because setChecked(false) fires the change listener only when the box was checked, a
            // delete after select-all also runs the unselect branch above.
            cb_select_all.setChecked(false);
            check_image_show(recent_food_adapter.getItemCount());
        });
    }
}

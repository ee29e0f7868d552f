/*
 * Lists the favourite foods read from Database_App.getFavFood in a vertical RecyclerView and shows
 * an empty-state layout when there are none. After Init opens the database and finds the views,
 * getdata loads the list into a new adapter and sets the empty view. A SwipeHelper adds a "Delete"
 * underlay to each row; pressing it removes the row through the adapter and re-checks the empty
 * state.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.adapter.Favourite_food_adapter;
import belvarex.diet.tracker.update_version.cutomeview.SwipeHelper;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;

/**
 * Screen for browsing and swipe-deleting favourite foods; the adapter is the source of truth for
 * the row count after deletions.
 */
public class Favourite_food extends AppCompatActivity {
    private RecyclerView fav_food_recycleview;
    private Button done_button;
    private LinearLayout no_food_yet_iv;
    private ImageView iv_delete;
    private RelativeLayout rl_selected_item;
    private TextView tv_selected_items;
    /**
     * Replaced wholesale by getdata with the database result; swipe deletions go through the
     * adapter and do not update this list.
     */
    private List<DatamodelApiVersion1> fav_food_data = new ArrayList<>();
    private Favourite_food_adapter fav_food_show_adapter;
    private Database_App database_app;
    private LinearLayoutManager linearLayoutManager;
    private SQLiteDatabase sqLiteDatabase;

    /**
     * Must run before getdata, which needs database_app and the RecyclerView, and before
     * check_image_show, which needs no_food_yet_iv.
     */
    private void Init() {
        fav_food_recycleview = findViewById(R.id.recent_food_recycleview);
        database_app = new Database_App(this);
        no_food_yet_iv = findViewById(R.id.no_food_yet_iv);
        done_button = findViewById(R.id.done_button);
        // Gets a writable database handle and then calls openDatabase on the helper.
        sqLiteDatabase = database_app.getWritableDatabase();
        database_app.openDatabase();
    }

    /**
     * A count of zero shows the empty-state layout; any other count removes it from layout with
     * GONE.
     */
    private void check_image_show(int data_size) {
        if (data_size == 0) {
            no_food_yet_iv.setVisibility(View.VISIBLE);

        } else {
            no_food_yet_iv.setVisibility(View.GONE);
        }
    }

    /**
     * The lint suppression covers the literal orientation 1 passed to LinearLayoutManager below,
     * where the library expects its named constant.
     */
    @SuppressLint("WrongConstant")
    private void getdata() {
        fav_food_data = new ArrayList<>();
        fav_food_show_adapter = new Favourite_food_adapter(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed
        // item order.
        linearLayoutManager = new LinearLayoutManager(this, 1, false);
        // Replaces the list created two lines above with the database result.
        fav_food_data = database_app.getFavFood();
        fav_food_recycleview.setLayoutManager(linearLayoutManager);
        fav_food_recycleview.setHasFixedSize(true);
        fav_food_recycleview.setAdapter(fav_food_show_adapter);
        // The adapter is attached before the data is added, and notifyDataSetChanged then makes
        // the RecyclerView draw the rows.
        fav_food_show_adapter.addAll(fav_food_data);
        fav_food_show_adapter.notifyDataSetChanged();
        // Uses the loaded list's size, which matches the adapter's count at this point.
        check_image_show(fav_food_data.size());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_food);
        Init();
        getdata();
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Swiping a row reveals a single underlay button labelled "Delete" in the colour #FF5E49.
        new SwipeHelper(this, fav_food_recycleview) {

            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Delete",
                        0,
                        Color.parseColor("#FF5E49"),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // Removes the row at the swiped adapter position.
                                fav_food_show_adapter.removeAt(pos);
                                // Reads the count from the adapter rather than fav_food_data,
                                // because only the adapter reflects the removal; deleting the last
                                // row therefore shows the empty-state layout.
                                check_image_show(fav_food_show_adapter.getItemCount());
                            }
                        }
                ));
            }
        };
    }
}

/*
 * Reads the brand name from the intent and sends it to the branded search through Retrofit. When
 * the reply arrives, the screen keeps only the items whose brand matches that name and hands them
 * to Resturant_item_list_adapter. The empty-text view is shown whenever nothing is left to list:
 * when the extra is missing, when no item matches, or when the request fails.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Retrofit.Datamodel_search;
import belvarex.diet.tracker.update_version.Retrofit.RetrofitClient;
import belvarex.diet.tracker.update_version.adapter.Resturant_item_list_adapter;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.Branded;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The menu items of one restaurant brand (extra "Brand_name", from nearby_resturant_adapter),
 * from the nutrition service's branded search; a row opens the food detail screen.
 */
public class Resturant_list_activity extends AppCompatActivity {

    private RecyclerView resturant_item_recycleview;
    private TextView empty_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resturant_list);
        resturant_item_recycleview = findViewById(R.id.resturant_item_recycleview);
        empty_textview = findViewById(R.id.empty_textview);
        resturant_item_recycleview.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        // When the extra is missing, the header is set to null text and the method returns before
        // any request, leaving only the empty text.
        String brand_name = getIntent().getStringExtra("Brand_name");
        ((TextView) findViewById(R.id.brand_name_textview)).setText(brand_name);
        if (brand_name == null) {
            empty_textview.setVisibility(View.VISIBLE);
            return;
        }

        // The call is queued rather than run, so onCreate returns at once. On Android, Retrofit
        // delivers onResponse and onFailure on the main thread, which is why they can touch views
        // directly.
        RetrofitClient.getInstance().getApi().getsearch(brand_name, true).enqueue(new Callback<Datamodel_search>() {
            @Override
            public void onResponse(Call<Datamodel_search> call, Response<Datamodel_search> response) {
                List<Branded> items = new ArrayList<>();
                // An unsuccessful HTTP reply has a null body, so it falls through here and ends as
                // an empty list.
                if (response.body() != null && response.body().getBranded() != null) {
                    // the search also finds other brands' items named like this brand
                    for (Branded branded : response.body().getBranded()) {
                        // brand_name is the receiver, so an item with a null brand simply fails
                        // the test. "Subway" matches "SUBWAY" but not "Subway Express".
                        if (brand_name.equalsIgnoreCase(branded.getBrandName())) {
                            items.add(branded);
                        }
                    }
                }
                // The adapter is set even for an empty list, so the RecyclerView never keeps rows
                // from an earlier state.
                empty_textview.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                resturant_item_recycleview.setAdapter(new Resturant_item_list_adapter(Resturant_list_activity.this, items));
            }

            @Override
            public void onFailure(Call<Datamodel_search> call, Throwable t) {
                Log.d("retro_resopnse", String.valueOf(t.getMessage()));
                // No adapter is set on failure, so the list stays blank under the empty text.
                empty_textview.setVisibility(View.VISIBLE);
            }
        });
    }
}

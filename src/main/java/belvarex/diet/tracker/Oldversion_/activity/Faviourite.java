/*
 * Shows the user's favourite foods in a vertical RecyclerView, or an empty-state label when there
 * are none. onCreate sets the toolbar title, stores 2 through setDelete_fav_track on the shared
 * App object, opens a writable database through Database_App, attaches a layout manager and then
 * starts the favourite task. That task's onPostExecute reads the activity's app_favouite_list
 * field and chooses between the empty label and a new List_faviorite_adapter.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_faviorite_adapter;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;

public class Faviourite extends AppCompatActivity {
    TextView emptyView;
    App app;
    RecyclerView recyclerView;
    List_faviorite_adapter adapter;
    private Database_App database_app;
    SQLiteDatabase database;
    private List<Datamodel_App> app_favouite_list;

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faviourite);


         TextView title_toolbar=(TextView)findViewById(R.id.toolbar_title2);
        emptyView = (TextView) findViewById(R.id.empty_fav);
        title_toolbar.setText("Favourite");

        database_app = new Database_App(this);
        Datamodel_App app_user_model = new Datamodel_App();

        app =(App)getApplication();
        app.setDelete_fav_track(2);

        database =database_app.getWritableDatabase();


         recyclerView = findViewById(R.id.faviourite_food_recycle);
        // The layout manager is attached before the task starts, because a RecyclerView lays out
        // no rows without one, even after an adapter is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        favourite load_fav = new favourite();
        load_fav.execute();

    }
    /**
     * Raw AsyncTask: doInBackground does no work and returns null, so onPostExecute ignores its
     * argument. onPostExecute runs on the UI thread, which is what lets it change the views.
     */
    public class favourite extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] objects) {
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // A null list and an empty list are handled the same way: both show the empty label
            // and leave the RecyclerView without an adapter.
            if (app_favouite_list == null || app_favouite_list.isEmpty()) {

                emptyView.setVisibility(View.VISIBLE);

            } else
            {
                // The label is hidden before the adapter is set, so only one of the two is visible
                // at a time.
                emptyView.setVisibility(View.GONE);


                adapter = new List_faviorite_adapter(Faviourite.this,app_favouite_list);
                recyclerView.setAdapter(adapter);
            }
        }
    }

}

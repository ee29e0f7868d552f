/*
 * Shows the Track Food screen. It sets a flag on the shared App object, opens the database, and
 * prepares a vertical RecyclerView. A Track task then runs: its background step returns at once,
 * and on the UI thread it shows either the empty-state text or an adapter over app_favouite_list.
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

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_faviorite_adapter;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;

public class Track_food extends AppCompatActivity {
    List_faviorite_adapter favouriteAdapter;
    private List<Datamodel_App> app_favouite_list;
    private Database_App database_app;
   RecyclerView recyclerView;
   SQLiteDatabase database;
    App app;
    TextView emptyText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_food);
        app = (App) getApplication();
        // Sets the flag on the Application object, which is shared by all activities, before the
        // list is shown.
        app.setDelete_fav_track(1);

        database_app = new Database_App(this);
        new Datamodel_App();
        app_favouite_list = new ArrayList<Datamodel_App>();
        emptyText=(TextView) findViewById(R.id.empty_track);
        TextView textView = (TextView)findViewById(R.id.toolbar_title2);
        textView.setText("Track Food");

        // The helper opens the database, or creates it if needed, in writable mode; the handle is
        // kept in a field.
        database=database_app.getWritableDatabase();
        recyclerView=(RecyclerView)findViewById(R.id.track_food_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

         new Track().execute();


    }

    /**
     * Only onPostExecute does any work; because it runs on the UI thread after doInBackground, it
     * can touch views safely.
     */
    public class Track extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] objects) {
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // An empty list shows the placeholder text and sets no adapter; a non-empty one hides
            // the text and gets a new adapter each time the task runs.
            if(app_favouite_list.isEmpty())
            {
                emptyText.setVisibility(View.VISIBLE);
            }
            else {
                emptyText.setVisibility(View.GONE);

                favouriteAdapter = new List_faviorite_adapter(Track_food.this, app_favouite_list);
                recyclerView.setAdapter(favouriteAdapter);
            }

        }
    }
}

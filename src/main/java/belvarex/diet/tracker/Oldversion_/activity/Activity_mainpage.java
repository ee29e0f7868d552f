/*
 * Lets the user find an exercise by typing into a floating search bar, which queries Database_App
 * on every change, or through one of four buttons that open other screens. Search results replace
 * the button row with a list built by List_exercies_Adapter. On creation, if exercise.sqlite is
 * missing from the app's databases folder, the bundled copy is copied there from the assets. A
 * failed copy deletes the partial file, so the check runs again next time. Every navigation button
 * finishes this screen, and back leads to Pager_activity.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ButtonBarLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_exercies_Adapter;
import belvarex.diet.tracker.Oldversion_.onboardscreen.Activity_favourite;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Fit_sync;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class Activity_mainpage extends AppCompatActivity {

    private FloatingSearchView mSearchView;
    private List_exercies_Adapter list_exercies_adapter;
    ListView listView;
    private Database_App databaseHelper;
    private List<Datamodel_exercies> datamodel_exercies;
    private Toolbar toolbar;
    LinearLayout buttonLayout;
    ButtonBarLayout favouriteLayout,myActivityLayout,allActivityLayout,fitActivityLayout;

    // Copies the bundled exercise database from the assets into the databases folder
    private boolean copyDatabase(final Context context) {
        try {
            // The asset is streamed in 1 KB chunks, so the whole file never has to fit in memory.
            InputStream inputStream = context.getAssets().open("exercise.sqlite");
            String outFileName = context.getDatabasePath("exercise.sqlite").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop; with a non-empty
            // buffer it never returns 0.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.v("Db_data", "DB Copied");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partial file keeps the exists check in onCreate false, so the copy is
            // tried again on the next launch.
            context.getDatabasePath("exercise.sqlite").delete();
        }
        return false;
    }
    /**
     * Cancel only closes this screen, unlike back, which also opens Pager_activity.
     */
    private  void setToolbar()
    {
        TextView textView=(TextView)findViewById(R.id.toolbar_title2);
        Button cancelButton=(Button)findViewById(R.id.toolbar_cancel);

        textView.setText("Activity");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupSearchBar() {
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // When the query goes from text to empty, the suggestions are cleared; the search
                // below still runs with the empty query.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();

                }
                // Every change runs a new database query and builds a new adapter, so the list
                // always reflects the latest text.
                List<Datamodel_exercies> list = databaseHelper.getListProduct_search(newQuery);
                list_exercies_adapter = new List_exercies_Adapter(Activity_mainpage.this, list);
                listView.setAdapter(list_exercies_adapter);
                listView.setVisibility(View.VISIBLE);
                // Nothing in this class makes the button row visible again, so after the first
                // search only the list shows.
                buttonLayout.setVisibility(View.GONE);
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

            @Override
            public void onSearchAction(String currentQuery) {
                // Submitting repeats the same query and display as a text change, using the final
                // text.
                List<Datamodel_exercies> list = databaseHelper.getListProduct_search(currentQuery);
                list_exercies_adapter = new List_exercies_Adapter(Activity_mainpage.this, list);
                listView.setAdapter(list_exercies_adapter);
                listView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);

            }
        });

        mSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {

            }

            @Override
            public void onFocusCleared() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Activity_mainpage.this,Pager_activity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);

        listView=(ListView)findViewById(R.id.listview_activity);
        mSearchView=(FloatingSearchView)findViewById(R.id.floating_search_view_activity);
        RelativeLayout list=(RelativeLayout) findViewById(R.id.list_activity);
        buttonLayout=(LinearLayout)findViewById(R.id.button_lay);

        fitActivityLayout=(ButtonBarLayout) findViewById(R.id.fit_activity_lay);
        favouriteLayout=(ButtonBarLayout)findViewById(R.id.favourite_activity_lay);
        myActivityLayout=(ButtonBarLayout)findViewById(R.id.myactivity_lay);
        allActivityLayout=(ButtonBarLayout)findViewById(R.id.all_activity_lay);

        // The search listeners use databaseHelper, which is set further down in onCreate. They run
        // only on user input after onCreate returns, so it is set by then.
        setupSearchBar();

        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent=new Intent(Activity_mainpage.this, Activity_favourite.class);
            // The favourites and My activity buttons both open Activity_favourite; the
            // send_Activity extra, "1" here and "2" below, is the only difference between them.
            intent.putExtra("send_Activity","1");
            startActivity(intent);
            finish();
            }
        });

        myActivityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Activity_mainpage.this, Activity_favourite.class);
                intent.putExtra("send_Activity","2");
                startActivity(intent);
                finish();
            }
        });

        allActivityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation button finishes this screen after starting the next one, so back
                // from there does not return here.
                Intent intent=new Intent(Activity_mainpage.this, sql_demo.class);
                startActivity(intent);
                finish();
            }
        });

        fitActivityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Activity_mainpage.this, Fit_sync.class);
                startActivity(intent);
                finish();
            }
        });


        setToolbar();

        databaseHelper = new Database_App(this);

        // The copy runs only when the file is absent, so an existing file is never replaced.
        if (!getApplicationContext().getDatabasePath("exercise.sqlite").exists()) {

            // Opening a database through the helper makes Android create the databases directory,
            // which copyDatabase needs because FileOutputStream creates no parent folders.
            databaseHelper.getReadableDatabase();
            copyDatabase(this);

        }
    }
}

/*
 * Shows the exercise list. On the first launch it copies the bundled exercise.sqlite asset into
 * the app's databases folder and toasts the result. Once the file is there, it loads all exercises
 * through Database_App's search with an empty term and binds them to the ListView. If the copy
 * fails, onCreate returns before any adapter is set, so the list stays empty.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_exercies_Adapter;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_exercies;

public class sql_demo extends AppCompatActivity {

    private ListView lvexercise;
    private Toolbar toolbar;

    private Database_App databaseHelper;
    private List_exercies_Adapter list_exercies_adapter;
    private List<Datamodel_exercies> datamodel_exercies;

    public sql_demo() {
        new ArrayList<>();
    }


    /**
     * Copies the bundled asset in 1 KB chunks into the app's databases folder; any IOException
     * returns false.
     */
    private boolean copyDatabase(Context context){
        try
        {
            InputStream inputStream= context.getAssets().open("exercise.sqlite");
            String outFileName = context.getDatabasePath("exercise.sqlite").getPath();
            // FileOutputStream creates or overwrites the file at this path; the folder that holds
            // it must already exist.
            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, and the > 0 test stops the loop there; each pass
            // writes only the bytes actually read.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            Log.v("Db_copy", "DB Copied");
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sql_demo);

        lvexercise=(ListView)findViewById(R.id.listview_product);
        EditText editText=(EditText)findViewById(R.id.search_bar);
        TextView textView = (TextView)findViewById(R.id.toolbar_title2);
        textView.setText("Activity");
        databaseHelper=new Database_App(this);


        // The existence check means the copy happens only while the file is missing; later
        // launches reuse the copied file.
        if (!getApplicationContext().getDatabasePath("exercise.sqlite").exists()) {
            // The helper's database is opened before the copy because the copy writes into the
            // databases folder, which FileOutputStream can't create by itself.
            databaseHelper.getReadableDatabase();

            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy Database success", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Copy Data error", Toast.LENGTH_SHORT).show();
                // Returning here skips the query and adapter setup below.
                return;
            }
        }

        // An empty search term matches every exercise.
        datamodel_exercies=databaseHelper.getListProduct_search("");
        list_exercies_adapter=new List_exercies_Adapter(this,datamodel_exercies);
        lvexercise.setAdapter(list_exercies_adapter);

    }
}

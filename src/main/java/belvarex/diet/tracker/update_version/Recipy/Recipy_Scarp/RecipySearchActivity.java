/*
 * Shows the recipe search screen: it inflates the layout and looks up the URL input and the
 * start-scrape label as local variables.
 */
package belvarex.diet.tracker.update_version.Recipy.Recipy_Scarp;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

public class RecipySearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipy_search);

        EditText scrap_url = (EditText) findViewById(R.id.scrap_url);
        TextView tv_start_scrap = (TextView) findViewById(R.id.tv_start_scrap);
    }
}

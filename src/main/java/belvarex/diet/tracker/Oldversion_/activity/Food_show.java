package belvarex.diet.tracker.Oldversion_.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

/**
 * One food's details as the list that opened it hands them over in the extras: name, brand,
 * serving quantity and unit, and points. "refer" names the opening list ("3" is the favourite or
 * tracked food list).
 */
public class Food_show extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extra that is missing leaves its field empty. The points line always gets " points"
        // appended to whatever was passed.
        setContentView(R.layout.activity_food_show);

        ((TextView) findViewById(R.id.toolbar_title2)).setText(R.string.old_food_title);
        ((TextView) findViewById(R.id.item_name)).setText(getIntent().getStringExtra("food_name"));
        ((TextView) findViewById(R.id.brand_name)).setText(getIntent().getStringExtra("food_brand"));
        ((TextView) findViewById(R.id.serving_quentity)).setText(getIntent().getStringExtra("food_serving"));
        ((TextView) findViewById(R.id.serving_quentity_unit)).setText(getIntent().getStringExtra("food_serving_que"));
        ((TextView) findViewById(R.id.points_unit)).setText(getIntent().getStringExtra("food_points") + " points");
    }
}

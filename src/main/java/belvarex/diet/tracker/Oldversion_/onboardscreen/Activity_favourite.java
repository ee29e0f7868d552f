package belvarex.diet.tracker.Oldversion_.onboardscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Adapter.List_activity_fev;
import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_App;
import belvarex.diet.tracker.Oldversion_.activity.Activity_mainpage;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;

/**
 * The activity picker's favourite ("send_Activity" "1") or own ("2") activities, listed with
 * List_activity_fev; a tap tracks one through Activity_activity. The extra is handed to App, where
 * the list's delete reads which list it is. Like the old Faviourite and Track_food screens, it
 * reads no table (nothing in this build keeps these lists), so it shows its empty text.
 */
public class Activity_favourite extends AppCompatActivity {

    private final List<Datamodel_App> activities = new ArrayList<>();

    /** Back returns to the activity picker, which closed itself when it opened this screen. */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() already finishes this screen. The picker is then opened again,
        // because it closed itself earlier.
        startActivity(new Intent(Activity_favourite.this, Activity_mainpage.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_activity);

        String list = getIntent().getStringExtra("send_Activity");
        // Any other value, including a missing extra, is treated as the favourite list (1).
        boolean own = "2".equals(list);
        ((App) getApplication()).setDelete_fev_track_activity(own ? 2 : 1);

        TextView title = findViewById(R.id.toolbar_title2);
        title.setText(own ? R.string.old_my_activity : R.string.old_favourite_activity);

        TextView emptyView = findViewById(R.id.empty_activity_favourite);
        ListView listView = findViewById(R.id.activity_favourite_list);
        listView.setAdapter(new List_activity_fev(this, activities));
        // The list is never filled here, so the empty text always shows.
        emptyView.setVisibility(activities.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

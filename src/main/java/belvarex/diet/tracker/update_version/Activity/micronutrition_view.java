/*
 * Shows the day's micronutrient values in a list and gates editing behind a "Purchase" flag kept
 * in shared preferences. In both cases Init builds the list from Database_App for the date held by
 * the App object. Without the flag, Init also disables the edit button and shows an overlay whose
 * controls either open the purchase screen or close this one. onCreate then wires the edit button
 * to the goals editor.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.adapter.Microview_adapter;

public class micronutrition_view extends AppCompatActivity {
    private RecyclerView micro_rv;
    private Button edit_button;
    private ImageView iv_close, iv_blur;
    private RelativeLayout rl_blur;
    private TextView tv_upgrade_premium, tv_no_thanks;
    private Database_App database_app;
    private App mApp;
    private void Init()
    {
        // The cast requires the application class to be App; otherwise it throws
        // ClassCastException.
        mApp = (App) getApplicationContext();
        database_app = new Database_App(this);
        micro_rv = findViewById(R.id.micro_rv);
        edit_button = findViewById(R.id.edit_button);
        iv_blur = findViewById(R.id.iv_blur);
        iv_close = findViewById(R.id.iv_close);
        rl_blur = findViewById(R.id.rl_blur);
        tv_upgrade_premium = findViewById(R.id.tv_upgrade_premium);
        tv_no_thanks = findViewById(R.id.tv_no_thanks);
        // A missing "Purchase" key counts as not purchased.
        if (Utils.sharedPreferences(micronutrition_view.this).getBoolean("Purchase", false)) {
            edit_button.setEnabled(true);
            rl_blur.setVisibility(View.GONE);
            // The list shows values for the date the App object holds when this screen starts.
            Microview_adapter microview_adapter = new Microview_adapter(database_app.set_micro_nutri_value(mApp.getDate_is(),this));
            micro_rv.setAdapter(microview_adapter);
            micro_rv.setLayoutManager(new LinearLayoutManager(this));
        }
        else {
            // The list is still filled below; only the visible overlay and the disabled edit
            // button set this branch apart.
            edit_button.setEnabled(false);
            rl_blur.setVisibility(View.VISIBLE);
            tv_upgrade_premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(micronutrition_view.this, Inapp_purchase_subscription.class));
                }
            });
            tv_no_thanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Microview_adapter microview_adapter = new Microview_adapter(database_app.set_micro_nutri_value(mApp.getDate_is(),this));
            micro_rv.setAdapter(microview_adapter);
            micro_rv.setLayoutManager(new LinearLayoutManager(this));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micronutrition_view);
        Init();
        // Set for both branches; while the button is disabled, taps don't trigger it.
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(micronutrition_view.this, Additional_nutirition_goals.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Asks the user to rate the app. On agreement, it records the rating, its time and the "Purchase"
 * flag in shared preferences, then sends the user to the app's store page. Declining records that
 * choice and goes to the main dashboard. Back navigation also goes to the dashboard when the
 * screen was started with a "review_screen" extra equal to "review_screen", and follows the
 * default behaviour otherwise.
 */
package belvarex.diet.tracker.update_version.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.CustomSharedPreference;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

public class review_screen extends AppCompatActivity {
    /**
     * Recreated inside each click handler just before use.
     */
    private CustomSharedPreference Pref;
    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, and getString returns null when the
        // key is absent. Both cases fall through to the default back handling.
        if (bundle != null) {
            String fragment = bundle.getString("review_screen");
            if (fragment != null) {
                if (fragment.equals("review_screen")) {
                    startActivity(new Intent(review_screen.this, maindashboard.class));
                    finish();
                    // The return skips super.onBackPressed, so the default back action does not
                    // also run after the dashboard starts.
                    return;
                }

            }
        }
        super.onBackPressed();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_screen);

        // A premium user is sent straight to the dashboard. This activity is not finished here, so
        // it stays below the dashboard with its buttons still wired.
        if (Utils.Premium(review_screen.this)) {
            startActivity(new Intent(review_screen.this, maindashboard.class));
        }
        TextView descr_text = findViewById(R.id.descr_text);
        TextView proceed = findViewById(R.id.proceed);
        TextView may_be_later_tv = findViewById(R.id.may_be_later_tv);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps store nothing; the user only sees a toast and can try again.
                if (Utils.isConnected(review_screen.this)) {
                    Pref = new CustomSharedPreference(review_screen.this);
                    Pref.setkeyvalue("rate", "true");
                    // Locale.US keeps the month/day/year, 24-hour stored text in the same digits
                    // and order whatever the device language.
                    SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
                    Calendar cal = Calendar.getInstance();
                    Log.d("Date)dada", "onClick: " + fmt.format(cal.getTime()));
                    String dateStr = fmt.format(cal.getTime());
                    Utils.sharedPreferences_editer(review_screen.this).putString("rated_date", dateStr).apply();
                    // All flags are written before the store opens, so they stay set even if the
                    // store page never loads or no rating is given.
                    Utils.sharedPreferences_editer(review_screen.this).putBoolean("Purchase", true).apply();
                    Utils.sharedPreferences_editer(review_screen.this).putBoolean("Rated", true).apply();
                    Utils.sharedPreferences_editer(review_screen.this).putBoolean("Rated_premium", true).apply();

                    try {
                        // The market scheme is handled only by an installed store app. Without
                        // one, startActivity throws ActivityNotFoundException and the catch opens
                        // the web page instead.
                        Uri uri = Uri.parse("market://details?id=belvarex.diet.tracker");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                        finish();

                    } catch (ActivityNotFoundException e) {
                        // No store app installed: open the store page in a browser instead
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=belvarex.diet.tracker");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                        finish();
                    }
                } else {
                    Utils.toast_set(review_screen.this, "No Internet Connection!");

                }
            }
        });
        may_be_later_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the refusal through both Utils and CustomSharedPreference; neither write
                // changes "Purchase".
                Utils.sharedPreferences_editer(review_screen.this).putBoolean("Rated_not_premium", true).apply();
                Pref = new CustomSharedPreference(review_screen.this);
                Pref.setkeyvalue("later_dialog", "yes");
                // Unlike the premium path in onCreate, this path finishes the activity, so
                // pressing back does not return here.
                startActivity(new Intent(review_screen.this,maindashboard.class));
                finish();
            }
        });

    }
}

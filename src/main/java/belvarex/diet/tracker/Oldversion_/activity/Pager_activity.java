package belvarex.diet.tracker.Oldversion_.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import belvarex.diet.tracker.Oldversion_.Fragment.Progress_fragment;
import belvarex.diet.tracker.Oldversion_.Fragment.Setting_fragment;
import belvarex.diet.tracker.Oldversion_.Fragment.Summary_fragment;
import belvarex.diet.tracker.Oldversion_.Fragment.dairy_fragment;
import belvarex.diet.tracker.Oldversion_.Fragment.online_forum_fragment;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;

/**
 * The older UI's home: a row of tabs (diary, summary, progress, forum, settings) over one
 * fragment container. It opens on the diary. The tabs read the older UI's own profile: until its
 * screens have written it (Setting_myprofile, then the macro split in Macronutrient_Goals), this
 * screen sends the user there first and shows its tabs once they are saved, as Sign_in waits for
 * "Log_in".
 */
public class Pager_activity extends AppCompatActivity {

    /**
     * These indexes are positions in tabs[] and the values saved as "current_tab". Their order
     * must match the array built in onCreate.
     */
    private static final int TAB_DAIRY = 0;
    private static final int TAB_SUMMARY = 1;
    private static final int TAB_PROGRESS = 2;
    private static final int TAB_FORUM = 3;
    private static final int TAB_SETTING = 4;

    private TextView[] tabs;
    private int current_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        // The diary reopens the day App holds when "date_change" is "old_activity", which the
        // screens coming back here set. While App holds no day yet (a fresh start, as from the
        // meal notification) it opens on today instead.
        App app = (App) getApplication();
        if (app.getDate_is() == null || app.getDate_is().isEmpty()) {
            // commit() writes straight away, so "date_change" is stored before the diary tab reads
            // it.
            getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                    .putString("date_change", "new_activity").commit();
        }

        tabs = new TextView[]{findViewById(R.id.pager_tab_dairy), findViewById(R.id.pager_tab_summary),
                findViewById(R.id.pager_tab_progress), findViewById(R.id.pager_tab_forum),
                findViewById(R.id.pager_tab_setting)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // After a rotation or a restore, the last shown tab comes back. Showing it waits until
        // onResume has checked the profile.
        current_tab = savedInstanceState == null ? TAB_DAIRY : savedInstanceState.getInt("current_tab");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        // Checked on every resume, so a profile saved on another screen lets the tabs show when
        // the user comes back here.
        if (!prefs.contains("Program") || !prefs.contains("Weight")) {
            // Setting_myprofile opens this screen again once the profile is saved.
            startActivity(new Intent(this, Setting_myprofile.class));
            finish();
        } else if (!prefs.contains("carb_percentage")) {
            // Not finished: this screen stays beneath Macronutrient_Goals, and its next onResume
            // runs these checks again.
            startActivity(new Intent(this, Macronutrient_Goals.class));
        } else if (getSupportFragmentManager().findFragmentById(R.id.pager_container) == null) {
            showTab(current_tab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", current_tab);
    }

    private Fragment tabFragment(int tab) {
        switch (tab) {
            case TAB_SUMMARY: return new Summary_fragment();
            case TAB_PROGRESS: return new Progress_fragment();
            case TAB_FORUM: return new online_forum_fragment();
            case TAB_SETTING: return new Setting_fragment();
            default: return new dairy_fragment();
        }
    }

    private void showTab(int tab) {
        current_tab = tab;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setAlpha(i == tab ? 1f : 0.4f);
        }
        // Every switch creates a new fragment. The one it replaces is discarded, not kept for
        // later.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager_container, tabFragment(tab))
                .commit();
    }
}

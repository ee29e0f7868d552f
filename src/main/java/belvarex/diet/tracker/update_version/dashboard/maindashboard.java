package belvarex.diet.tracker.update_version.dashboard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Fragment.BaseFragment;

/**
 * The home screen: a bottom row of tabs (diary, statistics, recipes, forum, settings) over one fragment
 * container. Fragments pushed through FragmentNavigation go on the back stack, so Back (or
 * getActivity().onBackPressed()) returns to the tab beneath.
 */
public class maindashboard extends AppCompatActivity implements BaseFragment.FragmentNavigation {

    /** Implemented by the diary, which reloads the day's points when this is called. */
    public interface FitbitPoint {
        void getPoint();
    }

    /**
     * These indices follow the order of the tabs array built in onCreate; recipes is 4 because its
     * view comes last there.
     */
    private static final int TAB_DIARY = 0;
    private static final int TAB_STATISTICS = 1;
    private static final int TAB_FORUM = 2;
    private static final int TAB_SETTINGS = 3;
    private static final int TAB_RECIPES = 4;

    private TextView[] tabs;
    private int current_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindashboard);

        // The channel that MyFirebaseMessagingService posts to; needed from Android 8.0 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must match the one the messaging service posts with, spelled as it is here.
            // Creating an existing channel again does nothing.
            NotificationChannel channel = new NotificationChannel("FCM_CHENNEL_ID",
                    getString(R.string.start_fcm_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // Index i of this array must be the view of tab constant i, or taps would open the wrong
        // fragment.
        tabs = new TextView[]{findViewById(R.id.tab_diary), findViewById(R.id.tab_statistics),
                findViewById(R.id.tab_forum), findViewById(R.id.tab_settings), findViewById(R.id.tab_recipes)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // After recreation the saved tab is shown again, with a fresh fragment replacing whatever
        // the container held.
        showTab(savedInstanceState == null ? TAB_DIARY : savedInstanceState.getInt("current_tab"));
    }

    /**
     * Sign-up started from settings or the forum comes back here (CLEAR_TOP, SINGLE_TOP); the tab
     * is made again so it shows the signed-in user.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(current_tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads.
        outState.putInt("current_tab", current_tab);
    }

    /** The fragment for a tab. */
    private Fragment tabFragment(int tab) {
        switch (tab) {
            case TAB_DIARY: return new belvarex.diet.tracker.update_version.Fragment.dairy_fragment();
            case TAB_STATISTICS: return new belvarex.diet.tracker.update_version.Fragment.staticstic_fragment();
            case TAB_FORUM: return new belvarex.diet.tracker.update_version.Fragment.online_forum_fragment();
            case TAB_SETTINGS: return new belvarex.diet.tracker.update_version.Fragment.setting_fragment();
            // Any index other than 0 to 3 opens recipes.
            default: return new belvarex.diet.tracker.update_version.Fragment.recipy_fragment();
        }
    }

    /** Shows a tab's fragment in place of whatever the container holds, back stack included. */
    private void showTab(int tab) {
        current_tab = tab;
        for (int i = 0; i < tabs.length; i++) {
            // Unselected tabs are dimmed to 40% opacity.
            tabs[i].setAlpha(i == tab ? 1f : 0.4f);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every pushed fragment first, so Back after a tab switch doesn't return into another
        // tab's pages.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.dashboard_container, tabFragment(tab))
                .commit();
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // Each push adds one back stack entry; showTab clears them all.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.dashboard_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}

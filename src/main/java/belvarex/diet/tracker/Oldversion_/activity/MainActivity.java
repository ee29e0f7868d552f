/*
 * Shows a two-tab screen, a food calculator and an activity calculator, backed by a ViewPager,
 * after logging the profile values held by the shared App object. The tabs are added before
 * pageadapter is built because its page count comes from getTabCount, which is 2. A page-change
 * listener moves the tab indicator when the user swipes, and the tab listener moves the pager when
 * a tab is picked, so the two stay in step either way.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Application.App;

public class MainActivity extends AppCompatActivity {
    App app;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_main);

        app = (App)getApplication();
        Log.d("data_get",app.getmProgram()+app.getmActivity_level()+app.getmBirthdate()+app.getmSex()+app.getmWeight());

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            tabLayout.addTab(tabLayout.newTab().setText("Food Calculator"));
            tabLayout.addTab(tabLayout.newTab().setText("Activity Calculator"));


        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final pageadapter pagea = new pageadapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagea);
        // A limit of 2 keeps up to two pages on each side alive, so with two pages both stay
        // loaded while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}

/*
 * Checks that the forum tab fills its stories and discussions lists from a forum server. A local
 * ForumServer is started and Config.FORUM_URL is pointed at it. Because that field is static and
 * shared with other tests, the old URL is saved and put back in the finally block, together with
 * stopping the server. The responses arrive on another thread, so waitUntil keeps turning the main
 * looper until each list reaches its expected row count. description then reads a row's question
 * text by binding a fresh view holder.
 */
package belvarex.diet.tracker.Oldversion_.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Config;
import servers.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class online_forum_fragmentTest {

    @Test
    public void forumTabListsTheNewestTopicsOfEachTypeFromTheForum() throws InterruptedException {
        ForumServer server = ForumServer.start();
        String forumUrl = Config.FORUM_URL;
        // From here on, any forum request made by the app goes to the local server; the finally
        // block undoes this even when an assertion fails.
        Config.FORUM_URL = server.url();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                    .putString("Calories", "2000").putString("water_measure", "Liters").putString("Program", "Plus")
                    .putString("Program_weight", "Lose Weight").putString("Sex", "Male").putString("Weight", "70")
                    .putString("Age", "30").putString("day_Select", "Monday").putString("carb_percentage", "45")
                    .putLong("Height", Double.doubleToLongBits(1.75)).putLong("PA", Double.doubleToLongBits(1.12))
                    .commit();
            Pager_activity pager = Robolectric.buildActivity(Pager_activity.class).setup().get();
            pager.findViewById(R.id.pager_tab_forum).performClick();
            ShadowLooper.idleMainLooper();

            ViewPager pages = pager.findViewById(R.id.pager);
            // The ViewPager's children at 0 and 2 are taken as the stories and discussions lists.
            // This relies on the order in which the pages were added to the pager.
            RecyclerView stories = (RecyclerView) pages.getChildAt(0);
            RecyclerView discussions = (RecyclerView) pages.getChildAt(2);
            // Stories are expected to hold one full server page of rows, while discussions hold
            // just two.
            waitUntil(stories, ForumServer.PAGE_SIZE);
            waitUntil(discussions, 2);
            assertEquals("Goal weight reached!", description(stories, 0));
            assertEquals("Best breakfast that keeps you full?", description(discussions, 0));
        } finally {
            server.stop();
            Config.FORUM_URL = forumUrl;
        }
    }

    /** The text the list's row shows for a topic. */
    private static String description(RecyclerView list, int position) {
        // A new view holder is created and bound for the position, so the text can be read without
        // measuring the list or laying it out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.question_textview)).getText().toString();
    }

    /** Runs the main looper while the forum answers on another thread, until the list has its rows. */
    private static void waitUntil(RecyclerView list, int rows) throws InterruptedException {
        // The wait is capped at 10 seconds. Each round idles the main looper for 50 ms so
        // callbacks posted from the network thread run, then sleeps 20 ms. The loop returns only
        // on an exact match, so a list that holds more rows than expected also runs out the time
        // and fails.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (list.getAdapter().getItemCount() == rows) {
                return;
            }
        }
        // The failure message reports the row count actually reached, which tells a slow server
        // apart from a wrong count.
        fail("the list has " + list.getAdapter().getItemCount() + " rows");
    }
}

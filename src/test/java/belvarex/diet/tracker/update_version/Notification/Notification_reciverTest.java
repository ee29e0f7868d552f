package belvarex.diet.tracker.update_version.Notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.Oldversion_.activity.Pager_activity;
import belvarex.diet.tracker.R;

@RunWith(RobolectricTestRunner.class)
public class Notification_reciverTest {

    @Test
    public void mealNotificationOpensTheOldDiaryOnToday() {
        Application app = RuntimeEnvironment.getApplication();
        // an old-UI profile, and a stale day flag from an earlier visit
        app.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Calories", "2000").putString("nursing_point", "0").putString("water_measure", "Liters")
                .putString("Program", "Calories").putString("Sex", "Male").putString("Weight", "70")
                .putString("Age", "30").putString("day_Select", "Monday").putString("date_change", "old_activity")
                .putLong("Height", Double.doubleToLongBits(1.75)).putLong("PA", Double.doubleToLongBits(1.12))
                .commit();

        new Notification_reciver().onReceive(app, new Intent().putExtra("meal_type", "Lunch"));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("Its time for Lunch", shadowOf(notification).getContentText().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Pager_activity.class.getName(), opened.getComponent().getClassName());

        Pager_activity pager = Robolectric.buildActivity(Pager_activity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Today", ((TextView) pager.findViewById(R.id.date_text)).getText().toString());
    }
}

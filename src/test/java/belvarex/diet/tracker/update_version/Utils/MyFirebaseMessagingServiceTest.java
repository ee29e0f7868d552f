/*
 * Checks how the messaging service handles a review push. A message without a notification part
 * posts nothing, and one with a notification part posts a notification whose tap opens
 * review_screen. `message` builds a RemoteMessage from a Bundle, and the shadow
 * NotificationManager is then read for what was posted.
 */
package belvarex.diet.tracker.update_version.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import belvarex.diet.tracker.update_version.Activity.review_screen;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * JUnit creates a new test instance for each test method, so this shadow belongs to that
     * test's application.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * The data keys go straight into the Bundle. The "gcm.n." keys are what RemoteMessage reads
     * its notification title and body from.
     */
    private static RemoteMessage message(String specialOffer, String review, boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("specialOffer", specialOffer);
        bundle.putString("review", review);
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Rate us");
            bundle.putString("gcm.n.body", "Get a month free");
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void reviewPushPostsANotificationThatOpensTheReviewScreen() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // A data-only message with review set to "1" must post nothing.
        service.onMessageReceived(message("0", "1", false));
        assertTrue(notifications.getAllNotifications().isEmpty());

        service.onMessageReceived(message("0", "1", true));
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Rate us", posted.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent may wrap a stack of Intents; the last one is the screen shown on top.
        Intent[] opens = shadowOf(posted.contentIntent).getSavedIntents();
        Intent opened = opens[opens.length - 1];
        assertEquals(review_screen.class.getName(), opened.getComponent().getClassName());
        assertEquals("review_screen", opened.getStringExtra("review_screen"));
    }
}

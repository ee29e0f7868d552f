/*
 * Turns incoming Firebase Cloud Messaging messages into tap-to-open notifications.
 * onMessageReceived reads the "specialOffer" and "review" flags from the data part. When either
 * flag equals "1" and the message also has a notification part, sendNotification picks the screen
 * to open and posts the notification.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.one_time_purchase;
import belvarex.diet.tracker.update_version.Activity.review_screen;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMsgService";
    /**
     * These are fields, not locals, so a message with empty or unparsable data leaves the previous
     * message's flags in place for the check in onMessageReceived.
     */
    JSONObject payload = null;
    String specialOfferValue = null;
    String reviewValue = null;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Handle data payload of FCM messages.
        String notificationPayLOad = null;

        if (remoteMessage.getData().size() > 0 ) {
            Log.d(TAG, "onMessageReceived: getData : " + remoteMessage.getData().toString());
            // The data map is turned into its toString() text, which is then parsed back with
            // JSONObject.
            notificationPayLOad = remoteMessage.getData().toString();

        }

        if (notificationPayLOad != null) {
            try {
                payload = new JSONObject(notificationPayLOad);
                if (payload != null){
                    // "specialOffer" is optional, so an absent key leaves it null and "review" is
                    // still read.
                    specialOfferValue = payload.optString("specialOffer", null);
                    // getString throws when "review" is absent. The catch then leaves reviewValue
                    // at its earlier value, although specialOfferValue has already been updated.
                    reviewValue = payload.getString("review");
                    Log.d("bvajshdbvcjkashdfbvas",specialOfferValue+reviewValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Both flags are compared as the text "1", so any other value shows nothing. A data-only
        // message with no notification part is dropped as well.
        if (("1".equals(specialOfferValue) || "1".equals(reviewValue)) && remoteMessage.getNotification() != null){
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(),specialOfferValue,reviewValue);
        }
    }
    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody,String specialOffer,String review) {
        Intent intent = null;
        // A special offer takes precedence: when both flags are "1", only one_time_purchase opens.
        if (specialOffer != null && specialOffer.equals("1")) {
            intent = new Intent(this, one_time_purchase.class);
            intent.putExtra("specialOffer", "specialOffer");
            Log.d("bvajshdbvcjkashdfbvas","specialOffer+review");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else if (review != null && review.equals("1")) {
            intent = new Intent(this, review_screen.class);
            intent.putExtra("review_screen", "review_screen");
            Log.d("bvajshdbvcjkashdfbvas","vabjfhbvjkadfhv");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        PendingIntent pendingIntent = null;
        if (intent != null) {
            // Builds the back stack from the target's declared parent activities. Request code 0
            // with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its extras.
            pendingIntent = TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "FCM_CHENNEL_ID")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Every notification here uses id 0, so a new one replaces any that is still showing.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}

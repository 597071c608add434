/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications. onMessageReceived
 * reads the title, body, big-text flag and redirect link from either the notification payload or
 * the data map, falling back to a default link. showNotification builds a notification whose tap
 * opens that link through an ACTION_VIEW intent. Every notification uses the same id, so each one
 * replaces the last.
 */
package market.neel.app.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import market.neel.app.R;

public class FCMService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d("FCM", "onMessageReceived -> From: " + remoteMessage.getFrom());

        // A notification payload takes priority: the data map then only supplies redirectLink, and
        // bigText is ignored. FCM calls this for such messages only while the app is in the
        // foreground.
        if (remoteMessage.getNotification() != null)
        {
            String redirect_link = "https://shop.example";
            String title = remoteMessage.getNotification().getTitle();
            String desc = remoteMessage.getNotification().getBody();

            Log.d("FCM", "title -> " + title);
            Log.d("FCM", "desc -> " + desc);

            if (remoteMessage.getData().size() > 0)
            {
                String key = (String) remoteMessage.getData().get("redirectLink");
                // A missing or empty redirectLink keeps the default link.
                if (key != null && !key.isEmpty())
                    redirect_link = key;
            }

            showNotification(redirect_link, title, desc, false);
        }
        else if (remoteMessage.getData().size() > 0)
        {
            // Data-only message: a missing title or body key gives null, which goes to the
            // notification unchanged.
            String title = (String) remoteMessage.getData().get("title");
            String body = (String) remoteMessage.getData().get("body");
            String big_text = (String) remoteMessage.getData().get("bigText");
            String redirect_link = "https://shop.example";
            String key = (String) remoteMessage.getData().get("redirectLink");
            if (key != null && !key.isEmpty())
                redirect_link = key;

            Log.d("FCM", "title -> " + title);
            Log.d("FCM", "body -> " + body);
            Log.d("FCM", "bigText -> " + big_text);
            Log.d("FCM", "redirectLink -> " + redirect_link);

            // Only the exact string true turns on the big-text style; True or 1 give the plain
            // layout.
            if (big_text != null && big_text.equals("true"))
                showNotification(redirect_link, title, body, true);
            else
                showNotification(redirect_link, title, body, false);
        }
    }

    public final void showNotification(String redirectUrl, String title, String body, boolean bigText)
    {
        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(redirectUrl));

        // FLAG_ONE_SHOT means this pending intent can be sent only once.
        // FLAG_IMMUTABLE is required from Android 12 on for the app's target SDK.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later, a channel with this id must already exist, or the notification
        // is not shown.
        String CHANNEL_ID = this.getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder;

        // Stays null when big text is off, and setStyle(null) keeps the default collapsed layout.
        NotificationCompat.BigTextStyle bigTextStyle = null;
        if (bigText)
        {
            bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(body);
        }

        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_logo);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        // Tapping the notification also dismisses it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.text_color_blue));

        // A fixed id makes notify replace any notification this service posted before, instead of
        // adding another.
        int mNotificationId = 0;
        mNotificationManager.notify(mNotificationId, notificationBuilder.build());
    }

}

package market.neel.app.utils;

import a0.l_2;
import a0.m_2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import b0.a_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import m8.x_2;

import market.neel.app.R;

/**
 * Shows each incoming message as a notification that opens a link when tapped.
 */
public class FCMService extends FirebaseMessagingService
{
    @Override
    public void c(x_2 remoteMessage)
    {
        Log.d("FCM", "onMessageReceived -> From: " + remoteMessage.m.getString("from"));

        // If the message has a notification payload, it is used and the data map only supplies
        // redirectLink. Messages with neither a payload nor data show nothing.
        if (remoteMessage.N0() != null)
        {
            // This link is used when redirectLink is missing or empty.
            String redirect_link = "https://shop.example";
            String title = remoteMessage.N0().a;
            String desc = remoteMessage.N0().b;

            Log.d("FCM", "title -> " + title);
            Log.d("FCM", "desc -> " + desc);

            if (remoteMessage.M0().size() > 0)
            {
                String key = (String) remoteMessage.M0().get("redirectLink");
                if (key != null && !key.isEmpty())
                    redirect_link = key;
            }

            showNotification(redirect_link, title, desc, false);
        }
        else if (remoteMessage.M0().size() > 0)
        {
            String title = (String) remoteMessage.M0().get("title");
            String body = (String) remoteMessage.M0().get("body");
            String big_text = (String) remoteMessage.M0().get("bigText");
            String redirect_link = "https://shop.example";
            String key = (String) remoteMessage.M0().get("redirectLink");
            if (key != null && !key.isEmpty())
                redirect_link = key;

            Log.d("FCM", "title -> " + title);
            Log.d("FCM", "body -> " + body);
            Log.d("FCM", "bigText -> " + big_text);
            Log.d("FCM", "redirectLink -> " + redirect_link);

            // Only the exact, case-sensitive string "true" turns on the big-text style. Any other
            // value, or none, gives the plain style.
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

        // Tapping opens the link with ACTION_VIEW, so whichever app handles that URI receives it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(redirectUrl));

        // FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT);

        String CHANNEL_ID = this.getString(R.string.default_notification_channel_id);

        m_2 notificationBuilder;

        l_2 bigTextStyle = null;
        if (bigText)
        {
            bigTextStyle = new l_2();
            bigTextStyle.b = m_2.b(title);
            bigTextStyle.d(body);
        }

        notificationBuilder = new m_2(this, CHANNEL_ID);
        notificationBuilder.s.icon = R.drawable.ic_logo;
        notificationBuilder.e(title);
        notificationBuilder.d(body);
        notificationBuilder.c(true);
        notificationBuilder.g(bigTextStyle);
        notificationBuilder.g = resultPendingIntent;
        notificationBuilder.o = a_2.b(this, R.color.text_color_blue);

        // The id is always 0, so each new notification replaces the one still shown rather than
        // stacking.
        int mNotificationId = 0;
        mNotificationManager.notify(mNotificationId, notificationBuilder.a());
    }

}

/*
 * Feeds FCMService a RemoteMessage built from a Bundle, as Firebase would, and inspects the
 * notification it posts. deliver, used by both tests, creates the service through Robolectric's
 * lifecycle and reads notification id 0 from the NotificationManager shadow. The first test sends
 * a data-only message; the second marks the bundle as a notification message whose payload fields
 * replace the data fields.
 */
package market.neel.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import market.neel.app.R;

/**
 * A push handed to FCMService, as Firebase hands it, shows a notification on the app's channel;
 * tapping it opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void dataMessageShowsBigTextAndTapOpensLink() throws Exception {
        Bundle data = new Bundle();
        data.putString("title", "Deposit received");
        data.putString("body", "Your deposit of 2 BTC is in your wallet.");
        // bigText is passed as the string "true", the way data payload values arrive.
        data.putString("bigText", "true");
        data.putString("redirectLink", "https://shop.example/deposits/7");

        Notification shown = deliver(data);

        Application app = RuntimeEnvironment.getApplication();
        String channel = app.getString(R.string.default_notification_channel_id);
        assertEquals(channel, shown.getChannelId());
        // The channel must exist in the manager, not just be named on the notification.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        assertEquals("Deposit received", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your deposit of 2 BTC is in your wallet.",
                shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // Sending the PendingIntent makes Robolectric record the activity start on the application
        // shadow instead of launching it.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/deposits/7", opened.getDataString());
    }

    @Test
    public void notificationPayloadWinsOverDataFields() throws Exception {
        Bundle message = new Bundle();
        // "gcm.n.e" set to "1" makes RemoteMessage treat the gcm.n.* keys as a notification
        // payload.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Order filled");
        message.putString("gcm.n.body", "Your BTC/USDT order was filled.");
        message.putString("title", "ignored");
        message.putString("bigText", "true");

        Notification shown = deliver(message);

        assertEquals("Order filled", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your BTC/USDT order was filled.",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Even with bigText "true", a notification payload produces plain text and no big-text
        // style.
        assertNull(shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no redirectLink in the bundle, the tap opens the bare site address.
        assertEquals("https://shop.example", opened.getDataString());
    }

    /** Starts the service as Firebase does and hands it the message; returns what it shows. */
    private static Notification deliver(Bundle message) {
        // create() runs onCreate as the system does before any message is handled.
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 0, so a second delivery in one test would replace this entry.
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        return shown;
    }
}

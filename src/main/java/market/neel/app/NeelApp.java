package market.neel.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.di2.BaseApplication;
import app.provider.MetrixInitializer;

/**
 * The application. Its base class supplies the dependency graph (AppComponent) that every
 * activity and fragment is injected from.
 */
public class NeelApp extends BaseApplication {

    /**
     * The running application, set at the start of onCreate.
     */
    public static NeelApp instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        createNotificationChannel();
        MetrixInitializer.start(this);
    }

    /**
     * Creates the channel FCMService posts on (from Android 8 on a notification needs one).
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.default_notification_channel_id),
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}

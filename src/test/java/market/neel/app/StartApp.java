package market.neel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import market.neel.app.ui.intro.SplashActivity;
import market.neel.app.ui.wallet.WalletHomeTest;
import market.neel.app.ui.wallet.WalletSession;
import stub.server.StubServer;

/**
 * Starts the server stand-in in stubs/ and points the app at it, then starts the app as Android's
 * launcher does, inside Robolectric, and shows the screen it reaches:
 * its activity, its visible text, and a picture in target/screen.png. Run it with
 * {@code mvn test -Dtest=StartApp} (add {@code -Dstart.login=true} for a signed-in user with a
 * deposit).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("server.url", server.rootUrl());
        System.out.println("Server: " + server.rootUrl());
        Activity activity;
        if (Boolean.getBoolean("start.login")) {
            // A user registered on the server logs in from the launcher (as WalletSession does),
            // and a deposit of 25.5 USDT reaches the wallet.
            WalletSession session = WalletSession.signIn(server, "09120000000");
            WalletHomeTest.fund(session, "USDT", "TRC20", "25.5");
            session.wallet.walletViewModel.getAssets();
            WalletSession.waitFor(() -> session.wallet.walletViewModel.repository.balanceSource.getBalance("USDT")
                    .equals("25.5") ? true : null);
            activity = session.wallet;
        } else {
            activity = launch();
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printText(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
        server.close();
    }

    /** Starts SplashActivity as the launcher does and follows the activities it opens. */
    private static Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        return activity;
    }

    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}

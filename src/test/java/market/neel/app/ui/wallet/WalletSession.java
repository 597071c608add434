package market.neel.app.ui.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tapadoo.alerter.Alert;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import app.api.ApiHolder;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.sent.SignUpObject;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.intro.SplashActivity;
import stub.server.StubServer;

/**
 * Test helper for the wallet's screens: a user registered on the server in stubs/ starts the app from
 * its launcher, logs in on the sign-in screen with password Secret123 and reaches WalletActivity.
 * {@link #close()} destroys the screens it opened (the view model's LiveData are static).
 */
public final class WalletSession {

    public final StubServer server;
    public final String phone;
    public WalletActivity wallet;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public WalletSession(StubServer server, String phone) {
        this.server = server;
        this.phone = phone;
    }

    /** Starts the server stand-in and points the app at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("server.url", server.rootUrl());
        return server;
    }

    /** Registers {@code phone} on the server and logs it in from the app's start. */
    public static WalletSession signIn(StubServer server, String phone) throws Exception {
        return signIn(server, phone, () -> { });
    }

    /** The same, running {@code beforeLogin} (e.g. a deposit on the server) once the phone is registered. */
    public static WalletSession signIn(StubServer server, String phone, Runnable beforeLogin) throws Exception {
        WalletSession session = new WalletSession(server, phone);
        SplashActivity splash = (SplashActivity) session.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        session.register(splash.sessionStore.repository);
        beforeLogin.run();
        AuthActivity auth = (AuthActivity) session.open(AuthActivity.class, next(splash, AuthActivity.class));
        LoginFragment login = (LoginFragment) waitFor(() -> primary(auth));
        login.binding.edtPhoneNumber.setText(phone);
        login.binding.edtPassword.setText("Secret123");
        login.binding.buttonLogin.performClick();
        session.wallet = (WalletActivity) session.open(WalletActivity.class, next(auth, WalletActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        return session;
    }

    /** Registers and finalizes the account through the app's own repository. */
    public ApiHolder register(ApiHolder repository) {
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.register(new SignUpObject(phone, "Secret123", "", "captcha"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        keys = AppUtils.createSignedNonce();
        repository.apiService.finalizeRegistration(phone, server.lastCode(phone),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        return repository;
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys every screen the session opened. */
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        // Replies still in flight land now, then the view model's static state is reset for the
        // next session.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (wallet != null) {
            wallet.walletViewModel.onCleared();
        }
    }

    /** Recreates the wallet screen, as turning the device does. */
    public void recreateWallet() {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == wallet) {
                wallet = (WalletActivity) controller.recreate().get();
                return;
            }
        }
    }

    /** The destination the wallet's navigation graph shows now. */
    public Fragment current() {
        return primary(wallet);
    }

    /** The destination of the NavHostFragment (R.id.fragment) in {@code activity}. */
    public static Fragment primary(androidx.fragment.app.FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (host == null) {
            host = activity.getSupportFragmentManager().getFragments().get(0);
        }
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until {@code activity} starts an activity of {@code type}; returns its intent. */
    public static Intent next(Activity activity, Class<? extends Activity> type) throws InterruptedException {
        return waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && type.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
    }

    /** Whether {@code view} is on screen with a size, once the next frame is laid out. */
    public static boolean shown(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The newest alert banner's message (AppUtils.showAlert* put it on top of the window), or null. */
    public static String alertText(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        String text = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof Alert) {
                text = ((TextView) ((ViewGroup) ((Alert) decor.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText().toString();
            }
        }
        return text;
    }

    /** Waits for an alert banner with {@code message}. */
    public static String waitForAlert(Activity activity, String message) throws InterruptedException {
        return waitFor(() -> message.equals(alertText(activity)) ? message : null);
    }

    /** Runs the main looper until the supplier answers something (5 s at most). */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}

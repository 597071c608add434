package market.neel.app.hub;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionState;

import app.callbacks.TaskRunnable;
import app.injection.InjectableActivity;
import hub.HubTestInjector;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Debug screen for the SignalR hub. It starts the app's shared hub connection when that is
 * disconnected and shows the connection state, refreshed once a second while the screen is open.
 */
public class HubTestActivity extends InjectableActivity {

    /**
     * The refresh count shown before the first update.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Refresh interval of the state display, in milliseconds.
     */
    public static final long UPDATE_INTERVAL = 1000L;

    /**
     * The app's shared hub connection, set by the activity component.
     */
    public HubConnection hubConnection;

    public TextView stateText;
    public int updateCount = INITIAL_STATE;
    public String lastError;
    public Disposable startDisposable;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Injects once per instance, through HubTestInjector rather than the generic ActivityInjector.
     */
    @Override
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((HubTestInjector) generatedComponent()).injectHubTest(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateText = new TextView(this);
        setContentView(stateText);
        if (hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {
            startDisposable = hubConnection.start().subscribe(new Action() {
                @Override
                public void run() {
                    lastError = null;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) {
                    lastError = error.getMessage();
                }
            });
        }
        update();
    }

    /**
     * Shows the connection state (and the last start error, if any) and schedules the next
     * refresh while the screen is not finishing.
     */
    public void update() {
        updateCount++;
        String text = "Hub: " + hubConnection.getConnectionState() + " (#" + updateCount + ")";
        if (lastError != null) {
            text += "\n" + lastError;
        }
        stateText.setText(text);
        if (!isFinishing()) {
            handler.postDelayed(new TaskRunnable(this), UPDATE_INTERVAL);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (startDisposable != null) {
            startDisposable.dispose();
        }
        super.onDestroy();
    }
}

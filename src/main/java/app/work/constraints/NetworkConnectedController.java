/*
 * Controller over the network-state tracker from TrackerRegistry for work specs whose required
 * network type is exactly CONNECTED. isSatisfiedBy returns true when the network is disconnected,
 * and from API 26 also when it is connected but not validated.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import model.WorkSpec;
import network.NetworkState;
import tasks.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.TrackerRegistry;

/**
 * Constraint controller that tracks whether the network is connected.
 */

public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) TrackerRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isSatisfiedBy(NetworkState value) {
        boolean result;
        // Example: connected=true with validated=false gives true on API 26 and up, but false
        // below it, where validated is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = !value.connected || !value.validated;
        } else {
            result = !value.connected;
        }

        return result;
    }
}

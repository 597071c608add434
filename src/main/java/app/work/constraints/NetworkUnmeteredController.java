/*
 * Controller over the network-state tracker from TrackerRegistry for work specs requiring exactly
 * an UNMETERED network; isSatisfiedBy has no API-level branch.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.NetworkType;

import model.WorkSpec;
import network.NetworkState;
import tasks.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.TrackerRegistry;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) TrackerRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED;
    }

    @Override
    public boolean isSatisfiedBy(NetworkState value) {
        // Example: connected and metered gives true; connected and unmetered gives false;
        // disconnected always gives true.
        return !value.connected || value.metered;
    }
}

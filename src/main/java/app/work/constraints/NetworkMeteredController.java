/*
 * Controller over the network-state tracker from TrackerRegistry for work specs requiring exactly
 * a METERED network. Below API 26 isSatisfiedBy checks only connectivity; from API 26 it returns
 * true when the network is disconnected or unmetered.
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

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    /**
     * Tag built once through ExpireOption.createTag and passed with each log call below.
     */
    public static final String TAG = base.ExpireOption.createTag("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) TrackerRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isSatisfiedBy(NetworkState value) {
        boolean result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This notice is logged on every evaluation below API 26, not just once.
            base.ExpireOption.get().log(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            result = !value.connected;
        } else {
            // Example: connected and metered gives false; connected and unmetered gives true;
            // disconnected always gives true.
            result = !value.connected || !value.metered;
        }

        return result;
    }
}

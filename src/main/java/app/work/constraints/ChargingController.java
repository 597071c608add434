/*
 * Constraint controller over the charging tracker from TrackerRegistry.getInstance, applied to
 * work specs whose constraints set requiresCharging.
 */
package app.work.constraints;

import android.content.Context;

import model.WorkSpec;
import tasks.TaskExecutor;
import trackers.ChargingTracker;
import trackers.TrackerRegistry;

public class ChargingController extends ConstraintController<Boolean> {
    public ChargingController(Context context, TaskExecutor taskExecutor) {
        super((ChargingTracker) TrackerRegistry.getInstance(context, taskExecutor).chargingTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public boolean isSatisfiedBy(Boolean value) {
        // Inverts the unboxed tracker value: true gives false and false gives true; a null value
        // throws NullPointerException.
        return !value;
    }
}

/*
 * Constraint controller over the battery-not-low tracker from TrackerRegistry.getInstance, applied
 * to work specs whose constraints set requiresBatteryNotLow.
 */
package app.work.constraints;

import android.content.Context;

import model.WorkSpec;
import tasks.TaskExecutor;
import trackers.BatteryNotLowTracker;
import trackers.TrackerRegistry;

public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) TrackerRegistry.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public boolean isSatisfiedBy(Boolean value) {
        // Inverts the unboxed tracker value: true gives false and false gives true; a null value
        // throws NullPointerException.
        return !value;
    }
}

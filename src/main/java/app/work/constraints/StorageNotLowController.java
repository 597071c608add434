/*
 * Constraint controller over the storage-not-low tracker from TrackerRegistry.getInstance, applied
 * to work specs whose constraints set requiresStorageNotLow.
 */
package app.work.constraints;

import android.content.Context;

import model.WorkSpec;
import tasks.TaskExecutor;
import trackers.StorageNotLowTracker;
import trackers.TrackerRegistry;

public class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) TrackerRegistry.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public boolean isSatisfiedBy(Boolean value) {
        // Inverts the unboxed tracker value: true gives false and false gives true; a null value
        // throws NullPointerException.
        return !value;
    }
}

/* Stand-in for the unserved Metrix analytics SDK: the background work that runs when a session has ended. */
package ir.metrix.session;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs once the app has stayed in the background past the session-end threshold. There is no
 * analytics host behind the stand-in, so it only records that the session ended.
 */
public class SessionEndDetectorTask extends Worker {

    /**
     * Created by WorkManager.
     *
     * @param context the application context
     * @param params the work parameters
     */
    public SessionEndDetectorTask(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.i("Metrix", "Session ended (" + getTags() + ")");
        return Result.success();
    }
}

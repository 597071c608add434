/*
 * Immutable holder of one Android Context, read by the module provider methods.
 */
package app.di;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

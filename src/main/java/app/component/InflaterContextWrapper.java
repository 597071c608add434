/*
 * Wraps a context so that the layout inflater it hands out is bound to this wrapper, while every
 * other system service comes straight from the base context.
 */
package app.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class InflaterContextWrapper extends ContextWrapper {

    public LayoutInflater inflater;
    public LayoutInflater baseInflater;

    public InflaterContextWrapper(Context base, Fragment fragment) {
        super(Objects.requireNonNull(base));
        this.baseInflater = null;
        // The fragment is only checked for null and is not stored.
        Objects.requireNonNull(fragment);
    }

    public InflaterContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        super(Objects.requireNonNull(baseInflater.getContext()));
        this.baseInflater = baseInflater;
        Objects.requireNonNull(fragment);
    }

    @Override public Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (inflater == null) {
            if (baseInflater == null) {
                baseInflater =
                        (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            // With the first constructor baseInflater is still null, so the base context's
            // inflater is fetched first. Cloning with this wrapper makes inflated views see the
            // wrapper as their context, and the clone is reused on later calls.
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }

}

/*
 * A MutableLiveData that wraps every observer in a DispatchAdapter built around this instance. It
 * raises the public pending flag on every setValue, so the adapter can consult that flag when a
 * value is delivered.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.DispatchAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new DispatchAdapter(
                this,
                observer));
    }

    @Override
    public void setValue(T t) {
        // Raised before super.setValue runs, so code reached from it already sees true.
        pending.set(true);
        super.setValue(t);
    }

}

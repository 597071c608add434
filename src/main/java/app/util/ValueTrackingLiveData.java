package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.r_2;

import app.callbacks.DispatchAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class ValueTrackingLiveData<T> extends r_2<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(LifecycleOwner owner, final Observer<? super T> observer) {
        // Each observer is registered wrapped with this instance in a DispatchAdapter.
        super.e(owner, new DispatchAdapter(
                this,
                observer));
    }

    @Override
    public void j(T t) {
        // Raised before super.j runs, so code reached from it already sees true.
        pending.set(true);
        super.j(t);
    }

}

package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.c0_2;

/**
 * A fragment that builds its component lazily and injects itself when first attached.
 */
public abstract class InjectableFragment extends o_2 implements ea.b_2 {

    public InjectableFragment() {
    }

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public c0_2.b_2 j() {
        return ba.a_2.b(this);
    }

    /**
     * Double-checked locking builds the component manager at most once. volatile publishes the
     * finished instance.
     */
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ca.e_2(this);
                }
            }
        }
        return componentManager.g();
    }

    /**
     * This runs only once per instance. The cast requires every subclass to be a BaseFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) g()).injectFragment((BaseFragment) this);
        }
    }

    /**
     * Re-attaching with a different activity fails the check, so these fragments must not be
     * retained. Only the first attach wraps the context and injects.
     */
    @Override
    public void S(Activity activity) {
        O = true;
        p5.a_2.c(
                baseContext == null || ca.e_2.b(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        if (baseContext == null) {
            baseContext = new ca.f_2(super.s(), this);
            inject();
        }
    }

    /**
     * super.T runs first so that super.s() returns the host context before it is wrapped.
     */
    @Override
    public void T(Context context) {
        super.T(context);
        if (baseContext == null) {
            baseContext = new ca.f_2(super.s(), this);
            inject();
        }
    }

    /**
     * Returns the wrapped context. This is null before the first attach.
     */
    @Override
    public Context s() {
        return baseContext;
    }

    /**
     * The inflater is rebuilt around a context tied to this fragment, so inflated views see the
     * wrapped context.
     */
    @Override
    public LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.a0(savedInstanceState);
        return LayoutInflater.from(new ca.f_2(layoutInflater, this));
    }

    public final Object componentLock = new Object();
    public volatile ca.e_2 componentManager;
    public boolean injected = false;
    public ContextWrapper baseContext;
}

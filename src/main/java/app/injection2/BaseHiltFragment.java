/*
 * Gives the fragment a context wrapper and a lazily built ca.e_2 instance, and runs
 * LockInjector.inject on the fragment cast to LockFragment. S and T both end in injectOnce, whose
 * first call builds the wrapper that s then returns; g builds the ca.e_2 instance under
 * double-checked locking.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import market.neel.app.ui.wallet.fragment.LockFragment;

/**
 * Hilt base of {@link LockFragment}: wraps the fragment context and injects the fragment once.
 */
public abstract class BaseHiltFragment extends androidx.fragment.app.o_2 implements ea.b_2 {

    /**
     * Keeps inject to at most one run per instance, even when injectOnce is reached from both S
     * and T.
     */
    public boolean injected;

    public ContextWrapper componentContext;
    /**
     * volatile, so a thread that sees a non-null value in g's unlocked check also sees a fully
     * built object.
     */
    public volatile ca.e_2 componentManager;
    public final Object componentLock = new Object();

    public BaseHiltFragment() {
        super();
        injected = false;
    }

    public BaseHiltFragment(int layoutResID) {
        super(layoutResID);
    }

    public final void injectOnce() {
        if (componentContext == null) {
            // super.s() is needed here because this class's s() returns componentContext, which is
            // still null at this point.
            Context parentContext = super.s();
            componentContext = new ca.f_2(parentContext, this);
            if (!injected) {
                injected = true;
                LockInjector injector = ((LockInjector) g());
                LockFragment fragment = (LockFragment) this;
                injector.inject(fragment);
            }
        }
    }


    @Override
    public void S(Activity activity) {
        this.O = true;
        ca.e_2.b(componentContext);
        // The condition holds when no wrapper exists yet, or when ca.e_2.b of the wrapper is the
        // activity now passed in.
        p5.a_2.c(
                componentContext == null
                        || ca.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectOnce();
    }

    @Override
    public void T(Context context) {
        super.T(context);
        injectOnce();
    }

    @Override
    public LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.a0(savedInstanceState);
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    @Override
    public final Object g() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two ca.e_2 instances.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ca.e_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public androidx.lifecycle.c0_2.b_2 j() {
        return ba.a_2.b(this);
    }

    @Override
    public Context s() {
        // Null until injectOnce has run.
        return componentContext;
    }
}

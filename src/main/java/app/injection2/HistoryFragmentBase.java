/*
 * Base class for HistoryFragment. On the first attach it stores a ca.f_2 built from the inherited
 * context and this fragment, then hands the fragment once to showHistory on the component cast to
 * HistoryFragmentCallback. g() builds a single ca.e_2 lazily under componentLock, s() returns the
 * stored wrapper, and a0 wraps each inflater with ca.f_2.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import market.neel.app.ui.wallet.fragment.HistoryFragment;

public abstract class HistoryFragmentBase extends androidx.fragment.app.o_2 implements ea.b_2 {
    public ContextWrapper contextWrapper;
    public volatile ca.e_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before showHistory runs, so the fragment is delivered to the component at most once.
     */
    public boolean injected = false;

    public HistoryFragmentBase() {
    }

    public HistoryFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Reads the inherited context through super, since the override of s() returns the
            // wrapper, which is still null at this point.
            Context context = super.s();
            this.contextWrapper = new ca.f_2(context, this);
            if (!this.injected) {
                this.injected = true;
                ((HistoryFragmentCallback) this.g()).showHistory((HistoryFragment) this);
            }
        }

    }

    @Override
    public void S(Activity activity) {
        this.O = true;
        ContextWrapper wrapper = this.contextWrapper;
        // Passes while contextWrapper is null; after that, ca.e_2.b of the wrapper must be the
        // attaching activity.
        p5.a_2.c(wrapper == null || ca.e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    /**
     * Either attach path can arrive first; injectIfNeeded acts only when no wrapper exists yet.
     */
    @Override
    public void T(Context context) {
        super.T(context);
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.a0(savedInstanceState);
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    @Override
    public final Object g() {
        // The volatile read skips the lock once the manager exists; the second check inside the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ca.e_2(this);
                }
            }
        }

        return this.componentManager.g();
    }

    @Override
    public androidx.lifecycle.c0_2.b_2 j() {
        return ba.a_2.b(this);
    }

    @Override
    public Context s() {
        return this.contextWrapper;
    }
}

/*
 * Gives LockConfirmFragment a base that wraps its context and injects into it at most once per
 * instance. Both S and T end in injectOnce, which wraps super.s() with this fragment and then
 * calls injectLockConfirmFragment on the result of g(). g() creates componentManager lazily,
 * guarded by componentLock. s() afterwards returns the wrapped context, and a0 wraps each inflater
 * from super.a0 with this fragment.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import market.neel.app.ui.wallet.fragment.LockConfirmFragment;

public abstract class BaseLockConfirmFragment extends androidx.fragment.app.o_2 implements ea.b_2 {
    public ContextWrapper componentContext;
    /**
     * Written only inside g() while componentLock is held; volatile, so the first unlocked read in
     * g() never sees a partly built manager.
     */
    public volatile ca.e_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseLockConfirmFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public BaseLockConfirmFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Does nothing once componentContext is set, and the injected flag also blocks a repeat
     * injection. The cast throws ClassCastException unless this is a LockConfirmFragment.
     */
    public final void injectOnce() {
        if (this.componentContext == null) {
            this.componentContext = new ca.f_2(super.s(), this);
            if (this.injected) {
                return;
            }
            this.injected = true;
            ((LockConfirmComponent) g()).injectLockConfirmFragment((LockConfirmFragment) this);
        }
    }

    @Override
    public void S(Activity activity) {
        O = true;
        ContextWrapper context = this.componentContext;
        // Passes on the first call because componentContext is still null; afterwards it fails if
        // ca.e_2.b of the stored context differs from activity.
        p5.a_2.c(context == null || ca.e_2.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }

    @Override
    public void T(Context context) {
        super.T(context);
        injectOnce();
    }

    @Override
    public LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = super.a0(bundle);
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    @Override
    public final Object g() {
        if (this.componentManager == null) {
            // The null test is repeated inside the lock so two threads racing past the first test
            // cannot both construct a manager.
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
        // Null until injectOnce runs, since componentContext is assigned nowhere else.
        return this.componentContext;
    }
}

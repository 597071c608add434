/*
 * Base class for DepositFragment built on BaseFragment. On the first attach it wraps the inherited
 * baseContext in a ca.f_2 and calls inject, which passes the fragment once to the component from
 * g() cast to DepositInjector. s() returns that wrapper and a0 wraps each inflater.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.BaseFragment;
import market.neel.app.ui.wallet.fragment.DepositFragment;

public abstract class DepositFragmentBase extends BaseFragment {
    public boolean injected;
    public ContextWrapper contextWrapper;

    public DepositFragmentBase() {
        this.injected = false;
    }

    @Override
    public void inject() {
        // The injected flag makes later calls return early, so the injector sees each instance
        // once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DepositInjector) g()).inject((DepositFragment) this);
    }

    @Override
    public void S(Activity activity) {
        // The check passes while no wrapper exists yet; otherwise the wrapper passed through
        // ca.e_2.b must match this activity.
        super.S(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        p5.a_2.c(contextWrapper == null || ca.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.contextWrapper == null) {
            ContextWrapper wrapper = this.baseContext;
            this.contextWrapper = new ca.f_2(wrapper, this);
            inject();
        }
    }

    @Override
    public void T(Context context) {
        super.T(context);
        // Both attach overrides share this guard, so only the first one to run creates the wrapper
        // and injects.
        if (this.contextWrapper == null) {
            ContextWrapper contextWrapper = this.baseContext;
            this.contextWrapper = new ca.f_2(contextWrapper, this);
            inject();
        }
    }

    @Override
    public LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = super.a0(bundle);
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    @Override
    public Context s() {
        return this.contextWrapper;
    }
}

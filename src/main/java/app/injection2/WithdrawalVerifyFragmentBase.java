/*
 * Base for WithdrawalVerifyFragment that, on first attach, wraps the base context in a ca.f_2 tied
 * to this fragment and then runs component injection. Both onAttach overloads treat a null
 * componentContext as the first attach, and injected14 limits inject to one run.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.BaseFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;

public abstract class WithdrawalVerifyFragmentBase extends BaseFragment {

    /**
     * Set before inject runs, so every later injectIfNeeded call returns at once.
     */
    public boolean injected14 = false;

    @Override
    public void injectIfNeeded() {
        if (!injected14) { // prevent double injection
            injected14 = true;
            ((WithdrawalVerifyComponent) generatedComponent())
                    .inject((WithdrawalVerifyFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The condition holds on first attach, or when ca.e_2.b of the existing context is this
        // activity; the message covers reattaching with a different Context.
        p5.a_2.c(
                componentContext == null
                        || ca.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = new ca.f_2(this.baseContext, this);
            injectIfNeeded();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (componentContext == null) {
            componentContext = new ca.f_2(baseContext, this);
            injectIfNeeded();
        }
    }

    @Override
    public LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.a0(savedInstanceState);
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    /**
     * Null until either onAttach overload has run.
     */
    @Override
    public Context s() {
        return componentContext;
    }

    public ContextWrapper componentContext;
}

/*
 * Extends BaseFragment to inject IRTWithdrawalFragment at most once, using a context built from
 * the inherited baseContext and this fragment. The overrides S and T each create injectedContext
 * only while it is null and then call injectOnce, so injection happens on whichever one runs
 * first. s() returns the wrapped context, and a0 wraps the inflater with this fragment.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import app.injection.BaseFragment;

public abstract class BaseIrtWithdrawalFragment extends BaseFragment {
    public ContextWrapper injectedContext;
    /**
     * Guards injectOnce apart from injectedContext; once true it stays true for this instance, and
     * the cast in injectOnce needs an IRTWithdrawalFragment.
     */
    public boolean injected10 = false;

    @Override
    public void injectOnce() {
        if (this.injected10) {
            return;
        }
        this.injected10 = true;
        ((IrtWithdrawalComponent) g()).injectIRTWithdrawalFragment((IRTWithdrawalFragment) this);
    }

    @Override
    public void S(Activity activity) {
        super.S(activity);
        ContextWrapper context = this.injectedContext;
        // Runs before injectedContext is assigned, so the first call always passes; a later call
        // fails when the stored context maps through ca.e_2.b to another activity.
        p5.a_2.c(context == null || ca.e_2.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.injectedContext == null) {
            this.injectedContext = new ca.f_2(this.baseContext, this);
            injectOnce();
        }
    }

    @Override
    public void T(Context context) {
        super.T(context);
        if (this.injectedContext == null) {
            this.injectedContext = new ca.f_2(this.baseContext, this);
            injectOnce();
        }
    }

    @Override
    public LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = super.a0(bundle);
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    @Override
    public Context s() {
        return this.injectedContext;
    }
}

/*
 * Base for WithdrawalFragment on top of BaseFragment. At attach time it wraps the inherited
 * baseContext in a ca.f_2 bound to this fragment, then hands the fragment to
 * WithdrawalComponent.onWithdrawalReady through g(). Both onAttach overloads do this only while
 * componentContext is null, so the wrapper is built once. injected12 also limits inject() to a
 * single run.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.BaseFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

public abstract class HiltWithdrawalFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean injected12 = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.componentContext == null) {
            this.componentContext = new ca.f_2(this.baseContext, this);
            inject();
        }
    }

    /**
     * Requires g() to return a WithdrawalComponent and this to be a WithdrawalFragment; either
     * wrong type makes the cast throw ClassCastException.
     */
    @Override // app.injection.BaseFragment
    public void inject() {
        if (!this.injected12) {
            this.injected12 = true;
            ((WithdrawalComponent) g()).onWithdrawalReady((WithdrawalFragment) this);
        }
    }

    @Override // app.injection.BaseFragment, androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        p5.a_2.c(contextWrapper == null || ca.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = new ca.f_2(this.baseContext, this);
            inject();
        }
    }

    /**
     * Null until one of the onAttach overloads has built the wrapper.
     */
    @Override // app.injection.BaseFragment, androidx.fragment.app.Fragment
    public Context s() {
        return this.componentContext;
    }

    @Override // app.injection.BaseFragment, androidx.fragment.app.Fragment
    public LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.a0(savedInstanceState);
        return LayoutInflater.from(new ca.f_2(cloneInContext, this));
    }
}

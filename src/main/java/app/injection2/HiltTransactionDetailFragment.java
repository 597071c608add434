/*
 * Base for TransactionDetailFragment. On attach it wraps the parent context in a ca.f_2 bound to
 * this fragment, then passes the fragment to TransactionDetailComponent.inject through the object
 * from g(). Both attach callbacks lead to inject(), and the null check on componentContext there
 * restricts wrapping and injection to the first one. s() returns that wrapper, and a0 wraps each
 * inflater in a new ca.f_2.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;

public abstract class HiltTransactionDetailFragment extends Fragment implements ea.b_2 {
    public ContextWrapper componentContext;
    public volatile ca.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    // Wraps the host context once and runs the component's injection the first time.
    public final void inject() {
        if (this.componentContext == null) {
            // Uses the superclass s(), since this class's s() returns the field that is still null
            // here.
            Context parent = super.s();
            this.componentContext = new ca.f_2(parent, this);
            // Requires g() to return a TransactionDetailComponent and this to be a
            // TransactionDetailFragment; a mismatch in either cast throws ClassCastException.
            if (!this.injected) {
                this.injected = true;
                ((TransactionDetailComponent) g()).inject((TransactionDetailFragment) this);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        this.O = true;
        ContextWrapper contextWrapper = this.componentContext;
        p5.a_2.c(contextWrapper == null || ca.e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context s() {
        return this.componentContext;
    }

    public HiltTransactionDetailFragment() {
    }

    public HiltTransactionDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // ea.b_2
    public final Object g() {
        // The volatile read skips locking once the ca.e_2 exists, and the recheck under
        // componentLock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ca.e_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater a0(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.a0(savedInstanceState);
        return LayoutInflater.from(new ca.f_2(cloneInContext, this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory j() {
        return ba.a_2.b(this);
    }
}

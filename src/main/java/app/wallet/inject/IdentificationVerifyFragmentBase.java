/*
 * Builds a ca.f_2 context wrapper for an IdentificationVerifyFragment and injects the fragment
 * once through IdentificationVerifyFragmentEntryPoint. initializeComponentContext, reached from S
 * or T, wraps super.s(). It then casts the object from g() to the entry point and hands this to
 * it. g() keeps one lazily created ca.e_2 per fragment, s() returns the wrapper, and a0 wraps
 * inflaters in ca.f_2. The subclass must be an IdentificationVerifyFragment, or the cast throws.
 */
package app.wallet.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifyFragment;

public abstract class IdentificationVerifyFragmentBase extends androidx.fragment.app.o_2 implements ea.b_2 {

    public ContextWrapper contextWrapper;
    public volatile ca.e_2 componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before injecting and never cleared, so a later S or T call cannot inject twice.
     */
    public boolean injected9 = false;

    public IdentificationVerifyFragmentBase() {}

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            Context context = super.s();
            contextWrapper = new ca.f_2(context, this);
            if (!injected9) {
                injected9 = true;
                ((IdentificationVerifyFragmentEntryPoint) g()).inject((IdentificationVerifyFragment) this);
            }
        }
    }

    @Override
    public void S(Activity activity) {
        // marks the base attach callback as called
        O = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        p5.a_2.c(contextWrapper == null || ca.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void T(Context context) {
        super.T(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = super.a0(bundle);
        // Each call builds a new ca.f_2 from the superclass's inflater and this fragment, and
        // LayoutInflater.from turns it into the returned inflater.
        return LayoutInflater.from(new ca.f_2(inflater, this));
    }

    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ca.e_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public c0_2.b_2 j() {
        return ba.a_2.b(this);
    }

    @Override
    public Context s() {
        return contextWrapper;
    }

    public IdentificationVerifyFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

}

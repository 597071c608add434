/*
 * Adds a second ca.f_2 wrapper and one-time ProfileFragment injection on top of BaseFragment. S
 * and T first let BaseFragment run. Then, if profileContextWrapper is still null, they wrap the
 * inherited contextWrapper and call inject, which casts the object from g() to
 * ProfileFragmentEntryPoint. s() returns this outer wrapper instead of the inherited one.
 */
package app.wallet.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.BaseFragment;
import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;

public abstract class ProfileFragmentBase extends BaseFragment {

    public ContextWrapper profileContextWrapper;
    public boolean injected15 = false;

    @Override
    public void inject() {
        // The flag is set before injecting, so a repeat call does nothing.
        if (!injected15) {
            injected15 = true;
            ((ProfileFragmentEntryPoint) g()).inject((ProfileFragment) this);
        }
    }

    @Override
    public void S(Activity activity) {
        super.S(activity);
        // Runs after super.S. The null check below keeps a second S or T from building another
        // wrapper or injecting again.
        ContextWrapper profileContextWrapper = this.profileContextWrapper;
        p5.a_2.c(profileContextWrapper == null || ca.e_2.b(profileContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.profileContextWrapper == null) {
            ContextWrapper contextWrapper = this.contextWrapper;
            this.profileContextWrapper = new ca.f_2(contextWrapper, this);
            inject();
        }
    }

    @Override
    public void T(Context context) {
        super.T(context);
        if (profileContextWrapper == null) {
            ContextWrapper contextWrapper = this.contextWrapper;
            profileContextWrapper = new ca.f_2(contextWrapper, this);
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
        return profileContextWrapper;
    }

}

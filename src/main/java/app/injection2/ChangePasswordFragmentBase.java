/*
 * Hooks injection into attachment for ChangePasswordFragment subclasses. The first attach stores a
 * ca.f_2 wrapper around the base context and injects the fragment through the
 * ChangePasswordInjector that g returns. g creates the ca.e_2 holder once under componentLock, and
 * getContext returns the stored wrapper rather than the base context.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import market.neel.app.ui.wallet.fragment.ChangePasswordFragment;

public abstract class ChangePasswordFragmentBase extends Fragment implements
    ea.b_2 {
  // ContextWrapper for injection.
  public ContextWrapper contextWrapper;

  // Generated Component holder.
  public volatile ca.e_2 componentManager;

  // Component lock.
  public final Object componentLock = new Object();

  // Whether this fragment has already been injected.
  public boolean injected = false;

  public ChangePasswordFragmentBase() {
    super();
  }

  public ChangePasswordFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper null check makes repeat calls do nothing, so inject runs once per instance.
   * Casting to ChangePasswordFragment throws for any other subclass.
   */
  public final void ensureInjected() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ca.f_2(context, this);
      if (!injected) {
        injected = true;
        ((ChangePasswordInjector) g()).inject((ChangePasswordFragment) this);
      }
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes when nothing is wrapped yet, or when ca.e_2.b of the current wrapper is the activity
    // now being attached.
    p5.a_2.c(wrapper == null
            || ca.e_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureInjected();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // AndroidX's onAttach(Context) can itself reach onAttach(Activity), so this may run twice; the
    // second call returns early.
    ensureInjected();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ca.f_2(inflater, this));
  }

  @Override
  public final Object g() {
    if (componentManager == null) {
      // The recheck inside the lock keeps two racing threads from both building a holder, and
      // volatile makes the finished holder visible to the unlocked read.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ca.e_2(this);
        }
      }
    }
    return componentManager.g();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ba.a_2.b(this);
  }

  @Override
  public Context getContext() {
    // Returns null before attach, because ensureInjected sets the field there.
    return contextWrapper;
  }
}

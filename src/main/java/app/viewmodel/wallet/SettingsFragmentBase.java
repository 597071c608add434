/*
 * Hilt base for the settings fragment. Attaching wraps the host context, the fragment component is
 * built on demand, and the fragment is injected once through injectSettingsFragment. Both onAttach
 * overloads call injectIfNeeded, whose null check on componentContext makes the second call a
 * no-op. getContext and onGetLayoutInflater hand out wrapped contexts rather than the host's own.
 */
package app.viewmodel.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.component.FragmentComponentHolder;
import app.component.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import market.neel.app.ui.wallet.SettingsFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SettingsFragmentBase extends Fragment implements GeneratedComponentManager<Object>  {

	/**
	 * Stays null until the first injectIfNeeded; getContext returns this field, so it yields null
	 * before attach.
	 */
	public ContextWrapper componentContext;

	/**
	 * Volatile so that threads skipping the lock see the fully built holder created under
	 * componentLock.
	 */
	public volatile FragmentComponentHolder componentManager;

	public final Object componentLock = new Object();

	public SettingsFragmentBase() {
		super();
	}

	public SettingsFragmentBase(int layoutId) {
		super(layoutId);
	}

	/**
	 * Injects the Fragment when it is attached and wraps its original Context
	 * in an {@link InflaterContextWrapper}.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		injectIfNeeded();
	}

	/**
	 * Prevents a second injection of the same instance.
	 */
	public boolean injected = false;

	public final void injectIfNeeded() {
		if (componentContext == null) {
			Context baseContext = super.getContext();
			componentContext = new InflaterContextWrapper(baseContext, this);
			if (!injected) {
				// The casts require this to be a SettingsFragment and the component to implement
				// SettingsFragmentComponent.
				injected = true;
				((SettingsFragmentComponent)generatedComponent())
						.injectSettingsFragment((SettingsFragment) this);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// If a wrapper already exists, its unwrapped context must be this same activity; otherwise
		// the precondition fails.
		Preconditions.checkArgument(componentContext == null || FragmentComponentHolder.unwrapContext(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
		// A new wrapper is made per inflater, so inflated views resolve the fragment's wrapped
		// context.
		return LayoutInflater.from(new InflaterContextWrapper(baseInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second null check under the lock keeps concurrent callers from building two
				// holders.
				if (componentManager == null) {
					componentManager = new FragmentComponentHolder(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public Context getContext() {
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Delegates to Hilt's fragment factory, which wraps the default factory for injected view
		// models.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}

/*
 * Hilt base for the camera fragment. On attach it wraps the context, builds the fragment component
 * lazily and injects the fragment once. Both onAttach overloads lead to injectIfNeeded, which
 * creates componentContext and, guarded by the injected flag, calls injectCameraFragment.
 * getContext and the layout inflater expose wrapped contexts instead of the raw host context.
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
import market.neel.app.ui.wallet.CameraFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CameraFragmentBase extends Fragment implements GeneratedComponentManager<Object>  {

	/**
	 * Stays null until injectIfNeeded runs, and getContext returns it directly.
	 */
	public ContextWrapper componentContext;

	/**
	 * Created at most once by double-checked locking in generatedComponent; volatile makes the
	 * published holder visible to other threads.
	 */
	public volatile FragmentComponentHolder componentManager;

	public final Object componentLock = new Object();

	public CameraFragmentBase() {
		super();
	}

	public CameraFragmentBase(int layoutId) {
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
	 * Limits injection to a single call per instance, even if injectIfNeeded runs again.
	 */
	public boolean injected = false;

	public final void injectIfNeeded() {
		// Once componentContext is set, later calls, such as the one from the other onAttach
		// overload, do nothing.
		if (componentContext == null) {
			Context baseContext = super.getContext();
			componentContext = new InflaterContextWrapper(baseContext, this);
			if (!injected) {
				// The casts below require this instance to be a CameraFragment and the component
				// to implement CameraFragmentComponent.
				injected = true;
				((CameraFragmentComponent)generatedComponent())
						.injectCameraFragment((CameraFragment) this);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// Reattaching is allowed only to the same activity the existing wrapper came from;
		// otherwise the check fails with the message below.
		Preconditions.checkArgument(componentContext == null || FragmentComponentHolder.unwrapContext(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
		// Wrapping the inflater's context gives views inflated by this fragment the
		// fragment-scoped wrapper.
		return LayoutInflater.from(new InflaterContextWrapper(baseInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// Checked again inside the lock, so two threads racing here create only one holder.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentHolder(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public Context getContext() {
		// Returns null until injectIfNeeded has created the wrapper.
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's fragment factory wraps the default one so that injected view models can be
		// created.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}

/*
 * Base class for ExitFragment, a BottomSheetDialogFragment wired to Hilt. On the first attach it
 * wraps the fragment context with FragmentComponentManager and passes the fragment once to
 * showExit on the component cast to ExitFragmentCallback. The manager is built lazily under a
 * lock. getContext returns the wrapper, onGetLayoutInflater wraps each inflater the same way, and
 * the default ViewModel factory goes through DefaultViewModelFactories.
 */
package app.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import market.neel.app.ui.wallet.fragment.ExitFragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ExitFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // super.getContext is required because the overridden getContext returns
            // contextWrapper, which stays null until the next line sets it.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Separate from the wrapper check, this flag keeps showExit to a single call per
            // instance.
            if (!this.injected) {
                this.injected = true;
                ((ExitFragmentCallback) this.generatedComponent()).showExit((ExitFragment) this);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists whose activity differs from the
        // one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    /**
     * Both onAttach overloads end in injectIfNeeded; the first to run creates the wrapper, and the
     * second returns at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field yields one FragmentComponentManager per
        // fragment, whose generatedComponent supplies the object cast in injectIfNeeded.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns null before the first attach, because the wrapper is created only in injectIfNeeded.
     */
    @Override
    public Context getContext() {
        return this.contextWrapper;
    }
}

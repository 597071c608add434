/*
 * Injects a bottom-sheet dialog into the fragment component and hands out a wrapped Context. The
 * first attach wraps the host's Context in componentContext and, in that same step, builds the
 * component holder lazily and calls injectBottomSheet on it. Later attaches only check that the
 * host activity is unchanged. getContext and the layout inflater both go through
 * InflaterContextWrapper, and DefaultViewModelFactories supplies the ViewModel factory.
 */
package market.neel.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.component.FragmentComponentHolder;
import app.component.InflaterContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.injection.FragmentInjector;

/**
 * The bottom-sheet base of the app's dialogs: injects each on attach, through the component's
 * injectBottomSheet, and wraps the Context it exposes.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until the first attach, so getContext also returns null before then.
     */
    public ContextWrapper componentContext;

    public volatile FragmentComponentHolder componentManager;

    public final Object componentLock = new Object();

    /**
     * Set only inside the first-attach branch, so injectBottomSheet runs once per instance.
     */
    public boolean injected = false;

    /**
     * Injects the dialog when it is attached and wraps its original Context in an
     * {@link InflaterContextWrapper}.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a first attach componentContext is still null and the check passes; a later attach to
        // a different activity throws with this message.
        Preconditions.checkArgument(
                componentContext == null || FragmentComponentHolder.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // Fragment's onAttach(Context) itself calls onAttach(Activity) when an activity hosts it,
        // so this method runs twice on one attach; this null check makes the second call do
        // nothing.
        if (componentContext == null) {
            // The superclass getter: the override below returns componentContext, still null.
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((FragmentInjector) generatedComponent()).injectBottomSheet(this);
            }
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new InflaterContextWrapper(baseInflater, this));
    }

    /**
     * Double-checked locking: componentManager is volatile, so one fully built holder is
     * published.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        // The FragmentInjector cast in injectIfNeeded works only if this component implements that
        // interface; otherwise it throws ClassCastException.
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass's default factory to DefaultViewModelFactories, which returns the
        // factory used for this dialog's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

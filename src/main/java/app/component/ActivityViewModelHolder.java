package app.component;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.HashSet;
import java.util.Set;

import builders.RetainedComponentBuilder;
import checks.Preconditions;
import components.RetainedComponent;
import di.AppComponentImpl;
import managers.ComponentManager;
import retained.RetainedLifecycle;
import threads.MainThreadHolder;

/**
 * Keeps the retained component inside a ViewModel, so this holder returns the same instance for as
 * long as the activity's ViewModelStore holds that ViewModel.
 */
public final class ActivityViewModelHolder implements ComponentManager {
    public final Object lock = new Object();
    public final ViewModelProvider viewModelProvider;
    public volatile RetainedComponent component;

    public ActivityViewModelHolder(final ComponentActivity activity) {
        // The store runs this factory only when it has no ActivityLifecycleViewModel yet. It
        // ignores aClass and always builds that one type, so it must not be asked for any other
        // class.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> aClass) {
                AppComponentImpl.RetainedBuilder componentBuilder = (AppComponentImpl.RetainedBuilder) Preconditions
                        .getEntryPoint(activity.getApplication(), ViewModelFactoryEntryPoint.class).builder();
                // Each call builds a new retained component from the application's builder.
                AppComponentImpl.RetainedComponentImpl retainedComponent =
                        componentBuilder.this$0.new RetainedComponentImpl(null);
                return (T) new ActivityLifecycleViewModel(retainedComponent);
            }
        };
        ViewModelStore store = activity.getViewModelStore();
        viewModelProvider = new ViewModelProvider(store, factory);
    }

    @Override
    public Object provideComponent() {
        // Double-checked locking, as elsewhere. viewModelProvider.get runs at most once per
        // holder, and every holder on the same store gets the stored instance.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = viewModelProvider.get(ActivityLifecycleViewModel.class).activityComponent;
                }
            }
        }
        return component;
    }

    /**
     * A {@link ViewModel} that holds the {@link RetainedComponent}.
     */
    public static final class ActivityLifecycleViewModel extends ViewModel {
        public final RetainedComponent activityComponent;

        public ActivityLifecycleViewModel(RetainedComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public void onCleared() {
            ListenerSet listenerSet = (ListenerSet) Preconditions.getEntryPoint(activityComponent, ViewModelEntryPoint.class)
                    .additionalListeners();
            // Listeners may only be notified on the main thread.
            if (MainThreadHolder.mainThread == null) {
                MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
            }
            if (Thread.currentThread() != MainThreadHolder.mainThread) {
                throw new IllegalStateException("Must be called on the Main thread.");
            }
            // Iteration order over the HashSet is unspecified, so listeners must not depend on the
            // order they are called in.
            for (RetainedLifecycle.OnClearedListener listener : listenerSet.listeners) {
                listener.onCleared();
            }
        }
    }

    /** An entry point for getting the builder of the retained component. */
    public interface ViewModelFactoryEntryPoint {
        RetainedComponentBuilder builder();
    }

    /**
     * An entry point for the lifecycle whose listeners are notified when the
     * {@link ActivityLifecycleViewModel} is cleared.
     */
    public interface ViewModelEntryPoint {
        RetainedLifecycle additionalListeners();
    }

    /**
     * A class that holds a set of {@link RetainedLifecycle.OnClearedListener}.
     * Each of them is notified every time the {@link ActivityViewModelHolder.ActivityLifecycleViewModel}
     * is cleared.
     */
    public static final class ListenerSet implements RetainedLifecycle {
        /**
         * A listener added twice is kept once and notified once.
         */
        public final Set<RetainedLifecycle.OnClearedListener> listeners = new HashSet<>();
    }
}

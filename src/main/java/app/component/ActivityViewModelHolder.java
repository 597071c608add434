/*
 * Keeps the activity-retained component inside a ViewModel, so it lives as long as the activity's
 * ViewModelStore keeps that ViewModel. The constructor wires a ViewModelProvider whose factory
 * builds a new retained component from the application's entry point. generatedComponent fetches
 * the ActivityLifecycleViewModel from that provider once and caches its component with
 * double-checked locking. When the store clears the ViewModel, onCleared looks up the component's
 * retained lifecycle, casts it to ListenerSet and notifies each registered listener on the main
 * thread.
 */
package app.component;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.HashSet;
import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityViewModelHolder implements GeneratedComponentManager<ActivityRetainedComponent> {
    public final Object lock = new Object();
    public final ViewModelProvider viewModelProvider;
    public volatile ActivityRetainedComponent component;

    public ActivityViewModelHolder(final ComponentActivity activity) {
        // The factory ignores the requested class and always returns an
        // ActivityLifecycleViewModel, so this provider must only be asked for that class.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> aClass) {
                ActivityRetainedComponentBuilder componentBuilder = EntryPoints
                        .get(activity.getApplication(),
                                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class)
                        .retainedComponentBuilder();
                // The factory runs only when the store holds no ActivityLifecycleViewModel yet; if
                // one is already stored, the provider returns it without building a new component.
                ActivityRetainedComponent retainedComponent = componentBuilder.build();
                return (T) new ActivityLifecycleViewModel(retainedComponent);
            }
        };
        ViewModelStore store = activity.getViewModelStore();
        viewModelProvider = new ViewModelProvider(store, factory);
    }

    @Override
    public ActivityRetainedComponent generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // Because the provider reuses the ViewModel already in the store, every holder
                    // created over the same store reaches the same retained component.
                    component = viewModelProvider.get(ActivityLifecycleViewModel.class).activityComponent;
                }
            }
        }
        return component;
    }

    /**
     * A {@link ViewModel} that holds the {@link ActivityRetainedComponent}.
     */
    public static final class ActivityLifecycleViewModel extends ViewModel {
        /**
         * Set once by the factory; every holder reading this ViewModel gets this same instance.
         */
        public final ActivityRetainedComponent activityComponent;

        public ActivityLifecycleViewModel(ActivityRetainedComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public void onCleared() {
            // The cast assumes the component's retained lifecycle is a ListenerSet; any other
            // implementation throws ClassCastException here.
            ListenerSet listenerSet = (ListenerSet) EntryPoints.get(activityComponent,
                    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint.class)
                    .getActivityRetainedLifecycle();
            // Listeners may only be notified on the main thread.
            ThreadUtil.ensureMainThread();
            // Iterates the live HashSet in no defined order; a listener that adds or removes
            // listeners during its callback would make this loop throw
            // ConcurrentModificationException.
            for (ActivityRetainedLifecycle.OnClearedListener listener : listenerSet.listeners) {
                listener.onCleared();
            }
        }
    }

    /** An entry point for getting the builder of the retained component. */
    public interface ViewModelFactoryEntryPoint {
        ActivityRetainedComponentBuilder builder();
    }

    /**
     * An entry point for the lifecycle whose listeners are notified when the
     * {@link ActivityLifecycleViewModel} is cleared.
     */
    public interface ViewModelEntryPoint {
        ActivityRetainedLifecycle additionalListeners();
    }

    /**
     * A class that holds a set of {@link ActivityRetainedLifecycle.OnClearedListener}.
     * Each of them is notified every time the {@link ActivityViewModelHolder.ActivityLifecycleViewModel}
     * is cleared.
     */
    public static final class ListenerSet implements ActivityRetainedLifecycle {
        /**
         * A HashSet drops duplicates, so a listener added twice is notified once and removed by a
         * single call.
         */
        public final Set<ActivityRetainedLifecycle.OnClearedListener> listeners = new HashSet<>();

        @Override
        public void addOnClearedListener(ActivityRetainedLifecycle.OnClearedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeOnClearedListener(ActivityRetainedLifecycle.OnClearedListener listener) {
            listeners.remove(listener);
        }
    }
}

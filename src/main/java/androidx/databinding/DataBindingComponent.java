package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app. It would carry one getter per
 * class holding instance binding adapters; the app's bindings use only static adapters, so it is
 * empty and the bindings run with a null component.
 */
public interface DataBindingComponent {
}

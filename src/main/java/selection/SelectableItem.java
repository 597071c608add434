package selection;

/**
 * One row of a selector: the text shown, whether the row can be picked, and the value it stands
 * for.
 */
public class SelectableItem<T> {

    /**
     * Text shown on the row.
     */
    public final String label;

    /**
     * False greys the row out and ignores taps on it.
     */
    public final boolean enabled;

    /**
     * The value handed to the callback when the row is picked.
     */
    public final T value;

    public SelectableItem(String label, boolean enabled, T value) {
        this.label = label;
        this.enabled = enabled;
        this.value = value;
    }
}

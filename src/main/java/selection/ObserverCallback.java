package selection;

/**
 * Receives the item the user picked from a list or selector.
 */
public interface ObserverCallback<T> {

    /**
     * Called with the picked item.
     */
    void onItemSelected(T item);
}

package adapters;

/**
 * Marks the screen that owns an open-orders list and handles the cancel action of its rows
 * (TradesFragment). The row's cancel button reaches it through the adapter.
 */
public interface OrderActionListener {
}

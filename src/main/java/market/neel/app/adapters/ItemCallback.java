package market.neel.app.adapters;

/**
 * The caller's handle on an ErrorDialog. It declares nothing to implement: the dialog's only
 * action is to close itself.
 */
public interface ItemCallback {
}

/*
 * Callback with a single method that receives a NotificationDialog.
 */
package app.ui.dialog;

public interface NotificationSelectionListener {

    void onNotificationSelected(NotificationDialog tag);

}

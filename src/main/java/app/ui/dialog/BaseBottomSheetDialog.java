package app.ui.dialog;

/**
 * The bottom-sheet base of NotificationDialog; the injecting base serves every bottom-sheet dialog.
 */
public abstract class BaseBottomSheetDialog extends market.neel.app.ui.dialog.BaseBottomSheetDialog {
}

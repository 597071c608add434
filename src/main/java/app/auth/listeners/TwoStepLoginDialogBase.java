package app.auth.listeners;

/**
 * The bottom-sheet base of TwoStepLoginDialog; the injecting base serves every bottom-sheet dialog.
 */
public abstract class TwoStepLoginDialogBase extends market.neel.app.ui.dialog.BaseBottomSheetDialog {
}

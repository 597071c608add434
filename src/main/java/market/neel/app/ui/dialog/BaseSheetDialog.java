package market.neel.app.ui.dialog;

/**
 * The bottom-sheet base of TwoStepVerificationDialog; the injecting base serves every bottom-sheet dialog.
 */
public abstract class BaseSheetDialog extends BaseBottomSheetDialog {
}

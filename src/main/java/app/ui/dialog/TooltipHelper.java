package app.ui.dialog;

/**
 * The bottom-sheet base of SearchPairsDialog; the injecting base serves every bottom-sheet dialog.
 */
public abstract class TooltipHelper extends market.neel.app.ui.dialog.BaseBottomSheetDialog {
}

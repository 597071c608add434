package app.injection;

public interface FragmentInjector {
    /**
     * The fragment component returned by g() implements this to inject into the given fragment.
     */
    void injectFragment(BaseFragment fragment);

    /**
     * Injects into the given bottom-sheet dialog.
     */
    void injectBottomSheet(market.neel.app.ui.dialog.BaseBottomSheetDialog dialog);
}

package dialog;

import market.neel.app.ui.wallet.dialog.ForceUpdateDialog;

public interface DialogInjector {
    /**
     * The fragment component implements this for the force-update dialog (which needs nothing
     * injected).
     */
    void injectForceUpdateDialog(ForceUpdateDialog forceUpdateDialog);
}

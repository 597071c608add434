/*
 * Single StringCallback for three dialogs: each constructor stores its dialog with a fixed kind, 0
 * for SetBaseTokenDialog, 1 for TwoStepVerificationDialog and 2 for NotificationDialog, and
 * onResult casts dialog back by that kind. Every branch hides the WalletActivity loading dialog,
 * closes the dialog and shows the received string as an alert.
 */
package app.ui.dialog;

import androidx.navigation.fragment.NavHostFragment;

import app.api.StringCallback;
import app.util.AppUtils;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;

public final class ResultCallback implements StringCallback {
    public final int kind;
    /**
     * Typed Object because it holds any of the three dialogs; the constructors keep it matched to
     * kind, so the casts in onResult line up.
     */
    public final Object dialog;

    @Override
    public final void onResult(String string) {
        switch (this.kind) {
            case 0: {
                SetBaseTokenDialog dialog = (SetBaseTokenDialog)this.dialog;
                ((WalletActivity)dialog.requireActivity()).dismissLoadingDialog();
                // The base token dialog is left by navigating up rather than dismissed, so
                // findNavController needs it to sit inside a navigation host.
                NavHostFragment.findNavController(dialog).navigateUp();
                AppUtils.showAlertDefault(dialog.requireActivity(), string, true);
                break;
            }
            case 1: {
                TwoStepVerificationDialog dialog = (TwoStepVerificationDialog)this.dialog;
                ((WalletActivity)dialog.requireActivity()).dismissLoadingDialog();
                dialog.dismiss();
                AppUtils.showAlertDefault(dialog.requireActivity(), string, true);
                break;
            }
            default: {
                NotificationDialog dialog = (NotificationDialog)this.dialog;
                ((WalletActivity)dialog.requireActivity()).dismissLoadingDialog();
                dialog.dismiss();
                AppUtils.showAlertDefault(dialog.requireActivity(), string, true);
            }
        }
    }

    public ResultCallback(SetBaseTokenDialog setBaseTokenDialog) {
        this.kind = 0;
        this.dialog = setBaseTokenDialog;
    }

    public ResultCallback(TwoStepVerificationDialog twoStepVerificationDialog) {
        this.kind = 1;
        this.dialog = twoStepVerificationDialog;
    }

    public ResultCallback(NotificationDialog notificationDialog) {
        this.kind = 2;
        this.dialog = notificationDialog;
    }
}

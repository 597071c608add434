package app.ui.dialog;

import android.view.View;

import market.neel.app.ui.wallet.WalletActivity;

/**
 * Action 0 finishes the WalletActivity returned by p0(). Any other action calls E0(false, false)
 * and then refreshes the wallet.
 */
public final class WalletFinishClickListener implements View.OnClickListener {


    public final int actionIndex;
    public final WalletFinishDialog dialog;


    public WalletFinishClickListener(WalletFinishDialog dialog, int actionIndex) {
        this.actionIndex = actionIndex;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (actionIndex) {
            case 0:
                ((WalletActivity) dialog.p0()).finish();
                break;
            default: {
                WalletFinishDialog finishDialog = dialog;
                finishDialog.E0(false, false);
                // The callback must be a WalletFinishDialogListener, or this cast throws.
                WalletActivity.Callbacks.WalletFinishDialogListener callback =
                        (WalletActivity.Callbacks.WalletFinishDialogListener) finishDialog.callback;
                // The loading dialog is shown before the refresh starts; refresh errors go to the
                // activity's errorCallback.
                callback.outer.activity.loadingDialog.show();
                WalletActivity activity = callback.outer.activity;
                activity.walletViewModel.refresh(activity.errorCallback);
            }
        }
    }


}

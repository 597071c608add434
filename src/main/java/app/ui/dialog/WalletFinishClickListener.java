package app.ui.dialog;

import android.view.View;

import market.neel.app.ui.wallet.WalletActivity;

/**
 * Action 0 finishes the hosting WalletActivity. Any other action dismisses the dialog and then
 * repeats the version check.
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
                ((WalletActivity) dialog.requireActivity()).finish();
                break;
            default: {
                WalletFinishDialog finishDialog = dialog;
                // The callback was made by the hosting WalletActivity, which is the activity here;
                // it is taken before the dialog is dismissed. The loading dialog is shown before
                // the check starts; its errors go to the activity's errorCallback.
                WalletActivity activity = (WalletActivity) finishDialog.requireActivity();
                finishDialog.dismiss();
                activity.loadingDialog.show();
                activity.walletViewModel.checkVersion(activity.errorCallback);
            }
        }
    }


}

/*
 * Handles clicks for two views of IRTWithdrawalFragment, chosen by mode. Mode 0 checks for a
 * selected account and a non-empty amount, then parses the amount after AppUtils.removeCommas.
 * When isAmountInvalid returns false, it shows the loading dialog and passes tokenName, the fixed
 * network "Vandar", the account IBAN and the amount to viewModel.validateTransfer. Any other mode
 * calls openAddBankAccount.
 */
package app.injection2;

import android.util.Log;
import android.view.View;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import app.util.AppUtils;

public final class IrtWithdrawalClickListener implements View.OnClickListener {
    public final IRTWithdrawalFragment fragment;
    public final int mode;

    public IrtWithdrawalClickListener(IRTWithdrawalFragment iRTWithdrawalFragment, int mode) {
        this.mode = mode;
        this.fragment = iRTWithdrawalFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            // validate the input and submit the withdrawal
            IRTWithdrawalFragment fragment = this.fragment;
            // The checks run in order, so with no account and an empty amount only the
            // missing-destination alert appears.
            if (fragment.selectedAccount == null) {
                AppUtils.showAlertDefault(fragment.getActivity(), fragment.getString(R.string.empty_destination_address), true);
            } else if (fragment.amount.isEmpty()) {
                AppUtils.showAlertDefault(fragment.getActivity(), fragment.getString(R.string.empty_amount), true);
                fragment.binding.edtAmount.requestFocus();
            } else {
                try {
                    // Text that Double.parseDouble rejects, such as "12a", throws
                    // NumberFormatException, and the catch below turns it into an alert.
                    double parseDouble = Double.parseDouble(AppUtils.removeCommas(fragment.amount));
                    if (!fragment.isAmountInvalid(parseDouble)) {
                        // The loading dialog call below needs the host activity to be a
                        // WalletActivity, or it throws ClassCastException.
                        Log.i("IrtWith",
                                "tokenNameAbbr : " + fragment.tokenName + " ,net : Vandar ,iban : "
                                + fragment.selectedAccount.getIban() + " ,amount : " + parseDouble);
                        ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                        fragment.viewModel.validateTransfer(fragment.tokenName, "Vandar",
                                fragment.selectedAccount.getIban(), parseDouble);
                    }
                } catch (NumberFormatException e) {
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.number_format_exception), true);
                }
            }
        } else {
            this.fragment.openAddBankAccount();
        }
    }
}

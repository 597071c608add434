/*
 * Click handler whose mode picks one of three actions on a WithdrawalFragment: show the attention
 * dialog, submit the withdrawal, or open the network picker. Submission checks the address,
 * amount, network and token in that order, builds the destination, and parses the amount. When
 * checkWithdrawalLimit returns false, it asks the view model to transfer or to validate, depending
 * on transferType.
 */
package app.injection2;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.sentry.Sentry;

import java.util.Arrays;

import dialogs.AttentionDialog;
import app.ui.dialog.CoinSelectorDialog;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

public final class WithdrawalClickListener implements View.OnClickListener {
  public final int mode;
  public final WithdrawalFragment withdrawalFragment;

  public WithdrawalClickListener(WithdrawalFragment withdrawalFragment, int mode) {
    this.mode = mode;
    this.withdrawalFragment = withdrawalFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        Fragment fragment = this.withdrawalFragment;
        new AttentionDialog(fragment.requireContext(), R.string.withdrawal_attention_title,
            R.string.withdrawal_attention_desc, R.string.ok_2).show();
        return;
      }
      case 1: {
        WithdrawalFragment fragment = this.withdrawalFragment;
        // Checks stop at the first empty field with an alert and focus on that field; if the
        // network or token abbreviation is empty, no alert appears and nothing is sent.
        if (fragment.address.isEmpty()) {
          AppUtils.showAlertDefault(fragment.getActivity(), fragment.getString(R.string.empty_destination_address), true);
          fragment.binding.edtDestinationAddress.requestFocus();
        } else if (fragment.amount.isEmpty()) {
          AppUtils.showAlertDefault(fragment.getActivity(), fragment.getString(R.string.empty_amount), true);
          fragment.binding.edtAmount.requestFocus();
        } else if (!fragment.network.isEmpty() && !fragment.tokenAbbr.isEmpty()) {
          // checkDestinationAddressType runs while transferType is 0, and only types 1 and 2 send
          // a request below, so a click that still sees 0 sends nothing.
          if (fragment.transferType == 0) {
            fragment.checkDestinationAddressType();
          }
          // For BEP2, a non-empty memo is joined to the address with a colon. For example, "bnb1x"
          // with memo "42" becomes "bnb1x:42".
          // The joined value is kept local, so pressing again after a rejection does not append
          // the memo twice.
          String destinationAddress = fragment.address;
          if (fragment.network.equals("BEP2")) {
            String memo = fragment.binding.memoInput.getText().toString().trim();
            if (!memo.isEmpty()) {
              destinationAddress = destinationAddress + ":" + memo;
            }
          }
          try {
            // The amount passes through AppUtils.removeCommas before parsing, and text that still
            // fails to parse lands in the catch below.
            double parseDouble = Double.parseDouble(AppUtils.removeCommas(fragment.amount));
            // A true result from checkWithdrawalLimit stops the request here.
            if (!fragment.checkWithdrawalLimit(parseDouble)) {
              int withdrawalType = fragment.transferType;
              // Type 1 goes straight to transfer and type 2 to validateTransfer, and each shows
              // the loading dialog first.
              if (withdrawalType == 1) {
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                fragment.viewModel.transfer(fragment.tokenAbbr, fragment.network,
                    destinationAddress, parseDouble);
              } else if (withdrawalType == 2) {
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                fragment.viewModel.validateTransfer(fragment.tokenAbbr, fragment.network,
                    destinationAddress, parseDouble);
              }
            }
          } catch (NumberFormatException e) {
            // A parse failure shows the invalid-amount alert and sends the exception message to
            // Sentry.
            AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.InvalidAmountException), true);
            Sentry.captureMessage(e.getLocalizedMessage());
          }
        }
        return;
      }
      default: {
        WithdrawalFragment fragment = this.withdrawalFragment;
        // The chosen network comes back through WithdrawalCallbacks.onResult, which calls
        // setNetwork.
        new CoinSelectorDialog(Arrays.asList(fragment.networks), new WithdrawalCallbacks(fragment, 4), fragment.network, false)
            .show(fragment.requireActivity().getSupportFragmentManager(), "SelectNetwork");
        return;
      }
    }
  }
}

package app.injection2;

import android.view.View;

import java.util.Arrays;

import app.ui.dialog.CoinSelectorDialog;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;

/**
 * Mode 0 goes back, mode 1 opens the network picker, and any other mode submits the deposit.
 */
public final class IrtDepositClickListener implements View.OnClickListener {
  public final int mode;
  public final IRTDepositFragment irtDepositFragment;

  public IrtDepositClickListener(IRTDepositFragment irtDepositFragment, int mode) {
    this.mode = mode;
    this.irtDepositFragment = irtDepositFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        this.irtDepositFragment.goBack();
        return;
      case 1: {
        IRTDepositFragment fragment = this.irtDepositFragment;
        new CoinSelectorDialog(Arrays.asList(fragment.networks), new IrtNetworkListener(fragment), fragment.network, true)
            .show(fragment.requireActivity().getSupportFragmentManager(), "SelectNetwork");
        return;
      }
      default: {
        IRTDepositFragment fragment = this.irtDepositFragment;
        AppUtils.hideKeyboard(fragment.requireActivity());
        fragment.binding.amountInput.clearFocus();
        String amount = fragment.binding.amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
          AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.empty_amount), true);
          fragment.binding.amountInput.requestFocus();
        } else if (fragment.bankAccount != null && !fragment.network.isEmpty()) {
          try {
            // Commas are stripped before parsing, so "1,500,000" becomes 1500000.0.
            double parseDouble = Double.parseDouble(amount.contains(",") ? amount.replace(",", "") : amount);
            ((WalletActivity) fragment.requireActivity()).progressDialog.show();
            fragment.viewModel.requestDeposit(parseDouble, fragment.bankAccount.getCardNumber(),
                fragment.bankAccount.getIban(), fragment.network);
          } catch (NumberFormatException e) {
            // A parse failure shows a message and sends no request.
            AppUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.number_format_exception), true);
          }
        } else {
          AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.empty_fields), true);
        }
        return;
      }
    }
  }
}

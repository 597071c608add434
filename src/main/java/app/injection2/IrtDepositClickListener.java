/*
 * Click handler whose mode is fixed at construction and picks one of three actions on an
 * IRTDepositFragment. The submit path reads the amount field, checks it together with the chosen
 * bank account and gateway, and asks the fragment's view model to start the deposit.
 */
package app.injection2;

import android.view.View;

import java.util.Arrays;

import app.ui.dialog.CoinSelectorDialog;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;

/**
 * Mode 0 opens the add-account screen, mode 1 opens the network picker, and any other mode
 * submits the deposit.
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
        this.irtDepositFragment.openAddBankAccount();
        return;
      case 1: {
        // The dialog lists the fragment's networks with the current gateway passed in, and the
        // choice comes back through an IRTDepositCallback for this fragment.
        IRTDepositFragment fragment = this.irtDepositFragment;
        new CoinSelectorDialog(Arrays.asList(fragment.networks), new IRTDepositCallback(fragment), fragment.selectedGateway, true)
            .show(fragment.requireActivity().getSupportFragmentManager(), "SelectNetwork");
        return;
      }
      default: {
        IRTDepositFragment fragment = this.irtDepositFragment;
        AppUtils.hideKeyboard(fragment.requireActivity());
        fragment.binding.edtAmount.clearFocus();
        String amount = fragment.binding.edtAmount.getText().toString().trim();
        // A blank or whitespace-only amount is empty after trim, so it shows the empty-amount
        // alert and returns focus to the field.
        if (amount.isEmpty()) {
          AppUtils.showAlertDefault(fragment.getActivity(), fragment.getString(R.string.empty_amount), true);
          fragment.binding.edtAmount.requestFocus();
        } else if (fragment.bankAccount != null && !fragment.selectedGateway.isEmpty()) {
          try {
            // Commas are stripped before parsing, so "1,500,000" gives 1500000.0. The loading
            // dialog appears only after parsing succeeds, so input such as "12a" shows the format
            // alert without it.
            double parseDouble = Double.parseDouble(amount.contains(",") ? amount.replace(",", "") : amount);
            ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
            fragment.viewModel.depositIrt(parseDouble, fragment.bankAccount.getCardNumber(),
                fragment.bankAccount.getIban(), fragment.selectedGateway);
          } catch (NumberFormatException e) {
            AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.number_format_exception), true);
          }
        } else {
          AppUtils.showAlertDefault(fragment.getActivity(), fragment.getString(R.string.empty_fields), true);
        }
        return;
      }
    }
  }
}

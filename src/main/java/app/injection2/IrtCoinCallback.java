/*
 * Forwards coin-selector callbacks to IRTWithdrawalFragment: a selected bank account is stored,
 * its card number is shown, and updateFee runs; onConfirm calls openAddBankAccount.
 */
package app.injection2;

import app.api.model.BankAccount;
import app.ui.dialog.CoinSelectorDialog;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;

public class IrtCoinCallback implements CoinSelectorDialog.CoinSelectionListener {
    public final IRTWithdrawalFragment fragment;

    public IrtCoinCallback(IRTWithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(BankAccount bankAccount) {
        // selectedAccount is assigned before updateFee, so updateFee can read the new account.
        this.fragment.selectedAccount = bankAccount;
        this.fragment.binding.tvBankAccount.setText(bankAccount.getCardNumber());
        this.fragment.updateFee();
    }

    @Override
    public void onConfirm() {
        // The add-account button sends the user to add a bank account.
        this.fragment.openAddBankAccount();
    }
}

package app.injection2;

import app.api.model.BankAccount;
import app.ui.dialog.CoinSelectorDialog;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;

/**
 * Selector callbacks. Picking an account makes it the selected one and shows its card number. The
 * add-account button opens the add account screen.
 */
public class IRTDepositListener implements CoinSelectorDialog.CoinSelectionListener {
    public final IRTDepositFragment fragment;

    public IRTDepositListener(IRTDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(BankAccount account) {
        fragment.bankAccount = account;
        fragment.binding.bankAccountText.setText(account.getCardNumber());
    }

    @Override
    public void onConfirm() {
        fragment.openAddBankAccount();
    }
}

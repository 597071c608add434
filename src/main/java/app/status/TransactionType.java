/*
 * Gives each transaction kind (Deposit, Transfer, Withdrawal or Trade) its label string id,
 * returned by getMessageRes.
 */
package app.status;

import market.neel.app.R;

public enum TransactionType {

    Deposit(R.string.deposit),
    Transfer(R.string.transfer),
    Withdrawal(R.string.withdrawal),
    Trade(R.string.trade);

    private int messageRes;

    TransactionType(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

}

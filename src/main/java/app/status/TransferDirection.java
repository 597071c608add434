/*
 * Labels a transfer as Withdrawal or Deposit, reusing the same string ids as the matching
 * TransactionType constants.
 */
package app.status;

import market.neel.app.R;

public enum TransferDirection {

    Withdrawal(R.string.withdrawal),
    Deposit(R.string.deposit);

    private int messageRes;

    TransferDirection(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

}

/*
 * Maps withdrawal states to string, icon and colour ids for display. Executing, Failed,
 * DoubleChecking and ToExecute reuse Pending's three resources, so these five render identically
 * as a pending withdrawal. Cancelled and Rejected share the failed icon and red but keep separate
 * strings.
 */
package app.status;

import market.neel.app.R;

public enum WithdrawalStatus {

    NotVerified(R.string.not_verified, R.drawable.ic_state_surprise, R.color.red),
    Pending(R.string.pending_withdrawal, R.drawable.ic_state_pending, R.color.pending),
    Done(R.string.done, R.drawable.ic_success_transaction, R.color.green),
    Cancelled(R.string.canceled, R.drawable.ic_state_failed, R.color.red),
    Rejected(R.string.rejected, R.drawable.ic_state_failed, R.color.red),
    Executing(R.string.pending_withdrawal, R.drawable.ic_state_pending, R.color.pending),
    Failed(R.string.pending_withdrawal, R.drawable.ic_state_pending, R.color.pending),
    DoubleChecking(R.string.pending_withdrawal, R.drawable.ic_state_pending, R.color.pending),
    ToExecute(R.string.pending_withdrawal, R.drawable.ic_state_pending, R.color.pending);;

    private int drawableRes;
    private int messageRes;
    private int messageColorRes;

    /**
     * Arguments arrive as message, drawable, colour; a constant written in another order still
     * compiles, because all three are ints.
     */
    WithdrawalStatus(int messageRes, int drawableRes, int messageColorRes) {
        this.messageRes = messageRes;
        this.drawableRes = drawableRes;
        this.messageColorRes = messageColorRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public int getMessageColor() {
        return messageColorRes;
    }

}

/*
 * Maps transfer states to string, icon and colour ids. Pending and Failed use the same resources
 * as ResultState's, while Done pairs the done string with the success icon and green.
 */
package app.status;

import market.neel.app.R;

public enum TransferStatus {

    Pending(R.string.pending, R.drawable.ic_state_pending, R.color.pending),
    Done(R.string.done, R.drawable.ic_success_transaction, R.color.green),
    Failed(R.string.failed, R.drawable.ic_state_failed, R.color.red);

    private int drawableRes;
    private int messageRes;
    private int messageColorRes;

    /**
     * The message, drawable, colour argument order differs from the field order above.
     */
    TransferStatus(int messageRes, int drawableRes, int messageColorRes) {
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

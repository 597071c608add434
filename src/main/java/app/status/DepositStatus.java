/*
 * Maps deposit states to string, icon and colour resource ids. Expired and Cancelled are both red
 * but keep separate strings and icons, so they stay distinguishable.
 */
package app.status;

import market.neel.app.R;

public enum DepositStatus {

    Pending(R.string.pending, R.drawable.ic_state_pending, R.color.pending),
    Done(R.string.done, R.drawable.ic_success_transaction, R.color.green),
    Expired(R.string.expired, R.drawable.ic_state_surprise, R.color.red),
    Cancelled(R.string.canceled, R.drawable.ic_state_failed, R.color.red);

    private int drawableRes;
    private int messageRes;
    private int messageColorRes;

    /**
     * Takes message, drawable and colour in that order; swapping two arguments still compiles,
     * because all three are plain int ids.
     */
    DepositStatus(int messageRes, int drawableRes, int messageColorRes) {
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

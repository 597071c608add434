/*
 * Maps each check state to the string, icon and colour resource ids a status view shows, with red
 * for NotVerified, the pending colour for Pending and green for Done.
 */
package app.status;

import market.neel.app.R;

public enum CheckStatus {

    NotVerified(R.string.not_verified, R.drawable.ic_state_surprise, R.color.red),
    Pending(R.string.pending, R.drawable.ic_state_pending, R.color.pending),
    Done(R.string.done, R.drawable.ic_success_transaction, R.color.green);

    private int drawableRes;
    private int messageRes;
    private int messageColorRes;

    /**
     * Arguments come in message, drawable, colour order, which differs from the field order above,
     * so new constants must follow this order.
     */
    CheckStatus(int messageRes, int drawableRes, int messageColorRes) {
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

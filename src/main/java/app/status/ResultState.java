/*
 * Maps result states to string, icon and colour resource ids. Failed and Rejected are both red but
 * differ in icon and string, and Succeeded pairs the success string with the success transaction
 * icon.
 */
package app.status;

import market.neel.app.R;

public enum ResultState {

    Pending(R.string.pending, R.drawable.ic_state_pending, R.color.pending),
    Succeeded(R.string.success, R.drawable.ic_success_transaction, R.color.green),
    Failed(R.string.failed, R.drawable.ic_state_failed, R.color.red),
    Rejected(R.string.rejected, R.drawable.ic_state_surprise, R.color.red);

    private int drawableRes;
    private int messageRes;
    private int messageColorRes;

    /**
     * The order is message, drawable, colour; because the ids are untyped ints, a swapped pair
     * compiles and only shows as a wrong resource at runtime.
     */
    ResultState(int messageRes, int drawableRes, int messageColorRes) {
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

/*
 * Maps the Buy and Sell sides to the string resource ids that label them.
 */
package app.status;

import market.neel.app.R;

public enum OrderSide {

    Buy(R.string.buy),
    Sell(R.string.sell);

    private int messageRes;

    OrderSide(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}

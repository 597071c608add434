/*
 * Maps order types to label string ids, with Fast labelled by order_type_market and Normal by
 * order_type_normal.
 */
package app.status;

import market.neel.app.R;

public enum OrderType {

    Normal(R.string.order_type_normal),
    Fast(R.string.order_type_market);

    private int messageRes;

    OrderType(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}

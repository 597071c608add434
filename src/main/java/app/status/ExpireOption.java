/*
 * Pairs each expiry choice with a label string id and an int from getValue: 24, 48 and 72 for the
 * timed options and 80000 for ExpireUnlimited.
 */
package app.status;

import market.neel.app.R;

public enum ExpireOption {

    ExpireUnlimited(R.string.expire_date_unlimited, 80000),
    Expire24(R.string.expire_date_24, 24),
    Expire48(R.string.expire_date_48, 48),
    Expire72(R.string.expire_date_72, 72);

    private int value;
    private int messageRes;

    ExpireOption(int messageRes, int value) {
        this.messageRes = messageRes;
        this.value = value;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Gives each identity state its label string id; Pending shares the generic pending string that
 * the other status enums also use.
 */
package app.status;

import market.neel.app.R;

public enum IdentityStatus {

    Verified(R.string.identification_verified),
    Pending(R.string.pending),
    NotVerified(R.string.identification_not_verified);

    private int messageRes;

    IdentityStatus(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

}

/*
 * Holds the same three constants and label string ids as IdentityStatus, each returned by
 * getMessageRes.
 */
package app.status;

import market.neel.app.R;

public enum VerificationStatus {

    Verified(R.string.identification_verified),
    Pending(R.string.pending),
    NotVerified(R.string.identification_not_verified);

    private int messageRes;

    VerificationStatus(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}

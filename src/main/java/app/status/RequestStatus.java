/*
 * Gives each request outcome (Pending, Done or Failed) a label string id, with no icon or colour.
 */
package app.status;

import market.neel.app.R;

public enum RequestStatus {

    Pending(R.string.pending),
    Done(R.string.done),
    Failed(R.string.failed);

    private int messageRes;

    RequestStatus(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

}

package app.api;

import app.status.FinnotechError;

/**
 * Receives an identity-verification (Finnotech) error that FinnotechErrorHandler recognized, with
 * its translated message.
 */
public interface ApiCallback {

    void handleApiError(String message, FinnotechError error);
}

/*
 * Declares a single hook that is handed the document-sending screen.
 */
package app.wallet.inject;

import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;

public interface SendDocumentsCallback {
    void onSendDocuments(SendDocumentsFragment fragment);
}

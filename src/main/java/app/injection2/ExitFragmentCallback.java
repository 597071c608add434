/*
 * Declares one method taking an ExitFragment; implementers decide what it does.
 */
package app.injection2;

import market.neel.app.ui.wallet.fragment.ExitFragment;

public interface ExitFragmentCallback {
    void showExit(ExitFragment fragment);
}

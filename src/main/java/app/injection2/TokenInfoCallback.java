/*
 * Reacts to a message string for TokenInfoFragment, with mode choosing the reaction.
 */
package app.injection2;

import android.view.View;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.api.StringCallback;
import app.util.AppUtils;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

public final class TokenInfoCallback implements StringCallback {
    public final int mode;
    public final TokenInfoFragment fragment;

    @Override
    public final void onResult(String message) {
        switch (mode) {
            // Mode 0 closes the activity's loading dialog, shows the message, then shows loading
            // and reloads the token info.
            case 0:
                ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                AppUtils.showAlertDefault(fragment.requireActivity(), message, true);
                fragment.showLoading();
                fragment.loadTokenInfo();
                break;
            // Any other mode hides the progress indicator, makes the horizontal divider visible
            // and shows the message.
            default:
                ((CircularProgressIndicator) fragment.binding.progressView).setVisibility(View.GONE);
                ((View) fragment.binding.horizontalDivider).setVisibility(View.VISIBLE);
                AppUtils.showAlertDefault(fragment.requireActivity(), message, true);
                break;
        }
    }

    public TokenInfoCallback(TokenInfoFragment owner, int mode) {
        this.mode = mode;
        this.fragment = owner;
    }
}

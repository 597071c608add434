/*
 * Observes results for IRTDepositFragment, with mode choosing the branch. Mode 0 handles the bank
 * account list: it ends the loading shimmer, then either selects the first account or shows the
 * empty state with an add-account button. Any other mode handles a payment result: it closes the
 * loading dialog and opens the selected gateway's payment page through an ACTION_VIEW intent, or
 * shows an alert when the result is missing or empty.
 */
package app.injection2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import app.api.model.BankAccount;
import app.di.ServerSetting;
import app.wallet.ActionClickListener;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;

public final class IRTDepositObserver implements Observer {
    /**
     * 0 selects the bank account branch; every other value selects the payment branch.
     */
    public final int mode;
    public final IRTDepositFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                // Expects a non-null ApiResult whose payload, when present, is a List of
                // BankAccount.
                ApiResult result = (ApiResult) value;
                ((ShimmerFrameLayout) fragment.binding.shimmerTvBankCard).stopShimmer();
                ((ShimmerFrameLayout) fragment.binding.shimmerTvBankCard).hideShimmer();
                ((RelativeLayout) fragment.binding.shimmerBg).setVisibility(View.GONE);
                List accounts = (List) result.getResult();
                // A null list and an empty list both lead to the empty-account layout.
                if (accounts != null && !accounts.isEmpty()) {
                    // The first account becomes the fragment's selection, and ActionClickListener
                    // receives the whole list.
                    BankAccount account = fragment.bankAccount = (BankAccount) accounts.get(0);
                    fragment.binding.bankAccountText.setText(account.getCardNumber());
                    fragment.binding.bankAccountText.setOnClickListener(new ActionClickListener(fragment, accounts));
                } else {
                    fragment.binding.layoutContent.setVisibility(View.GONE);
                    fragment.binding.layoutEmptyBankAccount.setVisibility(View.VISIBLE);
                    // IrtDepositClickListener is built with mode 0 for the add-account button.
                    fragment.binding.btnAddAccount.setOnClickListener(new IrtDepositClickListener(fragment, 0));
                }
                break;
            }
            default: {
                ApiResult result = (ApiResult) value;
                ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                // The payload must be a non-empty String; it is appended to the gateway base URL
                // as the payment token.
                if (result != null && result.getResult() != null && !((String) result.getResult()).equals("")) {
                    // open the payment page of the selected gateway
                    if (fragment.selectedGateway.equalsIgnoreCase("vandar")) {
                        // The page URL is the value of ServerSetting.url for the two parts,
                        // followed by the token.
                        String url = ServerSetting.url("https://ipg.vandar.io/v3/", "gateway/") + (String) result.getResult();
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        fragment.requireActivity().startActivity(intent);
                    } else if (fragment.selectedGateway.equalsIgnoreCase("zibal")) {
                        String url = ServerSetting.url("https://gateway.zibal.ir/start/", "gateway/") + (String) result.getResult();
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        fragment.requireActivity().startActivity(intent);
                    }
                } else {
                    // Null result, null payload and empty string all end here with the
                    // irt_deposit_response_null message.
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.irt_deposit_response_null), true);
                }
                break;
            }
        }
    }

    public IRTDepositObserver(IRTDepositFragment owner, int mode) {
        this.mode = mode;
        this.fragment = owner;
    }
}

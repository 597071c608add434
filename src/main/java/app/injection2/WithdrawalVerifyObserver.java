/*
 * Observes withdrawal results for WithdrawalVerifyFragment in one of two modes, and both modes
 * first dismiss the loading dialog. In mode 0, a status code of "OK" navigates to the success
 * screen with the withdrawal's init moment, the amount formatted by AppUtils.floorToString with
 * tokenPrecision, the destination address and the token name. Any other mode restarts the resend
 * countdown and shows the resend alert. It then replaces fragment.withdrawal with the returned
 * ExchangeRequest when that request's id is non-null.
 */
package app.injection2;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;
import app.dto.response.ExchangeRequest;
import app.util.AppUtils;

public final class WithdrawalVerifyObserver implements Observer {
    public final WithdrawalVerifyFragment fragment;
    public final int mode;

    public WithdrawalVerifyObserver(WithdrawalVerifyFragment withdrawalVerifyFragment, int mode) {
        this.mode = mode;
        this.fragment = withdrawalVerifyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.mode == 0) {
            // verification result: go to the success screen
            WithdrawalVerifyFragment fragment = this.fragment;
            ApiResult result = (ApiResult) obj;
            ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
            // Any status other than "OK" leaves the user on this screen with only the dialog
            // dismissed; a null status code throws NullPointerException.
            if (result.getStatusCode().equals("OK")) {
                NavController controller = NavHostFragment.findNavController(fragment);
                String createdAt = fragment.withdrawal.getInitMoment();
                String amount = AppUtils.floorToString(fragment.withdrawal.getAmount(), fragment.tokenPrecision);
                String address = fragment.withdrawal.getDestinationInputAddress();
                String tokenName = fragment.withdrawal.getToken();
                controller.navigate(new WithdrawalVerifyToSuccessFragmentArgs(createdAt, amount, address, tokenName, null));
            }
        } else {
            // resend result: restart the timer and keep the new request
            WithdrawalVerifyFragment fragment = this.fragment;
            ApiResult result = (ApiResult) obj;
            ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
            fragment.startResendCountdown();
            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.resend_code_text), 1000L, false);
            Log.i("ResendWithVerify", "Withdrawal Resend Response id -> " + ((ExchangeRequest) result.getResult()).getId());
            // A null id keeps the previous withdrawal, so later submits still use its id. The
            // result is cast to ExchangeRequest, so any other result type throws
            // ClassCastException.
            if (((ExchangeRequest) result.getResult()).getId() != null) {
                fragment.withdrawal = (ExchangeRequest) result.getResult();
            }
        }
    }
}

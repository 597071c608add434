package app.injection2;

import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;
import app.dto.response.ExchangeRequest;
import app.util.AppUtils;

public final class WithdrawalVerifyObserver implements androidx.lifecycle.s_2 {
    public final WithdrawalVerifyFragment fragment;
    public final int mode;

    public WithdrawalVerifyObserver(WithdrawalVerifyFragment withdrawalVerifyFragment, int mode) {
        this.mode = mode;
        this.fragment = withdrawalVerifyFragment;
    }

    @Override
    public final void e(Object obj) {
        // Mode 0 handles the verify result. Any other mode handles a resend result.
        if (this.mode == 0) {
            // verification result: go to the success screen
            WithdrawalVerifyFragment fragment = this.fragment;
            ApiResult result = (ApiResult) obj;
            ((WalletActivity) fragment.p0()).hideLoading();
            // Only a status code of exactly "OK" navigates. Any other result just hides the
            // loading dialog.
            if (result.getStatusCode().equals("OK")) {
                NavController controller = NavHostFragment.D0(fragment);
                String createdAt = fragment.request.getCreatedAt();
                String amount = AppUtils.formatAmount(fragment.request.getAmount(), fragment.precision);
                String address = fragment.request.getAddress();
                String tokenName = fragment.request.getTokenName();
                controller.f(new WithdrawalSuccessDirections(createdAt, amount, address, tokenName, null));
            }
        } else {
            // resend result: restart the timer and keep the new request
            WithdrawalVerifyFragment fragment = this.fragment;
            ApiResult result = (ApiResult) obj;
            ((WalletActivity) fragment.p0()).hideLoading();
            // The timer restarts on every resend response, whatever its status.
            fragment.startTimer();
            AppUtils.showTimedMessage(fragment.p(), fragment.K(R.string.resend_code_text), 1000L, false);
            Log.i("ResendWithVerify", "Withdrawal Resend Response id -> " + ((ExchangeRequest) result.getResult()).getId());
            // The request is replaced only when the response carries an id. Otherwise the next
            // verify still uses the old request.
            if (((ExchangeRequest) result.getResult()).getId() != null) {
                fragment.request = (ExchangeRequest) result.getResult();
            }
        }
    }
}

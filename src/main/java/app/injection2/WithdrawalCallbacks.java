/*
 * One class serves three callback roles for a WithdrawalFragment: a camera-permission result, a
 * lifecycle Observer chosen by mode, and the network picker's result, and only onChanged reads
 * mode. The permission path may post a WithdrawalNavigator after a short delay. The observer paths
 * fill the destination address, navigate to verification with the id from an ApiResult, or set the
 * transfer type and refetch the fee.
 */
package app.injection2;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.dto.response.ExchangeRequest;
import app.ui.dialog.CoinSelectorDialog;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

public final class WithdrawalCallbacks implements Observer, ActivityResultCallback, CoinSelectorDialog.ResultCallback {
  public final int mode;
  public final WithdrawalFragment withdrawalFragment;

  public WithdrawalCallbacks(WithdrawalFragment withdrawalFragment, int mode) {
    this.mode = mode;
    this.withdrawalFragment = withdrawalFragment;
  }

  @Override
  public void onActivityResult(Object obj) {
    WithdrawalFragment fragment = this.withdrawalFragment;
    Boolean granted = (Boolean) obj;
    if (granted) {
      if (Build.VERSION.SDK_INT >= 23) {
        // Even when granted, on API 23 and above the permission is checked again; any value other
        // than 0 (PackageManager.PERMISSION_GRANTED) requests it through the activity with request
        // code 100.
        if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.CAMERA") != 0) {
          fragment.requireActivity().requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
        } else {
          // The Handler uses the calling thread's looper, and the navigator runs after 100 ms,
          // with mode 0 here and mode 1 below API 23.
          new Handler().postDelayed(new WithdrawalNavigator(fragment, 0), 100L);
        }
      } else {
        new Handler().postDelayed(new WithdrawalNavigator(fragment, 1), 100L);
      }
    } else {
      AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.camera_permission_denied), true);
    }
  }

  @Override
  public void onChanged(Object obj) {
    switch (this.mode) {
      case 0: {
        WithdrawalFragment fragment = this.withdrawalFragment;
        String address = (String) obj;
        fragment.binding.edtDestinationAddress.setText(address);
        return;
      }
      case 1: {
        WithdrawalFragment fragment = this.withdrawalFragment;
        ApiResult result = (ApiResult) obj;
        ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
        NavController controller = NavHostFragment.findNavController(fragment);
        String tokenName = fragment.coinName;
        int withdrawalType = fragment.transferType;
        // Expects the result to hold an ExchangeRequest, whose id becomes the request id for
        // verification alongside the coin name, transfer type and token abbreviation.
        String requestId = ((ExchangeRequest) result.getResult()).getId();
        String tokenNameAbbr = fragment.tokenAbbr;
        controller.navigate(new ActionWithdrawalToVerifyArgs(tokenName, withdrawalType, requestId, tokenNameAbbr, null));
        return;
      }
      default: {
        WithdrawalFragment fragment = this.withdrawalFragment;
        Boolean internal = (Boolean) obj;
        fragment.binding.progressFee.setVisibility(View.GONE);
        // true sets transferType to 1 and false sets it to 2, the two values
        // WithdrawalClickListener acts on; it is set before fetchFee runs.
        if (internal) {
          fragment.transferType = 1;
        } else {
          fragment.transferType = 2;
        }
        fragment.fetchFee();
        return;
      }
    }
  }

  @Override
  public void onResult(String str) {
    this.withdrawalFragment.setNetwork(str, true);
  }
}

/*
 * Click handler for a TokenInfoFragment whose mode picks the action: open a deposit screen, open a
 * withdrawal screen, ask the server for the token's deposits, or show loading and reload the token
 * info. IRT leads to different destinations than every other token. Each navigation stages its
 * arguments in a map, copies them into a Bundle by key, and calls NavController.navigate with an
 * action id.
 */
package app.injection2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import app.api.StringCallback;
import app.api.ApiHolder;
import app.viewmodel.wallet.RetrieveDepositsObserver;
import app.viewmodel.wallet.WalletViewModel;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

public final class TokenInfoClickListener implements View.OnClickListener {
  public final int mode;
  public final TokenInfoFragment tokenInfoFragment;

  public TokenInfoClickListener(TokenInfoFragment tokenInfoFragment, int mode) {
    this.mode = mode;
    this.tokenInfoFragment = tokenInfoFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      // Deposit: IRT goes to the IRT deposit screen with name and icon, and any other token goes
      // to the general deposit screen with the name only.
      case 0: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        if (fragment.tokenAbbr.equals("IRT")) {
          NavController controller = Navigation.findNavController(view);
          String tokenName = fragment.tokenName;
          String tokenIcon = fragment.tokenIconUrl;
          HashMap map = new HashMap();
          // A null name throws IllegalArgumentException here, before any navigation, so the click
          // does nothing else.
          if (tokenName == null) {
            throw new IllegalArgumentException("Argument \"tokenName\" is marked as non-null but was passed a null value.");
          }
          map.put("tokenName", tokenName);
          if (tokenIcon == null) {
            throw new IllegalArgumentException("Argument \"tokenIcon\" is marked as non-null but was passed a null value.");
          }
          map.put("tokenIcon", tokenIcon);
          Bundle bundle = new Bundle();
          if (map.containsKey("tokenName")) {
            bundle.putString("tokenName", (String) map.get("tokenName"));
          }
          if (map.containsKey("tokenIcon")) {
            bundle.putString("tokenIcon", (String) map.get("tokenIcon"));
          }
          controller.navigate(R.id.action_tokenInfoFragment_to_IRTDepositFragment, bundle, null);
        } else {
          NavController controller = Navigation.findNavController(view);
          String tokenName = fragment.tokenName;
          HashMap map = new HashMap();
          if (tokenName == null) {
            throw new IllegalArgumentException("Argument \"tokenName\" is marked as non-null but was passed a null value.");
          }
          map.put("tokenName", tokenName);
          Bundle bundle = new Bundle();
          if (map.containsKey("tokenName")) {
            bundle.putString("tokenName", (String) map.get("tokenName"));
          }
          controller.navigate(R.id.action_tokenInfoFragment_to_depositFragment, bundle, null);
        }
        return;
      }
      case 1: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        // Withdrawal: both branches pass tokenAbbr under the key tokenNameAbbr and differ only in
        // the action id, with IRT going to the IRT withdrawal screen.
        if (fragment.tokenAbbr.equals("IRT")) {
          NavController controller = Navigation.findNavController(view);
          String tokenNameAbbr = fragment.tokenAbbr;
          HashMap map = new HashMap();
          if (tokenNameAbbr == null) {
            throw new IllegalArgumentException("Argument \"tokenNameAbbr\" is marked as non-null but was passed a null value.");
          }
          map.put("tokenNameAbbr", tokenNameAbbr);
          Bundle bundle = new Bundle();
          if (map.containsKey("tokenNameAbbr")) {
            bundle.putString("tokenNameAbbr", (String) map.get("tokenNameAbbr"));
          }
          controller.navigate(R.id.action_tokenInfoFragment_to_irtWithdrawalFragment, bundle, null);
        } else {
          NavController controller = Navigation.findNavController(view);
          String tokenNameAbbr = fragment.tokenAbbr;
          HashMap map = new HashMap();
          if (tokenNameAbbr == null) {
            throw new IllegalArgumentException("Argument \"tokenNameAbbr\" is marked as non-null but was passed a null value.");
          }
          map.put("tokenNameAbbr", tokenNameAbbr);
          Bundle bundle = new Bundle();
          if (map.containsKey("tokenNameAbbr")) {
            bundle.putString("tokenNameAbbr", (String) map.get("tokenNameAbbr"));
          }
          controller.navigate(R.id.action_tokenInfoFragment_to_withdrawalFragment, bundle, null);
        }
        return;
      }
      case 2: {
        // The loading dialog on WalletActivity is shown before the request goes out.
        TokenInfoFragment fragment = this.tokenInfoFragment;
        ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
        WalletViewModel viewModel = fragment.viewModel;
        String tokenNameAbbr = fragment.tokenAbbr;
        StringCallback depositCallback = fragment.refreshCallback;
        ApiHolder repository = viewModel.repository;
        // A new call per click produces the values read from the map under the NONCE and SIGNATURE
        // keys.
        HashMap<String, String> map = AppUtils.createSignedNonce();
        // The request runs on the io scheduler, and its result is delivered on the main thread to
        // a RetrieveDepositsObserver that holds the view model, the fragment's refreshCallback and
        // the token abbreviation; the platform argument is fixed to android.
        repository.apiService.retrieveDeposit(tokenNameAbbr, "android", repository.getToken(), "android.exchange.example",
                map.get("NONCE"), map.get("SIGNATURE")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new RetrieveDepositsObserver(viewModel, depositCallback, tokenNameAbbr));
        return;
      }
      // Mode 3 and any unlisted mode behave the same: show the loading state first, then start
      // reloading the token info.
      case 3:
        this.tokenInfoFragment.showLoading();
        this.tokenInfoFragment.loadTokenInfo();
        return;
      default:
        this.tokenInfoFragment.showLoading();
        this.tokenInfoFragment.loadTokenInfo();
        return;
    }
  }
}

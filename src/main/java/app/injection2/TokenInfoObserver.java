/*
 * Lifecycle Observer whose mode decides how a TokenInfoFragment reacts to a new value. Mode 0
 * refills the list adapter, mode 1 ends the loading dialog and reloads the token info, and any
 * other mode hides the progress view and shows the formatted balance.
 */
package app.injection2;

import android.view.View;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

import adapters.TokenInfoAdapter;
import androidx.lifecycle.Observer;
import app.util.AppUtils;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

public final class TokenInfoObserver implements Observer {
  public final int mode;
  public final TokenInfoFragment tokenInfoFragment;

  public TokenInfoObserver(TokenInfoFragment tokenInfoFragment, int mode) {
    this.mode = mode;
    this.tokenInfoFragment = tokenInfoFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.mode) {
      case 0: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        List list = (List) obj;
        ((ShimmerRecyclerView) fragment.binding.recyclerView).setAdapter(fragment.adapter);
        TokenInfoAdapter adapter = fragment.adapter;
        // The adapter's item list is replaced by the new one, and notifyDataSetChanged redraws
        // every row because no finer change is reported.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        return;
      }
      case 1: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        ApiResult result = (ApiResult) obj;
        ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
        // The activity's loading dialog is dismissed before the fragment shows its own loading
        // state and reloads.
        fragment.showLoading();
        fragment.loadTokenInfo();
        return;
      }
      default: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        Boolean loaded = (Boolean) obj;
        ((CircularProgressIndicator) fragment.binding.progressView).setVisibility(View.GONE);
        fragment.binding.trackArtistText.setVisibility(View.VISIBLE);
        // The balance for tokenAbbr goes to AppUtils.floorDecimalString with that token's
        // precision, and the text joins the result with the abbreviation, so "0.5" for "BTC" reads
        // "0.5 BTC".
        String balance = AppUtils.floorDecimalString(
            fragment.getBalance(fragment.tokenAbbr), fragment.getPrecision(fragment.tokenAbbr));
        fragment.binding.trackArtistText.setText(String.format("%s %s", balance, fragment.tokenAbbr));
        return;
      }
    }
  }
}

package app.injection2;

import android.view.View;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

import adapters.TokenListAdapter;
import androidx.lifecycle.Observer;
import app.util.AppUtils;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

/**
 * Mode 0 receives the transaction list, mode 1 a finished request result, and any other mode the
 * balance-loaded signal.
 */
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
        ((ShimmerRecyclerView) fragment.binding.transactionsList).setAdapter(fragment.tokenListAdapter);
        TokenListAdapter adapter = fragment.tokenListAdapter;
        adapter.items = list;
        adapter.notifyDataSetChanged();
        return;
      }
      case 1: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        // The result's content is not read. Any emission closes the progress and reloads the
        // balance and the list.
        ApiResult result = (ApiResult) obj;
        ((WalletActivity) fragment.requireActivity()).dismissProgress();
        fragment.updateBalance();
        fragment.refresh();
        return;
      }
      default: {
        TokenInfoFragment fragment = this.tokenInfoFragment;
        // The Boolean is not read. The text is "<balance> <abbr>", for example "0.25" and "ETH"
        // give "0.25 ETH".
        Boolean loaded = (Boolean) obj;
        ((CircularProgressIndicator) fragment.binding.balanceProgress).setVisibility(View.GONE);
        fragment.binding.balanceText.setVisibility(View.VISIBLE);
        String balance = fragment.tokenBalance = AppUtils.formatAmount(
            fragment.getBalance(fragment.tokenNameAbbr), fragment.getPrecision(fragment.tokenNameAbbr));
        fragment.binding.balanceText.setText(String.format("%s %s", balance, fragment.tokenNameAbbr));
        return;
      }
    }
  }
}

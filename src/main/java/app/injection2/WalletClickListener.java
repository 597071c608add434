/*
 * Handles taps on the wallet screen by kind: 0 opens an external web page, 1 and 2 put the wallet
 * into its loading state, and any other kind toggles whether balances are shown. The toggle flips
 * the flag stored through the repository. It then re-reads the flag through the view model to
 * update the balance text, the visibility icon and the coin list.
 */
package app.injection2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import adapters.CoinAdapter;

public final class WalletClickListener implements View.OnClickListener {
    public final WalletFragment fragment;
    public final int kind;

    public WalletClickListener(WalletFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                int rootId = WalletFragment.WALLET_ROOT_ID;
                // Sent as a plain VIEW intent with a fixed web address, so whichever app handles
                // the link opens it; with no handler, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://exchange.example/tournament"));
                fragment.startActivity(intent);
                break;
            case 1:
                WalletFragment clickedFragment = this.fragment;
                rootId = WalletFragment.WALLET_ROOT_ID;
                // The same entry point that the pull-to-refresh handler in WalletRefreshObserver
                // uses.
                clickedFragment.showLoadingState();
                break;
            case 2:
                clickedFragment = this.fragment;
                rootId = WalletFragment.WALLET_ROOT_ID;
                clickedFragment.showLoadingState();
                break;
            default:
                WalletFragment walletFragment = this.fragment;
                WalletViewModel walletViewModel = walletFragment.viewModel;
                // The new value is the negation of the current one: for example, a visible flag of
                // true is stored as false.
                boolean amountVisible = !walletViewModel.isAmountVisible();
                walletViewModel.repository.setAmountVisible(amountVisible);
                // Reads the flag again after writing, so the display follows what the view model
                // reports.
                if (walletFragment.viewModel.isAmountVisible()) {
                    walletFragment.binding.visibilityIcon.setImageResource(R.drawable.ic_visibility);
                    walletFragment.binding.balanceText.setText(AppUtils.floorToString(walletFragment.totalBalance,
                            walletFragment.sortMode));
                    walletFragment.binding.baseTokenText.setText(walletFragment.viewModel.getBaseToken());
                } else {
                    walletFragment.binding.visibilityIcon.setImageResource(R.drawable.ic_invisible);
                    walletFragment.binding.balanceText.setText("******");
                    walletFragment.binding.baseTokenText.setText("");
                }
                CoinAdapter coinAdapter = walletFragment.adapter;
                // The adapter may not exist yet, and then only the header updates. Otherwise every
                // row is rebound, so each amount follows the new flag.
                if (coinAdapter != null) {
                    boolean showBalance = walletFragment.viewModel.isAmountVisible();
                    coinAdapter.showBalance = showBalance;
                    coinAdapter.notifyDataSetChanged();
                }
        }
    }
}

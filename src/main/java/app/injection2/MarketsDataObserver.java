/*
 * Puts a freshly emitted market list into the markets screen: kind 0 fills irtAdapter, and any
 * other kind fills usdtAdapter. Both branches hide the loading indicator if it is still shown and
 * reveal the list, whichever tab is selected. MarketsTabListener decides which adapter the list
 * displays.
 */
package app.injection2;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import market.neel.app.ui.wallet.fragment.MarketsFragment;

public final class MarketsDataObserver implements Observer {
    public final MarketsFragment fragment;
    public final int kind;

    public MarketsDataObserver(MarketsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                MarketsFragment fragment = this.fragment;
                List spotItems = (List) value;
                // Checked first, so later emissions leave an already hidden indicator untouched.
                if (fragment.layoutBinding.loadingIndicator.getVisibility() == View.VISIBLE) {
                    fragment.layoutBinding.loadingIndicator.setVisibility(View.GONE);
                }

                fragment.layoutBinding.marketsList.setVisibility(View.VISIBLE);
                // Only this adapter's items change here; whether they appear on screen depends on
                // which adapter the tab listener attached.
                fragment.irtAdapter.setItems(spotItems);
                return;
            }
            default: {
                MarketsFragment fragment = this.fragment;
                List spotItems = (List) value;
                if (fragment.layoutBinding.loadingIndicator.getVisibility() == View.VISIBLE) {
                    fragment.layoutBinding.loadingIndicator.setVisibility(View.GONE);
                }

                fragment.layoutBinding.marketsList.setVisibility(View.VISIBLE);
                fragment.usdtAdapter.setItems(spotItems);
                return;
            }
        }
    }
}

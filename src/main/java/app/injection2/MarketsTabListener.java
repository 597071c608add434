/*
 * Switches the markets list between three adapters as tabs are selected: tab 0 shows usdtAdapter,
 * tab 1 irtAdapter, and tab 2 concatAdapter.
 */
package app.injection2;

import com.google.android.material.tabs.TabLayout;

import market.neel.app.ui.wallet.fragment.MarketsFragment;

public class MarketsTabListener implements TabLayout.OnTabSelectedListener {
    public final MarketsFragment fragment;

    public MarketsTabListener(MarketsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab keeps its adapter attached.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        if (i != 0) {
            if (i != 1) {
                // Positions past 2 leave the current adapter attached.
                if (i == 2) {
                    this.fragment.layoutBinding.marketsList.setAdapter(this.fragment.concatAdapter);
                    return;
                }
                return;
            }
            this.fragment.layoutBinding.marketsList.setAdapter(this.fragment.irtAdapter);
            return;
        }
        this.fragment.layoutBinding.marketsList.setAdapter(this.fragment.usdtAdapter);
    }
}

/*
 * Maps the selected tab on the wallet history screen to one of four list modes of HistoryFragment.
 * Each case writes the fragment's listType, puts the matching adapter on the history RecyclerView
 * and asks the fragment to reset and load. The listener keeps no state besides the fragment, so
 * the fragment's binding and adapters must exist before any tab is selected.
 */
package market.neel.app.ui.wallet.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the history list when a tab is chosen. Only onTabSelected acts; the other two do
 * nothing.
 */
public class HistoryTabListener implements TabLayout.OnTabSelectedListener {
    public final HistoryFragment fragment;

    public HistoryTabListener(HistoryFragment hf) {
        fragment = hf;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 3 follow the tab order: trades, deposits, withdrawals, internal
        // transfers. Any other position matches no case, so the current list and adapter stay as
        // they are.
        switch (tab.getPosition()) {
            case 0 -> {
                // The mode and adapter are set before resetAndLoad, so the load runs after the
                // fragment already points at the new list.
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_TRADES;
                fragment.binding.recyclerViewHistory.setAdapter(fragment.tradesAdapter);
                fragment.resetAndLoad();
            }
            case 1 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_DEPOSITS;
                fragment.binding.recyclerViewHistory.setAdapter(fragment.depositsAdapter);
                fragment.resetAndLoad();
            }
            case 2 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_WITHDRAWALS;
                fragment.binding.recyclerViewHistory.setAdapter(fragment.withdrawalsAdapter);
                fragment.resetAndLoad();
            }
            case 3 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_INTERNAL_TRANSFERS;
                fragment.binding.recyclerViewHistory.setAdapter(fragment.transfersAdapter);
                fragment.resetAndLoad();
            }
        }
    }
}

/*
 * Maps the selected tab on the trades screen to one of three list modes of TradesFragment. Each
 * case sets listType, swaps the adapter of the fragment's grid view and calls reloadOrders, so the
 * fragment's binding and adapters must exist before a tab is chosen.
 */
package market.neel.app.ui.wallet.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the trades list when a tab is chosen. Only onTabSelected acts; the other two do
 * nothing.
 */
public class TradesTabListener implements TabLayout.OnTabSelectedListener {

    public final TradesFragment fragment;

    public TradesTabListener(TradesFragment tf) {
        this.fragment = tf;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any position outside 0 to 2 matches no case and leaves the grid unchanged.
        switch (tab.getPosition()) {
            case 0 -> {
                fragment.listType = TradesFragment.ListType.LIST_TYPE_TRADES;
                fragment.binding.gridView.setAdapter(fragment.tradesAdapter);
                fragment.reloadOrders();
            }
            case 1 -> {
                // Position 1 is order history and position 2 is open orders, so the tabs must be
                // laid out in that order.
                fragment.listType = TradesFragment.ListType.LIST_TYPE_HISTORY_ORDERS;
                fragment.binding.gridView.setAdapter(fragment.historyAdapter);
                fragment.reloadOrders();
            }
            case 2 -> {
                fragment.listType = TradesFragment.ListType.LIST_TYPE_OPEN_ORDERS;
                fragment.binding.gridView.setAdapter(fragment.openOrdersAdapter);
                fragment.reloadOrders();
            }
        }
    }
}

package market.neel.app.ui.wallet.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the trades list when a tab is chosen. Only c acts, while a and b do nothing.
 */
public class TradesTabListener implements TabLayout.d_2 {

    public final TradesFragment fragment;

    public TradesTabListener(TradesFragment tf) {
        this.fragment = tf;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        // Values 0 to 2 select trades, history orders and open orders. Other values change
        // nothing. reloadOrders runs after the type and adapter are set.
        switch (tab.d) {
            case 0 -> {
                fragment.listType = TradesFragment.ListType.LIST_TYPE_TRADES;
                fragment.binding.recyclerView.setAdapter(fragment.tradesAdapter);
                fragment.reloadOrders();
            }
            case 1 -> {
                fragment.listType = TradesFragment.ListType.LIST_TYPE_HISTORY_ORDERS;
                fragment.binding.recyclerView.setAdapter(fragment.historyAdapter);
                fragment.reloadOrders();
            }
            case 2 -> {
                fragment.listType = TradesFragment.ListType.LIST_TYPE_OPEN_ORDERS;
                fragment.binding.recyclerView.setAdapter(fragment.openOrdersAdapter);
                fragment.reloadOrders();
            }
        }
    }
}

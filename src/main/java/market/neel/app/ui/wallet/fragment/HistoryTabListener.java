package market.neel.app.ui.wallet.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the history list when a tab is chosen. Only c acts, while a and b do nothing.
 */
public class HistoryTabListener implements TabLayout.d_2 {
    public final HistoryFragment fragment;

    public HistoryTabListener(HistoryFragment hf) {
        fragment = hf;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        // Values 0 to 3 select trades, deposits, withdrawals and internal transfers. Any other
        // value leaves the list unchanged. The type and adapter are set before resetAndLoad, so
        // the reload uses the new list.
        switch (tab.d) {
            case 0 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_TRADES;
                fragment.binding.recyclerView.setAdapter(fragment.tradesAdapter);
                fragment.resetAndLoad();
            }
            case 1 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_DEPOSITS;
                fragment.binding.recyclerView.setAdapter(fragment.depositsAdapter);
                fragment.resetAndLoad();
            }
            case 2 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_WITHDRAWALS;
                fragment.binding.recyclerView.setAdapter(fragment.withdrawalsAdapter);
                fragment.resetAndLoad();
            }
            case 3 -> {
                fragment.listType = HistoryFragment.ListType.LIST_TYPE_INTERNAL_TRANSFERS;
                fragment.binding.recyclerView.setAdapter(fragment.transfersAdapter);
                fragment.resetAndLoad();
            }
        }
    }
}

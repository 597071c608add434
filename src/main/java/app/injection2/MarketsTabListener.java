package app.injection2;

import com.google.android.material.tabs.TabLayout;

import market.neel.app.ui.wallet.fragment.MarketsFragment;

/**
 * Swaps the shared RecyclerView between the three tab adapters held by the fragment.
 */
public class MarketsTabListener implements TabLayout.d_2 {
    public final MarketsFragment fragment;

    public MarketsTabListener(MarketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }


    /**
     * Positions 0, 1 and 2 select the first, second and third adapter; any other position leaves
     * the current one attached.
     */
    @Override
    public void c(TabLayout.f_2 tab) {
        int i = tab.d;
        // d is the tab position
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.fragment.binding.recyclerView.setAdapter(this.fragment.thirdTabAdapter);
                    return;
                }
                return;
            }
            this.fragment.binding.recyclerView.setAdapter(this.fragment.secondTabAdapter);
            return;
        }
        this.fragment.binding.recyclerView.setAdapter(this.fragment.firstTabAdapter);
    }
}

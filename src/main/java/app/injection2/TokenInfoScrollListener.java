/*
 * Swaps the activity header text as the token screen's app bar collapses and expands.
 */
package app.injection2;

import com.google.android.material.appbar.AppBarLayout;

import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;

public class TokenInfoScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final TokenInfoFragment fragment;
    /**
     * Lets the expanded title be set once when leaving the collapsed state, not on every offset
     * change.
     */
    public boolean titleShown;
    public int totalScrollRange;

    public TokenInfoScrollListener(TokenInfoFragment owner) {
        this.fragment = owner;
        titleShown =
                false;

        // -1 marks the range as not yet read; it is read on the first callback and then reused.
        totalScrollRange = -1;

    }

    /**
     * offset runs from 0 when expanded down to minus the range when collapsed; with a range of
     * 300, an offset of -300 sums to 0 and shows the name and abbreviation, and a later -299
     * restores tokenName once.
     */
    @Override
    public void onOffsetChanged(AppBarLayout layout, int offset) {
        if (totalScrollRange == -1)
            totalScrollRange = layout.getTotalScrollRange();

        // fully collapsed: show the token name in the activity header
        if ((totalScrollRange + offset) == 0) {
            ((WalletActivity) fragment.requireActivity()).setHeaderText(String.format("%s %s", fragment.tokenDisplayName, fragment.tokenAbbr));
            titleShown = true;
        } else if (titleShown) {
            ((WalletActivity) fragment.requireActivity()).setHeaderText(fragment.tokenName);
            titleShown = false;
        }
    }
}

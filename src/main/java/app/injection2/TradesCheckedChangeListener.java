/*
 * Reacts to the show-other-pairs switch in TradesFragment. When the new checked state differs from
 * viewModel.isShowOtherPairs(), it stores the state through the repository and reloads the orders;
 * otherwise it only logs.
 */
package app.injection2;

import android.util.Log;
import android.widget.CompoundButton;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public final class TradesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TradesFragment fragment;

    public TradesCheckedChangeListener(TradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TradesFragment fragment = this.fragment;
        Log.i("ShowOtherPairs", "onCheckedChanged : " + isChecked);
        // Comparing first stops a repeated callback with an unchanged state from causing a second
        // reload.
        if (isChecked == fragment.viewModel.isShowOtherPairs()) {
            Log.i("ShowOtherPairs", "return. values are equal...");
        } else {
            fragment.viewModel.repository.setShowOtherPairs(isChecked);
            fragment.reloadOrders();
        }
    }
}

/*
 * Runnable that opens the camera screen from the withdrawal screen, but only while
 * withdrawalFragment is the current navigation destination.
 */
package app.injection2;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

public final class WithdrawalNavigator implements Runnable {
    /**
     * Selects a branch in run; both branches perform the same navigation.
     */
    public final int mode;
    public final WithdrawalFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NavDestination destination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                // Throws NullPointerException when the controller has no current destination.
                Objects.requireNonNull(destination);
                // The action id is resolved against the current destination, so navigating after
                // the user has left the withdrawal screen would make the NavController throw; this
                // check skips it instead.
                if (destination.getId() == R.id.withdrawalFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_withdrawalFragment_to_cameraFragment, new Bundle(), null);
                }
                break;
            }
            default: {
                NavDestination destination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                Objects.requireNonNull(destination);
                if (destination.getId() == R.id.withdrawalFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_withdrawalFragment_to_cameraFragment, new Bundle(), null);
                }
                break;
            }
        }
    }

    public WithdrawalNavigator(WithdrawalFragment owner, int mode) {
        this.mode = mode;
        this.fragment = owner;
    }
}

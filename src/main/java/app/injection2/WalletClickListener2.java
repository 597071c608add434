/*
 * Click handler with two shared instances: mode 0 exits the app, and any other mode navigates from
 * the wallet screen to the profile screen with an empty argument bundle.
 */
package app.injection2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import market.neel.app.R;
import app.util.AppUtils;

public final class WalletClickListener2 implements View.OnClickListener {
  /**
   * Each instance holds only a final mode, so one instance per mode can serve any number of views.
   */
  public static final WalletClickListener2 exitInstance = new WalletClickListener2(0);
  public static final WalletClickListener2 profileInstance = new WalletClickListener2(1);

  public final int mode;

  public WalletClickListener2(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        AppUtils.exitApp();
        return;
      default:
        Navigation.findNavController(view)
            .navigate(R.id.action_walletFragment_to_profileFragment, new Bundle(), null);
        return;
    }
  }
}

package market.neel.app.hub;

import android.util.Log;

import com.microsoft.signalr.OnClosedCallback;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Told when the wallet's hub connection closes. A close with an error starts the hub again after
 * the same delay as a failed start; a normal stop leaves it closed.
 */
public class HubClosedCallback implements OnClosedCallback {

    public final WalletViewModel viewModel;

    public HubClosedCallback(WalletViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void invoke(Exception exception) {
        if (exception == null) {
            return;
        }
        Log.i("HubConnectionTag", "Hub Closed : " + exception.getLocalizedMessage());
        WalletViewModel.mainHandler.postDelayed(viewModel.retryStartHub, 2000L);
    }
}

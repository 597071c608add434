package app.callbacks;

import androidx.navigation.fragment.NavHostFragment;

import com.google.zxing.Result;

import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.ui.wallet.CameraFragment;

/**
 * Applies a QR scan result on the UI thread: the scanned text goes to WalletViewModel.stringEvent,
 * which the withdrawal screen puts into its destination address, and the camera screen closes.
 */
public final class QrResultRunnable implements Runnable {

    public final CameraFragment cameraFragment;
    public final Result result;

    public QrResultRunnable(CameraFragment cameraFragment, Result result) {
        this.cameraFragment = cameraFragment;
        this.result = result;
    }

    @Override
    public void run() {
        WalletViewModel.stringEvent.setValue(result.getText());
        NavHostFragment.findNavController(cameraFragment).popBackStack();
    }
}

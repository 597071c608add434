/*
 * Injection entry point that fills in a CameraFragment's dependencies.
 */
package app.viewmodel.wallet;

import market.neel.app.ui.wallet.CameraFragment;

public interface CameraFragmentComponent {

	void injectCameraFragment(CameraFragment cameraFragment);
}

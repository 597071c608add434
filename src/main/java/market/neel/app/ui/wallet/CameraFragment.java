/*
 * Hosts a QR code scanner. onCreateView checks that the layout has the scanner view, builds the
 * binding and creates a CodeScanner on it, with a CallbackHandler for this fragment as the decode
 * callback. The preview runs from onStart until onStop, which releases the camera resources.
 * onDestroyView drops both the binding and the scanner, so the next view gets a new scanner bound
 * to its own scanner view.
 */
package market.neel.app.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

import app.viewmodel.wallet.CameraFragmentBase;

import g4.CallbackHandler;

import holder.FragmentCameraBinding;

import market.neel.app.R;

public class CameraFragment extends CameraFragmentBase {

    /**
     * Read by CallbackHandler's scan-result path.
     */
    public static final int INITIAL_VALUE = 0;

    public CodeScanner codeScanner;
    public FragmentCameraBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        CodeScannerView qrReader = (CodeScannerView) ViewBindings.findChildViewById(view, R.id.qr_reader);
        if (qrReader == null) {
            String resourceName = view.getResources().getResourceName(R.id.qr_reader);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new FragmentCameraBinding((FrameLayout) view, qrReader);

        // The scanner is created for each new view, since onDestroyView drops it along with the
        // binding.
        if (codeScanner == null)
            codeScanner = new CodeScanner(requireActivity(), (CodeScannerView) binding.qrReader);

        // A new CallbackHandler is set for each view; it is given this fragment.
        codeScanner.setDecodeCallback(new CallbackHandler(this));

        return (FrameLayout) binding.root;

    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView always runs before onStart, so codeScanner is set here.
        codeScanner.startPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the camera while the fragment is not visible; the next onStart starts the preview
        // again.
        codeScanner.releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        codeScanner = null;
    }

}

package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import market.neel.app.R;

/**
 * View binding of fragment_camera (CameraFragment): the QR scanner view (R.id.qr_reader).
 */
public final class FragmentCameraBinding implements ViewBinding {

    /**
     * The root of fragment_camera; getRoot() returns it too.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CodeScannerView qrReader;

    /**
     * Takes the root, then the views in the order the callers pass them.
     */
    public FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull CodeScannerView qrReader) {
        this.root = rootView;
        this.qrReader = qrReader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates fragment_camera and binds it; the view is added to parent only when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by id. The first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.qr_reader;
            CodeScannerView qrReader = ViewBindings.findChildViewById(rootView, id);
            if (qrReader == null) {
                break missingId;
            }
            return new FragmentCameraBinding((FrameLayout) rootView, qrReader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

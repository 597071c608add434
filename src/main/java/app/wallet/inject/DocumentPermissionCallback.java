/*
 * Receives the result of a TedPermission request for the document-sending screen. A grant opens a
 * file-selection dialog on that screen's activity under the tag "SelectFile". A denial does
 * nothing, so the user stays on the screen with no message.
 */
package app.wallet.inject;

import java.util.List;
import java.util.Objects;

import app.ui.dialog.SelectFileDialog;
import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;
import com.gun0912.tedpermission.PermissionListener;

public class DocumentPermissionCallback implements PermissionListener {

    public final SendDocumentsFragment fragment;

    public DocumentPermissionCallback(SendDocumentsFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onPermissionGranted() {

        SendDocumentsFragment fragment = this.fragment;

        Objects.requireNonNull(fragment);
        // requireActivity throws if the fragment is no longer attached by the time the grant
        // arrives.
        new SelectFileDialog(fragment).show(fragment.requireActivity().getSupportFragmentManager(), "SelectFile");

    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }

}

/*
 * Bottom sheet that offers two ways to supply an image: taking a photo or picking one from the
 * gallery. Both click handlers cast callback to SendDocumentsFragment and start the activity from
 * that fragment, so the result arrives there with request code 1 for the camera and 3 for the
 * gallery; each handler then closes the sheet. onCreateView only inflates and checks the layout.
 * The listeners are attached in onViewCreated, which closes the sheet at once if there is no
 * callback.
 */
package app.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.DialogSelectFileBinding;
import app.util.AppUtils;

import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;

public class SelectFileDialog extends BottomSheetDialogFragment {

    /**
     * Must be a SendDocumentsFragment, since both handlers cast it; it is cleared along with the
     * view.
     */
    public FileSelectionListener callback;
    public DialogSelectFileBinding binding;

    public SelectFileDialog() {
    }

    /**
     * FileSelectionListener declares no methods, so this constructor accepts any implementer, but
     * only a SendDocumentsFragment works at click time.
     */
    public SelectFileDialog(FileSelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_select_file, container, false);
        // btnId holds the ID being looked up, so a failed lookup reaches the throw with that ID. A
        // missing imgInfo, for example, reports R.id.imgInfo.
        int btnId = R.id.imgCamera;
        ImageView imgCamera = ViewBindings.findChildViewById(v, R.id.imgCamera);
        if(imgCamera != null) {
            btnId = R.id.imgGallery;
            ImageView imgGallery = ViewBindings.findChildViewById(v, R.id.imgGallery);
            if(imgGallery != null) {
                btnId = R.id.imgInfo;
                ImageView imgInfo = ViewBindings.findChildViewById(v, R.id.imgInfo);
                if(imgInfo != null) {
                    btnId = R.id.layoutInfo;
                    RelativeLayout layoutInfo = ViewBindings.findChildViewById(v, R.id.layoutInfo);
                    if(layoutInfo != null) {
                        btnId = R.id.tvCameraTitle;
                        TextView tvCameraTitle = ViewBindings.findChildViewById(v,
                                R.id.tvCameraTitle);
                        if(tvCameraTitle != null) {
                            btnId = R.id.tvGalleryTitle;
                            TextView tvGalleryTitle = ViewBindings.findChildViewById(v,
                                    R.id.tvGalleryTitle);
                            if(tvGalleryTitle != null) {
                                btnId = R.id.tvInfo;
                                TextView tvInfo = ViewBindings.findChildViewById(v, R.id.tvInfo);
                                if(tvInfo != null) {
                                    btnId = R.id.tvTitle;
                                    TextView tvTitle = ViewBindings.findChildViewById(v, R.id.tvTitle);
                                    if(tvTitle != null) {
                                        binding = new DialogSelectFileBinding((ConstraintLayout) v,
                                                imgCamera, imgGallery, imgInfo, layoutInfo,
                                                tvCameraTitle, tvGalleryTitle, tvInfo, tvTitle);

                                        return (ConstraintLayout) v;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        final String btnName = v.getResources().getResourceName(btnId);
        throw new NullPointerException("Missing required view with ID: ".concat(btnName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
        binding = null;
    }

    /**
     * Applies the same custom bottom sheet style as the other sheets in this package.
     */
    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet that the fragment manager recreated, after a configuration change, has no
        // callback to hand the choice to, so it closes.
        if (callback == null) {
            dismiss();
            return;
        }
        binding.cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A callback of any other type throws ClassCastException here, before anything is
                // inserted.
                SendDocumentsFragment current = (SendDocumentsFragment) callback;

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, current.getString(R.string.capture_new_image));
                values.put(MediaStore.Images.Media.DESCRIPTION, current.getString(R.string.use_camera));
                // A new row is inserted in the shared images collection first, which gives a
                // content URI that the camera app writes the full image into through EXTRA_OUTPUT.
                // The URI is stored on the fragment because, with EXTRA_OUTPUT, the image is not
                // returned in the result Intent.
                current.photoUri = current.requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, current.photoUri);
                try {
                    // Started from the fragment rather than from the sheet, so onActivityResult
                    // reaches the fragment even though the sheet is dismissed right after.
                    current.startActivityForResult(cameraIntent, 1);
                } catch (ActivityNotFoundException e) {
                    // Shown when no app handles ACTION_IMAGE_CAPTURE; the sheet still closes
                    // afterwards.
                    AppUtils.showAlertDefault(current.requireActivity(), current.getString(R.string.application_not_found), true);
                }

                dismiss();
            }
        });

        ((ImageView) binding.galleryImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendDocumentsFragment current = (SendDocumentsFragment) callback;
                // ACTION_PICK on the external images collection asks for one existing image; the
                // chooser started below uses request code 3.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    // The chooser lists apps that handle ACTION_PICK. If none exists, the alert is
                    // shown instead, and dismiss() still runs afterwards.
                    current.startActivityForResult(Intent.createChooser(intent, current.getString(R.string.select_image)), 3);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showAlertDefault(current.requireActivity(), current.getString(R.string.application_not_found), true);
                }

                dismiss();
            }
        });
    }


    /**
     * Declares no methods; the handlers rely on casting the callback, not on this type.
     */
    public interface FileSelectionListener {
    }

}

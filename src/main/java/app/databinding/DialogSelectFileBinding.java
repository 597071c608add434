/*
 * Holds the dialog's views as passed to the constructor and returns the ConstraintLayout root from
 * getRoot. It finds nothing by id itself, so the caller alone decides which view lands in each
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_select_file: the camera and gallery choices with their titles, and the
 * info row.
 */
public final class DialogSelectFileBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * The camera choice (imgCamera).
     */
    public final ImageView cameraImage;
    /**
     * The gallery choice (imgGallery).
     */
    public final ImageView galleryImage;
    public final ImageView imgInfo;
    public final RelativeLayout layoutInfo;
    public final TextView tvCameraTitle;
    public final TextView tvGalleryTitle;
    public final TextView tvInfo;
    public final TextView tvTitle;

    /**
     * Arguments map to fields one for one, in this order. The three ImageViews share a type, and
     * so do the four TextViews, so a swapped argument compiles and silently binds the wrong view.
     */
    public DialogSelectFileBinding(ConstraintLayout root, ImageView cameraImage, ImageView galleryImage,
                                   ImageView imgInfo, RelativeLayout layoutInfo, TextView tvCameraTitle,
                                   TextView tvGalleryTitle, TextView tvInfo, TextView tvTitle) {
        this.root = root;
        this.cameraImage = cameraImage;
        this.galleryImage = galleryImage;
        this.imgInfo = imgInfo;
        this.layoutInfo = layoutInfo;
        this.tvCameraTitle = tvCameraTitle;
        this.tvGalleryTitle = tvGalleryTitle;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

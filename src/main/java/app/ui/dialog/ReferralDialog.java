/*
 * Dialog fragment that shows a referral code as text and as a QR image. onCreateView inflates the
 * layout, checks that five required child views exist and wraps them in a ViewReferences binding;
 * onViewCreated then fills that binding, and onDestroy drops it. The code comes only from the
 * constructor, so an instance built without it closes itself as soon as its view is created.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.auth.listeners.ActionClickListener;
import app.databinding.ViewReferences;
import market.neel.app.R;
import qrcode.QrBitmapEncoder;

public class ReferralDialog extends DialogFragment {
    public static final int DEFAULT_RESULT = 0;
    public final String referralCode;
    public ViewReferences binding;

    /**
     * Leaves referralCode null, which makes onViewCreated dismiss the dialog.
     */
    public ReferralDialog() {
        this(null);
    }

    public ReferralDialog(String referralCode) {
        this.referralCode = referralCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_share_referral_dialog, container, false);
        // id always names the view currently being looked up, so when a lookup returns null the
        // exception below reports that view, e.g. a missing tvReferralCode yields its resource
        // name.
        int id = R.id.imgClose;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, R.id.imgClose);
        if (imgClose != null) {
            id = R.id.imgLogo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgLogo);
            if (imgLogo != null) {
                id = R.id.imgQrCode;
                ImageView imgQrCode = (ImageView) ViewBindings.findChildViewById(view, R.id.imgQrCode);
                if (imgQrCode != null) {
                    id = R.id.tvReferralCode;
                    TextView tvReferralCode = (TextView) ViewBindings.findChildViewById(view, R.id.tvReferralCode);
                    if (tvReferralCode != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if (tvTitle != null) {
                            this.binding = new ViewReferences((RelativeLayout) view, imgClose, imgLogo, imgQrCode, tvReferralCode, tvTitle);
                            // ColorDrawable(0) is fully transparent, so the window paints no
                            // background of its own behind the layout; requireDialog throws if the
                            // fragment has no dialog.
                            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            ViewReferences binding = this.binding;
                            RelativeLayout root;
                            // The binding class serves several layouts; the variant decides which field holds the root.
                            switch (binding.layoutKind) {
                                case 3:
                                    root = (RelativeLayout) binding.rootView;
                                    break;
                                default:
                                    root = (RelativeLayout) binding.secondView;
                                    break;
                            }
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups fails; getResourceName turns the id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // binding is cleared here, so it must not be used after this call until onCreateView runs
        // again.
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (referralCode == null) {
            dismiss();
            return;
        }
        // binding is set by onCreateView, which runs before this method, so it is non-null here.
        this.binding.titleText.setText(this.referralCode);
        String referralCode = this.referralCode;
        // The QR bitmap is 1000 by 1000 pixels, encodes the code as UTF-8 and uses ZXing's highest
        // error correction level H, which keeps the image readable with part of it damaged or
        // covered.
        QrBitmapEncoder encoder = new QrBitmapEncoder(referralCode);
        encoder.hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        encoder.hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        encoder.width = 1000;
        encoder.height = 1000;
        Bitmap bitmap = encoder.encodeAsBitmap();
        ((ImageView) this.binding.thirdView).setImageBitmap(bitmap);
        ((ImageView) this.binding.firstView).setOnClickListener(new ActionClickListener(this));
    }

}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.api.model.ContactInfo;

/**
 * Abstract base of the contact-us screen (fragment_contact_us). It holds the views and the
 * contactInfo variable; AboutBinding turns contactInfo into the address, e-mail and phone texts
 * and writes the version line.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {

    /**
     * The contact details last set, or null before the static file contactUs.txt has arrived.
     */
    @Nullable
    public ContactInfo contactInfo;

    @NonNull
    public final CardView cardViewMap;

    @NonNull
    public final ImageView imgInstagram;

    @NonNull
    public final ImageView imgMap;

    @NonNull
    public final ImageView imgTelegram;

    @NonNull
    public final ImageView imgTwitter;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutSocialMedia;

    @NonNull
    public final ImageView neelLogo;

    /**
     * Bound text (tag binding_1): the address from contactInfo.
     */
    @NonNull
    public final TextView addressText;

    /**
     * Bound text (tag binding_3): the e-mail address from contactInfo.
     */
    @NonNull
    public final TextView emailText;

    /**
     * Bound text (tag binding_2): the phone number from contactInfo.
     */
    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTitleAddress;

    @NonNull
    public final TextView tvTitleEmail;

    @NonNull
    public final TextView tvTitlePhone;

    /**
     * Bound text (tag binding_4): the version line.
     */
    @NonNull
    public final TextView versionText;

    /**
     * Views come in the order AboutBinding casts them from its bindings array; neighbouring
     * TextViews share a type, so a swap still compiles but wires the wrong view.
     */
    public AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardViewMap, ImageView imgInstagram, ImageView imgMap, ImageView imgTelegram,
            ImageView imgTwitter, ConstraintLayout layoutFooter, LinearLayout layoutSocialMedia,
            ImageView neelLogo, TextView addressText, TextView emailText, TextView phoneText,
            TextView tvTerms, TextView tvTitleAddress, TextView tvTitleEmail, TextView tvTitlePhone,
            TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewMap = cardViewMap;
        this.imgInstagram = imgInstagram;
        this.imgMap = imgMap;
        this.imgTelegram = imgTelegram;
        this.imgTwitter = imgTwitter;
        this.layoutFooter = layoutFooter;
        this.layoutSocialMedia = layoutSocialMedia;
        this.neelLogo = neelLogo;
        this.addressText = addressText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.tvTerms = tvTerms;
        this.tvTitleAddress = tvTitleAddress;
        this.tvTitleEmail = tvTitleEmail;
        this.tvTitlePhone = tvTitlePhone;
        this.versionText = versionText;
    }

    /**
     * Stores the contact details and schedules a rebind of the three contact texts.
     */
    public abstract void setContactInfo(@Nullable ContactInfo contactInfo);
}

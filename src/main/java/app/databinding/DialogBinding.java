/*
 * Keeps references to the views of a dialog in public fields, so code showing the dialog reads
 * them directly instead of looking them up. Callers build or inflate the views first and pass them
 * to one of two constructors, one per layout; the object only stores them and does no further
 * work.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import market.neel.app.ui.widget.MyEditText;

// Holds the views of two layouts; fields typed Object get different view types depending on the constructor.
public final class DialogBinding {
    public final AppCompatButton btnCancel;
    /**
     * An AppCompatButton when built by the first constructor and a ScrollView when built by the
     * second, so cast it only after an instanceof check.
     */
    public final Object btnOk;
    /**
     * Any View from the first constructor, a MyEditText from the second.
     */
    public final Object mainLayout;
    public final ConstraintLayout rootView;
    public final TextView summaryActionText;
    public final TextView summaryAlbumText;
    public final TextView summaryArtistText;
    public final TextView summarySubtitleText;
    /**
     * A TextView from the first constructor, a MyEditText from the second.
     */
    public final Object summarySubtitleTextColon;
    /**
     * Left non-final because the second constructor never assigns it, so on that path it starts as
     * null until other code sets it.
     */
    public Object summaryValueText;
    public final Object summaryValueTextColon;
    /**
     * Like summaryValueTextColon, a plain TextView from the first constructor and an
     * AppCompatTextView from the second.
     */
    public final Object titleText;
    /**
     * Arguments are positional and the last eight are all TextViews, so swapping two of them still
     * compiles but puts views in the wrong fields.
     */
    public DialogBinding(ConstraintLayout rootView, AppCompatButton btnCancel,
            AppCompatButton btnOk, View mainLayout,
            TextView summaryActionText, TextView summaryAlbumText,
            TextView summaryArtistText, TextView summarySubtitleText,
            TextView summarySubtitleTextColon, TextView summaryValueText,
            TextView summaryValueTextColon, TextView titleText) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.mainLayout = mainLayout;
        this.summaryActionText = summaryActionText;
        this.summaryAlbumText = summaryAlbumText;
        this.summaryArtistText = summaryArtistText;
        this.summarySubtitleText = summarySubtitleText;
        this.summarySubtitleTextColon = summarySubtitleTextColon;
        this.summaryValueText = summaryValueText;
        this.summaryValueTextColon = summaryValueTextColon;
        this.titleText = titleText;
    }

    /**
     * Parameter order differs from the first constructor, with btnOk first and rootView second;
     * summaryValueText is not assigned here.
     */
    public DialogBinding(ScrollView btnOk, ConstraintLayout rootView, MyEditText mainLayout,
            MyEditText summarySubtitleTextColon, ImageView imageView, AppCompatButton btnCancel,
            TextView summaryActionText, AppCompatTextView summaryValueTextColon,
            AppCompatTextView titleText, TextView summaryAlbumText,
            TextView summaryArtistText, TextView summarySubtitleText) {
        this.btnOk = btnOk;
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.summarySubtitleTextColon = summarySubtitleTextColon;
        this.btnCancel = btnCancel;
        this.summaryActionText = summaryActionText;
        this.summaryValueTextColon = summaryValueTextColon;
        this.titleText = titleText;
        this.summaryAlbumText = summaryAlbumText;
        this.summaryArtistText = summaryArtistText;
        this.summarySubtitleText = summarySubtitleText;
    }

}

/*
 * Keeps references to the views of a screen in public fields, filled by one of two constructors,
 * one per layout. The first takes a ScrollView-rooted layout built from a button, text views and
 * relative layouts; the second takes a CoordinatorLayout-rooted one with an app bar, a circular
 * progress indicator and a shimmer list. Most fields are typed Object because the same name
 * receives a different view class in each, so code reading them has to know which constructor
 * built the instance.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

// Holds the views of two layouts; fields typed Object get different view types depending on the constructor.
public final class LoadingScreenBinding {
    /**
     * An AppCompatButton from the first constructor, an AppBarLayout from the second.
     */
    public final Object appBar;
    public final Object centerDivider;
    public final ImageView coverBlur;
    /**
     * coverImage and coverShadow are RelativeLayouts from the first constructor and ImageViews
     * from the second.
     */
    public final Object coverImage;
    public final Object coverShadow;
    /**
     * coverVinyl and coverFrame are TextViews from the first constructor and ImageViews from the
     * second.
     */
    public final Object coverVinyl;
    public final Object coverFrame;
    /**
     * A Guideline from the first constructor, a ConstraintLayout from the second.
     */
    public final Object horizontalDivider;
    /**
     * progressView and recyclerView are TextViews from the first constructor; the second gives a
     * CircularProgressIndicator and a ShimmerRecyclerView.
     */
    public final Object progressView;
    public final Object recyclerView;
    /**
     * The root view: a ScrollView from the first constructor, a CoordinatorLayout from the second.
     */
    public final Object rootCoordinator;
    /**
     * Non-final because only the first constructor assigns it; an instance from the second keeps
     * null here until other code sets it.
     */
    public Object separatorView;
    public final TextView titleArtistText;
    public final TextView titleAuthorText;
    public final TextView titleEditor;
    public final TextView trackArtistText;

    /**
     * The eight TextView parameters that close the list bind by position, so swapping two compiles
     * yet fills the wrong fields; this is the only constructor that sets separatorView.
     */
    public LoadingScreenBinding(ScrollView rootCoordinator, AppCompatButton appBar, View separatorView,
            View centerDivider, Guideline horizontalDivider, ImageView coverBlur,
            ImageView firstImage, ImageView secondImage, RelativeLayout coverImage,
            RelativeLayout coverShadow, TextView titleArtistText, TextView titleAuthorText,
            TextView titleEditor, TextView trackArtistText, TextView coverVinyl,
            TextView coverFrame, TextView progressView, TextView recyclerView) {
        this.rootCoordinator = rootCoordinator;
        this.appBar = appBar;
        this.separatorView = separatorView;
        this.centerDivider = centerDivider;
        this.horizontalDivider = horizontalDivider;
        this.coverBlur = coverBlur;
        this.coverImage = coverImage;
        this.coverShadow = coverShadow;
        this.titleArtistText = titleArtistText;
        this.titleAuthorText = titleAuthorText;
        this.titleEditor = titleEditor;
        this.trackArtistText = trackArtistText;
        this.coverVinyl = coverVinyl;
        this.coverFrame = coverFrame;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
    }

    /**
     * The run of seven ImageViews and the four trailing TextViews bind by position, the latter
     * going in order to titleArtistText, titleAuthorText, titleEditor and trackArtistText.
     */
    public LoadingScreenBinding(CoordinatorLayout rootCoordinator, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, ConstraintLayout centerDivider,
            ImageView coverBlur, ImageView firstImage, ImageView secondImage,
            ImageView coverImage, ImageView coverShadow, ImageView coverVinyl,
            ImageView coverFrame, ConstraintLayout horizontalDivider,
            CircularProgressIndicator progressView, ShimmerRecyclerView recyclerView,
            TextView titleArtistText, TextView titleAuthorText, TextView titleEditor,
            TextView trackArtistText) {
        this.appBar = appBar;
        this.centerDivider = centerDivider;
        this.coverBlur = coverBlur;
        this.coverImage = coverImage;
        this.coverShadow = coverShadow;
        this.coverVinyl = coverVinyl;
        this.coverFrame = coverFrame;
        this.horizontalDivider = horizontalDivider;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.rootCoordinator = rootCoordinator;
        this.titleArtistText = titleArtistText;
        this.titleAuthorText = titleAuthorText;
        this.titleEditor = titleEditor;
        this.trackArtistText = trackArtistText;
    }

}

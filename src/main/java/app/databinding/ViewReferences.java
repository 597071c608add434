/*
 * Holds the views of one of six layouts in a single object, with layoutKind 0 to 5 telling which
 * layout it came from. Each constructor overload takes one layout's views and stores them in
 * shared slots typed Object, except titleText. Readers therefore check layoutKind and cast each
 * slot to that layout's type. The slot order differs per kind, and the typed extras are set only
 * by kinds 1 and 5.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

public final class ViewReferences {


    /**
     * Holds the layout root for kinds 0, 1, 2, 3 and 5; for kind 4 it holds the third argument.
     */
    public final Object rootView;

    public final Object firstView;

    public final Object secondView;

    public final Object thirdView;

    public final Object subtitleText;

    public final TextView titleText;

    /**
     * Fixed by the constructor that ran; each overload sets a distinct value.
     */
    public final int layoutKind;

    /**
     * Kind 1 only: the PIN pad (also held in subtitleText).
     */
    public PinLockView pinLockView;

    /**
     * Kind 1 only: the PIN indicator dots (also held in secondView).
     */
    public IndicatorDots indicatorDots;

    /**
     * Kind 5 only: the info line (also held in subtitleText).
     */
    public TextView infoText;

    /**
     * Only kinds 0, 2, 4 and 5 store a ConstraintLayout in rootView; for kind 1 (ScrollView) or
     * kind 3 (RelativeLayout) the cast throws ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout)rootView;
    }

    /**
     * Kind 3: the arguments fill rootView, firstView, secondView, thirdView, titleText and
     * subtitleText in that order.
     */
    public ViewReferences(RelativeLayout firstViewArg, ImageView secondViewArg, ImageView thirdViewArg, ImageView titleTextArg, TextView subtitleTextArg, TextView title) {
        this.layoutKind = 3;
        this.rootView = firstViewArg;
        this.firstView = secondViewArg;
        this.secondView = thirdViewArg;
        this.thirdView = titleTextArg;
        this.titleText = subtitleTextArg;
        this.subtitleText = title;
    }

    /**
     * Kind 0 keeps the same positional order as kind 3, with buttons in firstView and secondView.
     */
    public ViewReferences(ConstraintLayout firstViewArg, AppCompatButton secondViewArg, AppCompatButton thirdViewArg, View titleTextArg, TextView subtitleTextArg, TextView title) {
        this.layoutKind = 0;
        this.rootView = firstViewArg;
        this.firstView = secondViewArg;
        this.secondView = thirdViewArg;
        this.thirdView = titleTextArg;
        this.titleText = subtitleTextArg;
        this.subtitleText = title;
    }


    /**
     * Kind 1: the second argument goes to thirdView, the image to firstView, the dots to
     * secondView, the PIN pad to subtitleText and the last text to titleText.
     */
    public ViewReferences(ScrollView firstViewArg, View titleTextArg, ImageView secondViewArg, IndicatorDots thirdViewArg, PinLockView title, TextView subtitleTextArg) {
        this.layoutKind = 1;
        this.rootView = firstViewArg;
        this.thirdView = titleTextArg;
        this.firstView = secondViewArg;
        this.secondView = thirdViewArg;
        this.subtitleText = title;
        this.titleText = subtitleTextArg;
        this.pinLockView = title;
        this.indicatorDots = thirdViewArg;
    }


    /**
     * Kind 2: the image goes to firstView, the third and fourth arguments to titleText and
     * subtitleText, and the fifth and sixth to secondView and thirdView.
     */
    public ViewReferences(ConstraintLayout firstViewArg, ImageView secondViewArg, TextView subtitleTextArg, TextView title, TextView thirdViewArg, TextView titleTextArg) {
        this.layoutKind = 2;
        this.rootView = firstViewArg;
        this.firstView = secondViewArg;
        this.titleText = subtitleTextArg;
        this.subtitleText = title;
        this.secondView = thirdViewArg;
        this.thirdView = titleTextArg;
    }

    /**
     * Kind 4: the first argument goes to secondView and the third, a ConstraintLayout, to
     * rootView; the rest follow the kind 3 order.
     */
    public ViewReferences(RelativeLayout thirdViewArg, AppCompatButton secondViewArg, ConstraintLayout firstViewArg, ImageView titleTextArg, TextView subtitleTextArg, TextView title) {
        this.layoutKind = 4;
        this.secondView = thirdViewArg;
        this.firstView = secondViewArg;
        this.rootView = firstViewArg;
        this.thirdView = titleTextArg;
        this.titleText = subtitleTextArg;
        this.subtitleText = title;
    }

    /**
     * Kind 5. thirdView holds a RecyclerView and secondView a RelativeLayout.
     * The fifth argument is the info line and the sixth the title, so titleText holds the title
     * and infoText (and subtitleText) the info line.
     */
    public ViewReferences(ConstraintLayout firstViewArg, ImageView secondViewArg, RelativeLayout thirdViewArg, RecyclerView titleTextArg, TextView subtitleTextArg, TextView title) {
        this.layoutKind = 5;
        this.rootView = firstViewArg;
        this.firstView = secondViewArg;
        this.secondView = thirdViewArg;
        this.thirdView = titleTextArg;
        this.titleText = title;
        this.subtitleText = subtitleTextArg;
        this.infoText = subtitleTextArg;
    }
}

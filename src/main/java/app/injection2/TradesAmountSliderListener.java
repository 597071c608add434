/*
 * Logs every amount slider change and forwards only user-made values to
 * TradesFragment.updateAmount.
 */
package app.injection2;

import android.util.Log;

import com.google.android.material.slider.Slider;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public final class TradesAmountSliderListener implements Slider.OnChangeListener {
    public final TradesFragment fragment;


    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        Log.i("AmountSlider", "Slider Changed -> value : " + value + " ,fromUser : " + fromUser);
        // Skipping changes made in code means a value the fragment sets on the slider does not
        // trigger updateAmount.
        if (fromUser) {
            fragment.updateAmount(value);
        }
    }

    public TradesAmountSliderListener(TradesFragment owner) {
        this.fragment = owner;
    }
}

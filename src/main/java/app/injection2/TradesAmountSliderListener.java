package app.injection2;

import android.util.Log;

import market.neel.app.ui.wallet.fragment.TradesFragment;

public final class TradesAmountSliderListener implements a7.a_2 {
    public final TradesFragment fragment;


    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        Log.i("AmountSlider", "Slider Changed -> value : " + value + " ,fromUser : " + fromUser);
        // Only user changes update the amount. Values set from code are just logged, so they do
        // not re-enter updateAmount.
        if (fromUser) {
            fragment.updateAmount(value);
        }
    }

    public TradesAmountSliderListener(TradesFragment owner) {
        this.fragment = owner;
    }
}

package app.wallet.inject;

import datepicker.DateSelectListener;
import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;

/**
 * Date-selection listener created for the profile screen's birth-date picker.
 */
public class ProfileDateListener implements DateSelectListener {

    public final ProfileFragment fragment;

    public ProfileDateListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}

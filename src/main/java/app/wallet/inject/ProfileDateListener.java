package app.wallet.inject;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;

import app.dto.profile.Profile;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Date-selection listener created for the profile screen's birth-date picker.
 * The picked date is stored in the shown profile as "year/month/day" (the form the picker reads
 * back), and the profile is published again so the screen shows it.
 */
public class ProfileDateListener implements PersianPickerListener {

    public final ProfileFragment fragment;

    public ProfileDateListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(PersianPickerDate date) {
        Profile profile = WalletViewModel.profile.getValue();
        if (profile != null) {
            profile.setBirthDate(date.getPersianYear() + "/" + date.getPersianMonth() + "/" + date.getPersianDay());
            WalletViewModel.profile.setValue(profile);
        }
    }

    /**
     * Cancelling the picker keeps the stored date.
     */
    @Override
    public void onDismissed() {
    }
}

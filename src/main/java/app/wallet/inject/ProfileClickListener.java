/*
 * Handles clicks on the profile screen, and the mode passed to the constructor picks the action.
 * Mode 0 submits the profile held in WalletViewModel's shared LiveData. If identification is
 * already verified, it navigates to the verified screen. Otherwise it checks the required fields
 * in order, alerts and focuses the first empty one, and only when all are filled shows the loading
 * dialog and asks the view model to put the profile. Any other mode opens a Persian-calendar
 * birth-date picker, filled in from the stored date, and hands the chosen date to
 * ProfileDateListener.
 */
package app.wallet.inject;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;
import app.dto.profile.Profile;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

public final class ProfileClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 submits the profile, and every other value opens the
     * birth-date picker.
     */
    public final int mode;
    public final ProfileFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0: {
                ProfileFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                // The profile comes from a static LiveData, so all screens share the same object;
                // a null value means no profile data is available yet and the click only shows an
                // error.
                Profile profile = WalletViewModel.profile.getValue();
                if (profile == null) {
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.error_occurred_in_receive_data), true);
                    return;
                }
                if (WalletViewModel.isVerified(WalletViewModel.identificationState.getValue()))
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragment_to_identificationVerifiedFragment, new Bundle(), null);
                else {
                    // Each field is turned from null into an empty string and trimmed, so a value
                    // made only of spaces counts as missing. For example, "  " becomes "" and
                    // fails its check.
                    String first_name = Objects.toString(profile.getFirstName(), "").trim();
                    String last_name = Objects.toString(profile.getLastName(), "").trim();
                    String birth_date = Objects.toString(profile.getBirthDate(), "").trim();
                    String father_name = Objects.toString(profile.getFatherName(), "").trim();
                    String email = Objects.toString(profile.getEmail(), "").trim();
                    String phone = Objects.toString(profile.getPhone(), "").trim();
                    String address = Objects.toString(profile.getAddress(), "").trim();
                    // Checks run in a fixed order and return at the first empty field, so one
                    // click shows at most one alert.
                    if (first_name.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.empty_fields), true);
                        fragment.binding.firstNameInput.requestFocus();
                        return;
                    }
                    if (last_name.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.empty_fields), true);
                        fragment.binding.lastNameInput.requestFocus();
                        return;
                    }
                    // Birth date has no input to focus because it is only set through the picker;
                    // the alert asks the user to select it instead.
                    if (birth_date.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.select_birthdate), true);
                        return;
                    }
                    if (father_name.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.empty_fields), true);
                        fragment.binding.fatherNameInput.requestFocus();
                        return;
                    }
                    if (email.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.empty_fields), true);
                        fragment.binding.emailInput.requestFocus();
                        return;
                    }
                    if (phone.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.empty_fields), true);
                        fragment.binding.phoneInput.requestFocus();
                        return;
                    }
                    if (address.isEmpty()) {
                        AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.empty_fields), true);
                        fragment.binding.addressInput.requestFocus();
                        return;
                    }
                    ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                    // The stored profile is converted and sent as is: the trimmed copies above are
                    // used only for the checks and are never written back.
                    fragment.viewModel.putProfile(profile.toProfileObject());
                }
                break;
            }
            default: {
                ProfileFragment fragment = this.fragment;
                Typeface typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sans);
                PersianDatePickerDialog datePickerDialog = new PersianDatePickerDialog(fragment.requireContext());
                datePickerDialog.setPositiveButtonString(fragment.getString(R.string.select));
                datePickerDialog.setNegativeButton(fragment.getString(R.string.comeback));
                datePickerDialog.setCancelable(true);
                datePickerDialog.setTodayButtonVisible(false);
                // The range runs from Persian year 1300 up to the current Persian year.
                datePickerDialog.setMinYear(1300);
                datePickerDialog.setMaxYear(PersianDatePickerDialog.THIS_YEAR);
                datePickerDialog.setActionTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_blue));
                datePickerDialog.setTypeFace(typeface);
                datePickerDialog.setTitleType(PersianDatePickerDialog.DAY_MONTH_YEAR);
                datePickerDialog.setShowInBottomSheet(true);
                datePickerDialog.setTitleColor(ContextCompat.getColor(fragment.requireContext(), R.color.tint));
                datePickerDialog.setBackgroundColor(ResourcesCompat.getColor(fragment.getResources(), R.color.background_color, null));
                // The chosen date goes to ProfileDateListener, which writes it into the shared
                // profile as year/month/day.
                datePickerDialog.setListener(new ProfileDateListener(fragment));
                Profile profile = WalletViewModel.profile.getValue();
                // The stored date is read in the picker's own year/month/day form. For example,
                // "1370/5/12" splits into 1370, 5 and 12 and becomes the initial date.
                if (profile != null && profile.getBirthDate() != null && !profile.getBirthDate().isEmpty()) {
                    PersianCalendar calendar = new PersianCalendar();
                    String[] parts = profile.getBirthDate().split("/");
                    // With fewer than three parts the picker keeps its default date. A non-numeric
                    // part makes Integer.parseInt throw NumberFormatException before the dialog is
                    // shown.
                    if (parts.length > 2) {
                        Log.i("DatePicker","Getting to set init date parts...");
                        Log.i("DatePicker","Year : "+Integer.parseInt(parts[0]));
                        Log.i("DatePicker","Month : "+Integer.parseInt(parts[1]));
                        Log.i("DatePicker","Day : "+Integer.parseInt(parts[2]));
                        calendar.setPersianDate(
                                Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]));
                        // Not forced: a stored year outside 1300..this year leaves the picker on
                        // today.
                        datePickerDialog.setInitDate(calendar, false);
                    }
                }
                datePickerDialog.show();
            }
        }
    }

    public ProfileClickListener(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

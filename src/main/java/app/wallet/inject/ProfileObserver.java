/*
 * Reacts to LiveData changes for the profile screen, and the constructor's mode picks the action.
 * Mode 0 only dismisses the activity's loading dialog. Mode 1 follows a profile result. Between
 * 08:30 and 22:30 device time it asks the view model for an identification code. Outside that
 * window it dismisses loading and shows a dialog about the allowed hours. Any other mode reads a
 * track ID from the result and navigates to the identification verify screen with it, or alerts
 * when the ID is missing.
 */
package app.wallet.inject;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import app.injection2.DialogDismissListener;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;
import app.util.AppUtils;

public final class ProfileObserver implements Observer {

    public final int mode;
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.mode){
            case 0: {
                ProfileFragment fragment = this.fragment;
                ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                break;
            }
            case 1: {
                ProfileFragment fragment = this.fragment;
                ApiResult result = (ApiResult) o;
                Objects.requireNonNull(fragment);
                // Uses the device's local time zone and clock, so the window follows the phone's
                // settings.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // identification is only accepted between 08:30 and 22:30
                boolean valid_time = false;
                // Both ends of the window are inclusive. 08:30 and 22:30 pass, while 08:29 and
                // 22:31 fail; any minute in hours 9 to 21 passes.
                if ((hour >= 9 && hour < 22) || (hour == 8 && minute >= 30) || (hour == 22 && minute <= 30)) {
                    valid_time = true;
                }
                if (valid_time) {
                    // The loading dialog is not dismissed on this path; only the out-of-hours
                    // branch dismisses it here.
                    fragment.viewModel.getVerificationIdentificationCode();
                } else {
                    ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();

                    Dialog dialog = new Dialog(fragment.requireContext());
                    dialog.setContentView(R.layout.layout_identification_invalid_time_period);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);

                    Button btnOk = dialog.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new DialogDismissListener(dialog, 1));

                    dialog.show();
                }
                break;
            }
            default: {
                ProfileFragment fragment = this.fragment;
                ApiResult result = (ApiResult) o;
                ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();

                // The result is cast to String, so a result of any other type throws
                // ClassCastException here.
                String trackId = (String) result.getResult();
                if (trackId == null || trackId.isEmpty()) {
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.error_occurred_in_receive_data), true);
                    return;
                }
                NavController navController = NavHostFragment.findNavController(fragment);
                HashMap<String, String> args = new HashMap<>();
                args.put("trackId", trackId);
                // The track ID is passed to the verify screen in the bundle under the key
                // "trackId".
                Bundle bundle = new Bundle();
                if (args.containsKey("trackId")) {
                    bundle.putString("trackId", (String) args.get("trackId"));
                }
                navController.navigate(R.id.action_profileFragment_to_identificationVerifyFragment, bundle, null);
            }
        }
    }

    public ProfileObserver(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

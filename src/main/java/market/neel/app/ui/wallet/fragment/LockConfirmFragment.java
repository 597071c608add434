/*
 * Runs the second step of setting a passcode: the user enters the PIN again and it is compared
 * with the "password" argument from the previous screen. A match enables the lock, stores the PIN
 * through the view model's repository and navigates up. A mismatch shows an alert, shakes the PIN
 * view and clears it for another try. onCreateView must build binding before onViewCreated reads
 * it.
 */
package market.neel.app.ui.wallet.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

import app.databinding.ViewReferences;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import androidx.viewbinding.ViewBindings;
import app.injection.BaseFragment;

public class LockConfirmFragment extends BaseFragment {

    public ViewReferences binding;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lock_confirm, container, false);
        // id is set before each lookup, so when one returns null it still names that view in the
        // error below.
        int id;
        id = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.indicator_dots;
                IndicatorDots indicatorDots = (IndicatorDots) ViewBindings.findChildViewById(rootView, id);
                if (indicatorDots != null) {
                    id = R.id.pin_lock_view;
                    PinLockView pinLockView = (PinLockView) ViewBindings.findChildViewById(rootView, id);
                    if (pinLockView != null) {
                        id = R.id.tvTitle;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleTextView != null) {
                            binding = new ViewReferences(
                                    (ScrollView) rootView,
                                    dividerView,
                                    imageView,
                                    indicatorDots,
                                    pinLockView,
                                    titleTextView
                            );
                            return (ScrollView) rootView;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Hides the activity's toolbar as this fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        ((WalletActivity) requireActivity()).setToolbarVisible(false);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If the argument is absent, password is null, pin.equals(null) is false, and every entry
        // is rejected.
        String password = getArguments().getString("password");

        ViewReferences lockBinding = this.binding;
        PinLockView pinLockView = (PinLockView) lockBinding.pinLockView;
        // The indicator dots fill as digits are entered.
        pinLockView.attachIndicatorDots((IndicatorDots) lockBinding.indicatorDots);
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                if (pin.equals(password)) {
                    // The lock flag and the passcode are both saved before the screen closes.
                    viewModel.repository.setLockEnabled(true);
                    viewModel.repository.setPasscode(pin);

                    NavHostFragment.findNavController(LockConfirmFragment.this).navigateUp();
                } else {
                    // The animation that follows moves the view by offsets that shrink from 25 to
                    // 6 pixels, alternating sides, over 500 ms and end at 0, so the view settles
                    // back in place; the reset then clears the digits entered.
                    AppUtils.showAlertDefault(
                            requireActivity(),
                            getString(R.string.passcode_and_repeat_not_equals),
                            true
                    );

                    // Shake the pin view to signal the mismatch
                    ObjectAnimator.ofFloat(
                            (PinLockView) binding.pinLockView,
                            "translationX",
                            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    ).setDuration(500L).start();

                    ((PinLockView) binding.pinLockView).resetPinLockView();
                }
            }

            // Only the complete PIN matters, so per-digit changes and clearing are ignored.
            @Override
            public void onPinChange(int position, String value) {
            }

            @Override
            public void onEmpty() {
            }
        });
    }
}

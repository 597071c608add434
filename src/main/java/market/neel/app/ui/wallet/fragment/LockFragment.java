/*
 * Runs a PIN lock screen in one of three modes, chosen by the "lockType" argument. onCreateView
 * builds the view binding by hand, and onViewCreated reads the mode, sets the title and attaches a
 * PinLockListener that acts when a full PIN is entered. In new mode the PIN is passed to the
 * confirm destination. In enter and edit modes a biometric prompt opens at once, and the typed PIN
 * is checked against the stored "identityPassword" preference: a match in enter mode navigates up,
 * a match in edit mode clears the lock, and a mismatch shakes and resets the pad. viewModel must
 * be assigned before a PIN is completed in enter or edit mode.
 */
package market.neel.app.ui.wallet.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import app.databinding.LockFragmentBinding;
import app.viewmodel.wallet.WalletViewModel;
import app.injection.BaseFragment;
import app.injection2.LockAuthCallback;
import app.wallet.ConfirmClickListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * used for setting and enter lock pin
 */
public class LockFragment extends BaseFragment {
    /**
     * used for LockFragment mode
     */
    public static final int LOCK_TYPE_NEW = 0;
    /**
     * used for LockFragment mode
     */
    private static final int LOCK_TYPE_ENTER = 1;
    /**
     * used for LockFragment mode
     */
    private static final int LOCK_TYPE_EDIT = 2;

    /**
     * view binding
     */
    public LockFragmentBinding layoutBinding;
    /**
     * lock mode read from the arguments
     */
    public int lockType;

    /**
     * shared viewModel
     */
    public WalletViewModel viewModel;

    /**
     * Inflates the layout and looks up each required child in a fixed order, stopping at the first
     * one that is absent; only when all six are found does it build the binding and return the
     * root.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first missing child; for example, if img is absent, id is R.id.img when the loop falls
        // through.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
            if (img != null) {
                id = R.id.imgFingerPrint;
                ImageView imgFingerPrint = (ImageView) ViewBindings.findChildViewById(view, R.id.imgFingerPrint);
                if (imgFingerPrint != null) {
                    id = R.id.indicator_dots;
                    IndicatorDots indicatorDots = (IndicatorDots) ViewBindings.findChildViewById(view, R.id.indicator_dots);
                    if (indicatorDots != null) {
                        id = R.id.pin_lock_view;
                        PinLockView pinLockView = (PinLockView) ViewBindings.findChildViewById(view, R.id.pin_lock_view);
                        if (pinLockView != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (tvTitle != null) {
                                // The layout root must be a ScrollView, otherwise this cast
                                // throws.
                                ScrollView rootView = (ScrollView) view;
                                layoutBinding = new LockFragmentBinding(rootView, divider, img, imgFingerPrint,
                                        indicatorDots, pinLockView, tvTitle);
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the tracked id into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDetach() {
        // onViewCreated shows the toolbar in every mode, but only enter and edit modes hide it
        // again here; lockType is still 0 (new) if the view was never created, so nothing is
        // hidden then.
        if (lockType != LOCK_TYPE_NEW)
            ((WalletActivity) requireActivity()).setToolbarVisible(false);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((WalletActivity) requireActivity()).setToolbarVisible(true);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(false);

        // A missing "lockType" key falls back to enter mode; getArguments() itself must be
        // non-null or this line throws.
        int defaultValue = LOCK_TYPE_ENTER;
        lockType = getArguments().getInt("lockType", defaultValue);

        // Any value other than 0, 1 or 2 leaves the title unset, starts no biometric prompt, and
        // makes onComplete do nothing.
        if (lockType == LOCK_TYPE_NEW) {
            layoutBinding.tvTitle.setText(getString(R.string.enter_new_passcode));
        }
        else if (lockType == LOCK_TYPE_ENTER || lockType == LOCK_TYPE_EDIT) {
            // Only enter and edit modes show the fingerprint icon and start biometric
            // authentication.
            layoutBinding.tvTitle.setText(getString(R.string.enter_passcode));
            ((ImageView) layoutBinding.imgFingerPrint).setVisibility(View.VISIBLE);

            // main thread executor for the biometric callbacks
            Context context = requireContext();
            // getMainExecutor needs API 28; on older versions a Handler on the main looper is used
            // as the Executor through its post method, so callbacks still run on the main thread.
            Executor executor = Build.VERSION.SDK_INT >= 28 ? context.getMainExecutor()
                    : new Handler(context.getMainLooper())::post;
            // androidx.biometric requires negative button text when device credentials are not
            // allowed, so build() would fail without it.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.fingerprint_title))
                    .setNegativeButtonText(getString(R.string.fingerprint_negative_btn))
                    .build();

            // prepare biometric prompt
            BiometricPrompt biometricPrompt = new BiometricPrompt(LockFragment.this, executor,
                    new LockAuthCallback(this)); // authentication result callback

            // fingerprint icon shows the prompt again
            ((ImageView) layoutBinding.imgFingerPrint).setOnClickListener(new ConfirmClickListener(biometricPrompt, promptInfo));

            // show the prompt right away
            biometricPrompt.authenticate(promptInfo);
        }

        // Only onComplete has behaviour; the pad calls it once the full PIN length has been
        // entered.
        PinLockListener numberListener = new PinLockListener() {
            @Override
            public void onComplete(String password) {
                // New mode checks nothing: it forwards the raw PIN under the key "password" to the
                // confirm screen, which receives it as a Bundle string.
                if (lockType == LOCK_TYPE_NEW) {
                    NavController navController = NavHostFragment.findNavController(LockFragment.this);
                    HashMap<String, Object> arguments = new HashMap<>();
                    // A null PIN is rejected before it reaches the bundle.
                    if (password == null) {
                        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
                    }
                    arguments.put("password", password);
                    Bundle bundle = new Bundle();
                    // Always true here, because the key was put on the line above.
                    if (arguments.containsKey("password")) {
                        bundle.putString("password", (String) arguments.get("password"));
                    }
                    navController.navigate(R.id.action_lockFragment_to_lockConfirmFragment, bundle, null);
                }
                else if (lockType == LOCK_TYPE_ENTER) {
                    // If no preferences object is available, the PIN is compared against ""
                    // instead of a stored value.
                    SharedPreferences preferences = viewModel.repository.preferencesHelper.getPreferences();
                    if (password.equals(preferences != null ? preferences.getString("identityPassword", "") : "")) {
                        ((WalletActivity) requireActivity()).initBackButton();
                        NavHostFragment.findNavController(LockFragment.this).navigateUp();
                    } else {
                        // Shakes the pad horizontally with pixel offsets that die down (25, 15, 6)
                        // over 500 ms, then clears the entered digits so the user can try again.
                        ObjectAnimator.ofFloat((PinLockView) layoutBinding.pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                        ((PinLockView) layoutBinding.pinLockView).resetPinLockView();
                    }
                }
                else if (lockType == LOCK_TYPE_EDIT) {
                    // Edit mode uses the same check as enter mode, but on a match it removes the
                    // lock rather than just leaving the screen.
                    SharedPreferences preferences = viewModel.repository.preferencesHelper.getPreferences();
                    if (password.equals(preferences != null ? preferences.getString("identityPassword", "") : "")) {
                        // Static helper that receives this fragment explicitly, because inside the
                        // anonymous listener this is not the fragment.
                        clearPasswordAndExit(LockFragment.this);
                    } else {
                        ObjectAnimator.ofFloat((PinLockView) layoutBinding.pinLockView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                        ((PinLockView) layoutBinding.pinLockView).resetPinLockView();
                    }
                }
            }

            // Per-digit changes and clearing the pad need no handling.
            @Override
            public void onPinChange(int number, String password) {
            }

            @Override
            public void onEmpty() {
            }
        };

        ((PinLockView) layoutBinding.pinLockView).setPinLockListener(numberListener);
        ((PinLockView) layoutBinding.pinLockView).attachIndicatorDots((IndicatorDots) layoutBinding.indicatorDots); // attach

    }

    /**
     * clear the stored passcode and leave this screen
     * @param lockFragment fragment used for its navController
     */
    public static void clearPasswordAndExit(LockFragment lockFragment) {
        // Clears the lock flag and the stored passcode through the repository before leaving, so
        // the screen underneath sees the lock already off.
        lockFragment.viewModel.repository.setLockEnabled(false);
        lockFragment.viewModel.repository.setPasscode("");
        NavHostFragment.findNavController(lockFragment).navigateUp();
    }
}

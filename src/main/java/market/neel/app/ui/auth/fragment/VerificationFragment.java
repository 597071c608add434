/*
 * Shows the sign-up verification-code screen and runs a countdown that keeps the resend-SMS link
 * disabled until it runs out. onCreateView checks that each required child view exists and builds
 * the binding. onViewCreated then registers the fragment as the shared SignUpViewModel string
 * callback, wires the button and three links to listeners, observes the shared verification
 * result, creates the main-thread handler and countdown task, and starts the countdown.
 * startCountdown uses handler, countdownTask and binding, so it works only between onViewCreated
 * and onDestroyView, which clears all three.
 */
package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import app.api.StringCallback;

import app.auth.listeners.VerificationButtonListener;
import app.auth.listeners.VerificationClickListener;
import app.injection.BaseFragment;
import app.auth.listeners.VerificationResultObserver;

import binding.FragmentVerificationBinding;

import app.util.AppUtils;

import viewmodel.SignUpViewModel;

import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.MyEditText;

import com.google.android.gms.safetynet.SafetyNetClient;

/**
 * As the StringCallback, receives messages to show. The activity must be an AuthActivity, because
 * onResult casts to it.
 */
public class VerificationFragment extends BaseFragment implements StringCallback {
    /**
     * Runs countdown ticks on the main looper. It is created in onViewCreated and set to null in
     * onDestroyView.
     */
    public Handler handler;
    public Runnable countdownTask;
    public FragmentVerificationBinding binding;

    /**
     * Seconds still to wait before resend is allowed. startCountdown resets it, and each tick
     * lowers it by one.
     */
    public int secondsLeft;

    /**
     * The countdown start value. The first tick decrements before drawing, so the first text shown
     * is "00:59", not "00:60".
     */
    private static final int INITIAL_VALUE = 60;
    public SafetyNetClient captchaClient;
    public SignUpViewModel authViewModel;

    public void startCountdown() {
        secondsLeft = INITIAL_VALUE;
        // Removing any pending tick first means a restart never leaves two chains posting
        // themselves, which would count down twice per second.
        handler.removeCallbacks(countdownTask); // stop previous
        ((AppCompatTextView) binding.textViewResendSms).setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_placeholder, null));
        ((AppCompatTextView) binding.textViewResendSms).setEnabled(false);
        // Runs the first tick at once; every later tick is scheduled by the task itself.
        handler.post(countdownTask);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        // missingId always holds the ID being checked, so the exception names the first required
        // view that is absent.
        int missingId = R.id.edtVerificationCode;
        MyEditText edtVerificationCode = (MyEditText) ViewBindings.findChildViewById(view, R.id.edtVerificationCode);
        if (edtVerificationCode != null) {
            missingId = R.id.image_view_app_logo;
            ImageView imageViewAppLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_app_logo);
            if (imageViewAppLogo != null) {
                missingId = R.id.textViewLogin;
                AppCompatTextView textViewLogin = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewLogin);
                if (textViewLogin != null) {
                    missingId = R.id.text_view_resend_sms;
                    AppCompatTextView textViewResendSms = (AppCompatTextView) ViewBindings.findChildViewById(view,
                            R.id.text_view_resend_sms);
                    if (textViewResendSms != null) {
                        missingId = R.id.textViewTitle;
                        AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.textViewTitle);
                        if (textViewTitle != null) {
                            missingId = R.id.text_view_tos;
                            TextView textViewTos = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_tos);
                            if (textViewTos != null) {
                                missingId = R.id.tvTitleVerificationCode;
                                TextView tvTitleVerificationCode = (TextView) ViewBindings.findChildViewById(view,
                                        R.id.tvTitleVerificationCode);
                                if (tvTitleVerificationCode != null) {
                                    missingId = R.id.verification_btn;
                                    AppCompatButton verificationBtn = (AppCompatButton) ViewBindings.findChildViewById(view,
                                            R.id.verification_btn);
                                    if (verificationBtn != null) {
                                        // The layout root must be a ScrollView, or this cast
                                        // throws.
                                        ScrollView root = (ScrollView) view;
                                        binding = new FragmentVerificationBinding(root, edtVerificationCode, imageViewAppLogo,
                                                textViewLogin, textViewResendSms, textViewTitle, textViewTos,
                                                tvTitleVerificationCode, verificationBtn);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/name form of that ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are removed before the fields are cleared, because a tick running
        // afterwards would dereference the null binding and handler.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
        handler = null;
        binding = null;
        // The shared static callback is cleared only if it still points here, so a newer fragment
        // that has already registered itself keeps its registration.
        if (SignUpViewModel.stringCallback == this) {
            SignUpViewModel.stringCallback = null;
        }
    }

    @Override
    public void onResult(String callback) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(requireActivity(), callback, 1000L, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Registers for shared string messages; onDestroyView undoes this.
        SignUpViewModel.stringCallback = this;

        // The arguments bundle must be present, or getArguments() returns null and this throws.
        // Missing keys give null strings, which are passed on to the resend listener.
        final String phone = getArguments().getString("phone");
        final String password = getArguments().getString("password");
        final String referCode = getArguments().getString("referCode");

        ((AppCompatButton) binding.verificationBtn).setOnClickListener(new VerificationButtonListener(this, 0));
        // The observer is tied to the view lifecycle, so it stops receiving results once the view
        // is destroyed. The same listener class serves the button and two links, which are told
        // apart by the int passed in.
        SignUpViewModel.verificationResult.observe(getViewLifecycleOwner(), new VerificationResultObserver(this,0));
        ((AppCompatTextView) binding.textViewResendSms).setOnClickListener(new VerificationClickListener(this, phone, password, referCode));
        ((AppCompatTextView) binding.textViewLogin).setOnClickListener(new VerificationButtonListener(this, 1));
        binding.textViewTos.setOnClickListener(new VerificationButtonListener(this, 2));

        // The handler uses the main looper, so every tick updates the views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Ticks once a second until the resend link can be used again
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Worked trace from 60: the ticks show "00:59" down to "00:01", one per second. On
                // the next tick secondsLeft is 1, not above 1, so the link is re-enabled, about 59
                // seconds after the start.
                if (secondsLeft > 1) {
                    secondsLeft--;
                    String secondsString = String.valueOf(secondsLeft);
                    // Pads to two digits: 9 becomes "09" and then "00:09". The value shown is
                    // never above 59, so the minutes part is always "00".
                    if (secondsLeft < 10) {
                        secondsString = "0" + secondsString;
                    }
                    secondsString = "00:" + secondsString;
                    ((AppCompatTextView) binding.textViewResendSms).setText(secondsString);
                    // Re-posts itself; the chain ends only in the else branch or when the
                    // callbacks are removed.
                    handler.postDelayed(this, 1000L);
                } else {
                    ((AppCompatTextView) binding.textViewResendSms).setEnabled(true);
                    ((AppCompatTextView) binding.textViewResendSms).setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_blue, null));
                    ((AppCompatTextView) binding.textViewResendSms).setText(getString(R.string.resend_code));
                }
            }
        };

        // Starts the first countdown as soon as the screen is shown.
        startCountdown();
    }
}

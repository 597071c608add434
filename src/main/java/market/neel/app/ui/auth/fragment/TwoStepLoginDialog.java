/*
 * Drives the two-step verification step, shown with the CustomBottomSheetDialog theme.
 * onCreateView checks the layout's six required views and binds them. onViewCreated reads the
 * phone and password arguments, attaches listeners for the verify button, the resend link and the
 * terms text, observes the shared verification result, and starts a one-minute countdown that
 * keeps the resend link disabled. The countdown is a self-reposting Runnable on a main-looper
 * Handler; startCountdown restarts it and onDestroyView cancels it. Results arrive through
 * onResult, which closes the dialog by popping the back stack.
 */
package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import app.api.StringCallback;

import databinding.TooltipHelper;

import viewmodel.SignUpViewModel;

import app.auth.listeners.ActionClickListener;
import app.auth.listeners.TwoStepLoginClickListener;
import app.auth.listeners.TwoStepLoginDialogBase;

import g4.CallbackHandler;

import com.google.android.gms.safetynet.SafetyNetClient;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import app.util.AppUtils;

import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.MyEditText;

public class TwoStepLoginDialog extends TwoStepLoginDialogBase implements StringCallback {

    public static final int INITIAL_VALUE = 0;
    public SafetyNetClient captchaClient;
    public SignUpViewModel authViewModel;
    public TooltipHelper binding;
    /**
     * Set to 60 by startCountdown; the runnable decrements it once per tick and stops reposting
     * once it is 1 or less.
     */
    public int secondsRemaining;
    public Handler handler;
    public Runnable countdownRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are checked in a fixed order and only the first missing one is named in the thrown
        // exception; INITIAL_VALUE is always overwritten before getResourceName runs.
        View inflate = inflater.inflate(R.layout.two_step_login_dialog, container, false);
        int whichViewIsNull = INITIAL_VALUE;
        MyEditText edtVerificationCode = (MyEditText) ViewBindings.findChildViewById(inflate, R.id.edtVerificationCode);
        if (edtVerificationCode != null) {
            AppCompatTextView textViewResendSms = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_view_resend_sms);
            if (textViewResendSms != null) {
                AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
                if (textViewTitle != null) {
                    TextView textViewTos = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view_tos);
                    if (textViewTos != null) {
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                        if (tvTitle != null) {
                            AppCompatButton verificationButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.verification_btn);
                            if (verificationButton != null) {
                                binding = new TooltipHelper((ConstraintLayout) inflate, edtVerificationCode, textViewResendSms, textViewTitle, textViewTos, tvTitle, verificationButton);
                                return inflate;
                            } else {
                                whichViewIsNull = R.id.verification_btn;
                            }
                        } else {
                            whichViewIsNull = R.id.tvTitle;
                        }
                    } else {
                        whichViewIsNull = R.id.text_view_tos;
                    }
                } else {
                    whichViewIsNull = R.id.textViewTitle;
                }
            } else {
                whichViewIsNull = R.id.text_view_resend_sms;
            }
        } else {
            whichViewIsNull = R.id.edtVerificationCode;
        }
        String resourceName = inflate.getResources().getResourceName(whichViewIsNull);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // getArguments must be non-null; a missing key yields null, which is passed to both click
        // listeners unchanged.
        String phone = getArguments().getString("phone");
        String password = getArguments().getString("password");
        ((AppCompatButton) binding.verificationButton).setOnClickListener(new TwoStepLoginClickListener(TwoStepLoginDialog.this, phone, password, 0));

        // Tied to the view lifecycle owner, so the observer is removed with the view and not
        // duplicated on the static LiveData when the view is recreated.
        SignUpViewModel.verificationResult.observe(getViewLifecycleOwner(), new CallbackHandler(TwoStepLoginDialog.this));

        ((AppCompatTextView) binding.resendSms).setOnClickListener(new TwoStepLoginClickListener(TwoStepLoginDialog.this, phone, password, 1));
        binding.textViewTos.setOnClickListener(new ActionClickListener(TwoStepLoginDialog.this));

        // Bound to the main looper so posted ticks run on the UI thread and can update the resend
        // text directly.
        handler = new Handler(Looper.getMainLooper());
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Tracing from 60: the first run shows 00:59 at once, then the label drops by one
                // each second to 00:01 about 58 seconds later. The next run sees 1, takes the else
                // branch and re-enables the link, about 59 seconds after the start.
                if (secondsRemaining > 1) {
                    secondsRemaining -= 1;
                    String value = String.valueOf(secondsRemaining);
                    // Pads single digits so 9 shows as 00:09; the fixed 00: prefix fits only
                    // because the value never exceeds 59 here.
                    if (secondsRemaining < 10) value = "0".concat(value);
                    String counter = "00:".concat(value);
                    ((AppCompatTextView) binding.resendSms).setText(counter);
                    // Reposts itself for the next second; the else branch posts nothing, which
                    // ends the chain.
                    handler.postDelayed(this, 1000);
                } else {
                    ((AppCompatTextView) binding.resendSms).setEnabled(true);
                    ((AppCompatTextView) binding.resendSms).setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_blue, null));
                    ((AppCompatTextView) binding.resendSms).setText(getString(R.string.resend_code));
                }
            }
        };
        startCountdown();
    }

    public void startCountdown() {
        // Resetting to 60 lets a restart begin a full minute even in the middle of a count.
        secondsRemaining = 60;
        // Clearing pending posts first keeps a restart from running two chains at once, which
        // would make the count drop twice per second.
        handler.removeCallbacks(countdownRunnable);
        ((AppCompatTextView) binding.resendSms).setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_placeholder, null));
        ((AppCompatTextView) binding.resendSms).setEnabled(false);
        // Posted without delay, so the first label and decrement happen on the next main-loop
        // pass.
        handler.post(countdownRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before handler is nulled and binding cleared; otherwise a pending tick could
        // fire after teardown and dereference the null binding.
        handler.removeCallbacks(countdownRunnable);
        countdownRunnable = null;
        handler = null;
        binding = null;
    }

    @Override
    public void onResult(String result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(requireActivity(), result, 1000, true);
        // Popping the back stack closes this dialog once the result alert has been shown.
        NavHostFragment.findNavController(this).popBackStack();
    }

}

/*
 * Runs the code-entry step of identity verification. It reads trackId from the arguments, wires
 * the resend and next clicks to IdentificationVerifyClickListener, and sends three WalletViewModel
 * results to IdentificationVerifyObserver. It then starts a resend countdown from 60. The
 * countdown is one Runnable that reposts itself on a main-thread Handler and rewrites tvResendSms
 * each second; startCountdown restarts it. Errors arrive through onResult as a timed alert.
 */
package market.neel.app.ui.wallet.fragment.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.api.ApiCallback;
import app.api.StringCallback;

import app.databinding.VerificationBaseBinding;

import app.wallet.inject.IdentificationVerifyClickListener;
import app.injection.BaseFragment;
import app.wallet.inject.IdentificationVerifyObserver;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;

public class IdentificationVerifyFragment extends BaseFragment implements StringCallback {
    public VerificationBaseBinding binding;

    public String trackId = "";

    public WalletViewModel viewModel;

    public Handler handler;
    public Runnable countdownTask;
    /**
     * Seconds left in the countdown; set to 60 by startCountdown and decremented by countdownTask.
     */
    public int secondsLeft;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VerificationBaseBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending tick must be removed before binding is nulled, or its next run would touch a
        // released view.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
        handler = null;
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel.errorListener = this;

        ((WalletActivity)requireActivity()).setBackButtonVisible(true);
        ((WalletActivity)requireActivity()).setTitleVisible( false);
        ((WalletActivity)requireActivity()).setHeaderText(getString(R.string.identification_verification));
        ((WalletActivity)requireActivity()).setBottomAppBarVisible( false);


        Bundle bundle = getArguments();
        // Requires arguments: with none, getArguments returns null and this line throws. A missing
        // key leaves trackId null rather than empty.
        trackId = bundle.getString("trackId");

        // One listener class serves both controls; the second constructor argument tells the two
        // instances apart.
        binding.tvResendSms.setOnClickListener(new IdentificationVerifyClickListener(this, 0));
        binding.btnNext.setOnClickListener(new IdentificationVerifyClickListener(this, 1));

        WalletViewModel.tokenResult.observe(getViewLifecycleOwner(), new IdentificationVerifyObserver(this, 1));
        WalletViewModel.renewTokenResult.observe(getViewLifecycleOwner(), new IdentificationVerifyObserver(this, 2));
        WalletViewModel.verificationCodeResult.observe(getViewLifecycleOwner(), new IdentificationVerifyObserver(this, 3));


        handler = new Handler(Looper.getMainLooper());
        // counts down once a second, then lets the user request the code again
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Trace from 60: the first run shows 00:59 and each later run one less, down to
                // the run that shows 00:01. The next run finds secondsLeft at 1 and enables resend
                // instead, so 00:00 is never shown.
                if (secondsLeft > 1) {
                    secondsLeft--;
                    String value = String.valueOf(secondsLeft);
                    // Pads one-digit values, so 9 is shown as 00:09.
                    if (secondsLeft < 10) {
                        value = "0" + value;
                    }
                    binding.tvResendSms.setText("00:" + value);
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvResendSms.setEnabled(true);
                    binding.tvResendSms.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_blue, null));
                    binding.tvResendSms.setText(getString(R.string.resend_code));
                }
            }
        };

        startCountdown();
    }

    public void startCountdown() {
        secondsLeft = 60;
        // Clearing any queued tick first keeps a restart from running two chains at once, which
        // would count down twice per second.
        handler.removeCallbacks(countdownTask);

        binding.tvResendSms.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_placeholder, null));
        binding.tvResendSms.setEnabled(false);
        // Posting without delay makes the first tick, 00:59, appear at once instead of after a
        // second.
        handler.post(countdownTask);
    }

    /**
     * Built during field initialisation, before any view exists, from this fragment and 0; its
     * behaviour lives in IdentificationVerifyObserver.
     */
    public final ApiCallback verifyListener = new IdentificationVerifyObserver(this, 0);

    @Override
    public void onResult(String result) {
        Log.i("FinnotechException", "received in handleError");
        ((WalletActivity)requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(requireActivity(), result, 1000, true);
    }
}

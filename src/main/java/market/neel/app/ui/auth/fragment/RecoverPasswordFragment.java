/*
 * Sends a password-recovery request for the typed phone number and moves on to the code screen
 * when it succeeds. sendRecovery checks the trimmed field, stores it in phoneNumber, gets a
 * captcha token, shows the activity's loading dialog and passes the number and token to
 * authViewModel.recoverPassword with this fragment as its error callback. A success arrives
 * through the static SignUpViewModel.recoverResult observer, and an error arrives through
 * onResult. Either path closes the loading dialog.
 */
package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.safetynet.SafetyNetClient;

import app.api.StringCallback;
import app.injection.BaseFragment;
import app.util.AppUtils;
import viewmodel.SignUpViewModel;

import market.neel.app.R;
import market.neel.app.databinding.FragmentRecoverPasswordBinding;
import market.neel.app.ui.auth.AuthActivity;

/**
 * First step of the password recovery: the phone number is sent with a captcha token and a
 * recovery code is sent to it; the code screen follows. Errors come back through onResult.
 */
public class RecoverPasswordFragment extends BaseFragment implements StringCallback {

    public FragmentRecoverPasswordBinding binding;
    public SignUpViewModel authViewModel;
    public SafetyNetClient captchaClient;

    /**
     * The phone number the last request was sent for.
     */
    public String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecoverPasswordBinding.bind(inflater.inflate(R.layout.fragment_recover_password, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed. It
        // passes on the number saved by sendRecovery under "mobileNumber", the key
        // RecoverPasswordVerifyFragment reads.
        SignUpViewModel.recoverResult.observe(getViewLifecycleOwner(), result -> {
            ((AuthActivity) requireActivity()).dismissLoadingDialog();
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.recovery_code_sent), false);
            Bundle args = new Bundle();
            args.putString("mobileNumber", phoneNumber);
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_recoverPasswordFragment_to_recoverPasswordVerifyFragment, args);
        });
        binding.buttonSend.setOnClickListener(v -> sendRecovery());
        binding.textViewBack.setOnClickListener(v -> ((AuthActivity) requireActivity()).goBack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Checks the field, then asks for a captcha token; its success sends the recovery request.
     */
    public void sendRecovery() {
        AppUtils.hideKeyboard(requireActivity());
        String phone = binding.edtPhoneNumber.getText().toString().trim();
        if (phone.isEmpty()) {
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.empty_fields), true);
            binding.edtPhoneNumber.requestFocus();
            return;
        }
        // The number is stored before the captcha runs, so the request and the later navigation
        // use the same value even if the field is edited in between.
        phoneNumber = phone;
        captchaClient.verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(requireActivity(), response -> {
                    ((AuthActivity) requireActivity()).delegate.show();
                    authViewModel.recoverPassword(phoneNumber, response.getTokenResult(), this);
                })
                .addOnFailureListener(requireActivity(), e ->
                        AppUtils.showAlertDefault(requireActivity(), getString(R.string.captcha_error), true));
    }

    /**
     * The loading dialog cannot be cancelled, so it must be dismissed here before the error is
     * shown. Without this, a failed request would leave the screen blocked.
     */
    @Override
    public void onResult(String result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(requireActivity(), result, 1000L, true);
    }
}

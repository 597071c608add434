package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.safetynet.SafetyNetClient;

import app.api.StringCallback;
import app.api.model.TwoStepVerification;
import app.injection.BaseFragment;
import app.callbacks.TaskRunnable;
import app.util.AppUtils;
import viewmodel.SignUpViewModel;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.databinding.FragmentLoginBinding;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.DrawableClickListener;

/**
 * Login screen, the start of the auth graph. Phone and password are sent with a captcha token; an
 * account with a two-step method then gets the code dialog, any other account is logged in and the
 * wallet opens. Errors come back through onResult.
 */
public class LoginFragment extends BaseFragment implements StringCallback {

    public static final int INITIAL_STATE = 0;

    public FragmentLoginBinding binding;
    public SignUpViewModel authViewModel;
    public SafetyNetClient captchaClient;

    /**
     * The values sent with the last login, kept for the two-step dialog.
     */
    public String phoneNumber;
    public String password;

    /**
     * True while the password is masked.
     */
    public boolean passwordHidden = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.bind(inflater.inflate(R.layout.fragment_login, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        SignUpViewModel.authResultEvent.observe(getViewLifecycleOwner(), result -> onLoginResult((ApiResult) result));

        binding.buttonLogin.setOnClickListener(v -> login());
        binding.textViewSignUp.setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_loginFragment_to_signUpFragment));
        binding.textViewForgotPassword.setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_loginFragment_to_recoverPasswordFragment));
        // Only a tap on the left drawable toggles the masking.
        binding.edtPassword.setDrawableClickListener(side -> {
            if (side == DrawableClickListener.DrawableSide.LEFT) {
                binding.edtPassword.setInputType(passwordHidden
                        ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                passwordHidden = !passwordHidden;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Checks the fields, then asks for a captcha token; its success sends the login.
     */
    public void login() {
        AppUtils.hideKeyboard(requireActivity());
        String phone = binding.edtPhoneNumber.getText().toString().trim();
        String pass = binding.edtPassword.getText().toString().trim();
        if (phone.isEmpty() || pass.isEmpty()) {
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.empty_fields), true);
            return;
        }
        phoneNumber = phone;
        password = pass;
        captchaClient.verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(requireActivity(), response -> {
                    ((AuthActivity) requireActivity()).delegate.show();
                    authViewModel.login(phoneNumber, password, response.getTokenResult(), this);
                })
                .addOnFailureListener(requireActivity(), e ->
                        AppUtils.showAlertDefault(requireActivity(), getString(R.string.captcha_error), true));
    }

    /**
     * A two-step method other than "None" opens the code dialog with the credentials; otherwise
     * the token is stored, the user is marked logged in and TaskRunnable opens the wallet.
     */
    public void onLoginResult(ApiResult result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        TwoStepVerification login = (TwoStepVerification) result.getResult();
        String method = login.getTwoStepVerificationMethod();
        if (method != null && !method.equals("None")) {
            Bundle args = new Bundle();
            args.putString("phone", phoneNumber);
            args.putString("password", password);
            NavHostFragment.findNavController(this).navigate(R.id.action_loginFragment_to_twoStepLoginDialog, args);
        } else {
            authViewModel.apiHolder.saveToken(login.getToken());
            authViewModel.setLoggedIn(true);
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this));
        }
    }

    @Override
    public void onResult(String result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(requireActivity(), result, 1000L, true);
    }
}

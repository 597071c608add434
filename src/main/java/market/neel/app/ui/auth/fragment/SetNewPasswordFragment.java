/*
 * Finishes the password recovery by checking the new password and sending it with the phone number
 * and code that the previous screen put in the arguments. submit runs the checks in order and
 * alerts on the first that fails. If all pass, it shows the loading dialog and calls
 * authViewModel.setNewPassword with this fragment as its error callback. A success comes through
 * the static newPasswordResult observer, which returns to the login screen, and errors come
 * through onResult.
 */
package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import java.util.regex.Pattern;

import app.api.StringCallback;
import app.auth.listeners.ActionClickListener;
import app.auth.listeners.PasswordVisibilityToggleListener;
import app.injection.BaseFragment;
import app.util.AppUtils;
import viewmodel.SignUpViewModel;

import market.neel.app.R;
import market.neel.app.databinding.FragmentSetNewPasswordBinding;
import market.neel.app.ui.auth.AuthActivity;

/**
 * Last step of the password recovery: the new password is sent with the phone number and the
 * checked code; on success the user goes back to the login screen. Errors come back through
 * onResult.
 */
public class SetNewPasswordFragment extends BaseFragment implements StringCallback {

    public FragmentSetNewPasswordBinding binding;
    public SignUpViewModel authViewModel;

    /**
     * True while the field is masked; PasswordVisibilityToggleListener flips them.
     */
    public boolean passwordHidden = true;
    public boolean repeatPasswordHidden = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSetNewPasswordBinding.bind(inflater.inflate(R.layout.fragment_set_new_password, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        SignUpViewModel.newPasswordResult.observe(getViewLifecycleOwner(), result -> {
            ((AuthActivity) requireActivity()).dismissLoadingDialog();
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.new_password_successfully_set), false);
            // The pop is not inclusive, so the login screen stays on the stack. The recovery, code
            // and new-password screens above it are all removed.
            NavHostFragment.findNavController(this).popBackStack(R.id.loginFragment, false);
        });
        // Each field gets its own listener, told apart by the second argument, so the two fields
        // can be masked and unmasked independently.
        binding.passwordInput.setDrawableClickListener(new PasswordVisibilityToggleListener(this, 0));
        binding.repeatPasswordInput.setDrawableClickListener(new PasswordVisibilityToggleListener(this, 1));
        binding.buttonSubmit.setOnClickListener(v -> submit());
        binding.textViewBack.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The same checks as the change-password screen: no empty field, at least 8 characters with a
     * lowercase letter, an uppercase letter and a digit, and an equal repeat.
     */
    public void submit() {
        AppUtils.hideKeyboard(requireActivity());
        // Both values are trimmed, so spaces at either end are ignored by the checks, the equality
        // test and the request.
        String password = binding.passwordInput.getText().toString().trim();
        String repeatPassword = binding.repeatPasswordInput.getText().toString().trim();
        if (password.isEmpty() || repeatPassword.isEmpty()) {
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.empty_fields), true);
        } else if (!Pattern.compile("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}").matcher(password).matches()) {
            // This branch runs when the whole string fails the pattern. For example, "Abcdefg1"
            // passes, "abcdefg1" fails for lack of an uppercase letter, and "Abc12" fails for
            // being shorter than 8 characters.
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.invalid_password), true);
            binding.passwordInput.requestFocus();
        } else if (!password.equals(repeatPassword)) {
            AppUtils.showAlertDefault(requireActivity(), getString(R.string.passcode_and_repeat_not_equals_2), true);
            binding.repeatPasswordInput.requestFocus();
        } else {
            ((AuthActivity) requireActivity()).delegate.show();
            // "mobileNumber" and "code" are put in the arguments by RecoverPasswordVerifyFragment
            // when it navigates here. requireArguments throws if this screen is opened without
            // arguments.
            authViewModel.setNewPassword(requireArguments().getString("mobileNumber"),
                    requireArguments().getString("code"), password, this);
        }
    }

    @Override
    public void onResult(String result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        // An error closes the loading dialog, which cannot be cancelled, and then shows the error
        // text, so the user can fix the fields and submit again.
        AppUtils.showAlert(requireActivity(), result, 1000L, true);
    }
}

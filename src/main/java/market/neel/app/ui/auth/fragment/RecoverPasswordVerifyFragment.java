package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import app.api.StringCallback;
import app.auth.listeners.RecoverPasswordVerifyClickListener;
import app.injection.BaseFragment;
import app.util.AppUtils;
import viewmodel.SignUpViewModel;

import market.neel.app.R;
import market.neel.app.databinding.FragmentRecoverPasswordVerifyBinding;
import market.neel.app.ui.auth.AuthActivity;

/**
 * Second step of the password recovery: the code sent to the phone is checked
 * (RecoverPasswordVerifyClickListener), then the new password screen follows with the phone
 * number and the code. Errors come back through onResult.
 */
public class RecoverPasswordVerifyFragment extends BaseFragment implements StringCallback {

    public FragmentRecoverPasswordVerifyBinding binding;
    public SignUpViewModel authViewModel;

    /**
     * The account's mobile number (argument "mobileNumber"), the key of the recovery requests.
     */
    public String email;
    /**
     * The code the user entered, set by the click listener before the check is sent.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecoverPasswordVerifyBinding.bind(
                inflater.inflate(R.layout.fragment_recover_password_verify, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Static, so the errors of the code check reach the screen created last.
        SignUpViewModel.stringCallback = this;
        email = requireArguments().getString("mobileNumber");

        SignUpViewModel.recoverVerifyResult.observe(getViewLifecycleOwner(), result -> {
            ((AuthActivity) requireActivity()).dismissLoadingDialog();
            Bundle args = new Bundle();
            args.putString("mobileNumber", email);
            args.putString("code", code);
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_recoverPasswordVerifyFragment_to_setNewPasswordFragment, args);
        });
        binding.buttonVerify.setOnClickListener(new RecoverPasswordVerifyClickListener(this, 0));
        binding.textViewBack.setOnClickListener(new RecoverPasswordVerifyClickListener(this, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResult(String result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(requireActivity(), result, 1000L, true);
    }
}

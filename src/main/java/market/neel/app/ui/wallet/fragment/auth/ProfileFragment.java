/*
 * Shows the profile form. After the WalletActivity header setup, it wires save and cancel to
 * ProfileClickListener and observes three WalletViewModel events through ProfileObserver. It then
 * opens the loading dialog and asks the view model for the profile. Errors come back through
 * onResult, which closes the dialog and shows an alert.
 */
package market.neel.app.ui.wallet.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.api.StringCallback;

import app.databinding.ProfileBinding;

import app.wallet.inject.ProfileClickListener;
import app.injection.BaseFragment;
import app.wallet.inject.ProfileObserver;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;

public class ProfileFragment extends BaseFragment implements StringCallback {
    public static final int defaultCode = 0;
    public ProfileBinding binding;

    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through DataBindingUtil by layout id; the lifecycle owner is set so bound
        // LiveData stops updating with the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel.errorListener = this;

        ((WalletActivity)requireActivity()).setBackButtonVisible(true);
        ((WalletActivity)requireActivity()).setTitleVisible( false);
        ((WalletActivity)requireActivity()).setHeaderText(getString(R.string.identification_verification));
        ((WalletActivity)requireActivity()).setBottomAppBarVisible( false);


        // Gives the keyboard a Done action and sets the raw input type to 1 without replacing the
        // field's key listener.
        binding.edtInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.edtInput.setRawInputType(1);

        // Both buttons share one listener class, told apart by the second argument.
        binding.btnSave.setOnClickListener(new ProfileClickListener(this, 0));
        binding.btnCancel.setOnClickListener(new ProfileClickListener(this, 1));

        // Each ProfileObserver gets a different index; all three are removed with the view
        // lifecycle.
        WalletViewModel.profileClearEvent.observe(getViewLifecycleOwner(), new ProfileObserver(this, 0));
        WalletViewModel.profileUpdateResult.observe(getViewLifecycleOwner(), new ProfileObserver(this, 1));
        WalletViewModel.verificationCodeResult.observe(getViewLifecycleOwner(), new ProfileObserver(this, 2));

        ((WalletActivity)requireActivity()).loadingDialog.show();
        viewModel.getProfile();
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity)requireActivity()).dismissLoadingDialog();
        AppUtils.showAlertDefault(requireActivity(), result, true);
    }
}

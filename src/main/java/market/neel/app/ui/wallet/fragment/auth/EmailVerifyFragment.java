/*
 * Hosts the verification-code entry screen. It registers itself as the view model's error listener
 * and sets up the WalletActivity header. It forwards WalletViewModel.stopResult emissions to a
 * CallbackHandler bound to this fragment and hands the next button to ActionClickListener. Errors
 * reach onResult, which closes the loading dialog and shows the message as an alert.
 */
package market.neel.app.ui.wallet.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.api.StringCallback;

import app.databinding.BaseVerificationCodeBinding;

import g4.CallbackHandler;

import app.injection.BaseFragment;

import app.auth.listeners.ActionClickListener;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;

public class EmailVerifyFragment extends BaseFragment implements StringCallback {
    /**
     * Read by CallbackHandler's email-verification path.
     */
    public static final int defaultCode = 0;
    public BaseVerificationCodeBinding binding;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BaseVerificationCodeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // viewModel must already be assigned before the view is created, since nothing here sets
        // it; this makes the view model report error text to onResult below.
        viewModel.errorListener = this;

        ((WalletActivity)requireActivity()).setBackButtonVisible(true);
        ((WalletActivity)requireActivity()).setTitleVisible( false);
        ((WalletActivity)requireActivity()).setHeaderText(getString(R.string.identification_verification));
        ((WalletActivity)requireActivity()).setBottomAppBarVisible( false);


        // stopResult is static and outlives this screen. Observing with the view lifecycle owner
        // detaches the handler when this view is destroyed, so nothing is delivered while binding
        // is null.
        WalletViewModel.stopResult.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        binding.btnNext.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity)requireActivity()).dismissLoadingDialog();
        AppUtils.showAlertDefault(requireActivity(), result, true);
    }
}

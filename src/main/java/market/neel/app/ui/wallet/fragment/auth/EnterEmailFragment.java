/*
 * Drives the email submission step as a chain of LiveData events. The submit button goes to
 * ActionClickListener. An emission of profileUpdateResult triggers a signed request for the
 * verification email. An emission of withdrawResult closes the loading dialog and navigates to the
 * code entry screen. Errors reported through the view model reach onResult as an alert. Both
 * observers are tied to the view lifecycle, so they react only while the view exists.
 */
package market.neel.app.ui.wallet.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.api.StringCallback;

import app.databinding.BaseEmailSubmitBinding;

import g4.NavigationHelper;

import app.injection.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import app.auth.listeners.ActionClickListener;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

import app.api.ApiHolder;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletResponseHandler;
import app.viewmodel.wallet.WalletResultDispatcher;
import app.viewmodel.wallet.WalletViewModel;

public class EnterEmailFragment extends BaseFragment implements StringCallback {
    public BaseEmailSubmitBinding binding;

    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BaseEmailSubmitBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // viewModel must be set before this runs; error strings from the view model are then
        // routed to onResult.
        viewModel.errorListener = this;

        ((WalletActivity)requireActivity()).setBackButtonVisible(true);
        ((WalletActivity)requireActivity()).setTitleVisible( false);
        ((WalletActivity)requireActivity()).setHeaderText(getString(R.string.identification_verification));
        ((WalletActivity)requireActivity()).setBottomAppBarVisible( false);

        // once the profile is updated, request the verification e-mail
        WalletViewModel.profileUpdateResult.observe(getViewLifecycleOwner(), new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                ApiHolder apiHolder = viewModel.repository;
                // A fresh nonce and its signature are built for each request and read back by the
                // keys NONCE and SIGNATURE; an absent key would pass null to the API call.
                HashMap<String, String> params = AppUtils.createSignedNonce();
                // The request runs on the IO scheduler and its outcome is observed on the main
                // thread, so both the success dispatcher and WalletResponseHandler can touch
                // views. The emitted apiResult itself is not read; only the fact of the emission
                // matters.
                apiHolder.apiService.sendVerificationEmail(apiHolder.getToken(), "android.shop.example",
                                params.get("NONCE"), params.get("SIGNATURE"))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(WalletResultDispatcher.resultDispatcher, new WalletResponseHandler(viewModel, 11));
            }
        });

        WalletViewModel.withdrawResult.observe(getViewLifecycleOwner(), new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                ((WalletActivity)requireActivity()).dismissLoadingDialog();
                // The dialog is dismissed first so it does not linger over the next screen; no
                // arguments are passed to the destination.
                NavigationHelper.navigate(NavHostFragment.findNavController(EnterEmailFragment.this),
                        R.id.action_enterEmailFragment_to_emailVerifyFragment, null);
            }
        });

        binding.btnSubmit.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity)requireActivity()).dismissLoadingDialog();

        AppUtils.showAlertDefault(requireActivity(), result, true);
    }
}

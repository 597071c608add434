/*
 * Shows the referral screen. Five views get InviteFriendsClickListener instances told apart by an
 * index from 0 to 4. loadInviteData fetches the profile and three referral figures in parallel and
 * merges them through InviteDataCombiner once all four return. Messages sent to the view model's
 * errorListener, which this fragment sets to itself, land in onResult; it hides the loading dialog
 * and shows the reload icon again. The running request is kept in inviteDataDisposable so
 * onDestroyView can cancel it, and binding is null after onDestroyView.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.api.ApiHolder;
import app.databinding.ReferralBinding;
import app.api.StringCallback;
import app.di2.ResultConsumer;
import g4.CallbackHandler;
import app.dto.profile.Profile;
import app.util.AppUtils;
import viewmodel.InviteDataCombiner;
import app.viewmodel.wallet.WalletResponseHandler;
import app.viewmodel.wallet.WalletViewModel;
import app.injection.BaseFragment;
import app.injection2.InviteFriendsClickListener;

import java.util.HashMap;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

public class InviteFriendsFragment extends BaseFragment
        implements StringCallback {

    public static final int DEFAULT_INDEX = 0;
    public ReferralBinding binding;
    public WalletViewModel viewModel;
    /**
     * Holds the combined request so onDestroyView can cancel it if it is still running.
     */
    private Disposable inviteDataDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.fragment_invite_friends;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        binding = (ReferralBinding) DataBindingUtil.inflate(
                inflater,
                layoutId,
                container,
                false,
                null
        );
        // Lets data-bound expressions observe LiveData for as long as this view lives.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel.errorListener = this;

        ((WalletActivity) requireActivity()).setToolbarVisible(true);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(false);

        binding.backButton.setOnClickListener(new InviteFriendsClickListener(this, DEFAULT_INDEX));

        // limitsEvent is a static LiveData; the view lifecycle owner removes this observer when
        // the view is destroyed.
        WalletViewModel.limitsEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        binding.qrCodeImage.setOnClickListener(new InviteFriendsClickListener(this, 1));

        binding.reloadIcon.setOnClickListener(new InviteFriendsClickListener(this, 2));

        binding.copyReferralImage.setOnClickListener(new InviteFriendsClickListener(this, 3));

        binding.shareButton.setOnClickListener(new InviteFriendsClickListener(this, 4));
        // Loading starts only after every listener is attached.
        loadInviteData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((WalletActivity) requireActivity()).setToolbarVisible(false);
        // When the request is still in flight, it is disposed, so neither result handler will run;
        // the loading dialog is therefore dismissed here, or it would stay on screen.
        if (inviteDataDisposable != null && !inviteDataDisposable.isDisposed()) {
            inviteDataDisposable.dispose();
            ((WalletActivity) requireActivity()).dismissLoadingDialog();
        }
        // The listener is cleared only if it still points here, so a fragment that set itself
        // afterwards keeps its registration.
        if (viewModel.errorListener == this) {
            viewModel.errorListener = null;
        }
        // Any view access after this point fails, so callbacks must not arrive after the view is
        // gone.
        binding = null;
    }

    public final void loadInviteData() {
        // The reload icon is hidden while a request runs; onResult shows it again.
        binding.reloadIcon.setVisibility(View.GONE);
        ((WalletActivity) requireActivity()).loadingDialog.show();
        WalletViewModel viewModel = this.viewModel;
        Single<ApiResult<Profile>> profileCall = viewModel.repository.getProfile();
        Scheduler io = Schedulers.io();
        // Each of the four requests is subscribed on the io scheduler, so they run in parallel.
        Single<ApiResult<Profile>> profileRequest = profileCall.subscribeOn(io);

        // Each request is signed with its own nonce
        ApiHolder invitedApi = viewModel.repository;
        HashMap<String, String> invitedSignature = AppUtils.createSignedNonce();
        Single<ApiResult<Integer>> invitedCountRequest = invitedApi.apiService.getReferralSubsetCount(
                invitedApi.getToken(),
                "android.exchange.example",
                invitedSignature.get("NONCE"),
                invitedSignature.get("SIGNATURE")
        ).subscribeOn(io);

        ApiHolder activeApi = viewModel.repository;
        HashMap<String, String> activeSignature = AppUtils.createSignedNonce();
        Single<ApiResult<Integer>> activeCountRequest = activeApi.apiService.getReceivedFeesCount(
                activeApi.getToken(),
                "android.exchange.example",
                activeSignature.get("NONCE"),
                activeSignature.get("SIGNATURE")
        ).subscribeOn(io);

        ApiHolder incomeApi = viewModel.repository;
        HashMap<String, String> incomeSignature = AppUtils.createSignedNonce();
        Single<ApiResult<Double>> incomeRequest = incomeApi.apiService.getReceivedFeesAmount(
                incomeApi.getToken(),
                "android.exchange.example",
                incomeSignature.get("NONCE"),
                incomeSignature.get("SIGNATURE")
        ).subscribeOn(io);

        InviteDataCombiner combiner = new InviteDataCombiner(viewModel);
        // zip emits only after all four succeed; the first failure fails the whole chain and goes
        // to WalletResponseHandler, and the other requests are disposed. Results are delivered on
        // the main thread.
        inviteDataDisposable = Single.zip(profileRequest, invitedCountRequest, activeCountRequest, incomeRequest, combiner)
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.walletResult, new WalletResponseHandler(viewModel, 5));
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlertDefault(requireActivity(), result, true);
        // Showing the icon again after a reported message gives the user a way to try again.
        binding.reloadIcon.setVisibility(View.VISIBLE);
    }
}

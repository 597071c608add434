package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import api.ApiHolder;
import background.BackgroundSchedulers;
import app.databinding.ReferralBinding;
import app.api.StringCallback;
import app.di2.ResultConsumer;
import functions.FunctionAdapters;
import g4.CallbackHandler;
import mainthread.SchedulerProvider;
import profile.Profile;
import reactive.AsyncCall;
import reactive.WorkScheduler;
import app.util.AppUtils;
import viewmodel.InviteDataCombiner;
import app.viewmodel.wallet.WalletResponseHandler;
import app.viewmodel.wallet.WalletViewModel;
import app.injection2.BaseInviteFriendsFragment;
import app.injection2.InviteFriendsClickListener;

import java.util.HashMap;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * Referral screen. It loads the profile and three referral figures in parallel and combines them
 * through InviteDataCombiner.
 */
public class InviteFriendsFragment extends BaseInviteFriendsFragment
        implements StringCallback {

    /**
     * InviteFriendsClickListener action codes 0–4 tell apart the back, QR, reload, copy and share
     * buttons.
     */
    public static final int DEFAULT_INDEX = 0;
    public ReferralBinding binding;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = ReferralBinding.LAYOUT_ID;
        androidx.databinding.d_2 defaultComponent = androidx.databinding.f_2.a;
        binding = (ReferralBinding) ViewDataBinding.g(
                inflater,
                R.layout.fragment_invite_friends,
                container,
                false,
                null
        );
        binding.o(L());
        return binding.e;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel.callback = this;

        ((WalletActivity) p0()).setToolbarVisible(true);
        ((WalletActivity) p0()).setBottomAppBarVisible(false);

        binding.backButton.setOnClickListener(new InviteFriendsClickListener(this, DEFAULT_INDEX));

        WalletViewModel.limitsEvent.observe(L(), new CallbackHandler(this));

        binding.qrCodeImage.setOnClickListener(new InviteFriendsClickListener(this, 1));

        binding.reloadIcon.setOnClickListener(new InviteFriendsClickListener(this, 2));

        binding.copyReferralImage.setOnClickListener(new InviteFriendsClickListener(this, 3));

        binding.shareButton.setOnClickListener(new InviteFriendsClickListener(this, 4));
        // Runs after all listeners and the observer are set, so a quick failure still reaches
        // onResult.
        loadInviteData();
    }

    @Override
    public void Y() {
        O = true;
        ((WalletActivity) p0()).setToolbarVisible(false);
        // The binding is released here; nothing may use it afterwards.
        binding = null;
    }

    public final void loadInviteData() {
        // Hidden during loading and shown again by onResult, so a retry is offered only after a
        // failure message.
        binding.reloadIcon.setVisibility(View.GONE);
        ((WalletActivity) p0()).loadingDialog.show();
        WalletViewModel viewModel = this.viewModel;
        AsyncCall<ApiResult<Profile>> profileCall = viewModel.repository.getProfile();
        WorkScheduler io = BackgroundSchedulers.io;
        AsyncCall<ApiResult<Profile>> profileRequest = profileCall.runOn(io);

        // Each request is signed with its own nonce
        ApiHolder invitedApi = viewModel.repository;
        HashMap<String, String> invitedSignature = AppUtils.createSignature();
        AsyncCall<ApiResult<Integer>> invitedCountRequest = invitedApi.service.getInvitedCount(
                invitedApi.getToken(),
                "android.exchange.example",
                invitedSignature.get("NONCE"),
                invitedSignature.get("SIGNATURE")
        ).runOn(io);

        ApiHolder activeApi = viewModel.repository;
        HashMap<String, String> activeSignature = AppUtils.createSignature();
        AsyncCall<ApiResult<Integer>> activeCountRequest = activeApi.service.getActiveInvitedCount(
                activeApi.getToken(),
                "android.exchange.example",
                activeSignature.get("NONCE"),
                activeSignature.get("SIGNATURE")
        ).runOn(io);

        ApiHolder incomeApi = viewModel.repository;
        HashMap<String, String> incomeSignature = AppUtils.createSignature();
        AsyncCall<ApiResult<Double>> incomeRequest = incomeApi.service.getReferralIncome(
                incomeApi.getToken(),
                "android.exchange.example",
                incomeSignature.get("NONCE"),
                incomeSignature.get("SIGNATURE")
        ).runOn(io);

        InviteDataCombiner combiner = new InviteDataCombiner(viewModel);
        // zip emits only once all four requests have completed, and passes their results to
        // InviteDataCombiner together.
        AsyncCall.zip(new FunctionAdapters.Combine4<>(combiner), profileRequest, invitedCountRequest, activeCountRequest, incomeRequest)
                .runOn(io)
                .deliverOn(SchedulerProvider.main())
                .subscribe(ResultConsumer.DEFAULT, new WalletResponseHandler(viewModel, 5));
    }

    /**
     * Dismisses the loading dialog, shows the message and brings back the reload icon so the user
     * can retry.
     */
    @Override
    public void onResult(String result) {
        ((WalletActivity) p0()).dismissLoadingDialog();
        AppUtils.showAlertDefault(p0(), result, true);
        binding.reloadIcon.setVisibility(View.VISIBLE);
    }
}

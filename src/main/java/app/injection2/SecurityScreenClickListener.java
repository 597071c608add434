/*
 * Handles taps on the security screen by kind: 0 reacts to the identity switch, and any other kind
 * asks the server for the user's two-step verification method. The switch branch compares the
 * switch with the view model's isIdentityRequired. Only when they differ does it open the lock
 * screen, with a lockType telling whether the lock is being turned on or off. The other branch
 * shows the activity's loading dialog and sends a signed request through the wallet repository.
 */
package app.injection2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import callbacks.RxCallbacks;
import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.SecurityScreenFragment;
import app.api.ApiHolder;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import app.viewmodel.wallet.WalletResponseHandler;

public final class SecurityScreenClickListener implements View.OnClickListener {
    public final SecurityScreenFragment fragment;
    public final int kind;

    public SecurityScreenClickListener(SecurityScreenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SecurityScreenFragment fragment = this.fragment;
                // Equal states mean nothing changed, so the tap does nothing; for example, when
                // the switch is checked and identity is already required.
                if (fragment.layoutBinding.switchWidget.isChecked() != fragment.viewModel.isIdentityRequired()) {
                    if (fragment.layoutBinding.switchWidget.isChecked()) {
                        NavController navController = Navigation.findNavController(view);
                        HashMap map = new HashMap<>();
                        // lockType 0 is sent when the switch was just turned on, and 2 when it was
                        // turned off. The map always holds the key, so the bundle always carries
                        // it.
                        map.put("lockType", 0);
                        Bundle bundle = new Bundle();
                        if (map.containsKey("lockType")) {
                            bundle.putInt("lockType", (Integer) map.get("lockType"));
                        }
                        navController.navigate(R.id.action_global_lockFragment, bundle, null);
                    } else {
                        NavController navController = Navigation.findNavController(view);
                        HashMap map = new HashMap<>();
                        map.put("lockType", 2);
                        Bundle bundle = new Bundle();
                        if (map.containsKey("lockType")) {
                            bundle.putInt("lockType", (Integer) map.get("lockType"));
                        }
                        navController.navigate(R.id.action_global_lockFragment, bundle, null);
                    }
                }
                break;
            }
            default: {
                SecurityScreenFragment fragment = this.fragment;
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                WalletViewModel walletViewModel = fragment.viewModel;
                ApiHolder walletRepository = walletViewModel.repository;
                // A nonce and signature are generated on every click and sent with the auth token;
                // the reply goes to WalletResponseHandler with kind 4.
                HashMap<String, String> map = AppUtils.createSignedNonce();
                // The call runs on the io scheduler and delivers its result on the Android main
                // thread. With this two-argument subscribe, RxJava passes the success value to the
                // first consumer and any error to the second.
                walletRepository.apiService.getTwoStepVerificationMethod(walletRepository.getToken(), "android.exchange.example", map.get("NONCE"), map.get("SIGNATURE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxCallbacks.ON_SUCCESS, new WalletResponseHandler(walletViewModel, 4));
            }
        }
    }
}

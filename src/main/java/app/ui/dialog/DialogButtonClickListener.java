/*
 * Handles ActionDialog's confirm button by reading the dialog's listener as a DispatchAdapter. Tag
 * 4 cancels an order from TradesFragment; every other tag cancels a withdrawal from
 * TransactionDetailFragment. Both paths show the WalletActivity loading dialog and sign a nonce
 * through AppUtils. Each then runs its API call on the io scheduler and delivers the result on the
 * main thread to handlers that hold the fragment's view model.
 */
package app.ui.dialog;

import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.callbacks.DispatchAdapter;
import handlers.TransactionErrorHandler;
import handlers.TransactionHandlers;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;
import app.dto.response.Order;
import app.api.ApiHolder;
import app.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import viewmodel.CancelOrderObserver;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Click handler for ActionDialog buttons. Action 0 is set on secondView and sends a request; any
 * other value only dismisses the owner.
 */
public final class DialogButtonClickListener implements View.OnClickListener {


    public final int actionId;
    public final ActionDialog owner;


    public DialogButtonClickListener(ActionDialog owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                ActionDialog dialog = owner;
                // The listener's tag tells which screen opened the dialog
                DispatchAdapter fireReference = (DispatchAdapter) dialog.listener;
                // Tag 4 expects the fragment in target and the Order in argument; other tags
                // expect the opposite layout, with the fragment in argument and the transaction ID
                // in target, and a mismatch throws ClassCastException.
                switch (fireReference.tag) {
                    case 4: {
                        TradesFragment fragment = (TradesFragment) fireReference.target;
                        Order order = (Order) fireReference.argument;
                        ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                        WalletViewModel viewModel = fragment.viewModel;
                        ApiHolder apiHolder = viewModel.repository;
                        String orderId = order.id;
                        // A null repository throws NullPointerException here, before any headers
                        // are signed or a request is made.
                        Objects.requireNonNull(apiHolder);
                        // Signed once per click; its NONCE and SIGNATURE entries are sent as
                        // separate arguments next to the token.
                        HashMap<String, String> headers = AppUtils.createSignedNonce();
                        // subscribeOn runs the call on the io scheduler, and observeOn moves the
                        // result to the main thread, where CancelOrderObserver receives it along
                        // with the view model and the order.
                        apiHolder.apiService.cancelOrder(orderId, apiHolder.getToken(), "android.wallet.example",
                                        headers.get("NONCE"), headers.get("SIGNATURE"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CancelOrderObserver(viewModel, order));
                        break;
                    }
                    default: {
                        TransactionDetailFragment fragment = (TransactionDetailFragment) fireReference.argument;
                        String transactionId = (String) fireReference.target;
                        ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                        WalletViewModel viewModel = fragment.viewModel;
                        ApiHolder apiHolder = viewModel.repository;
                        Objects.requireNonNull(apiHolder);
                        HashMap<String, String> headers = AppUtils.createSignedNonce();
                        // Success goes to the shared TransactionHandlers.ON_SUCCESS, and failure
                        // goes to a TransactionErrorHandler built with the view model and this
                        // transaction ID.
                        apiHolder.apiService.cancelWithdrawal(transactionId, apiHolder.getToken(),
                                        "android.wallet.example", headers.get("NONCE"), headers.get("SIGNATURE"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(TransactionHandlers.ON_SUCCESS,
                                        new TransactionErrorHandler(viewModel, transactionId));
                        break;
                    }
                }
                // Dismissed as soon as the request is started; the response is handled later by
                // the observers subscribed above.
                dialog.dismiss();
                return;
            }
            default:
                owner.dismiss();
        }
    }


}

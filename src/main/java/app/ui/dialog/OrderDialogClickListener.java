/*
 * Handles CreateOrderDialog clicks. Action 0 reads the trade data from the dialog's TradesCallback
 * listener and computes an expiry timestamp. It rounds amount and price down to eight decimals,
 * sends the resulting CreateOrderObject with signed nonce headers on the io scheduler, and gives
 * the main-thread result to CreateOrderObserver.
 */
package app.ui.dialog;

import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Objects;

import app.dto.form.OrderForm;
import app.injection2.TradesCallback;
import market.neel.app.data.model.sent.CreateOrderObject;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import app.api.ApiHolder;
import app.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.viewmodel.wallet.CreateOrderObserver;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Handles CreateOrderDialog buttons. Action 0 builds and sends an order; any other action only
 * calls dismiss.
 */
public final class OrderDialogClickListener implements View.OnClickListener {


    public final int actionIndex;
    public final CreateOrderDialog dialog;


    public OrderDialogClickListener(CreateOrderDialog dialog, int actionIndex) {
        this.actionIndex = actionIndex;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (actionIndex) {
            case 0: {
                CreateOrderDialog orderDialog = dialog;
                // The dialog's listener carries the fragment and the order data
                TradesCallback dispatchAdapter = (TradesCallback) orderDialog.listener;
                TradesFragment fragment = dispatchAdapter.fragment;
                OrderForm tradeItem = dispatchAdapter.tradeItem;
                // The amount comes from the listener's code field and the price from its label
                // field; both must be plain decimal text, because new BigDecimal throws
                // NumberFormatException on input such as 1,5.
                String label = dispatchAdapter.code;
                String total = dispatchAdapter.label;
                Objects.requireNonNull(fragment);
                // The expiry option's value goes to AppUtils.utcTimestampAfterHours, and its
                // result becomes the first CreateOrderObject argument.
                String pair = AppUtils.utcTimestampAfterHours(tradeItem.expireOption.getValue());
                BigDecimal amount = new BigDecimal(label);
                BigDecimal price = new BigDecimal(total);
                // FLOOR rounds toward negative infinity at eight places: 0.123456789 becomes
                // 0.12345678 and -0.123456789 becomes -0.12345679, and only then is each value
                // turned into a double.
                BigDecimal scaledAmount = amount.setScale(8, RoundingMode.FLOOR);
                BigDecimal scaledPrice = price.setScale(8, RoundingMode.FLOOR);
                CreateOrderObject object = new CreateOrderObject(pair, tradeItem.orderType.name(), tradeItem.primaryCurrency,
                        tradeItem.secondaryCurrency, tradeItem.side.name(), scaledAmount.doubleValue(),
                        scaledPrice.doubleValue());
                ((WalletActivity) fragment.requireActivity()).loadingDialog.show();
                WalletViewModel viewModel = fragment.viewModel;
                ApiHolder apiHolder = viewModel.repository;
                Objects.requireNonNull(apiHolder);
                // A fresh call supplies the NONCE and SIGNATURE passed with the token; observeOn
                // makes CreateOrderObserver run on the main thread with the view model and the
                // object sent.
                HashMap<String, String> headers = AppUtils.createSignedNonce();
                apiHolder.apiService.createOrder(object, apiHolder.getToken(), "android.wallet.example",
                                headers.get("NONCE"), headers.get("SIGNATURE"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CreateOrderObserver(viewModel, object));
                // Dismissed as soon as the request starts; the result arrives later through
                // CreateOrderObserver.
                orderDialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
        }
    }


}

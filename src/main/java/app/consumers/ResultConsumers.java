package app.consumers;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.data.model.ApiResult;

import app.viewmodel.wallet.WalletViewModel;

/**
 * Success consumers of the wallet requests that post their whole ApiResult to a WalletViewModel
 * event. kind picks the event.
 */
public final class ResultConsumers implements Consumer<Object> {

    /**
     * A created withdrawal or transfer: posts the ApiResult (holding the ExchangeRequest) to
     * withdrawalResultEvent, which opens the confirmation screen.
     */
    public static final ResultConsumers TRANSFER_CHECK = new ResultConsumers(0);

    /**
     * The user's bank accounts: posts the ApiResult to tradesResult.
     */
    public static final ResultConsumers USER_DATA = new ResultConsumers(1);

    public final int kind;

    public ResultConsumers(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ApiResult result = (ApiResult) value;
        switch (kind) {
            case 0:
                WalletViewModel.withdrawalResultEvent.setValue(result);
                break;
            default:
                WalletViewModel.tradesResult.setValue(result);
                break;
        }
    }
}

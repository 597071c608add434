/*
 * Routes values from RxJava streams to static event holders on the sign-up and wallet view models.
 * Each shared instance carries a fixed index, and accept uses it to pick both the target event and
 * the cast applied to the value. A consumer must therefore subscribe only to a stream whose item
 * type matches its index, or the cast throws ClassCastException inside accept.
 */
package app.di2;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import market.neel.app.NeelApp;
import market.neel.app.data.model.ApiResult;

import viewmodel.SignUpViewModel;
import app.model.ReferralInfo;
import app.api.model.ContactInfo;
import app.viewmodel.wallet.WalletViewModel;

// Shared consumer that forwards a value to the event selected by its index.
public final class ResultConsumer implements Consumer<Object> {
    /**
     * The index selects the branch in accept. Any index without its own case, including 6, goes to
     * default.
     */
    public static final ResultConsumer errorHandler = new ResultConsumer(0);
    public static final ResultConsumer authResult = new ResultConsumer(1);
    public static final ResultConsumer walletResult = new ResultConsumer(2);
    public static final ResultConsumer accountsResult = new ResultConsumer(3);
    public static final ResultConsumer tradesResult = new ResultConsumer(4);
    public static final ResultConsumer marketsResult = new ResultConsumer(5);
    public static final ResultConsumer defaultResult = new ResultConsumer(6);
    /**
     * Fixed at construction; accept reads it on every call to choose its branch.
     */
    public final int index;

    public ResultConsumer(int index) {
        this.index=index;
    }



    @Override
    public final void accept(Object value) {
        // Index 0 takes a Throwable; 1, 5 and the default take an ApiResult; 2 takes a
        // ReferralInfo; 3 takes a ContactInfo; 4 takes an ApiResult whose result is a List.
        switch (index) {
            case 0:
                // Errors are ignored.
                Throwable error = (Throwable)value;
                NeelApp app=NeelApp.instance;
                break;
            case 1:
                SignUpViewModel.authResultEvent.setValue(((ApiResult)value));
                break;
            case 2:
                WalletViewModel.limitsEvent.setValue((ReferralInfo) value);
                break;
            case 3:
                WalletViewModel.balanceEvent.setValue((ContactInfo) value);
                break;
            case 4:
                // Only the payload list reaches pricesEvent, not the ApiResult wrapper. A null
                // result passes the cast and is passed on as null.
                WalletViewModel.pricesEvent.setValue((List) (
                        (ApiResult)value).getResult());
                break;
            case 5:
                WalletViewModel.bankEvent.setValue((ApiResult)value);
                break;
            default:
                WalletViewModel.ratesEvent.setValue((ApiResult)value);
                break;
        }
    }
}

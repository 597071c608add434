package kd;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import app.dto.response.BaseTransaction;
import app.viewmodel.wallet.DescendingComparator;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Shared Rx consumers. GENERAL_ERROR is, despite its name, the success consumer of the token
 * screen's combined history: it publishes the merged list to WalletViewModel.ordersList, which
 * the token screen shows and the transaction detail screen indexes by row position.
 */
public final class ErrorCodes implements Consumer<List<BaseTransaction>> {

    public static final ErrorCodes GENERAL_ERROR = new ErrorCodes();

    private ErrorCodes() {
    }

    /**
     * Runs on the main thread (the caller observes there), so the value is set directly.
     */
    @Override
    public void accept(List<BaseTransaction> transactions) {
        // The combiner appends the six pages kind by kind; the screen lists them newest first.
        transactions.sort(new DescendingComparator(null));
        WalletViewModel.ordersList.setValue(transactions);
    }
}

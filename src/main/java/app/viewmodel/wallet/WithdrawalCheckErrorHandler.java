/*
 * Error consumer for a withdrawal check; it reports the Throwable to the view model's
 * errorListener with the three string arguments in the label.
 */
package app.viewmodel.wallet;

import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

public final class WithdrawalCheckErrorHandler implements Consumer {

	@Override
	public final void accept(Object arg) {
		WalletViewModel viewModel = this.viewModel;
		String networkName = this.symbol;
		String symbol = this.address;
		String address = this.amount;
		Throwable t = (Throwable) arg;
		// The label lists the values in constructor order, so arguments a, b and c give
		// checkWithdrawal(a,b,c).
		ErrorHandler.handle(t, viewModel.errorListener, "checkWithdrawal(" + networkName + "," + symbol + "," + address + ")");
	}

	public final WalletViewModel viewModel;

	public final String symbol;

	public final String address;

	public final String amount;


	public WithdrawalCheckErrorHandler(WalletViewModel viewModel, String arg0, String arg1, String arg2) {
		this.viewModel = viewModel;
		this.symbol = arg0;
		this.address = arg1;
		this.amount = arg2;
	}
}

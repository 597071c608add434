/*
 * Error consumer for two view model requests that each carry one string argument; it reports the
 * Throwable to errorListener with a label built from that argument.
 */
package app.viewmodel.wallet;

import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

public final class StringArgErrorHandler implements Consumer {

	public final int caseId;



	@Override
	public final void accept(Object arg) {
		switch (caseId) {
			case 0:
			{
				WalletViewModel viewModel = this.viewModel;
				String email = this.argument;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "putVerifyEmailCode(" + email + ")");

				return;
			}

			// Every caseId other than 0 reports as getTransactions.
			default: /* caseId == 1 */
			{
				WalletViewModel viewModel = this.viewModel;
				String page = this.argument;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "getTransactions(" + page + ")");

				return;
			}
		}
	}

	public final WalletViewModel viewModel;

	/**
	 * Holds the email for case 0 and the page for the other case.
	 */
	public final String argument;



	/**
	 * Argument 3 with caseId 1 yields the label getTransactions(3).
	 */
	public StringArgErrorHandler(WalletViewModel viewModel, String arg0, int caseId) {
		this.caseId = caseId;
		this.viewModel = viewModel;
		this.argument = arg0;
	}
}

/*
 * Error consumer for the transfer and withdrawal verification requests; it passes the Throwable to
 * the view model's errorListener with both string arguments in the label.
 */
package app.viewmodel.wallet;

import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

public final class TwoStringErrorHandler implements Consumer {

	public final int caseId;



	@Override
	public final void accept(Object arg) {
		// caseId 0 reads first and second as origin and destination symbols; any other value reads
		// them as network name and amount.
		switch (caseId) {
			case 0:
			{
				WalletViewModel viewModel = this.viewModel;
				String originSymbol = this.first;
				String destinationSymbol = this.second;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "transferVerify(" + originSymbol + "," + destinationSymbol + ")");

				return;
			}

			default: /* caseId == 1 */
			{
				WalletViewModel viewModel = this.viewModel;
				String networkName = this.first;
				String amount = this.second;
				Throwable t = (Throwable) arg;

				// The amount arrives as a string and is printed as given, so net and 1.5 give
				// withdrawalVerify(net,1.5).
				ErrorHandler.handle(t, viewModel.errorListener, "withdrawalVerify(" + networkName + "," + amount + ")");

				return;
			}
		}
	}

	public final WalletViewModel viewModel;

	public final String first;

	public final String second;



	/**
	 * The arguments are stored in the order they appear in the label.
	 */
	public TwoStringErrorHandler(WalletViewModel viewModel, String arg0, String arg1, int caseId) {
		this.caseId = caseId;
		this.viewModel = viewModel;
		this.first = arg0;
		this.second = arg1;
	}
}

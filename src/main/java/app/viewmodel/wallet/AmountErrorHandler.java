/*
 * Reports a failed four-argument wallet request to ErrorHandler. caseId picks the request label:
 * withdrawal fee, transfer fee, withdrawal, transfer or IRT deposit. Every case passes the
 * Throwable to the view model's errorListener. The three strings and the amount are only used to
 * build that label.
 */
package app.viewmodel.wallet;

import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

public final class AmountErrorHandler implements Consumer {

	/**
	 * Chooses the label in accept and is fixed by the constructor.
	 */
	public final int caseId;



	@Override
	public final void accept(Object arg) {
		// Each case casts arg to Throwable, so this consumer fits only an error callback.
		switch (caseId) {
			case 0:
			{
				WalletViewModel viewModel = this.viewModel;
				String networkName = this.firstArg;
				String symbol = this.secondArg;
				String address = this.thirdArg;
				double amount = this.amount;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "withdrawalSuggestedFee(" + networkName + "," + symbol + "," + address + "," + amount + ")");

				return;
			}

			case 1:
			{
				WalletViewModel viewModel = this.viewModel;
				String originSymbol = this.firstArg;
				String destinationSymbol = this.secondArg;
				String email = this.thirdArg;
				double amount = this.amount;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "transferSuggestedFee(" + originSymbol + "," + destinationSymbol + "," + email + "," + amount + ")");

				return;
			}

			case 2:
			{
				WalletViewModel viewModel = this.viewModel;
				String networkName = this.firstArg;
				String symbol = this.secondArg;
				String address = this.thirdArg;
				double amount = this.amount;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "createWithdrawal(" + networkName + "," + symbol + "," + address + "," + amount + ")");

				return;
			}

			case 3:
			{
				WalletViewModel viewModel = this.viewModel;
				String originSymbol = this.firstArg;
				String destinationSymbol = this.secondArg;
				String email = this.thirdArg;
				double amount = this.amount;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "createTransfer(" + originSymbol + "," + destinationSymbol + "," + email + "," + amount + ")");

				return;
			}

			// Any caseId other than 0 to 3 lands here, and the first constructor always sets 4.
			default: /* caseId == 4 */
			{
				WalletViewModel viewModel = this.viewModel;
				double amount = this.amount;
				String outBankName = this.firstArg;
				String outBankAccount = this.secondArg;
				String inBankName = this.thirdArg;
				Throwable t = (Throwable) arg;

				// Here the amount comes first in the label: amount 500.0 with strings a, b and c
				// gives createIRTDeposit(500.0,a,b,c).
				ErrorHandler.handle(t, viewModel.errorListener, "createIRTDeposit(" + amount + "," + outBankName + "," + outBankAccount + "," + inBankName + ")");

				return;
			}
		}
	}

	public final WalletViewModel viewModel;

	public final double amount;

	public final String firstArg;

	public final String secondArg;

	public final String thirdArg;


	/**
	 * Deposit variant: caseId is fixed at 4 and the amount comes before the strings.
	 */
	public AmountErrorHandler(WalletViewModel viewModel, double r, String arg1, String arg2, String arg3) {
		this.caseId = 4;
		this.viewModel = viewModel;
		this.amount = r;
		this.firstArg = arg1;
		this.secondArg = arg2;
		this.thirdArg = arg3;
	}

	/**
	 * Used for cases 0 to 3: the strings come first, then the amount, then caseId.
	 */
	public AmountErrorHandler(WalletViewModel viewModel, String arg0, String arg1, String arg2, double r, int caseId) {
		this.caseId = caseId;
		this.viewModel = viewModel;
		this.firstArg = arg0;
		this.secondArg = arg1;
		this.thirdArg = arg2;
		this.amount = r;
	}
}

/*
 * Consumers that route wallet responses into static LiveData fields of WalletViewModel, with
 * caseId choosing the target. Six shared instances, one per case, are created as constants.
 */
package app.viewmodel.wallet;

import market.neel.app.data.model.ApiResult;

import io.reactivex.rxjava3.functions.Consumer;
import app.dto.form.LoadingState;

public final class WalletResultDispatcher implements Consumer {

	public final int caseId;

	/**
	 * No per-call state is held, so one shared constant per caseId is enough.
	 */
	public static final WalletResultDispatcher errorDispatcher = new WalletResultDispatcher(0);

	public static final WalletResultDispatcher feeDispatcher = new WalletResultDispatcher(1);

	public static final WalletResultDispatcher resetDispatcher = new WalletResultDispatcher(2);

	public static final WalletResultDispatcher flagDispatcher = new WalletResultDispatcher(3);

	public static final WalletResultDispatcher resultDispatcher = new WalletResultDispatcher(4);

	public static final WalletResultDispatcher nullDispatcher = new WalletResultDispatcher(5);


	@Override
	public final void accept(Object arg) {
		switch (caseId) {
			case 0:
			{
				LoadingState error = (LoadingState) arg;
				WalletViewModel.scoresLiveData.setValue(error);
				break;
			}

			case 1:
			{
				ApiResult result = (ApiResult) arg;
				// Only a status of exactly OK posts the Float; any other status posts nothing, and
				// the status must be non-null.
				if (result.getStatusCode().equals("OK"))
					WalletViewModel.floatEvent.setValue((Float) result.getResult());

				break;
			}

			case 2:
			{
				ApiResult event = (ApiResult) arg;
				// The argument is ignored, and feeEvent is always cleared with null.
				WalletViewModel.feeEvent.setValue(null);

				break;
			}

			case 3:
			{
				ApiResult result = (ApiResult) arg;
				// Same OK check as case 1, but a Boolean is posted to boolEvent.
				if (result.getStatusCode().equals("OK"))
					WalletViewModel.boolEvent.setValue((Boolean) result.getResult());
				break;
			}

			case 4:
			{
				ApiResult event = (ApiResult) arg;
				WalletViewModel.withdrawResult.setValue(event);
				break;
			}

			// Any caseId above 4 posts to verificationResult.
			default: /* caseId == 5 */
			{
				ApiResult event = (ApiResult) arg;
				WalletViewModel.verificationResult.setValue(event);
				break;
			}
		}
	}

	public WalletResultDispatcher(int caseId) {
		this.caseId = caseId;
	}
}

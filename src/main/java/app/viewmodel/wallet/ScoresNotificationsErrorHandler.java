/*
 * Error consumer for the user-scores and user-notifications requests; it reports each Throwable
 * through the given StringCallback under the matching label.
 */
package app.viewmodel.wallet;

import market.neel.app.data.remote.ErrorHandler;

import app.api.StringCallback;
import io.reactivex.rxjava3.functions.Consumer;
import app.dto.form.LoadingState;

public final class ScoresNotificationsErrorHandler implements Consumer {

	public final int caseId;



	@Override
	public final void accept(Object arg) {
		switch (caseId) {
			case 0:
			{
				StringCallback view = this.view;
				Throwable t = (Throwable) arg;
				// A scores failure ends the loading state before the error is reported.
				WalletViewModel.scoresLiveData.setValue(new LoadingState(false));
				ErrorHandler.handle(t, view, "getUserScores");

				return;
			}

			// Any caseId other than 0 is treated as the notifications request.
			default: /* caseId == 1 */
			{
				StringCallback view = (StringCallback) this.view;
				Throwable t = (Throwable) arg;
				ErrorHandler.handle(t, view, "setUserNotifications");

				return;
			}
		}
	}

	public final StringCallback view;

	public ScoresNotificationsErrorHandler(StringCallback view, int caseId) {
		this.caseId = caseId;
		this.view = view;
	}
}

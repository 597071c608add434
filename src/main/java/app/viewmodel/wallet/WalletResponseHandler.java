/*
 * Consumers for wallet view model requests, with caseId choosing the behaviour. Ids 0, 2 and 6
 * handle successes: they replace the stored coins or assets with the server response and notify
 * observers. Every other id handles an error by passing the Throwable to errorListener with a
 * request label. Cases 0 to 3 also clear the static coinsRequested or assetsRequested flag, on
 * success and failure alike.
 */
package app.viewmodel.wallet;

import java.util.ArrayList;
import java.util.HashMap;

import android.util.Log;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import io.reactivex.rxjava3.functions.Consumer;

public final class WalletResponseHandler implements Consumer {

	public final int caseId;



	@Override
	public final void accept(Object arg) {
		switch (caseId) {
			case 0:
			{
				WalletViewModel viewModel = this.viewModel;
				// Case 0 expects the raw Coin array, not an ApiResult.
				Coin[] apiCoins = (Coin[]) arg;

				WalletViewModel.coinsRequested = false;
				// Deleting before inserting makes the stored coins match this response alone.
				viewModel.repository.coinDao.deleteAll();
				viewModel.repository.coinDao.insertAll(apiCoins);
				Log.i(viewModel.logTag, "getCoins from Server : response received");

				// overviewRequested is set before updateCoinLists receives the fresh coins and
				// true.
				WalletViewModel.overviewRequested = true;
				viewModel.updateCoinLists(apiCoins, true);

				return;
			}

			case 1:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				// The flag is cleared on failure too, matching the success path in case 0.
				WalletViewModel.coinsRequested = false;
				ErrorHandler.handle(t, viewModel.errorListener, "getCoinsFromServer");

				return;
			}

			case 2:
			{
				WalletViewModel viewModel = this.viewModel;
				ApiResult<?> result = (ApiResult<?>) arg;

				WalletViewModel.assetsRequested = false;

				// The result must be a HashMap; only its values are kept, so the keys are dropped
				// and the order follows the map's iteration.
				ArrayList assets = new ArrayList<>(((HashMap) result.getResult()).values());

				viewModel.repository.assetDao.deleteAll();
				viewModel.repository.assetDao.insertAll(assets);

				Log.i("GetAssets", "loadAssets");
				Log.i(viewModel.logTag, "loadAssets");
				// refreshing receives TRUE once the new assets are stored.
				WalletViewModel.refreshing.setValue(Boolean.TRUE);

				return;
			}

			case 3:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				WalletViewModel.assetsRequested = false;
				ErrorHandler.handle(t, viewModel.errorListener, "getAssetsFromServer");

				return;
			}

			case 4:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "getTwoStepVerification");

				return;
			}

			case 5:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "getUserReferralInfo");

				return;
			}

			case 6:
			{
				WalletViewModel viewModel = this.viewModel;
				ApiResult response = (ApiResult) arg;

				// Same asset replacement as case 2, but assetsRequested is left alone and null is
				// posted to placeholderEvent at the end; SettingsObserver case 0 uses this case.
				ArrayList assets = new ArrayList<>(((HashMap) response.getResult()).values());

				viewModel.repository.assetDao.deleteAll();
				viewModel.repository.assetDao.insertAll(assets);
                WalletViewModel.placeholderEvent.setValue(null);

				return;
			}

			case 7:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "updateAssets");

				return;
			}

			case 8:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "getContactUs");

				return;
			}

			case 9:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "getBankAccounts");

				return;
			}

			case 10:
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "getUserNotifications");

				return;
			}

			// Any caseId above 10 reports as verifyEmail.
			default: /* caseId == 11 */
			{
				WalletViewModel viewModel = this.viewModel;
				Throwable t = (Throwable) arg;

				ErrorHandler.handle(t, viewModel.errorListener, "verifyEmail");

				return;
			}
		}
	}

	public final WalletViewModel viewModel;



	public WalletResponseHandler(WalletViewModel viewModel, int caseId) {
		this.caseId = caseId;
		// The switch has only a default, so every caseId stores the view model.
		switch (caseId) {
			default:
				this.viewModel = (WalletViewModel) viewModel;
			break;
		}
	}
}

/*
 * LiveData observer for the settings fragment, with caseId choosing the behaviour: reload assets
 * after a result, confirm a base-token change, or show the user's notifications. It works directly
 * on the fragment's view model, adapter and hosting WalletActivity. Because requireActivity throws
 * when the fragment is detached, values must arrive only while the fragment is attached.
 */
package app.viewmodel.wallet;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.SettingsFragment;
import market.neel.app.ui.wallet.WalletActivity;

import app.util.AppUtils;
import app.ui.dialog.NotificationDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SettingsObserver implements Observer {

	public final SettingsFragment fragment;

	public SettingsObserver(SettingsFragment fragment, int caseId) {
		this.caseId = caseId;
		this.fragment = fragment;
	}

	public final int caseId;



	@Override
	public final void onChanged(Object arg) {
		switch (caseId) {
			case 0:
			{
				final SettingsFragment fragment = this.fragment;
				ApiResult result = (ApiResult) arg;
				// The incoming result is ignored; assets are fetched on the io scheduler and
				// delivered on the main thread to WalletResponseHandler cases 6 and 7.
				fragment.viewModel.repository.getAssets().subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new WalletResponseHandler(fragment.viewModel, 6), new WalletResponseHandler(fragment.viewModel, 7));

				return;
			}

			case 1:
			{
				final SettingsFragment fragment = this.fragment;
				((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
				AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.base_token_successfully_changed), false);
				// Row 2 of settingItems is rebuilt as the base-token item, so the list needs at
				// least three rows, and only that position is redrawn.
				fragment.settingItems.set(2, fragment.buildBaseTokenItem());
				fragment.settingsAdapter.notifyItemChanged(2);

				return;
			}

			default: /* caseId == 2 */
			{
				final SettingsFragment fragment = this.fragment;
				List notifications = (List) arg;
				((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
				// A null list is replaced by an empty one, so the dialog always receives a list.
				List safeList = (notifications == null ? new ArrayList<>() : notifications);
				// Shown through the activity's fragment manager under the tag
				// UserNotificationDialog.
				new NotificationDialog(safeList).show(fragment.requireActivity().getSupportFragmentManager(), "UserNotificationDialog");

				return;
			}
		}
	}
}

/*
 * Reacts to LiveData changes on the document-sending screen by mode. Mode 0 dismisses the loading
 * dialog and shows a success alert. Any other mode takes an uploaded file URL from the result and
 * stores it as the shared profile's document URL. It then sends the updated profile to the
 * repository on an IO thread, and ProfileSubmitObserver handles the response on the main thread.
 */
package app.wallet.inject;

import android.util.Log;

import java.util.Objects;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.sent.ProfileObject;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;
import app.dto.profile.Profile;
import app.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import viewmodel.ProfileSubmitObserver;
import app.viewmodel.wallet.WalletViewModel;

public final class SendDocumentsObserver implements androidx.lifecycle.Observer {

    public final int mode;
    public final SendDocumentsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.mode){
            case 0: {
                SendDocumentsFragment fragment = this.fragment;
                ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.documents_successfully_uploaded), false);
                break;
            }
            default: {
                SendDocumentsFragment fragment = this.fragment;
                ApiResult result = (ApiResult) o;
                Objects.requireNonNull(fragment);
                // The result is cast to String and passed to setDocumentUrl unchanged, including
                // when it is null.
                String url = (String) result.getResult();
                Log.i("UploadFile", "url : " + url);
                Profile profile = WalletViewModel.profile.getValue();
                // The loading dialog is dismissed here because no request follows. On the update
                // path this class leaves it showing.
                if (profile == null) {
                    ((WalletActivity) fragment.requireActivity()).dismissLoadingDialog();
                    AppUtils.showAlertDefault(fragment.requireActivity(), fragment.getString(R.string.error_occurred_in_receive_data), true);
                    return;
                }
                profile.setDocumentUrl(url);
                ProfileObject profileObject = profile.toProfileObject();
                WalletViewModel viewModel = fragment.viewModel;
                // subscribeOn runs the update on the IO scheduler, and observeOn delivers the
                // outcome to the main thread, where any UI work in ProfileSubmitObserver must run.
                viewModel.repository.updateProfile(profileObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProfileSubmitObserver(viewModel, profileObject));
            }
        }
    }

    public SendDocumentsObserver(SendDocumentsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

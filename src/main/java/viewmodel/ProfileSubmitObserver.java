package viewmodel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.sent.ProfileObject;
import market.neel.app.data.remote.ErrorHandler;

import app.dto.profile.Profile;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Receives the answer to saving the profile with the uploaded document's URL. The saved profile
 * replaces the shown one (its birth date in Tehran form, as WalletViewModel.putProfile does), and
 * the answer goes to the static result event, which the documents screen observes.
 */
public class ProfileSubmitObserver implements SingleObserver<ApiResult<Profile>> {

    public final WalletViewModel viewModel;
    public final ProfileObject profileObject;

    public ProfileSubmitObserver(WalletViewModel viewModel, ProfileObject profileObject) {
        this.viewModel = viewModel;
        this.profileObject = profileObject;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResult<Profile> result) {
        Profile profile = result.getResult();
        if (profile != null) {
            if (profile.getBirthDate() != null) {
                profile.setBirthDate(AppUtils.toTehranDate(profile.getBirthDate()));
            }
            WalletViewModel.profile.setValue(profile);
        }
        WalletViewModel.result.setValue(result);
    }

    /**
     * Errors go to the view model's error listener (the screen).
     */
    @Override
    public void onError(Throwable e) {
        ErrorHandler.handle(e, viewModel.errorListener, "updateProfile : " + profileObject);
    }
}

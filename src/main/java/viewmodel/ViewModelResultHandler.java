package viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import app.api.model.TwoStepVerification;

import market.neel.app.data.model.ApiResult;

/**
 * Success consumer of the auth requests sent outside SignUpViewModel. Index 0 is the reply of
 * POST identity/Authenticate/{code}: the login answer is saved and its token stored, which reports
 * the finished login through SignUpViewModel.verificationResult.
 */
public final class ViewModelResultHandler implements Consumer<Object> {

    public final SignUpViewModel viewModel;
    public final int index;

    public ViewModelResultHandler(SignUpViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        switch (index) {
            case 0:
            default:
                ApiResult result = (ApiResult) value;
                SignUpViewModel.sessionManager.saveResult(result);
                viewModel.tokenHandler.handle(((TwoStepVerification) result.getResult()).getToken());
                break;
        }
    }
}

package app.viewmodel.wallet;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

/**
 * Observer of the identity-document upload (POST File/Upload). The result carries the URL of the
 * stored file and goes to stringResultEvent, where the send-documents screen saves it in the
 * profile. Errors go to the view model's errorListener.
 */
public class DocumentUploadObserver implements SingleObserver<ApiResult<String>> {

    public final WalletViewModel viewModel;

    public DocumentUploadObserver(WalletViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        WalletViewModel.stringResultEvent.setValue(result);
    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handle(t, viewModel.errorListener, "uploadFile");
    }
}

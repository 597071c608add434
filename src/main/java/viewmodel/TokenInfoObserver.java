package viewmodel;

import java.util.HashMap;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import market.neel.app.data.model.ApiResult;
import market.neel.app.data.remote.ErrorHandler;

import app.api.StringCallback;
import app.dto.stats.Asset;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Receives one token's wallet stats for the token screen. The token's asset is written to the
 * cached Asset row, and instructionsReady tells the screen to show the balance again. An answer
 * without that token changes nothing; errors go to the given callback.
 */
public class TokenInfoObserver implements SingleObserver<ApiResult<HashMap<String, Asset>>> {

    public final WalletViewModel viewModel;
    public final String token;
    public final StringCallback callback;

    public TokenInfoObserver(WalletViewModel viewModel, String token, StringCallback callback) {
        this.viewModel = viewModel;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResult<HashMap<String, Asset>> result) {
        Asset asset = result.getResult().get(token);
        if (asset != null) {
            viewModel.repository.saveCoinDetails(asset);
            WalletViewModel.instructionsReady.setValue(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.handle(e, callback, "loadTokenInfo(" + token + ")");
    }
}

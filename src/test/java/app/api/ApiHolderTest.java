/*
 * Each test gets the repository that the app builds when SplashActivity starts, then calls its
 * apiService directly. Before every call it makes a new signed nonce, and it blocks on the reply
 * with blockingGet. signedSignUpRoundTrip registers a number, finalizes it with the server's code
 * and saves the token. It then makes one call each for wallet stats, orders, deposits, withdrawals
 * and the public coin list. badSignatureShowsTheAppsMessage sends a bad signature and passes the
 * failure to ErrorHandler, which must turn it into the app's message.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.model.RegistrationResult;
import app.dto.request.ListRequestObject;
import app.dto.request.Pagination;
import app.dto.request.Sort;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.sent.SignUpObject;
import market.neel.app.data.remote.ErrorHandler;
import market.neel.app.ui.intro.SplashActivity;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * The repository the app builds at start reaches the server with signed calls, and the server's
 * errors come back as the app's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiHolderTest extends WalletTestBase {

    /**
     * Setting up a new SplashActivity runs the app's own start-up wiring, and the test reads back
     * the ApiHolder that its sessionStore holds.
     */
    private static ApiHolder repository() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get().sessionStore.repository;
    }

    /**
     * Only the mobile number changes between callers; password, empty third field and captcha stay
     * fixed, and each test passes its own number.
     */
    private static SignUpObject signUp(String mobile) {
        return new SignUpObject(mobile, "secret123", "", "captcha");
    }

    @Test
    public void signedSignUpRoundTrip() {
        ApiHolder repository = repository();
        // The map holds the NONCE and SIGNATURE keys read below; the test makes a new pair before
        // every call instead of reusing one.
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        ApiResult<String> registered = repository.apiService.register(signUp("09121234567"),
                ApiHolder.APPLICATION_ID, keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
        assertNotNull(registered);

        keys = AppUtils.createSignedNonce();
        // lastCode reads from the test server the code it last issued for this number, so no SMS
        // is needed.
        RegistrationResult result = repository.apiService.finalizeRegistration("09121234567",
                server.lastCode("09121234567"), ApiHolder.APPLICATION_ID, keys.get("NONCE"),
                keys.get("SIGNATURE")).blockingGet();
        assertFalse(result.getResult().getToken().isEmpty());
        // The saved token is read back through getToken for every signed call that follows.
        repository.saveToken(result.getResult().getToken());

        // One signed call of each other area, answered in the app's types.
        keys = AppUtils.createSignedNonce();
        // Wallet stats come back as a map keyed by token symbol, and the new account's map must
        // contain IRT.
        assertTrue(repository.apiService.getWalletStats(repository.getToken(), ApiHolder.APPLICATION_ID,
                keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult().containsKey("IRT"));
        ListRequestObject firstPage = new ListRequestObject();
        firstPage.setPagination(new Pagination(1, 10));
        // The same first page of ten, sorted on initMoment, is reused for orders, deposits and
        // withdrawals; a new account has none of each, so every page is empty.
        firstPage.setSort(new Sort("initMoment", true));
        keys = AppUtils.createSignedNonce();
        assertTrue(repository.apiService.getOrders(firstPage, repository.getToken(), ApiHolder.APPLICATION_ID,
                keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult().getData().isEmpty());
        keys = AppUtils.createSignedNonce();
        assertTrue(repository.apiService.getDeposits(firstPage, repository.getToken(), ApiHolder.APPLICATION_ID,
                keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult().getData().isEmpty());
        keys = AppUtils.createSignedNonce();
        assertTrue(repository.apiService.getWithdrawals(firstPage, repository.getToken(), ApiHolder.APPLICATION_ID,
                keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet().getResult().getData().isEmpty());
        // The public API takes no token or signature; the coin list only has to be non-empty.
        assertTrue(repository.publicApi.getCoins().blockingGet().length > 0);
    }

    @Test
    public void badSignatureShowsTheAppsMessage() {
        ApiHolder repository = repository();
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        try {
            // The nonce is valid and only the signature is wrong; blockingGet surfaces the
            // server's refusal as a RuntimeException, which the catch below takes.
            repository.apiService.register(signUp("09127654321"), ApiHolder.APPLICATION_ID,
                    keys.get("NONCE"), "not-a-signature").blockingGet();
            fail("a bad signature was accepted");
        } catch (RuntimeException e) {
            String[] shown = new String[1];
            // The one-element array lets the lambda keep the message the callback receives, so it
            // can be compared with the app's BadSignatureException string.
            ErrorHandler.handle(e, message -> shown[0] = message, "test");
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.BadSignatureException),
                    shown[0]);
        }
    }
}

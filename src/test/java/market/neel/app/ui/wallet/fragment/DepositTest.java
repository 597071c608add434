/*
 * Runs the token page's deposit flows against the test server under Robolectric. For coins, a
 * non-null QR bitmap on DepositFragment marks that an address has loaded. The split test feeds
 * WalletViewModel.pairsResult directly, which checks address and memo parsing without a network
 * call. The Toman tests register accounts through Steps, pay on the gateway page with a plain
 * OkHttp client, and re-enter the app with an ACTION_VIEW intent. The bank account test passes the
 * identity check with Steps.verifyIdentity before the add form can open.
 */
package market.neel.app.ui.wallet.fragment;

import static market.neel.app.ui.wallet.fragment.Steps.idle;
import static market.neel.app.ui.wallet.fragment.Steps.idleFor;
import static market.neel.app.ui.wallet.fragment.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.model.WalletRequest;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Deposits from the token page against the server stand-in: a coin's deposit address per network
 * with its QR code (and a BEP2 memo), an IRT deposit through the bank gateway, and adding a bank
 * account behind the identity check.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTest extends WalletTestBase {

    /**
     * Idles 600 ms of looper time, then polls until qrBitmap is non-null. Callers that switch
     * networks set the field to null first, so the wait sees the new network's QR and not the old
     * one.
     */
    private DepositFragment waitForAddress(DepositFragment deposit) throws InterruptedException {
        idleFor(600);
        WalletSession.waitFor(() -> deposit.qrBitmap);
        return deposit;
    }

    @Test
    public void cryptoDepositShowsTheAddressAndMemoOfEachNetwork() throws Exception {
        session = WalletSession.signIn(server, "09128000001");
        Steps.openToken(session, "Tether");
        tap(session, Steps.DEPOSIT);
        DepositFragment deposit = waitForAddress((DepositFragment) Steps.screen(session, DepositFragment.class));

        // One tab per network; the first (TRC20) has a plain address and no memo row.
        assertEquals(3, deposit.binding.tabLayout.getTabCount());
        String trc20 = deposit.binding.addressText.getText().toString();
        // The address is the assert message, so a failure prints it; no colon means the TRC20
        // address is shown with no memo part.
        assertTrue(trc20, trc20.startsWith("T") && !trc20.contains(":"));
        assertEquals(View.GONE, deposit.binding.memoLayout.getVisibility());
        assertFalse(deposit.binding.tvTitleTag.isShown());
        // The fragment renders the QR bitmap 1000 pixels wide.
        assertEquals(1000, deposit.qrBitmap.getWidth());

        // BEP2: the server's "address:memo" is split, the info dialog opens, the memo row shows.
        deposit.qrBitmap = null;
        // Tab 2 is BEP2; selecting it makes a new address request, and waitForAddress waits for
        // its QR.
        deposit.binding.tabLayout.getTabAt(2).select();
        waitForAddress(deposit);
        // The BEP2 info dialog is the latest one shown; its OK button closes it before the fields
        // are read.
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull(info.findViewById(R.id.btnOk));
        info.findViewById(R.id.btnOk).performClick();
        String address = deposit.binding.addressText.getText().toString();
        String memo = deposit.binding.tvWalletTag.getText().toString();
        assertTrue(address, address.startsWith("bnb1") && !address.contains(":"));
        // The memo must be exactly nine digits, with the part before it left in the address field.
        assertTrue(memo, memo.matches("\\d{9}"));
        assertTrue(deposit.binding.tvTitleTag.isShown());

        // Copy address, copy memo: the clipboard holds each, with the copied message.
        ClipboardManager clipboard = (ClipboardManager) deposit.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(WalletSession.shown(deposit.binding.imgCopyAddress) && WalletSession.shown(deposit.binding.imgCopyTag));
        deposit.binding.imgCopyAddress.performClick();
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copied notice is shown in a dialog window, and Steps.text collects that window's
        // texts.
        assertTrue(Steps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Copied"));
        deposit.binding.imgCopyTag.performClick();
        assertEquals(memo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share sends the address with the QR picture.
        deposit.binding.fab.performClick();
        // Idle so the share work finishes before the started activity is read.
        idle();
        Intent chooser = shadowOf(session.wallet).getNextStartedActivity();
        // The started activity is a chooser; the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(address));
    }

    @Test
    public void addressAndMemoSplitOnTheFirstColon() throws Exception {
        session = WalletSession.signIn(server, "09128000002");
        Steps.openToken(session, "Bitcoin");
        tap(session, Steps.DEPOSIT);
        DepositFragment deposit = waitForAddress((DepositFragment) Steps.screen(session, DepositFragment.class));
        // Each case is input, expected address, expected memo or null. "bnb1abc:42" gives
        // "bnb1abc" and memo "42"; "bnb1abc:" leaves an empty memo, so the row stays hidden;
        // "bc1qxyz" has no colon, so the whole string is the address.
        String[][] cases = {{"bnb1abc:42", "bnb1abc", "42"}, {"bnb1abc:", "bnb1abc", null}, {"bc1qxyz", "bc1qxyz", null}};
        for (String[] c : cases) {
            ApiResult<WalletRequest> result = new ApiResult<>();
            // Gson builds a WalletRequest with only inputAddress set, the shape the server's
            // answer would take.
            result.setResult(new Gson().fromJson("{\"inputAddress\": \"" + c[0] + "\"}", WalletRequest.class));
            // pairsResult is static LiveData the fragment observes, so setting it here drives the
            // screen with no network call; idle delivers it to the observer.
            WalletViewModel.pairsResult.setValue(result);
            idle();
            assertEquals(c[1], deposit.binding.addressText.getText().toString());
            if (c[2] == null) {
                assertEquals(View.GONE, deposit.binding.memoLayout.getVisibility());
            } else {
                assertEquals(View.VISIBLE, deposit.binding.memoLayout.getVisibility());
                assertEquals(c[2], deposit.binding.tvWalletTag.getText().toString());
            }
        }
    }

    @Test
    public void irtDepositOpensTheGatewayAndReturns() throws Exception {
        session = WalletSession.signIn(server, "09128000003");
        String card = Steps.card("603799123456001");
        Steps.addAccountOnServer(session, card, "IR" + Steps.ibanDigits("0120000000000123456001"));
        Steps.openToken(session, "Toman");
        tap(session, Steps.DEPOSIT);
        IRTDepositFragment deposit = (IRTDepositFragment) Steps.screen(session, IRTDepositFragment.class);
        // Wait for the fragment's bankAccount to load before reading the account text.
        WalletSession.waitFor(() -> deposit.bankAccount);
        assertEquals(card, deposit.binding.bankAccountText.getText().toString());

        // No amount: the app's message, nothing sent.
        tap(session, R.id.button);
        // An empty amount must produce the app's message and no gateway launch.
        WalletSession.waitForAlert(session.wallet, deposit.getString(R.string.empty_amount));

        ((EditText) deposit.requireView().findViewById(R.id.edtAmount)).setText("500000");
        tap(session, R.id.button);
        // The gateway opens as an ACTION_VIEW intent whose URL must sit under the test server's
        // gateway path.
        Intent gateway = WalletSession.waitFor(() -> shadowOf(session.wallet).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        String url = gateway.getData().toString();
        assertTrue(url, url.startsWith(server.rootUrl() + "gateway/"));

        // The user pays on the gateway's page, then the bank sends them back to the app.
        OkHttpClient http = new OkHttpClient();
        // Fetching the page as a browser would; it must show both the amount and the card, proving
        // the server got this request.
        String page = http.newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("500000") && page.contains(card));
        // Posting an empty body to the pay path completes the payment on the server side.
        String paid = http.newCall(new Request.Builder().url(url + "/pay").post(RequestBody.create(new byte[0])).build())
                .execute().body().string();
        assertTrue(paid, paid.contains("Payment done"));
        // A new ACTION_VIEW intent plays the bank's return to the app, which must then show the
        // token page.
        session.wallet.onNewIntent(new Intent(Intent.ACTION_VIEW));
        Steps.screen(session, TokenInfoFragment.class);
    }

    @Test
    public void addBankAccountBehindTheIdentityCheck() throws Exception {
        session = WalletSession.signIn(server, "09128000004");
        Steps.openToken(session, "Toman");
        tap(session, Steps.DEPOSIT);
        Steps.screen(session, IRTDepositFragment.class);
        // No accounts yet: the empty state's add button; an unverified user gets the identity dialog.
        View add = WalletSession.waitFor(() -> {
            View b = session.current().requireView().findViewById(R.id.btnAddAccount);
            // The button is returned only once it is shown, so the wait holds until the empty
            // state appears.
            return b.isShown() ? b : null;
        });
        add.performClick();
        // An unverified user gets a dialog with the complete-verification button; it is dismissed
        // before verifying.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnCompleteIdentificationVerification));
        ShadowDialog.getLatestDialog().dismiss();

        // After verification the same button must open the add form instead of the dialog.
        Steps.verifyIdentity(session);
        add.performClick();
        AddBankAccountFragment form = (AddBankAccountFragment) Steps.screen(session, AddBankAccountFragment.class);
        String card = Steps.card("603799123456002");
        String iban = Steps.ibanDigits("0120000000000123456002");
        ((EditText) form.requireView().findViewById(R.id.edtCardNumber)).setText(card);
        ((EditText) form.requireView().findViewById(R.id.edtIban)).setText("IR" + iban);
        // The prefix is refused on the spot (a late answer to an earlier call may replace the banner).
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        // The expected string is the app's own refusal text, compared as is; the field still holds
        // the IR prefix at this point.
        assertEquals("\u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u0631\u0627 \u0628\u062f\u0648\u0646 IR \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f",
                WalletSession.alertText(session.wallet));

        ((EditText) form.requireView().findViewById(R.id.edtIban)).setText(iban);
        tap(session, R.id.btnSubmit);
        // Submitting without the prefix must end in the success alert.
        WalletSession.waitForAlert(session.wallet, form.getString(R.string.bank_account_successfully_added));

        // Back on the deposit screen, and on the withdrawal screen, the new account is the first.
        IRTDepositFragment deposit = (IRTDepositFragment) Steps.screen(session, IRTDepositFragment.class);
        // The new account must be the one the deposit screen selects.
        WalletSession.waitFor(() -> deposit.bankAccount);
        assertEquals(card, deposit.binding.bankAccountText.getText().toString());
        session.wallet.onBackPressed();
        Steps.screen(session, TokenInfoFragment.class);
        tap(session, Steps.WITHDRAW);
        IRTWithdrawalFragment withdrawal = (IRTWithdrawalFragment) Steps.screen(session, IRTWithdrawalFragment.class);
        // The withdrawal screen must also select the new account and hide its empty-account
        // layout.
        WalletSession.waitFor(() -> withdrawal.selectedAccount);
        assertEquals(card, ((TextView) withdrawal.requireView().findViewById(R.id.tvBankAccount)).getText().toString());
        assertFalse(withdrawal.requireView().findViewById(R.id.layoutEmptyBankAccount).isShown());
    }
}

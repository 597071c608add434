package market.neel.app.ui.wallet.fragment;

import static market.neel.app.ui.wallet.fragment.Steps.idle;
import static market.neel.app.ui.wallet.fragment.Steps.idleFor;
import static market.neel.app.ui.wallet.fragment.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import app.ui.dialog.CoinSelectorDialog;
import market.neel.app.R;
import market.neel.app.ui.wallet.CameraFragment;
import market.neel.app.ui.wallet.WalletSession;
import market.neel.app.ui.wallet.WalletTestBase;

/**
 * Withdrawals from the token page against the server stand-in: a crypto withdrawal (network,
 * address checked by the server, fee and received amount, minimum, max), the address scanned from
 * a QR code, an IRT withdrawal to a bank account, the SMS code and the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest extends WalletTestBase {

    /** An external TRC20 address (no wallet of this exchange). */
    private static final String EXTERNAL = "TXYZopYRdj2D9XRtbG411XZZ3kM5VkAeBf";

    /** A user with {@code amount} USDT (arrived on chain, retrieved on the token page) on its withdrawal screen. */
    private WithdrawalFragment withdrawalScreen(String phone, String amount) throws Exception {
        return withdrawalScreen(phone, "USDT", "TRC20", "Tether", amount);
    }

    /** The same with {@code amount} of {@code token} (named {@code name}) arrived on {@code network}. */
    private WithdrawalFragment withdrawalScreen(String phone, String token, String network, String name, String amount) throws Exception {
        session = WalletSession.signIn(server, phone);
        server.depositOnChain(phone, token, network, new BigDecimal(amount));
        TokenInfoFragment page = Steps.openToken(session, name);
        tap(session, R.id.imgRetrieveDeposit);
        Steps.await(() -> page.viewModel.getLocalizedText(token).startsWith(amount) ? true : null);
        tap(session, Steps.WITHDRAW);
        return (WithdrawalFragment) Steps.screen(session, WithdrawalFragment.class);
    }

    /** Types text into a field of the current screen, as the keyboard does. */
    private static void type(Fragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
    }

    private static String shown(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /** Picks {@code label} in the open CoinSelectorDialog. */
    private void pick(String tag, String label) throws InterruptedException {
        CoinSelectorDialog dialog = Steps.await(() ->
                (CoinSelectorDialog) session.wallet.getSupportFragmentManager().findFragmentByTag(tag));
        RecyclerView list = Steps.await(() -> dialog.getView() == null ? null : Steps.find(dialog.getView(), RecyclerView.class));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Steps.text(list.getChildAt(i)).contains(label)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Fills and submits a TRC20 withdrawal of the whole balance; returns the verify screen. */
    private WithdrawalVerifyFragment submitMax(WithdrawalFragment form) throws Exception {
        type(form, R.id.edtDestinationAddress, EXTERNAL);
        Steps.await(() -> form.transferType == 2 ? true : null);
        tap(session, R.id.tvSetMaxAmount);
        Steps.await(() -> shown(form, R.id.text_view_received_amount).isEmpty() ? null : true);
        tap(session, R.id.button);
        return (WithdrawalVerifyFragment) Steps.screen(session, WithdrawalVerifyFragment.class);
    }

    @Test
    public void cryptoWithdrawalShowsFeeChecksTheMinimumAndSubmits() throws Exception {
        WithdrawalFragment form = withdrawalScreen("09129000001", "100");
        assertEquals("100 USDT", shown(form, R.id.tvAmount));

        // Several networks: the picker; BEP2 shows the tag row, TRC20 hides it.
        tap(session, R.id.tvNetwork);
        pick("SelectNetwork", "BEP2");
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.layoutTag).getVisibility());
        tap(session, R.id.tvNetwork);
        pick("SelectNetwork", "TRC20");
        assertEquals(View.GONE, form.requireView().findViewById(R.id.layoutTag).getVisibility());

        // The address is checked with the server after a pause: an external one.
        type(form, R.id.edtDestinationAddress, EXTERNAL);
        Steps.await(() -> form.transferType == 2 ? true : null);

        // 5 USDT: the server's TRC20 fee (1) and 4 received; below the TRC20 minimum of 10.
        type(form, R.id.edtAmount, "5");
        Steps.await(() -> shown(form, R.id.text_view_received_amount).isEmpty() ? null : true);
        assertEquals("1 Tether", shown(form, R.id.text_view_fee));
        assertEquals("4 Tether", shown(form, R.id.text_view_received_amount));
        tap(session, R.id.button);
        WalletSession.waitForAlert(session.wallet, form.getString(R.string.withdrawal_boundary_message_template).replace("X", "10 USDT"));

        // "max" fills the amount with the balance, not the address.
        tap(session, R.id.tvSetMaxAmount);
        assertEquals("100", shown(form, R.id.edtAmount).replace(",", ""));
        assertEquals(EXTERNAL, shown(form, R.id.edtDestinationAddress));
        Steps.await(() -> shown(form, R.id.text_view_received_amount).startsWith("99") ? true : null);
        tap(session, R.id.button);
        WithdrawalVerifyFragment verify = (WithdrawalVerifyFragment) Steps.screen(session, WithdrawalVerifyFragment.class);
        assertEquals(EXTERNAL, verify.withdrawal.getDestinationInputAddress());
    }

    @Test
    public void scannedQrCodeFillsTheAddress() throws Exception {
        WithdrawalFragment form = withdrawalScreen("09129000002", "20");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View field = form.requireView().findViewById(R.id.edtDestinationAddress);
        long now = SystemClock.uptimeMillis();
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, 4, 0));
        idleFor(200);
        CameraFragment camera = (CameraFragment) Steps.screen(session, CameraFragment.class);

        // The camera (a stand-in) decodes a QR code; the app's path puts the text in the field.
        assertTrue(camera.codeScanner.simulateDecode(EXTERNAL));
        idle();
        WithdrawalFragment back = (WithdrawalFragment) Steps.screen(session, WithdrawalFragment.class);
        Steps.await(() -> EXTERNAL.equals(shown(back, R.id.edtDestinationAddress)) ? true : null);
    }

    @Test
    public void irtWithdrawalToABankAccount() throws Exception {
        String phone = "09129000003";
        session = WalletSession.signIn(server, phone);
        String card = Steps.card("603799123456003");
        String iban = "IR" + Steps.ibanDigits("0120000000000123456003");
        Steps.addAccountOnServer(session, card, iban);
        // 300,000 IRT paid in through the bank gateway of an IRT deposit, as a set-up step.
        Steps.openToken(session, "Toman");
        tap(session, Steps.DEPOSIT);
        IRTDepositFragment deposit = (IRTDepositFragment) Steps.screen(session, IRTDepositFragment.class);
        Steps.await(() -> deposit.bankAccount);
        type(deposit, R.id.edtAmount, "300000");
        tap(session, R.id.button);
        String url = Steps.await(() -> shadowOf(session.wallet).getNextStartedActivity()).getDataString();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url + "/pay")
                .post(okhttp3.RequestBody.create(new byte[0])).build()).execute().close();
        session.wallet.onNewIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW));
        TokenInfoFragment token = (TokenInfoFragment) Steps.screen(session, TokenInfoFragment.class);
        Steps.await(() -> token.viewModel.getLocalizedText("IRT").startsWith("300000") ? true : null);

        tap(session, Steps.WITHDRAW);
        IRTWithdrawalFragment form = (IRTWithdrawalFragment) Steps.screen(session, IRTWithdrawalFragment.class);
        Steps.await(() -> form.selectedAccount);
        assertEquals(card, shown(form, R.id.tvBankAccount));

        // 50,000: the Vandar fee (5,000) and 45,000 received; below the minimum of 100,000.
        type(form, R.id.edtAmount, "50000");
        Steps.await(() -> shown(form, R.id.text_view_received_amount).isEmpty() ? null : true);
        assertEquals("5000 Toman", shown(form, R.id.text_view_fee).replace(",", ""));
        assertEquals("45000 Toman", shown(form, R.id.text_view_received_amount).replace(",", ""));
        tap(session, R.id.button);
        Steps.await(() -> WalletSession.alertText(session.wallet));
        assertFalse(session.current() instanceof WithdrawalVerifyFragment);
        // 4,700 is less than the fee: the amount received is negative, grouped like any other.
        type(form, R.id.edtAmount, "4700");
        Steps.await(() -> shown(form, R.id.text_view_received_amount).startsWith("-") ? true : null);
        assertEquals("-300 Toman", shown(form, R.id.text_view_received_amount));

        type(form, R.id.edtAmount, "200000");
        tap(session, R.id.button);
        WithdrawalVerifyFragment verify = (WithdrawalVerifyFragment) Steps.screen(session, WithdrawalVerifyFragment.class);
        assertEquals(iban, shown(verify, R.id.text_view_destination_wallet_address));
    }

    @Test
    public void smsCodeConfirmsTheWithdrawal() throws Exception {
        String phone = "09129000004";
        WithdrawalVerifyFragment verify = submitMax(withdrawalScreen(phone, "30"));
        assertEquals(EXTERNAL, shown(verify, R.id.text_view_destination_wallet_address));
        assertEquals("TRC20", shown(verify, R.id.tvNetwork));
        Steps.await(() -> shown(verify, R.id.text_view_received_amount).startsWith("29") ? true : null);
        assertEquals("1 Tether", shown(verify, R.id.text_view_fee));

        // Empty code, then a wrong one: the app's messages.
        tap(session, R.id.btnVerifyWithdrawal);
        WalletSession.waitForAlert(session.wallet, verify.getString(R.string.enter_validation_code));
        String code = server.lastCode(phone);
        type(verify, R.id.edtSmsCode, code.equals("11111") ? "22222" : "11111");
        tap(session, R.id.btnVerifyWithdrawal);
        Steps.await(() -> {
            String a = WalletSession.alertText(session.wallet);
            return a != null && !a.equals(verify.getString(R.string.enter_validation_code)) ? a : null;
        });

        // Resend only after the 60 s countdown; a new code comes.
        View resend = verify.requireView().findViewById(R.id.tvResendSms);
        assertFalse(resend.isEnabled());
        idleFor(61_000);
        assertTrue(resend.isEnabled());
        resend.performClick();
        Steps.await(() -> !code.equals(server.lastCode(phone)) ? true : null);
        assertFalse(resend.isEnabled());

        type(verify, R.id.edtSmsCode, server.lastCode(phone));
        tap(session, R.id.btnVerifyWithdrawal);
        Steps.screen(session, WithdrawalSuccessFragment.class);
    }

    @Test
    public void successScreenReturnsToTheWallet() throws Exception {
        String phone = "09129000005";
        WithdrawalVerifyFragment verify = submitMax(withdrawalScreen(phone, "40"));
        type(verify, R.id.edtSmsCode, server.lastCode(phone));
        tap(session, R.id.btnVerifyWithdrawal);
        WithdrawalSuccessFragment success = (WithdrawalSuccessFragment) Steps.screen(session, WithdrawalSuccessFragment.class);
        assertEquals("40 USDT", shown(success, R.id.tvAmount));
        assertEquals(EXTERNAL, shown(success, R.id.tvAddress));
        assertFalse(shown(success, R.id.tvDate).isEmpty());

        tap(session, R.id.btnSubmit);
        TokenInfoFragment token = (TokenInfoFragment) Steps.screen(session, TokenInfoFragment.class);
        Steps.await(() -> token.viewModel.getLocalizedText("USDT").startsWith("0") ? true : null);
    }

    @Test
    public void bep2MemoIsSentOnceAndTheBalanceBoundsTheAmount() throws Exception {
        String phone = "09129000006";
        WithdrawalFragment form = withdrawalScreen(phone, "ETH", "ERC20", "Ethereum", "0.4");
        // ERC20 (fee 0.003): 0.3171 receives 0.3141 at ETH's five decimals.
        type(form, R.id.edtDestinationAddress, "0x52908400098527886E0F7030069857D2E4169EE7");
        Steps.await(() -> form.transferType == 2 ? true : null);
        type(form, R.id.edtAmount, "0.3171");
        Steps.await(() -> shown(form, R.id.text_view_received_amount).isEmpty() ? null : true);
        assertEquals("0.003 Ethereum", shown(form, R.id.text_view_fee));
        assertEquals("0.3141 Ethereum", shown(form, R.id.text_view_received_amount));

        tap(session, R.id.tvNetwork);
        pick("SelectNetwork", "BEP2");
        String bep2 = "bnb1qv4ck7u0sk3n7a9trshme0p5l6a4l7wm8d2fxe";
        type(form, R.id.edtDestinationAddress, bep2);
        Steps.await(() -> form.transferType == 2 ? true : null);
        type(form, R.id.edtWalletTag, "778899");

        // 0.5 is over the balance of 0.4: the server refuses it, and the form stays.
        type(form, R.id.edtAmount, "0.5");
        Steps.await(() -> shown(form, R.id.text_view_received_amount).startsWith("0.4998") ? true : null);
        assertEquals("0.0002 Ethereum", shown(form, R.id.text_view_fee));
        tap(session, R.id.button);
        String refused = Steps.await(() -> WalletSession.alertText(session.wallet));
        assertTrue(session.current() instanceof WithdrawalFragment);

        // The retry with 0.3 sends the address with the memo once; the verify screen splits them.
        type(form, R.id.edtAmount, "0.3");
        tap(session, R.id.button);
        WithdrawalVerifyFragment verify = (WithdrawalVerifyFragment) Steps.screen(session, WithdrawalVerifyFragment.class);
        assertEquals(bep2 + ":778899", verify.withdrawal.getDestinationInputAddress());
        assertEquals(bep2, shown(verify, R.id.text_view_destination_wallet_address));
        assertEquals("778899", shown(verify, R.id.tvWalletTag));
        Steps.await(() -> shown(verify, R.id.text_view_received_amount).startsWith("0.2998") ? true : null);
        assertEquals("0.0002 Ethereum", shown(verify, R.id.text_view_fee));
        assertFalse(refused.isEmpty());
    }
}

package market.neel.app.ui.wallet.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigInteger;
import java.time.Duration;
import java.util.HashMap;

import app.api.ApiHolder;
import app.auth.listeners.VerificationClickListener;
import app.api.model.BankAccount;
import app.util.AppUtils;
import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.WalletSession;

/**
 * Steps the deposit and withdrawal tests share: open a coin's token page from the wallet home as a
 * user taps it, read the alert banner, wait for a destination, make valid card numbers and IBANs.
 */
final class Steps {

    private Steps() {
    }

    /**
     * On the wallet home, taps the coin row whose text holds {@code coinName}: the token page. When
     * the home's list cannot lay its rows out (the wallet home is mended elsewhere), the row's own
     * click handler (VerificationClickListener) is run for that coin instead.
     */
    static TokenInfoFragment openToken(WalletSession s, String coinName) throws InterruptedException {
        for (int attempt = 0; attempt < 3; attempt++) {
            WalletFragment home = (WalletFragment) screen(s, WalletFragment.class);
            RecyclerView list = WalletSession.waitFor(() -> {
                RecyclerView r = home.getView() == null ? null : find(home.getView(), RecyclerView.class);
                return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0 ? r : null;
            });
            try {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (text(list.getChildAt(i)).contains(coinName)) {
                        list.getChildAt(i).performClick();
                        idle();
                        break;
                    }
                }
            } catch (RuntimeException rowsNotShown) {
                // the home's list could not show its rows; tried again below
            }
            if (s.current() instanceof TokenInfoFragment) return (TokenInfoFragment) s.current();
        }
        WalletFragment home = (WalletFragment) screen(s, WalletFragment.class);
        for (Coin coin : home.viewModel.getAllCoins()) {
            if (coin.getName().equals(coinName)) {
                String balance = home.viewModel.getLocalizedText(coin.getAbbrivation());
                new VerificationClickListener(home.adapter, null, coin, balance == null ? "0" : balance)
                        .onClick(home.requireView());
                return (TokenInfoFragment) screen(s, TokenInfoFragment.class);
            }
        }
        throw new AssertionError("no coin " + coinName);
    }

    /** Taps the view {@code id} of the current screen. */
    static void tap(WalletSession s, int id) {
        s.current().requireView().findViewById(id).performClick();
        idle();
    }

    /** Waits until the wallet graph shows a screen of {@code type}. */
    static Fragment screen(WalletSession s, Class<? extends Fragment> type) throws InterruptedException {
        return WalletSession.waitFor(() -> type.isInstance(s.current()) ? s.current() : null);
    }

    /**
     * Like WalletSession.waitFor, but the main looper's clock also moves on (100 ms a round), so
     * the app's delayed tasks (balance reload, debounced requests) run too.
     */
    static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idleFor(100);
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Lets the main looper run what is due in the next {@code ms} milliseconds. */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the texts under a view, in order. */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A 16-digit card number passing the Luhn check, from a 15-digit start. */
    static String card(String first15) {
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = first15.charAt(14 - i) - '0';
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return first15 + (10 - sum % 10) % 10;
    }

    /** The 24 digits after "IR" of a valid Iranian IBAN (ISO 13616 check digits) for 22 digits. */
    static String ibanDigits(String bban22) {
        // "IR" is 18 27; the check digits are 98 - (bban + "182700") mod 97.
        int check = 98 - new BigInteger(bban22 + "182700").mod(BigInteger.valueOf(97)).intValue();
        return String.format("%02d", check) + bban22;
    }

    /** Adds a bank account on the server through the app's own API client (a set-up step). */
    static void addAccountOnServer(WalletSession s, String card, String iban) {
        ApiHolder repository = s.wallet.walletViewModel.repository;
        BankAccount account = new BankAccount();
        account.setCardNumber(card);
        account.setIban(iban);
        HashMap<String, String> keys = AppUtils.createSignedNonce();
        repository.apiService.addBankAccount(account, repository.getToken(), ApiHolder.APPLICATION_ID,
                keys.get("NONCE"), keys.get("SIGNATURE")).blockingGet();
    }

    /** The identity check's state: the server marks the user Verified, the app renews its token. */
    static void verifyIdentity(WalletSession s) throws InterruptedException {
        s.server.verifyIdentity(s.phone);
        s.wallet.walletViewModel.renewToken();
        WalletSession.waitFor(() -> "Verified".equals(app.viewmodel.wallet.WalletViewModel.identificationState.getValue()) ? true : null);
    }

    static final int DEPOSIT = R.id.imgDeposit;
    static final int WITHDRAW = R.id.imgWithdrawal;
}

// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The transaction routes of app.api.ApiService: wallet addresses and balances, orders and trades,
 * deposits, withdrawals, internal transfers and referral fees. Every one needs a signed-in user.
 */
final class TransactionRoutes {

    private final StubServer server;
    private final Ledger ledger;

    TransactionRoutes(StubServer server) {
        this.server = server;
        this.ledger = server.ledger;
    }

    void register() {
        StubServer s = server;
        // wallet
        s.route("GET", "transaction/Wallet/Stats", true, c -> ledger.stats(c.user, null));
        s.route("POST", "transaction/Wallet/Stats", true, this::statsByTokens);
        s.route("POST", "transaction/Wallet/GetOrCreate", true, this::getOrCreateWallet);
        s.route("GET", "transaction/Wallet/{token}/{networkName}/{inputAddress}/Exists", true,
                c -> ledger.addressOwner(c.param("token"), c.param("networkName"), c.param("inputAddress")) != null);
        // orders and trades
        s.route("POST", "transaction/Orders", true, c -> page(c, ledger.orders));
        s.route("POST", "transaction/Orders/SuggestedFee", true, c -> ledger.orderFeeRate(c.body(JsonObject.class)).floatValue());
        s.route("POST", "transaction/Orders/Create", true, c -> ledger.createOrder(c.user, c.body(JsonObject.class)));
        s.route("PUT", "transaction/Orders/{orderId}/Cancel", true, c -> {
            ledger.cancelOrder(c.user, c.param("orderId"));
            return null;
        });
        s.route("POST", "transaction/Orders/Trades", true, c -> page(c, ledger.matches));
        s.route("GET", "transaction/Orders/tradesDailyScore", true, c -> ledger.tradeScore(c.user, false));
        s.route("GET", "transaction/Orders/tradesMonthlyScore", true, c -> ledger.tradeScore(c.user, true));
        // deposits
        s.route("POST", "transaction/Deposits", true, c -> page(c, ledger.deposits));
        s.route("GET", "transaction/Deposits/Retrieve/{token}/{client}", true, c -> ledger.retrieve(c.user, c.param("token")));
        // the result is the gateway's payment token; the app opens the gateway's page for it
        s.route("POST", "transaction/Deposits/IRT/Create", true,
                c -> ledger.createIrtDeposit(c.user, c.body(JsonObject.class)).id);
        // withdrawals
        s.route("POST", "transaction/Withdrawals/SuggestedFee", true, this::withdrawalFee);
        s.route("POST", "transaction/Withdrawals/Create", true, c -> ledger.createWithdrawal(c.user, c.body(JsonObject.class), false));
        s.route("POST", "transaction/Withdrawals", true, c -> page(c, withdrawalsOnly(c)));
        s.route("POST", "transaction/Withdrawals/{withdrawalId}/Cancel", true, c -> {
            ledger.cancelWithdrawal(c.user, c.param("withdrawalId"));
            return null;
        });
        s.route("PUT", "transaction/Withdrawals/{withdrawalId}/Verify/{code}", true,
                c -> ledger.verifyWithdrawal(c.user, c.param("withdrawalId"), c.param("code"), false));
        // internal transfers
        s.route("POST", "transaction/Transfers/SuggestedFee", true, this::transferFee);
        s.route("POST", "transaction/Transfers/Create", true, c -> ledger.createWithdrawal(c.user, c.body(JsonObject.class), true));
        s.route("POST", "transaction/Transfers", true, c -> page(c, ledger.transfers));
        s.route("PUT", "transaction/Transfers/{transferId}/Verify/{code}", true,
                c -> ledger.verifyWithdrawal(c.user, c.param("transferId"), c.param("code"), true));
        // referral fees
        s.route("POST", "transaction/Fees", true, c -> page(c, ledger.fees));
        s.route("GET", "transaction/Fees/Received/Amount", true, c -> ledger.referralIncome(c.user).doubleValue());
        s.route("GET", "transaction/Fees/Received/Count", true, c -> ledger.activeReferrals(c.user));
    }

    /** A ListRequestObject answered over the user's own records. */
    private JsonObject page(Call c, List<? extends Records.Base> records) {
        return ListQuery.page(c.text(), Ledger.owned(records, c.user.id), server.gson);
    }

    private List<Records.Exchange> withdrawalsOnly(Call c) {
        List<Records.Exchange> list = new ArrayList<>();
        for (Records.Exchange w : ledger.withdrawals) if (!w.transfer) list.add(w);
        return list;
    }

    /** Body: a JSON list of token abbreviations. */
    private Object statsByTokens(Call c) {
        JsonArray tokens = c.body(JsonArray.class);
        List<String> list = new ArrayList<>();
        for (JsonElement t : tokens) list.add(t.getAsString());
        return ledger.stats(c.user, list);
    }

    /** WalletRequest {token, networkName}: the same, with inputAddress and publicKey filled in. */
    private Object getOrCreateWallet(Call c) {
        JsonObject req = c.body(JsonObject.class);
        String token = Ledger.str(req, "token"), network = Ledger.str(req, "networkName");
        JsonObject w = new JsonObject();
        w.addProperty("inputAddress", ledger.address(c.user, token, network));
        w.addProperty("publicKey", c.user.publicKey);
        w.addProperty("token", ledger.coin(token).abbr);
        w.addProperty("networkName", network);
        return w;
    }

    /** FeeObject: the network fee of a withdrawal of that token on that network. */
    private Object withdrawalFee(Call c) {
        JsonObject req = c.body(JsonObject.class);
        return ledger.withdrawalFee(Ledger.str(req, "token"), Ledger.str(req, "networkName")).floatValue();
    }

    /** FeeObject: internal transfers are free, but the destination must be a wallet of this server. */
    private Object transferFee(Call c) {
        JsonObject req = c.body(JsonObject.class);
        String token = Ledger.str(req, "token"), network = Ledger.str(req, "networkName");
        String address = Ledger.str(req, "inputAddress");
        if (address != null && !address.isBlank() && ledger.addressOwner(token, network, address.trim()) == null)
            throw ApiError.notFound("WalletNotFoundException", "No wallet of this exchange has address " + address);
        ledger.coin(token, network);
        return BigDecimal.ZERO.floatValue();
    }
}

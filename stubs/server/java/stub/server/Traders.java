// Stand-in for the app's servers: a tester's tool, not part of the app's service.
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * For tests and testers: another registered user's funds and orders, made as the service makes
 * them (an on-chain deposit that is retrieved; an order as transaction/Orders/Create places and
 * matches it), so that the hub and the app see a live market.
 */
public final class Traders {

    private Traders() {
    }

    /** A deposit of amount of token to the user's wallet, confirmed at once. */
    public static void fund(StubServer server, String mobileNumber, String token, String amount) {
        synchronized (server) {
            Ledger ledger = server.ledger;
            String network = ledger.coin(token).networks.get(0);
            server.depositOnChain(mobileNumber, token, network, new BigDecimal(amount));
            ledger.retrieve(server.store.accountByMobile(mobileNumber), token);
        }
    }

    /** A Normal order of the user (direction Buy or Sell) open for 24 hours; returns its id. */
    public static String order(StubServer server, String mobileNumber, String primary, String secondary,
                               String direction, String amount, String price) {
        synchronized (server) {
            JsonObject req = new JsonObject();
            req.addProperty("primaryToken", primary);
            req.addProperty("secondaryToken", secondary);
            req.addProperty("direction", direction);
            req.addProperty("type", "Normal");
            req.addProperty("amount", new BigDecimal(amount));
            req.addProperty("price", new BigDecimal(price));
            req.addProperty("expireMoment", java.time.Instant.now().plusSeconds(24 * 3600).toString());
            return server.ledger.createOrder(server.store.accountByMobile(mobileNumber), req).id;
        }
    }
}

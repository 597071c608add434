// Stand-in for the app's SignalR hub (hub/trading): not the real service.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.MathContext;
import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The trading hub under /hub/: the SignalR JSON protocol over a WebSocket (handshake, then
 * records ended by 0x1E). A client joins and leaves groups by invoking AddToGroup and
 * RemoveFromGroup with the group's name; the hub then invokes the method named as the group with
 * one argument, built from the ledger's state:
 * <ul>
 * <li>Prices_IRT, Prices_USDT: the markets quoted in that token, [{primaryToken, price, changes}]
 * with changes a fraction of the opening price;</li>
 * <li>Orders_Buy_A_B, Orders_Sell_A_B: the open orders of pair A/B on that side, summed per
 * price, best price first, at most seven rows [{price, amount, percent}] with percent the row's
 * share of the largest row;</li>
 * <li>TradingView_A_B_1D_Last: the pair's last day {id: {primaryToken, secondaryToken, timeFrame,
 * timestamp}, price, highPrice, lowPrice, amount} (amount is the value traded, in B);</li>
 * <li>Orders_PublicKey: the user's order (app.dto.response.Order) each time it changes.</li>
 * </ul>
 * A group gets its state when joined, when a trade or an order changes it, and once a second.
 */
final class Hub extends WebSocketListener implements Ledger.Listener {

    private static final String RS = "\u001e";
    private static final int ROWS = 7;

    private final StubServer server;
    private final Ledger ledger;
    private final Map<WebSocket, Set<String>> members = new ConcurrentHashMap<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-hub");
        t.setDaemon(true);
        return t;
    });

    Hub(StubServer server) {
        this.server = server;
        this.ledger = server.ledger;
        ledger.listeners.add(this);
        server.handle("/hub/", request -> new MockResponse().withWebSocketUpgrade(this));
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    void close() {
        ticker.shutdownNow();
        for (WebSocket ws : members.keySet()) ws.close(1000, null);
    }

    // ---- protocol ------------------------------------------------------------------------------

    @Override
    public void onOpen(WebSocket ws, Response response) {
        members.put(ws, new CopyOnWriteArraySet<>());
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        for (String record : text.split(RS)) {
            if (record.isBlank()) continue;
            JsonObject m = JsonParser.parseString(record).getAsJsonObject();
            if (m.has("protocol")) {
                ws.send("{}" + RS);
                continue;
            }
            int type = m.has("type") ? m.get("type").getAsInt() : 0;
            if (type == 7) {
                ws.close(1000, null);
            } else if (type == 1) {
                String target = m.get("target").getAsString();
                JsonArray args = m.getAsJsonArray("arguments");
                String group = args == null || args.size() == 0 ? "" : args.get(0).getAsString();
                Set<String> groups = members.get(ws);
                if (groups == null) continue;
                if ("AddToGroup".equalsIgnoreCase(target)) {
                    groups.add(group);
                    send(ws, group, state(group));
                } else if ("RemoveFromGroup".equalsIgnoreCase(target)) {
                    groups.remove(group);
                }
            }
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(code, null);
        members.remove(ws);
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
        members.remove(ws);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        members.remove(ws);
    }

    private void send(WebSocket ws, String group, JsonElement argument) {
        if (argument == null) return;
        JsonObject m = new JsonObject();
        m.addProperty("type", 1);
        m.addProperty("target", group);
        JsonArray args = new JsonArray();
        args.add(argument);
        m.add("arguments", args);
        ws.send(server.gson.toJson(m) + RS);
    }

    /** Sends a group's state (or the given one) to every member of the group. */
    private void publish(String group, JsonElement argument) {
        for (Map.Entry<WebSocket, Set<String>> e : members.entrySet())
            if (e.getValue().contains(group)) send(e.getKey(), group, argument != null ? argument : state(group));
    }

    private void tick() {
        Set<String> groups = new HashSet<>();
        for (Set<String> g : members.values()) groups.addAll(g);
        for (String group : groups) publish(group, null);
    }

    // ---- ledger changes ------------------------------------------------------------------------

    @Override
    public void orderChanged(Records.Order o) {
        String pair = o.primaryToken + "_" + o.secondaryToken;
        publish("Orders_Buy_" + pair, null);
        publish("Orders_Sell_" + pair, null);
        publish("Orders_" + o.sourcePublicKey, server.gson.toJsonTree(o));
    }

    @Override
    public void traded(Records.Match taker, Records.Match maker) {
        publish("Prices_" + taker.secondaryToken, null);
        publish("TradingView_" + taker.pairToken + "_1D_Last", null);
    }

    // ---- states ----------------------------------------------------------------------------------

    /** The state a group shows now, or null for a group with none (a user's order group). */
    private JsonElement state(String group) {
        synchronized (server) {
            String[] p = group.split("_");
            if (p.length == 2 && p[0].equals("Prices")) return prices(p[1]);
            if (p.length == 4 && p[0].equals("Orders") && (p[1].equals("Buy") || p[1].equals("Sell")))
                return book(p[2], p[3], p[1]);
            if (p.length == 5 && p[0].equals("TradingView")) return summary(p[1], p[2]);
            return null;
        }
    }

    private JsonArray prices(String secondary) {
        JsonArray list = new JsonArray();
        for (Ledger.Market m : ledger.markets) {
            if (!m.secondaryToken.equalsIgnoreCase(secondary)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("primaryToken", m.primaryToken);
            o.add("price", server.gson.toJsonTree(m.price));
            o.add("changes", server.gson.toJsonTree(m.price.subtract(m.openPrice).divide(m.openPrice, MathContext.DECIMAL64)));
            list.add(o);
        }
        return list;
    }

    private JsonArray book(String primary, String secondary, String direction) {
        Map<BigDecimal, BigDecimal> levels = new java.util.LinkedHashMap<>();
        for (Records.Order o : ledger.openOrders(primary.toUpperCase(), secondary.toUpperCase(), direction)) {
            if (o.remainingAmount.signum() <= 0) continue;
            if (levels.size() == ROWS && !levels.containsKey(o.price)) break;
            levels.merge(o.price, o.remainingAmount, BigDecimal::add);
        }
        BigDecimal max = levels.values().stream().reduce(BigDecimal.ZERO, BigDecimal::max);
        JsonArray rows = new JsonArray();
        for (Map.Entry<BigDecimal, BigDecimal> e : levels.entrySet()) {
            JsonObject row = new JsonObject();
            row.add("price", server.gson.toJsonTree(e.getKey()));
            row.add("amount", server.gson.toJsonTree(e.getValue()));
            row.addProperty("percent", e.getValue().multiply(BigDecimal.valueOf(100)).divide(max, MathContext.DECIMAL64).floatValue());
            rows.add(row);
        }
        return rows;
    }

    private JsonObject summary(String primary, String secondary) {
        Ledger.Market m = ledger.market(primary, secondary);
        if (m == null) return null;
        String since = Ledger.MOMENT.format(Instant.now().minusSeconds(86_400));
        BigDecimal high = m.price, low = m.price, volume = BigDecimal.ZERO;
        Set<String> trades = new HashSet<>();
        List<Records.Match> matches = ledger.matches;
        for (Records.Match t : matches) {
            if (!t.primaryToken.equals(m.primaryToken) || !t.secondaryToken.equals(m.secondaryToken)) continue;
            if (t.initMoment.compareTo(since) < 0 || !trades.add(t.reference)) continue;
            high = high.max(t.price);
            low = low.min(t.price);
            volume = volume.add(t.total);
        }
        JsonObject id = new JsonObject();
        id.addProperty("primaryToken", m.primaryToken);
        id.addProperty("secondaryToken", m.secondaryToken);
        id.addProperty("timeFrame", "1D");
        id.addProperty("timestamp", since);
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.add("price", server.gson.toJsonTree(m.price));
        o.add("highPrice", server.gson.toJsonTree(high));
        o.add("lowPrice", server.gson.toJsonTree(low));
        o.add("amount", server.gson.toJsonTree(volume));
        return o;
    }
}

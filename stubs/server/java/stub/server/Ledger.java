// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The transaction side's state, in memory: coins and markets (from the data files), balances
 * (total and available), deposit addresses, orders with a simple matching engine, trades,
 * deposits, withdrawals, internal transfers and referral fee income.
 */
final class Ledger {

    static final DateTimeFormatter MOMENT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("UTC"));
    static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");
    private static final MathContext MC = MathContext.DECIMAL64;

    /** A coin of tokens.txt. */
    static final class Coin {
        int id;
        String abbr;
        int precision;
        final List<String> networks = new ArrayList<>();
        final Map<String, BigDecimal> minWithdrawal = new HashMap<>();
        final Map<String, BigDecimal> withdrawalFee = new HashMap<>();

        BigDecimal down(BigDecimal v) {
            return v.setScale(precision, RoundingMode.DOWN);
        }

        BigDecimal up(BigDecimal v) {
            return v.setScale(precision, RoundingMode.UP);
        }
    }

    /** A market pair; price is the last trade price (seeded from exchange.json). */
    static final class Market {
        String primaryToken, secondaryToken;
        BigDecimal price;
        BigDecimal openPrice;
    }

    /** A balance: total, and the part not held by orders or withdrawals. */
    static final class Balance {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal available = BigDecimal.ZERO;
    }

    /** An owner of a deposit address on one network. */
    private static final class AddressOwner {
        String accountId, network;
    }

    /** Told about order book and trade changes (the SignalR hub stand-in listens here). */
    interface Listener {
        default void orderChanged(Records.Order order) {
        }

        default void traded(Records.Match taker, Records.Match maker) {
        }

        default void balanceChanged(String accountId, String token) {
        }
    }

    final Map<String, Coin> coins = new LinkedHashMap<>();
    final List<Market> markets = new ArrayList<>();
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    final List<Records.Order> orders = new ArrayList<>();
    final List<Records.Match> matches = new ArrayList<>();
    final List<Records.Deposit> deposits = new ArrayList<>();
    final List<Records.Exchange> withdrawals = new ArrayList<>();
    final List<Records.Transfer> transfers = new ArrayList<>();
    final List<Records.Fee> fees = new ArrayList<>();
    private final Map<String, Map<String, Balance>> balances = new HashMap<>();
    /** Set: a verified withdrawal to an outside address waits Pending (funds held, cancellable). */
    boolean holdOutgoing;
    private final Map<String, AddressOwner> addressOwners = new HashMap<>();
    private final Map<String, String> addresses = new HashMap<>();
    private final String bep2HotWallet = "bnb1" + Store.randomFrom("qpzry9x8gf2tvdw0s3jn54khce6mua7l", 38);
    private final Store store;
    private BigDecimal tradeFeeRate = new BigDecimal("0.002");
    private BigDecimal referralShare = new BigDecimal("0.2");
    private long seq;

    Ledger(Store store, JsonArray tokens, JsonObject exchange) {
        this.store = store;
        for (JsonElement e : tokens) {
            JsonObject o = e.getAsJsonObject();
            Coin c = new Coin();
            c.id = o.get("id").getAsInt();
            c.abbr = o.get("Abbrivation").getAsString();
            c.precision = o.get("Precision").getAsInt();
            for (JsonElement n : o.getAsJsonArray("Networks")) c.networks.add(n.getAsString());
            if (o.has("WithdrawalBoundaries"))
                for (Map.Entry<String, JsonElement> b : o.getAsJsonObject("WithdrawalBoundaries").entrySet())
                    c.minWithdrawal.put(b.getKey(), b.getValue().getAsBigDecimal());
            coins.put(c.abbr, c);
        }
        if (exchange.has("tradeFeeRate")) tradeFeeRate = exchange.get("tradeFeeRate").getAsBigDecimal();
        if (exchange.has("referralShare")) referralShare = exchange.get("referralShare").getAsBigDecimal();
        if (exchange.has("withdrawalFees"))
            for (Map.Entry<String, JsonElement> t : exchange.getAsJsonObject("withdrawalFees").entrySet())
                if (coins.containsKey(t.getKey()))
                    for (Map.Entry<String, JsonElement> n : t.getValue().getAsJsonObject().entrySet())
                        coins.get(t.getKey()).withdrawalFee.put(n.getKey(), n.getValue().getAsBigDecimal());
        if (exchange.has("markets"))
            for (JsonElement e : exchange.getAsJsonArray("markets")) {
                JsonObject o = e.getAsJsonObject();
                Market m = new Market();
                m.primaryToken = o.get("primaryToken").getAsString();
                m.secondaryToken = o.get("secondaryToken").getAsString();
                m.price = m.openPrice = o.get("price").getAsBigDecimal();
                markets.add(m);
            }
    }

    static String now() {
        return MOMENT.format(Instant.now());
    }

    private <T extends Records.Base> T stamp(T r, String owner) {
        r.owner = owner;
        r.seq = ++seq;
        r.initMoment = now();
        return r;
    }

    // ---- coins, markets, prices ------------------------------------------------------------

    Coin coin(String token) {
        Coin c = token == null ? null : coins.get(token.toUpperCase());
        if (c == null) throw ApiError.bad("UnsupportedTokenException", "Unknown token: " + token);
        return c;
    }

    Coin coin(String token, String network) {
        Coin c = coin(token);
        for (String n : c.networks) if (n.equalsIgnoreCase(network)) return c;
        throw ApiError.bad("UnsupportedTokenException", token + " has no network " + network);
    }

    private static String network(Coin c, String network) {
        for (String n : c.networks) if (n.equalsIgnoreCase(network)) return n;
        return network;
    }

    Market market(String primary, String secondary) {
        for (Market m : markets)
            if (m.primaryToken.equalsIgnoreCase(primary) && m.secondaryToken.equalsIgnoreCase(secondary)) return m;
        return null;
    }

    /** The price of one unit of a in b: a direct or inverse market, or one step through a third token. */
    BigDecimal price(String a, String b) {
        if (a.equalsIgnoreCase(b)) return BigDecimal.ONE;
        BigDecimal p = directPrice(a, b);
        if (p != null) return p;
        for (String via : coins.keySet()) {
            BigDecimal p1 = directPrice(a, via), p2 = directPrice(via, b);
            if (p1 != null && p2 != null) return p1.multiply(p2, MC);
        }
        return null;
    }

    private BigDecimal directPrice(String a, String b) {
        Market m = market(a, b);
        if (m != null) return m.price;
        m = market(b, a);
        if (m != null && m.price.signum() > 0) return BigDecimal.ONE.divide(m.price, MC);
        return null;
    }

    /** An amount of a token valued in another, 0 when no price links them. */
    BigDecimal value(String token, BigDecimal amount, String in) {
        BigDecimal p = price(token, in);
        if (p == null) return BigDecimal.ZERO;
        Coin c = coins.get(in);
        BigDecimal v = amount.multiply(p, MC);
        return c == null ? v : c.down(v);
    }

    // ---- balances ---------------------------------------------------------------------------

    Balance balance(String accountId, String token) {
        return balances.computeIfAbsent(accountId, k -> new HashMap<>()).computeIfAbsent(token, k -> new Balance());
    }

    private void changed(String accountId, String token) {
        for (Listener l : listeners) l.balanceChanged(accountId, token);
    }

    /** Adds to total and available. */
    void credit(String accountId, String token, BigDecimal amount) {
        Balance b = balance(accountId, token);
        b.total = b.total.add(amount);
        b.available = b.available.add(amount);
        changed(accountId, token);
    }

    /** Moves an amount from available into a hold, or InsufficientBalanceException. */
    void hold(String accountId, String token, BigDecimal amount) {
        Balance b = balance(accountId, token);
        if (b.available.compareTo(amount) < 0)
            throw ApiError.bad("InsufficientBalanceException", "Available " + token + " is " + b.available.toPlainString() + ", needed " + amount.toPlainString());
        b.available = b.available.subtract(amount);
        changed(accountId, token);
    }

    void release(String accountId, String token, BigDecimal amount) {
        Balance b = balance(accountId, token);
        b.available = b.available.add(amount);
        changed(accountId, token);
    }

    /** Takes a held amount out of the total. */
    void spendHeld(String accountId, String token, BigDecimal amount) {
        Balance b = balance(accountId, token);
        b.total = b.total.subtract(amount);
        changed(accountId, token);
    }

    /** The JSON of app.dto.stats.Asset for each token (all coins when tokens is null), keyed by token. */
    JsonObject stats(Store.Account a, List<String> tokens) {
        JsonObject map = new JsonObject();
        for (Coin c : coins.values()) {
            if (tokens != null && tokens.stream().noneMatch(t -> t.equalsIgnoreCase(c.abbr))) continue;
            Balance b = balance(a.id, c.abbr);
            JsonObject asset = new JsonObject();
            asset.addProperty("id", c.id);
            asset.addProperty("token", c.abbr);
            asset.addProperty("balance", plain(b.total));
            asset.addProperty("availableBalance", plain(b.available));
            asset.addProperty("totalValue", plain(value(c.abbr, b.total, a.baseToken)));
            map.add(c.abbr, asset);
        }
        return map;
    }

    static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    // ---- addresses --------------------------------------------------------------------------

    /** The account's deposit address on a network (one per network, made on first request). */
    String address(Store.Account a, String token, String network) {
        Coin c = coin(token, network);
        String net = network(c, network);
        return addresses.computeIfAbsent(a.id + "|" + net, k -> {
            String addr = newAddress(net);
            AddressOwner o = new AddressOwner();
            o.accountId = a.id;
            o.network = net;
            addressOwners.put(addr, o);
            return addr;
        });
    }

    private String newAddress(String network) {
        switch (network.toUpperCase()) {
            case "BTC": return "bc1q" + Store.randomFrom("qpzry9x8gf2tvdw0s3jn54khce6mua7l", 38);
            case "ERC20": case "BEP20": return "0x" + Store.randomHex(20);
            case "TRC20": return "T" + Store.randomFrom("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz", 33);
            case "BEP2": return bep2HotWallet + ":" + Store.randomFrom("0123456789", 9);
            default: return network.toLowerCase() + Store.randomHex(16);
        }
    }

    /** The account owning an address of this server on the token's network, or null. */
    String addressOwner(String token, String network, String address) {
        Coin c = coin(token, network);
        AddressOwner o = address == null ? null : addressOwners.get(address.trim());
        return o != null && o.network.equalsIgnoreCase(network(c, network)) ? o.accountId : null;
    }

    // ---- orders -----------------------------------------------------------------------------

    /** Expires pending orders whose expireMoment has passed, releasing their holds. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Records.Order o : orders)
            if ("Pending".equals(o.state) && o.expiresAt > 0 && o.expiresAt < now) close(o, "Expired");
    }

    private void close(Records.Order o, String state) {
        if (o.held.signum() > 0) release(o.owner, "Buy".equals(o.direction) ? o.secondaryToken : o.primaryToken, o.held);
        o.held = BigDecimal.ZERO;
        o.state = state;
        for (Listener l : listeners) l.orderChanged(o);
    }

    /**
     * The fee rate of an order (CreateOrderObject JSON, checked as Create checks it): the share of
     * what each side receives that settle() keeps, which the app applies to the order's total.
     */
    BigDecimal orderFeeRate(JsonObject req) {
        parseOrder(req);
        return tradeFeeRate;
    }

    private Records.Order parseOrder(JsonObject req) {
        Records.Order o = new Records.Order();
        o.primaryToken = coin(str(req, "primaryToken")).abbr;
        o.secondaryToken = coin(str(req, "secondaryToken")).abbr;
        if (market(o.primaryToken, o.secondaryToken) == null)
            throw ApiError.bad("UnsupportedTokenException", "No market " + o.primaryToken + "/" + o.secondaryToken);
        o.pairToken = o.primaryToken + "_" + o.secondaryToken;
        o.direction = oneOf(str(req, "direction"), "direction", "Buy", "Sell");
        o.type = oneOf(str(req, "type") == null ? "Normal" : str(req, "type"), "type", "Normal", "Fast");
        o.amount = coin(o.primaryToken).down(num(req, "amount"));
        if (o.amount.signum() <= 0) throw ApiError.bad("InvalidAmountException", "The amount must be above 0");
        o.price = num(req, "price").stripTrailingZeros();
        if ("Normal".equals(o.type) && o.price.signum() <= 0) throw ApiError.bad("InvalidPriceException", "The price must be above 0");
        if ("Fast".equals(o.type)) o.price = BigDecimal.ZERO;
        String expire = str(req, "expireMoment");
        if (expire != null && !expire.isEmpty() && "Normal".equals(o.type)) {
            try {
                o.expiresAt = Instant.parse(expire).toEpochMilli();
            } catch (DateTimeParseException e) {
                throw ApiError.bad("BadRequestException", "expireMoment is not an ISO-8601 UTC time: " + expire);
            }
            if (o.expiresAt <= System.currentTimeMillis()) throw ApiError.bad("BadRequestException", "expireMoment has passed");
            o.expireMoment = MOMENT.format(Instant.ofEpochMilli(o.expiresAt));
        }
        return o;
    }

    /** Places an order (CreateOrderObject JSON), holds its funds and matches it. */
    Records.Order createOrder(Store.Account a, JsonObject req) {
        Records.Order o = parseOrder(req);
        stamp(o, a.id);
        o.id = UUID.randomUUID().toString();
        o.sourcePublicKey = a.publicKey;
        Store.Account referer = a.refererId == null ? null : store.accountsById.get(a.refererId);
        o.refererPublicKey = referer == null ? null : referer.publicKey;
        o.remainingAmount = o.amount;
        o.state = "Pending";
        boolean buy = "Buy".equals(o.direction);
        if ("Normal".equals(o.type)) {
            o.held = buy ? coin(o.secondaryToken).up(o.amount.multiply(o.price, MC)) : o.amount;
            hold(a.id, buy ? o.secondaryToken : o.primaryToken, o.held);
        } else if (!buy) {
            hold(a.id, o.primaryToken, o.amount);
            o.held = o.amount;
        } else if (balance(a.id, o.secondaryToken).available.signum() <= 0) {
            throw ApiError.bad("InsufficientBalanceException", "No available " + o.secondaryToken);
        }
        orders.add(o);
        match(o);
        refresh(o);
        if ("Fast".equals(o.type) && "Pending".equals(o.state)) {
            // A market order takes what the book has; the rest is dropped. Its price is the average.
            BigDecimal filled = o.amount.subtract(o.remainingAmount);
            if (filled.signum() > 0) o.price = o.total.divide(filled, MC);
            close(o, filled.signum() > 0 ? "Done" : "Cancelled");
            return o;
        }
        for (Listener l : listeners) l.orderChanged(o);
        return o;
    }

    /** Open opposite orders of the pair that this order crosses, best price first, then oldest. */
    private List<Records.Order> book(Records.Order o) {
        boolean buy = "Buy".equals(o.direction);
        List<Records.Order> book = new ArrayList<>();
        for (Records.Order r : orders) {
            if (r == o || !"Pending".equals(r.state) || "Fast".equals(r.type)) continue;
            if (!r.primaryToken.equals(o.primaryToken) || !r.secondaryToken.equals(o.secondaryToken)) continue;
            if (r.direction.equals(o.direction)) continue;
            if ("Normal".equals(o.type) && (buy ? r.price.compareTo(o.price) > 0 : r.price.compareTo(o.price) < 0)) continue;
            book.add(r);
        }
        Comparator<Records.Order> byPrice = Comparator.comparing(r -> r.price);
        if (!buy) byPrice = byPrice.reversed();
        book.sort(byPrice.thenComparingLong(r -> r.seq));
        return book;
    }

    private void match(Records.Order taker) {
        Coin primary = coin(taker.primaryToken), secondary = coin(taker.secondaryToken);
        boolean buy = "Buy".equals(taker.direction);
        for (Records.Order maker : book(taker)) {
            if (taker.remainingAmount.signum() <= 0) break;
            BigDecimal q = taker.remainingAmount.min(maker.remainingAmount);
            BigDecimal p = maker.price;
            BigDecimal cost = secondary.up(q.multiply(p, MC));
            Records.Order buyer = buy ? taker : maker, seller = buy ? maker : taker;
            if (buyer == taker && "Fast".equals(taker.type)) {
                // A market buy pays as it goes: stop when the buyer cannot pay for this fill.
                Balance b = balance(buyer.owner, secondary.abbr);
                if (b.available.compareTo(cost) < 0) {
                    q = primary.down(b.available.divide(p, MC));
                    if (q.signum() <= 0) break;
                    cost = secondary.up(q.multiply(p, MC));
                }
                hold(buyer.owner, secondary.abbr, cost);
                buyer.held = buyer.held.add(cost);
            }
            settle(buyer, seller, q, p, cost, primary, secondary);
            Market m = market(taker.primaryToken, taker.secondaryToken);
            m.price = p;
            String tradeId = UUID.randomUUID().toString();
            Records.Match mt = side(taker, maker, taker, q, p, cost, tradeId);
            Records.Match mm = side(taker, maker, maker, q, p, cost, tradeId);
            refresh(maker);
            if (maker.remainingAmount.signum() == 0) close(maker, "Done");
            else for (Listener l : listeners) l.orderChanged(maker);
            for (Listener l : listeners) l.traded(mt, mm);
            store.notify(store.accountsById.get(taker.owner), "TradeLog", "Trade " + q.toPlainString() + " " + primary.abbr + " at " + p.toPlainString());
            store.notify(store.accountsById.get(maker.owner), "TradeLog", "Trade " + q.toPlainString() + " " + primary.abbr + " at " + p.toPlainString());
        }
        if ("Normal".equals(taker.type) && taker.remainingAmount.signum() == 0) close(taker, "Done");
    }

    /** Moves the funds of one fill: the buyer pays cost and gets q less fee, the seller gives q and gets cost less fee. */
    private void settle(Records.Order buyer, Records.Order seller, BigDecimal q, BigDecimal p, BigDecimal cost, Coin primary, Coin secondary) {
        // Buyer: the hold for q at the buyer's own price is released, cost leaves the total.
        BigDecimal release = buyer.remainingAmount.compareTo(q) == 0 || buyer.price.signum() == 0
                ? ("Fast".equals(buyer.type) ? cost : buyer.held)
                : secondary.up(q.multiply(buyer.price, MC)).min(buyer.held);
        buyer.held = buyer.held.subtract(release);
        release(buyer.owner, secondary.abbr, release);
        Balance bb = balance(buyer.owner, secondary.abbr);
        bb.total = bb.total.subtract(cost);
        bb.available = bb.available.subtract(cost);
        BigDecimal buyFee = primary.up(q.multiply(tradeFeeRate, MC));
        credit(buyer.owner, primary.abbr, q.subtract(buyFee));
        // Seller: q leaves the held primary, the price less fee arrives.
        seller.held = seller.held.subtract(q);
        spendHeld(seller.owner, primary.abbr, q);
        BigDecimal proceeds = secondary.down(q.multiply(p, MC));
        BigDecimal sellFee = secondary.up(proceeds.multiply(tradeFeeRate, MC));
        credit(seller.owner, secondary.abbr, proceeds.subtract(sellFee));
        buyer.remainingAmount = buyer.remainingAmount.subtract(q);
        seller.remainingAmount = seller.remainingAmount.subtract(q);
        referral(buyer, primary, buyFee);
        referral(seller, secondary, sellFee);
    }

    /** Gives the payer's referer its share of a trade fee, recorded as a fee record. */
    private void referral(Records.Order payer, Coin token, BigDecimal fee) {
        Store.Account a = store.accountsById.get(payer.owner);
        if (a == null || a.refererId == null) return;
        BigDecimal share = token.down(fee.multiply(referralShare, MC));
        if (share.signum() <= 0) return;
        Store.Account referer = store.accountsById.get(a.refererId);
        credit(referer.id, token.abbr, share);
        Records.Fee f = stamp(new Records.Fee(), referer.id);
        f.id = UUID.randomUUID().toString();
        f.sourcePublicKey = a.publicKey;
        f.destinationPublicKey = referer.publicKey;
        f.reference = payer.id;
        f.token = token.abbr;
        f.feeType = "Trade";
        f.causeType = "Referral";
        f.amount = share;
        f.state = "Done";
        fees.add(f);
    }

    private Records.Match side(Records.Order taker, Records.Order maker, Records.Order own, BigDecimal q, BigDecimal p, BigDecimal total, String tradeId) {
        Records.Match m = stamp(new Records.Match(), own.owner);
        m.primaryToken = own.primaryToken;
        m.secondaryToken = own.secondaryToken;
        m.pairToken = own.pairToken;
        m.type = own.type;
        m.direction = own.direction;
        m.amount = q;
        m.price = p;
        m.total = total;
        m.makerOrderId = maker.id;
        m.makerPublicKey = maker.sourcePublicKey;
        m.takerOrderId = taker.id;
        m.takerPublicKey = taker.sourcePublicKey;
        m.reference = tradeId;
        m.state = "Done";
        matches.add(m);
        return m;
    }

    /** Recomputes total, remainingTotal and progress (percent filled). */
    private void refresh(Records.Order o) {
        BigDecimal filled = o.amount.subtract(o.remainingAmount);
        o.progress = filled.multiply(BigDecimal.valueOf(100)).divide(o.amount, MC).floatValue();
        if ("Fast".equals(o.type)) {
            BigDecimal t = BigDecimal.ZERO;
            for (Records.Match m : matches) if (o.owner.equals(m.owner) && (o.id.equals(m.takerOrderId))) t = t.add(m.total);
            o.total = t;
            o.remainingTotal = BigDecimal.ZERO;
        } else {
            o.total = o.amount.multiply(o.price, MC).stripTrailingZeros();
            o.remainingTotal = o.remainingAmount.multiply(o.price, MC).stripTrailingZeros();
        }
    }

    void cancelOrder(Store.Account a, String id) {
        Records.Order o = find(orders, r -> r.id.equals(id) && r.owner.equals(a.id));
        if (o == null) throw ApiError.notFound("OrderNotFoundException", "No order " + id);
        if (!"Pending".equals(o.state)) throw ApiError.bad("BadStateException", "The order is " + o.state);
        close(o, "Cancelled");
    }

    /** Open orders of a pair on one side, best price first (for the order book). */
    List<Records.Order> openOrders(String primary, String secondary, String direction) {
        List<Records.Order> list = new ArrayList<>();
        for (Records.Order o : orders)
            if ("Pending".equals(o.state) && o.primaryToken.equals(primary) && o.secondaryToken.equals(secondary) && o.direction.equals(direction))
                list.add(o);
        Comparator<Records.Order> c = Comparator.comparing(o -> o.price);
        list.sort("Buy".equals(direction) ? c.reversed() : c);
        return list;
    }

    /** The account's trades since the start of this day or month, Tehran time. */
    int tradeScore(Store.Account a, boolean month) {
        ZonedDateTime start = ZonedDateTime.now(TEHRAN).toLocalDate().atStartOfDay(TEHRAN);
        if (month) start = start.withDayOfMonth(1);
        String from = MOMENT.format(start.toInstant());
        int n = 0;
        for (Records.Match m : matches) if (m.owner.equals(a.id) && m.initMoment.compareTo(from) >= 0) n++;
        return n;
    }

    // ---- deposits ---------------------------------------------------------------------------

    /** An IRT deposit through the bank gateway, Pending until paid there. */
    Records.Deposit createIrtDeposit(Store.Account a, JsonObject req) {
        Coin irt = coin("IRT");
        BigDecimal amount = irt.down(num(req, "amount"));
        if (amount.signum() <= 0) throw ApiError.bad("InvalidAmountException", "The amount must be above 0");
        String card = str(req, "cardNumber");
        if (card == null || a.bankAccounts.stream().noneMatch(b -> card.replaceAll("\\D", "").equals(b.get("cardNumber"))))
            throw ApiError.bad("BankAccountNotFoundException", "The card is not one of your bank accounts");
        Records.Deposit d = stamp(new Records.Deposit(), a.id);
        d.id = UUID.randomUUID().toString();
        d.token = irt.abbr;
        d.networkName = irt.networks.isEmpty() ? "IRT" : irt.networks.get(0);
        d.amount = amount;
        d.state = "Pending";
        d.destinationPublicKey = a.publicKey;
        d.sourceInputAddress = card.replaceAll("\\D", "");
        d.cardNumber = d.sourceInputAddress;
        d.reference = Store.randomFrom("0123456789", 12);
        deposits.add(d);
        return d;
    }

    /** The gateway's answer for an IRT deposit: paid (Succeeded, credited) or not (Failed). */
    Records.Deposit finishIrtDeposit(String id, boolean paid) {
        Records.Deposit d = find(deposits, r -> r.id.equals(id));
        if (d == null) throw ApiError.notFound("DepositNotFoundException", "No deposit " + id);
        if (!"Pending".equals(d.state)) throw ApiError.bad("DuplicatePaymentException", "The deposit is already " + d.state);
        d.state = paid ? "Succeeded" : "Failed";
        if (paid) credit(d.owner, d.token, d.amount);
        return d;
    }

    /** A transfer arriving on chain at an address of this server: a Pending deposit until retrieved. */
    Records.Deposit incoming(String token, String network, String address, BigDecimal amount) {
        Coin c = coin(token, network);
        String owner = addressOwner(token, network, address);
        if (owner == null) throw ApiError.notFound("WalletNotFoundException", "No wallet has address " + address);
        Store.Account a = store.accountsById.get(owner);
        Records.Deposit d = stamp(new Records.Deposit(), owner);
        d.id = UUID.randomUUID().toString();
        d.token = c.abbr;
        d.networkName = network(c, network);
        d.amount = c.down(amount);
        d.state = "Pending";
        d.destinationPublicKey = a.publicKey;
        d.destinationInputAddress = address;
        d.sourceInputAddress = newAddress(d.networkName);
        d.reference = Store.randomHex(32);
        deposits.add(d);
        return d;
    }

    /** Confirms the account's pending on-chain deposits of a token and credits them; returns how many. */
    int retrieve(Store.Account a, String token) {
        Coin c = coin(token);
        int n = 0;
        for (Records.Deposit d : deposits) {
            if (d.owner.equals(a.id) && d.token.equals(c.abbr) && "Pending".equals(d.state) && d.cardNumber == null) {
                d.state = "Succeeded";
                credit(a.id, d.token, d.amount);
                store.notify(a, "RetrieveDepositLog", "Deposit of " + d.amount.toPlainString() + " " + d.token + " received");
                n++;
            }
        }
        return n;
    }

    // ---- withdrawals and transfers -------------------------------------------------------------

    /** The fee of a withdrawal on a network. */
    BigDecimal withdrawalFee(String token, String network) {
        Coin c = coin(token, network);
        return c.withdrawalFee.getOrDefault(network(c, network), BigDecimal.ZERO);
    }

    /**
     * A withdrawal (transfer=false) or an internal transfer (transfer=true) from a TransferObject:
     * funds held, state NotVerified until the code sent to the account is entered.
     */
    Records.Exchange createWithdrawal(Store.Account a, JsonObject req, boolean transfer) {
        String token = str(req, "token"), net = str(req, "networkName"), address = str(req, "inputAddress");
        Coin c = coin(token, net);
        net = network(c, net);
        BigDecimal amount = c.down(num(req, "amount"));
        if (amount.signum() <= 0) throw ApiError.bad("InvalidAmountException", "The amount must be above 0");
        if (address == null || address.isBlank()) throw ApiError.bad("BadRequestException", "The destination address is missing");
        address = address.trim();
        BigDecimal min = c.minWithdrawal.get(net);
        if (min != null && amount.compareTo(min) < 0)
            throw ApiError.bad("LowerBoundaryUnderflowException", "The least amount on " + net + " is " + min.toPlainString());
        String owner = addressOwner(c.abbr, net, address);
        if (a.id.equals(owner)) throw ApiError.bad("IdenticalDestinationException", "That is your own address");
        if (transfer && owner == null) throw ApiError.notFound("WalletNotFoundException", "No wallet of this exchange has address " + address);
        if ("IRT".equals(c.abbr) && !transfer) {
            final String dest = address.replaceAll("[\\s-]", "");
            if (a.bankAccounts.stream().noneMatch(b -> dest.equalsIgnoreCase(b.get("iban")) || dest.equals(b.get("cardNumber"))))
                throw ApiError.bad("BankAccountNotFoundException", "The destination is not one of your bank accounts");
        }
        BigDecimal fee = transfer ? BigDecimal.ZERO : withdrawalFee(c.abbr, net);
        // the fee comes out of the amount: the destination receives amount - fee (as the app shows)
        if (amount.compareTo(fee) <= 0) throw ApiError.bad("InvalidAmountException", "The amount must be above the fee " + fee.toPlainString());
        // the same request again while it waits for its code (the app's "resend"): a new code for it
        final String dest = address, network = net;
        Records.Exchange waiting = find(withdrawals, r -> r.owner.equals(a.id) && r.transfer == transfer
                && "NotVerified".equals(r.state) && r.token.equals(c.abbr) && r.networkName.equals(network)
                && r.destinationInputAddress.equals(dest) && r.amount.compareTo(amount) == 0);
        if (waiting != null) {
            store.sendCodeByMethod(transfer ? "transfer" : "withdrawal", waiting.id, a);
            return waiting;
        }
        hold(a.id, c.abbr, amount);
        Records.Exchange w = stamp(new Records.Exchange(), a.id);
        w.id = UUID.randomUUID().toString();
        w.token = c.abbr;
        w.networkName = net;
        w.sourcePublicKey = a.publicKey;
        w.destinationInputAddress = address;
        w.amount = amount;
        w.fee = fee;
        w.state = "NotVerified";
        w.automaticExecution = true;
        w.transfer = transfer;
        withdrawals.add(w);
        if (transfer) {
            Records.Transfer t = stamp(new Records.Transfer(), a.id);
            t.id = w.id;
            t.sourcePublicKey = a.publicKey;
            t.destinationPublicKey = store.accountsById.get(owner).publicKey;
            t.destinationInputAddress = address;
            t.token = c.abbr;
            t.networkName = net;
            t.amount = amount;
            t.type = "Withdrawal";
            t.state = "NotVerified";
            transfers.add(t);
        }
        store.sendCodeByMethod(transfer ? "transfer" : "withdrawal", w.id, a);
        return w;
    }

    Records.Exchange ownWithdrawal(Store.Account a, String id, boolean transfer) {
        Records.Exchange w = find(withdrawals, r -> r.id.equals(id) && r.owner.equals(a.id) && r.transfer == transfer);
        if (w == null) throw ApiError.notFound("WithdrawalNotFoundException", "No " + (transfer ? "transfer " : "withdrawal ") + id);
        return w;
    }

    /** Checks the code and executes: the funds leave; an internal destination is credited. */
    Records.Exchange verifyWithdrawal(Store.Account a, String id, String code, boolean transfer) {
        Records.Exchange w = ownWithdrawal(a, id, transfer);
        if (!"NotVerified".equals(w.state)) throw ApiError.bad("BadStateException", "It is already " + w.state);
        store.requireCode(transfer ? "transfer" : "withdrawal", id, code, true);
        if (holdOutgoing && addressOwner(w.token, w.networkName, w.destinationInputAddress) == null) {
            w.state = "Pending";
            return w;
        }
        spendHeld(a.id, w.token, w.amount);
        w.state = "Done";
        w.reference = Store.randomHex(32);
        String owner = addressOwner(w.token, w.networkName, w.destinationInputAddress);
        if (owner != null) {
            credit(owner, w.token, w.amount.subtract(w.fee));
            Store.Account to = store.accountsById.get(owner);
            if (transfer) {
                Records.Transfer out = find(transfers, t -> t.id.equals(id));
                out.state = "Done";
                out.reference = w.reference;
                Records.Transfer in = stamp(new Records.Transfer(), owner);
                in.id = UUID.randomUUID().toString();
                in.sourcePublicKey = a.publicKey;
                in.destinationPublicKey = to.publicKey;
                in.destinationInputAddress = w.destinationInputAddress;
                in.token = w.token;
                in.networkName = w.networkName;
                in.amount = w.amount;
                in.reference = w.reference;
                in.type = "Deposit";
                in.state = "Done";
                transfers.add(in);
            } else {
                Records.Deposit d = stamp(new Records.Deposit(), owner);
                d.id = UUID.randomUUID().toString();
                d.token = w.token;
                d.networkName = w.networkName;
                d.amount = w.amount.subtract(w.fee);
                d.state = "Succeeded";
                d.destinationPublicKey = to.publicKey;
                d.destinationInputAddress = w.destinationInputAddress;
                d.sourceInputAddress = address(a, w.token, w.networkName);
                d.reference = w.reference;
                deposits.add(d);
            }
        }
        store.notify(a, "WithdrawalVerifiedLog", "Withdrawal of " + w.amount.toPlainString() + " " + w.token + " verified");
        return w;
    }

    void cancelWithdrawal(Store.Account a, String id) {
        Records.Exchange w = ownWithdrawal(a, id, false);
        if (!"NotVerified".equals(w.state) && !"Pending".equals(w.state))
            throw ApiError.bad("BadStateException", "The withdrawal is already " + w.state);
        release(a.id, w.token, w.amount);
        w.state = "Cancelled";
    }

    // ---- referral income ------------------------------------------------------------------

    /** Referral income received, valued in the account's base token. */
    BigDecimal referralIncome(Store.Account a) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Records.Fee f : fees) if (f.owner.equals(a.id)) sum = sum.add(value(f.token, f.amount, a.baseToken));
        return sum;
    }

    /** How many invited users have produced referral income (active invitees). */
    int activeReferrals(Store.Account a) {
        return (int) fees.stream().filter(f -> f.owner.equals(a.id)).map(f -> f.sourcePublicKey).distinct().count();
    }

    // ---- helpers ------------------------------------------------------------------------------

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static <T extends Records.Base> List<T> owned(List<T> list, String owner) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (owner.equals(t.owner)) out.add(t);
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static BigDecimal num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
        } catch (NumberFormatException ex) {
            throw ApiError.bad("InvalidAmountException", key + " is not a number");
        }
    }

    static String oneOf(String value, String name, String... allowed) {
        for (String s : allowed) if (s.equalsIgnoreCase(value)) return s;
        throw ApiError.bad("BadRequestException", name + " must be one of " + String.join(", ", allowed));
    }
}

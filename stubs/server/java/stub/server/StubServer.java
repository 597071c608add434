// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A small working server standing in for the app's REST gateway (app.api.ApiService, under
 * /api/) and its static-file host (app.api.StaticFileApi, under /static/), on 127.0.0.1, with all
 * state in memory. Also served: the bank gateway page an IRT deposit links to (/gateway/{id}),
 * uploaded files (/static/files/...), generated coin icons (/static/*.png) and, for testers, an
 * on-chain deposit arriving at a wallet address (POST /stub/deposit).
 *
 * <p>Every /api/ call must carry ApplicationId (any value), Nonce and Signature, where Signature is
 * Base64(HMAC-SHA256(secret, the Nonce's bytes)) as app.util.AppUtils.createSignedNonce() makes it;
 * a nonce is accepted once. Signed-in calls carry Authorization with a token this server issued
 * (with or without "Bearer "). Codes a person must type are printed on standard output and kept
 * for tests ({@link #lastCode(String)}).
 */
public final class StubServer implements AutoCloseable {

    /** The app's placeholder signing secret (AppUtils.createSignedNonce); -Dstub.server.secret overrides it. */
    static final String SECRET = System.getProperty("stub.server.secret", "YOUR_SIGNING_SECRET");

    /** A route: answers a call with a result (wrapped as ApiResult), or a MockResponse as it is. */
    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        String method;
        String[] segments;
        boolean auth;
        Handler handler;
    }

    /** Writes amounts as plain numbers (3900000000, not 3.9E+9). */
    final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(BigDecimal.class, new TypeAdapter<BigDecimal>() {
                @Override
                public void write(JsonWriter out, BigDecimal value) throws IOException {
                    if (value == null) out.nullValue();
                    else out.value(value.signum() == 0 ? BigDecimal.ZERO : new BigDecimal(value.stripTrailingZeros().toPlainString()));
                }

                @Override
                public BigDecimal read(JsonReader in) throws IOException {
                    return new BigDecimal(in.nextString());
                }
            }).create();
    final Store store = new Store(gson);
    final Ledger ledger;
    private final Hub hub;
    private final Path dataDir;
    private final MockWebServer http = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Function<RecordedRequest, MockResponse>> extraHandlers = new LinkedHashMap<>();
    private final Set<String> nonces = new LinkedHashSet<>();
    private int port;

    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        JsonArray tokens = JsonParser.parseString(read("tokens.txt")).getAsJsonArray();
        JsonObject exchange = JsonParser.parseString(read("exchange.json")).getAsJsonObject();
        ledger = new Ledger(store, tokens, exchange);
        new IdentityRoutes(this).register();
        new TransactionRoutes(this).register();
        hub = new Hub(this);
    }

    /** Starts on a free port of 127.0.0.1 with the data files of stubs/server/data. */
    public static StubServer start() throws IOException {
        return start(0, findDataDir());
    }

    /** Starts on the given port (0 for a free one) of 127.0.0.1 with the given data directory. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        StubServer s = new StubServer(dataDir);
        s.http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        s.http.start(InetAddress.getByName("127.0.0.1"), port);
        s.port = s.http.getPort();
        return s;
    }

    /** The REST base URL, http://127.0.0.1:PORT/api/ (ApiService's "/api/..." paths resolve to it too). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    /** The static-file base URL, http://127.0.0.1:PORT/static/. */
    public String staticUrl() {
        return "http://127.0.0.1:" + port + "/static/";
    }

    /** The server root, http://127.0.0.1:PORT/. */
    public String rootUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public int port() {
        return port;
    }

    String gatewayUrl(String depositId) {
        return rootUrl() + "gateway/" + depositId;
    }

    @Override
    public void close() throws IOException {
        hub.close();
        http.shutdown();
    }

    /** The last code sent to a mobile number (any accepted form) or an email address, or null. */
    public synchronized String lastCode(String destination) {
        return store.lastCode(destination);
    }

    /**
     * The operator's review of the user's uploaded identity document: marks it verified, so the
     * profile's identityStatus turns from Pending to Verified.
     */
    public synchronized void approveDocuments(String mobileNumber) {
        Store.Account a = store.accountByMobile(mobileNumber);
        if (a == null) throw new IllegalArgumentException("No user " + mobileNumber);
        if (a.documentUrl == null || a.documentUrl.isEmpty()) throw new IllegalStateException(mobileNumber + " has uploaded no document");
        a.documentsApproved = true;
    }

    /**
     * A transfer arriving on chain at the user's deposit address for token/network (made if
     * needed). It is a Pending deposit until the app retrieves deposits of that token.
     */
    public synchronized void depositOnChain(String mobileNumber, String token, String network, BigDecimal amount) {
        Store.Account a = store.accountByMobile(mobileNumber);
        if (a == null) throw new IllegalArgumentException("No user " + mobileNumber);
        ledger.incoming(token, network, ledger.address(a, token, network), amount);
    }

    /** Verified withdrawals to outside addresses wait Pending (cancellable) instead of leaving at once. */
    public synchronized void holdOutgoingWithdrawals() {
        ledger.holdOutgoing = true;
    }

    /**
     * The support team's check of a user done: identity confirmed, e-mail verified and documents
     * on file, so the user's identity state is Verified (in the next token the server issues).
     */
    public synchronized void verifyIdentity(String mobileNumber) {
        Store.Account a = store.accountByMobile(mobileNumber);
        if (a == null) throw new IllegalArgumentException("No user " + mobileNumber);
        a.identificationConfirmed = true;
        if (a.email == null) a.email = a.mobileNumber + "@mail.example";
        a.emailVerified = true;
        if (a.documentUrl == null) a.documentUrl = staticUrl() + "files/documents-" + a.id;
    }

    /**
     * Serves requests whose path starts with the prefix (e.g. "/hubs/") with the given handler,
     * e.g. a WebSocket upgrade; used by further stand-ins such as the SignalR hub.
     */
    public synchronized void handle(String pathPrefix, Function<RecordedRequest, MockResponse> handler) {
        extraHandlers.put(pathPrefix, handler);
    }

    /** Adds a REST route under /api/; path segments in braces are parameters. */
    void route(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segments = path.split("/");
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    // ---- dispatch ----------------------------------------------------------------------------

    private synchronized MockResponse dispatch(RecordedRequest request) {
        List<String> segments = new ArrayList<>(request.getRequestUrl().pathSegments());
        if (!segments.isEmpty() && segments.get(segments.size() - 1).isEmpty()) segments.remove(segments.size() - 1);
        String first = segments.isEmpty() ? "" : segments.get(0);
        try {
            for (Map.Entry<String, Function<RecordedRequest, MockResponse>> e : extraHandlers.entrySet())
                if (request.getPath().startsWith(e.getKey())) return e.getValue().apply(request);
            switch (first) {
                case "api": return api(request, segments.subList(1, segments.size()));
                case "static": return staticFile(segments.subList(1, segments.size()));
                case "gateway": return gateway(request, segments.subList(1, segments.size()));
                case "stub": return tester(request, segments.subList(1, segments.size()));
                default: throw ApiError.notFound("NotFoundException", "No route " + request.getPath());
            }
        } catch (ApiError e) {
            return error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(new ApiError(500, "ServiceException", String.valueOf(e)));
        }
    }

    private MockResponse api(RecordedRequest request, List<String> path) {
        Route route = null;
        Map<String, String> params = new HashMap<>();
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> p = match(r, path);
            if (p == null) continue;
            pathKnown = true;
            if (r.method.equalsIgnoreCase(request.getMethod())) {
                route = r;
                params = p;
                break;
            }
        }
        if (route == null) {
            if (pathKnown) throw new ApiError(405, "BadRequestException", request.getMethod() + " is not allowed on " + request.getPath());
            throw ApiError.notFound("NotFoundException", "No route " + request.getPath());
        }
        checkSignature(request);
        Store.Account user = route.auth ? store.authenticate(request.getHeader("Authorization"), false) : null;
        ledger.sweep();
        byte[] body = request.getBody().readByteArray();
        Object result = route.handler.handle(new Call(request, params, user, body, gson));
        if (result instanceof MockResponse) return (MockResponse) result;
        JsonObject wrapper = new JsonObject();
        // the app reads "OK" as success (fee, address check, withdrawal verify)
        wrapper.addProperty("statusCode", "OK");
        if (result != null) wrapper.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        return json(200, wrapper);
    }

    private static Map<String, String> match(Route r, List<String> path) {
        if (r.segments.length != path.size()) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < r.segments.length; i++) {
            String s = r.segments[i];
            if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), path.get(i));
            else if (!s.equalsIgnoreCase(path.get(i))) return null;
        }
        return params;
    }

    /** ApplicationId present; Signature = Base64(HMAC-SHA256(secret, Nonce bytes)); each Nonce once. */
    private void checkSignature(RecordedRequest request) {
        String appId = request.getHeader("ApplicationId");
        String nonce = request.getHeader("Nonce");
        String signature = request.getHeader("Signature");
        if (appId == null || appId.isBlank()) throw ApiError.bad("ApplicationNotFoundException", "The ApplicationId header is missing");
        if (nonce == null || nonce.isBlank()) throw ApiError.bad("BadNonceException", "The Nonce header is missing");
        try {
            Base64.getDecoder().decode(nonce);
        } catch (IllegalArgumentException e) {
            throw ApiError.bad("BadNonceException", "The Nonce is not Base64");
        }
        byte[] expected = Store.hmac(SECRET.getBytes(StandardCharsets.UTF_8), nonce);
        byte[] given;
        try {
            given = signature == null ? new byte[0] : Base64.getDecoder().decode(signature.trim());
        } catch (IllegalArgumentException e) {
            given = new byte[0];
        }
        if (!MessageDigest.isEqual(expected, given)) throw new ApiError(403, "BadSignatureException", "The Signature does not match the Nonce");
        if (!nonces.add(nonce)) throw new ApiError(403, "DuplicateNonceException", "This Nonce was used before");
        if (nonces.size() > 100_000) nonces.remove(nonces.iterator().next());
    }

    private MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    /** The gateway's error shape: {"statusCode":"401","errors":[{"type":..., "message":...}]}. */
    private MockResponse error(ApiError e) {
        JsonObject err = new JsonObject();
        err.addProperty("type", e.type);
        err.addProperty("message", e.getMessage());
        if (e.code != null) err.addProperty("code", e.code);
        JsonArray errors = new JsonArray();
        errors.add(err);
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", String.valueOf(e.status));
        body.add("errors", errors);
        return json(e.status, body);
    }

    // ---- static host ---------------------------------------------------------------------------

    private MockResponse staticFile(List<String> path) {
        String name = String.join("/", path);
        if (name.equals("versionCheckApi.txt") || name.equals("contactUs.txt") || name.equals("tokens.txt")) {
            try {
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setBody(read(name).replace("{static}", staticUrl()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (path.size() == 2 && path.get(0).equals("files") && store.files.containsKey(path.get(1))) {
            Store.StoredFile f = store.files.get(path.get(1));
            return new MockResponse().setHeader("Content-Type", f.contentType).setBody(new Buffer().write(f.bytes));
        }
        if (name.endsWith(".png") && !name.contains("/") || path.size() == 2 && path.get(0).equals("icons") && name.endsWith(".png"))
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(path.get(path.size() - 1))));
        throw ApiError.notFound("NotFoundException", "No file " + name);
    }

    /** A data file, less its leading "//" comment lines. */
    private String read(String name) throws IOException {
        String text = Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
        while (text.startsWith("//")) {
            int end = text.indexOf('\n');
            text = end < 0 ? "" : text.substring(end + 1);
        }
        return text;
    }

    /** A plain picture for a name (a coin icon, or a map placeholder for map*.png). */
    private static byte[] png(String name) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        String label = name.replaceAll("(?i)(-light|-dark)?\\.png$", "");
        boolean map = label.startsWith("map");
        int w = map ? 640 : 128, h = map ? 320 : 128;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((label.hashCode() & 0xff) / 255f, 0.55f, name.contains("-dark") ? 0.55f : 0.85f));
        if (map) g.fillRect(0, 0, w, h);
        else g.fillOval(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, map ? 40 : 32));
        String text = map ? "Map" : label.toUpperCase().substring(0, Math.min(4, label.length()));
        g.drawString(text, (w - g.getFontMetrics().stringWidth(text)) / 2, h / 2 + g.getFontMetrics().getAscent() / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- bank gateway and tester tools -----------------------------------------------------------

    /** GET /gateway/{id}: the payment page; /gateway/{id}/pay or /cancel: its answer. */
    private MockResponse gateway(RecordedRequest request, List<String> path) {
        if (path.isEmpty()) throw ApiError.notFound("DepositNotFoundException", "No deposit");
        String id = path.get(0);
        String page;
        if (path.size() == 2 && (path.get(1).equals("pay") || path.get(1).equals("cancel"))) {
            Records.Deposit d = ledger.finishIrtDeposit(id, path.get(1).equals("pay"));
            page = "<h1>" + ("Succeeded".equals(d.state) ? "Payment done" : "Payment cancelled") + "</h1>"
                    + "<p>Reference " + d.reference + ". You can go back to the app.</p>";
        } else {
            Records.Deposit d = Ledger.find(ledger.deposits, r -> r.id.equals(id) && r.cardNumber != null);
            if (d == null) throw ApiError.notFound("DepositNotFoundException", "No deposit " + id);
            page = "<h1>Bank gateway (stand-in)</h1><p>Deposit of " + Ledger.plain(d.amount) + " " + d.token
                    + " from card " + d.cardNumber + ", state " + d.state + ".</p>"
                    + ("Pending".equals(d.state)
                    ? "<form method='post' action='" + gatewayUrl(id) + "/pay'><button>Pay</button></form>"
                    + "<form method='post' action='" + gatewayUrl(id) + "/cancel'><button>Cancel</button></form>" : "");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!doctype html><html><body>" + page + "</body></html>");
    }

    /**
     * POST /stub/deposit {"mobileNumber" or "address", "token", "networkName", "amount"}: an
     * on-chain deposit arriving (Pending until the app retrieves deposits). Not part of the app.
     */
    private MockResponse tester(RecordedRequest request, List<String> path) {
        if (!(path.size() == 1 && path.get(0).equals("deposit") && request.getMethod().equals("POST")))
            throw ApiError.notFound("NotFoundException", "No route " + request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String token = Ledger.str(body, "token"), network = Ledger.str(body, "networkName");
        String address = Ledger.str(body, "address");
        if (address == null) {
            Store.Account a = store.accountByMobile(Ledger.str(body, "mobileNumber"));
            if (a == null) throw ApiError.notFound("UserNotFoundException", "No such user");
            address = ledger.address(a, token, network);
        }
        Records.Deposit d = ledger.incoming(token, network, address, Ledger.num(body, "amount"));
        System.out.println("On-chain deposit of " + Ledger.plain(d.amount) + " " + d.token + " to " + address);
        return json(200, gson.toJsonTree(d));
    }

    // ---- start-up ------------------------------------------------------------------------------

    /** -Dstub.server.data, $STUB_SERVER_DATA, or stubs/server/data in the working directory or a parent. */
    static Path findDataDir() {
        String given = System.getProperty("stub.server.data", System.getenv("STUB_SERVER_DATA"));
        if (given != null) return Path.of(given);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstub.server.data");
    }

    /** Starts on the port given as the first argument (default 0: a free one) and prints its URLs. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port, args.length > 1 ? Path.of(args[1]) : findDataDir());
        System.out.println("REST gateway: " + s.baseUrl());
        System.out.println("Static files: " + s.staticUrl());
        System.out.println("Trading hub: " + s.rootUrl() + "hub/trading");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                s.close();
            } catch (IOException ignored) {
                // shutting down
            }
        }));
        Thread.currentThread().join();
    }
}

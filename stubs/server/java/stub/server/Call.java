// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * One REST call as a route sees it: the request, the path parameters (decoded), the signed-in
 * account (null on public routes) and helpers to read the body.
 */
final class Call {

    final RecordedRequest request;
    final Map<String, String> params;
    final Store.Account user;
    private final byte[] body;
    private final Gson gson;

    Call(RecordedRequest request, Map<String, String> params, Store.Account user, byte[] body, Gson gson) {
        this.request = request;
        this.params = params;
        this.user = user;
        this.body = body;
        this.gson = gson;
    }

    /** A path parameter, decoded from its percent-encoding. */
    String param(String name) {
        return params.get(name);
    }

    String header(String name) {
        return request.getHeader(name);
    }

    byte[] bytes() {
        return body;
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as the given class; a missing or malformed body is a BadRequestException. */
    <T> T body(Class<T> type) {
        try {
            T value = gson.fromJson(text(), type);
            if (value == null) throw ApiError.bad("BadRequestException", "The request body is missing");
            return value;
        } catch (JsonSyntaxException e) {
            throw ApiError.bad("BadRequestException", "The request body is not valid JSON: " + e.getMessage());
        }
    }

    /**
     * A body the app declares as a plain String. Retrofit's Gson converter writes it as a JSON
     * string ("\"Email\""), a scalars converter as raw text; both are accepted.
     */
    String bodyString() {
        String raw = text().trim();
        if (raw.startsWith("\"")) {
            try {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonPrimitive()) return e.getAsString();
            } catch (RuntimeException ignored) {
                // fall through to the raw text
            }
        }
        if (raw.isEmpty()) throw ApiError.bad("BadRequestException", "The request body is missing");
        return raw;
    }
}

package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that adds the session token as the Authorization header to requests that do
 * not carry one. One instance is shared by the services, so they share one session.
 */
public final class SessionManager implements Interceptor {

    /**
     * The token to send; nothing is added while it is null.
     */
    public volatile String token;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String current = token;
        if (current != null && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", current).build();
        }
        return chain.proceed(request);
    }
}

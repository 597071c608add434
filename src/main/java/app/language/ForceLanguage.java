package app.language;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that forces one language on every request by setting its Accept-Language
 * header ("fa" unless another language is given).
 */
public final class ForceLanguage implements Interceptor {

    public final String language;

    public ForceLanguage() {
        this("fa");
    }

    public ForceLanguage(String language) {
        this.language = language;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().header("Accept-Language", language).build();
        return chain.proceed(request);
    }
}

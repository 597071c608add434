/*
 * Provides the raw Context and a second Retrofit client for StaticFileApi. The client is built the
 * same way as the main API one, with 18-second timeouts, a logging interceptor at level NONE, and
 * Gson and RxJava 3 adapters. It differs only in the base URL passed through ServerSetting.url.
 * Each call to provideStaticApiService builds a fresh OkHttpClient and Retrofit instance.
 */
package app.di;

import android.content.Context;

import app.api.StaticFileApi;
import app.api.SessionManager;
import app.inject.ModuleFactory;
import app.language.ForceLanguage;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class StaticApiModule implements ModuleFactory {

    public static Context provideContext(ContextHolder contextHolder) {
        // Unlike ApiModule.provideApplication, this returns the held context as is, without
        // switching to the application context.
        Context context = contextHolder.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static StaticFileApi provideStaticApiService(ForceLanguage forceLanguage, SessionManager sessionManager) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // 18-second timeouts
        clientBuilder.connectTimeout(18L, unit);
        clientBuilder.readTimeout(18L, unit);
        // All four limits are 18 seconds, and callTimeout bounds the entire call, including
        // redirects and retries.
        clientBuilder.callTimeout(18L, unit);
        clientBuilder.writeTimeout(18L, unit);
        clientBuilder.addInterceptor(logging);
        OkHttpClient client = new OkHttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the resulting base URL path to end in a slash, as both literals here
        // do.
        retrofitBuilder.baseUrl(ServerSetting.url("https://static.service.example/", "static/"));
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        retrofitBuilder.client(client);
        StaticFileApi staticFileApi = retrofitBuilder.build().create(StaticFileApi.class);
        Objects.requireNonNull(staticFileApi, "Cannot return null from a non-@Nullable @Provides method");
        return staticFileApi;
    }

}

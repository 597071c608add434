package app.di;

import android.content.Context;

import app.api.StaticFileApi;
import app.api.TokenHeaderInterceptor;
import app.calladapter.ServiceCallAdapterFactory;
import app.inject.ModuleFactory;
import app.language.ForceLanguage;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class StaticApiModule implements ModuleFactory {

    public static Context provideContext(ContextHolder contextHolder) {
        Context context = contextHolder.context;
        // Unlike provideApplication, this returns the held Context as it is, without taking its
        // application context. A null context throws NullPointerException here.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static StaticFileApi provideStaticApiService(ForceLanguage forceLanguage, TokenHeaderInterceptor tokenHeaderInterceptor) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor log nothing, even though it is still added to
        // the client.
        logging.level = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // 18-second timeouts
        clientBuilder.x = Util.checkDuration("timeout", 18L, unit);
        clientBuilder.b(18L, unit);
        clientBuilder.w = Util.checkDuration("timeout", 18L, unit);
        clientBuilder.z = Util.checkDuration("timeout", 18L, unit);
        clientBuilder.a(logging);
        OkHttpClient client = new OkHttpClient(clientBuilder);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // This client is a separate instance from the one in ApiModule, so changes to its timeouts
        // or interceptors do not carry over.
        retrofitBuilder.baseUrl("https://static.service.example/");
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
        retrofitBuilder.converterFactories.add(converterFactory);
        ServiceCallAdapterFactory callAdapterFactory = new ServiceCallAdapterFactory(null, false);
        retrofitBuilder.callAdapterFactories.add(callAdapterFactory);
        retrofitBuilder.client(client);
        StaticFileApi staticFileApi = retrofitBuilder.build().create(StaticFileApi.class);
        // A provider must not return null, so a null result fails here instead of at the point of
        // use.
        Objects.requireNonNull(staticFileApi, "Cannot return null from a non-@Nullable @Provides method");
        return staticFileApi;
    }

}

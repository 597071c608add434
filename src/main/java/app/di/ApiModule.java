package app.di;

import android.app.Application;

import app.api.ApiService;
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

public final class ApiModule implements ModuleFactory {

  public static Application provideApplication(ContextHolder contextHolder) {
    // The cast throws ClassCastException if the application context is not an Application. A null
    // result reaches the check below.
    Application application = (Application) contextHolder.context.getApplicationContext();
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  public static ApiService provideApiService(ForceLanguage forceLanguage, TokenHeaderInterceptor tokenHeaderInterceptor) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Level NONE makes the logging interceptor log nothing, even though it is still added to the
    // client.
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
    retrofitBuilder.baseUrl("https://gateway.service.example/api/");
    Gson gson = new Gson();
    GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
    // Retrofit tries converter and call adapter factories in the order they are added, so later
    // additions do not override these.
    retrofitBuilder.converterFactories.add(converterFactory);
    ServiceCallAdapterFactory callAdapterFactory = new ServiceCallAdapterFactory(null, false);
    retrofitBuilder.callAdapterFactories.add(callAdapterFactory);
    retrofitBuilder.client(client);
    ApiService apiService = retrofitBuilder.build().create(ApiService.class);
    // A provider must not return null, so a null result fails here instead of at the point of use.
    Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
    return apiService;
  }

}

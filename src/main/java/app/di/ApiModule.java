/*
 * Builds the app's main REST client and exposes the Application for injection. provideApiService
 * creates an OkHttp client with fixed 18-second timeouts and plugs it into a Retrofit builder with
 * Gson conversion and RxJava 3 call adapters. It then asks Retrofit for an ApiService
 * implementation. provideApplication takes the Application from the context held in a
 * ContextHolder, and both providers throw NullPointerException rather than return null.
 */
package app.di;

import android.app.Application;

import app.api.ApiService;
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

public final class ApiModule implements ModuleFactory {

  public static Application provideApplication(ContextHolder contextHolder) {
    // The cast assumes the application context is an Application; any other type throws
    // ClassCastException here.
    Application application = (Application) contextHolder.context.getApplicationContext();
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  public static ApiService provideApiService(ForceLanguage forceLanguage, SessionManager sessionManager) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Level NONE lets calls pass through unlogged, so raising this level is what turns on request
    // and response logs.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    // 18-second timeouts
    clientBuilder.connectTimeout(18L, unit);
    clientBuilder.readTimeout(18L, unit);
    // The call timeout caps the whole call, including connect, write, read, redirects and retries,
    // at 18 seconds in total rather than per phase.
    clientBuilder.callTimeout(18L, unit);
    clientBuilder.writeTimeout(18L, unit);
    clientBuilder.addInterceptor(logging);
    OkHttpClient client = new OkHttpClient(clientBuilder);
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // Retrofit rejects a base URL whose path lacks a trailing slash, so whatever ServerSetting.url
    // returns must keep one.
    retrofitBuilder.baseUrl(ServerSetting.url("https://gateway.service.example/api/", "api/"));
    Gson gson = new Gson();
    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
    retrofitBuilder.addConverterFactory(converterFactory);
    RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
    retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
    retrofitBuilder.client(client);
    ApiService apiService = retrofitBuilder.build().create(ApiService.class);
    Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
    return apiService;
  }

}

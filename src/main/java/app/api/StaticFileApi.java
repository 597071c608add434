package app.api;

import retrofit2.http.GET;

import async.Call;

import market.neel.app.data.local.db.entities.Coin;

import app.api.model.AppConfig;
import app.api.model.ContactInfo;

/**
 * Static text files fetched relative to its base URL, sent without any auth or signing headers.
 */
public interface StaticFileApi {

    @GET("versionCheckApi.txt")
    Call<AppConfig> getVersionCheck();

    @GET("contactUs.txt")
    Call<ContactInfo> getContactUs();

    @GET("tokens.txt")
    Call<Coin[]> getTokens();

}

/*
 * Fetches three .txt files relative to its base URL; the Retrofit converter parses them into
 * AppConfig, ContactInfo and a Coin array.
 */
package app.api;

import retrofit2.http.GET;

import io.reactivex.rxjava3.core.Single;

import market.neel.app.data.local.db.entities.Coin;

import app.api.model.AppConfig;
import app.api.model.ContactInfo;

public interface StaticFileApi {

    @GET("versionCheckApi.txt")
    Single<AppConfig> getVersionCheck();

    @GET("contactUs.txt")
    Single<ContactInfo> getContactUs();

    @GET("tokens.txt")
    Single<Coin[]> getCoins();

}

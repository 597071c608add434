/*
 * Gson-mapped app configuration holding a minimum version code, the available markets and a
 * tournament flag, all readable through class-level Lombok getters.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import market.neel.app.data.model.AvailableMarket;

@Getter
public class AppConfig {

    @Expose
    @SerializedName("minVersionCode")
    private int minVersionCode;

    @Expose
    @SerializedName("availableMarkets")
    private List<AvailableMarket> availableMarkets;

    /**
     * JSON key isTournamentEnabled fills tournamentEnabled, and Lombok names the boolean getter
     * isTournamentEnabled().
     */
    @Expose
    @SerializedName("isTournamentEnabled")
    private boolean tournamentEnabled;
}

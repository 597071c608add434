/*
 * Carries a token, network name, input address and amount under the JSON keys given by
 * SerializedName. Gson reads and writes the private fields directly by reflection, so the getters
 * and setters matter only to Java callers.
 */
package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FeeObject {

    @SerializedName("token")
    private String token;

    @SerializedName("networkName")
    private String networkName;

    @SerializedName("inputAddress")
    private String inputAddress;

    @SerializedName("amount")
    private double amount;

    /**
     * Sets all four fields. Gson writes amount as a JSON number, and under Gson's default settings
     * a null String field is left out of the output.
     */
    public FeeObject(String token, String networkName, String inputAddress, double amount) {
        this.token = token;
        this.networkName = networkName;
        this.inputAddress = inputAddress;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getInputAddress() {
        return inputAddress;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getToken() {
        return token;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setInputAddress(String inputAddress) {
        this.inputAddress = inputAddress;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Gson-mapped exchange transaction with private id, token, network, key, address, reference and
 * execution-flag fields. Only five of them have getters. It sets type code 2.
 */
package app.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchangeRequest extends BaseTransaction {
    {
        // Replaces the base default of -1 for each instance.
        typeCode = 2;
    }

    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "token")
    private String token;

    @Expose
    @SerializedName(value = "networkName")
    private String networkName;

    @Expose
    @SerializedName(value = "sourcePublicKey")
    private String sourcePublicKey;

    @Expose
    @SerializedName(value = "destinationInputAddress")
    private String destinationInputAddress;

    @Expose
    @SerializedName(value = "sourceInputAddress")
    private String sourceInputAddress;

    @Expose
    @SerializedName(value = "reference")
    private String reference;

    /**
     * A boxed Boolean, so it stays null when the key is absent instead of defaulting to false.
     */
    @Expose
    @SerializedName(value = "automaticExecution")
    private Boolean automaticExecution;

    public String getDestinationInputAddress() {
        return destinationInputAddress;
    }

    public String getId() {
        return id;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getReference() {
        return reference;
    }

    public String getToken() {
        return token;
    }
}

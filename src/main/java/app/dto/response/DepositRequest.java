/*
 * Gson-mapped deposit transaction that adds id, token, network, address, key and reference fields
 * to the shared base.
 */
package app.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositRequest extends BaseTransaction {
    {
        // Instance initializers run after the superclass field setup, so each instance, including
        // those Gson builds through the default constructor, has type code 1 instead of -1.
        typeCode = 1;
    }

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName(value = "token")
    public String token;

    @Expose
    @SerializedName("networkName")
    public String networkName;

    @Expose
    @SerializedName("sourceInputAddress")
    public String sourceInputAddress;

    @Expose
    @SerializedName("destinationPublicKey")
    public String destinationPublicKey;

    @Expose
    @SerializedName("destinationInputAddress")
    public String destinationInputAddress;

    @Expose
    @SerializedName("reference")
    public String reference;

}

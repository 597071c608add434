/*
 * Gson-mapped transfer transaction with id, source and destination keys, address, token, network,
 * reference and type fields.
 */
package app.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends BaseTransaction {
    {
        // Replaces the base default of -1 with type code 5 for each instance.
        typeCode = 5;
    }

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("sourcePublicKey")
    public String sourcePublicKey;

    @Expose
    @SerializedName("destinationPublicKey")
    public String destinationPublicKey;

    @Expose
    @SerializedName("destinationInputAddress")
    public String destinationInputAddress;

    @Expose
    @SerializedName(value = "token")
    public String token;

    @Expose
    @SerializedName("networkName")
    public String networkName;

    @Expose
    @SerializedName("reference")
    public String reference;

    @Expose
    @SerializedName("type")
    public String type;

}

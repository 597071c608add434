/*
 * Gson-mapped withdrawal transaction with id, source and destination keys, reference, token, fee
 * type and cause type fields.
 */
package app.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawRequest extends BaseTransaction {
    {
        // Replaces the base default of -1 with type code 6 for each instance.
        typeCode = 6;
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
    @SerializedName("reference")
    public String reference;

    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("feeType")
    public String feeType;

    @Expose
    @SerializedName("causeType")
    public String causeType;
}

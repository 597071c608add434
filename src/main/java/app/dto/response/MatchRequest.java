/*
 * Gson-mapped match transaction holding token pair, type, direction, price, total, maker and taker
 * ids and keys, and a reference. It sets type code 3.
 */
package app.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchRequest extends BaseTransaction {
    {
        // Replaces the base default of -1 for each instance.
        typeCode = 3;
    }

    @Expose
    @SerializedName(value = "primaryToken")
    public String primaryToken;

    @Expose
    @SerializedName("secondaryToken")
    public String secondaryToken;

    @Expose
    @SerializedName("pairToken")
    public String pairToken;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("direction")
    public String direction;

    /**
     * Primitive doubles stay 0.0 when the key is missing, so a zero price or total cannot be told
     * apart from an absent one.
     */
    @Expose
    @SerializedName("price")
    public double price;

    @Expose
    @SerializedName("total")
    public double total;

    @Expose
    @SerializedName("makerOrderId")
    public String makerOrderId;

    @Expose
    @SerializedName("makerPublicKey")
    public String makerPublicKey;

    @Expose
    @SerializedName("takerOrderId")
    public String takerOrderId;

    @Expose
    @SerializedName("takerPublicKey")
    public String takerPublicKey;

    @Expose
    @SerializedName(value = "reference")
    public String reference;

}

/*
 * Gson-mapped order transaction holding id, expiry, type, keys, token pair, direction, amounts,
 * price, totals and progress. It sets type code 4, and toString prints its own fields.
 */
package app.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order extends BaseTransaction {
    {
        // Replaces the base default of -1 for each instance.
        typeCode = 4;
    }
    @SerializedName(value = "id")
    @Expose
    public String id;
    @SerializedName(value = "expireMoment")
    @Expose
    public String expireMoment;
    @SerializedName(value = "type")
    @Expose
    public String type;
    @SerializedName(value = "sourcePublicKey")
    @Expose
    public String sourcePublicKey;
    @SerializedName(value = "refererPublicKey")
    @Expose
    public String refererPublicKey;
    @SerializedName(value = "primaryToken")
    @Expose
    public String primaryToken;
    @SerializedName(value = "secondaryToken")
    @Expose
    public String secondaryToken;
    @SerializedName(value = "pairToken")
    @Expose
    public String pairToken;
    @SerializedName(value = "direction")
    @Expose
    public String direction;
    /**
     * This and the other numeric fields are primitives, so a missing key leaves 0.0 rather than
     * null.
     */
    @SerializedName(value = "remainingAmount")
    @Expose
    public double remainingAmount;
    @SerializedName(value = "price")
    @Expose
    public double price;
    @SerializedName(value = "total")
    @Expose
    public double total;
    @SerializedName(value = "remainingTotal")
    @Expose
    public double remainingTotal;
    /**
     * Private with only a getter, unlike the public fields above; it defaults to 0.0f when absent.
     */
    @SerializedName(value = "progress")
    @Expose
    private float progress;

    public float getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        // Prints only the fields declared in Order; initMoment, amount, state and typeCode from
        // the base class are left out. Null strings print as 'null' in quotes, for example
        // id='null'.
        return "Order{" +
                "id='" + id + '\'' +
                ", expireMoment='" + expireMoment + '\'' +
                ", type='" + type + '\'' +
                ", sourcePublicKey='" + sourcePublicKey + '\'' +
                ", refererPublicKey='" + refererPublicKey + '\'' +
                ", primaryToken='" + primaryToken + '\'' +
                ", secondaryToken='" + secondaryToken + '\'' +
                ", pairToken='" + pairToken + '\'' +
                ", direction='" + direction + '\'' +
                ", remainingAmount=" + remainingAmount +
                ", price=" + price +
                ", total=" + total +
                ", remainingTotal=" + remainingTotal +
                ", progress=" + progress +
                '}';
    }
}

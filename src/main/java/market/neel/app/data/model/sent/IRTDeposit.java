/*
 * Deposit request body: the caller supplies amount, card number, destination address and network
 * name, and the constructor fixes the remaining three keys.
 */
package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class IRTDeposit {

    @SerializedName("amount")
    public double amount;

    @SerializedName("cardNumber")
    public String cardNumber;

    @SerializedName("destinationAddress")
    public String destinationAddress;

    @SerializedName("networkName")
    public String networkName;

    @SerializedName("target")
    public String target;

    @SerializedName("description")
    private String description;

    /**
     * The key is spelled "refrence" and is sent as written; with no accessors, description and
     * refrence always go out as empty strings from this constructor.
     */
    @SerializedName("refrence")
    private String refrence;

    public IRTDeposit(double amount, String cardNumber, String destinationAddress, String networkName) {
        this.amount = amount;
        this.cardNumber = cardNumber;
        this.destinationAddress = destinationAddress;
        this.networkName = networkName;
        this.target = "android";
        this.description = "";
        this.refrence = "";
    }
}

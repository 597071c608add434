package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of transaction/Withdrawals/Create and transaction/Transfers/Create. It carries the
 * same four values, under the same keys, as the FeeObject sent to the matching SuggestedFee call,
 * so the fee is quoted for exactly the request that is then created.
 */
public class TransferObject {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("networkName")
    private String networkName;

    /**
     * The destination: a wallet address for a withdrawal, or the receiver's identifier for an
     * internal transfer.
     */
    @Expose
    @SerializedName("inputAddress")
    private String inputAddress;

    /**
     * Primitive, so an amount that was never set goes out as 0.0 rather than being left out.
     */
    @Expose
    @SerializedName("amount")
    private double amount;

    /**
     * Takes the values in the order WalletViewModel passes them: coin, network, address, amount.
     */
    public TransferObject(String token, String networkName, String inputAddress, double amount) {
        this.token = token;
        this.networkName = networkName;
        this.inputAddress = inputAddress;
        this.amount = amount;
    }
}

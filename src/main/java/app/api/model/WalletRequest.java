/*
 * Request body naming a token and a network; the constructor sets only those two, so inputAddress
 * and publicKey stay null unless something else fills them.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class WalletRequest {

    /**
     * This is the only field with a getter.
     */
    @Getter
    @SerializedName("inputAddress")
    private String inputAddress;

    @SerializedName("publicKey")
    private String publicKey;

    @SerializedName("token")
    private String token;

    @SerializedName("networkName")
    private String networkName;

    public WalletRequest(String token, String networkName) {
        this.token = token;
        this.networkName = networkName;
    }
}

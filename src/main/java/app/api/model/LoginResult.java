/*
 * Gson-mapped login response with a token, a user id and a two-step verification method; only
 * token has a getter.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class LoginResult {

    @Getter
    @SerializedName("token")
    private String token;

    @SerializedName("userId")
    private String userId;

    @SerializedName("twoStepVerificationMethod")
    private String twoStepVerificationMethod;
}

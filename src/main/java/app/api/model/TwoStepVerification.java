/*
 * Gson-mapped token and two-step verification method, both readable through Lombok getters.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class TwoStepVerification {

    @SerializedName("token")
    private String token;

    @SerializedName("twoStepVerificationMethod")
    private String twoStepVerificationMethod;
}

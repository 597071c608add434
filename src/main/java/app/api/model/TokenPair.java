/*
 * Gson-mapped pair quote with changes, price and two token names; every field has a getter, and
 * only secondaryToken also has a setter.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
public class TokenPair {

    @SerializedName("changes")
    private double changes;

    @SerializedName("price")
    private double price;

    @SerializedName("primaryToken")
    private String primaryToken;

    @Setter
    @SerializedName("secondaryToken")
    private String secondaryToken;

}

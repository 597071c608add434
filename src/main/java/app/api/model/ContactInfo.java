/*
 * Gson-mapped contact details: address, email, social handles, map URL, phone number and a
 * GeoLocation.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class ContactInfo {

    @Getter
    @Expose
    @SerializedName("address")
    private String address;

    @Getter
    @Expose
    @SerializedName("email")
    private String email;

    @Getter
    @Expose
    @SerializedName("instagram")
    private String instagram;

    /**
     * Unlike every other field here, location has no getter, so code outside the class cannot read
     * it through this type.
     */
    @Expose
    @SerializedName("location")
    private GeoLocation location;

    @Getter
    @Expose
    @SerializedName("mapUrl")
    private String mapUrl;

    @Getter
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Getter
    @Expose
    @SerializedName("telegram")
    private String telegram;

    @Getter
    @Expose
    @SerializedName("twitter")
    private String twitter;
}

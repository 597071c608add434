package app.dto.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import market.neel.app.data.model.sent.ProfileObject;

/**
 * The user's profile, as GET and PUT identity/User/Profile return it. Every field has a getter.
 * The fields the user fills in, and documentUrl, also have setters; the status fields and the
 * referral code are set by the server only. Keys missing from the JSON leave their field null or
 * false.
 */
@Getter
public class Profile {

    @Setter
    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Setter
    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Setter
    @Expose
    @SerializedName("fatherName")
    private String fatherName;

    @Setter
    @Expose
    @SerializedName("nationalId")
    private String nationalId;

    /**
     * The server sends a UTC timestamp (yyyy-MM-dd'T'HH:mm:ss'Z'). WalletViewModel replaces it with
     * the Persian year/month/day text (for example 1370/5/12) before it publishes the profile, and
     * the birth-date picker reads and writes that form.
     */
    @Setter
    @Expose
    @SerializedName("birthDate")
    private String birthDate;

    @Setter
    @Expose
    @SerializedName("email")
    private String email;

    @Setter
    @Expose
    @SerializedName("phone")
    private String phone;

    @Setter
    @Expose
    @SerializedName("address")
    private String address;

    /**
     * The address of the uploaded identity document, as File/Upload returned it.
     */
    @Setter
    @Expose
    @SerializedName("documentUrl")
    private String documentUrl;

    /**
     * The name of an IdentityStatus constant: Verified, Pending or NotVerified. Null or empty
     * counts as not verified.
     */
    @Expose
    @SerializedName("identityStatus")
    private String identityStatus;

    /**
     * Lombok names the getter isEmailVerified(), matching the JSON key.
     */
    @Expose
    @SerializedName("isEmailVerified")
    private boolean emailVerified;

    /**
     * The user's own code for inviting others, shown and shared on the invite screen.
     */
    @Expose
    @SerializedName("referralCode")
    private String referralCode;

    /**
     * Copies the fields the user may change into the body of PUT identity/User/Profile. The
     * birth date goes out as held here, so after a fetch it is the Persian year/month/day text.
     */
    public ProfileObject toProfileObject() {
        return new ProfileObject(firstName, lastName, fatherName, nationalId, birthDate, email, phone, address, documentUrl);
    }
}

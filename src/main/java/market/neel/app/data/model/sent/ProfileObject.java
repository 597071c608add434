package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT identity/User/Profile, built by Profile.toProfileObject(). The keys are those of
 * Profile, so the server can answer with the updated Profile. A null field is left out of the
 * body by Gson's default settings.
 */
@Keep
public class ProfileObject {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("fatherName")
    private String fatherName;

    @SerializedName("nationalId")
    private String nationalId;

    /**
     * Sent as the caller holds it: the Persian year/month/day text, e.g. 1370/5/12.
     */
    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    @SerializedName("documentUrl")
    private String documentUrl;

    public ProfileObject(String firstName, String lastName, String fatherName, String nationalId, String birthDate, String email, String phone, String address, String documentUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.fatherName = fatherName;
        this.nationalId = nationalId;
        this.birthDate = birthDate;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.documentUrl = documentUrl;
    }

    /**
     * Used in the error label of a failed update. Lists all fields in declaration order.
     */
    @Override
    public String toString() {
        return "ProfileObject{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", fatherName='" + fatherName + '\'' +
                ", nationalId='" + nationalId + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", documentUrl='" + documentUrl + '\'' +
                '}';
    }
}

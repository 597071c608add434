/*
 * Carries login credentials for JSON serialization; the constructor always sets target to
 * "android", and with no setters the fields keep their constructed values.
 */
package market.neel.app.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class User {
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("password")
    private String password;

    @SerializedName("captchaCode")
    private String captchaCode;

    @SerializedName("target")
    private String target;

    public User(String mobileNumber, String password, String captchaCode) {
        this.mobileNumber = mobileNumber;
        this.password = password;
        this.captchaCode = captchaCode;
        // Fixed here rather than passed in, and no getter exposes it, so it is read only through
        // serialization.
        this.target = "android";
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPassword() {
        return password;
    }
}

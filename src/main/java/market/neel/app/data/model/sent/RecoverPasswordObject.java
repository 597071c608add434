/*
 * Body for a password-recovery request: mobile number and captcha code come from the caller, and
 * the constructor always sets target to "android".
 */
package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RecoverPasswordObject {

    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("captchaCode")
    public String captchaCode;
    @SerializedName("target")
    public String target;

    public RecoverPasswordObject(String mobileNumber, String captchaCode) {
        this.mobileNumber = mobileNumber;
        this.captchaCode = captchaCode;
        this.target = "android";
    }
}

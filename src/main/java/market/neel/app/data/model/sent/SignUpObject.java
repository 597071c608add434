/*
 * Sign-up request body with mobile number, password, referer code and captcha code from the
 * caller, and target fixed to "android".
 */
package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SignUpObject {

    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("password")
    public String password;
    @SerializedName("refererCode")
    public String refererCode;
    @SerializedName("captchaCode")
    public String captchaCode;
    @SerializedName("target")
    public String target;

    /**
     * All four parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    public SignUpObject(String mobileNumber, String password, String refererCode, String captchaCode) {
        this.mobileNumber = mobileNumber;
        this.password = password;
        this.refererCode = refererCode;
        this.captchaCode = captchaCode;
        this.target = "android";
    }

    /**
     * Quotes each String field and prints a null field as 'null', for example mobileNumber='null'
     * when the object was built with a null number.
     */
    @Override
    public String toString() {
        return "SignUpObject{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", password='" + password + '\'' +
                ", refererCode='" + refererCode + '\'' +
                ", captchaCode='" + captchaCode + '\'' +
                ", target='" + target + '\'' +
                '}';
    }
}

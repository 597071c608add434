package app.dto.request;

import com.google.gson.annotations.SerializedName;

/**
 * One condition of a list request: a record field compared with a value. Callers spell the field
 * names in either case ("state" and "State", "Token"), so the server has to match them without
 * regard to case.
 */
public class Filter {

    @SerializedName("field")
    private String field;

    /**
     * The comparison, by name. Callers send "Equal" and "NotEqual".
     */
    @SerializedName("operator")
    private String operator;

    /**
     * Always sent as text, also for state names such as "Pending" or "NotVerified".
     */
    @SerializedName("value")
    private String value;

    public Filter(String field, String operator, String value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }
}

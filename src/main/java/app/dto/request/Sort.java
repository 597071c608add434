package app.dto.request;

import com.google.gson.annotations.SerializedName;

/**
 * The order of a list request: one record field and its direction. Every caller sorts on
 * initMoment with descending true, so the newest records come first.
 */
public class Sort {

    @SerializedName("field")
    private String field;

    @SerializedName("descending")
    private boolean descending;

    public Sort(String field, boolean descending) {
        this.field = field;
        this.descending = descending;
    }
}

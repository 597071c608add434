/*
 * Gson fills statusCode and result from JSON; only result is readable, through its Lombok getter.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class ApiResult2 {

    @SerializedName("statusCode")
    private String statusCode;

    @Getter
    @SerializedName("result")
    private String result;
}

/*
 * Gson-mapped error body with a type and a message, both readable through Lombok getters.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class ErrorResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;
}

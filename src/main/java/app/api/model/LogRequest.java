/*
 * Request body with logType and notificationType, both settable through Lombok; only logType has a
 * getter.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Setter
public class LogRequest {
    @Getter
    @SerializedName("logType")
    private String logType;

    @SerializedName("notificationType")
    private String notificationType;
}

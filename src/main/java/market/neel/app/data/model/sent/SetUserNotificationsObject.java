/*
 * Wraps a list of LogRequest items so that Gson sends it as the notificationConfigs array; the
 * list reference is stored as given.
 */
package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.api.model.LogRequest;

@Keep
public class SetUserNotificationsObject {
    @SerializedName("notificationConfigs")
    public List<LogRequest> notificationList;

    public SetUserNotificationsObject(List<LogRequest> notificationList) {
        this.notificationList = notificationList;
    }
}

/*
 * Holds four strings, the primary token, secondary token, time frame and timestamp, mapped to JSON
 * keys of the same names, with plain getters, setters and a readable toString.
 */
package market.neel.app.data.model.market;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SummaryId {

    @SerializedName("primaryToken")
    private String primaryToken;

    @SerializedName("secondaryToken")
    private String secondaryToken;

    @SerializedName("timeFrame")
    private String timeFrame;

    /**
     * Kept as a string, so its format is neither parsed nor checked.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * All four parameters are strings, so passing them in the wrong order still compiles; the
     * order is primary token, secondary token, time frame, timestamp.
     */
    public SummaryId(String primaryToken, String secondaryToken, String timeFrame, String timestamp) {
        this.primaryToken = primaryToken;
        this.secondaryToken = secondaryToken;
        this.timeFrame = timeFrame;
        this.timestamp = timestamp;
    }

    public String getPrimaryToken() {
        return primaryToken;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    public void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Quotes each value, so tokens "A" and "B" with a null time frame and timestamp print as
        // SummaryId{primaryToken='A', secondaryToken='B', timeFrame='null', timestamp='null'}.
        return "SummaryId{" +
                "primaryToken='" + primaryToken + '\'' +
                ", secondaryToken='" + secondaryToken + '\'' +
                ", timeFrame='" + timeFrame + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}

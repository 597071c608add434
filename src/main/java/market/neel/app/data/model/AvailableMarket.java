package market.neel.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An app store the update can be fetched from, listed in versionCheckApi.txt under
 * availableMarkets. It is Parcelable because the list travels to the force-update dialog as a
 * Parcelable array argument.
 */
@Keep
public class AvailableMarket implements Parcelable {

    /**
     * The button text, e.g. the store's name.
     */
    @SerializedName("title")
    private String title;

    /**
     * The store page, opened with a VIEW intent.
     */
    @SerializedName("link")
    private String link;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AvailableMarket(Parcel in) {
        title = in.readString();
        link = in.readString();
    }

    /**
     * Rebuilds markets from a Parcel, as Bundle.getParcelableArray needs.
     */
    public static final Creator<AvailableMarket> CREATOR = new Creator<AvailableMarket>() {
        @Override
        public AvailableMarket createFromParcel(Parcel in) {
            return new AvailableMarket(in);
        }

        @Override
        public AvailableMarket[] newArray(int size) {
            return new AvailableMarket[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
    }
}

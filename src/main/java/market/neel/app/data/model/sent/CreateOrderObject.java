/*
 * Request body for creating an order. Gson writes each public field under its SerializedName key,
 * so the server receives the JSON keys, not the Java field names, and toString renders all seven
 * fields on one line.
 */
package market.neel.app.data.model.sent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CreateOrderObject {
    @SerializedName("expireMoment")
    public String expireMoment;

    @SerializedName("type")
    public String type;

    @SerializedName("primaryToken")
    public String primaryToken;

    @SerializedName("secondaryToken")
    public String secondaryToken;

    @SerializedName("direction")
    public String direction;

    @SerializedName("amount")
    public double amount;

    @SerializedName("price")
    public double price;

    /**
     * Five String parameters sit side by side, so swapping two of them, such as primaryToken and
     * secondaryToken, still compiles and sends the wrong values.
     */
    public CreateOrderObject(String expireMoment, String type, String primaryToken, String secondaryToken, String direction, double amount, double price) {
        this.expireMoment = expireMoment;
        this.type = type;
        this.primaryToken = primaryToken;
        this.secondaryToken = secondaryToken;
        this.direction = direction;
        this.amount = amount;
        this.price = price;
    }

    @Override
    public String toString() {
        return "CreateOrderObject{" +
                "expireMoment='" + expireMoment + '\'' +
                ", type='" + type + '\'' +
                ", primaryToken='" + primaryToken + '\'' +
                ", secondaryToken='" + secondaryToken + '\'' +
                ", direction='" + direction + '\'' +
                ", amount=" + amount +
                ", price=" + price +
                '}';
    }
}

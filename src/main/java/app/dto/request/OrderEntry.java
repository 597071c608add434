package app.dto.request;

import com.google.gson.annotations.SerializedName;

/**
 * One price level of the order book as the hub sends it: the price, the amount offered at that
 * price, and the level's share of the book in percent.
 */
public class OrderEntry {

    @SerializedName("price")
    private double price;

    @SerializedName("amount")
    private double amount;

    @SerializedName("percent")
    private double percent;

    public double getPrice() {
        return price;
    }

    public double getAmount() {
        return amount;
    }

    public double getPercent() {
        return percent;
    }
}

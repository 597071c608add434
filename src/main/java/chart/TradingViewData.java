package chart;

import com.google.gson.annotations.SerializedName;

import market.neel.app.data.model.market.SummaryId;

/**
 * One TradingView hub message (group TradingView_<primary>_<secondary>_1D_Last): the pair's daily
 * summary, keyed by its SummaryId, with the last price, the day's high and low and the amount.
 */
public class TradingViewData {

    @SerializedName(value = "id", alternate = {"_id"})
    private SummaryId market;

    @SerializedName("price")
    private double price;

    @SerializedName("highPrice")
    private double highPrice;

    @SerializedName("lowPrice")
    private double lowPrice;

    @SerializedName("amount")
    private double amount;

    public SummaryId getMarket() {
        return market;
    }

    public double getPrice() {
        return price;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public double getAmount() {
        return amount;
    }
}

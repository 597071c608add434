package app.dto.form;

import app.status.ExpireOption;
import app.status.OrderSide;
import app.status.OrderType;

/**
 * The trade form of the Trades screen, held by WalletViewModel.marketInfo: the selected pair, the
 * side, order type and expiry, the entered price and amount, the computed total and the market
 * stats shown above the form. The fields are changed in place and the form is then set on the
 * LiveData again. Each field that the screen binds to text starts non-null, so the first bind
 * and the first calculation never read null.
 */
public class OrderForm {

    /**
     * Abbreviation of the pair's primary (base) token, e.g. "BTC" in BTC/IRT.
     */
    public String primaryCurrency = "";

    /**
     * Abbreviation of the pair's secondary (quote) token, e.g. "IRT" in BTC/IRT.
     */
    public String secondaryCurrency = "";

    /**
     * Buy or sell.
     */
    public OrderSide side = OrderSide.Buy;

    /**
     * Limit (Normal) or market (Fast) order.
     */
    public OrderType orderType = OrderType.Normal;

    /**
     * How long the order stays open; its value is a number of hours.
     */
    public ExpireOption expireOption = ExpireOption.ExpireUnlimited;

    /**
     * Price as typed or filled in, in the secondary token.
     */
    public String price = "";

    /**
     * Amount as typed or filled in, in the primary token.
     */
    public String amount = "";

    /**
     * Price times amount, formatted with the secondary token's precision.
     */
    public String total = "0";

    /**
     * Last traded price of the pair, "--" until the first hub update.
     */
    public String lastPrice = "--";

    /**
     * The pair's change over the last day, already formatted as a percentage.
     */
    public String changePercentage = "";

    /**
     * Highest price of the last day.
     */
    public String highPrice = "";

    /**
     * Lowest price of the last day.
     */
    public String lowPrice = "";

    /**
     * Traded volume of the last day.
     */
    public String volume = "";

    public OrderForm() {
    }
}

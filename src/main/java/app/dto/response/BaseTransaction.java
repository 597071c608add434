/*
 * Gson-mapped start moment, amount and state shared by the transaction response types, plus a
 * numeric type code.
 */
package app.dto.response;

import com.google.gson.annotations.SerializedName;

public class BaseTransaction {
    @SerializedName("initMoment")
    private String initMoment;
    @SerializedName(value = "amount")
    private double amount;
    @SerializedName("state")
    private String state;

    /**
     * Stays -1 unless a subclass initializer replaces it, for example 1 in DepositRequest or 4 in
     * Order.
     */
    public int typeCode = -1;

    public double getAmount() {
        return amount;
    }

    public String getInitMoment() {
        return initMoment;
    }

    public String getState() {
        return state;
    }
}

/*
 * Plain Gson data holder for one asset entry: each field is filled from the JSON key named in its
 * SerializedName annotation, and it has getters, setters and a toString.
 */
package app.dto.stats;

import com.google.gson.annotations.SerializedName;

public class Asset {
    @SerializedName("id")
    private int id;

    @SerializedName("token")
    private String token;

    @SerializedName("balance")
    private String balance;

    @SerializedName("availableBalance")
    private String availableBalance;

    @SerializedName("totalValue")
    private String totalValue;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    @Override
    public String toString() {
        // Text fields are printed inside single quotes, so a null field shows as 'null'.
        return "Asset{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", balance='" + balance + '\'' +
                ", availableBalance='" + availableBalance + '\'' +
                ", totalValue='" + totalValue + '\'' +
                '}';
    }
}

/*
 * Holds one coin's description in fields whose JSON keys, set by SerializedName, match the field
 * names letter for letter; the getters and setters read and write the fields directly with no
 * checks or copies.
 */
package market.neel.app.data.local.db.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Keep
public class Coin {

    @SerializedName("id")
    private int id;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Abbrivation")
    private String Abbrivation;

    /**
     * The Coin table stores Networks and WithdrawalBoundaries as TEXT columns, so persisting this
     * array and this map needs a conversion to and from strings.
     */
    @SerializedName("Networks")
    private String[] Networks;

    /**
     * A primitive, so it reads 0 when the JSON omits it; the Coin table declares it NOT NULL.
     */
    @SerializedName("Precision")
    private int Precision;

    @SerializedName("WithdrawalBoundaries")
    private HashMap<String, Double> WithdrawalBoundaries;

    @SerializedName("LightURL")
    private String LightURL;

    @SerializedName("DarkURL")
    private String DarkURL;

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public String getAbbrivation() {
        return Abbrivation;
    }

    /**
     * The array itself is returned, so a caller writing into it changes this coin's networks;
     * getWithdrawalBoundaries hands out its map the same way.
     */
    public String[] getNetworks() {
        return Networks;
    }

    public int getPrecision() {
        return Precision;
    }

    public HashMap<String, Double> getWithdrawalBoundaries() {
        return WithdrawalBoundaries;
    }

    public String getLightURL() {
        return LightURL;
    }

    public String getDarkURL() {
        return DarkURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAbbrivation(String abbrivation) {
        Abbrivation = abbrivation;
    }

    public void setNetworks(String[] networks) {
        Networks = networks;
    }

    public void setPrecision(int precision) {
        Precision = precision;
    }

    public void setWithdrawalBoundaries(HashMap<String, Double> withdrawalBoundaries) {
        WithdrawalBoundaries = withdrawalBoundaries;
    }

    public void setLightURL(String lightURL) {
        LightURL = lightURL;
    }

    public void setDarkURL(String darkURL) {
        DarkURL = darkURL;
    }
}

/*
 * Mutable Gson-mapped holder for a card number and an IBAN, with Lombok getters and setters.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BankAccount {

    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    @Expose
    @SerializedName("iban")
    private String iban;

    @Override
    public String toString() {
        // Prints both fields verbatim inside quotes; a null field shows as the text null.
        return "BankAccount{cardNumber='" + cardNumber + '\'' + ", iban='" + iban + '\'' + '}';
    }
}

/*
 * Holds the four string arguments of one fixed navigation action, all of them required. The
 * constructor rejects a null, the getters read the values back from a raw HashMap, and
 * getArguments copies them into a Bundle. equals and hashCode use all four values, so equal inputs
 * give instances that are equal and hash identically.
 */
package app.injection2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import market.neel.app.R;

public class WithdrawalVerifyToSuccessFragmentArgs implements NavDirections {
    /**
     * Initialised at its declaration, so the map exists before the constructor's checks run; every
     * value stored is a String.
     */
    public final HashMap arguments = new HashMap();


    /**
     * Checks go outermost first: initMoment, tokenAmount, address, tokenNameAbbr. Each value is
     * put before the next is checked, so a null address, for example, throws
     * IllegalArgumentException after two entries were stored, and the object is never returned.
     */
    public WithdrawalVerifyToSuccessFragmentArgs(String initMoment, String tokenAmount, String address, String tokenNameAbbr, UnusedPlaceholder unusedPlaceholder) {
        if (initMoment != null) {
            this.arguments.put("initMoment", initMoment);

            if (tokenAmount != null) {
                this.arguments.put("tokenAmount", tokenAmount);

                if (address != null) {
                    this.arguments.put("address", address);

                    if (tokenNameAbbr != null) {
                        this.arguments.put("tokenNameAbbr", tokenNameAbbr);

                    } else {
                        throw new IllegalArgumentException("Argument \"tokenNameAbbr\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"tokenAmount\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"initMoment\" is marked as non-null but was passed a null value.");
        }
    }


    @Override
    public int getActionId() {
        // Fixed for every instance, and also part of hashCode and toString.
        return R.id.action_withdrawalVerifyFragment_to_successFragment;
    }

    public String getInitMoment() {
        return (String) this.arguments.get("initMoment");
    }

    public String getTokenAmount() {
        return (String) this.arguments.get("tokenAmount");
    }

    public String getAddress() {
        return (String) this.arguments.get("address");
    }

    public String getTokenNameAbbr() {
        return (String) this.arguments.get("tokenNameAbbr");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The class must match exactly, so a subclass instance never compares equal.
        if (object == null || WithdrawalVerifyToSuccessFragmentArgs.class != object.getClass()) {
            return false;
        }
        WithdrawalVerifyToSuccessFragmentArgs withdrawalVerifyToSuccessFragmentArgs = (WithdrawalVerifyToSuccessFragmentArgs) object;
        // Each key is compared first by presence and then by value with a null-safe equals.
        // Because the constructor stores all four keys, the presence tests agree for any two
        // constructed instances.
        if (this.arguments.containsKey("initMoment") != withdrawalVerifyToSuccessFragmentArgs.arguments.containsKey("initMoment")) {
            return false;
        }
        if (getInitMoment() != null ? !getInitMoment().equals(withdrawalVerifyToSuccessFragmentArgs.getInitMoment()) : withdrawalVerifyToSuccessFragmentArgs.getInitMoment() != null) {
            return false;
        }
        if (this.arguments.containsKey("tokenAmount") != withdrawalVerifyToSuccessFragmentArgs.arguments.containsKey("tokenAmount")) {
            return false;
        }
        if (getTokenAmount() != null ? !getTokenAmount().equals(withdrawalVerifyToSuccessFragmentArgs.getTokenAmount()) : withdrawalVerifyToSuccessFragmentArgs.getTokenAmount() != null) {
            return false;
        }
        if (this.arguments.containsKey("address") != withdrawalVerifyToSuccessFragmentArgs.arguments.containsKey("address")) {
            return false;
        }
        if (getAddress() != null ? !getAddress().equals(withdrawalVerifyToSuccessFragmentArgs.getAddress()) : withdrawalVerifyToSuccessFragmentArgs.getAddress() != null) {
            return false;
        }
        if (this.arguments.containsKey("tokenNameAbbr") != withdrawalVerifyToSuccessFragmentArgs.arguments.containsKey("tokenNameAbbr")) {
            return false;
        }
        return getTokenNameAbbr() != null ? getTokenNameAbbr().equals(withdrawalVerifyToSuccessFragmentArgs.getTokenNameAbbr()) : withdrawalVerifyToSuccessFragmentArgs.getTokenNameAbbr() == null;
    }

    public int hashCode() {
        int i=0;
        // Horner form with base 31: ((((h1 + 31)·31 + h2)·31 + h3)·31 + h4)·31 plus the action ID,
        // where h1 to h4 are the hashes of initMoment, tokenAmount, address and tokenNameAbbr.
        // Each field gets a different power of 31, so swapping the tokenAmount and address values
        // usually changes the result; overflow wraps silently.
        return getActionId() + (((((getInitMoment() != null ? getInitMoment().hashCode() : 0) + 31) * 31 + (getTokenAmount() != null ? getTokenAmount().hashCode() : 0)) * 31 + (getAddress() != null ? getAddress().hashCode() : 0)) * 31 + (getTokenNameAbbr() != null ? getTokenNameAbbr().hashCode() : i)) * 31;
    }

    public String toString() {
        // Shows the action ID and all four values.
        return "ActionWithdrawalVerifyFragmentToSuccessFragment(actionId=" + getActionId() + "){initMoment=" + getInitMoment() + ", tokenAmount=" + getTokenAmount() + ", address=" + getAddress() + ", tokenNameAbbr=" + getTokenNameAbbr() + "}";
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on each call, and every value goes in with putString under the
        // same key it has in the map.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("initMoment")) {
            bundle.putString("initMoment", (String) this.arguments.get("initMoment"));
        }
        if (this.arguments.containsKey("tokenAmount")) {
            bundle.putString("tokenAmount", (String) this.arguments.get("tokenAmount"));
        }
        if (this.arguments.containsKey("address")) {
            bundle.putString("address", (String) this.arguments.get("address"));
        }
        if (this.arguments.containsKey("tokenNameAbbr")) {
            bundle.putString("tokenNameAbbr", (String) this.arguments.get("tokenNameAbbr"));
        }
        return bundle;
    }
}

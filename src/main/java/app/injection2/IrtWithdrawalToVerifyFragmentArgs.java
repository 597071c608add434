/*
 * Packages four values for one fixed navigation action. The constructor rejects null strings and
 * fills a raw HashMap, the getters cast the entries back out, and getArguments copies them into a
 * Bundle. equals and hashCode cover all four values, so instances built from equal inputs compare
 * equal and hash alike.
 */
package app.injection2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import market.neel.app.R;

public class IrtWithdrawalToVerifyFragmentArgs implements NavDirections {
    /**
     * Keys tokenName, withdrawalId and tokenNameAbbr hold Strings, and withdrawalType holds an
     * autoboxed Integer; every getter casts by that rule.
     */
    public final HashMap arguments;


    /**
     * Checks run in the order tokenName, withdrawalId, tokenNameAbbr, and the first null throws an
     * IllegalArgumentException that names it. For example, a null withdrawalId throws after
     * tokenName and withdrawalType were already put, and no object is returned.
     */
    public IrtWithdrawalToVerifyFragmentArgs(String tokenName, int withdrawalType, String withdrawalId, String tokenNameAbbr, UnusedPlaceholder marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (tokenName != null) {
            hashMap.put("tokenName", tokenName);
            // An int cannot be null, so withdrawalType is stored without a check.
            hashMap.put("withdrawalType", withdrawalType);
            if (withdrawalId != null) {
                hashMap.put("withdrawalId", withdrawalId);
                if (tokenNameAbbr != null) {
                    hashMap.put("tokenNameAbbr", tokenNameAbbr);
                    // This is the only normal exit; reaching any throw below means one of the
                    // three strings was null.
                    return;
                }
                throw new IllegalArgumentException("Argument \"tokenNameAbbr\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"withdrawalId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"tokenName\" is marked as non-null but was passed a null value.");
    }


    @Override
    public int getActionId() {
        return R.id.action_irtWithdrawalFragment_to_withdrawalVerifyFragment;
    }

    public String getTokenName() {
        return (String) this.arguments.get("tokenName");
    }

    public int getWithdrawalType() {
        // Unboxing cannot meet null, because the constructor always stores this key.
        return ((Integer) this.arguments.get("withdrawalType")).intValue();
    }

    public String getWithdrawalId() {
        return (String) this.arguments.get("withdrawalId");
    }

    public String getTokenNameAbbr() {
        return (String) this.arguments.get("tokenNameAbbr");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class must match exactly, so a subclass instance never equals this one.
        if (obj == null || IrtWithdrawalToVerifyFragmentArgs.class != obj.getClass()) {
            return false;
        }
        IrtWithdrawalToVerifyFragmentArgs irtWithdrawalToVerifyFragmentArgs = (IrtWithdrawalToVerifyFragmentArgs) obj;
        if (this.arguments.containsKey("tokenName") != irtWithdrawalToVerifyFragmentArgs.arguments.containsKey("tokenName")) {
            return false;
        }
        if (getTokenName() != null ? !getTokenName().equals(irtWithdrawalToVerifyFragmentArgs.getTokenName()) : irtWithdrawalToVerifyFragmentArgs.getTokenName() != null) {
            return false;
        }
        if (this.arguments.containsKey("withdrawalType") != irtWithdrawalToVerifyFragmentArgs.arguments.containsKey("withdrawalType") || getWithdrawalType() != irtWithdrawalToVerifyFragmentArgs.getWithdrawalType() || this.arguments.containsKey("withdrawalId") != irtWithdrawalToVerifyFragmentArgs.arguments.containsKey("withdrawalId")) {
            return false;
        }
        if (getWithdrawalId() != null ? !getWithdrawalId().equals(irtWithdrawalToVerifyFragmentArgs.getWithdrawalId()) : irtWithdrawalToVerifyFragmentArgs.getWithdrawalId() != null) {
            return false;
        }
        if (this.arguments.containsKey("tokenNameAbbr") != irtWithdrawalToVerifyFragmentArgs.arguments.containsKey("tokenNameAbbr")) {
            return false;
        }
        return getTokenNameAbbr() != null ? getTokenNameAbbr().equals(irtWithdrawalToVerifyFragmentArgs.getTokenNameAbbr()) : irtWithdrawalToVerifyFragmentArgs.getTokenNameAbbr() == null;
    }

    public int hashCode() {
        int i=0;
        // A base-31 polynomial over the four values is multiplied by 31 and the action ID is
        // added; a null string counts as 0 and overflow wraps. Example: if every string hashed to
        // 0 and withdrawalType were 1, then ((31·31+1)·31)·31 = 924482, times 31 is 28658942, plus
        // the action ID.
        return getActionId() + (((((getTokenName() != null ? getTokenName().hashCode() : 0) + 31) * 31 + getWithdrawalType()) * 31 + (getWithdrawalId() != null ? getWithdrawalId().hashCode() : 0)) * 31 + (getTokenNameAbbr() != null ? getTokenNameAbbr().hashCode() : i)) * 31;
    }

    public String toString() {
        return "ActionIrtWithdrawalFragmentToWithdrawalVerifyFragment(actionId=" + getActionId() + "){tokenName=" + getTokenName() + ", withdrawalType=" + getWithdrawalType() + ", withdrawalId=" + getWithdrawalId() + ", tokenNameAbbr=" + getTokenNameAbbr() + "}";
    }

    @Override
    public Bundle getArguments() {
        // Builds a new Bundle on each call; containsKey guards every put, and withdrawalType goes
        // in as an int.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("tokenName")) {
            bundle.putString("tokenName", (String) this.arguments.get("tokenName"));
        }
        if (this.arguments.containsKey("withdrawalType")) {
            bundle.putInt("withdrawalType", ((Integer) this.arguments.get("withdrawalType")).intValue());
        }
        if (this.arguments.containsKey("withdrawalId")) {
            bundle.putString("withdrawalId", (String) this.arguments.get("withdrawalId"));
        }
        if (this.arguments.containsKey("tokenNameAbbr")) {
            bundle.putString("tokenNameAbbr", (String) this.arguments.get("tokenNameAbbr"));
        }
        return bundle;
    }
}

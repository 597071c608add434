/*
 * Carries the four arguments of the navigation action from the withdrawal screen to the withdrawal
 * verify screen as a NavDirections. The constructor checks the values and stores them in the
 * arguments map. getArguments copies them into a Bundle under the same keys, and getActionId names
 * the action, so a NavController can navigate with both. equals, hashCode and toString read the
 * same map through the typed getters, so two instances holding equal values compare equal and hash
 * alike.
 */
package app.injection2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import market.neel.app.R;

public class ActionWithdrawalToVerifyArgs implements NavDirections {
    /**
     * Keys are the argument names, reused by getArguments, the getters, equals and hashCode;
     * withdrawalType is stored boxed as an Integer.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Null checks run in the order tokenName, withdrawalId, tokenNameAbbr; an exception leaves the
     * map half filled but no instance is returned, so when the constructor returns the map holds
     * all four keys.
     */
    public ActionWithdrawalToVerifyArgs(String tokenName, int withdrawalType, String withdrawalId, String tokenNameAbbr, UnusedPlaceholder directions) {

        if (tokenName == null) {
            throw new IllegalArgumentException("Argument \"tokenName\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("tokenName", tokenName);
            this.arguments.put("withdrawalType", withdrawalType);

            if (withdrawalId == null) {
                throw new IllegalArgumentException("Argument \"withdrawalId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("withdrawalId", withdrawalId);

                if (tokenNameAbbr == null) {
                    throw new IllegalArgumentException("Argument \"tokenNameAbbr\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("tokenNameAbbr", tokenNameAbbr);
                }
            }
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle outBundle = new Bundle();

        // Each key is copied only if present; the constructor fills all four, so normally all four
        // reach the Bundle, with withdrawalType unboxed into putInt.
        if (this.arguments.containsKey("tokenName")) {
            String tokenName = (String) this.arguments.get("tokenName");
            outBundle.putString("tokenName", tokenName);
        }

        if (this.arguments.containsKey("withdrawalType")) {
            int withdrawalType = (Integer) this.arguments.get("withdrawalType");
            outBundle.putInt("withdrawalType", withdrawalType);
        }

        if (this.arguments.containsKey("withdrawalId")) {
            String withdrawalId = (String) this.arguments.get("withdrawalId");
            outBundle.putString("withdrawalId", withdrawalId);
        }

        if (this.arguments.containsKey("tokenNameAbbr")) {
            String tokenNameAbbr = (String) this.arguments.get("tokenNameAbbr");
            outBundle.putString("tokenNameAbbr", tokenNameAbbr);
        }

        return outBundle;
    }

    public String getTokenName() {
        return (String) this.arguments.get("tokenName");
    }

    public String getTokenNameAbbr() {
        return (String) this.arguments.get("tokenNameAbbr");
    }

    public String getWithdrawalId() {
        return (String) this.arguments.get("withdrawalId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ActionWithdrawalToVerifyArgs.class == object.getClass()) {
            ActionWithdrawalToVerifyArgs that = (ActionWithdrawalToVerifyArgs) object;
            // For each key, presence must match first, then values compare null-aware, so two null
            // strings count as equal.
            if (this.arguments.containsKey("tokenName") != that.arguments.containsKey("tokenName")) {
                return false;
            } else if (this.getTokenName() != null ? !this.getTokenName().equals(that.getTokenName()) : that.getTokenName() != null) {
                return false;
            } else if (this.arguments.containsKey("withdrawalType") != that.arguments.containsKey("withdrawalType")) {
                return false;
            } else if (this.getWithdrawalType() != that.getWithdrawalType()) {
                return false;
            } else if (this.arguments.containsKey("withdrawalId") != that.arguments.containsKey("withdrawalId")) {
                return false;
            } else if (this.getWithdrawalId() != null ? !this.getWithdrawalId().equals(that.getWithdrawalId()) : that.getWithdrawalId() != null) {
                return false;
            } else if (this.arguments.containsKey("tokenNameAbbr") != that.arguments.containsKey("tokenNameAbbr")) {
                return false;
            } else {
                return this.getTokenNameAbbr() != null ? this.getTokenNameAbbr().equals(that.getTokenNameAbbr()) : that.getTokenNameAbbr() == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Unboxes the stored Integer, so the withdrawalType key must be present.
     */
    public int getWithdrawalType() {
        return (Integer) this.arguments.get("withdrawalType");
    }

    @Override
    public int hashCode() {
        // Folds the four values with multiplier 31 in the order equals checks them, then folds in
        // the action id; a null string adds 0. For example, with running result r after tokenName,
        // a withdrawalType of 2 gives 31*r+2.
        int result = 31 + (this.getTokenName() != null ? this.getTokenName().hashCode() : 0);
        result = 31 * result + this.getWithdrawalType();
        result = 31 * result + (this.getWithdrawalId() != null ? this.getWithdrawalId().hashCode() : 0);
        result = 31 * result + (this.getTokenNameAbbr() != null ? this.getTokenNameAbbr().hashCode() : 0);
        return 31 * result + R.id.action_withdrawalFragment_to_withdrawalVerifyFragment;
    }

    @Override
    public String toString() {
        // Yields text of the form
        // ActionWithdrawalFragmentToWithdrawalVerifyFragment(actionId=<id>){tokenName=...,
        // withdrawalType=..., withdrawalId=..., tokenNameAbbr=...}.
        return new StringBuilder().append("ActionWithdrawalFragmentToWithdrawalVerifyFragment(actionId=").append(R.id.action_withdrawalFragment_to_withdrawalVerifyFragment).append("){tokenName=").append(this.getTokenName()).toString() + ", " + "withdrawalType=" + this.getWithdrawalType() + ", " + "withdrawalId=" + this.getWithdrawalId() + ", " + "tokenNameAbbr=" + this.getTokenNameAbbr() + "}";
    }

    /**
     * Navigating with this object makes the NavController use this id as the action and
     * getArguments as its arguments.
     */
    @Override
    public int getActionId() {
        return R.id.action_withdrawalFragment_to_withdrawalVerifyFragment;
    }
}

/*
 * Navigation directions for the wallet-to-token-info action that carry four required strings. The
 * constructor rejects nulls and stores the values in args by key, and getArguments copies them
 * into a Bundle for NavController. equals, hashCode and toString are built from the same four
 * values, and hashCode and toString also use the fixed action id.
 */
package app.injection2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import market.neel.app.R;

public class WalletToTokenInfoDirections implements NavDirections {
  /**
   * Public and mutable, so entries can change after construction; getArguments and equals
   * therefore check for each key rather than assume it is there.
   */
  public final HashMap args = new HashMap();

  /**
   * Arguments are checked in order, and the first null throws IllegalArgumentException, so no
   * object is created.
   */
  public WalletToTokenInfoDirections(@NonNull String tokenName, @NonNull String tokenAmount, @NonNull String tokenIcon, @NonNull String tokenNameAbbr, @Nullable WalletCallbacks marker) {
    if (tokenName == null) {
      throw new IllegalArgumentException("Argument \"tokenName\" is marked as non-null but was passed a null value.");
    }
    this.args.put("tokenName", tokenName);
    if (tokenAmount == null) {
      throw new IllegalArgumentException("Argument \"tokenAmount\" is marked as non-null but was passed a null value.");
    }
    this.args.put("tokenAmount", tokenAmount);
    if (tokenIcon == null) {
      throw new IllegalArgumentException("Argument \"tokenIcon\" is marked as non-null but was passed a null value.");
    }
    this.args.put("tokenIcon", tokenIcon);
    if (tokenNameAbbr == null) {
      throw new IllegalArgumentException("Argument \"tokenNameAbbr\" is marked as non-null but was passed a null value.");
    }
    this.args.put("tokenNameAbbr", tokenNameAbbr);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // A key missing from args is left out of the Bundle rather than stored as null.
    if (args.containsKey("tokenName")) {
      String tokenName = (String) args.get("tokenName");
      __result.putString("tokenName", tokenName);
    }
    if (args.containsKey("tokenAmount")) {
      String tokenAmount = (String) args.get("tokenAmount");
      __result.putString("tokenAmount", tokenAmount);
    }
    if (args.containsKey("tokenIcon")) {
      String tokenIcon = (String) args.get("tokenIcon");
      __result.putString("tokenIcon", tokenIcon);
    }
    if (args.containsKey("tokenNameAbbr")) {
      String tokenNameAbbr = (String) args.get("tokenNameAbbr");
      __result.putString("tokenNameAbbr", tokenNameAbbr);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // The same instance is equal, while null or a different runtime class is not. For each key,
    // presence must match first and then the values must match, with two nulls counted as equal.
    if (this != object) {
      if (object != null && getClass() == object.getClass()) {
        WalletToTokenInfoDirections that = (WalletToTokenInfoDirections) object;
        if (args.containsKey("tokenName") != that.args.containsKey("tokenName")) {
          return false;
        }
        if (getTokenName() != null ? !getTokenName().equals(that.getTokenName()) : that.getTokenName() != null) {
          return false;
        }
        if (args.containsKey("tokenAmount") != that.args.containsKey("tokenAmount")) {
          return false;
        }
        if (getTokenAmount() != null ? !getTokenAmount().equals(that.getTokenAmount()) : that.getTokenAmount() != null) {
          return false;
        }
        if (args.containsKey("tokenIcon") != that.args.containsKey("tokenIcon")) {
          return false;
        }
        if (getTokenIcon() != null ? !getTokenIcon().equals(that.getTokenIcon()) : that.getTokenIcon() != null) {
          return false;
        }
        if (args.containsKey("tokenNameAbbr") != that.args.containsKey("tokenNameAbbr")) {
          return false;
        }
        if (getTokenNameAbbr() != null ? !getTokenNameAbbr().equals(that.getTokenNameAbbr()) : that.getTokenNameAbbr() != null) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 1 and a multiplier of 31: for values hashing to a, b, c, d and action id k, the
    // result is ((((31 + a) * 31 + b) * 31 + c) * 31 + d) * 31 + k with int overflow wrapping, and
    // a null value adds 0.
    int result = 1;
    result = 31 * result + (getTokenName() != null ? getTokenName().hashCode() : 0);
    result = 31 * result + (getTokenAmount() != null ? getTokenAmount().hashCode() : 0);
    result = 31 * result + (getTokenIcon() != null ? getTokenIcon().hashCode() : 0);
    result = 31 * result + (getTokenNameAbbr() != null ? getTokenNameAbbr().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionWalletFragmentToTokenInfoFragment(actionId=" + getActionId() + "){"
        + "tokenName=" + getTokenName()
        + ", tokenAmount=" + getTokenAmount()
        + ", tokenIcon=" + getTokenIcon()
        + ", tokenNameAbbr=" + getTokenNameAbbr()
        + "}";
  }

  @Override
  public int getActionId() {
    // The same resource id for every instance, which is why equals does not need to compare it.
    return R.id.action_walletFragment_to_tokenInfoFragment;
  }

  @NonNull
  public String getTokenName() {
    // Returns whatever is stored under tokenName, cast to String.
    return (String) args.get("tokenName");
  }

  @NonNull
  public String getTokenAmount() {
    return (String) args.get("tokenAmount");
  }

  @NonNull
  public String getTokenIcon() {
    return (String) args.get("tokenIcon");
  }

  @NonNull
  public String getTokenNameAbbr() {
    return (String) args.get("tokenNameAbbr");
  }
}

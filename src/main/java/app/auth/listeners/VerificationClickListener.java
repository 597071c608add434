package app.auth.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import adapters.CoinAdapter;
import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.auth.fragment.CaptchaErrorCallback;
import market.neel.app.ui.auth.fragment.VerificationFragment;
import market.neel.app.ui.auth.fragment.VerificationSuccessCallback;

/**
 * One click listener for two places, chosen by the constructor: kind 0 the resend link of the SMS
 * code screen (captcha, then sign-up again), kind 1 a coin row of the wallet list (opens the
 * token's screen).
 */
public final class VerificationClickListener implements View.OnClickListener {

	public final int kind;
	public final Object target;
	public final Object item;
	public final String phone;
	public final String password;
	public final String referCode;

	public VerificationClickListener(VerificationFragment fragment, String phone, String password, String referCode) {
		this.kind = 0;
		this.target = fragment;
		this.item = null;
		this.phone = phone;
		this.password = password;
		this.referCode = referCode;
	}

	/**
	 * The balance is the formatted one the row shows (never the mask), passed on as tokenAmount.
	 */
	public VerificationClickListener(CoinAdapter adapter, CoinAdapter.CoinViewHolder holder, Coin coin, String balance) {
		this.kind = 1;
		this.target = adapter;
		this.item = coin;
		this.phone = balance;
		this.password = null;
		this.referCode = null;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				VerificationFragment f = (VerificationFragment) target;
				f.captchaClient.verifyWithRecaptcha(f.getString(R.string.recaptcha_site_key))
						.addOnSuccessListener(f.requireActivity(), new VerificationSuccessCallback(f, phone, password, referCode))
						.addOnFailureListener(f.requireActivity(), new CaptchaErrorCallback(f));
				break;
			}
			default: {
				Coin coin = (Coin) item;
				Bundle args = new Bundle();
				args.putString("tokenName", coin.getName());
				args.putString("tokenAmount", phone);
				args.putString("tokenIcon", coin.getLightURL());
				args.putString("tokenNameAbbr", coin.getAbbrivation());
				Navigation.findNavController(view).navigate(R.id.action_walletFragment_to_tokenInfoFragment, args);
				break;
			}
		}
	}
}

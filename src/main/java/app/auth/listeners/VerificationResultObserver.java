package app.auth.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.api.model.LoginResult;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.VerificationFragment;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * Observer of the SMS code screen: index 0 the answer of the code check
 * (SignUpViewModel.verificationResult), 1 the answer of a resend (SignUpViewModel.resendResult).
 */
public final class VerificationResultObserver implements Observer {

	public final VerificationFragment fragment;
	// 0 code checked, 1 code sent again
	public final int index;

	public VerificationResultObserver(VerificationFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onChanged(Object value) {
		VerificationFragment f = fragment;
		((AuthActivity) f.requireActivity()).dismissLoadingDialog();
		if (index == 1) {
			// A new code was sent, so resend is locked again for the countdown.
			f.startCountdown();
			return;
		}
		ApiResult result = (ApiResult) value;
		LoginResult login = result != null && result.getResult() instanceof LoginResult ? (LoginResult) result.getResult() : null;
		if (login != null && login.getToken() != null) {
			// Registration is finished and carries a session: the user is logged in and the wallet
			// opens; the auth activity finishes so Back does not return to it.
			f.authViewModel.apiHolder.saveToken(login.getToken());
			f.authViewModel.setLoggedIn(true);
			f.startActivity(new Intent(f.requireActivity(), WalletActivity.class));
			f.requireActivity().finish();
		} else {
			// Registration is finished without a session: the user logs in with the new account.
			NavHostFragment.findNavController(f).navigate(R.id.action_verificationFragment_to_loginFragment);
		}
	}
}

package app.auth.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.util.AppUtils;
import market.neel.app.R;

/**
 * Shared stateless click listeners.
 */
public final class AuthClickListener implements View.OnClickListener {

	/**
	 * The confirm button of the "password changed" dialog: the session was ended, so the app
	 * starts over at the login screen.
	 */
	public static final AuthClickListener dismissClick = new AuthClickListener(0);

	/**
	 * The done button of the withdrawal result screen: goes back to the token screen the withdrawal
	 * started from (or one screen back when it is not on the back stack).
	 */
	public static final AuthClickListener withdrawalDoneClick = new AuthClickListener(1);

	public final int kind;

	public AuthClickListener(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AppUtils.restartToAuth();
				break;
			default: {
				NavController navController = Navigation.findNavController(view);
				if (!navController.popBackStack(R.id.tokenInfoFragment, false)) {
					navController.popBackStack();
				}
				break;
			}
		}
	}
}

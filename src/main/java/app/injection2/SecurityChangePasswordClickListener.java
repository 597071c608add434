/*
 * Holds no state, so one shared instance serves every view. A click navigates from the clicked
 * view's NavController to the change-password destination with no arguments.
 */
package app.injection2;

import android.view.View;

import androidx.navigation.Navigation;

import g4.NavigationHelper;

import market.neel.app.R;

public final class SecurityChangePasswordClickListener implements View.OnClickListener {
    public static final SecurityChangePasswordClickListener INSTANCE = new SecurityChangePasswordClickListener();

    @Override
    public final void onClick(View view) {
        NavigationHelper.navigate(Navigation.findNavController(view), R.id.action_securityScreenFragment_to_changePasswordFragment, null);
    }
}

/*
 * Serves the change-password screen in two roles, depending on how the fragment wires it. As a
 * LiveData observer, it ends the local session once a password-change result arrives. As a
 * drawable click listener, it toggles masking on one of three password fields. The kind value
 * picks the field for clicks only; onChanged ignores it. Session teardown clears preferences,
 * token and flags through the wallet repository and drops cached rows, then shows the confirmation
 * dialog.
 */
package app.injection2;

import android.text.InputType;

import androidx.lifecycle.Observer;

import app.ui.dialog.PasswordChangedDialog;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.ChangePasswordFragment;
import market.neel.app.ui.widget.DrawableClickListener;
import app.viewmodel.wallet.WalletViewModel;

public final class ChangePasswordFragmentHandler implements Observer, DrawableClickListener {
    public final ChangePasswordFragment fragment;
    /**
     * Picks the field in onDrawableClick: 1 is the current password, 2 the new one, and any other
     * value the repeat field.
     */
    public final int kind;

    public ChangePasswordFragmentHandler(ChangePasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Runs for any emitted value. The cast to ApiResult throws ClassCastException if something
     * else is posted, and the loading dialog is dismissed before any state is cleared.
     */
    @Override
    public void onChanged(Object value) {
        ChangePasswordFragment changePasswordFragment = this.fragment;
        ApiResult apiResult = (ApiResult) value;
        ((WalletActivity) changePasswordFragment.requireActivity()).dismissLoadingDialog();
        WalletViewModel walletViewModel = changePasswordFragment.viewModel;
        // Clears the stored Login flag and the repository's logged-in state, then overwrites the
        // saved token with an empty string.
        walletViewModel.repository.preferencesHelper.getPreferences().edit().putBoolean("Login", false).apply();
        walletViewModel.repository.setLoggedIn(false);
        walletViewModel.repository.saveToken("");
        // Resets display and lock preferences to first-run values: amounts shown, lock off,
        // first-run on.
        walletViewModel.repository.setAmountVisible(true);
        walletViewModel.repository.setLockEnabled(false);
        walletViewModel.repository.setFirstRun(true);
        // The cached assets and coins are dropped with the session.
        walletViewModel.repository.assetDao.deleteAll();
        walletViewModel.repository.coinDao.deleteAll();

        // Shown last, after all session state is cleared, through the activity's fragment manager
        // under the tag PasswordChangedDialog.
        PasswordChangedDialog passwordChangedDialog = new PasswordChangedDialog();
        passwordChangedDialog.show(changePasswordFragment.requireActivity().getSupportFragmentManager(), "PasswordChangedDialog");
    }

    @Override
    public void onDrawableClick(DrawableClickListener.DrawableSide drawableSide) {
        switch (kind) {
            case 1:
                ChangePasswordFragment changePasswordFragment = this.fragment;
                // Only a tap on the left drawable toggles; taps on any other side return with no
                // change.
                if (drawableSide == DrawableClickListener.DrawableSide.LEFT) {
                    // Trace: a true flag sets plain text and flips the flag to false; the next tap
                    // sets a masked password and flips it back to true.
                    if (changePasswordFragment.passwordVisibleCurrent) {
                        changePasswordFragment.binding.currentPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        changePasswordFragment.binding.currentPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    changePasswordFragment.passwordVisibleCurrent = !changePasswordFragment.passwordVisibleCurrent;
                    return;
                }
                return;
            case 2:
                changePasswordFragment = this.fragment;
                if (drawableSide == DrawableClickListener.DrawableSide.LEFT) {
                    if (changePasswordFragment.passwordVisibleNew) {
                        changePasswordFragment.binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        changePasswordFragment.binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    changePasswordFragment.passwordVisibleNew = !changePasswordFragment.passwordVisibleNew;
                    return;
                }
                return;
            default:
                changePasswordFragment = this.fragment;
                if (drawableSide == DrawableClickListener.DrawableSide.LEFT) {
                    if (changePasswordFragment.passwordVisibleRepeat) {
                        changePasswordFragment.binding.repeatPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        changePasswordFragment.binding.repeatPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    changePasswordFragment.passwordVisibleRepeat = !changePasswordFragment.passwordVisibleRepeat;
                    return;
                }
                return;
        }

    }
}

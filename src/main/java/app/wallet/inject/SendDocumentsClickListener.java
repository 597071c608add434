/*
 * Handles clicks on the document-sending screen by mode. Mode 0 asks for camera and
 * external-storage read permission. It builds TedPermission's request-activity intent directly and
 * has DocumentPermissionCallback receive the outcome, so a grant opens the file picker. Mode 1
 * navigates to the wallet screen, and every other mode navigates to the market screen.
 */
package app.wallet.inject;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import java.util.ArrayDeque;
import java.util.Objects;

import app.constants.DefaultCodes;
import market.neel.app.R;
import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;

public final class SendDocumentsClickListener implements View.OnClickListener {

    public final int mode;
    public final SendDocumentsFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0: {
                SendDocumentsFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                DocumentPermissionCallback callback = new DocumentPermissionCallback(fragment);
                int defaultCode = DefaultCodes.DEFAULT_CODE;
                // The context comes from TedPermissionProvider, not from the fragment. It may not
                // be an activity, which is why the intent below adds FLAG_ACTIVITY_NEW_TASK before
                // startActivity.
                Context context = TedPermissionProvider.context;
                String closeText = context.getString(R.string.tedpermission_close);
                String confirmText = context.getString(R.string.tedpermission_confirm);
                // Both permissions are requested together in one intent, named by their Android
                // manifest strings.
                String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
                if (permissions == null || permissions.length == 0) {
                    throw new IllegalArgumentException("You must setPermissions() on TedPermission");
                }
                if (Build.VERSION.SDK_INT < 23) {
                    // runtime permissions do not exist before API 23
                    callback.onPermissionGranted();
                } else {
                    // These extras are the keys TedPermissionActivity reads. Null titles and
                    // messages leave no rationale text, and only the deny message and the button
                    // texts are set.
                    Intent intent = new Intent(context, TedPermissionActivity.class);
                    intent.putExtra("permissions", permissions);
                    intent.putExtra("rationale_title", (CharSequence) null);
                    intent.putExtra("rationale_message", (CharSequence) null);
                    intent.putExtra("deny_title", (CharSequence) null);
                    intent.putExtra("deny_message",
                            (CharSequence) "If you reject permission,you can change permissions at [Setting] > [Permission]");
                    intent.putExtra("package_name", context.getPackageName());
                    intent.putExtra("setting_button", true);
                    intent.putExtra("denied_dialog_close_text", (CharSequence) closeText);
                    intent.putExtra("rationale_confirm_text", (CharSequence) confirmText);
                    intent.putExtra("setting_button_text", (CharSequence) null);
                    intent.putExtra("screen_orientation", -1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The callback is pushed onto the activity's static deque M before the
                    // activity starts. The deque is created on first use.
                    if (TedPermissionActivity.M == null) {
                        TedPermissionActivity.M = new ArrayDeque<>();
                    }
                    TedPermissionActivity.M.push(callback);
                    context.startActivity(intent);
                    Context appContext = TedPermissionProvider.context;
                    // Each requested permission is marked as no longer on its first request in the
                    // "PREFS_NAME_PERMISSION" preferences, under keys such as
                    // "IS_FIRST_REQUEST_android.permission.CAMERA".
                    for (String permission : permissions) {
                        TedPermissionProvider.context.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                                .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
                    }
                }
                break;
            }
            case 1: {
                SendDocumentsFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                // An empty Bundle is passed, so the wallet screen gets no arguments.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_sendDocumentsFragment_to_walletFragment, new Bundle(), null);
                break;
            }
            default: {
                SendDocumentsFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_sendDocumentsFragment_to_marketFragment, new Bundle(), null);
            }
        }
    }

    public SendDocumentsClickListener(SendDocumentsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

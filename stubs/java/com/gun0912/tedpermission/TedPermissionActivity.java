/*
 * Stand-in for the unserved TedPermission library: an activity that checks the requested
 * permissions with the Android API, shows the caller's denied message when one is missing, and
 * tells the waiting listener. It must be declared in the app's manifest.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Started with the extra "permissions" (a String array). It checks each permission with
 * {@link ContextCompat#checkSelfPermission} and takes the most recently pushed listener from
 * {@link #M}. When all are granted it calls the granted method and finishes. Otherwise it shows
 * the "deny_title" / "deny_message" dialog with the "denied_dialog_close_text" button and, when
 * "setting_button" is set, a settings button (its text "setting_button_text", else
 * "rationale_confirm_text") that opens the app's details screen; closing the dialog, or coming
 * back from that screen, tells the listener the outcome.
 */
public class TedPermissionActivity extends Activity {

    /**
     * Listeners waiting for an outcome; the caller pushes its listener before starting this
     * activity, and each started activity takes the top one.
     */
    public static Deque<PermissionListener> M;

    private static final int REQ_SETTINGS = 30;

    private PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = M == null ? null : M.pollFirst();
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            report(denied);
            return;
        }
        Intent intent = getIntent();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(intent.getCharSequenceExtra("deny_title"))
                .setMessage(intent.getCharSequenceExtra("deny_message"))
                .setCancelable(false)
                .setNegativeButton(intent.getCharSequenceExtra("denied_dialog_close_text"),
                        (dialog, which) -> report(denied));
        if (intent.getBooleanExtra("setting_button", false)) {
            CharSequence text = intent.getCharSequenceExtra("setting_button_text");
            builder.setPositiveButton(text != null ? text : intent.getCharSequenceExtra("rationale_confirm_text"),
                    (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + intent.getStringExtra("package_name"))), REQ_SETTINGS));
        }
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SETTINGS) {
            // back from the app's details screen: what the user changed there decides
            report(deniedPermissions());
        }
    }

    /** The requested permissions that are not granted. */
    private List<String> deniedPermissions() {
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    /** Tells the listener the outcome and closes. */
    private void report(List<String> denied) {
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
    }
}

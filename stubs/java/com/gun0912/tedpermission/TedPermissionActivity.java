/*
 * Stand-in for the unserved TedPermission library: an activity that checks the requested
 * permissions with the Android API and tells the waiting listener. It must be declared in the
 * app's manifest.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Started with the extra "permissions" (a String array). It checks each permission with
 * {@link ContextCompat#checkSelfPermission}, takes the most recently pushed listener from
 * {@link #M}, calls its granted or denied method, and finishes. It shows no dialog and asks the
 * user nothing, so the permissions already granted decide the outcome.
 */
public class TedPermissionActivity extends Activity {

    /**
     * Listeners waiting for an outcome; the caller pushes its listener before starting this
     * activity, and each started activity takes the top one.
     */
    public static Deque<PermissionListener> M;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        PermissionListener listener = M == null ? null : M.pollFirst();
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

/* Stand-in for the unserved TedPermission library: the listener told the outcome of a permission check. */
package com.gun0912.tedpermission;

import java.util.List;

/**
 * Told whether the requested permissions are granted.
 */
public interface PermissionListener {

    /**
     * Called when every requested permission is granted.
     */
    void onPermissionGranted();

    /**
     * Called when at least one requested permission is not granted.
     *
     * @param deniedPermissions the permissions that are not granted
     */
    void onPermissionDenied(List<String> deniedPermissions);
}

package permission;

import java.util.Map;

/**
 * A screen that needs runtime permissions: it names them (permission to PermissionEntry) and is
 * told whether all were granted.
 */
public interface PermissionListener {

    void onPermissionsGranted();

    void onPermissionsDenied();

    /**
     * Must not return null, because the helper iterates it without a check.
     */
    Map getRequiredPermissions();
}

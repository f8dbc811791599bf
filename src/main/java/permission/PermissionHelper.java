/*
 * Runs one screen's runtime-permission request from start to finish. requestPermissions asks only
 * for the listener's permissions that are not yet granted. onRequestPermissionsResult sorts the
 * answers into granted, denied, or refused for good. A permission refused for good leads to a
 * dialog that opens the app's settings page, and onActivityResult checks the permissions again on
 * return. The host screen must forward both system callbacks to the helper. After onDestroy both
 * callbacks return at once.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.localization.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import permissionmodel.PermissionEntry;

/**
 * Asks for the runtime permissions a screen names and tells it the outcome. A permission the user
 * refused for good can only be given in the app's settings: the helper offers to open them and
 * checks again when the user comes back.
 */
public class PermissionHelper {

    /**
     * Results carrying any other request code are ignored, so the screen can run its own requests
     * alongside the helper's.
     */
    public static final int REQUEST_CODE = 7001;
    public static final int SETTINGS_REQUEST_CODE = 7002;

    private Activity activity;
    private Fragment fragment;
    private PermissionListener listener;
    private String message;

    /**
     * fragment may be null, and requests then go through the activity. The activity is needed in
     * both cases for grant checks, rationale checks and the dialog.
     */
    public PermissionHelper(Activity activity, Fragment fragment, PermissionListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Requests the permissions not granted yet; with all granted the listener is told at once.
     * The message, if not empty, is shown when the user has to open the settings.
     */
    public void requestPermissions(String message) {
        this.message = message;
        List<String> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            listener.onPermissionsGranted();
        } else if (fragment != null) {
            // A fragment's request is answered in that fragment's onRequestPermissionsResult,
            // which must pass the result on to this helper.
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        // Only the map's keys are checked, and each key must be a permission string; the values
        // are used only for the dialog labels.
        for (Object permission : listener.getRequiredPermissions().keySet()) {
            if (ContextCompat.checkSelfPermission(activity, (String) permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add((String) permission);
            }
        }
        return missing;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> refusedForGood = new ArrayList<>();
        boolean allGranted = true;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // When a permission is denied and no rationale is due, the system will not ask for
                // it again, so only the settings page can grant it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    refusedForGood.add(permissions[i]);
                }
            }
        }
        // An empty result, such as from an interrupted request, leaves allGranted true but is
        // still reported as denied. Example: camera granted and location denied with no rationale
        // leads to the settings dialog. Location denied with a rationale due goes straight to
        // onPermissionsDenied.
        if (allGranted && permissions.length > 0) {
            listener.onPermissionsGranted();
        } else if (!refusedForGood.isEmpty()) {
            showSettingsDialog(refusedForGood);
        } else {
            listener.onPermissionsDenied();
        }
    }

    private void showSettingsDialog(List<String> refused) {
        Map required = listener.getRequiredPermissions();
        StringBuilder names = new StringBuilder();
        for (String permission : refused) {
            Object entry = required.get(permission);
            String label = entry instanceof PermissionEntry ? ((PermissionEntry) entry).getLabel() : null;
            // Empty or missing labels are skipped. So if fine and coarse location, labelled
            // "Location" and "", are both refused, the list reads just "Location".
            if (!TextUtils.isEmpty(label)) {
                names.append(names.length() == 0 ? "" : ", ").append(label);
            }
        }
        LocalizedStrings strings = LocalizedStrings.getInstance();
        String text = TextUtils.isEmpty(message)
                ? strings.get("PermissionRequired", "Please allow these permissions in the app settings:") + " " + names
                : message;
        // The dialog cannot be cancelled. The user leaves it through Settings, whose return
        // onActivityResult handles, or through Cancel, which reports denial.
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(strings.get("Settings", "Settings"), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // This is started from the activity, so the result arrives in the activity's
                    // onActivityResult even when the helper serves a fragment.
                    activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                })
                .setNegativeButton(strings.get("Cancel", "Cancel"), (dialog, which) -> listener.onPermissionsDenied())
                .show();
    }

    /**
     * Back from the app settings: granted now, or refused.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SETTINGS_REQUEST_CODE || listener == null) {
            return;
        }
        // resultCode is not used. The grant state is read again, so any change made on the
        // settings page counts.
        if (getMissingPermissions().isEmpty()) {
            listener.onPermissionsGranted();
        } else {
            listener.onPermissionsDenied();
        }
    }

    public void onDestroy() {
        activity = null;
        fragment = null;
        listener = null;
    }
}

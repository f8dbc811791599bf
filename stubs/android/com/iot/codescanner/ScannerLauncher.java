package com.iot.codescanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Stand-in for the code-scanner library's launcher (a device library that cannot be had here). It
 * asks for a camera scan through an intent carrying the scan settings; the scanner answers the
 * request code with "SCAN_RESULT". Where no scanner app is installed it says so and returns; the
 * value can then be typed in instead.
 */
public final class ScannerLauncher {

    public static final String ACTION_SCAN = "com.iot.codescanner.SCAN";

    private ScannerLauncher() {
    }

    public static void launch(Activity activity, int requestCode, int cameraId, int frameHeight, int frameWidth,
            String formats, boolean beep, boolean torch, ScanMode scanMode, int timeout, String prompt) {
        Intent intent = new Intent(ACTION_SCAN)
                .putExtra("CAMERA_ID", cameraId)
                .putExtra("FRAME_HEIGHT", frameHeight)
                .putExtra("FRAME_WIDTH", frameWidth)
                .putExtra("SCAN_FORMATS", formats)
                .putExtra("BEEP_ENABLED", beep)
                .putExtra("TORCH_ENABLED", torch)
                .putExtra("SCAN_MODE", scanMode.name())
                .putExtra("TIMEOUT", timeout)
                .putExtra("PROMPT_MESSAGE", prompt);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No barcode scanner available", Toast.LENGTH_LONG).show();
        }
    }
}

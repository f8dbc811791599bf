/*
 * Handles a broadcast that reports a pinning failure. It logs the report carried in the intent,
 * then shows a localized security alert on the activity's UI thread, and the alert's button closes
 * the dialog and ends the process.
 */
package com.selberex.technicianapp.receiver;

import app.technician.DialogUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.technician.TechnicianUtils;
import app.localization.LocalizedStrings;

public class PinningFailureReportBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "PinningFailureReport";
    LocalizedStrings language = LocalizedStrings.getInstance();
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry a "Report" extra, or toString is called on null, and the context
        // must be an AppCompatActivity, or the casts below throw.
        Log.i(TAG, intent.getSerializableExtra("Report").toString());
        // Pinning failed: show a security alert and exit the app when dismissed
        ((AppCompatActivity) context).runOnUiThread(() -> DialogUtils.showMessageDialog((AppCompatActivity) context, null, language.get("SecurityAlert","This device is unsupported we cannot proceed with this device."), null, false, (dialog, which) -> {
                    dialog.dismiss();
                    System.exit(0);
                }));
    }
}

package com.bugfender.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Stand-in for the remote log service's user feedback screen (its SDK is not served by Maven
 * Central): the feedback is written in the device's share/send screen, started for request code
 * 2222, whose result the calling screen reports as sent or cancelled.
 */
public final class UserFeedback {

    public static final int REQUEST_CODE = 2222;

    private UserFeedback() {
    }

    public static void sendFeedback(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "User Feedback");
        try {
            activity.startActivityForResult(Intent.createChooser(send, "User Feedback"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("Bugfender", "No app to send feedback with", e);
        }
    }
}

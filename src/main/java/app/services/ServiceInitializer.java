package app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Prepares what the app's services need before one is started: the firmware update (DFU) service
 * shows its progress in a notification, which on Android 8 and later must have a channel.
 */
public final class ServiceInitializer {

    /** The channel id the DFU library posts its progress notification to. */
    private static final String DFU_CHANNEL_ID = "dfu";

    private ServiceInitializer() {
    }

    public static void start(Context context) {
        // Channels exist only from Android 8 (API 26); older versions post notifications without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(DFU_CHANNEL_ID, "Firmware update", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel with an id that already exists makes no second channel, so
                // start may run again.
                manager.createNotificationChannel(channel);
            }
        }
    }
}

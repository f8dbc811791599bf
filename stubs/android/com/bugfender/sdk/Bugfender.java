package com.bugfender.sdk;

/**
 * Stand-in for the remote log service's SDK (not served by Maven Central): device strings (user id,
 * user name) go to the platform log instead of the remote service.
 */
public final class Bugfender {

    private Bugfender() {
    }

    public static void setDeviceString(String key, String value) {
        android.util.Log.i("Bugfender", key + " = " + value);
    }
}

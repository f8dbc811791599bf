/*
 * Receives a success flag and optional bytes; reportBatteryAdjust always passes null data.
 */
package iot.device;

public interface StatusCallback {
    void onResult(boolean ok, byte[] data);
}

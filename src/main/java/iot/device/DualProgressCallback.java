/*
 * Receives two stage texts; uploadLogFiles sends "0%" or "100%" for each log.
 */
package iot.device;

public interface DualProgressCallback {
    void onDualProgress(String stage1, String stage2);
}

/*
 * Progress sink that bindDevice passes to BleClient.connect.
 */
package iot.device;

public interface ProgressCallback {
    void onProgress(int percent);
}

/*
 * Receives a byte array result; LogUploader passes null when a log is empty or its download
 * failed.
 */
package iot.device;

public interface ByteArrayCallback {
    void onData(byte[] data);
}

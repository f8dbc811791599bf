/*
 * Receives an integer percent from download and upload progress.
 */
package iot.device;

public interface PercentCallback {
    void onPercent(int percent);
}

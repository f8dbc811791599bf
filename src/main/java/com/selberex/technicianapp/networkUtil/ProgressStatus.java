/*
 * Receives download progress as text, either a percentage or a byte count.
 */
package com.selberex.technicianapp.networkUtil;

public interface ProgressStatus {
    void onProgress(String status);
}

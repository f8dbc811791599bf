/*
 * Dialog callback that restarts the fragment's scanning on confirm and does nothing on cancel.
 */
package app.weldavo;

import app.technician.DialogCallback;

public final class RestartCallback implements DialogCallback {
    final DoorTwoProcessFragment fragment;

    RestartCallback(DoorTwoProcessFragment f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm() {
        // Rebuilds the scanner, scans unfiltered and resets the status views.
        fragment.restartScanning();
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}

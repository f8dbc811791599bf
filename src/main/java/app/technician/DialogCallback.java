/*
 * Receives the confirm or cancel choice from a two-button dialog.
 */
package app.technician;

public interface DialogCallback {

    void onConfirm();
    void onCancel();
}

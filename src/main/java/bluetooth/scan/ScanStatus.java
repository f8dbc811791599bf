/*
 * Contract exposing a numeric error code and an active flag.
 */
package bluetooth.scan;

public interface ScanStatus {
    int getErrorCode();

    boolean isActive();
}

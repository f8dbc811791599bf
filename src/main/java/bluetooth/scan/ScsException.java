/*
 * Checked exception that carries a numeric error code along with its message.
 */
package bluetooth.scan;

public final class ScsException extends Exception {
    private final int errorCode;

    ScsException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }
}

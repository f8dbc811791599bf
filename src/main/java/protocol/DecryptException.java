package protocol;

/**
 * Thrown by a Transport that cannot recover an encrypted frame.
 */
public class DecryptException extends Exception {
    /**
     * Carries only a message saying why recovery failed, with no cause.
     */
    public DecryptException(String message) {
        super(message);
    }
}

package protocol;

/**
 * A beacon frame that cannot be decoded: no data, wrong length, unknown marker, bad CRC or values
 * out of order.
 */
public class ParseException extends Exception {
    /**
     * Carries only a message naming the failed check, with no wrapped cause.
     */
    public ParseException(String message) {
        super(message);
    }
}

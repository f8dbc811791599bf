package beacon;

/**
 * Integrity check a Transport applies to each recovered candidate (CRC byte first, then payload).
 */
public interface FrameSource {
    /**
     * Implementations get the CRC byte at index 0 followed by the payload.
     */
    boolean isValid(byte[] candidate);
}

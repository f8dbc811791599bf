package bytes;

/**
 * Byte-array comparisons.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    // True when data starts with pattern on every bit the mask sets.
    public static boolean matches(byte[] data, byte[] pattern, byte[] mask) {
        // Bytes of data past the pattern's length are not compared, and mask needs at least
        // pattern.length bytes.
        if (data == null || data.length < pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if ((data[i] & mask[i]) != (pattern[i] & mask[i])) {
                return false;
            }
        }
        return true;
    }
}

package utils;

/**
 * Byte helpers for advertisement decoding.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    // 0..255 value of a byte.
    public static int toUnsigned(byte value) {
        // Masking removes sign extension: (byte) 0xF0, which is -16, gives 240.
        return value & 0xFF;
    }
}

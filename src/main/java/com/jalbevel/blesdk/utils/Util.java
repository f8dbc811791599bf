package com.jalbevel.blesdk.utils;

public class Util {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }

    /**
     * Writes two uppercase digits per byte from offset for length bytes; a null array returns
     * null, but a range past the end throws ArrayIndexOutOfBoundsException.
     */
    public static String toHexRange(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            return null;
        }
        char[] hex = new char[length * 2];
        for (int i = offset; i < offset + length; i++) {
            int v = bytes[i] & 0xFF;
            hex[(i - offset) * 2] = HEX_CHARS[v >>> 4];
            hex[(i - offset) * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hex);
    }

    // Parses colon-separated hex bytes, storing them in reverse order
    static byte[] parseHexBytes(String str) {
        String[] bytes = str.split(":");
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[bytes.length - i - 1] = Integer.decode("0x" + bytes[i]).byteValue();
        }
        return result;
    }

    // CRC-8, polynomial 0x31, initial value 0xFF
    static byte crc8(byte[] bytes) {
        byte crc = (byte) 0xFF;
        for (byte b : bytes) {
            crc ^= b;
            for (int i = 0; i < Byte.SIZE; i++) {
                // Shifts MSB-first; the top bit is tested on the value before the shift, so each
                // step XORs in 0x31 when bit 7 was set.
                crc = (byte) ((crc << 1) ^ ((crc & 0x80) == 0x80 ? 0x31 : 0x00));
            }
        }
        return crc;
    }

    static {
        // Loaded once, when the class initializes, so decryptData can be bound. Without the
        // library only decryptData fails (UnsatisfiedLinkError when called); hex and CRC helpers
        // still work.
        try {
            System.loadLibrary("speck-lib");
        } catch (UnsatisfiedLinkError e) {
            // decryptData stays unavailable
        }
    }

    public static native byte[] decryptData(byte[] data, byte[] key);
}

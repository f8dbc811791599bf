/*
 * Turns bytes into a UTF-8 string, and passes null through as null instead of building a string.
 */
package codec;

import java.nio.charset.Charset;

import org.apache.commons.codec.Charsets;

public class ByteStrings {
    public static String decode(byte[] data) {
        return newString(data, Charsets.UTF_8);
    }

    private static String newString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }
}

package charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character set used to turn text into bytes and back for encryption.
 */
public final class CharsetConstants {

    /**
     * Encoding and decoding must use this same charset, or round-tripped text changes.
     */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}

package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying for downloads (the same job as config.Utils.copy of the device library).
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Copies until the end of the input; both streams stay open for the caller to close.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        // read returns -1 only at the end of input, so a read of 0 bytes writes nothing and the
        // loop continues.
        while ((read = in.read(buffer)) != -1) {
            // Only the first read bytes are new; the rest of the buffer may still hold an earlier
            // chunk.
            out.write(buffer, 0, read);
        }
    }
}

/*
 * Sends a JSON object as a UTF-8 POST body through HttpURLConnection and returns the reply as
 * UTF-8 text. postJson sets the timeouts and headers, writes the body and checks the status. It
 * then passes the error stream or the normal stream to readAll, which copies it to the end.
 */
package util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain JSON-over-HTTP client of the IoT gateway calls (IotApiClient).
 */
public class HttpClient {
    /**
     * One shared instance. The class keeps no per-call state, so each postJson opens its own
     * connection.
     */
    public static final HttpClient shared = new HttpClient();

    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * POSTs json as the request body and returns the response body. A status outside 2xx throws
     * IOException with the status and the error body.
     */
    public String postJson(String url, JSONObject json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            // The body is written and the output stream closed before the status is asked for. The
            // try block closes the stream even if the write throws.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                // getErrorStream may be null, which readAll turns into an empty message rather
                // than a second failure.
                throw new IOException("HTTP " + status + ": " + readAll(connection.getErrorStream()));
            }
            return readAll(connection.getInputStream());
        } finally {
            // Runs on both return and throw, so each call releases its connection.
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

package iot.device;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each LogType gets its own textual form in the returned map, keyed by the lowercased enum name.
 */
public abstract class FieldDecoder {
    /**
     * Pairs headers[i] with values.get(i), so values needs at least headers.length entries. An
     * empty value adds no key at all.
     */
    public static HashMap decodeFields(LogUploader.LogType[] headers, List<byte[]> values) {
        HashMap deviceAttributes = new HashMap();
        for (int i = 0; i < headers.length; i++) {
            // Skip empty values
            if (values.get(i).length != 0) {
                LogUploader.LogType headerName = headers[i];
                // Parse APN and PHOTON as UTF-8 strings
                if (headerName == LogUploader.LogType.APN || headerName == LogUploader.LogType.PHOTON) {
                    byte[] valueBytes = values.get(i);
                    String value = new String(valueBytes, Charset.forName("UTF-8"));
                    deviceAttributes.put(headerName.name().toLowerCase(), value);
                }
                // CELL holds a key/value list such as {"key":"value","key2":"value2"}
                else if (headerName == LogUploader.LogType.CELL) {
                    byte[] bytes = values.get(i);
                    String str = new String(bytes, Charset.forName("UTF-8"));
                    // CELL keys go straight into the top-level map, so a key equal to another
                    // header's lowercased name overwrites it or is overwritten, depending on
                    // header order.
                    deviceAttributes.putAll(parseKeyValues(str));
                } else if(headerName == LogUploader.LogType.ANGLE || headerName == LogUploader.LogType.WORKTIME || headerName == LogUploader.LogType.DOOR) {
                    // angle, worktime and door are byte[] (not string) that represent an array of integers of which each consumes 1 byte
                    byte[] bytes = values.get(i);
                    StringBuilder result = new StringBuilder();
                    for (int k = 0; k < bytes.length; k++) {
                        if (k > 0) {
                            result.append(" "); // Add separator between elements
                        }
                        // each byte holds a value in the range 0..255
                        // (bytes[k] & 0xFF) maps it to the unsigned integer value represented
                        int unsignedValue = bytes[k] & 0xFF;
                        // Example: bytes {0x05, 0xF8} give "5 248".
                        result.append(unsignedValue);
                    }
                    String value = result.toString();
                    deviceAttributes.put(headerName.name().toLowerCase(), value);
                }
                // TIMEZONE is written as its signed byte values
                else if(headerName == LogUploader.LogType.TIMEZONE) {
                    byte[] bytes = values.get(i);
                    StringBuilder result = new StringBuilder();
                    for (int k = 0; k < bytes.length; k++) {
                        if (k > 0) {
                            result.append(" "); // Add separator between elements
                        }
                        // Here there is no mask, so 0xF8 prints as -8: bytes {0x08, 0xF8} give "8
                        // -8".
                        result.append(bytes[k]);
                    }
                    String value = result.toString();
                    deviceAttributes.put(headerName.name().toLowerCase(), value);
                }
                // power is a byte[] that has to be converted to an int than can be used to calculate the result
                else if(headerName == LogUploader.LogType.POWER) {
                    byte[] bytes = values.get(i);
                    // Only the first four bytes are used. Shorter input throws out of
                    // decodeFields, and every field already decoded is lost with it.
                    if (bytes.length < 4) {
                        throw new IllegalArgumentException("Byte array too short!");
                    }
                    // Convert little-endian bytes to long correctly
                    long rawPower = ((bytes[3] & 0xFFL) << 24) |
                            ((bytes[2] & 0xFFL) << 16) |
                            ((bytes[1] & 0xFFL) << 8)  |
                            ((bytes[0] & 0xFFL) );

                    // Balance is 4900000 minus the raw power value
                    String balance = String.valueOf(4900000L-Long.valueOf(String.valueOf(rawPower)));
                    // The value is unsigned, 0..4294967295, so the balance can go negative. Bytes
                    // {0x10, 0x27, 0x00, 0x00} give 10000 and a balance of 4890000, stored under
                    // "powerBalance".
                    deviceAttributes.put(headerName.name().toLowerCase() + "Balance", balance);
                }
                else {
                    // Any other field is written as hex
                    String value = headerName.name().toLowerCase();
                    byte[] input = values.get(i);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : input) {
                        // %02x prints a byte as its unsigned value, so {0x0A, (byte)0xFF} gives
                        // "0aff", two digits per byte.
                        sb.append(String.format("%02x", b)); // convert to 2-digit hex
                    }
                    deviceAttributes.put(value, sb.toString());
                }
            }
        }
        return deviceAttributes;
    }

    public static Map parseKeyValues(String input) {
        Map<String, String> result = new HashMap<>();
        // Remove the outer curly braces and split by commas that are not inside double quotes
        input = input.trim();
        // After trimming, the first and last characters are taken to be the braces. Input shorter
        // than two characters throws.
        input = input.substring(1, input.length() - 1); // remove { and }
        // The lookahead splits on a comma only when an even number of quotes follows it, so a
        // comma inside a quoted string stays in its pair.
        String[] pairs = input.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        for (String pair : pairs) {
                if (pair.trim().isEmpty()) {
                    continue;
                }
                String[] keyValue = pair.split(":");
                // Every quote is removed, not just the enclosing ones.
                String key = keyValue[0].trim().replace("\"", "");
                String value = keyValue[1].trim().replace("\"", "");
                // A repeated key keeps its last value.
                result.put(key, value);
        }
        return result;
    }
}

package retaileye;

/**
 * Serial number of a retail-eye camera gateway, which advertises it as its device name.
 */
public final class SerialNumberParser {

    private SerialNumberParser() {
    }

    public static String parse(String advertisedName) {
        return advertisedName == null ? "" : advertisedName.trim();
    }
}

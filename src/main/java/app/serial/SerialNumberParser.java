package app.serial;

/**
 * Holds the serial-number prefix index chosen at login (PreferenceStore.setPrefixIndex keeps it in
 * step with the stored preference).
 */
public final class SerialNumberParser {

    /**
     * Volatile, so a value set on one thread is seen by the others.
     */
    private static volatile int prefixIndex = 0;

    private SerialNumberParser() {
    }

    public static void setPrefixIndex(int index) {
        prefixIndex = index;
    }
}

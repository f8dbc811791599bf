package beacon;

/**
 * Signal-strength band of an RSSI value in dBm, shown beside a scanned device.
 */
public enum RssiRange {
    VERY_STRONG,
    STRONG,
    MEDIUM,
    WEAK,
    VERY_WEAK;

    /**
     * Checks run strongest first, so each threshold is an inclusive lower bound: -65 gives STRONG,
     * -91 gives VERY_WEAK.
     */
    public static RssiRange forValue(double rssi) {
        if (rssi >= -50) {
            return VERY_STRONG;
        }
        if (rssi >= -65) {
            return STRONG;
        }
        if (rssi >= -80) {
            return MEDIUM;
        }
        if (rssi >= -90) {
            return WEAK;
        }
        return VERY_WEAK;
    }
}

package distance;

/**
 * Estimated distance in metres to a beacon from its calibrated transmit power (the RSSI expected
 * at one metre) and a measured RSSI, by the usual path-loss curve fitted for BLE beacons.
 */
public final class DistanceCalculator {

    private DistanceCalculator() {
    }

    public static double calculateDistance(int txPower, double rssi) {
        // A zero RSSI or transmit power means no measurement. -1 is the value formatDistance shows
        // as "Unknown".
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        // Both values are negative, so the ratio is positive. Below 1, the signal is stronger than
        // at one metre.
        double ratio = rssi / txPower;
        if (ratio < 1.0) {
            // For example, txPower -59 and RSSI -50 give a ratio of 0.847 and about 0.19 m.
            return Math.pow(ratio, 10);
        }
        // For example, txPower -59 and RSSI -59 give about 1.01 m; RSSI -65 gives about 2.0 m.
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }

    // A negative distance (no reading) is shown as unknown.
    public static String formatDistance(double distance) {
        if (distance < 0) {
            return "Unknown";
        }
        // US locale keeps "." as the decimal separator in every phone language.
        return String.format(java.util.Locale.US, "%.2f m", distance);
    }
}

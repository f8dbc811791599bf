package ibeacon;

/**
 * Layout of iBeacon manufacturer data (AD type 0xFF): company id 0x004C little-endian, subtype
 * 0x02, length 0x15, then a 16-byte proximity UUID, major and minor (big-endian) and the signed
 * calibrated transmit power at one metre; 25 bytes in all.
 */
public final class IBeaconLayout {

    /**
     * Matched from the company id onward, so offsets count from its first byte.
     */
    public static final byte[] PATTERN = {0x4C, 0x00, 0x02, 0x15};
    public static final byte[] MASK = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

    /**
     * The 4 pattern bytes plus the 16 UUID bytes put major at 20, minor at 22 and power at 24.
     */
    public static final int UUID_OFFSET = 4;
    public static final int MAJOR_OFFSET = 20;
    public static final int MINOR_OFFSET = 22;
    public static final int TX_POWER_OFFSET = 24;

    private IBeaconLayout() {
    }
}

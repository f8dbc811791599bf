package beacon;

import com.jalbevel.blesdk.utils.ExtendedData;

/**
 * Kind of a beacon frame, told apart by the marker bits the parsers test: bits 0-1 of byte 0,
 * bits 2-5 of byte 1 and bits 6-7 of byte 3, joined into one marker byte.
 */
public enum FrameType {
    SYOS_BEACON,
    SYOS_BEACON_V2,
    SYOS_DONGLE,
    SYOS_BATTERY,
    UNKNOWN;

    public static FrameType fromData(byte[] data) {
        // Null or fewer than four bytes cannot reach byte 3, so the type is UNKNOWN.
        if (data == null || data.length < 4) {
            return UNKNOWN;
        }
        // The masks do not overlap, so OR joins them without collision: bytes 0x03, 0x20, any,
        // 0x80 give 0xA3. Byte 2 is ignored.
        int marker = (data[0] & 0x03) | (data[1] & 0x3C) | (data[3] & 0xC0);
        switch (marker) {
            case 0xA3:
                return SYOS_BEACON;
            case 0xA4:
                return SYOS_DONGLE;
            case 0xA5:
                return SYOS_BATTERY;
            default:
                // The fixed cases are tested first, so a marker in both lists keeps its fixed
                // type.
                for (int valid : ExtendedData.VALID_MARKERS) {
                    if (marker == valid) {
                        return SYOS_BEACON_V2;
                    }
                }
                return UNKNOWN;
        }
    }
}

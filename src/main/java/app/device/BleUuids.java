/*
 * Holds fixed Bluetooth LE UUIDs as shared ParcelUuid constants, parsed once when the class loads.
 * Most use the standard Bluetooth base-UUID form. nordicDfuService is a full custom 128-bit value,
 * and allOnesUuid has every bit set.
 */
package app.device;

import android.os.ParcelUuid;

public class BleUuids {
    public static final ParcelUuid ffe0Service = ParcelUuid.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid eddystoneService = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    public static final ParcelUuid nordicDfuService = ParcelUuid.fromString("00001530-1212-efde-1523-785feabcd123");
    public static final ParcelUuid secureDfuService = ParcelUuid.fromString("0000FE59-0000-1000-8000-00805F9B34FB");

    public static final ParcelUuid genericAccessService = ParcelUuid.fromString("00001800-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid allOnesUuid = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
}

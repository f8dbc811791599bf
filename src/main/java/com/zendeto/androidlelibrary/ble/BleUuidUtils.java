package com.zendeto.androidlelibrary.ble;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Expands 16-bit, 32-bit and 128-bit advertised UUIDs into full UUIDs.
 */
abstract class BleUuidUtils {

    /**
     * Base UUID for expanding short UUIDs as defined in the Assigned Numbers
     * Document (AND).
     */
    static final ParcelUuid BASE_UUID =
            ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Return the ParcelUuid for the specified byte array characterizing a
     * UUID filter. See the Javadoc for
     * {@link android.bluetooth.le.ScanFilter.Builder#setServiceUuid(
     *ParcelUuid, ParcelUuid)}
     * for a description of the filter.
     */
    static ParcelUuid toParcelUuid(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int length = uuidBytes.length;
        if (length != 2
                && length != 4
                && length != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
        // 128-bit values arrive little-endian, so the high half comes from bytes 8 to 15.
        if (length == 16) {
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msl = buf.getLong(8);
            long lsl = buf.getLong(0);
            return new ParcelUuid(new UUID(msl, lsl));
        } else {
            long shortUuid;
            if (length == 2) {
                shortUuid = uuidBytes[0] & 0xFF;
                shortUuid += (uuidBytes[1] & 0xFF) << 8;
            } else {
                shortUuid = uuidBytes[0] & 0xFF;
                shortUuid += (uuidBytes[1] & 0xFF) << 8;
                shortUuid += (uuidBytes[2] & 0xFF) << 16;
                shortUuid += (uuidBytes[3] & 0xFF) << 24;
            }
            // A short UUID sits in the top 32 bits, for example 0x9E83 becomes
            // 00009e83-0000-1000-8000-00805f9b34fb.
            long msb = BASE_UUID.getUuid().getMostSignificantBits()
                    + (shortUuid << 32);
            long lsb = BASE_UUID.getUuid().getLeastSignificantBits();
            return new ParcelUuid(new UUID(msb, lsb));
        }
    }

}

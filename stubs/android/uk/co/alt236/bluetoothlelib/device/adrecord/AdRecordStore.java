/*
 * Stand-in for the advertisement record store of the alt236 Bluetooth LE library (not served by
 * Maven Central). Own code: splits a raw advertisement into its AD structures (length, type,
 * data) and keeps the first record of each type.
 */
package uk.co.alt236.bluetoothlelib.device.adrecord;

import android.util.SparseArray;

import advertising.AdvertisingRecord;

public final class AdRecordStore {

    private final SparseArray<AdvertisingRecord> records = new SparseArray<>();

    public AdRecordStore(byte[] scanRecord) {
        int index = 0;
        while (scanRecord != null && index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            byte[] data = new byte[length - 1];
            System.arraycopy(scanRecord, index + 2, data, 0, length - 1);
            if (records.get(type) == null) {
                records.put(type, new AdvertisingRecord(length, type, data));
            }
            index += length + 1;
        }
    }

    // The record of the given AD type, or null.
    public AdvertisingRecord getRecord(int type) {
        return records.get(type);
    }
}

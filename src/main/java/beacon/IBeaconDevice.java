/*
 * Reads the manufacturer-specific record (type 255) once, at construction. Fields are decoded on
 * demand from fixed IBeaconLayout offsets. getAccuracy feeds the calibrated power and the device's
 * current running-average RSSI into DistanceCalculator, and getDistanceDescriptor turns that
 * distance into a band.
 */
package beacon;

import advertising.AdvertisingRecord;

import distance.DistanceCalculator;

import ibeacon.IBeaconLayout;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * The iBeacon fields of a scanned device whose manufacturer data has the iBeacon layout
 * (beacon.parse.BeaconParser decides that): proximity UUID, major, minor and calibrated transmit
 * power, and the distance estimated from them and the device's running average RSSI.
 */
public class IBeaconDevice {

    private final BluetoothLeDevice device;
    private final byte[] iBeaconData;

    public IBeaconDevice(BluetoothLeDevice device) {
        this.device = device;
        AdvertisingRecord record = device.getAdRecordStore().getRecord(255);
        // Null when the device has no such record, and the field getters then return null or 0.
        this.iBeaconData = record == null ? null : record.getBytes();
    }

    public byte[] getIBeaconData() {
        return iBeaconData;
    }

    public String getUUID() {
        if (iBeaconData == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Sixteen UUID bytes are written as lowercase hex, with dashes before bytes 4, 6, 8 and
        // 10, which gives the 8-4-4-4-12 grouping.
        for (int i = 0; i < 16; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10) {
                builder.append('-');
            }
            builder.append(String.format("%02x", iBeaconData[IBeaconLayout.UUID_OFFSET + i] & 0xFF));
        }
        return builder.toString();
    }

    public int getMajor() {
        return iBeaconData == null ? 0 : readBigEndian16(IBeaconLayout.MAJOR_OFFSET);
    }

    public int getMinor() {
        return iBeaconData == null ? 0 : readBigEndian16(IBeaconLayout.MINOR_OFFSET);
    }

    public int getCalibratedTxPower() {
        // The byte is read as signed, so a stored 0xC5 gives -59.
        return iBeaconData == null ? 0 : iBeaconData[IBeaconLayout.TX_POWER_OFFSET];
    }

    /**
     * Recomputed on every call, so the value follows the changing RSSI average.
     */
    public double getAccuracy() {
        return DistanceCalculator.calculateDistance(getCalibratedTxPower(), device.getRunningAverageRssiAccurate());
    }

    public IBeaconDistanceDescriptor getDistanceDescriptor() {
        return IBeaconDistanceDescriptor.forDistance(getAccuracy());
    }

    /**
     * Unsigned big-endian, so the bytes 0x01 0x02 give 258.
     */
    private int readBigEndian16(int offset) {
        return ((iBeaconData[offset] & 0xFF) << 8) | (iBeaconData[offset + 1] & 0xFF);
    }
}

/*
 * Stand-in for the base class of the same name in the alt236 Bluetooth LE library, which Maven
 * Central does not serve. Own code with only the members this project calls: one scanned device
 * (Android BluetoothDevice, scan record bytes, first/last seen time) keeping its RSSI readings and
 * their running average. Parcelable, as SmartDevice writes its own fields after these.
 */
package uk.co.alt236.bluetoothlelib.device;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import uk.co.alt236.bluetoothlelib.device.adrecord.AdRecordStore;
import java.util.Map;

public class BluetoothLeDevice implements Parcelable {

    // Readings older than this (ms) before the newest one leave the running average.
    private static final long RSSI_WINDOW_MILLIS = 10000;
    private static final int MAX_READINGS = 10;

    private final BluetoothDevice device;
    private final byte[] scanRecord;
    private final long firstTimestamp;
    private final LinkedHashMap<Long, Integer> rssiReadings = new LinkedHashMap<Long, Integer>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Integer> eldest) {
            return size() > MAX_READINGS;
        }
    };
    private String name;
    private int currentRssi;
    private long currentTimestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.firstTimestamp = timestamp;
        updateRssiReading(timestamp, rssi);
    }

    protected BluetoothLeDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanRecord = in.createByteArray();
        firstTimestamp = in.readLong();
        currentTimestamp = in.readLong();
        currentRssi = in.readInt();
        name = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            rssiReadings.put(in.readLong(), in.readInt());
        }
    }

    public synchronized void updateRssiReading(long timestamp, int rssiReading) {
        rssiReadings.put(timestamp, rssiReading);
        currentRssi = rssiReading;
        currentTimestamp = timestamp;
    }

    public String getAddress() {
        return device == null ? null : device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    // The name set by the advertisement parse, else the name Android reports for the device.
    public String getName() {
        if (name != null) {
            return name;
        }
        try {
            return device == null ? null : device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return currentRssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    // The AD structures of the scan record, by AD type.
    public AdRecordStore getAdRecordStore() {
        return new AdRecordStore(scanRecord);
    }

    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    public long getTimestamp() {
        return currentTimestamp;
    }

    // Mean of the readings taken within the window before the newest one.
    public synchronized double getRunningAverageRssiAccurate() {
        int sum = 0;
        int count = 0;
        for (Map.Entry<Long, Integer> entry : rssiReadings.entrySet()) {
            if (entry.getKey() >= currentTimestamp - RSSI_WINDOW_MILLIS) {
                sum += entry.getValue();
                count++;
            }
        }
        return count == 0 ? currentRssi : (double) sum / count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeByteArray(scanRecord);
        dest.writeLong(firstTimestamp);
        dest.writeLong(currentTimestamp);
        dest.writeInt(currentRssi);
        dest.writeString(name);
        dest.writeInt(rssiReadings.size());
        for (Map.Entry<Long, Integer> entry : rssiReadings.entrySet()) {
            dest.writeLong(entry.getKey());
            dest.writeInt(entry.getValue());
        }
    }
}

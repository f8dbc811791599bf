/*
 * Parses a raw Bluetooth LE advertisement into flags, service UUIDs, a device name, TX power,
 * service data and manufacturer data, and carries the result across processes as a Parcelable.
 * parse walks the length-type-data fields once, filling local collections that the private
 * constructor then stores. After that, only setDeviceName changes state. equals and hashCode cover
 * the same fields, and writeToParcel and the Parcel constructor must keep one field order.
 */
package com.zendeto.androidlelibrary.ble;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.SparseArray;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ScanRecordParser implements Parcelable {

    /**
     * Unsigned value of field type 1, or -1 when the record had none.
     */
    private final int advertiseFlags;
    /**
     * ParcelUuid entries from the service UUID list fields; null rather than empty when none were
     * found.
     */
    private final List serviceUuids;
    /**
     * Keyed by the little-endian 16-bit company id; each value is the bytes after that id.
     */
    private final SparseArray manufacturerData;
    private final Map serviceDataByUuid;
    /**
     * Same payloads as serviceDataByUuid, keyed by the first two UUID bytes read as a
     * little-endian int.
     */
    private final SparseArray serviceDataById;
    /**
     * Signed byte from field type 10, Integer.MIN_VALUE when absent.
     */
    private final int txPowerLevel;
    /**
     * parse stores the last manufacturer id here; getDataLength, getManufacturerId and getLength
     * all read it.
     */
    private final int dataLength;
    private final int appearance;
    /**
     * parse stores the last service data id here, so getClassOfDevice and getServiceDataKey return
     * the same value.
     */
    private final int classOfDevice;
    /**
     * The very array given to parse, not a copy; equals and hashCode compare its contents.
     */
    private final byte[] rawBytes;
    private String deviceName = null;

    private ScanRecordParser(List serviceUuids, int dataLength, SparseArray manufacturerData, int appearance, int classOfDevice, SparseArray serviceDataById, Map serviceDataByUuid, int advertiseFlags, int txPowerLevel, String deviceName, byte[] rawBytes) {
        this.serviceUuids = serviceUuids;
        this.dataLength = dataLength;
        this.manufacturerData = manufacturerData;
        this.appearance = appearance;
        this.classOfDevice = classOfDevice;
        this.serviceDataById = serviceDataById;
        this.serviceDataByUuid = serviceDataByUuid;
        this.deviceName = deviceName;
        this.advertiseFlags = advertiseFlags;
        this.txPowerLevel = txPowerLevel;
        this.rawBytes = rawBytes;
    }

    /**
     * Throws for a null source, a negative length or a range past the end of source; inside parse
     * these land in its catch. The class lock is shared with parse, which already holds it when
     * calling in.
     */
    public static final synchronized byte[] copyRange(byte[] source, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, start, result, 0, length);
        return result;
    }

    /**
     * Returns null only for null input; any other input yields an instance, a partial one if a
     * field runs past the end. Concurrent calls run one at a time on the class lock.
     */
    public static synchronized ScanRecordParser parse(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List serviceUuids = new ArrayList();
        ArrayList solicitationUuids = new ArrayList();
        SparseArray manufacturerData = new SparseArray();
        SparseArray serviceDataById = new SparseArray();
        Map serviceDataByUuid = new HashMap();
        int appearance = -1;
        int offset = 0;
        String deviceName = null;
        // Each later field of the same type overwrites these ids, so only the last one seen is
        // kept.
        int manufacturerId = 0;
        int serviceDataId = 0;
        int txPowerLevel = Integer.MIN_VALUE;
        int advertiseFlags = -1;

        try {
            // Each field: one length byte, one type byte, then (length - 1) data bytes
            while (offset < scanRecord.length) {
                // Masking maps the signed byte to 0..255, so a length above 127 does not turn
                // negative.
                int length = scanRecord[offset] & 0xff;
                // Trailing zero padding ends the walk here.
                if (length == 0) {
                    break;
                }
                // The length byte counts the type byte, so the payload is length - 1: bytes 02 01
                // 06 give type 1 with the single data byte 06.
                int dataLength = length - 1;
                int dataStart = offset + 2;
                int fieldType = scanRecord[offset + 1] & 0xff;

                // Codes follow the Bluetooth AD types: 1 flags, 2-7 service UUID lists by size,
                // 8/9 name, 10 TX power, 20/21/31 solicitation lists, 22/32/33 service data by
                // UUID size, 0xff manufacturer data.
                switch (fieldType) {
                    case 1:
                        advertiseFlags = scanRecord[dataStart] & 0xff;
                        break;
                    case 2:
                    case 3:
                        readUuidListAlt(scanRecord, dataStart, dataLength, 2, serviceUuids);
                        break;
                    case 4:
                    case 5:
                        readUuidListAlt(scanRecord, dataStart, dataLength, 4, serviceUuids);
                        break;
                    case 6:
                    case 7:
                        readUuidListAlt(scanRecord, dataStart, dataLength, 16, serviceUuids);
                        break;
                    case 8:
                    case 9:
                        // Decoded with the platform default charset.
                        deviceName = new String(copyRange(scanRecord, dataStart, dataLength));
                        break;
                    case 10:
                        // Left unmasked so the byte stays signed: 0xF4 becomes -12.
                        txPowerLevel = scanRecord[dataStart];
                        break;
                    case 20:
                        readUuidList(scanRecord, dataStart, dataLength, 2, solicitationUuids);
                        break;
                    case 21:
                        readUuidList(scanRecord, dataStart, dataLength, 16, solicitationUuids);
                        break;
                    case 31:
                        readUuidList(scanRecord, dataStart, dataLength, 4, solicitationUuids);
                        break;
                    case 22:
                    case 32:
                    case 33: {
                        int uuidLength;
                        // The UUID at the start of the data is 2, 4 or 16 bytes wide for types 22,
                        // 32 and 33.
                        if (fieldType == 32) {
                            uuidLength = 4;
                        } else if (fieldType == 33) {
                            uuidLength = 16;
                        } else {
                            uuidLength = 2;
                        }
                        // Holds the length of the last service data field, even when reading it fails
                        appearance = length;
                        ParcelUuid serviceUuid = BleUuidUtils.toParcelUuid(copyRange(scanRecord, dataStart, uuidLength));
                        // A field shorter than its UUID gives a negative length here and ends the
                        // parse in the catch.
                        byte[] serviceData = copyRange(scanRecord, dataStart + uuidLength, dataLength - uuidLength);
                        serviceDataByUuid.put(serviceUuid, serviceData);
                        // Low byte at offset + 2, high at offset + 3: data 0A FE gives 0xFE0A =
                        // 65034. For 32- and 128-bit UUIDs only the first two bytes count, so two
                        // fields sharing them leave the later payload under that id.
                        serviceDataId = ((scanRecord[offset + 3] & 0xff) << 8) + (scanRecord[dataStart] & 0xff);
                        serviceDataById.put(serviceDataId, serviceData);
                        break;
                    }
                    case 0xff: {
                        // Same little-endian decoding: bytes 4C 00 give company id 76.
                        manufacturerId = ((scanRecord[offset + 3] & 0xff) << 8) + (scanRecord[dataStart] & 0xff);
                        // Skipping the length, type and two id bytes leaves length - 3 bytes
                        // starting at offset + 4.
                        byte[] data = copyRange(scanRecord, offset + 4, length - 3);
                        // The first data seen for a manufacturer id is kept
                        byte[] existing = (byte[]) manufacturerData.get(manufacturerId, null);
                        if (existing != null) {
                            manufacturerData.put(manufacturerId, existing);
                        } else {
                            manufacturerData.put(manufacturerId, data);
                        }
                        break;
                    }
                    default:
                        break;
                }

                // Next field starts at offset + 1 + length; if that is at or past the end, the
                // loop stops.
                offset = dataStart + dataLength;
            }

            // Null matches what the failure path stores, so equals and hashCode treat both cases
            // alike.
            if (serviceUuids.isEmpty()) {
                serviceUuids = null;
            }
            return new ScanRecordParser(serviceUuids, manufacturerId, manufacturerData, appearance, serviceDataId, serviceDataById, serviceDataByUuid, advertiseFlags, txPowerLevel, deviceName, scanRecord);
        } catch (Exception e) {
            MyBugfender.Log.e("ScanRecord", "unable to parse scan record: " + Arrays.toString(scanRecord), e);
            // manufacturerData, serviceDataById and serviceDataByUuid are null here; the
            // lookup getters return null for them.
            return new ScanRecordParser(null, 0, null, appearance, 0, null, null, -1, Integer.MIN_VALUE, null, scanRecord);
        }
    }

    /**
     * Appends one UUID per uuidLength bytes until remaining is used up and returns the position
     * after the last one; 4 bytes of 16-bit UUIDs give two entries. parse ignores the return
     * value.
     */
    private static synchronized int readUuidList(byte[] source, int position, int remaining, int uuidLength, List uuids) {
        for (; remaining > 0; position += uuidLength) {
            uuids.add(BleUuidUtils.toParcelUuid(copyRange(source, position, uuidLength)));
            remaining -= uuidLength;
        }

        return position;
    }

    /**
     * Same loop as readUuidList; parse uses this one for the advertised service UUID lists.
     */
    private static synchronized int readUuidListAlt(byte[] source, int position, int remaining, int uuidLength, List uuids) {
        for (; remaining > 0; position += uuidLength) {
            uuids.add(BleUuidUtils.toParcelUuid(copyRange(source, position, uuidLength)));
            remaining -= uuidLength;
        }

        return position;
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getAppearance() {
        return this.appearance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the manufacturer id, the same value as getManufacturerId.
     */
    public int getDataLength() {
        return this.dataLength;
    }

    @Override
    public boolean equals(Object other) {
        boolean namesEqual = true;
        boolean result = true;
        if (this != other) {
            if (other != null && ScanRecordParser.class == other.getClass()) {
                ScanRecordParser record = (ScanRecordParser) other;
                if (this.advertiseFlags != record.advertiseFlags || this.txPowerLevel != record.txPowerLevel) {
                    return false;
                }

                if (this.serviceUuids != null) {
                    if (!this.serviceUuids.equals(record.serviceUuids)) {
                        return false;
                    }
                } else if (record.serviceUuids != null) {
                    return false;
                }

                if (this.manufacturerData != null) {
                    if (!sparseArrayEquals(this.manufacturerData, record.manufacturerData)) {
                        return false;
                    }
                } else if (record.manufacturerData != null) {
                    return false;
                }

                if (this.serviceDataByUuid != null) {
                    if (!mapEquals(this.serviceDataByUuid, record.serviceDataByUuid)) {
                        return false;
                    }
                } else if (record.serviceDataByUuid != null) {
                    return false;
                }

                if (this.deviceName != null) {
                    namesEqual = this.deviceName.equals(record.deviceName);
                } else if (record.deviceName != null) {
                    namesEqual = false;
                }

                if (namesEqual) {
                    result = Arrays.equals(this.rawBytes, record.rawBytes);
                } else {
                    result = false;
                }

                return result;
            }

            return false;
        }

        return true;
    }

    public byte[] getManufacturerData(int manufacturerId) {
        // Returns the stored array, not a copy, so caller changes alter this record; null after a
        // failed parse or for an unknown id.
        return this.manufacturerData != null ? (byte[]) this.manufacturerData.get(manufacturerId) : null;
    }

    public byte[] getServiceDataByUuid(ParcelUuid uuid) {
        return this.serviceDataByUuid != null && uuid != null ? (byte[]) this.serviceDataByUuid.get(uuid) : null;
    }

    public byte[] getServiceDataById(int id) {
        return this.serviceDataById != null ? (byte[]) this.serviceDataById.get(id) : null;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running total multiplied by 31.
        int result = this.advertiseFlags * 31;
        result = (result + (this.serviceUuids != null ? this.serviceUuids.hashCode() : 0)) * 31;
        result = (result + (this.manufacturerData != null ? sparseArrayHash(this.manufacturerData) : 0)) * 31;
        result = ((result + (this.serviceDataByUuid != null ? mapHash(this.serviceDataByUuid) : 0)) * 31 + this.txPowerLevel) * 31;
        return (result + (this.deviceName != null ? this.deviceName.hashCode() : 0)) * 31 + Arrays.hashCode(this.rawBytes);
    }

    /**
     * SparseArray keeps keys in ascending order, so index-by-index comparison pairs equal keys;
     * values compare by content.
     */
    private static boolean sparseArrayEquals(SparseArray a, SparseArray b) {
        if (b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.keyAt(i) != b.keyAt(i) || !Arrays.equals((byte[]) a.valueAt(i), (byte[]) b.valueAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int sparseArrayHash(SparseArray a) {
        int h = 0;
        for (int i = 0; i < a.size(); i++) {
            h = (h * 31 + a.keyAt(i)) * 31 + Arrays.hashCode((byte[]) a.valueAt(i));
        }
        return h;
    }

    /**
     * With equal sizes, finding every key of a in b with equal bytes proves both maps hold the
     * same keys.
     */
    private static boolean mapEquals(Map a, Map b) {
        if (b == null || a.size() != b.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) a.entrySet()) {
            if (!b.containsKey(entry.getKey()) || !Arrays.equals((byte[]) entry.getValue(), (byte[]) b.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Summing per-entry hashes makes the result independent of HashMap iteration order.
     */
    private static int mapHash(Map a) {
        int h = 0;
        for (Map.Entry entry : (Set<Map.Entry>) a.entrySet()) {
            h += (entry.getKey() != null ? entry.getKey().hashCode() : 0) ^ Arrays.hashCode((byte[]) entry.getValue());
        }
        return h;
    }

    /**
     * Returns the last service data id, the same as getServiceDataKey.
     */
    public int getClassOfDevice() {
        return this.classOfDevice;
    }

    // The id of the last service data field (held in the classOfDevice slot), 0 when none.
    public int getServiceDataKey() {
        return this.classOfDevice;
    }

    // The id of the last manufacturer data field (held in the dataLength slot), 0 when none.
    public int getManufacturerId() {
        return this.dataLength;
    }

    // Length of the manufacturer data under getManufacturerId(), 0 when there is none.
    public int getLength() {
        byte[] data = this.manufacturerData == null ? null : (byte[]) this.manufacturerData.get(this.dataLength);
        return data == null ? 0 : data.length;
    }

    // The first length bytes of the manufacturer data under getManufacturerId(): the payload
    // whose byte 6 is the type code and byte 7 the advertisement info.
    public byte[] getBytes(int length) {
        // Requires getLength() to be at least length; with no data for the id this throws
        // NullPointerException.
        return copyRange((byte[]) this.manufacturerData.get(this.dataLength), 0, length);
    }

    /**
     * Changes equals and hashCode, so an instance held as a key in a hash-based collection must
     * not be renamed.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String toString() {
        return "ScanRecordParsing [mAdvertiseFlags=" + this.advertiseFlags + ", mServiceUuids=" + this.serviceUuids + ", mManufacturerSpecificData=" + ScanRecordFormatter.formatSparseArray(this.manufacturerData) + ", mServiceData=" + ScanRecordFormatter.formatMap(this.serviceDataByUuid) + ", mTxPowerLevel=" + this.txPowerLevel + ", mDeviceName=" + this.deviceName + "]";
    }

    /**
     * Android's Parcelable contract uses this static CREATOR to rebuild instances through the
     * Parcel constructor.
     */
    public static final Creator<ScanRecordParser> CREATOR = new Creator() {
        @Override
        public ScanRecordParser createFromParcel(Parcel parcel) {
            return new ScanRecordParser(parcel);
        }

        @Override
        public ScanRecordParser[] newArray(int size) {
            return new ScanRecordParser[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the reads in ScanRecordParser(Parcel) field for field; changing
        // one side alone misreads every later value.
        parcel.writeInt(this.advertiseFlags);
        parcel.writeTypedList(this.serviceUuids);
        parcel.writeInt(this.dataLength);
        parcel.writeSparseArray(this.manufacturerData);
        parcel.writeInt(this.appearance);
        parcel.writeInt(this.classOfDevice);
        parcel.writeSparseArray(this.serviceDataById);
        // A null map is written as count 0 and comes back as an empty HashMap, which equals then
        // treats as different from null.
        parcel.writeInt(this.serviceDataByUuid == null ? 0 : this.serviceDataByUuid.size());

        if (this.serviceDataByUuid != null) {
            for (Map.Entry entry : (Set<Map.Entry>) this.serviceDataByUuid.entrySet()) {
                parcel.writeParcelable((Parcelable) entry.getKey(), flags);
                parcel.writeByteArray((byte[]) entry.getValue());
            }
        }

        parcel.writeInt(this.txPowerLevel);
        parcel.writeString(this.deviceName);
        parcel.writeByteArray(this.rawBytes);
    }

    protected ScanRecordParser(Parcel parcel) {
        this.deviceName = null;
        this.advertiseFlags = parcel.readInt();
        this.serviceUuids = parcel.createTypedArrayList(ParcelUuid.CREATOR);
        this.dataLength = parcel.readInt();
        this.manufacturerData = parcel.readSparseArray(byte[].class.getClassLoader());
        this.appearance = parcel.readInt();
        this.classOfDevice = parcel.readInt();
        this.serviceDataById = parcel.readSparseArray(byte[].class.getClassLoader());
        int count = parcel.readInt();
        this.serviceDataByUuid = new HashMap(count);

        for (int index = 0; index < count; ++index) {
            this.serviceDataByUuid.put((ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader()), parcel.createByteArray());
        }

        this.txPowerLevel = parcel.readInt();
        this.deviceName = parcel.readString();
        this.rawBytes = parcel.createByteArray();
    }
}

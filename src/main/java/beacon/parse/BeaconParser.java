/*
 * Classifies a Bluetooth LE device's advertisement as an iBeacon or not. parse takes the device's
 * manufacturer-specific record and passes its bytes to parseBytes, which rejects null or empty
 * data and otherwise relies on isIBeacon; all three methods are static and synchronized on the
 * class.
 */
package beacon.parse;

import advertising.AdvertisingRecord;

import bytes.ByteArrays;

import ibeacon.IBeaconLayout;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

public abstract class BeaconParser {
    public static synchronized BeaconType parse(BluetoothLeDevice device) {
        // 255 is the manufacturer specific data record
        AdvertisingRecord mfgRecord = device.getAdRecordStore().getRecord(255);

        if(mfgRecord == null) {
            return BeaconType.NOT_A_BEACON;
        } else {
            return BeaconParser.parseBytes(mfgRecord.getBytes());
        }
    }

    public static synchronized BeaconType parseBytes(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            if (BeaconParser.isIBeacon(bytes)) {
                return BeaconType.IBEACON;
            }
        } else {
            return BeaconType.NOT_A_BEACON;
        }

        return BeaconType.NOT_A_BEACON;
    }

    private static synchronized boolean isIBeacon(byte[] data) {
        // Anything shorter than 25 bytes is rejected before the masked pattern compare runs.
        if (data.length < 25) {
            return false;
        } else if (!ByteArrays.matches(data, IBeaconLayout.PATTERN, IBeaconLayout.MASK)) {
            return false;
        } else {
            return true;
        }
    }
}

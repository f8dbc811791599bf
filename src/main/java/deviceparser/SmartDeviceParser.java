package deviceparser;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import app.devicestore.WhiteListDeviceRecord;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import java.util.List;

import otherdevice.OtherDeviceModel;

/**
 * Parser for advertisements that are not the project's own controllers (SmartDeviceUtils.isValid
 * hands over everything it does not accept, and the ThirdParty/SmartTrackBLE scan modes come here
 * directly). Third-party devices are known by their whitelist row: a whitelisted address whose
 * SmartDeviceTypeId is a third-party family (or a tracker advertising the tracker serial) is
 * accepted with that BLE type, which SmartDevice.parseSmartDeviceAdvertisement then decodes.
 */
public final class SmartDeviceParser {

    private static final String TAG = "SmartDeviceParser";

    private SmartDeviceParser() {
    }

    /**
     * Returns the same model it was given. An OtherDeviceModel is set only when a BLE type is
     * found. Otherwise, or when anything throws, the model comes back unchanged after logging.
     */
    public static SmartDeviceModel parseModel(Context context, ScanMode scanMode, boolean overrideName, ScanResult scanResult, String serialNumber, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, SmartDeviceModel model) {
        try {
            SmartDevice.BLETYPE bletype = null;
            // The tracker serial check needs no context or database. It wins over any whitelist
            // row for the same device.
            if (serialNumber != null && SmartDeviceType.isThirdPartyBeacon(serialNumber)) {
                bletype = SmartDevice.BLETYPE.SMART_BLE_TRACKER_DEVICE;
            } else if (context != null) {
                // The whitelist is queried by trimmed address, and only the first row decides.
                // Without a context this lookup is skipped.
                List list = new WhiteListDeviceRecord().queryWhereArgs(context, "MacAddress = ?", new String[]{bluetoothDevice.getAddress().trim()});
                if (list != null && !list.isEmpty()) {
                    bletype = bleTypeFor(((WhiteListDeviceRecord) list.get(0)).getSmartDeviceTypeId());
                }
            }
            if (bletype != null) {
                model.setOtherDeviceModel(new OtherDeviceModel(bletype, true));
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return model;
    }

    // The BLE family of a third-party device type id; null for the project's own controllers.
    private static SmartDevice.BLETYPE bleTypeFor(int smartDeviceTypeId) {
        // Wellington and WellingtonClick share one BLE family.
        if (smartDeviceTypeId == SmartDeviceType.Wellington.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.WellingtonClick.getSmartDeviceTypeId()) {
            return SmartDevice.BLETYPE.WELLINGTON_DEVICE;
        }
        if (smartDeviceTypeId == SmartDeviceType.ThincBeacon.getSmartDeviceTypeId()) {
            return SmartDevice.BLETYPE.THINC_DEVICE;
        }
        // A predicate, since Brivotec covers more than one type id.
        if (SmartDeviceType.isBrivotecDevice(smartDeviceTypeId)) {
            return SmartDevice.BLETYPE.BRIVOTEC_DEVICE;
        }
        if (smartDeviceTypeId == SmartDeviceType.PR23BT.getSmartDeviceTypeId()) {
            return SmartDevice.BLETYPE.DORDELIX_DEVICE;
        }
        if (smartDeviceTypeId == SmartDeviceType.SingleCamAONRE.getSmartDeviceTypeId()) {
            return SmartDevice.BLETYPE.RETAIL_EYE_DEVICE;
        }
        if (smartDeviceTypeId == SmartDeviceType.SmartBLETracker.getSmartDeviceTypeId()) {
            return SmartDevice.BLETYPE.SMART_BLE_TRACKER_DEVICE;
        }
        // Any other type id, including the project's own controllers, leaves the model unchanged.
        return null;
    }
}

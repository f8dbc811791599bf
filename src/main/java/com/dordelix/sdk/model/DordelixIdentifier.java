/*
 * Turns a named Bluetooth LE device into an identity record and holds its flags. On construction
 * it picks an index into the client's device-code list, then derives the serial number from the
 * device name through the default BLE name parser. That same index is used again later to look up
 * the client ID lazily, so it must be set before setDordelixIdentifier runs. The type and type-ID
 * lookups match the serial's prefix against the same device-code list and read the entry at the
 * same position in the parallel settings lists. Hashing and equality depend only on the serial
 * number.
 */
package com.dordelix.sdk.model;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import bugfender.sdk.MyLog;

import com.dordelix.model.device.DordelixDeviceInfo;
import com.dordelix.scanner.DordelixBleDeviceParserDefault;
import com.dordelix.sdk.DordelixDevice;
import com.dordelix.utils.ClientSettings;
import com.dordelix.utils.ControllerTypeUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel(Parcel.Serialization.BEAN)
public class DordelixIdentifier {
    private static final String TAG = "DordelixIdentifier";
    private static final int PARTIAL_SERIAL_NUMBER_LENGTH = 6;
    private String mSerialNumber;
    /**
     * Branded starts as true; every other flag starts false.
     */
    private boolean mBranded = true;
    private String mName;
    private boolean mPartial;
    private boolean mBricked = false;
    private BluetoothDevice bluetoothDevice = null;
    private boolean isCommissioned = false;
    private String fwversion = "";
    private String assetId = "";
    private String clientId = "";
    /**
     * Stays 0 when findIndex finds no match or the code list is null, so the first device code's
     * rules are then used for parsing.
     */
    private int index = 0;

    /**
     * Leaves all fields at their defaults; every public constructor instead requires a device with
     * a non-empty name.
     */
    private DordelixIdentifier() {
    }

    public DordelixIdentifier(DordelixDevice smartDevice) throws Exception {
        // An index of -1 makes the main constructor derive the index from the device name.
        this(-1, smartDevice.getDevice());
    }

    public DordelixIdentifier(BluetoothDevice bluetoothDevice) throws Exception {
        this(-1, bluetoothDevice);
    }

    public DordelixIdentifier(int index, BluetoothDevice bluetoothDevice) throws Exception {
        // Rejects the input before any field is touched, so a failed construction leaves no partly
        // filled object behind.
        if (bluetoothDevice == null || TextUtils.isEmpty(bluetoothDevice.getName())) {
            throw new Exception("Device object or name should not be NULL");
        }

        // A negative index means: look it up from the device name
        if (index < 0) {
            this.findIndex(bluetoothDevice);
        } else {
            this.index = index;
        }

        // setBluetoothDevice repeats this name-to-serial conversion with the same name and index,
        // so the result is unchanged; only this first pass lets a parser exception escape the
        // constructor.
        this.setDordelixIdentifier(bluetoothDevice.getName());
        this.setBluetoothDevice(bluetoothDevice);
    }

    /**
     * Picks the first device code that appears anywhere in the name, e.g. codes ["AB","CD"] and
     * name "X-CD12" give index 1; an empty name, a null list or no match leaves the index as it
     * was.
     */
    private void findIndex(BluetoothDevice bluetoothDevice) throws Exception {
        if (!TextUtils.isEmpty(bluetoothDevice.getName())) {
            List<String> deviceCode = ClientSettings.getInstance().getDeviceCode();
            if (deviceCode == null) {
                return;
            }
            for (int i = 0; i < deviceCode.size(); i++) {
                if (bluetoothDevice.getName().contains(deviceCode.get(i))) {
                    this.index = i;
                    return;
                }
            }
        }
    }

    /**
     * Keeps the raw device name as the name and stores the parser's result for this index as the
     * serial number; parser exceptions propagate to the caller.
     */
    private void setDordelixIdentifier(String serialNumber) throws Exception {
        mName = serialNumber;
        mSerialNumber = DordelixBleDeviceParserDefault.convertNameToSerialNumber(this.index, serialNumber);
    }

    public String getFWVersion() {
        return fwversion;
    }

    public void setFWVersion(String version) { this.fwversion = version; }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getClientId() {
        // clientId starts as "", so the first call asks the parser for the customer code using the
        // current index and name; a null or empty result is computed again on the next call.
        if (TextUtils.isEmpty(clientId)) {
            clientId = new DordelixBleDeviceParserDefault().getCustomerCode(this.index, mName);
        }
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * A non-null device also refreshes name and serial from its name, logging rather than throwing
     * on failure; a null device clears the reference but keeps the old name and serial.
     */
    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        if (bluetoothDevice != null) {
            try {
                this.setDordelixIdentifier(bluetoothDevice.getName());
            } catch (Exception ex) {
                MyLog.Log.e(TAG, ex);
            }
        }
    }

    public String getName() {
        return mName;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public boolean isBranded() {
        return mBranded;
    }

    public void setBranded(boolean isBranded) {
        this.mBranded = isBranded;
    }

    public void setBricked(boolean isBricked) {
        this.mBricked = isBricked;
    }

    public boolean isBricked() {
        return mBricked;
    }

    @JsonIgnore
    @Transient
    public synchronized int getSmartDeviceTypeId() throws Exception {
        String serialNumber = this.getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            List<String> deviceCode = ClientSettings.getInstance().getDeviceCode();
            List<Integer> deviceTypeId = ClientSettings.getInstance().getVisionSmartDeviceTypeId();
            if (deviceCode == null) {
                return 0;
            }
            for (int i = 0; i < deviceCode.size(); i++) {
                if (serialNumber.startsWith(deviceCode.get(i))) {
                    if (deviceTypeId != null && deviceTypeId.size() > i) {
                        return deviceTypeId.get(i);
                    }
                }
            }
        }
        return 0;
    }

    @JsonIgnore
    @Transient
    public synchronized String getSmartDeviceType() throws Exception {
        String serialNumber = this.getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            List<String> deviceCode = ClientSettings.getInstance().getDeviceCode();
            List<String> deviceType = ClientSettings.getInstance().getVisionSmartDeviceType();
            if (deviceCode == null) {
                return null;
            }
            for (int i = 0; i < deviceCode.size(); i++) {
                if (serialNumber.startsWith(deviceCode.get(i))) {
                    if (deviceType != null && deviceType.size() > i) {
                        return deviceType.get(i);
                    }
                }
            }
        }
        return null;
    }

    @JsonIgnore
    public synchronized DordelixDeviceInfo.ControllerGeneration getControllerGeneration() throws Exception {
        // Unknown types reach typeToGeneration as type ID 0.
        return ControllerTypeUtils.typeToGeneration(this.getSmartDeviceTypeId());
    }

    public boolean isCommissioned() {
        return isCommissioned;
    }

    public void setCommissioned(boolean commissioned) {
        isCommissioned = commissioned;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also looks only at the serial number.
        return mSerialNumber.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DordelixIdentifier other = (DordelixIdentifier) obj;
        // Equal when the two serials' hash codes match; name, device, index and flags are ignored.
        return mSerialNumber.hashCode() == other.mSerialNumber.hashCode();
    }

}

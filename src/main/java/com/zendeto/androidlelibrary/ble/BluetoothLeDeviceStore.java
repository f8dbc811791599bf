package com.zendeto.androidlelibrary.ble;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The devices one BluetoothLeScanner has found, in the order first seen, keyed by
 * getSmartDeviceUniqueId (owner flag, BLE type, address and the name the platform reports).
 */
public final class BluetoothLeDeviceStore {

    private final LinkedHashMap<String, SmartDevice> devices = new LinkedHashMap<>();

    /**
     * For example, false, a type, an address and a null name give "false|<type>|<address>|null". A
     * later sighting that reports a name gets a different key, so the device is stored twice.
     */
    public String getSmartDeviceUniqueId(boolean ownerFlag, SmartDevice.BLETYPE bletype, String address, String name) {
        return ownerFlag + "|" + bletype + "|" + address + "|" + name;
    }

    /**
     * A valid sighting stores the device, new or not; a refresh of an invalid advertisement
     * (valid false) only replaces a device already stored.
     */
    public synchronized void addDevice(Context context, boolean ownerFlag, SmartDevice smartDevice, SmartDeviceModel smartDeviceModel, boolean valid) {
        String name = smartDevice.getDevice() == null ? null : smartDevice.getDevice().getName();
        // The address is trimmed so padded copies share a key. getAddress must not be null.
        String key = getSmartDeviceUniqueId(ownerFlag, smartDeviceModel.getBletype(), smartDevice.getAddress().trim(), name);
        if (valid || devices.containsKey(key)) {
            devices.put(key, smartDevice);
        }
    }

    public synchronized SmartDevice getSmartDevice(String key) {
        return devices.get(key);
    }

    // A copy: later scans do not change a list already handed out.
    public synchronized List<SmartDevice> getDeviceList() {
        return new ArrayList<>(devices.values());
    }

    /**
     * The stored devices whose serial number (or address, when byAddress) is not in excluded.
     */
    public synchronized List<SmartDevice> getDeviceList(List excluded, boolean byAddress) {
        List<SmartDevice> result = new ArrayList<>();
        for (SmartDevice device : devices.values()) {
            // Serials are compared as stored, untrimmed. A device with a null serial is kept
            // unless excluded contains null.
            String key = byAddress ? device.getAddress() : device.getSerialNumber();
            if (excluded == null || !excluded.contains(key)) {
                result.add(device);
            }
        }
        return result;
    }

    public synchronized void clear() {
        devices.clear();
    }
}

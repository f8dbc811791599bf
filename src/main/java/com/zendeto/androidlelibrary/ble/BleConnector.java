/*
 * Opens a GATT client connection to a BLE device over the LE transport. connect is the entry
 * point: it returns null for a null device, and otherwise returns whatever connectGatt returns.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;

final class BleConnector {

    private final String logTag = "BleConnectionCompat";

    private BluetoothGatt connectWithoutReflection(Context context, BluetoothGattCallback callback, BluetoothDevice device, boolean autoconnect) {
        BluetoothGatt gatt = null;
        MyBugfender.Log.d(logTag, "Connecting without reflection", Log.VERBOSE);
        // TRANSPORT_LE makes dual-mode devices connect over Bluetooth Low Energy rather than
        // classic Bluetooth.
        gatt  = device.connectGatt(context, autoconnect, callback, BluetoothDevice.TRANSPORT_LE);
        return gatt;
    }

    public BluetoothGatt connect(Context context, BluetoothDevice device, boolean allowNewConnection, BluetoothGattCallback callback) {

        BluetoothGatt connected = null;
        if(device == null){
            return connected;
        }
        // allowNewConnection becomes connectGatt's autoConnect flag. False starts a direct
        // connection attempt; true lets the system connect whenever the device becomes available.
        connected = connectWithoutReflection(context, callback, device, allowNewConnection);
        return connected;
    }
}

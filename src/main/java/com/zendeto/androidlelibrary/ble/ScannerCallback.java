package com.zendeto.androidlelibrary.ble;

import android.content.Context;

/**
 * Receives what a BluetoothLeScanner finds. onDeviceFound runs on the scanner's worker thread for
 * every accepted advertisement; the boolean is the scanner's owner flag (third-party scan
 * enabled) as given to its constructor.
 */
public interface ScannerCallback {

    /**
     * This runs on the scanner's worker thread, so any view work must be posted to the main
     * thread. A slow body delays the next advertisement.
     */
    void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, SmartDevice smartDevice, Context context, boolean ownerFlag, SmartDeviceModel smartDeviceModel);

    void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context, boolean ownerFlag);

    /**
     * The scan has ended without results. errorCode is the value the scanner reported.
     */
    void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context, boolean ownerFlag, int errorCode);
}

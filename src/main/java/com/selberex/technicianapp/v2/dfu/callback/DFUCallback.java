/*
 * Defines the events reported for a SmartDevice during a DFU run: success, failure, status and
 * missing-file events carry a Bluetooth address, while progress carries a percent.
 */
package com.selberex.technicianapp.v2.dfu.callback;

import com.zendeto.androidlelibrary.ble.SmartDevice;

public interface DFUCallback {
    void onDFUSuccess(SmartDevice currentSearchedDevice, String bluetoothAddress);

    void onDFUFailure(SmartDevice currentSearchedDevice, String bluetoothAddress);

    void onDFUProgress(SmartDevice currentSearchedDevice, int percent);

    void onDFUStatusUpdate(SmartDevice currentSearchedDevice, String bluetoothAddress);

    void onDFUFileMissing(SmartDevice currentSearchedDevice, String bluetoothAddress);
}

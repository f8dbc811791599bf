package com.zendeto.androidlelibrary.ble;

import app.device.CommandType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Each callback receives the SmartDevice that raised it, so one implementation can serve several
 * devices at once.
 */
public interface SmartDeviceCallback {
    void onName(SmartDevice device, String name);
    void onData(SmartDevice device, boolean response, ByteArrayOutputStream responseData);
    void onStatus(SmartDevice device, String type, Boolean status);
    void onReading(SmartDevice device, int type, int result, double liters, String units);
    void onLevel(SmartDevice device, int type, int result);
    void onConnected(SmartDevice device);
    void onDisconnected(SmartDevice device);
    void onBatch(SmartDevice device, ArrayList types, ByteArrayOutputStream responseData);
    void onCounter(SmartDevice device, int type, int result);
    void onPacket(SmartDevice device, CommandType commandType, ArrayList commands, ByteArrayOutputStream responseData);
}

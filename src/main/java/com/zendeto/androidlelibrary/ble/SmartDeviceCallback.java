/*
 * Declares the listener a caller implements to receive SmartDevice events: status text, raw
 * response bytes, connection changes, numeric readings, progress and acknowledgment updates, and
 * command results with their responses. Every method is abstract, so an implementer must supply
 * all of them, even ones it ignores.
 */
package com.zendeto.androidlelibrary.ble;

import app.device.CommandType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import model.CommandResponse;

public interface SmartDeviceCallback {
    void onStatus(SmartDevice device, String name);
    void onRawData(SmartDevice device, boolean response, ByteArrayOutputStream responseData);
    void onConnectionChanged(SmartDevice device, String type, Boolean status);
    void onRssiUpdate(SmartDevice device, int type, int result, double liters, String units);
    void onProgress(SmartDevice device, int type, int result);
    void onConnected(SmartDevice device);
    void onDisconnected(SmartDevice device);
    void onCommandComplete(SmartDevice device, ArrayList<CommandResponse> types, ByteArrayOutputStream responseData);
    void onAckProgress(SmartDevice device, int type, int result);
    void onCommandData(SmartDevice device, CommandType commandType, ArrayList<CommandResponse> commands, ByteArrayOutputStream responseData);
}

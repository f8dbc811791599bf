package com.zendeto.androidlelibrary.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import controller.CoolerControllerStandIn;

import java.time.Duration;

/**
 * Test fixture: the SmartDevice the scan makes of a controller stand-in's advertisement, for tests
 * outside this package.
 */
public final class ScannedControllers {

    private ScannedControllers() {
    }

    public static SmartDevice of(Context context, CoolerControllerStandIn controller) {
        SmartDeviceModel model = new SmartDeviceModel();
        model.setScanRecordParsing(ScanRecordParser.parse(controller.getScanRecord()));
        // The SmartDevice is built from the model that isValid returns, not from the parsed one
        // passed in. RSSI is fixed at -60 for both calls.
        model = new SmartDeviceUtils().isValid(context, null, false, null, null, controller.getDevice(), -60, model);
        return new SmartDevice(context, false, controller.getDevice(), -60, controller.getScanRecord(), System.currentTimeMillis(), model);
    }

    /** The controller connected with its password through the app's manager, as the main menu's Connect leaves it. */
    public static SmartDevice connect(Context context, SmartDeviceManager manager, CoolerControllerStandIn controller, String password) {
        // The adapter is switched on before connect() so the connection can start.
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setState(BluetoothAdapter.STATE_ON);
        SmartDevice device = of(context, controller);
        device.setPassword(password);
        manager.connect(device);
        // Five seconds of main-looper time lets the posted connection steps run, so the device is
        // returned already connected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        return device;
    }
}

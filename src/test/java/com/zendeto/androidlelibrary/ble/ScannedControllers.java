package com.zendeto.androidlelibrary.ble;

import android.content.Context;

import controller.CoolerControllerStandIn;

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
        model = new SmartDeviceUtils().isValid(context, null, false, null, null, controller.getDevice(), -60, model);
        return new SmartDevice(context, false, controller.getDevice(), -60, controller.getScanRecord(), System.currentTimeMillis(), model);
    }
}

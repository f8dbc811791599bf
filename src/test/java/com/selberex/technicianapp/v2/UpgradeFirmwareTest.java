package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.devicestore.DeviceTypeRecord;
import app.devicestore.SharedDatabase;
import app.technician.TechnicianUtils;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.dfu.DfuService;
import com.zendeto.androidlelibrary.ble.ScannedControllers;
import com.zendeto.androidlelibrary.ble.SmartDevice;

import controller.CoolerControllerStandIn;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Upgrade Firmware from the main menu against the controller stand-in: the connected controller's
 * firmware (4.12) is older than its device type's (5.0). The transfer itself is the Nordic DFU
 * protocol with the device's bootloader, so the test ends where the DFU service is started.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFirmwareTest {

    private static final String ADDRESS = "1C:CA:E3:12:34:56";

    private final TechnicianApp app = (TechnicianApp) RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    private CoolerControllerStandIn controller;

    // The database is shared process-wide; each test starts with its own.
    @Before
    @After
    public void closeSharedDatabase() throws Exception {
        SharedDatabase.close();
    }

    private ChooseActionV2 menuConnectedToOutdatedController(String zipFileName) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        controller = new CoolerControllerStandIn(app, ADDRESS, "7391");
        SmartDevice device = ScannedControllers.of(app, controller);
        device.setPassword("7391");
        DeviceTypeRecord deviceType = new DeviceTypeRecord();
        deviceType.setSmartDeviceTypeId(61);
        deviceType.setHasCabinetHealth(false);
        deviceType.setHasPowerSensor(false);
        deviceType.setHasGPS(false);
        deviceType.setHasVision(false);
        deviceType.setSerialNumberPrefix(device.getSerialNumberPrefix());
        deviceType.setLatestFirmware(5.0f);
        deviceType.setZIPFileName(zipFileName);
        deviceType.save(app);
        app.getBleManager().connect(device);
        idle(5000);
        return Robolectric.buildActivity(ChooseActionV2.class).setup().get();
    }

    @Test
    public void theControllerIsPutInDfuModeAndItsFirmwareZipHandedToTheDfuService() throws Exception {
        File zip = new File(TechnicianUtils.getTechnicianDirectory(app), "fde_v5_0.zip");
        assertTrue(zip.getParentFile().mkdirs() || zip.getParentFile().isDirectory());
        assertTrue(zip.createNewFile());
        ChooseActionV2 activity = menuConnectedToOutdatedController("FDE-v5.0.zip");

        activity.findViewById(R.id.btnUpgradeFirmware).performClick();
        idle(5000);
        // SET_DEVICE_IN_DFU was accepted and the link closed: the updater scans for the restarted device.
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) controller.getScanRecord());
        ScanResult advertisement = new ScanResult(controller.getDevice(), record, -60, 0L);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }

        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            Thread.sleep(20);
            idle(100);
            service = shadowOf(app).peekNextStartedService();
        }
        assertNotNull(service);
        assertEquals(DfuService.class.getName(), service.getComponent().getClassName());
        assertEquals(ADDRESS, service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(zip.getPath(), service.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus);
        assertTrue(status.getText().toString().contains(ADDRESS));
    }

    @Test
    public void withoutTheFirmwareFileTheControllerStaysAsItIsAndTheMissingFileIsReported() {
        ChooseActionV2 activity = menuConnectedToOutdatedController("FDE-v5.0.zip");

        activity.findViewById(R.id.btnUpgradeFirmware).performClick();
        idle(5000);

        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Firmware file missing", shadowOf(message).getMessage().toString());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertEquals(null, shadowOf(app).peekNextStartedService());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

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
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.device.ServerConfigLoader;
import app.devicestore.SharedDatabase;
import app.technician.TechnicianUtils;

import com.selberex.technicianapp.LoginActivity;
import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.dfu.DfuService;
import com.zendeto.androidlelibrary.ble.ScannedControllers;
import com.zendeto.androidlelibrary.ble.SmartDevice;

import controller.CoolerControllerStandIn;

import hostserver.PortalServer;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Upgrade Firmware from the main menu against the controller stand-in, after a login whose sync
 * stored the device types and firmware files of the server replacement: the connected controller's
 * firmware (4.12) is older than its device type's (5.0). The transfer itself is the Nordic DFU
 * protocol with the device's bootloader, so the test ends where the DFU service is started.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFirmwareTest {

    private static final String ADDRESS = "1C:CA:E3:12:34:56";

    private final TechnicianApp app = (TechnicianApp) RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    private final File zip = new File(TechnicianUtils.getTechnicianDirectory(app), "fde_5_0.zip");
    private static PortalServer server;
    private CoolerControllerStandIn controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // The database and the server list are shared process-wide; each test starts with its own.
    @Before
    @After
    public void resetProcessWideState() throws Exception {
        SharedDatabase.close();
        Field servers = ServerConfigLoader.class.getDeclaredField("serverListCache");
        servers.setAccessible(true);
        servers.set(null, null);
    }

    private ChooseActionV2 menuConnectedToOutdatedController() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("InfoServerResponse", server.serverListJson(1, "Local test server")).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PasswordLoginTest.logIn(app, login, "tech.anna", "Cooler#2026");
        int size = server.data().firmwareFiles.get("FDE_5_0.zip").length;
        PasswordLoginTest.waitFor(() -> zip.length() == size);

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        controller = new CoolerControllerStandIn(app, ADDRESS, "7391");
        SmartDevice device = ScannedControllers.of(app, controller);
        device.setPassword("7391");
        app.getBleManager().connect(device);
        idle(5000);
        return Robolectric.buildActivity(ChooseActionV2.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theControllerIsPutInDfuModeAndItsFirmwareZipHandedToTheDfuService() throws Exception {
        ChooseActionV2 activity = menuConnectedToOutdatedController();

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
    public void withoutTheFirmwareFileTheControllerStaysAsItIsAndTheMissingFileIsReported() throws Exception {
        ChooseActionV2 activity = menuConnectedToOutdatedController();
        assertTrue(zip.delete());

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

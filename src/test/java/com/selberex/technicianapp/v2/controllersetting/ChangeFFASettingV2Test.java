package com.selberex.technicianapp.v2.controllersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import app.device.PreferenceStore;
import app.devicestore.SharedDatabase;
import app.devicestore.UnassignedDeviceRecord;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.zendeto.androidlelibrary.ble.ScannedControllers;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import controller.CoolerControllerStandIn;

import hostserver.PortalServer;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The FFM2BB (FFA) settings screen against the controller stand-in and the server replacement:
 * the parameters read from the controller, one changed in the edit dialog, written back in chunks
 * and posted to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeFFASettingV2Test {

    private static final String ADDRESS = "1C:CA:E3:12:34:56";
    private static PortalServer server;

    private final TechnicianApp app = (TechnicianApp) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = PortalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    @After
    public void closeSharedDatabase() throws Exception {
        SharedDatabase.close();
    }

    @Test
    public void aChangedParameterIsWrittenToTheControllerAndPostedToTheServer() throws Exception {
        signIn(app, server);
        // The screen connects again with the password the device store holds for the address
        UnassignedDeviceRecord record = new UnassignedDeviceRecord();
        record.setMacAddress(ADDRESS);
        record.setDefaultPassword("7391");
        record.save(app);
        CoolerControllerStandIn controller = connectController(app);
        DeviceModel model = new DeviceModel();
        model.setCoolerSerialNumber("CLR2609000502");
        Intent start = new Intent(app, ChangeFFASettingV2.class).putExtra("KeyDeviceModel", model);
        ChangeFFASettingV2 screen = Robolectric.buildActivity(ChangeFFASettingV2.class, start).setup().get();
        idle(5000);

        // dnI=0032 is 50 tenths; dF4=1E is 30 minutes
        TextView dayCutIn = screen.findViewById(R.id.dni_value);
        assertEquals("5.0", dayCutIn.getText().toString());
        assertEquals("30", ((TextView) screen.findViewById(R.id.df4_value)).getText().toString());

        dayCutIn.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.requestEdit)).setText("-2.5");
        edit.findViewById(R.id.postButton).performClick();
        screen.findViewById(R.id.backButton).performClick();
        waitFor(() -> !server.data().parameterUpdates.isEmpty());

        // -25 tenths, sent as two bytes high first
        assertEquals(-25, (short) Integer.parseInt(controller.getSetting("dnI"), 16));
        assertEquals("1E", controller.getSetting("dF4"));
        Map<String, String> posted = server.data().parameterUpdates.get(0);
        JSONObject values = new JSONArray(new AdvancedEncryptionStandard(app).decryptWithResourceKey(posted.get("data"))).getJSONObject(0);
        assertEquals(-2.5, values.getDouble("dnI"), 0.001);
        assertEquals(30, values.getInt("dF4"));
        assertEquals(app.getBleManager().getDevice2().getSerialNumber(), posted.get("SmartDeviceSerial"));
    }

    @Test
    public void aValueOutsideItsRangeKeepsTheDialogOpenAndTheFieldUnchanged() throws Exception {
        UnassignedDeviceRecord record = new UnassignedDeviceRecord();
        record.setMacAddress(ADDRESS);
        record.setDefaultPassword("7391");
        record.save(app);
        connectController(app);
        Intent start = new Intent(app, ChangeFFASettingV2.class).putExtra("KeyDeviceModel", new DeviceModel());
        ChangeFFASettingV2 screen = Robolectric.buildActivity(ChangeFFASettingV2.class, start).setup().get();
        idle(5000);

        TextView dayCutIn = screen.findViewById(R.id.dni_value);
        dayCutIn.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("40", ((TextView) edit.findViewById(R.id.entryDetailLabel)).getText().toString());
        ((EditText) edit.findViewById(R.id.requestEdit)).setText("41");
        edit.findViewById(R.id.postButton).performClick();

        assertTrue(edit.isShowing());
        assertEquals("DNI values are must be between -40 and 40", ShadowToast.getTextOfLatestToast());
        assertEquals("5.0", dayCutIn.getText().toString());
    }

    /** Points the app at the server replacement and signs in there (as the login does). */
    public static void signIn(Context app, PortalServer server) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("InfoServerResponse", server.serverListJson(1, "Local test server")).commit();
        PreferenceStore.setPrefixIndex(app, 1);
        PreferenceStore.setServerUrl(app, server.baseUrl());
        String login = new TechnicianApiClient(server.baseUrl(), app)
                .bdLogin(server.baseUrl(), Map.of("bdId", "tech.anna", "password", "Cooler#2026")).getResponse();
        PreferenceStore.setBdToken(app, new JSONObject(login).getString("bdToken"));
    }

    /** A controller connected through the app's manager, as the main menu's Connect leaves it. */
    public static CoolerControllerStandIn connectController(TechnicianApp app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setState(BluetoothAdapter.STATE_ON);
        CoolerControllerStandIn controller = new CoolerControllerStandIn(app, ADDRESS, "7391", 8);
        SmartDevice device = ScannedControllers.of(app, controller);
        device.setPassword("7391");
        app.getBleManager().connect(device);
        idle(5000);
        return controller;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (requests run on the app's own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(500);
            Thread.sleep(20);
        }
    }
}

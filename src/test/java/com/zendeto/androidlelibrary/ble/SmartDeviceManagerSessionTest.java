/*
 * Tests SmartDeviceManager against a controller object through Robolectric's Bluetooth shadows.
 * Each test builds a SmartDevice from the controller's scan record, connects with a password and
 * checks what the Screen callback records. Connects and sends complete asynchronously, so each one
 * is followed by idle, which advances the main looper until the queued callbacks have run. The
 * cases are a write-then-read session ending in a disconnect, a refused password, and Bluetooth
 * switched off while connected.
 */
package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import app.device.CommandType;

import controller.CoolerControllerStandIn;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.CommandResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartDeviceManagerSessionTest {

    // Records what the session reports, as a settings screen would receive it.
    private static final class Screen implements SmartDeviceCallback {
        /**
         * Only these four fields are filled in; the other callbacks are deliberately empty.
         */
        boolean connected;
        boolean disconnected;
        final List<CommandResponse> responses = new ArrayList<>();
        byte[] lastData;

        @Override public void onStatus(SmartDevice device, String name) { }
        @Override public void onRawData(SmartDevice device, boolean response, ByteArrayOutputStream responseData) { }
        @Override public void onConnectionChanged(SmartDevice device, String type, Boolean status) { }
        @Override public void onRssiUpdate(SmartDevice device, int type, int result, double liters, String units) { }
        @Override public void onProgress(SmartDevice device, int type, int result) { }
        @Override public void onConnected(SmartDevice device) { connected = true; }
        @Override public void onDisconnected(SmartDevice device) { disconnected = true; }
        /**
         * Responses accumulate across commands, so last reads the newest one. lastData holds only
         * the most recent payload.
         */
        @Override public void onCommandComplete(SmartDevice device, ArrayList<CommandResponse> types, ByteArrayOutputStream responseData) {
            responses.addAll(types);
            lastData = responseData.toByteArray();
        }
        @Override public void onAckProgress(SmartDevice device, int type, int result) { }
        @Override public void onCommandData(SmartDevice device, CommandType commandType, ArrayList<CommandResponse> commands, ByteArrayOutputStream responseData) { }
    }

    /**
     * Runs main-looper tasks that fall due within the given virtual time, without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Throws IndexOutOfBoundsException if no command has completed yet, because it calls get(-1).
     */
    private static CommandResponse last(Screen screen) {
        return screen.responses.get(screen.responses.size() - 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final CoolerControllerStandIn controller = new CoolerControllerStandIn(app, "1C:CA:E3:12:34:56", "7391");
    private final Screen screen = new Screen();
    /**
     * One manager per test instance, so each test starts disconnected with an empty Screen.
     */
    private final SmartDeviceManager manager = new SmartDeviceManager(app, screen, true);

    // Connects to the controller as the scan sees it, with the given password
    private void connect(String password) {
        // Without the connect permission granted and the adapter enabled, the manager cannot reach
        // the device.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter.getDefaultAdapter().enable();
        SmartDeviceModel model = new SmartDeviceModel();
        // The device model is built from the same scan record the controller advertises, then
        // checked by isValid, as a real scan would do.
        model.setScanRecordParsing(ScanRecordParser.parse(controller.getScanRecord()));
        model = new SmartDeviceUtils().isValid(app, null, false, null, null, controller.getDevice(), -60, model);
        SmartDevice device = new SmartDevice(app, false, controller.getDevice(), -60, controller.getScanRecord(), System.currentTimeMillis(), model);
        // Confirms the scan record is recognised as this controller type before connecting, so a
        // later failure is not a type mismatch.
        assertEquals(SmartDeviceType.SollatekFDE, device.getSmartDeviceType());
        // The password is checked on connect. Test 2 passes a wrong one to take the refusal path.
        device.setPassword(password);
        manager.connect(device);
        // Five seconds of looper time covers the connection handshake and the password exchange.
        idle(5000);
    }

    @Test
    public void parameterWrittenInACommandSessionReadsBack() {
        connect("7391");
        assertTrue(screen.connected);
        assertEquals("4.12", manager.getFirmwareVersion());

        // Writes one parameter. The read below uses the same first two bytes to fetch it back, and
        // StatusId 1 is the write's reported result.
        manager.sendCommand(CommandType.SET_FDE_PARAMETERS, new byte[]{1, 0x0F, 0});
        idle(1000);
        assertEquals(1, last(screen).StatusId);
        manager.sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 0x0F});
        idle(1000);
        assertEquals("Cut-in Value in Normal Mode", last(screen).Title);
        assertEquals("5.1", last(screen).Data);

        // The settings text spans several frames; the screen reads it whole after a 3-byte header
        manager.sendCommand(CommandType.READ_FFA_PARAMETER, null);
        idle(1000);
        // Skips the first three bytes. For a 50-byte payload this decodes bytes 3 to 49, 47
        // characters, as ASCII.
        String settings = new String(screen.lastData, 3, screen.lastData.length - 3, StandardCharsets.US_ASCII);
        assertTrue(settings, settings.startsWith("dnI=0032&dnO=0014&") && settings.contains("&L3=1"));

        // Disconnecting fires onDisconnected and clears the manager's connected flag.
        manager.disconnect(true);
        idle(1000);
        assertTrue(screen.disconnected);
        assertFalse(manager.getConnected());
    }

    @Test
    public void aRefusedPasswordEndsTheConnection() {
        connect("0000");
        assertFalse(screen.connected);
        assertTrue(screen.disconnected);
        // The controller side is also checked, so a refused password must actually drop the link,
        // not only report it.
        assertFalse(controller.isConnected());
    }

    @Test
    public void bluetoothTurnedOffWhileConnectedEndsTheConnection() {
        connect("7391");
        assertTrue(screen.connected);
        // Switching the adapter off mid-session must reach the callback within two seconds of
        // looper time.
        BluetoothAdapter.getDefaultAdapter().disable();
        idle(2000);
        assertTrue(screen.disconnected);
        assertFalse(manager.getConnected());
    }
}

package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.technician.TechnicianUtils;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.dfu.DfuService;
import com.zendeto.androidlelibrary.ble.ScannedControllers;

import controller.CoolerControllerStandIn;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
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

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    private final TechnicianApp app = session.app;
    private final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    /**
     * The local copy of the firmware that the login sync stores; the second test deletes it to
     * reach the missing-file branch.
     */
    private final File zip = new File(TechnicianUtils.getTechnicianDirectory(app), "fde_5_0.zip");
    private CoolerControllerStandIn controller;

    private ChooseActionV2 menuConnectedToOutdatedController() throws Exception {
        Intent menu = session.logIn();
        controller = new CoolerControllerStandIn(app, ADDRESS, "7391");
        // Connected before the menu is built, so the menu starts with a controller it can upgrade.
        ScannedControllers.connect(app, app.getBleManager(), controller, "7391");
        return Robolectric.buildActivity(ChooseActionV2.class, menu).setup().get();
    }

    @Test
    public void theControllerIsPutInDfuModeAndItsFirmwareZipHandedToTheDfuService() throws Exception {
        ChooseActionV2 activity = menuConnectedToOutdatedController();

        activity.findViewById(R.id.btnUpgradeFirmware).performClick();
        // Five seconds of looper time let the command be sent and the link closed before the scan
        // is checked.
        idle(5000);
        // SET_DEVICE_IN_DFU was accepted and the link closed: the updater scans for the restarted device.
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // Advertising again plays the restarted controller that the updater's scan should find.
        controller.advertise();

        Intent service = null;
        // Up to 100 rounds, each a 20 ms real sleep for background threads plus 100 ms of looper
        // time; peek leaves the intent in the queue.
        for (int i = 0; i < 100 && service == null; i++) {
            Thread.sleep(20);
            idle(100);
            service = shadowOf(app).peekNextStartedService();
        }
        assertNotNull(service);
        assertEquals(DfuService.class.getName(), service.getComponent().getClassName());
        assertEquals(ADDRESS, service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // The service is given the path of the zip stored by the sync.
        assertEquals(zip.getPath(), service.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus);
        // The status dialog names the device being updated by its address.
        assertTrue(status.getText().toString().contains(ADDRESS));
    }

    @Test
    public void withoutTheFirmwareFileTheControllerStaysAsItIsAndTheMissingFileIsReported() throws Exception {
        ChooseActionV2 activity = menuConnectedToOutdatedController();
        // delete returns false when the file is absent, so this also checks that the login sync
        // wrote it.
        assertTrue(zip.delete());

        activity.findViewById(R.id.btnUpgradeFirmware).performClick();
        idle(5000);

        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Firmware file missing", shadowOf(message).getMessage().toString());
        // An empty callback list shows no scan for a restarted device was begun.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // The queue is only peeked, so null means no service was started at all.
        assertEquals(null, shadowOf(app).peekNextStartedService());
    }

    /**
     * Advances only the main looper's clock; work on other threads needs real sleeps, as in the
     * polling loop above.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

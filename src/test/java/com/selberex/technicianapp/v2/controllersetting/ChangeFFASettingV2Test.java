package com.selberex.technicianapp.v2.controllersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.devicestore.UnassignedDeviceRecord;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.zendeto.androidlelibrary.ble.ScannedControllers;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import controller.CoolerControllerStandIn;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The FFM2BB (FFA) settings screen, opened by the main menu's cooler look-up, against the controller
 * stand-in and the server replacement: the parameters read from the controller, one changed in the
 * edit dialog, written back in chunks and posted to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeFFASettingV2Test {

    private static final String ADDRESS = "1C:CA:E3:12:34:56";

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    private final TechnicianApp app = session.app;

    @Test
    public void aChangedParameterIsWrittenToTheControllerAndPostedToTheServer() throws Exception {
        Intent menu = session.logIn();
        // The cooler's controller is connected; the screen connects again with the password its look-up stored
        CoolerControllerStandIn controller = connectController(app, "1C:CA:E3:12:34:57", "pd0312");
        ScanCoolerOrTechIdV2 lookup = ControllerSettingsTest.lookUp(Robolectric.buildActivity(ChooseActionV2.class, menu).setup().get(), "CLR2609000502");
        Intent[] start = new Intent[1];
        waitFor(() -> (start[0] = shadowOf(lookup).getNextStartedActivity()) != null);
        ChangeFFASettingV2 screen = Robolectric.buildActivity(ChangeFFASettingV2.class, start[0]).setup().get();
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
        waitFor(() -> !session.server.data().parameterUpdates.isEmpty());

        // -25 tenths, sent as two bytes high first
        assertEquals(-25, (short) Integer.parseInt(controller.getSetting("dnI"), 16));
        assertEquals("1E", controller.getSetting("dF4"));
        Map<String, String> posted = session.server.data().parameterUpdates.get(0);
        JSONObject values = new JSONArray(new AdvancedEncryptionStandard(app).decryptWithResourceKey(posted.get("data"))).getJSONObject(0);
        assertEquals(-2.5, values.getDouble("dnI"), 0.001);
        assertEquals(30, values.getInt("dF4"));
        assertEquals(app.getBleManager().getDevice2().getSerialNumber(), posted.get("SmartDeviceSerial"));
    }

    @Test
    public void aValueOutsideItsRangeKeepsTheDialogOpenAndTheFieldUnchanged() throws Exception {
        TextView dayCutIn = openScreen().findViewById(R.id.dni_value);
        dayCutIn.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("40", ((TextView) edit.findViewById(R.id.entryDetailLabel)).getText().toString());
        ((EditText) edit.findViewById(R.id.requestEdit)).setText("41");
        edit.findViewById(R.id.postButton).performClick();

        assertTrue(edit.isShowing());
        assertEquals("DNI values are must be between -40 and 40", ShadowToast.getTextOfLatestToast());
        assertEquals("5.0", dayCutIn.getText().toString());
    }

    // A lone minus sign, the start of a negative value, is no number yet
    @Test
    public void aTemperatureThatIsNoNumberYetIsRefusedLikeOneOutOfRange() throws Exception {
        openScreen().findViewById(R.id.dni_value).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.requestEdit)).setText("-");
        edit.findViewById(R.id.postButton).performClick();

        assertTrue(edit.isShowing());
        assertEquals("DNI values are must be between -40 and 40", ShadowToast.getTextOfLatestToast());
    }

    /** The screen opened by its intent on a connected controller, once it has read the settings. */
    private ChangeFFASettingV2 openScreen() {
        UnassignedDeviceRecord record = new UnassignedDeviceRecord();
        record.setMacAddress(ADDRESS);
        record.setDefaultPassword("7391");
        record.save(app);
        connectController(app, ADDRESS, "7391");
        Intent start = new Intent(app, ChangeFFASettingV2.class).putExtra("KeyDeviceModel", new DeviceModel());
        ChangeFFASettingV2 screen = Robolectric.buildActivity(ChangeFFASettingV2.class, start).setup().get();
        idle(5000);
        return screen;
    }

    /** A controller connected through the app's manager, as the main menu's Connect leaves it. */
    public static CoolerControllerStandIn connectController(TechnicianApp app, String address, String password) {
        CoolerControllerStandIn controller = new CoolerControllerStandIn(app, address, password, 8);
        ScannedControllers.connect(app, app.getBleManager(), controller, password);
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

package com.selberex.technicianapp.v2.controllersetting;

import static com.selberex.technicianapp.PasswordLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ProgressFormBinding;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.devicestore.UnassignedDeviceRecord;
import app.res.ViewIdTable;

import com.selberex.technicianapp.LoginActivity;
import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import controller.CoolerControllerStandIn;

import java.time.Duration;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change Controller Settings from the main menu: the cooler look-up on the server replacement, and,
 * for a controller stand-in connected from the menu (after switching from another), the FDE settings
 * screen reading and changing a parameter on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerSettingsTest {

    private static final String MAC = "1C:CA:E3:12:34:58";

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    /**
     * Read from the rule at construction, so it is the app the rule prepared.
     */
    private final TechnicianApp app = session.app;

    /** Main menu → Change Controller Settings → a cooler serial typed into the look-up screen. */
    public static ScanCoolerOrTechIdV2 lookUp(ChooseActionV2 menu, String coolerSerial) {
        return lookUp(menu, R.id.radioCoolerSerialNumber, coolerSerial);
    }

    /** The same with the kind of number chosen on the look-up screen first. */
    static ScanCoolerOrTechIdV2 lookUp(ChooseActionV2 menu, int kind, String number) {
        // The button only records the look-up activity's start, so the screen is built from that
        // intent.
        menu.findViewById(R.id.btnChangeControllerSetting).performClick();
        Intent lookup = shadowOf(menu).getNextStartedActivity();
        ScanCoolerOrTechIdV2 screen = Robolectric.buildActivity(ScanCoolerOrTechIdV2.class, lookup).setup().get();

        // The kind is a radio button id, clicked before manual entry so the typed number is sent
        // under the matching request field.
        screen.findViewById(kind).performClick();
        screen.findViewById(R.id.btnEnterManually).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.edtValue)).setText(number);
        // Saving starts the server request; the returned screen lets callers wait for the activity
        // it opens next.
        entry.findViewById(R.id.btnSave).performClick();
        return screen;
    }

    @Test
    public void aTypedCoolerSerialIsLookedUpAndOpensTheFdeSettingsWithTheDevicesPassword() throws Exception {
        // The surrounding spaces must be trimmed, as the CoolerId asserted below shows.
        ScanCoolerOrTechIdV2 screen = lookUp(session.mainMenu(), " CLR2611000501 ");

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ChangeFDESettingV2.class.getName(), next[0].getComponent().getClassName());
        // The device arrives as a Parcelable extra under the key the settings screens read.
        DeviceModel device = next[0].getParcelableExtra("KeyDeviceModel");
        assertEquals("FDE2611000125", device.getSmartDeviceSerialNumber());
        // Requests are recorded per endpoint, so the first one to the look-up path shows the
        // fields that were sent.
        assertEquals("CLR2611000501", session.server.requestsTo("controllers/mobileV2/get/coolerDetailsV5").get(0).fields.get("CoolerId"));
        // The device's credentials are stored for the connection the settings screen uses
        assertEquals("pd0125", DeviceUtils.getDevicePassword(app, MAC, null));
        // The look-up screen finishes once it has opened the settings.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEquipmentNumberIsLookedUpAsOne() throws Exception {
        ScanCoolerOrTechIdV2 screen = lookUp(session.mainMenu(), R.id.radioEquipmentNumber, "EQ4410017");

        // The radio buttons exclude each other, so choosing the equipment number leaves the cooler
        // serial unchecked.
        assertFalse(((RadioButton) screen.findViewById(R.id.radioCoolerSerialNumber)).isChecked());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        DeviceModel device = next[0].getParcelableExtra("KeyDeviceModel");
        assertEquals("FDE2611000125", device.getSmartDeviceSerialNumber());
        Map<String, String> request = session.server.requestsTo("controllers/mobileV2/get/coolerDetailsV5").get(0).fields;
        assertEquals("EQ4410017", request.get("TechnicalId"));
        // Only one identifier is sent, under the key matching the chosen kind.
        assertFalse(request.containsKey("CoolerId"));
    }

    @Test
    public void anExpiredSessionAtTheLookUpLeadsToTheLogin() throws Exception {
        ChooseActionV2 menu = session.mainMenu();
        // A token the server replacement does not accept makes the look-up fail as an expired
        // session.
        PreferenceStore.setBdToken(app, "expired-session");
        ScanCoolerOrTechIdV2 screen = lookUp(menu, "CLR2611000501");

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session expired, please login again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling for zero ms runs the tasks already due, such as the one the button click posted.
        idle(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Confirming the dialog also clears the stored token.
        assertEquals("", PreferenceStore.getBdToken(app));
    }

    @Test
    public void aControllerConnectedFromTheMenuHasAParameterReadChangedThereAndPostedToTheServer() throws Exception {
        Intent start = session.logIn();
        // Bluetooth on and LE support declared, so Connect scans instead of asking to enable
        // Bluetooth.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        CoolerControllerStandIn first = new CoolerControllerStandIn(app, "1C:CA:E3:12:34:59", "pd0126");
        CoolerControllerStandIn controller = new CoolerControllerStandIn(app, MAC, "pd0125");
        // The controllers' passwords as the login sync stores them with the user's devices
        store(first, "pd0126");
        // Both are stored as unassigned devices with the same type id, so the menu can find each
        // one's password when connecting.
        store(controller, "pd0125");

        // One controller connected, then the user switches to the other
        ChooseActionV2 menu = Robolectric.buildActivity(ChooseActionV2.class, start).setup().get();
        // The first link is made before switching, so the switch below must drop it.
        connect(menu, first);
        assertTrue(first.isConnected());
        connect(menu, controller);
        assertFalse(first.isConnected());
        assertTrue(controller.isConnected());
        assertEquals("Connected", ((TextView) menu.findViewById(R.id.txtCommStatusValue)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txtDeviceSerialValue).getVisibility());
        assertEquals("SollatekFDEx2", ((TextView) menu.findViewById(R.id.txtDeviceTypeValue)).getText().toString());
        // The serial the menu shows is kept to compare with the one posted to the server.
        String serial = ((TextView) menu.findViewById(R.id.txtDeviceSerialValue)).getText().toString();

        ScanCoolerOrTechIdV2 lookup = lookUp(menu, "CLR2611000501");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(lookup).getNextStartedActivity()) != null);
        ChangeFDESettingV2 screen = Robolectric.buildActivity(ChangeFDESettingV2.class, next[0]).setup().get();
        // Ten seconds of looper time cover reading the settings from the controller before the
        // values are checked.
        idle(10000);
        // The settings layout is data-bound, so its fields are reached through the binding of the
        // content frame's first child.
        ProgressFormBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("5.0", binding.fdeParameter.cutInNormalValue.getText().toString());

        // Three steps down: the sum of the steps is no exact 4.7 unless each step is rounded
        for (int i = 0; i < 3; i++) {
            // Each click lowers the value by one step: 5.0 minus three steps gives 4.7, so a step
            // is 0.1.
            screen.findViewById(ViewIdTable.cutInNormalMinus).performClick();
        }
        assertEquals("4.7", binding.fdeParameter.cutInNormalValue.getText().toString());
        screen.findViewById(ViewIdTable.saveButton).performClick();
        idle(5000);

        assertEquals(47, controller.getParameter(1, 0x0F));
        waitFor(() -> !session.server.data().parameterUpdates.isEmpty());
        Map<String, String> posted = session.server.data().parameterUpdates.get(0);
        assertEquals(serial, posted.get("SmartDeviceSerial"));
        // The data is encrypted with the app's resource key; decrypted, it is a JSON array whose
        // first object holds the values by parameter name.
        JSONObject values = new JSONArray(new AdvancedEncryptionStandard(app).decryptWithResourceKey(posted.get("data"))).getJSONObject(0);
        assertEquals(4.7, values.getDouble("CIn"), 0.001);
        // The unchanged parameter is posted along with the changed one.
        assertEquals(2.0, values.getDouble("COn"), 0.001);

        // Disconnect leaves no link open, to either controller
        menu.findViewById(R.id.btnDisconnect).performClick();
        // A long idle lets the disconnect work finish for both links.
        idle(30000);
        assertFalse(first.isConnected());
        assertFalse(controller.isConnected());
    }

    private void store(CoolerControllerStandIn controller, String password) {
        UnassignedDeviceRecord stored = new UnassignedDeviceRecord();
        stored.setMacAddress(controller.getAddress());
        // Both stored records use the same device type id.
        stored.setSmartDeviceTypeId(61);
        stored.setDefaultPassword(password);
        stored.save(app);
    }

    /** Main menu → Connect → the controller, once it advertises, tapped in the list. */
    private static void connect(ChooseActionV2 menu, CoolerControllerStandIn controller) throws Exception {
        // Connect opens a dialog whose list fills as controllers advertise.
        menu.findViewById(R.id.btnConnect).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.itemList);
        controller.advertise();
        // The list must hold just this controller before its first row is clicked.
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // Five seconds of looper time let the connection finish before the caller checks its
        // state.
        idle(5000);
    }

    /**
     * Advances only the main looper; waitFor is used where other threads must make progress.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.device.PreferenceStore;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.TechnicianApp;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.ScannedControllers;

import controller.CoolerControllerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChooseActionV2Test {

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    @Test
    public void theMenuShowsItsActionsAndHidesTheDeviceBlockWithoutADevice() throws Exception {
        // mainMenu gives the menu after a login with no controller connected, so the device block
        // is expected hidden.
        ChooseActionV2 activity = session.mainMenu();

        TextView connect = activity.findViewById(com.selberex.technicianapp.R.id.btnConnect);
        assertEquals("Connect", connect.getText().toString());
        assertEquals(View.GONE, activity.findViewById(com.selberex.technicianapp.R.id.btnDisconnect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.selberex.technicianapp.R.id.txtDeviceTypeValue).getVisibility());
        TextView version = activity.findViewById(com.selberex.technicianapp.R.id.txtAppVersion);
        assertEquals("v3.5", version.getText().toString());
    }

    @Test
    public void theProgressDialogShowsTheDefaultTextUntilHidden() {
        // Built directly, without a login through the Session rule.
        ChooseActionV2 activity = Robolectric.buildActivity(ChooseActionV2.class).setup().get();

        // A null text makes the dialog fall back to its default label, asserted below.
        activity.showProgressDialog(null);
        // Runs 200 ms of main-looper time so any delayed showing of the dialog happens before it
        // is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView label = dialog.findViewById(com.selberex.technicianapp.R.id.progressLabel);
        assertEquals("Please wait...", label.getText().toString());

        activity.hideProgressDialog();
        // Hiding may be posted to the looper, so it is idled before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheLauncherScreen() throws Exception {
        ChooseActionV2 activity = session.mainMenu();

        // The activity is passed as the context argument logout takes.
        activity.logout(activity);

        assertTrue(PreferenceStore.isLogout(activity));
        // After logout the stored token reads back as the empty string.
        assertEquals("", PreferenceStore.getBdToken(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selberex.technicianapp.LoginActivity", next.getComponent().getClassName());
        // Finishing the menu removes it from the back stack under the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStatusBarStyleGivesTheColourTheStyleNames() {
        ChooseActionV2 activity = Robolectric.buildActivity(ChooseActionV2.class).setup().get();

        // The window colour after this call must equal the app's status_bar colour resource.
        activity.setStatusBarColor(activity.getWindow(), app.res.StyleIds2.statusBarStyle, true);

        assertEquals(activity.getColor(com.selberex.technicianapp.R.color.status_bar), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void theConnectedControllerIsShownUntilItIsDisconnected() throws Exception {
        // logIn returns the menu intent without starting it, so a controller can be connected
        // before the menu is created.
        Intent menu = session.logIn();
        TechnicianApp app = session.app;
        SmartDevice device = ScannedControllers.connect(app, app.getBleManager(), new CoolerControllerStandIn(app, "1C:CA:E3:12:34:56", "7391"), "7391");

        // Built after the connection, so its setup sees a connected device and shows the device
        // block.
        ChooseActionV2 activity = Robolectric.buildActivity(ChooseActionV2.class, menu).setup().get();
        TextView serial = activity.findViewById(com.selberex.technicianapp.R.id.txtDeviceSerialValue);
        assertEquals(View.VISIBLE, serial.getVisibility());
        assertEquals(device.getSerialNumber(), serial.getText().toString());

        activity.findViewById(com.selberex.technicianapp.R.id.btnDisconnect).performClick();
        // One second of looper time covers the delayed work of the disconnect before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, serial.getVisibility());
    }

    @Test
    public void connectWithBluetoothOffAsksToTurnItOnAndScansOnceItIs() {
        TechnicianApp app = session.app;
        // LE support is declared and the adapter disabled before the activity is built, so Connect
        // takes the branch that requests Bluetooth.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        ChooseActionV2 activity = Robolectric.buildActivity(ChooseActionV2.class).setup().get();

        activity.findViewById(com.selberex.technicianapp.R.id.btnConnect).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // No scan dialog may appear while Bluetooth is still off.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(adapter).setEnabled(true);
        // The adapter is enabled before the result is delivered, so the screen can scan once it
        // gets RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one registered scan callback shows the result started a single scan.
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
    }
}

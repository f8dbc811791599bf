/*
 * Drives the door association steps of REDashboardActivity for a retail-eye gateway. The gateway
 * is found in NearByDevices and its dashboard opens; each door page lists advertised
 * RetailEyeStandIn devices and checks the picked one against the IotAdminServer; confirming posts
 * an association to the session's server. setUp logs in with the IoT server and registers the door
 * device as unassigned and known, and stopIot shuts the IoT server after each test. The helpers
 * advertise devices and pump the main looper with waitFor or idle, because the app works on its
 * own threads and on delayed main-looper messages.
 */
package app.weldavo;

import static com.selberex.technicianapp.PasswordLoginTest.waitFor;
import static com.selberex.technicianapp.v2.reconnection.RetailEyeTest.know;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.devicestore.UnassignedDeviceRecord;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.NearByDevices;
import com.selberex.technicianapp.v2.reconnection.REDashboardActivity;
import com.selberex.technicianapp.v2.reconnection.RetailEyeTest;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import controller.RetailEyeStandIn;
import iotadmin.IotAdminServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The door steps on the dashboard of a retail-eye gateway: a door's device is picked, activated on
 * the IoT service (stand-in) and associated on the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorStepsTest {

    /**
     * The serials here are the ones the association on the server is expected to carry.
     */
    private static final String GATEWAY_SERIAL = "860123456789012";
    private static final String DOOR_SERIAL = "860123456700001";
    private static final String DOOR_MAC = "C4:5B:BE:10:20:41";

    /**
     * A fresh app, database and server replacement for each test, set up before setUp runs.
     */
    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    /**
     * This field must stay below session: field initializers run in textual order, so moved above
     * it, it would read a null session.
     */
    private final TechnicianApp app = session.app;
    private IotAdminServer iot;
    private RetailEyeStandIn doorDevice;

    @Before
    public void setUp() throws Exception {
        // Returns the IoT server, which stopIot must stop after each test.
        iot = RetailEyeTest.logInWithIot(session);
        // The door device is registered before it advertises, as is done later for door 2's
        // device, so that a door page can list it.
        unassigned(DOOR_MAC, DOOR_SERIAL);
        doorDevice = new RetailEyeStandIn(app, DOOR_MAC, DOOR_SERIAL);
    }

    @After
    public void stopIot() {
        iot.stop();
    }

    @Test
    public void anActivatedDoorDeviceIsAssociatedOnTheServerAndTheNextDoorOpens() throws Exception {
        // The gateway found nearby opens its dashboard
        know(app, "C4:5B:BE:10:20:30", GATEWAY_SERIAL);
        NearByDevices nearBy = Robolectric.buildActivity(NearByDevices.class).setup().get();
        // Advances the main looper's virtual clock so the activity's delayed startup work runs.
        idle(1500);
        // NearByDevices ignores devices found within 700 ms (wall clock) of its creation.
        Thread.sleep(800);
        ListView found = nearBy.findViewById(R.id.list);
        // The list has a row once the gateway's advertisement has gone through the scan.
        advertise(new RetailEyeStandIn(app, "C4:5B:BE:10:20:30", GATEWAY_SERIAL), () -> found.getAdapter().getCount() > 0);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // The dashboard is built from the intent the click started, so it gets whatever extras
        // NearByDevices put on it.
        Intent next = shadowOf(nearBy).getNextStartedActivity();
        REDashboardActivity dashboard = Robolectric.buildActivity(REDashboardActivity.class, next).setup().get();
        idle(1500);

        // The device reports before it is picked, so the IoT service already knows it; the second
        // test reports only after the pick.
        doorDevice.reportTo(iot);
        Fragment door = pickDoorDevice(dashboard);
        assertEquals("Activated(1)", text(door, R.id.activationText));
        assertEquals("87", text(door, R.id.batteryText));
        // Confirming the activated device is what sends the association to the server.
        door.getView().findViewById(R.id.yesButton).performClick();

        // The association is posted off the main thread, so the test polls until the server has
        // stored it.
        waitFor(() -> !session.server.data().associations.isEmpty());
        assertTrue(iot.isActivated(DOOR_SERIAL));
        Map<String, Object> association = session.server.data().associations.get(0);
        assertEquals(DOOR_SERIAL, association.get("SmartDeviceSerialNumber"));
        assertEquals(1, association.get("DoorNumber"));
        assertEquals(GATEWAY_SERIAL, association.get("GatewaySerial"));
        assertEquals("tech.anna", association.get("AssociatedBy"));
        waitFor(() -> "Association saved".equals(message(ShadowDialog.getLatestDialog())));
        // Door 2 is next, and lists the devices nearby but door 1's
        assertEquals(1, ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment doorTwo = dashboard.getSupportFragmentManager().getFragments().get(1);
        ListView list = doorTwo.getView().findViewById(R.id.deviceListView);
        unassigned("C4:5B:BE:10:20:42", "860123456700002");
        // Door 1's device advertises again, with nothing to wait for, so that door 2's list would
        // show it if it were not excluded.
        advertise(doorDevice, () -> true);
        advertise(new RetailEyeStandIn(app, "C4:5B:BE:10:20:42", "860123456700002"), () -> list.getAdapter().getCount() > 0);
        // Only the new device is listed: the device already associated with door 1 is left out.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("860123456700002", ((com.zendeto.androidlelibrary.ble.SmartDevice) list.getAdapter().getItem(0)).getSerialNumber());
    }

    @Test
    public void aDeviceThatHasNotReportedYetIsRetriedAMinuteLater() throws Exception {
        // No intent from NearByDevices is given here; the test only needs door 1's page.
        REDashboardActivity dashboard = Robolectric.buildActivity(REDashboardActivity.class).setup().get();
        idle(1500);
        Fragment door = pickDoorDevice(dashboard);

        assertEquals("Deactivated(0)", text(door, R.id.activationText));
        // A device that has not reported yet gets a progress dialog counting retries, starting at
        // 1 of 5.
        assertEquals("Retry 1 / 5", String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()));
        assertEquals(View.GONE, door.getView().findViewById(R.id.yesButton).getVisibility());
        doorDevice.reportTo(iot);
        // Moves the main looper a minute ahead so the scheduled retry runs; waitFor then lets the
        // IoT answer arrive.
        idle(60000);
        waitFor(() -> door.getView().findViewById(R.id.yesButton).getVisibility() == View.VISIBLE);
        assertEquals("Activated(1)", text(door, R.id.activationText));
        // Yes is never tapped in this test, so no association may reach the server.
        assertTrue(session.server.data().associations.isEmpty());
    }

    /** Door 1's page: its device listed, tapped and confirmed; waits for the IoT service's answer. */
    private Fragment pickDoorDevice(REDashboardActivity dashboard) throws Exception {
        // The first fragment is door 1's page.
        Fragment door = dashboard.getSupportFragmentManager().getFragments().get(0);
        assertTrue(door instanceof DoorAssociationFragment);
        ListView list = door.getView().findViewById(R.id.deviceList);
        // The adapter can be null until the page's first scan result, hence the null check.
        advertise(doorDevice, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The item click opens a confirmation dialog; its positive button accepts the pick.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activation text stays empty until the IoT service has answered.
        waitFor(() -> !text(door, R.id.activationText).isEmpty());
        return door;
    }

    /** A door's device: one of the technician's unassigned devices, and known by its address. */
    private void unassigned(String mac, String serial) {
        UnassignedDeviceRecord unassigned = new UnassignedDeviceRecord();
        unassigned.setSerialNumber(serial);
        unassigned.setMacAddress(mac);
        // The unassigned record gets the SingleCamAONRE device type id.
        unassigned.setSmartDeviceTypeId(SmartDeviceType.SingleCamAONRE.getSmartDeviceTypeId());
        unassigned.insert(app);
        // Also maps the MAC to the serial, so the scan can tell which device advertises.
        know(app, mac, serial);
    }

    /** Delivers a device's advertisement to the running scans until the condition holds. */
    private void advertise(RetailEyeStandIn device, BooleanSupplier shown) throws Exception {
        device.advertise();
        // The advertisement is sent only once; if the condition never holds, waitFor fails after
        // its 30-second limit.
        waitFor(shown);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(android.app.Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Returns null when the dialog has no message view, so a waitFor on it keeps polling
        // instead of throwing.
        return message == null ? null : String.valueOf(message.getText());
    }

    private static void idle(long millis) {
        // Only the looper's virtual clock moves and its due tasks run; wall-clock time does not
        // pass, unlike the earlier Thread.sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

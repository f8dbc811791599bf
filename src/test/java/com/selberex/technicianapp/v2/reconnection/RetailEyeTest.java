package com.selberex.technicianapp.v2.reconnection;

import static com.selberex.technicianapp.PasswordLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.devicestore.WhiteListDeviceRecord;
import app.res.ViewIdTable;

import com.google.android.material.tabs.TabLayout;
import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.NearByDevices;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import controller.RetailEyeStandIn;
import iot.device.IotApiClient;
import iotadmin.IotAdminServer;
import reverification.VerificationFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A retail-eye device found nearby opens its dashboard; its verification there queries the IoT
 * service (stand-in), activates the device and uploads the record with the installation photo to
 * the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailEyeTest {

    private static final String MAC = "C4:5B:BE:10:20:30";
    private static final String SERIAL = "860123456789012";

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    private final TechnicianApp app = session.app;
    private IotAdminServer iot;
    private RetailEyeStandIn device;

    @Before
    public void setUp() throws Exception {
        // The IoT server has to be up and the base URL set before anything in the app queries it.
        iot = logInWithIot(session);
        know(app, MAC, SERIAL);
        device = new RetailEyeStandIn(app, MAC, SERIAL);
    }

    /**
     * What the retail-eye tests start from: the IoT stand-in serving as the app's IoT service, the
     * user logged in, Bluetooth on.
     */
    public static IotAdminServer logInWithIot(PasswordLoginTest.Session session) throws Exception {
        IotAdminServer iot = IotAdminServer.start(0);
        // baseUrl is a static field, so this setting stays in place for later tests in the same
        // JVM until something resets it.
        IotApiClient.baseUrl = iot.baseUrl();
        session.logIn();
        // Bluetooth has to be on, and LE reported as supported, for the scanning screens to start
        // their scans.
        shadowOf(((BluetoothManager) session.app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(session.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return iot;
    }

    /** A retail-eye device in the technician's device list (as the cooler look-up stores it). */
    public static void know(Context app, String mac, String serial) {
        WhiteListDeviceRecord known = new WhiteListDeviceRecord();
        known.setMacAddress(mac);
        known.setSerialNumber(serial);
        known.setSmartDeviceTypeId(SmartDeviceType.SingleCamAONRE.getSmartDeviceTypeId());
        // Stores the record in the app's local device list, which the scan compares found devices
        // against.
        known.insert(app);
    }

    @After
    public void stopIot() {
        // Stops the server started in setUp so each test gets its own instance.
        iot.stop();
    }

    @Test
    public void aScannedRetailEyeDeviceOpensItsDashboard() throws Exception {
        NearByDevices screen = Robolectric.buildActivity(NearByDevices.class).setup().get();
        // Advances the main looper's clock by 1.5 s so the screen's delayed start-up work runs.
        idle(1500);
        // The screen ignores devices found within 700 ms (wall clock) of its creation.
        Thread.sleep(800);
        ListView list = screen.findViewById(R.id.list);
        // Waits until the scanned device appears as a row in the list.
        advertise(() -> list.getAdapter().getCount() > 0);

        // Clicks a row view built by the adapter, since the list has no laid-out children to
        // click.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(REDashboardActivity.class.getName(), next.getComponent().getClassName());
        REDashboardActivity dashboard = Robolectric.buildActivity(REDashboardActivity.class, next).setup().get();
        // The dashboard's title is expected to show the device's serial number.
        assertEquals(SERIAL, ((TextView) dashboard.findViewById(R.id.toolbarTitleText)).getText().toString());
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout);
        assertEquals("Verification", String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText()));
    }

    @Test
    public void aPassedDeviceIsActivatedAndItsRecordUploadedWithThePhoto() throws Exception {
        // Reporting first means the first activation query already finds the device as activated.
        device.reportTo(iot);
        VerificationFragment page = openVerification();

        assertEquals("87", page.getBinding().batteryText.getText().toString());
        assertEquals("Activated(1)", page.getBinding().activationText.getText().toString());
        page.getBinding().passButton.performClick();
        waitFor(() -> iot.isActivated(SERIAL));
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && message(latestDialog()).startsWith("Activation was successful(1)."));
        // Dismissing the success dialog is what goes on to start the camera capture.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // The camera writes the picture into the file it was handed and answers RESULT_OK
        Activity host = page.requireActivity();
        // Takes the capture intent the fragment's host started for a result, standing in for the
        // camera.
        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app has already created the output file under Pictures before starting the capture,
        // so the test writes into the first file found there.
        File[] photos = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (OutputStream out = new FileOutputStream(photos[0])) {
            // Four bytes, so the upload's Image.size is expected to be "4".
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Returning RESULT_OK triggers the upload of the record together with the photo.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);

        waitFor(() -> !session.server.data().reDataUploads.isEmpty());
        Map<String, String> upload = session.server.data().reDataUploads.get(0);
        assertEquals(SERIAL, upload.get("CoolerId"));
        assertEquals("true", upload.get("Status"));
        assertEquals("true", upload.get("ImageUploaded"));
        assertEquals("4", upload.get("Image.size"));
        // The Data field is a JSON string, and its status must be 1 for a device that passed.
        assertEquals(1, new JSONObject(upload.get("Data")).getInt("status"));
        waitFor(() -> message(latestDialog()).equals("RE data of " + SERIAL + " uploaded"));
        // The photo is deleted once the server has the record
        assertEquals(0, host.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void aDeviceThatHasNotReportedIsQueriedAgainAMinuteLater() throws Exception {
        VerificationFragment page = openVerification();

        // The device has not reported yet, so the query finds it deactivated, progress stays at
        // step 1 and pass stays hidden.
        assertEquals("Deactivated(0)", page.getBinding().activationText.getText().toString());
        assertEquals(1, page.getBinding().progressIndicator.getProgress());
        assertEquals(View.GONE, page.getBinding().passButton.getVisibility());
        device.reportTo(iot);
        // Moves the looper clock one minute ahead so the delayed re-query runs.
        idle(60000);
        waitFor(() -> page.getBinding().passButton.getVisibility() == View.VISIBLE);
        assertEquals("Activated(1)", page.getBinding().activationText.getText().toString());
        assertEquals(2, iot.received().size());
    }

    /** The dashboard as NearByDevices opens it, the device picked on its verification page. */
    private VerificationFragment openVerification() throws Exception {
        // Registers an activity for the image-capture action in the shadow package manager, so a
        // capture intent resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Capture"));
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Capture"), capture);
        // Built without an intent, unlike the dashboard opened from the nearby list.
        REDashboardActivity dashboard = Robolectric.buildActivity(REDashboardActivity.class).setup().get();
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout);
        // The Verification tab is the last one; selecting it and idling adds its fragment.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle(1500);
        VerificationFragment verification = null;
        // The last VerificationFragment found is kept; if none is found, verification stays null
        // and the next line fails.
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            if (page instanceof VerificationFragment) {
                verification = (VerificationFragment) page;
            }
        }
        ListView list = verification.getBinding().deviceListView;
        // The adapter can be null until the page's scan sets it, so the check guards against that.
        advertise(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog start = latestDialog();
        assertEquals("Do you want to start device verification ?", message(start));
        // Confirming the dialog starts the verification, which fills the activation text once the
        // IoT query returns.
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // verification is assigned inside the loop, so it is not effectively final; the lambda
        // needs this final copy.
        VerificationFragment picked = verification;
        waitFor(() -> !picked.getBinding().activationText.getText().toString().isEmpty());
        return picked;
    }

    /** Delivers the device's advertisement to the running scans until the condition holds. */
    private void advertise(BooleanSupplier shown) throws Exception {
        device.advertise();
        // Delegates to the shared waitFor, which polls until the condition holds.
        waitFor(shown);
    }

    private static AlertDialog latestDialog() {
        // Every dialog these flows show is expected to be an AlertDialog; the cast fails
        // otherwise.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // AlertDialog puts its message in the view with android.R.id.message.
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock ahead and runs every task posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package com.selberex.technicianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.InputFormBaseBinding;
import app.device.PreferenceStore;
import app.device.ServerConfigLoader;
import app.devicestore.DeviceTypeRecord;
import app.devicestore.SharedDatabase;
import app.devicestore.UnassignedDeviceRecord;
import app.technician.TechnicianUtils;

import com.selberex.technicianapp.services.BackgroundService;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;

import hostserver.PortalData;
import hostserver.PortalServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start and the password login through the app's own code, against the server replacement:
 * the application from the manifest, the launcher screen, the server picker, the secure-connection
 * probe, the sync service, the device-type and firmware sync, the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Rule
    public final Session session = new Session();

    private final Application app = session.app;

    @Test
    public void passwordLoginSyncsTheUsersDataAndOpensTheMainMenu() throws Exception {
        assertTrue(app instanceof TechnicianApp);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PortalData.User anna = session.server.data().user("tech.anna");

        logIn(app, login, anna.userName, anna.password);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("main menu not opened", next);
        assertEquals(ChooseActionV2.class.getName(), next.getComponent().getClassName());
        assertEquals(101, PreferenceStore.getUserId(app));
        assertEquals("anna.berg@example.com", PreferenceStore.getEmail(app));
        assertEquals("NORD", PreferenceStore.getClientCode(app));
        assertEquals(1, PreferenceStore.getPrefixIndex(app));
        assertEquals("tech.anna", PreferenceStore.getDecryptedUserName(app, true));
        assertEquals(0, PreferenceStore.getBlockingCounter(app));

        List<String> serials = new ArrayList<>();
        for (Object row : new UnassignedDeviceRecord().queryWhereArgs(app, "UserId = ?", new String[]{"101"})) {
            serials.add(((UnassignedDeviceRecord) row).getSerialNumber());
        }
        serials.sort(null);
        assertEquals(List.of("FDE2611000123", "FDE2611000124", "FFM2609000311"), serials);

        // Device types and their firmware arrive on the sync's own thread; only known types are kept.
        File folder = TechnicianUtils.getTechnicianDirectory(app);
        long bootCodeSize = session.server.data().firmwareFiles.get("FDE_boot_1_2.zip").length;
        waitFor(() -> new DeviceTypeRecord().count(app) == 3 && new File(folder, "ffm2bb_5_2.zip").exists()
                && new File(folder, "fde_boot_1_2.zip").length() == bootCodeSize);
        assertEquals(0, new DeviceTypeRecord().countWhereArgs(app, "SmartDeviceTypeId = ?", new String[]{"77"}));
        assertEquals(3, PreferenceStore.getLanguageVersion(app));
        assertEquals("tech.anna", session.server.requestsTo("Controllers/mobilev2/info/unassignedDevice3").get(0).fields.get("userName"));
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndCountsTowardTheLock() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(app, login, "tech.anna", "not-the-password");

        assertEquals(1, PreferenceStore.getBlockingCounter(app));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Username and password does not exist", message.getText().toString());
        assertFalse(PreferenceStore.getBdToken(app).length() > 0);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    // A saved session lasts the calendar day of its login: the same day of another month is
    // expired (the login screen stays, with the notice), today's goes straight to the main menu.
    @Test
    public void savedSessionResumesOnlyOnTheDayOfItsLogin() throws Exception {
        PreferenceStore.setServerName(app, "Local test server");
        PreferenceStore.setUserName(app, "stored-user");
        PreferenceStore.setPassword(app, "stored-password");
        PreferenceStore.setLogout(app, false);
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("LastLogin", monthAgo.getTimeInMillis()).commit();

        LoginActivity expired = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(null, shadowOf(expired).getNextStartedActivity());
        assertTrue(PreferenceStore.isLogout(app));

        PreferenceStore.setLogout(app, false);
        PreferenceStore.setLastLogin(app);
        LoginActivity resumed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(ChooseActionV2.class.getName(), shadowOf(resumed).getNextStartedActivity().getComponent().getClassName());
    }

    // The server picked at an earlier login stays picked, though the list also has the built-in default.
    @Test
    public void theServerPickedEarlierStaysPickedAtTheNextStart() throws Exception {
        JSONObject list = new JSONObject(session.server.serverListJson(1, "Local test server"));
        list.getJSONArray("servers").put(new JSONObject().put("id", 2).put("name", "Hub").put("url", "https://hub.example/"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("InfoServerResponse", list.toString()).commit();
        PreferenceStore.setPrefixIndex(app, 1);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputFormBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Local test server", binding.statusText.getText().toString());
        assertEquals(1, PreferenceStore.getPrefixIndex(app));
    }

    // With no server picked, the secure-connection probe lets the login screen's own check answer.
    @Test
    public void loginWithNoServerPickedAsksForOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputFormBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.inputEditText.setText("tech.anna");
        binding.inputEditTextSecondary.setText("Cooler#2026");
        binding.confirmButton.performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please select server first.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** Picks the server, types the credentials, taps Login and runs the sync service it starts. */
    public static void logIn(Application app, LoginActivity login, String user, String password) throws Exception {
        InputFormBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.statusText.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        binding.inputEditText.setText(user);
        binding.inputEditTextSecondary.setText(password);
        binding.confirmButton.performClick();

        // The secure-connection probe runs in the background; its answer starts the sync service.
        Intent[] sync = new Intent[1];
        waitFor(() -> (sync[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(BackgroundService.class.getName(), sync[0].getComponent().getClassName());
        BackgroundService service = Robolectric.buildService(BackgroundService.class, sync[0]).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a test of a job starts from: the process-wide database, server list, local broadcasts
     * and Bluetooth helper of its own app, its own server replacement, the app's permissions granted and its server list
     * naming the replacement; {@link #logIn()} is the user's way in from there.
     */
    public static class Session extends ExternalResource {

        public final TechnicianApp app = (TechnicianApp) RuntimeEnvironment.getApplication();
        public PortalServer server;

        @Override
        protected void before() throws Throwable {
            reset();
            server = PortalServer.start(0);
            shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("InfoServerResponse", server.serverListJson(1, "Local test server")).commit();
        }

        @Override
        protected void after() {
            server.stop();
            try {
                reset();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static void reset() throws Exception {
            SharedDatabase.close();
            Field servers = ServerConfigLoader.class.getDeclaredField("serverListCache");
            servers.setAccessible(true);
            servers.set(null, null);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            BluetoothAdapterHelper.reset();
        }

        /**
         * tech.anna logs in on the launcher screen; returns the intent of the main menu it opens,
         * once the sync's device-type thread has stored the last firmware file.
         */
        public Intent logIn() throws Exception {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            PasswordLoginTest.logIn(app, login, "tech.anna", "Cooler#2026");
            File bootCode = new File(TechnicianUtils.getTechnicianDirectory(app), "fde_boot_1_2.zip");
            int size = server.data().firmwareFiles.get("FDE_boot_1_2.zip").length;
            waitFor(() -> bootCode.length() == size);
            // The login screen's dialogs (the server picker) are not the job's
            ShadowDialog.reset();
            ShadowAlertDialog.reset();
            return shadowOf(login).getNextStartedActivity();
        }

        /** The main menu as the login opens it. */
        public ChooseActionV2 mainMenu() throws Exception {
            return Robolectric.buildActivity(ChooseActionV2.class, logIn()).setup().get();
        }
    }

    /** Runs the main looper until the condition holds (the app's work runs on its own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

package com.selberex.technicianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.selberex.technicianapp.PasswordLoginTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.InputFormBaseBinding;
import app.device.PreferenceStore;
import app.device.ServerConfigLoader;
import app.devicestore.SharedDatabase;
import app.technician.TechnicianUtils;

import com.selberex.technicianapp.services.BackgroundService;
import com.selberex.technicianapp.v2.ChooseActionV2;

import hostserver.PortalServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SSO login from the login screen: the sign-in client made at the start signs in the account
 * of raw/msal_config, the app signs a token with the account's claims, the server replacement
 * verifies it, and the sync without password login ends in the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    private PortalServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = PortalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("InfoServerResponse", server.serverListJson(1, "Local test server")).commit();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
    }

    // The database connection and the server list are process-wide.
    @Before
    @After
    public void resetProcessWideState() throws Exception {
        SharedDatabase.close();
        Field servers = ServerConfigLoader.class.getDeclaredField("serverListCache");
        servers.setAccessible(true);
        servers.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ssoLoginStoresTheUserAndOpensTheMainMenu() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        InputFormBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.statusText.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        binding.cancelButton.performClick();

        Intent[] sync = new Intent[1];
        waitFor(() -> (sync[0] = shadowOf(app).getNextStartedService()) != null);
        assertFalse(sync[0].getBooleanExtra("extra_login_enable", true));
        BackgroundService service = Robolectric.buildService(BackgroundService.class, sync[0]).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("main menu not opened", next);
        assertEquals(ChooseActionV2.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceStore.isSsoLogin(app));
        assertEquals(101, PreferenceStore.getUserId(app));
        assertEquals("tech.anna", PreferenceStore.getDecryptedUserName(app, true));
        PortalServer.Received sso = server.requestsTo("IrHandler/ssoLogin").get(0);
        assertEquals("anna.berg@example.com", sso.fields.get("emailAddress"));
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(sso.fields.get("jwtToken").split("\\.")[1]), StandardCharsets.UTF_8));
        assertEquals("anna.berg@example.com|Technicians|NO|Anna|Berg", claims.getString("username") + "|" + claims.getString("groups")
                + "|" + claims.getString("country") + "|" + claims.getString("firstName") + "|" + claims.getString("lastName"));
        assertEquals("tech.anna", server.requestsTo("Controllers/mobilev2/info/unassignedDevice3").get(0).fields.get("userName"));
        // The device-type sync goes on in its own thread; its last download ends it.
        long bootCodeSize = server.data().firmwareFiles.get("FDE_boot_1_2.zip").length;
        waitFor(() -> new File(TechnicianUtils.getTechnicianDirectory(app), "fde_boot_1_2.zip").length() == bootCodeSize);
    }
}

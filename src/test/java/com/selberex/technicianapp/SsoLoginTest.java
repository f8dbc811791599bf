/*
 * Drives single sign-on from the login screen through to the main menu under Robolectric. The
 * first entry of the dialog opened by the status text is chosen. The cancel button then starts the
 * sync service, which the test runs itself. It then checks the stored user and what the server
 * replacement received. The Session rule supplies the app and that server, whose recorded requests
 * are read back by endpoint. PasswordLoginTest.waitFor polls because sign-in and sync run on the
 * app's own threads.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.InputFormBaseBinding;
import app.device.PreferenceStore;
import app.technician.TechnicianUtils;

import com.selberex.technicianapp.services.BackgroundService;
import com.selberex.technicianapp.v2.ChooseActionV2;

import hostserver.PortalServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SSO login from the login screen: the sign-in client made at the start signs in the account
 * of raw/msal_config, the app signs a token with the account's claims, the server replacement
 * verifies it, and the sync without password login ends in the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    /**
     * Read from the rule at construction, so every check on preferences and started services
     * refers to the Application the rule prepared.
     */
    private final Application app = session.app;

    @Test
    public void ssoLoginStoresTheUserAndOpensTheMainMenu() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The layout is data-bound, so its binding is recovered from the first child of the
        // content frame rather than found by id.
        InputFormBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.statusText.performClick();
        // Chooses the first entry of the dialog the status text just opened, which this test
        // treats as the sign-on choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        binding.cancelButton.performClick();

        // A one-element array lets the lambda below keep the intent it finds, since a captured
        // local must be effectively final.
        Intent[] sync = new Intent[1];
        waitFor(() -> (sync[0] = shadowOf(app).getNextStartedService()) != null);
        // The default passed here is true, so the check fails both when the extra is true and when
        // it is absent.
        assertFalse(sync[0].getBooleanExtra("extra_login_enable", true));
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its start command is driven by hand.
        BackgroundService service = Robolectric.buildService(BackgroundService.class, sync[0]).create().startCommand(0, 1).get();
        // After the service stops itself, idling the main looper flushes what it posted to the
        // main thread before the started activity is read.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("main menu not opened", next);
        assertEquals(ChooseActionV2.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceStore.isSsoLogin(app));
        assertEquals(101, PreferenceStore.getUserId(app));
        assertEquals("tech.anna", PreferenceStore.getDecryptedUserName(app, true));
        PortalServer.Received sso = session.server.requestsTo("IrHandler/ssoLogin").get(0);
        assertEquals("anna.berg@example.com", sso.fields.get("emailAddress"));
        // The token is a dot-separated JWT; its second part is the base64url-encoded claims JSON,
        // decoded here without checking the signature.
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(sso.fields.get("jwtToken").split("\\.")[1]), StandardCharsets.UTF_8));
        // Joining the five claims with a bar compares them in one assertion, so a mismatch shows
        // all of them at once.
        assertEquals("anna.berg@example.com|Technicians|NO|Anna|Berg", claims.getString("username") + "|" + claims.getString("groups")
                + "|" + claims.getString("country") + "|" + claims.getString("firstName") + "|" + claims.getString("lastName"));
        assertEquals("tech.anna", session.server.requestsTo("Controllers/mobilev2/info/unassignedDevice3").get(0).fields.get("userName"));
        // The device-type sync goes on in its own thread; its last download ends it.
        long bootCodeSize = session.server.data().firmwareFiles.get("FDE_boot_1_2.zip").length;
        // The test ends only once the local copy, stored under the lowercased server name, has the
        // full length of the server's file.
        waitFor(() -> new File(TechnicianUtils.getTechnicianDirectory(app), "fde_boot_1_2.zip").length() == bootCodeSize);
    }
}

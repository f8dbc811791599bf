package com.selberex.technicianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.device.PreferenceStore;

import hostserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private PortalServer server;

    @Before
    public void startServer() throws Exception {
        server = PortalServer.start(0);
        PreferenceStore.setServerUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aUsernameIsSentForRecoveryAndTheServersAnswerIsShown() throws Exception {
        ForgotPassword activity = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) activity.findViewById(R.id.editUsername)).setText("tech.anna");

        activity.findViewById(R.id.buttonSubmit).performClick();

        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertEquals("Password recovery instructions were sent to anna.berg@example.com",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("tech.anna", server.requestsTo("Controllers/LoginController.ashx").get(0).fields.get("Username"));
    }
}

/*
 * Tests password recovery against the session's server replacement. A username submitted from
 * ForgotPassword reaches LoginController, and the server's answer is shown in a dialog. From
 * LoginActivity, the reset link opens nothing until a server is picked. After that, ForgotPassword
 * refuses both fields filled and both left empty, and sends no request for either.
 */
package com.selberex.technicianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.InputFormBaseBinding;
import app.device.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    @Test
    public void aUsernameIsSentForRecoveryAndTheServersAnswerIsShown() throws Exception {
        // ForgotPassword is opened directly here, without the login screen's server picker, so the
        // server URL is stored by hand.
        PreferenceStore.setServerUrl(session.app, session.server.baseUrl());
        ForgotPassword activity = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) activity.findViewById(R.id.editUsername)).setText("tech.anna");

        activity.findViewById(R.id.buttonSubmit).performClick();

        // Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper so the
        // background request's answer can post its dialog.
        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertEquals("Password recovery instructions were sent to anna.berg@example.com",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The server replacement records each request's form fields, so the username sent can be
        // checked.
        assertEquals("tech.anna", session.server.requestsTo("Controllers/LoginController.ashx").get(0).fields.get("Username"));
    }

    // From the login screen's "Reset Password": a server must be picked first; then the screen
    // takes a username or an e-mail, not neither and not both, and sends nothing otherwise.
    @Test
    public void resetIsRefusedWithoutServerAndWithNoneOrBothOfUsernameAndEmail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login layout is a data-binding root, so its binding is read from the content view's
        // first child.
        InputFormBaseBinding loginForm = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        loginForm.noteText.performClick();
        // No server is picked yet, so the reset link starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        loginForm.statusText.performClick();
        // Picks the first entry in the server picker dialog.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        loginForm.noteText.performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        // The picked entry reaches ForgotPassword as extra_Server_Index 1; a missing extra would
        // read as the default 0.
        assertEquals(1, reset.getIntExtra("extra_Server_Index", 0));
        ForgotPassword activity = Robolectric.buildActivity(ForgotPassword.class, reset).setup().get();

        ((EditText) activity.findViewById(R.id.editUsername)).setText("tech.anna");
        ((EditText) activity.findViewById(R.id.editEmail)).setText("anna.berg@example.com");
        // Both username and e-mail are filled, which the screen must refuse.
        activity.findViewById(R.id.buttonSubmit).performClick();
        ((EditText) activity.findViewById(R.id.editUsername)).setText("");
        ((EditText) activity.findViewById(R.id.editEmail)).setText("");
        // Neither field is filled, which the screen must also refuse.
        activity.findViewById(R.id.buttonSubmit).performClick();

        // Nothing is expected to arrive, so there is no condition to wait on; the looper is idled
        // a fixed 25 times at 20 ms.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The latest dialog comes from the second, empty submission.
        assertEquals("The username cannot be blank",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        // Neither request path on the server replacement may have received anything.
        assertTrue(session.server.requestsTo("").isEmpty() && session.server.requestsTo("Controllers/LoginController.ashx").isEmpty());
    }
}

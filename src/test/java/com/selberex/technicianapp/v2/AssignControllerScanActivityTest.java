/*
 * Drives Assign Controller from a logged-in main menu against the server replacement. The menu
 * button starts the scan screen for a result, and a serial typed into its entry dialog is
 * confirmed. The finished scan screen's result is handed back to the menu by hand, and the menu's
 * request answer is read from the newest alert. enterSerialNumber must run before confirmAndAssign
 * because it fills the menu and request fields that the latter reads.
 */
package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Assign Controller from the main menu: the controller serial number typed in by hand is
 * confirmed, handed back to the menu and assigned on the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignControllerScanActivityTest {

    /**
     * A fresh rule per test resets the process-wide state and starts its own server, and
     * mainMenu() logs in tech.anna, whose client code is NORD.
     */
    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    /**
     * These are set by enterSerialNumber and needed later to deliver the scan screen's result to
     * the same menu and request.
     */
    private ChooseActionV2 menu;
    private Intent request;

    private AssignControllerScanActivity enterSerialNumber(String serialNumber) throws Exception {
        menu = session.mainMenu();
        menu.findViewById(R.id.btnAssignController).performClick();
        // Robolectric does not route activity results by itself, so the request intent is kept for
        // receiveResult.
        request = shadowOf(menu).getNextStartedActivityForResult().intent;
        AssignControllerScanActivity activity = Robolectric.buildActivity(AssignControllerScanActivity.class, request).setup().get();
        // Confirm opens the entry dialog, where first_button is the text field and second_button
        // submits it.
        activity.findViewById(R.id.confirmButton).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.first_button)).setText(serialNumber);
        entry.findViewById(R.id.second_button).performClick();
        // Idling lets the submit's reaction, either the confirmation or the invalid-serial alert,
        // show before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Confirms the typed serial; the menu gets it back and shows the server's answer. */
    private String confirmAndAssign(AssignControllerScanActivity activity) throws Exception {
        // This is the confirmation from enterSerialNumber, kept so the loop below can tell when a
        // newer alert replaces it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Passing the scan screen's result code and intent to the menu is what starts the assign
        // request.
        shadowOf(menu).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // The request runs on another thread, so this polls up to 300 times at 50 ms, about 15 s.
        // If nothing new shows, the message read is still the confirmation's and the assert fails.
        for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == confirm; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aTypedSerialNumberIsConfirmedAndAssignedToTheUsersClient() throws Exception {
        AssignControllerScanActivity activity = enterSerialNumber("00412345678");

        assertEquals("Are you sure you want to assign CCEP client to 00412345678?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 00412345678 comes back as 412345678, so the leading zeros are dropped on the way, and
        // the server records NORD under that form.
        assertEquals("Controller 412345678 is assigned to NORD", confirmAndAssign(activity));
        assertEquals("NORD", session.server.data().controllerClients.get("412345678"));
    }

    @Test
    public void aSerialNumberUnknownToTheServerIsRefusedThere() throws Exception {
        // "77" passes the local check, so the refusal comes from the server.
        assertEquals("Controller 77 was not found", confirmAndAssign(enterSerialNumber("77")));
    }

    // Too long for a number: only the log line derived from it is skipped
    @Test
    public void aSerialNumberTooLongForANumberIsStillSentToTheServer() throws Exception {
        // Twenty digits exceed the 19-digit range of a long, yet the serial still reaches the
        // server unchanged.
        assertEquals("Controller 12345678901234567890 was not found", confirmAndAssign(enterSerialNumber("12345678901234567890")));
    }

    @Test
    public void aSerialNumberWithLettersIsRefused() throws Exception {
        // Letters are refused locally with an alert instead of the confirmation.
        AssignControllerScanActivity activity = enterSerialNumber("41AB");

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Controller serial number is invalid. Please try again", shadowOf(error).getMessage().toString());
        // The scan screen stays open and sets no result, so nothing reaches the menu or the
        // server.
        assertFalse(activity.isFinishing());
    }
}

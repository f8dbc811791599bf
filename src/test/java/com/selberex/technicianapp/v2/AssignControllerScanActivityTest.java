package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.selberex.technicianapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Assign Controller: the controller serial number typed in by hand is confirmed and returned to
 * the caller. (Nothing in the app starts this screen yet, so it is started directly.)
 */
@RunWith(RobolectricTestRunner.class)
public class AssignControllerScanActivityTest {

    private AssignControllerScanActivity enterSerialNumber(String serialNumber) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        AssignControllerScanActivity activity = Robolectric.buildActivity(AssignControllerScanActivity.class).setup().get();
        activity.findViewById(R.id.confirmButton).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.first_button)).setText(serialNumber);
        entry.findViewById(R.id.second_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aTypedSerialNumberIsConfirmedAndReturnedWithoutLeadingZeros() {
        AssignControllerScanActivity activity = enterSerialNumber("00412345678");

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to assign CCEP client to 00412345678?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("412345678", shadowOf(activity).getResultIntent().getStringExtra("KeyControllerSN"));
    }

    @Test
    public void aSerialNumberWithLettersIsRefused() {
        AssignControllerScanActivity activity = enterSerialNumber("41AB");

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Controller serial number is invalid. Please try again", shadowOf(error).getMessage().toString());
        assertFalse(activity.isFinishing());
    }
}

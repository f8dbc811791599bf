/*
 * Gets a controller serial number from a barcode scan or from manual entry and returns it to the
 * calling screen under the result extra KeyControllerSN. onCreate binds the layout, wires the
 * close button to startScan and the confirm button to the manual entry dialog, and requests the
 * permissions from getRequiredPermissions through PermissionHelper. Both paths accept only
 * non-empty numeric input and end in finishWithSerial, which sets RESULT_OK and closes the screen.
 * Refusing permissions closes it without a serial.
 */
package com.selberex.technicianapp.v2;

import app.technician.DialogUtils;
import app.res.DrawableIds;
import app.res.StringIds;
import app.res.StyleIds2;

import base.BaseActivity;

import app.databinding.LoginFormBinding;
import app.databinding.ButtonPairEditBinding;

import app.device.DeviceUtils;

import permissionmodel.PermissionEntry;
import permission.PermissionHelper;
import permission.PermissionListener;

import scanner.BarcodeScanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;

import app.technician.TechnicianUtils;

import java.util.HashMap;
import java.util.Map;

public class AssignControllerScanActivity extends BaseActivity implements PermissionListener {
    private static final String LOG_TAG = "ScanControllerActivity";

    /**
     * Created once in onCreate and reused for every scan.
     */
    private BarcodeScanner barcodeScanner;
    private LoginFormBinding binding;
    /**
     * Null until onCreate; the activity callbacks check it before forwarding.
     */
    private PermissionHelper permissionHelper = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this.getWindow(), StyleIds2.status_bar, true);
        binding = DataBindingUtil.setContentView(this, DrawableIds.login_form);

        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.titleText.setText(getString(StringIds.toolbar_title));
        TechnicianUtils.applySystemBarPadding(binding.getRoot());

        // A failure building the versioned subtitle is only logged, so the screen still opens.
        try {
            binding.toolbarBinding.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Scan Assign Controller Barcode"));
        } catch (Exception ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }

        setTexts();

        barcodeScanner = new BarcodeScanner(this, this);

        // The close button starts a scan; the confirm button opens manual entry.
        binding.closeButton.setOnClickListener(this::onScanClick);
        binding.confirmButton.setOnClickListener(this::onManualClick);

        permissionHelper = new PermissionHelper(this, null, this);
        // Permissions are requested on every creation; onPermissionsDenied finishes the activity.
        permissionHelper.requestPermissions("");
    }

    private void showScanNotFoundDialog() {
        DialogUtils.showMessageDialog(this, localizer.get("Error", "Error"), localizer.get("ControllerSNNotScan", "Controller serial number is not scanned"), localizer.get("Retry", "Retry"), false, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Strips leading zeros and returns the serial to the caller as "KeyControllerSN".
     * The MAC address log line is skipped when Long.parseLong cannot parse the serial, for example
     * when it is too long.
     */
    private void finishWithSerial(String value) {
        String controllerSerial = DeviceUtils.stripLeadingZeros(value);
        try {
            MyBugfender.Log.w(LOG_TAG, "Bluetooth MacAddress : " + DeviceUtils.addColons(DeviceUtils.serialToHex(Long.valueOf(Long.parseLong(controllerSerial)))).toUpperCase());
        } catch (NumberFormatException ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller gets the zero-stripped serial under this key, not the raw text.
        bundle.putString("KeyControllerSN", controllerSerial);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a dialog with a single-line numeric field. Save passes the text to onManualSave, and
     * Close only dismisses. An exception while building it is logged, and no dialog appears.
     */
    private void showManualEntryDialog() {
        try {
            final ButtonPairEditBinding manualBinding = DataBindingUtil.inflate(LayoutInflater.from(this), DrawableIds.button_pair_edit, null, false);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(manualBinding.getRoot());
            dialog.setTitle(localizer.get("ControllerSerialNumber", "Controller Serial Number"));
            manualBinding.textInput.setHint(localizer.get("ControllerSerialNumber", "Controller Serial Number"));
            manualBinding.textInput.setMaxLines(1);
            manualBinding.textInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            manualBinding.textInput.setSingleLine(true);
            manualBinding.secondButton.setText(localizer.get("SAVE", "Save"));
            manualBinding.secondButton.setOnClickListener(v -> onManualSave(manualBinding, dialog, v));


            manualBinding.firstButton.setText(localizer.get("CLOSE", "Close"));
            manualBinding.firstButton.setOnClickListener(c -> dialog.dismiss());
            dialog.show();
        } catch (Exception ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }

    }

    /**
     * Validates the typed serial and asks for confirmation before returning it. Empty text, or
     * text that TechnicianUtils.isNotNumeric rejects, shows an error and leaves the entry dialog
     * open for another try.
     */
    private void onManualSave(ButtonPairEditBinding manualBinding, Dialog dialog, View v) {
        String controllerNumber = manualBinding.textInput.getText().toString().trim();
        DeviceUtils.hideKeyboard(binding.confirmButton);
        if (!TextUtils.isEmpty(controllerNumber) && !TechnicianUtils.isNotNumeric(controllerNumber.toUpperCase())) {
            MyBugfender.Log.d(LOG_TAG, "MANUAL CONTROLLER SN => " + controllerNumber);


            String controllerSerial = manualBinding.textInput.getText().toString().trim();

            // %S in String.format prints the serial in upper case. Continue closes both dialogs
            // and returns the serial. Edit closes only the confirmation, so the entry dialog keeps
            // the typed text.
            DialogUtils.showTwoButtonDialog(this, "", String.format(localizer.get("EditAssignCCEPSN", "Are you sure you want to assign CCEP client to %S?"), controllerSerial), false, localizer.get("Continue", "Continue"), (d, which) -> {
                        dialog.dismiss();
                        d.dismiss();
                        finishWithSerial(controllerSerial);
                    }, localizer.get("Edit", "Edit"), (d, which) -> d.dismiss());


        } else {
            DialogUtils.showMessageDialog(this, localizer.get("Error", "Error"), localizer.get("InvalidControllerSN", "Controller serial number is invalid. Please try again"), localizer.get("Retry", "Retry"), false, (d, which) -> d.dismiss());
        }
    }

    private void onScanClick(View v) {
        startScan();
    }

    private void onManualClick(View v) {
        showManualEntryDialog();
    }

    /**
     * Starts one camera scan with the torch off and auto zoom taken from the checkbox at the
     * moment of the tap.
     */
    private void startScan() {
        BarcodeScanner scannerInstance = barcodeScanner;
        scannerInstance.setTorchEnabled(false).setAutoZoom(binding.rememberCheckBox.isChecked()).start(new BarcodeScanner.Callback() {
            @Override
            public void onResult(BarcodeScanner.Result result) {
                String scanned = result.getText();
                MyBugfender.Log.d(LOG_TAG, "SCANNED TECHNICAL ID OR COOLER SN => " + scanned);
                // The same checks as manual entry apply, but a valid scan returns at once without
                // a confirmation dialog.
                if (TextUtils.isEmpty(scanned)) {
                    DialogUtils.showMessageDialog(AssignControllerScanActivity.this, localizer.get("Error", "Error"), localizer.get("InvalidControllerSN", "Controller serial number is invalid. Please try again"), localizer.get("Retry", "Retry"), false, (dialog, which) -> dialog.dismiss());
                } else if (TechnicianUtils.isNotNumeric(scanned.toUpperCase())) {
                    DialogUtils.showMessageDialog(AssignControllerScanActivity.this, localizer.get("Error", "Error"), localizer.get("InvalidControllerSN", "Controller serial number is invalid. Please try again"), localizer.get("Retry", "Retry"), false, (dialog, which) -> dialog.dismiss());
                } else {
                    finishWithSerial(scanned);
                }
            }

            @Override
            public void onNoResult() {
                // A scan that ends without a barcode shows the retry message and returns nothing.
                showScanNotFoundDialog();
            }

            @Override
            public void onError(Exception exception) {
                // The scanner turns the exception into the message shown to the user.
                String message = barcodeScanner.getErrorMessage(exception);
                DialogUtils.showMessageDialog(AssignControllerScanActivity.this, null, message, localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
            }
        });
    }

    private void setTexts() {
        binding.titleText.setText(localizer.get("ScanBarcodeForController", "Please scan barcode for controller serial number"));
        binding.footerText.setText(localizer.get("ScanBarcode", "SCAN BARCODE"));
        binding.messageText.setText(localizer.get("ControllerSerialNumber", "Controller Serial Number"));
        binding.confirmButton.setText(localizer.get("EnterManuallyControllerSN", "ENTER MANUALLY CONTROLLER SN"));
        binding.rememberCheckBox.setText(localizer.get("EnableAutoZoom", "Enable Auto Zoom"));
    }

    @Override
    public Map getRequiredPermissions() {
        Map<String, PermissionEntry> map = new HashMap<>();
        map.put("android.permission.CAMERA", new PermissionEntry("Camera", 0));
        if (Build.VERSION.SDK_INT <= 28) {
            map.put("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionEntry("Storage", 0));
            map.put("android.permission.READ_EXTERNAL_STORAGE", new PermissionEntry("", 0));
        }
        map.put("android.permission.ACCESS_FINE_LOCATION", new PermissionEntry("Location", 0));
        map.put("android.permission.ACCESS_COARSE_LOCATION", new PermissionEntry("", 0));

        if (Build.VERSION.SDK_INT >= 31) {
            map.put("android.permission.BLUETOOTH_SCAN", new PermissionEntry("Bluetooth Scan", 0));
            map.put("android.permission.BLUETOOTH_CONNECT", new PermissionEntry("Bluetooth Connect", 0));
        }

        if (Build.VERSION.SDK_INT >= 33) {
            map.put("android.permission.POST_NOTIFICATIONS", new PermissionEntry("Notification", 0));
        }

        return map;
    }

    @Override
    public void onPermissionsGranted() {

    }

    @Override
    public void onPermissionsDenied() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the activity is torn down.
        if (permissionHelper != null) permissionHelper.onDestroy();
    }
}

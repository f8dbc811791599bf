/*
 * Lets a technician look up a cooler by scanning a barcode or typing a value, either a cooler
 * serial number or an equipment/technical ID, then opens the matching device settings screen. A
 * value from the scanner or the manual dialog goes through handleScanResult, then
 * checkConnectionAndSubmit (network check, then a secure-connection check on an IO thread), then
 * submitCoolerId, which calls the server off the main thread and passes the reply to
 * processResponse. On success the device's credentials are saved as a WhiteListDeviceRecord before
 * the settings screen starts. The shared coolerMode flag drives labels, serial parsing, the
 * request parameter and error text. Permissions are requested when the screen is created, and a
 * denial closes it.
 */
package com.selberex.technicianapp.v2.controllersetting;

import app.device.DeviceUtils;
import app.technician.DialogUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.bugfender.sdk.UserFeedback;
import com.selberex.technicianapp.model.CoolerV4;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.google.gson.Gson;
import com.iot.codescanner.ScanMode;
import com.iot.codescanner.ScannerLauncher;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import res.Ids;
import res.Layouts;
import res.Menus;
import app.res.StringIds;
import res.ColorIds;

import base.BaseActivity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import app.devicestore.WhiteListDeviceRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;

import databinding.ScanCoolerOrTechIdBinding;
import databinding.ManualEntryDialogBinding;

import io.reactivex.disposables.Disposable;

import permission.PermissionListener;
import permission.PermissionHelper;

import permissionmodel.PermissionEntry;

import app.technician.TechnicianUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * Implements PermissionListener so the PermissionHelper created in onCreate can ask for
 * getRequiredPermissions and report grant or denial back to this activity.
 */
public class ScanCoolerOrTechIdV2 extends BaseActivity implements PermissionListener {

    /**
     * Set in onCreate; every view update in this class goes through it, so none of the view code
     * can run before the content view is bound.
     */
    private ScanCoolerOrTechIdBinding binding;

    /**
     * Subscription of the running server lookup. Only submitCoolerId assigns it, and cancelRequest
     * disposes it once a result or error arrives.
     */
    private Disposable requestHandle;
    /**
     * True means cooler serial number mode, false means equipment number / technical ID mode. It
     * is read at the moment each step needs it, not stored with the value, so the radio selection
     * at that time decides parsing, the request parameter and the error text.
     */
    private boolean coolerMode = true;
    /**
     * Null until onCreate creates it; the activity-result, permission-result and destroy callbacks
     * forward to it only when it is set.
     */
    private PermissionHelper permissionHelper = null;

    /**
     * Shown for any scanner result other than a successful one, naming the field for the current
     * mode.
     */
    private void showNotScannedDialog() {
        String coolerLabel = coolerMode ?
            this.localizer.get("CoolerSerialNumber","Cooler Serial Number"):
           this.localizer.get("CCEPEquipmentNumber","CCEP Equipment Number");

        // %S upper-cases the inserted label, so the English fallback reads "COOLER SERIAL NUMBER
        // was not scanned" in cooler mode.
        String message = String.format(
            this.localizer.get("CoolerSNNotScan","%S was not scanned"), coolerLabel);
        DialogUtils.showMessageDialog(this, null, message, null, false, (dialog, which) -> dialog.dismiss());
    }

    /**
     * First gate of the submit path: a connectivity check on the main thread, then the
     * secure-connection check on an IO thread, and only after both pass does submitCoolerId run.
     * Callers put the value in one argument and an empty string in the other.
     */
    private void checkConnectionAndSubmit(final String coolerSn, final String technicalId) {
        if (!DeviceUtils.isNetworkConnected(this)) {
            // When offline, OK dismisses and runs this whole check again through
            // retryConnectionCheck, so the user can retry until connected; Cancel only closes the
            // dialog.
            DialogUtils.showTwoButtonDialog(this, null, this.localizer.get("CheckInternet", "Please check your internet connection and try again."), false, this.localizer.get("OK", "Okay"), (di, i) -> retryConnectionCheck(coolerSn, technicalId, di, i), this.localizer.get("Cancel", "Cancel"), (dialog, which) -> dialog.dismiss());
            return;
        }

        // The check runs on the IO scheduler and the result is delivered on the main thread, where
        // the dialogs below can be shown.
        Single.fromCallable(this::checkSecureConnection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<Object>() {
                @Override
                public void onSubscribe(Disposable handle) {
                    // The progress dialog stays up only for the security check; it is hidden in
                    // both outcomes before any request or message follows.
                    showProgressDialog(localizer.get("SecurityChecking", "Checking for secure connection..."));
                }

                @Override
                public void onSuccess(Object o) {
                    // The callable yields the Boolean from checkSecureConnection, so this cast
                    // matches what fromCallable emits.
                    handleSecurityResult((Boolean) o);
                }

                // On a failed check the message's only button closes every activity in the task
                // and ends the process, so the user cannot continue without a secure connection.
                public void handleSecurityResult(Boolean secureConnected) {
                    hideProgressDialog();
                    if (secureConnected) {
                        submitCoolerId(coolerSn, technicalId);
                    } else {
                        DialogUtils.showMessageDialog(ScanCoolerOrTechIdV2.this, null, localizer.get("SecurityAlert",
                                "No internet connection detected. Please check your network settings and try again \\nOR\\nSSL certificate was not found."), null, false, (dialog, which) -> exitAppOnDismiss(dialog, which));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An error from the check only hides the progress dialog; no message is shown
                    // and the user stays on this screen.
                    hideProgressDialog();
                }

                private void exitAppOnDismiss(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
    }

    /**
     * Dismisses the offline dialog before checking again, because the new check may open a fresh
     * one.
     */
    private void retryConnectionCheck(String coolerSn, String technicalId, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        checkConnectionAndSubmit(coolerSn, technicalId);
    }

    /**
     * Called only through the method reference in checkConnectionAndSubmit, so it runs on the IO
     * scheduler.
     */
    private Boolean checkSecureConnection() {
        return TechnicianUtils.checkSecureConnection(this);
    }

    /**
     * Runs the server lookup on an IO thread and hands the HttpModel to processResponse on the
     * main thread. A null from requestCoolerInfo reaches onError, not onSuccess, because RxJava's
     * fromCallable turns a null result into an error. The original values are kept for the error
     * text built in processResponse.
     */
    private void submitCoolerId(final String coolerSn, final String technicalId) {
        Single.fromCallable(() -> requestCoolerInfoInBackground(coolerSn, technicalId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<Object>() {
                @Override
                public void onSubscribe(Disposable handle) {
                    // Stored so cancelRequest can dispose it after the result has been delivered.
                    requestHandle = handle; }

                @Override
                public void onSuccess(Object o) {
                    handleHttpResponse((HttpModel) o);
                }

                // Performs the same cleanup as onError before evaluating the reply.
                public void handleHttpResponse(HttpModel http) {
                    hideProgressDialog();
                    cancelRequest();
                    processResponse(http, coolerSn, technicalId);
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                    cancelRequest();
                }
            });

    }

    /**
     * Named wrapper used by the callable; it returns null whenever requestCoolerInfo catches an
     * exception.
     */
    private HttpModel requestCoolerInfoInBackground( String coolerSn, String technicalId) {
        return requestCoolerInfo(coolerSn, technicalId);
    }

    /**
     * Exit path for the camera-initialization error dialog: dismisses it, closes every activity in
     * the task and terminates the process.
     */
    private void exitApp(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finishAffinity();
        System.exit(0);
    }

    /**
     * The null and isDisposed checks make repeated calls, or calls before any request, do nothing.
     */
    private void cancelRequest() {
        if (this.requestHandle != null && !this.requestHandle.isDisposed()) {
            this.requestHandle.dispose();
        }
    }

    /**
     * Code 100 is the request code passed to ScannerLauncher.launch in startBarcodeScan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String feedbackMessage;
        super.onActivityResult(requestCode, resultCode, intent);
        PermissionHelper helper = this.permissionHelper;
        if (helper != null) {
            // Every result is passed to the permission helper before this screen checks its own
            // request codes.
            helper.onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // On success the scanner returns the decoded text in the SCAN_RESULT extra, and it
                // is handled exactly like a manual entry.
                String current = intent.getStringExtra("SCAN_RESULT");
                MyBugfender.Log.d("ScanTechnicalID", "SCANNED TECHNICAL ID OR COOLER SN => " + current);
                handleScanResult(current);
                return;
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled scan can still carry SCAN_RESULT. When the text starts with the
                // camera-initialization prefix, the error is logged and the user is sent to the
                // exit dialog instead of the not-scanned message.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("SCAN_RESULT");
                    if (!TextUtils.isEmpty(stringExtra) && stringExtra.startsWith("Camera initialization error:")) {
                        MyBugfender.Log.e("ScanTechnicalID", stringExtra);
                        DialogUtils.showMessageDialog(this, null, this.localizer.get("BarcodeScanIssue",
                                "A barcode scanning issue has been detected due to camera initialization. Please relaunch the app."
                            ), this.localizer.get("OK", "Okay"), false, (dialogInterface, which) -> exitApp(dialogInterface, which));
                        return;
                    }
                }
                // Any other cancellation, with or without an intent, is reported as not scanned,
                // and so is any other result code below.
                showNotScannedDialog();
                return;
            } else {
                showNotScannedDialog();
                return;
            }
        } else if (requestCode == 2222) {
            if (resultCode == RESULT_OK) {
                feedbackMessage = this.localizer.get("FeedbackSent", "Feedback sent");
            } else {
                feedbackMessage = this.localizer.get("FeedbackCancelled", "Feedback cancelled");
            }
            Toast.makeText(this, feedbackMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), ColorIds.statusBar, true);
        // The binding must be set before setLabels and the listener wiring below, which all read
        // it.
        this.binding = DataBindingUtil.setContentView(this, Layouts.activityScanCoolerOrTechId);
        setRootView(this.binding.getRoot());
        setupToolbar(this.binding.toolbarLayout.toolbar);
        this.binding.toolbarLayout.titleText.setText(getString(StringIds.toolbarTitle));
        // If the version subtitle cannot be built, the error is logged and the screen opens
        // without it.
        try {
            this.binding.toolbarLayout.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this,
                    ("Scan Barcode")));
        } catch (Exception e) {
            MyBugfender.Log.e("ScanTechnicalID", e);
        }
        setLabels();

        // The buttons are wired first. Below, the default radio is checked before the change
        // listener is attached, so onModeChanged does not fire for it, and the initial value of
        // coolerMode (true) has to match that default.
        this.binding.btnScan.setOnClickListener(this::onScanButtonClick);
        this.binding.btnEnterManually.setOnClickListener(v -> onManualButtonClick(v));

        // Default mode is cooler mode
        this.binding.rbCoolerSerialNumber.setChecked(true);

        // Mode change toggle listener
        this.binding.rgScanType.setOnCheckedChangeListener(this::onModeChanged);

        initBluetooth();

        // Initialize permission helper
        this.permissionHelper = new PermissionHelper(this, null, this);
        // Permissions are requested as soon as the screen is built. The set requested comes from
        // getRequiredPermissions.
        this.permissionHelper.requestPermissions("");
    }

    private void onScanButtonClick(View scanButton) {
        startBarcodeScan();
    }

    private void onManualButtonClick(View manualButton) {
        showManualEntryDialog();
    }

    /**
     * An id matching neither radio leaves coolerMode unchanged. A mode change does not re-evaluate
     * a value already on screen; it affects the next scan or entry.
     */
    private void onModeChanged(RadioGroup modeSelectionGroup, int checkedId) {
        if (checkedId == Ids.radioCoolerSerialNumber) {
            // Cooler Mode
            coolerMode = true;
        } else if (checkedId == Ids.radioEquipmentNumber) {
            // Equipment number / technical ID mode
            coolerMode = false;
        }
    }

    /**
     * Shown, after a short delay, for RO/RU values that validateCoolerSerial rejects.
     */
    private void showInvalidCoolerSnDialog() {
        DialogUtils.showFinishDialog(this, this.localizer.get("InvalidCoolerSN",
                "Please enter valid Cooler SN"), this.localizer.get("OK", "Okay"), false);
    }

    /**
     * Shared by camera and manual input; chooses which argument of checkConnectionAndSubmit
     * carries the value. In cooler mode, a value containing "RO" or "RU" anywhere, e.g. "XRUY",
     * goes through validateCoolerSerial and only the serial it extracts is submitted. Any other
     * value is submitted unchanged. In equipment mode the value is always sent as the technical
     * ID.
     */
    private void handleScanResult(String scannedValue) {
        if (coolerMode) {
            if (scannedValue.contains("RO") || scannedValue.contains("RU")) {
                // Extract the cooler serial number for RO/RU prefixed values
                Pair<Boolean, String> result = TechnicianUtils.validateCoolerSerial(scannedValue);
                Boolean success = result.first;

                if (success) {
                    String extractedSn = result.second;
                    this.binding.txtScannedValue.setText(extractedSn);
                    checkConnectionAndSubmit(extractedSn, "");
                } else {
                    // The rejected raw value stays visible, and the invalid-serial dialog is
                    // posted 50 ms later on the main looper rather than shown at once.
                    this.binding.txtScannedValue.setText(scannedValue);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        showInvalidCoolerSnDialog();
                    }, 50);
                }
            } else {
                // Other formats, set the value and submit
                this.binding.txtScannedValue.setText(scannedValue);
                checkConnectionAndSubmit(scannedValue, "");
            }
        } else {
            // Technical ID for non-cooler mode
            this.binding.txtScannedValue.setText(scannedValue);
            checkConnectionAndSubmit("", scannedValue);
        }
    }

    /**
     * Copies the device's MAC address, serial numbers, default password and five password groups
     * into a WhiteListDeviceRecord and saves it before opening the settings screen, so the record
     * is stored by the time that screen starts. A null model does nothing and the user stays here.
     */
    private void prepareDeviceSettings(DeviceModel deviceModel) {
        if (deviceModel != null) {
            WhiteListDeviceRecord bleConnectorUtil = new WhiteListDeviceRecord();
            bleConnectorUtil.setMacAddress(deviceModel.getSmartDeviceMacAddress());
            bleConnectorUtil.setSerialNumber(deviceModel.getSmartDeviceSerialNumber());
            bleConnectorUtil.setCoolerId(deviceModel.getCoolerSerialNumber());
            bleConnectorUtil.setDefaultPassword(deviceModel.getDefaultPassword());
            bleConnectorUtil.setPasswordGroup1(deviceModel.getPasswordGroup1());
            bleConnectorUtil.setPasswordGroup2(deviceModel.getPasswordGroup2());
            bleConnectorUtil.setPasswordGroup3(deviceModel.getPasswordGroup3());
            bleConnectorUtil.setPasswordGroup4(deviceModel.getPasswordGroup4());
            bleConnectorUtil.setPasswordGroup5(deviceModel.getPasswordGroup5());
            bleConnectorUtil.setCoolerId(deviceModel.getCoolerSerialNumber());
            bleConnectorUtil.save(this);
            openSettingsActivity(deviceModel);
        }
    }

    /**
     * The two Sollatek FDE types open ChangeFDESettingV2. Every other type opens
     * ChangeFFASettingV2; coming from processResponse, that can only be SollatekFFM2BB.
     */
    private void openSettingsActivity(DeviceModel deviceModel) {
        Intent intent;
        if (deviceModel.getSmartDeviceTypeId().intValue() == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() ||
                deviceModel.getSmartDeviceTypeId().intValue() == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId()) {
            intent = new Intent(this, ChangeFDESettingV2.class);
        } else {
            intent = new Intent(this, ChangeFFASettingV2.class);
        }

        // The model is passed as a Parcelable under "KeyDeviceModel", so the settings screens must
        // read it under that key. This screen then finishes, and Back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KeyDeviceModel", deviceModel);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Only status 200 and 401 lead to something the user sees; other status codes, a null model or
     * a null parsed cooler end silently. Any exception, including one from reading the first
     * device of an empty list, is logged and swallowed.
     */
    private void processResponse(HttpModel httpModel, String coolerSn, String technicalId) {
        if (httpModel != null) {
            try {
                if (httpModel.getStatusCode() == 200) {
                    if (DeviceUtils.isValidJson(httpModel.getResponse())) {
                        CoolerV4 cooler = new Gson().fromJson(httpModel.getResponse(), CoolerV4.class);

                        if (cooler != null) {
                            // These codes are treated as lookup errors and shown under the title
                            // "Error <code>", with a message chosen from the code, the mode and
                            // the value for that mode. For example, code 104 in cooler mode gives
                            // the title "Error 104" and a message built with coolerSn.
                            if (cooler.getCode() == 100 || cooler.getCode() == 104
                                    || cooler.getCode() == 109 || cooler.getCode() == 110
                                    || cooler.getCode() == 111 || cooler.getCode() == 112) {
                                String errorMessage = TechnicianUtils.getErrorMessage(cooler.getCode(), coolerMode, coolerMode ?
                                        coolerSn : technicalId, "", "");
                                String str = "Error %d";
                                // Locale.ENGLISH keeps the digits in the title ASCII whatever the
                                // device locale is.
                                DialogUtils.showHtmlDialog(String.format(Locale.ENGLISH, str, cooler.getCode()),
                                        errorMessage,
                                    this,
                                    false
                                    );
                            } else {
                                // Any code not listed above counts as success, and only the first
                                // device returned is used.
                                DeviceModel deviceModel = (DeviceModel) cooler.getDevices().get(0);

                                // Only these three Sollatek types continue to the settings flow.
                                // Others get a message with the type name, upper-cased by %S.
                                if (deviceModel.getSmartDeviceTypeId().intValue() == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() ||
                                        deviceModel.getSmartDeviceTypeId().intValue() == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId() ||
                                        deviceModel.getSmartDeviceTypeId().intValue() == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()) {
                                    prepareDeviceSettings(deviceModel);
                                } else {
                                    DialogUtils.showMessageDialog(this, null, String.format(this.localizer.get("DeviceTypeNotSupported",
                                                "%S device type is not supported."),
                                            deviceModel.getSmartDeviceType()
                                        ), this.localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
                                }
                            }
                        }
                    } else {
                        DialogUtils.showFinishDialog(this, this.localizer.get("InvalidResponseFromServer",
                                "Invalid response from the server"
                            ), this
                                .localizer
                                .get("OK",
                                    "Okay"
                                ), false);
                    }
                } else if (httpModel.getStatusCode() == 401) {
                    // On HTTP 401 the dialog's only button logs the user out.
                    showSessionExpiredDialog();
                }
            } catch (Exception e) {
                MyBugfender.Log.e("ScanTechnicalID", e);
            }
        }
    }

    private void showSessionExpiredDialog() {
        DialogUtils.showMessageDialog(this, null, this.localizer.get("SessionExpired",
                "Session expired, please login again"
            ), this.localizer.get("OK", "Okay"), false, (dialog, which) -> logout(this));
    }

    /**
     * Runs on the IO thread from submitCoolerId. It sends bdToken plus exactly one of CoolerId or
     * TechnicalId, chosen by coolerMode at call time and not by which argument is non-empty. Any
     * exception is logged and turned into null, which submitCoolerId receives as an error.
     */
    private HttpModel requestCoolerInfo(String coolerSn, String technicalId) {
        try {
            // The base URL depends on the stored prefix index, and the same URL is given to both
            // the client and the call.
            String baseUrl = ServerUrlProvider.getBaseUrl(this, PreferenceStore.getPrefixIndex(this));
            TechnicianApiClient apiClient = new TechnicianApiClient(baseUrl, this);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("bdToken", PreferenceStore.getBdToken(this));
            if (coolerMode) {
                paramsMap.put("CoolerId", coolerSn);
            } else {
                paramsMap.put("TechnicalId", technicalId);
            }
            return apiClient.getCoolerDetailsV5(baseUrl, paramsMap);
        } catch (Exception e) {
            MyBugfender.Log.e("ScanTechnicalID", e);
            return null;
        }
    }

    private void initBluetooth() {
        BluetoothAdapterHelper.requestEnable(this);
    }

    /**
     * The scan window is two thirds of the screen in each direction. For example, a 1080x2400
     * display gives width 720 and height 1600. The instruction text names the field for the
     * current mode.
     */
    private void startBarcodeScan() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int width = (int) (screenWidth / 1.5f);
        int height = (int) (screenHeight / 1.5f);
        String coolerLabel =coolerMode ?
            this.localizer.get("CoolerSerialNumber","Cooler Serial Number"):
            this.localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number");
        String scanInstructions = String.format(this.localizer.get("PlaceCoolerSNBarcode",
            "Place a %S Barcode inside rectangle to scan it"
        ), coolerLabel);

        // Request code 100 links the result back to onActivityResult. Height is passed before
        // width in this argument list.
        ScannerLauncher.launch(
            this, 100, 0, height, width, "BARCODES_QR_CODE_MODE",
            true, false, ScanMode.CONTINUOUS, -1, scanInstructions
        );
    }

    /**
     * Builds a single-line input dialog whose hint names the current field. Save goes through
     * onManualEntrySubmit and Close only dismisses. If building the dialog throws, the error is
     * logged and no dialog appears.
     */
    private void showManualEntryDialog() {
        try {
            ManualEntryDialogBinding manualEntryBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    Layouts.dialogManualEntry, null, false
            );
            Dialog manualEntryDialog = new Dialog(this);
            manualEntryDialog.setContentView(manualEntryBinding.getRoot());
            manualEntryDialog.setTitle( this.localizer.get("CoolerSNTechnicalId","Cooler SN/Technical Id"));
            String entryHint =  coolerMode ?
                this.localizer.get("CoolerSerialNumber","Cooler Serial Number"):
                this.localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number");
            manualEntryBinding.edtValue.setHint(entryHint);
            manualEntryBinding.edtValue.setMaxLines(1);
            manualEntryBinding.edtValue.setSingleLine(true);
            manualEntryBinding.btnSave.setText(this.localizer.get("SAVE","Save"));
            manualEntryBinding.btnSave.setOnClickListener(v -> onManualEntrySubmit(manualEntryBinding, manualEntryDialog, v));
            manualEntryBinding.btnClose.setText(this.localizer.get("CLOSE","Close"));
            manualEntryBinding.btnClose.setOnClickListener(v -> manualEntryDialog.dismiss());
            manualEntryDialog.show();
        } catch (Exception e) {
            MyBugfender.Log.e("ScanTechnicalID", e);
        }
    }

    /**
     * The input is trimmed, so whitespace-only input counts as empty: a prompt is shown and the
     * entry dialog stays open. A non-empty value closes the dialog and takes the same path as a
     * scanned one.
     */
    private void onManualEntrySubmit(ManualEntryDialogBinding manualEntryBinding, Dialog manualEntryDialog, View view) {
        String entryText = manualEntryBinding.edtValue.getText().toString().trim();

        if (TextUtils.isEmpty(entryText)) {
            String fieldHint =coolerMode ?
            this.localizer.get("CoolerSerialNumber","Cooler Serial Number"):
            this.localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number");
            DialogUtils.showMessageDialog(this, null, String.format(
                    this.localizer.get("PleaseEnterCoolerSN", "Please enter %S"
                    ), fieldHint
                ), null, false, (dialog, which) -> dialog.dismiss());
            return;
        }

        MyBugfender.Log.d("ScanTechnicalID", "MANUAL TECHNICAL ID OR COOLER SN => " + manualEntryBinding.edtValue.getText().toString().trim());
        // Close the manual entry dialog
        manualEntryDialog.dismiss();

        // Call the same handler method for manual entry
        handleScanResult(manualEntryBinding.edtValue.getText().toString().trim());
    }

    /**
     * Camera and both location permissions are always requested. Bluetooth scan and connect are
     * added from API level 31 and notifications from API level 33, the levels at which Android
     * made them runtime permissions.
     */
    @Override
    public Map getRequiredPermissions() {
        Map map = new HashMap();
        map.put("android.permission.CAMERA", new PermissionEntry("Camera",0));
        map.put("android.permission.ACCESS_FINE_LOCATION", new PermissionEntry("Location",0));
        map.put("android.permission.ACCESS_COARSE_LOCATION", new PermissionEntry("",0));
        if (Build.VERSION.SDK_INT >= 31) {
            map.put("android.permission.BLUETOOTH_SCAN", new PermissionEntry("Bluetooth Scan",0));
            map.put("android.permission.BLUETOOTH_CONNECT", new PermissionEntry("Bluetooth Connect",0));
        }
        if (Build.VERSION.SDK_INT >= 33) {
            map.put("android.permission.POST_NOTIFICATIONS", new PermissionEntry("Notification",0));
        }
        return map;

    }

    @Override
    public void onPermissionsDenied() {
        finish();
    }

    @Override
    public void onPermissionsGranted() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded only if onCreate got far enough to create the helper.
        PermissionHelper helper = this.permissionHelper;
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on so the helper can finish the request started in onCreate.
        PermissionHelper helper = this.permissionHelper;
        if (helper != null) {
            helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.menuMain, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Titles are set each time the menu is prepared, so they follow the localizer's current
        // strings.
        super.onPrepareOptionsMenu(menu);
        menu.findItem(Ids.menuUserFeedback).setTitle(this.localizer.get("MenuUserFeedback", "User Feedback"));
        menu.findItem(Ids.menuLogout).setTitle(this.localizer.get("MenuLogout", "Logout"));
        menu.findItem(Ids.menuHome).setTitle(this.localizer.get("MenuHome", "Home"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home, feedback and logout are handled here, but every item still goes to the superclass,
        // and its result is what gets returned.
        int itemId = menuItem.getItemId();
        if (itemId == Ids.menuHome) {
            TechnicianUtils.goHome(this);
        } else if (itemId == Ids.menuUserFeedback) {
            UserFeedback.sendFeedback(this);
        } else if (itemId == Ids.menuLogout) {
            logout(this);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Fills each static label from localized strings with English fallbacks; the format adds a
     * trailing ": " to the equipment label.
     */
    private void setLabels() {
        this.binding.btnEnterManually.setText(this.localizer.get("EnterBarcodeManually","Enter Barcode Manually"));
        this.binding.txtScanBarcode.setText(this.localizer.get("ScanBarcode","SCAN BARCODE"));
        this.binding.txtSerialOrEquipment.setText(this.localizer.get("SerialOrEquipmentNumber","Cooler Serial Number or CCEP Equipment Number"));
        this.binding.rbCoolerSerialNumber.setText(this.localizer.get("CoolerSerialNumber","Cooler Serial Number"));
        this.binding.txtBarcodeScanMessage.setText(this.localizer.get(
            "BarcodeScanMessage",
            "Please scan barcode for Cooler Serial Number or CCEP Equipment Number"));
        this.binding.txtEquipmentNumber.setText(String.format("%s: ",
            this.localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number")
        ));
        this.binding.txtChooseWhatToScan.setText(this.localizer.get(
            "ChooseWhatToScan",
            "CHOOSE WHAT TO SCAN"
        ));
    }
}

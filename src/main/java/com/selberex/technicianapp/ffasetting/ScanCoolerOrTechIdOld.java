/*
 * A lookup screen: the technician picks whether the input is a cooler serial number or an
 * equipment number, then enters it in a dialog (or via the scan button), and the value is looked
 * up on the server. The radio group sets the shared isCoolerMode flag. That flag picks the hints,
 * the barcode check and which request key is sent. Entered text flows through onBarcodeScanned,
 * requestDevice and buildRequest to processResponse. For a supported device type, configureDevice
 * saves a whitelist record, and openSettingsScreen opens the matching settings screen and closes
 * this one.
 */
package com.selberex.technicianapp.ffasetting;

import app.device.DeviceUtils;
import app.res.ViewIdTable;
import res.LayoutIds;
import res.MenuIds;
import app.res.StringIds;
import app.res.ColorIds;

import base.BaseActivity;

import app.databinding.WeldavoFormBinding;
import app.databinding.ButtonPairEditBinding;

import app.device.PreferenceStore;
import app.device.ServerUrlProvider;

import x7.i_2;
import x7.j_2;

import app.devicestore.WhiteListDeviceRecord;

import app.technician.TechnicianUtils;
import app.technician.DialogUtils;

import permission.PermissionListener;
import permission.PermissionHelper;
import permissionmodel.PermissionEntry;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.bugfender.sdk.UserFeedback;
import com.selberex.technicianapp.fdesetting.ChangeFDESettingOld;
import com.selberex.technicianapp.model.CoolerV4;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own PermissionListener, so the PermissionHelper created in onCreate reports
 * its outcome back through onPermissionsDenied and onPermissionsGranted.
 */
public class ScanCoolerOrTechIdOld extends BaseActivity implements PermissionListener {
    private WeldavoFormBinding binding;
    /**
     * Null until the first request reaches its c callback, which stores the handle here;
     * cancelPendingCall reads it after each success or error.
     */
    private A7.b_2 disposable = null;
    /**
     * Starts true to match the first radio button, which onCreate checks. It is read at use time,
     * so switching the radio changes later requests but not a dialog hint already shown.
     */
    private boolean isCoolerMode = true;
    private PermissionHelper permissionHelper = null;


    @Override
    public void onPermissionsDenied() {
        // When the helper reports a denial, the screen closes rather than carrying on without the
        // permissions.
        finish();
    }

    @Override
    public void onPermissionsGranted() {

    }

    @Override
    public Map getRequiredPermissions() {
        // A new map is built on every call, and its contents depend on the SDK level. On API 33 it
        // holds camera, fine and coarse location, the two Bluetooth entries and notifications (six
        // entries). On API 28 it holds camera, the two storage entries and the two location
        // entries (five). On API 29 and 30 it holds only camera and the two location entries.
        Map map = new HashMap();
        map.put("android.permission.CAMERA", new PermissionEntry("Camera", 0));
        // The storage entries are added only up to API 28.
        if (Build.VERSION.SDK_INT <= 28) {
            map.put("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionEntry("Storage", 0));
            map.put("android.permission.READ_EXTERNAL_STORAGE", new PermissionEntry("", 0));
        }
        map.put("android.permission.ACCESS_FINE_LOCATION", new PermissionEntry("Location", 0));
        map.put("android.permission.ACCESS_COARSE_LOCATION", new PermissionEntry("", 0));
        // From API 31 Bluetooth scanning and connecting are runtime permissions, so they join the
        // request only there.
        if (Build.VERSION.SDK_INT >= 31) {
            map.put("android.permission.BLUETOOTH_SCAN", new PermissionEntry("Bluetooth Scan", 0));
            map.put("android.permission.BLUETOOTH_CONNECT", new PermissionEntry("Bluetooth Connect", 0));
        }
        // Notification posting became a runtime permission at API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            map.put("android.permission.POST_NOTIFICATIONS", new PermissionEntry("Notification", 0));
        }
        return map;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if onCreate got as far as creating it, hence the null check
        // before forwarding.
        PermissionHelper helper = this.permissionHelper;
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionHelper helper = this.permissionHelper;
        if (helper != null) {
            // The result is forwarded after super, so the helper can evaluate the grants and call
            // back into this listener.
            helper.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    private void startScanner() {
        // This only asks BluetoothAdapterHelper to enable the adapter; nothing else is started
        // here.
        BluetoothAdapterHelper.requestEnable(this);
    }

    private void showManualEntryDialog() {
        try {
            // The dialog layout is inflated without a parent, and its root becomes the dialog's
            // whole content.
            ButtonPairEditBinding buttonPairEditBinding = (ButtonPairEditBinding) DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds.dialog_pair, null, false);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(buttonPairEditBinding.getRoot());
            dialog.setTitle(localizer.get("CoolerSNTechnicalId", "Cooler SN/Technical Id"));
            // The hint is fixed from isCoolerMode when the dialog opens, while the value entered
            // is judged by the mode at the moment Save is clicked.
            buttonPairEditBinding.textInput.setHint(this.isCoolerMode ? localizer.get("CoolerSerialNumber", "Cooler Serial Number") : localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number"));
            buttonPairEditBinding.textInput.setMaxLines(1);
            buttonPairEditBinding.textInput.setSingleLine(true);

            buttonPairEditBinding.secondButton.setText(localizer.get("SAVE", "Save"));
            // Save goes through submitManualEntry, which keeps the dialog open when the input is
            // blank.
            buttonPairEditBinding.secondButton.setOnClickListener(view ->
                    submitManualEntry(buttonPairEditBinding, dialog, view));

            buttonPairEditBinding.firstButton.setText(localizer.get("CLOSE", "Close"));
            buttonPairEditBinding.firstButton.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            // If inflating or showing the dialog fails, the error is only logged and no dialog
            // appears.
            MyBugfender.Log.e("ScanTechnicalID", e);
        }
    }

    /**
     * Only one identifier is sent, chosen by isCoolerMode. For example, cooler mode with "X" sends
     * bdToken plus CoolerId=X, while the other mode sends bdToken plus TechnicalId. Any exception
     * is logged and yields null, which processResponse then ignores.
     */
    private HttpModel buildRequest(@NonNull String coolerSn, @NonNull String technicalId) {
        try {
            // The server URL is resolved on every call from the stored prefix index, so a changed
            // preference takes effect on the next lookup.
            String newServerUrl = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(this));
            TechnicianApiClient technicianApiClient = new TechnicianApiClient(newServerUrl, this);

            Map params = new HashMap<>();
            params.put("bdToken", PreferenceStore.getBdToken(this));

            if (isCoolerMode) {
                params.put("CoolerId", coolerSn);
            } else {
                params.put("TechnicalId", technicalId);
            }

            return technicianApiClient.getCoolerDetailsV5(newServerUrl, params);
        } catch (Exception e) {
            MyBugfender.Log.e("ScanTechnicalID", e);
            return null;
        }
    }

    private void requestDevice(@NonNull String coolerSn, @NonNull String technicalId) {
        // Connectivity is checked before anything is built. With no network, a dialog offers a
        // retry instead.
        if (DeviceUtils.isNetworkConnected(this)) {
            i_2.b(() -> fetchDevice(coolerSn, technicalId))
                    .c(z7.a_2.a())
                    .e(L7.a_2.a())
                    .a(new j_2<HttpModel>() {
                        @Override
                        public void c(A7.b_2 subscription) {
                            // The handle is kept so cancelPendingCall can act on it once a result
                            // or error arrives. The progress dialog is shown with a null message.
                            disposable = subscription;
                            showProgressDialog(null);
                        }

                        public void handleResponse(HttpModel httpModel) {
                            hideProgressDialog();
                            // Progress is hidden and the call cleared before processResponse runs,
                            // so any dialog that processResponse opens is not covered by the
                            // progress dialog.
                            cancelPendingCall();
                            processResponse(httpModel, coolerSn, technicalId);
                        }

                        @Override
                        public void b(HttpModel httpModel) {
                            handleResponse(httpModel);
                        }

                        @Override
                        public void onError(Throwable th) {
                            // On error the progress dialog is hidden and the handle cleared, but
                            // no message is shown and the user stays on the screen.
                            hideProgressDialog();
                            cancelPendingCall();
                        }
                    });
        } else {
            // OK retries with the same two identifiers through retryRequest, which checks
            // connectivity again, and Cancel just dismisses.
            DialogUtils.showTwoButtonDialog(ScanCoolerOrTechIdOld.this, null, localizer.get("CheckInternet", "No internet connection. Please check your network and try again"), false, localizer.get("OK", "Okay"), (dialogInterface, i) -> retryRequest(coolerSn, technicalId, dialogInterface, i), localizer.get("Cancel", "Cancel"), (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    private HttpModel fetchDevice(@NonNull String coolerSn, @NonNull String technicalId) {
        return buildRequest(coolerSn, technicalId);
    }

    private void retryRequest(@NonNull String coolerSn, @NonNull String technicalId,
                              DialogInterface dialogInterface, int which) {
        // Dismissing first means that if the network is still down, the next no-internet dialog
        // replaces this one instead of stacking on top of it.
        dialogInterface.dismiss();
        requestDevice(coolerSn, technicalId);
    }

    private void submitManualEntry(@NonNull ButtonPairEditBinding binding,
                                   @NonNull Dialog dialog,
                                   @NonNull View view) {
        // Input is trimmed, so whitespace-only text counts as empty. %S upper-cases the label,
        // giving for example "Please enter COOLER SERIAL NUMBER".
        if (TextUtils.isEmpty(binding.textInput.getText().toString().trim())) {
            DialogUtils.showMessageDialog(ScanCoolerOrTechIdOld.this, null, String.format(
                            localizer.get("PleaseEnterCoolerSN", "Please enter %S"),
                            isCoolerMode
                                    ? localizer.get("CoolerSerialNumber", "Cooler Serial Number")
                                    : localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number")
                    ), null, false, (dialogInterface, i) -> dialogInterface.dismiss());
        } else {
            // The trimmed value takes the same path as a scanned barcode, so manual and scanned
            // input are validated alike.
            MyBugfender.Log.d("ScanTechnicalID", "MANUAL TECHNICAL ID OR COOLER SN => " + binding.textInput.getText().toString().trim());
            dialog.dismiss();
            onBarcodeScanned(binding.textInput.getText().toString().trim());
        }
    }

    private void onScanClicked(@NonNull View view) {
        launchBarcodeScan();
    }

    private void onManualClicked(@NonNull View view) {
        showManualEntryDialog();
    }

    /**
     * Any checked id other than the two radio buttons leaves the mode as it was.
     */
    private void onModeChanged(@NonNull RadioGroup group, int checkedId) {
        if (checkedId == ViewIdTable.first_radio_button) {
            isCoolerMode = true;
        } else if (checkedId == ViewIdTable.second_radio_button) {
            isCoolerMode = false;
        }
    }


    private void configureDevice(@Nullable DeviceModel deviceModel) {
        // A null model does nothing. Otherwise the MAC, serials and the five password groups are
        // copied into a whitelist record.
        if (deviceModel != null) {
            WhiteListDeviceRecord whiteListDevice = new WhiteListDeviceRecord();
            whiteListDevice.setMacAddress(deviceModel.getSmartDeviceMacAddress());
            whiteListDevice.setSerialNumber(deviceModel.getSmartDeviceSerialNumber());
            whiteListDevice.setCoolerId(deviceModel.getCoolerSerialNumber());
            whiteListDevice.setDefaultPassword(deviceModel.getDefaultPassword());
            whiteListDevice.setPasswordGroup1(deviceModel.getPasswordGroup1());
            whiteListDevice.setPasswordGroup2(deviceModel.getPasswordGroup2());
            whiteListDevice.setPasswordGroup3(deviceModel.getPasswordGroup3());
            whiteListDevice.setPasswordGroup4(deviceModel.getPasswordGroup4());
            whiteListDevice.setPasswordGroup5(deviceModel.getPasswordGroup5());
            whiteListDevice.setCoolerId(deviceModel.getCoolerSerialNumber());
            // The record is saved before navigating, because openSettingsScreen finishes this
            // activity.
            whiteListDevice.save(this);
            openSettingsScreen(deviceModel);
        }
    }


    private void launchBarcodeScan() {
        // The scan prompt is only built here; no scanner screen is started.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        String label = isCoolerMode
                ? localizer.get("CoolerSerialNumber", "Cooler Serial Number")
                : localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number");

        // %S upper-cases the label, giving for example "Place a COOLER SERIAL NUMBER Barcode
        // inside rectangle to scan it".
        String message = String.format(
                localizer.get("PlaceCoolerSNBarcode", "Place a %S Barcode inside rectangle to scan it"),
                label
        );
    }

    private void processResponse(@Nullable HttpModel httpModel,
                                 @NonNull String coolerSn,
                                 @NonNull String technicalId) {

        // A null model, which buildRequest returns after a failure, ends processing without any
        // message.
        if (httpModel == null) {
            return;
        }

        try {
            // Only status 200 and status 401 are acted on; any other status produces no dialog.
            if (httpModel.getStatusCode() == 200) {

                // A 200 response whose body is not valid JSON is reported with a finish dialog
                // before Gson is used.
                if (!DeviceUtils.isValidJson(httpModel.getResponse())) {
                    DialogUtils.showFinishDialog(ScanCoolerOrTechIdOld.this, localizer.get("InvalidResponseFromServer", "Invalid response from the server"), localizer.get("OK", "Okay"), false);
                    return;
                }

                CoolerV4 coolerV4 = new Gson().fromJson(httpModel.getResponse(), CoolerV4.class);

                if (coolerV4 != null) {
                    int responseCode = coolerV4.getCode();

                    // These six codes are treated as errors. Each gets a message from
                    // TechnicianUtils and a title such as "Error 104", formatted with
                    // Locale.ENGLISH so the digits stay ASCII.
                    if (responseCode == 100 ||
                            responseCode == 104 ||
                            responseCode == 109 ||
                            responseCode == 110 ||
                            responseCode == 111 ||
                            responseCode == 112) {

                        // The identifier passed is the one that was actually sent: the cooler
                        // serial in cooler mode, otherwise the technical id.
                        String errorMessage = TechnicianUtils.getErrorMessage(
                                coolerV4.getCode(),
                                isCoolerMode,
                                isCoolerMode ? coolerSn : technicalId,
                                "",
                                ""
                        );

                        DialogUtils.showHtmlDialog(
                                String.format(Locale.ENGLISH, "Error %d", coolerV4.getCode()),
                                errorMessage,
                                ScanCoolerOrTechIdOld.this,
                                false
                        );
                        return;
                    }

                    // Only the first entry of the device list is used.
                    DeviceModel deviceModel = coolerV4.getDevices().get(0);

                    // Only the FDE, FDEx2_V2 and FFM2BB types go on to configuration. Any other
                    // type gets a message naming the type, upper-cased by %S.
                    if (deviceModel.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()

                            || deviceModel.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId()


                            || deviceModel.getSmartDeviceTypeId() == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()



                    ) {
                        configureDevice(deviceModel);
                    } else {
                        DialogUtils.showMessageDialog(ScanCoolerOrTechIdOld.this, null, String.format(
                                        localizer.get("DeviceTypeNotSupported", "%S device type is not supported."),
                                        deviceModel.getSmartDeviceType()
                                ), localizer.get("OK", "Okay"), false, DialogInterface::dismiss);
                    }
                }

            } else if (httpModel.getStatusCode() == 401) {
                // A 401 status is shown as an expired session.
                showSessionExpired();
            }
        } catch (Exception e) {
            MyBugfender.Log.e("ScanTechnicalID", e);
        }
    }

    private void showInvalidCoolerSn() {
        DialogUtils.showFinishDialog(ScanCoolerOrTechIdOld.this, localizer.get("InvalidCoolerSN", "Please enter valid Cooler SN"), localizer.get("OK", "Okay"), false);
    }

    private void showSessionExpired() {
        DialogUtils.showFinishDialog(ScanCoolerOrTechIdOld.this, localizer.get("SessionExpired", "Session expired, please login again"), localizer.get("OK", "Okay"), true);
    }


    /**
     * Reached only from configureDevice after the type check in processResponse. FDE and FDEx2_V2
     * open ChangeFDESettingOld, so in practice only FFM2BB reaches ChangeFFASettingold.
     */
    private void openSettingsScreen(@Nullable DeviceModel deviceModel) {
        Intent intent;

        if (deviceModel.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() || deviceModel.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId()) {
            intent = new Intent(this, ChangeFDESettingOld.class);
        } else {
            intent = new Intent(this, ChangeFFASettingold.class);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("KeyDeviceModel", deviceModel);

        intent.putExtras(bundle);
        // The screen finishes right after starting the settings activity, so Back from settings
        // does not return to this lookup.
        startActivity(intent);
        finish();
    }


    private void cancelPendingCall() {
        // a() is called only when a handle was stored and its f() check returns false.
        if (disposable != null && !disposable.f()) {
            disposable.a();
        }
    }

    private void onBarcodeScanned(String barcodeValue) {
        if (isCoolerMode) {
            // In cooler mode, only values containing "RO" or "RU" are validated. If the validator
            // returns (true, s), the field shows s and s is requested. Otherwise the raw value is
            // shown, no request is made, and the invalid-serial dialog is posted.
            if (barcodeValue.contains("RO") || barcodeValue.contains("RU")) {
                Pair<Boolean, String> valid = TechnicianUtils.validateCoolerSerial(barcodeValue);
                if (valid.first) {
                    binding.searchField.setText(valid.second);
                    requestDevice(valid.second, "");
                } else {
                    binding.searchField.setText(barcodeValue);
                    // The dialog is posted to the main looper 50 ms later instead of being shown
                    // inline.
                    new Handler(Looper.getMainLooper()).postDelayed(this::showInvalidCoolerSn, 50);
                }
            } else {
                binding.searchField.setText(barcodeValue);
                // Cooler values without either marker are sent unchanged as the cooler serial.
                requestDevice(barcodeValue, "");
            }
        } else {
            binding.searchField.setText(barcodeValue);
            // In equipment-number mode the value is sent as the technical id with an empty cooler
            // serial, and buildRequest reads only the technical id in this mode.
            requestDevice("", barcodeValue);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor(getWindow(), ColorIds.color_yellow, true);
        // The binding must be set here before applyLabels and the listeners below can touch its
        // views.
        binding = (WeldavoFormBinding) DataBindingUtil.setContentView(
                this,
                LayoutIds.weldavo_form
        );
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.toolbarTitle.setText(getString(StringIds.button_go));
        TechnicianUtils.applySystemBarPadding(binding.getRoot());
        try {
            // A failure to build the version subtitle is logged and the screen carries on.
            binding.toolbarBinding.toolbarSubtitle.setText(TechnicianUtils.getAppVersionLabel(this, "Scan Barcode"));
        } catch (Exception e) {
            MyBugfender.Log.e("ScanTechnicalID", e);
        }

        applyLabels();
        binding.scanButton.setOnClickListener(view -> onScanClicked(view));
        binding.actionButton.setOnClickListener(view -> onManualClicked(view));
        // The radio is checked before its listener is attached, so onModeChanged does not fire
        // here; isCoolerMode is already true.
        binding.firstRadioButton.setChecked(true);
        binding.optionGroup.setOnCheckedChangeListener((group, checkedId) -> onModeChanged(group, checkedId));
        startScanner();
        // The helper is created after the Bluetooth enable request, and its callbacks come back to
        // this activity as the listener.
        permissionHelper = new PermissionHelper(this, null, this);
        permissionHelper.requestPermissions("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Menu titles are set from the localizer each time the menu is prepared, overriding
        // whatever the menu resource holds.
        menu.findItem(ViewIdTable.menu_user_feedback).setTitle(localizer.get("MenuUserFeedback", "User Feedback"));
        menu.findItem(ViewIdTable.menu_logout).setTitle(localizer.get("MenuLogout", "Logout"));
        menu.findItem(ViewIdTable.menu_home).setTitle(localizer.get("MenuHome", "Home"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Home goes to the home screen, Logout logs out, and User Feedback opens feedback. super
        // is called for every item, including unmatched ones.
        int itemId = menuItem.getItemId();
        if (itemId != ViewIdTable.menu_home) {
            if (itemId != ViewIdTable.menu_logout) {
                if (itemId == ViewIdTable.menu_user_feedback) {
                    UserFeedback.sendFeedback(this);
                }
            } else {
                logout(this);
            }
        } else {
            TechnicianUtils.goHome(this);
        }
        return super.onOptionsItemSelected(menuItem);
    }


    private void applyLabels() {
        binding.actionButton.setText(localizer.get("EnterBarcodeManually", "Enter Barcode Manually"));
        binding.statusText.setText(localizer.get("ScanBarcode", "SCAN BARCODE"));
        binding.subtitleText.setText(localizer.get("SerialOrEquipmentNumber", "Cooler Serial Number or CCEP Equipment Number"));
        binding.firstRadioButton.setText(localizer.get("CoolerSerialNumber", "Cooler Serial Number"));
        binding.detailText.setText(localizer.get("BarcodeScanMessage", "Please scan barcode for Cooler Serial Number or CCEP Equipment Number"));
        // Unlike the first radio button, the second label gets a ": " suffix through the "%s: "
        // format.
        binding.secondRadioButton.setText(String.format("%s: ", localizer.get("CCEPEquipmentNumber", "CCEP Equipment Number")));
        binding.titleText.setText(localizer.get("ChooseWhatToScan", "CHOOSE WHAT TO SCAN"));
    }
}

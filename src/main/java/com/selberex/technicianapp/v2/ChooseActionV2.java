/*
 * Runs the technician's main menu over the app-wide BLE manager: each refresh reads the manager's
 * current device and status into the device block, and the task buttons pass that device on to
 * their screens. Connect is a chain of callbacks: the permission helper first, then the Bluetooth
 * enable prompt if needed, then a scan dialog whose taps reconnect the manager. The activity
 * becomes the manager's listener, so connection events redraw the block on the UI thread. Firmware
 * upgrade drops the link and hands the device to a FirmwareUpdater whose callbacks drive a dialog.
 * Assign Controller takes a serial from a scan screen's result, checks the server connection in
 * the background, then posts the assignment.
 */
package com.selberex.technicianapp.v2;

import res.ColorIds;

import app.ble.devicelist.DeviceListAdapter;
import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;
import app.technician.DeviceInfo;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.databinding.ChooseActionV2Binding;
import com.selberex.technicianapp.databinding.DialogDeviceListBinding;
import com.selberex.technicianapp.databinding.DialogDfuBinding;
import com.selberex.technicianapp.v2.dfu.callback.DFUCallback;
import com.selberex.technicianapp.networkUtil.ApiConstants;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.selberex.technicianapp.util.TechnicianConstant;
import com.selberex.technicianapp.v2.controllersetting.ScanCoolerOrTechIdV2;
import com.selberex.technicianapp.v2.controllerstatus.v2.ControllerStatusV2;
import com.selberex.technicianapp.v2.controllerstatus.model.ControllerStatusModel;
import com.selberex.technicianapp.v2.defaultsetting.FFM2BBApplyDefaultSetting;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.model.HttpModel;

import dfu.FirmwareUpdater;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import model.CommandResponse;

import org.json.JSONObject;

import permission.PermissionHelper;
import permission.PermissionListener;

import permissionmodel.PermissionEntry;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The main menu after login: the connected device, if any, and one button per technician task.
 * A button opens its screen; a task whose screen is not part of the app has no action.
 */
public class ChooseActionV2 extends BaseActivity implements PermissionListener, ScannerCallback, SmartDeviceCallback {

    // BluetoothAdapterHelper.requestEnable's request code
    private static final int REQUEST_ENABLE_BLUETOOTH = 2001;
    /**
     * Request code for the scan screen that Assign Controller starts; onActivityResult matches it
     * before it reads the scanned serial from the result.
     */
    private static final int REQUEST_ASSIGN_CONTROLLER = 3001;

    /**
     * Set in onCreate. Every other method reads its views through this binding, so none of them
     * may run before onCreate.
     */
    private ChooseActionV2Binding binding;
    /**
     * Holds the updater of the running upgrade so that endFirmwareUpdate can release it; each
     * upgrade click replaces it with a new one.
     */
    private FirmwareUpdater firmwareUpdater;
    /**
     * Created on each Connect click and null until the first one, which is why both result
     * callbacks check it before forwarding.
     */
    private PermissionHelper permissionHelper;
    /**
     * The scan in progress, or null. showDeviceList and stopScanner keep at most one scanner
     * alive, and onDeviceFound ignores reports from any other instance.
     */
    private BluetoothLeScanner scanner;
    /**
     * Backs the nearby-devices dialog. On each find its contents are replaced wholesale with the
     * scanner's device store.
     */
    private DeviceListAdapter deviceListAdapter;
    /**
     * The open device list. Tapping a device dismisses it, and its dismiss listener is what stops
     * the scan.
     */
    private Dialog deviceListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), ColorIds.statusBar, true);
        binding = DataBindingUtil.setContentView(this, R.layout.choose_action_v2);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.titleText.setText(getString(R.string.app_name));
        binding.toolbarLayout.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Choose Action"));
        // Labels come from the localizer with English fallbacks, so the text in the layout itself
        // is overwritten.
        setLabels();
        binding.txtAppVersion.setText("v" + DeviceInfo.getAppVersionName(this));
        // Seven buttons get listeners. Error Messages, Replace Controller and Remove Controller
        // Only get labels in setLabels but no click action.
        binding.btnConnect.setOnClickListener(this::onConnectClick);
        // The scan screen is started for a result, so its serial comes back through
        // onActivityResult under REQUEST_ASSIGN_CONTROLLER.
        binding.btnAssignController.setOnClickListener(v -> startActivityForResult(new Intent(this, AssignControllerScanActivity.class), REQUEST_ASSIGN_CONTROLLER));
        binding.btnDisconnect.setOnClickListener(this::onDisconnectClick);
        binding.btnUpgradeFirmware.setOnClickListener(this::onUpgradeFirmwareClick);
        binding.btnControllerStatus.setOnClickListener(this::onControllerStatusClick);
        binding.btnApplyDefaultSetting.setOnClickListener(this::onApplyDefaultSettingClick);
        binding.btnChangeControllerSetting.setOnClickListener(this::onChangeControllerSettingClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up any change to the manager's connection made while
        // another screen was in front.
        showConnectedDevice();
    }

    private void setLabels() {
        binding.appCompatTextView.setText(localizer.get("Welcome", "Welcome"));
        binding.txtConnectedToLabel.setText(localizer.get("ConnectedTo", "Connected to"));
        binding.txtDeviceTypeLabel.setText(localizer.get("SmartDeviceType", "Smart Device Type"));
        binding.txtDeviceSerialLabel.setText(localizer.get("SmartDeviceSN", "Smart Device SN"));
        binding.txtCoolerSerialLabel.setText(localizer.get("CoolerSN", "Cooler SN"));
        binding.txtCommStatusLabel.setText(localizer.get("CommunicationStatus", "Communication Status"));
        binding.txtChooseActionLabel.setText(localizer.get("ChooseAction", "Choose Action"));
        binding.btnConnect.setText(localizer.get("Connect", "Connect"));
        binding.btnAssignController.setText(localizer.get("AssignController", "Assign Controller"));
        binding.btnControllerStatus.setText(localizer.get("ControllerStatus", "Controller Status"));
        binding.btnErrorMessage.setText(localizer.get("ErrorMessages", "Error Messages"));
        binding.btnChangeControllerSetting.setText(localizer.get("ChangeControllerSettings", "Change Controller Settings"));
        binding.btnApplyDefaultSetting.setText(localizer.get("ApplyDefaultSettings", "Apply Default Settings"));
        binding.btnReplaceController.setText(localizer.get("ReplaceController", "Replace Controller"));
        binding.btnRemoveControllerOnly.setText(localizer.get("RemoveControllerOnly", "Remove Controller Only"));
        binding.btnUpgradeFirmware.setText(localizer.get("UpgradeFirmware", "Upgrade Firmware"));
        binding.btnDisconnect.setText(localizer.get("Disconnect", "Disconnect"));
    }

    /**
     * The device block and the Disconnect button show only while a device is connected.
     */
    private void showConnectedDevice() {
        SmartDeviceManager manager = ((TechnicianApp) getApplication()).getBleManager();
        SmartDevice device = manager.getCurrentDevice();
        // A device counts as connected only if the manager still holds one and does not report
        // itself disconnected. A device still held after a disconnect therefore shows nothing.
        boolean connected = device != null && !manager.isDisconnected();
        binding.outletDetailsGroup.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.btnDisconnect.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            binding.txtDeviceTypeValue.setText(device.getSmartDeviceType().getDeviceType());
            binding.txtDeviceSerialValue.setText(device.getSerialNumber());
            binding.txtCoolerSerialValue.setText(device.getCoolerId());
            // The status text is itself used as a localizer key, falling back to the raw status
            // when no translation exists.
            binding.txtCommStatusValue.setText(localizer.get(manager.getStatus(), manager.getStatus()));
        }
    }

    /**
     * The status screen is given the connected device as the device block shows it, and finds its
     * live state by its address; with no device connected its values stay blank.
     */
    private void onControllerStatusClick(View view) {
        SmartDeviceManager manager = ((TechnicianApp) getApplication()).getBleManager();
        SmartDevice device = manager.getCurrentDevice();
        // The model is created even with no device, so the status screen always receives a
        // non-null extra.
        ControllerStatusModel statusModel = new ControllerStatusModel();
        if (device != null && !manager.isDisconnected()) {
            statusModel.setCoolerSerialNumber(device.getCoolerId());
            statusModel.setDeviceSerialNumber(device.getSerialNumber());
            statusModel.setDeviceMacAddress(device.getAddress());
            statusModel.setDeviceType(device.getSmartDeviceType().getDeviceType());
            statusModel.setFirmwareVersion(manager.getFirmwareVersion());
        }
        Intent intent = new Intent(this, ControllerStatusV2.class);
        // The model travels as an intent extra under the shared key, so its type must be one
        // Intent.putExtra accepts, that is Serializable or Parcelable.
        intent.putExtra(TechnicianConstant.KEY_CONTROLLER_STATUS_MODEL, statusModel);
        startActivity(intent);
    }

    /**
     * Updates the connected device's firmware with the file of its device type. The menu's own link
     * is closed first (the device restarts into DFU mode); the updater connects on its own, and the
     * DFU dialog shows its status and progress until the outcome is shown as a message.
     */
    private void onUpgradeFirmwareClick(View view) {
        SmartDeviceManager manager = ((TechnicianApp) getApplication()).getBleManager();
        SmartDevice device = manager.getCurrentDevice();
        // The dialog needs the live link's serial, address and firmware version, so the upgrade
        // stops here with a message when there is no link.
        if (device == null || manager.isDisconnected()) {
            DialogUtils.showMessageDialog(this, null, localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
            return;
        }
        DialogDfuBinding dfuBinding = DialogDfuBinding.inflate(getLayoutInflater());
        dfuBinding.txtDeviceName.setText(device.getSerialNumber());
        dfuBinding.txtDeviceAddress.setText(device.getAddress());
        dfuBinding.txtDeviceFWVersion.setText(manager.getFirmwareVersion());
        // The dialog cannot be cancelled: it closes only through endFirmwareUpdate, when the
        // updater reports success, failure or a missing file.
        Dialog dfuDialog = new AlertDialog.Builder(this).setTitle(localizer.get("UpgradeFirmware", "Upgrade Firmware")).setView(dfuBinding.getRoot()).setCancelable(false).create();
        // The dialog's fields are filled before this disconnect, while the manager can still
        // report the firmware version of the live link.
        manager.disconnect(true);
        // Redrawn at once, so the menu stops showing the device as connected while the update
        // runs.
        showConnectedDevice();
        dfuDialog.show();

        // The three ending callbacks share endFirmwareUpdate. Progress and status only touch the
        // dialog's views and are posted through runOnUiThread, so they may arrive on any thread.
        firmwareUpdater = new FirmwareUpdater(this, new DFUCallback() {
            @Override
            public void onDFUSuccess(SmartDevice smartDevice, String message) {
                endFirmwareUpdate(dfuDialog, message);
            }

            @Override
            public void onDFUFailure(SmartDevice smartDevice, String message) {
                endFirmwareUpdate(dfuDialog, message);
            }

            @Override
            public void onDFUProgress(SmartDevice smartDevice, int percent) {
                runOnUiThread(() -> dfuBinding.dfuProgressBar.setProgress(percent));
            }

            @Override
            public void onDFUStatusUpdate(SmartDevice smartDevice, String message) {
                runOnUiThread(() -> dfuBinding.txtStatus.setText(message));
            }

            @Override
            public void onDFUFileMissing(SmartDevice smartDevice, String message) {
                endFirmwareUpdate(dfuDialog, message);
            }
        }, device.getAddress());
        // Sollatek controllers keep their address in DFU mode; the others are asked for theirs.
        firmwareUpdater.setDfuMacAddress(device.getAddress());
        // Both settings must be in place before connectToDevice starts the update.
        firmwareUpdater.setMacAddressRequested(true);
        firmwareUpdater.connectToDevice(device);
    }

    /**
     * Every ending runs the same steps on the UI thread: release the updater with the outcome
     * text, close the progress dialog, then show that text as the final message.
     */
    private void endFirmwareUpdate(Dialog dfuDialog, String message) {
        runOnUiThread(() -> {
            firmwareUpdater.release(message);
            dfuDialog.dismiss();
            DialogUtils.showMessageDialog(this, localizer.get("UpgradeFirmware", "Upgrade Firmware"), message, localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
        });
    }

    /**
     * The default-settings screen works on the connected controller; it is given its type and
     * serial number.
     */
    private void onApplyDefaultSettingClick(View view) {
        SmartDeviceManager manager = ((TechnicianApp) getApplication()).getBleManager();
        SmartDevice device = manager.getCurrentDevice();
        Intent intent = new Intent(this, FFM2BBApplyDefaultSetting.class);
        // Without a connected device the screen is opened with neither extra.
        if (device != null && !manager.isDisconnected()) {
            intent.putExtra(TechnicianConstant.KEY_DEVICE_TYPE, device.getSmartDeviceType().getDeviceType());
            intent.putExtra(TechnicianConstant.KEY_DEVICE_SERIAL, device.getSerialNumber());
        }
        startActivity(intent);
    }

    /**
     * The cooler is looked up first; the look-up screen opens the settings screen of its device type.
     */
    private void onChangeControllerSettingClick(View view) {
        startActivity(new Intent(this, ScanCoolerOrTechIdV2.class));
    }

    /**
     * Uses the same disconnect(true) call as a device tap and the upgrade. The block is redrawn
     * immediately rather than waiting for the onDisconnected callback.
     */
    private void onDisconnectClick(View view) {
        ((TechnicianApp) getApplication()).getBleManager().disconnect(true);
        showConnectedDevice();
    }

    /**
     * Connect: the permissions first, then Bluetooth (the system's prompt while it is off), then
     * the list of nearby controllers.
     */
    private void onConnectClick(View view) {
        // This activity is the helper's PermissionListener, so the list it asks for comes from
        // getRequiredPermissions and the outcome arrives in onPermissionsGranted or
        // onPermissionsDenied.
        permissionHelper = new PermissionHelper(this, null, this);
        permissionHelper.requestPermissions("");
    }

    @Override
    public Map getRequiredPermissions() {
        // Location permissions are asked on every Android version. The two Bluetooth permissions
        // are added only from Android 12 (VERSION_CODES.S) on, where BLE scanning and connecting
        // require them.
        Map<String, PermissionEntry> map = new HashMap<>();
        map.put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionEntry("Location", 0));
        map.put(Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionEntry("", 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            map.put("android.permission.BLUETOOTH_SCAN", new PermissionEntry("Bluetooth Scan", 0));
            map.put("android.permission.BLUETOOTH_CONNECT", new PermissionEntry("Bluetooth Connect", 0));
        }
        return map;
    }

    @Override
    public void onPermissionsGranted() {
        // Both an enabled adapter and the BLE feature are required. If either is missing the
        // enable prompt is shown, and its answer returns through onActivityResult.
        if (BluetoothAdapterHelper.isEnabled(getApplicationContext()) && BluetoothAdapterHelper.hasLeFeature(getApplicationContext())) {
            showDeviceList();
        } else {
            BluetoothAdapterHelper.requestEnable(this);
        }
    }

    @Override
    public void onPermissionsDenied() {
        // Nothing is scanned; the menu stays and Connect asks again.
    }

    /**
     * Scans for the controller types the app serves and lists them as they are found; the scan
     * stops when the list is closed.
     */
    private void showDeviceList() {
        // Any earlier scan is stopped first, so only one scanner reports into the new list.
        stopScanner();
        scanner = new BluetoothLeScanner("ChooseActionV2", this, getApplicationContext(), true, PreferenceStore.isLimitLocation(getApplicationContext()));
        // The scanner is given the type ids of the three Sollatek controllers as its supported
        // list.
        scanner.setSupportedDeviceIdList(new int[]{SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(),
                SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId(), SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()});
        DialogDeviceListBinding listBinding = DialogDeviceListBinding.inflate(getLayoutInflater());
        deviceListAdapter = new DeviceListAdapter(this, new ArrayList());
        listBinding.deviceList.setAdapter(deviceListAdapter);
        // A tap passes the adapter's item at that position to onDeviceClick, cast to SmartDevice.
        listBinding.deviceList.setOnItemClickListener((parent, view, position, id) -> onDeviceClick((SmartDevice) deviceListAdapter.getItem(position)));
        deviceListDialog = new AlertDialog.Builder(this).setTitle(localizer.get("NearByDevices", "NearBy Devices")).setView(listBinding.getRoot())
                .setNegativeButton(localizer.get("Cancel", "Cancel"), (dialog, which) -> dialog.dismiss()).create();
        // Every dismissal stops the scan through this listener: Cancel, a device tap, or back.
        deviceListDialog.setOnDismissListener(dialog -> stopScanner());
        deviceListDialog.show();
        // The scan starts only after the dialog and its adapter exist, so the first results have
        // somewhere to go.
        scanner.startScanDevice(-1, true, ScanMode.SmartDevices);
    }

    /**
     * The tapped controller is connected with its stored password, after the link to the one
     * connected before is closed as Disconnect closes it; the device block follows the connection.
     */
    private void onDeviceClick(SmartDevice device) {
        // Closing the list first also stops the scan, through its dismiss listener, before the
        // connect begins.
        deviceListDialog.dismiss();
        // The stored password is looked up by the device's trimmed address.
        device.setPassword(DeviceUtils.getDevicePassword(this, device.getAddress().trim(), null));
        // Also stored in DeviceUtils.currentDevice, the shared slot that other screens, such as
        // the RE dashboard, read the chosen device from.
        DeviceUtils.currentDevice = device;
        SmartDeviceManager manager = ((TechnicianApp) getApplication()).getBleManager();
        // Becoming the listener before connecting makes onConnected, onDisconnected and onStatus
        // redraw this menu.
        manager.setListener(this);
        manager.disconnect(true);
        manager.connect(device);
        // Redrawn at once; the block then shows whatever the manager reports until a callback
        // redraws it.
        showConnectedDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan is stopped here too, in case the activity ends while the list is still open.
        stopScanner();
    }

    private void stopScanner() {
        if (scanner != null) {
            scanner.onDestroy();
            // Clearing the field makes any late report from the stopped scanner fail the identity
            // check in onDeviceFound.
            scanner = null;
        }
    }

    @Override
    public void onDeviceFound(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore deviceStore, SmartDevice smartDevice, Context context, boolean ownerFlag, SmartDeviceModel smartDeviceModel) {
        runOnUiThread(() -> {
            // Reports from a scanner that has since been replaced or stopped are ignored.
            if (bluetoothLeScanner == scanner) {
                // The whole list is replaced with the store's current list, rather than only the
                // one device found being added.
                deviceListAdapter.replaceDevices(deviceStore.getDeviceList());
            }
        });
    }

    @Override
    public void onScanFinished(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore deviceStore, Context context, boolean ownerFlag) {
    }

    @Override
    public void onScanFailed(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore deviceStore, Context context, boolean ownerFlag, int errorCode) {
    }

    @Override
    public void onConnected(SmartDevice device) {
        // Each connection event only redraws the device block, posted to the UI thread because
        // these callbacks can arrive on another thread.
        runOnUiThread(this::showConnectedDevice);
    }

    @Override
    public void onDisconnected(SmartDevice device) {
        runOnUiThread(this::showConnectedDevice);
    }

    @Override
    public void onStatus(SmartDevice device, String name) {
        runOnUiThread(this::showConnectedDevice);
    }

    @Override
    public void onRawData(SmartDevice device, boolean response, ByteArrayOutputStream responseData) {
    }

    @Override
    public void onConnectionChanged(SmartDevice device, String type, Boolean status) {
    }

    @Override
    public void onRssiUpdate(SmartDevice device, int type, int result, double liters, String units) {
    }

    @Override
    public void onProgress(SmartDevice device, int type, int result) {
    }

    @Override
    public void onCommandComplete(SmartDevice device, ArrayList<CommandResponse> types, ByteArrayOutputStream responseData) {
    }

    @Override
    public void onAckProgress(SmartDevice device, int type, int result) {
    }

    @Override
    public void onCommandData(SmartDevice device, CommandType commandType, ArrayList<CommandResponse> commands, ByteArrayOutputStream responseData) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so the helper sees the results of requests it started itself.
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
        // When the Bluetooth prompt is accepted, the device list opens straight away; when it is
        // refused, the menu stays as it is.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == RESULT_OK) {
            showDeviceList();
        } else if (requestCode == REQUEST_ASSIGN_CONTROLLER && resultCode == RESULT_OK && data != null) {
            assignController(data.getStringExtra("KeyControllerSN"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Assigns the scanned controller to the user's client on the server once the connection to it
     * is found secure; both run in the background behind the progress dialog, and the server's
     * answer is shown.
     */
    private void assignController(String controllerSerial) {
        // The progress dialog stays up across both background steps, and every path hides it:
        // insecure, error, and both outcomes of sendAssignment.
        showProgressDialog(localizer.get("SecurityChecking", "Checking for secure connection..."));
        // The check runs on the io scheduler and its result is handled on the main thread.
        Single.fromCallable(() -> TechnicianUtils.checkSecureConnection(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secure -> {
                    if (secure) {
                        sendAssignment(controllerSerial);
                    } else {
                        hideProgressDialog();
                        DialogUtils.showMessageDialog(this, null, localizer.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog, which) -> {
                            dialog.dismiss();
                            // An insecure connection ends the app once the message is dismissed:
                            // finishAffinity closes this task's activities and System.exit stops
                            // the process.
                            finishAffinity();
                            System.exit(0);
                        });
                    }
                }, error -> hideProgressDialog());
    }

    private void sendAssignment(String controllerSerial) {
        Single.fromCallable(() -> {
                    Map<String, Object> params = new HashMap<>();
                    // The request carries the stored token and the scanned serial. The server URL
                    // is chosen by the stored prefix index.
                    params.put(ApiConstants.RQ_KEY.BD_TOKEN, PreferenceStore.getBdToken(this));
                    params.put(ApiConstants.RQ_KEY.DEVICE_SN, controllerSerial);
                    String serverUrl = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(this));
                    return new TechnicianApiClient(serverUrl, this).assignDevice(serverUrl, params);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAssignmentAnswer, error -> showAssignmentAnswer(null));
    }

    private void showAssignmentAnswer(HttpModel answer) {
        hideProgressDialog();
        String message = localizer.get("SomethingWentWrong", "Something went wrong, please try again.");
        try {
            // optString also keeps the general message when the answer is JSON without the message
            // key, for example {"ok":true}.
            message = new JSONObject(answer.getResponse()).optString(ApiConstants.RS_KEY.MESSAGE, message);
        } catch (Exception ex) {
            // no answer, or not JSON: the general message stays
        }
        DialogUtils.showMessageDialog(this, localizer.get("AssignController", "Assign Controller"), message, localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
    }
}

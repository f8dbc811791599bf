package com.selberex.technicianapp.v2;

import res.ColorIds;

import app.technician.DeviceInfo;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.databinding.ChooseActionV2Binding;
import com.selberex.technicianapp.databinding.DialogDfuBinding;
import com.selberex.technicianapp.v2.dfu.callback.DFUCallback;
import com.selberex.technicianapp.util.TechnicianConstant;
import com.selberex.technicianapp.v2.controllersetting.ScanCoolerOrTechIdV2;
import com.selberex.technicianapp.v2.controllerstatus.v2.ControllerStatusV2;
import com.selberex.technicianapp.v2.controllerstatus.model.ControllerStatusModel;
import com.selberex.technicianapp.v2.defaultsetting.FFM2BBApplyDefaultSetting;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;

import dfu.FirmwareUpdater;

/**
 * The main menu after login: the connected device, if any, and one button per technician task.
 * A button opens its screen; a task whose screen is not part of the app has no action.
 */
public class ChooseActionV2 extends BaseActivity {

    private ChooseActionV2Binding binding;
    private FirmwareUpdater firmwareUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), ColorIds.statusBar, true);
        binding = DataBindingUtil.setContentView(this, R.layout.choose_action_v2);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.titleText.setText(getString(R.string.app_name));
        binding.toolbarLayout.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Choose Action"));
        setLabels();
        binding.txtAppVersion.setText("v" + DeviceInfo.getAppVersionName(this));
        binding.btnDisconnect.setOnClickListener(this::onDisconnectClick);
        binding.btnUpgradeFirmware.setOnClickListener(this::onUpgradeFirmwareClick);
        binding.btnControllerStatus.setOnClickListener(this::onControllerStatusClick);
        binding.btnApplyDefaultSetting.setOnClickListener(this::onApplyDefaultSettingClick);
        binding.btnChangeControllerSetting.setOnClickListener(this::onChangeControllerSettingClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        boolean connected = device != null && !manager.isDisconnected();
        binding.outletDetailsGroup.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.btnDisconnect.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            binding.txtDeviceTypeValue.setText(device.getSmartDeviceType().getDeviceType());
            binding.txtDeviceSerialValue.setText(device.getSerialNumber());
            binding.txtCoolerSerialValue.setText(device.getCoolerId());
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
        ControllerStatusModel statusModel = new ControllerStatusModel();
        if (device != null && !manager.isDisconnected()) {
            statusModel.setCoolerSerialNumber(device.getCoolerId());
            statusModel.setDeviceSerialNumber(device.getSerialNumber());
            statusModel.setDeviceMacAddress(device.getAddress());
            statusModel.setDeviceType(device.getSmartDeviceType().getDeviceType());
            statusModel.setFirmwareVersion(manager.getFirmwareVersion());
        }
        Intent intent = new Intent(this, ControllerStatusV2.class);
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
        if (device == null || manager.isDisconnected()) {
            DialogUtils.showMessageDialog(this, null, localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
            return;
        }
        DialogDfuBinding dfuBinding = DialogDfuBinding.inflate(getLayoutInflater());
        dfuBinding.txtDeviceName.setText(device.getSerialNumber());
        dfuBinding.txtDeviceAddress.setText(device.getAddress());
        dfuBinding.txtDeviceFWVersion.setText(manager.getFirmwareVersion());
        Dialog dfuDialog = new AlertDialog.Builder(this).setTitle(localizer.get("UpgradeFirmware", "Upgrade Firmware")).setView(dfuBinding.getRoot()).setCancelable(false).create();
        manager.disconnect(true);
        showConnectedDevice();
        dfuDialog.show();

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
        firmwareUpdater.setMacAddressRequested(true);
        firmwareUpdater.connectToDevice(device);
    }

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

    private void onDisconnectClick(View view) {
        ((TechnicianApp) getApplication()).getBleManager().disconnect(true);
        showConnectedDevice();
    }
}

package com.selberex.technicianapp.v2;

import res.ColorIds;

import app.technician.DeviceInfo;
import app.technician.TechnicianUtils;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.databinding.ChooseActionV2Binding;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;

/**
 * The main menu after login: the connected device, if any, and one button per technician task.
 * A button opens its screen; a task whose screen is not part of the app has no action.
 */
public class ChooseActionV2 extends BaseActivity {

    private ChooseActionV2Binding binding;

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

    private void onDisconnectClick(View view) {
        ((TechnicianApp) getApplication()).getBleManager().disconnect(true);
        showConnectedDevice();
    }
}

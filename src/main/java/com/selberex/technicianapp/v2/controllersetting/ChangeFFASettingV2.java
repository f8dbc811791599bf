/*
 * Connects over Bluetooth LE to the device the shared BLE manager returns from getDevice2, reads
 * its controller parameters, lets the user edit them, writes the changes back to the device and
 * then uploads the full set to a server. Reading runs connectDevice → onConnected → a
 * READ_FFA_PARAMETER command → onCommandComplete → handleReadResponse, applyParameter and
 * populateFields. Writing starts when the user applies, and runs buildAndSendParameters →
 * startChunkedSend → sendNextChunk, which repeats once per acknowledged chunk, then
 * buildParameterJson → submitParameters. The parameter strings, change flags and chunk counters
 * are instance fields shared by these steps, and resetState and resetChangeFlags wipe them on
 * connect, disconnect, destroy and after a completed write. Every device command passes through
 * sendCommandIfReady, which delays it 500 ms and arms a 10 s reply timeout that ends in a
 * disconnect.
 */
package com.selberex.technicianapp.v2.controllersetting;

import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;
import app.databinding.EditFormBinding;
import app.databinding.ScrollFormBaseBinding;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIdTable;

import base.BaseActivity;

import io.reactivex.disposables.Disposable;

import app.technician.AppInitializer;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import model.CommandResponse;
import app.model.ParameterEntry;
import response.ApiResponse;
import filter.DecimalInputFilter;
import broadcast.LocalBroadcastHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both the click listener for the parameter rows and the SmartDeviceCallback of the shared
 * manager, so every BLE event for the connected device arrives in the callback methods below.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class ChangeFFASettingV2 extends BaseActivity implements View.OnClickListener, SmartDeviceCallback {
    private ScrollFormBaseBinding binding;
    /**
     * Shared BLE manager from the application object; onCreate registers this activity as its
     * listener and onDestroy removes it, and almost every device step checks it for null before
     * use.
     */
    private SmartDeviceManager deviceManager = null;
    /**
     * Device being worked on; sendCommandIfReady and the apply checks refuse to send anything
     * while it is null.
     */
    private SmartDevice selectedDevice;
    private DeviceModel deviceModel;
    /**
     * Main-looper handler that carries both the 10 s reply timeout and the 500 ms delayed command
     * sends, so clearing all of its messages also drops any command still waiting to go out.
     */
    private Handler timeoutHandler = null;
    /**
     * Kept as one field so the same instance can be removed in onCommandComplete, onDisconnected
     * and sendNextChunk; a new lambda each time could not be cancelled.
     */
    private Runnable readTimeoutRunnable = () -> onReadTimeout();
    /**
     * Upload subscription from sendJsonInBackground, kept so it can be disposed once the server
     * answers or fails.
     */
    private Disposable subscription;
    /**
     * Main-looper handler that runs the repeated EVENT_COUNT sends which follow a successful read.
     */
    private Handler retryHandler = null;
    /**
     * Set just before the success dialog in sendNextChunk and cleared again by resetChangeFlags.
     */
    private boolean changePending = false;
    /**
     * False from connectDevice until onConnected; onDisconnected offers the retry dialog while it
     * is still false (or after onReadTimeout clears it) and sends the disconnect broadcast once it
     * is true.
     */
    private boolean reconnectAttempted = false;

    /**
     * Parameter values as display text, filled by applyParameter from a read, by validateAndApply
     * from an edit and from the screen in buildAndSendParameters; resetState sets all nine back to
     * empty.
     */
    private String dayCutInValue = "";
    private String dayCutOutValue = "";
    private String nightCutInValue = "";
    private String nightCutOutValue = "";
    private String defrostIntervalValue = "";
    private String defrostDurationValue = "";
    private String doorThresholdValue = "";
    private String lightsOnDelayValue = "";
    private String lightsOffDelayValue = "";

    /**
     * Switch states as "1" or "0" text; a read stores the device text here, and onClick overwrites
     * both from the switches just before a write.
     */
    private String lightsSwitchValue = "0";
    private String lightRegulationValue = "0";


    /**
     * Each flag is set only by a successful edit in validateAndApply; buildAndSendParameters
     * encodes just the parameters whose flag is set, and onClick refuses to send when none is set
     * and neither switch moved.
     */
    private boolean dayCutInChanged = false;
    private boolean dayCutOutChanged = false;
    private boolean nightCutInChanged = false;
    private boolean nightCutOutChanged = false;
    private boolean defrostIntervalChanged = false;
    private boolean defrostDurationChanged = false;
    private boolean doorThresholdChanged = false;
    private boolean lightRegulationChanged = false;
    private boolean lightsSwitchChanged = false;
    private boolean lightsOnDelayChanged = false;
    private boolean lightsOffDelayChanged = false;
    /**
     * Switch positions captured by populateFields right after a read; comparing them with the
     * Value strings shows whether the user moved a switch.
     */
    private String lightRegulationState = "0";
    private String lightsSwitchState = "0";


    /**
     * Transfer state for one chunked write: startChunkedSend fills it and sendNextChunk advances
     * it. largePacketEnabled comes from the manager's isPacketSizeAccepted in updateFirmwareInfo
     * and selects 235-byte instead of 15-byte chunks.
     */
    private boolean largePacketEnabled = false;
    private byte[] payload = null;
    private int payloadLength = 0;
    private int lastChunkSize = 0;
    private int chunkCount = 0;
    /**
     * Number of chunks sent so far, 0 before the first; sendNextChunk increments it before
     * building a chunk, so chunk numbers start at 1.
     */
    private int chunkIndex = 0;
    private int chunkSize = 15;
    /**
     * Byte position in payload where the next full chunk starts.
     */
    private int chunkOffset = 0;


    /**
     * Counts EVENT_COUNT sends made by retryRunnable; it is not touched by resetState or
     * resetChangeFlags, so its cap of six applies across every read in this activity instance.
     */
    private int retryCount = 0;

    /**
     * Reacts to the Bluetooth adapter being switched on or off while this screen is open.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with no action throws here instead of reaching the checks below.
            Objects.requireNonNull(action);
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Adapter back on: reconnect to the manager's device, which also resets all
                    // edits through connectDevice.
                    case BluetoothAdapter.STATE_ON -> {
                        if (deviceManager != null) {
                            connectDevice(deviceManager.getDevice2());
                        }
                    }
                    // Adapter off: show the disconnected badge and ask the user to turn Bluetooth
                    // on again.
                    case BluetoothAdapter.STATE_OFF -> {
                        setProgressVisible(false);
                        BluetoothAdapterHelper.requestEnable(ChangeFFASettingV2.this);
                    }
                }
            }
        }
    };
    /**
     * Posted 30 s after each read; every run sends EVENT_COUNT and re-posts itself, so sends
     * happen at 30, 60 … 180 s until retryCount reaches 6. Each send still goes through
     * sendCommandIfReady, so a disconnected device shows the connect dialog instead of sending.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount < 6) {
                retryCount++;
                sendCommandIfReady(CommandType.EVENT_COUNT, null);
                retryHandler.postDelayed(this, 30_000);
            }
        }
    };


    /**
     * Wires up the layout, the BLE listener and both handlers, then either asks for Bluetooth to
     * be enabled or starts connecting at once; the parameter read itself begins in onConnected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), ColorIds.status_bar, true);
        binding = DataBindingUtil.setContentView(this, LayoutIds.scroll_form_base);
        setRootView(binding.getRoot());
        // The BLE manager is shared through the application object; if it is null no connection is
        // attempted, and later device steps fail their null checks.
        SmartDeviceManager smartDevManager = ((TechnicianApp) getApplicationContext()).getBleManager();
        deviceManager = smartDevManager;
        if (smartDevManager != null) {
            deviceManager.setListener(this);
        }
        AppInitializer.init();
        setupToolbar(binding.footerToolbar.toolbar);
        binding.footerToolbar.titleText.setText(getString(StringIds.app_name));
        try {
            String versionName = TechnicianUtils.getAppVersionLabel(this, "Change Controller Settings");
            binding.footerToolbar.subtitleText.setText(versionName);
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        try {
            deviceModel = getIntent().getParcelableExtra("KeyDeviceModel");
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        // On API 33 and later the registerReceiver overload that takes an export flag is used.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothStateReceiver, intentFilter);
        }
        // Both handlers must exist before the first connect, because the command path, the read
        // handler and onDisconnected post to or clear them.
        timeoutHandler = new Handler(Looper.getMainLooper());
        retryHandler = new Handler(Looper.getMainLooper());
        initViews();
        // Without Bluetooth, the connect waits for onActivityResult or the adapter broadcast;
        // otherwise the manager's device is connected now and its progress bar spins.
        if (!BluetoothAdapterHelper.isEnabled(this)) {
            BluetoothAdapterHelper.requestEnable(this);
        } else if (deviceManager != null) {
            binding.progressBar.setIndeterminate(true);
            selectedDevice = deviceManager.getDevice2();
            showStatus(localizer.get("ReadingParameters", "Reading parameters..."));
            connectDevice(selectedDevice);
        }
        // populateFields sets these switches in code after a read, and setChecked fires these
        // listeners whenever the state changes.
        binding.headerParameters.l0Switch.setOnCheckedChangeListener((button, isChecked) -> onLightRegulationToggled(button, isChecked));
        binding.headerParameters.l3Switch.setOnCheckedChangeListener((button, isChecked) -> onLightsSwitchToggled(button, isChecked));
    }

    private void onLightRegulationToggled(CompoundButton buttonView, boolean isChecked) {
        lightRegulationChanged = lightRegulationState.equals(lightRegulationValue);
    }

    private void onLightsSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        lightsSwitchChanged = lightsSwitchState.equals(lightsSwitchValue);
    }

    /**
     * Fills the labels from the localizer with built-in English fallbacks, shows the device
     * identity from deviceModel, and sends taps on each editable parameter's label or value to
     * onClick.
     */
    private void initViews() {
        binding.titleLabel.setText(localizer.get("ChangeControllerParametersOn", "Change controller parameters on"));
        binding.coolerSerialLabel.setText(String.format("%s: ", localizer.get("CoolerSerialNumber", "Cooler Serial Number")));
        binding.equipmentNumberLabel.setText(String.format("%s: ", localizer.get("CCEPEquipmentNumber", "Northwind Equipment Number")));
        binding.smartDeviceSerialLabel.setText(String.format("%s: ", localizer.get("SmartDeviceSN", "Smart Device SN")));
        binding.macAddressLabel.setText(localizer.get("FFMACAddress", "MAC Address: "));
        binding.deviceStatusLabel.setText(String.format("%s: ", localizer.get("DeviceStatus", "Device Status")));
        binding.firmwareVersionLabel.setText(localizer.get("FirmwareVersion", "Firmware Version: "));
        binding.smartDeviceTypeLabel.setText(String.format("%s: ", localizer.get("SmartDeviceType", "Smart Device Type")));
        binding.communicationStatusLabel.setText(localizer.get("CommunicationStatus", "Communication Status"));
        binding.headerParameters.dniLabel.setText(localizer.get("DNI", "Normal mode cut-in value – Day Mode"));
        binding.headerParameters.dnoLabel.setText(localizer.get("DNO", "Normal mode cut-out value – Day Mode"));
        binding.headerParameters.nniLabel.setText(localizer.get("NNI", "Normal mode cut-in value – Night Mode"));
        binding.headerParameters.nnoLabel.setText(localizer.get("NNO", "Normal mode cut-out value – Night Mode"));
        binding.headerParameters.df3Label.setText(localizer.get("DF3", "Defrost Start Interval (in hours)"));
        binding.headerParameters.df4Label.setText(localizer.get("DF4", "Defrost Duration (in minutes)"));
        binding.headerParameters.dotLabel.setText(localizer.get("DOT", "Learning algorithm door operation duration threshold (Seconds)"));
        binding.headerParameters.l0Label.setText(localizer.get("L0", "Enable Light Regulation by Logic"));
        binding.headerParameters.l1Label.setText(localizer.get("L1", "Lights ON delay (NIGHT to DAY mode switch)"));
        binding.headerParameters.l2Label.setText(localizer.get("L2", "Lights OFF delay (DAY to NIGHT mode switch)"));
        binding.headerParameters.l3Label.setText(localizer.get("L3", "Lights switch enable"));
        // deviceModel comes from the intent extra read in onCreate just before this call.
        binding.coolerSerialValue.setText(deviceModel.getCoolerSerialNumber());
        binding.equipmentNumberValue.setText(deviceModel.getEquipmentNumber());
        binding.smartDeviceSerialValue.setText(deviceModel.getSmartDeviceSerialNumber());
        binding.macAddressValue.setText(deviceModel.getSmartDeviceMacAddress());
        binding.smartDeviceTypeValue.setText(deviceModel.getSmartDeviceType());
        binding.headerParameters.dniLabel.setOnClickListener(this);
        binding.headerParameters.dnoLabel.setOnClickListener(this);
        binding.headerParameters.nniLabel.setOnClickListener(this);
        binding.headerParameters.nnoLabel.setOnClickListener(this);
        binding.headerParameters.df3Label.setOnClickListener(this);
        binding.headerParameters.df4Label.setOnClickListener(this);
        binding.headerParameters.dotLabel.setOnClickListener(this);
        // The L0 and L3 switches get no click listener here; they change through their own toggle
        // listeners set in onCreate.
        binding.headerParameters.l1Label.setOnClickListener(this);
        binding.headerParameters.l2Label.setOnClickListener(this);
        binding.headerParameters.dniValue.setOnClickListener(this);
        binding.headerParameters.dnoValue.setOnClickListener(this);
        binding.headerParameters.nniValue.setOnClickListener(this);
        binding.headerParameters.nnoValue.setOnClickListener(this);
        binding.headerParameters.df3Value.setOnClickListener(this);
        binding.headerParameters.df4Value.setOnClickListener(this);
        binding.headerParameters.dotValue.setOnClickListener(this);
        binding.headerParameters.l1Value.setOnClickListener(this);
        binding.headerParameters.l2Value.setOnClickListener(this);
        binding.footerToolbar.backButton.setOnClickListener(this);
    }


    /**
     * Maps each label/value pair to the parameter code shared by showEditDialog,
     * getParameterLabel, getCurrentValue and validateAndApply: 1 dnI, 2 dnO, 3 nnI, 4 nnO, 5 dF3,
     * 6 dF4, 7 dOt, 9 L1, 10 L2; there is no code 8.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdTable.dni_label || id == ViewIdTable.dni_value) {
            showEditDialog(1);
        } else if (id == ViewIdTable.dno_label || id == ViewIdTable.dno_value) {
            showEditDialog(2);
        } else if (id == ViewIdTable.nni_label || id == ViewIdTable.nni_value) {
            showEditDialog(3);
        } else if (id == ViewIdTable.nno_label || id == ViewIdTable.nno_value) {
            showEditDialog(4);
        } else if (id == ViewIdTable.df3_label || id == ViewIdTable.df3_value) {
            showEditDialog(5);
        } else if (id == ViewIdTable.df4_label || id == ViewIdTable.df4_value) {
            showEditDialog(6);
        } else if (id == ViewIdTable.dot_label || id == ViewIdTable.dot_value) {
            showEditDialog(7);
        } else if (id == ViewIdTable.l1_label || id == ViewIdTable.l1_value) {
            showEditDialog(9);
        } else if (id == ViewIdTable.l2_label || id == ViewIdTable.l2_value) {
            showEditDialog(10);
        } else if (id == ViewIdTable.apply_button) {
            // Apply is refused unless a device is selected and the manager reports ready;
            // buildAndSendParameters checks the same again.
            if (selectedDevice == null || deviceManager == null || !deviceManager.isReady()) {
                DialogUtils.showHtmlDialog(getString(StringIds.app_name), localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
                return;
            }
            // The switch positions are copied into the Value strings here so the comparison below
            // and buildAndSendParameters see the current state.
            lightRegulationValue = binding.headerParameters.l0Switch.isChecked() ? "1" : "0";
            lightsSwitchValue = binding.headerParameters.l3Switch.isChecked() ? "1" : "0";
            // Nothing to send when no edit flag is set and both switches still match the snapshot
            // taken after the read.
            if (!dayCutInChanged && !dayCutOutChanged && !nightCutInChanged && !nightCutOutChanged && !defrostIntervalChanged && !defrostDurationChanged && !doorThresholdChanged &&
                    !lightsOnDelayChanged && !lightsOffDelayChanged && lightRegulationState.equalsIgnoreCase(lightRegulationValue) && lightsSwitchState.equalsIgnoreCase(lightsSwitchValue)) {
                DialogUtils.showMessageDialog(this, getString(StringIds.app_name), localizer.get("PleaseChangeAtleastOneParameter", "Please change at least one parameter."), localizer.get("OK", "Okay"), false, (dialog, which) -> {
                    dialog.dismiss();
                });
                return;
            }
            buildAndSendParameters();
        }
    }

    /**
     * Builds a new edit dialog for one parameter code each time. The min/max labels, the N/A
     * checkbox and the input filters depend on the code, while the ranges are actually enforced
     * later in validateAndApply.
     */
    private void showEditDialog(int parameterType) {
        try {
            EditFormBinding editDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds.edit_form, null, false);
            Dialog editDialog = new Dialog(this, StyleIds.dialog_theme);
            editDialog.setContentView(editDialogBinding.getRoot());
            editDialogBinding.minLabel.setText(localizer.get("MinValue", "Min: "));
            editDialogBinding.maxLabel.setText(localizer.get("MaxValue", "Max: "));
            // Displayed ranges: 1–255 for dOt, dF3 and dF4, 0–255 for L1 and L2, and -40 to 40 for
            // the four temperatures; these match the checks in validateAndApply.
            if (parameterType == 7 || parameterType == 5 || parameterType == 6) {
                editDialogBinding.minValue.setText(String.valueOf(1));
                editDialogBinding.maxValue.setText(String.valueOf(255));
            } else if (parameterType == 9 || parameterType == 10) {
                editDialogBinding.minValue.setText(String.valueOf(0));
                editDialogBinding.maxValue.setText(String.valueOf(255));
            } else {
                editDialogBinding.minValue.setText(String.valueOf(-40));
                editDialogBinding.maxValue.setText(String.valueOf(40));
            }

            // Only the defrost parameters can be switched off (N/A)
            if (parameterType == 5 || parameterType == 6) {
                editDialogBinding.notApplicableCheck.setVisibility(View.VISIBLE);
            } else {
                editDialogBinding.notApplicableCheck.setVisibility(View.GONE);
            }
            editDialogBinding.titleText.setText(getParameterLabel(parameterType));
            // The dialog starts from the value shown on screen, not the last read value, so an
            // earlier edit that was not yet sent appears again.
            String currentValue = getCurrentValue(parameterType);
            if (currentValue.equalsIgnoreCase("N/A")) {
                editDialogBinding.notApplicableCheck.setChecked(true);
                editDialogBinding.valueInput.setText("0");
            } else {
                editDialogBinding.valueInput.setText(currentValue);
                editDialogBinding.notApplicableCheck.setChecked(false);
            }
            editDialogBinding.setButton.setText(localizer.get("Set", "Set"));
            editDialogBinding.cancelButton.setText(localizer.get("Cancel", "Cancel"));
            // Integer parameters accept digits only and at most three characters, so the largest
            // value that can be typed is 999, which validateAndApply rejects above 255; a minus
            // sign cannot be typed, so parseInt never sees a negative number.
            if (parameterType == 7 || parameterType == 5 || parameterType == 6 || parameterType == 9 || parameterType == 10) {
                editDialogBinding.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] filters = new InputFilter[2];
                // Returning null keeps the inserted text and returning an empty string drops it,
                // so any insertion that contains a non-digit is rejected as a whole: pasting "12a"
                // adds nothing.
                InputFilter numericFilter = (source, start, end, dest, dstart, dend) -> {
                    if (source.toString().matches("[0-9]*")) {
                        return null;
                    }
                    return "";
                };
                filters[0] = numericFilter;
                filters[1] = new InputFilter.LengthFilter(3);
                editDialogBinding.valueInput.setFilters(filters);
            } else {
                // The four temperatures use DecimalInputFilter with the phone keypad instead of
                // the digits-only filter, so they are not limited to unsigned whole numbers.
                editDialogBinding.valueInput.setFilters(new InputFilter[]{new DecimalInputFilter(5, 2, Double.POSITIVE_INFINITY)});
                editDialogBinding.valueInput.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            editDialogBinding.cancelButton.setOnClickListener(v -> editDialog.dismiss());
            // The dialog stays open after invalid input; validateAndApply dismisses it only after
            // it stores a value.
            editDialogBinding.setButton.setOnClickListener(v -> validateAndApply(editDialogBinding, parameterType, editDialog, v));
            editDialog.show();
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Checks the typed text against the range for its parameter code. On success it stores the
     * value in the matching Value string, shows it on screen and sets the change flag; the device
     * only receives it when the user applies. Invalid input shows a centred toast and leaves the
     * dialog open.
     */
    private void validateAndApply(EditFormBinding editDialogBinding, int parameterType, Dialog editDialog, View v) {
        if (editDialogBinding.valueInput.getText() == null) {
            return;
        }
        if (TextUtils.isEmpty(editDialogBinding.valueInput.getText().toString())) {
            Toast.makeText(ChangeFFASettingV2.this, localizer.get("ValueBlank", "Value cannot be blank"), Toast.LENGTH_SHORT).show();
            return;
        }
        // dOt takes whole numbers 1–255. The digits-only filter lets parseInt succeed, and "000"
        // parses to 0, which is refused.
        if (parameterType == 7) {
            int value = Integer.parseInt(editDialogBinding.valueInput.getText().toString());
            if (value < 1 || value > 255) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "dOt", 1, 255), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            doorThresholdValue = String.valueOf(value);
            binding.headerParameters.dotValue.setText(String.valueOf(value));
            doorThresholdChanged = true;
            editDialog.dismiss();
            return;
        }
        // Temperatures get a separate parse check first, so text that Float cannot read shows the
        // range toast instead of throwing out of the click handler.
        if (parameterType >= 1 && parameterType <= 4) {
            try {
                Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            } catch (NumberFormatException e) {
                // The array picks the parameter name by code: code 3 gives index 2, "nnI".
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), new String[]{"dnI", "dnO", "nnI", "nnO"}[parameterType - 1], -40, 40), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        }
        // Temperatures are stored as Float text, so typing 4 stores and shows "4.0"; buildDnIParam
        // later multiplies the value by 10.
        if (parameterType == 1) {
            float value = Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            if (value < -40 || value > 40) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "dnI", -40, 40), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                dayCutInValue = String.valueOf(value);
                binding.headerParameters.dniValue.setText(String.valueOf(value));
                editDialog.dismiss();
                dayCutInChanged = true;
            }
        } else if (parameterType == 2) {
            float value = Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            if (value < -40 || value > 40) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "dnO", -40, 40), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                dayCutOutValue = String.valueOf(value);
                binding.headerParameters.dnoValue.setText(String.valueOf(value));
                editDialog.dismiss();
                dayCutOutChanged = true;
            }
        } else if (parameterType == 3) {
            float value = Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            if (value < -40 || value > 40) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "nnI", -40, 40), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                nightCutInValue = String.valueOf(value);
                binding.headerParameters.nniValue.setText(String.valueOf(value));
                editDialog.dismiss();
                nightCutInChanged = true;
            }
        } else if (parameterType == 4) {
            float value = Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            if (value < -40 || value > 40) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "nnO", -40, 40), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                nightCutOutValue = String.valueOf(value);
                binding.headerParameters.nnoValue.setText(String.valueOf(value));
                editDialog.dismiss();
                nightCutOutChanged = true;
            }
        } else if (parameterType == 5) {
            // A ticked N/A skips parsing entirely; the value becomes 0 when it is encoded in
            // buildDf3Param or uploaded in buildParameterJson.
            if (editDialogBinding.notApplicableCheck.isChecked()) {
                defrostIntervalValue = "N/A";
                binding.headerParameters.df3Value.setText("N/A");
                editDialog.dismiss();
                defrostIntervalChanged = true;
                return;
            }
            // The digits-only filter lets this parse; the value is stored as Float text such as
            // "12.0", which buildDf3Param later truncates back to 12.
            float value = Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            if (value < 1 || value > 255) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "dF3", 1, 255), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            defrostIntervalValue = !editDialogBinding.notApplicableCheck.isChecked() ? String.valueOf(value) : "N/A";
            binding.headerParameters.df3Value.setText(defrostIntervalValue);
            editDialog.dismiss();
            defrostIntervalChanged = true;
        } else if (parameterType == 6) {
            if (editDialogBinding.notApplicableCheck.isChecked()) {
                defrostDurationValue = "N/A";
                binding.headerParameters.df4Value.setText("N/A");
                editDialog.dismiss();
                defrostDurationChanged = true;
                return;
            }
            float value = Float.parseFloat(editDialogBinding.valueInput.getText().toString());
            if (value < 1 || value > 255) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "dF4", 1, 255), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            defrostDurationValue = !editDialogBinding.notApplicableCheck.isChecked() ? String.valueOf(value) : "N/A";
            binding.headerParameters.df4Value.setText(defrostDurationValue);
            editDialog.dismiss();
            defrostDurationChanged = true;
        } else if (parameterType == 9) {
            // Unlike dOt, the light delays accept 0, so "0" is a valid value here.
            int value = Integer.parseInt(editDialogBinding.valueInput.getText().toString());
            if (value < 0 || value > 255) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "L1", 0, 255), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            lightsOnDelayValue = String.valueOf(value);
            binding.headerParameters.l1Value.setText(String.valueOf(value));
            editDialog.dismiss();
            lightsOnDelayChanged = true;
        } else if (parameterType == 10) {
            int value = Integer.parseInt(editDialogBinding.valueInput.getText().toString());
            if (value < 0 || value > 255) {
                Toast toast = Toast.makeText(this, String.format(localizer.get("MinMaxValue", "%S values are must be between %d and %d"), "L2", 0, 255), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            lightsOffDelayValue = String.valueOf(value);
            binding.headerParameters.l2Value.setText(String.valueOf(value));
            editDialog.dismiss();
            lightsOffDelayChanged = true;
        }
    }


    /**
     * Marks the connection as made, shows the firmware details and queues the parameter read;
     * scheduleCommand sends the read 500 ms later with a 10 s timeout.
     */
    @Override
    public void onConnected(SmartDevice device) {
        // Set first, so a later drop leads to the disconnect broadcast rather than the retry
        // dialog, unless onReadTimeout clears it again.
        reconnectAttempted = true;
        showStatus(localizer.get("Connected", "Connected"));
        selectedDevice = device;
        setProgressVisible(true);
        // updateFirmwareInfo sets largePacketEnabled, which startChunkedSend later uses to choose
        // the chunk size; connectDevice cleared it through resetState.
        runOnUiThread(() -> {
            updateFirmwareInfo();
        });
        try {
            if (deviceManager != null) {
                showStatus(localizer.get("ReadingParameters", "Reading parameters..."));
                sendCommandIfReady(CommandType.READ_FFA_PARAMETER, null);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Clears all edits, read values and chunk state and cancels any pending reply timeout, so
     * nothing from the lost session carries over to the next connect.
     */
    @Override
    public void onDisconnected(SmartDevice device) {
        hideProgressDialog();
        resetChangeFlags();
        resetState();
        setProgressVisible(false);
        timeoutHandler.removeCallbacks(readTimeoutRunnable);
        binding.progressBar.setIndeterminate(false);
        showStatus(localizer.get("Disconnected", "Disconnected"));
        // A drop before onConnected, or after a read timeout, offers a retry; otherwise a local
        // DISCONNECT_ACTION broadcast is sent and no retry is offered here.
        if (!reconnectAttempted) {
            reconnectAttempted = true;
            showRetryDialog();
        } else {
            var intent = new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION");
            LocalBroadcastHelper.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Shown only while DeviceUtils.currentDevice is set; its single button reconnects through
     * onRetryClicked.
     */
    private synchronized void showRetryDialog() {
        try {
            if (DeviceUtils.currentDevice != null) {
                String title = getString(StringIds.app_name);
                String message = localizer.get("CannotConnectController", "Cannot connect to the Smart Device. Please retry");
                String retry = localizer.get("Retry", "Retry");
                DialogUtils.showMessageDialog(this, title, message, retry, false, (dialog, which) -> onRetryClicked(dialog, which));
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Starts a fresh session: wipes edits and transfer state, shows an indeterminate progress bar
     * with the disconnected badge, and hands the device to the manager. A null device only resets
     * the screen.
     */
    private synchronized void connectDevice(SmartDevice device) {
        try {
            resetChangeFlags();
            resetState();
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            setProgressVisible(false);
            // Cleared so that a drop before onConnected is treated as a failed connect and offers
            // the retry dialog.
            reconnectAttempted = false;
            if (device != null) {
                // The password is looked up by the trimmed address and set on the device before
                // connect is called.
                final String pswd = DeviceUtils.getDevicePassword(this, device.getAddress().trim(), null);
                device.setPassword(pswd);
                showStatus(localizer.get("ConnectingTo", "Connecting To") + " : " + device.getSerialNumber());
                if (deviceManager != null) {
                    deviceManager.connect(device);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (deviceManager != null) {
            connectDevice(deviceManager.getDevice2());
        }
    }

    /**
     * Reads the packet-size capability and firmware version from the manager once a connection
     * exists; it runs on the UI thread because it touches views.
     */
    private void updateFirmwareInfo() {
        if (deviceManager != null) {
            largePacketEnabled = deviceManager.isPacketSizeAccepted();
            binding.firmwareVersionValue.setText(deviceManager.getFirmwareVersion());
            binding.progressBar.setIndeterminate(false);
        }
    }

    /**
     * Runs when a command got no reply within 10 s. Clearing reconnectAttempted before
     * disconnecting makes onDisconnected offer the retry dialog. The status always names
     * READ_FFA_PARAMETER, whichever command timed out, since every command shares this runnable.
     */
    private void onReadTimeout() {
        try {
            reconnectAttempted = false;
            showStatus(CommandType.READ_FFA_PARAMETER.name() + ": Timed out");
            if (deviceManager != null) {
                deviceManager.disconnect(false);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    private void applyReadEntry(ParameterEntry entry) {
        applyParameter(entry);
    }

    /**
     * Switches the Connected/Disconnected badge on the UI thread; callers include BLE callbacks
     * and the Bluetooth receiver.
     */
    private void setProgressVisible(boolean visible) {
        runOnUiThread(() -> showConnectionStatus(visible));
    }

    /**
     * Copies the Value strings filled by applyParameter onto the screen and takes the switch
     * snapshot. It must run after every applyReadEntry of the same read, which the posting order
     * in handleReadResponse ensures.
     */
    private void populateFields() {
        binding.progressBar.setVisibility(View.GONE);
        binding.footerToolbar.backButton.setVisibility(View.VISIBLE);
        binding.headerParameters.dniValue.setText(dayCutInValue);
        binding.headerParameters.dnoValue.setText(dayCutOutValue);
        binding.headerParameters.nniValue.setText(nightCutInValue);
        binding.headerParameters.nnoValue.setText(nightCutOutValue);
        binding.headerParameters.df3Value.setText(defrostIntervalValue);
        binding.headerParameters.df4Value.setText(defrostDurationValue);
        binding.headerParameters.dotValue.setText(doorThresholdValue);
        binding.headerParameters.l1Value.setText(lightsOnDelayValue);
        binding.headerParameters.l2Value.setText(lightsOffDelayValue);
        // L0 and L3 arrive as raw device text and are read as decimal here, so only text that
        // parses to 1, such as "1" or "01", ticks the switch; empty text leaves it off.
        binding.headerParameters.l0Switch.setChecked(!TextUtils.isEmpty(lightRegulationValue) && Integer.parseInt(lightRegulationValue) == 1);
        binding.headerParameters.l3Switch.setChecked(!TextUtils.isEmpty(lightsSwitchValue) && Integer.parseInt(lightsSwitchValue) == 1);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // This snapshot is what onClick and buildAndSendParameters compare against to detect a
        // moved switch.
        lightRegulationState = binding.headerParameters.l0Switch.isChecked() ? "1" : "0";
        lightsSwitchState = binding.headerParameters.l3Switch.isChecked() ? "1" : "0";
        String message = localizer.get("ReadSuccess", "Parameter are loaded successfully");
        showStatus(message);
    }

    private void setStatusText(String status) {
        binding.statusMessage.setText(status);
    }

    /**
     * Posts to the UI thread, so BLE callbacks can call it from any thread.
     */
    private void showStatus(String message) {
        runOnUiThread(() -> setStatusText(message));
    }

    /**
     * Touches views directly, so callers reach it through setProgressVisible, which runs it on the
     * UI thread.
     */
    private void showConnectionStatus(boolean connected) {
        if (connected) {
            binding.deviceStatusValue.setText(localizer.get("Connected", "Connected"));
            Drawable icon = getResources().getDrawable(DrawableIds.ic_connected);
            icon.setColorFilter(Color.RED, PorterDuff.Mode.DST_ATOP);
            binding.deviceStatusValue.setCompoundDrawablesRelative(icon, null, null, null);
        } else {
            binding.deviceStatusValue.setText(localizer.get("Disconnected", "Disconnected"));
            Drawable icon = getResources().getDrawable(DrawableIds.ic_disconnected);
            icon.setColorFilter(Color.RED, PorterDuff.Mode.DST_ATOP);
            binding.deviceStatusValue.setCompoundDrawablesRelative(icon, null, null, null);
        }
    }

    /**
     * Routes a finished command by the type of its first response, after cancelling the pending
     * timeout, since any reply counts. A read goes to handleReadResponse. A parameter write with
     * StatusId 1 sends the next chunk or finishes the write; any other status stops the transfer
     * with a dialog. An empty response list throws and is only logged, with the timeout already
     * cancelled.
     */
    @Override
    public void onCommandComplete(SmartDevice device, ArrayList commandResponses, ByteArrayOutputStream responseStream) {
        try {
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(readTimeoutRunnable);
            }
            if (((CommandResponse) commandResponses.get(0)).commandType == CommandType.READ_FFA_PARAMETER) {
                hideProgressDialog();
                handleReadResponse(responseStream);
            } else if (((CommandResponse) commandResponses.get(0)).commandType == CommandType.CHANGE_FFMB_PARAMETER_VALUE) {
                if (((CommandResponse) commandResponses.get(0)).StatusId == 1) {
                    sendNextChunk();
                } else {
                    String title = getString(StringIds.app_name);
                    String message = localizer.get("FailedToChangeParam", "Failed to change the parameters. Please retry again.");
                    String retry = localizer.get("Retry", "Retry");
                    // The button labelled Retry calls onRetryCancelled, which disconnects; since
                    // onConnected had set reconnectAttempted, this ends in the disconnect
                    // broadcast.
                    DialogUtils.showMessageDialog(this, title, message, retry, false, (dialog, which) -> onRetryCancelled(dialog, which));
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }

    }

    private void onRetryCancelled(DialogInterface dialog, int which) {
        if (deviceManager != null) {
            deviceManager.disconnect(false);
        }
        dialog.dismiss();
    }

    /**
     * Turns the read reply into Value strings and fills the screen, then starts the EVENT_COUNT
     * series.
     */
    private void handleReadResponse(ByteArrayOutputStream ms) {
        try {
            byte[] data = ms.toByteArray();
            // The first three bytes are the response header
            byte[] payload = Arrays.copyOfRange(data, 3, data.length);
            // The bytes are decoded with the platform default charset and passed to
            // DeviceUtils.parseKeyValueData, which returns name/value entries.
            String log = new String(payload);
            List<ParameterEntry> parsed = DeviceUtils.parseKeyValueData(log);
            for (int i = 0; i < parsed.size(); i++) {
                ParameterEntry item = parsed.get(i);
                // Only the eleven parameters this screen edits are kept, matched without regard to
                // case.
                if (item.getName().equalsIgnoreCase("dnI") || item.getName().equalsIgnoreCase("dnO") || item.getName().equalsIgnoreCase("nnI") || item.getName().equalsIgnoreCase("nnO") ||
                        item.getName().equalsIgnoreCase("dF3") || item.getName().equalsIgnoreCase("dF4") || item.getName().equalsIgnoreCase("dOt") || item.getName().equalsIgnoreCase("L0") ||
                        item.getName().equalsIgnoreCase("L1") || item.getName().equalsIgnoreCase("L2") || item.getName().equalsIgnoreCase("L3")) {
                    // The entries and the final populateFields both go through runOnUiThread,
                    // which runs them at once on the UI thread or queues them in order otherwise,
                    // so every value is set before the fields are filled.
                    runOnUiThread(() -> {
                        applyReadEntry(item);
                    });
                }
            }
            runOnUiThread(() -> {
                populateFields();
            });

            // Starts the EVENT_COUNT series 30 s after each read; startChunkedSend and onDestroy
            // cancel it.
            retryHandler.postDelayed(retryRunnable, 30_000);
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }


    /**
     * Decodes one read entry into its Value string. Each branch ignores an empty value and keeps
     * the previous text, and a value that is not hex throws and is only logged.
     */
    private void applyParameter(ParameterEntry item) {
        try {
            if (item.getName().equalsIgnoreCase("dnI") || item.getName().equalsIgnoreCase("dnO") || item.getName().equalsIgnoreCase("nnI") || item.getName().equalsIgnoreCase("nnO") || item.getName().equalsIgnoreCase("dF3") || item.getName().equalsIgnoreCase("dF4")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    // Hex value read as a signed 16-bit number in tenths
                    int s = Integer.parseInt(item.getValue(), 16);
                    // For example "FFE7" parses to 65511, shortValue keeps the low 16 bits as -25,
                    // and dividing by 10 gives -2.5; "2D" gives 45 and so 4.5.
                    BigInteger b = BigInteger.valueOf(s);
                    short ss = b.shortValue();
                    // Float division keeps the decimal, so the stored text looks like "-2.5" or
                    // "4.0".
                    Float value = Float.parseFloat(String.valueOf(ss));
                    if (item.getName().equalsIgnoreCase("dnI")) {
                        dayCutInValue = String.valueOf(value / 10);
                    } else if (item.getName().equalsIgnoreCase("dnO")) {
                        dayCutOutValue = String.valueOf(value / 10);
                    } else if (item.getName().equalsIgnoreCase("nnI")) {
                        nightCutInValue = String.valueOf(value / 10);
                    } else if (item.getName().equalsIgnoreCase("nnO")) {
                        nightCutOutValue = String.valueOf(value / 10);
                    } else if (item.getName().equalsIgnoreCase("dF3") || item.getName().equalsIgnoreCase("dF4")) {
                        int v = Integer.parseInt(item.getValue(), 16) & 0xFF;
                        String s1 = "";
                        if (!TextUtils.isEmpty(item.getValue())) {
                            s1 = String.valueOf(v);
                            if (v == 0) {
                                s1 = "N/A";
                            }
                        }
                        if (item.getName().equalsIgnoreCase("dF3")) {
                            defrostIntervalValue = s1;
                        } else {
                            defrostDurationValue = s1;
                        }
                    }

                }
            } else if (item.getName().equalsIgnoreCase("dOt")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    // dOt also keeps only the low byte: "1E" gives 30.
                    doorThresholdValue = String.valueOf(Integer.parseInt(item.getValue(), 16) & 0xFF);
                }
            } else if (item.getName().equalsIgnoreCase("L0")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    // L0 and L3 keep the device text unchanged; populateFields reads it as
                    // decimal.
                    lightRegulationValue = item.getValue();
                }
            } else if (item.getName().equalsIgnoreCase("L1")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    // L1 and L2 use the whole hex value with no byte mask: "3C" gives 60.
                    lightsOnDelayValue = String.valueOf(Integer.parseInt(item.getValue(), 16));
                }
            } else if (item.getName().equalsIgnoreCase("L2")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    lightsOffDelayValue = String.valueOf(Integer.parseInt(item.getValue(), 16));
                }
            } else if (item.getName().equalsIgnoreCase("L3")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    lightsSwitchValue = item.getValue();
                }
            }

        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }


    /**
     * Re-reads every value from the screen, encodes the changed parameters as name=hex pairs
     * joined with &, and passes the text to startChunkedSend; the progress dialog stays up until
     * the write completes.
     */
    private void buildAndSendParameters() {
        try {
            if (selectedDevice == null || deviceManager == null || !deviceManager.isReady()) {
                DialogUtils.showHtmlDialog(getString(StringIds.app_name), localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
                return;
            }
            showProgressDialog(localizer.get("ApplyingSettings", "Applying settings..."));
            // Screen text is used here, so values set by validateAndApply and values shown after
            // the read reach the encoders in the same form.
            dayCutInValue = binding.headerParameters.dniValue.getText().toString();
            dayCutOutValue = binding.headerParameters.dnoValue.getText().toString();
            nightCutInValue = binding.headerParameters.nniValue.getText().toString();
            nightCutOutValue = binding.headerParameters.nnoValue.getText().toString();
            defrostIntervalValue = binding.headerParameters.df3Value.getText().toString();
            defrostDurationValue = binding.headerParameters.df4Value.getText().toString();
            doorThresholdValue = binding.headerParameters.dotValue.getText().toString();
            lightsOnDelayValue = binding.headerParameters.l1Value.getText().toString();
            lightsOffDelayValue = binding.headerParameters.l2Value.getText().toString();
            StringBuilder stringBuilder = new StringBuilder();
            String value = "";
            // Each encoder returns an empty string when its value fails to parse; that parameter
            // is then left out instead of the whole write being stopped.
            if (dayCutInChanged) {
                value = buildDnIParam();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (dayCutOutChanged) {
                value = buildDnOParam();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (nightCutInChanged) {
                value = buildNnIParam();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (nightCutOutChanged) {
                value = buildNnOParam();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (defrostIntervalChanged) {
                value = buildDf3Param();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (defrostDurationChanged) {
                value = buildDf4Param();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (doorThresholdChanged) {
                value = buildDotParam();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            // L0 and L3 are included when the switch differs from the post-read snapshot, whatever
            // the change flags say.
            if (!lightRegulationState.equalsIgnoreCase(lightRegulationValue)) {
                value = buildL0Param();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (lightsOnDelayChanged) {
                value = buildL1Param();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            if (lightsOffDelayChanged) {
                value = buildL2Param();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value).append("&");
                }
            }
            // L3 is appended last and without a separator.
            if (!lightsSwitchState.equalsIgnoreCase(lightsSwitchValue)) {
                value = buildL3Param();
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(value);
                }
            }
            // Drops one trailing &: with only dnI and L1 changed, "dnI=<hex>&L1=<hex>&" becomes
            // "dnI=<hex>&L1=<hex>".
            String data = stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length()).equalsIgnoreCase("&") ? stringBuilder.substring(0, stringBuilder.length() - 1) : stringBuilder.toString();
            String msg = "Value => " + data;
            MyBugfender.Log.d(ChangeFFASettingV2.class.getSimpleName(), msg, Log.DEBUG);
            startChunkedSend(data);
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Sends the next piece of the encoded parameter string. It is called once from
     * startChunkedSend and then again from onCommandComplete each time the device answers a
     * CHANGE_FFMB_PARAMETER_VALUE with StatusId 1. Once every chunk has been sent, the same call
     * runs the completion path instead.
     */
    private void sendNextChunk() {
        try {
            // chunkIndex rises from 0 to chunkCount; once it equals chunkCount, the next call
            // falls through to the completion path.
            if (payload != null && chunkIndex < chunkCount) {
                chunkIndex++;
                // Chunk header: 0, total length, chunk count, chunk index
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // write(int) keeps only the low 8 bits, so a payloadLength of 300 goes out as 44;
                // chunkCount and chunkIndex are written the same way.
                output.write(0);
                output.write(payloadLength);
                output.write(chunkCount);
                output.write(chunkIndex);
                // With 40 payload bytes and 15-byte chunks, startChunkedSend sets chunkCount 3 and
                // lastChunkSize 10: call 1 sends bytes 0–14, call 2 sends bytes 15–29, and call 3
                // takes the last-chunk branch with bytes 30–39.
                if (chunkCount > 0 && chunkIndex < chunkCount) {
                    output.write(java.util.Arrays.copyOfRange(payload, chunkOffset, (chunkIndex * chunkSize)));
                    chunkOffset += chunkSize;
                } else if (lastChunkSize == 0) {
                    output.write(Arrays.copyOfRange(payload, chunkOffset, (chunkIndex * chunkSize)));
                } else {
                    // Final partial chunk: lastChunkSize bytes from the current offset.
                    output.write(Arrays.copyOfRange(payload, chunkOffset, (lastChunkSize + chunkOffset)));
                }
                // The next chunk goes out only after the device acknowledges this one through
                // onCommandComplete.
                sendCommandIfReady(CommandType.CHANGE_FFMB_PARAMETER_VALUE, output.toByteArray());
                return;
            }
            // The upload is built from the values still held, and only afterwards does resetState
            // wipe them; with these calls in the other order the JSON would be built from empty
            // strings.
            buildParameterJson();
            resetChangeFlags();
            resetState();
            changePending = true;
            timeoutHandler.removeCallbacks(readTimeoutRunnable);
            hideProgressDialog();
            if (changePending) {
                resetChangeFlags();
                // The success dialog appears while the security check and upload started above are
                // still running; its button finishes the activity.
                DialogUtils.showMessageDialog(ChangeFFASettingV2.this, getString(StringIds.app_name), localizer.get("ParameterChanged", "Values are successfully updated."), localizer.get("OK", "Okay"), false, (dialog, which) -> onFinishConfirmed(dialog, which));
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    private void onFinishConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * For request code 2001, connects if Bluetooth is now on, and otherwise asks again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (BluetoothAdapterHelper.isEnabled(this)) {
                if (deviceManager != null) {
                    connectDevice(deviceManager.getDevice2());
                }
            } else {
                BluetoothAdapterHelper.requestEnable(this);
            }
        }
    }

    /**
     * Back is intercepted and only leaves after the user confirms; returning true stops the
     * default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showTwoButtonDialog(this, getString(StringIds.app_name), localizer.get("GoBack", "Are You Sure you want to go back?"), false, localizer.get("YES", "Yes"), (dialog, which) -> onBackConfirmed(dialog, which), localizer.get("NO", "No"), (dialog, which) -> dialog.dismiss());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackConfirmed(DialogInterface dialog, int which) {
        finish();
        dialog.dismiss();
    }

    /**
     * Clears pending work and detaches from the shared manager, so its callbacks no longer reach
     * this finished activity.
     */
    @Override
    protected void onDestroy() {
        MyBugfender.Log.w(ChangeFFASettingV2.class.getSimpleName(), "onDestroy");
        resetChangeFlags();
        resetState();
        // Drops the reply timeout and any command still waiting out its 500 ms delay.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
            retryHandler.removeCallbacksAndMessages(null);
        }
        if (deviceManager != null) {
            deviceManager.setListener(null);
        }
        if (selectedDevice != null) {
            selectedDevice = null;
        }
        super.onDestroy();
    }

    /**
     * Encodes dnI in tenths: 4.5 gives 45, sent as one byte. Values outside 0–255 tenths go out as
     * two bytes, high byte first, so -2.5 gives -25, sent as 0xFF 0xE7, and 30.0 gives 300, sent
     * as 0x01 0x2C. The cast truncates toward zero, so 2.57 becomes 25. A parse failure returns an
     * empty string, so the caller leaves the parameter out.
     */
    private String buildDnIParam() {
        try {
            ByteArrayOutputStream dnIMS = new ByteArrayOutputStream();
            int rawValue = (int) (Float.parseFloat(dayCutInValue) * 10);
            if (rawValue >= 0 && rawValue <= 255) {
                dnIMS.write(rawValue);
            } else {
                dnIMS.write((rawValue >> 8) & 0xFF);
                dnIMS.write(rawValue & 0xFF);
            }
            return "dnI=" + DeviceUtils.bytesToHex(dnIMS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Same tenths encoding as buildDnIParam, for dnO.
     */
    private String buildDnOParam() {
        try {
            ByteArrayOutputStream dnOMS = new ByteArrayOutputStream();
            int rawValue = (int) (Float.parseFloat(dayCutOutValue) * 10);
            if (rawValue >= 0 && rawValue <= 255) {
                dnOMS.write(rawValue);
            } else {
                dnOMS.write((rawValue >> 8) & 0xFF);
                dnOMS.write(rawValue & 0xFF);
            }
            return "dnO=" + DeviceUtils.bytesToHex(dnOMS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Same tenths encoding as buildDnIParam, for nnI.
     */
    private String buildNnIParam() {
        try {
            ByteArrayOutputStream nnIMS = new ByteArrayOutputStream();
            int rawValue = (int) (Float.parseFloat(nightCutInValue) * 10);
            if (rawValue >= 0 && rawValue <= 255) {
                nnIMS.write(rawValue);
            } else {
                nnIMS.write((rawValue >> 8) & 0xFF);
                nnIMS.write(rawValue & 0xFF);
            }
            return "nnI=" + DeviceUtils.bytesToHex(nnIMS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Same tenths encoding as buildDnIParam, for nnO.
     */
    private String buildNnOParam() {
        try {
            ByteArrayOutputStream nnOMS = new ByteArrayOutputStream();
            int rawValue = (int) (Float.parseFloat(nightCutOutValue) * 10);
            if (rawValue >= 0 && rawValue <= 255) {
                nnOMS.write(rawValue);
            } else {
                nnOMS.write((rawValue >> 8) & 0xFF);
                nnOMS.write(rawValue & 0xFF);
            }
            return "nnO=" + DeviceUtils.bytesToHex(nnOMS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * N/A is written back into the field as "0" and sent as one zero byte; otherwise Float text
     * such as "12.0" is truncated to 12. The 1–255 check in validateAndApply keeps the value
     * within one byte.
     */
    private String buildDf3Param() {
        try {
            ByteArrayOutputStream df3MS = new ByteArrayOutputStream();
            if (defrostIntervalValue.equalsIgnoreCase("N/A")) {
                defrostIntervalValue = "0";
            }
            int rawValue = (int) (Float.parseFloat(defrostIntervalValue));
            df3MS.write(rawValue);
            return "dF3=" + DeviceUtils.bytesToHex(df3MS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Same one-byte encoding as buildDf3Param, for dF4, including the N/A-to-0 rewrite of the
     * field.
     */
    private String buildDf4Param() {
        try {
            ByteArrayOutputStream df4MS = new ByteArrayOutputStream();
            if (defrostDurationValue.equalsIgnoreCase("N/A")) {
                defrostDurationValue = "0";
            }
            int rawValue = (int) (Float.parseFloat(defrostDurationValue));
            df4MS.write(rawValue);
            return "dF4=" + DeviceUtils.bytesToHex(df4MS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * parseInt needs a whole number; the text comes from validateAndApply or from the read, and
     * both store plain integers.
     */
    private String buildDotParam() {
        try {
            ByteArrayOutputStream dotMS = new ByteArrayOutputStream();
            int rawValue = Integer.parseInt(doorThresholdValue);
            dotMS.write(rawValue);
            return "dOt=" + DeviceUtils.bytesToHex(dotMS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Reads the switch directly rather than lightRegulationValue; onClick set both from the same
     * switch just before.
     */
    private String buildL0Param() {
        try {
            ByteArrayOutputStream l0MS = new ByteArrayOutputStream();
            int rawValue = binding.headerParameters.l0Switch.isChecked() ? 1 : 0;
            l0MS.write(rawValue);
            return "L0=" + DeviceUtils.bytesToHex(l0MS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * One byte only; write(int) keeps the low 8 bits, and the 0–255 range in validateAndApply fits
     * within them.
     */
    private String buildL1Param() {
        try {
            ByteArrayOutputStream l1MS = new ByteArrayOutputStream();
            int rawValue = Integer.parseInt(lightsOnDelayValue);
            l1MS.write(rawValue);
            return "L1=" + DeviceUtils.bytesToHex(l1MS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Same one-byte encoding as buildL1Param, for L2.
     */
    private String buildL2Param() {
        try {
            ByteArrayOutputStream l2MS = new ByteArrayOutputStream();
            int rawValue = Integer.parseInt(lightsOffDelayValue);
            l2MS.write(rawValue);
            return "L2=" + DeviceUtils.bytesToHex(l2MS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Reads the switch directly, like buildL0Param, and sends 1 or 0 as one byte.
     */
    private String buildL3Param() {
        try {
            ByteArrayOutputStream l3MS = new ByteArrayOutputStream();
            int rawValue = binding.headerParameters.l3Switch.isChecked() ? 1 : 0;
            l3MS.write(rawValue);
            return "L3=" + DeviceUtils.bytesToHex(l3MS.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return "";
    }

    /**
     * Builds a one-element JSON array holding every parameter as a number, changed or not, and
     * submits it. Temperatures keep their display values such as 4.5, not tenths, and N/A defrost
     * values become 0. A field that does not parse, such as an empty one, throws here and is only
     * logged, so nothing is submitted.
     */
    private void buildParameterJson() {
        try {
            JSONObject parameterObj = new JSONObject();
            parameterObj.put("dnI", Float.parseFloat(dayCutInValue));
            parameterObj.put("dnO", Float.parseFloat(dayCutOutValue));
            parameterObj.put("nnI", Float.parseFloat(nightCutInValue));
            parameterObj.put("nnO", Float.parseFloat(nightCutOutValue));
            parameterObj.put("dOt", Integer.parseInt(doorThresholdValue));
            parameterObj.put("L0", Integer.parseInt(lightRegulationValue));
            parameterObj.put("L1", Integer.parseInt(lightsOnDelayValue));
            parameterObj.put("L2", Integer.parseInt(lightsOffDelayValue));
            parameterObj.put("L3", Integer.parseInt(lightsSwitchValue));
            float dF3 = 0;
            if (!defrostIntervalValue.equalsIgnoreCase("N/A")) {
                dF3 = Float.parseFloat(defrostIntervalValue);
            }
            float dF4 = 0;
            if (!defrostDurationValue.equalsIgnoreCase("N/A")) {
                dF4 = Float.parseFloat(defrostDurationValue);
            }
            parameterObj.put("dF3", dF3);
            parameterObj.put("dF4", dF4);
            JSONArray jsonArr = new JSONArray();
            jsonArr.put(parameterObj);
            String payload = jsonArr.toString();
            submitParameters(payload);
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Works out the chunk plan and sends the first chunk. In large-packet mode the text goes as
     * one chunk of 235 bytes; otherwise a payload over 15 bytes is split into 15-byte chunks plus
     * one partial chunk. Example: 40 bytes gives 40/15 = 2 full chunks with remainder 10, so
     * chunkCount becomes 3.
     */
    private void startChunkedSend(String payload) {
        try {
            // Stops the EVENT_COUNT series, so none of its sends is queued while the write is
            // under way.
            retryHandler.removeCallbacks(retryRunnable);
            retryHandler.removeCallbacksAndMessages(null);
            // getBytes uses the platform default charset, and payloadLength is the resulting byte
            // count, not the character count.
            this.payload = payload.getBytes();
            payloadLength = this.payload.length;
            chunkSize = largePacketEnabled ? 235 : 15;
            if (largePacketEnabled) {
                chunkCount = 1;
                lastChunkSize = 0;
            } else if (payloadLength > 15) {
                chunkCount = payloadLength / chunkSize;
                lastChunkSize = payloadLength % chunkSize;
            } else {
                chunkCount = 1;
                lastChunkSize = 0;
            }
            if (lastChunkSize > 0) {
                chunkCount++;
            }
            sendNextChunk();
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Clears the edit flags and changePending; called on connect, disconnect, destroy and after a
     * completed write.
     */
    private void resetChangeFlags() {
        dayCutInChanged = false;
        dayCutOutChanged = false;
        nightCutInChanged = false;
        nightCutOutChanged = false;
        doorThresholdChanged = false;
        lightRegulationChanged = false;
        lightsOnDelayChanged = false;
        lightsOffDelayChanged = false;
        lightsSwitchChanged = false;
        changePending = false;
    }

    /**
     * Restores the chunk plan to its defaults and empties the value strings and the switch
     * snapshots; largePacketEnabled becomes true again only through the next updateFirmwareInfo.
     */
    private void resetState() {
        largePacketEnabled = false;
        payload = null;
        payloadLength = 0;
        lastChunkSize = 0;
        chunkCount = 0;
        chunkIndex = 0;
        chunkSize = 15;
        chunkOffset = 0;
        dayCutInValue = "";
        dayCutOutValue = "";
        nightCutInValue = "";
        nightCutOutValue = "";
        defrostIntervalValue = "";
        defrostDurationValue = "";
        lightsOnDelayValue = "";
        lightsOffDelayValue = "";
        lightsSwitchState = "";
        lightRegulationState = "";
        lightRegulationValue = "";
        doorThresholdValue = "";
    }

    private void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Only an HTTP 200 is parsed, into ApiResponse with Gson; success hides the progress dialog
     * and failure shows the server's message. Any other status is dropped without a message.
     */
    private void handleJsonResponse(HttpModel response) {
        try {
            if (response != null && response.getStatusCode() == 200) {
                ApiResponse apiResponse = new Gson().fromJson(response.getResponse(), ApiResponse.class);
                if (apiResponse.isSuccess()) {
                    hideProgressDialog();
                } else {
                    DialogUtils.showMessageDialog(this, null, apiResponse.getMessage(), null, false, (dialog, which) -> dialog.dismiss());
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    private HttpModel postJson(String data) {
        return postJsonRequest(data);
    }

    /**
     * Runs on an io thread. It sends the stored bdToken, the device serial when the manager has a
     * device, and the JSON encrypted by AdvancedEncryptionStandard as data, to the server chosen
     * by the stored prefix index. Any exception returns null.
     */
    private HttpModel postJsonRequest(String payload) {
        try {
            String url = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(this));
            TechnicianApiClient client = new TechnicianApiClient(url, this);
            Map<String, String> params = new HashMap<>();
            String token = PreferenceStore.getBdToken(this);
            params.put("bdToken", token);
            if (deviceManager != null && deviceManager.getDevice2() != null) {
                String smartDeviceSerial = deviceManager.getDevice2().getSerialNumber();
                params.put("SmartDeviceSerial", smartDeviceSerial);
            }
            AdvancedEncryptionStandard encryption = new AdvancedEncryptionStandard(this);
            String encryptedData = encryption.encrypt(payload);
            params.put("data", encryptedData);
            return client.updateParameter(url, params);
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
        return null;
    }

    /**
     * Posts on Schedulers.io and handles the reply on the main thread; the Disposable is kept from
     * onSubscribe and disposed once either outcome arrives. A null result from postJson is
     * reported by RxJava 2 to onError, which only hides the progress dialog.
     */
    private void sendJsonInBackground(String data) {
        Single.fromCallable(() -> postJson(data)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                handleResponse(model);
            }

            public void handleResponse(HttpModel response) {
                hideProgressDialog();
                cancelSubscription();
                handleJsonResponse(response);
            }

            @Override
            public void onSubscribe(Disposable s) {
                subscription = s;
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                cancelSubscription();
            }
        });
    }

    /**
     * Uploads only when the network is up and checkSecurity passes. The check runs on an io thread
     * and its result is handled on the main thread.
     */
    private void submitParameters(String payload) {
        try {
            if (DeviceUtils.isNetworkConnected(this)) {
                Single.fromCallable(() -> checkSecurity()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
                    public void handleSecurityResult(Boolean secure) {
                        hideProgressDialog();
                        if (secure) {
                            sendJsonInBackground(payload);
                        } else {
                            // A failed check leaves through exitApp, which closes every activity
                            // of the task and ends the process.
                            DialogUtils.showMessageDialog(ChangeFFASettingV2.this, null, localizer.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog, which) -> exitApp(dialog, which));
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        handleSecurityResult(result);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        // onSubscribe runs on the subscribing thread before the check starts, so
                        // the progress dialog is already up during the check.
                        showProgressDialog(localizer.get("SecurityChecking", "Checking for secure connection..."));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }

                    private void exitApp(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishAffinity();
                        System.exit(0);
                    }
                });
            } else {
                String message = localizer.get("CheckInternet", "No internet connection. Please check your network and try again");
                // Offline: OK retries the whole submission with the same payload, and Cancel drops
                // it.
                DialogUtils.showTwoButtonDialog(this, null, message, false, localizer.get("OK", "Okay"), (dialog, which) -> onResubmitClicked(payload, dialog, which), localizer.get("Cancel", "Cancel"), (dialog, which) -> dialog.dismiss());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(ChangeFFASettingV2.class.getSimpleName(), e);
        }
    }

    /**
     * Called from Schedulers.io in submitParameters, so any blocking network check stays off the
     * main thread.
     */
    private Boolean checkSecurity() {
        return TechnicianUtils.checkSecureConnection(this);
    }

    private void onResubmitClicked(String payload, DialogInterface dialog, int which) {
        dialog.dismiss();
        submitParameters(payload);
    }

    /**
     * Each command, of any type, replaces the previous timeout. A reply of any kind cancels it in
     * onCommandComplete. If no reply arrives, onReadTimeout disconnects.
     */
    private void sendCommandWithTimeout(CommandType commandType, byte[] payload) {
        // Armed before the send, so a reply handled on another thread cannot clear the timeout
        // before it exists.
        timeoutHandler.removeCallbacks(readTimeoutRunnable);
        timeoutHandler.postDelayed(readTimeoutRunnable, 10_000);
        if (deviceManager != null) {
            deviceManager.sendCommand(commandType, payload);
        }
    }

    /**
     * Commands run on the main looper 500 ms after they are requested; requests made with the same
     * delay keep their order.
     */
    private synchronized void scheduleCommand(CommandType commandType, byte[] payload) {
        timeoutHandler.postDelayed(() -> sendCommandWithTimeout(commandType, payload), 500);
    }

    /**
     * Single gate for all device commands: without a selected, ready device it shows the connect
     * dialog and sends nothing. retryRunnable has already counted its attempt by then, so its cap
     * is still reached.
     */
    private synchronized void sendCommandIfReady(CommandType commandType, byte[] payload) {
        if (selectedDevice == null || deviceManager == null || !deviceManager.isReady()) {
            DialogUtils.showHtmlDialog(getString(StringIds.app_name), localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
            return;
        }
        scheduleCommand(commandType, payload);
    }

    /**
     * Returns the same localized titles that initViews uses for the labels; codes without a
     * parameter give an empty string.
     */
    private String getParameterLabel(int parameterType) {
        switch (parameterType) {
            case 1:
                return localizer.get("DNI", "Normal mode cut-in value – Day Mode");
            case 2:
                return localizer.get("DNO", "Normal mode cut-out value – Day Mode");
            case 3:
                return localizer.get("NNI", "Normal mode cut-in value – Night Mode");
            case 4:
                return localizer.get("NNO", "Normal mode cut-out value – Night Mode");
            case 5:
                return localizer.get("DF3", "Defrost Start Interval (in hours)");
            case 6:
                return localizer.get("DF4", "Defrost Duration (in minutes)");
            case 7:
                return localizer.get("DOT", "Learning algorithm door operation duration threshold (Seconds)");
            case 9:
                return localizer.get("L1", "Lights ON delay (NIGHT to DAY mode switch)");
            case 10:
                return localizer.get("L2", "Lights OFF delay (DAY to NIGHT mode switch)");
        }
        return "";
    }

    /**
     * Returns the value shown on screen, which may be an unsent edit or "N/A".
     */
    private String getCurrentValue(int parameterType) {
        switch (parameterType) {
            case 1:
                return binding.headerParameters.dniValue.getText().toString();
            case 2:
                return binding.headerParameters.dnoValue.getText().toString();
            case 3:
                return binding.headerParameters.nniValue.getText().toString();
            case 4:
                return binding.headerParameters.nnoValue.getText().toString();
            case 5:
                return binding.headerParameters.df3Value.getText().toString();
            case 6:
                return binding.headerParameters.df4Value.getText().toString();
            case 7:
                return binding.headerParameters.dotValue.getText().toString();
            case 9:
                return binding.headerParameters.l1Value.getText().toString();
            case 10:
                return binding.headerParameters.l2Value.getText().toString();
        }
        return "";
    }

    @Override
    public void onRssiUpdate(SmartDevice device, int type, int progress, double speed, String message) {

    }

    /**
     * Shows the counts as totalCount/errorCount followed directly by the localized load-success
     * text, so 10 and 0 give "10/0" and then that text.
     */
    @Override
    public void onProgress(SmartDevice device, int totalCount, int errorCount) {
        String errorState = totalCount + "/" + errorCount + localizer.get("ReadSuccess", "Parameter are loaded successfully");
        showProgressDialog(errorState);
    }

    @Override
    public void onRawData(SmartDevice device, boolean isSuccess, ByteArrayOutputStream data) {

    }

    /**
     * Forwards the manager's status text to the status line through the UI thread.
     */
    @Override
    public void onStatus(SmartDevice device, String message) {
        showStatus(message);
    }

    @Override
    public void onConnectionChanged(SmartDevice device, String serialNumber, Boolean isConnected) {

    }

    @Override
    public void onAckProgress(SmartDevice device, int processType, int status) {

    }

    @Override
    public void onCommandData(SmartDevice device, CommandType commandType, ArrayList commandResponses, ByteArrayOutputStream result) {

    }
}

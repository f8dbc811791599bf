/*
 * Reads eight controller parameters over a BLE link, shows them with minus and plus buttons,
 * writes edits back as a queue of single-step commands, then uploads the new values as encrypted
 * JSON. Reads start from onCreate or onConnected, which set readStep and post readCurrentRunnable.
 * Each reply in onCommandComplete stores the value in a saved and a working field and posts
 * updateViewRunnable, which advances readStep and posts the next read until IDLE. Buttons change
 * only the working fields; save queues the difference from the saved fields, and each acknowledged
 * command sends the next. Every command goes out after 500 ms and arms a 10 s timeout that
 * disconnects.
 */
package com.selberex.technicianapp.v2.controllersetting;

import app.databinding.ProgressFormBinding;
import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIdTable;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import base.BaseActivity;

import broadcast.LocalBroadcastHelper;

import bytestream.ByteReader;

import model.CommandResponse;

import response.ApiResponse;
import com.selberex.technicianapp.v2.controllersetting.model.ParameterModel;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.model.DeviceModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.zendeto.androidlelibrary.model.HttpModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens both to clicks and to the callbacks of the shared SmartDeviceManager. onCreate makes
 * this activity the manager's listener, and onDestroy sets that listener back to null.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class ChangeFDESettingV2
        extends BaseActivity
        implements View.OnClickListener, SmartDeviceCallback {

    /**
     * Inflated by DataBindingUtil.setContentView in onCreate. Every view access goes through it,
     * so bindLabels, bindClickListeners and the click and BLE handlers rely on onCreate having run
     * first.
     */
    private ProgressFormBinding binding;

    /**
     * Fahrenheit cut-in limits, used by advanceReadStep only to pick the direction of the
     * resolution probe. bindLabels writes the same -18 and 113 into tempMin and tempMax for
     * Fahrenheit devices as separate literals, so changing one pair does not change the other.
     */
    private final float minFahrenheit = -18.0f;
    private final float maxFahrenheit = 113.0f;

    /**
     * Button-enable bounds for the four cut-in and cut-out values and for the offset, set by
     * bindLabels from the device's temperature unit. They start at 0, so bindLabels must run
     * before any click or view refresh. The click handlers and refreshParameterViews compare
     * against them, but the stepping helpers do not clamp to them.
     */
    private float tempMin = 0.0f;
    private float tempMax = 0.0f;
    private float offsetMin = 0.0f;
    private float offsetMax = 0.0f;

    /**
     * Shared BLE manager taken from the application in onCreate. It can be null, so its uses carry
     * null checks, and with a null manager onCreate starts no read sequence.
     */
    private SmartDeviceManager smartDeviceManager = null;
    /**
     * Device that commands target. It is set from getCurrentDevice in onCreate or from
     * onConnected, and cleared in onDestroy. sendCommandIfReady and onClick refuse to act while it
     * is null.
     */
    private SmartDevice connectedDevice;
    /**
     * Main-looper handler that carries the read sequence, the 500 ms delayed sends and the 10 s
     * command timeout. onDestroy removes all of its callbacks and messages.
     */
    private Handler commandHandler = null;
    /**
     * Main-looper handler for retryRunnable. Because it is separate from commandHandler, the
     * removeCallbacksAndMessages(null) before a save drops the retry timer but leaves queued sends
     * and the timeout in place.
     */
    private Handler timerHandler = null;
    /**
     * Chooses what onDisconnected shows. False, set by connectDevice and onReadTimeout, leads to
     * the reconnect dialog; true, set when a read sequence starts, leads back to the choose-action
     * screen. onDisconnected sets it to true after the first case, so a second disconnect without
     * a new connectDevice call takes the other path.
     */
    private boolean connecting = false;
    /**
     * True from the moment the Fahrenheit probe is sent until its status-1 reply arrives. While it
     * is set, SET_FDE_PARAMETERS replies are read as the probe result instead of advancing
     * pendingCommands.
     */
    private boolean awaitingResolution = false;
    /**
     * Direction of the probe. The restoring command sent after the reply uses the opposite
     * direction, so the cut-in value ends where it started.
     */
    private boolean increasingResolution = false;
    /**
     * Fahrenheit step used by stepTemperature. It stays 0.1 until the probe reply replaces it with
     * the size of one controller step.
     */
    private float measuredResolution = 0.1f;
    /**
     * Celsius fine step inside -10..10, read from the key_resolution extra. getDoubleExtra returns
     * the 0.1 default when the extra is absent.
     */
    private float resolutionStep = 0.1f;
    /**
     * Pattern "0.0" with English symbols, so format writes one decimal with a period and
     * Float.parseFloat can read it back. Format-then-parse rounds float sums throughout. For
     * example, 4.2f + 0.1f need not equal 4.3f exactly, but formatting gives "4.3" and parsing
     * gives 4.3f, so exact == comparisons against saved values and bounds can succeed.
     */
    private DecimalFormat decimalFormat = null;

    /**
     * Parcelable from the KeyDeviceModel extra. bindLabels reads its fields without a null check,
     * so the extra is required to open this screen.
     */
    private DeviceModel deviceModel;

    /**
     * Working values shown on screen and changed by the buttons. Each one starts equal to its
     * saved twin after a read. The value 99999 marks a parameter that the controller reported as
     * unsupported (status 3 or 4).
     */
    private float offsetValue;
    private float cutInNormal;
    private float cutOutNormal;
    private float cutInEco;
    private float cutOutEco;
    private float doorClosure;
    private float defrostStart;
    private float defrostEnd;

    /**
     * Values last read from or written to the controller. hasNoChanges and queueParameterChange
     * compare the working values against these. saveCurrentValues copies the working values here
     * after the whole queue is acknowledged.
     */
    private float savedOffsetValue;
    private float savedCutInNormal;
    private float savedCutOutNormal;
    private float savedCutInEco;
    private float savedCutOutEco;
    private float savedDoorClosure;
    private float savedDefrostStart;
    private float savedDefrostEnd;

    /**
     * Subscription of the running upload, kept so that dismissUploadDialog can dispose of it once
     * the result or an error arrives.
     */
    private Disposable uploadDisposable;

    /**
     * Reacts to Bluetooth adapter state changes. Switching off marks the screen disconnected and
     * asks the user to re-enable Bluetooth. Switching on repeats the request through the same
     * helper when a manager exists. Other actions are ignored.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Objects.requireNonNull(intent.getAction()).isEmpty()) {

                if (TextUtils.isEmpty(intent.getAction())) return;

                if (intent.getAction().equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // EXTRA_STATE defaults to ERROR, which matches neither branch, so a broadcast
                    // without the extra does nothing.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                    if (state == BluetoothAdapter.STATE_OFF) {
                        updateConnectionStatus(false);
                        BluetoothAdapterHelper.requestEnable(ChangeFDESettingV2.this);
                        return;
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        if (smartDeviceManager != null)
                            BluetoothAdapterHelper.requestEnable((Activity) context);
                        return;
                    }
                }
            }
        }
    };


    /**
     * Number of EVENT_COUNT sends that retryRunnable has made since the count was last reset. The
     * runnable stops rescheduling itself once this reaches 6.
     */
    private int retryCount = 0;
    /**
     * While retryCount is below 6, sends EVENT_COUNT and reposts itself 30 s later. That gives at
     * most six sends, from 30 s to about three minutes after it is first posted. It is posted when
     * a read sequence reaches IDLE and after a failed write. Save, onDisconnected and onDestroy
     * remove it.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount < 6) {
                retryCount++;
                sendCommandIfReady(CommandType.EVENT_COUNT, null);
                timerHandler.postDelayed(this, 30000);
            }
        }
    };

    /**
     * Sets up the view, registers for manager callbacks and Bluetooth state, binds labels and
     * listeners, then starts the read sequence if Bluetooth is on and the device is still
     * connected. bindLabels has to follow the manager lookup because it reads the current device's
     * temperature unit to set the button bounds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), ColorIds.statusBar, true);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityChangeFdeSetting);
        setRootView(binding.getRoot());

        // Making this activity the manager's listener routes onConnected, onCommandComplete and
        // onDisconnected here. It happens before any command is sent, so the replies to the first
        // reads reach this activity.
        TechnicianApp app = (TechnicianApp) getApplicationContext();
        smartDeviceManager = app.getBleManager();
        if (smartDeviceManager != null) {
            smartDeviceManager.setListener(this);
        }

        setupToolbar(binding.toolbar.toolbar);
        binding.toolbar.titleText.setText(getString(StringIds.appName));
        binding.toolbar.backButton.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From Android 13 (TIRAMISU), a receiver registered at runtime needs an explicit exported
        // flag. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, filter);
        }

        try {
            // The subtitle is built from the app version. A failure there is logged and the screen
            // carries on.
            binding.toolbar.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Change Controller Settings"));
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }

        try {
            deviceModel = getIntent().getParcelableExtra("KeyDeviceModel");
            // The 0.1f default is widened to a double for getDoubleExtra, and the result is
            // narrowed back to float.
            resolutionStep = (float) getIntent().getDoubleExtra("key_resolution", 0.1f);
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setGroupingSeparator('.');
        decimalFormat = new DecimalFormat("0.0", symbols);
        // Both handlers run on the main looper. Delayed sends, the timeout and the read steps
        // therefore run on the UI thread and can touch views.
        commandHandler = new Handler(Looper.getMainLooper());
        timerHandler = new Handler(Looper.getMainLooper());

        bindLabels();
        bindClickListeners();

        // With Bluetooth off, no read starts here. Reading then begins from onConnected once a
        // connection is made.
        if (!BluetoothAdapterHelper.isEnabled(this)) {
            BluetoothAdapterHelper.requestEnable(this);
        } else {
            if (smartDeviceManager != null) {
                // When the manager reports disconnected, a disconnect broadcast goes to the rest
                // of the app and a dialog shows. No read sequence starts.
                if (smartDeviceManager.isDisconnected()) {
                    MyBugfender.Log.d("ChangeFDESettingV2", "fetchCommand: smartDeviceManager");
                    LocalBroadcastHelper.getInstance(this)
                            .sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
                    DialogUtils.showHtmlDialog(
                            getString(StringIds.appName),
                            localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                            this, false);
                    return;
                }

                // Marks a read sequence as running, so a disconnect from here on leads back to the
                // choose-action screen. The first read is posted, so it runs on a later main-loop
                // turn after onCreate returns.
                connecting = true;
                binding.progressBar.setIndeterminate(true);
                connectedDevice = smartDeviceManager.getCurrentDevice();
                postStatus(localizer.get("ReadingParameters", "Reading parameters..."));
                readStep = ReadStep.OFFSET_VALUE;
                commandHandler.post(readCurrentRunnable);
            }
        }
    }

    /**
     * Request code 2001 is handled as the Bluetooth enable result. If Bluetooth is now on, the
     * current device is connected; otherwise the request is made again, which repeats until the
     * user enables it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (BluetoothAdapterHelper.isEnabled(this)) {
                if (smartDeviceManager != null)
                    connectDevice(smartDeviceManager.getCurrentDevice());
            } else {
                BluetoothAdapterHelper.requestEnable(this);
            }
        }
    }

    /**
     * Handles the sixteen step buttons and save. No button acts unless connectedDevice and the
     * manager exist and the manager is ready; otherwise the connect-first dialog shows. Each step
     * branch follows one pattern: step from the saved value when the working value still equals it
     * (which gives the same number), round through decimalFormat, show the result, then enable or
     * disable the button pair against that parameter's bounds.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (connectedDevice != null && smartDeviceManager != null) {
            if (Boolean.FALSE.equals(smartDeviceManager.isReady())) {
                MyBugfender.Log.d("ChangeFDESettingV2", "onClick isReady smartDeviceManager");
                DialogUtils.showHtmlDialog(
                        getString(StringIds.appName),
                        localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                        ChangeFDESettingV2.this, false);
            } else {
                // The offset moves by 0.5 when the temperature unit is 0 and by 1.0 otherwise.
                // Example in Celsius with offsetMin -10: a minus click at -9.5 gives -10.0, which
                // disables minus and leaves plus enabled.
                if (v.getId() == ViewIdTable.offsetMinus) {
                    if (offsetValue == savedOffsetValue) {
                        offsetValue = stepOffset(savedOffsetValue, false);
                    } else {
                        offsetValue = stepOffset(offsetValue, false);
                    }
                    offsetValue = Float.parseFloat(decimalFormat.format(offsetValue));
                    binding.fdeParameter.offsetValue.setText(String.valueOf(offsetValue));
                    if (offsetValue <= offsetMax) {
                        binding.fdeParameter.offsetPlus.setEnabled(true);
                    }
                    if (offsetValue <= offsetMin) {
                        binding.fdeParameter.offsetMinus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.offsetPlus) {
                    // Mirror of the minus branch. Reaching offsetMax disables plus, and any value
                    // above offsetMin re-enables minus. In Fahrenheit (offsetMax 18), a plus click
                    // at 17.0 gives 18.0 and turns plus off.
                    if (offsetValue == savedOffsetValue) {
                        offsetValue = stepOffset(savedOffsetValue, true);
                    } else {
                        offsetValue = stepOffset(offsetValue, true);
                    }
                    offsetValue = Float.parseFloat(decimalFormat.format(offsetValue));
                    binding.fdeParameter.offsetValue.setText(String.valueOf(offsetValue));
                    if (offsetValue > offsetMin) {
                        binding.fdeParameter.offsetMinus.setEnabled(true);
                    }
                    if (offsetValue >= offsetMax) {
                        binding.fdeParameter.offsetPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.doorClosureMinus) {
                    if (doorClosure == savedDoorClosure) {
                        doorClosure = stepWhole(savedDoorClosure, false);
                    } else {
                        doorClosure = stepWhole(doorClosure, false);
                    }
                    doorClosure = Float.parseFloat(decimalFormat.format(doorClosure));
                    binding.fdeParameter.doorClosureValue.setText(String.valueOf(doorClosure));
                    if (doorClosure <= 2.0f) {
                        binding.fdeParameter.doorClosureMinus.setEnabled(false);
                    }
                    if (doorClosure <= 8.0f) {
                        binding.fdeParameter.doorClosurePlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.doorClosurePlus) {
                    if (doorClosure == savedDoorClosure) {
                        doorClosure = stepWhole(savedDoorClosure, true);
                    } else {
                        doorClosure = stepWhole(doorClosure, true);
                    }
                    doorClosure = Float.parseFloat(decimalFormat.format(doorClosure));
                    binding.fdeParameter.doorClosureValue.setText(String.valueOf(doorClosure));
                    if (doorClosure > 2.0f) {
                        binding.fdeParameter.doorClosureMinus.setEnabled(true);
                    }
                    if (doorClosure >= 8.0f) {
                        binding.fdeParameter.doorClosurePlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.cutInNormalMinus) {
                    if (cutInNormal == savedCutInNormal) {
                        cutInNormal = stepTemperature(savedCutInNormal, false);
                    } else {
                        cutInNormal = stepTemperature(cutInNormal, false);
                    }
                    cutInNormal = Float.parseFloat(decimalFormat.format(cutInNormal));
                    binding.fdeParameter.cutInNormalValue.setText(String.valueOf(cutInNormal));
                    if (Float.parseFloat(decimalFormat.format(cutInNormal)) <= tempMin) {
                        binding.fdeParameter.cutInNormalMinus.setEnabled(false);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutInNormal)) < tempMax) {
                        binding.fdeParameter.cutInNormalPlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.cutInNormalPlus) {
                    if (cutInNormal == savedCutInNormal) {
                        cutInNormal = stepTemperature(savedCutInNormal, true);
                    } else {
                        cutInNormal = stepTemperature(cutInNormal, true);
                    }
                    cutInNormal = Float.parseFloat(decimalFormat.format(cutInNormal));
                    binding.fdeParameter.cutInNormalValue.setText(String.valueOf(cutInNormal));
                    if (Float.parseFloat(decimalFormat.format(cutInNormal)) > tempMin) {
                        binding.fdeParameter.cutInNormalMinus.setEnabled(true);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutInNormal)) >= tempMax) {
                        binding.fdeParameter.cutInNormalPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.cutOutNormalMinus) {
                    if (cutOutNormal == savedCutOutNormal) {
                        cutOutNormal = stepTemperature(savedCutOutNormal, false);
                    } else {
                        cutOutNormal = stepTemperature(cutOutNormal, false);
                    }
                    cutOutNormal = Float.parseFloat(decimalFormat.format(cutOutNormal));
                    binding.fdeParameter.cutOutNormalValue.setText(String.valueOf(cutOutNormal));
                    if (Float.parseFloat(decimalFormat.format(cutOutNormal)) <= tempMin) {
                        binding.fdeParameter.cutOutNormalMinus.setEnabled(false);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutOutNormal)) < tempMax) {
                        binding.fdeParameter.cutOutNormalPlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.cutOutNormalPlus) {
                    if (cutOutNormal == savedCutOutNormal) {
                        cutOutNormal = stepTemperature(savedCutOutNormal, true);
                    } else {
                        cutOutNormal = stepTemperature(cutOutNormal, true);
                    }
                    cutOutNormal = Float.parseFloat(decimalFormat.format(cutOutNormal));
                    binding.fdeParameter.cutOutNormalValue.setText(String.valueOf(cutOutNormal));
                    if (Float.parseFloat(decimalFormat.format(cutOutNormal)) > tempMin) {
                        binding.fdeParameter.cutOutNormalMinus.setEnabled(true);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutOutNormal)) >= tempMax) {
                        binding.fdeParameter.cutOutNormalPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.cutInEcoMinus) {
                    if (cutInEco == savedCutInEco) {
                        cutInEco = stepTemperature(savedCutInEco, false);
                    } else {
                        cutInEco = stepTemperature(cutInEco, false);
                    }
                    cutInEco = Float.parseFloat(decimalFormat.format(cutInEco));
                    binding.fdeParameter.cutInEcoValue.setText(String.valueOf(cutInEco));
                    if (Float.parseFloat(decimalFormat.format(cutInEco)) <= tempMin) {
                        binding.fdeParameter.cutInEcoMinus.setEnabled(false);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutInEco)) < tempMax) {
                        binding.fdeParameter.cutInEcoPlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.cutInEcoPlus) {
                    if (cutInEco == savedCutInEco) {
                        cutInEco = stepTemperature(savedCutInEco, true);
                    } else {
                        cutInEco = stepTemperature(cutInEco, true);
                    }
                    cutInEco = Float.parseFloat(decimalFormat.format(cutInEco));
                    binding.fdeParameter.cutInEcoValue.setText(String.valueOf(cutInEco));
                    if (Float.parseFloat(decimalFormat.format(cutInEco)) > tempMin) {
                        binding.fdeParameter.cutInEcoMinus.setEnabled(true);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutInEco)) >= tempMax) {
                        binding.fdeParameter.cutInEcoPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.cutOutEcoMinus) {
                    if (cutOutEco == savedCutOutEco) {
                        cutOutEco = stepTemperature(savedCutOutEco, false);
                    } else {
                        cutOutEco = stepTemperature(cutOutEco, false);
                    }
                    cutOutEco = Float.parseFloat(decimalFormat.format(cutOutEco));
                    binding.fdeParameter.cutOutEcoValue.setText(String.valueOf(cutOutEco));
                    if (Float.parseFloat(decimalFormat.format(cutOutEco)) <= tempMin) {
                        binding.fdeParameter.cutOutEcoMinus.setEnabled(false);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutOutEco)) < tempMax) {
                        binding.fdeParameter.cutOutEcoPlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.cutOutEcoPlus) {
                    if (cutOutEco == savedCutOutEco) {
                        cutOutEco = stepTemperature(savedCutOutEco, true);
                    } else {
                        cutOutEco = stepTemperature(cutOutEco, true);
                    }
                    cutOutEco = Float.parseFloat(decimalFormat.format(cutOutEco));
                    binding.fdeParameter.cutOutEcoValue.setText(String.valueOf(cutOutEco));
                    if (Float.parseFloat(decimalFormat.format(cutOutEco)) > tempMin) {
                        binding.fdeParameter.cutOutEcoMinus.setEnabled(true);
                    }
                    if (Float.parseFloat(decimalFormat.format(cutOutEco)) >= tempMax) {
                        binding.fdeParameter.cutOutEcoPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.defrostStartMinus) {
                    if (defrostStart == savedDefrostStart) {
                        defrostStart = stepWhole(savedDefrostStart, false);
                    } else {
                        defrostStart = stepWhole(defrostStart, false);
                    }
                    defrostStart = Float.parseFloat(decimalFormat.format(defrostStart));
                    binding.fdeParameter.defrostStartValue.setText(String.valueOf(defrostStart));
                    if (defrostStart <= 0.0f) {
                        binding.fdeParameter.defrostStartMinus.setEnabled(false);
                    }
                    if (defrostStart < 24.0f) {
                        binding.fdeParameter.defrostStartPlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.defrostStartPlus) {
                    if (defrostStart == savedDefrostStart) {
                        defrostStart = stepWhole(savedDefrostStart, true);
                    } else {
                        defrostStart = stepWhole(defrostStart, true);
                    }
                    defrostStart = Float.parseFloat(decimalFormat.format(defrostStart));
                    binding.fdeParameter.defrostStartValue.setText(String.valueOf(defrostStart));
                    // Any value of 0 or more re-enables minus after a plus click, so minus comes
                    // back on as soon as the value moves up from 0.
                    if (defrostStart >= 0.0f) {
                        binding.fdeParameter.defrostStartMinus.setEnabled(true);
                    }
                    if (defrostStart >= 24.0f) {
                        binding.fdeParameter.defrostStartPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.defrostEndMinus) {
                    if (defrostEnd == savedDefrostEnd) {
                        defrostEnd = stepWhole(savedDefrostEnd, false);
                    } else {
                        defrostEnd = stepWhole(defrostEnd, false);
                    }
                    defrostEnd = Float.parseFloat(decimalFormat.format(defrostEnd));
                    binding.fdeParameter.defrostEndValue.setText(String.valueOf(defrostEnd));
                    if (defrostEnd <= 0.0f) {
                        binding.fdeParameter.defrostEndMinus.setEnabled(false);
                    }
                    if (defrostEnd < 99.0f) {
                        binding.fdeParameter.defrostEndPlus.setEnabled(true);
                    }
                } else if (v.getId() == ViewIdTable.defrostEndPlus) {
                    if (defrostEnd == savedDefrostEnd) {
                        defrostEnd = stepWhole(savedDefrostEnd, true);
                    } else {
                        defrostEnd = stepWhole(defrostEnd, true);
                    }
                    defrostEnd = Float.parseFloat(decimalFormat.format(defrostEnd));
                    binding.fdeParameter.defrostEndValue.setText(String.valueOf(defrostEnd));
                    if (defrostEnd >= 0.0f) {
                        binding.fdeParameter.defrostEndMinus.setEnabled(true);
                    }
                    if (defrostEnd >= 99.0f) {
                        binding.fdeParameter.defrostEndPlus.setEnabled(false);
                    }
                } else if (v.getId() == ViewIdTable.saveButton) {
                    if (hasNoChanges()) {
                        DialogUtils.showMessageDialog(ChangeFDESettingV2.this, getString(StringIds.appName), localizer.get("PleaseChangeAtleastOneParameter", "Please change at least one parameter."), localizer.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
                    } else {
                        // These ids are the same ones the read commands use for each parameter;
                        // for example, 15 is cut-in normal. Parameters marked 99999 are skipped
                        // inside queueParameterChange.
                        queueParameterChange(savedOffsetValue, offsetValue, 5);
                        queueParameterChange(savedDoorClosure, doorClosure, 6);
                        queueParameterChange(savedDefrostStart, defrostStart, 13);
                        queueParameterChange(savedDefrostEnd, defrostEnd, 14);
                        queueParameterChange(savedCutInNormal, cutInNormal, 15);
                        queueParameterChange(savedCutOutNormal, cutOutNormal, 16);
                        queueParameterChange(savedCutInEco, cutInEco, 17);
                        queueParameterChange(savedCutOutEco, cutOutEco, 18);

                        pendingCommands.size();
                        if (pendingCommands != null && !pendingCommands.isEmpty()) {
                            // Drops the pending retry send and anything else on timerHandler, so
                            // no EVENT_COUNT goes out while the write queue runs. The timer
                            // restarts only through the failure path or a later read sequence.
                            timerHandler.removeCallbacks(retryRunnable);
                            timerHandler.removeCallbacksAndMessages(null);
                            // The progress dialog stays up across the whole queue.
                            // writeFdeParameters shows it again for each command, and the final
                            // acknowledgement or a failure hides it.
                            showProgressDialog(null);
                            // Only the head of the queue is sent here; each following step is sent
                            // from onCommandComplete once the controller acknowledges the previous
                            // one with status 1.
                            writeFdeParameters(encodeCommand(pendingCommands.get(0)));
                        }
                    }
                }
            }
        } else {
            MyBugfender.Log.d("ChangeFDESettingV2", "onClick smartDeviceManager");
            DialogUtils.showHtmlDialog(
                    getString(StringIds.appName),
                    localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                    ChangeFDESettingV2.this, false);
        }
    }

    /**
     * Raw data is not used; results come through onCommandComplete.
     */
    @Override
    public void onRawData(SmartDevice device, boolean success, ByteArrayOutputStream data) {
    }

    /**
     * Receives the manager's parsed replies; both reads and writes end here. Cancelling the
     * timeout first means any reply, even a failed one, counts as the controller answering. An
     * exception while handling a reply is logged, and nothing further is posted for that reply.
     */
    @Override
    public void onCommandComplete(SmartDevice device, ArrayList responses, ByteArrayOutputStream commandResponse) {
        try {
            if (commandHandler != null)
                commandHandler.removeCallbacks(commandTimeoutRunnable);

            if (responses != null && !responses.isEmpty()) {
                // The raw list is cast to CommandResponse and each entry is checked in turn, so
                // one callback can carry several replies.
                for (CommandResponse response : (ArrayList<CommandResponse>) responses) {
                    if (response.commandType == CommandType.SET_FDE_PARAMETERS) {
                        if (awaitingResolution) {
                            if (response.StatusId == 1) {
                                // The reply's first byte is skipped. The next unsigned short,
                                // divided by 10, is the new cut-in value; a raw 401 reads as 40.1.
                                ByteReader byteReader = new ByteReader(commandResponse.toByteArray());
                                byteReader.read();
                                float change = byteReader.readUnsignedShort() / 10.0f;
                                // The step size is the distance from the value read earlier. With
                                // 40.0 saved and 40.1 read back it is about 0.1, since float
                                // subtraction can leave a small tail.
                                measuredResolution = Math.abs(savedCutInNormal - change);

                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                                symbols.setGroupingSeparator('.');
                                NumberFormat formatter = new DecimalFormat("0.0", symbols);

                                // Values under 0.5 are rounded to one decimal with the same
                                // pattern as decimalFormat. Values of 0.5 and above are kept as
                                // computed.
                                if (measuredResolution < 0.5f) {
                                    measuredResolution = Float.parseFloat(formatter.format(measuredResolution));
                                }
                                // The flag is cleared before the restoring command goes out, so
                                // that command's reply takes the queue branch below. There, with
                                // pendingCommands empty, a status-1 reply has no effect.
                                awaitingResolution = false;
                                MyBugfender.Log.d("ChangeFDESettingV2", "Resolution for CUT IN NORMAL in \u2109 => " + measuredResolution);
                                // Step the probed value back to where it was
                                sendCommandDelayed(CommandType.SET_FDE_PARAMETERS,
                                        encodeCommand(new ParameterModel((byte) 1, 15, !increasingResolution)));
                            }
                        } else {
                            // A status-1 reply acknowledges the head of pendingCommands. Removing
                            // it exposes the next step, so the queue empties one acknowledged
                            // command at a time.
                            if (response.StatusId == 1) {
                                if (!pendingCommands.isEmpty()) {
                                    pendingCommands.remove(0);

                                    if (!pendingCommands.isEmpty()) {
                                        writeFdeParameters(encodeCommand(pendingCommands.get(0)));
                                    } else {
                                        hideProgressDialog();
                                        sendParametersJson(device);
                                        saveCurrentValues();
                                        showSuccessDialog();
                                    }
                                }
                            } else {
                                // Any other status ends the write. The failure dialog closes the
                                // screen on OK, and the remaining steps are dropped. Steps
                                // acknowledged before the failure are not undone, and the saved
                                // fields keep the values read at the start.
                                hideProgressDialog();
                                showFailureDialog();
                                pendingCommands.clear();
                                pendingCommands = new ArrayList<>();

                                // retryRunnable restarts only if it had already made all six
                                // sends. The count goes back to 0 so that another six can follow.
                                if (retryCount >= 6) {
                                    retryCount = 0;
                                    timerHandler.postDelayed(retryRunnable, 30000);
                                }
                            }
                        }
                    }

                    // Read replies carry a Title naming the parameter and the value as text in
                    // Data. Statuses 1, 3 and 4 count as answered and advance the read sequence; 0
                    // and 2 stop it with an error dialog. A reply whose title matches no branch
                    // still advances the sequence without storing anything.
                    if (response.commandType == CommandType.READ_FCR_PARAMETERS) {
                        if (response.StatusId == 1 || response.StatusId == 3 || response.StatusId == 4) {
                            // Status 3 and 4 mean the controller does not support the parameter
                            if (response.Title.equalsIgnoreCase("fcr_offset_value")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    // The saved and working copies start equal, so hasNoChanges
                                    // stays true until a button moves one of them.
                                    savedOffsetValue = Float.parseFloat(response.Data);
                                    offsetValue = Float.parseFloat(response.Data);
                                } else {
                                    // 99999 makes refreshParameterViews show N/A with both buttons
                                    // off, and makes queueParameterChange skip this parameter.
                                    savedOffsetValue = 99999.0f;
                                    offsetValue = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("fcr_door_closure")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedDoorClosure = Float.parseFloat(response.Data);
                                    doorClosure = Float.parseFloat(response.Data);
                                } else {
                                    savedDoorClosure = 99999.0f;
                                    doorClosure = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-in Value in Normal Mode")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedCutInNormal = Float.parseFloat(response.Data);
                                    cutInNormal = Float.parseFloat(response.Data);
                                } else {
                                    savedCutInNormal = 99999.0f;
                                    cutInNormal = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-Out Value in Normal Mode")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedCutOutNormal = Float.parseFloat(response.Data);
                                    cutOutNormal = Float.parseFloat(response.Data);
                                } else {
                                    savedCutOutNormal = 99999.0f;
                                    cutOutNormal = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-in Value in ECO Mode")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedCutInEco = Float.parseFloat(response.Data);
                                    cutInEco = Float.parseFloat(response.Data);
                                } else {
                                    savedCutInEco = 99999.0f;
                                    cutInEco = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-Out Value in ECO Mode")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedCutOutEco = Float.parseFloat(response.Data);
                                    cutOutEco = Float.parseFloat(response.Data);
                                } else {
                                    savedCutOutEco = 99999.0f;
                                    cutOutEco = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("Defrost Start Time")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedDefrostStart = Float.parseFloat(response.Data);
                                    defrostStart = Float.parseFloat(response.Data);
                                } else {
                                    savedDefrostStart = 99999.0f;
                                    defrostStart = 99999.0f;
                                }
                            } else if (response.Title.equalsIgnoreCase("Defrost End Time")) {
                                if (response.StatusId != 4 && response.StatusId != 3) {
                                    savedDefrostEnd = Float.parseFloat(response.Data);
                                    defrostEnd = Float.parseFloat(response.Data);
                                } else {
                                    savedDefrostEnd = 99999.0f;
                                    defrostEnd = 99999.0f;
                                }
                            }
                            // Posting the advance instead of calling it lets this callback return
                            // before the next read is sent.
                            if (commandHandler != null)
                                commandHandler.post(updateViewRunnable);
                        } else if (response.StatusId == 0 || response.StatusId == 2) {
                            // On OK, onReadErrorExit disconnects the manager and closes the
                            // screen. No further read is posted.
                            DialogUtils.showMessageDialog(ChangeFDESettingV2.this, null, localizer.get("ErrorReadParameter", "Error in reading parameter. Please try again."), null, false, (dialog, which) -> onReadErrorExit(dialog, which));
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    @Override
    public void onCommandData(SmartDevice device, CommandType commandType,
                                   ArrayList responses, ByteArrayOutputStream commandResponse) {
    }

    @Override
    public void onRssiUpdate(SmartDevice device, int i, int i2,
                           double progress, String alertTitle) {
    }

    @Override
    public void onProgress(SmartDevice device, int readType, int progress) {
        // The progress text is readType and progress joined by a slash, followed by the localized
        // loaded message.
        showProgressDialog(readType + "/" + progress
                + localizer.get("ReadSuccess", "Parameter are loaded successfully"));
    }

    @Override
    public void onDisconnected(SmartDevice currentDevice) {
        // Resets the screen to disconnected and stops the retry timer. The connecting flag then
        // decides between offering a reconnect and leaving for the choose-action screen.
        hideProgressDialog();
        updateConnectionStatus(false);

        if (commandHandler != null)
            timerHandler.removeCallbacks(retryRunnable);

        binding.progressBar.setIndeterminate(false);
        postStatus(localizer.get("Disconnected", "Disconnected"));

        // False here means the link dropped during a connect attempt or after a timeout. Setting
        // it to true sends the next disconnect without a new connectDevice call to the
        // choose-action path instead. showConnectError shows its dialog only when
        // DeviceUtils.currentDevice is set.
        if (!connecting) {
            connecting = true;
            showConnectError();
        } else {
            // The link dropped after reading began. OK opens ChooseActionV2 and finishes this
            // screen.
            DialogUtils.showMessageDialog(
                    this,
                    getString(StringIds.appName),
                    localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                    localizer.get("OK", "Okay"),
                    false,
                    (dialog, which) -> goToChooseAction(dialog, which));
        }
    }

    @Override
    public void onAckProgress(SmartDevice currentDevice, int readType, int progress) {
    }

    @Override
    public void onStatus(SmartDevice currentDevice, String status) {
        // Manager status text goes to the status line on the UI thread.
        postStatus(status);
    }

    @Override
    public void onConnectionChanged(SmartDevice currentDevice, String errorType, Boolean isInitialize) {
    }

    @Override
    public void onConnected(SmartDevice currentDevice) {
        // A new connection restarts the full read from OFFSET_VALUE, so the values come from the
        // controller again after each reconnect. The firmware line and progress bar are updated on
        // the UI thread.
        connecting = true;
        postStatus(localizer.get("Connected", "Connected"));
        connectedDevice = currentDevice;
        updateConnectionStatus(true);
        runOnUiThread(this::showDeviceTitle);

        try {
            if (smartDeviceManager != null) {
                postStatus(localizer.get("ReadingParameters", "Reading parameters..."));
                this.readStep = ReadStep.OFFSET_VALUE;
                commandHandler.post(readCurrentRunnable);
            }
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }


    private void updateConnectionStatus(boolean connected) {
        // Posts to the UI thread, so Bluetooth callbacks and the receiver can call it from any
        // thread.
        runOnUiThread(() -> showConnectionState(connected));
    }

    private void showConnectionState(boolean connected) {
        // Only the text and drawable differ between the two states; both use the same red DST_ATOP
        // filter.
        if (connected) {
            binding.connectionStatus.setText(localizer.get("Connected", "Connected"));
            Drawable drawable = getResources().getDrawable(DrawableIds.connected, null);
            drawable.setColorFilter(Color.RED, PorterDuff.Mode.DST_ATOP);
            binding.connectionStatus.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            binding.connectionStatus.setText(localizer.get("Disconnected", "Disconnected"));
            Drawable drawable = getResources().getDrawable(DrawableIds.disconnected, null);
            drawable.setColorFilter(Color.RED, PorterDuff.Mode.DST_ATOP);
            binding.connectionStatus.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }

    private void bindClickListeners() {
        // Registers the sixteen step buttons with this activity; onClick tells them apart by view
        // id.
        binding.fdeParameter.offsetMinus.setOnClickListener(this);
        binding.fdeParameter.offsetPlus.setOnClickListener(this);
        binding.fdeParameter.doorClosureMinus.setOnClickListener(this);
        binding.fdeParameter.doorClosurePlus.setOnClickListener(this);
        binding.fdeParameter.cutInNormalMinus.setOnClickListener(this);
        binding.fdeParameter.cutInNormalPlus.setOnClickListener(this);
        binding.fdeParameter.cutOutNormalMinus.setOnClickListener(this);
        binding.fdeParameter.cutOutNormalPlus.setOnClickListener(this);
        binding.fdeParameter.cutInEcoMinus.setOnClickListener(this);
        binding.fdeParameter.cutInEcoPlus.setOnClickListener(this);
        binding.fdeParameter.cutOutEcoMinus.setOnClickListener(this);
        binding.fdeParameter.cutOutEcoPlus.setOnClickListener(this);
        binding.fdeParameter.defrostStartMinus.setOnClickListener(this);
        binding.fdeParameter.defrostStartPlus.setOnClickListener(this);
        binding.fdeParameter.defrostEndMinus.setOnClickListener(this);
        binding.fdeParameter.defrostEndPlus.setOnClickListener(this);
    }

    private void bindLabels() {
        // Sets the static labels, the unit-dependent bounds and the device details. Unit 1 is
        // treated as Fahrenheit: temperatures -18..113 and offset -18..18. Any other unit, or no
        // current device, is treated as Celsius: -28..45 and -10..10. The bounds and the unit
        // label come from the same branch, so the display and the limits agree.
        binding.titleText.setText("Change controller parameters");
        binding.coolerSerialLabel.setText(String.format("%s: ", localizer.get("CoolerSerialNumber", "Cooler Serial Number")));
        binding.equipmentNumberLabel.setText(String.format("%s: ", localizer.get("NAEquipmentNumber", "Equipment Number")));
        binding.smartDeviceSerialLabel.setText(String.format("%s: ", localizer.get("SmartDeviceSN", "Smart Device SN")));
        binding.macAddressLabel.setText(localizer.get("FFMACAddress", "MAC Address: "));
        binding.deviceStatusLabel.setText(String.format("%s: ", localizer.get("DeviceStatus", "Device Status")));
        binding.firmwareVersionLabel.setText(localizer.get("FirmwareVersion", "Firmware Version: "));
        binding.smartDeviceTypeLabel.setText(String.format("%s: ", localizer.get("SmartDeviceType", "Smart Device Type")));
        binding.communicationStatusLabel.setText(localizer.get("CommunicationStatus", "Communication Status"));
        binding.fdeParameter.offsetLabel.setText(localizer.get("OST", "Offset value"));

        String temperatureUnit;
        if (smartDeviceManager != null && smartDeviceManager.getCurrentDevice() != null) {
            if (smartDeviceManager.getCurrentDevice().getTemperatureUnit() == 1) {
                tempMin = -18.0f;
                tempMax = 113.0f;
                offsetMin = -18.0f;
                offsetMax = 18.0f;
                temperatureUnit = getString(StringIds.fahrenheit);
            } else {
                offsetMin = -10.0f;
                offsetMax = 10.0f;
                tempMin = -28.0f;
                tempMax = 45.0f;
                temperatureUnit = getString(StringIds.celsius);
            }
        } else {
            offsetMin = -10.0f;
            offsetMax = 10.0f;
            tempMin = -28.0f;
            tempMax = 45.0f;
            temperatureUnit = getString(StringIds.celsius);
        }
        MyBugfender.Log.d("ChangeFDESettingV2", "Temp Min => " + tempMin);
        MyBugfender.Log.d("ChangeFDESettingV2", "Temp Max => " + tempMax);

        // Only the four cut values carry the unit in their label; door closure and the defrost
        // timers have none.
        binding.fdeParameter.cutInNormalLabel.setText(String.format("%s (%s)", localizer.get("CIN", "Cut IN value in Normal mode"), temperatureUnit));
        binding.fdeParameter.cutOutNormalLabel.setText(String.format("%s (%s)", localizer.get("CON", "Cut Out value in Normal mode"), temperatureUnit));
        binding.fdeParameter.cutInEcoLabel.setText(String.format("%s (%s)", localizer.get("CIE", "Cut In value in Eco mode"), temperatureUnit));
        binding.fdeParameter.cutOutEcoLabel.setText(String.format("%s (%s)", localizer.get("COE", "Cut Out value in Eco mode"), temperatureUnit));
        binding.fdeParameter.doorClosureLabel.setText(localizer.get("DRC", "Door Closure for ES (EnergySaving) initiation"));
        binding.fdeParameter.defrostStartLabel.setText(localizer.get("DST", "Defrost Start Timer (hours)"));
        binding.fdeParameter.defrostEndLabel.setText(localizer.get("DET", "Defrost end Timer (minutes)"));

        // These fields are shown as passed in through the intent; none of them is read from the
        // controller.
        binding.coolerSerialValue.setText(deviceModel.getCoolerSerialNumber());
        binding.equipmentNumberValue.setText(deviceModel.getEquipmentNumber());
        binding.smartDeviceSerialValue.setText(deviceModel.getSmartDeviceSerialNumber());
        binding.macAddressValue.setText(deviceModel.getSmartDeviceMacAddress());
        binding.smartDeviceTypeValue.setText(deviceModel.getSmartDeviceType());

        if (smartDeviceManager != null) {
            // The firmware version and connection state reflect the manager at the time the labels
            // are bound.
            binding.firmwareVersionValue.setText(smartDeviceManager.getFirmwareVersion());
            updateConnectionStatus(smartDeviceManager.getConnected());
        }
    }

    private void connectDevice(SmartDevice currentDevice) {
        // Starts a connection attempt. It shows an indeterminate progress bar, marks the screen
        // disconnected and resets connecting to false, so a failed attempt leads to the reconnect
        // dialog. It then sets the device password from the trimmed address and connects. It is
        // synchronized on the activity, as is showConnectError.
        synchronized (this) {
            try {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setIndeterminate(true);
                updateConnectionStatus(false);
                connecting = false;
                if (currentDevice != null) {
                    currentDevice.setPassword(DeviceUtils.getDevicePassword(this, currentDevice.getAddress().trim(), null));
                    postStatus(localizer.get("ConnectingTo", "Connecting To") + " : " + currentDevice.getSerialNumber());
                    if (smartDeviceManager != null)
                        smartDeviceManager.connect(currentDevice);
                }
            } catch (Exception e) {
                MyBugfender.Log.e("ChangeFDESettingV2", e);
            }
        }
    }

    private void showConnectError() {
        synchronized (this) {
            // OK on this dialog calls onReconnectClick, which runs connectDevice again, so the
            // user can retry as often as the link keeps failing.
            try {
                if (DeviceUtils.currentDevice != null) {
                    String dialogTitle = getString(StringIds.appName);
                    String errorMessage = localizer.get("CannotConnectController", "Cannot connect to the Smart Device. Please retry");
                    String okButton = localizer.get("OK", "Okay");
                    DialogUtils.showMessageDialog(
                            ChangeFDESettingV2.this,
                            dialogTitle,
                            errorMessage,
                            okButton,
                            false,
                            (dialog, which) -> onReconnectClick(dialog, which));
                }
            } catch (Exception e) {
                MyBugfender.Log.e("ChangeFDESettingV2", e);
            }
        }
    }

    private void onReconnectClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (smartDeviceManager != null)
            connectDevice(smartDeviceManager.getCurrentDevice());
    }

    private void checkInternetAndConnect(SmartDevice currentDevice, String jsonData) {
        // Checks conditions before the upload. Without a network, a Retry/Cancel dialog loops back
        // here. With one, checkSecureConnection runs on an IO thread and its result comes back on
        // the main thread. True uploads; false shows a dialog whose OK calls finishAffinity and
        // System.exit(0); an error only hides the progress dialog.
        try {
            if (!DeviceUtils.isNetworkConnected(this)) {
                String message = localizer.get("CheckInternet", "No internet connection. Please check your network and try again");
                String okText = localizer.get("OK", "Okay");
                DialogInterface.OnClickListener retryListener = (dialogInterface, which) -> onRetryInternetClick(currentDevice, jsonData, dialogInterface, which);
                String cancelText = localizer.get("Cancel", "Cancel");
                DialogInterface.OnClickListener cancelListener = (dialogInterface, which) -> dialogInterface.dismiss();
                DialogUtils.showTwoButtonDialog(this, null, message, false, okText, retryListener, cancelText, cancelListener);
            } else {
                Single.fromCallable(() -> checkSecureConnection())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Object>() {
                            @Override
                            public void onSubscribe(Disposable subscription) {
                                showProgressDialog(localizer.get("SecurityChecking", "Checking for secure connection..."));
                            }

                            @Override
                            public void onError(Throwable th) {
                                hideProgressDialog();
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                onSecureCheck((Boolean) obj);
                            }

                            private void exitApp(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finishAffinity();
                                System.exit(0);
                            }

                            public void onSecureCheck(Boolean isSecure) {
                                if (isSecure) {
                                    uploadParameters(currentDevice, jsonData);
                                } else {
                                    hideProgressDialog();
                                    DialogUtils.showMessageDialog(ChangeFDESettingV2.this, null, localizer.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog, which) -> exitApp(dialog, which));
                                }
                            }
                        });
            }
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void onRetryInternetClick(SmartDevice device, String jsonData,
                                      DialogInterface dialog, int which) {
        dialog.dismiss();
        checkInternetAndConnect(device, jsonData);
    }

    private Boolean checkSecureConnection() {
        // Runs inside Single.fromCallable on an IO thread. A null result there would reach
        // onError, since RxJava does not accept null values.
        return TechnicianUtils.checkSecureConnection(this);
    }

    private void sendParametersJson(SmartDevice currentDevice) {
        // Builds a one-element JSON array holding the working values under short keys. By this
        // point every queued step has been acknowledged, so these are the values just written.
        // Unsupported parameters go out as 99999.
        try {
            JSONObject json = new JSONObject();
            json.put("OST", offsetValue);
            json.put("DrC", doorClosure);
            json.put("CIn", cutInNormal);
            json.put("COn", cutOutNormal);
            json.put("CIe", cutInEco);
            json.put("COe", cutOutEco);
            json.put("DST", defrostStart);
            json.put("DET", defrostEnd);
            JSONArray parameters = new JSONArray();
            parameters.put(json);
            parameters.toString();
            checkInternetAndConnect(currentDevice, parameters.toString());
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void uploadParameters(SmartDevice currentDevice, String jsonData) {
        // Sends the encrypted values on an IO thread. postEncryptedData returns null on any
        // exception, and a null from fromCallable reaches onError, so a failed request ends with
        // the progress dialog hidden and no message.
        Single.fromCallable(() -> requestUploadHttp(currentDevice, jsonData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        showProgressDialog(localizer.get("UploadingData", "Uploading data..."));
                        uploadDisposable = subscription;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressDialog();
                        dismissUploadDialog();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onUploadResult((HttpModel) obj);
                    }

                    public void onUploadResult(HttpModel response) {
                        hideProgressDialog();
                        dismissUploadDialog();
                        handleUploadResponse(response);
                    }
                });
    }

    private void dismissUploadDialog() {
        // Disposes of the upload subscription if it has not already been disposed.
        if (uploadDisposable != null && !uploadDisposable.isDisposed())
            uploadDisposable.dispose();
    }

    private HttpModel requestUploadHttp(SmartDevice currentDevice, String jsonData) {
        return postEncryptedData(currentDevice, jsonData);
    }

    private void handleUploadResponse(HttpModel response) {
        // An SSL failure gets its own dialog. A success parses the body as ApiResponse and hides
        // the progress dialog when it reports success. Other outcomes leave the screen as it is.
        if (response != null) {
            try {
                if (TechnicianUtils.isSslException(response)) {
                    showSslErrorDialog();
                } else if (response.isSuccess()) {
                    Gson gson = new Gson();
                    ApiResponse apiResponse = gson.fromJson(response.getResponse(), ApiResponse.class);
                    if (apiResponse.isSuccess())
                        hideProgressDialog();
                }
            } catch (Exception e) {
                MyBugfender.Log.e("ChangeFDESettingV2", e);
            }
        }
    }

    private HttpModel postEncryptedData(SmartDevice currentDevice, String jsonData) {
        // The server URL comes from the stored prefix index. The form fields are the stored token,
        // the device serial when a device is known, and the JSON encrypted with
        // AdvancedEncryptionStandard. Any exception is logged and turned into null.
        try {
            String serverUrl = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(this));
            TechnicianApiClient apiClient = new TechnicianApiClient(serverUrl, this);
            Map<String, String> params = new HashMap<>();
            params.put("bdToken", PreferenceStore.getBdToken(this));
            if (currentDevice != null)
                params.put("SmartDeviceSerial", currentDevice.getSerialNumber());
            params.put("data", new AdvancedEncryptionStandard(this).encrypt(jsonData));
            return apiClient.updateParameter(serverUrl, params);
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
            return null;
        }
    }

    private void showSuccessDialog() {
        // OK closes the screen after a fully acknowledged save.
        DialogUtils.showMessageDialog(
                this,
                getString(StringIds.appName),
                localizer.get("ParameterChanged", "Values are successfully updated."),
                localizer.get("OK", "Okay"),
                false,
                (dialog, which) -> onSuccessDismiss(dialog, which));
    }

    private void showFailureDialog() {
        // OK closes the screen after a failed write.
        DialogUtils.showMessageDialog(
                this,
                getString(StringIds.appName),
                localizer.get("FailedToChangeParam", "Failed to change the parameters. Please retry again."),
                localizer.get("OK", "Okay"),
                false,
                (dialog, which) -> onFailureDismiss(dialog, which));
    }

    private void postStatus(String status) {
        // Can be called from any thread; the text is set on the UI thread.
        runOnUiThread(() -> setStatusMessage(status));
    }

    private void setStatusMessage(String status) {
        binding.statusMessage.setText(status);
    }

    private void showDeviceTitle() {
        // Shows the firmware version the manager reports and stops the indeterminate progress bar
        // once connected.
        binding.firmwareVersionValue.setText(smartDeviceManager.getFirmwareVersion());
        binding.progressBar.setIndeterminate(false);
    }

    private void onSuccessDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void onFailureDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    // ── Read commands ────────────────────────────────────────────────────

    private void readOffsetValue() {
        try {
            // The read payload is {1, id}, with the same ids that save uses: 5 offset, 6 door
            // closure, 13 and 14 defrost start and end, 15 to 18 the four cut values. Replies
            // arrive in onCommandComplete as READ_FCR_PARAMETERS.
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 5});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readDoorClosure() {
        try {
            // Each read goes through sendCommandIfReady, so it waits 500 ms and arms the 10 s
            // timeout. An exception here is logged, and the sequence advances no further.
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 6});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readCutInNormal() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 15});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readCutOutNormal() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 16});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readCutInEco() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 17});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readCutOutEco() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 18});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readDefrostStart() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 13});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void readDefrostEnd() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 14});
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    // ── Saved values helpers ─────────────────────────────────────────────

    private void saveCurrentValues() {
        // Called only after every queued step has been acknowledged, so the saved fields then
        // match the values just written.
        savedOffsetValue = offsetValue;
        savedDoorClosure = doorClosure;
        savedCutInNormal = cutInNormal;
        savedCutOutNormal = cutOutNormal;
        savedCutInEco = cutInEco;
        savedCutOutEco = cutOutEco;
        savedDefrostStart = defrostStart;
        savedDefrostEnd = defrostEnd;
    }

    private boolean hasNoChanges() {
        // Exact float comparison works because both sides go through the same parsing and
        // rounding. A value read as 4.0, moved to 4.1 and back, is formatted as "4.0", parsed
        // again, and equals the saved 4.0f.
        return savedOffsetValue == offsetValue
                && savedDoorClosure == doorClosure
                && savedCutInNormal == cutInNormal
                && savedCutOutNormal == cutOutNormal
                && savedCutInEco == cutInEco
                && savedCutOutEco == cutOutEco
                && savedDefrostStart == defrostStart
                && savedDefrostEnd == defrostEnd;
    }

    private void refreshParameterViews() {
        // Runs once the read sequence reaches IDLE. For each parameter it shows either N/A with
        // both buttons off (marker 99999) or the saved value, disabling a button when the value
        // equals its bound exactly.
        try {
            binding.progressBar.setVisibility(View.GONE);
            // An empty status clears the reading message once the values are on screen.
            postStatus("");
            binding.parameterGroup.setVisibility(View.VISIBLE);
            binding.toolbar.backButton.setVisibility(View.VISIBLE);

            if (savedOffsetValue == 99999f) {
                binding.fdeParameter.offsetValue.setText("N/A");
                binding.fdeParameter.offsetMinus.setEnabled(false);
                binding.fdeParameter.offsetPlus.setEnabled(false);
            } else {
                binding.fdeParameter.offsetValue.setText(String.valueOf(savedOffsetValue));
                binding.fdeParameter.offsetMinus.setEnabled(savedOffsetValue != offsetMin);
                binding.fdeParameter.offsetPlus.setEnabled(savedOffsetValue != offsetMax);
            }

            if (savedCutInNormal == 99999f) {
                binding.fdeParameter.cutInNormalValue.setText("N/A");
                binding.fdeParameter.cutInNormalMinus.setEnabled(false);
                binding.fdeParameter.cutInNormalPlus.setEnabled(false);
            } else {
                binding.fdeParameter.cutInNormalValue.setText(String.valueOf(savedCutInNormal));
                binding.fdeParameter.cutInNormalMinus.setEnabled(savedCutInNormal != tempMin);
                binding.fdeParameter.cutInNormalPlus.setEnabled(savedCutInNormal != tempMax);
            }

            if (savedCutOutNormal == 99999f) {
                binding.fdeParameter.cutOutNormalValue.setText("N/A");
                binding.fdeParameter.cutOutNormalMinus.setEnabled(false);
                binding.fdeParameter.cutOutNormalPlus.setEnabled(false);
            } else {
                binding.fdeParameter.cutOutNormalValue.setText(String.valueOf(savedCutOutNormal));
                binding.fdeParameter.cutOutNormalMinus.setEnabled(savedCutOutNormal != tempMin);
                binding.fdeParameter.cutOutNormalPlus.setEnabled(savedCutOutNormal != tempMax);
            }

            if (savedCutInEco == 99999f) {
                binding.fdeParameter.cutInEcoValue.setText("N/A");
                binding.fdeParameter.cutInEcoMinus.setEnabled(false);
                binding.fdeParameter.cutInEcoPlus.setEnabled(false);
            } else {
                binding.fdeParameter.cutInEcoValue.setText(String.valueOf(savedCutInEco));
                binding.fdeParameter.cutInEcoMinus.setEnabled(savedCutInEco != tempMin);
                binding.fdeParameter.cutInEcoPlus.setEnabled(savedCutInEco != tempMax);
            }

            if (savedCutOutEco == 99999f) {
                binding.fdeParameter.cutOutEcoValue.setText("N/A");
                binding.fdeParameter.cutOutEcoMinus.setEnabled(false);
                binding.fdeParameter.cutOutEcoPlus.setEnabled(false);
            } else {
                binding.fdeParameter.cutOutEcoValue.setText(String.valueOf(savedCutOutEco));
                binding.fdeParameter.cutOutEcoMinus.setEnabled(savedCutOutEco != tempMin);
                binding.fdeParameter.cutOutEcoPlus.setEnabled(savedCutOutEco != tempMax);
            }

            if (savedDoorClosure == 99999f) {
                binding.fdeParameter.doorClosureValue.setText("N/A");
                binding.fdeParameter.doorClosureMinus.setEnabled(false);
                binding.fdeParameter.doorClosurePlus.setEnabled(false);
            } else {
                binding.fdeParameter.doorClosureValue.setText(String.valueOf(savedDoorClosure));
                // Door closure bounds 2 and 8, and the defrost bounds 0..24 and 0..99 below, match
                // the limits used in onClick.
                binding.fdeParameter.doorClosureMinus.setEnabled(savedDoorClosure != 2.0f);
                binding.fdeParameter.doorClosurePlus.setEnabled(savedDoorClosure != 8.0f);
            }

            if (savedDefrostStart == 99999f) {
                binding.fdeParameter.defrostStartValue.setText("N/A");
                binding.fdeParameter.defrostStartMinus.setEnabled(false);
                binding.fdeParameter.defrostStartPlus.setEnabled(false);
            } else {
                binding.fdeParameter.defrostStartValue.setText(String.valueOf(savedDefrostStart));
                binding.fdeParameter.defrostStartMinus.setEnabled(savedDefrostStart != 0.0f);
                binding.fdeParameter.defrostStartPlus.setEnabled(savedDefrostStart != 24.0f);
            }

            if (savedDefrostEnd == 99999f) {
                binding.fdeParameter.defrostEndValue.setText("N/A");
                binding.fdeParameter.defrostEndMinus.setEnabled(false);
                binding.fdeParameter.defrostEndPlus.setEnabled(false);
            } else {
                binding.fdeParameter.defrostEndValue.setText(String.valueOf(savedDefrostEnd));
                binding.fdeParameter.defrostEndMinus.setEnabled(savedDefrostEnd != 0.0f);
                binding.fdeParameter.defrostEndPlus.setEnabled(savedDefrostEnd != 99.0f);
            }

        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void goToChooseAction(DialogInterface dialog, int which) {
        // Leaves for ChooseActionV2 and closes this screen.
        dialog.dismiss();
        startActivity(new Intent(this, ChooseActionV2.class));
        finish();
    }

    private void closeScreen(DialogInterface dialog, int which) {
        // Back confirmation: finish is called before the dialog is dismissed.
        finish();
        dialog.dismiss();
    }

    private void onReadErrorExit(DialogInterface dialog, int which) {
        // Read-error exit: disconnects through the manager with true, hides the progress dialog
        // and closes the screen.
        dialog.dismiss();
        if (smartDeviceManager != null)
            smartDeviceManager.disconnect(true);
        hideProgressDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup from onCreate. It unregisters the Bluetooth receiver, drops the queued
        // work of both handlers (including a pending timeout or read step) and sets the manager's
        // listener to null.
        MyBugfender.Log.w("ChangeFDESettingV2", "onDestroy");
        if (bluetoothReceiver != null)
            unregisterReceiver(bluetoothReceiver);

        if (timerHandler != null) {
            timerHandler.removeCallbacks(retryRunnable);
            timerHandler.removeCallbacksAndMessages(null);
        }

        if (commandHandler != null)
            commandHandler.removeCallbacksAndMessages(null);

        if (smartDeviceManager != null)
            smartDeviceManager.setListener(null);

        if (connectedDevice != null) {
            connectedDevice = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and turned into a Yes/No dialog. Yes closes the screen without
        // touching the connection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showTwoButtonDialog(
                    this,
                    getString(StringIds.appName),
                    localizer.get("GoBack", "Are You Sure you want to go back?"),
                    false,
                    localizer.get("YES", "Yes"),
                    (dialog, which) -> closeScreen(dialog, which),
                    localizer.get("NO", "No"),
                    (dialog, which) -> dialog.dismiss());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private synchronized void sendCommandDelayed(CommandType command, byte[] data) {
        // Every command goes out 500 ms after it is requested, through commandHandler. The method
        // is synchronized on the activity, like sendCommandIfReady.
        commandHandler.postDelayed(() -> sendCommand(command, data), 500L);
    }

    private synchronized void sendCommandIfReady(CommandType command, byte[] data) {
        // Checks the device and manager before queuing the send. When they are not ready, it only
        // shows the connect-first dialog, so a read or write sequence in progress goes no further.
        if (connectedDevice != null && smartDeviceManager != null) {
            if (Boolean.FALSE.equals(smartDeviceManager.isReady())) {
                MyBugfender.Log.d("ChangeFDESettingV2", "fetchCommand: isReady");
                DialogUtils.showHtmlDialog(
                        getString(StringIds.appName),
                        localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                        ChangeFDESettingV2.this, false);
            } else {
                sendCommandDelayed(command, data);
            }
        } else {
            MyBugfender.Log.d("ChangeFDESettingV2", "fetchCommand: smartDeviceManager");
            DialogUtils.showHtmlDialog(
                    getString(StringIds.appName),
                    localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                    ChangeFDESettingV2.this, false);
        }
    }

    // ── Timeout ──────────────────────────────────────────────────────────

    private final Runnable commandTimeoutRunnable = this::onReadTimeout;

    private void onReadTimeout() {
        // Fires 10 s after the last send if no reply has arrived. The status names
        // READ_FDE_PARAMETER whatever the command was. connecting is set to false first, so the
        // disconnect that follows leads onDisconnected to offer a reconnect.
        try {
            connecting = false;
            postStatus(CommandType.READ_FDE_PARAMETER.name() + ": " + "Timed out");
            if (smartDeviceManager != null) {
                smartDeviceManager.disconnect(false);
            }
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    private void sendCommand(CommandType command, byte[] data) {
        // Removing before posting keeps at most one pending timeout, measured from the latest
        // send; onCommandComplete cancels it.
        commandHandler.removeCallbacks(commandTimeoutRunnable);
        commandHandler.postDelayed(commandTimeoutRunnable, 10_000L);
        if (smartDeviceManager != null) {
            smartDeviceManager.sendCommand(command, data);
        }
    }

    // ── Parameter step helpers ────────────────────────────────────────────

    private float stepOffset(float value, boolean increment) {
        // Offset step: 0.5 for unit 0 and 1.0 otherwise, applied to the value rounded to one
        // decimal. It calls getCurrentDevice() without a null check, so it needs a current device.
        float parsed = Float.parseFloat(decimalFormat.format(value));
        if (smartDeviceManager.getCurrentDevice().getTemperatureUnit() == 0) {
            return increment ? parsed + 0.5f : parsed - 0.5f;
        } else {
            return increment ? parsed + 1.0f : parsed - 1.0f;
        }
    }

    private float stepWhole(float value, boolean increment) {
        // Door closure and the defrost timers move by exactly 1 from the rounded value.
        float parsed = Float.parseFloat(decimalFormat.format(value));
        return increment ? parsed + 1.0f : parsed - 1.0f;
    }

    private float stepTemperature(float value, boolean increment) {
        // Step for the four cut values. For Fahrenheit (unit 1), the step is measuredResolution.
        // Otherwise, with resolutionStep 0.1: 10.0 goes up to 11.0 and down to 9.9, and -10.0 goes
        // up to -9.9 and down to -11.0. Between those edges the step is resolutionStep; outside
        // them it is a whole degree, so 10.5 down gives 9.5.
        float parsed = Float.parseFloat(decimalFormat.format(value));
        if (smartDeviceManager != null && smartDeviceManager.getCurrentDevice() != null) {
            if (smartDeviceManager.getCurrentDevice().getTemperatureUnit() == 1) {
                return increment ? parsed + measuredResolution : parsed - measuredResolution;
            } else {
                // Fine steps only inside -10..10; whole degrees outside
                if (parsed <= 10.0d) {
                    if (parsed >= -10.0d) {
                        if (parsed == 10.0d) {
                            return increment ? parsed + 1.0f : parsed - resolutionStep;
                        }
                        if (parsed == -10.0d) {
                            return increment ? parsed + resolutionStep : parsed - 1.0f;
                        }
                        return increment ? parsed + resolutionStep : parsed - resolutionStep;
                    }
                    return increment ? parsed + 1.0f : parsed - 1.0f;
                }
                return increment ? parsed + 1.0f : parsed - 1.0f;
            }
        }
        // Reached only when there is no manager or no current device; the value comes back
        // unchanged.
        return parsed;
    }

    // ── Command encoding & queue ─────────────────────────────────────────

    private List<ParameterModel> pendingCommands = new ArrayList<>();

    /**
     * Three bytes: the command id, the value, then a direction flag that is 0 when isIncremented is
     * true (step up) and 1 otherwise.
     */
    private byte[] encodeCommand(ParameterModel params) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // ByteArrayOutputStream.write(int) keeps the low 8 bits, so a value above 255 would be
            // cut. The ids used here go up to 18.
            stream.write(params.getSubCommand());
            stream.write(params.getParameterType());
            stream.write(params.isIncremented() ? 0 : 1);
            return stream.toByteArray();
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
        return new byte[10];
    }

    // Queues one single-step command per increment from the saved value to the new one
    private void queueParameterChange(float currentValue, float newValue, int commandId) {
        // 99999 on either side means the parameter is unsupported, so no steps are queued for it.
        if (currentValue == 99999f || newValue == 99999f) {
            MyBugfender.Log.d("ChangeFDESettingV2", "Skipping parameter " + commandId + " as it is not supported by the STM controller");
            return;
        }

        // Both ends are rounded to one decimal, so the loop compares numbers on the same grid that
        // the buttons produce.
        float currentParsed = Float.parseFloat(decimalFormat.format(currentValue));
        float newParsed = Float.parseFloat(decimalFormat.format(newValue));

        // Adds one command per step, using the same step rule as the buttons so the queue length
        // equals the number of clicks. Example: Celsius cut-in 4.0 to 4.3 with resolutionStep 0.1
        // queues three "up" commands for id 15. Each step is rounded through decimalFormat, as the
        // buttons round it, so that stepping lands on the new value.
        if (newParsed < currentParsed) {
            // The loop ends once stepping lands exactly on newParsed. Example down branch: offset
            // (id 5) in Fahrenheit from 3.0 to 1.0 queues two down commands.
            while (newParsed != currentParsed) {
                if (commandId == 15 || commandId == 16 || commandId == 17 || commandId == 18) {
                    currentParsed = stepTemperature(currentParsed, false);
                    pendingCommands.add(new ParameterModel((byte) 1, commandId, false));
                } else if (commandId == 6 || commandId == 13 || commandId == 14) {
                    currentParsed = stepWhole(currentParsed, false);
                    pendingCommands.add(new ParameterModel((byte) 1, commandId, false));
                } else if (commandId == 5) {
                    currentParsed = stepOffset(currentParsed, false);
                    pendingCommands.add(new ParameterModel((byte) 1, commandId, false));
                }
                // Rounding after each step keeps float sums on the one-decimal grid, as the click
                // handlers do, so the equality test can succeed.
                currentParsed = Float.parseFloat(decimalFormat.format(currentParsed));
            }
            pendingCommands.size();
        } else if (newParsed > currentParsed) {
            // Example up branch: door closure (id 6) from 4.0 to 7.0 queues three up commands.
            while (newParsed != currentParsed) {
                if (commandId == 15 || commandId == 16 || commandId == 17 || commandId == 18) {
                    currentParsed = stepTemperature(currentParsed, true);
                    pendingCommands.add(new ParameterModel((byte) 1, commandId, true));
                } else if (commandId == 6 || commandId == 13 || commandId == 14) {
                    currentParsed = stepWhole(currentParsed, true);
                    pendingCommands.add(new ParameterModel((byte) 1, commandId, true));
                } else if (commandId == 5) {
                    currentParsed = stepOffset(currentParsed, true);
                    pendingCommands.add(new ParameterModel((byte) 1, commandId, true));
                }
                currentParsed = Float.parseFloat(decimalFormat.format(currentParsed));
            }
            pendingCommands.size();
        }
    }

    private void writeFdeParameters(byte[] commandBytes) {
        try {
            // Sends one encoded step. It first requires getConnected(), then goes through
            // sendCommandIfReady, which checks readiness and adds the 500 ms delay. The reply
            // comes back to onCommandComplete as SET_FDE_PARAMETERS.
            if (smartDeviceManager == null || !smartDeviceManager.getConnected()) {
                MyBugfender.Log.d("ChangeFDESettingV2", "updateFDEParameter smartDeviceManager");
                DialogUtils.showHtmlDialog(
                        getString(StringIds.appName),
                        localizer.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                        ChangeFDESettingV2.this, false);
                return;
            }
            showProgressDialog(null);
            DeviceUtils.bytesToHex(commandBytes);
            sendCommandIfReady(CommandType.SET_FDE_PARAMETERS, commandBytes);
        } catch (Exception e) {
            MyBugfender.Log.e("ChangeFDESettingV2", e);
        }
    }

    // ── Read step state machine ───────────────────────────────────────────

    private ReadStep readStep = null;

    /**
     * Posted to start the read sequence and after each advance. readStep must be set before
     * posting, because a switch on a null enum throws.
     */
    private final Runnable readCurrentRunnable = this::readCurrentStep;

    private void readCurrentStep() {
        // Sends the read for the current step. START and IDLE have no case and send nothing.
        switch (readStep) {
            case OFFSET_VALUE:
                readOffsetValue();
                break;
            case DOOR_CLOSURE:
                readDoorClosure();
                break;
            case CUT_IN_NORMAL:
                readCutInNormal();
                break;
            case CUT_OUT_NORMAL:
                readCutOutNormal();
                break;
            case CUT_IN_ECO:
                readCutInEco();
                break;
            case CUT_OUT_ECO:
                readCutOutEco();
                break;
            case DEFROST_START:
                readDefrostStart();
                break;
            case DEFROST_END:
                readDefrostEnd();
                break;
        }
    }

    /**
     * Posted from onCommandComplete after each accepted read reply.
     */
    private final Runnable updateViewRunnable = this::advanceReadStep;

    private void advanceReadStep() {
        readStep.name();
        // Moves readStep one place along OFFSET_VALUE, DOOR_CLOSURE, the four cut values,
        // DEFROST_START, DEFROST_END and IDLE, then either posts the next read or ends the
        // sequence.
        switch (readStep) {
            case START:
                readStep = ReadStep.OFFSET_VALUE;
                break;
            case OFFSET_VALUE:
                readStep = ReadStep.DOOR_CLOSURE;
                break;
            case DOOR_CLOSURE:
                readStep = ReadStep.CUT_IN_NORMAL;
                break;
            case CUT_IN_NORMAL:
                readStep = ReadStep.CUT_OUT_NORMAL;
                break;
            case CUT_OUT_NORMAL:
                readStep = ReadStep.CUT_IN_ECO;
                break;
            case CUT_IN_ECO:
                readStep = ReadStep.CUT_OUT_ECO;
                break;
            case CUT_OUT_ECO:
                readStep = ReadStep.DEFROST_START;
                break;
            case DEFROST_START:
                readStep = ReadStep.DEFROST_END;
                break;
            case DEFROST_END:
                readStep = ReadStep.IDLE;
                break;
        }
        if (readStep == ReadStep.IDLE) {
            // The sequence is done. The views are filled from the saved values, retryRunnable
            // starts 30 s later, and any queued read is removed.
            runOnUiThread(this::refreshParameterViews);
            timerHandler.postDelayed(retryRunnable, 30000);
            commandHandler.removeCallbacks(readCurrentRunnable);
            // In Fahrenheit the step size is measured by nudging the cut-in normal value once
            if (smartDeviceManager != null
                    && smartDeviceManager.getCurrentDevice() != null
                    && smartDeviceManager.getCurrentDevice().getTemperatureUnit() == 1) {
                awaitingResolution = true;
                // The probe steps up unless the value is at the Fahrenheit maximum; a value
                // outside -18..113 sends no probe and clears awaitingResolution.
                if (savedCutInNormal > minFahrenheit && savedCutInNormal < maxFahrenheit) {
                    increasingResolution = true;
                    sendCommandDelayed(CommandType.SET_FDE_PARAMETERS,
                            encodeCommand(new ParameterModel((byte) 1, 15, true)));
                } else if (savedCutInNormal == minFahrenheit) {
                    increasingResolution = true;
                    sendCommandDelayed(CommandType.SET_FDE_PARAMETERS,
                            encodeCommand(new ParameterModel((byte) 1, 15, true)));
                } else if (savedCutInNormal == maxFahrenheit) {
                    increasingResolution = false;
                    sendCommandDelayed(CommandType.SET_FDE_PARAMETERS,
                            encodeCommand(new ParameterModel((byte) 1, 15, false)));
                } else {
                    awaitingResolution = false;
                }
            }
        } else if (commandHandler != null) {
            // Not finished yet: the read for the new step is posted to commandHandler.
            commandHandler.post(readCurrentRunnable);
        }
    }

    /**
     * Reads follow the constant order from OFFSET_VALUE to DEFROST_END. START maps to OFFSET_VALUE
     * in advanceReadStep, and IDLE ends the sequence without sending a read.
     */
    private enum ReadStep {START, OFFSET_VALUE, DOOR_CLOSURE, CUT_IN_NORMAL, CUT_OUT_NORMAL, CUT_IN_ECO, CUT_OUT_ECO, DEFROST_START, DEFROST_END, IDLE}
}

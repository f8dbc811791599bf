/*
 * Reads a connected smart device's controller parameters (temperatures, defrost timing and RL2/RL3
 * settings) over Bluetooth LE, lets a technician edit them, and writes the edits back. Once
 * connected, a chain of READ_FCR_PARAMETERS requests walks the ReadStep states one parameter at a
 * time. Each reply in onCommandComplete stores a Saved/Value pair and posts advanceReadStep, which
 * dispatches the next read until IDLE fills the form. Plus and minus buttons change only the Value
 * fields, within per-parameter limits. On save, each difference becomes single up/down steps in
 * pendingChanges, sent one SET_FDE_PARAMETERS command per acknowledged reply, after which eight of
 * the values are encrypted and posted to the server.
 */
package com.selberex.technicianapp.v2.controllersetting.ftech;

import resources.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import resources.ViewIds;

import base.BaseActivity;

import bindings.ChangeFdeSettingBinding;

import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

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

import params.ApiResponse;
import params.CommandParams;

import parsers.FdeParameterReader;

import broadcast.LocalBroadcastHelper;

import app.localization.LocalizedStrings;

import model.CommandResponse;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.schedulers.Schedulers;

/**
 * Implements View.OnClickListener for the Save button and SmartDeviceCallback for BLE events. The
 * manager calls back into this activity once onCreate registers it as listener, and stops after
 * onDestroy detaches it. Every device command goes through sendCommand, which delays it 700 ms and
 * then arms a 10 s timeout that disconnects if no reply comes.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class FTechChangeFDESettingV2 extends BaseActivity implements View.OnClickListener, SmartDeviceCallback {
    // "Saved" holds the value read from the controller, "Value" the value edited on screen.
    private float offsetSaved;
    private float offsetValue;
    private float doorClosureSaved;
    private float doorClosureValue;
    private float cutInNormalSaved;
    private float cutInNormalValue;
    private float cutOutNormalSaved;
    private float cutOutNormalValue;
    private float cutInEcoSaved;
    private float cutInEcoValue;
    private float cutOutEcoSaved;
    private float cutOutEcoValue;
    private float defrostStartSaved;
    private float defrostStartValue;
    private float defrostEndSaved;
    private float defrostEndValue;
    private float rl2OpCmpOnSaved;
    private float rl2OpCmpOnValue;
    private float rl2OnTmCmpOnSaved;
    private float rl2OnTmCmpOnValue;
    private float rl2OfTmCmpOnSaved;
    private float rl2OfTmCmpOnValue;
    private float rl2OpCmpOfSaved;
    private float rl2OpCmpOfValue;
    private float rl2OnTmCmpOfSaved;
    private float rl2OnTmCmpOfValue;
    private float rl2OfTmCmpOfSaved;
    private float rl2OfTmCmpOfValue;
    private float rl2OpDefSaved;
    private float rl2OpDefValue;
    private float rl2OnTmDefSaved;
    private float rl2OnTmDefValue;
    private float rl2OfTmDefSaved;
    private float rl2OfTmDefValue;
    private float rl3OpCmpOnSaved;
    private float rl3OpCmpOnValue;
    private float rl3OnTmCmpOnSaved;
    private float rl3OnTmCmpOnValue;
    private float rl3OfTmCmpOnSaved;
    private float rl3OfTmCmpOnValue;
    private float rl3OpCmpOfSaved;
    private float rl3OpCmpOfValue;
    private float rl3OnTmCmpOfSaved;
    private float rl3OnTmCmpOfValue;
    private float rl3OfTmCmpOfSaved;
    private float rl3OfTmCmpOfValue;
    private float rl3OpDefSaved;
    private float rl3OpDefValue;
    private float rl3OnTmDefSaved;
    private float rl3OnTmDefValue;
    private float rl3OfTmDefSaved;
    private float rl3OfTmDefValue;
    private float defrostTimerTypeSaved;
    private float defrostTimerTypeValue;
    private float minDefrostDurationSaved;
    private float minDefrostDurationValue;
    private float minDefrostIntervalSaved;
    private float minDefrostIntervalValue;
    private float defrostStartTempSaved;
    private float defrostStartTempValue;
    private float defrostEndTempSaved;
    private float defrostEndTempValue;
    private float pullDownDefrostSaved;
    private float pullDownDefrostValue;
    private float doorOpenDurationSaved;
    private float doorOpenDurationValue;
    private float energySavingMaxSaved;
    private float energySavingMaxValue;
    private float energySavingMinSaved;
    private float energySavingMinValue;
    private float normalMinDurationSaved;
    private float normalMinDurationValue;
    /**
     * Read from the "KeyDeviceModel" intent extra in onCreate; setupLabels copies its cooler
     * serial, equipment number, device serial, MAC address and type into the header, so it has to
     * be read before setupLabels runs.
     */
    private DeviceModel deviceModel;
    private ChangeFdeSettingBinding binding;
    /**
     * Set from the manager in onCreate or from onConnected, and cleared in onDestroy. sendCommand
     * and onClick refuse to talk to the device while it is null.
     */
    private SmartDevice smartDevice;
    /**
     * Stored by the upload observer's onSubscribe so cancelUpload can reach the same Disposable
     * once the request has finished or failed.
     */
    private Disposable uploadSubscription;
    /**
     * Bounds for the four cut-in and cut-out fields (ids 15 to 18). setupLabels sets both by unit,
     * and applyGuiVersion later replaces tempMin alone when the GUI version reply arrives, so the
     * read order decides the final lower bound.
     */
    private float tempMin = 0.0F;
    private float tempMax = 0.0F;
    /**
     * Offset bounds, ±10 for Celsius and ±18 for Fahrenheit, set in setupLabels and shared by the
     * offset buttons and getMinValue/getMaxValue for id 5.
     */
    private float offsetMin = 0.0F;
    private float offsetMax = 0.0F;
    /**
     * Defrost start and end temperature bounds: -40 to 45 in Celsius, -40 to 113 in Fahrenheit.
     * The buttons and getMinValue/getMaxValue for ids 41 and 42 read the same fields, so the UI
     * and the write queue agree on limits.
     */
    private float defrostStartTempMin = 0.0F;
    private float defrostStartTempMax = 0.0F;
    private float defrostEndTempMin = 0.0F;
    private float defrostEndTempMax = 0.0F;
    /**
     * Looks up localized text by key with a built-in fallback; assigned in onCreate before
     * setupLabels or any dialog needs it.
     */
    private LocalizedStrings translator = null;
    /**
     * Application-wide BLE manager taken from TechnicianApp. This activity becomes its listener in
     * onCreate and removes itself in onDestroy; the many null checks cover an app that has none.
     */
    private SmartDeviceManager deviceManager = null;
    /**
     * Both handlers run on the main looper, so the read chain, the per-command delay, the timeout
     * and the 30 s poll all execute on the UI thread, one message at a time, and never overlap.
     */
    private Handler commandHandler = null;
    private Handler pollHandler = null;
    /**
     * Decides what onDisconnected shows. false (set by connectDevice and onReadTimeout) leads to
     * the reconnect dialog; true (set when a link is up) leads to the dialog that returns to
     * ChooseActionV2.
     */
    private boolean wasConnected = false;
    /**
     * True while the Fahrenheit step probe sent from advanceReadStep is unanswered. In that state
     * a SET_FDE_PARAMETERS reply measures the step instead of advancing pendingChanges.
     */
    private boolean awaitingResolution = false;
    /**
     * Direction of the probe step, kept so the undo command in onCommandComplete can move cut-in
     * back the other way.
     */
    private boolean resolutionIncreasing = false;
    /**
     * Step used by stepOffset when the unit is not 0. It stays 0.1 until the Fahrenheit probe
     * measures the controller's real cut-in step.
     */
    private float resolutionStep = 0.1F;
    private float keyResolution = 0.1F;
    /**
     * Created in onCreate with the pattern 0.0. Every step and comparison passes values through it
     * and Float.parseFloat, so values only ever carry one decimal, for example 3.14 becomes 3.1.
     */
    private DecimalFormat decimalFormat = null;
    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts only to Bluetooth adapter
     * state changes.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Objects.requireNonNull(action);
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("android.bluetooth.adapter.action.STATE_CHANGED")) {
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                // 10 = adapter off, 12 = adapter on
                if (state == 10) {
                    // Shows the link as disconnected and asks the user to turn the adapter back
                    // on.
                    postConnectionState(false);
                    BluetoothAdapterHelper.requestEnable(FTechChangeFDESettingV2.this);
                    return;
                }
                if (state == 12 && deviceManager != null) {
                    // With a manager present, the on state asks requestEnable again, casting the
                    // receiving context to an Activity.
                    BluetoothAdapterHelper.requestEnable((Activity) context);
                }
            }
        }
    };
    /**
     * Counts poll runs. pollRunnable stops rescheduling after 6 runs, that is 30 s to 180 s after
     * the read finished, and a failed save resets it to 0 and restarts polling only once it has
     * reached 6.
     */
    private int retryCount = 0;
    /**
     * Sends EVENT_COUNT through sendCommand and re-posts itself 30 s later, for at most 6 sends.
     * advanceReadStep starts it when the chain reaches IDLE; onClick, onDisconnected and onDestroy
     * remove it.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount < 6) {
                retryCount = retryCount + 1;
                sendCommand(CommandType.EVENT_COUNT, null);
                pollHandler.postDelayed(pollRunnable, 30000L);
            }
        }
    };
    /**
     * Current position in the read chain: null until onCreate or onConnected sets GUI_VERSION, and
     * IDLE once every parameter has been read.
     */
    private ReadStep readState = null;
    /**
     * dispatchReadRunnable sends the request for the current readState; advanceReadRunnable moves
     * readState on and then posts dispatchReadRunnable again, or finishes the chain at IDLE.
     */
    private Runnable dispatchReadRunnable = () -> dispatchReadStep();
    private Runnable advanceReadRunnable = () -> advanceReadStep();
    /**
     * Armed for 10 s by every sendCommandNow and removed at the start of onCommandComplete, so it
     * fires only when a command gets no reply in time.
     */
    private final Runnable timeoutRunnable = () -> onReadTimeout();
    /**
     * FIFO of single-step write commands. onClick fills it, index 0 is always the command in
     * flight, and onCommandComplete removes that head on success or clears the whole list on
     * failure.
     */
    private List<CommandParams> pendingChanges = new ArrayList<>();

    /**
     * Requests group 1, id 35. The reply titled RL3OpDef fills rl3OpDefSaved and rl3OpDefValue,
     * and 35 is also the id queued when this value is saved. As in every read method, a runtime
     * exception from sendCommand is only logged.
     */
    private void readRl3OpDef() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 35});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Steps the edited value down by 1 within 0 to 4. From 1 a press gives 0, which equals the
     * lower limit, so the minus button turns off.
     */
    private void decreaseRl3OpCmpOf(View view) {
        rl3OpCmpOfValue = adjustValueDown(rl3OpCmpOfValue, 0.0F, 4.0F, binding.parameters.rl3OpCmpOfField, 3);
    }

    /**
     * Runs on the UI thread once the read chain reaches IDLE: hides the spinner, shows the form
     * and the Save button, and sets each field from its Saved value. The limits and step types
     * here must match those the field's increase and decrease handlers pass, or the first button
     * states will disagree with what a press allows.
     */
    private void refreshParameterFields() {
        try {
            binding.progressBar.setVisibility(View.GONE);
            setStatusText("");
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.parameters.parameterContainer.setVisibility(View.VISIBLE);
            binding.toolbarLayout.saveButton.setVisibility(View.VISIBLE);
            // Step type 2 (stepOffset) is used only by the offset, type 1 (stepTemperature) by the
            // four cut-in and cut-out fields, and type 3 (stepValue) by every other field.
            updateFieldDisplay(offsetSaved, offsetMin, offsetMax, binding.parameters.offsetField, 2);
            updateFieldDisplay(doorClosureSaved, 2.0F, 8.0F, binding.parameters.doorClosureField, 3);
            updateFieldDisplay(cutInNormalSaved, tempMin, tempMax, binding.parameters.cutInNormalField, 1);
            updateFieldDisplay(cutOutNormalSaved, tempMin, tempMax, binding.parameters.cutOutNormalField, 1);
            updateFieldDisplay(cutInEcoSaved, tempMin, tempMax, binding.parameters.cutInEcoField, 1);
            updateFieldDisplay(cutOutEcoSaved, tempMin, tempMax, binding.parameters.cutOutEcoField, 1);
            updateFieldDisplay(defrostStartSaved, 0.0F, 24.0F, binding.parameters.defrostStartField, 3);
            updateFieldDisplay(defrostEndSaved, 0.0F, 99.0F, binding.parameters.defrostEndField, 3);
            updateFieldDisplay(rl2OpCmpOnSaved, 0.0F, 4.0F, binding.parameters.rl2OpCmpOnField, 3);
            updateFieldDisplay(rl2OnTmCmpOnSaved, 1.0F, 255.0F, binding.parameters.rl2OnTmCmpOnField, 3);
            updateFieldDisplay(rl2OfTmCmpOnSaved, 1.0F, 255.0F, binding.parameters.rl2OfTmCmpOnField, 3);
            updateFieldDisplay(rl2OpCmpOfSaved, 0.0F, 4.0F, binding.parameters.rl2OpCmpOfField, 3);
            updateFieldDisplay(rl2OnTmCmpOfSaved, 1.0F, 255.0F, binding.parameters.rl2OnTmCmpOfField, 3);
            updateFieldDisplay(rl2OfTmCmpOfSaved, 1.0F, 255.0F, binding.parameters.rl2OfTmCmpOfField, 3);
            updateFieldDisplay(rl2OpDefSaved, 0.0F, 4.0F, binding.parameters.rl2OpDefField, 3);
            updateFieldDisplay(rl2OnTmDefSaved, 1.0F, 255.0F, binding.parameters.rl2OnTmDefField, 3);
            updateFieldDisplay(rl2OfTmDefSaved, 1.0F, 255.0F, binding.parameters.rl2OfTmDefField, 3);
            updateFieldDisplay(rl3OpCmpOnSaved, 0.0F, 4.0F, binding.parameters.rl3OpCmpOnField, 3);
            updateFieldDisplay(rl3OnTmCmpOnSaved, 1.0F, 255.0F, binding.parameters.rl3OnTmCmpOnField, 3);
            updateFieldDisplay(rl3OfTmCmpOnSaved, 1.0F, 255.0F, binding.parameters.rl3OfTmCmpOnField, 3);
            updateFieldDisplay(rl3OpCmpOfSaved, 0.0F, 4.0F, binding.parameters.rl3OpCmpOfField, 3);
            updateFieldDisplay(rl3OnTmCmpOfSaved, 1.0F, 255.0F, binding.parameters.rl3OnTmCmpOfField, 3);
            updateFieldDisplay(rl3OfTmCmpOfSaved, 1.0F, 255.0F, binding.parameters.rl3OfTmCmpOfField, 3);
            updateFieldDisplay(rl3OpDefSaved, 0.0F, 4.0F, binding.parameters.rl3OpDefField, 3);
            updateFieldDisplay(rl3OnTmDefSaved, 1.0F, 255.0F, binding.parameters.rl3OnTmDefField, 3);
            updateFieldDisplay(rl3OfTmDefSaved, 1.0F, 255.0F, binding.parameters.rl3OfTmDefField, 3);
            updateFieldDisplay(defrostTimerTypeSaved, 0.0F, 2.0F, binding.parameters.defrostTimerTypeField, 3);
            updateFieldDisplay(minDefrostDurationSaved, 0.0F, 99.0F, binding.parameters.minDefrostDurationField, 3);
            updateFieldDisplay(minDefrostIntervalSaved, 0.0F, 24.0F, binding.parameters.minDefrostIntervalField, 3);
            updateFieldDisplay(defrostStartTempSaved, defrostStartTempMin, defrostStartTempMax,
                    binding.parameters.defrostStartTempField, 3);
            updateFieldDisplay(defrostEndTempSaved, defrostEndTempMin, defrostEndTempMax,
                    binding.parameters.defrostEndTempField, 3);
            updateFieldDisplay(pullDownDefrostSaved, 0.0F, 1.0F, binding.parameters.pullDownDefrostField, 3);
            updateFieldDisplay(doorOpenDurationSaved, 0.0F, 60.0F, binding.parameters.doorOpenDurationField, 3);
            updateFieldDisplay(energySavingMaxSaved, 0.0F, 24.0F, binding.parameters.energySavingMaxField, 3);
            updateFieldDisplay(energySavingMinSaved, 0.0F, 240.0F, binding.parameters.energySavingMinField, 3);
            updateFieldDisplay(normalMinDurationSaved, 0.0F, 24.0F, binding.parameters.normalMinDurationField, 3);
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Routes the status change through runOnUiThread so BLE callbacks and the broadcast receiver
     * can call it from any thread.
     */
    private void postConnectionState(boolean connected) {
        runOnUiThread(() -> applyConnectionState(connected));
    }

    /**
     * Range 1 to 255. From 254 a press gives 255, which equals the maximum, so the plus button
     * turns off.
     */
    private void increaseRl3OnTmCmpOf(View view) {
        rl3OnTmCmpOfValue = adjustValueUp(rl3OnTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl3OnTmCmpOfField, 3);
    }

    /**
     * Runs the HTTP post on an io thread and delivers the outcome on the main thread. onSubscribe
     * shows the progress dialog and stores the Disposable; both success and error hide the dialog
     * and call cancelUpload. As this is RxJava 2, a null from executeUpload (postParameters
     * returns null on any exception) arrives at onError, not as a null HttpModel.
     */
    private void uploadParameters(SmartDevice device, String deviceJson) {
        Single.fromCallable(() -> executeUpload(device, deviceJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    // Runs on the main thread from onSuccess; the dialog is hidden before the
                    // response is examined.
                    public void onUploadResult(HttpModel response) {
                        FTechChangeFDESettingV2.this.hideProgressDialog();
                        cancelUpload();
                        handleUploadResponse(response);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onUploadResult((HttpModel) result);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        showProgressDialog(translator.get("UploadingData", "Uploading data..."));
                        uploadSubscription = subscription;
                    }

                    @Override
                    public void onError(Throwable e) {
                        FTechChangeFDESettingV2.this.hideProgressDialog();
                        cancelUpload();
                    }
                });
    }

    /**
     * Exact float equality works here because both members of each pair come from the same parse
     * of the reply and every edit is rounded to one decimal, so stepping up and then down again
     * usually lands back on the saved value and counts as unchanged. Unsupported fields hold 99999
     * on both sides and never count as changes.
     */
    private boolean isAllValuesUnchanged() {
        return offsetSaved == offsetValue && doorClosureSaved == doorClosureValue
                && cutInNormalSaved == cutInNormalValue && cutOutNormalSaved == cutOutNormalValue
                && cutInEcoSaved == cutInEcoValue && cutOutEcoSaved == cutOutEcoValue
                && defrostStartSaved == defrostStartValue && defrostEndSaved == defrostEndValue
                && rl2OpCmpOnSaved == rl2OpCmpOnValue && rl2OnTmCmpOnSaved == rl2OnTmCmpOnValue
                && rl2OfTmCmpOnSaved == rl2OfTmCmpOnValue && rl2OpCmpOfSaved == rl2OpCmpOfValue
                && rl2OnTmCmpOfSaved == rl2OnTmCmpOfValue && rl2OfTmCmpOfSaved == rl2OfTmCmpOfValue
                && rl2OpDefSaved == rl2OpDefValue && rl2OnTmDefSaved == rl2OnTmDefValue
                && rl2OfTmDefSaved == rl2OfTmDefValue && rl3OpCmpOnSaved == rl3OpCmpOnValue
                && rl3OnTmCmpOnSaved == rl3OnTmCmpOnValue && rl3OfTmCmpOnSaved == rl3OfTmCmpOnValue
                && rl3OpCmpOfSaved == rl3OpCmpOfValue && rl3OnTmCmpOfSaved == rl3OnTmCmpOfValue
                && rl3OfTmCmpOfSaved == rl3OfTmCmpOfValue && rl3OpDefSaved == rl3OpDefValue
                && rl3OnTmDefSaved == rl3OnTmDefValue && rl3OfTmDefSaved == rl3OfTmDefValue
                && defrostTimerTypeSaved == defrostTimerTypeValue
                && minDefrostDurationSaved == minDefrostDurationValue
                && minDefrostIntervalSaved == minDefrostIntervalValue
                && defrostStartTempSaved == defrostStartTempValue && defrostEndTempSaved == defrostEndTempValue
                && pullDownDefrostSaved == pullDownDefrostValue && doorOpenDurationSaved == doorOpenDurationValue
                && energySavingMaxSaved == energySavingMaxValue && energySavingMinSaved == energySavingMinValue
                && normalMinDurationSaved == normalMinDurationValue;
    }

    /**
     * Lower limit 1, not 0, as for every OnTm and OfTm field. From 2 a press gives 1 and turns
     * minus off.
     */
    private void decreaseRl3OnTmCmpOf(View view) {
        rl3OnTmCmpOfValue = adjustValueDown(rl3OnTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl3OnTmCmpOfField, 3);
    }

    /**
     * Builds a one-element JSON array holding only the offset, door closure, four cut-in/cut-out
     * and two defrost timer values under short keys, for example [{"OST":1.5,"DrC":3.0,...}], and
     * hands it to the network check. The RL2/RL3, defrost temperature and duration values are
     * written to the device but not included. JSONObject.put throws for a NaN or infinite value,
     * which the catch only logs.
     */
    private void sendParameterJson(SmartDevice device) {
        try {
            JSONObject parameters = new JSONObject();
            parameters.put("OST", offsetValue);
            parameters.put("DrC", doorClosureValue);
            parameters.put("CIn", cutInNormalValue);
            parameters.put("COn", cutOutNormalValue);
            parameters.put("CIe", cutInEcoValue);
            parameters.put("COe", cutOutEcoValue);
            parameters.put("DST", defrostStartValue);
            parameters.put("DET", defrostEndValue);
            JSONArray jsonList = new JSONArray();
            jsonList.put(parameters);
            jsonList.toString();
            checkNetworkAndUpload(device, jsonList.toString());
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Button of the connect-failure dialog. It reconnects to the manager's current device via
     * connectDevice, which clears wasConnected again, so a further failure brings this dialog
     * back.
     */
    private void onConnectRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            connectDevice(manager.getSmartDevice());
        }
    }

    /**
     * From 253 a press gives 254, and the look-ahead 254 + 1 = 255 is not above 255, so plus stays
     * enabled.
     */
    private void increaseRl3OfTmCmpOf(View view) {
        rl3OfTmCmpOfValue = adjustValueUp(rl3OfTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl3OfTmCmpOfField, 3);
    }

    /**
     * Looks at the Disposable stored by onSubscribe; nothing happens while none has been stored.
     */
    private void cancelUpload() {
        Disposable subscription = this.uploadSubscription;
        if (subscription != null && subscription.isDisposed()) {
            this.uploadSubscription.dispose();
        }
    }

    /**
     * Resets the screen to a connecting state and sets wasConnected to false before connecting, so
     * a drop before onConnected makes onDisconnected offer a reconnect. The device password is
     * looked up by its trimmed address before connect. A null device only updates the screen.
     * synchronized keeps two callers from interleaving these steps.
     */
    private synchronized void connectDevice(SmartDevice device) {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            postConnectionState(false);
            wasConnected = false;
            if (device != null) {
                device.setPassword(DeviceUtils.getDevicePassword(this, device.getAddress().trim(), null));
                setStatusText(translator.get("ConnectingTo", "Connecting To") + " : " + device.getSerialNumber());
                SmartDeviceManager manager = this.deviceManager;
                if (manager != null) {
                    manager.connect(device);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
        }
    }

    /**
     * Retry of the no-internet dialog repeats the check with the same JSON, so the user can keep
     * retrying until a network is present.
     */
    private void onNetworkRetryClicked(SmartDevice device, String deviceJson, DialogInterface dialog, int which) {
        dialog.dismiss();
        checkNetworkAndUpload(device, deviceJson);
    }

    /**
     * From 1 a press computes 0, which is below the minimum 1, so the value stays 1 and minus
     * turns off.
     */
    private void decreaseRl3OfTmCmpOf(View view) {
        rl3OfTmCmpOfValue = adjustValueDown(rl3OfTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl3OfTmCmpOfField, 3);
    }

    /**
     * Shown only when DeviceUtils.currentDevice is set; otherwise a failed connect leaves just the
     * status text. Its button reconnects through onConnectRetryClicked instead of closing the
     * screen.
     */
    private synchronized void showConnectFailure() {
        try {
            if (DeviceUtils.currentDevice != null) {
                String title = getString(StringIds.appName);
                String message = translator.get("CannotConnectController", "Cannot connect to the Smart Device. Please retry");
                String buttonText = translator.get("OK", "Okay");
                DialogUtils.showMessageDialog(this, title, message, buttonText, false,
                        (dialog, which) -> onConnectRetryClicked(dialog, which));
            }
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
        }
    }

    /**
     * Called only on the io scheduler from checkNetworkAndUpload; the Boolean it returns decides
     * between uploading and the exit alert.
     */
    private Boolean checkSecureConnection() {
        return TechnicianUtils.checkSecureConnection(this);
    }

    /**
     * Upper limit 4. From 3 a press gives 4 and turns plus off; from 4 the computed 5 is rejected
     * and the value stays 4.
     */
    private void increaseRl3OpDef(View view) {
        rl3OpDefValue = adjustValueUp(rl3OpDefValue, 0.0F, 4.0F, binding.parameters.rl3OpDefField, 3);
    }

    /**
     * First gate of the server upload. Without a network it offers Retry, which repeats this
     * method with the same JSON, or Cancel, which drops the upload. With a network, the
     * secure-connection check runs on an io thread while a progress dialog shows.
     */
    private void checkNetworkAndUpload(SmartDevice device, String deviceJson) {
        try {
            if (!DeviceUtils.isNetworkConnected(this)) {
                String message = translator.get("CheckInternet",
                        "No internet connection. Please check your network and try again");
                DialogUtils.showTwoButtonDialog(this, null, message, false, translator.get("OK", "Okay"), (dialog, which) -> onNetworkRetryClicked(device, deviceJson, dialog, which), translator.get("Cancel", "Cancel"), (dialog, which) -> dialog.dismiss());
                return;
            }
            Single.fromCallable(() -> checkSecureConnection())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Object>() {
                        // finishAffinity closes this task's activities, then System.exit(0) ends
                        // the process, so no code after this runs.
                        private void onExitClicked(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FTechChangeFDESettingV2.this.finishAffinity();
                            System.exit(0);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            onSecureCheckResult((Boolean) result);
                        }

                        @Override
                        public void onSubscribe(Disposable subscription) {
                            showProgressDialog(translator.get("SecurityChecking", "Checking for secure connection..."));
                        }

                        // A true result goes straight on to uploadParameters, which keeps the
                        // progress dialog up with new text. false hides the dialog and shows an
                        // alert whose only button exits the app.
                        public void onSecureCheckResult(Boolean secure) {
                            if (secure) {
                                uploadParameters(device, deviceJson);
                                return;
                            }
                            FTechChangeFDESettingV2.this.hideProgressDialog();
                            DialogUtils.showMessageDialog(FTechChangeFDESettingV2.this, null, translator.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog, which) -> onExitClicked(dialog, which));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error from the check only hides the progress dialog; no upload is
                            // attempted.
                            FTechChangeFDESettingV2.this.hideProgressDialog();
                        }
                    });
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
        }
    }

    /**
     * Removing before posting keeps a single pending timeout, so each command restarts the 10 s
     * window. The timeout is armed even when deviceManager is null, so onReadTimeout still fires
     * in that case.
     */
    private void sendCommandNow(CommandType command, byte[] payload) {
        commandHandler.removeCallbacks(timeoutRunnable);
        commandHandler.postDelayed(timeoutRunnable, 10000L);
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            manager.sendCommand(command, payload);
        }
    }

    /**
     * From 4 a press gives 3, and 3 - 1 = 2 is still above 0, so minus stays enabled.
     */
    private void decreaseRl3OpDef(View view) {
        rl3OpDefValue = adjustValueDown(rl3OpDefValue, 0.0F, 4.0F, binding.parameters.rl3OpDefField, 3);
    }

    /**
     * Applies one step below value using the stepper chosen by stepType (1 temperature, 2 offset,
     * 3 generic; any other type leaves value unchanged) and rounds the result. A value below
     * minLimit is discarded and the previous one kept; otherwise the new value is kept and minus
     * turns off when it equals the limit or when another step of the same size would pass it. Plus
     * is re-enabled whenever the result is below maxLimit.
     */
    private synchronized float adjustValueDown(float value, float minLimit, float maxLimit, ParameterField field, int stepType) {
        float previous = Float.parseFloat(decimalFormat.format(value));
        if (stepType != 1) {
            if (stepType != 2) {
                if (stepType == 3) {
                    value = Float.parseFloat(decimalFormat.format(stepValue(value, false)));
                }
            } else {
                value = Float.parseFloat(decimalFormat.format(stepOffset(value, false)));
            }
        } else {
            value = Float.parseFloat(decimalFormat.format(stepTemperature(value, false)));
        }
        if (value >= minLimit) {
            if (value == minLimit) {
                field.setDecreaseEnabled(false);
            } else if (value - (previous - value) < minLimit) {
                field.setDecreaseEnabled(false);
            }
            previous = value;
        } else {
            field.setDecreaseEnabled(false);
        }
        // The result equals the kept value; parsing again only re-applies the one-decimal format
        // before it is shown and returned.
        float result = Float.parseFloat(decimalFormat.format(previous));
        field.setValue(String.valueOf(result));
        if (Float.parseFloat(decimalFormat.format(result)) < maxLimit) {
            field.setIncreaseEnabled(true);
        }
        return result;
    }

    /**
     * Must run on the UI thread; postConnectionState is the wrapper for other threads. Both
     * branches tint the icon with the same colour filter, so only the text and the drawable
     * differ.
     */
    private void applyConnectionState(boolean connected) {
        if (connected) {
            binding.communicationStatusValue.setText(translator.get("Connected", "Connected"));
            Drawable drawable = getResources().getDrawable(DrawableIds.connected, null);
            drawable.setColorFilter(-65536, PorterDuff.Mode.DST_ATOP);
            binding.communicationStatusValue.setCompoundDrawablesRelative(drawable, null, null, null);
            return;
        }
        binding.communicationStatusValue.setText(translator.get("Disconnected", "Disconnected"));
        Drawable drawable = getResources().getDrawable(DrawableIds.disconnected, null);
        drawable.setColorFilter(-65536, PorterDuff.Mode.DST_ATOP);
        binding.communicationStatusValue.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /**
     * Same 1 to 255 range as the other OnTm and OfTm fields; these limits must stay equal to
     * getMinValue and getMaxValue for id 36.
     */
    private void increaseRl3OnTmDef(View view) {
        rl3OnTmDefValue = adjustValueUp(rl3OnTmDefValue, 1.0F, 255.0F, binding.parameters.rl3OnTmDefField, 3);
    }

    // 99999 marks a parameter the controller does not support.
    private synchronized void updateFieldDisplay(float value, float minLimit, float maxLimit, ParameterField field, int stepType) {
        // For a readable value, one step up and one step down are computed with the stepper for
        // stepType to set the buttons: plus turns off when the next step would pass maxLimit and
        // on when there is room, minus likewise. If the next step lands exactly on a limit,
        // neither branch touches that button and it keeps its earlier state. Example, range 0 to 4
        // at 4: next up is 5, so plus turns off; next down is 3, so minus turns on.
        if (value == 99999.0F) {
            field.setValue("N/A");
            field.setDecreaseEnabled(false);
            field.setIncreaseEnabled(false);
            return;
        }
        NumberFormat format = this.decimalFormat;
        double doubleValue = value;
        float upper = Float.parseFloat(format.format(doubleValue));
        float nextUp;
        if (stepType != 1) {
            if (stepType != 2) {
                if (stepType != 3) {
                    nextUp = upper;
                } else {
                    nextUp = Float.parseFloat(this.decimalFormat.format(stepValue(value, true)));
                }
            } else {
                nextUp = Float.parseFloat(this.decimalFormat.format(stepOffset(value, true)));
            }
        } else {
            nextUp = Float.parseFloat(this.decimalFormat.format(stepTemperature(value, true)));
        }
        if (nextUp <= maxLimit) {
            upper = nextUp;
        } else {
            field.setIncreaseEnabled(false);
        }
        if (upper < maxLimit) {
            field.setIncreaseEnabled(true);
        }
        float lower = Float.parseFloat(this.decimalFormat.format(doubleValue));
        float nextDown;
        if (stepType != 1) {
            if (stepType != 2) {
                if (stepType != 3) {
                    nextDown = lower;
                } else {
                    nextDown = Float.parseFloat(this.decimalFormat.format(stepValue(value, false)));
                }
            } else {
                nextDown = Float.parseFloat(this.decimalFormat.format(stepOffset(value, false)));
            }
        } else {
            nextDown = Float.parseFloat(this.decimalFormat.format(stepTemperature(value, false)));
        }
        if (nextDown >= minLimit) {
            lower = nextDown;
        } else {
            field.setDecreaseEnabled(false);
        }
        if (lower > minLimit) {
            field.setDecreaseEnabled(true);
        }
        // The text shown is the value itself rounded to one decimal, not either of the computed
        // neighbours.
        field.setValue(String.valueOf(Float.parseFloat(this.decimalFormat.format(doubleValue))));
    }

    /**
     * Maps the current ReadStep to the method that sends its request. START and IDLE fall to the
     * default case and send nothing.
     */
    private void dispatchReadStep() {
        switch (readState) {
            case GUI_VERSION:
                readGuiVersion();
                return;
            case OFFSET_VALUE:
                readOffset();
                return;
            case DOOR_CLOSURE:
                readDoorClosure();
                return;
            case CUT_IN_NORMAL:
                readCutInNormal();
                return;
            case CUT_OUT_NORMAL:
                readCutOutNormal();
                return;
            case CUT_IN_ECO:
                readCutInEco();
                return;
            case CUT_OUT_ECO:
                readCutOutEco();
                return;
            case DEFROST_START:
                readDefrostStart();
                return;
            case DEFROST_END:
                readDefrostEnd();
                return;
            case RL2OpCmpOn:
                readRl2OpCmpOn();
                return;
            case RL2OnTmCmpOn:
                readRl2OnTmCmpOn();
                return;
            case RL2OfTmCmpOn:
                readRl2OfTmCmpOn();
                return;
            case RL2OpCmpOf:
                readRl2OpCmpOf();
                return;
            case RL2OnTmCmpOf:
                readRl2OnTmCmpOf();
                return;
            case RL2OfTmCmpOf:
                readRl2OfTmCmpOf();
                return;
            case RL2OpDef:
                readRl2OpDef();
                return;
            case RL2OnTmDef:
                readRl2OnTmDef();
                return;
            case RL2OfTmDef:
                readRl2OfTmDef();
                return;
            case RL3OpCmpOn:
                readRl3OpCmpOn();
                return;
            case RL3OnTmCmpOn:
                readRl3OnTmCmpOn();
                return;
            case RL3OfTmCmpOn:
                readRl3OfTmCmpOn();
                return;
            case RL3OpCmpOf:
                readRl3OpCmpOf();
                return;
            case RL3OnTmCmpOf:
                readRl3OnTmCmpOf();
                return;
            case RL3OfTmCmpOf:
                readRl3OfTmCmpOf();
                return;
            case RL3OpDef:
                readRl3OpDef();
                return;
            case RL3OnTmDef:
                readRl3OnTmDef();
                return;
            case RL3OfTmDef:
                readRl3OfTmDef();
                return;
            case DTT:
                readDefrostTimerType();
                return;
            case MDD:
                readMinDefrostDuration();
                return;
            case DBC:
                readMinDefrostInterval();
                return;
            case DSP:
                readDefrostStartTemp();
                return;
            case DEP:
                readDefrostEndTemp();
                return;
            case EPD:
                readPullDownDefrost();
                return;
            case DRO:
                readDoorOpenDuration();
                return;
            case ESA:
                readEnergySavingMax();
                return;
            case ESN:
                readEnergySavingMin();
                return;
            case NRN:
                readNormalMinDuration();
                return;
            default:
                return;
        }
    }

    /**
     * From 1 the computed 0 is below the minimum 1, so the field stays at 1 with minus off.
     */
    private void decreaseRl3OnTmDef(View view) {
        rl3OnTmDefValue = adjustValueDown(rl3OnTmDefValue, 1.0F, 255.0F, binding.parameters.rl3OnTmDefField, 3);
    }

    /**
     * Mirror of adjustValueDown for the plus button: one step up, rejected when it passes
     * maxLimit; plus turns off on reaching the limit or when the next equal step would pass it;
     * minus is re-enabled whenever the result is above minLimit. Example, range 0 to 240: 239
     * gives 240 and plus turns off; a further press computes 241, which is rejected, so the field
     * stays at 240.
     */
    private synchronized float adjustValueUp(float value, float minLimit, float maxLimit, ParameterField field, int stepType) {
        float previous = Float.parseFloat(decimalFormat.format(value));
        if (stepType != 1) {
            if (stepType != 2) {
                if (stepType == 3) {
                    value = Float.parseFloat(decimalFormat.format(stepValue(value, true)));
                }
            } else {
                value = Float.parseFloat(decimalFormat.format(stepOffset(value, true)));
            }
        } else {
            value = Float.parseFloat(decimalFormat.format(stepTemperature(value, true)));
        }
        if (value <= maxLimit) {
            if (value == maxLimit) {
                field.setIncreaseEnabled(false);
            } else if (value - previous + value > maxLimit) {
                field.setIncreaseEnabled(false);
            }
            previous = value;
        } else {
            field.setIncreaseEnabled(false);
        }
        float result = Float.parseFloat(decimalFormat.format(previous));
        field.setValue(String.valueOf(result));
        if (result > minLimit) {
            field.setDecreaseEnabled(true);
        }
        return result;
    }

    /**
     * Runs after each stored read reply. It moves readState to the next parameter and posts its
     * dispatch; after NRN it becomes IDLE, which fills the form, schedules the first poll 30 s
     * later and, for unit 1, starts the step probe on cut-in normal, whose reply comes back to
     * onCommandComplete as a SET_FDE_PARAMETERS response.
     */
    private void advanceReadStep() {
        readState.name();
        switch (readState) {
            case START:
                readState = ReadStep.GUI_VERSION;
                break;
            case GUI_VERSION:
                readState = ReadStep.OFFSET_VALUE;
                break;
            case OFFSET_VALUE:
                readState = ReadStep.DOOR_CLOSURE;
                break;
            case DOOR_CLOSURE:
                readState = ReadStep.CUT_IN_NORMAL;
                break;
            case CUT_IN_NORMAL:
                readState = ReadStep.CUT_OUT_NORMAL;
                break;
            case CUT_OUT_NORMAL:
                readState = ReadStep.CUT_IN_ECO;
                break;
            case CUT_IN_ECO:
                readState = ReadStep.CUT_OUT_ECO;
                break;
            case CUT_OUT_ECO:
                readState = ReadStep.DEFROST_START;
                break;
            case DEFROST_START:
                readState = ReadStep.DEFROST_END;
                break;
            case DEFROST_END:
                readState = ReadStep.RL2OpCmpOn;
                break;
            case RL2OpCmpOn:
                readState = ReadStep.RL2OnTmCmpOn;
                break;
            case RL2OnTmCmpOn:
                readState = ReadStep.RL2OfTmCmpOn;
                break;
            case RL2OfTmCmpOn:
                readState = ReadStep.RL2OpCmpOf;
                break;
            case RL2OpCmpOf:
                readState = ReadStep.RL2OnTmCmpOf;
                break;
            case RL2OnTmCmpOf:
                readState = ReadStep.RL2OfTmCmpOf;
                break;
            case RL2OfTmCmpOf:
                readState = ReadStep.RL2OpDef;
                break;
            case RL2OpDef:
                readState = ReadStep.RL2OnTmDef;
                break;
            case RL2OnTmDef:
                readState = ReadStep.RL2OfTmDef;
                break;
            case RL2OfTmDef:
                readState = ReadStep.RL3OpCmpOn;
                break;
            case RL3OpCmpOn:
                readState = ReadStep.RL3OnTmCmpOn;
                break;
            case RL3OnTmCmpOn:
                readState = ReadStep.RL3OfTmCmpOn;
                break;
            case RL3OfTmCmpOn:
                readState = ReadStep.RL3OpCmpOf;
                break;
            case RL3OpCmpOf:
                readState = ReadStep.RL3OnTmCmpOf;
                break;
            case RL3OnTmCmpOf:
                readState = ReadStep.RL3OfTmCmpOf;
                break;
            case RL3OfTmCmpOf:
                readState = ReadStep.RL3OpDef;
                break;
            case RL3OpDef:
                readState = ReadStep.RL3OnTmDef;
                break;
            case RL3OnTmDef:
                readState = ReadStep.RL3OfTmDef;
                break;
            case RL3OfTmDef:
                readState = ReadStep.DTT;
                break;
            case DTT:
                readState = ReadStep.MDD;
                break;
            case MDD:
                readState = ReadStep.DBC;
                break;
            case DBC:
                readState = ReadStep.DSP;
                break;
            case DSP:
                readState = ReadStep.DEP;
                break;
            case DEP:
                readState = ReadStep.EPD;
                break;
            case EPD:
                readState = ReadStep.DRO;
                break;
            case DRO:
                readState = ReadStep.ESA;
                break;
            case ESA:
                readState = ReadStep.ESN;
                break;
            case ESN:
                readState = ReadStep.NRN;
                break;
            case NRN:
                readState = ReadStep.IDLE;
                break;
            default:
                break;
        }
        if (readState == ReadStep.IDLE) {
            runOnUiThread(() -> refreshParameterFields());
            pollHandler.postDelayed(pollRunnable, 30000L);
            commandHandler.removeCallbacks(dispatchReadRunnable);
            SmartDeviceManager manager = this.deviceManager;
            // Unit 1 is the unit setupLabels treats as Fahrenheit; any other unit skips the probe
            // and resolutionStep stays at 0.1.
            if (manager != null && manager.getSmartDevice() != null && this.deviceManager.getSmartDevice().getTemperatureUnit() == 1) {
                // In Fahrenheit the step size is probed by moving the normal cut-in value once and reading it back.
                awaitingResolution = true;
                // With tempMax 113: a cut-in of 40 probes upward and a cut-in of 113 probes
                // downward. The probe writes one real step to the controller, which
                // onCommandComplete undoes once it has read the new value back.
                float cutIn = cutInNormalSaved;
                float min = this.tempMin;
                if (cutIn > min && cutIn < tempMax) {
                    resolutionIncreasing = true;
                    byte[] bytes = toCommandBytes(new CommandParams((byte) 1, 15, true));
                    sendCommandDelayed(CommandType.SET_FDE_PARAMETERS, bytes);
                    return;
                }
                if (cutIn == min) {
                    resolutionIncreasing = true;
                    byte[] bytes = toCommandBytes(new CommandParams((byte) 1, 15, true));
                    sendCommandDelayed(CommandType.SET_FDE_PARAMETERS, bytes);
                    return;
                }
                // When cut-in sits at the maximum, the probe steps down instead. If cut-in lies
                // outside [tempMin, tempMax], no probe is sent and awaitingResolution is cleared.
                if (cutIn == tempMax) {
                    resolutionIncreasing = false;
                    byte[] bytes = toCommandBytes(new CommandParams((byte) 1, 15, false));
                    sendCommandDelayed(CommandType.SET_FDE_PARAMETERS, bytes);
                    return;
                }
                awaitingResolution = false;
            }
        } else {
            // More steps remain, so the next request is posted as a new main-loop message.
            Handler handler = commandHandler;
            if (handler != null) {
                handler.post(dispatchReadRunnable);
            }
        }
    }

    /**
     * Temperature stepping: from 10.0 a press gives 9.9, and from -10.0 it gives -11.0, because
     * the 0.1 band ends at ±10. The lower bound tempMin depends on unit and GUI version.
     */
    private void decreaseCutInNormal(View view) {
        cutInNormalValue = adjustValueDown(cutInNormalValue, tempMin, tempMax, binding.parameters.cutInNormalField, 1);
    }

    /**
     * Every device command waits 700 ms on commandHandler before sendCommandNow sends it and arms
     * the timeout. These delayed posts are not cancelled one by one; onDestroy drops them all with
     * removeCallbacksAndMessages.
     */
    private synchronized void sendCommandDelayed(CommandType command, byte[] payload) {
        commandHandler.postDelayed(() -> sendCommandNow(command, payload), 700L);
    }

    /**
     * Fires 10 s after a command with no reply. It clears wasConnected before disconnecting, so
     * the resulting onDisconnected offers the reconnect dialog. The status line names
     * READ_FDE_PARAMETER whichever command actually went unanswered.
     */
    private void onReadTimeout() {
        try {
            wasConnected = false;
            setStatusText(CommandType.READ_FDE_PARAMETER.name() + ": Timed out");
            SmartDeviceManager manager = this.deviceManager;
            if (manager != null) {
                manager.disconnect(false);
                return;
            }
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * 1 to 255 in steps of 1; values are kept as one-decimal floats, so 255 shows as 255.0.
     */
    private void increaseRl3OfTmDef(View view) {
        rl3OfTmDefValue = adjustValueUp(rl3OfTmDefValue, 1.0F, 255.0F, binding.parameters.rl3OfTmDefField, 3);
    }

    /**
     * Single entry point for device commands. With no smartDevice or no manager, or when isReady
     * returns FALSE, it broadcasts DISCONNECT_ACTION locally, shows a not-connected dialog and
     * sends nothing; a null from isReady counts as ready. Otherwise the command goes through
     * sendCommandDelayed. A command not sent arms no timeout, so the read chain or write queue
     * waiting on it does not move on.
     */
    private synchronized void sendCommand(CommandType command, byte[] payload) {
        if (smartDevice != null) {
            SmartDeviceManager manager = this.deviceManager;
            if (manager != null) {
                Boolean ready = manager.isReady();
                if (Boolean.FALSE.equals(ready)) {
                    MyBugfender.Log.d("FTechChangeFDESettingV2", "fetchCommand: isReady");
                    LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
                    DialogUtils.showHtmlDialog(getString(StringIds.appName),
                            translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, true);
                    return;
                }
                sendCommandDelayed(command, payload);
                return;
            }
        }
        MyBugfender.Log.d("FTechChangeFDESettingV2", "fetchCommand: smartDeviceManager");
        LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
        DialogUtils.showHtmlDialog(getString(StringIds.appName),
                translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, true);
    }

    /**
     * OK on the read-error dialog ends the session: disconnect(true), the DISCONNECT_ACTION
     * broadcast, hiding any progress, then closing the screen.
     */
    private void onReadErrorClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            manager.disconnect(true);
        }
        LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
        hideProgressDialog();
        finish();
    }

    /**
     * From 2 a press gives 1, and 1 - 1 = 0 is below the minimum, so minus turns off at 1.
     */
    private void decreaseRl3OfTmDef(View view) {
        rl3OfTmDefValue = adjustValueDown(rl3OfTmDefValue, 1.0F, 255.0F, binding.parameters.rl3OfTmDefField, 3);
    }

    // Payload: parameter group, parameter id, 0 = step up / 1 = step down.
    private byte[] toCommandBytes(CommandParams params) {
        // Example: CommandParams((byte) 1, 15, true), the cut-in probe, becomes {1, 15, 0}, and
        // the same with false becomes {1, 15, 1}. ByteArrayOutputStream.write keeps only the low 8
        // bits of each int, which holds every id used here. If building fails, a 10-byte all-zero
        // array is returned.
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(params.getGroup());
            stream.write(params.getParameterId());
            stream.write(!params.isIncrease() ? 1 : 0);
            return stream.toByteArray();
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return new byte[10];
        }
    }

    /**
     * Posted to the UI thread from onConnected; shows the manager's status text and stops the
     * indeterminate spinner.
     */
    private void refreshDeviceStatus() {
        binding.deviceStatusValue.setText(deviceManager.getStatus());
        binding.progressBar.setIndeterminate(false);
    }

    /**
     * Range 0 to 2. From 1 a press gives 2 and turns plus off.
     */
    private void increaseDefrostTimerType(View view) {
        defrostTimerTypeValue = adjustValueUp(defrostTimerTypeValue, 0.0F, 2.0F, binding.parameters.defrostTimerTypeField, 3);
    }

    // Turns an edited value into the single-step write commands the controller expects.
    private void queueParameterChanges(float initialValue, float currentValue, int parameterId) {
        // A field holding 99999 on either side, meaning unsupported, queues nothing. Both values
        // are rounded to one decimal first, so only differences that survive rounding create
        // steps.
        if (initialValue != 99999.0F && currentValue != 99999.0F) {
            float current = Float.parseFloat(decimalFormat.format(currentValue));
            float initial = Float.parseFloat(decimalFormat.format(initialValue));
            // The temperature family matches the UI's step type 1 for ids 15 to 18; ids 41 and 42
            // are also stepped with stepTemperature here.
            boolean isTemperature = parameterId == 15 || parameterId == 16 || parameterId == 17 || parameterId == 18
                    || parameterId == 41 || parameterId == 42;
            // These ids use stepValue, which steps by 1. Id 5,
            // the offset, uses stepOffset instead.
            boolean isGeneric = parameterId == 6 || parameterId == 13 || parameterId == 14 || parameterId == 20
                    || parameterId == 21 || parameterId == 22 || parameterId == 23 || parameterId == 24
                    || parameterId == 25 || parameterId == 26 || parameterId == 27 || parameterId == 28
                    || parameterId == 29 || parameterId == 30 || parameterId == 31 || parameterId == 32
                    || parameterId == 33 || parameterId == 34 || parameterId == 35 || parameterId == 36
                    || parameterId == 37 || parameterId == 38 || parameterId == 39 || parameterId == 40
                    || parameterId == 43 || parameterId == 44 || parameterId == 45 || parameterId == 46
                    || parameterId == 47;
            // Decrease: walks from the saved value toward the edited one, queuing one down command
            // per step. Cut-in in Celsius from 11.0 to 9.8 visits 10.0, 9.9 and 9.8, so three
            // commands are queued.
            if (initial > current) {
                float temp = initial;
                // Each pass moves temp by one step of the parameter's family. An id outside all
                // three families would leave temp unchanged on every pass, so a new parameter id
                // has to be added to one of them.
                while (current != temp) {
                    if (isTemperature) {
                        temp = stepTemperature(temp, false);
                    } else if (isGeneric) {
                        temp = stepValue(temp, false);
                    } else if (parameterId == 5) {
                        temp = stepOffset(temp, false);
                    }
                    temp = Float.parseFloat(decimalFormat.format(temp));
                    // A step that passes the edited value or the minimum from getMinValue ends the
                    // walk without being queued, which also ends the loop when steps never land
                    // exactly on the edited value.
                    if (temp < current || temp < getMinValue(parameterId)) {
                        MyBugfender.Log.d("FTechChangeFDESettingV2",
                                "while break initialValue > currentValue => initialValue => " + initial
                                + " Temp => " + temp + " CurrentValue => " + current + " Temp Min => " + getMinValue(parameterId));
                        break;
                    }
                    pendingChanges.add(new CommandParams((byte) 1, parameterId, false));
                }
                pendingChanges.size();
                return;
            }
            // Increase: the same walk upward. Generic id 21 from 5 to 8 visits 6, 7 and 8, queuing
            // three up commands.
            if (initial < current) {
                float temp = initial;
                while (current != temp) {
                    if (isTemperature) {
                        temp = stepTemperature(temp, true);
                    } else if (isGeneric) {
                        temp = stepValue(temp, true);
                    } else if (parameterId == 5) {
                        temp = stepOffset(temp, true);
                    }
                    temp = Float.parseFloat(decimalFormat.format(temp));
                    // Mirror guard against the edited value and getMaxValue; returning here has
                    // the same effect as the break in the decrease walk.
                    if (temp > current || temp > getMaxValue(parameterId)) {
                        MyBugfender.Log.d("FTechChangeFDESettingV2",
                                "while break initialValue < currentValue => initialValue => " + initial
                                + " Temp => " + temp + " CurrentValue => " + current + " Temp Max => " + getMaxValue(parameterId));
                        return;
                    }
                    pendingChanges.add(new CommandParams((byte) 1, parameterId, true));
                }
            }
            return;
        }
        MyBugfender.Log.d("FTechChangeFDESettingV2",
                "Skipping parameter " + parameterId + " as it is not supported by the STM controller");
    }

    /**
     * Used when an established link drops: opens ChooseActionV2 and closes this screen, discarding
     * unsaved edits.
     */
    private void onDisconnectedDialogClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(this, ChooseActionV2.class));
        finish();
    }

    /**
     * Range 0 to 2. From 1 a press gives 0, which equals the minimum, so minus turns off.
     */
    private void decreaseDefrostTimerType(View view) {
        defrostTimerTypeValue = adjustValueDown(defrostTimerTypeValue, 0.0F, 2.0F, binding.parameters.defrostTimerTypeField, 3);
    }

    /**
     * Requests group 1, id 17; the reply titled "Cut-in Value in ECO Mode" fills the eco cut-in
     * pair, and 17 is the id queued for it on save.
     */
    private void readCutInEco() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 17});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Confirms the back-key prompt: finish is called before dismiss, and no pending write or
     * upload is waited for.
     */
    private void onGoBackConfirmed(DialogInterface dialog, int which) {
        finish();
        dialog.dismiss();
    }

    /**
     * Range 0 to 99. From 98 a press reaches 99 and turns plus off.
     */
    private void increaseMinDefrostDuration(View view) {
        minDefrostDurationValue = adjustValueUp(minDefrostDurationValue, 0.0F, 99.0F, binding.parameters.minDefrostDurationField, 3);
    }

    /**
     * Requests id 15, the same id the Fahrenheit probe steps and save queues for cut-in normal;
     * the reply title is "Cut-in Value in Normal Mode".
     */
    private void readCutInNormal() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 15});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Touches a view, so it has to run on the UI thread; setStatusText is the wrapper for callers
     * on other threads.
     */
    private void showStatusText(String text) {
        binding.statusMessageText.setText(text);
    }

    /**
     * Range 0 to 99. From 1 a press gives 0 and turns minus off.
     */
    private void decreaseMinDefrostDuration(View view) {
        minDefrostDurationValue = adjustValueDown(minDefrostDurationValue, 0.0F, 99.0F, binding.parameters.minDefrostDurationField, 3);
    }

    /**
     * Requests id 18; the reply titled "Cut-Out Value in ECO Mode" fills the eco cut-out pair.
     */
    private void readCutOutEco() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 18});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Offset steps with stepOffset: 0.5 for unit 0, otherwise resolutionStep (0.1 until the
     * Fahrenheit probe measures it). With Celsius limits ±10, 9.5 gives 10.0 and turns plus off.
     */
    private void increaseOffset(View view) {
        offsetValue = adjustValueUp(offsetValue, offsetMin, offsetMax, binding.parameters.offsetField, 2);
    }

    /**
     * Range 0 to 24. From 23 a press reaches 24 and turns plus off.
     */
    private void increaseMinDefrostInterval(View view) {
        minDefrostIntervalValue = adjustValueUp(minDefrostIntervalValue, 0.0F, 24.0F, binding.parameters.minDefrostIntervalField, 3);
    }

    /**
     * Requests id 16; the reply titled "Cut-Out Value in Normal Mode" fills the normal cut-out
     * pair.
     */
    private void readCutOutNormal() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 16});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Lower limit offsetMin, -10 in Celsius or -18 in Fahrenheit. From -9.5 in Celsius a press
     * reaches -10.0 and turns minus off.
     */
    private void decreaseOffset(View view) {
        offsetValue = adjustValueDown(offsetValue, offsetMin, offsetMax, binding.parameters.offsetField, 2);
    }

    /**
     * Range 0 to 24. From 24 a press gives 23, and 23 - 1 = 22 leaves minus enabled.
     */
    private void decreaseMinDefrostInterval(View view) {
        minDefrostIntervalValue = adjustValueDown(minDefrostIntervalValue, 0.0F, 24.0F, binding.parameters.minDefrostIntervalField, 3);
    }

    /**
     * Requests id 40; the reply titled dbc fills minDefrostIntervalSaved and its Value.
     */
    private void readMinDefrostInterval() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 40});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Above 10 the temperature step is a whole degree, so in Celsius 44.0 gives 45.0, equal to
     * tempMax, and plus turns off.
     */
    private void increaseCutOutEco(View view) {
        cutOutEcoValue = adjustValueUp(cutOutEcoValue, tempMin, tempMax, binding.parameters.cutOutEcoField, 1);
    }

    /**
     * Uses step type 3, whole steps of 1, within the defrost start bounds. From 44 in Celsius a
     * press gives 45 and turns plus off.
     */
    private void increaseDefrostStartTemp(View view) {
        defrostStartTempValue = adjustValueUp(defrostStartTempValue, defrostStartTempMin, defrostStartTempMax,
                binding.parameters.defrostStartTempField, 3);
    }

    /**
     * Requests id 42; the reply titled dep fills the defrost end temperature pair.
     */
    private void readDefrostEndTemp() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 42});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Inside ±10 the step is 0.1, so from 0.0 a press gives -0.1.
     */
    private void decreaseCutOutEco(View view) {
        cutOutEcoValue = adjustValueDown(cutOutEcoValue, tempMin, tempMax, binding.parameters.cutOutEcoField, 1);
    }

    /**
     * Lower limit -40 in both units. From -39 a press gives -40 and turns minus off.
     */
    private void decreaseDefrostStartTemp(View view) {
        defrostStartTempValue = adjustValueDown(defrostStartTempValue, defrostStartTempMin, defrostStartTempMax,
                binding.parameters.defrostStartTempField, 3);
    }

    /**
     * Requests id 44; the reply titled DrO fills the door open duration pair.
     */
    private void readDoorOpenDuration() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 44});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 24. From 0 a press gives 1 and, as 1 > 0, re-enables minus.
     */
    private void increaseDefrostStart(View view) {
        defrostStartValue = adjustValueUp(defrostStartValue, 0.0F, 24.0F, binding.parameters.defrostStartField, 3);
    }

    /**
     * At exactly 10.0 the next step up is a whole degree, so 10.0 becomes 11.0, while 9.9 becomes
     * 10.0.
     */
    private void increaseCutOutNormal(View view) {
        cutOutNormalValue = adjustValueUp(cutOutNormalValue, tempMin, tempMax, binding.parameters.cutOutNormalField, 1);
    }

    /**
     * Requests id 41; the reply titled dsp fills the defrost start temperature pair.
     */
    private void readDefrostStartTemp() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 41});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 1 a press gives 0, equal to the minimum, so minus turns off; plus is re-enabled because
     * 0 < 24.
     */
    private void decreaseDefrostStart(View view) {
        defrostStartValue = adjustValueDown(defrostStartValue, 0.0F, 24.0F, binding.parameters.defrostStartField, 3);
    }

    /**
     * Upper limit defrostEndTempMax, 45 in Celsius or 113 in Fahrenheit. From 112 in Fahrenheit a
     * press reaches 113 and turns plus off.
     */
    private void increaseDefrostEndTemp(View view) {
        defrostEndTempValue = adjustValueUp(defrostEndTempValue, defrostEndTempMin, defrostEndTempMax,
                binding.parameters.defrostEndTempField, 3);
    }

    /**
     * Requests id 38; the reply titled dtt fills the defrost timer type pair.
     */
    private void readDefrostTimerType() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 38});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 99. From 97 a press gives 98, and 98 + 1 = 99 is not above the limit, so plus
     * stays enabled.
     */
    private void increaseDefrostEnd(View view) {
        defrostEndValue = adjustValueUp(defrostEndValue, 0.0F, 99.0F, binding.parameters.defrostEndField, 3);
    }

    /**
     * From -38 a press gives -39; -39 - 1 = -40 is not below -40, so minus stays on until the next
     * press.
     */
    private void decreaseDefrostEndTemp(View view) {
        defrostEndTempValue = adjustValueDown(defrostEndTempValue, defrostEndTempMin, defrostEndTempMax,
                binding.parameters.defrostEndTempField, 3);
    }

    /**
     * Requests id 14; the reply titled "Defrost End Time" fills the defrost end pair.
     */
    private void readDefrostEnd() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 14});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 99. From 0 a press computes -1, which is rejected, leaving 0 with minus off.
     */
    private void decreaseDefrostEnd(View view) {
        defrostEndValue = adjustValueDown(defrostEndValue, 0.0F, 99.0F, binding.parameters.defrostEndField, 3);
    }

    /**
     * Range 0 to 1, so the field only toggles: from 0 a press gives 1 and turns plus off.
     */
    private void increasePullDownDefrost(View view) {
        pullDownDefrostValue = adjustValueUp(pullDownDefrostValue, 0.0F, 1.0F, binding.parameters.pullDownDefrostField, 3);
    }

    /**
     * Requests id 13; the reply titled "Defrost Start Time" fills the defrost start pair.
     */
    private void readDefrostStart() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 13});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 4. From 0 a press gives 1 and re-enables minus.
     */
    private void increaseRl2OpCmpOn(View view) {
        rl2OpCmpOnValue = adjustValueUp(rl2OpCmpOnValue, 0.0F, 4.0F, binding.parameters.rl2OpCmpOnField, 3);
    }

    /**
     * From 1 a press gives 0 and turns minus off; plus is re-enabled since 0 < 1.
     */
    private void decreasePullDownDefrost(View view) {
        pullDownDefrostValue = adjustValueDown(pullDownDefrostValue, 0.0F, 1.0F, binding.parameters.pullDownDefrostField, 3);
    }

    /**
     * Requests id 6; the reply titled fcr_door_closure fills the door closure pair.
     */
    private void readDoorClosure() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 6});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 4. From 2 a press gives 1, and 1 - 1 = 0 is not below 0, so minus stays on.
     */
    private void decreaseRl2OpCmpOn(View view) {
        rl2OpCmpOnValue = adjustValueDown(rl2OpCmpOnValue, 0.0F, 4.0F, binding.parameters.rl2OpCmpOnField, 3);
    }

    /**
     * Range 0 to 60. From 59 a press gives 60 and turns plus off.
     */
    private void increaseDoorOpenDuration(View view) {
        doorOpenDurationValue = adjustValueUp(doorOpenDurationValue, 0.0F, 60.0F, binding.parameters.doorOpenDurationField, 3);
    }

    /**
     * Requests id 43; the reply titled epd fills the pull-down defrost pair.
     */
    private void readPullDownDefrost() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 43});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255. From 1 a press gives 2 and re-enables minus.
     */
    private void increaseRl2OnTmCmpOn(View view) {
        rl2OnTmCmpOnValue = adjustValueUp(rl2OnTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl2OnTmCmpOnField, 3);
    }

    /**
     * Range 0 to 60. From 60 a press gives 59 and re-enables plus.
     */
    private void decreaseDoorOpenDuration(View view) {
        doorOpenDurationValue = adjustValueDown(doorOpenDurationValue, 0.0F, 60.0F, binding.parameters.doorOpenDurationField, 3);
    }

    /**
     * Requests id 45; the reply titled ESa fills the energy saving maximum pair.
     */
    private void readEnergySavingMax() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 45});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255. From 2 a press gives 1, equal to the minimum, so minus turns off.
     */
    private void decreaseRl2OnTmCmpOn(View view) {
        rl2OnTmCmpOnValue = adjustValueDown(rl2OnTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl2OnTmCmpOnField, 3);
    }

    /**
     * Range 0 to 24. From 24 a press computes 25, which is rejected, leaving 24.
     */
    private void increaseEnergySavingMax(View view) {
        energySavingMaxValue = adjustValueUp(energySavingMaxValue, 0.0F, 24.0F, binding.parameters.energySavingMaxField, 3);
    }

    /**
     * Requests id 46; the reply titled ESn fills the energy saving minimum pair.
     */
    private void readEnergySavingMin() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 46});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 2 to 8. From 7 a press gives 8 and turns plus off.
     */
    private void increaseDoorClosure(View view) {
        doorClosureValue = adjustValueUp(doorClosureValue, 2.0F, 8.0F, binding.parameters.doorClosureField, 3);
    }

    /**
     * Range 0 to 24. From 1 a press gives 0 and turns minus off.
     */
    private void decreaseEnergySavingMax(View view) {
        energySavingMaxValue = adjustValueDown(energySavingMaxValue, 0.0F, 24.0F, binding.parameters.energySavingMaxField, 3);
    }

    /**
     * First step of every read chain and the only request in group 3 (id 2). Its reply, titled
     * fcr_gui_version, goes to applyGuiVersion, which may change tempMin before the temperature
     * fields are shown.
     */
    private void readGuiVersion() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{3, 2});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255, the same as getMaxValue and getMinValue give for id 22.
     */
    private void increaseRl2OfTmCmpOn(View view) {
        rl2OfTmCmpOnValue = adjustValueUp(rl2OfTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl2OfTmCmpOnField, 3);
    }

    /**
     * Range 0 to 240, the widest fixed range here. From 239 a press reaches 240 and turns plus
     * off.
     */
    private void increaseEnergySavingMin(View view) {
        energySavingMinValue = adjustValueUp(energySavingMinValue, 0.0F, 240.0F, binding.parameters.energySavingMinField, 3);
    }

    /**
     * Requests id 39; the reply titled mdd fills the minimum defrost duration pair.
     */
    private void readMinDefrostDuration() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 39});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255. From 3 a press gives 2, and 2 - 1 = 1 is not below 1, so minus stays on.
     */
    private void decreaseRl2OfTmCmpOn(View view) {
        rl2OfTmCmpOnValue = adjustValueDown(rl2OfTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl2OfTmCmpOnField, 3);
    }

    /**
     * Range 0 to 240. From 240 a press gives 239 and re-enables plus.
     */
    private void decreaseEnergySavingMin(View view) {
        energySavingMinValue = adjustValueDown(energySavingMinValue, 0.0F, 240.0F, binding.parameters.energySavingMinField, 3);
    }

    /**
     * Upper limit per parameter id for queueParameterChanges. Each case must equal the maxLimit
     * the id's increase handler passes, for example 6 gives 8 as increaseDoorClosure does. Ids 5,
     * 15 to 18, 41 and 42 read the unit-dependent fields set in setupLabels. Ids not listed fall
     * back to tempMax.
     */
    private float getMaxValue(int parameterId) {
        switch (parameterId) {
            case 5:
                return offsetMax;
            case 6:
                return 8.0F;
            case 13:
                return 24.0F;
            case 14:
                return 99.0F;
            case 15:
            case 16:
            case 17:
            case 18:
                return tempMax;
            case 20:
            case 23:
            case 26:
            case 29:
            case 32:
            case 35:
                return 4.0F;
            case 21:
            case 22:
            case 24:
            case 25:
            case 27:
            case 28:
            case 30:
            case 31:
            case 33:
            case 34:
            case 36:
            case 37:
                return 255.0F;
            case 38:
                return 2.0F;
            case 39:
                return 99.0F;
            case 40:
            case 45:
            case 47:
                return 24.0F;
            case 41:
                return defrostStartTempMax;
            case 42:
                return defrostEndTempMax;
            case 43:
                return 1.0F;
            case 44:
                return 60.0F;
            case 46:
                return 240.0F;
            default:
                return tempMax;
        }
    }

    /**
     * Range 0 to 4. From 4 the computed 5 is rejected and the field stays at 4.
     */
    private void increaseRl2OpCmpOf(View view) {
        rl2OpCmpOfValue = adjustValueUp(rl2OpCmpOfValue, 0.0F, 4.0F, binding.parameters.rl2OpCmpOfField, 3);
    }

    /**
     * The floor is tempMin, so it is -40 after a GUI version of 25 or more and -28 (-18 in
     * Fahrenheit) otherwise; outside ±10 each press is a whole degree.
     */
    private void decreaseCutOutNormal(View view) {
        cutOutNormalValue = adjustValueDown(cutOutNormalValue, tempMin, tempMax, binding.parameters.cutOutNormalField, 1);
    }

    /**
     * Lower limit per id, paired with getMaxValue: the OnTm and OfTm ids (21, 22, 24, 25, 27, 28,
     * 30, 31, 33, 34, 36, 37) start at 1, door closure (6) at 2, and the other fixed ranges at 0.
     * Ids not listed fall back to tempMin.
     */
    private float getMinValue(int parameterId) {
        switch (parameterId) {
            case 5:
                return offsetMin;
            case 6:
                return 2.0F;
            case 13:
            case 14:
                return 0.0F;
            case 15:
            case 16:
            case 17:
            case 18:
                return tempMin;
            case 20:
            case 23:
            case 26:
            case 29:
            case 32:
            case 35:
            case 38:
            case 39:
            case 40:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                return 0.0F;
            case 21:
            case 22:
            case 24:
            case 25:
            case 27:
            case 28:
            case 30:
            case 31:
            case 33:
            case 34:
            case 36:
            case 37:
                return 1.0F;
            case 41:
                return defrostStartTempMin;
            case 42:
                return defrostEndTempMin;
            default:
                return tempMin;
        }
    }

    /**
     * Range 0 to 4. From 1 a press gives 0 and turns minus off.
     */
    private void decreaseRl2OpCmpOf(View view) {
        rl2OpCmpOfValue = adjustValueDown(rl2OpCmpOfValue, 0.0F, 4.0F, binding.parameters.rl2OpCmpOfField, 3);
    }

    /**
     * Range 0 to 24. From 23 a press gives 24 and turns plus off.
     */
    private void increaseNormalMinDuration(View view) {
        normalMinDurationValue = adjustValueUp(normalMinDurationValue, 0.0F, 24.0F, binding.parameters.normalMinDurationField, 3);
    }

    /**
     * Last request of the chain (id 47, reply titled nrn); handling its reply moves readState to
     * IDLE.
     */
    private void readNormalMinDuration() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 47});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255. From 100 a press gives 101 and keeps minus enabled.
     */
    private void increaseRl2OnTmCmpOf(View view) {
        rl2OnTmCmpOfValue = adjustValueUp(rl2OnTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl2OnTmCmpOfField, 3);
    }

    /**
     * Range 0 to 24. From 24 a press gives 23 and re-enables plus.
     */
    private void decreaseNormalMinDuration(View view) {
        normalMinDurationValue = adjustValueDown(normalMinDurationValue, 0.0F, 24.0F, binding.parameters.normalMinDurationField, 3);
    }

    /**
     * Requests id 5; the reply titled fcr_offset_value fills the offset pair. The offset is the
     * only field stepped by stepOffset.
     */
    private void readOffset() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 5});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 255 a press gives 254 and re-enables plus.
     */
    private void decreaseRl2OnTmCmpOf(View view) {
        rl2OnTmCmpOfValue = adjustValueDown(rl2OnTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl2OnTmCmpOfField, 3);
    }

    /**
     * Inside ±10 each press adds 0.1, so from -0.1 a press gives 0.0.
     */
    private void increaseCutInEco(View view) {
        cutInEcoValue = adjustValueUp(cutInEcoValue, tempMin, tempMax, binding.parameters.cutInEcoField, 1);
    }

    /**
     * Requests id 25; the reply titled RL2OfTmCmpOf fills its pair.
     */
    private void readRl2OfTmCmpOf() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 25});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255; the limits must stay equal to getMinValue and getMaxValue for id 25.
     */
    private void increaseRl2OfTmCmpOf(View view) {
        rl2OfTmCmpOfValue = adjustValueUp(rl2OfTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl2OfTmCmpOfField, 3);
    }

    /**
     * Crossing -10 changes the step: from -10.0 a press gives -11.0, while from -9.9 it gives
     * -10.0.
     */
    private void decreaseCutInEco(View view) {
        cutInEcoValue = adjustValueDown(cutInEcoValue, tempMin, tempMax, binding.parameters.cutInEcoField, 1);
    }

    /**
     * Requests id 22; the reply titled RL2OfTmCmpOn fills its pair.
     */
    private void readRl2OfTmCmpOn() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 22});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 1 the computed 0 is rejected, leaving 1 with minus off.
     */
    private void decreaseRl2OfTmCmpOf(View view) {
        rl2OfTmCmpOfValue = adjustValueDown(rl2OfTmCmpOfValue, 1.0F, 255.0F, binding.parameters.rl2OfTmCmpOfField, 3);
    }

    /**
     * OK on the success dialog closes the screen; the values just written are not read back.
     */
    private void onSuccessDialogClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Requests id 28; the reply titled RL2OfTmDef fills its pair.
     */
    private void readRl2OfTmDef() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 28});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 4. From 2 a press gives 3, and 3 + 1 = 4 is not above 4, so plus stays on.
     */
    private void increaseRl2OpDef(View view) {
        rl2OpDefValue = adjustValueUp(rl2OpDefValue, 0.0F, 4.0F, binding.parameters.rl2OpDefField, 3);
    }

    /**
     * OK on the failure dialog closes the screen. Steps acknowledged before the rejected one are
     * not reverted by this screen.
     */
    private void onFailureDialogClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Requests id 24; the reply titled RL2OnTmCmpOf fills its pair.
     */
    private void readRl2OnTmCmpOf() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 24});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 1 a press gives 0, the minimum, and turns minus off.
     */
    private void decreaseRl2OpDef(View view) {
        rl2OpDefValue = adjustValueDown(rl2OpDefValue, 0.0F, 4.0F, binding.parameters.rl2OpDefField, 3);
    }

    /**
     * Runs on the io scheduler inside Single.fromCallable, keeping the network request off the
     * main thread.
     */
    private HttpModel executeUpload(SmartDevice device, String deviceJson) {
        return postParameters(device, deviceJson);
    }

    /**
     * Requests id 21; the reply titled RL2OnTmCmpOn fills its pair.
     */
    private void readRl2OnTmCmpOn() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 21});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 2 to 8. From 2 the computed 1 is rejected, so the field stays at 2.
     */
    private void decreaseDoorClosure(View view) {
        doorClosureValue = adjustValueDown(doorClosureValue, 2.0F, 8.0F, binding.parameters.doorClosureField, 3);
    }

    // Older GUI versions (below 25) only allow a minimum of -28 (-18 in Fahrenheit).
    private void applyGuiVersion(String version) {
        // Unit 1 is Fahrenheit, as in setupLabels; the narrow floor is chosen before parsing so
        // the catch can use it too. With no dot the whole string is parsed, so "27" gives 27; a
        // last part without digits, such as "beta" in "1.beta", becomes an empty string, parseInt
        // throws and the catch applies.
        float narrowMinimum = deviceManager != null && deviceManager.getSmartDevice() != null
                && deviceManager.getSmartDevice().getTemperatureUnit() == 1 ? -18.0F : -28.0F;
        try {
            // The version is taken as the digits of its last dot-separated part. For example,
            // "1.0.24" gives 24, so the minimum is -28 (-18 in Fahrenheit); "2.1.31a" gives 31, so the minimum is -40.
            if (Integer.parseInt(version.substring(version.lastIndexOf('.') + 1).replaceAll("\\D+", "")) < 25) {
                tempMin = narrowMinimum;
            } else {
                // Version 25 or above widens tempMin to -40 in either unit; tempMax keeps the
                // value setupLabels gave it.
                tempMin = -40.0F;
            }
            MyBugfender.Log.d("FTechChangeFDESettingV2",
                    "GUI Version => " + version + " Temp Min After GUI Version Check => " + tempMin);
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            // If the version cannot be parsed, the narrower -28 minimum (-18 in Fahrenheit) is kept.
            tempMin = narrowMinimum;
            return;
        }
    }

    /**
     * Requests id 27; the reply titled RL2OnTmDef fills its pair.
     */
    private void readRl2OnTmDef() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 27});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255, matching getMaxValue for id 27.
     */
    private void increaseRl2OnTmDef(View view) {
        rl2OnTmDefValue = adjustValueUp(rl2OnTmDefValue, 1.0F, 255.0F, binding.parameters.rl2OnTmDefField, 3);
    }

    /**
     * Success needs an HTTP 200 whose body parses through Gson as an ApiResponse with isSuccess
     * true; that path hides the progress dialog. A body that fails to parse is caught and logged.
     */
    private void handleUploadResponse(HttpModel response) {
        try {
            if (response != null && response.getStatusCode() == 200
                    && new Gson().fromJson(response.getResponse(), ApiResponse.class).isSuccess()) {
                hideProgressDialog();
                return;
            }
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
        }
    }

    /**
     * Requests id 23; the reply titled RL2OpCmpOf fills its pair.
     */
    private void readRl2OpCmpOf() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 23});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 255 a press gives 254 and re-enables plus.
     */
    private void decreaseRl2OnTmDef(View view) {
        rl2OnTmDefValue = adjustValueDown(rl2OnTmDefValue, 1.0F, 255.0F, binding.parameters.rl2OnTmDefField, 3);
    }

    /**
     * Runs on the io thread. Builds the server URL from the stored preference and posts a map
     * holding bdToken, the device serial when a device is known, and data, the JSON from
     * sendParameterJson encrypted with AdvancedEncryptionStandard. Any exception returns null,
     * which the Single turns into an error.
     */
    private HttpModel postParameters(SmartDevice device, String deviceJson) {
        try {
            String url = ServerUrlProvider.buildUrl(this, PreferenceStore.getServerUrl(this));
            TechnicianApiClient client = new TechnicianApiClient(url, this);
            Map map = new HashMap<>();
            map.put("bdToken", PreferenceStore.getBdToken(this));
            if (device != null) {
                map.put("SmartDeviceSerial", device.getSerialNumber());
            }
            map.put("data", new AdvancedEncryptionStandard(this).encrypt(deviceJson));
            return client.updateParameter(url, map);
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return null;
        }
    }

    /**
     * Requests id 20; the reply titled RL2OpCmpOn fills its pair.
     */
    private void readRl2OpCmpOn() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 20});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255. From 254 a press gives 255 and turns plus off.
     */
    private void increaseRl2OfTmDef(View view) {
        rl2OfTmDefValue = adjustValueUp(rl2OfTmDefValue, 1.0F, 255.0F, binding.parameters.rl2OfTmDefField, 3);
    }

    /**
     * Posts the text to the UI thread, so BLE callbacks and handler tasks on any thread can call
     * it.
     */
    private void setStatusText(String text) {
        runOnUiThread(() -> showStatusText(text));
    }

    /**
     * Requests id 26; the reply titled RL2OpDef fills its pair.
     */
    private void readRl2OpDef() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 26});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 3 a press gives 2 and leaves minus on, since 2 - 1 = 1 is not below 1.
     */
    private void decreaseRl2OfTmDef(View view) {
        rl2OfTmDefValue = adjustValueDown(rl2OfTmDefValue, 1.0F, 255.0F, binding.parameters.rl2OfTmDefField, 3);
    }

    /**
     * Runs after every queued step was acknowledged: copies the eight values sendParameterJson
     * uploads into their Saved fields. The other Saved fields keep the values read when the screen
     * opened.
     */
    private void commitSavedValues() {
        offsetSaved = offsetValue;
        doorClosureSaved = doorClosureValue;
        cutInNormalSaved = cutInNormalValue;
        cutOutNormalSaved = cutOutNormalValue;
        cutInEcoSaved = cutInEcoValue;
        cutOutEcoSaved = cutOutEcoValue;
        defrostStartSaved = defrostStartValue;
        defrostEndSaved = defrostEndValue;
    }

    /**
     * Requests id 34; the reply titled RL3OfTmCmpOf fills its pair.
     */
    private void readRl3OfTmCmpOf() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 34});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 4. From 3 a press gives 4 and turns plus off.
     */
    private void increaseRl3OpCmpOn(View view) {
        rl3OpCmpOnValue = adjustValueUp(rl3OpCmpOnValue, 0.0F, 4.0F, binding.parameters.rl3OpCmpOnField, 3);
    }

    /**
     * Each handler owns one Value field and its range. A new parameter needs a pair of handlers
     * here, a line in refreshParameterFields, a read step and a queueParameterChanges call in
     * onClick, all with the same limits and id.
     */
    private void setupParameterListeners() {
        binding.parameters.offsetField.setOnIncreaseClicked(view -> increaseOffset(view));
        binding.parameters.offsetField.setOnDecreaseClicked(view -> decreaseOffset(view));
        binding.parameters.doorClosureField.setOnIncreaseClicked(view -> increaseDoorClosure(view));
        binding.parameters.doorClosureField.setOnDecreaseClicked(view -> decreaseDoorClosure(view));
        binding.parameters.cutInNormalField.setOnIncreaseClicked(view -> increaseCutInNormal(view));
        binding.parameters.cutInNormalField.setOnDecreaseClicked(view -> decreaseCutInNormal(view));
        binding.parameters.cutOutNormalField.setOnIncreaseClicked(view -> increaseCutOutNormal(view));
        binding.parameters.cutOutNormalField.setOnDecreaseClicked(view -> decreaseCutOutNormal(view));
        binding.parameters.cutInEcoField.setOnIncreaseClicked(view -> increaseCutInEco(view));
        binding.parameters.cutInEcoField.setOnDecreaseClicked(view -> decreaseCutInEco(view));
        binding.parameters.cutOutEcoField.setOnIncreaseClicked(view -> increaseCutOutEco(view));
        binding.parameters.cutOutEcoField.setOnDecreaseClicked(view -> decreaseCutOutEco(view));
        binding.parameters.defrostStartField.setOnIncreaseClicked(view -> increaseDefrostStart(view));
        binding.parameters.defrostStartField.setOnDecreaseClicked(view -> decreaseDefrostStart(view));
        binding.parameters.defrostEndField.setOnIncreaseClicked(view -> increaseDefrostEnd(view));
        binding.parameters.defrostEndField.setOnDecreaseClicked(view -> decreaseDefrostEnd(view));
        binding.parameters.rl2OpCmpOnField.setOnIncreaseClicked(view -> increaseRl2OpCmpOn(view));
        binding.parameters.rl2OpCmpOnField.setOnDecreaseClicked(view -> decreaseRl2OpCmpOn(view));
        binding.parameters.rl2OnTmCmpOnField.setOnIncreaseClicked(view -> increaseRl2OnTmCmpOn(view));
        binding.parameters.rl2OnTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl2OnTmCmpOn(view));
        binding.parameters.rl2OfTmCmpOnField.setOnIncreaseClicked(view -> increaseRl2OfTmCmpOn(view));
        binding.parameters.rl2OfTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl2OfTmCmpOn(view));
        binding.parameters.rl2OpCmpOfField.setOnIncreaseClicked(view -> increaseRl2OpCmpOf(view));
        binding.parameters.rl2OpCmpOfField.setOnDecreaseClicked(view -> decreaseRl2OpCmpOf(view));
        binding.parameters.rl2OnTmCmpOfField.setOnIncreaseClicked(view -> increaseRl2OnTmCmpOf(view));
        binding.parameters.rl2OnTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl2OnTmCmpOf(view));
        binding.parameters.rl2OfTmCmpOfField.setOnIncreaseClicked(view -> increaseRl2OfTmCmpOf(view));
        binding.parameters.rl2OfTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl2OfTmCmpOf(view));
        binding.parameters.rl2OpDefField.setOnIncreaseClicked(view -> increaseRl2OpDef(view));
        binding.parameters.rl2OpDefField.setOnDecreaseClicked(view -> decreaseRl2OpDef(view));
        binding.parameters.rl2OnTmDefField.setOnIncreaseClicked(view -> increaseRl2OnTmDef(view));
        binding.parameters.rl2OnTmDefField.setOnDecreaseClicked(view -> decreaseRl2OnTmDef(view));
        binding.parameters.rl2OfTmDefField.setOnIncreaseClicked(view -> increaseRl2OfTmDef(view));
        binding.parameters.rl2OfTmDefField.setOnDecreaseClicked(view -> decreaseRl2OfTmDef(view));
        binding.parameters.rl3OpCmpOnField.setOnIncreaseClicked(view -> increaseRl3OpCmpOn(view));
        binding.parameters.rl3OpCmpOnField.setOnDecreaseClicked(view -> decreaseRl3OpCmpOn(view));
        binding.parameters.rl3OnTmCmpOnField.setOnIncreaseClicked(view -> increaseRl3OnTmCmpOn(view));
        binding.parameters.rl3OnTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl3OnTmCmpOn(view));
        binding.parameters.rl3OfTmCmpOnField.setOnIncreaseClicked(view -> increaseRl3OfTmCmpOn(view));
        binding.parameters.rl3OfTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl3OfTmCmpOn(view));
        binding.parameters.rl3OpCmpOfField.setOnIncreaseClicked(view -> increaseRl3OpCmpOf(view));
        binding.parameters.rl3OpCmpOfField.setOnDecreaseClicked(view -> decreaseRl3OpCmpOf(view));
        binding.parameters.rl3OnTmCmpOfField.setOnIncreaseClicked(view -> increaseRl3OnTmCmpOf(view));
        binding.parameters.rl3OnTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl3OnTmCmpOf(view));
        binding.parameters.rl3OfTmCmpOfField.setOnIncreaseClicked(view -> increaseRl3OfTmCmpOf(view));
        binding.parameters.rl3OfTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl3OfTmCmpOf(view));
        binding.parameters.rl3OpDefField.setOnIncreaseClicked(view -> increaseRl3OpDef(view));
        binding.parameters.rl3OpDefField.setOnDecreaseClicked(view -> decreaseRl3OpDef(view));
        binding.parameters.rl3OnTmDefField.setOnIncreaseClicked(view -> increaseRl3OnTmDef(view));
        binding.parameters.rl3OnTmDefField.setOnDecreaseClicked(view -> decreaseRl3OnTmDef(view));
        binding.parameters.rl3OfTmDefField.setOnIncreaseClicked(view -> increaseRl3OfTmDef(view));
        binding.parameters.rl3OfTmDefField.setOnDecreaseClicked(view -> decreaseRl3OfTmDef(view));
        binding.parameters.defrostTimerTypeField.setOnIncreaseClicked(view -> increaseDefrostTimerType(view));
        binding.parameters.defrostTimerTypeField.setOnDecreaseClicked(view -> decreaseDefrostTimerType(view));
        binding.parameters.minDefrostDurationField.setOnIncreaseClicked(view -> increaseMinDefrostDuration(view));
        binding.parameters.minDefrostDurationField.setOnDecreaseClicked(view -> decreaseMinDefrostDuration(view));
        binding.parameters.minDefrostIntervalField.setOnIncreaseClicked(view -> increaseMinDefrostInterval(view));
        binding.parameters.minDefrostIntervalField.setOnDecreaseClicked(view -> decreaseMinDefrostInterval(view));
        binding.parameters.defrostStartTempField.setOnIncreaseClicked(view -> increaseDefrostStartTemp(view));
        binding.parameters.defrostStartTempField.setOnDecreaseClicked(view -> decreaseDefrostStartTemp(view));
        binding.parameters.defrostEndTempField.setOnIncreaseClicked(view -> increaseDefrostEndTemp(view));
        binding.parameters.defrostEndTempField.setOnDecreaseClicked(view -> decreaseDefrostEndTemp(view));
        binding.parameters.pullDownDefrostField.setOnIncreaseClicked(view -> increasePullDownDefrost(view));
        binding.parameters.pullDownDefrostField.setOnDecreaseClicked(view -> decreasePullDownDefrost(view));
        binding.parameters.doorOpenDurationField.setOnIncreaseClicked(view -> increaseDoorOpenDuration(view));
        binding.parameters.doorOpenDurationField.setOnDecreaseClicked(view -> decreaseDoorOpenDuration(view));
        binding.parameters.energySavingMaxField.setOnIncreaseClicked(view -> increaseEnergySavingMax(view));
        binding.parameters.energySavingMaxField.setOnDecreaseClicked(view -> decreaseEnergySavingMax(view));
        binding.parameters.energySavingMinField.setOnIncreaseClicked(view -> increaseEnergySavingMin(view));
        binding.parameters.energySavingMinField.setOnDecreaseClicked(view -> decreaseEnergySavingMin(view));
        binding.parameters.normalMinDurationField.setOnIncreaseClicked(view -> increaseNormalMinDuration(view));
        binding.parameters.normalMinDurationField.setOnDecreaseClicked(view -> decreaseNormalMinDuration(view));
    }

    /**
     * Requests id 31; the reply titled RL3OfTmCmpOn fills its pair.
     */
    private void readRl3OfTmCmpOn() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 31});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 1 a press gives 0 and turns minus off.
     */
    private void decreaseRl3OpCmpOn(View view) {
        rl3OpCmpOnValue = adjustValueDown(rl3OpCmpOnValue, 0.0F, 4.0F, binding.parameters.rl3OpCmpOnField, 3);
    }

    /**
     * Sets every label and parameter name, fills the header from deviceModel, and chooses the
     * temperature, offset and defrost temperature bounds by unit: unit 1 gets the Fahrenheit
     * bounds and unit name, anything else or no device gets the Celsius ones. It runs in onCreate
     * before the read chain, so applyGuiVersion's later change to tempMin takes precedence.
     */
    private void setupLabels() {
        binding.headingText.setText("Change controller parameters");
        binding.coolerSerialLabel.setText(String.format("%s: ", translator.get("CoolerSerialNumber", "Cooler Serial Number")));
        binding.equipmentNumberLabel.setText(String.format("%s: ", translator.get("CCEPEquipmentNumber", "Fabrikam Equipment Number")));
        binding.smartDeviceSerialLabel.setText(String.format("%s: ", translator.get("SmartDeviceSN", "Smart Device SN")));
        binding.macAddressLabel.setText(translator.get("FFMACAddress", "MAC Address: "));
        binding.deviceStatusLabel.setText(String.format("%s: ", translator.get("DeviceStatus", "Device Status")));
        binding.firmwareVersionLabel.setText(translator.get("FirmwareVersion", "Firmware Version: "));
        binding.smartDeviceTypeLabel.setText(String.format("%s: ", translator.get("SmartDeviceType", "Smart Device Type")));
        binding.communicationStatusLabel.setText(translator.get("CommunicationStatus", "Communication Status"));
        SmartDeviceManager manager = this.deviceManager;
        String unit;
        if (manager != null && manager.getSmartDevice() != null) {
            if (this.deviceManager.getSmartDevice().getTemperatureUnit() == 1) {
                tempMin = -18.0F;
                tempMax = 113.0F;
                offsetMin = -18.0F;
                offsetMax = 18.0F;
                defrostStartTempMin = -40.0F;
                defrostStartTempMax = 113.0F;
                defrostEndTempMin = -40.0F;
                defrostEndTempMax = 113.0F;
                unit = getString(StringIds.fahrenheit);
            } else {
                offsetMin = -10.0F;
                offsetMax = 10.0F;
                defrostStartTempMin = -40.0F;
                defrostStartTempMax = 45.0F;
                defrostEndTempMin = -40.0F;
                defrostEndTempMax = 45.0F;
                tempMin = -28.0F;
                tempMax = 45.0F;
                unit = getString(StringIds.celsius);
            }
        } else {
            offsetMin = -10.0F;
            offsetMax = 10.0F;
            defrostStartTempMin = -40.0F;
            defrostStartTempMax = 45.0F;
            defrostEndTempMin = -40.0F;
            defrostEndTempMax = 45.0F;
            tempMin = -28.0F;
            tempMax = 45.0F;
            unit = getString(StringIds.celsius);
        }
        MyBugfender.Log.d("FTechChangeFDESettingV2", "Temp Min => " + tempMin);
        MyBugfender.Log.d("FTechChangeFDESettingV2", "Temp Max => " + tempMax);
        binding.parameters.cutInNormalField.setParameterName(String.format("%s (%s)", translator.get("CIN", "Cut IN value in Normal mode"), unit));
        binding.parameters.cutOutNormalField.setParameterName(String.format("%s (%s)", translator.get("CON", "Cut Out value in Normal mode"), unit));
        binding.parameters.cutInEcoField.setParameterName(String.format("%s (%s)", translator.get("CIE", "Cut In value in Eco mode"), unit));
        binding.parameters.cutOutEcoField.setParameterName(String.format("%s (%s)", translator.get("COE", "Cut Out value in Eco mode"), unit));
        binding.parameters.doorClosureField.setParameterName(translator.get("DRC", "Door Closure for ES (EnergySaving) initiation"));
        binding.parameters.defrostStartField.setParameterName(translator.get("DST", "Defrost Start Timer (hours)"));
        binding.parameters.defrostEndField.setParameterName(translator.get("DET", "Defrost end Timer (minutes)"));
        binding.parameters.offsetField.setParameterName(translator.get("OST", "Offset value"));
        binding.parameters.rl2OpCmpOnField.setParameterName(translator.get("RL2OpCmpOn", "Relay 2 operation when compressor cycles On"));
        binding.parameters.rl2OnTmCmpOnField.setParameterName(translator.get("RL2OnTmCmpOn", "Relay 2 cycling On duration when compressor cycles On"));
        binding.parameters.rl2OfTmCmpOnField.setParameterName(translator.get("RL2OfTmCmpOn", "Relay 2 cycling Off duration when compressor cycles On"));
        binding.parameters.rl2OpCmpOfField.setParameterName(translator.get("RL2OpCmpOf", "Relay 2 operation when compressor cycles Off"));
        binding.parameters.rl2OnTmCmpOfField.setParameterName(translator.get("RL2OnTmCmpOf", "Relay 2 cycling On duration when compressor cycles Off"));
        binding.parameters.rl2OfTmCmpOfField.setParameterName(translator.get("RL2OfTmCmpOf", "Relay 2 cycling Off duration when compressor cycles Off"));
        binding.parameters.rl2OpDefField.setParameterName(translator.get("RL2OpDef", "Relay 2 operation when unit in defrost"));
        binding.parameters.rl2OnTmDefField.setParameterName(translator.get("RL2OnTmDef", "Relay 2 cycling On duration when unit is in defrost"));
        binding.parameters.rl2OfTmDefField.setParameterName(translator.get("RL2OfTmDef", "Relay 2 cycling Off duration when unit is in defrost"));
        binding.parameters.rl3OpCmpOnField.setParameterName(translator.get("RL3OpCmpOn", "Relay3 operation when compressor cycles On"));
        binding.parameters.rl3OnTmCmpOnField.setParameterName(translator.get("RL3OnTmCmpOn", "Relay3 cycling On duration when compressor cycles On"));
        binding.parameters.rl3OfTmCmpOnField.setParameterName(translator.get("RL3OfTmCmpOn",
                "Relay3 cycling Off duration when compressor cycles On (in minutes)"));
        binding.parameters.rl3OpCmpOfField.setParameterName(translator.get("RL3OpCmpOf", "Relay3 operation when compressor cycles Off"));
        binding.parameters.rl3OnTmCmpOfField.setParameterName(translator.get("RL3OnTmCmpOf", "Relay3 cycling On duration when compressor cycles Off"));
        binding.parameters.rl3OfTmCmpOfField.setParameterName(translator.get("RL3OfTmCmpOf", "Relay3 cycling Off duration when compressor cycles Off"));
        binding.parameters.rl3OpDefField.setParameterName(translator.get("RL3OpDef", "Relay3 operation when unit in defrost"));
        binding.parameters.rl3OnTmDefField.setParameterName(translator.get("RL3OnTmDef", "Relay3 cycling On duration when unit is in defrost"));
        binding.parameters.rl3OfTmDefField.setParameterName(translator.get("RL3OfTmDef", "Relay3 cycling Off duration when unit is in defrost"));
        binding.parameters.defrostTimerTypeField.setParameterName(translator.get("dtt", "Defrost start timer type"));
        binding.parameters.minDefrostDurationField.setParameterName(translator.get("mdd", "Minimum defrost duration"));
        binding.parameters.minDefrostIntervalField.setParameterName(translator.get("dbc", "Minimum duration between defrost cycles"));
        binding.parameters.defrostStartTempField.setParameterName(String.format("%s (%s)", translator.get("dsp", "Defrost start temperature"), unit));
        binding.parameters.defrostEndTempField.setParameterName(String.format("%s (%s)", translator.get("dep", "Defrost end temperature"), unit));
        binding.parameters.pullDownDefrostField.setParameterName(translator.get("epd", "Status of temperature defrost during pull-down"));
        binding.parameters.doorOpenDurationField.setParameterName(translator.get("DrO", "Door open duration (in seconds) to exit energy saving mode"));
        binding.parameters.energySavingMaxField.setParameterName(translator.get("ESa", "Energy saving maximum duration"));
        binding.parameters.energySavingMinField.setParameterName(translator.get("ESn", "Energy saving minimum duration"));
        binding.parameters.normalMinDurationField.setParameterName(translator.get("nrn", "Normal mode minimum duration"));
        binding.coolerSerialValue.setText(deviceModel.getCoolerSerialNumber());
        binding.equipmentNumberValue.setText(deviceModel.getEquipmentNumber());
        binding.smartDeviceSerialValue.setText(deviceModel.getSmartDeviceSerialNumber());
        binding.macAddressValue.setText(deviceModel.getSmartDeviceMacAddress());
        binding.smartDeviceTypeValue.setText(deviceModel.getSmartDeviceType());
        // Shows the manager's current status and connection state right away, before any callback
        // arrives.
        SmartDeviceManager currentManager = this.deviceManager;
        if (currentManager != null) {
            binding.deviceStatusValue.setText(currentManager.getStatus());
            postConnectionState(this.deviceManager.getConnected());
        }
    }

    /**
     * Requests id 37; the reply titled RL3OfTmDef fills its pair.
     */
    private void readRl3OfTmDef() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 37});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255. From 1 a press gives 2 and re-enables minus.
     */
    private void increaseRl3OnTmCmpOn(View view) {
        rl3OnTmCmpOnValue = adjustValueUp(rl3OnTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl3OnTmCmpOnField, 3);
    }

    // Temperatures step by 0.1 between -10 and 10 and by 1 outside that band.
    private float stepTemperature(float value, boolean increase) {
        // The input is rounded to one decimal first. The band edges are asymmetric: at 10.0 up
        // jumps to 11.0 but down goes to 9.9, and at -10.0 up goes to -9.9 but down jumps to
        // -11.0. Outside the band every step is a whole degree, so 10.5 up gives 11.5.
        float current = Float.parseFloat(decimalFormat.format(value));
        double doubleValue = current;
        if (doubleValue <= 10.0) {
            if (doubleValue >= -10.0) {
                if (doubleValue == 10.0) {
                    if (increase) {
                        return current + 1.0F;
                    }
                    return current - 0.1F;
                }
                if (doubleValue == -10.0) {
                    if (increase) {
                        return current + 0.1F;
                    }
                    return current - 1.0F;
                }
                if (increase) {
                    return current + 0.1F;
                }
                return current - 0.1F;
            }
            if (increase) {
                return current + 1.0F;
            }
            return current - 1.0F;
        }
        if (increase) {
            return current + 1.0F;
        }
        return current - 1.0F;
    }

    /**
     * Requests id 33; the reply titled RL3OnTmCmpOf fills its pair.
     */
    private void readRl3OnTmCmpOf() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 33});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 2 a press gives 1, the minimum, and turns minus off.
     */
    private void decreaseRl3OnTmCmpOn(View view) {
        rl3OnTmCmpOnValue = adjustValueDown(rl3OnTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl3OnTmCmpOnField, 3);
    }

    /**
     * Unit 0 steps by 0.5, so 2.0 up gives 2.5; any other unit steps by resolutionStep, so 3.0
     * becomes 3.5 once the probe has measured 0.5. The offset buttons and queueParameterChanges
     * for id 5 both use this method, so they walk the same grid as long as resolutionStep does not
     * change between edit and save.
     */
    private float stepOffset(float value, boolean increase) {
        float current = Float.parseFloat(decimalFormat.format(value));
        if (deviceManager.getSmartDevice().getTemperatureUnit() == 0) {
            if (increase) {
                return current + 0.5F;
            }
            return current - 0.5F;
        }
        if (increase) {
            return current + resolutionStep;
        }
        return current - resolutionStep;
    }

    /**
     * Requests id 30; the reply titled RL3OnTmCmpOn fills its pair.
     */
    private void readRl3OnTmCmpOn() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 30});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 1 to 255; the limits mirror getMinValue and getMaxValue for id 31.
     */
    private void increaseRl3OfTmCmpOn(View view) {
        rl3OfTmCmpOnValue = adjustValueUp(rl3OfTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl3OfTmCmpOnField, 3);
    }

    /**
     * Used by step type 3 fields and the generic ids in queueParameterChanges. The input is
     * rounded first, so 3.96 up gives 5.0.
     */
    private float stepValue(float value, boolean increase) {
        float current = Float.parseFloat(decimalFormat.format(value));
        // Durations and relay settings use whole steps of 1 in every unit.
        if (deviceManager.getSmartDevice().getTemperatureUnit() == 0) {
            if (increase) {
                return current + 1.0F;
            }
            return current - 1.0F;
        }
        if (increase) {
            return current + 1.0F;
        }
        return current - 1.0F;
    }

    /**
     * Requests id 36; the reply titled RL3OnTmDef fills its pair.
     */
    private void readRl3OnTmDef() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 36});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * From 255 a press gives 254 and re-enables plus.
     */
    private void decreaseRl3OfTmCmpOn(View view) {
        rl3OfTmCmpOnValue = adjustValueDown(rl3OfTmCmpOnValue, 1.0F, 255.0F, binding.parameters.rl3OfTmCmpOnField, 3);
    }

    /**
     * Shown after the last queued step is acknowledged; OK closes the screen through
     * onSuccessDialogClicked.
     */
    private void showUpdateSuccess() {
        DialogUtils.showMessageDialog(this, getString(StringIds.appName),
                translator.get("ParameterChanged", "Values are successfully updated."), translator.get("OK", "Okay"),
                false, (dialog, which) -> onSuccessDialogClicked(dialog, which));
    }

    /**
     * Requests id 32; the reply titled RL3OpCmpOf fills its pair.
     */
    private void readRl3OpCmpOf() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 32});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Upper limit tempMax, 45 in Celsius or 113 in Fahrenheit. Unlike the offset, cut-in uses the
     * fixed 0.1 and whole-degree temperature steps, not the probed resolution.
     */
    private void increaseCutInNormal(View view) {
        cutInNormalValue = adjustValueUp(cutInNormalValue, tempMin, tempMax, binding.parameters.cutInNormalField, 1);
    }

    /**
     * Shown when a write step is rejected; the queue is cleared right after, so a later save
     * starts from an empty list.
     */
    private void showUpdateFailure() {
        DialogUtils.showMessageDialog(this, getString(StringIds.appName),
                translator.get("FailedToChangeParam", "Failed to change the parameters. Please retry again."),
                translator.get("OK", "Okay"), false, (dialog, which) -> onFailureDialogClicked(dialog, which));
    }

    /**
     * Requests id 29; the reply titled RL3OpCmpOn fills its pair.
     */
    private void readRl3OpCmpOn() {
        try {
            sendCommand(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 29});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    /**
     * Range 0 to 4. From 4 the computed 5 is rejected.
     */
    private void increaseRl3OpCmpOf(View view) {
        rl3OpCmpOfValue = adjustValueUp(rl3OpCmpOfValue, 0.0F, 4.0F, binding.parameters.rl3OpCmpOfField, 3);
    }

    /**
     * Sends one three-byte step command. It checks getConnected here, and sendCommand then checks
     * smartDevice and isReady; if any check fails no command goes out and pendingChanges keeps its
     * head with no reply coming to advance it.
     */
    private void writeFdeParameter(byte[] payload) {
        try {
            SmartDeviceManager manager = this.deviceManager;
            if (manager != null && manager.getConnected()) {
                showProgressDialog(null);
                DeviceUtils.bytesToHex(payload);
                sendCommand(CommandType.SET_FDE_PARAMETERS, payload);
                return;
            }
            MyBugfender.Log.d("FTechChangeFDESettingV2", "updateFDEParameter smartDeviceManager");
            DialogUtils.showHtmlDialog(getString(StringIds.appName),
                    translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    @Override
    public void onStatus(SmartDevice device, String message) {
        setStatusText(message);
    }

    /**
     * Not used here; parameter replies are handled in onCommandComplete as parsed CommandResponse
     * items.
     */
    @Override
    public void onRawData(SmartDevice device, boolean complete, ByteArrayOutputStream stream) {}

    @Override
    public void onConnectionChanged(SmartDevice device, String message, Boolean success) {}

    @Override
    public void onRssiUpdate(SmartDevice device, int current, int total, double progress, String message) {}

    @Override
    public void onProgress(SmartDevice device, int current, int total) {
        showProgressDialog(current + "/" + total + translator.get("ReadSuccess", "Parameter are loaded successfully"));
    }

    @Override
    public void onDisconnected(SmartDevice device) {
        hideProgressDialog();
        postConnectionState(false);
        if (commandHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
        binding.progressBar.setIndeterminate(false);
        setStatusText(translator.get("Disconnected", "Disconnected"));
        if (!wasConnected) {
            wasConnected = true;
            showConnectFailure();
            return;
        }
        DialogUtils.showMessageDialog(this, getString(StringIds.appName),
                translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                translator.get("OK", "Okay"), false, (dialog, which) -> onDisconnectedDialogClicked(dialog, which));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2001) {
            if (BluetoothAdapterHelper.isEnabled(this)) {
                SmartDeviceManager manager = this.deviceManager;
                if (manager != null) {
                    connectDevice(manager.getSmartDevice());
                    return;
                }
            } else {
                BluetoothAdapterHelper.requestEnable(this);
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (smartDevice != null) {
            SmartDeviceManager manager = this.deviceManager;
            if (manager != null) {
                Boolean ready = manager.isReady();
                if (Boolean.FALSE.equals(ready)) {
                    MyBugfender.Log.d("FTechChangeFDESettingV2", "onClick isReady smartDeviceManager");
                    DialogUtils.showHtmlDialog(getString(StringIds.appName),
                            translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
                    return;
                }
                // Only the Save button is given this listener in onCreate; any other id returns
                // without action.
                if (view.getId() == ViewIds.saveButton) {
                    if (isAllValuesUnchanged()) {
                        DialogUtils.showMessageDialog(this, getString(StringIds.appName), translator.get("PleaseChangeAtleastOneParameter", "Please change at least one parameter."), translator.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
                        return;
                    }
                    // Saved values go first because the walk runs from saved to edited; each id
                    // here must match the id of the parameter's read request.
                    queueParameterChanges(offsetSaved, offsetValue, 5);
                    queueParameterChanges(doorClosureSaved, doorClosureValue, 6);
                    queueParameterChanges(defrostStartSaved, defrostStartValue, 13);
                    queueParameterChanges(defrostEndSaved, defrostEndValue, 14);
                    queueParameterChanges(cutInNormalSaved, cutInNormalValue, 15);
                    queueParameterChanges(cutOutNormalSaved, cutOutNormalValue, 16);
                    queueParameterChanges(cutInEcoSaved, cutInEcoValue, 17);
                    queueParameterChanges(cutOutEcoSaved, cutOutEcoValue, 18);
                    queueParameterChanges(rl2OpCmpOnSaved, rl2OpCmpOnValue, 20);
                    queueParameterChanges(rl2OnTmCmpOnSaved, rl2OnTmCmpOnValue, 21);
                    queueParameterChanges(rl2OfTmCmpOnSaved, rl2OfTmCmpOnValue, 22);
                    queueParameterChanges(rl2OpCmpOfSaved, rl2OpCmpOfValue, 23);
                    queueParameterChanges(rl2OnTmCmpOfSaved, rl2OnTmCmpOfValue, 24);
                    queueParameterChanges(rl2OfTmCmpOfSaved, rl2OfTmCmpOfValue, 25);
                    queueParameterChanges(rl2OpDefSaved, rl2OpDefValue, 26);
                    queueParameterChanges(rl2OnTmDefSaved, rl2OnTmDefValue, 27);
                    queueParameterChanges(rl2OfTmDefSaved, rl2OfTmDefValue, 28);
                    queueParameterChanges(rl3OpCmpOnSaved, rl3OpCmpOnValue, 29);
                    queueParameterChanges(rl3OnTmCmpOnSaved, rl3OnTmCmpOnValue, 30);
                    queueParameterChanges(rl3OfTmCmpOnSaved, rl3OfTmCmpOnValue, 31);
                    queueParameterChanges(rl3OpCmpOfSaved, rl3OpCmpOfValue, 32);
                    queueParameterChanges(rl3OnTmCmpOfSaved, rl3OnTmCmpOfValue, 33);
                    queueParameterChanges(rl3OfTmCmpOfSaved, rl3OfTmCmpOfValue, 34);
                    queueParameterChanges(rl3OpDefSaved, rl3OpDefValue, 35);
                    queueParameterChanges(rl3OnTmDefSaved, rl3OnTmDefValue, 36);
                    queueParameterChanges(rl3OfTmDefSaved, rl3OfTmDefValue, 37);
                    queueParameterChanges(defrostTimerTypeSaved, defrostTimerTypeValue, 38);
                    queueParameterChanges(minDefrostDurationSaved, minDefrostDurationValue, 39);
                    queueParameterChanges(minDefrostIntervalSaved, minDefrostIntervalValue, 40);
                    queueParameterChanges(defrostStartTempSaved, defrostStartTempValue, 41);
                    queueParameterChanges(defrostEndTempSaved, defrostEndTempValue, 42);
                    queueParameterChanges(pullDownDefrostSaved, pullDownDefrostValue, 43);
                    queueParameterChanges(doorOpenDurationSaved, doorOpenDurationValue, 44);
                    queueParameterChanges(energySavingMaxSaved, energySavingMaxValue, 45);
                    queueParameterChanges(energySavingMinSaved, energySavingMinValue, 46);
                    queueParameterChanges(normalMinDurationSaved, normalMinDurationValue, 47);
                    MyBugfender.Log.d("FTechChangeFDESettingV2", "parameterList size => " + this.pendingChanges.size());
                    List<CommandParams> changes = this.pendingChanges;
                    // If no step was queued, nothing is sent and no message appears.
                    if (changes != null && !changes.isEmpty()) {
                        pollHandler.removeCallbacks(pollRunnable);
                        pollHandler.removeCallbacksAndMessages(null);
                        showProgressDialog(null);
                        // Only the first step is sent here. The rest follow one by one from
                        // onCommandComplete.
                        writeFdeParameter(toCommandBytes(this.pendingChanges.get(0)));
                        return;
                    }
                }
                return;
            }
        }
        MyBugfender.Log.d("FTechChangeFDESettingV2", "onClick smartDeviceManager");
        DialogUtils.showHtmlDialog(getString(StringIds.appName),
                translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The binding, translator and manager listener are set up first; decimalFormat and both
        // handlers must exist before the first read is posted or a button is pressed. With
        // Bluetooth off it only asks to enable it, leaving the read to onActivityResult and
        // onConnected. With the manager still connected it reuses the link and starts the chain at
        // GUI_VERSION; if the manager reports disconnected it shows a dialog and stops.
        super.onCreate(bundle);
        setStatusBarColor(getWindow(), ColorIds.statusBar, true);
        setRootView((binding = DataBindingUtil.setContentView(this, LayoutIds.changeFdeSetting)).getRoot());
        translator = LocalizedStrings.getInstance();
        SmartDeviceManager manager = ((TechnicianApp) getApplicationContext()).getBleManager();
        this.deviceManager = manager;
        if (manager != null) {
            manager.setListener(this);
        }
        setupToolbar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.appNameText.setText(getString(StringIds.appName));
        binding.toolbarLayout.saveButton.setOnClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // API level 33 and above use the three-argument registerReceiver that takes a flags value.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(bluetoothStateReceiver, filter, 2);
        } else {
            registerReceiver(bluetoothStateReceiver, filter);
        }
        try {
            binding.toolbarLayout.titleText.setText(TechnicianUtils.getAppVersionLabel(this, "Change Controller Settings"));
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
        }
        try {
            deviceModel = (DeviceModel) getIntent().getParcelableExtra("KeyDeviceModel");
            keyResolution = (float) getIntent().getDoubleExtra("key_resolution", 0.10000000149011612);
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
        }
        // Locale.ENGLISH fixes '.' as the decimal separator; Float.parseFloat, applied to every
        // formatted value, would reject a ',' separator.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setGroupingSeparator('.');
        decimalFormat = new DecimalFormat("0.0", symbols);
        commandHandler = new Handler(Looper.getMainLooper());
        pollHandler = new Handler(Looper.getMainLooper());
        setupLabels();
        setupParameterListeners();
        if (!BluetoothAdapterHelper.isEnabled(this)) {
            BluetoothAdapterHelper.requestEnable(this);
        } else {
            SmartDeviceManager currentManager = this.deviceManager;
            if (currentManager != null) {
                if (currentManager.isDisconnected()) {
                    MyBugfender.Log.d("FTechChangeFDESettingV2", "fetchCommand: smartDeviceManager");
                    DialogUtils.showHtmlDialog(getString(StringIds.appName),
                            translator.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
                    return;
                }
                // The link is already up, so a later drop shows the back-to-menu dialog rather
                // than the reconnect prompt.
                wasConnected = true;
                binding.progressBar.setIndeterminate(true);
                smartDevice = this.deviceManager.getSmartDevice();
                setStatusText(translator.get("ReadingParameters", "Reading parameters..."));
                readState = ReadStep.GUI_VERSION;
                // Posting rather than calling directly lets onCreate return before the first
                // request is sent.
                commandHandler.post(dispatchReadRunnable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        MyBugfender.Log.w("FTechChangeFDESettingV2", "onDestroy");
        BroadcastReceiver receiver = this.bluetoothStateReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        Handler handler = pollHandler;
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (commandHandler != null) {
            commandHandler.removeCallbacksAndMessages(null);
        }
        if (deviceManager != null) {
            deviceManager.setListener(null);
        }
        if (smartDevice != null) {
            smartDevice = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showConfirmDialog(this, getString(StringIds.appName),
                    translator.get("GoBack", "Are You Sure you want to go back?"), false,
                    translator.get("YES", "Yes"), (dialog, which) -> onGoBackConfirmed(dialog, which),
                    translator.get("NO", "No"), (dialog, which) -> dialog.dismiss());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConnected(SmartDevice device) {
        wasConnected = true;
        setStatusText(translator.get("Connected", "Connected"));
        this.smartDevice = device;
        postConnectionState(true);
        runOnUiThread(() -> refreshDeviceStatus());
        try {
            if (deviceManager != null) {
                setStatusText(translator.get("ReadingParameters", "Reading parameters..."));
                readState = ReadStep.GUI_VERSION;
                commandHandler.post(dispatchReadRunnable);
                return;
            }
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    @Override
    public void onCommandComplete(SmartDevice device, ArrayList list, ByteArrayOutputStream stream) {
        try {
            Handler handler = commandHandler;
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
            if (list != null && !list.isEmpty()) {
                for (CommandResponse response : (ArrayList<CommandResponse>) list) {
                    CommandType setCommand = CommandType.SET_FDE_PARAMETERS;
                    if (response.commandType == setCommand) {
                        // While the probe is pending, a reply with a status other than 1 is
                        // ignored and awaitingResolution stays set.
                        if (awaitingResolution) {
                            if (response.StatusId == 1) {
                                // Reads the device's new cut-in from the reply bytes in tenths, so
                                // 405 is 40.5. Saved 40.0 and read 40.5 give a step of 0.5, kept
                                // as computed; saved 40.0 and read 40.1 give a float difference
                                // near 0.1, which steps under 0.5 round to exactly 0.1.
                                FdeParameterReader reader = new FdeParameterReader(stream.toByteArray());
                                reader.read();
                                float cutInValue = reader.getCutInNormal() / 10.0F;
                                this.resolutionStep = Math.abs(cutInNormalSaved - cutInValue);
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                                symbols.setGroupingSeparator('.');
                                NumberFormat format = new DecimalFormat("0.0", symbols);
                                float step = this.resolutionStep;
                                if (step < 0.5F) {
                                    this.resolutionStep = Float.parseFloat(format.format(step));
                                }
                                // awaitingResolution is cleared before the undo is sent, so the
                                // undo's own reply goes through the normal write branch and, with
                                // an empty queue, changes nothing.
                                awaitingResolution = false;
                                MyBugfender.Log.d("FTechChangeFDESettingV2",
                                        "Resolution for CUT IN NORMAL in \u2109 => " + this.resolutionStep);
                                // Undo the probe step.
                                sendCommandDelayed(setCommand, toCommandBytes(new CommandParams((byte) 1, 15, !resolutionIncreasing)));
                            }
                        } else if (response.StatusId == 1) {
                            // A reply with no queued step, such as the one for the probe's undo
                            // command, changes nothing.
                            if (!pendingChanges.isEmpty()) {
                                pendingChanges.remove(0);
                                if (!pendingChanges.isEmpty()) {
                                    writeFdeParameter(toCommandBytes(pendingChanges.get(0)));
                                } else {
                                    hideProgressDialog();
                                    // The upload starts asynchronously, then the eight uploaded
                                    // values become the new Saved ones, then the success dialog
                                    // shows.
                                    sendParameterJson(device);
                                    commitSavedValues();
                                    showUpdateSuccess();
                                }
                            }
                        } else {
                            hideProgressDialog();
                            showUpdateFailure();
                            pendingChanges.clear();
                            pendingChanges = new ArrayList<>();
                            // Polling restarts here only when it had already used all 6 runs;
                            // otherwise nothing reschedules it.
                            if (retryCount >= 6) {
                                retryCount = 0;
                                pollHandler.postDelayed(pollRunnable, 30000L);
                            }
                        }
                    }
                    if (response.commandType == CommandType.READ_FCR_PARAMETERS) {
                        int status = response.StatusId;
                        // Status 1, 3 and 4 are stored and advance the chain; 0 and 2 show the
                        // error dialog without advancing; any other status is skipped and also
                        // does not advance.
                        if (status != 1 && status != 3 && status != 4) {
                            if (status != 0 && status != 2) {
                                continue;
                            }
                            DialogUtils.showMessageDialog(this, null, translator.get("ErrorReadParameter", "Error in reading parameter. Please try again."), null, false, (dialog, which) -> onReadErrorClicked(dialog, which));
                            continue;
                        }
                        // Status 3 and 4 mean the controller does not support the parameter.
                        if (response.Title.equalsIgnoreCase("fcr_gui_version")) {
                            // The GUI version reply changes tempMin only and stores no Saved/Value
                            // pair.
                            applyGuiVersion(response.Data);
                        } else if (response.Title.equalsIgnoreCase("fcr_offset_value")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                // Saved and Value both start from the same reply, so the form
                                // begins unchanged; Float.parseFloat accepts text such as "-2.5".
                                offsetSaved = Float.parseFloat(response.Data);
                                offsetValue = Float.parseFloat(response.Data);
                            } else {
                                offsetSaved = 99999.0F;
                                offsetValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("fcr_door_closure")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                doorClosureSaved = Float.parseFloat(response.Data);
                                doorClosureValue = Float.parseFloat(response.Data);
                            } else {
                                doorClosureSaved = 99999.0F;
                                doorClosureValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("Cut-in Value in Normal Mode")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                cutInNormalSaved = Float.parseFloat(response.Data);
                                cutInNormalValue = Float.parseFloat(response.Data);
                            } else {
                                cutInNormalSaved = 99999.0F;
                                cutInNormalValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("Cut-Out Value in Normal Mode")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                cutOutNormalSaved = Float.parseFloat(response.Data);
                                cutOutNormalValue = Float.parseFloat(response.Data);
                            } else {
                                cutOutNormalSaved = 99999.0F;
                                cutOutNormalValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("Cut-in Value in ECO Mode")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                cutInEcoSaved = Float.parseFloat(response.Data);
                                cutInEcoValue = Float.parseFloat(response.Data);
                            } else {
                                cutInEcoSaved = 99999.0F;
                                cutInEcoValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("Cut-Out Value in ECO Mode")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                cutOutEcoSaved = Float.parseFloat(response.Data);
                                cutOutEcoValue = Float.parseFloat(response.Data);
                            } else {
                                cutOutEcoSaved = 99999.0F;
                                cutOutEcoValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("Defrost Start Time")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                defrostStartSaved = Float.parseFloat(response.Data);
                                defrostStartValue = Float.parseFloat(response.Data);
                            } else {
                                defrostStartSaved = 99999.0F;
                                defrostStartValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("Defrost End Time")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                defrostEndSaved = Float.parseFloat(response.Data);
                                defrostEndValue = Float.parseFloat(response.Data);
                            } else {
                                defrostEndSaved = 99999.0F;
                                defrostEndValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OpCmpOn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OpCmpOnSaved = Float.parseFloat(response.Data);
                                rl2OpCmpOnValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OpCmpOnSaved = 99999.0F;
                                rl2OpCmpOnValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OnTmCmpOn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OnTmCmpOnSaved = Float.parseFloat(response.Data);
                                rl2OnTmCmpOnValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OnTmCmpOnSaved = 99999.0F;
                                rl2OnTmCmpOnValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OfTmCmpOn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OfTmCmpOnSaved = Float.parseFloat(response.Data);
                                rl2OfTmCmpOnValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OfTmCmpOnSaved = 99999.0F;
                                rl2OfTmCmpOnValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OpCmpOf")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OpCmpOfSaved = Float.parseFloat(response.Data);
                                rl2OpCmpOfValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OpCmpOfSaved = 99999.0F;
                                rl2OpCmpOfValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OnTmCmpOf")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OnTmCmpOfSaved = Float.parseFloat(response.Data);
                                rl2OnTmCmpOfValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OnTmCmpOfSaved = 99999.0F;
                                rl2OnTmCmpOfValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OfTmCmpOf")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OfTmCmpOfSaved = Float.parseFloat(response.Data);
                                rl2OfTmCmpOfValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OfTmCmpOfSaved = 99999.0F;
                                rl2OfTmCmpOfValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OpDef")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OpDefSaved = Float.parseFloat(response.Data);
                                rl2OpDefValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OpDefSaved = 99999.0F;
                                rl2OpDefValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OnTmDef")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OnTmDefSaved = Float.parseFloat(response.Data);
                                rl2OnTmDefValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OnTmDefSaved = 99999.0F;
                                rl2OnTmDefValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL2OfTmDef")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl2OfTmDefSaved = Float.parseFloat(response.Data);
                                rl2OfTmDefValue = Float.parseFloat(response.Data);
                            } else {
                                rl2OfTmDefSaved = 99999.0F;
                                rl2OfTmDefValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OpCmpOn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OpCmpOnSaved = Float.parseFloat(response.Data);
                                rl3OpCmpOnValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OpCmpOnSaved = 99999.0F;
                                rl3OpCmpOnValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OnTmCmpOn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OnTmCmpOnSaved = Float.parseFloat(response.Data);
                                rl3OnTmCmpOnValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OnTmCmpOnSaved = 99999.0F;
                                rl3OnTmCmpOnValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OfTmCmpOn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OfTmCmpOnSaved = Float.parseFloat(response.Data);
                                rl3OfTmCmpOnValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OfTmCmpOnSaved = 99999.0F;
                                rl3OfTmCmpOnValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OpCmpOf")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OpCmpOfSaved = Float.parseFloat(response.Data);
                                rl3OpCmpOfValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OpCmpOfSaved = 99999.0F;
                                rl3OpCmpOfValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OnTmCmpOf")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OnTmCmpOfSaved = Float.parseFloat(response.Data);
                                rl3OnTmCmpOfValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OnTmCmpOfSaved = 99999.0F;
                                rl3OnTmCmpOfValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OfTmCmpOf")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OfTmCmpOfSaved = Float.parseFloat(response.Data);
                                rl3OfTmCmpOfValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OfTmCmpOfSaved = 99999.0F;
                                rl3OfTmCmpOfValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OpDef")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OpDefSaved = Float.parseFloat(response.Data);
                                rl3OpDefValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OpDefSaved = 99999.0F;
                                rl3OpDefValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OnTmDef")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OnTmDefSaved = Float.parseFloat(response.Data);
                                rl3OnTmDefValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OnTmDefSaved = 99999.0F;
                                rl3OnTmDefValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("RL3OfTmDef")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                rl3OfTmDefSaved = Float.parseFloat(response.Data);
                                rl3OfTmDefValue = Float.parseFloat(response.Data);
                            } else {
                                rl3OfTmDefSaved = 99999.0F;
                                rl3OfTmDefValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("dtt")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                defrostTimerTypeSaved = Float.parseFloat(response.Data);
                                defrostTimerTypeValue = Float.parseFloat(response.Data);
                            } else {
                                defrostTimerTypeSaved = 99999.0F;
                                defrostTimerTypeValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("mdd")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                minDefrostDurationSaved = Float.parseFloat(response.Data);
                                minDefrostDurationValue = Float.parseFloat(response.Data);
                            } else {
                                minDefrostDurationSaved = 99999.0F;
                                minDefrostDurationValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("dbc")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                minDefrostIntervalSaved = Float.parseFloat(response.Data);
                                minDefrostIntervalValue = Float.parseFloat(response.Data);
                            } else {
                                minDefrostIntervalSaved = 99999.0F;
                                minDefrostIntervalValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("dsp")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                defrostStartTempSaved = Float.parseFloat(response.Data);
                                defrostStartTempValue = Float.parseFloat(response.Data);
                            } else {
                                defrostStartTempSaved = 99999.0F;
                                defrostStartTempValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("dep")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                defrostEndTempSaved = Float.parseFloat(response.Data);
                                defrostEndTempValue = Float.parseFloat(response.Data);
                            } else {
                                defrostEndTempSaved = 99999.0F;
                                defrostEndTempValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("epd")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                pullDownDefrostSaved = Float.parseFloat(response.Data);
                                pullDownDefrostValue = Float.parseFloat(response.Data);
                            } else {
                                pullDownDefrostSaved = 99999.0F;
                                pullDownDefrostValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("DrO")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                doorOpenDurationSaved = Float.parseFloat(response.Data);
                                doorOpenDurationValue = Float.parseFloat(response.Data);
                            } else {
                                doorOpenDurationSaved = 99999.0F;
                                doorOpenDurationValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("ESa")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                energySavingMaxSaved = Float.parseFloat(response.Data);
                                energySavingMaxValue = Float.parseFloat(response.Data);
                            } else {
                                energySavingMaxSaved = 99999.0F;
                                energySavingMaxValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("ESn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                energySavingMinSaved = Float.parseFloat(response.Data);
                                energySavingMinValue = Float.parseFloat(response.Data);
                            } else {
                                energySavingMinSaved = 99999.0F;
                                energySavingMinValue = 99999.0F;
                            }
                        } else if (response.Title.equalsIgnoreCase("nrn")) {
                            int itemStatus = response.StatusId;
                            if (itemStatus != 4 && itemStatus != 3) {
                                normalMinDurationSaved = Float.parseFloat(response.Data);
                                normalMinDurationValue = Float.parseFloat(response.Data);
                            } else {
                                normalMinDurationSaved = 99999.0F;
                                normalMinDurationValue = 99999.0F;
                            }
                        }
                        // Reached for every status 1, 3 or 4 reply, even when the title matches no
                        // branch above, so the chain keeps moving.
                        Handler readHandler = commandHandler;
                        if (readHandler != null) {
                            readHandler.post(advanceReadRunnable);
                        }
                    }
                }
            }
            return;
        } catch (Exception e) {
            MyBugfender.Log.e("FTechChangeFDESettingV2", e);
            return;
        }
    }

    @Override
    public void onAckProgress(SmartDevice device, int current, int total) {}

    @Override
    public void onCommandData(SmartDevice device, CommandType command, ArrayList list, ByteArrayOutputStream stream) {}

    /**
     * The read order comes from the switch in advanceReadStep, not from the enum order. A new step
     * needs a case in both switches and a handler in onCommandComplete.
     */
    private enum ReadStep {
        /**
         * dispatchReadStep has no case for START or IDLE, so neither sends a request; the chain is
         * started by setting GUI_VERSION directly.
         */
        START,
        GUI_VERSION,
        OFFSET_VALUE,
        DOOR_CLOSURE,
        CUT_IN_NORMAL,
        CUT_OUT_NORMAL,
        CUT_IN_ECO,
        CUT_OUT_ECO,
        DEFROST_START,
        DEFROST_END,
        RL2OpCmpOn,
        RL2OnTmCmpOn,
        RL2OfTmCmpOn,
        RL2OpCmpOf,
        RL2OnTmCmpOf,
        RL2OfTmCmpOf,
        RL2OpDef,
        RL2OnTmDef,
        RL2OfTmDef,
        RL3OpCmpOn,
        RL3OnTmCmpOn,
        RL3OfTmCmpOn,
        RL3OpCmpOf,
        RL3OnTmCmpOf,
        RL3OfTmCmpOf,
        RL3OpDef,
        RL3OnTmDef,
        RL3OfTmDef,
        DTT,
        MDD,
        DBC,
        DSP,
        DEP,
        EPD,
        DRO,
        ESA,
        ESN,
        NRN,
        /**
         * Terminal state: on reaching it advanceReadStep fills the form, starts polling and may
         * probe, instead of dispatching another read.
         */
        IDLE
    }
}

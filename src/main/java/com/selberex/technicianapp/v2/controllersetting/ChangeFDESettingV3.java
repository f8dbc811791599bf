/*
 * Reads controller parameters over a BLE smart-device connection one command at a time, shows them
 * as stepper fields, and writes edits back as a queue of single-step set commands. A read starts
 * by setting readStep to GUI_VERSION and posting dispatchStepRunnable. Each reply reaches
 * onCommandComplete, which stores the value in both the saved and the editable field and posts
 * advanceStep, until IDLE binds the fields. The stepper handlers change only the editable fields.
 * On save, onClick expands each difference into pendingParameters and sends the first.
 * onCommandComplete sends each next one after a status-1 reply, then uploads and commits.
 */
package com.selberex.technicianapp.v2.controllersetting;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import resources.ViewIds;

import base.BaseActivity;

import app.device.CommandType;
import app.device.DeviceUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;

import app.databinding.FormPanelBaseBinding;

import broadcast.LocalBroadcastHelper;

import io.reactivex.disposables.Disposable;

import app.localization.LocalizedStrings;

import model.CommandResponse;

import bytestream.ByteReader;

import com.selberex.technicianapp.v2.controllersetting.model.ParameterModel;
import response.ApiResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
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
import com.selberex.technicianapp.v2.controllersetting.ftech.ParameterField;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.zendeto.androidlelibrary.model.HttpModel;

import app.technician.AppInitializer;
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

/**
 * Registers itself as the SmartDeviceManager listener in onCreate and detaches in onDestroy, so
 * every device callback below lands on this instance. The toolbar back button also uses this as
 * its click listener, but onClick acts only when the clicked id is the save button.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class ChangeFDESettingV3 extends BaseActivity implements View.OnClickListener, SmartDeviceCallback {

    private static final String TAG = "FTechChangeFDESettingV2";

    /**
     * Root data binding for the form, created by DataBindingUtil.setContentView in onCreate. The
     * UI methods below dereference it without a null check, so none of them may run before that
     * call.
     */
    private FormPanelBaseBinding binding;
    /**
     * Singleton lookup for translated text. Each get call passes a key and an English fallback
     * text.
     */
    private LocalizedStrings localizedStrings = null;

    /**
     * Application-wide BLE manager taken from TechnicianApp in onCreate. It may be null and most
     * call sites check it, but stepOffset, stepTemperature and onConnectedUi use it directly, so
     * those require a manager, and the step methods also need a non-null smart device.
     */
    private SmartDeviceManager deviceManager = null;
    /**
     * Main-looper handler that carries the read-step runnables, every command delayed by
     * postCommand, and the 10-second read timeout. onDestroy drops all of its messages.
     */
    private Handler uiHandler = null;
    /**
     * Second main-looper handler used only for readRetryRunnable. onClick and onDestroy can wipe
     * the polling chain with removeCallbacksAndMessages(null) without cancelling a pending command
     * or timeout on uiHandler.
     */
    private Handler delayHandler = null;
    /**
     * Chooses the dialog in onDisconnected: false shows the reconnect prompt and flips the flag to
     * true, and true shows the exit prompt. onConnected and the read start in onCreate set it
     * true. connectDevice and onReadTimeout set it false, so a timeout or a fresh connect attempt
     * earns one reconnect offer.
     */
    private boolean reconnectPending = false;
    /**
     * True from sending the unit-1 cut-in probe in advanceStep until its status-1 reply. While it
     * is set, SET_FDE_PARAMETERS replies feed the resolution measurement instead of the pending
     * write queue.
     */
    private boolean resolutionPending = false;
    /**
     * Direction of the probe step. The restoring command in onCommandComplete is sent with the
     * opposite flag so cut-in returns to its read value.
     */
    private boolean resolutionCorrectionUp = false;
    /**
     * Offset step size when the temperature unit is not 0 (see stepOffset). It starts at 0.1 and
     * is replaced by the distance the probe moved cut-in, rounded to one decimal when below 0.5.
     */
    private float temperatureResolution = 0.1F;
    /**
     * Filled in onCreate from the key_resolution intent extra, falling back to 0.1 narrowed to
     * float.
     */
    private float defaultResolution = 0.1F;
    /**
     * One-decimal formatter with English symbols, built in onCreate. Nearly every value is
     * formatted and reparsed through it, so stepped floats land back on the one-decimal grid. For
     * example, 3.96 becomes 4.0, which lets the == and != comparisons below work.
     */
    private DecimalFormat decimalFormat = null;
    /**
     * Assigned in the constructor. advanceStep starts it at IDLE, and a failed write restarts it
     * after twelve polls. onClick, onDisconnected and onDestroy remove it from delayHandler.
     */
    private Runnable readRetryRunnable;
    /**
     * These three are final fields, so every post and removeCallbacks uses the same instance. A
     * fresh lambda at each call site could not be cancelled, because removeCallbacks matches by
     * identity.
     */
    private final Runnable dispatchStepRunnable = () -> dispatchCurrentStep();
    private final Runnable advanceStepRunnable = () -> advanceStep();
    private final Runnable readTimeoutRunnable = () -> onReadTimeout();

    /**
     * Device being read and written. onCreate sets it when the manager is already connected,
     * onConnected sets it, and onDestroy clears it. sendCommandIfReady and onClick treat null as
     * not connected.
     */
    private SmartDevice smartDevice;
    /**
     * Allowed ranges for the temperature-type fields, set per unit by initLabels. parseGuiVersion
     * later overwrites minTemperature once the GUI version reply arrives. All eight feed both the
     * stepper bounds and minValueFor/maxValueFor.
     */
    private float minTemperature = 0.0f;
    private float maxTemperature = 0.0f;
    private float offsetMin = 0.0f;
    private float offsetMax = 0.0f;
    private float defrostStartMin = 0.0f;
    private float defrostStartMax = 0.0f;
    private float defrostEndMin = 0.0f;
    private float defrostEndMax = 0.0f;

    /**
     * Editable values, filled from each read reply and then changed only by the stepper handlers.
     * A parameter the controller reports as unsupported holds 99999 here as well as in its saved
     * twin.
     */
    private float offsetValue;
    private float doorClosureValue;
    private float cutInNormalValue;
    private float cutOutNormalValue;
    private float cutInEcoValue;
    private float cutOutEcoValue;
    private float dttValue;
    private float mddValue;
    private float defrostStartValue;
    private float defrostEndValue;
    private float rl2OpCmpOnValue;
    private float rl2OnTimeCmpOnValue;
    private float rl2OffTimeCmpOnValue;
    private float rl2OpCmpOffValue;
    private float rl2OnTimeCmpOffValue;
    private float rl2OffTimeCmpOffValue;
    private float rl2OpDefValue;
    private float rl2OnTimeDefValue;
    private float rl2OffTimeDefValue;
    private float rl3OpCmpOnValue;
    private float rl3OnTimeCmpOnValue;
    private float rl3OffTimeCmpOnValue;
    private float rl3OpCmpOffValue;
    private float rl3OnTimeCmpOffValue;
    private float rl3OffTimeCmpOffValue;
    private float rl3OpDefValue;
    private float rl3OnTimeDefValue;
    private float rl3OffTimeDefValue;
    private float dbcValue;
    private float dspValue;
    private float depValue;
    private float epdValue;
    private float drOValue;
    private float esaValue;
    private float esnValue;
    private float nrnValue;
    private DeviceModel deviceModel;

    /**
     * Values as read from the controller. They are the baseline that isUnchanged and
     * queueParameterChange measure against, and the values showParameterFields displays.
     * commitValues refreshes the first eight after a successful write.
     */
    private float savedOffsetValue;
    private float savedDoorClosure;
    private float savedCutInNormal;
    private float savedCutOutNormal;
    private float savedCutInEco;
    private float savedCutOutEco;
    private float savedDtt;
    private float savedMdd;
    private float savedDefrostStart;
    private float savedDefrostEnd;
    private float savedRl2OpCmpOn;
    private float savedRl2OnTimeCmpOn;
    private float savedRl2OffTimeCmpOn;
    private float savedRl2OpCmpOff;
    private float savedRl2OnTimeCmpOff;
    private float savedRl2OffTimeCmpOff;
    private float savedRl2OpDef;
    private float savedRl2OnTimeDef;
    private float savedRl2OffTimeDef;
    private float savedRl3OpCmpOn;
    private float savedRl3OnTimeCmpOn;
    private float savedRl3OffTimeCmpOn;
    private float savedRl3OpCmpOff;
    private float savedRl3OnTimeCmpOff;
    private float savedRl3OffTimeCmpOff;
    private float savedRl3OpDef;
    private float savedRl3OnTimeDef;
    private float savedRl3OffTimeDef;
    private float savedDbc;
    private float savedDsp;
    private float savedDep;
    private float savedEpd;
    private float savedDrO;
    private float savedEsa;
    private float savedEsn;
    private float savedNrn;

    /**
     * Number of EVENT_COUNT polls sent by readRetryRunnable, capped at 12. It is reset to 0, and
     * polling restarted, only when a failed write reply finds it at 12.
     */
    private int retryCount = 0;
    /**
     * Current position in the read sequence. It is null until onCreate or onConnected sets
     * GUI_VERSION. It must be non-null whenever dispatchStepRunnable or advanceStepRunnable runs,
     * because switching on a null enum throws NullPointerException.
     */
    private ReadStep readStep = null;

    /**
     * Disposable from the upload's onSubscribe, kept so disposeUploadTask can release it after the
     * result or an error.
     */
    private Disposable uploadSubscription;
    /**
     * Queue of single-step ParameterModel writes built by queueParameterChange. The head is the
     * command in flight and is removed on each status-1 reply. A failure reply replaces the whole
     * list with an empty one.
     */
    private List pendingParameters = new ArrayList();

    /**
     * Only sets up readRetryRunnable. All other state is initialized in field declarations or in
     * onCreate.
     */
    public ChangeFDESettingV3() {
        // Polls the event count every 30 seconds, at most 12 times
        this.readRetryRunnable = new Runnable() {
            // A run that finds the device not ready gets the disconnect broadcast and the
            // connect-first dialog from sendCommandIfReady instead of a send.
            public void run() {
                // retryCount widens to long for this test. After the twelfth run no new post is
                // made, and the count stays at 12 until a failed write resets it.
                if (ChangeFDESettingV3.this.retryCount < 12L) {
                    ChangeFDESettingV3.this.retryCount++;
                    // Each poll also arms the 10-second timeout in sendCommandNow, so an
                    // unanswered poll ends in onReadTimeout and a disconnect.
                    ChangeFDESettingV3.this.sendCommandIfReady(CommandType.EVENT_COUNT, null);
                    // Reposted on delayHandler rather than uiHandler, so the removeCallbacks calls
                    // in onClick, onDisconnected and onDestroy can end the chain.
                    ChangeFDESettingV3.this.delayHandler.postDelayed(ChangeFDESettingV3.this.readRetryRunnable, 30000L);
                }
            }
        };
    }

    /**
     * Read order for the parameter sequence; advanceStep walks the constants in declaration order.
     * Reads begin directly at GUI_VERSION. START and IDLE send nothing from dispatchCurrentStep,
     * and reaching IDLE ends the sequence.
     */
    private enum ReadStep {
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
        IDLE
    }

    /**
     * Requests parameter id 35 with first byte 1; onClick writes rl3OpDefValue back under the same
     * id. The catch covers only the posting, because sendCommandIfReady defers the real send by
     * 700 ms on uiHandler.
     */
    private void readRl3OpDef() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 35});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OpCmpOffValue moves down in whole steps and never goes below 0, the bound minValueFor
     * gives id 32.
     */
    private void decreaseRl3OpCmpOff(View view) {
        rl3OpCmpOffValue = decrementField(rl3OpCmpOffValue, 0.0f, 4.0f, binding.parameterPanel.rl3OpCmpOfField, 3);
    }

    /**
     * Runs on the UI thread once advanceStep reaches IDLE. It hides the progress bar, clears the
     * status text, reveals the panel and back button, then binds each field from its saved value.
     * The bounds here must stay equal to those in the stepper handlers and in
     * minValueFor/maxValueFor. Otherwise a field could offer a step that queueParameterChange then
     * stops at.
     */
    private void showParameterFields() {
        try {
            binding.progressBar.setVisibility(View.GONE);
            showStatus("");
            binding.secondaryGroup.setVisibility(View.VISIBLE);
            binding.parameterPanel.parameterContainer.setVisibility(View.VISIBLE);
            binding.toolbarLayout.backButton.setVisibility(View.VISIBLE);
            // Step type 2 is the offset step through stepOffset. Type 1 is the cut-value step
            // through stepCelsius, and type 3 is whole steps through stepTemperature.
            bindParameterField(savedOffsetValue, offsetMin, offsetMax, binding.parameterPanel.offsetField, 2);
            bindParameterField(savedDoorClosure, 2.0f, 8.0f, binding.parameterPanel.doorClosureField, 3);
            bindParameterField(savedCutInNormal, minTemperature, maxTemperature, binding.parameterPanel.cutInNormalField, 1);
            bindParameterField(savedCutOutNormal, minTemperature, maxTemperature, binding.parameterPanel.cutOutNormalField, 1);
            bindParameterField(savedCutInEco, minTemperature, maxTemperature, binding.parameterPanel.cutInEcoField, 1);
            bindParameterField(savedCutOutEco, minTemperature, maxTemperature, binding.parameterPanel.cutOutEcoField, 1);
            bindParameterField(savedDefrostStart, 0.0f, 24.0f, binding.parameterPanel.defrostStartTimerField, 3);
            bindParameterField(savedDefrostEnd, 0.0f, 99.0f, binding.parameterPanel.defrostEndTimerField, 3);
            bindParameterField(savedRl2OpCmpOn, 0.0f, 4.0f, binding.parameterPanel.rl2OpCmpOnField, 3);
            bindParameterField(savedRl2OnTimeCmpOn, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmCmpOnField, 3);
            bindParameterField(savedRl2OffTimeCmpOn, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmCmpOnField, 3);
            bindParameterField(savedRl2OpCmpOff, 0.0f, 4.0f, binding.parameterPanel.rl2OpCmpOfField, 3);
            bindParameterField(savedRl2OnTimeCmpOff, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmCmpOfField, 3);
            bindParameterField(savedRl2OffTimeCmpOff, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmCmpOfField, 3);
            bindParameterField(savedRl2OpDef, 0.0f, 4.0f, binding.parameterPanel.rl2OpDefField, 3);
            bindParameterField(savedRl2OnTimeDef, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmDefField, 3);
            bindParameterField(savedRl2OffTimeDef, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmDefField, 3);
            bindParameterField(savedRl3OpCmpOn, 0.0f, 4.0f, binding.parameterPanel.rl3OpCmpOnField, 3);
            bindParameterField(savedRl3OnTimeCmpOn, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmCmpOnField, 3);
            bindParameterField(savedRl3OffTimeCmpOn, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmCmpOnField, 3);
            bindParameterField(savedRl3OpCmpOff, 0.0f, 4.0f, binding.parameterPanel.rl3OpCmpOfField, 3);
            bindParameterField(savedRl3OnTimeCmpOff, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmCmpOfField, 3);
            bindParameterField(savedRl3OffTimeCmpOff, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmCmpOfField, 3);
            bindParameterField(savedRl3OpDef, 0.0f, 4.0f, binding.parameterPanel.rl3OpDefField, 3);
            bindParameterField(savedRl3OnTimeDef, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmDefField, 3);
            bindParameterField(savedRl3OffTimeDef, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmDefField, 3);
            bindParameterField(savedDtt, 0.0f, 2.0f, binding.parameterPanel.dttField, 3);
            bindParameterField(savedMdd, 0.0f, 99.0f, binding.parameterPanel.mddField, 3);
            bindParameterField(savedDbc, 0.0f, 24.0f, binding.parameterPanel.dbcField, 3);
            bindParameterField(savedDsp, defrostStartMin, defrostStartMax, binding.parameterPanel.dspField, 3);
            bindParameterField(savedDep, defrostEndMin, defrostEndMax, binding.parameterPanel.depField, 3);
            bindParameterField(savedEpd, 0.0f, 1.0f, binding.parameterPanel.epdField, 3);
            bindParameterField(savedDrO, 0.0f, 60.0f, binding.parameterPanel.droField, 3);
            bindParameterField(savedEsa, 0.0f, 24.0f, binding.parameterPanel.esaField, 3);
            bindParameterField(savedEsn, 0.0f, 240.0f, binding.parameterPanel.esnField, 3);
            bindParameterField(savedNrn, 0.0f, 24.0f, binding.parameterPanel.nrnField, 3);
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * Hops to the UI thread so device callbacks and the Bluetooth receiver can call it from any
     * thread.
     */
    private void postConnectionState(final boolean isConnected) {
        runOnUiThread(() -> renderConnectionStatus(isConnected));
    }

    /**
     * rl3OnTimeCmpOffValue moves up in whole steps within 1 to 255, the bounds id 33 has in the
     * min/max tables.
     */
    private void increaseRl3OnTimeCmpOff(View view) {
        rl3OnTimeCmpOffValue = incrementField(rl3OnTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmCmpOfField, 3);
    }

    /**
     * Posts the JSON on an io thread and handles the outcome on the main thread. The progress
     * dialog opened in onSubscribe is hidden on both success and error, and an error shows nothing
     * else.
     */
    private void uploadParameters(final SmartDevice device, final String data) {
        Single.fromCallable(() -> requestUpload(device, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HttpModel>() {
                    // Shared success path: hide progress, release the subscription, then interpret
                    // the HTTP result.
                    public void onResult(HttpModel httpModel) {
                        hideProgressDialog();
                        disposeUploadTask();
                        processUploadResponse(httpModel);
                    }

                    @Override
                    public void onSuccess(HttpModel result) {
                        onResult(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog(localizedStrings.get("UploadingData", "Uploading data..."));
                        uploadSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown request ends here without a message. So does a null HttpModel,
                        // which RxJava's Single.fromCallable turns into a NullPointerException
                        // error.
                        hideProgressDialog();
                        disposeUploadTask();
                    }
                });
    }

    /**
     * Compares every saved/editable pair with exact float equality. This works because both sides
     * come from Float.parseFloat of one-decimal text, so a field stepped up and back down compares
     * equal again. Unsupported fields hold 99999 on both sides and never make the result false.
     */
    private boolean isUnchanged() {
        return (savedOffsetValue == offsetValue && savedDoorClosure == doorClosureValue && savedCutInNormal == cutInNormalValue && savedCutOutNormal == cutOutNormalValue
                && savedCutInEco == cutInEcoValue && savedCutOutEco == cutOutEcoValue
                && savedDefrostStart == defrostStartValue && savedDefrostEnd == defrostEndValue && savedRl2OpCmpOn == rl2OpCmpOnValue
                && savedRl2OnTimeCmpOn == rl2OnTimeCmpOnValue && savedRl2OffTimeCmpOn == rl2OffTimeCmpOnValue && savedRl2OpCmpOff == rl2OpCmpOffValue
                && savedRl2OnTimeCmpOff == rl2OnTimeCmpOffValue && savedRl2OffTimeCmpOff == rl2OffTimeCmpOffValue && savedRl2OpDef == rl2OpDefValue
                && savedRl2OnTimeDef == rl2OnTimeDefValue && savedRl2OffTimeDef == rl2OffTimeDefValue && savedRl3OpCmpOn == rl3OpCmpOnValue
                && savedRl3OnTimeCmpOn == rl3OnTimeCmpOnValue && savedRl3OffTimeCmpOn == rl3OffTimeCmpOnValue && savedRl3OpCmpOff == rl3OpCmpOffValue
                && savedRl3OnTimeCmpOff == rl3OnTimeCmpOffValue && savedRl3OffTimeCmpOff == rl3OffTimeCmpOffValue && savedRl3OpDef == rl3OpDefValue
                && savedRl3OnTimeDef == rl3OnTimeDefValue && savedRl3OffTimeDef == rl3OffTimeDefValue && savedDtt == dttValue
                && savedMdd == mddValue && savedDbc == dbcValue
                && savedDsp == dspValue && savedDep == depValue && savedEpd == epdValue && savedDrO == drOValue
                && savedEsa == esaValue && savedEsn == esnValue && savedNrn == nrnValue);
    }

    /**
     * rl3OnTimeCmpOffValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl3OnTimeCmpOff(View view) {
        rl3OnTimeCmpOffValue = decrementField(rl3OnTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmCmpOfField, 3);
    }

    /**
     * Runs after the last queued step succeeds. It packs eight editable values under short keys
     * into a one-element JSON array and hands the text to checkSecurityAndUpload. A JSON error is
     * logged and nothing is uploaded.
     */
    private void sendChangedParameters(final SmartDevice device) {
        try {
            JSONObject item = new JSONObject();
            item.put("OST", offsetValue);
            item.put("DrC", doorClosureValue);
            item.put("CIn", cutInNormalValue);
            item.put("COn", cutOutNormalValue);
            item.put("CIe", cutInEcoValue);
            item.put("COe", cutOutEcoValue);
            item.put("DST", defrostStartValue);
            item.put("DET", defrostEndValue);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(item);
            jsonArray.toString();
            checkSecurityAndUpload(device, jsonArray.toString());
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * Reconnect button of showConnectFailureDialog. It reconnects to whatever device the manager
     * currently holds, and does nothing when the manager is null.
     */
    private void onReconnectClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            connectDevice(manager.getSmartDevice());
        }
    }

    /**
     * rl3OffTimeCmpOffValue moves up in whole steps, capped at 255 (id 34).
     */
    private void increaseRl3OffTimeCmpOff(View view) {
        rl3OffTimeCmpOffValue = incrementField(rl3OffTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmCmpOfField, 3);
    }

    /**
     * Disposes the upload subscription only if one exists and is still live, so repeated calls
     * from onResult and onError do no harm.
     */
    private void disposeUploadTask() {
        Disposable subscription = this.uploadSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            this.uploadSubscription.dispose();
        }
    }

    /**
     * Starts a connection attempt. It spins the progress bar, shows the disconnected state, and
     * clears reconnectPending so a failed attempt gets the reconnect prompt from onDisconnected. A
     * null device changes only the UI. Otherwise the password from DeviceUtils, looked up by the
     * trimmed address, is set on the device before manager.connect. The outcome arrives later
     * through onConnected or onDisconnected.
     */
    private synchronized void connectDevice(SmartDevice device) {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            postConnectionState(false);
            reconnectPending = false;
            if (device != null) {
                device.setPassword(DeviceUtils.getDevicePassword(ChangeFDESettingV3.this,
                        device.getAddress().trim(), null));
                showStatus(localizedStrings.get("ConnectingTo", "Connecting To") + " : "
                        + device.getSerialNumber());
                SmartDeviceManager manager = this.deviceManager;
                if (manager != null) {
                    manager.connect(device);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Retry button of the no-internet dialog. It reruns the whole check, so the network test
     * happens again before any upload.
     */
    private void onRetryInternetClicked(SmartDevice device, String data, DialogInterface dialog, int which) {
        dialog.dismiss();
        checkSecurityAndUpload(device, data);
    }

    /**
     * rl3OffTimeCmpOffValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl3OffTimeCmpOff(View view) {
        rl3OffTimeCmpOffValue = decrementField(rl3OffTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmCmpOfField, 3);
    }

    /**
     * onDisconnected shows this when reconnectPending was false. It appears only while
     * DeviceUtils.currentDevice is set; if that is null, nothing is shown. Its single button
     * reconnects through onReconnectClicked.
     */
    private synchronized void showConnectFailureDialog() {
        try {
            if (DeviceUtils.currentDevice != null) {
                DialogUtils.showMessageDialog(ChangeFDESettingV3.this,
                        getString(StringIds.app_name),
                        localizedStrings.get("CannotConnectController", "Cannot connect to the Smart Device. Please retry"),
                        localizedStrings.get("OK", "Okay"), false,
                        (dialog, which) -> onReconnectClicked(dialog, which));
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Called on an io thread from checkSecurityAndUpload, and returns the TechnicianUtils verdict
     * boxed for the Single.
     */
    private Boolean checkServerSecurity() {
        return TechnicianUtils.checkSecureConnection(ChangeFDESettingV3.this);
    }

    /**
     * rl3OpDefValue moves up in whole steps, capped at 4 (id 35).
     */
    private void increaseRl3OpDef(View view) {
        rl3OpDefValue = incrementField(rl3OpDefValue, 0.0f, 4.0f, binding.parameterPanel.rl3OpDefField, 3);
    }

    /**
     * Two gates come before the upload. First a network check on the calling thread offers retry
     * or cancel, then a secure-connection check runs on an io thread. A secure result chains into
     * uploadParameters, and an insecure one shows a dialog whose button ends the app. An error in
     * the check only hides the progress dialog, so the upload is skipped without notice.
     */
    private void checkSecurityAndUpload(final SmartDevice device, final String data) {
        try {
            if (!DeviceUtils.isNetworkConnected(ChangeFDESettingV3.this)) {
                DialogUtils.showTwoButtonDialog(ChangeFDESettingV3.this, null, localizedStrings.get("CheckInternet", "No internet connection. Please check your network and try again"), false, localizedStrings.get("OK", "Okay"), (dialog, which) -> onRetryInternetClicked(device, data, dialog, which), localizedStrings.get("Cancel", "Cancel"), (dialog, which) -> dialog.dismiss());
                return;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }

        try {
            Single.fromCallable(() -> checkServerSecurity())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isSecure) {
                            onSecurityChecked(isSecure);
                        }

                        @Override
                        public void onSubscribe(Disposable subscription) {
                            showProgressDialog(localizedStrings.get("SecurityChecking", "Checking for secure connection..."));
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                        }

                        // A true result goes straight to uploadParameters without hiding the
                        // progress dialog here. Only the false path hides it.
                        public void onSecurityChecked(Boolean isSecure) {
                            if (isSecure) {
                                uploadParameters(device, data);
                                return;
                            }

                            hideProgressDialog();
                            DialogUtils.showMessageDialog(ChangeFDESettingV3.this, null, localizedStrings.get("SecurityAlert", "Unable to connect to server. Please try again later"), null, false, (dialog, which) -> exitApp(dialog, which));
                        }

                        // Closes every activity in this task and then terminates the process, so
                        // the app cannot go on after the server check fails.
                        private void exitApp(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishAffinity();
                            System.exit(0);
                        }
                    });
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Final send of every command, reached only through postCommand's 700 ms delay. It rearms the
     * 10-second timeout first, removing any earlier one so only one is pending. onCommandComplete
     * cancels it on any reply, and if none arrives onReadTimeout disconnects.
     */
    private void sendCommandNow(CommandType command, byte[] data) {
        uiHandler.removeCallbacks(readTimeoutRunnable);
        uiHandler.postDelayed(readTimeoutRunnable, 10000L);
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            manager.sendCommand(command, data);
        }
    }

    /**
     * rl3OpDefValue moves down in whole steps and never goes below 0.
     */
    private void decreaseRl3OpDef(View view) {
        rl3OpDefValue = decrementField(rl3OpDefValue, 0.0f, 4.0f, binding.parameterPanel.rl3OpDefField, 3);
    }

    /**
     * Moves a field one step down and returns the new value, or the unchanged value when the step
     * would go under min. Example with min -28: from -27 the next value is -28, equal to min, so
     * decrease is disabled and -28 returned. From -28 the next value -29 is under min, so -28
     * stays and decrease is disabled. Increase is re-enabled whenever the result is under max.
     */
    private synchronized float decrementField(float value, float min, float max, ParameterField field, int stepType) {
        float next;
        float previous = Float.parseFloat(decimalFormat.format(value));
        switch (stepType) {
            case 1:
                next = Float.parseFloat(decimalFormat.format(stepCelsius(value, false)));
                break;

            case 2:
                next = Float.parseFloat(decimalFormat.format(stepOffset(value, false)));
                break;

            case 3:
                next = Float.parseFloat(decimalFormat.format(stepTemperature(value, false)));
                break;

            default:
                next = value;
                break;
        }

        if (next >= min) {
            if (next == min) {
                field.setDecreaseEnabled(false);
            } else if (next - (previous - next) < min) {
                field.setDecreaseEnabled(false);
            }
            previous = next;
        } else {
            field.setDecreaseEnabled(false);
        }

        previous = Float.parseFloat(decimalFormat.format(previous));
        // The field shows Float.toString output, so whole numbers appear with one decimal, such as
        // 5.0.
        field.setValue(String.valueOf(previous));
        if (Float.parseFloat(decimalFormat.format(previous)) < max) {
            field.setIncreaseEnabled(true);
        }
        return previous;
    }

    /**
     * Sets the text and the leading icon for the two states. Both states use the same color
     * filter; only the drawable and the string differ.
     */
    private void renderConnectionStatus(boolean isConnected) {
        Drawable drawable;
        if (isConnected) {
            binding.connectionStatusText.setText(localizedStrings.get("Connected", "Connected"));
            drawable = getResources().getDrawable(DrawableIds.ic_connected, null);
            drawable.setColorFilter(-65536, PorterDuff.Mode.DST_ATOP);
            binding.connectionStatusText.setCompoundDrawablesRelative(drawable, null, null, null);
            return;
        }
        binding.connectionStatusText.setText(localizedStrings.get("Disconnected", "Disconnected"));
        drawable = getResources().getDrawable(DrawableIds.ic_disconnected, null);
        drawable.setColorFilter(-65536, PorterDuff.Mode.DST_ATOP);
        binding.connectionStatusText.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /**
     * rl3OnTimeDefValue moves up in whole steps, capped at 255 (id 36).
     */
    private void increaseRl3OnTimeDef(View view) {
        rl3OnTimeDefValue = incrementField(rl3OnTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmDefField, 3);
    }

    /**
     * Sets a field's initial value and button states by stepping once up and once down from value.
     * If the up step passes max, increase is disabled and value itself is then tested; otherwise
     * the stepped value is tested, and a tested value below max enables increase. Example with
     * door closure 2 to 8: at 8 the step gives 9, so increase is disabled. At 7 the step lands
     * exactly on 8, which neither disables nor enables, so the button keeps its prior state. The
     * down side mirrors this.
     */
    private synchronized void bindParameterField(float value, float min, float max, ParameterField field, int stepType) {
        float candidate;
        // 99999 marks a parameter the controller does not support
        if (value == 99999.0f) {
            field.setValue("N/A");
            field.setDecreaseEnabled(false);
            field.setIncreaseEnabled(false);
            return;
        }

        NumberFormat numberFormat = decimalFormat;
        float baseValue = Float.parseFloat(numberFormat.format((double) value));

        switch (stepType) {
            case 1:
                candidate = Float.parseFloat(decimalFormat.format(stepCelsius(value, true)));
                break;

            case 2:
                candidate = Float.parseFloat(decimalFormat.format(stepOffset(value, true)));
                break;

            case 3:
                candidate = Float.parseFloat(decimalFormat.format(stepTemperature(value, true)));
                break;

            default:
                candidate = baseValue;
                break;
        }

        if (candidate > max) {
            field.setIncreaseEnabled(false);
        } else {
            baseValue = candidate;
        }

        if (baseValue < max) {
            field.setIncreaseEnabled(true);
        }

        baseValue = Float.parseFloat(decimalFormat.format((double) value));
        switch (stepType) {
            case 1:
                candidate = Float.parseFloat(decimalFormat.format(stepCelsius(value, false)));
                break;

            case 2:
                candidate = Float.parseFloat(decimalFormat.format(stepOffset(value, false)));
                break;

            case 3:
                candidate = Float.parseFloat(decimalFormat.format(stepTemperature(value, false)));
                break;

            default:
                candidate = baseValue;
                break;
        }

        if (candidate < min) {
            field.setDecreaseEnabled(false);
        } else {
            baseValue = candidate;
        }

        if (baseValue > min) {
            field.setDecreaseEnabled(true);
        }

        // Displays value rounded to one decimal. The candidates above only decide button states.
        field.setValue(String.valueOf(Float.parseFloat(decimalFormat.format((double) value))));
    }

    /**
     * Sends the read for the current step. It runs from dispatchStepRunnable on uiHandler, and
     * START and IDLE reach the default branch and send nothing.
     */
    private void dispatchCurrentStep() {
        switch (readStep) {
            case GUI_VERSION:
                readGuiVersion();
                return;
            case OFFSET_VALUE:
                readOffsetValue();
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
                readRl2OnTimeCmpOn();
                return;
            case RL2OfTmCmpOn:
                readRl2OffTimeCmpOn();
                return;
            case RL2OpCmpOf:
                readRl2OpCmpOff();
                return;
            case RL2OnTmCmpOf:
                readRl2OnTimeCmpOff();
                return;
            case RL2OfTmCmpOf:
                readRl2OffTimeCmpOff();
                return;
            case RL2OpDef:
                readRl2OpDef();
                return;
            case RL2OnTmDef:
                readRl2OnTimeDef();
                return;
            case RL2OfTmDef:
                readRl2OffTimeDef();
                return;
            case RL3OpCmpOn:
                readRl3OpCmpOn();
                return;
            case RL3OnTmCmpOn:
                readRl3OnTimeCmpOn();
                return;
            case RL3OfTmCmpOn:
                readRl3OffTimeCmpOn();
                return;
            case RL3OpCmpOf:
                readRl3OpCmpOff();
                return;
            case RL3OnTmCmpOf:
                readRl3OnTimeCmpOff();
                return;
            case RL3OfTmCmpOf:
                readRl3OffTimeCmpOff();
                return;
            case RL3OpDef:
                readRl3OpDef();
                return;
            case RL3OnTmDef:
                readRl3OnTimeDef();
                return;
            case RL3OfTmDef:
                readRl3OffTimeDef();
                return;
            case DTT:
                readDtt();
                return;
            case MDD:
                readMdd();
                return;
            case DBC:
                readDbc();
                return;
            case DSP:
                readDsp();
                return;
            case DEP:
                readDep();
                return;
            case EPD:
                readEpd();
                return;
            case DRO:
                readDrO();
                return;
            case ESA:
                readEsa();
                return;
            case ESN:
                readEsn();
                return;
            case NRN:
                readNrn();
                return;
            default:
                return;
        }
    }

    /**
     * rl3OnTimeDefValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl3OnTimeDef(View view) {
        rl3OnTimeDefValue = decrementField(rl3OnTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmDefField, 3);
    }

    /**
     * Upward mirror of decrementField. It returns the stepped value, or the unchanged one when the
     * step would pass max. Example with max 99: from 98 the next value is 99, equal to max, so
     * increase is disabled. From 97 the next value 98 predicts 99, which is not over max, so
     * increase stays enabled. Decrease is re-enabled whenever the result is above min.
     */
    private synchronized float incrementField(float value, float min, float max, ParameterField field, int stepType) {
        float next;
        float previous = Float.parseFloat(decimalFormat.format(value));
        switch (stepType) {
            case 1:
                next = Float.parseFloat(decimalFormat.format(stepCelsius(value, true)));
                break;

            case 2:
                next = Float.parseFloat(decimalFormat.format(stepOffset(value, true)));
                break;

            case 3:
                next = Float.parseFloat(decimalFormat.format(stepTemperature(value, true)));
                break;

            default:
                next = value;
                break;
        }

        if (next <= max) {
            if (next == max) {
                field.setIncreaseEnabled(false);
            } else if (next - previous + next > max) {
                field.setIncreaseEnabled(false);
            }
            previous = next;
        } else {
            field.setIncreaseEnabled(false);
        }

        next = Float.parseFloat(decimalFormat.format(previous));
        field.setValue(String.valueOf(next));
        if (next > min) {
            field.setDecreaseEnabled(true);
        }
        return next;
    }

    /**
     * Runs on uiHandler after each status 1 or 4 read reply. It moves readStep one constant
     * forward, then either posts the next read or, at IDLE, finishes the sequence.
     */
    private void advanceStep() {
        readStep.name();

        // These transitions follow the ReadStep declaration order one by one. A new parameter
        // needs an enum constant, a transition here, a case in dispatchCurrentStep, a title branch
        // in onCommandComplete, and an id in queueParameterChange and the min/max tables.
        switch (readStep) {
            case START:
                readStep = ReadStep.GUI_VERSION;
                break;
            case GUI_VERSION:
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
                readStep = ReadStep.RL2OpCmpOn;
                break;
            case RL2OpCmpOn:
                readStep = ReadStep.RL2OnTmCmpOn;
                break;
            case RL2OnTmCmpOn:
                readStep = ReadStep.RL2OfTmCmpOn;
                break;
            case RL2OfTmCmpOn:
                readStep = ReadStep.RL2OpCmpOf;
                break;
            case RL2OpCmpOf:
                readStep = ReadStep.RL2OnTmCmpOf;
                break;
            case RL2OnTmCmpOf:
                readStep = ReadStep.RL2OfTmCmpOf;
                break;
            case RL2OfTmCmpOf:
                readStep = ReadStep.RL2OpDef;
                break;
            case RL2OpDef:
                readStep = ReadStep.RL2OnTmDef;
                break;
            case RL2OnTmDef:
                readStep = ReadStep.RL2OfTmDef;
                break;
            case RL2OfTmDef:
                readStep = ReadStep.RL3OpCmpOn;
                break;
            case RL3OpCmpOn:
                readStep = ReadStep.RL3OnTmCmpOn;
                break;
            case RL3OnTmCmpOn:
                readStep = ReadStep.RL3OfTmCmpOn;
                break;
            case RL3OfTmCmpOn:
                readStep = ReadStep.RL3OpCmpOf;
                break;
            case RL3OpCmpOf:
                readStep = ReadStep.RL3OnTmCmpOf;
                break;
            case RL3OnTmCmpOf:
                readStep = ReadStep.RL3OfTmCmpOf;
                break;
            case RL3OfTmCmpOf:
                readStep = ReadStep.RL3OpDef;
                break;
            case RL3OpDef:
                readStep = ReadStep.RL3OnTmDef;
                break;
            case RL3OnTmDef:
                readStep = ReadStep.RL3OfTmDef;
                break;
            case RL3OfTmDef:
                readStep = ReadStep.DTT;
                break;
            case DTT:
                readStep = ReadStep.MDD;
                break;
            case MDD:
                readStep = ReadStep.DBC;
                break;
            case DBC:
                readStep = ReadStep.DSP;
                break;
            case DSP:
                readStep = ReadStep.DEP;
                break;
            case DEP:
                readStep = ReadStep.EPD;
                break;
            case EPD:
                readStep = ReadStep.DRO;
                break;
            case DRO:
                readStep = ReadStep.ESA;
                break;
            case ESA:
                readStep = ReadStep.ESN;
                break;
            case ESN:
                readStep = ReadStep.NRN;
                break;
            case NRN:
                readStep = ReadStep.IDLE;
                break;
            default:
                break;
        }

        // At IDLE the form is bound, the 30-second polling chain starts, and any dispatch still
        // queued is cancelled.
        if (readStep == ReadStep.IDLE) {
            runOnUiThread(() -> showParameterFields());
            delayHandler.postDelayed(readRetryRunnable, 30000L);
            uiHandler.removeCallbacks(dispatchStepRunnable);
            if (deviceManager != null
                    && deviceManager.getSmartDevice() != null
                    && deviceManager.getSmartDevice().getTemperatureUnit() == 1) {
                // Fahrenheit: step Cut-in once to learn the controller's resolution
                resolutionPending = true;
                // The probe needs room to move. Inside the range, or at the minimum, it steps up.
                // At the maximum it steps down. If the cut-in is outside [min, max] or unsupported
                // (99999), no probe is sent. temperatureResolution then keeps its 0.1 default, and
                // resolutionPending is cleared.
                if (savedCutInNormal > minTemperature && savedCutInNormal < maxTemperature) {
                    // Both this branch and the at-minimum branch step up. The probe goes through
                    // postCommand rather than sendCommandIfReady, so no readiness check is made
                    // for it.
                    resolutionCorrectionUp = true;
                    // Id 15 is the cut-in value, which onClick also writes under id 15.
                    byte[] payload = encodeParameter(new ParameterModel((byte) 1, 15, true));
                    postCommand(CommandType.SET_FDE_PARAMETERS, payload);
                } else if (savedCutInNormal == minTemperature) {
                    resolutionCorrectionUp = true;
                    byte[] payload = encodeParameter(new ParameterModel((byte) 1, 15, true));
                    postCommand(CommandType.SET_FDE_PARAMETERS, payload);
                } else if (savedCutInNormal == maxTemperature) {
                    // At the maximum the probe steps down, so the later restore in
                    // onCommandComplete steps up.
                    resolutionCorrectionUp = false;
                    byte[] payload = encodeParameter(new ParameterModel((byte) 1, 15, false));
                    postCommand(CommandType.SET_FDE_PARAMETERS, payload);
                } else {
                    resolutionPending = false;
                }
            }
        } else {
            // Not finished yet: dispatch the read for the new step.
            Handler handler = uiHandler;
            if (handler != null) {
                handler.post(dispatchStepRunnable);
            }
        }
    }

    /**
     * cutInNormalValue moves down with the cut-value step, 0.1 inside -10 to 10 and 1 outside, and
     * never below minTemperature.
     */
    private void decreaseCutInNormal(View view) {
        cutInNormalValue = decrementField(cutInNormalValue, minTemperature, maxTemperature, binding.parameterPanel.cutInNormalField, 1);
    }

    /**
     * Delays every command by 700 ms on uiHandler. The read timeout starts only when
     * sendCommandNow runs, not here. Two posts in quick succession are both sent, each 700 ms
     * after its own post.
     */
    private synchronized void postCommand(final CommandType command, final byte[] data) {
        uiHandler.postDelayed(() -> sendCommandNow(command, data), 700L);
    }

    /**
     * Fires 10 seconds after a send with no reply. The status text always names
     * READ_FDE_PARAMETER, whatever command was sent. reconnectPending is cleared so that, if
     * onDisconnected follows, it offers a reconnect rather than the exit prompt.
     */
    private void onReadTimeout() {
        try {
            reconnectPending = false;
            showStatus(CommandType.READ_FDE_PARAMETER.name() + ": Timed out");
            SmartDeviceManager manager = this.deviceManager;
            if (manager != null) {
                manager.disconnect(false);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * rl3OffTimeDefValue moves up in whole steps, capped at 255 (id 37).
     */
    private void increaseRl3OffTimeDef(View view) {
        rl3OffTimeDefValue = incrementField(rl3OffTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmDefField, 3);
    }

    /**
     * Gate for every read, poll and queued write. It needs smartDevice and deviceManager set and
     * isReady not FALSE; a null from isReady counts as ready. Otherwise it broadcasts the local
     * DISCONNECT_ACTION and shows a connect-first dialog. The command is then dropped and no
     * timeout is armed, so a read sequence stalls at its current step.
     */
    private synchronized void sendCommandIfReady(final CommandType commandType, final byte[] commandData) {
        if (smartDevice != null && deviceManager != null) {
            Boolean ready = deviceManager.isReady();
            if (!Boolean.FALSE.equals(ready)) {
                postCommand(commandType, commandData);
            } else {
                MyBugfender.Log.d(TAG, "fetchCommand: isReady");
                Intent disconnectIntent = new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION");
                LocalBroadcastHelper.getInstance(this).sendBroadcast(disconnectIntent);
                DialogUtils.showHtmlDialog(getString(StringIds.app_name),
                        localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                        this,
                        true);
            }

        } else {
            MyBugfender.Log.d(TAG, "fetchCommand: smartDeviceManager");
            Intent disconnectIntent = new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION");
            LocalBroadcastHelper.getInstance(this).sendBroadcast(disconnectIntent);
            DialogUtils.showHtmlDialog(getString(StringIds.app_name),
                    localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                    this,
                    true);
        }
    }

    /**
     * Exit path after a read error. It dismisses the dialog, disconnects the device, resets
     * AppInitializer, broadcasts the disconnect, hides progress, then finishes the activity.
     */
    private void onReadErrorExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            manager.disconnect(true);
        }
        AppInitializer.reset(this);
        LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("com.selberex.technicianapp.util.DISCONNECT_ACTION"));
        hideProgressDialog();
        finish();
    }

    /**
     * rl3OffTimeDefValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl3OffTimeDef(View view) {
        rl3OffTimeDefValue = decrementField(rl3OffTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmDefField, 3);
    }

    // Payload: group byte, parameter id, then 0 for a step up and 1 for a step down
    private byte[] encodeParameter(ParameterModel parameter) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(parameter.getSubCommand());
            stream.write(parameter.getParameterType());
            stream.write(!parameter.isIncremented() ? 1 : 0);
            return stream.toByteArray();
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            // On an exception a ten-byte array of zeros is returned instead of null.
            return new byte[10];
        }
    }

    /**
     * Runs on the UI thread from onConnected. It shows the manager's firmware version and turns
     * the progress bar back to determinate.
     */
    private void onConnectedUi() {
        binding.firmwareVersionValue.setText(deviceManager.getFirmwareVersion());
        binding.progressBar.setIndeterminate(false);
    }

    /**
     * dttValue moves up in whole steps within 0 to 2 (id 38).
     */
    private void increaseDtt(View view) {
        dttValue = incrementField(dttValue, 0.0f, 2.0f, binding.parameterPanel.dttField, 3);
    }

    // Queues one single-step command per step between the initial and the current value
    private void queueParameterChange(float initialValue, float currentValue, int parameterId) {
        // Both values must be real readings. 99999 on either side skips the parameter, which is
        // only logged.
        if (initialValue != 99999.0f && currentValue != 99999.0f) {
            float current = Float.parseFloat(decimalFormat.format(currentValue));
            float initial = Float.parseFloat(decimalFormat.format(initialValue));
            // The step rule is picked by id. Ids 15 to 18, 41 and 42 use stepCelsius; ids 6, 13,
            // 14, 20 to 40 and 43 to 47 use stepTemperature; id 5 uses stepOffset. The same walk
            // then runs in the needed direction, adding one ParameterModel per step.
            boolean celsiusStep = parameterId == 15 || parameterId == 16 || parameterId == 17 || parameterId == 18
                    || parameterId == 41 || parameterId == 42;
            boolean temperatureStep = parameterId == 6 || parameterId == 13 || parameterId == 14
                    || (parameterId >= 20 && parameterId <= 40) || (parameterId >= 43 && parameterId <= 47);
            // Walks down from the saved value. Example with cut-in (id 15) from 2.0 to 1.7: the
            // walk rounds through 1.9, 1.8 and 1.7, queueing three decrements, and stops when temp
            // equals current. A step that lands under current or under minValueFor ends the walk
            // without being queued.
            if (initial > current) {
                float temp = initial;
                while (current != temp) {
                    if (celsiusStep) {
                        temp = stepCelsius(temp, false);
                    } else if (temperatureStep) {
                        temp = stepTemperature(temp, false);
                    } else if (parameterId == 5) {
                        temp = stepOffset(temp, false);
                    }
                    // Rounding after each step keeps temp on the same one-decimal grid as current,
                    // so the != loop test can become false. Unrounded sums of 0.1 drift off that
                    // grid.
                    temp = Float.parseFloat(decimalFormat.format(temp));
                    if (temp < current || temp < minValueFor(parameterId)) {
                        MyBugfender.Log.d(TAG,
                                "while break initialValue > currentValue => initialValue => " + initial
                                        + " Temp => " + temp + " CurrentValue => " + current + " Temp Min => " + minValueFor(parameterId));
                        break;
                    }
                    pendingParameters.add(new ParameterModel((byte) 1, parameterId, false));
                }
                pendingParameters.size();
                return;
            }
            // Walks up the same way. Example with offset (id 5) under unit 0, from 0.0 to 1.0: the
            // walk steps by 0.5 to 0.5 and 1.0, queueing two increments. A step past current or
            // maxValueFor returns early without being queued.
            if (initial < current) {
                float temp = initial;
                while (current != temp) {
                    if (celsiusStep) {
                        temp = stepCelsius(temp, true);
                    } else if (temperatureStep) {
                        temp = stepTemperature(temp, true);
                    } else if (parameterId == 5) {
                        temp = stepOffset(temp, true);
                    }
                    temp = Float.parseFloat(decimalFormat.format(temp));
                    if (temp > current || temp > maxValueFor(parameterId)) {
                        MyBugfender.Log.d(TAG,
                                "while break initialValue < currentValue => initialValue => " + initial
                                        + " Temp => " + temp + " CurrentValue => " + current + " Temp Max => " + maxValueFor(parameterId));
                        return;
                    }
                    pendingParameters.add(new ParameterModel((byte) 1, parameterId, true));
                }
            }
            return;
        }
        MyBugfender.Log.d(TAG, "Skipping parameter " + parameterId + " as it is not supported by the STM controller");
    }

    /**
     * Button of the exit prompt from onDisconnected. It opens ChooseActionV2 and closes this
     * screen.
     */
    private void onExitToChooseAction(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(this, ChooseActionV2.class));
        finish();
    }

    /**
     * dttValue moves down in whole steps and never goes below 0.
     */
    private void decreaseDtt(View view) {
        dttValue = decrementField(dttValue, 0.0f, 2.0f, binding.parameterPanel.dttField, 3);
    }

    /**
     * Requests id 17; onClick writes cutInEcoValue back under id 17.
     */
    private void readCutInEco() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 17});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * Yes button of the back-key dialog. It finishes the activity first, then dismisses the
     * dialog.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
        dialog.dismiss();
    }

    /**
     * mddValue moves up in whole steps, capped at 99 (id 39).
     */
    private void increaseMdd(View view) {
        mddValue = incrementField(mddValue, 0.0f, 99.0f, binding.parameterPanel.mddField, 3);
    }

    /**
     * Requests id 15, the id that the unit-1 probe in advanceStep and the cut-in write in onClick
     * also use.
     */
    private void readCutInNormal() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 15});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * Writes the status label directly, so it must run on the UI thread. Other code reaches it
     * through showStatus.
     */
    private void setStatusText(String message) {
        binding.deviceStatusValue.setText(message);
    }

    /**
     * mddValue moves down in whole steps and never goes below 0.
     */
    private void decreaseMdd(View view) {
        mddValue = decrementField(mddValue, 0.0f, 99.0f, binding.parameterPanel.mddField, 3);
    }

    /**
     * Requests id 18; onClick writes cutOutEcoValue back under id 18.
     */
    private void readCutOutEco() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 18});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * Offset uses step type 2, within offsetMin to offsetMax (-10 to 10, or -18 to 18 for unit 1).
     * It moves 0.5 per press when the unit is 0, otherwise temperatureResolution. A press before
     * the probe reply arrives steps by the 0.1 default.
     */
    private void increaseOffset(View view) {
        offsetValue = incrementField(offsetValue, offsetMin, offsetMax, binding.parameterPanel.offsetField, 2);
    }

    /**
     * dbcValue moves up in whole steps, capped at 24 (id 40).
     */
    private void increaseDbc(View view) {
        dbcValue = incrementField(dbcValue, 0.0f, 24.0f, binding.parameterPanel.dbcField, 3);
    }

    /**
     * Requests id 16; onClick writes cutOutNormalValue back under id 16.
     */
    private void readCutOutNormal() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 16});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * offsetValue moves down by the same unit-dependent step and never goes below offsetMin.
     */
    private void decreaseOffset(View view) {
        offsetValue = decrementField(offsetValue, offsetMin, offsetMax, binding.parameterPanel.offsetField, 2);
    }

    /**
     * dbcValue moves down in whole steps and never goes below 0.
     */
    private void decreaseDbc(View view) {
        dbcValue = decrementField(dbcValue, 0.0f, 24.0f, binding.parameterPanel.dbcField, 3);
    }

    /**
     * Requests id 40; onClick writes dbcValue back under id 40.
     */
    private void readDbc() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 40});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * cutOutEcoValue moves up with the cut-value step, capped at maxTemperature. For example, 9.9
     * goes to 10.0 and the next press to 11.0.
     */
    private void increaseCutOutEco(View view) {
        cutOutEcoValue = incrementField(cutOutEcoValue, minTemperature, maxTemperature, binding.parameterPanel.cutOutEcoField, 1);
    }

    /**
     * dspValue moves up in whole steps through stepTemperature, capped at defrostStartMax (45, or
     * 113 for unit 1).
     */
    private void increaseDsp(View view) {
        dspValue = incrementField(dspValue, defrostStartMin, defrostStartMax, binding.parameterPanel.dspField, 3);
    }

    /**
     * Requests id 42; onClick writes depValue back under id 42.
     */
    private void readDep() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 42});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * cutOutEcoValue moves down with the cut-value step and never goes below minTemperature as
     * parseGuiVersion left it.
     */
    private void decreaseCutOutEco(View view) {
        cutOutEcoValue = decrementField(cutOutEcoValue, minTemperature, maxTemperature, binding.parameterPanel.cutOutEcoField, 1);
    }

    /**
     * dspValue moves down in whole steps and never goes below defrostStartMin (-41).
     */
    private void decreaseDsp(View view) {
        dspValue = decrementField(dspValue, defrostStartMin, defrostStartMax, binding.parameterPanel.dspField, 3);
    }

    /**
     * Requests id 44; onClick writes drOValue back under id 44.
     */
    private void readDrO() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 44});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * defrostStartValue moves up in whole steps, capped at 24 (id 13).
     */
    private void increaseDefrostStartTimer(View view) {
        defrostStartValue = incrementField(defrostStartValue, 0.0f, 24.0f, binding.parameterPanel.defrostStartTimerField, 3);
    }

    /**
     * cutOutNormalValue moves up with the cut-value step, capped at maxTemperature (45, or 113 for
     * unit 1).
     */
    private void increaseCutOutNormal(View view) {
        cutOutNormalValue = incrementField(cutOutNormalValue, minTemperature, maxTemperature, binding.parameterPanel.cutOutNormalField, 1);
    }

    /**
     * Requests id 41; onClick writes dspValue back under id 41.
     */
    private void readDsp() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 41});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * defrostStartValue moves down in whole steps and never goes below 0.
     */
    private void decreaseDefrostStartTimer(View view) {
        defrostStartValue = decrementField(defrostStartValue, 0.0f, 24.0f, binding.parameterPanel.defrostStartTimerField, 3);
    }

    /**
     * depValue moves up in whole steps, capped at defrostEndMax (45, or 113 for unit 1).
     */
    private void increaseDep(View view) {
        depValue = incrementField(depValue, defrostEndMin, defrostEndMax, binding.parameterPanel.depField, 3);
    }

    /**
     * Requests id 38; onClick writes dttValue back under id 38.
     */
    private void readDtt() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 38});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * defrostEndValue moves up in whole steps, capped at 99 (id 14).
     */
    private void increaseDefrostEndTimer(View view) {
        defrostEndValue = incrementField(defrostEndValue, 0.0f, 99.0f, binding.parameterPanel.defrostEndTimerField, 3);
    }

    /**
     * depValue moves down in whole steps and never goes below defrostEndMin (-41).
     */
    private void decreaseDep(View view) {
        depValue = decrementField(depValue, defrostEndMin, defrostEndMax, binding.parameterPanel.depField, 3);
    }

    /**
     * Requests id 14; onClick writes defrostEndValue back under id 14.
     */
    private void readDefrostEnd() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 14});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * defrostEndValue moves down in whole steps and never goes below 0.
     */
    private void decreaseDefrostEndTimer(View view) {
        defrostEndValue = decrementField(defrostEndValue, 0.0f, 99.0f, binding.parameterPanel.defrostEndTimerField, 3);
    }

    /**
     * epdValue moves up in whole steps capped at 1, so it only moves between 0 and 1 (id 43).
     */
    private void increaseEpd(View view) {
        epdValue = incrementField(epdValue, 0.0f, 1.0f, binding.parameterPanel.epdField, 3);
    }

    /**
     * Requests id 13; onClick writes defrostStartValue back under id 13.
     */
    private void readDefrostStart() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 13});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OpCmpOnValue moves up in whole steps, capped at 4 (id 20).
     */
    private void increaseRl2OpCmpOn(View view) {
        rl2OpCmpOnValue = incrementField(rl2OpCmpOnValue, 0.0f, 4.0f, binding.parameterPanel.rl2OpCmpOnField, 3);
    }

    /**
     * epdValue moves down and never goes below 0.
     */
    private void decreaseEpd(View view) {
        epdValue = decrementField(epdValue, 0.0f, 1.0f, binding.parameterPanel.epdField, 3);
    }

    /**
     * Requests id 6; onClick writes doorClosureValue back under id 6.
     */
    private void readDoorClosure() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 6});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OpCmpOnValue moves down in whole steps and never goes below 0.
     */
    private void decreaseRl2OpCmpOn(View view) {
        rl2OpCmpOnValue = decrementField(rl2OpCmpOnValue, 0.0f, 4.0f, binding.parameterPanel.rl2OpCmpOnField, 3);
    }

    /**
     * drOValue moves up in whole steps, capped at 60 (id 44).
     */
    private void increaseDrO(View view) {
        drOValue = incrementField(drOValue, 0.0f, 60.0f, binding.parameterPanel.droField, 3);
    }

    /**
     * Requests id 43; onClick writes epdValue back under id 43.
     */
    private void readEpd() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 43});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OnTimeCmpOnValue moves up in whole steps, capped at 255 (id 21).
     */
    private void increaseRl2OnTimeCmpOn(View view) {
        rl2OnTimeCmpOnValue = incrementField(rl2OnTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmCmpOnField, 3);
    }

    /**
     * drOValue moves down in whole steps and never goes below 0.
     */
    private void decreaseDrO(View view) {
        drOValue = decrementField(drOValue, 0.0f, 60.0f, binding.parameterPanel.droField, 3);
    }

    /**
     * Requests id 45; onClick writes esaValue back under id 45.
     */
    private void readEsa() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 45});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OnTimeCmpOnValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl2OnTimeCmpOn(View view) {
        rl2OnTimeCmpOnValue = decrementField(rl2OnTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmCmpOnField, 3);
    }

    /**
     * esaValue moves up in whole steps, capped at 24 (id 45).
     */
    private void increaseEsa(View view) {
        esaValue = incrementField(esaValue, 0.0f, 24.0f, binding.parameterPanel.esaField, 3);
    }

    /**
     * Requests id 46; onClick writes esnValue back under id 46.
     */
    private void readEsn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 46});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * doorClosureValue moves up in whole steps, capped at 8 (id 6).
     */
    private void increaseDoorClosure(View view) {
        doorClosureValue = incrementField(doorClosureValue, 2.0f, 8.0f, binding.parameterPanel.doorClosureField, 3);
    }

    /**
     * esaValue moves down in whole steps and never goes below 0.
     */
    private void decreaseEsa(View view) {
        esaValue = decrementField(esaValue, 0.0f, 24.0f, binding.parameterPanel.esaField, 3);
    }

    /**
     * Unlike the other reads, this one uses first byte 3 and second byte 2. Its reply goes to
     * parseGuiVersion rather than into a field value.
     */
    private void readGuiVersion() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{3, 2});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OffTimeCmpOnValue moves up in whole steps, capped at 255 (id 22).
     */
    private void increaseRl2OffTimeCmpOn(View view) {
        rl2OffTimeCmpOnValue = incrementField(rl2OffTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmCmpOnField, 3);
    }

    /**
     * esnValue moves up in whole steps, capped at 240 (id 46).
     */
    private void increaseEsn(View view) {
        esnValue = incrementField(esnValue, 0.0f, 240.0f, binding.parameterPanel.esnField, 3);
    }

    /**
     * Requests id 39; onClick writes mddValue back under id 39.
     */
    private void readMdd() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 39});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OffTimeCmpOnValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl2OffTimeCmpOn(View view) {
        rl2OffTimeCmpOnValue = decrementField(rl2OffTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmCmpOnField, 3);
    }

    /**
     * esnValue moves down in whole steps and never goes below 0.
     */
    private void decreaseEsn(View view) {
        esnValue = decrementField(esnValue, 0.0f, 240.0f, binding.parameterPanel.esnField, 3);
    }

    /**
     * Upper bound per write id, which queueParameterChange uses to stop an upward walk. Each entry
     * equals the max passed by that field's stepper handler, and an id not listed falls back to
     * maxTemperature.
     */
    private float maxValueFor(int parameterId) {
        switch (parameterId) {
            case 5:
                return offsetMax;
            case 6:
                return 8.0f;
            case 13:
                return 24.0f;
            case 14:
                return 99.0f;
            case 15:
            case 16:
            case 17:
            case 18:
                return maxTemperature;
            case 20:
            case 23:
            case 26:
            case 29:
            case 32:
            case 35:
                return 4.0f;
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
                return 255.0f;
            case 38:
                return 2.0f;
            case 39:
                return 99.0f;
            case 40:
            case 45:
            case 47:
                return 24.0f;
            case 41:
                return defrostStartMax;
            case 42:
                return defrostEndMax;
            case 43:
                return 1.0f;
            case 44:
                return 60.0f;
            case 46:
                return 240.0f;
        }
        return maxTemperature;
    }

    /**
     * rl2OpCmpOffValue moves up in whole steps, capped at 4 (id 23).
     */
    private void increaseRl2OpCmpOff(View view) {
        rl2OpCmpOffValue = incrementField(rl2OpCmpOffValue, 0.0f, 4.0f, binding.parameterPanel.rl2OpCmpOfField, 3);
    }

    /**
     * cutOutNormalValue moves down with the cut-value step and never goes below minTemperature.
     */
    private void decreaseCutOutNormal(View view) {
        cutOutNormalValue = decrementField(cutOutNormalValue, minTemperature, maxTemperature, binding.parameterPanel.cutOutNormalField, 1);
    }

    /**
     * Lower bound per write id for queueParameterChange's downward walk. Each entry equals the
     * stepper handler's minimum, with minTemperature for ids not listed. Ids 5, 41 and 42 read
     * fields set by initLabels, so it must have run.
     */
    private float minValueFor(int parameterId) {
        switch (parameterId) {
            case 5:
                return offsetMin;
            case 6:
                return 2.0f;
            case 13:
            case 14:
                return 0.0f;
            case 15:
            case 16:
            case 17:
            case 18:
                return minTemperature;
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
                return 0.0f;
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
                return 1.0f;
            case 41:
                return defrostStartMin;
            case 42:
                return defrostEndMin;
        }
        return minTemperature;
    }

    /**
     * rl2OpCmpOffValue moves down in whole steps and never goes below 0.
     */
    private void decreaseRl2OpCmpOff(View view) {
        rl2OpCmpOffValue = decrementField(rl2OpCmpOffValue, 0.0f, 4.0f, binding.parameterPanel.rl2OpCmpOfField, 3);
    }

    /**
     * nrnValue moves up in whole steps, capped at 24 (id 47).
     */
    private void increaseNrn(View view) {
        nrnValue = incrementField(nrnValue, 0.0f, 24.0f, binding.parameterPanel.nrnField, 3);
    }

    /**
     * Requests id 47, the last read. Its reply takes advanceStep to IDLE.
     */
    private void readNrn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 47});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OnTimeCmpOffValue moves up in whole steps, capped at 255 (id 24).
     */
    private void increaseRl2OnTimeCmpOff(View view) {
        rl2OnTimeCmpOffValue = incrementField(rl2OnTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmCmpOfField, 3);
    }

    /**
     * nrnValue moves down in whole steps and never goes below 0.
     */
    private void decreaseNrn(View view) {
        nrnValue = decrementField(nrnValue, 0.0f, 24.0f, binding.parameterPanel.nrnField, 3);
    }

    /**
     * Requests id 5, the first field read after the GUI version.
     */
    private void readOffsetValue() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 5});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OnTimeCmpOffValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl2OnTimeCmpOff(View view) {
        rl2OnTimeCmpOffValue = decrementField(rl2OnTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmCmpOfField, 3);
    }

    /**
     * cutInEcoValue moves up with the cut-value step. For example, -10.0 goes to -9.9 and 10.0 to
     * 11.0.
     */
    private void increaseCutInEco(View view) {
        cutInEcoValue = incrementField(cutInEcoValue, minTemperature, maxTemperature, binding.parameterPanel.cutInEcoField, 1);
    }

    /**
     * Requests id 25; onClick writes rl2OffTimeCmpOffValue back under id 25.
     */
    private void readRl2OffTimeCmpOff() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 25});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OffTimeCmpOffValue moves up in whole steps, capped at 255 (id 25).
     */
    private void increaseRl2OffTimeCmpOff(View view) {
        rl2OffTimeCmpOffValue = incrementField(rl2OffTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmCmpOfField, 3);
    }

    /**
     * cutInEcoValue moves down with the cut-value step. For example, -10.0 goes to -11.0 and 10.0
     * to 9.9.
     */
    private void decreaseCutInEco(View view) {
        cutInEcoValue = decrementField(cutInEcoValue, minTemperature, maxTemperature, binding.parameterPanel.cutInEcoField, 1);
    }

    /**
     * Requests id 22; onClick writes rl2OffTimeCmpOnValue back under id 22.
     */
    private void readRl2OffTimeCmpOn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 22});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OffTimeCmpOffValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl2OffTimeCmpOff(View view) {
        rl2OffTimeCmpOffValue = decrementField(rl2OffTimeCmpOffValue, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmCmpOfField, 3);
    }

    /**
     * OK button of the success dialog. It closes this screen once the write has completed.
     */
    private void onSuccessDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Requests id 28; onClick writes rl2OffTimeDefValue back under id 28.
     */
    private void readRl2OffTimeDef() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 28});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OpDefValue moves up in whole steps, capped at 4 (id 26).
     */
    private void increaseRl2OpDef(View view) {
        rl2OpDefValue = incrementField(rl2OpDefValue, 0.0f, 4.0f, binding.parameterPanel.rl2OpDefField, 3);
    }

    /**
     * OK button of the failure dialog. It closes this screen; pendingParameters was already
     * emptied before the dialog appeared.
     */
    private void onFailureDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Requests id 24; onClick writes rl2OnTimeCmpOffValue back under id 24.
     */
    private void readRl2OnTimeCmpOff() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 24});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OpDefValue moves down in whole steps and never goes below 0.
     */
    private void decreaseRl2OpDef(View view) {
        rl2OpDefValue = decrementField(rl2OpDefValue, 0.0f, 4.0f, binding.parameterPanel.rl2OpDefField, 3);
    }

    /**
     * Callable body for uploadParameters, run on an io thread.
     */
    private HttpModel requestUpload(SmartDevice device, String data) {
        return postParameters(device, data);
    }

    /**
     * Requests id 21; onClick writes rl2OnTimeCmpOnValue back under id 21.
     */
    private void readRl2OnTimeCmpOn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 21});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * doorClosureValue moves down in whole steps and never goes below 2.
     */
    private void decreaseDoorClosure(View view) {
        doorClosureValue = decrementField(doorClosureValue, 2.0f, 8.0f, binding.parameterPanel.doorClosureField, 3);
    }

    /**
     * The last dot-separated part of the version string, with non-digits stripped, selects the
     * lower cut-in bound. Below 25 the bound is -28 (-18 in Fahrenheit), and from 25 up it is -40. For example,
     * "1.2.30" gives -40.
     */
    private void parseGuiVersion(String version) {
        // The narrow bound depends on the unit: -18 when the device reports unit 1, otherwise -28.
        // These are the same values initLabels starts with.
        float narrowMinimum = (deviceManager != null && deviceManager.getSmartDevice() != null
                && deviceManager.getSmartDevice().getTemperatureUnit() == 1) ? -18.0f : -28.0f;
        try {
            // Only the text after the last dot counts, stripped of non-digits, so "2.0.7b" gives
            // 7, which is below 25. With no dot the whole string is used. An empty or digit-free
            // remainder, as in "1.2.", throws NumberFormatException and lands in the catch.
            int versionNumber = Integer.parseInt(version.substring(version.lastIndexOf('.') + 1).replaceAll("\\D+", ""));
            if (versionNumber < 25) {
                // Either branch overrides the minTemperature that initLabels set in onCreate;
                // maxTemperature keeps its initLabels value.
                minTemperature = narrowMinimum;
            } else {
                minTemperature = -40.0f;
            }
            MyBugfender.Log.d(TAG, "GUI Version => " + version + " Temp Min After GUI Version Check => " + minTemperature);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            // An unparsable version falls back to the narrower -28 bound (-18 in Fahrenheit).
            minTemperature = narrowMinimum;
        }
    }

    /**
     * Requests id 27; onClick writes rl2OnTimeDefValue back under id 27.
     */
    private void readRl2OnTimeDef() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 27});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OnTimeDefValue moves up in whole steps, capped at 255 (id 27).
     */
    private void increaseRl2OnTimeDef(View view) {
        rl2OnTimeDefValue = incrementField(rl2OnTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmDefField, 3);
    }

    /**
     * Resets AppInitializer on every outcome. Only a 200 response whose JSON parses to a
     * successful ApiResponse hides the progress dialog here, which onResult has already hidden.
     * Every other outcome returns without a message.
     */
    private void processUploadResponse(HttpModel httpModel) {
        try {
            AppInitializer.reset(this);
            if (httpModel != null && httpModel.getStatusCode() == 200) {
                ApiResponse apiResponse = new Gson().fromJson(httpModel.getResponse(), ApiResponse.class);
                if (apiResponse.isSuccess()) {
                    hideProgressDialog();
                    return;
                }
            }
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * Requests id 23; onClick writes rl2OpCmpOffValue back under id 23.
     */
    private void readRl2OpCmpOff() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 23});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OnTimeDefValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl2OnTimeDef(View view) {
        rl2OnTimeDefValue = decrementField(rl2OnTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl2OnTmDefField, 3);
    }

    /**
     * Builds the form posted to updateParameter. It holds bdToken from preferences,
     * SmartDeviceSerial when a device is given, and the JSON encrypted by
     * AdvancedEncryptionStandard under data. The server URL comes from the stored prefix index.
     * Any exception yields null, which reaches uploadParameters' onError.
     */
    private HttpModel postParameters(SmartDevice device, String data) {
        try {
            String baseUrl = ServerUrlProvider.getServerUrl(this, PreferenceStore.getPrefixIndex(ChangeFDESettingV3.this));
            TechnicianApiClient client = new TechnicianApiClient(baseUrl, ChangeFDESettingV3.this);
            Map<String, String> map = new HashMap<>();
            map.put("bdToken", PreferenceStore.getBdToken(this));
            if (device != null) {
                map.put("SmartDeviceSerial", device.getSerialNumber());
            }

            AdvancedEncryptionStandard encryptionStandard = new AdvancedEncryptionStandard(this);
            String encoded = encryptionStandard.encrypt(data);
            map.put("data", encoded);
            return client.updateParameter(baseUrl, map);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return null;
        }
    }

    /**
     * Requests id 20; onClick writes rl2OpCmpOnValue back under id 20.
     */
    private void readRl2OpCmpOn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 20});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OffTimeDefValue moves up in whole steps, capped at 255 (id 28).
     */
    private void increaseRl2OffTimeDef(View view) {
        rl2OffTimeDefValue = incrementField(rl2OffTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmDefField, 3);
    }

    /**
     * Posts setStatusText to the UI thread so callers on any thread, including device callbacks,
     * can use it.
     */
    private void showStatus(final String message) {
        runOnUiThread(() -> setStatusText(message));
    }

    /**
     * Requests id 26; onClick writes rl2OpDefValue back under id 26.
     */
    private void readRl2OpDef() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 26});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl2OffTimeDefValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl2OffTimeDef(View view) {
        rl2OffTimeDefValue = decrementField(rl2OffTimeDefValue, 1.0f, 255.0f, binding.parameterPanel.rl2OfTmDefField, 3);
    }

    /**
     * Copies the eight values that sendChangedParameters uploads into their saved twins after the
     * last step succeeds. The other saved fields keep their read values.
     */
    private void commitValues() {
        savedOffsetValue = offsetValue;
        savedDoorClosure = doorClosureValue;
        savedCutInNormal = cutInNormalValue;
        savedCutOutNormal = cutOutNormalValue;
        savedCutInEco = cutInEcoValue;
        savedCutOutEco = cutOutEcoValue;
        savedDefrostStart = defrostStartValue;
        savedDefrostEnd = defrostEndValue;
    }

    /**
     * Requests id 34; onClick writes rl3OffTimeCmpOffValue back under id 34.
     */
    private void readRl3OffTimeCmpOff() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 34});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OpCmpOnValue moves up in whole steps, capped at 4 (id 29).
     */
    private void increaseRl3OpCmpOn(View view) {
        rl3OpCmpOnValue = incrementField(rl3OpCmpOnValue, 0.0f, 4.0f, binding.parameterPanel.rl3OpCmpOnField, 3);
    }

    /**
     * Wires each field's two buttons to its handler pair. Each handler updates the editable value
     * and also refreshes that field's button states.
     */
    private void bindClickListeners() {
        binding.parameterPanel.offsetField.setOnIncreaseClicked(view -> increaseOffset(view));
        binding.parameterPanel.offsetField.setOnDecreaseClicked(view -> decreaseOffset(view));
        binding.parameterPanel.doorClosureField.setOnIncreaseClicked(view -> increaseDoorClosure(view));
        binding.parameterPanel.doorClosureField.setOnDecreaseClicked(view -> decreaseDoorClosure(view));
        binding.parameterPanel.cutInNormalField.setOnIncreaseClicked(view -> increaseCutInNormal(view));
        binding.parameterPanel.cutInNormalField.setOnDecreaseClicked(view -> decreaseCutInNormal(view));
        binding.parameterPanel.cutOutNormalField.setOnIncreaseClicked(view -> increaseCutOutNormal(view));
        binding.parameterPanel.cutOutNormalField.setOnDecreaseClicked(view -> decreaseCutOutNormal(view));
        binding.parameterPanel.cutInEcoField.setOnIncreaseClicked(view -> increaseCutInEco(view));
        binding.parameterPanel.cutInEcoField.setOnDecreaseClicked(view -> decreaseCutInEco(view));
        binding.parameterPanel.cutOutEcoField.setOnIncreaseClicked(view -> increaseCutOutEco(view));
        binding.parameterPanel.cutOutEcoField.setOnDecreaseClicked(view -> decreaseCutOutEco(view));
        binding.parameterPanel.defrostStartTimerField.setOnIncreaseClicked(view -> increaseDefrostStartTimer(view));
        binding.parameterPanel.defrostStartTimerField.setOnDecreaseClicked(view -> decreaseDefrostStartTimer(view));
        binding.parameterPanel.defrostEndTimerField.setOnIncreaseClicked(view -> increaseDefrostEndTimer(view));
        binding.parameterPanel.defrostEndTimerField.setOnDecreaseClicked(view -> decreaseDefrostEndTimer(view));
        binding.parameterPanel.rl2OpCmpOnField.setOnIncreaseClicked(view -> increaseRl2OpCmpOn(view));
        binding.parameterPanel.rl2OpCmpOnField.setOnDecreaseClicked(view -> decreaseRl2OpCmpOn(view));
        binding.parameterPanel.rl2OnTmCmpOnField.setOnIncreaseClicked(view -> increaseRl2OnTimeCmpOn(view));
        binding.parameterPanel.rl2OnTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl2OnTimeCmpOn(view));
        binding.parameterPanel.rl2OfTmCmpOnField.setOnIncreaseClicked(view -> increaseRl2OffTimeCmpOn(view));
        binding.parameterPanel.rl2OfTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl2OffTimeCmpOn(view));
        binding.parameterPanel.rl2OpCmpOfField.setOnIncreaseClicked(view -> increaseRl2OpCmpOff(view));
        binding.parameterPanel.rl2OpCmpOfField.setOnDecreaseClicked(view -> decreaseRl2OpCmpOff(view));
        binding.parameterPanel.rl2OnTmCmpOfField.setOnIncreaseClicked(view -> increaseRl2OnTimeCmpOff(view));
        binding.parameterPanel.rl2OnTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl2OnTimeCmpOff(view));
        binding.parameterPanel.rl2OfTmCmpOfField.setOnIncreaseClicked(view -> increaseRl2OffTimeCmpOff(view));
        binding.parameterPanel.rl2OfTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl2OffTimeCmpOff(view));
        binding.parameterPanel.rl2OpDefField.setOnIncreaseClicked(view -> increaseRl2OpDef(view));
        binding.parameterPanel.rl2OpDefField.setOnDecreaseClicked(view -> decreaseRl2OpDef(view));
        binding.parameterPanel.rl2OnTmDefField.setOnIncreaseClicked(view -> increaseRl2OnTimeDef(view));
        binding.parameterPanel.rl2OnTmDefField.setOnDecreaseClicked(view -> decreaseRl2OnTimeDef(view));
        binding.parameterPanel.rl2OfTmDefField.setOnIncreaseClicked(view -> increaseRl2OffTimeDef(view));
        binding.parameterPanel.rl2OfTmDefField.setOnDecreaseClicked(view -> decreaseRl2OffTimeDef(view));
        binding.parameterPanel.rl3OpCmpOnField.setOnIncreaseClicked(view -> increaseRl3OpCmpOn(view));
        binding.parameterPanel.rl3OpCmpOnField.setOnDecreaseClicked(view -> decreaseRl3OpCmpOn(view));
        binding.parameterPanel.rl3OnTmCmpOnField.setOnIncreaseClicked(view -> increaseRl3OnTimeCmpOn(view));
        binding.parameterPanel.rl3OnTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl3OnTimeCmpOn(view));
        binding.parameterPanel.rl3OfTmCmpOnField.setOnIncreaseClicked(view -> increaseRl3OffTimeCmpOn(view));
        binding.parameterPanel.rl3OfTmCmpOnField.setOnDecreaseClicked(view -> decreaseRl3OffTimeCmpOn(view));
        binding.parameterPanel.rl3OpCmpOfField.setOnIncreaseClicked(view -> increaseRl3OpCmpOff(view));
        binding.parameterPanel.rl3OpCmpOfField.setOnDecreaseClicked(view -> decreaseRl3OpCmpOff(view));
        binding.parameterPanel.rl3OnTmCmpOfField.setOnIncreaseClicked(view -> increaseRl3OnTimeCmpOff(view));
        binding.parameterPanel.rl3OnTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl3OnTimeCmpOff(view));
        binding.parameterPanel.rl3OfTmCmpOfField.setOnIncreaseClicked(view -> increaseRl3OffTimeCmpOff(view));
        binding.parameterPanel.rl3OfTmCmpOfField.setOnDecreaseClicked(view -> decreaseRl3OffTimeCmpOff(view));
        binding.parameterPanel.rl3OpDefField.setOnIncreaseClicked(view -> increaseRl3OpDef(view));
        binding.parameterPanel.rl3OpDefField.setOnDecreaseClicked(view -> decreaseRl3OpDef(view));
        binding.parameterPanel.rl3OnTmDefField.setOnIncreaseClicked(view -> increaseRl3OnTimeDef(view));
        binding.parameterPanel.rl3OnTmDefField.setOnDecreaseClicked(view -> decreaseRl3OnTimeDef(view));
        binding.parameterPanel.rl3OfTmDefField.setOnIncreaseClicked(view -> increaseRl3OffTimeDef(view));
        binding.parameterPanel.rl3OfTmDefField.setOnDecreaseClicked(view -> decreaseRl3OffTimeDef(view));
        binding.parameterPanel.dttField.setOnIncreaseClicked(view -> increaseDtt(view));
        binding.parameterPanel.dttField.setOnDecreaseClicked(view -> decreaseDtt(view));
        binding.parameterPanel.mddField.setOnIncreaseClicked(view -> increaseMdd(view));
        binding.parameterPanel.mddField.setOnDecreaseClicked(view -> decreaseMdd(view));
        binding.parameterPanel.dbcField.setOnIncreaseClicked(view -> increaseDbc(view));
        binding.parameterPanel.dbcField.setOnDecreaseClicked(view -> decreaseDbc(view));
        binding.parameterPanel.dspField.setOnIncreaseClicked(view -> increaseDsp(view));
        binding.parameterPanel.dspField.setOnDecreaseClicked(view -> decreaseDsp(view));
        binding.parameterPanel.depField.setOnIncreaseClicked(view -> increaseDep(view));
        binding.parameterPanel.depField.setOnDecreaseClicked(view -> decreaseDep(view));
        binding.parameterPanel.epdField.setOnIncreaseClicked(view -> increaseEpd(view));
        binding.parameterPanel.epdField.setOnDecreaseClicked(view -> decreaseEpd(view));
        binding.parameterPanel.droField.setOnIncreaseClicked(view -> increaseDrO(view));
        binding.parameterPanel.droField.setOnDecreaseClicked(view -> decreaseDrO(view));
        binding.parameterPanel.esaField.setOnIncreaseClicked(view -> increaseEsa(view));
        binding.parameterPanel.esaField.setOnDecreaseClicked(view -> decreaseEsa(view));
        binding.parameterPanel.esnField.setOnIncreaseClicked(view -> increaseEsn(view));
        binding.parameterPanel.esnField.setOnDecreaseClicked(view -> decreaseEsn(view));
        binding.parameterPanel.nrnField.setOnIncreaseClicked(view -> increaseNrn(view));
        binding.parameterPanel.nrnField.setOnDecreaseClicked(view -> decreaseNrn(view));
    }

    /**
     * Requests id 31; onClick writes rl3OffTimeCmpOnValue back under id 31.
     */
    private void readRl3OffTimeCmpOn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 31});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OpCmpOnValue moves down in whole steps and never goes below 0.
     */
    private void decreaseRl3OpCmpOn(View view) {
        rl3OpCmpOnValue = decrementField(rl3OpCmpOnValue, 0.0f, 4.0f, binding.parameterPanel.rl3OpCmpOnField, 3);
    }

    /**
     * Fills the labels and sets every unit-dependent range, so it must run before the read
     * sequence. parseGuiVersion later overrides minTemperature, and showParameterFields, the
     * steppers and the min/max tables read these fields. Unit 1 selects the Fahrenheit label with
     * its ranges. Any other unit, or no manager or device, selects the Celsius set.
     */
    private void initLabels() {
        binding.titleText.setText("Change controller parameters");
        binding.coolerSerialLabel.setText(String.format("%s: ", localizedStrings.get("CoolerSerialNumber", "Cooler Serial Number")));
        binding.equipmentNumberLabel.setText(String.format("%s: ", localizedStrings.get("CCEPEquipmentNumber", "Partner Equipment Number")));
        binding.smartDeviceSerialLabel.setText(String.format("%s: ", localizedStrings.get("SmartDeviceSN", "Smart Device SN")));
        binding.macAddressLabel.setText(localizedStrings.get("FFMACAddress", "MAC Address: "));
        binding.deviceStatusLabel.setText(String.format("%s: ", localizedStrings.get("DeviceStatus", "Device Status")));
        binding.firmwareVersionLabel.setText(localizedStrings.get("FirmwareVersion", "Firmware Version: "));
        binding.smartDeviceTypeLabel.setText(String.format("%s: ", localizedStrings.get("SmartDeviceType", "Smart Device Type")));
        binding.communicationStatusLabel.setText(localizedStrings.get("CommunicationStatus", "Communication Status"));
        String unit;
        if (deviceManager != null && deviceManager.getSmartDevice() != null) {
            if (deviceManager.getSmartDevice().getTemperatureUnit() == 1) {
                minTemperature = -18.0f;
                maxTemperature = 113.0f;
                offsetMin = -18.0f;
                offsetMax = 18.0f;
                defrostStartMin = -41.0f;
                defrostStartMax = 113.0f;
                defrostEndMin = -41.0f;
                defrostEndMax = 113.0f;
                unit = getString(StringIds.fahrenheit_unit);
            } else {
                offsetMin = -10.0f;
                offsetMax = 10.0f;
                defrostStartMin = -41.0f;
                defrostStartMax = 45.0f;
                defrostEndMin = -41.0f;
                defrostEndMax = 45.0f;
                minTemperature = -28.0f;
                maxTemperature = 45.0f;
                unit = getString(StringIds.celsius_unit);
            }
        } else {
            offsetMin = -10.0f;
            offsetMax = 10.0f;
            defrostStartMin = -41.0f;
            defrostStartMax = 45.0f;
            defrostEndMin = -41.0f;
            defrostEndMax = 45.0f;
            minTemperature = -28.0f;
            maxTemperature = 45.0f;
            unit = getString(StringIds.celsius_unit);
        }
        MyBugfender.Log.d(TAG, "Temp Min => " + minTemperature);
        MyBugfender.Log.d(TAG, "Temp Max => " + maxTemperature);
        binding.parameterPanel.cutInNormalField.setParameterName(String.format("%s (%s)", localizedStrings.get("CIN", "Cut IN value in Normal mode"), unit));
        binding.parameterPanel.cutOutNormalField.setParameterName(String.format("%s (%s)", localizedStrings.get("CON", "Cut Out value in Normal mode"), unit));
        binding.parameterPanel.cutInEcoField.setParameterName(String.format("%s (%s)", localizedStrings.get("CIE", "Cut In value in Eco mode"), unit));
        binding.parameterPanel.cutOutEcoField.setParameterName(String.format("%s (%s)", localizedStrings.get("COE", "Cut Out value in Eco mode"), unit));
        binding.parameterPanel.doorClosureField.setParameterName(localizedStrings.get("DRC", "Door Closure for ES (EnergySaving) initiation"));
        binding.parameterPanel.defrostStartTimerField.setParameterName(localizedStrings.get("DST", "Defrost Start Timer (hours)"));
        binding.parameterPanel.defrostEndTimerField.setParameterName(localizedStrings.get("DET", "Defrost end Timer (minutes)"));
        binding.parameterPanel.offsetField.setParameterName(localizedStrings.get("OST", "Offset value"));
        binding.parameterPanel.rl2OpCmpOnField.setParameterName(localizedStrings.get("RL2OpCmpOn", "Relay 2 operation when compressor cycles On"));
        binding.parameterPanel.rl2OnTmCmpOnField.setParameterName(localizedStrings.get("RL2OnTmCmpOn", "Relay 2 cycling On duration when compressor cycles On"));
        binding.parameterPanel.rl2OfTmCmpOnField.setParameterName(localizedStrings.get("RL2OfTmCmpOn", "Relay 2 cycling Off duration when compressor cycles On"));
        binding.parameterPanel.rl2OpCmpOfField.setParameterName(localizedStrings.get("RL2OpCmpOf", "Relay 2 operation when compressor cycles Off"));
        binding.parameterPanel.rl2OnTmCmpOfField.setParameterName(localizedStrings.get("RL2OnTmCmpOf", "Relay 2 cycling On duration when compressor cycles Off"));
        binding.parameterPanel.rl2OfTmCmpOfField.setParameterName(localizedStrings.get("RL2OfTmCmpOf", "Relay 2 cycling Off duration when compressor cycles Off"));
        binding.parameterPanel.rl2OpDefField.setParameterName(localizedStrings.get("RL2OpDef", "Relay 2 operation when unit in defrost"));
        binding.parameterPanel.rl2OnTmDefField.setParameterName(localizedStrings.get("RL2OnTmDef", "Relay 2 cycling On duration when unit is in defrost"));
        binding.parameterPanel.rl2OfTmDefField.setParameterName(localizedStrings.get("RL2OfTmDef", "Relay 2 cycling Off duration when unit is in defrost"));
        binding.parameterPanel.rl3OpCmpOnField.setParameterName(localizedStrings.get("RL3OpCmpOn", "Relay3 operation when compressor cycles On"));
        binding.parameterPanel.rl3OnTmCmpOnField.setParameterName(localizedStrings.get("RL3OnTmCmpOn", "Relay3 cycling On duration when compressor cycles On"));
        binding.parameterPanel.rl3OfTmCmpOnField.setParameterName(localizedStrings.get("RL3OfTmCmpOn", "Relay3 cycling Off duration when compressor cycles On (in minutes)"));
        binding.parameterPanel.rl3OpCmpOfField.setParameterName(localizedStrings.get("RL3OpCmpOf", "Relay3 operation when compressor cycles Off"));
        binding.parameterPanel.rl3OnTmCmpOfField.setParameterName(localizedStrings.get("RL3OnTmCmpOf", "Relay3 cycling On duration when compressor cycles Off"));
        binding.parameterPanel.rl3OfTmCmpOfField.setParameterName(localizedStrings.get("RL3OfTmCmpOf", "Relay3 cycling Off duration when compressor cycles Off"));
        binding.parameterPanel.rl3OpDefField.setParameterName(localizedStrings.get("RL3OpDef", "Relay3 operation when unit in defrost"));
        binding.parameterPanel.rl3OnTmDefField.setParameterName(localizedStrings.get("RL3OnTmDef", "Relay3 cycling On duration when unit is in defrost"));
        binding.parameterPanel.rl3OfTmDefField.setParameterName(localizedStrings.get("RL3OfTmDef", "Relay3 cycling Off duration when unit is in defrost"));
        binding.parameterPanel.dttField.setParameterName(localizedStrings.get("dtt", "Defrost start timer type"));
        binding.parameterPanel.mddField.setParameterName(localizedStrings.get("mdd", "Minimum defrost duration"));
        binding.parameterPanel.dbcField.setParameterName(localizedStrings.get("dbc", "Minimum duration between defrost cycles"));
        binding.parameterPanel.dspField.setParameterName(String.format("%s (%s)", localizedStrings.get("dsp", "Defrost start temperature"), unit));
        binding.parameterPanel.depField.setParameterName(String.format("%s (%s)", localizedStrings.get("dep", "Defrost end temperature"), unit));
        binding.parameterPanel.epdField.setParameterName(localizedStrings.get("epd", "Status of temperature defrost during pull-down"));
        binding.parameterPanel.droField.setParameterName(localizedStrings.get("DrO", "Door open duration (in seconds) to exit energy saving mode"));
        binding.parameterPanel.esaField.setParameterName(localizedStrings.get("ESa", "Energy saving maximum duration"));
        binding.parameterPanel.esnField.setParameterName(localizedStrings.get("ESn", "Energy saving minimum duration"));
        binding.parameterPanel.nrnField.setParameterName(localizedStrings.get("nrn", "Normal mode minimum duration"));
        // deviceModel comes from the KeyDeviceModel intent extra, which onCreate reads before
        // calling this.
        binding.coolerSerialValue.setText(deviceModel.getCoolerSerialNumber());
        binding.equipmentNumberValue.setText(deviceModel.getEquipmentNumber());
        binding.smartDeviceSerialValue.setText(deviceModel.getSmartDeviceSerialNumber());
        binding.macAddressValue.setText(deviceModel.getSmartDeviceMacAddress());
        binding.smartDeviceTypeValue.setText(deviceModel.getSmartDeviceType());
        SmartDeviceManager manager = this.deviceManager;
        if (manager != null) {
            binding.firmwareVersionValue.setText(manager.getFirmwareVersion());
            postConnectionState(this.deviceManager.getConnected());
        }
    }

    /**
     * Requests id 37; onClick writes rl3OffTimeDefValue back under id 37.
     */
    private void readRl3OffTimeDef() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 37});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OnTimeCmpOnValue moves up in whole steps, capped at 255 (id 30).
     */
    private void increaseRl3OnTimeCmpOn(View view) {
        rl3OnTimeCmpOnValue = incrementField(rl3OnTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmCmpOnField, 3);
    }

    // Steps by 0.1 inside [-10, 10] and by 1 outside it
    private float stepCelsius(float value, boolean increase) {
        // Examples: 5.3 down gives about 5.2, 10.0 up jumps to 11.0 while 10.0 down gives 9.9,
        // -10.0 down jumps to -11.0, and 12.0 down gives 11.0. The result is not rounded, so
        // callers pass it through decimalFormat.
        float adjusted = Float.parseFloat(decimalFormat.format(value));

        if (adjusted <= 10.0F && adjusted >= -10.0F) {
            if (adjusted == 10.0F) {
                if (increase) {
                    adjusted += 1.0F;
                } else {
                    adjusted -= 0.1F;
                }
            } else if (adjusted == -10.0F) {
                if (increase) {
                    adjusted += 0.1F;
                } else {
                    adjusted -= 1.0F;
                }
            } else if (increase) {
                adjusted += 0.1F;
            } else {
                adjusted -= 0.1F;
            }
        } else if (increase) {
            adjusted += 1.0F;
        } else {
            adjusted -= 1.0F;
        }

        return adjusted;
    }

    /**
     * Requests id 33; onClick writes rl3OnTimeCmpOffValue back under id 33.
     */
    private void readRl3OnTimeCmpOff() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 33});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OnTimeCmpOnValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl3OnTimeCmpOn(View view) {
        rl3OnTimeCmpOnValue = decrementField(rl3OnTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl3OnTmCmpOnField, 3);
    }

    /**
     * Offset step: 0.5 when the unit is 0, otherwise the probed temperatureResolution. For
     * example, 0.0 up gives 0.5 in unit 0 and 0.1 with the default resolution.
     */
    private float stepOffset(float value, boolean increase) {
        float adjusted = Float.parseFloat(decimalFormat.format(value));

        if (deviceManager.getSmartDevice().getTemperatureUnit() == 0) {
            if (increase) {
                adjusted += 0.5F;
            } else {
                adjusted -= 0.5F;
            }
        } else if (increase) {
            adjusted += temperatureResolution;
        } else {
            adjusted -= temperatureResolution;
        }

        return adjusted;
    }

    /**
     * Requests id 30; onClick writes rl3OnTimeCmpOnValue back under id 30.
     */
    private void readRl3OnTimeCmpOn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 30});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OffTimeCmpOnValue moves up in whole steps, capped at 255 (id 31).
     */
    private void increaseRl3OffTimeCmpOn(View view) {
        rl3OffTimeCmpOnValue = incrementField(rl3OffTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmCmpOnField, 3);
    }

    private float stepTemperature(float value, boolean increase) {
        // The input is rounded first, so 3.96 becomes 4.0 before the step and 3.0 or 5.0 comes
        // back.
        float adjusted = Float.parseFloat(decimalFormat.format(value));

        // These parameters move in whole units in every temperature unit. getSmartDevice() must
        // not be null when this runs.
        if (deviceManager.getSmartDevice().getTemperatureUnit() == 0) {
            if (increase) {
                adjusted += 1.0F;
            } else {
                adjusted -= 1.0F;
            }
        } else if (increase) {
            adjusted += 1.0F;
        } else {
            adjusted -= 1.0F;
        }

        return adjusted;
    }

    /**
     * Requests id 36; onClick writes rl3OnTimeDefValue back under id 36.
     */
    private void readRl3OnTimeDef() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 36});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OffTimeCmpOnValue moves down in whole steps and never goes below 1.
     */
    private void decreaseRl3OffTimeCmpOn(View view) {
        rl3OffTimeCmpOnValue = decrementField(rl3OffTimeCmpOnValue, 1.0f, 255.0f, binding.parameterPanel.rl3OfTmCmpOnField, 3);
    }

    /**
     * Shown after the last queued step succeeds, once the upload has been started. OK closes the
     * screen.
     */
    private void showUpdateSuccess() {
        DialogUtils.showMessageDialog(ChangeFDESettingV3.this,
                getString(StringIds.app_name),
                localizedStrings.get("ParameterChanged", "Values are successfully updated."),
                localizedStrings.get("OK", "Okay"), false,
                (dialog, which) -> onSuccessDialogOk(dialog, which));
    }

    /**
     * Requests id 32; onClick writes rl3OpCmpOffValue back under id 32.
     */
    private void readRl3OpCmpOff() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 32});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * cutInNormalValue moves up with the cut-value step, capped at maxTemperature.
     */
    private void increaseCutInNormal(View view) {
        cutInNormalValue = incrementField(cutInNormalValue, minTemperature, maxTemperature, binding.parameterPanel.cutInNormalField, 1);
    }

    /**
     * Shown when a write reply has a status other than 1. OK closes the screen.
     */
    private void showUpdateFailure() {
        DialogUtils.showMessageDialog(ChangeFDESettingV3.this,
                getString(StringIds.app_name),
                localizedStrings.get("FailedToChangeParam", "Failed to change the parameters. Please retry again."),
                localizedStrings.get("OK", "Okay"), false,
                (dialog, which) -> onFailureDialogOk(dialog, which));
    }

    /**
     * Requests id 29; onClick writes rl3OpCmpOnValue back under id 29.
     */
    private void readRl3OpCmpOn() {
        try {
            sendCommandIfReady(CommandType.READ_FCR_PARAMETERS, new byte[]{1, 29});
            return;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return;
        }
    }

    /**
     * rl3OpCmpOffValue moves up in whole steps, capped at 4 (id 32).
     */
    private void increaseRl3OpCmpOff(View view) {
        rl3OpCmpOffValue = incrementField(rl3OpCmpOffValue, 0.0f, 4.0f, binding.parameterPanel.rl3OpCmpOfField, 3);
    }

    /**
     * Sends one encoded step, but only while the manager reports connected. It shows the progress
     * dialog and hands off to sendCommandIfReady, which adds the readiness check and the 700 ms
     * delay. When not connected, the connect-first dialog appears and pendingParameters keeps its
     * entries, so the write stops at the current head.
     */
    private void sendFdeParameter(byte[] data) {
        try {
            SmartDeviceManager manager = this.deviceManager;
            if (manager != null && manager.getConnected()) {
                showProgressDialog(null);
                DeviceUtils.bytesToHex(data);
                sendCommandIfReady(CommandType.SET_FDE_PARAMETERS, data);
                return;
            }
            MyBugfender.Log.d(TAG, "updateFDEParameter smartDeviceManager");
            DialogUtils.showHtmlDialog(getString(StringIds.app_name),
                    localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"), this, false);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Status text from the library goes straight to the status label.
     */
    @Override
    public void onStatus(SmartDevice device, String message) {
        showStatus(message);
    }

    /**
     * These callbacks are left empty; command results are handled in onCommandComplete.
     */
    @Override
    public void onRawData(SmartDevice device, boolean isConnected, ByteArrayOutputStream responseBuffer) {
    }

    @Override
    public void onConnectionChanged(SmartDevice device, String data, Boolean result) {
    }

    @Override
    public void onRssiUpdate(SmartDevice device, int first, int second, double value, String text) {
    }

    /**
     * The progress text joins the counts and the message without a space, for example
     * "3/10Parameter are loaded successfully".
     */
    @Override
    public void onProgress(SmartDevice device, int progress, int total) {
        showProgressDialog(progress + "/" + total + localizedStrings.get("ReadSuccess", "Parameter are loaded successfully"));
    }

    /**
     * Resets the UI to disconnected and stops the polling chain. The null test is on uiHandler,
     * which onCreate creates together with delayHandler. The first disconnect after a connect
     * attempt or a timeout offers a reconnect. A disconnect after a successful connect, or a
     * repeated one, offers only the way back to ChooseActionV2.
     */
    @Override
    public void onDisconnected(SmartDevice device) {
        hideProgressDialog();
        postConnectionState(false);
        if (uiHandler != null) {
            delayHandler.removeCallbacks(readRetryRunnable);
        }
        binding.progressBar.setIndeterminate(false);
        showStatus(localizedStrings.get("Disconnected", "Disconnected"));
        if (!reconnectPending) {
            reconnectPending = true;
            showConnectFailureDialog();
            return;
        }
        DialogUtils.showMessageDialog(ChangeFDESettingV3.this,
                getString(StringIds.app_name),
                localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                localizedStrings.get("OK", "Okay"), false,
                (dialog, which) -> onExitToChooseAction(dialog, which));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        if (smartDevice == null || deviceManager == null) {
            MyBugfender.Log.d(TAG, "onClick smartDeviceManager");
            DialogUtils.showHtmlDialog(getString(StringIds.app_name),
                    localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                    this,
                    false);
            return;
        }

        Boolean ready = deviceManager.isReady();
        if (Boolean.FALSE.equals(ready)) {
            MyBugfender.Log.d(TAG, "onClick isReady smartDeviceManager");
            DialogUtils.showHtmlDialog(getString(StringIds.app_name),
                    localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                    this,
                    false);
            return;
        }

        if (view.getId() != ViewIds.save_button) {
            return;
        }

        if (isUnchanged()) {
            DialogUtils.showMessageDialog(ChangeFDESettingV3.this, getString(StringIds.app_name), localizedStrings.get("PleaseChangeAtleastOneParameter", "Please change at least one parameter."), localizedStrings.get("OK", "Okay"), false, (dialog, which) -> dialog.dismiss());
            return;
        }

        // The calls run in ascending id order. All steps of one parameter are written before the
        // next parameter starts.
        queueParameterChange(savedOffsetValue, offsetValue, 5);
        queueParameterChange(savedDoorClosure, doorClosureValue, 6);
        queueParameterChange(savedDefrostStart, defrostStartValue, 13);
        queueParameterChange(savedDefrostEnd, defrostEndValue, 14);
        queueParameterChange(savedCutInNormal, cutInNormalValue, 15);
        queueParameterChange(savedCutOutNormal, cutOutNormalValue, 16);
        queueParameterChange(savedCutInEco, cutInEcoValue, 17);
        queueParameterChange(savedCutOutEco, cutOutEcoValue, 18);
        queueParameterChange(savedRl2OpCmpOn, rl2OpCmpOnValue, 20);
        queueParameterChange(savedRl2OnTimeCmpOn, rl2OnTimeCmpOnValue, 21);
        queueParameterChange(savedRl2OffTimeCmpOn, rl2OffTimeCmpOnValue, 22);
        queueParameterChange(savedRl2OpCmpOff, rl2OpCmpOffValue, 23);
        queueParameterChange(savedRl2OnTimeCmpOff, rl2OnTimeCmpOffValue, 24);
        queueParameterChange(savedRl2OffTimeCmpOff, rl2OffTimeCmpOffValue, 25);
        queueParameterChange(savedRl2OpDef, rl2OpDefValue, 26);
        queueParameterChange(savedRl2OnTimeDef, rl2OnTimeDefValue, 27);
        queueParameterChange(savedRl2OffTimeDef, rl2OffTimeDefValue, 28);
        queueParameterChange(savedRl3OpCmpOn, rl3OpCmpOnValue, 29);
        queueParameterChange(savedRl3OnTimeCmpOn, rl3OnTimeCmpOnValue, 30);
        queueParameterChange(savedRl3OffTimeCmpOn, rl3OffTimeCmpOnValue, 31);
        queueParameterChange(savedRl3OpCmpOff, rl3OpCmpOffValue, 32);
        queueParameterChange(savedRl3OnTimeCmpOff, rl3OnTimeCmpOffValue, 33);
        queueParameterChange(savedRl3OffTimeCmpOff, rl3OffTimeCmpOffValue, 34);
        queueParameterChange(savedRl3OpDef, rl3OpDefValue, 35);
        queueParameterChange(savedRl3OnTimeDef, rl3OnTimeDefValue, 36);
        queueParameterChange(savedRl3OffTimeDef, rl3OffTimeDefValue, 37);
        queueParameterChange(savedDtt, dttValue, 38);
        queueParameterChange(savedMdd, mddValue, 39);
        queueParameterChange(savedDbc, dbcValue, 40);
        queueParameterChange(savedDsp, dspValue, 41);
        queueParameterChange(savedDep, depValue, 42);
        queueParameterChange(savedEpd, epdValue, 43);
        queueParameterChange(savedDrO, drOValue, 44);
        queueParameterChange(savedEsa, esaValue, 45);
        queueParameterChange(savedEsn, esnValue, 46);
        queueParameterChange(savedNrn, nrnValue, 47);
        MyBugfender.Log.d(TAG, "parameterList size => " + pendingParameters.size());
        // An empty queue means nothing to write, so no progress dialog or command follows.
        if (pendingParameters == null || pendingParameters.isEmpty()) {
            return;
        }
        // Polling stops for the whole write, so no EVENT_COUNT command interleaves with the queued
        // steps. The failure path may restart it.
        delayHandler.removeCallbacks(readRetryRunnable);
        delayHandler.removeCallbacksAndMessages(null);
        showProgressDialog(null);
        // Only the first step is sent here. The rest are chained from onCommandComplete as each
        // success reply arrives.
        sendFdeParameter(encodeParameter((ParameterModel) pendingParameters.get(0)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getWindow(), ColorIds.status_bar, true);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_change_fde_setting);
        setRootView(binding.getRoot());
        localizedStrings = LocalizedStrings.getInstance();
        SmartDeviceManager manager = ((TechnicianApp) getApplicationContext()).getBleManager();
        deviceManager = manager;
        if (manager != null) {
            manager.setListener(this);
        }
        AppInitializer.initialize();
        setupToolbar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.titleText.setText(getString(StringIds.app_name));
        binding.toolbarLayout.backButton.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // RECEIVER_EXPORTED and this registerReceiver overload exist from API 33; older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothStateReceiver, filter);
        }

        try {
            binding.toolbarLayout.subtitleText.setText(
                    TechnicianUtils.getAppVersionLabel(
                            ChangeFDESettingV3.this,
                            "Change Controller Settings"));
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        try {
            // deviceModel stays null if the extra is absent, and initLabels reads it a few lines
            // later.
            deviceModel = (DeviceModel) getIntent().getParcelableExtra("KeyDeviceModel");
            defaultResolution = (float) getIntent().getDoubleExtra("key_resolution", 0.10000000149011612d);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setGroupingSeparator('.');
        // Pattern 0.0 always prints one decimal, so 7 prints 7.0 and -27.96 prints -28.0. English
        // symbols keep the decimal point a dot, so Float.parseFloat can read the text back.
        decimalFormat = new DecimalFormat("0.0", symbols);
        uiHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler(Looper.getMainLooper());
        initLabels();
        bindClickListeners();
        // With Bluetooth off only the enable request is made, and no read starts here.
        if (!BluetoothAdapterHelper.isEnabled(this)) {
            BluetoothAdapterHelper.requestEnable(this);
        } else {
            SmartDeviceManager currentManager = this.deviceManager;
            if (currentManager != null) {
                // A manager that is already disconnected gets the connect-first dialog and no
                // read.
                if (currentManager.isDisconnected()) {
                    MyBugfender.Log.d(TAG, "fetchCommand: smartDeviceManager");
                    DialogUtils.showHtmlDialog(getString(StringIds.app_name),
                            localizedStrings.get("ConnectDeviceFirst", "Device is not connected, please connect again"),
                            this,
                            false);
                    return;
                }
                // An existing connection is reused: the read sequence starts at GUI_VERSION
                // without a new connect. reconnectPending set to true makes a later disconnect
                // show the exit prompt.
                reconnectPending = true;
                binding.progressBar.setIndeterminate(true);
                smartDevice = this.deviceManager.getSmartDevice();
                showStatus(localizedStrings.get("ReadingParameters", "Reading parameters..."));
                readStep = ReadStep.GUI_VERSION;
                uiHandler.post(dispatchStepRunnable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        MyBugfender.Log.w(TAG, "onDestroy");
        BroadcastReceiver receiver = this.bluetoothStateReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        Handler handler = delayHandler;
        if (handler != null) {
            handler.removeCallbacks(readRetryRunnable);
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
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
            DialogUtils.showTwoButtonDialog(
                    ChangeFDESettingV3.this,
                    getString(StringIds.app_name),
                    localizedStrings.get("GoBack", "Are You Sure you want to go back?"),
                    false,
                    localizedStrings.get("YES", "Yes"),
                    (dialog, which) -> onExitConfirmed(dialog, which),
                    localizedStrings.get("NO", "No"),
                    (dialog, which) -> dialog.dismiss());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConnected(SmartDevice device) {
        reconnectPending = true;
        showStatus(localizedStrings.get("Connected", "Connected"));
        this.smartDevice = device;
        postConnectionState(true);
        runOnUiThread(() -> onConnectedUi());
        try {
            if (deviceManager != null) {
                showStatus(localizedStrings.get("ReadingParameters", "Reading parameters..."));
                readStep = ReadStep.GUI_VERSION;
                uiHandler.post(dispatchStepRunnable);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    @Override
    public void onCommandComplete(SmartDevice device, final ArrayList commandResponses, ByteArrayOutputStream responseBuffer) {
        try {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.removeCallbacks(readTimeoutRunnable);
            }
            if (commandResponses != null && !commandResponses.isEmpty()) {
                for (CommandResponse response : (ArrayList<CommandResponse>) commandResponses) {
                    if (response.commandType == CommandType.SET_FDE_PARAMETERS) {
                        // Probe reply. Only status 1 is used; any other status leaves
                        // resolutionPending set, so later write replies keep coming to this
                        // branch.
                        if (resolutionPending) {
                            if (response.StatusId == 1) {
                                ByteReader reader = new ByteReader(responseBuffer.toByteArray());
                                reader.read();
                                // After reader.read(), readUnsignedShort divided by 10 is the new
                                // cut-in, so 401 gives 40.1. With a saved cut-in of 40.0 the
                                // resolution rounds to 0.1, while a move of 0.5 or more is kept
                                // unrounded.
                                float measured = reader.readUnsignedShort() / 10.0F;
                                temperatureResolution = Math.abs(savedCutInNormal - measured);
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                                symbols.setGroupingSeparator('.');
                                NumberFormat formatter = new DecimalFormat("0.0", symbols);
                                float resolution = temperatureResolution;
                                if (resolution < 0.5F) {
                                    temperatureResolution = Float.parseFloat(formatter.format(resolution));
                                }
                                // Cleared before the restore is sent, so the restore's reply takes
                                // the write-queue path, where an empty queue makes it do nothing.
                                resolutionPending = false;
                                MyBugfender.Log.d(TAG, "Resolution for CUT IN NORMAL in \u2109 => " + temperatureResolution);
                                // Step Cut-in back to its original value
                                postCommand(CommandType.SET_FDE_PARAMETERS, encodeParameter(new ParameterModel((byte) 1, 15, !resolutionCorrectionUp)));
                            }
                        } else if (response.StatusId == 1) {
                            // Status 1 for a queued step drops the head and sends the next. When
                            // the queue empties, the code uploads, commits the baseline and shows
                            // success. A reply that finds the queue already empty, such as the
                            // probe's restore reply, is ignored.
                            if (!pendingParameters.isEmpty()) {
                                pendingParameters.remove(0);
                                if (!pendingParameters.isEmpty()) {
                                    sendFdeParameter(encodeParameter((ParameterModel) pendingParameters.get(0)));
                                } else {
                                    hideProgressDialog();
                                    sendChangedParameters(device);
                                    commitValues();
                                    showUpdateSuccess();
                                }
                            }
                        } else {
                            // Any other status aborts the write and discards the remaining steps.
                            // Polling restarts only if it had already run all twelve times.
                            hideProgressDialog();
                            showUpdateFailure();
                            pendingParameters.clear();
                            pendingParameters = new ArrayList();
                            if (retryCount >= 12) {
                                retryCount = 0;
                                delayHandler.postDelayed(readRetryRunnable, 30000L);
                            }
                        }
                    }
                    if (response.commandType == CommandType.READ_FCR_PARAMETERS) {
                        if (response.StatusId == 1 || response.StatusId == 4) {
                            // Status 4: the controller does not support the parameter
                            if (response.Title.equalsIgnoreCase("fcr_gui_version")) {
                                // The GUI version reply only sets minTemperature; no field value
                                // is stored.
                                parseGuiVersion(response.Data);
                            } else if (response.Title.equalsIgnoreCase("fcr_offset_value")) {
                                if (response.StatusId == 4) {
                                    savedOffsetValue = 99999.0f;
                                    offsetValue = 99999.0f;
                                } else {
                                    savedOffsetValue = Float.parseFloat(response.Data);
                                    offsetValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("fcr_door_closure")) {
                                if (response.StatusId == 4) {
                                    savedDoorClosure = 99999.0f;
                                    doorClosureValue = 99999.0f;
                                } else {
                                    savedDoorClosure = Float.parseFloat(response.Data);
                                    doorClosureValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-in Value in Normal Mode")) {
                                if (response.StatusId == 4) {
                                    savedCutInNormal = 99999.0f;
                                    cutInNormalValue = 99999.0f;
                                } else {
                                    savedCutInNormal = Float.parseFloat(response.Data);
                                    cutInNormalValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-Out Value in Normal Mode")) {
                                if (response.StatusId == 4) {
                                    savedCutOutNormal = 99999.0f;
                                    cutOutNormalValue = 99999.0f;
                                } else {
                                    savedCutOutNormal = Float.parseFloat(response.Data);
                                    cutOutNormalValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-in Value in ECO Mode")) {
                                if (response.StatusId == 4) {
                                    savedCutInEco = 99999.0f;
                                    cutInEcoValue = 99999.0f;
                                } else {
                                    savedCutInEco = Float.parseFloat(response.Data);
                                    cutInEcoValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("Cut-Out Value in ECO Mode")) {
                                if (response.StatusId == 4) {
                                    savedCutOutEco = 99999.0f;
                                    cutOutEcoValue = 99999.0f;
                                } else {
                                    savedCutOutEco = Float.parseFloat(response.Data);
                                    cutOutEcoValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("Defrost Start Time")) {
                                if (response.StatusId == 4) {
                                    savedDefrostStart = 99999.0f;
                                    defrostStartValue = 99999.0f;
                                } else {
                                    savedDefrostStart = Float.parseFloat(response.Data);
                                    defrostStartValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("Defrost End Time")) {
                                if (response.StatusId == 4) {
                                    savedDefrostEnd = 99999.0f;
                                    defrostEndValue = 99999.0f;
                                } else {
                                    savedDefrostEnd = Float.parseFloat(response.Data);
                                    defrostEndValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OpCmpOn")) {
                                if (response.StatusId == 4) {
                                    savedRl2OpCmpOn = 99999.0f;
                                    rl2OpCmpOnValue = 99999.0f;
                                } else {
                                    savedRl2OpCmpOn = Float.parseFloat(response.Data);
                                    rl2OpCmpOnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OnTmCmpOn")) {
                                if (response.StatusId == 4) {
                                    savedRl2OnTimeCmpOn = 99999.0f;
                                    rl2OnTimeCmpOnValue = 99999.0f;
                                } else {
                                    savedRl2OnTimeCmpOn = Float.parseFloat(response.Data);
                                    rl2OnTimeCmpOnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OfTmCmpOn")) {
                                if (response.StatusId == 4) {
                                    savedRl2OffTimeCmpOn = 99999.0f;
                                    rl2OffTimeCmpOnValue = 99999.0f;
                                } else {
                                    savedRl2OffTimeCmpOn = Float.parseFloat(response.Data);
                                    rl2OffTimeCmpOnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OpCmpOf")) {
                                if (response.StatusId == 4) {
                                    savedRl2OpCmpOff = 99999.0f;
                                    rl2OpCmpOffValue = 99999.0f;
                                } else {
                                    savedRl2OpCmpOff = Float.parseFloat(response.Data);
                                    rl2OpCmpOffValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OnTmCmpOf")) {
                                if (response.StatusId == 4) {
                                    savedRl2OnTimeCmpOff = 99999.0f;
                                    rl2OnTimeCmpOffValue = 99999.0f;
                                } else {
                                    savedRl2OnTimeCmpOff = Float.parseFloat(response.Data);
                                    rl2OnTimeCmpOffValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OfTmCmpOf")) {
                                if (response.StatusId == 4) {
                                    savedRl2OffTimeCmpOff = 99999.0f;
                                    rl2OffTimeCmpOffValue = 99999.0f;
                                } else {
                                    savedRl2OffTimeCmpOff = Float.parseFloat(response.Data);
                                    rl2OffTimeCmpOffValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OpDef")) {
                                if (response.StatusId == 4) {
                                    savedRl2OpDef = 99999.0f;
                                    rl2OpDefValue = 99999.0f;
                                } else {
                                    savedRl2OpDef = Float.parseFloat(response.Data);
                                    rl2OpDefValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OnTmDef")) {
                                if (response.StatusId == 4) {
                                    savedRl2OnTimeDef = 99999.0f;
                                    rl2OnTimeDefValue = 99999.0f;
                                } else {
                                    savedRl2OnTimeDef = Float.parseFloat(response.Data);
                                    rl2OnTimeDefValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL2OfTmDef")) {
                                if (response.StatusId == 4) {
                                    savedRl2OffTimeDef = 99999.0f;
                                    rl2OffTimeDefValue = 99999.0f;
                                } else {
                                    savedRl2OffTimeDef = Float.parseFloat(response.Data);
                                    rl2OffTimeDefValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OpCmpOn")) {
                                if (response.StatusId == 4) {
                                    savedRl3OpCmpOn = 99999.0f;
                                    rl3OpCmpOnValue = 99999.0f;
                                } else {
                                    savedRl3OpCmpOn = Float.parseFloat(response.Data);
                                    rl3OpCmpOnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OnTmCmpOn")) {
                                if (response.StatusId == 4) {
                                    savedRl3OnTimeCmpOn = 99999.0f;
                                    rl3OnTimeCmpOnValue = 99999.0f;
                                } else {
                                    savedRl3OnTimeCmpOn = Float.parseFloat(response.Data);
                                    rl3OnTimeCmpOnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OfTmCmpOn")) {
                                if (response.StatusId == 4) {
                                    savedRl3OffTimeCmpOn = 99999.0f;
                                    rl3OffTimeCmpOnValue = 99999.0f;
                                } else {
                                    savedRl3OffTimeCmpOn = Float.parseFloat(response.Data);
                                    rl3OffTimeCmpOnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OpCmpOf")) {
                                if (response.StatusId == 4) {
                                    savedRl3OpCmpOff = 99999.0f;
                                    rl3OpCmpOffValue = 99999.0f;
                                } else {
                                    savedRl3OpCmpOff = Float.parseFloat(response.Data);
                                    rl3OpCmpOffValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OnTmCmpOf")) {
                                if (response.StatusId == 4) {
                                    savedRl3OnTimeCmpOff = 99999.0f;
                                    rl3OnTimeCmpOffValue = 99999.0f;
                                } else {
                                    savedRl3OnTimeCmpOff = Float.parseFloat(response.Data);
                                    rl3OnTimeCmpOffValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OfTmCmpOf")) {
                                if (response.StatusId == 4) {
                                    savedRl3OffTimeCmpOff = 99999.0f;
                                    rl3OffTimeCmpOffValue = 99999.0f;
                                } else {
                                    savedRl3OffTimeCmpOff = Float.parseFloat(response.Data);
                                    rl3OffTimeCmpOffValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OpDef")) {
                                if (response.StatusId == 4) {
                                    savedRl3OpDef = 99999.0f;
                                    rl3OpDefValue = 99999.0f;
                                } else {
                                    savedRl3OpDef = Float.parseFloat(response.Data);
                                    rl3OpDefValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OnTmDef")) {
                                if (response.StatusId == 4) {
                                    savedRl3OnTimeDef = 99999.0f;
                                    rl3OnTimeDefValue = 99999.0f;
                                } else {
                                    savedRl3OnTimeDef = Float.parseFloat(response.Data);
                                    rl3OnTimeDefValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("RL3OfTmDef")) {
                                if (response.StatusId == 4) {
                                    savedRl3OffTimeDef = 99999.0f;
                                    rl3OffTimeDefValue = 99999.0f;
                                } else {
                                    savedRl3OffTimeDef = Float.parseFloat(response.Data);
                                    rl3OffTimeDefValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("dtt")) {
                                if (response.StatusId == 4) {
                                    savedDtt = 99999.0f;
                                    dttValue = 99999.0f;
                                } else {
                                    savedDtt = Float.parseFloat(response.Data);
                                    dttValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("mdd")) {
                                if (response.StatusId == 4) {
                                    savedMdd = 99999.0f;
                                    mddValue = 99999.0f;
                                } else {
                                    savedMdd = Float.parseFloat(response.Data);
                                    mddValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("dbc")) {
                                if (response.StatusId == 4) {
                                    savedDbc = 99999.0f;
                                    dbcValue = 99999.0f;
                                } else {
                                    savedDbc = Float.parseFloat(response.Data);
                                    dbcValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("dsp")) {
                                if (response.StatusId == 4) {
                                    savedDsp = 99999.0f;
                                    dspValue = 99999.0f;
                                } else {
                                    savedDsp = Float.parseFloat(response.Data);
                                    dspValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("dep")) {
                                if (response.StatusId == 4) {
                                    savedDep = 99999.0f;
                                    depValue = 99999.0f;
                                } else {
                                    savedDep = Float.parseFloat(response.Data);
                                    depValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("epd")) {
                                if (response.StatusId == 4) {
                                    savedEpd = 99999.0f;
                                    epdValue = 99999.0f;
                                } else {
                                    savedEpd = Float.parseFloat(response.Data);
                                    epdValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("DrO")) {
                                if (response.StatusId == 4) {
                                    savedDrO = 99999.0f;
                                    drOValue = 99999.0f;
                                } else {
                                    savedDrO = Float.parseFloat(response.Data);
                                    drOValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("ESa")) {
                                if (response.StatusId == 4) {
                                    savedEsa = 99999.0f;
                                    esaValue = 99999.0f;
                                } else {
                                    savedEsa = Float.parseFloat(response.Data);
                                    esaValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("ESn")) {
                                if (response.StatusId == 4) {
                                    savedEsn = 99999.0f;
                                    esnValue = 99999.0f;
                                } else {
                                    savedEsn = Float.parseFloat(response.Data);
                                    esnValue = Float.parseFloat(response.Data);
                                }
                            } else if (response.Title.equalsIgnoreCase("nrn")) {
                                if (response.StatusId == 4) {
                                    savedNrn = 99999.0f;
                                    nrnValue = 99999.0f;
                                } else {
                                    savedNrn = Float.parseFloat(response.Data);
                                    nrnValue = Float.parseFloat(response.Data);
                                }
                            }
                            // Any status 1 or 4 reply advances the sequence, even one whose title
                            // matched no branch above.
                            Handler stepHandler = uiHandler;
                            if (stepHandler != null) {
                                stepHandler.post(advanceStepRunnable);
                            }
                        } else if (response.StatusId == 0 || response.StatusId == 2 || response.StatusId == 3) {
                            DialogUtils.showMessageDialog(ChangeFDESettingV3.this, null, localizedStrings.get("ErrorReadParameter", "Error in reading parameter. Please try again."), null, false, (dialog, which) -> onReadErrorExit(dialog, which));
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    @Override
    public void onAckProgress(SmartDevice device, int first, int second) {
    }

    @Override
    public void onCommandData(SmartDevice device, CommandType commandType, ArrayList commandResponses, ByteArrayOutputStream responseBuffer) {
    }

    /**
     * Watches the adapter state. Going off shows the disconnected state and asks to enable
     * Bluetooth again. Coming on repeats the enable request only when a manager exists.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // requireNonNull throws on a null action before the empty check runs.
            Objects.requireNonNull(action);
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (bluetoothState == BluetoothAdapter.STATE_OFF) {
                    postConnectionState(false);
                    BluetoothAdapterHelper.requestEnable(ChangeFDESettingV3.this);
                    return;
                }
                if (bluetoothState == BluetoothAdapter.STATE_ON && ChangeFDESettingV3.this.deviceManager != null) {
                    BluetoothAdapterHelper.requestEnable((Activity) context);
                }
            }
        }
    };
}

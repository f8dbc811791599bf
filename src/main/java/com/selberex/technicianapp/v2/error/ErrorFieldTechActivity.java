/*
 * Shows live readings from one cooler controller, found by a Bluetooth LE scan for the MAC address
 * carried in the error message of the launching intent. onCreate reads that message, builds the
 * scanner with this activity as its callback and calls startScan, which filters on the address and
 * starts a timer that rewrites the status line every 300 ms. When onDeviceFound sees the matching
 * address, it stops the timer and hands the device to showDeviceState on the UI thread. That
 * method picks a reading kind by device type and fills the door, compressor, auxiliary, status,
 * voltage and temperature labels. A failed scan shows a dialog whose button ends the whole
 * process.
 */
package com.selberex.technicianapp.v2.error;

import app.technician.DialogUtils;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds2;

import base.BaseActivity;

import app.databinding.ProgressImageBinding;

import app.device.DeviceUtils;

import readings.ReadingSet;
import readings.Type61Reading;
import readings.Type62Reading;
import readings.Type8Reading;

import message.ErrorMessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import app.technician.TechnicianUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Acts as its own ScannerCallback, so scan results arrive in onDeviceFound, onScanFinished and
 * onScanFailed. The handler, scanStartTime and timerRunnable together drive the elapsed-time
 * display.
 */
public class ErrorFieldTechActivity extends BaseActivity implements ScannerCallback {
    private BluetoothLeScanner scanner = null;
    /**
     * Set true when the target device is found and false when a scan finishes; startScan also
     * toggles it around stopping the previous scan.
     */
    private boolean scanning = false;
    /**
     * Created on the main looper in onCreate, so timerRunnable always runs on the UI thread.
     */
    private Handler handler = null;
    /**
     * One-decimal formatter for temperatures given in tenths of a degree; English symbols keep '.'
     * as the decimal mark whatever the device locale, so 5.2 prints as "5.2".
     */
    private DecimalFormat decimalFormat = null;
    /**
     * SystemClock.uptimeMillis at the moment startScanTimer ran; timerRunnable subtracts it to get
     * elapsed time, which therefore excludes time spent in deep sleep.
     */
    private long scanStartTime = 0;
    private ProgressImageBinding binding = null;
    /**
     * Read from the intent extra; its MAC address decides which device is scanned for and
     * displayed. Stays null if the intent or extra is missing.
     */
    private ErrorMessage errorMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), StyleIds2.statusBarStyle, true);
        binding = DataBindingUtil.setContentView(this, LayoutIds.errorFieldTechLayout);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.screenTitleView.setText(getString(StringIds.screenTitle));
        TechnicianUtils.applySystemBarPadding(binding.getRoot());

        handler = new Handler(Looper.getMainLooper());
        // Built once here and reused by showDeviceState for every temperature it formats.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setGroupingSeparator('.');
        decimalFormat = new DecimalFormat("0.0", symbols);

        // A failure while building the version label is only logged, so the screen still opens
        // without it.
        try {
            binding.toolbarBinding.titleView.setText(TechnicianUtils.getAppVersionLabel(this, "Controller Monitor"));
        } catch (Exception ex) {
            MyBugfender.Log.e("ErrorFieldTechActivity", ex);
        }


        // Any exception while reading the extra is logged and leaves errorMessage null.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                errorMessage = intent.getParcelableExtra("key_error_message");
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ErrorFieldTechActivity", ex);
        }

        // The scanner reports back to this activity through ScannerCallback, and scanning starts
        // at once with no user action.
        this.scanner = new BluetoothLeScanner("ErrorFieldTechActivity", this, this, false, false, true, false);
        startScan();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so timerRunnable cannot reschedule itself after the activity
        // is gone; then the running scan is stopped.
        stopScanTimer();
        if (this.scanner != null) {
            this.scanner.stopScanDevice();
        }
        super.onDestroy();
    }

    @Override
    public void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, SmartDevice device,
                              Context context, boolean deviceTypeInManufacture, SmartDeviceModel deviceModel) {
        // Every reported device passes through here; only the one whose address equals the
        // message's MAC, ignoring case, updates the screen. The scan is not stopped here, so any
        // further report of the same device redraws the labels.
        if (device != null && deviceStore != null) {
            if (device.getAddress().equalsIgnoreCase(errorMessage.getMacAddress())) {
                this.scanning = true;
                // Stopping the timer keeps its next tick from overwriting the found message below.
                stopScanTimer();
                postStatus("Device Found Mac: " + device.getAddress());
                postDeviceState(device);
            }
        }
    }

    @Override
    public void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context,
                               boolean deviceTypeInManufacture) {
        this.scanning = false;
    }

    @Override
    public void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context,
                             boolean deviceTypeInManufacture, int errorCode) {
        // The error code is turned into text by the scanner class; the dialog's button runs
        // exitApp, which closes the task's activities and the process.
        DialogUtils.showMessageDialog(this, null, BluetoothLeScanner.scanFailureToString(errorCode), null, false, this::exitApp);
    }

    /**
     * Maps an auxiliary output code to a label looked up through localizer with a key and English
     * text. Codes 0 to 6 are known; 0 gives "N/A" without lookup, and any other code gives an
     * empty name, so a code of 7 yields a label of ": Off".
     */
    private String getAuxName(int code) {
        switch (code) {
            case 0:
                return "N/A";
            case 1:
                return localizer.get("CompressorFan", "Compressor");
            case 2:
                return localizer.get("EvaporatorFan", "Evaporator Fan");
            case 3:
                return localizer.get("CondenserFan", "Condenser Fan");
            case 4:
                return localizer.get("Light", "Light");
            case 5:
                return localizer.get("Heater", "Heater");
            case 6:
                return localizer.get("Other", "Other");
            default:
                return "";
        }
    }

    /**
     * Can be called from any thread: runOnUiThread runs showStatus at once when already on the UI
     * thread and posts it otherwise.
     */
    private void postStatus(String status) {
        this.runOnUiThread(() -> showStatus(status));
    }

    private void showStatus(String status) {
        // labelText2 is the single status line shared by the timer, the found message and the
        // blank-MAC message.
        this.binding.labelText2.setText(status);
    }

    /**
     * Restarts scanning from a clean state: any pending timer tick and any running scan are
     * stopped before a new scan begins.
     */
    private void startScan() {
        if (this.scanner != null) {
            stopScanTimer();
            this.scanning = true;
            this.scanner.stopScanDevice();
            this.scanning = false;
            // A blank MAC skips scanning entirely and only shows a message, with no timer running.
            if (!TextUtils.isEmpty(this.errorMessage.getMacAddress())) {
                this.binding.progressBar.setIndeterminate(true);
                startScanTimer();
                // The address is upper-cased before being set as the scan filter; onDeviceFound
                // compares it ignoring case.
                this.scanner.setSpecificMacAddressForScanning(this.errorMessage.getMacAddress().toUpperCase());
                this.scanner.startScanDevice(-1, true, ScanMode.SmartDevices);
                this.binding.progressBar.setIndeterminate(true);
            } else {
                this.binding.labelText2.setText(localizer.get("MacAddressBlank", "Mac Address cannot be blank"));
            }
        }
    }

    /**
     * The first tick is posted with no delay so the status shows "00:00" right away; timerRunnable
     * then reschedules itself.
     */
    private void startScanTimer() {
        this.scanStartTime = SystemClock.uptimeMillis();
        this.handler.postDelayed(timerRunnable, 0);
    }

    /**
     * Removing callbacks cancels the pending next tick, and the progress bar leaves indeterminate
     * mode at the same time.
     */
    private void stopScanTimer() {
        this.handler.removeCallbacks(timerRunnable);
        this.binding.progressBar.setIndeterminate(false);
    }

    /**
     * Called from the scanner callback, so the label work is moved onto the UI thread.
     */
    private void postDeviceState(SmartDevice device) {
        this.runOnUiThread(() -> showDeviceState(device));
    }

    /**
     * Reveals the readings layout and hides the progress bar, then fills labels from the reading
     * that matches the device type: Type8Reading, Type61Reading or Type62Reading. Any other type,
     * or a null reading set, leaves the labels as they were. An exception is logged, and labels
     * set before it keep their new text.
     */
    private void showDeviceState(SmartDevice device) {
        try {
            this.binding.rootLayout.setVisibility(View.VISIBLE);
            this.binding.progressBar.setVisibility(View.GONE);

            ReadingSet smartDeviceModel = device.getSmartDeviceModel().getSollatekDeviceModel();
            if (smartDeviceModel != null) {
                if (device.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB) {
                    Type8Reading type8Reading = smartDeviceModel.getType8Reading();
                    // A missing Type8Reading leaves the labels untouched apart from the visibility
                    // changes above.
                    if (type8Reading != null) {
                        this.binding.labelText6.setText(type8Reading.getStatusText());


                        this.binding.labelText3.setText(String.format("%s: %s", localizer.get("CompressorFan", "Compressor"), type8Reading.isCompressorOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                        this.binding.labelText5.setText(String.format("%s: %s", localizer.get("Light", "Light"), type8Reading.isLightOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                        // For this device type, the slot that other types use for the left
                        // auxiliary output shows the evaporator fan, and the right slot shows the
                        // light; the icons are not changed.
                        this.binding.labelText4.setText(String.format("%s: %s", localizer.get("EvaporatorFan", "Evaporator Fan"), type8Reading.isEvaporatorFanOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                        this.binding.labelText1.setText(String.format("%s: %s", localizer.get("Door", "Door"),
                                type8Reading.isDoorOpen() ? localizer.get("Open", "Open") : localizer.get("CLOSE", "Close")));
                        this.binding.labelText7.setText(String.format("%s", DeviceUtils.formatVoltage(type8Reading.getVoltage())));

                        // -50 means the controller reports no temperature
                        if (type8Reading.isSensorFaulty()) {
                            this.binding.labelText8.setText(localizer.get("Faulty", "Faulty"));
                        } else if (type8Reading.getTemperature() == -50) {
                            this.binding.labelText8.setText("N/A");
                        } else {
                            // The temperature is printed as returned with the Celsius sign,
                            // without the tenths scaling or unit check used for the other two
                            // reading kinds.
                            this.binding.labelText8.setText(String.format("%s \u2103", type8Reading.getTemperature()));
                        }
                    }
                } else if (device.getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
                    // If the reading set has no Type61Reading, the first call below throws and the
                    // catch at the end logs it.
                    Type61Reading type61Reading = smartDeviceModel.getType61Reading();

                    this.binding.labelText3.setText(String.format("%s: %s", localizer.get("CompressorFan", "Compressor"), type61Reading.isCompressorOn() ?
                            localizer.get("On", "On") : localizer.get("Off", "Off")));
                    this.binding.labelText1.setText(String.format("%s: %s", localizer.get("Door", "Door"),
                            type61Reading.isDoorOpen() ? localizer.get("Open", "Open") : localizer.get("CLOSE", "Close")));

                    this.binding.labelText6.setText(type61Reading.getStatusText());
                    this.binding.labelText7.setText(type61Reading.getVoltageText());
                    // Temperature is reported in tenths of a degree
                    if (type61Reading.isSensorFaulty()) {
                        this.binding.labelText8.setText(localizer.get("Faulty", "Faulty"));
                    } else if (Math.abs(type61Reading.getTemperature()) >= 600) {
                        this.binding.labelText8.setText("N/A");
                    } else {
                        // Unit 0 shows Celsius directly; any other unit value scales the tenths to
                        // Celsius first and then passes the result through celsiusToFahrenheit.
                        if (device.getTemperatureUnit() == 0) {
                            double temp = (type61Reading.getTemperature() / 10.0);
                            this.binding.labelText8.setText(String.format("%s \u2103", decimalFormat.format(temp)));
                        } else {
                            // Parsing the reading's text yields the same number as a double, so 52
                            // becomes 52.0 and then 5.2 after dividing by ten.
                            double temp = TechnicianUtils.celsiusToFahrenheit(Double.parseDouble(String.valueOf(type61Reading.getTemperature())) / 10.0);
                            this.binding.labelText8.setText(String.format("%s \u00B0F", decimalFormat.format(temp)));
                        }
                    }

                    // String.valueOf of the aux type is never empty, so this block always runs.
                    if (!TextUtils.isEmpty(String.valueOf(type61Reading.getLeftAuxType()))) {
                        int leftAuxName = type61Reading.getLeftAuxType();
                        // Codes 2 and 3 both show the fan icon, 4 the light icon and 5 the heater
                        // icon. Every other code hides the icon and the left label, although the
                        // label text is still set below. For example, code 5 with the output on
                        // gives the heater icon and "Heater: On".
                        if (leftAuxName == 2 || leftAuxName == 3) {
                            this.binding.leftImage.setVisibility(View.VISIBLE);
                            this.binding.leftImage.setImageResource(DrawableIds.fan_icon);
                            this.binding.labelText4.setVisibility(View.VISIBLE);
                        } else if (leftAuxName == 4) {
                            this.binding.leftImage.setVisibility(View.VISIBLE);
                            this.binding.leftImage.setImageResource(DrawableIds.light_icon);
                            this.binding.labelText4.setVisibility(View.VISIBLE);
                        } else if (leftAuxName == 5) {
                            this.binding.leftImage.setVisibility(View.VISIBLE);
                            this.binding.leftImage.setImageResource(DrawableIds.heater_icon);
                            this.binding.labelText4.setVisibility(View.VISIBLE);
                        } else {
                            this.binding.leftImage.setVisibility(View.INVISIBLE);
                            this.binding.labelText4.setVisibility(View.INVISIBLE);
                        }

                        String leftAuxNameStr = getAuxName(leftAuxName);
                        this.binding.labelText4.setText(String.format("%s: %s", leftAuxNameStr, type61Reading.isLeftAuxOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                    }

                    // The right auxiliary output follows the same code-to-icon rules, using
                    // rightImage and labelText5.
                    if (!TextUtils.isEmpty(String.valueOf(type61Reading.getRightAuxType()))) {
                        int rightAuxName = type61Reading.getRightAuxType();
                        if (rightAuxName == 2 || rightAuxName == 3) {
                            this.binding.rightImage.setVisibility(View.VISIBLE);
                            this.binding.rightImage.setImageResource(DrawableIds.fan_icon);
                            this.binding.labelText5.setVisibility(View.VISIBLE);
                        } else if (rightAuxName == 4) {
                            this.binding.rightImage.setVisibility(View.VISIBLE);
                            this.binding.rightImage.setImageResource(DrawableIds.light_icon);
                            this.binding.labelText5.setVisibility(View.VISIBLE);
                        } else if (rightAuxName == 5) {
                            this.binding.rightImage.setVisibility(View.VISIBLE);
                            this.binding.rightImage.setImageResource(DrawableIds.heater_icon);
                            this.binding.labelText5.setVisibility(View.VISIBLE);
                        } else {
                            this.binding.rightImage.setVisibility(View.INVISIBLE);
                            this.binding.labelText5.setVisibility(View.INVISIBLE);
                        }

                        String rightAuxNameStr = getAuxName(rightAuxName);
                        this.binding.labelText5.setText(String.format("%s: %s", rightAuxNameStr, type61Reading.isRightAuxOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                    }
                } else if (device.getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2) {
                    // Same label layout as the Type61Reading branch, but with different
                    // temperature limits and unit handling.
                    Type62Reading type62Reading = smartDeviceModel.getType62Reading();

                    this.binding.labelText3.setText(String.format("%s: %s", localizer.get("CompressorFan", "Compressor"), type62Reading.isCompressorOn() ?
                            localizer.get("On", "On") : localizer.get("Off", "Off")));
                    this.binding.labelText1.setText(String.format("%s: %s", localizer.get("Door", "Door"),
                            type62Reading.isDoorOpen() ? localizer.get("Open", "Open") : localizer.get("CLOSE", "Close")));

                    this.binding.labelText6.setText(type62Reading.getStatusText());
                    this.binding.labelText7.setText(type62Reading.getVoltageText());
                    if (type62Reading.isSensorFaulty()) {
                        this.binding.labelText8.setText(localizer.get("Faulty", "Faulty"));
                    } else {
                        // Unit 0: tenths are scaled to Celsius, and ±45.0 or beyond shows N/A; 452
                        // becomes 45.2 and shows N/A, while 449 shows "44.9 ℃".
                        if (device.getTemperatureUnit() == 0) {
                            double temp = (type62Reading.getTemperature() / 10.0);
                            if (Math.abs(temp) >= 45.0) {
                                this.binding.labelText8.setText("N/A");
                            } else {
                                this.binding.labelText8.setText(String.format("%s \u2103", decimalFormat.format(temp)));
                            }

                        } else if (device.getTemperatureUnit() == 1) {
                            double temp = (type62Reading.getTemperature() / 10.0);
                            if (Math.abs(temp) >= 113.0) {
                                this.binding.labelText8.setText("N/A");
                            } else {
                                this.binding.labelText8.setText(String.format("%s \u00B0F", decimalFormat.format(temp)));
                            }
                        } else {
                            this.binding.labelText8.setText("N/A");
                        }
                    }

                    // Same code-to-icon mapping as the Type61Reading branch, applied to this
                    // reading's left output.
                    if (!TextUtils.isEmpty(String.valueOf(type62Reading.getLeftAuxType()))) {
                        int leftAuxName = type62Reading.getLeftAuxType();
                        if (leftAuxName == 2 || leftAuxName == 3) {
                            this.binding.leftImage.setVisibility(View.VISIBLE);
                            this.binding.leftImage.setImageResource(DrawableIds.fan_icon);
                            this.binding.labelText4.setVisibility(View.VISIBLE);
                        } else if (leftAuxName == 4) {
                            this.binding.leftImage.setVisibility(View.VISIBLE);
                            this.binding.leftImage.setImageResource(DrawableIds.light_icon);
                            this.binding.labelText4.setVisibility(View.VISIBLE);
                        } else if (leftAuxName == 5) {
                            this.binding.leftImage.setVisibility(View.VISIBLE);
                            this.binding.leftImage.setImageResource(DrawableIds.heater_icon);
                            this.binding.labelText4.setVisibility(View.VISIBLE);
                        } else {
                            this.binding.leftImage.setVisibility(View.INVISIBLE);
                            this.binding.labelText4.setVisibility(View.INVISIBLE);
                        }

                        String leftAuxNameStr = getAuxName(leftAuxName);
                        this.binding.labelText4.setText(String.format("%s: %s", leftAuxNameStr, type62Reading.isLeftAuxOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                    }

                    // Right output of this reading, mirroring the left side with rightImage and
                    // labelText5.
                    if (!TextUtils.isEmpty(String.valueOf(type62Reading.getRightAuxType()))) {
                        int rightAuxName = type62Reading.getRightAuxType();
                        if (rightAuxName == 2 || rightAuxName == 3) {
                            this.binding.rightImage.setVisibility(View.VISIBLE);
                            this.binding.rightImage.setImageResource(DrawableIds.fan_icon);
                            this.binding.labelText5.setVisibility(View.VISIBLE);
                        } else if (rightAuxName == 4) {
                            this.binding.rightImage.setVisibility(View.VISIBLE);
                            this.binding.rightImage.setImageResource(DrawableIds.light_icon);
                            this.binding.labelText5.setVisibility(View.VISIBLE);
                        } else if (rightAuxName == 5) {
                            this.binding.rightImage.setVisibility(View.VISIBLE);
                            this.binding.rightImage.setImageResource(DrawableIds.heater_icon);
                            this.binding.labelText5.setVisibility(View.VISIBLE);
                        } else {
                            this.binding.rightImage.setVisibility(View.INVISIBLE);
                            this.binding.labelText5.setVisibility(View.INVISIBLE);
                        }

                        String rightAuxNameStr = getAuxName(rightAuxName);
                        this.binding.labelText5.setText(String.format("%s: %s", rightAuxNameStr, type62Reading.isRightAuxOn() ?
                                localizer.get("On", "On") : localizer.get("Off", "Off")));
                    }
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ErrorFieldTechActivity", ex);
        }
    }

    /**
     * Matches the DialogInterface.OnClickListener shape so it can be passed as this::exitApp;
     * finishAffinity closes this activity and those below it in the task, then System.exit(0) ends
     * the process.
     */
    private void exitApp(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
        finishAffinity();
        System.exit(0);
    }

    // Shows the elapsed scan time and reschedules itself until stopped
    private final Runnable timerRunnable = new Runnable() {
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void run() {
            try {
                // For example, 75,400 ms elapsed gives 75 s, which splits into minutes 1 and
                // seconds 15 and is shown as "01:15". Minutes keep growing past 59, since there is
                // no hour field.
                long millis = SystemClock.uptimeMillis() - scanStartTime;
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                // Locale.ENGLISH keeps the zero-padded digits in ASCII regardless of the device
                // locale.
                postStatus(localizer.get("ScanningTimer", "Scanning Timer") + " - " + String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
                // Each tick posts the next one 300 ms later, so the display stays within a third
                // of a second of the true time; only stopScanTimer's removeCallbacks ends the
                // chain. If anything above throws, the next tick is never posted and the timer
                // stops.
                handler.postDelayed(timerRunnable, 300);
            } catch (Exception ex) {
                MyBugfender.Log.e("ErrorFieldTechActivity", ex);
            }
        }
    };
}

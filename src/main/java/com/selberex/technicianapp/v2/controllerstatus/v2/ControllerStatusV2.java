/*
 * Shows a controller status snapshot from the launching intent, then scans over Bluetooth LE for
 * the device whose MAC address is in that snapshot and shows its live readings once it is seen.
 * onCreate builds the screen, reads the model, fills labels and values, creates the scanner and
 * starts the scan; results come back through the ScannerCallback methods. While the scan runs, a
 * runnable on a main-looper Handler rewrites the status line every 300 ms with the elapsed time. A
 * matching onDeviceFound stops that timer and posts updateDeviceInfo to the UI thread, which
 * chooses the reading set by device type. A scan failure shows a dialog whose button ends the
 * whole app.
 */
package com.selberex.technicianapp.v2.controllerstatus.v2;

import app.technician.DialogUtils;
import base.BaseActivity;
import app.databinding.DashboardBaseBinding;
import app.device.DeviceUtils;
import com.selberex.technicianapp.v2.controllerstatus.model.ControllerStatusModel;
import readings.ReadingSet;
import readings.Type61Reading;
import readings.Type62Reading;
import readings.Type8Reading;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.technician.TechnicianUtils;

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
import com.zendeto.androidlelibrary.config.DateUtils;

import java.util.Locale;
import java.util.TimeZone;

public class ControllerStatusV2 extends BaseActivity implements ScannerCallback {

    private DashboardBaseBinding binding;
    private ControllerStatusModel statusModel = null;
    /**
     * Created in onCreate and null before that, which is why startScan and onDestroy check it.
     */
    private BluetoothLeScanner mBluetoothLeScanner = null;
    private boolean scanPaused = false;
    /**
     * Main-looper handler used by the timer runnable, startScanTimer and stopScan. It must exist
     * before startScan runs.
     */
    private Handler handler = null;
    /**
     * Uptime in milliseconds at which the current scan's timer started. uptimeMillis does not move
     * with wall-clock changes.
     */
    private long scanStartTime = 0;
    /**
     * Timer tick. It splits the elapsed uptime into minutes and seconds: for example, 75,400 ms
     * gives 75 s, that is 1 minute and 15 seconds, shown as 01:15. Minutes are not wrapped, so
     * past 99 they print with three digits. Each run posts itself again 300 ms later, so the tick
     * keeps going until stopScan removes it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Calculate the elapsed time
                final long elapsedTime = SystemClock.uptimeMillis() - scanStartTime;
                final int seconds = (int) (elapsedTime / 1000);
                final int minutes = seconds / 60;
                final int remainingSeconds = seconds % 60;

                // Format the time as MM:SS
                postStatus(localizer.get("ScanningTimer", "Scanning Timer") + " - " + String.format(Locale.ENGLISH, "%02d:%02d", minutes, remainingSeconds));

                // Schedule the task to run again after a specified delay
                handler.postDelayed(this, 300);
            } catch (Exception ex) {
                MyBugfender.Log.e("ControllerStatusV2", ex);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Theme
        setStatusBarColor(getWindow(), ColorIds.primary, true);
        binding = DataBindingUtil.setContentView(this, LayoutIds.dashboardBase);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.titleText.setText(getString(StringIds.toolbarTitle));

        TechnicianUtils.applySystemBarPadding(binding.getRoot());
        // Created here, before startScan at the end of onCreate posts the timer to it.
        handler = new Handler(Looper.getMainLooper());
        try {
            binding.toolbarBinding.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "Controller Status"));
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
        }

        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    statusModel = bundle.getParcelable("controller_status_model");
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
        }

        setLabels();
        populateStatusValues();


        // The activity implements ScannerCallback, so scan results arrive in the overridden
        // methods below.
        mBluetoothLeScanner = new BluetoothLeScanner("ControllerStatusV2", ControllerStatusV2.this, this, false, false, true, false);
        startScan();
    }

    @Override
    public void onDeviceFound(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, SmartDevice smartDevice, Context context, boolean mScanning, SmartDeviceModel smartDeviceModel) {
        if (smartDevice != null && bluetoothLeDeviceStore != null) {
            // Addresses are compared without regard to case, while startScan gives the scanner an
            // upper-cased copy of the same address as its filter.
            if (smartDevice.getAddress().equalsIgnoreCase(statusModel.getDeviceMacAddress())) {
                // The timer is stopped before the found message is posted, so a later tick cannot
                // overwrite it.
                scanPaused = true;
                stopScan();
                postStatus("Device Found Mac: " + smartDevice.getAddress());
                // Display updates go through runOnUiThread because this callback may arrive on the
                // scanner's thread.
                notifyDeviceFound(smartDevice);
            }
        }

    }

    /**
     * Nothing happens when a scan ends; the timer keeps running until a match, a restart or
     * onDestroy.
     */
    @Override
    public void onScanFinished(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean ownerFlag) {
    }

    @Override
    public void onScanFailed(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean mScanning, int code) {
        // The scanner class turns the failure code into text, and the dialog's button handler
        // calls exitApp.
        DialogUtils.showMessageDialog(this, null, BluetoothLeScanner.scanFailureToString(code), null, false, (dialog, which) -> exitApp(dialog,which));
    }

    private void setLabels() {
        binding.coolerSnLabel.setText(localizer.get("CoolerSN", "Cooler SN"));
        binding.coolerEqnLabel.setText(localizer.get("CoolerEQN", "Cooler EQN:"));
        binding.smartDeviceSnLabel.setText(localizer.get("SmartDeviceSN", "Smart Device SN"));
        binding.macAddressLabel.setText(localizer.get("MacAddress", "Mac Address:"));
        binding.smartDeviceTypeLabel.setText(localizer.get("SmartDeviceType", "Smart Device Type"));
        binding.firmwareVersionLabel.setText(localizer.get("FirmwareVersion", "Firmware Version: "));
        binding.lastSuccessfulGprsLabel.setText(localizer.get("LastSuccessfulGPRS", "Last Successful GPRS:"));
        binding.lastAttemptedGprsLabel.setText(localizer.get("LastAttemptedGPRS", "Last Attempted GPRS:"));
        binding.gprsStatusLabel.setText(String.format("%s:", localizer.get("GPRSStatus", "GPRS Status:")));

    }

    /**
     * Only seven values are filled here. The GPRS activity time and status come from the live
     * device in updateDeviceInfo.
     */
    private void populateStatusValues() {
        if (statusModel != null) {
            binding.coolerSnValue.setText(statusModel.getCoolerSerialNumber());
            binding.coolerEqnValue.setText(statusModel.getCoolerEQN());
            binding.smartDeviceSnValue.setText(statusModel.getDeviceSerialNumber());
            binding.macAddressValue.setText(statusModel.getDeviceMacAddress());
            binding.smartDeviceTypeValue.setText(statusModel.getDeviceType());
            binding.firmwareVersionValue.setText(statusModel.getFirmwareVersion());
            binding.lastSuccessfulGprsValue.setText(statusModel.getLastSuccessfulGPRS());
        }
    }

    /**
     * Clears any running timer and any ongoing device scan before starting, so repeated calls do
     * not leave two timer runnables posting to the status line.
     */
    private void startScan() {
        if (mBluetoothLeScanner != null) {
            stopScan();
            scanPaused = true;
            mBluetoothLeScanner.stopScanDevice();
            scanPaused = false;
            // Without a MAC address there is nothing to filter on, so no scan or timer starts and
            // a message is shown instead. statusModel must be non-null at this point.
            if (!TextUtils.isEmpty(statusModel.getDeviceMacAddress())) {
                binding.progressBar.setIndeterminate(true);
                startScanTimer();
                // Limits the scanner to this single address, upper-cased.
                mBluetoothLeScanner.setSpecificMacAddressForScanning(statusModel.getDeviceMacAddress().toUpperCase());
                mBluetoothLeScanner.startScanDevice(-1, true, ScanMode.SmartDevices);
                binding.progressBar.setIndeterminate(true);
            } else {
                binding.statusMessageText.setText(localizer.get("MacAddressBlank", "Mac Address cannot be blank"));
            }
        }
    }

    /**
     * A zero delay posts the first tick at once, so 00:00 appears as soon as the main looper runs
     * it.
     */
    private void startScanTimer() {
        // Set the start time
        scanStartTime = SystemClock.uptimeMillis();
        // Start the timer task
        handler.postDelayed(runnable, 0);
    }

    /**
     * Removes every pending post of the timer runnable and stops the progress animation. It does
     * not stop the Bluetooth scanner itself.
     */
    private void stopScan() {
        // Stop the timer task
        handler.removeCallbacks(runnable);
        binding.progressBar.setIndeterminate(false);
    }

    /**
     * Stops the timer while the views still exist and ends the device scan before the activity is
     * torn down.
     */
    @Override
    protected void onDestroy() {
        stopScan();
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScanDevice();
        }
        super.onDestroy();
    }

    private void postStatus(String status) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise, so both the timer and the scanner callbacks can use it.
        runOnUiThread(() -> showStatus(status));
    }

    private void showStatus(String status) {
        binding.statusMessageText.setText(status);
    }

    private void notifyDeviceFound(SmartDevice smartDevice) {
        runOnUiThread(() -> updateDeviceInfo(smartDevice));
    }

    /**
     * Maps the device's numeric GPRS status to one of eleven localized messages by array index: 0
     * is a successful connection and 3 gives "Fail in Network registration". Codes of 11 or more
     * return "Unknown Status". A negative code throws inside the try and also ends up as "Unknown
     * Status".
     */
    private String getGprsStatusText(int gprsStatus) {
        try {
            String[] gprsStatusArray = new String[]{
                    localizer.get("SuccessfulGPRSConnection", "Successful GPRS Connection"),
                    localizer.get("NoResponseFromGPRSModule", "No Response from GPRS module"),
                    localizer.get("SIMNotDetectedOrNotWorking", "SIM not detected or Not working"),
                    localizer.get("FailInNetworkRegistration", "Fail in Network registration"),
                    localizer.get("FailInGPRSCommunication", "Fail in GPRS communication"),
                    localizer.get("FailInGettingLocalIP", "Fail in getting Local IP"),
                    localizer.get("FailInURLConnection", "Fail in URL connection"),
                    localizer.get("FailInDataGPRSDataSend", "Fail in Data GPRS data send"),
                    localizer.get("BadCloudResponse", "Bad cloud response"),
                    localizer.get("DevicePoweredPower", "Device Powered Cycle"),
                    localizer.get("CloudResponseTimeout", "Cloud Response Timeout"),};
            return gprsStatusArray.length > gprsStatus ? gprsStatusArray[gprsStatus] : "Unknown Status";
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
            return "Unknown Status";
        }
    }

    private String formatMinutesAgo(int minutes) {
        try {
            // Turns "minutes ago" into an absolute time. It subtracts minutes times 60,000 ms from
            // now and divides by 1000 to get epoch seconds for DateUtils; for example, 90 minutes
            // is 5,400,000 ms earlier. The L suffix makes the product a long, because as an int it
            // would overflow above 35,791 minutes.
            return DateUtils.getDate((System.currentTimeMillis() - (minutes * 60000L)) / 1000, TimeZone.getDefault());
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
            return "Unknown Status";
        }
    }

    /**
     * Codes 0 to 6 map to a fixed name, with 0 as N/A. Any other code returns an empty name, so
     * the row text reads ": On" or ": Off".
     */
    private String getFanName(int fanType) {
        switch (fanType) {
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

    private void updateDeviceInfo(SmartDevice smartDevice) {
        try {
            // The detail area is made visible first. If anything below throws, the catch logs it
            // and the fields already written stay on screen.
            binding.rootView.setVisibility(View.VISIBLE);
            binding.lastGprsText.setText(formatMinutesAgo(smartDevice.getLastGprsActivityTimeInMinute()));
            binding.gprsStatusText.setText(getGprsStatusText(smartDevice.getGprsStatus()));

            // Live readings come from the device model's reading set. With no reading set, or with
            // a device type other than the three handled below, only the GPRS fields change.
            ReadingSet deviceModel = smartDevice.getSmartDeviceModel().getSollatekDeviceModel();
            if (deviceModel != null) {
                if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB) {
                    Type8Reading t8 = deviceModel.getType8Reading();
                    if (t8 != null) {
                        binding.serialText.setText(t8.getSerial());
                        binding.compressorText.setText(String.format("%s: %s", localizer.get("CompressorFan", "Compressor"), t8.isCompressorOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                        binding.lightText.setText(String.format("%s: %s", localizer.get("Light", "Light"), t8.isLightOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                        binding.evaporatorText.setText(String.format("%s: %s", localizer.get("EvaporatorFan", "Evaporator Fan"), t8.isEvaporatorOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                        binding.doorText.setText(String.format("%s: %s", localizer.get("Door", "Door"), t8.isDoorOpen() ? localizer.get("Open", "Open") : localizer.get("CLOSE", "Close")));
                        binding.voltageText.setText(String.format("%s", DeviceUtils.formatVoltage(t8.getVoltageRaw())));

                        // A faulty reading takes priority. Otherwise -50 counts as no reading and
                        // shows N/A, and any other value is shown unscaled in ℃.
                        if (t8.isFaulty()) {
                            binding.temperatureText.setText(localizer.get("Faulty", "Faulty"));
                        } else if (t8.getTemperature() == -50) {
                            binding.temperatureText.setText("N/A");
                        } else {
                            binding.temperatureText.setText(String.format("%s ℃", t8.getTemperature()));
                        }
                    }
                } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
                    Type61Reading t61 = deviceModel.getType61Reading();
                    binding.compressorText.setText(String.format("%s: %s", localizer.get("CompressorFan", "Compressor"), t61.isCompressorOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                    binding.doorText.setText(String.format("%s: %s", localizer.get("Door", "Door"), t61.isDoorOpen() ? localizer.get("Open", "Open") : localizer.get("CLOSE", "Close")));
                    binding.serialText.setText(t61.getSerial());
                    binding.temperatureText.setText(String.format("%s ℃", t61.getTemperature()));
                    binding.voltageText.setText(t61.getVoltage());

                    // This replaces the temperature written above. A faulty reading wins; an
                    // absolute raw value of 600 or more, which would be 60 ℃ after scaling, shows
                    // N/A; otherwise the raw value is divided by 10 for display.
                    if (t61.isFaulty()) {
                        binding.temperatureText.setText(localizer.get("Faulty", "Faulty"));
                    } else if (Math.abs(t61.getTemperature()) >= 600) {
                        binding.temperatureText.setText("N/A");
                    } else {
                        binding.temperatureText.setText(String.format("%s ℃", (t61.getTemperature()) / 10));
                    }

                    if (!TextUtils.isEmpty(String.valueOf(t61.getPrimaryFanType()))) {
                        // The primary output drives avatarImage and evaporatorText. Codes 2 and 3
                        // show the fan icon, 4 the light icon and 5 the heater icon. Any other
                        // code hides both with INVISIBLE, which keeps their space in the layout,
                        // but the text is still set from getFanName and the on/off state.
                        int primaryFanType = t61.getPrimaryFanType();
                        if (primaryFanType == 2 || primaryFanType == 3) {//fan
                            binding.avatarImage.setVisibility(View.VISIBLE);
                            binding.avatarImage.setImageResource(DrawableIds.fan);
                            binding.evaporatorText.setVisibility(View.VISIBLE);
                        } else if (primaryFanType == 4) {//light
                            binding.avatarImage.setVisibility(View.VISIBLE);
                            binding.avatarImage.setImageResource(DrawableIds.light);
                            binding.evaporatorText.setVisibility(View.VISIBLE);
                        } else if (primaryFanType == 5) {//heater
                            binding.avatarImage.setVisibility(View.VISIBLE);
                            binding.avatarImage.setImageResource(DrawableIds.heater);
                            binding.evaporatorText.setVisibility(View.VISIBLE);
                        } else {
                            binding.avatarImage.setVisibility(View.INVISIBLE);
                            binding.evaporatorText.setVisibility(View.INVISIBLE);
                        }
                        String fanName = getFanName(primaryFanType);
                        binding.evaporatorText.setText(String.format("%s: %s", fanName, t61.isPrimaryFanOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                    } else {
                        t61.getPrimaryFanType();
                    }
                    if (!TextUtils.isEmpty(String.valueOf(t61.getSecondaryFanType()))) {
                        // The secondary output uses the same code-to-icon mapping but drives
                        // iconImage and lightText, so lightText shows this output whatever load it
                        // names.
                        int secondaryFanType = t61.getSecondaryFanType();
                        if (secondaryFanType == 2 || secondaryFanType == 3) {//fan
                            binding.iconImage.setVisibility(View.VISIBLE);
                            binding.iconImage.setImageResource(DrawableIds.fan);
                            binding.lightText.setVisibility(View.VISIBLE);
                        } else if (secondaryFanType == 4) {//light
                            binding.iconImage.setVisibility(View.VISIBLE);
                            binding.iconImage.setImageResource(DrawableIds.light);
                            binding.lightText.setVisibility(View.VISIBLE);
                        } else if (secondaryFanType == 5) {//heater
                            binding.iconImage.setVisibility(View.VISIBLE);
                            binding.iconImage.setImageResource(DrawableIds.heater);
                            binding.lightText.setVisibility(View.VISIBLE);
                        } else {
                            binding.iconImage.setVisibility(View.INVISIBLE);
                            binding.lightText.setVisibility(View.INVISIBLE);
                        }
                        String fanName = getFanName(secondaryFanType);
                        binding.lightText.setText(String.format("%s: %s", fanName, t61.isSecondaryFanOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                    } else {
                        t61.getSecondaryFanType();
                    }

                } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2) {
                    // FDEx2_V2 devices supply a Type 62 reading and use the same scaling, N/A
                    // cutoff and fan mapping as the FDE branch above.
                    Type62Reading t62 = deviceModel.getType62Reading();
                    binding.compressorText.setText(String.format("%s: %s", localizer.get("CompressorFan", "Compressor"), t62.isCompressorOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                    binding.doorText.setText(String.format("%s: %s", localizer.get("Door", "Door"), t62.isDoorOpen() ? localizer.get("Open", "Open") : localizer.get("CLOSE", "Close")));
                    binding.serialText.setText(t62.getSerial());
                    binding.temperatureText.setText(String.format("%s ℃", t62.getTemperature()));
                    binding.voltageText.setText(t62.getVoltage());

                    if (t62.isFaulty()) {
                        binding.temperatureText.setText(localizer.get("Faulty", "Faulty"));
                    } else if (Math.abs(t62.getTemperature()) >= 600) {
                        binding.temperatureText.setText("N/A");
                    } else {
                        binding.temperatureText.setText(String.format("%s ℃", (t62.getTemperature()) / 10));
                    }

                    if (!TextUtils.isEmpty(String.valueOf(t62.getPrimaryFanType()))) {
                        // As in the FDE branch, the primary output drives avatarImage and
                        // evaporatorText.
                        int primaryFanType = t62.getPrimaryFanType();
                        if (primaryFanType == 2 || primaryFanType == 3) {
                            binding.avatarImage.setVisibility(View.VISIBLE);
                            binding.avatarImage.setImageResource(DrawableIds.fan);
                            binding.evaporatorText.setVisibility(View.VISIBLE);
                        } else if (primaryFanType == 4) {
                            binding.avatarImage.setVisibility(View.VISIBLE);
                            binding.avatarImage.setImageResource(DrawableIds.light);
                            binding.evaporatorText.setVisibility(View.VISIBLE);
                        } else if (primaryFanType == 5) {
                            binding.avatarImage.setVisibility(View.VISIBLE);
                            binding.avatarImage.setImageResource(DrawableIds.heater);
                            binding.evaporatorText.setVisibility(View.VISIBLE);
                        } else {
                            binding.avatarImage.setVisibility(View.INVISIBLE);
                            binding.evaporatorText.setVisibility(View.INVISIBLE);
                        }
                        String fanName = getFanName(primaryFanType);
                        binding.evaporatorText.setText(String.format("%s: %s", fanName, t62.isPrimaryFanOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                    } else {
                        t62.getPrimaryFanType();
                    }

                    if (!TextUtils.isEmpty(String.valueOf(t62.getSecondaryFanType()))) {
                        // As in the FDE branch, the secondary output drives iconImage and
                        // lightText.
                        int secondaryFanType = t62.getSecondaryFanType();
                        if (secondaryFanType == 2 || secondaryFanType == 3) {
                            binding.iconImage.setVisibility(View.VISIBLE);
                            binding.iconImage.setImageResource(DrawableIds.fan);
                            binding.lightText.setVisibility(View.VISIBLE);
                        } else if (secondaryFanType == 4) {
                            binding.iconImage.setVisibility(View.VISIBLE);
                            binding.iconImage.setImageResource(DrawableIds.light);
                            binding.lightText.setVisibility(View.VISIBLE);
                        } else if (secondaryFanType == 5) {
                            binding.iconImage.setVisibility(View.VISIBLE);
                            binding.iconImage.setImageResource(DrawableIds.heater);
                            binding.lightText.setVisibility(View.VISIBLE);
                        } else {
                            binding.iconImage.setVisibility(View.INVISIBLE);
                            binding.lightText.setVisibility(View.INVISIBLE);
                        }
                        String fanName = getFanName(secondaryFanType);
                        binding.lightText.setText(String.format("%s: %s", fanName, t62.isSecondaryFanOn() ? localizer.get("On", "On") : localizer.get("Off", "Off")));
                    } else {
                        t62.getSecondaryFanType();
                    }
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("ControllerStatusV2", ex);
        }
    }

    private void exitApp(DialogInterface dialog, int which) {
        // Dismisses the dialog. finishAffinity then closes this activity and those below it in the
        // task with the same affinity, and System.exit(0) ends the process.
        dialog.dismiss();
        finishAffinity();
        System.exit(0);
    }
}

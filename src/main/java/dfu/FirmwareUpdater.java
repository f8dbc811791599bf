/*
 * Drives a firmware update of one smart device over Bluetooth LE. connectToDevice connects;
 * onConnected checks whether the firmware is outdated and whether the zip exists, then sends
 * SET_DEVICE_IN_DFU, sometimes after GET_DFU_MACADDRESS, so the device reboots into DFU mode. When
 * the link then drops with stage not NONE, onDisconnected scans, onDeviceFound matches
 * dfuMacAddress, and startDfuUpdate hands the zip to the DFU service, whose progress listener
 * reports back. The shared stage field picks each branch, and a main-thread handler owns the 15 s
 * command, 35 s DFU-silence and 40 s scan timeouts. Results reach the caller only through
 * DFUCallback.
 */
package dfu;

import app.device.CommandType;
import app.device.PreferenceStore;
import app.device.DeviceUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.v2.dfu.DfuService;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import app.technician.TechnicianUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import com.selberex.technicianapp.v2.dfu.callback.DFUCallback;
import app.localization.LocalizedStrings;
import model.CommandResponse;

public class FirmwareUpdater implements ScannerCallback, SmartDeviceCallback {
    /**
     * Each dispatched command must be answered within 15 s, or onCommandTimeout disconnects the
     * device.
     */
    private static final long COMMAND_TIMEOUT_MS = 15_000L;
    /**
     * Window for DFU activity: startDfuUpdate arms it and every progress event restarts it, so 35
     * s with no progress fires deviceNotFoundTask.
     */
    private static final long DEVICE_NOT_FOUND_TIMEOUT_MS = 35_000L;
    /**
     * How long a post-reboot scan may run before dfuScanTimeoutTask reports the DFU device as not
     * found.
     */
    private static final long STALLED_DFU_RESET_TIMEOUT_MS = 40_000L;
    /**
     * Stored as the device connection timeout by the constructor and again before each connect.
     */
    private static final long STANDARD_CONNECTION_TIMEOUT_SECONDS = 30L;
    /**
     * Appended to the address passed to the constructor to form logTag.
     */
    private static final String LOG_SUFFIX = "-DFU";

    /**
     * Destroyed and replaced before each scan and when a DFU target is found; dfuScanTimeoutTask
     * and release set it to null.
     */
    private BluetoothLeScanner scanner;
    private SmartDeviceManager connection;
    /**
     * Handle returned by the last DFU service start, used to abort that transfer.
     */
    private DfuServiceController dfuServiceController;
    /**
     * Taken from the device in connectToDevice and put back on the rediscovered device before a
     * reconnect in startUpdateForDevice.
     */
    private String password;

    private String logTag;
    private LocalizedStrings strings;

    private DFUCallback callback;
    private SmartDevice device;
    private Context context;

    /**
     * Set from outside; when true, prepareApplicationUpdate first asks the device for its DFU MAC
     * address, unless firmwareIsSollatek is true.
     */
    private boolean macAddressRequested;
    /**
     * Address the scan must find; set by setDfuMacAddress or from a GET_DFU_MACADDRESS reply, and
     * compared case-insensitively with trimmed scan results.
     */
    private String dfuMacAddress;
    private String bootloaderFilePath;
    private String applicationFilePath;
    /**
     * Set true when the matching stage completes and false when it aborts or errors; onDeviceFound
     * reads bootloaderUpdated to move from boot code to application.
     */
    private boolean bootloaderUpdated;
    private boolean applicationUpdated;
    /**
     * Result of needsBootloaderUpdate in onConnected; chooses whether boot code is flashed before
     * the application.
     */
    private boolean bootloaderUpdatePending;
    /**
     * Phase of the update. onDisconnected scans for the DFU device only while this is BOOTLOADER
     * or APPLICATION, and onDfuCompleted ignores completions while it is NONE.
     */
    private UpdateStage stage = UpdateStage.NONE;
    /**
     * True once onConnected has run; a disconnect with stage NONE is reported as a connect failure
     * only while this is still false.
     */
    private boolean deviceReady;
    private boolean firmwareIsSollatek;
    /**
     * Last command dispatched; onCommandTimeout reads it to decide whether to report a failure.
     */
    private CommandType pendingCommand;
    /**
     * Bound to the main looper, so commands, timeouts and scan timers all run on the main thread.
     */
    private Handler handler;
    /**
     * Kept as one instance so removeCallbacks cancels exactly the armed timeout.
     */
    private final Runnable commandTimeoutTask = () -> onCommandTimeout();

    /**
     * Flags and paths start empty and stage starts NONE; the update work begins when
     * connectToDevice is called.
     */
    public FirmwareUpdater(Context context, DFUCallback callback, String address) {
        this.dfuMacAddress = "";
        this.bootloaderFilePath = "";
        this.applicationFilePath = "";
        this.password = "";

        this.bootloaderUpdated = false;
        this.applicationUpdated = false;
        this.bootloaderUpdatePending = false;
        this.deviceReady = false;
        this.pendingCommand = null;
        this.handler = new Handler(Looper.getMainLooper());

        this.logTag = address + LOG_SUFFIX;
        this.callback = callback;
        this.context = context;
        this.strings = LocalizedStrings.getInstance();
        this.scanner = new BluetoothLeScanner(logTag, this, context, false, false, true, false);

        PreferenceStore.setDeviceConnectionTimeout(context, STANDARD_CONNECTION_TIMEOUT_SECONDS);

        connection = new SmartDeviceManager(context, this, false);
    }

    /**
     * Starts an update attempt on the given device; the outcome arrives later through onConnected
     * or onDisconnected. A null device is reported at once as a connect failure. Exceptions are
     * only logged, so the caller hears nothing in that case.
     */
    public void connectToDevice(SmartDevice device) {
        try {
            if (device != null) {
                // Cleared so that onDisconnected treats a drop before onConnected as a connect
                // failure.
                deviceReady = false;
                password = device.getPassword();
                this.device = device;
                reportStatus(String.format("%s: %s", strings.get("ConnectingTo", "Connecting To"), device.getAddress()));
                // Reset so that a drop during connection is reported as a connect failure instead
                // of starting a DFU scan.
                stage = UpdateStage.NONE;
                PreferenceStore.setDeviceConnectionTimeout(context, STANDARD_CONNECTION_TIMEOUT_SECONDS);
                if (connection != null) {
                    connection.connect(device);
                }
            } else {
                MyBugfender.Log.d(logTag, "DFU connect: device is null");
                if (callback != null) {
                    callback.onDFUFailure(device, strings.get("UnableToConnectSmartDevice", "Unable to connect to DFU smart device."));
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Fires when the DFU service shows no activity for 35 s after start or after the last progress
     * event. It aborts the transfer and reports the device as not found, passing a null device.
     */
    private final Runnable deviceNotFoundTask = new Runnable() {
        @Override
        public void run() {
            try {
                unregisterProgressListener();
                abortDfuService();
                if (callback != null) {
                    callback.onDFUFailure(null, strings.get("DeviceNotFound", "Smart Device not found, please try to wake up the Smart Device and try again"));
                }
            } catch (Exception e) {
                MyBugfender.Log.e(logTag, e);
            }
        }
    };

    /**
     * Gets DFU service events once startDfuUpdate has registered it. Connection-state events
     * cancel the silence timer, progress events restart it, and completion, abort and error events
     * move the stage machine.
     */
    private final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnected(String deviceAddress) {
            super.onDeviceConnected(deviceAddress);
            reportStatus(strings.get("DFUDeviceConnected", "DFU device connected"));
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            super.onDeviceConnecting(deviceAddress);
            // Any connection activity from the service shows the target was reached, so the
            // not-found timer is cancelled.
            stopDeviceNotFoundTimer();
            reportStatus(strings.get("DFUConnecting", "Connecting..."));
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            super.onDeviceDisconnected(deviceAddress);
            stopDeviceNotFoundTimer();
            reportStatus(strings.get("DFUDisconnecting", "Disconnecting..."));
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            super.onDeviceDisconnecting(deviceAddress);
            stopDeviceNotFoundTimer();
            reportStatus(strings.get("DFUConnecting", "Connecting..."));
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            super.onDfuAborted(deviceAddress);
            MyBugfender.Log.d(logTag, "DFU aborted");
            stopDeviceNotFoundTimer();
            // Only the flag of the phase being flashed is cleared; the other phase's result
            // stands.
            if (stage == UpdateStage.BOOTLOADER) {
                bootloaderUpdated = false;
            } else if (stage == UpdateStage.APPLICATION) {
                applicationUpdated = false;
            }

            stage = UpdateStage.NONE;
            if (callback != null) {
                callback.onDFUFailure(device, strings.get("FailedUpdateFirmware", "Failed to update the firmware."));
            }
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            super.onDfuCompleted(deviceAddress);
            stopDeviceNotFoundTimer();

            // A completion that arrives with stage NONE, after an error, abort or reset, is
            // ignored.
            if (stage != UpdateStage.NONE) {
                unregisterProgressListener();
                // Boot code done: control falls through to resetAndScanForDfuDevice, so the device
                // is found again in DFU mode and onDeviceFound, seeing bootloaderUpdated, starts
                // the application phase.
                if (stage == UpdateStage.BOOTLOADER) {
                    bootloaderUpdated = true;
                    reportStatus(strings.get("BootCodeFinish", "Boot code DFU Finish. Starting Application DFU..."));
                } else if (stage == UpdateStage.APPLICATION) {
                    applicationUpdated = true;
                    if (callback != null) {
                        callback.onDFUSuccess(device, strings.get("DFUSuccessful", "DFU Successful"));
                    }
                    // Application done, so the update is finished and no further scan starts.
                    return;
                }

                resetAndScanForDfuDevice();
            }
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            super.onDfuProcessStarted(deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            super.onDfuProcessStarting(deviceAddress);
            reportStatus(strings.get("DFUStarting", "Starting DFU..."));
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            super.onEnablingDfuMode(deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            MyBugfender.Log.d(logTag, "Address => " + deviceAddress + " error => " + error + " errorType => " + errorType + " Message => " + message);
            stopDeviceNotFoundTimer();
            // The listener is removed before reporting, so later events from this run cannot call
            // back again.
            unregisterProgressListener();
            if (stage != UpdateStage.NONE) {
                if (stage == UpdateStage.BOOTLOADER) {
                    bootloaderUpdated = false;
                } else if (stage == UpdateStage.APPLICATION) {
                    applicationUpdated = false;
                }
            }

            stage = UpdateStage.NONE;
            if (callback != null) {
                callback.onDFUFailure(device, strings.get("FailedUpdateFirmware", "Failed to update the firmware."));
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            super.onFirmwareValidating(deviceAddress);
            reportStatus(strings.get("DFUValidating", "Validating..."));
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int totalParts) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, totalParts);
            // Restarts the 35 s silence window on each progress event; for example, events at 10 s
            // and 20 s followed by silence fire the task at 55 s.
            stopDeviceNotFoundTimer();
            handler.postDelayed(deviceNotFoundTask, DEVICE_NOT_FOUND_TIMEOUT_MS);
            if (callback != null) {
                callback.onDFUProgress(device, percent);
            }
        }
    };

    /**
     * Fires 40 s after a scan starts unless startUpdateForDevice found the target first and
     * removed it; it stops scanning and reports failure with a null device.
     */
    private final Runnable dfuScanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (scanner != null) {
                    scanner.onDestroy();
                    scanner = null;
                }
                if (callback != null) {
                    callback.onDFUFailure(null, strings.get("DfuDeviceNotFound", "Unable to find the DFU device"));
                }
            } catch (Exception e) {
                MyBugfender.Log.e(logTag, e);
            }
        }
    };

    /**
     * Tears the updater down: aborts a running transfer, stops scanning, cancels all three timers,
     * destroys the connection and drops the callback so later events are not reported. The reason
     * is only logged.
     */
    public void release(String reason) {
        try {
            MyBugfender.Log.d(logTag, "DFU onDestroy Method => " + reason);
            unregisterProgressListener();
            firmwareIsSollatek = false;
            if (dfuServiceController != null && !dfuServiceController.isAborted()) {
                dfuServiceController.abort();
            }

            if (scanner != null) {
                scanner.onDestroy();
                scanner = null;
            }

            if (handler != null) {
                handler.removeCallbacks(commandTimeoutTask);
                handler.removeCallbacks(deviceNotFoundTask);
                handler.removeCallbacks(dfuScanTimeoutTask);
            }

            if (connection != null) {
                connection.destroy();
                connection = null;
            }

            if (callback != null) {
                callback = null;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Left empty; this class reacts only to onConnected, onDisconnected and onCommandComplete from
     * the device manager.
     */
    @Override
    public void onProgress(SmartDevice smartDevice, int progressValue, int deviceProgressValueType) {
    }

    @Override
    public void onRawData(SmartDevice smartDevice, boolean valid, ByteArrayOutputStream fileContent) {
    }

    @Override
    public void onCommandData(SmartDevice smartDevice, CommandType commandType, ArrayList<CommandResponse> commandResponses, ByteArrayOutputStream errors) {
    }

    @Override
    public void onStatus(SmartDevice smartDevice, String characteristicUUID) {
    }

    @Override
    public void onAckProgress(SmartDevice smartDevice, int status, int value) {
    }

    @Override
    public void onConnectionChanged(SmartDevice smartDevice, String infoHeader, Boolean applicationConfigExist) {
    }

    @Override
    public void onRssiUpdate(SmartDevice smartDevice, int sensorIndex, int samplingIndex, double sampleValue, String status) {
    }

    /**
     * Called when the device link drops. With stage BOOTLOADER or APPLICATION the drop is the
     * expected reboot into DFU mode, so a scan for the DFU device begins. With stage NONE a
     * failure is reported only if onConnected never ran, so the disconnect after "already updated"
     * or after an already reported failure stays silent.
     */
    @Override
    public void onDisconnected(SmartDevice smartDevice) {
        if (stage == UpdateStage.BOOTLOADER) {
            scanForDfuDevice();
        } else if (stage == UpdateStage.APPLICATION) {
            scanForDfuDevice();
        } else if (!deviceReady && callback != null) {
            callback.onDFUFailure(smartDevice, strings.get("UnableToConnectSmartDevice", "Unable to connect to DFU smart device."));
        }
    }

    /**
     * Acts only on results of SmartAndDFUDevice scans whose trimmed address equals dfuMacAddress.
     * With a boot code update pending, the phase is BOOTLOADER until bootloaderUpdated is set and
     * APPLICATION after that; otherwise it is APPLICATION.
     */
    @Override
    public void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore devices, SmartDevice smartDevice, Context context, boolean isScanning, SmartDeviceModel addedDevice) {
        try {
            if (smartDevice != null && devices != null && scanner.getScanType() == ScanMode.SmartAndDFUDevice) {
                String address = smartDevice.getAddress().trim();
                if (dfuMacAddress.equalsIgnoreCase(address)) {
                    if (bootloaderUpdatePending) {
                        if (bootloaderUpdated) {
                            if (applicationUpdated) {
                                startUpdateForDevice(UpdateStage.APPLICATION, smartDevice);
                            } else {
                                startUpdateForDevice(UpdateStage.APPLICATION, smartDevice);
                            }
                        } else {
                            startUpdateForDevice(UpdateStage.BOOTLOADER, smartDevice);
                        }
                    } else if (applicationUpdated) {
                        startUpdateForDevice(UpdateStage.APPLICATION, smartDevice);
                    } else {
                        startUpdateForDevice(UpdateStage.APPLICATION, smartDevice);
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    @Override
    public void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore devices, Context context, boolean ownerFlag, int errorCode) {
        // Scan failures are only logged; the armed 40 s scan timeout still reports the failure.
        MyBugfender.Log.e(logTag, "Scan Failed Error => " + BluetoothLeScanner.scanFailureToString(errorCode));
    }

    @Override
    public void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore devices, Context context, boolean isScanning) {
        // Only logs; reporting the failure is left to dfuScanTimeoutTask.
        MyBugfender.Log.d(logTag, "DFU Device not found in scanning after 40 seconds");
    }

    /**
     * Runs once the device link is up. It marks deviceReady, records in firmwareIsSollatek whether
     * the device is one of six listed types, and then either prepares an update or, if the
     * firmware is current, reports success and disconnects. That disconnect arrives with stage
     * NONE and deviceReady true, so onDisconnected stays silent.
     */
    @Override
    public void onConnected(SmartDevice smartDevice) {
        deviceReady = true;
        reportStatus(String.format("%s", strings.get("CheckingFirmwareFiles", "Fetching Firmware details...")));
        firmwareIsSollatek =
                smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFX
                        || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXY
                        || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB
                        || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE
                        || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDEx2_V2
                        || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGMC4;

        MyBugfender.Log.d(logTag, "isFirmwareUpgradeAvailable => " + connection.isFirmwareOutdated());
        if (connection.isFirmwareOutdated()) {
            bootloaderUpdatePending = needsBootloaderUpdate();
            if (bootloaderUpdatePending) {
                prepareBootloaderUpdate();
            } else {
                prepareApplicationUpdate();
            }
        } else {
            stage = UpdateStage.NONE;
            if (callback != null) {
                callback.onDFUSuccess(smartDevice, strings.get("DeviceAlreadyUpdatedFirmware", "Device has already updated firmware."));
            }
            restartSmartDevice();
        }
    }

    /**
     * Handles replies to the two commands this class sends. A successful SET_DEVICE_IN_DFU
     * disconnects so the device can reboot into DFU mode, and the stage set earlier makes
     * onDisconnected start scanning. On failure, stage is reset to NONE before the disconnect so
     * no scan starts. A GET_DFU_MACADDRESS reply titled "BLE MACAddress" supplies dfuMacAddress,
     * and SET_DEVICE_IN_DFU follows.
     */
    @Override
    public void onCommandComplete(SmartDevice smartDevice, ArrayList<CommandResponse> commandResponses, ByteArrayOutputStream details) {
        if (handler != null) {
            // Queued on the main thread ahead of any command dispatched below, so it clears only
            // the old timeout and not the one that dispatch arms.
            handler.post(() -> cancelCommandTimeout());
        }

        if (connection != null && commandResponses != null && commandResponses.size() > 0) {
            for (CommandResponse commandResponse : commandResponses) {
                if (commandResponse.commandType == CommandType.SET_DEVICE_IN_DFU) {
                    // StatusId 1 means success; any other value is handled as failure.
                    if (commandResponse.StatusId == 1) {
                        restartSmartDevice();
                    } else {
                        stage = UpdateStage.NONE;
                        if (callback != null) {
                            callback.onDFUFailure(smartDevice, "Failed to Put device into DFU");
                        }
                        restartSmartDevice();
                    }
                } else if (commandResponse.commandType == CommandType.GET_DFU_MACADDRESS) {
                    if (commandResponse.StatusId == 1) {
                        // A successful reply with any other title changes nothing, and the command
                        // timeout stays cancelled.
                        if (commandResponse.Title.equalsIgnoreCase("BLE MACAddress")) {
                            dfuMacAddress = commandResponse.Data;
                            // Stage is set before the reboot command so the coming disconnect
                            // starts the DFU scan.
                            stage = UpdateStage.APPLICATION;
                            sendCommand(CommandType.SET_DEVICE_IN_DFU, null);
                        }
                    } else {
                        stage = UpdateStage.NONE;
                        if (callback != null) {
                            callback.onDFUFailure(smartDevice, "Failed to get the Static Mac Address");
                        }
                        restartSmartDevice();
                    }
                }
            }
        }
    }

    /**
     * Resolves the application zip named by the device settings to a file in the technician
     * directory. If the name is empty or the file is absent, it disconnects with stage NONE and
     * reports the file missing. Otherwise it reboots the device into DFU mode at once or, when
     * macAddressRequested is set and firmwareIsSollatek is false, first asks for the DFU MAC
     * address.
     */
    private void prepareApplicationUpdate() {
        String firmwareFileName = connection.getSettings().getZIPFileName();
        String resourceName = null;
        if (!TextUtils.isEmpty(firmwareFileName)) {
            resourceName = DeviceUtils.toResourceName(firmwareFileName, true);
        }

        // The assignment inside the condition keeps the resolved path in applicationFilePath,
        // which startUpdateForDevice later hands to the DFU service.
        if (TextUtils.isEmpty(firmwareFileName) || TextUtils.isEmpty(applicationFilePath = TechnicianUtils.getTechnicianDirectory(context) + File.separator + resourceName)
                || !new File(applicationFilePath).exists()) {
            stage = UpdateStage.NONE;
            // Stage is set to NONE first so the disconnect that follows does not start a DFU scan.
            restartSmartDevice();
            notifyFirmwareFileMissing();
        } else if (macAddressRequested) {
            if (firmwareIsSollatek) {
                stage = UpdateStage.APPLICATION;
                sendCommand(CommandType.SET_DEVICE_IN_DFU, null);
            } else {
                // Stage is left as it was, NONE after connectToDevice, which lets onCommandTimeout
                // report a failure if this request goes unanswered.
                sendCommand(CommandType.GET_DFU_MACADDRESS, new byte[]{1});
            }
        } else {
            stage = UpdateStage.APPLICATION;
            sendCommand(CommandType.SET_DEVICE_IN_DFU, null);
        }
    }

    /**
     * Runs the same checks as prepareApplicationUpdate on the boot code file and stores
     * bootloaderFilePath; if the file is present it sets stage BOOTLOADER and reboots the device
     * into DFU mode.
     */
    private void prepareBootloaderUpdate() {
        String firmwareFileName = connection.getSettings().getBootCodeFileName();
        String resourceName = null;
        if (!TextUtils.isEmpty(firmwareFileName)) {
            resourceName = DeviceUtils.toResourceName(firmwareFileName, true);
        }

        if (TextUtils.isEmpty(firmwareFileName) || TextUtils.isEmpty(bootloaderFilePath = TechnicianUtils.getTechnicianDirectory(context) + File.separator + resourceName)
                || !new File(bootloaderFilePath).exists()) {
            stage = UpdateStage.NONE;
            restartSmartDevice();
            notifyFirmwareFileMissing();
        } else {
            stage = UpdateStage.BOOTLOADER;
            sendCommand(CommandType.SET_DEVICE_IN_DFU, null);
        }
    }

    /**
     * Called when the scan finds the DFU target. It replaces the scanner to end the scan, cancels
     * the silence and scan timers, and sets stage before starting the transfer with that phase's
     * file. A NONE target instead reconnects to the original device when its trimmed address
     * equals the found address, restoring the saved password.
     */
    private void startUpdateForDevice(UpdateStage targetStage, SmartDevice smartDevice) {
        if (scanner != null) {
            scanner.onDestroy();
            scanner = null;
        }
        recreateScanner();

        if (handler != null) {
            stopDeviceNotFoundTimer();
            handler.removeCallbacks(dfuScanTimeoutTask);
        }

        stage = targetStage;
        if (targetStage == UpdateStage.BOOTLOADER) {
            startDfuUpdate(smartDevice, bootloaderFilePath);
        } else if (targetStage == UpdateStage.APPLICATION) {
            startDfuUpdate(smartDevice, applicationFilePath);
        } else if (targetStage == UpdateStage.NONE && device != null && device.getAddress().trim().equals(smartDevice.getAddress())) {
            String deviceAddress = smartDevice.getAddress().trim();
            MyBugfender.Log.w(logTag, "After DFU Device Available MACAddress : " + deviceAddress, 4);
            device = smartDevice;
            device.setPassword(password);
            connectToDevice(device);
        }
    }

    /**
     * Posts the send with zero delay, so the command goes out on the main thread after the current
     * callback returns.
     */
    private synchronized void sendCommand(CommandType method, byte[] data) {
        handler.postDelayed(() -> dispatchCommand(method, data), 0L);
    }

    /**
     * Removes any armed timeout before arming a new 15 s one, so at most one command timeout is
     * pending; pendingCommand records which command it guards.
     */
    private void dispatchCommand(CommandType commandType, byte[] data) {
        handler.removeCallbacks(commandTimeoutTask);
        pendingCommand = commandType;
        handler.postDelayed(commandTimeoutTask, COMMAND_TIMEOUT_MS);
        if (connection != null) {
            connection.sendCommand(commandType, data);
        }
    }

    private void notifyFirmwareFileMissing() {
        if (callback != null) {
            callback.onDFUFileMissing(device, strings.get("FirmwareFileMissing", "Firmware file missing"));
        }
    }

    /**
     * Does nothing once release has cleared the callback.
     */
    private void reportStatus(String value) {
        if (callback != null) {
            callback.onDFUStatusUpdate(device, value);
        }
    }

    /**
     * Uses the same arguments as the scanner built in the constructor.
     */
    private void recreateScanner() {
        scanner = new BluetoothLeScanner(logTag, this, context, false, false, true, false);
    }

    private void stopDeviceNotFoundTimer() {
        if (handler != null) {
            handler.removeCallbacks(deviceNotFoundTask);
        }
    }

    /**
     * Runs 15 s after a command with no reply. It disconnects a connected device; with stage
     * BOOTLOADER or APPLICATION that disconnect still starts the DFU scan. A failure is reported
     * only for an unanswered GET_DFU_MACADDRESS while stage is NONE.
     */
    private void onCommandTimeout() {
        try {
            if (pendingCommand != null) {
                pendingCommand.toString();
            }
            restartSmartDevice();
            if (pendingCommand == CommandType.GET_DFU_MACADDRESS && stage == UpdateStage.NONE && callback != null) {
                callback.onDFUFailure(device, "Failed to get the Static Mac Address");
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    private void cancelCommandTimeout() {
        handler.removeCallbacks(commandTimeoutTask);
    }

    /**
     * Aborts only a controller that exists and is not yet aborted; exceptions are logged.
     */
    private void abortDfuService() {
        try {
            if (dfuServiceController != null && !dfuServiceController.isAborted()) {
                dfuServiceController.abort();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Cancels the command timeout and disconnects only if the link is up. What follows depends on
     * stage: BOOTLOADER or APPLICATION makes onDisconnected scan for the DFU device, and NONE ends
     * the attempt.
     */
    public synchronized void restartSmartDevice() {
        try {
            if (handler != null) {
                handler.removeCallbacks(commandTimeoutTask);
            }
            if (connection != null && connection.getConnected()) {
                MyBugfender.Log.d(logTag, "restartDevice", 3);
                connection.disconnect(false);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    private boolean needsBootloaderUpdate() {
        return false;
    }

    /**
     * Must equal the address the device advertises in DFU mode, or onDeviceFound never starts a
     * transfer.
     */
    public void setDfuMacAddress(String address) {
        dfuMacAddress = address;
        MyBugfender.Log.d(logTag, "setDFUMacAddress: => " + dfuMacAddress);
    }

    public void setMacAddressRequested(boolean requested) {
        macAddressRequested = requested;
    }

    /**
     * Used between phases. Stage goes to NONE so onDfuCompleted and onDisconnected do not act on
     * the finished phase, then a fresh scan starts and onDeviceFound picks the next phase.
     */
    private void resetAndScanForDfuDevice() {
        stage = UpdateStage.NONE;
        if (scanner != null) {
            scanner.onDestroy();
            scanner = null;
        }

        recreateScanner();
        if (handler != null) {
            // The timeout is armed before the scan starts, so even a scan that fails at once ends
            // in dfuScanTimeoutTask.
            handler.postDelayed(dfuScanTimeoutTask, STALLED_DFU_RESET_TIMEOUT_MS);
        }

        scanner.startScanDevice(-1, true, ScanMode.SmartAndDFUDevice);
    }

    /**
     * Starts the post-reboot scan for onDisconnected; unlike resetAndScanForDfuDevice it leaves
     * stage unchanged.
     */
    private synchronized void scanForDfuDevice() {
        if (scanner != null) {
            scanner.onDestroy();
            scanner = null;
        }

        recreateScanner();
        if (handler != null) {
            handler.postDelayed(dfuScanTimeoutTask, STALLED_DFU_RESET_TIMEOUT_MS);
        }

        scanner.startScanDevice(-1, true, ScanMode.SmartAndDFUDevice);
    }

    /**
     * Called from outside as well as from the error, completion and not-found paths; exceptions
     * are only logged.
     */
    public void unregisterProgressListener() {
        try {
            DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    private void registerProgressListener() {
        try {
            DfuServiceListenerHelper.registerProgressListener(context, progressListener);
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Builds the DFU request for the found device with packet receipt notifications off, the bond
     * not kept and up to 3 retries. The listener is registered and the 35 s silence timer armed
     * before the service starts, so the earliest events are caught and a target that never answers
     * still times out.
     */
    private void startDfuUpdate(SmartDevice smartDevice, String filePath) {
        MyBugfender.Log.d(logTag, "startDfuUpdate: firmwarePath => " + filePath);
        DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(smartDevice.getAddress())
                .setDeviceName(smartDevice.getName())
                .setPacketsReceiptNotificationsEnabled(false)
                .setKeepBond(false)
                .setNumberOfRetries(3);

        DfuServiceInitiator.createDfuNotificationChannel(this.context);
        // In String.format, %S upper-cases its argument, so the name and address are shown in
        // capitals.
        reportStatus(String.format(strings.get("DFUProcessStartDevice", "DFU Process for Serial : %S  MacAddress : %S"), smartDevice.getName(), smartDevice.getAddress().trim()));
        registerProgressListener();
        if (handler != null) {
            handler.removeCallbacks(deviceNotFoundTask);
            handler.postDelayed(deviceNotFoundTask, DEVICE_NOT_FOUND_TIMEOUT_MS);
        }

        // The zip is given only by file path, with a null Uri.
        dfuServiceInitiator.setZip(null, filePath);
        dfuServiceController = dfuServiceInitiator.start(context, DfuService.class);
    }

}

/*
 * Manages one Bluetooth session with a device: it connects, downloads data and disconnects, and
 * hands the results to the caller's DordelixCallback. The constructor builds an identifier and a
 * device manager, then picks a GEN1 or GEN2 protocol manager from the controller generation; both
 * managers are given this class's private callbacks. Device events come back through
 * dordelixSmartDeviceCallback and are re-posted to the main looper; characteristic notifications
 * go straight to the protocol manager. The protocol manager drives the download through
 * responseCallback, which sends each command through executeCommand with a delay and a timeout.
 * When the download finishes, a worker thread turns the payload into JSON and posts the result
 * back to the main thread. The expected order is a constructor, connectDevice, downloadData, then
 * disconnectDevice or onDestroy.
 */
package com.dordelix.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import bugfender.sdk.MyLog;

import com.dordelix.ble.DordelixDeviceManager;
import com.dordelix.ble.callback.DordelixSmartDeviceCallback;
import com.dordelix.ble.command.DordelixProcedureCommand;
import com.dordelix.ble.protocol.DordelixBleGen1DeviceProtocolManager;
import com.dordelix.ble.protocol.DordelixBleGen2DeviceProtocolManager;
import com.dordelix.ble.protocol.ProtocolManager;
import com.dordelix.ble.protocol.ResponseCallback;
import com.dordelix.clienttype.dordelix.sqlite.SQLiteDordelixVisionModel;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.dordelix.model.cloud.DordelixController;
import com.dordelix.model.cloud.PayLoad;
import com.dordelix.model.device.DordelixDeviceInfo;
import com.dordelix.sdk.callback.DordelixCallback;
import com.dordelix.sdk.exception.DordelixBleError;
import com.dordelix.sdk.model.DordelixIdentifier;
import com.dordelix.utils.ClientSettings;
import com.dordelix.utils.EngineGEN1DataConverter;
import com.dordelix.utils.EngineGEN1VisionDataConverter;
import com.dordelix.utils.EngineGEN2DataConverter;
import com.dordelix.utils.EngineGEN2VisionDataConverter;
import com.dordelix.utils.JSONUtils;
import app.device.PreferenceStore;
import com.dordelix.utils.Utils;

import java.io.File;

/**
 * @Description: This class used for connect with device download data and disconnect device.
 */
public final class DordelixDeviceConnect {

    /**
     * Log tag used by every MyLog call in this class.
     */
    private static final String TAG = "DordelixDeviceConnect";
    /**
     * Context
     */
    private Context context = null;
    /**
     * Identifier of the device to connect to
     */
    private DordelixIdentifier dordelixIdentifier = null;
    /**
     * This is the event callback listener that is responsible for updates relating to bluetooth device
     */
    private DordelixCallback dordelixCallback = null;
    /**
     * this class responsible for Device connect disconnect and receiving data
     */
    private DordelixDeviceManager dordelixDeviceManager = null;
    /**
     * This is the delay time between two commands
     */
    private int commandDelay = 0;
    /**
     * ProtocolManager responsible to manage device data according to protocol
     */
    private ProtocolManager protocolManager = null;
    /**
     * 2 minute recording mode flag passed to the GEN1 protocol manager; always off.
     */
    private final boolean temp2MinutesMode = false;

    /**
     * The command most recently handed to the device manager. It is set on the handler thread just
     * before sending and reset only by onDestroy, so after the first send it stays non-null even
     * once that command has been answered.
     */
    private DordelixProcedureCommand dordelixProcedureCommand = null;

    /**
     * Main-looper handler. It runs the delayed command sends and the cancelCommand timeout, and it
     * re-posts device events so the caller's callback runs on the main thread. onDestroy sets it
     * to null, which is why each use checks it first.
     */
    private Handler mHandler;

    /**
     * Timeout for the command in flight, armed by executeCommand. onRemoveTimeout,
     * onDownloadFinish, onDisconnect, disconnect and onDestroy each remove it, so it fires only if
     * none of these runs in time.
     */
    private Runnable cancelCommand = new Runnable() {
        public void run() {
            MyLog.Log.d(TAG, "cancelCommand");

            // Disconnects only when some command has been sent, since dordelixProcedureCommand is
            // set just before sending and is never cleared here.
            if (isCancelCommand(dordelixProcedureCommand, "Command Timed out")) {
                disconnect();
            }

        }
    };

    /**
     * Constructor for {@link com.dordelix.sdk.DordelixDeviceConnect}
     *
     * @param context               current context
     * @param marketSet             passed to the GEN1 protocol manager
     * @param connectionRetryEnable enables bluetooth connection retry
     * @param bluetoothDevice       device to connect to
     * @param dordelixCallback        receives the device events
     */
    public DordelixDeviceConnect(Context context, boolean marketSet, boolean connectionRetryEnable,
                               BluetoothDevice bluetoothDevice, DordelixCallback dordelixCallback) {

        // Created before the try block, so a null context throws out of the constructor instead of
        // being logged.
        mHandler = new Handler(context.getMainLooper());

        this.context = context;
        try {
            // The controller generation read from this identifier decides which protocol manager
            // is built below.
            this.dordelixIdentifier = new DordelixIdentifier(bluetoothDevice);
            this.dordelixCallback = dordelixCallback;

            // Instance field initializers run before the constructor body, so
            // dordelixSmartDeviceCallback and responseCallback are already assigned when they are
            // passed here.
            dordelixDeviceManager = new DordelixDeviceManager(context,
                    dordelixSmartDeviceCallback, connectionRetryEnable);

            if (this.dordelixIdentifier != null) {
                // Only GEN1 receives the temp2MinutesMode and marketSet flags. Any other
                // generation leaves protocolManager null, and then downloadData and notification
                // routing do nothing.
                if (this.dordelixIdentifier.getControllerGeneration() == DordelixDeviceInfo.ControllerGeneration.GEN1) {
                    protocolManager = new DordelixBleGen1DeviceProtocolManager(context, temp2MinutesMode,
                            marketSet, dordelixDeviceManager, responseCallback, dordelixCallback);
                } else if (this.dordelixIdentifier.getControllerGeneration() == DordelixDeviceInfo.ControllerGeneration.GEN2) {
                    protocolManager = new DordelixBleGen2DeviceProtocolManager(context, dordelixDeviceManager, responseCallback, dordelixCallback);
                }
            }
        } catch (Exception e) {
            // A failure here is only logged, and the object keeps whatever fields were assigned
            // before the exception.
            MyLog.Log.e(TAG, e);
        }

    }

    /**
     * Constructor for {@link com.dordelix.sdk.DordelixDeviceConnect}
     *
     * @param context        current context
     * @param dordelixDevice   device to connect to
     * @param dordelixCallback receives the device events
     */
    public DordelixDeviceConnect(Context context, DordelixDevice dordelixDevice, DordelixCallback dordelixCallback) {
        // Resolves to the five-argument DordelixDevice constructor, with marketSet true and
        // connection retry off.
        this(context, true, false, dordelixDevice, dordelixCallback);
    }

    /**
     * Constructor for {@link com.dordelix.sdk.DordelixDeviceConnect}
     *
     * @param context               current context
     * @param marketSet             passed to the GEN1 protocol manager
     * @param connectionRetryEnable enables bluetooth connection retry
     * @param dordelixDevice          device to connect to
     * @param dordelixCallback        receives the device events
     */
    public DordelixDeviceConnect(Context context, boolean marketSet, boolean connectionRetryEnable,
                               DordelixDevice dordelixDevice, DordelixCallback dordelixCallback) {
        // The device's BluetoothDevice is passed on, so a null dordelixDevice throws here before any
        // field is set.
        this(context, marketSet, connectionRetryEnable, dordelixDevice.getDevice(), dordelixCallback);
    }

    /**
     * Constructor for {@link DordelixDeviceConnect}
     *
     * @param context         current context
     * @param bluetoothDevice contain device name and address
     * @param dordelixCallback  receives the device events
     */
    public DordelixDeviceConnect(Context context, BluetoothDevice bluetoothDevice,
                               DordelixCallback dordelixCallback) {
        // Same defaults as the DordelixDevice constructor: marketSet true and no connection retry.
        this(context, true, false, bluetoothDevice, dordelixCallback);

    }

    /**
     * This method is used for connecting to the DordelixSmartDevice object
     */
    public synchronized void connectDevice() {
        MyLog.Log.d(TAG, "connectDevice", 2);
        // Does nothing after onDestroy, because that method clears context and the identifier. The
        // outcome of the connection arrives later through onConnected or onError.
        if (dordelixIdentifier != null && context != null) {
            MyLog.Log.d(TAG, "Connecting to:" + dordelixIdentifier.getName(), 2);
            if (dordelixDeviceManager != null) {
                dordelixDeviceManager.connect(dordelixIdentifier);
            }
        }
    }

    /**
     * This method is used for downloading data into application from DordelixSmartDevice
     */
    public synchronized void downloadData() {
        MyLog.Log.d(TAG, "downloadData", 4);
        if (protocolManager != null) {
            // The protocol manager then asks for each command through
            // responseCallback.onExecuteCommand and ends the download with onDownloadFinish.
            protocolManager.requestDataDownload();
        }
    }

    /**
     * This method is used for checking DordelixSmartDevice is disconnected or not
     *
     * @return true if the device manager reports the device as disconnected
     */
    public synchronized boolean isDisconnected() {
        if (dordelixDeviceManager != null) {
            return dordelixDeviceManager.isDisconnected();
        }
        // Also returns false when there is no device manager, for example after onDestroy, so
        // false alone does not show that a connection is live.
        return false;
    }

    /**
     * This method is used for disconnecting connected DordelixSmartDevice object
     */
    public synchronized void disconnectDevice() {
        MyLog.Log.d(TAG, "disconnectDevice", 2);
        // Runs the same teardown that cancelCommand uses when a command times out.
        disconnect();
    }

    /**
     * Logs the reason and tells whether a command is pending
     *
     * @param mgs reason
     */
    private synchronized boolean isCancelCommand(DordelixProcedureCommand dordelixProcedureCommand, String mgs) {
        MyLog.Log.d(TAG, "isCancelRemoteCommand Message: " + mgs, 2);
        // Only the null check decides the result; mgs is used just for the log line.
        return dordelixProcedureCommand != null;
    }

    /**
     * Sends a command to the device after commandDelay and schedules its timeout
     *
     * @param dordelixPCommand command to execute
     * @param timeouttime    command time out
     */
    private synchronized void executeCommand(final DordelixProcedureCommand dordelixPCommand,
                                             final int timeouttime) {
        // dordelixPCommand must not be null, because getProcedureCode is called on it here.
        MyLog.Log.d(TAG, "executeCommand : " + dordelixPCommand.getProcedureCode(), 4);

        if (mHandler != null && dordelixDeviceManager != null) {
            // The send is deferred by commandDelay milliseconds on the main thread. Even with a
            // delay of 0, it runs only after the messages already queued.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Recorded before sending, so that a timeout firing later sees a pending
                    // command and disconnects.
                    dordelixProcedureCommand = dordelixPCommand;
                    if (mHandler != null) {
                        // Clears the previous command's timer, so only the newest command can time
                        // out. For example, a timeouttime of 5000 disconnects 5 s after the send
                        // unless the timer is removed first; a value of 0 or less sends the
                        // command with no timeout.
                        mHandler.removeCallbacks(cancelCommand);
                        if (timeouttime > 0) {
                            mHandler.postDelayed(cancelCommand, timeouttime);
                        }
                        dordelixDeviceManager.sendCommand(dordelixPCommand);
                    }
                }
            }, commandDelay);
        }

    }

    /**
     * This method is used for closing the existing connection with the Bluetooth
     */
    private synchronized void disconnect() {
        MyLog.Log.d(TAG, "disconnect", 2);
        try {
            if (mHandler != null) {
                // The pending timeout is removed first so it cannot start a second disconnect
                // afterwards.
                mHandler.removeCallbacks(cancelCommand);
            }
            if (dordelixDeviceManager != null) {
                dordelixDeviceManager.disconnect(true);
            }
        } catch (Exception e) {
            // Failures while disconnecting are only logged and never reach the caller.
            MyLog.Log.e(TAG, e);
        }

    }

    /**
     * Responsible for receiving data status from service DordelixSmartDeviceCallback
     * {@link DordelixSmartDeviceCallback}
     */
    private DordelixSmartDeviceCallback dordelixSmartDeviceCallback = new DordelixSmartDeviceCallback() {

        @Override
        public void onError(final DordelixIdentifier dordelixIdentifier, final DordelixBleError dordelixBleError) {
            // Each forwarded event checks dordelixCallback again inside the posted runnable,
            // because onDestroy may set it to null between the post and the run.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dordelixCallback != null) {
                            dordelixCallback.onError(dordelixIdentifier, dordelixBleError);
                        }
                    }
                });
            }
        }

        @Override
        public void onConnectStateChange(DordelixIdentifier dordelixIdentifier, String name, Boolean isConnect) {
            // Only logged; the caller learns about connection changes through onConnected and
            // onDisconnect instead.
            MyLog.Log.d(TAG, "onConnectStateChange", 4);
        }

        /**
         * This method called when the connection is established with the
         * DordelixSmartDevice
         */
        @Override
        public void onConnected(final DordelixIdentifier dordelixIdentifier) {
            MyLog.Log.d(TAG, "onConnect", 2);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dordelixCallback != null) {
                            dordelixCallback.onDeviceConnected(dordelixIdentifier);
                        }
                    }
                });
            }

        }

        @Override
        public synchronized void onCharacteristicChanged(BluetoothGatt gatt,
                                                         BluetoothGattCharacteristic characteristic) {
            // Notifications reach the protocol manager on the calling thread, not through the
            // handler. This synchronized method locks the anonymous callback object, not the outer
            // instance.
            if (protocolManager != null) {
                protocolManager.onCharacteristicChanged(gatt, characteristic);
            }
        }

        /**
         * This method called when the connection is disconnected with the
         * DordelixSmartDevice object
         */
        @Override
        public void onDisconnect(final DordelixIdentifier dordelixIdentifier) {
            MyLog.Log.d(TAG, "onDisconnect", 4);
            if (mHandler != null) {
                // Cancels any pending timeout. The result of isCancelCommand is discarded, so that
                // call only writes a log line.
                mHandler.removeCallbacks(cancelCommand);
                isCancelCommand(dordelixProcedureCommand, "Disconnect Device");
                // The caller receives onDeviceDisconnected only when
                // protocolManager.onDisconnect() returns true; with no protocol manager, nothing
                // is forwarded.
                if (protocolManager != null && protocolManager.onDisconnect()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dordelixCallback != null) {
                                dordelixCallback.onDeviceDisconnected(dordelixIdentifier);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public synchronized void onUpdateRssi(final DordelixIdentifier dordelixIdentifier, final int rssi, final int status,
                                 final double version, final String message) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dordelixCallback != null) {
                            dordelixCallback.onUpdateRssi(dordelixIdentifier, rssi, status, version, message);
                        }
                    }
                });
            }
        }

        // Write acknowledgements are not used here.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // ignore
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // ignore

        }

        @Override
        public synchronized void onUpdate(DordelixIdentifier dordelixIdentifier, String message) {
            MyLog.Log.d(TAG, "onUpdate : " + message, 2);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Null or empty messages are dropped without reaching the caller.
                            if (!TextUtils.isEmpty(message)) {
                                if (dordelixCallback != null) {
                                    // A message that starts with the prefix goes to onLogUpdate
                                    // with the prefix removed and the rest trimmed, so
                                    // "onLogUpdate step 3" becomes "step 3". Because startsWith
                                    // holds, indexOf is 0 and in becomes the prefix length.
                                    if (message.startsWith("onLogUpdate")) {
                                        int in = message.indexOf("onLogUpdate");
                                        if (in == 0) {
                                            in = in + "onLogUpdate".length();
                                        }
                                        dordelixCallback.onLogUpdate(dordelixIdentifier, message.substring(in).trim());
                                    } else {
                                        dordelixCallback.onUpdate(dordelixIdentifier, message);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            MyLog.Log.e(TAG, e);
                        }

                    }


                });
            }
        }
    };


    /**
     * Handles command execution, timeout removal and the end of a data download
     */
    private ResponseCallback responseCallback = new ResponseCallback() {

        // Shared by the worker thread and the runnable it posts. It is reset at the start of each
        // download, so when conversion throws, the caller receives that reset value.
        private String generatedJSON = "";

        @Override
        public void onRemoveTimeout() {
            if (mHandler != null) {
                mHandler.removeCallbacks(cancelCommand);
            }
        }

        @Override
        public void onException(Exception e) {

        }

        @Override
        public void onExecuteCommand(DordelixProcedureCommand elstatsensorCommand, int timeOut) {
            // Commands come back through executeCommand so that each one gets commandDelay and its
            // own timeout.
            executeCommand(elstatsensorCommand, timeOut);
        }

        @Override
        public void onDownloadFinish(final PayLoad payload,
                                     final boolean fulldownloaded) {

            if (mHandler != null) {
                // The download has ended, so the command timeout must not disconnect afterwards.
                mHandler.removeCallbacks(cancelCommand);

                // JSON conversion and the optional file save run on a new background thread, which
                // keeps them off the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        generatedJSON = "";
                        if (dordelixIdentifier != null) {
                            try {
                                // The generation selects the converter family. Any other
                                // generation leaves generatedJSON as it was reset above.
                                if (dordelixIdentifier.getControllerGeneration() == DordelixDeviceInfo.ControllerGeneration.GEN1) {
                                    // With the vision server enabled, the converter result is
                                    // serialised directly and saved by saveDownload. Otherwise
                                    // only its getData() part is serialised, and nothing is saved.
                                    if (ClientSettings.getInstance().isVisionServerEnable()) {
                                        generatedJSON = JSONUtils.getJSONData(EngineGEN1VisionDataConverter.payLoadToSyncData(context, false,
                                                generateControllerData(dordelixDeviceManager.getDevice()), payload));
                                        saveDownload(generatedJSON);
                                    } else {
                                        generatedJSON = JSONUtils.getJSONData(EngineGEN1DataConverter.payLoadToSyncData(context, false,
                                                generateControllerData(dordelixDeviceManager.getDevice()), payload).getData());
                                    }
                                } else if (dordelixIdentifier.getControllerGeneration() == DordelixDeviceInfo.ControllerGeneration.GEN2) {

                                    if (ClientSettings.getInstance().isVisionServerEnable()) {
                                        generatedJSON = JSONUtils.getJSONData(EngineGEN2VisionDataConverter.payLoadToSyncData(context, false,
                                                generateControllerData(dordelixDeviceManager.getDevice()), payload));

                                        saveDownload(generatedJSON);
                                    } else {
                                        generatedJSON = JSONUtils.getJSONData(EngineGEN2DataConverter.payLoadToSyncDataBase(context, false,
                                                generateControllerData(dordelixDeviceManager.getDevice()), payload).getData());
                                    }
                                }
                            } catch (Exception e) {
                                MyLog.Log.e(TAG, e);
                            }
                        }

                        // On the main thread the caller receives onDataDownloaded and then
                        // onDeviceDisconnected, for a full or a partial download alike, and even
                        // when conversion failed.
                        if (dordelixCallback != null && mHandler != null) {
                            mHandler.post(new Runnable() {
                                public void run() {
                                    // getDordelixIdentifier is read when the runnable runs, after
                                    // the worker thread has finished.
                                    dordelixCallback.onDataDownloaded(getDordelixIdentifier(), fulldownloaded, generatedJSON);
                                    dordelixCallback.onDeviceDisconnected(getDordelixIdentifier());
                                }
                            });
                        }
                    }
                }).start();

            }

        }

    };

    /**
     * Function used for get current DordelixSmartDevice
     *
     * @return Current connected DordelixSmartDevice
     */
    public DordelixIdentifier getDordelixIdentifier() {
        return dordelixIdentifier;
    }

    /**
     * Must be called to free allocated resources when destroying the
     * DordelixDeviceConnect class object
     */
    public void onDestroy() {
        // The callback is cleared first so that events arriving during teardown are not forwarded.
        // A second call reaches the null handler, throws inside the try and is only logged.
        try {
            dordelixCallback = null;
            if (protocolManager != null) {
                protocolManager.onDestroy();
            }
            protocolManager = null;
            // Removing the timeout before the handler is set to null stops a queued cancelCommand
            // from disconnecting a destroyed manager.
            mHandler.removeCallbacks(cancelCommand);

            if (dordelixDeviceManager != null) {
                dordelixDeviceManager.onDestroy();
                dordelixDeviceManager = null;
            }
            mHandler = null;
            dordelixProcedureCommand = null;
            dordelixIdentifier = null;
            context = null;
        } catch (Exception e) {
            MyLog.Log.e(TAG, e);
        }
    }

    /**
     * Stores the encrypted JSON only when the data store setting is on and the context, the
     * identifier, its BluetoothDevice and its address are all present.
     */
    private synchronized void saveDownload(String data) {
        try {
            if (ClientSettings.getInstance().isDataStoreEnable()) {
                if (getDordelixIdentifier() != null && context != null) {
                    if (getDordelixIdentifier().getBluetoothDevice() != null && getDordelixIdentifier().getBluetoothDevice().getAddress() != null) {

                        // Writes to the app-specific external files directory, as "ND_" plus the
                        // current time in milliseconds plus ".json".
                        String jsonFilePath = context.getExternalFilesDir(null) + File.separator + "ND_" + System.currentTimeMillis() + ".json";
                        // The data is encrypted before the write, so the plaintext JSON is not
                        // stored.
                        data = new AdvancedEncryptionStandard(context).encrypt(data);

                        boolean isCreate = Utils.WriteString(jsonFilePath, data);

                        // A database row is saved only after the file write succeeds. lastSeen is
                        // in seconds and timeStamp in milliseconds, each from its own clock read.
                        if (isCreate) {
                            SQLiteDordelixVisionModel model = new SQLiteDordelixVisionModel();
                            model.setDeviceName(getDordelixIdentifier().getBluetoothDevice().getName());
                            model.setJsonFilePath(jsonFilePath);
                            model.setLastSeen(System.currentTimeMillis() / 1000L);
                            model.setTimeStamp(System.currentTimeMillis());
                            model.save(context);
                        }

                    }

                }
            }
        } catch (Exception e) {
            // Errors are printed and not rethrown, so a failed save never stops the download
            // result being delivered.
            e.printStackTrace();
        }

    }

    /**
     * Combines the identifier's firmware, asset, client and device-type fields with the latitude
     * and longitude stored in preferences. A null identifier throws a NullPointerException to the
     * caller.
     */
    public DordelixController generateControllerData(DordelixIdentifier dordelixIdentifier) throws Exception {
        MyLog.Log.d(TAG, "generateControllerData");
        DordelixController dordelixController = new DordelixController();
        dordelixController.setDordelixIdentifier(dordelixIdentifier);
        dordelixController.setFirmwareVersion(dordelixIdentifier.getFWVersion());
        dordelixController.setCustomerAssetId(dordelixIdentifier.getAssetId());

        dordelixController.setClientId(dordelixIdentifier.getClientId());
        dordelixController.setLatitude(PreferenceStore.getLatitude(context));
        dordelixController.setLongitude(PreferenceStore.getLongitude(context));

        dordelixController.setDeviceType(dordelixIdentifier.getSmartDeviceType());
        dordelixController.setSmartDeviceTypeId(dordelixIdentifier.getSmartDeviceTypeId());

        return dordelixController;
    }

}

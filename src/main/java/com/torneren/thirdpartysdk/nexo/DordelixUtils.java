/*
 * Runs one Bluetooth download session per connect call and stores the result. connect resets the
 * three status flags, builds a DordelixDeviceConnect around the shared dordelixCallback and starts
 * connecting. When the device reports a connection, the callback asks for a download. A downloaded
 * message is parsed as JSON, encrypted, written to a timestamped file in the app's external files
 * directory and recorded as a database row. Status text, progress, completion and errors go to the
 * internal callback set in onCreate. onDestroy clears that callback, so later device events are
 * dropped, and the flags decide which error, if any, a disconnect reports.
 */
package com.torneren.thirdpartysdk.nexo;

import android.content.Context;
import android.text.TextUtils;

import bugfender.sdk.MyLog;

import com.bugfender.sdk.MyBugfender;
import com.dordelix.sdk.DordelixDeviceConnect;
import com.dordelix.sdk.callback.DordelixCallback;
import com.dordelix.sdk.exception.DordelixBleError;
import com.dordelix.sdk.model.DordelixIdentifier;
import com.torneren.thirdpartysdk.nexo.callback.DordelixInternalCallback;
import com.torneren.thirdpartysdk.nexo.sqlite.SQLiteDordelixModel;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import java.io.File;

import org.json.JSONObject;

public class DordelixUtils {

    private static final String TAG = DordelixUtils.class.getSimpleName();
    private static final int NO_OF_CONNECTION_ATTEMPT = 1;

    private Context context = null;
    private DordelixInternalCallback dordelixInternalCallback = null;
    private DordelixDeviceConnect dordelixDeviceConnect = null;
    private SmartDevice smartDevice = null;

    /**
     * Set when the device reports a connection; with the two flags below it lets
     * onDeviceDisconnected tell a failed connection from a connection that ended without data.
     */
    private boolean isConnected = false;
    /**
     * Set by onError so a later disconnect does not report a second error.
     */
    private boolean isErrorGenerated = false;
    /**
     * Set only after saveDownload returns without throwing.
     */
    private boolean isDataDownloaded = false;

    public void onCreate(
            final Context context,
            final DordelixInternalCallback dordelixInternalCallback
    ) {
        this.context = context;
        this.dordelixInternalCallback = dordelixInternalCallback;
    }

    public void onDestroy() {
        context = null;
        dordelixInternalCallback = null;
    }

    /**
     * Needs onCreate to have run first, because the context is handed to the connection object and
     * later used for file and database access. Each call replaces the previous connection object
     * and device and clears all flags for the new session.
     */
    public void connect(final SmartDevice smartDevice) {
        isConnected = false;
        isErrorGenerated = false;
        isDataDownloaded = false;

        this.smartDevice = smartDevice;
        dordelixDeviceConnect = new
                DordelixDeviceConnect(
                context,
                true, true, smartDevice.getDevice(),
                dordelixCallback
        );

        MyLog.Log.e(TAG, "connect" + smartDevice.getAddress());
        if (dordelixDeviceConnect != null && dordelixDeviceConnect.isDisconnected()) {
            dordelixDeviceConnect.connectDevice();
        }
    }

    /**
     * Every event is relayed with the device stored by the latest connect call, whatever
     * identifier the event carries.
     */
    private DordelixCallback dordelixCallback = new DordelixCallback() {
        @Override
        public void onDeviceConnected(DordelixIdentifier identifier) {
            isConnected = true;
            if (dordelixInternalCallback != null) {
                dordelixInternalCallback.onDordelixUpdate(smartDevice, "Connected");
            }
            if (dordelixDeviceConnect != null) {
                dordelixDeviceConnect.downloadData();
            }
        }

        @Override
        public void onDeviceDisconnected(DordelixIdentifier identifier) {
            if (dordelixInternalCallback != null) {
                // Connected but no data saved and no error reported means the session gave nothing
                // to download. If an error was already reported, or data was saved, the disconnect
                // reports nothing.
                if (!isErrorGenerated && !isDataDownloaded && isConnected) {
                    dordelixInternalCallback
                            .onDordelixLoadError(
                                    smartDevice,
                                    new DordelixBleError(
                                            DordelixBleError
                                                    .DordelixBleErrorType
                                                    .DATA_SOURCE_NOT_FOUND
                                    )
                            );
                } else if (!isErrorGenerated && !isDataDownloaded && !isConnected) {
                    // Never connected and nothing reported yet, so the attempt is reported as a
                    // connection failure.
                    dordelixInternalCallback
                            .onDordelixLoadError(
                                    smartDevice,
                                    new DordelixBleError(
                                            DordelixBleError
                                                    .DordelixBleErrorType
                                                    .NOT_ABLE_TO_CONNECT

                                    )
                            );
                }
            }
        }

        @Override
        public void onFWUpdate(DordelixIdentifier identifier, String fwVer) {

        }

        @Override
        public void onDataDownloaded(DordelixIdentifier identifier, boolean isSuccess, String message) {
            // A failing save is logged rather than rethrown, so onDordelixLoadComplete is still
            // called, with isSaved false.
            boolean isSaved = false;
            if (message != null) {
                try {
                    saveDownload(message);
                    isDataDownloaded = true;
                    isSaved = true;
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
            if (dordelixInternalCallback != null) {
                // Success here means that the message is non-empty and was saved; it does not
                // depend on isSuccess.
                dordelixInternalCallback.onDordelixLoadComplete(smartDevice, message, isSaved && !TextUtils.isEmpty(message));
            }
        }

        @Override
        public void onDataProgress(DordelixIdentifier identifier, int percentage, String message) {
            if (dordelixInternalCallback != null) {
                dordelixInternalCallback.onDordelixProgress(smartDevice, percentage, message);
            }
        }

        @Override
        public void onUpdate(DordelixIdentifier identifier, String message) {
            if (dordelixInternalCallback != null) {
                dordelixInternalCallback.onDordelixUpdate(smartDevice, message);
            }
        }

        @Override
        public void onLogUpdate(DordelixIdentifier identifier, String message) {
            if (dordelixInternalCallback != null) {
                dordelixInternalCallback.onDordelixUpdate(smartDevice, message);
            }
        }

        @Override
        public void onUpdateRssi(DordelixIdentifier identifier, int rssi, int battery, double temperature, String message) {

        }

        @Override
        public void onError(DordelixIdentifier identifier, DordelixBleError error) {
            // Set before forwarding so the disconnect that usually follows an error stays silent.
            isErrorGenerated = true;
            if (dordelixInternalCallback != null) {
                dordelixInternalCallback.onDordelixLoadError(smartDevice, error);
            }
        }
    };

    /**
     * Synchronized so that overlapping saves on this instance run one at a time. When the device
     * or its address is null it returns without writing and without throwing.
     */
    private synchronized void saveDownload(final String message) {
        try {
            // Save data to storage from here
            if (smartDevice != null
                    && smartDevice.getAddress() != null)
            {
                // Parsing rejects any message that is not a JSON object by throwing, and toString
                // then rewrites the object in compact form before encryption.
                JSONObject temp = new JSONObject(message);
                String tempStr = temp.toString();
                // Produces a name such as ND_ followed by the current epoch milliseconds and
                // .json, inside the app's external files directory.
                String outputFilePath =
                        getContext().getExternalFilesDir(null)
                                + File.separator
                                + "ND_"
                                + System.currentTimeMillis()
                                + ".json";

                String encryptedString =
                        new AdvancedEncryptionStandard(context).encrypt(tempStr);

                if (Utils.WriteString(outputFilePath, encryptedString)) {
                    SQLiteDordelixModel o = new SQLiteDordelixModel();
                    o.setDeviceName(smartDevice.getName());
                    o.setJsonFilePath(outputFilePath);
                    // lastSeen is stored in seconds and timeStamp in milliseconds; for example,
                    // 1,234,567 ms gives lastSeen 1234.
                    o.setLastSeen(System.currentTimeMillis() / 1000);
                    o.setTimeStamp(System.currentTimeMillis());
                    o.save(context);
                } else {
                    // Caught just below and rethrown wrapped, so the caller sees a
                    // RuntimeException for any failure in this method.
                    throw new IllegalStateException("Unable to write " + outputFilePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private Context getContext() {
        return context;
    }
}

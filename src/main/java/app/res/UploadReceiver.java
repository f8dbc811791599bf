/*
 * Handling runs off the main thread. Each pass first needs a stored token, then reads the unsent
 * rows, posts them one at a time through FirmwareUpdater, and marks a row as uploaded by MAC
 * address only after its reply is checked.
 */
package app.res;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.device.PreferenceStore;
import app.device.ServerUrlProvider;
import app.devicestore.DeviceFirmware;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;

import net.ellazo.FirmwareUpdater;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives the local broadcast UPLOAD_ACTION that SmartDeviceManager sends after it saved a
 * controller's firmware versions (DeviceFirmware rows), and reports every row not yet uploaded to
 * the server (Controllers/mobileV2/device/updateFirmware). A row is marked uploaded once the
 * server accepted it; the others are sent again on the next broadcast.
 */
public class UploadReceiver extends BroadcastReceiver {

    private static final String TAG = "UploadReceiver";
    /**
     * The executor is static and has one thread, so the passes started by separate broadcasts run
     * one after another in arrival order, and a later pass sees the rows an earlier pass marked.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is captured because this receiver object is only valid until
        // onReceive returns.
        Context appContext = context.getApplicationContext();
        executor.execute(() -> uploadPending(appContext));
    }

    private void uploadPending(Context context) {
        try {
            String token = PreferenceStore.getBdToken(context);
            // Without a token nothing is sent, and the rows stay pending for a later broadcast.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            String baseUrl = ServerUrlProvider.getServerUrl(context, PreferenceStore.getPrefixIndex(context));
            // The pending rows are those whose isFWUploaded column is 0, passed as a string
            // argument.
            List pending = new DeviceFirmware().queryWhereArgs(context, "isFWUploaded = ?", new String[]{"0"});
            if (pending.isEmpty()) {
                return;
            }
            FirmwareUpdater updater = new FirmwareUpdater(baseUrl, context);
            for (Object row : pending) {
                DeviceFirmware firmware = (DeviceFirmware) row;
                Map<String, String> params = new HashMap<>();
                params.put("bdToken", token);
                params.put("MacAddress", firmware.getMacAddress());
                params.put("FirmwareVersion", firmware.getFirmwareVersion());
                // A missing STM version is sent as an empty string rather than left out.
                params.put("STMFirmwareVersion", firmware.getStmFirmwareVersion() == null ? "" : firmware.getStmFirmwareVersion());
                HttpModel result = updater.updateFirmware(baseUrl, params);
                // A row counts as accepted only when the call succeeded and its JSON body has
                // success true. Any other reply leaves the row pending.
                if (result.isSuccess() && !TextUtils.isEmpty(result.getResponse())
                        && new JSONObject(result.getResponse()).optBoolean("success")) {
                    firmware.setFirmwareUploaded(1);
                    firmware.updateByMacAddress(context, firmware.getMacAddress());
                }
            }
        } catch (Exception e) {
            // A parse or database failure ends the whole pass, and the remaining rows wait for the
            // next broadcast.
            MyBugfender.Log.e(TAG, e);
        }
    }
}

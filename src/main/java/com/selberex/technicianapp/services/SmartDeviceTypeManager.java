/*
 * Syncs smart device type records from the server into the local SmartDeviceType table and fetches
 * the firmware files they name. run builds the API callback, asks for the list with
 * getSmartDeviceTypeResponse, and passes the reply to setSmartDeviceTypeResponse. That method
 * inserts or updates matching rows and collects file URLs, which downloadFile then fetches into
 * the technician directory. State is shared through vhApiCallback, which run must create before
 * any request or download. The stop flag set by onDestroy, or the stored stop preference, is
 * checked between steps so a running sync can bail out early.
 */
package com.selberex.technicianapp.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.networkUtil.TApiCallbackImpl;
import app.technician.TechnicianUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import app.device.ServerUrlProvider;
import com.zendeto.androidlelibrary.config.FileUtils;
import app.device.PreferenceStore;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.zendeto.androidlelibrary.model.HttpModel;
import app.devicestore.SmartCoolerDatabase;
import app.devicestore.DeviceTypeRecord;

import java.io.File;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one sync pass per call to run; the constructor only stores settings, so no work happens
 * until a thread runs it.
 */
public class SmartDeviceTypeManager implements Runnable {

    private static final String TAG = SmartDeviceTypeManager.class.getName();

    private Context mContext;
    /**
     * Index passed to ServerUrlProvider to pick the base URL for the list request.
     */
    private int mPrefixIndex;
    /**
     * When true, the whole SmartDeviceType table is emptied at the start of each enabled run.
     */
    private boolean mExtraReleaseDataEnabled;
    /**
     * When false, run skips the server sync entirely and only checks the stop condition.
     */
    private boolean mSmartDeviceTypeEnabled;
    /**
     * Set by onDestroy and read through canStop; once true, later parsing and downloads return
     * early.
     */
    private boolean mStopManager;

    /**
     * Built in run and used by both the list request and every download, so those methods must not
     * run before run creates it.
     */
    private TApiCallbackImpl vhApiCallback = null;

    SmartDeviceTypeManager(Context context, int prefixIndex, boolean extraReleaseDataEnabled, boolean smartDeviceTypeEnabled) {
        MyBugfender.Log.d(TAG, "SmartDeviceTypeManager onCreate!",4);
        this.mContext = context;
        this.mPrefixIndex = prefixIndex;
        this.mExtraReleaseDataEnabled = extraReleaseDataEnabled;
        this.mSmartDeviceTypeEnabled = smartDeviceTypeEnabled;
    }

    /**
     * Does not interrupt a request already in flight; it only makes the next canStop check return
     * true.
     */
    public void onDestroy() {
        this.mStopManager = true;
        MyBugfender.Log.d(TAG, "SmartDeviceTypeManager onDestroy!",4);
    }

    @Override
    public void run() {
        try {
            if (this.mSmartDeviceTypeEnabled) {

                // The table is cleared before the network check, so a run made while offline
                // leaves the table empty.
                if (this.mExtraReleaseDataEnabled) {
                    String deleteSmartDeviceTypeTable = "DELETE FROM  SmartDeviceType";
                    SmartCoolerDatabase.getSharedDatabase(mContext).execSQL(deleteSmartDeviceTypeTable);
                }

                // Created fresh on each run with the constructor's prefix index.
                vhApiCallback = new TApiCallbackImpl(ServerUrlProvider.getBaseUrl(mContext, mPrefixIndex), mContext);

                // With no network, run returns before any request, so no "Stopping" line is
                // logged.
                if(!Utils.isNetworkAvailable(mContext)) {
                    return;
                }

                HttpModel body = getSmartDeviceTypeResponse();

                // A null body, any status other than 200, or a false result from parsing all end
                // the run quietly; the order makes parsing happen only on a 200 reply.
                if (body == null || body.getStatusCode() != HttpURLConnection.HTTP_OK
                        || !setSmartDeviceTypeResponse(body)) {
                    return;
                }
            }

            // Reached whether or not the sync ran; a stop request returns without the final log
            // line.
            if (canStop())
                return;
        }
        catch (Exception ex) {
            MyBugfender.Log.e(TAG,ex);
        }

        MyBugfender.Log.d(TAG,"SmartDeviceTypeManager Stopping!");
    }

    /**
     * Returns the server reply, or null if the network is gone or anything throws, which run
     * treats the same as a failed request.
     */
    private synchronized HttpModel getSmartDeviceTypeResponse() {
        try {

            AdvancedEncryptionStandard advancedEncryptionStandard = new AdvancedEncryptionStandard(mContext);

            Map<String, String> queryParameter = new HashMap<>();
            // These go in the query string; the body map below carries paging and user fields.
            queryParameter.put("AsArray", "0");
            queryParameter.put("action", "list");

            Map<String, String> requestBody = new HashMap<>();

            // Sent as start 0 with limit 1000, so only the records that one request returns are
            // seen in a pass.
            requestBody.put("start", "0");
            requestBody.put("limit", "1000");
            requestBody.put("bdToken", PreferenceStore.getBdToken(mContext));
            // The stored user name is decrypted with the resource key and then URL-encoded before
            // it is sent.
            requestBody.put("userName", Utils.getURLEncode(advancedEncryptionStandard.decryptWithResourceKey(PreferenceStore.getUserName(mContext))));
            requestBody.put("isFirmwareAvailable", "true");

            String finalUrl = ServerUrlProvider.getBaseUrl(mContext, mPrefixIndex) + "Controllers/SmartDeviceType.ashx?";

            // Network is checked again here because it may have dropped since run checked it.
            if (Utils.isNetworkAvailable(mContext)) {
                return vhApiCallback.callSmartDeviceType(finalUrl, requestBody, queryParameter);
            }
        }
        catch (Exception ex) {
            MyBugfender.Log.e(TAG,ex);
        }

        return null;
    }

    /**
     * Returns true whenever the JSON has a "records" key, even if it is null or the per-record
     * work throws. For example, {"records": null} gives true with no changes, while {} or an empty
     * response gives false.
     */
    private synchronized boolean setSmartDeviceTypeResponse(HttpModel body) {

        // A stop request before parsing counts as failure, so run returns at once.
        if (canStop())
            return false;

        try {
            if (body == null)
                return false;

            // An exception held in the model is only printed; parsing still goes on if a response
            // string is present.
            if (body.getException() != null)
                body.getException().printStackTrace();

            if (TextUtils.isEmpty(body.getResponse()))
                return false;

            JSONObject metadata = new JSONObject(body.getResponse());

            if (metadata.has("records")) {
                if (!metadata.isNull("records")) {

                    // Gson maps the raw array into DeviceTypeRecord objects through the ArrayList
                    // type token.
                    JSONArray jsonArrayRecords = metadata.getJSONArray("records");
                    try {


                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<DeviceTypeRecord>>() {
                        }.getType();

                        // Holds URLs from updated rows, including their boot code files, and zip
                        // URLs from new rows; it is downloaded first.
                        ArrayList<String> fileNameArrayList = new ArrayList<>();
                        // Only boot code URLs from newly inserted rows go here; they are
                        // downloaded after all of fileNameArrayList.
                        ArrayList<String> bootCodeFileNameArrayList = new ArrayList<>();
                        ArrayList<DeviceTypeRecord> arrayList = gson.fromJson(jsonArrayRecords.toString(), listType);

                        if (arrayList != null)
                        {
                            for (int i = 0; i < arrayList.size(); i++) {
                                DeviceTypeRecord sqLiteSmartDeviceTypeModel = arrayList.get(i);

                                // Only the Sollatek FDE and FFM2BB device types are synced
                                if (sqLiteSmartDeviceTypeModel.getSmartDeviceTypeId() != SmartDeviceType.SollatekFDE.getSmartDeviceTypeId() &&
                                        sqLiteSmartDeviceTypeModel.getSmartDeviceTypeId() != SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId())
                                    continue;

                                String modifiedOn = sqLiteSmartDeviceTypeModel.getModifiedOn();
                                int smartDeviceTypeId = sqLiteSmartDeviceTypeModel.getSmartDeviceTypeId();
                                String name = sqLiteSmartDeviceTypeModel.getName();
                                boolean hasCabinetHealth = sqLiteSmartDeviceTypeModel.getHasCabinetHealth();
                                boolean hasPowerSensor = sqLiteSmartDeviceTypeModel.getHasPowerSensor();
                                boolean hasGPS = sqLiteSmartDeviceTypeModel.getHasGPS();
                                boolean hasVision = sqLiteSmartDeviceTypeModel.getHasVision();
                                String reference = sqLiteSmartDeviceTypeModel.getReference();
                                String serialNumberPrefix = sqLiteSmartDeviceTypeModel.getSerialNumberPrefix();
                                int hwMajor = sqLiteSmartDeviceTypeModel.getHwMajor();
                                int hwMinor = sqLiteSmartDeviceTypeModel.getHwMinor();
                                float latestFirmware = sqLiteSmartDeviceTypeModel.getLatestFirmware();
                                String createdOn = sqLiteSmartDeviceTypeModel.getCreatedOn();
                                String fileName = sqLiteSmartDeviceTypeModel.getFileName();
                                float latestSTMFirmware = sqLiteSmartDeviceTypeModel.getLatestSTMFirmware();
                                String STMFileName = sqLiteSmartDeviceTypeModel.getSTMFileName();
                                String macAddressFrom = sqLiteSmartDeviceTypeModel.getMacAddressFrom();
                                String macAddressTo = sqLiteSmartDeviceTypeModel.getMacAddressTo();
                                String ZIPFileName = sqLiteSmartDeviceTypeModel.getZIPFileName();
                                String BootCodeFileName = sqLiteSmartDeviceTypeModel.getBootCodeFileName();


                                // Stays empty when the record has no zip name, which later keeps
                                // it out of the download lists.
                                String url = "";

                                if (!TextUtils.isEmpty(ZIPFileName)){
                                    // Uses the prefix index stored in PreferenceStore, not
                                    // mPrefixIndex, so file URLs can point at a different base
                                    // than the list request.
                                    url = ServerUrlProvider.getBaseUrl(mContext, PreferenceStore.getPrefixIndex(mContext)) + "Firmware/" + ZIPFileName;
                                }

                                String bootCodeFileUrl = "";

                                if (!TextUtils.isEmpty(BootCodeFileName)){
                                    bootCodeFileUrl = ServerUrlProvider.getBaseUrl(mContext, PreferenceStore.getPrefixIndex(mContext)) + "Firmware/" + BootCodeFileName;
                                }


                                DeviceTypeRecord localSqLiteSmartDeviceTypeModel = new DeviceTypeRecord();

                                // Local rows are matched by serial number prefix, not by type id;
                                // only the first match is updated.
                                List<DeviceTypeRecord> smartDeviceTypeObj = localSqLiteSmartDeviceTypeModel.queryWhereArgs(mContext, " SerialNumberPrefix = ?", new String[]{serialNumberPrefix});

                                if (smartDeviceTypeObj.size() > 0) {

                                    DeviceTypeRecord sqLiteSmartDeviceTypeModel1 = smartDeviceTypeObj.get(0);

                                    // A row is rewritten only when its stored modifiedOn is null
                                    // or differs from the server's value. For example, equal
                                    // non-null timestamps fall through to the file-presence check
                                    // in the else branch.
                                    if (sqLiteSmartDeviceTypeModel1.getModifiedOn() == null ||
                                            !sqLiteSmartDeviceTypeModel1.getModifiedOn().equals(modifiedOn)) {

                                        // The row id is overwritten with the server type id, the
                                        // same way a new row is keyed.
                                        sqLiteSmartDeviceTypeModel1.setId(smartDeviceTypeId);
                                        sqLiteSmartDeviceTypeModel1.setSmartDeviceTypeId(smartDeviceTypeId);
                                        sqLiteSmartDeviceTypeModel1.setName(name);
                                        sqLiteSmartDeviceTypeModel1.setHasCabinetHealth(hasCabinetHealth);
                                        sqLiteSmartDeviceTypeModel1.setHasPowerSensor(hasPowerSensor);
                                        sqLiteSmartDeviceTypeModel1.setHasGPS(hasGPS);
                                        sqLiteSmartDeviceTypeModel1.setHasVision(hasVision);
                                        sqLiteSmartDeviceTypeModel1.setReference(reference);
                                        sqLiteSmartDeviceTypeModel1.setSerialNumberPrefix(serialNumberPrefix);
                                        sqLiteSmartDeviceTypeModel1.setHwMajor(hwMajor);
                                        sqLiteSmartDeviceTypeModel1.setHwMinor(hwMinor);
                                        sqLiteSmartDeviceTypeModel1.setLatestFirmware(latestFirmware);
                                        sqLiteSmartDeviceTypeModel1.setCreatedOn(createdOn);
                                        sqLiteSmartDeviceTypeModel1.setModifiedOn(modifiedOn);
                                        sqLiteSmartDeviceTypeModel1.setFileName(fileName);
                                        // Non-vision types always store an STM firmware of 0 and
                                        // an empty STM file name, whatever the server sends.
                                        sqLiteSmartDeviceTypeModel1.setLatestSTMFirmware(hasVision ? latestSTMFirmware : 0);
                                        sqLiteSmartDeviceTypeModel1.setSTMFileName(hasVision ? STMFileName : "");
                                        sqLiteSmartDeviceTypeModel1.setMacAddressFrom(macAddressFrom);
                                        sqLiteSmartDeviceTypeModel1.setMacAddressTo(macAddressTo);
                                        // Must run before setZIPFileName, since it reads the old
                                        // zip name from the row to delete that file when the name
                                        // changed.
                                        deletePreviousBinDFUFile(sqLiteSmartDeviceTypeModel1.getZIPFileName(), ZIPFileName);
                                        sqLiteSmartDeviceTypeModel1.setZIPFileName(ZIPFileName);
                                        sqLiteSmartDeviceTypeModel1.setBootCodeFileName(BootCodeFileName);
                                        sqLiteSmartDeviceTypeModel1.save(mContext);

                                        // On update, the zip and boot code URLs are both queued,
                                        // even if the same file is already on disk.
                                        if(!TextUtils.isEmpty(url)) {
                                            fileNameArrayList.add(url);
                                        }

                                        if(!TextUtils.isEmpty(bootCodeFileUrl)) {
                                            fileNameArrayList.add(bootCodeFileUrl);
                                        }
                                    } else {
                                        // For an unchanged row, a file is queued only if its
                                        // stored name equals the server's non-empty name and the
                                        // local copy is missing. For example, stored and server
                                        // both "a.zip" with no local file queues the zip URL
                                        // again.
                                        String ZIPFileNameSkip = sqLiteSmartDeviceTypeModel1.getZIPFileName();

                                        if (!TextUtils.isEmpty(ZIPFileNameSkip) && ZIPFileNameSkip.equals(ZIPFileName) && !TextUtils.isEmpty(ZIPFileName)) {
                                            final String storageDir = TechnicianUtils.getTechnicianDirectory(mContext) + File.separator;
                                            // The local name comes from the same
                                            // GetModifiedHexFileName rule downloadFile uses, so
                                            // this existence check looks at the path a download
                                            // would write.
                                            String destinationFileName = Utils.GetModifiedHexFileName(ZIPFileName, true);
                                            String destinationFilePath = storageDir + destinationFileName;

                                            File checkIsFileFileExistOrNot = new File(destinationFilePath);

                                            if (!checkIsFileFileExistOrNot.exists()) {
                                                if (!TextUtils.isEmpty(url)) {
                                                    fileNameArrayList.add(url);
                                                }
                                            }
                                        }

                                        // Same re-download check as above, applied to the boot
                                        // code file.
                                        String bootCodeFileNameSkip = sqLiteSmartDeviceTypeModel1.getBootCodeFileName();

                                        if (!TextUtils.isEmpty(bootCodeFileNameSkip) && bootCodeFileNameSkip.equals(BootCodeFileName) && !TextUtils.isEmpty(BootCodeFileName)) {
                                            final String storageDir = TechnicianUtils.getTechnicianDirectory(mContext) + File.separator;
                                            String destinationFileName = Utils.GetModifiedHexFileName(BootCodeFileName, true);
                                            String destinationFilePath = storageDir + destinationFileName;

                                            File checkIsFileFileExistOrNot = new File(destinationFilePath);

                                            if (!checkIsFileFileExistOrNot.exists()) {
                                                if (!TextUtils.isEmpty(bootCodeFileUrl)) {
                                                    fileNameArrayList.add(bootCodeFileUrl);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A new row gets its id from the type id.
                                    localSqLiteSmartDeviceTypeModel.setId(smartDeviceTypeId);
                                    localSqLiteSmartDeviceTypeModel.setSmartDeviceTypeId(smartDeviceTypeId);
                                    localSqLiteSmartDeviceTypeModel.setName(name);
                                    localSqLiteSmartDeviceTypeModel.setHasCabinetHealth(hasCabinetHealth);
                                    localSqLiteSmartDeviceTypeModel.setHasPowerSensor(hasPowerSensor);
                                    localSqLiteSmartDeviceTypeModel.setHasGPS(hasGPS);
                                    localSqLiteSmartDeviceTypeModel.setHasVision(hasVision);
                                    localSqLiteSmartDeviceTypeModel.setReference(reference);
                                    localSqLiteSmartDeviceTypeModel.setSerialNumberPrefix(serialNumberPrefix);
                                    localSqLiteSmartDeviceTypeModel.setHwMajor(hwMajor);
                                    localSqLiteSmartDeviceTypeModel.setHwMinor(hwMinor);
                                    localSqLiteSmartDeviceTypeModel.setLatestFirmware(latestFirmware);
                                    localSqLiteSmartDeviceTypeModel.setCreatedOn(createdOn);
                                    localSqLiteSmartDeviceTypeModel.setModifiedOn(modifiedOn);
                                    localSqLiteSmartDeviceTypeModel.setFileName(fileName);
                                    localSqLiteSmartDeviceTypeModel.setLatestSTMFirmware(hasVision ? latestSTMFirmware : 0);
                                    localSqLiteSmartDeviceTypeModel.setSTMFileName(hasVision ? STMFileName : "");
                                    localSqLiteSmartDeviceTypeModel.setMacAddressFrom(macAddressFrom);
                                    localSqLiteSmartDeviceTypeModel.setMacAddressTo(macAddressTo);
                                    localSqLiteSmartDeviceTypeModel.setZIPFileName(ZIPFileName);
                                    localSqLiteSmartDeviceTypeModel.setBootCodeFileName(BootCodeFileName);
                                    // A new row is saved before its files are queued, so a failed
                                    // download still leaves the row stored.
                                    localSqLiteSmartDeviceTypeModel.save(mContext);

                                    if(!TextUtils.isEmpty(url)) {
                                        fileNameArrayList.add(url);
                                    }

                                    if(!TextUtils.isEmpty(bootCodeFileUrl)) {
                                        bootCodeFileNameArrayList.add(bootCodeFileUrl);
                                    }
                                }
                            }
                        }

                        // Downloads run one after another on this thread after all rows are saved;
                        // each one checks canStop first.
                        for (String item : fileNameArrayList) {
                            downloadFile(item);
                        }

                        for (String item : bootCodeFileNameArrayList) {
                            downloadFile(item);
                        }
                    } catch (Exception ex) {
                        MyBugfender.Log.e(TAG,ex);
                    }
                }

                return true;
            }
        }
        catch (Exception ex) {
            MyBugfender.Log.e(TAG,ex);
        }

        // Reached when the response is empty, lacks "records", or the JSON cannot be parsed.
        return false;
    }

    /**
     * Deletes the local copy of a replaced firmware file; it does nothing when there was no old
     * name or the name did not change.
     */
    private void deletePreviousBinDFUFile(String previousFileName, String currentFileName) {
        try {
            if (TextUtils.isEmpty(previousFileName))
                return;

            if (previousFileName.equals(currentFileName))
                return;

            // Creates the technician directory if it is missing before attempting the delete.
            if (!TechnicianUtils.getTechnicianDirectory(mContext).exists())
                TechnicianUtils.getTechnicianDirectory(mContext).mkdirs();

            // The deleted path is built with GetModifiedHexFileName, the same rule downloadFile
            // uses to name saved files.
            FileUtils.deleteFile(new File(TechnicianUtils.getTechnicianDirectory(mContext) + File.separator + Utils.GetModifiedHexFileName(previousFileName, true)), null);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private synchronized void downloadFile(String downloadUrl) {

        if (canStop())
            return;

        // Takes the text after the last slash. For example, ".../Firmware/a.zip" gives "a.zip",
        // and a URL ending in "/" gives an empty name, which is logged and skipped.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);

        if (TextUtils.isEmpty(fileName))
        {
            Log.d(TAG, "downloadFile: File name is blank No need to download file");
        }
        else {
            final String storageDir = TechnicianUtils.getTechnicianDirectory(mContext) + File.separator;
            String destinationFileName = Utils.GetModifiedHexFileName(fileName, true);
            String destinationFilePath = storageDir + destinationFileName;
            Log.d(TAG, "downloadFile: path => " + destinationFilePath);
            // The target path uses the transformed name, so later existence checks and deletions
            // must use the same GetModifiedHexFileName call with true.
            vhApiCallback.downloadFile(downloadUrl, destinationFilePath);
        }
    }

    /**
     * True once onDestroy has run or the stored stop preference is set; either one halts parsing
     * and downloads.
     */
    private boolean canStop() {
        return (this.mStopManager || PreferenceStore.isStop(mContext));
    }
}

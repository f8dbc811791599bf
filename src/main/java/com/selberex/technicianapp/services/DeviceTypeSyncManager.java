/*
 * Downloads the smart device type list from a server, keeps only three Sollatek types, stores them
 * in the local SmartDeviceType table keyed by serial number prefix, and then fetches their
 * controller ZIP and boot code files into the technician directory. run() drives the sync: it may
 * clear the table, creates the shared networkClient, calls fetchDeviceTypes, and passes only a 200
 * response to parseDeviceTypes. parseDeviceTypes saves rows and collects URLs, then calls
 * checkFileDownloaded for each one. networkClient must be set by run() before the fetch or
 * download methods use it. isStopped is checked before parsing, before each download and at the
 * end of run.
 */
package com.selberex.technicianapp.services;

import app.device.DeviceUtils;
import com.zendeto.androidlelibrary.config.FileUtils;
import app.device.PreferenceStore;
import app.device.ServerUrlProvider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.devicestore.DeviceTypeRecord;
import app.devicestore.SmartCoolerDatabase;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.model.HttpModel;

import app.technician.TechnicianUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceTypeSyncManager implements Runnable {
    private static final String LOG_TAG = "com.selberex.technicianapp.services.a";

    /**
     * Index of the server used for the list request and the client base URL; firmware file URLs
     * use PreferenceStore.getPrefixIndex instead.
     */
    private int serverId;
    private boolean stopped;
    /**
     * When true and syncing is enabled, run() deletes every SmartDeviceType row before fetching,
     * so the table is rebuilt from the response.
     */
    private boolean clearExisting;
    /**
     * When false, run() fetches and stores nothing and only does the final stop check.
     */
    private boolean syncEnabled;

    /**
     * Created in run(); fetchDeviceTypes and checkFileDownloaded assume it is already set.
     */
    private TechnicianApiClient networkClient = null;
    private Context context;

    /**
     * Only stores the settings; no network or database work happens until run().
     */
    DeviceTypeSyncManager(Context context, int serverId, boolean clearExisting, boolean syncEnabled) {
        MyBugfender.Log.d(LOG_TAG, "SmartDeviceTypeManager onCreate!", Log.INFO);
        this.context = context;
        this.serverId = serverId;
        this.clearExisting = clearExisting;
        this.syncEnabled = syncEnabled;
    }

    /**
     * True when either this instance's flag or the stop flag kept in PreferenceStore is set, so a
     * stop can be requested from outside through the preference.
     */
    private boolean isStopped() {
        return this.stopped || PreferenceStore.isStop(this.context);
    }

    /**
     * Deletes the previously stored ZIP file when a record's ZIP name changes. Old fw1.zip with
     * new fw2.zip deletes fw1.zip. Old fw2.zip with new fw2.zip deletes nothing, and neither does
     * an empty old name. The path uses the same toResourceName mapping as checkFileDownloaded, so
     * it points at the file that was downloaded. Errors are logged and swallowed, so a failed
     * delete never stops the record update.
     */
    private void deleteOldFile(String previousFile, String newFile) {
        try {
            if (!TextUtils.isEmpty(previousFile) && !previousFile.equals(newFile)) {
                // The directory is created if missing before the delete is attempted.
                if (!TechnicianUtils.getTechnicianDirectory(this.context).exists()) {
                    String.valueOf(TechnicianUtils.getTechnicianDirectory(this.context).mkdirs());
                }
                FileUtils.deleteFile(new File(TechnicianUtils.getTechnicianDirectory(this.context) + File.separator + DeviceUtils.toResourceName(previousFile, true)), null);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }
    }

    /**
     * Downloads one URL into the technician directory and names the local file from the last path
     * segment passed through DeviceUtils.toResourceName. A URL ending in /Firmware/a.zip gives
     * a.zip. A URL ending in '/' gives an empty name and is skipped. A URL with no '/' uses the
     * whole string, since lastIndexOf returns -1 and the substring starts at 0. The result is only
     * logged; nothing here retries.
     */
    private synchronized void checkFileDownloaded(String url) {
        // Checked per file, so a stop request skips the remaining queued downloads.
        if (isStopped()) return;

        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (!TextUtils.isEmpty(fileName)) {
            String destination = TechnicianUtils.getTechnicianDirectory(this.context) + File.separator;
            String localFileName = destination + DeviceUtils.toResourceName(fileName, true);

            boolean isFileDownloaded = networkClient.downloadFile(url, localFileName);
            MyBugfender.Log.d(LOG_TAG, "isFileDownloaded => " + isFileDownloaded + " path => " + localFileName + " URL => " + url);
        } else {
            MyBugfender.Log.d(LOG_TAG, "File name is blank No need to download file");
        }
    }

    /**
     * Requests the device type list from the SmartDeviceType.ashx controller of the server chosen
     * by serverId. Returns null when the device is offline or when building or sending the request
     * throws; run() treats null as a failed sync.
     */
    private synchronized HttpModel fetchDeviceTypes() {
        try {
            Map<String, String> postData = new HashMap<>();
            postData.put("AsArray", "0");
            postData.put("action", "list");

            Map<String, String> getData = new HashMap<>();
            // The paging values ask for up to 1000 records starting at 0 in a single request; no
            // further pages are requested.
            getData.put("start", "0");
            getData.put("limit", "1000");
            getData.put("isFirmwareAvailable", "true");

            String serverUrl = ServerUrlProvider.getServerUrl(context, this.serverId) + "Controllers/SmartDeviceType.ashx?";

            if (DeviceUtils.isNetworkConnected(this.context)) {
                return this.networkClient.postWithHeaders(serverUrl, getData, postData);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }
        return null;
    }

    /**
     * Turns the JSON response into local rows and queues file downloads. Returns true once the
     * body is a JSON object with a records key, even when records is null, and even when mapping,
     * saving or downloading throws, because the inner try logs and swallows those errors. Returns
     * false when stopped, when httpModel is null, or when the body is empty, not JSON or lacks
     * records; run() ends on false.
     */
    private synchronized boolean parseDeviceTypes(HttpModel httpModel) {
        if (isStopped()) return false;

        try {
            if (httpModel != null) {
                // An exception carried in the model is only logged; parsing still goes on with
                // whatever response text is present.
                Exception exception = httpModel.getException();
                if (exception != null) {
                    MyBugfender.Log.e(LOG_TAG, exception);
                }

                if (!TextUtils.isEmpty(httpModel.getResponse())) {
                    JSONObject rootObj = new JSONObject(httpModel.getResponse());
                    if (rootObj.has("records")) {
                        if (!rootObj.isNull("records")) {
                            JSONArray array = rootObj.getJSONArray("records");
                            try {
                                Gson gson = new Gson();
                                Type listType = TypeToken.getParameterized(List.class, DeviceTypeRecord.class).getType();

                                // URLs are collected first and downloaded only after every record
                                // is saved, this list before the second.
                                ArrayList<String> firmwareUrlsToDownload = new ArrayList<>();
                                // Holds only boot code URLs of newly inserted rows; all other URLs
                                // go to firmwareUrlsToDownload.
                                ArrayList<String> urlNamesToDownload = new ArrayList<>();

                                ArrayList<DeviceTypeRecord> deviceTypes = gson.fromJson(array.toString(), listType);
                                if (deviceTypes != null) {
                                    for (int i = 0; i < deviceTypes.size(); i++) {
                                        DeviceTypeRecord deviceTypeRecord = deviceTypes.get(i);

                                        // Only add known device types
                                        if (deviceTypeRecord.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()
                                                || deviceTypeRecord.getSmartDeviceTypeId() == SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId()
                                                || deviceTypeRecord.getSmartDeviceTypeId() == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()) {
                                            String modifiedOn = deviceTypeRecord.getModifiedOn();
                                            int deviceTypeId = deviceTypeRecord.getSmartDeviceTypeId();
                                            String name = deviceTypeRecord.getName();
                                            // Nullable Boolean flags count as false unless the
                                            // server sent true.
                                            boolean hasCabinetHealth = Boolean.TRUE.equals(deviceTypeRecord.getHasCabinetHealth());
                                            boolean hasPowerSensor = Boolean.TRUE.equals(deviceTypeRecord.getHasPowerSensor());
                                            boolean hasGPS = Boolean.TRUE.equals(deviceTypeRecord.getHasGPS());
                                            boolean hasVision = Boolean.TRUE.equals(deviceTypeRecord.getHasVision());
                                            String ref = deviceTypeRecord.getReference();
                                            String modelPrefix = deviceTypeRecord.getSerialNumberPrefix();
                                            int major = deviceTypeRecord.getHwMajor();
                                            int minor = deviceTypeRecord.getHwMinor();
                                            float nrf = deviceTypeRecord.getLatestFirmware();
                                            String createdOn = deviceTypeRecord.getCreatedOn();
                                            String file = deviceTypeRecord.getFileName();
                                            float stm = deviceTypeRecord.getLatestSTMFirmware();
                                            String stmFile = deviceTypeRecord.getSTMFileName();
                                            String macFrom = deviceTypeRecord.getMacAddressFrom();
                                            String macTo = deviceTypeRecord.getMacAddressTo();
                                            String zip = deviceTypeRecord.getZIPFileName();
                                            String bootCode = deviceTypeRecord.getBootCodeFileName();

                                            // Stays empty when the record names no file, which
                                            // keeps it out of both download lists.
                                            String controllerZIPFileNameURL = "";
                                            if (!TextUtils.isEmpty(zip)) {
                                                controllerZIPFileNameURL = ServerUrlProvider.getServerUrl(this.context, PreferenceStore.getPrefixIndex(this.context)) + "Firmware/" + zip;
                                            }

                                            String bootCodeURL = "";
                                            if (!TextUtils.isEmpty(bootCode)) {
                                                bootCodeURL = ServerUrlProvider.getServerUrl(this.context, PreferenceStore.getPrefixIndex(this.context)) + "Firmware/" + bootCode;
                                            }

                                            DeviceTypeRecord dbDeviceType = new DeviceTypeRecord();
                                            // The local row is matched by SerialNumberPrefix, not
                                            // by type id; if several rows share a prefix, only the
                                            // first is used.
                                            List<DeviceTypeRecord> list = dbDeviceType.queryWhereArgs(this.context, " SerialNumberPrefix = ?",
                                                    new String[]{modelPrefix});
                                            if (!list.isEmpty()) {
                                                DeviceTypeRecord deviceType = list.get(0);

                                                // Equal ModifiedOn strings mean the row is
                                                // unchanged: nothing is saved, and a file is queued
                                                // only when its local name matches the server's and
                                                // the file is missing on disk. A null local
                                                // ModifiedOn counts as changed.
                                                if (deviceType.getModifiedOn() != null && deviceType.getModifiedOn().equals(modifiedOn)) {
                                                    String localZip = deviceType.getZIPFileName();
                                                    // Example: a local and server ZIP both named fw.zip
                                                    // with no fw.zip in the directory queues the ZIP URL
                                                    // again; differing names queue nothing here.
                                                    if (!TextUtils.isEmpty(localZip) && localZip.equals(zip) && !TextUtils.isEmpty(zip)) {
                                                        String filePath = (TechnicianUtils.getTechnicianDirectory(this.context) + File.separator);
                                                        String fileNamePath = filePath + DeviceUtils.toResourceName(zip, true);
                                                        if (!new File(fileNamePath).exists()) {
                                                            if (!TextUtils.isEmpty(controllerZIPFileNameURL)) {
                                                                firmwareUrlsToDownload.add(controllerZIPFileNameURL);
                                                            }
                                                        }
                                                    }

                                                    String localBootCode = deviceType.getBootCodeFileName();
                                                    if (!TextUtils.isEmpty(localBootCode) && localBootCode.equals(bootCode)
                                                            && !TextUtils.isEmpty(bootCode)) {
                                                        String filePath = (TechnicianUtils.getTechnicianDirectory(this.context) + File.separator);
                                                        String fileNamePath = filePath + DeviceUtils.toResourceName(bootCode, true);
                                                        if (!new File(fileNamePath).exists()) {
                                                            if (!TextUtils.isEmpty(bootCodeURL)) {
                                                                firmwareUrlsToDownload.add(bootCodeURL);
                                                            }
                                                        }
                                                    }
                                                    continue;
                                                }

                                                // Changed row: every column is overwritten from the
                                                // server, including Id, which is set to the server's
                                                // type id.
                                                deviceType.setId(deviceTypeId);
                                                deviceType.setSmartDeviceTypeId(deviceTypeId);
                                                deviceType.setName(name);
                                                deviceType.setHasCabinetHealth(hasCabinetHealth);
                                                deviceType.setHasPowerSensor(hasPowerSensor);
                                                deviceType.setHasGPS(hasGPS);
                                                deviceType.setHasVision(hasVision);
                                                deviceType.setReference(ref);
                                                deviceType.setSerialNumberPrefix(modelPrefix);
                                                deviceType.setHwMajor(major);
                                                deviceType.setHwMinor(minor);
                                                deviceType.setLatestFirmware(nrf);
                                                deviceType.setCreatedOn(createdOn);
                                                deviceType.setModifiedOn(modifiedOn);
                                                deviceType.setFileName(file);
                                                // STM firmware values are kept only for types with
                                                // vision; otherwise they are stored as 0.0 and an
                                                // empty name.
                                                deviceType.setLatestSTMFirmware(hasVision ? stm : 0.0f);
                                                deviceType.setSTMFileName(hasVision ? stmFile : "");
                                                deviceType.setMacAddressFrom(macFrom);
                                                deviceType.setMacAddressTo(macTo);
                                                // Must run before setZIPFileName, because it reads
                                                // the old ZIP name still held in the row.
                                                deleteOldFile(deviceType.getZIPFileName(), zip);
                                                deviceType.setZIPFileName(zip);
                                                deviceType.setBootCodeFileName(bootCode);
                                                deviceType.save(this.context);

                                                // After an update, both files are queued without
                                                // checking whether they already exist locally.
                                                if (!TextUtils.isEmpty(controllerZIPFileNameURL)) {
                                                    firmwareUrlsToDownload.add(controllerZIPFileNameURL);
                                                }

                                                if (!TextUtils.isEmpty(bootCodeURL)) {
                                                    firmwareUrlsToDownload.add(bootCodeURL);
                                                }
                                                continue;
                                            }

                                            // No local row with this prefix: a new record is
                                            // inserted.
                                            dbDeviceType.setId(deviceTypeId);
                                            dbDeviceType.setSmartDeviceTypeId(deviceTypeId);
                                            dbDeviceType.setName(name);
                                            dbDeviceType.setHasCabinetHealth(hasCabinetHealth);
                                            dbDeviceType.setHasPowerSensor(hasPowerSensor);
                                            dbDeviceType.setHasGPS(hasGPS);
                                            dbDeviceType.setHasVision(hasVision);
                                            dbDeviceType.setReference(ref);
                                            dbDeviceType.setSerialNumberPrefix(modelPrefix);
                                            dbDeviceType.setHwMajor(major);
                                            dbDeviceType.setHwMinor(minor);
                                            dbDeviceType.setLatestFirmware(nrf);
                                            dbDeviceType.setCreatedOn(createdOn);
                                            dbDeviceType.setModifiedOn(modifiedOn);
                                            dbDeviceType.setFileName(file);
                                            dbDeviceType.setLatestSTMFirmware(hasVision ? stm : 0.0f);
                                            dbDeviceType.setSTMFileName(hasVision ? stmFile : "");
                                            dbDeviceType.setMacAddressFrom(macFrom);
                                            dbDeviceType.setMacAddressTo(macTo);
                                            dbDeviceType.setZIPFileName(zip);
                                            dbDeviceType.setBootCodeFileName(bootCode);
                                            dbDeviceType.save(this.context);

                                            if (!TextUtils.isEmpty(controllerZIPFileNameURL)) {
                                                firmwareUrlsToDownload.add(controllerZIPFileNameURL);
                                            }
                                            // A new row's boot code goes to the second list, so it
                                            // downloads after all first-list URLs.
                                            if (!TextUtils.isEmpty(bootCodeURL)) {
                                                urlNamesToDownload.add(bootCodeURL);
                                            }
                                        }
                                    }
                                }

                                for (String s : firmwareUrlsToDownload) {
                                    checkFileDownloaded(s);
                                }

                                for (String s : urlNamesToDownload) {
                                    checkFileDownloaded(s);
                                }
                            } catch (Exception ex) {
                                MyBugfender.Log.e(LOG_TAG, ex);
                            }
                        }
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }
        return false;
    }

    /**
     * One sync runs in order: optionally clear the table, create the client, check the network,
     * fetch, and parse only a 200 response. Each failure returns early and skips the closing
     * Stopping log. Exceptions are logged and then reach that log.
     */
    @Override
    public void run() {
        try {
            if (syncEnabled) {
                if (clearExisting) {
                    // Because this runs before the network check, an offline device leaves the
                    // table empty until a later sync succeeds.
                    SmartCoolerDatabase.getSharedDatabase(context).execSQL("DELETE FROM  SmartDeviceType");
                }

                // Uses the serverId base URL and must exist before fetchDeviceTypes and the
                // downloads run.
                networkClient = new TechnicianApiClient(ServerUrlProvider.getServerUrl(this.context, this.serverId), context);

                if (!DeviceUtils.isNetworkConnected(this.context)) return;

                HttpModel fetchHttpModel = fetchDeviceTypes();
                if (fetchHttpModel != null) {
                    // Any status other than 200, or a null model from an offline or failed
                    // request, ends the run without parsing.
                    if (fetchHttpModel.getStatusCode() == 200) {
                        boolean parsingStatus = parseDeviceTypes(fetchHttpModel);
                        if (!parsingStatus) return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            if (isStopped()) return;
        } catch (Exception ex) {
            MyBugfender.Log.e(LOG_TAG, ex);
        }
        MyBugfender.Log.d(LOG_TAG, "SmartDeviceTypeManager Stopping!");
    }
}

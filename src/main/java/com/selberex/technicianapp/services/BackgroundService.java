/*
 * Runs one login-and-sync pass for each intent on the IntentService worker thread, and boolean
 * extras switch each stage on. The stages run in a fixed order. First comes an optional login,
 * with the credentials and server index taken from extras. Then a paged download of unassigned
 * devices into SQLite, a background device-type sync and a localization check. Last, the login
 * selection is stored and the login screen is routed. Between stages shouldStop is checked, so a
 * destroy or a stored stop flag ends the pass early; feedback goes through the static
 * LoginActivity.instance.
 */
package com.selberex.technicianapp.services;

import app.device.DefaultPassword;
import app.device.DeviceUtils;
import com.zendeto.androidlelibrary.config.FileUtils;
import app.device.PreferenceStore;
import app.device.ServerConfigLoader;
import app.device.ServerUrlProvider;
import app.devicestore.SmartCoolerDatabase;
import app.devicestore.SmartDeviceType2;
import app.devicestore.UnassignedDeviceRecord;
import app.localization.LanguageUpdater;
import app.location.GetLocationUtils;
import app.localization.LocalizedStrings;
import app.technician.AppInitializer;
import app.technician.DeviceInfo;
import app.technician.DialogUtils;
import app.technician.TechnicianUtils;

import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.PowerManager;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.LoginActivity;
import com.selberex.technicianapp.model.LoginModel;
import com.selberex.technicianapp.model.SmartDeviceTypeConfigModel;
import com.selberex.technicianapp.model.VersionCheckModel;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.model.ServerInfoModel;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackgroundService extends IntentService {

    /**
     * Copy of the stored blocking counter, reloaded from preferences on each 401 response and
     * reset to 0 in exitApp.
     */
    private int loginAttempts = 0;
    /**
     * Raw username and password from the intent extras; the login request sends them as received,
     * and updateLoginUi encrypts them before storing.
     */
    private String username = null;
    private String password = null;
    /**
     * Selects which configured server URL every request uses, and is matched against server ids in
     * updateLoginUi.
     */
    private int prefixIndex = 0;

    /**
     * Set from an intent extra. When false, the dialogs tied to this flag are skipped, but
     * progress messages that do not check it are still shown.
     */
    private boolean showProgressDialog = false;
    /**
     * Built in onHandleIntent before any request is sent; every send method uses it, so none may
     * run before that assignment.
     */
    private TechnicianApiClient httpClient;
    /**
     * Set false in onCreate and true in onDestroy, and read by shouldStop.
     */
    private boolean destroyed = false;
    /**
     * Created in onCreate, acquired at the start of onHandleIntent and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;
    private LocalizedStrings localizer = null;
    /**
     * One-based number of the unassigned-device page to request next; it is reset to 1 at the
     * start of each unassigned-device download.
     */
    private int pageNumber = 1;
    /**
     * Total pages reported by the server, with 0 meaning unknown. It changes the progress text in
     * sendUnassignedDevicesRequest, and it makes handleUnassignedDevicesResponse skip saving when
     * recordCount is also 0.
     */
    private int pageCount = 0;

    /**
     * Redelivery is off, so an intent that was in progress when the process died is not delivered
     * again.
     */
    public BackgroundService() {
        super(BackgroundService.class.getName());
        setIntentRedelivery(false);
    }

    private boolean shouldStop() {

        // True once onDestroy has run or while the stored stop flag is set; a successful login in
        // handleLoginResponse clears that flag.
        return destroyed || PreferenceStore.isStop(this);
    }

    /**
     * Clears the technician directory.
     */
    private void clearCache() {

        // Runs only when the device-type stage is enabled, right before DeviceTypeSyncManager is
        // started.
        FileUtils.clearDirectory(TechnicianUtils.getTechnicianDirectory(this));
    }

    private ExecutorService createExecutor() {

        // Each call builds a new one-thread pool, so the submitted task runs off the service
        // worker thread and onHandleIntent does not wait for it.
        return Executors.newFixedThreadPool(1);
    }

    /**
     * Builds and sends the login request to the server picked by prefixIndex. It returns null if
     * building or sending throws, and the caller then treats the login as failed.
     */
    private synchronized HttpModel sendLoginRequest() {

        HttpModel httpModel = null;

        try {

            // Parameters for the login call: gwRegFlag and limit are fixed strings, and AppInfo is
            // a JSON description of the device built from the last saved latitude and longitude.
            final Map<String, String> params = new HashMap<String, String>();
            params.put("bdId", username);
            params.put("password", password);
            params.put("gwMAC", DeviceUtils.getDeviceMac(this));
            params.put("gwRegFlag", "false");
            params.put("limit", "1");
            params.put("AppInfo", DeviceInfo.buildDeviceJson(this, GetLocationUtils.getSavedLatitude(this), GetLocationUtils.getSavedLongitude(this)));

            final String serverUrl = ServerUrlProvider.getServerUrl(this, prefixIndex);
            // bdLogin gets the full server URL, and its result, including non-200 statuses, goes
            // back to onHandleIntent unchanged.
            httpModel = httpClient.bdLogin(serverUrl, params);
        }
        catch (Exception e) {
            MyBugfender.Log.e("BackgroundService", e);
        }

        return httpModel;
    }

    /**
     * Builds and sends the request for the page held in pageNumber, returning null when the
     * network is down or any step throws. Before sending, it updates the progress text. With
     * pageCount 0 the text ends in " : 1". With pageCount 4 and pageNumber 2 it ends in " 2/4".
     */
    private synchronized HttpModel sendUnassignedDevicesRequest() {

        HttpModel httpModel = null;

        if (pageCount == 0) {
            LoginActivity.instance.showProgressDialog(localizer.get("RequestForUnassignedDevicesPage", "Request for Unassigned Devices Page") + " : " + pageNumber);
        } else {
            LoginActivity.instance.showProgressDialog(localizer.get("RequestForUnassignedDevicesPage", "Request for Unassigned Devices Page") + " " + pageNumber + "/" + pageCount);
        }
        try {
            final AdvancedEncryptionStandard advancedEncryptionStandard = new AdvancedEncryptionStandard(getApplicationContext());
            final Map<String, String> params = new HashMap<>();
            params.put("bdToken", PreferenceStore.getBdToken(this));
            String user = "";
            // For SSO login the username from the intent is decrypted before it is sent; otherwise
            // it is sent as received.
            if (PreferenceStore.isSsoLogin(getApplicationContext())) {
                user = advancedEncryptionStandard.decryptWithContext(getApplicationContext(), username);
            } else {
                user = username;
            }
            params.put("userName", user);
            params.put("pageNumber", Integer.toString(pageNumber));
            // lastSentOn is sent only when a stored value is non-empty. onHandleIntent clears it
            // before page 1, and handleUnassignedDevicesResponse sets it from the server's sentOn
            // after the last page.
            if (!TextUtils.isEmpty(PreferenceStore.getWhLastSentOn(this)))
                params.put("lastSentOn", PreferenceStore.getWhLastSentOn(this));

            String serverUrl = ServerUrlProvider.getServerUrl(this, prefixIndex)
                    + "Controllers/mobilev2/info/unassignedDevice3";

            // Without a network connection no request is sent and null is returned, which both
            // callers treat as a failed page.
            if(DeviceUtils.isNetworkConnected(this)) {
                httpModel = httpClient.getUnassignedDevices(serverUrl, params);
            }

        } catch (Exception e) {
            MyBugfender.Log.e("BackgroundService", e);
        }
        return httpModel;
    }
    /**
     * Asks the server about a newer build for the fixed app identifier and version string,
     * authenticating with the token from the login just made. It has no try block, so an exception
     * here reaches the catch in handleLoginResponse, which then returns false.
     */
    private synchronized HttpModel sendAppUpdateRequest(final String bdToken) {
        LoginActivity.instance.showProgressDialog(localizer.get("CheckingAppUpdate", "Checking for app update"));
        HttpModel httpModel = null;
        final Map<String, String> params = new HashMap<>();
        params.put("authToken", bdToken);
        params.put("appIdentifier", "com.selberex.technicianapp");
        params.put("applicationVersion", "6.12");
        final String serverUrl = ServerUrlProvider.getServerUrl(getApplicationContext(), prefixIndex);
        httpModel = httpClient.checkVersion(serverUrl, params);
        return httpModel;
    }

    /**
     * Dialog callback for the login block: it calls setLastBlock, clears the local attempt count
     * and ends the process with System.exit.
     */
    private void exitApp(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        loginAttempts = 0;
        PreferenceStore.setLastBlock(LoginActivity.instance);
        System.exit(0);
    }

    /**
     * Final step of a pass: it saves the credentials and server choice, then routes the login
     * screen. Nothing happens unless the activity exists, is not finishing and dialogs are
     * enabled. The argument comes from LoginActivity.isUpdateRequired: true shows the update
     * dialog, and false goes to the home screen.
     */
    private void updateLoginUi(final boolean isLoginSuccess) {

        if (LoginActivity.instance != null && showProgressDialog && !LoginActivity.instance.isFinishing()) {

            try {
                final AdvancedEncryptionStandard advancedEncryptionStandard = new AdvancedEncryptionStandard(getApplicationContext());
                if (!TextUtils.isEmpty(username)) {
                    // Values are encrypted before they are stored (the SSO username arrives
                    // encrypted already). If encryption fails, the error is logged and the server
                    // selection below is still saved.
                    PreferenceStore.setUserName(this, PreferenceStore.isSsoLogin(getApplicationContext()) ? username : advancedEncryptionStandard.encrypt(username));
                }
                if (!TextUtils.isEmpty(password)) {
                    PreferenceStore.setPassword(this, advancedEncryptionStandard.encrypt(password));
                }
            }
            catch (Exception e) {
                MyBugfender.Log.e("BackgroundService", e);
            }

            // The server index is saved even if encrypting the credentials failed above.
            PreferenceStore.setPrefixIndex(this, prefixIndex);
            // Store the name and URL of the selected server
            List<ServerInfoModel> serverInfoModels = ServerConfigLoader.getServerList(this);
            if (serverInfoModels != null) {
                for (ServerInfoModel serverInfoModel : serverInfoModels) {
                    if (serverInfoModel.getId() == prefixIndex) {
                        PreferenceStore.setServerName(this, serverInfoModel.getName());
                        PreferenceStore.setServerUrl(this, serverInfoModel.getUrl());
                        break;
                    }
                }
            }

            if (isLoginSuccess) {
                // UI changes are posted to the activity's UI thread because this method runs on
                // the service worker thread.
                LoginActivity.instance.runOnUiThread(() -> {
                    LoginActivity.instance.hideProgressDialog();
                    if (LoginActivity.instance != null && !LoginActivity.instance.isFinishing()) {
                        LoginActivity.instance.showUpdateDialog();
                    }
                });

            } else {
                LoginActivity.instance.runOnUiThread(() -> {
                    try {
                        LoginActivity.instance.hideProgressDialog();
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.navigateToHome();
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e("BackgroundService", e);
                    }

                });
            }
        }
    }

    /**
     * Parses the login JSON with Gson. On success it stores the session values, runs the
     * app-update check and rebuilds the device-type rows, and returns true only when all of that
     * completes. An empty body, a false success flag or any exception returns false, and
     * onHandleIntent then stops the service. The caller passes only a non-null model with status
     * 200.
     */
    private synchronized boolean handleLoginResponse(final HttpModel httpModel) {

        boolean isLoginSuccess = false;

        try {

            // An empty body returns false without showing any dialog.
            if (!TextUtils.isEmpty(httpModel.getResponse())) {

                LoginModel loginModel = new Gson().fromJson(httpModel.getResponse(), LoginModel.class);

                if (null != loginModel && loginModel.getSuccess()) {

                    // Clearing the stop flag lets the later shouldStop checks in onHandleIntent
                    // pass during this run.
                    PreferenceStore.setStop(this, false);
                    PreferenceStore.setRoleName(this, loginModel.getRoleName());
                    PreferenceStore.setClientCode(this, loginModel.getClientCode());
                    PreferenceStore.setUserId(this, loginModel.getUserId());
                    PreferenceStore.setLastLogin(this);
                    PreferenceStore.setBdToken(this, loginModel.getBdToken());
                    // The username returned by the server is stored encrypted, and the encrypted
                    // flag is set with it.
                    final AdvancedEncryptionStandard advancedEncryptionStandard = new AdvancedEncryptionStandard(getApplicationContext());
                    PreferenceStore.setEncrypted(this, true);
                    PreferenceStore.setUserName(this, advancedEncryptionStandard.encrypt(loginModel.getUserName()));
                    PreferenceStore.setEmail(this, loginModel.getPrimaryEmail());
                    DeviceUtils.setBugfenderUser(loginModel.getUserId(), loginModel.getUserName());

                    AppInitializer.initialize(getApplicationContext());

                    final HttpModel appUpdateResultModel = sendAppUpdateRequest(loginModel.getBdToken());//check app update
                    // A null or failed version response is ignored; the stored update values are
                    // only overwritten when the parsed model reports success.
                    if (appUpdateResultModel != null) {

                        if (appUpdateResultModel.isSuccess() && !TextUtils.isEmpty(appUpdateResultModel.getResponse())) {
                            final JSONObject response = new JSONObject(appUpdateResultModel.getResponse());
                            VersionCheckModel appUpdateModel = new Gson().fromJson(response.toString(), VersionCheckModel.class);
                            if (appUpdateModel != null && appUpdateModel.isSuccess()) {
                                PreferenceStore.setApiVersionResponse(this, appUpdateModel.getApiVersionResponse());
                                PreferenceStore.setAppDownloadLink(this, appUpdateModel.getDownloadLink());
                                PreferenceStore.setAppUpdateText(this, appUpdateModel.getText());
                            }
                        }
                    }

                    // deleteById is called on a new, unfilled record before the configuration list
                    // is written.
                    SmartDeviceType2 sdt_ = new SmartDeviceType2();
                    sdt_.deleteById(this);

                    // For each entry, any row with the same type id and client id is deleted and a
                    // new row is saved, so a repeated pair keeps only the later entry. Example:
                    // entries (3,10) and (3,10) leave one row holding the second entry's values.
                    if (!loginModel.getSmartDeviceTypeConfig().isEmpty()) {
                        List<SmartDeviceTypeConfigModel> smcm_ = loginModel.getSmartDeviceTypeConfig();
                        // A null list counts as zero entries here.
                        int smcm_Size = smcm_ == null ? 0 : smcm_.size();
                        for (int i = 0; i < smcm_Size; i++) {
                            SmartDeviceTypeConfigModel sdtcm_ = smcm_.get(i);

                            int smartDeviceTypeId = sdtcm_.getSmartDeviceTypeId();
                            String smartDeviceType = sdtcm_.getSmartDeviceType();
                            int clientId = sdtcm_.getClientId();
                            String client = sdtcm_.getClient();
                            String reference = sdtcm_.getReference();
                            String serialNumberPrefix = sdtcm_.getSerialNumberPrefix();
                            int hwMajor = sdtcm_.getHwMajor();
                            int hwMinor = sdtcm_.getHwMinor();
                            float latestFirmware = sdtcm_.getLatestFirmware();


                            String[] typeIdClientId = new String[]{Integer.toString(smartDeviceTypeId), Integer.toString(clientId)};
                            sdt_ = new SmartDeviceType2();
                            List<SmartDeviceType2> sdt_list = sdt_.queryWhereArgs(this, " SmartDeviceTypeId = ?  AND ClientId = ?", typeIdClientId);
                            if (!sdt_list.isEmpty()) {
                                sdt_ = sdt_list.get(0);
                                sdt_.deleteById(this);
                            }
                            sdt_ = new SmartDeviceType2();
                            sdt_.setTypeId(smartDeviceTypeId);
                            sdt_.setTypeName(smartDeviceType);
                            sdt_.setClientId(clientId);
                            sdt_.setClient(client);
                            sdt_.setReference(reference);
                            sdt_.setSerialNumberPrefix(serialNumberPrefix);
                            sdt_.setHwMajor(hwMajor);
                            sdt_.setHwMinor(hwMinor);
                            sdt_.setLatestFirmware(latestFirmware);
                            // The configuration text is always stored empty; it is not taken from
                            // the login payload.
                            sdt_.setConfiguration("");

                            sdt_.save(this);
                        }
                    }

                    PreferenceStore.setLimitLocation(this, loginModel.getIsLimitLocation());
                    // This message is shown without checking showProgressDialog, so
                    // LoginActivity.instance must exist here.
                    LoginActivity.instance.showProgressDialog(localizer.get("LoginSuccessful", "Login Successful, Downloading other things now."));
                    isLoginSuccess = true;
                } else {
                    // failure
                    if (showProgressDialog) {
                        LoginActivity.instance.hideProgressDialog();
                        DialogUtils.showFinishDialog(LoginActivity.instance, localizer.get("ServerConnectivityIssue", "Cannot connect to server, please try again."), null, false);
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("BackgroundService", e);
        }
        return isLoginSuccess;
    }

    /** Tells the user the unassigned devices could not be fetched, and stops the service. */
    private void stopOnUnassignedDevicesIssue() {
        if (showProgressDialog) {
            LoginActivity.instance.hideProgressDialog();
            DialogUtils.showFinishDialog(LoginActivity.instance, localizer.get("IssueOccurWhileFetchUnassignedDevices", "Issue occur while getting Unassigned devices."), null, false);
        }
        // Callers return right after this, so the remaining stages of the pass do not run.
        stopSelf();
    }

    /**
     * Stores one page of unassigned devices and returns true if the page was taken. It retries by
     * recursion on a transport error after page 1, and returns false on any exception while
     * parsing. The transport retry has no depth limit.
     */
    private synchronized boolean handleUnassignedDevicesResponse(final HttpModel httpModel) {

        // A stop request makes the page count as not taken, so the paging loop calls
        // stopOnUnassignedDevicesIssue.
        if (shouldStop()) {
            return false;
        }
        try {
            // A missing or empty body is retried only when all of these hold: the model exists,
            // the network is up, the model holds an exception and the page is past the first.
            // Otherwise the page is rejected.
            if (httpModel == null || TextUtils.isEmpty(httpModel.getResponse())) {
                if (httpModel != null && DeviceUtils.isNetworkConnected(this)) {
                    if (httpModel.getException() != null && pageNumber > 1)
                        return handleUnassignedDevicesResponse(sendUnassignedDevicesRequest());
                }
                return false;
            }

            JSONObject unassignedDevicesResponse = new JSONObject(httpModel.getResponse());

            // pageCount is taken only from the first page; later pages keep that value even if
            // theirs differs.
            if (unassignedDevicesResponse.has("pageCount") && pageNumber == 1) {
                pageCount = unassignedDevicesResponse.optInt("pageCount");
            }

            int recordCount = 0;
            if (unassignedDevicesResponse.has("recordCount")) {
                recordCount = unassignedDevicesResponse.optInt("recordCount");
            }

            SQLiteDatabase baseDatabase = SmartCoolerDatabase.getSharedDatabase(this);
            //Check DB contain any records or not.
            UnassignedDeviceRecord unassignedDeviceRecord_ = new UnassignedDeviceRecord();
            long recordInDb = unassignedDeviceRecord_.count(this);
            //Delete linked devices from DB
            if (recordInDb > 0) {
                if (unassignedDevicesResponse.has("linkedDevices")) {
                    if (!unassignedDevicesResponse.isNull("linkedDevices")) {
                        try {
                            JSONArray sDeviceIdS = unassignedDevicesResponse.optJSONArray("linkedDevices");
                            String sDeviceIds = "";
                            if(sDeviceIdS != null && sDeviceIdS.length() > 0) {
                                // Example: a linkedDevices array ["12","15"] becomes the text
                                // 12,15 once the brackets and quotes are removed.
                                sDeviceIds = sDeviceIdS.toString().trim().replace("[", "").replace("]", "").replace("\"", "");
                            }
                            // Only numeric id lists are put into the query
                            if (!TextUtils.isEmpty(sDeviceIds) && sDeviceIds.matches("[0-9,\\s.-]+")) {
                                baseDatabase.execSQL("DELETE FROM UnassignedDevice WHERE SmartDeviceId IN (" + sDeviceIds + ")");
                            }
                            // Removes rows owned by any other user id. It runs whenever
                            // linkedDevices is present and non-null, even when the id list was
                            // empty. An exception from either delete is logged and the page still
                            // goes on.
                            baseDatabase.execSQL("DELETE FROM UnassignedDevice WHERE UserId <> " + PreferenceStore.getUserId(this));
                        }
                        catch (Exception e) {
                            MyBugfender.Log.e("BackgroundService", e);
                        }
                    }
                }
            }

            // if pageCount = 0 and recordCount = 0 Updating in DB is not required.
            if (pageCount <= 0 && recordCount <= 0) {
                // Returning here also skips the progress message and the sentOn update further
                // down.
                return true;
            }

            // Saving UnassignedDevices
            int devicesCount = 0;
            if (unassignedDevicesResponse.has("devices")) {
                if (!unassignedDevicesResponse.isNull("devices")) {
                    JSONArray unassignedDevices = unassignedDevicesResponse.optJSONArray("devices");
                    // Each element of devices is itself an array of field values read by position.
                    devicesCount = unassignedDevices == null ? 0 : unassignedDevices.length();
                    try {
                        if (recordInDb > 0) {
                            //Delete devices from DB
                            StringBuilder deletedDevices = new StringBuilder();
                            // Index 0 is skipped here and in the insert loop below. Example: three
                            // elements whose first values are 5, 7 and 9 give ",7,9", and
                            // substring(1) drops the leading comma, giving IN (7,9).
                            for (int i = 0; i < devicesCount; i++) {
                                if (i != 0) {
                                    JSONArray unassignedDevice = unassignedDevices.optJSONArray(i);
                                    deletedDevices.append(",");
                                    deletedDevices.append(unassignedDevice.optInt(0));
                                }
                            }
                            if (!TextUtils.isEmpty(deletedDevices.toString())) {
                                baseDatabase.execSQL("DELETE FROM UnassignedDevice WHERE SmartDeviceId IN (" + deletedDevices.substring(1) + ")");
                            }
                        }
                        String query = "INSERT OR REPLACE into UnassignedDevice (SmartDeviceId,SmartDeviceTypeId,SerialNumber,MacAddress,IBeaconUuid,IBeaconMajor,IBeaconMinor,EddystoneUid,EddystoneNameSpace,EddystoneURL,PrimarySASToken,SecondarySASToken,UserId,DefaultPassword,PasswordGroup1,PasswordGroup2,PasswordGroup3,PasswordGroup4,PasswordGroup5,LastRecordEventTime,ShippingId,AccessToken,StaticMac) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?);";
                        // Rows are written with INSERT OR REPLACE through one compiled statement
                        // inside a single transaction. If any row fails, the transaction is not
                        // marked successful, so the whole page is rolled back and the method
                        // returns false.
                        SQLiteStatement con = baseDatabase.compileStatement(query);
                        baseDatabase.beginTransaction();
                        // Positions 0 to 19 map to the fields in order. UserId comes from
                        // preferences, not from the array. DefaultPassword falls back to the
                        // PWD_DEFAULT value when position 12 is absent. Absent text fields become
                        // empty strings, and absent numbers become 0.
                        for (int i = 0; i < devicesCount; i++) {
                            if (i != 0) {
                                JSONArray unassignedDevice = unassignedDevices.optJSONArray(i);

                                unassignedDeviceRecord_ = new UnassignedDeviceRecord();
                                unassignedDeviceRecord_.setSmartDeviceId(unassignedDevice.optInt(0));
                                unassignedDeviceRecord_.setSmartDeviceTypeId(unassignedDevice.optInt(1));
                                unassignedDeviceRecord_.setSerialNumber(unassignedDevice.optString(2, ""));
                                unassignedDeviceRecord_.setMacAddress(unassignedDevice.optString(3, ""));
                                unassignedDeviceRecord_.setIBeaconUuid(unassignedDevice.optString(4, ""));
                                unassignedDeviceRecord_.setIBeaconMajor(unassignedDevice.optInt(5));
                                unassignedDeviceRecord_.setIBeaconMinor(unassignedDevice.optInt(6));
                                unassignedDeviceRecord_.setEddystoneUid(unassignedDevice.optString(7, ""));
                                unassignedDeviceRecord_.setEddystoneNameSpace(unassignedDevice.optString(8, ""));
                                unassignedDeviceRecord_.setEddystoneUrl(unassignedDevice.optString(9, ""));
                                unassignedDeviceRecord_.setPrimarySasToken(unassignedDevice.optString(10, ""));
                                unassignedDeviceRecord_.setSecondarySasToken(unassignedDevice.optString(11, ""));
                                unassignedDeviceRecord_.setUserId(PreferenceStore.getUserId(this));
                                unassignedDeviceRecord_.setDefaultPassword(unassignedDevice.optString(12, DefaultPassword.PWD_DEFAULT.getValue()));
                                unassignedDeviceRecord_.setPasswordGroup1(unassignedDevice.optString(13, ""));
                                unassignedDeviceRecord_.setPasswordGroup2(unassignedDevice.optString(14, ""));
                                unassignedDeviceRecord_.setPasswordGroup3(unassignedDevice.optString(15, ""));
                                unassignedDeviceRecord_.setPasswordGroup4(unassignedDevice.optString(16, ""));
                                unassignedDeviceRecord_.setPasswordGroup5(unassignedDevice.optString(17, ""));
                                unassignedDeviceRecord_.setShippingId(unassignedDevice.optString(18, ""));
                                unassignedDeviceRecord_.setStaticMac(unassignedDevice.optString(19, ""));
                                unassignedDeviceRecord_.insert(con);

                            }
                        }
                        baseDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        MyBugfender.Log.e("BackgroundService", e);
                        return false;
                    } finally {
                        baseDatabase.endTransaction();
                    }
                }
            }

            // Shown for every stored page without checking showProgressDialog, using the page
            // count taken from page 1.
            LoginActivity.instance.showProgressDialog(localizer.get("UnassignedDevicesSuccessfullyDownloadedPage", "Unassigned Devices Successfully Downloaded Page") + " " + pageNumber + "/" + pageCount);
            // Every branch from here returns true. Only the last page, where pageNumber equals
            // pageCount, stores the server's sentOn value. Example: with pageCount 3, pages 1 and
            // 2 return true without storing, and page 3 stores sentOn.
            if (devicesCount == 0) {
                return true;
            } else if (pageNumber == pageCount) {

                if (unassignedDevicesResponse.has("sentOn")) {
                    PreferenceStore.setWhLastSentOn(this, unassignedDevicesResponse.optString("sentOn"));
                }
                return true;
            } else if (pageNumber != pageCount) {

                if (pageCount == 0 || pageNumber == 0) {
                    return true;
                } else {
                    return true;
                }
            }

        } catch (Exception e) {
            MyBugfender.Log.e("BackgroundService", e);
            return false;
        }
        return false;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        destroyed = false;
        MyBugfender.Log.d("BackgroundService", "BackgroundService onCreate!");
        // A partial wake lock keeps the CPU running during a pass even with the screen off.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BackgroundService");
        wakeLock.setReferenceCounted(false);
        // Shared string table used for each user-facing message, each lookup with an English
        // fallback.
        localizer = LocalizedStrings.getInstance();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        MyBugfender.Log.d("BackgroundService", "BackgroundService onDestroy!");
        try {
            if (wakeLock != null) {
                // The lock is not reference counted, so this single release frees it after any
                // number of acquires. Any exception on release is swallowed.
                wakeLock.release();
                MyBugfender.Log.d("BackgroundService", "BackgroundService wakeLock.release()!");
            }
        } catch (Throwable th) {
        }
        destroyed = true;
        // Any progress dialog still showing is hidden when the service is destroyed.
        if (LoginActivity.instance != null) LoginActivity.instance.hideProgressDialog();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        MyBugfender.Log.d("BackgroundService", "BackgroundService Started!");
        try {
            if (wakeLock != null) {
                // Acquired with no timeout, so it stays held until onDestroy releases it.
                wakeLock.acquire();
                MyBugfender.Log.d("BackgroundService", "BackgroundService wakeLock.acquire!");
            }

            // Stop if the intent is null
            if (intent == null) {
                stopSelf();
                return;
            }

            // Get the dialog flag
            showProgressDialog = intent.getBooleanExtra("extra_show_progress_dialog_enable", false);

            // When dialogs are on, the WhiteListDevice table is emptied first; a failing delete is
            // logged and the pass continues.
            if (showProgressDialog) {
                SQLiteDatabase baseDatabase = SmartCoolerDatabase.getSharedDatabase(this);
                try {
                    baseDatabase.execSQL("DELETE FROM WhiteListDevice");
                } catch (Exception e) {
                    MyBugfender.Log.e("BackgroundService", e);
                }

                // Shows the progress dialog with empty text until a stage sets a message.
                LoginActivity.instance.showProgressDialog("");
            }
            try {
                // Get the username, password and prefix index
                username = intent.getStringExtra("extra_username");
                password = intent.getStringExtra("extra_password");
                // Index 0 is used when the extra is absent.
                prefixIndex = intent.getIntExtra("extra_prefix_index", 0);
            } catch (Exception e) {
                MyBugfender.Log.e("BackgroundService", e);
            }

            // URL lookup and client creation use the activity, so LoginActivity.instance must be
            // non-null from here on.
            final String baseUrl = ServerUrlProvider.getServerUrl(LoginActivity.instance, prefixIndex);
            httpClient = new TechnicianApiClient(baseUrl, LoginActivity.instance);

            try {
                // Send the login request
                if (intent.getBooleanExtra("extra_login_enable", false)) {

                    HttpModel httpModel = sendLoginRequest();

                    if (httpModel != null) {

                        // Is SSL exception?
                        if (TechnicianUtils.isSslException(httpModel)) {
                            LoginActivity.instance.hideProgressDialog();
                            LoginActivity.instance.refreshOnUiThread();
                            LoginActivity.instance.hideProgressDialog();
                            return;
                        }

                        if (httpModel.getStatusCode() == HttpURLConnection.HTTP_OK) {
                            // A 200 response resets the stored failed-attempt counter before the
                            // body is checked, so even a body that reports failure clears it.
                            PreferenceStore.setBlockingCounter(LoginActivity.instance, 0);
                            if (!handleLoginResponse(httpModel)) {
                                LoginActivity.instance.hideProgressDialog();
                                stopSelf();
                                return;
                            }
                        } else {
                            if (showProgressDialog) {
                                LoginActivity.instance.hideProgressDialog();
                                // Only a 401 counts as a failed attempt, and only when dialogs are
                                // on; the counter is read from and written back to
                                // PreferenceStore. Example: with 5 stored, the next 401 stores 6,
                                // which is more than 5, so the block message appears and its
                                // button runs exitApp. With 4 stored, the next 401 stores 5 and
                                // shows the wrong-credentials message.
                                if (httpModel.getStatusCode() == 401) {
                                    loginAttempts = PreferenceStore.getBlockingCounter(LoginActivity.instance);
                                    loginAttempts++;
                                    PreferenceStore.setBlockingCounter(LoginActivity.instance, loginAttempts);
                                    PreferenceStore.getBlockingCounter(LoginActivity.instance);

                                    if (PreferenceStore.getBlockingCounter(LoginActivity.instance) > 5) {
                                        DialogUtils.showMessageDialog(LoginActivity.instance, null, localizer.get("BruteForceMessage", "You have exceeded the maximum password try. The application will block login for the next 15 minutes"), null, false, this::exitApp);
                                    } else {
                                        DialogUtils.showMessageDialog(LoginActivity.instance, null, localizer.get("CorrectUserNamePassword", "Username and password does not exist"), null, false, (dialogInterface, i1) -> dialogInterface.dismiss());
                                    }
                                } else {
                                    // Any other non-200 status is reported as a connectivity
                                    // problem.
                                    DialogUtils.showMessageDialog(LoginActivity.instance, null, localizer.get("ServerConnectivityIssue", "Cannot connect to server, please try again."), null, false, (dialogInterface, i1) -> dialogInterface.dismiss());
                                }
                            }
                            stopSelf();
                            return;
                        }
                    } else {
                        // A null model means building or sending threw inside sendLoginRequest.
                        if (showProgressDialog) {
                            LoginActivity.instance.hideProgressDialog();
                            DialogUtils.showMessageDialog(LoginActivity.instance, null, localizer.get("ServerConnectivityIssue", "Cannot connect to server, please try again."), null, false, (dialogInterface, i1) -> dialogInterface.dismiss());
                        }
                        stopSelf();
                        return;
                    }
                }
            } catch (Exception e) {
                // An exception in the login stage is logged and the screen refreshed, and the pass
                // then goes on to the later stages.
                MyBugfender.Log.e("BackgroundService Inner Catch", e);
                LoginActivity.instance.refreshOnUiThread();
            }

            // Check if we should stop
            if (shouldStop()) {
                LoginActivity.instance.hideProgressDialog();
                stopSelf();
                return;
            }
            // Update unassigned devices
            if (intent.getBooleanExtra("extra_UnassignedDevices_Enable", false)) {
                // Starting at page 1 with the stored sentOn cleared means page 1 is requested
                // without lastSentOn.
                pageNumber = 1;
                PreferenceStore.setWhLastSentOn(this, "");
                HttpModel httpModel = sendUnassignedDevicesRequest();
                if (httpModel != null && !TextUtils.isEmpty(httpModel.getResponse())) {
                    SQLiteDatabase baseDatabase = SmartCoolerDatabase.getSharedDatabase(this);
                    // Local device tables are emptied only once page 1 has returned a body, so a
                    // failed first request keeps the old rows.
                    baseDatabase.execSQL("DELETE FROM UnassignedDevice");
                    baseDatabase.execSQL("DELETE FROM WhiteListDevice");
                    final JSONObject unassignedDevicesResponse = new JSONObject(httpModel.getResponse());
                    // Without pageCount in the first response nothing is stored and no error is
                    // shown, and the pass moves on to the next stage.
                    if (unassignedDevicesResponse.has("pageCount")) {
                        if (pageNumber == 1) {
                            pageCount = unassignedDevicesResponse.optInt("pageCount");
                        }
                        if (handleUnassignedDevicesResponse(httpModel)) {
                            // Example: with pageCount 3 the loop sends requests with pageNumber 1,
                            // 2 and 3 and stops when pageNumber reaches 4; with pageCount 1 or 0
                            // it does not run. Any rejected page ends the whole pass.
                            while (pageNumber <= pageCount && pageCount > 1) {
                                if (handleUnassignedDevicesResponse(sendUnassignedDevicesRequest()))
                                    ++pageNumber;
                                else {
                                    stopOnUnassignedDevicesIssue();
                                    return;
                                }
                            }
                        } else {
                            stopOnUnassignedDevicesIssue();
                            return;
                        }
                    }
                } else {
                    stopOnUnassignedDevicesIssue();
                    return;
                }
            }

            // Check if we should stop
            if (shouldStop()) {
                LoginActivity.instance.hideProgressDialog();
                stopSelf();
                return;
            }

            // Update smart device types
            if (intent.getBooleanExtra("extra_SmartDeviceType_Enable", false)) {

                // The directory is cleared before the sync task starts, and the task runs on its
                // own thread while this method moves on.
                clearCache();
                createExecutor().execute(new DeviceTypeSyncManager(this, prefixIndex, true, true));
            }
            
            // Check if we should stop
            if (shouldStop()) {
                LoginActivity.instance.hideProgressDialog();
                stopSelf();
                return;
            }

            if (intent.getBooleanExtra("extra_localization_enable", false)) {

                // Uses the bd token stored by the login stage, or the one stored before when login
                // is off.
                LanguageUpdater.getInstance().checkForUpdate(PreferenceStore.getBdToken(this), prefixIndex);
            }
            // isUpdateRequired decides which screen updateLoginUi opens.
            updateLoginUi(LoginActivity.instance.isUpdateRequired());
        } catch (Exception e) {
            // An exception that no stage caught ends the pass here, with a connectivity message
            // when dialogs are on.
            MyBugfender.Log.e("BackgroundService Outer Catch", e);
            // Update UI
            if (showProgressDialog) {
                LoginActivity.instance.hideProgressDialog();
                DialogUtils.showFinishDialog(LoginActivity.instance, localizer.get("ServerConnectivityIssue", "Cannot connect to server, please try again."), null, false);
            }
        }

        // Reached after the last stage or after the outer catch.
        stopSelf();
    }
}

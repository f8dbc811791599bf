/*
 * Prepares one third-party device data upload and hands it to VHApiCallbackImpl. Credentials, the
 * gateway MAC and the encryption flag are added to the caller's multipart map. The data file is
 * attached only if its path points to an existing file. Any exception thrown along the way is
 * logged and returned inside the HttpModel.
 */
package com.dordelix.sdk.webservice;

import android.content.Context;

import bugfender.sdk.MyLog;

import com.dordelix.encryption.RSACipher;
import com.dordelix.sdk.model.HttpModel;
import com.dordelix.utils.AppInfoUtils;
import com.dordelix.utils.ClientSettings;
import com.dordelix.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VHCommonApi {
    private static final String TAG = "VHCommonApi";
    /**
     * Upload Third Party Device Data
     *
     * @param context             - Context
     * @param apiCallback         - API client wrapper used for the upload
     * @param thirdPartyDataPath  - Third party device data file path
     * @param partBodyExceptFile  - ALL Vision parameters except file
     * @param isEncrypted         - 1 encrypted, otherwise plain Vision parameters
     * @param macOrSerial         - device identifier used in the log line
     * @return - HTTP result of the upload
     */
    public HttpModel getUploadThirdPartyDeviceDataResponse(Context context, VHApiCallbackImpl apiCallback, String thirdPartyDataPath, Map<String, RequestBody> partBodyExceptFile, int isEncrypted, String macOrSerial) {
        HttpModel response = new HttpModel();
        try {
            // Recorded in the result only; the request itself goes to the interface's path
            // resolved against the client's base URL.
            String urlPostfix = ClientSettings.getInstance().getVisionUrl() + ApiConstants.URL.DATA_UPLOAD_THIRDPARTYDEVICE;
            response.setUrl(urlPostfix);
            // Both values are encrypted on every call, but the encrypted forms are sent only when
            // isEncrypted is 1; any other value sends the plain settings values.
            RSACipher cipher = new RSACipher();
            String encryptedBDToken = cipher.encrypt(ClientSettings.getInstance().getVisionAccess());
            String encryptedUserName = cipher.encrypt(ClientSettings.getInstance().getVisionUserName());
            // Stays empty, so the request carries no query parameters.
            Map<String, String> queryMap = new HashMap<>();
            // Writes into the caller's map and replaces any existing parts with the same keys.
            partBodyExceptFile.put(ApiConstants.RQ_KEY.BD_TOKEN,
                    apiCallback.createStringPart(isEncrypted == 1 ? encryptedBDToken :
                            ClientSettings.getInstance().getVisionAccess()));
            partBodyExceptFile.put(ApiConstants.RQ_KEY.USERNAME,
                    apiCallback.createStringPart(isEncrypted == 1 ? encryptedUserName :
                            ClientSettings.getInstance().getVisionUserName()));
            partBodyExceptFile.put(ApiConstants.RQ_KEY.GW_MAC,
                    apiCallback.createStringPart(AppInfoUtils.getWifiMacAddress(context)));
            partBodyExceptFile.put(ApiConstants.RQ_KEY.IS_ENCRYPTED,
                    apiCallback.createStringPart(String.valueOf(isEncrypted)));

            MultipartBody.Part fileBody = null;
            // A null or empty path, or a file that does not exist, leaves fileBody null, so the
            // upload returns INTERNAL_FILE_MISSING without sending anything.
            if (thirdPartyDataPath != null && !thirdPartyDataPath.isEmpty()) {
                File file = new File(thirdPartyDataPath);
                if (file.exists()) {
                    // Logs the identifier, the file length in bytes and the file's first 50
                    // characters before the upload.
                    MyLog.Log.d(TAG, macOrSerial + " L: " + file.length() + " F50: " + FileUtils.readFirst50CharFromFile(file));
                    fileBody = apiCallback.createFilePart(ApiConstants.RQ_KEY.DATA, MediaType.parse("text/plain"), file);
                }
            }
            response = apiCallback.uploadThirdPartyDeviceData(context, urlPostfix,
                    queryMap, partBodyExceptFile, fileBody);
        } catch (Exception ex) {
            MyLog.Log.e(TAG, ex);
            response.setException(ex);
        }
        return response;
    }
}

/*
 * Fetches localization data and downloads language files through the shared ApiClient, which the
 * constructor points at the given base URL. getLocalization runs a blocking call and returns the
 * status, the body text or the thrown exception in an HttpModel. downloadLocalizationFile writes
 * the body under the app's external files directory and records the saved path in PreferenceStore.
 * Both methods execute synchronously, so callers must keep them off the Android main thread.
 */
package com.zendeto.androidlelibrary.localization.webservice;

import android.content.Context;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.FileUtils;
import app.device.PreferenceStore;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.networkUtils.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Response;

public class LanguageApiCallbackImpl {

    private static final String TAG = LanguageApiCallbackImpl.class.getSimpleName();
    private ApiClient apiClient = null;

    /**
     * Reuses the process-wide client, and create only rebuilds its Retrofit when the base URL
     * differs, ignoring case, from the one already set.
     */
    public LanguageApiCallbackImpl(String baseUrl, Context context) {
        apiClient = ApiClient.getInstance(context);
        apiClient.create(baseUrl);
    }


    /**
     * The url is only recorded on the result and is not passed to the request. The request goes
     * through getLanguage with the given params and a 120000 ms timeout for connect, read and
     * write. Any failure leaves the status unset and stores the exception instead, so callers
     * inspect the model rather than catch.
     */
    public HttpModel getLocalization(String url, Map<String, String> params) {
        HttpModel httpModel = new HttpModel();
        httpModel.setUrl(url);
        try {
            retrofit2.Response<ResponseBody> response = null;
            response = apiClient.createService(LanguageApiInterface.class)
                    .getLanguage(apiClient.getTimeoutHeader(120000, 120000, 120000), params).execute();
            if (response != null) {
                httpModel.setStatusCode(response.code());
                if (response.body() != null) {
                    httpModel.setResponse(response.body().string());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpModel.setException(e);
        }
        return httpModel;
    }

    public boolean downloadLocalizationFile(Context context, String url) {
        FileOutputStream outStream = null;
        try {

            retrofit2.Response<ResponseBody> response = apiClient.createService(LanguageApiInterface.class).downloadFile(url).execute();

            if (response.isSuccessful() && response.body() != null) {
                File file = null;
                try {
                    String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    String fileParent = context.getExternalFilesDir(null) + File.separator + "Language/";
                    new File(fileParent).mkdir();
                    file = new File(fileParent + fileName);
                    // If the file already exists, createNewFile keeps it and FileOutputStream then
                    // truncates it, so a repeated download replaces its contents.
                    file.createNewFile();
                    outStream = new FileOutputStream(file);
                    IOUtils.write(response.body().bytes(), outStream);
                    MyBugfender.Log.d(TAG, "DownloadedLanguageFile => " + file.getAbsolutePath(), 4);
                    // The stored path is updated only after the whole body has been written.
                    PreferenceStore.setLanguagePath(context, file.getAbsolutePath());
                    return true;
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                    // Removes a partly written file before reporting failure.
                    FileUtils.deleteFile(file, null);
                    return false;
                } finally {
                    if (outStream != null) {
                        // a failed close does not change the result
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}

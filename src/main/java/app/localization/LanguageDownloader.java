/*
 * Fetches localization metadata and downloads language files through a shared API client whose
 * base URL is set once in the constructor. fetchLocalization posts the query parameters and wraps
 * the status, body or exception in an HttpModel instead of throwing. downloadLanguageFile streams
 * a file into the app's external files directory and records its absolute path in the preference
 * store. Both methods call execute() synchronously, so they block the calling thread.
 */
package app.localization;

import com.zendeto.androidlelibrary.config.FileUtils;
import app.device.PreferenceStore;

import app.io.StreamUtils;

import android.content.Context;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import net.ellazo.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class LanguageDownloader {

    private static final String TAG = "a";
    private ApiClient apiClient;

    /**
     * Sets the base URL on the instance returned by ApiClient.getInstance, so relative request
     * paths built from this downloader resolve against baseUrl.
     */
    public LanguageDownloader(String baseUrl, Context context) {
        apiClient = ApiClient.getInstance(context);
        apiClient.setBaseUrl(baseUrl);
    }

    /**
     * Returns true only after the file is fully copied and its path is stored. A non-2xx response,
     * a null body or any exception returns false.
     */
    public boolean downloadLanguageFile(Context context, String url) {
        FileOutputStream streamForLanguage = null;
        boolean isSuccessful = false;
        try {
            Call<ResponseBody> call = apiClient.create(LocalizationApi.class).getFile(url);
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    File file = null;
                    try {
                        // Keeps the text after the last '/', so ".../lang/en.json" becomes
                        // "en.json". A URL with no '/' gives lastIndexOf -1, and the whole URL is
                        // used.
                        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                        String path = context.getExternalFilesDir(null) + File.separator + "Language/";
                        // mkdir creates only the last directory level, and its result is ignored.
                        // If creation fails, the file write below throws and is handled by the
                        // catch.
                        new File(path).mkdir();

                        file = new File(path + fileName);
                        file.createNewFile();
                        streamForLanguage = new FileOutputStream(file);
                        StreamUtils.copy(response.body().byteStream(), streamForLanguage);

                        MyBugfender.Log.d(TAG, "DownloadedLanguageFile => " + file.getAbsolutePath(), 4);
                        // Stored only after the copy succeeds, so a failed download never replaces
                        // the previously saved path.
                        PreferenceStore.setLanguagePath(context, file.getAbsolutePath()); //updating language path in storage

                        isSuccessful = true;
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                        // Removes a partially written file so a truncated language file is never
                        // left behind.
                        FileUtils.deleteFile(file, null);
                    } finally {
                        if (streamForLanguage != null) {
                            // A failure while closing is not caught here; it reaches the outer
                            // catch and the method returns false.
                            streamForLanguage.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccessful;
    }

    /**
     * The url argument is only recorded on the model. The request itself goes to the fixed POST
     * path in LocalizationApi, relative to the client's base URL.
     */
    public HttpModel fetchLocalization(String url, Map params) {
        HttpModel httpmodel = new HttpModel();
        httpmodel.setUrl(url);
        try {
            // Passes 120000 as each of the three timeout values, sent as request headers.
            Map headerParams = apiClient.buildTimeoutParams(120000L, 120000L, 120000L);
            Call<ResponseBody> call = apiClient.create(LocalizationApi.class).postLocalization(headerParams, params);
            Response<ResponseBody> response = call.execute();
            if (response != null) {
                // The status code is recorded even for error responses. Retrofit gives a null
                // body() for non-2xx codes, so the response text is set only on success.
                httpmodel.setStatusCode(response.code());
                if (response.body() != null)
                    httpmodel.setResponse(response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpmodel.setException(e);
        }
        return httpmodel;
    }
}

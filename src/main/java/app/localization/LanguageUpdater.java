/*
 * Checks the server for a newer language file and installs it. checkForUpdate posts the token and
 * app id, reads the JSON reply's success, version and fileUrl fields, and compares the version
 * with the one kept in PreferenceStore. When the server version is higher, it downloads the file,
 * saves the new version, and reloads strings through LocalizedStrings. A process-wide instance is
 * obtained through getInstance. The downloader field is rebuilt on every check and used afterward
 * by downloadLanguage.
 */
package app.localization;

import app.device.PreferenceStore;
import app.device.ServerUrlProvider;

import app.localization.LocalizedStrings;

import android.content.Context;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LanguageUpdater {

    private LanguageDownloader downloader;
    private static LanguageUpdater instance;

    /**
     * Relies on checkForUpdate having assigned downloader first; it is called only from there.
     */
    private synchronized boolean downloadLanguage(Context context, String url) {
        if (context == null)
            return false;
        return downloader.downloadLanguageFile(context, url);
    }


    /**
     * Double-checked locking creates at most one instance, even when several threads call this at
     * once.
     */
    public static LanguageUpdater getInstance() {
        try {
            if (instance == null)
                synchronized (LanguageUpdater.class) {
                    if (instance == null)
                        instance = new LanguageUpdater();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }

    private static String getLocalizationPath() {
        return "Controllers/mobilev2/get/localization";
    }

    /**
     * Returns true when the local file is already current or a newer one was installed. Returns
     * false when there is no context, the status is not 200, success is false, the download fails,
     * or an exception occurs. tryAttmptCnt chooses which base URL ServerUrlProvider returns.
     */
    public synchronized boolean checkForUpdate(String token, int tryAttmptCnt) {
        int serverVersion;
        if (LocalizedStrings.getContext() == null)
            return false;
        boolean isSuccessful;
        try {
            Map params = new HashMap();
            params.put("bdToken", token);
            params.put("appId", LocalizedStrings.getAppId(LocalizedStrings.getAppInfo()));

            String localizationUrl = ServerUrlProvider.getBaseUrl(LocalizedStrings.getContext()/*AppContext*/, tryAttmptCnt) + getLocalizationPath();

            // A new downloader is created on each call, so every attempt uses the base URL chosen
            // for that attempt count.
            downloader = new LanguageDownloader(ServerUrlProvider.getBaseUrl(LocalizedStrings.getContext()/*AppContext*/, tryAttmptCnt), LocalizedStrings.getContext()/*AppContext*/);

            HttpModel result = downloader.fetchLocalization(localizationUrl, params);

            // If localization is fetch successful then compare versions
            if (result != null && result.getStatusCode() == 200) {
                JSONObject localizationJSON = new JSONObject(result.getResponse());
                if (localizationJSON.optBoolean("success")) {
                    // A missing version reads as 0. For example, with a local version of 3, a
                    // server version of 5 triggers a download, while 3 returns true with no
                    // download.
                    serverVersion = localizationJSON.optInt("version", 0);
                    int localVersion = PreferenceStore.getLanguageVersion(LocalizedStrings.getContext());
                    if (serverVersion > localVersion) {

                        isSuccessful = downloadLanguage(LocalizedStrings.getContext()/*AppContext*/, localizationJSON.optString("fileUrl"));
                        if (isSuccessful) {

                            // The version is saved only after the file is on disk, so a failed
                            // download is tried again on the next check.
                            PreferenceStore.setLanguageVersion(LocalizedStrings.getContext()/*AppContext*/, serverVersion);

                            LocalizedStrings.getInstance().loadLanguage(LocalizedStrings.getContext()/*AppContext*/,
                                    LocalizedStrings.getLanguage(LocalizedStrings.getAppInfo()));

                        } else
                            MyBugfender.Log.d("LanguageUtils", "Language file not download", 3);

                        return isSuccessful;
                    } else {
                        MyBugfender.Log.d("LanguageUtils", "Language file version same which downloaded", 3);
                        return true;
                    }
                } else {
                    // The server's message is logged and the method falls through to return false.
                    MyBugfender.Log.w("LanguageUtils", localizationJSON.optString("message"), 2);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e("LanguageUtils", e);
        }
        return false;
    }

}

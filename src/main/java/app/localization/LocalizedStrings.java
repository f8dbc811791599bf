package app.localization;

import app.device.PreferenceStore;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Texts of the screens in the language the user picked. The language file is the one that
 * LanguageDownloader stores (its path is kept in PreferenceStore): a JSON object with one object
 * of key to text per language name, e.g. {"English": {"Login": "Login"}, "Français": {...}}.
 * Every caller passes the English text as default; it is shown when there is no file, no such
 * language or no such key.
 */
public class LocalizedStrings {

    private static final String TAG = "LocalizedStrings";
    private static final String DEFAULT_LANGUAGE = "English";

    /**
     * Created on the first getInstance; init may run later and only fills it in.
     */
    private static LocalizedStrings instance;
    /**
     * Null until init runs. It holds the application context, so this static field keeps no screen
     * alive.
     */
    private static Context context;

    private int appId;
    private String currentLanguage = DEFAULT_LANGUAGE;
    private JSONObject languages = new JSONObject();
    private JSONObject texts = new JSONObject();

    public static synchronized void init(Context appContext, int appId) {
        context = appContext.getApplicationContext();
        getInstance().appId = appId;
        getInstance().loadLanguage(context, PreferenceStore.getLanguageName(context));
    }

    public static synchronized LocalizedStrings getInstance() {
        if (instance == null) {
            instance = new LocalizedStrings();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static LocalizedStrings getAppInfo() {
        return getInstance();
    }

    public static int getAppId(LocalizedStrings appInfo) {
        return appInfo.appId;
    }

    public static String getLanguage(LocalizedStrings appInfo) {
        return appInfo.currentLanguage;
    }

    /**
     * Reads the downloaded language file and picks the given language; an empty name keeps
     * English. A missing or unreadable file leaves only the defaults.
     */
    public synchronized void loadLanguage(Context context, String language) {
        JSONObject all = new JSONObject();
        String path = PreferenceStore.getLanguagePath(context);
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            try (InputStream in = new FileInputStream(path)) {
                // Sized by the file length. The loop is needed because one read may return fewer
                // bytes than asked.
                byte[] data = new byte[(int) new File(path).length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    // A file cut short after its length was taken ends the loop; only the bytes
                    // read are parsed.
                    if (n < 0) break;
                    read += n;
                }
                all = new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8));
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        // Set even when reading failed, so an old language list never outlives a missing or broken
        // file.
        languages = all;
        // A null or empty name falls back to English.
        currentLanguage = TextUtils.isEmpty(language) ? DEFAULT_LANGUAGE : language;
        JSONObject selected = languages.optJSONObject(currentLanguage);
        // A language absent from the file leaves an empty table, so every get returns its default.
        texts = selected != null ? selected : new JSONObject();
    }

    public synchronized void setLanguage(Context context, String language) {
        PreferenceStore.setLanguageName(context, language);
        loadLanguage(context, language);
    }

    public synchronized String getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * The languages in the file, or English alone when no file is loaded.
     */
    public synchronized String[] getLanguages() {
        if (languages.length() == 0) {
            return new String[]{DEFAULT_LANGUAGE};
        }
        // One slot per key, so the loop fills the array exactly.
        String[] names = new String[languages.length()];
        Iterator<String> keys = languages.keys();
        for (int i = 0; keys.hasNext(); i++) {
            names[i] = keys.next();
        }
        return names;
    }

    public synchronized String get(String key, String defaultValue) {
        // A missing key and an empty text both give the caller's default.
        String text = texts.optString(key, "");
        return TextUtils.isEmpty(text) ? defaultValue : text;
    }
}

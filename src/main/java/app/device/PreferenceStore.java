/*
 * Reads and writes app settings and session values as single keys in the app's default
 * SharedPreferences, one public getter or setter per key. Every public method goes through a small
 * set of private typed helpers. Getters return the given default when the context is null or the
 * key is absent. Setters catch and log any failure, so a failed write is dropped without reaching
 * the caller. String, long and int writes use commit, which writes to disk before returning.
 * Boolean writes and the location strings use apply, which updates memory at once and writes to
 * disk in the background.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import java.util.Objects;

import app.serial.SerialNumberParser;

public abstract class PreferenceStore {

    /**
     * A null id throws NullPointerException when it is unboxed to int for putIntPref, before the
     * try block that logs write failures.
     */
    public static void setSelectedFactoryClientId(Context context, Integer id) {
        putIntPref(context, "SELECTED_FACTORY_CLIENT_ID", id);
    }

    public static void setSelectedFactoryClientName(Context context, String name) {
        putStringPref(context, "SELECTED_FACTORY_CLIENT_NAME", name);
    }

    public static void setServerUrl(Context context, String serverUrl) {
        putStringPref(context, "ServerURL", serverUrl);
    }
    public static String getServerUrl(Context context) {
        return getStringPref(context, "ServerURL", "");
    }

    public static void setServerName(Context context, String serverName) {
        putStringPref(context, "ServerName", serverName);
    }

    public static String getServerName(Context context) {
        return getStringPref(context, "ServerName", "");
    }

    public static void setUserId(Context context, int userId) {
        putIntPref(context, "UserId", userId);
    }

    public static int getUserId(Context context) {
        return getIntPref(context, "UserId", 0);
    }

    public static void setUserName(Context context, String userName) {
        putStringPref(context, "UserName", userName);
    }

    public static String getUserName(Context context) {
        if (context == null) return "";
        return getStringPref(context, "UserName", "");
    }

    /**
     * With isDecryptedData true, the stored UserName value is decrypted with the library's
     * resource key. If decryption throws, the error is logged and the raw stored value is returned
     * instead. With false, the stored text is returned unchanged. It reads the same key that
     * getUserName reads.
     */
    public static String getDecryptedUserName(Context context, boolean isDecryptedData) {
        if (context == null) return "";
        if (isDecryptedData) {
            AdvancedEncryptionStandard advancedEncryptionStandard = new AdvancedEncryptionStandard(context);
            try {
                return advancedEncryptionStandard.decryptWithResourceKey(getStringPref(context, "UserName", ""));
            } catch (Exception e) {
                MyBugfender.Log.e("SPreferences", e);
            }
        }
        return getStringPref(context, "UserName", "");
    }

    public static void setPassword(Context context, String password) {
        putStringPref(context, "Password", password);
    }

    public static String getPassword(Context context) {
        return getStringPref(context, "Password", "");
    }


    public static void setLogout(Context context, boolean logout) {
        putBooleanPref(context, "Logout", logout);
    }

    /**
     * Defaults to true, so a device that has never stored the flag counts as logged out.
     */
    public static boolean isLogout(Context context) {
        return getBooleanPref(context, "Logout", true);
    }

    public static void setRoleName(Context context, String roleName) {
        putStringPref(context, "RoleName", roleName);
    }

    public static void setLastLogin(Context context) {
        putLongPref(context, "LastLogin", System.currentTimeMillis());
    }

    /**
     * If nothing is stored, the current time is returned. A caller that measures time since last
     * login then gets about zero rather than a large gap.
     */
    public static long getLastLogin(Context context) {
        return getLongPref(context, "LastLogin", System.currentTimeMillis());
    }

    public static void setLastBlock(Context context) {
        putLongPref(context, "LastBlock", System.currentTimeMillis());
    }

    /**
     * Uses the same default as getLastLogin: with no stored value it returns now.
     */
    public static long getLastBlock(Context context) {
        return getLongPref(context, "LastBlock", System.currentTimeMillis());
    }

    /**
     * Also pushes the index into SerialNumberParser's static state, so parsing uses it without
     * reading preferences. getPrefixIndex reads only the stored value, so writes should go through
     * this method to keep the two in step.
     */
    public static void setPrefixIndex(Context context, int prefixIndex) {
        putIntPref(context, "Prefix_Index", prefixIndex);
        SerialNumberParser.setPrefixIndex(prefixIndex);
    }

    public static int getPrefixIndex(Context context) {
        return getIntPref(context, "Prefix_Index", 0);
    }

    public static void setBlockingCounter(Context context, int blockingCounter) {
        putIntPref(context, "BlockingCounter", blockingCounter);
    }

    public static int getBlockingCounter(Context context) {
        return getIntPref(context, "BlockingCounter", 0);
    }

    public static void setSessionExpired(Context context, boolean sessionExpired) {
        putBooleanPref(context , "SessionExpired", sessionExpired);
    }

    public static void setUnauthorizedLoginRequired(Context context, boolean unauthorizedLoginRequired) {
        putBooleanPref(context, "UnauthorizedLoginRequired", unauthorizedLoginRequired);
    }

    public static void setEncrypted(Context context, boolean isEncrypted) {
        putBooleanPref(context, "IS_ENCRYPTED", isEncrypted);
    }

    public static boolean isEncrypted(Context context) {
        return getBooleanPref(context, "IS_ENCRYPTED", false);
    }

    public static void setData(Context context, String data) {
        putStringPref(context, "DATA", data);
    }

    public static String getData(Context context) {
        return getStringPref(context, "DATA", "");
    }
    public static void setAppDownloadLink(Context context, String appDownloadLink) {
        putStringPref(context, "appDownloadLink", appDownloadLink);
    }

    public static String getAppDownloadLink(Context context) {
        return getStringPref(context, "appDownloadLink", "");
    }

    public static void setAppUpdateText(Context context, String appUpdateText) {
        putStringPref(context, "appUpdateText", appUpdateText);
    }

    public static String getAppUpdateText(Context context) {
        return getStringPref(context, "appUpdateText", "");
    }

    /**
     * Synchronized on the PreferenceStore class. Only this pair of methods takes that lock, so it
     * orders these two calls and no others.
     */
    public static synchronized void setApiVersionResponse(Context context, int apiVersionResponse) {
        putIntPref(context, "apiVersionResponse", apiVersionResponse);
    }

    public static synchronized int getApiVersionResponse(Context context) {
        return getIntPref(context, "apiVersionResponse", 0);
    }

    public static void setBdToken(Context context, String bdToken) {
        putStringPref(context, "BdToken", bdToken);
    }

    public static String getBdToken(Context context) {
        return getStringPref(context, "BdToken", "");
    }

    public static void setWhLastSentOn(Context context, String whLastSentOn) {
        putStringPref(context, "WHLastSentOn", whLastSentOn);
    }

    public static String getWhLastSentOn(Context context) {
        return getStringPref(context, "WHLastSentOn", "");
    }

    public static void setStartSession(Context context, long startSession) {
        putLongPref(context, "StartSession", startSession);
    }

    /**
     * -1 is returned when no session start is stored, which lets callers tell "never set" apart
     * from a real timestamp.
     */
    public static long getStartSession(Context context) {
        return getLongPref(context, "StartSession", -1L);
    }

    public static void setLimitLocation(Context context, boolean limitLocation) {
        putBooleanPref(context, "IsLimitLocation", limitLocation);
    }

    public static boolean isLimitLocation(Context context) {
        return getBooleanPref(context, "IsLimitLocation", false);
    }

    public static void setLanguageVersion(Context context, int languageVersion) {
        putIntPref(context, "LanguageVersion", languageVersion);
    }

    public static int getLanguageVersion(Context context) {
        return getIntPref(context, "LanguageVersion", 0);
    }

    public static void setLanguagePath(Context context, String languagePath) {
        putStringPref(context, "LanguagePath", languagePath);
    }

    public static String getLanguagePath(Context context) {
        return getStringPref(context, "LanguagePath", "");
    }

    public static void setLanguageName(Context context, String languageName) {
        putStringPref(context, "LanguageName", languageName);
    }

    public static String getLanguageName(Context context) {
        return getStringPref(context, "LanguageName", "");
    }
    public static void setSsoLogin(Context context, boolean isSso) {
        putBooleanPref(context, "IS_SSO_LOGIN", isSso);
    }

    public static boolean isSsoLogin(Context context) {
        return getBooleanPref(context, "IS_SSO_LOGIN", false);
    }

    /**
     * Only read in this class. Both log flags default to false when the key was never written.
     */
    public static boolean isLocalLogs(Context context) {
        return getBooleanPref(context, "localLogs", false);
    }

    public static boolean isMultifixLocalLogs(Context context) {
        return getBooleanPref(context, "MultifixlocalLogs", false);
    }

    /**
     * getEditor fails with NullPointerException when getPreferences returned null, for example on
     * a null context. The catch logs it and the value is not saved. The boolean result of commit
     * is ignored.
     */
    private static void putStringPref(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            MyBugfender.Log.e("SPreferences", e);
        }
    }

    /**
     * Only a null context is checked here. A null from getPreferences would throw at the getString
     * call.
     */
    private static String getStringPref(Context context, String key, String defaultValue) {
        String rVal = defaultValue;
        if (context != null) {
            rVal = getPreferences(context).getString(key, defaultValue);
        }
        return rVal;
    }

    private static void putLongPref(Context context, String key, long value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            MyBugfender.Log.e("SPreferences", e);
        }
    }

    private static long getLongPref(Context context, String key, long defaultValue) {
        long rVal = defaultValue;
        if (context != null) {
            rVal = getPreferences(context).getLong(key, defaultValue);
        }
        return rVal;
    }

    private static void putIntPref(Context context, String key, int value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            MyBugfender.Log.e("SPreferences", e);
        }
    }

    /**
     * requireNonNull turns a null preferences object into a NullPointerException at this point,
     * before getInt. It is not caught here.
     */
    private static int getIntPref(Context context, String key, int defaultValue) {
        int rVal = defaultValue;
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            Objects.requireNonNull(preferences);
            rVal = preferences.getInt(key, defaultValue);
        }
        return rVal;
    }

    /**
     * Uses apply rather than commit. The value is visible to getters in this process at once, but
     * the disk write happens later.
     */
    private static void putBooleanPref(Context context, String key, boolean value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            MyBugfender.Log.e("SPreferences", e);
        }
    }

    private static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        boolean rv = defaultValue;
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            Objects.requireNonNull(preferences);
            rv = preferences.getBoolean(key, defaultValue);
        }
        return rv;
    }


    /**
     * Same as putStringPref except it uses apply. It backs the latitude, longitude and accuracy
     * setters, so those string writes do not wait for the disk.
     */
    private static void applyStringPref(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            MyBugfender.Log.e("SPreferences", e);
        }
    }

    public static void setLatitude(Context context, String latitude) {
        applyStringPref(context, "sp_latitude", latitude);
    }

    /**
     * Coordinates are stored as strings. "0" is returned when none has been saved.
     */
    public static String getLatitude(Context context) {
        return getStringPref(context, "sp_latitude", "0");
    }

    public static void setLongitude(Context context, String longitude) {
        applyStringPref(context, "sp_longitude", longitude);
    }

    public static void setAccuracy(Context context, String accuracy) {
        applyStringPref(context, "sp_accuracy", accuracy);
    }

    public static String getAccuracy(Context context) {
        return getStringPref(context, "sp_accuracy", "0");
    }

    public static String getLongitude(Context context) {
        return getStringPref(context, "sp_longitude", "0");
    }

    /**
     * ServerConfigLoader reads this value. An empty result makes it fall back to the bundled
     * server list.
     */
    public static String getInfoServerResponse(Context context) {
        return getStringPref(context, "InfoServerResponse", "");
    }

    public static void setClientCode(Context context, String clientCode) {
        putStringPref(context, "CLIENT_CODE", clientCode);
    }

    public static String getClientCode(Context context) {
        return getStringPref(context, "CLIENT_CODE", "");
    }

    public static void setEmail(Context context, String email) {
        putStringPref(context, "EMAIL", email);
    }

    public static String getEmail(Context context) {
        return getStringPref(context, "EMAIL", "");
    }

    public static void setDoorOneSerial(Context context, String DoorOneSerial) {
        putStringPref(context, "DOOR_ONE_SERIAL", DoorOneSerial);
    }

    public static String getDoorOneSerial(Context context) {
        return getStringPref(context, "DOOR_ONE_SERIAL", "");
    }

    public static void setDoorTwoSerial(Context context, String DoorTwoSerial) {
        putStringPref(context, "DOOR_TWO_SERIAL", DoorTwoSerial);
    }

    public static String getDoorTwoSerial(Context context) {
        return getStringPref(context, "DOOR_TWO_SERIAL", "");
    }

    public static void setLocationAccuracyMode(Context context, int locationAccuracyMode) {
        putIntPref(context, "LocationAccuracyMode", locationAccuracyMode);
    }

    /**
     * Unlike the other getters, the caller supplies the default, which is returned when the key is
     * absent or the context is null.
     */
    public static int getLocationAccuracyMode(Context context, int locationAccuracyMode) {
        return getIntPref(context, "LocationAccuracyMode", locationAccuracyMode);
    }

    public static void setVersionShow(Context context, boolean versionShow) {
        putBooleanPref(context, "IS_VERSION_SHOW", versionShow);
    }

    public static boolean isVersionShow(Context context) {
        // Defaults to true, so the version is shown until the flag is set to false.
        return getBooleanPref(context, "IS_VERSION_SHOW", true);
    }

    public static int getCalibratedTxPower(Context context) {
        // The default is -59 when nothing is stored under CalibratedTXPower.
        return getIntPref(context, "CalibratedTXPower", -59);
    }

    public static void setHistoricalDataRange(Context context, String HistoricalDataRange) {
        putStringPref(context, "HISTORICAL_DATA_RANGE", HistoricalDataRange);
    }

    public static void setStop(Context context, boolean b) {
        putBooleanPref(context, "Stop", b);
    }

    public static boolean isStop(Context context) {
        return getBooleanPref(context, "Stop", false);
    }

    public static String getHistoricalDataRange(Context context) {
        // The range is kept as a string. "7" is returned when none was saved.
        return getStringPref(context, "HISTORICAL_DATA_RANGE", "7");
    }

    public static void setGattErrorCount(Context context, int gatt_error_count) {
        putIntPref(context, "gatt_error_count", gatt_error_count);
    }

    public static int getGattErrorCount(Context context) {
        return getIntPref(context, "gatt_error_count", 0);
    }

    public static void setDeviceConnectionTimeout(Context context, long deviceConnectionTimeout) {
        putLongPref(context, "DeviceConnectionTimeout", deviceConnectionTimeout);
    }

    public static long getDeviceConnectionTimeout(Context context) {
        // Returns 35 when no timeout is stored. The unit is whatever callers store.
        return getLongPref(context, "DeviceConnectionTimeout", 35L);
    }

    /**
     * Any exception from the platform call is swallowed, so callers receive null and must handle
     * it themselves.
     */
    private static SharedPreferences getPreferences(Context context) {
        SharedPreferences sp = null;
        try {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } catch (Exception e) {
            // falls through and returns null
        }
        return sp;
    }

    /**
     * A new editor is created on each call, so each setter commits or applies exactly one key.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}

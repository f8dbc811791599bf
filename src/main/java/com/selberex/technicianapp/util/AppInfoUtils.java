/*
 * Gathers app and device details (version name and code, Android ID, Wi-Fi MAC, OS codename, API
 * level, release string, model and manufacturer) and reports them either as a JSON string or as
 * labelled text lines. Most getters catch any exception, log it through MyBugfender, and return an
 * empty string or zero instead of throwing. getWifiMacAddress and getOSAPILevel have no catch of
 * their own, but both report builders call them inside their own try blocks. Every static method
 * is synchronized on the class, so callers on different threads run them one at a time.
 */
package com.selberex.technicianapp.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.R;

import java.lang.reflect.Field;

import org.json.JSONObject;

public final class AppInfoUtils {
  private static final String TAG = AppInfoUtils.class.getName();

  private AppInfoUtils() {
  }

  /**
   * Upper-cases only the first character, so "pixel 7" becomes "Pixel 7". Text that already starts
   * upper-case comes back unchanged, and null or empty text gives an empty string.
   */
  private static synchronized String capitalize(String paramString) {
    String str = "";
    try {
      if (!TextUtils.isEmpty(paramString)) {
        char c = paramString.charAt(0);
        if (Character.isUpperCase(c)) return paramString;
        str = Character.toUpperCase(c) + paramString.substring(1);
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return str;
  }

  /**
   * Reads versionName from this package's own PackageInfo. If the lookup throws, it returns an
   * empty string.
   */
  public static synchronized String getAppVersion(Context paramContext) {
    String str = "";
    try {
      str = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return str;
  }

  /**
   * Uses the same package lookup as getAppVersion but reads the integer versionCode. A failed
   * lookup returns 0.
   */
  public static synchronized int getAppVersionCode(Context paramContext) {
    int versionCode = 0;
    try {
      versionCode = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionCode;
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return versionCode;
  }

  public static synchronized String getAndroidId(Context context) {
    String result = "";
    try {
      String result1 = Settings.Secure.getString(context.getContentResolver(), "android_id");
      // Appending to the empty string turns a null setting into the text "null" rather than
      // returning null.
      result += result1;
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return result;
  }

  /**
   * Delegates to the library helper with no catch here, so any exception reaches the caller.
   */
  public static final synchronized String getWifiMacAddress(Context context) {
    return com.zendeto.androidlelibrary.config.Utils.getWIFIMacAddress(context);
  }

  /**
   * Takes the Build.VERSION_CODES field at index SDK_INT + 1 and returns its name. For example, on
   * API 30 it reads fields[31].
   */
  public static synchronized String getOSName() {
    String str = "";
    try {
      Field localField;
      Field[] fields = Build.VERSION_CODES.class.getFields();
      int length = fields.length;
      // When the array has too few fields for that index, the name is skipped and the method
      // returns an empty string.
      if (length > Build.VERSION.SDK_INT + 1) {
        localField = fields[(Build.VERSION.SDK_INT + 1)];
        str = localField.getName();
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return str;
  }

  /**
   * Private and used only by the two report builders. Returns SDK_INT as decimal text, such as
   * "30".
   */
  private static synchronized String getOSAPILevel() {
    return "" + Build.VERSION.SDK_INT;
  }

  public static synchronized String getOSVersion() {
    String str = "";
    try {
      // Prefixing the empty string makes a null RELEASE come out as the text "null".
      str = "" + Build.VERSION.RELEASE;
    } catch (Exception ex) {
      MyBugfender.Log.e(TAG, ex);
    }
    return str;
  }

  /**
   * Returns Build.MODEL with its first letter capitalized. Returns empty when the model is null or
   * empty.
   */
  public static synchronized String getDeviceModel() {
    String str1 = "";
    try {
      String str2 = Build.MODEL;
      if (!TextUtils.isEmpty(str2)) {
        String str3 = capitalize(str2);
        str1 = str3;
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return str1;
  }

  /**
   * Works like getDeviceModel but reads Build.MANUFACTURER.
   */
  private static synchronized String getDeviceManufacturer() {
    String str1 = "";
    try {
      String str2 = Build.MANUFACTURER;
      if (!TextUtils.isEmpty(str2)) {
        String str3 = capitalize(str2);
        str1 = str3;
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return str1;
  }

  /**
   * Latitude and Longitude are put only when data and data1 are non-null, so those keys are absent
   * otherwise. AppVersionCode is stored as text, not as a number.
   */
  public static synchronized String getJsonString(Context paramContext, String data, String data1) {
    JSONObject localJsonObjectBuilder = new JSONObject();
    try {
      localJsonObjectBuilder.put("AppName", paramContext.getString(R.string.app_name_latest));
      localJsonObjectBuilder.put("AppVersion", AppInfoUtils.getAppVersion(paramContext));
      localJsonObjectBuilder.put("AppVersionCode", "" + AppInfoUtils.getAppVersionCode(paramContext));
      if (data != null) {
        localJsonObjectBuilder.put("Latitude", data);
      }
      if (data1 != null) {
        localJsonObjectBuilder.put("Longitude", data1);
      }
      localJsonObjectBuilder.put("AndroidId", AppInfoUtils.getAndroidId(paramContext));
      localJsonObjectBuilder.put("WifiMacAddress", AppInfoUtils.getWifiMacAddress(paramContext));
      localJsonObjectBuilder.put("OSName", AppInfoUtils.getOSName());
      localJsonObjectBuilder.put("OSAPILevel", AppInfoUtils.getOSAPILevel());
      localJsonObjectBuilder.put("OSVersion", AppInfoUtils.getOSVersion());
      localJsonObjectBuilder.put("DeviceModel", AppInfoUtils.getDeviceModel());
      localJsonObjectBuilder.put("DeviceManufacturer", AppInfoUtils.getDeviceManufacturer());

    } catch (Exception e) {
      // Fields put before the exception stay in the returned JSON, and the remaining fields are
      // skipped.
      MyBugfender.Log.e(TAG, e);
    }
    return localJsonObjectBuilder.toString();
  }

  /**
   * Lists the same fields as getJsonString, without coordinates, as "Key : value" lines joined by
   * newlines with no trailing newline. If anything throws, the whole result stays empty, unlike
   * the JSON builder, which keeps partial output.
   */
  public static synchronized String toString(Context context) {
    String result = "";
    try {
      result = "AppName : " + context.getString(R.string.app_name_latest) + "\n" +
          "AppVersion : " + AppInfoUtils.getAppVersion(context) + "\n" +
          "AppVersionCode : " + AppInfoUtils.getAppVersionCode(context) + "\n" +
          "AndroidId : " + AppInfoUtils.getAndroidId(context) + "\n" +
          "WifiMacAddress : " + AppInfoUtils.getWifiMacAddress(context) + "\n" +
          "OSName : " + AppInfoUtils.getOSName() + "\n" +
          "OSAPILevel : " + AppInfoUtils.getOSAPILevel() + "\n" +
          "OSVersion : " + AppInfoUtils.getOSVersion() + "\n" +
          "DeviceModel : " + AppInfoUtils.getDeviceModel() + "\n" +
          "DeviceManufacturer : " + AppInfoUtils.getDeviceManufacturer();

    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
    return result;
  }
}

/*
 * Collects app and device details and serializes them into a single JSON string through
 * buildDeviceJson. buildDeviceJson calls the getters for version, Android ID, Wi-Fi MAC, OS and
 * hardware fields in a fixed order. Most getters catch their own exceptions, log them and fall
 * back to an empty string or zero, so one failed lookup leaves a blank value and the JSON is still
 * built. Every method is static synchronized, so all calls queue on the class lock, including the
 * nested calls made from buildDeviceJson.
 */
package app.technician;

import app.res.StringIds;

import app.device.DeviceUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

import java.lang.reflect.Field;

import org.json.JSONObject;

public abstract class DeviceInfo {

    private static final String logTag = "d3.a";

    /**
     * Uppercases only the first character and leaves the rest as it is. For example, "samsung"
     * becomes "Samsung" and "iPhone" becomes "IPhone". Null or empty input returns an empty
     * string.
     */
    private static synchronized String capitalize(String text) {
        String result = "";
        try {
            if(!TextUtils.isEmpty(text)) {

                char first = text.charAt(0);
                if(Character.isUpperCase(first)) {
                    result = text;
                } else {
                    result = Character.toUpperCase(first) + text.substring(1);
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return result;
    }

    public static synchronized String getAndroidId(Context context) {
        String androidId = "";

        try {
            // Concatenating with the empty string turns a null lookup result into the text "null"
            // rather than returning null.
            androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return androidId;
    }

    public static synchronized String getAppVersionName(Context context) {

        String versionName = "";
        try {
            // Flags value 0 requests only the basic package info. If the lookup fails, the method
            // returns the empty default.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            versionName = pInfo.versionName;

        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return versionName;
    }

    public static synchronized int getAppVersionCode(Context context) {
        int versionCode = 0;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // Reads the int versionCode field. On any failure the method returns 0.
            versionCode = pInfo.versionCode;

        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return versionCode;
    }

    private static synchronized String getManufacturer() {
        String manufacturer = "";
        try {
            String value = android.os.Build.MANUFACTURER;
            // A null or empty manufacturer stays an empty string. Otherwise only its first letter
            // is uppercased.
            if(!TextUtils.isEmpty(value)) {
                manufacturer = capitalize(value);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return manufacturer;
    }

    public static synchronized String getModel() {
        String model = "";

        try {
            String value = android.os.Build.MODEL;
            if(!TextUtils.isEmpty(value)) {
                model = capitalize(value);
            }

        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return model;
    }
    /**
     * Latitude and Longitude are written only when non-null, and the remaining keys are put in the
     * order shown. AppVersionCode and OSAPILevel are stored as strings, so version code 42 becomes
     * "42". If a put throws, the keys added so far are kept and that partial object is returned.
     */
    public static synchronized String buildDeviceJson(Context context, String strLatitude, String strLongitude) {

        JSONObject jsonObject =  new JSONObject();
        try {


            jsonObject.put("AppName", context.getString(StringIds.app_display_name));
            jsonObject.put("AppVersion", DeviceInfo.getAppVersionName(context));
            jsonObject.put("AppVersionCode", DeviceInfo.getAppVersionCode(context) + "");

            if(strLatitude != null) {
                jsonObject.put("Latitude", strLatitude);
            }

            if(strLongitude != null) {
                jsonObject.put("Longitude", strLongitude);
            }
            jsonObject.put("AndroidId", DeviceInfo.getAndroidId(context));
            jsonObject.put("WifiMacAddress", getWifiMacAddress(context));
            jsonObject.put("OSName", getOsName());
            jsonObject.put("OSAPILevel", getSdkLevel());
            jsonObject.put("OSVersion", getOsVersion());
            jsonObject.put("DeviceModel", getModel());
            jsonObject.put("DeviceManufacturer", getManufacturer());

        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }

        return jsonObject.toString();
    }

    private static synchronized String getSdkLevel() {
        return "" + Build.VERSION.SDK_INT;
    }

    public static synchronized String getOsName() {
        String osName = "";

        try {
            // Picks the VERSION_CODES field name by index from the API level
            Field[] fields = Build.VERSION_CODES.class.getFields();
            // The bound check keeps the index inside the array. For example, SDK_INT 30 reads
            // fields[31] and needs at least 32 fields. When the API level is too high for the
            // field list, the name stays empty.
            if(fields != null && fields.length > (Build.VERSION.SDK_INT+1)) {

                osName = fields[Build.VERSION.SDK_INT + 1].getName();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
        return osName;
    }

    public static synchronized String getOsVersion() {
        // A null RELEASE value comes back as the text "null" because of the concatenation.
        return "" + Build.VERSION.RELEASE;
    }

    public static synchronized String getWifiMacAddress(Context context) {
        // Adds no exception handling of its own. Anything DeviceUtils throws reaches the caller,
        // and inside buildDeviceJson that stops the remaining puts.
        return DeviceUtils.getDeviceMac(context);
     }
}

/*
 * Looks up device-type configuration rows (DeviceTypeRecord) by serial-number prefix.
 * getAppConfigList returns a list of matching rows, and the whole table when the prefix is empty.
 * getAppConfig and findAppConfig return one record and fall back to an empty DeviceTypeRecord
 * rather than null. Query failures are logged through MyBugfender and swallowed.
 */
package com.zendeto.androidlelibrary.ble;

import android.content.Context;
import android.text.TextUtils;

import app.devicestore.DeviceTypeRecord;
import app.devicestore.TableRecord;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class AppConfigHelper {
    private final static String logTag = "AppConfig";

    /**
     * Static query that returns rows as a raw List. The list starts as an empty ArrayList, so a
     * null context or a thrown exception yields an empty list rather than null.
     */
    public final static List getAppConfigList(Context context, String serialNumberPrefix) {

        List deviceTypeAppConfigList = new ArrayList();
        try {

            if (context != null) {
                TableRecord deviceAppConfig = new DeviceTypeRecord();
                // An empty or null prefix takes the unfiltered path and passes a null condition to
                // queryWhere. Any other prefix is bound as the parameter of "SerialNumberPrefix =
                // ?".
                if (TextUtils.isEmpty(serialNumberPrefix)) {
                    deviceTypeAppConfigList = deviceAppConfig.queryWhere(context, null);
                } else {
                    deviceTypeAppConfigList = new DeviceTypeRecord().queryWhereArgs(context, "SerialNumberPrefix = ?", new String[]{serialNumberPrefix});
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
        return deviceTypeAppConfigList;
    }

    /**
     * Get app config for the serial number prefix of the given device.
     */
    public DeviceTypeRecord getAppConfig(Context context, SmartDevice smartDevice) {
        return findAppConfig(context, smartDevice.getSerialNumberPrefix(), smartDevice.getHardwareMajor(), smartDevice.getHardwareMinor());
    }

    public DeviceTypeRecord findAppConfig(Context context, String serialNumberPrefix, Integer hardwareMajor, Integer hardwareMinor) {

        try {
            if (context != null) {
                DeviceTypeRecord deviceTypeAppConfig = new DeviceTypeRecord();
                // Only serialNumberPrefix shapes this query.
                List deviceTypeAppConfigList = deviceTypeAppConfig.queryWhereArgs(context, "SerialNumberPrefix = ?", new String[]{serialNumberPrefix});

                if (deviceTypeAppConfigList != null && deviceTypeAppConfigList.size() > 0) {
                    // When several rows share a prefix, the first one returned wins. When none
                    // matches, the empty record built before the query is returned instead.
                    deviceTypeAppConfig = (DeviceTypeRecord) deviceTypeAppConfigList.get(0);
                }

                return deviceTypeAppConfig;
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
        // Reached on a null context or after a logged exception, so callers get an empty record
        // instead of null.
        return new DeviceTypeRecord();
    }
}

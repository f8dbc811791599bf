/*
 * Static helpers for a Bluetooth device tool. They turn MAC addresses into serial numbers and
 * back, decode raw device bytes into versions, floats and bit counts, and map numeric codes to
 * display text. They look up device passwords in the local white-list and unassigned-device
 * tables, falling back to built-in defaults. They also wrap small Android chores such as dialogs,
 * the keyboard, network checks and asset reading. The public mutable static fields act as
 * process-wide shared state. The static synchronized methods all share the DeviceUtils class
 * monitor, while excludeDevicesInList uses its own private lock, and most helpers catch errors,
 * log them through MyBugfender.Log and return a fallback value.
 */
package app.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bugfender.sdk.Bugfender;
import com.bugfender.sdk.MyBugfender;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.date.CustomDateDeserializer;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.HttpModel;

import app.devicestore.UnassignedDeviceRecord;
import app.technician.DeviceInfo;
import app.devicestore.WhiteListDeviceRecord;
import app.logging.Logger;
import model.CommandResponse;
import app.model.ParameterEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {

    /**
     * The shared formatter that decodeFloat32 uses for rounding: "###.##" keeps at most two
     * fraction digits and drops trailing zeros, so 3.14159 becomes "3.14" and 2.50 becomes "2.5".
     * The US symbols fix the decimal separator to a dot whatever the default locale is.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Process-wide device slots that any caller can read or replace; both start as null, so
     * readers must handle the unset case.
     */
    public static SmartDevice selectedDevice = null;
    public static SmartDevice currentDevice = null;

    /**
     * Raw lists shared across the process; nothing here guards access to them.
     */
    public static List deviceList = new ArrayList();

    /**
     * Ten display names for the set commands, kept in a fixed order, so code that indexes into the
     * array depends on that order.
     */
    public static String[] setCommandNames = new String[]{"Set Eddystone Frames", "Set Ibeacon UUID", "Set Ibeacon Major/Minor", "Set Ibeacon Advertisement Interval", "Set Eddystone UID", "Set Eddystone Advertisement Interval", "Set Eddystone URL", "Set Eddystone URL Advertisement Interval", "Set Eddystone TLM Advertisement Interval", "Set Clock"};

    /**
     * Starts as null, unlike the other shared lists, so it must be assigned before any use.
     */
    public static ArrayList pendingList = null;

    /**
     * Adds back one of the two offsets that macToSerial and macToPaddedSerial subtract, choosing
     * which one by comparing the serial with a threshold. Subtracting the negative literal is the
     * same as adding it.
     */
    public static String serialToHex(Long serial) {
        String hex;
        if (serial > 1138575L) {
            hex = Long.toHexString((serial - -80155178344561L));
        } else {
            hex = Long.toHexString(serial + 31657719406704L);
        }
        // The hex has no zero padding or colons; pass it through addColons to get the colon form.
        return hex.toUpperCase();
    }

    /**
     * 移除mac位址中的冒號，空值時回傳 "000000000000"。
     */
    public static String stripColons(String MacAddress) {
        if (!TextUtils.isEmpty(MacAddress)) {
            return MacAddress.replace(":", "");
        } else {
            return "000000000000";
        }
    }

    /**
     * Returns "" when the context is null, the name is empty or the asset cannot be opened, so
     * callers cannot tell a missing asset from an empty one.
     */
    public static String readAssetText(Context context, String assetFile) {
        if (context != null && !TextUtils.isEmpty(assetFile)) {
            try {
                return readStream(context.getAssets().open(assetFile));
            } catch (Exception e) {
                MyBugfender.Log.e(logTag, e);
            }
        }

        return "";
    }

    /**
     * Same contract as readAssetText, but for a file on disk; a null context or file gives ""
     * without touching the file.
     */
    public static String readFileText(Context context, File assetFile) {
        if (context != null && assetFile != null) {
            try {
                return readStream(new FileInputStream(assetFile));
            } catch (Exception e) {
                MyBugfender.Log.e(logTag, e);
            }
        }

        return "";
    }

    private static final String logTag = "R6.m";

    /**
     * The byte values 253 and 254 are out-of-range markers and 0 means no voltage; every other
     * value carries a 50 V offset, so 170 becomes "220V".
     */
    public static String formatVoltage(int voltage) {
        if (voltage == 253) {
            return "< 50V";
        } else if (voltage == 0) {
            return "0V";
        } else if (voltage == 254) {
            return "> 300V";
        } else {
            return (voltage + 50) + "V";
        }
    }

    /**
     * 取得裝置mac位址
     */
    public static synchronized String getDeviceMac(Context context) {
        // Fallback used when no Android ID is available or deriving the address fails.
        String MacAddress = "02:00:00:00:00:00";
        try {
            String androidId = DeviceInfo.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                // Drops the last four characters of the Android ID, then uppercases it and inserts
                // a colon every two characters; a 16-character ID gives six octets. An ID shorter
                // than four characters throws inside the try, so the fallback is returned.
                MacAddress = addColons(androidId.substring(0, androidId.length() - 4).toUpperCase());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return MacAddress;
    }

    /**
     * 取得白名單裝置資料
     */
    public static synchronized WhiteListDeviceRecord findWhiteListDevice(Context context, String macAddress) {
        try {
            // The same value is matched against both SerialNumber and MacAddress, so callers may
            // pass either identifier; only the first row found is used.
            List items = new WhiteListDeviceRecord().queryLimited(context.getApplicationContext(), 0, "SerialNumber = ? OR MacAddress = ?", new String[]{macAddress, macAddress});
            if (items != null && !items.isEmpty()) {
                return (WhiteListDeviceRecord) items.get(0);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        // Returns a fresh empty record instead of null when nothing matches or the query fails, so
        // callers must check the record's fields to know whether it was found.
        return new WhiteListDeviceRecord();
    }

    /**
     * Colons are removed first, so "0A:FF" and "0AFF" both give the bytes {10, -1}. An odd
     * trailing digit is ignored because len rounds down.
     */
    public static byte[] hexToBytes(String hexValue) {
        String hexData = hexValue.replace(":", "");

        int len = hexData.length() / 2;
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            // Parses each two-digit pair as an int and then narrows it, so "FF" becomes 255 and
            // then the byte -1; any non-hex character throws NumberFormatException to the caller.
            result[i] = Integer.valueOf(hexData.substring(2 * i, 2 * i + 2), 16).byteValue();
        }

        return result;
    }

    /**
     * 隱藏鍵盤
     */
    public static synchronized void hideKeyboard(final View view) {
        try {

            if (view == null) {
                return;
            }

            // Posting defers the hide to the view's UI thread, so this method can be called from
            // any thread.
            view.post(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }


    /**
     * 檢查智慧標籤裝置的韌體版本是否受支援
     */
    public static boolean isSmartTagFirmwareSupported(SmartDevice smartDevice) {
        // Only the SmartTagAON type can be supported; null and every other type give false.
        boolean isSupported = false;

        if (smartDevice != null) {

            if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTagAON) {

                // The firmware version is compared as a number, so 8.06 passes while 8.05 does
                // not.
                if (smartDevice.getFirmwareVersion() >= 8.06) {
                    isSupported = true;
                }
            } else {
                isSupported = false;
            }
        }

        return isSupported;
    }

    /**
     * 檢查裝置是否存在於未指派裝置資料中
     */
    public static synchronized boolean isUnassignedDevice(Context context, String macAddress) {
        boolean isExist = false;
        try {

            // The address is quote-escaped before it goes into the hand-built where clause, so an
            // apostrophe in the input cannot end the string literal.
            String whereKey = String.format("MacAddress = '%s'", escapeSqlValue(macAddress));

            UnassignedDeviceRecord unassignedDeviceRecord = new UnassignedDeviceRecord();

            List items = unassignedDeviceRecord.queryWhere(context.getApplicationContext(), whereKey);

            if (items != null && !items.isEmpty()) {
                isExist = true;
            }

        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return isExist;
    }

    /**
     * 判斷資料是否為有效Json
     */
    public static boolean isValidJson(String possibleJson) {
        // Tries the text as an object first and, only if that fails, as an array; text that parses
        // as either returns true.
        try {
            new JSONObject(possibleJson);
        } catch (JSONException ex) {
            try {
                new JSONArray(possibleJson);
            } catch (JSONException ex1) {
                return false;
            }

        }

        return true;
    }

    /**
     * 檢查網路是否已連線
     */
    public static boolean isNetworkConnected(Context context) {
        // Any failure while reaching the connectivity service is logged and reported as not
        // connected.
        try {
            ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = con.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return false;
    }

    /**
     * 檢查是否為支援的裝置類型
     */
    public static boolean isSupportedDeviceType(SmartDeviceType smartDeviceType) {

        // True for the explicitly listed types plus any type accepted by the three SmartDeviceType
        // family checks.
        return smartDeviceType == SmartDeviceType.SollatekGBR1 ||
                smartDeviceType == SmartDeviceType.SollatekGBR3 ||
                smartDeviceType == SmartDeviceType.SollatekGBR4 ||
                smartDeviceType == SmartDeviceType.SollatekFFMB ||
                smartDeviceType == SmartDeviceType.SollatekFFM2BB ||
                smartDeviceType == SmartDeviceType.SollatekFFX ||
                smartDeviceType == SmartDeviceType.SollatekFFXV2 ||
                smartDeviceType == SmartDeviceType.SollatekFFXY ||
                smartDeviceType == SmartDeviceType.SollatekFFXYV2 ||
                smartDeviceType == SmartDeviceType.SollatekJEA ||
                smartDeviceType == SmartDeviceType.SollatekFCAx3BB ||
                smartDeviceType == SmartDeviceType.SollatekGMC4 ||
                smartDeviceType == SmartDeviceType.SollatekGMC4V2 ||
                smartDeviceType == SmartDeviceType.SmartTagAON ||
                smartDeviceType == SmartDeviceType.ImberaCMD ||
                SmartDeviceType.isSmartTag(smartDeviceType) ||
                SmartDeviceType.isDoitBeacon(smartDeviceType) ||
                SmartDeviceType.isSmartCameraVision(smartDeviceType);
    }

    /**
     * Key=Value資料解析
     */
    public static List parseKeyValueData(String mBulkResult) {

        // The result holds one ParameterEntry per distinct key, in the order each key first
        // appears.
        List scannerComParameterEntry = new ArrayList();

        List tempScannerComParameterEntry = new ArrayList();

        // Splitting "a=1&b&c=2=3" gives three entries: "a" maps to "1", while "b" (no '=') and "c"
        // (two '=') both map to "". An empty input yields one entry with an empty key.
        String[] tempBulkResult = mBulkResult.split("&");

        if (tempBulkResult.length > 0) {

            Collections.addAll(tempScannerComParameterEntry, tempBulkResult);

            if (tempScannerComParameterEntry.size() > 0) {

                Map<Object, Object> scannerComParameter = new LinkedHashMap<>();

                for (String entry : (List<String>) tempScannerComParameterEntry) {
                    // String.split drops trailing empty strings, so "a=" also gives a single part
                    // and an empty value.
                    String[] keyValueData = entry.split("=");

                    if (keyValueData.length == 2) {
                        // The map is a LinkedHashMap, so a repeated key keeps its first position
                        // but takes the latest value.
                        scannerComParameter.put(keyValueData[0], keyValueData[1]);
                    } else {
                        scannerComParameter.put(keyValueData[0], "");
                    }
                }

                if (scannerComParameter.size() > 0) {

                    Set<Map.Entry<Object, Object>> entrySet = scannerComParameter.entrySet();

                    if (entrySet.size() > 0) {

                        for (Map.Entry<Object, Object> item : entrySet) {

                            String key = item.getKey().toString();
                            String value = item.getValue().toString();

                            ParameterEntry parameterEntry = new ParameterEntry();

                            parameterEntry.setKey(key);

                            parameterEntry.setValue(value);

                            // Each parsed pair is logged in full, values included.
                            Logger.tag("SollatekKeyValueModel").log("getData: key --> value " + key + " --> " + value);

                            scannerComParameterEntry.add(parameterEntry);

                        }

                    }

                }

            }

        }

        return scannerComParameterEntry;
    }

    /**
     * 透過流取得文字資料
     */
    public static String readStream(InputStream in) {
        // Reads the stream as UTF-8 and appends "\n" after every line, including the last one, so
        // "\r\n" endings come back as "\n".
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(in, StandardCharsets.UTF_8);
            br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

            // The streams are closed only when reading completes; if reading throws, whatever text
            // was read so far is still returned.
            try {
                in.close();
                inputStreamReader.close();
            } catch (Exception e) {
                MyBugfender.Log.e(logTag, e);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return sb.toString();
    }

    public static int statusCode = 52;

    /**
     * 移除字串前置的0（至少保留一位），例如:
     * "0003935" 轉成 "3935".
     * @param str 原始字串
     * @return 去除前置0後的字串.
     */
    public static String stripLeadingZeros(String str) {
        // The lookahead keeps the final character, so "000" becomes "0" and not an empty string.
        return str.replaceAll(leadingZeroRegex, "");
    }

    /**
     * Reverses only the first four bytes in place, for example {1,2,3,4} becomes {4,3,2,1}; an
     * array shorter than four bytes throws ArrayIndexOutOfBoundsException.
     */
    public static void reverseByteOrder(byte[] bytes) {
        swapBytes(bytes, 0, 3); //swap first and last element
        swapBytes(bytes, 1, 2); //swap second and third element

    }

    private static void swapBytes(byte[] bytes, int index1, int index2) {
        byte tmp = bytes[index1];
        bytes[index1] = bytes[index2];
        bytes[index2] = tmp;
    }

    /**
     * Derive a resource name from any input string.
     * @param fileName The file name.
     * @param keepExtension Whether the file extension should be retained or stripped away.
     * @return The resource name.
     */
    public static String toResourceName(String fileName, boolean keepExtension) {
        // Null or empty input returns "" early. Otherwise the text before the last dot is the
        // name: "My-File.v2.png" gives "my_file_v2.png" when keepExtension is true and
        // "my_file_v2" when it is false.
        if (fileName == null || fileName.length() == 0) {
            return "";
        }

        String name = fileName.substring(0, fileName.lastIndexOf('.'));

        if (keepExtension) {
            String extension = fileName.substring(fileName.lastIndexOf('.'), fileName.length());
            return (name.replace('-', '_').replace('.', '_') + extension).toLowerCase();
        } else {
            return name.replace('-', '_').replace('.', '_').toLowerCase();
        }
    }

    /**
     * Sets each device attribute only when a usable value is given (id above zero, name not
     * empty), so a partial call leaves the other attribute as it was.
     */
    public static void setBugfenderUser(int userId, String userName) {
        if (userId > 0) {
            Bugfender.setDeviceString("USER_ID", String.valueOf(userId));
        }

        if (!TextUtils.isEmpty(userName)) {
            Bugfender.setDeviceString("USER_NAME", userName);
        }
    }

    /**
     * mac位址反轉各段順序，例如： <br>
     * "AA:BB:CC:DD:EE:FF" 會轉成 "FF:EE:DD:CC:BB:AA"
     */
    public static String reverseMacOctets(String MacAddress) {
        if (!TextUtils.isEmpty(MacAddress)) {
            // Reverses whole colon-separated parts, so input without colons is a single part and
            // comes back in its original order, with colons added every two characters.
            String[] macAddressParts = MacAddress.split(":");

            StringBuilder sbMain = new StringBuilder();

            // 從最後一段開始往前串接
            for (int i = macAddressParts.length - 1; i >= 0; i--) {

                sbMain.append(macAddressParts[i]);
            }
            // The reversed parts are joined without separators and then re-split by addColons,
            // which assumes every part has two characters.
            return addColons(sbMain.toString());
        } else {
            return "";
        }
    }

    /**
     * This treats the low 32 bits as an IEEE-754 single. Bit 31 sets the sign, and it always adds
     * the implicit leading 1, so zero and denormals decode as tiny values, not 0.
     */
    public static double decodeFloat32(long v) {

        // Keeps the 23 fraction bits and forces the implicit leading 1 (bit 23); the result
        // divided by 2^23 lies in [1, 2).
        long mantissa = v & 0x7FFFFF;
        mantissa |= 0x800000;
        double mant = (double) mantissa * 1.0 / Math.pow(2, 23);
        // Bits 23 to 30 hold the biased exponent. For 0x40490FDB the exponent field is 128, giving
        // 2^1, and the mantissa 0xC90FDB / 2^23 is about 1.5708, so the product is about 3.14159,
        // which rounds to 3.14.
        double point = Math.pow(2, ((v >> 23) & 0xFF) - 127);
        double mAB = mant * point;
        if (((v >> 31) & 1) == 1) mAB = -mAB;
        // Rounds through the shared "###.##" format to 2 decimals. Its US symbols keep the decimal
        // separator a dot, so parseDouble accepts the text on any default locale.
        return Double.parseDouble(decimalFormat.format(mAB));
    }

    /**
     * Codes 0 to 8 map to ErrorCode messages; any other code is reported as its decimal text. The
     * result is always logged under the given tag before it is returned.
     */
    public static String logErrorCode(String tag, int errorCode) {
        String error = "" + errorCode;
        switch (errorCode) {
            case 0:
                error = ErrorCode.FAIL.getMessage();
                break;
            case 1:
                error = ErrorCode.INVALID_PASSWORD.getMessage();
                break;
            case 2:
                error = ErrorCode.INVALID_LEVEL.getMessage();
                break;
            case 3:
                error = ErrorCode.AUTHORIZATION_FAIL.getMessage();
                break;
            case 4:
                error = ErrorCode.INVALID_COMMAND.getMessage();
                break;
            case 5:
                error = ErrorCode.INVALID_COMMAND_SQN_NUM.getMessage();
                break;
            case 6:
                error = ErrorCode.INVALID_EVENT_INDEX.getMessage();
                break;
            case 7:
                error = ErrorCode.INVALID_SUB_COMMAND.getMessage();
                break;
            case 8:
                error = ErrorCode.INVALID_VALUE.getMessage();
                break;
        }

        MyBugfender.Log.i(tag, error, Log.DEBUG);

        return error;
    }

    /**
     * Builds one CommandResponse row and appends it to the caller's list. The command id is read
     * from commandType, so that argument must not be null.
     */
    public static void addStatusItem(ArrayList deviceStatus, String statusTitle, String statusData, int statusId, CommandType commandType) {
        CommandResponse statusItem = new CommandResponse();
        statusItem.Title = statusTitle;
        statusItem.Data = statusData;
        statusItem.StatusId = statusId;
        statusItem.commandType = commandType;
        statusItem.CommandId = commandType.getCommandId();
        deviceStatus.add(statusItem);
    }

    public static final String[] httpPrefixes = new String[]{"http://www.", "https://www.", "http://", "https://"};
    /**
     * The trailing-slash forms are listed before the bare forms of the same suffixes.
     */
    public static final String[] domainSuffixes = new String[]{".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/", ".gov/",
            ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    public static void showAlertDialog(final Activity activity, final boolean cancelable, final String title, final String message,
                                       final String okString, final DialogInterface.OnClickListener okAction,
                                       final String noString, final DialogInterface.OnClickListener noAction) {

        // Returns quietly when there is no activity or it is finishing, since showing a dialog on
        // a finishing activity can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The dialog is built and shown on the UI thread, so callers may invoke this from
        // background threads.
        activity.runOnUiThread(() -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(okString, okAction);

            // The negative button appears only when a listener is given; noString alone adds
            // nothing.
            if (noAction != null) {
                builder.setNegativeButton(noString, noAction);
            }

            builder.setCancelable(cancelable);

            AlertDialog dlg = builder.create();
            dlg.show();

        });
    }

    /**
     * 取得裝置預設密碼
     */
    public static synchronized String getDevicePassword(Context context, String macAddress, String devicePassword) {
        // Resolution order: the white-list row first, then the unassigned-device row, then the
        // caller's devicePassword overrides either one. Null is returned if an exception happens
        // before any value is set.
        String password = null;
        try {
            // Get password from the white list database

            WhiteListDeviceRecord whiteListDeviceRecord = new WhiteListDeviceRecord();
            String whereKey = String.format("MacAddress = '%s'", escapeSqlValue(macAddress));
            List items = whiteListDeviceRecord.queryWhere(context.getApplicationContext(), whereKey);
            if (items != null && items.size() > 0) {
                WhiteListDeviceRecord whiteListDevice = (WhiteListDeviceRecord) items.get(0);
                if (whiteListDevice != null) {
                    password = whiteListDevice.getDefaultPassword();
                    if (SDKInsigma.isDebug()) {
                        // Only the masked form is logged, and outside debug builds only the fact
                        // that a password exists.
                        MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " WhiteListDevice DefaultPassword : " + maskPassword(password), Log.VERBOSE);
                    } else if (!TextUtils.isEmpty(password)) {
                        MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " WhiteListDevice DefaultPassword I Have", Log.VERBOSE);
                    }
                }
            }

            // The unassigned table is queried only when the white list gave no usable password;
            // both lookups reuse the same escaped where clause.
            if (TextUtils.isEmpty(password)) {
                UnassignedDeviceRecord unassignedDeviceRecord = new UnassignedDeviceRecord();
                List uItems = unassignedDeviceRecord.queryWhere(context.getApplicationContext(), whereKey);

                if (uItems != null && uItems.size() > 0) {
                    UnassignedDeviceRecord unassignedDevice = (UnassignedDeviceRecord) uItems.get(0);
                    if (unassignedDevice != null) {
                        password = unassignedDevice.getDefaultPassword();
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " UnassignedDevice DefaultPassword : " + maskPassword(password), Log.VERBOSE);
                        } else if (!TextUtils.isEmpty(password)) {
                            MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " UnassignedDevice DefaultPassword I Have", Log.VERBOSE);
                        }
                    }
                }
            }

            // A given device password wins; otherwise the stored password, else the built-in default.
            if (TextUtils.isEmpty(devicePassword)) {
                // With devicePassword empty and no stored value, the built-in PWD_DEFAULT is used;
                // any non-empty devicePassword is returned even when a stored one exists.
                if (TextUtils.isEmpty(password)) {
                    // No stored password, so use the built-in default
                    password = DefaultPassword.PWD_DEFAULT.getPassword();
                    MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " DefaultPassword : " + maskPassword(DefaultPassword.PWD_DEFAULT.getPassword()), Log.VERBOSE);
                }
            } else {
                password = devicePassword;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return password;
    }

    /**
     * 取得裝置指定索引的密碼，依序查白名單、未指派裝置，最後使用內建預設值
     */
    public static synchronized String getDeviceMultiPassword(Context context, String macAddress, int passwordIndex) {
        // passwordIndex 0 to 4 selects password groups 1 to 5. Each table lookup, the fallback
        // list and the logs follow the same mapping.
        String password = null;
        try {
            String whereKey = String.format("MacAddress = '%s'", escapeSqlValue(macAddress));

            List items = new WhiteListDeviceRecord().queryWhere(context.getApplicationContext(), whereKey);
            if (items != null && !items.isEmpty()) {
                WhiteListDeviceRecord whiteListDevice = (WhiteListDeviceRecord) items.get(0);
                if (whiteListDevice != null) {
                    // When a white-list row exists and the index is 0 to 4, an empty group falls
                    // back to the matching DefaultPassword entry, so the unassigned table is
                    // consulted only if that result is empty.
                    switch (passwordIndex) {
                        case 0:
                            password = !TextUtils.isEmpty(whiteListDevice.getPasswordGroup1()) ? whiteListDevice.getPasswordGroup1() : DefaultPassword.PD_DEFAULT_ZERO.getPassword();
                            break;
                        case 1:
                            password = !TextUtils.isEmpty(whiteListDevice.getPasswordGroup2()) ? whiteListDevice.getPasswordGroup2() : DefaultPassword.PD_DEFAULT_ONE.getPassword();
                            break;
                        case 2:
                            password = !TextUtils.isEmpty(whiteListDevice.getPasswordGroup3()) ? whiteListDevice.getPasswordGroup3() : DefaultPassword.PD_DEFAULT_TWO.getPassword();
                            break;
                        case 3:
                            password = !TextUtils.isEmpty(whiteListDevice.getPasswordGroup4()) ? whiteListDevice.getPasswordGroup4() : DefaultPassword.PD_DEFAULT_THREE.getPassword();
                            break;
                        case 4:
                            password = !TextUtils.isEmpty(whiteListDevice.getPasswordGroup5()) ? whiteListDevice.getPasswordGroup5() : DefaultPassword.PD_DEFAULT_FOUR.getPassword();
                            break;
                    }
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " WhiteListDevice MultiPassword : " + maskPassword(password) + " PasswordIndex : " + passwordIndex, Log.VERBOSE);
                    } else if (!TextUtils.isEmpty(password)) {
                        MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " WhiteListDevice MultiPassword I Have and PasswordIndex : " + passwordIndex, Log.VERBOSE);
                    }
                }
            }

            // Reached with an empty password when there is no white-list row, when the index is
            // outside 0 to 4, or when the chosen default is itself empty.
            if (TextUtils.isEmpty(password)) {
                List uItems = new UnassignedDeviceRecord().queryWhere(context.getApplicationContext(), whereKey);
                if (uItems != null && !uItems.isEmpty()) {
                    UnassignedDeviceRecord unassignedDevice = (UnassignedDeviceRecord) uItems.get(0);
                    if (unassignedDevice != null) {
                        switch (passwordIndex) {
                            case 0:
                                password = !TextUtils.isEmpty(unassignedDevice.getPasswordGroup1()) ? unassignedDevice.getPasswordGroup1() : DefaultPassword.PD_DEFAULT_ZERO.getPassword();
                                break;
                            case 1:
                                password = !TextUtils.isEmpty(unassignedDevice.getPasswordGroup2()) ? unassignedDevice.getPasswordGroup2() : DefaultPassword.PD_DEFAULT_ONE.getPassword();
                                break;
                            case 2:
                                password = !TextUtils.isEmpty(unassignedDevice.getPasswordGroup3()) ? unassignedDevice.getPasswordGroup3() : DefaultPassword.PD_DEFAULT_TWO.getPassword();
                                break;
                            case 3:
                                password = !TextUtils.isEmpty(unassignedDevice.getPasswordGroup4()) ? unassignedDevice.getPasswordGroup4() : DefaultPassword.PD_DEFAULT_THREE.getPassword();
                                break;
                            case 4:
                                password = !TextUtils.isEmpty(unassignedDevice.getPasswordGroup5()) ? unassignedDevice.getPasswordGroup5() : DefaultPassword.PD_DEFAULT_FOUR.getPassword();
                                break;
                        }
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " UnassignedDevice MultiPassword : " + maskPassword(password) + " PasswordIndex : " + passwordIndex, Log.VERBOSE);
                        } else if (!TextUtils.isEmpty(password)) {
                            MyBugfender.Log.d(logTag, "MacAddress : " + macAddress + " UnassignedDevice MultiPassword : " + maskPassword(password) + " PasswordIndex : " + passwordIndex, Log.VERBOSE);
                        }
                    }
                }
            }

            // Last resort: fixed literals per index.
            if (TextUtils.isEmpty(password)) {
                switch (passwordIndex) {
                    case 0:
                        password = "abc@1234";
                        break;
                    case 1:
                        password = "bcd@2345";
                        break;
                    case 2:
                        password = "cde@3456";
                        break;
                    case 3:
                        password = "def@4567";
                        break;
                    case 4:
                        password = "efg@5678";
                        break;
                    // An index outside 0 to 4 ends as an empty string and not null, unless an
                    // exception happened first.
                    default:
                        password = "";
                        break;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return password;
    }

    /**
     * 資料庫條件字串中的單引號跳脫
     */
    private static String escapeSqlValue(String value) {
        // Doubles each single quote, so "a'b" becomes "a''b"; null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 日誌中隱藏密碼內容
     */
    private static String maskPassword(String password) {
        // Null or empty values are shown as "null" or "" so logs can tell a missing password from
        // a present one, which always appears as six asterisks.
        return TextUtils.isEmpty(password) ? String.valueOf(password) : "******";
    }

    public static int counter = 0;

    private static final Object lock = new Object();

    /**
     * Returns the devices whose address (when filterDataWithAddress is true) or serial number is
     * not in pairList. Matching uses pairList.contains, so pairList must hold Strings, and the
     * source order is kept.
     */
    public static final List excludeDevicesInList(List sourceList, List pairList, boolean filterDataWithAddress) {
        synchronized (lock) {
            // Works on a copy of sourceList, so the input list itself is never changed; the
            // private lock serializes calls to this method only.
            List newList = new ArrayList(sourceList);
            List result = new ArrayList();

            Iterator itr = newList.iterator();

            while (itr.hasNext()) {
                SmartDevice dic = (SmartDevice) itr.next();

                String serialNumber = filterDataWithAddress ? dic.getAddress() : dic.getSerialNumber();

                if (!pairList.contains(serialNumber)) {
                    result.add(dic);
                }
            }

            return result;
        }
    }

    /**
     * 以 "MM/dd/yyyy hh:mm:ss a" (12小時制、英文) 格式化日期
     * @param date Date.
     * @return String 轉換格式後的時間字串
     */
    public static String formatDateUs(Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on every call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        return format.format(date);
    }

    public static int pageIndex = 0;

    /**
     * Builds a full serial from the device type's serial prefix followed by the 8-digit padded
     * serial derived from the MAC address.
     */
    public static String getSerialWithPrefix(String MacAddress, int deviceType) {
        try {
            if (!TextUtils.isEmpty(MacAddress)) {
                // If the conversion fails, macToPaddedSerial returns "0", so the result becomes
                // the prefix followed by "0".
                MacAddress = macToPaddedSerial(MacAddress);
                // A deviceType with no case keeps the prefix "0".
                String serialPrefix = "0";
                switch (deviceType) {
                    case 1:
                        serialPrefix = SmartDeviceType.ImberaCMD.getSerialNumberPrefix();
                        break;
                    case 2:
                        serialPrefix = SmartDeviceType.SollatekGBR4.getSerialNumberPrefix();
                        break;
                    case 5:
                        serialPrefix = SmartDeviceType.SollatekFFMB.getSerialNumberPrefix();
                        break;
                    case 6:
                        serialPrefix = SmartDeviceType.SollatekGBR3.getSerialNumberPrefix();
                        break;
                    case 7:
                        serialPrefix = SmartDeviceType.SollatekGBR1.getSerialNumberPrefix();
                        break;
                    case 8:
                        serialPrefix = SmartDeviceType.SollatekFFM2BB.getSerialNumberPrefix();
                        break;
                    case 9:
                        serialPrefix = SmartDeviceType.SollatekFFX.getSerialNumberPrefix();
                        break;
                    case 11:
                        serialPrefix = SmartDeviceType.SollatekJEA.getSerialNumberPrefix();
                        break;
                    case 80:
                        serialPrefix = SmartDeviceType.SollatekFFXY.getSerialNumberPrefix();
                        break;
                    case 52:
                        serialPrefix = SmartDeviceType.SmartTagLoRa.getSerialNumberPrefix();
                        break;
                    case 45:
                        serialPrefix = SmartDeviceType.SmartTrackAON.getSerialNumberPrefix();
                        break;
                    case 93:
                        serialPrefix = SmartDeviceType.SmartTrackAON4G.getSerialNumberPrefix();
                        break;
                    case 43:
                        serialPrefix = SmartDeviceType.StockGateway.getSerialNumberPrefix();
                        break;
                    case 53:
                        serialPrefix = SmartDeviceType.SmartTagAON.getSerialNumberPrefix();
                        break;
                    case 46:
                        serialPrefix = SmartDeviceType.SmartHubCATM.getSerialNumberPrefix();
                        break;
                    case 81:
                        serialPrefix = SmartDeviceType.TemperatureTracker.getSerialNumberPrefix();
                        break;
                    case 59:
                        serialPrefix = SmartDeviceType.CoolerVending.getSerialNumberPrefix();
                        break;
                    case 60:
                        serialPrefix = SmartDeviceType.SollatekGMC43.getSerialNumberPrefix();
                        break;
                    case 61:
                        serialPrefix = SmartDeviceType.SollatekFDE.getSerialNumberPrefix();
                        break;
                    case 62:
                        serialPrefix = SmartDeviceType.SollatekFDEx2_V2.getSerialNumberPrefix();
                        break;
                    case 68:
                        serialPrefix = SmartDeviceType.PencilSmartVision.getSerialNumberPrefix();
                        break;
                    case 69:
                        serialPrefix = SmartDeviceType.SollatekGMC4.getSerialNumberPrefix();
                        break;
                    case 72:
                        serialPrefix = SmartDeviceType.IceCamAON.getSerialNumberPrefix();
                        break;
                    case 73:
                        serialPrefix = SmartDeviceType.SollatekFCAx3BB.getSerialNumberPrefix();
                        break;
                    case 84:
                        serialPrefix = SmartDeviceType.SingleCam.getSerialNumberPrefix();
                        break;
                    case 85:
                        serialPrefix = SmartDeviceType.IceCamVision.getSerialNumberPrefix();
                        break;
                    case 89:
                        serialPrefix = SmartDeviceType.SollatekFFXV2.getSerialNumberPrefix();
                        break;
                    case 90:
                        serialPrefix = SmartDeviceType.SollatekFFXYV2.getSerialNumberPrefix();
                        break;
                    case 79:
                        serialPrefix = SmartDeviceType.DoitBeacon.getSerialNumberPrefix();
                        break;
                    case 95:
                        serialPrefix = SmartDeviceType.SollatekFFM4BB.getSerialNumberPrefix();
                        break;
                    case 96:
                        serialPrefix = SmartDeviceType.SollatekGMC4V2.getSerialNumberPrefix();
                        break;
                }

                return serialPrefix + MacAddress;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        // Returned for an empty address or when building the prefix throws.
        return "0";
    }

    /**
     * 格式化版本
     */
    public static String formatVersion(int version1, int version2) {
        try {

            // The minor part is padded to two digits: (1, 4) gives "1.04" and (1, 12) gives
            // "1.12", but 0 stays "0", so (1, 0) gives "1.0".
            String sV2 = version2 < 10 ? (version2 == 0 ? "0" : "0" + version2) : String.valueOf(version2);

            return version1 + "." + sV2;
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return "0.0";
    }

    public static Double threshold = 1.44;

    public static boolean isRunning = false;

    public static String lastMessage = "", lastError = "", lastStatus = "", lastResult = "", lastAddress = "";

    /**
     * 以高4位元和低4位元組成版本號，例如：
     * 0x14 -> 1.04
     */
    public static float parseVersionNibbles(int value) {
        // The high nibble is the major part and the low nibble the minor part; 0x1A gives 1 and
        // 10.
        int high = ((value >> 4) & 0x0F);
        int low = (value & 0x0F);

        // The text goes through formatVersion and back to float, so 0x1A yields "1.10" and then
        // 1.1f, and 0x20 yields "2.0" and then 2.0f.
        return Float.parseFloat(DeviceUtils.formatVersion(high, low));
    }

    /**
     * Formats bytes as lowercase two-digit hex joined by colons, such as "aa:0f"; null or empty
     * input gives "".
     */
    public static String bytesToMac(byte[] mac) {
        StringBuilder sb = new StringBuilder(18);
        if (mac != null) {
            for (byte b : mac) {

                if (sb.length() > 0) {
                    sb.append(':');
                }
                // The %x conversion treats a Byte as unsigned here, so -1 prints as "ff" and every
                // byte takes exactly two characters.
                sb.append(String.format("%02x", b));
            }
        }

        return sb.toString();
    }

    /**
     * 建立Gson，註冊日期反序列化；參數為true時排除transient欄位
     */
    public static Gson createGson(boolean useCustomDate) {

        GsonBuilder gsonBuilder = new GsonBuilder();

        // The custom Date deserializer is registered whichever branch is taken.
        gsonBuilder.registerTypeAdapter(Date.class, new CustomDateDeserializer());

        if (useCustomDate) {
            // With true, the modifier exclusions are set to transient only, which replaces Gson's
            // default exclusion set.
            return gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
        } else {
            return gsonBuilder.create();
        }
    }

    /**
     * 收到401時更新未授權設定
     */
    public static HttpModel handleUnauthorized(Context context, HttpModel result) {

        // A null context or null result is returned unchanged, with no preference written.
        if (context == null) {
            return result;
        }

        if (result == null) {
            return result;
        }

        // Only status 401 sets the flag; the flag is never cleared here, and the same result
        // object is returned in every case.
        if (result.getStatusCode() == 401) {

            PreferenceStore.setUnauthorizedLoginRequired(context, true);

        }

        return result;
    }

    /**
     * Inserts a colon after every two characters and does not check that the input is hex.
     */
    public static String addColons(String MacAddress) {
        // 每兩個字元插入冒號，例如：
        // "FFEEDDCCBBAA" 轉成 "FF:EE:DD:CC:BB:AA"

        StringBuilder output = new StringBuilder(MacAddress);

        // Each insert moves later text one place right, so the index steps by 3, and i/3 counts
        // colons already inserted. For "FFEEDD", inserts happen at 2 and 5, then i = 8 fails 8 < 6
        // + 2, so no trailing colon appears. For odd "ABC" the result is "AB:C".
        for (int i = 2; i < (MacAddress.length() + (i / 3)); i = i + 3) {
            output.insert(i, ':');
        }

        return output.toString();
    }

    public static String pushAlarmReceiverBySerial = "";
    public static String selectedName = "";
    public static boolean isBusy = false;

    /**
     * 格式化日期格式時間
     * @param date Date.
     * @return String 轉換格式後的時間字串
     */
    public static String formatDateTime(Date date) {

        if (date == null) {
            return "";
        }

        // Uses the shared dateTimeFormat field (month/day with 24-hour time and no year); changing
        // that field changes every later result.
        SimpleDateFormat format = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);

        return format.format(date);
    }


    /**
     * Strips colons, parses the address as a hex long and subtracts one of two fixed offsets
     * depending on the address prefix. Any parse failure or empty input gives "0".
     */
    public static String macToSerial(String macAddress) {
        try {
            if (!TextUtils.isEmpty(macAddress)) {
                // The prefix is matched both with and without colons. Other separators, such as
                // hyphens, fall to the second offset and then fail parsing, which gives "0".
                if (macAddress.startsWith("48E695") || macAddress.startsWith("48:E6:95")) {
                    return String.valueOf(Long.parseLong(stripColons(macAddress), 16) - 80155178344561L);
                }
                return String.valueOf(Long.parseLong(stripColons(macAddress), 16) - 31657719406704L);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return "0";
    }

    /**
     * Same conversion as macToSerial, but the decimal result is left-padded with zeros to eight
     * characters.
     */
    public static String macToPaddedSerial(String macAddress) {
        try {
            if (!TextUtils.isEmpty(macAddress)) {
                String tempSerial = null;

                if (macAddress.startsWith("48E695") || macAddress.startsWith("48:E6:95")) {
                    tempSerial = String.valueOf(Long.parseLong(stripColons(macAddress), 16) - 80155178344561L);
                } else {
                    tempSerial = String.valueOf(Long.parseLong(stripColons(macAddress), 16) - 31657719406704L);
                }
                // A serial of 1234 becomes "00001234"; one longer than eight digits is kept whole,
                // since the padding loop then runs zero times.
                StringBuilder paddedSerial = new StringBuilder();

                // 前面補0至8位
                for (int i = 0; i < (8 - tempSerial.length()); i++) {
                    paddedSerial.append("0");
                }

                paddedSerial.append(tempSerial);

                return paddedSerial.toString();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }

        return "0";
    }

    /**
     * 代碼轉成顯示字元
     */
    public static String getDisplaySymbol(int code) {
        // Codes 0 to 9 give their digit and 10 to 30 give fixed display letters or words; any
        // other code gives "".
        switch (code) {
            case 0:
                return "0";
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            case 6:
                return "6";
            case 7:
                return "7";
            case 8:
                return "8";
            case 9:
                return "9";
            case 10:
                return "P";
            case 11:
                return "U";
            case 12:
                return "C";
            case 13:
                return "H";
            case 14:
                return "F";
            case 15:
                return "d";
            case 16:
                return "n";
            case 17:
                return "A";
            case 18:
                return "Indent";
            case 19:
                return "OFF";
            case 20:
                return "b";
            case 21:
                return "c";
            case 22:
                return "t";
            case 23:
                return "r";
            case 24:
                return "E";
            case 25:
                return "L";
            case 26:
                return "or";
            case 27:
                return "G";
            case 28:
                return "J";
            case 29:
                return "q";
            case 30:
                return "AND";
            default:
                return "";
        }
    }

    /**
     * 依裝置類型取得運轉模式名稱
     */
    public static String getModeName(SmartDeviceType smartDeviceType, int mode) {
        // The first group of types shares one mode table for modes 0 to 21; mode 22 has a name
        // only for the SollatekJEA type.
        if (smartDeviceType == SmartDeviceType.SollatekFFMB ||
                smartDeviceType == SmartDeviceType.SollatekJEA ||
                smartDeviceType == SmartDeviceType.SollatekGBR3 ||
                smartDeviceType == SmartDeviceType.SollatekFFM2BB ||
                smartDeviceType == SmartDeviceType.SollatekGMC4 ||
                smartDeviceType == SmartDeviceType.SollatekFFX ||
                smartDeviceType == SmartDeviceType.SollatekGMC4V2) {
            switch (mode) {
                case 0:
                    return "Off Mode";
                case 1:
                    return "On Mode";
                case 2:
                    return "Wait Mode";
                case 3:
                    return "Defrost Mode";
                case 4:
                    return "Test Mode";
                case 5:
                    return "Pre Defrost Mode";
                case 6:
                    return "Post Defrost Mode";
                case 7:
                    return "Post Defrost Recover Mode";
                case 8:
                    return "Condenser Mode";
                case 9:
                    return "Probe#1 Faulty Mode";
                case 10:
                    return "Probe#2 Faulty Mode";
                case 11:
                    return "Probe#3 Faulty Mode";
                case 12:
                    return "Probe#4 Faulty Mode";
                case 13:
                    return "Wait Mode Low Temperature Mode";
                case 14:
                    return "Wait Mode High Temperature Mode";
                case 15:
                    return "Off Position Mode";
                case 16:
                    return "Door Open Mode";
                case 17:
                    return "Refrigeration Fault Mode";
                case 18:
                    return "Door Switch Malfunction Mode";
                case 19:
                    return "Shut Down Mode";
                case 20:
                    return "Ambient Extreme Temperature Mode";
                case 21:
                    return "Heater Control Mode";
                case 22:
                    if (smartDeviceType == SmartDeviceType.SollatekJEA) {
                        return "Look Out Mode";
                    }
                    return "";
                default:
                    return "";
            }
        }

        // The second group uses a shorter table whose numbering differs from the first from mode 8
        // on, so the same number can name different modes across groups.
        if (smartDeviceType == SmartDeviceType.SollatekFDE ||
                smartDeviceType == SmartDeviceType.SollatekFDEx2_V2 ||
                smartDeviceType == SmartDeviceType.SollatekGBR1) {
            switch (mode) {
                case 0:
                    return "Off Mode";
                case 1:
                    return "On Mode";
                case 2:
                    return "Wait Mode";
                case 3:
                    return "Defrost Mode";
                case 4:
                    return "Test Mode";
                case 5:
                    return "Pre-Defrost Mode";
                case 6:
                    return "Post-Defrost Mode";
                case 7:
                    return "Post-Defrost Recovery Mode";
                case 8:
                    return "Prob#1 Faulty Mode";
                case 9:
                    return "Prob#2 Faulty Mode";
                case 10:
                    return "Wait Mode Low Temperature Mode";
                case 11:
                    return "Wait Mode High Temperature Mode";
                case 12:
                    return "Off Position Mode";
                case 13:
                    return "Door Open Mode";
                default:
                    // Unknown modes in this group return "Not defined", while the first group
                    // returns "" and types in neither group always get "".
                    return "Not defined";
            }
        }

        return "";
    }

    public static List devices = new ArrayList();

    public static String currentPassword = "";

    public static boolean isScanning = false;
    public static int scanCount = 0;

    /**
     * Uppercase two-digit hex per byte with no separators, so {10, -1} gives "0AFF"; null gives
     * "".
     */
    public static String bytesToHex(byte[] in) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (in != null) {
                for (byte b : in) {
                    stringBuilder.append(String.format("%02X", b));
                }
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            MyBugfender.Log.e("byteArrayToHex", e);
        }

        return "";
    }

    public static int combineBytes(byte high, byte low) {
        // high is sign-extended before the shift, so (byte)0x12 and (byte)0x34 give 0x1234, but
        // high 0x80 with low 0x01 gives -32767. Masking low with 0xFF stops its sign bits from
        // overwriting the high byte.
        return (((high) << 8) | (low & 0xFF));
    }

    /**
     * Tests each bit from the most significant down with a moving one-bit mask; (byte)0xF0 gives 4
     * and -1 gives 8.
     */
    public static int countSetBits(byte value) {
        byte count = 0;
        byte mask = (byte) 0x80; //0b10000000

        for (int i = 0; i < 8; i++) {
            if (0 != (value & mask)) {
                count++;
            }
            // Masking with 0xFF before the unsigned shift is needed because (byte)0x80 widens to a
            // negative int; shifting that without the mask would give 0xC0 after narrowing, not
            // 0x40.
            mask = (byte) ((mask & 0xff) >>> 1);
        }

        return count;
    }

    // 以 "a0123456789" 字元表轉成 11 進位字串
    public static String encodeBase11(long no) {
        // Digit value 0 maps to 'a' and values 1 to 10 map to '0' to '9', so 11 encodes as "0a"
        // and 12 as "00".
        char[] code = "a0123456789".toCharArray();
        String s = "";
        int radix = 11;

        // Digits are produced least significant first and reversed below; an input of zero or less
        // skips the loop and returns "".
        while (no > 0) {
            s += code[(int) (no % radix)];
            no = (int) (no / radix);
        }

        char[] res = s.toCharArray();
        for (int i = 0; i < res.length / 2; i++) {
            char tmp = res[i];
            res[i] = res[res.length - 1 - i];
            res[res.length - 1 - i] = tmp;
        }

        return new String(res);
    }

    /**
     * Mutable pattern read by formatDateTime on every call.
     */
    public static String dateTimeFormat = "MM/dd HH:mm:ss";

    /**
     * Matches a single uppercase ASCII letter and captures it as group 1.
     */
    private static Pattern upperCasePattern = Pattern.compile("([A-Z])");

    private static long lastTimestamp = 0L;
    /**
     * Used by stripLeadingZeros; the negative lookahead keeps one zero when the string holds only
     * zeros.
     */
    private static String leadingZeroRegex = "^0+(?!$)";
    /**
     * Accepts six hex pairs separated by ':' or '-', in either letter case; the separators may be
     * mixed within one address.
     */
    private static final Pattern macPattern =
            Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");

}

/*
 * Gathers static helpers for a device SDK, plus public mutable static fields that other code
 * shares. The helpers convert between hex text, bytes, MAC addresses and numeric serials, and the
 * serial mapping can be reversed. They resolve passwords, association and device type from the
 * whitelist, unassigned and assigned SQLite models, in a fixed order per method. They also gate
 * features on device type and float firmware thresholds, read and write files and assets
 * (including splitting a camera dump into JPEG files), seed parameter tables, and show dialogs or
 * hide the keyboard. The database helpers are static synchronized, so they serialize on the class
 * lock.
 */
package com.zendeto.androidlelibrary.config;

import app.device.PreferenceStore;
import app.technician.DeviceInfo;

import app.device.CommandType;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bugfender.sdk.Bugfender;
import com.bugfender.sdk.MyBugfender;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torneren.thirdpartysdk.brivotec.BrivotecUtils;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.date.CustomDateDeserializer;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.CommandDataModel;
import com.zendeto.androidlelibrary.model.FCRValueModel;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.model.SollatekKeyValueModel;
import com.zendeto.androidlelibrary.reader.ImageHeader;
import com.zendeto.androidlelibrary.sqlite.SqLiteAssignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteEMDParameterModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteFDEParameterModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteFFAParameterModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteUnassignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the public non-final fields below act as process-wide shared state: a
 * write from any caller is seen by every other caller.
 */
public class Utils {
    public static final String KEY_FFA_PARAMETER = "ffaHeaderModel";
    public static final String KEY_SMART_DEVICE_TYPE = "smartDeviceTypeForFFA";
    /**
     * Pattern used by getDateToString: month first, a 12-hour clock and an AM/PM marker.
     * getCurrentDateWithCustomTIme builds strings of the same shape by hand.
     */
    public static final String defaultDateTimeFormat = "MM/dd/yyyy hh:mm:ss a";
    public static final String advertisementBaseUrl = "adv.example";
    public static final long DEFAULT_SERIAL_NUMBER = 90005;
    public static final int INSIGMA_DEVICE = 1;
    public static final int BRIVOTEC_DEVICE = 2;
    public static final int WELLINGTON_DEVICE = 3;
    public static final int NEXO_DEVICE = 4;
    public static final int ENCRYPTED = 1;
    public static String Beacon = "Beacon";
    public static String DIAGNOSTIC = "Diagnostic";
    private static final String TAG = Utils.class.getName();
    /**
     * Shorter 24-hour pattern without the year, used by getLogDateToString. Unlike
     * defaultDateTimeFormat it is not final, so reassigning it changes every later log timestamp.
     */
    public static String logDateTimeFormat = "MM/dd HH:mm:ss";
    public static Double carema2MinFirmware = 1.44;
    public static List<String> setCalibrationRequestParameter = new ArrayList<>();
    public static ArrayList<CommandDataModel> calibrationStatusResponse = null;
    /**
     * Shared formatter that LongToIEEE754 uses to round to at most two decimals. DecimalFormat is
     * not synchronized. Its default HALF_EVEN rounding turns 12.3456 into 12.35 and the tie 0.125
     * into 0.12.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    public static int apnResponseCount = 0;
    public static boolean smartHubListResponse = false;
    public static boolean smartHubPingListDataResponse = false;
    public static String image_capture_enable2_time1_txt = "";
    public static String image_capture_enable2_time2_txt = "";
    public static String image_capture_enable2_time3_txt = "";
    public static String txtImageSingleTimeImageStartTimeValue = "";
    public static String txtImageSingleTimeImageEndTimeValue = "";
    public static SmartDevice lastConnectedSmartDevice = null;
    public static String shApnResponseString = "";
    public static int shApnPacketResponseIndex = 0;
    public static int scanRecordAdvTypePosition = 52;
    public static int CoolerRecordIndex = 0;
    public static String CoolerSerial = "";
    public static ProgressDialog progressDialog = null;
    public static TextView SmartDeviceSerialView = null;
    public static TextView SmartDeviceMacView = null;
    public static TextView SmartDeviceModelView = null;
    public static List<TextView> views = new ArrayList<>();
    /**
     * Installation Command Data Collection
     */
    public static String[] InstllationCommandDataCollection = new String[]{
            "Set Eddystone Frames",
            "Set Ibeacon UUID",
            "Set Ibeacon Major/Minor",
            "Set Ibeacon Advertisement Interval",
            "Set Eddystone UID",
            "Set Eddystone Advertisement Interval",
            "Set Eddystone URL",
            "Set Eddystone URL Advertisement Interval",
            "Set Eddystone TLM Advertisement Interval",
            "Set Clock",
    };
    public static final String[] urlSchemePrefix = {"http://www.", "https://www.", "http://", "https://"};
    public static final String[] urlDomainCode = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/", ".gov/", ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};
    /**
     * Minimum firmware versions per device type, stored as floats and compared against a float
     * version by the isXxxSupported checks. A version parsed from the same decimal text, such as
     * Float.parseFloat("1.39"), equals its threshold exactly, so firmware that sits exactly on a
     * threshold passes the >= checks.
     */
    private static final float POWER_SAVING_SMART_TAG_FW_VERSION = 1.38f;
    private static final float POWER_SAVING_SMART_TAG_3G_FW_VERSION = 1.39f;
    private static final float POWER_SAVING_SMART_VISION_FW_VERSION = 2.18f;
    private static final float POWER_SAVING_SMART_VISION_V6R2_FW_VERSION = 2.18f;
    private static final float POWER_SAVING_SMART_VISION_V7R1_FW_VERSION = 3.01f;
    private static final float POWER_SAVING_SMART_TAG_4G_FW_VERSION = 3.03f;
    private static final float EDDY_iBE_POWER_SAVING_MODE_FFM2BB_FW_VERSION = 7.07f;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_GBR3 = 2.03f;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_JEA = 2.01f;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFMB = 2.25f;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFM2BB = 6.07f;
    private static final float POWER_SAVING_MODE_GBR1_FW_VERSION                   = 2.03f;
    private static final float POWER_SAVING_SMART_TAG_M_FW_VERSION = 3.00f;
    private static final float POWER_SAVING_SMART_TAG_5G_FW_VERSION = 3.00f;
    private static final float POWER_SAVING_SMART_TAG_SWIRE_FW_VERSION = 3.00f;
    private static final float POWER_SAVING_SMART_TAG_4G_v2_FW_VERSION = 3.00f;
    /**
     * Gate for isMultipleBoxWidthSupported, which matches types by serial-number prefix rather
     * than by enum identity.
     */
    private static final float MULTIPLE_BOX_WIDTH_SUPPORT_FIRMWARE_VERSION = 1.30f;
    /**
     * Per-type thresholds for isLastEventIndexModifySupported. Types without a threshold here are
     * decided there with no firmware check.
     */
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_TAG_3G = 1.40f;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_VISION_V6R2 = 2.15f;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_GBR4 = 2.09f;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_FFMB = 2.11f;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_JEA = 2.00f;

    /**
     * Matches each single uppercase ASCII letter. properCaseToSentence replaces every match with a
     * space followed by the letter.
     */
    private static Pattern properCaseRegex = Pattern.compile("([A-Z])");
    /**
     * Cooler lock days thresholds used by isCoolerLockDaysSupported, where both comparisons are
     * inclusive (>=).
     */
    private static final float COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_JEA = 2.08f;
    private static final float COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_FFX = 6.09f;
    /**
     * Elapsed-realtime of the last tap that isDoubleTappedIgnore accepted. Every caller in the
     * process shares it, so a tap on one screen can suppress a tap on another within one second.
     */
    private static long lastClickTime = 0;
    /**
     * Power-saving thresholds read by isPowerSavingAdvtIntervalSupported, each compared with >=.
     */
    private static final float POWER_SAVING_MODE_GBR3_FW_VERSION = 2.06f;
    private static final float POWER_SAVING_MODE_GBR4_FW_VERSION = 3.01f;
    private static final float POWER_SAVING_MODE_FFMB_FW_VERSION = 3.02f;
    private static final float POWER_SAVING_MODE_JEA_FW_VERSION = 2.06f;
    private static final float DIAGNOSTIC_EVENT_INTERVAL_SUPPORT_FIRMWARE_VERSION = 2.24f;
    /**
     * Threshold read by isSupportedEnvironmentEventInterval for the first two device types it
     * tests.
     */
    private static final float SOLLATEK_DEVICES_FFA_FIRMWARE_VERSION = 2.23f;
    /**
     * Strips one or more leading zeros. The negative lookahead (?!$) stops it from consuming the
     * last character, so an all-zero string keeps a single 0.
     */
    private static String regex_remove_prefix_zero = "^0+(?!$)";

    /**
     * Appends a new row to the caller's list. CommandId is copied from Command.getCommandId(), so
     * Command must not be null, and both fields always agree for models built here.
     */
    public static void addCommandDataModel(ArrayList<CommandDataModel> commandDatalist, String title, String data, int statusId, CommandType Command) {
        CommandDataModel model = new CommandDataModel();
        model.Title = title;
        model.Data = data;
        model.StatusId = statusId;
        model.Command = Command;
        model.CommandId = Command.getCommandId();
        commandDatalist.add(model);
    }

    /**
     * This method returns the date as a string in the format defined in {@link #defaultDateTimeFormat}
     */
    public static String getDateToString(Date date) {
        // A null date yields an empty string rather than an exception, so callers can format
        // optional timestamps directly.
        if (date == null) return "";
        else {
            // A new SimpleDateFormat per call keeps concurrent callers apart, because
            // SimpleDateFormat is not thread-safe. Locale.ENGLISH fixes the marker to AM or PM
            // whatever the device language, so 14:05:09 prints as 02:05:09 PM.
            SimpleDateFormat dateFormat = new SimpleDateFormat(defaultDateTimeFormat, Locale.ENGLISH);
            return dateFormat.format(date);
        }
    }

    public static String getLogDateToString(Date date) {
        // Same null handling as getDateToString, but with the 24-hour logDateTimeFormat, so
        // 14:05:09 prints as 14:05:09 with month and day and no year.
        if (date == null) return "";
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(logDateTimeFormat, Locale.ENGLISH);
            return dateFormat.format(date);
        }
    }

    public static long getUnixTime() {
        // Whole seconds since the epoch. The integer division drops the milliseconds, so 1234567
        // ms gives 1234.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Uppercase hex digit table, indexed by a nibble value from 0 to 15.
     */
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();


    public static final String bytesToHex(byte[] bytes) {
        try {
            final StringBuilder sb = new StringBuilder();
            // A null array gives an empty string. An empty array also gives one, because the loop
            // never runs.
            if (bytes == null) return "";
            // %02X prints each byte as two uppercase digits of its unsigned 8-bit value, since
            // Formatter adds 256 to a negative Byte. So {0x0A, (byte) 0xFF} becomes "0AFF", not a
            // sign-extended form.
            for (byte b : bytes) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception ex) {
            // Any failure is logged and reported as an empty string, so callers cannot tell a
            // failure from empty input.
            MyBugfender.Log.e("byteArrayToHex", ex);
            return "";
        }
    }

    public static String hextoString(String hex) {
        final StringBuilder sb = new StringBuilder();
        // Reads two hex digits at a time and turns each pair into one char code, so "4142" becomes
        // "AB". The string must have even length, because an odd trailing digit makes substring(i,
        // i + 2) throw.
        for (int i = 0; i < hex.length(); i += 2) {
            String str = hex.substring(i, i + 2);
            sb.append((char) Integer.parseInt(str, 16));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String str) throws NumberFormatException {
        // Colons are removed first, so "AA:BB" and "AABB" both give {(byte) 0xAA, (byte) 0xBB}.
        str = str.replace(":", "");
        // Integer division drops an odd trailing digit, so "ABC" yields one byte, 0xAB.
        byte[] bytes = new byte[str.length() / 2];
        // Each pair is parsed in base 16 and narrowed to a byte, so "FF" becomes -1. A non-hex
        // pair throws the NumberFormatException that the signature declares.
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = Integer.valueOf(Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16)).byteValue();
        return bytes;
    }


    public static ProgressDialog showProgressDialog(Activity activity, String title, String message, Boolean isCancelable) {
        // Builds and shows the dialog at once, so this must run on the UI thread. The caller owns
        // the returned dialog and must dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(isCancelable);
        // Touches outside never cancel it. Only back, when isCancelable is true, or the Cancel
        // button close it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The Cancel button only dismisses the dialog and runs no cancel callback of its own. Any
        // failure during dismissal is logged, not thrown.
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) (dialog, which) -> {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        });
        mProgressDialog.show();
        return mProgressDialog;
    }

    public static Boolean splitAndSave(String fileName) {
        // Looks for the named file at the root of external storage. If it does not exist, returns
        // false without reading anything.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.exists()) return false;
        FileInputStream fin = null;
        byte[] fileContent;
        try {
            fin = new FileInputStream(file);
            // The whole file is held in memory, in an array sized from file.length() cast to int.
            fileContent = new byte[(int) file.length()];
            // Reads up to certain bytes of data from this input stream into an array of bytes.
            fin.read(fileContent, 0, fileContent.length);
        } catch (Exception ex) {
            System.out.println("Exception while reading file " + ex);
            MyBugfender.Log.e(TAG, ex);
            // A read failure returns false before the split runs. The true returned below only
            // means the bytes were handed to the byte overload, whose own errors are logged, not
            // returned.
            return false;
        } finally {
            // close the stream
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            }
        }
        // Passes an empty folder name, so the target directory is whatever the byte overload's
        // existence check and fallback choose.
        splitAndSave(fileContent, "");
        return true;
    }

    public static void writeToFile(String FileName, String data, String folder) {
        FileOutputStream outputStream = null;
        // Writes data to folder/FileName, replacing any existing file. If the folder does not
        // exist, the file goes to the root of external storage instead.
        String dbPath = folder;
        try {
            File file = new File(dbPath);
            if (!file.exists()) {
                dbPath = Environment.getExternalStorageDirectory().toString();

            }

            // false means the file is overwritten, not appended to.
            outputStream = new FileOutputStream(dbPath + File.separator + FileName, false);


            // An OutputStreamWriter built without a charset uses the platform default encoding.
            // Closing it on success also closes outputStream.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException ex) {
            MyBugfender.Log.e(TAG, ex);
            if (outputStream != null) try {
                outputStream.close();
            } catch (IOException ex2) {

                MyBugfender.Log.e(TAG, ex2);
            }
            MyBugfender.Log.e(TAG, ex);
        }


    }

    public static void splitAndSave(byte[] fileContent, String folder) {
        FileOutputStream outputStream = null;
        try {
            // The JPEG APP0 marker FF E0 and the "JFIF\0" identifier. A chunk holding these at
            // offsets 2 and 6 starts a new image file.
            byte[] JPEGheader = new byte[]{(byte) 0xff, (byte) 0xe0};
            byte[] JFIFheader = new byte[]{(byte) 0x4a, (byte) 0x46, (byte) 0x49, (byte) 0x46, (byte) 0x00};
            String dbPath = folder;
            File file = new File(dbPath);
            // A missing folder falls back to the root of external storage, the same rule as
            // writeToFile.
            if (!file.exists()) {

                dbPath = Environment.getExternalStorageDirectory().toString();
            }
            // Deletes camera.jpg, camera_1.jpg and camera_2.jpg first, so files from an earlier
            // dump are not mixed with this one. Files numbered 3 and higher are not deleted here.
            for (int i = 0; i < 3; i++) {
                String _fileName = "camera" + (i == 0 ? "" : "_" + i) + ".jpg";
                File fDir = new File(dbPath, _fileName);
                FileUtils.deleteFile(fDir, null);
            }
            File file1 = new File(dbPath, "camera.jpg");
            // The full dump is always saved as camera.jpg before any parsing, so it survives even
            // if the header parse or the split below fails.
            outputStream = new FileOutputStream(dbPath + File.separator + "camera.jpg", false);

            outputStream.write(fileContent, 0, fileContent.length);
            outputStream.close();

            // ImageHeader parses the start of the dump. Its hasExtraData, headerSize, IsRawImage
            // and raw dimensions drive everything below, and its JSON form goes to camera.json
            // beside the images.
            ImageHeader imageHeader = new ImageHeader(fileContent);
            boolean isDualPartImage = imageHeader.hasExtraData;

            // Save the image header as JSON
            String json = new Gson().toJson(imageHeader);
            writeToFile("camera.json", json, dbPath);

            // Dual-part dumps advance 133 bytes per 128-byte chunk, skipping 5 bytes between
            // chunks. Single-part dumps advance exactly 128. The start values set here are
            // replaced below whenever headerSize is not negative.
            int startIndex = isDualPartImage ? 133 : 128;
            int dataCount = imageHeader.headerSize;
            int dumpCount = 128;
            int partInc = isDualPartImage ? 129 + 4 : 128;
            // A negative headerSize skips all splitting and leaves only camera.jpg and
            // camera.json.
            if (dataCount > -1) {

                // Data starts at headerSize, or three bytes later for dual-part dumps. With
                // headerSize 128, dual-part chunks start at 131, 264 and 397, and single-part
                // chunks at 128, 256 and 384.
                if (isDualPartImage) {
                    startIndex = dataCount + 3;
                } else {
                    startIndex = dataCount;
                }


                if (imageHeader.IsRawImage) {

                    // Expand the 8-bit grayscale pixels after the 512 byte header to ARGB_8888
                    byte[] rawBytes = new byte[((fileContent.length) - 512) * 4];
                    // Runs once per source byte after the 512-byte header. i counts pixels, k
                    // walks the source and l steps four bytes per pixel into rawBytes, so a
                    // 612-byte dump gives 100 pixels.
                    for (int i = 0, k = 512, l = 0; i < rawBytes.length * 0.25; i++, k++, l += 4) {
                        // R, G and B all receive the same grey value, which turns each 8-bit
                        // sample into a grey ARGB pixel.
                        rawBytes[l + 2] = rawBytes[l + 1] = rawBytes[l] = fileContent[k];
                        // fully opaque alpha
                        rawBytes[l + 3] = (byte) 255;
                    }

                    // copyPixelsFromBuffer throws when the buffer holds fewer than width × height
                    // × 4 bytes. So RawImageWidth × RawImageHeight must not exceed the number of
                    // bytes after the 512-byte header.
                    Bitmap bitmap = Bitmap.createBitmap(imageHeader.RawImageWidth, imageHeader.RawImageHeight, Bitmap.Config.ARGB_8888);

                    ByteBuffer byteBuffer = ByteBuffer.wrap(rawBytes);
                    bitmap.copyPixelsFromBuffer(byteBuffer);
                    // A raw dump always produces a single file, camera_1.jpg, compressed at JPEG
                    // quality 100.
                    String fileName = "camera_" + (1) + ".jpg";
                    File fDir = new File(dbPath, fileName);
                    FileUtils.deleteFile(fDir, null);
                    outputStream = new FileOutputStream(dbPath + File.separator + fileName, false);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                } else {

                    // Copy the dump in 128 byte chunks, starting a new file at every JPEG/JFIF header
                    int counter = 0;
                    // Only whole 128-byte chunks are copied. A trailing remainder shorter than 128
                    // bytes is dropped.
                    while ((startIndex + dumpCount) <= fileContent.length) {
                        // In effect the test needs both the APP0 marker at startIndex + 2 and the
                        // JFIF identifier at startIndex + 6.
                        if (IsMatch(fileContent, startIndex + 2, JPEGheader) && (!IsMatch(fileContent, startIndex + 2, JPEGheader) || IsMatch(fileContent, startIndex + 6, JFIFheader))) {
                            if (outputStream != null)
                                outputStream.close();
                            // Files are numbered from 1 in the order their markers appear, so the
                            // second image in a dump becomes camera_2.jpg.
                            counter++;
                            String fileName = "camera_" + (counter) + ".jpg";
                            File fDir = new File(dbPath, fileName);
                            FileUtils.deleteFile(fDir, null);
                            outputStream = new FileOutputStream(dbPath + File.separator + fileName, false);

                        }
                        // Every chunk, including the one holding the marker, goes to the file
                        // opened most recently.
                        outputStream.write(fileContent, startIndex, dumpCount);
                        // The step uses partInc, not dumpCount, which is how the 5 bytes between
                        // dual-part chunks are left out.
                        startIndex = startIndex + partInc;
                    }

                }

            }
            // Closes the last open image file. Earlier files were closed when the next marker was
            // found.
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception ex) {
            // Every failure is logged and swallowed, and files written before the failure stay on
            // disk.
            MyBugfender.Log.e(TAG, ex);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex2) {
                    MyBugfender.Log.e(TAG, ex2);
                }
            }
        }
    }

    public static StringBuilder getText(File file) {
        // Returns null only when the file is missing. A read error returns the text gathered so
        // far.
        if (!file.exists())
            return null;
        BufferedReader br = null;
        StringBuilder text = new StringBuilder();
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips the line terminator and each line is re-terminated with \n, so
                // "a\r\nb" reads as "a\nb\n".
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return text;

    }

    public static int Locate(byte[] haystack, byte[] needle, int startpos) {
        // Returns -1 at once for null or empty inputs and for a needle longer than the haystack.
        if (IsEmptyLocate(haystack, needle))
            return -1;

        // Scans forward from startpos and returns the first match. Haystack {1,2,3,2,3}, needle
        // {2,3} and startpos 2 give 3.
        for (int i = startpos; i < haystack.length; i++) {
            if (IsMatch(haystack, i, needle))
                return i;
        }

        return -1;
    }

    public static Boolean IsMatch(byte[] array, int position, byte[] candidate) {

        // A candidate that would run past the end of array is a mismatch, not an exception. Array
        // length 5, position 4 and a 2-byte candidate give false.
        if (candidate.length > (array.length - position))
            return false;

        for (int i = 0; i < candidate.length; i++)
            if (array[position + i] != candidate[i])
                return false;

        return true;
    }

    public static Boolean IsEmptyLocate(byte[] array, byte[] candidate) {
        // Returns a boxed Boolean, like IsMatch. True means Locate has nothing to search.
        return array == null
                ||
                candidate == null
                ||
                array.length == 0
                ||
                candidate.length == 0
                ||
                candidate.length > array.length;
    }

    public static String padRight(String s, int n) {
        // Left-justifies s in a field of n characters, so padRight("ab", 5) gives "ab   ". A
        // longer s is returned whole, never cut.
        return String.format("%1$-" + n + "s", s);
    }

    public static String padLeft(String s, int n) {
        // Right-justifies, so padLeft("ab", 5) gives "   ab".
        return String.format("%1$" + n + "s", s);
    }

    public static String getImageFromAssets(Context mActivity, String path) {
        // The body is the same as getTextFromAssets: the asset is read as UTF-8 text, line by
        // line. A null context, an empty path or any read error gives an empty string.
        if (mActivity == null || TextUtils.isEmpty(path))
            return "";
        try {
            return readStringFromStream(mActivity.getAssets().open(path));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty string for a null context, an empty path or an asset that cannot be opened.
     * The error is only printed.
     */
    public static String getTextFromAssets(Context mActivity, String path) {
        if (mActivity == null || TextUtils.isEmpty(path))
            return "";
        try {
            return readStringFromStream(mActivity.getAssets().open(path));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getTextFromFile(Context mActivity, File file) {
        // The context is checked for null but not otherwise used. The file is read through
        // readStringFromStream, which closes the stream opened here.
        if (mActivity == null || file == null)
            return "";
        try {
            return readStringFromStream(new FileInputStream(file));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String readStringFromStream(InputStream inputStream) throws IOException {
        StringBuilder buf = new StringBuilder();
        try {
            // Decodes as UTF-8 whatever the platform default is.
            InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String str;

            while ((str = bufferedReader.readLine()) != null) {
                // Every line, including the last, gets a trailing \n. Text without a final newline
                // gains one, and CRLF endings become \n.
                buf.append(str).append("\n");
            }
            try {
                // The caller's stream is closed here, so callers must not reuse it afterwards.
                inputStream.close();
                isr.close();
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return buf.toString();
    }

    public static void copy(File src, File dst) throws IOException {
        // Copies src to dst in 1 KB blocks, truncating any existing dst.
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Copies until end of stream without closing or flushing either stream. The caller owns both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {


        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

    }

    public static File copyDBToLocal(Activity mActivity) {
        File backupDB = null;
        try {
            // Returns null when external storage is not writable or an error occurs before the
            // target File is built. Otherwise it returns the target File, whether or not a copy
            // took place.
            File sd = Environment.getExternalStorageDirectory();


            if (sd.canWrite()) {
                // Builds the database path by hand from the package name.
                String currentDBPath = "/data/data/" + mActivity.getApplicationContext().getPackageName() + "/databases/smartcooler.db";
                // The copy's name starts with the current millis and getDBVersion(), as in
                // "<millis>_65_smartcooler.db". Each copy gets a distinct name unless two run in
                // the same millisecond.
                String backupDBName = System.currentTimeMillis() + "_" + getDBVersion() + "_smartcooler.db";
                File currentDB = new File(currentDBPath);
                backupDB = new File(sd, backupDBName);
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies the whole source channel, from position 0, in one call.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    MyBugfender.Log.d(TAG, "Database Store : " + backupDB.getAbsolutePath(), Log.INFO);
                    // showAlertDialog posts to the UI thread, so this method can run off it. The
                    // dialog shows the user the absolute path.
                    showAlertDialog(mActivity, "Database copied to => " + backupDB.getAbsolutePath(), "OK", false);
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return backupDB;
    }

    public static String properCaseToSentence(String text) {
        // Puts a space before every uppercase letter, so "DoorOpenCount" becomes " Door Open
        // Count". A leading capital therefore yields a leading space.
        Matcher m = properCaseRegex.matcher(text);
        return m.replaceAll(" $1");

    }

    public static String GetModifiedHexFileName(String FileName, boolean isShortName) {
        // Null or empty names give an empty string.
        if (FileName == null || FileName.length() == 0)
            return "";
        // Everything before the last dot is the base name. A name with no dot makes lastIndexOf
        // return -1 and substring throw.
        String name = FileName.substring(0, FileName.lastIndexOf('.'));
        String extension;
        String result = "";
        if (isShortName) {
            extension = FileName.substring(FileName.lastIndexOf('.'), (FileName.length()));
            // Dashes and dots in the base name become underscores and the extension is kept.
            // "FW-1.2.hex" gives "fw_1_2.hex", or "fw_1_2" when isShortName is false.
            result = name.replace('-', '_').replace('.', '_') + extension;
        } else {
            result = name.replace('-', '_').replace('.', '_');
        }

        return result.toLowerCase();
    }

    public static byte[] convertFileToByteArray(File f) {
        byte[] byteArray = null;
        try {
            InputStream inputStream = new FileInputStream(f);
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            int bufferSize = 1024 * 8;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            // Reads in 8 KB blocks until end of file. Returns null when the file cannot be opened
            // or read.
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byteArray = byteBuffer.toByteArray();
        } catch (IOException ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return byteArray;
    }

    /**
     * Reads the low 32 bits of input as an IEEE 754 single-precision pattern and rebuilds the
     * value by hand. Sign bit 31 sets the sign of the result. The result is rounded to at most
     * two decimals through decimalFormat.
     */
    public static double LongToIEEE754(long input) {
        // fraction = 0x7fffff & bits | 0x800000, scaled by 2^-23;
        // exponent = (bits >> 23 & 0xff) - 127
        double frac = input & 0x7fffff | 0x800000;
        double convert2deci = frac * (1.0 / Math.pow(2.0, 23.0));

        // Bits 23 to 30 are the biased exponent. Input 0x40490FDB gives exponent 128 − 127 = 1 and
        // a mantissa near 1.5708, so the result is about 3.14159 before rounding and 3.14 after.
        double exponent = (input >> 23) & 0xff;
        exponent = exponent - 127;
        double result = convert2deci * (Math.pow(2, exponent));
        // Bit 31 only flips the sign after the magnitude is built, so 0xC0490FDB gives −3.14.
        if (((input >> 31) & 1) == 1) result = -result;


        // The round trip through decimalFormat ("###.##") limits the value to two decimals. Its
        // English symbols keep the '.' separator that Double.parseDouble accepts.
        return Double.parseDouble(decimalFormat.format(result));

    }

    public static boolean isDeviceRooted() {
        // Short-circuit OR: a later check runs only when the earlier ones find nothing, so the
        // process spawn in checkRootMethod3 happens only when the first two return false.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    public static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        // A null Build.TAGS counts as not rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

    public static boolean checkRootMethod2() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};
        // Returns true as soon as any listed path exists.
        for (String path : paths) if (new File(path).exists()) return true;
        return false;
    }

    public static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Runs which su by its absolute path. Any output line means su was found. Any
            // Throwable, such as a missing which binary, counts as not rooted.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                // The child process is destroyed on every exit path, whether or not a line was
                // read.
                process.destroy();
            }
        }
    }


    public static String getCurrentDateWithCustomTIme(int hourOfDay, int minute, String aM_PM) {

        // Takes today's date from a Calendar in the default time zone and the caller's time to
        // build a string in the shape of defaultDateTimeFormat.
        Calendar c = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the + 1. One-digit values get a leading 0, so March
        // gives "03".
        String month = String.valueOf(c.get(Calendar.MONTH) + 1).length() == 1 ? "0" + String.valueOf(c.get(Calendar.MONTH) + 1) : String.valueOf(c.get(Calendar.MONTH) + 1);
        String year = String.valueOf(c.get(Calendar.YEAR));
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH)).length() == 1 ? "0" + String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = "";
        // Hours above 12 shift to the 12-hour clock, so 15 gives "03". 0 stays "00" and 12 stays
        // "12", and aM_PM is appended as given, not derived from hourOfDay.
        if (hourOfDay > 12) hour = String.valueOf(hourOfDay - 12).length() == 1 ? "0" + String.valueOf(hourOfDay - 12) : String.valueOf(hourOfDay - 12);
        else hour = String.valueOf(hourOfDay).length() == 1 ? "0" + String.valueOf(hourOfDay) : String.valueOf(hourOfDay);
        String minuteVal = String.valueOf(minute).length() == 1 ? "0" + String.valueOf(minute) : String.valueOf(minute);
        // Seconds are always 00, so hourOfDay 15, minute 5 and "PM" give "MM/dd/yyyy 03:05:00 PM"
        // with today's date.
        String seconds = "00";
        return month + "/" + day + "/" + year + " " + hour + ":" + minuteVal + ":" + seconds + " " + aM_PM;
    }

    public static long encodeSerial(String sr) {
        // Base-11 encoding of the digit characters only, where each digit d adds d + 1, so leading
        // zeros survive the round trip. "12" gives (0·11 + 2)·11 + 3 = 25, while "012" gives 146,
        // and non-digits such as '-' are skipped.
        long serial = 0;
        for (int i = 0; i < sr.length(); i++)
            if (!('0' > sr.charAt(i) || sr.charAt(i) > '9'))
                serial = serial * 11 + (sr.charAt(i) - '0') + 1;
        return serial;
    }

    public static String decodeSerial(long serial) {
        // Index 0 ('a') appears only for a zero remainder, which encodeSerial never produces. So
        // values from encodeSerial decode back to digits only.
        char[] DIGITS = "a0123456789".toCharArray();
        char[] buf = null;
        String bufStr = "";
        // Peels base-11 digits least significant first, so 25 gives '2' and then '1'. A serial of
        // 0 or less yields an empty string.
        while (serial > 0) {
            bufStr += DIGITS[(int) (serial % 11)];
            serial = (int) (serial / 11);
        }
        buf = bufStr.toCharArray();
        // Reverses the digits into most-significant-first order, so
        // decodeSerial(encodeSerial("12")) returns "12".
        for (int i = 0; i < buf.length / 2; i++) {
            char temp = buf[i];
            buf[i] = buf[buf.length - 1 - i];
            buf[buf.length - 1 - i] = temp;
        }
        return new String(buf);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the active network is checked. Any error, such as a null ConnectivityManager,
            // counts as offline.
            NetworkInfo wifiWan = connectivityManager.getActiveNetworkInfo();
            if (wifiWan != null && wifiWan.isConnected()) {
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static SmartDevice smartDeviceForDashboardActivity = null;

    public static String getDeviceNameFromMac(String macAddress, int smartDeviceTypeId) {
        // Starts as "0" and stays "0" for an empty MAC or any failure.
        String deviceName = "0";
        try {
            if (!TextUtils.isEmpty(macAddress)) {
                // The 8-digit zero-padded serial is shared by every case; only the prefix taken
                // from SmartDeviceType differs.
                String macdToserial = getMacToSerialWithPrefixZero(macAddress);
                // Keyed by the numeric smart device type id. The cases are not in numeric order,
                // so check a new id against the whole list, because a duplicate label will not
                // compile.
                switch (smartDeviceTypeId) {
                    case 1:
                        deviceName = SmartDeviceType.ImberaCMD.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 2:
                        deviceName = SmartDeviceType.SollatekGBR4.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 5:
                        deviceName = SmartDeviceType.SollatekFFMB.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 6:
                        deviceName = SmartDeviceType.SollatekGBR3.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 7:
                        deviceName = SmartDeviceType.SollatekGBR1.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 8:
                        deviceName = SmartDeviceType.SollatekFFM2BB.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 9:
                        deviceName = SmartDeviceType.SollatekFFX.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 11:
                        deviceName = SmartDeviceType.SollatekJEA.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 93:
                        deviceName = SmartDeviceType.SmartTrackAON4G.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 45:
                        deviceName = SmartDeviceType.SmartTrackAON.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 46:
                        deviceName = SmartDeviceType.SmartHubBAT.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 52:
                        deviceName = SmartDeviceType.SmartTagLoRa.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 53:
                        deviceName = SmartDeviceType.SmartTagAON.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 68:
                        deviceName = SmartDeviceType.PencilSmartVision.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 69:
                        deviceName = SmartDeviceType.SollatekGMC4.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 72:
                        deviceName = SmartDeviceType.PencilSmartVisionAonM95.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 73:
                        deviceName = SmartDeviceType.SollatekFCAx3BB.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 84:
                        deviceName = SmartDeviceType.SingleCam.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 85:
                        deviceName = SmartDeviceType.IceCamVision.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 89:
                        deviceName = SmartDeviceType.SollatekFFXV2.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 90:
                        deviceName = SmartDeviceType.SollatekFFXYV2.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 59:
                        deviceName = SmartDeviceType.CoolerVending.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 60:
                        deviceName = SmartDeviceType.SmartHubWifi.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 61:
                        deviceName = SmartDeviceType.SollatekFDE.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 79:
                        deviceName = SmartDeviceType.DoitBeacon.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 80:
                        deviceName = SmartDeviceType.SollatekFFXY.getSerialNumberPrefix() + macdToserial;
                        break;
                    case 81:
                        deviceName = SmartDeviceType.TemperatureTracker.getSerialNumberPrefix() + macdToserial;
                        break;
                    default:
                        // Unknown ids get a literal "0" prefix, so the serial "00001234" becomes
                        // "000001234".
                        deviceName = "0" + macdToserial;
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceName;
    }

    public static String getMacToSerial(String macFormat) {
        String serial = "0";
        try {
            if (!TextUtils.isEmpty(macFormat)) {
                // The two MAC families use different fixed offsets. The prefix test accepts the
                // block with or without colons, but it is case-sensitive, so a lowercase MAC takes
                // the else branch.
                if (macFormat.startsWith("48E695") || macFormat.startsWith("48:E6:95")) {
                    // Parses the colon-free MAC as one base-16 long, subtracts one offset and adds
                    // another. getSerialToMac applies the reverse.
                    serial = String.valueOf(Long.parseLong(getRemoveColonMacFormat(macFormat), 16) - 80155179483136L + 1138575L);
                } else {
                    serial = String.valueOf(Long.parseLong(getRemoveColonMacFormat(macFormat), 16) - 31657719406704L);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serial;
    }
    public static String getMacToSerialWithPrefixZero(String macFormat) {

        // Same mapping as getMacToSerial, then left-padded with zeros to eight characters.
        String serial = "0";
        try {
            if (!TextUtils.isEmpty(macFormat)) {
                if (macFormat.startsWith("48E695") || macFormat.startsWith("48:E6:95")) {
                    serial = String.valueOf(Long.parseLong(getRemoveColonMacFormat(macFormat), 16) - 80155179483136L + 1138575L);
                } else {
                    serial = String.valueOf(Long.parseLong(getRemoveColonMacFormat(macFormat), 16) - 31657719406704L);
                }
                StringBuilder sb = new StringBuilder();
                // Pads only when the serial is shorter than eight, so "1234" becomes "00001234".
                // Longer serials are kept whole.
                for (int i = 0; i < 8 - serial.length(); i++) sb.append("0");
                sb.append(serial);
                serial = sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serial;
    }
    public static String getSerialToMac(Long macFormat) {
        // Inverse of getMacToSerial: serials above the added offset map back into the first MAC
        // family, all others into the second. The result is lowercase hex with no colons and no
        // leading zeros, so format it with getMacFormat before comparing it with a formatted MAC.
        // A null argument fails on unboxing.
        return (macFormat > 1138575L) ? Long.toHexString(macFormat - 1138575L + 80155179483136L) : Long.toHexString(macFormat + 31657719406704L);
    }

    public static String getMacFormat(String macAddress) {
        StringBuilder sb = new StringBuilder(macAddress);
        // Inserts a colon after every two characters. Each insert lengthens the builder, so
        // positions advance by 3 and the bound grows with i / 3. For "AABBCCDDEEFF" colons land at
        // 2, 5, 8, 11 and 14, giving "AA:BB:CC:DD:EE:FF" with no trailing colon.
        for (int i = 2; i < macAddress.length() + i / 3; i += 3)
            sb.insert(i, ':');
        return sb.toString();
    }

    /**
     * Remove Colon Format from Mac address *
     */
    public static String getRemoveColonMacFormat(String macAddressWithColon) {
        // Returns a string of twelve zeros for null or empty input instead of failing.
        if (!TextUtils.isEmpty(macAddressWithColon)) {
            return macAddressWithColon.replace(":", "");
        }
        return "000000000000";
    }

    public static String getMacFormat(byte[] bytes) {
        StringBuilder sb = new StringBuilder(18);
        if (bytes != null) {
            for (byte b : bytes) {
                if (sb.length() > 0)
                    sb.append(':');
                // Joins lowercase hex pairs with colons, so {0x0A, (byte) 0xFF} gives "0a:ff", and
                // null gives an empty string. The case differs from bytesToHex, which is
                // uppercase.
                sb.append(String.format("%02x", b));
            }
        }
        return sb.toString();
    }

    private static String quoteSqlValue(String value) {
        // sqlEscapeString wraps the value in single quotes and doubles any embedded quote, so it's
        // becomes 'it''s'. String.valueOf turns null into the text null before quoting.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static final synchronized String getBLEPassword(Context context, String macAddress, String mmiPassword) {
        String password = null;
        try {
            // Whitelist rows are searched first, with an escaped literal, and only the first
            // matching row is used.
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", quoteSqlValue(macAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    password = sqLiteWhiteListDeviceModel.getDefaultPassword();
                    // Debug builds log only a masked marker, and other builds note only that a
                    // password exists. Neither logs the password itself.
                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " WhiteListDevice DefaultPassword : ****", Log.VERBOSE);
                    else if (!TextUtils.isEmpty(password))
                        MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " WhiteListDevice DefaultPassword I Have", Log.VERBOSE);
                }
            }
            // The unassigned table is consulted only when the whitelist gave no non-empty
            // password.
            if (TextUtils.isEmpty(password)) {
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), "MacAddress = ?", new String[]{macAddress});
                if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModel != null) {
                        password = sqLiteUnassignedDeviceModel.getDefaultPassword();
                        if (SDKInsigma.isDebug())
                            MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " UnassignedDevice DefaultPassword : ****", Log.VERBOSE);
                        else if (!TextUtils.isEmpty(password))
                            MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " UnassignedDevice DefaultPassword I Have", Log.VERBOSE);

                    }
                }
            }

            // A non-empty mmiPassword always wins, even over a stored password, though the lookups
            // above still run first. Otherwise the stored password is returned, or
            // DefaultPassword.PWD_DEFAULT when none was found.
            if (TextUtils.isEmpty(mmiPassword)) {
                if (TextUtils.isEmpty(password)) {
                    MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " DefaultPassword : ****", Log.VERBOSE);
                    return DefaultPassword.PWD_DEFAULT.getPassword();
                } else return password;

            } else return mmiPassword;

        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        // Reached only after an exception. Returns whatever had been loaded by then, possibly
        // null.
        return password;
    }

    public static final synchronized String getBLEPassword(Context context, String macAddress) {
        // Unlike the three-argument overload, this never falls back to a default. The caller
        // decides what an empty or null result means.
        String password = "";
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", quoteSqlValue(macAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    password = sqLiteWhiteListDeviceModel.getDefaultPassword();
                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " WhiteListDevice DefaultPassword : ****", Log.VERBOSE);
                    else if (!TextUtils.isEmpty(password))
                        MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " WhiteListDevice DefaultPassword I Have", Log.VERBOSE);
                }
            }
            // Same whitelist-then-unassigned order as the three-argument overload.
            if (TextUtils.isEmpty(password)) {
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), "MacAddress = ?", new String[]{macAddress});
                if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModel != null) {
                        password = sqLiteUnassignedDeviceModel.getDefaultPassword();
                        if (SDKInsigma.isDebug())
                            MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " UnassignedDevice DefaultPassword : ****", Log.VERBOSE);
                        else if (!TextUtils.isEmpty(password))
                            MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " UnassignedDevice DefaultPassword I Have", Log.VERBOSE);
                    }
                }
            }

        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return password;
    }

    public static final synchronized String getMultiBLEPassword(Context context, String macAddress, int passwordIndex) {
        // A passwordIndex outside 0 to 4 matches no case in either table, so the result stays
        // null.
        String password = null;
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", quoteSqlValue(macAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    // Indexes 0 to 4 select password groups 1 to 5. An empty group falls back to
                    // DefaultPassword.PD_DEFAULT, not the PWD_DEFAULT used by getBLEPassword.
                    switch (passwordIndex) {
                        case 0:
                            password = !TextUtils.isEmpty(sqLiteWhiteListDeviceModel.getPasswordGroup1()) ? sqLiteWhiteListDeviceModel.getPasswordGroup1() : DefaultPassword.PD_DEFAULT.getPassword();
                            break;
                        case 1:
                            password = !TextUtils.isEmpty(sqLiteWhiteListDeviceModel.getPasswordGroup2()) ? sqLiteWhiteListDeviceModel.getPasswordGroup2() : DefaultPassword.PD_DEFAULT.getPassword();
                            break;
                        case 2:
                            password = !TextUtils.isEmpty(sqLiteWhiteListDeviceModel.getPasswordGroup3()) ? sqLiteWhiteListDeviceModel.getPasswordGroup3() : DefaultPassword.PD_DEFAULT.getPassword();
                            break;
                        case 3:
                            password = !TextUtils.isEmpty(sqLiteWhiteListDeviceModel.getPasswordGroup4()) ? sqLiteWhiteListDeviceModel.getPasswordGroup4() : DefaultPassword.PD_DEFAULT.getPassword();
                            break;
                        case 4:
                            password = !TextUtils.isEmpty(sqLiteWhiteListDeviceModel.getPasswordGroup5()) ? sqLiteWhiteListDeviceModel.getPasswordGroup5() : DefaultPassword.PD_DEFAULT.getPassword();
                            break;
                        default:
                            break;
                    }
                    // The log line shows the index but never the password.
                    if (SDKInsigma.isDebug())
                        MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " WhiteListDevice MultiPassword : **** PasswordIndex : " + passwordIndex, Log.VERBOSE);
                    else if (!TextUtils.isEmpty(password))
                        MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " WhiteListDevice MultiPassword I Have and PasswordIndex : " + passwordIndex, Log.VERBOSE);
                }
            }
            // Reached with an empty result only when there was no whitelist row, the index was out
            // of range, or the fallback value is itself empty.
            if (TextUtils.isEmpty(password)) {
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), "MacAddress = ?", new String[]{macAddress});
                if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModel != null) {
                        switch (passwordIndex) {
                            case 0:
                                password = !TextUtils.isEmpty(sqLiteUnassignedDeviceModel.getPasswordGroup1()) ? sqLiteUnassignedDeviceModel.getPasswordGroup1() : DefaultPassword.PD_DEFAULT.getPassword();
                                break;
                            case 1:
                                password = !TextUtils.isEmpty(sqLiteUnassignedDeviceModel.getPasswordGroup2()) ? sqLiteUnassignedDeviceModel.getPasswordGroup2() : DefaultPassword.PD_DEFAULT.getPassword();
                                break;
                            case 2:
                                password = !TextUtils.isEmpty(sqLiteUnassignedDeviceModel.getPasswordGroup3()) ? sqLiteUnassignedDeviceModel.getPasswordGroup3() : DefaultPassword.PD_DEFAULT.getPassword();
                                break;
                            case 3:
                                password = !TextUtils.isEmpty(sqLiteUnassignedDeviceModel.getPasswordGroup4()) ? sqLiteUnassignedDeviceModel.getPasswordGroup4() : DefaultPassword.PD_DEFAULT.getPassword();
                                break;
                            case 4:
                                password = !TextUtils.isEmpty(sqLiteUnassignedDeviceModel.getPasswordGroup5()) ? sqLiteUnassignedDeviceModel.getPasswordGroup5() : DefaultPassword.PD_DEFAULT.getPassword();
                                break;
                            default:
                                break;
                        }
                        if (SDKInsigma.isDebug())
                            MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " UnassignedDevice MultiPassword : **** PasswordIndex : " + passwordIndex, Log.VERBOSE);
                        else if (!TextUtils.isEmpty(password))
                            MyBugfender.Log.d(TAG, "MacAddress : " + (macAddress) + " UnassignedDevice MultiPassword I Have and PasswordIndex : " + passwordIndex, Log.VERBOSE);
                    }
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return password;
    }

    public static final synchronized SqLiteWhiteListDeviceModel getWhiteListDeviceModel(Context context, String serialOrMacAddress) {
        try {
            // Matches the argument against both SerialNumber and MacAddress, so one value finds a
            // row by either column. If both match different rows, the first row returned wins.
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("SerialNumber = %s OR MacAddress = %s", quoteSqlValue(serialOrMacAddress), quoteSqlValue(serialOrMacAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                return sqLiteWhiteListDeviceModelList.get(0);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        // Never returns null: no match or an error yields a new empty model, so callers must check
        // its fields rather than test for null.
        return new SqLiteWhiteListDeviceModel();
    }

    public static final synchronized boolean setWhitelistLastRecordEventTime(Context context, String serialOrMacAddress, String lastRecordEventTime) {
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("SerialNumber = %s OR MacAddress = %s", quoteSqlValue(serialOrMacAddress), quoteSqlValue(serialOrMacAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    sqLiteWhiteListDeviceModel.setLastRecordEventTime(lastRecordEventTime);
                    // Updates only the first matching row and saves it through the model. Returns
                    // true only after save returns without throwing.
                    sqLiteWhiteListDeviceModel.save(context);
                    return true;
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return false;
    }

    public final static String ShowPasswordFailedAction(String TAG, int value) {
        String passwordFailedString = "";
        // Maps password-failure codes 0 to 8 to PasswordError messages. Any other code gives an
        // empty string, which is still logged.
        switch (value) {
            case 0:
                passwordFailedString = PasswordError.FAIL.getErrorMessage();
                break;

            case 1:
                passwordFailedString = PasswordError.INVALID_PASSWORD.getErrorMessage();
                break;

            case 2:
                passwordFailedString = PasswordError.INVALID_LEVEL.getErrorMessage();
                break;

            case 3:
                passwordFailedString = PasswordError.AUTHORIZATION_FAIL.getErrorMessage();
                break;

            case 4:
                passwordFailedString = PasswordError.INVALID_COMMAND.getErrorMessage();
                break;

            case 5:
                passwordFailedString = PasswordError.INVALID_COMMAND_SQN_NUM.getErrorMessage();
                break;

            case 6:
                passwordFailedString = PasswordError.INVALID_EVENT_INDEX.getErrorMessage();
                break;

            case 7:
                passwordFailedString = PasswordError.INVALID_SUB_COMMAND.getErrorMessage();
                break;

            case 8:
                passwordFailedString = PasswordError.INVALID_VALUE.getErrorMessage();
                break;

            default:
                passwordFailedString = "";
                break;
        }
        // Logs with the caller's TAG parameter, which shadows the class TAG inside this method.
        MyBugfender.Log.i(TAG, passwordFailedString, Log.DEBUG);
        return passwordFailedString;
    }

    /**
     * This method returns the WIFI mac address from android id.<b>
     * <b> This MAC address is of not much use as the address cannot be accessed
     * or communicated</b>
     */

    public final static synchronized String getWIFIMacAddress(Context context) {
        try {
            // Derived from the Android ID, not from any hardware address.
            String androidId = DeviceInfo.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                // Drops the last four characters and colon-formats the rest in uppercase, so a
                // 16-character id yields six pairs.
                return getMacFormat(androidId.substring(0, androidId.length() - 4).toUpperCase());
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        // Fallback when the id is empty or any step fails.
        return "02:00:00:00:00:00";

    }

    public static byte getBatteryLevel(Context context) {
        // Passing a null receiver returns the sticky battery intent without registering anything.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Fall back to 50 when level or scale is missing
        if (level == -1 || scale == -1) {
            return 50;
        }

        // Scales level to a percentage and narrows it to a byte. Level 45 of scale 100 gives 45,
        // and level 1 of scale 3 gives 33, because the cast truncates.
        return (byte) (((float) level / (float) scale) * 100.0f);
    }

    public static final String getURLEncode(String str) {
        // The single-argument URLEncoder.encode uses the platform default charset and encodes
        // spaces as '+', so "a b&c" gives "a+b%26c".
        String encodedValue = URLEncoder.encode(str);
        return TextUtils.isEmpty(encodedValue) ? "" : encodedValue;
    }

    public static final synchronized boolean isAssociated(Context context, String serialNo, String macAddress) {
        boolean isAssociate = false;
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = null;
            // The whitelist lookup by MAC comes first and is skipped for an empty MAC.
            if (!TextUtils.isEmpty(macAddress)) {
                sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", quoteSqlValue(macAddress)));
                isAssociate = sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0;
            }
            // Otherwise the assigned table is searched, matching serialNo against CoolerId.
            if (!isAssociate) {
                List<SqLiteAssignedDeviceModel> sqLiteAssignedDeviceModelList = null;
                // An empty MAC drops the MacAddress condition, so the bound arguments hold only
                // serialNo.
                if (TextUtils.isEmpty(macAddress))
                    sqLiteAssignedDeviceModelList = new SqLiteAssignedDeviceModel().load(context.getApplicationContext(), " CoolerId = ?", new String[]{serialNo});
                else
                    sqLiteAssignedDeviceModelList = new SqLiteAssignedDeviceModel().load(context.getApplicationContext(), " CoolerId = ? OR MacAddress = ?", new String[]{serialNo, macAddress});
                isAssociate = sqLiteAssignedDeviceModelList != null && sqLiteAssignedDeviceModelList.size() > 0;
            }

        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return isAssociate;
    }

    public static synchronized boolean isAssociatedFFMBPara(Context context, String macAddress) {
        boolean isAssociated = false;
        try {
            // An empty MAC returns false without any query.
            if (TextUtils.isEmpty(macAddress)) return isAssociated;
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", quoteSqlValue(macAddress)));
            // True when the first whitelist row has the one checked device type.
            isAssociated = sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0 && sqLiteWhiteListDeviceModelList.get(0).getSmartDeviceTypeId() == SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId();


            List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), "MacAddress = ?", new String[]{macAddress});
            // An unassigned row, when present, replaces the whitelist result entirely. A whitelist
            // match of the checked type becomes false if the unassigned row has another type.
            isAssociated = (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) ? (sqLiteUnassignedDeviceModelList.get(0).getSmartDeviceTypeId() == SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId()) : isAssociated;


            return isAssociated;
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
            return isAssociated;
        }
    }

    public static final synchronized boolean isDeviceAvailableForAssociation(Context context, String macAddress) {
        boolean isAvailableForAssociation = false;
        try {
            List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), "MacAddress = ?", new String[]{macAddress});
            // True only when the MAC has at least one unassigned row. Errors give false.
            isAvailableForAssociation = sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0;

        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return isAvailableForAssociation;
    }

    public static final synchronized int getSmartDeviceTypeIdFromUnassignedDeviceList(Context context, String macAddress) {
        int smartDeviceTypeId = 0;
        try {
            // The unassigned table is checked before the whitelist, the reverse of the password
            // lookups. Each query has its own try, so a failure in the first still lets the second
            // run.
            List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), "MacAddress = ?", new String[]{macAddress});
            if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                MyBugfender.Log.d(TAG, "getSmartDeviceTypeIdFromUnassignedDeviceList sqLiteUnassignedDeviceModelList => ", Log.INFO);
                return sqLiteUnassignedDeviceModelList.get(0).getSmartDeviceTypeId();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }

        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", quoteSqlValue(macAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                MyBugfender.Log.d(TAG, "getSmartDeviceTypeIdFromUnassignedDeviceList sqLiteWhiteListDeviceModelList => ", Log.INFO);
                return sqLiteWhiteListDeviceModelList.get(0).getSmartDeviceTypeId();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        // 0 when neither table has the MAC.
        return smartDeviceTypeId;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares full class names. getRunningServices is deprecated and, from Android O, reports
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) if (service.service.getClassName().equals(className)) return true;
        return false;
    }

    public static synchronized boolean WriteString(String filePath, String configText) {
        try {
            File configFile = new File(filePath);
            // Replaces the whole file with configText in the platform default charset. Returns
            // true only when every step succeeded.
            FileOutputStream fos = new FileOutputStream(configFile);
            OutputStreamWriter writer = new OutputStreamWriter(fos);
            writer.write(configText);
            writer.flush();
            writer.close();
            fos.close();
            MyBugfender.Log.d(TAG, "File Store Successfully.", Log.INFO);
            return true;
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return false;
    }

    public synchronized static void hideSoftKeyboard(final View caller) {
        if (caller == null)
            return;
        try {
            // Posting to the view's queue runs the hide on the UI thread after pending work, so
            // callers on any thread can use it. synchronized covers only the posting.
            caller.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager v = (InputMethodManager) caller.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                    v.hideSoftInputFromWindow(caller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void hideSoftKeyboard(Activity mActivity) {

        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = mActivity.getCurrentFocus();
        // Uses a fresh unattached View when nothing has focus, so getWindowToken below has an
        // object to call.
        if (view == null) {
            view = new View(mActivity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    public static byte isChargerConnected(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing extra gives -1, which falls to the default branch.
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        // Returns 1 only for AC or USB power. Wireless charging and unplugged both return 0.
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
            case BatteryManager.BATTERY_PLUGGED_USB:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * ByteBuffer is big-endian by default, so 258 gives {0, 0, 1, 2}.
     */
    public static byte[] getIntBytes(int myInteger) {
        return ByteBuffer.allocate(4).putInt(myInteger).array(); // four bytes for an integer
    }

    public static final String getDeviceFirmware(int high, int low) {
        String version = "0.0";
        try {
            String low_new = "0";
            // Pads a one-digit low part to two digits, so (2, 5) gives "2.05" and (2, 23) gives
            // "2.23". A zero low part stays one digit, so (2, 0) gives "2.0".
            if (low < 10) {
                if (low != 0)
                    low_new = "0" + low;
            } else low_new = String.valueOf(low);
            version = high + "." + low_new;
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return version;
    }

    public static String getDeviceFirmwareWithoutZero(int high, int low) {
        String version = "0.0";
        try {

            // No padding here, so (2, 5) gives "2.5", while getDeviceFirmware gives "2.05". Do not
            // mix the two when comparing versions.
            version = high + "." + low;

            MyBugfender.Log.d(TAG, "getDeviceFirmware : FMVersion " + version, Log.INFO);
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return version;
    }


    private synchronized static void showAlertDialog(final Activity mActivity, final String message, final String buttonName, final boolean isRemoveActivity) {
        try {
            // Returns before posting when the activity is null or finishing.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable, because the activity can finish between
                    // posting and running.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        // The concatenation turns a null message into the text "null" rather than
                        // failing.
                        builder.setMessage("" + message);
                        // isRemoveActivity makes the dialog non-cancelable. Otherwise back can
                        // dismiss it.
                        if (isRemoveActivity)
                            builder.setCancelable(false);
                        else
                            builder.setCancelable(true);
                        // A null buttonName falls back to "OK".
                        builder.setPositiveButton(buttonName != null ? buttonName : "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog,
                                                        int id) {
                                        try {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            // Finishes the activity only in remove mode, and only
                                            // if it is still alive when OK is pressed.
                                            if (isRemoveActivity && mActivity != null && !mActivity.isFinishing()) {
                                                mActivity.finish();
                                            }
                                        } catch (Exception ex) {
                                            MyBugfender.Log.e(TAG, ex);
                                        }

                                    }
                                });

                        AlertDialog alertDialog = builder.create();

                        // Outside touches never dismiss the dialog in either mode; only
                        // back-button cancelling differs.
                        if (isRemoveActivity) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        }
                        alertDialog.show();
                    }
                }
            });
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }


    // FFMB and FFM2BB are supported from FW 2.23
    public static boolean isSupportedEnvironmentEventInterval(SmartDeviceType deviceType, String firmware) {

        Boolean isSupportedEnvironment = false;

        // Float.parseFloat throws NumberFormatException for a non-numeric firmware string and
        // NullPointerException for null. Neither is caught here.
        float fmVersion = Float.parseFloat(firmware);

        // The first two types depend on the firmware threshold. The eight types in the next test
        // are supported at any version. Every other type, and null, returns false.
        if (deviceType == SmartDeviceType.SollatekFFMB || deviceType == SmartDeviceType.SollatekFFM2BB) {
            if (fmVersion >= SOLLATEK_DEVICES_FFA_FIRMWARE_VERSION) isSupportedEnvironment = true;
        } else if (deviceType == SmartDeviceType.SollatekGMC4 || deviceType == SmartDeviceType.SollatekGBR3 || deviceType == SmartDeviceType.SollatekFFX || deviceType == SmartDeviceType.SollatekFFXV2 || deviceType == SmartDeviceType.SollatekFFXY || deviceType == SmartDeviceType.SollatekFFXYV2 || deviceType == SmartDeviceType.ImberaCMD || deviceType == SmartDeviceType.SollatekJEA)
            isSupportedEnvironment = true;
        return isSupportedEnvironment;
    }

    public synchronized static void getEMDParameterList(Context context) {
        try {
            // Seeds the EMD parameter table from the EmdParameters.json asset. A missing or empty
            // asset does nothing.
            String jsonStringForAessets = getTextFromAssets(context, "EmdParameters.json");
            if (!TextUtils.isEmpty(jsonStringForAessets)) {
                JSONObject jsonObject = new JSONObject(jsonStringForAessets);
                JSONArray emdParameters = jsonObject.getJSONArray("EmdParameters");

                for (int i = 0; i < emdParameters.length(); i++) {
                    JSONObject emdParameter = emdParameters.getJSONObject(i);
                    // Inserts only addresses not already stored as Id, so calling again adds new
                    // entries without duplicating or changing existing rows.
                    if (new SqLiteEMDParameterModel().count(context, "Id = " + emdParameter.optInt("address")) == 0) {
                        SqLiteEMDParameterModel sqLiteEMDParameterModel = new SqLiteEMDParameterModel();
                        // Missing JSON keys fall back to optInt's 0 and optString's empty string
                        // rather than failing.
                        sqLiteEMDParameterModel.setId(emdParameter.optInt("address"));
                        sqLiteEMDParameterModel.setParameterName(emdParameter.optString("name"));
                        sqLiteEMDParameterModel.setParameterByte(emdParameter.optInt("byte"));
                        sqLiteEMDParameterModel.setParameterMinValue(emdParameter.optInt("min"));
                        sqLiteEMDParameterModel.setParameterMaxValue(emdParameter.optInt("max"));
                        sqLiteEMDParameterModel.setParameterUnit(emdParameter.optString("unit"));
                        sqLiteEMDParameterModel.setParameterDataType(emdParameter.optString("dataType"));
                        sqLiteEMDParameterModel.save(context);
                    }
                }

            }
        } catch (JSONException e) {
            // Only JSON errors are caught. A database failure from count or save propagates to the
            // caller.
            e.printStackTrace();
        }
    }

    public synchronized static void getFDEParameterList(Context context, SQLiteDatabase db) {
        try {
            String jsonStringForAessets = getTextFromAssets(context, "FDEParameters.json");
            if (!TextUtils.isEmpty(jsonStringForAessets)) {
                JSONObject jsonObject = new JSONObject(jsonStringForAessets);
                JSONArray fdeParameters = jsonObject.getJSONArray("FDEParameters");

                // One compiled INSERT OR REPLACE statement is reused for every row, bound through
                // saveStatement. The caller supplies db and keeps ownership of it.
                SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE into FDEParameterData (fdeName,fdeKey,fdeUnit,fdeMin,fdeMax,fdeGroup,fdeValue,fdeId) values (?, ?, ?, ?, ?, ?, ?, ?);");


                for (int i = 0; i < fdeParameters.length(); i++) {
                    JSONObject fdeParameter = fdeParameters.getJSONObject(i);
                    SqLiteFDEParameterModel sqLiteFDEParameterModel = new SqLiteFDEParameterModel();
                    sqLiteFDEParameterModel.setName(fdeParameter.optString("name"));
                    sqLiteFDEParameterModel.setKey(fdeParameter.optString("key"));
                    sqLiteFDEParameterModel.setMax(String.valueOf(fdeParameter.optInt("max")));
                    sqLiteFDEParameterModel.setMin(String.valueOf(fdeParameter.optInt("min")));
                    sqLiteFDEParameterModel.setUnit(fdeParameter.optString("unit"));
                    sqLiteFDEParameterModel.setGroup(fdeParameter.optString("group"));
                    // Stored values always start empty, whatever the JSON holds.
                    sqLiteFDEParameterModel.setValue("");
                    // Ids come from the 1-based array position, so reordering FDEParameters.json
                    // changes which id each parameter gets.
                    sqLiteFDEParameterModel.setId(i + 1);
                    sqLiteFDEParameterModel.saveStatement(stmt);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized static void getFFAParameterList(Context context) {
        // Rows are added in a fixed order, and that order becomes each parameter's Id below.
        ArrayList<HashMap<String, String>> paramList = new ArrayList<>();
        // The arguments are name, key, unit, min, max, group, value and filter. min and max are
        // text, and value starts empty for every row.
        paramList.add(getFFAParameterHashMap("Regulation Temperature Probe Select", "tPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Defrost Temperature Probe Select", "dPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Condenser Temperature Probe Select", "cPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Ambient Temperature Probe Select", "aPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Normal Mode Cut-in Value - Day Mode", "dnI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Normal Mode Cut-out Value - Day Mode", "dnO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Eco Mode Cut-in Value - Day Mode", "dEI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Eco Mode Cut-out Value - Day Mode", "dEO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("SuperFrost Mode Cut-in Value - Day Mode", "dSI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("SuperFrost Mode Cut-out Value - Day Mode", "dSO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("SuperFrost Mode Cut-out Value - Night Mode", "nSO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Normal Mode Cut-in Value - Night Mode", "nnI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Normal Mode Cut-out Value - Night Mode", "nnO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Eco Mode Cut-in Value - Night Mode", "nEI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Eco Mode Cut-out Value - Night Mode", "nEO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("SuperFrost Mode Cut-in Value - Night Mode", "nSI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Temperature blind time (Seconds)", "tbt", "Seconds", "0", "255", "Temperature Control", "", ""));
        paramList.add(getFFAParameterHashMap("Defrost Operation Type", "dtP", "", "0", "2", "Defrost Control", "", "4, 22, 24"));
        paramList.add(getFFAParameterHashMap("Defrost Start Timer Type", "dF1", "", "0", "2", "Defrost Control", "", "5, 22, 24"));
        paramList.add(getFFAParameterHashMap("Threshold for Enabling Defrost Function", "dF2", "Deg C", "-40", "40", "Defrost Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Defrost Start Interval (Hours)", "dF3", "Hours", "1", "255", "Defrost Control", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Defrost Duration (Minutes)", "dF4", "Minutes", "1", "255", "Defrost Control", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Defrost Start Temperature", "dF5", "Deg C", "-40", "40", "Defrost Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Defrost End Temperature", "dF6", "Deg C", "-40", "40", "Defrost Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Minimum Defrost Duration (Minutes)", "dF7", "Minutes", "1", "255", "Defrost Control", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Minimum Duration Between Consecutive Defrost Cycle (Hours)", "dF8", "Hours", "1", "255", "Defrost Control", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Temperature Display Value During Defrost", "dF9", "", "0", "2", "Defrost Control", "", "7, 22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Defrost During Initial Pull-down", "dPd", "", "0", "1", "Defrost Control", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Defrost Start Interval During Pull-down (Hours)", "dPt", "Hours", "1", "255", "Defrost Control", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Defrost Duration During Pull-down (Minutes)", "dPE", "Minutes", "1", "255", "Defrost Control", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Voltage Protection", "UPt", "", "60", "300", "Voltage Protection", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("High Voltage Disconnect (Volt RMS)", "UHo", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        paramList.add(getFFAParameterHashMap("High Voltage Reconnect (Volt RMS)", "UHi", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        paramList.add(getFFAParameterHashMap("Low Voltage Disconnect (Volt RMS)", "ULo", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        paramList.add(getFFAParameterHashMap("Low Voltage Reconnect (Volt RMS)", "ULi", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        paramList.add(getFFAParameterHashMap("Over Voltage Blind Time (Seconds)", "Hbt", "Seconds", "0", "25", "Voltage Protection", "", "1, 14, 22, 24"));
        paramList.add(getFFAParameterHashMap("Low Voltage Blind Time (Seconds)", "Lbt", "Seconds", "0", "25", "Voltage Protection", "", "1, 14, 22, 24"));

        paramList.add(getFFAParameterHashMap("Intelligent Compressor Protection Delay with Memory (Seconds)", "Itd", "Seconds", "0", "300", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("First Plug-in Delay (Seconds)", "Cd0", "Seconds", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Minimum Compressor OFF Time (Minutes)", "Cd3", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Minimum Compressor ON Time (Minutes)", "Cd4", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("In-between Loads Activation Delay (Seconds)", "LAd", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Compressor Continuous ON Duration No Temperature Drop to Force Defrost (Hours)", "Cd5", "Hours", "1", "10", "Delays Timers", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Compressor Continuous ON Duration No Temperature Drop to Initiate Refrigeration Fault (Hours)", "Cd6", "Hours", "1", "10", "Delays Timers", "", "6, 22, 24"));
        paramList.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor ON Duty - Day Mode (Minutes)", "dCO", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor OFF Duty - Day Mode (Minutes)", "dCF", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor ON Duty - Night Mode (Minutes)", "nCO", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor OFF Duty - Night Mode (Minutes)", "nCF", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Condenser Temperature High Threshold", "OH", "Deg C", "-40", "90", "Condenser Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Condenser Temperature High Differential", "Ohd", "Deg C", "1", "255", "Condenser Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Condenser Temperature Low Threshold", "SC", "Deg C", "-40", "90", "Condenser Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Condenser Temperature Low Differential", "SCd", "Deg C", "1", "255", "Condenser Control", "", "1, 2, 3, 22, 23"));
        paramList.add(getFFAParameterHashMap("Enable Light Regulation by Logic", "L0", "", "0", "1", "Lights Control", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Lights to Switch ON Delay (Night to Day Mode Switch) (Minutes)", "L1", "Minutes", "0", "255", "Lights Control", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Lights to Switch OFF Delay (Day to Night Mode Switch) (Minutes)", "L2", "Minutes", "0", "255", "Lights Control", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Lights Switch", "L3", "", "0", "1", "Lights Control", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Door Open Alarm Delay (Minutes)", "d1", "Minutes", "0", "255", "Door S/W", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Door Switch Malfunction Delay Delta (Minutes)", "d2", "Minutes", "0", "255", "Door S/W", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Door Close Duration Compressor ON (Seconds)", "d3", "Seconds", "0", "255", "Door S/W", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Door Open Duration Fan OFF (Seconds)", "d4", "Seconds", "0", "255", "Door S/W", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Door Close Duration Fan ON (Seconds)", "d5", "Seconds", "0", "255", "Door S/W", "", "22, 24"));

        paramList.add(getFFAParameterHashMap("Erase Door Operation Matrix", "CdC", "Seconds", "0", "1", "Learning Algorithm", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Learning Algorithm Door Open Duration Threshold (Seconds)", "dOt", "Seconds", "1", "255", "Learning Algorithm", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Power ON/OFF Button", "POF", "", "0", "1", "Power On/Off", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Cooler Shut-down", "SdE", "", "0", "1", "Power On/Off", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Initial Pull-down Initial Temperature", "Pdt", "Deg C", "-40", "40", "Pull Down", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Duration to Activate Initial Pull-down Cut-out (Hours)", "Pt1", "Hours", "0", "255", "Pull Down", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Initial Pull-down Cut-out Value", "PdO", "Deg C", "-40", "40", "Pull Down", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Enable Evaporator Fan Cycling with Compressor", "Fd0", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan ON duty Compressor OFF - Day Mode (Minutes)", "Fd1", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan OFF duty Compressor OFF - Day Mode (Minutes)", "Fd2", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan ON duty Compressor OFF - Night Mode (Minutes)", "Fn1", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan OFF duty Compressor OFF - Night Mode (Minutes)", "Fn2", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Evaporator Fan Management During Normal Mode", "FC1", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Evaporator Fan Management During ECO Mode", "FC2", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Evaporator Fan Management During SuperFrost Mode", "FC3", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan to Switch OFF Door Open", "Fd", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan Duty Cycle Override Temperature", "FH", "Deg C", "0", "90", "Evaporator Fan", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan Duty Cycle Override Temperature Differential", "FHd", "Deg C", "0", "25", "Evaporator Fan", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Evaporator Fan Minimum Stop Duration (Seconds)", "FSt", "Seconds", "0", "255", "Evaporator Fan", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Winter (Heater Control) Mode", "Ht", "", "0", "1", "Winter Mode", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Heater Activation Temperature Threshold", "HAt", "Deg C", "-40", "40", "Winter Mode", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Heater Activation Delay (Minutes)", "HAd", "Minutes", "0", "255", "Winter Mode", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Heater Activation Temperature Differential", "HdF", "Deg C", "0", "25", "Winter Mode", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Nominal Ambient Condition Temperature", "An", "Deg C", "0", "90", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Enable Ambient Interaction", "AnA", "", "0", "1", "Ambient Temperature", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Ambient Change Threshold Level#1", "An1", "Deg C", "0", "10", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Ambient Change Threshold Level#2", "An2", "Deg C", "0", "10", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Regulation Temperature Limit Change upon Change Threshold Level#1", "AS1", "Deg C", "-5", "5", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Regulation Temperature Limit Change upon Change Threshold Level#1 & 2", "AS2", "Deg C", "-5", "5", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Lower Ambient Temperature Safety Limit", "ALL", "Deg C", "-50", "0", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("Upper Ambient Temperature Safety Limit", "ALU", "Deg C", "0", "80", "Ambient Temperature", "", "1, 2, 22, 23"));
        paramList.add(getFFAParameterHashMap("FFT Starting Torque (% of The Mains Voltage)", "tSt", "%", "50", "100", "Long Life Saving", "", "20, 24"));
        paramList.add(getFFAParameterHashMap("FFT Full Voltage Duration (100% Duty Cycle) (Seconds)", "tFd", "Seconds", "5", "60", "Long Life Saving", "", "20, 24"));
        paramList.add(getFFAParameterHashMap("FFT Soft Start Duration (Seconds)", "SSd", "Seconds", "0", "2", "Long Life Saving", "", "28, 20, 24"));
        paramList.add(getFFAParameterHashMap("FFT Target Output Voltage(Volt RMS)", "ttU", "Volt RMS", "200", "250", "Long Life Saving", "", "1, 20, 24"));
        // Identification rows carry empty min, max and filter.
        paramList.add(getFFAParameterHashMap("Controller's Serial Number (for controller's manufacturer traceability)", "sn", "", "", "", "Identification", "", ""));
        paramList.add(getFFAParameterHashMap("Cooler's Serial Number (for cooler's manufacturer traceability)", "FrdgSn", "", "", "", "Identification", "", ""));
        paramList.add(getFFAParameterHashMap("Customer's Asset Serial Number (for the customer traceability)", "CustSn", "", "", "", "Identification", "", ""));
        paramList.add(getFFAParameterHashMap("Controller Firmware Version", "FwVer", "", "", "", "Identification", "", ""));
        paramList.add(getFFAParameterHashMap("Hardware Version", "HwVer", "", "", "", "Identification", "", ""));
        paramList.add(getFFAParameterHashMap("Duration to Trigger Movement Event (MM:SS)", "mEt", "MM:SS", "0", "3600", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Duration to Trigger No-Movement Event (MM:SS)", "nEt", "MM:SS", "0", "3600", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Settings Data Duration - Mains Powered (HH:MM)", "mSd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Settings Data Duration - Battery Powered (HH:MM)", "bSd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("General Data Duration - Mains Powered (HH:MM)", "mGd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("General Data Duration - Battery Powered Under Movement (HH:MM)", "bmGd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("General Data Duration - Battery Powered Under No-Movement (HH:MM)", "bnGd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Stabiliser", "SEn", "", "0", "1", "Stabilizer", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Stabiliser Extended Range", "SEr", "", "0", "1", "Stabilizer", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Temperature Display Unit", "tdU", "", "0", "1", "Temperature Control", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("PIR Probe Selection", "PPS", "", "0", "4", "Probe Selection", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Enable Energy Saving Learning", "ESL", "", "0", "1", "Learning Algorithm", "", "8, 22, 24"));
        paramList.add(getFFAParameterHashMap("Duration of no door activity to enter Night mode", "ndn", "HH", "1", "24", "Learning Algorithm", "", "22, 24"));
        paramList.add(getFFAParameterHashMap("Maximum Nigh mode duration", "Lnd", "HH", "0", "24", "Learning Algorithm", "", "22, 24"));
        // Ids are 1-based positions in paramList, so inserting a row in the middle shifts the Id
        // of every later parameter.
        int paramNo = 0;
        for (HashMap<String, String> paramHashMap : paramList) {
            paramNo = paramNo + 1;

            SqLiteFFAParameterModel sqLiteFFAParameterModel = new SqLiteFFAParameterModel();
            sqLiteFFAParameterModel.setId(paramNo);
            sqLiteFFAParameterModel.setName(paramHashMap.get("name"));
            sqLiteFFAParameterModel.setKey(paramHashMap.get("key"));
            sqLiteFFAParameterModel.setUnit(paramHashMap.get("unit"));
            sqLiteFFAParameterModel.setMin(paramHashMap.get("min"));
            sqLiteFFAParameterModel.setMax(paramHashMap.get("max"));
            sqLiteFFAParameterModel.setGroup(paramHashMap.get("group"));
            sqLiteFFAParameterModel.setValue(paramHashMap.get("value"));
            sqLiteFFAParameterModel.setFilter(paramHashMap.get("filter"));
            sqLiteFFAParameterModel.save(context);


        }
    }

    private static HashMap<String, String> getFFAParameterHashMap(String name, String key, String unit, String min, String max, String group, String value, String filter) {
        // Packs one parameter into the string map that getFFAParameterList reads back with these
        // exact keys. A key renamed on only one side reads back null.
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("name", name);
        paramHashMap.put("key", key);
        paramHashMap.put("unit", unit);
        paramHashMap.put("min", min);
        paramHashMap.put("max", max);
        paramHashMap.put("group", group);
        paramHashMap.put("value", value);
        paramHashMap.put("filter", filter);
        return paramHashMap;
    }

    public static List<SollatekKeyValueModel> parseFFAParameterData(String formatDataString) {

        List<SollatekKeyValueModel> sollatekKeyValueDataList = new ArrayList<>();

        List<String> dataStringArray = new ArrayList<>();
        // Splits the payload on '&' into key=value items, so "tPS=1&dnI=4" gives (tPS, 1) and
        // (dnI, 4).
        String[] strDataArray = formatDataString.split("&");
        if (strDataArray.length > 0) {
            Collections.addAll(dataStringArray, strDataArray);
            if (dataStringArray.size() > 0) {
                // Entries keep the order of first appearance. A repeated key keeps its first
                // position but takes the later value.
                LinkedHashMap<String, String> valueMap = new LinkedHashMap<>();
                for (String strDataValue : dataStringArray) {
                    String[] strDataValueArray = strDataValue.split("=");
                    // An item without exactly one '=' keeps its first part as the key with an
                    // empty value, so "L0" and "a=b=c" give (L0, "") and (a, "").
                    if (strDataValueArray.length == 2) {
                        valueMap.put(strDataValueArray[0], strDataValueArray[1]);
                    } else {
                        valueMap.put(strDataValueArray[0], "");
                    }
                }
                if (valueMap.size() > 0) {
                    Set<Map.Entry<String, String>> m = valueMap.entrySet();
                    if (m.size() > 0) {
                        for (Map.Entry<String, String> me : m) {
                            String keyString = me.getKey().toString();
                            String valueString = me.getValue().toString();
                            SollatekKeyValueModel sollatekKeyValueData = new SollatekKeyValueModel();
                            sollatekKeyValueData.setKey(keyString);
                            sollatekKeyValueData.setValue(valueString);
                            Log.d(SollatekKeyValueModel.class.getSimpleName(), "getData: key --> value " + keyString + " --> " + valueString);
                            sollatekKeyValueDataList.add(sollatekKeyValueData);
                        }
                    }
                }
            }
        }
        return sollatekKeyValueDataList;
    }

    public static List<SollatekKeyValueModel> parseFDEParameterData(String formatDataString, List<SollatekKeyValueModel> sollatekKeyValueDataList) {
        List<String> dataStringArray = new ArrayList<>();
        // Splits on '$', escaped because split takes a regex. Results are appended to the caller's
        // list, and that same list is returned.
        String[] strDataArray = formatDataString.split("\\$");
        if (strDataArray.length > 0) {
            Collections.addAll(dataStringArray, strDataArray);
            if (dataStringArray.size() > 0) {
                LinkedHashMap<String, Integer> valueMap = new LinkedHashMap<>();
                for (String strDataValue : dataStringArray) {
                    String[] strDataValueArray = strDataValue.split("=");
                    // Items without exactly one '=' are dropped, unlike parseFFAParameterData,
                    // which keeps them with an empty value.
                    if (strDataValueArray.length == 2) {
                        // Values must be integers: a non-numeric value throws
                        // NumberFormatException out of this method. The round trip through Integer
                        // also normalizes the text, so "05" is stored as "5".
                        valueMap.put(strDataValueArray[0], Integer.valueOf(strDataValueArray[1]));
                    }
                }
                if (valueMap.size() > 0) {
                    Set<Map.Entry<String, Integer>> m = valueMap.entrySet();
                    if (m.size() > 0) {
                        for (Map.Entry<String, Integer> me : m) {
                            String keyString = me.getKey().toString();
                            String valueString = me.getValue().toString();

                            // Keys rejected by isTCNotSupported are left out, so "tc1=5$tc4=2"
                            // adds only (tc1, 5).
                            if (!isTCNotSupported(keyString)) {
                                SollatekKeyValueModel sollatekKeyValueData = new SollatekKeyValueModel();
                                sollatekKeyValueData.setKey(keyString);
                                sollatekKeyValueData.setValue(valueString);
                                sollatekKeyValueDataList.add(sollatekKeyValueData);
                            }
                        }
                    }
                }
            }
        }
        return sollatekKeyValueDataList;
    }

    private static boolean isTCNotSupported(String key) {
        // Case-insensitive match against a fixed key list: tc4 to tc26, td4 to td11 and hw3. Keys
        // tc1 to tc3 and td1 to td3 pass.
        return key.equalsIgnoreCase("tc4") || key.equalsIgnoreCase("tc5") || key.equalsIgnoreCase("tc6") ||
                key.equalsIgnoreCase("tc7") || key.equalsIgnoreCase("tc8") || key.equalsIgnoreCase("tc9") || key.equalsIgnoreCase("tc10") ||
                key.equalsIgnoreCase("tc11") || key.equalsIgnoreCase("tc12") || key.equalsIgnoreCase("tc13") || key.equalsIgnoreCase("tc14") ||
                key.equalsIgnoreCase("tc15") || key.equalsIgnoreCase("tc16") || key.equalsIgnoreCase("tc17") || key.equalsIgnoreCase("tc18") ||
                key.equalsIgnoreCase("tc19") || key.equalsIgnoreCase("tc20") || key.equalsIgnoreCase("tc21") || key.equalsIgnoreCase("tc22") ||
                key.equalsIgnoreCase("tc23") || key.equalsIgnoreCase("tc24") || key.equalsIgnoreCase("tc25") || key.equalsIgnoreCase("tc26") ||
                key.equalsIgnoreCase("td4") || key.equalsIgnoreCase("td5") || key.equalsIgnoreCase("td6") || key.equalsIgnoreCase("td7") ||
                key.equalsIgnoreCase("td8") || key.equalsIgnoreCase("td9") || key.equalsIgnoreCase("td10") || key.equalsIgnoreCase("td11") ||
                key.equalsIgnoreCase("hw3");
    }

    public static String getHourAndMinuteFromSecond(int seconds) {
        // Converts seconds to HH:MM and drops leftover seconds, so 3725 gives "01:02". Hours are
        // not capped at 24, so 90000 gives "25:00".
        int millis = seconds * 1000;

        int hours = (int) (millis / (1000 * 60 * 60));

        int mins = (int) (millis / (1000 * 60)) % 60;

        return String.format(Locale.ENGLISH, "%02d:%02d", hours, mins);
    }

    public static String getMinuteFromSecond(int seconds) {
        // Keeps minutes and seconds within the hour, so 3725 gives "02:05" because the whole hour
        // is dropped.
        int millis = seconds * 1000;

        int mins = (int) (millis / (1000 * 60)) % 60;

        long secom = (int) (millis / (1000)) % 60;

        return String.format(Locale.ENGLISH, "%02d:%02d", mins, secom);
    }


    public static int isNaN(String value) {

        int result = 0;
        try {
            // Returns the parsed int, or 0 for null, blank, non-numeric or out-of-range text, so a
            // real 0 cannot be told apart from a failed parse.
            result = Integer.parseInt(value);
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }

    public static HashMap<String, FCRValueModel> sortByComparator(Map<String, FCRValueModel> unsortedTempMap, final boolean order) {

        // Copies the entries into a list and sorts them by the value's getId, ascending when order
        // is true and descending otherwise.
        List<Map.Entry<String, FCRValueModel>> list = new LinkedList<Map.Entry<String, FCRValueModel>>(unsortedTempMap.entrySet());

        // Sorting the list by the id of the values
        Collections.sort(list, new Comparator<Map.Entry<String, FCRValueModel>>() {
            public int compare(Map.Entry<String, FCRValueModel> o1,
                               Map.Entry<String, FCRValueModel> o2) {
                if (order) {
                    // Collections.sort is stable, so entries with equal ids keep the map's
                    // iteration order.
                    return Integer.valueOf(o1.getValue().getId()).compareTo(Integer.valueOf(o2.getValue().getId()));
                } else {
                    return Integer.valueOf(o2.getValue().getId()).compareTo(Integer.valueOf(o1.getValue().getId()));

                }
            }
        });

        // Maintaining insertion order with the help of LinkedHashMap
        HashMap<String, FCRValueModel> sortedMap = new LinkedHashMap<String, FCRValueModel>();
        // Returned as HashMap but built as LinkedHashMap, so iteration follows the sorted order.
        // Copying it into a plain HashMap would lose that order.
        for (Map.Entry<String, FCRValueModel> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    public static boolean isPowerSavingAdvtIntervalSupported(SmartDeviceType smartDeviceType, float fmVersion) {
        boolean isEnergySavingParameterSupported = false;
        // A null type, or any type without a case below, returns false.
        if (smartDeviceType != null) {
            switch (smartDeviceType) {
                // Each gated case compares firmware against its own threshold with >=, so
                // fmVersion 1.39f passes this first case and 1.38f fails it.
                case SmartTag3G:
                    if (fmVersion >= POWER_SAVING_SMART_TAG_3G_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartTag4G:
                    if (fmVersion >= POWER_SAVING_SMART_TAG_4G_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartVisionV6R2:
                    if (fmVersion >= POWER_SAVING_SMART_VISION_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartVisionV7R1:
                    if (fmVersion >= POWER_SAVING_SMART_VISION_V7R1_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                // This type is supported at any firmware version.
                case SollatekFCAx3BB:
                    isEnergySavingParameterSupported = true;
                    break;
                case SollatekGBR1:
                    if (fmVersion >= POWER_SAVING_MODE_GBR1_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SollatekGBR3:
                    if (fmVersion >= POWER_SAVING_MODE_GBR3_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SollatekGBR4:
                    if (fmVersion >= POWER_SAVING_MODE_GBR4_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SollatekFFMB:
                    if (fmVersion >= POWER_SAVING_MODE_FFMB_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SollatekJEA:
                    if (fmVersion >= POWER_SAVING_MODE_JEA_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartTag4GV2:
                    if (fmVersion >= POWER_SAVING_SMART_TAG_4G_v2_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartTagM4G:
                    if (fmVersion >= POWER_SAVING_SMART_TAG_M_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartTag5G:
                    if (fmVersion >= POWER_SAVING_SMART_TAG_5G_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;
                case SmartTagSwire:
                    if (fmVersion >= POWER_SAVING_SMART_TAG_SWIRE_FW_VERSION)
                        isEnergySavingParameterSupported = true;
                    break;

                // These types fall through to one branch and are supported at any firmware
                // version.
                case PencilSmartVision:
                case PencilSmartVisionAonM95:
                case SmartTag5GS:
                case SmartTag3G_V3:
                case SmartTag4GS_V3:
                case SmartTag5G_V3:
                case SmartTag5GS_V3:
                case SmartTag4G_V3:
                case SingleCam:
                case IceCamVision:
                case DoitBeacon:
                case SmartTagAON:
                case TemperatureTracker:
                    isEnergySavingParameterSupported = true;
                    break;
                default:
                    break;

            }
        }
        return isEnergySavingParameterSupported;
    }

    public static boolean isPowerSavingModeFramesSupported(SmartDeviceType deviceType, float fmVerInc) {
        // The result depends on the type alone. It is false for null, true for smart tag and smart
        // vision types and the seven listed types, and false for all others.
        return !(deviceType == null || !(SmartDeviceType.isSmartTag(deviceType) || SmartDeviceType.isSmartVision(deviceType) || deviceType == SmartDeviceType.SollatekFFMB || deviceType == SmartDeviceType.SollatekGBR3 || deviceType == SmartDeviceType.SollatekGBR4 || deviceType == SmartDeviceType.SollatekJEA || deviceType == SmartDeviceType.TemperatureTracker || deviceType == SmartDeviceType.DoitBeacon || deviceType == SmartDeviceType.SmartTagAON));
    }

    public static boolean isEddystoneiBeaconPowerSavingSupported(SmartDeviceType deviceType, float fmVerInc) {
        // True for null and for every type but one. That one type needs fmVerInc at or above its
        // threshold.
        return (deviceType == null || !(deviceType == SmartDeviceType.SollatekFFM2BB) || fmVerInc >= EDDY_iBE_POWER_SAVING_MODE_FFM2BB_FW_VERSION);
    }

    public static boolean isSTMDfuSupported(SmartDeviceType deviceType) {
        return SmartDeviceType.isSTMSupported(deviceType);
    }

    public static boolean isMarshmallowAndOnwardOS() {
        // M is API level 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isChangeLogSupported(SmartDeviceType deviceType, float fmVerInc) {
        // The nested ternary takes the first matching type. The first needs firmware strictly
        // above its threshold and the next three at or above theirs. Two more are supported at any
        // version, and any other type gives false.
        return deviceType == SmartDeviceType.SollatekFFMB ? fmVerInc > OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFMB : deviceType == SmartDeviceType.SollatekGBR3 ? fmVerInc >= OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_GBR3 : deviceType == SmartDeviceType.SollatekJEA ? fmVerInc >= OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_JEA : deviceType == SmartDeviceType.SollatekFFM2BB ? fmVerInc >= OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFM2BB : deviceType == SmartDeviceType.SollatekFFX || deviceType == SmartDeviceType.SollatekGMC4;
    }

    public static boolean isBatteryModeTimeOutSupported(SmartDeviceType deviceType) {
        return deviceType == SmartDeviceType.SollatekGBR1 || deviceType == SmartDeviceType.SollatekGBR4 || deviceType == SmartDeviceType.SollatekFCAx3BB || deviceType == SmartDeviceType.SollatekGBR3 || deviceType == SmartDeviceType.SollatekJEA;
    }

    public static boolean isDiagnosticsIntervalSupported(SmartDeviceType deviceType, float fmVerInc) {
        // Seven types qualify, whatever the firmware.
        return deviceType == SmartDeviceType.SollatekFFM2BB || deviceType == SmartDeviceType.SollatekGMC4 || deviceType == SmartDeviceType.SollatekFFX || deviceType == SmartDeviceType.SollatekFFXV2 || deviceType == SmartDeviceType.SollatekFFXY || deviceType == SmartDeviceType.SollatekFFXYV2 || deviceType == SmartDeviceType.SollatekFFMB;
    }


    public static boolean isMultipleBoxWidthSupported(SmartDeviceType DeviceType, float fmVerInc) {
        // Matches any type that shares the serial-number prefix of the stock sensor type, not only
        // that enum constant. DeviceType must not be null.
        return DeviceType.getSerialNumberPrefix().equalsIgnoreCase(SmartDeviceType.StockSensorIR.getSerialNumberPrefix()) && fmVerInc >= MULTIPLE_BOX_WIDTH_SUPPORT_FIRMWARE_VERSION;
    }

    public static boolean isLastEventIndexModifySupported(SmartDeviceType DeviceType, float fmVerInc) {
        // Five types are gated by their own firmware thresholds, and the long list that follows
        // qualifies at any version. Every other type, including null, gives false.
        return (DeviceType == SmartDeviceType.SmartTag3G) ? fmVerInc >= LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_TAG_3G : DeviceType == SmartDeviceType.SmartVisionV6R2 ? fmVerInc >= LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_VISION_V6R2 : DeviceType == SmartDeviceType.SollatekFFMB ? fmVerInc >= LAST_EVENT_INDEX_MODIFY_SUPPORT_FFMB : DeviceType == SmartDeviceType.SollatekGBR4 ? fmVerInc >= LAST_EVENT_INDEX_MODIFY_SUPPORT_GBR4 : DeviceType == SmartDeviceType.SollatekJEA ? fmVerInc >= LAST_EVENT_INDEX_MODIFY_SUPPORT_JEA : DeviceType == SmartDeviceType.SmartTag4G || DeviceType == SmartDeviceType.SmartTag4GV2 || DeviceType == SmartDeviceType.SmartTagM4G || DeviceType == SmartDeviceType.SmartTagSwire || DeviceType == SmartDeviceType.SmartTag5GS || DeviceType == SmartDeviceType.SmartTag5G || DeviceType == SmartDeviceType.SmartTagAON || DeviceType == SmartDeviceType.SmartVisionV7R1 || DeviceType == SmartDeviceType.PencilSmartVision || DeviceType == SmartDeviceType.SingleCam || DeviceType == SmartDeviceType.IceCamVision || DeviceType == SmartDeviceType.PencilSmartVisionAonM95 || DeviceType == SmartDeviceType.SollatekGBR3 || DeviceType == SmartDeviceType.SollatekGBR1 || DeviceType == SmartDeviceType.SmartTag3G_V3 || DeviceType == SmartDeviceType.SmartTag4G_V3 || DeviceType == SmartDeviceType.SmartTag4GS_V3 || DeviceType == SmartDeviceType.SmartTag5GS_V3 || DeviceType == SmartDeviceType.SmartTag5G_V3 || DeviceType == SmartDeviceType.SmartTagLoRa || DeviceType == SmartDeviceType.SollatekFDE || DeviceType == SmartDeviceType.TemperatureTracker || DeviceType == SmartDeviceType.DoitBeacon;
    }

    /**
     * CRC-16 with the reflected polynomial 0xA001, initial value 0xFFFF and no final XOR, the
     * Modbus parameters. The ASCII bytes of "123456789" give 0x4B37, the result always fits in 16
     * bits, and an empty array returns 0xFFFF.
     */
    public static int getCRC(byte[] bytes) {
        int crc = 0xFFFF;          // initial value
        int polynomial = 0xA001;   // 0xA001 Reversed generator polynomial;
        for (int i = 0; i < bytes.length; i++) {
            crc ^= (int) (bytes[i] & 0xff);   // crc ^= buffer[i];

            for (int j = 8; j != 0; j--) {    // Loop over each bit
                if ((crc & 0x0001) != 0) {      // If the LSB is set
                    crc >>= 1;                  // Shift right and xor 0xA001
                    crc ^= polynomial;
                } else            // Else LSB is not set
                    crc >>= 1;                    // Just shift right
            }
        }
        return crc;
    }

    public static void saveTextFile(Context context, JSONArray jsonArray) {
        try {
            // Writes to a fixed file at the external storage root, creating or truncating it. If
            // the file already exists, createNewFile returns false, but the overwrite still
            // happens.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/smartDeviceTypeConfigList.txt");
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(jsonArray.toString());
            myOutWriter.close();
            fOut.close();
            // Toast needs a Looper thread, so call this from the UI thread. Errors are reported in
            // a toast too.
            Toast.makeText(context, "Done writing SD 'smartDeviceTypeConfigList.txt'", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void saveTextFileDemo(Context context, String data) {
        try {
            // Same flow as saveTextFile, with a different fixed file name and a plain string.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/brivotec_data_file_enc.txt");
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.close();
            Toast.makeText(context, "Done writing SD 'brivotec_data_file_enc.txt'", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static HttpModel getHttpModel(Context context, HttpModel httpModel) {
        // A 401 status sets the unauthorized-login flag in PreferenceStore. The model is returned
        // unchanged in every case, including when it or the context is null.
        if (context != null && httpModel != null && httpModel.getStatusCode() == 401) {
            PreferenceStore.setUnauthorizedLoginRequired(context, true);
        }
        return httpModel;
    }

    public static String createDefaultLogFolder(Context context) {
        String folderPath = Constants.getBaseFolder(context).getAbsolutePath();
        File folder = new File(folderPath);
        if (!folder.exists()) {
            // mkdir creates only the last level, so the parent of the base folder must already
            // exist. Its result is not checked, and the path is returned either way.
            folder.mkdir();
        }
        return folderPath;
    }

    public static byte[] getEncryptedPassword(byte[] password, byte[] key) {
        byte[] result = new byte[password.length];
        int keyIndex = 0;
        for (int i = 0; i < password.length; i++) {
            // Each byte becomes key − password + 1. Key byte 10 and password byte 3 give 8, and
            // applying the formula again gives 10 − 8 + 1 = 3. So this method and
            // getDecryptedPassword undo each other, and each also undoes itself.
            result[i] = (byte) (key[keyIndex] - password[i] + 1);
            // The key cycles over key[0] to key[5] only. A password of six or more bytes needs a
            // key of at least six, or key[keyIndex] throws.
            if (++keyIndex == 6) {
                keyIndex = 0;
            }
        }
        return result;
    }

    public static byte[] getDecryptedPassword(byte[] password, byte[] key) {
        byte[] result = new byte[password.length];
        int keyIndex = 0;
        for (int i = 0; i < password.length; i++) {
            // Same formula as getEncryptedPassword, so either method undoes the other with the
            // same key.
            result[i] = (byte) (key[keyIndex] - password[i] + 1);
            if (++keyIndex == 6) {
                keyIndex = 0;
            }
        }
        return result;
    }

    public static float getFirmwareVersionWithoutZero(float fmVersion) {
        String version = String.valueOf(fmVersion);
        int dotIndex = version.indexOf('.');
        // Re-parses the minor part as an integer, so 2.05f becomes 2.5f and 1.4f stays 1.4f. It
        // relies on String.valueOf giving plain text such as "2.05" for ordinary version values.
        return Float.parseFloat(Integer.parseInt(version.substring(0, dotIndex)) + "." + Integer.parseInt(version.substring(dotIndex + 1)));
    }

    public static void swap4Bytes(byte[] bytes) {
        // Reverses the first four bytes in place, so {1, 2, 3, 4} becomes {4, 3, 2, 1}. The array
        // needs at least four bytes, and later bytes are untouched.
        swapBytesAt(bytes, 0, 3);
        swapBytesAt(bytes, 1, 2);
    }

    private static void swapBytesAt(byte[] bytes, int first, int second) {
        byte temp = bytes[first];
        bytes[first] = bytes[second];
        bytes[second] = temp;
    }

    public static int characterCount(String text) {
        char[] chars = text.toCharArray();
        int count = 0;
        for (char c : chars) {
            // Counts colons only, so "AA:BB:CC" gives 2 and a full six-pair MAC gives 5.
            if (Character.valueOf(c).equals(':')) {
                count++;
            }
        }
        return count;
    }

    public static boolean isCoolerLockDaysSupported(SmartDeviceType deviceType, float fmVerInc) {
        // Two types qualify, each at or above its own threshold.
        return (deviceType == SmartDeviceType.SollatekJEA && fmVerInc >= COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_JEA) || (deviceType == SmartDeviceType.SollatekFFX && fmVerInc >= COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_FFX);
    }

    public static boolean isStandbyModeSupported(SmartDeviceType deviceType) {
        // Depends on the type alone. Besides the listed types, any type that isSmartTag,
        // isDoitBeacon or isSmartVision accepts also qualifies.
        return deviceType == SmartDeviceType.SollatekGBR1 || deviceType == SmartDeviceType.SollatekGBR3 || deviceType == SmartDeviceType.SollatekGBR4 || deviceType == SmartDeviceType.SollatekFFMB || deviceType == SmartDeviceType.SollatekFFM2BB || deviceType == SmartDeviceType.SollatekFFX || deviceType == SmartDeviceType.SollatekFFXV2 || deviceType == SmartDeviceType.SollatekFFXY || deviceType == SmartDeviceType.SollatekFFXYV2 || deviceType == SmartDeviceType.SollatekJEA || deviceType == SmartDeviceType.SollatekFCAx3BB || deviceType == SmartDeviceType.SollatekGMC4 || deviceType == SmartDeviceType.SmartTagAON || deviceType == SmartDeviceType.ImberaCMD || SmartDeviceType.isSmartTag(deviceType) || SmartDeviceType.isDoitBeacon(deviceType) || SmartDeviceType.isSmartVision(deviceType);
    }

    public static boolean isEnergySavingParameterSupported(SmartDeviceType deviceType, float fmVerInc) {
        // Types in this first group return true at once, at any firmware version.
        if (!SmartDeviceType.isSmartTag(deviceType) && !SmartDeviceType.isDoitBeacon(deviceType) && deviceType != SmartDeviceType.TemperatureTracker && deviceType != SmartDeviceType.SmartTagAON && deviceType != SmartDeviceType.SmartBeaconV1R1 && deviceType != SmartDeviceType.SollatekGBR4 && deviceType != SmartDeviceType.SollatekFFMB && deviceType != SmartDeviceType.SollatekGBR1 && deviceType != SmartDeviceType.SollatekGBR3 && deviceType != SmartDeviceType.SollatekJEA && deviceType != SmartDeviceType.ImberaCMD) {
            // Outside that group, four vision types need firmware 2.09 or later.
            if ((deviceType == SmartDeviceType.SmartVisionV6R2 || deviceType == SmartDeviceType.SmartVisionV7R1 || deviceType == SmartDeviceType.PencilSmartVision || deviceType == SmartDeviceType.PencilSmartVisionAonM95) && fmVerInc >= 2.09f) {
                return true;
            }
            // The two camera types qualify at any version. Every other type returns false.
            if (deviceType != SmartDeviceType.IceCamVision && deviceType != SmartDeviceType.SingleCam) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHeartbeatIntervalSupported(SmartDeviceType deviceType) {
        // True for every type except one, null included.
        return deviceType != SmartDeviceType.SmartTrackAON;
    }

    public static Gson getGsonBuilder(boolean excludeTransientFields) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every Gson made here reads dates through CustomDateDeserializer.
        gsonBuilder.registerTypeAdapter(Date.class, new CustomDateDeserializer());
        if (excludeTransientFields) {
            // Gson skips transient and static fields by default. excludeFieldsWithModifiers
            // replaces that default set, so with TRANSIENT alone static fields are included again.
            return gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
        }
        return gsonBuilder.create();
    }

    public static String getOperationStatusValue(SmartDeviceType deviceType, int operationStatus) {
        // The first group decodes 0 to 22 into mode names, but code 22 is named only for one type.
        // Any unmatched code breaks out to the empty string at the end.
        if (deviceType == SmartDeviceType.SollatekFFMB || deviceType == SmartDeviceType.SollatekJEA || deviceType == SmartDeviceType.SollatekGBR3 || deviceType == SmartDeviceType.SollatekFFM2BB || deviceType == SmartDeviceType.SollatekGMC4 || deviceType == SmartDeviceType.SollatekFFX) {
            switch (operationStatus) {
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
                    if (deviceType == SmartDeviceType.SollatekJEA) {
                        return "Look Out Mode";
                    }
                    break;
                default:
                    break;
            }
        } else if (deviceType == SmartDeviceType.SollatekFDE || deviceType == SmartDeviceType.SollatekGBR1) {
            switch (operationStatus) {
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
                    return "Not defined";
            }
        }
        // Reached for types in neither group and for unmatched codes of the first group.
        return "";
    }

    public static boolean isDoubleTappedIgnore() {
        // Ignores a tap within 1000 ms of the last accepted one. Ignored taps do not move
        // lastClickTime, so taps every 500 ms alternate between accepted and ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    public static void sendBugfenderInfo(int userId, String loginName) {
        // Sends only positive user ids and non-empty login names.
        if (userId > 0) Bugfender.setDeviceString("USER_ID", String.valueOf(userId));

        if (!TextUtils.isEmpty(loginName)) Bugfender.setDeviceString("USER_NAME", loginName);

    }

    public static byte[] writeBytes() {
        // Returns a fixed payload parsed from the hex literal by hexToBytes, as a new array on
        // each call.
        byte[] parameterByteArray = Utils.hexToBytes("02010609FF37041CCAE32D1F540A16839E954B004490200113095342432D5354313032313030393439393838000000000000000000000000000000000000");
        return parameterByteArray;
    }
    public static float getFirmwareVersion(int fmVersion) {
        // Splits a packed byte into nibbles: 0x25 gives high 2 and low 5, then "2.05", then 2.05f.
        // A low nibble of 0 gives "2.0".
        return Float.parseFloat(Utils.getDeviceFirmware((fmVersion >> 4) & 0x0F, fmVersion & 0x0F));
    }

    public static String getVoltage(int voltageInFahrenHeat) {
        String voltage = "0V";

        // Two sentinel codes stand for out-of-range readings, and 0 means no voltage. Any other
        // value is an offset from 50 V.
        if (voltageInFahrenHeat == 0xFD) {
            voltage = "< 50V";
        } else if (voltageInFahrenHeat == 0) {
            voltage = "0V";
        } else if (voltageInFahrenHeat == 0xFE) {
            voltage = "> 300V";
        } else {
            // Evaluated left to right, so 50 + 170 is added as ints before "V" is appended, giving
            // "220V".
            voltage = 50 + voltageInFahrenHeat + "V";
        }

        return voltage;
    }

    public static boolean isAlarmDetailsSupported(SmartDeviceType deviceSmartType) {
        return (deviceSmartType == SmartDeviceType.SollatekGBR1 || deviceSmartType == SmartDeviceType.SollatekGBR4 || deviceSmartType == SmartDeviceType.SollatekFDE || deviceSmartType == SmartDeviceType.SollatekFCAx3BB);
    }


    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Character.digit gives each half-byte, so "0aFF" gives {0x0A, (byte) 0xFF}. Unlike
            // hexToBytes it does not remove colons, and an odd length makes charAt(i + 1) throw.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;

}

    public static String addLeadingZeros(String number){
        // Prepends eight zeros and keeps the tail past number's length, so the result is always
        // eight characters. "123" gives "00000123", and a longer input keeps only its last eight.
        // Null or empty gives an empty string.
        return (!TextUtils.isEmpty(number))?("00000000" + number).substring(number.length()):"";
    }


    public static String removePrefixZero(String macAddressOrSerialNumber){
        // Strips leading zeros with regex_remove_prefix_zero, so "000120" gives "120" and "0000"
        // gives "0". A null argument throws.
        String macAddress = macAddressOrSerialNumber.replaceAll(regex_remove_prefix_zero, "");
        return macAddress;
    }

    public static String pojoToString(Object payload) {
        if (payload != null) {
            try {
                // Returns null for a null payload or a serialization error, never the text "null".
                return new Gson().toJson(payload);
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, "pojoToJSON => ", ex);
                return null;
            }
        }
        return null;
    }

    public static void displayAlertDialog(Context context, boolean isCancelable,
                                          String title,
                                          String msg,
                                          String positiveBtnText,
                                          DialogInterface.OnClickListener positiveClickListner,
                                          String negativeBtnText,
                                          DialogInterface.OnClickListener negativeClickListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveBtnText, positiveClickListner);

        // The negative button is added only with a non-null listener. The positive button is
        // always added, and with a null listener it only dismisses the dialog.
        if (negativeClickListner != null) {
            builder.setNegativeButton(negativeBtnText, negativeClickListner);
        }

        builder.setCancelable(isCancelable);
        AlertDialog alert = builder.create();
        // Shows the dialog at once, so call this on the UI thread with an Activity context.
        alert.show();
    }

    public static String addPrefixZero(String serialNumber) {
        if (serialNumber.length() < 8) {
            // Builds the run of zeros by applying %0Nd to 0, so "123" uses "%05d%s" and gives
            // "00000123". Input of eight or more characters is returned unchanged.
            serialNumber = String.format("%0" + (8 - serialNumber.length()) + "d%s", 0, serialNumber);
        }
        return serialNumber;
    }

    public static String reverseMac(String macAddress) {
        if(!TextUtils.isEmpty(macAddress)) {
            // Reverses the colon-separated pairs, so "AA:BB:CC:DD:EE:FF" gives
            // "FF:EE:DD:CC:BB:AA". Input without colons is a single element, so it is only
            // re-formatted, not reversed.
            String[] strArray = macAddress.split(":");

            StringBuilder sb = new StringBuilder();
            for (int i = strArray.length - 1; i >= 0; i--) {
                sb.append(strArray[i]);
            }
            return Utils.getMacFormat(sb.toString());
        }
        return "";
    }

    public static String getStaticMacAddress(Context mActivity,SmartDevice model) {
        String staticMacAddress = "";
        if (model != null) {
            try {
                SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = new SqLiteUnassignedDeviceModel();
                // Looks up the unassigned row by the device's current address and returns its
                // stored static MAC. Returns an empty string when the model is null, no row
                // exists, the field is empty or the query fails.
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = sqLiteUnassignedDeviceModel.load(mActivity, "MacAddress = ?", new String[]{model.getAddress()});
                if (sqLiteUnassignedDeviceModelList != null && !sqLiteUnassignedDeviceModelList.isEmpty()) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModelFromList = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModelFromList != null) {
                        staticMacAddress = sqLiteUnassignedDeviceModelFromList.getStaticMac();
                        Log.d(TAG, "getStaticMacAddress => " + staticMacAddress);
                        if (!TextUtils.isEmpty(staticMacAddress)) {
                            return staticMacAddress;
                        }
                    }
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }

        }
        return "";
    }
    /**
     * True only for the three listed Brivotec types, as resolved from the advertised name.
     */
    public static boolean isValidBrivotecDevice(String name) {
        // getSmartDeviceType is called again for each comparison, up to three times per call.
        return (BrivotecUtils.getSmartDeviceType(name) == SmartDeviceType.BrivotecPJBTM2 || BrivotecUtils.getSmartDeviceType(name) == SmartDeviceType.BrivotecPJBT || BrivotecUtils.getSmartDeviceType(name) == SmartDeviceType.BrivotecIJBT);
    }


    public static boolean isShUsernameAndPasswordSupported(SmartDeviceType deviceSmartType) {
        // Same seven types as the gateway-device check that follows.
        return (deviceSmartType == SmartDeviceType.SollatekFFM2BB ||
                deviceSmartType == SmartDeviceType.SollatekFDE ||
                deviceSmartType == SmartDeviceType.SollatekGMC4 ||
                deviceSmartType == SmartDeviceType.SollatekFFX ||
                deviceSmartType == SmartDeviceType.SollatekFFXV2 ||
                deviceSmartType == SmartDeviceType.SollatekFFXY ||
                deviceSmartType == SmartDeviceType.SollatekFFXYV2
        );
    }

    public static boolean isSollatekGatewayDevices(SmartDeviceType deviceSmartType) {
        return (deviceSmartType == SmartDeviceType.SollatekFFM2BB || deviceSmartType == SmartDeviceType.SollatekFDE || deviceSmartType == SmartDeviceType.SollatekGMC4 || deviceSmartType == SmartDeviceType.SollatekFFX || deviceSmartType == SmartDeviceType.SollatekFFXV2 || deviceSmartType == SmartDeviceType.SollatekFFXY || deviceSmartType == SmartDeviceType.SollatekFFXYV2

        );
    }
    public static boolean isGatewayParametersSupported(SmartDeviceType deviceType) {
        // The seven gateway types, plus four more.
        return (deviceType == SmartDeviceType.SollatekFFM2BB || deviceType == SmartDeviceType.SollatekFDE || deviceType == SmartDeviceType.SollatekGMC4 || deviceType == SmartDeviceType.SollatekFFX || deviceType == SmartDeviceType.SollatekFFXV2 || deviceType == SmartDeviceType.SollatekFFXY || deviceType == SmartDeviceType.SollatekFFXYV2 || deviceType == SmartDeviceType.TemperatureGateway || deviceType == SmartDeviceType.SmartHub4G ||

        deviceType==SmartDeviceType.SmartTrackAON4G || deviceType==SmartDeviceType.SmartHubBAT
        );
    }

    public static boolean isBatteryPoweredSupported(SmartDeviceType deviceSmartType) {
        return (deviceSmartType == SmartDeviceType.TemperatureGateway || deviceSmartType == SmartDeviceType.SmartHub4G || deviceSmartType == SmartDeviceType.SmartHubBAT || deviceSmartType == SmartDeviceType.SmartTagAON || deviceSmartType == SmartDeviceType.SmartTrackAON4G);
    }

    public static int combineToBytes(byte a, byte b) {

        // The high byte keeps its sign, while the low byte is masked to 0 to 255. 0x12 and 0x34
        // give 0x1234 (4660), but (byte) 0xFF and 0x00 give -256.
        return (a << 8) | (b & 0xff);

    }

    /**
     * returns the number of bits that are set to 1 in a byte.
     */
    public static int countBits(byte b) {
        int count = 0;

        // The mask starts at 0x80 and shifts right through 0x01 to 0, eight steps. Masking with
        // 0xFF before >>> stops the sign bit of (byte) 0x80 from spreading.
        for (byte i = (byte) 0x80; i != 0; i = (byte) ((0xFF & (byte) i) >>> 1)) {
            if ((b & i) != 0) {
                // 0x0B has three set bits and returns 3, and (byte) 0xFF returns 8.
                count = (byte) (count + 1);
            }
        }

        return count;
    }

    public static String getConnectionStringForNotification() {
        // Embeds getNotificationHub() in the namespace part of a fixed connection string.
        return "Endpoint=sb://" + getNotificationHub() + "-ns.servicebus.example/;SharedAccessKeyName=DefaultFullSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
    }

    public static String getDBVersion() {
        // This value is also part of the file name that copyDBToLocal writes.
        String dbVersion="65";
        return dbVersion;
    }


    public static String getModelDeployedVal(int wateOrDeployedVal) {
        String modelDeployedVal = "";
        // Codes 0 to 9 map to their own digit, 10 to 30 to the fixed display strings below, and
        // any other code to an empty string.
        switch (wateOrDeployedVal) {
            case 0:
                modelDeployedVal = "0";
                break;

            case 1:
                modelDeployedVal = "1";
                break;

            case 2:
                modelDeployedVal = "2";
                break;

            case 3:
                modelDeployedVal = "3";
                break;

            case 4:
                modelDeployedVal = "4";
                break;

            case 5:
                modelDeployedVal = "5";
                break;

            case 6:
                modelDeployedVal = "6";
                break;

            case 7:
                modelDeployedVal = "7";
                break;

            case 8:
                modelDeployedVal = "8";
                break;

            case 9:
                modelDeployedVal = "9";
                break;

            case 10:
                modelDeployedVal = "P";
                break;

            case 11:
                modelDeployedVal = "U";
                break;

            case 12:
                modelDeployedVal = "C";
                break;

            case 13:
                modelDeployedVal = "H";
                break;

            case 14:
                modelDeployedVal = "F";
                break;

            case 15:
                modelDeployedVal = "d";
                break;

            case 16:
                modelDeployedVal = "n";
                break;

            case 17:
                modelDeployedVal = "A";
                break;

            case 18:
                modelDeployedVal = "Indent";
                break;

            case 19:
                modelDeployedVal = "OFF";
                break;

            case 20:
                modelDeployedVal = "b";
                break;

            case 21:
                modelDeployedVal = "c";
                break;

            case 22:
                modelDeployedVal = "t";
                break;

            case 23:
                modelDeployedVal = "r";
                break;

            case 24:
                modelDeployedVal = "E";
                break;

            case 25:
                modelDeployedVal = "L";
                break;

            case 26:
                modelDeployedVal = "or";
                break;

            case 27:
                modelDeployedVal = "G";
                break;

            case 28:
                modelDeployedVal = "J";
                break;

            case 29:
                modelDeployedVal = "q";
                break;

            case 30:
                modelDeployedVal = "AND";
                break;

            default:
                modelDeployedVal = "";
                break;
        }
        return modelDeployedVal;
    }

    public static String getNotificationHub() {
        String notificationHubName="coolernotificationhub";
        return notificationHubName;
    }

    public static boolean isPIRCommandSupported(SmartDeviceType smartDeviceType) {
        // Returns false for every type, null included.
        return false;
    }


}

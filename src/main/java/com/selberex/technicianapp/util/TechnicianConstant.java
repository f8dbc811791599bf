/*
 * Shared constants: string keys, device-type codes, timing and scanner values, and a nested class
 * of string error keys. None of the values are computed at runtime except MAX_SCANNER_TIME, which
 * is a constant expression.
 */
package com.selberex.technicianapp.util;

public class TechnicianConstant {
  
  public static final String KEY_SELECTED_DEVICE = "Selected_Device";
  public static final String KEY_SELECTED_QC = "key_selected_qc";

  public static final String KEY_COOLERSN = "CoolerSN";
  public static final String KEY_BTSN = "BTSN";
  public static final String KEY_MACADDRESS = "MACADDRESS";
  /**
   * COMMAND_DELAY and SCANNER_COOLER_SN_RESULT both equal 100, so a bare 100 does not show which
   * one is meant.
   */
  public static final int COMMAND_DELAY = 100;
  public static final int DEFAULT_TIME_OUT = 5000;
  /**
   * The two scanner values, 100 and 200, differ, so code switching on them can tell the results
   * apart.
   */
  public static final int SCANNER_COOLER_SN_RESULT = 100;
  public static final int SCANNER_BT_SN_RESULT = 200;
  public static final String KEY_CHOOSE_WHAT_TO_SCAN = "choose_what_to_scan";
  public static final String KEY_DEVICE_TYPE = "key_device_type";//smarttag or sollatek type
  /**
   * Type codes run 1 through 5 and none is 0, so a zero value matches no type.
   */
  public static final int TYPE_SMART_TAG = 1;
  public static final int TYPE_SOLLATEK_FFMB = 2;
  public static final int TYPE_SOLLATEK_GBR1 = 3;
  public static final int TYPE_SOLLATEK_FFX = 4;
  public static final int TYPE_SOLLATEK_FFM2BB = 5;
  /**
   * A static final false, so if-blocks guarded by it are left out when compiling.
   */
  public static final boolean ZXING_BARCODE_SCAN_AUTO = false;
  public static final String KEY_CONTROLLER_STATUS_MODEL = "controller_status_model";

  public static final String KEY_DEVICE_SERIAL = "key_device_serial";
  /**
   * 60 * 1000 evaluates to 60000.
   */
  public static final int MAX_SCANNER_TIME = 60 * 1000;

  public static final String KEY_ERROR_MESSAGE = "key_error_message";

  /**
   * Holds string keys rather than numbers: Error_7, Error_8, Error_10, Error_11 and Error_20
   * through Error_30, plus OK and TotalCount. Each value is the key text itself.
   */
  public static final class Error {
    public static final String KEY_OK = "OK";

    public static final String KEY_ERROR_7 = "Error_7";

    public static final String KEY_ERROR_8 = "Error_8";

    public static final String KEY_ERROR_10 = "Error_10";

    public static final String KEY_ERROR_11 = "Error_11";

    public static final String KEY_ERROR_20 = "Error_20";

    public static final String KEY_ERROR_21 = "Error_21";

    public static final String KEY_ERROR_22 = "Error_22";

    public static final String KEY_ERROR_23 = "Error_23";

    public static final String KEY_ERROR_24 = "Error_24";

    public static final String KEY_ERROR_25 = "Error_25";

    public static final String KEY_ERROR_26 = "Error_26";

    public static final String KEY_ERROR_27 = "Error_27";

    public static final String KEY_ERROR_28 = "Error_28";

    public static final String KEY_ERROR_29 = "Error_29";

    public static final String KEY_ERROR_30 = "Error_30";

    public static final String KEY_TOTAL_COUNT = "TotalCount";

  }
}

package serialnumber;

import android.text.TextUtils;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;

/**
 * Serial-number rules for the single-camera AON gateways the scan modes SingleCamAONRE and
 * SingleCamAONREInstallation accept.
 */
public final class SerialNumberUtils {

    private static final int TAIL_LENGTH = 6;

    private SerialNumberUtils() {
    }

    // True when the advertised name starts with the SingleCamAONRE serial prefix.
    public static boolean isSingleCamSerial(String serialNumber) {
        // Null or empty gives false. Case is ignored on both sides, using the default locale's
        // upper-casing.
        return !TextUtils.isEmpty(serialNumber)
                && serialNumber.trim().toUpperCase().startsWith(SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix().toUpperCase());
    }

    // The last six characters, matched against the stored serial's last six; "" when shorter.
    public static String getSerialTail(String serialNumber) {
        // Length is checked after trimming, so padding does not count: "  AB1234567 " trims to 9
        // characters and gives "234567".
        if (TextUtils.isEmpty(serialNumber) || serialNumber.trim().length() < TAIL_LENGTH) {
            return "";
        }
        String trimmed = serialNumber.trim();
        return trimmed.substring(trimmed.length() - TAIL_LENGTH);
    }
}

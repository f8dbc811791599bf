package retaileye;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;

/**
 * Serial number of a retail-eye camera gateway, which advertises it as its device name after the
 * SingleCamAONRE prefix (the screens match the name against the prefix plus the serial).
 */
public final class SerialNumberParser {

    private SerialNumberParser() {
    }

    /**
     * Null reads as empty. The prefix is matched ignoring case. A name without the prefix comes
     * back trimmed but otherwise whole.
     */
    public static String parse(String advertisedName) {
        String name = advertisedName == null ? "" : advertisedName.trim();
        String prefix = SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix();
        return name.regionMatches(true, 0, prefix, 0, prefix.length()) ? name.substring(prefix.length()) : name;
    }
}

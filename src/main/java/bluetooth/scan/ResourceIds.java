/*
 * Android string resource ids. ScsScanner resolves them with Context.getString to build localized
 * messages for ScsException.
 */
package bluetooth.scan;

public abstract class ResourceIds {
    public static int stringBluetoothUnavailable = 2131952041;
    public static int stringConnecting = 2131952043;
    public static int stringDeviceNotFound = 2131952047;
    public static int stringSettingsError = 2131952048;
    public static int stringPairing = 2131952051;
    public static int stringScanFailed = 2131952075;
    public static int stringHashError = 2131952076;
}

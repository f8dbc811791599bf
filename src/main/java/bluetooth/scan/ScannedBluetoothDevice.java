/*
 * One scan hit: the Bluetooth device, a display name, signal strength, scan time, a validity flag
 * and a connection state. It can be sent through a Parcel, and writeToParcel and the Parcel
 * constructor must keep the same field order. Identity depends only on the wrapped
 * BluetoothDevice. So two hits for the same device with different rssi or time are equal and hash
 * alike.
 */
package bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ScannedBluetoothDevice implements Parcelable, ScannedDevice {
    /**
     * Rebuilds instances through the private Parcel constructor and is typed as the ScannedDevice
     * interface.
     */
    public static final Creator<ScannedDevice> CREATOR;
    private final BluetoothDevice bluetoothDevice;
    private final int connectionState;
    private final String deviceName;
    private boolean isValidDevice;
    private final int rssi;
    private final long scannedTime;
    /**
     * Used only by toString, to show scannedTime as hours, minutes, seconds and milliseconds in
     * the default locale.
     */
    private final SimpleDateFormat simpleDateFormat;
    private final String timeFormat;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ScannedBluetoothDevice.class == o.getClass()) {
            // Only the wrapped device is compared; rssi, name and time play no part, which keeps
            // equals consistent with hashCode.
            return this.bluetoothDevice.equals(((ScannedBluetoothDevice)o).bluetoothDevice);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bluetoothDevice.hashCode();
    }

    @Override
    public final boolean isValid() {
        return this.isValidDevice;
    }

    @Override
    public final String toString() {
        // The long is boxed, and DateFormat treats a Number as epoch milliseconds, so only the
        // time of day is printed.
        return "SCSScannedBluetoothDeviceImpl{bluetoothDevice=" + this.bluetoothDevice + ", rssi=" + this.rssi + ", scannedTime=" + this.simpleDateFormat.format(this.scannedTime) + ", isValidSCSCooler=" + this.isValidDevice + ", bluetoothDeviceName='" + this.deviceName + '\'' + '}';
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The order here must match the Parcel constructor exactly: device, name, rssi, time,
        // validity byte, state. Changing one side alone shifts every later field on read.
        parcel.writeParcelable(this.bluetoothDevice, 0);
        parcel.writeString(this.deviceName);
        parcel.writeInt(this.rssi);
        parcel.writeLong(this.scannedTime);
        // The boolean travels as a single byte, 1 or 0.
        parcel.writeByte((byte)(this.isValidDevice ? 1 : 0));
        parcel.writeInt(this.connectionState);
    }

    ScannedBluetoothDevice(final BluetoothDevice bluetoothDevice, final String name, final int rssi, final long scannedTime, final boolean isValidDevice, final int connectionState) {
        this.timeFormat = "HH:mm:ss.SSS";
        this.simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        this.isValidDevice = false;
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scannedTime = scannedTime;
        this.isValidDevice = isValidDevice;
        this.connectionState = connectionState;
        // The device's own name is preferred. The caller's name is used only when getName()
        // returns null.
        this.deviceName = ((bluetoothDevice.getName() != null) ? bluetoothDevice.getName() : name);
    }

    private ScannedBluetoothDevice(final Parcel parcel) {
        this.timeFormat = "HH:mm:ss.SSS";
        this.simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        this.isValidDevice = false;
        // Fields are read back in the order writeToParcel wrote them, and the device is loaded
        // with BluetoothDevice's class loader.
        this.bluetoothDevice = (BluetoothDevice)parcel.readParcelable(BluetoothDevice.class.getClassLoader());
        this.deviceName = parcel.readString();
        this.rssi = parcel.readInt();
        this.scannedTime = parcel.readLong();
        // Any nonzero byte reads as true.
        this.isValidDevice = (parcel.readByte() != 0);
        this.connectionState = parcel.readInt();
    }

    static {
        CREATOR = (Creator)new Creator<ScannedDevice>() {
            @Override
            public final ScannedDevice[] newArray(final int size) {
                return new ScannedDevice[size];
            }

            @Override
            public final ScannedDevice createFromParcel(final Parcel parcel) {
                return new ScannedBluetoothDevice(parcel);
            }
        };
    }
}

/*
 * Closeable scanner that turns a Bluetooth device plus name, integer and timestamp arguments into
 * a ScannedDevice.
 */
package bluetooth.scan;

import android.bluetooth.BluetoothDevice;

import java.io.Closeable;

public interface Scanner extends Closeable {
    ScannedDevice scan(final BluetoothDevice p0, final String p1, final int p2, final long p3);
}

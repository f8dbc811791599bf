/*
 * Read-only access to a list of devices and to its size.
 */
package bluetooth.scan;

import java.util.List;

interface DeviceList {
    List getDevices();

    int getDeviceCount();
}

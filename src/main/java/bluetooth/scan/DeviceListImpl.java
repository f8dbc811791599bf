/*
 * Wraps the list given at construction without copying it, and reports that list's size.
 */
package bluetooth.scan;

import java.util.List;

final class DeviceListImpl implements DeviceList {
    private final List devices;

    DeviceListImpl(final List devices) {
        this.devices = devices;
    }

    @Override
    public final List getDevices() {
        return this.devices;
    }

    @Override
    public final int getDeviceCount() {
        // A null list counts as zero devices instead of throwing.
        if (this.devices == null) {
            return 0;
        }
        return this.devices.size();
    }
}

/*
 * Stand-in for a retail-eye camera gateway (a device; it is not rebuilt here), for tests: it
 * advertises over Robolectric's Bluetooth shadows under its name, the SingleCamAONRE serial prefix
 * and its serial, and, like the real device, reports its readings (battery, temperature, time) to
 * the IoT activation service, here the stand-in iotadmin.IotAdminServer.
 */
package controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import iotadmin.IotAdminServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RetailEyeStandIn {

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String serial;
    private final Map<String, String> readings = new LinkedHashMap<>();

    public RetailEyeStandIn(Context context, String address, String serial) {
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.serial = serial;
        readings.put("bt", "87");
        readings.put("tp", "4.5");
    }

    /** The name it advertises: the SingleCamAONRE prefix and its serial. */
    public String getName() {
        return SmartDeviceType.SingleCamAONRE.getSerialNumberPrefix() + serial;
    }

    /** Flags and the complete local name. */
    public byte[] getScanRecord() {
        byte[] name = getName().getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    /** Advertises once: every scan running on the adapter receives its advertisement. */
    public void advertise() {
        CoolerControllerStandIn.advertise(adapter, device, getScanRecord());
    }

    /** Sends its readings to the IoT service under its serial, time-stamped now, in seconds. */
    public void reportTo(IotAdminServer iot) {
        readings.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        iot.deviceReport(serial, readings);
    }
}

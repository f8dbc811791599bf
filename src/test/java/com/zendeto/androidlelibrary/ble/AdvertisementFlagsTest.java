package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flag bytes of a controller advertisement (type 72: status flags at byte 8, battery flags at
 * byte 9 of the manufacturer data) decoded into the states the device list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementFlagsTest {

    @Test
    public void statusAndBatteryFlagsDecode() {
        // Byte indices in the class comment count from after the company id 0x0437, sent
        // little-endian as 37 04. Six zeros follow, then type 0x48 = 72 at [6], then [8] and [9].
        byte[] advertisement = {
                0x02, 0x01, 0x06,
                0x17, (byte) 0xFF, 0x37, 0x04,
                0, 0, 0, 0, 0, 0, 0x48, 0x00,
                // status: associated (bits 1..0 = 01), door 2 open (bit 3), door 3 open (bit 5)
                0x29,
                // battery: faulty sensor (bit 1), voltage field 12 in bits 2..6 -> 3.0 V
                0x32,
                0x50, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        Context context = RuntimeEnvironment.getApplication();
        BluetoothDevice bluetoothDevice = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("48:E6:95:00:00:01");
        SmartDeviceModel model = new SmartDeviceModel();
        model.setScanRecordParsing(ScanRecordParser.parse(advertisement));
        // isValid must accept the frame first; the model it returns is what SmartDevice decodes
        // against.
        model = new SmartDeviceUtils().isValid(context, null, false, null, "", bluetoothDevice, -60, model);
        assertTrue(model.isValidDevice());

        SmartDevice device = new SmartDevice(context, false, bluetoothDevice, -60, advertisement, System.currentTimeMillis(), model);

        // 0x29 is binary 00101001, so bits 0, 3 and 5 are set and bits 1, 2 and 4 are clear.
        assertTrue(device.isAssociated());
        assertFalse(device.isFreshDevice());
        assertFalse(device.isDissociated());
        assertTrue(device.isDoor2Open());
        assertFalse(device.isDoor2Timeout());
        assertTrue(device.isDoor3Open());
        assertTrue(device.isTemperatureSensorFaulty());
        assertFalse(device.isInDeepSleep());
        // 0x32 is binary 00110010, so bit 1 is set, and (0x32 >> 2) & 0x1F = 12 gives 3.0 V.
        assertEquals(3.0f, device.getBatteryVoltage(), 0.001f);
        // The level is the byte after the battery flags, 0x50 = 80.
        assertEquals(80, device.getBatteryLevel());
    }
}

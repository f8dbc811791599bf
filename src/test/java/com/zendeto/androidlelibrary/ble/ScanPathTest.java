/*
 * Starts a real BluetoothLeScanner against Robolectric's shadow adapter and hands it the type-61
 * advertisement through every registered platform scan callback. It then waits on a latch for the
 * ScannerCallback to deliver the parsed SmartDevice, and checks the device type, serial, flags,
 * GPRS time and the type-61 reading.
 */
package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import readings.Type61Reading;

/**
 * An advertisement of a type-61 controller (manufacturer data under company id 0x0437 with the
 * type code at byte 6, service data under 0x9E83) delivered through Android's scanner callback,
 * parsed by LeScanParserTask into a SmartDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPathTest {

    private static final String ADDRESS = "1C:CA:E3:12:34:56";

    // flags; service data 0x9E83 (delay 5 at [17], GPRS time 300 min at [18..19]);
    // manufacturer data 0x0437: [6] type 61, [7] advertisement info, [8..] the type-61 reading.
    private static final byte[] ADVERTISEMENT = {
            0x02, 0x01, 0x06,
            0x17, 0x16, (byte) 0x83, (byte) 0x9E,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x05, 0x2C, 0x01,
            0x18, (byte) 0xFF, 0x37, 0x04,
            0, 0, 0, 0, 0, 0, 0x3D, 0x11,
            (byte) 0xF5, 0x00, 0x02, 0x01, 0x05, (byte) 0x80, 0x23,
            0, 0, 0, 0, (byte) 0xE6, 0x3C
    };

    @Test
    public void advertisementBecomesTypedSmartDevice() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Grants the scan, connect and location permissions up front so startScanDevice has them
        // before it registers with the platform scanner.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);

        // The found device arrives on another thread; the latch lets the test thread wait for it.
        CountDownLatch found = new CountDownLatch(1);
        // An AtomicReference passes the device safely from the callback thread to the test thread.
        AtomicReference<SmartDevice> device = new AtomicReference<>();
        BluetoothLeScanner scanner = new BluetoothLeScanner("test", new ScannerCallback() {
            @Override
            public void onDeviceFound(BluetoothLeScanner s, BluetoothLeDeviceStore store, SmartDevice smartDevice, Context c, boolean ownerFlag, SmartDeviceModel model) {
                // The device is set before countDown, so once await returns the test sees it.
                device.set(smartDevice);
                found.countDown();
            }

            @Override
            public void onScanFinished(BluetoothLeScanner s, BluetoothLeDeviceStore store, Context c, boolean ownerFlag) {
            }

            @Override
            public void onScanFailed(BluetoothLeScanner s, BluetoothLeDeviceStore store, Context c, boolean ownerFlag, int errorCode) {
            }
        }, context, false, false);
        // The scan must be registered with the shadow scanner before results are pushed, or no
        // callback would be there to receive them.
        scanner.startScanDevice(-1, true, ScanMode.SmartAndDFUDevice);
        assertTrue(scanner.isScanning());

        // Reflection is used because ScanRecord.parseFromBytes is hidden from the public SDK; this
        // builds the record the platform would build from raw bytes.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) ADVERTISEMENT);
        // RSSI -60 and a zero timestamp, the same shape a real scan result has.
        ScanResult result = new ScanResult(adapter.getRemoteDevice(ADDRESS), record, -60, 0L);
        // Feeds the result to each callback the scanner registered, as a real scan would.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }

        // Fails if no device is parsed within 10 s.
        assertTrue(found.await(10, TimeUnit.SECONDS));
        SmartDevice smartDevice = device.get();
        assertEquals(SmartDeviceType.SollatekFDE, smartDevice.getSmartDeviceType());
        // The expected serial is the type's prefix alone.
        assertEquals(SmartDeviceType.SollatekFDE.getSerialNumberPrefix(), smartDevice.getSerialNumber());
        assertTrue(smartDevice.getName().startsWith(SmartDeviceType.SollatekFDE.getSerialNumberPrefix()));
        assertTrue(smartDevice.isHealthEventAvailable());
        assertTrue(smartDevice.isMultiPasswordEnable());
        assertEquals(300, smartDevice.getLastGprsActivityTimeInMinute());
        // The store holds exactly one entry, so one advertisement makes one device.
        assertEquals(1, scanner.getDeviceStore().getDeviceList().size());

        Type61Reading reading = smartDevice.getSmartDeviceModel().getSollatekDeviceModel().getType61Reading();
        assertNotNull(reading);
        // The expected values here restate fields of the reading bytes in ADVERTISEMENT; changing
        // those bytes changes what these assertions must hold.
        assertEquals(245, reading.getFirstWord());
        assertEquals(0x0102, reading.getSecondWord());
        assertEquals(2, reading.getFlagCount());
        assertTrue(reading.isStatusBit0());
        assertFalse(reading.isStatusBit1());
        assertTrue(reading.isStatusBit2());
        assertTrue(reading.isEventBit7());
        assertTrue(reading.isFlagBit0());
        assertTrue(reading.isFlagBit1());
        assertFalse(reading.isFlagBit2());
        assertEquals(12, reading.getLowNibble());
        assertEquals(3, reading.getHighNibble());
        // Stops the scan and its callbacks so nothing carries over into later tests.
        scanner.onDestroy();
    }
}

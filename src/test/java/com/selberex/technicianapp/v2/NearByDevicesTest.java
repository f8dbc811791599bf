package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.devicestore.SharedDatabase;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;

import controller.CoolerControllerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NearByDevicesTest {

    // The Bluetooth adapter the screen checks and the device store's database connection are
    // process-wide; this test uses those of its own app.
    @Before
    public void resetProcessWideState() throws Exception {
        BluetoothAdapterHelper.reset();
        SharedDatabase.close();
    }

    @Test
    public void anAdvertisingControllerIsListed() throws Exception {
        TechnicianApp app = (TechnicianApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        CoolerControllerStandIn controller = new CoolerControllerStandIn(app, "1C:CA:E3:12:34:56", "7391");

        NearByDevices screen = Robolectric.buildActivity(NearByDevices.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The screen ignores devices found within 700 ms (wall clock) of its creation.
        Thread.sleep(800);

        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) controller.getScanRecord());
        ScanResult result = new ScanResult(controller.getDevice(), record, -60, 0L);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        ListView list = screen.findViewById(R.id.list);
        // The advertisement is parsed off the main thread; the list is refreshed through the main looper.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1C:CA:E3:12:34:56", ((TextView) row.findViewById(R.id.detailText27)).getText().toString());
        assertEquals("-60.0 dBm / -60.0 dBm", ((TextView) row.findViewById(R.id.detailText30)).getText().toString());
    }
}

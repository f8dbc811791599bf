package com.selberex.technicianapp.v2.controllerstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.selberex.technicianapp.v2.controllerstatus.v2.ControllerStatusV2;
import com.zendeto.androidlelibrary.ble.ScannedControllers;
import com.zendeto.androidlelibrary.ble.SmartDevice;

import controller.CoolerControllerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ControllerStatusTest {

    @Test
    public void theMenuOpensTheConnectedControllerAndItsLiveStateOnceItIsSeen() throws Exception {
        TechnicianApp app = (TechnicianApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        CoolerControllerStandIn controller = new CoolerControllerStandIn(app, "1C:CA:E3:12:34:56", "7391");
        SmartDevice device = ScannedControllers.of(app, controller);
        device.setPassword("7391");
        app.getBleManager().connect(device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        ChooseActionV2 menu = Robolectric.buildActivity(ChooseActionV2.class).setup().get();
        menu.findViewById(R.id.btnControllerStatus).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        ControllerStatusV2 screen = Robolectric.buildActivity(ControllerStatusV2.class, next).setup().get();
        assertEquals("1C:CA:E3:12:34:56", ((TextView) screen.findViewById(R.id.commentText)).getText().toString());
        assertEquals("4.12", ((TextView) screen.findViewById(R.id.extraValue)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rootContainer).getVisibility());

        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) controller.getScanRecord());
        ScanResult result = new ScanResult(controller.getDevice(), record, -60, 0L);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // The advertisement is parsed off the main thread; the screen shows it through the main looper.
        TextView status = screen.findViewById(R.id.statusText);
        for (int i = 0; i < 400 && !status.getText().toString().startsWith("Device Found"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Device Found Mac: 1C:CA:E3:12:34:56", status.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rootContainer).getVisibility());
        assertEquals("Successful GPRS Connection", ((TextView) screen.findViewById(R.id.trendValue)).getText().toString());
        assertEquals("230V", ((TextView) screen.findViewById(R.id.unitText)).getText().toString());
    }
}

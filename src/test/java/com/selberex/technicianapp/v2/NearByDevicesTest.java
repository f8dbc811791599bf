package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;

import controller.CoolerControllerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NearByDevicesTest {

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    @Test
    public void anAdvertisingControllerIsListed() throws Exception {
        session.logIn();
        TechnicianApp app = session.app;
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Set before the activity is built, so the screen finds Bluetooth on when it starts.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        CoolerControllerStandIn controller = new CoolerControllerStandIn(app, "1C:CA:E3:12:34:56", "7391");

        NearByDevices screen = Robolectric.buildActivity(NearByDevices.class).setup().get();
        // Looper time runs the screen's delayed start-up work but does not move the wall clock,
        // hence the real sleep below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The screen ignores devices found within 700 ms (wall clock) of its creation.
        Thread.sleep(800);

        controller.advertise();
        ListView list = screen.findViewById(R.id.list);
        // The advertisement is parsed off the main thread; the list is refreshed through the main looper.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        // The row is taken from the adapter directly, so it can be checked without laying out the
        // list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1C:CA:E3:12:34:56", ((TextView) row.findViewById(R.id.detailText27)).getText().toString());
        assertEquals("-60.0 dBm / -60.0 dBm", ((TextView) row.findViewById(R.id.detailText30)).getText().toString());
    }
}

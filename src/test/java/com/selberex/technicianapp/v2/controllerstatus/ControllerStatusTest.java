package com.selberex.technicianapp.v2.controllerstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.DashboardBaseBinding;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.ChooseActionV2;
import com.selberex.technicianapp.v2.controllerstatus.v2.ControllerStatusV2;
import com.zendeto.androidlelibrary.ble.ScannedControllers;

import controller.CoolerControllerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ControllerStatusTest {

    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    /**
     * Java runs field initializers in declaration order, so session is built before this line
     * reads session.app; moving this field above the rule would read a null session.
     */
    private final TechnicianApp app = session.app;
    private CoolerControllerStandIn controller;
    private ControllerStatusV2 screen;
    private DashboardBaseBinding binding;

    @Test
    public void theMenuOpensTheConnectedControllerAndItsLiveStateFollowsItsAdvertisements() throws Exception {
        openStatusScreen();
        assertEquals("1C:CA:E3:12:34:56", ((TextView) screen.findViewById(R.id.commentText)).getText().toString());
        assertEquals("4.12", ((TextView) screen.findViewById(R.id.extraValue)).getText().toString());
        // The live-state container stays hidden until the first advertisement has been shown.
        assertEquals(View.GONE, screen.findViewById(R.id.rootContainer).getVisibility());

        // Waits on the status message because it is the first text to change once any
        // advertisement is parsed.
        advertise(() -> binding.statusMessageText.getText().toString().startsWith("Device Found"));
        assertEquals("Device Found Mac: 1C:CA:E3:12:34:56", binding.statusMessageText.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rootContainer).getVisibility());
        assertEquals("Successful GPRS Connection", ((TextView) screen.findViewById(R.id.trendValue)).getText().toString());
        assertEquals("230V", binding.voltageText.getText().toString());
        assertEquals("4 ℃", binding.temperatureText.getText().toString());
        assertEquals("Door: Close", binding.doorText.getText().toString());

        // The controller changes; its next advertisement carries the new state to the screen.
        controller.openDoor();
        controller.setCompressorOn(true);
        controller.setTemperature(85);
        controller.setMainsVolts(215);
        // Waits on the voltage because it is a field this advertisement changes; the other new
        // values are then checked as arriving with it.
        advertise(() -> binding.voltageText.getText().toString().equals("215V"));
        assertEquals("Door: Open", binding.doorText.getText().toString());
        assertEquals("Compressor: On", binding.compressorText.getText().toString());
        assertEquals("8 ℃", binding.temperatureText.getText().toString());
    }

    @Test
    public void aTemperatureBelowZeroIsShown() throws Exception {
        openStatusScreen();
        // -125 is expected to show as -12, so the tenth is cut toward zero, not rounded down to
        // -13.
        controller.setTemperature(-125);
        advertise(() -> binding.statusMessageText.getText().toString().startsWith("Device Found"));
        assertEquals("-12 ℃", binding.temperatureText.getText().toString());
    }

    @Test
    public void anFFM2BBControllersStateFollowsItsOwnFrame() throws Exception {
        openStatusScreen(8);
        controller.setTemperature(-30);
        advertise(() -> binding.statusMessageText.getText().toString().startsWith("Device Found"));
        assertEquals("-3 ℃", binding.temperatureText.getText().toString());
        assertEquals("230V", binding.voltageText.getText().toString());
        assertEquals("Door: Close", binding.doorText.getText().toString());

        controller.openDoor();
        controller.setCompressorOn(true);
        controller.setMainsVolts(215);
        advertise(() -> binding.voltageText.getText().toString().equals("215V"));
        assertEquals("Door: Open", binding.doorText.getText().toString());
        assertEquals("Compressor: On", binding.compressorText.getText().toString());
    }

    private void openStatusScreen() throws Exception {
        openStatusScreen(61);
    }

    private void openStatusScreen(int typeCode) throws Exception {
        // The login intent is reused to start the menu, which presumably needs the logged-in
        // extras it carries.
        Intent login = session.logIn();
        controller = new CoolerControllerStandIn(app, "1C:CA:E3:12:34:56", "7391", typeCode);
        ScannedControllers.connect(app, app.getBleManager(), controller, "7391");
        ChooseActionV2 menu = Robolectric.buildActivity(ChooseActionV2.class, login).setup().get();
        menu.findViewById(R.id.btnControllerStatus).performClick();
        // Robolectric records the started activity but does not launch it, so the test builds the
        // status screen itself from that intent.
        Intent next = shadowOf(menu).getNextStartedActivity();
        screen = Robolectric.buildActivity(ControllerStatusV2.class, next).setup().get();
        // Takes the binding from the first child of the content frame, which works only while the
        // screen sets its layout through data binding.
        binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The controller's current advertisement reaches the scan; parsed off the main thread, shown through the main looper. */
    private void advertise(BooleanSupplier shown) throws Exception {
        controller.advertise();
        // Polls for at most 400 × 50 ms, about 20 s; on timeout it just returns and the next
        // assertion fails.
        for (int i = 0; i < 400 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The sleep gives the background parse time to finish, and idling the main looper then
            // runs the UI updates it posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

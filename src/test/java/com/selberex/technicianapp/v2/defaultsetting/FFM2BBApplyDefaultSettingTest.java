/*
 * Runs the apply-default-settings flow end to end under Robolectric. It logs in, connects a
 * controller, opens the screen from the main menu, picks the first cooler model and starts the
 * write. It then checks the values stored on the controller and the success dialog. The helper
 * step reads a row of the step list by forcing it to lay out, and loadedModels reads the screen's
 * model list by reflection.
 */
package com.selberex.technicianapp.v2.defaultsetting;

import static com.selberex.technicianapp.v2.controllersetting.ChangeFFASettingV2Test.connectController;
import static com.selberex.technicianapp.v2.controllersetting.ChangeFFASettingV2Test.idle;
import static com.selberex.technicianapp.v2.controllersetting.ChangeFFASettingV2Test.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.selberex.technicianapp.PasswordLoginTest;
import com.selberex.technicianapp.R;
import com.selberex.technicianapp.TechnicianApp;
import com.selberex.technicianapp.v2.ChooseActionV2;

import controller.CoolerControllerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Apply Default Settings from the main menu: a cooler model picked from the server's list, its
 * default parameters fetched and written to the connected controller in chunked batches.
 */
@RunWith(RobolectricTestRunner.class)
public class FFM2BBApplyDefaultSettingTest {

    /**
     * The rule supplies the logged-in session and the server whose recorded requests the test
     * inspects.
     */
    @Rule
    public final PasswordLoginTest.Session session = new PasswordLoginTest.Session();

    /**
     * Field initializers run in declaration order, so session is already built when this reads
     * session.app. Moving this line above the rule field would read a null session.
     */
    private final TechnicianApp app = session.app;

    @Test
    public void theChosenModelsDefaultsAreWrittenToTheController() throws Exception {
        Intent login = session.logIn();
        // The password given here is the one the controller accepts, so the screen's writes reach
        // it.
        CoolerControllerStandIn controller = connectController(app, "1C:CA:E3:12:34:56", "7391");
        ChooseActionV2 menu = Robolectric.buildActivity(ChooseActionV2.class, login).setup().get();
        menu.findViewById(R.id.btnApplyDefaultSetting).performClick();
        // The menu click only queues an intent, so the test starts the screen itself from that
        // intent.
        Intent start = shadowOf(menu).getNextStartedActivity();
        // The screen learns which controller to write to only through this extra, so it must match
        // the device the manager connected.
        assertEquals(app.getBleManager().getDevice2().getSerialNumber(), start.getStringExtra("key_device_serial"));
        FFM2BBApplyDefaultSetting screen = Robolectric.buildActivity(FFM2BBApplyDefaultSetting.class, start).setup().get();
        // Waits until exactly one model-list request reaches the server, which shows that onCreate
        // fired it once.
        waitFor(() -> session.server.requestsTo("Controllers/mobileV2/get/CoolerModel").size() == 1);
        // The answer is handled on a background thread first; the picker needs the list it sets.
        waitFor(() -> loadedModels(screen) != null);
        RecyclerView steps = screen.findViewById(R.id.recyclerView);

        step(steps, 0).performClick();
        // Choosing the first entry selects "Vista 500", as the next request shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Picking a model triggers a second request for that model's parameters, keyed by the
        // model name.
        waitFor(() -> session.server.requestsTo("Controllers/mobileV2/get/CoolerModelParameter").size() == 1);
        assertEquals("Vista 500", session.server.requestsTo("Controllers/mobileV2/get/CoolerModelParameter").get(0).fields.get("CoolerModel"));
        // The row text updates asynchronously, so the test polls before it asserts on the same
        // text.
        waitFor(() -> ((TextView) step(steps, 0).findViewById(R.id.timelineTime)).getText().toString().endsWith("Cooler Model: Vista 500"));
        TextView details = step(steps, 0).findViewById(R.id.timelineTime);
        assertTrue(details.getText().toString(), details.getText().toString().endsWith("Cooler Model: Vista 500"));

        step(steps, 1).performClick();
        // Advances 20 seconds of looper time, long enough for every chunked batch to be sent and
        // acknowledged.
        idle(20_000);

        // Tenths as four bytes (dnI 4.0, nnO 3.5); one byte for dF4 (20 minutes) and L2 (10)
        assertEquals("00000028", controller.getSetting("dnI"));
        assertEquals("00000023", controller.getSetting("nnO"));
        assertEquals("14", controller.getSetting("dF4"));
        assertEquals("0A", controller.getSetting("L2"));
        // The success dialog is the latest one shown, so a later dialog would replace it here.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Default values are updated successfully.", shadowOf(done).getMessage().toString());
    }

    /** The card of a step row, after the list has laid out its latest change. */
    private static View step(RecyclerView steps, int position) {
        // Scrolling and then forcing measure and layout makes the list bind the row. Without it
        // the holder lookup below can find nothing after an adapter change.
        steps.scrollToPosition(position);
        steps.measure(View.MeasureSpec.makeMeasureSpec(steps.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(steps.getHeight(), View.MeasureSpec.EXACTLY));
        steps.layout(steps.getLeft(), steps.getTop(), steps.getRight(), steps.getBottom());
        // If the row is not laid out, the holder is null and this line throws a
        // NullPointerException instead of returning a view.
        return steps.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.timelineCard);
    }

    /**
     * Returns null until the background handler has stored the parsed list, which is why the test
     * polls on it.
     */
    private static Object loadedModels(FFM2BBApplyDefaultSetting screen) {
        try {
            Field models = FFM2BBApplyDefaultSetting.class.getDeclaredField("coolerModels");
            models.setAccessible(true);
            return models.get(screen);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test loudly instead of being treated as not
            // loaded yet.
            throw new AssertionError(e);
        }
    }
}

/*
 * Opens ErrorActivity with an error message for the FFM2BB device type that has only the
 * door-alarm flag set. It checks that the list shows sixteen flag rows, with the door alarm as
 * "Yes" and the next row as "No".
 */
package com.selberex.technicianapp.v2.error;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selberex.technicianapp.R;
import com.selberex.technicianapp.v2.error.model.ErrorModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void anFfm2bbMessageListsItsSixteenFlagsWithTheSetOnesAsYes() {
        ErrorModel message = new ErrorModel();
        // The device type chooses which flag set the activity lists; for this type there are
        // sixteen rows.
        message.setSmartDeviceTypeId(SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId());
        message.setDoorAlarm(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class);
        // The extra key must match the one ErrorActivity reads, or the screen gets no message.
        intent.putExtra("key_error_message", message);

        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.itemList);
        assertEquals(16, list.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        // A 4000-pixel-tall layout gives the list room to bind rows down to position 11.
        list.layout(0, 0, 1000, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 10 is expected to be the door alarm; in each row, child 0 is the label and
        // child 1 is the value.
        TextView doorAlarm = (TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(10).itemView).getChildAt(0);
        TextView doorAlarmValue = (TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(10).itemView).getChildAt(1);
        assertEquals("Door Alarm", doorAlarm.getText().toString());
        assertEquals("Yes", doorAlarmValue.getText().toString());
        TextView powerCutValue = (TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(11).itemView).getChildAt(1);
        // Position 11 was never set on the message, so its value must read "No".
        assertEquals("No", powerCutValue.getText().toString());
    }
}

/*
 * Checks that an explicit intent for DemoActivity resolves through the package manager, so the
 * activity is declared, and that the started screen shows its header, content and footer views.
 * The resolveActivity check asserts the manifest entry separately from building the screen.
 */
package com.selberex.technicianapp.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selberex.technicianapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void itsIntentReachesTheScreenWhichShowsHeaderContentAndFooter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class);
        // Flag 0 asks for any matching activity; null would mean no declared component matches the
        // intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        Activity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.headerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footerView).getVisibility());
    }
}
